/*
 * Two-level selectable tree node: each entry has an id, parent id, label and checked state, plus a
 * list of MenusBean children of the same shape with their own itemChecked flag.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class IndustryListBean extends BaseBean {
    private String id;
    /**
     * pid has a setter but no getter, at both levels, so it can be written but not read through
     * this class.
     */
    private String pid;
    private String text;
    /**
     * Parent and child flags are separate mutable fields; nothing here keeps them consistent with
     * each other.
     */
    private boolean checked;
    /**
     * Null until filled or set.
     */
    private List<MenusBean> menus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public static class MenusBean extends BaseBean {
        private String id;
        private String pid;
        private String text;
        /**
         * Child selection flag, independent of the parent's checked field.
         */
        private boolean itemChecked;

        public String getId() {
            return id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isItemChecked() {
            return itemChecked;
        }

        public void setItemChecked(boolean itemChecked) {
            this.itemChecked = itemChecked;
        }
    }
}
