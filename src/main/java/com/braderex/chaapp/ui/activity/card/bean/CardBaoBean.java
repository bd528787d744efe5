/*
 * Read-only business card model: owner, contact and company details, two industry levels each with
 * code and name, and a tag list. It has no setters, so values arrive through deserialization. The
 * card fragments receive it as the Serializable "cardBaoBean" intent extra.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CardBaoBean extends BaseBean {
    /**
     * PersonalInformationFragment keeps this as cardId and forwards it to LabelActivity.
     */
    private String id;
    private String userId;
    private String deptId;
    private String userName;
    private String bName;
    private String phone;
    private String position;
    private String companyName;
    private String companyId;
    /**
     * Industry levels come as code and display name pairs, level 1 and level 2.
     */
    private String industry_1;
    private String industry_1_name;
    private String industry_2;
    private String industry_2_name;
    private String cityName;
    private String address;
    private String headUrl;
    private String wechat;
    private String deptName;
    /**
     * Shown as the job type row text; null is turned into "" by PersonalInformationFragment.
     */
    private String positionType;
    /**
     * Signature text; PersonalInformationFragment passes it to PersonalSignatureActivity as the
     * starting value.
     */
    private String autograph;
    /**
     * Email, website and product URL fill CorporateInformationFragment's three inputs.
     */
    private String email;
    private String website;
    private String productUrl;
    /**
     * May be null; PersonalInformationFragment shows only the tags whose isSelect is 1.
     */
    private List<TagVoListBean> tagVoList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getUserName() {
        return userName;
    }

    public String getBName() {
        return bName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIndustry_1() {
        return industry_1;
    }

    public String getIndustry_1_name() {
        return industry_1_name;
    }

    public String getIndustry_2() {
        return industry_2;
    }

    public String getIndustry_2_name() {
        return industry_2_name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getWechat() {
        return wechat;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPositionType() {
        return positionType;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public List<TagVoListBean> getTagVoList() {
        return tagVoList;
    }

    public static class TagVoListBean extends BaseBean {
        private String tagName;
        private int isSelect;

        public String getTagName() {
            return tagName;
        }

        /**
         * An int flag rather than a boolean; 1 counts as selected where the card tags are
         * displayed.
         */
        public int getIsSelect() {
            return isSelect;
        }
    }
}
