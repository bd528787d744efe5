/*
 * One filter option with name, value and count, plus a private selection flag that starts false.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class SearchCityFilter extends BaseBean {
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
