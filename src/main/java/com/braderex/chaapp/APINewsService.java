package com.braderex.chaapp;

import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.common.bean.ResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 资讯接口（新闻列表、数据来源、新闻详情）
 */
public interface APINewsService {

    //新闻列表（dataSource 为来源筛选，sortOrder 为排序）
    @GET("/openapi/V2/open/news/list")
    Observable<ResponseData<NewItemBean>> getNewsList(@Query("dataSource") String dataSource, @Query("keyword") String keyword, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("sortOrder") int sortOrder);

    //新闻数据来源
    @GET("/openapi/V2/open/news/sources")
    Observable<ResponseData<List<String>>> getNewsSources();

    //新闻详情
    @GET("/openapi/V2/open/news/detail")
    Observable<ResponseData<NewItemBean.NewsItem>> getNewsDetail(@Query("id") String id);
}
