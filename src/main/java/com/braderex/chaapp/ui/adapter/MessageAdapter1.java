/*
 * Binds a list of message entities into swipeable rows, each showing a category label and icon
 * taken from the message type, the send time, the content and a marker driven by the read flag.
 * onCreateViewHolder inflates one row and MessageViewHolder caches its views. onBindViewHolder
 * fills those views and wires two callbacks to optional listeners: a tap on the swipe layout
 * reports the position, and a tap on the delete icon reports the position and the message. The
 * adapter keeps the caller's list object itself rather than a copy, so the caller must follow
 * changes to that list with the usual notify calls.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.mine.MessageEntity;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.SwipeListLayout;

import java.util.List;

public class MessageAdapter1 extends RecyclerView.Adapter {
    private Context context;
    private List<MessageEntity.Message> messages;
    /**
     * Both listeners stay null until their setters run, and each click handler checks for null, so
     * taps are ignored until a listener is set.
     */
    private OnItemClickListener itemClickListener;
    private OnTouchDeleteListener touchDeleteListener;

    public MessageAdapter1(Context context, List<MessageEntity.Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MessageViewHolder messageHolder = (MessageViewHolder) holder;
        MessageEntity.Message message = messages.get(position);
        // The raw type text is shown first and is replaced below by a fixed category label
        // whenever getMsgType() is non-null.
        messageHolder.typeView.setText(TextFormatUtils.trimOrDash(message.getMsgType()));
        messageHolder.timeView.setText(TextFormatUtils.trimOrDash(message.getSendDate()));
        messageHolder.contentView.setText(TextFormatUtils.trimOrDash(message.getMessageContent()));

        // The position is written to the tag on every bind, so a recycled delete icon reports the
        // row it now shows and not the row it was first bound to; the click handler reads the
        // position back from this tag.
        messageHolder.deleteView.setTag(position);
        messageHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchDeleteListener != null)
                    touchDeleteListener.onChildItemTouchDelete((Integer) v.getTag(), messages.get((Integer) v.getTag()));
            }
        });

        // "1".equals(...) is false for a null flag, so a missing value hides the marker; INVISIBLE
        // rather than GONE keeps the marker's space so the row layout does not shift.
        if("1".equals(message.getIsRead())) {
            messageHolder.tipsImage.setVisibility(View.VISIBLE);
        } else {
            messageHolder.tipsImage.setVisibility(View.INVISIBLE);
        }

        // The keywords are tested in order and the first match wins: a type containing both "监控"
        // and "托管" gets "监控消息". A non-null type with none of the five keywords falls through to
        // "系统消息", and a null type skips the block so the text set above stays.
        if (message.getMsgType() != null) {
            if (message.getMsgType().contains("监控")) {
                messageHolder.typeView.setText("监控消息");
                messageHolder.typeImage.setImageResource(R.mipmap.monitor_message_1);
            } else if (message.getMsgType().contains("托管")) {
                messageHolder.typeView.setText("托管消息");
                messageHolder.typeImage.setImageResource(R.mipmap.trust_message_1);
            } else if (message.getMsgType().contains("会员")) {
                messageHolder.typeView.setText("会员消息");
                messageHolder.typeImage.setImageResource(R.mipmap.vip_message);
            } else if (message.getMsgType().contains("订单")) {
                messageHolder.typeView.setText("订单消息");
                messageHolder.typeImage.setImageResource(R.mipmap.order_message_1);
            } else if (message.getMsgType().contains("案件")) {
                messageHolder.typeView.setText("案件消息");
                messageHolder.typeImage.setImageResource(R.mipmap.case_message);
            } else {
                messageHolder.typeView.setText("系统消息");
                messageHolder.typeImage.setImageResource(R.mipmap.system_message_1);
            }
        }

        // 回收的行可能还开着，重新绑定时先收起
        messageHolder.swipeLayout.setStatus(SwipeListLayout.Status.Close, false);
        // The listener captures the position passed to this bind and is replaced on every bind, so
        // a recycled row reports the latest position it was bound to.
        messageHolder.swipeLayout.setOnViewClickListener(new SwipeListLayout.OnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null)
                    itemClickListener.onItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Static holder that looks up each child view once per inflated row, so binding does no view
     * searches.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView timeView;
        public TextView contentView;
        public ImageView tipsImage;
        public ImageView typeImage;
        public ImageView deleteView;
        public SwipeListLayout swipeLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            typeImage = (ImageView) itemView.findViewById(R.id.img_type);
            tipsImage = (ImageView) itemView.findViewById(R.id.img_tips);
            deleteView = (ImageView) itemView.findViewById(R.id.item_delete);
            swipeLayout = (SwipeListLayout) itemView.findViewById(R.id.sl_layout);
        }
    }

    /**
     * Called from the delete icon's click with the tagged position and the message found at that
     * position in the adapter's list.
     */
    public interface OnTouchDeleteListener {
        void onChildItemTouchDelete(int position, MessageEntity.Message message);
    }

    public void setOnTouchDeleteListener(OnTouchDeleteListener listener) {
        this.touchDeleteListener = listener;
    }
}
