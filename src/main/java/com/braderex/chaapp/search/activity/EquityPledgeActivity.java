/*
 * Shows a company's equity pledge records as a paged list of rows that expand and collapse.
 * initView reads the company id from the intent, and initData creates the presenter whose callback
 * receives each page. loadData and loadMoreData then request page 1 or the next page, in pages of
 * 20. Each successful response either replaces or extends the accumulated pledges list, and
 * showPledges then rebuilds the adapter with one group row per pledge and a single detail child
 * under it. The inner PledgeAdapter keeps a flat list of group and child items and reads the
 * detail fields back from pledges by the group's index.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.EquityPledgeBean;
import com.braderex.chaapp.search.presenter.EquityPledgePresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 股权出质
 */

public class EquityPledgeActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.pledge_titlenum)
    public TextView pledgeTitleNum;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;

    @BindView(R.id.text_1)
    public TextView text_1;

    /**
     * Last payload stored by the callback. loadData and loadMoreData return early while it is
     * null, so no refresh or paging request goes out until a response with non-null data has been
     * stored.
     */
    private EquityPledgeBean pledgeData;
    private EquityPledgePresenter presenter;
    private PledgeAdapter pledgeAdapter;
    /**
     * Set by loadMoreData and cleared by loadData. The callback uses it to decide whether a
     * response appends to pledges or replaces them, and whether an error should switch to the
     * empty view.
     */
    private boolean loadingMore;
    /**
     * View-type ids returned by the items and the holders. As constant final ints they can serve
     * as case labels in createItemHolder and bindItem.
     */
    private final int typeGroup = 3841, typeChild = 3842;
    private String companyId = "";
    /**
     * Next page to request. It starts at 1, loadData resets it to 1, and every successful response
     * increments it, even an empty page.
     */
    private Integer pageNumber = 1;
    /**
     * All pledges shown so far across pages. Child rows find their data here through their group's
     * position, so this list must stay in the same order as the groups built from it.
     */
    private List<EquityPledgeBean.PledgeBean> pledges = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_equity_pledge;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        super.initView();

        showLoading();

        text_1.setText("暂无股权出质");

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent, companyId stays "" and no layout manager is set here; showPledges
        // installs its own layout manager later in any case.
        if (intent == null) {
            return;
        }

        companyId = intent.getStringExtra("id");


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    @Override
    protected void loadData() {
        // Refresh path: it ends the pull-to-refresh indicator at once and restarts paging from
        // page 1. Nothing is requested until a first successful payload has set pledgeData.
        if (presenter != null) {
            loadingMore = false;
            mRecyclerView.refreshComplete(0);
            if(pledgeData==null){
                return;
            }
            pageNumber = 1;
            presenter.loadEquityPledge(companyId, pageNumber.toString(), "20", this);
        }

    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            if(pledgeData==null){
                return;
            }
            // Requests the current pageNumber, which onSuccess has already moved past the last
            // page loaded; for example, after page 1 has arrived this asks for page 2.
            presenter.loadEquityPledge(companyId, pageNumber.toString(), "20", this);
            loadingMore = true;
        }
    }


    /**
     * Rebuilds the layout manager, the inner adapter and its LRecyclerViewAdapter wrapper on every
     * call, so any expand state is lost and only the first group is expanded again. The pledge at
     * index i becomes a group with position i that carries its registration number and date. Its
     * single child has position 0, and its parent link lets bindItem find the pledge.
     */
    private void showPledges(final List<EquityPledgeBean.PledgeBean> pledges) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ArrayList<BaseItem> items = new ArrayList<>();
        pledgeAdapter = new PledgeAdapter(items);
        adapter = new LRecyclerViewAdapter(pledgeAdapter);
        mRecyclerView.setAdapter(adapter);

        for (int i = 0; i < pledges.size(); i++) {
            GroupItem group = new GroupItem();
            group.position = i;
            group.regNo = pledges.get(i).pledgedRegNo;
            group.regDate = pledges.get(i).pledgedRegDate;
            ChildItem child = new ChildItem();
            child.position = 0;
            child.parent = group;
            group.addChild(child);
            pledgeAdapter.addGroup(group);
        }
        // With an empty list no group has position 0, so expandGroup only notifies the adapter.
        pledgeAdapter.expandGroup(0);

    }


    @Override
    public void initData() {
        // Records this screen's analytics event before the first request is made.
        MobclickAgent.onEvent(getApplicationContext(), "guquanchuzhi");
        presenter = new EquityPledgePresenter();
        presenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                refreshComplete();
                hideLoadingDialog();
                pledgeData = (EquityPledgeBean) data;
                // A null payload shows the empty view and leaves pledges untouched. Because
                // pledgeData is now null, later refresh and load-more calls return early.
                if (pledgeData == null) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                // A count of "0" with a non-null list still shows the empty view but then falls
                // through and rebuilds the list below; only a null list stops here.
                if (pledgeData.list == null || pledgeData.count.equals("0")) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    if (pledgeData.list == null) {
                        return;
                    }
                }

                // When paging, an empty page marks the end of the list but the list is still
                // rebuilt. Example: 20 pledges plus 5 more gives 25 items, then scrollToPosition(25) is called
                // with that total.
                if (loadingMore) {
                    if (pledgeData.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        pledges.addAll(pledgeData.list);
                    }
                    showPledges(pledges);
                    mRecyclerView.scrollToPosition(pledges.size());

                } else {
                    // A first load or a refresh replaces the accumulated list and sets the header
                    // count from this response.
                    pledges.clear();
                    pledges.addAll(pledgeData.list);
                    pledgeTitleNum.setText(TextFormatUtils.trimOrDash(pledgeData.count));

                    showPledges(pledges);
                }
                // Example: once page 1 has loaded, pageNumber becomes 2 for the next loadMoreData.
                pageNumber++;
            }

            @Override
            public void onError(int errCode, String errorMsg) {
                refreshComplete();
                hideLoadingDialog();
                // A failure while paging keeps the rows already shown; on a first load or a
                // refresh the empty view replaces the list.
                if (loadingMore) {
                    return;
                }
                linearEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });

        // Initial request for page 1, using the companyId that initView read from the intent.
        presenter.loadEquityPledge(companyId, pageNumber.toString(), "20", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter only exists once initData has run.
        if (presenter != null) {
            presenter.dispose();
        }
    }


    /**
     * One row in the adapter's flat list. position is the pledge index for a group and 0 for a
     * child, and getViewType selects the holder layout.
     */
    private abstract class BaseItem {
        public int position;

        public abstract int getViewType();
    }

    /**
     * Header row for one pledge. expanded drives the arrow icon, and children holds the rows
     * inserted under it while it is expanded.
     */
    public class GroupItem extends BaseItem {
        public String regNo;
        public String regDate;
        public boolean expanded = false;
        public ArrayList<ChildItem> children = new ArrayList<>();

        public void addChild(ChildItem child) {
            children.add(child);
        }

        @Override
        public int getViewType() {
            return typeGroup;
        }
    }

    /**
     * Detail row; parent supplies the pledge index used to read the fields from pledges.
     */
    private class ChildItem extends BaseItem {
        public GroupItem parent;


        @Override
        public int getViewType() {
            return typeChild;
        }
    }


    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract int getViewType();
    }

    /**
     * Holds the title, date and arrow views of a group row inflated from item_group_epedge.
     */
    private class GroupViewHolder extends BaseViewHolder2 {
        private TextView titleView;
        private TextView timeView;
        private ImageView pullIcon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.epedge_tv_title);
            timeView = (TextView) itemView.findViewById(R.id.epedge_tv_time);
            pullIcon = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);

        }


        @Override
        public int getViewType() {
            return typeGroup;
        }
    }


    /**
     * Holds the seven detail text views of a child row inflated from item_child_pledge.
     */
    private class PledgeViewHolder extends BaseViewHolder2 {
        public TextView signTime;
        public TextView money;
        public TextView people;
        public TextView idNum;
        public TextView copyrightPeople;
        public TextView copyrightPeopleNum;
        public TextView notes;

        public PledgeViewHolder(View itemView) {
            super(itemView);
            signTime = (TextView) itemView.findViewById(R.id.pledge_sign_time);
            money = (TextView) itemView.findViewById(R.id.pledge_money);
            people = (TextView) itemView.findViewById(R.id.pledge_people);
            idNum = (TextView) itemView.findViewById(R.id.pledge_idnum);
            copyrightPeople = (TextView) itemView.findViewById(R.id.pledge_copyright_people);
            copyrightPeopleNum = (TextView) itemView.findViewById(R.id.pledge_copyright_peoplenum);
            notes = (TextView) itemView.findViewById(R.id.pledge_notes);

        }

        @Override
        public int getViewType() {
            return typeChild;
        }
    }

    /**
     * Works over a flat list in which an expanded group is followed directly by its child. It
     * mutates the very list passed to its constructor.
     */
    public class PledgeAdapter extends RecyclerView.Adapter {


        private ArrayList<BaseItem> items;

        public PledgeAdapter(ArrayList<BaseItem> items) {
            this.items = items;
        }

        public void addGroup(GroupItem gr) {
            items.add(gr);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemHolder(viewGroup, viewType);
        }

        /**
         * Any view type other than the two constants yields a null holder.
         */
        public BaseViewHolder2 createItemHolder(ViewGroup viewGroup, int viewType) {
            BaseViewHolder2 baseViewHolder;
            View view;
            switch (viewType) {
                case typeGroup:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.item_group_epedge, viewGroup, false);
                    baseViewHolder = new GroupViewHolder(view);
                    break;
                case typeChild:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.item_child_pledge,
                            viewGroup, false);
                    baseViewHolder = new PledgeViewHolder(view);
                    break;

                default:
                    baseViewHolder = null;
                    break;
            }
            return baseViewHolder;
        }


        @Override
        public void onBindViewHolder(// 同步数据
                                     RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((BaseViewHolder2) viewHolder, position);
        }

        /**
         * Group rows show the registration number and date, and get a click listener that toggles
         * the group using the row position captured at bind time. Child rows look up the pledge at
         * parent.position in pledges and pass each field through trimOrDash.
         */
        public void bindItem(BaseViewHolder2 viewHolder, final int position) {

            int type = getItemViewType(position);
            final BaseItem item = items.get(position);

            final List<EquityPledgeBean.PledgeBean> data = pledges;
            switch (type) {
                case typeGroup:
                    final GroupItem groupItem = (GroupItem) item;
                    GroupViewHolder groupHolder = (GroupViewHolder) viewHolder;
                    groupHolder.titleView.setText(groupItem.regNo);
                    groupHolder.timeView.setText(groupItem.regDate);

                    groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleGroup(groupItem, position);
                        }
                    });


                    if (groupItem.expanded) {
                        groupHolder.pullIcon.setImageResource(R.mipmap.expand_up);
                    } else {
                        groupHolder.pullIcon.setImageResource(R.mipmap.expand_down);
                    }
                    break;
                case typeChild:
                    ChildItem child = (ChildItem) item;
                    PledgeViewHolder pledgeHolder = (PledgeViewHolder) viewHolder;
                    pledgeHolder.signTime.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).pledgedRegDate));
                    pledgeHolder.money.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).pledgedAmount));
                    pledgeHolder.people.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).pledgor));
                    pledgeHolder.idNum.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).pledgorIdNo));
                    pledgeHolder.copyrightPeople.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).mortgagee));
                    pledgeHolder.copyrightPeopleNum.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).mortgageeIdNo));
                    pledgeHolder.notes.setText(TextFormatUtils.trimOrDash(data.get(child.parent.position).pledgedRemark));
                    break;

                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType();
        }


        /**
         * Scans for the group whose pledge index equals position and inserts its children right
         * after it. The loop then steps onto the inserted child, which is skipped because it is
         * not a group. Example: expandGroup(0) on [G0, G1] gives [G0, C0, G1].
         */
        public void expandGroup(int position) {
            for (int start = 0; start < items.size(); start++) {
                BaseItem item = items.get(start);
                if (item.getViewType() == typeGroup) {
                    GroupItem gr = (GroupItem) item;
                    if (gr.position == position) {
                        // 将children展开到列表中
                        items.addAll(start + 1, gr.children);
                        gr.expanded = true;
                    }
                }
            }
            pledgeAdapter.notifyDataSetChanged();
        }

        /**
         * start is the group's row index. Expanding inserts its children right after that row.
         * Collapsing scans the whole list and removes every child whose parent has the same pledge
         * index. Example: collapsing G0 in [G0, C0, G1] gives [G0, G1], and then expanding G1 at
         * row 1 gives [G0, G1, C1].
         */
        private void toggleGroup(GroupItem parent, int start) {

            parent.expanded = !parent.expanded;
            if (parent.expanded) {
                items.addAll(start + 1, parent.children);
            } else {
                Iterator<BaseItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    BaseItem item = iterator.next();
                    if (item.getViewType() == typeChild) {
                        ChildItem child = ((ChildItem) item);
                        if (child.parent.position == parent.position) {
                            iterator.remove();
                        }
                    }
                }
            }
            // A full refresh rebinds every row, so the click listeners capture the row positions
            // as they are after the change.
            pledgeAdapter.notifyDataSetChanged();
        }

    }


}
