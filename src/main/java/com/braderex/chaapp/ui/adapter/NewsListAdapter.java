/*
 * Renders news items with a company row, title, read count, date, shortened source, logo and
 * optional picture. A data observer registered in the constructor reassigns each item's bgColor
 * from ColorPalette.BG_COLORS by position whenever notifyDataSetChanged fires. That color backs
 * the abbreviation badge shown when the logo fails to load. Binding installs a five-character
 * input filter on the source text, loads images through Glide, and forwards company-row taps to
 * the optional ClickListener.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.LogHelper;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero and assignBackgroundColors returns
     * early.
     */
    private List<NewItemBean.NewsItem> newsItems;
    private ClickListener clickListener;

    public interface ClickListener {
        void onCompanyClick(NewItemBean.NewsItem item);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public NewsListAdapter(Context context, @Nullable List<NewItemBean.NewsItem> items) {
        this.context = context;
        this.newsItems = items;
        // Only onChanged is overridden, so colors are reassigned after notifyDataSetChanged but
        // not after range notifications such as notifyItemInserted.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                assignBackgroundColors();
            }
        });
    }

    private void assignBackgroundColors() {
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }
        for (int i = 0; i < newsItems.size(); i++) {
            // Colors cycle by index. With four palette entries, item 5 gets index 5 % 4 = 1.
            newsItems.get(i).bgColor = ColorPalette.BG_COLORS[i % ColorPalette.BG_COLORS.length];
        }
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.news_list_item, parent, false);
        return new BaseHolder(context, v);
    }

    public void bindHolder(@NonNull final BaseHolder holder, int position) {
        final NewItemBean.NewsItem newsItem = newsItems.get(position);
        holder.setText(R.id.tv_company_name, newsItem.keyword)
                .setText(R.id.tv_title, newsItem.title)
                .setText(R.id.tv_read_count, "阅读 " + newsItem.read)
                .setText(R.id.tv_date, newsItem.publishTime);

        final TextView tvSource = (TextView) holder.getView(R.id.tv_source);

        // Replaces the TextView's filter array on every bind. Filters also run on setText, so the
        // source is cut when it is set below.
        tvSource.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is how many characters still fit under a limit of 5 once the replaced span,
                // dend - dstart characters, is removed from dest.
                int keep = 5 - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    // Returning null accepts the input unchanged.
                    return null; // keep original
                } else {
                    // Example: setting "ABCDEFGH" on an empty view gives keep 5, so the text
                    // becomes "ABCDE...", 8 characters in all, because the suffix is not counted
                    // against the limit.
                    keep += start;
                    // If the last kept char is the first half of a surrogate pair, the cut moves
                    // one earlier so the pair is not split. If nothing remains, nothing is
                    // inserted.
                    if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                        --keep;
                        if (keep == start) {
                            return "";
                        }
                    }
                    return source.subSequence(start, keep) + "...";
                }
            }
        }});
        tvSource.setText(newsItem.source);

        // An empty or null keyword hides the company row, which also removes its click target.
        if (TextUtils.isEmpty(newsItem.keyword)) {
            holder.setVisible(R.id.ll_company, false);
        } else {
            holder.setVisible(R.id.ll_company, true);
        }

        // Clearing first cancels any request a recycled holder still has pending, so an older logo
        // cannot land in this row.
        Glide.with(context).clear((ImageView) holder.getView(R.id.iv_logo));
        // The corner radius is 5dp converted to pixels; at a density of 3 it is 15 px.
        Glide.with(context)
                .load(newsItem.orgLogo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()))))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()))))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the logo is hidden and a colored badge with text from the
                        // keyword takes its place. onResourceReady reverses this, so both
                        // callbacks set both views.
                        holder.setVisible(R.id.iv_logo, false);
                        holder.setVisible(R.id.tv_abbr, true);
                        holder.setBackgroundRes(R.id.tv_abbr, newsItem.bgColor);
                        // keyword may be null; the badge shows its first 4 chars, or
                        // all of it if shorter.
                        if (newsItem.keyword != null && newsItem.keyword.length() >= 4) {
                            holder.setText(R.id.tv_abbr, newsItem.keyword.substring(0, 4));
                        } else {
                            holder.setText(R.id.tv_abbr, newsItem.keyword);
                        }
                        // Returning false lets Glide go on with its normal handling of the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.setVisible(R.id.iv_logo, true);
                        holder.setVisible(R.id.tv_abbr, false);
                        return false;
                    }
                })
                .into((ImageView) holder.getView(R.id.iv_logo));

        // Only URLs starting with "http", which includes https, are loaded. Anything else hides
        // the picture view.
        if (!TextUtils.isEmpty(newsItem.pictureUrl) && newsItem.pictureUrl.startsWith("http")) {
            // Logs the title and URL on every bind that loads a picture.
            LogHelper.logError("news_image","title = "+newsItem.title+", pictureUrl = "+newsItem.pictureUrl);
            holder.setVisible(R.id.iv_image, true);
            // ic_no_image is shown while the picture loads and if the load fails.
            Glide.with(context)
                    .load(newsItem.pictureUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics()))).error(R.mipmap.ic_no_image).placeholder(R.mipmap.ic_no_image))
                    .into((ImageView) holder.getView(R.id.iv_image));
        } else {
            holder.setVisible(R.id.iv_image, false);
        }

        // The listener captures this bind's newsItem and is replaced on each bind.
        holder.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onCompanyClick(newsItem);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return newsItems == null ? 0 : newsItems.size();
    }
}
