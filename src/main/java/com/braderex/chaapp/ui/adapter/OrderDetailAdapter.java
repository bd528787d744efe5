/*
 * Shows each child order of one order detail as a row in a RecyclerView. onBindViewHolder hands
 * each row to bindChildToHolder. That method decides whether the installment and first-pay blocks
 * and the submit and schedule buttons are shown, based on the child's isInstallment, orderStatus,
 * cdName, savedItem and orderItemSync fields. On the installment path it also checks the parent
 * order's payType. Button taps go to the OnBtnClickListener with the row position, and whole-row
 * taps go to the RecyclerViewItemClickListener. The adapter keeps the list and parent bean
 * references it was given and reads them at bind time.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyOrderDetailBean;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MyOrderDetailBean.Child> children;
    /**
     * Shared by all rows: bindChildToHolder writes this same text into countText for every child.
     */
    private String detailText;
    private int selectedPosition = -1;
    private RecyclerViewItemClickListener itemClickListener;
    private OnBtnClickListener btnClickListener;
    /**
     * Parent order bean. Its payType is read only for installment children whose orderStatus is
     * "0", so it must be non-null whenever such a child is bound.
     */
    private MyOrderDetailBean orderDetail;

    /**
     * A null children list is allowed and gives zero rows; the parent bean is needed as described
     * above.
     */
    public OrderDetailAdapter(Context context, List<MyOrderDetailBean.Child> children,MyOrderDetailBean orderDetail) {
        this.context = context;
        this.children = children;
        this.orderDetail = orderDetail;
    }

    /**
     * Does not refresh the list. The text reaches only rows bound after this call, so rows already
     * on screen need a notify call to pick it up.
     */
    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public void setItemClickListener(RecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public OrderDetailAdapter.OrderDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; there is
        // one view type, so every holder uses this layout.
        OrderDetailAdapter.OrderDetailViewHolder viewHolder =
                new OrderDetailAdapter.OrderDetailViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_order_detail_brand, parent, false));

        return viewHolder;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds every visible row, not only the rows whose selection
        // changed.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates OrderDetailViewHolder.
        bindChildToHolder((OrderDetailAdapter.OrderDetailViewHolder) holder, position);
    }

    /**
     * The position indexes children and is also captured in each button listener, which reports it
     * back to the caller as the bind-time position.
     */
    public void bindChildToHolder(final OrderDetailAdapter.OrderDetailViewHolder holder, final int position) {
        MyOrderDetailBean.Child child = children.get(position);

        //判断该子单是否为分期
        if (child.isInstallment != null && child.isInstallment.equals("1")) {
            // Reached only when isInstallment is the string "1". A null flag or any other value
            // takes the non-installment path, which makes these blocks invisible.
            holder.installmentLayout.setVisibility(View.VISIBLE);
            holder.firstPayLayout.setVisibility(View.VISIBLE);

            // The period text is set only when installment details exist. The period string,
            // passed through trimOrDash, is shown after a " - " prefix.
            if (child.huiInstallment != null) {
                //设置分期期数
                holder.periodText.setText(" - " +
                        TextFormatUtils.trimOrDash(child.huiInstallment.installmentPeriod) + "");
            }

            //设置总金额
            holder.firstPayMoneyText.setText("" + KeyboardUtils.formatAmount(child.totalAccount));

            // On this path the buttons show only for status "0" together with a non-null payType
            // other than "4". For example, status "0" with payType "4" or a null payType takes the
            // hiding branch below.
            if (child.orderStatus != null && child.orderStatus.equals("0")
                    && orderDetail.payType != null && !orderDetail.payType.equals("4")) {
                //显示底部操作按钮
                holder.detailBtnLayout.setVisibility(View.VISIBLE);
                // The cdName test comes before the savedItem tests, so a child that passes it is
                // routed by cdName alone and savedItem is not consulted.
                if (child.cdName != null && !"".equals(child.cdName) && !child.cdName.contains("") && !child.cdName.contains("")) {
                    // A cdName equal to this fixed literal hides the whole button row; the
                    // schedule button set below is still made visible but sits inside that hidden
                    // row. Any other name shows submit wired to onRightBtnClick3.
                    if("\u6837\u4f8b\u5957\u9910".equals(child.cdName)){
                        holder.detailBtnLayout.setVisibility(View.GONE);
                    }else {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnClick3(position);
                                }
                            }
                        });
                    }
                } else if (child.savedItem == 0) {//待填单
                    // A savedItem of 0 sends submit taps to onRightBtnClick.
                    holder.submitBtn.setVisibility(View.VISIBLE);
                    holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnClickListener!= null) {
                                btnClickListener.onRightBtnClick(position);
                            }
                        }
                    });
                } else if (child.savedItem == 1) {//已填单
                    // For savedItem 1, an orderItemSync of zero or above routes submit to
                    // onRightBtnCheck and a negative one to onRightBtnClick2. For example, sync 0
                    // goes to the check callback and sync -1 goes to onRightBtnClick2.
                    if (child.orderItemSync>= 0) {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setText("");
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnCheck(position);
                                }
                            }
                        });
                    } else {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setText("");
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnClick2(position);
                                }
                            }
                        });
                    }
                }

                // The schedule button is shown for every status-"0" row whichever submit case ran,
                // and it always reports onLeftBtnClick.
                holder.scheduleBtn.setVisibility(View.VISIBLE);
                holder.scheduleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(btnClickListener!=null){
                            btnClickListener.onLeftBtnClick(position);
                        }
                    }
                });
            }else{
                //隐藏操作按钮
                holder.scheduleBtn.setVisibility(View.GONE);
                // Visibility is set on both paths because RecyclerView reuses holders; a value
                // left unset would carry over from the row the holder showed before.
                holder.submitBtn.setVisibility(View.GONE);
            }
        }else{
            //不是分期  隐藏相关布局。
            holder.installmentLayout.setVisibility(View.INVISIBLE);
            // INVISIBLE rather than GONE keeps the space these blocks take, so the rest of the row
            // does not shift between installment and plain children.
            holder.firstPayLayout.setVisibility(View.INVISIBLE);

            // Same button rules as the installment path, except that the parent's payType is not
            // checked, so orderDetail is not read on this path.
            if (child.orderStatus != null && child.orderStatus.equals("0")) {
                //显示底部操作按钮
                holder.detailBtnLayout.setVisibility(View.VISIBLE);
                if (child.cdName != null && !"".equals(child.cdName) && !child.cdName.contains("") && !child.cdName.contains("")) {
                    if("\u6837\u4f8b\u5957\u9910".equals(child.cdName)){
                        holder.detailBtnLayout.setVisibility(View.GONE);
                    }else {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnClick3(position);
                                }
                            }
                        });
                    }
                } else if (child.savedItem == 0) {//待填单
                    holder.submitBtn.setVisibility(View.VISIBLE);
                    holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnClickListener != null) {
                                btnClickListener.onRightBtnClick(position);
                            }
                        }
                    });
                } else if (child.savedItem == 1) {//已填单
                    if (child.orderItemSync >= 0) {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setText("");
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnCheck(position);
                                }
                            }
                        });
                    } else {
                        holder.submitBtn.setVisibility(View.VISIBLE);
                        holder.submitBtn.setText("");
                        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (btnClickListener != null) {
                                    btnClickListener.onRightBtnClick2(position);
                                }
                            }
                        });
                    }
                }
                holder.scheduleBtn.setVisibility(View.VISIBLE);
                holder.scheduleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (btnClickListener != null) {
                            btnClickListener.onLeftBtnClick(position);
                        }
                    }
                });
            } else {
                //隐藏操作按钮
                holder.scheduleBtn.setVisibility(View.GONE);
                holder.submitBtn.setVisibility(View.GONE);
            }
        }
            // These fields are filled for every row after the branches, whatever the installment
            // or status case.
            holder.moneyText.setText("" + TextFormatUtils.ceilToIntString(child.price));
            holder.tipsText.setText(TextFormatUtils.trimOrDash(child.cdName));
            holder.typeText.setText(TextFormatUtils.trimOrDash(child.productName));
            holder.countText.setText("" + TextFormatUtils.trimOrEmpty(detailText));
            // Uses the application context rather than the adapter's context, and the same
            // failure_default image serves as both placeholder and error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), child.appImag, holder.logoImage, R.mipmap.failure_default, R.mipmap.failure_default);
        }


        @Override
        public int getItemCount () {
            // A null list yields zero rows instead of failing.
            return children == null ? 0 : children.size();
        }

        /**
         * The button handlers read btnClickListener when tapped, so a listener set after binding
         * still takes effect, and while it is null taps do nothing.
         */
        public void setBtnClickListener (OnBtnClickListener small) {

            this.btnClickListener = small;
        }


        /**
         * Left is the schedule button. The right variants separate the submit cases:
         * onRightBtnClick for savedItem 0, onRightBtnCheck or onRightBtnClick2 for savedItem 1
         * depending on orderItemSync, and onRightBtnClick3 for the cdName case.
         */
        public interface OnBtnClickListener {
            void onLeftBtnClick(int position);

            void onRightBtnClick(int position);

            void onRightBtnClick2(int position);

            void onRightBtnCheck(int position);

            void onRightBtnClick3(int position);
        }

        /**
         * An inner (non-static) class, so the row click handler can read the adapter's
         * itemClickListener.
         */
        public class OrderDetailViewHolder extends RecyclerView.ViewHolder {
            public TextView periodText;
            public TextView moneyText;
            public TextView tipsText;
            public TextView typeText;
            public TextView countText;
            public TextView firstPayMoneyText;
            public TextView submitBtn;//提交
            public TextView scheduleBtn;//查看进度
            public LinearLayout firstPayLayout;//首付布局
            public LinearLayout installmentLayout;//分期期数布局
            public LinearLayout detailBtnLayout;//是否显示底部按钮布局
            public RoundImageView logoImage;//logo

            public OrderDetailViewHolder(View itemView) {
                super(itemView);
                periodText = (TextView) itemView.findViewById(R.id.tv_huifenqi_peried);
                moneyText = (TextView) itemView.findViewById(R.id.tv_money);
                typeText = (TextView) itemView.findViewById(R.id.tv_type);
                countText = (TextView) itemView.findViewById(R.id.tv_count);
                detailBtnLayout = (LinearLayout) itemView.findViewById(R.id.linear_detail_btn);
                firstPayLayout = (LinearLayout) itemView.findViewById(R.id.linear_first_pay);
                installmentLayout = (LinearLayout) itemView.findViewById(R.id.linear_huifenqi);
                firstPayMoneyText = (TextView) itemView.findViewById(R.id.tv_firstpay_money);
                submitBtn = (TextView) itemView.findViewById(R.id.tv_btn_submit);
                scheduleBtn = (TextView) itemView.findViewById(R.id.tv_btn_schedule_detail);
                tipsText = (TextView) itemView.findViewById(R.id.tv_tips);
                logoImage = (RoundImageView) itemView.findViewById(R.id.img_logo);

                // Set once per holder. getLayoutPosition is read at tap time, so the listener gets
                // the row's current position rather than the one it had when the holder was
                // created.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, getLayoutPosition());
                        }
                    }
                });
            }

        }
    }
