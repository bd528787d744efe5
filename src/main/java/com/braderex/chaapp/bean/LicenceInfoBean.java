/*
 * Holds an enterprise's licence list. Each LicenceListBean gives the validity range, number, name,
 * issuing authority, scope text, id and enterpriseId as Strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class LicenceInfoBean extends BaseBean {

    /**
     * list : [{"valTo":"2026-06-23","valFrom":"1996-06-09","licNo":"911101081925213464","licName":"营业执照","licAnth":"北京市工商行政管理局朝阳分局","licItem":"一般经营项目：销售电子产品、计算机、软件及辅助设备；基础软件服务；应用软件服务（不含医用软件）；生产计算机软、硬件（限外埠生产）。（未取得行政许可的项目除外）","id":84,"enterpriseId":"qa3wq4b78z9folutb5x76zrwgyeoaq82vhsj1sfrg1"}]
     */

    public List<LicenceListBean> list;
    public class LicenceListBean extends BaseBean{
        /**
         * valTo : 2026-06-23
         * valFrom : 1996-06-09
         * licNo : 911101081925213464
         * licName : 营业执照
         * licAnth : 北京市工商行政管理局朝阳分局
         * licItem : 一般经营项目：销售电子产品、计算机、软件及辅助设备；基础软件服务；应用软件服务（不含医用软件）；生产计算机软、硬件（限外埠生产）。（未取得行政许可的项目除外）
         * id : 84
         * enterpriseId : qa3wq4b78z9folutb5x76zrwgyeoaq82vhsj1sfrg1
         */

        public String valTo;
        public String valFrom;
        public String licNo;
        public String licName;
        public String licAnth;
        public String licItem;
        /**
         * id is a String even though the sample shows a bare number, so a numeric comparison needs
         * a parse first.
         */
        public String id;
        public String enterpriseId;

        /**
         * Builds a readable dump of all eight fields in declaration order, each wrapped in single
         * quotes, and a null field prints as 'null'. With only id set to "7", the result is
         * LicenceListBean{valTo='null', valFrom='null', licNo='null', licName='null',
         * licAnth='null', licItem='null', id='7', enterpriseId='null'}.
         */
        @Override
        public String toString() {
            return "LicenceListBean{" +
                    "valTo='" + valTo + '\'' +
                    ", valFrom='" + valFrom + '\'' +
                    ", licNo='" + licNo + '\'' +
                    ", licName='" + licName + '\'' +
                    ", licAnth='" + licAnth + '\'' +
                    ", licItem='" + licItem + '\'' +
                    ", id='" + id + '\'' +
                    ", enterpriseId='" + enterpriseId + '\'' +
                    '}';
        }
    }
}
