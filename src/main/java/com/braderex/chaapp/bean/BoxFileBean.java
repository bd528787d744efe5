/*
 * Holds a count and a list of file entries, each with name, type, total size, record id, id and
 * parent id, all as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BoxFileBean extends BaseBean {

    public String count;
    public List<Bean> list;

    public static class Bean extends BaseBean{

        public String fileBelong;
        public String number;
        public String type;
        public String totalSize;
        public String createTime;
        public String recordId;
        public String name;
        public String id;
        public String parentId;
        public String isCheckId;    //Y 是被选中的文件夹
        public String userType;
    }
}
