package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Contract list row with flags for preview and edit.
 */
public class HeTongListBean1 extends BaseBean {

    /** 合同id */
    public Integer id;
    /** 合同名称,合同相关人物 */
    public String contractName;

    public String checkResult;
    public Integer relationContractId;
    public String fileUrl;//默认合同下载
    public String fileUrlNopact;//不带补充的合同合同下载

    /**
     * An int flag despite the comment's mention of false.
     */
    public int showPact;//预览合同标记位 false 不显示
    /**
     * 0 hides the edit action, 1 shows it.
     */
    public int isModify;//修改编辑合同 标记位，0 不显示，1显示
    public int status;
}
