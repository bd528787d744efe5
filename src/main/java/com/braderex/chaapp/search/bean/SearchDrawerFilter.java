/*
 * One drawer filter option: name, value, count and a private selection flag, false until
 * setSelected is called.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class SearchDrawerFilter extends BaseBean {
    public String name;
    public String value;
    public int count;
    private boolean isSelected;

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

}
