/*
 * Runs company search and related requests: the company page, drawer groups, a data export by
 * email, tech-city lists, deep-check projects, evaluation data and monitor saving. Each call gets
 * the token from PreferenceUtils, runs on the io scheduler, delivers on the main thread and
 * registers its Disposable through addDisposable. Each request kind reports to its own callback
 * field, which can be set through a setter or, for the public ones, assigned directly. loadArea
 * and setCallBack are aliases for loadTechCities and setTechCityCallBack, and
 * loadDeepcheckProjects forwards to loadDeepcheckProjectsByType with an empty type. dispose
 * cancels the tracked subscriptions and then nulls the callback fields it lists.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.ProjectEntity;
import com.braderex.chaapp.search.bean.SBCompany;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.common.bean.EvalutingEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchPresenter<T> extends DisposableManager {

    /**
     * Receives the response message text, not the data, from downloadCompanyData.
     */
    public IDataCallBack<String> messageCallBack;
    public IDataCallBack<SBCompany> companyCallBack;
    /**
     * Raw callback that receives the message string returned by saveMonitor4.
     */
    public IDataCallBack monitorCallBack;
    /**
     * Receives the deep-check project page from both loadDeepcheckProjects variants.
     */
    public IDataCallBack<ProjectEntity> projectCallBack;
    public IDataCallBack<EvalutingEntity> evaluatingCallBack;
    private FilterDataListener<ArrayList<SearchDrawer>> drawerFilterListener;
    /**
     * Shared by setTechCityCallBack and setCallBack, so whichever setter is called last wins.
     */
    private IListCallBack<TechCityEntity> techCityCallBack;

    /**
     * Raw parameter, so a callback of any element type is accepted without a compiler check.
     */
    public void setMessageCallBack(IDataCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }

    /**
     * Raw FilterDataListener; the list type delivered by loadDrawerGroup is not checked at compile
     * time.
     */
    public void setDrawerFilterListener(FilterDataListener drawerFilterListener) {
        this.drawerFilterListener = drawerFilterListener;
    }

    public void setCompanyCallBack(IDataCallBack<SBCompany> companyCallBack) {
        this.companyCallBack = companyCallBack;

    }

    public void setTechCityCallBack(IListCallBack<TechCityEntity> techCityCallBack) {
        this.techCityCallBack = techCityCallBack;
    }

    public void setMonitorCallBack(IDataCallBack monitorCallBack) {
        this.monitorCallBack = monitorCallBack;
    }

    public void setProjectCallBack(IDataCallBack<ProjectEntity> projectCallBack) {
        this.projectCallBack = projectCallBack;
    }

    public void setEvaluatingCallBack(IDataCallBack<EvalutingEntity> evaluatingCallBack) {
        this.evaluatingCallBack = evaluatingCallBack;
    }

    @Override
    public void dispose() {
        // Subscriptions are cancelled before the fields are cleared, so a pending result cannot
        // reach a callback that is being released.
        super.dispose();
        this.companyCallBack = null;
        this.projectCallBack = null;
        this.evaluatingCallBack = null;
        this.techCityCallBack = null;
        this.drawerFilterListener = null;
        this.messageCallBack = null;
    }

    public void searchCompanies(String keyword, String pageNo, String pageSize, String conditions, Context context) {
        // A fixed "" is sent between pageSize and conditions; pageNo and pageSize come before it
        // here, unlike the patent search, where they follow the fixed values.
        SearchApiProvider.getApiService()
                .findMyEnterprisePage1(PreferenceUtils.getTokenId(context),
                        keyword,
                        pageNo,
                        pageSize,
                        "",
                        conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<SBCompany>>(context) {
                    @Override
                    public void onData(ResponseData<SBCompany> responseData) {

                        if (companyCallBack != null) {
                            companyCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (companyCallBack != null) {
                            companyCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        // The tag is written out as a literal here; this class has no TAG
                        // constant.
                        LogHelper.logError("CompanySearchPresenter", responeThrowable);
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
     * Drawer groups for the keyword go to drawerFilterListener; failures are swallowed, so the
     * listener hears nothing when the request fails.
     */
    public void loadDrawerGroup(String keyword, Context context) {
        SearchApiProvider.getApiService()
                .getEnterpriseGroupBy(PreferenceUtils.getTokenId(context),
                        keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ArrayList<SearchDrawer>>>(context) {
                    @Override
                    public void onData(ResponseData<ArrayList<SearchDrawer>> responseData) {
                        // A null response returns silently, without notifying the listener.
                        if (responseData == null) return;
                        ArrayList<SearchDrawer> searchDrawer = responseData.getData();
                        if (drawerFilterListener != null) {
                            drawerFilterListener.getFilterData(searchDrawer);
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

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
     * size is an int. orderBy and conditions are passed through as strings and are not checked here.
     */
    public void downloadCompanyData(Context context, String keyword, String email, int size, String orderBy, String conditions) {
        // size is sent as an int, while the other requests in this class send paging values as
        // strings.
        SearchApiProvider.getApiService()
                .downloadCompanyDate(PreferenceUtils.getTokenId(context),
                        keyword,
                        email,
                        size,
                        orderBy,
                        conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // A null response is reported as onError with code 0 and an empty message,
                        // so callers can't tell it from a coded server error by the text.
                        if (responseData == null) {
                            if (messageCallBack != null) {
                                messageCallBack.onError(0, "");
                            }
                            return;
                        }
                        // Success passes getMessage, so the callback gets the server's message
                        // text rather than any data field.
                        messageCallBack.onSuccess(responseData.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (messageCallBack != null) {
                            messageCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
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
     * parent is forwarded as the third request argument; loadArea reuses this method with its type
     * argument in that slot.
     */
    public void loadTechCities(String keyword, String parent, Context context) {
        SearchApiProvider.getApiService()
                .getEnterpriseCityGroupBy(PreferenceUtils.getTokenId(context),
                        keyword,
                        parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<TechCityEntity>>>(context) {
                    @Override
                    public void onData(ResponseData<List<TechCityEntity>> responseData) {
                        if (responseData == null) return;
                        if (techCityCallBack != null) {
                            List<TechCityEntity> techCityEntity = responseData.getData();
                            // A null or empty list is dropped with neither onSuccess nor onError,
                            // so a server reply of an empty array leaves the callback waiting.
                            if (techCityEntity != null && techCityEntity.size() > 0) {
                                techCityCallBack.onSuccess(techCityEntity);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        techCityCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());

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
     * 深度调查
     *
     * @param context
     * @param keyWords
     * @param area
     */
    public void loadDeepcheckProjects(Context context, String keyWords, String area) {
        // Forwards an empty type, so this call and loadDeepcheckProjectsByType(context, keyWords,
        // area, "") send the same request.
        loadDeepcheckProjectsByType(context,keyWords,area,"");
    }
    public void loadDeepcheckProjectsByType(Context context, String keyWords, String area, String type) {
        SearchApiProvider.getApiService()
                .getMyDeepcheckPage(PreferenceUtils.getTokenId(context),
                        keyWords,
                        area,
                        type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProjectEntity>>(context) {
                    @Override
                    public void onData(ResponseData<ProjectEntity> responseData) {
                        // A null response is ignored, and the callback is not told.
                        if (responseData == null) return;
                        if (projectCallBack != null) {
                            projectCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        projectCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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
     * Fetches evaluation data for one enterprise; the result goes to evaluatingCallBack.
     */
    public void loadEvaluatingData(Context context, String enterpriseId) {

        SearchApiProvider.getApiService()
                .getEvaluatingData(PreferenceUtils.getTokenId(context),
                        enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<EvalutingEntity>>(context) {
                    @Override
                    public void onData(ResponseData<EvalutingEntity> responseData) {
                        // A null response returns without any callback.
                        if (responseData == null) return;
                        if (evaluatingCallBack != null) {
                            evaluatingCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        evaluatingCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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
     * 保存搜索监控
     *
     * @param enterpriseId
     * @param context
     */
    public void saveMonitor4(String enterpriseId, Context context) {
        // The result reaches monitorCallBack as the response message string, through the same
        // request pattern as the others.
        SearchApiProvider.getApiService()
                .saveMonitor(PreferenceUtils.getTokenId(context),
                        enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        monitorCallBack.onSuccess(responseData.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        monitorCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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
     * 地区筛选以这些名字按上一级取下一级地区，同 loadTechCities / setTechCityCallBack
     */
    public void loadArea(String keyword, String type, Context context) {
        // The type argument is passed as loadTechCities' parent, so results go to
        // techCityCallBack.
        loadTechCities(keyword, type, context);
    }

    public void setCallBack(IListCallBack<TechCityEntity> callBack) {
        // Sets the same field as setTechCityCallBack, so the two setters overwrite each other.
        setTechCityCallBack(callBack);
    }
}
