/*
 * Holds one combination record and its item list as plain data. The outer object carries
 * identifiers, names, a type, a disable flag and timestamps, and goodsList holds CdInfo entries,
 * each with its own member and common product lists. Every value goes in and out through plain
 * accessors or public fields, with no checks, conversion or derived logic, so a caller gets back
 * exactly what it stored. All four nested types are inner (non-static) classes, so Java source can
 * only create them through an existing outer instance, for example outer.new CdInfo(). Primitive
 * fields start at 0 or false and object fields start at null until set.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Inherits from BaseBean, but no member here overrides or calls anything from it.
 */
public class ZuHeDetailBean extends BaseBean {

    /**
     * A single CdInfo kept apart from goodsList; nothing here links the two, so setting one leaves
     * the other unchanged.
     */
    private CdInfo cdInfo;
    private int cdId;
    private String cdName;
    /**
     * combIds and combNames are single strings; no code here splits them or keeps them aligned, so
     * any pairing between them is up to the caller.
     */
    private String combIds;
    private String combNames;
    /**
     * combType and disable are raw ints with no accepted range checked here; an unset value reads
     * as 0.
     */
    private int combType;
    /**
     * createTime and updateTime are longs that default to 0; no unit or conversion is applied
     * here.
     */
    private long createTime;
    /**
     * Stored and returned as given; CdInfo and GoodsList each carry their own dbkey, and nothing
     * here keeps them equal to this one.
     */
    private String dbkey;
    private int disable;
    private int id;
    private String name;
    private long updateTime;
    /**
     * Element type is CdInfo, not the GoodsList class declared below.
     */
    private List<CdInfo> goodsList;


    public void setCdId(int cdId) {
        this.cdId = cdId;
    }

    public int getCdId() {
        return cdId;
    }

    public void setCdInfo(CdInfo cdInfo) {
        this.cdInfo = cdInfo;
    }

    public CdInfo getCdInfo() {
        return cdInfo;
    }

    public void setCdName(String cdName) {
        this.cdName = cdName;
    }

    public String getCdName() {
        return cdName;
    }

    public void setCombIds(String combIds) {
        this.combIds = combIds;
    }

    public String getCombIds() {
        return combIds;
    }

    public void setCombNames(String combNames) {
        this.combNames = combNames;
    }

    public String getCombNames() {
        return combNames;
    }

    public void setCombType(int combType) {
        this.combType = combType;
    }

