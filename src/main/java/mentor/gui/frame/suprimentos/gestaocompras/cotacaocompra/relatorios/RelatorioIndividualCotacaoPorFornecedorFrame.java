/*
 * Runs the same flow as RelatorioIndividualCotacaoFrame but groups the report by supplier. After
 * merging the offers of all items, it sorts them by the identifier of each offer's supplier unit.
 * It then passes them, with the quotation's identifier and date, to its own compiled report.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cotacaocompra.ServiceCotacaoCompraImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The report of one purchase quotation by supplier: each supplier with its offers for the items.
 */
public class RelatorioIndividualCotacaoPorFornecedorFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatorioIndividualCotacaoPorFornecedorFrame.class);

    private final ContatoLongTextField txtCotacao = new ContatoLongTextField();
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatorioIndividualCotacaoPorFornecedorFrame() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel("Nr. Cotação"));
        txtCotacao.setColumns(10);
        add(txtCotacao);
        add(printReportPanel);
        // Makes this panel receive the print panel's validation and print calls.
        printReportPanel.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // An empty field returns false, so print is never reached without an identifier.
        if (txtCotacao.getLong() == null) {
            DialogsHelper.showError("Informe o número da cotação.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        // The quotation is loaded again through the service bean at each print; if none is found,
        // the method ends with an error message.
        CotacaoCompra cotacao = ConfApplicationContext.getBean(ServiceCotacaoCompraImpl.class).get(txtCotacao.getLong());
        if (cotacao == null) {
            DialogsHelper.showError("Cotação não encontrada.");
            return;
        }
        List<FornecedorItemCotacaoCompra> ofertas = new ArrayList<>();
        // Offers are added in item order; with no items, the report gets an empty list.
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            ofertas.addAll(item.getFornecedoresItemCotacaoCompra());
        }
        // List.sort is stable, so offers from the same supplier unit keep their item order. For
        // example, offers for units 7, 3 and 7 from items A, B and C come out as 3 (B), 7 (A), 7
        // (C).
        ofertas.sort(Comparator.comparing((FornecedorItemCotacaoCompra f) -> f.getUnidadeFaturamentoFornecedor().getIdentificador()));
        HashMap params = new HashMap();
        params.put("ID_COTACAO", cotacao.getIdentificador());
        params.put("DATA_COTACAO", cotacao.getDataCotacaoCompra());
        try {
            // Sets the logged company before the report path is read from CoreReportUtil.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // Only an ExceptionService from here is caught; it is logged and shown after the
            // report error prefix.
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_COTACAO_COMPRA_FORNECEDOR.jasper", params, op, ofertas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório da cotação: " + ex.getMessage());
        }
    }
}
