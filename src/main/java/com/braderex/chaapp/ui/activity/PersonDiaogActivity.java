/*
 * Lists contact people passed in by the caller and returns the one the user taps. onCreate takes
 * the list from the "list" extra and shows it through PersonAdapter. On an item click it puts that
 * person's name and phone into a result Intent with result code 666, then finishes. The close icon
 * finishes without setting a result.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyInfoBean;
import com.braderex.chaapp.ui.adapter.PersonAdapter;

import java.util.List;

public class PersonDiaogActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_colse)
    ImageView ivColse;

    private List<CompanyInfoBean.LinkMans> linkMans;

    private PersonAdapter adapter;
    String selectedName = "";
    String selectedPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        ivColse.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null) {
            // Unchecked cast of the serialized extra; the list stays null if the Intent lacks it,
            // and the adapter receives that null.
            linkMans = (List<CompanyInfoBean.LinkMans>) getIntent().getSerializableExtra("list");
        }
        adapter = new PersonAdapter(this, linkMans);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CompanyInfoBean.LinkMans linkMans, PersonAdapter.PersonViewHolder holder, int position) {
                selectedName = linkMans.getName();
                selectedPhone = linkMans.getPhone();
                Intent intent = new Intent();
                intent.putExtra("name", selectedName);
                intent.putExtra("phone", selectedPhone);
                // The caller receives result code 666 with the "name" and "phone" extras in its
                // onActivityResult.
                setResult(666, intent);
                finish();
            }
        });
        adapter.notifyDataSetChanged();//刷新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Closing this way sets no result, so the caller gets the default cancelled result and
            // no name or phone.
            case R.id.iv_colse:
                finish();
                break;
            default:
                break;
        }
    }

}
