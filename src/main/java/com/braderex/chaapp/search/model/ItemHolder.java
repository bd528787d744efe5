/*
 * Wraps one SearchParams, set in the constructor and exposed only through getItem.
 */
package com.braderex.chaapp.search.model;

public class ItemHolder {

    private SearchParams item;

    public ItemHolder(SearchParams item) {
        this.item = item;
    }

    public SearchParams getItem() {
        return item;
    }
}
