/*
 * Pairs an Integer id with a string value, both set through the constructor.
 */
package com.braderex.chaapp.bean;

public class ProductPublishStatusBean extends BaseFilterBean {
  public ProductPublishStatusBean(Integer id, String value) {
    this.id = id;
    this.value = value;
  }

  public Integer id;
  public String value;
}
