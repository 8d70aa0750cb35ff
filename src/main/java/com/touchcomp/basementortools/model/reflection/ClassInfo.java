/*
 * Wraps a class. toString and getDescricao return the description from
 * ToolReflections.getDescName, while getName returns the fully qualified class name.
 */
package com.touchcomp.basementortools.model.reflection;

import com.touchcomp.basementortools.tools.reflections.ToolReflections;

/**
 * A class of the model: its type, name and description in words.
 */
public class ClassInfo {

    private final Class classType;

    /**
     * A null class is accepted here, but getName and getDescricao then fail.
     */
    public ClassInfo(Class classType) {
        this.classType = classType;
    }

    public Class getClassType() {
        return classType;
    }

    public String getName() {
        return classType.getName();
    }

    public String getDescricao() {
        return ToolReflections.getDescName(classType);
    }

    @Override
    public String toString() {
        return getDescricao();
    }
}
