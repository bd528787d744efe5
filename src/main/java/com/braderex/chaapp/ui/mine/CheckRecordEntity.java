package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

/**
 * desc   : 尽调评分记录Entity
 */

public class CheckRecordEntity extends BaseBean {
    /**
     * Field names must match the response keys, since the bean is filled by name; renaming any of
     * them leaves it null.
     */
    public String companyCode;
    public String companyName;
    public long checkTime;
    public String checkScore;
    public String processId;
}
