package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class WorkCopyRightScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductCopyrightEntity.ProductCopyright> copyrights;
    private Context context;
    private OnItemClickListener itemClickListener;


    public WorkCopyRightScreenAdapter(Context context, List<ProductCopyrightEntity.ProductCopyright> copyrights) {
        this.context = context;
        this.copyrights = copyrights;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, with attachToRoot false so that RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_softwarescreen,parent,false);
        ProductCopyrightHolder productCopyrightHolder = new ProductCopyrightHolder(itemView);
        return productCopyrightHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if ( holder instanceof ProductCopyrightHolder) {
            if (copyrights == null) return;
            // final so the click listener below captures this row's bean and the position from its
            // latest bind.
            final ProductCopyrightEntity.ProductCopyright product = copyrights.get(position);
            ProductCopyrightHolder productCopyrightHolder = (ProductCopyrightHolder)holder;
            productCopyrightHolder.titleText.setText(TextFormatUtils.trimOrDash(product.getProductName()));
            productCopyrightHolder.dateText.setText(TextFormatUtils.trimOrDash(product.getRegDate()));
            productCopyrightHolder.signNumText.setText(TextFormatUtils.trimOrDash(product.getRegId()));
            productCopyrightHolder.kindText.setText(TextFormatUtils.trimOrDash(product.getType()));
            productCopyrightHolder.firstDateText.setText(TextFormatUtils.trimOrDash(product.getCompletionDate()));
            // The version text always comes from an empty string, so it looks the same for every
            // record.
            productCopyrightHolder.versionText.setText(TextFormatUtils.trimOrDash(""));
            productCopyrightHolder.authorText.setText(TextFormatUtils.trimOrDash(product.getProductAuthor()));
            // A new listener is set on each bind and replaces the one left from the row's previous
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called with no null check, so setOnItemClickListener must be
                    // called before any row can be tapped.
                    itemClickListener.onItemClick(product, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return copyrights == null ? 0 : copyrights.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tapped record along with its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(ProductCopyrightEntity.ProductCopyright copyright, int position);
    }


    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. The seven text
     * views are found once here and reused on every bind.
     */
    public class ProductCopyrightHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView dateText;
        private TextView signNumText;
        private TextView kindText;
        private TextView firstDateText;
        private TextView versionText;
        private TextView authorText;
        public ProductCopyrightHolder(View itemView) {
            super(itemView);
            titleText = (TextView)itemView.findViewById(R.id.software_tv_title);
            dateText = (TextView)itemView.findViewById(R.id.softscreen_date);
            signNumText = (TextView)itemView.findViewById(R.id.softscreen_signnum);
            kindText = (TextView)itemView.findViewById(R.id.softscreen_kind);
            firstDateText = (TextView)itemView.findViewById(R.id.softscreen_firstdate);
            versionText = (TextView)itemView.findViewById(R.id.softscreen_version_num);
            authorText = (TextView)itemView.findViewById(R.id.softscreen_author);

        }
    }
}
