/*
 * Describes one home banner; order is a String, so sorting on it as is puts "10" before "9".
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HomeBannerBean extends BaseBean {

    public String linkUrl;
    public String name;
    public String order;
    public String imageUrl;
}
