/*
 * Empty Serializable base for filter beans such as AddressFilterBean.
 */
package com.braderex.chaapp.bean;

import java.io.Serializable;

/**
 * 筛选公共类
 */
public class BaseFilterBean implements Serializable {

    public BaseFilterBean() {
    }

}
