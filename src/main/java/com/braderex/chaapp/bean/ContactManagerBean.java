/*
 * Holds seven private String fields, a follow user's name and phone, custName, conno, flag,
 * lineStatus and orderNo, each reached through a paired getter and setter. toString prints all
 * seven, putting orderNo second rather than in declaration order.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ContactManagerBean extends BaseBean{
        private String followUserTel;
        private String conno;
        private String custName;
        private String followUserName;
        /**
         * flag and lineStatus are free Strings; no value is checked or restricted here.
         */
        private String flag;
        private String lineStatus;
        private String orderNo;//订单编号

        public String getFollowUserTel() {
                return followUserTel;
        }

        public void setFollowUserTel(String followUserTel) {
                this.followUserTel = followUserTel;
        }

        public String getOrderNo() {
                return orderNo;
        }

        public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
        }

        public String getConno() {
                return conno;
        }

        public void setConno(String conno) {
                this.conno = conno;
        }

        public String getCustName() {
                return custName;
        }

        public void setCustName(String custName) {
                this.custName = custName;
        }

        public String getFollowUserName() {
                return followUserName;
        }

        public void setFollowUserName(String followUserName) {
                this.followUserName = followUserName;
        }

        public String getFlag() {
                return flag;
        }

        public void setFlag(String flag) {
                this.flag = flag;
        }

        public String getLineStatus() {
                return lineStatus;
        }

        public void setLineStatus(String lineStatus) {
                this.lineStatus = lineStatus;
        }

        /**
         * Builds a readable dump of all fields; a null field appears as 'null' inside the quotes,
         * since string concatenation turns null into the text null.
         */
        @Override
        public String toString() {
                return "ContactManagerBean{" +
                        "followUserTel='" + followUserTel + '\'' +
                        ", orderNo='" + orderNo + '\'' +
                        ", conno='" + conno + '\'' +
                        ", custName='" + custName + '\'' +
                        ", followUserName='" + followUserName + '\'' +
                        ", flag='" + flag + '\'' +
                        ", lineStatus='" + lineStatus + '\'' +
                '}';
        }
}
