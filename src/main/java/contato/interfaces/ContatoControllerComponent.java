package contato.interfaces;

import javax.swing.JComponent;

/**
 * A component whose enabled state follows the screen's toolbar (browsing, new, edit), through the
 * access level that it carries in its "ACCESS" client property. The defaults are those of a
 * field: read-only locks it at once, the others only set the level that the toolbar reads.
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

    default void setReadOnly() {
        ((JComponent) this).putClientProperty(ACCESS, READ_ONLY);
        ((JComponent) this).setEnabled(false);
    }

    default void setReadWrite() {
        ((JComponent) this).putClientProperty(ACCESS, READ_WRITE);
    }

    default void setReadWriteDontUpdate() {
        ((JComponent) this).putClientProperty(ACCESS, READ_WRITE_DONT_UPDATE);
    }

    default void setDontController() {
        ((JComponent) this).putClientProperty(ACCESS, DONT_CONTROLLER);
    }
}
