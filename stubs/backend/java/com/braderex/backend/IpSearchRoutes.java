/*
 * Stand-in for the app's backend (test source root): IP search: trademarks with their
 * details and registration-risk analysis, patents with details, full text PDF, value report and
 * fee information, copyrights (works and software) and domain names. All from the data file.
 */
package com.braderex.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IpSearchRoutes extends Routes {

    static final Map<String, Field> BRAND_FIELDS = new HashMap<>();
    static final Map<String, Field> PATENT_FIELDS = new HashMap<>();
    static final Map<String, Field> DOMAIN_FIELDS = new HashMap<>();

    static {
        BRAND_FIELDS.put("intCls", t -> t.s("category"));
        BRAND_FIELDS.put("flowStatus", t -> t.s("status"));
        BRAND_FIELDS.put("applicantCN", t -> t.s("applicant"));
        BRAND_FIELDS.put("applyYear", t -> CompanyRoutes.year(t.s("applyDate")));
        PATENT_FIELDS.put("patentType", p -> p.s("type"));
        PATENT_FIELDS.put("legalStatus", p -> p.s("lawStatus"));
        PATENT_FIELDS.put("applyYear", p -> CompanyRoutes.year(p.s("applyDate")));
        PATENT_FIELDS.put("applicant_province", p -> p.s("province"));
        PATENT_FIELDS.put("applicant_city", p -> p.s("city"));
        PATENT_FIELDS.put("applicant", p -> p.s("applicant"));
        DOMAIN_FIELDS.put("type", d -> d.s("type"));
        DOMAIN_FIELDS.put("status", d -> d.s("status"));
        DOMAIN_FIELDS.put("suffix", d -> d.s("domain").substring(d.s("domain").lastIndexOf('.') + 1));
    }

    @Override
    public void register(Router r) {
        // ---- trademarks ----
        r.on("/openapi/V2/open/brand/findBrandPage", c -> {
            List<Rec> all = brands(c, c.p("keyword", ""), c.json("conditions"));
            Store.Account a = c.user();
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), t -> brandInfo(c, t, a)));
        });
        r.on("/openapi/V2/open/brand/brandGroupsBy", c -> {
            List<Rec> all = brands(c, c.p("keyword", ""), new JsonObject());
            List<Object> out = new ArrayList<>();
            out.add(drawer("intCls", "国际分类", all, BRAND_FIELDS.get("intCls")));
            out.add(drawer("flowStatus", "商标状态", all, BRAND_FIELDS.get("flowStatus")));
            out.add(drawer("applyYear", "申请年份", all, BRAND_FIELDS.get("applyYear")));
            out.add(drawer("applicantCN", "申请人", all, BRAND_FIELDS.get("applicantCN")));
            return out;
        });
        r.on("/openapi/V2/open/brand/riskBrandList", c -> risk(c, c.p("keyword", "").trim(), c.p("riskLevel", "")));
        r.on("/openapi/V2/open/brand/riskDetailList", c -> {
            String k = c.p("keyword", "").trim();
            String cls = c.p("category", "");
            List<Rec> all = filter(c.data.list("trademarks"), t -> t.s("category").equals(cls) && similar(t.s("name"), k) > 0);
            return Rec.of("count", String.valueOf(all.size()), "list", map(page(all, c.pageNo(), c.pageSize()), t -> Rec.of("id", t.s("id"),
                    "brandName", t.s("name"), "regCode", t.s("regNo"), "applicantCN", t.s("applicant"), "applyDate", t.s("applyDate"),
                    "intCls", t.s("category"), "imgUrl", image(c, t), "flowStatus", t.s("status"), "similarPercent", similar(t.s("name"), k) + "%")));
        });
        r.on("/openapi/V2/open/brand/getBrandById", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            if (t == null) return Reply.fail("商标不存在");
            Rec out = brandById(c, t, c.user());
            out.put("brandImages", new ArrayList<>());
            return out;
        });
        r.on("/openapi/V2/open/brand/getBrandAllDetails", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            if (t == null) return Reply.fail("商标不存在");
            List<Rec> approx = approx(c, t);
            return Rec.of("BrandById", brandById(c, t, c.user()),
                    "BrandFlowStatusList", map(t.list("flows"), f -> Rec.of("date", f.s("date"), "status", f.s("status"))),
                    "BrandPublicationList", map(t.list("publications"), p -> Rec.of("date", p.s("date"), "code", p.s("code"), "desc", p.s("desc"))),
                    "BrandServiceList", map(t.list("goods"), g -> Rec.of("code", g.s("code"), "name", g.s("name"))),
                    "BrandApproxList", Rec.of("pageNo", "1", "pageSize", "10", "count", String.valueOf(approx.size()),
                            "list", map(approx, x -> Rec.of("id", x.s("id"), "brandName", x.s("name"), "applyCode", x.s("regNo"),
                                    "applyDate", x.s("applyDate"), "regDate", x.s("regDate"), "intCls", x.s("category"), "applicantCN", x.s("applicant"),
                                    "imgurl", image(c, x), "flowStatus", x.s("status"), "approxRate", similar(x.s("name"), t.s("name")) + "%",
                                    "agent", x.s("agent")))));
        });
        r.on("/openapi/V2/open/brand/getBrandFlowStatusList", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            return t == null ? Reply.fail("商标不存在") : map(t.list("flows"), f -> Rec.of("date", f.s("date"), "status", f.s("status")));
        });
        r.on("/openapi/V2/open/brand/getBrandPublicationList", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            return t == null ? Reply.fail("商标不存在") : map(t.list("publications"), p -> Rec.of("date", p.s("date"), "code", p.l("code"), "desc", p.s("desc")));
        });
        r.on("/openapi/V2/open/brand/getBrandServiceList", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            return t == null ? Reply.fail("商标不存在") : map(t.list("goods"), g -> Rec.of("code", g.s("code"), "name", g.s("name")));
        });
        r.on("/openapi/V2/open/brand/getBrandApproxList", c -> {
            Rec t = c.data.byId("trademarks", c.p("brandId"));
            if (t == null) return Reply.fail("商标不存在");
            List<Rec> all = approx(c, t);
            return Rec.of("pageNo", c.pageNo(), "pageSize", c.pageSize(), "count", all.size(), "totalPage", totalPages(all.size(), c.pageSize()),
                    "firstResult", (c.pageNo() - 1) * c.pageSize(), "maxResults", c.pageSize(),
                    "list", map(page(all, c.pageNo(), c.pageSize()), x -> Rec.of("id", x.s("id"), "applyCode", x.s("regNo"),
                            "brandName", x.s("name"), "applyDate", x.s("applyDate"), "approxRate", similar(x.s("name"), t.s("name")) + "%")));
        });

        // ---- patents ----
        r.on("/openapi/V2/open/patent/findPatentPage", c -> patentPage(c, patents(c, c.p("keyword", ""), c.json("conditions"), c.p("orderBy", "")), c.user()));
        r.on("/openapi/V2/open/patent/findConditionGroup", c -> {
            List<Rec> all = patents(c, c.p("keyword", ""), new JsonObject(), "");
            List<Object> out = new ArrayList<>();
            out.add(group("patentType", "专利类型", all, PATENT_FIELDS.get("patentType")));
            out.add(group("legalStatus", "法律状态", all, PATENT_FIELDS.get("legalStatus")));
            out.add(group("applyYear", "申请年份", all, PATENT_FIELDS.get("applyYear")));
            out.add(group("applicant", "申请人", all, PATENT_FIELDS.get("applicant")));
            return out;
        });
        r.on("/openapi/V2/open/patent/findCityConditionGroup", c -> {
            List<Rec> all = patents(c, c.p("keyword", ""), new JsonObject(), "");
            JsonObject parent = c.json("conditions");
            List<Object> out = new ArrayList<>();
            // the app asks for the cities of {"applicant_province": "..."} and tells the two groups apart by field
            if (parent.has("applicant_province") && !parent.get("applicant_province").getAsString().isEmpty()) {
                String p = parent.get("applicant_province").getAsString();
                out.add(group("applicant_city", "城市", filter(all, x -> x.s("province").equals(p)), PATENT_FIELDS.get("applicant_city")));
            } else {
                out.add(group("applicant_province", "省份", all, PATENT_FIELDS.get("applicant_province")));
            }
            return out;
        });
        r.on("/openapi/V2/open/patent/getPatentById", c -> {
            Rec p = c.data.byId("patents", c.p("id"));
            return p == null ? Reply.fail("专利不存在") : patentInfo(c, p);
        });
        r.on("/openapi/V2/open/patent/getPatentPDFByPatentId", c -> {
            Rec p = c.data.byId("patents", c.p("patentId"));
            if (p == null) return Reply.status(404, "no such patent");
            return Reply.file(Pdf.text("Patent " + p.s("applyNo"), "Publication " + p.s("pubNo"), "Filed " + p.s("applyDate"),
                    "IPC " + p.s("ipc"), "Type " + p.s("typeCode")), "application/pdf");
        });
        r.on("/openapi/V2/open/patent/getPatentReport", c -> {
            c.auth();
            Rec p = c.data.byId("patents", c.p("patentId"));
            if (p == null) return Reply.status(404, "no such patent");
            return Reply.file(Pdf.text("Patent value report", "Patent " + p.s("applyNo"), "Status " + ("有效".equals(p.s("lawStatus")) ? "valid" : "other"),
                    "Value score " + valueScore(p)), "application/pdf");
        });
        r.on("/openapi/V2/open/patent/sendPatentReportToEmail", c -> {
            Store.Account a = c.auth();
            Rec p = c.data.byId("patents", c.p("patentId"));
            if (p == null) return Reply.fail("专利不存在");
            String email = c.trim("receiveEmail");
            if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) return Reply.fail("请输入正确的邮箱");
            c.store.message(a, "3", "专利报告已发送", "专利" + p.s("applyNo") + "的价值报告已发送至" + email + "。");
            return Reply.ok(null, "报告已发送至" + email);
        });
        r.on("/openapi/V2/open/patent/getPaymentInfo", c -> {
            String code = c.p("applyCode", "");
            Rec p = null;
            for (Rec x : c.data.list("patents")) if (x.s("applyNo").equals(code) || x.s("id").equals(code)) p = x;
            return p == null ? Reply.fail("未查询到该专利的缴费信息") : RenewalRoutes.paymentInfo(c, p);
        });

        // ---- copyrights ----
        r.on("/openapi/V2/open/copyright/findProductCopyrightPage", c -> workPage(c,
                filter(c.data.list("workCopyrights"), w -> match(w, c.p("keyword", ""), "name", "regNo", "owner", "author"))));
        r.on("/openapi/V2/open/softwareCopyright/findSoftwareCopyrightPage", c -> softwarePage(c,
                filter(c.data.list("softwareCopyrights"), s -> match(s, c.p("keyword", ""), "name", "shortName", "regNo", "owner"))));

        // ---- domains ----
        r.on("/openapi/V2/open/domain/findDomainPage", c -> {
            List<Rec> all = applyConditions(filter(c.data.list("domains"), d -> match(d, c.p("keyword", ""), "domain", "siteName", "owner", "license")),
                    c.json("conditions"), DOMAIN_FIELDS);
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), d -> Rec.of("id", d.s("id"),
                    "domainName", d.s("domain"), "siteName", d.s("siteName"), "host", d.s("home"), "recordNumber", d.s("license"),
                    "checkDate", d.s("checkDate"), "status", d.s("status"))));
        });
        r.on("/openapi/V2/open/domain/getDomainGroupBy", c -> {
            List<Rec> all = filter(c.data.list("domains"), d -> match(d, c.p("keyword", ""), "domain", "siteName", "owner", "license"));
            List<Object> out = new ArrayList<>();
            out.add(drawer("suffix", "域名后缀", all, DOMAIN_FIELDS.get("suffix")));
            out.add(drawer("type", "主办单位性质", all, DOMAIN_FIELDS.get("type")));
            out.add(drawer("status", "状态", all, DOMAIN_FIELDS.get("status")));
            return out;
        });
        r.on("/openapi/V2/open/domain/getDomainById", c -> {
            Rec d = c.data.byId("domains", c.p("id"));
            if (d == null) return Reply.fail("域名不存在");
            return Rec.of("domainName", d.s("domain"), "siteName", d.s("siteName"), "host", d.s("home"), "recordNumber", d.s("license"),
                    "checkDate", d.s("checkDate"), "endDate", d.s("endDate"), "status", d.s("status"), "ownerEmail", d.s("email"));
        });
    }

    // ---- trademarks ----

    static String image(Call c, Rec t) {
        return c.backend.url() + "/img/tm-" + t.s("id") + ".png";
    }

    static boolean trusted(Store.Account a, String ipType, String id) {
        return a != null && a.trusts.contains(ipType + ":" + id);
    }

    static List<Rec> brands(Call c, String keyword, JsonObject cond) {
        List<Rec> all = filter(c.data.list("trademarks"), t -> match(t, keyword, "name", "regNo", "applicant"));
        return applyConditions(all, cond, BRAND_FIELDS);
    }

    /** BrandInfoEntity.BrandInfo */
    static Rec brandInfo(Call c, Rec t, Store.Account a) {
        return Rec.of("id", t.s("id"), "brandName", t.s("name"), "regCode", t.s("regNo"), "intCls", t.s("category"),
                "className", t.s("categoryName"), "applicantCN", t.s("applicant"), "applyDate", t.s("applyDate"), "regDate", t.s("regDate"),
                "flowStatus", t.s("status"), "imgurl", image(c, t), "addStatus", trusted(a, "1", t.s("id")) ? "1" : "0");
    }

    static Rec brandById(Call c, Rec t, Store.Account a) {
        return Rec.of("id", t.s("id"), "brandName", t.s("name"), "regCode", t.s("regNo"), "intCls", t.s("category"),
                "applicantCN", t.s("applicant"), "applicantCNEnterpriseId", t.s("enterpriseId"), "addressCN", t.s("applicantAddress"),
                "applyDate", t.s("applyDate"), "regDate", t.s("regDate"), "privateDateStart", t.s("regDate"), "privateDateEnd", t.s("expireDate"),
                "announcementDate", t.list("publications").isEmpty() ? "" : t.list("publications").get(0).s("date"),
                "flowStatus", t.s("status"), "status", "已注册".equals(t.s("status")) ? "1" : "0", "agent", t.s("agent"), "imgurl", image(c, t),
                "isShare", "0", "isRiskStatus", "0", "addStatus", trusted(a, "1", t.s("id")) ? "1" : "0");
    }

    /** IntellectualTransactionBean.Brand */
    static Rec tradeBrand(Call c, Rec t) {
        StringBuilder goods = new StringBuilder();
        for (Rec g : t.list("goods")) goods.append(goods.length() == 0 ? "" : "；").append(g.s("name"));
        return Rec.of("id", t.s("id"), "brandId", t.s("id"), "brandName", t.s("name"), "regNo", t.s("regNo"), "applyDate", t.s("applyDate"),
                "regDate", t.s("regDate"), "companyName", t.s("applicant"), "brandStatus", t.s("status"), "imageUrl", image(c, t),
                "typeNum", t.s("category"), "goodsServiceGroup", t.s("categoryName"), "goodsService", goods.toString(),
                "createTime", t.s("applyDate"));
    }

    /** Similarity of two marks in percent: equal 100, one contains the other 80, a shared character 40, else 0. */
    static int similar(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return 0;
        String x = a.toLowerCase(), y = b.toLowerCase();
        if (x.equals(y)) return 100;
        if (x.contains(y) || y.contains(x)) return 80;
        for (char ch : y.toCharArray()) if (Character.isLetterOrDigit(ch) && x.indexOf(ch) >= 0 && ch > 0x2e80) return 40;
        return 0;
    }

    private static List<Rec> approx(Call c, Rec t) {
        return filter(c.data.list("trademarks"), x -> !x.s("id").equals(t.s("id")) && similar(x.s("name"), t.s("name")) >= 40);
    }

    /**
     * Registration risk of a name in each of the 45 classes: the same name registered there is
     * "高风险注册", a similar one "低风险注册", none "可尝试注册" (the grades the app filters by and
     * LogoTypeDetailListActivity compares).
     */
    private static Rec risk(Call c, String name, String onlyGrade) {
        List<Object> groups = new ArrayList<>();
        List<Object> high = new ArrayList<>(), low = new ArrayList<>(), can = new ArrayList<>();
        List<Object> lowTypes = new ArrayList<>();
        for (int cls = 1; cls <= 45; cls++) {
            int best = 0;
            int count = 0;
            String clsName = "第" + cls + "类";
            for (Rec t : c.data.list("trademarks")) {
                if (t.i("category") != cls) continue;
                clsName = t.s("categoryName");
                int s = similar(t.s("name"), name);
                if (s > 0) count++;
                best = Math.max(best, s);
            }
            String grade = best >= 100 ? "高风险注册" : best > 0 ? "低风险注册" : "可尝试注册";
            Rec type = Rec.of("name", clsName, "value", String.valueOf(cls));
            if (best >= 100) high.add(type);
            else if (best > 0) {
                low.add(type);
                lowTypes.add(String.valueOf(cls));
            } else can.add(type);
            if (!empty(onlyGrade) && !onlyGrade.equals(grade)) continue;
            groups.add(Rec.of("grade", grade, "type", String.valueOf(cls), "typeName", clsName, "serviceCode", cls, "serviceName", clsName,
                    "score", String.valueOf(100 - best), "count", String.valueOf(count)));
        }
        return Rec.of("heightCount", high.size(), "lowCount", low.size(), "canCount", can.size(),
                "heightList", high, "lowList", low, "canList", can, "brandRegRiskGroupbyVos", groups,
                "brandRegRiskGroupbyAnalysis", Rec.of("lowRiskScore", String.valueOf(45 - high.size() - low.size()), "lowRiskCount", low.size(),
                        "highRiskCount", high.size(), "lowRiskTypes", lowTypes));
    }

    // ---- patents ----

    static List<Rec> patents(Call c, String keyword, JsonObject cond, String orderBy) {
        List<Rec> all = filter(c.data.list("patents"), p -> match(p, keyword, "title", "applyNo", "pubNo", "applicant", "inventors", "abstract"));
        all = applyConditions(all, cond, PATENT_FIELDS);
        if ("applyDate".equals(orderBy)) all.sort((a, b) -> b.s("applyDate").compareTo(a.s("applyDate")));
        return all;
    }

    private static Rec group(String field, String text, List<Rec> list, Field f) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Rec r : list) {
            String v = f.of(r);
            if (v != null && !v.isEmpty()) counts.merge(v, 1, Integer::sum);
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            items.add(Rec.of("text", e.getKey(), "value", e.getKey(), "count", e.getValue(), "selected", false));
        }
        return Rec.of("field", field, "text", text, "itemList", items);
    }

    static Rec patentPage(Call c, List<Rec> all, Store.Account a) {
        return Rec.of("count", all.size(), "pageNo", c.pageNo(), "pageSize", c.pageSize(), "totalPage", totalPages(all.size(), c.pageSize()),
                "list", map(page(all, c.pageNo(), c.pageSize()), p -> patentItem(c, p, a)));
    }

    static Rec patentItem(Call c, Rec p, Store.Account a) {
        List<Object> inventors = new ArrayList<>();
        int i = 1;
        for (String n : p.strings("inventors")) inventors.add(Rec.of("name", n, "sequence", i++));
        List<Object> applicants = new ArrayList<>();
        applicants.add(Rec.of("name", p.s("applicant"), "address", p.s("applicantAddress"), "sequence", 1));
        List<Object> cls = new ArrayList<>();
        cls.add(p.s("ipc"));
        long created = BossPolicyNewsRoutes.date(p.s("applyDate"));
        return Rec.of("id", p.s("id"), "inventionTitle", p.s("title"), "patentType", p.s("type"), "applicationTypeCode", p.s("typeCode"),
                "abstract_", p.s("abstract"), "mainClassification", p.s("ipc"), "classifications", cls, "patentCountry", "CN", "patentLanguage", "zh",
                "application", Rec.of("applicationCode", p.s("applyNo"), "applicationDate", p.s("applyDate"), "applicationType", p.s("type")),
                "publication", Rec.of("publicationCode", p.s("pubNo"), "publicationDate", p.s("pubDate")),
                "inventors", inventors, "applicants", applicants, "legalStatuses", legal(p), "drawings", new ArrayList<>(),
                "addStatus", trusted(a, "2", p.s("id")) ? "1" : "0", "createTime", created, "updateTime", created);
    }

    /** Legal events, newest first: the app shows the first as the patent's current status. */
    private static List<Object> legal(Rec p) {
        List<Object> out = new ArrayList<>();
        out.add(Rec.of("id", p.s("id") + "1", "legalStatus", "公开", "legalDate", p.s("pubDate"), "legalStatusInfo", "发明专利申请公布",
                "shenqingh", p.s("applyNo"), "dshenqingh", p.s("applyNo")));
        if (!empty(p.s("grantDate"))) {
            out.add(Rec.of("id", p.s("id") + "2", "legalStatus", "授权", "legalDate", p.s("grantDate"), "legalStatusInfo", "授权",
                    "shenqingh", p.s("applyNo"), "dshenqingh", p.s("applyNo")));
        }
        if ("失效".equals(p.s("lawStatus"))) {
            out.add(Rec.of("id", p.s("id") + "3", "legalStatus", "失效", "legalDate", p.s("grantDate"), "legalStatusInfo", "未缴年费专利权终止",
                    "shenqingh", p.s("applyNo"), "dshenqingh", p.s("applyNo")));
        }
        java.util.Collections.reverse(out);
        return out;
    }

    private static Rec patentInfo(Call c, Rec p) {
        Rec item = patentItem(c, p, c.user());
        List<Object> agents = new ArrayList<>();
        agents.add(Rec.of("agencyName", p.s("agency"), "agencyCode", p.s("agencyCode"), "agentName", p.s("agent")));
        List<Object> inventors = map(p.strings("inventors"), n -> Rec.of("name", n, "notToBePublished", "0"));
        List<Object> applicants = new ArrayList<>();
        applicants.add(Rec.of("name", p.s("applicant"), "address", p.s("applicantAddress")));
        return Rec.of("id", p.s("id"), "inventionTitle", p.s("title"), "patentType", p.s("type"), "abstract_", p.s("abstract"),
                "claims", p.s("claims"), "description", Rec.of("content", p.s("abstract")), "patentHolder", p.s("applicant"),
                "application", item.get("application"), "publication", item.get("publication"), "legalStatuses", item.get("legalStatuses"),
                "inventors", inventors, "applicants", applicants, "agents", agents, "classifications", item.get("classifications"),
                "designClassifications", "3".equals(p.s("typeCode")) ? p.s("ipc") : "", "patentCountry", "CN",
                "addStatus", item.get("addStatus"), "drawings", new ArrayList<>(),
                "pdfUrl", c.backend.url() + "/openapi/V2/open/patent/getPatentPDFByPatentId");
    }

    static int valueScore(Rec p) {
        int s = "1".equals(p.s("typeCode")) ? 60 : "2".equals(p.s("typeCode")) ? 45 : 30;
        if ("有效".equals(p.s("lawStatus"))) s += 20;
        s += Math.min(15, p.strings("inventors").size() * 5);
        return s;
    }

    // ---- copyrights ----

    static Rec workPage(Call c, List<Rec> all) {
        return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), w -> Rec.of("id", w.s("id"), "regId", w.s("regNo"),
                "productName", w.s("name"), "productAuthor", w.s("author"), "type", w.s("type"), "completionDate", w.s("finishDate"),
                "firstPublicationDate", w.s("publishDate"), "regDate", w.s("regDate"), "companyName", w.s("owner"), "country", "中国")));
    }

    static Rec softwarePage(Call c, List<Rec> all) {
        return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), s -> Rec.of("id", s.s("id"), "regId", s.s("regNo"),
                "softName", s.s("name"), "softAuthor", s.s("owner"), "version", s.s("version"), "typeNum", s.s("category"),
                "firstDate", s.s("publishDate"), "successDate", s.s("regDate"), "completionDate", s.s("finishDate"),
                "companyName", s.s("owner"), "country", "中国")));
    }
}
