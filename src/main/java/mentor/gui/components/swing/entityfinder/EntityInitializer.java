package mentor.gui.components.swing.entityfinder;

/**
 * Prepares an entity found by a finder before the finder takes it.
 */
public interface EntityInitializer {

    void initializeEntity(Object entity, Object source);
}
