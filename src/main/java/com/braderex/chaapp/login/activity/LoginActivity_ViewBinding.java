/*
 * Wires LoginActivity's view fields to the views in its layout, routes clicks on five of those
 * views to the activity's onViewClicked, and undoes all of this in unbind. The constructor looks
 * up each view by id under the given root, casts it to the field's type and assigns it to the
 * activity. The five clickable views are also kept in this binding so their listeners can be
 * removed later. unbind may run only once after construction: it nulls the activity's fields,
 * detaches the listeners and drops the stored views.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.AuthCodeTextView;

/**
 * The bound activity is held in target, and a null target marks the binding as already cleared.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Each clickable view gets its own field because unbind nulls the activity's fields first and
     * still needs these references to remove the click listeners.
     */
    private View viewRlShouji;
    private View viewRlMima;
    private View viewTvSignUpNow;
    private View viewTvYunLogin;
    private View viewIvFinish;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // The decor view is used as the root, so the layout must already be set on the window when
        // this runs, or the required lookups below fail.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // missing under the root. The AsType variants also throw when the view is not of the given
        // class, so a layout change fails here at bind time instead of as a later null pointer.
        loginActivity.nameTxt = Utils.findRequiredViewAsType(view, R.id.login_name_txt, "field 'nameTxt'", EditText.class);
        loginActivity.passwordTxt = Utils.findRequiredViewAsType(view, R.id.login_password_txt, "field 'passwordTxt'", EditText.class);
        loginActivity.loginGoBtn = Utils.findRequiredViewAsType(view, R.id.login_go_btn, "field 'loginGoBtn'", TextView.class);
        loginActivity.loginPasswordTxtCode = Utils.findRequiredViewAsType(view, R.id.login_password_txt_code, "field 'loginPasswordTxtCode'", EditText.class);
        loginActivity.imYan = Utils.findRequiredViewAsType(view, R.id.im_yan, "field 'imYan'", ImageView.class);
        loginActivity.loginNamePhone = Utils.findRequiredViewAsType(view, R.id.login_name_phone, "field 'loginNamePhone'", EditText.class);
        loginActivity.verificationCodeBtn = Utils.findRequiredViewAsType(view, R.id.verification_code_btn, "field 'verificationCodeBtn'", AuthCodeTextView.class);
        loginActivity.loginPasswordLy = Utils.findRequiredViewAsType(view, R.id.login_password_ly, "field 'loginPasswordLy'", RelativeLayout.class);
        loginActivity.loginShouji = Utils.findRequiredViewAsType(view, R.id.login_shouji, "field 'loginShouji'", TextView.class);
        // The two line views are bound as plain View with no cast, so any view type satisfies
        // them.
        loginActivity.loginSjLine = Utils.findRequiredView(view, R.id.login_sj_line, "field 'loginSjLine'");
        loginActivity.loginZhanghao = Utils.findRequiredViewAsType(view, R.id.login_zhanghao, "field 'loginZhanghao'", TextView.class);
        loginActivity.loginZhLine = Utils.findRequiredView(view, R.id.login_zh_line, "field 'loginZhLine'");
        // Clickable views are looked up as plain View and then cast separately, so the same
        // reference can be stored for unbind and given a listener. Their description names both
        // the field and the handler method, so a failure mentions both.
        View rlShoujiView = Utils.findRequiredView(view, R.id.rl_shouji, "field 'rlShouji' and method 'onViewClicked'");
        loginActivity.rlShouji = Utils.castView(rlShoujiView, R.id.rl_shouji, "field 'rlShouji'", RelativeLayout.class);
        this.viewRlShouji = rlShoujiView;
        // All five listeners forward the clicked view to the same onViewClicked, which must tell
        // them apart by the view's id. DebouncingOnClickListener suppresses rapid repeated clicks
        // before they reach the activity.
        rlShoujiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginActivity.onViewClicked(v);
            }
        });
        View rlMimaView = Utils.findRequiredView(view, R.id.rl_mima, "field 'rlMima' and method 'onViewClicked'");
        loginActivity.rlMima = Utils.castView(rlMimaView, R.id.rl_mima, "field 'rlMima'", RelativeLayout.class);
        this.viewRlMima = rlMimaView;
        rlMimaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginActivity.onViewClicked(v);
            }
        });
        loginActivity.llShouji = Utils.findRequiredViewAsType(view, R.id.ll_shouji, "field 'llShouji'", LinearLayout.class);
        loginActivity.llMima = Utils.findRequiredViewAsType(view, R.id.ll_mima, "field 'llMima'", LinearLayout.class);
        loginActivity.tvNoAccount = Utils.findRequiredViewAsType(view, R.id.tv_no_account, "field 'tvNoAccount'", TextView.class);
        View tvSignUpNowView = Utils.findRequiredView(view, R.id.tv_sign_up_now, "field 'tvSignUpNow' and method 'onViewClicked'");
        loginActivity.tvSignUpNow = Utils.castView(tvSignUpNowView, R.id.tv_sign_up_now, "field 'tvSignUpNow'", TextView.class);
        this.viewTvSignUpNow = tvSignUpNowView;
        tvSignUpNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginActivity.onViewClicked(v);
            }
        });
        View tvYunLoginView = Utils.findRequiredView(view, R.id.tv_yun_login, "field 'tvYunLogin' and method 'onViewClicked'");
        loginActivity.tvYunLogin = Utils.castView(tvYunLoginView, R.id.tv_yun_login, "field 'tvYunLogin'", TextView.class);
        this.viewTvYunLogin = tvYunLoginView;
        tvYunLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginActivity.onViewClicked(v);
            }
        });
        View ivFinishView = Utils.findRequiredView(view, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        loginActivity.ivFinish = Utils.castView(ivFinishView, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        this.viewIvFinish = ivFinishView;
        ivFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                loginActivity.onViewClicked(v);
            }
        });
        // These last three views are bound without listeners, so any click handling on them is
        // left to the activity.
        loginActivity.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        loginActivity.rlWeixin = Utils.findRequiredViewAsType(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
        loginActivity.tvWxLogin = Utils.findRequiredViewAsType(view, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local first so the null check can catch a second unbind
        // call, which throws rather than silently doing nothing.
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else marks the binding as spent, so any later call hits
        // the check above.
        this.target = null;
        loginActivity.nameTxt = null;
        loginActivity.passwordTxt = null;
        loginActivity.loginGoBtn = null;
        loginActivity.loginPasswordTxtCode = null;
        loginActivity.imYan = null;
        loginActivity.loginNamePhone = null;
        loginActivity.verificationCodeBtn = null;
        loginActivity.loginPasswordLy = null;
        loginActivity.loginShouji = null;
        loginActivity.loginSjLine = null;
        loginActivity.loginZhanghao = null;
        loginActivity.loginZhLine = null;
        loginActivity.rlShouji = null;
        loginActivity.rlMima = null;
        loginActivity.llShouji = null;
        loginActivity.llMima = null;
        loginActivity.tvNoAccount = null;
        loginActivity.tvSignUpNow = null;
        loginActivity.tvYunLogin = null;
        loginActivity.ivFinish = null;
        loginActivity.rlTop = null;
        loginActivity.rlWeixin = null;
        loginActivity.tvWxLogin = null;
        // Listeners are removed through the stored views rather than the activity's fields, which
        // are already null at this point. This releases the anonymous listeners, each of which
        // holds a reference to the activity.
        this.viewRlShouji.setOnClickListener(null);
        this.viewRlShouji = null;
        this.viewRlMima.setOnClickListener(null);
        this.viewRlMima = null;
        this.viewTvSignUpNow.setOnClickListener(null);
        this.viewTvSignUpNow = null;
        this.viewTvYunLogin.setOnClickListener(null);
        this.viewTvYunLogin = null;
        this.viewIvFinish.setOnClickListener(null);
        this.viewIvFinish = null;
    }
}
