/*
 * Converts between JSON text and Java lists or single values. The org.json methods handle flat
 * string arrays and single keys and swallow parse errors, while the Gson methods let parse errors
 * reach the caller.
 */
package com.braderex.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类
 */
public class JsonUtils {

    private final static String logTag = "";

    /**
     * A malformed string fails in the JSONArray constructor before anything is added, and
     * LogUtils2.logError does nothing. So "oops" yields [], while ["a","b"] yields [a, b].
     */
    public static List<String> parseStringList(String jsonStr) {
        List<String> ret = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                ret.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            LogUtils2.logError(logTag, "", e);
        }
        return ret;
    }

    public static String toJsonArray(List<String> stringList){
        JSONArray jsonArr = new JSONArray();
        for (String keyword : stringList) {
            jsonArr.put(keyword);
        }
        return jsonArr.toString();
    }

    /**
     * 通过Json串返回可以传进来的 key
     * @param jsonStr Json
     * @param key json串中的Key
     * @return null 或 key 的值
     */
    public static String getJsonString(String jsonStr, String key) {
        String name = null;
        JSONObject jsonObject;
        try {
            // Text that is not an object and a missing key both throw JSONException, leaving name
            // null.
            jsonObject = new JSONObject(jsonStr);
            name = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 泛型解析字符串 返回列表
     * @param json 要解析的josn串
     * @param <T> 范型
     * @return 解析后泛型
     */
    public static <T> ArrayList<T> parseObjectList(String json, Class<T> clazz) {
        // T is erased, so elements are first read as JsonObject and each is then mapped to clazz
        // separately; every element must be a JSON object.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObj : jsonObjs) {
            arrayList.add( new Gson().fromJson(jsonObj, clazz));
        }
        return arrayList;
    }



    /**
     * Gson解析方式
     * @param jsonStr Json
     * @return 返回的List串
     */
    public static List<String> parseStringListGson(String jsonStr) {
        List<String> ret = new ArrayList<String>();
        Type type = new TypeToken<List<String>>(){}.getType();
        // Gson returns null for empty input, so this can return null rather than the empty list
        // made above.
        ret = new Gson().fromJson(jsonStr, type);
        return ret;
    }






}
