/*
 * Stand-in for the app's backend (test source root): people ("bosses"), policies / technology
 * projects with the push subscription, and news. Lists are computed from the data file.
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BossPolicyNewsRoutes extends Routes {

    @Override
    public void register(Router r) {
        // ---- bosses ----
        r.on("/openapi/V2/open/boss/findBossPage", c -> {
            List<Rec> all = bosses(c, c.p("bossName", ""), c.p("province", ""), c.p("city", ""), c.p("industry", ""));
            return Rec.of("count", all.size(), "pageNo", c.pageNo(), "pageSize", c.pageSize(),
                    "list", map(page(all, c.pageNo(), c.pageSize()), b -> bossItem(c, b)));
        });
        r.on("/openapi/V2/open/boss/countBoss", c -> {
            List<Rec> byName = bosses(c, c.p("bossName", ""), "", "", "");
            String province = c.p("province", "");
            List<Rec> inProvince = bosses(c, c.p("bossName", ""), province, "", "");
            return Rec.of("provinces", empty(province) ? counts(byName, b -> c.data.provinceName(b.s("province")), b -> b.s("province")) : null,
                    "cities", empty(province) ? null : counts(inProvince, b -> c.data.provinceName(b.s("city")), b -> b.s("city")),
                    "industries", counts(byName, b -> b.s("industry"), b -> b.s("industry")));
        });
        r.on("/openapi/V2/open/boss/getBoss", c -> {
            Rec b = c.data.byId("bosses", c.p("bossId"));
            return b == null ? Reply.fail("未找到该人员") : bossDetail(c, b);
        });
        r.on("/openapi/V2/open/boss/popularRecommendation", c -> {
            List<Rec> all = new ArrayList<>(c.data.bosses());
            all.sort(Comparator.comparingInt((Rec b) -> -b.list("companies").size()));
            List<Object> out = new ArrayList<>();
            int i = 1;
            for (Rec b : page(all, 1, 10)) {
                Rec main = b.list("companies").get(0);
                out.add(Rec.of("id", i, "sort", i, "bossId", b.s("id"), "bossName", b.s("name"), "enterpriseName", main.s("name"),
                        "position", main.s("position"), "headUrl", c.backend.url() + "/img/boss-" + b.s("id") + ".png",
                        "createTime", 1672531200000L, "updateTime", 1672531200000L));
                i++;
            }
            return out;
        });
        r.on("/openapi/V2/open/boss/findBossByCompanyName", c -> {
            String name = c.p("companyName", "");
            List<Rec> found = filter(c.data.bosses(), b -> {
                for (Rec l : b.list("companies")) if (!name.isEmpty() && l.s("name").contains(name)) return true;
                return false;
            });
            List<Object> list = map(found, b -> {
                Rec it = bossItem(c, b);
                it.put("weight", String.valueOf(b.list("companies").size()));
                it.put("totalEnterCount", String.valueOf(b.list("companies").size()));
                return it;
            });
            return Rec.of("count", list.size(), "list", list);
        });

        // ---- policies ----
        r.on("/openapi/V2/open/technologyProject/getTechProjectNewPage2", c -> {
            if (empty(c.p("pageNo")) || empty(c.p("pageSize"))) return Reply.fail("缺少分页参数");
            List<Rec> all = policies(c, c.p("district_codes", ""), typeWords(c), "");
            return Rec.of("count", String.valueOf(all.size()), "pageNo", String.valueOf(c.pageNo()), "pageSize", String.valueOf(c.pageSize()),
                    "list", map(page(all, c.pageNo(), c.pageSize()), p -> policyItem(c, p)));
        });
        // 政策搜索：关键词、级别、申报状态、所属领域、地区（市，缺省为省）；高级筛选项（企业条件）政策数据里没有，不参与筛选
        r.on("/openapi/V2/open/technologyProject/searchPolicyPage", c -> {
            if (empty(c.p("pageNo")) || empty(c.p("pageSize"))) return Reply.fail("缺少分页参数");
            String region = c.p("city", c.p("province", ""));
            List<Rec> all = filter(policies(c, region, new ArrayList<String>(), c.p("keyword", "").trim()),
                    p -> same(c.p("level", ""), p.s("level")) && (same(c.p("auditState", ""), p.s("status")) || c.p("auditState", "").equals(stateStr(p)))
                            && same(c.p("technicalField", ""), p.s("type")));
            return Rec.of("count", String.valueOf(all.size()), "pageNo", String.valueOf(c.pageNo()), "pageSize", String.valueOf(c.pageSize()),
                    "list", map(page(all, c.pageNo(), c.pageSize()), p -> policyItem(c, p)));
        });
        r.on("/openapi/V2/open/technologyProject/getNewDataPage", c -> {
            com.google.gson.JsonObject cond = c.json("conditions");
            String region = cond.has("city") ? cond.get("city").getAsString() : cond.has("province") ? cond.get("province").getAsString() : "";
            List<Rec> all = policies(c, region, conditionWords(cond), c.p("keyword", ""));
            List<Object> list = map(page(all, c.pageNo(), c.pageSize()), p -> project(c, p));
            Rec data = Rec.of("count", all.size(), "pageNo", c.pageNo(), "pageSize", c.pageSize(),
                    "totalPage", totalPages(all.size(), c.pageSize()), "firstResult", (c.pageNo() - 1) * c.pageSize(),
                    "maxResults", c.pageSize(), "list", list);
            return Rec.of("state", "ok", "data", data);
        });
        r.on("/openapi/V2/open/technologyProject/queryByConditions", c -> {
            List<Rec> all = policies(c, "", new ArrayList<String>(), c.p("keyword", ""));
            List<Object> out = new ArrayList<>();
            out.add(drawer("level", "级别", all, p -> p.s("level")));
            out.add(drawer("type", "类型", all, p -> p.s("type")));
            out.add(drawer("category", "类别", all, p -> p.s("category")));
            out.add(drawer("status", "状态", all, p -> p.s("status")));
            return out;
        });
        r.on("/openapi/V2/open/technologyProject/queryCityByConditions", c -> regionGroups(c,
                policies(c, "", new ArrayList<String>(), ""), p -> p.s("province"), p -> p.s("city"), c.p("parent")));
        r.on("/openapi/V2/open/technologyProject/getTechnologyProjectNewById", c -> {
            Rec p = c.data.byId("policies", c.p("id"));
            return p == null ? Reply.fail("项目不存在") : policyDetail(c, p);
        });
        r.on("/openapi/V2/open/technologyProject/optionsObj", c -> {
            Rec out = new Rec();
            List<Object> provinces = map(c.data.list("provinces"), p -> Rec.of("name", p.s("name"), "value", p.s("code")));
            out.put("provinceList", provinces);
            Set<String> levels = new LinkedHashSet<>();
            Set<String> types = new LinkedHashSet<>();
            for (Rec p : c.data.list("policies")) {
                levels.add(p.s("level"));
                types.add(p.s("type"));
            }
            out.put("levelList", map(levels, v -> Rec.of("name", v, "value", v)));
            out.put("technicalFieldList", map(types, v -> Rec.of("name", v, "value", v)));
            out.put("auditStateList", map(java.util.Arrays.asList("申报中", "已截止"), v -> Rec.of("name", v, "value", v)));
            String[][] years = {{"1年以下", "0-1"}, {"1-3年", "1-3"}, {"3-5年", "3-5"}, {"5年以上", "5-"}};
            out.put("establishYearsList", map(java.util.Arrays.asList(years), v -> Rec.of("name", v[0], "value", v[1])));
            return out;
        });
        r.on("/openapi/V2/open/technologyProject/citys", c -> {
            List<Object> cities = new ArrayList<>();
            Set<String> hot = new LinkedHashSet<>();
            for (Rec p : c.data.list("provinces")) {
                for (Rec city : p.list("cities")) {
                    cities.add(Rec.of("areaCode", city.s("code"), "areaName", city.s("name")));
                }
            }
            for (Rec p : c.data.list("policies")) {
                if (!empty(p.s("city"))) hot.add(c.data.provinceName(p.s("city")));
            }
            return Rec.of("citys", cities, "hotCitys", new ArrayList<>(hot));
        });
        // 政策文件（项目 id-序号.扩展名）：PDF 为一页说明，其它为文本
        r.on("/policyfiles/{file}", c -> {
            String[] f = c.p("file").split("[-.]");
            Rec p = c.data.byId("policies", f[0]);
            if (p == null || f.length < 3 || Integer.parseInt(f[1]) >= p.list("files").size()) return Reply.status(404, "no such file");
            String title = p.s("title") + " " + p.list("files").get(Integer.parseInt(f[1])).s("name");
            return "pdf".equals(f[2]) ? Reply.file(Pdf.text("Policy " + p.s("id"), p.s("deadline")), "application/pdf")
                    : Reply.file((title + "\n" + p.s("content")).getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/octet-stream");
        });
        r.on("/openapi/V1/yuntechnologyProject/get/{id}", c -> c.data.byId("policies", c.p("id")) == null
                ? Reply.fail("项目不存在") : new Rec());
        r.on("/openapi/V2/open/provCityDistrict/technologyProjectDetail", c -> c.data.byId("policies", c.p("id")) == null
                ? Reply.fail("项目不存在") : new Rec());
        r.on("/openapi/V2/open/technologyProject/getNewTechProjectDataPageByEnterprise", c -> {
            List<Rec> all = policies(c, "", new ArrayList<String>(), "");
            Rec company = c.data.companyByKey(c.p("companyName"));
            if (company != null) {
                all = filter(all, p -> p.s("province").equals(company.s("province")) || "".equals(p.s("province")));
            }
            Rec target = Rec.of("count", all.size(), "pageNo", c.pageNo(), "pageSize", c.pageSize(),
                    "list", map(page(all, c.pageNo(), c.pageSize()), p -> policyItem(c, p)));
            return Rec.of("targetPage", target);
        });
        // 申报 / 咨询：记录用户的申报意向
        Router.Handler declare = c -> {
            Store.Account a = c.auth();
            String name = c.p("memName", "");
            String phone = c.p("memPhone", "");
            if (empty(name) || empty(phone)) return Reply.fail("请填写联系人和联系电话");
            Rec rec = Rec.of("id", String.valueOf(c.store.newId()), "projectId", c.p("id", ""), "memName", name, "memPhone", phone,
                    "remark", c.p("remark", ""), "source", c.p("source", ""), "createTime", Store.now());
            a.consults.add(rec);
            c.store.message(a, "3", "申报意向已提交", "您的申报/咨询意向已提交，顾问将尽快与您联系。");
            return Rec.of("id", rec.s("id"), "status", "已提交");
        };
        r.on("/openapi/V2/open/declaretec/personal/declaration/droject", declare);

        // ---- policy push: phone and regions ----
        r.on("/openapi/V2/open/technologyProject/phone/code", c -> {
            c.auth();
            return AccountRoutes.sendSms(c, c.trim("phone"), "推送手机号", true);
        });
        r.on("/openapi/V2/open/technologyProject/phone/check", c -> {
            Store.Account a = c.auth();
            String phone = null;
            for (Map.Entry<String, Store.Sms> e : c.store.sms.entrySet()) {
                if ("推送手机号".equals(e.getValue().type) && c.store.checkSms(e.getKey(), c.p("smsCode", ""))) phone = e.getKey();
            }
            if (phone == null) return Reply.fail("验证码错误或已过期");
            c.store.consumeSms(phone);
            a.pushPhone = phone;
            return Reply.ok(phone, "验证成功");
        });
        r.on("/openapi/V2/open/technologyProject/subscribe/save", c -> {
            Store.Account a = c.auth();
            String regions = c.p("regionList", "[]");
            if ("[]".equals(regions)) return Reply.fail("请选择您要订阅的地区");
            a.subscription = Rec.of("id", a.subscription == null ? String.valueOf(c.store.newId()) : a.subscription.s("id"),
                    "open", c.p("open", "1"), "openMessage", c.p("openMessage", "0"), "region", regions, "mobilePhone", c.p("mobilePhone", ""),
                    "createTime", System.currentTimeMillis(), "updateTime", Store.now());
            return Reply.ok("", "订阅成功");
        });
        r.on("/openapi/V2/open/technologyProject/subscribe/get", c -> {
            Store.Account a = c.auth();
            Rec s = a.subscription;
            String phone = s != null && !empty(s.s("mobilePhone")) ? s.s("mobilePhone") : empty(a.pushPhone) ? a.phone : a.pushPhone;
            Rec out = Rec.of("mobilePhone", phone, "userName", a.loginName, "isNew", s == null ? "1" : "0");
            if (s != null) {
                out.put("id", s.s("id"));
                out.put("open", s.s("open"));
                out.put("openMessage", s.s("openMessage"));
                out.put("region", s.s("region"));
                out.put("createTime", s.l("createTime"));
                out.put("updateTime", s.s("updateTime"));
            }
            return out;
        });

        // ---- news ----
        r.on("/openapi/V2/open/news/list", c -> {
            List<Rec> all = news(c, c.p("dataSource", ""), c.p("keyword", ""), c.i("sortOrder", 1));
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), n -> newsItem(c, n)));
        });
        r.on("/openapi/V2/open/news/sources", c -> {
            Set<String> s = new LinkedHashSet<>();
            for (Rec n : c.data.list("news")) s.add(n.s("source"));
            return new ArrayList<>(s);
        });
        r.on("/openapi/V2/open/news/detail", c -> {
            Rec n = c.data.byId("news", c.p("id"));
            return n == null ? Reply.fail("资讯不存在") : newsItem(c, n);
        });
        r.on("/openapi/V2/open/news/consultationPageNoDetails", c -> {
            List<Rec> all = news(c, "", "", 1);
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), n -> hotNew(c, n, false)));
        });
        r.on("/openapi/V2/open/news/consultation", c -> {
            Rec n = c.data.byId("news", c.p("id"));
            return n == null ? Reply.fail("资讯不存在") : hotNew(c, n, true);
        });
    }

    // ---- bosses ----

    private static List<Rec> bosses(Call c, String name, String province, String city, String industry) {
        return filter(c.data.bosses(), b -> {
            if (!empty(name)) {
                boolean hit = b.s("name").contains(name.trim());
                for (Rec l : b.list("companies")) hit |= l.s("name").contains(name.trim());
                if (!hit) return false;
            }
            if (!empty(province) && !province.equals(b.s("province")) && !province.equals(c.data.provinceName(b.s("province")))) return false;
            if (!empty(city) && !city.equals(b.s("city")) && !city.equals(c.data.provinceName(b.s("city")))) return false;
            return empty(industry) || industry.equals(b.s("industry"));
        });
    }

    private interface Key {
        String of(Rec r);
    }

    private static List<Object> counts(List<Rec> list, Key name, Key value) {
        Map<String, Rec> m = new java.util.LinkedHashMap<>();
        for (Rec b : list) {
            String v = value.of(b);
            Rec e = m.get(v);
            if (e == null) {
                e = Rec.of("name", name.of(b), "value", v, "count", 0, "isSelected", false);
                m.put(v, e);
            }
            e.put("count", e.i("count") + 1);
        }
        return new ArrayList<Object>(m.values());
    }

    private static Rec bossItem(Call c, Rec b) {
        List<Rec> links = b.list("companies");
        Map<String, Rec> byProvince = new java.util.LinkedHashMap<>();
        for (Rec l : links) {
            Rec comp = c.data.company(l.s("enterpriseId"));
            String pn = c.data.provinceName(comp.s("province"));
            Rec pc = byProvince.get(pn);
            if (pc == null) {
                pc = Rec.of("province", pn, "firstOrgName", comp.s("name"), "firstOrgWeight", 1, "count", 0);
                byProvince.put(pn, pc);
            }
            pc.put("count", pc.i("count") + 1);
        }
        List<Object> partners = new ArrayList<>();
        for (String p : b.strings("partners")) {
            Rec pb = bossByName(c, p);
            partners.add(Rec.of("keyNo", pb == null ? "" : pb.s("id"), "name", p, "weight", 1,
                    "relOrgName", sharedCompany(c, b, p), "logo", ""));
        }
        return Rec.of("id", b.s("id"), "name", b.s("name"), "logo", "", "totalEnterCount", links.size(), "weight", links.size(),
                "provinceCounts", new ArrayList<Object>(byProvince.values()), "partners", partners);
    }

    private static Rec bossByName(Call c, String name) {
        for (Rec b : c.data.bosses()) if (b.s("name").equals(name)) return b;
        return null;
    }

    private static String sharedCompany(Call c, Rec b, String partner) {
        for (Rec l : b.list("companies")) {
            for (Rec p : c.data.company(l.s("enterpriseId")).list("persons")) {
                if (p.s("name").equals(partner)) return l.s("name");
            }
        }
        return "";
    }

    private static Rec bossDetail(Call c, Rec b) {
        List<Object> legal = new ArrayList<>();
        List<Object> invest = new ArrayList<>();
        List<Object> employ = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Rec l : b.list("companies")) {
            Rec comp = c.data.company(l.s("enterpriseId"));
            String stock = "";
            for (Rec h : comp.list("shareholders")) if (h.s("name").equals(b.s("name"))) stock = h.s("ratio").replace("%", "");   // the bare number: the app adds "%"
            List<Object> roles = new ArrayList<>();
            for (String role : l.s("position").split("、")) {
                roles.add(Rec.of("roleType", role.startsWith("股东") ? "invest" : "employ", "roleName", role));
            }
            Rec e = Rec.of("enterpriseId", comp.s("id"), "orgName", comp.s("name"), "legalName", comp.s("legalPerson"),
                    "legalKeyNo", "", "stockPercent", stock, "regCapital", comp.s("regCapital") + comp.s("regCapitalUnit"),
                    "regDate", comp.s("regDate"), "province", c.data.provinceName(comp.s("province")),
                    "city", c.data.provinceName(comp.s("city")), "enterpriseStatus", comp.s("status"),
                    "industry", comp.s("industry"), "shouldCapi", stock.isEmpty() ? "" : comp.s("regCapital"), "roles", roles, "weight", 1);
            all.add(e);
            if (l.b("legal")) legal.add(e);
            if (!stock.isEmpty()) invest.add(e);
            if (l.s("position").matches(".*(董事|经理|监事|负责人|秘书).*")) employ.add(e);
        }
        List<Object> partners = new ArrayList<>();
        List<Object> vos = new ArrayList<>();
        for (String p : b.strings("partners")) {
            Rec pb = bossByName(c, p);
            partners.add(Rec.of("keyNo", pb == null ? "" : pb.s("id"), "name", p, "weight", "1", "relOrgName", sharedCompany(c, b, p)));
            if (pb != null) {
                Rec it = bossItem(c, pb);
                it.remove("partners");
                vos.add(it);
            }
        }
        Rec main = b.list("companies").get(0);
        return Rec.of("id", b.s("id"), "name", b.s("name"), "logo", "",
                "introduce", b.s("name") + "，现任" + main.s("name") + main.s("position") + "，关联企业" + all.size() + "家。",
                "totalEnterCount", all.size(), "legalEnters", legal, "investEnters", invest, "employEnters", employ,
                "bossEnters", all, "partners", partners, "qccBossPartnerVos", vos);
    }

    // ---- policies ----

    private static List<String> typeWords(Call c) {
        List<String> words = new ArrayList<>();
        for (String k : new String[]{"new_tech_type_code_1", "new_tech_type_code_2", "new_tech_type_code_3", "new_tech_type_code_4",
                "new_tech_type_custom_1", "new_tech_type_custom_2", "new_tech_type_custom_3"}) {
            for (String v : c.p(k, "").split(",")) if (!v.trim().isEmpty()) words.add(v.trim());
        }
        return words;
    }

    private static List<String> conditionWords(com.google.gson.JsonObject cond) {
        List<String> words = new ArrayList<>();
        for (String k : new String[]{"level", "type", "category", "status"}) {
            if (cond.has(k) && !cond.get(k).getAsString().trim().isEmpty()) words.add(cond.get(k).getAsString().trim());
        }
        return words;
    }

    /** Policies in a region (code or name of province/city), matching every word, newest first. */
    private static List<Rec> policies(Call c, String region, List<String> words, String keyword) {
        List<Rec> out = filter(c.data.list("policies"), p -> {
            if (!empty(region)) {
                boolean hit = false;
                for (String rg : region.split(",")) {
                    rg = rg.trim();
                    if (rg.isEmpty()) continue;
                    hit |= rg.equals(p.s("province")) || rg.equals(p.s("city")) || named(c.data.provinceName(p.s("province")), rg)
                            || named(c.data.provinceName(p.s("city")), rg) || rg.equals(p.s("district"));
                }
                if (!hit) return false;
            }
            for (String w : words) {
                if (!(p.s("level").contains(w) || p.s("type").contains(w) || p.s("category").contains(w) || p.s("status").contains(w))) return false;
            }
            return match(p, keyword, "title", "content", "type", "department");
        });
        out.sort((a, b) -> b.s("publishDate").compareTo(a.s("publishDate")));
        return out;
    }

    /** A region name as typed or located: "北京" or "北京市" both name 北京市. */
    private static boolean named(String name, String region) {
        return !empty(name) && (name.equals(region) || name.equals(region + "市") || name.equals(region + "省"));
    }

    private static boolean same(String wanted, String actual) {
        return empty(wanted) || wanted.equals(actual);
    }

    /** 列表的申报状态文字：已截止 -> 已结束申报，常年培育类 -> 常年培育，其余 -> 正在申报 */
    private static String stateStr(Rec p) {
        return "已截止".equals(p.s("status")) ? "已结束申报" : "常年培育".equals(p.s("category")) ? "常年培育" : "正在申报";
    }

    /** 资助金额（万元）：说明里最后一个“N万元”，没有则空 */
    private static String wan(String support) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+(\\.\\d+)?)万元").matcher(support);
        String v = "";
        while (m.find()) v = m.group(1);
        return v;
    }

    private static String year(String date) {
        return date == null || date.length() < 4 ? "" : date.substring(0, 4);
    }

    static Rec policyItem(Call c, Rec p) {
        return Rec.of("id", p.s("id"), "projectName", p.s("title"), "policyYear", year(p.s("publishDate")),
                "province", c.data.provinceName(p.s("province")), "city", c.data.provinceName(p.s("city")), "district", empty(p.s("district")) ? "" : "[" + p.s("district") + "]",
                "level", p.s("level"), "deadlineDate", p.s("deadline"), "declareDate", p.s("publishDate"), "declareDateStr", p.s("publishDate"),
                "createTime", p.s("publishDate"), "updateTime", p.s("publishDate"), "supportAmount", wan(p.s("support")),
                "declarationConditionTxt", p.s("conditions"), "applyUnit", p.s("department"), "itemCategory", p.s("category"),
                "projectObject", p.s("type"), "stateStr", stateStr(p), "auditState", p.s("status"), "commodityNo", "2631");
    }

    private static Rec project(Call c, Rec p) {
        List<Object> conds = new ArrayList<>();
        for (String s : p.s("conditions").split("；")) if (!s.isEmpty()) conds.add(s.replace("。", ""));
        List<Object> dates = new ArrayList<>();
        dates.add(date(p.s("publishDate")));
        dates.add(date(p.s("deadline")));
        return Rec.of("id", p.l("id"), "level", p.s("level"), "description", p.s("title"), "imgUrl", c.backend.url() + "/img/policy-" + p.s("id") + ".png",
                "province", c.data.provinceName(p.s("province")), "city", c.data.provinceName(p.s("city")), "applyUnit", p.s("department"),
                "maxMoney", p.s("support"), "minMoney", "", "conditionList", conds, "applyDates", dates, "ifDeclare", p.s("status"),
                "product", p.s("type"), "recommendRate", 80, "createTime", date(p.s("publishDate")), "updateTime", date(p.s("publishDate")));
    }

    static long date(String ymd) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).parse(ymd).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static Rec policyDetail(Call c, Rec p) {
        Rec out = policyItem(c, p);
        out.put("projectType", p.s("type"));
        out.put("technicalField", p.s("type"));
        List<Object> objs = new ArrayList<>();
        objs.add(Rec.of("id", p.s("id"), "projectId", p.s("id"), "title", p.s("title"), "site", p.s("content"),
                "siteSource", p.s("department"), "siteName", p.s("department"), "createDate", p.s("publishDate"),
                "createTime", p.s("publishDate"), "createTimeStr", p.s("publishDate")));
        out.put("technologyProjectPolicyObjList", objs);
        List<Object> files = new ArrayList<>();
        for (int i = 0; i < p.list("files").size(); i++) {
            String name = p.list("files").get(i).s("name");
            files.add(Rec.of("fileTitle", name, "fileSite", c.backend.url() + "/policyfiles/" + p.s("id") + "-" + i
                    + name.substring(name.lastIndexOf('.')), "uploadDate", p.s("publishDate")));
        }
        out.put("technologyProjectFileManag", files);
        out.put("technologyProjectVideoFileManag", map(p.list("videos"), v -> Rec.of("fileTitle", v.s("title"),
                "fileSite", v.s("url"), "thumb", c.backend.url() + "/img/video-" + p.s("id") + ".png")));
        return out;
    }

    // ---- news ----

    private static List<Rec> news(Call c, String sources, String keyword, int sortOrder) {
        Set<String> wanted = new LinkedHashSet<>();
        for (String s : sources.split(",")) if (!s.trim().isEmpty()) wanted.add(s.trim());
        List<Rec> out = filter(c.data.list("news"), n -> (wanted.isEmpty() || wanted.contains(n.s("source")))
                && match(n, keyword, "title", "content", "keyword"));
        Comparator<Rec> byTime = Comparator.comparing(n -> n.s("publishTime"));
        out.sort(sortOrder == 0 ? byTime : byTime.reversed());
        return out;
    }

    static Rec newsItem(Call c, Rec n) {
        return Rec.of("id", n.s("id"), "title", n.s("title"), "source", n.s("source"), "publishTime", n.s("publishTime"),
                "content", n.s("content"), "newsType", n.s("newsType"), "keyword", empty(n.s("enterpriseId")) ? "" : n.s("keyword"), "enterpriseId", n.s("enterpriseId"),
                "read", n.s("read"), "pictureUrl", c.backend.url() + "/img/news-" + n.s("id") + ".png", "url", "",
                "dataUpload", n.s("publishTime"), "weights", "1");
    }

    private static Rec hotNew(Call c, Rec n, boolean detail) {
        Rec out = Rec.of("id", n.l("id"), "newsHeadline", n.s("title"), "source", n.s("source"), "newsType", n.s("newsType"),
                "createTime", date(n.s("publishTime").substring(0, 10)), "newsPv", n.i("read"),
                "infortHumbnailPath", c.backend.url() + "/img/news-" + n.s("id") + ".png", "publishType", "1");
        if (detail) out.put("newsSubject", n.s("content"));
        return out;
    }
}
