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

    /**
     * 企业/人物 logo 的底色（drawable 资源 id），列表按行号循环取用；
     * 进入企业详情时以 "bgColor" 传下去，接收方用 setBackgroundResource 设置。
     */
    public static final int[] colors = new int[]{
            R.drawable.bg_logo_palette_0,
            R.drawable.bg_logo_palette_1,
            R.drawable.bg_logo_palette_2,
            R.drawable.bg_logo_palette_3,
            R.drawable.bg_logo_palette_4,
            R.drawable.bg_logo_palette_5
    };

    /**
     * 资讯、托管列表里企业简称的底色（drawable 资源 id），与 colors 相同。
     */
    public static final int[] BG_COLORS = colors;

    /**
     * 老板列表姓氏头像的底色（颜色值，用 setBackgroundColor 设置）
     */
    public static final int[] COLORS = new int[]{
            0xFF4F89F5,
            0xFFFF9300,
            0xFF2CCC70,
            0xFF9F8DFF,
            0xFFFF6602,
            0xFFE6554F
    };
}
