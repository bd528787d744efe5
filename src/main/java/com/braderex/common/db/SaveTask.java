/*
 * Follows the same flow as DeleteTask: queryData runs on the parameter, and the result or the
 * caught Throwable's message goes to the callback on the main thread.
 */
package com.braderex.common.db;

import android.content.Context;

import java.util.concurrent.Callable;

public abstract class SaveTask<T,E> extends CallbackTask<T> implements Callable<T> {
    protected Context context;
    private E param;
    public SaveTask(Context context,E param, IQueryCallback<T> callback){
        this.context = context;
        this.callback = callback;
        this.param=param;
    }

    @Override
    public T call() {
        try{
            T result=queryData(param);
            postSuccess(result);
            return result;
        }catch(Throwable e){
            postError(e.getMessage());
            return null;
        }
    }
    /**
     * This method is package-private, so implementations must live in com.braderex.common.db.
     */
    abstract T queryData(E param);
}
