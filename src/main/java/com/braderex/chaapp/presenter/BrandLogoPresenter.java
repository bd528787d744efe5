/*
 * Fetches trademark data from the app service and passes each result to a callback the caller
 * registered beforehand. The data covers the brand record, its detail, its service list, its
 * flow-status list, its publication list and a paged set of approximate logos, and there are two
 * write actions keyed by application number and IP type. Callers set the callbacks they need
 * through the setters, then call a load or action method with a Context whose stored token id goes
 * with the request. Every request runs on the IO scheduler and delivers on the Android main
 * thread, and its Disposable is handed to the inherited DisposableManager so dispose() can cancel
 * pending work.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BrandDetailInfoEntity;
import com.braderex.chaapp.bean.BrandInfoDetailEntity;
import com.braderex.chaapp.bean.LogoInfoPublic;
import com.braderex.chaapp.bean.LogoInfoSame;
import com.braderex.chaapp.bean.LogoInfoService;
import com.braderex.chaapp.bean.LogoInfoState;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Each callback field is written only by its setter and read only inside the matching observer, so
 * a result whose callback was never set is dropped without notice.
 */
public class BrandLogoPresenter extends DisposableManager {
    private IDataCallBack<BrandInfoDetailEntity> brandInfoCallBack;
    private IDataCallBack<BrandDetailInfoEntity> brandDetailCallBack;
    private IListCallBack<LogoInfoService> logoServiceCallBack;
    private IListCallBack<LogoInfoState> logoStateCallBack;
    private IListCallBack<LogoInfoPublic> logoPublicCallBack;
    private IDataCallBack<LogoInfoSame> logoSameCallBack;

    /**
     * These two receive the server's message text rather than a data payload, because their
     * requests use a raw ResponseData and read only getMessage().
     */
    private IDataCallBack<String> addPatentCallBack;
    private IDataCallBack<String> cancelTrustCallBack;

    public void setBrandInfoCallBack(IDataCallBack<BrandInfoDetailEntity> brandInfoCallBack) {
        this.brandInfoCallBack = brandInfoCallBack;
    }

    public void setBrandDetailCallBack(IDataCallBack<BrandDetailInfoEntity> brandDetailCallBack) {
        this.brandDetailCallBack = brandDetailCallBack;
    }

    public void setLogoServiceCallBack(IListCallBack<LogoInfoService> logoServiceCallBack) {
        this.logoServiceCallBack = logoServiceCallBack;
    }

    public void setLogoStateCallBack(IListCallBack<LogoInfoState> logoStateCallBack) {
        this.logoStateCallBack = logoStateCallBack;
    }

    public void setLogoPublicCallBack(IListCallBack<LogoInfoPublic> logoPublicCallBack) {
        this.logoPublicCallBack = logoPublicCallBack;
    }

    public void setLogoSameCallBack(IDataCallBack<LogoInfoSame> logoSameCallBack) {
        this.logoSameCallBack = logoSameCallBack;
    }

    public void setAddPatentCallBack(IDataCallBack<String> addPatentCallBack) {
        this.addPatentCallBack = addPatentCallBack;
    }

    public void setCancelTrustCallBack(IDataCallBack<String> cancelTrustCallBack) {
        this.cancelTrustCallBack = cancelTrustCallBack;
    }

    @Override
    public void dispose() {
        super.dispose();
        this.brandInfoCallBack = null;
        this.logoServiceCallBack = null;
        this.logoStateCallBack = null;
        this.logoPublicCallBack = null;
        this.logoSameCallBack = null;

        this.addPatentCallBack = null;
        this.cancelTrustCallBack = null;
    }

    /**
     * @param objId 商标id
     */
    public void loadBrandInfo(String objId, Context ctx) {
        // Sends the stored token, the trademark id and an empty third argument; subscribeOn puts
        // the network call on the IO pool and observeOn brings the result back to the main thread
        // so callbacks may touch views.
        ApiServiceHolder.getAppService().getBrandById(PreferenceUtils.getTokenId(ctx), objId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandInfoDetailEntity>>(ctx) {
                    @Override
                    public void onData(ResponseData<BrandInfoDetailEntity> o) {
                        // A null envelope ends here without notifying the callback, so the caller
                        // gets neither success nor error in that case.
                        if (o == null) {
                            return;
                        }
                        if (brandInfoCallBack != null) {
                            // Only the payload is passed on; the envelope's own code and message
                            // are not.
                            brandInfoCallBack.onSuccess(o.getData());
                        }
                    }

                    // Left empty because the success and failure paths already notify the
                    // callback.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Logs the exception under an empty tag, then forwards the exception's own
                        // code and formatted message.
                        LogHelper.logError("", e);
                        if (brandInfoCallBack != null) {
                            brandInfoCallBack.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registering the Disposable with the manager is what lets dispose()
                        // cancel this request; without it the observer could still fire after the
                        // screen is gone.
                        addDisposable(d);
                    }
                });
    }

