/*
 * Read-only three-level tree: top entries and MenusBeanX groups each carry a label and a child
 * list, and only the MenusBean leaves carry an id.
 */
package com.braderex.chaapp.ui.activity.card.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class JobTypeListBean extends BaseBean {
    private String text;
    private List<MenusBeanX> menus;

    public String getText() {
        return text;
    }

    public List<MenusBeanX> getMenus() {
        return menus;
    }

    public static class MenusBeanX extends BaseBean {
        private String text;
        private List<MenusBean> menus;

        public String getText() {
            return text;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        /**
         * Innermost level and the only one with an id next to its label.
         */
        public static class MenusBean extends BaseBean {
            private String id;
            private String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
