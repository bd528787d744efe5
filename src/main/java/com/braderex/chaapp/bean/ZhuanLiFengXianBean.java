/*
 * Holds one record's text fields and a list of classification strings behind private fields. Its
 * plain getters and setters neither check nor copy values.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 类描述：专利风险
 */

public class ZhuanLiFengXianBean extends BaseBean{

    /**
     * All values are text, including applicationDate, so date comparisons need parsing first.
     */
    private String abstractDrawingUrl;
    private String applicationDate;
    private String currentLegalStatus;
    private String id;
    private String inventionTitle;
    private String mainClassification;
    private String patentTypeName;

    /**
     * Null until setClassifications runs. mainClassification is a separate field and is not kept
     * in this list.
     */
    private List<String> classifications;

    public String getAbstractDrawingUrl() {
        return abstractDrawingUrl;
    }

    public void setAbstractDrawingUrl(String abstractDrawingUrl) {
        this.abstractDrawingUrl = abstractDrawingUrl;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getCurrentLegalStatus() {
        return currentLegalStatus;
    }

    public void setCurrentLegalStatus(String currentLegalStatus) {
        this.currentLegalStatus = currentLegalStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventionTitle() {
        return inventionTitle;
    }

    public void setInventionTitle(String inventionTitle) {
        this.inventionTitle = inventionTitle;
    }

    public String getMainClassification() {
        return mainClassification;
    }

    public void setMainClassification(String mainClassification) {
        this.mainClassification = mainClassification;
    }

    public String getPatentTypeName() {
        return patentTypeName;
    }

    public void setPatentTypeName(String patentTypeName) {
        this.patentTypeName = patentTypeName;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean
     * too.
     */
    public List<String> getClassifications() {
        return classifications;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here as well.
     */
    public void setClassifications(List<String> classifications) {
        this.classifications = classifications;
    }
}
