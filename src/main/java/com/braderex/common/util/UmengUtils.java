/*
 * Wraps the Umeng SDK for setup, page and session tracking, and sharing. initUmeng configures
 * analytics with manual page collection, and the track methods hand names and contexts straight to
 * MobclickAgent. The two share methods build Umeng media objects and launch a ShareAction whose
 * callbacks only write log lines. Image sharing targets a platform chosen by number, while
 * web-page sharing opens a board and shares once the user taps a platform.
 */
package com.braderex.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class UmengUtils {
    /**
     * 初始化友盟统计
     */
    public static void initUmeng(Context context) {
        /**
         *  设备类型为手机，最后一个参数传 null
         */
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 页面采集模式为 LEGACY_MANUAL，需配合 onPageStart/onPageEnd 使用
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        UMConfigure.setProcessEvent(true);
        // Turns off the SDK's own capture of uncaught exceptions.
        MobclickAgent.setCatchUncaughtExceptions(false);
        /**场景类型设置接口*/
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 统计对应Activity启动页面，必须与 trackPageEnd 函数配对使用
     */
    public static void trackPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 结束统计 ，必须与 trackPageStart 函数配对使用。
     */
    public static void trackPageEnd(String pageName) {
        // pageName should be the same string passed to trackPageStart for that page.
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 页面恢复时调用友盟 onResume
     */
    public static void trackResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * 页面暂停时调用友盟 onPause
     */
    public static void trackPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 分享图片
     * @param context 上下文
     * @param bitmap 图片
     * @param type 分享位置类型：0-微信，1-微信朋友圈
     */
    public static void shareImage(final Activity context, Bitmap bitmap, int type) {
        UMImage umImage = new UMImage(context, bitmap);//图片资源
        // The bitmap image also serves as its own thumbnail, so no separate preview is built.
        umImage.setThumb(umImage);
        // All four callbacks only log through LogHelper at error level under the tag UMImage, even
        // on success. Nothing is passed back to the caller.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogHelper.logError("UMImage", "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onCancel");
            }
        };
        // 0 shares to SHARE_MEDIA.WEIXIN and 1 to WEIXIN_CIRCLE; any other type matches no
        // platform and nothing is shared.
        switch (type) {
            case 0:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umImage).setCallback(umShareListener).share();
                break;
            case 1:
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umImage).setCallback(umShareListener).share();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出分享面板分享网页
     * @param context 上下文
     * @param metadata 用于加载缩略图的上下文
     * @param title 分享标题
     * @param imgUrl 分享图片链接
     * @param description 分享描述
     */
    public static void shareWebPage(final Activity context, Context metadata,String title ,
                                    final String imgUrl, String description) {
        // The thumbnail is built from imgUrl with the metadata context rather than the activity.
        UMImage umImage = new UMImage(metadata,  imgUrl);
        // The shared link target is this fixed address; the title parameter supplies the title.
        final UMWeb web = new UMWeb("http://www.baidu.com");
        // Title and description come from the caller and go onto the single web object that every
        // board choice shares.
        web.setTitle(title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(description);//描述
        // One listener instance serves all four board choices and, like the one in shareImage,
        // only logs.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onResult");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogHelper.logError("UMImage", "onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogHelper.logError("UMImage", "onCancel");
            }
        };
            // setDisplayList fixes the board to QQ, QZONE, WEIXIN and WEIXIN_CIRCLE in that order.
            // open() only shows the board, and sharing starts in the click callback.
            new ShareAction(context).setDisplayList( SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(
                            new ShareBoardlistener() {//分享布局点击事件
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each branch starts a separate ShareAction with the same web object and
                        // listener, differing only in platform; a platform outside these four
                        // shares nothing.
                        if (share_media == SHARE_MEDIA.QQ ){ //QQ  分享
                            // Only the QQ and WEIXIN choices write a click log line.
                            LogHelper.logError("点击QQ");
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web).setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN){//微信
                            LogHelper.logError("点击微信");
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web).setCallback(umShareListener).share();
                        }else if (share_media == SHARE_MEDIA.QZONE){ //QQ空间
                            new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web).setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE){//微信朋友圈
                            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web).setCallback(umShareListener).share();
                        }
                    }
                            }).open();

    }

}
