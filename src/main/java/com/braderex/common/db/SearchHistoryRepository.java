/*
 * Provides static entry points for the search_history table in AppDatabase. Each method wraps one
 * DAO call in a task, submits it to the shared TaskExecutor and returns the Future, while the
 * outcome goes to the IQueryCallback given to the task. Saving checks for an existing entry by
 * name and type, then either inserts the entry or refreshes its search time. Deletion works either
 * on one entity or on every entry of a type.
 */
package com.braderex.common.db;

import android.content.Context;

import com.braderex.common.executor.TaskExecutor;
import com.braderex.common.db.bean.SearchHistory;

import java.util.List;
import java.util.concurrent.Future;

public class SearchHistoryRepository {
    /**
     * Loads every stored search through the DAO's getAll, with no filtering.
     */
    public static Future getAllSearchHistory(Context context, IQueryCallback<List<SearchHistory>> callback) {
        return TaskExecutor.getInstance().submit(new ContextQueryTask<List<SearchHistory>>(context, callback) {
            @Override
            List<SearchHistory> query() {
                return AppDatabase.getInstance(context).getSearchHistoryDao().getAll();
            }
        });
    }

    /**
     * Filters by search type; type is final so the anonymous task can capture it.
     */
    public static Future searchHistoryByType2(Context context, IQueryCallback<List<SearchHistory>> callback,final int type) {
        return TaskExecutor.getInstance().submit(new ContextQueryTask<List<SearchHistory>>(context, callback) {
            @Override
            List<SearchHistory> query() {
                return AppDatabase.getInstance(context).getSearchHistoryDao().searchHistoryByType(type);
            }
        });
    }

    /**
     * Uses SimpleQueryTask, which reports success and failure the same way as ContextQueryTask;
     * the Integer is whatever clearHistory returns.
     */
    public static Future clearSearchHistory(Context context, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new SimpleQueryTask<Integer>(context, c) {
            @Override
            Integer query() {
                return AppDatabase.getInstance(context).getSearchHistoryDao().clearHistory();
            }
        });
    }

    /**
     * DeleteTask holds the entity and hands it to queryData as model.
     */
    public static Future deleteSearchHistory(Context context, SearchHistory history, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new DeleteTask<Integer, SearchHistory>(context, history, c) {
            @Override
            Integer queryData(SearchHistory model) {
                return AppDatabase.getInstance(context).getSearchHistoryDao().delHistory(model);
            }
        });
    }

    /**
     * The int type is autoboxed to an Integer and travels through DeleteTask as the task's model;
     * for example, type 2 arrives in queryData as Integer 2 and goes to deleteByType(2).
     */
    public static Future deleteSearchHistoryByType(Context context, int type, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new DeleteTask<Integer, Integer>(context, type, c) {
            @Override
            Integer queryData(Integer model) {
                return AppDatabase.getInstance(context).getSearchHistoryDao().deleteByType(model);
            }
        });
    }

    public static Future saveSearchHistory(Context context, SearchHistory model, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new SaveTask<Integer, SearchHistory>(context, model, c) {
            @Override
            Integer queryData(SearchHistory history) {
               // Insert a new record, or refresh the search time of an existing one with the same name and type
               SearchHistory historyResults = AppDatabase.getInstance(context).getSearchHistoryDao().searchHistoryByName(history.getName(),history.getType());
               if(historyResults ==null){
                   AppDatabase.getInstance(context).getSearchHistoryDao().addHistory(history);
               }else {
                   // The update call receives only the new search_time and the name, not the type,
                   // so the DAO query decides which rows it touches.
                   AppDatabase.getInstance(context).getSearchHistoryDao().updateHistory(history.getSearch_time(),history.getName());
               }
                // Both the insert and the update paths yield 1, so the callback cannot tell them
                // apart.
                return 1;
            }
        });
    }

    /**
     * Calls the one-argument searchHistoryByName overload, unlike saveSearchHistory, which also
     * passes the type. name is final for capture by the anonymous task.
     */
    public static Future searchHistoryByName2(Context context,final String name, IQueryCallback<SearchHistory> callback) {
        return TaskExecutor.getInstance().submit(new ContextQueryTask<SearchHistory>(context, callback) {
            @Override
            SearchHistory query() {
                return AppDatabase.getInstance(context).getSearchHistoryDao().searchHistoryByName(name);
            }
        });
    }
}
