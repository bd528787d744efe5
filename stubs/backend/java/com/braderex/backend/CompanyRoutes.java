/*
 * Stand-in for the app's backend (test source root): company search and company information:
 * search with filters and export, the profile and its sections (shareholders,
 * people, investments, reports, business data), legal-risk records, the company's trademarks,
 * patents, copyrights and domains, and data-error reports. All from the data file.
 */
package com.braderex.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyRoutes extends Routes {

    static final Map<String, Field> COMPANY_FIELDS = new HashMap<>();

    @Override
    public void register(Router r) {
        // ---- search ----
        r.on("/openapi/V2/open/enterprise/findMyEnterprisePage", c -> {
            List<Rec> all = search(c, c.p("keyword", ""), c.json("conditions"));
            Store.Account a = c.user();
            List<Object> list = map(page(all, c.pageNo(), c.pageSize()), co -> listItem(c, co, a));
            return Rec.of("count", all.size(), "list", list);
        });
        r.on("/openapi/V2/open/enterprise/getEnterpriseGroupBy", c -> {
            List<Rec> all = search(c, c.p("keyword", ""), new JsonObject());
            return drawers(c, all);
        });
        r.on("/openapi/V2/open/enterprise/getEnterpriseCityGroupBy", c -> regionGroups(c, search(c, c.p("keyword", ""), new JsonObject()),
                co -> co.s("province"), co -> co.s("city"), c.p("parent")));
        r.on("/openapi/V2/open/enterprise/list/download", c -> {
            Store.Account a = c.auth();
            String email = c.trim("email");
            if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) return Reply.fail("请输入正确的邮箱");
            List<Rec> all = search(c, c.p("keyword", ""), c.json("conditions"));
            int n = Math.min(all.size(), Math.max(1, c.i("size", 50)));
            c.store.message(a, "3", "企业名单导出", "已将" + n + "家企业的名单发送至" + email + "。");
            return Reply.ok("", "已发送" + n + "条企业数据至邮箱" + email);
        });
        r.on("/openapi/V2/open/enterprise/associationKeyWord", c -> {
            String k = c.p("keyword", "").trim();
            if (k.isEmpty()) return new ArrayList<>();
            return map(page(filter(c.data.companies(), co -> co.s("name").contains(k)), 1, 10), co -> Rec.of("businessName", co.s("name")));
        });
        r.on("/openapi/V2/open/enterprise/getCreditCodeInfo", c -> {
            Rec co = c.data.companyByKey(c.trim("companyName"));
            if (co == null) return Reply.fail("未找到该企业");
            return Rec.of("id", co.s("id"), "creditCode", co.s("creditCode"), "registrationAuthority", co.s("authority"), "industry", co.s("industry"));
        });

        // ---- profile ----
        Router.Handler detail = c -> {
            Rec co = company(c, c.p("id", c.p("enterpriseId")));
            if (co == null) return Reply.fail("企业不存在");
            Store.Account a = c.user();
            Rec claim = null;
            if (a != null) for (Rec cl : a.claims) if (cl.s("enterpriseId").equals(co.s("id"))) claim = cl;
            return Rec.of("enterprise", basic(c, co, a), "claimStatus", claim != null && "1".equals(claim.s("status")),
                    "claimApplyStatus", claim == null ? 0 : claim.i("applyStatus"),
                    "hasBusinessCard", a != null && a.card != null,
                    "businessValue", Rec.of("businessValue", String.valueOf(co.l("regCapital") * 3) + "万", "businessTime", Store.today()));
        };
        r.on("/openapi/V2/open/enterprise/findMyEnterpriseById", detail);
        r.on("/openapi/V2/open/enterprise/findEnterpriseDetailInfo", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Object> mem = map(co.list("persons"), p -> Rec.of("memberName", p.s("name"), "memPosition", p.s("position"),
                    "orgNum", String.valueOf(bossCompanyCount(c, p.s("name"))), "memImgUrl", "", "newPos", 0));
            Store.Account a = c.user();
            Rec monitored = Rec.of("newEnterpriseCount", "0", "newPatentCount", String.valueOf(c.data.ofCompany("patents", co.s("id")).size()),
                    "newBrandCount", String.valueOf(c.data.ofCompany("trademarks", co.s("id")).size()),
                    "needRenewPatentsCount", String.valueOf(needPatents(c, co).size()));
            return Rec.of("mainMem", mem, "monitored", a != null && a.monitors.contains(co.s("id")) ? monitored : null,
                    "partnerInfo", map(co.list("shareholders"), h -> partner(c, co, h)));
        });
        r.on("/openapi/V2/open/enterprise/findEnterpriseCount", c -> {
            Rec co = company(c, c.p("id"));
            return co == null ? Reply.fail("企业不存在") : counts(c, co);
        });
        r.on("/openapi/V2/open/enterprise/getEnterprisePageviews", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            int n = c.store.pageviews.merge(co.s("id"), 1, Integer::sum);
            return String.valueOf(n);
        });
        r.on("/openapi/V2/open/enterprise/findEnterpriseMainMem", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.bare(Rec.of("code", 0, "message", "企业不存在"));
            return Reply.bare(Rec.of("code", 1, "message", "成功", "data", map(co.list("persons"), p -> Rec.of("memberName", p.s("name"), "memPosition", p.s("position")))));
        });
        r.on("/openapi/V2/open/enterprise/findPartnerInfosByEnterpriseId", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Rec> all = co.list("shareholders");
            return Rec.of("count", String.valueOf(all.size()), "pageSize", String.valueOf(c.pageSize()),
                    "totalPage", String.valueOf(totalPages(all.size(), c.pageSize())),
                    "list", map(page(all, c.pageNo(), c.pageSize()), h -> partner(c, co, h)));
        });
        section(r, "/openapi/V2/open/enterprise/findCoreTeamsByEnterprieId", "coreTeam", true, (c, co, p) ->
                Rec.of("ctName", p.s("name"), "ctPosition", p.s("position"), "ctIntroduction", p.s("desc"), "photo", "", "enterpriseId", co.s("id")));
        section(r, "/openapi/V2/open/enterprise/findEnterpriseBusinessesByEnterprieId", "products", true, (c, co, p) ->
                Rec.of("productName", p.s("name"), "productCategory", p.s("field"), "productIntroduction", p.s("desc"), "photo", "", "enterpriseId", co.s("id")));
        r.on("/openapi/V2/open/enterprise/findInvestmentsByEnterprieId", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            return Rec.of("list", map(page(co.list("investments"), c.pageNo(), c.pageSize()), v -> {
                Rec t = c.data.company(v.s("enterpriseId"));
                return Rec.of("id", v.s("enterpriseId"), "enterpriseId", co.s("id"), "investmentId", v.s("enterpriseId"),
                        "investmentOrgName", v.s("name"), "orgNameSimple", t == null ? "" : t.s("shortName"),
                        "investmentCorporation", v.s("legalPerson"), "investmentStatus", v.s("status"), "investmentRegDate", v.s("date"),
                        "investmentRate", v.s("ratio"), "investmentAmount", v.s("amount"), "investmentRegCapital", v.s("regCapital").replace("万", ""),
                        "investmentCreditCode", t == null ? "" : t.s("creditCode"), "investmentOrgCode", t == null ? "" : orgCode(t), "investmentUnit", "万人民币");
            }));
        });
        Mapper financing = (c, co, f) ->
                Rec.of("investmentEventDate", f.s("date"), "investmentEventRound", f.s("round"), "investmentEventAmount", f.s("amount"),
                        "investmentEventInvestor", f.s("investors"), "investmentEventProduct", co.s("shortName"), "investmentEventIndustry", co.s("industry"),
                        "investmentEventArea", c.data.provinceName(co.s("province")), "investmentEventBusiness", co.s("scope"), "enterpriseId", co.s("id"));
        section(r, "/openapi/V2/open/enterprise/findInvestmentEventPageByEnterpriseId", "financings", true, financing);
        // 融资历史: the same rows as the investment events (FinanceHistoryEntity.ListBean is an InvestmentEntity.Investment)
        section(r, "/openapi/V2/open/enterprise/findFinanceHistorysByEnterpriseId", "financings", false, financing);
        r.on("/openapi/V2/open/enterprise/findAnnualReportsByEnterpriseId", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Object> out = new ArrayList<>();
            for (Rec y : co.list("annualReports")) {
                List<Object> icp = map(c.data.ofCompany("domains", co.s("id")), d -> Rec.of("enterpriseId", co.s("id"), "siteName", d.s("siteName"),
                        "domainName", d.s("domain"), "recordNum", d.s("license"), "type", "网站", "enterpriseName", co.s("name"), "status", d.s("status")));
                out.add(Rec.of("enterpriseId", co.s("id"), "reportYear", y.s("year"), "orgName", co.s("name"), "creditCode", co.s("creditCode"),
                        "telphone", y.s("phone"), "email", y.s("email"), "address", y.s("address"), "enterpriseStatus", y.s("status"),
                        "engagedNumber", y.s("staffCount"), "hasWebSite", !icp.isEmpty(), "hasEverInvestment", !co.list("investments").isEmpty(),
                        "partnerInfos", map(co.list("shareholders"), h -> partner(c, co, h)), "icpRecords", icp,
                        "reportIncome", "企业选择不公示", "reportProfit", "企业选择不公示", "reportTotalSales", "企业选择不公示",
                        "reportNetProfit", "企业选择不公示", "reportTax", "企业选择不公示", "reportAssets", "企业选择不公示",
                        "reportInterests", "企业选择不公示", "reportLiabilities", "企业选择不公示"));
            }
            return out;
        });
        r.on("/openapi/V2/open/enterprise/findChangeInfoPageStatistical", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            Map<String, Rec> byItem = new java.util.LinkedHashMap<>();
            for (Rec ch : co.list("changes")) {
                Rec g = byItem.get(ch.s("item"));
                if (g == null) {
                    g = Rec.of("changeItem", ch.s("item"), "lastDate", ch.s("date"), "list", new ArrayList<Object>(), "size", 0);
                    byItem.put(ch.s("item"), g);
                }
                g.list("list").add(Rec.of("changeItem", ch.s("item"), "changeDate", ch.s("date"), "changeBefore", ch.s("before"),
                        "changeAfter", ch.s("after"), "enterpriseId", co.s("id")));
                g.put("size", g.list("list").size());
            }
            return new ArrayList<Object>(byItem.values());
        });
        section(r, "/openapi/V2/open/enterprise/recruitmentInformation", "recruitments", false, (c, co, x) ->
                Rec.of("title", x.s("title"), "recruitmentSalary", x.s("salary"), "recruitmentCity", x.s("city"), "recruitmentEducation", x.s("education"),
                        "recruitmentExperience", x.s("experience"), "publishDate", x.s("date"), "recruitmentOrgName", co.s("name"),
                        "recruitmentNumber", "若干", "recruitmentSource", "企业官网", "recruitmentRemark", "", "recruitmentEndDate", ""));
        section(r, "/openapi/V2/open/enterprise/findProductInformation", "products", false, (c, co, p) ->
                Rec.of("productName", p.s("name"), "productCategory", p.s("field"), "industry", co.s("industry"), "icon", ""));
        section(r, "/openapi/V2/open/enterprise/findCompetitorInformation", "competitors", false, (c, co, p) ->
                Rec.of("product", p.s("name"), "establishDate", p.s("date"), "business", p.s("field"), "productLogo", ""));
        section(r, "/openapi/V2/open/enterprise/findQualificationCertificate", "qualifications", false, (c, co, q) ->
                Rec.of("id", co.s("id") + "-" + q.s("certNo"), "enterpriseId", co.s("id"), "certificateType", q.s("type"), "certificateNo", q.s("certNo"),
                        "certificateStartDate", q.s("issueDate"), "certificateEndDate", q.s("expireDate"), "certificateDetail", q.s("authority")));
        section(r, "/openapi/V2/open/enterprise/findRating", "ratings", false, (c, co, x) ->
                Rec.of("id", co.s("id") + "-" + x.s("date"), "enterpriseId", co.s("id"), "year", year(x.s("date")), "rating", x.s("level"),
                        "evaluationUnit", x.s("agency"), "type", "主体评级", "taxpayerNum", co.s("creditCode"), "taxpayerName", co.s("name")));
        section(r, "/openapi/V2/open/enterprise/findTradingCredit", "tradingCredits", false, (c, co, x) -> {
            List<Object> levels = new ArrayList<>();
            levels.add(Rec.of("creditLevel", x.s("level"), "affirmTime", x.s("regDate"), "affirmDocumentNum", ""));
            return Rec.of("id", x.s("customsNo"), "enterpriseId", co.s("id"), "customsRegistNum", x.s("customsNo"), "registCustoms", x.s("customs"),
                    "registDate", x.s("regDate"), "industryType", x.s("type"), "administrativeDivision", c.data.provinceName(co.s("city")),
                    "economicDivision", co.s("type"), "customsClearanceValidity", "长期", "annualReport", "已报送", "creditLevelInfos", levels);
        });
        section(r, "/openapi/V2/open/enterprise/findWechatPublicInformation", "wechats", false, (c, co, w) ->
                Rec.of("id", w.s("account"), "wechatId", w.s("account"), "name", w.s("name"), "functionInformation", w.s("desc"),
                        "enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "icon", "", "qrCode", ""));
        section(r, "/openapi/V2/open/enterprise/findLicenceInfoByEnterpriseId", "licences", false, (c, co, l) ->
                Rec.of("id", l.s("docNo"), "enterpriseId", co.s("id"), "licNo", l.s("docNo"), "licName", l.s("name"), "valFrom", l.s("from"),
                        "valTo", l.s("to"), "licAnth", l.s("authority"), "licItem", l.s("name")));
        section(r, "/openapi/V2/open/enterprise/findBid", "bids", false, (c, co, b) ->
                Rec.of("title", b.s("title"), "publisTime", b.s("date"), "area", b.s("province"), "type", b.s("type"), "purchaser", co.s("name"), "url", ""));
        section(r, "/openapi/V2/open/enterprise/findSpotCheck", "spotChecks", true, (c, co, s) ->
                Rec.of("id", co.s("id") + "-" + s.s("date"), "enterpriseId", co.s("id"), "examiner", s.s("authority"), "type", s.s("type"),
                        "checkDate", s.s("date"), "result", s.s("result")));

        // ---- legal risk ----
        section(r, "/openapi/V2/open/enterprise/findEquityPledged", "equityPledges", true, (c, co, p) ->
                Rec.of("pledgedRegNo", p.s("regNo"), "pledgor", p.s("pledgor"), "mortgagee", p.s("pledgee"), "pledgedAmount", p.s("amount"),
                        "pledgedRegDate", p.s("date"), "announcementTime", p.s("date"), "pledgedStatus", p.s("status"), "pledgedRemark", ""));
        section(r, "/openapi/V2/open/enterprise/findAdministrativePunishment", "punishments", true, (c, co, p) -> punishment(co, p));
        r.on("/openapi/V2/open/enterprise/findCourtAnnouncement", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            return Rec.of("list", map(page(co.list("courtNotices"), c.pageNo(), c.pageSize()), n -> courtNotice(n)));
        });
        section(r, "/openapi/V2/open/enterprise/findOpenSessionAnnouncement", "openSessions", false, (c, co, s) -> openSession(s));
        section(r, "/openapi/V2/open/enterprise/findJudicialAssistanceByEnterpriseId", "judicialAids", false, (c, co, j) ->
                Rec.of("id", j.s("id"), "enterpriseId", co.s("id"), "personToEnforcement", j.s("person"), "executiveCourt", j.s("court"),
                        "executiveDocumentNum", j.s("docNo"), "type", j.s("type"), "judicialAssistance", j.s("content"), "equityData", j.s("amount"), "detail", j.s("content")));
        section(r, "/openapi/V2/open/enterprise/findLegalAction", "legalActions", false, (c, co, l) ->
                Rec.of("date", l.s("date"), "caseNum", l.s("caseNo"), "cause", l.s("content"), "caseType", "限制高消费",
                        "judgementDocument", l.s("court") + "：" + l.s("person") + "，申请人" + l.s("applicant"), "lawauitUrl", ""));
        r.on("/openapi/V2/open/enterprise/getBrandJudgment", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Rec> all = co.list("judgments");
            return Rec.of("count", String.valueOf(all.size()), "pageSize", String.valueOf(c.pageSize()),
                    "totalPage", String.valueOf(totalPages(all.size(), c.pageSize())),
                    "list", map(page(all, c.pageNo(), c.pageSize()), j -> judgment(co, j)));
        });
        r.on("/openapi/V2/open/enterprise/getJudgmentById", c -> {
            for (Rec co : c.data.companies()) {
                for (Rec j : co.list("judgments")) {
                    if (j.s("id").equals(c.p("id"))) {
                        return Rec.of("id", j.s("id"), "writName", j.s("title"), "writType", j.s("type"), "judgmentDate", j.s("date"),
                                "pubilishDate", j.s("date"), "courtClerk", j.s("court"), "writDescription", j.s("cause"),
                                "content", j.s("content"), "trialAfter", "");
                    }
                }
            }
            return Reply.fail("文书不存在");
        });

        // ---- company lookups used by orders and checks ----
        Router.Handler byName = c -> {
            Rec co = c.data.companyByKey(c.trim("companyName"));
            if (co == null) return Reply.fail("未找到该企业");
            return Rec.of("creditCode", co.s("creditCode"), "crmInfo", co.s("name"), "id", co.s("id"), "orgName", co.s("name"),
                    "corporation", co.s("legalPerson"), "address", co.s("address"), "telphone", co.s("phone"), "email", co.s("email"));
        };
        r.on("/openapi/V2/open/enterprise/getEnterpriseByName", byName);
        r.on("/openapi/V2/open/enterprise/getCrmInfo", byName);
        r.on("/openapi/V2/open/enterprise/newCompanyUpdate/update", c -> {
            Store.Account a = c.auth();
            Rec co = company(c, c.p("entId"));
            if (co == null) return Reply.fail("企业不存在");
            c.store.message(a, "3", "企业信息更新申请", "已收到" + co.s("name") + "的信息更新申请，核实后将更新。");
            return Reply.ok("", "提交成功");
        });

        // chart pages of the profile (WebCompanyDetails2Activity): ?id=..&name=<chart title>
        r.on("/h5/chart/{page}", c -> {
            Rec co = company(c, c.p("id"));
            if (co == null) return Reply.status(404, "no such company");
            StringBuilder rows = new StringBuilder();
            String page = c.p("page");
            if (page.startsWith("brand") || page.startsWith("patent") || page.startsWith("knowledge") || page.startsWith("overyears")) {
                String[] kinds = {"trademarks", "patents", "softwareCopyrights", "workCopyrights", "domains"};
                String[] names = {"商标", "专利", "软件著作权", "作品著作权", "域名"};
                for (int k = 0; k < kinds.length; k++) {
                    for (Rec x : c.data.ofCompany(kinds[k], co.s("id"))) {
                        rows.append("<tr><td>").append(names[k]).append("</td><td>").append(x.s("name") != null ? x.s("name") : x.s("title") != null ? x.s("title") : x.s("domain"))
                                .append("</td><td>").append(x.s("applyDate") != null ? x.s("applyDate") : "").append("</td></tr>");
                    }
                }
            } else {
                for (Rec h : co.list("shareholders")) rows.append("<tr><td>股东</td><td>").append(h.s("name")).append("</td><td>").append(h.s("ratio")).append("</td></tr>");
                for (Rec v : co.list("investments")) rows.append("<tr><td>对外投资</td><td>").append(v.s("name")).append("</td><td>").append(v.s("ratio")).append("</td></tr>");
            }
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + c.p("name", "") + "</title></head><body><h3>" + co.s("name") + " · "
                    + c.p("name", "") + "</h3><table>" + rows + "</table></body></html>");
        });

        // ---- data-error report ----
        r.on("/openapi/V2/open/activity/errorCorrectionInfo", c -> {
            Store.Account a = c.auth();
            String content = c.p("errorContent", "").trim();
            if (content.isEmpty()) return Reply.fail("请填写纠错内容");
            List<String> pics = new ArrayList<>();
            for (Call.Upload u : c.uploads) pics.add(saveUpload(c, u));
            c.store.errorReports.add(Rec.of("accountId", a.id, "typeId", c.p("typeId", ""), "content", content, "pictures", pics, "time", Store.now()));
            // both correction forms accept exactly the message "success"
            return Reply.ok("", "success");
        });

        // ---- a company's trademarks, patents, copyrights, domains ----
        r.on("/openapi/V2/open/brand/findBrandByEnterpriseId", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Rec> all = c.data.ofCompany("trademarks", co.s("id"));
            Store.Account a = c.user();
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), t -> IpSearchRoutes.brandInfo(c, t, a)));
        });
        r.on("/openapi/V2/open/patent/getEnterprisePatents", c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            return IpSearchRoutes.patentPage(c, c.data.ofCompany("patents", co.s("id")), c.user());
        });
        r.on("/openapi/V2/open/domain/findEntDomainPage", c -> {
            Rec co = company(c, c.p("companyKey"));
            if (co == null) return Reply.fail("企业不存在");
            List<Rec> all = c.data.ofCompany("domains", co.s("id"));
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), d -> Rec.of("domain", d.s("domain"),
                    "siteName", d.s("siteName"), "host", d.s("home"), "recordNumber", d.s("license"), "checkTime", d.s("checkDate"),
                    "operatingStatus", d.s("status"))));
        });
        r.on("/openapi/V2/open/copyright/findEntProductCopyrightPage", c -> {
            Rec co = company(c, c.p("companyKey"));
            if (co == null) return Reply.fail("企业不存在");
            return IpSearchRoutes.workPage(c, c.data.ofCompany("workCopyrights", co.s("id")));
        });
        r.on("/openapi/V2/open/softwareCopyright/findEntSoftwareCopyrightPage", c -> {
            Rec co = company(c, c.p("companyKey"));
            if (co == null) return Reply.fail("企业不存在");
            return IpSearchRoutes.softwarePage(c, c.data.ofCompany("softwareCopyrights", co.s("id")));
        });
        // 需续展的商标（type=2）/ 需缴年费的专利（type=3）
        r.on("/openapi/V2/open/trademark/newGet", c -> {
            Rec co = company(c, c.p("id"));
            if (co == null) return Reply.fail("企业不存在");
            if ("3".equals(c.p("type"))) {
                List<Rec> all = needPatents(c, co);
                return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), p -> Rec.of("patentNoNew", p.s("applyNo"),
                        "patentType", p.s("type"), "patentName", p.s("title"), "patentDate", p.s("applyDate"), "patentApplyName", p.s("applicant"),
                        "patentLegalStatusNew", p.s("lawStatus"))));
            }
            List<Rec> all = needBrands(c, co);
            return Rec.of("count", all.size(), "list", map(page(all, c.pageNo(), c.pageSize()), t -> IpSearchRoutes.tradeBrand(c, t)));
        });
    }

    // ---- helpers ----

    interface Mapper {
        Object map(Call c, Rec company, Rec item);
    }

    /** A paged list section of a company (enterpriseId + pageNo/pageSize). */
    private static void section(Router r, String path, String listName, boolean withPaging, Mapper m) {
        r.on(path, c -> {
            Rec co = company(c, c.p("enterpriseId"));
            if (co == null) return Reply.fail("企业不存在");
            List<Rec> all = co.list(listName);
            List<Object> list = map(page(all, c.pageNo(), c.pageSize()), x -> m.map(c, co, x));
            Rec out = Rec.of("list", list);
            if (withPaging) {
                out.put("count", String.valueOf(all.size()));
                out.put("pageNo", String.valueOf(c.pageNo()));
                out.put("pageSize", String.valueOf(c.pageSize()));
                out.put("totalPage", String.valueOf(totalPages(all.size(), c.pageSize())));
            }
            return out;
        });
    }

    static Rec company(Call c, String key) {
        return c.data.companyByKey(key);
    }

    static String orgCode(Rec co) {
        String cc = co.s("creditCode");
        return cc.length() >= 17 ? cc.substring(8, 17) : cc;
    }

    static String year(String date) {
        return date == null || date.length() < 4 ? "" : date.substring(0, 4);
    }

    static {
        COMPANY_FIELDS.put("province", co -> co.s("provinceName"));
        COMPANY_FIELDS.put("city", co -> co.s("cityName") + co.s("district"));
        COMPANY_FIELDS.put("industry", co -> co.s("industry"));
        COMPANY_FIELDS.put("enterpriseStatus", co -> co.s("status"));
        COMPANY_FIELDS.put("regCapital", co -> co.s("regCapital"));
        COMPANY_FIELDS.put("regYears", co -> String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year(co.s("regDate")))));
        COMPANY_FIELDS.put("gaoXin", co -> co.b("gaoXin") ? "是" : "否");
    }

    /** Companies whose name, legal person, credit code or scope contain the keyword, filtered. */
    static List<Rec> search(Call c, String keyword, JsonObject cond) {
        List<Rec> all = filter(c.data.companies(), co -> match(co, keyword, "name", "shortName", "legalPerson", "creditCode", "scope", "industry"));
        return applyConditions(all, cond, COMPANY_FIELDS);
    }

    static List<Object> drawers(Call c, List<Rec> all) {
        List<Object> out = new ArrayList<>();
        out.add(drawer("industry", "行业", all, COMPANY_FIELDS.get("industry")));
        out.add(drawer("enterpriseStatus", "经营状态", all, COMPANY_FIELDS.get("enterpriseStatus")));
        out.add(rangeDrawer("regCapital", "注册资本", all, COMPANY_FIELDS.get("regCapital"), new String[][]{
                {"100万以内", "0-100"}, {"100-500万", "100-500"}, {"500-1000万", "500-1000"}, {"1000-5000万", "1000-5000"}, {"5000万以上", "5000-"}}));
        out.add(rangeDrawer("regYears", "成立年限", all, COMPANY_FIELDS.get("regYears"), new String[][]{
                {"3年以内", "0-3"}, {"3-5年", "3-5"}, {"5-10年", "5-10"}, {"10年以上", "10-"}}));
        out.add(drawer("gaoXin", "高新企业", all, COMPANY_FIELDS.get("gaoXin")));
        return out;
    }

    static Rec listItem(Call c, Rec co, Store.Account a) {
        return Rec.of("id", co.s("id"), "orgName", co.s("name"), "orgNameSimple", co.s("shortName"), "corporation", co.s("legalPerson"),
                "regDate", co.s("regDate"), "regCapital", co.s("regCapital"), "regCapitalUnit", co.s("regCapitalUnit"),
                "enterpriseStatus", co.s("status"), "gaoXin", co.b("gaoXin"), "orgLogo", "",
                "isMonitor", a != null && a.monitors.contains(co.s("id")) ? 1 : 0);
    }

    static Rec basic(Call c, Rec co, Store.Account a) {
        List<Object> none = new ArrayList<>();
        return Rec.of("id", co.s("id"), "orgName", co.s("name"), "orgNameSimple", co.s("shortName"), "corporation", co.s("legalPerson"),
                "creditCode", co.s("creditCode"), "orgCode", orgCode(co), "businessRegCode", co.s("regNo"), "taxpayerIdNo", co.s("creditCode"),
                "regCapital", co.s("regCapital"), "regCapitalUnit", co.s("regCapitalUnit"), "regDate", co.s("regDate"),
                "enterpriseStatus", co.s("status"), "enterpriseType", co.s("type"), "corporationType", co.s("type"),
                "province", co.s("provinceName"), "city", co.s("cityName"), "area", co.s("district"), "areaCode", co.s("city"),
                "address", co.s("address"), "industry", co.s("industry"), "industryBig", co.s("industry"), "businessScope", co.s("scope"),
                "businessTerm", co.s("termFrom") + "至" + co.s("termTo"), "checkDate", co.s("approvedDate"),
                "registrationAuthority", co.s("authority"), "email", co.s("email"), "website", co.s("website"), "telphone", co.s("phone"),
                "engagedNumber", co.s("staffSize"), "gaoXin", co.b("gaoXin"), "orgLogo", "", "corporationImage", "",
                "oldOrgNames", none, "oldOrgName", none, "hasIpo", "0", "introduction", co.s("name") + "成立于" + co.s("regDate") + "，" + co.s("scope"),
                "inMonitor", a != null && a.monitors.contains(co.s("id")) ? 1 : 0);
    }

    static Rec partner(Call c, Rec co, Rec h) {
        Rec t = h.s("enterpriseId") == null ? null : c.data.company(h.s("enterpriseId"));
        return Rec.of("id", co.s("id") + "-" + h.s("name"), "partnerName", h.s("name"), "type", h.s("type"), "typeName", h.s("type"),
                "contributionRate", h.s("ratio"), "contribution", h.s("amount"), "subscribedCapital", h.s("amount"),
                "contributionDate", h.s("date"), "subscribedDate", h.s("date"), "contributionType", "货币", "subscribedType", "货币",
                "enterpriseId", t == null ? "" : t.s("id"), "parentEnterId", co.s("id"), "partnerImgUrl", "",
                "enterpriseCount", String.valueOf(t != null ? 1 : bossCompanyCount(c, h.s("name"))));
    }

    static int bossCompanyCount(Call c, String name) {
        for (Rec b : c.data.bosses()) if (b.s("name").equals(name)) return b.list("companies").size();
        return 0;
    }

    static Rec punishment(Rec co, Rec p) {
        return Rec.of("punishmentDocumentNum", p.s("docNo"), "type", p.s("type"), "content", p.s("content"), "punishmentDate", p.s("date"),
                "decisiveOrganization", p.s("authority"), "legalPerson", co.s("legalPerson"), "remark", "");
    }

    static Rec courtNotice(Rec n) {
        return Rec.of("plaintiff", n.s("plaintiff"), "defendant", n.s("defendant"), "announcementType", n.s("type"), "court", n.s("court"),
                "announcementTime", n.s("date"), "content", n.s("content"));
    }

    static Rec openSession(Rec s) {
        return Rec.of("caseNum", s.s("caseNo"), "cause", s.s("cause"), "openSessionDate", s.s("date"), "court", s.s("court"),
                "plaintiff", s.s("plaintiff"), "defendant", s.s("defendant"), "parties", s.s("plaintiff") + "；" + s.s("defendant"),
                "department", "", "courtroom", "", "presidingJudge", "", "area", "", "pqDate", s.s("date"), "detail", s.s("cause"));
    }

    static Rec judgment(Rec co, Rec j) {
        return Rec.of("id", j.s("id"), "writId", j.s("id"), "writName", j.s("title"), "writType", j.s("type"), "caseNum", j.s("caseNo"),
                "caseCause", j.s("cause"), "caseType", "民事案件", "judgmentDate", j.s("date"), "pubilishDate", j.s("date"),
                "courtClerk", j.s("court"), "writDescription", j.s("content"), "partyInformation", "原告：" + j.s("plaintiff") + "；被告：" + j.s("defendant"),
                "isPlaintiff", "原告".equals(j.s("role")), "province", co.s("provinceName"), "level", "一审", "writSource", "裁判文书网");
    }

    /** Trademarks whose 10-year term ends within a year (or ended within the last 6 months). */
    static List<Rec> needBrands(Call c, Rec co) {
        long now = System.currentTimeMillis();
        return filter(c.data.ofCompany("trademarks", co.s("id")), t -> {
            long end = BossPolicyNewsRoutes.date(t.s("expireDate"));
            return end > 0 && end - now < 365L * 86400000L && now - end < 183L * 86400000L;
        });
    }

    /** Valid patents whose yearly fee falls due within 90 days (the anniversary of the filing date). */
    static List<Rec> needPatents(Call c, Rec co) {
        return filter(c.data.ofCompany("patents", co.s("id")), p -> "有效".equals(p.s("lawStatus")) && RenewalRoutes.daysToNextFee(p) <= 90);
    }

    static Rec counts(Call c, Rec co) {
        String id = co.s("id");
        Rec out = new Rec();
        out.put("enterpriseDev", named(new String[]{"FinanceHistory", "CoreTeam", "EnterpriseBusiness", "InvestmentEvent", "CompetitorInformation"},
                co.list("financings").size(), co.list("coreTeam").size(), co.list("products").size(), co.list("financings").size(), co.list("competitors").size()));
        out.put("enterpriseBg", named(new String[]{"KeyPersonnel", "PartnerInfo", "Investment", "ChangeInfo", "AnnualReport"},
                co.list("persons").size(), co.list("shareholders").size(), co.list("investments").size(), co.list("changes").size(), co.list("annualReports").size()));
        out.put("manageStatus", named(new String[]{"Bid", "LandPurchase", "Bond", "RecruitmentInformation", "TaxRating", "SpotCheck",
                        "ProductInformation", "TradingCredit", "QualificationCertificate", "WechatPublicInformation", "ImportExport", "Honor", "LicenceInfo"},
                co.list("bids").size(), 0, 0, co.list("recruitments").size(), co.list("ratings").size(), co.list("spotChecks").size(),
                co.list("products").size(), co.list("tradingCredits").size(), co.list("qualifications").size(), co.list("wechats").size(), 0, 0, co.list("licences").size()));
        out.put("manageRisk", named(new String[]{"AbnormalOperation", "AdministrativePunishment", "SeriousViolation", "EquityPledged",
                        "ChattelMortgage", "TaxViolation", "SimpleCancellation", "RefereeDocument"},
                0, co.list("punishments").size(), 0, co.list("equityPledges").size(), 0, 0, 0, co.list("judgments").size()));
        out.put("lawRisk", named(new String[]{"LegalAction", "CourtAnnouncement", "Dishonest", "Executed", "OpenSessionAnnouncement", "JudicialAssistance"},
                co.list("legalActions").size(), co.list("courtNotices").size(), 0, 0, co.list("openSessions").size(), co.list("judicialAids").size()));
        out.put("ip", named(new String[]{"Brand", "Patent", "IcpRecord", "ProductCopyright", "SoftwareCopyright"},
                c.data.ofCompany("trademarks", id).size(), c.data.ofCompany("patents", id).size(), c.data.ofCompany("domains", id).size(),
                c.data.ofCompany("workCopyrights", id).size(), c.data.ofCompany("softwareCopyrights", id).size()));
        out.put("needIp", named(new String[]{"NeedBrand", "NeedPatent"}, needBrands(c, co).size(), needPatents(c, co).size()));
        return out;
    }

    private static List<Object> named(String[] names, int... counts) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) out.add(Rec.of("name", names[i], "count", String.valueOf(counts[i])));
        return out;
    }
}
