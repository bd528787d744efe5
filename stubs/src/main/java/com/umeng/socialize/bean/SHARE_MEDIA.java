// Stand-in for Umeng share (com.umeng.socialize): bean.SHARE_MEDIA, the share platforms.
package com.umeng.socialize.bean;

/**
 * Share platforms, with the name a share board shows for each.
 */
public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /** Name shown on the share board. */
    public String getShowWord() {
        return showWord;
    }
}
