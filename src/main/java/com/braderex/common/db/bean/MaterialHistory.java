package com.braderex.common.db.bean;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * 保存历史记录
 */

@Entity(tableName = "material_history")
public class MaterialHistory implements Serializable {
    /**
     * Boxed Long, so a null value marks an unsaved row and autoGenerate picks the key on insert.
     * The field is public and has no accessors, so Room reads and writes it directly.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    /**
     * Together with order_id and material_type, this is the lookup key that saveHistory uses to
     * choose between insert and update.
     */
    @ColumnInfo(name = "login_name")
    private String login_name;

    @ColumnInfo(name = "order_id")
    private String order_id;

    /**
     * Integer rather than int, so it can hold null, while queryHistoryByDate passes a primitive
     * int for the same lookup.
     */
    @ColumnInfo(name = "material_type")
    private Integer material_type;

    @ColumnInfo(name = "brand_name")
    private String brand_name;

    @ColumnInfo(name = "brand_desc")
    private String brand_desc;

    @ColumnInfo(name = "brand_sampleimg")
    private String brand_sampleimg;

    @ColumnInfo(name = "service_item")
    private String service_item;

    @ColumnInfo(name = "applypeople_name")
    private String applypeople_name;

    @ColumnInfo(name = "social_code")
    private String social_code;

    @ColumnInfo(name = "address")
    private String address;

    @ColumnInfo(name = "nationality")
    private String nationality;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "common_name")
    private String common_name;

    @ColumnInfo(name = "material_img")
    private String material_img;

    @ColumnInfo(name = "idcard_front")
    private String idcard_front;

    @ColumnInfo(name = "idcard_back")
    private String idcard_back;

    /**
     * Boxed Long, so it can be null. It is the first value handed to updateHistory when an
     * existing row is overwritten.
     */
    @ColumnInfo(name = "exit_time")
    private Long exit_time;

    /**
     * Room maps each private column through a getter and setter named after the field, such as
     * getLogin_name for login_name. Renaming either the field or its accessor breaks that mapping.
     */
    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Integer getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(Integer material_type) {
        this.material_type = material_type;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_desc() {
        return brand_desc;
    }

    public void setBrand_desc(String brand_desc) {
        this.brand_desc = brand_desc;
    }

    public String getBrand_sampleimg() {
        return brand_sampleimg;
    }

    public void setBrand_sampleimg(String brand_sampleimg) {
        this.brand_sampleimg = brand_sampleimg;
    }

    public String getService_item() {
        return service_item;
    }

    public void setService_item(String service_item) {
        this.service_item = service_item;
    }

    public String getApplypeople_name() {
        return applypeople_name;
    }

    public void setApplypeople_name(String applypeople_name) {
        this.applypeople_name = applypeople_name;
    }

    public String getSocial_code() {
        return social_code;
    }

    public void setSocial_code(String social_code) {
        this.social_code = social_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCommon_name() {
        return common_name;
    }

    public void setCommon_name(String common_name) {
        this.common_name = common_name;
    }

    public String getMaterial_img() {
        return material_img;
    }

    public void setMaterial_img(String material_img) {
        this.material_img = material_img;
    }

    public String getIdcard_front() {
        return idcard_front;
    }

    public void setIdcard_front(String idcard_front) {
        this.idcard_front = idcard_front;
    }

    public String getIdcard_back() {
        return idcard_back;
    }

    public void setIdcard_back(String idcard_back) {
        this.idcard_back = idcard_back;
    }

    public Long getExit_time() {
        return exit_time;
    }

    public void setExit_time(Long exit_time) {
        this.exit_time = exit_time;
    }

    /**
     * Room uses this constructor, creating an empty object and then filling each column through
     * the setters or the public id.
     */
    public MaterialHistory() {
    }

    @Ignore
    public MaterialHistory(Integer id, String login_name, String order_id, Integer material_type, String brand_name, String brand_desc,
                           String brand_sampleimg, String service_item, String applypeople_name, String social_code, String address,
                           String nationality, String email, String common_name, String material_img, String idcard_front,
                           String idcard_back, Long exit_time) {
        this.login_name = login_name;
        this.order_id = order_id;
        this.material_type = material_type;
        this.brand_name = brand_name;
        this.brand_desc = brand_desc;
        this.brand_sampleimg = brand_sampleimg;
        this.service_item = service_item;
        this.applypeople_name = applypeople_name;
        this.social_code = social_code;
        this.address = address;
        this.nationality = nationality;
        this.email = email;
        this.common_name = common_name;
        this.material_img = material_img;
        this.idcard_front = idcard_front;
        this.idcard_back = idcard_back;
        // exit_time is stored as given, even if null, because it is a boxed Long.
        this.exit_time = exit_time;

    }
}
