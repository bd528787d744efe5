/*
 * A selectable item with an id, a name, an optional description and count, and an optional list of
 * ZuHeDetailBean.CdInfo entries. The three constructors fill different subsets of these, and the
 * two boolean flags isEdtor and isChoosed stay false until set.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class StoreInfo extends BaseBean {
    protected String Id;
    protected String name;
    private boolean isEdtor;
    protected String desc;
    protected String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Package-private, so same-package code may read it without getList. It stays null unless the
     * list constructor or setList assigns it.
     */
    List<ZuHeDetailBean.CdInfo> list;

    public List<ZuHeDetailBean.CdInfo> getList() {
        return list;
    }

    public void setList(List<ZuHeDetailBean.CdInfo> list) {
        this.list = list;
    }

    public boolean isEdtor() {
        return isEdtor;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsEdtor(boolean isEdtor) {
        this.isEdtor = isEdtor;
    }

    /**
     * Fills every text field but leaves list null.
     */
    public StoreInfo(String id, String name, String desc, String num) {
        Id = id;
        this.name = name;
        this.desc = desc;
        this.num = num;
    }

    /**
     * Leaves desc, num and list null. There is no no-argument constructor, so at least id and name
     * must be given.
     */
    public StoreInfo(String id, String name) {
        Id = id;
        this.name = name;
    }

    //组合类
    public StoreInfo(String id, String name, List<ZuHeDetailBean.CdInfo> list) {
        // Leaves desc and num null.
        Id = id;
        this.list = list;
        this.name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected boolean isChoosed;

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
