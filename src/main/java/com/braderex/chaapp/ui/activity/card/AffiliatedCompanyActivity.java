/*
 * Lets the user search company names and return one to the calling screen. Each non-empty edit of
 * the search box, and the Enter or Search key, asks AssociationPresenter for matches, and its
 * callback refills associationList, the list the adapter shows. Tapping a match asks
 * MaterialSubmitPresenter for that company's record, then finishes with result code 100 and the
 * name and id as extras. The save button finishes with the typed text and an empty id. initView
 * wires the input, and initData creates the adapter and both callbacks, which the text listener
 * needs once it fires.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.search.presenter.AssociationPresenter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class AffiliatedCompanyActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Both presenters exist from construction, but their results go nowhere until initData sets
     * the callbacks.
     */
    private AssociationPresenter searchPresenter =new AssociationPresenter();
    private MaterialSubmitPresenter creditCodePresenter = new MaterialSubmitPresenter();
    /**
     * Last non-empty text seen by afterTextChanged, handed to the adapter with each result list;
     * the Enter-key path uses its own local copy and leaves this unchanged.
     */
    private       String                                       keyword;
    private SearchAssociationAdapter associationAdapter;
    private List<AssociationBean> associationList = new ArrayList<>();
    /**
     * Set on an item tap and read by both credit-code callbacks, so even a failed lookup returns
     * the chosen name.
     */
    private String selectedCompanyName="";
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R.id.et_search_company)
    EditText etSearchCompany;
    public @BindView(R.id.recylerview_association)
    RecyclerView recylerview_association;

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recylerview_association.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        etSearchCompany.setFilters(new InputFilter[]{InputFilterUtil.getInputFilter()});
        etSearchCompany.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one query per key press rather than one for down
                // and one for up.
                if (event.getAction()==KeyEvent.ACTION_UP) {
                    if (keyCode== KeyEvent.KEYCODE_ENTER||keyCode==KeyEvent.KEYCODE_SEARCH) {
                        String keyword = etSearchCompany.getText().toString();
                        etSearchCompany.setSelection(keyword.length());
                        // Returning true consumes the key and shows a toast instead of sending a
                        // query.
                        if(TextFormatUtils.isEmptyOrEmptyJson(keyword)){
                            ToastUtils.showHiddenIconToast(getApplicationContext(),"请输入搜索关键字");
                            return true;
                        }
                        searchPresenter.loadAssociations(keyword,"2",getApplicationContext());
                    }
                }
                // After a search this still returns false, so the key also goes on to default
                // handling.
                return false;
            }
        });
        etSearchCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with text sends a query; clearing the box hides the delete icon and
                // empties the list locally without a query.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDeleteSearch.setVisibility(View.VISIBLE);
                    keyword = s.toString();
                    searchPresenter.loadAssociations(s.toString(),"2",getApplicationContext());
                } else {
                    ivDeleteSearch.setVisibility(View.INVISIBLE);
                    associationList.clear();
                    associationAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void initData() {
        associationAdapter = new SearchAssociationAdapter(getApplicationContext(), associationList);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes associationList, the same list the adapter was built on, so adapter
                // positions and list entries match.
                selectedCompanyName = associationList.get(pos).businessName;
                KeyboardUtils.hideSoftInput(getApplicationContext(), etSearchCompany);
                // The outcome arrives in the callback set on creditCodePresenter below.
                creditCodePresenter.loadCreditCode(AffiliatedCompanyActivity.this,selectedCompanyName);

            }
        });
        recylerview_association.setAdapter(associationAdapter);
        searchPresenter.setListCallBack(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> data) {
                // Null data leaves the old matches on screen; a non-null list, even an empty one,
                // replaces them all.
                if (data != null) {
                    associationList.clear();
                    associationList.addAll(data);
                    associationAdapter.setKeyword(keyword);
                    associationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

        });
        creditCodePresenter.setCreditCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes this presenter delivers a MaterialCreditCodeBean.
                onCreditCodeLoaded((MaterialCreditCodeBean) data);

            }

            public void onCreditCodeLoaded(MaterialCreditCodeBean materialCreditCodeBean ) {
                // A null record closes nothing; the screen stays open.
                if (materialCreditCodeBean!=null){
                    String id = materialCreditCodeBean.id;
                    Intent intent = new Intent();
                    intent.putExtra("searchComPanyName",selectedCompanyName);
                    intent.putExtra("searchComPanyId",id);
                    // Result code 100 with the searchComPanyName and searchComPanyId extras is
                    // what all three exits send back.
                    setResult(100,intent);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the chosen name is still returned, with an empty id.
                Intent intent = new Intent();
                intent.putExtra("searchComPanyName",selectedCompanyName);
                intent.putExtra("searchComPanyId","");
                setResult(100,intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_delete_search, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_search:
                // Setting empty text fires afterTextChanged, which hides this icon and clears the
                // list.
                etSearchCompany.setText("");

                break;
            case R.id.tv_save:
                // Returns the trimmed typed text, not a selected match, so "  Acme " comes back as
                // "Acme" with no id.
                String name = etSearchCompany.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showHiddenIconToast(activity,"请选择所属公司");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("searchComPanyName",name);
                intent.putExtra("searchComPanyId","");
                setResult(100,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the search presenter before the activity is torn down.
        searchPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_affiliated_company;
    }
}
