/*
 * Route path strings, each of the form "/group/page" with exactly two segments, and no two
 * constants share a value. They are public static final String values set from literals, so Java
 * inlines them into every class that reads them. Changing one means recompiling those classes too.
 */
package com.braderex.common.util;

/**
 * Des: 页面路由地址
 */
public class RoutePaths {
    /**
     * The only path in the main group. The two search constants below use the search group, and
     * every other constant uses app.
     */
    public static final String MAIN_ACTIVITY = "/main/mainActivity";
    /**
     * Unlike the app paths, which keep mixed-case names such as TrusteeshipActivity, both search
     * paths are entirely lower-case, so any copy must keep that exact spelling.
     */
    public static final String SEARCH_ACTIVITY = "/search/searchactivity";      // 搜索界面的公开跳转路径
    public static final String SEARCH_HISTORY_ACTIVITY = "/search/searchhistoryactivity";  //搜索历史
    public static final String TRUSTEESHIP_ACTIVITY = "/app/TrusteeshipActivity";//已经托管的界面
    public static final String LOGO_INFO_ACTIVITY = "/app/LogoInfoActivity";//商标信息
    public static final String LOGO_DETAIL_INFO_ACTIVITY = "/app/LogoDetailInfoActivity";//商标详细信息
    public static final String DOMAIN_INFO_ACTIVITY="/app/DomainInfoActivity"; //域名详细信息界面
    public static final String COPY_RIGHT_INFO_ACTIVITY = "/app/CopyRightInfoActivity";//版权信息
    public static final String PATENT_INFO_ACTIVITY = "/app/PatentInfoActivity";//专利信息
    public static final String TEC_PRO_DETAIL_ACTIVITY = "/app/TecProDetailActivity";//科技成果详情
    public static final String INTELLIGENT_CHECK_ACTIVITY = "/app/IntelligentCheckActivity";//智能查询
    public static final String COMPANY_DETAIL_INFO_ACTIVITY = "/app/CompanyDetailInfoActivity";//企业详细信息
    public static final String PATENT_RENEW_PAY_ACTIVITY = "/app/PatentRenewPayActivity";//专利年费续费
    public static final String STOCKHOLDER_INFO_ACTIVITY = "/app/StockholderInfoActivity";
    public static final String ICBC_INFO_ACTIVITY = "/app/ICBCInfoActivity";
    public static final String BRAND_CLOUD_ACTIVITY = "/app/BrandCloudActivity";//品牌
    public static final String PATENT_CLOUD_ACTIVITY = "/app/PatentCloudActivity";//专利
    public static final String BRAND_DETAILS_ACTIVITY = "/app/BrandDetailsActivity";//品牌详情
    public static final String COPYRIGHT_CLOUD_ACTIVITY = "/app/CopyrightCloudActivity";//版权
    public static final String TECH_CLOUD_ACTIVITY = "/app/TechCloudActivity";//科技
    public static final String SEAR_COMPANY_ACTIVITY = "/app/SearCompanyActivity";//查公司
    public static final String DEPTH_OF_AMEDICAL_ACTIVITY = "/app/DepthOfAmedicalActivity";//深度分析
    public static final String RADAR_DETAILS_ACTIVITY = "/app/RadarDetailsActivity";//雷达信息
}
