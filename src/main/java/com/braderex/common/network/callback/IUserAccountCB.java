/*
 * Callback with one method taking data of type E and one taking a message string.
 */
package com.braderex.common.network.callback;

public interface IUserAccountCB<E>{
   void getOkData(E data);
   void getNoData(String msg);
}
