/*
 * Pairs an int index with a value of any type in public fields.
 */
package com.braderex.chaapp.search.model;

public class IndexedValue {
    public int index;
    public Object value;
    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
