package com.touchcomp.basementorspringcontext;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Embeddable;
import javax.persistence.Entity;
import javax.persistence.MappedSuperclass;

public class ToolDynamicClassSessionFactory {

    /**
     * The given entity classes with every entity class that they reach through their fields, so
     * that a session factory made of them maps all their relations.
     */
    public static Class[] getAnnotatedClassFrom(Class[] classes) {
        Set<Class> entities = new LinkedHashSet<>();
        // The visited set stops cycles, such as a parent holding a list of children that point
        // back at it.
        Set<Class> visited = new LinkedHashSet<>();
        Deque<Class> pending = new ArrayDeque<>();
        for (Class c : classes) {
            pending.add(c);
        }
        while (!pending.isEmpty()) {
            Class c = pending.poll();
            if (c == null || c == Object.class || !visited.add(c)) {
                continue;
            }
            if (c.isAnnotationPresent(Entity.class)) {
                entities.add(c);
            }
            // The superclass is queued without any annotation check, so inherited mapped fields
            // are scanned up to Object.
            pending.add(c.getSuperclass());
            for (Field f : c.getDeclaredFields()) {
                addMapped(f.getType(), pending);
                Type generic = f.getGenericType();
                if (generic instanceof ParameterizedType) {
                    for (Type arg : ((ParameterizedType) generic).getActualTypeArguments()) {
                        // Only plain class arguments are followed. A wildcard or nested generic
                        // argument such as List<? extends X> is skipped.
                        if (arg instanceof Class) {
                            addMapped((Class) arg, pending);
                        }
                    }
                }
            }
        }
        // For example, input {A}, where A holds List<B> and B refers to C, all three being
        // @Entity, returns {A, B, C}.
        return entities.toArray(new Class[0]);
    }

    private static void addMapped(Class c, Deque<Class> pending) {
        if (c.isAnnotationPresent(Entity.class) || c.isAnnotationPresent(Embeddable.class)
                || c.isAnnotationPresent(MappedSuperclass.class)) {
            pending.add(c);
        }
    }
}
