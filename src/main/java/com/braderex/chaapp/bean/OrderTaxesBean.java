/*
 * Holds three Double tax values, each null until assigned.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class OrderTaxesBean extends BaseBean{
    public Double commem_tax;
    public Double member_tax;
    public Double renew_tax;
}
