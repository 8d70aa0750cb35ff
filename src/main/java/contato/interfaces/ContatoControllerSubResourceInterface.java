package contato.interfaces;

/**
 * Marks a panel that is a sub-resource of a screen: its own toolbar, not the screen's, decides
 * when its fields are editable.
 */
public interface ContatoControllerSubResourceInterface {
}
