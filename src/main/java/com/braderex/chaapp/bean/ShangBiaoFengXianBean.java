/*
 * Holds one record with id, brandName, regCode, flowStatusName and imgUrl, all strings. The class
 * has getters and no setters.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ShangBiaoFengXianBean extends BaseBean {
    private String id;
    private String brandName;
    private String regCode;
    private String flowStatusName;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRegCode() {
        return regCode;
    }

    public String getFlowStatusName() {
        return flowStatusName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
