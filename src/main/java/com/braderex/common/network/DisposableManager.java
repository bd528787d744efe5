package com.braderex.common.network;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters and request classes: every subscription they start is registered with
 * addDisposable, and dispose() (or any of its other lifecycle names) cancels all of them at once.
 * The container is cleared, not disposed, so a presenter can start new requests afterwards.
 */
public class DisposableManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 添加订阅，dispose() 时一起取消
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 取消所有订阅
     */
    public void dispose() {
        compositeDisposable.clear();
    }

    /**
     * The names below are the ones screens use for the same step; each goes through dispose(), so
     * a subclass that also clears its callbacks there does so whichever name is called.
     */
    public void detach() {
        dispose();
    }

    public void detachView() {
        dispose();
    }

    public void release() {
        dispose();
    }

    public void destroy() {
        dispose();
    }

    public void cancel() {
        dispose();
    }

    public void cancelRequest() {
        dispose();
    }

    public void cancelRequests() {
        dispose();
    }

    public void onUnsubscribe() {
        dispose();
    }

    /*
     * Lifecycle hooks a presenter may override (IntelligentCheckPresenter,
     * IntelligentProjectPresenter); the base does nothing on them.
     */
    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
