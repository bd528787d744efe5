/*
 * Holds a question and its answer as strings, with getters only and no setters.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BrandDetails2Bean extends BaseBean {
    private String questions;
    private String answers;

    public String getQuestions() {
        return questions;
    }

    public String getAnswers() {
        return answers;
    }
}
