/*
 * Carries one enterprise's annual report for a year. It holds identity and contact details,
 * financial figures kept as strings, and website and investment flags. It also holds two nested
 * lists: PartnerInfo entries for shareholder, management and capital records, and IcpRecord
 * entries for website filing records.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class AnnualReportsBean extends BaseBean {
    public String enterpriseId;
    public String reportYear;
    public String orgName;
    public String areaCode;
    public String creditCode;
    public String telphone;
    public String email;
    public String address;
    public String enterpriseStatus;
    /**
     * Amounts are strings, so any arithmetic or comparison first needs parsing, and the caller
     * must handle empty or non-numeric text.
     */
    public String reportIncome;
    public String reportProfit;
    public String reportTotalSales;
    public String reportNetProfit;
    public String reportTax;
    public String reportAssets;
    public String reportInterests;
    public String reportLiabilities;
    /**
     * hasWebSite and hasEverInvestment are primitives and default to false when unset.
     */
    public boolean hasWebSite;
    public List<PartnerInfo> partnerInfos;
    public List<IcpRecord> icpRecords;
    public String engagedNumber;
    public boolean hasEverInvestment;

    /**
     * PartnerInfo and IcpRecord are non-static inner classes, so creating one in code needs an
     * enclosing AnnualReportsBean instance.
     */
    public class PartnerInfo extends BaseBean {
        public String id;
        public String enterpriseId;
        public String partnerName;
        public String type;      //opcoinsco:信息类型，coinsco：股权变更信息，opcoinsco：管理人员信息（优先显示该条），shareholder：股东及出资信息，openSubscription：注册资本修改信息
        public String typeName;
        public String subscribedType;
        public String subscribedDate;
        public String subscribedCapital;
        public String contributionType;
        public String contributionRate;
        public String contribution;    // 出资额
        public String contributionDate;
        public String parentEnterId; //父股东，多层股权
        public String partnerImgUrl; // 股东图片
    }

    public class IcpRecord extends BaseBean {
        public String enterpriseId;
        public String siteName;              //网站名
        public String domainName;            //主域名
        public String recordNum;            //备案/许可证号
        public String type;                 //主体性质
        public String enterpriseName;       //单位名称
        public String status;
        public String domainSuffix;         //网址首页
        public String recordTime;           //	审核日期

    }

}