    public int getCombType() {
        return combType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDbkey(String dbkey) {
        this.dbkey = dbkey;
    }

    public String getDbkey() {
        return dbkey;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getDisable() {
        return disable;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getGoodsList and the reverse; null is accepted.
     */
    public void setGoodsList(List<CdInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public List<CdInfo> getGoodsList() {
        // Returns null if no list was set, so callers must check before iterating.
        return goodsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Inner class: each CdInfo needs an enclosing ZuHeDetailBean instance and keeps a hidden
     * reference to it, so it cannot be built from a static context with plain new CdInfo().
     */
    public class CdInfo extends BaseBean{
        /**
         * taxes, realPrice and sumPrice are boxed Doubles with no accessors. They start null, and
         * unboxing one into a double before it is set throws NullPointerException. Nothing here
         * computes any of them from the others.
         */
        public Double taxes;
        public Double realPrice;
        public Double sumPrice;

        /**
         * Selection flag exposed both as this public field and through isChoosed/setChoosed, which
         * read and write the same field, so each route sees the other's changes.
         */
        public boolean isChoosed;
        private String appDetail;
        private String appImag;
        private String appSmallDetail;
        private int categoryId1;
        private int categoryId2;
        private String categoryName1;
        private String categoryX;
        private String categoryY;
        private String categoryZ;
        /**
         * Independent of the outer cdName field; setting one does not update the other.
         */
        private String cdName;
        private String cdNo;
        private String dbkey;
        private int id;
        /**
         * isCombintion and isLimit are ints, not booleans; what any value means is left to
         * callers.
         */
        private int isCombintion;
        private int isLimit;
        private String pcDetail;
        private String pcImag;
        /**
         * salesCount is text, not a number, so it must be parsed before any arithmetic.
         */
        private String salesCount;
        private int upState;
        private String upStateStr;
        private boolean update;
        /**
         * These lists use this class's inner MemberProductListBean and CommemProductListBean,
         * which are different types from the same-named classes nested in ZuHeGoodsDetailBean.
         */
        private List<CommemProductListBean> commemProduct;
        private List<MemberProductListBean> memberProduct;
        private String categoryA;
        /**
         * attr is an int here but a String in the product list classes below, so values cannot be
         * copied across without conversion.
         */
        private int attr;
        private String productName;
        /**
         * price and pricehy are strings, unlike the Double totals above; callers must parse them,
         * and parsing fails on an empty or non-numeric value.
         */
        private String price;
        private String pricehy;
        /**
         * Differs from id only in capitalisation. setIdid assigns it without this because its
         * parameter idid differs in case from the field.
         */
        private int Idid;
        /**
         * Public with no accessor, so it is read and written directly; defaults to 0.
         */
        public int postion;
        /**
         * No lower bound is enforced, so 0 or negative counts are stored unchanged.
         */
        private int buyNum;

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public int getIdid() {
            return Idid;
        }

        public int getAttr() {
            return attr;
        }

        public void setAttr(int attr) {
            this.attr = attr;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setIdid(int idid) {
            Idid = idid;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public String getPricehy() {
            return pricehy;
        }

        public void setPricehy(String pricehy) {
            this.pricehy = pricehy;
        }

        public void setAppDetail(String appDetail) {
            this.appDetail = appDetail;
        }

        public String getAppDetail() {
            return appDetail;
        }

        public void setAppImag(String appImag) {
            this.appImag = appImag;
        }

        public String getAppImag() {
            return appImag;
        }

        public void setAppSmallDetail(String appSmallDetail) {
            this.appSmallDetail = appSmallDetail;
        }

        public String getAppSmallDetail() {
            return appSmallDetail;
        }

        public void setCategoryA(String categoryA) {
            this.categoryA = categoryA;
        }

        public String getCategoryA() {
            return categoryA;
        }

        public void setCategoryId1(int categoryId1) {
            this.categoryId1 = categoryId1;
        }

        public int getCategoryId1() {
            return categoryId1;
        }

        public void setCategoryId2(int categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public int getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryName1(String categoryName1) {
            this.categoryName1 = categoryName1;
        }

        public String getCategoryName1() {
            return categoryName1;
        }

        public void setCategoryX(String categoryX) {
            this.categoryX = categoryX;
        }

        public String getCategoryX() {
            return categoryX;
        }

        public void setCategoryY(String categoryY) {
            this.categoryY = categoryY;
        }

        public String getCategoryY() {
            return categoryY;
        }

        public void setCategoryZ(String categoryZ) {
            this.categoryZ = categoryZ;
        }

        public String getCategoryZ() {
            return categoryZ;
        }

        public void setCdName(String cdName) {
            this.cdName = cdName;
        }

        public String getCdName() {
            return cdName;
        }

        public void setCdNo(String cdNo) {
            this.cdNo = cdNo;
        }

        public String getCdNo() {
            return cdNo;
        }

        public void setCommemProduct(List<CommemProductListBean> commemProduct) {
            this.commemProduct = commemProduct;
        }

        public List<CommemProductListBean> getCommemProduct() {
            return commemProduct;
        }

        public void setDbkey(String dbkey) {
            this.dbkey = dbkey;
        }

        public String getDbkey() {
            return dbkey;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIsCombintion(int isCombintion) {
            this.isCombintion = isCombintion;
        }

        public int getIsCombintion() {
            return isCombintion;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setMemberProduct(List<MemberProductListBean> memberProduct) {
            this.memberProduct = memberProduct;
        }

        public List<MemberProductListBean> getMemberProduct() {
            return memberProduct;
        }

        public void setPcDetail(String pcDetail) {
            this.pcDetail = pcDetail;
        }

        public String getPcDetail() {
            return pcDetail;
        }

        public void setPcImag(String pcImag) {
            this.pcImag = pcImag;
        }

        public String getPcImag() {
            return pcImag;
        }

        public void setSalesCount(String salesCount) {
            this.salesCount = salesCount;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public void setUpState(int upState) {
            this.upState = upState;
        }

        public int getUpState() {
            return upState;
        }

        public void setUpStateStr(String upStateStr) {
            this.upStateStr = upStateStr;
        }

        public String getUpStateStr() {
            return upStateStr;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        /**
         * Returns the stored flag, which stays false until setUpdate(true) is called.
         */
        public boolean getUpdate() {
            return update;
        }


    }
    /**
     * Inner class with the same catalogue fields and accessors as CdInfo, but without the price,
     * tax, selection, position and quantity fields. Like CdInfo, it needs an enclosing outer
     * instance to construct.
     */
    public class GoodsList extends BaseBean{

        private String appDetail;
        private String appImag;
        private String appSmallDetail;
        private int categoryId1;
        private int categoryId2;
        private String categoryName1;
        private String categoryX;
        private String categoryY;
        private String categoryZ;
        private String cdName;
        private String cdNo;
        private String dbkey;
        private int id;
        private int isCombintion;
        private int isLimit;
        private String pcDetail;
        private String pcImag;
        private String salesCount;
        private int upState;
        private String upStateStr;
        private boolean update;
        /**
         * Uses the same element types as CdInfo's lists, so product entries can move between the
         * two without conversion.
         */
        private List<CommemProductListBean> commemProduct;
        private List<MemberProductListBean> memberProduct;
        private String categoryA;

        public void setAppDetail(String appDetail) {
            this.appDetail = appDetail;
        }

        public String getAppDetail() {
            return appDetail;
        }

        public void setAppImag(String appImag) {
            this.appImag = appImag;
        }

        public String getAppImag() {
            return appImag;
        }

        public void setAppSmallDetail(String appSmallDetail) {
            this.appSmallDetail = appSmallDetail;
        }

        public String getAppSmallDetail() {
            return appSmallDetail;
        }

        public void setCategoryA(String categoryA) {
            this.categoryA = categoryA;
        }

        public String getCategoryA() {
            return categoryA;
        }

        public void setCategoryId1(int categoryId1) {
            this.categoryId1 = categoryId1;
        }

        public int getCategoryId1() {
            return categoryId1;
        }

        public void setCategoryId2(int categoryId2) {
            this.categoryId2 = categoryId2;
        }

        public int getCategoryId2() {
            return categoryId2;
        }

        public void setCategoryName1(String categoryName1) {
            this.categoryName1 = categoryName1;
        }

        public String getCategoryName1() {
            return categoryName1;
        }

        public void setCategoryX(String categoryX) {
            this.categoryX = categoryX;
        }

        public String getCategoryX() {
            return categoryX;
        }

        public void setCategoryY(String categoryY) {
            this.categoryY = categoryY;
        }

        public String getCategoryY() {
            return categoryY;
        }

        public void setCategoryZ(String categoryZ) {
            this.categoryZ = categoryZ;
        }

        public String getCategoryZ() {
            return categoryZ;
        }

        public void setCdName(String cdName) {
            this.cdName = cdName;
        }

        public String getCdName() {
            return cdName;
        }

        public void setCdNo(String cdNo) {
            this.cdNo = cdNo;
        }

        public String getCdNo() {
            return cdNo;
        }

        public void setCommemProduct(List<CommemProductListBean> commemProduct) {
            this.commemProduct = commemProduct;
        }

        public List<CommemProductListBean> getCommemProduct() {
            return commemProduct;
        }

        public void setDbkey(String dbkey) {
            this.dbkey = dbkey;
        }

        public String getDbkey() {
            return dbkey;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setIsCombintion(int isCombintion) {
            this.isCombintion = isCombintion;
        }

        public int getIsCombintion() {
            return isCombintion;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setMemberProduct(List<MemberProductListBean> memberProduct) {
            this.memberProduct = memberProduct;
        }

        public List<MemberProductListBean> getMemberProduct() {
            return memberProduct;
        }

        public void setPcDetail(String pcDetail) {
            this.pcDetail = pcDetail;
        }

        public String getPcDetail() {
            return pcDetail;
        }

        public void setPcImag(String pcImag) {
            this.pcImag = pcImag;
        }

        public String getPcImag() {
            return pcImag;
        }

        public void setSalesCount(String salesCount) {
            this.salesCount = salesCount;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public void setUpState(int upState) {
            this.upState = upState;
        }

        public int getUpState() {
            return upState;
        }

        public void setUpStateStr(String upStateStr) {
            this.upStateStr = upStateStr;
        }

        public String getUpStateStr() {
            return upStateStr;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public boolean getUpdate() {
            return update;
        }

    }

    /**
     * Inner product entry whose fields are all public strings except the boxed update flag. With
     * no accessors or checks, an absent value stays null. id is text here, while the same-named
     * class in ZuHeGoodsDetailBean uses an int.
     */
    public class MemberProductListBean extends BaseBean {

        public String attr;
        public String commodityNo;
        public String commoditySpecifiNo;
        public String id;
        public String price;
        public String productName;
        public String productNo;
        public String stages;
        /**
         * Boxed Boolean, so it holds null when unset as well as true or false; unboxing a null
         * into a boolean throws NullPointerException.
         */
        public Boolean update;


    }
    /**
     * Matches MemberProductListBean field for field apart from declaration order, yet it is a
     * separate type, so a list of one cannot be assigned to a list of the other.
     */
    public class CommemProductListBean extends BaseBean {

        public String commodityNo;
        public String attr;
        public String commoditySpecifiNo;
        public String id;
        public String price;
        public String productName;
        public String productNo;
        public String stages;
        public Boolean update;


    }
}
