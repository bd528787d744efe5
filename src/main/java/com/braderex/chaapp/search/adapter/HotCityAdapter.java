/*
 * Supplies a list of city names to an AdapterView, one text row each. getView reuses a recycled
 * row when one is passed in. Each row keeps its CityViewHolder in the view tag, so the text view
 * is looked up only once per row.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braderex.chaapp.R;

import java.util.List;

public class HotCityAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<String> cities;
    public HotCityAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list from the constructor must be non-null. getItemId returns the position itself.
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            // The row is inflated with no parent, so layout params declared on the layout's root
            // view are not applied.
            view = inflater.inflate(R.layout.remen_item, null);
            holder = new CityViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag.
            holder = (CityViewHolder) view.getTag();
        }
        holder.cityView.setText(cities.get(position));

        return view;
    }

    /** 封装listview中的所有组件 */
    class CityViewHolder {
        private TextView cityView;

        public CityViewHolder(View view) {
            cityView = (TextView) view.findViewById(R.id.item_gridview_cyb_change_city_tv);
        }
    }
}
