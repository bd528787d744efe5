/*
 * Runs a subclass's query() when called as a Callable. It reports and returns the result, or on
 * any Throwable reports the message and returns null; the flow is the same as in ContextQueryTask.
 */
package com.braderex.common.db;

import android.content.Context;

import java.util.concurrent.Callable;

public abstract class SimpleQueryTask<T> extends CallbackTask<T> implements Callable<T> {
    protected Context context;

    public SimpleQueryTask(Context context, IQueryCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public T call() {
        try {
            T result = query();
            postSuccess(result);
            return result;
        } catch (Throwable throwable) {
            // getMessage can be null, so the error callback may receive null instead of text.
            postError(throwable.getMessage());
        }
        return null;
    }

    abstract T query();
}
