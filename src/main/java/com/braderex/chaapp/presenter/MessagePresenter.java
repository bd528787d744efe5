/*
 * Handles the user's messages: listing them by type and page, reading one message's detail,
 * marking a message type as read, deleting one or all, and fetching the home message count. Each
 * call sends the token stored for the Context, runs on the IO scheduler, delivers on the main
 * thread and registers its Disposable with the inherited manager. dispose() cancels outstanding
 * requests and then nulls all six callbacks. Every failure path wraps the exception message in an
 * ApiException with code 2 and reports code 2 with that formatted message.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.HomeMsgCountBean;
import com.braderex.chaapp.ui.mine.MessageDetail;
import com.braderex.chaapp.ui.mine.MessageEntity;
import com.braderex.chaapp.ui.mine.MessageIsReadEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiException;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessagePresenter extends DisposableManager {
    private IDataCallBack<List<MessageEntity.Message>> messageListCallBack;
    /**
     * Raw type because loadMessageDetail delivers a MessageDetail object to it.
     */
    private IDataCallBack messageDetailCallBack;
    private IDataCallBack<MessageIsReadEntity> readStatusCallBack;
    /**
     * Both delete callbacks receive the server's message text on success rather than a payload.
     */
    private IDataCallBack deleteCallBack;
    private IDataCallBack deleteAllCallBack;
    private IDataCallBack<HomeMsgCountBean> msgCountCallBack;

    
    
    public void setMessageListCallBack(IDataCallBack<List<MessageEntity.Message>> messageListCallBack) {
        this.messageListCallBack = messageListCallBack;
    }

 
    public void setReadStatusCallBack(IDataCallBack<MessageIsReadEntity> readStatusCallBack) {
        this.readStatusCallBack = readStatusCallBack;
    }

    public void setDeleteCallBack(IDataCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public void setDeleteAllCallBack(IDataCallBack deleteAllCallBack) {
        this.deleteAllCallBack = deleteAllCallBack;
    }

    public void setMessageDetailCallBack(IDataCallBack messageDetailCallBack) {
        this.messageDetailCallBack = messageDetailCallBack;
    }
    
    public void setMsgCountCallBack(IDataCallBack<HomeMsgCountBean> msgCountCallBack) {
        this.msgCountCallBack = msgCountCallBack;
    }

   
    @Override
    public void dispose() {
        // The parent runs first so pending requests are cancelled before the callbacks are
        // cleared.
        super.dispose();
        messageListCallBack = null;
        messageDetailCallBack = null;
        readStatusCallBack = null;
        deleteCallBack = null;
        deleteAllCallBack = null;
        msgCountCallBack = null;
    }

    public void deleteAllMessages(Context context) {
        // Sends only the token, so the set of messages deleted is decided by the server for that
        // token.
        ApiServiceHolder.getAppService().deleteMessageAll(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData obj) {
                        // A null envelope is dropped without notifying the callback.
                        if (obj == null) {
                            return;
                        }
                        if (deleteAllCallBack != null) {
                            deleteAllCallBack.onSuccess(obj.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (deleteAllCallBack != null) {
                            // Builds an ApiException with code 2 only to obtain its formatted
                            // error message for the callback.
                            ApiException error = new ApiException(e.message, 2);
                            deleteAllCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void markMessageRead(Context context, String msgType) {
        // Expects a bare MessageIsReadEntity rather than a ResponseData envelope, and passes it on
        // as is.
        ApiServiceHolder.getAppService().putMessageReaded(PreferenceUtils.getTokenId(context), msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MessageIsReadEntity>(context) {
                    @Override
                    public void onData(MessageIsReadEntity obj) {
                        if (readStatusCallBack != null) {
                            readStatusCallBack.onSuccess(obj);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (readStatusCallBack != null) {
                            ApiException error = new ApiException(e.message, 2);
                            readStatusCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void deleteMessage(String id, Context context) {
        ApiServiceHolder.getAppService().deleteMessageId(PreferenceUtils.getTokenId(context), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData obj) {
                        if (obj == null) {
                            return;
                        }
                        // Returning early when no callback is set makes success a no-op once
                        // dispose() has cleared it.
                        if (deleteCallBack == null) {
                            return;
                        }
                        deleteCallBack.onSuccess(obj.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (deleteCallBack != null) {
                            ApiException error = new ApiException(e.message, 2);
                            deleteCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void loadMessagesDefault(String pageNo, String pageSize, Context context) {
        // Delegates to loadMessages with an empty type string, so both methods share one observer
        // and one callback.
        loadMessages("", pageNo, pageSize, context);
    }

    public void loadMessages(String type, String pageNo, String pageSize, Context context) {
        ApiServiceHolder.getAppService().getMessageList(PreferenceUtils.getTokenId(context), type, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MessageEntity>>(context) {
                    @Override
                    public void onData(ResponseData<MessageEntity> data) {
                        MessageEntity entity = data.getData();
                        // A null envelope or payload is reported as code 2 with an empty message,
                        // and nothing else is delivered.
                        if (data == null || data.getData() == null) {
                            if (messageListCallBack != null) {
                                messageListCallBack.onError(2, "");
                            }
                            return;
                        }
                        if (messageListCallBack != null) {
                            // Only the list held by the entity reaches the callback; the entity's
                            // other fields are not passed on.
                            messageListCallBack.onSuccess(entity.getList());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (messageListCallBack != null) {
                            ApiException error = new ApiException(e.message, 2);
                            messageListCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void loadMessageDetail(String id, Context context) {
        // The id is passed before the token here, the reverse of the argument order in the other
        // calls.
        ApiServiceHolder.getAppService().getMessageDetail(id, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MessageDetail>>(context) {
                    @Override
                    public void onData(ResponseData<MessageDetail> data) {
                        // A null envelope, a null payload or a missing callback each end delivery
                        // without any error being reported.
                        if (data == null) {
                            return;
                        }
                        MessageDetail detail = data.getData();
                        if (detail == null) {
                            return;
                        }
                        if (messageDetailCallBack == null) {
                            return;
                        }
                        messageDetailCallBack.onSuccess(detail);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (messageDetailCallBack != null) {
                            ApiException error = new ApiException(e.message, 2);
                            messageDetailCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
    
    public void loadMsgCount(Context ctx) {
        // Fetches the home message count with only the token.
        ApiServiceHolder.getAppService().getHomeMsgCount(PreferenceUtils.getTokenId(ctx))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<HomeMsgCountBean>>(ctx) {
                    @Override
                    public void onData(ResponseData<HomeMsgCountBean> o) {
                        if (msgCountCallBack != null) {
                            // Passes the count payload from the envelope to the callback.
                            msgCountCallBack.onSuccess(o.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (msgCountCallBack != null) {
                            ApiException error = new ApiException(e.message, 2);
                            msgCountCallBack.onError(2, error.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
