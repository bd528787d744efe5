/*
 * Stand-in for the app's backend (test source root): maps request paths to handlers. Each area
 * of the app registers its own paths (see the *Routes classes); a path segment written {name}
 * matches any value and is read with Call.p(name).
 */
package com.braderex.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {

    /** Answers one request: a Reply, or any other object sent as ResponseData data. */
    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> patternHandlers = new ArrayList<>();

    /** Registers a path (any HTTP method). Registering a path twice is a mistake and fails. */
    public void on(String path, Handler h) {
        if (path.contains("{")) {
            patterns.add(path.split("/"));
            patternHandlers.add(h);
            return;
        }
        if (exact.put(path, h) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    Handler find(String path, Call c) {
        Handler h = exact.get(path);
        if (h != null) return h;
        String[] segs = path.split("/");
        for (int i = 0; i < patterns.size(); i++) {
            String[] p = patterns.get(i);
            if (p.length != segs.length) continue;
            boolean match = true;
            for (int j = 0; j < p.length && match; j++) {
                match = p[j].startsWith("{") || p[j].equals(segs[j]);
            }
            if (match) {
                for (int j = 0; j < p.length; j++) {
                    if (p[j].startsWith("{")) c.pathVars.put(p[j].substring(1, p[j].length() - 1), segs[j]);
                }
                return patternHandlers.get(i);
            }
        }
        return null;
    }

    public boolean has(String path) {
        return exact.containsKey(path);
    }
}
