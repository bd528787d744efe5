// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechError, a failed recognition: the platform
// speech recogniser's error code (android.speech.SpeechRecognizer.ERROR_*) with its message.
package com.iflytek.cloud;

import android.speech.SpeechRecognizer;

public class SpeechError extends Exception {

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

    /** The error of the platform recogniser's code. */
    static SpeechError fromPlatform(int error) {
        String description;
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                description = "网络超时";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                description = "网络错误";
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                description = "录音出错";
                break;
            case SpeechRecognizer.ERROR_SERVER:
            case SpeechRecognizer.ERROR_SERVER_DISCONNECTED:
                description = "语音识别服务出错";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                description = "您好像没有说话哦";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                description = "没有识别出文字";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
            case SpeechRecognizer.ERROR_TOO_MANY_REQUESTS:
                description = "语音识别服务忙，请稍后再试";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                description = "没有录音权限";
                break;
            case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED:
            case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE:
                description = "不支持该语言";
                break;
            default:
                description = "语音识别出错";
                break;
        }
        return new SpeechError(error, description);
    }
}
