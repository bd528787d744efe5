/*
 * Typed getters and setters for app and account settings, each bound to one fixed key. Most go
 * through SharedPrefUtils; the enterprise id alone is written directly to the default
 * SharedPreferences. Most string getters default to "" and the integer ones to -1, so callers test
 * for those values rather than null. setDefaultValue is tied to AppDatabase: changing the stored
 * value drops the database instance before saving. Several names (getToken, setFlagC and its
 * readers, getMonthCount) only forward to other accessors sharing the same key.
 */
package com.braderex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.braderex.common.AppConfig;
import com.braderex.common.db.AppDatabase;

import java.util.UUID;

public class PreferenceUtils {

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getEnterpriseId sees the new value immediately; this key goes through PreferenceManager
     * rather than SharedPrefUtils.
     */
    public static void setEnterpriseId(Context context, String enterprise_id) {
        SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sharedPreferences.putString("enterpriseId", enterprise_id);
        sharedPreferences.apply();
    }

    /**
     * Returns null, not "", when no enterprise id was ever saved.
     */
    public static String getEnterpriseId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("enterpriseId", null);
    }

    /**
     * Keys come from AppConfig; getCachedData and getExtraData return "" when nothing is stored.
     */
    public static void setCachedData(Context context, String cachedData) {
        SharedPrefUtils.setString(context, AppConfig.cachedDataKey, cachedData);
    }

    public static String getCachedData(Context context) {
        return  SharedPrefUtils.getStringOrDefault(context, AppConfig.cachedDataKey, "");
    }


    public static void setCachedFlag(Context context, Boolean cachedFlag) {
        SharedPrefUtils.setBoolean(context, AppConfig.cachedFlagKey, cachedFlag);
    }

    public static Boolean getCachedFlag(Context context) {
        // Defaults to false when the flag was never set.
        return SharedPrefUtils.getBoolean(context, AppConfig.cachedFlagKey, false);
    }

    public static void setExtraData(Context context, String extraData) {
        SharedPrefUtils.setString(context, AppConfig.extraDataKey, extraData);
    }

    public static String getExtraData(Context context) {
        return  SharedPrefUtils.getStringOrDefault(context, AppConfig.extraDataKey, "");
    }


    /**
     * 缓存SessionCookie
     */
    public static void setSessionCookie(Context context, String value) {
        SharedPrefUtils.setString(context, "sesscookie", value);
    }

    /**
     * Returns "" when no cookie has been stored, so callers should test for empty rather than
     * null.
     */
    public static String getSessionCookie(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "sesscookie", "");
    }

    /**
     * 默认值
     */
    public static void setDefaultValue(Context context, String value) {
        // The comparison reads the stored value, which is "" when unset, and runs before the save.
        // With "u1" stored, setDefaultValue("u2") destroys the AppDatabase instance and saves
        // "u2", while repeating "u2" only rewrites the same string. A first non-empty value also
        // counts as a change.
        if (!getDefaultValue(context).equals(value)) {
            // 搜索历史库的文件以它命名：换了账号（或退出）后重新打开
            AppDatabase.destroyInstance();
        }
        SharedPrefUtils.setString(context, "default_value", value);
    }

    public static String getDefaultValue(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "default_value", "");
    }

    /**
     * 会员等级
     */
    public static void setVipLevel(Context context, Integer value) {
        // Read back by getVipLevel, which returns -1 when nothing was saved.
        SharedPrefUtils.setInt(context, "vip_level", value);
    }

    /**
     * 托管
     */
    public static void setTrusteeship(Context context, String value) {
        // Same pattern as the setters below: one fixed key per setting, and the matching getter
        // returns "" when the key was never written.
        SharedPrefUtils.setString(context, "tuoguan", value);
    }

    public static String getTrusteeship(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "tuoguan", "");
    }

    /**
     * 雷达
     */
    public static void setRadar(Context context, String value) {
        SharedPrefUtils.setString(context, "leida", value);
    }

    public static String getRadar(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "leida", "");
    }

    /**
     * 深度
     */
    public static void setDepth(Context context, String value) {
        SharedPrefUtils.setString(context, "shendu", value);
    }

    public static String getDepth(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "shendu", "");
    }

    /**
     * 智能体检
     */
    public static void setSmartCheck(Context context, String value) {
        SharedPrefUtils.setString(context, "zhinengtijian", value);
    }

    public static String getSmartCheck(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "zhinengtijian", "");
    }

    /**
     * 报告详情
     */
    public static void setReportDetail(Context context, String value) {
        SharedPrefUtils.setString(context, "baogaoxiangqing", value);
    }

    public static String getReportDetail(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "baogaoxiangqing", "");
    }

    /**
     * 键为空字符串的缓存
     */
    public static void setBlankValue(Context context, String value) {
        SharedPrefUtils.setString(context, "", value);
    }

    public static String getBlankValue(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "", "");
    }

    /**
     * getMonthCount also reads this same "enddate" key.
     */
    public static String getEndDate(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "enddate", "");
    }

    /**
     * 会员到期时间
     */
    public static void setEndDate(Context context, String value){
        SharedPrefUtils.setString(context, "enddate", value);
    }

    public static String getAvailableMonth(Context context) {
        // Unlike its neighbours this uses SharedPrefUtils.getString with no default, so an unset
        // key yields whatever that overload returns rather than "".
        return SharedPrefUtils.getString(context, "available_mon");
    }

    public static void setAvailableMonth(Context context, String value) {
        SharedPrefUtils.setString(context, "available_mon", value);
    }

    public static Integer getVipLevel(Context context) {
        return SharedPrefUtils.getInt(context, "vip_level", -1);
    }



    /**
     * 缓存会员名字
     */
    public static void setVipName(Context context, String value) {
        SharedPrefUtils.setString(context, "vip_name", value);
    }

    public static String getVipName(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "vip_name", "");
    }

    /**
     * 登录名字
     */
    public static void setLoginName(Context context, String value) {
        SharedPrefUtils.setString(context, "login_name", value);
    }

    public static String getLoginName(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "login_name", "");
    }

    /**
     * 缓存昵称
     */
    public static void setNickName(Context context, String value) {
        SharedPrefUtils.setString(context, "nick_name", value);
    }

    public static String getNickName(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "nick_name", "");
    }

    /**
     * 绑定邮箱
     */
    public static void setUserEmail(Context context, String value) {
        SharedPrefUtils.setString(context, "user_email", value);
    }

    public static String getUserEmail(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "user_email", "");
    }

    /**
     * 绑定公司
     */
    public static void setBindCompany(Context context, String value) {
        SharedPrefUtils.setString(context, "bind_company", value);
    }

    public static String getBindCompany(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "bind_company", "");
    }

    /**
     * 绑定行业
     */
    public static void setBindIndustry(Context context, String value) {
        SharedPrefUtils.setString(context, "bind_industry", value);
    }

    public static String getBindIndustry(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "bind_industry", "");
    }

    /**
     * 绑定职业
     */
    public static void setBindJob(Context context, String value) {
        SharedPrefUtils.setString(context, "bind_job", value);
    }

    public static String getBindJob(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "bind_job", "");
    }

    //手机是否绑定
    public static void setPhoneIsBinding(Context context, String value) {
        SharedPrefUtils.setString(context, "phone_is_binding", value);
    }

    public static String getPhoneIsBinding(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "phone_is_binding", "");
    }

    /**
     * 用户别名
     */
    public static void setUserAlias(Context context, String value) {
        SharedPrefUtils.setString(context, "user_alias", value);
    }

    public static String getUserAlias(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "user_alias", "");
    }






    /**
     * 当前天数
     */
    public static void setPresentDay(Context context, Integer presentDay) {
        // Stored as an int; getPresentDay returns a primitive int and uses -1 for a day that was
        // never saved.
        SharedPrefUtils.setInt(context, "present_day", presentDay);
    }

    public static int getPresentDay(Context context) {
        return SharedPrefUtils.getInt(context, "present_day", -1);
    }

    /**
     * 子订单号
     */
    public static void setSubOrderNo(Context context, String value) {
        SharedPrefUtils.setString(context, "sub_order_no", value);
    }

    public static String getSubOrderNo(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "sub_order_no", "");
    }

    /**
     * token id
     */
    public static void setTokenId(Context context, String value) {
        // Read both by getTokenId and by its alias getToken.
        SharedPrefUtils.setString(context, "token_id", value);
    }

    public static String getTokenId(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "token_id", "");
    }

    public static void setUserAccount(Context context, Object value) {
        // Any object is handed to SharedPrefUtils.setObject; no method in this class reads
        // "user_account" back.
        SharedPrefUtils.setObject(context, "user_account", value);
    }


    /**
     * 版本号
     */
    public static String getVersionApp(Context context){
        return SharedPrefUtils.getStringOrDefault(context, "version_app", "");
    }

    public static void setVersionApp(Context context, String value) {
        SharedPrefUtils.setString(context, "version_app", value);
    }

    public static void setDeepCheck(Context context, Boolean isDeepCheck) {
        SharedPrefUtils.setBoolean(context, "is_deep_check", isDeepCheck);
    }

    /**
     * Returns false until setDeepCheck(true) has been called.
     */
    public static boolean isDeepCheck(Context context) {
        return SharedPrefUtils.getBoolean(context, "is_deep_check", false);
    }

    public static void setLoginAvast(Context context,String value){
        SharedPrefUtils.setString(context, "login_avast", value);
    }

    public static String getLoginAvast(Context context){
        return SharedPrefUtils.getStringOrDefault(context, "login_avast", "");
    }

    /**
     * 获得设备的唯一标识
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // The id is recomputed on every call and never stored. It is the ANDROID_ID text
            // followed directly by Build.SERIAL with no separator, and any exception leaves the
            // result as "".
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 清空所有SharedPre里面的数据
     */
    public static void clearAll(Context context) {
        // Delegates entirely to SharedPrefUtils.clearAll; the enterprise id is written through
        // PreferenceManager rather than SharedPrefUtils.
        SharedPrefUtils.clearAll(context);
    }



    // 隐私


    public static void setPrivacy(Context context, String value) {
        SharedPrefUtils.setString(context, "yinsi", value);
    }

    public static String getPrivacy(Context context) {
        return SharedPrefUtils.getStringOrDefault(context, "yinsi", "");
    }

    public static String getToken(Context context) {
        // Alias of getTokenId, reading the same "token_id" key.
        return getTokenId(context);
    }

    /**
     * 主体信息是否已完善（认证信息）；以下几个名称读写同一个标记
     */
    public static void setInfoComplete(Context context, Boolean value) {
        SharedPrefUtils.setBoolean(context, "info_complete", value);
    }

    public static void setFlagC(Context context, Boolean value) {
        // getFlagC defaults to false when nothing was saved, and the three boolean readers below
        // return its result unboxed.
        setInfoComplete(context, value);
    }

    public static Boolean getFlagC(Context context) {
        return SharedPrefUtils.getBoolean(context, "info_complete", false);
    }

    public static boolean isInformationComplete(Context context) {
        return getFlagC(context);
    }

    public static boolean isSubjectInfoComplete(Context context) {
        return getFlagC(context);
    }

    public static boolean hasSubjectInfo(Context context) {
        return getFlagC(context);
    }

    /**
     * 会员到期时间
     */
    public static String getMonthCount(Context context) {
        // Returns the "enddate" string unchanged; no counting is done.
        return getEndDate(context);
    }

    /**
     * 定位到的城市（定位失败时为"定位失败"）
     */
    public static void setLocationCity(Context context, String value) {
        // No getter for "location_city" exists in this class.
        SharedPrefUtils.setString(context, "location_city", value);
    }

    /**
     * 图形验证码id：首次使用时生成并保存，加载验证码图片和发送短信时使用同一个id
     */
    public static String getCaptchaId(Context context) {
        // On the first call the stored value reads as "", so a random UUID (36 characters in
        // 8-4-4-4-12 hex groups) is generated, saved and returned. Later calls find it and return
        // the same id until the key is cleared.
        String captchaId = SharedPrefUtils.getStringOrDefault(context, "captcha_id", "");
        if ("".equals(captchaId)) {
            captchaId = UUID.randomUUID().toString();
            SharedPrefUtils.setString(context, "captcha_id", captchaId);
        }
        return captchaId;
    }
}
