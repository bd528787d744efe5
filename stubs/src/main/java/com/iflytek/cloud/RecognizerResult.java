// Stand-in for iFlytek speech (com.iflytek.cloud): RecognizerResult, recognised text in the
// json form of dictation ({"sn":1,"ws":[{"cw":[{"w":text}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result as json. */
    public String getResultString() {
        return resultString;
    }
}
