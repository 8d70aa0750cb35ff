/*
 * A wizard step that wraps a CteFrame in a scroll pane under a toolbar. The list navigation,
 * screen/object transfer, validation and clear calls are forwarded to that frame. At position 1,
 * showPanel takes the "conhecimentos" list and "xmlNotas" from the wizard parameters and shows the
 * first CTe; closePanel hands both back under the same keys. isValidNext checks every CTe and
 * builds its titulos before allowing the wizard to advance. isValidPrior asks for confirmation
 * when the list is not empty. Confirm, delete and edit do nothing here, while clone and multiple
 * delete throw.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

public class EditarCTeFrame extends JPanel implements ContatoBasePanelInterface, ContatoControllerSubResourceInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit, WizardInterface {

    /**
     * Created at field initialisation, so it exists before the constructor body runs; every
     * forwarding method depends on it.
     */
    private CteFrame frame = new CteFrame();
    /**
     * Raw list kept only to pass back from closePanel; nothing here reads its elements.
     */
    private List xmlNotas;
    private static TLogger logger = TLogger.get(EditarCTeFrame.class);
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    /**
     * Places the frame in the scroll pane and sets the initial component and toolbar state through
     * ContatoManageComponents. It then registers this panel as the toolbar's base panel, so
     * toolbar buttons reach the action methods below. Last, it clears the frame and runs its
     * afterShow.
     */
    public EditarCTeFrame() throws FrameDependenceException {
        initComponents();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(frame, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        // With New hidden, the toolbar offers no way to add a CTe; records come only from the list
        // given to showPanel.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.setBasePanel(this);
        frame.clearScreen();
        frame.afterShow();
    }

    private void initComponents() {
        contatoToolbar = new ContatoToolbarItens();
        scrollNota = new ContatoScrollPane();
        setLayout(new GridBagLayout());
        contatoToolbar.setRollover(true);

        // Toolbar in row 1; the scroll pane in row 2 fills both directions with weight 1.0, so it
        // takes all the remaining space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollNota, gridBagConstraints);
    }

    public void addCurrentObjectToList() {
        frame.addCurrentObjectToList();
    }

    public void currentObjectToScreen() {
        frame.currentObjectToScreen();
    }

    public void deleteFromList() {
        frame.deleteFromList();
    }

    public boolean first() {
        return frame.first();
    }

    public void getFirstFocus() {
        frame.getFirstFocus();
    }

    public List getList() {
        return frame.getList();
    }

    public void callCurrentObjectToScreen() {
        frame.callCurrentObjectToScreen();
    }

    public boolean isFirst() {
        return frame.isFirst();
    }

    public boolean isLast() {
        return frame.isLast();
    }

    public boolean isListEmpty() {
        return frame.isListEmpty();
    }

    public void clearScreen() {
        frame.clearScreen();
    }

    public Object getCurrentObject() {
        return frame.getCurrentObject();
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        frame.setCurrentObject(currentObject);
    }

    public int getCurrentIndex() {
        return frame.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        frame.setCurrentIndex(index);
    }

    public boolean isValidBeforeSave() {
        return frame.isValidBeforeSave();
    }

    public boolean last() {
        return frame.last();
    }

    public boolean next() {
        return frame.next();
    }

    public boolean prior() {
        return frame.prior();
    }

    public void screenToCurrentObject() {
        frame.screenToCurrentObject();
    }

    /**
     * Forwards only when the frame implements ContatoBeforeEdit. Any exception it throws is
     * wrapped in ExceptionService, so callers see a single exception type.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        if (frame instanceof ContatoBeforeEdit) {
            try {
                ((ContatoBeforeEdit) frame).beforeEdit();
            } catch (Exception ex) {
                throw new ExceptionService(ex);
            }
        }
    }

    /**
     * Empty: confirming here saves nothing, and edits stay in the list objects that closePanel
     * returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void cancelAction() {
        frame.cancelAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Both clone variants throw UnsupportedOperationException.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void setList(List lista) {
        frame.setList(lista);
    }

    /**
     * Only position 1 acts; other positions leave the state unchanged. The list is set before
     * first() so there is something to select. Both the toolbar's and the freight-component
     * panel's navigation buttons are refreshed afterwards, so their enabled state matches the new
     * list.
     */
    public void showPanel(HashMap parameters, int position) throws ContatoWizardException {
        if (position == 1) {
            List con = (List) parameters.get("conhecimentos");
            xmlNotas = (List) parameters.get("xmlNotas");
            setList(con);
            first();
            contatoToolbar.manageItemNavigationButtons();
            frame.getPnlCompFrete().getContatoToolbarItens().manageItemNavigationButtons();
        }
    }

    /**
     * A new map holding the current list and xmlNotas under the same keys showPanel reads.
     */
    public HashMap closePanel(int position) throws ContatoWizardException {
        HashMap parameters = new HashMap();
        parameters.put("conhecimentos", this.getList());
        parameters.put("xmlNotas", xmlNotas);
        return parameters;
    }

    /**
     * Walks the list in order. At the first CTe that fails frame.isValidBeforeSave, it names that
     * CTe's sender and recipient and returns false. Titulos are created and stored on each CTe as
     * it passes, so CTes before a failing one keep their new titulos. A failure while creating
     * titulos is logged, shown as an error and returns false. An empty list returns true.
     */
    public boolean isValidNext() throws ContatoWizardException {
        for (Object o : getList()) {
            Cte c = (Cte) o;
            if (!frame.isValidBeforeSave(c)) {
                DialogsHelper.showInfo("Verifique o CTe:\n"
                        + "Rementente: " + c.getRemetenteDestinatario().getPessoaRemetente().getDescricao()
                        + "\nDestinatário: " + c.getRemetenteDestinatario().getPessoaDestinatario().getDescricao());
                return false;
            }
            try {
                c.setTitulos(frame.criarTitulosCte(c));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * With CTes in the list, going back is allowed only when showQuestion returns 0. An empty list
     * goes back without asking.
     */
    public boolean isValidPrior() throws ContatoWizardException {
        if (getList().size() > 0) {
            if (0 == DialogsHelper.showQuestion("Se voltar, perderá quaisquer alterações realizadas em CTe, continuar?")) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Cte";
    }

    /**
     * Always rejects multiple delete by throwing ExceptionService.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void beforeConfirm() throws Exception {
    }
}
