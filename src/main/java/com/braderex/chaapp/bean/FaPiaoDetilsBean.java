/*
 * Holds one order's invoice details as private fields behind getters and setters. The status and
 * type values are coded Strings whose meanings are given in the field comments, so comparisons
 * must use equals against strings such as "1", not ints. invoiceUrls is the one list field.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FaPiaoDetilsBean extends BaseBean {

    private String certifType;//纳税人资格  1:一般纳税人    2:小规模纳税人
    private String content;//发票内容  1:增值税发票  2:增值税普通发票  3:政府部门事业单位 4:增值税专用发票，盖红章发票
    private String dbkey;//订单编号
    private String invoiceHead;//发票抬头
    private String invoiceStatus;//发票状态  1:已开具  2:待开具
    /**
     * invoiceType's codes 1 and 2 mean something different from certifType's codes despite the
     * same values, so check which field a code came from.
     */
    private String invoiceType;//  1:无税号    2:有税号(公司)
    private String invoiceTypeStr;//发票类型
    /**
     * The getter hands back the stored list itself, so changes made through it alter this bean.
     */
    private List<String> invoiceUrls;//发票邮寄信息
    private String sendStatus;//发送状态
    private String sendNo;//发送号

    public String getSendNo() {
        return sendNo;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    /**
     * From here on each field has a setter followed by its getter, with no validation of the
     * codes.
     */
    public void setCertifType(String certifType) {
        this.certifType = certifType;
    }

    public String getCertifType() {
        return certifType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDbkey(String dbkey) {
        this.dbkey = dbkey;
    }

    public String getDbkey() {
        return dbkey;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceTypeStr(String invoiceTypeStr) {
        this.invoiceTypeStr = invoiceTypeStr;
    }

    public String getInvoiceTypeStr() {
        return invoiceTypeStr;
    }

    public void setInvoiceUrls(List<String> invoiceUrls) {
        this.invoiceUrls = invoiceUrls;
    }

    public List<String> getInvoiceUrls() {
        return invoiceUrls;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getSendStatus() {
        return sendStatus;
    }
}
