/*
 * Holds one place as separate province, city and district strings.
 */
package com.braderex.chaapp.search.bean;

import com.braderex.common.bean.BaseBean;

public class Regions extends BaseBean {

    public String city;
    public String district;
    public String province;
}
