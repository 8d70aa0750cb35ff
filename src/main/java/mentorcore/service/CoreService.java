/*
 * Base class of the services, with two ways in. execute finds a public method by name through
 * reflection and runs it inside CoreBdUtil's transaction. The static helpers call a DAO directly,
 * or the generic DAO for BaseCriteria searches. Checked failures reach callers as
 * ExceptionService, either because the DAO's ExceptionDatabase is wrapped or because
 * toExceptionService converts them.
 */
package mentorcore.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The base of the services. execute runs one of the service's methods by name, in a transaction;
 * the static methods are the plain reads and writes of the screens.
 */
public class CoreService {

    /**
     * Calls the public method of this service with the given name that takes the request, and
     * returns its result. The method runs in a transaction, rolled back if it fails.
     */
    public Object execute(CoreRequestContext request, String method) throws ExceptionService {
        Method m;
        try {
            // getMethod sees only public methods, inherited ones included, whose single parameter
            // is exactly CoreRequestContext; methods with any other signature are not matched.
            m = getClass().getMethod(method, CoreRequestContext.class);
        } catch (NoSuchMethodException ex) {
            throw new ExceptionService("Metodo " + method + " nao encontrado no servico " + getClass().getSimpleName() + ".", ex);
        }
        try {
            // The lambda runs inside the transaction and has to rethrow the method's own failure,
            // not the reflection wrapper, so that the real exception is what leaves the
            // transaction.
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                try {
                    return m.invoke(this, request);
                } catch (InvocationTargetException ex) {
                    // Unwrapping means an ExceptionService thrown by the service method reaches
                    // the caller unchanged through toExceptionService.
                    Throwable cause = ex.getCause();
                    if (cause instanceof Exception) {
                        throw (Exception) cause;
                    }
                    // Errors are rethrown without wrapping.
                    throw (Error) cause;
                }
            });
        } catch (Exception ex) {
            // Also catches reflection failures such as IllegalAccessException from invoke, and
            // turns them into ExceptionService.
            throw toExceptionService(ex);
        }
    }

    /**
     * An ExceptionService is returned as is, so it is never wrapped twice; any other exception
     * becomes the cause and supplies the message.
     */
    protected static ExceptionService toExceptionService(Exception ex) {
        if (ex instanceof ExceptionService) {
            return (ExceptionService) ex;
        }
        return new ExceptionService(ex.getMessage(), ex);
    }

    public static Object simpleSave(CoreBaseDAO dao, Object vo) throws ExceptionService {
        try {
            // A collection is saved element by element, and the results come back in iteration
            // order; unlike saveOrUpdateCollection, this helper opens no transaction of its own.
            if (vo instanceof Collection) {
                List ret = new ArrayList();
                for (Object o : (Collection) vo) {
                    ret.add(dao.saveOrUpdate(o));
                }
                return ret;
            }
            return dao.saveOrUpdate(vo);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Saves each object with the DAO of its own class, all in one transaction, and returns them.
     */
    public static List saveOrUpdateCollection(Collection vos) throws ExceptionService {
        try {
            // The whole loop runs in one transaction, so a failure on any element ends the call
            // with an exception and the partial list is never returned.
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                List ret = new ArrayList();
                for (Object vo : vos) {
                    ret.add(CoreBaseDAO.GENERIC_DAO.saveOrUpdate(vo));
                }
                return ret;
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    public static void simpleDelete(CoreBaseDAO dao, Object vo) throws ExceptionService {
        try {
            dao.delete(vo);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static List simpleFindAll(CoreBaseDAO dao) throws ExceptionService {
        return simpleFindAll(dao, null);
    }

    public static List simpleFindAll(CoreBaseDAO dao, String order) throws ExceptionService {
        try {
            return dao.findAll(order);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * criteria is an int operator code that is passed on to the DAO as is; it is not a
     * BaseCriteria.
     */
    public static List simpleFindByCriteria(CoreBaseDAO dao, String attribute, Object value, int criteria, String order, boolean ascending) throws ExceptionService {
        try {
            return dao.findByCriteria(attribute, value, criteria, order, ascending);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static Object simpleFindByCriteriaUniqueResult(CoreBaseDAO dao, String attribute, Object value, int criteria) throws ExceptionService {
        try {
            return dao.findByCriteriaUniqueResult(attribute, value, criteria);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static Object simpleFindByPrimaryKey(CoreBaseDAO dao, Object id) throws ExceptionService {
        try {
            return dao.findByPrimaryKey(id);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static List executeSearch(BaseCriteria criteria) throws ExceptionService {
        try {
            // The generic DAO is not tied to one entity, and the BaseCriteria supplies the entity
            // class to search.
            return CoreBaseDAO.GENERIC_DAO.findByCriteria(criteria);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public static Object executeSearchUniqueResult(BaseCriteria criteria) throws ExceptionService {
        try {
            return CoreBaseDAO.GENERIC_DAO.findByCriteriaUniqueResult(criteria);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
