/*
 * Holds one enterprise account record in private fields behind plain getters and setters, with no
 * checks or conversions either way. The verification status is a primitive int, so an unset value
 * reads as 0. Every other field, including ids and times, is a String. Identity numbers and the
 * URL fields are stored exactly as given.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class QiYeBean extends BaseBean {

    /**
     * verifystatus : 2
     * certiftype : 10
     * createTime : 2015-12-16 14:58:00
     * id : 13
     * isNew : Y
     * updateTime : 2015-12-16 15:00:21
     * userId : 12
     */

    private int verifystatus;
    /**
     * The fields ending in Url hold strings as given; nothing checks that they form a valid URL.
     */
    private String busLnsUrl;
    /**
     * A String even though the sample shows the number 10, so comparison is textual: "10" and
     * "010" differ.
     */
    private String certiftype;
    private String contactmobile;
    /**
     * Times are text such as the "2015-12-16 14:58:00" in the sample, so sorting them as strings
     * works only while every value keeps that fixed-width layout.
     */
    private String createTime;
    private String custMail;
    private String dbkey;
    private String etplinkman;
    private String etpname;
    /**
     * A String although the sample id is 13, so equality checks must use equals rather than ==.
     */
    private String id;
    private String idFrtUrl;
    private String idRevUrl;
    private String identityno;
    /**
     * A flag held as text ("Y" in the sample), not a boolean, so test it by string comparison.
     */
    private String isNew;
    private String licensenumber;
    private String memberid;
    private String mobile;
    private String nickname;
    private String orgLnsUrl;
    private String proxy;
    private String referee;
    private String taxRegUrl;
    private String updateTime;
    private String userId;

    /**
     * Takes an int, so null cannot be passed; a caller holding a null Integer gets a
     * NullPointerException on unboxing.
     */
    public void setVerifystatus(int verifystatus) {
        this.verifystatus = verifystatus;
    }

    public void setBusLnsUrl(String busLnsUrl) {
        this.busLnsUrl = busLnsUrl;
    }

    public void setCertiftype(String certiftype) {
        this.certiftype = certiftype;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustMail(String custMail) {
        this.custMail = custMail;
    }


    public void setDbkey(String dbkey) {
        this.dbkey = dbkey;
    }


    public void setEtplinkman(String etplinkman) {
        this.etplinkman = etplinkman;
    }

    public void setEtpname(String etpname) {
        this.etpname = etpname;
    }

    /**
     * Setters only assign: passing null clears the field, and no other field changes with it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdFrtUrl(String idFrtUrl) {
        this.idFrtUrl = idFrtUrl;
    }


    public void setIdRevUrl(String idRevUrl) {
        this.idRevUrl = idRevUrl;
    }

    public void setIdentityno(String identityno) {
        this.identityno = identityno;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setLicensenumber(String licensenumber) {
        this.licensenumber = licensenumber;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrgLnsUrl(String orgLnsUrl) {
        this.orgLnsUrl = orgLnsUrl;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setReferee(String referee) {
        this.referee = referee;
    }

    public void setTaxRegUrl(String taxRegUrl) {
        this.taxRegUrl = taxRegUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 until set, which cannot be told apart from a real status of 0.
     */
    public int getVerifystatus() {
        return verifystatus;
    }

    public String getBusLnsUrl() {
        return busLnsUrl;
    }

    public String getCertiftype() {
        return certiftype;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustMail() {
        return custMail;
    }

    public String getDbkey() {
        return dbkey;
    }

    public String getEtplinkman() {
        return etplinkman;
    }

    public String getEtpname() {
        return etpname;
    }

    public String getId() {
        return id;
    }

    public String getIdFrtUrl() {
        return idFrtUrl;
    }

    public String getIdRevUrl() {
        return idRevUrl;
    }

    public String getIdentityno() {
        return identityno;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLicensenumber() {
        return licensenumber;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrgLnsUrl() {
        return orgLnsUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public String getReferee() {
        return referee;
    }

    public String getTaxRegUrl() {
        return taxRegUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Getters return the stored reference as is; none of them falls back to a default for null.
     */
    public String getUserId() {
        return userId;
    }
}
