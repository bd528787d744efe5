/*
 * Pairs a FilterKey with a value of any type, both fixed at construction.
 */
package com.braderex.chaapp.search.model;

public class KeyValue {
    private FilterKey key;
    private Object value;

    public KeyValue( FilterKey key, Object value ) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public FilterKey getKey() {
        return key;
    }
}
