package com.braderex.chaapp;

import com.braderex.chaapp.bean.BossByCompanyItemBean;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.bean.BossPageBean;
import com.braderex.chaapp.bean.BossRecommendBean;
import com.braderex.chaapp.bean.CountBossBean;
import com.braderex.common.bean.ResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 查老板接口
 */
public interface APIBossService {

    //老板分页列表（industry 为行业筛选）
    @GET("/openapi/V2/open/boss/findBossPage")
    Observable<ResponseData<BossPageBean>> findBossPage(@Query("bossName") String bossName, @Query("province") String province, @Query("city") String city, @Query("industry") String industry, @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //按地区、行业统计老板数量
    @GET("/openapi/V2/open/boss/countBoss")
    Observable<ResponseData<CountBossBean>> countBoss(@Query("bossName") String bossName, @Query("province") String province, @Query("city") String city, @Query("industry") String industry);

    //老板详情
    @GET("/openapi/V2/open/boss/getBoss")
    Observable<ResponseData<BossDetailBean>> getBoss(@Query("bossId") String bossId);

    //热门推荐
    @GET("/openapi/V2/open/boss/popularRecommendation")
    Observable<ResponseData<List<BossRecommendBean>>> popularRecommendation();

    //按公司名查老板
    @GET("/openapi/V2/open/boss/findBossByCompanyName")
    Observable<ResponseData<BossByCompanyItemBean>> findBossByCompanyName(@Query("companyName") String companyName);
}
