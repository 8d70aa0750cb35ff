/*
 * Prints the clients whose registration date lies between two dates, ordered by name.
 * isValidBeforePrint requires both dates, and print runs the query and passes the list to
 * imprimir. ListagemClientePorRepresentanteFrame also calls imprimir, so both listings share one
 * report file and one empty-list check.
 */
package mentor.gui.frame.pessoas.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Listing of the clients registered between two dates, by name.
 */
public class ListagemClientesFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemClientesFrame.class);

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public ListagemClientesFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Data Cadastro Inicial"));
        add(txtDataInicial);
        add(new ContatoLabel("Data Cadastro Final"));
        add(txtDataFinal);
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only presence is checked; an initial date later than the final one passes and simply
        // finds no clients.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe as datas de cadastro inicial e final.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // between includes both ends, so clients registered on either chosen date are in the list.
        List clientes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Cliente c where c.dataCadastro between :dataInicial and :dataFinal order by c.pessoa.nome")
                .setParameter("dataInicial", txtDataInicial.getCurrentDate())
                .setParameter("dataFinal", txtDataFinal.getCurrentDate())
                .list();
        HashMap params = new HashMap();
        params.put("TITULO", "Listagem de Clientes");
        imprimir(params, op, clientes);
    }

    /**
     * Prints the clients in the clients' listing, under the title in the parameters.
     */
    static void imprimir(HashMap params, int op, List clientes) {
        if (clientes.isEmpty()) {
            DialogsHelper.showInfo("Nenhum cliente encontrado.");
            return;
        }
        try {
            // The report utility is prepared for the logged company before the listings path is
            // looked up on the next line.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CLIENTES.jasper", params, op, clientes);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Unlike the voucher term, the user sees the exception's own message appended to the
            // error text.
            DialogsHelper.showError("Erro ao gerar a listagem de clientes: " + ex.getMessage());
        }
    }
}
