/*
 * Carries a title, a creation time and content as strings, exposed through getters only with no
 * setters.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BrandDetailsBean extends BaseBean {
    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
