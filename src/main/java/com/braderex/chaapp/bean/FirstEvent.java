/*
 * Carries one message String, which the constructor fixes and getMsg reads back; there is no
 * setter.
 */
package com.braderex.chaapp.bean;

public class FirstEvent {
    private String mMsg;

    public FirstEvent(String msg){
        mMsg=msg;
    }
    public String getMsg(){
        return mMsg;
    }
}
