/*
 * Groups the detail data for one contract into four nested parts: contract info, contract
 * modification, invoice info and party info. It also has a primitive int contractStatus that reads
 * 0 when never set. ContractInfo and ContractModify share the same modifiable clause fields, but
 * only ContractInfo adds a delivery clause plus file and creation metadata. All four nested types
 * are inner rather than static classes, so each instance is created through an enclosing
 * HeTongDetailBean, for example outer.new InvoiceInfo(). Every nested field is a String, and both
 * InvoiceInfo and LitigantInfo carry their own invoiceTaxNum.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Each part field is null until assigned, and reading a field through a null part throws
 * NullPointerException.
 */
public class HeTongDetailBean extends BaseBean {

    /** 合同信息 */
    public ContractInfo contractInfo;
    /** 合同修改 */
    public ContractModify contractModify;
    /** 发票信息 */
    public InvoiceInfo invoiceInfo;
    /** 当事人信息 */
    public LitigantInfo litigantInfo;
    /** 合同状态 */
    public int contractStatus;

    /** 合同信息 */
    public class ContractInfo extends BaseBean{
        /** id */
        public String id;
        /** 商品类型id */
        public String commodityTypeId;
        /** 商品类型名称 */
        public String commodityTypeName;
        /** 商品id */
        public String commodityId;
        /** 合同相关用户 */
        public String contractName;
        /** 文件大小 */
        public String fileSize;
        /** 文件路径 */
        public String fileUrl;
        /** 创建人 */
        public String createUser;
        /** 创建时间 */
        public String createTime;
        /** 是否会员合同 */
        public String isMember;
        /** 是否新合同 */
        public String isNew;
        /** 平台甲方权利义务 */
        public String modifiableRightsObligations;
        /** 传过来是0，1,2,3,4，是用户修改的权利义务类型*/
        public String modifiableRightsObligationsAb1;
        /**
         * Ab2 to Ab4 continue the series that Ab1 starts; each slot is a separate String, with no
         * shared list behind them.
         */
        public String modifiableRightsObligationsAb2;
        public String modifiableRightsObligationsAb3;
        public String modifiableRightsObligationsAb4;

        /** 违约责任 */
        public String modifiableLiabilityBreach;
        /** 保密条款 */
        public String modifiableConfidentialityClause;
        /** 不可抗力 */
        public String modifiableForceMajeure;
        /** 商品交付 */
        public String modifiableDeliveryClause;
        /** 知识产权约定 */
        public String modifiableIntellectualPropertyRight;
        /** 其他 */
        public String modifiableOthers;

    }
    /** 合同修改 */
    public class ContractModify extends BaseBean{
        /** 平台甲方权利义务 */
        public String modifiableRightsObligations;
        /** 传过来是0，1,2,3,4，是用户修改的权利义务类型*/
        public String modifiableRightsObligationsAb1;
        /**
         * These are the same Ab2 to Ab4 slots as in ContractInfo, so values can be copied field by
         * field between the two types.
         */
        public String modifiableRightsObligationsAb2;
        public String modifiableRightsObligationsAb3;
        public String modifiableRightsObligationsAb4;

        /** 违约责任 */
        public String modifiableLiabilityBreach;
        /** 保密条款 */
        public String modifiableConfidentialityClause;
        /** 不可抗力 */
        public String modifiableForceMajeure;
        /** 知识产权约定 */
        public String modifiableIntellectualPropertyRight;
        /** 其他 */
        public String modifiableOthers;
    }
    /** 发票信息 */
    public class InvoiceInfo extends BaseBean{
        /** 账号 */
        public String invoiceAcc;
        /** 开票地址 */
        public String invoiceAdd;
        /** 开票银行 */
        public String invoiceBank;
        /** 纳税人识别号 */
        public String invoiceTaxNum;
        /** 开票电话 */
        public String invoiceTel;
    }
    /** 当事人信息 */
    public class LitigantInfo extends BaseBean{
        /** 合同签署方 */
        public String signHuijuerAccount;
        /** 合同当事人双方甲方 */
        public String partyA;
        /** 合同当事人双方乙方 */
        public String partyB;
        /** 甲方联系人 */
        public String contact1;
        /** 乙方联系人 */
        public String contact2;
        /** 甲方联系电话 */
        public String contactTel1;
        /** 乙方联系电话 */
        public String contactTel2;
        /** 乙方邮箱 */
        public String contactEmail1;
        /** 乙方联系地址 */
        public String contactAddr1;
        /** 甲方联系地址 */
        public String contactAddr2;
        /** 纳税人识别号 */
        public String invoiceTaxNum;
        /** 开户行名称 */
        public String bankName;
        /** 银行帐号 */
        public String bankAccount;
        /**
         * bankCompName has no comment; it sits with bankName and bankAccount among the party's
         * bank details.
         */
        public String bankCompName;
    }
}
