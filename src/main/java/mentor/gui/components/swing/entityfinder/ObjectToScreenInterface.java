package mentor.gui.components.swing.entityfinder;

import mentorcore.exceptions.ExceptionService;

/**
 * What a finder shows of its entity: the identifier, the name, and the labels of both.
 */
public interface ObjectToScreenInterface {

    String getIdString(Object object) throws ExceptionService;

    String getNameString(Object object) throws ExceptionService;

    String getLabelIdString(Class voClass) throws ExceptionService;

    String getLabelNameEntityString(Class voClass) throws ExceptionService;
}
