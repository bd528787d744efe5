/*
 * Holds one pie slice: its label, value and color come from the constructor, while angle and
 * offset start at 0 and are filled in later through setters. The class only stores values and
 * derives none of them itself.
 */
package com.braderex.chaapp.ui.entity;

public class PieItem {

    private String label;
    private float value;
    /**
     * Not set by the constructor, so it keeps Java's default of 0 until setAngle is called.
     */
    private float angle;
    private int color           = 0;
    private float offset        = 0;

    public PieItem(String mLabel, float mValue, int mColor){
        this.label = mLabel;
        this.value = mValue;
        this.color = mColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
