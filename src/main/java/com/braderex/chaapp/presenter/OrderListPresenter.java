package com.braderex.chaapp.presenter;

/**
 * 我的订单列表页用的 presenter：订单分页、删除订单和汇款信息查询，与 OrderPresenter3 是同一组请求。
 */
public class OrderListPresenter extends OrderPresenter3 {
}
