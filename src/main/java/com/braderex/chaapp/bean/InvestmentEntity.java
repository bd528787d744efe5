/*
 * Holds one page of investment events: paging values and a total count as Strings, plus a list of
 * Investment rows. Each row gives the round, amount, investor, product, industry, date, area and
 * business text.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class InvestmentEntity extends BaseBean {

    /**
     * pageNo : 1
     * pageSize : 15
     * totalPage : 1
     * list : [{"investmentEventRound":"战略融资","investmentEventAmount":"2830万美元","investmentEventInvestor":"人人投资","investmentEventProduct":"人人都是产品经理,手机APP","investmentEventIndustry":"互联网 ,文化娱乐","enterpriseId":"bjtm47pixlgiud9x4ha9ua18c6uut7tl3vt2rh47","investmentEventDate":"2017-01-27","investmentEventArea":"北京","investmentEventBusiness":"聚合关注产品行业的人群以及他们产生的各种衍生形态氛围，鼓励用户之间彼此分享产品观点,构建一个属于行业的集市"}]
     * count : 1
     */

    public String pageNo;
    /**
     * The paging values are Strings, so "15" must be parsed before it is used to compute offsets
     * or page counts.
     */
    public String pageSize;
    public String totalPage;
    public List<Investment> list;
    public String count;

    public static class Investment extends BaseBean{
        /**
         * investmentEventRound : 战略融资
         * investmentEventAmount : 2830万美元
         * investmentEventInvestor : 人人投资
         * investmentEventProduct : 人人都是产品经理,手机APP
         * investmentEventIndustry : 互联网 ,文化娱乐
         * enterpriseId : bjtm47pixlgiud9x4ha9ua18c6uut7tl3vt2rh47
         * investmentEventDate : 2017-01-27
         * investmentEventArea : 北京
         * investmentEventBusiness : 聚合关注产品行业的人群以及他们产生的各种衍生形态氛围，鼓励用户之间彼此分享产品观点,构建一个属于行业的集市
         */
        public String investmentEventRound;
        /**
         * The amount is free text that mixes digits with unit characters, as in the sample above,
         * so it cannot be parsed directly as a number.
         */
        public String investmentEventAmount;
        public String investmentEventInvestor;
        public String investmentEventProduct;
        /**
         * Industry and product can each hold several comma-separated values in one String.
         */
        public String investmentEventIndustry;
        public String enterpriseId;
        public String investmentEventDate;
        public String investmentEventArea;
        public String investmentEventBusiness;
    }
}
