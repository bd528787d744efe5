/*
 * Shows a patent's fee records as a list of three collapsible sections: paid fees, late fees and
 * fees due. initData reads the arguments and builds a PayCostInfoPresenter whose callback keeps
 * the returned PayMentBean. lazyLoad then starts the request and sets the bottom margin of the
 * content block. On success, initGroups fills a fresh PayInfoAdapter with one header per section
 * and opens the first one. Each child row, when bound, wraps the matching fee list of the stored
 * bean in its own nested adapter, and expanding or collapsing a header edits the adapter's flat
 * item list in place and redraws it.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PayMentBean;
import com.braderex.chaapp.search.adapter.PayCostInfoAdapter;
import com.braderex.chaapp.search.adapter.PayOverCostInfoAdapter;
import com.braderex.chaapp.search.adapter.PayShouldCostAdapter;
import com.braderex.chaapp.search.presenter.PayCostInfoPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 缴费信息
 */
public class PatentPayInfoScreen extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.layout_paytentinfo;
    }

    /**
     * These four views are assigned by id from the inflated layout by
     * PatentPayInfoScreen_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.patentpayment_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.linear_empty_patentinfo)
    public LinearLayout linearEmptyPatentinfo;
    @BindView(R.id.text_1)
    public TextView textEmpty;
    @BindView(R.id.linear_payment)
    public LinearLayout linearPayMent;

    /**
     * Replaced by a new instance on every successful response, because initGroups builds the
     * adapter from scratch each time.
     */
    private PayInfoAdapter groupAdapter;
    private PayCostInfoAdapter costAdapter;
    private PayOverCostInfoAdapter overdueAdapter;
    private PayShouldCostAdapter shouldCostAdapter;
    private PayCostInfoPresenter payPresenter;

    /**
     * Section titles for paid fee info, late fee info and fees due. The index of each title
     * becomes its header's itemType (0, 1 or 2), and toggleGroup and expandGroup match on that
     * index.
     */
    private String[] tabTitles = {"已缴费信息", "滞纳金信息", "应缴费用"};
    /**
     * View type codes returned by the items' getItemType and switched on in createHolder and
     * bindHolder. They are kept apart from the 0 to 2 group indexes stored in BaseItem.itemType.
     */
    private final int TYPE_HEADER = 0x0F01;
    private final int TYPE_PAID_COST = 0x0F02;
    private final int TYPE_OVERDUE_COST = 0x0F03;
    private final int TYPE_SHOULD_COST = 0x0F04;
    /**
     * These three start as empty strings and are overwritten from the fragment arguments in
     * initData.
     */
    private String patentId = "";
    private String bottomType = "";
    private String ipNub = "";
    /**
     * The bean from the last successful response. bindHolder reads its three fee lists on every
     * bind, and the adapter is only attached after this field has been set.
     */
    private PayMentBean payMent = null;
    /**
     * These three start empty and are reloaded from payMent in bindHolder, so the nested adapters
     * always get the stored bean's lists.
     */
    private List<PayMentBean.FeeOriginal> feeOriginal = new ArrayList<PayMentBean.FeeOriginal>();
    private List<PayMentBean.FeeOverdue> feeOverdue = new ArrayList<PayMentBean.FeeOverdue>();
    private List<PayMentBean.FeeShouldPay> feeShouldPay = new ArrayList<PayMentBean.FeeShouldPay>();


    @Override
    protected void lazyLoad() {
        // initData reads ipNub with a "" default, so once it has run this check passes and the
        // request is sent even with an empty number.
        if (ipNub != null) {
            // The loading indicator is closed by hideLoading in both the success and the error
            // branch of the presenter callback.
            showLoading();
            payPresenter.getPayInfo(ipNub, getContext());
        }
        // "0" removes the bottom margin and "1" sets 48 dp, which DensityUtil converts to pixels
        // for this screen. Any other value leaves the margin from the layout. The cast requires
        // linearPayMent to sit inside a LinearLayout.
        if (bottomType != null) {
            if (bottomType.equals("0")) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearPayMent.getLayoutParams();
                linearParams.bottomMargin = 0;
                linearPayMent.setLayoutParams(linearParams);
            } else if (bottomType.equals("1")) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linearPayMent.getLayoutParams();
                linearParams.bottomMargin = DensityUtil.dip2px(getContext(), 48.0F);
                linearPayMent.setLayoutParams(linearParams);
            }
        }
    }

    /**
     * 专利缴费信息
     *
     * @param patent_id 专利id
     */
    public static PatentPayInfoScreen newInstance(String patent_id, String ipNun, String bottomType) {
        Bundle args = new Bundle();
        args.putString("patent_id", patent_id);
        // initData reads the "ipNub" and "bottomType" entries back from these arguments.
        args.putString("ipNub", ipNun);
        args.putString("bottomType", bottomType);
        PatentPayInfoScreen fragment = new PatentPayInfoScreen();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        patentId = getArguments().getString("id", "");
        bottomType = getArguments().getString("bottomType", "");
        ipNub = getArguments().getString("ipNub", "");
        // The callback handles three outcomes. A PayMentBean shows the list. A null bean or an
        // error shows the empty block with the "no payment information" text and hides the
        // content.
        payPresenter = new PayCostInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // The cast expects the presenter to deliver a PayMentBean, or null; any other type
                // throws ClassCastException here.
                showPayInfo((PayMentBean) obj);
            }

            public void showPayInfo(final PayMentBean obj) {
                if (obj != null) {
                    payMent = obj;
                    feeOriginal = obj.feeOriginal;
                    linearEmptyPatentinfo.setVisibility(View.GONE);
                    linearPayMent.setVisibility(View.VISIBLE);
                    // This runs only after payMent is set, because bindHolder dereferences payMent
                    // for every row it binds.
                    initGroups();
                } else {
                    linearEmptyPatentinfo.setVisibility(View.VISIBLE);
                    textEmpty.setText("暂无缴费信息");
                    linearPayMent.setVisibility(View.GONE);
                }
                // Called on both the null and the non-null path, so each request started in
                // lazyLoad ends its loading state.
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                linearEmptyPatentinfo.setVisibility(View.VISIBLE);
                textEmpty.setText("暂无缴费信息");
                linearPayMent.setVisibility(View.GONE);
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        // The outer list is vertical, and no adapter is attached until initGroups runs after a
        // successful response.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Builds a new item list and adapter each time it runs, so any earlier expand or collapse
     * state is lost when data arrives again.
     */
    private void initGroups() {
        ArrayList<BaseItem> items = new ArrayList<>();

        // Create adapter with data
        groupAdapter = new PayInfoAdapter(items);
        mRecyclerView.setAdapter(groupAdapter);

        //初始化标题项
        for (int i = 0; i < tabTitles.length; i++) {
            //标题行
            FeeGroupItem group = new FeeGroupItem();
            // Each header gets its index as itemType and one child of each kind, but toggleGroup
            // inserts only the list that matches the index. For example, header 1 inserts its
            // single OverdueCostItem. The children's own itemType values are set but not read,
            // because rows are told apart by getItemType.
            group.itemType = i;
            group.title = tabTitles[i];
            //已缴费信息
            PaidCostItem paidItem = new PaidCostItem();
            paidItem.itemType = 0;
            paidItem.group = group;
            group.addPaidItem(paidItem);
            //滞纳金费用
            OverdueCostItem overdueItem = new OverdueCostItem();
            overdueItem.itemType = 1;
            overdueItem.group = group;
            group.addOverdueItem(overdueItem);
            //应缴费用
            ShouldCostItem shouldItem = new ShouldCostItem();
            shouldItem.itemType = 2;
            shouldItem.group = group;
            group.addShouldItem(shouldItem);
            groupAdapter.addGroup(group);
        }
        // Opens the paid-fees header, so the first list is [header 0, paid row, header 1, header
        // 2].
        groupAdapter.expandGroup(0);
    }

    /**
     * Adapter over a flat list that holds the headers plus the child rows of the open groups, each
     * child placed right after its header. A list index is the adapter position.
     */
    public class PayInfoAdapter extends RecyclerView.Adapter {

        private ArrayList<BaseItem> items;

        public PayInfoAdapter(ArrayList<BaseItem> items) {
            this.items = items;
        }

        public void addGroup(FeeGroupItem item) {
            items.add(item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseHolder) holder, position);
        }

        /**
         * Returns null for a view type that is not one of the four codes. Every item class in this
         * file returns one of them.
         */
        public BaseHolder createHolder(ViewGroup parent, int viewType) {
            BaseHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER: {
                    View headerLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_payment, parent, false);
                    holder = new PaidCostHeaderHolder(headerLayout);
                    break;
                }
                case TYPE_PAID_COST: {
                    View paidCostLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment1, parent, false);
                    holder = new PaidCostHolder(paidCostLayout);
                    break;
                }
                case TYPE_OVERDUE_COST: {
                    View overdueCostLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment2, parent, false);
                    holder = new OverdueCostHolder(overdueCostLayout);
                    break;
                }
                case TYPE_SHOULD_COST: {
                    View shouldCostLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment3, parent, false);
                    holder = new ShouldCostHolder(shouldCostLayout);
                    break;
                }
            }
            return holder;
        }

        public void bindHolder(final BaseHolder holder, final int position) {
            int type = this.getItemViewType(position);
            final BaseItem item = this.items.get(position);
            // Every bind switches the screen back to the content block and hides the empty block.
            linearEmptyPatentinfo.setVisibility(View.GONE);
            linearPayMent.setVisibility(View.VISIBLE);

            // The lists are reloaded from the stored bean on each bind, so a rebind after a new
            // response shows the new data.
            feeOriginal = payMent.feeOriginal;
            feeOverdue = payMent.feeOverdue;
            feeShouldPay = payMent.feeShouldPay;
            switch (type) {
                case TYPE_HEADER: {
                    final FeeGroupItem group = (FeeGroupItem) item;
                    final PaidCostHeaderHolder viewHolder = (PaidCostHeaderHolder) holder;
                    viewHolder.titleView.setText(group.title);
                    // The arrow follows the group's expanded flag. The flag is current because
                    // each toggle calls notifyDataSetChanged, which rebinds every header.
                    if (group.expanded) {
                        viewHolder.expandIcon.setImageResource(R.mipmap.expand_up);
                    } else {
                        viewHolder.expandIcon.setImageResource(R.mipmap.expand_down);
                    }
                    // The view_pay view is hidden on the header at the top of the list.
                    if (position == 0) {
                        viewHolder.payView.setVisibility(View.GONE);
                    }
                    // The position captured here is used by toggleGroup as the insertion point. It
                    // stays valid because every list change is followed by a full rebind, which
                    // replaces this listener.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleGroup(group, position);
                        }
                    });
                    break;
                }
                case TYPE_PAID_COST: {
                    final PaidCostItem paidItem = (PaidCostItem) item;
                    PaidCostHolder viewHolder = (PaidCostHolder) holder;
                    // A new nested adapter is created on each bind over the whole feeOriginal
                    // list, so all paid-fee records appear inside this single outer row.
                    costAdapter = new PayCostInfoAdapter(getContext(), feeOriginal);
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    viewHolder.recyclerView.setAdapter(costAdapter);

                    break;
                }
                case TYPE_OVERDUE_COST: {
                    final OverdueCostItem overdueItem = (OverdueCostItem) item;
                    OverdueCostHolder viewHolder = (OverdueCostHolder) holder;
                    overdueAdapter = new PayOverCostInfoAdapter(getContext(), feeOverdue);
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    viewHolder.recyclerView.setAdapter(overdueAdapter);
                    break;
                }
                case TYPE_SHOULD_COST: {
                    final ShouldCostItem shouldItem = (ShouldCostItem) item;
                    ShouldCostHolder viewHolder = (ShouldCostHolder) holder;
                    shouldCostAdapter = new PayShouldCostAdapter(getContext(), feeShouldPay);
                    viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    viewHolder.recyclerView.setAdapter(shouldCostAdapter);
                    break;
                }
            }
        }


        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Headers return TYPE_HEADER, and each child class returns its own code, so the switch
            // in createHolder gets the item's class.
            return this.items.get(position).getItemType();
        }

        /**
         * Finds the header whose group index equals groupType and inserts its paidItems right
         * after it, then marks it expanded. The inserted rows are not headers, so the loop steps
         * over them even though the list grows during the loop.
         */
        public void expandGroup(int groupType) {
            for (int i = 0; i < items.size(); i++) {
                BaseItem item = items.get(i);
                if (item.getItemType() == TYPE_HEADER) {
                    FeeGroupItem group = (FeeGroupItem) item;
                    if (group.itemType == groupType) {
                        items.addAll(i + 1, group.paidItems);
                        group.expanded = true;
                    }
                }
            }
            // groupAdapter is this same instance, because initGroups assigns the field before it
            // calls expandGroup.
            groupAdapter.notifyDataSetChanged();
        }

        /**
         * Expanding inserts the child list that matches the group index at position + 1.
         * Collapsing scans the whole list and removes every child whose owning group has that
         * index. For example, from [H0, P0, H1, H2], tapping H1 at position 2 gives [H0, P0, H1,
         * O1, H2], and tapping H0 then removes P0.
         */
        private void toggleGroup(FeeGroupItem group, int position) {
            //切换展开或折叠状态
            group.expanded = !group.expanded;
            if (group.expanded) {
                if (group.itemType == 0) {
                    items.addAll(position + 1, group.paidItems);
                } else if (group.itemType == 1) {
                    items.addAll(position + 1, group.overdueItems);
                } else if (group.itemType == 2) {
                    items.addAll(position + 1, group.shouldItems);
                }
            } else {
                // Removal goes through the iterator so the list can shrink during the scan without
                // a ConcurrentModificationException.
                Iterator<BaseItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    BaseItem item = iterator.next();
                    if (item.getItemType() == TYPE_PAID_COST) {
                        PaidCostItem paidItem = (PaidCostItem) item;
                        if (paidItem.group.itemType == group.itemType) {
                            iterator.remove();
                        }
                    } else if (item.getItemType() == TYPE_OVERDUE_COST) {
                        OverdueCostItem overdueItem = (OverdueCostItem) item;
                        if (overdueItem.group.itemType == group.itemType) {
                            iterator.remove();
                        }
                    } else if (item.getItemType() == TYPE_SHOULD_COST) {
                        ShouldCostItem shouldItem = (ShouldCostItem) item;
                        if (shouldItem.group.itemType == group.itemType) {
                            iterator.remove();
                        }
                    }
                }
            }
            // The full refresh rebinds the headers too, which updates their arrows and the
            // positions their click listeners use.
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * itemType holds a group index, 0 to 2. getItemType returns the view-type code instead, and
     * the two sets of values are kept separate.
     */
    private abstract class BaseItem {
        public int itemType;

        public abstract int getItemType();
    }

    /**
     * A header row. It owns the child lists that toggleGroup splices into the adapter list, and
     * expanded drives its arrow icon.
     */
    public class FeeGroupItem extends BaseItem {
        public String title;
        public ArrayList<PaidCostItem> paidItems;
        public ArrayList<OverdueCostItem> overdueItems;
        public ArrayList<ShouldCostItem> shouldItems;
        public boolean expanded = false;

        public FeeGroupItem() {
            this.paidItems = new ArrayList<PaidCostItem>();
            this.overdueItems = new ArrayList<OverdueCostItem>();
            this.shouldItems = new ArrayList<ShouldCostItem>();
        }

        @Override
        public int getItemType() {
            return TYPE_HEADER;
        }


        public void addPaidItem(PaidCostItem item) {
            paidItems.add(item);
        }

        public void addOverdueItem(OverdueCostItem item) {
            overdueItems.add(item);
        }

        public void addShouldItem(ShouldCostItem item) {
            shouldItems.add(item);
        }
    }

    /**
     * Child row for paid fees. The group back-reference is what toggleGroup checks to decide
     * whether this row belongs to the header being collapsed.
     */
    private class PaidCostItem extends BaseItem {
        public FeeGroupItem group;

        @Override
        public int getItemType() {
            return TYPE_PAID_COST;
        }
    }

    /**
     * Common base class, so onBindViewHolder can cast any holder this adapter creates.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract int getItemType();
    }

    /**
     * Holder for a section header row. The views are looked up once here, and bindHolder fills
     * them on each bind.
     */
    private class PaidCostHeaderHolder extends BaseHolder {
        private TextView titleView;
        private TextView timeView;
        private View payView;
        private ImageView expandIcon;

        public PaidCostHeaderHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.epedge_tv_title);
            timeView = (TextView) itemView.findViewById(R.id.epedge_tv_time);
            payView = itemView.findViewById(R.id.view_pay);
            expandIcon = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);
        }

        @Override
        public int getItemType() {
            return TYPE_HEADER;
        }
    }

    /**
     * Holds the nested list for paid fees. bindHolder gives it a layout manager and a
     * PayCostInfoAdapter each time it binds.
     */
    private class PaidCostHolder extends BaseHolder {
        public RecyclerView recyclerView;

        public PaidCostHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.payment_recycler1);

        }

        @Override
        public int getItemType() {
            return TYPE_PAID_COST;
        }
    }

    /**
     * Child row for late fees. Its group reference is matched on collapse, just as for the paid
     * row.
     */
    private class OverdueCostItem extends BaseItem {
        public FeeGroupItem group;

        @Override
        public int getItemType() {
            return TYPE_OVERDUE_COST;
        }
    }

    /**
     * Holds the nested list that bindHolder fills with a PayOverCostInfoAdapter.
     */
    private class OverdueCostHolder extends BaseHolder {
        public RecyclerView recyclerView;

        public OverdueCostHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.payment_recyclerover);
        }

        @Override
        public int getItemType() {
            return TYPE_OVERDUE_COST;
        }
    }

    /**
     * Child row for fees due, removed on collapse when its group's index matches.
     */
    private class ShouldCostItem extends BaseItem {
        public FeeGroupItem group;

        @Override
        public int getItemType() {
            return TYPE_SHOULD_COST;
        }
    }

    /**
     * Holds the nested list that bindHolder fills with a PayShouldCostAdapter.
     */
    private class ShouldCostHolder extends BaseHolder {
        public RecyclerView recyclerView;

        public ShouldCostHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.payment_recyclershould);

        }

        @Override
        public int getItemType() {
            return TYPE_SHOULD_COST;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only if initData ran, so it is released only when it is non-null.
        if (payPresenter != null) {
            payPresenter.dispose();
        }
    }
}
