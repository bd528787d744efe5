package com.braderex.chaapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HomeMsgCountBean;
import com.braderex.chaapp.presenter.MessagePresenter;
import com.braderex.chaapp.ui.activity.person.MessageActivity1;
import com.braderex.chaapp.ui.activity.person.MessageSettingActivity;
import com.braderex.chaapp.ui.adapter.HomeMsgAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.NoLeftRightScrollRecyerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed four-row list of message categories with unread counts, and opens the message list
 * for a tapped row once the user is logged in.
 */
public class MsgListFragment extends BaseFragment {

    /**
     * TITLES and ICON_RES_IDS are matched by index, so both must keep the same length and order;
     * row i of the list is built from entry i of each.
     */
    private static final String[] TITLES = {"托管消息", "监控消息", "订单消息", "系统消息"};
    private static final int[] ICON_RES_IDS = {
            R.mipmap.ic_msg_hosting,
            R.mipmap.ic_msg_monitor,
            R.mipmap.ic_msg_order,
            R.mipmap.ic_msg_system};

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    @BindView(R.id.right_message_setting)
    public ImageView right_message_setting;

    @BindView(R.id.recylerview)
    NoLeftRightScrollRecyerView mRecyclerView;

    private HomeMsgAdapter adapter;
    /**
     * Every load clears and refills this same list instance, because the adapter is built on it in
     * initData and reads it directly.
     */
    private List<HomeMsgAdapter.MsgBean> msgBeans = new ArrayList<>(9);
    private LRecyclerViewAdapter wrapperAdapter;

    private MessagePresenter presenter;
    /**
     * Set when a count request starts and cleared by the callback, so visibility changes and
     * returning from another screen don't start a second request while one is in flight.
     */
    private boolean loading = false;

    public static MsgListFragment newInstance(int fromType) {
        final MsgListFragment fragment = new MsgListFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
        loading = true;
        // Uses the application context so the request holds no reference to the fragment's
        // activity.
        presenter.loadMsgCount(getContext().getApplicationContext());
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Refreshes counts each time the page is shown, unless a load is already running.
        if (isVisibleToUser && !loading) {
            presenter.loadMsgCount(getContext().getApplicationContext());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_message;
    }

    @Override
    public void initView() {
        final Bundle args = getArguments();
        if (args != null) {
            // The result is read but not stored, so fromType has no effect on this fragment.
            args.getInt("fromType", 1);
        }

        right_message_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(MsgListFragment.this.getContext(), MessageSettingActivity.class);
                MsgListFragment.this.startActivity(intent);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
    }

    @Override
    public void initData() {

        presenter = new MessagePresenter();
        presenter.setMsgCountCallBack(new IDataCallBack() {

            @Override
            public void onSuccess(Object o) {
                bindCounts((HomeMsgCountBean) o);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On error the rows are still rebuilt with titles and icons, leaving each count at
                // the MsgBean default.
                msgBeans.clear();
                for (int i = 0; i < TITLES.length; i++) {
                    HomeMsgAdapter.MsgBean b = new HomeMsgAdapter.MsgBean();
                    b.title = TITLES[i];
                    b.imgRes = ICON_RES_IDS[i];

                    // i only runs from 0 to 3, so the case 4 branch is never reached.
                    switch (i) {
                        case 4:
                            b = createCountBean();
                            break;
                    }
                    msgBeans.add(b);
                }
                adapter.notifyDataSetChanged();
                loading = false;
            }

            // A null bean leaves the current rows untouched but still clears the loading flag.
            public void bindCounts(HomeMsgCountBean countBean) {
                if (countBean != null) {
                    msgBeans.clear();
                    for (int i = 0; i < TITLES.length; i++) {
                        HomeMsgAdapter.MsgBean b = new HomeMsgAdapter.MsgBean();
                        b.title = TITLES[i];
                        b.imgRes = ICON_RES_IDS[i];
                        switch (i) {
                            case 0:
                                b.count = countBean.trusteeInfoCount;
                                break;
                            case 1:
                                b.count = countBean.monitorInfoCount;
                                break;
                            case 2:
                                b.count = countBean.orderInfoCount;
                                break;
                            case 3:
                                b.count = countBean.systemInfoCount;
                                break;
                            // Never reached for the same reason as above: TITLES has four entries.
                            case 4:
                                b = createCountBean();
                                break;
                            default:
                                b.count = 0;
                        }
                        msgBeans.add(b);
                    }
                    adapter.notifyDataSetChanged();
                }
                loading = false;
            }
        });

        adapter = new HomeMsgAdapter(getContext().getApplicationContext(), msgBeans);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // Item positions match indexes in msgBeans because the wrapper is set up with no header,
        // load-more or refresh rows.
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final HomeMsgAdapter.MsgBean bean = msgBeans.get(position);
                String msgTitle = null;
                // Each position logs its own analytics event and picks the title passed to the
                // message screen; the shown title differs from the row title in TITLES.
                switch (position) {
                    case 0: {
                        msgTitle = "托管信息";
                        MobclickAgent.onEvent(getContext(), "tuoguanxiaoxi");
                    }
                    break;

                    case 1: {
                        MobclickAgent.onEvent(getContext(), "jiankongxiaoxi");
                        msgTitle = "监控信息";
                    }
                    break;

                    case 2: {
                        MobclickAgent.onEvent(getContext(), "dingdanxiaoxi");
                        msgTitle = "订单信息";
                    }
                    break;

                    case 3: {
                        MobclickAgent.onEvent(getContext(), "xitongxiaoxi");
                        msgTitle = "系统信息";
                    }
                    break;
                    case 4: {
                        ToastUtils.showHiddenIconToast(getActivity(), "功能待完善");
                        return;
                    }
                    default:
                        msgTitle = "系统信息";
                }

                // Rows stay visible when logged out, but the message screen opens only after
                // checkLogin passes.
                if (checkLogin(false)) {
                    Intent intent = new Intent(getActivity(), MessageActivity1.class);
                    intent.putExtra("msg_type", msgTitle);
                    intent.putExtra("msg_count", bean.count);
                    // The result code is not checked: any return from this screen reloads the
                    // counts in onActivityResult.
                    startActivityForResult(intent, 100);
                    getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.no_slide);
                }
            }
        });
    }

    /**
     * Reads index 4, but both arrays have only four entries, so calling this would throw
     * ArrayIndexOutOfBoundsException.
     */
    private HomeMsgAdapter.MsgBean createCountBean() {
        HomeMsgAdapter.MsgBean b = new HomeMsgAdapter.MsgBean();
        b.title = TITLES[4];
        b.imgRes = ICON_RES_IDS[4];
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!loading) {
            presenter.loadMsgCount(getContext().getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        // Detaches before the base teardown so a late count response doesn't reach this fragment
        // after it is destroyed.
        presenter.detach();
        super.onDestroy();
    }


}
