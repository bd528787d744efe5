/*
 * Fetches court judgment data from the app service and hands each result to its own IDataCallBack.
 * There are two requests: the detail of one judgment by its unique code, and one page of an
 * enterprise's brand judgments. Both requests send the session token stored in PreferenceUtils,
 * run the network call on the RxJava io scheduler and deliver results on the Android main thread.
 * Each subscription is stored in the disposable field and also registered with the inherited
 * DisposableManager, so dispose() can cancel pending work. Callers set a callback before starting
 * its request, because a null callback means the result is silently dropped.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.chaapp.bean.RefereeDetailBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 裁判文书
 * 品牌判决加请求
 */

public class JudgmentPresenter extends DisposableManager {

    /**
     * Receives a page of brand judgments or an error; dispose() sets it to null so that late
     * results are ignored.
     */
    private IDataCallBack brandJudgmentCallBack;
    /**
     * Receives the detail of one judgment or an error from getRefereeDetail.
     */
    private IDataCallBack refereeDetailCallBack;
    /**
     * Both requests write to this field, so it holds the subscription of whichever request bound
     * most recently.
     */
    private Disposable disposable;

    public void setBrandJudgmentCallBack(IDataCallBack brandJudgmentCallBack) {
        this.brandJudgmentCallBack = brandJudgmentCallBack;
    }
    public void setRefereeDetailCallBack(IDataCallBack refereeDetailCallBack) {
        this.refereeDetailCallBack = refereeDetailCallBack;
    }



    /**
     * First cancels everything tracked by DisposableManager, then drops the brand judgment
     * callback, then disposes the most recently bound subscription directly.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (brandJudgmentCallBack != null) {
            brandJudgmentCallBack = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Looks up one judgment by uniqueCode; on success the response's data is passed to
     * refereeDetailCallBack as it is.
     */
    public void getRefereeDetail(String uniqueCode, final Context context) {

        ApiServiceHolder.getAppService().getJudgmentById(PreferenceUtils.getTokenId(context), uniqueCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RefereeDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<RefereeDetailBean> responseData) {
                        // A null envelope ends the handler without calling either onSuccess or
                        // onError.
                        if (responseData == null) {
                            return;
                        }

                        if (refereeDetailCallBack != null) {
                            RefereeDetailBean refereeDetailBean = responseData.getData();

                            refereeDetailCallBack.onSuccess(refereeDetailBean);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (refereeDetailCallBack != null) {
                            // Every failure is reported with code 0 and the message carried by the
                            // wrapped throwable.
                            refereeDetailCallBack.onError(0, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Keeping the subscription in the field lets dispose() cancel it directly,
                        // and addDisposable includes it in the manager's bulk disposal.
                        JudgmentPresenter.this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * One page of the enterprise's brand judgments. Results go to brandJudgmentCallBack.
     */
    public void getBrandJudgment2(String enterpriseId, String pageNo, String pageSize, final Context context) {
        // The page number and page size are sent as strings, exactly as the caller gives them.
        ApiServiceHolder.getAppService().getBrandJudgment(PreferenceUtils.getTokenId(context), enterpriseId, pageNo, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandJudgmentBean>>(context) {
                    @Override
                    public void onData(ResponseData<BrandJudgmentBean> responseData) {
                        // A null envelope is ignored, so the callback hears nothing for this
                        // request.
                        if (responseData == null) {
                            return;
                        }

                        if (brandJudgmentCallBack != null) {
                            BrandJudgmentBean brandJudgmentBean = responseData.getData();
                            brandJudgmentCallBack.onSuccess(brandJudgmentBean);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (brandJudgmentCallBack != null) {
                            // Failures use code 0, the same as the detail request.
                            brandJudgmentCallBack.onError(0, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // This overwrites any subscription stored by getRefereeDetail, so the
                        // field only refers to the latest request.
                        JudgmentPresenter.this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }
}
