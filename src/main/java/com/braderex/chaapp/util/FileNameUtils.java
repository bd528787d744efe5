/*
 * Turns a URL into a cache file name. This is the lowercase hex MD5 of its UTF-8 bytes, 32
 * characters long. If MD5 or UTF-8 is unavailable, it falls back to the decimal hashCode, which
 * may start with a minus sign. url must not be null.
 */
package com.braderex.chaapp.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由下载地址得到缓存文件名（地址的 MD5 十六进制串）
 */
public class FileNameUtils {

    public static String toCacheName(String url) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff stops sign extension and %02x pads to two digits, so byte -1 gives
                // "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
