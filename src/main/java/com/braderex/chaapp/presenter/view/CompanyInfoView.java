/*
 * Adds failure, count and result callbacks to the stockholder-page callbacks, so one presenter can
 * drive a whole company page through a single interface.
 */
package com.braderex.chaapp.presenter.view;

import com.braderex.chaapp.search.presenter.view.StockholderInfoView;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;

/**
 * 企业信息页面的回调。除股东信息页的回调外，还有企业详情失败、企业各项数量，以及
 * getOkData/getNoData：免费查看工单（消息）、托管状态（实体）和下载（响应码）都经由 getOkData
 * 交给页面。
 *
 * @param <T> 企业详情的类型
 */
public interface CompanyInfoView<T> extends StockholderInfoView<T> {

    void detailFailure(String msg);

    void onEnterpriseCountSucess(CompanyCountEntity data);

    void onEnterpriseCountFailure(String msg);

    /**
     * Takes Object because results of different kinds share this one callback, so the implementer
     * has to tell them apart itself.
     */
    void getOkData(Object data);

    void getNoData(String msg);

    void getNoNumData(String msg);
}
