/*
 * Holds a list of brand entries and a count. ListBean extends IntellectualTransactionBean.Brand
 * and only adds getters for fields declared there. It therefore relies on regNo, typeNum,
 * brandName, companyName, brandStatus and imageUrl being visible to subclasses.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class NeedBrandEntity extends BaseBean {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean extends IntellectualTransactionBean.Brand {

        public String getRegNo() {
            return regNo;
        }

        public String getTypeNum() {
            return typeNum;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBrandStatus() {
            return brandStatus;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
