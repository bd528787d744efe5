/*
 * Holds the wheel's list of rows and its text style; WheelView reads the row count, each label,
 * the colour and the size in sp. IPickerItemViewData items show getPickerViewText, a null item
 * shows an empty label, and any other item shows its toString.
 */
package com.braderex.common.view.wheel.adapter;

import android.content.Context;
import android.graphics.Color;

import com.braderex.common.view.wheel.IPickerItemViewData;

import java.util.List;

/**
 * 滚轮的数据：列表中的每一项一行，文字取 IPickerItemViewData.getPickerViewText()，否则取 toString()
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;
    private int textColor = Color.parseColor("#333333");
    private int textSize = 18;

    /**
     * @param items 数据，可为 null（没有条目）
     * @param type  数据类别（显示的文字不依赖它）
     */
    public ArrayWheelAdapter(Context context, List<T> items, String type) {
        // The context and type arguments are not stored.
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public CharSequence getItemText(int index) {
        // An out-of-range index returns null, and WheelView skips that row when drawing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items.get(index);
        if (item instanceof IPickerItemViewData) {
            return ((IPickerItemViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * @param textSize 文字大小，单位 sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
