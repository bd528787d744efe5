/*
 * Holds a list of job postings, each with organization, experience, salary, city, education,
 * dates, source, remark and title as text. toString on each posting prints all eleven fields.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class RecruitMentInfoBean extends BaseBean {

    public List<RecruitListBean> list;

    /**
     * Non-static inner class, so it needs a RecruitMentInfoBean as its outer object when
     * constructed directly.
     */
    public class RecruitListBean extends BaseBean {
        /**
         * recruitmentNumber : 1
         * recruitmentExperience : 应届毕业生
         * recruitmentSalary : 5000 ~ 7000
         * recruitmentCity : 上海市静安区
         * recruitmentEducation : 本科
         * publishDate : 2015-12-28
         * recruitmentRemark :
         * recruitmentEndDate : 2016-03-01
         */
        public String recruitmentNumber;
        public String recruitmentOrgName;
        public String recruitmentExperience;
        /**
         * Held as display text such as "5000 ~ 7000"; a numeric range must be split on "~" and
         * parsed by the caller, giving 5000 and 7000 for that example.
         */
        public String recruitmentSalary;
        public String recruitmentCity;
        public String recruitmentEducation;
        /**
         * Dates like "2015-12-28" sort correctly as strings only while they keep this zero-padded
         * form.
         */
        public String publishDate;
        public String recruitmentSource;
        public String recruitmentRemark;
        public String recruitmentEndDate;
        public String title;

        /**
         * Every field is printed inside quotes, so a null prints as 'null' and cannot be told
         * apart from the text null.
         */
        @Override
        public String toString() {
            return "RecruitListBean{" +
                    "recruitmentNumber='" + recruitmentNumber + '\'' +
                    ", recruitmentOrgName='" + recruitmentOrgName + '\'' +
                    ", recruitmentExperience='" + recruitmentExperience + '\'' +
                    ", recruitmentSalary='" + recruitmentSalary + '\'' +
                    ", recruitmentCity='" + recruitmentCity + '\'' +
                    ", recruitmentEducation='" + recruitmentEducation + '\'' +
                    ", publishDate='" + publishDate + '\'' +
                    ", recruitmentSource='" + recruitmentSource + '\'' +
                    ", recruitmentRemark='" + recruitmentRemark + '\'' +
                    ", recruitmentEndDate='" + recruitmentEndDate + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
