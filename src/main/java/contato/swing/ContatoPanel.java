package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.manage.ContatoManageComponents;
import contato.util.ContatoClearUtil;

import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel of the program's screens, laid out by a GridBagLayout unless told otherwise. The access
 * level set on it holds for every field inside, and clearing it clears them.
 */
public class ContatoPanel extends JPanel implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoPanel() {
        super(new GridBagLayout());
    }

    public ContatoPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public void setReadOnly() {
        putClientProperty(ACCESS, READ_ONLY);
        ContatoManageComponents.manageComponentsState(this, 0, false, 4);
    }

    @Override
    public void clear() {
        ContatoClearUtil.clearContainerContatoComponents(this);
    }
}
