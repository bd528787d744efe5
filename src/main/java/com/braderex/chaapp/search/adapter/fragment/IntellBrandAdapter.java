/*
 * Shows trademark search results, one row per brand item. Name, registration number, apply date,
 * status and logo are filled in on bind. The class number is mapped to a row of a fixed 45-entry
 * table of class names. The logo is loaded into the row's ImageView by ImageLoaderUtils. It is
 * wired like the other search adapters: createHolder inflates item_intellectual_brand, and
 * onBindViewHolder casts and fills the row.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.IntellBrandEntity;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class IntellBrandAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<IntellBrandEntity.BrandItem> brands;

    /**
     * Index is the class number minus one, so class 1 is element 0 and class 45 is the last of the
     * 45 entries.
     */
    private String[] classNames = {"化工原料试剂", "颜料涂料", "日化用品", "工业油脂燃料", "医药制品", "金属材料器具", "机械设备", "手动机械",
            "软件产品、科学仪器", "医疗器械", "家用电器", "交通工具", "军火烟花", "珠宝钟表", "乐器", "书刊、办公用品", "绝缘材料", "皮革、雨伞", "非金属建材",
            "家具、非金属工艺品", "厨房器皿洁具", "袋篷绳网", "纺织用纱、线", "布料床上用品", "服装鞋帽", "服饰用品", "地毯挂毯", "玩具、体育用品",
            "肉、蛋、奶、食用油", "糖、茶、糕点、调味品", "新鲜蔬果", "饮料啤酒", "酒", "烟草烟具", "广告、销售、商业服务", "保险、金融、不动产服务",
            "安装修理、建筑装潢服务", "电讯、通信服务", "旅游、物流服务", "材料加工", "教育、娱乐服务", "科研服务", "餐饮、住宿服务", "医疗、园艺服务",
            "社交、法律服务"};
    private String keyword;

    public IntellBrandAdapter(Context context, String keyword, List<IntellBrandEntity.BrandItem> brands) {
        this.context = context;
        this.keyword = keyword;
        this.brands = brands;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((IntellBrandViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public IntellBrandViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new IntellBrandViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_intellectual_brand, parent, false));
    }

    public void bindViewHolder(@NonNull IntellBrandViewHolder holder, int position) {
        // position must be valid for the current list.
        IntellBrandEntity.BrandItem intellBrand = brands.get(position);
        //标题
        holder.setText(R.id.item_logo_name, TextFormatUtils.trimOrDash(intellBrand.brandName));

        //注册号
        holder.setText(R.id.item_logo_regiest_no, intellBrand.regNo);

        //申请日期
        holder.setText(R.id.item_logo_apply_date, intellBrand.applyDate);

        //流程状态
        holder.setText(R.id.item_logo_state_txt, intellBrand.status);

        // classNumber must parse as an integer in 1..45, otherwise "--" is shown.
        int className = TextFormatUtils.parseIntOrZero(intellBrand.classNumber);
        // For example, classNumber "12" parses to 12, which is within 1..45, so getClassName(11)
        // gives "交通工具" and the row shows "12 类 交通工具".
        holder.setText(R.id.item_logo_class_name, className >= 1 && className <= classNames.length
                ? intellBrand.classNumber + " 类 " + getClassName(className - 1) : "--");


        // Each bind passes the recycled row's ImageView again, so the loader gets this row's
        // logoUrl every time.
        ImageView logoImg = (ImageView) holder.findView(R.id.item_logo_icon);
        //设置图片
        ImageLoaderUtils.loadImage(context.getApplicationContext(), intellBrand.logoUrl, logoImg);
    }

    /**
     * No bounds check: number must be 0..44, or the array access throws.
     */
    public String getClassName(int number) {
        return classNames[number];
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return brands.size();
    }

    public static class IntellBrandViewHolder extends BaseHolder {

        public IntellBrandViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
