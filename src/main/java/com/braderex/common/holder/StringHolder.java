/*
 * Mutable box for one String; every holder of the same instance sees changes made through
 * setValue.
 */
package com.braderex.common.holder;

public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
