/*
 * Read-only record pairing a company name and logo with an id, an int isTop flag, intention text
 * and a creation time.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

import java.util.Date;

public class DeliveryRecordBean extends BaseBean {
    private String id;
    private int isTop;
    private String companyName;
    /**
     * Typed as java.util.Date, so whatever fills this bean must convert the incoming value into a
     * Date.
     */
    private Date createTime;
    private String companyLogo;
    private String intentionInfo;

    public String getId() {
        return id;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getIntentionInfo() {
        return intentionInfo;
    }
}
