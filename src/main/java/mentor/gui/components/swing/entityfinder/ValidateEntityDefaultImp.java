/*
 * Validator that accepts any entity, null included, so its finder refuses nothing.
 */
package mentor.gui.components.swing.entityfinder;

/**
 * Takes every entity.
 */
public class ValidateEntityDefaultImp implements ValidateEntityInterface {

    @Override
    public boolean isValidEntity(Object currentObject, Object source) {
        return true;
    }
}
