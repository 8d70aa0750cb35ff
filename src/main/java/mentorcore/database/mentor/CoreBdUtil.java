package mentorcore.database.mentor;

import java.sql.Connection;
import java.util.concurrent.Callable;

import mentorcore.database.mentor.spring.ConfHibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionImplementor;
import org.springframework.orm.hibernate5.SessionHolder;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The Hibernate session of the current thread. Each thread keeps one session, registered with
 * Spring, so that the DAOs, the services and the Spring beans that run on that thread share it
 * and its transaction.
 */
public class CoreBdUtil {

    private static final CoreBdUtil instance = new CoreBdUtil();

    public static CoreBdUtil getInstance() {
        return instance;
    }

    public SessionFactory getSessionFactory() {
        return ConfHibernate.getSessionFactory();
    }

    public Session getSession() {
        SessionFactory sf = getSessionFactory();
        SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.getResource(sf);
        if (holder != null && holder.getSession().isOpen()) {
            return holder.getSession();
        }
        if (holder != null) {
            TransactionSynchronizationManager.unbindResource(sf);
        }
        Session session = sf.openSession();
        TransactionSynchronizationManager.bindResource(sf, new SessionHolder(session));
        return session;
    }

    /**
     * The JDBC connection of the thread's session, for the code that reads the database without
     * Hibernate (the reports). The session releases it.
     */
    public Connection getConnection() {
        return ((SessionImplementor) getSession()).connection();
    }

    /**
     * Runs the work in a transaction of the thread's session, or in the one already open. When
     * the outermost work ends, the session is cleared, so that the next reads see the database as
     * it is; on an error the transaction is rolled back and the session, no longer usable, is
     * closed.
     */
    public <T> T executeInTransaction(Callable<T> work) throws Exception {
        Session session = getSession();
        boolean outermost = !TransactionSynchronizationManager.isActualTransactionActive();
        TransactionTemplate template = new TransactionTemplate(ConfHibernate.getTransactionManager());
        template.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        try {
            T ret = template.execute(status -> {
                try {
                    return work.call();
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new WorkException(ex);
                }
            });
            if (outermost && session.isOpen()) {
                session.clear();
            }
            return ret;
        } catch (WorkException ex) {
            if (outermost) {
                closeSession();
            }
            throw (Exception) ex.getCause();
        } catch (RuntimeException ex) {
            if (outermost) {
                closeSession();
            }
            throw ex;
        }
    }

    /**
     * Closes the thread's session; the next getSession opens a new one.
     */
    public void closeSession() {
        SessionFactory sf = getSessionFactory();
        SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.getResource(sf);
        if (holder != null && !TransactionSynchronizationManager.isActualTransactionActive()) {
            TransactionSynchronizationManager.unbindResource(sf);
            if (holder.getSession().isOpen()) {
                holder.getSession().close();
            }
        }
    }

    private static class WorkException extends RuntimeException {

        WorkException(Exception cause) {
            super(cause);
        }
    }
}
