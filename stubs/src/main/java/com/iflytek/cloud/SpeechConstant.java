// Stand-in for iFlytek speech (com.iflytek.cloud): SpeechConstant, parameter names.
package com.iflytek.cloud;

public class SpeechConstant {
    /** Parameter name of the application id in SpeechUtility.createUtility's "name=value" text. */
    public static final String APPID = "appid";
}
