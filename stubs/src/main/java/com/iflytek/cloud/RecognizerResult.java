// Stand-in for iFlytek speech (com.iflytek.cloud): RecognizerResult, one piece of recognised text.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result in the format set by the "result_type" parameter (e.g. json). */
    public String getResultString() {
        return resultString;
    }
}
