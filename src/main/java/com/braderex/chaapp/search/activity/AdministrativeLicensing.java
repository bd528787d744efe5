/*
 * Shows a company's administrative licences as an expandable list. Each licence becomes a group
 * row with its name, and expanding it inserts one child row with the certificate number, licensed
 * item, validity dates and issuing authority. initView reads the company id from the intent and
 * sets up the toolbar, the draggable error-report button and the RecyclerView; initData creates
 * the LicencePresenter and registers the callback that receives every page. loadData restarts
 * paging and loadMoreData asks for the next page, and the shared isLoadingMore flag tells the
 * callback whether to replace or append to licences. The adapter keeps a flat items list of group
 * and child entries that toggleChildren edits in place, while child rows read their fields from
 * licences by their parent's groupPosition.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.chaapp.bean.LicenceInfoBean;
import com.braderex.chaapp.search.presenter.LicencePresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 行政许可
 */

public class AdministrativeLicensing extends RefreshActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Container that initView hands to DraggableLogoButton.addToLayout.
     */
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    /**
     * Made visible when a fresh load returns a null or empty list, or when a request fails while
     * nothing is loaded.
     */
    @BindView(R.id.emptyview)
 public    LinearLayout emptyview;
    private List<ChangeRecordEntity> records;

    @Override
    public void initView() {
        super.initView();
        showLoading();
        setStatusBarTransparent1(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // Guarded because getSupportActionBar returns null when the activity has no support action
        // bar.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent the method returns before the company id, the error button and the
        // RecyclerView are set up, so companyId keeps its empty-string default.
        if(intent==null){
            return;
        }
        // getStringExtra returns null when the "id" extra is absent, which replaces the ""
        // default.
        companyId = intent.getStringExtra("id");
        // Right and bottom offsets of 8 and 118 dp go through DensityUtil.dip2px and are set
        // before addToLayout is called.
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dip2px(this, 8.0F), DensityUtil.dip2px(this, 118.0F));
        DraggableLogoButton.addToLayout(this,linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdministrativeLicensing.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType","3");
                startActivity(intent);
            }
        });
        // Runs only after the intent check has passed.
        setupRecyclerView();

    }

    //将数据绑定到recycleView
    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        // LicenceAdapter holds the rows and is wrapped in LRecyclerViewAdapter, which is what
        // mRecyclerView receives; bindLicences and toggleChildren notify the inner licenceAdapter.
        licenceAdapter = new LicenceAdapter();
        adapter = new LRecyclerViewAdapter(licenceAdapter);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // presenter is null until initData runs, so an early refresh does nothing.
        if (presenter != null) {
            // With the flag cleared, the next onSuccess clears licences and the adapter before
            // rebinding.
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            // Paging restarts at the first page; the callback advances pageIndex after each
            // success.
            pageIndex = 1;
            // A fresh load asks for 20 rows.
            presenter.getLicenceList(companyId, this,pageIndex.toString(), "20");
        }
    }

    @Override
    protected void loadMoreData() {

        if (presenter != null) {
            // Load more is sent only after a response has stored a non-null licenceInfo; before
            // the first response, or after a null one, nothing is requested.
            if(licenceInfo==null){
                return;
            }
            // Requests the pageIndex that onSuccess advanced after the previous page, with a size
            // of 10.
            presenter.getLicenceList(companyId, this,pageIndex.toString(), "10");
            // Makes onSuccess append to licences instead of replacing them, and makes bindLicences
            // use a range notification.
            isLoadingMore = true;
        }

    }

    /**
     * 已拥有许可
     **/
    private LicenceAdapter licenceAdapter;
    /**
     * Chooses between the append and replace paths in onSuccess and bindLicences.
     */
    private boolean isLoadingMore;
    /**
     * The two view-type ids must differ so that createItemHolder and bindItemHolder pick the right
     * layout and cast.
     */
    private final int groupViewType = 0x0f01;
    private final int childViewType = 0x0f02;
    private LicencePresenter presenter;
    private String companyId = "";
    /**
     * Starts at 1 and is incremented after each response that carries a list; it is an Integer so
     * toString can build the request argument.
     */
    private Integer pageIndex = 1;
    /**
     * Last response body; null until the first onSuccess, and checked by loadMoreData.
     */
    private LicenceInfoBean licenceInfo;
    /**
     * Every licence loaded so far; child rows read from it by index.
     */
    private List<LicenceInfoBean.LicenceListBean> licences = new ArrayList<>();

    @Override
    public void initData() {
        // Reports an analytics event through MobclickAgent each time the data is initialised.
        MobclickAgent.onEvent(getApplicationContext(), "sifaxiezhuxiangqing");
        presenter = new LicencePresenter();
        // First request, for page 1 with 20 rows.
        presenter.getLicenceList(companyId, this,pageIndex.toString(), "20");
        // One callback serves every getLicenceList call, both refreshes and load more.
        presenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Both indicators are stopped first, so they stop on every path, including the
                // early return below.
                refreshComplete();
                hideLoadingDialog();
                licenceInfo = (LicenceInfoBean) data;
                // A null body shows the empty view and returns early, so pageIndex is not advanced.
                if (licenceInfo == null||licenceInfo.list==null ) {
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                } else if (!isLoadingMore&&licenceInfo.list.size() == 0) {
                    emptyview.setVisibility(View.VISIBLE);
                } else if (!isLoadingMore) {
                    emptyview.setVisibility(View.GONE);
                }
                // Example: a fresh load of 20 licences refills licences with 20 and moves
                // pageIndex from 1 to 2; a load more of 10 appends to give 30; an empty load-more
                // page calls setNoMore(true) and still increments pageIndex.
                if (isLoadingMore) {
                    if (licenceInfo.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        licences.addAll(licenceInfo.list);
                        bindLicences(licences, isLoadingMore);
                    }
                } else {
                    // The replace path clears both licences and the adapter's items, so the groups
                    // are rebuilt from scratch.
                    licences.clear();
                    licences.addAll(licenceInfo.list);
                    licenceAdapter.clear();
                    bindLicences(licences, isLoadingMore);
                }
                pageIndex++;
            }

            @Override
            public void onError(int code, String msg) {
                refreshComplete();
                if (licences.isEmpty()) {
                    emptyview.setVisibility(View.VISIBLE);
                }
                hideLoadingDialog();

            }
        });



    }

    /**
     * 拥有许可
     **/
    private void bindLicences(List<LicenceInfoBean.LicenceListBean> list, boolean loadMore) {
        for (int i = 0; i < list.size(); i++) {
            GroupItem parent = new GroupItem();
            parent.groupPosition = i;
            parent.name = list.get(i).licName;
            ChildItem child = new ChildItem();
            // The child's own groupPosition stays 0; lookups go through child.parent.groupPosition
            // instead.
            child.groupPosition = 0;
            child.parent = parent;
            parent.addChild(child);
            licenceAdapter.addGroup(parent);
        }
        if (loadMore) {
            // Example: with 25 items and a list of 30, insertStartPos is 24 and the second
            // argument passed is 54.
            int insertStartPos = licenceAdapter.getItemCount() == 0 ? 0 : licenceAdapter.getItemCount() - 1;
            int moreSize = list.size();
            int endPos = moreSize + insertStartPos;
            licenceAdapter.notifyItemRangeInserted(insertStartPos, endPos);
        } else {
            // After the full notify, toggleGroup(0) expands the first group so its details show at
            // once; toggleGroup ignores the call when items is empty.
            licenceAdapter.notifyDataSetChanged();
            licenceAdapter.toggleGroup(0);
        }
    }


    /**
     * Group row from item_group_judicial_aid, holding the licence name, the expand arrow and a top
     * divider.
     */
    private class GroupViewHolder extends BaseViewHolder2 {
        private TextView titleView;
        private ImageView arrowView;
        private View dividerView;

        //渲染 分组
        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.epedge_tv_time);
            arrowView = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);
            dividerView = itemView.findViewById(R.id.view_penaly);
        }

        @Override
        public int getViewType() {
            return groupViewType;
        }
    }

    /**
     * Common base so that onBindViewHolder can cast any holder before dispatching on the view
     * type.
     */
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public abstract int getViewType();
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }
    }


    /**
     * One entry of the adapter's flat items list; getItemType supplies the value returned by
     * getItemViewType.
     */
    private abstract class BaseItem {
        public int groupPosition;
        public abstract int getItemType();
    }

    /**
     * items holds the groups, and each expanded group's children directly after it.
     */
    public class LicenceAdapter extends RecyclerView.Adapter{
        private ArrayList<BaseItem> items = new ArrayList<>();
        public LicenceAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder only builds BaseViewHolder2 subclasses.
            bindItemHolder((BaseViewHolder2) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public void addGroup(GroupItem group) {
            // Appends without notifying; bindLicences sends the notification after adding all
            // groups.
            items.add(group);
        }

        public void clear() {
            // Also does not notify; the replace path in onSuccess rebinds and notifies afterwards.
            items.clear();
        }

        public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 holder = null;
            View parentView;
            View childView;
            // viewType comes from getItemViewType, so only the two constants defined above reach
            // this switch.
            switch (viewType) {
                case groupViewType:
                    parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_judicial_aid, parent, false);
                    holder = new GroupViewHolder(parentView);
                    break;
                case childViewType:
                    childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child_licensing, parent, false);
                    holder = new ChildViewHolder(childView);
                    break;
            }
            return holder;

        }




        public void bindItemHolder(BaseViewHolder2 holder, final int position) {
            int type = getItemViewType(position);
            final BaseItem item = items.get(position);
            // Alias of the activity's licences, the source of every child row's text.
            List<LicenceInfoBean.LicenceListBean> lics = licences;
            switch (type) {
                case groupViewType:
                    final GroupItem groupItem = (GroupItem) item;
                    final GroupViewHolder groupHolder = (GroupViewHolder) holder;
                    groupHolder.titleView.setText(groupItem.name);
                    // The captured position is this group's index in items at bind time, and
                    // toggleChildren inserts the children right after it.
                    groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleChildren(groupItem, position);
                        }
                    });


                    // The divider is hidden only on the first row.
                    if (position == 0) {
                        groupHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        groupHolder.dividerView.setVisibility(View.VISIBLE);
                    }

                    // The arrow points up while expanded and down while collapsed.
                    if (groupItem.expanded) {
                        groupHolder.arrowView.setImageResource(R.mipmap.expand_up);
                    } else {
                        groupHolder.arrowView.setImageResource(R.mipmap.expand_down);
                    }
                    break;

                case childViewType:
                    ChildItem childItem = (ChildItem) item;
                    ChildViewHolder childHolder = (ChildViewHolder) holder;
                    // A child finds its licence as lics.get(parent.groupPosition); for example,
                    // the child of the third group reads licences.get(2).
                    childHolder.timeView.setText(TextFormatUtils.trimOrDash(lics.get(childItem.parent.groupPosition).licNo));
                    childHolder.codeView.setText(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(lics.get(childItem.parent.groupPosition).licItem)));
                    childHolder.capitalView.setText(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(lics.get(childItem.parent.groupPosition).valFrom))));
                    childHolder.kindView.setText(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(lics.get(childItem.parent.groupPosition).valTo))));
                    childHolder.officeView.setText(TextFormatUtils.trimOrDash(lics.get(childItem.parent.groupPosition).licAnth));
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

        public void toggleGroup(int groupPosition) {
            // Out-of-range positions are ignored; for example, toggleGroup(0) on an empty list
            // fails 0 > -1 and returns.
            if (groupPosition < 0 || groupPosition > items.size() - 1) {
                return;
            }
            BaseItem item = items.get(groupPosition);
            int type = item.getItemType();
            // Only group rows toggle; a child position does nothing.
            if (type == groupViewType) {
                toggleChildren((GroupItem) item, groupPosition);
            }
        }

        //展开或收起分组的子项
        private void toggleChildren(GroupItem group, int groupPosition) {
            // Expanding puts the group's children right after it; a group at index 3 with one
            // child places it at index 4 and shifts later rows down by one.
            group.expanded = !group.expanded;
            if (group.expanded) {
                items.addAll(groupPosition + 1, group.children);
            } else {
                // Collapsing scans the whole list and removes every child whose parent has this
                // group's groupPosition.
                Iterator<BaseItem> iter = items.iterator();
                while (iter.hasNext()) {
                    BaseItem item = iter.next();
                    if (item.getItemType() == childViewType && ((ChildItem) item).parent.groupPosition == group.groupPosition) {
                        iter.remove();
                    }
                }
            }
            // A full notify rebinds all bound rows, so the positions captured in their click
            // listeners match the edited list.
            licenceAdapter.notifyDataSetChanged();
        }


    }



    /**
     * Holds the five detail TextViews that bindItemHolder fills in its child case.
     */
    private class ChildViewHolder extends BaseViewHolder2 {
                public TextView timeView;         //证书号
        public TextView codeView;         //许可项目
        public TextView capitalView;      //有效期自
        public TextView kindView;         //有效期至
        public TextView officeView;          //许可机关

        //渲染子项
        public ChildViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            codeView = (TextView) itemView.findViewById(R.id.tv_code);
            capitalView = (TextView) itemView.findViewById(R.id.tv_ziben);
            kindView = (TextView) itemView.findViewById(R.id.tv_icbc_kind);
            officeView = (TextView) itemView.findViewById(R.id.tv_jiguan);
        }

        @Override
        public int getViewType() {
            return childViewType;
        }
    }

    /**
     * One licence row; expanded starts false, and children holds the single ChildItem that is
     * inserted into items on expansion.
     */
    public class GroupItem extends BaseItem {

        public String name;
        public boolean expanded = false;
        public ArrayList<ChildItem> children = new ArrayList<>();

        public void addChild(ChildItem child) {
            children.add(child);
        }

        @Override
        public int getItemType() {
            return groupViewType;
        }
    }
    /**
     * Its parent link is used both to find its licence and to match children when the group
     * collapses.
     */
    private class ChildItem extends BaseItem {

        public GroupItem parent;

        @Override
        public int getItemType() {
            return childViewType;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_licensing;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }



}
