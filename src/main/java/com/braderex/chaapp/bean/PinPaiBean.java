/*
 * Holds a status code, an owner code and a bind flag. Unset values read as 0 and false.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class PinPaiBean extends BaseBean {
    private int status;
    private int owner;
    private boolean bind;

    public int getStatus() {
        return status;
    }

    public int getOwner() {
        return owner;
    }

    public boolean isBind() {
        return bind;
    }
}
