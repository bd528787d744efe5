/*
 * Declares Room queries over search_history. Rows are added and removed one at a time, by
 * search_type or all together, listed newest search_time first, and looked up by search_name with
 * or without search_type.
 */
package com.braderex.common.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.braderex.common.db.bean.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {

    @Insert
    void addHistory(SearchHistory... searchHistories);

    @Delete
    int delHistory(SearchHistory searchHistory);

    @Query("DELETE FROM search_history where search_type = :type")
    int deleteByType(int type);

    @Query("DELETE FROM search_history")
    int clearHistory();

    @Query("SELECT * FROM search_history ORDER BY search_time desc limit 0, 15")
    List<SearchHistory> getAll();

    @Query("SELECT * FROM search_history WHERE search_name = :name and search_type = :type")
    SearchHistory searchHistoryByName(String name, int type);

    /**
     * Ignores search_type. Room returns the first matching row, or null if none matches.
     */
    @Query("SELECT * FROM search_history WHERE search_name = :name")
    SearchHistory searchHistoryByName(String name);

    /**
     * Matches on search_name alone, so every row with that name gets the new time, whatever its
     * search_type.
     */
    @Query("UPDATE search_history SET search_time = :time WHERE search_name = :name")
    void updateHistory(long time,String name);

    @Query("SELECT * FROM search_history WHERE search_type = :type ORDER BY search_time DESC LIMIT 10")
    List<SearchHistory> searchHistoryByType(int type);

}
