/*
 * Holds a page of records whose fields describe patents: four int counters (totalPage, count,
 * pageSize, pageNo) plus a list of ListBean entries. Each entry nests publication, application,
 * party, drawing, citation and legal-status beans. Every accessor only reads or writes its own
 * field, so nothing validates, derives or syncs values, and counters that disagree with the list
 * size are returned as given. Lists are stored by reference, not copied. Every nested class is
 * static and extends BaseBean, so the object graph stays eligible for Java serialization as long
 * as the list objects placed in it are serializable too.
 */
package com.braderex.common.bean;

import java.util.List;

public class PatentEntity extends BaseBean {

    /**
     * Unset counters read as 0. None of the four is computed from another, so a caller that
     * changes count or pageSize must also set totalPage itself.
     */
    private int totalPage;
    private int count;
    private int pageSize;
    private int pageNo;
    /**
     * Rows of the current page. The field is null until set, and an empty list that is passed in
     * stays an empty list rather than becoming null.
     */
    private List<ListBean> list;

    /**
     * Widens the int field to double on return, so a stored 7 comes back as 7.0 and can never
     * carry a fraction. Callers needing an int must cast, because the setter takes int while this
     * getter does not return one.
     */
    public double getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list are visible
     * through getList, and the reverse holds too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record. Its scalars are Strings or doubles, its structured parts are the nested beans
     * declared inside this class, and its list fields hold those beans, Strings, or elements of
     * unspecified type (List<?>).
     */
    public static class ListBean  extends BaseBean{

        /**
         * Named abstract_ because abstract is a reserved Java keyword and cannot be an identifier;
         * anything that binds by field or accessor name sees abstract_, not abstract.
         */
        private String abstract_;
        private CitedBean cited;
        private String path;
        /**
         * pathYear, updateTime and createTime are doubles, so whole numbers come back with a zero
         * fraction: String.valueOf on a stored 2015 gives 2015.0, not 2015.
         */
        private double pathYear;
        private PublicationBean publication;
        /**
         * mainClassification is an independent String; it is not taken from, or checked against,
         * the classifications list.
         */
        private String mainClassification;
        /**
         * The record id is a String here, while LegalStatusesBean.id is a double; they are
         * separate fields with separate types.
         */
        private String id;
        private double updateTime;
        private String inventionTitle;
        /**
         * patentType exists both here and in LegalStatusesBean, and setting one never updates the
         * other.
         */
        private String patentType;
        private String patentCountry;
        private ApplicationBean application;
        private double createTime;
        private String addStatus;
        /**
         * A List<?> field accepts a list of any element type on set. Code reading it back gets
         * elements only as Object and can add nothing except null, so element handling needs a
         * type check and a cast.
         */
        private List<?> priorityClaims;
        private List<InventorsBean> inventors;
        private List<ApplicantsBean> applicants;
        private List<AssigneesBean> assignees;
        /**
         * drawings is public and also has accessors, so code may read or replace it directly. The
         * setter adds no behaviour, so both routes give the same result.
         */
        public List<DrawingsBean> drawings;
        private List<DomesticPriorityClaimsBean> domesticPriorityClaims;
        private List<?> relatedPublications;
        private List<?> agents;
        private List<String> classifications;
        private List<LegalStatusesBean> legalStatuses;
        /**
         * applicationTypeCode is a separate String from ApplicationBean.applicationType; nothing
         * copies one into the other.
         */
        private String applicationTypeCode;
        private String patentLanguage;

        public String getApplicationTypeCode() {
            return applicationTypeCode;
        }

        public void setApplicationTypeCode(String applicationTypeCode) {
            this.applicationTypeCode = applicationTypeCode;
        }

        public String getPatentLanguage() {
            return patentLanguage;
        }

        public void setPatentLanguage(String patentLanguage) {
            this.patentLanguage = patentLanguage;
        }


        public String getAbstract_() {
            return abstract_;
        }

        public void setAbstract_(String abstract_) {
            this.abstract_ = abstract_;
        }

        public CitedBean getCited() {
            return cited;
        }

