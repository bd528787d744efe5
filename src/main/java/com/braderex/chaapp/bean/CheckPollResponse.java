/*
 * Holds one poll result: completed and empty default to false, checkScore may be null, and each
 * promise carries int fields that default to zero.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.ArrayList;

public class CheckPollResponse extends BaseBean {


    public String processId;

    public boolean completed;
    public boolean empty;
    public Float checkScore;
    public ArrayList<PromiseEntity> promises;

    public static class PromiseEntity extends BaseBean {
        public String itemName;
        public int riskStatus;
        public int itemType;
        public int itemId;
    }
}
