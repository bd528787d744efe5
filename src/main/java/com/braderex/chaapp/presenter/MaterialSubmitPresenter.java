/*
 * Drives a material submission flow. It loads check data, brand descriptions, credit-code data and
 * keyword associations; it uploads pictures as multipart parts or by path; and it submits material
 * in separate steps. Each public method builds one request from ApiServiceHolder or
 * SearchApiProvider with the token id from PreferenceUtils, runs it on the IO scheduler, observes
 * it on the main thread and registers the subscription with addDisposable. Results go to one
 * callback field per operation, which the caller sets beforehand through a setter. Every delivery
 * is guarded by a null check, and dispose() nulls all fourteen callbacks so that late results are
 * dropped. Methods with the same callback shape still differ in how they report a null envelope or
 * a failure.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BrandDescBean;
import com.braderex.chaapp.bean.CheckSubmitMaterialBean;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.bean.PatentUploadPics;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class MaterialSubmitPresenter extends DisposableManager {
    /**
     * Receives the raw List returned by uploadPic2. This class does not fix the element type, so
     * the caller decides how to read the entries.
     */
    private IDataCallBack<List> uploadCallback;
    /**
     * The four picture-group callbacks (front, side, back, extra) each belong to one multipart
     * upload method. Those methods send identical requests, so only the callback that fires tells
     * the caller which group a result belongs to.
     */
    private IListCallBack<String> frontPicsCallback;
    private IListCallBack<String> sidePicsCallback;
    private IListCallBack<String> backPicsCallback;
    private IListCallBack<String> extraPicsCallback;
    /**
     * Public, unlike its neighbours, so it can be assigned directly as well as through
     * setCreditCodeCallback. dispose() clears it either way.
     */
    public IDataCallBack<MaterialCreditCodeBean> creditCodeCallback;
    /**
     * Receives the response message from submitMaterial2. firstSubmitCallback and
     * secondSubmitCallback below receive the data string of the two step submissions instead.
     */
    private IDataCallBack<String> submitCallback;
    private IDataCallBack<String> firstSubmitCallback;
    private IDataCallBack<String> secondSubmitCallback;
    /**
     * Gets keyword suggestions only when the response carries a non-null list, and gets errors
     * only when the exception has a non-null message.
     */
    private IListCallBack<AssociationBean> associationCallback;
    /**
     * patentUploadCallback gets the result string of uploadPatentPics. patentPicsCallback gets the
     * PatentUploadPics loaded by loadUploadPic; the two are separate fields, so each must be set
     * on its own.
     */
    private IDataCallBack<String> patentUploadCallback;
    private IDataCallBack<PatentUploadPics> patentPicsCallback;
    private IDataCallBack<BrandDescBean> brandDescCallback;
    private IDataCallBack<CheckSubmitMaterialBean> checkSubmitCallback;


    public void setFrontPicsCallback(IListCallBack<String> frontPicsCallback) {
        this.frontPicsCallback = frontPicsCallback;
    }

    public void setBackPicsCallback(IListCallBack<String> backPicsCallback) {
        this.backPicsCallback = backPicsCallback;
    }

    public void setSidePicsCallback(IListCallBack<String> sidePicsCallback) {
        this.sidePicsCallback = sidePicsCallback;
    }

    public void setCheckSubmitCallback(IDataCallBack<CheckSubmitMaterialBean> checkSubmitCallback) {
        this.checkSubmitCallback = checkSubmitCallback;
    }

    public void setBrandDescCallback(IDataCallBack<BrandDescBean> brandDescCallback) {
        this.brandDescCallback = brandDescCallback;
    }

    /**
     * Feeds submitSecondMaterial. setSubmitFirstCallback below feeds submitFirstMaterial; in both
     * setter names "Submit" comes before the step word.
     */
    public void setSubmitSecondCallback(IDataCallBack<String> secondSubmitCallback) {
        this.secondSubmitCallback = secondSubmitCallback;
    }

    public void setSubmitFirstCallback(IDataCallBack<String> firstSubmitCallback) {
        this.firstSubmitCallback = firstSubmitCallback;
    }

    public void setCreditCodeCallback(IDataCallBack<MaterialCreditCodeBean> creditCodeCallback) {
        this.creditCodeCallback = creditCodeCallback;
    }

    public void setUploadCallback(IDataCallBack<List> uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setExtraPicsCallback(IListCallBack<String> extraPicsCallback) {
        this.extraPicsCallback = extraPicsCallback;
    }

    public void setSubmitCallback(IDataCallBack<String> submitCallback) {
        this.submitCallback = submitCallback;
    }

    public void setPatentUploadCallback(IDataCallBack<String> patentUploadCallback) {
        this.patentUploadCallback = patentUploadCallback;
    }

    public void setAssociationCallback(IListCallBack<AssociationBean> associationCallback) {
        this.associationCallback = associationCallback;
    }

    public void setPatentPicsCallback(IDataCallBack<PatentUploadPics> patentPicsCallback) {
        this.patentPicsCallback = patentPicsCallback;
    }

    @Override
    public void dispose() {
        // The base dispose runs first. After that every callback is nulled, so any response still
        // delivered reaches nothing, because each observer checks its callback for null before
        // using it.
        super.dispose();
        uploadCallback = null;
        extraPicsCallback = null;
        submitCallback = null;
        associationCallback  = null;
        creditCodeCallback = null;
        patentUploadCallback = null;
        firstSubmitCallback = null;
        secondSubmitCallback =null;
        patentPicsCallback=null;
        brandDescCallback = null;
        checkSubmitCallback = null;
        frontPicsCallback = null;
        sidePicsCallback = null;
        backPicsCallback = null;
    }

    /**
     * Loads the check-submit data for one detailNum and item type. A null response envelope is
     * reported as onError(0, "") rather than as success with null.
     */
    public void loadCheckSubmitMaterial(Context context,String detailNum,int itemType){
        // Token first, then detailNum and itemType. Failures also report onError(0, ""), leaving
        // out the exception message, so the callback sees the same error for a failed request as
        // for a null envelope.
        ApiServiceHolder.getAppService().getItemDataByDetailNum(PreferenceUtils.getTokenId(context),detailNum, itemType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CheckSubmitMaterialBean>>(context) {

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<CheckSubmitMaterialBean> checkSubmitMaterialBeanResponseData) {
                        if (checkSubmitMaterialBeanResponseData==null){
                            if (checkSubmitCallback!=null){
                                checkSubmitCallback.onError(0,"");
                            }
                        }else {
                            if (checkSubmitCallback!=null){
                                // A non-null envelope counts as success even when its data is
                                // null; that null goes to onSuccess unchanged.
                                checkSubmitCallback.onSuccess(checkSubmitMaterialBeanResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (checkSubmitCallback!=null){
                            checkSubmitCallback.onError(0,"");
                        }
                    }
                });
    }

    /**
     * Loads the brand description for a brand name.
     * @param context
     * @param brandName
     */
    public void loadBrandDesc(Context context,String brandName){
        // Token first, then brandName. A null envelope gives onError(0, ""), while a failure gives
        // onError(0, getErrorMsg()), so only real failures carry a message.
        ApiServiceHolder.getAppService().getBrandDescInfos(PreferenceUtils.getTokenId(context),brandName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandDescBean>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<BrandDescBean> brandDescBeanResponseData) {
                        if (brandDescBeanResponseData==null){
                            if (brandDescCallback!=null){
                                brandDescCallback.onError(0,"");
                            }
                        }else if (brandDescCallback!=null){
                            brandDescCallback.onSuccess(brandDescBeanResponseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (brandDescCallback!=null){
                            brandDescCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads material data by credit code.
     * @param context
     * @param code
     */
    public void loadCreditCode(Context context,String code){
        // Uses SearchApiProvider's service instead of ApiServiceHolder's. Both a null envelope and
        // a failure produce onError(0, ""), so the callback cannot tell them apart.
        SearchApiProvider.getApiService().getCreditCodeInfo(PreferenceUtils.getTokenId(context),code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MaterialCreditCodeBean>>(context) {

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<MaterialCreditCodeBean> materialCreditCodeBeanResponseData) {
                        if (materialCreditCodeBeanResponseData==null){
                            if (creditCodeCallback!=null){
                                creditCodeCallback.onError(0,"");
                            }
                        }else {
                            if (creditCodeCallback!=null){
                                creditCodeCallback.onSuccess(materialCreditCodeBeanResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (creditCodeCallback!=null){
                            creditCodeCallback.onError(0,"");
                        }
                    }
                });
    }


    /**
     * Loads keyword associations for the given origin and keyword.
     * @param origin
     * @param keyOne
     * @param context
     */
    public void loadAssociations(String origin, String keyOne,Context context){
        // Also a SearchApiProvider request; the arguments go as token, origin, keyOne, while the
        // method itself takes context last.
        SearchApiProvider.getApiService().associationKeyWord(PreferenceUtils.getTokenId(context),origin,keyOne)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<AssociationBean>>>(context) {

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<AssociationBean>> listResponseData) {
                            // Only a null list is filtered, and it produces no callback at all,
                            // neither success nor error, so a caller waiting on a result gets
                            // nothing in that case.
                            List<AssociationBean> listBean =listResponseData.getData();
                        if (listBean!=null){
                            if (associationCallback!=null){
                                associationCallback.onSuccess(listBean);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Unlike the other methods, this passes the exception's own code, and it
                        // stays silent when getErrorMsg() is null. For example, code 5 with
                        // message "timeout" becomes onError(5, "timeout"), while code 5 with a
                        // null message reports nothing.
                        if (associationCallback!=null&&responeThrowable.getErrorMsg()!=null){
                            associationCallback.onError(responeThrowable.code,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads a single picture.
     * @param pic
     * @param context
     */
    public void uploadPic2(MultipartBody.Part pic,Context context){
        // Single-part variant: one MultipartBody.Part goes through uploadPic rather than
        // uploadPics, and the raw List data goes to uploadCallback.
        ApiServiceHolder.getAppService().uploadPic("",PreferenceUtils.getTokenId(context),pic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List> responseData) {
                        if (uploadCallback!=null){
                            uploadCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (uploadCallback!=null){
                            uploadCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads the front pictures.
     * @param front
     * @param context
     */
    public void uploadFrontPics(MultipartBody.Part[] front,Context context){
        // uploadFrontPics, uploadBackPics, uploadSidePics and uploadExtraPics all call uploadPics
        // with the same argument shape. Only the callback that receives the string list or the
        // error differs.
        ApiServiceHolder.getAppService().uploadPics("",PreferenceUtils.getTokenId(context),front)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<String>> responseData) {
                        if (frontPicsCallback!=null){
                            frontPicsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (frontPicsCallback!=null){
                            // Failures always use code 0 here. The actual exception code is
                            // discarded and only its message is kept.
                            frontPicsCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads the back pictures.
     * @param front
     * @param context
     */
    public void uploadBackPics(MultipartBody.Part[] front,Context context){
        // Same request as uploadFrontPics. The parameter keeps the name front but holds the
        // pictures meant for backPicsCallback.
        ApiServiceHolder.getAppService().uploadPics("",PreferenceUtils.getTokenId(context),front)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<String>> responseData) {
                        if (backPicsCallback!=null){
                            backPicsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (backPicsCallback!=null){
                            backPicsCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads the side pictures.
     * @param front
     * @param context
     */
    public void uploadSidePics(MultipartBody.Part[] front,Context context){
        // Same request again, reported through sidePicsCallback; as in the back upload, the
        // parameter is named front.
        ApiServiceHolder.getAppService().uploadPics("",PreferenceUtils.getTokenId(context),front)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<String>> responseData) {
                        if (sidePicsCallback!=null){
                            sidePicsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (sidePicsCallback!=null){
                            sidePicsCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads further pictures; a failure with code 1 is reported as success without data.
     * @param front
     * @param context
     */
    public void uploadExtraPics(MultipartBody.Part[] front,Context context){
        // Same request as the other group uploads, but its failure handling treats one exception
        // code as a success.
        ApiServiceHolder.getAppService().uploadPics("",PreferenceUtils.getTokenId(context),front)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<String>> responseData) {
                        if (extraPicsCallback!=null){
                            extraPicsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (extraPicsCallback!=null){
                            // A failure whose code is 1 becomes onSuccess(null), so this callback
                            // must accept a null list. Any other code becomes onError(0, message);
                            // for example, code 1 gives onSuccess(null) and code 2 gives
                            // onError(0, getErrorMsg()).
                            if (responeThrowable!=null&&responeThrowable.code==1){
                                extraPicsCallback.onSuccess(null);
                            }else {
                                extraPicsCallback.onError(0,responeThrowable.getErrorMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Submits the second material step.
     * @param detailNum
     * @param context
     */
    public void submitSecondMaterial(String detailNum,Context context){
        // detailNum first and token last. A null envelope gives onError(0, ""); otherwise the data
        // string goes to secondSubmitCallback.
        ApiServiceHolder.getAppService().submitMaterialSecond(detailNum,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (responseData==null){
                            if (secondSubmitCallback!=null){
                                secondSubmitCallback.onError(0,"");
                            }
                        }else {
                            if (secondSubmitCallback!=null){
                                secondSubmitCallback.onSuccess(responseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (secondSubmitCallback!=null){
                            secondSubmitCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }


    /**
     * Submits the first material step for detailNum and subType. A null envelope is reported as
     * onError(0, "").
     */
    public void submitFirstMaterial(String detailNum,int subType,Context context){
        // subType sits between detailNum and the token. Otherwise this mirrors
        // submitSecondMaterial but reports through firstSubmitCallback, so the caller must set
        // both step callbacks separately.
        ApiServiceHolder.getAppService().submitMaterialFirst(detailNum,subType,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (responseData==null){
                            if (firstSubmitCallback!=null){
                                firstSubmitCallback.onError(0,"");
                            }
                        }else {
                            if (firstSubmitCallback!=null){
                                firstSubmitCallback.onSuccess(responseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (firstSubmitCallback!=null){
                            firstSubmitCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }
    /**
     * Submits the material and reports the response message.
     * @param detailNum
     * @param context
     */
    public void submitMaterial2(String detailNum,Context context){
        // Success reports the envelope's getMessage(), not getData(), unlike the two step
        // submissions that pass on the data string.
        ApiServiceHolder.getAppService().submitMaterial(detailNum,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (submitCallback!=null){
                            submitCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (submitCallback!=null){
                            // A failure carries only getErrorMsg() with code 0, which matches how
                            // the step submissions report errors.
                            submitCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Uploads patent pictures.
     * @param orderNum
     * @param detailNum
     * @param remark
     * @param imgPath
     * @param context
     */
    public void uploadPatentPics(String orderNum,String detailNum,String remark,String imgPath,Context context){
        // Sends one picture's path with a remark. The server result string is passed on
        // unchanged through patentUploadCallback.
        ApiServiceHolder.getAppService().uploadPicsPatent(orderNum,detailNum,remark,imgPath,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (patentUploadCallback!=null){
                            patentUploadCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (patentUploadCallback!=null){
                            patentUploadCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Loads the uploaded pictures for a detail number and item type.
     * @param detailNum
     * @param itemMType
     */
    public void loadUploadPic(String detailNum,String itemMType,Context context){
        // The arguments go as detailNum, itemMType, token. The PatentUploadPics payload goes to
        // patentPicsCallback, which is a different field from the one uploadPatentPics reports to.
        ApiServiceHolder.getAppService().getUploadPic(detailNum,itemMType,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentUploadPics>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<PatentUploadPics> responseData) {
                        if (patentPicsCallback!=null){
                            // getData() is passed on without checks, so whatever payload the
                            // envelope holds, null included, reaches onSuccess.
                            patentPicsCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (patentPicsCallback!=null){
                            patentPicsCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }


}
