/*
 * Read-only record of a received card: sender name, phone, position and company, head image URL,
 * intention text and the send time.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

import java.util.Date;

public class ReceiveCarddBean extends BaseBean {
    private String name;
    private String phone;
    private String position;
    private String companyName;
    /**
     * A java.util.Date, so the incoming value must be convertible to a Date when the bean is
     * filled.
     */
    private Date sendtime;
    private String headUrl;
    private String intentionInfo;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Date getSendtime() {
        return sendtime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }
}
