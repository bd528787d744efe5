/*
 * Lists a company's core people, each row showing name, position and introduction through
 * TextFormatUtils.trimOrDash. A row with a photo URL loads it through ImageLoaderUtils. A row
 * without one hides the image and shows a coloured badge holding the first character of the name.
 * Badge colours come from a six-entry cycle driven by one counter shared by all rows. A row's
 * colour therefore depends on how many badges were bound before it, not on its position, and can
 * change when rows are rebound while scrolling.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CorePersonEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class CorePersonAdapter extends RecyclerView.Adapter<CorePersonAdapter.CorePersonViewHolder> {


    private Context context;
    /**
     * Kept by reference and must be non-null, because size and get are called on it.
     */
    private List<CorePersonEntity.Person> persons;

    public CorePersonAdapter(Context context, List<CorePersonEntity.Person> persons) {
        this.persons = persons;
        this.context = context;
    }

    @NonNull
    @Override
    public CorePersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CorePersonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_core_personnel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CorePersonViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    /**
     * Six badge backgrounds, used in order and wrapped around.
     */
    private int[] colorDrawables = {R.drawable.shareholder_color1, R.drawable.shareholder_color2, R.drawable.shareholder_color3, R.drawable.shareholder_color4, R.drawable.shareholder_color5, R.drawable.shareholder_color6};
    /**
     * Shared by every holder and advanced only when a badge is bound, never for photo rows.
     */
    private int currentColorIndex = 0;

    public void bindItemView(@NonNull CorePersonViewHolder holder, int position) {

        CorePersonEntity.Person person = persons.get(position);

        holder.nameView.setText(TextFormatUtils.trimOrDash(person.ctName));
        holder.workView.setText(TextFormatUtils.trimOrDash(person.ctPosition));

        // A null or empty photo selects badge mode.
        if (person.photo == null || person.photo.equals("")) {
            holder.icon.setVisibility(View.GONE);
            holder.defaultIconView.setVisibility(View.VISIBLE);
            // The index wraps before use: after six badges it is 6, so it resets to 0 and the
            // seventh badge reuses the first colour.
            if (currentColorIndex >= colorDrawables.length) {
                currentColorIndex = 0;
            }

            holder.defaultIconView.setBackground(context.getResources().getDrawable(colorDrawables[currentColorIndex]));
            String name = person.ctName;
            // Names longer than one character show only their first character; a one-character or
            // null name is passed through unchanged.
            if (name != null && name.length() > 1) {
                String firstname = name.substring(0, 1);
                holder.defaultIconView.setText(firstname);
            } else {
                holder.defaultIconView.setText(person.ctName);
            }

            currentColorIndex++;
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.defaultIconView.setVisibility(View.GONE);
            // The same drawable serves as the placeholder while loading and as the fallback when
            // loading fails.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, person.photo, holder.icon, R.mipmap.company_default2, R.mipmap.company_default2);
        }

        holder.contentView.setText(TextFormatUtils.trimOrDash(person.ctIntroduction));
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    public static class CorePersonViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, workView, contentView, defaultIconView;
        private RoundImageView icon;

        public CorePersonViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            workView = itemView.findViewById(R.id.tv_work);
            contentView = itemView.findViewById(R.id.tv_content);
            icon = itemView.findViewById(R.id.iv_coreteam_icon);
            defaultIconView = itemView.findViewById(R.id.tv_default_icon);
        }
    }
}
