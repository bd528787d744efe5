/*
 * Holds one recommended entry: head image URL, boss and enterprise names, position, an int sort
 * value, and long create and update times.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 推荐 案例所有模块子项内容的model类
 */
public class BossRecommendBean extends BaseBean{

    public int bgColor;
    public String headUrl;
    public int sort;
    public long createTime;
    public int id;
    public String bossId;
    public String enterpriseName;
    public String position;
    public String bossName;
    public long updateTime;
}
