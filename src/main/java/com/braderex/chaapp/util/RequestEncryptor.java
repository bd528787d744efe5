package com.braderex.chaapp.util;

import com.braderex.common.util.EncryptUtils;

/**
 * 把请求参数的 JSON 加密成 enc_data 的值（与 {@link EncryptUtils#encrypt(String)} 相同的算法）。
 */
public class RequestEncryptor {

    public String encrypt(String json) throws Exception {
        return EncryptUtils.encrypt(json);
    }
}
