/*
 * Holds the detail record of one policy project as public fields, mostly strings, with a few typed
 * as Object so a value of any shape is kept as it arrives. Three nested classes describe the
 * attached link entries, document files and video files, and each sits in its own list on the
 * outer record. Nothing here computes or validates, so readers must handle null fields themselves.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class PolicyDetailListBean extends BaseBean {
    public String id;
    public String policyYear;
    public String projectName;
    public String projectObject;
    public String province;
    public String city;
    public String district;
    public String level;
    public String isStudyProject;
    public String isConstructProject;
    /**
     * Dates stay raw strings; any parsing or formatting is left to whoever reads this bean.
     */
    public String deadlineDate;
    public String isInstitution;
    public String costSubsidy;
    public String financialAid;
    public String businessIncome;
    public String isProjectFiling;
    public String isIndependenceLegal;
    public String registeredTerritory;
    /**
     * Typed as Object rather than String, so callers must check the runtime type before use; no
     * conversion happens here.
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
    public String gettedAward;
    public String utilityModelsPatentNumber;
    public String inventionPatentNumber;
    public String corporationType;
    public String revenueScale;
    public String isDirectStandard;
    public String expenseDeduction;
    public String authorizedCollection;
    public String equipmentValue;
    public String creditLevel;
    public String employeeTotal;
    public String registeredCapital;
    public String applyUnit;
    public Object projectType;
    public Object technicalField;
    public String techRecognized;
    public String inputName;
    public String declareDate;
    public String integratedCircuitLayout;
    public String isProductEvaluation;
    public String supportAmount;
    public String applicationResearch;
    public String auditCollection;
    public String auditState;
    /**
     * The list-named fields are plain Object, not List, so reading elements needs a cast by the
     * caller.
     */
    public Object technicalFieldList;
    public Object industryClassificationList;
    public String qualificationIdentification;

    /**
     * Each list stays null until filled, which is a different state from an empty list; callers
     * should handle both.
     */
    public List<PolicyObjList> technologyProjectPolicyObjList;
    public List<ProjectFileManagList> technologyProjectFileManag;
    public List<ProjectVideoFileManagList> technologyProjectVideoFileManag;

    /**
     * An inner (non-static) class, so constructing one directly needs an enclosing
     * PolicyDetailListBean instance; the same holds for the two file classes below.
     */
    public class PolicyObjList extends BaseBean {
        public String id;
        public String projectId;
        public String title;
        public String site;
        public String siteSource;
        public String createDate;
        public String updateDate;
        public String siteName;
        public String createTime;
        /**
         * Kept beside createTime as a separate string; nothing here keeps the two in step.
         */
        public String createTimeStr;
    }

    public class ProjectFileManagList extends BaseBean {
        public String fileTitle;
        public String fileSite;
        public String uploadDate;
    }

    public class ProjectVideoFileManagList extends BaseBean {
        public String fileTitle;
        public String fileSite;
        public String thumb;
    }
}
