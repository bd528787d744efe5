/*
 * Fills the nested list of line items for one order: price, product and title text, quantity,
 * first-payment amount, optional installment period and a logo loaded by ImageLoaderUtils. The
 * installment and first-payment sections appear only when isInstallment is "1".
 * completeInfoFinished is fixed when the adapter is built and decides, for every row, whether a
 * link to CompleteInformationActivity is shown. Listeners for remittance info and voucher upload
 * are stored through the setters.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyOrderBean;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class OrderChildAdapter extends RecyclerView.Adapter {

    public LookremitInfoClickListener lookRemitInfoClickListener;
    public UploadPayOrderClickListener uploadPayOrderClickListener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderChildViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private Context context;
    private List<MyOrderBean.Child> children;
    /**
     * The true default is always overwritten by the constructor.
     */
    private boolean completeInfoFinished = true;
    public OrderChildAdapter(Context context, List<MyOrderBean.Child> children,boolean completeInfoFinished) {
        this.context = context;
        this.children = children;
        this.completeInfoFinished = completeInfoFinished;
    }

    @NonNull
    public OrderChildViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderChildViewHolder(context, LayoutInflater.from(context).inflate(
                R.layout.item_order_brand_child, parent, false));
    }

    public void bindItem(@NonNull final OrderChildViewHolder holder, int position) {
        final MyOrderBean.Child child = children.get(position);
        holder.setText(R.id.tv_money, "¥ " + TextFormatUtils.trimOrDash(child.price));
        holder.setText(R.id.tv_type, TextFormatUtils.trimOrDash(child.productName));
        holder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(child.cdName));

        // Without huiInstallment, the period text is not written at all. Example:
        // installmentPeriod "12" shows as " - 12期".
        if(child.huiInstallment!=null){
            holder.setText(R.id.tv_huifenqi_peried," - "+TextFormatUtils.trimOrDash(child.huiInstallment.installmentPeriod)+"期");
        }

        // totalAccount goes through parseAndFormatTwoDecimals, unlike the other fields, which use
        // trimOrDash.
        holder.setText(R.id.tv_firstpay_money, "¥ " + TextFormatUtils.parseAndFormatTwoDecimals(child.totalAccount));
        holder.setText(R.id.tv_count, "x" + TextFormatUtils.trimOrDash(child.buyNum));

        RoundImageView iconView = (RoundImageView) holder.getView(R.id.img_logo);
        // The application context is passed to the image loader, and failure_default is used as
        // both the placeholder and the error image.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), child.appImag,
                iconView, R.mipmap.failure_default, R.mipmap.failure_default);

        if(child.isInstallment!=null&&child.isInstallment.equals("1")){
            holder.huifenqiLayout.setVisibility(View.VISIBLE);
            holder.firstPayLayout.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE instead of GONE keeps the space reserved, so rows with and without
            // installments take the same layout.
            holder.huifenqiLayout.setVisibility(View.INVISIBLE);
            holder.firstPayLayout.setVisibility(View.INVISIBLE);
        }

        // The click listener is attached only in the branch where the link is visible.
        if (completeInfoFinished) {
            holder.completeInfoView.setVisibility(View.GONE);
        } else {
            holder.completeInfoView.setVisibility(View.VISIBLE);
            holder.completeInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the screen from the context given to the constructor.
                    Intent intent = new Intent(context, CompleteInformationActivity.class);
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public void setLookRemitInfoClickListener(LookremitInfoClickListener lookRemitInfoClickListener){
        this.lookRemitInfoClickListener = lookRemitInfoClickListener;
    }

    public void setUploadPayOrderClickListener(UploadPayOrderClickListener uploadPayOrderClickListener){
        this.uploadPayOrderClickListener = uploadPayOrderClickListener;
    }

    /**
     * Caches the two installment layouts and the complete-information link for bindItem.
     */
    public static class OrderChildViewHolder extends BaseHolder {

        private LinearLayout huifenqiLayout,firstPayLayout;
        private TextView completeInfoView;
        public OrderChildViewHolder(Context context, View itemView) {
            super(context, itemView);
            huifenqiLayout = (LinearLayout) itemView.findViewById(R.id.linear_huifenqi);
            firstPayLayout = (LinearLayout) itemView.findViewById(R.id.linear_first_pay);
            completeInfoView = (TextView) itemView.findViewById(R.id.tv_completeinfo);
        }
    }

    public interface LookremitInfoClickListener{
        void lookRemitClick(int position);
    }

    /**
     * Only a position is passed here, while OrderAllAdapter's interface of the same name also
     * passes the bean.
     */
    public interface UploadPayOrderClickListener{
        public void uploadPayOrderClick(int position);
    }
}
