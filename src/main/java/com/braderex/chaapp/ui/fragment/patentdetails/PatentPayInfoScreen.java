/*
 * Shows a patent's fee records as a RecyclerView of three collapsible sections (paid fees, late
 * fees and fees due), or an empty-state panel when nothing loads. initData reads the arguments and
 * builds a PaymentInfoPresenter. Its callback stores the PayMentBean and calls buildGroups, while
 * lazyLoad starts the fetch and sets the bottom margin. buildGroups fills a flat list of ListItem
 * rows that PaymentAdapter renders: each section header is a PayGroupItem, and expanding it
 * inserts its child row right after it. Every child row hosts its own nested RecyclerView fed from
 * the shared payMentBean, so binding relies on payMentBean having been set first.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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
import com.braderex.chaapp.presenter.PaymentInfoPresenter;
import com.braderex.chaapp.ui.adapter.PayCostInfoAdapter;
import com.braderex.chaapp.ui.adapter.PayOverCostInfoAdapter;
import com.braderex.chaapp.search.adapter.PayShouldCostAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 专利详情
 * 信息 -->缴费信息
 */
public class PatentPayInfoScreen extends BaseFragment {

    /**
     * Section titles in the order paid fees, late fees, fees due. Each title's index becomes its
     * PayGroupItem.groupIndex, and toggleGroup maps 0, 1 and 2 to the paid, overdue and should-pay
     * children, so this order must match those checks.
     */
    private String[] titles = {"已缴费信息", "滞纳金信息", "应缴费用"};

    //分组项
    private final int typeGroup = 0x0F01;

    //已缴费信息子项
    private final int typePaid = 0x0F02;

    //滞纳金信息子项
    private final int typeOverdue = 0x0F03;

    //应缴费用子项
    private final int typeShould = 0x0F04;

    /**
     * Outer list holding header and child rows; initView gives it a vertical layout manager and
     * buildGroups sets a fresh PaymentAdapter on it.
     */
    @BindView(R.id.patentpayment_recyclerview)
    public RecyclerView mRecyclerView;
    private String patentId = "";
    private String bottomType = "";
    /**
     * Created in initData and detached in onDestroy; lazyLoad sends ipNub to it as the lookup key.
     */
    private PaymentInfoPresenter presenter;
    private String ipNub = "";
    /**
     * expandGroup and toggleGroup refresh through this field, so it must be assigned before they
     * run; buildGroups assigns it before calling expandGroup(0).
     */
    private PaymentAdapter adapter;

    /**
     * Stays null until a non-null result arrives; bindItemViewHolder dereferences it on every
     * bind, which works because rows are only created after it is set.
     */
    private PayMentBean payMentBean = null;
    /**
     * The three fee lists start empty and are replaced with the bean's lists on each bind, so the
     * nested adapters always receive the bean's current lists.
     */
    private List<PayMentBean.FeeOriginal> feeOriginalList = new ArrayList<>();
    private List<PayMentBean.FeeOverdue> feeOverdueList = new ArrayList<>();
    private List<PayMentBean.FeeShouldPay> feeShouldPayList = new ArrayList<>();

    /**
     * The nested adapters are recreated each time a child row is bound; these fields only keep the
     * most recent one.
     */
    private PayCostInfoAdapter paidCostAdapter;
    private PayOverCostInfoAdapter overdueCostAdapter;
    private PayShouldCostAdapter shouldCostAdapter;
    /**
     * Content panel, shown when data loads and hidden in favour of linearEmptyPatentinfo
     * otherwise; lazyLoad adjusts its bottom margin.
     */
    @BindView(R.id.linear_payment)
    public LinearLayout linearPayMent;

    /**
     * Message inside the empty panel, set to "no payment information" on error or null result.
     */
    @BindView(R.id.text_1)
    public TextView textEmpty;

    @BindView(R.id.linear_empty_patentinfo)
    public LinearLayout linearEmptyPatentinfo;

