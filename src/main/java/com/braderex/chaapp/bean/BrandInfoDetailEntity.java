/*
 * Holds one brand record in private fields that can be read or changed only through these getters
 * and setters, unlike the public-field beans. Most fields are Strings, but announcementIssue,
 * isShare, regIssue and status are doubles, and brandImages is a wildcard list.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BrandInfoDetailEntity extends BaseBean{

    private String addStatus;
    /**
     * As a primitive double this defaults to 0.0, so an unset value cannot be told apart from a
     * real zero; BrandById holds the same name as a String.
     */
    private double announcementIssue;
    private String brandName;
    private String agent;
    private String announcementDate;
    private String regDate;
    private String regCode;
    private String applicantEN;
    private String intCls;
    private String applicantCN;
    private String privateDateStart;
    private String imgurl;
    /**
     * isShare is a double, not a boolean, so any flag-like test must compare numbers, and exact ==
     * on a double matches only values stored exactly, such as 1.0.
     */
    private double isShare;
    private String id;
    private String applyDate;
    /**
     * regIssue and status follow the same rule: primitive doubles that read 0.0 when never set.
     * Casting either to int drops any fractional part, so 12.9 becomes 12.
     */
    private double regIssue;
    private String flowStatus;
    private String addressEN;
    private String privateDateEnd;
    private double status;
    private String addressCN;
    /**
     * Declared as List<?>, so elements read back only as Object and nothing but null can be added
     * through this reference; callers must cast each element to its real type.
     */
    private List<?> brandImages;

    public String getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public double getAnnouncementIssue() {
        return announcementIssue;
    }

    public void setAnnouncementIssue(double announcementIssue) {
        this.announcementIssue = announcementIssue;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getAnnouncementDate() {
        return announcementDate;
    }

    public void setAnnouncementDate(String announcementDate) {
        this.announcementDate = announcementDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getApplicantEN() {
        return applicantEN;
    }

    public void setApplicantEN(String applicantEN) {
        this.applicantEN = applicantEN;
    }

    public String getIntCls() {
        return intCls;
    }

    public void setIntCls(String intCls) {
        this.intCls = intCls;
    }

    public String getApplicantCN() {
        return applicantCN;
    }

    public void setApplicantCN(String applicantCN) {
        this.applicantCN = applicantCN;
    }

    public String getPrivateDateStart() {
        return privateDateStart;
    }

    public void setPrivateDateStart(String privateDateStart) {
        this.privateDateStart = privateDateStart;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public double getIsShare() {
        return isShare;
    }

    public void setIsShare(double isShare) {
        this.isShare = isShare;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public double getRegIssue() {
        return regIssue;
    }

    public void setRegIssue(double regIssue) {
        this.regIssue = regIssue;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getAddressEN() {
        return addressEN;
    }

    public void setAddressEN(String addressEN) {
        this.addressEN = addressEN;
    }

    public String getPrivateDateEnd() {
        return privateDateEnd;
    }

    public void setPrivateDateEnd(String privateDateEnd) {
        this.privateDateEnd = privateDateEnd;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public String getAddressCN() {
        return addressCN;
    }

    public void setAddressCN(String addressCN) {
        this.addressCN = addressCN;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setBrandImages was never called.
     */
    public List<?> getBrandImages() {
        return brandImages;
    }

    /**
     * Accepts a list of any element type and keeps the reference, so the caller's later changes to
     * that list show up here.
     */
    public void setBrandImages(List<?> brandImages) {
        this.brandImages = brandImages;
    }

}
