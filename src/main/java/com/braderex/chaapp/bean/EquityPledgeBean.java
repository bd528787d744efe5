/*
 * One page of equity pledge records: paging values as Strings and a list of PledgeBean entries,
 * whose field comments give each value's meaning.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class EquityPledgeBean extends BaseBean {

    public String pageSize;
    public String totalPage;
    public String count;
    public List<PledgeBean> list;

    /**
     * Non-static inner class; all eleven fields are Strings, including pledgedAmount.
     */
    public class PledgeBean extends BaseBean {
        public String pledgedRegDate;//股权出质登记日期
        public String pledgedAmount;//出质股权数额
        public String pledgedStatus;//出质状态
        public String announcementTime;//公示日期
        public String mortgageeIdNo;//抵质押权人证件号码
        public String mortgagee;//抵质押权人
        public String pledgedRegNo;//股权出质登记编号
        public String mortgageeEnterpriseId;//抵质押权人企业ID
        public String pledgedRemark;
        public String pledgor;
        public String pledgorIdNo;//出质人证件号码
    }
}
