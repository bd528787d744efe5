/*
 * Shows a list of file-box entries, each row with a name, a size in KB, a related-case count, a
 * creation time, a type icon and an optional checkbox. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass straight to createItem and bindItem. bindItem reads the Bean at the
 * row's position and wires row taps to OnItemClickListener and checkbox changes to
 * OnItemCheckChangeListener. The selection state lives in each Bean's isCheckId, so the caller's
 * list is the state shared between this adapter and its listeners. The checkable flag decides
 * whether checkboxes show, and setCheckable rebinds every row to apply it.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BoxFileBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 文件夹栏目下表
 */

public class BoxFileListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The caller's list is held by reference, not copied: bindItem writes isCheckId into its
     * beans, and changes the caller makes show after refresh.
     */
    private List<BoxFileBean.Bean> files;

    private OnItemClickListener itemClickListener;

    private OnItemCheckChangeListener checkChangeListener;

    /**
     * False until setCheckable(true); while false, every checkbox is INVISIBLE, so it still keeps
     * its space in the row layout.
     */
    private boolean checkable;



    public BoxFileListAdapter(Context context, List<BoxFileBean.Bean> files){
        this.context=context;
        this.files=files;
    }


    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row to the list itself.
     */
    public BoxFileViewHolder createItem(ViewGroup parent, int viewType){
        View view= LayoutInflater.from(context).inflate(R.layout.item_box_file_list,parent,false);
        return new BoxFileViewHolder(view);
    }
    /**
     * Fills one row from files.get(position), so position must be a valid index into files.
     */
    public void bindItem(final BoxFileViewHolder holder, final int position){
        final BoxFileBean.Bean bean=files.get(position);
        holder.nameText.setText(TextFormatUtils.trimOrEmpty(bean.name));
        // The size text is shown as given plus a unit: a totalSize of "120" shows as "120KB", with
        // no conversion.
        holder.sizeText.setText(TextFormatUtils.trimOrEmpty(bean.totalSize) + "KB");
        holder.numberText.setText("相关案件：" + TextFormatUtils.trimOrEmpty(bean.number) + "个");
        holder.timeText.setText(bean.createTime);

        // The position is stored as a tag so the click handler can fetch the bean again when the
        // tap happens; the index passed to onItemClick is the position captured at bind time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    BoxFileBean.Bean bean = files.get((int) view.getTag());
                    itemClickListener.onItemClick(bean, position);
                }
            }
        });

        // Rows whose userType is "1" never show a checkbox, whatever checkable is; all other rows
        // follow checkable below.
        if (!TextFormatUtils.isEmptyOrEmptyJson(bean.userType) && bean.userType.equals("1")) {
            holder.checkBox.setVisibility(View.INVISIBLE);


        }else{
            // Checking a box copies bean.id into isCheckId and calls OnCheckChangeListener.
            // Unchecking sets isCheckId to "" and calls OnCheckChangeListener2. The box is first
            // set from isCheckId, so a reused row does not keep the tick of the row it showed.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(!TextFormatUtils.isEmptyOrEmptyJson(bean.isCheckId));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        bean.isCheckId=bean.id;

                        if (checkChangeListener!=null) {
                            checkChangeListener.OnCheckChangeListener(position);
                        }
                    }else{
                        bean.isCheckId="";
                        if (checkChangeListener!=null) {
                            checkChangeListener.OnCheckChangeListener2(position);
                        }
                    }
                }
            });
            if (checkable) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
        }

        // The icon comes from the extension in type: jpg, png, jpeg and gif share the image icon,
        // doc and docx the word icon, xls and xlsx the excel icon, and pdf its own. Any other or
        // empty type gets unknow_def, and since equals is case-sensitive, "PDF" also gets
        // unknow_def.
        if(!TextFormatUtils.isEmptyOrEmptyJson(bean.type)){
            if(bean.type.equals("jpg") || bean.type.equals("png") || bean.type.equals("jpeg") ||bean.type.equals("gif")){
                holder.logoImage.setImageResource(R.mipmap.img_def);
            }else if(bean.type.equals("doc") || bean.type.equals("docx")){
                holder.logoImage.setImageResource(R.mipmap.word_def);
            }else if(bean.type.equals("xls") || bean.type.equals("xlsx")){
                holder.logoImage.setImageResource(R.mipmap.excel_def);
            }else if(bean.type.equals("pdf")){
                holder.logoImage.setImageResource(R.mipmap.pdf_def);
            }else{
                holder.logoImage.setImageResource(R.mipmap.unknow_def);
            }
        }else{
            holder.logoImage.setImageResource(R.mipmap.unknow_def);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    //复选框选中
    public void setOnItemCheckChangeListener(OnItemCheckChangeListener listener){
        this.checkChangeListener=listener;
    }
    /**
     * notifyDataSetChanged makes every visible row run bindItem again, and that rebind is what
     * shows or hides the checkboxes.
     */
    public void setCheckable(boolean checkable){
        this.checkable=checkable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BoxFileViewHolder itemHolder= (BoxFileViewHolder) holder;
        bindItem(itemHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent,viewType);
    }

    /**
     * Call after changing files or fields of its beans so every row is bound again.
     */
    public void refresh(){
        notifyDataSetChanged();
    }
    /**
     * Finds the six views once per inflated row, so later binds do not search the layout again.
     */
    public static class BoxFileViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView sizeText;
        public TextView timeText;
        public TextView numberText;
        public CheckBox checkBox;
        public ImageView logoImage;

        public BoxFileViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_title);
            sizeText=(TextView)itemView.findViewById(R.id.tv_size);
            timeText=(TextView)itemView.findViewById(R.id.tv_time);
            numberText=(TextView)itemView.findViewById(R.id.tv_des);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkbox_fileitem);
            logoImage=(ImageView)itemView.findViewById(R.id.iv_boxfile_logo);
        }
    }

    /**
     * index is the position the row had when it was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(BoxFileBean.Bean files, int index);
    }
    /**
     * Both methods get the row's bind-time position, and the bean's isCheckId is already updated
     * when either one runs.
     */
    public interface OnItemCheckChangeListener{
        void OnCheckChangeListener(int index);
        void OnCheckChangeListener2(int index);
    }
}
