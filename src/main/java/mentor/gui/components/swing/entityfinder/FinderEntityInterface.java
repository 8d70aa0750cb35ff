package mentor.gui.components.swing.entityfinder;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * How a finder looks its entity up: by the identifier typed, or through the search window.
 */
public interface FinderEntityInterface {

    Object findByID(CoreBaseDAO baseDAO, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService;

    Object findBySearchFrame(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService;
}
