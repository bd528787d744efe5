/*
 * Holds one service option as a name and a code, both Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class LogoInfoService extends BaseBean{
    
    /** 服务名称 */
    public String name;
    /** 编码 */
    public String code;
}