    /**
     * A vertical layout makes headers and their child rows stack top to bottom.
     */
    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Arguments are read with "" defaults, so the three strings are non-null afterwards. Results
     * come back through the anonymous callback, which switches between the content panel and the
     * empty panel and hides the loading indicator on every path.
     */
    @Override
    public void initData() {
        patentId = getArguments().getString("id", "");
        bottomType = getArguments().getString("bottomType", "");
        ipNub = getArguments().getString("ipNub", "");
        presenter = new PaymentInfoPresenter(new IDataCallBack<PayMentBean>() {
            @Override
            public void onSuccess(PayMentBean result) {
                handleResult(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the empty panel replaces the content panel and shows the
                // no-payment-information message.
                linearEmptyPatentinfo.setVisibility(View.VISIBLE);
                textEmpty.setText("暂无缴费信息");
                linearPayMent.setVisibility(View.GONE);
                hideLoading();
            }

            // A non-null bean is stored on the fragment before buildGroups because the adapter's
            // bind reads it; a null bean gets the same empty state as an error.
            public void handleResult(PayMentBean payMentBean) {
                if (payMentBean != null) {
                    PatentPayInfoScreen.this.payMentBean = payMentBean;
                    feeOriginalList = payMentBean.feeOriginal;
                    linearEmptyPatentinfo.setVisibility(View.GONE);
                    linearPayMent.setVisibility(View.VISIBLE);
                    buildGroups();
                } else {
                    linearEmptyPatentinfo.setVisibility(View.VISIBLE);
                    textEmpty.setText("暂无缴费信息");
                    linearPayMent.setVisibility(View.GONE);
                }
                hideLoading();
            }
        });
    }

    /**
     * Starts from a fresh item list and adapter, so a repeated call replaces earlier rows and
     * expansion state. Each of the three headers gets one child of every type, but toggleGroup
     * only inserts the children whose type matches the header's index. Example: after the loop
     * items is [G0, G1, G2]; expandGroup(0) turns it into [G0, Paid, G1, G2], so the paid-fee
     * section opens first.
     */
    private void buildGroups() {
        ArrayList<ListItem> items = new ArrayList<>();
        adapter = new PaymentAdapter(items);
        mRecyclerView.setAdapter(adapter);
        for (int i = 0; i < titles.length; i++) {
            PayGroupItem groupItem = new PayGroupItem();
            groupItem.groupIndex = i;
            groupItem.title = titles[i];

            // A child's own groupIndex is fixed by its type (paid 0, overdue 1, should-pay 2), not
            // by its header; collapsing matches on group.groupIndex instead.
            PaidItem paidItem = new PaidItem();
            paidItem.groupIndex = 0;
            paidItem.group = groupItem;
            groupItem.addPaidChild(paidItem);

            OverdueItem overdueItem = new OverdueItem();
            overdueItem.groupIndex = 1;
            overdueItem.group = groupItem;
            groupItem.addOverdueChild(overdueItem);

            ShouldPayItem shouldPayItem = new ShouldPayItem();
            shouldPayItem.groupIndex = 2;
            shouldPayItem.group = groupItem;
            groupItem.addShouldChild(shouldPayItem);

            adapter.addGroup(groupItem);
        }
        adapter.expandGroup(0);
    }

    /**
     * Shows the loading indicator before the request; the callback hides it. bottomType "0" clears
     * the bottom margin and "1" sets it to 48dp converted to pixels; any other value leaves the
     * margin unchanged. The casts require linearPayMent to sit inside a LinearLayout.
     */
    @Override
    protected void lazyLoad() {
        if (ipNub != null) {
            showLoading();
            presenter.loadPaymentInfo(ipNub, getContext());
        }


        if (bottomType != null) {
            if (bottomType.equals("0")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearPayMent.getLayoutParams();
                layoutParams.bottomMargin = 0;
                linearPayMent.setLayoutParams(layoutParams);
            } else if (bottomType.equals("1")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearPayMent.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 48.0F);
                linearPayMent.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Packs the three values into the argument bundle; lazyLoad only changes the margin when
     * bottomType is "0" or "1".
     */
    public static PatentPayInfoScreen newInstance(String patentId, String nub, String bottomType) {
        Bundle bundle = new Bundle();
        bundle.putString("patent_id", patentId);
        bundle.putString("ipNub", nub);
        bundle.putString("bottomType", bottomType);
        PatentPayInfoScreen screen = new PatentPayInfoScreen();
        screen.setArguments(bundle);
        return screen;
    }

    /**
     * The presenter is only detached if initData created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_paytentinfo;
    }

    /**
     * Header row views: title, time text, the divider view payView and the expand arrow.
     */
    private class GroupViewHolder extends ItemViewHolder {

        private TextView titleView;

        private TextView timeView;

        private View payView;

        private ImageView pullIcon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.epedge_tv_title);
            timeView = (TextView) itemView.findViewById(R.id.epedge_tv_time);
            payView = itemView.findViewById(R.id.view_pay);
            pullIcon = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);
        }


        @Override
        public int getItemType() {
            return typeGroup;
        }
    }

    /**
     * Child row of the fees-due section; group points back to its header so toggleGroup can remove
     * this row when that header collapses.
     */
    private class ShouldPayItem extends ListItem {

        public PayGroupItem group;

        @Override
        public int getItemType() {
            return typeShould;
        }
    }

