/*
 * Stand-in for the app's backend (test source root): checks, monitoring and trusteeship:
 * the IP "intelligent check" (a process polled until done, with records, report PDF
 * and e-mail), the in-depth evaluation, radar monitoring with dynamics, charts and daily
 * reports, the company risk overview, and IP trusteeship (hosting companies and single IP).
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckRoutes extends Routes {

    private static final long DAY = 86400000L;

    @Override
    public void register(Router r) {
        // ---- intelligent check ----
        r.on("/openapi/V2/open/check/start", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("id"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec proc = Rec.of("processId", "CK" + c.store.newId(), "enterpriseId", co.s("id"), "accountId", a.id,
                    "items", checkItems(c, co), "done", 0, "startTime", System.currentTimeMillis());
            c.store.processes.put(proc.s("processId"), proc);
            return proc.s("processId");
        });
        // 每次轮询检查一项，全部检查完即完成并记入体检记录
        r.on("/openapi/V2/open/check/pollNew", c -> {
            Store.Account a = c.auth();
            Rec proc = c.store.processes.get(c.p("processId"));
            if (proc == null || proc.l("accountId") != a.id) return Reply.fail("体检不存在");
            List<Rec> items = proc.list("items");
            int done = Math.min(items.size(), proc.i("done") + 2);
            proc.put("done", done);
            List<Object> promises = map(items.subList(0, done), i -> i);
            float score = score(items.subList(0, done));
            boolean completed = done >= items.size();
            if (completed && !proc.b("recorded")) {
                proc.put("recorded", true);
                Rec co = c.data.company(proc.s("enterpriseId"));
                a.checks.add(0, Rec.of("processId", proc.s("processId"), "companyName", co.s("name"), "companyCode", co.s("creditCode"),
                        "enterpriseId", co.s("id"), "checkTime", System.currentTimeMillis(), "checkScore", String.valueOf((int) score)));
                c.store.message(a, "3", "智能体检完成", co.s("name") + "的智能体检已完成，得分" + (int) score + "分。");
            }
            return Rec.of("processId", proc.s("processId"), "completed", completed, "empty", items.isEmpty(), "checkScore", score, "promises", promises);
        });
        r.on("/openapi/V1/check/findCheckRecordByPage", c -> {
            Store.Account a = c.auth();
            int dayLimit = c.i("dayLimit", 0);
            long since = dayLimit > 0 ? System.currentTimeMillis() - dayLimit * DAY : 0;
            List<Rec> all = filter(a.checks, x -> x.l("checkTime") >= since);
            return Rec.of("count", String.valueOf(all.size()), "pageSize", String.valueOf(c.pageSize()),
                    "totalPage", String.valueOf(totalPages(all.size(), c.pageSize())), "firstResult", String.valueOf((c.pageNo() - 1) * c.pageSize()),
                    "list", map(page(all, c.pageNo(), c.pageSize()), x -> x.pick("companyCode", "companyName", "checkTime", "checkScore", "processId")));
        });
        // 报告可下载：体检已完成
        r.on("/openapi/V2/open/checkPDF/ifPdf", c -> {
            Store.Account a = c.auth();
            return findCheck(a, c.p("id")) == null ? Reply.fail("请先完成体检") : Reply.ok(null, "可以下载");
        });
        r.on("/openapi/V2/open/checkPDF/downloadPdfurl", c -> {
            Store.Account a = c.auth();
            Rec rec = findCheck(a, c.p("id", c.p("enterpriseId")));
            if (rec == null) return Reply.status(404, "no finished check");
            return Reply.file(Pdf.text("IP check report", "Process " + rec.s("processId"), "Credit code " + rec.s("companyCode"),
                    "Score " + rec.s("checkScore"), "Type " + c.p("type", "")), "application/pdf");
        });
        r.on("/openapi/V2/open/checkPDF/sendEmailReport", c -> {
            Store.Account a = c.auth();
            Rec rec = findCheck(a, c.p("id"));
            if (rec == null) return Reply.fail("请先完成体检");
            String email = c.trim("receiveEmail");
            if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) return Reply.fail("请输入正确的邮箱");
            c.store.message(a, "3", "体检报告已发送", rec.s("companyName") + "的体检报告已发送至" + email + "。");
            return Reply.ok(null, "报告已发送至" + email);
        });

        // ---- in-depth evaluation ----
        r.on("/openapi/V2/deep/check/start", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec deep = Rec.of("enterpriseId", co.s("id"), "employee", c.i("employee", 0), "technicalRatio", c.d("technicalRatio", 0),
                    "lastYearSales", c.p("lastYearSales", ""), "transformation", c.p("transformationTechnology", "E"),
                    "information", c.p("informationManagement", ""), "time", System.currentTimeMillis());
            deep.put("grade", deepGrade(c, co, deep));
            c.store.deepChecks.put(a.id + ":" + co.s("id"), deep);
            return Reply.ok(String.valueOf(deep.i("grade")), "评估完成");
        });
        r.on("/openapi/V2/open/enterprise/evaluating", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            // the app asks for the evaluation right after starting the in-depth check, in parallel: it answers
            // that check, not one evaluated before
            String key = a.id + ":" + co.s("id");
            Rec deep = c.store.deepChecks.get(key);
            for (int i = 0; (deep == null || deep.containsKey("evaluated")) && i < 50; i++) {
                c.backend.wait(20);     // lets that request run (handlers hold the backend's lock)
                deep = c.store.deepChecks.get(key);
            }
            if (deep == null) return Reply.fail("请先完成深度体检");
            deep.put("evaluated", true);
            return evaluation(c, co, deep);
        });
        r.on("/openapi/V2/deep/check/adviceGrade", c -> {
            Store.Account a = c.auth();
            Rec deep = c.store.deepChecks.get(a.id + ":" + c.p("enterpriseId"));
            if (deep == null) return Reply.fail("请先完成深度体检");
            int g = deep.i("grade");
            String level = g >= 80 ? "高" : g >= 60 ? "中" : "低";
            List<Object> show = new ArrayList<>();
            show.add("综合评分" + g + "分");
            show.add(g >= 80 ? "建议申报高新技术企业认定" : g >= 60 ? "建议加强知识产权布局后申报" : "建议先进行知识产权培育");
            return Rec.of("level", level, "infoShow", show);
        });
        r.on("/openapi/V2/deep/check/sendEmailDeepCheckPDF", c -> {
            Store.Account a = c.auth();
            Rec deep = c.store.deepChecks.get(a.id + ":" + c.p("enterpriseId"));
            if (deep == null) return Reply.fail("请先完成深度体检");
            String email = c.trim("receiveEmail");
            if (!email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) return Reply.fail("请输入正确的邮箱");
            c.store.message(a, "3", "深度体检报告已发送", "深度体检报告已发送至" + email + "。");
            return Reply.ok(null, "报告已发送至" + email);
        });
        r.on("/openapi/V2/deep/check/enterprisePage", c -> {
            Store.Account a = c.auth();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Rec> e : c.store.deepChecks.entrySet()) {
                if (!e.getKey().startsWith(a.id + ":")) continue;
                Rec co = c.data.company(e.getValue().s("enterpriseId"));
                if (!match(co, c.p("keyword", ""), "name")) continue;
                list.add(Rec.of("enterpriseId", co.s("id"), "orgName", co.s("name"), "grade", e.getValue().i("grade")));
            }
            return Rec.of("count", list.size(), "list", list);
        });
        r.on("/openapi/V2/open/enterprise/getRenewPatentsCount", c -> {
            c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            return Reply.ok(CompanyRoutes.needPatents(c, co).size());
        });

        // ---- radar monitoring ----
        r.on("/openapi/V2/monitor/list", c -> {
            Store.Account a = c.auth();
            List<Rec> all = new ArrayList<>();
            for (String id : a.monitors) {
                Rec co = c.data.company(id);
                all.add(0, Rec.of("enterpriseId", id, "orgName", co.s("name"), "createDate", c.store.monitorSince(a, id)));
            }
            return page(all, c.pageNo(), c.pageSize());
        });
        r.on("/openapi/V2/monitor/save", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            if (a.monitors.contains(co.s("id"))) return Reply.fail("该企业已在监控中");
            a.monitors.add(co.s("id"));
            c.store.monitorTimes.put(a.id + ":" + co.s("id"), System.currentTimeMillis());
            c.store.message(a, "2", "添加监控", "已开始监控" + co.s("name") + "。");
            return Reply.ok("", "监控成功");
        });
        r.on("/openapi/V2/monitor/delete", c -> {
            Store.Account a = c.auth();
            if (!a.monitors.remove(c.p("enterpriseId", ""))) return Reply.fail("该企业不在监控中");
            return Reply.ok(null, "已取消监控");
        });
        // 无企业ID：全部监控企业的汇总（雷达首页）
        r.on("/openapi/V2/monitor/detail/charts", c -> {
            Store.Account a = c.auth();
            List<Rec> cos = new ArrayList<>();
            if (c.p("enterpriseId", "").isEmpty()) {
                for (String id : a.monitors) cos.add(c.data.company(id));
            } else {
                Rec co = c.data.companyByKey(c.p("enterpriseId"));
                if (co == null) return Reply.fail("未找到该企业");
                cos.add(co);
            }
            long since = System.currentTimeMillis() - 365 * 3 * DAY;
            int brands = 0, patents = 0, copyrights = 0, domains = 0, changes = 0;
            List<Rec> all = new ArrayList<>();
            for (Rec co : cos) all.addAll(dynamics(c, co));
            for (Rec d : all) {
                if (d.l("updateStatusTime") < since) continue;
                switch (d.s("type")) {
                    case "1": brands++; break;
                    case "2": patents++; break;
                    case "4": case "6": copyrights++; break;
                    case "3": changes++; break;
                    case "5": domains++; break;
                    default: break;
                }
            }
            int total = brands + patents + copyrights + domains + changes;
            return Rec.of("totalCount", total, "newBrandCount", brands, "newPatentCount", patents, "newCopyrightCount", copyrights,
                    "newDomainCount", domains, "newEnterpriseCount", changes,
                    "maxCount", Math.max(changes, Math.max(Math.max(brands, patents), Math.max(copyrights, domains))));
        });
        r.on("/openapi/V2/monitor/find/detailByEnterpriseId", c -> {
            Store.Account a = c.auth();
            List<Rec> all = new ArrayList<>();
            String only = c.p("enterpriseId", "");
            for (String id : a.monitors) {
                if (!only.isEmpty() && !only.equals(id)) continue;
                all.addAll(dynamics(c, c.data.company(id)));
            }
            String type = c.p("type", "");
            long since = sinceOf(c.p("timeBucket", "0"));
            all = filter(all, d -> (type.isEmpty() || type.equals(d.s("type"))) && d.l("updateStatusTime") >= since);
            all.sort(Comparator.comparingLong((Rec d) -> -d.l("updateStatusTime")));
            return Rec.of("list", page(all, c.pageNo(), c.pageSize()));
        });
        r.on("/openapi/V2/monitor/getDailyList", c -> {
            Store.Account a = c.auth();
            Map<String, Map<String, Map<String, Integer>>> byDay = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (String id : a.monitors) {
                for (Rec d : dynamics(c, c.data.company(id))) {
                    String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(d.l("updateStatusTime")));
                    byDay.computeIfAbsent(day, k -> new LinkedHashMap<>()).computeIfAbsent(id, k -> new LinkedHashMap<>())
                            .merge(TYPE_NAMES[Integer.parseInt(d.s("type"))], 1, Integer::sum);
                }
            }
            List<Rec> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Map<String, Integer>>> day : byDay.entrySet()) {
                int all = 0;
                List<Object> ents = new ArrayList<>();
                for (Map.Entry<String, Map<String, Integer>> ent : day.getValue().entrySet()) {
                    List<Object> types = new ArrayList<>();
                    for (Map.Entry<String, Integer> t : ent.getValue().entrySet()) {
                        types.add(Rec.of("typeName", t.getKey(), "typeCount", String.valueOf(t.getValue())));
                        all += t.getValue();
                    }
                    Rec co = c.data.company(ent.getKey());
                    ents.add(Rec.of("entId", co.s("id"), "entName", co.s("name"), "entLogo", "", "typeInfo", types));
                }
                rows.add(Rec.of("updateStatusTime", day.getKey(), "allCount", String.valueOf(all), "entList", ents));
            }
            return Rec.of("currPage", c.pageNo(), "totalCount", rows.size(), "rows", page(rows, c.pageNo(), c.pageSize()));
        });
        Router.Handler developments = c -> {
            Store.Account a = c.user();
            List<Object> info = new ArrayList<>();
            List<Object> lines = new ArrayList<>();
            if (a != null) {
                for (String id : a.monitors) {
                    Rec co = c.data.company(id);
                    List<Rec> ds = dynamics(c, co);
                    long last = 0;
                    for (Rec d : ds) last = Math.max(last, d.l("updateStatusTime"));
                    info.add(Rec.of("enterpriseId", id, "enterpriseName", co.s("name"), "itemCount", ds.size(), "updateStatusTime", last));
                    if (!ds.isEmpty()) lines.add(co.s("shortName") + "有" + ds.size() + "条知识产权动态");
                }
            }
            return Rec.of("ipMonitored", lines, "monitoredInfo", info);
        };
        r.on("/openapi/V2/open/appindex/developments", developments);
        r.on("/openapi/V2/open/appindex/new/developments", developments);

        // ---- risk overview ----
        r.on("/openapi/V2/open/enterprise/risk/riskInfo", c -> {
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec out = Rec.of("enterpriseId", co.s("id"), "enterpriseName", co.s("name"));
            int total = 0;
            for (String cat : new String[]{"cpws", "fygg", "ktgg", "xzcf", "fxsb", "fxzl"}) {
                Map<String, Rec> groups = new LinkedHashMap<>();
                for (Rec x : riskRecords(c, co, cat)) {
                    String key = x.s("riskType") + "|" + x.b("isPlaintiff");
                    Rec g = groups.get(key);
                    if (g == null) {
                        g = Rec.of("type", x.s("riskType"), "count", 0);
                        if (!cat.startsWith("fx") && !"xzcf".equals(cat)) g.put("isPlaintiff", x.b("isPlaintiff"));
                        groups.put(key, g);
                    }
                    g.put("count", g.i("count") + 1);
                }
                int n = 0;
                for (Rec g : groups.values()) n += g.i("count");
                out.put(cat + "Info", new ArrayList<Object>(groups.values()));
                out.put(cat + "Count", n);
                if (!cat.startsWith("fx")) total += n;
            }
            out.put("qyfxCount", total);    // 自身风险：裁判文书、法院公告、开庭公告、行政处罚
            return out;
        });
        r.on("/openapi/V2/open/enterprise/risk/riskDetails", c -> {
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            String cat = c.p("name", "");
            String type = c.p("type", "");
            String plaintiff = c.p("isPlaintiff");
            List<Object> out = new ArrayList<>();
            for (Rec x : riskRecords(c, co, cat)) {
                if (!type.isEmpty() && !type.equals(x.s("riskType"))) continue;
                if (plaintiff != null && !cat.startsWith("fx") && !"xzcf".equals(cat) && Boolean.parseBoolean(plaintiff) != x.b("isPlaintiff")) continue;
                out.add(x.get("view"));
            }
            return out;
        });
        r.on("/openapi/V2/open/enterprise/risk/hxGoodsAndRenewPatentCount", c -> {
            Rec co = c.data.companyByKey(c.p("enterpriseId"));
            if (co == null) return Reply.fail("未找到该企业");
            int goods = 0;
            for (Rec s : c.data.list("shops")) {
                if (s.s("enterpriseId").equals(co.s("id"))) {
                    for (Rec p : c.data.list("hxProducts")) if (p.l("shopId") == s.l("id")) goods++;
                }
            }
            return Rec.of("renewPatentCount", CompanyRoutes.needPatents(c, co).size(), "hxGoodsCount", goods);
        });

        // ---- trusteeship ----
        r.on("/openapi/V2/open/cart/trust", c -> {
            Store.Account a = c.auth();
            String type = c.p("ipType", "");
            Rec ip = ip(c, type, c.p("ipId"));
            if (ip == null) return Reply.fail("未找到该知识产权");
            if (!a.trusts.add(type + ":" + ip.s("id"))) return Reply.fail("已托管");
            a.trustCompanies.add(ip.s("enterpriseId"));
            c.store.message(a, "1", "托管成功", "已托管" + ipName(ip) + "。");
            return Reply.ok(null, "托管成功");
        });
        r.on("/openapi/V2/open/cart/cancelTrust", c -> {
            Store.Account a = c.auth();
            if (!a.trusts.remove(c.p("ipType", "") + ":" + c.p("ipId", ""))) return Reply.fail("未托管");
            return Reply.ok(null, "已取消托管");
        });
        r.on("/openapi/V2/open/cart/trustDirectly", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("id"));
            if (co == null) return Reply.fail("未找到该企业");
            a.trustCompanies.add(co.s("id"));
            int n = 0;
            for (String[] t : IP_LISTS) {
                for (Rec x : c.data.ofCompany(t[1], co.s("id"))) if (a.trusts.add(t[0] + ":" + x.s("id"))) n++;
            }
            c.store.message(a, "1", "企业托管", co.s("name") + "已托管，新增托管知识产权" + n + "项。");
            return Reply.ok(null, "托管成功，共托管" + n + "项知识产权");
        });
        r.on("/openapi/V2/open/cart/cancelTrustByOrgCode", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("id"));
            if (co == null || !a.trustCompanies.remove(co.s("id"))) return Reply.fail("该企业未托管");
            for (String[] t : IP_LISTS) {
                for (Rec x : c.data.ofCompany(t[1], co.s("id"))) a.trusts.remove(t[0] + ":" + x.s("id"));
            }
            return Reply.ok(null, "已取消托管");
        });
        r.on("/openapi/V2/open/myTrust/enterprises", c -> {
            Store.Account a = c.auth();
            return map(a.trustCompanies, id -> {
                Rec co = c.data.company(id);
                return Rec.of("companyId", id, "name", co.s("name"), "operName", co.s("legalPerson"), "regCapital", co.s("regCapital"),
                        "regCapitalUnit", co.s("regCapitalUnit"), "regDate", co.s("regDate"), "orgLogo", "");
            });
        });
        r.on("/openapi/V2/open/trust/solr/enterpriseTrustAndNotrust", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("id"));
            if (co == null) return Reply.fail("未找到该企业");
            Rec out = new Rec();
            int all = 0, trusted = 0;
            String[] prefixes = {"brand", "patent", "domain", "copyRight", "software"};
            for (int i = 0; i < IP_LISTS.length; i++) {
                List<Rec> list = c.data.ofCompany(IP_LISTS[i][1], co.s("id"));
                int t = 0;
                for (Rec x : list) if (a.trusts.contains(IP_LISTS[i][0] + ":" + x.s("id"))) t++;
                out.put(prefixes[i] + "AllCount", list.size());
                out.put(prefixes[i] + "TrustCount", t);
                out.put(prefixes[i] + "NoTrustCount", list.size() - t);
                all += list.size();
                trusted += t;
            }
            out.put("allCount", all);
            out.put("trustCount", trusted);
            out.put("noTrustCount", all - trusted);
            return out;
        });
        r.on("/openapi/V2/open/myTrust/trustBrand", c -> {
            Store.Account a = c.auth();
            List<Rec> all = trusted(c, a, "1", "trademarks", c.p("id"));
            String st = c.p("statusType", "");
            all = filter(all, t -> st.isEmpty() || st.equals(brandRisk(t) ? "1" : "2"));
            return trustPage(c, all, t -> Rec.of("id", t.l("id"), "brandId", t.s("id"), "brandName", t.s("name"), "regCode", t.s("regNo"),
                    "brandCategory", t.s("category"), "brandStatus", t.s("status"), "brandStatusType", brandRisk(t) ? "1" : "2",
                    "applyDate", t.s("applyDate"), "applyBy", t.s("applicant"), "companyKey", t.s("enterpriseId"), "imgUrl", IpSearchRoutes.image(c, t),
                    "trustDate", c.store.trustSince(a), "userName", a.loginName, "trustStatus", 1, "isRemind", 0, "remindStatus", 0, "evalPrice", 0));
        });
        r.on("/openapi/V2/open/myTrust/trustPatent", c -> {
            Store.Account a = c.auth();
            List<Rec> all = trusted(c, a, "2", "patents", c.p("id"));
            String st = c.p("statusType", "");
            all = filter(all, p -> st.isEmpty() || st.equals(patentRisk(p) ? "1" : "2"));
            return trustPage(c, all, p -> Rec.of("id", p.l("id"), "patentId", p.s("id"), "patentName", p.s("title"), "applyCode", p.s("applyNo"),
                    "applyDate", p.s("applyDate"), "createDate", p.s("applyDate"), "applyBy", p.s("applicant"), "patentType", p.s("type"), "lawStatus", p.s("lawStatus"),
                    "patentStatus", p.s("lawStatus"), "patentStatusType", patentRisk(p) ? "1" : "2", "mainCode", p.s("ipc"),
                    "publicCode", p.s("pubNo"), "companyKey", p.s("enterpriseId"), "trustDate", c.store.trustSince(a), "userName", a.loginName,
                    "trustStatus", 1, "isRemind", 0));
        });
        r.on("/openapi/V2/open/myTrust/trustDomain", c -> {
            Store.Account a = c.auth();
            return trustPage(c, trusted(c, a, "3", "domains", c.p("id")), d -> Rec.of("id", d.l("id"), "domainId", d.s("id"),
                    "domainName", d.s("domain"), "domainSiteName", d.s("siteName"), "domainSiteHomePage", d.s("home"), "domainStatus", d.s("status"),
                    "domainRecordNum", d.s("license"), "domainCheckDate", d.s("checkDate"), "domainHost", d.s("home"), "domainHostType", d.s("type"),
                    "companyKey", d.s("enterpriseId"), "companyName", d.s("owner"), "userName", a.loginName,
                    "createTime", BossPolicyNewsRoutes.date(d.s("checkDate"))));
        });
        r.on("/openapi/V2/open/trustProductCopyright/page", c -> {
            Store.Account a = c.auth();
            return trustPage(c, trusted(c, a, "4", "workCopyrights", c.p("id")), w -> Rec.of("id", w.l("id"), "productCopyrightId", w.s("id"),
                    "productName", w.s("name"), "productAuthor", w.s("author"), "regDate", w.s("regDate"), "regId", w.s("regNo"),
                    "companyName", w.s("owner"), "orgName", w.s("owner"), "orgId", w.s("enterpriseId"), "type", w.s("type"),
                    "completionDate", w.s("finishDate"), "firstPublicationDate", w.s("publishDate"), "userName", a.loginName));
        });
        r.on("/openapi/V2/open/myTrust/trustSoftwareCopyright", c -> {
            Store.Account a = c.auth();
            return trustPage(c, trusted(c, a, "5", "softwareCopyrights", c.p("id")), s -> Rec.of("id", s.l("id"), "softCopyrightId", s.s("id"),
                    "softName", s.s("name"), "softRegId", s.s("regNo"), "softFirstDate", s.s("publishDate"), "softVersion", s.s("version"),
                    "softTypeNum", s.s("category"), "softSuccessDate", s.s("regDate"), "softAuthor", s.s("owner"), "orgName", s.s("owner"),
                    "orgCode", CompanyRoutes.orgCode(c.data.company(s.s("enterpriseId"))),
                    "orgId", s.s("enterpriseId"), "userName", a.loginName));
        });
    }

    /** ipType: 1 trademark, 2 patent, 3 domain, 4 work copyright, 5 software copyright */
    static final String[][] IP_LISTS = {{"1", "trademarks"}, {"2", "patents"}, {"3", "domains"}, {"4", "workCopyrights"}, {"5", "softwareCopyrights"}};
    static final String[] TYPE_NAMES = {"", "商标", "专利", "企业", "软件著作权", "域名", "作品著作权"};

    static Rec ip(Call c, String ipType, String id) {
        for (String[] t : IP_LISTS) if (t[0].equals(ipType)) return c.data.byId(t[1], id);
        return null;
    }

    static String ipName(Rec ip) {
        return ip.s("name", ip.s("title", ip.s("domain", "")));
    }

    private static List<Rec> trusted(Call c, Store.Account a, String ipType, String list, String enterpriseId) {
        return filter(c.data.list(list), x -> a.trusts.contains(ipType + ":" + x.s("id"))
                && (empty(enterpriseId) || enterpriseId.equals(x.s("enterpriseId"))));
    }

    private interface ToRec {
        Rec of(Rec r);
    }

    private static Rec trustPage(Call c, List<Rec> all, ToRec f) {
        List<Object> list = new ArrayList<>();
        for (Rec x : page(all, c.pageNo(), c.pageSize())) list.add(f.of(x));
        return Rec.of("pageNo", c.pageNo(), "pageSize", c.pageSize(), "count", all.size(), "totalPage", totalPages(all.size(), c.pageSize()),
                "firstResult", (c.pageNo() - 1) * c.pageSize(), "maxResults", c.pageSize(), "list", list);
    }

    static boolean brandRisk(Rec t) {
        if (!"已注册".equals(t.s("status"))) return true;
        long end = BossPolicyNewsRoutes.date(t.s("expireDate"));
        return end - System.currentTimeMillis() < 365 * DAY;
    }

    static boolean patentRisk(Rec p) {
        return !"有效".equals(p.s("lawStatus")) || RenewalRoutes.daysToNextFee(p) <= 90;
    }

    private static Rec findCheck(Store.Account a, String key) {
        for (Rec x : a.checks) {
            if (x.s("processId").equals(key) || x.s("enterpriseId").equals(key) || x.s("companyCode").equals(key)) return x;
        }
        return null;
    }

    /** The items of an IP check: each IP right and risk record of the company, riskStatus 2 = at risk, 1 = safe. */
    private static List<Rec> checkItems(Call c, Rec co) {
        List<Rec> items = new ArrayList<>();
        int id = 1;
        for (Rec t : c.data.ofCompany("trademarks", co.s("id"))) {
            items.add(Rec.of("itemId", id++, "itemType", 1, "itemName", "商标“" + t.s("name") + "”（第" + t.s("category") + "类）" + t.s("status"),
                    "riskStatus", brandRisk(t) ? 2 : 1));
        }
        for (Rec p : c.data.ofCompany("patents", co.s("id"))) {
            items.add(Rec.of("itemId", id++, "itemType", 2, "itemName", "专利“" + p.s("title") + "”" + p.s("lawStatus"),
                    "riskStatus", patentRisk(p) ? 2 : 1));
        }
        for (Rec d : c.data.ofCompany("domains", co.s("id"))) {
            boolean soon = BossPolicyNewsRoutes.date(d.s("endDate")) - System.currentTimeMillis() < 90 * DAY;
            items.add(Rec.of("itemId", id++, "itemType", 3, "itemName", "域名" + d.s("domain") + (soon ? "即将到期" : "正常"), "riskStatus", soon ? 2 : 1));
        }
        int cr = c.data.ofCompany("softwareCopyrights", co.s("id")).size() + c.data.ofCompany("workCopyrights", co.s("id")).size();
        items.add(Rec.of("itemId", id++, "itemType", 4, "itemName", "著作权登记" + cr + "项", "riskStatus", cr == 0 ? 2 : 1));
        int lawsuits = co.list("judgments").size() + co.list("courtNotices").size() + co.list("legalActions").size();
        items.add(Rec.of("itemId", id, "itemType", 5, "itemName", "司法风险" + lawsuits + "条", "riskStatus", lawsuits > 0 ? 2 : 1));
        return items;
    }

    private static float score(List<Rec> items) {
        if (items.isEmpty()) return 0;
        int ok = 0;
        for (Rec i : items) if (i.i("riskStatus") != 2) ok++;
        return Math.round(100f * ok / items.size());
    }

    private static int deepGrade(Call c, Rec co, Rec deep) {
        int g = 20;
        g += Math.min(25, c.data.ofCompany("patents", co.s("id")).size() * 8);
        g += Math.min(10, c.data.ofCompany("trademarks", co.s("id")).size() * 3);
        g += Math.min(10, (c.data.ofCompany("softwareCopyrights", co.s("id")).size() + c.data.ofCompany("workCopyrights", co.s("id")).size()) * 3);
        g += deep.d("technicalRatio") >= 10 ? 10 : (int) deep.d("technicalRatio");
        g += "ABCDE".indexOf(deep.s("transformation").isEmpty() ? "E" : deep.s("transformation").substring(0, 1)) >= 0
                ? (4 - "ABCDE".indexOf(deep.s("transformation").substring(0, 1))) * 3 : 0;
        g += Math.min(13, infoSystems(deep) * 4);
        return Math.min(100, g);
    }

    private static int infoSystems(Rec deep) {
        int n = 0;
        for (String s : deep.s("information").split(",")) if (!s.trim().isEmpty()) n++;
        return n;
    }

    private static Rec evaluation(Call c, Rec co, Rec deep) {
        String id = co.s("id");
        int patents = c.data.ofCompany("patents", id).size();
        int brands = c.data.ofCompany("trademarks", id).size();
        int soft = c.data.ofCompany("softwareCopyrights", id).size();
        int works = c.data.ofCompany("workCopyrights", id).size();
        int domains = c.data.ofCompany("domains", id).size();
        int grade = deep.i("grade");
        int years = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(CompanyRoutes.year(co.s("regDate")));
        List<Object> ipShow = new ArrayList<>();
        ipShow.add("拥有专利" + patents + "件、商标" + brands + "件");
        ipShow.add("软件著作权" + soft + "件、作品著作权" + works + "件");
        List<Object> biShow = new ArrayList<>();
        biShow.add("成立" + years + "年，注册资本" + co.s("regCapital") + "万元");
        biShow.add("研发人员占比" + deep.d("technicalRatio") + "%");
        int inProvince = 0, higher = 0;
        for (Rec other : c.data.companies()) {
            if (!other.s("province").equals(co.s("province"))) continue;
            inProvince++;
            if (c.data.ofCompany("patents", other.s("id")).size() > patents) higher++;
        }
        return Rec.of("DEEPCHECKGRADE", String.valueOf(grade), "INFORMATIONMANAGEMENT", Math.min(100, infoSystems(deep) * 20),
                "GROWLEVEL", String.valueOf(grade >= 80 ? 5 : grade >= 65 ? 4 : grade >= 50 ? 3 : grade >= 35 ? 2 : 1),
                "TRANSFORMATIONTECHNOLOGY", deep.s("transformation").isEmpty() ? "E" : deep.s("transformation").substring(0, 1),
                "ENTERPRISEIP", Rec.of("patentCount", patents, "brandCount", brands, "softCount", soft, "productCount", works, "domainCount", domains),
                "BUSINESSINFORMATION", Rec.of("betweenYear", years, "industry", co.s("industry"), "businessStatus", co.s("status"),
                        "regDate", co.s("regDate"), "isTrue", true, "regMoney", co.s("regCapital") + "万", "regMoneyOmit", co.s("regCapital")),
                "provinceTips", Rec.of("enterpriseProvince", co.s("provinceName"), "enterIndustrypPro", co.s("industry"),
                        "proportion", inProvince == 0 ? "0%" : (100 * (inProvince - higher) / inProvince) + "%",
                        "highest", String.valueOf(patents), "provinceHighest", String.valueOf(patents + higher), "avgCompare", higher == 0 ? "高于" : "低于"),
                "ipShow", ipShow, "biShow", biShow);
    }

    /** Monitoring dynamics of a company: its IP events with their dates (type as in TYPE_NAMES). */
    static List<Rec> dynamics(Call c, Rec co) {
        List<Rec> out = new ArrayList<>();
        String orgCode = CompanyRoutes.orgCode(co);
        for (Rec t : c.data.ofCompany("trademarks", co.s("id"))) {
            for (Rec f : t.list("flows")) {
                out.add(dyn(co, orgCode, "1", t.s("id"), t.s("name"), "商标状态", f.s("status"), f.s("date"), t.s("category"), t.s("categoryName")));
            }
        }
        for (Rec p : c.data.ofCompany("patents", co.s("id"))) {
            out.add(dyn(co, orgCode, "2", p.s("id"), p.s("title"), "专利申请", p.s("applyNo"), p.s("applyDate"), "", p.s("type")));
            if (!empty(p.s("grantDate"))) out.add(dyn(co, orgCode, "2", p.s("id"), p.s("title"), "法律状态", "授权", p.s("grantDate"), "", p.s("type")));
        }
        for (Rec ch : co.list("changes")) {
            out.add(dyn(co, orgCode, "3", co.s("id"), co.s("name"), ch.s("item"), ch.s("after"), ch.s("date"), "", ""));
        }
        for (Rec s : c.data.ofCompany("softwareCopyrights", co.s("id"))) {
            out.add(dyn(co, orgCode, "4", s.s("id"), s.s("name"), "登记号", s.s("regNo"), s.s("regDate"), "", s.s("category")));
        }
        for (Rec d : c.data.ofCompany("domains", co.s("id"))) {
            out.add(dyn(co, orgCode, "5", d.s("id"), d.s("domain"), "备案号", d.s("license"), d.s("checkDate"), "", ""));
        }
        for (Rec w : c.data.ofCompany("workCopyrights", co.s("id"))) {
            out.add(dyn(co, orgCode, "6", w.s("id"), w.s("name"), "登记号", w.s("regNo"), w.s("regDate"), "", w.s("type")));
        }
        return out;
    }

    private static Rec dyn(Rec co, String orgCode, String type, String ipId, String ipName, String item, String value, String date,
                           String catNo, String catName) {
        long t = BossPolicyNewsRoutes.date(date);
        return Rec.of("type", type, "enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "orgCode", orgCode, "ipNumber", ipId,
                "ipName", ipName, "monitoredItemStatus", item, "monitoredRearItem", value, "monitoredForntItem", "1",
                "monitoredTime", t, "updateStatusTime", t, "categoryNumber", catNo, "categoryName", catName);
    }

    /** timeBucket: 0 any, 1 a week, 2 a month, 3 three months, 4 half a year, 5 a year */
    private static long sinceOf(String bucket) {
        int[] days = {0, 7, 30, 90, 183, 365};
        int b;
        try {
            b = Integer.parseInt(bucket);
        } catch (NumberFormatException e) {
            b = 0;
        }
        return b <= 0 || b >= days.length ? 0 : System.currentTimeMillis() - days[b] * DAY;
    }

    /** Risk records of one category with the bean the details list shows ("view"). */
    private static List<Rec> riskRecords(Call c, Rec co, String cat) {
        List<Rec> out = new ArrayList<>();
        switch (cat) {
            case "cpws":
                for (Rec j : co.list("judgments")) out.add(Rec.of("riskType", j.s("cause"), "isPlaintiff", "原告".equals(j.s("role")), "view", CompanyRoutes.judgment(co, j)));
                break;
            case "fygg":
                for (Rec n : co.list("courtNotices")) out.add(Rec.of("riskType", n.s("type"), "isPlaintiff", co.s("name").equals(n.s("plaintiff")), "view", CompanyRoutes.courtNotice(n)));
                break;
            case "ktgg":
                for (Rec s : co.list("openSessions")) out.add(Rec.of("riskType", s.s("cause"), "isPlaintiff", co.s("name").equals(s.s("plaintiff")), "view", CompanyRoutes.openSession(s)));
                break;
            case "xzcf":
                for (Rec p : co.list("punishments")) out.add(Rec.of("riskType", p.s("type"), "isPlaintiff", false, "view", CompanyRoutes.punishment(co, p)));
                break;
            case "fxsb":
                for (Rec t : c.data.ofCompany("trademarks", co.s("id"))) {
                    if (!brandRisk(t)) continue;
                    String type = "已注册".equals(t.s("status")) ? "即将到期" : t.s("status");
                    out.add(Rec.of("riskType", type, "isPlaintiff", false, "view", Rec.of("id", t.s("id"), "brandName", t.s("name"),
                            "regCode", t.s("regNo"), "flowStatusName", t.s("status"), "imgUrl", IpSearchRoutes.image(c, t))));
                }
                break;
            case "fxzl":
                for (Rec p : c.data.ofCompany("patents", co.s("id"))) {
                    if (!patentRisk(p)) continue;
                    String type = "有效".equals(p.s("lawStatus")) ? "待缴年费" : "失效".equals(p.s("lawStatus")) ? "已失效" : "审查中";
                    List<Object> cls = new ArrayList<>();
                    cls.add(p.s("ipc"));
                    out.add(Rec.of("riskType", type, "isPlaintiff", false, "view", Rec.of("id", p.s("id"), "inventionTitle", p.s("title"),
                            "applicationDate", p.s("applyDate"), "currentLegalStatus", p.s("lawStatus"), "mainClassification", p.s("ipc"),
                            "patentTypeName", p.s("type"), "classifications", cls, "abstractDrawingUrl", "")));
                }
                break;
            default:
                break;
        }
        return out;
    }
}
