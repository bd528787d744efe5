package com.braderex.common.util;

/**
 * 加密返回内容的解码：服务端把 URL 编码后的 JSON 用 {@link EncryptUtils} 加密返回，
 * 这里还原成 URL 编码的文本，调用方再做 URL 解码。
 */
public class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String body) throws Exception {
        return EncryptUtils.decrypt(body.trim());
    }
}
