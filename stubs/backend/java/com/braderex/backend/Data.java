/*
 * Stand-in for the app's backend (test source root): the data file it ships
 * (resources/backend/data.json): fictional companies with their people, shareholders and
 * records, trademarks, patents, copyrights, domains, policies, news, mall services and products.
 * Searches and lists are computed from it.
 */
package com.braderex.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

    final Rec root;

    private Data(Rec root) {
        this.root = root;
    }

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IllegalStateException("backend/data.json not on the class path");
            Map<String, Object> m = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            Data d = new Data((Rec) normalize(m));
            d.deriveBosses();
            return d;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Maps become Rec, whole numbers become Long (Gson reads every number as Double). */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object o) {
        if (o instanceof Map) {
            Rec r = new Rec();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                r.put(e.getKey(), normalize(e.getValue()));
            }
            return r;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(normalize(x));
            return l;
        }
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return (long) d;
        }
        return o;
    }

    public List<Rec> list(String name) {
        return root.list(name);
    }

    public List<String> strings(String name) {
        return root.strings(name);
    }

    public List<Rec> companies() {
        return list("companies");
    }

    public Rec company(String id) {
        return byId("companies", id);
    }

    /** A company by id, by exact name, or by credit code. */
    public Rec companyByKey(String key) {
        if (key == null) return null;
        for (Rec c : companies()) {
            if (key.equals(c.s("id")) || key.equals(c.s("name")) || key.equals(c.s("creditCode"))) return c;
        }
        return null;
    }

    public Rec byId(String list, String id) {
        if (id == null) return null;
        for (Rec r : list(list)) {
            if (id.equals(r.s("id"))) return r;
        }
        return null;
    }

    /** Records of a list that belong to a company. */
    public List<Rec> ofCompany(String list, String enterpriseId) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : list(list)) {
            if (enterpriseId != null && enterpriseId.equals(r.s("enterpriseId"))) out.add(r);
        }
        return out;
    }

    public String provinceName(String code) {
        for (Rec p : list("provinces")) {
            if (p.s("code").equals(code)) return p.s("name");
            for (Rec c : p.list("cities")) {
                if (c.s("code").equals(code)) return c.s("name");
            }
        }
        return code;
    }

    public List<Rec> bosses() {
        return list("bosses");
    }

    /**
     * People ("bosses"): everyone named as a company officer or a natural-person shareholder,
     * with the companies they appear in and the people they appear with.
     */
    private void deriveBosses() {
        Map<String, Rec> byName = new LinkedHashMap<>();
        for (Rec c : companies()) {
            for (Rec p : c.list("persons")) {
                role(byName, p.s("name"), c, p.s("position"), c.s("legalPerson").equals(p.s("name")));
            }
            for (Rec h : c.list("shareholders")) {
                if ("自然人股东".equals(h.s("type"))) role(byName, h.s("name"), c, "股东（" + h.s("ratio") + "）", false);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Rec b : byName.values()) {
            List<String> partners = new ArrayList<>();
            for (Rec link : b.list("companies")) {
                Rec c = company(link.s("enterpriseId"));
                for (Rec p : c.list("persons")) {
                    if (!p.s("name").equals(b.s("name")) && !partners.contains(p.s("name"))) partners.add(p.s("name"));
                }
            }
            b.put("partners", partners);
            out.add(b);
        }
        root.put("bosses", out);
    }

    private void role(Map<String, Rec> byName, String name, Rec c, String position, boolean legal) {
        Rec b = byName.get(name);
        if (b == null) {
            b = Rec.of("id", "B" + Integer.toHexString(name.hashCode() & 0x7fffffff), "name", name,
                    "province", c.s("province"), "city", c.s("city"), "industry", c.s("industry"));
            byName.put(name, b);
        }
        for (Rec link : b.list("companies")) {
            if (link.s("enterpriseId").equals(c.s("id"))) {
                link.put("position", link.s("position") + "、" + position);
                if (legal) link.put("legal", true);
                return;
            }
        }
        b.list("companies").add(Rec.of("enterpriseId", c.s("id"), "name", c.s("name"), "position", position, "legal", legal));
    }
}
