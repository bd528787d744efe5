/*
 * Produces what a contract screen needs: an encrypted parameter string for the contract template
 * list, and an Intent that opens WebViewActivity on the server's contract view page.
 */
package com.braderex.chaapp.util;

import android.content.Context;
import android.content.Intent;

import com.braderex.chaapp.WebViewActivity;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.util.EncryptUtils;

import org.json.JSONObject;

/**
 * 合同：合同列表查询参数和查看合同的页面
 */
public class ContractUtils {

    /**
     * 合同模板列表的加密查询参数 {"certifType", "goodsType", "orderNum"}（orderNum 为 null 时不带）；
     * 生成失败时为 ""
     *
     * @param certifType 主体类型
     * @param goodsType  商品类型 0 个人商品 1 企业商品
     */
    public static String buildContractUrl(String certifType, int goodsType, String orderNum) {
        JSONObject json = new JSONObject();
        try {
            json.put("certifType", certifType);
            json.put("goodsType", goodsType);
            // With a null orderNum, only certifType and the numeric goodsType are encrypted.
            if (orderNum != null) {
                json.put("orderNum", orderNum);
            }
            return EncryptUtils.encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 在网页中查看合同 contractId
     *
     * @param signed 合同是否已签署
     */
    public static Intent getContractIntent(Context context, int contractId, boolean signed) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // signed becomes the text "true" or "false". For example, contractId 42 and signed false
        // give baseUrl + "/openapi/V2/template/contract/view?contractId=42&signed=false".
        intent.putExtra("url", ApiClient.baseUrl + "/openapi/V2/template/contract/view?contractId="
                + contractId + "&signed=" + signed);
        intent.putExtra("title", "合同详情");
        return intent;
    }
}
