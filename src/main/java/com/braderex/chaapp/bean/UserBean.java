/*
 * Describes one node of a menu tree, with private fields and plain getters and setters. The root
 * is a UserBean, and its childs list holds Childs nodes, each carrying its own childs list. The
 * tree therefore nests to any depth, with every level sharing the same fields. Links run downward
 * through childs, while parentId only stores a number, and no method keeps it consistent with the
 * actual nesting.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * ClassName:UserBean
 * Description:用户信息Bean
 */

public class UserBean extends BaseBean {
    private boolean checked;
    private List<Childs> childs;
    private String dbkey;
    /**
     * id, menuSort, parentId and status are int, so an unset value reads as 0 and cannot be told
     * apart from a real 0.
     */
    private int id;
    private String menuName;
    private int menuSort;
    private int parentId;
    /**
     * SqlMap declares no fields of its own.
     */
    private SqlMap sqlMap;
    private int status;
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    /**
     * checked stays false until setChecked runs.
     */
    public boolean getChecked() {
        return checked;
    }
    public void setChilds(List<Childs> childs) {
        this.childs = childs;
    }
    /**
     * Returns the stored list itself, so changes made by the caller show in this bean. It is null
     * until setChilds runs.
     */
    public List<Childs> getChilds() {
        return childs;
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
    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
    public String getMenuName() {
        return menuName;
    }
    public void setMenuSort(int menuSort) {
        this.menuSort = menuSort;
    }
    public int getMenuSort() {
        return menuSort;
    }
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
    public int getParentId() {
        return parentId;
    }
    public void setSqlMap(SqlMap sqlMap) {
        this.sqlMap = sqlMap;
    }
    public SqlMap getSqlMap() {
        return sqlMap;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    /**
     * An inner class, so building one by hand takes userBean.new Childs(). Its childs field
     * recurses to Childs, not to UserBean.
     */
    public class Childs extends BaseBean {

        private boolean checked;
        private List<Childs> childs;
        private String dbkey;
        private int id;
        private String menuName;
        private int menuSort;
        private int parentId;
        private SqlMap sqlMap;
        private int status;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
        public boolean getChecked() {
            return checked;
        }
        public void setChilds(List<Childs> childs) {
            this.childs = childs;
        }
        public List<Childs> getChilds() {
            return childs;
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
        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }
        public String getMenuName() {
            return menuName;
        }
        public void setMenuSort(int menuSort) {
            this.menuSort = menuSort;
        }
        public int getMenuSort() {
            return menuSort;
        }
        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
        public int getParentId() {
            return parentId;
        }
        public void setSqlMap(SqlMap sqlMap) {
            this.sqlMap = sqlMap;
        }
        public SqlMap getSqlMap() {
            return sqlMap;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        public int getStatus() {
            return status;
        }

    }

    /**
     * Declares only an explicit no-argument constructor and no fields.
     */
    public class SqlMap  extends BaseBean {

        public SqlMap() {
        }


    }
}
