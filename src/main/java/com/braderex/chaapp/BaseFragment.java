/*
 * Abstract fragment base that inflates the subclass's layout from getLayoutId, binds its views
 * with ButterKnife and then calls initView and initData, in that order, before handing on to the
 * superclass. Bindings made in onViewCreated are released in onDestroyView. Subclasses also get
 * shared helpers: a network check that shows a toast, a login check based on the stored VIP level
 * that can open a login prompt, and one loading dialog created on first use and then reused. The
 * Context passed to onAttach is kept in a public field.
 */
package com.braderex.chaapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.common.ui.BaseLazyFragment;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.LoadingDialog;

/**
 * @Title: BaseFragment
 * @Package com.braderex.chaapp
 * @Description: Fragment基类
 */
public abstract class BaseFragment extends BaseLazyFragment {
    /**
     * Assigned in onViewCreated and released in onDestroyView, so onDestroyView relies on
     * onViewCreated having run first; otherwise this is still null.
     */
    private Unbinder unbinder;

    /**
     * Created on the first showLoadingDialog call and reused afterwards, so every show and hide
     * pair acts on the same instance.
     */
    private Dialog loadingDialog;

    /**
     * Holds the Context given to onAttach; nothing in this class clears it.
     */
    public Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the subclass layout without attaching it to a parent; the fragment framework
        // adds the returned view itself.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first so initView and initData can already use the subclass's @BindView
        // fields; the superclass call runs only after both.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Clears the fields bound in onViewCreated; calling unbind a second time would throw.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * 检查网络情况
     */

    protected void checkNetwork() {
        // Returns nothing to the caller: when HttpUtils reports no network it only shows a toast.
        if (!HttpUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showHiddenIconToast(getContext(), "您的网络不给力");
            return;
        }
    }

    /***
     * 检查登录情况
     */
    protected boolean checkLogin(boolean showTipDialog) {
        // A VIP level of -1 counts as not logged in, so the login dialog is shown and false is
        // returned. Every other level, including 0 with either value of showTipDialog, returns
        // true.
        if (PreferenceUtils.getVipLevel(getContext()).intValue() == -1) {
            showLoginDialog();
            return false;
        }
        if (PreferenceUtils.getVipLevel(getContext()).intValue() == 0
                && showTipDialog) {
            return true;
        }
        return true;
    }

    /**
     * 显示登录对话框
     */
    protected void showLoginDialog() {
        // Confirm starts LoginActivity for a result with request code 3, so the result comes back
        // to this fragment's onActivityResult. Both buttons dismiss the dialog.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_tips1);
        builder.setMessage(R.string.login_content);
        builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, 3);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.btn_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

    protected void showLoadingDialog() {
        // Built lazily from the current context on the first call.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getContext());
        }

        // The isShowing check stops a repeated call from showing a dialog that is already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoadingDialog() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /*
     * Subclasses show and hide the same dialog under these names (RefreshFragment and
     * PatentDetailsPdf override them with their own dialog).
     */
    protected void showLoading() {
        showLoadingDialog();
    }

    protected void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Kept so subclasses can read it through the public context field.
        this.context = activity;
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据，包括监听和对象
     */
    public abstract void initData();

    /**
     * 获取的layoutID
     */
    public abstract int getLayoutId();


}
