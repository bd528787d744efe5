/*
 * Holds one address record with the same String fields as MyAddressBean.Bean, but without its
 * selection flag.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class MyAddressDetailBean extends BaseBean {

    /** id */
    public String id;
    /** 详细地址 */
    public String detailAddress;
    /** 修改日期 */
    public String updateDate;
    /** 用户名 */
    public String userName;
    /** 创建日期 */
    public String createDate;
    /** 创建人:会员名称 */
    public String createBy;
    /** 地区 */
    public String region;
    /** 是否默认：0非默认，1默认 */
    public String flag;
    /** 登録名 */
    public String loginName;
    /** 用户id */
    public String userId;
    /** 电话 */
    public String phone;
}
