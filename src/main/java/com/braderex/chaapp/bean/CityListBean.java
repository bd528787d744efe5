/*
 * Holds all cities plus a list of hot city names for an indexable city list.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityListBean extends BaseBean {

    public List<NormalCityList> citys;
    public List<String> hotCitys;

    public class NormalCityList extends BaseBean  implements IndexableEntity  {
        public String areaCode;
        public String areaName;


        @Override
        public String getFieldIndexBy() {
            return areaName;
        }

        /**
         * The index text and the city name share the areaName field, so setting the index
         * overwrites the name stored here.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.areaName = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            // the pinyin index is not kept
        }
    }



}
