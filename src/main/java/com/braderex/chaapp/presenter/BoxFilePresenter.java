/*
 * Wraps the app service's safe-box calls (deleting entries, paging folders and files, uploading a
 * file part) in RxJava chains that run the request on the IO scheduler and report back on the
 * Android main thread. Each request reads the session token from PreferenceUtils and sends its
 * outcome to one of the listener fields, which callers install through the setters before starting
 * a request. Results arrive asynchronously, and a listener that is still null when the response
 * lands receives nothing. dispose() runs the inherited cleanup and then clears every listener, so
 * responses that complete after it are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BoxFileBean;
import com.braderex.chaapp.bean.BoxFloderBean;
import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiException;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class BoxFilePresenter extends DisposableManager {

    /**
     * Listener for getBoxFolderList2; on success it receives only the data payload of the
     * response, not the wrapper.
     */
    private IDataCallBack<BoxFloderBean> boxFolderCallback;
    /**
     * Shared by getBoxFiles and getBoxFilesCopy, so both methods report to whichever listener is
     * set here.
     */
    private IDataCallBack<BoxFileBean> boxFileCallback;
    private IDataCallBack<String> uploadCallback;
    private IDataCallBack<RadarDynamicBean> radarDynamicCallback;
    private IDataCallBack<RadarChartBean> radarChartCallback;
    /**
     * Raw-typed listener for deleteFileList; success carries the response message rather than a
     * data payload, and both of its failure paths report code 0 with empty text.
     */
    private IDataCallBack deleteCallback;

    public void setDeleteCallback(IDataCallBack deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setBoxFolderCallback(IDataCallBack<BoxFloderBean> boxFolderCallback) {
        this.boxFolderCallback = boxFolderCallback;
    }

    public void setBoxFileCallback(IDataCallBack<BoxFileBean> boxFileCallback) {
        this.boxFileCallback = boxFileCallback;
    }

    public void setUploadCallback(IDataCallBack<String> uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setRadarDynamicCallback(IDataCallBack<RadarDynamicBean> radarDynamicCallback) {
        this.radarDynamicCallback = radarDynamicCallback;
    }

    public void setRadarChartCallback(IDataCallBack<RadarChartBean> radarChartCallback) {
        this.radarChartCallback = radarChartCallback;
    }

    /**
     * Calls the inherited cleanup first, then nulls all six listeners; the observers read these
     * fields only when a response arrives, so anything completing afterwards finds null and
     * reports nothing.
     */
    @Override
    public void dispose() {
        super.dispose();
        boxFolderCallback = null;
        boxFileCallback = null;
        uploadCallback = null;
        radarDynamicCallback = null;
        radarChartCallback = null;
        deleteCallback = null;
    }

    /**
     * 删除文件或者文件夹
     *
     * @param context
     * @param ids
     */
    public void deleteFileList(Context context, String ids) {
        // ids goes through unchanged as one string after the stored token, and the outcome is sent
        // to deleteCallback.
        ApiServiceHolder.getAppService().deleteSafeFileListInfo(PreferenceUtils.getTokenId(context), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        // A null response becomes an error with code 0 and empty text; otherwise
                        // the listener gets getMessage() of the response, not getData().
                        if (data == null) {
                            if (deleteCallback != null) {
                                deleteCallback.onError(0, "");
                            }
                        } else {
                            if (deleteCallback != null) {
                                deleteCallback.onSuccess(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The throwable is not read, so every failure looks the same to the
                        // listener: code 0 and empty text.
                        if (deleteCallback != null) {
                            deleteCallback.onError(0, "");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // The subscription is not passed to addDisposable here, unlike the other
                    // requests in this class, so the presenter keeps no handle on it.
                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });

    }

    /**
     * 加载文件夹
     *
     * @param context
     * @param pageNo
     * @param pageSize
     * @param parentId
     * @param name
     */

    public void getBoxFolderList2(Context context, String pageNo, String pageSize, String parentId, String name) {
        // The token is read from preferences when the method is called, so each request carries
        // the token current at that moment.
        String tokenId = PreferenceUtils.getTokenId(context);

        // Argument order differs from this method's signature: the token goes last, after
        // pageNo, pageSize, parentId and name.
        ApiServiceHolder.getAppService().getBoxFolderList(pageNo, pageSize, parentId, name, tokenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BoxFloderBean>>(context) {
                    @Override
                    public void onData(ResponseData<BoxFloderBean> data) {
                        // For a null response the listener gets error code 0 with empty text.
                        if (data == null) {
                            if (boxFolderCallback != null) {
                                boxFolderCallback.onError(0, "");
                            }
                        }
                        // Hands over only getData() of the response; the wrapper's message is not
                        // passed on.
                        if (boxFolderCallback != null) {
                            boxFolderCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The failure text from throwable.message is wrapped in an ApiException
                        // with code 2, and that exception's message is forwarded with the same
                        // code 2.
                        if (boxFolderCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            boxFolderCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the subscription through the inherited addDisposable so this
                        // presenter tracks it.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Same pattern as the folder loader but against getBoxFileList: pageNo, pageSize, parentFileId
     * and name go first, two empty strings follow, and the token comes last. Results go to
     * boxFileCallback.
     */
    public void getBoxFiles(Context context, String pageNo, String pageSize, String parentFileId, String name) {
        ApiServiceHolder.getAppService().getBoxFileList(pageNo, pageSize, parentFileId, name, "", "", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BoxFileBean>>(context) {
                    @Override
                    public void onData(ResponseData<BoxFileBean> data) {
                        if (data == null) {
                            if (boxFileCallback != null) {
                                boxFileCallback.onError(0, "");
                            }
                        }
                        if (boxFileCallback != null) {
                            boxFileCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (boxFileCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            boxFileCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Builds the same request with the same arguments as getBoxFiles and reports to the same
     * boxFileCallback, so results from both methods reach one listener and cannot be told apart
     * there.
     */
    public void getBoxFilesCopy(Context context, String pageNo, String pageSize, String parentFileId, String name) {
        ApiServiceHolder.getAppService().getBoxFileList(pageNo, pageSize, parentFileId, name, "", "", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BoxFileBean>>(context) {
                    @Override
                    public void onData(ResponseData<BoxFileBean> data) {
                        if (data == null) {
                            if (boxFileCallback != null) {
                                boxFileCallback.onError(0, "");
                            }
                        }
                        if (boxFileCallback != null) {
                            boxFileCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (boxFileCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            boxFileCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * Sends one multipart part with uuid first and the token last; on success uploadCallback
     * receives the response's data as a String.
     */
    public void uploadFile2(Context context, String uuid, MultipartBody.Part multipartBody) {
        ApiServiceHolder.getAppService().uploadFile(uuid, multipartBody, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            if (uploadCallback != null) {
                                uploadCallback.onError(0, "");
                            }
                        }
                        if (uploadCallback != null) {
                            uploadCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadCallback != null) {
                            // As in the loaders, the failure text goes through an ApiException
                            // with code 2 and is forwarded with code 2.
                            ApiException exception = new ApiException(throwable.message, 2);
                            uploadCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Tracked like the loaders, through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }


}
