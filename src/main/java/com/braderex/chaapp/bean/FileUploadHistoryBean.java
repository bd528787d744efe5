/*
 * Lists uploaded files with a total count, matching the sample below. count and each entry's
 * totalSize and status are Strings even though the sample shows numbers, so parse them before
 * doing arithmetic or comparing.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 文件上传bean
 */
public class FileUploadHistoryBean extends BaseBean{

    /**
     * count : 2
     * list : [{"fileBelong":"crmb.areport","createTime":"2016-08-15 15:00:28","parentId":"b49b01c996f64a6883a8a629499de69b","id":"2a0e777bb70d465bb624b99059003d5d","name":"信用简介1.doc","totalSize":2648944,"status":1,"type":"doc","recordId":"55552","uid":"111"},{"fileBelong":"crmb.license","createTime":"2016-08-15 15:00:33","parentId":"b49b01c996f64a6883a8a629499de69b","id":"527df54a036c41e38787af76dd7ca04e","name":"营业执照1.pdf","totalSize":94796,"status":0,"type":"pdf","recordId":"55551","uid":"111"}]
     */


    public String count;
    public List<UploadHisList> list;

    public class UploadHisList extends BaseBean{

        /**
         * fileBelong : crmb.areport
         * createTime : 2016-08-15 15:00:28
         * parentId : b49b01c996f64a6883a8a629499de69b
         * id : 2a0e777bb70d465bb624b99059003d5d
         * name : 信用简介1.doc
         * totalSize : 2648944
         * status : 1
         * type : doc
         * recordId : 55552
         * uid : 111
         */

        public String fileBelong;
        /**
         * createTime is text in yyyy-MM-dd HH:mm:ss form in the sample; that fixed-width format
         * also sorts correctly as a plain string.
         */
        public String createTime;
        public String parentId;
        public String id;
        public String name;
        public String totalSize;
        public String status;
        public String type;
        public String recordId;

    }
}
