/*
 * Wraps a list of categories, each a static nested Bean with a name and id.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CategoryOne extends BaseBean{


    public List<Bean> categoryOne;

    public static class Bean extends BaseBean {

        public  String categoryName;
        public  String id;
    }
}
