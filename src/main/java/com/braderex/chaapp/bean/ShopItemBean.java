/*
 * Holds a shop id and its name, with the name field named enterprise_name as in the sample key.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ShopItemBean extends BaseBean {

    /**
     * id : 1
     * enterprise_name : 店铺一
     */

    public String id;
    public String enterprise_name;
}
