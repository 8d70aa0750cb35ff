package mentorcore.utilities.impl.objectbeans;

import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.util.List;

import mentorcore.exceptions.ExceptionService;

/**
 * Copies of entities as new records (see ToolClone).
 */
public class UtilityObjectBeans {

    public Object cloneEntity(Object vo) throws ExceptionService {
        try {
            return ToolClone.cloneEntity(vo);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The copy, where the attributes named are shared with the original, not copied.
     */
    public Object cloneEntity(Object vo, List<String> shared) throws ExceptionService {
        try {
            return ToolClone.cloneEntity(vo, shared);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
