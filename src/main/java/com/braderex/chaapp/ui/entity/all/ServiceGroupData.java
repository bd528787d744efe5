/*
 * Holds one titled group of service entries for the all-services page, set through plain setters;
 * items stays null until it is set.
 */
package com.braderex.chaapp.ui.entity.all;

import java.util.List;

/**
 * 全部服务页的一组入口：组标题和组内的入口列表。
 */
public class ServiceGroupData {
    private String title;
    private List<ServiceItemData> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ServiceItemData> getItems() {
        return items;
    }

    public void setItems(List<ServiceItemData> items) {
        this.items = items;
    }
}
