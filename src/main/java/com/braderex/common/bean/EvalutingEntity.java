/*
 * Groups four top-level values, three nested beans (ENTERPRISEIPBean counts,
 * BUSINESSINFORMATIONBean details, ProvinceTipsBean text values) and two String lists. Accessors
 * only read and write fields, with no checks or conversions. Nulls and empty lists pass through
 * unchanged, unset object fields stay null, and the int field stays 0. Each nested class is static
 * and extends BaseBean, so it can be created without an outer instance and the whole object graph
 * stays eligible for Java serialization.
 */
package com.braderex.common.bean;

import java.util.List;

public class EvalutingEntity extends BaseBean{

    /**
     * Primitive int, so an entity never given this value reads 0, and that cannot be told apart
     * from a stored 0; the object fields below read null instead.
     */
    private int INFORMATIONMANAGEMENT;
    /**
     * DEEPCHECKGRADE, TRANSFORMATIONTECHNOLOGY and GROWLEVEL are raw Strings; nothing here parses
     * them or limits them to a set of values.
     */
    private String DEEPCHECKGRADE;
    private String TRANSFORMATIONTECHNOLOGY;
    private String GROWLEVEL;
    /**
     * The three nested beans are held by reference, and a getter returns the same object that was
     * set, so changing it through either path changes what this entity holds.
     */
    private ENTERPRISEIPBean ENTERPRISEIP;
    private BUSINESSINFORMATIONBean BUSINESSINFORMATION;
    private ProvinceTipsBean provinceTips;
    /**
     * The setters for ipShow and biShow keep the caller's list object, not a copy; Java
     * serialization of this entity succeeds only if that list object is itself serializable.
     */
    private List<String> ipShow;
    private List<String> biShow;


    public BUSINESSINFORMATIONBean getBUSINESSINFORMATION() {
        return BUSINESSINFORMATION;
    }

    public void setBUSINESSINFORMATION(BUSINESSINFORMATIONBean BUSINESSINFORMATION) {
        this.BUSINESSINFORMATION = BUSINESSINFORMATION;
    }

    public String getDEEPCHECKGRADE() {
        return DEEPCHECKGRADE;
    }

    public void setDEEPCHECKGRADE(String DEEPCHECKGRADE) {
        this.DEEPCHECKGRADE = DEEPCHECKGRADE;
    }

    public ENTERPRISEIPBean getENTERPRISEIP() {
        return ENTERPRISEIP;
    }

    public void setENTERPRISEIP(ENTERPRISEIPBean ENTERPRISEIP) {
        this.ENTERPRISEIP = ENTERPRISEIP;
    }

    public String getGROWLEVEL() {
        return GROWLEVEL;
    }

    public void setGROWLEVEL(String GROWLEVEL) {
        this.GROWLEVEL = GROWLEVEL;
    }

    public int getINFORMATIONMANAGEMENT() {
        return INFORMATIONMANAGEMENT;
    }

    public void setINFORMATIONMANAGEMENT(int INFORMATIONMANAGEMENT) {
        this.INFORMATIONMANAGEMENT = INFORMATIONMANAGEMENT;
    }

    public String getTRANSFORMATIONTECHNOLOGY() {
        return TRANSFORMATIONTECHNOLOGY;
    }

    public void setTRANSFORMATIONTECHNOLOGY(String TRANSFORMATIONTECHNOLOGY) {
        this.TRANSFORMATIONTECHNOLOGY = TRANSFORMATIONTECHNOLOGY;
    }

    public ProvinceTipsBean getProvinceTips() {
        return provinceTips;
    }

    public void setProvinceTips(ProvinceTipsBean provinceTips) {
        this.provinceTips = provinceTips;
    }

    public List<String> getBiShow() {
        return biShow;
    }

    public void setBiShow(List<String> biShow) {
        this.biShow = biShow;
    }

    public List<String> getIpShow() {
        return ipShow;
    }

    public void setIpShow(List<String> ipShow) {
        this.ipShow = ipShow;
    }



    /**
     * Static nested, so instances are made without an EvalutingEntity. The five counts are ints
     * that default to 0 and accept negative values, since the setters do no checks.
     */
    public static class ENTERPRISEIPBean extends  BaseBean {

        private int domainCount;
        private int patentCount;
        private int productCount;
        private int softCount;
        private int brandCount;

        public int getDomainCount() {
            return domainCount;
        }

        public void setDomainCount(int domainCount) {
            this.domainCount = domainCount;
        }

        public int getPatentCount() {
            return patentCount;
        }

        public void setPatentCount(int patentCount) {
            this.patentCount = patentCount;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public int getSoftCount() {
            return softCount;
        }

        public void setSoftCount(int softCount) {
            this.softCount = softCount;
        }

        public int getBrandCount() {
            return brandCount;
        }

        public void setBrandCount(int brandCount) {
            this.brandCount = brandCount;
        }
    }

    public static class BUSINESSINFORMATIONBean extends BaseBean {
        /**
         * betweenYear is stored as given and is not computed from regDate here, so the two can
         * disagree.
         */
        private int betweenYear;
        private String industry;
        private String businessStatus;
        private String regDate;
        /**
         * Boolean field named isTrue; it defaults to false when never set.
         */
        private boolean isTrue;
        /**
         * regMoney and regMoneyOmit are independent Strings; setting one never derives or updates
         * the other.
         */
        private String regMoney;
        private String regMoneyOmit;

        public int getBetweenYear() {
            return betweenYear;
        }

        public void setBetweenYear(int betweenYear) {
            this.betweenYear = betweenYear;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        /**
         * Named isIsTrue because the field is isTrue. Under JavaBeans naming, this getter and
         * setIsTrue expose a property called isTrue, so renaming either method changes the
         * property name seen by introspection.
         */
        public boolean isIsTrue() {
            return isTrue;
        }

        public void setIsTrue(boolean isTrue) {
            this.isTrue = isTrue;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getRegMoney() {
            return regMoney;
        }

        public void setRegMoney(String regMoney) {
            this.regMoney = regMoney;
        }

        public String getRegMoneyOmit() {
            return regMoneyOmit;
        }

        public void setRegMoneyOmit(String regMoneyOmit) {
            this.regMoneyOmit = regMoneyOmit;
        }
    }

    /**
     * All six values are Strings, so any figure stored in them stays text, and a caller must parse
     * it before comparing it or doing arithmetic.
     */
    public static class ProvinceTipsBean extends BaseBean {

        private String proportion;
        private String highest;
        private String avgCompare;
        private String enterIndustrypPro;
        private String enterpriseProvince;
        private String provinceHighest;

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getHighest() {
            return highest;
        }

        public void setHighest(String highest) {
            this.highest = highest;
        }

        public String getAvgCompare() {
            return avgCompare;
        }

        public void setAvgCompare(String avgCompare) {
            this.avgCompare = avgCompare;
        }

        public String getEnterIndustrypPro() {
            return enterIndustrypPro;
        }

        public void setEnterIndustrypPro(String enterIndustrypPro) {
            this.enterIndustrypPro = enterIndustrypPro;
        }

        public String getEnterpriseProvince() {
            return enterpriseProvince;
        }

        public void setEnterpriseProvince(String enterpriseProvince) {
            this.enterpriseProvince = enterpriseProvince;
        }

        public String getProvinceHighest() {
            return provinceHighest;
        }

        public void setProvinceHighest(String provinceHighest) {
            this.provinceHighest = provinceHighest;
        }
    }
}
