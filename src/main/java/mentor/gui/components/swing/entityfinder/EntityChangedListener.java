package mentor.gui.components.swing.entityfinder;

/**
 * Told when a finder's entity changes (objectChanged) and when the user has looked one up
 * (objectFindChanged); source is the finder.
 */
public interface EntityChangedListener {

    void objectChanged(Object currentObject, Object source);

    void objectFindChanged(Object currentObject, Object source);
}
