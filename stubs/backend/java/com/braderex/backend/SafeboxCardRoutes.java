/*
 * Stand-in for the app's backend (test source root): the document safe box, business
 * cards, company certification. Subject information is in AccountRoutes.
 */
package com.braderex.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SafeboxCardRoutes extends Routes {

    @Override
    public void register(Router r) {
        // ---- safe box ----
        r.on("/openapi/V1/safeFile/new/folderPageList", c -> {
            Store.Account a = c.auth();
            folders(c, a);
            String parent = c.p("parentId", "-1");
            List<Rec> all = filter(a.folders, f -> f.s("parentId").equals(parent) && match(f, c.p("name", ""), "name"));
            return Rec.of("list", map(page(all, c.pageNo(), c.pageSize()), f -> Rec.of("id", f.s("id"), "name", f.s("name"),
                    "fileType", "folder", "fileCount", String.valueOf(countFiles(a, f.s("id"))))));
        });
        r.on("/openapi/V1/safeFile/new/querySafedDiffConditionList", c -> {
            Store.Account a = c.auth();
            folders(c, a);
            String parent = c.p("parentFileId", "");
            String applyTime = c.p("applyTime", "");
            List<Rec> all = filter(a.files, f -> (parent.isEmpty() || f.s("parentId").equals(parent))
                    && match(f, c.p("name", ""), "name") && (applyTime.isEmpty() || f.s("createTime").startsWith(applyTime))
                    && (empty(c.p("userType")) || f.s("userType").equals(c.p("userType"))));
            return Rec.of("count", String.valueOf(all.size()), "list", map(page(all, c.pageNo(), c.pageSize()), f -> fileRow(f)));
        });
        // 上传到某个文件夹：enc_data {"parentId"}，文件名去掉扩展名，扩展名记为类型；用户自己的文件 userType "2"（可删除）
        r.on("/openapi/V1/safeFile/new/upload", c -> {
            Store.Account a = c.auth();
            folders(c, a);
            if (c.uploads.isEmpty()) return Reply.fail("请选择文件");
            Rec folder = AccountRoutes.findById(a.folders, c.p("parentId", ""));
            if (folder == null) return Reply.fail("文件夹不存在");
            Call.Upload u = c.uploads.get(0);
            int dot = u.fileName.lastIndexOf('.');
            String ext = dot > 0 ? u.fileName.substring(dot + 1).toLowerCase() : "";
            Rec f = addFile(c, a, folder, dot > 0 ? u.fileName.substring(0, dot) : u.fileName, ext, u.bytes,
                    underCertificates(a, folder) ? "1" : "0", "2", "0", null);
            return Reply.ok(f.s("id"), "上传成功");
        });
        // 存储空间：保险箱里的全部文件（新的在前）；count 为已用空间（KB）
        r.on("/openapi/V1/safeFile/new/queryMyUplodFilerecord", c -> {
            Store.Account a = c.auth();
            folders(c, a);
            List<Rec> mine = a.files;
            double kb = 0;
            for (Rec f : mine) kb += f.d("totalSize");
            return Rec.of("count", money(kb), "list", map(page(mine, c.pageNo(), c.pageSize()), f -> f.pick("id",
                    "name", "parentId", "type", "totalSize", "createTime", "recordId", "status", "fileBelong")));
        });
        // 批量删除：只删用户自己上传的文件（平台归档的证书、文档不可删）
        r.on("/openapi/V1/safeFile/new/deleteSafeFileList", c -> {
            Store.Account a = c.auth();
            int n = 0;
            for (String id : c.p("fileIdList", "").split(",")) {
                final String key = id.trim();
                n += a.files.removeIf(f -> f.s("id").equals(key) && "2".equals(f.s("userType"))) ? 1 : 0;
            }
            return n == 0 ? Reply.fail("请选择要删除的文件") : Reply.ok(String.valueOf(n), "已删除" + n + "个文件");
        });
        r.on("/openapi/V1/safeFile/new/downLoad", c -> {
            Store.Account a = c.auth();
            Rec f = AccountRoutes.findById(a.files, c.p("id"));
            if (f == null) return Reply.status(404, "no such file");
            byte[] b = c.store.uploads.get(f.s("recordId"));
            String t = f.s("type");
            return Reply.file(b, "pdf".equals(t) ? "application/pdf" : "png".equals(t) ? "image/png" : "jpg".equals(t) || "jpeg".equals(t) ? "image/jpeg" : "application/octet-stream");
        });
        // 文档关联的服务：文档归档自哪张订单，就列出那张订单的各项服务
        r.on("/openapi/V1/safeFile/new/queryServerAndFileInfo", c -> {
            Store.Account a = c.auth();
            Rec f = AccountRoutes.findById(a.files, c.p("safeFileId"));
            if (f == null) return Reply.fail("文件不存在");
            Rec o = c.store.order(f.s("orderNo"));
            return o == null ? new ArrayList<>() : map(cases(o), it -> Rec.of("billId", it.s("billId"), "billNo", "S" + it.s("billId"),
                    "serviceNo", "S" + it.s("billId"), "orderId", o.s("orderNo"), "conid", o.s("contractId", ""), "createDate", o.s("payTime", "")));
        });
        // 证书的办理信息：证书由哪张办结的订单产生
        r.on("/openapi/V1/safeFile/new/queryCertificateCaseAndFileInfo", c -> {
            Store.Account a = c.auth();
            Rec f = AccountRoutes.findById(a.files, c.p("safeFileId"));
            if (f == null) return Reply.fail("文件不存在");
            Rec o = c.store.order(f.s("orderNo"));
            return o == null ? new ArrayList<>() : map(cases(o), it -> Rec.of("orderId", o.s("orderNo"), "billId", it.s("billId"),
                    "billNo", "S" + it.s("billId"), "serviceNo", "S" + it.s("billId"), "productName", it.s("name"), "cdName", it.s("cdName"),
                    "conno", o.s("contractId", ""), "createDate", o.s("payTime", ""), "downCardDate", o.s("completeTime", ""),
                    "followUserName", consultant(a), "followUserTel", CONSULTANT_TEL, "billAgentName", "示例代理人",
                    "billFollowUser", consultant(a)));
        });

        // ---- business cards ----
        r.on("/openapi/V2/card/getBusinessCard", c -> {
            Store.Account a = c.auth();
            return a.card == null ? Reply.fail("未获取到名片信息！") : card(c, a);
        });
        r.on("/openapi/V2/card/saveBusinessCard", c -> {
            Store.Account a = c.auth();
            Rec card = a.card == null ? Rec.of("id", String.valueOf(c.store.newId()), "userId", String.valueOf(a.id), "createTime", Store.now()) : new Rec(a.card);
            String[] keys = {"bName", "phone", "position", "companyName", "companyId", "industry_1", "industry_1_name", "industry_2",
                    "industry_2_name", "cityName", "address", "headUrl", "wechat", "deptId", "deptName", "positionType", "positionId",
                    "autograph", "email", "website", "productUrl", "userName"};
            for (String k : keys) if (c.p(k) != null) card.put(k, c.p(k));
            if (empty(card.s("bName"))) return Reply.fail("请填写姓名");
            if (!card.s("phone", "").matches("^[0-9-]{6,12}$")) return Reply.fail("请正确填写手机号");
            if (empty(card.s("companyName"))) return Reply.fail("请填写公司名称");
            Rec co = c.data.companyByKey(card.s("companyName"));
            if (co != null) card.put("companyId", co.s("id"));
            a.card = card;
            return Reply.ok(card(c, a), "保存成功");
        });
        r.on("/openapi/V2/card/sendBusinessCard", c -> {
            Store.Account a = c.auth();
            if (a.card == null) return Reply.fail("请先创建名片");
            Rec co = c.data.companyByKey(c.p("enterpriseId", c.p("enterpriseName")));
            if (co == null) return Reply.fail("未找到该企业");
            if (empty(c.p("intention"))) return Reply.fail("请输入合作意向");
            String now = iso(new Date());
            Rec sent = Rec.of("id", String.valueOf(c.store.newId()), "enterpriseId", co.s("id"), "companyName", co.s("name"), "isTop", 0,
                    "createTime", now, "intentionInfo", c.trim("intention"), "sortTime", System.currentTimeMillis());
            a.sentCards.add(0, sent);
            c.store.receivedCards.computeIfAbsent(co.s("id"), k -> new ArrayList<>()).add(0, Rec.of("sendId", sent.s("id"),
                    "accountId", a.id, "sendtime", now, "intentionInfo", sent.s("intentionInfo")));
            return Reply.ok(sent.s("id"), "投递成功");
        });
        r.on("/openapi/V2/card/sendRecordList", c -> {
            Store.Account a = c.auth();
            List<Rec> all = filter(a.sentCards, s -> match(s, c.p("keyword", ""), "companyName", "intentionInfo"));
            all.sort((x, y) -> x.i("isTop") != y.i("isTop") ? y.i("isTop") - x.i("isTop") : Long.compare(y.l("sortTime"), x.l("sortTime")));
            return map(page(all, c.pageNo(), c.pageSize()), s -> Rec.of("id", s.s("id"), "isTop", s.i("isTop"), "companyName", s.s("companyName"),
                    "createTime", s.s("createTime"), "intentionInfo", s.s("intentionInfo"), "companyLogo", ""));
        });
        r.on("/openapi/V2/card/setTop", c -> {
            Store.Account a = c.auth();
            Rec s = AccountRoutes.findById(a.sentCards, c.p("id"));
            if (s == null) return Reply.fail("投递记录不存在");
            s.put("isTop", "1".equals(c.p("isTop")) ? 1 : 0);
            return Reply.ok(s.s("id"), "1".equals(c.p("isTop")) ? "已置顶" : "已取消置顶");
        });
        r.on("/openapi/V2/card/deleteSendRecord", c -> {
            Store.Account a = c.auth();
            Rec s = AccountRoutes.findById(a.sentCards, c.p("id"));
            if (s == null) return Reply.fail("投递记录不存在");
            a.sentCards.remove(s);
            return Reply.ok(s.s("id"), "已删除");
        });
        r.on("/openapi/V2/card/tags", c -> {
            Store.Account a = c.auth();
            List<Object> out = new ArrayList<>();
            for (String t : c.data.strings("cardTags")) out.add(Rec.of("tagName", t, "isSelect", a.cardTags.contains(Rec.of("tagName", t)) ? 1 : 0));
            for (Rec own : a.cardTags) if (!c.data.strings("cardTags").contains(own.s("tagName"))) out.add(Rec.of("tagName", own.s("tagName"), "isSelect", 1));
            return out;
        });
        r.on("/openapi/V2/card/tags/save", c -> {
            Store.Account a = c.auth();
            if (a.card == null) return Reply.fail("请先创建名片");
            a.cardTags.clear();
            for (String t : c.p("selectedTags", "").split(",")) if (!t.trim().isEmpty()) a.cardTags.add(Rec.of("tagName", t.trim()));
            return Reply.ok(String.valueOf(a.cardTags.size()), "保存成功");
        });
        r.on("/openapi/V2/card/receivedList", c -> {
            Store.Account a = c.auth();
            String id = c.p("enterpriseId", "");
            boolean mine = false;
            for (Rec cl : a.claims) mine |= cl.s("enterpriseId").equals(id) && cl.i("status") == 1;
            if (!mine) return Reply.fail("请先认证该企业");
            List<Object> out = new ArrayList<>();
            for (Rec x : page(c.store.receivedCards.getOrDefault(id, new ArrayList<>()), c.pageNo(), c.pageSize())) {
                Store.Account from = c.store.account(x.l("accountId"));
                Rec card = from == null || from.card == null ? new Rec() : from.card;
                out.add(Rec.of("name", card.s("bName", ""), "phone", card.s("phone", ""), "position", card.s("position", ""),
                        "companyName", card.s("companyName", ""), "headUrl", card.s("headUrl", ""), "sendtime", x.s("sendtime"),
                        "intentionInfo", x.s("intentionInfo")));
            }
            return out;
        });
        // 行业：一级为数据里的行业，二级为其细分
        r.on("/openapi/V2/card/industryList", c -> {
            List<Object> out = new ArrayList<>();
            int i = 1;
            for (String ind : c.data.strings("industries")) {
                List<Object> sub = new ArrayList<>();
                int k = 1;
                for (String s2 : SUB_INDUSTRIES.getOrDefault(ind, new String[]{ind})) {
                    sub.add(Rec.of("id", i + "0" + k++, "pid", String.valueOf(i), "text", s2, "itemChecked", false));
                }
                out.add(Rec.of("id", String.valueOf(i), "pid", "0", "text", ind, "checked", false, "menus", sub));
                i++;
            }
            return out;
        });
        // 职位类型：类别 -> 职位
        r.on("/openapi/V2/card/jobTypeList", c -> {
            List<Object> groups = new ArrayList<>();
            int i = 1;
            for (java.util.Map.Entry<String, String[]> g : JOB_GROUPS.entrySet()) {
                List<Object> jobs = new ArrayList<>();
                for (String j : g.getValue()) {
                    if (c.data.strings("jobTypes").contains(j)) jobs.add(Rec.of("id", String.valueOf(i++), "text", j));
                }
                groups.add(Rec.of("text", g.getKey(), "menus", jobs));
            }
            List<Object> out = new ArrayList<>();
            out.add(Rec.of("text", "职位类型", "menus", groups));
            return out;
        });

        // ---- company certification (claim) ----
        r.on("/openapi/V2/enterprise/claim/saveApplyInfo", c -> {
            Store.Account a = c.auth();
            Rec co = c.data.companyByKey(c.p("enterpriseId", c.p("enterpriseName")));
            if (co == null) return Reply.fail("未找到该企业");
            if (empty(c.p("idCardUrl")) || empty(c.p("businessLicenseUrl"))) return Reply.fail("请上传身份证和营业执照");
            for (Store.Account other : c.store.accounts.values()) {
                if (other == a) continue;
                for (Rec cl : other.claims) if (cl.s("enterpriseId").equals(co.s("id")) && cl.i("status") == 1) return Reply.fail("该企业已被其他账号认证");
            }
            Rec claim = null;
            for (Rec cl : a.claims) if (cl.s("enterpriseId").equals(co.s("id"))) claim = cl;
            if (claim != null && !"true".equals(c.p("isForUpdate"))) return Reply.fail("已提交过认证");
            if (claim == null) {
                claim = Rec.of("id", String.valueOf(c.store.newId()), "enterpriseId", co.s("id"), "createTime", System.currentTimeMillis());
                a.claims.add(claim);
            }
            claim.put("enterpriseName", co.s("name"));
            claim.put("idCardUrl", c.p("idCardUrl"));
            claim.put("businessLicenseUrl", c.p("businessLicenseUrl"));
            claim.put("status", 1);
            claim.put("applyStatus", 2);
            claim.put("updateTime", System.currentTimeMillis());
            c.store.message(a, "3", "企业认证成功", co.s("name") + "认证成功。");
            return Reply.ok(claim.s("id"), "认证成功");
        });
        r.on("/openapi/V2/enterprise/claim/getUserApplyList", c -> {
            Store.Account a = c.auth();
            return Rec.of("list", map(a.claims, cl -> claimItem(c, a, cl)));
        });
        r.on("/openapi/V2/enterprise/claim/getClaimApplyInfoDetail", c -> {
            Store.Account a = c.auth();
            for (Rec cl : a.claims) if (cl.s("enterpriseId").equals(c.p("enterpriseId")) || cl.s("id").equals(c.p("enterpriseId"))) return claimItem(c, a, cl);
            return Reply.fail("认证信息不存在");
        });
    }

    private static final java.util.Map<String, String[]> SUB_INDUSTRIES = new java.util.HashMap<>();
    private static final java.util.Map<String, String[]> JOB_GROUPS = new java.util.LinkedHashMap<>();

    static {
        SUB_INDUSTRIES.put("软件和信息技术服务业", new String[]{"软件开发", "信息系统集成服务", "数据处理和存储服务"});
        SUB_INDUSTRIES.put("专用设备制造业", new String[]{"电子和电工机械专用设备制造", "医疗仪器设备制造"});
        SUB_INDUSTRIES.put("医药制造业", new String[]{"化学药品制剂制造", "生物药品制造"});
        SUB_INDUSTRIES.put("文化艺术业", new String[]{"文艺创作与表演", "艺术表演场馆"});
        SUB_INDUSTRIES.put("化学原料和化学制品制造业", new String[]{"基础化学原料制造", "合成材料制造"});
        SUB_INDUSTRIES.put("通用设备制造业", new String[]{"金属加工机械制造", "泵、阀门、压缩机制造"});
        SUB_INDUSTRIES.put("食品制造业", new String[]{"焙烤食品制造", "方便食品制造"});
        SUB_INDUSTRIES.put("资本市场服务", new String[]{"证券市场服务", "资本投资服务"});
        JOB_GROUPS.put("企业管理", new String[]{"董事长", "总经理"});
        JOB_GROUPS.put("技术研发", new String[]{"技术负责人"});
        JOB_GROUPS.put("市场营销", new String[]{"销售", "市场"});
        JOB_GROUPS.put("职能支持", new String[]{"法务", "知识产权专员", "财务"});
    }

    static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(d);
    }

    /**
     * Default folders of a new safe box; then files the platform keeps for the account's orders:
     * a paid order's documents (续费文档/服务文档, fileBelong "0") and, once completed, its
     * certificate (专利证书, fileBelong "1"), both PDFs the user cannot delete (userType "1").
     */
    private static void folders(Call c, Store.Account a) {
        if (a.folders.isEmpty()) {
            String certs = String.valueOf(c.store.newId());
            String work = String.valueOf(c.store.newId());
            a.folders.add(Rec.of("id", certs, "name", "证书文件", "parentId", "-1"));
            a.folders.add(Rec.of("id", work, "name", "工作资料", "parentId", "-1"));
            for (String n : new String[]{"专利证书", "续费文档"}) {
                a.folders.add(Rec.of("id", String.valueOf(c.store.newId()), "name", n, "parentId", certs));
            }
            for (String n : new String[]{"合同资料", "财务资料", "其他资料"}) {
                a.folders.add(Rec.of("id", String.valueOf(c.store.newId()), "name", n, "parentId", work));
            }
        }
        for (Rec o : c.store.ordersOf(a, null)) {
            String st = o.s("status");
            if (!"renew".equals(o.s("kind")) && !"mall".equals(o.s("kind")) || !"1".equals(st) && !"2".equals(st)) continue;
            orderFile(c, a, o, "续费文档", "0", ("renew".equals(o.s("kind")) ? "续费文档-" : "服务文档-") + o.s("orderNo"));
            if ("2".equals(st)) orderFile(c, a, o, "专利证书", "1", "证书-" + o.s("orderNo"));
        }
    }

    private static void orderFile(Call c, Store.Account a, Rec o, String folderName, String belong, String name) {
        for (Rec f : a.files) if (f.s("name").equals(name)) return;
        Rec folder = null;
        for (Rec d : a.folders) if (d.s("name").equals(folderName)) folder = d;
        List<String> lines = new ArrayList<>();
        lines.add("Order " + o.s("orderNo") + ("2".equals(o.s("status")) ? " completed " + o.s("completeTime", "") : " paid " + o.s("payTime", "")));
        for (Rec it : cases(o)) lines.add("Case S" + it.s("billId"));
        addFile(c, a, folder, name, "pdf", Pdf.text(lines.toArray(new String[0])), belong, "1", String.valueOf(cases(o).size()), o.s("orderNo"));
    }

    private static Rec addFile(Call c, Store.Account a, Rec folder, String name, String type, byte[] bytes, String belong,
                               String userType, String number, String orderNo) {
        String id = String.valueOf(c.store.newId());
        String stored = "safe-" + id + (type.isEmpty() ? "" : "." + type);
        c.store.uploads.put(stored, bytes);
        Rec f = Rec.of("id", id, "name", name, "parentId", folder.s("id"), "type", type, "totalSize", money(bytes.length / 1024.0),
                "createTime", Store.now(), "recordId", stored, "number", number, "fileBelong", belong, "userType", userType,
                "isCheckId", "", "status", "1", "orderNo", orderNo);
        a.files.add(0, f);
        return f;
    }

    /** The services of an order: mall items or renewed patents. */
    private static List<Rec> cases(Rec o) {
        List<Rec> out = new ArrayList<>();
        if ("renew".equals(o.s("kind"))) {
            for (Rec p : o.list("patents")) out.add(Rec.of("billId", RenewalRoutes.billId(o, p),
                    "name", p.s("patentName", p.s("applyCode")) + " 年费缴纳", "cdName", "专利年费续费"));
        } else {
            for (Rec it : o.list("items")) out.add(Rec.of("billId", it.s("detailNum"), "name", it.s("productName"), "cdName", it.s("cdName")));
        }
        return out;
    }

    private static boolean underCertificates(Store.Account a, Rec folder) {
        for (Rec f = folder; f != null; f = AccountRoutes.findById(a.folders, f.s("parentId"))) {
            if ("-1".equals(f.s("parentId"))) return "证书文件".equals(f.s("name"));
        }
        return false;
    }

    private static int countFiles(Store.Account a, String folder) {
        int n = 0;
        for (Rec f : a.files) if (f.s("parentId").equals(folder)) n++;
        for (Rec sub : a.folders) if (sub.s("parentId").equals(folder)) n += countFiles(a, sub.s("id"));
        return n;
    }

    private static Rec fileRow(Rec f) {
        return f.pick("id", "name", "parentId", "type", "totalSize", "createTime", "recordId", "number", "fileBelong", "userType", "isCheckId");
    }

    private static Rec card(Call c, Store.Account a) {
        Rec out = new Rec(a.card);
        out.remove("positionId");
        out.remove("createTime");
        out.put("tagVoList", map(a.cardTags, t -> Rec.of("tagName", t.s("tagName"), "isSelect", 1)));
        return out;
    }

    static Rec claimItem(Call c, Store.Account a, Rec cl) {
        Rec co = c.data.company(cl.s("enterpriseId"));
        int cards = c.store.receivedCards.getOrDefault(co.s("id"), new ArrayList<>()).size();
        return Rec.of("id", cl.s("id"), "enterpriseId", co.s("id"), "enterpriseName", co.s("name"), "status", cl.i("status"),
                "legalPerson", co.s("legalPerson"), "unifiedSocialCreditCode", co.s("creditCode"), "businessLicense", cl.s("businessLicenseUrl"),
                "identityCardFront", cl.s("idCardUrl"), "identityCardBack", cl.s("idCardUrl"), "contactNumber", a.phone, "userName", a.loginName,
                "owner", 1, "cardCount", String.valueOf(cards), "enterTime", cl.l("createTime"), "createTime", cl.l("createTime"),
                "updateTime", cl.l("updateTime"), "result", cl.i("status") == 1 ? "认证通过" : "审核中", "enterpriseLogo", "", "delFlag", "0");
    }
}
