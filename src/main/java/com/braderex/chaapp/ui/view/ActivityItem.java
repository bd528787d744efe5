/*
 * Compound list-row view built on RelativeLayout. The constructor inflates a layout holding a root
 * layout, a left text, a right text and a divider line into this view. It then reads the
 * activityItem styleable attributes into fields and pushes those fields onto the child views.
 * Inflation has to come first, because initViews looks up the children by id and every later
 * setter uses the references it stores. After construction, public setters replace text, colors
 * and compound icons, and the getters read text back from the views rather than from the fields.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class ActivityItem extends RelativeLayout {

    private RelativeLayout rootLayout;
    private int modeSelectBackgroundRes ;
    private TextView leftTv;
    private int leftBackgroundRes ;
    private String leftText="";
    private String leftHintText="";
    private int leftTextColor=0;
    private TextView rightTv;
    private int rightBackgroundRes ;
    private String rightText="";
    private int rightTextColor=0;
    private View lineView;

    /**
     * 构造方法
     */
    public ActivityItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_activityitem, this);

        // The default style attribute and default style resource are both 0, so only values set in
        // XML or the theme reach the fields. The finally block recycles the array even if applying
        // the attributes throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.activityItem, 0, 0);
        try {
            applyAttributes(a);
            initViews();
        } finally {
            a.recycle();
        }
    }

    /**
     * 将属性赋值到组件.
     *
     * @param attributes 属性
     */
    private void applyAttributes(TypedArray attributes) {
        // Resource ids and colors default to 0, which initViews treats as not set, so an explicit
        // fully transparent color is ignored too. Absent strings come back as null and replace the
        // empty initial values.
        modeSelectBackgroundRes = attributes.getResourceId(R.styleable.activityItem_modeSelectBackground, 0);
        leftBackgroundRes=attributes.getResourceId(R.styleable.activityItem_leftBackground,0);
        rightBackgroundRes=attributes.getResourceId(R.styleable.activityItem_rightBackground,0);
        leftText = attributes.getString(R.styleable.activityItem_leftText);
        rightText = attributes.getString(R.styleable.activityItem_rightText);
        leftTextColor = attributes.getColor(R.styleable.activityItem_leftTextColor,0);
        rightTextColor = attributes.getColor(R.styleable.activityItem_rightTextColor,0);
    }

    /**
     * 初始组件状态
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activityItem_root);
        if(modeSelectBackgroundRes!=0){
            rootLayout.setBackgroundResource(modeSelectBackgroundRes);
        }

        leftTv= (TextView) findViewById(R.id.select_leftTv);
        if(!TextUtils.isEmpty(leftText)){
            leftTv.setText(leftText);
        }
        if(TextUtils.isEmpty(leftHintText))
        {
            leftTv.setHint(leftHintText);
        }
        // 设置风格
        if (leftBackgroundRes != 0) {
            setLeftBackgroundResource(leftBackgroundRes);
        }

        rightTv= (TextView) findViewById(R.id.select_rightTv);
        if(!TextUtils.isEmpty(rightText)){
            rightTv.setText(rightText);
        }

        // Unlike the left icon, this runs even when no attribute was given; with 0 it clears all
        // compound drawables of the right text.
        setRightBackgroundResource(rightBackgroundRes);
        if(leftTextColor!=0){
            leftTv.setTextColor(leftTextColor);
        }
        if(rightTextColor!=0){
            rightTv.setTextColor(rightTextColor);
        }
        lineView= findViewById(R.id.select_line_view);
    }

    /**
     * 设置整体背景
     */
    public void setModeSelectBackgroundResource(int modeBackgroundId){
        // A 0 id is ignored, so this method cannot remove the background.
        if(modeBackgroundId!=0){
            modeSelectBackgroundRes=modeBackgroundId;
            rootLayout.setBackgroundResource(modeSelectBackgroundRes);
        }

    }
    public void setLeftBackgroundResource(int leftBackgroundId){
        if(leftBackgroundId!=0){
            leftBackgroundRes=leftBackgroundId;
            Drawable drawable = getResources().getDrawable(leftBackgroundRes);
            // setCompoundDrawables uses the drawable's existing bounds, so the minimum size is set
            // here to give the icon a visible area.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须调用
            leftTv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置右侧文字左边的图标，传 0 时清除图标
     */
    public void setRightBackgroundResource(int rightId){
        if(rightId!=0){
            rightBackgroundRes=rightId;
            Drawable drawable = getResources().getDrawable(rightBackgroundRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须调用
            rightTv.setCompoundDrawables(drawable, null, null, null);
        }else {
            rightTv.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * 设置右侧文字右边的图标，传 0 时清除图标
     */
    public void setRightBackgroundRightResource(int rightId){
        // This shares rightBackgroundRes with setRightBackgroundResource. Each call replaces all
        // four compound drawables, so an icon on the text's left side is removed.
        if(rightId!=0){
            rightBackgroundRes=rightId;
            Drawable drawable = getResources().getDrawable(rightBackgroundRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须调用
            rightTv.setCompoundDrawables(null, null, drawable, null);
        }else if(rightId==0){
            rightTv.setCompoundDrawables(null, null, null, null);
        }
        else {
            rightTv.setCompoundDrawables(null, null, null, null);
        }

    }

    public void setLeftText(String leftTVText){
        // Null or empty input returns early, so the current text cannot be cleared through this
        // method.
        if(TextUtils.isEmpty(leftTVText)||TextUtils.equals(leftTVText, ""))
        {
            return;
        }
        leftText=leftTVText;
        leftTv.setText(leftText);
    }
    public void setLeftHintText(String leftTVText){
        if(TextUtils.isEmpty(leftTVText)||TextUtils.equals(leftTVText, ""))
        {
            return;
        }
        leftText=leftTVText;
        leftTv.setHint(leftText);
    }
    public void setRightText(String rightTVText){
        if(TextUtils.isEmpty(rightTVText)||rightTVText.equals(""))
        {
            return;
        }
        rightText=rightTVText;
        rightTv.setText(rightText);
    }

    /**
     * Takes a color resource id and resolves it through the resources, unlike the leftTextColor
     * attribute, which holds a color value.
     */
    public void setLeftTextColor(int textColor){
        leftTv.setTextColor(this.getResources().getColor(textColor));
    }
    public void setRightTextColor(int textColor){
        rightTv.setTextColor(this.getResources().getColor(textColor));
    }
    /**
     * Reads from the view, so it returns the text whether it came from the XML attribute or from
     * setRightText.
     */
    public String getRightText(){
        return rightTv.getText().toString();
    }

    public String getleftText(){
        return leftTv.getText().toString();
    }

    /**
     * GONE also frees the divider's space in the layout instead of only hiding it.
     */
    public void hideLine(){
        lineView.setVisibility(GONE);
    }
}
