/*
 * Stand-in for the app's backend (test source root): payment channels. WeChat and Alipay answer
 * with the parameters their SDKs take and leave the order unpaid; no endpoint marks an order
 * paid (only Backend.markOrderPaid, a test's own call, or a balance payment with the right pay
 * password from a balance a test has topped up).
 */
package com.braderex.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class Payments {

    static final String BALANCE = "0";
    static final String ALIPAY = "1";
    static final String WECHAT = "2";
    static final String OFFLINE = "4";

    private Payments() {
    }

    private static String digest(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 16; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Alipay order string for an order (what the app passes to the Alipay SDK). */
    static String alipay(Rec o) {
        String biz = "{\"out_trade_no\":\"" + o.s("orderNo") + "\",\"total_amount\":\"" + Routes.money(o.d("amount"))
                + "\",\"subject\":\"" + o.s("subject", "订单") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String params = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
        o.put("payType", ALIPAY);
        return params + "&sign=" + digest(params);
    }

    /** The WeChat Pay parameters for an order (what the app puts into PayReq). */
    static Rec wechat(Rec o) {
        String prepay = "wx" + digest("prepay" + o.s("orderNo")).substring(0, 24);
        String nonce = digest("nonce" + o.s("orderNo") + System.nanoTime()).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        o.put("payType", WECHAT);
        return Rec.of("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "package", "Sign=WXPay", "sign", digest(prepay + nonce + ts).toUpperCase());
    }

    /**
     * Marks an order paid and applies what was bought: a recharge raises the balance, a
     * membership product raises the member level, a renewal becomes "paid"; an electronic
     * invoice filed for the order before it was paid is issued.
     */
    static void settle(Store s, Rec o, String channel) {
        if ("1".equals(o.s("status")) || "2".equals(o.s("status"))) return;
        Store.Account a = s.account(o.l("accountId"));
        o.put("status", "1");
        o.put("payTime", Store.now());
        o.put("payChannel", channel);
        if (a == null) return;
        RenewalRoutes.issue(s, a.invoices.get(o.s("orderNo")), o);
        switch (o.s("kind")) {
            case "recharge":
                a.balance += o.d("amount");
                a.bills.add(0, Rec.of("id", String.valueOf(s.newId()), "orderSn", o.s("orderNo"), "transType", "充值", "payMent", channel,
                        "actualMoney", Routes.money(o.d("amount")), "rawMoney", Routes.money(o.d("amount")), "createTime", Store.now(),
                        "balance", Routes.money(a.balance)));
                s.message(a, "4", "充值成功", "账户充值" + Routes.money(o.d("amount")) + "元已到账。");
                break;
            case "mall":
                for (Rec it : o.list("items")) {
                    if (it.i("memberLevel") > 0 && it.i("memberLevel") >= a.levelCode) {
                        a.levelCode = it.i("memberLevel");
                        a.levelName = it.s("memberLevelName");
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.add(java.util.Calendar.YEAR, 1);
                        a.endDate = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(cal.getTime());
                    }
                }
                s.message(a, "4", "订单支付成功", "订单" + o.s("orderNo") + "已支付" + Routes.money(o.d("amount")) + "元。");
                break;
            case "renew":
                for (Rec p : o.list("patents")) {
                    int upTo = 0;
                    for (String y : p.strings("year")) upTo = Math.max(upTo, Integer.parseInt(y.replaceAll("\\D", "").isEmpty() ? "0" : y.replaceAll("\\D", "")));
                    s.renewPaidYears.merge(p.s("applyCode"), upTo, Math::max);
                }
                s.message(a, "4", "续费订单支付成功", "续费订单" + o.s("orderNo") + "已支付，我们将尽快为您办理缴费。");
                break;
            default:
                s.message(a, "4", "订单支付成功", "订单" + o.s("orderNo") + "已支付。");
                break;
        }
    }
}
