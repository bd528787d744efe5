/*
 * Stand-in for the app's backend (test source root): the in-memory state. Accounts with their
 * own data (addresses, cart, orders, renewal list, invoices, messages, safe box, business card,
 * monitored companies, products...), login tokens, SMS and picture codes.
 */
package com.braderex.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    /** One user. A new account has balance 0 and no member level. */
    public static class Account {
        public final long id;
        public String phone = "";
        public String loginName;
        public String password;
        public String nickName = "";
        public String email = "";
        public String company = "";
        public String industry = "";
        public String job = "";
        public String avatar = "";
        public int levelCode = 0;
        public String levelName = "";
        public String endDate = "";
        public double balance = 0;
        public String payPassword;
        public String unionId;
        public String openId;
        public String pushPhone = "";
        public final String createTime;

        /** subject info (主体信息) filled by the user: empty until completed */
        public Rec subject;
        /** company certifications (企业认证) applied for */
        public final List<Rec> claims = new ArrayList<>();
        public final List<Rec> addresses = new ArrayList<>();
        public final List<Rec> cart = new ArrayList<>();
        public final List<Rec> renewalList = new ArrayList<>();
        public final List<Rec> renewCompanies = new ArrayList<>();
        public final List<Rec> messages = new ArrayList<>();
        public final List<Rec> folders = new ArrayList<>();
        public final List<Rec> files = new ArrayList<>();
        public final List<Rec> sentCards = new ArrayList<>();
        public final List<Rec> checks = new ArrayList<>();
        public final List<Rec> contracts = new ArrayList<>();
        public final List<Rec> bankCards = new ArrayList<>();
        public final List<Rec> bills = new ArrayList<>();
        public final List<Rec> materials = new ArrayList<>();
        public final List<Rec> consults = new ArrayList<>();
        /** enterprise ids under radar monitoring, in the order added */
        public final Set<String> monitors = new LinkedHashSet<>();
        /** trusteeship (托管): ipType + ":" + ipId */
        public final Set<String> trusts = new LinkedHashSet<>();
        /** hosted companies (托管企业) by enterprise id */
        public final Set<String> trustCompanies = new LinkedHashSet<>();
        public Rec card;
        public final List<Rec> cardTags = new ArrayList<>();
        public Rec subscription;
        public Rec merchant;
        public final Map<String, Rec> invoices = new LinkedHashMap<>();

        Account(long id) {
            this.id = id;
            this.createTime = now();
        }

        /** A mobile phone is bound (a WeChat-only account has none). */
        public boolean hasPhone() {
            return phone != null && !phone.isEmpty();
        }
    }

    /** An SMS code sent to a phone. */
    public static class Sms {
        String code;
        String type;
        long sentAt;
        int countToday;
    }

    final Data data;
    private final Random random = new Random(20240601L);
    private long nextId = 100000;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** picture codes by uniqueKey */
    final Map<String, String> pictureCodes = new HashMap<>();
    /** session ids by uniqueKey */
    final Map<String, String> sessions = new HashMap<>();
    /** password-reset progress by phone: step reached */
    final Map<String, Integer> resetSteps = new HashMap<>();
    /** all orders (mall, renewal, recharge, policy) by order number */
    final Map<String, Rec> orders = new LinkedHashMap<>();
    /** deep / intelligent check processes by id */
    final Map<String, Rec> processes = new HashMap<>();
    /** business cards sent to companies: enterpriseId -> records */
    final Map<String, List<Rec>> receivedCards = new HashMap<>();
    /** merchant products (汇选) added at run time, and status changes of the shipped ones */
    final Map<String, Rec> productState = new HashMap<>();
    /** uploaded files by stored name */
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Rec> errorReports = new ArrayList<>();
    /** in-depth evaluations by accountId:enterpriseId */
    final Map<String, Rec> deepChecks = new HashMap<>();
    /** monitoring start times by accountId:enterpriseId */
    final Map<String, Long> monitorTimes = new HashMap<>();
    /** patent yearly fees paid through renewal orders: applyCode -> last patent year paid */
    final Map<String, Integer> renewPaidYears = new HashMap<>();
    /** order numbers handed out before the order is placed */
    final Map<String, Long> reservedOrderNos = new HashMap<>();
    /** carts of visitors not logged in, by uniqueKey */
    final Map<String, List<Rec>> guestCarts = new HashMap<>();
    /** questions asked about commodities */
    final List<Rec> questions = new ArrayList<>();
    /** merchant settle-in (汇选入驻) by enterprise id */
    final Map<String, Rec> merchants = new HashMap<>();
    /** shops opened at run time by settled merchants */
    final List<Rec> runtimeShops = new ArrayList<>();
    /** page views of company profiles by enterprise id */
    final Map<String, Integer> pageviews = new HashMap<>();

    /** the published app release (version check) */
    final Rec release;

    Store(Data data) {
        this.data = data;
        this.release = new Rec(data.root.r("release"));
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String newNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (newId() % 10000);
    }

    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ---- accounts ----

    public Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Account byPhone(String phone) {
        if (phone == null) return null;
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    /** By phone or login name. */
    public Account byLogin(String name) {
        if (name == null) return null;
        for (Account a : accounts.values()) {
            if (name.equals(a.phone) || name.equals(a.loginName)) return a;
        }
        return null;
    }

    Account requireByPhone(String phone) {
        Account a = byPhone(phone);
        if (a == null) throw new IllegalArgumentException("no account with phone " + phone);
        return a;
    }

    public Account create(String phone, String password) {
        Account a = new Account(newId());
        a.phone = phone == null ? "" : phone;
        a.loginName = phone == null || phone.isEmpty() ? "wx" + a.id : phone;
        a.password = password;
        a.nickName = phone == null || phone.length() < 4 ? "用户" + a.id : "用户" + phone.substring(phone.length() - 4);
        accounts.put(a.id, a);
        message(a, "3", "欢迎注册", "欢迎使用，完善主体信息后即可购买服务。");
        return a;
    }

    /** Issues a new login token for the account. */
    public String login(Account a) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return t;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** Adds a message (msgType: 1 托管, 2 监控, 3 系统, 4 订单). */
    public Rec message(Account a, String msgType, String title, String content) {
        Rec m = Rec.of("id", String.valueOf(newId()), "msgType", msgType, "title", title,
                "content", content, "isRead", 0, "createTime", now());
        a.messages.add(0, m);
        return m;
    }

    // ---- SMS and picture codes ----

    /** Sends (records) a 6-digit SMS code; returns it. */
    public String sendSms(String phone, String type) {
        Sms s = sms.get(phone);
        if (s == null || !today().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(s.sentAt)))) {
            Sms n = new Sms();
            n.countToday = 0;
            s = n;
            sms.put(phone, s);
        }
        s.code = digits(6);
        s.type = type;
        s.sentAt = System.currentTimeMillis();
        s.countToday++;
        return s.code;
    }

    /** SMS codes sent to this phone today. */
    public int smsCountToday(String phone) {
        Sms s = sms.get(phone);
        if (s == null) return 0;
        return today().equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(s.sentAt))) ? s.countToday : 0;
    }

    /** Seconds since the last code to this phone (large when none). */
    public long smsAgeSeconds(String phone) {
        Sms s = sms.get(phone);
        return s == null ? Long.MAX_VALUE : (System.currentTimeMillis() - s.sentAt) / 1000;
    }

    /** True when code is the last code sent to phone within 10 minutes. */
    public boolean checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        return s != null && s.code != null && s.code.equals(code)
                && System.currentTimeMillis() - s.sentAt < 10 * 60 * 1000L;
    }

    /** Uses up the code after a successful check. */
    public void consumeSms(String phone) {
        Sms s = sms.get(phone);
        if (s != null) s.code = null;
    }

    String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** A new 4-character picture code for the key. */
    public String newPictureCode(String key) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 4; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        pictureCodes.put(key == null ? "" : key, b.toString());
        return b.toString();
    }

    public boolean checkPictureCode(String key, String code) {
        String c = pictureCodes.get(key == null ? "" : key);
        return c != null && code != null && c.equalsIgnoreCase(code.trim());
    }

    // ---- orders ----

    public Rec order(String no) {
        return no == null ? null : orders.get(no);
    }

    /** Orders of an account of one kind ("mall", "renew", "recharge", ...), newest first. */
    public List<Rec> ordersOf(Account a, String kind) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : orders.values()) {
            if (o.l("accountId") == a.id && (kind == null || kind.equals(o.s("kind")))) out.add(0, o);
        }
        return out;
    }

    boolean markPaid(String orderNo) {
        Rec o = orders.get(orderNo);
        if (o == null) return false;
        Payments.settle(this, o, "测试");
        return true;
    }

    /** When the account began monitoring a company (ms). */
    public long monitorSince(Account a, String enterpriseId) {
        Long t = monitorTimes.get(a.id + ":" + enterpriseId);
        return t == null ? System.currentTimeMillis() : t;
    }

    /** The date the account's trusteeship began (its creation day). */
    public String trustSince(Account a) {
        return a.createTime.substring(0, 10);
    }

    public Account account(long id) {
        return accounts.get(id);
    }
}
