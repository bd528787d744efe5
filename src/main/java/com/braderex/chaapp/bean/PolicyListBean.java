/*
 * Holds one page of policy records: paging values as strings plus a list of PolicyList entries
 * whose fields largely match the detail record. Each entry also carries fields the detail record
 * lacks, such as way, isNew, dbkey, declareDateStr and stateStr. Several of its attachment and
 * type fields are typed as Object.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class PolicyListBean extends BaseBean {
    /**
     * Paging values are strings, so any arithmetic on them needs a parse first; a null or
     * non-numeric value fails at that parse, not here.
     */
    public String count;
    public String pageSize;
    public String pageNo;

    /**
     * Null when no list was set, which callers must tell apart from a page that holds an empty
     * list.
     */
    public List<PolicyList> list;

    /**
     * Non-static inner class, so creating one needs a PolicyListBean as its outer object.
     */
    public class PolicyList extends BaseBean {
        public String id;
        public String way;
        public String policyYear;
        public String createTime;
        public String updateTime;
        public String projectName;
        public String projectObject;
        public String province;
        public String city;
        public String district;
        public String level;
        public String isStudyProject;
        public String isConstructProject;
        public String deadlineDate;
        public String isInstitution;
        public String costSubsidy;
        public String financialAid;
        public String businessIncome;
        public String isProjectFiling;
        public String isIndependenceLegal;
        public String registeredTerritory;
        /**
         * Object-typed fields have no fixed shape at this level; check the runtime type before
         * casting.
         */
        public Object taxationCollectionUnlimited;
        public String taxationCollectionAccounts;
        public String collegeEmployee;
        public String doctorEmployee;
        public String expertEmployee;
        public String taxationCollectionVerification;
        public String isSmeTechnologyCognizance;
        public String declarationConditionTxt;
        public String inputCode;
        public String establishYears;
        public Object industryClassification;
        public String itemCategory;
        public String recommendRate;
        public String isHighTech;
        public String assetLiabilityRatio;
        public String hasSalesBill;
        public String gettedAward;
        public String utilityModelsPatentNumber;
        public String inventionPatentNumber;
        public String corporationType;
        public String revenueScale;
        public String isDirectStandard;
        public String expenseDeduction;
        public String authorizedCollection;
        public String equipmentValue;
        public String directStandardNum;
        public String creditLevel;
        public String employeeTotal;
        public String registeredCapital;
        public String effectiveTrademarkNumber;
        public String applyUnit;
        public Object projectType;
        public Object technicalField;
        public String techRecognized;
        public String inputName;
        public String isNew;
        public String dbkey;
        public String declareDate;
        public String integratedCircuitLayout;
        public String isProductEvaluation;
        public String supportAmount;
        public String applicationResearch;
        public String auditCollection;
        public String auditState;
        public Object technicalFieldList;
        public Object industryClassificationList;
        /**
         * These attachment fields are Object here, unlike the typed lists on the detail bean, so
         * their contents carry no structure until cast.
         */
        public Object videoFileManag;
        public Object fileManag;
        public Object projectTypeList;
        public Object technologyProjectFileManag;
        public String qualificationIdentification;
        public Object taxType;
        /**
         * String companions of the date and state values; nothing in this class derives one from
         * the other.
         */
        public String declareDateStr;
        public String stateStr;
        public String commodityNo;
    }
}
