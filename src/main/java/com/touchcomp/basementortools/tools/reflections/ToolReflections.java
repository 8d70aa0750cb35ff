/*
 * Finds by reflection the fields and public no-argument getters of a class that carry an
 * annotation. A getter is paired with a field through the property name taken from the getter's
 * name. getIdValueFromVOModel uses this search with the persistence Id annotation, trying the
 * getters first and then the field itself.
 */
package com.touchcomp.basementortools.tools.reflections;

import java.beans.Introspector;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Id;

/**
 * Reflection on the entity classes: their getters, fields and identifier.
 */
public class ToolReflections {

    public static boolean isInstanceOF(Class type, Class clazz) {
        // True when clazz is type itself or a subclass or implementor of it; the arguments are in
        // the reverse order of instanceof.
        return type.isAssignableFrom(clazz);
    }

    /**
     * The class's name in words: "NotaFiscalPropria" is "Nota Fiscal Propria".
     */
    public static String getDescName(Class clazz) {
        // The lookarounds insert a space only between a lowercase letter or digit and the capital
        // after it, so runs of capitals stay together: "NFeXML" gives "NFe XML".
        return clazz.getSimpleName().replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
    }

    /**
     * The property of a getter: getNumeroNota is numeroNota, isAtivo is ativo.
     */
    public static String getFieldName(Method method) {
        String name = method.getName();
        // The length tests leave a bare "get" or "is" as it is. decapitalize lowers only the first
        // letter unless the first two are both capitals, so getURL gives "URL".
        if (name.startsWith("get") && name.length() > 3) {
            name = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2) {
            name = name.substring(2);
        }
        return Introspector.decapitalize(name);
    }

    public static List<Field> getFieldWithAnnotation(Class clazz, Class<? extends Annotation> annotation) {
        List<Field> ret = new ArrayList<>();
        // Walks up the superclasses until Object, so inherited annotated fields are found too,
        // with the subclass's fields first.
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(annotation)) {
                    ret.add(f);
                }
            }
        }
        return ret;
    }

    /**
     * The getters annotated with the annotation, or whose field is.
     */
    public static List<Method> getGetMethodsWithAnnotation(Class clazz, Class<? extends Annotation> annotation) {
        List<Method> ret = new ArrayList<>();
        List<Field> fields = getFieldWithAnnotation(clazz, annotation);
        // getMethods gives public methods only, inherited ones included; a getter counts when it
        // carries the annotation itself or its property name matches an annotated field.
        for (Method m : clazz.getMethods()) {
            if (m.getParameterCount() > 0 || !(m.getName().startsWith("get") || m.getName().startsWith("is"))) {
                continue;
            }
            boolean annotated = m.isAnnotationPresent(annotation);
            for (Field f : fields) {
                annotated |= f.getName().equals(getFieldName(m));
            }
            if (annotated) {
                ret.add(m);
            }
        }
        return ret;
    }

    /**
     * The getters annotated with any of the annotations, or whose field is.
     */
    public static Method[] getMethodsWithAnnotation(Class clazz, List<Class<? extends Annotation>> annotations) {
        List<Method> ret = new ArrayList<>();
        for (Class<? extends Annotation> a : annotations) {
            for (Method m : getGetMethodsWithAnnotation(clazz, a)) {
                // A getter found for several annotations is kept once, in the place where the
                // first annotation found it.
                if (!ret.contains(m)) {
                    ret.add(m);
                }
            }
        }
        return ret.toArray(new Method[0]);
    }

    /**
     * The value that the getter of this name ("getNome" or "nome") gives on the object.
     */
    public static Object getFieldValueFromGetMethod(String methodName, Object object) {
        String name = methodName.trim();
        // "getNome" or "isAtivo" are used as given, and "nome" becomes "getNome". "isento" also
        // becomes "getIsento", because a prefix counts only when a capital follows it.
        if (!hasGetterPrefix(name, "get") && !hasGetterPrefix(name, "is")) {
            name = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        try {
            return object.getClass().getMethod(name).invoke(object);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Metodo " + name + " nao encontrado em " + object.getClass().getName(), ex);
        }
    }

    private static boolean hasGetterPrefix(String name, String prefix) {
        return name.length() > prefix.length() && name.startsWith(prefix)
                && Character.isUpperCase(name.charAt(prefix.length()));
    }

    /**
     * The identifier (the @Id attribute) of an entity.
     */
    public static Number getIdValueFromVOModel(Object vo) throws ReflectiveOperationException {
        List<Method> getters = getGetMethodsWithAnnotation(vo.getClass(), Id.class);
        if (!getters.isEmpty()) {
            // The first matching getter wins; the identifier must be a Number, or the cast throws
            // ClassCastException.
            return (Number) getters.get(0).invoke(vo);
        }
        List<Field> fields = getFieldWithAnnotation(vo.getClass(), Id.class);
        if (fields.isEmpty()) {
            throw new IllegalArgumentException("Classe sem identificador: " + vo.getClass().getName());
        }
        fields.get(0).setAccessible(true);
        return (Number) fields.get(0).get(vo);
    }
}