    /**
     * Holds the nested list that each bind fills with a new PayShouldCostAdapter.
     */
    private class ShouldPayViewHolder extends ItemViewHolder {
        public RecyclerView shouldRecycler;

        public ShouldPayViewHolder(View itemView) {
            super(itemView);
            shouldRecycler = (RecyclerView) itemView.findViewById(R.id.payment_recyclershould);
        }

        @Override
        public int getItemType() {
            return typeShould;
        }
    }

    /**
     * Child row of the late-fee section, linked to its header the same way.
     */
    private class OverdueItem extends ListItem {

        public PayGroupItem group;

        @Override
        public int getItemType() {
            return typeOverdue;
        }
    }

    private class OverdueViewHolder extends ItemViewHolder {
        public RecyclerView overdueRecycler;

        public OverdueViewHolder(View itemView) {
            super(itemView);
            overdueRecycler = (RecyclerView) itemView.findViewById(R.id.payment_recyclerover);
        }

        @Override
        public int getItemType() {
            return typeOverdue;
        }
    }

    /**
     * Child row of the paid-fee section; expandGroup inserts it at startup.
     */
    private class PaidItem extends ListItem {

        public PayGroupItem group;

        @Override
        public int getItemType() {
            return typePaid;
        }
    }

    private class PaidViewHolder extends ItemViewHolder {
        public RecyclerView paidRecycler;

        public PaidViewHolder(View itemView) {
            super(itemView);
            paidRecycler = (RecyclerView) itemView.findViewById(R.id.payment_recycler1);
        }

        @Override
        public int getItemType() {
            return typePaid;
        }
    }

    /**
     * Header row and owner of its children. expanded drives the arrow icon and decides whether
     * toggleGroup inserts or removes. After buildGroups each of the three child lists holds one
     * row.
     */
    public class PayGroupItem extends ListItem {
        public String title;
        public boolean expanded = false;

        public ArrayList<PaidItem> paidChildren = new ArrayList<>();
        public ArrayList<OverdueItem> overdueChildren = new ArrayList<>();
        public ArrayList<ShouldPayItem> shouldChildren = new ArrayList<>();

        public void addPaidChild(PaidItem child) {
            paidChildren.add(child);
        }

        public void addOverdueChild(OverdueItem child) {
            overdueChildren.add(child);
        }

        public void addShouldChild(ShouldPayItem child) {
            shouldChildren.add(child);
        }

        @Override
        public int getItemType() {
            return typeGroup;
        }

    }

