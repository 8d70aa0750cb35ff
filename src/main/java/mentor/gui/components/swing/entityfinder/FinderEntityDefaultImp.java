package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;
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
        if (fixedRestrictions != null && !fixedRestrictions) {
            return FinderFrame.findOneWithouFixedRest(baseDAO, restrictions);
        }
        return FinderFrame.findOne(baseDAO, restrictions);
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
