/*
 * Fetches the contact list for the stored token and hands it to a single list callback on the
 * Android main thread. The caller sets the callback and then calls loadContactList. The observer
 * reads the field when the response arrives and skips delivery if it is null.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.ContactManagerBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContactPresenter extends DisposableManager {
    private Disposable disposable;
    /**
     * Declared raw, so the List<ContactManagerBean> reaches onSuccess without its element type.
     */
    private IListCallBack listCallback;

    public void setListCallback(IListCallBack listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void dispose() {
        // Teardown runs first, and then the callback reference is dropped so late results are not
        // delivered.
        super.dispose();
        if (listCallback != null) listCallback = null;
        if (disposable != null) disposable.dispose();
    }

    public void loadContactList(Context context) {
        ApiServiceHolder.getAppService().getContactManList(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ContactManagerBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ContactManagerBean>> responseData) {
                        // A null envelope becomes onError(0, ""). A failure carries the
                        // getErrorMsg() text, still with code 0.
                        if (responseData == null) {
                            if (listCallback != null) listCallback.onError(0, "");
                        } else {
                            if (listCallback != null)
                                listCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (listCallback != null)
                            listCallback.onError(0, responeThrowable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the request with the manager through the inherited
                        // addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
