/*
 * Holds an image path and a business type as public text fields. toString quotes each value, so a
 * null field prints as 'null'.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Description:智能识别的图片信息
 */

public class SmartImgBean extends BaseBean {
    public String imagePath;
    public String businessType;

    @Override
    public String toString() {
        return "SmartImgBean{" +
                "imagePath='" + imagePath + '\'' +
                ", businessType='" + businessType + '\'' +
                '}';
    }
}
