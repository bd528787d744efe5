/*
 * Holds one commodity's detail as plain public fields whose names match the keys of the sample in
 * the class comment below. Nearly every value, prices and counts included, is kept as a String, so
 * callers parse it where they need a number; isForever, isInstallment, installmentPeriod and
 * combType are the int exceptions. Price options arrive as four separate lists of nested beans,
 * and the two member-level lists share one layout, with MemberLevel adding totalCount.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class CommodityDetailBean extends BaseBean {
    /**
     * id : 2ba19178d3a044a08bfae65c41d0d2e2
     * userId : 7eab05d95c924efc99e7aaee220db963
     * cdNo : 7d3f6fe6d96b44539cd80c378725a622
     * cdName : estabc
     * categoryId1 : 7834e096bb084c28b3404b6d4cc9eeeb
     * categoryId2 : 7834e096bb084c28b3404b6d4cc9eeeb
     * categoryName1 : categoryName1
     * categoryName2 : categoryName2
     * cdPrice : 50.00
     * isNew : 0
     * salesCount : 3
     * skuCount : 0
     * createTime : 2016-02-17 16:59:41
     * updateTime : 2016-03-01 15:46:45
     * upState : 下架
     * upStateStr : 下架
     * delFlag : 0
     * dbkey :
     * update :
     * limitTime :
     * isForever : 0
     * isLimit : 0
     * productList : [{"id":15,"productName":"图书信息快印2-133.50(元/册)","price":133.5}]
     * commemProduct : []
     * memberProduct : [{"id":0,"productNo":"d4b40095679043ce83f41579903d20b0","commodityNo":"e93cf42d7c88489c86d9f255828d98ec","commoditySpecifiNo":"e693f42045304590a9bfb6636f091f93","productName":"5折-4分钟","price":"100.0","stages":"0/0","attr":"attr4","update":false},{"id":1,"productNo":"f36ed6a17c3943e6a27bd6bfc70b1bba","commodityNo":"e93cf42d7c88489c86d9f255828d98ec","commoditySpecifiNo":"e693f42045304590a9bfb6636f091f93","productName":"5折-小时","price":"50.0","stages":"0/0","attr":"attr4","update":false},{"id":2,"productNo":"e693f42045304590a9bfb6636f091f93","commodityNo":"e93cf42d7c88489c86d9f255828d98ec","commoditySpecifiNo":"e693f42045304590a9bfb6636f091f93","productName":"默认规格","price":"100.0","stages":"0/1.0/2.0/","attr":"attr3","update":false},{"id":3,"productNo":"2b8bf9a7292f4586ba82187fc652649a","commodityNo":"e93cf42d7c88489c86d9f255828d98ec","commoditySpecifiNo":"e693f42045304590a9bfb6636f091f93","productName":"半价","price":"50.0","stages":"0/0/10","attr":"attr2","update":false}]
     * vipMemberLevel : [{"id":"580","levelName":"VIP1","conId":"0103940","count":"1","expirTime":"2年","price":"68","describe":"项目寻源，优质融资","aBoolean":true},{"id":"581","levelName":"VIP2","conId":"0103941","count":"2","expirTime":"2年","price":"148","describe":"运营支持（专利下证，软著下证），一对一知识产权辅导","aBoolean":true},{"id":"582","levelName":"VIP3","conId":"0103942","count":"3","expirTime":"2年","price":"280","describe":"会议培训","aBoolean":true}]
     * memberLevel : [{"id":"582","levelName":"VIP3","conId":"0103942","count":"3","expirTime":"2年","price":"280","describe":"会议培训","aBoolean":false}]
     */

    public String id;
    public String userId;
    public String cdNo;
    public String cdName;
    public String categoryId1;
    public String categoryId2;
    public String categoryName1;
    public String categoryName2;
    /**
     * Price as text with two decimals in the sample (50.00); parse it before arithmetic, since
     * comparing Strings would order 100.00 before 50.00.
     */
    public String cdPrice;
    public String pcDetail;
    public String pcImag;
    public String isNew;
    public String appImag;
    public String appDetail;
    public String salesCount;
    public String skuCount;
    public String createTime;
    public String updateTime;
    public String upState;
    public String upStateStr;
    public String delFlag;
    public String dbkey;
    public String update;
    public String limitTime;
    /**
     * isForever is an int while its neighbour isLimit is a String, though both are 0 in the
     * sample; a check written for one type will not compile against the other.
     */
    public int isForever;
    public String isLimit;
    /**
     * id : 15
     * productName : 图书信息快印2-133.50(元/册)
     * price : 133.5
     */

    public List<ProductListBean> productList;

    /**
     * Installment settings for the commodity as a whole: isInstallment and installmentPeriod are
     * ints, while the two ratio fields stay as text. CommemProductListBean.HuiInstallmentBean
     * repeats the period and ratios for each product.
     */
    public int isInstallment;
    public int installmentPeriod;
    public String downPaymentRatio;
    public String installmentRatio;
    public int combType;
    /**
     * id : 580
     * levelName : VIP1
     * conId : 0103940
     * count : 1
     * expirTime : 2年
     * price : 68
     * describe : 项目寻源，优质融资
     * aBoolean : true
     */

    public List<VipMemberLevel> vipMemberLevel;
    /**
     * id : 582
     * levelName : VIP3
     * conId : 0103942
     * count : 3
     * expirTime : 2年
     * price : 280
     * describe : 会议培训
     * aBoolean : false
     */

    public List<MemberLevel> memberLevel;

    /**
     * Per-product options, empty in the sample above; each element can carry its own installment
     * plan in huiInstallment.
     */
    public List<CommemProductListBean> commemProduct;

    /**
     * Member pricing options; in the sample, all entries share one commodityNo and one
     * commoditySpecifiNo and differ in productNo, productName, price, stages and attr.
     */
    public List<MemberProductListBean> memberProduct;

    /**
     * Non-static inner class, like the other nested beans here, so each instance is tied to an
     * enclosing CommodityDetailBean. price is a String although the sample value 133.5 is a
     * number.
     */
    public class ProductListBean extends BaseBean {
        public int id;
        public String productName;
        public String price;
    }

    public class VipMemberLevel extends BaseBean {
        public String id;
        public String levelName;
        public String conId;
        public String count;
        public String expirTime;
        public String price;
        public String describe;
        /**
         * A boxed Boolean can be null, and unboxing a null in a condition throws
         * NullPointerException.
         */
        public Boolean aBoolean;
    }
    public class MemberLevel extends BaseBean {
        public String id;
        public String levelName;
        public String conId;
        public String count;
        public String expirTime;
        public String price;
        public String describe;
        public Boolean aBoolean;
        /**
         * The only field MemberLevel has beyond the VipMemberLevel layout.
         */
        public String totalCount;
    }

    public class CommemProductListBean extends BaseBean {
        /**
         * commodityNo : e151f232e8e14787a2e8ccf1f66cf51a
         * commoditySpecifiNo : d9aedfa10ddf417a87d7e94f770e112a
         * attr : defaultAttr
         * productNo : 5af481dce3954d8199ed0b772c4cb61d
         * price : 0.01
         * productName : AAAA
         * stages : 0/3/6/10/
         */

        public String commodityNo;
        public String commoditySpecifiNo;
        public String attr;
        public String productNo;
        public String price;//单个商品价格
        public String productName;
        /**
         * Slash-separated stage values, with a trailing slash in the sample (0/3/6/10/);
         * String.split on / drops that trailing empty item.
         */
        public String stages;
        public Boolean update;
        public int id;

        /**
         * Optional per-product installment plan whose fields mirror the commodity-level
         * installment fields.
         */
        public HuiInstallmentBean huiInstallment;

        public class HuiInstallmentBean extends BaseBean {

            /**
             * id : 2002
             * downPaymentRatio : 0
             * installmentRatio : 1,2
             * installmentPeriod : 2
             */

            public int id;
            public String downPaymentRatio;
            /**
             * Comma-separated ratios; the sample 1,2 has two entries, shown alongside
             * installmentPeriod 2.
             */
            public String installmentRatio;
            public int installmentPeriod;

        }
    }


    public class MemberProductListBean extends BaseBean {
        /**
         * id : 0
         * productNo : d4b40095679043ce83f41579903d20b0
         * commodityNo : e93cf42d7c88489c86d9f255828d98ec
         * commoditySpecifiNo : e693f42045304590a9bfb6636f091f93
         * productName : 5折-4分钟
         * price : 100.0
         * stages : 0/0
         * attr : attr4
         * update : false
         */

        public int id;
        public String productNo;
        public String commodityNo;
        public String commoditySpecifiNo;
        public String productName;
        public String price;
        public String stages;
        public String attr;
        public Boolean update;
    }
}
