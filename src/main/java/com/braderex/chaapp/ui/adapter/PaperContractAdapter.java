/*
 * Lists address beans in a RecyclerView, with name, phone, region joined to the detail address,
 * and a selection icon on each row. The selection state of a row lives in the bean's isSelected
 * field. Both setItemSelected and an icon tap write that field, so the icon matches the data when
 * rows are rebound. Row taps pass the bean's userName to OnItemClickListener. Icon taps flip the
 * selection and pass the position, new state and whole list to OnSelectedClickListener.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PaperContractAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MyAddressBean.Bean> addresses;
    private OnItemClickListener itemClickListener;
    private OnSelectedClickListener selectedListener;


    public PaperContractAdapter(Context context, List<MyAddressBean.Bean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * 设置指定位置条目的选中状态并刷新列表
     */
    public void setItemSelected(MyAddressBean.Bean bean,boolean b, int p) {
        // The bean is looked up by p, which must be a valid index into addresses.
        if (b) {
            addresses.get(p).isSelected = true;
        } else {
            addresses.get(p).isSelected = false;
        }
        // Rebinds all rows so the icon at p picks up the new flag.
        notifyDataSetChanged();
    }

    @Override
    public PaperContractAdapter.PaperContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paper_contract, parent, false);
        PaperContractViewHolder viewHolder = new PaperContractViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAddress((PaperContractViewHolder) holder, position);
    }

    public void bindAddress(final PaperContractViewHolder holder, int position) {
        final MyAddressBean.Bean bean = addresses.get(position);

        //姓名
        holder.nameText.setText(TextFormatUtils.trimOrDash(bean.userName));
        //电话
        holder.phoneText.setText(TextFormatUtils.trimOrDash(bean.phone));
        //详细地址
        String fullAddress = bean.region + bean.detailAddress;
        holder.addressText.setText(TextFormatUtils.trimOrDash(fullAddress));

        // The position is stored as the view tag so the listener reads the index from the tapped
        // view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!= null){
                    // Reports only the userName of the tapped entry, not its position or bean.
                    MyAddressBean.Bean mAddressBean= addresses.get((int)v.getTag());
                    itemClickListener.onItemClick(mAddressBean.userName);
                }
            }
        });

        //勾选
        if(bean.isSelected){
            // Set from the bean on every bind, since a reused icon would otherwise keep the
            // selection of its previous row.
            holder.selectIcon.setSelected(true);
        }else{
            holder.selectIcon.setSelected(false);
        }

        holder.selectIcon.setTag(position);
        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                MyAddressBean.Bean mAddressBean= addresses.get(position);
                // The new state is the opposite of the icon's current selected state and is
                // written to both icon and bean, so the two stay matched without a list refresh;
                // only this row changes on screen.
                if(holder.selectIcon.isSelected()){
                    holder.selectIcon.setSelected(false);
                    mAddressBean.isSelected = false;
                }else{
                    holder.selectIcon.setSelected(true);
                    mAddressBean.isSelected = true;
                }

                if(selectedListener!= null){
                    // Passes the same list object the adapter displays, so changes the listener
                    // makes to other beans appear once the adapter is refreshed.
                    selectedListener.OnSelectedClick(position,mAddressBean.isSelected,addresses);
                }
            }
        });
    }

    /**
     * Item项点击回调
     *
     * @param itemClickListener
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String time);
    }

    @Override
    public int getItemCount() {
        // Reads addresses directly, so the list passed to the constructor must not be null.
        return addresses.size();
    }

    public void setSelectedListener(OnSelectedClickListener listener) {
        this.selectedListener = listener;
    }

    public interface OnSelectedClickListener {
        void OnSelectedClick(int position, boolean ischecked, List<MyAddressBean.Bean> mData);
    }


    public class PaperContractViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView phoneText;
        public TextView addressText;
        public ImageView selectIcon;

        public PaperContractViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_tel);
            addressText = (TextView) itemView.findViewById(R.id.tv_address);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
