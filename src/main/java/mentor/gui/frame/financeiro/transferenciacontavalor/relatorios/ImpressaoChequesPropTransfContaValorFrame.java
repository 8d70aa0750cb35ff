/*
 * Prints the own cheques of the transfer open on the main screen. The print panel calls this
 * listener first to validate and then to print, and both steps read the transfer from the current
 * body panel's currentObject. The cheques are fetched with an HQL query and passed to
 * ImpressaoChequesPropriosFrame.imprimir with the chosen print option.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios;

import com.touchcomp.basementor.model.vo.TransferenciaContaValor;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The own cheques of the transfer that the screen shows.
 */
public class ImpressaoChequesPropTransfContaValorFrame extends JPanel implements PrintReportListener {

    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public ImpressaoChequesPropTransfContaValorFrame() {
        add(printReportPanel1);
        printReportPanel1.setListener(this);
    }

    private TransferenciaContaValor getTransferencia() {
        // Reads the transfer on each call. This holds only while the body panel's content is a
        // BasePanel holding a TransferenciaContaValor; any other screen makes these casts throw
        // ClassCastException.
        return (TransferenciaContaValor) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A transfer without an identifier gives the query nothing to match, so printing is
        // refused.
        if (getTransferencia() == null || getTransferencia().getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, selecione uma transferência.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        params.put("id", getTransferencia().getIdentificador());
        // The selected fields come from CAMPOS_CHEQUE. The left join keeps cheques that have no
        // conta, and the rows are sorted by cheque number.
        ImpressaoChequesPropriosFrame.imprimir(DAOFactory.getInstance().getDAOTransferenciaContaValor().executeHQL(params,
                ImpressaoChequesPropriosFrame.CAMPOS_CHEQUE + " from TransferenciaContaValor t join t.cheque c left join c.conta co"
                + " where t.identificador = :id order by c.numero"), op);
    }
}
