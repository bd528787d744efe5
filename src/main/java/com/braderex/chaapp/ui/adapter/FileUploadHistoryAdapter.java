/*
 * Lists past file uploads, showing each entry's name, creation time and size in KB in
 * item_fileupload_history. It picks an icon from the entry's type string. Every row gets a click
 * handler that forwards the bound position to the listener set through
 * setUploadHistoryItemClickListener. The listener is read at tap time, so it can be set before or
 * after rows are bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FileUploadHistoryBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class FileUploadHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read directly on every bind and count, so it must be non-null and kept in step with notify
     * calls.
     */
    private List<FileUploadHistoryBean.UploadHisList> uploadHistoryList;
    private UploadHistoryItemClickListener listener;

    public FileUploadHistoryAdapter(Context context, List<FileUploadHistoryBean.UploadHisList> uploadHistoryList) {
        this.context = context;
        this.uploadHistoryList = uploadHistoryList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fileupload_history, parent, false);
        return new FileUploadHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FileUploadHistoryViewHolder) {
            FileUploadHistoryViewHolder viewHolder = (FileUploadHistoryViewHolder) holder;
            viewHolder.nameView.setText(TextFormatUtils.trimOrDash(uploadHistoryList.get(position).name));
            viewHolder.timeView.setText(TextFormatUtils.trimOrDash(uploadHistoryList.get(position).createTime));
            // The KB suffix is appended after trimOrDash, so it appears whatever text the size
            // holds.
            viewHolder.sizeView.setText(TextFormatUtils.trimOrDash(uploadHistoryList.get(position).totalSize) + "KB");

            // Set on every bind, replacing the handler left from the row's earlier use, so the
            // captured position always matches this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.UploadHisItemClick(position);
                    }
                }
            });
            //根据上传文件的类型（后缀名）来给typeImageView设置不同的文件图片显示
            if (!TextFormatUtils.isEmptyOrEmptyJson(uploadHistoryList.get(position).type)) {
                // Types are compared with exact, case-sensitive equals. "jpg", "png", "jpeg" and
                // "gif" get img_def, but "JPG" falls through to unknow_def. Word, Excel and PDF
                // types each get their own icon. A type that isEmptyOrEmptyJson reports as empty
                // also gets unknow_def. Every branch sets an icon, so a recycled row never keeps
                // an old one.
                if (uploadHistoryList.get(position).type.equals("jpg") || uploadHistoryList.get(position).type.equals("png")
                        || uploadHistoryList.get(position).type.equals("jpeg") || uploadHistoryList.get(position).type.equals("gif")) {
                    ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.img_def);
                } else if (uploadHistoryList.get(position).type.equals("doc") || uploadHistoryList.get(position).type.equals("docx")) {
                    ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.word_def);
                } else if (uploadHistoryList.get(position).type.equals("xls") || uploadHistoryList.get(position).type.equals("xlsx")) {
                    ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.excel_def);
                } else if (uploadHistoryList.get(position).type.equals("pdf")) {
                    ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.pdf_def);
                } else {
                    ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.unknow_def);
                }
            } else {
                ((FileUploadHistoryViewHolder) holder).typeImageView.setImageResource(R.mipmap.unknow_def);
            }
        }
    }

    @Override
    public int getItemCount() {
        // No null check: a null list throws here.
        return uploadHistoryList.size();
    }

    /**
     * 设置上传历史记录列表点击事件
     */
    public void setUploadHistoryItemClickListener(UploadHistoryItemClickListener listener) {
        this.listener = listener;
    }

    public interface UploadHistoryItemClickListener {
        void UploadHisItemClick(int position);
    }

    /**
     * Non-static inner class; it caches the three text views and the type icon looked up once per
     * inflated row.
     */
    private class FileUploadHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, timeView, sizeView;
        private ImageView typeImageView;

        public FileUploadHistoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_upload_his_patname);
            timeView = (TextView) itemView.findViewById(R.id.tv_upload_his_pattime);
            sizeView = (TextView) itemView.findViewById(R.id.tv_upload_his_patsize);
            typeImageView = (ImageView) itemView.findViewById(R.id.iv_safebox_history);
        }
    }


}
