/*
 * Holds one company entry with a name, a creation time as a nullable Long, and an enterprise id.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//"createDate": 1448440126000,
//"enterpriseId": 6
public class RadarCompanyBean extends BaseBean {
    public String orgName;
    public Long createDate;
    public String enterpriseId;
}
