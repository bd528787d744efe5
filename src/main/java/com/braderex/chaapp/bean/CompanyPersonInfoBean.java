/*
 * Bundles three views of an enterprise's people: key members, shareholding partners and a set of
 * monitoring counts, each kept private behind a getter and setter. The nested beans are non-static
 * inner classes whose fields are all public Strings apart from MemberInfoBean.newPos.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyPersonInfoBean extends BaseBean {

    private List<MemberInfoBean> mainMem;
    private CompanyStatusBean monitored;
    private List<PartnerInfoBean> partnerInfo;

    public List<PartnerInfoBean> getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(List<PartnerInfoBean> partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public List<MemberInfoBean> getMainMem() {
        return mainMem;
    }

    public void setMainMem(List<MemberInfoBean> mainMem) {
        this.mainMem = mainMem;
    }

    public CompanyStatusBean getMonitored() {
        return monitored;
    }

    public void setMonitored(CompanyStatusBean monitored) {
        this.monitored = monitored;
    }

    /**
     * Counts are Strings, so they must be parsed before being summed or compared numerically.
     */
    public class CompanyStatusBean extends BaseBean {
        public String newEnterpriseCount;//新增企业
        public String newPatentCount;//新增专利
        public String newBrandCount;//新增商标
        public String needRenewPatentsCount;//需要续费的专利
    }


    public class MemberInfoBean extends BaseBean {
        public String orgNum;
        public String memImgUrl;
        public String memPosition;
        public String memberName;
        public int newPos;

    }

    /**
     * Partner record; contributionRate and contribution include their units in the sample (10%,
     * 0.10元), so those suffixes must be stripped before parsing them as numbers.
     */
    public class PartnerInfoBean extends BaseBean {

        /**
         * type : 0
         * subscribedCapital : 2.50
         * contributionType : 货币--人民币元
         * subscribedType : 实缴
         * partnerName : test
         * contributionRate : 10%
         * contribution : 0.10元
         * contributionDate : 2017-04-01
         * subscribedDate : 2017-04-01
         * id : 9150drhq2a6ee40e22faf4ff80d0019dn0b5a827ce1f844ca4a0eb7204dc5f22d
         * parentEnterId : e928e1c20ad24856ac3f1a1e38520491
         * partnerImgUrl : /enterpiseimg/2017/07/06/group9150drhq2a6ee40e22faf4ff80d0019dn0b5a827ce1f844ca4a0eb7204dc5f22dad0173b6b7544721a291c099b48210cb.png
         * enterpriseCount : 34
         * typeName : 企业
         * enterpriseId :
         */

        public String type;
        public String subscribedCapital;
        public String contributionType;
        public String subscribedType;
        public String partnerName;
        public String contributionRate;
        public String contribution;
        public String contributionDate;
        public String subscribedDate;
        public String id;
        public String parentEnterId;
        /**
         * The sample value is a path starting with /, not a full URL.
         */
        public String partnerImgUrl;
        /**
         * enterpriseCount is text (34 in the sample), and enterpriseId can be empty, as in the
         * sample.
         */
        public String enterpriseCount;
        public String typeName;
        public String enterpriseId;
    }
}
