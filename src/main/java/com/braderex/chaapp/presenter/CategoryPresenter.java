/*
 * Runs three category requests. makeFile posts applicant confirmation details and returns the
 * response body as a byte stream, loadGrayLevels fetches category levels for a code, and
 * loadDefaultCategory fetches default category items for a code. Each sends the stored token, runs
 * on the IO scheduler, delivers on the main thread and registers its Disposable with the inherited
 * manager so dispose() can cancel it. Every failure, including a null response, is reported with
 * code 0 and an empty message, so callers get no error detail.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 类目相关
 */

public class CategoryPresenter extends DisposableManager {

    public IDataCallBack<List<CategroyItemBean>> fileCallBack;
    public IDataCallBack<List<CateGrayLevelBean>> defaultCategoryCallBack;
    /**
     * Raw type so it can receive the InputStream that makeFile delivers.
     */
    public IDataCallBack grayLevelCallBack;
    public Disposable subscription;

    /**
     * Stores into grayLevelCallBack, the callback makeFile reports to; it takes a raw
     * IDataCallBack because the result is a stream.
     */
    public void setFileCallBack(IDataCallBack grayLevelCallBack) {
        this.grayLevelCallBack = grayLevelCallBack;
    }

    /**
     * Stores into fileCallBack, the callback loadDefaultCategory reports to.
     */
    public void setDefaultCategoryCallBack(IDataCallBack<List<CategroyItemBean>> fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    /**
     * Stores into defaultCategoryCallBack, the callback loadGrayLevels reports to.
     */
    public void setGrayLevelCallBack(IDataCallBack<List<CateGrayLevelBean>> defaultCategoryCallBack) {
        this.defaultCategoryCallBack = defaultCategoryCallBack;
    }

    public void makeFile(final Context ctx, String applicatName, String nationality, String brandName, String linkAddress) {
        // Posts applicant name, nationality, brand name and link address with the token, and
        // expects a raw ResponseBody rather than a ResponseData envelope.
        ApiServiceHolder.getAppService().makeFileByConfirmInfo(PreferenceUtils.getTokenId(ctx), applicatName, nationality, brandName, linkAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(ctx) {
                    @Override
                    public void onData(ResponseBody o) {
                        // A null body counts as a failure and is reported with code 0 and an empty
                        // message.
                        if (o == null) {
                            if (grayLevelCallBack != null) {
                                grayLevelCallBack.onError(0, "");
                            }

                        } else {
                            if (grayLevelCallBack != null) {
                                // Hands over the body's byte stream rather than the body itself,
                                // so the receiver reads the file content straight from it.
                                grayLevelCallBack.onSuccess(o.byteStream());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (grayLevelCallBack != null) {
                            grayLevelCallBack.onError(0, "");
                        }
                    }
                });
    }


    public void loadGrayLevels(Context ctx, String code) {

        // Fetches the category levels for the given code; results go to defaultCategoryCallBack.
        ApiServiceHolder.getAppService().getCategory(PreferenceUtils.getTokenId(ctx), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CateGrayLevelBean>>>(ctx) {
                    @Override
                    public void onData(ResponseData<List<CateGrayLevelBean>> o) {
                        if (o == null) {
                            if (defaultCategoryCallBack != null) {
                                defaultCategoryCallBack.onError(0, "");
                            }

                        } else {
                            if (defaultCategoryCallBack != null) {
                                // Delivers the level list from the envelope.
                                defaultCategoryCallBack.onSuccess(o.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (defaultCategoryCallBack != null) {
                            defaultCategoryCallBack.onError(0, "");
                        }
                    }
                });
    }

    /**
     * 获取默认类目
     *
     * @param ctx
     */
    public void loadDefaultCategory(Context ctx, String code) {
        // Fetches default category items for the code; results go to fileCallBack.
        ApiServiceHolder.getAppService().getDefaultByCode(PreferenceUtils.getTokenId(ctx), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CategroyItemBean>>>(ctx) {
                    @Override
                    public void onData(ResponseData<List<CategroyItemBean>> o) {
                        if (o == null) {
                            if (fileCallBack != null) {
                                fileCallBack.onError(0, "");
                            }
                        } else {
                            //獲取到了默认数据
                            fileCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (fileCallBack != null) {
                            fileCallBack.onError(0, "");
                        }

                    }
                });
    }

    @Override
    public void dispose() {
        // Cancels subscriptions through the parent first, then nulls the three callback fields;
        // the null checks only skip assigning null over null.
        super.dispose();
        if (fileCallBack != null) {
            fileCallBack = null;
        }
        if (defaultCategoryCallBack != null) {
            defaultCategoryCallBack = null;
        }
        if (grayLevelCallBack != null) {
            grayLevelCallBack = null;
        }
    }
}
