/*
 * Holds one patent record as public fields. These cover title, type, holder, claims and a PDF
 * link, nested objects for publication, application and description, and lists of legal statuses,
 * drawings, applicants, inventors, agents and classification strings. publications is typed as
 * Object, while publication is a Publication. There is no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

//专利信息
public class PatentInfo extends BaseBean {

        public Object publications;
        public String id;
        public Publication publication;
        public PtApplication application;
        public String inventionTitle;
        public String addStatus;
        public String designClassifications;
        public PtDescription description;
        public String pdfUrl;
        public String patentHolder;
        public String patentType;
        /**
         * Named abstract_ because abstract is a Java keyword and cannot be used as a field name.
         */
        public String abstract_;
        public String claims;
        public List<PtLegalStatus> legalStatuses;
        public List<Drawings> drawings;
        public List<Applicant> applicants;
        public List<Inventor> inventors;
        public List<PtAgent> agents;
        public List<String> classifications;

    public String patentCountry;

    /**
     * Every nested type in this class is an inner class, so creating one needs an enclosing
     * PatentInfo instance, for example info.new PtDescription().
     */
    public class PtDescription extends BaseBean {
        public String content;
    }

    public class PtAgent extends BaseBean {
        public String agencyCode;
        public String agencyName;
        public String agentName;
    }

    public class PtLegalStatus extends BaseBean {
        public String dshenqingh;
        public String legalStatusInfo;
        public String shenqingh;
        public String legalStatus;
        public String legalDate;
        /**
         * Private, unlike its sibling fields, so only code within PatentInfo and its nested types
         * can reach it.
         */
        private String id;
    }

    public class PtApplication extends BaseBean {
        public String applicationDate;
        public String applicationType;
        public String applicationCode;
    }

    public class Publication extends BaseBean{
        public String publicationCode;
        public String publicationDate;
        public String publicationGazetteDate;
        public String publicationGazetteNum;
    }

    public class Drawings extends BaseBean {
        public String url;
        public String file;
    }

    public class Description extends BaseBean {
        public String content;
    }

        public class Applicant extends BaseBean {
            public String name;
            public String address;
        }

        public class Inventor extends BaseBean {
            public String notToBePublished;
            public String name;
        }
}
