/*
 * Describes one patent filter group: field and text label the group, and itemList holds its
 * options. Only an option's selected flag can be changed, so a screen can mark choices while
 * value, text and count stay as received.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class PatentGroupEntity extends BaseBean {
    private String field;
    private String text;
    private List<ItemListBean> itemList;

    public String getField() {
        return field;
    }

    public String getText() {
        return text;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean extends BaseBean {
        private String text;
        private String value;
        private int count;
        /**
         * Defaults to false and is the only mutable state in this class.
         */
        private boolean selected;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public int getCount() {
            return count;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
