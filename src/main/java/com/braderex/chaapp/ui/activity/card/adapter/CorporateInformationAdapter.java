/*
 * Shows up to nine attachment thumbnails, with an extra "add" cell when the mode and list size
 * allow it. getItemCount and getItemViewType together put the add cell at the last position,
 * except in mode "2" or when nine attachments already fill the list. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder picks an image or a file-type icon for each path and
 * wires the clicks. Delete and view taps both go to the single OnPicDelClickListener, and add taps
 * go to OnPicAddClickListener; each receives the adapter position stored as the view's tag at bind
 * time.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * Description: 企业资料
 **/
public class CorporateInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * A path containing "#" is treated as an entry of the form "[path]#...". Any other path is a
     * plain file path, and its suffix after the last dot decides whether it is loaded as an image.
     */
    private List< String> picPaths;
    private String mode="";//为2时只展示，不可删除和添加
    /**
     * Only read for "#"-style entries. It is compared case-sensitively against lowercase names, so
     * "PNG" falls through to the unknown-file icon.
     */
    private String fileExtension="";//文件扩展名：doc、docx、gif、jpeg、jpg、pdf、png、xls、xlsx
    /**
     * Position of the one "#"-style entry that gets a real preview or type icon. Other "#"-style
     * entries keep whatever image the view already holds, and -1 matches no position.
     */
    private int selectedPosition=-1;
    private OnPicDelClickListener delClickListener;
    private OnPicAddClickListener addClickListener;


    public CorporateInformationAdapter(Context context, List<String> pics) {
        this.context = context;
        this.picPaths = pics;
    }


    /**
     * Replaces the paths and all three display settings together, then redraws everything, so
     * counts, view types and icons are recomputed from the new values. The list is kept by
     * reference.
     */
    public void updateData(List<String> pics,String mode,String fileExtension,int selectedPosition) {
        this.picPaths = pics;
        this.mode=mode;
        this.fileExtension=fileExtension;
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for the trailing add cell; every other type, including 1,
        // gets the picture layout.
        if (viewType == 0) {//add按钮页
            View addlayout = LayoutInflater.from(context).inflate(R.layout.item_corporate_information_add, parent, false);
            return new AddViewHolder(addlayout);

        }
        //图片显示页
        View picView = LayoutInflater.from(context).inflate(R.layout.item_corporate_information_picselect, parent, false);
        return new PicViewHolder(picView);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PicViewHolder) {

            PicViewHolder viewHolder = (PicViewHolder)holder;

            //统一图片显示
            if(picPaths.get(position).contains("#")) {
                if(picPaths!=null&&picPaths.get(position).contains("[")){
                    if(TextFormatUtils.isEmptyOrEmptyJson(fileExtension)){
                        viewHolder.picImage.setImageResource(R.mipmap.unknow_def);
                    }else{
                        if(fileExtension.equals("png")||fileExtension.equals("jpg")||fileExtension.equals("jpeg")){
                            //图片
                            if(selectedPosition!=-1&&selectedPosition==position){
                                // For "[a.png]#x" the split gives "[a.png]"; dropping its first
                                // and last characters yields "a.png", the path that is actually
                                // loaded.
                                String[] pathMsg=picPaths.get(position).split("#");
                                String realPath=pathMsg[0].substring(1,pathMsg[0].length()-1);

                                ImageLoaderUtils.loadImageWithPlaceholder(context,realPath,viewHolder.picImage,R.mipmap.unknow_def);

                            }
                        }else if(fileExtension.equals("gif")){
                            if(selectedPosition!=-1&&selectedPosition==position){
                                viewHolder.picImage.setImageResource(R.mipmap.img_def);
                            }
                        }else if(fileExtension.equals("doc")||fileExtension.equals("docx")){
                            if(selectedPosition!=-1&&selectedPosition==position){
                                viewHolder.picImage.setImageResource(R.mipmap.word_def);
                            }
                        }else if(fileExtension.equals("xls")||fileExtension.equals("xlsx")){
                            if(selectedPosition!=-1&&selectedPosition==position){
                                viewHolder.picImage.setImageResource(R.mipmap.excel_def);
                            }

                        }else if(fileExtension.equals("pdf")){
                            if(selectedPosition!=-1&&selectedPosition==position){
                                viewHolder.picImage.setImageResource(R.mipmap.pdf_def);
                            }
                        }else{
                            if(selectedPosition!=-1&&selectedPosition==position){
                                viewHolder.picImage.setImageResource(R.mipmap.unknow_def);
                            }
                        }
                    }
                }


            }else{
                // The extension is everything after the last dot: "dir/b.jpg" gives "jpg". With no
                // dot, lastIndexOf returns -1 and the whole string is compared. An empty path
                // leaves fileEx empty, so it shows the unknown icon, as does any upper-case
                // suffix.
                String picPath=picPaths.get(position).toString();
                String fileEx="";
                if(picPath.length()>0){
                    fileEx=picPath.substring(picPath.lastIndexOf(".")+1,picPath.length());
                }

                if(fileEx.equals("jpg")||fileEx.equals("png")||fileEx.equals("jpeg")){
                    ImageLoaderUtils.loadImage(context,picPaths.get(position),viewHolder.picImage);
                }else{
                    viewHolder.picImage.setImageResource(R.mipmap.unknow_def);
                }

            }


            //删除
            if(!TextFormatUtils.isEmptyOrEmptyJson(mode)&&mode.equals("2")){
                viewHolder. deleteImage.setVisibility(View.INVISIBLE);
            }else{
                viewHolder. deleteImage.setTag(position);
                viewHolder. deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(delClickListener!=null){
                            delClickListener.OnPicDelClick((Integer) v.getTag());
                        }
                    }
                });
            }
            //点击查看
            viewHolder.rootLayout.setTag(position);
            // Taps on a cell also go through delClickListener, via OnPicClick, so setting only the
            // add listener leaves cell taps unhandled.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(delClickListener!=null){
                        delClickListener.OnPicClick((Integer) v.getTag());
                    }
                }
            });

        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            // The add cell is always last, so the position it reports equals the number of paths.
            addHolder.addLayout.setTag(position);
            addHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addClickListener!=null){
                        addClickListener.onAddPicClick((Integer) v.getTag());
                    }
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        // In mode "2" only the attachments are counted, with no add cell, and the list must be
        // non-null. Otherwise a null list gives one cell (just the add button). Fewer than nine
        // paths give size + 1 cells: 3 paths give 4 cells, the fourth being add. Nine or more
        // paths are capped at 9 cells.
        if(!TextFormatUtils.isEmptyOrEmptyJson(mode)&&mode.equals("2")){
            return picPaths.size();
        }else{
            if (picPaths == null) {
                return 1;
            } else {
                if (picPaths.size() >= 9) {
                    return 9;
                } else {

                    return picPaths.size() + 1;
                }

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a picture cell and 0 the add cell. With nine cells, exactly eight paths leave
        // the last slot for add, while nine or more paths fill all nine with pictures. Below nine
        // cells the last position is always the add cell; this also covers a null list, which has
        // one cell at position 0.
        int itemCount=getItemCount();
        if(!TextFormatUtils.isEmptyOrEmptyJson(mode)&&mode.equals("2")){
            return 1;
        }else{
            if (itemCount == 9) {
                if (picPaths.size() == 8) {
                    if (position == itemCount - 1) {//最后一个,add按钮
                        return 0;
                    } else {
                        return 1;
                    }
                }
                return 1;
            } else {
                if (position == itemCount - 1) {//最后一个,add按钮
                    return 0;
                } else {
                    return 1;
                }
            }
        }


    }


    public void setOnPicDelClickListener(OnPicDelClickListener listener) {
        this.delClickListener = listener;

    }
    /**
     * This and setAddPicClickListener assign the same field, so whichever is called last wins.
     */
    public void setOnPicAddClickListener(OnPicAddClickListener listener1) {
        this.addClickListener = listener1;

    }


    public void setAddPicClickListener(OnPicAddClickListener listener1) {
        this.addClickListener = listener1;
    }




    public static class PicViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private ImageView picImage;//展示的图片
        private ImageView deleteImage;//删除图片按钮

        public PicViewHolder(View itemView) {
            super(itemView);

            picImage = (ImageView) itemView.findViewById(R.id.iv_select_pic);
            deleteImage = (ImageView) itemView.findViewById(R.id.iv_delpic);
            rootLayout=(RelativeLayout)itemView.findViewById(R.id.rl_root);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);

            addLayout = (LinearLayout) itemView.findViewById(R.id.ll_add);

        }
    }


    //删除或查看选中图片
    public interface OnPicDelClickListener {
        /**
         * Gets the position of the tapped delete button; it is never called in mode "2".
         */
        void OnPicDelClick(int position);
        /**
         * Gets the position of the tapped picture cell, in every mode.
         */
        void OnPicClick(int position);
    }

    //添加图片
    public interface OnPicAddClickListener {
        /**
         * Gets the add cell's position, which equals the current number of paths.
         */
        void onAddPicClick(int position);

    }



}
