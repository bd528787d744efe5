/*
 * Checks for an app update in two separate ways, each with its own callback.
 * checkVersionUnencrypted builds a plain OkHttp GET with fixed headers, parses the JSON body with
 * Gson into ResponseObject<ApplyVersionBean> and reports to unencryptedCallback; checkVersion goes
 * through the app service with RxJava and reports to successCallback. dispose() cancels the Rx
 * subscriptions and clears both callbacks; the OkHttp call is not registered, so clearing
 * unencryptedCallback is what stops its results once the presenter is disposed.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braderex.chaapp.bean.ApplyVersionBean;
import com.braderex.common.bean.ResponseObject;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApplyVersionPresenter extends DisposableManager {

	private IDataCallBack<ApplyVersionBean> successCallback;
	private IDataCallBack<ApplyVersionBean> unencryptedCallback;

	public void setSuccessCallback(IDataCallBack<ApplyVersionBean> successCallback) {
		this.successCallback = successCallback;
	}

	public void setUnencryptedCallback(IDataCallBack<ApplyVersionBean> unencryptedCallback) {
		this.unencryptedCallback = unencryptedCallback;
	}

	@Override public void dispose() {
		super.dispose();

		successCallback = null;
		unencryptedCallback = null;
	}

	public void checkVersionUnencrypted(Context context){
		//请求头设置："user-source:com.braderex.chaapp/app"，标识app的唯一标志
		String url = ApiClient.baseUrl + "/openapi/V2/open/activity/huijucha/android/versionUnencrypt";

		// A new client is built for each check.
		OkHttpClient okHttpClient = new OkHttpClient();
		Request request = new Request.Builder()
			.addHeader("Content-Encoding", "application/json")
			.addHeader("user-source","com.braderex.chaapp/app")
			.addHeader("Accept-Encoding", "*")
			.addHeader("User-Agent", "Mozilla/4.0")
			.addHeader("Connection", "close")
			.url(url)
			.build();


		// enqueue runs the callbacks below on an OkHttp background thread, not the main thread, so
		// unencryptedCallback implementations must switch threads before touching views.
		Call call = okHttpClient.newCall(request);
		//异步执行请求任务,在回调中将数据解析
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				LogHelper.logWarning("onFailure: "+e.getMessage());
				if(unencryptedCallback!=null){
					// Network failures are reported with code 102, kept apart from parse failures
					// (101) and server codes.
					unencryptedCallback.onError(102,e.getMessage());
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Reading the body happens outside the try, so an IOException here is not caught
				// by the catch below and no callback is called.
				String jsonStr =response.body().string();
				try {
					// 将JSON格式的数据解析成对象
					Gson gson = new Gson();

					Type type = new TypeToken<ResponseObject<ApplyVersionBean>>(){}.getType();

					// An empty body makes fromJson return null, so the next line throws and the
					// catch reports code 101.
					ResponseObject<ApplyVersionBean> entity = gson.fromJson(jsonStr, type);
					ApplyVersionBean bean = entity.getData();

					// Only code 1 with data counts as success. Both outcomes go to
					// unencryptedCallback, not successCallback.
					if (entity.getCode()==1&&bean != null) {
						if(unencryptedCallback!=null){
							unencryptedCallback.onSuccess(bean);
						}
					} else {
						if(unencryptedCallback!=null){
							unencryptedCallback.onError(entity.getCode(),entity.getMessage());
						}
					}
				} catch (Exception ex) {
					if(unencryptedCallback!=null){
						// Any parse exception or null-entity exception is reported with code 101
						// and the exception's message.
						unencryptedCallback.onError(101,ex.getMessage());
					}

				}
			}
		});
	}




	/**
	 * 版本检查
	 */
	public void checkVersion(final Context context) {

		// On this path the service response is observed on the main thread, unlike the unencrypted
		// check.
		ApiServiceHolder.getAppService()
			.getApplyVersion2()
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new BaseObserver<ResponseObject<ApplyVersionBean>>(context) {

				@Override public void bindDisposable(Disposable disposable) {

					addDisposable(disposable);
				}

				@Override public void onData(ResponseObject<ApplyVersionBean> entity) {

					// A non-null entity is passed on even if its data is null or its code signals
					// failure; no code check is made here.
					if (entity == null) {

						return;
					}

					if(successCallback!=null){
						successCallback.onSuccess(entity.getData());
					}
				}


				@Override public void onFailure(ExceptionHandle.ResponeThrowable error) {

					// Failures never reach successCallback; only a log line is written when a
					// callback is set.
					if(successCallback!=null){
						Log.e("TAG","");
					}
				}

				@Override public void onFinish() {

				}
			});
	}
}
