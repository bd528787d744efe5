/*
 * Lists patents in a renewal cart, with a select toggle and a swipe-to-reveal delete action. Each
 * row shows title, application code and date, total annual fee, late fee, recovery fee and the
 * chosen payment year. The year for row i comes from selectedYears at key i, an index into that
 * row's feeShouldPayInforList, so the caller must keep that SparseArray filled for every position.
 * Most click listeners are attached once per holder and read the current position from view tags,
 * so every bind rewrites the tags. Selection toggling writes isSelect back into the bean and
 * rebinds the row, and each kind of tap goes to its own optional listener.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.RenewalChildBean;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.SwipeListLayout;

import java.util.List;

public class RenewalAdapterNew extends RecyclerView.Adapter<RenewalAdapterNew.RenewalViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<RenewalChildBean> childBeans;
    /**
     * Raw SparseArray keyed by adapter position; each value must unbox to int and be a valid index
     * into that row's feeShouldPayInforList.
     */
    private SparseArray selectedYears;
    private OnExpandItemClickListener expandItemClickListener;
    private OnItemOpenListener itemOpenListener;
    private OnItemDeleteListener itemDeleteListener;
    private OnItemClickListener itemClickListener;

    public RenewalAdapterNew(Context context, List<RenewalChildBean> childBeans, SparseArray selectedYears) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.childBeans = childBeans;
        this.selectedYears = selectedYears;
    }

    public void setOnItemOpenListener(OnItemOpenListener listener) {
        itemOpenListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        itemDeleteListener = listener;
    }

    public void setOnExpandItemClickListener(OnExpandItemClickListener listener) {
        expandItemClickListener = listener;
    }

    @NonNull
    @Override
    public RenewalViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new RenewalViewHolder(inflater.inflate(R.layout.item_renewal_pay_del, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RenewalViewHolder holder, final int position) {
        final RenewalChildBean childBean = childBeans.get(position);
        holder.applyTimeView.setText(TextFormatUtils.trimOrDash(childBean.applyDate));
        // A missing key returns null and the int cast then throws NullPointerException, so every
        // position needs an entry; for example, a stored value of 2 selects the third PayBean for
        // the year label.
        final int selectedYear = (int) selectedYears.get(position);
        //按所选年份取对应的缴费信息，用于显示年份
        PatentRenewalCompanyBean.PayBean selectedPayBean = childBean.feeShouldPayInforList.get(selectedYear);
        // The annual fee shows moneySum from the row bean, not a field of the selected year's
        // PayBean.
        holder.annualFeeView.setText("¥" + TextFormatUtils.formatMoney(childBean.moneySum));
        // Late and recovery fees always come from the first PayBean, whatever year is chosen, so
        // feeShouldPayInforList must not be empty.
        PatentRenewalCompanyBean.PayBean payBean = childBean.feeShouldPayInforList.get(0);
        holder.latePaymentView.setText("¥" + TextFormatUtils.trimOrDash(payBean.feeOverdue));
        // The zero test compares the recovery fee's string form with "0.0", so a zero printed any
        // other way, such as "0" or "0.00", takes the else branch; a null recoverFee throws
        // NullPointerException at toString.
        if ("0.0".compareTo(payBean.recoverFee.toString()) == 0) {
            holder.recoveryFeeView.setText("¥" + TextFormatUtils.formatMoney(payBean.recoverFee));
        } else {
            // Non-zero amounts get the fixed service-fee note appended after the formatted value.
            holder.recoveryFeeView.setText("¥" + TextFormatUtils.formatMoney(payBean.recoverFee) + "(含服务费¥230)");
        }
        holder.yearView.setText("第 " + TextFormatUtils.trimOrDash(selectedPayBean.year) + " 年");

        // All three tags hold the same position, so the year listener passes position, pos and
        // chosenPosition with equal values.
        holder.yearLayout.setTag(R.id.tag_first, position);
        holder.yearLayout.setTag(R.id.tag_second, position);
        holder.yearLayout.setTag(R.id.tag_three, position);

        // hasOnClickListeners keeps one listener per holder across rebinds; the listener reads the
        // position from the tags at tap time instead of capturing it.
        if (!holder.yearLayout.hasOnClickListeners()) {
            holder.yearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag(R.id.tag_first);
                    int pos = (int) v.getTag(R.id.tag_second);
                    int chosenPosition = (int) v.getTag(R.id.tag_three);
                    RenewalChildBean childBean = childBeans.get(position);
                    if (expandItemClickListener != null) {
                        expandItemClickListener.onChildSelectYearClick(childBean, position, pos, chosenPosition);
                    }
                }
            });
        }

        holder.titleView.setText(TextFormatUtils.trimOrDash(childBean.title));
        holder.numView.setText(TextFormatUtils.trimOrDash(childBean.applyCode));

        // The image's selected state is reset from isSelect on each bind, since a recycled view
        // still carries the previous row's state.
        if (childBean.isSelect) {
            holder.selectView.setSelected(true);
        } else {
            holder.selectView.setSelected(false);
        }
        // Both tags hold the same position; the click handler uses tag_first to find the bean and
        // tag_second for the notify call.
        holder.selectView.setTag(R.id.tag_first, position);
        holder.selectView.setTag(R.id.tag_second, position);

        if (!holder.selectView.hasOnClickListeners()) {
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView) {
                        ImageView selectView = (ImageView) v;
                        int groupPosition = (int) v.getTag(R.id.tag_first);
                        int childPosition = (int) v.getTag(R.id.tag_second);
                        RenewalChildBean childBean = childBeans.get(groupPosition);
                        // The view's current selected state decides the direction. The listener is
                        // told the new state before isSelect is written, so during the callback
                        // the bean still holds the old value.
                        if (selectView.isSelected()) {
                            if (expandItemClickListener != null) {
                                expandItemClickListener.onGroupSelectClick(false, groupPosition, childPosition);
                            }
                            childBean.isSelect = false;
                        } else {
                            if (expandItemClickListener != null) {
                                expandItemClickListener.onGroupSelectClick(true, groupPosition, childPosition);
                            }
                            childBean.isSelect = true;
                        }
                        // Rebinding the row re-reads isSelect and updates the image; without it
                        // the view would keep its old selected state.
                        notifyItemChanged(childPosition);
                    }
                }
            });
        }

        holder.swipeLayout.setTag(R.id.tag_second, position);
        // 回收的行可能还开着，重新绑定时先收起
        holder.swipeLayout.setStatus(SwipeListLayout.Status.Close, false);
        // The status listener is replaced on every bind; it maps Close to onItemOpen(false, ...)
        // and any other status to true, reading the index from the reporting view's tag_first.
        holder.swipeLayout.setOnSwipeStatusListener(new SwipeListLayout.OnSwipeStatusListener() {
            @Override
            public void onStartOpenAnimation() {
            }

            @Override
            public void onStartCloseAnimation() {
            }

            @Override
            public void onStatusChanged(View view, SwipeListLayout.Status status) {
                if (status == SwipeListLayout.Status.Close) {
                    if (itemOpenListener != null) {
                        itemOpenListener.onItemOpen(false, (int) view.getTag(R.id.tag_first));
                    }
                } else if (itemOpenListener != null) {
                    itemOpenListener.onItemOpen(true, (int) view.getTag(R.id.tag_first));
                }
            }

        });

        // Delete uses the plain tag, rewritten on each bind, so the listener attached once still
        // reports the current row.
        holder.deleteView.setTag(position);
        if (!holder.deleteView.hasOnClickListeners()) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemDeleteListener != null) {
                        itemDeleteListener.onItemDelete((int) v.getTag());
                    }
                }
            });
        }

        // Set before the listener check so that a reused holder's existing listener reports this
        // row's position.
        holder.swipeLayout.setTag(R.id.tag_first, position);
        if (!holder.swipeLayout.hasOnClickListeners()) {
            holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((int) v.getTag(R.id.tag_first),v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return childBeans.size();
    }

    /**
     * Static nested holder, so unlike the holders of the other two adapters it has no access to
     * the adapter's fields.
     */
    public static class RenewalViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numView;
        public ImageView selectView;
        public TextView deleteView;
        public ImageView logoView;
        public TextView applyTimeView;
        public TextView annualFeeView;
        public TextView latePaymentView;
        public TextView recoveryFeeView;
        public TextView yearView;
        public ImageView extraImageView;
        public TextView extraTextView;
        public SwipeListLayout swipeLayout;
        public LinearLayout yearLayout;

        public RenewalViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            numView = itemView.findViewById(R.id.tv_num);
            selectView = itemView.findViewById(R.id.iv_select);
            swipeLayout = itemView.findViewById(R.id.sl_layout);
            deleteView = itemView.findViewById(R.id.tv_delete);
            logoView = itemView.findViewById(R.id.iv_logo);
            applyTimeView = itemView.findViewById(R.id.tv_apply_time);
            annualFeeView = itemView.findViewById(R.id.tv_annual_fee);
            latePaymentView = itemView.findViewById(R.id.tv_late_payment);
            recoveryFeeView = itemView.findViewById(R.id.tv_recovery_fee);
            yearView = itemView.findViewById(R.id.tv_year);
            yearLayout = itemView.findViewById(R.id.ll_year);
        }
    }


    /**
     * isOpen is false only for the Close status and true for every other status.
     */
    public interface OnItemOpenListener {
        void onItemOpen(boolean isOpen, int position);
    }

    /**
     * onGroupSelectClick receives the new selected state and the row position twice;
     * onChildSelectYearClick receives the row's bean and its position three times, once from each
     * year-layout tag.
     */
    public interface OnExpandItemClickListener {
        void onGroupSelectClick(boolean selected, int position, int childposition);

        void onChildSelectYearClick(RenewalChildBean bean, int groupPosition, int position, int chosePosition);


    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