    /**
     * 商标详情
     *
     * @param objId objId
     * @param ctx   活动上下文
     */
    public void loadBrandDetail(String objId, Context ctx) {
        // Uses a different service call from loadBrandInfo and takes no third argument, and
        // results go to brandDetailCallBack.
        ApiServiceHolder.getAppService().findNewBrandDetail(PreferenceUtils.getTokenId(ctx), objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandDetailInfoEntity>>(ctx) {
                    @Override
                    public void onData(ResponseData<BrandDetailInfoEntity> o) {
                        if (o == null) {
                            // A null envelope is reported as code 0 with an empty message.
                            brandDetailCallBack.onError(0, "");
                        }
                        if (brandDetailCallBack != null) {
                            // Delivers the detail payload when a callback is set.
                            brandDetailCallBack.onSuccess(o.getData());
                        }

                        // Logs the envelope's string form at error level after delivery.
                        LogHelper.logError("", o + "");
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Failures are reported with a fixed code 0 and the formatted message, so
                        // the caller cannot tell error kinds apart by code here.
                        brandDetailCallBack.onError(0, e.getErrorMsg());
                        LogHelper.logError("", e.getErrorMsg() + "");
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * @param objId 商标的id
     */
    public void loadBrandServices(String objId, Context ctx) {
        // Same request-and-relay pattern as loadBrandInfo, but the result is a list delivered
        // through an IListCallBack.
        ApiServiceHolder.getAppService().getBrandServiceList(PreferenceUtils.getTokenId(ctx), objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<LogoInfoService>>>(ctx) {
                    @Override
                    public void onData(ResponseData<List<LogoInfoService>> o) {
                        if (o == null) {
                            return;
                        }
                        if (logoServiceCallBack != null) {
                            // The list from the envelope goes to the callback as is, with no
                            // filtering or copying here.
                            logoServiceCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.logError("", e);
                        if (logoServiceCallBack != null) {
                            logoServiceCallBack.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Fetches the flow-status list for the trademark id and sends it to logoStateCallBack;
     * failures are logged and passed on with the exception's code.
     */
    public void loadBrandStatuses(String objId, Context ctx) {
        ApiServiceHolder.getAppService().getBrandFlowStatusList(PreferenceUtils.getTokenId(ctx), objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<LogoInfoState>>>(ctx) {
                    @Override
                    public void onData(ResponseData<List<LogoInfoState>> o) {
                        if (o == null) {
                            return;
                        }
                        if (logoStateCallBack != null) {
                            logoStateCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.logError("", e);
                        if (logoStateCallBack != null) {
                            logoStateCallBack.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Fetches the publication list for the trademark id and sends it to logoPublicCallBack,
     * handling null and failure the same way as the other list loads.
     */
    public void loadBrandPublications(String objId, Context ctx) {
        ApiServiceHolder.getAppService().getBrandPublicationList(PreferenceUtils.getTokenId(ctx), objId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<LogoInfoPublic>>>(ctx) {
                    @Override
                    public void onData(ResponseData<List<LogoInfoPublic>> o) {
                        if (o == null) {
                            return;
                        }
                        if (logoPublicCallBack != null) {
                            logoPublicCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.logError("", e);
                        if (logoPublicCallBack != null) {
                            logoPublicCallBack.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * pageNo and pageSize are passed to the service unchanged as strings, and the whole page
     * arrives as one LogoInfoSame object rather than a list.
     */
    public void loadApproxLogos(String brandId, String pageNo, String pageSize, Context ctx) {
        ApiServiceHolder.getAppService().getBrandApproxList(PreferenceUtils.getTokenId(ctx), brandId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<LogoInfoSame>>(ctx) {
                    @Override
                    public void onData(ResponseData<LogoInfoSame> o) {
                        if (o == null) {
                            return;
                        }
                        if (logoSameCallBack != null) {
                            // Gives the caller the page object, so any paging state is read from
                            // it by the caller.
                            logoSameCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        LogHelper.logError("", e);
                        if (logoSameCallBack != null) {
                            logoSameCallBack.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    /**
     * @param applicationNumber applicationNumber
     */
    public void addTrademarkPatent2(String applicationNumber, String ipType, Context ctx) {
        // Posts the application number and IP type; the raw ResponseData type means no payload is
        // parsed, only the message is read.
        ApiServiceHolder.getAppService().addTrademarkPatent(PreferenceUtils.getTokenId(ctx), applicationNumber, ipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(ctx) {
                    @Override
                    public void onData(ResponseData o) {
                        if (o == null) {
                            return;
                        }
                        if (addPatentCallBack != null) {
                            // Success passes the server's message text to the callback, not any
                            // data.
                            addPatentCallBack.onSuccess(o.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Unlike the load methods, this failure is not logged, and the raw message
                        // field is forwarded instead of getErrorMsg().
                        if (addPatentCallBack != null) {
                            addPatentCallBack.onError(e.code, e.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * @param applicationNumber applicationNumber
     */
    public void cancelTrust(String applicationNumber, String ipType, Context ctx) {
        // Same shape as addTrademarkPatent2 but calls the cancel endpoint, with success text and
        // errors routed to cancelTrustCallBack.
        ApiServiceHolder.getAppService().cancelTrustCancel(PreferenceUtils.getTokenId(ctx), applicationNumber, ipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(ctx) {
                    @Override
                    public void onData(ResponseData o) {
                        if (o == null) {
                            return;
                        }

                        if (cancelTrustCallBack != null) {
                            // Success passes the server's message text to the callback.
                            cancelTrustCallBack.onSuccess(o.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (cancelTrustCallBack != null) {
                            cancelTrustCallBack.onError(e.code, e.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
