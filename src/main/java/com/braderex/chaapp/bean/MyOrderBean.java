/*
 * Holds an order list as plain public fields with no behaviour. Each entry in list is a Bean for
 * one order, which carries its line items in detailList as Child objects and its vouchers as
 * Child2 objects. A Child may in turn hold one HuiInstallBean with installment terms, and every
 * type here extends BaseBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderBean extends BaseBean {

    public List<Bean> list;
    /**
     * Static nested, so it can be created without a MyOrderBean instance. The wrapper fields
     * totalAccount, createTime and contractStatus stay null until set, unlike the primitive
     * buyNum.
     */
    public static class Bean extends BaseBean {
        public Double totalAccount;
        public String orderNum;
        public String orderStatus;
        /**
         * Explicitly zero, which is also the default for an int.
         */
        public int buyNum = 0;
        public ArrayList<String> invoicePath;
        public String invoice;
        public String payType;
        public String id;
        public String isInstallment;
        public Long createTime;
        public String cdNo;
        public Integer contractStatus;
        public String offlinePayStatus;
        public String perfected;
        public String memLevel;

        public List<Child> detailList;
        public List<Child2> vouchers;

        /**
         * Inner (non-static) class of Bean, so creating one needs an enclosing Bean instance.
         */
        public class Child2 extends BaseBean{
            public String checkStatus;

        }
    }

    /**
     * Child sits beside Bean rather than inside it, even though Bean.detailList refers to it. Here
     * buyNum and totalAccount are strings, while Bean holds them as int and Double.
     */
    public static class Child extends BaseBean{
        public String productName;
        public String cdName;
        public Double price;
        public String totalAccount;
        public String payType;
        public String pcImag;
        public String buyNum;
        public String cdNo;
        public String isInstallment;
        public String period;
        public String appImag;
        public int cdType;
        public String orderNum;
        public HuiInstallBean huiInstallment;
        /**
         * Inner class of Child, so an instance needs an enclosing Child.
         */
        public class HuiInstallBean extends BaseBean{
            public String categoryId;
            public String repaymentNode;
            public String categoryName;
            public String installmentPeriod;
            public String isNew;
            public String id;
            public String installmentRatio;
            public String isInstallment;
            public String repaymentTimeUnit;
            public String downPaymentRatio;
        }

    }


}
