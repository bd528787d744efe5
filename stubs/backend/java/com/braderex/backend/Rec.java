/*
 * Stand-in for the app's backend (test source root): a stored or data-file record, a JSON object
 * kept as an ordered map, with typed getters.
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rec extends LinkedHashMap<String, Object> {

    public Rec() {
    }

    public Rec(Map<String, ?> m) {
        super(m);
    }

    /** Builds a record from key/value pairs. */
    public static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    public Rec with(String k, Object v) {
        put(k, v);
        return this;
    }

    public String s(String k) {
        Object v = get(k);
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    public String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    public int i(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v == null || String.valueOf(v).isEmpty()) return 0;
        return (int) Double.parseDouble(String.valueOf(v));
    }

    public long l(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null || String.valueOf(v).isEmpty()) return 0;
        return (long) Double.parseDouble(String.valueOf(v));
    }

    public double d(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v == null || String.valueOf(v).isEmpty()) return 0;
        return Double.parseDouble(String.valueOf(v));
    }

    public boolean b(String k) {
        Object v = get(k);
        if (v instanceof Boolean) return (Boolean) v;
        return v != null && ("true".equals(String.valueOf(v)) || "1".equals(String.valueOf(v)));
    }

    @SuppressWarnings("unchecked")
    public Rec r(String k) {
        Object v = get(k);
        if (v instanceof Rec) return (Rec) v;
        if (v instanceof Map) {
            Rec r = new Rec((Map<String, ?>) v);
            put(k, r);
            return r;
        }
        return null;
    }

    /** A list member as records (created empty when absent). */
    @SuppressWarnings("unchecked")
    public List<Rec> list(String k) {
        Object v = get(k);
        if (v == null) {
            List<Rec> l = new ArrayList<>();
            put(k, l);
            return l;
        }
        List<Object> raw = (List<Object>) v;
        for (int i = 0; i < raw.size(); i++) {
            Object o = raw.get(i);
            if (o instanceof Map && !(o instanceof Rec)) raw.set(i, new Rec((Map<String, ?>) o));
        }
        return (List<Rec>) v;
    }

    /** A list member of plain values as strings. */
    @SuppressWarnings("unchecked")
    public List<String> strings(String k) {
        List<String> out = new ArrayList<>();
        Object v = get(k);
        if (v instanceof Collection) {
            for (Object o : (Collection<Object>) v) out.add(String.valueOf(o));
        }
        return out;
    }

    /** Copy holding only the given keys (absent keys are skipped). */
    public Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            if (containsKey(k)) r.put(k, get(k));
        }
        return r;
    }
}
