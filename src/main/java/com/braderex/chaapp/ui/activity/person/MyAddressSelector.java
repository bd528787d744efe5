/*
 * Adds alias setters to AddressSelector2 that only forward to parent methods, so pages can style
 * and preset the selector with these names.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.Context;

import com.braderex.chaapp.ui.adapter.AddressSelector2;

/**
 * 工作地址用的四级地址选择，与 AddressSelector2 相同；这里的样式设置按页面传入的值：
 * setTextColor 为选中色，setSelectedTextColor 为未选中色，setIndicatorHeight 为指示条颜色，
 * setIndicatorColor 为页签栏背景色（都是颜色资源 id）。
 */
public class MyAddressSelector extends AddressSelector2 {

    /**
     * Builds the selector exactly as the parent does.
     */
    public MyAddressSelector(Context context) {
        super(context);
    }

    public void setSelectedTextColor(int colorRes) {
        setTitleColor(colorRes);
    }

    public void setIndicatorHeight(int colorRes) {
        setSelectedTextSize(colorRes);
    }

    public void setIndicatorColor(int colorRes) {
        setSelectedColor(colorRes);
    }

    /**
     * 同 setDefaultText
     */
    public void setDefaultAddress(String text) {
        setDefaultText(text);
    }

    /**
     * 同 setSelectedAreas
     */
    public void setDefaultAddressWithCodes(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                           String countyCode, int countyPosition, String streetCode, int streetPosition) {
        // Each level is passed as a code and a position, in the order province, city, county,
        // street.
        setSelectedAreas(provinceCode, provincePosition, cityCode, cityPosition, countyCode, countyPosition, streetCode, streetPosition);
    }
}
