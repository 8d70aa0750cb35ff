package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.gui.frame.BasePanel;

/**
 * M510 records (standard part B account balances) of the SPED ECF, held in the list of the owning
 * SpedEcfFrame and walked with the item toolbar.
 */
public class SecfRegistroM510Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    private SpedEcfFrame spedEcfFrame;

    private ContatoToolbarItens toolbarItensBasicButtons1;

    public SecfRegistroM510Frame() {
        setLayout(new GridBagLayout());
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }
}
