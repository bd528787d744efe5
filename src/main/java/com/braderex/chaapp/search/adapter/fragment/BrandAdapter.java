/*
 * Shows brand search results as rows with name, registration code, apply date, class, flow status
 * and a logo loaded with a placeholder. A text button on each row reflects addStatus. For "0" it
 * shows an add icon and reports the row position through onClickAdd; for "1" it shows a check icon
 * and calls onClickOpen. RecyclerView's callbacks route through createHolder and bindHolder, and
 * both clicks do nothing while no listener is set.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from createHolder, so the cast to BrandViewHolder holds.
        bindHolder((BrandViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * onClickAdd gets the position stored in the button's tag; onClickOpen gets no position.
     */
    public interface IOnClickListener {
        void onClickAdd(int position);

        void onClickOpen();
    }

    private Context context;
    private List<BrandInfoEntity.BrandInfo> brands;
    private String keyword;
    private IOnClickListener listener;


    public BrandAdapter(Context context, String keyword, List<BrandInfoEntity.BrandInfo> brands) {
        this.context = context;
        this.keyword = keyword;
        this.brands = brands;
    }

    public void setListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public BrandViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        BrandViewHolder holder = new BrandViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_logo_new, parent, false));
        return holder;
    }

    public void bindHolder(@NonNull final BrandViewHolder holder, final int position) {
        BrandInfoEntity.BrandInfo brandInfo = brands.get(position);
        // The name goes through trimOrDash; the other fields fall back to "--" only when null, so
        // an empty value shows as empty.
        holder.setText(R.id.item_logo_name, TextFormatUtils.trimOrDash(brandInfo.getBrandName()));
        holder.setText(R.id.item_logo_regiest_no,brandInfo.getRegCode()!=null?brandInfo.getRegCode():"--");
        holder.setText(R.id.item_logo_apply_date,brandInfo.getApplyDate()!=null?brandInfo.getApplyDate():"--");
        // Class text is built only when intCls is non-null; Integer.valueOf then needs a decimal
        // integer string or throws NumberFormatException.
        holder.setText(R.id.item_logo_class_name,brandInfo.getIntCls()!=null?String.format("",Integer.valueOf(brandInfo.getIntCls()))+""+brandInfo.getClassName():"--");
        holder.setText(R.id.item_logo_state_txt,brandInfo.getFlowStatus()!=null?brandInfo.getFlowStatus():"--");
        ImageView imageView = (ImageView) holder.getView(R.id.trust_logo);
        // The loader gets the application context, and the same placeholder serves while loading
        // and on error.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), brandInfo.getImgurl(), imageView, R.mipmap.brandplaceholder, R.mipmap.brandplaceholder);
        TextView tv_tg= (TextView) holder.getView(R.id.tv_tg);
        // addStatus must be non-null because equals is called on it. A value other than "0" or "1"
        // sets no drawable, text or click listener, so the recycled button keeps what it had.
        if (brandInfo.getAddStatus().equals("0")){
            Drawable nav_up=context.getResources().getDrawable(R.mipmap.brand_add);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_tg.setCompoundDrawables(nav_up,null,null,null);
            tv_tg.setText("");
            tv_tg.setTextColor(Color.parseColor(""));
        }else if (brandInfo.getAddStatus().equals("1")){
            Drawable nav_up=context.getResources().getDrawable(R.mipmap.brand_check);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_tg.setCompoundDrawables(nav_up,null,null,null);
            tv_tg.setTextColor(Color.parseColor(""));
            tv_tg.setText("");
        }


        // The click reads the position back from this tag, so it reports the position of the
        // latest bind.
        tv_tg.setTag(position);
        if (brandInfo.getAddStatus().equals("0")){
            tv_tg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index= (int) view.getTag();
                    if(listener != null){
                        listener.onClickAdd(index);
                    }
                }
            });
        }else if (brandInfo.getAddStatus().equals("1")){
            tv_tg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onClickOpen();
                    }
                }
            });
        }

        // The row view is tagged with its position as well.
        holder.getConvertView().setTag(position);
    }

    @Override
    public int getItemCount() {
        // brands must be non-null; a null list throws here.
        return brands.size();
    }

    public static class BrandViewHolder extends BaseHolder {

        public BrandViewHolder(Context context, View view) {
            super(context, view);
        }
    }

}
