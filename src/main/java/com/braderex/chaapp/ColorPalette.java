package com.braderex.chaapp;

/**
 * @Title: ColorPalette
 * @Package com.braderex.chaapp
 * @Description: 图标资源数组
 */
public class ColorPalette {

    //iconId
    public static int[] iconIds = new int[]{
            R.drawable.message_ha_ha_icon,
            R.drawable.order_ha_ha_icon,
            R.drawable.certificate_ha_ha_icon,
            R.drawable.user_ha_ha_icon,
            R.drawable.my_cha_card_ha_ha_icon,
            R.drawable.my_cha_service_ha_ha_icon
    };
}
