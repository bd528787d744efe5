/*
 * Sends a screen's equities, brand, company, user-data and order requests to the app service, each
 * carrying the token id read through PreferenceUtils. Each request runs on the RxJava io scheduler
 * and delivers its result on the Android main thread to a callback field. The screen must set that
 * field before calling the matching load or submit method; a field that is still null when the
 * result arrives means the result is dropped. Some methods share one callback field, so their
 * results arrive at the same place. dispose clears all callback fields and then hands over to the
 * inherited dispose.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BrandDetails2Bean;
import com.braderex.chaapp.bean.BrandEquitiesBean;
import com.braderex.chaapp.bean.CompanyInfoBean;
import com.braderex.chaapp.bean.CompanyInfoBean2;
import com.braderex.chaapp.bean.EquitiesBean;
import com.braderex.chaapp.bean.QiYeBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class EquitiesCompanyPresenter extends DisposableManager {
    private IListCallBack<EquitiesBean> equitiesListCallback;
    /**
     * Filled only by loadEquitiesList.
     */
    private IDataCallBack<List<EquitiesBean>> equitiesDataCallback;
    /**
     * Shared by uploadUserData and uploadUserDataAlt, so a screen that starts both cannot tell
     * which request answered.
     */
    private IDataCallBack<String> userDataCallback;
    private IDataCallBack<List<BrandDetails2Bean>> brandDetailsCallback;
    /**
     * Declared raw; submitOrderInfo hands it data.getMessage(), and setSubmitCallBack writes this
     * same field.
     */
    private IDataCallBack orderInfoCallback;
    private IDataCallBack<CompanyInfoBean> companyInfoCallback;
    private IDataCallBack<CompanyInfoBean2> companyInfo2Callback;
    private IDataCallBack<QiYeBean> qiYeCallback;
    /**
     * Filled only by loadEquities.
     */
    private IDataCallBack<List<BrandEquitiesBean>> brandEquitiesCallback;

    public void setBrandEquitiesCallback(IDataCallBack<List<BrandEquitiesBean>> brandEquitiesCallback) {
        this.brandEquitiesCallback = brandEquitiesCallback;
    }

    public void setEquitiesDataCallback(IDataCallBack<List<EquitiesBean>> equitiesDataCallback) {
        this.equitiesDataCallback = equitiesDataCallback;
    }

    public void setUserDataCallback(IDataCallBack<String> userDataCallback) {
        this.userDataCallback = userDataCallback;
    }

    public void setQiYeCallback(IDataCallBack<QiYeBean> qiYeCallback) {
        this.qiYeCallback = qiYeCallback;
    }

    public void setBrandDetailsCallback(IDataCallBack<List<BrandDetails2Bean>> brandDetailsCallback) {
        this.brandDetailsCallback = brandDetailsCallback;
    }

    /**
     * setSubmitCallBack also writes this field, so whichever of the two is called last receives
     * the order results.
     */
    public void setOrderInfoCallback(IDataCallBack orderInfoCallback) {
        this.orderInfoCallback = orderInfoCallback;
    }

    public void setCompanyInfoCallback(IDataCallBack<CompanyInfoBean> companyInfoCallback) {
        this.companyInfoCallback = companyInfoCallback;
    }

    public void setCompanyInfo2Callback(IDataCallBack<CompanyInfoBean2> companyInfo2Callback) {
        this.companyInfo2Callback = companyInfo2Callback;
    }

    public EquitiesCompanyPresenter() {
    }

    @Override
    public void dispose() {
        // Callbacks are nulled before anything else. No request in this class passes its
        // Disposable to addDisposable, because every bindDisposable here is empty. A response that
        // lands after dispose can therefore still reach onData or onFailure, and the null checks
        // there are what keep it away from the released screen.
        if (equitiesListCallback != null){
            equitiesListCallback = null;
        }
        if (equitiesDataCallback != null){
            equitiesDataCallback = null;
        }
        if (userDataCallback != null){
            userDataCallback = null;
        }
        if (brandDetailsCallback != null){
            brandDetailsCallback = null;
        }
        if (orderInfoCallback != null){
            orderInfoCallback = null;
        }
        if (companyInfoCallback != null){
            companyInfoCallback = null;
        }
        if (companyInfo2Callback != null){
            companyInfo2Callback = null;
        }
        if (qiYeCallback!=null){
            qiYeCallback = null;
        }
        if (brandEquitiesCallback!=null){
            brandEquitiesCallback=null;
        }
        // The inherited dispose runs last, after every callback field is already null.
        super.dispose();
    }

    /**
     * Requests brand equities for categoryName with the stored token. The result goes to
     * brandEquitiesCallback, not equitiesDataCallback.
     */
    public void loadEquities(Context context, String categoryName){
        // subscribeOn(io) moves the network call off the caller's thread, and
        // observeOn(mainThread) makes every hook below run on the Android main thread, so
        // callbacks may touch views directly. Each request method in this class repeats the same
        // chain.
        ApiServiceHolder.getAppService().getEquities(PreferenceUtils.getTokenId(context),categoryName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<BrandEquitiesBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<BrandEquitiesBean>> data) {
                        // The field is read at delivery time, not at subscribe time, so a callback
                        // set or cleared while the request is in flight decides where the result
                        // goes.
                        if (brandEquitiesCallback!=null)
                            brandEquitiesCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The error code is always 0 throughout this class; callers can only tell
                        // failures apart by the text from getErrorMsg.
                        if (brandEquitiesCallback!=null)
                            brandEquitiesCallback.onError(0,throwable.getErrorMsg());
                    }

                    // onFinish is empty in every request here, so nothing runs after success or
                    // failure beyond the callback calls.
                    @Override
                    public void onFinish() {

                    }

                    // Left empty, so this subscription is never handed to addDisposable.
                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Token-only request; whatever data.getData() returns, an empty list or null included, is
     * passed to equitiesDataCallback as is.
     */
    public void loadEquitiesList(Context context){
        ApiServiceHolder.getAppService().getListData(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<EquitiesBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<EquitiesBean>> data) {
                        if (equitiesDataCallback!=null)
                            equitiesDataCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (equitiesDataCallback!=null)
                            equitiesDataCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Uploads address and contact parts plus the encrypted data. On success, the callback receives
     * the server message, not a data payload.
     */
    public void uploadUserData(Context context, MultipartBody.Part addressPart, MultipartBody.Part linkerPart,String encData){
        // addressPart, linkerPart and encData are forwarded to putUserData in that order after the
        // token, with no checks here.
        ApiServiceHolder.getAppService().putUserData(PreferenceUtils.getTokenId(context),addressPart,linkerPart,encData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    // The null test must come before != 1: getCode() is compared with null, so it
                    // yields a boxed value, and unboxing a null would throw. For example, code 1
                    // gives onSuccess(message), while code 0, code 2 or no code gives onError(0,
                    // message). Either way the screen gets the server's message text.
                    @Override
                    public void onData(ResponseData data) {
                        // A code other than 1 (请填写主体名称…) is a refusal.
                        if (userDataCallback!=null && (data.getCode() == null || data.getCode() != 1))
                            userDataCallback.onError(0,data.getMessage());
                        else if (userDataCallback!=null)
                            userDataCallback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures reported by BaseObserver arrive here with getErrorMsg as the
                        // text; the code-based refusal above is handled in onData instead.
                        if (userDataCallback!=null)
                            userDataCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Behaves like uploadUserData, with the same code rule and the same shared userDataCallback,
     * but is sent through put2UserData.
     */
    public void uploadUserDataAlt(Context context, MultipartBody.Part addressPart, MultipartBody.Part linkerPart,String encData){
        ApiServiceHolder.getAppService().put2UserData(PreferenceUtils.getTokenId(context),addressPart,linkerPart,encData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        // Only a non-null code equal to 1 counts as success here too.
                        if (userDataCallback!=null && (data.getCode() == null || data.getCode() != 1))
                            userDataCallback.onError(0,data.getMessage());
                        else if (userDataCallback!=null)
                            userDataCallback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (userDataCallback!=null)
                            userDataCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Looks up brand details by id through getShangBiaoDetails; the list goes to
     * brandDetailsCallback unchanged.
     */
    public void loadBrandDetails(Context context, String id){
        ApiServiceHolder.getAppService().getShangBiaoDetails(PreferenceUtils.getTokenId(context),id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<BrandDetails2Bean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<BrandDetails2Bean>> data) {
                        if (brandDetailsCallback!=null)
                            brandDetailsCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (brandDetailsCallback!=null)
                            brandDetailsCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * memName, memPhone and remark follow the token, and the fixed string "17" is added as the
     * last argument on every call.
     */
    public void submitOrderInfo(Context context, String memName, String memPhone, String remark){
        ApiServiceHolder.getAppService().putOrderInfo(PreferenceUtils.getTokenId(context),memName,memPhone,remark,"17")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        // There is no code check here, unlike uploadUserData: any response that
                        // reaches onData is reported as success with its message.
                        if (orderInfoCallback!=null)
                            orderInfoCallback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (orderInfoCallback!=null)
                            orderInfoCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Loads company info by companyName and crmType into companyInfoCallback.
     */
    public void loadCompanyInfo(Context context, String companyName,String crmType){
        ApiServiceHolder.getAppService().getCompanyInfo(PreferenceUtils.getTokenId(context),companyName,crmType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyInfoBean> data) {
                        if (companyInfoCallback!=null)
                            companyInfoCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyInfoCallback!=null)
                            companyInfoCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Loads CompanyInfoBean2 by companyName and crmType. This is the only method that uses
     * companyInfo2Callback.
     */
    public void loadCompanyInfo2(Context context, String companyName, String crmType){
        // Apart from the endpoint and the bean type, this matches loadCompanyInfo step for step.
        ApiServiceHolder.getAppService().getCompanyInfo2(PreferenceUtils.getTokenId(context),companyName,crmType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoBean2>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyInfoBean2> data) {
                        if (companyInfo2Callback!=null)
                            companyInfo2Callback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyInfo2Callback!=null)
                            companyInfo2Callback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Loads company info by companyName alone. It reports through the same companyInfoCallback as
     * loadCompanyInfo, so results from the two calls cannot be told apart.
     */
    public void loadCompanyInfo3(Context context, String companyName){
        // Like loadCompanyInfo but without crmType, and with the same CompanyInfoBean type.
        ApiServiceHolder.getAppService().getCompanyInfo3(PreferenceUtils.getTokenId(context),companyName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyInfoBean> data) {
                        if (companyInfoCallback!=null)
                            companyInfoCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyInfoCallback!=null)
                            companyInfoCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Token-only request; the QiYeBean from data.getData() goes to qiYeCallback.
     */
    public void loadQiYeInfo(Context context){
        ApiServiceHolder.getAppService().getQiYeInFo(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<QiYeBean>>(context) {
                    @Override
                    public void onData(ResponseData<QiYeBean> data) {
                        if (qiYeCallback!=null)
                            qiYeCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (qiYeCallback!=null)
                            qiYeCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * 专利详情页的交易/需求登记，同 submitOrderInfo（结果交给 setSubmitCallBack 设的回调）
     */
    public void submitRequirement(Context context, String name, String phone, String content) {
        // content becomes the remark argument, so this request also carries the fixed last
        // argument of submitOrderInfo.
        submitOrderInfo(context, name, phone, content);
    }

    /**
     * Only writes orderInfoCallback, replacing any callback set through setOrderInfoCallback.
     */
    public void setSubmitCallBack(IDataCallBack submitCallBack) {
        setOrderInfoCallback(submitCallBack);
    }
}
