/*
 * Holds a count and a list of managed products, each entry carrying shop, price, two category
 * names, a status and four timestamps. toString on an entry prints every field and quotes the
 * string ones.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class ProductManageItemBean extends BaseBean {


  /**
   * count : 3
   * searchCondition : null
   * pagebean : null
   */

  public String count;
  /**
   * id : 55416169631768576
   * shopId : 2
   * goodsName : 测试1
   * goodsCode : 8959548379374313
   * goodsPrice : 10.00
   * categoryOneId : 71
   * categoryOneName : 酒店公寓
   * categoryTwoId : 77
   * categoryTwoName : 公寓客栈
   * status : 1
   * createTime : 1457679868000
   * updateTime : 1457679868000
   * publishTime : 1456725139000
   * shelvesTime : 1456725139000
   */

  public List<ProductManageItem> list;

  /**
   * Unlike the other nested beans it is static and does not extend BaseBean, so it can be built
   * without an outer instance and inherits nothing from that base.
   */
  public static class ProductManageItem {

        public String id;
        /**
         * Integer, not int, so a missing value stays null; unboxing it into an int throws
         * NullPointerException.
         */
        public Integer shopId;
        public String goodsName;
        public String goodsCode;
        public String appImag;
        public String goodsPrice;
        public String categoryOneName;
        public String categoryTwoName;
        public Integer status;
        /**
         * Primitive long, so an unset time reads as 0 rather than null; the sample values such as
         * 1457679868000 have 13 digits, the size of epoch milliseconds.
         */
        public long createTime;
        public long updateTime;
        public long publishTime;
        public long shelvesTime;

    @Override public String toString() {
      return "ProductManageItem{" +
          "id='" + id + '\'' +
          ", shopId=" + shopId +
          ", goodsName='" + goodsName + '\'' +
          ", goodsCode='" + goodsCode + '\'' +
          ", appImag='" + appImag + '\'' +
          ", goodsPrice='" + goodsPrice + '\'' +
          ", categoryOneName='" + categoryOneName + '\'' +
          ", categoryTwoName='" + categoryTwoName + '\'' +
          ", status=" + status +
          ", createTime=" + createTime +
          ", updateTime=" + updateTime +
          ", publishTime=" + publishTime +
          ", shelvesTime=" + shelvesTime +
          '}';
    }
  }
}
