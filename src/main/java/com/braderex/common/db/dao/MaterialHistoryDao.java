package com.braderex.common.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.braderex.common.db.bean.MaterialHistory;

import java.util.List;

/**
 * Room DAO for saved material drafts; every write here touches one row set keyed by login name,
 * order and material type.
 */
@Dao
public interface MaterialHistoryDao {

    @Insert
    void addHistory(MaterialHistory... materialHistorys);

    @Delete
    int delHistory(MaterialHistory materialHistory);

    /**
     * Matches on order_id, material_type and login_name, the key queryMaterialDate looks up, so
     * another login's row for the same order is left alone; login_name is never changed.
     */
    @Query("UPDATE material_history SET exit_time = :exit_time,brand_name = :brand_name,brand_desc = :brand_desc, brand_sampleimg = :brand_sampleimg,service_item = :service_item,applypeople_name = :applypeople_name,social_code = :social_code,address = :address,nationality = :nationality,email = :email,common_name = :common_name,material_img = :material_img,idcard_front = :idcard_front,idcard_back = :idcard_back WHERE order_id = :order_id and material_type = :material_type and login_name = :login_name")
    void updateHistory(long exit_time,String brand_name,String brand_desc,String brand_sampleimg,String service_item,String applypeople_name,String social_code,String address,String nationality,String email,String common_name,String material_img,String order_id,String idcard_front,String idcard_back,int material_type,String login_name);

    @Query("DELETE FROM material_history")
    int clearHistory();

    /**
     * Returns at most 15 rows, newest exit_time first, across all logins.
     */
    @Query("SELECT * FROM material_history ORDER BY exit_time desc limit 0, 15")
    List<MaterialHistory> getAll();

    /**
     * With a null argument the equality never matches in SQL, so null login_name or order_id
     * yields no row.
     */
    @Query("SELECT * FROM material_history WHERE login_name = :login_name and order_id = :order_id and material_type = :material_type ")
    MaterialHistory queryMaterialDate(String login_name,String order_id,int material_type);

}
