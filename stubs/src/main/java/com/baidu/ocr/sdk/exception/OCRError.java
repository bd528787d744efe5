// Stand-in for Baidu OCR (com.baidu.ocr.sdk): exception.OCRError, a failed OCR request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The text recognition program could not be run or failed. */
    public static final int RECOGNITION_FAILED = -1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
