/*
 * Holds one public, mutable label; the no-argument constructor leaves it null.
 */
package com.braderex.chaapp.search.model;

public class LabelHolder {
    public String label;
    public LabelHolder() {
    }
    public LabelHolder(String label) {
        this.label = label;
    }
}
