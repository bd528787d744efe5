/*
 * Holds recommendations for an intellectual property trade page: a brand page and a patent page.
 * Each page is a small wrapper whose only field is a list of Brand or Patent records. All nested
 * types are static, and all record fields are Strings, dates included.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class IntellectualTransactionBean extends BaseBean {
    /** 推荐品牌 */
    public RecommendBrandPage recommendBrandpage;
    /** 推荐其他专利 */
    public RecommendPatentPage recommendPatentpage;

    /**
     * Patent keeps old and new values side by side as separate fields: patentNo with patentNoNew,
     * and patentLegalStatus with patentLegalStatusNew.
     */
    public static class Patent extends BaseBean{
        /** id */
        public String id;
        /** 专利号 */
        public String patentNo;
        /** 申请人 */
        public String patentApplyName;
        /** 名称 */
        public String patentName;
        /** 申请日 */
        public String patentDate;
        /** 公开日 */
        public String patentOpenDate;
        /** 可选项商标状态 */
        public String patentLegalStatus;
        /** 类型 */
        public String patentType;
        /** 专利描述 */
        public String description;
        /** 公开号 */
        public String patentOpen;
        /** 主分类号 */
        public String mainCode;
        /** 新专利状态 */
        public String patentLegalStatusNew;
        /** 新专利号 */
        public String patentNoNew;
        public String createTime;

    }

    /**
     * Brand has both id and brandId; they are distinct fields, and nothing here ties one to the
     * other.
     */
    public static class Brand extends BaseBean{
        /** id */
        public String id;
        /** 品牌名 */
        public String brandName;
        /** 商标号 */
        public String regNo;
        /** 申请日期 */
        public String applyDate;
        /** 核准注册日期 */
        public String regDate;
        /** 公司名称 */
        public String companyName;
        /** 可选项商标状态 */
        public String brandStatus;
        /** 图片路径 */
        public String imageUrl;
        /** icon图片路径 */
        public String typeNum;
        /** 商标商品类别 */
        public String goodsServiceGroup;
        /** 商标服务项目 */
        public String goodsService;
        public String createTime;
        public String brandId;
    }

    /**
     * A null page and a null list both leave no records to read.
     */
    public static class RecommendBrandPage extends BaseBean{
        public List<Brand> list;
    }
    public static class RecommendPatentPage extends BaseBean{
        public List<Patent> list;
    }
}
