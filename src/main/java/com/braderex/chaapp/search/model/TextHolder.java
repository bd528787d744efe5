/*
 * Wraps one string that can be read and replaced after construction.
 */
package com.braderex.chaapp.search.model;

public class TextHolder {
    private String text;

    public TextHolder(String text){
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
