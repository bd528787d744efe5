/*
 * Carries an enterprise's detail view: claim flags, a business-value record and the basic
 * registration data in ComapanyBasicBean. The outer bean and both nested beans can be rebuilt from
 * a Parcel, each reading values positionally in a fixed order, so the matching write side must
 * emit values in that same order and type. businessValueBean writes and reads its two strings in
 * the same order.
 */
package com.braderex.chaapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyDetailInfoBean extends BaseBean {
    public boolean claimStatus;
    public boolean hasBusinessCard;
    public int claimApplyStatus;//认领企业申请状态 0=可认领，1=审核中，2=审核未通过
    public businessValueBean businessValue;
    public ComapanyBasicBean enterprise;

    public boolean isClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(boolean claimStatus) {
        this.claimStatus = claimStatus;
    }

    public boolean isHasBusinessCard() {
        return hasBusinessCard;
    }

    public void setHasBusinessCard(boolean hasBusinessCard) {
        this.hasBusinessCard = hasBusinessCard;
    }

    /**
     * Restores only enterprise and businessValue, in that order; claimStatus, hasBusinessCard and
     * claimApplyStatus are not read and keep their defaults false, false and 0. Each nested read
     * uses that class's class loader to resolve the stored type.
     */
    protected CompanyDetailInfoBean(Parcel in) {
        this.enterprise = in.readParcelable(ComapanyBasicBean.class.getClassLoader());
        businessValue = in.readParcelable(businessValueBean.class.getClassLoader());
    }

    public ComapanyBasicBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(ComapanyBasicBean enterprise) {
        this.enterprise = enterprise;
    }

    public businessValueBean getBusinessValue() {
        return businessValue;
    }

    public void setBusinessValue(businessValueBean businessValue) {
        this.businessValue = businessValue;
    }

    public static class businessValueBean extends BaseBean implements Parcelable {

        /**
         * 商业总价值
         */
        public String businessValue;

        /**
         * 商业价值计算时间
         */
        public String businessTime;

        /**
         * Reads businessValue then businessTime, the order writeToParcel writes them; swapping
         * either side would silently exchange the two values.
         */
        protected businessValueBean(Parcel in) {
            businessValue = in.readString();
            businessTime = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
         * them.
         */
        public static final Creator<businessValueBean> CREATOR = new Creator<businessValueBean>() {
            @Override
            public businessValueBean createFromParcel(Parcel in) {
                return new businessValueBean(in);
            }

            @Override
            public businessValueBean[] newArray(int size) {
                return new businessValueBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(businessValue);
            dest.writeString(businessTime);
        }
    }


    /**
     * Basic registration data for one enterprise; apart from gaoXin, inMonitor, telphone and the
     * two name lists, every field is a String, including the coordinates lat and lon and the
     * registered capital.
     */
    public static class ComapanyBasicBean extends BaseBean {
        public String gaoXinStartYear;
        public String corporationImage;
        public String orgLogo;
        public String regCapital;
        public String regCapitalUnit;
        public String city;
        public boolean gaoXin;
        public String regDate;
        public String industry;
        public String lon;
        public String taxpayerIdNo;
        public String corporationEnterpriseId;
        public String creditCode;
        public String ipoType;
        public String registrationAuthority;
        public List<String> oldOrgNames;
        public String province;
        public String orgCode;
        public String enterpriseStatus;
        public String corporationType;
        public String id;
        public String industryBig;
        public String businessRegCode;
        public String industryPhy;
        public String email;
        public String introduction;
        public String lat;
        public String area;
        public String website;
        public String address;
        public String orgName;
        public String engagedNumber;
        public String gaoXinExpireDate;
        public String corporation;
        public String businessScope;
        public String businessTerm;
        public String hasIpo;
        public String checkDate;
        public String enterpriseType;
        public String orgNameEn;
        public String areaCode;
        public Object telphone;
        /**
         * Private with a getter and setter, unlike the other fields, so code outside this class
         * reaches it only through getInMonitor and setInMonitor.
         */
        private int inMonitor;
        public List<String> oldOrgName;
        public String ipoCode;//股票代码
        public String snapshot;
        public String orgNameSimple;//公司经营名称

        public int getInMonitor() {
            return inMonitor;
        }

        public void setInMonitor(int inMonitor) {
            this.inMonitor = inMonitor;
        }

        /**
         * Reads 47 values in a fixed order; inserting, removing or reordering a line shifts every
         * later value into the wrong field, so the writer must change in step.
         */
        protected ComapanyBasicBean(Parcel in) {
            gaoXinStartYear = in.readString();
            corporationImage = in.readString();
            orgLogo = in.readString();
            regCapital = in.readString();
            regCapitalUnit = in.readString();
            city = in.readString();
            // Booleans travel as a byte: any non-zero byte gives true, 0 gives false.
            gaoXin = in.readByte() != 0;
            regDate = in.readString();
            industry = in.readString();
            lon = in.readString();
            taxpayerIdNo = in.readString();
            corporationEnterpriseId = in.readString();
            creditCode = in.readString();
            ipoType = in.readString();
            registrationAuthority = in.readString();
            oldOrgNames = in.createStringArrayList();
            province = in.readString();
            orgCode = in.readString();
            enterpriseStatus = in.readString();
            corporationType = in.readString();
            id = in.readString();
            industryBig = in.readString();
            businessRegCode = in.readString();
            industryPhy = in.readString();
            email = in.readString();
            introduction = in.readString();
            lat = in.readString();
            area = in.readString();
            website = in.readString();
            address = in.readString();
            orgName = in.readString();
            engagedNumber = in.readString();
            gaoXinExpireDate = in.readString();
            corporation = in.readString();
            businessScope = in.readString();
            businessTerm = in.readString();
            hasIpo = in.readString();
            checkDate = in.readString();
            enterpriseType = in.readString();
            orgNameEn = in.readString();
            areaCode = in.readString();
            // telphone is declared as Object but is restored here as a String.
            telphone = in.readString();
            inMonitor = in.readInt();
            // oldOrgName is read separately from oldOrgNames, as a second string list at this
            // position.
            oldOrgName = in.createStringArrayList();
            ipoCode = in.readString();
            snapshot = in.readString();
            orgNameSimple = in.readString();
        }

    }
}
