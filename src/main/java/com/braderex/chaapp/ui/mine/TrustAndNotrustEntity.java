package com.braderex.chaapp.ui.mine;

import com.braderex.common.bean.BaseBean;

/**
 * desc   : 用于存储信任和未信任的数量
 *
 */

public class TrustAndNotrustEntity extends BaseBean {
    //总数
    private int allCount;

    /**
     * Brand triple: all, no-trust and trust counts, each set on its own.
     */
    private int brandAllCount;
    private int brandNoTrustCount;
    private int brandTrustCount;
    private int copyRightAllCount;
    private int copyRightNoTrustCount;
    private int copyRightTrustCount;
    /**
     * Domain triple, independent of the other categories.
     */
    private int domainAllCount;
    private int domainNoTrustCount;
    private int domainTrustCount;
    /**
     * Overall no-trust count, paired with trustCount below; it is not computed from the category
     * no-trust counts.
     */
    private int noTrustCount;
    /**
     * Patent triple, set independently like the others.
     */
    private int patentAllCount;
    private int patentNoTrustCount;
    private int patentTrustCount;
    /**
     * Software triple, the last of the five categories.
     */
    private int softwareAllCount;
    private int softwareNoTrustCount;
    private int softwareTrustCount;
    //信任
    private int trustCount;

    /**
     * Returns the field as last set, or 0 if no setter was called.
     */
    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getBrandAllCount() {
        return brandAllCount;
    }

    public void setBrandAllCount(int brandAllCount) {
        this.brandAllCount = brandAllCount;
    }

    public int getBrandNoTrustCount() {
        return brandNoTrustCount;
    }

    public void setBrandNoTrustCount(int brandNoTrustCount) {
        this.brandNoTrustCount = brandNoTrustCount;
    }

    public int getBrandTrustCount() {
        return brandTrustCount;
    }

    public void setBrandTrustCount(int brandTrustCount) {
        this.brandTrustCount = brandTrustCount;
    }

    public int getCopyRightAllCount() {
        return copyRightAllCount;
    }

    public void setCopyRightAllCount(int copyRightAllCount) {
        this.copyRightAllCount = copyRightAllCount;
    }

    public int getCopyRightNoTrustCount() {
        return copyRightNoTrustCount;
    }

    public void setCopyRightNoTrustCount(int copyRightNoTrustCount) {
        this.copyRightNoTrustCount = copyRightNoTrustCount;
    }

    public int getCopyRightTrustCount() {
        return copyRightTrustCount;
    }

    public void setCopyRightTrustCount(int copyRightTrustCount) {
        this.copyRightTrustCount = copyRightTrustCount;
    }

    public int getDomainAllCount() {
        return domainAllCount;
    }

    public void setDomainAllCount(int domainAllCount) {
        this.domainAllCount = domainAllCount;
    }

    public int getDomainNoTrustCount() {
        return domainNoTrustCount;
    }

    public void setDomainNoTrustCount(int domainNoTrustCount) {
        this.domainNoTrustCount = domainNoTrustCount;
    }

    public int getDomainTrustCount() {
        return domainTrustCount;
    }

    public void setDomainTrustCount(int domainTrustCount) {
        this.domainTrustCount = domainTrustCount;
    }

    public int getNoTrustCount() {
        return noTrustCount;
    }

    /**
     * Takes any int, including negatives; there is no range check in this class.
     */
    public void setNoTrustCount(int noTrustCount) {
        this.noTrustCount = noTrustCount;
    }

    public int getPatentAllCount() {
        return patentAllCount;
    }

    public void setPatentAllCount(int patentAllCount) {
        this.patentAllCount = patentAllCount;
    }

    public int getPatentNoTrustCount() {
        return patentNoTrustCount;
    }

    public void setPatentNoTrustCount(int patentNoTrustCount) {
        this.patentNoTrustCount = patentNoTrustCount;
    }

    public int getPatentTrustCount() {
        return patentTrustCount;
    }

    public void setPatentTrustCount(int patentTrustCount) {
        this.patentTrustCount = patentTrustCount;
    }

    public int getSoftwareAllCount() {
        return softwareAllCount;
    }

    public void setSoftwareAllCount(int softwareAllCount) {
        this.softwareAllCount = softwareAllCount;
    }

    public int getSoftwareNoTrustCount() {
        return softwareNoTrustCount;
    }

    public void setSoftwareNoTrustCount(int softwareNoTrustCount) {
        this.softwareNoTrustCount = softwareNoTrustCount;
    }

    public int getSoftwareTrustCount() {
        return softwareTrustCount;
    }

    public void setSoftwareTrustCount(int softwareTrustCount) {
        this.softwareTrustCount = softwareTrustCount;
    }

    public int getTrustCount() {
        return trustCount;
    }

    public void setTrustCount(int trustCount) {
        this.trustCount = trustCount;
    }
}
