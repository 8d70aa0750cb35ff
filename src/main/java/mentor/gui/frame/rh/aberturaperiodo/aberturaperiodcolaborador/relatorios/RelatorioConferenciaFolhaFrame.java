/*
 * Builds a panel where the user picks a period opening and one of the filters, then asks the
 * payroll service to print the check. The constructor points the search field at the
 * period-opening DAO, loads the filter labels into the combo, and registers the panel as the print
 * panel's listener for isValidBeforePrint and print. print packs the print option, the chosen
 * opening and the filter index into one request context and runs the service's check operation.
 * Service errors are logged and shown in a dialog instead of being thrown.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.FlowLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.movimentofolha.MovimentoFolhaService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The payroll check of a period opening: its payrolls (or its collaborators) picked by the
 * filter chosen, printed by the payroll service.
 */
public class RelatorioConferenciaFolhaFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioConferenciaFolhaFrame.class);

    // The filters of MovimentoFolhaService.imprimirConferenciaFolha, each at the index of its code.
    private static final String[] FILTROS = {"Todos os Colaboradores", "Admitidos no Período", "Afastados", "Rescisões",
        "Líquido Negativo", "Folhas sem Eventos", "Eventos com Valor Zero", "Faltas e Atestados", "Colaboradores sem Folha",
        "Saída de Férias", "Retorno de Férias", "Diferença de Líquido", "Salário Família", "Faltas em mais de um Período",
        "Faltas (Horas) em mais de um Período"};

    private final SearchEntityFrame pnlAberturaPeriodo = new SearchEntityFrame();
    private final ContatoComboBox cmbFiltro = new ContatoComboBox();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatorioConferenciaFolhaFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // The search field finds AberturaPeriodo records through this DAO, which is what lets
        // print cast its current object to AberturaPeriodo.
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        add(pnlAberturaPeriodo);
        add(new ContatoLabel("Filtro"));
        // DefaultComboBoxModel selects the first label, so if the user changes nothing, the filter
        // sent is 0, all collaborators.
        cmbFiltro.setModel(new DefaultComboBoxModel(FILTROS));
        add(cmbFiltro);
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // With no opening chosen the print request is stopped here, before print could pass a null
        // opening to the service.
        if (pnlAberturaPeriodo.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Abertura de Período.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // The filter code is the combo index narrowed to short; e.g. picking the fourth label,
            // Rescisões, sends 3.
            ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance()
                    .setAttribute("op", op)
                    .setAttribute("abertura", (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject())
                    .setAttribute("filtro", (short) cmbFiltro.getSelectedIndex()), MovimentoFolhaService.IMPRIMIR_CONFERENCIA_FOLHA);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a conferência da folha: " + ex.getMessage());
        }
    }
}
