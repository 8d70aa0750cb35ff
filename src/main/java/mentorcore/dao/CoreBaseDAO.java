package mentorcore.dao;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.finder.BaseCriteria;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.NonUniqueObjectException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.criterion.Criterion;
import org.hibernate.engine.spi.CascadeStyle;
import org.hibernate.engine.spi.CascadingActions;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.proxy.HibernateProxy;
import org.hibernate.type.ManyToOneType;

/**
 * The DAO of an entity class: saves, deletes and finds its objects through the Hibernate session
 * of the current thread. Each write runs in a transaction (or in the one already open).
 */
public class CoreBaseDAO {

    /**
     * A DAO of no entity class in particular, for the work that takes the object's own class.
     */
    public static final CoreBaseDAO GENERIC_DAO = new CoreBaseDAO();

    private Class voClass;

    public CoreBaseDAO() {
    }

    public CoreBaseDAO(Class voClass) {
        this.voClass = voClass;
    }

    public Class getVOClass() {
        return voClass;
    }

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    private <T> T inTransaction(java.util.concurrent.Callable<T> work) throws ExceptionDatabase {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(work);
        } catch (ExceptionDatabase ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionDatabase(getMessage(ex), ex);
        }
    }

    private static String getMessage(Throwable ex) {
        String msg = ex.getMessage();
        for (Throwable t = ex.getCause(); t != null && t != t.getCause(); t = t.getCause()) {
            if (t.getMessage() != null) {
                msg = msg == null ? t.getMessage() : msg + "\n" + t.getMessage();
            }
        }
        return msg;
    }

    /**
     * Inserts or updates the object and returns it. An object read by another session whose
     * identifier this session already holds is copied onto that one, which is returned.
     */
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        return inTransaction(() -> {
            Session s = getSession();
            try {
                removerOrfaos(s, vo);
                s.saveOrUpdate(vo);
                s.flush();
                return vo;
            } catch (NonUniqueObjectException ex) {
                Object ret = s.merge(vo);
                s.flush();
                return ret;
            }
        });
    }

    private static void removerOrfaos(Session s, Object vo) {
        removerOrfaos(s, vo, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    /**
     * A saved record that its screen rebuilt holds plain lists, which Hibernate cannot compare
     * with the rows saved: the rows of its orphan-removal lists, and the record of its own that it
     * held, which the record no longer holds are deleted here, through the record as saved. The
     * records that it owns (the rows of those lists, the records deleted with it) are gone
     * through first, the same way.
     */
    private static void removerOrfaos(Session s, Object vo, Set visitados) {
        SessionImplementor si = (SessionImplementor) s;
        if (vo instanceof HibernateProxy && Hibernate.isInitialized(vo)) {
            // an owned record held through a proxy that is loaded (a found advance's closing, a
            // row that its list, read after the row's proxy was made, holds through that proxy)
            vo = Hibernate.unproxy(vo);
        }
        if (vo == null || vo instanceof HibernateProxy || !visitados.add(vo)
                || !si.getFactory().getMetamodel().entityPersisters().containsKey(vo.getClass().getName()) || s.contains(vo)) {
            return;
        }
        EntityPersister persister = si.getEntityPersister(null, vo);
        Object[] valores = persister.getPropertyValues(vo);
        CascadeStyle[] cascatas = persister.getPropertyCascadeStyles();
        for (int i = 0; i < valores.length; i++) {
            if (valores[i] instanceof Collection && cascatas[i].hasOrphanDelete() && Hibernate.isInitialized(valores[i])) {
                for (Object o : new ArrayList((Collection) valores[i])) {
                    removerOrfaos(s, o, visitados);
                }
            } else if (persister.getPropertyTypes()[i].isEntityType() && cascatas[i].doCascade(CascadingActions.DELETE)) {
                removerOrfaos(s, valores[i], visitados);
            }
        }
        Serializable id = persister.getIdentifier(vo, si);
        if (id == null || si.getPersistenceContext().getEntity(si.generateEntityKey(id, persister)) != null) {
            return;
        }
        // the record as saved, read through the proxy that reading its owned records may have left
        // (a proxy's own fields are empty)
        Object salvo = null;
        for (int i = 0; i < valores.length; i++) {
            if (cascatas[i].hasOrphanDelete() && persister.getPropertyTypes()[i] instanceof ManyToOneType) {
                // a record of its own (one-to-one with orphan removal) that it no longer holds
                salvo = salvo != null ? salvo : Hibernate.unproxy(s.get(persister.getEntityName(), id));
                Object antigo = salvo != null ? persister.getPropertyValue(salvo, i) : null;
                if (antigo != null && (valores[i] == null
                        || !s.getIdentifier(antigo).equals(s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(valores[i])))) {
                    persister.setPropertyValue(salvo, i, null);
                }
                continue;
            }
            if (!cascatas[i].hasOrphanDelete() || !(valores[i] instanceof Collection)
                    || valores[i] instanceof PersistentCollection) {
                continue;
            }
            salvo = salvo != null ? salvo : Hibernate.unproxy(s.get(persister.getEntityName(), id));
            if (salvo == null) {
                return;
            }
            Set mantidos = new HashSet();
            for (Object o : (Collection) valores[i]) {
                mantidos.add(s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o));
            }
            ((Collection) persister.getPropertyValue(salvo, i)).removeIf(o -> !mantidos.contains(s.getIdentifier(o)));
        }
        if (salvo != null) {
            s.flush();
            // through that proxy, if any, which goes with it
            s.evict(s.get(persister.getEntityName(), id));
        }
    }

    // callers also hand it new records (a new rental group billed into one note)
    public Object update(Object vo) throws ExceptionDatabase {
        return inTransaction(() -> {
            Session s = getSession();
            try {
                s.saveOrUpdate(vo);
                s.flush();
                return vo;
            } catch (NonUniqueObjectException ex) {
                Object ret = s.merge(vo);
                s.flush();
                return ret;
            }
        });
    }

    public void saveOrUpdateCollection(Collection vos) throws ExceptionDatabase {
        inTransaction(() -> {
            for (Object vo : vos) {
                saveOrUpdate(vo);
            }
            return null;
        });
    }

    public boolean delete(Object vo) throws ExceptionDatabase {
        return inTransaction(() -> {
            Session s = getSession();
            try {
                s.delete(vo);
            } catch (NonUniqueObjectException ex) {
                Object id = s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(vo);
                s.delete(s.get(Hibernate.getClass(vo), (Serializable) id));
            }
            s.flush();
            return true;
        });
    }

    public void deleteCollection(Collection vos) throws ExceptionDatabase {
        inTransaction(() -> {
            for (Object vo : vos) {
                delete(vo);
            }
            return null;
        });
    }

    public void evict(Object vo) {
        getSession().evict(vo);
    }

    public void lock(Object vo, LockMode lockMode) {
        getSession().buildLockRequest(new org.hibernate.LockOptions(lockMode)).lock(vo);
    }

    public Object findByPrimaryKey(Object id) throws ExceptionDatabase {
        if (id == null) {
            return null;
        }
        return inTransaction(() -> getSession().get(getVOClass(), (Serializable) id));
    }

    public List findAll() throws ExceptionDatabase {
        return findAll(null);
    }

    /**
     * Every object of the class, ordered by the given attribute (none: no order).
     */
    public List findAll(String order) throws ExceptionDatabase {
        BaseCriteria c = BaseCriteria.create(getVOClass());
        if (order != null && !order.trim().isEmpty()) {
            c.ascend(order);
        }
        return findByCriteria(c);
    }

    /**
     * The objects whose attribute compares with the value by the operator whose code is given
     * (see EnumConstantsCriteria), ordered by the given attribute if any.
     */
    public List findByCriteria(String attribute, Object value, int criteria, String order, boolean ascending) throws ExceptionDatabase {
        BaseCriteria c = BaseCriteria.create(getVOClass());
        c.and().addFilter(attribute, toCriteria(criteria), value);
        if (order != null && !order.trim().isEmpty()) {
            if (ascending) {
                c.ascend(order);
            } else {
                c.descend(order);
            }
        }
        return findByCriteria(c);
    }

    public Object findByCriteriaUniqueResult(String attribute, Object value, int criteria) throws ExceptionDatabase {
        BaseCriteria c = BaseCriteria.create(getVOClass());
        c.and().addFilter(attribute, toCriteria(criteria), value);
        return findByCriteriaUniqueResult(c);
    }

    public List findByCriteria(BaseCriteria criteria) throws ExceptionDatabase {
        return inTransaction(() -> criteria.toCriteria(getSession()).list());
    }

    public Object findByCriteriaUniqueResult(BaseCriteria criteria) throws ExceptionDatabase {
        return inTransaction(() -> criteria.toCriteria(getSession()).uniqueResult());
    }

    private static EnumConstantsCriteria toCriteria(int criteria) {
        EnumConstantsCriteria ret = EnumConstantsCriteria.valueOfByValue(criteria);
        if (ret == null) {
            throw new IllegalArgumentException("Operador de pesquisa desconhecido: " + criteria);
        }
        return ret;
    }

    /**
     * The restriction of a search on a property; the operator is an EnumConstantsCriteria, its
     * code, or the code or name as text.
     */
    public Criterion getExpression(String property, Object value, Object value2, Object criteria) {
        EnumConstantsCriteria c;
        if (criteria instanceof EnumConstantsCriteria) {
            c = (EnumConstantsCriteria) criteria;
        } else if (criteria instanceof Number) {
            c = toCriteria(((Number) criteria).intValue());
        } else {
            String text = String.valueOf(criteria).trim();
            c = text.matches("\\d+") ? toCriteria(Integer.parseInt(text)) : EnumConstantsCriteria.valueOf(text);
        }
        return BaseCriteria.toCriterion(property, c, value, value2);
    }

    /**
     * Runs an HQL query with the given named parameters and returns its rows.
     */
    public List executeHQL(Map params, String hql) {
        Query q = getSession().createQuery(hql);
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof Collection) {
                    q.setParameterList(String.valueOf(key), (Collection) value);
                } else {
                    q.setParameter(String.valueOf(key), value);
                }
            }
        }
        return q.list();
    }
}
