/*
 * Serializable filter criteria holding a province and a city.
 */
package com.braderex.chaapp.bean;

public class AddressFilterBean extends BaseFilterBean {
    public String province;
    public String city;
}
