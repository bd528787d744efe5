/*
 * Supplies rows to an indexed city list from the indexablerv library. Title rows show a group's
 * index string; content rows show a city's display name and area code. Data goes in through
 * setCities, which hands the list to setDatas, and the library then drives the create and bind
 * calls below.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;

import java.util.List;
import com.braderex.chaapp.bean.CityListBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityIndexAdapter extends IndexableAdapter<CityListBean.NormalCityList> {

    private LayoutInflater mInflater;

    public CityIndexAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Title rows and content rows use separate layouts and separate holder classes. The bind
        // methods cast to the holder type created here, so the two must stay paired.
        View view = mInflater.inflate(R.layout.xuanfu, parent, false);
        return new CityIndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.xuanfu_below, parent, false);
        return new CityItemViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        CityIndexViewHolder indexHolder = (CityIndexViewHolder) holder;
        indexHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityListBean.NormalCityList entity) {
        CityItemViewHolder contentHolder = (CityItemViewHolder) holder;
        // cities starting with 长 are stored under the index letter C
        contentHolder.mobileView.setText(entity.areaCode);
        // areaName must be non-null, because equals is called on it. The three names stored with a
        // leading "C" are shown with their proper first character, e.g. "C沙" displays as "长沙";
        // every other name is shown as stored.
        if (entity.areaName.equals("C春")){
            // These three special names only need their display name replaced; the code is
            // set above for every row.
            contentHolder.nameView.setText("长春");
        }else if (entity.areaName.equals("C沙")){
            contentHolder.nameView.setText("长沙");
        }else if (entity.areaName.equals("C治")){
            contentHolder.nameView.setText("长治");
        }else {
            contentHolder.nameView.setText(entity.areaName);
            contentHolder.mobileView.setText(entity.areaCode);
        }

    }

    private class CityIndexViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;

        public CityIndexViewHolder(View view) {
            super(view);
            indexView = (TextView) view.findViewById(R.id.tv_index);
        }
    }


    /**
     * mobileView shows the entity's areaCode, not a phone number.
     */
    private class CityItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView mobileView;

        public CityItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            mobileView = (TextView) view.findViewById(R.id.tv_mobile);
        }
    }

    /**
     * 城市列表，同 setDatas
     */
    public void setCities(List<CityListBean.NormalCityList> cities) {
        setDatas(cities);
    }
}
