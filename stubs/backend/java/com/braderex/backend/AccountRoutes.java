/*
 * Stand-in for the app's backend (test source root): accounts: register, log in by
 * password / SMS code / WeChat, picture and SMS codes, reset password, profile fields, menu
 * rights, subject information, postal addresses and the 'My' tab counts.
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AccountRoutes extends Routes {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** at most this many codes a day before the slider check is asked for */
    static final int SMS_PER_DAY = 5;
    static final int SMS_INTERVAL_SECONDS = 60;

    @Override
    public void register(Router r) {
        // ---- picture codes (keyed by the device / captcha id) ----
        Router.Handler picture = c -> {
            return Reply.file(Png.text(c.store.newPictureCode(c.p("uniqueKey", "")), 100, 40), "image/png");
        };
        r.on("/openapi/V2/wtoiplogin/imgCode", picture);
        r.on("/openapi/V2/wtoiplogin/zsImgCode", picture);
        r.on("/openapi/V2/wtoiplogin/newImgCode", picture);

        // ---- SMS codes ----
        // 注册/修改密码：先校验图片验证码
        r.on("/openapi/V2/wtoiplogin/getPhoneCode", c -> {
            String phone = c.trim("phone");
            if (c.p("type") == null && c.p("imgCode") == null) {
                return sendSms(c, phone, "", true);
            }
            if (!c.store.checkPictureCode(c.p("uniqueKey", ""), c.p("imgCode", ""))) {
                return Reply.fail("图片验证码错误");
            }
            return sendSms(c, phone, c.p("type", ""), true);
        });
        // 快捷登录/绑定手机号：次数过多时需先通过滑块验证（verified=1）
        r.on("/openapi/V2/wtoiplogin/getNewPhoneCode", c -> sendSms(c, c.trim("phone"), c.p("type", ""), "1".equals(c.p("verified"))));
        r.on("/openapi/V2/wtoiplogin/getZsPhoneCode", c -> {
            if (!c.store.checkPictureCode(c.p("uniqueKey", ""), c.p("imgCode", ""))) {
                return Reply.fail("图片验证码错误");
            }
            return sendSms(c, c.trim("phone"), "注册验证码", true);
        });
        r.on("/register/getAuthCode", c -> sendSms(c, c.trim("mobile"), c.p("type", ""), true));
        r.on("/openapi/V2/memberapi/getPhoneCode", c -> sendSms(c, c.trim("phone"), c.p("type", "绑定手机号"), true));
        // 滑块验证（网易验证码）结果校验
        r.on("/openapi/V2/wtoiplogin/captcha/verify", c -> empty(c.p("validate"))
                ? Reply.fail("验证失败") : Reply.ok(null, "验证通过"));
        r.on("/openapi/V2/wtoiplogin/getSessionByUniqueKey", c -> {
            String key = c.p("uniqueKey", "");
            String s = c.store.sessions.get(key);
            if (s == null) {
                s = java.util.UUID.randomUUID().toString();
                c.store.sessions.put(key, s);
            }
            return s;
        });

        // ---- register ----
        r.on("/openapi/V2/wtoiplogin/checkIsRegist", c -> registeredCheck(c));
        r.on("/openapi/V2/wtoiplogin/checkIsZsRegist", c -> registeredCheck(c));
        Router.Handler regist = c -> {
            String phone = c.trim("phone");
            String password = c.p("password", "");
            if (!PHONE.matcher(phone).matches()) return Reply.fail("请输入正确的手机号");
            if (c.store.byPhone(phone) != null) return Reply.fail("该手机号已注册");
            if (c.p("imgCode") != null && !c.store.checkPictureCode(c.p("uniqueKey", ""), c.p("imgCode"))) {
                return Reply.fail("图片验证码错误");
            }
            if (!c.store.checkSms(phone, c.p("smsCode", ""))) return Reply.fail("短信验证码错误或已过期");
            if (password.length() < 6) return Reply.fail("密码格式不正确");
            c.store.consumeSms(phone);
            Store.Account a = c.store.create(phone, password);
            return Reply.ok(c.store.login(a), "注册成功");
        };
        r.on("/openapi/V2/wtoiplogin/regist", regist);
        r.on("/openapi/V2/wtoiplogin/zsRegist", regist);

        // ---- log in ----
        r.on("/openapi/V2/wtoiplogin/login", c -> {
            // every login reply carries the server time in its message (the app parses it first); a refused
            // login has no token
            Store.Account a = c.store.byLogin(c.p("username", "").trim());
            if (a == null || a.password == null || !a.password.equals(c.p("password", ""))) {
                return Reply.wrap(0, serverTime(c), null);
            }
            return loggedIn(c, a);
        });
        r.on("/openapi/V2/wtoiplogin/phoneRapidLogin", c -> {
            String phone = c.trim("phone");
            if (!PHONE.matcher(phone).matches()) return Reply.fail("请输入正确的手机号");
            Store.Account a = c.store.byPhone(phone);
            if (a == null) return Reply.fail("该手机号未注册，请先注册");
            if (!c.store.checkSms(phone, c.p("smsCode", ""))) return Reply.fail("短信验证码错误或已过期");
            c.store.consumeSms(phone);
            return loggedIn(c, a);
        });
        // 微信登录：按 unionId/openId 找账号，没有则建一个未绑定手机号的账号
        r.on("/openapi/V2/wtoiplogin/weixinLogin", c -> {
            String unionId = c.p("unionId", "");
            String openId = c.p("openId", "");
            if (unionId.isEmpty() && openId.isEmpty()) return Reply.fail("微信授权失败");
            Store.Account a = null;
            for (Store.Account x : c.store.accounts.values()) {
                if ((!unionId.isEmpty() && unionId.equals(x.unionId)) || (!openId.isEmpty() && openId.equals(x.openId))) a = x;
            }
            if (a == null) {
                a = c.store.create(null, null);
                a.unionId = unionId;
                a.openId = openId;
                if (!empty(c.p("nickName"))) a.nickName = c.p("nickName");
            }
            return loggedIn(c, a);
        });
        // 微信账号绑定手机号：手机号已有账号时并入该账号
        r.on("/openapi/V2/wtoiplogin/weixinBinding", c -> {
            Store.Account a = c.auth();
            String phone = c.trim("phone");
            if (!PHONE.matcher(phone).matches()) return Reply.fail("请输入正确的手机号");
            if (!c.store.checkSms(phone, c.p("smsCode", ""))) return Reply.fail("短信验证码错误或已过期");
            c.store.consumeSms(phone);
            Store.Account owner = c.store.byPhone(phone);
            if (owner != null && owner != a) {
                owner.unionId = a.unionId;
                owner.openId = a.openId;
                c.store.logout(c.token());
                c.store.accounts.remove(a.id);
                return Reply.ok(c.store.login(owner), "绑定成功");
            }
            a.phone = phone;
            if (a.loginName == null || a.loginName.startsWith("wx")) a.loginName = phone;
            return Reply.ok(c.token(), "绑定成功");
        });
        // 扫码登录：没有等待确认的网页登录二维码
        r.on("/openapi/V2/wtoiplogin/scanLogin", c -> Reply.fail("二维码已失效，请刷新后重试"));
        r.on("/openapi/V2/memberapi/signOut", c -> {
            c.store.logout(c.token());
            return Reply.ok(null, "退出成功");
        });

        // ---- reset password: confirm account -> SMS code -> new password ----
        r.on("/openapi/V2/wtoiplogin/findPassStepOneAndTwo", c -> {
            Store.Account a = c.store.byLogin(c.p("username", "").trim());
            if (a == null || !a.hasPhone()) return Reply.fail("用户未注册");
            c.store.resetSteps.put(a.phone, 2);
            Rec user = Rec.of("phone", a.phone, "loginName", a.loginName);
            return Rec.of("user", user, "phonecode", a.phone.substring(0, 3) + "****" + a.phone.substring(7));
        });
        r.on("/openapi/V2/wtoiplogin/findPassStepThree", c -> {
            String phone = c.trim("stepTwoPhone");
            Store.Account a = c.store.byPhone(phone);
            if (a == null) return Reply.fail("用户未注册");
            if (!c.store.checkSms(phone, c.p("smsCode", ""))) return Reply.fail("短信验证码错误或已过期");
            c.store.consumeSms(phone);
            c.store.resetSteps.put(phone, 3);
            return Reply.ok(null, "验证成功");
        });
        r.on("/openapi/V2/wtoiplogin/findPassStepFour", c -> {
            Store.Account a = c.store.byLogin(c.p("stepTwoLoginName", "").trim());
            if (a == null) return Reply.fail("用户未注册");
            Integer step = c.store.resetSteps.get(a.phone);
            if (step == null || step < 3) return Reply.fail("请先完成手机验证");
            if (!c.store.checkPictureCode(c.p("uniqueKey", ""), c.p("imgCode", ""))) return Reply.fail("图片验证码错误");
            String password = c.p("password", "");
            if (password.length() < 6) return Reply.fail("密码格式不正确");
            a.password = password;
            c.store.resetSteps.remove(a.phone);
            return Reply.ok(null, "密码修改成功");
        });
        r.on("/openapi/V2/memberapi/getPhoneChangePassword", c -> {
            String phone = c.trim("phone");
            Store.Account a = c.store.byPhone(phone);
            if (a == null) return Reply.fail("用户未注册");
            if (!c.store.checkSms(phone, c.p("code", ""))) return Reply.fail("短信验证码错误或已过期");
            if (c.p("password", "").length() < 6) return Reply.fail("密码格式不正确");
            c.store.consumeSms(phone);
            a.password = c.p("password");
            return Reply.ok(null, "密码修改成功");
        });

        // ---- the account ----
        r.on("/openapi/V2/user/account", c -> accountInfo(c.auth()));
        r.on("/openapi/V2/user/account/menu", c -> menus(c.auth()));
        r.on("/openapi/V2/user/account/loginNames", c -> {
            Store.Account a = c.auth();
            List<Object> names = new ArrayList<>();
            names.add(a.loginName);
            if (a.hasPhone() && !a.phone.equals(a.loginName)) names.add(a.phone);
            return names;
        });
        r.on("/openapi/V2/frontAuth/get", c -> {
            Store.Account a = c.auth();
            return a.levelCode > 0 ? Reply.ok(true) : Reply.wrap(0, "会员权益不足，请购买会员", false);
        });
        r.on("/openapi/V2/user/account/updateUserInfo", c -> {
            Store.Account a = c.auth();
            // a field sent empty is left as it is (the e-mail editor sends an empty nickName)
            if (!c.trim("nickName").isEmpty()) a.nickName = c.trim("nickName");
            if (!c.trim("email").isEmpty()) a.email = c.trim("email");
            return Reply.ok(null, "修改成功");
        });
        r.on("/openapi/V2/user/account/updateUserCustomeInfoLoginName", c -> {
            Store.Account a = c.auth();
            if (c.p("userInfoCompany") != null) a.company = c.trim("userInfoCompany");
            if (c.p("industry") != null) a.industry = c.trim("industry");
            if (c.p("job") != null) a.job = c.trim("job");
            return Reply.ok(null, "修改成功");
        });
        r.on("/openapi/V2/user/account/phone/verification/code", c -> {
            Store.Account a = c.auth();
            String phone = c.trim("phone");
            if (!PHONE.matcher(phone).matches()) return Reply.fail("请输入正确的手机号");
            Store.Account other = c.store.byPhone(phone);
            if (other != null && other != a) return Reply.fail("该手机号已被其他账号绑定");
            if (!c.store.checkSms(phone, c.p("code", ""))) return Reply.fail("短信验证码错误或已过期");
            c.store.consumeSms(phone);
            if (a.loginName == null || a.loginName.equals(a.phone) || a.loginName.startsWith("wx")) a.loginName = phone;
            a.phone = phone;
            return Reply.ok(null, "修改成功");
        });

        // ---- subject information (主体信息) ----
        r.on("/openapi/V2/user/account/certification/status", c -> c.auth().subject != null);
        r.on("/openapi/V2/user/account/certification/info", c -> {
            Store.Account a = c.auth();
            Rec s = a.subject;
            Rec crm = s == null ? null : Rec.of("id", s.s("id"), "accountId", String.valueOf(a.id), "accountName", s.s("etpname"),
                    "userLoginName", a.loginName, "contactName", s.s("etplinkman"), "contactTelephone", s.s("contactmobile"),
                    "custSocialCreditNo", s.s("licensenumber"), "accountOwner", consultant(a),
                    "accountOwnerTelephone", CONSULTANT_TEL, "approvalStatus", "1", "createTime", s.s("createTime"));
            return Rec.of("isCertified", s != null, "userCrmInfo", crm);
        });
        r.on("/openapi/V2/user/account/certification/save", c -> {
            Store.Account a = c.auth();
            String name = c.p("etpname", c.p("companyName", c.p("name", "")));
            if (empty(name)) return Reply.fail("请填写主体名称");
            Rec s = a.subject == null ? Rec.of("id", String.valueOf(c.store.newId()), "createTime", Store.now()) : a.subject;
            for (String k : c.params.keySet()) {
                if (!"token".equals(k) && !"enc_json".equals(k)) s.put(k, c.params.get(k));
            }
            s.put("etpname", name);
            for (Call.Upload u : c.uploads) s.put(u.field.replaceAll("File$", "Url"), saveUpload(c, u));
            s.put("updateTime", Store.now());
            a.subject = s;
            return Reply.ok(null, "提交成功");
        });
        r.on("/openapi/V2/user/account/getCertifInfoDetail", c -> {
            Store.Account a = c.auth();
            Rec s = a.subject;
            if (s == null) return Rec.of("verifystatus", 0, "mobile", a.phone, "nickname", a.nickName, "userId", String.valueOf(a.id));
            Rec out = Rec.of("verifystatus", 1, "mobile", a.phone, "nickname", a.nickName, "userId", String.valueOf(a.id),
                    "memberid", String.valueOf(a.id));
            for (String k : new String[]{"id", "busLnsUrl", "certiftype", "contactmobile", "createTime", "custMail", "etplinkman",
                    "etpname", "idFrtUrl", "idRevUrl", "identityno", "licensenumber", "orgLnsUrl", "proxy", "referee", "taxRegUrl", "updateTime"}) {
                if (s.s(k) != null) out.put(k, s.s(k));
            }
            return out;
        });
        r.on("/openapi/V2/user/account/getCrmInfomation", c -> {
            Store.Account a = c.auth();
            Rec s = a.subject;
            return Rec.of("accountName", s == null ? c.p("accountName", "") : s.s("etpname"),
                    "accountPhone", c.p("accountPhone", a.phone), "contactName", s == null ? a.nickName : s.s("etplinkman", ""));
        });

        // ---- postal addresses ----
        r.on("/ralationMyContract/queryMyGoodsAddress", c -> {
            Store.Account a = c.auth();
            List<Object> list = map(page(a.addresses, c.pageNo(), c.i("pageSize", 100)), x -> address(a, x));
            return Rec.of("list", list);
        });
        r.on("/ralationMyContract/queryMyGoodsAddressById", c -> {
            Store.Account a = c.auth();
            Rec x = findById(a.addresses, c.p("id"));
            return x == null ? Reply.fail("地址不存在") : address(a, x);
        });
        r.on("/ralationMyContract/saveGoodsAddress", c -> {
            Store.Account a = c.auth();
            String err = checkAddress(c);
            if (err != null) return Reply.fail(err);
            Rec x = Rec.of("id", String.valueOf(c.store.newId()), "createDate", Store.now());
            fillAddress(c, a, x);
            a.addresses.add(0, x);
            return Reply.ok(x.s("id"), "保存成功");
        });
        r.on("/ralationMyContract/updateGoodsAddressById", c -> {
            Store.Account a = c.auth();
            Rec x = findById(a.addresses, c.p("id"));
            if (x == null) return Reply.fail("地址不存在");
            String err = checkAddress(c);
            if (err != null) return Reply.fail(err);
            fillAddress(c, a, x);
            return Reply.ok(x.s("id"), "修改成功");
        });
        r.on("/ralationMyContract/deleteGoodAddressById", c -> {
            Store.Account a = c.auth();
            Rec x = findById(a.addresses, c.p("id"));
            if (x == null) return Reply.fail("地址不存在");
            a.addresses.remove(x);
            return Reply.ok("", "删除成功");
        });

        // ---- 'My' tab counts ----
        r.on("/openapi/V2/user/message/user/center", c -> {
            Store.Account a = c.auth();
            int unread = 0;
            for (Rec m : a.messages) if (m.i("isRead") == 0) unread++;
            int renew = 0;
            for (Rec o : c.store.ordersOf(a, "renew")) if ("0".equals(o.s("status"))) renew++;
            return Rec.of("monitorNum", String.valueOf(a.monitors.size()), "trustCount", String.valueOf(a.trustCompanies.size() + a.trusts.size()),
                    "noReadCount", String.valueOf(unread), "renewOrderCount", String.valueOf(renew));
        });
    }

    /** SMS rules: valid phone; one code a minute; after SMS_PER_DAY a day the slider check. */
    static Reply sendSms(Call c, String phone, String type, boolean verified) {
        if (!PHONE.matcher(phone).matches()) return Reply.fail("请输入正确的手机号");
        Store.Account a = c.store.byPhone(phone);
        if ((type.contains("注册")) && a != null) return Reply.fail("该手机号已注册");
        if ((type.contains("快捷登录") || type.contains("修改密码")) && a == null) return Reply.fail("该手机号未注册，请先注册");
        if (c.store.smsAgeSeconds(phone) < SMS_INTERVAL_SECONDS) return Reply.fail(1030, "验证码已发送，请稍后再试");
        if (!verified && c.store.smsCountToday(phone) >= SMS_PER_DAY) return Reply.fail(201, "发送次数过多，请完成安全验证");
        c.store.sendSms(phone, type);
        return Reply.ok(null, "短信验证码发送成功");
    }

    private static Reply registeredCheck(Call c) {
        String name = c.trim("username");
        return c.store.byLogin(name) == null ? Reply.ok(null, "用户未注册") : Reply.fail("该手机号已注册，请直接登录");
    }

    /** A successful login: data = token, message = the server time in milliseconds. */
    private static Reply loggedIn(Call c, Store.Account a) {
        return Reply.ok(c.store.login(a), serverTime(c));
    }

    /** The server time (ms) of a reply: later than the request's requestTime, as over any real network. */
    private static String serverTime(Call c) {
        long sent = 0;
        try {
            sent = Long.parseLong(c.p("requestTime", "0"));
        } catch (NumberFormatException e) {
            // no request time given
        }
        return String.valueOf(Math.max(System.currentTimeMillis(), sent + 1));
    }

    static Rec accountInfo(Store.Account a) {
        Rec user = Rec.of("levelCode", a.levelCode, "levelName", a.levelName, "nickName", a.nickName, "email", a.email,
                "userInfoCompany", a.company, "industry", a.industry, "job", a.job, "loginName", a.loginName,
                "avatar", a.avatar, "phone", a.phone, "endDate", a.endDate, "availableMoney", money(a.balance));
        return Rec.of("phone", Rec.of("defValue", a.phone), "userInfo", user);
    }

    /** Menu rights: everyone has 托管/雷达监控/智能体检; members also 深度体检 and the reports. */
    static List<Object> menus(Store.Account a) {
        List<Object> out = new ArrayList<>();
        out.add(menu(1, "托管", 1, 0));
        out.add(menu(2, "雷达监控", 2, 0));
        Rec check = menu(4, "知产智能体检", 4, 0);
        Rec smart = menu(41, "智能体检", 1, 4);
        smart.list("childs").add(menu(411, "智能体检", 1, 41));
        check.list("childs").add(smart);
        if (a.levelCode > 0) {
            out.add(menu(3, "深度体检", 3, 0));
            Rec report = menu(42, "体检报告", 2, 4);
            report.list("childs").add(menu(421, "报告详情查看", 1, 42));
            report.list("childs").add(menu(422, "下载报告", 2, 42));
            check.list("childs").add(report);
        }
        out.add(check);
        return out;
    }

    private static Rec menu(int id, String name, int sort, int parent) {
        return Rec.of("id", id, "menuName", name, "menuSort", sort, "parentId", parent, "status", 1, "checked", true,
                "dbkey", "", "sqlMap", new Rec(), "childs", new ArrayList<Rec>());
    }

    static Rec findById(List<Rec> list, String id) {
        if (id == null) return null;
        for (Rec x : list) {
            if (id.equals(x.s("id"))) return x;
        }
        return null;
    }

    private static String checkAddress(Call c) {
        if (c.trim("userName").isEmpty()) return "请填写收货人";
        if (!PHONE.matcher(c.trim("phone")).matches()) return "请输入正确的手机号";
        if (c.trim("region").isEmpty()) return "请选择所在地区";
        if (c.trim("detailAddress").isEmpty()) return "请填写详细地址";
        return null;
    }

    private static void fillAddress(Call c, Store.Account a, Rec x) {
        x.put("userName", c.trim("userName"));
        x.put("phone", c.trim("phone"));
        x.put("region", c.trim("region"));
        x.put("detailAddress", c.trim("detailAddress"));
        x.put("updateDate", Store.now());
        String flag = "1".equals(c.p("flag")) ? "1" : "0";
        if ("1".equals(flag)) {
            for (Rec o : a.addresses) o.put("flag", "0");
        }
        x.put("flag", flag);
    }

    static Rec address(Store.Account a, Rec x) {
        Rec out = new Rec(x);
        out.put("loginName", a.loginName);
        out.put("userId", String.valueOf(a.id));
        out.put("createBy", a.loginName);
        return out;
    }
}
