/*
 * Holds one customer's information together with a list of its contacts. Both nested classes are
 * inner classes, so constructing them needs a SmartCrmInfoBean as their outer object. Every field
 * in both is a String, including dates and flags.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class SmartCrmInfoBean extends BaseBean {
    /**
     * Despite its name it holds a single customer, the one referenced by crmInfo.
     */
    public class CrmInfoBeanList extends BaseBean {
        /**
         * custId : ZLF2016051100002646
         * custFax :
         * custEmail :
         * custAddr :
         * custTypeName : 金额资产
         */

        public String custName;
        public String custId;
        public String custFax;
        public String custEmail;
        public String custAddr;
        public String custTypeName;
    }

    /**
     * One contact entry. In the sample, createdate 20160518 and lastmodifydate 20160518154821 are
     * digit strings of different lengths, so compare them only after bringing both to the same
     * precision.
     */
    public class ListContactBean extends BaseBean {
        /**
         * id : 2c90a4585512c854015527f5c8e2000b
         * shouji :
         * zhiwu :
         * isValid : 0
         * lastmodifydate : 20160518154821
         * createdate : 20160518
         * beizhu :
         * spzlxr :
         * qtdz :
         * chengwei : 总经理
         * dianhua :
         * spzf : 否
         * email :
         * contactrole :
         * wx :
         * qq :
         * bumen : 35
         * sex : F
         * phone :
         * sf : 非决策人
         */

        public String khmc;
        public String swtid;
        public String drpc;
        public String name;
        public String ownerDepart;
        public String id;
        public String ownerid;
        public String ownerName;
        public String ownerAccount;
        public String shouji;
        public String zhiwu;
        /**
         * A text flag ("0" in the sample), not a boolean, so compare it as a string.
         */
        public String isValid;
        public String lastmodifybyid;
        public String lastmodifydate;
        public String lastmodifybyidccname;
        public String createbyid;
        public String createdate;
        public String createbyidccname;
        public String beizhu;
        public String spzlxr;
        public String qtdz;
        public String chengwei;
        public String dianhua;
        public String spzf;
        public String email;
        public String contactrole;
        public String wx;
        public String qq;
        public String bumen;
        public String sex;
        public String phone;
        public String sf;
    }

    public CrmInfoBeanList crmInfo;
    /**
     * Null until set, which is a different state from an empty list.
     */
    public List<ListContactBean> listContact;

}
