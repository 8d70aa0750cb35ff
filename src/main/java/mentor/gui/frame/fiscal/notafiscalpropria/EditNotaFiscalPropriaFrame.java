/*
 * Runs a modal dialog that hosts a NotaFiscalPropriaFrame in a scroll pane under a toolbar, so the
 * user can step through and edit a given list of NotaFiscalPropria records. Navigation and
 * record-state methods are forwarded to that embedded frame, which holds the list and the current
 * position. openDialog loads the list into the frame and shows the first entry. It then blocks on
 * setVisible until the dialog is disposed and returns the frame's list. Confirm copies screen
 * values into the current record before further processing, and new, clone and multiple delete are
 * blocked, as is edit when the edit permission is off.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * Diálogo dependente que edita as notas fiscais do lote.
 *
 */
public class EditNotaFiscalPropriaFrame extends javax.swing.JDialog implements ContatoBasePanelInterface, ContatoBeforeEdit, Confirm, Cancel, Delete, Edit {

    List notas;

    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbar;
    private ContatoScrollPane scrollNota;

    /**
     * The dialog keeps no list of its own: openDialog hands the list to the embedded frame, and
     * getList reads it back from there.
     */
    @Override
    public void setList(List lista) {
    }

    /**
     * The frame and body fields are initialized before this constructor body runs, because
     * instance initializers execute right after super, so the frame can be placed in the scroll
     * pane here.
     */
    public EditNotaFiscalPropriaFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnCancelar.setDontController();
        scrollNota.setViewportView(frame);
        ContatoManageComponents.manageComponentsState(this, 0, false, 1);
        ContatoManageComponents.manageToolbarItens(contatoToolbar, 0, true);
        contatoToolbar.setBasePanel(this);
        frame.getPnlItensNota().setLiberarTodosItens(true);
        // New and clone are hidden because this dialog edits an existing list, and cloneObject
        // throws if it is reached anyway.
        contatoToolbar.getBtnNew().setVisible(false);
        contatoToolbar.getBtnClone().setVisible(false);
        // The frame starts cleared, with the export panel and title fields enabled, and the first
        // record is loaded later by openDialog.
        frame.clearScreen();
        frame.liberarPnlExportacao(true);
        frame.habilitarCamposTitulo();
    }
    BodyScroolPanel body = new BodyScroolPanel();

    NotaFiscalPropriaFrame frame = new NotaFiscalPropriaFrame();

    private void initComponents() {
        scrollNota = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        contatoToolbar = new ContatoToolbarItens();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The scroll pane takes all spare space through full weights and BOTH fill, while the
        // toolbar above it gets horizontal weight but no fill.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(scrollNota, gridBagConstraints);
        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());
        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());
        contatoToolbar.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(contatoToolbar, gridBagConstraints);
        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * Order matters here: afterShow prepares the frame before the list is loaded, first moves to
     * the first entry, and button states are computed only once the list exists so that navigation
     * reflects it. Because the dialog is modal, setVisible blocks until the dialog is disposed,
     * and only then is the frame's list returned.
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditNotaFiscalPropriaFrame d = new EditNotaFiscalPropriaFrame(MainFrame.getInstance(), true);
        d.notas = notas;
        d.frame.afterShow();
        d.frame.setList(notas);
        d.first();
        ContatoManageComponents.manageButtonsState(0, d.contatoToolbar);
        d.contatoToolbar.manageItemNavigationButtons();
        d.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return d.getNotaFiscalResult();
    }

    /**
     * Disposing releases the modal setVisible call in openDialog, which then returns the list.
     */
    private void btnCancelarActionPerformed() {
        dispose();
    }

    /**
     * Returns whatever list the embedded frame holds when the dialog closes.
     */
    private List getNotaFiscalResult() {
        return frame.getList();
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

    @Override
    public void beforeEdit() throws ExceptionService {
        // The frame's own pre-edit step runs first, and then the extra fields for editing notes of
        // a lot are enabled.
        frame.beforeEdit();
        frame.habilitarDadosEditarNotaLote();
    }

    @Override
    public void beforeConfirm() throws Exception {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Screen values are copied into the current invoice first, so that title creation and the
        // observation update work on the edited data and not on the previous state.
        frame.screenToCurrentObject();
        frame.criarTitulos();
        frame.atualizarObservacoes((NotaFiscalPropria) frame.getCurrentObject(), false);
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        // Edit mode is refused when the menu group of NotaFiscalPropriaFrame has its edit
        // permission set to the NAO value.
        if (ToolMethods.isEquals(MenuDispatcher.getNodoGrupo(NotaFiscalPropriaFrame.class).getEditar(), EnumConstantsMentorSimNao.NAO.getValue())) {
            throw new UnsupportedOperationException("Operação não permitida.");
        }
    }

    public Object cloneObject(Object toClone) throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    public void cloneObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Multiple delete is refused with an ExceptionService rather than an unchecked exception.
        throw new ExceptionService("Operação não permitida.");
    }

}
