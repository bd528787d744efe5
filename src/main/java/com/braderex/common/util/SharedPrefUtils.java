/*
 * Reads and writes single values in the app's default SharedPreferences. Helpers map absent keys
 * to null, store string lists as JSON text and store a Serializable object as Base64 text. Each
 * call looks the preferences up again from the given Context, and no state is held here. Writes go
 * through apply(), which returns before the disk write finishes; only clearAll commits
 * synchronously. The null-aware pairs work together: setBoolean with null removes the key that
 * getBooleanOrNull then reports as absent, and setLong with null stores the -1 that getLongOrNull
 * turns back into null.
 */
package com.braderex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

public class SharedPrefUtils {

    public static Map<String, ?> getAllPreferences(Context context) {
        // getAll returns every key with its stored type, including the Base64 strings from
        // setObject and the JSON strings from setStringList.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getAll();
    }

    public static Boolean getBooleanOrNull(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // contains() tells an absent key apart from a stored false, so the caller gets null rather
        // than the false default.
        if (settings.contains(key))
            return settings.getBoolean(key, false);
        return null;
    }

    public static Boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, defaultValue);
    }

    public static Integer getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key, defaultValue);
    }

    public static Long getLongOrNull(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        Long result = settings.getLong(key, -1);
        // -1 means "no value" both when the key is missing and when it holds -1, so a real -1
        // cannot be read back through this method.
        return result == -1 ? null : result;
    }

    public static Long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getLong(key, defaultValue);
    }

    public static List<String> getStringList(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored list the parser gets the text "[]" rather than null.
        String json = settings.getString(key, "[]");
        return JsonUtils.parseStringList(json);
    }

    public static String getString(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, defaultValue);
    }

    public static Object getObject(Context context, String key) {
        Object res = null;
        // The stored value is the Base64 of Java serialization output written by setObject; if no
        // string is stored, the result is null.
        String productBase64 = getStringOrDefault(context, key, null);
        if (productBase64 == null)
            return res;
        byte[] base64Bytes = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            // readObject needs the stored class to be present and compatible; an IOException or
            // ClassNotFoundException is printed and null is returned.
            res = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return res;
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        if (value == null)
            editor.remove(key);
        else
            editor.putBoolean(key, value);

        editor.apply();
    }

    public static void setInt(Context context, String key, Integer value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setLong(Context context, String key, Long value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // An empty key writes nothing; a null value stores -1 so that getLongOrNull reads it back
        // as null.
        if (!key.equals("")) {
            if (value != null)
                editor.putLong(key, value);
            else
                editor.putLong(key, -1);
            editor.apply();
        }
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void setStringList(Context context, String key,
                                     List<String> listValue) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // The whole list is kept as one JSON array string under the key, which getStringList
        // parses back.
        editor.putString(key, JsonUtils.toJsonArray(listValue));
        editor.apply();
    }

    public static void setObject(Context context, String key, Object object) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which is printed, and nothing is stored.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            String productBase64 = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, productBase64);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        if (!key.equals("")) {
            editor.remove(key);
            editor.apply();
        }
    }

    public static void clearAll(Context context) {
        // commit() returns only after the cleared preferences are written, and its success result
        // is dropped.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }
}
