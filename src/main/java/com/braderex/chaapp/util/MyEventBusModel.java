package com.braderex.chaapp.util;

/**
 * EventBus 事件：哪个标记为 true 就表示哪件事
 */
public class MyEventBusModel {
    /**
     * 登录状态改变（登录或退出），页面需刷新
     */
    public boolean Login_And_Refresh = false;
    /**
     * 回到首页第一个标签
     */
    public boolean Go_MainActivity_Home = false;
    /**
     * 企业认证状态改变
     */
    public boolean Refresh_Company_Status = false;
}
