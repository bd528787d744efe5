/*
 * Carries a list of news entries, each NewsItem being a flat set of public fields. Both classes
 * override toString to print every field. Printing a NewItemBean therefore prints its list, and a
 * standard List's toString in turn calls NewsItem.toString for each entry.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class NewItemBean extends BaseBean {
    public List<NewsItem> list;

    @Override
    public String toString() {
        return "NewItemBean{" +
                "list=" + list +
                '}';
    }

    /**
     * Unlike the other types in these files, NewsItem does not extend BaseBean. It is static, so
     * it can be used without an outer instance.
     */
    public static class NewsItem {
        public String publishTime;
        //已读
        public String read;
        public String dataUpload;
        public String source;
        public String title;
        public String weights;
        public String content;
        public String newsType;
        public String url;
        public String enterpriseId;
        public String id;
        public String orgLogo;
        public String keyword;
        public String pictureUrl;
        /**
         * Primitive int, so it is 0 when never set.
         */
        public int bgColor;

        /**
         * Explicit no-argument constructor that leaves every field at its default.
         */
        public NewsItem() {
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and bgColor is not. A null field prints
            // as the text null.
            return "NewsItem{" +
                    "publishTime='" + publishTime + '\'' +
                    ", read='" + read + '\'' +
                    ", dataUpload='" + dataUpload + '\'' +
                    ", source='" + source + '\'' +
                    ", title='" + title + '\'' +
                    ", weights='" + weights + '\'' +
                    ", content='" + content + '\'' +
                    ", newsType='" + newsType + '\'' +
                    ", url='" + url + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    ", id='" + id + '\'' +
                    ", orgLogo='" + orgLogo + '\'' +
                    ", keyword='" + keyword + '\'' +
                    ", pictureUrl='" + pictureUrl + '\'' +
                    ", bgColor=" + bgColor +
                    '}';
        }
    }


}
