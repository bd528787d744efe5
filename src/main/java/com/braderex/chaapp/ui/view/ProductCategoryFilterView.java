/*
 * Drop-down filter with a four-column grid of top-level product categories and a second,
 * multi-select grid of the chosen category's sub-categories. Both levels come from the same
 * presenter call and the same callback: the first non-null response fills categories, and every
 * later one replaces subCategories and reveals the divider, title and second grid. Picking a
 * category stores its id and requests its children. Confirm calls resetDropDown, joins the
 * selected sub-category ids with commas and reports them with that id, while reset hides the
 * second level and reports two nulls. initDropDownView must run before any response arrives,
 * because the callback uses the adapters and views it creates.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductCategoryItemBean;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.adapter.GridFilterAdapter;
import com.braderex.chaapp.ui.adapter.MultipleChooseGridAdapter;
import com.braderex.chaapp.ui.adapter.MultipleChooseGridFilterAdapter;
import com.braderex.chaapp.ui.adapter.NormalGridFilterAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.divider.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryFilterView extends FilterView {
    /**
     * These lists are passed to the adapters at construction and afterwards only changed in place
     * with addAll and clear, never reassigned.
     */
    private List categories = new ArrayList();
    private List subCategories = new ArrayList();

    private RecyclerView categoryList;
    private RecyclerView subCategoryList;
    private NormalGridFilterAdapter categoryAdapter;
    private MultipleChooseGridFilterAdapter subCategoryAdapter;
    private View divider;
    private TextView subCategoryTitle;
    private TextView resetView;
    private TextView confirmView;

    /**
     * Confirm leaves this set; only reset puts it back to null.
     */
    private Integer selectedCategoryId = null;
    private String selectedCategoryIds = null;  // 多个子类别编号使用逗号隔开
    private String enterpriseId = null;
    private Integer pageType = null;

    private OnSelectListener selectListener;

    private IDataCallBack<List<ProductCategoryItemBean>> categoryCallback = new IDataCallBack<List<ProductCategoryItemBean>>(){

        @Override
        public void onSuccess(List<ProductCategoryItemBean> data) {
            showCategories(data);
        }

        @Override
        public void onError(int errorCode, String message) {
            LogHelper.logError("product_category", "errorCode: " + errorCode + ", msg: " + message);
        }

        private void showCategories(List<ProductCategoryItemBean> items){
            if (items != null){
                // An empty categories list means this is the first load (parent null), so the
                // items are the top level. After that, any response, even an empty list, goes to
                // the second grid; a null list is ignored.
                if (categories.isEmpty()){
                    categories.addAll(items);
                    categoryAdapter.notifyDataSetChanged();
                }else {
                    divider.setVisibility(VISIBLE);
                    subCategoryTitle.setVisibility(VISIBLE);
                    subCategoryList.setVisibility(VISIBLE);

                    subCategories.clear();
                    subCategories.addAll(items);
                    subCategoryAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    private ProductPresenter productPresenter = new ProductPresenter();


    public void setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
    }

    public ProductCategoryFilterView(Context context) {
        this(context, null);
    }

    public ProductCategoryFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductCategoryFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return R.layout.chain_grid_filter_layout;
    }

    @Override
    public void initDropDownView(View contentView) {
        categoryList = contentView.findViewById(R.id.rv1);
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 4);
        categoryList.setLayoutManager(gridManager);
        categoryList.addItemDecoration(new DividerItemDecoration2(getContext(), Color.WHITE));
        categoryAdapter = new GridFilterAdapter(getContext(), categories);
        categoryAdapter.setOnItemSelectedListener(new NormalGridFilterAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object data) {
                onCategoryPicked((ProductCategoryItemBean) data);
            }

            private void onCategoryPicked(ProductCategoryItemBean item){
                selectedCategoryId = item.id;
                // Requests children with this id as parent; the answer reaches categoryCallback
                // and lands in subCategories. The previous sub-selection is cleared at once, while
                // the old items stay listed until the response arrives.
                productPresenter.loadProductCategoryList(getContext(), item.id, enterpriseId, pageType);
                subCategoryAdapter.clearSelection();
            }
        });
        categoryList.setAdapter(categoryAdapter);
        categoryList.setNestedScrollingEnabled(false);


        subCategoryList = contentView.findViewById(R.id.rv2);
        GridLayoutManager gridManager2 = new GridLayoutManager(getContext(), 4);
        subCategoryList.setLayoutManager(gridManager2);
        subCategoryList.addItemDecoration(new DividerItemDecoration2(getContext(), Color.WHITE));
        subCategoryAdapter = new MultipleChooseGridAdapter(getContext(), subCategories);
        subCategoryList.setAdapter(subCategoryAdapter);
        subCategoryList.setNestedScrollingEnabled(false);

        divider = contentView.findViewById(R.id.divider);
        subCategoryTitle = contentView.findViewById(R.id.tv_category2);

        resetView = contentView.findViewById(R.id.tv_reset);
        confirmView = contentView.findViewById(R.id.tv_confirm);


        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                divider.setVisibility(GONE);
                subCategoryTitle.setVisibility(GONE);
                subCategoryList.setVisibility(GONE);

                categoryAdapter.clearSelection();
                subCategories.clear();
                subCategoryAdapter.clearSelection();
                titleText.setText(title);

                selectedCategoryId = null;
                selectedCategoryIds = null;

                if (selectListener != null){
                    selectListener.onSelect(selectedCategoryId, selectedCategoryIds);
                }
            }
        });

        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDropDown();
                // The second grid is hidden before any category is picked and after reset; its
                // selection is then dropped so no sub-category ids are reported.
                if (subCategoryList.getVisibility() == GONE){
                    subCategoryAdapter.clearSelection();
                }
                StringBuilder builder = new StringBuilder();
                // Ids are joined in the order getSelectedItems returns them, so ids 12, 15 and 20
                // give "12,15,20". No selection gives an empty string, which is reported as null.
                List chooseItems = subCategoryAdapter.getSelectedItems();
                for (int i = 0; i < chooseItems.size(); i++){
                    ProductCategoryItemBean item = (ProductCategoryItemBean) chooseItems.get(i);
                    builder.append(item.id);
                    if (i != chooseItems.size() - 1){
                        builder.append(",");
                    }
                }
                String result = builder.toString();
                selectedCategoryIds = TextUtils.isEmpty(result) ? null : result;

                if (selectListener != null){
                    selectListener.onSelect(selectedCategoryId, selectedCategoryIds);
                }
            }
        });
    }

    @Override
    public void initDropDownData() {
        if (categories.isEmpty()){
            // enterpriseId and pageType are read at call time, so setEnterpriseId and setPageType
            // must come before the first load to take effect. The top level loads only while
            // categories is empty, and the callback set here also serves the later sub-category
            // loads.
            productPresenter.loadProductCategoryList(getContext(), null, enterpriseId, pageType);
            productPresenter.setProductCategoryCallback(categoryCallback);
        }
    }

    @Override
    public void initDropDownListeners() {

    }

    public void  setEnterpriseId(String enterpriseId){
        this.enterpriseId = enterpriseId;
    }

    public void setPageType(Integer type){
        this.pageType = type;
    }

    public interface OnSelectListener{
        /**
         * selectedCategoryId is the top-level id or null; selectedCategoryIds is a comma-separated
         * id list or null.
         */
        void onSelect(Integer selectedCategoryId, String selectedCategoryIds);
    }
}
