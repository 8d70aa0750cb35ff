/*
 * Builds a print panel with two optional filters, an issue-date range and a customer range, plus a
 * closing text. The panel registers itself as its PrintReportPanel's listener. isValidBeforePrint
 * checks the ticked filters. print packs every field into a CoreRequestContext, runs the note
 * service's listing operation and passes the resulting JasperPrint, with the op code it received,
 * to RelatorioService.export.
 */
package mentor.gui.frame.locacao.notacontratolocacao.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.locacaobens.ServiceNotaContratoLocacao;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The lease contract notes, by issue date and by customer when those filters are ticked, with a
 * closing text; the note service builds the report.
 */
public class ImpressaoNotaLocacaoFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoNotaLocacaoFrame.class);

    private final ContatoCheckBox chcFiltrarDataEmissao = new ContatoCheckBox();
    private final ContatoRangeDateField pnlDataEmissao = new ContatoRangeDateField();
    private final ContatoCheckBox chcFiltrarCliente = new ContatoCheckBox();
    private final RangeEntityFinderFrame pnlCliente = new RangeEntityFinderFrame();
    private final CompletaFechoRelatorioFrame completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public ImpressaoNotaLocacaoFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // gridx fixed at 0 with gridy left at its default RELATIVE stacks each added component in
        // its own row of a single column.
        c.gridx = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        chcFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        add(chcFiltrarDataEmissao, c);
        add(pnlDataEmissao, c);
        chcFiltrarCliente.setText("Filtrar Cliente");
        add(chcFiltrarCliente, c);
        add(pnlCliente, c);
        add(completaFechoRelatorioFrame1, c);
        // Only the print panel gets weights, and GridBagLayout copies the constraints at each add.
        // So the print panel takes all spare space, while the rows above keep their preferred
        // size, anchored top-left.
        c.weightx = 1;
        c.weighty = 1;
        add(printReportPanel1, c);
        chcFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        // The range finder searches through the client DAO, so the start and end codes read in
        // print are customer identifiers.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        printReportPanel1.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A ticked date filter needs both ends. A range missing either date is refused here with a
        // message instead of being sent to the service.
        if (chcFiltrarDataEmissao.isSelected() && (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }
        // An unticked customer filter passes whatever the finder holds; a ticked one is decided by
        // pnlCliente.isValidInfo.
        return !chcFiltrarCliente.isSelected() || pnlCliente.isValidInfo();
    }

    @Override
    public void print(String name, int op) {
        // The dates and customer codes are set even when their filter is unticked, next to the
        // FILTRAR_ flags taken from isSelectedFlag.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        r.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
        r.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
        r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        r.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
        r.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        // The default report parameters are built for the logged-in company.
        r.setAttribute("PARAMETROS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // The operation constant selects what the service runs; its Object result is cast to
            // JasperPrint before export.
            JasperPrint notas = (JasperPrint) ServiceFactory.getServiceNotaContratoLocacao().execute(r,
                    ServiceNotaContratoLocacao.GERAR_LISTAGEM_NOTA_CONTRATO_LOCACAO);
            RelatorioService.export(op, notas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a impressão das notas de locação: " + ex.getMessage());
        }
    }
}
