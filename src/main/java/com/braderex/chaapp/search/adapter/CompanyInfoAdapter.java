/*
 * Supplies a RecyclerView with a fixed list of eighteen company-information categories, each row
 * showing an icon, a title and an optional count. The arrays iconsOff, iconsOn and titles run in
 * parallel and are indexed by adapter position, and getItemCount takes its size from iconsOn, so
 * the set of rows never depends on the data. onCreateViewHolder and onBindViewHolder hand off to
 * createItemViewHolder and bindViewHolder, which style each row from the shared entity field. With
 * no entity, every row gets its off icon and a hidden count. With an entity, positions 1 to 10
 * read a count from a fixed index of one of the entity's lists. setEntity swaps that field and
 * rebinds every row, and a click reaches the listener only while an entity is set and the row
 * still holds the holder's listener.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;

import java.util.List;

public class CompanyInfoAdapter extends RecyclerView.Adapter
{
    /**
     * Used to inflate row layouts and to resolve the gray and text colors on every bind, so it
     * must be set before the first layout pass.
     */
    private Context context;

    /**
     * Null selects the placeholder branch of bindViewHolder and also makes the holder's click
     * listener ignore clicks; a non-null value switches to count-driven styling.
     */
    private CompanyCountEntity entity;

    //itemClick接口
    private RecyclerViewItemClickListener itemClickListener;

    /**
     * The entity may be null here; rows are then drawn in their placeholder state until setEntity
     * supplies data.
     */
    public CompanyInfoAdapter(Context context, CompanyCountEntity entity)
    {
        this.context = context;
        this.entity = entity;
    }
    /**
     *item点击事件
     * @param listener
     */
    public void setItemClickListener(RecyclerViewItemClickListener listener){
        // The holder's click listener reads this field at click time, so a listener set or
        // replaced after rows exist takes effect without rebinding; passing null stops click
        // reporting.
        this.itemClickListener = listener;
    }

    /**
     * Off-state icon per position, used for every row when no entity is set and for any row whose
     * count is null or "0". Entries 11 to 17 are the same drawables as in iconsOn, so those rows
     * look the same in both states.
     */
    private static final int[] iconsOff = {R.mipmap.industry_info_off, R.mipmap.shareholder_info_off, R.mipmap.com_report_off, R.mipmap.change_record_off, R.mipmap.admin_allow_off, R.mipmap.complete_info_off, R.mipmap.product_info_off,
            R.mipmap.call_bids_off, R.mipmap.tax_level_off, R.mipmap.quality_off, R.mipmap.weixin_accout_off,R.mipmap.final_beneficiary,R.mipmap.holding_company,R.mipmap.near_company,R.mipmap.financial_analysis,R.mipmap.trade_analysis,R.mipmap.news_opinion,R.mipmap.company_public};
    /**
     * Its length, eighteen, is the item count, so iconsOff and titles must keep the same length
     * and order; adding a category means adding an entry to all three arrays and, if it has a
     * count, a branch in bindViewHolder.
     */
    private static final int[] iconsOn = {R.mipmap.industry_info_on, R.mipmap.shareholder_info_on, R.mipmap.com_report_on, R.mipmap.change_record_on, R.mipmap.admin_allow_on, R.mipmap.complete_info_on, R.mipmap.product_info_on,
            R.mipmap.call_bids_on, R.mipmap.tax_level_on, R.mipmap.quality_on, R.mipmap.weixin_accout_on,R.mipmap.final_beneficiary,R.mipmap.holding_company,R.mipmap.near_company,R.mipmap.financial_analysis,R.mipmap.trade_analysis,R.mipmap.news_opinion,R.mipmap.company_public};
    /**
     * Row labels, indexed by the same position as the icon arrays; both bind branches set the
     * title from here before any per-position styling.
     */
    private static final String[] titles = {"工商信息", "股东信息", "公司年报", "变更记录", "行政许可", "竞品信息", "产品信息", "招投标", "税务评级", "资质认证", "微信公众号","最终受益人","控股企业","附近公司","财务简析","同业分析","新闻舆情","公司公示"};


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder
        // through createItemViewHolder.
        bindViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed along but not used: getItemViewType is not overridden, so every
        // row uses the same layout.
        return createItemViewHolder(parent,viewType);
    }

    /**
     * Holds the icon, title and count views for one row. Its click listener is created once here
     * and re-attached each time the row is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView logoView;
        public TextView titleView;
        public TextView countView;
        /**
         * Kept on the holder so bindViewHolder can put it back after an earlier bind of this
         * recycled holder cleared the row's listener for a zero count.
         */
        private View.OnClickListener clickListener;

        public ViewHolder(View view)
        {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            logoView = (ImageView) view.findViewById(R.id.img_logo);
            countView = (TextView) view.findViewById(R.id.tv_item_num);
            // Checks the listener and the entity when the click happens, not when the holder is
            // built, so a holder created before data arrived starts reporting clicks once
            // setEntity has been called.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null && entity!=null)
                    {
                        // getLayoutPosition gives the row's current position in the layout;
                        // because the row set is fixed, it matches the index into titles and the
                        // icon arrays.
                        itemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            };
            // Attaches the listener once at creation; bindViewHolder attaches the same instance
            // again on every bind.
            view.setOnClickListener(clickListener);

        }
    }
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // parameters while leaving RecyclerView to add the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_companyinfo_basic_new, parent, false));
    }
    /**
     * Has two branches. Without an entity, each row gets its title, its off icon and a hidden
     * count. With an entity, each row first gets its on icon and title, then a per-position check
     * may swap in the off icon and clear the click listener when the matching count is null or
     * "0", or show the count capped at "99+". Every step writes into the recycled holder, so each
     * visual property a branch sets replaces the value left by the holder's previous row.
     */
    public void bindViewHolder(CompanyInfoAdapter.ViewHolder holder, final int position){
        // Must come first: a previous bind may have set a null listener for a zero count, and
        // without this step a recycled holder would stay unclickable for a row that now has data.
        holder.itemView.setOnClickListener(holder.clickListener);
        // Placeholder state used before data arrives or after setEntity(null): no counts are
        // shown, and clicks are ignored by the holder's listener because entity is null.
        if (entity == null)
        {
            holder.titleView.setText(titles[position]);
            // Position 0 is the only placeholder row whose title uses the normal text color;
            // positions 1 to 17 get gray titles.
            if (position == 0)
            {
                holder.countView.setVisibility(View.INVISIBLE);
                holder.logoView.setImageResource(iconsOff[0]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
            }
            else if (position == 1)
            {
                // Positions 1 to 17 get identical styling apart from the icon index: off icon,
                // hidden gray count and gray title.
                holder.logoView.setImageResource(iconsOff[1]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 2)
            {
                holder.logoView.setImageResource(iconsOff[2]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 3)
            {
                holder.logoView.setImageResource(iconsOff[3]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 4)
            {
                holder.logoView.setImageResource(iconsOff[4]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 5)
            {
                holder.logoView.setImageResource(iconsOff[5]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 6)
            {
                holder.logoView.setImageResource(iconsOff[6]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 7)
            {
                holder.logoView.setImageResource(iconsOff[7]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 8)
            {
                holder.logoView.setImageResource(iconsOff[8]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 9)
            {
                holder.logoView.setImageResource(iconsOff[9]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            else if (position == 10)
            {
                holder.logoView.setImageResource(iconsOff[10]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 11) {
                holder.logoView.setImageResource(iconsOff[11]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 12) {
                holder.logoView.setImageResource(iconsOff[12]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 13) {
                holder.logoView.setImageResource(iconsOff[13]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 14) {
                holder.logoView.setImageResource(iconsOff[14]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }else if (position == 15) {
                holder.logoView.setImageResource(iconsOff[15]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }else if (position == 16) {
                holder.logoView.setImageResource(iconsOff[16]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }else if (position == 17) {
                // Position 17 is the last index of the arrays, and getItemCount keeps positions
                // within 0 to 17, so every position reaching this branch is handled.
                holder.logoView.setImageResource(iconsOff[17]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
        }
        else
        {
            // These lists may be null and are checked before they are read.
            List<CompanyCountEntity.EnterpriseBgBean> listBg = entity.enterpriseBg;
            // Each list feeds different rows: listBg gives positions 1 to 3, listMan gives
            // positions 4 and 6 to 10, and listDev gives position 5.
            List<CompanyCountEntity.EnterpriseDevBean> listDev = entity.enterpriseDev;
            List<CompanyCountEntity.ManageStatusBean> listMan = entity.manageStatus;

            // Sets the on icon and title for every position first; the count checks below only
            // replace the icon, with the off one, when a count is null or "0".
            holder.logoView.setImageResource(iconsOn[position]);
            holder.titleView.setText(titles[position]);
            // Positions 11 to 17 have no count in the entity: their count is always hidden and
            // their title gray, and they keep the on icon and the click listener.
            if (position == 11 || position == 12 || position == 13 || position == 14 || position == 15 || position == 16 || position == 17) {
                holder.countView.setVisibility(View.INVISIBLE);
                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            // Position 0 has no count to check, so it always keeps the on icon, the normal title
            // color and the click listener.
            if (position == 0)
            {
                holder.logoView.setImageResource(iconsOn[0]);
                holder.countView.setVisibility(View.INVISIBLE);
                holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
            }
            else if (position == 1) {
                // Guards in order: the list exists, it is long enough for index 1, and the entry
                // there is named "PartnerInfo". If any guard fails, nothing else is set for this
                // row in this bind.
                if (listBg != null && listBg.size() > 1 && listBg.get(1).getName().equals("PartnerInfo")) {
                    // A null count or "0" gives the row its off look: for example, a count of "0"
                    // gives the off icon, a hidden count and a gray title.
                    if (listBg.get(1).getCount() == null || listBg.get(1).getCount().equals("0")) {
                        holder.logoView.setImageResource(iconsOff[1]);
                        holder.countView.setVisibility(View.INVISIBLE);
                        holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        // Clearing the listener leaves this holder's view unclickable until it is
                        // bound again, when the holder's listener is re-attached.
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                        holder.countView.setVisibility(View.VISIBLE);
                        // "99+" is shown as it is and tested before parsing, because
                        // Integer.parseInt("99+") would throw a NumberFormatException.
                        if (listBg.get(1).getCount().equals("99+")) {
                            holder.countView.setText(listBg.get(1).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else if (Integer.parseInt(listBg.get(1).getCount()) > 99) {
                            holder.countView.setText("99+");
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else {
                            holder.countView.setText(listBg.get(1).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        }
                    }
                }
            }
            else if (position == 2) {
                // The annual-report count sits at index 4 of listBg, so the list needs more than
                // four entries and that entry must be named "AnnualReport".
                if (listBg != null && listBg.size() > 4 && listBg.get(4).getName().equals("AnnualReport"))
                {
                    if (listBg.get(4).getCount() == null || listBg.get(4).getCount().equals("0"))
                    {
                        holder.logoView.setImageResource(iconsOff[2]);
                        holder.countView.setVisibility(View.INVISIBLE);
                        holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                        holder.countView.setVisibility(View.VISIBLE);
                        if (listBg.get(4).getCount().equals("99+")) {
                            holder.countView.setText(listBg.get(4).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else if (Integer.parseInt(listBg.get(4).getCount()) > 99) {
                            holder.countView.setText("99+");
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else {
                            holder.countView.setText(listBg.get(4).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        }
                    }
                }
            }
            else if (position == 3) {
                // The change-record count is read from index 3 of listBg, checked by the name
                // "ChangeInfo", and formatted the same way as the other rows.
                if (listBg != null && listBg.size() > 3 && listBg.get(3).getName().equals("ChangeInfo"))
                {
                    if (listBg.get(3).getCount() == null || listBg.get(3).getCount().equals("0")) {
                        holder.logoView.setImageResource(iconsOff[3]);
                        holder.countView.setVisibility(View.INVISIBLE);
                        holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        holder.itemView.setOnClickListener(null);
                    } else {
                        holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                        holder.countView.setVisibility(View.VISIBLE);
                        if (listBg.get(3).getCount().equals("99+")) {
                            holder.countView.setText(listBg.get(3).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else if (Integer.parseInt(listBg.get(3).getCount()) > 99) {
                            holder.countView.setText("99+");
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        } else {
                            holder.countView.setText(listBg.get(3).getCount());
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                        }
                    }
                }
            }

            // Positions 4 and 6 to 10 are only updated when both listBg and listMan exist, even
            // though these branches read only listMan.
            if (listBg != null && listMan != null) {

                if (position == 4) {
                    // The licence count is at index 12 of listMan, so the list needs more than
                    // twelve entries before get(12) is in range.
                    if (listMan.size() > 12 && listMan.get(12).getName().equals("LicenceInfo"))
                    {
                        if (listMan.get(12).getCount() == null || listMan.get(12).getCount().equals("0")) {
                            holder.logoView.setImageResource(iconsOff[4]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(12).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(12).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(listMan.get(12).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(12).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
                else if (position == 6) {
                    // Reads the product count from index 6 of listMan, checked by the name
                    // "ProductInformation"; zero and capping rules are the same as for the rows
                    // above.
                    if (listMan.size() > 6 && listMan.get(6).getName().equals("ProductInformation"))
                    {
                        if (listMan.get(6).getCount() == null || listMan.get(6).getCount().equals("0")) {
                            holder.logoView.setImageResource(iconsOff[6]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(6).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(6).getCount());
                            } else if (Integer.parseInt(listMan.get(6).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(6).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
                else if (position == 7) {
                    // Reads the bid count from index 0 of listMan, so a non-empty list is enough
                    // to pass the size guard.
                    if (listMan.size() > 0 && listMan.get(0).getName().equals("Bid"))
                    {
                        if (listMan.get(0).getCount() == null || listMan.get(0).getCount().equals("0")) {
                            holder.logoView.setImageResource(iconsOff[7]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(0).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(0).getCount());
                            } else if (Integer.parseInt(listMan.get(0).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(0).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
                else if (position == 8) {
                    // Reads the tax-rating count from index 4 of listMan, checked by the name
                    // "TaxRating".
                    if (listMan.size() > 4 && listMan.get(4).getName().equals("TaxRating"))
                    {
                        if (listMan.get(4).getCount() == null || listMan.get(4).getCount().equals("0"))
                        {
                            holder.logoView.setImageResource(iconsOff[8]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(4).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(4).getCount());
                            } else if (Integer.parseInt(listMan.get(4).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(4).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
                else if (position == 9) {
                    // Reads the certification count from index 8 of listMan, checked by the name
                    // "QualificationCertificate".
                    if (listMan.size() > 8 && listMan.get(8).getName().equals("QualificationCertificate"))
                    {
                        if (listMan.get(8).getCount() == null || listMan.get(8).getCount().equals("0")) {
                            holder.logoView.setImageResource(iconsOff[9]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(8).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(8).getCount());
                            } else if (Integer.parseInt(listMan.get(8).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(8).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
                else if (position == 10) {
                    // Reads the WeChat public-account count from index 9 of listMan, checked by
                    // the name "WechatPublicInformation".
                    if (listMan.size() > 9 && listMan.get(9).getName().equals("WechatPublicInformation"))
                    {
                        if (listMan.get(9).getCount() == null || listMan.get(9).getCount().equals("0")) {
                            holder.logoView.setImageResource(iconsOff[10]);
                            holder.countView.setVisibility(View.INVISIBLE);
                            holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.countView.setVisibility(View.VISIBLE);
                            if (listMan.get(9).getCount().equals("99+")) {
                                holder.countView.setText(listMan.get(9).getCount());
                            } else if (Integer.parseInt(listMan.get(9).getCount()) > 99) {
                                holder.countView.setText("99+");
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.countView.setText(listMan.get(9).getCount());
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
            }
            // Only position 5 reads listDev, and it does so independently of listBg and listMan,
            // so this row can show a count even when the other lists are null.
            if (listDev != null)
            {
                    if (position == 5) {
                        // Reads the competitor count from index 4 of listDev, checked by the name
                        // "CompetitorInformation"; "99+" is again tested before any parsing.
                        if (listDev.size() > 4 && listDev.get(4).getName().equals("CompetitorInformation"))
                        {
                            if (listDev.get(4).getCount() == null || listDev.get(4).getCount().equals("0")) {
                                holder.logoView.setImageResource(iconsOff[5]);
                                holder.countView.setVisibility(View.INVISIBLE);
                                holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            } else {
                                holder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                                holder.countView.setVisibility(View.VISIBLE);
                                if (listDev.get(4).getCount().equals("99+")) {
                                    holder.countView.setText(listDev.get(4).getCount());
                                } else if (Integer.parseInt(listDev.get(4).getCount()) > 99) {
                                    holder.countView.setText("99+");
                                    holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    holder.countView.setText(listDev.get(4).getCount());
                                    holder.countView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * update data
     * @param entity
     */
    public void setEntity(CompanyCountEntity entity){
        // Replaces the data shared by every row. Passing null returns all rows to the placeholder
        // state and stops click reporting.
        this.entity = entity;
        // Rebinds all eighteen rows so each one re-reads the new entity's counts; the number of
        // rows itself does not change.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount()
    {
        // Always eighteen, whether an entity is set or not.
        return iconsOn.length;
    }
}
