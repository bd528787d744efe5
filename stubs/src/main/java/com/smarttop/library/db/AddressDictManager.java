// Stand-in for the smarttop address selector (com.smarttop.library): its region dictionary, here a
// small built-in list of regions (the library's own data is not available).
package com.smarttop.library.db;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, their cities, the cities' counties and some counties' streets. A child's id is its
 * parent's id times 100 plus its number, so a level is found from the id of the level above.
 */
public class AddressDictManager {

    private static final String[] PROVINCES = {
            "1 北京市", "2 上海市", "3 浙江省", "4 广东省", "5 江苏省",
    };
    private static final String[] CITIES = {
            "101 北京市", "201 上海市", "301 杭州市", "302 宁波市", "401 广州市", "402 深圳市",
            "501 南京市", "502 苏州市",
    };
    private static final String[] COUNTIES = {
            "10101 东城区", "10102 西城区", "10103 朝阳区", "10104 海淀区",
            "20101 黄浦区", "20102 徐汇区", "20103 浦东新区",
            "30101 上城区", "30102 西湖区", "30103 滨江区",
            "30201 海曙区", "30202 鄞州区",
            "40101 天河区", "40102 越秀区",
            "40201 福田区", "40202 南山区",
            "50101 玄武区", "50102 鼓楼区",
            "50201 姑苏区", "50202 吴中区",
    };
    private static final String[] STREETS = {
            "1010101 东华门街道", "1010102 景山街道",
            "1010401 中关村街道", "1010402 海淀街道",
            "2010301 陆家嘴街道", "2010302 花木街道",
            "3010201 北山街道", "3010202 西溪街道",
            "4020201 粤海街道", "4020202 南头街道",
    };

    public List<Province> getProvinceList() {
        List<Province> list = new ArrayList<>();
        for (String row : children(PROVINCES, -1)) {
            list.add(new Province(id(row), name(row)));
        }
        return list;
    }

    public List<City> getCityList(int provinceId) {
        List<City> list = new ArrayList<>();
        for (String row : children(CITIES, provinceId)) {
            list.add(new City(id(row), name(row)));
        }
        return list;
    }

    public List<County> getCountyList(int cityId) {
        List<County> list = new ArrayList<>();
        for (String row : children(COUNTIES, cityId)) {
            list.add(new County(id(row), name(row)));
        }
        return list;
    }

    /** Streets of a county; empty where the list has none, so a pick ends at the county. */
    public List<Street> getStreetList(int countyId) {
        List<Street> list = new ArrayList<>();
        for (String row : children(STREETS, countyId)) {
            list.add(new Street(id(row), name(row)));
        }
        return list;
    }

    private static List<String> children(String[] rows, int parentId) {
        List<String> list = new ArrayList<>();
        for (String row : rows) {
            if (parentId < 0 || id(row) / 100 == parentId) {
                list.add(row);
            }
        }
        return list;
    }

    private static int id(String row) {
        return Integer.parseInt(row.substring(0, row.indexOf(' ')));
    }

    private static String name(String row) {
        return row.substring(row.indexOf(' ') + 1);
    }
}
