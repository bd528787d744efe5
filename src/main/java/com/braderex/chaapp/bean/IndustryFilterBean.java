/*
 * Extends BaseFilterBean with one industry String used as a query condition.
 */
package com.braderex.chaapp.bean;

public class IndustryFilterBean extends BaseFilterBean {
    /**
     * 行业.用于查询
     */
    public String industry;
}
