/*
 * Describes the submitted data of one order item. It holds a list of files with download paths,
 * trademark details in synOperData and the applicant's contact details in synSubject. There are
 * only public fields and no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class OrderItemBean extends BaseBean {
        public List<FileListBean> fileList;

        public String orderNo;
        public String serviceNo;
        public String certCode;
        public SynOperDataBean synOperData;
        public SynSubjectBean synSubject;
        public String idNum;
        public String leinum;


        /**
         * FileListBean, SynOperDataBean and SynSubjectBean are all inner classes, so each needs an
         * enclosing OrderItemBean instance.
         */
        public class FileListBean extends BaseBean {
            public String fileType;
            public String fileName;
            public String downLoadPath;
        }

        public class SynOperDataBean extends BaseBean {
            public String brandName;
            public String docType;
            public String brandDesc;
            public String trademarkDesc;
            public String clientCountry;
            /**
             * Typed as Object, so its shape is not fixed here.
             */
            public Object registCategory;
            public String brandImg;

        }

        public class SynSubjectBean extends BaseBean {
            public String name;
            public String mobile;
            public String email;
            public String city;
            public String address;
            public String coApplicants;

        }

}
