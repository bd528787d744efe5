/*
 * Wraps a list of court announcements, each holding plaintiff, defendant, court, type, time and
 * content as Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CourtNoticeBean extends BaseBean {

    public List<CourtNoticeListBean> list;

    public static class CourtNoticeListBean extends BaseBean {
        public String plaintiff;
        public String defendant;
        public String announcementType;
        public String court;
        public String announcementTime;
        public String content;

        /**
         * Prints every field quoted; a null field shows as 'null' because concatenation converts
         * null to that text.
         */
        @Override
        public String toString() {
            return "CourtNoticeListBean{" +
                    "plaintiff='" + plaintiff + '\'' +
                    ", defendant='" + defendant + '\'' +
                    ", announcementType='" + announcementType + '\'' +
                    ", court='" + court + '\'' +
                    ", announcementTime='" + announcementTime + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }


    }
}
