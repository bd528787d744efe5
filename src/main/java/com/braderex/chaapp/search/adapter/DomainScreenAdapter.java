/*
 * Lists EntDomainEntity.ListBean records in rows of item_domainscreen. onBindViewHolder fetches
 * the bean at the position and fills six TextViews from its getters through
 * TextFormatUtils.trimOrDash. It then wires a row click that hands both the bean and its position
 * to OnItemClickListener. A null list gives zero rows, and a null list or null entry makes a bind
 * return before any view is touched.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.EntDomainEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class DomainScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EntDomainEntity.ListBean> domains;
    private OnItemClickListener itemClickListener;

    public DomainScreenAdapter(Context context , List<EntDomainEntity.ListBean> domains) {
        this.context = context;
        this.domains = domains;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_domainscreen, parent, false);

        RecyclerView.ViewHolder holder = new DomainViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates DomainViewHolder, so the casts below hold whenever this
        // passes.
        if (holder instanceof DomainViewHolder){

            // Returning early here, or on a null entry below, leaves the holder showing whatever
            // it was last bound with.
            if (domains == null){
                return;
            }

            // The bean is final so the click listener can capture it. The callback therefore
            // receives the bean bound here, even if the adapter's list is later replaced.
            final EntDomainEntity.ListBean domain = domains.get(position);
            if (domain == null){
                return;
            }

            ((DomainViewHolder) holder).titleView.setText(TextFormatUtils.trimOrDash("\u57df\u540d\uff1a" + domain.getDomain()));
            ((DomainViewHolder) holder).webNameView.setText(TextFormatUtils.trimOrDash(domain.getSiteName()));
            ((DomainViewHolder) holder).statusView.setText(TextFormatUtils.trimOrDash(domain.getOperatingStatus()));
            ((DomainViewHolder) holder).registerDateView.setText(TextFormatUtils.trimOrDash(domain.getCheckTime()));
            ((DomainViewHolder) holder).licenceNumView.setText(TextFormatUtils.trimOrDash(domain.getRecordNumber()));
            ((DomainViewHolder) holder).registerPeopleView.setText(TextFormatUtils.trimOrDash(domain.getHost()));

            // Replaced on every bind, so a click reports the bean and position from this holder's
            // most recent bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(domain, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null guard in onBindViewHolder.
        return domains == null ? 0 : domains.size();
    }

    /**
     * Resolves its six TextViews once, so each bind only sets text on them.
     */
    public class DomainViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView webNameView;
        private TextView statusView;
        private TextView registerDateView;
        private TextView licenceNumView;
        private TextView registerPeopleView;

        public DomainViewHolder(View view){
            super(view);
            titleView = (TextView)view.findViewById(R.id.domain_tv_title);
            webNameView = (TextView)view.findViewById(R.id.domain_tv_webname);
            statusView = (TextView)view.findViewById(R.id.domain_tv_status);
            registerDateView = (TextView)view.findViewById(R.id.domain_tv_registerdate);
            licenceNumView = (TextView)view.findViewById(R.id.domain_tv_licencenum);
            registerPeopleView = (TextView)view.findViewById(R.id.domain_tv_registerpeople);
        }
    }

    /**
     * Read at click time, so setting or clearing it takes effect without rebinding.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Passes the bound bean along with its position, so receivers don't have to look the item up
     * in the list again.
     */
    public interface OnItemClickListener {
        void onItemClick(EntDomainEntity.ListBean item, int position);
    }
}
