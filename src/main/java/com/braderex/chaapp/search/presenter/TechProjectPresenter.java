/*
 * Runs the search screens for technology projects and policies through four independently set
 * listeners, each fed by its own loaders. loadProjectPage and loadProjectPageSingle both call
 * getNewDataPage and report to projectCallBack. loadPolicyPage and loadPolicyList call different
 * endpoints but both report to policyCallBack. loadFilterData feeds filterListener, and
 * loadCityList feeds cityCallBack. Every request sends the saved token, runs on the io scheduler
 * and reports on the main thread. A loader whose listener has not been set still sends its
 * request, but the result is dropped. dispose clears all four listeners after the base cleanup.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TechProjectPresenter extends DisposableManager {

    /**
     * Shared by both project loaders. Whichever response arrives last is the one the callback saw
     * most recently.
     */
    private IDataCallBack<TechnologyProject> projectCallBack;
    /**
     * Receives city lists from loadCityList. An empty or null list arrives as an error.
     */
    private IListCallBack<TechCityEntity> cityCallBack;
    /**
     * Shared by loadPolicyPage and loadPolicyList, so a screen that uses both cannot tell which
     * one answered.
     */
    private IDataCallBack<PolicyListBean> policyCallBack;

    public void setPolicyCallBack(IDataCallBack<PolicyListBean> policyCallBack) {
        this.policyCallBack = policyCallBack;
    }

    /**
     * Takes a raw FilterDataListener and stores it in the generically typed field without a check.
     * The listener must accept an ArrayList<SearchDrawer>.
     */
    public void setFilterListener(FilterDataListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Declared after its setter. It receives the filter drawer data from loadFilterData.
     */
    private FilterDataListener<ArrayList<SearchDrawer>> filterListener;


    public void setCityCallBack(IListCallBack<TechCityEntity> cityCallBack) {
        this.cityCallBack = cityCallBack;
    }


    public void setProjectCallBack(IDataCallBack<TechnologyProject> projectCallBack) {
        this.projectCallBack = projectCallBack;
    }



    /**
     * The arguments are passed to getNewDataPage in the order pageNo, pageSize, keyword,
     * conditions. conditions is a single string built by the caller.
     */
    public void loadProjectPage(String pageNo,String pageSize,String keyword,String conditions,final Context context){
        SearchApiProvider.getApiService().getNewDataPage(PreferenceUtils.getTokenId(context),pageNo,pageSize,keyword,conditions)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TechnologyProject>>(context) {
                    @Override
                    public void onData(ResponseData<TechnologyProject> beanResponseData) {

                        // The payload is read straight from the wrapper, and a null payload is
                        // still passed to onSuccess below.
                        TechnologyProject data = beanResponseData.getData();

                        if (projectCallBack != null) {
                            projectCallBack.onSuccess(data);
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (projectCallBack != null) {
                            // Forwards the throwable's own code. loadProjectPageSingle reports 0
                            // for the same kind of failure.
                            projectCallBack.onError(throwable.code, throwable.getErrorMsg());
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
     * The twenty filter and paging strings are forwarded positionally to getTechProjectNewPage2 in
     * exactly this order. Swapping two of them compiles but sends the values under the wrong
     * parameters.
     */
    public void loadPolicyPage(final Context context, String district_codes, String new_tech_type_code_1, String new_tech_type_code_2,
                               String new_tech_type_code_3, String new_tech_type_code_4, String new_tech_type_custom_1,
                               String new_tech_type_custom_2, String new_tech_type_custom_3, String isError,
                               String materialType_1, String materialType_2, String materialType_3, String materialType_4,
                               String materialType_5, String materialType_6, String appScenes_1, String appScenes_2,
                               String appScenes_3, String page, String pageSize) {

        SearchApiProvider.getApiService().getTechProjectNewPage2(PreferenceUtils.getTokenId(context),district_codes, new_tech_type_code_1, new_tech_type_code_2,
                new_tech_type_code_3, new_tech_type_code_4, new_tech_type_custom_1,
                new_tech_type_custom_2, new_tech_type_custom_3, isError,
                materialType_1, materialType_2, materialType_3, materialType_4,
                materialType_5, materialType_6, appScenes_1, appScenes_2,
                appScenes_3, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PolicyListBean>>(context) {
                    @Override
                    public void onData(ResponseData<PolicyListBean> beanResponseData) {

                        // A null wrapper becomes onError(0, ""), so the caller always gets some
                        // answer.
                        if (beanResponseData == null) {
                            if (policyCallBack != null) {
                                policyCallBack.onError(0, "");
                            }
                        } else {
                            if (policyCallBack != null) {
                                // The wrapper's code is not checked, and a null payload is still
                                // delivered as success.
                                policyCallBack.onSuccess(beanResponseData.getData());
                            }
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (policyCallBack != null) {
                            // The failure message is discarded: the caller sees code 0 and an
                            // empty string for every failure.
                            policyCallBack.onError(0, "");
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
     * Same endpoint and arguments as loadProjectPage. The differences are that a null payload is
     * skipped and errors carry code 0.
     */
    public void loadProjectPageSingle(String pageNo,String pageSize,String keyword,String conditions,final Context context){
        SearchApiProvider.getApiService().getNewDataPage(PreferenceUtils.getTokenId(context),pageNo,pageSize,keyword,conditions)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TechnologyProject>>(context) {
                    @Override
                    public void onData(ResponseData<TechnologyProject> beanResponseData) {

                        TechnologyProject data = beanResponseData.getData();

                        // A null payload ends the call silently, whereas loadProjectPage passes
                        // null on to onSuccess.
                        if (data == null) return;
                        if (projectCallBack != null) {
                            projectCallBack.onSuccess(data);
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (projectCallBack != null) {
                            // Unlike loadProjectPage, the code here is fixed at 0.
                            projectCallBack.onError(0, throwable.getErrorMsg());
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
     * Asks for conditions by keyword; the second query argument is always an empty string.
     */
    public void loadFilterData(String keyword,final Context context){
        SearchApiProvider.getApiService().techqueryByConditions(PreferenceUtils.getTokenId(context),keyword,"")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ArrayList<SearchDrawer>>>(context) {
                    @Override
                    public void onData(ResponseData<ArrayList<SearchDrawer>> beanResponseData) {

                        // A null wrapper gives no call to the listener.
                        if (beanResponseData == null) return;

                        if (filterListener != null) {
                            // The list may still be null. It is passed on without a check.
                            filterListener.getFilterData(beanResponseData.getData());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (filterListener != null) {
                            // The listener's error method takes no arguments, so the failure's
                            // code and message are not passed along.
                            filterListener.onError();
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
     * keyword and parent select which tier of cities to fetch; results go to cityCallBack.
     */
    public void loadCityList(String keyword,String parent,final Context context){


        SearchApiProvider.getApiService().queryCityByConditions(PreferenceUtils.getTokenId(context), keyword,parent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<TechCityEntity>>>(context) {
                    @Override
                    public void onData(ResponseData<List<TechCityEntity>> beanResponseData) {

                        if (beanResponseData == null) return;
                        if (cityCallBack != null) {
                            List<TechCityEntity> data = beanResponseData.getData();
                            // For example, a list of 3 cities goes to onSuccess, while an empty or
                            // null list goes to onError with a fixed no-data message.
                            if (data != null && data.size() > 0) {
                                cityCallBack.onSuccess(data);
                            } else {
                                cityCallBack.onError(0, "没有数据");
                            }
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (cityCallBack != null) {
                            // Code 0 with the handler's message, so a transport failure and an
                            // empty list reach the same callback method.
                            cityCallBack.onError(0, throwable.getErrorMsg());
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

    @Override
    public void dispose() {
        // Base cleanup first, then all four listeners are nulled, so a response already queued on
        // the main thread stops at the null checks.
        super.dispose();
        projectCallBack = null;
        cityCallBack = null;
        filterListener = null;
        policyCallBack = null;
    }

    /**
     * 政策列表（政策搜索页、首页政策动态）：关键词、项目级别、申报状态、所属领域、九个高级筛选项
     * （注册年限、纳税规模、独立法人资格、实用新型专利或软著数、博士人数、高级职称人数、建设项目、
     * 研究项目、税务方式）、省、市、区、页码、每页条数；最后两个参数调用方都传空，不发送。
     * 结果交给 setPolicyCallBack 设的回调。
     */
    public void loadPolicyList(Context context, String keyword, String level, String auditState, String technicalField,
                               String createYear, String takeMoney, String farenZige, String utilityPatent,
                               String doctor, String expert, String isBuilding, String study, String tax,
                               String province, String city, String district, String page, String pageSize,
                               String unused1, String unused2) {
        // Eighteen values follow the token, from keyword through pageSize, in the same order as
        // the method's parameters.
        SearchApiProvider.getApiService().searchPolicyPage(PreferenceUtils.getTokenId(context), keyword, level, auditState,
                technicalField, createYear, takeMoney, farenZige, utilityPatent, doctor, expert, isBuilding, study, tax,
                province, city, district, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PolicyListBean>>(context) {
                    @Override
                    public void onData(ResponseData<PolicyListBean> beanResponseData) {
                        // The listener is checked before the wrapper. The outcome is the same as
                        // in loadPolicyPage: a null wrapper gives onError(0, "") and anything else
                        // gives onSuccess with the payload.
                        if (policyCallBack == null) {
                            return;
                        }
                        if (beanResponseData == null) {
                            policyCallBack.onError(0, "");
                        } else {
                            policyCallBack.onSuccess(beanResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (policyCallBack != null) {
                            // As in loadPolicyPage, every failure reaches the caller as code 0
                            // with an empty message.
                            policyCallBack.onError(0, "");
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
}
