/*
 * Carries one int position, set by the constructor and left publicly writable.
 */
package com.braderex.common.bean;

public class MessagePosEvent {
    public int position;

    public MessagePosEvent(int position){
        this.position = position;
    }
}
