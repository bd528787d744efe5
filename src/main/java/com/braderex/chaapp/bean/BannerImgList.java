/*
 * Single bean holding one banner image URL as a string.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BannerImgList extends BaseBean {

    public String url;

}
