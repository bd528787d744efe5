/*
 * Holds a list of folder entries, each with id, name, file count and file type as strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 我的资料柜-》文件夹model
 */

public class BoxFloderBean extends BaseBean{

    public List<Bean> list;

    public static class Bean extends BaseBean {

        public String id;
        public String name;
        public String fileCount;
        public String fileType;
    }
}
