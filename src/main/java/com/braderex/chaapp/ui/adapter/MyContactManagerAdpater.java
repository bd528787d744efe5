/*
 * Lists contract records and drives a per-row action button whose text and click target depend on
 * lineStatus and flag. Row taps, contract requests and progress taps go to three separate optional
 * listeners, each receiving the position captured at bind time. markContractRequested lets the
 * caller set a row's flag to "1" after a request. It then rebinds every row, so that button
 * switches to its applied text and loses its request action.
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
import com.braderex.chaapp.bean.ContactManagerBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class MyContactManagerAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, and each element needs a non-null flag, because binding calls
     * getFlag().equals without a check.
     */
    private List<ContactManagerBean> contacts;
    private OnItemClickListener onItemClickListener;
    private OnGetContractClickListener onGetContractClickListener;
    private OnScheduleClickListener onScheduleClickListener;

    public MyContactManagerAdpater(Context context, List<ContactManagerBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * List.set returns the element it replaces. The same element is put back, so setFlag("1")
     * lands on that row's bean and the list is otherwise unchanged. A pos outside the list throws
     * IndexOutOfBoundsException.
     */
    public void markContractRequested(int pos) {
        contacts.set(pos, contacts.get(pos)).setFlag("1");
        // A full rebind rather than a single-item update, so the button text and listener are
        // recomputed for every row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_contact_manager, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder h = (ContactViewHolder) holder;
            // Text goes by layout id: tv_contactNum shows conno, tv_contact_name custName,
            // tv_industry_contact_type followUserName, tv_contact_ordernum orderNo and
            // tv_contact_signtime followUserTel.
            h.contactNumText.setText(TextFormatUtils.trimOrDash(contacts.get(position).getConno()));
            h.contactNameText.setText(TextFormatUtils.trimOrDash(contacts.get(position).getCustName()));
            h.industryTypeText.setText(TextFormatUtils.trimOrDash(contacts.get(position).getFollowUserName()));
            h.orderNumText.setText(TextFormatUtils.trimOrDash(contacts.get(position).getOrderNo()));
            h.signTimeText.setText(TextFormatUtils.trimOrDash(contacts.get(position).getFollowUserTel()));
            // position is final and captured here, so a click reports the position from the latest
            // bind of this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            // Button states: lineStatus "0" with flag "0" shows 申请纸质合同 (apply for paper contract),
            // wired to the contract listener. lineStatus "0" with another flag shows 已申请纸质合同 with
            // a do-nothing listener. lineStatus "1" shows 查看进度 (view progress), wired to the
            // schedule listener. Any other lineStatus, null included, only sets the text by flag.
            if (contacts.get(position).getLineStatus() != null && contacts.get(position).getLineStatus().equals("0")) {
                if (contacts.get(position).getFlag().equals("0")) {
                    h.contractButton.setText("申请纸质合同");
                    h.contractButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onGetContractClickListener != null) {
                                onGetContractClickListener.onGetContractClick(position);
                            }
                        }
                    });
                } else {
                    h.contractButton.setText("已申请纸质合同");
                    // An empty listener, not null, replaces the one a recycled row may carry, so
                    // the button stays clickable but does nothing.
                    h.contractButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }
            } else {
                // The null check sends a missing lineStatus to the final branch instead of
                // throwing.
                if (contacts.get(position).getLineStatus() != null && contacts.get(position).getLineStatus().equals("1")) {
                    h.contractButton.setText("查看进度");
                    h.contractButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onScheduleClickListener != null) {
                                onScheduleClickListener.onScheduleClick(position);
                            }
                        }
                    });
                } else {
                    // This branch only sets text; the listener is cleared so a recycled button does
                    // not keep the click listener its previous row installed.
                    h.contractButton.setOnClickListener(null);
                    if (contacts.get(position).getFlag().equals("0")) {
                        h.contractButton.setText("申请纸质合同");
                    } else {
                        h.contractButton.setText("已申请纸质合同");
                    }
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGetContractClickListener(OnGetContractClickListener onGetContractClickListener) {
        this.onGetContractClickListener = onGetContractClickListener;
    }

    public void setOnScheduleClickListener(OnScheduleClickListener onScheduleClickListener) {
        this.onScheduleClickListener = onScheduleClickListener;
    }

    /**
     * Its private fields are still reachable from onBindViewHolder, because Java lets an enclosing
     * class access a nested class's private members.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView contactNumText;
        private TextView contactNameText;
        private TextView industryTypeText;
        private TextView orderNumText;
        private TextView signTimeText;
        private TextView contractButton;

        public ContactViewHolder(View itemView) {
            super(itemView);
            contactNumText = (TextView) itemView.findViewById(R.id.tv_contactNum);
            contactNameText = (TextView) itemView.findViewById(R.id.tv_contact_name);
            industryTypeText = (TextView) itemView.findViewById(R.id.tv_industry_contact_type);
            orderNumText = (TextView) itemView.findViewById(R.id.tv_contact_ordernum);
            signTimeText = (TextView) itemView.findViewById(R.id.tv_contact_signtime);
            contractButton = (TextView) itemView.findViewById(R.id.tv_get_contract);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnGetContractClickListener {
        void onGetContractClick(int position);
    }

    public interface OnScheduleClickListener {
        void onScheduleClick(int position);
    }
}
