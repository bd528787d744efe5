/*
 * Renders a fixed menu list in which row N shows itemIcons[N] and itemTitles[N]. Positions 0 to 8
 * each have their own rule for the right-hand text, separator line, divider and badge. Display
 * state lives in fields set by setStatusVisible, setStatusHighlighted, setStatusFlag and setBadge,
 * and each setter rebinds every row with notifyDataSetChanged. Rows 2 and 5 also read values from
 * PreferenceUtils at bind time. A tap on any row is passed to UserCenterItemClickListener with its
 * position.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

public class UserCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Sets the row count. itemTitles must have at least as many entries, or binding a row past its
     * end throws ArrayIndexOutOfBoundsException.
     */
    private int itemIcons[];
    private String itemTitles[];
    /**
     * Chooses between the two status text colours on rows 1 and 6; it has effect only while
     * statusVisible is true.
     */
    private boolean highlightStatus = false;
    private boolean statusVisible = false;
    /**
     * "1" collapses row 4's layout; any other value, including empty, keeps it shown.
     */
    private String statusFlag = "";
    /**
     * Passed unchanged to setVisibility on row 2's badge, so it must be one of View's visibility
     * constants.
     */
    private int badgeVisibility = View.INVISIBLE;
    /**
     * Above 99 the badge shows "99+"; for example 150 shows "99+" with side padding, while 7 shows
     * "7" with no padding.
     */
    private int badgeCount = 0;
    private UserCenterItemClickListener itemClickListener;

    public UserCenterAdapter(Context context, int itemIcons[], String itemTitles[]){
        this.context = context;
        this.itemIcons = itemIcons;
        this.itemTitles = itemTitles;
    }

    public void setStatusVisible(boolean statusVisible){
        this.statusVisible = statusVisible;
        this.notifyDataSetChanged();
    }

    public void setStatusHighlighted(boolean highlightStatus) {
        this.highlightStatus = highlightStatus;
        this.notifyDataSetChanged();
    }

    public void setStatusFlag(String statusFlag){
        this.statusFlag = statusFlag;
        this.notifyDataSetChanged();
    }

    public void setBadge(int visibility, int count){
        this.badgeVisibility = visibility;
        this.badgeCount = count;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_center, parent,false);
        return new UserCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders move between positions, and each branch below sets only some views. Any view a
        // branch leaves untouched keeps the state from the holder's previous row, so a branch must
        // set every view it relies on.
        if (viewHolder instanceof UserCenterViewHolder) {
            ((UserCenterViewHolder) viewHolder).iconView.setImageResource(itemIcons[position]);
            ((UserCenterViewHolder) viewHolder).titleView.setText(itemTitles[position]);
            // Only row 4 hides its layout (status flag "1"), so a holder reused from it shows again.
            ((UserCenterViewHolder) viewHolder).itemLayout.setVisibility(View.VISIBLE);
            // Rows 0 and 3 use GONE for the right text and divider, so they take no space.
            if (position == 0) {
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.GONE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else if (position == 1) {
                // When the status is hidden, INVISIBLE rather than GONE keeps the space the right
                // text occupies.
                if (statusVisible) {
                    if (highlightStatus) {
                        ((UserCenterViewHolder) viewHolder).rightTextView.setText("");
                        ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.renew_statusbar));
                    } else {
                        ((UserCenterViewHolder) viewHolder).rightTextView.setText("");
                        ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.zhuxiao_status_color));
                    }
                    ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.VISIBLE);
                    ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
                } else {
                    ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.INVISIBLE);
                }

            } else if (position == 2) {
                ((UserCenterViewHolder) viewHolder).rightTextView
                        .setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).lineView.setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
                // The stored month is written only when it is non-empty and contains a dot, after
                // KeyboardUtils.formatDottedText; otherwise the right text keeps its previous
                // content.
                String availableMonth = PreferenceUtils.getAvailableMonth(this.context);
                if(!TextFormatUtils.isEmptyOrEmptyJson(availableMonth)) {
                    if (availableMonth.contains(".")) {
                        String newStr = KeyboardUtils.formatDottedText(availableMonth);
                        ((UserCenterViewHolder) viewHolder).rightTextView.setText(TextFormatUtils.trimOrDash(newStr));
                    }
                }
                ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                ((UserCenterViewHolder) viewHolder).dotView.setVisibility(badgeVisibility);
                // Counts of 99 or less get zero padding, so a holder that earlier showed "99+"
                // loses its extra padding.
                if (badgeCount > 99){
                    ((UserCenterViewHolder) viewHolder).dotView.setText("99+");
                    // 3.5 dp is converted to pixels with the display density; at density 2.0 that
                    // is (int) 7.0 = 7 px on each side.
                    int paddingValue = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, this.context.getResources().getDisplayMetrics()));
                    ((UserCenterViewHolder) viewHolder).dotView.setPadding(paddingValue,0,paddingValue,0);
                }else{
                    ((UserCenterViewHolder) viewHolder).dotView.setText(badgeCount+"");
                    ((UserCenterViewHolder) viewHolder).dotView.setPadding(0,0,0,0);
                }
            } else if (position == 3) {
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.GONE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else if (position == 4) {
                // With flag "1" the row's content collapses while its divider stays visible.
                if (!TextFormatUtils.isEmptyOrEmptyJson(statusFlag)&&statusFlag.equals("1")){
                    ((UserCenterViewHolder) viewHolder).itemLayout.setVisibility(View.GONE);
                    ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.VISIBLE);
                    ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.GONE);
                }else{
                    ((UserCenterViewHolder) viewHolder).itemLayout.setVisibility(View.VISIBLE);
                    ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.GONE);
                    ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.VISIBLE);
                }
            } else if (position == 5) {
                // An empty VIP name writes an empty string, so text from a reused holder is not
                // left behind.
                String vipName = PreferenceUtils.getVipName(this.context);
                if(TextFormatUtils.isEmptyOrEmptyJson(vipName)){
                    ((UserCenterViewHolder) viewHolder).rightTextView.setText("");
                }else{
                    ((UserCenterViewHolder) viewHolder).rightTextView.setText(vipName);
                }
                ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.VISIBLE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else if (position == 6) {
                // Shares statusVisible and highlightStatus with row 1, so both rows follow the
                // same setters.
                if (statusVisible) {
                    if (highlightStatus) {
                        ((UserCenterViewHolder) viewHolder).rightTextView.setText("");
                        ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.renew_statusbar));
                    } else {
                        ((UserCenterViewHolder) viewHolder).rightTextView.setText("");
                        ((UserCenterViewHolder) viewHolder).rightTextView.setTextColor(this.context.getResources().getColor(R.color.zhuxiao_status_color));
                    }
                } else {
                    ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.INVISIBLE);
                }
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.VISIBLE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else if (position == 7) {
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).lineView.setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else if (position == 8) {
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).lineView.setVisibility(View.INVISIBLE);
                ((UserCenterViewHolder) viewHolder).dividerView.setVisibility(View.VISIBLE);
            } else {
                ((UserCenterViewHolder) viewHolder).rightTextView.setVisibility(View.GONE);
            }

            // Replaced on every bind, so the handler reports the position this holder currently
            // shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!= null){
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }


    /**
     * dotView is the row 2 badge; the other cached views are written by the position branches.
     */
    private class UserCenterViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView titleView;
        private View lineView;
        private TextView rightTextView;
        private View dividerView;
        private RelativeLayout itemLayout;
        public TextView dotView;

        public UserCenterViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_userlist_icon);
            titleView = (TextView) itemView.findViewById(R.id.iv_userlist_text);
            lineView = (View) itemView.findViewById(R.id.mine_lineview);
            rightTextView = (TextView) itemView.findViewById(R.id.mine_tv_righttxt);
            dividerView = itemView.findViewById(R.id.view_division);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rel_itemview);
            dotView = (TextView)itemView.findViewById(R.id.dot);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows itemIcons. Positions past 8 fall through to the last else, which only
        // hides the right text.
        return itemIcons.length;
    }

    public interface UserCenterItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(UserCenterItemClickListener listener){
        this.itemClickListener = listener;
    }
}
