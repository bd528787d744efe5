package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

public class MessageDetail extends BaseBean {
    private String messageContent;

    public String getMessageContent() {
        return messageContent;
    }
}
