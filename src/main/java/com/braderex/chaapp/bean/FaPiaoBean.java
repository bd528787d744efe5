package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Invoice request data. Numeric codes are strings, and each comment gives the meaning of its code
 * values.
 */
public class FaPiaoBean extends BaseBean{
    /**
     * Both crmid and crmId exist as separate fields, so the payload key's case decides which one
     * is filled.
     */
    public String crmid; //公司 -99988;个人 -11133
    public String crmId;
    public String custPhone;       //	手机号码
    public String bankId;//开户许可证
    public String businessLicence;// 公司营业执照
    public boolean certified;

    public String invoiceStatus; // 发票状态（0：待提交审核；1：资料审核通过；2：资料审核拒绝；3：待开具；4：已开具；5:开具失败）
    public String taxpayerProve; //纳税人证明(一般纳税人证明或者税务登记证)图片URL
    /**
     * Uses the same 1/2 codes as invoiceType.
     */
    public String certifType;//认证类型:1(一般纳税人),2(小规模纳税人)
    public String custAddr;
    public String sendStatus;
    public String sendNo;//顺丰物流订单号
    public String invoiceType;//纳税人资格:1(一般纳税人),2(小规模纳税人)

    public String invoiceDataImg;//发票资料PDF
    public String userName;//联系人
    public String bank;//开户行
    /**
     * Codes 1 to 4 are written as "_01" to "_04", matching the comment.
     */
    public String content;//发票内容(1)_01:增值税专用发票 (2)_02:增值税普通发票 (3)_03:政府部门事业单位 (4)_04:增值专用发票(盖红章)',
    public String address;//公司地址

    public String invoiceCode;//	纳税人识别码
    public String invoiceAddress;// 注册地址
    public String invoiceHead;//	发票抬头
    public String phone;//公司电话

    public String invoiceTypeStr;//开票类型文字说明
    public String orderNo;//	订单编号
    public String user;
    public String email;//邮箱

    /**
     * Mailing details packed into one comma-separated string: address, contact, phone, postcode
     * and then waybill number.
     */
    public String invoiceUrls;//说明:发票邮寄信息字符串 (地址,联系人,电话,邮编,第三方运单号)

}
