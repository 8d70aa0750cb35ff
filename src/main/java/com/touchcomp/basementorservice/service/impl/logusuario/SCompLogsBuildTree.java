/*
 * Uses reflection to describe an entity object as a tree. buildLogs records the root's class,
 * descriptive name and id, and whether that id is found in the database. It then calls addFields,
 * which walks the public no-argument getters that return @Entity types and recurses one level
 * lower for each value found. The depth limit stops the walk, including when references loop back
 * on each other.
 */
package com.touchcomp.basementorservice.service.impl.logusuario;

import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.touchvomodel.vo.logusuario.DTOLogUsuario;

import java.lang.reflect.Method;
import java.util.List;

import javax.persistence.Entity;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Hibernate;
import org.springframework.stereotype.Component;

/**
 * Builds the tree of an entity object and the entities that it refers to, to the given depth.
 */
@Component
public class SCompLogsBuildTree {

    /**
     * Hibernate.getClass unwraps proxies, so the real class is recorded. With a null data the DTO
     * comes back empty. With niveis 0 the root has no fields; with niveis 1 it lists only direct
     * references.
     */
    public DTOLogUsuario buildLogs(Object data, int niveis) throws Exception {
        DTOLogUsuario ret = new DTOLogUsuario();
        if (data == null) {
            return ret;
        }
        Class clazz = Hibernate.getClass(data);
        ret.setEntityClass(clazz.getName());
        ret.setEntityName(ToolReflections.getDescName(clazz));
        Number id = ToolReflections.getIdValueFromVOModel(data);
        ret.setIdentificador(id != null ? id.longValue() : null);
        // A lookup is done only when an id exists, and it queries the database.
        ret.setEntityExists(id != null && new CoreBaseDAO(clazz).findByPrimaryKey(id) != null);
        addFields(data, niveis, ret.getEntityFields());
        return ret;
    }

    private void addFields(Object data, int niveis, List<DTOLogUsuario.DTOLogUsuarioObj> fields) throws Exception {
        if (niveis <= 0) {
            return;
        }
        // getMethods lists public methods, including inherited ones.
        for (Method m : Hibernate.getClass(data).getMethods()) {
            // Only getters that return an @Entity type are kept, so collections and plain values
            // are skipped.
            if (m.getParameterCount() > 0 || !m.getName().startsWith("get") || !m.getReturnType().isAnnotationPresent(Entity.class)) {
                continue;
            }
            // Calling the getter may load a lazy reference.
            Object value = m.invoke(data);
            if (value == null) {
                continue;
            }
            Number id = ToolReflections.getIdValueFromVOModel(value);
            DTOLogUsuario.DTOLogUsuarioObj obj = new DTOLogUsuario.DTOLogUsuarioObj();
            obj.setIdentificador(id != null ? id.longValue() : null);
            obj.setEntityClass(m.getReturnType().getName());
            obj.setEntityName(ToolReflections.getFieldName(m));
            fields.add(obj);
            // Each step down uses niveis − 1, so a tree with niveis 2 goes two levels deep, even
            // where references form a cycle.
            addFields(value, niveis - 1, obj.getEntityFields());
        }
    }
}
