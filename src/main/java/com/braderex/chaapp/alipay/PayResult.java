/*
 * Reads only resultStatus from the map returned by payV2. The value stays null when the key is
 * absent.
 */
package com.braderex.chaapp.alipay;

import java.util.Map;

/**
 * 支付宝同步支付结果：payV2 返回的键值表中的 resultStatus（9000 表示支付成功）。
 */
public class PayResult {

	private String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
