/*
 * Carries a worker thread's result or error to an IQueryCallback on the main thread. postSuccess
 * and postError wrap the value in a Message, and the Handler bound to the main Looper calls
 * onSuccess when what is 0 or onError when what is 1.
 */
package com.braderex.common.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class CallbackTask<T> {
    protected Context context;
    protected IQueryCallback<T> callback;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if(callback!=null){
                        // The cast to T is unchecked, and a null callback simply drops the
                        // message.
                        callback.onSuccess((T)msg.obj);
                    }
                    break;
                case 1:
                    if(callback!=null){
                        callback.onError((String)msg.obj);
                    }
                    break;
            }
        }
    };

    protected void postSuccess(Object result){
        Message m = Message.obtain();
        m.what=0;
        m.obj=result;
        handler.sendMessage(m);
    }

    protected void postError(String errorMessage){
        Message m = Message.obtain();
        m.what=1;
        m.obj=errorMessage;
        handler.sendMessage(m);
    }
}
