/*
 * Wraps a RecyclerView item view so an adapter can find its children by id and fill them through
 * chained setter calls. findView is the one lookup path: it keeps a SparseArray from view id to
 * child, so repeat requests for an id skip findViewById. Each setter gets its child through
 * findView, casts it to the widget type it needs, applies one change and returns this holder. The
 * stored context is used only to resolve color resources.
 */
package com.braderex.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * RecyclerView holder that caches its child views by id.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * View items
     */
    private SparseArray<View> views;
    private Context context;

    public BaseHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        views = new SparseArray<>();
    }

    public static BaseHolder of(Context context, View view) {
        return new BaseHolder(context, view);
    }

    /**
     * Inflates with attachToRoot false: the parent supplies layout params, and RecyclerView
     * attaches the item view itself.
     */
    public static BaseHolder inflate(Context context, ViewGroup parent, int itemLayoutId) {
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return new BaseHolder(context, itemView);
    }

    /**
     * Finds a child view by id, caching the result.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, which reads back as a miss, so an absent id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        // The cast is unchecked: the type is fixed by the caller's assignment, so asking for a
        // TextView by an ImageView's id throws ClassCastException at the call site, not here.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Same as findView.
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * The item root view, same as getItemView.
     */
    public View getConvertView() {
        return itemView;
    }

    public BaseHolder setText(int viewId, String value) {
        TextView textView = findView(viewId);
        textView.setText(value);
        return this;
    }

    /**
     * Takes any CharSequence, such as a Spanned, so styling survives; plain String arguments bind
     * to the overload above.
     */
    public BaseHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseHolder setImageResource(int viewId, int imgResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imgResId);
        return this;
    }

    public BaseHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        View view = findView(viewId);
        view.setBackgroundDrawable(drawable);
        return this;
    }

    public BaseHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseHolder setBackground(int viewId, Drawable drawable) {
        View view = findView(viewId);
        view.setBackground(drawable);
        return this;
    }

    public BaseHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseHolder setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        // textColorRes is a color resource id, resolved through the held context before use, since
        // setTextColor expects a resolved color value.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public BaseHolder setAlpha(int viewId, float value) {
        // View.setAlpha exists from API 11; older versions hold the view at the given alpha
        // through a zero-length animation instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public BaseHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseHolder linkify(int viewId) {
        TextView view = findView(viewId);
        // Linkify.ALL turns web and email addresses, phone numbers and map addresses in the
        // current text into links; text set afterwards is not linked.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseHolder setTypeface(Typeface typeface, int... viewIds) {
        // With no ids the loop does nothing. The OR keeps the view's existing paint flags and adds
        // subpixel text positioning.
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public BaseHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max: with max 100,
        // setting 150 first would store 100 before max rose to 200.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public BaseHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    public BaseHolder setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        // Same order as setProgressAndMax, since RatingBar inherits that clamping.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = findView(viewId);
        // View.setTag(int, Object) requires the key to be an application resource id and throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    public BaseHolder setChecked(int viewId, boolean checked) {
        // Works for any view implementing Checkable, such as CheckBox; other views fail the cast.
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * Sets a click listener on the item root view.
     *
     * @param listener Click event listener
     * @return Viewholder
     */
    public BaseHolder setOnClickListener(View.OnClickListener listener) {
        this.itemView.setOnClickListener(listener);
        return this;
    }

    public BaseHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public BaseHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public BaseHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
