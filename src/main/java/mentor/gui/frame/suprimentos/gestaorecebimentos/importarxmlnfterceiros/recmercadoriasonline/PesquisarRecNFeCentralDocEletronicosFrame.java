package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import contato.swing.wizard.ContatoWizardException;

import java.util.HashMap;

import javax.swing.ListSelectionModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.PesquisarNFeCentralDocEletronicosFrame;

/**
 * The document centre search for the goods reception import: one NF-e is chosen, and its XML
 * ("xml") and query record ("consulta") go on in the wizard's map itself.
 */
public class PesquisarRecNFeCentralDocEletronicosFrame extends PesquisarNFeCentralDocEletronicosFrame {

    public PesquisarRecNFeCentralDocEletronicosFrame() {
        tblNotas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        if (action == 1 && !getNotasSelecionadas().isEmpty()) {
            h.putAll(getNotasSelecionadas().get(0));
        }
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (tblNotas.getSelectedObjects().size() != 1) {
            DialogsHelper.showError("Selecione uma NFe!");
            return false;
        }
        return true;
    }
}
