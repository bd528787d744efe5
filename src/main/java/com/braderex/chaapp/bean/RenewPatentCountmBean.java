/*
 * Holds two int counts, which read as 0 when never set.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//需要续费的专利数目
public class RenewPatentCountmBean extends BaseBean{

     public int renewPatentCount;
     public int hxGoodsCount;//0.华夏服务  //1.华夏商品
}
