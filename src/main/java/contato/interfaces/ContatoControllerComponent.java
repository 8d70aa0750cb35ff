package contato.interfaces;

/**
 * A component whose enabled state follows the screen's toolbar (browsing, new, edit), through the
 * access level that it carries in its "ACCESS" client property.
 */
public interface ContatoControllerComponent {

    /** Access level of a component that is never editable. */
    int READ_ONLY = 0;
    /** Access level of a component that is editable when inserting and when editing. */
    int READ_WRITE = 1;
    /** Access level of a component that is editable when inserting only. */
    int READ_WRITE_DONT_UPDATE = 2;
    /** Access level of a component that the toolbar leaves alone. */
    int DONT_CONTROLLER = -10;

    String ACCESS = "ACCESS";

    void setReadOnly();

    void setReadWrite();

    void setReadWriteDontUpdate();

    void setDontController();
}
