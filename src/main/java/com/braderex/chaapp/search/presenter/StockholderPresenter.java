/*
 * Serves an enterprise detail screen through a StockholderInfoView fixed at construction, using
 * two independent requests. loadPartners fetches a page of partners and passes the whole
 * ResponseData wrapper to getPartnerOk. loadEnterpriseInfo fetches the enterprise record and
 * passes only its payload to onSucess. Both send the saved token, run on the io scheduler and
 * report on the main thread. Failures from either request go to the same getPartnerFailure method,
 * so the view cannot tell which request failed from the method alone. dispose does not release the
 * view.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.presenter.view.StockholderInfoView;
import com.braderex.chaapp.ui.mine.CompanyInfoDetailEntity;
import com.braderex.chaapp.ui.mine.ParterBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class StockholderPresenter extends DisposableManager {


    /**
     * Set once in the constructor and never cleared, including by dispose.
     */
    public StockholderInfoView<CompanyInfoDetailEntity> view;

    public StockholderPresenter(StockholderInfoView<CompanyInfoDetailEntity> view) {
        this.view = view;
    }

    @Override
    public void dispose() {
        // Only the base cleanup runs here. The view reference stays in place after dispose.
        super.dispose();
    }

    /**
     * The paging arguments are named pageNo and pageSize and are passed as strings, like the
     * enterprise id.
     */
    public void loadPartners(String enterpriseId, String pageNo, String pageSize, final Context context) {
        ApiServiceHolder.getAppService().getPartnerInfo(PreferenceUtils.getTokenId(context),enterpriseId, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ParterBean>>(context) {
                    @Override
                    public void onData(ResponseData<ParterBean> bean) {

                        // A null wrapper gives no call to the view at all.
                        if (bean == null) return;

                        if (view != null) {
                            // The view receives the full wrapper, so reading its code, message and
                            // data is up to the view.
                            view.getPartnerOk(bean);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Uses the throwable's message field directly rather than getErrorMsg(),
                        // which the other presenters use.
                        view.getPartnerFailure(throwable.message);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Takes only the enterprise id and the context, with no paging.
     */
    public void loadEnterpriseInfo(String enterpriseId, final Context context) {
        ApiServiceHolder.getAppService().findMyEnterpriseById(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyInfoDetailEntity>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyInfoDetailEntity> bean) {

                        if (bean == null) return;
                        // Unlike getPartnerOk, only the payload is passed, so the wrapper's code
                        // and message never reach the view.
                        view.onSucess(bean.getData());

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The same failure method as loadPartners, called with the same message
                        // field.
                        view.getPartnerFailure(throwable.message);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Like loadPartners, this request has no field of its own and can only be
                        // cancelled through the base class.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
