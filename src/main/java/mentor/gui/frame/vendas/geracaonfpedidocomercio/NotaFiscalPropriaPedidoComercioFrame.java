/*
 * Embeds a full own-invoice editing panel as one step of a wizard that turns commercial orders
 * into an invoice. When the step opens going forward, the invoice and its order list are read from
 * the wizard parameters and loaded into the panel. Moving next first copies the screen into the
 * invoice and validates it. Closing going forward then creates the invoice's titles and sends the
 * invoice and orders to the save service. Storage errors come back as readable messages. The saved
 * invoice is shown again on screen and its XML file is stored.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as both a wizard page and a wizard listener, but only the page callbacks do any work.
 */
public class NotaFiscalPropriaPedidoComercioFrame extends JPanel implements WizardInterface, AfterShow, WizardListener {

    /**
     * Does all editing, validation, title creation and XML export for this step; this class only
     * feeds it and saves the result.
     */
    private NotaFiscalPropriaFrame pnlNotaFiscal;
    /**
     * Orders to be invoiced; filled by showPanel and read only by salvarNotaFiscal, so a save
     * before a forward showPanel sends null.
     */
    private List<PedidoComercio> pedidos;

    private static TLogger logger = TLogger.get(NotaFiscalPropriaPedidoComercioFrame.class);

    /**
     * The embedded panel is created after initComponents because it is placed inside the scroll
     * pane built there.
     */
    public NotaFiscalPropriaPedidoComercioFrame() {
        initComponents();
        pnlNotaFiscal = new NotaFiscalPropriaFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        scrollNota = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // With fill BOTH and nonzero weights the scroll pane, as the only child, takes all spare
        // space; ipadx/ipady add 77 pixels to its minimum size.
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);
    }
    private ContatoScrollPane scrollNota;

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Only forward navigation reloads the panel, so returning to this step keeps whatever the
        // user already edited.
        if (action == 1) {
            NotaFiscalPropria nota = (NotaFiscalPropria) parameters.get("notaPropria");
            // Unchecked cast; the wizard must put a List of PedidoComercio under "pedidos" or a
            // ClassCastException appears later when the list is used.
            pedidos = (List<PedidoComercio>) parameters.get("pedidos");
            // Items need the operation nature before totals are recalculated, and observations and
            // series/number enabling depend on the loaded invoice, so this order matters.
            pnlNotaFiscal.setCurrentObject(nota);
            pnlNotaFiscal.callCurrentObjectToScreen();
            pnlNotaFiscal.getPnlItensNota().setNaturezaOperacao(nota.getNaturezaOperacao());
            pnlNotaFiscal.calcularTotalizadoresItens(nota.getItensNotaPropria());
            pnlNotaFiscal.atualizarObservacoes(true);
            pnlNotaFiscal.enableSerieNr(nota.getNaturezaOperacao());
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Saving happens only when leaving forward; any other action just closes with an empty
        // result map.
        if (action == 1) {
            try {
                salvarNotaFiscal();
                NotaFiscalPropria vo = (NotaFiscalPropria) pnlNotaFiscal.getCurrentObject();
                // Reads the object back from the panel because salvarNotaFiscal replaces it with
                // the saved instance, which carries the final invoice number.
                DialogsHelper.showInfo("Nota Fiscal salva com sucesso.\n Nr Nota: " + vo.getNumeroNota());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
                // Besides the dialog, the failure is rethrown as ContatoWizardException so the
                // wizard caller sees it.
                throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            }
        }
        return new HashMap();
    }

    /**
     * Copies screen fields into the invoice before validating, so the validation sees the latest
     * edits; any Throwable is logged and turned into false.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            pnlNotaFiscal.screenToCurrentObject();
            return pnlNotaFiscal.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota Fiscal Própria";
    }

    /**
     * Passes the show event on so the embedded panel can run its own post-display setup.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlNotaFiscal.afterShow();
    }

    /**
     * Empty listener callbacks: navigation and wizard lifecycle events need no handling here.
     */
    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    public void enableDisableDados(Boolean b) {
        pnlNotaFiscal.enableDisableDados(false);
    }

    /**
     * Converts every service failure into an ExceptionService with a user-facing message; the
     * unique-key and blocked-stock cases get fixed texts.
     */
    private void salvarNotaFiscal() throws ExceptionService {
        try {
            NotaFiscalPropria nota = (NotaFiscalPropria) pnlNotaFiscal.getCurrentObject();
            // Titles are created from the edited invoice before saving so they are persisted
            // together with it.
            nota = pnlNotaFiscal.criarTitulos(nota);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedidos", pedidos);
            r.setAttribute("notaFiscalPropria", nota);
            // The service receives the orders and the invoice in one request context and returns
            // the stored invoice.
            nota = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(r, "salvarNotaFromPedidoComercio");
            // The returned instance replaces the edited one so the screen and the XML reflect
            // stored values such as the number.
            pnlNotaFiscal.setCurrentObject(nota);
            pnlNotaFiscal.currentObjectToScreen();
            pnlNotaFiscal.saveArquivoXML(nota);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Matches the unique constraint name inside the exception chain and reports a
            // duplicate of number, series, fiscal model and company.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOTA_PROPRIA")) {
                throw new ExceptionService("Já existe uma nota cadastrada com este número, série, Modelo Fiscal e Empresa.");
            } else {
                if (ExceptionUtilities.findMessage(ex, "ESTOQUE_BLOQUEADO")) {
                    throw new ExceptionService("Alteracoes de estoque estao bloqueadas no periodo informado");
                } else {
                    // Any other failure keeps only the original message, without its cause chain.
                    throw new ExceptionService(ex.getMessage());
                }
            }
        }
    }
}
