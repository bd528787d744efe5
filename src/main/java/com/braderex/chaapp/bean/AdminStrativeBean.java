/*
 * Holds one page of StrativeBean records, each with document number, legal person, type, content,
 * remark, deciding organization and date. Count, pageSize and totalPage are kept as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class AdminStrativeBean extends BaseBean {
    public List<StrativeBean> list;
    public String count;
    public String pageSize;
    public String totalPage;

    public List<StrativeBean> getList() {
        return list;
    }

    public void setList(List<StrativeBean> list) {
        this.list = list;
    }

    /**
     * Prints only the list and leaves out count and the paging fields.
     */
    @Override
    public String toString() {
        return "AdminStrativeBean{" +
                "list=" + list +
                '}';
    }

    public class StrativeBean extends BaseBean {

        public String punishmentDocumentNum;
        public String legalPerson;
        public String type;
        public String content;
        public String remark;
        public String decisiveOrganization;
        public String punishmentDate;

    }


}
