package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

/**
 * Looks the entity up by its identifier (the digits typed), within the restrictions, or through
 * the search window (FinderFrame); fixedRestrictions false leaves the user's own saved search
 * filters out of the window.
 */
public class FinderEntityDefaultImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO baseDAO, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        Long identificador = toLong(id);
        if (identificador == null) {
            return null;
        }
        if (restrictions == null || restrictions.isEmpty()) {
            return Service.simpleFindByPrimaryKey(baseDAO, identificador);
        }
        BaseCriteria criteria = BaseCriteria.create(baseDAO.getVOClass());
        BaseFilter filter = criteria.and();
        filter.addFilter("identificador", EnumConstantsCriteria.EQUAL, identificador, null);
        for (BaseFilter restriction : restrictions) {
            filter.getFilters().add(restriction);
        }
        return Service.executeSearchUniqueResult(criteria);
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        String method = fixedRestrictions != null && !fixedRestrictions ? "findOneWithouFixedRest" : "findOne";
        return callFinderFrame(method, baseDAO, restrictions);
    }

    /**
     * The entities picked in the search window (FinderFrame) within the restrictions.
     */
    public static List find(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) throws ExceptionService {
        return (List) callFinderFrame("find", baseDAO, restrictions);
    }

    /**
     * Calls a search of the search window. The window is looked up by name, so that the finders
     * don't depend on the screens of the program being built.
     */
    private static Object callFinderFrame(String method, CoreBaseDAO baseDAO, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            Class finder = Class.forName("mentor.gui.frame.framework.finder.FinderFrame");
            return finder.getMethod(method, CoreBaseDAO.class, List.class).invoke(null, baseDAO,
                    restrictions != null ? restrictions : new ArrayList<BaseFilter>());
        } catch (InvocationTargetException ex) {
            throw new ExceptionService("Erro ao pesquisar: " + ex.getCause().getMessage(), ex);
        } catch (ReflectiveOperationException ex) {
            throw new ExceptionService("Janela de pesquisa indisponível.", ex);
        }
    }

    /**
     * The identifier in a typed text, which may carry a mask ("000.000.123"); null when it holds
     * no digits or too many.
     */
    static Long toLong(Object id) {
        if (id == null) {
            return null;
        }
        if (id instanceof Number) {
            return ((Number) id).longValue();
        }
        String digits = id.toString().replaceAll("[^0-9]", "");
        if (digits.isEmpty() || digits.length() > 18) {
            return null;
        }
        return Long.valueOf(digits);
    }
}
