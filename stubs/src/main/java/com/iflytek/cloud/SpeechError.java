// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechError, a failed recognition.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** No speech service could be reached. */
    public static final int NO_SPEECH_SERVICE = 20001;

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the error code appended when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }

    static SpeechError noService() {
        return new SpeechError(NO_SPEECH_SERVICE, "没有可用的语音服务 (no speech service)");
    }
}
