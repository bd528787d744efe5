/*
 * Shows a company's trademarks in a paged, refreshable list, and each row can cancel trusteeship
 * of that trademark. The company id comes from the arguments bundle, and lazyLoad sends the first
 * request. The presenter replies through two callbacks set in initData, one for list pages and one
 * for cancellations. The page counter, the isLoadingMore flag and logoList are shared by the
 * request methods and these callbacks, and the flag set at request time decides whether a response
 * replaces or extends the list. initData must run before loadData or loadMoreData, because both do
 * nothing while presenter is null.
 */
package com.braderex.chaapp.ui.fragment.trusteeship;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.TrustBrandPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.TrustLogo;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrustNormalLogoScreenFragment extends RefreshFragment {

    /**
     * Built anew on each first-page response and wrapped in the LRecyclerViewAdapter held in
     * adapter; load-more responses only notify it.
     */
    CommonRecyclerAdapter logoAdapter;
    private TrustBrandPresenter presenter;

    /**
     * Category labels indexed from zero: a category number n is shown with categories[n - 1], so
     * the array length is the highest number accepted.
     */
    String[] categories = {
            "化工原料试剂", "颜料涂料", "日化用品",
            "工业油脂燃料", "医药制品", "金属材料器具", "机械设备",
            "手动机械", "软件产品、科学仪器", "医疗器械",
            "家用电器", "交通工具", "军火烟花",
            "珠宝钟表", "乐器", "书刊、办公用品", "绝缘材料",
            "皮革、雨伞", "非金属建材", "家具、非金属工艺品", "厨房器皿洁具",
            "袋篷绳网", "纺织用纱、线", "布料床上用品", "服装鞋帽",
            "服饰用品", "地毯挂毯", "玩具、体育用品", "肉、蛋、奶、食用油",
            "糖、茶、糕点、调味品", "新鲜蔬果", "饮料啤酒", "酒",
            "烟草烟具", "广告、销售、商业服务",
            "保险、金融、不动产服务", "安装修理、建筑装潢服务",
            "电讯、通信服务", "旅游、物流服务", "材料加工", "教育、娱乐服务",
            "科研服务", "餐饮、住宿服务", "医疗、园艺服务", "社交、法律服务"
    };

    @BindView(R.id.linear_trustempty)
    public LinearLayout linearTrustempty;

    /**
     * Stays null when there are no arguments or no company_id, and then lazyLoad sends no request.
     */
    private String companyId = null;

    /**
     * Next 1-based page to request, sent as text: loadData resets it to 1 and each successful
     * response adds one, so after the first page the next loadMoreData asks for page 2.
     */
    private Integer page = 1;
    /**
     * Set just after a request is issued and read in onSuccess to choose between appending and
     * replacing.
     */
    private boolean isLoadingMore;
    /**
     * Backing list for logoAdapter; it is cleared and refilled in place rather than swapped for a
     * new list.
     */
    private List<TrustLogo.ListBean> logoList = new ArrayList<>();

    /**
     * Builds the fragment with the given arguments; onCreate later reads company_id from them.
     */
    public static TrustNormalLogoScreenFragment newInstance(Bundle bundle) {
        TrustNormalLogoScreenFragment fragmentDetailClue = new TrustNormalLogoScreenFragment();
        fragmentDetailClue.setArguments(bundle);
        return fragmentDetailClue;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            companyId = bundle.getString("company_id",null);
        }
    }

    @Override
    public void initData() {
        presenter = new TrustBrandPresenter();
        //商标正常
        presenter.setBrandCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Stops the refresh indicator before any check, so it also stops when the response
                // is null.
                refreshComplete();
                TrustLogo trustLogo = (TrustLogo) response;
                if(trustLogo == null){
                    return;
                }

                List<TrustLogo.ListBean> newList = trustLogo.list;
                // Load-more: an empty page marks the list as having no more items and leaves
                // logoList alone; a non-empty page is appended after the rows already shown.
                if(isLoadingMore){
                    if(newList.size() == 0){
                        mRecyclerView.setNoMore(true);
                    }else{
                        logoList.addAll(newList);
                        if(logoAdapter != null){
                            logoAdapter.notifyDataSetChanged();
                        }
                    }

                }else {
                    // First page: the old rows are dropped and a new adapter is bound, so a
                    // pull-to-refresh starts from an empty list.
                    logoList.clear();
                    logoList.addAll(newList);
                    logoAdapter = new CommonRecyclerAdapter<TrustLogo.ListBean>(getContext(), R.layout.item_trust_logo, logoList) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, final TrustLogo.ListBean item, final int position) {
                            holder.setText(R.id.trust_logo_name_txt, TextFormatUtils.trimOrDash(item.brandName));
                            holder.setText(R.id.trust_logo_code_txt, TextFormatUtils.trimOrDash(item.regCode));
                            holder.setText(R.id.trust_logo_time_txt, TextFormatUtils.trimOrDash(item.applyDate));
                            // A brandCategory that is not an integer from 1 to categories.length
                            // shows "--".
                            holder.setText(R.id.trust_logo_sort_txt, getCategoryLabel(item.brandCategory));
                            holder.setText(R.id.trust_logo_state_txt,TextFormatUtils.trimOrDash(item.brandStatus));
                            // A brandName that is the literal text null replaces what trimOrDash
                            // set with --.
                            if(item != null){
                                if(item.brandName != null){
                                    String s = item.brandName;
                                    if(s != null && s.equals("null")){
                                        holder.setText(R.id.trust_logo_name_txt, "--");
                                    }
                                }
                            }
                            ImageView logo = (ImageView) holder.getView(R.id.trust_logo);
                            // The same brandplaceholder resource is passed for both drawable
                            // arguments.
                            ImageLoaderUtils.loadImageWithPlaceholderAndError(getActivity(), item.imgUrl, logo, R.mipmap.brandplaceholder, R.mipmap.brandplaceholder);
                            holder.getView(R.id.tv_tg).setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v) {
                                    // Type code 1 is sent with the brand id; the result comes back
                                    // through the cancel callback set below.
                                    presenter.cancelTrustBrand(item.brandId,"1",getActivity());
                                    // the item is removed and the view refreshed before the cancel
                                    // result arrives.
                                    logoList.remove(item);
                                    logoAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    };
                    adapter = new LRecyclerViewAdapter(logoAdapter);
                    mRecyclerView.setAdapter(adapter);
                }

                // Incremented even when the page was empty, so an empty load-more of page 3 leaves
                // page at 4.
                page++;

                //如果空的
                if(newList!=null && newList.size()>0){
                    // Any non-empty page hides the empty view.
                    linearTrustempty.setVisibility(View.GONE);
                }else {
                    // On an empty page the adapter is notified here; non-empty load-more
                    // pages are notified where they are appended.
                    if(logoAdapter != null){
                        logoAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only when no rows are held at all, so an empty
                    // load-more after earlier rows keeps it hidden.
                    if(logoList==null || logoList.size()==0){
                        linearTrustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, final String msg) {
                // The server message is shown only when it is non-empty.
                refreshComplete();
                if(msg!=null && !msg.equals("")){
                    ToastUtils.showHiddenIconToast(getActivity(), msg);
                }
            }
        });

        // Runs after cancelTrustBrand. The row was already removed in the click handler, so
        // success only shows the response text, refreshes the rows and shows the empty view once
        // the last row is gone.
        presenter.setCancelCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object response) {
                if(response != null){
                    ToastUtils.showHiddenIconToast(getActivity(), response.toString());
                    logoAdapter.notifyDataSetChanged();
                    if(logoList==null  || logoList.size()==0){
                        linearTrustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed cancel only stops the refresh indicator; the row removed on click stays
                // removed.
                refreshComplete();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    @Override
    protected void loadData() {
        // Both request methods ask for 10 rows with status code 2 for companyId.
        if(presenter != null){
            page = 1;
            // Always asks for page 1, then marks the request as a reload.
            presenter.getTrustBrand2(companyId, "2" , page.toString(), "10", getActivity());
            isLoadingMore = false;
        }
    }

    @Override
    protected void loadMoreData() {
        if(presenter != null){
            // Asks for the page left in page by the last successful response.
            presenter.getTrustBrand2(companyId, "2" , page.toString(), "10", getActivity());
            isLoadingMore = true;
        }
    }


    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when a company id was supplied; the base lazyLoad is not called here.
        if(companyId!=null){
            loadData();
        }
    }

    /**
     * Zero-based lookup with no range check, so an index outside 0 to categories.length - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getCategoryName(int i) {
        return categories[i];
    }

    private String getCategoryLabel(String brandCategory) {
        int n = TextFormatUtils.parseIntOrZero(brandCategory);
        // For example, brandCategory 3 gives the text 3 类 followed by categories[2]; 0 or any
        // number above categories.length gives --.
        return n >= 1 && n <= categories.length ? brandCategory + " 类 " + getCategoryName(n - 1) : "--";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(presenter != null){
            // Hands cleanup to the presenter once the fragment is destroyed.
            presenter.dispose();
        }
    }
}
