/*
 * Holds one brand's detail as five parts: a paged block of approximate matches, a single BrandById
 * record, and lists of publication, flow-status and service entries. Each part is a non-static
 * inner class extending BaseBean, so a nested instance belongs to an enclosing object and must be
 * built in code as outer.new Inner(). The public fields and the getters and setters reach the same
 * storage, so callers may use either. No method checks or converts anything: every scalar is a
 * String, and every object or list stays null until something sets it.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Adds no logic beyond BaseBean; the getters return the stored references and the setters keep the
 * ones given, so a list read here and then changed is also changed inside this object.
 */
public class BrandDetailInfoEntity extends BaseBean {

    /**
     * Each field name matches its type name. Where a type is expected, such as a declaration, the
     * name means the class; in an expression it means this field.
     */
    public BrandApproxList BrandApproxList;
    public BrandById BrandById;
    /**
     * The three list fields are null, not empty, until a setter or a direct assignment fills them,
     * so check for null before iterating.
     */
    public List<BrandPublicationList> BrandPublicationList;
    public List<BrandFlowStatusList> BrandFlowStatusList;
    public List<BrandServiceList> BrandServiceList;

    public BrandApproxList getBrandApproxList() {
        return BrandApproxList;
    }

    /**
     * The bare name on the left resolves to the field, not the type, because Java prefers a
     * variable over a type when a simple name could mean either; no this. qualifier is needed.
     */
    public void setBrandApproxList(BrandApproxList brandApproxList) {
        BrandApproxList = brandApproxList;
    }

    /**
     * Returns the single record, or null if nothing has set it.
     */
    public BrandById getBrandById() {
        return BrandById;
    }

