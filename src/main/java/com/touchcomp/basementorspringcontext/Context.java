package com.touchcomp.basementorspringcontext;

public class Context {

    /**
     * The Spring bean of the given class.
     */
    public static <T> T get(Class<T> clazz) {
        return ConfApplicationContext.getBean(clazz);
    }
}
