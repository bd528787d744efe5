/*
 * Fetches data for company pages and hands each result to its own IDataCallBack: detail, view and
 * query counts, key people, trust and monitoring settings, trademark lists and renewal counts,
 * download checks, recommended services and a project search. Each load method builds a request
 * from the token read through PreferenceUtils plus its arguments, subscribes on the io scheduler
 * and observes on the Android main thread. An anonymous BaseObserver's onData and onFailure look
 * up the matching callback field at delivery time. Most callbacks are raw IDataCallBack, so what
 * onSuccess receives differs by method (a data object, the server message or the response code)
 * and must be cast by the receiver. dispose() nulls most callbacks after the base teardown.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CompanyAuthItemBean;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.bean.CompanyPersonInfoBean;
import com.braderex.chaapp.bean.FindServerResultEntity;
import com.braderex.chaapp.bean.PinPaiBean;
import com.braderex.chaapp.bean.RenewPatentCountmBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;
import com.braderex.chaapp.ui.mine.TrustAndNotrustEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EnterprisePresenter extends DisposableManager {

    // 公司详情首页
    private IDataCallBack companyDetailCallback;

    // 更新公司信息
    private IDataCallBack updateCompanyCallback;

    // 下载检测
    private IDataCallBack downloadCallback;

    // 查询公司被查询次数
    private IDataCallBack companyCountCallback;

    // 企业页面浏览量
    private IDataCallBack pageviewsCallback;

    // 主要人员信息
    private IDataCallBack companyPersonCallback;

    // 设置监控
    private IDataCallBack trustCallback;

    // 一键监测
    private IDataCallBack trustDirectlyCallback;

    // 待续费提醒
    private IDataCallBack waitRenewCallback;

    /**
     * Receives loadSecondMerchant results. Keeping it apart from merchantCallback lets a search
     * and the full trademark list be in flight together without either overwriting the other's
     * receiver.
     */
    public void setSecondMerchantCallback(IDataCallBack<PinPaiBean> secondMerchantCallback) {
        this.secondMerchantCallback = secondMerchantCallback;
    }

    // 商标列表二次搜索
    private IDataCallBack<PinPaiBean> secondMerchantCallback;

    /**
     * Typed receiver: onSuccess gets the RenewPatentCountmBean from getData, or null when the
     * response carries no data.
     */
    public void setRenewPatentCountCallback(IDataCallBack<RenewPatentCountmBean> renewPatentCountCallback) {
        this.renewPatentCountCallback = renewPatentCountCallback;
    }

    // 商标列表续费查询
    private IDataCallBack<RenewPatentCountmBean> renewPatentCountCallback;

    /**
     * Receives loadMerchant results. onError here gets the throwable's own code rather than a
     * fixed 0.
     */
    public void setMerchantCallback(IDataCallBack<PinPaiBean> merchantCallback) {
        this.merchantCallback = merchantCallback;
    }

    // 商标列表
    private IDataCallBack<PinPaiBean> merchantCallback;

    /**
     * Raw type: loadWaitRenewNum passes whatever getData returns from an untyped ResponseData, so
     * the receiver must cast it itself.
     */
    public void setWaitRenewCallback(IDataCallBack waitRenewCallback) {
        this.waitRenewCallback = waitRenewCallback;
    }

    /**
     * onSuccess here receives the server message string from getMessage, not a data object.
     */
    public void setTrustDirectlyCallback(IDataCallBack trustDirectlyCallback) {
        this.trustDirectlyCallback = trustDirectlyCallback;
    }

    /**
     * Receives the TrustAndNotrustEntity from loadTrustAndNotrust, delivered through the raw type.
     */
    public void setTrustCallback(IDataCallBack trustCallback) {
        this.trustCallback = trustCallback;
    }

    /**
     * onSuccess here receives the response code from getCode. Failures never reach this callback,
     * because loadDownload's onFailure is empty.
     */
    public void setDownloadCallback(IDataCallBack downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    /**
     * Used only by saveMonitor3, which passes the server message to onSuccess and the throwable's
     * code to onError.
     */
    public void setMonitorCallback(IDataCallBack monitorCallback) {
        this.monitorCallback = monitorCallback;
    }

    /**
     * onSuccess gets the String payload of getEnterprisePageviews, unparsed.
     */
    public void setPageviewsCallback(IDataCallBack pageviewsCallback) {
        this.pageviewsCallback = pageviewsCallback;
    }

    /**
     * onSuccess gets a CompanyCountEntity from loadEnterpriseCount.
     */
    public void setCompanyCountCallback(IDataCallBack companyCountCallback) {
        this.companyCountCallback = companyCountCallback;
    }

    /**
     * onSuccess gets a CompanyPersonInfoBean from loadCompanyPersonInfo.
     */
    public void setCompanyPersonCallback(IDataCallBack companyPersonCallback) {
        this.companyPersonCallback = companyPersonCallback;
    }

    /**
     * onSuccess gets the server message string from updateCompanyInfo2 rather than an updated
     * record.
     */
    public void setUpdateCompanyCallback(IDataCallBack updateCompanyCallback) {
        this.updateCompanyCallback = updateCompanyCallback;
    }

    /**
     * Public and raw, so callers can assign it without the setter. dispose() still nulls it.
     */
    public IDataCallBack monitorCallback;

    /**
     * onSuccess gets the CompanyDetailInfoBean from loadEnterpriseDetail, possibly null.
     */
    public void setCompanyDetailCallback(IDataCallBack companyDetailCallback) {
        this.companyDetailCallback = companyDetailCallback;
    }

    /**
     * Only a non-null TechnologyProject ever reaches onSuccess. A null payload produces no call at
     * all.
     */
    public void setNewDataPageCallback(IDataCallBack<TechnologyProject> newDataPageCallback) {
        this.newDataPageCallback = newDataPageCallback;
    }

    // 培育平台
    private IDataCallBack<TechnologyProject> newDataPageCallback;

    /**
     * onError from loadServerList carries code 0 and the throwable's message field rather than
     * getErrorMsg.
     */
    public void setServerListCallback(IDataCallBack<FindServerResultEntity> serverListCallback) {
        this.serverListCallback = serverListCallback;
    }

    // 推荐服务列表
    private IDataCallBack<FindServerResultEntity> serverListCallback;

    /**
     * Shared by loadCompanyAuthList and loadCompanyAuth, since the latter only delegates.
     * dispose() does not clear this field.
     */
    public void setCompanyAuthCallback(IDataCallBack<CompanyAuthItemBean> companyAuthCallback) {
        this.companyAuthCallback = companyAuthCallback;
    }

    // 公司主体认领默认展示列表
    private IDataCallBack<CompanyAuthItemBean> companyAuthCallback;

    /**
     * Nulls fourteen of the sixteen callbacks after the base teardown. downloadCallback and
     * companyAuthCallback are not touched, so they keep their receivers until replaced through the
     * setters.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (waitRenewCallback != null) {
            waitRenewCallback = null;
        }
        if (trustCallback != null) {
            trustCallback = null;
        }
        if (trustDirectlyCallback != null) {
            trustDirectlyCallback = null;
        }
        if (monitorCallback != null) {
            monitorCallback = null;
        }
        if (pageviewsCallback != null) {
            pageviewsCallback = null;
        }
        if (newDataPageCallback != null) {
            newDataPageCallback = null;
        }
        if (serverListCallback != null) {
            serverListCallback = null;
        }
        if (companyDetailCallback != null) {
            companyDetailCallback = null;
        }
        if (updateCompanyCallback != null) {
            updateCompanyCallback = null;
        }
        if (companyPersonCallback != null) {
            companyPersonCallback = null;
        }
        if (companyCountCallback != null) {
            companyCountCallback = null;
        }
        if (merchantCallback != null) {
            merchantCallback = null;
        }
        if (secondMerchantCallback != null) {
            secondMerchantCallback = null;
        }
        if (renewPatentCountCallback != null) {
            renewPatentCountCallback = null;
        }
    }

    /**
     * 待续费提醒
     *
     * **/
    public void loadWaitRenewNum(Context context, String enterpriseId) {
        // This request's Disposable is never passed to addDisposable. After dispose(), only the
        // nulled waitRenewCallback keeps a late result from being delivered.
        ApiServiceHolder.getAppService()
                .getWaitRenewNumInfo(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        // A null wrapper is reported as an error with code 0 and an empty message,
                        // so the receiver is told rather than left waiting.
                        if (responseData == null) {
                            if (waitRenewCallback != null) {
                                waitRenewCallback.onError(0, "");
                            }
                            return;
                        }
                        if (waitRenewCallback != null) {
                            // The data comes from an untyped ResponseData, so its runtime type is
                            // whatever the service produced.
                            waitRenewCallback.onSuccess(responseData.getData());
                        }
                        return;
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (waitRenewCallback != null) {
                            // Server and network failures also use code 0, so the code cannot tell
                            // them apart from a null wrapper; only the message differs.
                            waitRenewCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    // Nothing runs when the stream ends, here or in any other request in this
                    // class. Completion is signalled only through onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }


                    // Left empty, so this subscription is not added to the DisposableManager,
                    // unlike every other request here.
                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }
                });
    }

    /**
     * 设置信任、不信任、监控
     *
     * **/
    public void loadTrustAndNotrust(String enterpriseId, Context context) {
        // Fetches the trust, no-trust and monitor state for the enterprise, and routes the
        // TrustAndNotrustEntity payload to trustCallback.
        ApiServiceHolder.getAppService()
                .getTrustAndNotrust(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustAndNotrustEntity>>(context) {
                    @Override
                    public void onData(ResponseData<TrustAndNotrustEntity> responseData) {
                        if (responseData == null) {
                            if (trustCallback != null) {
                                trustCallback.onError(0, "");
                            }
                            return;
                        }
                        // A non-null wrapper with null data still reaches onSuccess as null. Only
                        // a null wrapper becomes onError(0, empty message).
                        if (trustCallback != null) {
                            trustCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (trustCallback != null) {
                            // Code 0 is sent whatever the failure, with the text from getErrorMsg.
                            trustCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 一键监测
     *
     * **/
    public void loadTrustDirectly(String enterpriseId, Context context) {
        // The observer is typed with a raw ResponseData, but only getMessage is forwarded; any
        // data in the response is ignored.
        ApiServiceHolder.getAppService()
                .getTrustDirectly(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            if (trustDirectlyCallback != null) {
                                trustDirectlyCallback.onError(0, "");
                            }
                            return;
                        }
                        if (trustDirectlyCallback != null) {
                            // The receiver gets the server's message text as its success value and
                            // has to interpret it itself.
                            trustDirectlyCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (trustDirectlyCallback != null) {
                            trustDirectlyCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * This saves monitoring for enterpriseId. The server message goes to monitorCallback, which may
     * be set by its setter or by assigning the public field.
     */
    public void saveMonitor3(String enterpriseId, Context context) {
        ApiServiceHolder.getAppService()
                .saveMonitor(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // There is no null-wrapper branch here: the message is read straight from
                        // responseData.
                        if (monitorCallback != null) {
                            monitorCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (monitorCallback != null) {
                            // throwable.code is forwarded unchanged, so this receiver can see the
                            // failure's code, while most of the other handlers here send 0.
                            monitorCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 商标列表
     *
     * **/
    public void loadMerchant(Context context, String enterpriseId) {
        // enterpriseId is sent to getMerchant. loadSecondMerchant uses the
        // same endpoint, and only the callback that gets the result differs.
        ApiServiceHolder.getAppService()
                .getMerchant(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PinPaiBean>>(context) {
                    @Override
                    public void onData(ResponseData<PinPaiBean> responseData) {
                        // getData, possibly null, is passed to merchantCallback with no further
                        // checks.
                        if (merchantCallback != null) {
                            merchantCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (merchantCallback != null) {
                            merchantCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 商标列表搜索
     *
     * **/
    public void loadSecondMerchant(Context context, String words) {
        // words fills the argument slot that loadMerchant fills with enterpriseId, so the search
        // text is sent in place of an id.
        ApiServiceHolder.getAppService()
                .getMerchant(PreferenceUtils.getTokenId(context), words)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PinPaiBean>>(context) {
                    @Override
                    public void onData(ResponseData<PinPaiBean> responseData) {
                        if (secondMerchantCallback != null) {
                            // Results go only to secondMerchantCallback, so a receiver set through
                            // setMerchantCallback never sees search results.
                            secondMerchantCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (secondMerchantCallback != null) {
                            secondMerchantCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 公司主体认领默认展示列表
     *
     * **/
    public void loadCompanyAuthList(Context context) {
        // Takes no enterprise id: the token is the only argument sent.
        ApiServiceHolder.getAppService()
                .getCompanyAuthList(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyAuthItemBean>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyAuthItemBean> responseData) {
                        // responseData is read directly, and its data, possibly null, goes to
                        // companyAuthCallback.
                        if (companyAuthCallback != null) {
                            companyAuthCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyAuthCallback != null) {
                            companyAuthCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 下载次数检测
     *
     * **/
    public void loadDownload(String enterpriseId, Context context) {
        // The download check sends the token and enterpriseId. What comes back is judged by its
        // response code rather than its data.
        ApiServiceHolder.getAppService()
                .getDownload(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            if (downloadCallback != null) {
                                downloadCallback.onError(0, "");
                            }
                            return;
                        }
                        if (downloadCallback != null) {
                            // The receiver gets the response code from getCode as its success
                            // value and must interpret it itself.
                            downloadCallback.onSuccess(responseData.getCode());
                        }
                    }

                    // Nothing is reported on failure, so downloadCallback hears only about a null
                    // wrapper or a success.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取企业页面浏览量
     *
     * **/
    public void loadEnterprisePageviews(String enterpriseId, Context context) {
        // The pageview value arrives as the String payload of ResponseData<String> and is
        // forwarded without parsing.
        ApiServiceHolder.getAppService()
                .getEnterprisePageviews(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (responseData == null) {
                            if (pageviewsCallback != null) {
                                pageviewsCallback.onError(0, "");
                            }
                            return;
                        }
                        if (pageviewsCallback != null) {
                            pageviewsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (pageviewsCallback != null) {
                            pageviewsCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取被查询次数
     *
     * **/
    public void loadEnterpriseCount(String enterpriseId, Context context) {
        // Same null-wrapper and error handling as loadEnterprisePageviews, with a
        // CompanyCountEntity payload.
        ApiServiceHolder.getAppService()
                .findEnterpriseCount(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyCountEntity>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyCountEntity> responseData) {
                        if (responseData == null) {
                            if (companyCountCallback != null) {
                                companyCountCallback.onError(0, "");
                            }
                            return;
                        }
                        if (companyCountCallback != null) {
                            companyCountCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyCountCallback != null) {
                            companyCountCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取主要人员信息
     *
     * **/
    public void loadCompanyPersonInfo(String enterpriseId, Context context) {
        // The result of getcomPersonInfo, a CompanyPersonInfoBean, goes to companyPersonCallback.
        // A null wrapper becomes onError(0, empty message).
        ApiServiceHolder.getAppService()
                .getcomPersonInfo(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyPersonInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyPersonInfoBean> responseData) {
                        if (responseData == null) {
                            if (companyPersonCallback != null) {
                                companyPersonCallback.onError(0, "");
                            }
                            return;
                        }
                        if (companyPersonCallback != null) {
                            companyPersonCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyPersonCallback != null) {
                            companyPersonCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 更新公司信息
     *
     * **/
    public void updateCompanyInfo2(String enterpriseId, String entName, String mobile, Context context) {
        // When mobile is null, the request is still sent, but onData returns before
        // the callback is invoked. A caller relying on updateCompanyCallback should pass a
        // non-null value.
        ApiServiceHolder.getAppService()
                .updateCompanyInfo(PreferenceUtils.getTokenId(context), enterpriseId, entName, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // mobile is captured from the enclosing method, which is why
                        // it can be tested inside the observer.
                        if (mobile == null) {
                            return;
                        }
                        // Success is reported with the server message string, so the receiver gets
                        // text rather than the changed company data.
                        if (updateCompanyCallback != null) {
                            updateCompanyCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (updateCompanyCallback != null) {
                            // Failures reach the receiver whether or not mobile was null, because
                            // only onData tests it.
                            updateCompanyCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }


    /**
     * 首页公司详情
     *
     * **/
    public void loadEnterpriseDetail(String enterpriseId, Context context) {
        // Loads the company detail shown on the home page. Like the other handlers, it checks the
        // callback for null before reporting a null response.
        ApiServiceHolder.getAppService()
                .findMyEnterpriseByIdNew(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyDetailInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyDetailInfoBean> responseData) {
                        if (responseData == null) {
                            if (companyDetailCallback != null) {
                                companyDetailCallback.onError(0, "");
                            }
                            return;
                        }
                        if (companyDetailCallback != null) {
                            // A non-null wrapper with null data still reaches onSuccess as null.
                            companyDetailCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyDetailCallback != null) {
                            companyDetailCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 培育平台
     *
     * **/
    public void loadNewDataPage(String keyWord, String locationCode, String page, String size, Context context) {
        // Uses SearchApiProvider's service rather than ApiServiceHolder. It passes page and size
        // before keyWord and locationCode, the reverse of this method's parameter order.
        SearchApiProvider.getApiService()
                .getNewDataPage(PreferenceUtils.getTokenId(context), page, size, keyWord, locationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TechnologyProject>>(context) {
                    @Override
                    public void onData(ResponseData<TechnologyProject> responseData) {
                        // responseData is read without a null check. A null payload is dropped,
                        // with neither onSuccess nor onError called.
                        TechnologyProject data = responseData.getData();
                        if (data != null && newDataPageCallback != null) {
                            newDataPageCallback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (newDataPageCallback != null) {
                            // throwable.code is passed through unchanged, like saveMonitor3 and
                            // the trademark and auth loads.
                            newDataPageCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 公司详情页推荐服务列表数据接口
     *
     * **/
    public void loadServerList(Context context, String keyword, String typeOne, String typeTwo, String pageSize, String pageNo, String orderBy, String isRecommend) {
        // The token goes last here, unlike every other call in this class. The argument order must
        // match findServerList's signature. pageNo and orderBy are passed through
        // untouched.
        ApiServiceHolder.getAppService()
                .findServerList(keyword, typeOne, typeTwo, pageSize, pageNo, orderBy, isRecommend, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FindServerResultEntity>>(context) {
                    @Override
                    public void onData(ResponseData<FindServerResultEntity> responseData) {
                        if (responseData == null) {
                            if (serverListCallback != null) {
                                serverListCallback.onError(0, "");
                            }
                            return;
                        }
                        if (serverListCallback != null) {
                            // The FindServerResultEntity from getData is forwarded as is, possibly
                            // null.
                            serverListCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (serverListCallback != null) {
                            // The raw message field is sent here instead of getErrorMsg, as in
                            // loadRenewPatentCount as well.
                            serverListCallback.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 商标列表续费查询
     *
     * **/
    public void loadRenewPatentCount(Context context, String enterpriseId) {
        // Looks up renewal counts for the trademark list by enterpriseId. The result goes to
        // renewPatentCountCallback, which dispose() clears.
        ApiServiceHolder.getAppService()
                .hxGoodsAndRenewPatentCount(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RenewPatentCountmBean>>(context) {
                    @Override
                    public void onData(ResponseData<RenewPatentCountmBean> responseData) {
                        if (responseData == null) {
                            if (renewPatentCountCallback != null) {
                                renewPatentCountCallback.onError(0, "");
                            }
                            return;
                        }
                        if (renewPatentCountCallback != null) {
                            // The RenewPatentCountmBean from getData, possibly null, is passed on
                            // unchanged.
                            renewPatentCountCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (renewPatentCountCallback != null) {
                            // Code 0 and the throwable's message field, matching loadServerList's
                            // error form.
                            renewPatentCountCallback.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 我的页面以这个名字取企业认证列表，同 loadCompanyAuthList
     */
    public void loadCompanyAuth(Context context) {
        // Delegates, so the request, the token and the delivery to companyAuthCallback are the
        // same as for loadCompanyAuthList.
        loadCompanyAuthList(context);
    }
}
