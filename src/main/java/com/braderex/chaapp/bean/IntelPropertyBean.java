/*
 * Holds intellectual property monitoring data. ipMonitored is a list of status codes kept as
 * Strings. monitoredInfo is a list of per-enterprise MonitoredInfoBean entries, each with a name,
 * an item count and an update timestamp. Both lists and every nested field are private and are
 * reached only through the getters and setters below.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class IntelPropertyBean extends BaseBean{
    /**
     * ipMonitored : ["7","1","10","33","35","3","7","8","11","12","19","31"]
     * monitoredInfo : [{"enterpriseId":"klm48cpo0uhlozj7qdodbomv4hspykpgb80jcn5hs","enterpriseName":"深圳市奥拓电子股份有限公司","itemCount":75,"updateStatusTime":523324234}]
     */

    private List<String> ipMonitored;//监控状态
    private List<MonitoredInfoBean> monitoredInfo;//监控信息

    /**
     * Returns the stored list itself, so a caller who edits it also changes this bean's data.
     */
    public List<String> getIpMonitored() {
        return ipMonitored;
    }

    /**
     * Stores the given reference without copying; passing null makes the getter return null.
     */
    public void setIpMonitored(List<String> ipMonitored) {
        this.ipMonitored = ipMonitored;
    }

    public List<MonitoredInfoBean> getMonitoredInfo() {
        return monitoredInfo;
    }

    public void setMonitoredInfo(List<MonitoredInfoBean> monitoredInfo) {
        this.monitoredInfo = monitoredInfo;
    }

    /**
     * A static nested class, so entries can be created without an IntelPropertyBean instance.
     */
    public static class MonitoredInfoBean extends BaseBean{
        /**
         * enterpriseId : klm48cpo0uhlozj7qdodbomv4hspykpgb80jcn5hs
         * enterpriseName : 深圳市奥拓电子股份有限公司
         * itemCount : 75
         * updateStatusTime : 523324234
         */

        private String enterpriseId;//企业Id
        private String enterpriseName;//企业名称
        private int itemCount;//数据条数
        private long updateStatusTime;//更新时间时间戳

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        /**
         * itemCount and updateStatusTime are primitives, so an entry that was never filled in
         * reports 0 for both.
         */
        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public long getUpdateStatusTime() {
            return updateStatusTime;
        }

        public void setUpdateStatusTime(long updateStatusTime) {
            this.updateStatusTime = updateStatusTime;
        }
    }
}