    public void setBrandById(BrandById brandById) {
        BrandById = brandById;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * entity.
     */
    public List<BrandPublicationList> getBrandPublicationList() {
        return BrandPublicationList;
    }

    /**
     * Keeps the caller's list reference as given. Passing null clears this part, and later changes
     * to the passed list stay visible here.
     */
    public void setBrandPublicationList(List<BrandPublicationList> brandPublicationList) {
        BrandPublicationList = brandPublicationList;
    }

    public List<BrandFlowStatusList> getBrandFlowStatusList() {
        return BrandFlowStatusList;
    }

    public void setBrandFlowStatusList(List<BrandFlowStatusList> brandFlowStatusList) {
        BrandFlowStatusList = brandFlowStatusList;
    }

    public List<BrandServiceList> getBrandServiceList() {
        return BrandServiceList;
    }

    public void setBrandServiceList(List<BrandServiceList> brandServiceList) {
        BrandServiceList = brandServiceList;
    }

    /**
     * Paging wrapper around the approximate-match entries; it is an inner class, so an instance
     * exists only together with an enclosing BrandDetailInfoEntity.
     */
    public class BrandApproxList  extends BaseBean {

        /**
         * Page number, page size and count are Strings, so any arithmetic needs parsing first. For
         * example, Integer.parseInt on a pageSize of "20" gives 20, while a null or non-numeric
         * value makes parseInt throw NumberFormatException.
         */
        public String pageNo;
        public String pageSize;
        public String count;
        /**
         * Entries of the current page. Nothing here keeps the list's size in step with the
         * separate count String.
         */
        public List<ApproxList> list;

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ApproxList> getList() {
            return list;
        }

        public void setList(List<ApproxList> list) {
            this.list = list;
        }

        /**
         * One approximate match. It is nested inside BrandApproxList, so it needs an enclosing
         * BrandApproxList instance, which in turn needs a BrandDetailInfoEntity.
         */
        public class ApproxList  extends BaseBean{
            public String agent;
            public String applicant2;
            public String regDate;
            public String applicantEN;
            public String intCls;
            public String applicantCN;
            /**
             * imgurl is stored as given, with no check that it is non-empty or well formed.
             */
            public String imgurl;
            /**
             * defaultRate and approxRate are both free-form Strings. Nothing here parses them or
             * ties one to the other, so any comparison must convert them first.
             */
            public String defaultRate;
            public String applicant1;
            public String applyCode;
            public String id;
            public String approxRate;
            public String applyDate;
            /**
             * flowStatus is a single String here, separate from the dated BrandFlowStatusList
             * entries on the outer entity; nothing copies one into the other.
             */
            public String flowStatus;
            public String regIssue;
            public String brandName;
            /**
             * announcementDate and announcementIssue are both Strings here, whereas
             * BrandInfoDetailEntity stores announcementIssue as a double.
             */
            public String announcementDate;
            public String announcementIssue;

            public String getApproxRate() {
                return approxRate;
            }

            public void setApproxRate(String approxRate) {
                this.approxRate = approxRate;
            }

            public String getAnnouncementIssue() {
                return announcementIssue;
            }

            public void setAnnouncementIssue(String announcementIssue) {
                this.announcementIssue = announcementIssue;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getAgent() {
                return agent;
            }

            public void setAgent(String agent) {
                this.agent = agent;
            }

            public String getApplicant2() {
                return applicant2;
            }

            public void setApplicant2(String applicant2) {
                this.applicant2 = applicant2;
            }

            public String getAnnouncementDate() {
                return announcementDate;
            }

            public void setAnnouncementDate(String announcementDate) {
                this.announcementDate = announcementDate;
            }

            public String getRegDate() {
                return regDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            public String getApplicantEN() {
                return applicantEN;
            }

            public void setApplicantEN(String applicantEN) {
                this.applicantEN = applicantEN;
            }

            public String getIntCls() {
                return intCls;
            }

            public void setIntCls(String intCls) {
                this.intCls = intCls;
            }

            public String getApplicantCN() {
                return applicantCN;
            }

            public void setApplicantCN(String applicantCN) {
                this.applicantCN = applicantCN;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getDefaultRate() {
                return defaultRate;
            }

            public void setDefaultRate(String defaultRate) {
                this.defaultRate = defaultRate;
            }

            public String getApplicant1() {
                return applicant1;
            }

            public void setApplicant1(String applicant1) {
                this.applicant1 = applicant1;
            }

            public String getApplyCode() {
                return applyCode;
            }

            public void setApplyCode(String applyCode) {
                this.applyCode = applyCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApplyDate() {
                return applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public String getFlowStatus() {
                return flowStatus;
            }

            public void setFlowStatus(String flowStatus) {
                this.flowStatus = flowStatus;
            }

            public String getRegIssue() {
                return regIssue;
            }

            public void setRegIssue(String regIssue) {
                this.regIssue = regIssue;
            }
        }
    }

    /**
     * Full record for one brand. It shares most field names with ApproxList: it lacks applyCode,
     * approxRate and defaultRate, and adds registration, address, date-range and status fields.
     * Apart from BaseBean the two types are unrelated, so no single type can read both.
     */
    public class BrandById extends BaseBean{

        public String agent;
        public String applicantCNEnterpriseId;
        public String applicant2;
        public String regDate;
        public String regCode;
        public String applicantEN;
        public String intCls;
        public String applicantCN;
        /**
         * privateDateStart and privateDateEnd are separate Strings; nothing checks that both are
         * set or that the start comes before the end.
         */
        public String privateDateStart;
        public String imgurl;
        public String applicant1;
        public String lateSpecifiedDate;
        public String id;
        public String privateDateEnd;
        public String announcementIssue;
        public String brandName;
        public String announcementDate;
        /**
         * isRiskStatus and isShare are Strings, not booleans, so tests on them compare text.
         * BrandInfoDetailEntity holds a field named isShare as a double instead.
         */
        public String isRiskStatus;
        public String internationalRegDate;
        public String isShare;
        public String priorityDate;
        /**
         * priorityDate, applyDate and internationalRegDate are plain Strings, so any date
         * arithmetic needs parsing with a known format first.
         */
        public String applyDate;
        public String flowStatus;
        public String regIssue;
        public String addressEN;
        /**
         * status here is a String, while BrandInfoDetailEntity keeps status as a double; addStatus
         * is a separate String with no link kept to it.
         */
        public String status;
        public String addressCN;
        public String addStatus;

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public String getApplicantCNEnterpriseId() {
            return applicantCNEnterpriseId;
        }

        public void setApplicantCNEnterpriseId(String applicantCNEnterpriseId) {
            this.applicantCNEnterpriseId = applicantCNEnterpriseId;
        }

        public String getApplicant2() {
            return applicant2;
        }

        public void setApplicant2(String applicant2) {
            this.applicant2 = applicant2;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getApplicantEN() {
            return applicantEN;
        }

        public void setApplicantEN(String applicantEN) {
            this.applicantEN = applicantEN;
        }

        public String getIntCls() {
            return intCls;
        }

        public void setIntCls(String intCls) {
            this.intCls = intCls;
        }

        public String getApplicantCN() {
            return applicantCN;
        }

        public void setApplicantCN(String applicantCN) {
            this.applicantCN = applicantCN;
        }

        public String getPrivateDateStart() {
            return privateDateStart;
        }

        public void setPrivateDateStart(String privateDateStart) {
            this.privateDateStart = privateDateStart;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getApplicant1() {
            return applicant1;
        }

        public void setApplicant1(String applicant1) {
            this.applicant1 = applicant1;
        }

        public String getLateSpecifiedDate() {
            return lateSpecifiedDate;
        }

        public void setLateSpecifiedDate(String lateSpecifiedDate) {
            this.lateSpecifiedDate = lateSpecifiedDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrivateDateEnd() {
            return privateDateEnd;
        }

        public void setPrivateDateEnd(String privateDateEnd) {
            this.privateDateEnd = privateDateEnd;
        }

        public String getAnnouncementIssue() {
            return announcementIssue;
        }

        public void setAnnouncementIssue(String announcementIssue) {
            this.announcementIssue = announcementIssue;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getAnnouncementDate() {
            return announcementDate;
        }

        public void setAnnouncementDate(String announcementDate) {
            this.announcementDate = announcementDate;
        }

        public String getIsRiskStatus() {
            return isRiskStatus;
        }

        public void setIsRiskStatus(String isRiskStatus) {
            this.isRiskStatus = isRiskStatus;
        }

        public String getInternationalRegDate() {
            return internationalRegDate;
        }

        public void setInternationalRegDate(String internationalRegDate) {
            this.internationalRegDate = internationalRegDate;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getPriorityDate() {
            return priorityDate;
        }

        public void setPriorityDate(String priorityDate) {
            this.priorityDate = priorityDate;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getRegIssue() {
            return regIssue;
        }

        public void setRegIssue(String regIssue) {
            this.regIssue = regIssue;
        }

        public String getAddressEN() {
            return addressEN;
        }

        public void setAddressEN(String addressEN) {
            this.addressEN = addressEN;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddressCN() {
            return addressCN;
        }

        public void setAddressCN(String addressCN) {
            this.addressCN = addressCN;
        }

        public String getAddStatus() {
            return addStatus;
        }

        public void setAddStatus(String addStatus) {
            this.addStatus = addStatus;
        }
    }

    /**
     * One publication entry whose date, code and description are all Strings. Dates are not
     * parsed, so sorting them as text gives the right order only if every value uses the same
     * fixed-width format.
     */
    public class BrandPublicationList  extends BaseBean{

        public String date;
        public String code;
        public String desc;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * One dated status entry. Nothing here sorts these entries, so the list keeps whatever order
     * it was set with.
     */
    public class BrandFlowStatusList  extends BaseBean{

        public String date;
        public String status;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One service entry pairing a code with a name. No uniqueness is enforced, so the list may
     * hold repeated codes.
     */
    public class BrandServiceList  extends BaseBean{

        public String code;
        public String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
