package com.braderex.chaapp.ui.view;

import android.content.Context;

import com.braderex.chaapp.ui.adapter.AddressSelector2;

/**
 * 订阅内容页用的四级地址选择，与 AddressSelector2 相同。
 */
public class AddressSelector3 extends AddressSelector2 {

    public AddressSelector3(Context context) {
        super(context);
    }
}
