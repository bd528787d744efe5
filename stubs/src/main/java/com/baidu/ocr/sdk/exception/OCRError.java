// Stand-in for Baidu OCR (com.baidu.ocr.sdk): exception.OCRError, a failed OCR request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The OCR service could not be reached. */
    public static final int SERVICE_UNREACHABLE = -1;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
