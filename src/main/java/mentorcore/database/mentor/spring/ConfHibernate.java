package mentorcore.database.mentor.spring;

import com.google.common.collect.MapMaker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.properties.LocalProperties;

import org.hibernate.EmptyInterceptor;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.Assigned;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.type.StandardBasicTypes;
import org.hibernate.type.Type;
import org.springframework.context.annotation.Bean;
import org.springframework.orm.hibernate5.HibernateTransactionManager;
import org.springframework.orm.hibernate5.SpringSessionContext;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The Hibernate session factory of the program on its Firebird database, and its transaction
 * manager. Both are built once, on first use, from the entity classes of the provider set with
 * setProvider (every entity of the model if none was set), and given to Spring as beans.
 */
@org.springframework.context.annotation.Configuration
public class ConfHibernate {

    private static ConfSpringVoClassProvider provider;

    private static SessionFactory sessionFactory;

    private static HibernateTransactionManager transactionManager;

    public static synchronized void setProvider(ConfSpringVoClassProvider voClassProvider) {
        provider = voClassProvider;
    }

    @Bean
    public SessionFactory sessionFactory() {
        return getSessionFactory();
    }

    @Bean
    public PlatformTransactionManager transactionManager() {
        return getTransactionManager();
    }

    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            if (provider == null) {
                provider = new ConfSpringVoClassProvider();
            }
            Configuration cfg = new Configuration();
            cfg.addProperties(getHibernateProperties());
            cfg.setInterceptor(new EmptyInterceptor() {
                // The instances read from the database with the identifier 0 (rows of the seed).
                private final Set<Object> lidosComZero = Collections.newSetFromMap(new MapMaker().weakKeys().makeMap());

                @Override
                public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
                    if (id instanceof Number && ((Number) id).longValue() == 0) {
                        lidosComZero.add(entity);
                    }
                    return false;
                }

                // The records that the thread's transaction gave an identifier: a rollback leaves
                // them new again, so that a corrected save inserts them.
                private final ThreadLocal<List<Object>> salvos = ThreadLocal.withInitial(ArrayList::new);

                @Override
                public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
                    salvos.get().add(entity);
                    return false;
                }

                @Override
                public void afterTransactionBegin(Transaction tx) {
                    salvos.get().clear();
                }

                @Override
                public void beforeTransactionCompletion(Transaction tx) {
                    // only a commit comes here: its records stay saved (the status read after
                    // either end is NOT_ACTIVE, autocommit restored, or MARKED_ROLLBACK)
                    salvos.get().clear();
                }

                @Override
                public void afterTransactionCompletion(Transaction tx) {
                    for (Object o : salvos.get()) {
                        EntityPersister p = ((SessionFactoryImplementor) sessionFactory).getMetamodel().entityPersister(o.getClass());
                        p.resetIdentifier(o, p.getIdentifier(o, (SharedSessionContractImplementor) null), null, null);
                    }
                    salvos.get().clear();
                }

                // An empty number field reads 0: a generated identifier of 0 is a new record,
                // unless the instance was read from the database.
                @Override
                public Boolean isTransient(Object entity) {
                    try {
                        EntityPersister p = ((SessionFactoryImplementor) sessionFactory).getMetamodel().entityPersister(entity.getClass());
                        Object id = p.getIdentifier(entity, (SharedSessionContractImplementor) null);
                        if (!(p.getIdentifierGenerator() instanceof Assigned) && id instanceof Number && ((Number) id).longValue() == 0
                                && !lidosComZero.contains(entity)) {
                            return Boolean.TRUE;
                        }
                    } catch (RuntimeException ex) {
                        // not an entity of this factory: Hibernate decides
                    }
                    return null;
                }
            });
            for (Class c : provider.getVoClasses()) {
                cfg.addAnnotatedClass(c);
            }
            sessionFactory = cfg.buildSessionFactory();
        }
        return sessionFactory;
    }

    public static synchronized HibernateTransactionManager getTransactionManager() {
        if (transactionManager == null) {
            // Hibernate's own connection pool offers no DataSource to share with plain JDBC code.
            HibernateTransactionManager tm = new HibernateTransactionManager();
            tm.setAutodetectDataSource(false);
            tm.setSessionFactory(getSessionFactory());
            tm.afterPropertiesSet();
            transactionManager = tm;
        }
        return transactionManager;
    }

    private static Properties getHibernateProperties() {
        LocalProperties local = LocalProperties.getInstance();
        Properties p = new Properties();
        p.put(AvailableSettings.DRIVER, "org.firebirdsql.jdbc.FBDriver");
        p.put(AvailableSettings.URL, CoreURLDatabaseUtil.getURL());
        p.put(AvailableSettings.USER, local.getDBUser("SYSDBA"));
        p.put(AvailableSettings.PASS, local.getDBPass("masterkey"));
        p.put(AvailableSettings.POOL_SIZE, local.getProperty("db.pool", "20"));
        // Statements outside a transaction (a screen reading through a DAO) commit on their own.
        p.put(AvailableSettings.AUTOCOMMIT, "true");
        p.put(AvailableSettings.ALLOW_UPDATE_OUTSIDE_TRANSACTION, "true");
        p.put(AvailableSettings.DIALECT, FirebirdDialect.class.getName());
        // The identifiers come one by one from the generator hibernate_sequence: Firebird's
        // generators have no pooled increments.
        p.put(AvailableSettings.USE_NEW_ID_GENERATOR_MAPPINGS, "false");
        p.put(AvailableSettings.HBM2DDL_AUTO, local.getProperty(AvailableSettings.HBM2DDL_AUTO, "update"));
        // The relations are lazy and the screens read them after the DAO has returned.
        p.put(AvailableSettings.ENABLE_LAZY_LOAD_NO_TRANS, "true");
        p.put(AvailableSettings.CURRENT_SESSION_CONTEXT_CLASS, SpringSessionContext.class.getName());
        p.put(AvailableSettings.SHOW_SQL, local.getProperty(AvailableSettings.SHOW_SQL, "false"));
        return p;
    }

    /**
     * Hibernate's Firebird dialect, able to create the generators that the schema update needs
     * (Hibernate's own refuses every generator it is asked to create), with Firebird's substring.
     */
    public static class FirebirdDialect extends org.hibernate.dialect.FirebirdDialect {

        public FirebirdDialect() {
            // Firebird's substring takes FROM and FOR, not commas.
            registerFunction("substring", new SQLFunctionTemplate(StandardBasicTypes.STRING, "substring(?1 from ?2 for ?3)"));
        }

        @Override
        protected String getCreateSequenceString(String sequenceName, int initialValue, int incrementSize) {
            if (initialValue == 1 && incrementSize == 1) {
                return getCreateSequenceString(sequenceName);
            }
            return getCreateSequenceString(sequenceName) + " start with " + (initialValue - 1) + " increment by " + incrementSize;
        }
    }
}
