package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HomeIntellectualBean extends BaseBean {

    public String title;
    /**
     * A local resource id, used instead of a remote image.
     */
    public int imgId;//本地资源图片id
    /**
     * Declared as an int despite being described as a path.
     */
    public int imgPath;//网络图片路径
    public String price;//交易价格
    public String pricestatus;//价格后显示的状态 万 或 港币USD
}
