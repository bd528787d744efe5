/*
 * Connects the views of DeliveryCardActivity's layout to its fields and routes clicks on the send
 * image and the delivery record text to onViewClicked. The constructor looks up each view by id
 * under the given root and casts it to the field's type. The two clickable views are also kept
 * here so that unbind can detach their listeners. unbind may run only once: it clears the target,
 * every bound field and both listeners, and a second call throws.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CircleImageView;

public class DeliveryCardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; that null is what marks the bindings as
     * cleared.
     */
    private DeliveryCardActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view instance that received
     * it.
     */
    private View tvDeliveryRecordView;
    private View ivDeliveryCardView;

    @UiThread
    public DeliveryCardActivity_ViewBinding(DeliveryCardActivity target) {
        // Without an explicit root, views are searched for in the activity window's whole decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryCardActivity_ViewBinding(final DeliveryCardActivity target, View source) {
        this.target = target;


        View view;
        // findRequiredView fails with an error naming this field and method if the id is not under
        // the root, so the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.tv_delivery_record, "field 'tvDeliveryRecord' and method 'onViewClicked'");
        target.tvDeliveryRecord = Utils.castView(view, R.id.tv_delivery_record, "field 'tvDeliveryRecord'", TextView.class);
        tvDeliveryRecordView = view;
        // The debouncing listener passes clicks on to onViewClicked, which tells the two clickable
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvZhiWei = Utils.findRequiredViewAsType(source, R.id.tv_zhi_wei, "field 'tvZhiWei'", TextView.class);
        target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone, "field 'tvTelPhone'", TextView.class);
        target.etCooperationIntention = Utils.findRequiredViewAsType(source, R.id.et_cooperation_intention, "field 'etCooperationIntention'", EditText.class);
        target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delivery_card, "field 'ivDeliveryCard' and method 'onViewClicked'");
        target.ivDeliveryCard = Utils.castView(view, R.id.iv_delivery_card, "field 'ivDeliveryCard'", ImageView.class);
        ivDeliveryCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_image, "field 'ivCardImage'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliveryCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvDeliveryRecord = null;
        target.toolBar = null;
        target.tvCardName = null;
        target.tvCompany = null;
        target.tvZhiWei = null;
        target.tvTelPhone = null;
        target.etCooperationIntention = null;
        target.tvTextNum = null;
        target.ivDeliveryCard = null;
        target.ivCardImage = null;

        // Removing the listeners drops the views' references back to the activity held by the
        // anonymous listeners.
        tvDeliveryRecordView.setOnClickListener(null);
        tvDeliveryRecordView = null;
        ivDeliveryCardView.setOnClickListener(null);
        ivDeliveryCardView = null;

    }
}
