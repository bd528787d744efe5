/*
 * Implements the material-draft DAO by hand on Room's runtime classes. The constructor prepares an
 * insert adapter, a delete-by-id adapter and two reusable shared statements. Each write method
 * wraps its statement in a database transaction that commits only if setTransactionSuccessful is
 * reached. Reads build a one-shot RoomSQLiteQuery, run it on the same RoomDatabase and map each
 * cursor row to a MaterialHistory through column indexes looked up by name. Every path that
 * acquires a statement or opens a cursor releases or closes it in a finally block, so an exception
 * from SQLite leaves no open transaction and no held statement.
 */
package com.braderex.common.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.braderex.common.db.bean.MaterialHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the database and four prepared helpers, all fixed in the constructor and
 * never reassigned.
 */
public class MaterialHistoryDaoImpl implements MaterialHistoryDao {

    /**
     * Every method runs on this database: write methods begin and end their transaction on it, and
     * reads call its query method.
     */
    private final RoomDatabase database;
    /**
     * Binds all 18 columns of a MaterialHistory, including id, for addHistory.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Used by delHistory; it matches a row on id alone, and no other column takes part in the
     * delete.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Holds the UPDATE used by updateHistory, which reuses it across calls through acquire and
     * release instead of building a new statement each time.
     */
    private final SharedSQLiteStatement updateStatement;
    /**
     * Holds the argument-free DELETE used by clearHistory, reused through the same acquire and
     * release pattern.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * No SQL runs in the constructor; each helper only supplies its query text and binding rules
     * until a DAO method uses it.
     */
    public MaterialHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MaterialHistory>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a constraint conflict aborts this statement and the
                // exception propagates out of addHistory before setTransactionSuccessful.
                // endTransaction then rolls back every row of the batch, not only the conflicting
                // one.
                return "INSERT OR ABORT INTO `material_history`(`id`,`login_name`,`material_type`,`brand_name`,`brand_desc`,`brand_sampleimg`,`service_item`,`applypeople_name`,`social_code`,`address`,`nationality`,`email`,`common_name`,`material_img`,`order_id`,`idcard_front`,`idcard_back`,`exit_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialHistory entity) {
                // Boxed fields (id, material_type, exit_time) are checked for null first because
                // bindLong takes a primitive, and unboxing null would throw NullPointerException.
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.id);
                }
                // String columns follow the same pattern: a null field is bound as SQL NULL
                // instead of being passed to bindString.
                if (entity.getLogin_name() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getLogin_name());
                }
                if (entity.getMaterial_type() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, entity.getMaterial_type());
                }
                if (entity.getBrand_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getBrand_name());
                }
                if (entity.getBrand_desc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getBrand_desc());
                }
                if (entity.getBrand_sampleimg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getBrand_sampleimg());
                }
                if (entity.getService_item() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getService_item());
                }
                if (entity.getApplypeople_name() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getApplypeople_name());
                }
                if (entity.getSocial_code() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getSocial_code());
                }
                if (entity.getAddress() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getAddress());
                }
                if (entity.getNationality() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getNationality());
                }
                if (entity.getEmail() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getEmail());
                }
                if (entity.getCommon_name() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getCommon_name());
                }
                if (entity.getMaterial_img() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getMaterial_img());
                }
                if (entity.getOrder_id() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getOrder_id());
                }
                if (entity.getIdcard_front() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getIdcard_front());
                }
                if (entity.getIdcard_back() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getIdcard_back());
                }
                if (entity.getExit_time() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, entity.getExit_time());
                }
            }
        };
        // Only id is bound, so an entity whose id is null binds NULL. Because NULL = NULL is not
        // true in SQL, such an entity deletes nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MaterialHistory>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialHistory entity) {
                if (entity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, entity.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `material_history` WHERE `id` = ?";
            }
        };
        // Placeholder order differs from the interface's parameter order: order_id is bound at 15,
        // material_type at 16 and login_name at 17, after idcard_back at 14.
        this.updateStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "UPDATE material_history SET exit_time = ?,brand_name = ?,brand_desc = ?, brand_sampleimg = ?,service_item = ?,applypeople_name = ?,social_code = ?,address = ?,nationality = ?,email = ?,common_name = ?,material_img = ?,idcard_front = ?,idcard_back = ? WHERE order_id = ? and material_type = ? and login_name = ?";
            }

        };
        this.clearStatement = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM material_history";
            }
        };
    }

    /**
     * All entities in the varargs array go into one transaction, so either every row is inserted
     * or, if any insert throws, none are. An empty array inserts nothing and commits an empty
     * transaction.
     */
    @Override
    public void addHistory(MaterialHistory... materialHistorys) {
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(materialHistorys);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delHistory(MaterialHistory materialHistory) {
        this.database.beginTransaction();
        try {
            // handle returns how many rows the DELETE removed for that id, 0 if none matched; the
            // 0 + adds nothing for a single entity.
            int _result = 0 + this.deletionAdapter.handle(materialHistory);
            // The count is computed before commit, but the return completes only after
            // endTransaction in finally has run. If ending the transaction throws, the caller gets
            // the exception instead of a count.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The three WHERE values are the same ones queryMaterialDate looks up by. A null order_id or
     * login_name binds NULL and matches no row. The method returns nothing, so a caller cannot
     * tell a zero-row update from one that changed a row.
     */
    @Override
    public void updateHistory(long time, String brand_name, String brand_desc, String brand_sampleimg, String service_item, String applypeople_name, String social_code, String address, String nationality, String email, String common_name, String material_img, String order_id, String idcard_front, String idcard_back, int material_type, String login_name) {
        // The acquired statement is held until release in finally; releasing it lets the next call
        // reuse the same statement.
        SupportSQLiteStatement _stmt = this.updateStatement.acquire();
        this.database.beginTransaction();
        try {
            // _argIndex1 serves only exit_time at placeholder 1. Every later value goes through
            // _argIndex, which is set to its placeholder number just before binding; for example
            // brand_desc is bound at 3.
            int _argIndex = 2;
            int _argIndex1 = 1;
            // time is a primitive long, so it needs no null check, unlike the string fields that
            // follow.
            _stmt.bindLong(_argIndex1,time);
            if (brand_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, brand_name);
            }
            _argIndex = 3;
            if (brand_desc == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, brand_desc);
            }
            _argIndex = 4;
            if (brand_sampleimg == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, brand_sampleimg);
            }
            _argIndex = 5;
            if (service_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, service_item);
            }
            _argIndex = 6;
            if (applypeople_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, applypeople_name);
            }
            _argIndex = 7;
            if (social_code == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, social_code);
            }
            _argIndex = 8;
            if (address == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, address);
            }
            _argIndex = 9;
            if (nationality == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, nationality);
            }
            _argIndex = 10;
            if (email == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, email);
            }
            _argIndex = 11;
            if (common_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, common_name);
            }
            _argIndex = 12;
            if (material_img == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, material_img);
            }
            _argIndex = 13;
            if (idcard_front == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, idcard_front);
            }
            _argIndex = 14;
            if (idcard_back == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, idcard_back);
            }
            _argIndex = 15;
            if (order_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, order_id);
            }
            _argIndex = 16;
            // material_type is a primitive int bound with bindLong, so unlike the other two WHERE
            // values it can never be NULL.
            _stmt.bindLong(_argIndex, material_type);
            _argIndex = 17;
            if (login_name == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, login_name);
            }
            // executeUpdateDelete returns the changed row count, which is discarded here.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Both steps run even if a bind or the update throws. Without endTransaction the
            // database would stay inside an open transaction, and without release the shared
            // statement would stay held.
            this.database.endTransaction();
            this.updateStatement.release(_stmt);
        }
    }

    /**
     * Deletes every row for every login in one statement and returns how many were removed, 0 on
     * an already empty table.
     */
    @Override
    public int clearHistory() {
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(_stmt);
        }
    }

    @Override
    public List<MaterialHistory> getAll() {
        // Takes no arguments (count 0). LIMIT 0, 15 skips no rows and keeps at most 15, newest
        // exit_time first, across all logins. SQLite sorts NULL below any value, so rows with NULL
        // exit_time come last under DESC.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM material_history ORDER BY exit_time desc limit 0, 15", 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Column indexes are resolved once by name before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so a renamed column makes
            // this read fail at once instead of filling the wrong field.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfLoginName = _cursor.getColumnIndexOrThrow("login_name");
            int _cursorIndexOfMaterialType = _cursor.getColumnIndexOrThrow("material_type");
            int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand_name");
            int _cursorIndexOfBrandDesc = _cursor.getColumnIndexOrThrow("brand_desc");
            int _cursorIndexOfBrandSampleimg = _cursor.getColumnIndexOrThrow("brand_sampleimg");
            int _cursorIndexOfServiceItem = _cursor.getColumnIndexOrThrow("service_item");
            int _cursorIndexOfApplypeopleName = _cursor.getColumnIndexOrThrow("applypeople_name");
            int _cursorIndexOfSocialCode = _cursor.getColumnIndexOrThrow("social_code");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
            int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("common_name");
            int _cursorIndexOfMaterialImg = _cursor.getColumnIndexOrThrow("material_img");
            int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            int _cursorIndexOfIdcardFront = _cursor.getColumnIndexOrThrow("idcard_front");
            int _cursorIndexOfIdcardBack = _cursor.getColumnIndexOrThrow("idcard_back");
            int _cursorIndexOfExitTime = _cursor.getColumnIndexOrThrow("exit_time");
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            List<MaterialHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                MaterialHistory item = new MaterialHistory();
                Long _tmpId;
                // Numeric columns go through isNull because getLong and getInt return primitives
                // and cannot report NULL. Without the check, a NULL id or exit_time would not come
                // back as a null field.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                item.id = _tmpId;
                item.setLogin_name(_cursor.getString(_cursorIndexOfLoginName));
                Integer _tmpMaterial_type;
                if (_cursor.isNull(_cursorIndexOfMaterialType)) {
                    _tmpMaterial_type = null;
                } else {
                    _tmpMaterial_type = _cursor.getInt(_cursorIndexOfMaterialType);
                }
                item.setMaterial_type(_tmpMaterial_type);
                item.setBrand_name(_cursor.getString(_cursorIndexOfBrandName));
                item.setBrand_desc(_cursor.getString(_cursorIndexOfBrandDesc));
                item.setBrand_sampleimg(_cursor.getString(_cursorIndexOfBrandSampleimg));
                item.setService_item(_cursor.getString(_cursorIndexOfServiceItem));
                item.setApplypeople_name(_cursor.getString(_cursorIndexOfApplypeopleName));
                item.setSocial_code(_cursor.getString(_cursorIndexOfSocialCode));
                item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                item.setNationality(_cursor.getString(_cursorIndexOfNationality));
                item.setEmail(_cursor.getString(_cursorIndexOfEmail));
                item.setCommon_name(_cursor.getString(_cursorIndexOfCommonName));
                item.setMaterial_img(_cursor.getString(_cursorIndexOfMaterialImg));
                item.setOrder_id(_cursor.getString(_cursorIndexOfOrderId));
                item.setIdcard_front(_cursor.getString(_cursorIndexOfIdcardFront));
                item.setIdcard_back(_cursor.getString(_cursorIndexOfIdcardBack));
                Long _tmpExit_time;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExit_time = null;
                } else {
                    _tmpExit_time = _cursor.getLong(_cursorIndexOfExitTime);
                }
                item.setExit_time(_tmpExit_time);
                _result.add(item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if mapping throws. release
            // hands the RoomSQLiteQuery back to Room, so it must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public MaterialHistory queryMaterialDate(String login_name, String order_id, int material_Type) {
        // Takes three placeholders, bound in WHERE-clause order: login_name at 1, order_id at 2,
        // material_type at 3.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM material_history WHERE login_name = ? and order_id = ? and material_type = ? ",3);
        int _argIndex = 1;
        // A null login_name or order_id binds NULL, and = NULL is never true in SQL, so such a
        // lookup always returns null.
        if (login_name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex,login_name);
        }
        _argIndex = 2;
        if (order_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex,order_id);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex,material_Type);
        Cursor _cursor = this.database.query(_statement);
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfLoginName = _cursor.getColumnIndexOrThrow("login_name");
            int _cursorIndexOfMaterialType = _cursor.getColumnIndexOrThrow("material_type");
            int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand_name");
            int _cursorIndexOfBrandDesc = _cursor.getColumnIndexOrThrow("brand_desc");
            int _cursorIndexOfBrandSampleimg = _cursor.getColumnIndexOrThrow("brand_sampleimg");
            int _cursorIndexOfServiceItem = _cursor.getColumnIndexOrThrow("service_item");
            int _cursorIndexOfApplypeopleName = _cursor.getColumnIndexOrThrow("applypeople_name");
            int _cursorIndexOfSocialCode = _cursor.getColumnIndexOrThrow("social_code");
            int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            int _cursorIndexOfNationality = _cursor.getColumnIndexOrThrow("nationality");
            int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            int _cursorIndexOfCommonName = _cursor.getColumnIndexOrThrow("common_name");
            int _cursorIndexOfMaterialImg = _cursor.getColumnIndexOrThrow("material_img");
            int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
            int _cursorIndexOfIdcardFront = _cursor.getColumnIndexOrThrow("idcard_front");
            int _cursorIndexOfIdcardBack = _cursor.getColumnIndexOrThrow("idcard_back");
            int _cursorIndexOfExitTime = _cursor.getColumnIndexOrThrow("exit_time");
            MaterialHistory _result;
            // Only the first row is mapped. If several rows share the three key values, the query
            // has no ORDER BY, so which row comes first is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new MaterialHistory();
                Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.id = _tmpId;
                _result.setLogin_name(_cursor.getString(_cursorIndexOfLoginName));
                Integer _tmpMaterial_type;
                if (_cursor.isNull(_cursorIndexOfMaterialType)) {
                    _tmpMaterial_type = null;
                } else {
                    _tmpMaterial_type = _cursor.getInt(_cursorIndexOfMaterialType);
                }
                _result.setMaterial_type(_tmpMaterial_type);
                _result.setBrand_name(_cursor.getString(_cursorIndexOfBrandName));
                _result.setBrand_desc(_cursor.getString(_cursorIndexOfBrandDesc));
                _result.setBrand_sampleimg(_cursor.getString(_cursorIndexOfBrandSampleimg));
                _result.setService_item(_cursor.getString(_cursorIndexOfServiceItem));
                _result.setApplypeople_name(_cursor.getString(_cursorIndexOfApplypeopleName));
                _result.setSocial_code(_cursor.getString(_cursorIndexOfSocialCode));
                _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _result.setNationality(_cursor.getString(_cursorIndexOfNationality));
                _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
                _result.setCommon_name(_cursor.getString(_cursorIndexOfCommonName));
                _result.setMaterial_img(_cursor.getString(_cursorIndexOfMaterialImg));
                _result.setOrder_id(_cursor.getString(_cursorIndexOfOrderId));
                _result.setIdcard_front(_cursor.getString(_cursorIndexOfIdcardFront));
                _result.setIdcard_back(_cursor.getString(_cursorIndexOfIdcardBack));
                Long _tmpExit_time;
                if (_cursor.isNull(_cursorIndexOfExitTime)) {
                    _tmpExit_time = null;
                } else {
                    _tmpExit_time = _cursor.getLong(_cursorIndexOfExitTime);
                }
                _result.setExit_time(_tmpExit_time);
            } else {
                // No matching row yields null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
