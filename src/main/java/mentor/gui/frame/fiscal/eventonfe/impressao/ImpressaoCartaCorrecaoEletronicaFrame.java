/*
 * Panel that holds a PrintReportPanel and registers itself as that panel's listener. Before
 * printing, isValidBeforePrint checks that the main window's body content is a BasePanel whose
 * current object is an EvtNFeCartaCorrecao, and shows an error otherwise. print then sets up
 * CoreReportUtil for the logged company and exports OUTROS_CARTA_CORRECAO_ELETRONICA.jasper with
 * that letter as the data source. The letter is looked up again on every call, so it follows
 * whichever record is current at that moment.
 */
package mentor.gui.frame.fiscal.eventonfe.impressao;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Prints the correction letter (CC-e) open in the main body panel.
 */
public class ImpressaoCartaCorrecaoEletronicaFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoCartaCorrecaoEletronicaFrame.class);

    private PrintReportPanel printReportPanel1;

    public ImpressaoCartaCorrecaoEletronicaFrame() {
        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(printReportPanel1, gridBagConstraints);
        // Registering as listener sends the print panel's validation and print requests to
        // isValidBeforePrint and print below.
        printReportPanel1.setListener(this);
    }

    private EvtNFeCartaCorrecao getCartaCorrecao() {
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        // Any other screen, or a BasePanel showing a different kind of record, gives null.
        if (content instanceof BasePanel && ((BasePanel) content).getCurrentObject() instanceof EvtNFeCartaCorrecao) {
            return (EvtNFeCartaCorrecao) ((BasePanel) content).getCurrentObject();
        }
        return null;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The name argument is not used; only the presence of a correction letter decides whether
        // printing goes ahead.
        if (getCartaCorrecao() == null) {
            DialogsHelper.showError("Primeiro, selecione uma Carta de Correção.");
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {
            // Runs before getNewPathOutros is read, so the report path is built after
            // CoreReportUtil has been set up for the logged company.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            // op is passed on unchanged from the print panel, and an empty parameter map is sent.
            // The letter is fetched again here and given as the report's data source.
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathOutros() + "OUTROS_CARTA_CORRECAO_ELETRONICA.jasper",
                    new HashMap(), op, getCartaCorrecao());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The error is logged first and then shown with the service's message, so the print
            // panel stays usable for another try.
            DialogsHelper.showError("Erro ao imprimir a Carta de Correção: " + ex.getMessage());
        }
    }
}
