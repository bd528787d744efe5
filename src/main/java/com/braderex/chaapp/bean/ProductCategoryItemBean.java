/*
 * Holds one product category row with an id, a name, a parent id and a status, and prints all four
 * through toString.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ProductCategoryItemBean extends BaseBean {

  /**
   * id : 55
   * category_name : 服装/家纺
   * parent_id : 0
   * status : 1
   */

  public Integer id;
  public String categoryName;
  public Integer parentId;
  public String status;

  @Override public String toString() {
    return "ProductCategoryItemBean{" +
        "id=" + id +
        ", categoryName='" + categoryName + '\'' +
        ", parentId=" + parentId +
        ", status='" + status + '\'' +
        '}';
  }
}
