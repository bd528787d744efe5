/*
 * Stand-in for the app's backend (test source root): the service mall and orders:
 * commodities, combination packages, cart, order creation and payment (WeChat / Alipay answer
 * unpaid; balance with the pay password), balance, recharge, bank cards, bills, the pay
 * password, member rights, order lists and details, vouchers, refunds, contracts, service cases,
 * application materials, and the IP trading market.
 */
package com.braderex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MallRoutes extends Routes {

    static final double TAX_RATE = 0.06;

    @Override
    public void register(Router r) {
        // ---- commodities ----
        r.on("/openapi/V2/yun/product/getCommodityListNew", c -> {
            List<Rec> all = services(c, c.p("keyword", ""), c.p("typeOne", ""), c.p("typeTwo", ""), c.p("isRecommend", ""));
            if ("sales".equals(c.p("orderBy")) || "1".equals(c.p("orderBy"))) all.sort((a, b) -> Long.compare(b.l("sales"), a.l("sales")));
            if ("price".equals(c.p("orderBy")) || "2".equals(c.p("orderBy"))) all.sort((a, b) -> Double.compare(a.d("price"), b.d("price")));
            return Rec.of("count", String.valueOf(all.size()), "maxResults", String.valueOf(c.pageSize()),
                    "list", map(page(all, c.pageNo(), c.pageSize()), s -> Rec.of("id", s.s("id"), "cdName", s.s("name"), "cdPrice", money(s.d("price")),
                            "memberPrice", money(s.d("memberPrice")), "appImag", img(c, s), "categoryId1", s.s("typeOne"),
                            "salesCount", s.s("sales"), "skuCount", s.list("skus").size())));
        });
        r.on("/openapi/V2/yun/product/getCategorys", c -> {
            String one = c.p("categoryNumber", "");
            List<Object> ones = new ArrayList<>();
            List<Object> twos = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Rec s : c.data.list("services")) {
                if (seen.add("1:" + s.s("typeOne"))) ones.add(Rec.of("id", s.s("typeOne"), "categoryName", s.s("typeOneName")));
                if ((one.isEmpty() || one.equals(s.s("typeOne"))) && seen.add("2:" + s.s("typeTwo"))) {
                    twos.add(Rec.of("id", s.s("typeTwo"), "categoryName", s.s("typeTwoName")));
                }
            }
            return Rec.of("categoryOne", ones, "categoryTwo", twos);
        });
        r.on("/openapi/V2/yun/product/getCategory1", c -> {
            List<Object> out = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Rec s : c.data.list("services")) {
                if (seen.add(s.s("typeOne"))) out.add(Rec.of("id", s.s("typeOne"), "parentId", "0", "categoryName", s.s("typeOneName"),
                        "categoryType", "1", "productType", c.p("productType", ""), "delFlag", "0"));
            }
            return out;
        });
        r.on("/openapi/V2/yun/product/getCommodityDetailNew", c -> {
            Rec s = c.data.byId("services", c.p("commodityId"));
            return s == null ? Reply.fail("商品不存在") : detail(c, s, c.user());
        });
        r.on("/openapi/V2/yun/product/getCommodityAnswer", c -> {
            Rec s = c.data.byId("services", c.p("commodityId"));
            if (s == null) return Reply.fail("商品不存在");
            List<Object> out = new ArrayList<>();
            for (Rec q : s.list("qa")) out.add(Rec.of("questions", q.s("q"), "answers", q.s("a")));
            return out;
        });
        r.on("/openapi/V2/goods/question/list", c -> {
            List<Rec> all = filter(c.store.questions, q -> q.s("commodityNo").equals(c.p("commodityNo", "")));
            return Rec.of("count", String.valueOf(all.size()), "list", page(all, c.pageNo(), c.pageSize()));
        });
        // a policy's consulting product: the cheapest of the services that serve its type (shown "起")
        r.on("/openapi/V2/yun/product/getCommodityFromOtherId", c -> {
            Rec p = c.data.byId("policies", c.p("otherId"));
            if (p == null) return Reply.fail("政策不存在");
            List<Rec> fit = filter(c.data.list("services"), x -> x.strings("policyTypes").contains(p.s("type")));
            if (fit.isEmpty()) return Reply.ok(null);
            fit.sort((a, b) -> Double.compare(a.d("memberPrice"), b.d("memberPrice")));
            Rec s = fit.get(0);
            return Rec.of("cdName", s.s("name"), "appImag", img(c, s), "commemPrice", money(s.d("price")), "memberPrice", money(s.d("memberPrice")));
        });
        r.on("/openapi/V2/yun/product/getSkuListFromCommodityId", c -> {
            Rec s = c.data.byId("services", c.p("commodityId"));
            if (s == null) return Reply.fail("商品不存在");
            return map(s.list("skus"), k -> Rec.of("id", k.s("id"), "productNo", k.s("id"), "productName", k.s("name"), "price", money(k.d("price")),
                    "commodityNo", s.s("id"), "cdId", s.s("id"), "cdName", s.s("name"), "categoryName1", s.s("typeOneName"),
                    "categoryName2", s.s("typeTwoName"), "upState", "1", "upStateStr", "已上架", "stages", "1", "attr", k.s("name")));
        });
        r.on("/openapi/V2/yun/product/getCommodityListScan", c -> {
            List<Rec> all = services(c, c.p("keyword", ""), c.p("typeOne", ""), "", "");
            return Rec.of("count", String.valueOf(all.size()), "totalPage", totalPages(all.size(), c.pageSize()),
                    "list", map(page(all, c.pageNo(), c.pageSize()), s -> Rec.of("id", s.s("id"), "cdNo", s.s("id"), "cdName", s.s("name"),
                            "cdPrice", money(s.d("price")), "memberPrice", money(s.d("memberPrice")), "appImag", img(c, s), "pcImag", img(c, s),
                            "categoryId1", s.s("typeOne"), "categoryId2", s.s("typeTwo"), "categoryName1", s.s("typeOneName"),
                            "categoryName2", s.s("typeTwoName"), "salesCount", s.s("sales"), "skuCount", String.valueOf(s.list("skus").size()),
                            "upState", "1", "upStateStr", "已上架")));
        });

        // ---- combinations ----
        r.on("/openapi/V2/goods/combination/getGoodsCombInfo", c -> {
            Rec cb = combo(c, c.p("cdId"));
            return cb == null ? Reply.fail("组合商品不存在") : comboDetail(c, cb, c.user());
        });
        r.on("/openapi/V2/goods/combination/purchaseOrderAssociationList", c -> {
            Store.Account a = c.auth();
            // the paid lines of the combination's other commodities (those the one asked by cdId is bought with)
            Rec cb = combo(c, c.p("cdId", ""));
            List<String> others = new ArrayList<>();
            if (cb != null) for (Rec x : cb.list("items").subList(1, cb.list("items").size())) others.add(x.s("commodityId"));
            List<Object> out = new ArrayList<>();
            for (Rec o : c.store.ordersOf(a, "mall")) {
                if (!"1".equals(o.s("status"))) continue;
                for (Rec it : o.list("items")) {
                    if (!others.contains(it.s("cdId"))) continue;
                    List<Object> nums = new ArrayList<>();
                    nums.add(it.s("detailNum"));
                    out.add(Rec.of("orderNum", o.s("orderNo"), "cdName", it.s("cdName"), "productName", it.s("productName"),
                            "price", money(it.d("price")), "buyNum", it.i("buyNum"), "appImag", it.s("pic"), "pcImag", it.s("pic"),
                            "detailNumList", nums, "selected", false));
                }
            }
            return out;
        });
        r.on("/openapi/V2/goods/combination/otherOrderAssociationList", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            List<Object> out = new ArrayList<>();
            if (o != null && o.l("accountId") == a.id) {
                for (Rec it : o.list("items")) out.add(Rec.of("orderNum", o.s("orderNo"), "cdName", it.s("cdName"), "productName", it.s("productName"),
                        "serviceNo", it.s("detailNum"), "appImag", it.s("pic"), "pcImag", it.s("pic"), "selected", false));
            }
            return out;
        });

        // ---- cart ----
        r.on("/openapi/V2/goods/shoppingcart/add", c -> {
            List<Rec> cart = cart(c);
            Rec s = c.data.byId("services", c.p("cdId"));
            if (s == null) return Reply.fail("商品不存在");
            Rec sku = sku(s, c.p("productId"));
            if (sku == null) return Reply.fail("请选择规格");
            int n = Math.max(1, c.i("buyNum", 1));
            for (Rec it : cart) {
                if (it.s("cdId").equals(s.s("id")) && it.s("productId").equals(sku.s("id"))) {
                    it.put("buyNum", it.i("buyNum") + n);
                    return Reply.ok(null, "已加入购物车");
                }
            }
            cart.add(0, Rec.of("id", String.valueOf(c.store.newId()), "cdId", s.s("id"), "productId", sku.s("id"), "buyNum", n,
                    "categoryId1", c.p("categoryId1", s.s("typeOne")), "categoryId2", c.p("categoryId2", s.s("typeTwo")), "createTime", Store.now()));
            return Reply.ok(null, "已加入购物车");
        });
        r.on("/openapi/V2/goods/shoppingcart/getCount", c -> {
            int n = 0;
            for (Rec it : cart(c)) n += it.i("buyNum");
            return String.valueOf(n);
        });
        r.on("/openapi/V2/goods/shoppingcart/getList", c -> {
            Store.Account a = c.user();
            List<Object> list = new ArrayList<>();
            for (Rec it : cart(c)) {
                Rec s = c.data.byId("services", it.s("cdId"));
                Rec k = sku(s, it.s("productId"));
                list.add(Rec.of("id", it.s("id"), "cdId", s.s("id"), "cdName", s.s("name"), "productId", k.s("id"), "productName", k.s("name"),
                        "price", money(price(k, a)), "buyNum", it.i("buyNum"), "appImag", img(c, s), "createTime", it.s("createTime")));
            }
            return Rec.of("list", list);
        });
        r.on("/openapi/V2/goods/shoppingcart/deleteBatch", c -> {
            List<Rec> cart = cart(c);
            int n = 0;
            for (String id : c.p("ids", "").split(",")) n += cart.removeIf(it -> it.s("id").equals(id.trim())) ? 1 : 0;
            return Reply.ok(String.valueOf(n), "删除成功");
        });
        r.on("/openapi/V2/goods/shoppingcart/updateNotLoging", c -> {
            Store.Account a = c.auth();
            List<Rec> guest = c.store.guestCarts.remove(c.p("uniqueKey", ""));
            if (guest != null) a.cart.addAll(0, guest);
            return String.valueOf(a.cart.size());
        });

        // ---- orders and payment ----
        r.on("/openapi/V2/goods/order/getTax", c -> Rec.of("commem_tax", TAX_RATE, "member_tax", TAX_RATE, "renew_tax", TAX_RATE));
        r.on("/openapi/V2/goods/order/generateOrder", c -> placeOrder(c, "normal"));
        r.on("/openapi/V2/goods/order/batchGenerateOrder", c -> placeOrder(c, "batch"));
        r.on("/openapi/V2/goods/order/combGenerateOrder", c -> placeOrder(c, "comb"));
        r.on("/openapi/V2/goods/order/installmentOrder", c -> placeOrder(c, "installment"));
        r.on("/openapi/V2/goods/order/installmentBalanceOrder", c -> placeOrder(c, "balance"));
        r.on("/openapi/V2/open/yunorder/subOrder", c -> {
            Store.Account a = c.auth();
            if (empty(c.p("userName")) || empty(c.p("userPhone"))) return Reply.fail("请填写联系人和电话");
            List<Rec> items = new ArrayList<>();
            try {
                for (JsonElement el : JsonParser.parseString(c.p("orderDetails", "[]")).getAsJsonArray()) {
                    JsonObject j = el.getAsJsonObject();
                    Rec s = c.data.byId("services", j.has("commodityId") ? j.get("commodityId").getAsString() : "");
                    if (s == null) continue;
                    Rec k = s.list("skus").get(0);
                    items.add(item(c, s, k, 1, a));
                }
            } catch (RuntimeException e) {
                return Reply.fail("订单信息有误");
            }
            if (items.isEmpty()) return Reply.fail("请选择服务");
            Rec o = newOrder(c, a, items, "0", "");
            o.put("relationPeople", c.p("userName"));
            o.put("relationPhone", c.p("userPhone"));
            return Reply.ok(o.s("orderNo"), "订单已提交");
        });
        // 余额支付：校验支付密码与余额
        r.on("/openapi/V1/pay/vacancyPay", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (!"0".equals(o.s("status"))) return Reply.fail("订单已支付");
            // 5 = no pay password yet (the app then offers to set one); 3 wrong password; 4 balance too small
            if (a.payPassword == null) return Reply.fail(5, "请先设置支付密码");
            if (!a.payPassword.equals(c.p("payPassword", ""))) return Reply.fail(3, "支付密码错误");
            if (a.balance + 1e-9 < o.d("amount")) return Reply.fail(4, "余额不足");
            a.balance -= o.d("amount");
            a.bills.add(0, Rec.of("id", String.valueOf(c.store.newId()), "orderSn", o.s("orderNo"), "transType", "消费", "payMent", "余额",
                    "actualMoney", money(o.d("amount")), "rawMoney", money(o.d("amount")), "productName", o.s("subject", ""),
                    "createTime", Store.now(), "balance", money(a.balance)));
            o.put("payType", Payments.BALANCE);
            Payments.settle(c.store, o, "余额");
            return Reply.ok(o.s("orderNo"), "支付成功");
        });
        r.on("/openapi/V2/goods/order/list", c -> {
            Store.Account a = c.auth();
            String st = c.p("orderStatus", "");
            String no = c.p("orderNum", "");
            List<Rec> all = filter(c.store.ordersOf(a, "mall"), o -> (st.isEmpty() || st.equals(wireStatus(o)))
                    && (no.isEmpty() || o.s("orderNo").contains(no)));
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), o -> orderItem(c, a, o)));
        });
        r.on("/openapi/V2/goods/order/orderInfo", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            return o == null || o.l("accountId") != a.id ? Reply.fail("订单不存在") : orderDetail(c, a, o);
        });
        r.on("/openapi/V2/goods/order/delete", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (!"0".equals(o.s("status")) && !"3".equals(o.s("status"))) return Reply.fail("已支付的订单不能删除");
            c.store.orders.remove(o.s("orderNo"));
            return Reply.ok("", "删除成功");
        });
        r.on("/openapi/V2/open/activity/remittance/information", c -> Rec.of("bankName", "示例银行杭州分行", "bankAccount", "6222000012345678",
                "accountName", "示例知识产权服务有限公司"));
        r.on("/openapi/V2/goods/order/voucher/add", c -> vouchers(c, false));
        r.on("/openapi/V2/goods/order/voucher/update", c -> vouchers(c, true));
        r.on("/openapi/V2/goods/order/voucher/info", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            return o.list("vouchers");
        });
        r.on("/openapi/V1/order/refund/getInfoByOrderId", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderId"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (!"1".equals(o.s("status"))) return Reply.fail("该订单不能申请退款");
            return o.get("refund") == null ? Reply.ok(null, "可以申请退款") : Reply.fail("已申请退款");
        });
        r.on("/openapi/V1/order/refund/applyRefund", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if (!"1".equals(o.s("status"))) return Reply.fail("该订单不能申请退款");
            if (empty(c.p("reason"))) return Reply.fail("请填写退款原因");
            o.put("refund", Rec.of("detailNum", c.p("detailNum", ""), "reason", c.trim("reason"), "refundTime", Store.now(), "orderStatus", "退款审核中"));
            c.store.message(a, "4", "退款申请已提交", "订单" + o.s("orderNo") + "的退款申请已提交，等待审核。");
            return Reply.ok("", "退款申请已提交");
        });
        r.on("/openapi/V1/order/refund/selectRefundList", c -> {
            Store.Account a = c.auth();
            List<Object> list = new ArrayList<>();
            for (Rec o : c.store.ordersOf(a, "mall")) {
                Rec f = o.r("refund");
                if (f == null) continue;
                Rec it = o.list("items").get(0);
                list.add(Rec.of("id", o.s("orderNo"), "orderNum", o.s("orderNo"), "reason", f.s("reason"), "refundTime", f.s("refundTime"),
                        "cdName", it.s("cdName"), "productName", it.s("productName"), "price", money(it.d("price")), "buyNum", it.s("buyNum"),
                        "totalAccount", money(o.d("amount")), "pcImag", it.s("pic"), "appImag", it.s("pic"), "detailNum", f.s("detailNum"),
                        "orderStatus", "退款审核中", "orderStatusName", f.s("orderStatus"), "createTime", o.s("createTime"), "loginName", a.loginName));
            }
            return Rec.of("count", String.valueOf(list.size()), "pageNo", String.valueOf(c.pageNo()), "pageSize", String.valueOf(c.pageSize()),
                    "list", page(list, c.pageNo(), c.pageSize()));
        });
        r.on("/openapi/V2/goods/order/installment/last", c -> {
            Store.Account a = c.auth();
            List<Object> last = new ArrayList<>();
            double due = 0;
            for (Rec o : c.store.ordersOf(a, "mall")) {
                if (!o.b("installment") || !"1".equals(o.s("status")) || o.b("balancePaid")) continue;
                Rec it = o.list("items").get(0);
                due += o.d("balanceAmount");
                last.add(Rec.of("id", o.s("orderNo"), "loginName", a.loginName, "cdId", it.s("cdId"), "productId", it.s("productId"),
                        "cdName", it.s("cdName"), "productName", it.s("productName"), "amountPayable", money(o.d("balanceAmount")),
                        "period", "2", "allPeriod", "2", "insTotalAccount", money(o.d("amount") + o.d("balanceAmount")),
                        "balanceStatus", "0", "downPaymentDetailNum", it.s("detailNum"), "createTime", o.s("createTime")));
            }
            return Rec.of("installmentAmount", money(due), "lastList", last);
        });
        r.on("/openapi/V2/goods/order/installment/list", c -> {
            Store.Account a = c.auth();
            List<Object> pending = new ArrayList<>();
            List<Object> paid = new ArrayList<>();
            double due = 0;
            for (Rec o : c.store.ordersOf(a, "mall")) {
                if (!o.b("installment") || !"1".equals(o.s("status"))) continue;
                Rec it = o.list("items").get(0);
                Rec row = Rec.of("id", o.s("orderNo"), "cdName", it.s("cdName"), "productName", it.s("productName"),
                        "amountPayable", money(o.d("balanceAmount")), "period", "2", "allPeriod", "2", "createTime", o.s("createTime"),
                        "balanceStatus", o.b("balancePaid") ? "1" : "0", "downPaymentDetailNum", it.s("detailNum"));
                if (o.b("balancePaid")) paid.add(row);
                else {
                    pending.add(row);
                    due += o.d("balanceAmount");
                }
            }
            return Rec.of("installmentAmount", money(due), "pendingPay", pending, "paidList", paid);
        });
        r.on("/openapi/V2/goods/order/updateContCustInfo", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("conNo"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            o.put("custName", c.p("custName", ""));
            o.put("relationPeople", c.p("custContractsName", ""));
            o.put("relationPhone", c.p("custContractsMobile", ""));
            return Rec.of("accountList", new ArrayList<>());
        });

        // ---- balance, recharge, bank cards, pay password ----
        r.on("/openapi/V1/pay/get/accountInfo", c -> {
            Store.Account a = c.auth();
            double waiting = 0;
            for (Rec o : c.store.ordersOf(a, "recharge")) if ("0".equals(o.s("status"))) waiting += o.d("amount");
            return Rec.of("id", String.valueOf(a.id), "userLoginname", a.loginName, "nickName", a.nickName, "userPhone", a.phone,
                    "levelName", a.levelName, "endDate", a.endDate, "availableMoney", money(a.balance), "cashAvailableMoney", money(a.balance),
                    "cashUnavailableMoney", "0.00", "waitMoney", money(waiting), "payPassword", a.payPassword == null ? "0" : "1",
                    "userStatus", "1", "companyName", a.company, "createTime", a.createTime, "beginDate", a.createTime.substring(0, 10));
        });
        r.on("/openapi/V1/pay/recharge/create/new", c -> {
            Store.Account a = c.auth();
            double amount = c.d("investCount", 0);
            if (amount <= 0) return Reply.fail("请输入充值金额");
            String channel = c.p("payMent", Payments.ALIPAY);
            Rec o = Rec.of("orderNo", c.store.newNo("CZ"), "kind", "recharge", "accountId", a.id, "status", "0", "amount", amount,
                    "createTime", Store.now(), "subject", "账户充值");
            c.store.orders.put(o.s("orderNo"), o);
            Rec out = new Rec();
            if (Payments.WECHAT.equals(channel)) out.put("wxPay", Payments.wechat(o));
            else out.put("aliPay", Payments.alipay(o));
            return Reply.ok(out, o.s("orderNo"));
        });
        r.on("/openapi/V1/pay/get/trans", c -> {
            Store.Account a = c.auth();
            return Rec.of("count", String.valueOf(a.bills.size()), "list", page(a.bills, c.pageNo(), c.pageSize()));
        });
        r.on("/openapi/V1/order/synch/custAccountSerialList", c -> {
            Store.Account a = c.auth();
            return map(a.bills, b -> Rec.of("custId", String.valueOf(a.id), "custName", a.nickName, "resId", b.s("orderSn"),
                    "createTime", b.s("createTime"), "payType", b.s("transType"), "payTypeDesc", b.s("transType"),
                    "initialBalance", b.s("actualMoney"), "balance", b.s("balance"), "currency", "CNY", "currencyDesc", "人民币"));
        });
        r.on("/openapi/V1/quickPay/bankList", c -> {
            Store.Account a = c.auth();
            List<Rec> bound = filter(a.bankCards, b -> "1".equals(b.s("bindSucc")));
            return Rec.of("count", String.valueOf(bound.size()), "list", page(bound, c.pageNo(), c.pageSize()));
        });
        r.on("/openapi/V1/quickPay/bankCard", c -> {
            Store.Account a = c.auth();
            String card = c.trim("cardNo");
            if (!card.matches("^\\d{12,19}$")) return Rec.of("trxstatus", "3999", "errmsg", "银行卡号格式不正确");
            if (empty(c.p("acctName")) || empty(c.p("idNo"))) return Rec.of("trxstatus", "3999", "errmsg", "请填写持卡人信息");
            Rec b = Rec.of("id", String.valueOf(c.store.newId()), "cardNo", card, "acctName", c.trim("acctName"), "idNo", c.trim("idNo"),
                    "phone", c.trim("phone"), "acctType", c.p("acctType", "00"), "bankName", "储蓄卡", "bankCode", "",
                    "bindSucc", "0", "createTime", Store.now(), "loginName", a.loginName);
            a.bankCards.add(b);
            String thp = "THP" + b.s("id");
            b.put("thpinfo", thp);
            AccountRoutes.sendSms(c, c.trim("phone"), "绑定银行卡", true);
            return Rec.of("trxstatus", "1999", "errmsg", "短信验证码已发送", "bankId", b.s("id"), "thpinfo", thp);
        });
        r.on("/openapi/V1/quickPay/agreeConfirm", c -> {
            Store.Account a = c.auth();
            Rec b = AccountRoutes.findById(a.bankCards, c.p("bankId"));
            if (b == null || !b.s("thpinfo").equals(c.p("thpinfo", ""))) return Rec.of("trxstatus", "3999", "errmsg", "绑卡信息已失效");
            if (!c.store.checkSms(b.s("phone"), c.p("smscode", ""))) return Rec.of("trxstatus", "3999", "errmsg", "短信验证码错误");
            c.store.consumeSms(b.s("phone"));
            b.put("bindSucc", "1");
            b.put("agreeId", "AG" + b.s("id"));
            return Rec.of("trxstatus", "0000", "errmsg", "绑定成功");
        });
        r.on("/openapi/V1/balancePassword/getMobileCode", c -> {
            Store.Account a = c.auth();
            String phone = c.p("mobile", a.phone);
            if (!phone.equals(a.phone)) return Reply.fail("请使用账号绑定的手机号");
            Reply sent = AccountRoutes.sendSms(c, phone, "支付密码", true);
            // the app reads the outcome from data {code, message} (PhoneCodeBean)
            return ((Rec) sent.json).i("code") == 1 ? Reply.ok(Rec.of("code", "1", "message", "短信验证码发送成功"), "短信验证码发送成功") : sent;
        });
        r.on("/openapi/V1/balancePassword/update", c -> {
            Store.Account a = c.auth();
            // failures come back as data {code: -1 / -2 / -3, message}, which the app shows
            String pwd = c.p("payPassword", "");
            if (!pwd.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,14}$")) {
                return Reply.ok(Rec.of("code", "-1", "message", "支付密码为6-14位字母和数字组合"), "支付密码格式不正确");
            }
            String phone = c.p("phone", a.phone);
            if (!phone.equals(a.phone)) return Reply.ok(Rec.of("code", "-3", "message", "请使用账号绑定的手机号"), "手机号不一致");
            if (!c.store.checkSms(phone, c.p("code", ""))) {
                return Reply.ok(Rec.of("code", "-2", "message", "短信验证码错误或已过期"), "短信验证码错误");
            }
            c.store.consumeSms(phone);
            a.payPassword = pwd;
            return Reply.ok(Rec.of("code", "1", "message", "设置成功"), "设置成功");
        });

        // ---- member rights ----
        r.on("/openapi/V2/memberLevelRight/getMyMemberRight", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            if (a.levelCode > 0) for (Rec s : c.data.list("services")) {
                if (s.d("memberPrice") < s.d("price")) out.add(Rec.of("categoryName", s.s("name"), "describe", "会员价" + money(s.d("memberPrice")) + "元"));
            }
            return out;
        });
        r.on("/openapi/V2/memberLevelRight/getMemberRightFromDetail", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            if (a.levelCode <= 0) return out;
            long i = 1;
            for (Rec s : c.data.list("services")) {
                if (!empty(c.p("categoryName")) && !s.s("name").contains(c.p("categoryName")) && !s.s("typeOneName").contains(c.p("categoryName"))) continue;
                if (s.d("memberPrice") >= s.d("price")) continue;
                out.add(Rec.of("id", i++, "conId", s.s("id"), "levelName", a.levelName, "describe", s.s("name") + "会员价" + money(s.d("memberPrice")) + "元",
                        "count", 1, "expirTime", a.endDate));
            }
            return out;
        });

        // ---- contracts ----
        r.on("/openapi/V2/template/contract/order/get", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            String no = c.p("orderNum", "");
            // without an order: the contract template of the commodity being bought (certifType = its id)
            List<Rec> services = contractServices(c, a, no);
            if (empty(no)) {
                Rec bought = c.data.byId("services", c.p("certifType", ""));
                services = new ArrayList<>();
                if (bought != null) services.add(bought);
            }
            for (Rec s : services) {
                Rec k = contract(c, a, s, no);
                out.add(Rec.of("id", k.l("id"), "contractName", k.s("contractName"), "commodityId", s.s("id"), "commodityTypeId", s.s("typeOne"),
                        "commodityTypeName", s.s("typeOneName"), "checkResult", k.s("checkResult"), "relationContractId", k.l("id"),
                        "fileUrl", c.backend.url() + "/files/" + k.s("file"), "fileUrlNopact", c.backend.url() + "/files/" + k.s("file"),
                        "showPact", 1, "isModify", 1, "status", k.i("status")));
            }
            return out;
        });
        r.on("/openapi/V2/template/contract/info", c -> {
            Store.Account a = c.auth();
            Rec k = AccountRoutes.findById(a.contracts, c.p("contractId"));
            if (k == null) return Reply.fail("合同不存在");
            Rec s = c.data.byId("services", k.s("commodityId"));
            String partyA = a.subject == null ? a.nickName : a.subject.s("etpname");
            return Rec.of("contractStatus", k.i("status"),
                    "contractInfo", Rec.of("id", k.s("id"), "contractName", k.s("contractName"), "commodityId", s.s("id"),
                            "commodityTypeId", s.s("typeOne"), "commodityTypeName", s.s("typeOneName"), "fileUrl", c.backend.url() + "/files/" + k.s("file"),
                            "createTime", k.s("createTime"), "isMember", a.levelCode > 0 ? "1" : "0"),
                    "contractModify", k.r("modify") == null ? new Rec() : k.r("modify"),
                    "litigantInfo", Rec.of("partyA", partyA, "partyB", "示例知识产权服务有限公司", "contact1", a.nickName, "contactTel1", a.phone,
                            "contactEmail1", a.email, "bankName", c.p("bankName", ""), "bankAccount", c.p("accountNum", ""), "bankCompName", c.p("accountName", "")),
                    "invoiceInfo", Rec.of("invoiceAdd", c.p("address", ""), "invoiceBank", c.p("bankName", ""), "invoiceAcc", c.p("accountNum", "")));
        });
        Router.Handler saveContract = c -> {
            Store.Account a = c.auth();
            String id = c.p("contractId", c.p("id", ""));
            Rec k = AccountRoutes.findById(a.contracts, id);
            if (k == null) return Reply.fail("合同不存在");
            Rec m = new Rec();
            for (String key : c.params.keySet()) if (key.startsWith("modifiable")) m.put(key, c.params.get(key));
            // the order confirmation binds its new order to the contract here (orderNum + contractId)
            Rec o = c.store.order(c.p("orderNum", ""));
            if (o != null && o.l("accountId") == a.id) {
                o.put("contractId", k.s("id"));
                k.put("orderNo", o.s("orderNo"));
                return Reply.ok(k.s("id"), "合同已关联");
            }
            k.put("modify", m);
            k.put("status", 1);
            k.put("checkResult", "待审核");
            return Reply.ok(k.s("id"), "合同已提交");
        };
        r.on("/openapi/V2/contract/add", saveContract);
        r.on("/openapi/V2/contract/update", saveContract);
        r.on("/openapi/V2/contract/agree", c -> {
            Store.Account a = c.auth();
            Rec k = AccountRoutes.findById(a.contracts, c.p("contractId"));
            if (k == null) return Reply.fail("合同不存在");
            k.put("status", 2);
            k.put("checkResult", "已同意");
            return Reply.ok(k.s("id"), "已同意合同");
        });
        // 订单绑定合同
        r.on("/openapi/V2/template/contract/shopping/cart", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("orderNum"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            Rec k = AccountRoutes.findById(a.contracts, c.p("contractId"));
            // without a contract id: the contracts of the order's commodities are made now (生成合同)
            if (k == null && empty(c.p("contractId"))) {
                for (Rec s : contractServices(c, a, o.s("orderNo"))) {
                    Rec made = contract(c, a, s, o.s("orderNo"));
                    if (k == null) k = made;
                }
            }
            if (k == null) return Reply.fail("合同不存在");
            o.put("contractId", k.s("id"));
            k.put("orderNo", o.s("orderNo"));
            return Reply.ok(o.s("orderNo"), "合同已关联");
        });
        r.on("/ralationMyContract/queryMyContractList", c -> {
            Store.Account a = c.auth();
            return map(filter(a.contracts, k -> !empty(k.s("orderNo"))), k -> Rec.of("conno", k.s("id"), "orderNo", k.s("orderNo"),
                    "custName", a.subject == null ? a.nickName : a.subject.s("etpname"), "followUserName", consultant(a),
                    "followUserTel", CONSULTANT_TEL, "lineStatus", paidOrder(c, k.s("orderNo")) ? "1" : "0",
                    "flag", k.get("paper") == null ? "0" : "1"));
        });
        r.on("/ralationMyContract/saveContractRationAddress", c -> {
            Store.Account a = c.auth();
            Rec k = AccountRoutes.findById(a.contracts, c.p("conno"));
            if (k == null) return Reply.fail("合同不存在");
            Rec addr = AccountRoutes.findById(a.addresses, c.p("addressId"));
            if (addr == null) return Reply.fail("请选择收货地址");
            k.put("paper", Rec.of("companyName", c.p("companyName", ""), "address", addr, "time", Store.now()));
            return Reply.ok("", "纸质合同申请已提交");
        });

        // ---- service cases (one per paid order line) ----
        r.on("/user/center/ralationCase/list", c -> {
            Store.Account a = c.auth();
            return page(cases(c, a), c.pageNo(), c.pageSize());
        });
        r.on("/user/center/ralationCase/lineConnCaselist", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            for (Rec k : cases(c, a)) if (k.s("conno").equals(c.p("conno", ""))) out.add(schedule(k));
            return out;
        });
        r.on("/user/center/ralationCase/process", c -> {
            Store.Account a = c.auth();
            List<Rec> all = cases(c, a);
            all.addAll(RenewalRoutes.cases(c, a));
            for (Rec k : all) {
                if (k.s("billNo").equals(c.p("serviceNo", "")) || k.s("detailNum").equals(c.p("serviceNo", ""))) return schedule(k);
            }
            return Reply.fail("案件不存在");
        });

        // ---- application materials ----
        // 商标分类: code "0" the classes, a class ("9") its groups ("0901"), a group its items ("090101")
        r.on("/openapi/V1/order/synch/getCategory", c -> {
            String code = c.p("code", "0");
            List<Object> out = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            long id = 1;
            for (Rec t : c.data.list("trademarks")) {
                String cls = t.s("category");
                if (empty(code) || "0".equals(code)) {
                    if (seen.add(cls)) out.add(Rec.of("id", id++, "code", cls, "title", "第" + cls + "类 " + t.s("categoryName"),
                            "typeName", t.s("categoryName"), "typeCode", "TM", "parent", "", "parentCode", "0", "status", "1"));
                    continue;
                }
                for (Rec g : t.list("goods")) {
                    String group = g.s("code");
                    if (code.equals(cls) && seen.add(group)) {
                        out.add(Rec.of("id", id++, "code", group, "title", group + " " + g.s("name"), "typeName", "",
                                "typeCode", "TM", "parent", cls, "parentCode", cls, "status", "1"));
                    } else if (code.equals(group) && seen.add(group + "01")) {
                        out.add(Rec.of("id", id++, "code", group + "01", "title", g.s("name"), "typeName", "",
                                "typeCode", "TM", "parent", group, "parentCode", group, "status", "1"));
                    }
                }
            }
            return out;
        });
        r.on("/openapi/V1/order/synch/getDefaultByCode", c -> {
            List<Object> out = new ArrayList<>();
            for (Rec t : c.data.list("trademarks")) {
                if (!empty(c.p("code")) && !t.s("category").equals(c.p("code"))) continue;
                List<Object> items = map(t.list("goods"), g -> Rec.of("title", g.s("name"), "code", g.s("code"), "index", g.s("code"),
                        "firstTitle", t.s("categoryName"), "firstCode", t.s("category"),
                        "threeTitle", g.s("name"), "threeCode", g.s("code") + "01"));
                out.add(Rec.of("id", t.s("id"), "name", t.s("categoryName"), "type", "TM", "topCategroyCode", t.s("category"),
                        "topCategroyDesc", t.s("categoryName"), "categroyJsonData", items));
            }
            return out;
        });
        r.on("/openapi/V1/order/synch/subjectInfoDetail", c -> {
            Store.Account a = c.auth();
            Rec s = a.subject;
            return Rec.of("name", s == null ? "" : s.s("etpname"), "subjectCode", s == null ? "" : s.s("licensenumber", ""),
                    "address", s == null ? "" : s.s("address", ""), "accountName", s == null ? "" : s.s("etpname"), "bankName", "", "accountNum", "",
                    "accountCode", "", "byOwner", "1", "search", c.p("city", ""));
        });
        r.on("/openapi/V1/order/synch/getBrandDesc", c -> {
            String name = c.trim("brandName");
            if (name.isEmpty()) return Reply.fail("请输入商标名称");
            return Rec.of("trademarkDesc", "“" + name + "”为文字商标，由" + name.length() + "个汉字/字符组成，无特殊含义。");
        });
        r.on("/openapi/V1/order/synch/makeFileByConfirmInfo", c -> {
            c.auth();
            return Reply.file(Pdf.text("Application confirmation", "Brand: " + c.p("brandName", ""), "Applicant: " + c.p("applicatName", ""),
                    "Nationality: " + c.p("nationality", ""), "Address: " + c.p("linkAddress", "")), "application/pdf");
        });
        r.on("/openapi/V1/order/itemData/saveOrUpdate", c -> {
            Store.Account a = c.auth();
            Rec item;
            try {
                item = new Rec(new com.google.gson.Gson().<java.util.Map<String, Object>>fromJson(c.p("orderItem", "{}"),
                        new com.google.gson.reflect.TypeToken<java.util.Map<String, Object>>() { }.getType()));
            } catch (RuntimeException e) {
                return Reply.fail("资料格式有误");
            }
            String detailNum = item.s("detailNum", c.p("detailNum", ""));
            if (empty(detailNum)) return Reply.fail("缺少订单明细号");
            a.materials.removeIf(m -> m.s("detailNum").equals(detailNum) && m.s("itemType").equals(item.s("itemType", "")));
            a.materials.add(Rec.of("id", String.valueOf(c.store.newId()), "detailNum", detailNum, "orderNum", item.s("orderNum", ""),
                    "itemType", item.s("itemType", ""), "subType", c.i("subType", 0), "orderItem", c.p("orderItem"), "imgPath", item.s("imgPath", ""),
                    "createTime", Store.now(), "loginName", a.loginName));
            return Reply.ok(detailNum, "保存成功");
        });
        r.on("/openapi/V1/order/itemData/selectItemDataByDetailNum", c -> {
            Store.Account a = c.auth();
            for (Rec m : a.materials) {
                if (m.s("detailNum").equals(c.p("detailNum", "")) && (empty(c.p("itemType")) || m.s("itemType").equals(c.p("itemType")))) {
                    Rec out = m.pick("id", "createTime", "loginName", "orderNum", "subType", "orderItem", "imgPath", "itemType", "detailNum");
                    out.put("synOperData", Rec.of("brandImg", m.s("imgPath")));
                    return out;
                }
            }
            return Reply.fail("暂无资料");
        });
        Router.Handler sync = c -> {
            Store.Account a = c.auth();
            String raw = c.p("orderItem", "");
            if (empty(raw)) return Reply.fail("请填写资料");
            int n = 0;
            for (Rec o : c.store.ordersOf(a, "mall")) {
                for (Rec it : o.list("items")) {
                    if (raw.contains(it.s("detailNum"))) {
                        it.put("submitMaterial", "1");
                        n++;
                    }
                }
            }
            return n == 0 ? Reply.fail("未找到对应的订单") : Reply.ok("", "资料已提交");
        };
        r.on("/openapi/V1/order/synch/syncitem", sync);
        r.on("/openapi/V1/order/synch/item/annex", c -> {
            Store.Account a = c.auth();
            if (empty(c.p("imgPath"))) return Reply.fail("请上传图片");
            a.materials.add(Rec.of("id", String.valueOf(c.store.newId()), "detailNum", c.p("detailNum", ""), "orderNum", c.p("orderNum", ""),
                    "itemType", "annex", "imgPath", c.p("imgPath"), "orderItem", c.p("remark", ""), "createTime", Store.now(), "loginName", a.loginName));
            return Reply.ok("", "上传成功");
        });

        // ---- smart scan orders (contract codes) ----
        r.on("/openapi/V2/goods/order/scanOrderContract", c -> {
            Store.Account a = c.auth();
            Rec k = AccountRoutes.findById(a.contracts, c.p("conNo"));
            if (k == null) return Reply.fail("未识别到合同");
            return Rec.of("conNo", k.s("id"), "conId", k.s("id"), "conName", k.s("contractName"), "orderNum", k.s("orderNo", ""),
                    "loginName", a.loginName, "accountList", new ArrayList<>(), "contRecivables", new ArrayList<>());
        });
        r.on("/openapi/V2/goods/order/scanGenerateOrder", c -> placeOrder(c, "scan"));
        r.on("/openapi/V2/goods/order/scanList", c -> {
            Store.Account a = c.auth();
            List<Rec> all = filter(c.store.ordersOf(a, "mall"), o -> "scan".equals(o.s("source")));
            return Rec.of("count", String.valueOf(all.size()), "list", map(page(all, c.pageNo(), c.pageSize()), o -> Rec.of("id", o.s("orderNo"),
                    "orderNum", o.s("orderNo"), "conNo", o.s("contractId", ""), "status", o.s("status"), "createTime", o.s("createTime"),
                    "loginName", a.loginName, "goodsOrder", o.s("orderNo"))));
        });
        r.on("/openapi/V2/goods/order/scanInfo", c -> {
            Store.Account a = c.auth();
            Rec o = c.store.order(c.p("id"));
            if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
            return Rec.of("id", o.s("orderNo"), "orderNum", o.s("orderNo"), "status", o.s("status"), "createTime", o.s("createTime"),
                    "goodsOrder", orderDetail(c, a, o), "accountDataList", new ArrayList<>());
        });

        // ---- IP trading ----
        r.on("/openapi/V2/open/trading/intellectualTransaction", c -> trading(c, c.p("keyword", ""), c.p("type", "")));
        r.on("/openapi/V2/open/trading/getPageBrandByKeyWord", c -> trading(c, c.p("keyword", ""), c.p("type", "")));
        r.on("/openapi/V2/open/trading/brandSearch", c -> {
            List<Rec> all = filter(c.data.list("trademarks"), t -> t.b("forSale") && match(t, c.p("keyword", ""), "name", "applicant", "categoryName"));
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), t -> IpSearchRoutes.tradeBrand(c, t).with("price", money(t.d("price")))));
        });
        r.on("/openapi/V2/open/trading/industrialUpgrading", c -> {
            Store.Account a = c.auth();
            // the upgrading form sends: projectId = company, ownerName and phone = the need,
            // email = the contact phone, fileUrls = the contact person (the app checks them)
            if (empty(c.p("projectId"))) return Reply.fail("企业名称不能为空");
            a.consults.add(Rec.of("id", String.valueOf(c.store.newId()), "projectId", c.p("projectId", ""), "type", c.p("type", ""),
                    "ownerName", c.trim("ownerName"), "phone", c.trim("phone"), "email", c.p("email", ""), "content", c.p("content", ""),
                    "fileUrls", c.p("fileUrls", ""), "createTime", Store.now()));
            c.store.message(a, "3", "咨询已提交", "您的产业升级咨询已提交，顾问将尽快联系您。");
            return Reply.ok("", "提交成功");
        });
    }

    // ---- helpers ----

    /**
     * A mall order's status as the app reads it: "0" paid (也含已完成), "1" to pay, "3" refund
     * (the store keeps "0" unpaid, "1" paid, "2" completed, "3" refund).
     */
    /** lineStatus of a contract: "1" once its order is paid (the service cases run), else "0" (a paper copy may be asked for). */
    static boolean paidOrder(Call c, String orderNo) {
        Rec o = c.store.order(orderNo);
        return o != null && ("1".equals(o.s("status")) || "2".equals(o.s("status")));
    }

    /** Whether application materials were saved for an order line. */
    static boolean saved(Store.Account a, String detailNum) {
        for (Rec m : a.materials) if (m.s("detailNum").equals(detailNum)) return true;
        return false;
    }

    /** Offline payment state: "5" no voucher yet, else the first voucher's check status ("0" in review). */
    static String offlineStatus(Rec o) {
        return o.list("vouchers").isEmpty() ? "5" : o.list("vouchers").get(0).s("checkStatus");
    }

    static String wireStatus(Rec o) {
        switch (o.s("status")) {
            case "0": return "1";
            case "1":
            case "2": return "0";
            default: return o.s("status");
        }
    }

    static String img(Call c, Rec s) {
        return c.backend.url() + "/img/cd-" + s.s("id") + ".png";
    }

    static List<Rec> services(Call c, String keyword, String one, String two, String recommend) {
        return filter(c.data.list("services"), s -> match(s, keyword, "name", "desc", "typeOneName", "typeTwoName")
                && (empty(one) || one.equals(s.s("typeOne"))) && (empty(two) || two.equals(s.s("typeTwo")))
                && (empty(recommend) || recommend.equals(s.s("isRecommend"))));
    }

    static Rec sku(Rec s, String id) {
        if (s == null) return null;
        for (Rec k : s.list("skus")) if (k.s("id").equals(id)) return k;
        return empty(id) ? s.list("skus").get(0) : null;
    }

    /** Member price for members, else the normal price. */
    static double price(Rec priced, Store.Account a) {
        return a != null && a.levelCode > 0 && priced.d("memberPrice") > 0 ? priced.d("memberPrice") : priced.d("price");
    }

    private static List<Rec> cart(Call c) {
        Store.Account a = c.user();
        if (a != null) return a.cart;
        return c.store.guestCarts.computeIfAbsent(c.p("uniqueKey", ""), k -> new ArrayList<>());
    }

    private static Rec detail(Call c, Rec s, Store.Account a) {
        List<Object> products = new ArrayList<>();
        List<Object> commem = new ArrayList<>();
        List<Object> member = new ArrayList<>();
        boolean inst = s.d("price") >= 10000;
        for (Rec k : s.list("skus")) {
            products.add(Rec.of("id", k.l("id"), "productName", k.s("name"), "price", money(k.d("price"))));
            Rec option = Rec.of("id", k.l("id"), "commodityNo", s.s("id"), "productNo", k.s("id"), "commoditySpecifiNo", k.s("id"),
                    "productName", k.s("name"), "price", money(k.d("price")), "attr", k.s("name"), "stages", inst ? "2" : "1", "update", false);
            // 汇分期: half down, the rest in the second period
            if (inst) option.put("huiInstallment", Rec.of("id", k.l("id"), "downPaymentRatio", "0.5", "installmentRatio", "0.5", "installmentPeriod", 2));
            commem.add(option);
            member.add(Rec.of("id", k.l("id"), "commodityNo", s.s("id"), "productNo", k.s("id"), "commoditySpecifiNo", k.s("id"),
                    "productName", k.s("name"), "price", money(k.d("memberPrice")), "attr", k.s("name"), "stages", "1", "update", false));
        }
        List<Object> levels = new ArrayList<>();
        Rec memberService = c.data.byId("services", "2642");
        levels.add(Rec.of("id", memberService.s("id"), "levelName", memberService.s("memberLevelName"), "conId", s.s("id"),
                "count", "1", "price", money(s.d("memberPrice")), "describe", "会员价" + money(s.d("memberPrice")) + "元", "totalCount", "1",
                "aBoolean", false));
        List<Object> vip = new ArrayList<>();
        if (a != null && a.levelCode > 0) {
            vip.add(Rec.of("id", memberService.s("id"), "levelName", a.levelName, "conId", s.s("id"), "count", "1", "expirTime", a.endDate,
                    "price", money(s.d("memberPrice")), "describe", "会员价" + money(s.d("memberPrice")) + "元", "aBoolean", true));
        }
        return Rec.of("id", s.s("id"), "cdNo", s.s("id"), "cdName", s.s("name"), "categoryId1", s.s("typeOne"), "categoryId2", s.s("typeTwo"),
                "categoryName1", s.s("typeOneName"), "categoryName2", s.s("typeTwoName"), "cdPrice", money(s.d("price")),
                "appImag", img(c, s), "pcImag", img(c, s), "appDetail", s.s("desc"), "pcDetail", s.s("desc"), "salesCount", s.s("sales"),
                "skuCount", String.valueOf(s.list("skus").size()), "upState", "1", "upStateStr", "已上架", "isNew", "0", "isLimit", "0",
                "isForever", 1, "combType", combType(c, s), "productList", products, "commemProduct", commem, "memberProduct", member,
                "memberLevel", levels, "vipMemberLevel", vip, "isInstallment", inst ? 1 : 0, "installmentPeriod", inst ? 2 : 0,
                "downPaymentRatio", inst ? "0.5" : "", "installmentRatio", inst ? "0.5" : "");
    }

    /**
     * A combination by its own id or by its main commodity (its first item): the product page
     * of the main commodity offers the rest of the combination with it.
     */
    private static Rec combo(Call c, String id) {
        for (Rec cb : c.data.list("combinations")) if (cb.s("cdId").equals(id)) return cb;
        for (Rec cb : c.data.list("combinations")) if (cb.list("items").get(0).s("commodityId").equals(id)) return cb;
        return null;
    }

    /** combType of a commodity: 1 main item of a combination, 2 of a member-only one, 0 none. */
    private static int combType(Call c, Rec s) {
        Rec cb = combo(c, s.s("id"));
        return cb == null ? 0 : cb.b("memberOnly") ? 2 : 1;
    }

    private static Rec comboDetail(Call c, Rec cb, Store.Account a) {
        // cdInfo = the main commodity (first item), goodsList = the commodities offered with it
        List<Object> goods = new ArrayList<>();
        StringBuilder ids = new StringBuilder(), names = new StringBuilder();
        Rec info = null;
        for (Rec it : cb.list("items")) {
            Rec s = c.data.byId("services", it.s("commodityId"));
            Rec k = s.list("skus").get(0);
            ids.append(ids.length() == 0 ? "" : ",").append(s.s("id"));
            names.append(names.length() == 0 ? "" : ",").append(s.s("name"));
            if (info == null) info = cdInfo(c, s, k, it.i("num"));
            else goods.add(cdInfo(c, s, k, it.i("num")));
        }
        return Rec.of("id", cb.l("cdId"), "cdId", cb.l("cdId"), "name", cb.s("name"), "cdName", cb.s("name"), "combIds", ids.toString(),
                "combNames", names.toString(), "combType", cb.b("memberOnly") ? 2 : 1, "disable", 0, "createTime", 1672531200000L,
                "updateTime", 1672531200000L, "cdInfo", info, "goodsList", goods);
    }

    private static Rec cdInfo(Call c, Rec s, Rec k, int num) {
        List<Object> commem = new ArrayList<>();
        List<Object> member = new ArrayList<>();
        for (Rec t : s.list("skus")) {
            commem.add(Rec.of("id", t.s("id"), "commodityNo", s.s("id"), "productNo", t.s("id"), "productName", t.s("name"), "price", money(t.d("price")), "attr", t.s("name")));
            member.add(Rec.of("id", t.s("id"), "commodityNo", s.s("id"), "productNo", t.s("id"), "productName", t.s("name"), "price", money(t.d("memberPrice")), "attr", t.s("name")));
        }
        return Rec.of("id", s.l("id"), "cdNo", s.s("id"), "cdName", s.s("name"), "categoryId1", s.l("typeOne"), "categoryId2", s.l("typeTwo"),
                "categoryName1", s.s("typeOneName"), "appImag", img(c, s), "appDetail", s.s("desc"), "productName", k.s("name"),
                "price", money(k.d("price")), "pricehy", money(k.d("memberPrice")), "buyNum", num, "Idid", k.l("id"),
                "commemProduct", commem, "memberProduct", member, "upState", 1, "upStateStr", "已上架", "isCombintion", 0);
    }

    static Rec item(Call c, Rec s, Rec k, int num, Store.Account a) {
        double p = price(k, a);
        return Rec.of("cdId", s.s("id"), "cdNo", s.s("id"), "cdName", s.s("name"), "productId", k.s("id"), "productNo", k.s("id"),
                "productName", k.s("name"), "price", p, "buyNum", num, "pic", img(c, s), "cdType", s.s("typeOne"),
                "detailNum", "D" + c.store.newId(), "memberLevel", s.i("memberLevel"), "memberLevelName", s.s("memberLevelName", ""),
                "submitMaterial", "0");
    }

    static Rec newOrder(Call c, Store.Account a, List<Rec> items, String invoice, String source) {
        double price = 0;
        int num = 0;
        for (Rec it : items) {
            price += it.d("price") * it.i("buyNum");
            num += it.i("buyNum");
        }
        double tax = "1".equals(invoice) ? Math.round(price * TAX_RATE * 100) / 100.0 : 0;
        Rec o = Rec.of("orderNo", c.store.newNo("DD"), "kind", "mall", "accountId", a.id, "status", "0", "items", items, "price", price,
                "tax", tax, "amount", price + tax, "buyNum", num, "invoice", invoice, "source", source, "memLevel", a.levelName,
                "createTime", Store.now(), "subject", items.get(0).s("cdName"));
        c.store.orders.put(o.s("orderNo"), o);
        return o;
    }

    /** Order creation (or paying an existing order): the body JSON decides the goods and pay type. */
    private static Reply placeOrder(Call c, String how) {
        Store.Account a = c.auth();
        String payType = c.p("payType", Payments.WECHAT);
        Rec o;
        String existing = c.p("orderNum", "");
        if (!existing.isEmpty() && c.store.order(existing) != null) {
            o = c.store.order(existing);
            if (o.l("accountId") != a.id) return Reply.fail("订单不存在");
            if ("balance".equals(how)) {
                if (!o.b("installment") || !"1".equals(o.s("status")) || o.b("balancePaid")) return Reply.fail("没有待付的分期尾款");
                Rec tail = newOrder(c, a, copyItems(o), "0", "installment-balance");
                tail.put("price", o.d("balanceAmount"));
                tail.put("amount", o.d("balanceAmount"));
                tail.put("balanceOf", o.s("orderNo"));
                o = tail;
            } else if (!"0".equals(o.s("status"))) {
                return Reply.fail("订单已支付");
            }
        } else {
            List<Rec> items = new ArrayList<>();
            if ("installment".equals(how)) {
                Rec s = c.data.byId("services", c.p("cdNo"));
                Rec k = sku(s, c.p("productNo"));
                if (k == null) return Reply.fail("商品不存在");
                items.add(item(c, s, k, Math.max(1, c.i("buyNum", 1)), a));
            } else if ("comb".equals(how)) {
                JsonObject cart = firstCart(c);
                Rec cb = combo(c, cart == null ? c.p("cdId") : str(cart, "cdId"));
                if (cb == null) return Reply.fail("组合商品不存在");
                if (cb.b("memberOnly") && a.levelCode <= 0) return Reply.fail("会员权益不足，请购买会员");
                double comboPrice = price(cb, a);
                for (Rec it : cb.list("items")) {
                    Rec s = c.data.byId("services", it.s("commodityId"));
                    Rec line = item(c, s, s.list("skus").get(0), it.i("num"), a);
                    items.add(line);
                }
                double sum = 0;
                for (Rec it : items) sum += it.d("price") * it.i("buyNum");
                for (Rec it : items) it.put("price", Math.round(it.d("price") * comboPrice / sum * 100) / 100.0);
            } else {
                JsonArray arr = array(c.p("shoppingCartList", ""));
                if (arr == null || arr.size() == 0) return Reply.fail("请选择商品");
                for (JsonElement el : arr) {
                    JsonObject j = el.getAsJsonObject();
                    Rec s = c.data.byId("services", str(j, "cdId"));
                    Rec k = sku(s, str(j, "productId"));
                    if (k == null) return Reply.fail("商品不存在");
                    int n = 1;
                    try {
                        n = Math.max(1, Integer.parseInt(str(j, "buyNum")));
                    } catch (NumberFormatException e) {
                        n = 1;
                    }
                    items.add(item(c, s, k, n, a));
                }
            }
            o = newOrder(c, a, items, c.p("invoice", "0"), "scan".equals(how) ? "scan" : c.p("orderSource", ""));
            if ("installment".equals(how)) {
                // the down payment is half the unit price rounded to a yuan, times the quantity (as
                // the app shows it); the rest, tax included, is the second period
                double total = o.d("amount");
                Rec line = items.get(0);
                o.put("installment", true);
                o.put("amount", (double) ((int) (line.d("price") * 0.5 + 0.5) * line.i("buyNum")));
                o.put("balanceAmount", total - o.d("amount"));
            }
            if ("batch".equals(how)) {
                for (Rec it : items) a.cart.removeIf(x -> x.s("cdId").equals(it.s("cdId")) && x.s("productId").equals(it.s("productId")));
            }
        }
        o.put("payType", payType);
        Rec order = Rec.of("orderNum", o.s("orderNo"), "createTime", o.s("createTime"), "loginName", a.loginName, "invoice", o.s("invoice"),
                "buyNum", String.valueOf(o.i("buyNum")), "orderStatus", wireStatus(o), "payType", payType, "orderSource", o.s("source"),
                "memLevel", o.s("memLevel"), "deviceInfo", c.p("deviceInfo", ""), "totalAccount", money(o.d("amount")),
                "updateTime", Store.now(), "tax", o.d("tax"), "price", o.d("price"));
        Rec out = Rec.of("order", order);
        if (Payments.ALIPAY.equals(payType)) out.put("aliPay", Payments.alipay(o));
        if (Payments.WECHAT.equals(payType)) out.put("wxPay", Payments.wechat(o));
        return Reply.ok(out, "下单成功");
    }

    private static List<Rec> copyItems(Rec o) {
        List<Rec> out = new ArrayList<>();
        for (Rec it : o.list("items")) out.add(new Rec(it));
        return out;
    }

    private static JsonArray array(String s) {
        try {
            JsonElement el = JsonParser.parseString(s);
            return el.isJsonArray() ? el.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject firstCart(Call c) {
        JsonArray arr = array(c.p("shoppingCartList", ""));
        return arr == null || arr.size() == 0 ? null : arr.get(0).getAsJsonObject();
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    private static Reply vouchers(Call c, boolean replace) {
        Store.Account a = c.auth();
        JsonArray arr = array(c.p("vouchers", ""));
        if (arr == null && replace) {
            // a changed voucher comes as one object (with its id)
            try {
                arr = new JsonArray();
                arr.add(JsonParser.parseString(c.p("vouchers", "")).getAsJsonObject());
            } catch (RuntimeException e) {
                arr = null;
            }
        }
        if (arr == null || arr.size() == 0) return Reply.fail("请上传支付凭证");
        String orderNum = null;
        List<Rec> added = new ArrayList<>();
        for (JsonElement el : arr) {
            JsonObject j = el.getAsJsonObject();
            orderNum = str(j, "orderNum");
            added.add(Rec.of("id", String.valueOf(c.store.newId()), "orderNum", orderNum, "voucherImg", str(j, "voucherImg"),
                    "amount", str(j, "amount"), "payTime", str(j, "payTime"), "bankAccount", str(j, "bankAccount"),
                    "serialNumber", str(j, "serialNumber"), "checkStatus", "0", "checkResult", "待审核", "createTime", Store.now(),
                    "loginName", a.loginName));
        }
        Rec o = c.store.order(orderNum);
        if (o == null || o.l("accountId") != a.id) return Reply.fail("订单不存在");
        if (replace) o.list("vouchers").clear();
        o.list("vouchers").addAll(added);
        o.put("payType", Payments.OFFLINE);
        return Reply.ok("", "凭证已提交，等待审核");
    }

    private static Rec orderItem(Call c, Store.Account a, Rec o) {
        List<Object> details = new ArrayList<>();
        for (Rec it : o.list("items")) {
            details.add(Rec.of("orderNum", o.s("orderNo"), "cdNo", it.s("cdNo"), "cdName", it.s("cdName"), "productName", it.s("productName"),
                    "price", it.d("price"), "buyNum", it.s("buyNum"), "totalAccount", money(o.b("installment") ? o.d("amount") : it.d("price") * it.i("buyNum")),
                    "payType", o.s("payType", ""), "pcImag", it.s("pic"), "appImag", it.s("pic"), "cdType", it.i("cdType"),
                    "isInstallment", o.b("installment") ? "1" : "0", "period", o.b("installment") ? "2" : "",
                    "huiInstallment", o.b("installment") ? Rec.of("installmentPeriod", "2") : null));
        }
        List<Object> v = map(o.list("vouchers"), x -> Rec.of("checkStatus", x.s("checkStatus")));
        // the order's contractStatus follows its contract's status: 未签署 0, 待审核 3 (审批中), 已同意 1 (通过)
        Rec k = AccountRoutes.findById(a.contracts, o.s("contractId"));
        return Rec.of("id", o.s("orderNo"), "orderNum", o.s("orderNo"), "orderStatus", wireStatus(o), "totalAccount", o.d("amount"),
                "buyNum", o.i("buyNum"), "invoice", RenewalRoutes.invoiceFlag(a, o), "payType", o.s("payType", ""), "isInstallment", o.b("installment") ? "1" : "0",
                "createTime", BossPolicyNewsRoutes.date(o.s("createTime").substring(0, 10)), "cdNo", o.list("items").get(0).s("cdNo"),
                "contractStatus", k == null ? 0 : new int[] {0, 3, 1}[k.i("status")], "offlinePayStatus", offlineStatus(o),
                "perfected", a.subject == null ? "0" : "1", "memLevel", o.s("memLevel"), "invoicePath", RenewalRoutes.invoiceUrls(c, a.invoices.get(o.s("orderNo"))),
                "detailList", details, "vouchers", v);
    }

    private static Rec orderDetail(Call c, Store.Account a, Rec o) {
        Rec first = o.list("items").get(0);
        List<Object> details = new ArrayList<>();
        for (Rec it : o.list("items")) {
            details.add(Rec.of("id", it.s("detailNum"), "detailNum", it.s("detailNum"), "orderNum", o.s("orderNo"), "cdNo", it.s("cdNo"),
                    "cdName", it.s("cdName"), "productName", it.s("productName"), "productNo", it.s("productNo"), "price", it.d("price"),
                    "buyNum", it.s("buyNum"), "totalAccount", money(o.b("installment") ? o.d("amount") : it.d("price") * it.i("buyNum")),
                    "pcImag", it.s("pic"), "appImag", it.s("pic"), "huiInstallment", o.b("installment") ? Rec.of("installmentPeriod", "2") : null,
                    "cdType", it.s("cdType"), "orderStatus", wireStatus(o), "submitMaterial", it.s("submitMaterial"), "createTime", o.s("createTime"),
                    "loginName", a.loginName, "memLevel", o.s("memLevel"), "isInstallment", o.b("installment") ? "1" : "0",
                    "savedItem", saved(a, it.s("detailNum")) ? 1 : 0, "orderItemSync", "1".equals(it.s("submitMaterial")) ? 1 : -1,
                    "serviceNo", "S" + it.s("detailNum")));
        }
        return Rec.of("orderNum", o.s("orderNo"), "loginName", a.loginName, "orderStatus", wireStatus(o), "totalAccount", o.d("amount"),
                "price", money(o.d("price")), "tax", o.d("tax"), "payType", o.s("payType", ""), "invoice", RenewalRoutes.invoiceFlag(a, o),
                "createTime", o.s("createTime"), "updateTime", o.s("payTime", o.s("createTime")), "payTime", o.s("payTime", ""),
                "cdNo", first.s("cdNo"), "cdName", first.s("cdName"), "productName", first.s("productName"), "productNo", first.s("productNo"),
                "pcImag", first.s("pic"), "appImag", first.s("pic"), "buyNum", String.valueOf(o.i("buyNum")), "memLevel", o.s("memLevel"),
                "isInstallment", o.b("installment") ? "1" : "0", "relationPeople", o.s("relationPeople", a.nickName),
                "relationPhone", o.s("relationPhone", a.phone), "companyName", a.subject == null ? "" : a.subject.s("etpname"),
                "conId", o.s("contractId", ""), "conNo", o.s("contractId", ""), "offlinePayStatus", offlineStatus(o),
                "payAccount", "1".equals(o.s("status")) ? o.d("amount") : 0.0, "perfected", a.subject == null ? "0" : "1",
                "vouchers", map(o.list("vouchers"), x -> Rec.of("checkStatus", x.s("checkStatus"))), "detailList", details);
    }

    /** The services an order (or, without one, the account's unpaid orders) needs contracts for. */
    private static List<Rec> contractServices(Call c, Store.Account a, String orderNo) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : c.store.ordersOf(a, "mall")) {
            if (!empty(orderNo) && !o.s("orderNo").equals(orderNo)) continue;
            for (Rec it : o.list("items")) {
                Rec s = c.data.byId("services", it.s("cdId"));
                if (s != null && !out.contains(s)) out.add(s);
            }
        }
        return out;
    }

    private static Rec contract(Call c, Store.Account a, Rec s, String orderNo) {
        for (Rec k : a.contracts) if (k.s("commodityId").equals(s.s("id")) && k.s("orderNo", "").equals(nz(orderNo))) return k;
        String id = String.valueOf(c.store.newId());
        String file = "contract-" + id + ".pdf";
        c.store.uploads.put(file, Pdf.text("Service contract " + id, "Commodity " + s.s("id"), "Account " + a.id));
        Rec k = Rec.of("id", id, "commodityId", s.s("id"), "contractName", s.s("name") + "服务合同", "status", 0, "checkResult", "未签署",
                "file", file, "orderNo", nz(orderNo), "createTime", Store.now());
        a.contracts.add(k);
        Rec o = c.store.order(nz(orderNo));
        if (o != null && o.get("contractId") == null) o.put("contractId", id);
        return k;
    }

    private static List<Rec> cases(Call c, Store.Account a) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : c.store.ordersOf(a, "mall")) {
            if (!"1".equals(o.s("status")) && !"2".equals(o.s("status"))) continue;
            for (Rec it : o.list("items")) {
                String step = "1".equals(it.s("submitMaterial")) ? "材料审核" : "待提交材料";
                if ("2".equals(o.s("status"))) step = "已完成";
                out.add(Rec.of("id", it.s("detailNum"), "billId", it.s("detailNum"), "billNo", "S" + it.s("detailNum"), "orderNo", o.s("orderNo"),
                        "conid", o.s("contractId", ""), "conno", o.s("contractId", ""), "userId", String.valueOf(a.id), "userName", a.nickName,
                        "custName", a.subject == null ? "" : a.subject.s("etpname"),
                        "productName", it.s("productName") + " " + it.s("cdName"), "detailNum", it.s("detailNum"), "buyNum", it.s("buyNum"),
                        "price", it.d("price"), "pcImag", it.s("pic"), "appImag", it.s("pic"), "processName", step, "orderItemSync", 0,
                        "followUserName", consultant(a), "followUserTel", CONSULTANT_TEL, "billAgentName", "示例代理人",
                        "billFollowUser", consultant(a), "updateDate", o.s("payTime", o.s("createTime")), "createBy", a.loginName));
            }
        }
        return out;
    }

    private static Rec schedule(Rec k) {
        Rec s = new Rec(k);
        s.put("price", String.valueOf(k.d("price")));
        s.put("orderItemSync", "0");
        List<Object> steps = new ArrayList<>();
        steps.add(Rec.of("id", k.s("id") + "-1", "processName", "订单已支付", "processCode", "1", "processDesc", "服务已开始",
                "billId", k.s("billId"), "createTime", String.valueOf(RenewalRoutes.ms(k.s("updateDate")))));
        if (!"待提交材料".equals(k.s("processName"))) {
            steps.add(Rec.of("id", k.s("id") + "-2", "processName", k.s("processName"), "processCode", "2",
                    "processDesc", "已收到申请材料", "billId", k.s("billId"), "createTime", String.valueOf(RenewalRoutes.ms(k.s("updateDate")))));
        }
        s.put("progressJson", steps);
        return s;
    }

    private static Rec trading(Call c, String keyword, String type) {
        List<Object> brands = new ArrayList<>();
        List<Object> patents = new ArrayList<>();
        // the market's brand tab asks with type "2", its patent tab with "3"
        if (empty(type) || "1".equals(type) || "2".equals(type)) {
            for (Rec t : page(filter(c.data.list("trademarks"), t -> t.b("forSale") && match(t, keyword, "name", "applicant", "categoryName")), c.pageNo(), c.pageSize())) {
                brands.add(IpSearchRoutes.tradeBrand(c, t));
            }
        }
        if (empty(type) || "3".equals(type)) {
            for (Rec p : page(filter(c.data.list("patents"), p -> p.b("forSale") && match(p, keyword, "title", "applicant", "abstract")), c.pageNo(), c.pageSize())) {
                patents.add(Rec.of("id", p.s("id"), "patentNo", p.s("applyNo"), "patentNoNew", p.s("applyNo"), "patentName", p.s("title"),
                        "patentApplyName", p.s("applicant"), "patentDate", p.s("applyDate"), "patentOpenDate", p.s("pubDate"),
                        "patentOpen", p.s("pubNo"), "patentType", p.s("type"), "patentLegalStatus", p.s("lawStatus"),
                        "patentLegalStatusNew", p.s("lawStatus"), "description", p.s("abstract"), "mainCode", p.s("ipc"),
                        "createTime", p.s("applyDate"), "price", money(p.d("price"))));
            }
        }
        return Rec.of("recommendBrandpage", Rec.of("list", brands), "recommendPatentpage", Rec.of("list", patents));
    }
}
