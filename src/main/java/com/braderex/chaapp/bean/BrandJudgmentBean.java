/*
 * Holds one page of judgment entries together with count, totalPage and pageSize, all kept as
 * Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BrandJudgmentBean extends BaseBean {

    public List<JudgmentBean> list;
    public String count;
    public String totalPage;
    public String pageSize;

    public class JudgmentBean extends BaseBean {

        public String partyInformation;
        public String writType;
        public String level;
        public String caseType;
        public String writDescription;
        public String writSource;
        public String caseCause;
        public String caseCauseId;
        public String caseNum;
        public String courtClerk;
        public String judgmentDate;
        public String province;
        public String pubilishDate;
        /**
         * isPlaintiff is a primitive boolean, so it reads false when never set.
         */
        public boolean isPlaintiff;
        public String id;
        public String writName;
        public String writId;

    }

    @Override
    public String toString() {
        // Prints only the list and leaves out the paging fields. Each entry prints through the
        // toString that JudgmentBean inherits, since it overrides none.
        return "BrandJudgmentBean{" +
                "list=" + list +
                '}';
    }
}
