package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BossHotItemBean extends BaseBean{

    public String name;
    public String company;
    public String title;
    public String logo;

    /**
     * Display color for the logo background, set on the client.
     */
    public int logoBg;
}
