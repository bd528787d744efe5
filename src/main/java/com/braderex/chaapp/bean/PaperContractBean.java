/*
 * The outer class declares no fields. Its static nested Bean holds a recipient's details and a
 * selection flag.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class PaperContractBean extends BaseBean {
    /**
     * Static, so a Bean can exist on its own. isSelect is primitive and starts false.
     */
    public static class Bean extends BaseBean {
        //收件人
        public String name;
        //收件人手机号
        public String tel;
        //地址
        public String address;
        //是否被选中
        public boolean isSelect;

    }
}
