/*
 * Holds an entity's class, name and id, together with a tree of DTOLogUsuarioObj nodes; each node
 * can hold further nodes in the same way. Both levels render as the name and the id joined by a
 * dash.
 */
package com.touchcomp.touchvomodel.vo.logusuario;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity object as the log screen shows it: its class, identifier, whether it is stored, and the
 * entities that it refers to.
 */
public class DTOLogUsuario {

    private Long identificador;
    private String entityClass;
    private String entityName;
    /**
     * A primitive, so it reads false until it is set.
     */
    private boolean entityExists;
    /**
     * Has no setter: callers fill the list the getter returns, which starts empty.
     */
    private List<DTOLogUsuarioObj> entityFields = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(String entityClass) {
        this.entityClass = entityClass;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public boolean isEntityExists() {
        return entityExists;
    }

    public void setEntityExists(boolean entityExists) {
        this.entityExists = entityExists;
    }

    public List<DTOLogUsuarioObj> getEntityFields() {
        return entityFields;
    }

    /**
     * Joins name and id with " - "; entityName "Produto" and identificador 42 give "Produto - 42".
     * A null part prints as "null".
     */
    @Override
    public String toString() {
        return entityName + " - " + identificador;
    }

    /**
     * An entity that the object refers to, by the getter's name, with those it refers to in turn.
     */
    public static class DTOLogUsuarioObj {

        /**
         * Same fields as the outer class except entityExists, which nodes do not carry.
         */
        private Long identificador;
        private String entityClass;
        private String entityName;
        /**
         * Same shape as the outer list, so nesting can go to any depth. Like the outer list, it
         * has no setter and starts empty.
         */
        private List<DTOLogUsuarioObj> entityFields = new ArrayList<>();

        public Long getIdentificador() {
            return identificador;
        }

        public void setIdentificador(Long identificador) {
            this.identificador = identificador;
        }

        public String getEntityClass() {
            return entityClass;
        }

        public void setEntityClass(String entityClass) {
            this.entityClass = entityClass;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public List<DTOLogUsuarioObj> getEntityFields() {
            return entityFields;
        }

        @Override
        public String toString() {
            return entityName + " - " + identificador;
        }
    }
}
