/*
 * Builds Umeng share requests for QQ, Qzone, WeChat and WeChat Moments. showShareBoard opens a
 * board listing these four platforms and, when one is picked, sends a single prepared web card to
 * it. shareToWeChat and shareToWeChatCircle choose between a web card and a bitmap image, then
 * hand off to shareWeb or shareImage, which attach a listener and start the share. The web cards
 * and bitmap shares take the launcher icon as their thumbnail, and every request is built from the
 * given Activity.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.braderex.chaapp.R;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;

public class SocialShareHelper {

    /**
     * The web card and the listener are built once, before the board opens, and are reused by
     * whichever board entry is tapped. As a result, each platform receives the same title,
     * description and thumbnail.
     */
    public static void showShareBoard(final Activity activity) {
        UMImage image = new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher);
        final UMWeb web = new UMWeb("");
        web.setTitle("");
        web.setThumb(image);
        web.setDescription("");
        final UMShareListener shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        // setDisplayList fixes which entries the board shows and in what order. open() displays
        // the board, and the click callback below runs once for each tap.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardClickListener(activity) {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Each branch starts a new ShareAction aimed at the tapped platform. A platform
                // outside these four matches no branch, and nothing is shared.
                if (share_media == SHARE_MEDIA.QQ) {
                    LogHelper.logError("");
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                            .setCallback(shareListener).share();
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    LogHelper.logError("");
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                            .setCallback(shareListener).share();
                } else if (share_media == SHARE_MEDIA.QZONE) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                            .setCallback(shareListener).share();
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                            .setCallback(shareListener).share();
                }
            }
        }).open();
    }


    /**
     * 分享到微信好友
     */
    public static void shareToWeChat(final Activity activity, String title, String des, Bitmap bitmap) {
        // With no bitmap, title and des are turned into a web card. With a bitmap, the image
        // itself is shared, and title and des are not used.
        if (bitmap == null) {
            UMImage image = new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher);
            UMWeb web = new UMWeb("");
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(des);
            shareWeb(activity, web, SHARE_MEDIA.WEIXIN);
        } else {
            UMImage image = new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher);
            UMImage imageupload = new UMImage(activity.getApplicationContext(), bitmap);
            imageupload.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            imageupload.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            // The launcher icon becomes the preview thumbnail attached to the uploaded bitmap.
            imageupload.setThumb(image);
            shareImage(activity, imageupload, SHARE_MEDIA.WEIXIN);
        }

    }


    /**
     * 微信朋友圈
     */
    public static void shareToWeChatCircle(final Activity activity, String title, String des, Bitmap bitmap) {
        // This splits exactly as shareToWeChat does; only the target platform differs.
        if (bitmap == null) {
            UMImage image = new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher);
            UMWeb web = new UMWeb("");
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(des);
            shareWeb(activity, web, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            UMImage image = new UMImage(activity.getApplicationContext(), R.mipmap.ic_launcher);
            UMImage imageupload = new UMImage(activity.getApplicationContext(), bitmap);
            imageupload.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            imageupload.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
            imageupload.setThumb(image);
            shareImage(activity, imageupload, SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }


    /**
     * 分享网页
     */
    private static void shareWeb(final Activity activity, UMWeb web, SHARE_MEDIA platform) {
        // Success and cancel each show a toast through ToastUtils, while start and error show
        // nothing. The listener captures the Activity so that it can reach the application
        // context.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                ToastUtils.showHiddenIconToast(activity.getApplicationContext(), "");

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showHiddenIconToast(activity.getApplicationContext(), "");

            }
        };
        // The listener is created per call, so each share request gets its own callbacks.
        new ShareAction(activity).setPlatform(platform).withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * 分享图片
     */
    private static void shareImage(final Activity activity, UMImage image, SHARE_MEDIA platform) {
        // The callback behaviour matches shareWeb: toasts appear on success and cancel only.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                ToastUtils.showHiddenIconToast(activity.getApplicationContext(), "");

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

                ToastUtils.showHiddenIconToast(activity.getApplicationContext(), "");

            }
        };
        // This is the same request chain as shareWeb, except that an image rather than a web card
        // is passed to withMedia.
        new ShareAction(activity).setPlatform(platform).withMedia(image)
                .setCallback(umShareListener).share();
    }

    /**
     * The class is abstract because it leaves ShareBoardlistener's onclick to the subclass; it
     * only stores the Activity passed to its constructor.
     */
    abstract static class ShareBoardClickListener implements ShareBoardlistener {
        Activity activity;

        ShareBoardClickListener(Activity activity) {
            this.activity = activity;
        }
    }
}
