/*
 * Holds one court judgment document with its name, type, dates, clerk, description and content as
 * strings. toString prints all nine fields, starting with id, in an order different from the
 * declarations.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//裁判文书
public class RefereeDetailBean extends BaseBean {
    /**
     * content :
     * judgmentDate : 2014-06-27
     * id : 000003a8-br-434c-a16c-4070995e6620
     * writDescription :
     * pubilishDate :
     * trialAfter : 2014-06-27
     * writType : 民事
     */

    public String content;
    public String writName;
    public String judgmentDate;
    public String courtClerk;
    public String id;
    public String writDescription;
    public String pubilishDate;
    public String trialAfter;
    public String writType;

    /**
     * Quotes each value, so an empty content prints as '' while a missing one prints as 'null'.
     */
    @Override
    public String toString() {
        return "RefereeDetailBean{" +
                "id='" + id + '\'' +
                ", writDescription='" + writDescription + '\'' +
                ", content='" + content + '\'' +
                ", courtClerk='" + courtClerk + '\'' +
                ", trialAfter='" + trialAfter + '\'' +
                ", judgmentDate='" + judgmentDate + '\'' +
                ", pubilishDate='" + pubilishDate + '\'' +
                ", writType='" + writType + '\'' +
                ", writName='" + writName + '\'' +
                '}';
    }
}
