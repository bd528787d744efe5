/*
 * Serializable record of text, name and count kept in public mutable fields.
 */
package com.braderex.common.bean;

public class SelectedEntity extends BaseBean {
    public String text;
    public String name;
    public int count;
}
