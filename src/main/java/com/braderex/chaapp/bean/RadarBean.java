package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Latest-status card; the comment documents type as int values 0 to 2, but it is held as a string,
 * so compare it as text.
 */
public class RadarBean extends BaseBean {
    /**
     * title : 最新动态
     * type* (int)
     * 0:无数据
     * 1:注册成功
     * 2:处于注册阶段
     * time : 2016年1月18日
     * content : 恭喜你品牌"test"注册成功!
     */
    public String type;
    public String title;
    public String time;
    public String content;

    /**
     * Starts as an empty list with room for 3, so it is never null unless deserialization replaces
     * it.
     */
    public List<String> contents = new ArrayList<>(3);
}
