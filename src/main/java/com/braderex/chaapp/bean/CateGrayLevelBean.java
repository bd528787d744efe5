/*
 * Supplies picker texts for one category entry, cutting long titles to five characters plus an
 * ellipsis.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;
import com.braderex.common.view.wheel.IPickerItemViewData;

public class CateGrayLevelBean extends BaseBean implements IPickerItemViewData {

    public long id;
    public String typeCode;
    public String title;
    public String code;
    public String parent;
    public String parentCode;
    public String status;
    public String createTime;
    public String version;
    public String processType;
    public String typeName;
    public String materialId;

    @Override
    public String getPickerTitleText() {
        // A title longer than five characters, such as "ABCDEFG", becomes "ABCDE..."; a null
        // title, or one of five characters or fewer, is returned unchanged.
        if (title != null && title.length() > 5){
            return title.substring(0,5)+ "...";
        }
        return title;
    }

    @Override
    public String getPickerViewText() {
       // Any non-null typeName takes precedence, even an empty one; only a null typeName falls
       // back to the title rule.
       if(typeName != null){
            if(typeName.length() > 5){
                return typeName.substring(0,5) +"...";
            }
            return typeName;
        }else if(title != null && title.length() > 5){
            return title.substring(0,5)+ "...";
        }
        return title;
    }

    @Override
    public String getPickerCode() {
        return code;
    }
}
