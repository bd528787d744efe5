/*
 * Holds a single keyword string, readable only through getKeyword.
 */
package com.braderex.chaapp.login.model;

import com.braderex.common.bean.BaseBean;

public class KeyWordEntity extends BaseBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
