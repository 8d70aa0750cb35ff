/*
 * A panel with two code fields and a print panel. isValidBeforePrint and print are the
 * PrintReportListener callbacks given to that panel in the constructor. print queries the logged
 * company's production-line orders with codes in the range, sorted by code. It then flattens each
 * order into one map per formula item and passes the maps, with an empty parameter map, to a
 * compiled Jasper report. A failure while generating the report ends in an error dialog.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.FlowLayout;
import java.util.ArrayList;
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
 * The production-line service orders of an interval of codes, each with its formula: the grade
 * produced, the quantities and dates planned, the route, and the formula's items.
 */
public class IndividualOPLinhaProdFormFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualOPLinhaProdFormFrame.class);

    private final ContatoLongTextField txtCodigoInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtCodigoFinal = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public IndividualOPLinhaProdFormFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("OS Inicial"));
        txtCodigoInicial.setColumns(8);
        add(txtCodigoInicial);
        add(new ContatoLabel("OS Final"));
        txtCodigoFinal.setColumns(8);
        add(txtCodigoFinal);
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Both codes must be greater than zero, but their order is not checked. A start above the
        // end matches nothing and ends in the no-orders message.
        if (txtCodigoInicial.getLong() <= 0 || txtCodigoFinal.getLong() <= 0) {
            DialogsHelper.showError("Informe o código da OS inicial e da final.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // HQL between includes both ends, so codes 10 to 12 return orders 10, 11 and 12, and only
        // those of the logged company.
        List<OrdemServicoProdLinhaProd> ordens = CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServicoProdLinhaProd o where o.empresa = :empresa and o.codigo between :inicial and :final"
                        + " order by o.codigo")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicial", txtCodigoInicial.getLong())
                .setParameter("final", txtCodigoFinal.getLong())
                .list();
        if (ordens.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma OS de linha de produção no intervalo.");
            return;
        }
        // A line for each item of the order's formula (one without item where it has none).
        List<HashMap> linhas = new ArrayList<>();
        for (OrdemServicoProdLinhaProd os : ordens) {
            // A null formula and an empty item list are handled the same way.
            List<ItemGradeFormulaProduto> itens = os.getGradeFormulaProduto() != null ? os.getGradeFormulaProduto().getItemGradeFormulaProduto() : null;
            if (itens == null || itens.isEmpty()) {
                itens = new ArrayList<>();
                // The single null entry still gives the order one line. For example, one order
                // with 3 items and one with none give 4 lines.
                itens.add(null);
            }
            for (ItemGradeFormulaProduto item : itens) {
                HashMap linha = new HashMap();
                // The order is repeated on every line, once for each of its items.
                linha.put("os", os);
                linha.put("item", item);
                linhas.add(linha);
            }
        }
        try {
            // The report utility is set up for the logged company right before the report path is
            // taken from it.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The print option op from the listener call is passed on unchanged.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_OS_PROD_LINHA_PROD_FORM.jasper", new HashMap(), op, linhas);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here, and it is both logged and shown with its
            // message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório da OS com a formulação: " + ex.getMessage());
        }
    }
}
