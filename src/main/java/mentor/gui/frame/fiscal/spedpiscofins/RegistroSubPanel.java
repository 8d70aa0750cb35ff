package mentor.gui.frame.fiscal.spedpiscofins;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.frame.BasePanel;

/**
 * Base of the register panels embedded in the SPED and ICMS assessment screens: its toolbar takes
 * the typed item into the panel's list, and the parent screen saves that list with its record.
 */
public abstract class RegistroSubPanel extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private int linha = 1;

    protected RegistroSubPanel() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        toolbarItens.setBasePanel(this);
    }

    /**
     * Adds a labelled field in the next row and returns it.
     */
    protected <T extends JComponent> T addCampo(String rotulo, T campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = linha++;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 0, 5);
        add(new ContatoLabel(rotulo), c);
        c.gridx = 1;
        c.weightx = 1;
        add(campo, c);
        return campo;
    }

    @Override
    public void confirmAction() {
    }

    @Override
    public void deleteAction() {
    }
}
