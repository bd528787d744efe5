package com.braderex.chaapp.search;

import com.braderex.chaapp.bean.IntellectualTransactionBean;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.chaapp.bean.RiskBrandBean;
import com.braderex.chaapp.bean.RiskBrandDetailBean;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.search.bean.DomainEntity;
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.chaapp.search.bean.ProjectEntity;
import com.braderex.chaapp.search.bean.SBCompany;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SubscribeContentEntity;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoLableBean;
import com.braderex.chaapp.ui.activity.card.bean.DeliveryRecordBean;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;
import com.braderex.chaapp.ui.activity.card.bean.ReceiveCarddBean;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.EvalutingEntity;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.bean.SoftwareCopyrightEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 搜索（企业、商标、专利、著作权、域名、政策）、名片和相关接口。
 * conditions 为筛选条件的 JSON 文本（筛选抽屉选中的项）。
 */
public interface APIServiceSerach {

    //企业搜索
    @GET("/openapi/V2/open/enterprise/findMyEnterprisePage")
    Observable<ResponseData<SBCompany>> findMyEnterprisePage1(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("orderBy") String orderBy, @Query("conditions") String conditions);

    //企业搜索筛选项
    @GET("/openapi/V2/open/enterprise/getEnterpriseGroupBy")
    Observable<ResponseData<ArrayList<SearchDrawer>>> getEnterpriseGroupBy(@Query("token") String token, @Query("keyword") String keyword);

    //企业搜索结果按地区分组（parent 为上级地区 JSON）
    @GET("/openapi/V2/open/enterprise/getEnterpriseCityGroupBy")
    Observable<ResponseData<List<TechCityEntity>>> getEnterpriseCityGroupBy(@Query("token") String token, @Query("keyword") String keyword, @Query("parent") String parent);

    //导出企业列表到邮箱
    @GET("/openapi/V2/open/enterprise/list/download")
    Observable<ResponseData<String>> downloadCompanyDate(@Query("token") String token, @Query("keyword") String keyword, @Query("email") String email, @Query("size") int size, @Query("orderBy") String orderBy, @Query("conditions") String conditions);

    //深度体检企业列表
    @GET("/openapi/V2/deep/check/enterprisePage")
    Observable<ResponseData<ProjectEntity>> getMyDeepcheckPage(@Query("token") String token, @Query("keyword") String keyword, @Query("area") String area, @Query("type") String type);

