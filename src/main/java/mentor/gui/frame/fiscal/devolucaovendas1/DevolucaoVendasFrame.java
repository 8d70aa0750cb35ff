/*
 * Opens a modal dialog that runs a step-by-step wizard for a sales return (DevolucaoVendas) inside
 * a scroll pane. addWizards builds the step panels in a fixed order and hands the list to the
 * WizardPanel. The XML step is included only when a purchasing option is set to SIM. It then
 * starts the wizard with an empty parameter map. Setup errors are logged and shown to the user
 * rather than thrown, so the dialog still opens.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

public class DevolucaoVendasFrame extends javax.swing.JDialog {

    /**
     * Holds the wizard steps; each constructor creates it after initComponents and sets it as the
     * scroll pane's view.
     */
    private WizardPanel pnlWizardPanel;
    private static TLogger logger = TLogger.get(DevolucaoVendasFrame.class);
    /**
     * The return record given to openDialog; only the first step receives it, so with the
     * no-argument constructor that step is built with null.
     */
    private DevolucaoVendas devolucaoVendas;
    private ContatoScrollPane scrollWizardPanel;

    public DevolucaoVendasFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    /**
     * Order matters: initComponents must create scrollWizardPanel before setViewportView, and
     * devolucaoVendas must be assigned before addWizards passes it to the first step.
     */
    public DevolucaoVendasFrame(Frame parent, boolean modal, DevolucaoVendas devolucaoVendas) {
        super(parent, modal);
        initComponents();
        this.devolucaoVendas = devolucaoVendas;
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until it is closed, and the method
     * returns true whatever happened in the wizard.
     */
    public static Boolean openDialog(DevolucaoVendas vo) throws FrameDependenceException {
        DevolucaoVendasFrame d = new DevolucaoVendasFrame(MainFrame.getInstance(), true, vo);
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return true;
    }

    /**
     * A single scroll pane fills the whole content pane, through the BOTH fill and non-zero
     * weights.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollWizardPanel, gridBagConstraints);

    }


    private void addWizards() {
        try {
            List aux = new ArrayList();
            DadosNotaDevolucaoFrame dadosNota = new DadosNotaDevolucaoFrame(devolucaoVendas);
            dadosNota.afterShow();
            dadosNota.popularComboNaturezaOperacao();
            PessoaNotaTercDevolucaoFrame pessoa = new PessoaNotaTercDevolucaoFrame();
            pessoa.afterShow();
            ItensNotaDevolucaoVendasFrame itens = new ItensNotaDevolucaoVendasFrame();
            NotaPropriaTercDevolucaoFrame nota = new NotaPropriaTercDevolucaoFrame();
            nota.afterShow();
            DadosXmlDevolucaoFrame xml = new DadosXmlDevolucaoFrame();
            DadosPagamentoDevolucaoFrame pag = new DadosPagamentoDevolucaoFrame();
            pag.afterShow();
            DadosLancEstornoDevolucaoFrame lanc = new DadosLancEstornoDevolucaoFrame();

            aux.add(dadosNota);
            aux.add(pessoa);
            aux.add(itens);
            aux.add(nota);
            // Step order is data, person, items, own/third-party note, optional XML, payment, then
            // reversal entries; the XML step is added only when getComplementarInfProduto equals
            // the SIM value converted to Short.
            if (ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getComplementarInfProduto(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                aux.add(xml);
            }
            aux.add(pag);
            aux.add(lanc);
            pnlWizardPanel.setWizards(aux);
            // Steps share data through this map; ItensNotaDevolucaoVendasFrame, for example, reads
            // its return VO from the "voDevolucaoComprasVendas" key.
            pnlWizardPanel.startWizard(new HashMap());
        } catch (ContatoWizardException | FrameDependenceException e) {
            // The failure is logged with the exception class and shown in an error dialog; the
            // constructor still completes and openDialog shows the dialog.
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.\n" + e.getMessage());
        }
    }

}
