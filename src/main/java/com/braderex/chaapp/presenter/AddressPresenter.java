/*
 * Drives the address screens: listing saved addresses page by page, reading one address, adding,
 * updating and deleting one, and sending a contract to a chosen address. Every request carries the
 * token read from PreferenceUtils, subscribes on the io scheduler and is observed on the Android
 * main thread. Each request reports to its own callback field, and the observer reads that field
 * only when the response arrives, so callers set the matching callback before triggering the
 * request. Failures arrive with code 0 and text taken from the throwable.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.chaapp.bean.MyAddressDetailBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddressPresenter extends DisposableManager {

    /**
     * One field serves every page, so a screen that loads several pages receives each one through
     * this callback, in the order the responses complete.
     */
    private IDataCallBack<MyAddressBean> myAddressCallback;
    private IDataCallBack<MyAddressDetailBean> addressDetailCallback;
    /**
     * The add, update and delete callbacks each receive getData() of a ResponseData<String>, which
     * is whatever string the server puts in the data field.
     */
    private IDataCallBack<String> addAddressCallback;
    private IDataCallBack<String> updateAddressCallback;
    private IDataCallBack<String> deleteAddressCallback;
    /**
     * On success this callback receives the envelope's message text rather than its data.
     */
    private IDataCallBack<String> contractCallback;

    public void setContractCallback(IDataCallBack<String> contractCallback) {
        this.contractCallback = contractCallback;
    }

    public void setMyAddressCallback(IDataCallBack<MyAddressBean> myAddressCallback) {
        this.myAddressCallback = myAddressCallback;
    }

    public void setAddressDetailCallback(IDataCallBack<MyAddressDetailBean> addressDetailCallback) {
        this.addressDetailCallback = addressDetailCallback;
    }

    public void setAddAddressCallback(IDataCallBack<String> addAddressCallback) {
        this.addAddressCallback = addAddressCallback;
    }

    public void setUpdateAddressCallback(IDataCallBack<String> updateAddressCallback) {
        this.updateAddressCallback = updateAddressCallback;
    }

    public void setDeleteAddressCallback(IDataCallBack<String> deleteAddressCallback) {
        this.deleteAddressCallback = deleteAddressCallback;
    }

    @Override
    public void dispose() {
        // Teardown comes first. The listed callbacks are nulled afterwards, so observers that test
        // their field for null drop any result that arrives later.
        super.dispose();
        myAddressCallback = null;
        addressDetailCallback = null;
        addAddressCallback = null;
        updateAddressCallback = null;
        deleteAddressCallback = null;
    }

    /**
     * The token goes first here, followed by companyName, addressId and conno in the order
     * getContractSendInfo takes them.
     */
    public void sendContract(Context context,String companyName,String addressId,String conno) {
        ApiServiceHolder.getAppService().getContractSendInfo(PreferenceUtils.getTokenId(context),companyName,addressId,conno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // A null envelope is reported as onError(0, ""). Otherwise the server's
                        // message, not a data payload, is taken as the result.
                        if (responseData == null) {
                            if (contractCallback != null) contractCallback.onError(0, "");
                        } else {
                            contractCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The failure text comes from getErrorMsg(), whereas the other address
                        // requests read the throwable's message field.
                        if (contractCallback != null)
                            contractCallback.onError(0, responeThrowable.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }
                });
    }

    /**
     * page and pagesize are sent as strings without conversion, so loadMyAddress(ctx, "2", "10")
     * sends "2" and "10" exactly as given, followed by the token.
     */
    public void loadMyAddress(Context context,String page,String pagesize) {
        ApiServiceHolder.getAppService().getMyAddress(page,pagesize,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MyAddressBean>>(context) {
                    @Override
                    public void onData(ResponseData<MyAddressBean> responseData) {
                        // The envelope's data is handed to the screen as received.
                        if (myAddressCallback != null) {
                            myAddressCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The throwable's message field becomes the error text, with code 0
                        // whatever kind of failure it was.
                        if (myAddressCallback != null)
                            myAddressCallback.onError(0, responeThrowable.message);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Passes the subscription's Disposable to the inherited addDisposable so
                        // the manager holds it with this presenter's other requests.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    public void loadAddressDetail(Context context,String id) {
        // Only the address id and the token are sent, and the reply is parsed as
        // MyAddressDetailBean.
        ApiServiceHolder.getAppService().getMyAddressDetail(id,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MyAddressDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<MyAddressDetailBean> responseData) {
                        if (addressDetailCallback != null) {
                            addressDetailCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (addressDetailCallback != null)
                            addressDetailCallback.onError(0, responeThrowable.message);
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
     * name, phone, areacode, detailaddres and the is_default flag are forwarded unchanged in that
     * order, with the token last. Which values the flag accepts is up to the server.
     */
    public void addAddress(Context context,String name,String phone,String areacode,String detailaddres,String is_default) {
        ApiServiceHolder.getAppService().addMyAddress(name,phone,areacode,detailaddres,is_default,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // The data string from the reply goes to onSuccess, and a failure reports
                        // code 0 with the throwable's message field.
                        if (addAddressCallback != null) {
                            addAddressCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (addAddressCallback != null)
                            addAddressCallback.onError(0, responeThrowable.message);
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

    public void updateAddress(Context context,String id,String name,String phone,String areacode,String address,String is_default) {
        // Takes the same fields as addAddress plus the id of the record to change, which is placed
        // first in the call.
        ApiServiceHolder.getAppService().updateMyAddress(id,name,phone,areacode,address,is_default,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // As with adding, the reply's data string is what reaches onSuccess.
                        if (updateAddressCallback != null) {
                            updateAddressCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (updateAddressCallback != null)
                            updateAddressCallback.onError(0, responeThrowable.message);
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

    public void deleteAddress(Context context,String id) {
        // Deletes by id with the token second, and the data string from the reply goes to
        // deleteAddressCallback.
        ApiServiceHolder.getAppService().delMyAddress(id,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (deleteAddressCallback != null) {
                            deleteAddressCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (deleteAddressCallback != null)
                            deleteAddressCallback.onError(0, responeThrowable.message);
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

}
