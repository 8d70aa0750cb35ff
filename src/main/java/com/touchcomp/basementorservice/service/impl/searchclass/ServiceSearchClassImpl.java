/*
 * Supplies SearchClass search configurations, looking one up by class name. When none is stored,
 * it derives one from the Hibernate metamodel and the class's declared fields and persists it.
 * getByClass runs the lookup and the save in one transaction. build walks the class hierarchy,
 * keeps each basic, non-array persistent attribute as a SearchClassField, and splits the width
 * evenly among them. descricao and box supply each field's label and wrapper type name.
 */
package com.touchcomp.basementorservice.service.impl.searchclass;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.metamodel.Attribute;
import javax.persistence.metamodel.EntityType;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.springframework.stereotype.Service;

/**
 * The search configuration of the finder for an entity class. A class searched for the first
 * time gets one made from its mapping: a field for each of its simple properties, and it is saved,
 * so that the users' preferences can refer to it.
 */
@Service
public class ServiceSearchClassImpl {

    public SearchClass getByClass(String className) throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> {
            Session s = CoreBdUtil.getInstance().getSession();
            // setMaxResults(1) keeps uniqueResult from throwing when several configurations share
            // the class name.
            SearchClass found = (SearchClass) s.createQuery("from SearchClass s where s.classe = :classe")
                    .setParameter("classe", className).setMaxResults(1).uniqueResult();
            if (found == null) {
                // Class.forName throws ClassNotFoundException for a name not on the classpath. A
                // class that is not a mapped entity, or that has no usable fields, makes build
                // return null, and nothing is saved.
                found = build(s, Class.forName(className));
                if (found == null) {
                    return null;
                }
                // The fields are saved before the SearchClass that lists them.
                for (SearchClassField f : found.getSearchFields()) {
                    s.save(f);
                }
                s.save(found);
            }
            // Forces the field collection to load before the result leaves the transaction, for
            // both stored and newly built configurations.
            Hibernate.initialize(found.getSearchFields());
            return found;
        });
    }

    private SearchClass build(Session s, Class clazz) {
        EntityType entity;
        try {
            entity = s.getSessionFactory().getMetamodel().entity(clazz);
        } catch (IllegalArgumentException ex) {
            return null;
        }
        List<SearchClassField> fields = new ArrayList<>();
        // The declared order of the fields, from the superclasses down, is the order shown.
        List<Field> declared = new ArrayList<>();
        // Walks from the class up to, but not including, Object. Inserting each class's fields at
        // the front puts superclass fields first, so Base{a} and Sub{b} give [a, b].
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    own.add(f);
                }
            }
            declared.addAll(0, own);
        }
        for (Field f : declared) {
            Attribute a;
            try {
                a = entity.getAttribute(f.getName());
            } catch (IllegalArgumentException ex) {
                continue;
            }
            // Associations, embedded values, collections and array-typed fields such as byte[] are
            // left out.
            if (a.getPersistentAttributeType() != Attribute.PersistentAttributeType.BASIC || f.getType().isArray()) {
                continue;
            }
            SearchClassField field = new SearchClassField();
            field.setPathField(f.getName());
            field.setDescricao(descricao(f.getName()));
            field.setFieldClass(box(f.getType()).getName());
            field.setFieldTypeOpt("NORMAL");
            field.setVisibleOpt("1");
            field.setAtivo((short) 1);
            Column col = f.getAnnotation(Column.class);
            // Only String fields with a @Column annotation take its length; every other field gets
            // 0.
            field.setNumeroCaracteres(f.getType() == String.class && col != null ? col.length() : 0);
            fields.add(field);
        }
        if (fields.isEmpty()) {
            return null;
        }
        for (SearchClassField f : fields) {
            // Integer division: three fields get 33 each, totalling 99, and more than 100 fields
            // get 0.
            f.setPercSize(100 / fields.size());
        }
        SearchClass ret = new SearchClass();
        ret.setClasse(clazz.getName());
        ret.setDescricao(ToolReflections.getDescName(clazz));
        ret.setSearchFields(fields);
        return ret;
    }

    private static String descricao(String name) {
        // Inserts a space before each capital that follows a lower-case letter or digit, then
        // capitalises the first letter, so dataCadastro becomes Data Cadastro.
        String ret = name.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
        return Character.toUpperCase(ret.charAt(0)) + ret.substring(1);
    }

    /**
     * Maps int, long, short, double and boolean to their wrappers so the stored class name is a
     * reference type; any other type is returned unchanged.
     */
    private static Class box(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        }
        return type;
    }
}
