/*
 * Shows a paged list of messages of one type with an unread counter, and lets the user open a
 * message, delete one, or mark all as read. Loading goes through MessagePresenter: loadData
 * restarts at page 1 and replaces the shared messages list, loadMoreData appends the next page,
 * and showMessages advances pageNum9 after each non-null response. Opening a message records
 * selectedPos and currentMessage, so the return from MessageDetailActivity can lower msgCount and
 * flip that row's read state. The adapter holds the same list, so every change is made in place
 * and followed by a notify.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.MessagePresenter;
import com.braderex.chaapp.ui.activity.MessageDetailActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.MessageAdapter1;
import com.braderex.chaapp.ui.mine.MessageEntity;
import com.braderex.chaapp.ui.mine.MessageIsReadEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity1 extends RefreshActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.linear_message_empty)
    public LinearLayout linear_messageEmpty;  // 空布局
    @BindView(R.id.tv_all_read)
    public TextView tv_all_read;  //  全部已读
    @BindView(R.id.right_message_setting)
    public ImageView right_messageSetting;  // 小齿轮
    @BindView(R.id.rel_noread_title)
    public RelativeLayout rel_noread_title;   // 有布局
    @BindView(R.id.tv_num)
    public TextView tv_num;   // 消息数

    /**
     * Shared with the adapter built in initData; this class only clears and refills it, so the
     * adapter always sees the current rows.
     */
    public ArrayList<MessageEntity.Message> messages;
    private MessagePresenter messagePresenter;
    private MessageAdapter1 messageAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by loadData and grows by one after every
     * non-null response; for example, the first load asks for "1" and leaves 2, and a load-more
     * then asks for "2" and leaves 3.
     */
    private Integer pageNum9 = 1;
    /**
     * Set by whichever of loadData or loadMoreData ran last, and read by showMessages to choose
     * between replacing and appending.
     */
    private boolean isLoadingMore;

    private static final int REQUEST_CODE_DETAIL = 1;
    /**
     * Unread count shown in tv_num. It drops by one when a message whose isRead is "1" is read in
     * the detail page or deleted, and those decrements are guarded so it never goes below 0.
     */
    private Integer msgCount = 0;
    private String msgType;
    /**
     * The message last opened from the list and its index, used again in onResume and
     * onActivityResult.
     */
    private MessageEntity.Message currentMessage;
    private int selectedPos = 0;   //  点击的条目 位置
    public static final String KEY_MSG_TYPE = "msg_type";
    public static final String KEY_MSG_COUNT = "msg_count";

    public MessageActivity1() {
        this.messages = new ArrayList<>();  // 不可能为null
    }

    @Override
    protected boolean isImmersionEnabled() {
        // The status bar is styled white with dark icons here, as a side effect, before false is
        // returned.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message1;
    }

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(getApplicationContext(), "xiaoxi");
        setStatusBarTransparent1(toolbar);
        showLoadingDialog(true);
        Bundle bundle = getIntent().getExtras();
        // Without extras msgCount stays 0, msgType stays null and tv_num keeps the text from the
        // layout.
        if (bundle != null) {
            // Stays 0 when the activity is started without extras.
            msgCount = bundle.getInt(KEY_MSG_COUNT, 0);
            if (msgCount != 0)
                tv_num.setText(msgCount.toString());
            else {
                tv_num.setText("0");
            }
            msgType = bundle.getString(KEY_MSG_TYPE);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messagePresenter = new MessagePresenter();
        messagePresenter.setMessageListCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                showMessages((List<MessageEntity.Message>) o);
            }

            // refreshComplete and hideLoadingDialog run before the null check, so they also happen
            // for a null result.
            public void showMessages(List<MessageEntity.Message> messages1) {
                refreshComplete();
                hideLoadingDialog();
                if (messages1 == null) return;
                // An empty load-more page only sets setNoMore(true) and keeps the rows, whereas a
                // refresh replaces the rows even with an empty page, which then shows the empty
                // layout.
                if (isLoadingMore) {
                    if (messages1.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        messages.addAll(messages1);
                    }
                } else {
                    messages.clear();
                    messages.addAll(messages1);
                }
                // adapter is the LRecyclerViewAdapter wrapper created in initData, so the notify
                // is routed to the inner MessageAdapter1.
                adapter.getInnerAdapter().notifyDataSetChanged();
                // Incremented even when a load-more page came back empty.
                pageNum9++;

                // Visibility is decided from the whole accumulated list, not from the page just
                // received.
                if (messages == null || messages.size() == 0) {  //   消息 空布局
                    linear_messageEmpty.setVisibility(View.VISIBLE);
                    rel_noread_title.setVisibility(View.INVISIBLE);
                } else {    // 有布局
                    linear_messageEmpty.setVisibility(View.INVISIBLE);
                    rel_noread_title.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any failure, including a failed load-more, shows the empty layout and hides the
                // title row, while the rows already loaded stay in the list.
                linear_messageEmpty.setVisibility(View.VISIBLE);
                rel_noread_title.setVisibility(View.INVISIBLE);
                refreshComplete();
                hideLoadingDialog();
            }
        });

        // First request for msgType, sent with pageNum9 still 1.
        messagePresenter.loadMessages(msgType, pageNum9.toString(), "10", getApplicationContext());
        right_messageSetting.setOnClickListener(this);
        tv_all_read.setOnClickListener(this);
    }

    @Override
    protected void onResume() {  //  点击完条目，从详情页回来，刷新一下条目事件
        // currentMessage is only set by an adapter row click, so messageAdapter already exists
        // whenever it is non-null; the payload makes the adapter rebind just the last opened row.
        if (currentMessage != null) {
            messageAdapter.notifyItemChanged(selectedPos, currentMessage);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        messagePresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void initData() {
        messageAdapter = new MessageAdapter1(this, messages);
        adapter = new LRecyclerViewAdapter(messageAdapter);
        mRecyclerView.setAdapter(adapter);
        messagePresenter.setReadStatusCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                showReadStatus((MessageIsReadEntity) o);
            }

            public void showReadStatus(MessageIsReadEntity messageIsReadEntity) {
                hideLoadingDialog();
                refreshComplete();
                // Only a true data flag counts as success. tv_num then shows "0", result code 1 is
                // set for the caller, and any server message is toasted. Load-more is re-enabled
                // before loadData reloads from page 1.
                if (messageIsReadEntity.isData()) {
                    tv_num.setText("0");
                    setResult(1);
                    messageIsReadEntity.toString();
                    if (!TextUtils.isEmpty(messageIsReadEntity.getMessage())) {
                        ToastUtils.showTextToastDuration(getApplicationContext(), messageIsReadEntity.getMessage(), Toast.LENGTH_SHORT);
                    }
                    mRecyclerView.setNoMore(false);
                    loadData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
            }
        });

        messageAdapter.setOnItemClickListener(new MessageAdapter1.OnItemClickListener() {
            @Override
            public void onItemClickListener(int pos) {
                selectedPos = pos;
                MessageEntity.Message message = messages.get(pos);
                currentMessage = message;
                // The read state is stored in this activity's own launch intent under "text"; the
                // detail page itself receives only the message id as "listId".
                getIntent().putExtra("text", currentMessage.getIsRead()); // 判断消息是状态
                Intent intent = new Intent(MessageActivity1.this, MessageDetailActivity.class);
                intent.putExtra("listId", currentMessage.getId());
                // REQUEST_CODE_DETAIL is 1, the value onActivityResult tests for.
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
                overridePendingTransition(R.anim.in_from_right, R.anim.no_slide);
            }
        });

        messageAdapter.setOnTouchDeleteListener(new MessageAdapter1.OnTouchDeleteListener() {
            @Override
            public void onChildItemTouchDelete(int pos, MessageEntity.Message message) {
                // The same position is passed for both parameters of showDeleteDialog.
                showDeleteDialog(pos, pos);
            }
        });
    }

    @Override
    protected void loadData() {
        // Refresh: paging restarts at 1 and the response will replace the list instead of
        // appending to it.
        isLoadingMore = false;
        pageNum9 = 1;
        messagePresenter.loadMessages(msgType, pageNum9.toString(), "10", getApplicationContext());
    }

    @Override
    protected void loadMoreData() {
        // Requests pageNum9 as the previous response left it; the flag makes showMessages append
        // the result.
        isLoadingMore = true;
        messagePresenter.loadMessages(msgType, pageNum9.toString(), "10", getApplicationContext());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_all_read:  // 全部标为已读
                showMarkAllReadDialog();
                break;

            case R.id.right_message_setting:  // 消息设置
                startActivity(new Intent(MessageActivity1.this, MessageSettingActivity.class));
                break;
        }
    }

    /**
     * 全部标记已读  的提示 Dialog
     */
    private void showMarkAllReadDialog() {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage("是否将所有消息标记为已读？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The outcome of markMessageRead arrives in the read-status callback registered in
                // initData.
                messagePresenter.markMessageRead(MessageActivity1.this, msgType);
                dialog.dismiss();
                showLoading();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        NormalDialog dialog = builder.create(R.layout.dialog_custom_normal);
        dialog.show();
    }

    /**
     * 全部清空  的提示 Dialog
     */
    private void showDeleteAllDialog() {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage("消息删除后将不能恢复，是否删除所有消息？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                messagePresenter.deleteAllMessages(MessageActivity1.this);
                // On success the local list is cleared and the reply text is toasted; on failure
                // msg is toasted, with + "" turning a null msg into "null".
                messagePresenter.setDeleteAllCallBack(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        hideLoadingDialog();
                        String message = o.toString();
                        messages.clear();
                        messageAdapter.notifyDataSetChanged();
                        ToastUtils.showTextToastDuration(getApplicationContext(), message, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoadingDialog();
                        ToastUtils.showTextToastDuration(getApplicationContext(), msg + "", Toast.LENGTH_SHORT);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        NormalDialog dialog = builder.create(R.layout.dialog_custom_normal);
        dialog.show();
    }

    /**删除某个item*/
    protected void showDeleteDialog(final int position, int index) {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle(R.string.dialog_tips1);
        builder.setMessage("是否删除此条消息");
        builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                // The message is looked up by position when the user confirms, not when the dialog
                // opens.
                final MessageEntity.Message message = messages.get(position);
                messagePresenter.deleteMessage(message.getId(), MessageActivity1.this);
                messagePresenter.setDeleteCallBack(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        hideLoadingDialog();
                        // isRead "1" is the state counted in msgCount, so only such a message
                        // lowers the counter; for example, msgCount 3 becomes 2 and tv_num shows
                        // "2".
                        if (message.getIsRead().equals("1") && msgCount > 0) {
                            tv_num.setText("" + String.valueOf(--msgCount));
                        }
                        String res = o.toString();
                        // The list is reloaded through the recycler view's refresh instead of
                        // removing the row locally.
                        mRecyclerView.forceToRefresh();
                        ToastUtils.showTextToastDuration(getApplicationContext(), "" + res, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideLoadingDialog();
                        ToastUtils.showTextToastDuration(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.btn_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        NormalDialog normalDialog = builder.create(R.layout.dialog_custom_normal);
        normalDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail page with result code 4 is handled. For a message whose
        // isRead is "1", the counter drops by one (not below 0) and the row's state is set to "0"
        // in place. The whole adapter is then notified.
        if (requestCode == 1 && resultCode == 4) {  //  如果是详情页回来的，把已读的未读消息减一
            if (currentMessage != null && currentMessage.getIsRead().equals("1")) {
                if (msgCount > 0) {
                    tv_num.setText("" + String.valueOf(--msgCount));
                }
                currentMessage.setIsRead("0");
                messages.set(selectedPos, currentMessage);
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Every close, including the toolbar back arrow, slides this page out to the right.
        super.finish();
        overridePendingTransition(R.anim.no_slide, R.anim.out_to_right);
    }
}
