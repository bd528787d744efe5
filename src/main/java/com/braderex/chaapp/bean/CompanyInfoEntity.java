/*
 * One titled grid: each GridInfoEntity pairs an int iconId with name and nub text and an isOk
 * flag.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CompanyInfoEntity extends BaseBean {

    public List<GridInfoEntity> gridList;
    public String gridTitle;

    public static class GridInfoEntity extends BaseBean {
        public int iconId;
        public String nub;
        public String name;
        public boolean isOk;
    }
}
