/*
 * Receives a task's result or error message on the main thread.
 */
package com.braderex.common.db;

public interface IQueryCallback<T> {

        /*success callbacks*/
        void onSuccess(T envelope);

        void onError(String failedMessage);
}
