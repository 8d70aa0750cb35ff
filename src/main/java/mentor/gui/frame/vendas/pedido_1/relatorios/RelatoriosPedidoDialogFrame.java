/*
 * Shows a panel for printing one order's report, which showDialog wraps in a dialog. The embedded
 * PrintReportPanel has this class as its listener. isValidBeforePrint refuses a missing or unsaved
 * order. print gathers the order's header data into report parameters and exports
 * INDIVIDUAL_PEDIDO.jasper with the order's items as its data source.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;

import java.awt.FlowLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * The report of the order given: one line an item, the order's data as parameters.
 */
public class RelatoriosPedidoDialogFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(RelatoriosPedidoDialogFrame.class);

    /**
     * May be null; the label and isValidBeforePrint handle that case.
     */
    private final Pedido pedido;
    private final PrintReportPanel printReportPanel = new PrintReportPanel();

    public RelatoriosPedidoDialogFrame(Pedido pedido) {
        this.pedido = pedido;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new ContatoLabel(pedido != null ? "Pedido " + pedido.getIdentificador() : "Nenhum pedido selecionado"));
        add(printReportPanel);
        printReportPanel.setListener(this);
    }

    public static void showDialog(Pedido pedido) {
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        dialog.setTitle("Relatórios do Pedido");
        dialog.setContentPane(new RelatoriosPedidoDialogFrame(pedido));
        dialog.pack();
        // Passing null centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // An order that was never saved has no identifier, so it is refused just like a null one.
        if (pedido == null || pedido.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro selecione um Pedido.");
            return false;
        }
        return true;
    }

    /**
     * Uses pedido without checking it, so it relies on isValidBeforePrint having returned true. op
     * is passed through unchanged to the export.
     */
    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        params.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa() != null ? StaticObjects.getLogedEmpresa().toString() : null);
        params.put("ID_PEDIDO", pedido.getIdentificador());
        params.put("DATA_EMISSAO", pedido.getDataEmissao());
        params.put("CLIENTE", pedido.getUnidadeFatCliente() != null ? pedido.getUnidadeFatCliente().toString() : null);
        params.put("VALOR_TOTAL", pedido.getValorTotal());
        try {
            // The report utility is set up for the logged company before the next line reads its
            // individual report path.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_PEDIDO.jasper", params, op,
                    pedido.getItemPedido());
        } catch (ExceptionService ex) {
            // Errors are logged and shown to the user; nothing is thrown to the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório do pedido: " + ex.getMessage());
        }
    }
}
