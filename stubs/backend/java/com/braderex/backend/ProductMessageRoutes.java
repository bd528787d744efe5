/*
 * Stand-in for the app's backend (test source root): Huixuan products, company brand
 * homes and merchant settle-in, and messages.
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProductMessageRoutes extends Routes {

    @Override
    public void register(Router r) {
        // ---- products ----
        r.on("/openapi/V2/hx/goods/list", c -> {
            String keyword = c.p("keyword", "");
            String cat = c.p("categoryId", "");
            String ent = c.p("enterpriseId", "");
            List<String> shopIds = new ArrayList<>();
            for (String s : c.p("shopIds", "").split(",")) if (!s.trim().isEmpty()) shopIds.add(s.trim());
            List<Rec> all = filter(products(c), p -> p.i("status") == 1 && match(p, keyword, "name", "desc")
                    && inCategory(c, p, cat)
                    && (shopIds.isEmpty() || shopIds.contains(p.s("shopId")))
                    && (ent.isEmpty() || ent.equals(shop(c, p.s("shopId")).s("enterpriseId"))));
            String order = c.p("orderBy", "");
            if (order.contains("price")) all.sort((a, b) -> order.contains("desc") ? Double.compare(b.d("price"), a.d("price")) : Double.compare(a.d("price"), b.d("price")));
            else all.sort((a, b) -> b.s("createTime").compareTo(a.s("createTime")));
            return Rec.of("count", String.valueOf(all.size()), "list", map(page(all, c.pageNo(), c.pageSize()), p -> productItem(c, p)));
        });
        r.on("/openapi/V2/hx/goods/category/list", c -> {
            String parent = c.p("parentId", "0");
            String ent = c.p("enterpriseId", "");
            List<Object> out = new ArrayList<>();
            for (Rec cat : c.data.list("productCategories")) {
                if (!cat.s("parentId").equals(parent)) continue;
                boolean used = false;
                for (Rec p : products(c)) {
                    // the categories of the products the page lists (pageType as the manage list's type)
                    int type = c.i("pageType", 1);
                    if (type == 3 ? !WAITING.contains(p.i("status")) : p.i("status") != type) continue;
                    if (!ent.isEmpty() && !ent.equals(shop(c, p.s("shopId")).s("enterpriseId"))) continue;
                    used |= p.s("categoryId").equals(cat.s("id")) || parentOf(c, p.s("categoryId")).equals(cat.s("id"));
                }
                if (used) out.add(Rec.of("id", cat.l("id"), "categoryName", cat.s("name"), "parentId", cat.l("parentId"), "status", "1"));
            }
            return out;
        });
        r.on("/openapi/V2/hx/shop/list", c -> map(shops(c), s -> Rec.of("id", s.s("id"), "enterprise_name", c.data.company(s.s("enterpriseId")).s("name"))));
        r.on("/openapi/V2/hx/goods/detailForCustomer", c -> {
            Rec p = product(c, c.p("id"));
            if (p == null || p.i("status") != 1) return Reply.fail("商品不存在或已下架");
            Rec co = c.data.company(shop(c, p.s("shopId")).s("enterpriseId"));
            List<Object> qa = map(p.list("qa"), q -> Rec.of("questions", q.s("q"), "answers", q.s("a")));
            return Rec.of("enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "goodsName", p.s("name"), "goodsDescrip", p.s("desc"),
                    "appImag", img(c, p), "appDetail", img(c, p) + ";" + c.backend.url() + "/img/hx-" + p.s("id") + "-detail.png", "goodsAnswerList", qa);
        });

        // ---- my products as a merchant (type 1 on sale, 2 in review, 3 waiting) ----
        r.on("/openapi/V2/hx/goods/manage/list", c -> {
            Store.Account a = c.auth();
            Rec shop = myShop(c, a);
            if (shop == null) return Reply.fail("您还不是商家");
            // type 3 (waiting) holds saved (0), taken off (3) and refused (4) products; "status" narrows it
            int type = c.i("type", 1);
            String st = c.p("status", "");
            String keyword = c.p("keyword", "");
            String cat = c.p("categoryId", "");
            List<Rec> all = filter(products(c), p -> p.s("shopId").equals(shop.s("id"))
                    && (type == 3 ? WAITING.contains(p.i("status")) : p.i("status") == type) && (st.isEmpty() || st.equals(p.s("status")))
                    && match(p, keyword, "name") && inCategory(c, p, cat));
            String order = c.p("orderBy", "");
            Comparator<Rec> byTime = Comparator.comparing(p -> p.s("changeTime", p.s("createTime")));
            if (!order.isEmpty()) all.sort(order.endsWith("desc") ? byTime.reversed() : byTime);
            return Rec.of("count", String.valueOf(all.size()), "list", map(page(all, c.pageNo(), c.pageSize()), p -> {
                Rec cat2 = c.data.byId("productCategories", p.s("categoryId"));
                Rec cat1 = c.data.byId("productCategories", parentOf(c, p.s("categoryId")));
                long t = BossPolicyNewsRoutes.date(p.s("createTime").substring(0, 10));
                long changed = p.containsKey("changeTime") ? RenewalRoutes.ms(p.s("changeTime")) : t;
                return Rec.of("id", p.s("id"), "shopId", p.l("shopId"), "goodsName", p.s("name"), "goodsCode", "HX" + p.s("id"),
                        "goodsPrice", money(p.d("price")), "appImag", img(c, p), "categoryOneName", cat1 == null ? "" : cat1.s("name"),
                        "categoryTwoName", cat2 == null ? "" : cat2.s("name"), "status", p.i("status"), "createTime", t, "updateTime", changed,
                        "publishTime", changed, "shelvesTime", t);
            }));
        });
        r.on("/openapi/V2/hx/goods/offShelves", c -> changeStatus(c, java.util.Collections.singletonList(1), 3, "已下架"));
        r.on("/openapi/V2/hx/goods/publish", c -> changeStatus(c, WAITING, 2, "已提交审核"));
        r.on("/openapi/V2/hx/goods/delete", c -> {
            Store.Account a = c.auth();
            Rec p = ownProduct(c, a, c.p("id"));
            if (p == null) return Reply.fail("商品不存在");
            if (p.i("status") == 1) return Reply.fail("在售商品请先下架");
            p.put("status", -1);
            return Reply.ok(null, "已删除");
        });

        // ---- brand homes and settle-in ----
        r.on("/open/v2/hx/merchant/get", c -> {
            Store.Account a = c.user();
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec m = c.store.merchants.get(co.s("id"));
            boolean boundElsewhere = false;
            if (a != null) for (Rec x : c.store.merchants.values()) boundElsewhere |= x.l("accountId") == a.id && !x.s("enterpriseId").equals(co.s("id"));
            // the app's brand-home states: 1 in review, 2 certified, 3 not settled, 4 disabled
            int status;
            int owner = m != null && a != null && m.l("accountId") == a.id ? 1 : 0;
            Rec shop = shopOf(c, co.s("id"));
            if (m != null) {
                status = m.i("status") == 1 ? 2 : 1;
            } else if (shop != null && !"false".equals(shop.s("settled"))) {
                status = 2;
            } else {
                status = 3;
            }
            return Rec.of("status", status, "owner", owner, "bind", boundElsewhere);
        });
        r.on("/open/v2/hx/merchant/save", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId", c.p("enterpriseName")));
            if (co == null) return Reply.fail("未找到该企业");
            for (Rec x : c.store.merchants.values()) {
                if (x.l("accountId") == a.id && !x.s("enterpriseId").equals(co.s("id"))) return Reply.fail("已绑定其他企业");
                if (x.s("enterpriseId").equals(co.s("id")) && x.l("accountId") != a.id) return Reply.fail("该企业已入驻");
            }
            if (empty(c.p("contactNumber")) || empty(c.p("businessLicense"))) return Reply.fail("请填写联系电话并上传营业执照");
            boolean certified = false;
            for (Rec cl : a.claims) certified |= cl.s("enterpriseId").equals(co.s("id")) && cl.i("status") == 1;
            Rec m = Rec.of("enterpriseId", co.s("id"), "accountId", a.id, "contactNumber", c.trim("contactNumber"),
                    "businessLicense", c.p("businessLicense"), "identityCardFront", c.p("identityCardFront", ""),
                    "identityCardBack", c.p("identityCardBack", ""), "status", certified ? 1 : 0, "createTime", System.currentTimeMillis());
            c.store.merchants.put(co.s("id"), m);
            if (certified && shopOf(c, co.s("id")) == null) {
                c.store.runtimeShops.add(Rec.of("id", String.valueOf(100 + c.store.runtimeShops.size() + c.data.list("shops").size()),
                        "name", co.s("shortName") + "店", "enterpriseId", co.s("id"), "logo", ""));
            }
            c.store.message(a, "3", "入驻申请", certified ? co.s("name") + "已入驻汇选。" : "入驻申请已提交，完成企业认证后即可开通。");
            return Reply.ok("", certified ? "入驻成功" : "入驻申请已提交，请先完成企业认证");
        });
        r.on("/open/v2/hx/merchant/myAuthEnt", c -> {
            Store.Account a = c.auth();
            List<Object> ok = new ArrayList<>(), pending = new ArrayList<>();
            for (Rec cl : a.claims) (cl.i("status") == 1 ? ok : pending).add(SafeboxCardRoutes.claimItem(c, a, cl));
            return Rec.of("claimList", ok, "notVerifyList", pending, "denyList", new ArrayList<>(), "forbiddenList", new ArrayList<>());
        });
        r.on("/open/v2/hx/shop/get", c -> {
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec s = shopOf(c, co.s("id"));
            if (s == null) return Reply.fail("商家未提交入驻资料");
            int views = c.store.pageviews.merge("shop:" + s.s("id"), 1, Integer::sum);
            Rec m = c.store.merchants.get(co.s("id"));
            return Rec.of("id", s.l("id"), "enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "enterpriseLogo", "",
                    "servicePhone", co.s("phone"), "email", co.s("email"), "address", co.s("address"), "website", co.s("website"),
                    "owner", m == null ? "" : String.valueOf(m.l("accountId")), "status", 1, "offLine", 0, "pageViews", String.valueOf(views),
                    "createTime", BossPolicyNewsRoutes.date(co.s("regDate")), "updateTime", System.currentTimeMillis(), "delFlag", 0);
        });
        r.on("/open/v2/hxBrandHome/page", c -> {
            Rec co = c.data.companyByKey(c.p("companyId"));
            if (co == null) return Reply.fail("未找到该企业");
            List<Rec> all = "HONOR".equals(c.p("articleType")) ? honors(c, co) : notices(c, co);
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), x -> x.pick("id", "url", "title", "createTime")));
        });
        r.on("/open/v2/hxBrandHome/page1", c -> {
            Rec co = c.data.companyByKey(c.p("companyId"));
            if (co == null) return Reply.fail("未找到该企业");
            List<Rec> n = notices(c, co);
            List<Rec> h = honors(c, co);
            return Rec.of("INFO", Rec.of("content", co.s("name") + "成立于" + co.s("regDate") + "，主营" + co.s("scope")),
                    "NOTICE", Rec.of("count", n.size(), "list", map(page(n, c.pageNo(), c.pageSize()), x -> x.pick("id", "title", "createTime", "url"))),
                    "HONOR", Rec.of("count", h.size(), "list", map(page(h, c.pageNo(), c.pageSize()), x -> x.pick("url", "title"))));
        });
        r.on("/open/v2/hxBrandHome/selectOne", c -> {
            for (Rec co : c.data.companies()) {
                for (Rec x : notices(c, co)) if (x.s("id").equals(c.p("id"))) return x;
            }
            return Reply.fail("内容不存在");
        });

        // ---- messages ----
        r.on("/openapi/V2/user/message/type", c -> {
            Store.Account a = c.auth();
            String type = msgType(c.p("msgType", ""));
            List<Rec> all = filter(a.messages, m -> type.isEmpty() || type.equals(m.s("msgType")));
            // on the wire isRead "1" marks an unread message, and msgType is the category title
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), m -> Rec.of("id", m.s("id"), "isRead", m.i("isRead") == 0 ? "1" : "0",
                    "msgType", MSG_TITLES[Math.min(4, m.i("msgType"))], "sendDate", m.s("createTime"), "messageContent", m.s("title") + "：" + m.s("content"))));
        });
        r.on("/openapi/V2/user/message/{id}", c -> {
            Store.Account a = c.auth();
            Rec m = AccountRoutes.findById(a.messages, c.p("id"));
            if (m == null) return Reply.fail("消息不存在");
            m.put("isRead", 1);
            return Rec.of("messageContent", m.s("title") + "：" + m.s("content"));
        });
        r.on("/openapi/V2/user/message/noread/list", c -> {
            Store.Account a = c.auth();
            int[] n = new int[5];
            for (Rec m : a.messages) if (m.i("isRead") == 0) n[Math.min(4, m.i("msgType"))]++;
            return Rec.of("trusteeInfoCount", n[1], "monitorInfoCount", n[2], "systemInfoCount", n[3], "orderInfoCount", n[4]);
        });
        r.on("/openapi/V2/user/message/noRead/count", c -> {
            Store.Account a = c.auth();
            int n = 0;
            for (Rec m : a.messages) if (m.i("isRead") == 0) n++;
            return Reply.bare(Rec.of("code", 1, "message", "成功", "data", n));
        });
        Router.Handler readAll = c -> {
            Store.Account a = c.auth();
            String type = msgType(c.p("msgType", ""));
            int n = 0;
            for (Rec m : a.messages) {
                if ((type.isEmpty() || type.equals(m.s("msgType"))) && m.i("isRead") == 0) {
                    m.put("isRead", 1);
                    n++;
                }
            }
            return Reply.bare(Rec.of("data", true, "message", "已将" + n + "条消息标为已读"));
        };
        r.on("/openapi/V2/user/message/status/updateAllIsread/get", readAll);
        r.on("/openapi/V2/user/message/status/updateAllIsread", readAll);
        r.on("/openapi/V2/user/message/deleteMesage/get", c -> {
            Store.Account a = c.auth();
            int n = 0;
            for (String id : c.p("messageDetailIds", "").split(",")) {
                final String key = id.trim();
                n += a.messages.removeIf(m -> m.s("id").equals(key)) ? 1 : 0;
            }
            return n == 0 ? Reply.fail("请选择要删除的消息") : Reply.ok(null, "已删除" + n + "条消息");
        });
        r.on("/openapi/V2/user/message/deleteAllMyMesage/get", c -> {
            Store.Account a = c.auth();
            int n = a.messages.size();
            a.messages.clear();
            return Reply.ok(null, "已删除" + n + "条消息");
        });
    }

    private static final List<Integer> WAITING = java.util.Arrays.asList(0, 3, 4);
    private static final String[] MSG_TITLES = {"系统消息", "托管消息", "监控消息", "系统消息", "订单消息"};

    /** msgType as the app sends it (a code or the list title) to the stored code. */
    static String msgType(String t) {
        if (t.contains("托管")) return "1";
        if (t.contains("监控")) return "2";
        if (t.contains("系统")) return "3";
        if (t.contains("订单")) return "4";
        return t.replaceAll("\\D", "");
    }

    private static String img(Call c, Rec p) {
        return c.backend.url() + "/img/hx-" + p.s("id") + ".png";
    }

    private static List<Rec> shops(Call c) {
        List<Rec> all = new ArrayList<>(c.data.list("shops"));
        all.addAll(c.store.runtimeShops);
        return all;
    }

    static Rec shop(Call c, String id) {
        for (Rec s : shops(c)) if (s.s("id").equals(id)) return s;
        return new Rec();
    }

    static Rec shopOf(Call c, String enterpriseId) {
        for (Rec s : shops(c)) if (s.s("enterpriseId").equals(enterpriseId)) return s;
        return null;
    }

    private static Rec myShop(Call c, Store.Account a) {
        for (Rec m : c.store.merchants.values()) {
            if (m.l("accountId") == a.id && m.i("status") == 1) return shopOf(c, m.s("enterpriseId"));
        }
        return null;
    }

    /** The products with their current state (status changes kept in the store; -1 deleted). */
    private static List<Rec> products(Call c) {
        List<Rec> out = new ArrayList<>();
        for (Rec p : c.data.list("hxProducts")) {
            Rec st = c.store.productState.get(p.s("id"));
            Rec x = st == null ? p : st;
            if (x.i("status") >= 0) out.add(x);
        }
        return out;
    }

    private static Rec product(Call c, String id) {
        for (Rec p : products(c)) if (p.s("id").equals(id)) return p;
        return null;
    }

    private static Rec ownProduct(Call c, Store.Account a, String id) {
        Rec shop = myShop(c, a);
        Rec p = product(c, id);
        if (shop == null || p == null || !p.s("shopId").equals(shop.s("id"))) return null;
        Rec st = c.store.productState.get(p.s("id"));
        if (st == null) {
            st = new Rec(p);
            c.store.productState.put(p.s("id"), st);
        }
        return st;
    }

    private static Reply changeStatus(Call c, List<Integer> from, int to, String done) {
        Store.Account a = c.auth();
        Rec p = ownProduct(c, a, c.p("id"));
        if (p == null) return Reply.fail("商品不存在");
        if (!from.contains(p.i("status"))) return Reply.fail("商品状态不允许该操作");
        p.put("status", to);
        p.put("changeTime", Store.now());
        return Reply.ok(null, done);
    }

    /** The first-level category "categoryId" and the chosen second-level ones ("categoryName": ids joined by commas). */
    private static boolean inCategory(Call c, Rec p, String cat) {
        String subs = c.p("categoryName", "");
        if (!subs.isEmpty()) return java.util.Arrays.asList(subs.split(",")).contains(p.s("categoryId"));
        return cat.isEmpty() || cat.equals(p.s("categoryId")) || cat.equals(parentOf(c, p.s("categoryId")));
    }

    private static String parentOf(Call c, String categoryId) {
        Rec cat = c.data.byId("productCategories", categoryId);
        return cat == null ? "" : cat.s("parentId");
    }

    private static Rec productItem(Call c, Rec p) {
        Rec co = c.data.company(shop(c, p.s("shopId")).s("enterpriseId"));
        long t = BossPolicyNewsRoutes.date(p.s("createTime").substring(0, 10));
        return Rec.of("id", p.s("id"), "goodsName", p.s("name"), "goodsCode", "HX" + p.s("id"), "goodsPrice", money(p.d("price")),
                "appImag", img(c, p), "enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "enterpriseLogo", "",
                "createTime", t, "updateTime", t);
    }

    private static List<Rec> notices(Call c, Rec co) {
        List<Rec> out = new ArrayList<>();
        for (Rec n : c.data.ofCompany("news", co.s("id"))) {
            out.add(Rec.of("id", n.s("id"), "title", n.s("title"), "createTime", n.s("publishTime").substring(0, 10),
                    "url", c.backend.url() + "/img/news-" + n.s("id") + ".png", "content", n.s("content")));
        }
        return out;
    }

    private static List<Rec> honors(Call c, Rec co) {
        List<Rec> out = new ArrayList<>();
        for (Rec q : co.list("qualifications")) {
            out.add(Rec.of("title", q.s("type"), "createTime", q.s("issueDate"), "url", c.backend.url() + "/img/honor-" + q.s("certNo") + ".png"));
        }
        return out;
    }
}
