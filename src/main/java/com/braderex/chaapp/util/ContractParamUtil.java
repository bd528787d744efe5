/*
 * Builds the encrypted enc_data value for looking up a contract by order number. Any JSON or
 * encryption exception is printed and turned into an empty string, so callers must check for "".
 */
package com.braderex.chaapp.util;

import com.braderex.common.util.EncryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同查询参数（enc_data）
 */
public class ContractParamUtil {

    /**
     * 按订单号查询合同的加密参数 {"orderNum": orderNum}；生成失败时为 ""
     */
    public static String buildQueryParam(String orderNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("orderNum", orderNum);
            return EncryptUtils.encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
