/*
 * Lets the user pick a representative and prints the clients whose billing data names it.
 * isValidBeforePrint rejects printing without a representative. print queries the clients through
 * the database session, ordered by person name, and hands them with a title to
 * ListagemClientesFrame.imprimir, which prints them or reports that none were found.
 */
package mentor.gui.frame.pessoas.relatorios;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Listing of the clients whose billing names the representative chosen, by name.
 */
public class ListagemClientePorRepresentanteFrame extends JPanel implements PrintReportListener {

    private final SearchEntityFrame pnlRepresentante = new SearchEntityFrame();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public ListagemClientePorRepresentanteFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        add(pnlRepresentante);
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // print reads the chosen representative again, so this check is what keeps it from binding
        // a null parameter.
        if (pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o representante.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // The representative entity itself is bound as the parameter, so clients are matched
        // against that entity through their billing data.
        List clientes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Cliente c where c.faturamento.representante = :representante order by c.pessoa.nome")
                .setParameter("representante", pnlRepresentante.getCurrentObject())
                .list();
        HashMap params = new HashMap();
        // The title includes the representative's toString text.
        params.put("TITULO", "Clientes do Representante " + pnlRepresentante.getCurrentObject());
        ListagemClientesFrame.imprimir(params, op, clientes);
    }
}
