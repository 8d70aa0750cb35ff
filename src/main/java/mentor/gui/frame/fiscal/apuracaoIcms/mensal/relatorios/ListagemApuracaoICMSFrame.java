/*
 * Lets the user pick a date range and prints a Jasper listing of ApuracaoICMS records.
 * PrintReportPanel calls isValidBeforePrint first, which requires both ends of the range. It then
 * calls print, which searches the logged company's assessments whose anoMes falls in the range,
 * sorted by anoMes. The result is exported as the report's data source with an empty parameter
 * map. An empty result shows a notice instead of a report, and service errors are logged and shown
 * in a dialog.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal.relatorios;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoRangeDateField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.CoreReportUtil;

/**
 * The ICMS assessment book: the logged company's monthly assessments of the chosen period.
 */
public class ListagemApuracaoICMSFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemApuracaoICMSFrame.class);

    private final ContatoRangeDateField txtPeriodo = new ContatoRangeDateField();
    private final PrintReportPanel printReportPanel1 = new PrintReportPanel();

    public ListagemApuracaoICMSFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        add(txtPeriodo, c);
        c.gridy = 1;
        add(printReportPanel1, c);
        // Registers this panel as the listener, so the print panel's actions reach
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A range with either end left blank blocks printing; returning false keeps print from
        // being called.
        if (txtPeriodo.getDataInicial() == null || txtPeriodo.getDataFinal() == null) {
            DialogsHelper.showError("Informe o período.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            BaseCriteria b = BaseCriteria.create(ApuracaoICMS.class);
            b.and().between("anoMes", txtPeriodo.getDataInicial(), txtPeriodo.getDataFinal());
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            b.ascend("anoMes");
            List<ApuracaoICMS> apuracoes = Service.executeSearch(b);
            if (apuracoes.isEmpty()) {
                DialogsHelper.showInfo("Nenhuma apuração no período.");
                return;
            }
            // The op value chosen on the print panel is passed on unchanged, and the found list
            // itself becomes the report rows.
            RelatorioService.exportDataSource(getReport(), new HashMap(), op, apuracoes);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o livro de apuração do ICMS: " + ex.getMessage());
        }
    }

    private String getReport() {
        // The report utility is set up with the logged company before the listings folder is read;
        // the fixed report file name is then appended to that folder path.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_APURACAO_ICMS.jasper";
    }
}