        public void setCited(CitedBean cited) {
            this.cited = cited;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public double getPathYear() {
            return pathYear;
        }

        public void setPathYear(double pathYear) {
            this.pathYear = pathYear;
        }

        public PublicationBean getPublication() {
            return publication;
        }

        public void setPublication(PublicationBean publication) {
            this.publication = publication;
        }

        public String getMainClassification() {
            return mainClassification;
        }

        public void setMainClassification(String mainClassification) {
            this.mainClassification = mainClassification;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(double updateTime) {
            this.updateTime = updateTime;
        }

        public String getInventionTitle() {
            return inventionTitle;
        }

        public void setInventionTitle(String inventionTitle) {
            this.inventionTitle = inventionTitle;
        }

        public String getPatentType() {
            return patentType;
        }

        public void setPatentType(String patentType) {
            this.patentType = patentType;
        }

        public String getPatentCountry() {
            return patentCountry;
        }

        public void setPatentCountry(String patentCountry) {
            this.patentCountry = patentCountry;
        }

        public ApplicationBean getApplication() {
            return application;
        }

        public void setApplication(ApplicationBean application) {
            this.application = application;
        }

        public double getCreateTime() {
            return createTime;
        }

        public void setCreateTime(double createTime) {
            this.createTime = createTime;
        }

        public String getAddStatus() {
            return addStatus;
        }

        public void setAddStatus(String addStatus) {
            this.addStatus = addStatus;
        }

        public List<?> getPriorityClaims() {
            return priorityClaims;
        }

        /**
         * Accepts any list, for example a List<String> or a list of maps; because of the wildcard,
         * the element type is not checked here.
         */
        public void setPriorityClaims(List<?> priorityClaims) {
            this.priorityClaims = priorityClaims;
        }

        public List<InventorsBean> getInventors() {
            return inventors;
        }

        /**
         * Stores the given list as is, keeping duplicates, nulls and order exactly as the caller
         * supplied them; no sorting by InventorsBean.sequence happens here.
         */
        public void setInventors(List<InventorsBean> inventors) {
            this.inventors = inventors;
        }

        public List<ApplicantsBean> getApplicants() {
            return applicants;
        }

        /**
         * As with inventors, the list is kept by reference, with no reordering by
         * ApplicantsBean.sequence and no removal of duplicate names.
         */
        public void setApplicants(List<ApplicantsBean> applicants) {
            this.applicants = applicants;
        }

        public List<AssigneesBean> getAssignees() {
            return assignees;
        }

        public void setAssignees(List<AssigneesBean> assignees) {
            this.assignees = assignees;
        }

        public List<DrawingsBean> getDrawings() {
            return drawings;
        }

        /**
         * This writes the same field as a direct assignment to the public drawings field, so the
         * two are interchangeable.
         */
        public void setDrawings(List<DrawingsBean> drawings) {
            this.drawings = drawings;
        }

        public List<DomesticPriorityClaimsBean> getDomesticPriorityClaims() {
            return domesticPriorityClaims;
        }

        public void setDomesticPriorityClaims(List<DomesticPriorityClaimsBean> domesticPriorityClaims) {
            this.domesticPriorityClaims = domesticPriorityClaims;
        }

        public List<?> getRelatedPublications() {
            return relatedPublications;
        }

        public void setRelatedPublications(List<?> relatedPublications) {
            this.relatedPublications = relatedPublications;
        }

        public List<?> getAgents() {
            return agents;
        }

        public void setAgents(List<?> agents) {
            this.agents = agents;
        }

        public List<String> getClassifications() {
            return classifications;
        }

        public void setClassifications(List<String> classifications) {
            this.classifications = classifications;
        }

        public List<LegalStatusesBean> getLegalStatuses() {
            return legalStatuses;
        }

        public void setLegalStatuses(List<LegalStatusesBean> legalStatuses) {
            this.legalStatuses = legalStatuses;
        }

        /**
         * Wraps a single citations list of unspecified element type. A CitedBean with no list set
         * returns null, not an empty list.
         */
        public static class CitedBean extends BaseBean{
            private List<?> citations;

            public List<?> getCitations() {
                return citations;
            }

            public void setCitations(List<?> citations) {
                this.citations = citations;
            }
        }

        /**
         * All four values are kept as Strings with no parsing, so the format of dates and codes is
         * whatever the producer stored.
         */
        public static class PublicationBean extends BaseBean {

            private String publicationCode;
            private String publicationDate;
            private String publicationGazetteNum;//公告号
            private String publicationGazetteDate;//公告日

            public String getPublicationCode() {
                return publicationCode;
            }

            public void setPublicationCode(String publicationCode) {
                this.publicationCode = publicationCode;
            }

            public String getPublicationDate() {
                return publicationDate;
            }

            public void setPublicationDate(String publicationDate) {
                this.publicationDate = publicationDate;
            }

            public String getPublicationGazetteNum() {
                return publicationGazetteNum;
            }

            public void setPublicationGazetteNum(String publicationGazetteNum) {
                this.publicationGazetteNum = publicationGazetteNum;
            }

            public String getPublicationGazetteDate() {
                return publicationGazetteDate;
            }

            public void setPublicationGazetteDate(String publicationGazetteDate) {
                this.publicationGazetteDate = publicationGazetteDate;
            }
        }

        /**
         * applicationDate stays text, so sorting records by it gives date order only when the
         * stored strings are zero-padded year-first forms that order lexically.
         */
        public static class ApplicationBean extends BaseBean {

            private String applicationCode;
            private String applicationDate;
            private String applicationType;

            public String getApplicationCode() {
                return applicationCode;
            }

            public void setApplicationCode(String applicationCode) {
                this.applicationCode = applicationCode;
            }

            public String getApplicationDate() {
                return applicationDate;
            }

            public void setApplicationDate(String applicationDate) {
                this.applicationDate = applicationDate;
            }

            public String getApplicationType() {
                return applicationType;
            }

            public void setApplicationType(String applicationType) {
                this.applicationType = applicationType;
            }
        }

        /**
         * sequence is a double and notToBePublished is a String, so neither is range-checked or
         * reduced to a boolean; any text, including an empty string, is kept.
         */
        public static class InventorsBean extends BaseBean {

            private String name;
            private double sequence;
            private String notToBePublished;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getSequence() {
                return sequence;
            }

            public void setSequence(double sequence) {
                this.sequence = sequence;
            }

            public String getNotToBePublished() {
                return notToBePublished;
            }

            public void setNotToBePublished(String notToBePublished) {
                this.notToBePublished = notToBePublished;
            }
        }

        /**
         * Shares name, address and zipCode with AssigneesBean but is a separate type, so values do
         * not convert between them. Applicants carry a sequence, and assignees carry a lang.
         */
        public static class ApplicantsBean extends BaseBean {

            private String name;
            private String address;
            /**
             * zipCode is a String, so leading zeros are preserved: 012345 stays six characters,
             * where an int would drop the zero.
             */
            private String zipCode;
            private double sequence;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public double getSequence() {
                return sequence;
            }

            public void setSequence(double sequence) {
                this.sequence = sequence;
            }
        }

        /**
         * Has no sequence field, so any order among assignees comes only from their position in
         * the list.
         */
        public static class AssigneesBean extends BaseBean {
            private String name;
            private String address;
            private String zipCode;
            private String lang;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }
        }

        /**
         * wi and he are Strings, not numbers, so a caller must parse them before using them as
         * sizes; num is a double.
         */
        public static class DrawingsBean extends BaseBean {

            private String wi;
            private String he;
            private double num;
            /**
             * url is public and also has accessors. Direct writes skip setUrl, which only assigns
             * anyway.
             */
            public String url;
            private String file;

            public String getHe() {
                return he;
            }

            public void setHe(String he) {
                this.he = he;
            }

            public String getWi() {
                return wi;
            }

            public void setWi(String wi) {
                this.wi = wi;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }


        /**
         * Holds only a children list of unspecified element type; no structure beyond that is
         * modelled here.
         */
        public static class DomesticPriorityClaimsBean extends BaseBean {
            private List<?> children;

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }
        }

        /**
         * Has the same wi, he, num and file fields as DrawingsBean but no url. The two classes are
         * unrelated types, so one cannot be assigned to the other.
         */
        public static class AbstractDrawingBean extends BaseBean {
            private String wi;
            private String he;
            private double num;
            private String file;

            public String getHe() {
                return he;
            }

            public void setHe(String he) {
                this.he = he;
            }

            public String getWi() {
                return wi;
            }

            public void setWi(String wi) {
                this.wi = wi;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }
        }

        /**
         * Flat record with a double id and otherwise only String fields, all with plain accessors
         * and no checks. Its fields are declared in several places, some after the methods that
         * use them.
         */
        public static class LegalStatusesBean extends BaseBean {

            /**
             * id is a double, so an integer id above 2^53 cannot be held exactly: 9007199254740993
             * is stored as 9007199254740992.
             */
            private double id;
            private String sourceId;
            private String vol;
            private String num;
            private String pag;
            private String legalDate;

            /**
             * Refers to ipc, which is declared further down. Java lets instance methods use fields
             * declared later in the class body, so the declaration order here has no effect.
             */
            public String getIpc() {
                return ipc;
            }

            public void setIpc(String ipc) {
                this.ipc = ipc;
            }

            /**
             * Declared between methods. Placement among members does not change field
             * initialisation, and like the other String fields it is null until its setter runs.
             */
            private String shenqingr;

            public String getShenqingr() {
                return shenqingr;
            }

            public void setShenqingr(String shenqingr) {
                this.shenqingr = shenqingr;
            }

            public String getShoujianr() {
                return shoujianr;
            }

            public void setShoujianr(String shoujianr) {
                this.shoujianr = shoujianr;
            }

            /**
             * shoujianr is declared after its accessors above; moving it would not change
             * behaviour.
             */
            private String shoujianr;
            /**
             * Every field from here to shenqingh is a String with its own getter and setter in
             * this class and no derived values, so an unset field reads as null.
             */
            private String wuxiaoxgjdh;
            private String wuxiaoxgjdr;
            private String fangqisxr;
            private String yuanmingc;
            private String yuangonggr;
            private String biangengsx;
            private String biangengq;
            private String biangengh;
            private String dengjisxr;
            private String hetongbah;
            private String rangyur;
            private String zhuanlimc;
            private String xukezl;
            private String beianrq;
            private String biangengr;
            private String jiechur;
            private String dengjih;
            private String chuzhir;
            private String zhiquanr;
            private String ipc;
            private String zhongzhir;
            private String shourangr;
            private String detail;
            private String patentType;
            /**
             * dshenqingh and shenqingh are independent fields; nothing fills one from the other.
             */
            private String dshenqingh;
            private String shenqingh;

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getVol() {
                return vol;
            }

            public void setVol(String vol) {
                this.vol = vol;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPag() {
                return pag;
            }

            public void setPag(String pag) {
                this.pag = pag;
            }

            public String getWuxiaoxgjdh() {
                return wuxiaoxgjdh;
            }

            public void setWuxiaoxgjdh(String wuxiaoxgjdh) {
                this.wuxiaoxgjdh = wuxiaoxgjdh;
            }

            public String getWuxiaoxgjdr() {
                return wuxiaoxgjdr;
            }

            public void setWuxiaoxgjdr(String wuxiaoxgjdr) {
                this.wuxiaoxgjdr = wuxiaoxgjdr;
            }

            public String getZhongzhir() {
                return zhongzhir;
            }

            public void setZhongzhir(String zhongzhir) {
                this.zhongzhir = zhongzhir;
            }

            public String getFangqisxr() {
                return fangqisxr;
            }

            public void setFangqisxr(String fangqisxr) {
                this.fangqisxr = fangqisxr;
            }

            public String getYuanmingc() {
                return yuanmingc;
            }

            public void setYuanmingc(String yuanmingc) {
                this.yuanmingc = yuanmingc;
            }

            public String getYuangonggr() {
                return yuangonggr;
            }

            public void setYuangonggr(String yuangonggr) {
                this.yuangonggr = yuangonggr;
            }

            public String getBiangengsx() {
                return biangengsx;
            }

            public void setBiangengsx(String biangengsx) {
                this.biangengsx = biangengsx;
            }

            public String getBiangengq() {
                return biangengq;
            }

            public void setBiangengq(String biangengq) {
                this.biangengq = biangengq;
            }

            public String getBiangengh() {
                return biangengh;
            }

            public void setBiangengh(String biangengh) {
                this.biangengh = biangengh;
            }

            public String getDengjisxr() {
                return dengjisxr;
            }

            public void setDengjisxr(String dengjisxr) {
                this.dengjisxr = dengjisxr;
            }

            public String getHetongbah() {
                return hetongbah;
            }

            public void setHetongbah(String hetongbah) {
                this.hetongbah = hetongbah;
            }

            public String getRangyur() {
                return rangyur;
            }

            public void setRangyur(String rangyur) {
                this.rangyur = rangyur;
            }

            public String getShourangr() {
                return shourangr;
            }

            public void setShourangr(String shourangr) {
                this.shourangr = shourangr;
            }

            public String getZhuanlimc() {
                return zhuanlimc;
            }

            public void setZhuanlimc(String zhuanlimc) {
                this.zhuanlimc = zhuanlimc;
            }

            public String getXukezl() {
                return xukezl;
            }

            public void setXukezl(String xukezl) {
                this.xukezl = xukezl;
            }

            public String getBeianrq() {
                return beianrq;
            }

            public void setBeianrq(String beianrq) {
                this.beianrq = beianrq;
            }

            public String getBiangengr() {
                return biangengr;
            }

            public void setBiangengr(String biangengr) {
                this.biangengr = biangengr;
            }

            public String getJiechur() {
                return jiechur;
            }

            public void setJiechur(String jiechur) {
                this.jiechur = jiechur;
            }

            public String getDengjih() {
                return dengjih;
            }

            public void setDengjih(String dengjih) {
                this.dengjih = dengjih;
            }

            public String getChuzhir() {
                return chuzhir;
            }

            public void setChuzhir(String chuzhir) {
                this.chuzhir = chuzhir;
            }

            public String getZhiquanr() {
                return zhiquanr;
            }

            public void setZhiquanr(String zhiquanr) {
                this.zhiquanr = zhiquanr;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            /**
             * Returns the double id, so String.valueOf on a stored 42 gives 42.0, not 42.
             */
            public double getId() {
                return id;
            }

            public void setId(double id) {
                this.id = id;
            }

            public String getLegalDate() {
                return legalDate;
            }

            public void setLegalDate(String legalDate) {
                this.legalDate = legalDate;
            }

            /**
             * Reads legalStatus, which is declared at the very end of the class; the forward
             * reference compiles because it sits inside a method body.
             */
            public String getLegalStatus() {
                return legalStatus;
            }

            public void setLegalStatus(String legalStatus) {
                this.legalStatus = legalStatus;
            }

            public String getLegalStatusInfo() {
                return legalStatusInfo;
            }

            public void setLegalStatusInfo(String legalStatusInfo) {
                this.legalStatusInfo = legalStatusInfo;
            }

            public String getShenqingh() {
                return shenqingh;
            }

            public void setShenqingh(String shenqingh) {
                this.shenqingh = shenqingh;
            }

            public String getDshenqingh() {
                return dshenqingh;
            }

            public void setDshenqingh(String dshenqingh) {
                this.dshenqingh = dshenqingh;
            }

            public String getPatentType() {
                return patentType;
            }

            public void setPatentType(String patentType) {
                this.patentType = patentType;
            }

            /**
             * legalStatus and legalStatusInfo are separate Strings, and setting one leaves the
             * other as it was.
             */
            private String legalStatus;
            private String legalStatusInfo;
        }

    }
}
