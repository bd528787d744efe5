/*
 * Describes one filter group for a drawer: a label, a field code and its selectable options, as in
 * the sample below. Each option keeps its own isSelected flag, so selection state lives in these
 * objects and lasts only as long as they do.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;

public class DrawerEntity extends BaseBean {

    /**
     * text : 企业资质
     * field : A
     * itemList : [{"text":"国家高新技术企业","value":"G01","count":4},{"text":"信用评级","value":"A0001","count":0},{"text":"高新技术企业信用评价","value":"A0002","count":0},{"text":"创业场所","value":"A0003","count":0},{"text":"科技融资租赁企业","value":"A0004","count":1},{"text":"国家科技型中小企业","value":"D01","count":1},{"text":"发明专利试点申请单位","value":"C0001","count":0},{"text":"省级企业技术中心","value":"C0002","count":2},{"text":"国家规划布局内重点软件企业","value":"C0003","count":0},{"text":"国家设立研发机构的企业","value":"C0004","count":0}]
     */

    public String text;
    public String field;
    public ArrayList<DrawerFilterEntity> itemList;

    public static class DrawerFilterEntity extends BaseBean {
        /**
         * text : 国家高新技术企业
         * value : G01
         * count : 4
         */

        public String text;
        public String value;
        /**
         * count is an int; the sample shows options with count 0 still present in the list.
         */
        public int count;
        private boolean isSelected;


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
