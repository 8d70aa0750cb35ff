package mentor.gui.components.swing.entityfinder;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoPanel;

/**
 * Panel of a composite field (a finder): its parts carry their own access levels, so the panel
 * itself never holds one that would override theirs.
 */
public class BaseMentor extends ContatoPanel {

    public BaseMentor() {
        super();
    }

    /**
     * Locks the parts at once.
     */
    @Override
    public void setReadOnly() {
        ContatoManageComponents.manageComponentsStateInternal(this, 0, false, 4);
    }

    @Override
    public void setReadWrite() {
        putClientProperty(ACCESS, null);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty(ACCESS, null);
    }
}
