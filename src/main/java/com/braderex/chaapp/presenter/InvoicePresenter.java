/*
 * Sends invoice requests: it submits an invoice application, loads prefilled and stored invoice
 * data, loads invoice details by order number, and uploads invoice images into five slots, each
 * slot with its own callback field. Every request carries the token id read through
 * PreferenceUtils, runs on the RxJava io scheduler and reports on the Android main thread. The
 * alias methods at the end add no requests. They either forward to submitInvoice or loadFaPiao, or
 * point the screen's callback at submitCallback and fapiaoCallback, so several names lead to the
 * same two fields and the last setter called wins. dispose clears every callback field, then calls
 * the inherited dispose.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.FaPiaoDetilsBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public class InvoicePresenter extends DisposableManager{
    /**
     * Written by setSubmitCallback and by each alias setter below (setInvoiceCallback,
     * setSubmitInvoiceCallback, setApplyInvoiceCallback, setSaveInvoiceCallback, requestPaySync);
     * it receives the String payload of submitInvoice.
     */
    private IDataCallBack<String> submitCallback;
    /**
     * One callback per image slot, so a screen uploading several images at once knows which upload
     * each message belongs to.
     */
    private IDataCallBack<String> uploadCallbackFirst;
    private IDataCallBack<String> uploadCallbackSecond;
    private IDataCallBack<String> uploadCallbackThird;
    private IDataCallBack<String> uploadCallbackFourth;
    private IDataCallBack<String> uploadCallbackFifth;
    /**
     * Also written by setInvoiceCallback, which points it at the same object as submitCallback.
     */
    private IDataCallBack<FaPiaoBean> fapiaoCallback;
    private IDataCallBack<FaPiaoDetilsBean> fapiaoDetailsCallback;
    /**
     * Receives the prefilled FaPiaoBean from loadPreInvoiceData only, kept apart from
     * fapiaoCallback even though both carry FaPiaoBean.
     */
    private IDataCallBack<FaPiaoBean> preInvoiceCallback;

    public void setPreInvoiceCallback(IDataCallBack<FaPiaoBean> preInvoiceCallback) {
        this.preInvoiceCallback = preInvoiceCallback;
    }

    public void setSubmitCallback(IDataCallBack<String> submitCallback) {
        this.submitCallback = submitCallback;
    }

    public void setUploadCallbackFirst(IDataCallBack<String> uploadCallbackFirst) {
        this.uploadCallbackFirst = uploadCallbackFirst;
    }

    public void setUploadCallbackSecond(IDataCallBack<String> uploadCallbackSecond) {
        this.uploadCallbackSecond = uploadCallbackSecond;
    }

    public void setUploadCallbackThird(IDataCallBack<String> uploadCallbackThird) {
        this.uploadCallbackThird = uploadCallbackThird;
    }

    public void setUploadCallbackFourth(IDataCallBack<String> uploadCallbackFourth) {
        this.uploadCallbackFourth = uploadCallbackFourth;
    }

    public void setUploadCallbackFifth(IDataCallBack<String> uploadCallbackFifth) {
        this.uploadCallbackFifth = uploadCallbackFifth;
    }

    public void setFapiaoCallback(IDataCallBack<FaPiaoBean> fapiaoCallback) {
        this.fapiaoCallback = fapiaoCallback;
    }

    public void setFapiaoDetailsCallback(IDataCallBack<FaPiaoDetilsBean> fapiaoDetailsCallback) {
        this.fapiaoDetailsCallback = fapiaoDetailsCallback;
    }


    @Override
    public void dispose() {
        // Every callback is cleared before the inherited dispose. Only loadPreInvoiceData and the
        // five uploads hand their Disposable to addDisposable. For submitInvoice, loadFaPiao and
        // loadFaPiaoDetails, a late response still reaches its hooks, and the null checks there
        // drop it.
        if (submitCallback != null){
            submitCallback = null;
        }
        if (preInvoiceCallback != null){
            preInvoiceCallback = null;
        }
        if (fapiaoCallback != null){
            fapiaoCallback = null;
        }
        if (fapiaoDetailsCallback != null){
            fapiaoDetailsCallback = null;
        }
        if (uploadCallbackFirst != null){
            uploadCallbackFirst = null;
        }
        if (uploadCallbackSecond != null){
            uploadCallbackSecond = null;
        }
        if (uploadCallbackThird !=null){
            uploadCallbackThird = null;
        }
        if (uploadCallbackFourth !=null){
            uploadCallbackFourth = null;
        }
        if (uploadCallbackFifth !=null){
            uploadCallbackFifth = null;
        }
        // Runs last, after all callback fields are null.
        super.dispose();
    }

    /**
     * The string parameters after the context go to putFaPiao by position in exactly this order,
     * so swapping two of them still compiles but sends the values in the wrong fields. Nothing is
     * validated here.
     */
    public void submitInvoice(Context context, String invoiceType, String certifType, String invoiceHead, String invoiceCode, String orderNo, String phone, String email,
                              String user, String content, String crmid, String address, String custAddr, String custPhone, String taxpayerProve,
                              String businessLicence, String bank, String bankId, String invoiceDataImg, String invoiceAddress){
        ApiServiceHolder.getAppService().putFaPiao(PreferenceUtils.getTokenId(context),invoiceType, certifType, invoiceHead, invoiceCode, orderNo, phone, email,
                user, content, crmid, address, custAddr, custPhone, taxpayerProve, businessLicence, bank, bankId, invoiceDataImg, invoiceAddress)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        // The String payload of the response, not its message, is passed on.
                        // Whichever callback was set last through any of the submit setters
                        // receives it.
                        if (submitCallback!=null)
                            submitCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The error code is always 0 in this class; only getErrorMsg tells
                        // failures apart.
                        if (submitCallback!=null)
                            submitCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    //开票信息预录_根据crm
    public void loadPreInvoiceData(Context mContext, String orderNo, String custName){
        // orderNo and custName follow the token.
        ApiServiceHolder.getAppService().preInvoiceDataByCrm(PreferenceUtils.getTokenId(mContext),orderNo,custName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FaPiaoBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<FaPiaoBean> data) {
                        // A null response becomes an error instead of a call on null. A non-null
                        // response without a payload still reaches onSuccess, as null.
                        if (data == null) {
                            if (preInvoiceCallback != null)
                                preInvoiceCallback.onError(0,"");
                        } else {
                            if (preInvoiceCallback!=null)
                                preInvoiceCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures come here with code 0 and the error message, so the screen sees
                        // both this case and the null-response case through onError.
                        if (preInvoiceCallback!=null)
                            preInvoiceCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Hands the subscription to the inherited addDisposable, which the
                        // requests with an empty bindDisposable do not do.
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void loadFaPiao(Context context){
        // Token-only request; loadInvoice forwards here.
        ApiServiceHolder.getAppService().getFaPiao(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FaPiaoBean>>(context) {
                    @Override
                    public void onData(ResponseData<FaPiaoBean> data) {
                        if (fapiaoCallback!=null) {
                            fapiaoCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (fapiaoCallback!=null)
                            fapiaoCallback.onError(0,throwable.getErrorMsg());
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
     * Loads invoice details for orderNo into fapiaoDetailsCallback.
     */
    public void loadFaPiaoDetails(Context context, String orderNo){
        ApiServiceHolder.getAppService().getFaPiao2(PreferenceUtils.getTokenId(context),orderNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FaPiaoDetilsBean>>(context) {
                    @Override
                    public void onData(ResponseData<FaPiaoDetilsBean> data) {
                        if (fapiaoDetailsCallback!=null)
                            fapiaoDetailsCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (fapiaoDetailsCallback!=null)
                            fapiaoDetailsCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    public void uploadFirstImage(Context context, MultipartBody.Part body){
        // All five upload methods send the same uploadFaPiao request, with the same fixed first
        // argument and the token. They differ only in which upload callback hears the result.
        ApiServiceHolder.getAppService().uploadFaPiao("",PreferenceUtils.getTokenId(context),body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        // The callback receives the response message, not the String payload,
                        // unlike submitInvoice.
                        if (uploadCallbackFirst != null)
                            uploadCallbackFirst.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallbackFirst != null)
                            uploadCallbackFirst.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Each upload hands its subscription to addDisposable, so dispose covers
                        // every image slot.
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void uploadSecondImage(Context context,MultipartBody.Part body){
        // Slot two; identical to uploadFirstImage apart from uploadCallbackSecond.
        ApiServiceHolder.getAppService().uploadFaPiao("",PreferenceUtils.getTokenId(context),body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (uploadCallbackSecond != null)
                            uploadCallbackSecond.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallbackSecond != null)
                            uploadCallbackSecond.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void uploadThirdImage(Context context,MultipartBody.Part body){
        // Slot three; identical to uploadFirstImage apart from uploadCallbackThird.
        ApiServiceHolder.getAppService().uploadFaPiao("",PreferenceUtils.getTokenId(context),body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (uploadCallbackThird != null)
                            uploadCallbackThird.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallbackThird != null)
                            uploadCallbackThird.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void uploadFourthImage(Context context,MultipartBody.Part body){
        // Slot four; identical to uploadFirstImage apart from uploadCallbackFourth.
        ApiServiceHolder.getAppService().uploadFaPiao("",PreferenceUtils.getTokenId(context),body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (uploadCallbackFourth != null)
                            uploadCallbackFourth.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallbackFourth != null)
                            uploadCallbackFourth.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void uploadFifthImage(Context context,MultipartBody.Part body){
        // Slot five; identical to uploadFirstImage apart from uploadCallbackFifth.
        ApiServiceHolder.getAppService().uploadFaPiao("",PreferenceUtils.getTokenId(context),body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (uploadCallbackFifth != null)
                            uploadCallbackFifth.onSuccess(data.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallbackFifth != null)
                            uploadCallbackFifth.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        InvoicePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /*
     * The order and invoice screens use the requests above under these names as well.
     */

    /**
     * 开票信息：BaseConfireActivity 以 setInvoiceCallback + loadInvoice 取开票信息（FaPiaoBean），
     * 续费支付页以 setInvoiceCallback + submitInvoice 取提交结果，所以两个结果都交给这个回调。
     */
    @SuppressWarnings("unchecked")
    public void setInvoiceCallback(IDataCallBack invoiceCallback) {
        // After these two calls both fields hold one object. A later setSubmitCallback or submit
        // alias replaces only the submit half, and a later setFapiaoCallback replaces only the
        // other half.
        setFapiaoCallback(invoiceCallback);
        setSubmitCallback(invoiceCallback);
    }

    /**
     * 开票信息，同 loadFaPiao
     */
    public void loadInvoice(Context context) {
        // A plain forward, so the result goes to fapiaoCallback.
        loadFaPiao(context);
    }

    /**
     * 提交发票的回调，同 setSubmitCallback
     */
    @SuppressWarnings("unchecked")
    public void setSubmitInvoiceCallback(IDataCallBack submitInvoiceCallback) {
        // Replaces submitCallback, including one set by setInvoiceCallback; fapiaoCallback is left
        // alone.
        setSubmitCallback(submitInvoiceCallback);
    }

    @SuppressWarnings("unchecked")
    public void setApplyInvoiceCallback(IDataCallBack applyInvoiceCallback) {
        // Same effect as setSubmitCallback. Results come the same way from applyInvoice,
        // saveInvoice or submitInvoice, since all three send one request.
        setSubmitCallback(applyInvoiceCallback);
    }

    @SuppressWarnings("unchecked")
    public void setSaveInvoiceCallback(IDataCallBack saveInvoiceCallback) {
        // Same effect again. When several of these setters are called, only the last callback
        // receives submit results.
        setSubmitCallback(saveInvoiceCallback);
    }

    /**
     * 提交发票后再发起支付的页面以这个名字设提交结果的回调，同 setSubmitCallback
     */
    @SuppressWarnings("unchecked")
    public void requestPaySync(IDataCallBack paySyncCallback) {
        // Makes no network call; nothing is sent until submitInvoice, applyInvoice or saveInvoice
        // is called.
        setSubmitCallback(paySyncCallback);
    }

    /**
     * 申请开票，同 submitInvoice
     */
    public void applyInvoice(Context context, String invoiceType, String certifType, String invoiceHead, String invoiceCode, String orderNo, String phone, String email,
                             String user, String content, String crmid, String address, String custAddr, String custPhone, String taxpayerProve,
                             String businessLicence, String bank, String bankId, String invoiceDataImg, String invoiceAddress) {
        // A plain forward with the same argument order; the result arrives at submitCallback.
        submitInvoice(context, invoiceType, certifType, invoiceHead, invoiceCode, orderNo, phone, email,
                user, content, crmid, address, custAddr, custPhone, taxpayerProve,
                businessLicence, bank, bankId, invoiceDataImg, invoiceAddress);
    }

    /**
     * 保存订单的发票信息，同 submitInvoice
     */
    public void saveInvoice(Context context, String invoiceType, String certifType, String invoiceHead, String invoiceCode, String orderNo, String phone, String email,
                            String user, String content, String crmid, String address, String custAddr, String custPhone, String taxpayerProve,
                            String businessLicence, String bank, String bankId, String invoiceDataImg, String invoiceAddress) {
        // The same forward as applyInvoice, so saving and applying send the identical putFaPiao
        // request.
        submitInvoice(context, invoiceType, certifType, invoiceHead, invoiceCode, orderNo, phone, email,
                user, content, crmid, address, custAddr, custPhone, taxpayerProve,
                businessLicence, bank, bankId, invoiceDataImg, invoiceAddress);
    }
}
