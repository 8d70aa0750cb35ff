/*
 * Panel with an interval of order codes, registered as the listener of its print component, which
 * it answers through isValidBeforePrint and print. print loads the logged company's made-to-order
 * service orders whose code falls in the interval. It flattens each order's formulation into one
 * map per phase item and passes the list of maps to the individual report as its data source.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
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
 * The made-to-order service orders of an interval of codes, each with its formulation: the grade
 * produced, the quantity and dates planned, the route, and the items of each phase of the
 * formulation.
 */
public class IndividualOPSobEncFormFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualOPSobEncFormFrame.class);

    /**
     * First code of the interval; the query includes both ends.
     */
    private final ContatoLongTextField txtCodigoInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtCodigoFinal = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public IndividualOPSobEncFormFrame() {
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
        // Both codes must be positive. An interval whose start is above its end passes this check,
        // but between then matches no order, so nothing is printed.
        if (txtCodigoInicial.getLong() <= 0 || txtCodigoFinal.getLong() <= 0) {
            DialogsHelper.showError("Informe o código da OS inicial e da final.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // Limited to the logged company and sorted by code, so the report follows the order
        // sequence.
        List<OrdemServicoProdSobEnc> ordens = CoreBdUtil.getInstance().getSession()
                .createQuery("from OrdemServicoProdSobEnc o where o.empresa = :empresa and o.codigo between :inicial and :final"
                        + " order by o.codigo")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicial", txtCodigoInicial.getLong())
                .setParameter("final", txtCodigoFinal.getLong())
                .list();
        // With no order in the interval, an info message is shown and no report is built.
        if (ordens.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma OS sob encomenda no intervalo.");
            return;
        }
        // A line for each item of each phase of the order's formulation (one without item where it has none).
        List<HashMap> linhas = new ArrayList<>();
        for (OrdemServicoProdSobEnc os : ordens) {
            // The line count before this order shows whether it produced any lines. For example,
            // an order whose phases have 3 and 0 items gives 3 lines, while an order without
            // formulation, without phases or whose phases have no items gives the single line
            // added below.
            int antes = linhas.size();
            if (os.getFormulacaoFases() != null && os.getFormulacaoFases().getItemFormulacaoFases() != null) {
                for (ItemFormulacaoFases fase : os.getFormulacaoFases().getItemFormulacaoFases()) {
                    for (ItemFormFasesProdutivas item : fase.getItensFormFasesProdutivas()) {
                        linhas.add(linha(os, fase, item));
                    }
                }
            }
            if (linhas.size() == antes) {
                linhas.add(linha(os, null, null));
            }
        }
        try {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // The report gets an empty parameter map and reads everything from the keys of each
            // line map; op carries the output choice of the print component.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_OS_PROD_SOB_ENC_FORM.jasper", new HashMap(), op, linhas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório da OS com a formulação: " + ex.getMessage());
        }
    }

    /**
     * One data source row, with the keys os, fase and item; fase and item are null on the line of
     * an order without formulation items.
     */
    private static HashMap linha(OrdemServicoProdSobEnc os, ItemFormulacaoFases fase, ItemFormFasesProdutivas item) {
        HashMap linha = new HashMap();
        linha.put("os", os);
        linha.put("fase", fase);
        linha.put("item", item);
        return linha;
    }
}
