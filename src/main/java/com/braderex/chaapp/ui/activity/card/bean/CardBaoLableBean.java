/*
 * Mutable tag entry holding a name and an int selection flag, with getters and setters for both.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

public class CardBaoLableBean extends BaseBean {
    private String tagName;
    private int isSelect;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
