/*
 * Loads a risk summary and six risk detail lists for an enterprise from the app service,
 * delivering each result to the listener set for that kind. Every request sends the token id read
 * from preferences plus the enterprise id and, for detail lists, a name and type; it runs on the
 * RxJava IO scheduler, is observed on the Android main thread, and registers its Disposable
 * through the inherited addDisposable. A null listener field means the result or failure is
 * dropped. getRiskBrandList and setRiskBrandCallBack are aliases for loadShangBiaoRiskDetails and
 * its setter, so both pairs share one field. dispose runs the inherited cleanup and then nulls all
 * seven listener fields.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.AdminStrativeBean;
import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.bean.OpenSessionAnnounceBean;
import com.braderex.chaapp.bean.ShangBiaoFengXianBean;
import com.braderex.chaapp.bean.ZhuanLiFengXianBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 风险presenter
 */
public class RiskPresenter extends DisposableManager {
    /**
     * Each field holds one listener; its setter replaces the previous one, and the observer reads
     * the field when the response lands rather than when the request starts.
     */
    private IDataCallBack<List<BrandJudgmentBean.JudgmentBean>> judgmentCallBack;
    private IDataCallBack<List<AdminStrativeBean.StrativeBean>> strativeCallBack;
    private IDataCallBack<List<OpenSessionAnnounceBean.OpenAnnounceListBean>> openAnnounceCallBack;
    private IDataCallBack<List<CourtNoticeBean.CourtNoticeListBean>> courtNoticeCallBack;
    /**
     * Also written by setRiskBrandCallBack, so that setter and setShangBiaoRiskCallBack overwrite
     * each other, and results requested through getRiskBrandList land here.
     */
    private IDataCallBack<List<ShangBiaoFengXianBean>> shangBiaoRiskCallBack;
    private IDataCallBack<List<ZhuanLiFengXianBean>> zhuanLiRiskCallBack;
    /**
     * The only listener in this class that is told about a null response wrapper, by loadRiskInfo.
     */
    private IDataCallBack<HuiXinRiskInfoBean> huiXinRiskCallBack;

    /**
     * Setters store the reference only; passing null stops delivery of any response that lands
     * afterwards.
     */
    public void setZhuanLiRiskCallBack(IDataCallBack<List<ZhuanLiFengXianBean>> zhuanLiRiskCallBack) {
        this.zhuanLiRiskCallBack = zhuanLiRiskCallBack;
    }

    public void setShangBiaoRiskCallBack(IDataCallBack<List<ShangBiaoFengXianBean>> shangBiaoRiskCallBack) {
        this.shangBiaoRiskCallBack = shangBiaoRiskCallBack;
    }

    public void setCourtNoticeCallBack(IDataCallBack<List<CourtNoticeBean.CourtNoticeListBean>> courtNoticeCallBack) {
        this.courtNoticeCallBack = courtNoticeCallBack;
    }

    public void setOpenAnnounceCallBack(IDataCallBack<List<OpenSessionAnnounceBean.OpenAnnounceListBean>> openAnnounceCallBack) {
        this.openAnnounceCallBack = openAnnounceCallBack;
    }

    public void setStrativeCallBack(IDataCallBack<List<AdminStrativeBean.StrativeBean>> strativeCallBack) {
        this.strativeCallBack = strativeCallBack;
    }

    /**
     * Despite the longer parameter name, this fills huiXinRiskCallBack, the summary listener used
     * by loadRiskInfo.
     */
    public void setHuiXinRiskCallBack(IDataCallBack<HuiXinRiskInfoBean> huiXinRiskInfoBeanIDataCallBack) {
        this.huiXinRiskCallBack = huiXinRiskInfoBeanIDataCallBack;
    }
    public void setJudgmentCallBack(IDataCallBack<List<BrandJudgmentBean.JudgmentBean>> judgmentCallBack) {
        this.judgmentCallBack = judgmentCallBack;
    }

