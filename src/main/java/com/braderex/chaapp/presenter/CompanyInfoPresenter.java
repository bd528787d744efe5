/*
 * Fetches company data from the app service and routes each reply either to a view or to one of
 * two callbacks. Each load method calls the service with the token stored in PreferenceUtils plus
 * the caller's ids. It runs the request on RxJava's IO scheduler, observes the reply on the
 * Android main thread, and hands the subscription's Disposable to the inherited addDisposable. Six
 * of the eight requests report to the CompanyInfoView, saveMonitor2 reports to monitorCallback,
 * and loadCompanyInfoForDetail reports to detailCallback. These fields are read when the reply
 * arrives, not when the request starts, so dispose() nulling them makes later replies fall through
 * the null checks.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.view.CompanyInfoView;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;
import com.braderex.chaapp.ui.mine.CompanyInfoDetailEntity;
import com.braderex.chaapp.ui.mine.ParterBean;
import com.braderex.chaapp.ui.mine.TrustAndNotrustEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

public class CompanyInfoPresenter extends DisposableManager {

    /**
     * Target for six of the eight requests; null when the no-arg constructor was used, in which
     * case those replies are dropped.
     */
    public CompanyInfoView<CompanyInfoDetailEntity> view;
    /**
     * Raw type; only saveMonitor2 reports here, passing the server message string on success.
     */
    public IDataCallBack monitorCallback;
    /**
     * Only loadCompanyInfoForDetail reports here, so a caller without a view can still get the
     * company detail.
     */
    public IDataCallBack<CompanyInfoDetailEntity> detailCallback;

    /**
     * Leaves view null, for callers that only use the two callbacks.
     */
    public CompanyInfoPresenter() {

    }

    public CompanyInfoPresenter(CompanyInfoView<CompanyInfoDetailEntity> view) {
        this.view = view;
    }

    public void setMonitorCallback(IDataCallBack callback) {
        this.monitorCallback = callback;
    }

    public void setDetailCallback(IDataCallBack<CompanyInfoDetailEntity> detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void dispose() {
        // The inherited dispose runs first, then the three targets are cleared, so a reply that
        // still arrives finds nothing to notify.
        super.dispose();
        view = null;
        monitorCallback = null;
        detailCallback = null;
    }

    /**
     * 获取企业详情
     *
     * @param id
     * @param mContext
     */
    public void loadCompanyInfo(String id, Context mContext) {
        // Same endpoint as loadCompanyInfoForDetail, but the result goes to the view instead of
        // detailCallback.
        ApiServiceHolder.getAppService().findMyEnterpriseById(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoDetailEntity>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registers the subscription with the inherited manager; every request in
                        // this class does the same.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<CompanyInfoDetailEntity> data) {
                        // A null reply notifies nobody: the view gets neither success nor failure.
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // Unwraps the payload; the view receives getData(), which may itself
                            // be null.
                            view.onSucess(data.getData());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (view != null) {
                            // Passes the exception's message field, whereas several other failures
                            // here use getErrorMsg().
                            view.detailFailure(mException.message);
                        }
                    }

                });
    }

    /**
     * 获取当前企业数量
     *
     * @param companyId
     * @param mContext
     */
    public void loadEnterpriseCount(String companyId, Context mContext) {
        // The stored token goes first and the companyId argument second, so the two strings are
        // distinct parameters and must not be swapped.
        ApiServiceHolder.getAppService().findEnterpriseCount(PreferenceUtils.getTokenId(mContext), companyId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyCountEntity>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<CompanyCountEntity> data) {
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // Delivers the unwrapped count entity for the given companyId.
                            view.onEnterpriseCountSucess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (view != null) {
                            // The failure text comes from getErrorMsg() on the wrapped throwable.
                            view.onEnterpriseCountFailure(mException.getErrorMsg());
                        }
                    }

                });
    }

    /**
     * 股权架构
     *
     * @param companyId
     * @param pageNo
     * @param pageSize
     * @param mContext
     */
    public void loadPartner(String companyId, String pageNo, String pageSize, Context mContext) {
        // Argument order follows the service method.
        ApiServiceHolder.getAppService().getPartnerInfo(PreferenceUtils.getTokenId(mContext), companyId, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ParterBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<ParterBean> data) {
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // Passes the whole ResponseData wrapper rather than getData(), so the
                            // view also sees the code and message.
                            view.getPartnerOk(data);
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (view != null) {
                            // Failure text is the exception's message field.
                            view.getPartnerFailure(mException.message);
                        }
                    }

                });
    }

    /**
     * 免费查看工单
     */
    public void checkTrust(String id, Context mContext) {
        // Uses the raw ResponseData type because only the server message is read, not the payload.
        ApiServiceHolder.getAppService().getTrustDirectly(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // Success delivers the reply's message string, not its data.
                            view.getOkData(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (view != null) {
                            // Failure passes the throwable's toString(), not just its message
                            // text.
                            view.getNoData(mException.toString());
                        }
                    }

                });
    }

    /**
     * 查看企业信任、非信任工单数量
     *
     * @param id
     */
    public void loadTrustAndNotrust(String id, Context mContext) {
        ApiServiceHolder.getAppService().getTrustAndNotrust(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustAndNotrustEntity>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<TrustAndNotrustEntity> data) {
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // getOkData is called here with the entity, in checkTrust with a
                            // message string and in download with the response code.
                            view.getOkData(data.getData());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (view != null) {
                            // Failures for the counts go to getNoNumData, separate from
                            // checkTrust's getNoData.
                            view.getNoNumData(mException.getErrorMsg());
                        }
                    }

                });
    }

    /**
     * 添加监控
     */
    public void saveMonitor2(String id, Context mContext) {
        // Reports to monitorCallback instead of the view, so the caller must set it with
        // setMonitorCallback before the reply arrives.
        ApiServiceHolder.getAppService().saveMonitor(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<String> data) {
                        if (monitorCallback != null) {
                            // The success value is the server message, not the payload.
                            monitorCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (monitorCallback != null) {
                            // Passes both the exception's code and getErrorMsg(), unlike the
                            // view-based failures, which pass only text.
                            monitorCallback.onError(mException.code, mException.getErrorMsg());
                        }
                    }

                });
    }

    /**
     * Asks the service for a download result by id and reports only the reply's code to the view.
     */
    public void download(String id, Context mContext) {
        ApiServiceHolder.getAppService().getDownload(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (view != null) {
                            // Only the code is read; the payload and message are not passed on.
                            view.getOkData(data.getCode());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {

                    }

                });
    }

    /**
     * 获取企业详情
     *
     * @param id
     * @param mContext
     */
    public void loadCompanyInfoForDetail(String id, Context mContext) {
        // Same request as loadCompanyInfo; the result goes to detailCallback instead of the view.
        ApiServiceHolder.getAppService().findMyEnterpriseById(PreferenceUtils.getTokenId(mContext), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoDetailEntity>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<CompanyInfoDetailEntity> data) {
                        if (data == null) {
                            return;
                        }
                        if (detailCallback != null) {
                            // Receives the unwrapped detail entity, possibly null.
                            detailCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (detailCallback != null) {
                            // Error code and text come from the wrapped throwable.
                            detailCallback.onError(mException.code, mException.getErrorMsg());
                        }
                    }

                });
    }
}
