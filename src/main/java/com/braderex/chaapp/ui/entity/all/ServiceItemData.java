/*
 * Immutable data for one service entry: an image resource id, its label and a hot flag. The
 * two-argument constructor sets the flag to false.
 */
package com.braderex.chaapp.ui.entity.all;

/**
 * 全部服务页的一个入口：图标、名称，以及是否标记为热门。
 */
public class ServiceItemData {
    private int drawable;
    private String text;
    private boolean hot;

    public ServiceItemData(int drawable, String text) {
        this(drawable, text, false);
    }

    public ServiceItemData(int drawable, String text, boolean hot) {
        this.drawable = drawable;
        this.text = text;
        this.hot = hot;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }

    public boolean isHot() {
        return hot;
    }
}
