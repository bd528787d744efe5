/*
 * Lists a company's contact persons by name and phone. Tapping a row hands the contact, its holder
 * and its bound position to the registered listener. Both texts pass through
 * TextFormatUtils.trimOrDash before display, and a null list shows no rows.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyInfoBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 企业联系人选择：每行显示联系人姓名和电话，点击把该联系人交给监听。
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {

    private Context context;
    private List<CompanyInfoBean.LinkMans> linkMans;
    private OnItemClickListener listener;

    public PersonAdapter(Context context, List<CompanyInfoBean.LinkMans> linkMans) {
        this.context = context;
        this.linkMans = linkMans;
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_link_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonViewHolder holder, final int position) {
        // linkMan is captured by the click listener, so a tap reports the contact that was bound
        // to this row.
        final CompanyInfoBean.LinkMans linkMan = linkMans.get(position);
        holder.nameView.setText(TextFormatUtils.trimOrDash(linkMan.getName()));
        holder.phoneView.setText(TextFormatUtils.trimOrDash(linkMan.getPhone()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The holder is passed on so the listener can reach the tapped row's views;
                    // nameView and phoneView are public for that.
                    listener.onItemClick(linkMan, holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return linkMans == null ? 0 : linkMans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CompanyInfoBean.LinkMans linkMans, PersonViewHolder holder, int position);
    }

    /**
     * Public and static because it appears in the OnItemClickListener signature.
     */
    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView phoneView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_person_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_person_phone);
        }
    }
}
