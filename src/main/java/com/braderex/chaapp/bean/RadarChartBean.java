package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//"totalCount": null,雷达图代表的最大数
//"newEnterpriseCount": null, 新增客户
//"newBrandCount": null,注册成功数
//"maxCount": null,大雷达是最后一块的的总数
//"newCopyrightCount": null,新增的数
//"newDomainCount": null,新增的
//"newPatentCount": null,申请中的
public class RadarChartBean extends BaseBean {

    /**
     * All counts are boxed Integers and stay null when absent, as the sample nulls show; unbox
     * them only after a null check.
     */
    public Integer totalCount;
    public Integer newEnterpriseCount;
    public Integer newBrandCount;
    public Integer maxCount;
    public Integer newCopyrightCount;
    public Integer newDomainCount;
    public Integer newPatentCount;
}
