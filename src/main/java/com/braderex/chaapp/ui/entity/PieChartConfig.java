/*
 * Carries the data and style settings for a pie chart: parallel arrays of labels, values and
 * colors, plus line width, start angle, animation duration, initially selected position and an
 * item-click listener. Instances are made only through builder(), whose Builder collects values
 * with chained with... or set... calls; build() then hands itself to the private constructor,
 * which copies each field through the public setters. The setters stay public, so a built config
 * can still be changed afterwards. Arrays are stored and returned by reference, never copied, so
 * later writes to a caller's array show through the getters.
 */
package com.braderex.chaapp.ui.entity;

import com.braderex.chaapp.listener.OnPieItemClickListener;

/**
 * 圆饼图的数据及样式配置信息
 */

public class PieChartConfig {
    // 每个标签对应的显示值
    private String[] labels;
    // 每个标签的尺寸，实际上就是每一个圆饼的被展开的尺寸
    private float[] values;
    // 每个标签的颜色
    private int[] colors;
    // 圆弧的宽度
    private float lineWidth = 2.0f;
    // 第一个标签起始的角度
    private  int startAngle = 0;
    // 动画时间（间隔）
    private  int animDuration = 0;
    // 圆饼初始化的时选中的位置
    private int selectedPosition = -2;

    // 标签点击事件监听
    private OnPieItemClickListener listener;

    /**
     * Copies every Builder field through the setters; nothing is validated, so null arrays or
     * labels, values and colors of unequal length pass through unchanged.
     */
    private PieChartConfig(Builder builder){
        setValues(builder.values);
        setLabels(builder.labels);
        setColors(builder.colors);
        setStartAngle(builder.startAngle);
        setAnimDuration(builder.animDuration);
        setLineWidth(builder.lineWidth);
        setSelectedPosition(builder.selectedPosition);
        setListener(builder.listener);
    }

    public String[] getLabels() {
        return labels;
    }

    public float[] getValues() {
        return values;
    }

    public int[] getColors() {
        return colors;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public OnPieItemClickListener getListener() {
        return listener;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    /**
     * Stores the caller's array itself; edits made to it afterwards are visible through
     * getValues().
     */
    public void setValues(float[] values) {
        this.values = values;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnPieItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call returns a fresh Builder whose defaults match this class's field initializers: line
     * width 2.0f, start angle 0, animation duration 0, selected position -2.
     */
    public static Builder builder(){
        return new Builder();
    }

    /**
     * Mutable and returned from every with... call, so one Builder can be reused; each build()
     * creates a new config from its current values.
     */
    public static final class Builder{
        private String[] labels;
        private float[] values;
        private int[] colors;
        private float lineWidth = 2.0f;
        private  int startAngle = 0;
        private  int animDuration = 0;
        private int selectedPosition = -2;
        private OnPieItemClickListener listener;

        public Builder withLabels(String[] labels){
            this.labels = labels;
            return this;
        };

        public Builder withValues(float[] values){
            this.values = values;
            return this;
        };

        public Builder withColors(int[] colors){
            this.colors = colors;
            return this;
        };

        public Builder withLineWidth(float lineWidth){
            this.lineWidth = lineWidth;
            return this;
        };

        public Builder withListener(OnPieItemClickListener listener){
            this.listener = listener;
            return this;
        };

        public Builder withStartAngle(int startAngle){
            this.startAngle = startAngle;
            return this;
        };

        public Builder withAnimDuration(int animDuration){
            this.animDuration = animDuration;
            return this;
        };

        public Builder withSelectedPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
            return this;
        }

        /*
         * The change-record page builds its chart with these names; each one is the with... setter
         * of the same field.
         */
        public Builder setLabels(String[] labels){
            return withLabels(labels);
        }

        public Builder setValues(float[] values){
            return withValues(values);
        }

        public Builder setColors(int[] colors){
            return withColors(colors);
        }

        public Builder setAnimDuration(int animDuration){
            return withAnimDuration(animDuration);
        }

        public Builder setListener(OnPieItemClickListener listener){
            return withListener(listener);
        }

        /**
         * The Builder's arrays and listener are passed by reference, so two configs built from one
         * Builder share the same arrays.
         */
        public PieChartConfig build(){
            return new PieChartConfig(this);
        };
    }
}
