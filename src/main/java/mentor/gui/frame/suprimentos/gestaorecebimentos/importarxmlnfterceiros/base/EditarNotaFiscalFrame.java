/*
 * A wizard step that shows third-party invoices for editing by embedding one
 * NotaFiscalTerceirosFrame in a scroll pane and forwarding almost every list, navigation and
 * screen call to it. showPanel builds the note list from the wizard parameters, loading each note
 * through the frame so its item totals and XML are attached. isValidNext and closePanel walk that
 * list again, putting each note back on the frame before validating or confirming it. The frame's
 * screen is shared state and shows whichever note was loaded last, so every loop reloads a note
 * before acting on it.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;

import mentorcore.exceptions.ExceptionService;

public class EditarNotaFiscalFrame extends JPanel implements ContatoBasePanelInterface, ContatoControllerSubResourceInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit, WizardInterface {

    /**
     * Owns the note list, current index and screen; every delegating method below reads or changes
     * this single instance.
     */
    private final NotaFiscalTerceirosFrame frame = new NotaFiscalTerceirosFrame();
    /**
     * Parameter map kept by showPanel and returned as is by closePanel; it is null if closePanel
     * runs before showPanel.
     */
    private HashMap map;

    /**
     * The frame is placed in the scroll pane before its state is managed. The New button is
     * hidden, so notes reach this panel only through showPanel.
     */
    public EditarNotaFiscalFrame() throws FrameDependenceException {
        initComponents();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.setBasePanel(this);
        this.frame.clearScreen();
        this.frame.afterShow();
    }

    /**
     * The toolbar sits in row 1 with natural height, and the scroll pane in row 2 fills the
     * remaining space through fill BOTH and both weights.
     */
    private void initComponents() {

        contatoToolbar = new contato.swing.ContatoToolbarItens();
        scrollNota = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbar.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollNota, gridBagConstraints);
    }

    @Override
    public void addCurrentObjectToList() {
        frame.addCurrentObjectToList();
    }

    @Override
    public void currentObjectToScreen() {
        frame.currentObjectToScreen();
    }

    @Override
    public void callCurrentObjectToScreen() {
        frame.callCurrentObjectToScreen();
    }

    @Override
    public void deleteFromList() {
        frame.deleteFromList();
    }

    @Override
    public boolean first() {
        return frame.first();
    }

    @Override
    public void getFirstFocus() {
        frame.getFirstFocus();
    }

    @Override
    public List getList() {
        return frame.getList();
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    @Override
    public boolean isFirst() {
        return frame.isFirst();
    }

    @Override
    public boolean isLast() {
        return frame.isLast();
    }

    @Override
    public boolean isListEmpty() {
        return frame.isListEmpty();
    }

    @Override
    public void clearScreen() {
        frame.clearScreen();
    }

    @Override
    public Object getCurrentObject() {
        return frame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        frame.setCurrentObject(currentObject);
    }

    @Override
    public int getCurrentIndex() {
        return frame.getCurrentIndex();
    }

    @Override
    public void setCurrentIndex(int index) {
        frame.setCurrentIndex(index);
    }

    @Override
    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    @Override
    public boolean last() {
        return frame.last();
    }

    @Override
    public boolean next() {
        return frame.next();
    }

    @Override
    public boolean prior() {
        return frame.prior();
    }

    @Override
    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    /**
     * Cloning is refused in both overloads, so a note cannot be duplicated from this step.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public Object cloneObject(Object currentObject) throws Exception {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    /**
     * Forwards only when the frame implements ContatoBeforeEdit, and wraps any failure in
     * ExceptionService.
     */
    @Override
    public void beforeEdit() throws Exception {
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    /**
     * Left empty; saving is done per note in closePanel.
     */
    @Override
    public void confirmAction() throws Exception {
    }

    /**
     * Runs the same frame beforeEdit hook as beforeEdit does, with the same wrapping of failures.
     */
    @Override
    public void beforeConfirm() throws Exception {
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    @Override
    public void cancelAction() {
        frame.cancelAction();
    }

    @Override
    public void deleteAction() throws Exception {
    }

    /**
     * Deleting several notes at once is refused with an ExceptionService.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws Exception {
    }

    private contato.swing.ContatoToolbarItens contatoToolbar;
    private contato.swing.ContatoScrollPane scrollNota;

    /**
     * Only action 1 loads data. It expects a "NOTAS" list of maps with the keys "nota",
     * "centralDocEletronicoNFe" and "xml". For example, two entries give two notes in the list and
     * two single-entry note-to-XML maps, and the screen ends on the first note.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        map = parameters;
        if (ToolMethods.isEquals(action, 1)) {
            List<NotaFiscalTerceiros> listNota = new ArrayList<>();
            List<HashMap> list = new ArrayList<>();
            for (HashMap h : (List<HashMap>) parameters.get("NOTAS")) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
                ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) h.get("centralDocEletronicoNFe");
                // When a consultation record is present, the note and the record are linked in
                // both directions. Without one, the note keeps whatever link it already had.
                if (c != null){
                    c.setNotaFiscalTerceiros(nota);
                    nota.setConsultaNFeDestDocDist(c);
                }
                XMLNfeTerceiros xml = (XMLNfeTerceiros) h.get("xml");
                frame.setCurrentObject(nota);
                frame.callCurrentObjectToScreen();
                // Totals are calculated after the screen load, so they use the items of the note
                // now on screen.
                frame.calcularTotalizadoresItens(nota.getItemNotaTerceiros());
                frame.setXmlNfeTerceiros(xml);
                // The note is read back from the frame, so the list holds the object the frame
                // ended with rather than the one taken from the map.
                nota = (NotaFiscalTerceiros) frame.getCurrentObject();
                listNota.add(nota);
                HashMap m = new HashMap<>();
                m.put(nota, xml);
                list.add(m);
            }
            // Each entry is a one-key map from note to XML, which lets the frame find the XML of a
            // note as navigation moves through the list.
            frame.setXmlNfeTerceirosHash(list);
            setList(listNota);
            first();
            // Refreshed after first() so the navigation buttons match the new list and position.
            contatoToolbar.manageItemNavigationButtons();
        }
    }

    /**
     * For action 1, each note is loaded and confirmed in list order. The first failure is logged,
     * shown in a dialog and rethrown as ContatoWizardException. Notes confirmed before the failure
     * stay confirmed.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        try {
            if (ToolMethods.isEquals(action, 1)) {
                for (NotaFiscalTerceiros nota : (List<NotaFiscalTerceiros>) getList()) {
                    frame.setCurrentObject(nota);
                    frame.callCurrentObjectToScreen();
                    frame.confirmAction();
                }
            }
        } catch (Exception ex) {
            TLogger.get(EditarNotaFiscalFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
        }
        return map;
    }

    /**
     * Stops at the first invalid note and leaves that note on screen. An empty list passes.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        for (NotaFiscalTerceiros nota : (List<NotaFiscalTerceiros>) getList()) {
            frame.setCurrentObject(nota);
            frame.callCurrentObjectToScreen();
            if (!frame.isValidBeforeSave()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for confirmation only when notes are loaded, because going back discards edits. An
     * answer of 0 allows the move and any other answer keeps this step.
     */
    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        if (getList().size() > 0) {
            if (0 == DialogsHelper.showQuestion("Se voltar, perderá quaisquer alterações realizadas na Nota Fiscal Terceiros, continuar?")) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the panel itself, so the wizard shows the toolbar and scroll pane together.
     */
    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota Fiscal Terceiros";
    }
}
