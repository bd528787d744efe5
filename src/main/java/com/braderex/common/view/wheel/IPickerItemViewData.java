/*
 * Lets wheel items supply their own labels; ArrayWheelAdapter displays only getPickerViewText.
 */
package com.braderex.common.view.wheel;

/**
 * 滚轮选择器条目：提供显示的文字
 */
public interface IPickerItemViewData {

    String getPickerViewText();

    /** 条目的标题文字 */
    String getPickerTitleText();

    /** 条目的编码 */
    String getPickerCode();
}
