package mentorcore.utilities.impl.objectbeans;

import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.util.List;

import mentorcore.exceptions.ExceptionService;

/**
 * Copies of entities as new records (see ToolClone).
 */
public class UtilityObjectBeans {

    public Object cloneEntity(Object vo) throws ExceptionService {
        return ToolClone.cloneEntity(vo);
    }

    /**
     * The copy, where the attributes named are shared with the original, not copied.
     */
    public Object cloneEntity(Object vo, List<String> shared) throws ExceptionService {
        return ToolClone.cloneEntity(vo, shared);
    }
}
