package com.braderex.chaapp.util;

import com.braderex.common.util.EncryptUtils;

/**
 * 参数编码：把参数 JSON 加密成 enc_data 的值（同 {@link EncryptUtils#encrypt(String)}）。
 */
public class ParamEncoder {

    public String encode(String json) throws Exception {
        return EncryptUtils.encrypt(json);
    }
}
