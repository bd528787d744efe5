/*
 * Drives a single-row form for uploading a payment voucher; getItemCount always returns 1. The row
 * holds a proof image, bank account, serial number, pay time and amount fields, a delete icon, a
 * progress bar and a check-result area. Callers push state through setters for picture status,
 * chosen time, delete status and existing pay orders, and each setter calls notifyDataSetChanged.
 * onBindViewHolder then applies that state in a fixed order: time text, picture status, delete
 * status, then the first pay order's checkStatus, so later steps overwrite views set by earlier
 * ones. Taps on the image, the time field and the delete icon go to three separate listener
 * interfaces.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckPayOrderBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class UploadPayOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only element 0 is read. Its checkStatus decides whether the form is filled read-only or
     * stays editable. A null or empty list leaves the form as the other state fields set it.
     */
    List<CheckPayOrderBean> payOrders;
    private Context context;
    private List<String> pictures;
    private AddPayOrderPicListener addPayOrderPicListener;
    private PicDeleteClickListener picDeleteClickListener;
    private ChooseTimeClickListener chooseTimeClickListener;
    /**
     * "1" shows the URL in picStatusExtra and "2" shows picDrawable. "3" is checked only when the
     * pay order's checkStatus is "3", where it makes the newly chosen picture win over the stored
     * voucher.
     */
    private String picStatus = "";
    private String picStatusExtra = "";
    /**
     * Written to the time field only when not empty; a pay order, when present, later overwrites
     * the field with its payTime.
     */
    private String chooseTimeText = "";
    private Drawable picDrawable;
    /**
     * "5" is also recognised, but only in the checkStatus "3" branch, where it clears the image
     * and hides the progress bar and delete icon; there equals is called directly, so this must
     * stay non-null.
     */
    private String deleteStatus = "";//1图片不空可以删除，2图片空无法删除

    public UploadPayOrderAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;

    }

    /**
     * Status and URL are stored together so the one rebind sees a matching pair.
     */
    public void setPicStatus(String picStatus, String picStatusExtra) {
        this.picStatus = picStatus;
        this.picStatusExtra = picStatusExtra;
        this.notifyDataSetChanged();
    }

    public void setChooseTimeText(String chooseTimeText) {
        this.chooseTimeText = chooseTimeText;
        this.notifyDataSetChanged();
    }

    /**
     * Leaves picStatusExtra untouched, so in the checkStatus "3" branch a URL left by an earlier
     * setPicStatus call still takes precedence over this drawable.
     */
    public void setPicDrawable(String picStatus, Drawable picDrawable) {
        this.picStatus = picStatus;
        this.picDrawable = picDrawable;
        this.notifyDataSetChanged();
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
        this.notifyDataSetChanged();
    }

    /**
     * A list whose first order has a checkStatus other than "3" switches the row to its filled,
     * non-editable state on the next bind.
     */
    public void setPayOrders(List<CheckPayOrderBean> payOrders) {
        this.payOrders = payOrders;
        this.notifyDataSetChanged();
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_payorder, parent, false);
        return new UploadPayOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // All three click handlers are reattached on every bind, replacing the previous ones; they
        // read the listener fields when tapped.
        if (viewHolder instanceof UploadPayOrderViewHolder) {
            ((UploadPayOrderViewHolder) viewHolder).proofImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addPayOrderPicListener != null) {
                        // With a single row this position is always 0.
                        addPayOrderPicListener.addPayOrderPic(position);
                    }
                }
            });

            ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chooseTimeClickListener != null){
                        chooseTimeClickListener.chooseTimeClick();
                    }
                }
            });
            // An empty time text leaves the field as it is, so this step never clears a time
            // already shown.
            if (!TextFormatUtils.isEmptyOrEmptyJson(chooseTimeText)){
                ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setText(chooseTimeText);
            }
            // Both picture states show the progress bar. A deleteStatus of "1" or "2", applied
            // next, hides it again.
            if (!TextFormatUtils.isEmptyOrEmptyJson(picStatus) && picStatus.equals("1")) {
                ImageLoaderUtils.loadImage(context, picStatusExtra, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                ((UploadPayOrderViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
            } else if (!TextFormatUtils.isEmptyOrEmptyJson(picStatus) && picStatus.equals("2")) {
                ImageLoaderUtils.loadDrawableImage(context, picDrawable, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                ((UploadPayOrderViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
            }
            // "1" means a picture is present: the bar is hidden and the delete icon is shown and
            // wired to picDeleteClickListener.
            if (!TextFormatUtils.isEmptyOrEmptyJson(deleteStatus)&&deleteStatus.equals("1")) {
                ((UploadPayOrderViewHolder) viewHolder).progressBar.setVisibility(View.INVISIBLE);
                ((UploadPayOrderViewHolder) viewHolder).deletePicView.setVisibility(View.VISIBLE);
                ((UploadPayOrderViewHolder) viewHolder).deletePicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picDeleteClickListener != null){
                            picDeleteClickListener.picDeleteClick();
                        }
                    }
                });
            } else if (!TextFormatUtils.isEmptyOrEmptyJson(deleteStatus)&&deleteStatus.equals("2")) {
                // "2" reloads the proof image with a null source and hides both the progress bar
                // and the delete icon.
                ImageLoaderUtils.loadImage(context, null, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                ((UploadPayOrderViewHolder) viewHolder).progressBar.setVisibility(View.INVISIBLE);
                ((UploadPayOrderViewHolder) viewHolder).deletePicView.setVisibility(View.INVISIBLE);
            }
            // checkStatus of the first order must be non-null, since equals is called on it
            // directly.
            if (payOrders != null && payOrders.size() > 0) {
                // Any status other than "3" fills every field from the submitted order and makes
                // the fields and image non-interactive. The values "0", "1", "2" and "4" differ
                // only in which branch sets the result text.
                if (!payOrders.get(0).checkStatus.equals("3")) {
                    if (payOrders.get(0).checkStatus.equals("0") || payOrders.get(0).checkStatus.equals("1")) {
                        ((UploadPayOrderViewHolder) viewHolder).checkResultsView.setText("");
                    } else if (payOrders.get(0).checkStatus.equals("2")) {
                        ((UploadPayOrderViewHolder) viewHolder).checkResultsView.setText("");
                    } else if (payOrders.get(0).checkStatus.equals("4")) {
                        ((UploadPayOrderViewHolder) viewHolder).checkResultsView.setText("");
                    }
                    ((UploadPayOrderViewHolder) viewHolder).checkResultLayout.setVisibility(View.VISIBLE);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountEdit.setText(payOrders.get(0).bankAccount);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountNumEdit.setText(payOrders.get(0).serialNumber);
                    ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setText(payOrders.get(0).payTime);
                    ((UploadPayOrderViewHolder) viewHolder).payMoneyEdit.setText(payOrders.get(0).amount);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountEdit.setFocusable(false);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountNumEdit.setFocusable(false);
                    ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setFocusable(false);
                    ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setClickable(false);
                    ((UploadPayOrderViewHolder) viewHolder).payMoneyEdit.setFocusable(false);
                    // The stored voucher replaces any picture chosen above. The
                    // setClickable(false) calls here only work because they run after the
                    // setOnClickListener calls at the top of the bind, since setOnClickListener
                    // makes a view clickable.
                    ImageLoaderUtils.loadImage(context, payOrders.get(0).voucherImg, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                    ((UploadPayOrderViewHolder) viewHolder).proofImage.setClickable(false);
                    ((UploadPayOrderViewHolder) viewHolder).deletePicView.setVisibility(View.INVISIBLE);
                }
                else if (payOrders.get(0).checkStatus.equals("3")) {
                    // Unless picStatus is "3", the stored voucher is shown. With "3", the user's
                    // new picture is shown instead, using the URL in picStatusExtra when present
                    // and otherwise picDrawable.
                    if(!"3".equals(picStatus)){
                        ImageLoaderUtils.loadImage(context, payOrders.get(0).voucherImg, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                    }else{
                        if (!TextFormatUtils.isEmptyOrEmptyJson(picStatusExtra)){
                            ImageLoaderUtils.loadImage(context, picStatusExtra, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                        }else{
                            ImageLoaderUtils.loadDrawableImage(context, picDrawable, ((UploadPayOrderViewHolder) viewHolder).proofImage);
                        }
                    }
                    ((UploadPayOrderViewHolder) viewHolder).deletePicView.setVisibility(View.VISIBLE);
                    ((UploadPayOrderViewHolder) viewHolder).deletePicView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (picDeleteClickListener != null){
                                picDeleteClickListener.picDeleteClick();
                            }
                        }
                    });

                    // Runs after the delete icon is shown, so "5" overrides it with GONE, along
                    // with the progress bar and the image.
                    if (deleteStatus.equals("5")){
                        ImageLoaderUtils.loadImage(context,"", ((UploadPayOrderViewHolder) viewHolder).proofImage);
                        ((UploadPayOrderViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
                        ((UploadPayOrderViewHolder) viewHolder).deletePicView.setVisibility(View.GONE);
                    }

                    ((UploadPayOrderViewHolder) viewHolder).checkResultLayout.setVisibility(View.VISIBLE);
                    ((UploadPayOrderViewHolder) viewHolder).checkResultsView.setText(""+payOrders.get(0).checkResult);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountEdit.setText(payOrders.get(0).bankAccount);
                    ((UploadPayOrderViewHolder) viewHolder).bankAccountNumEdit.setText(payOrders.get(0).serialNumber);
                    ((UploadPayOrderViewHolder) viewHolder).chooseTimeEdit.setText(payOrders.get(0).payTime);
                    ((UploadPayOrderViewHolder) viewHolder).payMoneyEdit.setText(payOrders.get(0).amount);
                }
            }
        }
    }

    /**
     * Caches the nine views of item_upload_payorder that binding writes to.
     */
    private class UploadPayOrderViewHolder extends RecyclerView.ViewHolder {

        private ImageView proofImage;
        private EditText bankAccountEdit;//开户行编辑
        private EditText bankAccountNumEdit;//流水号编辑
        private EditText chooseTimeEdit;//选择时间编辑
        private EditText payMoneyEdit;//支付金额
        private ProgressBar progressBar;
        private ImageView deletePicView;
        private RelativeLayout checkResultLayout;
        private TextView checkResultsView;

        public UploadPayOrderViewHolder(View view) {
            super(view);
            proofImage = (ImageView) view.findViewById(R.id.iv_add_proof);
            bankAccountEdit = (EditText) view.findViewById(R.id.edit_bankaccount);
            bankAccountNumEdit = (EditText) view.findViewById(R.id.edit_bankaccount_num);
            chooseTimeEdit = (EditText) view.findViewById(R.id.edit_choose_time);
            payMoneyEdit = (EditText) view.findViewById(R.id.edit_paymoney);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            deletePicView = (ImageView) view.findViewById(R.id.iv_delpic);
            checkResultLayout = (RelativeLayout) view.findViewById(R.id.rel_check_result);
            checkResultsView = (TextView) view.findViewById(R.id.tv_check_results);
        }
    }

    /**
     * Receives the adapter position, which is always 0 because the adapter has one row.
     */
    public interface AddPayOrderPicListener {
        void addPayOrderPic(int position);
    }

    /**
     * Fired from two places: the delete icon shown for deleteStatus "1" and the one shown for
     * checkStatus "3".
     */
    public interface PicDeleteClickListener{
        void picDeleteClick();
    }

    public interface ChooseTimeClickListener{
        void chooseTimeClick();
    }
    /**
     * Listener setters do not rebind, which is enough because the click handlers look the
     * listeners up when tapped.
     */
    public void setAddPayOrderPicListener(AddPayOrderPicListener listener) {
        this.addPayOrderPicListener = listener;
    }

    public void setChooseTimeClickListener(ChooseTimeClickListener listener){
        this.chooseTimeClickListener = listener;
    }
    public void setPicDeleteClickListener(PicDeleteClickListener listener){
        this.picDeleteClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One row no matter what pictures or payOrders hold; all data lives in adapter fields
        // rather than per-position items.
        return 1;
    }
}
