package mentor.gui.components.swing.entityfinder;

/**
 * Whether a finder may take an entity (null included); source is the finder.
 */
public interface ValidateEntityInterface {

    boolean isValidEntity(Object currentObject, Object source);
}
