/*
 * Stand-in for the Samsung Knox SDK (the device's enterprise API, served by no registry): not part
 * of Knox. The settings every policy stand-in keeps in memory, one store per policy object.
 */
package com.samsung.android.knox;

import java.util.HashMap;
import java.util.Map;

public class PolicyStore {
    private final Map<String, Object> values = new HashMap<>();

    /** Stores a setting; the device accepts it. */
    protected boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    /** A setting as last stored, or the device's default. */
    @SuppressWarnings("unchecked")
    protected <T> T get(String key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    /** An allow flag; a fresh device allows everything. */
    protected boolean allowed(String key) {
        return get(key, true);
    }
}
