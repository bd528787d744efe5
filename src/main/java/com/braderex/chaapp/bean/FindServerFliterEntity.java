/*
 * Holds the categoryTwo list of filter options, each an id and a categoryName.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FindServerFliterEntity extends BaseBean {

    public List<FliterEntity> categoryTwo;

    public static class FliterEntity extends BaseBean {

        public String id;
        public String categoryName;
    }
}
