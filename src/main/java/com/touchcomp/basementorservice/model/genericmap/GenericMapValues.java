/*
 * Keeps values in a map by string key and reads them back as strings, whole numbers, dates or
 * lists, converting where it can.
 */
package com.touchcomp.basementorservice.model.genericmap;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of values by key, the keys being the constants of the class T that names them.
 */
public class GenericMapValues<T> {

    private final Map<String, Object> values = new HashMap<>();

    /**
     * Returns this so calls can be chained; a repeated key replaces the earlier value.
     */
    public GenericMapValues<T> addValue(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : v.toString();
    }

    public Long getLong(String key) {
        Object v = values.get(key);
        if (v == null) {
            return null;
        }
        // Numbers are truncated, so 3.9 gives 3.
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            // Text is trimmed first: " 42 " gives 42, and "abc" gives null instead of throwing.
            return Long.valueOf(v.toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public Integer getInteger(String key) {
        Long v = getLong(key);
        // intValue keeps only the low 32 bits, so 4294967297 gives 1.
        return v == null ? null : v.intValue();
    }

    public Date getDate(String key) {
        // A stored value that is not a Date throws ClassCastException.
        return (Date) values.get(key);
    }

    public List getList(String key) {
        Object v = values.get(key);
        // A missing key gives a new empty list, never null.
        return v == null ? new ArrayList() : (List) v;
    }
}
