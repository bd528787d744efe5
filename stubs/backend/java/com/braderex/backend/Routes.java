/*
 * Stand-in for the app's backend (test source root): base of the per-area route classes, with
 * the helpers they share (paging, keyword matching, stored uploads).
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

public abstract class Routes {

    /** Registers this area's paths. */
    public abstract void register(Router r);

    /** The records of one page (pageNo from 1). */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public static int totalPages(int count, int pageSize) {
        return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    public static <T> List<T> filter(Collection<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (p.test(t)) out.add(t);
        }
        return out;
    }

    public static <T> List<Object> map(Collection<T> all, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : all) out.add(f.apply(t));
        return out;
    }

    /** True when the keyword is empty or found in one of the fields. */
    public static boolean match(Rec r, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim().toLowerCase();
        for (String f : fields) {
            Object v = r.get(f);
            if (v == null) continue;
            if (v instanceof Collection) {
                for (Object o : (Collection<?>) v) {
                    if (String.valueOf(o).toLowerCase().contains(k)) return true;
                }
            } else if (String.valueOf(v).toLowerCase().contains(k)) {
                return true;
            }
        }
        return false;
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    public static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Reads one filterable field of a record (for conditions and drawers). */
    public interface Field {
        String of(Rec r);
    }

    /**
     * Applies the app's filter conditions ({"drawer title": "selected value"}): a value "a-b" is
     * a number range (either end open), "不限"/empty means no filter, otherwise the field must
     * equal or contain the value. Keys without a field are not filters of this list.
     */
    public static List<Rec> applyConditions(List<Rec> all, com.google.gson.JsonObject cond, java.util.Map<String, Field> fields) {
        List<Rec> out = new ArrayList<>(all);
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : cond.entrySet()) {
            final Field f = fields.get(e.getKey());
            if (f == null || !e.getValue().isJsonPrimitive()) continue;
            final String v = e.getValue().getAsString().trim();
            if (v.isEmpty() || "不限".equals(v) || "全部".equals(v) || "null".equals(v)) continue;
            out = filter(out, r -> fieldMatches(f.of(r), v));
        }
        return out;
    }

    static boolean fieldMatches(String actual, String wanted) {
        if (actual == null) return false;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d*(?:\\.\\d+)?)-(\\d*(?:\\.\\d+)?)$").matcher(wanted);
        if (m.matches()) {
            double x;
            try {
                x = Double.parseDouble(actual.replaceAll("[^0-9.]", ""));
            } catch (NumberFormatException ex) {
                return false;
            }
            boolean lo = m.group(1).isEmpty() || x >= Double.parseDouble(m.group(1));
            boolean hi = m.group(2).isEmpty() || x < Double.parseDouble(m.group(2));
            return lo && hi;
        }
        for (String one : wanted.split(",")) {
            if (!one.isEmpty() && (actual.equals(one) || actual.contains(one))) return true;
        }
        return false;
    }

    /** A filter group: title (the condition key), titleCn, and value counts over the list. */
    public static Rec drawer(String title, String titleCn, List<Rec> list, Field f) {
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Rec r : list) {
            String v = f.of(r);
            if (v == null || v.isEmpty()) continue;
            counts.merge(v, 1, Integer::sum);
        }
        List<Object> items = new ArrayList<>();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            items.add(Rec.of("name", e.getKey(), "value", e.getKey(), "count", e.getValue(), "isSelected", false));
        }
        return Rec.of("title", title, "titleCn", titleCn, "nameCounts", items);
    }

    /** A filter group over fixed ranges ("a-b" values) of a numeric field. */
    public static Rec rangeDrawer(String title, String titleCn, List<Rec> list, Field f, String[][] ranges) {
        List<Object> items = new ArrayList<>();
        for (String[] rg : ranges) {
            int n = 0;
            for (Rec r : list) {
                if (fieldMatches(f.of(r), rg[1])) n++;
            }
            items.add(Rec.of("name", rg[0], "value", rg[1], "count", n, "isSelected", false));
        }
        return Rec.of("title", title, "titleCn", titleCn, "nameCounts", items);
    }

    /** Region groups (TechCityEntity): provinces, or the cities of the province given in parent. */
    public static List<Object> regionGroups(Call c, List<Rec> list, Field provinceCode, Field cityCode, String parentJson) {
        String parent = null;
        if (!empty(parentJson)) {
            try {
                com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(parentJson).getAsJsonObject();
                if (o.has("province")) parent = o.get("province").getAsString();
                else if (o.has("value")) parent = o.get("value").getAsString();
                else if (o.has("name")) parent = o.get("name").getAsString();
            } catch (RuntimeException e) {
                parent = parentJson;
            }
        }
        List<Object> out = new ArrayList<>();
        if (parent == null || parent.isEmpty()) {
            Rec g = drawer("province", "省份", list, r -> c.data.provinceName(provinceCode.of(r)));
            out.add(g);
        } else {
            final String p = parent;
            List<Rec> in = filter(list, r -> p.equals(provinceCode.of(r)) || p.equals(c.data.provinceName(provinceCode.of(r))));
            out.add(drawer("city", "城市", in, r -> c.data.provinceName(cityCode.of(r))));
        }
        return out;
    }

    /** Stores an upload and returns its URL on this server. */
    public static String saveUpload(Call c, Call.Upload u) {
        String name = c.store.newId() + "-" + (u.fileName == null ? "file" : u.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        c.store.uploads.put(name, u.bytes);
        return c.backend.url() + "/files/" + name;
    }

    /** The account's consultant (its CRM owner, who follows its cases) and the consultant's line. */
    public static String consultant(Store.Account a) {
        return "顾问" + (a.id % 10);
    }

    public static final String CONSULTANT_TEL = "400-000-0000";

    /** Money as the app shows it: two decimals. */
    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }
}
