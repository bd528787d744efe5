/*
 * Uploads a patent error report with a multipart file part to the app service, using the stored
 * token, and passes the server's message or the failure text to an IDataCallBack on the main
 * thread. reportError and submitCorrection simply forward to reportPatentError. The subscription
 * is registered with the inherited DisposableManager, and dispose() cancels it and clears the
 * callback, so late results are ignored.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.MultipartBody;

public class PatentErrorPresenter extends DisposableManager {

	//专利错误信息的回调
	private IDataCallBack<String> callback;

	public PatentErrorPresenter(IDataCallBack<String> callback) {
		this.callback = callback;
	}

	@Override public void dispose() {
		super.dispose();

		callback = null;
	}

	/**
	 * 上报专利错误信息
	 *
	 * @param contractType 类型
	 * @param content 内容
	 * @param file 附件
	 * @param context 上下文
	 */
	public void reportPatentError(int contractType, String content, MultipartBody.Part file, final Context context) {

		// The first argument is always an empty string, and the token is read when the report is
		// sent.
		ApiServiceHolder.getAppService()
			.patentErrorInfo("", PreferenceUtils.getTokenId(context)
				, contractType, content, file)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new BaseObserver<ResponseData<String>>(context) {

				@Override public void bindDisposable(Disposable disposable) {

					addDisposable(disposable);
				}

				@Override public void onData(ResponseData<String> data) {

					if (callback != null) {
						// Success passes on only the response message, not its data.
						callback.onSuccess(data.getMessage());
					}
				}

				/**
				 * 处理异常
				 *
				 * @param error 异常对象
				 */
				@Override public void onFailure(ExceptionHandle.ResponeThrowable error) {

					if (callback != null) {
						// Errors always carry code 0 with the error's message.
						callback.onError(0, error.getErrorMsg());
					}
				}

				@Override public void onFinish() {

				}
			});
	}

	/**
	 * 纠错页面以这两个名字提交同一请求，同 reportPatentError
	 */
	public void reportError(int contractType, String content, MultipartBody.Part file, Context context) {
		reportPatentError(contractType, content, file, context);
	}

	public void submitCorrection(int contractType, String content, MultipartBody.Part file, Context context) {
		reportPatentError(contractType, content, file, context);
	}
}
