/*
 * Encrypts and decrypts strings with AES under the constant key, with UTF-8 text on both sides and
 * Base64 ciphertext without line breaks. The two methods are inverses, so the key, transformation
 * and charset must match wherever this data is decrypted. Each call builds its own Cipher, because
 * Cipher instances hold state and must not be shared between threads.
 */
package com.braderex.common.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加解密：AES/ECB/PKCS5Padding，密钥为下面的常量，密文以 Base64（不换行）传输。
 * 客户端把参数 JSON 加密后放进 enc_data，服务端用 {@link #decrypt(String)} 还原。
 */
public class EncryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "hjc0app1enc2key3".getBytes(UTF_8);

    private EncryptUtils() {
    }

    /**
     * 加密：明文 -> AES -> Base64。调用方只捕获 JSONException，所以不抛受检异常
     * （固定密钥的 AES 不会失败，失败时抛 IllegalStateException）。
     */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] bytes = cipher.doFinal(plain.getBytes(UTF_8));
            // NO_WRAP keeps the output on one line; the default flags would insert line breaks
            // into long ciphertext.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密：Base64 -> AES -> 明文
     */
    public static String decrypt(String encoded) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        // Malformed Base64 throws IllegalArgumentException, and a wrong key or damaged data fails
        // in doFinal; decrypt passes every such exception to the caller.
        byte[] bytes = cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP));
        return new String(bytes, UTF_8);
    }
}
