/*
 * Public-field holder with no methods; count and id default to zero when unset.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BrandEquitiesBean extends BaseBean {

    public int count;
    public String conId;
    public String levelName;
    public String describe;
    public long id;
    public String expirTime;
}
