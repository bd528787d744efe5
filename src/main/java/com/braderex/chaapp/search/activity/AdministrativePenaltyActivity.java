/*
 * Shows a company's administrative penalties as a paged, expandable list. Each record becomes a
 * group row titled with its document number, and one child row holds its date, type, legal person,
 * deciding organization, remark and content. initData builds the presenter, whose callback handles
 * every response, and requests page 1. loadData refreshes from page 1 and loadMoreData asks for
 * the current pageNo, while isLoadingMore tells the callback whether to replace penaltyList or
 * append to it. After each bound response, setupAdapter rebuilds the whole adapter from
 * penaltyList, and child rows read their record back from that list by their group's position.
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
import com.braderex.chaapp.bean.AdminStrativeBean;
import com.braderex.chaapp.search.adapter.AdminstrativeAdapter;
import com.braderex.chaapp.search.presenter.AdminPunishmentPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdministrativePenaltyActivity extends RefreshActivity {
    @BindView(R.id.administrative_titlenum)
    public TextView administrativeTitleNum;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Null until initData runs; both load methods do nothing while it is null.
     */
    private AdminPunishmentPresenter presenter;
    private AdminstrativeAdapter adapter3;
    /**
     * Latest response, or null before the first success or after a null response; loadMoreData
     * uses it as its guard.
     */
    private AdminStrativeBean penaltyData;
    /**
     * Set false by a refresh and true after a load-more request. The first request from initData
     * leaves it false, so the first page replaces the list.
     */
    private boolean isLoadingMore;
    private String companyId = "";
    /**
     * Next page to request. Example: the initial load sends "1" and a success makes it 2; load
     * more sends "2" and a success makes it 3; a refresh resets it to 1.
     */
    private Integer pageNo = 1;
    /**
     * Every record currently shown, in server order. A group's position is its index here, and
     * child rows look their record up by that index.
     */
    private List<AdminStrativeBean.StrativeBean> penaltyList = new ArrayList<>();
    private PenaltyAdapter penaltyAdapter;

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        showLoading();
        text_1.setText("暂无行政处罚");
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
        // With no intent, companyId keeps its "" default.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // getStringExtra returns null when the extra is absent, so companyId can end up null
        // rather than "".
        companyId = intent.getStringExtra("id");
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            // Clearing the flag and resetting the page makes the response replace the list instead
            // of appending to it.
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            pageNo = 1;
            presenter.loadAdminPunishment(companyId, pageNo.toString(), "10", this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            // Load-more needs the first page to have arrived.
            if (penaltyData == null) {
                return;
            }
            presenter.loadAdminPunishment(companyId, pageNo.toString(), "10", this);
            // Marks the request as load-more so the callback appends the page and, on an empty
            // page, sets no-more.
            isLoadingMore = true;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_administrative_penalty;
    }

    @Override
    public void initData() {
        // Analytics event with a fixed key, sent once per screen setup.
        MobclickAgent.onEvent(getApplicationContext(), "xingzhengchufa");
        // Every response comes back through this callback. isLoadingMore decides whether it
        // replaces or extends penaltyList.
        presenter = new AdminPunishmentPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                refreshComplete();
                hideLoadingDialog();
                // A null response leaves penaltyData null, so loadMoreData ignores requests until
                // a later success.
                penaltyData = (AdminStrativeBean) data;
                if (penaltyData == null) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                // A count of "0" shows the empty view, any other count the list. A non-null list
                // still goes on to be bound below; only a null list stops here.
                if (penaltyData.list == null || penaltyData.count.equals("0")) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    if (penaltyData.list == null) {
                        return;
                    }
                } else {
                    linearEmpty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                // When appending, an empty page marks the end of the list and nothing is added;
                // otherwise the page is appended, the adapter is rebuilt and the list scrolls
                // toward the new end.
                if (isLoadingMore) {
                    if (penaltyData.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        penaltyList.addAll(penaltyData.list);
                        setupAdapter(penaltyList);
                        mRecyclerView.scrollToPosition(penaltyList.size());
                    }
                } else {
                    // Refresh path: the list is replaced, and the header shows the total count
                    // text from the response.
                    penaltyList.clear();
                    penaltyList.addAll(penaltyData.list);
                    administrativeTitleNum.setText(penaltyData.count);
                    setupAdapter(penaltyList);
                }
                // Runs after every response that gets this far, including an empty load-more page.
                // Example: page 3 comes back empty, no-more is set and pageNo still becomes 4.
                pageNo = pageNo + 1;
            }

            @Override
            public void onError(int code, String msg) {
                refreshComplete();
                hideLoadingDialog();
                // A failed load-more leaves the existing rows on screen; a failed refresh or first
                // load, or a failure with nothing loaded, shows the empty view.
                if (!isLoadingMore || penaltyList.isEmpty()) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        // First request, for page 1 with isLoadingMore false, so its result replaces the empty
        // list.
        presenter.loadAdminPunishment(companyId, pageNo.toString(), "10", this);
    }

    /**
     * Rebuilds everything on each call: a new layout manager, a new PenaltyAdapter wrapped in an
     * LRecyclerViewAdapter and stored in the inherited adapter field, and one group per record at
     * position i, each with a single child. Earlier expand state is lost; afterwards only group 0
     * is open.
     */
    private void setupAdapter(List<AdminStrativeBean.StrativeBean> penaltyList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The adapter holds this list itself, so adding groups after setAdapter still shows them
        // once expandGroup notifies.
        ArrayList<BaseItem> data = new ArrayList<>();
        penaltyAdapter = new PenaltyAdapter(data);
        adapter = new LRecyclerViewAdapter(penaltyAdapter);
        mRecyclerView.setAdapter(adapter);

        for (int i = 0; i < penaltyList.size(); i++) {
            GroupItem groupItem = new GroupItem();
            groupItem.position = i;
            groupItem.title = penaltyList.get(i).punishmentDocumentNum;

            ChildItem childItem = new ChildItem();
            childItem.position = 0;
            childItem.parent = groupItem;

            groupItem.addChild(childItem);

            penaltyAdapter.addGroup(groupItem);
        }

        // Inserts the first group's child after it and notifies. With an empty list no group
        // matches, and only the notify runs.
        penaltyAdapter.expandGroup(0);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * Row types returned by items and matched in createItemHolder and bindItemHolder; they only
     * need to differ from each other.
     */
    private final int TYPE_GROUP = 0x0f01;
    private final int TYPE_CHILD = 0x0f02;

    //可展开列表的适配器
    public class PenaltyAdapter extends RecyclerView.Adapter {

        /**
         * Flat list of rows in display order: each group, followed by its child while it is
         * expanded.
         */
        private ArrayList<BaseItem> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createItemHolder only creates the two BaseViewHolder2
            // subclasses.
            bindItemHolder((BaseViewHolder2) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public PenaltyAdapter(ArrayList<BaseItem> items) {
            this.items = items;
        }

        public void addGroup(GroupItem groupItem) {
            items.add(groupItem);
        }

        /**
         * Inflates the group or child layout according to the view type that getItemViewType read
         * from the item.
         */
        public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 vh = null;
            View view = null;
            switch (viewType) {
                case TYPE_GROUP:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_penalty, parent, false);
                    vh = new GroupViewHolder(view);
                    break;
                case TYPE_CHILD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_penalty, parent, false);
                    vh = new ChildViewHolder(view);
                    break;
            }
            return vh;
        }

        public void bindItemHolder(BaseViewHolder2 viewHolder, int position) {
            int type = getItemViewType(position);
            BaseItem item = items.get(position);
            //要对 adapter.add（）的时候 集合里面添加的是什么类型判断一下。 把两种布局的类型负值给相应的对象，就可以了。
            List<AdminStrativeBean.StrativeBean> children = penaltyList;
            switch (type) {
                case TYPE_GROUP:
                    final GroupItem group = (GroupItem) item;
                    GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
                    groupViewHolder.titleView.setText(group.title);
                    // The row's adapter position at bind time, used by toggleGroup as the place to
                    // insert the child. The full notify after each toggle rebinds every row, so
                    // this value is refreshed.
                    final int position2 = position;
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleGroup(group, position2);
                        }
                    });
                    // The first row has no divider above it.
                    if (position == 0) {
                        groupViewHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        groupViewHolder.dividerView.setVisibility(View.VISIBLE);
                    }
                    if (group.expanded) {
                        groupViewHolder.arrowView.setImageResource(R.mipmap.expand_up);
                    } else {
                        groupViewHolder.arrowView.setImageResource(R.mipmap.expand_down);
                    }
                    break;
                case TYPE_CHILD:
                    ChildItem child = (ChildItem) item;
                    ChildViewHolder childViewHolder = (ChildViewHolder) viewHolder;
                    // Group position i equals penaltyList index i because setupAdapter numbers the
                    // groups in list order.
                    childViewHolder.timeView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).punishmentDate));
                    childViewHolder.typeView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).type));
                    childViewHolder.legalPersonView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).legalPerson));
                    childViewHolder.organView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).decisiveOrganization));
                    childViewHolder.remarkView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).remark));
                    childViewHolder.contentView.setText(TextFormatUtils.trimOrDash(children.get(child.parent.position).content));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int pos) {
            return items.get(pos).getViewType();
        }

        /**
         * Finds the group with the given record index, inserts its children right after it and
         * marks it expanded. Example: [G0, G1, G2] with groupPosition 0 becomes [G0, C0, G1, G2].
         * The inserted rows are child rows, so the rest of the scan skips them.
         */
        public void expandGroup(int groupPosition) {
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                BaseItem item = items.get(i);
                if (item.getViewType() == TYPE_GROUP) {
                    GroupItem group = (GroupItem) item;
                    if (group.position == groupPosition) {
                        index = i;
                        items.addAll(index + 1, group.children);
                        group.expanded = true;
                    }
                }
            }
            // Goes through the activity's penaltyAdapter field, which setupAdapter points at this
            // adapter.
            penaltyAdapter.notifyDataSetChanged();
        }

        /**
         * index is the group's row position. Expanding inserts the children just below it;
         * collapsing removes every child whose parent has this group's record index, using the
         * iterator so rows can be removed during the scan. Example: [G0, C0, G1], tapping G1 at
         * index 2 gives [G0, C0, G1, C1]; tapping G0 then gives [G0, G1, C1].
         */
        private void toggleGroup(GroupItem group, int index) {
            group.expanded = !group.expanded;
            if (group.expanded) {
                items.addAll(index + 1, group.children);
            } else {
                Iterator<BaseItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    BaseItem next = iterator.next();
                    if (next.getViewType() == TYPE_CHILD) {
                        ChildItem childItem = (ChildItem) next;
                        if (childItem.parent.position == group.position) {
                            iterator.remove();
                        }
                    }
                }
            }
            penaltyAdapter.notifyDataSetChanged();
        }
    }

    //列表元素的基类，按布局类型区分
    private abstract class BaseItem {

        /**
         * For a group, the record index in penaltyList; children are given 0 and use
         * parent.position instead.
         */
        public int position;

        public abstract int getViewType();
    }

    //组元素
    public class GroupItem extends BaseItem {
        public String title;
        /**
         * Starts false, is set by expandGroup and flipped by toggleGroup, and picks the up or down
         * arrow when the row is bound.
         */
        public boolean expanded = false;
        /**
         * setupAdapter gives each group exactly one child.
         */
        public ArrayList<ChildItem> children = new ArrayList<>();

        //这个方法,是用来展开列表的时候用的.
        public void addChild(ChildItem childItem) {
            children.add(childItem);
        }

        @Override
        public int getViewType() {
            return TYPE_GROUP;
        }
    }

    //子元素
    private class ChildItem extends BaseItem {
        /**
         * Link back to the owning group, used both to find the record to show and to remove the
         * row on collapse.
         */
        public GroupItem parent;

        @Override
        public int getViewType() {
            return TYPE_CHILD;
        }
    }

    //相当于baseadapter里面的view viewHoder
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract int getViewType();
    }

    private class GroupViewHolder extends BaseViewHolder2 {

        private TextView titleView;
        private ImageView arrowView;
        private View dividerView;

        public GroupViewHolder(View itemView) {
            super(itemView);

            // Views from item_group_penalty: the title, the expand arrow and the divider hidden on
            // the first row.
            titleView = (TextView) itemView.findViewById(R.id.epedge_tv_title);
            arrowView = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);
            dividerView = itemView.findViewById(R.id.view_penaly);
        }

        @Override
        public int getViewType() {
            return TYPE_GROUP;
        }
    }

    private class ChildViewHolder extends BaseViewHolder2 {

        public TextView timeView;
        public TextView typeView;
        public TextView legalPersonView;
        public TextView organView;
        public TextView remarkView;
        public TextView contentView;

        public ChildViewHolder(View itemView) {
            super(itemView);

            // Views from item_child_penalty, one for each record field shown in the child row.
            timeView = (TextView) itemView.findViewById(R.id.penalty_time);
            typeView = (TextView) itemView.findViewById(R.id.penalty_type);
            legalPersonView = (TextView) itemView.findViewById(R.id.penalty_legal_person);
            organView = (TextView) itemView.findViewById(R.id.penalty_organ);
            remarkView = (TextView) itemView.findViewById(R.id.penalty_remark);
            contentView = (TextView) itemView.findViewById(R.id.penalty_content);

        }

        @Override
        public int getViewType() {
            return TYPE_CHILD;
        }
    }
}
