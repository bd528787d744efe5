/*
 * Provides static entry points for reading and writing material_history rows. Each method wraps
 * one DAO call from AppDatabase2 in a task, hands it to the shared TaskExecutor and returns the
 * resulting Future. Results and failures reach the caller through the IQueryCallback held by the
 * task, so callers may ignore the Future or use it to wait or cancel. Saving is an
 * insert-or-update keyed on login name, order id and material type.
 */
package com.braderex.common.db;

import android.content.Context;

import com.braderex.common.executor.TaskExecutor;
import com.braderex.common.db.bean.MaterialHistory;

import java.util.List;
import java.util.concurrent.Future;

public class MaterialHistoryRepository {
    public static Future getAllHistory(Context context, IQueryCallback<List<MaterialHistory>> callback) {
        return TaskExecutor.getInstance().submit(new ContextQueryTask<List<MaterialHistory>>(context, callback) {
            @Override
            List<MaterialHistory> query() {
                return AppDatabase2.getInstance(context).getMaterialHistoryDao().getAll();
            }
        });
    }

    /**
     * Fetches the single record that matches login name, order id and material type, the same key
     * that saveHistory uses. The parameters are final so the anonymous task can capture them.
     */
    public static Future queryHistoryByDate(Context context, IQueryCallback<MaterialHistory> callback , final String loginname,final String orderId,final int material_type) {
        return TaskExecutor.getInstance().submit(new ContextQueryTask<MaterialHistory>(context, callback) {
            @Override
            MaterialHistory query() {
                return AppDatabase2.getInstance(context).getMaterialHistoryDao().queryMaterialDate(loginname,orderId,material_type);
            }
        });
    }

    /**
     * Uses SimpleQueryTask rather than ContextQueryTask, though both run query() and report
     * through the callback the same way; the Integer is whatever clearHistory returns.
     */
    public static Future clearHistory2(Context context, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new SimpleQueryTask<Integer>(context, c) {
            @Override
            Integer query() {
                return AppDatabase2.getInstance(context).getMaterialHistoryDao().clearHistory();
            }
        });
    }

    /**
     * DeleteTask receives the row and supplies it to queryData, so the body uses that argument
     * rather than capturing the outer variable.
     */
    public static Future deleteHistory(Context context, MaterialHistory userModel, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new DeleteTask<Integer, MaterialHistory>(context, userModel, c) {
            @Override
            Integer queryData(MaterialHistory model) {
                return AppDatabase2.getInstance(context).getMaterialHistoryDao().delHistory(model);
            }
        });
    }

    /**
     * SaveTask receives the model and passes it into queryData, where the lookup decides between
     * insert and update.
     */
    public static Future saveHistory(Context context, MaterialHistory model, IQueryCallback<Integer> c) {
        return TaskExecutor.getInstance().submit(new SaveTask<Integer, MaterialHistory>(context, model, c) {
            @Override
            Integer queryData(MaterialHistory userModel) {
               // Insert a new record, or update the existing one for the same login, order and material type
               MaterialHistory history = AppDatabase2.getInstance(context).getMaterialHistoryDao().queryMaterialDate(userModel.getLogin_name(),userModel.getOrder_id(),userModel.getMaterial_type());
               if(history ==null){
                   // The model's id is normally null, so Room's autoGenerate assigns a new key.
                   AppDatabase2.getInstance(context).getMaterialHistoryDao().addHistory(userModel);
               }else {
                   // Only the listed columns are overwritten; login name, order id and material type
                   // only pick the row (this login's), so it keeps its key values.
                   AppDatabase2.getInstance(context).getMaterialHistoryDao().updateHistory(userModel.getExit_time(),userModel.getBrand_name(),userModel.getBrand_desc(),userModel.getBrand_sampleimg(),userModel.getService_item(),userModel.getApplypeople_name(),userModel.getSocial_code(),userModel.getAddress(),userModel.getNationality(),userModel.getEmail(),userModel.getCommon_name(),userModel.getMaterial_img(),userModel.getOrder_id(),userModel.getIdcard_front(),userModel.getIdcard_back(),userModel.getMaterial_type(),userModel.getLogin_name());
               }
                // Both the insert and the update paths yield 1 and drop the DAO's return values,
                // so the callback cannot tell which path ran.
                return 1;
            }
        });
    }
}
