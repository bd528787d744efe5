/*
 * Holds a risk summary made of three int counts, an analysis object, the grouped risk entries and
 * three name–value lists. The nested classes are static, so they can be built without an outer
 * instance. The int counts read as 0 when absent, while the count and score fields in the nested
 * entries stay strings.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class RiskBrandBean extends BaseBean {


    /**
     * lowRiskCount : 5
     * canCount : 5
     * brandRegRiskGroupbyVos : [{"grade":"高风险","type":"29","score":"-75","serviceCode":6018,"serviceName":"核名","typeName":"健康医疗","count":"12"},{"grade":"中风险","type":"3","score":"-10","serviceCode":0,"serviceName":null,"typeName":"商业商务","count":"9"},{"grade":"中风险","type":"9","score":"-10","serviceCode":0,"serviceName":null,"typeName":"五金机械","count":"7"},{"grade":"中风险","type":"11","score":"-10","serviceCode":0,"serviceName":null,"typeName":"中介代理","count":"7"},{"grade":"低风险","type":"5","score":"-5","serviceCode":0,"serviceName":null,"typeName":"住宿旅游","count":"4"},{"grade":"低风险","type":"8","score":"-5","serviceCode":13,"serviceName":"核名","typeName":"交通物流","count":"3"},{"grade":"低风险","type":"2","score":"-5","serviceCode":0,"serviceName":null,"typeName":"服饰鞋包","count":"1"}]
     * brandRegRiskGroupbyAnalysis : {"lowRiskScore":"-25","lowRiskTypes":["5","8","2"],"lowRiskCount":3,"highRiskCount":2}
     * heightCount : 7
     */

    public int lowCount;
    public int canCount;
    /**
     * Null when no analysis was set; its counts are ints, while lowRiskScore is text.
     */
    public BrandRegRiskAnalysi brandRegRiskGroupbyAnalysis;
    public int heightCount;
    /**
     * In the sample the entries run from high risk to low, but nothing here sorts them, so order
     * depends on how the list was filled.
     */
    public List<BrandRegRisk> brandRegRiskGroupbyVos;
    public List<RiskType> lowList;
    public List<RiskType> canList;
    public List<RiskType> heightList;

    public static class BrandRegRisk extends BaseBean {
        /**
         * grade : 高风险
         * type : 29
         * score : -75
         * serviceCode : 6018
         * serviceName : 核名
         * typeName : 健康医疗
         * count : 12
         */

        public String grade;
        public String type;
        public String score;
        /**
         * An int, so it cannot be null; the sample pairs 0 here with a null serviceName.
         */
        public int serviceCode;
        public String serviceName;
        public String typeName;
        /**
         * Score and count are strings such as "-75" and "12"; parse them before arithmetic and
         * keep the sign when doing so.
         */
        public String count;
    }

    public static class BrandRegRiskAnalysi extends BaseBean {
        /**
         * lowRiskScore : -25
         * lowRiskTypes : ["5","8","2"]
         * lowRiskCount : 3
         * highRiskCount : 2
         */

        public String lowRiskScore;
        public int lowRiskCount;
        public int highRiskCount;
        /**
         * Type codes as strings, for example "5", "8" and "2" in the sample; matching them against
         * BrandRegRisk.type must compare text.
         */
        public List<String> lowRiskTypes;
    }

    /**
     * A plain name–value pair, used for the three lists on the outer bean.
     */
    public static class RiskType extends BaseBean {
        public String name;
        public String value;
    }
}
