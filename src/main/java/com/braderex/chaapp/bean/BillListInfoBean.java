package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BillListInfoBean extends BaseBean {

    public String count;


    public List<BillList> list;

    public class BillList extends BaseBean{

        public String actualMoney;
        public String createTime;
        public String createUser;
        public String dbkey;
        public String id;
        public String merchantsName;
        public String notifyTime;
        public String orderSn;
        public String orderUser;
        public String payMent;
        public String payNum;
        public String payType;
        /**
         * 1 means payment (repayment, precharge); 2 means receipt (rewards, cashback).
         */
        public String paymentSources;  //1-付款操作：账单中还款和预充值、2-收款操作：领取通用奖励、 商品提交打款信息，平台匹配通过后的返现金额
        public String productName;
        public String rawMoney;
        //支付类型 1 微信，2 财付通 ，3支付宝，4 银联快捷，5银联网关，6 余额 7.银联wap 8.翼支付 9.快钱
        //100886 预充值优惠  100885 周年庆优惠   100884:付款优惠
        public String transChannel;  //正向优惠代码
        /**
         * Only used when turn is 1, for the reverse discount code.
         */
        public String transRes;     //turn == 1 逆向优惠代码
        public String transResName;
        /**
         * 1 bill withdrawal, 2 precharge, 3 commission reward, 4 general reward.
         */
        public String transType;   //类型 1、账单提取 2、预充值 3、 提成奖励 4、通用奖励
        public String updateMoney;  //用户账单操作后的金额
        //全部：null， 已到账：1 ， 代到账：2，   小于100元：3，100~1000元：4，1000~10000元：5，大于10000元：6
        public String starts;
        public String used;

    }
}
