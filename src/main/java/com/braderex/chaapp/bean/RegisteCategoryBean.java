/*
 * Describes a three-level tree of titled, coded categories. Each top entry holds a list of
 * second-level entries, and each of those holds a list of third-level ones.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class RegisteCategoryBean extends BaseBean {
    public String title;
    public String code;
    public List<TwoListBean> twoList;

    public class TwoListBean extends BaseBean{
        public String title;
        public String code;
        public List<ThreeListBean> threeList;

        public class ThreeListBean extends BaseBean{
            public String title;
            public String code;
        }
    }
}
