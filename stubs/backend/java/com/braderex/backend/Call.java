/*
 * Stand-in for the app's backend (test source root): one request as the app sends it. The
 * parameters are read the way the app's SignInterceptor writes them: plain query/form fields,
 * plus the JSON carried in enc_data (encrypted with the app's EncryptUtils, or plain JSON when
 * the request carried a cookie), plus text parts of multipart bodies.
 */
package com.braderex.backend;

import com.braderex.common.util.EncryptUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

    /** A file part of a multipart request. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown when a request needs a logged-in user and the token is unknown (HTTP 401). */
    public static class Unauthorized extends RuntimeException {
        Unauthorized() {
            super("token验证失败");
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> pathVars = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final Store store;
    public final Data data;
    public final Backend backend;
    public byte[] body = new byte[0];

    Call(Backend backend, String method, String path) {
        this.backend = backend;
        this.store = backend.store;
        this.data = backend.data;
        this.method = method;
        this.path = path;
    }

    void read(String rawQuery, String contentType, InputStream in) throws IOException {
        parseForm(rawQuery, params);
        body = readAll(in);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType);
        }
        String enc = params.remove("enc_data");
        if (enc != null && !enc.isEmpty()) {
            mergeJson(decode(enc));
        }
    }

    /** enc_data: plain JSON (requests with a cookie) or the app's encrypted JSON. */
    static String decode(String enc) {
        String t = enc.trim();
        if (t.startsWith("{") || t.startsWith("[")) return t;
        try {
            return EncryptUtils.decrypt(t);
        } catch (Exception e) {
            throw new IllegalArgumentException("enc_data 解密失败", e);
        }
    }

    private void mergeJson(String json) {
        JsonElement el = JsonParser.parseString(json);
        if (!el.isJsonObject()) {
            params.put("enc_json", json);
            return;
        }
        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) continue;
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        params.put("enc_json", json);
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private void parseMultipart(String contentType) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] part = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part, 0, part.length);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (fileName != null) {
                uploads.add(new Upload(name, fileName, type, part));
            } else if (name != null) {
                String text = new String(part, StandardCharsets.UTF_8);
                if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                    // @Part String values go through the Gson converter and arrive as JSON strings
                    text = JsonParser.parseString(text).getAsString();
                }
                params.put(name, text);
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = attr + "=\"";
        int i = head.indexOf("; " + key);
        if (i < 0) return null;
        i += key.length() + 2;
        int j = head.indexOf('"', i);
        return j < 0 ? null : head.substring(i, j);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- parameter access ----

    /** A parameter, or null when absent. */
    public String p(String name) {
        String v = params.get(name);
        if (v == null) v = pathVars.get(name);
        return v;
    }

    /** A parameter, or def when absent or empty ("null" counts as empty). */
    public String p(String name, String def) {
        String v = p(name);
        return v == null || v.isEmpty() || "null".equals(v) ? def : v;
    }

    public String trim(String name) {
        return p(name, "").trim();
    }

    public int i(String name, int def) {
        String v = p(name, null);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double d(String name, double def) {
        String v = p(name, null);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter holding JSON (filter conditions etc.), or an empty object. */
    public JsonObject json(String name) {
        String v = p(name, null);
        if (v == null) return new JsonObject();
        try {
            JsonElement el = JsonParser.parseString(v);
            return el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The body of a signBatch request (form field enc_data already merged) as JSON text. */
    public String bodyJson() {
        return params.get("enc_json");
    }

    public int pageNo() {
        return Math.max(1, i("pageNo", 1));
    }

    public int pageSize() {
        int s = i("pageSize", 10);
        return s <= 0 ? 10 : s;
    }

    // ---- the user ----

    public String token() {
        String t = p("token");
        if (t == null || t.isEmpty()) t = headers.get("token");
        return t;
    }

    /** The logged-in account, or null. */
    public Store.Account user() {
        return store.byToken(token());
    }

    /** The logged-in account; an unknown token answers HTTP 401. */
    public Store.Account auth() {
        Store.Account a = user();
        if (a == null) throw new Unauthorized();
        return a;
    }
}
