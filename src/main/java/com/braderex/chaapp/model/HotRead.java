/*
 * Data holder for a list of hot-read news items, each a HotNewBean with public fields for
 * headline, images, source, counters and timestamps; it extends BaseBean and has no behaviour of
 * its own.
 */
package com.braderex.chaapp.model;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class HotRead extends BaseBean {

    public List<HotNewBean> list;

    public static class HotNewBean {

        public long createTime;
        public int id;
        public String inforSourcePath;
        public String infortHumbnailPath;
        public String newsHeadline;
        public String newsImgs;
        public String newsImgsExt;
        public String newsOldUrl;
        public int newsPv;
        public String newsSubject;
        public String newsType;
        public String publishType;
        public String source;

    }
}
