package com.braderex.chaapp;

import com.braderex.chaapp.bean.UserBean;
import com.braderex.chaapp.bean.WeiXinBean;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.common.bean.ResponseData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 登录、注册、验证码、找回密码、微信登录等账号接口
 */
public interface APIServiceLogin {

    //检测是否注册
    @GET("/openapi/V2/wtoiplogin/checkIsRegist")
    Observable<ResponseData> IsRegister(@Query("username") String username);

    //检测是否注册（展商）
    @GET("/openapi/V2/wtoiplogin/checkIsZsRegist")
    Observable<ResponseData> IszsRegister(@Query("username") String username);

    //忘记密码第一第二步
    @GET("/openapi/V2/wtoiplogin/findPassStepOneAndTwo")
    Observable<ResponseData<ConfirmPhoneEntity>> confirmPhone(@Query("username") String username, @Query("uniqueKey") String uniqueKey, @Query("token") String token);

    //忘记密码第三步
    @GET("/openapi/V2/wtoiplogin/findPassStepThree")
    Observable<ResponseData> IsYanZheng(@Query("stepTwoPhone") String stepTwoPhone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey);

    //忘记密码第四步
    @POST("/openapi/V2/wtoiplogin/findPassStepFour")
    Observable<ResponseData> succeedPassWord(@Query("stepTwoLoginName") String stepTwoLoginName, @Query("password") String password, @Query("imgCode") String imgCode, @Query("uniqueKey") String uniqueKey);

    //创建短信图形验证码
    @GET("/openapi/V2/wtoiplogin/imgCode")
    Observable<ResponseBody> getImgCode(@Query("uniqueKey") String uniqueKey);

    //创建图形验证码（展商）
    @GET("/openapi/V2/wtoiplogin/zsImgCode")
    Observable<ResponseBody> getImgCodeZs(@Query("uniqueKey") String uniqueKey);

    //创建图形验证码（新）
    @GET("/openapi/V2/wtoiplogin/newImgCode")
    Observable<ResponseBody> getNewImgCode(@Query("uniqueKey") String uniqueKey);

    //获取手机验证码（先校验图片验证码；type 为用途，如 注册验证码、修改密码）
    @POST("/openapi/V2/wtoiplogin/getPhoneCode")
    Observable<ResponseData> getPhoneCode(@Query("phone") String phone, @Query("imgCode") String imgCode, @Query("type") String type, @Query("uniqueKey") String uniqueKey);

    //获取手机验证码（如 快捷登录、绑定手机号；verified 为 1 表示已通过滑块验证）
    @POST("/openapi/V2/wtoiplogin/getNewPhoneCode")
    Observable<ResponseData> getNewPhoneCode(@Query("phone") String phone, @Query("type") String type, @Query("uniqueKey") String uniqueKey, @Query("verified") String verified);

    //获取手机验证码（先校验图形验证码）
    @POST("/openapi/V2/wtoiplogin/getZsPhoneCode")
    Observable<ResponseData> getZsPhoneCode(@Query("imgCode") String imgCode, @Query("phone") String phone, @Query("uniqueKey") String uniqueKey);

    //修改密码
    @POST("/openapi/V2/memberapi/getPhoneChangePassword")
    Observable<ResponseData> getPhoneChangePassword(@Query("phone") String phone, @Query("password") String password, @Query("code") String code);

    //获取Session
    @GET("/openapi/V2/wtoiplogin/getSessionByUniqueKey")
    Observable<ResponseData> getSessionId(@Query("uniqueKey") String uniqueKey);

    //退出登录
    @GET("/openapi/V2/memberapi/signOut")
    Observable<ResponseData> getSignOut(@Query("token") String token);

    //用户菜单权限
    @GET("/openapi/V2/user/account/menu")
    Observable<ResponseData<List<UserBean>>> getUserAccount(@Query("token") String token);

    //用户登录账号列表
    @GET("/openapi/V2/user/account/loginNames")
    Observable<ResponseData<List<String>>> getUserNewAccount(@Query("token") String token);

    //智能尽调是否是vip
    @GET("/openapi/V2/frontAuth/get")
    Observable<ResponseData> getVIPLimits(@Query("token") String token);

    //图形验证（滑块）校验
    @GET("/openapi/V2/wtoiplogin/captcha/verify")
    Observable<ResponseData> getVerify(@Query("validate") String validate, @Query("platform") String platform);

    //微信 access_token（完整地址由调用方给出）
    @GET
    Observable<WeiXinBean> getweixintoken(@Url String url, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    //登陆（loginType 为空或 zsLogin；requestTime 为点击登录的时间）
    @POST("/openapi/V2/wtoiplogin/login")
    Observable<ResponseData<String>> login(@Query("username") String username, @Query("password") String password, @Query("loginType") String loginType, @Query("uniqueKey") String uniqueKey, @Query("requestTime") String requestTime);

    //手机快速登陆
    @GET("/openapi/V2/wtoiplogin/phoneRapidLogin")
    Observable<ResponseData<String>> phoneRapidLogin(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey, @Query("requestTime") String requestTime);

    //注册
    @POST("/openapi/V2/wtoiplogin/regist")
    Observable<ResponseData<String>> register(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey, @Query("password") String password);

    //注册（展商）
    @POST("/openapi/V2/wtoiplogin/zsRegist")
    Observable<ResponseData> registerZs(@Query("phone") String phone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey, @Query("password") String password, @Query("url") String url, @Query("imgCode") String imgCode);

    //扫码登录
    @GET("/openapi/V2/wtoiplogin/scanLogin")
    Observable<ResponseData<String>> saoMaLogin(@Query("qrToken") String qrToken);

    //用户账户信息
    @GET("/openapi/V2/user/account")
    Observable<ResponseData<AccountInfoEntity>> userAccount(@Query("token") String token);

    //微信登录
    @GET("/openapi/V2/wtoiplogin/weixinLogin")
    Observable<ResponseData<String>> weiXinLogin(@Query("unionId") String unionId, @Query("openId") String openId, @Query("nickName") String nickName, @Query("uniqueKey") String uniqueKey, @Query("requestTime") String requestTime);

    //微信绑定手机号
    @GET("/openapi/V2/wtoiplogin/weixinBinding")
    Observable<ResponseData> weixinBinding(@Query("token") String token, @Query("phone") String phone, @Query("smsCode") String smsCode, @Query("uniqueKey") String uniqueKey, @Query("requestTime") String requestTime);
}
