package com.braderex.common.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载
 *
 */

public abstract class BaseLazyFragment extends Fragment {

    protected boolean isUserVisible() {
        return userVisible;
    }

    private View rootView;
    private boolean needsLoad = true;
    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. In that case onViewCreated does the load
        // instead.
        if (rootView == null) {
            return; // view not created yet
        }
        if (getContext() == null){
            return ;// 避免空指针
        }
        // lazyLoad runs at most once per view. onDestroyView resets needsLoad so that a recreated
        // view loads again.
        if (needsLoad && isVisibleToUser) {
            lazyLoad();
            needsLoad = false;
        }

        if (isVisibleToUser) {
            userVisible = true;
            onVisibleChanged(true);
        } else {
            // A hide event is sent only after a show, so callbacks always alternate.
            if (userVisible) {
                userVisible = false;
                onVisibleChanged(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView is cleared in onDestroyView, so a recreated view runs this block again.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (needsLoad) {
                    lazyLoad();
                    needsLoad = false;
                }
                // userVisible is set after this call, so isUserVisible still returns false inside
                // this callback, unlike in the setUserVisibleHint path.
                onVisibleChanged(true);
                userVisible = true;
            }
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This covers the reload after onDestroyView, and only while the hint reports the page as
        // visible.
        if (rootView != null && getUserVisibleHint() && needsLoad) {
            lazyLoad();
            needsLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        needsLoad = true;
        // A pager re-attaches a fragment and makes it visible before its new view exists; the
        // hint must then wait for onViewCreated instead of reaching the destroyed view's fields.
        rootView = null;
        super.onDestroyView();
    }

    protected void onVisibleChanged(boolean visible) {
    }
    protected void lazyLoad() {
    }
}
