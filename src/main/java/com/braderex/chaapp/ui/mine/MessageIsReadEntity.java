package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

public class MessageIsReadEntity extends BaseBean {
    private boolean data;
    private String message;

    public boolean isData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
