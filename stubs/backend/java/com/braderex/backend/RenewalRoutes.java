/*
 * Stand-in for the app's backend (test source root): patent renewal (annual fees):
 * fees due per patent computed from its filing date and type, the renewal list, renewal orders
 * (created unpaid when the app asks for a WeChat / Alipay payment), order lists and details,
 * refunds, and invoices.
 */
package com.braderex.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RenewalRoutes extends Routes {

    static final double SERVICE_FEE = 100;

    @Override
    public void register(Router r) {
        // ---- patents due ----
        r.on("/open/V2/reneworder/queryTrusteeshipPatentByEnteName", c -> {
            c.auth();
            Rec co = c.data.companyByKey(c.trim("orgName"));
            if (co == null) return Reply.fail("未找到该企业");
            int months = c.i("monthRange", 12); // 0 = 全部
            List<Rec> due = filter(c.data.ofCompany("patents", co.s("id")), p -> renewable(p) && (months == 0 || daysToNext(c, p) <= months * 31L));
            return groups(c, due);
        });
        r.on("/open/V2/reneworder/queryUserPatentDetailed", c -> {
            Store.Account a = c.auth();
            List<Rec> list = new ArrayList<>();
            for (Rec x : a.renewalList) {
                Rec p = patent(c, x.s("patentId"));
                if (p != null) list.add(p);
            }
            return groups(c, list);
        });
        r.on("/openapi/V2/renewalList/add", c -> {
            Store.Account a = c.auth();
            Rec p = patent(c, c.p("patentId"));
            if (p == null) return Reply.fail("专利不存在");
            if (!renewable(p)) return Reply.fail("该专利不在有效期内，无法续费");
            for (Rec x : a.renewalList) if (x.s("patentId").equals(p.s("id"))) return Reply.fail("已在续费清单中");
            a.renewalList.add(0, Rec.of("patentId", p.s("id"), "patentName", c.p("patentName", p.s("title")),
                    "applicationDate", c.p("applicationDate", p.s("applyDate")), "addTime", Store.now()));
            return Reply.ok(null, "已加入续费清单");
        });
        r.on("/openapi/V2/renewalList/deleteBatch", c -> {
            Store.Account a = c.auth();
            int n = 0;
            for (String id : c.p("patentIds", "").split(",")) {
                Rec p = patent(c, id.trim());
                String key = p == null ? id.trim() : p.s("id");
                n += a.renewalList.removeIf(x -> x.s("patentId").equals(key)) ? 1 : 0;
            }
            return n == 0 ? Reply.fail("清单中没有这些专利") : Reply.ok(n, "已删除" + n + "件");
        });
        r.on("/openapi/V2/renewalList/renewalsInfoCount", c -> {
            Store.Account a = c.auth();
            int unpaid = 0, paid = 0, done = 0;
            for (Rec o : c.store.ordersOf(a, "renew")) {
                switch (o.s("status")) {
                    case "0": unpaid++; break;
                    case "1": paid++; break;
                    case "2": done++; break;
                    default: break;
                }
            }
            return Rec.of("renewalListCount", String.valueOf(a.renewalList.size()), "unfinishedCount", String.valueOf(unpaid),
                    "alreadyPaidCount", String.valueOf(paid), "alreadyCompletedCount", String.valueOf(done));
        });
        r.on("/openapi/V2/renewEnterprise/myRenewEnterprise", c -> {
            Store.Account a = c.auth();
            return Rec.of("list", new ArrayList<Object>(a.renewCompanies));
        });
        r.on("/openapi/V2/renewEnterprise/addRenewEnterprise", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.trim("orgName"));
            if (co == null) return Reply.fail("未找到该企业");
            for (Rec x : a.renewCompanies) if (x.s("enterpriseId").equals(co.s("id"))) return Reply.fail("已添加");
            a.renewCompanies.add(Rec.of("enterpriseId", co.s("id"), "orgName", co.s("name"), "addTime", Store.now()));
            return Reply.ok(null, "添加成功");
        });

        // ---- one patent ----
        r.on("/open/V2/reneworder/verify", c -> {
            c.auth();
            if (!"有效".equals(c.p("lawStatus", "有效"))) return Reply.fail("该专利不在有效期内，无法续费");
            return "1";
        });
        r.on("/open/V2/reneworder/verifyNew", c -> {
            c.auth();
            Rec p = patent(c, c.trim("applyCode"));
            if (p == null) return Reply.fail("未查询到该专利");
            return renewable(p) ? Reply.ok("1", "可以续费") : Reply.wrap(0, "该专利不在有效期内，无法续费", "0");
        });
        r.on("/open/V2/reneworder/verifyCaptcha", c -> {
            c.auth();
            return empty(c.p("captcha")) ? Reply.fail("请输入验证码") : Reply.ok(null, "验证通过");
        });
        r.on("/open/V2/reneworder/orderDetail", c -> {
            c.auth();
            Rec p = patent(c, c.p("patentId", c.p("ipNumber")));
            if (p == null) return Reply.fail("专利不存在");
            int next = paidUpTo(c, p) + 1;
            List<Object> can = new ArrayList<>();
            for (int y = next; y <= Math.min(term(p), next + 2); y++) can.add(y);
            return Rec.of("dateRoot", p.s("applyDate"), "backwardDate", day(dueDate(p, next)), "backwardYear", String.valueOf(next),
                    "canSelectYear", can, "afterwards", new ArrayList<>(can), "patentDetail", Rec.of("id", p.s("id"), "patentName", p.s("title"),
                            "applyCode", p.s("applyNo"), "applyDate", p.s("applyDate"), "applyBy", p.s("applicant"), "patentType", p.s("type"),
                            "lawStatus", p.s("lawStatus"), "lawStatusSec", p.s("lawStatus"), "patentYear", String.valueOf(paidUpTo(c, p)),
                            "patentInventor", String.join("；", p.strings("inventors")), "patentAgency", p.s("agency"), "patentAgent", p.s("agent"),
                            "patentAddr", p.s("applicantAddress"), "patentCity", p.s("city"), "abs", p.s("abstract"),
                            "patentOpenDate", p.s("pubDate"), "orgCode", "", "createTime", BossPolicyNewsRoutes.date(p.s("applyDate")),
                            "updateTime", BossPolicyNewsRoutes.date(p.s("applyDate"))));
        });
        r.on("/open/V2/reneworder/beforehandNew", c -> {
            c.auth();
            Rec p = patent(c, c.p("ipNumber"));
            if (p == null) return Reply.fail("专利不存在");
            List<Integer> years = years(c, p, c.p("annuals", ""));
            if (years.isEmpty()) return Reply.fail("请选择续费年度");
            List<Object> lines = new ArrayList<>();
            double total = 0;
            for (int y : years) {
                double fee = annualFee(p, y);
                total += fee + SERVICE_FEE;
                lines.add(Rec.of("code", p.s("applyNo"), "year", String.valueOf(y), "shouldPayDate", day(dueDate(p, y)),
                        "guanFee", fee, "serviceFee", SERVICE_FEE, "zhiNaJinFee", 0.0, "recoverFee", 0.0, "totalFee", fee + SERVICE_FEE));
            }
            return Rec.of("renewStartTime", day(dueDate(p, years.get(0))), "renewEndTime", day(dueDate(p, years.get(years.size() - 1) + 1)),
                    "totalAllFee", total, "feeDetailList", lines);
        });
        r.on("/open/V2/reneworder/get/orderNoHx", c -> {
            c.auth();
            String no = c.store.newNo("HX");
            c.store.reservedOrderNos.put(no, System.currentTimeMillis());
            return no;
        });

        // ---- pay (orders are created here, unpaid) ----
        r.on("/open/V2/apppay/get/alipay/infoNew", c -> {
            Store.Account a = c.auth();
            Rec p = patent(c, c.p("applyGoodsNo", c.p("applyGoodsId")));
            if (p == null) return Reply.fail("专利不存在");
            List<Integer> years = years(c, p, c.p("annuals", ""));
            if (years.isEmpty()) return Reply.fail("请选择续费年度");
            Rec line = line(c, p, years);
            List<Rec> patents = new ArrayList<>();
            patents.add(line);
            Rec o = renewOrder(c, a, c.p("outTradeNo"), patents, "0");
            return Payments.alipay(o);
        });
        Router.Handler batch = c -> {
            Store.Account a = c.auth();
            List<Rec> patents = new ArrayList<>();
            com.google.gson.JsonArray arr = null;
            try {
                arr = com.google.gson.JsonParser.parseString(c.p("patentInfoList", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.fail("续费专利信息有误");
            }
            for (com.google.gson.JsonElement el : arr) {
                com.google.gson.JsonObject j = el.getAsJsonObject();
                Rec p = patent(c, j.has("applyCode") ? j.get("applyCode").getAsString() : "");
                if (p == null) return Reply.fail("专利不存在");
                List<Integer> years = new ArrayList<>();
                if (j.has("year")) for (com.google.gson.JsonElement y : j.getAsJsonArray("year")) {
                    String d = y.getAsString().replaceAll("\\D", "");
                    if (!d.isEmpty()) years.add(Integer.parseInt(d));
                }
                if (years.isEmpty()) years.add(paidUpTo(c, p) + 1);
                patents.add(line(c, p, years));
            }
            if (patents.isEmpty()) return Reply.fail("请选择续费专利");
            Rec o = renewOrder(c, a, c.p("outTradeNo"), patents, c.p("invoice", "0"));
            o.put("subjectName", c.p("subjectName", ""));
            o.put("deviceInfo", c.p("deviceInfo", ""));
            return o;
        };
        r.on("/open/V2/apppay/get/alipay/signBatch", c -> {
            Object o = batch.handle(c);
            if (o instanceof Reply) return o;
            Rec order = (Rec) o;
            return Reply.ok(Payments.alipay(order)).encrypted();
        });
        r.on("/open/V2/wxpay/infoBatch", c -> {
            Object o = batch.handle(c);
            if (o instanceof Reply) return o;
            return Payments.wechat((Rec) o);
        });
        // 支付宝订单状态：已支付 code 1 / TRADE_SUCCESS，否则 code 0 / WAIT_BUYER_PAY
        r.on("/open/V2/apppay/alipay/order", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNo"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            boolean paid = "1".equals(o.s("status")) || "2".equals(o.s("status"));
            return paid ? Reply.ok("TRADE_SUCCESS", "支付成功") : Reply.wrap(0, "订单未支付", "WAIT_BUYER_PAY");
        });

        // ---- renewal orders ----
        r.on("/open/V2/reneworder/queryRenewDetailed", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            for (Rec o : c.store.ordersOf(a, "renew")) {
                if (!"0".equals(o.s("status"))) continue;
                List<Object> infos = new ArrayList<>();
                for (Rec p : o.list("patents")) {
                    Rec info = p.pick("patentName", "applyCode", "expireDate", "renewStartTime", "renewEndTime", "year",
                            "feeOverdue", "shouldPayPayment", "payPayment", "tax", "recoverFee");
                    info.put("orderTime", o.s("createTime"));
                    infos.add(info);
                }
                out.add(Rec.of("outTradeNo", o.s("orderNo"), "orderTime", o.s("createTime"), "invoice", invoiceFlag(a, o), "patentInfoList", infos));
            }
            return out;
        });
        r.on("/open/V2/reneworder/list", c -> {
            Store.Account a = c.auth();
            String want = c.p("listType", "");
            List<Rec> rows = new ArrayList<>();
            double total = 0;
            for (Rec o : c.store.ordersOf(a, "renew")) {
                if (!want.isEmpty() && !want.equals(o.s("status"))) continue;
                total += o.d("amount");
                for (Rec p : o.list("patents")) rows.add(row(c, a, o, p));
            }
            return Rec.of("allTotalAmount", money(total), "page", Rec.of("list", page(rows, c.pageNo(), c.pageSize()),
                    "count", rows.size(), "pageNo", c.pageNo(), "pageSize", c.pageSize(), "totalPage", totalPages(rows.size(), c.pageSize())));
        });
        r.on("/open/V2/reneworder/yunRenewOrderDetailRet", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNo"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            Rec inv = a.invoices.get(o.s("orderNo"));
            List<Object> rows = map(o.list("patents"), p -> row(c, a, o, p));
            // times in ms (the detail page formats them itself); the invoice block only when one was asked for
            Rec out = Rec.of("orderNo", o.s("orderNo"), "serialNumber", o.s("orderNo"), "createTime", String.valueOf(ms(o.s("createTime"))),
                    "orderPaytime", o.containsKey("payTime") ? String.valueOf(ms(o.s("payTime"))) : "",
                    "totalFee", money(o.d("amount")), "payPayment", money(o.d("amount")), "tax", money(o.d("tax")),
                    "orderPayType", o.s("payType", ""), "orderPayTypeStr", payName(o.s("payType", "")), "name", a.nickName, "iphone", a.phone,
                    "enterpriseName", o.s("subjectName", ""), "type", o.s("status"), "yunRenewOrderDetailList", rows);
            if (inv != null) {
                out.put("invoiceStatus", invoiceStatusName(inv.s("invoiceStatus")));
                out.put("invoiceTitle", inv.s("invoiceHead"));
                out.put("invoiceType", invoiceTypeName(inv.s("invoiceType")));
            }
            return out;
        });
        r.on("/open/V2/reneworder/saveContactInfo", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNo"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            o.put("contactName", c.trim("contactName"));
            o.put("contactPhone", c.trim("contactPhone"));
            return Reply.ok(null, "保存成功");
        });
        r.on("/open/V2/reneworder/refund", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNo"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (!"1".equals(o.s("status"))) return Reply.fail("该订单不能退款");
            o.put("status", "3");
            o.put("refundContact", c.p("contactName", "") + " " + c.p("contactPhone", ""));
            c.store.message(a, "4", "退款申请已提交", "续费订单" + o.s("orderNo") + "的退款申请已提交。");
            return Reply.ok(null, "退款申请已提交");
        });

        // ---- invoices ----
        r.on("/openapi/V2/invoiceInfo/writeAnInvoice", c -> {
            Store.Account a = c.auth();
            String orderNo = c.p("orderNo", "");
            Rec o = c.store.order(orderNo);
            if (o == null ? !c.store.reservedOrderNos.containsKey(orderNo) : o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (empty(c.p("invoiceHead"))) return Reply.fail("请填写发票抬头");
            Rec inv = new Rec();
            for (String k : new String[]{"invoiceType", "certifType", "invoiceHead", "invoiceCode", "phone", "email", "user", "content", "crmid",
                    "address", "custAddr", "custPhone", "taxpayerProve", "businessLicence", "bank", "bankId", "invoiceDataImg", "invoiceAddress"}) {
                inv.put(k, c.p(k, ""));
            }
            inv.put("orderNo", orderNo);
            inv.put("id", String.valueOf(c.store.newId()));
            inv.put("invoiceStatus", "0");
            inv.put("sendStatus", "0");
            inv.put("createTime", Store.now());
            issue(c.store, inv, o);
            a.invoices.put(orderNo, inv);
            return Reply.ok(inv.s("id"), "发票信息已提交");
        });
        r.on("/openapi/V2/invoiceInfo/preInvoiceData", c -> invoiceDefaults(c, c.auth(), null, null));
        r.on("/openapi/V2/invoiceInfo/preInvoiceDataByCrm", c -> {
            Store.Account a = c.auth();
            return invoiceDefaults(c, a, c.p("orderNo"), c.p("custName"));
        });
        r.on("/openapi/V2/invoiceInfo/invoiceDetail", c -> {
            Store.Account a = c.auth();
            Rec inv = a.invoices.get(c.p("orderNo", ""));
            if (inv == null) return Reply.fail("该订单未申请发票");
            return Rec.of("invoiceHead", inv.s("invoiceHead"), "invoiceType", inv.s("invoiceType"), "invoiceTypeStr", invoiceTypeName(inv.s("invoiceType")),
                    "certifType", inv.s("certifType"), "content", inv.s("content"), "invoiceStatus", invoiceStatusName(inv.s("invoiceStatus")),
                    "sendStatus", "1".equals(inv.s("sendStatus")) ? "已寄出" : "待寄出", "sendNo", inv.s("sendNo", ""), "invoiceUrls", invoiceUrls(c, inv));
        });
        r.on("/openapi/V2/invoiceInfo/upload", c -> {
            c.auth();
            if (c.uploads.isEmpty()) return Reply.fail("请选择文件");
            String url = saveUpload(c, c.uploads.get(0));
            return Reply.ok(url, url); // InvoicePresenter.uploadFirstImage/uploadSecondImage hand on the message as the URL
        });
    }

    // ---- fees ----

    static Rec patent(Call c, String key) {
        if (key == null) return null;
        for (Rec p : c.data.list("patents")) {
            if (key.equals(p.s("id")) || key.equalsIgnoreCase(p.s("applyNo")) || key.equalsIgnoreCase(p.s("pubNo"))) return p;
        }
        return null;
    }

    static int term(Rec p) {
        if ("1".equals(p.s("typeCode"))) return 20;
        if ("3".equals(p.s("typeCode"))) return p.s("applyDate").compareTo("2021-06-01") >= 0 ? 15 : 10;
        return 10;
    }

    /** Official yearly fee (yuan) for the patent's year N. */
    static double annualFee(Rec p, int year) {
        if ("1".equals(p.s("typeCode"))) {
            return year <= 3 ? 900 : year <= 6 ? 1200 : year <= 9 ? 2000 : year <= 12 ? 4000 : year <= 15 ? 6000 : 8000;
        }
        return year <= 3 ? 600 : year <= 5 ? 900 : year <= 8 ? 1200 : 2000;
    }

    private static Calendar filed(Rec p) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(BossPolicyNewsRoutes.date(p.s("applyDate")));
        return cal;
    }

    /** The patent year now running (1 in the first year after filing). */
    static int currentYear(Rec p) {
        Calendar f = filed(p);
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR) - f.get(Calendar.YEAR);
        f.add(Calendar.YEAR, y);
        if (f.after(now)) y--;
        return y + 1;
    }

    /** Start of patent year N, when its fee falls due. */
    static long dueDate(Rec p, int year) {
        Calendar f = filed(p);
        f.add(Calendar.YEAR, year - 1);
        return f.getTimeInMillis();
    }

    /** Days until the next yearly fee (from the running year only). */
    static long daysToNextFee(Rec p) {
        return (dueDate(p, currentYear(p) + 1) - System.currentTimeMillis()) / 86400000L;
    }

    static int paidUpTo(Call c, Rec p) {
        Integer paid = c.store.renewPaidYears.get(p.s("applyNo"));
        return Math.max(currentYear(p), paid == null ? 0 : paid);
    }

    static long daysToNext(Call c, Rec p) {
        return (dueDate(p, paidUpTo(c, p) + 1) - System.currentTimeMillis()) / 86400000L;
    }

    static boolean renewable(Rec p) {
        return "有效".equals(p.s("lawStatus")) && currentYear(p) < term(p);
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    private static List<Integer> years(Call c, Rec p, String annuals) {
        List<Integer> out = new ArrayList<>();
        int next = paidUpTo(c, p) + 1;
        for (String s : annuals.split(",")) {
            String d = s.replaceAll("\\D", "");
            if (d.isEmpty()) continue;
            int y = Integer.parseInt(d);
            if (y >= next && y <= term(p) && !out.contains(y)) out.add(y);
        }
        if (annuals.trim().isEmpty() && next <= term(p)) out.add(next);
        java.util.Collections.sort(out);
        return out;
    }

    /** One patent's line of an order: the chosen years and their fees (the tax is added by renewOrder). */
    private static Rec line(Call c, Rec p, List<Integer> years) {
        double fee = 0;
        List<Object> ys = new ArrayList<>();
        for (int y : years) {
            fee += annualFee(p, y) + SERVICE_FEE;
            ys.add(String.valueOf(y));
        }
        return Rec.of("applyCode", p.s("applyNo"), "patentId", p.s("id"), "patentName", p.s("title"), "applyDate", p.s("applyDate"), "year", ys,
                "shouldPayPayment", fee, "payPayment", fee, "tax", 0.0, "feeOverdue", 0.0, "recoverFee", 0.0,
                "renewStartTime", day(dueDate(p, years.get(0))), "renewEndTime", day(dueDate(p, years.get(years.size() - 1) + 1)),
                "expireDate", day(dueDate(p, term(p) + 1)), "applicant", p.s("applicant"));
    }

    /** Creates (or, for the same number, replaces the lines of) an unpaid renewal order. */
    private static Rec renewOrder(Call c, Store.Account a, String no, List<Rec> patents, String invoice) {
        Rec o = no == null ? null : c.store.order(no);
        if (o != null && (o.l("accountId") != a.id || !"0".equals(o.s("status")))) o = null;
        if (o == null) {
            if (empty(no) || c.store.order(no) != null) no = c.store.newNo("HX");
            o = Rec.of("orderNo", no, "kind", "renew", "accountId", a.id, "status", "0", "createTime", Store.now(), "subject", "专利年费续费");
            c.store.orders.put(no, o);
            c.store.reservedOrderNos.remove(no);
        }
        double amount = 0, tax = 0;
        for (Rec p : patents) {
            // the app adds the renewal tax (getTax renew_tax) to every order, with or without an invoice
            p.put("tax", Math.round(p.d("shouldPayPayment") * MallRoutes.TAX_RATE * 100) / 100.0);
            p.put("payPayment", p.d("shouldPayPayment") + p.d("tax"));
            tax += p.d("tax");
            amount += p.d("payPayment");
        }
        o.put("patents", patents);
        o.put("invoice", invoice);
        o.put("tax", tax);
        o.put("amount", amount);
        return o;
    }

    private static Rec row(Call c, Store.Account a, Rec o, Rec p) {
        return Rec.of("id", o.s("orderNo") + "-" + p.s("applyCode"), "orderNo", o.s("orderNo"), "applyGoodsNo", p.s("applyCode"),
                "applyGoodsCode", p.s("applyCode"), "applyGoodsId", p.s("patentId"), "applyGoodsName", p.s("patentName"), "applyGoodsType", "6",
                "applyGoodsCompanyName", p.s("applicant"), "price", money(p.d("payPayment")), "totalAmount", money(p.d("payPayment")),
                "tax", money(p.d("tax")), "guanFee", money(p.d("shouldPayPayment") - SERVICE_FEE * p.strings("year").size()),
                "zhiNaJinFee", money(p.d("feeOverdue")), "recoverFee", money(p.d("recoverFee")), "applicationDate", p.s("applyDate"),
                "orderStatus", o.s("status"), "orderDealStatus", dealStatus(o.s("status")), "orderPayType", o.s("payType", ""),
                "createTime", o.s("createTime"), "createTimeFormat", o.s("createTime"), "createTimeSimpleFormat", o.s("createTime").substring(0, 10),
                "createDateFormat", o.s("createTime").substring(0, 10), "renewStartTime", p.s("renewStartTime"), "renewEndTime", p.s("renewEndTime"),
                "renewStartTimeStr", p.s("renewStartTime"), "renewEndTimeStr", p.s("renewEndTime"), "renewDetail", "第" + String.join("年、第", p.strings("year")) + "年",
                "contactName", o.s("contactName", a.nickName), "contactPhone", o.s("contactPhone", a.phone), "phoneNo", a.phone,
                "renewPersonName", a.nickName, "invoice", invoiceFlag(a, o), "orderLimit", String.join("、", p.strings("year")));
    }

    /** A renewed patent's case number: the order's number and the application number's letters and digits. */
    static String billId(Rec o, Rec p) {
        return o.s("orderNo") + p.s("applyCode", "").replaceAll("\\W", "");
    }

    /** The cases of paid renewal orders, one per renewed patent, under the service number the safe box hands out ("S" + billId). */
    static List<Rec> cases(Call c, Store.Account a) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : c.store.ordersOf(a, "renew")) {
            if (!"1".equals(o.s("status")) && !"2".equals(o.s("status"))) continue;
            for (Rec p : o.list("patents")) {
                String bill = billId(o, p);
                out.add(Rec.of("id", bill, "billId", bill, "billNo", "S" + bill, "detailNum", bill, "orderNo", o.s("orderNo"), "conno", o.s("contractId", ""),
                        "custName", o.s("subjectName", ""), "productName", p.s("patentName") + " 年费缴纳", "price", p.d("payPayment"),
                        "processName", "2".equals(o.s("status")) ? "已完成" : "处理中", "updateDate", o.s("payTime"), "followUserName", consultant(a),
                        "followUserTel", CONSULTANT_TEL, "billAgentName", "示例代理人", "billFollowUser", consultant(a)));
            }
        }
        return out;
    }

    /**
     * An electronic invoice (type 2) of a paid order is issued as a PDF, when asked for a paid order
     * or when the order it waits for is paid (Payments.settle); a paper one waits for its delivery.
     */
    static void issue(Store s, Rec inv, Rec o) {
        if (inv != null && "2".equals(inv.s("invoiceType")) && o != null && ("1".equals(o.s("status")) || "2".equals(o.s("status")))) {
            inv.put("invoiceStatus", "1");
            inv.put("pdf", "invoice-" + o.s("orderNo") + ".pdf");
            s.uploads.put(inv.s("pdf"), Pdf.text("Electronic invoice " + inv.s("id"), "Order " + o.s("orderNo"), "Title " + inv.s("invoiceHead"),
                    "Tax number " + inv.s("invoiceCode"), "Amount " + money(o.d("amount")), "Date " + inv.s("createTime")));
        }
    }

    /** The app's invoice flag of an order: "0" 开具发票 (none asked yet), "2" 查看发票. */
    static String invoiceFlag(Store.Account a, Rec o) {
        return a.invoices.containsKey(o.s("orderNo")) ? "2" : "0";
    }

    /** The issued invoice's PDF as the app downloads it (none while the invoice is not issued). */
    static List<Object> invoiceUrls(Call c, Rec inv) {
        List<Object> urls = new ArrayList<>();
        if (inv != null && "1".equals(inv.s("invoiceStatus"))) urls.add(c.backend.url() + "/files/" + inv.s("pdf"));
        return urls;
    }

    /** The app's handling state of a paid order: "1" 处理中, "7" 退款申请中; a completed order shows none. */
    private static String dealStatus(String status) {
        return "1".equals(status) ? "1" : "3".equals(status) ? "7" : "";
    }

    /** Patents grouped by how soon their next fee falls due. */
    private static List<Object> groups(Call c, List<Rec> patents) {
        String[][] g = {{"1", "3个月内到期", "92"}, {"2", "6个月内到期", "183"}, {"3", "12个月内到期", "366"}, {"4", "12个月以上", "100000"}};
        List<Object> out = new ArrayList<>();
        long lower = Long.MIN_VALUE;
        for (String[] grp : g) {
            long upper = Long.parseLong(grp[2]);
            List<Object> infos = new ArrayList<>();
            for (Rec p : patents) {
                long d = daysToNext(c, p);
                if (d <= lower || d > upper) continue;
                int next = paidUpTo(c, p) + 1;
                List<Object> fees = new ArrayList<>();
                for (int y = next; y <= Math.min(term(p), next + 2); y++) {
                    fees.add(Rec.of("year", String.valueOf(y), "shouldPayPayment", annualFee(p, y) + SERVICE_FEE, "effectiveDate", day(dueDate(p, y)),
                            "renewStartTime", day(dueDate(p, next)), "renewEndTime", day(dueDate(p, y + 1)), "feeOverdue", 0.0, "recoverFee", 0.0));
                }
                infos.add(Rec.of("patentName", p.s("title"), "applyCode", p.s("applyNo"), "applyDate", p.s("applyDate"),
                        "patentStatus", p.s("lawStatus"), "expireDate", day(dueDate(p, term(p) + 1)), "feeShouldPayInforList", fees));
            }
            lower = upper;
            if (!infos.isEmpty()) out.add(Rec.of("groupLevel", grp[0], "groupName", grp[1], "infoList", infos));
        }
        return out;
    }

    /** PayMentBean: fees paid (each year up to now), fees due (the next year), none overdue. */
    static Rec paymentInfo(Call c, Rec p) {
        List<Object> paid = new ArrayList<>();
        int upTo = paidUpTo(c, p);
        int from = empty(p.s("grantDate")) ? upTo + 1 : 1;
        for (int y = from; y <= upTo; y++) {
            paid.add(Rec.of("applicationNumber", p.s("applyNo"), "feeName", "第" + y + "年年费", "payerName", p.s("applicant"),
                    "payerNumber", "", "paymentDate", day(dueDate(p, y)), "paymentAmount", money(annualFee(p, y))));
        }
        List<Object> due = new ArrayList<>();
        if (renewable(p) && upTo < term(p)) {
            due.add(Rec.of("applicationNumber", p.s("applyNo"), "feeName", "第" + (upTo + 1) + "年年费",
                    "shouldPayPayment", money(annualFee(p, upTo + 1)), "shouldPayDate", day(dueDate(p, upTo + 1))));
        }
        return Rec.of("feeOriginal", paid, "feeShouldPay", due, "feeOverdue", new ArrayList<>());
    }

    static long ms(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String payName(String t) {
        switch (t) {
            case "0": return "余额支付";
            case "1": return "支付宝";
            case "2": return "微信支付";
            case "4": return "线下转账";
            default: return "";
        }
    }

    static String invoiceTypeName(String t) {
        return "1".equals(t) ? "增值税专用发票" : "3".equals(t) ? "纸质普通发票" : "电子普通发票";
    }

    /** The invoice's state as the detail screens show it (the stand-in keeps the code). */
    static String invoiceStatusName(String s) {
        return "1".equals(s) ? "已开票" : "待开票";
    }

    private static Rec invoiceDefaults(Call c, Store.Account a, String orderNo, String custName) {
        Rec inv = orderNo == null ? null : a.invoices.get(orderNo);
        if (inv == null && orderNo == null && !a.invoices.isEmpty()) {
            Rec last = null;
            for (Rec x : a.invoices.values()) last = x;
            inv = last;
        }
        Rec out = new Rec();
        if (inv != null) {
            out.putAll(inv);
        } else {
            Rec s = a.subject;
            out.put("invoiceType", "2");
            out.put("certifType", "1");
            out.put("invoiceHead", !empty(custName) ? custName : s == null ? "" : s.s("etpname", ""));
            out.put("invoiceCode", s == null ? "" : s.s("licensenumber", ""));
            out.put("phone", a.phone);
            out.put("email", a.email);
            out.put("user", a.nickName);
            out.put("userName", a.nickName);
            out.put("invoiceStatus", "0");
            out.put("sendStatus", "0");
            if (orderNo != null) out.put("orderNo", orderNo);
        }
        out.put("invoiceTypeStr", invoiceTypeName(out.s("invoiceType")));
        out.put("certified", a.subject != null);
        out.put("crmId", out.s("crmid", ""));
        out.put("userName", out.s("user", ""));
        return out;
    }
}
