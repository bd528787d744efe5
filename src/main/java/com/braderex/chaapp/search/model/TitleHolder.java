/*
 * Holds one public title string passed in through the constructor.
 */
package com.braderex.chaapp.search.model;

public class TitleHolder {

    public String title;

    public TitleHolder( String title) {
        this.title = title;
    }
}