    /**
     * 加载汇信风险概况
     */
    public void loadRiskInfo(final Context context, String enterpriseId){
        // The token id is read from preferences on every call; enterpriseId is passed through
        // unchanged, and no name or type is sent for the summary.
        ApiServiceHolder.getAppService().getRiskInfo(PreferenceUtils.getTokenId(context),enterpriseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<HuiXinRiskInfoBean>>(context) {
                    // Three outcomes reach the listener: a non-null wrapper gives onSuccess with
                    // its data, which may itself be null; a null wrapper gives onError with code 0
                    // and an empty message; a failure gives onError with code 0 and the
                    // throwable's message.
                    @Override
                    public void onData(ResponseData<HuiXinRiskInfoBean> data) {
                        if(data!=null){
                            if(huiXinRiskCallBack!=null){
                                huiXinRiskCallBack.onSuccess(data.getData());
                            }
                        }else if(huiXinRiskCallBack!=null){
                            huiXinRiskCallBack.onError(0,"");
                        }
                    }
                    // Only the message tells a failure apart from the null-wrapper case, since
                    // both use code 0.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(huiXinRiskCallBack!=null){
                            huiXinRiskCallBack.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                    // Each loader hands its Disposable to the inherited addDisposable; this class
                    // keeps no other reference to the subscription.
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    // Nothing runs at finish; delivery happens only in onData and onFailure.
                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * 加载风险-裁判文书详情列表
     */
    public void loadJudgmentDetails(final Context context, String enterpriseId, String name, String type, boolean isPlaintiff) {
        // isPlaintiff is sent to the service unchanged. The stored token id, enterprise id, name
        // and type are passed in the order the service method declares.
        ApiServiceHolder.getAppService().getRiskDetailsCaiPanWenShu(PreferenceUtils.getTokenId(context),enterpriseId,name,type,isPlaintiff)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<BrandJudgmentBean.JudgmentBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<BrandJudgmentBean.JudgmentBean>> data) {
                        // A null wrapper returns with no callback at all, so a list view waiting
                        // on this listener gets neither success nor error in that case; only
                        // failures reach onError.
                        if(data==null){
                            return;
                        }
                        if(judgmentCallBack!=null){
                            judgmentCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The code passed is the constant 0; only the message from the throwable
                        // changes between failures.
                        if(judgmentCallBack!=null){
                            judgmentCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * 加载风险-行政处罚详情列表
     */
    public void loadStrativeDetails(final Context context, String enterpriseId, String name, String type) {
        // Unlike the judgment, announcement and court-notice loaders, this call takes no
        // isPlaintiff flag.
        ApiServiceHolder.getAppService().getRiskDetailsXingZhengChuFa(PreferenceUtils.getTokenId(context),enterpriseId,name,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<AdminStrativeBean.StrativeBean>>>(context) {
                    // Same null-wrapper and delivery rules as the judgment loader, with results
                    // going to strativeCallBack.
                    @Override
                    public void onData(ResponseData<List<AdminStrativeBean.StrativeBean>> data) {
                        if(data==null){
                            return;
                        }
                        if(strativeCallBack!=null){
                            strativeCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failures report code 0 and the throwable's message, matching every other
                        // detail loader here.
                        if(strativeCallBack!=null){
                            strativeCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * 加载风险-开庭公告详情列表
     */
    public void loadOpenAnnounceDetails(final Context context, String enterpriseId, String name, String type, boolean isPlaintiff) {
        // Same argument order as loadJudgmentDetails, including the isPlaintiff flag passed
        // through unchanged.
        ApiServiceHolder.getAppService().getRiskDetailsKaiTingGongGao(PreferenceUtils.getTokenId(context),enterpriseId,name,type,isPlaintiff)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<OpenSessionAnnounceBean.OpenAnnounceListBean>>>(context) {
                    // A null wrapper is dropped without a callback; otherwise the announcement
                    // list goes to openAnnounceCallBack.
                    @Override
                    public void onData(ResponseData<List<OpenSessionAnnounceBean.OpenAnnounceListBean>> data) {
                        if(data==null){
                            return;
                        }
                        if(openAnnounceCallBack!=null){
                            openAnnounceCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Reports code 0 with the throwable's error message.
                        if(openAnnounceCallBack!=null){
                            openAnnounceCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * 加载风险-法院公告详情列表
     */
    public void loadCourtNoticeDetails(final Context context, String enterpriseId, String name, String type, boolean isPlaintiff) {
        // Same five arguments as the judgment and announcement loaders, with the token id read
        // from preferences first and isPlaintiff passed through unchanged.
        ApiServiceHolder.getAppService().getRiskDetailsKaiFaYuanGongGao(PreferenceUtils.getTokenId(context),enterpriseId,name,type,isPlaintiff)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CourtNoticeBean.CourtNoticeListBean>>>(context) {
                    // A null wrapper is dropped; a non-null one hands its list to
                    // courtNoticeCallBack.
                    @Override
                    public void onData(ResponseData<List<CourtNoticeBean.CourtNoticeListBean>> data) {
                        if(data==null){
                            return;
                        }
                        if(courtNoticeCallBack!=null){
                            courtNoticeCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(courtNoticeCallBack!=null){
                            courtNoticeCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * 加载风险-商标详情列表
     */
    public void loadShangBiaoRiskDetails(final Context context, String enterpriseId, String name, String type) {
        // No isPlaintiff flag here. The trademark risk list goes to shangBiaoRiskCallBack.
        ApiServiceHolder.getAppService().getRiskDetailsFengXianShangBiao(PreferenceUtils.getTokenId(context),enterpriseId,name,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ShangBiaoFengXianBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ShangBiaoFengXianBean>> data) {
                        // A null wrapper is dropped; otherwise the list reaches
                        // shangBiaoRiskCallBack, whichever setter filled it.
                        if(data==null){
                            return;
                        }
                        if(shangBiaoRiskCallBack!=null){
                            shangBiaoRiskCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(shangBiaoRiskCallBack!=null){
                            shangBiaoRiskCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * 加载风险-专利详情列表
     */
    public void loadZhuanLiRiskDetails(final Context context, String enterpriseId, String name, String type) {
        // No isPlaintiff flag here. The patent risk list goes to zhuanLiRiskCallBack.
        ApiServiceHolder.getAppService().getRiskDetailsFengXianZhuanLi(PreferenceUtils.getTokenId(context),enterpriseId,name,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ZhuanLiFengXianBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ZhuanLiFengXianBean>> data) {
                        // A null wrapper is dropped; otherwise the list reaches
                        // zhuanLiRiskCallBack.
                        if(data==null){
                            return;
                        }
                        if(zhuanLiRiskCallBack!=null){
                            zhuanLiRiskCallBack.onSuccess(data.getData());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(zhuanLiRiskCallBack!=null){
                            zhuanLiRiskCallBack.onError(0,responeThrowable.getErrorMsg());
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
     * The inherited dispose runs before the listeners are cleared; afterwards every observer's
     * null check fails, so any response or failure still delivered on the main thread is dropped.
     */
    @Override
    public void dispose() {
        super.dispose();
        // The null checks only guard the assignment; writing null to an already-null field would
        // leave the same state.
        if(huiXinRiskCallBack!=null){
            huiXinRiskCallBack=null;
        }
        if(judgmentCallBack!=null){
            judgmentCallBack=null;
        }
        if(strativeCallBack!=null){
            strativeCallBack=null;
        }
        if(openAnnounceCallBack!=null){
            openAnnounceCallBack=null;
        }
        if(courtNoticeCallBack!=null){
            courtNoticeCallBack=null;
        }
        if(shangBiaoRiskCallBack!=null){
            shangBiaoRiskCallBack=null;
        }
        if(zhuanLiRiskCallBack!=null){
            zhuanLiRiskCallBack=null;
        }
    }

    /**
     * 商标风险页以这些名字取风险商标列表，同 loadShangBiaoRiskDetails / setShangBiaoRiskCallBack
     */
    public void getRiskBrandList(Context context, String enterpriseId, String name, String type) {
        // Pure delegation with the same four arguments, so the request, its null handling and its
        // failure reporting are those of loadShangBiaoRiskDetails, and results arrive at
        // shangBiaoRiskCallBack.
        loadShangBiaoRiskDetails(context, enterpriseId, name, type);
    }

    /**
     * Stores a raw IDataCallBack as the List<ShangBiaoFengXianBean> listener; the annotation
     * suppresses the unchecked-conversion warning, so the caller must pass a listener that accepts
     * a list of ShangBiaoFengXianBean, because nothing here checks the element type.
     */
    @SuppressWarnings("unchecked")
    public void setRiskBrandCallBack(IDataCallBack riskBrandCallBack) {
        setShangBiaoRiskCallBack(riskBrandCallBack);
    }
}
