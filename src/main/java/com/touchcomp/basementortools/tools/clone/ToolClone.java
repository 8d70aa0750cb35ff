package com.touchcomp.basementortools.tools.clone;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.Hibernate;

/**
 * Copies of entities. A copy is a new record: its identifier is empty; the objects that it owns
 * (its one-to-many lists and cascaded one-to-one relations) are copied too and point at the copy;
 * the objects that it only refers to (many-to-one) are shared with the original.
 */
public class ToolClone {

    public static Object cloneEntity(Object vo) throws ExceptionReflection {
        return cloneEntity(vo, Collections.<String>emptyList());
    }

    /**
     * The copy, where the attributes named are not copied but shared with the original.
     */
    public static Object cloneEntity(Object vo, List<String> shared) throws ExceptionReflection {
        try {
            return copy(vo, shared, new IdentityHashMap<>());
        } catch (RuntimeException ex) {
            throw new ExceptionReflection("Erro ao copiar " + vo + ": " + ex.getMessage(), ex);
        }
    }

    public static Object clone(Object vo) throws ExceptionReflection {
        return cloneEntity(vo);
    }

    /**
     * Copies every attribute of the source onto the target, an object of the same class.
     */
    public static void merge(Object source, Object target) {
        Object s = Hibernate.unproxy(source);
        Object t = Hibernate.unproxy(target);
        try {
            for (Field f : fields(s.getClass())) {
                f.set(t, f.get(s));
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Empties the identifier of the entity and of each object that it owns, so that saving it
     * inserts new records. The list holds the objects already done.
     */
    public static void nullIds(Object vo, List done) throws ExceptionReflection {
        Object o = Hibernate.unproxy(vo);
        if (o == null || containsSame(done, o)) {
            return;
        }
        done.add(o);
        try {
            for (Field f : fields(o.getClass())) {
                Object value = f.get(o);
                if (f.isAnnotationPresent(Id.class)) {
                    f.set(o, null);
                } else if (value instanceof Collection && f.isAnnotationPresent(OneToMany.class)) {
                    for (Object child : (Collection) value) {
                        nullIds(child, done);
                    }
                } else if (value != null && owned(f)) {
                    nullIds(value, done);
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static boolean containsSame(List list, Object o) {
        for (Object x : list) {
            if (x == o) {
                return true;
            }
        }
        return false;
    }

    private static boolean owned(Field f) {
        OneToOne o = f.getAnnotation(OneToOne.class);
        if (o == null) {
            return false;
        }
        for (CascadeType c : o.cascade()) {
            if (c == CascadeType.ALL || c == CascadeType.PERSIST) {
                return true;
            }
        }
        return false;
    }

    private static Object copy(Object vo, List<String> shared, Map<Object, Object> copies) {
        Object original = Hibernate.unproxy(vo);
        if (original == null) {
            return null;
        }
        Object done = copies.get(original);
        if (done != null) {
            return done;
        }
        try {
            Object ret = original.getClass().getDeclaredConstructor().newInstance();
            copies.put(original, ret);
            for (Field f : fields(original.getClass())) {
                Object value = f.get(original);
                if (f.isAnnotationPresent(Id.class)) {
                    continue;
                }
                if (shared.contains(f.getName()) || value == null) {
                    f.set(ret, value);
                } else if (value instanceof Collection && f.isAnnotationPresent(OneToMany.class)) {
                    Collection c = value instanceof Set ? new HashSet() : new ArrayList();
                    for (Object child : (Collection) value) {
                        c.add(copy(child, shared, copies));
                    }
                    f.set(ret, c);
                } else if (value instanceof Collection) {
                    f.set(ret, value instanceof Set ? new HashSet((Collection) value) : new ArrayList((Collection) value));
                } else if (owned(f)) {
                    f.set(ret, copy(value, shared, copies));
                } else {
                    // A reference to the original itself (a child's parent) becomes the copy, also
                    // where the parent was read again as another object of the same record.
                    Object target = copies.get(Hibernate.unproxy(value));
                    if (target == null) {
                        target = copyOfSameRecord(copies, Hibernate.unproxy(value));
                    }
                    f.set(ret, target != null ? target : value);
                }
            }
            return ret;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Erro ao copiar " + original.getClass().getName(), ex);
        }
    }

    /**
     * The copy of the object in copies that is the same record as value, matched on the class and
     * the identifier; null when there is none.
     */
    private static Object copyOfSameRecord(Map<Object, Object> copies, Object value) throws IllegalAccessException {
        Object id = null;
        for (Map.Entry<Object, Object> e : copies.entrySet()) {
            if (e.getKey().getClass() == value.getClass()) {
                id = id != null ? id : id(value);
                if (id != null && id.equals(id(e.getKey()))) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    private static Object id(Object o) throws IllegalAccessException {
        for (Field f : fields(o.getClass())) {
            if (f.isAnnotationPresent(Id.class)) {
                return f.get(o);
            }
        }
        return null;
    }

    private static List<Field> fields(Class clazz) {
        List<Field> ret = new ArrayList<>();
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    ret.add(f);
                }
            }
        }
        return ret;
    }
}
