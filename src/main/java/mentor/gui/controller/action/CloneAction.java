package mentor.gui.controller.action;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import mentorcore.exceptions.ExceptionService;

import org.hibernate.Hibernate;

/**
 * Copies an entity with the children it owns (its one-to-many and one-to-one associations); the
 * records it only points to are shared, and a child that points back to its parent points to the
 * copy.
 */
public class CloneAction {

    public Object clone(Object source) throws ExceptionService {
        return copy(source, false, new IdentityHashMap<>());
    }

    /**
     * Copies the entity as clone does, without the identifiers, so that it is saved as new.
     */
    public Object cloneNew(Object source) throws ExceptionService {
        return copy(source, true, new IdentityHashMap<>());
    }

    private Object copy(Object source, boolean clearIds, Map<Object, Object> copies) throws ExceptionService {
        if (source == null) {
            return null;
        }
        Object src = Hibernate.unproxy(source);
        if (copies.containsKey(src)) {
            return copies.get(src);
        }
        try {
            Object dst = src.getClass().getDeclaredConstructor().newInstance();
            copies.put(src, dst);
            for (Class k = src.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    f.set(dst, copyValue(f, f.get(src), clearIds, copies));
                }
            }
            return dst;
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("Erro ao clonar o registro: " + ex.getMessage(), ex);
        }
    }

    private Object copyValue(Field f, Object value, boolean clearIds, Map<Object, Object> copies) throws ExceptionService {
        if (clearIds && f.isAnnotationPresent(Id.class) && !f.getType().isPrimitive()) {
            return null;
        }
        if (value == null) {
            return null;
        }
        boolean owned = f.isAnnotationPresent(OneToMany.class) || f.isAnnotationPresent(OneToOne.class);
        if (value instanceof Collection && (owned || f.isAnnotationPresent(ManyToMany.class))) {
            Collection<?> source = (Collection) value;
            Collection<Object> ret = value instanceof Set ? new HashSet<>() : new ArrayList<>();
            for (Object o : source) {
                ret.add(owned ? copy(o, clearIds, copies) : o);
            }
            return ret;
        }
        if (owned) {
            return copy(value, clearIds, copies);
        }
        // A reference to an object already copied, such as a child's parent, goes to the copy.
        return copies.containsKey(value) ? copies.get(value) : value;
    }
}
