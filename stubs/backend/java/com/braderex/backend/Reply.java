/*
 * Stand-in for the app's backend (test source root): an answer. Most answers are the app's
 * ResponseData shape {code, message, data} (code 1 = success); some endpoints answer a bare
 * object, a file, an HTML page, or an encrypted body (ResponseDecoder on the app side).
 */
package com.braderex.backend;

import java.nio.charset.StandardCharsets;

public class Reply {

    final int status;
    final String contentType;
    final byte[] bytes;
    final Object json;
    final boolean encrypted;

    private Reply(int status, String contentType, byte[] bytes, Object json, boolean encrypted) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.json = json;
        this.encrypted = encrypted;
    }

    /** {code:1, message:"成功", data} */
    public static Reply ok(Object data) {
        return ok(data, "成功");
    }

    public static Reply ok(Object data, String message) {
        return wrap(1, message, data);
    }

    /** A failed answer: code other than 1 and a message the app shows. */
    public static Reply fail(int code, String message) {
        return wrap(code, message, null);
    }

    public static Reply fail(String message) {
        return wrap(0, message, null);
    }

    public static Reply wrap(int code, String message, Object data) {
        Rec r = new Rec();
        r.put("code", code);
        r.put("message", message);
        if (data != null) r.put("data", data);
        return new Reply(200, "application/json;charset=UTF-8", null, r, false);
    }

    /** A bare JSON object (endpoints whose return type is not ResponseData). */
    public static Reply bare(Object obj) {
        return new Reply(200, "application/json;charset=UTF-8", null, obj, false);
    }

    /** The same answer encrypted (EncryptUtils of the URL-encoded JSON). */
    public Reply encrypted() {
        return new Reply(status, "text/plain;charset=UTF-8", null, json, true);
    }

    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(200, contentType, bytes, null, false);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null, false);
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain;charset=UTF-8", message.getBytes(StandardCharsets.UTF_8), null, false);
    }
}
