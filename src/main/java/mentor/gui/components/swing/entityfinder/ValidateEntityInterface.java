package mentor.gui.components.swing.entityfinder;

public interface ValidateEntityInterface {
}
