/*
 * When Spring creates this bean it calls setApplicationContext, which stores the context in a
 * static field. getBean and getApplicationContext read that field, so code outside Spring can
 * fetch beans. getBean throws IllegalStateException until the context is stored. A separate static
 * flag marks full start-up; nothing here sets it, so it stays false until setSpringFullyLoaded is
 * called.
 */
package com.touchcomp.basementorspringcontext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the Spring context of the program, so that code outside Spring can reach its beans.
 */
@Component
public class ConfApplicationContext implements ApplicationContextAware {

    /**
     * The field is static, so a later context replaces the earlier one for every caller.
     */
    private static ApplicationContext applicationContext;

    private static boolean springFullyLoaded;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        setContext(context);
    }

    private static void setContext(ApplicationContext context) {
        applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public static <T> T getBean(Class<T> clazz) {
        if (applicationContext == null) {
            throw new IllegalStateException("O contexto do Spring ainda nao foi iniciado.");
        }
        return applicationContext.getBean(clazz);
    }

    public static boolean isSpringFullyLoaded() {
        return springFullyLoaded;
    }

    public static void setSpringFullyLoaded(boolean loaded) {
        springFullyLoaded = loaded;
    }
}