    //企业测评数据
    @GET("/openapi/V2/open/enterprise/evaluating")
    Observable<ResponseData<EvalutingEntity>> getEvaluatingData(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //添加监控
    @GET("/openapi/V2/monitor/save")
    Observable<ResponseData<String>> saveMonitor(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //专利搜索
    @GET("/openapi/V2/open/patent/findPatentPage")
    Observable<ResponseData<PatentEntity>> findPatentPage(@Query("token") String token, @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("highlight") String highlight, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("conditions") String conditions);

    //专利搜索筛选项
    @GET("/openapi/V2/open/patent/findConditionGroup")
    Observable<ResponseData<List<PatentGroupEntity>>> findConditionGroup(@Query("token") String token, @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("highlight") String highlight, @Query("conditions") String conditions);

    //专利搜索结果按地区分组（conditions 为上级地区 JSON）
    @GET("/openapi/V2/open/patent/findCityConditionGroup")
    Observable<ResponseData<List<PatentGroupEntity>>> findCityConditionGroup(@Query("token") String token, @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("highlight") String highlight, @Query("conditions") String conditions);

    //知产交易推荐（商标与专利）
    @GET("/openapi/V2/open/trading/getPageBrandByKeyWord")
    Observable<ResponseData> getPageBrandByKeyWork(@Query("token") String token, @Query("keyword") String keyword, @Query("type") String type, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //商标搜索
    @GET("/openapi/V2/open/brand/findBrandPage")
    Observable<ResponseData<BrandInfoEntity>> findBrandPage(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("searchType") String searchType, @Query("conditions") String conditions, @Query("highlight") String highlight);

    //知产交易商标搜索
    @GET("/openapi/V2/open/trading/brandSearch")
    Observable<ResponseData> getIntellBrandSearch(@Query("searchType") String searchType, @Query("keyword") String keyword, @Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信托商标或专利
    @GET("/openapi/V2/open/cart/trust")
    Observable<ResponseData> addTrademarkPatent(@Query("token") String token, @Query("ipId") String ipId, @Query("ipType") String ipType);

    //取消信托
    @GET("/openapi/V2/open/cart/cancelTrust")
    Observable<ResponseData> cancelTrustCancel(@Query("token") String token, @Query("ipId") String ipId, @Query("ipType") String ipType);

    //商标搜索筛选项
    @GET("/openapi/V2/open/brand/brandGroupsBy")
    Observable<ResponseData<ArrayList<SearchDrawer>>> brandGroupsBy(@Query("token") String token, @Query("keyword") String keyword, @Query("searchType") String searchType, @Query("highlight") String highlight);

    //商标注册风险
    @GET("/openapi/V2/open/brand/riskBrandList")
    Observable<ResponseData<RiskBrandBean>> getRiskBrandList(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("scope") String scope, @Query("category") String category, @Query("stName") String stName, @Query("riskLevel") String riskLevel);

    //商标注册风险-某一类别的近似商标
    @GET("/openapi/V2/open/brand/riskDetailList")
    Observable<ResponseData<RiskBrandDetailBean>> getRiskDetailList(@Query("token") String token, @Query("keyword") String keyword, @Query("category") String category, @Query("scope") String scope, @Query("type") String type, @Query("riskLevel") String riskLevel, @Query("stName") String stName, @Query("stGroupId") String stGroupId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //可交易商标
    @GET("/openapi/V2/open/trading/intellectualTransaction")
    Observable<ResponseData<IntellectualTransactionBean>> getIntellectualTransaction(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("keyword") String keyword, @Query("type") String type, @Query("token") String token);

    //域名搜索
    @GET("/openapi/V2/open/domain/findDomainPage")
    Observable<ResponseData<DomainEntity>> findDomainPage(@Query("token") String token, @Query("keyword") String keyword, @Query("orderBy") String orderBy, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("conditions") String conditions);

    //域名搜索筛选项
    @GET("/openapi/V2/open/domain/getDomainGroupBy")
    Observable<ResponseData<ArrayList<SearchDrawer>>> getDomainGroupBy(@Query("token") String token, @Query("keyword") String keyword);

    //科技项目（培育平台）分页
    @GET("/openapi/V2/open/technologyProject/getNewDataPage")
    Observable<ResponseData<TechnologyProject>> getNewDataPage(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("keyword") String keyword, @Query("conditions") String conditions);

    //政策分页
    @GET("/openapi/V2/open/technologyProject/getTechProjectNewPage2")
    Observable<ResponseData<PolicyListBean>> getTechProjectNewPage2(@Query("token") String token, @Query("district_codes") String districtCodes, @Query("new_tech_type_code_1") String newTechTypeCode1, @Query("new_tech_type_code_2") String newTechTypeCode2, @Query("new_tech_type_code_3") String newTechTypeCode3, @Query("new_tech_type_code_4") String newTechTypeCode4, @Query("new_tech_type_custom_1") String newTechTypeCustom1, @Query("new_tech_type_custom_2") String newTechTypeCustom2, @Query("new_tech_type_custom_3") String newTechTypeCustom3, @Query("isError") String isError, @Query("materialType_1") String materialType1, @Query("materialType_2") String materialType2, @Query("materialType_3") String materialType3, @Query("materialType_4") String materialType4, @Query("materialType_5") String materialType5, @Query("materialType_6") String materialType6, @Query("appScenes_1") String appScenes1, @Query("appScenes_2") String appScenes2, @Query("appScenes_3") String appScenes3, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //政策搜索分页（关键词、级别、申报状态、所属领域、高级筛选项、省市区）
    @GET("/openapi/V2/open/technologyProject/searchPolicyPage")
    Observable<ResponseData<PolicyListBean>> searchPolicyPage(@Query("token") String token, @Query("keyword") String keyword, @Query("level") String level, @Query("auditState") String auditState, @Query("technicalField") String technicalField, @Query("create_year") String createYear, @Query("take_money") String takeMoney, @Query("search_faren_zige") String farenZige, @Query("search_utility_patent") String utilityPatent, @Query("search_doctor") String doctor, @Query("search_expert") String expert, @Query("search_isbuilding") String isBuilding, @Query("search_study") String study, @Query("search_tax") String tax, @Query("province") String province, @Query("city") String city, @Query("district") String district, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //科技项目筛选项
    @GET("/openapi/V2/open/technologyProject/queryByConditions")
    Observable<ResponseData<ArrayList<SearchDrawer>>> techqueryByConditions(@Query("token") String token, @Query("keyword") String keyword, @Query("conditions") String conditions);

    //科技项目按地区分组（parent 为上级地区 JSON）
    @GET("/openapi/V2/open/technologyProject/queryCityByConditions")
    Observable<ResponseData<List<TechCityEntity>>> queryCityByConditions(@Query("token") String token, @Query("keyword") String keyword, @Query("parent") String parent);

    //搜索联想
    @GET("/openapi/V2/open/enterprise/associationKeyWord")
    Observable<ResponseData<List<AssociationBean>>> associationKeyWord(@Query("token") String token, @Query("keyword") String keyword, @Query("type") String type);

    //保存政策订阅（参数已加密）
    @POST("/openapi/V2/open/technologyProject/subscribe/save")
    Observable<ResponseData<String>> submitSubscribe(@Query("token") String token, @Query("enc_data") String encData);

    //我的政策订阅
    @GET("/openapi/V2/open/technologyProject/subscribe/get")
    Observable<ResponseData<SubscribeContentEntity>> getProjectSubscribe(@Query("token") String token);

    //产业升级咨询
    @POST("/openapi/V2/open/trading/industrialUpgrading")
    Observable<ResponseData<String>> commitIndustrialUpgradingInfo(@Query("token") String token, @Query("projectId") String projectId, @Query("type") int type, @Query("ownerName") String ownerName, @Query("phone") String phone, @Query("email") String email, @Query("status") int status, @Query("content") String content, @Query("fileUrls") String fileUrls);

    //按企业名取统一社会信用代码
    @GET("/openapi/V2/open/enterprise/getCreditCodeInfo")
    Observable<ResponseData<MaterialCreditCodeBean>> getCreditCodeInfo(@Query("token") String token, @Query("companyName") String companyName);

    //我的名片
    @GET("/openapi/V2/card/getBusinessCard")
    Observable<ResponseData<CardBaoBean>> getBusinessCard(@Query("token") String token);

    //新建/完善名片（参数已加密）
    @POST("/openapi/V2/card/saveBusinessCard")
    Observable<ResponseData<CardBaoBean>> createCardInfo(@Query("token") String token, @Query("enc_data") String encData);

    //向企业投递名片
    @POST("/openapi/V2/card/sendBusinessCard")
    Observable<ResponseData<String>> sendBusinessCard(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("intention") String intention);

    //名片投递记录
    @GET("/openapi/V2/card/sendRecordList")
    Observable<ResponseData<List<DeliveryRecordBean>>> getSendBusinessCardList(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //投递记录置顶
    @GET("/openapi/V2/card/setTop")
    Observable<ResponseData<String>> setCardIsTop(@Query("token") String token, @Query("id") String id, @Query("isTop") String isTop);

    //删除投递记录
    @GET("/openapi/V2/card/deleteSendRecord")
    Observable<ResponseData<String>> deleteCardSendById(@Query("token") String token, @Query("id") String id);

    //名片标签
    @GET("/openapi/V2/card/tags")
    Observable<ResponseData<List<CardBaoLableBean>>> getAllBusinessCardTagByCardId(@Query("token") String token, @Query("cardId") String cardId);

    //保存名片标签
    @POST("/openapi/V2/card/tags/save")
    Observable<ResponseData<String>> saveOrUpdateTags(@Query("token") String token, @Query("cardId") String cardId, @Query("loginName") String loginName, @Query("selectedTags") String selectedTags, @Query("unselectedTags") String unselectedTags);

    //企业收到的名片
    @GET("/openapi/V2/card/receivedList")
    Observable<ResponseData<List<ReceiveCarddBean>>> getMyCompanyCards(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //行业列表
    @GET("/openapi/V2/card/industryList")
    Observable<ResponseData<List<IndustryListBean>>> getHangYeList(@Query("token") String token);

    //职务类型列表
    @GET("/openapi/V2/card/jobTypeList")
    Observable<ResponseData<List<JobTypeListBean>>> getJobTypelist(@Query("token") String token);

    //作品著作权搜索
    @GET("/openapi/V2/open/copyright/findProductCopyrightPage")
    Observable<ResponseData<ProductCopyrightEntity>> findProductCopyrightPage(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //软件著作权搜索
    @GET("/openapi/V2/open/softwareCopyright/findSoftwareCopyrightPage")
    Observable<ResponseData<SoftwareCopyrightEntity>> findSoftwareCopyrightPage(@Query("token") String token, @Query("keyword") String keyword, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //专利官网验证码校验
    @GET("/open/V2/reneworder/verifyCaptcha")
    Observable<ResponseData> getVerify(@Query("token") String token, @Query("cookie") String cookie, @Query("captcha") String captcha, @Query("hkey") String hkey);
}
