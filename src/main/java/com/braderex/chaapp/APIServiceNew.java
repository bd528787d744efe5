package com.braderex.chaapp;

import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.bean.PayMentBean;
import com.braderex.common.bean.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 专利详情、缴费信息接口（参数已由调用方加密成 enc_data）
 */
public interface APIServiceNew {

    //信用管理-专利-查询
    @GET("/openapi/V2/open/patent/getPatentById")
    Observable<ResponseData<PatentInfo>> getPatentById(@Query("token") String token, @Query("enc_data") String encData);

    //专利缴费信息
    @GET("/openapi/V2/open/patent/getPaymentInfo")
    Observable<ResponseData<PayMentBean>> getPaymentInfo(@Query("token") String token, @Query("enc_data") String encData);
}
