/*
 * Steps through a list of GNRE guides with a single panel and keeps the current position in
 * indice. showPanel moves that position and loads the guide into the fields, and closePanel writes
 * the editable fields back into the same guide object. Because the guides are changed in place,
 * the caller's list sees the edits. The value field is read-only, and moving forward is refused
 * while the due date is empty.
 */
package mentor.gui.frame.fiscal.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionDatabase;

/**
 * Wizard step that shows the GNRE guides of a note one at a time: the same panel is a step per
 * guide. The due date and the observation may be changed; leaving the last step saves the guides.
 */
public class GuiaGNREWizardFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(GuiaGNREWizardFrame.class);
    private final List guias;
    /**
     * Position of the guide on screen; it is -1 until the first showPanel, so showPanel must run
     * before closePanel.
     */
    private int indice = -1;
    private final ContatoLabel lblGuia = new ContatoLabel();
    private final ContatoDoubleTextField txtValor = new ContatoDoubleTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();

    public GuiaGNREWizardFrame(List guias) {
        this.guias = guias;
        setLayout(new GridBagLayout());
        txtValor.setEnabled(false);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(4);
        adicionar(lblGuia, null, 0);
        adicionar(txtValor, "Valor", 1);
        adicionar(txtDataVencimento, "Data de Vencimento", 2);
        adicionar(new JScrollPane(txtObservacao), "Observação", 3);
    }

    private void adicionar(Component c, String titulo, int linha) {
        GridBagConstraints g = new GridBagConstraints();
        // Each component takes two grid rows with its title above it, so component n starts at
        // gridy 2n; the guide label has no title and uses only gridy 0.
        g.gridy = linha * 2;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 5);
        if (titulo != null) {
            add(new ContatoLabel(titulo), g);
            g.gridy++;
        }
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 1.0;
        add(c, g);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // An action of 2 restarts at guide 0, 1 moves one forward and any other value one back;
        // with three guides, 2 then 1 then 1 shows Guia 1, 2 and 3 de 3.
        indice = action == 2 ? 0 : (action == 1 ? indice + 1 : indice - 1);
        GuiaGNRE g = (GuiaGNRE) guias.get(indice);
        lblGuia.setText("Guia " + (indice + 1) + " de " + guias.size() + " - UF: " + g.getUnidadeFederativa()
                + (g.getContribuinte() != null ? " - Contribuinte: " + g.getContribuinte() : ""));
        txtValor.setDouble(g.getValorTotal());
        txtDataVencimento.setCurrentDate(g.getDataVencimento());
        txtObservacao.setText(g.getObservacao());
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // The fields are copied back on every exit, in either direction, so edits survive moving
        // back and forth.
        GuiaGNRE g = (GuiaGNRE) guias.get(indice);
        g.setDataVencimento(txtDataVencimento.getCurrentDate());
        g.setObservacao(txtObservacao.getText());
        // Saving happens only on a forward exit from the last guide. The whole list is saved in
        // one call, and a database failure becomes a wizard exception that carries its message.
        if (action == 1 && indice == guias.size() - 1) {
            try {
                DAOFactory.getInstance().getGuiaGNREDAO().saveOrUpdateCollection(guias);
                DialogsHelper.showInfo("Guias GNRE salvas.");
            } catch (ExceptionDatabase ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar as guias GNRE: " + ex.getMessage());
            }
        }
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Returns false after a message instead of throwing, so the wizard stays on this guide.
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showInfo("Informe a data de vencimento da guia.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Guias GNRE";
    }
}
