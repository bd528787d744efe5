/*
 * Groups three sections of one response: an INFO block with a single content string, a NOTICE
 * block and a HONOR block. NOTICE and HONOR each pair a count with a list of entries. The count is
 * a separate field, so nothing here ties it to the list size. Every field is private and read
 * through getters only.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class BrandHomeAllBean extends BaseBean {
    private INFOBean INFO;
    private NOTICEBean NOTICE;
    private HONORBean HONOR;

    public INFOBean getINFO() {
        return INFO;
    }

    public NOTICEBean getNOTICE() {
        return NOTICE;
    }

    public HONORBean getHONOR() {
        return HONOR;
    }

    public static class INFOBean extends BaseBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class NOTICEBean extends BaseBean {
        /**
         * Reads as 0 when unset and may differ from list.size().
         */
        private int count;
        /**
         * Null when unset, so callers must check it before iterating.
         */
        private List<GongGaoBean> list;

        public int getCount() {
            return count;
        }

        public List<GongGaoBean> getList() {
            return list;
        }

        /**
         * One notice entry, with id, title, creation time and url, all as strings.
         */
        public static class GongGaoBean extends BaseBean {
            private String id;
            private String title;
            private String createTime;
            private String url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class HONORBean extends BaseBean {
        private int count;
        private List<RongYuBean> list;

        public int getCount() {
            return count;
        }

        public List<RongYuBean> getList() {
            return list;
        }

        /**
         * One honor entry with only a url and a title, unlike the notice entry, which also carries
         * an id and a creation time.
         */
        public static class RongYuBean extends BaseBean {
            private String url;
            private String title;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
