/*
 * Builds a bottom-anchored menu dialog from a fluent builder. Callers put a title, menu rows and
 * cancel options into a BottomMenuParams, then build inflates dialog_bottom_menu, fills its
 * container with one TextView per row separated by one-pixel lines, and wires the cancel button.
 * The dialog class adds nothing beyond a theme; all layout and behaviour is decided once in build,
 * so rows added to the builder afterwards do not reach an already built dialog. Row listeners are
 * attached as given and do not dismiss the dialog by themselves.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braderex.chaapp.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {
    public BottomMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds everything build reads: rows in insertion order, the context used for inflation and
     * string lookup, and the optional title and cancel settings.
     */
    public static class BottomMenuParams {
        private final List<MenuItem2> items = new ArrayList<>();
        private Context context;
        private String title;
        private View.OnClickListener cancelListener;
        private String cancelText;
    }

    public static class BottomMenuBuilder {
        private final BottomMenuParams params = new BottomMenuParams();
        /**
         * Both default to true; cancelable controls back-key and outside-touch cancelling
         * together, and shadow picks between the two dialog themes in build.
         */
        private boolean cancelable = true;
        private boolean shadow = true;

        public BottomMenuBuilder(Context context) {
            params.context = context;
        }

        public BottomMenuBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * dialog背后的阴影，默认true
         *
         * @param enabled true显示阴影
         */
        public BottomMenuBuilder setShadowEnabled(boolean enabled) {
            this.shadow = enabled;
            return this;
        }

        public BottomMenuBuilder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * Rows appear in the order they are added, and duplicates are kept as separate rows.
         */
        public BottomMenuBuilder addMenuItem(String text, View.OnClickListener listener) {
            MenuItem2 item = new MenuItem2(text, listener);
            params.items.add(item);
            return this;
        }

        /**
         * The string resource is resolved immediately with the builder's context, which the
         * constructor always sets.
         */
        public BottomMenuBuilder addMenuItem(int text, View.OnClickListener listener) {
            return this.addMenuItem(params.context.getString(text), listener);
        }

        /**
         * A listener set here replaces the default one that dismisses the dialog, so it must call
         * dismiss itself if the menu should close.
         */
        public BottomMenuBuilder setCancelListener(View.OnClickListener listener) {
            params.cancelListener = listener;
            return this;
        }

        public BottomMenuBuilder setCancelText(int text) {
            params.cancelText = params.context.getString(text);
            return this;
        }

        public BottomMenuBuilder setCancelText(String text) {
            params.cancelText = text;
            return this;
        }

        public BottomMenuDialog build() {
            int id = shadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog;
            final BottomMenuDialog dialog = new BottomMenuDialog(params.context, id);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            View layout = LayoutInflater.from(params.context).inflate(R.layout.dialog_bottom_menu, null);
            TextView mTvCancel = (TextView) layout.findViewById(R.id.btn_cancel);
            ViewGroup mViewContainer = (ViewGroup) layout.findViewById(R.id.lay_container);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Height of 1 pixel, shared by every divider line.
            ViewGroup.LayoutParams theNewLinearLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            float scale = params.context.getResources().getDisplayMetrics().density;
            // The cast applies before the multiplication, so the density is rounded to a whole
            // number first: with density 2.75, 2.75 + 0.5 = 3.25 becomes 3 and the padding is 3 *
            // 18 = 54 px; with density 1.5 it is 2 * 18 = 36 px.
            int paddingTB = (int) (1.0f * scale + 0.5f) * 18;
            // A null title and an empty title both mean no title row and no divider under it.
            boolean hasTitle = !TextUtils.isEmpty(params.title);
            if (hasTitle) {
                TextView txv = new TextView(params.context);
                txv.setLayoutParams(layoutParams);
                txv.setGravity(Gravity.CENTER);
                txv.setTextColor(params.context.getResources().getColor(R.color.tec_pro_title_files_item));
                txv.setText(params.title);
                txv.setTextSize(15);
                txv.setPadding(0, paddingTB, 0, paddingTB);
                txv.setBackgroundResource(R.color.white);
                mViewContainer.addView(txv);
                View view = new View(params.context);
                view.setLayoutParams(theNewLinearLayoutParams);
                view.setBackgroundColor(0xffced2d6);
                mViewContainer.addView(view);
            }
            // A divider follows the title and every row except the last, so three rows under a
            // title give three dividers.
            for (int i = 0; i < params.items.size(); i++) {
                MenuItem2 item = params.items.get(i);
                TextView txv = new TextView(params.context);
                txv.setLayoutParams(layoutParams);
                int bg = 0;
                // With several rows the first gets the top shape unless a title sits above it, the
                // last gets the bottom shape and the rest the center one; a single row gets the
                // menu shape. Three rows without a title give top, center, bottom; with a title,
                // center, center, bottom.
                if (params.items.size() > 1) {
                    if (i == 0) {
                        if (!hasTitle) {
                            bg = R.drawable.common_dialog_selection_selector_top;
                        } else {
                            bg = R.drawable.common_dialog_selection_selector_center;
                        }
                    } else if (i == params.items.size() - 1) {
                        bg = R.drawable.common_dialog_selection_selector_bottom;
                    } else {
                        bg = R.drawable.common_dialog_selection_selector_center;
                    }
                } else if (params.items.size() == 1) {
                    bg = R.drawable.common_dialog_selection_selector_menu;
                } else {
                    bg = R.drawable.common_dialog_selection_selector_center;
                }
                txv.setBackgroundResource(bg);
                txv.setPadding(0, paddingTB, 0, paddingTB);
                txv.setGravity(Gravity.CENTER);
                txv.setText(item.text);
                txv.setTextColor(params.context.getResources().getColor(R.color.tec_pro_title_files_item));
                txv.setTextSize(15);
                txv.setOnClickListener(item.listener);
                mViewContainer.addView(txv);
                if (i != params.items.size() - 1) {
                    View view = new View(params.context);
                    view.setLayoutParams(theNewLinearLayoutParams);
                    view.setBackgroundColor(0xffced2d6);
                    mViewContainer.addView(view);
                }
            }
            // Without a cancel text the button keeps the text from the layout.
            if (!TextUtils.isEmpty(params.cancelText)) {
                mTvCancel.setText(params.cancelText);
            }
            if (params.cancelListener != null) {
                mTvCancel.setOnClickListener(params.cancelListener);
            } else {
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
            dialog.setContentView(layout);
            // Both calls take the same flag, so outside touches and the back key are either both
            // allowed to cancel or both blocked.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /**
     * Pairs a row's text with its click listener; build reads both fields when creating the row.
     */
    private static class MenuItem2 {
        public String text;
        public View.OnClickListener listener;


        public MenuItem2(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }


}
