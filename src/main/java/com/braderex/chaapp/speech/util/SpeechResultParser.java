/*
 * Turns speech-dictation JSON into plain text and reads one field from a translation result. Both
 * methods are static and keep no state. Both catch JSONException, print its stack trace and return
 * a fallback instead of throwing.
 */
package com.braderex.chaapp.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写返回的 JSON 结果。
 * 听写结果形如 {"sn":1,"ws":[{"cw":[{"w":"北京"}]},{"cw":[{"w":"公司"}]}]}，每个词取第一个候选；
 * 翻译结果形如 {"trans_result":{"src":"...","dst":"..."}}。
 */
public class SpeechResultParser {

    /**
     * 把听写结果中每个词的第一个候选依次拼起来；不是合法 JSON 时返回已拼出的部分
     */
    public static String parseRecognizedText(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // getJSONArray throws when "ws" is missing, so input without it returns an empty
            // string.
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    // optString gives an empty string for a candidate without "w", so that word
                    // adds nothing; a word whose cw is empty is skipped.
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * 翻译结果中 key（src 原文 / dst 译文）对应的文字；取不到时返回 null
     */
    public static String parseTranslation(String json, String key) {
        try {
            JSONObject transResult = new JSONObject(json).optJSONObject("trans_result");
            if (transResult == null) {
                return null;
            }
            // The null fallback makes a missing key return null rather than an empty string.
            return transResult.optString(key, null);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
