/*
 * Shows the user's search history as tappable text tags in a flow layout and switches between a
 * history header and an empty-state guide. initView registers a local receiver for the "message"
 * action, creates the handler and starts an asynchronous load of all history, whose result goes to
 * showHistory or showEmptyState. A broadcast that carries a non-empty list under "database" is
 * posted to WeakHandler with a 500 ms delay. WeakHandler then calls refreshHistory to rebuild the
 * tags. The clear icon opens a confirmation dialog that empties the repository and shows the empty
 * state, and onDestroy unregisters the receiver.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.dialog.CustomDialog;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.util.BroadcastUtils;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.view.FlowLayout;
import com.braderex.common.view.decoration.DividerDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

@Deprecated
public class HealthExam extends BaseFragment {

    /**
     * Created and registered in initView; onDestroy unregisters it only when it is non-null.
     */
    private LocalReceiver receiver;
    /**
     * Replaced by a new TextView for each entry in showHistory and refreshHistory, so after a loop
     * it holds only the last tag added.
     */
    private TextView tagView;
    private static String[] placeholders;
    @BindView(R.id.search_history_new)
    public RecyclerView searchHistoryRc;
    /**
     * Reset to "" when the search box or its container is tapped, and set to the trimmed tag text
     * when a history tag is tapped.
     */
    private String keyword;

    @BindView(R.id.flow_layout_bottom)
    public FlowLayout mFlowLayout;

    @BindView(R.id.linear_searchEdit)
    public LinearLayout linearSearchEdit;

    @BindView(R.id.linear_searchtopTxt)
    public LinearLayout linearSearchtopTxt;
    @BindView(R.id.relative_guide_empty)
    public LinearLayout linearGuideEmpty;
    @BindView(R.id.clear_history_flow)
    public ImageView clearHistory;

    /**
     * Created in initView before the history query; LocalReceiver posts delayed messages to it, so
     * it must exist before a broadcast is handled.
     */
    private WeakHandler handler = null;
    private List<SearchHistory> cachedHistory;//获取buff中数据库历史记录
    /**
     * Assigned only by the initial query callback; refreshHistory compares the size of each
     * incoming broadcast list against it.
     */
    private List<SearchHistory> history;//历史记录list

    @BindView(R.id.gray_search_edit)
    public TextView mSearchEdit;

    /**
     * Stores the task id in the arguments under "taskId"; this class does not read it back.
     */
    public static Fragment newInstance(@NonNull String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        HealthExam fragment = new HealthExam();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // If registration throws, the stack trace is printed and setup continues with the rest of
        // the view.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("message");
            receiver=new LocalReceiver();
            BroadcastUtils.getInstance().registerReceiver(getActivity(), receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With focus disabled, a tap on the box is delivered as a click, which the listeners below
        // handle by hiding the keyboard.
        mSearchEdit.setFocusable(false);
        mSearchEdit.setFocusableInTouchMode(false);
        //这块监听数据库变化的
        handler = new WeakHandler(new WeakReference<>(this));
        // The query is asynchronous; onSuccess forwards to onHistory, and onError does nothing,
        // which leaves the inflated layout as it was.
        SearchHistoryRepository.getAllSearchHistory(getContext(), new IQueryCallback<List<SearchHistory>>() {
            @Override
            public void onSuccess(List<SearchHistory> searchHistories) {
                onHistory(searchHistories );
            }

            @Override
            public void onError(String errorInfo) {

            }

            public void onHistory(List<SearchHistory> searchHistories) {
                //搜索历史记录集合
                history = searchHistories;
                // An empty list shows the guide. Any other size makes one tag per record.
                if (history.size() == 0) {
                    showEmptyState();
                } else {
                    showHistory(history);
                }
            }
        });

        linearSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keyboard helper overloads are called with the search box; the same two
                // calls appear in the listener that initHistory sets.
                KeyboardUtils.hideKeyboard(getContext(),mSearchEdit);
                KeyboardUtils.hideKeyboard(mSearchEdit);
                keyword = "";


            }
        });
        initHistory();
    }

    private void initHistory() {
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearDialog( );
            }
        });
        // Only the layout manager and a divider of 1 are set on this list; the history tags are
        // placed in mFlowLayout.
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryRc.addItemDecoration(new DividerDecoration(1));
        mSearchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getContext(),mSearchEdit);
                KeyboardUtils.hideKeyboard(mSearchEdit);
                keyword = "";
            }
        });
    }

    /**
     * 清除本地历史记录
     */
    protected void showClearDialog( ) {
        // Confirming starts the asynchronous clear and dismisses the dialog right away, without
        // waiting for the result.
        CustomDialog.CustomDialogBuilder dialogBuilder = new CustomDialog.CustomDialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.dialog_tips1);
        dialogBuilder.setMessage(R.string.clear_history_tip);
        dialogBuilder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchHistoryRepository.clearSearchHistory(getContext(), new IQueryCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        onCleared(integer);
                    }
                    @Override
                    public void onError(String errorInfo) {

                    }

                    // A successful clear always switches to the empty state, whatever count the
                    // repository reports; the history field keeps its old list.
                    public void onCleared(Integer integer) {
                        showEmptyState();
                    }
                });

                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.btn_canel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is built with a custom layout resource and shown at once.
        dialogBuilder.create(R.layout.dialog_custom_normal).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //展示历史记录
    private void showHistory(List<SearchHistory> history) {
        linearSearchtopTxt.setVisibility(View.VISIBLE);
        linearGuideEmpty.setVisibility(View.INVISIBLE);
        // Tags are appended without removing the current children of mFlowLayout, so each call
        // adds to what is already shown.
        for (int i = 0; i < history.size(); i++) {
            tagView = new TextView(getContext());
            tagView.setLines(1);
            // Same as TruncateAt.END; it ellipsizes the single line when the view is too narrow.
            tagView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tagView.setText(history.get(i).getName());
            // Text is cut only when the trimmed name is longer than 21 characters. For example, a
            // 25-character name becomes its first 20 characters plus "…", while a name of exactly
            // 21 characters is shown whole. The else branch sets the untrimmed name again.
            if (tagView.getText().toString().trim().length() > 21) {
                String substring = tagView.getText().toString().trim().substring(0, 20);
                tagView.setText(substring + "…");
            } else {
                tagView.setText(history.get(i).getName());
            }
            tagView.setTextColor(Color.parseColor("#333333"));
            tagView.setPadding(2, 5, 2, 5);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(13);
            // The index is copied into a final local so each listener reads its own record from
            // the list passed to this method.
            final int index = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full, untruncated name goes into the search box, and keyword gets its
                    // trimmed form.
                    mSearchEdit.setText(history.get(index).getName());
                    keyword = mSearchEdit.getText().toString().trim();
                    if (!keyword.equals("")) {
                    }
                }
            });
            mFlowLayout.addView(tagView);
        }
    }

    //显示空界面,当前集合没有数据
    private void showEmptyState() {
        // Hides the header, shows the guide and removes every tag, so a later showHistory starts
        // from an empty layout.
        linearSearchtopTxt.setVisibility(View.INVISIBLE);
        linearGuideEmpty.setVisibility(View.VISIBLE);
        mFlowLayout.removeAllViews();
        linearSearchtopTxt.setVisibility(View.INVISIBLE);
        linearGuideEmpty.setVisibility(View.VISIBLE);
    }

    //从广播接收对象刷新列表
    private void refreshHistory(List<SearchHistory> history) {
        // The header is made visible before the checks below, even when the method then returns
        // without rebuilding.
        linearSearchtopTxt.setVisibility(View.VISIBLE);
        linearGuideEmpty.setVisibility(View.INVISIBLE);
        // A null list returns early. So does a list the same size as the stored history, even if
        // its contents differ. For example, with 3 stored records a 3-item broadcast changes
        // nothing, but a 4-item one rebuilds 4 tags. this.history is dereferenced here, so the
        // initial query must have assigned it first.
        if (history==null||history.size()==this.history.size()){
            return;
        }else {
            if (this.history == null) {
                linearSearchtopTxt.setVisibility(View.INVISIBLE);
                linearGuideEmpty.setVisibility(View.VISIBLE);
                mFlowLayout.removeAllViews();
                linearSearchtopTxt.setVisibility(View.INVISIBLE);
                linearGuideEmpty.setVisibility(View.VISIBLE);
            }
        }

        //刷新数据
        mFlowLayout.removeAllViews();
        // Uses the same truncation rule as showHistory, but with a padding of 2 on all sides; the
        // flow layout is invalidated after each tag is added.
        for (int i = 0; i < history.size(); i++) {
            tagView = new TextView(getContext());
            tagView.setLines(1);
            tagView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tagView.setText(history.get(i).getName());
            if (tagView.getText().toString().trim().length() > 21) {
                String substring = tagView.getText().toString().trim().substring(0, 20);
                tagView.setText(substring + "…");
            } else {
                tagView.setText(history.get(i).getName());
            }
            tagView.setTextColor(Color.parseColor("#333333"));
            tagView.setPadding(2, 2, 2, 2);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(13);

            final int index = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchEdit.setText(history.get(index).getName());
                    keyword = mSearchEdit.getText().toString().trim();
                    if (!keyword.equals("")) {
                    }
                }
            });
            mFlowLayout.addView(tagView);
            mFlowLayout.invalidate();
        }
    }


    //查询历史小记录广播
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("health_message");
            // An unchecked cast; the sender must put a serializable List of SearchHistory under
            // "database".
            List<SearchHistory> database =  (List<SearchHistory>) intent.getSerializableExtra("database");
                // cachedHistory keeps the latest broadcast list; a missing or empty list returns
                // without scheduling the delayed refresh below.
                cachedHistory = database;
                if (cachedHistory==null||cachedHistory.size()==0){
                    return;
                }else {
                    // The handler does not check what; it treats obj as the history list.
                    Message message = new Message();
                    message.what = 3;
                    message.obj = database;
                    // The refresh runs 500 ms later, through the handler created in initView.
                    handler.sendMessageDelayed(message, 500);
                 }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver!=null){
            BroadcastUtils.getInstance().unregisterReceiver(getActivity(),receiver);
          }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; the views bound by HealthExam_ViewBinding come from
        // it.
        return R.layout.fragment_healthexam;
    }

    /**
     * The constructor reads the fragment out of the reference once and keeps it in an ordinary
     * field. handleMessage casts every message's obj to a history list and passes it to
     * refreshHistory on the thread whose Looper the handler was created with.
     */
    public static class WeakHandler extends Handler {

        private HealthExam fragment;

        public WeakHandler(WeakReference<HealthExam> fragmentef) {
            fragment = fragmentef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            List<SearchHistory> list = (List<SearchHistory>) msg.obj;
            fragment.refreshHistory(list);
        }
    }
}
