/*
 * Holds a list of Partner rows, each describing one partner's contribution and subscription
 * details for an enterprise. Only list has a getter and setter in this class; count, pageSize and
 * totalPage are private with no accessors here. Partner is an inner class, so it is created
 * through a ParterBean instance, and both classes extend BaseBean.
 */
package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ParterBean extends BaseBean {
    private String count;
    /**
     * Stored by reference through setList and null until set.
     */
    private List<Partner> list;
    private String pageSize;
    private String totalPage;

    public List<Partner> getList() {
        return list;
    }

    public void setList(List<Partner> list) {
        this.list = list;
    }

    /**
     * One partner entry. Every field is a String except subscribedCapital and subscribedDate,
     * which are typed Object. The fields are read and written only through plain accessors, apart
     * from toString, which shows all of them.
     */
    public class Partner extends BaseBean{
        private String enterpriseCount;

        private String partnerName;

        private String typeName;

        private String contributionRate;

        private String contributionDate;

        /**
         * Typed Object so any value kind can be held; readers must check the runtime type before
         * casting, because nothing here converts it.
         */
        private Object subscribedCapital;

        private String contributionType;

        /**
         * Also typed Object, like subscribedCapital, so a date may arrive here as text, a number
         * or another object.
         */
        private Object subscribedDate;

        /**
         * contribution, contributionRate and contributionDate are separate strings; none is
         * computed from the others.
         */
        private String contribution;

        private String subscribedType;

        private String enterpriseId;

        private String id;

        private String partnerImgUrl;

        public String getEnterpriseCount() {
            return enterpriseCount;
        }

        public void setEnterpriseCount(String enterpriseCount) {
            this.enterpriseCount = enterpriseCount;
        }

        public String getPartnerName() {
            return partnerName;
        }

        public void setPartnerName(String partnerName) {
            this.partnerName = partnerName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getContributionRate() {
            return contributionRate;
        }

        public void setContributionRate(String contributionRate) {
            this.contributionRate = contributionRate;
        }

        public String getContributionDate() {
            return contributionDate;
        }

        public void setContributionDate(String contributionDate) {
            this.contributionDate = contributionDate;
        }

        public Object getSubscribedCapital() {
            return subscribedCapital;
        }

        public void setSubscribedCapital(Object subscribedCapital) {
            this.subscribedCapital = subscribedCapital;
        }

        public String getContributionType() {
            return contributionType;
        }

        public void setContributionType(String contributionType) {
            this.contributionType = contributionType;
        }

        public Object getSubscribedDate() {
            return subscribedDate;
        }

        public void setSubscribedDate(Object subscribedDate) {
            this.subscribedDate = subscribedDate;
        }

        public String getContribution() {
            return contribution;
        }

        public void setContribution(String contribution) {
            this.contribution = contribution;
        }

        public String getSubscribedType() {
            return subscribedType;
        }

        public void setSubscribedType(String subscribedType) {
            this.subscribedType = subscribedType;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPartnerImgUrl() {
            return partnerImgUrl;
        }

        public void setPartnerImgUrl(String partnerImgUrl) {
            this.partnerImgUrl = partnerImgUrl;
        }

        /**
         * Builds Partner{...} listing all thirteen fields in declaration order. String fields are
         * wrapped in single quotes and the two Object fields are not, so null Strings print as
         * 'null' and null Objects as null. For example, with only partnerName set to A, the result
         * begins Partner{enterpriseCount='null', partnerName='A', and shows subscribedCapital=null
         * further on.
         */
        @Override
        public String toString() {
            return "Partner{" +
                    "enterpriseCount='" + enterpriseCount + '\'' +
                    ", partnerName='" + partnerName + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", contributionRate='" + contributionRate + '\'' +
                    ", contributionDate='" + contributionDate + '\'' +
                    ", subscribedCapital=" + subscribedCapital +
                    ", contributionType='" + contributionType + '\'' +
                    ", subscribedDate=" + subscribedDate +
                    ", contribution='" + contribution + '\'' +
                    ", subscribedType='" + subscribedType + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    ", id='" + id + '\'' +
                    ", partnerImgUrl='" + partnerImgUrl + '\'' +
                    '}';
        }
    }
}
