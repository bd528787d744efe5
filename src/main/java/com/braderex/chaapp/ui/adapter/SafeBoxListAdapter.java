/*
 * Lists safe-box folders with a name and a file count per row, and reports the tapped row's
 * position to an optional listener, which is read at click time.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BoxFloderBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 保险箱文件夹列表：每行显示文件夹名称和文件数，点击把位置交给监听。
 */
public class SafeBoxListAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<BoxFloderBean.Bean> folders;
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * Takes the list first and the context second, unlike the other adapters here. The list must
     * not be null, since its size is read directly.
     */
    public SafeBoxListAdapter(List<BoxFloderBean.Bean> folders, Context context) {
        this.folders = folders;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.item_safe_box_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
        // Each bind reads the folder at the given position, so folders and the reported row count
        // must stay in step.
        BoxFloderBean.Bean folder = folders.get(position);
        holder.setText(R.id.tv_folder_name, TextFormatUtils.trimOrDash(folder.name));
        holder.setText(R.id.tv_folder_count, TextFormatUtils.trimOrDash(folder.fileCount));
        // OnItemClick receives the position captured when the row was bound; the caller maps it
        // back to a folder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
