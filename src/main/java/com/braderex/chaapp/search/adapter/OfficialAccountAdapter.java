/*
 * Lists WeChat official accounts, one row per item, with the name, account id, description and an
 * avatar loaded with the account icon as placeholder and on error. A QR-code icon is shown only
 * when the item has a non-empty qrCode, and a tap on the icon reports the row position to an
 * optional listener. The adapter holds the caller's list, so the caller must keep it non-null and
 * notify the adapter after changing it.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.OfficialAccountBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

/**
 * Uses one view type, so every holder created here passes the instanceof check.
 */
public class OfficialAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null: getItemCount and onBindViewHolder read it without a check.
     */
    private List<OfficialAccountBean.AccountListBean> accountList;
    /**
     * Null until setQrCodeClickListener is called; icon taps are ignored until then.
     */
    private QrCodeClickListener qrCodeClickListener;

    public OfficialAccountAdapter(Context context, List<OfficialAccountBean.AccountListBean> accountList) {
        this.context = context;
        this.accountList = accountList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, leaving the attach step to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_official_accounts, parent, false);
        return new OfficialAccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OfficialAccountViewHolder) {
            OfficialAccountViewHolder viewHolder = (OfficialAccountViewHolder) holder;
            viewHolder.nameView.setText(TextFormatUtils.trimOrDash(accountList.get(position).name));
            viewHolder.wechatIdView.setText(TextFormatUtils.trimOrDash(accountList.get(position).wechatId));
            viewHolder.descriptionView.setText(TextFormatUtils.trimOrDash(accountList.get(position).functionInformation));
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, accountList.get(position).icon, viewHolder.avatarView,
                    R.mipmap.wechat_account_icon, R.mipmap.wechat_account_icon);
            // Both an empty string and null count as no QR code; the equals call is made on the
            // literal, so it runs without error for a null value.
            if (!"".equals(accountList.get(position).qrCode) && accountList.get(position).qrCode != null) {
                viewHolder.qrCodeIconView.setVisibility(View.VISIBLE);
                viewHolder.qrCodeIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (qrCodeClickListener != null) {
                            qrCodeClickListener.QrCodeClick(position);
                        }
                    }
                });
            }
            else {
                // INVISIBLE, not GONE, so the icon still takes up its space and the row layout
                // keeps the same shape whether or not a code exists.
                viewHolder.qrCodeIconView.setVisibility(View.INVISIBLE);
            }

            // This replaces any listener set in the branch above, so the icon ends up with this
            // listener in both branches.
            viewHolder.qrCodeIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (qrCodeClickListener != null) {
                        qrCodeClickListener.QrCodeClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return accountList.size();
    }

    /**
     * The avatar uses the common RoundImageView, so the layout must declare that view type under
     * this id.
     */
    private class OfficialAccountViewHolder extends RecyclerView.ViewHolder {

        private ImageView qrCodeIconView;
        private RoundImageView avatarView;
        private TextView nameView;
        private TextView wechatIdView;
        private TextView descriptionView;

        public OfficialAccountViewHolder(View itemView) {
            super(itemView);
            qrCodeIconView = (ImageView) itemView.findViewById(R.id.iv_qrcode_icon);
            avatarView = (RoundImageView) itemView.findViewById(R.id.wechat_official_image);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            wechatIdView = (TextView) itemView.findViewById(R.id.tv_official_account);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_miaoshu);
        }
    }

    /**
     * Read only when the icon is tapped, so setting it after binding still takes effect.
     */
    public void setQrCodeClickListener(QrCodeClickListener qrCodeClickListener) {
        this.qrCodeClickListener = qrCodeClickListener;
    }

    public interface QrCodeClickListener {
        void QrCodeClick(int position);
    }
}
