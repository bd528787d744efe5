package com.braderex.chaapp.search.model;

/**
 * Identifies who posted a filter group: the page (fragment) name and its filter type
 * (16 company, 17 brand, 18 patent, 21 domain, 23 tech project). The receivers read the same
 * two values under several getter names.
 */
public class FilterKey {
    private final String name;
    private final int type;

    public FilterKey(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return name;
    }

    public String getFragmentName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getFilterType() {
        return type;
    }

    public int getTag() {
        return type;
    }
}
