/*
 * Holds one page of similar brand search results: paging ints, a list of ListBean matches and a
 * whereSql flag. Each match carries an id, an application number, a name, a similarity and a date
 * as Strings. whereSql is a separate boolean that arrives with the data and is not computed here
 * from the matches.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class LogoInfoSame extends BaseBean {

    /**
     * pageNo : 1
     * pageSize : 10
     * totalPage : 6
     * firstResult : 0
     * list : [{"id":"7bf2233053b7c35290543075080a43c0","applyCode":"6754247","brandName":"百业源","approxRate":"100","applyDate":"2009-04-16"},{"id":"43cc6d7474fb89b950dbb9fb4cf00936","applyCode":"6754244","brandName":"佰业源","approxRate":"96","applyDate":"2009-04-16"},{"id":"7b7d893dbf42038cebf4321716fb3935","applyCode":"6754246","brandName":"百业源","approxRate":"96","applyDate":"2009-04-16"},{"id":"4ee3e3968ac07ff27c00dd359d7c654f","applyCode":"29632537","brandName":"百业源","approxRate":"93","applyDate":"2018-08-28"},{"id":"b380a385083ad388411141933c640b66","applyCode":"6754249","brandName":"佰业源","approxRate":"93","applyDate":"2009-04-16"},{"id":"69e24531ad5cf3d94e75130c6d67fd4d","applyCode":"6754023","brandName":"百业源","approxRate":"86","applyDate":"2009-04-16"},{"id":"3e15b41bbca41beca57b61cfa61f812c","applyCode":"6754213","brandName":"佰业源","approxRate":"86","applyDate":"2009-04-16"},{"id":"45daa92f65f372df8f8b826a4b725b2f","applyCode":"6754234","brandName":"百业源","approxRate":"86","applyDate":"2009-04-16"},{"id":"8d38de2a989a10269911627a86c03f51","applyCode":"6754241","brandName":"佰业源","approxRate":"86","applyDate":"2009-04-16"},{"id":"a056d53aafcc6898062978d85c1732b1","applyCode":"6754258","brandName":"佰业源","approxRate":"82","applyDate":"2009-04-16"}]
     * maxResults : 10
     */

    public int pageNo;//当前页
    public int pageSize;
    public int totalPage;//总页数
    /**
     * In the sample, pageNo 1 comes with firstResult 0 and maxResults 10; the fields are
     * independent, and none is derived from another here.
     */
    public int firstResult;//第几条
    public int maxResults;//每页条数
    /**
     * count does not appear in the sample; as a primitive int it reads 0 when missing.
     */
    public int count;//总条数

    public List<ListBean> list;

    public boolean whereSql;//判断相似度用，true 相似度大于或等于100显示重复,false 相似度90以下显示无重复，90以上直接显示相似度

    public static class ListBean extends BaseBean {
        /**
         * id : 7bf2233053b7c35290543075080a43c0
         * applyCode : 6754247
         * brandName : 百业源
         * approxRate : 100
         * applyDate : 2009-04-16
         */

        public String id;
        public String applyCode;//申请号
        public String brandName;//商标名称
        /**
         * Similarity is a String, so "96" must be parsed to 96 before it is tested against the 90
         * and 100 bounds named for whereSql.
         */
        public String approxRate;//相似度
        public String applyDate;//申请日期
    }
}