    /**
     * Common base so onBindViewHolder can cast any holder; getItemType mirrors the view-type
     * constant of the row it shows.
     */
    public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract int getItemType();
    }

    /**
     * One row of the flat list. getItemType returns the view-type constant that getItemViewType
     * hands to RecyclerView. groupIndex is the section index for headers and the fixed index of
     * their type for children.
     */
    private abstract class ListItem {

        public int groupIndex;

        public abstract int getItemType();
    }

    /**
     * Renders items as a flat list in which each expanded header is followed by its child rows;
     * expanding and collapsing edit items in place and then refresh the whole list.
     */
    public class PaymentAdapter extends RecyclerView.Adapter {

        /**
         * The same list object buildGroups created; addGroup, expandGroup and toggleGroup all
         * modify it directly.
         */
        private ArrayList<ListItem> items;

        public PaymentAdapter(ArrayList<ListItem> items) {
            this.items = items;
        }

        public void addGroup(PayGroupItem group) {
            items.add(group);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Maps each view-type constant to its layout and holder class; the types come from
         * getItemViewType, so every ListItem subclass's type needs a case here.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder viewHolder = null;
            View itemView = null;
            switch (viewType) {
                case typeGroup:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_payment, parent, false);
                    viewHolder = new GroupViewHolder(itemView);
                    break;
                case typePaid:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment1, parent, false);
                    viewHolder = new PaidViewHolder(itemView);
                    break;
                case typeOverdue:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment2, parent, false);
                    viewHolder = new OverdueViewHolder(itemView);
                    break;
                case typeShould:
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_payment3, parent, false);
                    viewHolder = new ShouldPayViewHolder(itemView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        /**
         * Every bind reshows the content panel and reloads the three fee lists from payMentBean,
         * so it needs a non-null bean. Header rows get their title, arrow icon and a click
         * listener. Child rows get a new LinearLayoutManager and a new nested adapter each time
         * they are bound.
         */
        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            int type = getItemViewType(position);
            final ListItem item = items.get(position);
            linearEmptyPatentinfo.setVisibility(View.GONE);
            linearPayMent.setVisibility(View.VISIBLE);
            feeOriginalList = payMentBean.feeOriginal;
            feeOverdueList = payMentBean.feeOverdue;
            feeShouldPayList = payMentBean.feeShouldPay;
            switch (type) {
                case typeGroup:
                    final PayGroupItem groupItem = (PayGroupItem) item;
                    final GroupViewHolder gHolder = (GroupViewHolder) holder;
                    gHolder.titleView.setText(groupItem.title);

                    if (groupItem.expanded) {
                        gHolder.pullIcon.setImageResource(R.mipmap.expand_up);
                    } else {
                        gHolder.pullIcon.setImageResource(R.mipmap.expand_down);
                    }
                    // The divider above the header is hidden for the top row.
                    if (position == 0) {
                        gHolder.payView.setVisibility(View.GONE);
                    }

                    // The listener captures the position at bind time, and toggleGroup inserts
                    // children right after that position.
                    gHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleGroup(groupItem, position);
                        }
                    });
                    break;
                case typePaid:
                    PaidItem paidItem = (PaidItem) item;
                    PaidViewHolder paidViewHolder = (PaidViewHolder) holder;
                    paidCostAdapter = new PayCostInfoAdapter(getContext(), feeOriginalList);
                    paidViewHolder.paidRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    paidViewHolder.paidRecycler.setAdapter(paidCostAdapter);
                    break;
                case typeOverdue:
                    OverdueItem overdueItem = (OverdueItem) item;
                    OverdueViewHolder overdueViewHolder = (OverdueViewHolder) holder;
                    overdueCostAdapter = new PayOverCostInfoAdapter(getContext(), feeOverdueList);
                    overdueViewHolder.overdueRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    overdueViewHolder.overdueRecycler.setAdapter(overdueCostAdapter);
                    break;
                case typeShould:
                    ShouldPayItem shouldPayItem = (ShouldPayItem) item;
                    ShouldPayViewHolder shouldPayViewHolder = (ShouldPayViewHolder) holder;
                    shouldCostAdapter = new PayShouldCostAdapter(getContext(), feeShouldPayList);
                    shouldPayViewHolder.shouldRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    shouldPayViewHolder.shouldRecycler.setAdapter(shouldCostAdapter);
                    break;

            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getItemType();
        }

        /**
         * Finds the header whose groupIndex matches, inserts its paid children right after it and
         * marks it expanded. It inserts paidChildren, the section-0 children, which is the index
         * buildGroups passes.
         */
        public void expandGroup(int groupIndex) {
            for (int i = 0; i < items.size(); ++i) {
                ListItem item = items.get(i);
                if (item.getItemType() == typeGroup) {
                    PayGroupItem groupItem = (PayGroupItem) item;
                    if (groupItem.groupIndex == groupIndex) {
                        items.addAll(i + 1, groupItem.paidChildren);
                        groupItem.expanded = true;
                    }
                }
            }
            // Refreshes through the outer adapter field, which buildGroups points at this adapter
            // before calling here.
            adapter.notifyDataSetChanged();
        }

        /**
         * Flips expanded, then either inserts the section's own children after groupPos or removes
         * every child whose header has the same groupIndex. Example: with items [G0, Paid, G1,
         * G2], tapping G1 at position 2 inserts its overdue child at 3, giving [G0, Paid, G1,
         * Overdue, G2]; tapping G1 again removes that child.
         */
        private void toggleGroup(PayGroupItem groupItem, int groupPos) {
            groupItem.expanded = !groupItem.expanded;
            if (groupItem.expanded) {
                if (groupItem.groupIndex == 0) {
                    items.addAll(groupPos + 1, groupItem.paidChildren);
                } else if (groupItem.groupIndex == 1) {
                    items.addAll(groupPos + 1, groupItem.overdueChildren);
                } else if (groupItem.groupIndex == 2) {
                    items.addAll(groupPos + 1, groupItem.shouldChildren);
                }
            } else {
                // Removal goes through the iterator so the list can shrink while it is walked
                // without a ConcurrentModificationException; each child type is matched on its
                // header's groupIndex.
                for (Iterator<ListItem> it = items.iterator(); it.hasNext(); ) {
                    ListItem next = it.next();
                    if (next.getItemType() == typePaid) {
                        PaidItem paidItem = (PaidItem) next;
                        if (paidItem.group.groupIndex == groupItem.groupIndex) {
                            it.remove();
                        }
                    } else if (next.getItemType() == typeOverdue) {
                        OverdueItem overdueItem = (OverdueItem) next;
                        if (overdueItem.group.groupIndex == groupItem.groupIndex) {
                            it.remove();
                        }
                    } else if (next.getItemType() == typeShould) {
                        ShouldPayItem shouldPayItem = (ShouldPayItem) next;
                        if (shouldPayItem.group.groupIndex == groupItem.groupIndex) {
                            it.remove();
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
