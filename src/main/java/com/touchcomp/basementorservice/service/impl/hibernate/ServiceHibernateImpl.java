/*
 * Reads the entity types of the Hibernate session factory's JPA metamodel and returns one
 * ClassInfo per mapped Java class, sorted by ClassInfo's description.
 */
package com.touchcomp.basementorservice.service.impl.hibernate;

import com.touchcomp.basementortools.model.reflection.ClassInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.persistence.metamodel.EntityType;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

/**
 * What Hibernate knows of the model.
 */
@Service
public class ServiceHibernateImpl {

    /**
     * The entity classes that Hibernate maps, by description.
     */
    public List<ClassInfo> getMappedClassInfo() {
        List<ClassInfo> ret = new ArrayList<>();
        for (EntityType<?> e : CoreBdUtil.getInstance().getSessionFactory().getMetamodel().getEntities()) {
            // An entity type with no Java class gets no ClassInfo, because ClassInfo is built from
            // the class.
            if (e.getJavaType() != null) {
                ret.add(new ClassInfo(e.getJavaType()));
            }
        }
        // The metamodel's entities come as a set with no fixed order, so the list is sorted once
        // it is filled.
        ret.sort(Comparator.comparing(ClassInfo::getDescricao));
        return ret;
    }
}
