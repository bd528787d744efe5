/*
 * Callback that hands a single string from one component to another.
 */
package com.braderex.chaapp.listener;

public interface IDataTransferListener {
    void transfer(String descstr);
}
