/*
 * Describes one contract list row: a nullable Integer id plus String fields for the contract name,
 * commodity and type.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class HeTongListBean extends BaseBean {

    /** 合同id */
    public Integer id;
    /** 合同名称,合同相关人物 */
    public String contractName;
    /** 商品类型id */
    public String commodityTypeId;
    /** 商品Id */
    public String commodityId;
    /** 商品类型名称 */
    public String commodityTypeName;
}
