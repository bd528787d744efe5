/*
 * Holds a list of monitoring entries shaped like the JSON sample below. Each entry keeps its two
 * times as nullable Long values and every other field as a String.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

//{
// "list": [
//          {
//          "monitoredForntItem": 1,
//          "orgCode": "015",
//          "ipNumber": "14601735",
//          "monitoredTime": 1471017600000,
//          "monitoredItemStatus": "4030",
//          "type": "02",
//          "updateStatusTime": 1471017600000,
//          "enterpriseId": 3650,
//          "categoryNumber": "16",
//          "monitoredRearItem": 28,
//          "categoryName": "印刷品；书籍装订材料；照片；文具；办公用品（家具除外）；教学材料（仪器、设备除外）；纸制或塑料制包装用容器；印刷字模；摄影成像材料；装订材料"
//          }
//  ]
//  }
public class RadarDynamicBean extends BaseBean {

    public List<Dynamic> list;

    public static class Dynamic extends BaseBean {
        /**
         * The sample sends the number 1, but it is held as a String, so it needs parsing before it
         * can be compared with monitoredRearItem (28 in the sample).
         */
        public String monitoredForntItem;//注册成功数
        public String monitoredRearItem;//总数
       public String orgCode;
       public String ipNumber;
       /**
        * Long object, so a missing time stays null; unboxing it to long throws
        * NullPointerException.
        */
       public Long monitoredTime;
       public String monitoredItemStatus;
       public String ipName;
       public String enterpriseName;
       public String type ;
        public Long updateStatusTime;
       public String enterpriseId;
       public String categoryNumber;
       public String categoryName;
    }
}
