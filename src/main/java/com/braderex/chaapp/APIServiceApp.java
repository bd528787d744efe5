/*
 * Declares the app's backend calls as a Retrofit interface. Each abstract method pairs an HTTP
 * verb and a path with query, path, body or multipart parameters, and returns an RxJava Observable
 * that performs the request once it is subscribed. Most results arrive wrapped in ResponseData,
 * with a bean type that the converter fills from the response. Streamed files and the image code
 * come back as raw ResponseBody, and a few calls use ResponseObject or a bare entity. Most calls
 * pass the session token as a query value, while several sign-in and password-recovery calls pass
 * a uniqueKey instead. Several paths are bound more than once, with different result types or
 * parameter sets.
 */
package com.braderex.chaapp;

import com.braderex.chaapp.bean.AccountListBeans;
import com.braderex.chaapp.bean.AdminStrativeBean;
import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.chaapp.bean.ApplyVersionBean;
import com.braderex.chaapp.bean.AskEveryOneListBean;
import com.braderex.chaapp.bean.BankListInfoBean;
import com.braderex.chaapp.bean.BillListInfoBean;
import com.braderex.chaapp.bean.BindBankCardBean;
import com.braderex.chaapp.bean.BoxFileBean;
import com.braderex.chaapp.bean.BoxFloderBean;
import com.braderex.chaapp.bean.BrandDescBean;
import com.braderex.chaapp.bean.BrandDetailInfoEntity;
import com.braderex.chaapp.bean.BrandDetails2Bean;
import com.braderex.chaapp.bean.BrandDetailsBean;
import com.braderex.chaapp.bean.BrandEquitiesBean;
import com.braderex.chaapp.bean.BrandHomeAllBean;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.chaapp.bean.BrandInfoDetailEntity;
import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategoryOne;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.chaapp.bean.CertProveInfoBean;
import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.chaapp.bean.CheckBankHuiKuanBean;
import com.braderex.chaapp.bean.CheckPayOrderBean;
import com.braderex.chaapp.bean.CheckPollResponse;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.chaapp.bean.CheckSubmitMaterialBean;
import com.braderex.chaapp.bean.ChongZhiBean;
import com.braderex.chaapp.bean.CityListBean;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.CommodityKindBean;
import com.braderex.chaapp.bean.CompanyAuthItemBean;
import com.braderex.chaapp.bean.CompanyBean;
import com.braderex.chaapp.bean.CompanyBusinessEntity;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.bean.CompanyDetailsBean;
import com.braderex.chaapp.bean.CompanyInfoBean;
import com.braderex.chaapp.bean.CompanyInfoBean2;
import com.braderex.chaapp.bean.CompanyPersonInfoBean;
import com.braderex.chaapp.bean.ConfirmBindBankCardBean;
import com.braderex.chaapp.bean.ContactManagerBean;
import com.braderex.chaapp.bean.CorePersonEntity;
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.chaapp.bean.CreditRatingBean;
import com.braderex.chaapp.bean.DomainInfoEntity;
import com.braderex.chaapp.bean.EntDomainEntity;
import com.braderex.chaapp.bean.EquitiesBean;
import com.braderex.chaapp.bean.EquityPledgeBean;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.FaPiaoDetilsBean;
import com.braderex.chaapp.bean.FileUploadHistoryBean;
import com.braderex.chaapp.bean.FindBidsBean;
import com.braderex.chaapp.bean.FindInvestmentBean;
import com.braderex.chaapp.bean.FindLegalActionBean;
import com.braderex.chaapp.bean.FindServerFliterEntity;
import com.braderex.chaapp.bean.FindServerResultEntity;
import com.braderex.chaapp.bean.GoodsBean;
import com.braderex.chaapp.bean.GuanLianHTBean;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.chaapp.bean.HeTongDetailBean;
import com.braderex.chaapp.bean.HeTongListBean;
import com.braderex.chaapp.bean.HeTongListBean1;
import com.braderex.chaapp.bean.HomeBannerBean;
import com.braderex.chaapp.bean.HomeMsgCountBean;
import com.braderex.chaapp.bean.HuiFenQiLastBean;
import com.braderex.chaapp.bean.HuiFenQiThisYearBean;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.bean.IntelPropertyBean;
import com.braderex.chaapp.bean.InvestmentEntity;
import com.braderex.chaapp.bean.IsCompleteInfoBean;
import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.chaapp.bean.JudicialAidBean;
import com.braderex.chaapp.bean.LicenceInfoBean;
import com.braderex.chaapp.bean.LogoInfoPublic;
import com.braderex.chaapp.bean.LogoInfoSame;
import com.braderex.chaapp.bean.LogoInfoService;
import com.braderex.chaapp.bean.LogoInfoState;
import com.braderex.chaapp.bean.MessageNumResponse;
import com.braderex.chaapp.bean.MyAccountInfoBean;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.chaapp.bean.MyAddressDetailBean;
import com.braderex.chaapp.bean.MyCaseBean;
import com.braderex.chaapp.bean.MyOrderBean;
import com.braderex.chaapp.bean.MyOrderDetailBean;
import com.braderex.chaapp.bean.NeedBrandEntity;
import com.braderex.chaapp.bean.NeedPatentEntity;
import com.braderex.chaapp.bean.OfficialAccountBean;
import com.braderex.chaapp.bean.OpenSessionAnnounceBean;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.OrderFundInfoBean;
import com.braderex.chaapp.bean.OrderTaxesBean;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.bean.PatentOrderInfoBean;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.PatentRenewalCountBean;
import com.braderex.chaapp.bean.PatentRenewalListBean;
import com.braderex.chaapp.bean.PatentUploadPics;
import com.braderex.chaapp.bean.PersonCountInfoBean;
import com.braderex.chaapp.bean.PhoneCodeBean;
import com.braderex.chaapp.bean.PinPaiBean;
import com.braderex.chaapp.bean.PolicyConditionBean;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.chaapp.bean.ProductBean;
import com.braderex.chaapp.bean.ProductDetailsBean;
import com.braderex.chaapp.bean.QiYeBean;
import com.braderex.chaapp.bean.QualificationBean;
import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarCompanyBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.chaapp.bean.RecruitMentInfoBean;
import com.braderex.chaapp.bean.RefereeDetailBean;
import com.braderex.chaapp.bean.RenewEnterpriseBean;
import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.chaapp.bean.RenewPatentCountmBean;
import com.braderex.chaapp.bean.ServerAndFileBean;
import com.braderex.chaapp.bean.ShangBiaoFengXianBean;
import com.braderex.chaapp.bean.ShopInfoBean;
import com.braderex.chaapp.bean.SmartBillListBean;
import com.braderex.chaapp.bean.SmartCommodityListBean;
import com.braderex.chaapp.bean.SmartCrmInfoBean;
import com.braderex.chaapp.bean.SmartOrderDetailBean;
import com.braderex.chaapp.bean.SmartOrderListBean;
import com.braderex.chaapp.bean.SmartRecognizeBean;
import com.braderex.chaapp.bean.SmartSkuListBean;
import com.braderex.chaapp.bean.SolutionLevelBean;
import com.braderex.chaapp.bean.SolutionSubmitBean;
import com.braderex.chaapp.bean.SpotCheckBean;
import com.braderex.chaapp.bean.TecProDetail;
import com.braderex.chaapp.bean.TecProDetailComQAFile;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.chaapp.bean.TradingCreditBean;
import com.braderex.chaapp.bean.ZhuTiDetailBean;
import com.braderex.chaapp.bean.ZhuanLiFengXianBean;
import com.braderex.chaapp.bean.ZiXunBean;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.model.PatentRenewInfo;
import com.braderex.chaapp.login.model.SMSResult;
import com.braderex.chaapp.model.HotRead;
import com.braderex.chaapp.ui.mine.CheckRecordResponse;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;
import com.braderex.chaapp.ui.mine.CompanyInfoDetailEntity;
import com.braderex.chaapp.ui.mine.CompanyRenewListResult;
import com.braderex.chaapp.ui.mine.FinanceHistoryEntity;
import com.braderex.chaapp.ui.mine.MainMemberBean;
import com.braderex.chaapp.ui.mine.MessageDetail;
import com.braderex.chaapp.ui.mine.MessageEntity;
import com.braderex.chaapp.ui.mine.MessageIsReadEntity;
import com.braderex.chaapp.ui.mine.ParterBean;
import com.braderex.chaapp.ui.mine.PatentRenewBeforehand;
import com.braderex.chaapp.ui.mine.TrustAndNotrustEntity;
import com.braderex.chaapp.ui.mine.TrustCopyRight;
import com.braderex.chaapp.ui.mine.TrustDomain;
import com.braderex.chaapp.ui.mine.TrustEnterPrise;
import com.braderex.chaapp.ui.mine.TrustLogo;
import com.braderex.chaapp.ui.mine.TrustPatent;
import com.braderex.chaapp.ui.mine.TrustWorkCopyRight;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.bean.ResponseObject;
import com.braderex.common.bean.SoftwareCopyrightEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface APIServiceApp {

    //检测是否注册
    @GET("/openapi/V2/wtoiplogin/checkIsRegist")
    Observable<ResponseData> IsRegister(@Query("username") String username);

    //忘记密码第一第二步
    @GET("/openapi/V2/wtoiplogin/findPassStepOneAndTwo")
    Observable<ResponseData<ConfirmPhoneEntity>> confirmPhone(@Query("username") String username, @Query("uniqueKey") String uniqueKey);

    //忘记密码第三步
    @GET("/openapi/V2/wtoiplogin/findPassStepThree")
    Observable<ResponseData> IsYanZheng(@Query("stepTwoPhone") String stepTwoPhone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey);

    //忘记密码第四步
    @POST("/openapi/V2/wtoiplogin/findPassStepFour")
    Observable<ResponseData> succeedPassWord(@Query("stepTwoLoginName") String stepTwoLoginName, @Query("password") String password, @Query("imgCode") String imgCode, @Query("uniqueKey") String uniqueKey);


    //在线留言
    @GET("/openapi/V2/goods/question/list")
    Observable<ResponseData<AskEveryOneListBean>> askQuestionList(@Query("token") String token, @Query("commodityNo") String commodityNo, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //审核项目
    @GET("/openapi/V2/open/declaretec/personal/declaration/droject")
    Observable<ResponseData<SolutionSubmitBean>> drojectBuy(@Query("token") String token, @Query("memName") String memName, @Query("memPhone") String memPhone, @Query("remark") String remark, @Query("source") String source);


    //获取商品数量
    @GET("/openapi/V2/goods/shoppingcart/getCount")
    Observable<ResponseData<String>> getCartNum(@Query("token") String token, @Query("uniqueKey") String uniqueKey);

    //登录后更新购物车
    @GET("/openapi/V2/goods/shoppingcart/updateNotLoging")
    Observable<ResponseData<String>> logInData(@Query("token") String token, @Query("uniqueKey") String uniqueKey);

    //获取购物车商品列表
    @GET("/openapi/V2/goods/shoppingcart/getList")
    Observable<Object> getCartList(@Query("token") String token, @Query("uniqueKey") String uniqueKey);

    //添加到购物车
    @GET("/openapi/V2/goods/shoppingcart/add")
    Observable<ResponseData> addCart(@Query("token") String token, @Query("uniqueKey") String uniqueKey, @Query("cdId") String cdId, @Query("productId") String productId, @Query("categoryId1") String categoryId1, @Query("categoryId2") String categoryId2, @Query("buyNum") String buyNum, @Query("id") String id);

    //删除购物车中的商品
    @GET("/openapi/V2/goods/shoppingcart/deleteBatch")
    Observable<ResponseData<String>> deleteCartNum(@Query("token") String token, @Query("ids") String ids);

    //获取服务列表
    @GET("/openapi/V2/yun/product/getCommodityListNew")
    Observable<ResponseData<FindServerResultEntity>> findServerList(@Query("keyword") String keyword, @Query("typeOne") String typeOne, @Query("typeTwo") String typeTwo, @Query("pageSize") String pageSize, @Query("pageNo") String pageNo, @Query("orderBy") String orderBy, @Query("isRecommend") String isRecommend, @Query("token") String token);

    //服务页面的筛选项
    @GET("/openapi/V2/yun/product/getCategorys")
    Observable<ResponseData<FindServerFliterEntity>> getFindServerFliter(@Query("categoryNumber") String categoryNumber, @Query("token") String token);

    //首页的广告页
    @GET("/openapi/V2/open/activity/home/banner")
    Observable<ResponseData<List<String>>> getHomeBanner();

    //补充资料提交数据
    @POST("/openapi/V1/order/synch/syncitem")
    Observable<ResponseData<String>> submitMaterial(@Query("orderItem") String orderItem, @Query("token") String token);

    //补充资料提交数据第一步（重新构建取件单）
    @POST("/openapi/V1/order/itemData/saveOrUpdate")
    Observable<ResponseData<String>> submitMaterialFirst(@Query("orderItem") String orderItem, @Query("subType") int subType, @Query("token") String token);

    //补充资料提交数据第二步（将数据添加到订单）
    @POST("/openapi/V1/order/synch/syncitem")
    Observable<ResponseData<String>> submitMaterialSecond(@Query("orderItem") String orderItem, @Query("token") String token);

    //订单补充资料回显
    @GET("/openapi/V1/order/itemData/selectItemDataByDetailNum")
    Observable<ResponseData<CheckSubmitMaterialBean>> getItemDataByDetailNum(@Query("token") String token, @Query("detailNum") String detailNum, @Query("itemType") int itemType);

    //是否是需要完善信息的用户
    @GET("/openapi/V2/user/account/certification/status")
    Observable<ResponseData<Boolean>> getIsApproveInfo(@Query("token") String token);

    //是否是需要完善信息的用户
    @GET("/openapi/V2/user/account/certification/info")
    Observable<ResponseData<IsCompleteInfoBean>> getIsCompleteInfo(@Query("token") String token);

    //点分capt系统接口
    @GET("/openapi/V2/open/check/start")
    Observable<ResponseData<String>> getCheckStartData(@Query("token") String token, @Query("id") String id);

    //点分capt系统轮询
    @GET("/openapi/V2/open/check/pollNew")
    Observable<ResponseData<CheckPollResponse>> getCheckPollData(@Query("token") String token, @Query("processId") String processId);

    //查检记录接口
    @GET("/openapi/V1/check/findCheckRecordByPage")
    Observable<ResponseData<CheckRecordResponse>> getCheckRecordData(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("dayLimit") String dayLimit);

    //是否下载过报告(企业家信)
    @GET("/openapi/V2/open/checkPDF/ifPdf")
    Observable<ResponseData> getDownload(@Query("token") String token, @Query("id") String id);

    //下载报告（返回流）(核心竞争力)
    @GET("/openapi/V2/open/checkPDF/downloadPdfurl")
    @Streaming
    Observable<ResponseBody> getCheckReportData1(@Query("token") String token, @Query("id") String id, @Query("type") String type);

    //下载报告（返回流）(企业画像)
    @GET("/openapi/V2/open/checkPDF/downloadPdfurl")
    @Streaming
    Observable<ResponseBody> getCheckReportData2(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //发送报告到邮箱
    @GET("/openapi/V2/open/checkPDF/sendEmailReport")
    Observable<ResponseData> sendEmailReport(@Query("token") String token, @Query("id") String id, @Query("receiveEmail") String receiveEmail, @Query("type") String type);

    //发送专利报告到邮箱
    @GET("/openapi/V2/open/patent/sendPatentReportToEmail")
    Observable<ResponseData> sendPatentEmailReport(@Query("token") String token, @Query("patentId") String patentId, @Query("receiveEmail") String receiveEmail);

    //深度核查系统
    @GET("/openapi/V2/deep/check/start")
    Observable<ResponseData<String>> getDeepCheckResult(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("employee") int employee, @Query("technicalRatio") double technicalRatio, @Query("lastYearSales") String lastYearSales, @Query("transformationTechnology") String transformationTechnology, @Query("informationManagement") String informationManagement);

    //发送深度审核的报告
    @GET("/openapi/V2/deep/check/sendEmailDeepCheckPDF")
    Observable<ResponseData> sendEmailShenduReport(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("receiveEmail") String receiveEmail);

    //获取低中高的分析
    @GET("/openapi/V2/deep/check/adviceGrade")
    Observable<ResponseData<SolutionLevelBean>> adviceGrade(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //重新核查时的统计数量
    @GET("/openapi/V2/open/enterprise/getRenewPatentsCount")
    Observable<ResponseData> getWaitRenewNumInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //APP存储空间数据初始化
    @GET("/openapi/V1/safeFile/new/queryMyUplodFilerecord")
    Observable<ResponseData<FileUploadHistoryBean>> getMyUploadFileHis(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //文件查询-查询文件夹列表
    @GET("/openapi/V1/safeFile/new/folderPageList")
    Observable<ResponseData<BoxFloderBean>> getBoxFolderList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("parentId") String parentId, @Query("name") String name, @Query("token") String token);

    //文件查询-条件查询文件列表 (企家信)
    @GET("/openapi/V1/safeFile/new/querySafedDiffConditionList")
    Observable<ResponseData<BoxFileBean>> getBoxFileList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("parentFileId") String parentFileId, @Query("name") String name, @Query("userType") String userType, @Query("applyTime") String applyTime, @Query("token") String token);

    //查询可授权律师、服务
    @GET("/openapi/V1/safeFile/new/queryServerAndFileInfo")
    Observable<ResponseData<List<ServerAndFileBean>>> queryServerAndFileInfo(@Query("token") String token, @Query("safeFileId") String safeFileId);

    //查询已授权律师、服务
    @GET("/openapi/V1/safeFile/new/queryCertificateCaseAndFileInfo")
    Observable<ResponseData<List<CertProveInfoBean>>> queryCertProveInfo(@Query("token") String token, @Query("safeFileId") String safeFileId);


    //根据订单号确认信息要件
    @GET("/openapi/V1/order/synch/makeFileByConfirmInfo")
    @Streaming
    Observable<ResponseBody> makeFileByConfirmInfo(@Query("token") String token, @Query("applicatName") String applicatName, @Query("nationality") String nationality, @Query("brandName") String brandName, @Query("linkAddress") String linkAddress);

    //文件查询-批量删除文件
    @GET("/openapi/V1/safeFile/new/deleteSafeFileList")
    Observable<ResponseData<String>> deleteSafeFileListInfo(@Query("token") String token, @Query("fileIdList") String fileIdList);

    //下载文件
    @GET("/openapi/V1/safeFile/new/downLoad")
    @Streaming
    Observable<ResponseBody> downloadSafeboxFile(@Query("token") String token, @Query("id") int id);

    //上传文件
    @Multipart
    @POST("/openapi/V1/safeFile/new/upload")
    Observable<ResponseData<String>> uploadFile(@Query("enc_data") String encData, @Part MultipartBody.Part file, @Query("token") String token);

    //资讯详情
    @GET("/openapi/V2/open/news/consultation")
    Observable<ResponseData<HotRead.HotNewBean>> getLastNewDetail(@Query("id") String id);

    //最新资讯
    @GET("/openapi/V2/open/news/consultationPageNoDetails")
    Observable<ResponseData<HotRead>> getLastNews(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //企信家商标查询
    @GET("/open/v2/hxBrandHome/page")
    Observable<ResponseData<BrandHomeBean>> getBrandHomePage(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("companyId") String companyId, @Query("articleType") String articleType);

    //商标首页信息
    @GET("/open/v2/hxBrandHome/page1")
    Observable<ResponseData<BrandHomeAllBean>> hxBrandHomePageAll(@Query("token") String token, @Query("companyId") String companyId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取分类，主题页面的levelCode
    @GET("/openapi/V1/order/synch/getCategory")
    Observable<ResponseData<List<CateGrayLevelBean>>> getCategory(@Query("token") String token, @Query("code") String code);

    //获取默认分类，主题页面的主题信息
    @GET("/openapi/V1/order/synch/getDefaultByCode")
    Observable<ResponseData<List<CategroyItemBean>>> getDefaultByCode(@Query("token") String token, @Query("code") String code);

    //获取分类，主题页面的主题信息--city列表
    @GET("/openapi/V1/order/synch/subjectInfoDetail")
    Observable<ResponseData<ZhuTiDetailBean>> getZhuTiDetail(@Query("city") String city, @Query("productCode") String productCode, @Query("renewal") String renewal, @Query("token") String token);


    //获取首页上的通知数量
    @GET("/openapi/V2/user/message/noread/list")
    Observable<ResponseData<HomeMsgCountBean>> getHomeMsgCount(@Query("token") String token);

    //获取客户账户流水列表
    @GET("/openapi/V1/order/synch/custAccountSerialList")
    Observable<ResponseData<List<SmartBillListBean>>> getSmartAccountInfo(@Query("token") String token, @Query("custId") String custId, @Query("bookType") String bookType);

    //获取扫码订单列表
    @GET("/openapi/V2/goods/order/scanList")
    Observable<ResponseData<SmartOrderListBean>> getScanList(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //扫码识别
    @POST("/openapi/V2/goods/order/scanOrderContract")
    Observable<ResponseData<SmartRecognizeBean>> scanOrderContract(@Query("token") String token, @Query("conNo") String conNo);

    //获取智能扫码详情
    @GET("/openapi/V2/goods/order/scanInfo")
    Observable<ResponseData<SmartOrderDetailBean>> getSmartDetail(@Query("token") String token, @Query("id") String id);

    //扫码提交订单
    @POST("/openapi/V2/goods/order/scanGenerateOrder")
    Observable<ResponseData<String>> scanGenerateOrder(@Query("token") String token, @Query("enc_data") String encData);

    //获取CRM
    @GET("/openapi/V2/user/account/getCrmInfomation")
    Observable<ResponseData<SmartCrmInfoBean>> getCrmInfoList(@Query("token") String token, @Query("accountName") String accountName, @Query("accountPhone") String accountPhone);

    //预看发票信息
    @POST("/openapi/V2/goods/order/getTax")
    Observable<ResponseData<OrderTaxesBean>> getTaxes(@Query("token") String token);

    //获取商品列表扫码
    @GET("/openapi/V2/yun/product/getCommodityListScan")
    Observable<ResponseData<SmartCommodityListBean>> getCommodityListScan(@Query("token") String token, @Query("keyword") String keyword, @Query("typeOne") String typeOne, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取sku
    @GET("/openapi/V2/yun/product/getSkuListFromCommodityId")
    Observable<ResponseData<List<SmartSkuListBean>>> getSkuListFromCommodity(@Query("token") String token, @Query("commodityId") String commodityId);

    //生成订单
    @POST("/openapi/V2/goods/order/generateOrder")
    Observable<ResponseData<OrderBrandBean>> getBrandOrder(@Body RequestBody name, @Query("signBatch") String ruserSign, @Query("token") String token);

    //批量生成订单
    @POST("/openapi/V2/goods/order/batchGenerateOrder")
    Observable<ResponseData<OrderBrandBean>> getBrandOrder1(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);

    //获取商品分类
    @GET("/openapi/V2/yun/product/getCategory1")
    Observable<ResponseData<List<CommodityKindBean>>> getCommodityCategory(@Query("token") String token, @Query("productType") String productType);

    //获取商品详情
    @GET("openapi/V2/yun/product/getCommodityDetailNew")
    Observable<ResponseData<CommodityDetailBean>> getCommodityDetail(@Query("token") String token, @Query("commodityId") Long commodityId);

    //上传图片
    @Multipart
    @POST("/openapi/V2/open/activity/upload")
    Observable<ResponseData<List>> uploadPic(@Query("enc_data") String encData, @Part("token") String token, @Part MultipartBody.Part file);

    //上传多张图片
    @Multipart
    @POST("/openapi/V2/open/activity/upload")
    Observable<ResponseData<List<String>>> uploadPics(@Query("enc_data") String encData, @Part("token") String token, @Part MultipartBody.Part[] files);


    //获取商品问题列表
    @GET("openapi/V2/yun/product/getCommodityAnswer")
    Observable<ResponseData<List<BrandDetails2Bean>>> getShangBiaoDetails(@Query("token") String token, @Query("commodityId") String commodityId);

    //修改合同
    @POST("/openapi/V2/contract/update")
    Observable<ResponseData<String>> modifyHeTong2(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);

    //获取合同详情
    @GET("/openapi/V2/template/contract/info")
    Observable<ResponseData<HeTongDetailBean>> getHeTongDetail(@Query("contractId") String contractId, @Query("orderNum") String orderNum, @Query("accountNum") String accountNum, @Query("accountName") String accountName, @Query("conName") String conName, @Query("bankName") String bankName, @Query("address") String address, @Query("token") String token);


    //新增合同
    @POST("/openapi/V2/contract/add")
    Observable<ResponseData<String>> modifyHeTong(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);

    //获取合同列表详情
    @GET("/openapi/V2/template/contract/order/get")
    Observable<ResponseData<List<HeTongListBean>>> getHeTongList(@Query("enc_data") String encData, @Query("token") String token);

    //加入购物车(生成合同)
    @POST("/openapi/V2/template/contract/shopping/cart")
    Observable<ResponseData<String>> cartHeTong(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);

    //同意合同
    @GET("/openapi/V2/contract/agree")
    Observable<ResponseData<String>> tongYiHeTong(@Query("contractId") String contractId, @Query("token") String token);

    //回分期订单查询
    @GET("/openapi/V2/goods/order/installment/last")
    Observable<ResponseData<HuiFenQiLastBean>> getHuiFenQiInfo(@Query("token") String token);

    //回分期订单查询
    @GET("/openapi/V2/goods/order/installment/list")
    Observable<ResponseData<HuiFenQiThisYearBean>> getHuiFenQiThisYear(@Query("token") String token);


    //生成回分期订单
    @POST("/openapi/V2/goods/order/installmentOrder")
    Observable<ResponseData<OrderBrandBean>> getHuiFenQiOrder(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);
    //支付分期尾款
    @POST("/openapi/V2/goods/order/installmentBalanceOrder")
    Observable<ResponseData<OrderBrandBean>> huiFenQiWeiKuan(@Body RequestBody encData, @Query("signBatch") String signBatch, @Query("token") String token);

    //获取合同列表详情
    @GET("/openapi/V2/template/contract/order/get")
    Observable<ResponseData<List<HeTongListBean1>>> getHeTongList1(@Query("enc_data") String encData, @Query("token") String token);

    //服务订单创建打包组合
    @GET("/openapi/V2/goods/combination/getGoodsCombInfo")
    Observable<ResponseData<ZuHeDetailBean>> getBrandCloudZuHe(@Query("cdId") Long cdId);

    //获取政策查询条件
    @GET("/openapi/V2/open/technologyProject/optionsObj")
    Observable<ResponseData<PolicyConditionBean>> getPolicyCondition(@Query("token") String token);

    //获取关联合同
    @GET("/openapi/V2/goods/combination/otherOrderAssociationList")
    Observable<ResponseData<List<GuanLianHTBean>>> getGuanLianHTByNum(@Query("cdId") String cdId, @Query("orderNum") String orderNum, @Query("token") String token);

    //获取关联订单
    @GET("/openapi/V2/goods/combination/purchaseOrderAssociationList")
    Observable<ResponseData<List<GuanLianOrderBean>>> getGuanLianOrder(@Query("cdId") String cdId, @Query("token") String token);

    //获取政策查询列表信息
    @GET("/openapi/V2/open/technologyProject/getTechnologyProjectNewById")
    Observable<ResponseData<PolicyDetailListBean>> getPolicyDetailInfo(@Query("token") String token, @Query("id") String id);

    //生成政策维权订单
    @GET("/openapi/V2/open/yunorder/subOrder")
    Observable<ResponseData> getBrandCloud(@Query("token") String token, @Query("enc_data") String encData);

    //生成组合订单
    @POST("/openapi/V2/goods/order/combGenerateOrder")
    Observable<ResponseData<OrderBrandBean>> getZuHeOrder(@Body RequestBody data, @Query("signBatch") String encData, @Query("token") String token);

    //查询上传的图片信息
    @GET("/openapi/V1/order/itemData/selectItemDataByDetailNum")
    Observable<ResponseData<PatentUploadPics>> getUploadPic(@Query("detailNum") String detailNum, @Query("itemType") String itemType, @Query("token") String token);


    //获取品牌数量
    @GET("/openapi/V2/open/trademark/newGet")
    Observable<ResponseData<NeedBrandEntity>> getTrademarksAndPatents(@Query("token") String token, @Query("id") String id, @Query("type") String type, @Query("orgCode") String orgCode, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取专利
    @GET("/openapi/V2/open/trademark/newGet")
    Observable<ResponseData<NeedPatentEntity>> getPatents(@Query("token") String token, @Query("id") String id, @Query("type") String type, @Query("orgCode") String orgCode, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信用管理-专利-查询
    @GET("/openapi/V2/open/patent/getPatentById")
    Observable<ResponseData<PatentInfo>> getPatentById(@Query("token") String token, @Query("enc_data") String encData);

    //获取品牌列表
    @GET("/openapi/V2/open/brand/findBrandByEnterpriseId")
    Observable<ResponseData<BrandInfoEntity>> findBrandPageNew(@Query("token") String token, @Query("enterpriseId") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //尽调--获取专利列表
    @POST("/openapi/V2/open/patent/getEnterprisePatents")
    Observable<ResponseData<PatentEntity>> findEnterprisePatents(@Query("token") String token, @Query("enterpriseId") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /*储存补充资料的图片*/
    @POST("/openapi/V1/order/synch/item/annex")
    Observable<ResponseData<String>> uploadPicsPatent(@Query("orderNum") String orderNum, @Query("detailNum") String detailNum, @Query("remark") String remark, @Query("imgPath") String imgPath, @Query("token") String token);

    //自营项目获取品牌的主题
    @GET("/openapi/V1/order/synch/getBrandDesc")
    Observable<ResponseData<BrandDescBean>> getBrandDescInfos(@Query("token") String token, @Query("brandName") String name);

    //获取升级用户权益
    @GET("/openapi/V2/memberLevelRight/getMyMemberRight")
    Observable<ResponseData<List<EquitiesBean>>> getListData(@Query("token") String token);

    //获取会员级别详情数据
    @GET("/openapi/V2/memberLevelRight/getMemberRightFromDetail")
    Observable<ResponseData<List<BrandEquitiesBean>>> getEquities(@Query("token") String token, @Query("categoryName") String categoryName);

    //智能尽调提交到后台的数据信息
    @GET("/openapi/V2/open/enterprise/newCompanyUpdate/update")
    Observable<ResponseData<String>> updateCompanyInfo(@Query("token") String token, @Query("entId") String entId, @Query("entName") String entName, @Query("mobile") String mobile);

    //智能尽调公司浏览次数
    @GET("/openapi/V2/open/enterprise/getEnterprisePageviews")
    Observable<ResponseData<String>> getEnterprisePageviews(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //企业年报
    @GET("/openapi/V2/open/enterprise/findAnnualReportsByEnterpriseId")
    Observable<ResponseData<List<AnnualReportsBean>>> findAnnualReport(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //行政处罚
    @GET("/openapi/V2/open/enterprise/findAdministrativePunishment")
    Observable<ResponseData<AdminStrativeBean>> findAdministrativePunishment(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //法院公告
    @GET("/openapi/V2/open/enterprise/findCourtAnnouncement")
    Observable<ResponseData<Object>> findCourtAnnouncement(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //开庭公告
    @GET("/openapi/V2/open/enterprise/findOpenSessionAnnouncement")
    Observable<ResponseData<OpenSessionAnnounceBean>> findOpenSessionAnnouncement(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //司法协助
    @GET("/openapi/V2/open/enterprise/findJudicialAssistanceByEnterpriseId")
    Observable<ResponseData<JudicialAidBean>> findJudicialAssistance(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //限制高消费
    @GET("/openapi/V2/open/enterprise/findLegalAction")
    Observable<ResponseData<FindLegalActionBean>> findLegalAction(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //融资信息
    @GET("/openapi/V2/open/enterprise/findFinanceHistorysByEnterpriseId")
    Observable<ResponseData<FinanceHistoryEntity>> getFinanceHistoryData(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信用评级
    @GET("/openapi/V2/open/enterprise/findRating")
    Observable<ResponseData<CreditRatingBean>> findRating(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //股权出质
    @GET("/openapi/V2/open/enterprise/findEquityPledged")
    Observable<ResponseData<EquityPledgeBean>> findEquityPledged(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //抽查检查
    @GET("/openapi/V2/open/enterprise/findSpotCheck")
    Observable<ResponseData<SpotCheckBean>> findSpotCheck(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //行政许可
    @GET("/openapi/V2/open/enterprise/findLicenceInfoByEnterpriseId")
    Observable<ResponseData<LicenceInfoBean>> findLicenceInfoByEnterpriseId(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //资质证书
    @GET("/openapi/V2/open/enterprise/findQualificationCertificate")
    Observable<ResponseData<QualificationBean>> findQualification(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //招投标
    @GET("/openapi/V2/open/enterprise/findBid")
    Observable<ResponseData<FindBidsBean>> findBid(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //对外投资
    @GET("/openapi/V2/open/enterprise/findInvestmentsByEnterprieId")
    Observable<ResponseData<FindInvestmentBean>> findInvestments(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //微信公众号
    @GET("/openapi/V2/open/enterprise/findWechatPublicInformation")
    Observable<ResponseData<OfficialAccountBean>> findWechatPublicInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //进出口信用
    @GET("/openapi/V2/open/enterprise/findTradingCredit")
    Observable<ResponseData<TradingCreditBean>> getTradingCreditInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //分支机构
    @GET("/openapi/V2/open/enterprise/findEnterpriseBusinessesByEnterprieId")
    Observable<ResponseData<CompanyBusinessEntity>> getCompanyBusiness(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //投资事件
    @GET("/openapi/V2/open/enterprise/findInvestmentEventPageByEnterpriseId")
    Observable<ResponseData<InvestmentEntity>> getCompanyInvestment(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //核心人员
    @GET("/openapi/V2/open/enterprise/findCoreTeamsByEnterprieId")
    Observable<ResponseData<CorePersonEntity>> getCorePersons(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //企业详情信息
    @GET("/openapi/V2/open/enterprise/findEnterpriseDetailInfo")
    Observable<ResponseData<CompanyPersonInfoBean>> getcomPersonInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //企业各项数量统计
    @GET("/openapi/V2/open/enterprise/findEnterpriseCount")
    Observable<ResponseData<CompanyCountEntity>> findEnterpriseCount(@Query("token") String token, @Query("id") String id);

    /**
     * Binds the same path and the same two query keys as findMyEnterpriseByIdNew below. The only
     * difference is the class the response data is read into, here CompanyInfoDetailEntity. The
     * two classes are independent, so a field the server adds must be added to whichever class the
     * calling screen uses. The enterprise is passed under the key id, not enterpriseId as in most
     * enterprise lookups above. The second argument therefore becomes id=... in the URL, and a
     * value placed there under any other expectation is still sent as id.
     */
    @GET("/openapi/V2/open/enterprise/findMyEnterpriseById")
    Observable<ResponseData<CompanyInfoDetailEntity>> findMyEnterpriseById(@Query("token") String token, @Query("id") String id);

    /**
     * Sends the same request as findMyEnterpriseById, but reads the result into
     * CompanyDetailInfoBean. Both methods send only token and id to one endpoint, so choosing
     * between them changes only how the caller reads the result, never what is requested. For
     * example, each produces GET /openapi/V2/open/enterprise/findMyEnterpriseById?token=t&id=42.
     * Changing one bean does not affect the other method's callers.
     */
    @GET("/openapi/V2/open/enterprise/findMyEnterpriseById")
    Observable<ResponseData<CompanyDetailInfoBean>> findMyEnterpriseByIdNew(@Query("token") String token, @Query("id") String id);

    //企业风险信息
    @GET("/openapi/V2/open/enterprise/risk/riskInfo")
    Observable<ResponseData<HuiXinRiskInfoBean>> getRiskInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //风险详情-裁判文书
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<BrandJudgmentBean.JudgmentBean>>> getRiskDetailsCaiPanWenShu(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type, @Query("isPlaintiff") boolean isPlaintiff);

    //风险详情-风险商标
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<ShangBiaoFengXianBean>>> getRiskDetailsFengXianShangBiao(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type);

    //风险详情-风险专利
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<ZhuanLiFengXianBean>>> getRiskDetailsFengXianZhuanLi(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type);

    //风险详情-法院公告
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<CourtNoticeBean.CourtNoticeListBean>>> getRiskDetailsKaiFaYuanGongGao(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type, @Query("isPlaintiff") boolean isPlaintiff);

    //风险详情-开庭公告
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<OpenSessionAnnounceBean.OpenAnnounceListBean>>> getRiskDetailsKaiTingGongGao(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type, @Query("isPlaintiff") boolean isPlaintiff);

    //风险详情-行政处罚
    @GET("/openapi/V2/open/enterprise/risk/riskDetails")
    Observable<ResponseData<List<AdminStrativeBean.StrativeBean>>> getRiskDetailsXingZhengChuFa(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("name") String name, @Query("type") String type);

    /**
     * Reads a single RenewPatentCountmBean from the risk path, using token and enterpriseId like
     * riskInfo above. The riskDetails bindings next to it instead return lists keyed by name and
     * type. This call is separate from getWaitRenewNumInfo, which reads the enterprise
     * getRenewPatentsCount path into an untyped ResponseData. Only this method gives callers a
     * declared bean to read fields from, so the two are not interchangeable at a call site.
     */
    @GET("/openapi/V2/open/enterprise/risk/hxGoodsAndRenewPatentCount")
    Observable<ResponseData<RenewPatentCountmBean>> hxGoodsAndRenewPatentCount(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //获取注册商标
    @GET("/openapi/V2/open/appindex/developments")
    Observable<ResponseData<IntelPropertyBean>> getIntellectualProperty(@Query("pageNo") String pageNo);

    //获取注册商标
    @GET("/openapi/V2/open/appindex/new/developments")
    Observable<ResponseData<IntelPropertyBean>> getNewIntellectualProperty(@Query("token") String token);

    //竞争商品
    @GET("/openapi/V2/open/enterprise/findCompetitorInformation")
    Observable<ResponseData<GoodsBean>> getGoodsData(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);


    //招聘信息
    @GET("/openapi/V2/open/enterprise/recruitmentInformation")
    Observable<ResponseData<RecruitMentInfoBean>> getRecruitmentInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //产品信息
    @GET("/openapi/V2/open/enterprise/findProductInformation")
    Observable<ResponseData<ProductBean>> getProductData(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Checks an SMS code for the technology-project flow, sending only token and smsCode. The
     * phone number travels only in getPushPhoneAuthCode below, so the two calls share no value but
     * the token. They must run in that order, code request first, under the same token. The answer
     * is read as a String in the data field, and a null smsCode drops the key and leaves only the
     * token in the URL.
     */
    @GET("/openapi/V2/open/technologyProject/phone/check")
    Observable<ResponseData<String>> checkPushAuthCode(@Query("token") String token, @Query("smsCode") String smsCode);

    /**
     * Requests an SMS code for the given phone under the technology-project path. It is a GET with
     * both values in the query string, for example ?token=t&phone=p. Call it before
     * checkPushAuthCode and pass the same token to both. It is a separate binding from
     * getPhoneCode, getbindPhoneCode and getPayPhoneCode, which target other paths and use other
     * key sets. The String result sits in the data field.
     */
    @GET("/openapi/V2/open/technologyProject/phone/code")
    Observable<ResponseData<String>> getPushPhoneAuthCode(@Query("token") String token, @Query("phone") String phone);

    /**
     * Pages through project data for one enterprise, sending companyName and id together with
     * pageNo and pageSize as strings. The return type is the raw ResponseData, so no element type
     * reaches the converter and callers get the data payload without a declared bean. Callers must
     * therefore read that payload as a generic structure and check its shape themselves. A null
     * companyName or id is dropped from the URL, so either key can be left out by passing null.
     */
    @GET("/openapi/V2/open/technologyProject/getNewTechProjectDataPageByEnterprise")
    Observable<ResponseData> getNewTechProjectDataPageByEnterprise(@Query("token") String token, @Query("companyName") String companyName, @Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Posts to the same declaration path as drojectBuy, a GET that returns SolutionSubmitBean, and
     * as putOrderInfo further down. This variant sends id and source with the member name and
     * phone, but no remark; putOrderInfo sends remark but no id. All values ride in the query
     * string, so the POST carries no form or JSON body. The untyped ResponseData leaves the caller
     * to read any returned data without a bean. Calling the wrong one of the three silently omits
     * id or remark rather than failing to compile.
     */
    @POST("/openapi/V2/open/declaretec/personal/declaration/droject")
    Observable<ResponseData> applyProject(@Query("token") String token, @Query("id") String id, @Query("memName") String memName, @Query("memPhone") String memPhone, @Query("source") String source);


    //获取公司信息
    @POST("/openapi/V2/open/enterprise/getEnterpriseByName")
    Observable<ResponseData<CompanyInfoBean>> getCompanyInfo(@Query("token") String token, @Query("companyName") String companyName, @Query("crmType") String crmType);

    //获取公司信息
    @POST("/openapi/V2/open/enterprise/getEnterpriseByName")
    Observable<ResponseData<CompanyInfoBean2>> getCompanyInfo2(@Query("token") String token, @Query("companyName") String companyName, @Query("crmType") String crmType);

    //根据公司名字获取具体信息
    @GET("/openapi/V2/open/enterprise/getCrmInfo")
    Observable<ResponseData<CompanyInfoBean>> getCompanyInfo3(@Query("token") String token, @Query("companyName") String companyName);

    //updateUserCustomeInfo修改用户行业
    @POST("/openapi/V2/user/account/updateUserCustomeInfoLoginName")
    Observable<ResponseData> updateIndustry(@Query("token") String token, @Query("userInfoCompany") String company, @Query("industry") String industry, @Query("job") String job);

    @POST("/openapi/V2/user/account/updateUserInfo")
    Observable<ResponseData> changeUserInfo(@Query("token") String token, @Query("email") String email, @Query("nickName") String nickName);

    /**
     * Posts only token and nickName to updateUserInfo, so the email key is absent from the URL
     * rather than empty. What the server keeps for a field that is left out is decided on its
     * side, not by this binding. The raw ResponseData result carries no typed data, so the caller
     * judges success from the wrapper's own fields alone.
     */
    @POST("/openapi/V2/user/account/updateUserInfo")
    Observable<ResponseData> changeNickName(@Query("token") String token, @Query("nickName") String nickName);

    //用户账户信息
    @GET("/openapi/V2/user/account")
    Observable<ResponseData<AccountInfoEntity>> userAccount(@Query("token") String token);

    //获取手机验证码
    @POST("/register/getAuthCode")
    Observable<ResponseData> getPhoneCode(@Query("mobile") String mobile, @Query("type") String type, @Query("code") String code);

    /**
     * Requests a phone code under the memberapi path and reads the data into SMSResult. The Java
     * parameter is named mobile, but the query key is phone, so the URL reads ?phone=...&type=....
     * The type value is chosen by the caller and passed through unchanged. Unlike the two
     * getPhoneCode bindings, which return untyped ResponseData, this one gives a declared result
     * class.
     */
    @POST("/openapi/V2/memberapi/getPhoneCode")
    Observable<ResponseData<SMSResult>> getbindPhoneCode(@Query("phone") String mobile, @Query("type") String type);

    /**
     * Overloads getPhoneCode by argument count. This one-argument form goes to the wtoiplogin
     * getPhoneCode path with just phone. The three-argument form goes to /register/getAuthCode
     * with mobile, type and code. Java picks the binding at compile time from the number of String
     * arguments, so adding or removing an argument at a call site silently switches endpoints.
     * Unlike most other wtoiplogin calls here, it sends no uniqueKey.
     */
    @POST("/openapi/V2/wtoiplogin/getPhoneCode")
    Observable<ResponseData> getPhoneCode(@Query("phone") String phone);

    //修改手机号码
    @POST("/openapi/V2/user/account/phone/verification/code")
    Observable<ResponseData> changePhoneNum(@Query("token") String token, @Query("phone") String phone, @Query("code") String code, @Query("bingingType") String bingingType);

    /**
     * Signs out the session named by the token, as a GET under memberapi. The result is an untyped
     * ResponseData, so nothing beyond the wrapper's own fields can be read from it. Whatever token
     * the app keeps locally is not touched by this call; the request only reaches the server, and
     * the caller handles local state separately.
     */
    @GET("/openapi/V2/memberapi/signOut")
    Observable<ResponseData> getSignOut(@Query("token") String token);

    //根据公司名字获取负责人信息
    @GET("/openapi/V2/open/enterprise/findEnterpriseMainMem")
    Observable<MainMemberBean> getMainMemInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //获取未读消息的数量
    @GET("/openapi/V2/user/message/noRead/count")
    Observable<MessageNumResponse> getNoReadCount(@Query("token") String token);

    //点击全部已读
    @GET("/openapi/V2/user/message/status/updateAllIsread/get")
    Observable<MessageIsReadEntity> putMessageReaded(@Query("token") String token, @Query("msgType") String msgType);

    //消息删除
    @GET("/openapi/V2/user/message/deleteMesage/get")
    Observable<ResponseData> deleteMessageId(@Query("token") String token, @Query("messageDetailIds") String messageDetailIds);

    //删除所有
    @GET("/openapi/V2/user/message/deleteAllMyMesage/get")
    Observable<ResponseData> deleteMessageAll(@Query("token") String token);


    //获取消息列表
    @GET("/openapi/V2/user/message/type")
    Observable<ResponseData<MessageEntity>> getMessageList(@Query("token") String token, @Query("msgType") String msgType, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //消息详情
    @GET("/openapi/V2/user/message/{id}")
    Observable<ResponseData<MessageDetail>> getMessageDetail(@Path("id") String id, @Query("token") String token);

    //获取主页的订单 和 专利 和 代办的数量
    @GET("/openapi/V2/user/message/user/center")
    Observable<ResponseData<PersonCountInfoBean>> getPersonInfoCount(@Query("token") String token);

    /**
     * Changes the password by phone, posting phone, password and code as query values with no
     * token. It can therefore run without a signed-in session, and it names the account only
     * through those values. It sits under the memberapi path, like getbindPhoneCode. The
     * password-recovery steps at the top of the interface use the wtoiplogin path and carry a
     * uniqueKey instead, so the two flows send differently shaped requests.
     */
    @POST("/openapi/V2/memberapi/getPhoneChangePassword")
    Observable<ResponseData> getPhoneChangePassword(@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

    //获取咨询商品
    @GET("/openapi/V2/yun/product/getCommodityFromOtherId")
    Observable<ResponseData<ZiXunBean>> getZiXun(@Query("token") String token, @Query("otherId") String otherId, @Query("type") String type);

    //修改商标代理服务订单的联系人信息
    @POST("/openapi/V2/goods/order/updateContCustInfo")
    Observable<ResponseData<AccountListBeans>> updateContCustInfo(@Query("token") String token, @Query("conNo") String conNo, @Query("custName") String custName, @Query("custId") String custId
            , @Query("custContractsId") String custContractsId, @Query("custContractsName") String custContractsName, @Query("custContractsMobile") String custContractsMobile
            , @Query("custTypeName") String custTypeName, @Query("custAddr") String custAddr, @Query("custEmail") String custEmail, @Query("custFax") String custFax);

    //获取商品订单列表
    @GET("/openapi/V2/goods/order/list")
    Observable<ResponseData<MyOrderBean>> getOrderList(@Query("orderStatus") String orderStatus, @Query("orderNum") String orderNum, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("token") String token);

    //获取商品订单详情
    @GET("/openapi/V2/goods/order/orderInfo")
    Observable<ResponseData<MyOrderDetailBean>> getOrderDetail(@Query("orderNum") String orderNum, @Query("token") String token);

    //查询支付凭证
    @GET("/openapi/V2/goods/order/voucher/info")
    Observable<ResponseData<List<CheckPayOrderBean>>> checkPayOrderInfo(@Query("token") String token, @Query("orderNum") String orderNum);

    //上传支付凭证
    @POST("/openapi/V2/goods/order/voucher/add")
    Observable<ResponseData<String>> uploadPayOrderInfo(@Query("token") String token, @Query("vouchers") String vouchers);

    //修改支付凭证
    @POST("/openapi/V2/goods/order/voucher/update")
    Observable<ResponseData<String>> changePayOrderInfo(@Query("token") String token, @Query("vouchers") String vouchers);

    //汇款信息
    @GET("/openapi/V2/open/activity/remittance/information")
    Observable<ResponseData<CheckBankHuiKuanBean>> checkHuiKuanInfo(@Query("token") String token);

    //获取我的地址列表
    @GET("/ralationMyContract/queryMyGoodsAddress")
    Observable<ResponseData<MyAddressBean>> getMyAddress(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("token") String token);

    //获取地址的详情
    @GET("/ralationMyContract/queryMyGoodsAddressById")
    Observable<ResponseData<MyAddressDetailBean>> getMyAddressDetail(@Query("id") String id, @Query("token") String token);

    //删除地址
    @GET("/ralationMyContract/deleteGoodAddressById")
    Observable<ResponseData<String>> delMyAddress(@Query("id") String id, @Query("token") String token);

    //新增地址
    @GET("/ralationMyContract/saveGoodsAddress")
    Observable<ResponseData<String>> addMyAddress(@Query("userName") String userName, @Query("phone") String phone, @Query("region") String region, @Query("detailAddress") String detailAddress, @Query("flag") String flag, @Query("token") String token);

    //更新地址
    @GET("/ralationMyContract/updateGoodsAddressById")
    Observable<ResponseData<String>> updateMyAddress(@Query("id") String id, @Query("userName") String userName, @Query("phone") String phone, @Query("region") String region, @Query("detailAddress") String detailAddress, @Query("flag") String flag, @Query("token") String token);

    //删除商品订单
    @GET("/openapi/V2/goods/order/delete")
    Observable<ResponseData<String>> delOrder(@Query("orderNum") String orderNum, @Query("token") String token);

    //判断是否可以重新发起退款
    @GET("/openapi/V1/order/refund/getInfoByOrderId")
    Observable<ResponseData> getIsRefund(@Query("token") String token, @Query("orderId") String orderId);

    //退款
    @POST("/openapi/V1/order/refund/applyRefund")
    Observable<ResponseData<String>> applyRefundInfo(@Query("token") String token, @Query("orderNum") String orderNum, @Query("detailNum") String detailNum, @Query("reason") String reason);

    //退款列表
    @GET("/openapi/V1/order/refund/selectRefundList")
    Observable<ResponseData<OrderFundInfoBean>> selectRefundList(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("orderStatus") String orderStatus);

    //上传认证资料
    @Multipart
    @POST("/openapi/V2/user/account/certification/save")
    Observable<ResponseData> put2UserData(@Query("token") String token, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Query("enc_data") String encData);

    //有待补充材料上传服务端
    @Multipart
    @POST("/openapi/V2/user/account/certification/save")
    Observable<ResponseData> putUserData(@Query("token") String token, @Part MultipartBody.Part file1, @Part MultipartBody.Part file2, @Query("enc_data") String encData);

    //到我的合同列表
    @GET("/ralationMyContract/queryMyContractList")
    Observable<ResponseData<List<ContactManagerBean>>> getContactManList(@Query("token") String token);

    //保存合同给快递信息
    @GET("/ralationMyContract/saveContractRationAddress")
    Observable<ResponseData<String>> getContractSendInfo(@Query("token") String token, @Query("companyName") String companyName, @Query("addressId") String addressId, @Query("conno") String conno);

    //合同关联的案件进度
    @GET("/user/center/ralationCase/lineConnCaselist")
    Observable<ResponseData<List<CheckScheduleBean>>> getCheckSchedule(@Query("token") String token, @Query("conno") String conno);

    //我的案件列表
    @GET("/user/center/ralationCase/list")
    Observable<ResponseData<List<MyCaseBean>>> getCaseList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("token") String token);

    //案件进度详情
    @GET("/user/center/ralationCase/process")
    Observable<ResponseData<CheckScheduleBean>> getCaseDetail(@Query("serviceNo") String serviceNo, @Query("orderNum") String orderNum, @Query("token") String token);

    //上传发票信息
    @GET("/openapi/V2/invoiceInfo/writeAnInvoice")
    Observable<ResponseData<String>> putFaPiao(@Query("token") String token, @Query("invoiceType") String invoiceType, @Query("certifType") String certifType, @Query("invoiceHead") String invoiceHead, @Query("invoiceCode") String invoiceCode, @Query("orderNo") String orderNo, @Query("phone") String phone, @Query("email") String email, @Query("user") String user, @Query("content") String content, @Query("crmid") String crmid, @Query("address") String address, @Query("custAddr") String custAddr, @Query("custPhone") String custPhone, @Query("taxpayerProve") String taxpayerProve, @Query("businessLicence") String businessLicence, @Query("bank") String bank, @Query("bankId") String bankId, @Query("invoiceDataImg") String invoiceDataImg, @Query("invoiceAddress") String invoiceAddress);

    //预提交获取信息
    @GET("/openapi/V2/invoiceInfo/preInvoiceDataByCrm")
    Observable<ResponseData<FaPiaoBean>> preInvoiceDataByCrm(@Query("token") String token, @Query("orderNo") String orderNo, @Query("custName") String custName);

    /**
     * Fetches invoice prefill data using the token alone. preInvoiceDataByCrm above fills the same
     * FaPiaoBean from a different path and adds orderNo and custName. Because one bean class
     * serves both responses, a field added to FaPiaoBean has to suit what either path returns.
     * getFaPiao2 reads an order's existing invoice into FaPiaoDetilsBean instead.
     */
    @GET("/openapi/V2/invoiceInfo/preInvoiceData")
    Observable<ResponseData<FaPiaoBean>> getFaPiao(@Query("token") String token);

    //修改发票显示信息
    @GET("/openapi/V2/invoiceInfo/invoiceDetail")
    Observable<ResponseData<FaPiaoDetilsBean>> getFaPiao2(@Query("token") String token, @Query("orderNo") String orderNo);

    //上传发票图片
    @Multipart
    @POST("/openapi/V2/invoiceInfo/upload")
    Observable<ResponseData<String>> uploadFaPiao(@Query("enc_data") String encData, @Query("token") String token, @Part MultipartBody.Part file);


    //获取品牌详情
    @GET("/openapi/V2/open/brand/getBrandById")
    Observable<ResponseData<BrandInfoDetailEntity>> getBrandById(@Query("token") String token, @Query("brandId") String id, @Query("extra") String extra);

    //获取品牌详情
    @GET("/openapi/V2/open/brand/getBrandAllDetails")
    Observable<ResponseData<BrandDetailInfoEntity>> findNewBrandDetail(@Query("token") String token, @Query("brandId") String id);

    //品牌审核状态
    @GET("/openapi/V2/open/brand/getBrandFlowStatusList")
    Observable<ResponseData<List<LogoInfoState>>> getBrandFlowStatusList(@Query("token") String token, @Query("brandId") String id);

    //商标状态-公告
    @GET("/openapi/V2/open/brand/getBrandPublicationList")
    Observable<ResponseData<List<LogoInfoPublic>>> getBrandPublicationList(@Query("token") String token, @Query("brandId") String id);

    //品牌服务信息
    @GET("/openapi/V2/open/brand/getBrandServiceList")
    Observable<ResponseData<List<LogoInfoService>>> getBrandServiceList(@Query("token") String token, @Query("brandId") String id);

    //品牌相似商标
    @GET("/openapi/V2/open/brand/getBrandApproxList")
    Observable<ResponseData<LogoInfoSame>> getBrandApproxList(@Query("token") String token, @Query("brandId") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //商标管家列表
    @GET("/open/v2/hx/merchant/myAuthEnt")
    Observable<ResponseData<CompanyAuthItemBean>> getCompanyAuthList(@Query("token") String token);

    /**
     * Loads the merchant record for an enterprise into PinPaiBean, posting token and enterpriseId
     * in the query string with no body. saveMerchant below writes to the sibling save path using
     * the same enterpriseId key. A load followed by a save for one enterprise must therefore pass
     * the same identifier to both calls.
     */
    @POST("/open/v2/hx/merchant/get")
    Observable<ResponseData<PinPaiBean>> getMerchant(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    /**
     * Saves merchant details: enterpriseId, enterpriseName, a contact number and three document
     * fields, businessLicense, identityCardFront and identityCardBack. All seven are plain query
     * strings, not multipart parts, so no file bytes travel with this request. Each document field
     * must be a string value the caller already holds. A null argument drops its key from the URL,
     * which is not the same as sending it empty. The data field is read as a String.
     */
    @POST("/open/v2/hx/merchant/save")
    Observable<ResponseData<String>> saveMerchant(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("contactNumber") String contactNumber, @Query("businessLicense") String businessLicense, @Query("identityCardFront") String identityCardFront, @Query("identityCardBack") String identityCardBack);

    /**
     * Reads shop information for an enterprise into ShopInfoBean, posting token, enterpriseId and
     * status as query values. The status string is passed through unchanged, and this interface
     * places no limit on its values. The path sits under /open/v2/hx like the merchant calls
     * above, not under /openapi/V2/hx like getProductDetails below.
     */
    @POST("/open/v2/hx/shop/get")
    Observable<ResponseData<ShopInfoBean>> getHuiXinShopInfo(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("status") String status);

    /**
     * Fetches product details by id into ProductDetailsBean with a GET. Its path begins
     * /openapi/V2/hx, while the merchant and shop calls just above begin /open/v2/hx. Both start
     * with a slash, so each resolves from the host root and no path part of the base URL is
     * prefixed. Moving a path between these groups means checking its prefix by hand, because the
     * compiler cannot catch a wrong path string.
     */
    @GET("/openapi/V2/hx/goods/detailForCustomer")
    Observable<ResponseData<ProductDetailsBean>> getProductDetails(@Query("token") String token, @Query("id") String id);

    //获取微信支付sign
    @POST("/open/V2/wxpay/infoBatch")
    Observable<ResponseData> getWeiXinSign(@Body RequestBody encData, @Query("signBatch") String ruserSign, @Query("token") String token);

    //获取支付宝sign
    @POST("/open/V2/apppay/get/alipay/signBatch")
    Observable<ResponseData<String>> getZhiFuBaoSign(@Body RequestBody encData, @Query("signBatch") String ruserSign, @Query("token") String token);

    //查询支付宝支付状态
    @GET("/open/V2/apppay/alipay/order")
    Observable<ResponseData<String>> getZhiFuBaoStatus(@Query("orderNo") String orderNo, @Query("token") String token);

    /**
     * Binds the same Alipay order path as getZhiFuBaoStatus above, but takes token first and
     * orderNo second, the reverse of that method. It also returns an untyped ResponseData instead
     * of a String result. The query keys come from the annotations, so the server receives the
     * same keys either way. A caller moving from one method to the other must swap its arguments.
     * Both are String, so the compiler will not flag a swap, and a swapped call sends the token as
     * orderNo.
     */
    @GET("/open/V2/apppay/alipay/order")
    Observable<ResponseData> getConfirmPayResult(@Query("token") String token, @Query("orderNo") String orderNo);

    //续费订单支付宝信息
    @GET("/open/V2/apppay/get/alipay/infoNew")
    Observable<ResponseData<String>> getAliPayOrderInfo(@Query("token") String token, @Query("applyGoodsId") String applyGoodsId, @Query("applyGoodsNo") String applyGoodsNo, @Query("applyGoodsName") String applyGoodsName, @Query("applyDate") String applyDate, @Query("patentType") String patentType, @Query("lawStatus") String lawStatus, @Query("outTradeNo") String outTradeNo, @Query("annuals") String annuals, @Query("renewStartTime") String renewStartTime, @Query("renewEndTime") String renewEndTime, @Query("backwardDate") String backwardDate);

    /**
     * Obtains a value from the renew-order path using only the token, read as a String in the data
     * field. With no other input, the result can depend only on the session. Calling it twice
     * makes two independent requests; nothing in this binding caches or reuses the first answer.
     */
    @GET("/open/V2/reneworder/get/orderNoHx")
    Observable<ResponseData<String>> getAliPayOrderNo(@Query("token") String token);

    //余额支付
    @POST("/openapi/V1/pay/vacancyPay")
    Observable<ResponseData<String>> yuezhifu(@Query("orderNum") String orderNum, @Query("type") String type, @Query("payPassword") String payPassword, @Query("token") String token);

    //充值
    @POST("/openapi/V1/pay/recharge/create/new")
    Observable<ResponseData<ChongZhiBean>> chongZhi(@Query("investCount") String investCount, @Query("payMent") String payMent, @Query("token") String token);

    //账户信息
    @POST("/openapi/V1/pay/get/accountInfo")
    Observable<ResponseData<MyAccountInfoBean>> queryAccountInfo(@Query("token") String token);

    //账单列表
    @GET("/openapi/V1/pay/get/trans")
    Observable<ResponseData<BillListInfoBean>> getBillList(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //银行卡列表
    @GET("/openapi/V1/quickPay/bankList")
    Observable<ResponseData<BankListInfoBean>> getBankList(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //绑定银行卡
    @POST("/openapi/V1/quickPay/bankCard")
    Observable<ResponseData<BindBankCardBean>> bindBankCard(@Query("token") String token, @Query("cardNo") String cardNo, @Query("idNo") String idNo, @Query("acctName") String acctName, @Query("phone") String phone, @Query("acctType") String acctType, @Query("cvv2") String cvv2, @Query("validdate") String validdate);

    //确认绑定银行卡
    @POST("/openapi/V1/quickPay/agreeConfirm")
    Observable<ResponseData<ConfirmBindBankCardBean>> confirmBindCardInfo(@Query("token") String token, @Query("thpinfo") String thpinfo, @Query("smscode") String smscode, @Query("bankId") String bankId);

    //支付密码验证码
    @GET("/openapi/V1/balancePassword/getMobileCode")
    Observable<ResponseData<PhoneCodeBean>> getPayPhoneCode(@Query("token") String token, @Query("mobile") String mobile);

    //修改支付密码
    @POST("/openapi/V1/balancePassword/update")
    Observable<ResponseData<PhoneCodeBean>> updatePassWard(@Query("token") String token, @Query("payPassword") String payPassword, @Query("code") String code, @Query("phone") String phone);

    //提交纠错信息
    @Multipart
    @POST("/openapi/V2/open/activity/errorCorrectionInfo")
    Observable<ResponseData<String>> patentErrorInfo(@Query("enc_data") String encData, @Part("token") String token, @Part("typeId") int typeId, @Part("errorContent") String errorContent, @Part MultipartBody.Part file);

    //智能尽调是否是vip
    @GET("/openapi/V2/frontAuth/get")
    Observable<ResponseData> getVIPLimits(@Query("token") String token);

    //创建短信图形验证码
    @GET("/openapi/V2/wtoiplogin/imgCode")
    Observable<ResponseBody> getImgCode(@Query("uniqueKey") String uniqueKey);

    //登陆
    @POST("/openapi/V2/wtoiplogin/login")
    Observable<ResponseData> login(@Query("username") String username, @Query("password") String password, @Query("uniqueKey") String uniqueKey);

    //注册
    @POST("/openapi/V2/wtoiplogin/regist")
    Observable<ResponseData> register(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("password") String password, @Query("uniqueKey") String uniqueKey);

    //手机快速登陆
    @GET("/openapi/V2/wtoiplogin/phoneRapidLogin")
    Observable<ResponseData> phoneRapidLogin(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey);

    //获取Session
    @GET("/openapi/V2/wtoiplogin/getSessionByUniqueKey")
    Observable<ResponseData> getSessionId(@Query("uniqueKey") String uniqueKey);

    //政策查询
    @GET("/openapi/V1/yuntechnologyProject/get/{id}")
    Observable<ResponseData<TecProDetail>> tecProDetail(@Path("id") String id, @Query("token") String token);

    //根据城市获取政策列表
    @GET("/openapi/V2/open/provCityDistrict/technologyProjectDetail")
    Observable<ResponseData<TecProDetailComQAFile>> tecProDetailFun(@Query("token") String token, @Query("id") String id, @Query("province") String province, @Query("city") String city, @Query("flag") String flag, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取城市列表
    @GET("/openapi/V2/open/technologyProject/citys")
    Observable<ResponseData<CityListBean>> getTecFilterCityList(@Query("token") String token);

    //获取商品的服务
    @GET("/openapi/V2/yun/product/getCategorys")
    Observable<ResponseData<CategoryOne>> getTypeFliter(@Query("categoryNumber") String categoryNumber, @Query("token") String token);

    /**
     * Loads the home banners without a token, so it can run before sign-in, and reads a list of
     * HomeBannerBean. The older getHomeBanner binding returns a plain list of strings from a
     * different path. The two are independent, so switching between them changes both the endpoint
     * and the element type the screen must handle.
     */
    @GET("/openapi/V2/activityBanner/getAppBanner")
    Observable<ResponseData<List<HomeBannerBean>>> getHomeBannerInfo();

    //查询当前版本信息
    @GET("/openapi/V2/open/activity/android/version")
    Observable<ResponseData<ApplyVersionBean>> getApplyVersion();

    /**
     * Reads the version record from a separate path through ResponseObject, rather than the
     * ResponseData wrapper that getApplyVersion above uses. Both carry ApplyVersionBean, but the
     * wrapper classes differ, so a caller switching between the two must also switch the wrapper
     * type it unwraps. Neither version call sends a token, so both can run before sign-in.
     */
    @GET("/openapi/V2/open/activity/android/versionUnencrypt")
    Observable<ResponseObject<ApplyVersionBean>> getApplyVersion2();
    //获取品牌图片
    @GET("/open/v2/hxBrandHome/selectOne")
    Observable<ResponseData<BrandDetailsBean>> getSelectOneDetails(@Query("token") String token, @Query("id") String id);

    /**
     * Pages an enterprise's judgment records into BrandJudgmentBean. Its nested
     * BrandJudgmentBean.JudgmentBean is also the element type of getRiskDetailsCaiPanWenShu, so
     * changing that nested class affects both this paged list and the risk-detail list. pageNo and
     * pageSize are strings sent as given; for example, "1" and "20" become pageNo=1&pageSize=20.
     */
    @GET("/openapi/V2/open/enterprise/getBrandJudgment")
    Observable<ResponseData<BrandJudgmentBean>> getBrandJudgment(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Third binding of the declaration path: a POST with memName, memPhone, remark and source but
     * no id, returning an untyped ResponseData. drojectBuy sends the same keys as a GET and reads
     * SolutionSubmitBean, while applyProject above posts id instead of remark. The three differ in
     * verb, keys or result type, so the choice of method at a call site decides what the server
     * receives.
     */
    @POST("/openapi/V2/open/declaretec/personal/declaration/droject")
    Observable<ResponseData> putOrderInfo(@Query("token") String token, @Query("memName") String memName, @Query("memPhone") String memPhone, @Query("remark") String remark, @Query("source") String source);

    //获取域名信息列表
    @GET("/openapi/V2/open/domain/findEntDomainPage")
    Observable<ResponseData<EntDomainEntity>> findEntDomainPage(@Query("token") String token, @Query("companyKey") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取域名详情
    @GET("/openapi/V2/open/domain/getDomainById")
    Observable<ResponseData<DomainInfoEntity>> getDomainById(@Query("token") String token, @Query("id") String id);

    @GET("/openapi/V2/open/copyright/findEntProductCopyrightPage")
    Observable<ResponseData<ProductCopyrightEntity>> findEntProductCopyrightPage(@Query("token") String token, @Query("companyKey") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Has the same shape as findEntProductCopyrightPage, but uses the softwareCopyright path and
     * reads the page into SoftwareCopyrightEntity. The value of enterpriseId is sent as
     * companyKey. Paging starts from whatever pageNo the caller sends; this interface sets no
     * first page number or page size.
     */
    @GET("/openapi/V2/open/softwareCopyright/findEntSoftwareCopyrightPage")
    Observable<ResponseData<SoftwareCopyrightEntity>> findEntSoftwareCopyrightPage(@Query("token") String token, @Query("companyKey") String enterpriseId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //股东信息
    @GET("/openapi/V2/open/enterprise/findPartnerInfosByEnterpriseId")
    Observable<ResponseData<ParterBean>> getPartnerInfo(@Query("token") String token, @Query("enterpriseId") String comId, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //裁判文书详情
    @GET("/openapi/V2/open/enterprise/getJudgmentById")
    Observable<ResponseData<RefereeDetailBean>> getJudgmentById(@Query("token") String token, @Query("id") String id);

    /**
     * Reads an enterprise's change records as a plain List of ChangeRecordEntity, with no paging
     * keys, so one request returns the whole list the server sends. The Java parameter comId is
     * sent under the key enterpriseId, the same key most enterprise lookups in this interface use.
     */
    @GET("/openapi/V2/open/enterprise/findChangeInfoPageStatistical")
    Observable<ResponseData<List<ChangeRecordEntity>>> getChangeRecord(@Query("token") String token, @Query("enterpriseId") String comId);

    //获取自己的企业列表
    @POST("/openapi/V2/enterprise/claim/getUserApplyList")
    Observable<ResponseData<CompanyBean>> getRenZhengListData(@Query("token") String token);

    //企业认证
    @POST("/openapi/V2/enterprise/claim/getClaimApplyInfoDetail")
    Observable<ResponseData<CompanyDetailsBean>> getRenZhengInFo(@Query("token") String token, @Query("enterpriseId") String entId);

    //获取认证信息详情
    @POST("/openapi/V2/user/account/getCertifInfoDetail")
    Observable<ResponseData<QiYeBean>> getQiYeInFo(@Query("token") String token);

    //申请认证
    @POST("/openapi/V2/enterprise/claim/saveApplyInfo")
    Observable<ResponseData<String>> renZheng(@Query("token") String token, @Query("enterpriseId") String enterpriseId, @Query("enterpriseName") String enterpriseName, @Query("idCardUrl") String idCardUrl, @Query("businessLicenseUrl") String businessLicenseUrl, @Query("isForUpdate") Boolean isForUpdate);

    /**
     * Asks whether a dialog should be shown, and reads the answer as a boxed Boolean. Because the
     * type is boxed, the data may be null. Unboxing a null Boolean in Java throws
     * NullPointerException, so callers compare it with Boolean.TRUE or check for null before using
     * it as a condition.
     */
    @GET("/openapi/V2/open/activity/app/frame/control")
    Observable<ResponseData<Boolean>> getDialogControl(@Query("token") String token);

    //企业信托与非信托数据
    @GET("/openapi/V2/open/trust/solr/enterpriseTrustAndNotrust")
    Observable<ResponseData<TrustAndNotrustEntity>> getTrustAndNotrust(@Query("token") String token, @Query("id") String id);

    //信托的企业列表
    @GET("/openapi/V2/open/myTrust/enterprises")
    Observable<ResponseData<List<TrustEnterPrise>>> trustEnterprises(@Query("token") String token);

    //信托商标列表
    @GET("/openapi/V2/open/myTrust/trustBrand")
    Observable<ResponseData<TrustLogo>> getTrustBrand(@Query("token") String token, @Query("id") String id, @Query("statusType") String statusType, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信托专利列表
    @GET("/openapi/V2/open/myTrust/trustPatent")
    Observable<ResponseData<TrustPatent>> getTrustPatent(@Query("token") String token, @Query("id") String id, @Query("statusType") String statusType, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //域名列表
    @GET("/openapi/V2/open/myTrust/trustDomain")
    Observable<ResponseData<TrustDomain>> getTrustDomain(@Query("token") String token, @Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信托作品著作权列表
    @GET("/openapi/V2/open/trustProductCopyright/page")
    Observable<ResponseData<TrustWorkCopyRight>> getTrustProductCopyright(@Query("token") String token, @Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //信托软件著作权列表
    @GET("/openapi/V2/open/myTrust/trustSoftwareCopyright")
    Observable<ResponseData<TrustCopyRight>> getTrustSoftwareCopyright(@Query("token") String token, @Query("id") String id, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    /**
     * Sends a direct trust request for the item named by id and returns an untyped ResponseData.
     * The sibling trust calls differ in their keys: addTrademarkPatent and cancelTrustCancel use
     * ipId with ipType, while cancelTrustByOrgCode uses id like this one. A value passed here goes
     * out under id with no type, so the argument must be the identifier this path takes.
     */
    @GET("/openapi/V2/open/cart/trustDirectly")
    Observable<ResponseData> getTrustDirectly(@Query("token") String token, @Query("id") String id);

    //信托商标或专利
    @GET("/openapi/V2/open/cart/trust")
    Observable<ResponseData> addTrademarkPatent(@Query("token") String token, @Query("ipId") String ipId, @Query("ipType") String ipType);

    //取消信托
    @GET("/openapi/V2/open/cart/cancelTrust")
    Observable<ResponseData> cancelTrustCancel(@Query("token") String token, @Query("ipId") String ipId, @Query("ipType") String ipType);

    /**
     * Cancels trust using the value sent under the id key, the same key shape as getTrustDirectly.
     * cancelTrustCancel instead cancels one item by ipId and ipType. Both results are untyped, so
     * success can only be judged from the wrapper's own fields.
     */
    @GET("/openapi/V2/open/cart/cancelTrustByOrgCode")
    Observable<ResponseData> cancelTrustByOrgCode(@Query("token") String token, @Query("id") String id);

    //监控列表
    @GET("/openapi/V2/monitor/list")
    Observable<ResponseData<List<RadarCompanyBean>>> getRadarCompany(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("token") String token);

    //添加监控
    @GET("/openapi/V2/monitor/save")
    Observable<ResponseData> addRadar(@Query("enterpriseId") String enterpriseId, @Query("token") String token);

    /**
     * Binds the same monitor save path as addRadar above, but takes token first and enterpriseId
     * second, the reverse of addRadar. It reads a String result instead of an untyped wrapper.
     * Both keys come from the annotations, so the two methods build the same URL from the same
     * values. Both parameters are String, so swapping the arguments when moving a call between
     * them still compiles and sends the token as enterpriseId.
     */
    @GET("/openapi/V2/monitor/save")
    Observable<ResponseData<String>> saveMonitor(@Query("token") String token, @Query("enterpriseId") String enterpriseId);

    //取消监控
    @GET("/openapi/V2/monitor/delete")
    Observable<ResponseData> delRadar(@Query("enterpriseId") String enterpriseId, @Query("token") String token);

    //监控图表
    @GET("/openapi/V2/monitor/detail/charts")
    Observable<ResponseData<RadarChartBean>> getRadarChartData(@Query("enterpriseId") String enterpriseId, @Query("token") String token);

    //监控动态
    @GET("/openapi/V2/monitor/find/detailByEnterpriseId")
    Observable<ResponseData<RadarDynamicBean>> getRadarDynamic(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("enterpriseId") String enterpriseId, @Query("type") String type, @Query("timeBucket") String timeBucket, @Query("token") String token);

    //每日监控列表
    @POST("/openapi/V2/monitor/getDailyList")
    Observable<ResponseData<JianKongBean>> getJIanKongData(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //我的续费企业
    @GET("/openapi/V2/renewEnterprise/myRenewEnterprise")
    Observable<ResponseData<RenewEnterpriseBean>> getMyRenewEnterprise(@Query("token") String token);

    //添加续费企业
    @GET("/openapi/V2/renewEnterprise/addRenewEnterprise")
    Observable<ResponseData> addRenewCompany(@Query("token") String token, @Query("orgName") String orgName);

    //加入续费清单
    @GET("/openapi/V2/renewalList/add")
    Observable<ResponseData> addRenewalList(@Query("token") String token, @Query("patentId") String patentId, @Query("patentName") String patentName, @Query("applicationDate") String applicationDate);

    //批量删除续费清单
    @GET("/openapi/V2/renewalList/deleteBatch")
    Observable<ResponseData> delPatentRenewal(@Query("patentIds") String patentIds, @Query("token") String token);

    /**
     * Reads renewal counts into PatentRenewalCountBean. getRenewInfoNum below sends the identical
     * request, GET renewalsInfoCount?token=..., and reads it into RenewInfoNumBean. The two
     * methods differ only in which fields each bean declares for the caller to read.
     */
    @GET("/openapi/V2/renewalList/renewalsInfoCount")
    Observable<ResponseData<PatentRenewalCountBean>> getPatentRenewalCount(@Query("token") String token);

    /**
     * Second binding of renewalsInfoCount, with the same single token key, reading the result into
     * RenewInfoNumBean. One response feeds two bean classes, so a new count field must be added to
     * each bean whose callers need it.
     */
    @GET("/openapi/V2/renewalList/renewalsInfoCount")
    Observable<ResponseData<RenewInfoNumBean>> getRenewInfoNum(@Query("token") String token);

    //续费订单列表
    @GET("/open/V2/reneworder/list")
    Observable<ResponseData<PatentRenewalListBean>> getPatentRenewalPayList(@Query("listType") String listType, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("token") String token);

    /**
     * Lists renew orders from the same path as getPatentRenewalPayList, but without listType, so
     * the URL carries only token, pageNo and pageSize. Apart from the order of keys in the query
     * string, this matches calling getPatentRenewalPayList with a null listType. The page is read
     * into CompanyRenewListResult rather than PatentRenewalListBean.
     */
    @GET("/open/V2/reneworder/list")
    Observable<ResponseData<CompanyRenewListResult>> getRenew(@Query("token") String token, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //按企业名查询托管专利
    @GET("/open/V2/reneworder/queryTrusteeshipPatentByEnteName")
    Observable<ResponseData<List<PatentRenewalCompanyBean>>> getCompanyPatentRenewalList(@Query("orgName") String orgName, @Query("monthRange") String monthRange, @Query("token") String token);

    /**
     * Reads the user's patent renewal details using the token alone. The result is the same List
     * of PatentRenewalCompanyBean that getCompanyPatentRenewalList fills after filtering by
     * orgName and monthRange. Because one element class serves both lists, a change to
     * PatentRenewalCompanyBean affects both.
     */
    @GET("/open/V2/reneworder/queryUserPatentDetailed")
    Observable<ResponseData<List<PatentRenewalCompanyBean>>> getUserPatentRenewalList(@Query("token") String token);

    //待支付续费明细
    @GET("/open/V2/reneworder/queryRenewDetailed")
    Observable<ResponseData<List<ToBePaidBean>>> getToBePaidList(@Query("token") String token);

    /**
     * Sends applyTime, ipType and lawStatus with the token to the verify path, and reads a String
     * result. getVerifyNew below uses a separate path and replaces all three values with a single
     * applyCode. Switching between the two therefore changes what the caller must supply, not just
     * the method name. Values go out as given; no date or code format is enforced here.
     */
    @GET("/open/V2/reneworder/verify")
    Observable<ResponseData<String>> getVerify(@Query("token") String token, @Query("applyTime") String applyTime, @Query("ipType") String ipType, @Query("lawStatus") String lawStatus);

    /**
     * Verifies by applyCode alone under verifyNew, again reading a String from the data field. A
     * null applyCode drops the key and leaves a request carrying only the token.
     */
    @GET("/open/V2/reneworder/verifyNew")
    Observable<ResponseData<String>> getVerifyNew(@Query("token") String token, @Query("applyCode") String applyCode);

    //续费预下单
    @GET("/open/V2/reneworder/beforehandNew")
    Observable<ResponseData<PatentRenewBeforehand>> orderBeforehand(@Query("ipNumber") String ipNumber, @Query("token") String token, @Query("applyDate") String applyDate, @Query("ipType") String ipType, @Query("lawStatus") String lawStatus, @Query("backwardDate") String backwardDate, @Query("annuals") String annuals);

    //续费订单详情
    @GET("/open/V2/reneworder/orderDetail")
    Observable<ResponseData<PatentRenewInfo>> renewOrderDetail(@Query("token") String token, @Query("ipNumber") String ipNumber, @Query("ipType") String ipType, @Query("patentId") String patentId);

    /**
     * Reads a renew order by orderNo and type into PatentOrderInfoBean. renewOrderDetail above
     * looks up by ipNumber, ipType and patentId and reads PatentRenewInfo. The two detail calls
     * therefore take different identifiers and fill different classes. The type value is passed
     * through as given.
     */
    @GET("/open/V2/reneworder/yunRenewOrderDetailRet")
    Observable<ResponseData<PatentOrderInfoBean>> yunRenewOrderDetailRet(@Query("token") String token, @Query("orderNo") String orderNo, @Query("type") String type);

    //保存续费联系人信息
    @GET("/open/V2/reneworder/saveContactInfo")
    Observable<ResponseData> saveRenewContactInfo(@Query("token") String token, @Query("contactName") String contactName, @Query("contactPhone") String contactPhone, @Query("orderNo") String orderNo);

    //续费订单退款
    @GET("/open/V2/reneworder/refund")
    Observable<ResponseData> getRefundOrderInfo(@Query("token") String token, @Query("orderNo") String orderNo, @Query("contactName") String contactName, @Query("contactPhone") String contactPhone);
}
