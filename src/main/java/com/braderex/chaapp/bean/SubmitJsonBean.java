/*
 * Gathers an order number, a certificate code and four nested parts into one object of public
 * fields: a registration category with two code lists, a file list, a subject and an operation
 * data block.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:创意狗--提交内容
 */
public class SubmitJsonBean extends BaseBean {
    public String orderNo;
    public String certCode;
    public RegistCategory registCategory;
    public List<FileList> fileList;
    /**
     * Its type SynSubject is private, so code outside SubmitJsonBean cannot name that type.
     */
    public SynSubject synSubject;
    public SynOperData synOperData;


    //注册信息
    public class RegistCategory extends BaseBean {
        public String title;
        public List<TwoList> twoList;
        public List<ThreeList> threeList;

        /**
         * TwoList and ThreeList have identical fields but are distinct types, so values cannot be
         * assigned across them.
         */
        public class TwoList extends BaseBean {
            public String title;
            public String code;
        }

        public class ThreeList extends BaseBean {
            public String title;
            public String code;
        }
    }

    //文档
    public class FileList extends BaseBean {
        public String fileType;
        public String fileName;
        public String downLoadPath;
    }

    //注册人信息
    private class SynSubject extends BaseBean {
        public String name;
        public String mobile;
        public String address;
        public String city;
    }

    //   融合信息
    public class SynOperData extends BaseBean {
        public String brandName;
        public String brandImg;
        public String brandDesc;
        public String docType;
        public String clientCountry;
        public String trademarkDesc;

    }
}
