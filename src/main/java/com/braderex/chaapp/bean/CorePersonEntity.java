/*
 * One page of an enterprise's core staff: String paging values plus the Person items on that page,
 * each with name, position, introduction, photo and enterpriseId.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CorePersonEntity extends BaseBean {

    public String pageNo;
    public String pageSize;
    public String totalPage;
    public String count;

    public List<Person> list;

    public static class Person extends BaseBean {

        public String ctIntroduction;
        public String photo;
        public String ctPosition;
        public String ctName;
        public String enterpriseId;
    }
}
