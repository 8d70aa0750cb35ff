/*
 * Supplies the entity classes to map, either an array given up front or, lazily, the result of a
 * classpath scan. The scan covers four model packages and keeps every class annotated with
 * @Entity.
 */
package mentorcore.database.mentor.spring;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

/**
 * The entity classes that the Hibernate session factory maps: the given ones, or else every class
 * of the model annotated with @Entity.
 */
public class ConfSpringVoClassProvider {

    /**
     * Each of the four packages is scanned with its subpackages; classes outside them are never
     * mapped by the scan.
     */
    public static final String VO_PACKAGE = "com.touchcomp.basementor.model.vo";
    public static final String LOG_PACKAGE = "com.touchcomp.basementorlogacoes.model";
    public static final String XML_PACKAGE = "com.touchcomp.basementorxml.model";
    public static final String BINARY_PACKAGE = "com.touchcomp.basementorbinary.model";

    /**
     * Null until the first getVoClasses call unless given to the constructor; once filled it is
     * returned on every later call.
     */
    private Class[] voClasses;

    public ConfSpringVoClassProvider() {
    }

    /**
     * The array is kept as given; passing null makes getVoClasses fall back to the scan.
     */
    public ConfSpringVoClassProvider(Class[] voClasses) {
        this.voClasses = voClasses;
    }

    /**
     * synchronized so that threads calling this for the first time at once trigger one scan, not
     * several.
     */
    public synchronized Class[] getVoClasses() {
        if (voClasses == null) {
            voClasses = findEntityClasses();
        }
        return voClasses;
    }

    private static Class[] findEntityClasses() {
        // false turns off Spring's default component filters, so only the @Entity filter decides
        // what is found.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
        List<Class> ret = new ArrayList<>();
        ClassLoader loader = ConfSpringVoClassProvider.class.getClassLoader();
        for (String pkg : new String[]{VO_PACKAGE, LOG_PACKAGE, XML_PACKAGE, BINARY_PACKAGE}) {
            for (BeanDefinition bd : scanner.findCandidateComponents(pkg)) {
                try {
                    // initialize false loads the class without running its static initializers;
                    // mapping only needs its annotations.
                    ret.add(Class.forName(bd.getBeanClassName(), false, loader));
                } catch (ClassNotFoundException ex) {
                    // A class the scan saw but cannot load stops the whole lookup rather than
                    // leaving an entity unmapped.
                    throw new IllegalStateException(ex);
                }
            }
        }
        // An empty array when no entity was found in any package.
        return ret.toArray(new Class[0]);
    }
}
