/*
 * Stand-in for the app's backend (test source root): a small working server on a loopback port
 * that answers every endpoint the app calls, keeping its state in memory (Store) and computing
 * searches and lists from the data file it ships (Data, resources/backend/data.json).
 *
 * Start it with Backend.start() before the app makes its first request: it points the app's one
 * setting, ApiClient.baseUrl, at itself. Payments, recharges and membership answer "unpaid";
 * only the Java calls below (never an endpoint) mark an order paid, top up a balance, raise a
 * member level or read an SMS code.
 */
package com.braderex.backend;

import com.braderex.common.network.api.ApiClient;
import com.braderex.common.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    private static Backend instance;

    final Router router = new Router();
    final Data data;
    volatile Store store;
    private HttpServer server;
    private String url;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger busy = new AtomicInteger();

    private Backend() {
        data = Data.load();
        store = new Store(data);
        new StartRoutes().register(router);
        new AccountRoutes().register(router);
        new CompanyRoutes().register(router);
        new IpSearchRoutes().register(router);
        new BossPolicyNewsRoutes().register(router);
        new CheckRoutes().register(router);
        new RenewalRoutes().register(router);
        new MallRoutes().register(router);
        new SafeboxCardRoutes().register(router);
        new ProductMessageRoutes().register(router);
    }

    /**
     * Starts the server once (later calls return the same one) and points the app at it:
     * ApiClient.baseUrl, which every other base URL of the app is built from.
     */
    public static synchronized Backend start() {
        if (instance == null) {
            Backend b = new Backend();
            b.listen();
            instance = b;
        }
        ApiClient.baseUrl = instance.url;
        ApiClient.reset();
        return instance;
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            busy.incrementAndGet();
            try {
                serve(ex);
            } finally {
                busy.decrementAndGet();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Base URL of the server, e.g. http://127.0.0.1:40123 */
    public String url() {
        return url;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Call c = new Call(this, ex.getRequestMethod(), path);
        Reply reply;
        try {
            for (String h : ex.getRequestHeaders().keySet()) {
                c.headers.put(h.toLowerCase(), ex.getRequestHeaders().getFirst(h));
            }
            c.read(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            Router.Handler h = router.find(path, c);
            if (h == null) {
                reply = Reply.status(404, "no such path: " + path);
            } else {
                Object out;
                synchronized (this) {
                    out = h.handle(c);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            }
        } catch (Call.Unauthorized e) {
            reply = Reply.status(401, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        log.add(ex.getRequestMethod() + " " + path + " " + c.params + " -> " + reply.status);
        byte[] bytes;
        if (reply.bytes != null) {
            bytes = reply.bytes;
        } else {
            String json = gson.toJson(reply.json);
            if (reply.encrypted) {
                try {
                    json = EncryptUtils.encrypt(URLEncoder.encode(json, "UTF-8"));
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            bytes = json.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Test-only calls (Java, never reachable over HTTP)

    /** The last SMS code sent to a phone (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (this) {
            return store.lastSmsCode(phone);
        }
    }

    /** Lets the next SMS code go out at once (the one-a-minute rule is for people). */
    public void resetSmsIntervalForTests() {
        synchronized (this) {
            // a minute back, still today: the day's count (the slider-check rule) stays
            for (Store.Sms s : store.sms.values()) s.sentAt = Math.min(s.sentAt, System.currentTimeMillis() - 61000L);
        }
    }

    /** Makes the SMS codes sent so far older by the given minutes (a code lasts 10 minutes). */
    public void ageSmsCodesForTests(int minutes) {
        synchronized (this) {
            for (Store.Sms s : store.sms.values()) s.sentAt -= minutes * 60000L;
        }
    }

    /** Marks an order (mall, renewal or recharge, by its order number) paid. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (this) {
            return store.markPaid(orderNo);
        }
    }

    /** Marks a paid order completed (the service behind it is done). */
    public boolean completeOrder(String orderNo) {
        synchronized (this) {
            Rec o = store.order(orderNo);
            if (o == null || !"1".equals(o.s("status"))) return false;
            o.put("status", "2");
            o.put("completeTime", Store.now());
            return true;
        }
    }

    /** Adds to the balance of the account with this phone. */
    public void topUpBalance(String phone, double amount) {
        synchronized (this) {
            store.requireByPhone(phone).balance += amount;
        }
    }

    /** Sets the member level of the account with this phone (0 = none). */
    public void setMemberLevel(String phone, int levelCode, String levelName) {
        synchronized (this) {
            Store.Account a = store.requireByPhone(phone);
            a.levelCode = levelCode;
            a.levelName = levelName;
        }
    }

    /** The picture code last made for a uniqueKey (device id). */
    public String lastPictureCode(String uniqueKey) {
        synchronized (this) {
            return store.pictureCodes.get(uniqueKey);
        }
    }

    /**
     * Publishes an app release for the version check: version like "0.0.9", forced update or
     * not, the change list, and the package URL.
     */
    public void publishRelease(String version, boolean forced, String notes, String apkUrl) {
        synchronized (this) {
            store.release.put("value", version + ";" + (forced ? "1" : "0"));
            store.release.put("name", notes);
            store.release.put("remark", apkUrl);
        }
    }

    /** Empties all accounts and their data and the request log (the data file stays). */
    public void resetState() {
        synchronized (this) {
            store = new Store(data);
            log.clear();
        }
    }

    /**
     * Waits (at most the given time) until no request has been in service for 50 ms, so requests
     * that an ended test left in flight finish before the next test resets the state.
     */
    public void awaitIdle(long millis) {
        long end = System.currentTimeMillis() + millis;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            quiet = busy.get() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The requests served so far, one line each ("GET /path {params} -> status"). */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
