/*
 * Holds a service call's named arguments in a map. setAttribute returns the context, so arguments
 * can be chained, and toHashMap returns a copy of the map, so changes to that copy leave the
 * context unchanged.
 */
package mentorcore.service;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The named arguments of a service call.
 */
public class CoreRequestContext implements Serializable {

    private final HashMap<String, Object> attributes = new HashMap<>();

    public CoreRequestContext() {
    }

    public static CoreRequestContext newInstance() {
        return new CoreRequestContext();
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public CoreRequestContext setAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(attributes);
    }
}
