/*
 * Holds a total count and a list of questions. Each question has commodity number, content, login
 * name, timestamps and answer count, all as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class AskEveryOneListBean extends BaseBean {

    public String count;
    public List<QuestionListBean> list;


    public class QuestionListBean extends BaseBean{

        public String commodityNo;
        public String isCheck;
        public String content;
        public String loginName;
        public String updateTime;
        public String createTime;
        public String dbkey;
        public String userType;
        public String answerCount;
        public String id;

    }
}
