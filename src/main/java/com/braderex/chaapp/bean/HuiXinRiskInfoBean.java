/*
 * Holds an enterprise risk summary keyed by enterpriseId and enterpriseName. Each risk category
 * pairs a list of per-type entries with its own int count, and qyfxCount is an overall count. The
 * counts are separate fields, not computed from the lists here. The lists stay null when absent,
 * as ktggInfo is in the sample above.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class HuiXinRiskInfoBean extends BaseBean {


    /**
     * cpwsInfo : [{"count":1,"isPlaintiff":false,"type":"wenshu"},{"count":1,"isPlaintiff":false,"type":"zhixing"},{"count":1,"isPlaintiff":true,"type":"beizhixing"}]
     * cpwsCount : 1
     * fxsbInfo : [{"count":1,"type":"3"},{"count":25,"type":"4"}]
     * fxsbCount : 1
     * enterpriseId : 89ac5b4g9yl6vyeopsymn7fttpld779epw0krm63t1
     * fxzlInfo : [{"count":1,"type":"3"},{"count":24,"type":"4"}]
     * fxzlCount : 1
     * fyggInfo : [{"count":1,"isPlaintiff":true,"type":"bzxr"},{"count":1,"isPlaintiff":false,"type":"zhxgbs"},{"count":1,"isPlaintiff":true,"type":"qsdj"},{"count":1,"isPlaintiff":false,"type":"sfpm"}]
     * fyggCount : 1
     * ktggInfo : null
     * enterpriseName : 中国工商银行
     * ktggCount : 1
     * qyfxCount : 4
     */

    public List<cpwsInfoBean> cpwsInfo;//裁判文书
    /**
     * These are primitive ints, so each count reads 0 when its key is missing.
     */
    public int cpwsCount;
    public List<fxsbInfoBean> fxsbInfo;//分歧识别
    public int fxsbCount;
    public String enterpriseId;
    public List<fxzlInfoBean> fxzlInfo;
    public int fxzlCount;//风险资料
    public List<fyggInfoBean> fyggInfo;//法院公告
    public int fyggCount;
    public List<ktggInfoBean> ktggInfo;//开庭公告
    public String enterpriseName;
    /**
     * xzcfInfo and xzcfCount do not appear in the sample above; they follow the same
     * list-plus-count pattern.
     */
    public List<xzcfInfoBean> xzcfInfo;
    public int ktggCount;
    public int qyfxCount;
    public int xzcfCount;

    /**
     * One cpws entry: a count for a type string such as wenshu, plus an isPlaintiff flag that
     * reads false when absent.
     */
    public class cpwsInfoBean extends BaseBean{
        /**
         * count : 1
         * isPlaintiff : false
         * type : wenshu
         */

        public int count;//裁判文书
        public boolean isPlaintiff;
        public String type;
    }

    /**
     * The fxsb, fxzl and xzcf entry types hold only a count and a type; the type is a String even
     * when it is numeric, as "3" or "4" in the sample.
     */
    public class fxsbInfoBean extends BaseBean{
        /**
         * count : 1
         * type : 3
         */

        public int count;
        public String type;//分歧识别
    }


    public class fxzlInfoBean extends BaseBean{
        /**
         * count : 1
         * type : 3
         */

        public int count;
        public String type;
    }

    public class fyggInfoBean extends BaseBean{
        /**
         * count : 1
         * isPlaintiff : true
         * type : bzxr
         */

        public int count;
        public boolean isPlaintiff;
        public String type;
    }

    public class ktggInfoBean extends BaseBean{
        /**
         * count : 1
         * isPlaintiff : false
         * type : wenshu
         */

        public int count;
        public boolean isPlaintiff;
        public String type;
    }

    public class xzcfInfoBean extends BaseBean{
        /**
         * count : 1
         * type : wenshu
         */

        public int count;
        public String type;
    }
}
