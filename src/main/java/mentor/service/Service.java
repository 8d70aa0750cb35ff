package mentor.service;

import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorspringcontext.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

import org.hibernate.Hibernate;
import org.hibernate.Query;

/**
 * The base of the program's services (mentor.service.impl).
 */
public class Service extends CoreService {

    /**
     * The Spring bean of the given class.
     */
    public Object getBean(Class clazz) {
        return Context.get(clazz);
    }

    public static Collection simpleSaveCollection(CoreBaseDAO dao, Collection vos) throws ExceptionService {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                dao.saveOrUpdateCollection(vos);
                return vos;
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    public static void simpleDeleteCollection(CoreBaseDAO dao, Collection vos) throws ExceptionService {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                dao.deleteCollection(vos);
                return null;
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    /**
     * The object with this identifier if it also passes the given filters, else null.
     */
    public static Object simpleFindByPrimaryKey(CoreBaseDAO dao, Object id, DefaultBIParamsMap<String, Object> repoObjects, List<BaseFilter> filters) throws ExceptionService {
        if (id == null) {
            return null;
        }
        BaseCriteria c = BaseCriteria.create(dao.getVOClass());
        c.and().equal("identificador", id);
        if (filters != null) {
            c.and().getFilters().addAll(filters);
        }
        addRepoRestrictions(c, repoObjects);
        return executeSearchUniqueResult(c);
    }

    /**
     * Runs the search restricted also by the session's repository: the logged company, where the
     * searched class has one. Its user and group are the BI's parameters: on an entity a "usuario"
     * is whoever made or released it, and the callers that mean the logged user filter by it
     * themselves.
     */
    public static List executeSearchRest(BaseCriteria criteria, DefaultBIParamsMap<String, Object> repoObjects) throws ExceptionService {
        addRepoRestrictions(criteria, repoObjects);
        return executeSearch(criteria);
    }

    private static void addRepoRestrictions(BaseCriteria criteria, Map<String, Object> repoObjects) {
        if (repoObjects == null) {
            return;
        }
        Object empresa = repoObjects.get("empresa");
        if (empresa != null && findField(criteria.getVoClass(), "empresa") != null) {
            criteria.and().equal("empresa", empresa);
        }
    }

    private static Field findField(Class clazz, String name) {
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The objects of the DAO's class with identifiers from idInicial to idFinal, read by the given
     * HQL (parameters :id1 and :id2) or, without one, in identifier order.
     */
    public static Collection getObjectsToListReport(CoreBaseDAO dao, String query, Long idInicial, Long idFinal) throws ExceptionService {
        String hql = query != null && !query.trim().isEmpty() ? query
                : "from " + dao.getVOClass().getName() + " vo where vo.identificador between :id1 and :id2 order by vo.identificador";
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
                q.setParameter("id1", idInicial);
                q.setParameter("id2", idFinal);
                return new ArrayList(q.list());
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    /**
     * Loads the lazy relations of the object (or of each object of a collection) down to the
     * given depth: 0 loads the object itself, 1 also its relations, and so on.
     */
    public static void initialize(CoreBaseDAO dao, Object vo, int depth) throws ExceptionService {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> {
                initialize(vo, depth, new IdentityHashMap<>());
                return null;
            });
        } catch (Exception ex) {
            throw toExceptionService(ex);
        }
    }

    private static void initialize(Object vo, int depth, Map<Object, Object> done) throws IllegalAccessException {
        if (vo == null || depth < 0) {
            return;
        }
        Hibernate.initialize(vo);
        if (vo instanceof Collection) {
            for (Object o : (Collection) vo) {
                initialize(o, depth, done);
            }
            return;
        }
        Object target = Hibernate.unproxy(vo);
        if (target == null || depth == 0 || done.get(target) != null && (Integer) done.get(target) >= depth) {
            return;
        }
        done.put(target, depth);
        for (Class c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(target);
                if (value != null && !Hibernate.isInitialized(value) || value instanceof Collection) {
                    initialize(value, depth - 1, done);
                } else if (value != null && value.getClass().isAnnotationPresent(javax.persistence.Entity.class)) {
                    initialize(value, depth - 1, done);
                }
            }
        }
    }
}
