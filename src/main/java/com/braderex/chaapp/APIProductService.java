package com.braderex.chaapp;

import com.braderex.chaapp.bean.ProductCategoryItemBean;
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.bean.ShopItemBean;
import com.braderex.common.bean.ResponseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 汇选商品接口
 */
public interface APIProductService {

    //商品列表
    @GET("/openapi/V2/hx/goods/list")
    Observable<ResponseData<ProductItemBean>> getProductList(@Query("pageNo") Integer pageNo, @Query("pageSize") int pageSize, @Query("orderBy") String orderBy, @Query("keyword") String keyword, @Query("categoryId") Integer categoryId, @Query("categoryName") String categoryName, @Query("shopIds") String shopIds, @Query("enterpriseId") String enterpriseId);

    //商品分类
    @GET("/openapi/V2/hx/goods/category/list")
    Observable<ResponseData<List<ProductCategoryItemBean>>> getProductCategoryList(@Query("parentId") Integer parentId, @Query("enterpriseId") String enterpriseId, @Query("pageType") Integer pageType);

    //店铺列表
    @GET("/openapi/V2/hx/shop/list")
    Observable<ResponseData<List<ShopItemBean>>> getShopList();

    //商家商品管理列表（type：1 在售，2 审核中，3 待上架）
    @GET("/openapi/V2/hx/goods/manage/list")
    Observable<ResponseData<ProductManageItemBean>> getProductManageList(@Query("token") String token, @Query("type") Integer type, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("orderBy") String orderBy, @Query("keyword") String keyword, @Query("categoryId") Integer categoryId, @Query("categoryName") String categoryName, @Query("status") Integer status);

    //下架
    @POST("/openapi/V2/hx/goods/offShelves")
    Observable<ResponseData> offShelves(@Query("token") String token, @Query("id") long id);

    //删除
    @POST("/openapi/V2/hx/goods/delete")
    Observable<ResponseData> deleteProduct(@Query("token") String token, @Query("id") long id);

    //上架
    @POST("/openapi/V2/hx/goods/publish")
    Observable<ResponseData> publishProduct(@Query("token") String token, @Query("id") long id);
}
