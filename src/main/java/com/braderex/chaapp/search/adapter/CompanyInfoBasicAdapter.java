/*
 * Shows a fixed grid of seven intellectual-property categories for one company, each with a title,
 * an icon and an optional count badge. Row i always takes names[i]. bindItemView chooses the
 * coloured icons[i] or the grey logos[i] from the counts held in companyCount, which may be null.
 * setCompanyCount replaces those counts and rebinds every row. Taps reach itemClickListener with
 * the row's position only while companyCount is set and the row's count was not "0".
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

public class CompanyInfoBasicAdapter extends RecyclerView.Adapter<CompanyInfoBasicAdapter.CompanyInfoViewHolder> {

    /**
     * Used to inflate rows and to resolve colour resources during binding.
     */
    private Context context;

    /**
     * Position i indexes icons, logos and names in parallel, so the three arrays must keep the
     * same length and order. icons holds the ones shown when an item has data.
     */
    private static final int icons[] = {R.mipmap.cominfo_zc_trademark, R.mipmap.cominfo_zc_patents, R.mipmap.cominfo_zc_software_copyright, R.mipmap.cominfo_zc_copyright_works, R.mipmap.cominfo_zc_domain_register, R.mipmap.cominfo_zc_need_trademark, R.mipmap.cominfo_zc_need_patent};
    /**
     * Grey variants, used for every row while companyCount is null and for any row whose matched
     * count is "0".
     */
    private static final int logos[] = {R.mipmap.no_cominfo_zc_trademark, R.mipmap.no_cominfo_zc_patents, R.mipmap.no_cominfo_zc_software_copyright, R.mipmap.no_cominfo_zc_copyright_works, R.mipmap.no_cominfo_zc_domain_register, R.mipmap.no_cominfo_zc_need_trademark, R.mipmap.no_cominfo_zc_need_patent};
    /**
     * Row titles. getItemCount uses icons.length, so this array must be at least that long.
     */
    private static final String names[] = {"商标", "专利", "软件著作权", "作品著作权", "域名备案", "需要的商标", "需要的专利"};

    /**
     * Public, and also set through setOnItemClickListener; when null, taps do nothing.
     */
    public RecyclerViewItemClickListener itemClickListener;
    /**
     * Null means no counts have arrived yet: every row is drawn grey and the click guard ignores
     * taps.
     */
    private CompanyCountEntity companyCount;

    public CompanyInfoBasicAdapter(Context context,CompanyCountEntity companyCount) {
        this.context = context;
        this.companyCount = companyCount;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener mItemClickListener){
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public CompanyInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_companyinfo_basic_new, viewGroup,false);
        return new CompanyInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompanyInfoViewHolder viewHolder, int i) {
        bindItemView(viewHolder,i);
    }


    public class CompanyInfoViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView logoView;
        public TextView numView;
        /**
         * Kept on the holder so bindItemView can reattach the same instance after a zero-count
         * bind removed it.
         */
        private View.OnClickListener clickListener;

        public CompanyInfoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            logoView = (ImageView)itemView.findViewById(R.id.img_logo);
            numView = (TextView)itemView.findViewById(R.id.tv_item_num);
            // The listener is created here, when the holder is created. bindItemView attaches it
            // again at the start of every bind and sets it to null for zero-count items.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks run at tap time, so clearing companyCount through
                    // setCompanyCount(null) disables taps without touching the listeners.
                    // getLayoutPosition reports the row's current position.
                    if (itemClickListener != null && companyCount != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            };
            itemView.setOnClickListener(clickListener);
        }
    }


    /**
     * Reattaches the click listener first, then draws the row. A null companyCount greys the row.
     * Otherwise the row starts with its coloured icon and title, positions 0 to 4 consult ip, and
     * positions 5 and 6 consult needIp.
     */
    public void bindItemView(CompanyInfoViewHolder viewHolder,int i){
        // A recycled holder may come from a zero-count row whose listener was set to null; without
        // this step the reused row would stay unclickable.
        viewHolder.itemView.setOnClickListener(viewHolder.clickListener);


       // Every position from 0 to 6 gets the same grey treatment here. The listener stays
       // attached, but the guard in onClick skips the callback because companyCount is null.
       if (companyCount == null) {
           viewHolder.titleView.setText(names[i]);
           if (i == 0) {
               viewHolder.logoView.setImageResource(logos[0]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 1){
               viewHolder.logoView.setImageResource(logos[1]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 2){
               viewHolder.logoView.setImageResource(logos[2]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 3){
               viewHolder.logoView.setImageResource(logos[3]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 4){
               viewHolder.logoView.setImageResource(logos[4]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 5){
               viewHolder.logoView.setImageResource(logos[5]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }else if( i == 6){
               viewHolder.logoView.setImageResource(logos[6]);
               viewHolder.numView.setVisibility(View.INVISIBLE);
               viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
               viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           }

       }else {
           List<CompanyCountEntity.IpBean> ip = companyCount.getIp();
           List<CompanyCountEntity.NeedIpBean> needIp = companyCount.getNeedIp();
           // These defaults stay when no matching entry is found. In that case numView visibility
           // and text and the title colour are not set in this branch, so they keep whatever the
           // holder last showed.
           viewHolder.logoView.setImageResource(icons[i]);
           viewHolder.titleView.setText(names[i]);
           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
           // ip entries are matched by both their position in the list and their name
           if (ip != null) {
               // Row-to-entry mapping: row 0 reads ip[0] named "Brand", row 1 reads ip[1]
               // "Patent", row 2 reads ip[4] "SoftwareCopyright", row 3 reads ip[3]
               // "ProductCopyright" and row 4 reads ip[2] "IcpRecord". Each size check comes
               // before its get, so a short list leaves the row unchanged; getName must be
               // non-null.
               if (i == 0) {
                   if (ip.size() > 0 && ip.get(0).getName().equals("Brand")){
                       // Counts are strings. Exactly "0" greys the row, hides the badge and
                       // removes the click listener until the next bind.
                       if (ip.get(0).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[0]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           // The badge is capped at "99+". A count that is already "99+" is shown
                           // as is; any other count is parsed, so "150" becomes 150 and shows
                           // "99+", while "42" shows "42". Any other non-numeric count makes
                           // parseInt throw NumberFormatException.
                           if (ip.get(0).getCount().equals("99+")){
                               viewHolder.numView.setText(ip.get(0).getCount());
                           }else {
                               Integer n = Integer.parseInt(ip.get(0).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(ip.get(0).getCount());
                           }

                       }
                   }
               } else if (i == 1) {
                   if (ip.size() > 1 && ip.get(1).getName().equals("Patent")){
                       if (ip.get(1).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[1]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (ip.get(1).getCount().equals("99+")){
                               viewHolder.numView.setText(ip.get(1).getCount());
                           }else {
                               Integer n = Integer.parseInt(ip.get(1).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(ip.get(1).getCount());
                           }
                       }
                   }
               } else if ( i == 2 ){
                   // Row 2 reads index 4, so ip needs at least five entries before this row
                   // changes.
                   if (ip.size() > 4 && ip.get(4).getName().equals("SoftwareCopyright")){
                       if (ip.get(4).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[2]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (ip.get(4).getCount().equals("99+")){
                               viewHolder.numView.setText(ip.get(4).getCount());
                           }else {
                               Integer n = Integer.parseInt(ip.get(4).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(ip.get(4).getCount());
                           }
                       }
                   }
               } else if ( i == 3 ){
                   // Row 3 reads index 3 and needs at least four entries.
                   if (ip.size() > 3 && ip.get(3).getName().equals("ProductCopyright")){
                       if (ip.get(3).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[3]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (ip.get(3).getCount().equals("99+")){
                               viewHolder.numView.setText(ip.get(3).getCount());
                           }else {
                               Integer n = Integer.parseInt(ip.get(3).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(ip.get(3).getCount());
                           }
                       }
                   }
               } else if ( i == 4 ){
                   // Row 4 reads index 2 rather than 4, so rows 2 and 4 take their entries in the
                   // reverse of list order.
                   if (ip.size() > 2 && ip.get(2).getName().equals("IcpRecord")){
                       if (ip.get(2).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[4]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (ip.get(2).getCount().equals("99+")){
                               viewHolder.numView.setText(ip.get(2).getCount());
                           }else {
                               Integer n = Integer.parseInt(ip.get(2).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(ip.get(2).getCount());
                           }
                       }
                   }
               }
           }
           // The ip block leaves rows 5 and 6 alone, so they are handled only here. Row 5 reads
           // needIp[0] named "NeedBrand" and row 6 reads needIp[1] named "NeedPatent", with the
           // same zero, "99+" and cap rules as the ip rows.
           if (needIp != null) {
               if (i == 5){
                   if (needIp.size() > 0 && needIp.get(0).getName().equals("NeedBrand")){
                       if (needIp.get(0).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[5]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (needIp.get(0).getCount().equals("99+")){
                               viewHolder.numView.setText(needIp.get(0).getCount());
                           }else {
                               Integer n = Integer.parseInt(needIp.get(0).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(needIp.get(0).getCount());
                           }
                       }
                   }
               }else if (i == 6){
                   if (needIp.size() > 1 && needIp.get(1).getName().equals("NeedPatent")){
                       if (needIp.get(1).getCount().equals("0")){
                           viewHolder.logoView.setImageResource(logos[6]);
                           viewHolder.numView.setVisibility(View.INVISIBLE);
                           viewHolder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                           viewHolder.itemView.setOnClickListener(null);
                       }else {
                           viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.textColor));
                           viewHolder.numView.setVisibility(View.VISIBLE);
                           if (needIp.get(1).getCount().equals("99+")){
                               viewHolder.numView.setText(needIp.get(1).getCount());
                           }else {
                               Integer n = Integer.parseInt(needIp.get(1).getCount());
                               if (n > 99){
                                   viewHolder.numView.setText("99+");
                               }else
                                   viewHolder.numView.setText(needIp.get(1).getCount());
                           }
                       }
                   }
               }
           }
       }
    }


    /**
     * Stores the new reference and rebinds every row. Passing null returns all rows to grey and
     * stops forwarded taps.
     */
    public void setCompanyCount(CompanyCountEntity companyCount){
        this.companyCount = companyCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always seven rows, however many entries ip or needIp hold.
        return icons.length;
    }
}
