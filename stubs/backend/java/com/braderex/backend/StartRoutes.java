/*
 * Stand-in for the app's backend (test source root): the start and shared endpoints:
 * version check, home banners, the daily reminder switch, uploads, served files and pictures,
 * and the agreement pages.
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.List;

public class StartRoutes extends Routes {

    @Override
    public void register(Router r) {
        // 版本检查：发布记录 value 为 "版本号;强制标志"，remark 为安装包地址，name 为更新内容
        r.on("/openapi/V2/open/activity/huijucha/android/versionUnencrypt", c -> Reply.ok(release(c)));
        r.on("/openapi/V2/open/activity/android/versionUnencrypt", c -> Reply.ok(release(c)));
        r.on("/openapi/V2/open/activity/android/version", c -> Reply.ok(release(c)).encrypted());

        // 首页广告
        r.on("/openapi/V2/activityBanner/getAppBanner", c -> {
            List<Object> out = new ArrayList<>();
            int order = 1;
            for (Rec b : c.data.list("banners")) {
                out.add(Rec.of("name", b.s("title"), "order", String.valueOf(order++),
                        "imageUrl", c.backend.url() + "/img/" + b.s("image"),
                        "linkUrl", b.s("target") + ":" + b.s("targetId")));
            }
            return out;
        });
        r.on("/openapi/V2/open/activity/home/banner", c -> map(c.data.list("banners"), b -> c.backend.url() + "/img/" + b.s("image")));

        // 每日提醒开关：主体信息未完善时提醒
        r.on("/openapi/V2/open/activity/app/frame/control", c -> {
            Store.Account a = c.user();
            return a != null && a.subject == null;
        });

        // 上传图片（单张、多张），返回图片地址
        r.on("/openapi/V2/open/activity/upload", c -> {
            if (c.uploads.isEmpty()) return Reply.fail("请选择图片");
            List<Object> urls = new ArrayList<>();
            for (Call.Upload u : c.uploads) urls.add(saveUpload(c, u));
            return urls;
        });

        // 上传的文件、占位图片、协议页面
        r.on("/files/{name}", c -> {
            byte[] b = c.store.uploads.get(c.p("name"));
            if (b == null) return Reply.status(404, "no such file");
            String n = c.p("name").toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            return Reply.file(b, type);
        });
        r.on("/img/{name}", c -> Reply.file(Png.forName(c.p("name"), 120, 60), "image/png"));
        r.on("/h5/{page}", c -> {
            String page = c.p("page");
            String title = page.contains("privacy") ? "隐私保护协议" : page.contains("register") ? "用户注册协议" : "平台交易服务协议";
            return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>本协议由用户与平台共同订立。用户使用平台服务即表示同意本协议全部条款。</p></body></html>");
        });
    }

    static Rec release(Call c) {
        Rec r = c.store.release;
        return r.pick("id", "name", "value", "code", "remark", "isNew");
    }
}
