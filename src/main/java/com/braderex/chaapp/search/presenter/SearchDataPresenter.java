package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braderex.chaapp.bean.EntDomainEntity;
import com.braderex.chaapp.bean.NeedBrandEntity;
import com.braderex.chaapp.bean.NeedPatentEntity;
import com.braderex.chaapp.bean.TechProItemEntity;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SearchDataPresenter extends DisposableManager {
    /**
     * Each callback field serves exactly one method below. Its onSuccess receives the unwrapped
     * getData() payload unless a comment says otherwise.
     */
    private IDataCallBack<BrandInfoEntity> brandCallBack;
    /**
     * Receives the server's message text from a verify response rather than a payload object.
     */
    private IDataCallBack<String> verifyCallBack;
    private IDataCallBack<PatentEntity> patentCallBack;
    private IDataCallBack<SoftwareCopyrightEntity> softwareCopyrightCallBack;
    private IDataCallBack<ProductCopyrightEntity> productCopyrightCallBack;
    private IDataCallBack<EntDomainEntity> entDomainCallBack;
    private IDataCallBack<TechProItemEntity> techProjectCallBack;
    /**
     * Fed by loadTrademarksAndPatents.
     */
    private IDataCallBack<NeedBrandEntity> needBrandCallBack;
    private IDataCallBack<NeedPatentEntity> needPatentCallBack;
    /**
     * Used by addTrademarkPatent4, where the success value is the response message string.
     */
    private IDataCallBack<String> addTrademarkCallBack;
    /**
     * Used by addTrademarkPatentWithIndex, whose success call also carries the list index that the
     * caller supplied.
     */
    private AddTrademarkCallBack<String> trademarkCallBack;

    /**
     * Setters only store the reference. The observers read the field when a response arrives, not
     * when the request starts, so a callback set after a request begins still receives that
     * request's result.
     */
    public void setBrandCallBack(IDataCallBack<BrandInfoEntity> brandCallBack) {
        this.brandCallBack = brandCallBack;
    }

    public void setVerifyCallBack(IDataCallBack<String> verifyCallBack) {
        this.verifyCallBack = verifyCallBack;
    }

    public void setPatentCallBack(IDataCallBack<PatentEntity> patentCallBack) {
        this.patentCallBack = patentCallBack;
    }

    public void setTrademarkCallBack(AddTrademarkCallBack<String> trademarkCallBack) {
        this.trademarkCallBack = trademarkCallBack;
    }

    public void setSoftwareCopyrightCallBack(IDataCallBack<SoftwareCopyrightEntity> softwareCopyrightCallBack) {
        this.softwareCopyrightCallBack = softwareCopyrightCallBack;
    }

    public void setProductCopyrightCallBack(IDataCallBack<ProductCopyrightEntity> productCopyrightCallBack) {
        this.productCopyrightCallBack = productCopyrightCallBack;
    }

    public void setEntDomainCallBack(IDataCallBack<EntDomainEntity> entDomainCallBack) {
        this.entDomainCallBack = entDomainCallBack;
    }

    public void setTechProjectCallBack(IDataCallBack<TechProItemEntity> techProjectCallBack) {
        this.techProjectCallBack = techProjectCallBack;
    }

    public void setNeedBrandCallBack(IDataCallBack<NeedBrandEntity> needBrandCallBack) {
        this.needBrandCallBack = needBrandCallBack;
    }

    public void setNeedPatentCallBack(IDataCallBack<NeedPatentEntity> needPatentCallBack) {
        this.needPatentCallBack = needPatentCallBack;
    }

    public void setAddTrademarkCallBack(IDataCallBack<String> addTrademarkCallBack) {
        this.addTrademarkCallBack = addTrademarkCallBack;
    }

    @Override
    public void dispose() {
        // The base cleanup runs first. Afterwards, the null checks placed before each onSuccess
        // call turn any late success response into a no-op.
        super.dispose();
        if (brandCallBack != null) {
            brandCallBack = null;
        }
        if (verifyCallBack != null) {
            verifyCallBack = null;
        }
        if (patentCallBack != null) {
            patentCallBack = null;
        }
        if (softwareCopyrightCallBack != null) {
            softwareCopyrightCallBack = null;
        }
        if (productCopyrightCallBack != null) {
            productCopyrightCallBack = null;
        }
        if (entDomainCallBack != null) {
            entDomainCallBack = null;
        }
        if (techProjectCallBack != null) {
            techProjectCallBack = null;
        }
        if (needBrandCallBack != null) {
            needBrandCallBack = null;
        }
        if (needPatentCallBack != null) {
            needPatentCallBack = null;
        }
        if (addTrademarkCallBack != null) {
            addTrademarkCallBack = null;
        }
        if (trademarkCallBack != null) {
            trademarkCallBack = null;
        }
    }

    /**
     * Requests one page of brands for enterpriseId. pageNum and pageSize are passed through as
     * strings and are not checked here.
     */
    public void loadBrandPage(String enterpriseId, String pageNum, String pageSize,
                              Context mContext) {
        // The token is read from preferences on every call, so a login change between requests is
        // picked up by the next request.
        ApiServiceHolder.getAppService().findBrandPageNew(PreferenceUtils.getTokenId(mContext), enterpriseId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandInfoEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<BrandInfoEntity> data) {
                        // A null response is reported as an error with code 0 and an empty
                        // message. A non-null response delivers whatever getData() returns.
                        if (data == null)  {
                            brandCallBack.onError(0, "");
                        } else {
                            BrandInfoEntity entity = data.getData();
                            if (brandCallBack != null) {
                                brandCallBack.onSuccess(entity);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        brandCallBack.onError(0, throwable.getErrorMsg());
                        // The failure is logged in addition to being reported to the callback.
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Unlike LegalActionPresenter, no field keeps the subscription. It is only
                        // handed to the inherited addDisposable.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Follows the same flow as loadBrandPage, but for enterprise patents. Its failure path checks
     * the callback for null before reporting, then logs the error.
     */
    public void loadEnterprisePatents(String enterpriseId, String pageNum, String pageSize,
                                      Context mContext) {
        ApiServiceHolder.getAppService().findEnterprisePatents(PreferenceUtils.getTokenId(mContext), enterpriseId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<PatentEntity> data) {
                        if (data == null)  {
                            patentCallBack.onError(0, "");
                        } else {
                            PatentEntity entity = data.getData();
                            if (patentCallBack != null) {
                                patentCallBack.onSuccess(entity);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (patentCallBack != null) {
                            patentCallBack.onError(0, throwable.getErrorMsg());
                        }
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    public void loadEntSoftwareCopyrights(String keyword, String pageNum, String pageSize,
                                          Context mContext) {
        ApiServiceHolder.getAppService().findEntSoftwareCopyrightPage(PreferenceUtils.getTokenId(mContext), keyword, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<SoftwareCopyrightEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<SoftwareCopyrightEntity> data) {
                        if (data == null)  {
                            softwareCopyrightCallBack.onError(0, "");
                        } else {
                            if (softwareCopyrightCallBack != null) {
                                softwareCopyrightCallBack.onSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (softwareCopyrightCallBack != null) {
                            softwareCopyrightCallBack.onError(0, throwable.getErrorMsg());
                        }
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    public void loadEntProductCopyrights(String keyword, String pageNum, String pageSize,
                                         Context mContext) {
        ApiServiceHolder.getAppService().findEntProductCopyrightPage(PreferenceUtils.getTokenId(mContext), keyword, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductCopyrightEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<ProductCopyrightEntity> data) {
                        if (data == null)  {
                            productCopyrightCallBack.onError(0, "");
                        } else {
                            if (productCopyrightCallBack != null) {
                                productCopyrightCallBack.onSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (productCopyrightCallBack != null) {
                            productCopyrightCallBack.onError(0, throwable.getErrorMsg());
                        }
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Uses the same paging flow for domain records, reported through entDomainCallBack. Failures
     * are both reported and logged.
     */
    public void loadEntDomains(String keyword, String pageNum, String pageSize,
                               Context mContext) {
        ApiServiceHolder.getAppService().findEntDomainPage(PreferenceUtils.getTokenId(mContext), keyword, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<EntDomainEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<EntDomainEntity> data) {
                        if (data == null)  {
                            entDomainCallBack.onError(0, "");
                        } else {
                            if (entDomainCallBack != null) {
                                entDomainCallBack.onSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (entDomainCallBack != null) {
                            entDomainCallBack.onError(0, throwable.getErrorMsg());
                        }
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Unlike the typed loaders, this one subscribes to a raw ResponseData, so the payload has no
     * compile-time type and must be converted by hand. It sends both companyName and id, and its
     * page argument is pageNo rather than pageNum.
     */
    public void loadTechProjects(String companyName, String id, String pageNo, String pageSize,
                                 Context mContext) {
        ApiServiceHolder.getAppService().getNewTechProjectDataPageByEnterprise(PreferenceUtils.getTokenId(mContext), companyName, id, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void onData(ResponseData data) {
                        // the payload is untyped; re-serialize it and read the "targetPage" object
                        Object object = data.getData();
                        Gson gson = new Gson();
                        // Serializing the untyped payload back to a JSON string gives a tree that
                        // can be read by key, whatever concrete object getData() returned.
                        String responseJson = gson.toJson(object);
                        JsonParser parser = new JsonParser();
                        JsonElement element = parser.parse(responseJson);
                        // A payload that is not a JSON object (a null payload serializes to the
                        // JSON literal null, or it could be an array) is ignored, and neither
                        // onSuccess nor onError fires.
                        if (element.isJsonObject()) {
                            JsonObject jsonObject = element.getAsJsonObject();
                            // If the object has no targetPage member, this yields null.
                            JsonObject targetObj = jsonObject.getAsJsonObject("targetPage");
                            // Only the targetPage object is mapped to TechProItemEntity, and other
                            // members are discarded. For example, {"targetPage":{...},"other":1}
                            // keeps only the inner object.
                            TechProItemEntity itemEntity = gson.fromJson(targetObj, TechProItemEntity.class);
                            // Success is reported only when the mapped entity is non-null.
                            if (itemEntity != null)  {
                                if (techProjectCallBack != null) {
                                    techProjectCallBack.onSuccess(itemEntity);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (techProjectCallBack != null) {
                            techProjectCallBack.onError(0, throwable.getErrorMsg());
                        }
                        LogHelper.logError("", throwable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Requests a combined trademark and patent list filtered by id, type and orgCode, delivered as
     * NeedBrandEntity to needBrandCallBack. The token and the five caller strings are sent as
     * given. Failures are reported without logging.
     */
    public void loadTrademarksAndPatents(String id, String type, String orgCode, String pageNo, String pageSize, Context mContext) {
        ApiServiceHolder.getAppService().getTrademarksAndPatents(PreferenceUtils.getTokenId(mContext), id, type, orgCode, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<NeedBrandEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<NeedBrandEntity> data) {
                        if (data == null)  {
                            needBrandCallBack.onError(0, "");
                        } else {
                            if (needBrandCallBack != null) {
                                needBrandCallBack.onSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        needBrandCallBack.onError(0, throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Takes the same parameters and follows the same flow as loadTrademarksAndPatents, but calls
     * the getPatents endpoint and delivers NeedPatentEntity to needPatentCallBack.
     */
    public void loadPatents(String id, String type, String orgCode, String pageNo, String pageSize, Context mContext) {
        ApiServiceHolder.getAppService().getPatents(PreferenceUtils.getTokenId(mContext), id, type, orgCode, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<NeedPatentEntity>>(mContext) {
                    @Override
                    public void onData(ResponseData<NeedPatentEntity> data) {
                        if (data == null)  {
                            needPatentCallBack.onError(0, "");
                        } else {
                            if (needPatentCallBack != null) {
                                needPatentCallBack.onSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        needPatentCallBack.onError(0, throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Adds one item identified by ipId and ipType. The observer uses the raw ResponseData, so the
     * success value is the envelope's message rather than a typed payload.
     */
    public void addTrademarkPatent4(String ipId, String ipType, Context mContext) {
        // Both add methods call this same endpoint. Only the observer and the callback they report
        // to differ.
        ApiServiceHolder.getAppService().addTrademarkPatent(PreferenceUtils.getTokenId(mContext), ipId, ipType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null)  {
                            addTrademarkCallBack.onError(0, "");
                        } else {
                            if (addTrademarkCallBack != null) {
                                addTrademarkCallBack.onSuccess(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (addTrademarkCallBack != null) {
                            // Reads the throwable's message field directly, whereas the other
                            // failure handlers here call getErrorMsg().
                            addTrademarkCallBack.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the same request as addTrademarkPatent4. The observer captures the caller's index and
     * passes it back on success, which lets the caller match a result to the item at that
     * position. Failure reports do not carry the index.
     */
    public void addTrademarkPatentWithIndex(String ipId, String ipType, Context mContext, int index) {
        ApiServiceHolder.getAppService().addTrademarkPatent(PreferenceUtils.getTokenId(mContext), ipId, ipType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null)  {
                            trademarkCallBack.onError(0, "");
                        } else  {
                            if (trademarkCallBack != null) {
                                // The second argument is always an empty string. The index is the
                                // value passed into this call, captured by the anonymous observer
                                // when it was created.
                                trademarkCallBack.onSuccess(data.getMessage(), "", index);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (trademarkCallBack != null) {
                            trademarkCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Unlike the other methods, verify inspects the response code. Code 1 counts as success, and
     * its message becomes the success value. Any other code, such as 0 with message "x", becomes
     * onError(0, "x").
     */
    public void verify(String applyTime, String ipType, String lawStatus, Context mContext) {
        ApiServiceHolder.getAppService().getVerify(PreferenceUtils.getTokenId(mContext), applyTime, ipType, lawStatus)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null)  {
                            verifyCallBack.onError(0, "");
                        } if (data.getCode() == 1) {
                            if (verifyCallBack != null) {
                                verifyCallBack.onSuccess(data.getMessage());
                            }
                        } else {
                            if (verifyCallBack != null) {
                                // The server's message is forwarded unchanged, and the error code
                                // is fixed at 0 regardless of the response code.
                                verifyCallBack.onError(0, data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (verifyCallBack != null) {
                            // Network or handler failures arrive here rather than in onData, and
                            // use the exception's error message instead of a server message.
                            verifyCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
