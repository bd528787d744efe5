/*
 * Describes one product in detail: the owning enterprise's id and name, the goods name and
 * description, an appImag and appDetail string, and a list of question and answer pairs.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ProductDetailsBean extends BaseBean {
    private String enterpriseId;
    private String enterpriseName;
    private String goodsName;
    private String goodsDescrip;
    private String appImag;
    private String appDetail;
    /**
     * Each GoodsAnswerBean has the same two fields as BrandDetails2Bean, but it is a separate
     * nested type, so values of one cannot be passed where the other is expected.
     */
    private List<GoodsAnswerBean> goodsAnswerList;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDescrip() {
        return goodsDescrip;
    }

    public String getAppImag() {
        return appImag;
    }

    public String getAppDetail() {
        return appDetail;
    }

    public List<GoodsAnswerBean> getGoodsAnswerList() {
        return goodsAnswerList;
    }

    public static class GoodsAnswerBean extends BaseBean {
        private String questions;
        private String answers;

        public String getQuestions() {
            return questions;
        }

        public String getAnswers() {
            return answers;
        }
    }
}
