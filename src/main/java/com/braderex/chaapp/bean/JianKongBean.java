/*
 * Describes one page of a paged result: currPage, totalCount and a list of rows. Each row holds a
 * count string, an update time and a list of enterprises. Each enterprise holds an id, a name, a
 * logo and a list of type names with their counts. Counts inside rows are strings, while the
 * page-level numbers are ints.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class JianKongBean extends BaseBean {
    /**
     * Both page numbers default to 0 when unset.
     */
    private int currPage;
    private int totalCount;
    private List<RowsBean> rows;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean extends BaseBean {
        /**
         * Kept as a string, unlike the int totalCount above, so no arithmetic happens on it here.
         */
        private String allCount;
        private String updateStatusTime;
        private List<EntListBean> entList;

        public String getAllCount() {
            return allCount;
        }

        public String getUpdateStatusTime() {
            return updateStatusTime;
        }

        public List<EntListBean> getEntList() {
            return entList;
        }

        public static class EntListBean extends BaseBean {
            private String entId;
            private String entName;
            private String entLogo;
            private List<TypeInfoBean> typeInfo;

            public String getEntId() {
                return entId;
            }

            public String getEntName() {
                return entName;
            }

            public String getEntLogo() {
                return entLogo;
            }

            public List<TypeInfoBean> getTypeInfo() {
                return typeInfo;
            }

            public static class TypeInfoBean extends BaseBean {
                private String typeName;
                /**
                 * typeCount, like allCount, is a string rather than a number.
                 */
                private String typeCount;

                public String getTypeName() {
                    return typeName;
                }

                public String getTypeCount() {
                    return typeCount;
                }
            }
        }
    }
}
