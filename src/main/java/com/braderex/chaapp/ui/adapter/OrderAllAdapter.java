/*
 * Binds a list of orders, each row showing amount, order number, a status label, an invoice
 * button, a nested list of line items and action buttons. The status label starts from
 * orderStatus, can be replaced by the offline-payment state when payType is "4", and then gets a
 * contract-status suffix. Line items go to a fresh OrderChildAdapter on each bind, and whether it
 * shows the complete-information prompt depends on the order status and PreferenceUtils. Button
 * clicks report the row position, or the bean as well, to three optional listener interfaces.
 * updateOfflineStatus edits one bean in place and redraws every row.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyOrderBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAllAdapter extends RecyclerView.Adapter {

    /**
     * Receives pay, delete and invoice clicks by row index; while null, those clicks do nothing.
     */
    private OnBtnPayListener onBtnPayListener;
    public LookremitInfoClickListener lookRemitInfoClickListener;
    public UploadPayOrderClickListener uploadPayOrderClickListener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderAllViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private Context context;
    private List<MyOrderBean.Bean> orders;
    private int updatedPosition;

    private boolean showOperations = true;
    private String statusText = "";

    public OrderAllAdapter(Context context, List<MyOrderBean.Bean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Sets the bean's offlinePayStatus to "0", which bindItem shows for a payType "4" order not in
     * status "0" as the in-review label with the 查看审核结果 button text. position must be a valid
     * index into orders.
     */
    public void updateOfflineStatus(String statusText,int position){
        this.updatedPosition = position;
        MyOrderBean.Bean bean = orders.get(position);
        bean.offlinePayStatus ="0";
        orders.set(position,bean);
        this.statusText = statusText;
        notifyDataSetChanged();
    }
    public void setOnBtnPayListener(OnBtnPayListener onBtnPayListener) {
        this.onBtnPayListener = onBtnPayListener;
    }

    @NonNull
    public OrderAllViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderAllViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_order_brand, parent, false));
    }
     /**
      * The steps run in order: a base label from orderStatus, then an offline-payment override,
      * then a contract suffix, then invoice handling. Each later step may change visibility set by
      * an earlier one.
      */
     public void bindItem(@NonNull final OrderAllViewHolder holder, int position) {
        final MyOrderBean.Bean bean =  orders.get(position);
        holder.setText(R.id.tv_money, "¥ " + TextFormatUtils.trimOrDash(bean.totalAccount));
        holder.setText(R.id.tv_order_num,TextFormatUtils.trimOrDash(bean.orderNum));

        // If orderStatus matches none of "0" to "4", the label starts empty.
        String orderStatusTag = "";
        // Status "0" hides the delete and left buttons. The invoice block below can still hide the
        // whole bottom bar.
        if ("0".equals(bean.orderStatus)) {
            orderStatusTag = "已付款";
            holder.setVisible(R.id.rl_bottom, true);
            holder.setVisible(R.id.tv_btn_del, false);
            holder.setVisible(R.id.tv_btn_left, false);
        }else if ("1".equals(bean.orderStatus)) {
            orderStatusTag = "待支付";
            holder.setVisible(R.id.rl_bottom, true);
            holder.setVisible(R.id.tv_btn_del, true);
        }else if ("2".equals(bean.orderStatus)) {
            orderStatusTag = "交易失败";
            holder.setVisible(R.id.rl_bottom, false);
            holder.setVisible(R.id.tv_btn_del, false);
        }else if ("3".equals(bean.orderStatus)) {
            orderStatusTag = "退款";
            holder.setVisible(R.id.rl_bottom, false);
            holder.setVisible(R.id.tv_btn_del, false);
        }else if ("4".equals(bean.orderStatus)) {
            orderStatusTag = "退款成功";
            holder.setVisible(R.id.rl_bottom, false);
            holder.setVisible(R.id.tv_btn_del, false);
        }
         //线下支付（payType 为 4）时显示查看汇款信息和上传凭证按钮
         if(bean.orderStatus!=null&&!bean.orderStatus.equals("0")){
          if(bean.payType!=null&&bean.payType.equals("4")){

              holder.lookRemitInfoView.setVisibility(View.VISIBLE);
              holder.uploadPayOrderView.setVisibility(View.VISIBLE);
              holder.btnLeftView.setVisibility(View.GONE);
              // A null or unlisted offlinePayStatus keeps the base label and leaves the upload
              // button text unchanged.
              if(bean.offlinePayStatus!=null){
                  if (bean.offlinePayStatus.equals("5")) {
                      orderStatusTag = "待上传凭证";
                      holder.uploadPayOrderView.setText("上传凭证");
                  }else if(bean.offlinePayStatus.equals("0")||bean.offlinePayStatus.equals("1")){
                      holder.uploadPayOrderView.setText("查看审核结果");
                      orderStatusTag = "审核中";
                  }else if(bean.offlinePayStatus.equals("3")){
                      holder.uploadPayOrderView.setText("查看审核结果");
                      orderStatusTag = "驳回";
                  }else if(bean.offlinePayStatus.equals("4")){
                      holder.uploadPayOrderView.setText("查看审核结果");
                      orderStatusTag = "关闭";
                  }else if(bean.offlinePayStatus.equals("2")){
                      holder.uploadPayOrderView.setText("查看审核结果");
                      orderStatusTag = "审核通过";
                  }
              }

          }else{
              // Orders that aren't offline payments get the normal left button back and both
              // offline buttons hidden.
              holder.btnLeftView.setVisibility(View.VISIBLE);
              holder.lookRemitInfoView.setVisibility(View.GONE);
              holder.uploadPayOrderView.setVisibility(View.GONE);
          }
         }else{
              // Reached for status "0" or a null status. The left button was already hidden above
              // for "0".
              holder.lookRemitInfoView.setVisibility(View.GONE);
              holder.uploadPayOrderView.setVisibility(View.GONE);
          }

        // contractStatus is an int; values 1 to 4 append a bracketed suffix and any other value
        // adds nothing. Example: 待支付 with contractStatus 3 becomes 待支付(合同审批中).
        switch (bean.contractStatus) {
            case 1:
                orderStatusTag += "(合同审批通过)";
                break;
            case 2:
                orderStatusTag += "(合同审批未通过)";
                break;
            case 3:
                orderStatusTag += "(合同审批中)";
                break;
            case 4:
                orderStatusTag += "(合同已驳回)";
                break;
        }

        //发票状态：0 可开具，1 隐藏按钮，2 可查看
        if("0".equals(bean.orderStatus)){
            switch (bean.invoice){
                case "0":
                    holder.fapiaoView.setVisibility(View.VISIBLE);
                    holder.fapiaoView.setText("开具发票");
                    holder.fapiaoView.setTextColor(Color.parseColor("#2ecc71"));
                    holder.fapiaoView.setBackgroundResource(R.drawable.bg_border_2ecc71_4dp);
                    break;
                case "1":
                    holder.fapiaoView.setVisibility(View.GONE);
                    holder.setVisible(R.id.rl_bottom, false);

                    break;
                case "2":
                    holder.fapiaoView.setVisibility(View.VISIBLE);
                    holder.fapiaoView.setText("查看发票");
                    holder.fapiaoView.setTextColor(Color.parseColor("#4f89f5"));
                    holder.fapiaoView.setBackgroundResource(R.drawable.bg_border_white_4f89f5_4dp);
                    break;
            }

            // The position is stored on tv_fapiao and read back at click time, so a recycled view
            // reports its current row.
            holder.setTag(R.id.tv_fapiao,position);
            holder.fapiaoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBtnPayListener!=null){
                        onBtnPayListener.onFaPiao((int) v.getTag());
                    }
                }
            });
        }else{
            holder.fapiaoView.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_status,orderStatusTag);
        holder.setText(R.id.tv_brand_count,"共"+bean.buyNum+"件服务");

        // The inner list gets a new layout manager and adapter on every bind. detailList is copied
        // into a new ArrayList, so the child adapter doesn't hold the bean's own list.
        RecyclerView childList = (RecyclerView) holder.getView(R.id.recylerview);
        childList.setLayoutManager(new LinearLayoutManager(context));
        List<MyOrderBean.Child> children = new ArrayList<>();
        children.addAll(bean.detailList);

        // For paid orders, showOperations comes from PreferenceUtils.isInformationComplete. Any
        // other status passes true, so OrderChildAdapter hides its complete-information link.
        if(bean.orderStatus!=null&&bean.orderStatus.equals("0")){
            showOperations = PreferenceUtils.isInformationComplete(context);
        }else{
            showOperations = true;
        }
        final OrderChildAdapter childAdapter = new OrderChildAdapter(context, children,showOperations);
        childList.setFocusableInTouchMode(false);
        childList.requestFocus();
        childList.setAdapter(childAdapter);
        // The holder is stored on the inner list so the touch listener can pass each event to the
        // outer row's itemView and return its result. This lets touches over the line items reach
        // the row itself.
        childList.setTag(holder);
        childList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OrderAllViewHolder holder = (OrderAllViewHolder) v.getTag();
                return holder.itemView.onTouchEvent(event);
            }
        });
        // The left and delete buttons also carry the position as a tag, which their click handlers
        // read.
        holder.setTag(R.id.tv_btn_left,position);
        holder.setOnClickListener(R.id.tv_btn_left, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onBtnPayListener!=null){
                    onBtnPayListener.onBtnPayClick((int) v.getTag());
                }
            }
        });
        holder.setTag(R.id.tv_btn_del,position);
        holder.setOnClickListener(R.id.tv_btn_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBtnPayListener!=null){
                    onBtnPayListener.onBtnPayDel((int)v.getTag());
                }
            }
        });

        // These two handlers capture position from this bind instead of reading a tag. The upload
        // callback also receives the bean.
        holder.lookRemitInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lookRemitInfoClickListener!=null){
                    lookRemitInfoClickListener.lookRemitClick(position);
                }
            }
        });

        holder.uploadPayOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(uploadPayOrderClickListener!=null){
                    uploadPayOrderClickListener.uploadPayOrderClick(bean,position);
                }
            }
        });

    }
    public void setLookRemitInfoClickListener(LookremitInfoClickListener lookRemitInfoClickListener){
        this.lookRemitInfoClickListener = lookRemitInfoClickListener;
    }

    public void setUploadPayOrderClickListener(UploadPayOrderClickListener uploadPayOrderClickListener){
        this.uploadPayOrderClickListener = uploadPayOrderClickListener;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    public interface OnBtnPayListener {
        void onBtnPayClick(int index);
        void onBtnPayDel(int index);
        void onFaPiao(int index);
    }

    public interface LookremitInfoClickListener{
        void lookRemitClick(int position);
    }

    public interface UploadPayOrderClickListener{
        public void uploadPayOrderClick(MyOrderBean.Bean bean, int position);
    }

    /**
     * Looks up the four buttons that bindItem toggles once per inflated view, so binds don't
     * repeat findViewById.
     */
    public static class OrderAllViewHolder extends BaseHolder {

        private TextView lookRemitInfoView;
        private TextView uploadPayOrderView;
        private TextView btnLeftView;
        private TextView fapiaoView;
        public OrderAllViewHolder(Context context, View itemView) {
            super(context, itemView);
            lookRemitInfoView = (TextView) itemView.findViewById(R.id.tv_lookremit_info);
            uploadPayOrderView = (TextView) itemView.findViewById(R.id.tv_upload_payorder);
            btnLeftView = (TextView) itemView.findViewById(R.id.tv_btn_left);
            fapiaoView = (TextView) itemView.findViewById(R.id.tv_fapiao);
        }
    }
}
