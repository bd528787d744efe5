/*
 * Holds one level value and the list of text lines shown for it, with no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * ClassName:SolutionLevelBean
 * Description:查询服务方案各级别说明
 */

public class SolutionLevelBean extends BaseBean {

    public String level;//设计方案等级
    public List<String>  infoShow; //前台展示内容
}
