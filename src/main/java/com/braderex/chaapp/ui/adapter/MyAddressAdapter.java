/*
 * Shows saved addresses one per row, with the user name, phone, and region plus detail address,
 * and highlights a 默认 prefix on the default address. Two optional callbacks come through one
 * listener: tapping the row calls onItemClick and tapping the edit area calls onEditClick, both
 * with the bean and its position. Positions travel in view tags written on every bind, so clicks
 * on recycled rows resolve to the current item.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter {
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    private List<MyAddressBean.Bean> addresses;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public MyAddressAdapter(Context context, List<MyAddressBean.Bean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddressViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public AddressViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        AddressViewHolder holder = new MyAddressAdapter.AddressViewHolder(view);
        return holder;
    }

    public void bindHolder(AddressViewHolder holder, int position) {
        MyAddressBean.Bean bean = addresses.get(position);
        // The tag is rewritten on every bind, and the listener reads it at click time instead of
        // capturing position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickListener has been called.
                if (onItemClickListener != null) {
                    int pos = (int) v.getTag();
                    onItemClickListener.onItemClick(addresses.get(pos), pos);
                }
            }
        });

        holder.editLayout.setTag(position);
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = (int) v.getTag();
                    onItemClickListener.onEditClick(addresses.get(pos), pos);
                }
            }
        });

        StringBuilder builder = new StringBuilder();
        // flag "1" marks the default address. Any other value, null included, takes the plain
        // branch.
        if ("1".equals(bean.flag)) {
            // StringBuilder appends a null region or detailAddress as the text "null".
            builder.append("默认").append(bean.region).append(bean.detailAddress);
            SpannableString ss = new SpannableString(builder.toString());
            ForegroundColorSpan ts = new ForegroundColorSpan(Color.parseColor("#FF6600"));
            BackgroundColorSpan bg = new BackgroundColorSpan(Color.parseColor("#ffe9c8"));
            // The range 0 to 2 covers exactly the two characters of 默认. For region "X" and detail
            // "Y" the text is 默认XY, and only 默认 gets orange text on a light background.
            ss.setSpan(ts, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(bg, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.addressText.setText(ss);
        } else {
            builder.append(bean.region).append(bean.detailAddress);
            // Setting a plain String also drops any spans the recycled TextView held from a
            // default row.
            holder.addressText.setText(builder.toString());
        }

        holder.phoneText.setText(TextFormatUtils.trimOrDash(bean.phone));
        holder.titleText.setText(TextFormatUtils.trimOrDash(bean.userName));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MyAddressBean.Bean data, int position);

        void onEditClick(MyAddressBean.Bean data, int position);
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the row's four views.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView titleText;
        public TextView phoneText;
        public LinearLayout editLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            phoneText = (TextView) itemView.findViewById(R.id.tv_tel);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            // linear_bainji is the edit area that bindHolder wires to onEditClick.
            editLayout = (LinearLayout) itemView.findViewById(R.id.linear_bainji);
        }
    }
}
