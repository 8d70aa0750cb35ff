/*
 * Binds a technical-sheet template picker and an editable item grid to a header entity class and
 * an item entity class, reading and writing both through property names given at configuration
 * time and resolved to get/set methods by reflection. Callers run configFicha (or
 * configFichaUsuarioDataMovimentacao) and configItem before the panel is used, then afterShow
 * fills the template combo for the configured usage type. Choosing a template builds one item row
 * per template item, and the table model routes cell edits to those item objects, enforcing
 * min/max limits and offering combos of default values. currentObjectToScreen loads a saved header
 * and its rows, screenToCurrentObject builds a new header from the screen, and
 * avaliaItensDinamicos fills calculated items from the entered ones.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoItemModFichaTec;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.AjusteEstoque;
import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.avaliadorexpressoes.CompAvaliadorExpressoes;
import com.touchcomp.basementorservice.service.impl.modelofichatecnica.ServiceModeloFichaTecnicaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.avaliadorexpressoes.model.DTOResultCalcExpressoes;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.DynamicFieldTableEditor;
import mentor.gui.components.table.DynamicFieldTableRenderer;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.modelofichatecnica.model.ItemFichaTecnicaObjTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

/**
 * Reusable panel that knows no concrete entity types: every header and item property it touches is
 * named by a string set through the config methods, so those must run before any row is built,
 * loaded or saved.
 */
public class ModeloFichaTecnicaObjPanelFrame extends ContatoPanel implements ItemListener, ActionListener {

    protected final TLogger logger = TLogger.get(getClass());

    /**
     * Header class instantiated with newInstance in screenToCurrentObject, so it needs an
     * accessible no-argument constructor.
     */
    private Class clazzFichaTecnica = null;
    /**
     * Property names on the header class; each is turned into a getX/setX name and looked up on
     * the object's own class, so each must match a field and accessor declared directly there.
     */
    private String fieldFichaModeloFicha = null;
    private String fieldFichaIdentificador = null;
    private String fieldFichaAjusteEstoque = null;
    private String fieldFichaItens = null;
    private String fieldFichaUsuario = null;
    private String fieldFichaDataMovimentacao = null;

    /**
     * Item class instantiated by buildItens for each template item that has no matching row yet;
     * it also needs a no-argument constructor.
     */
    private Class clazzItem = null;
    /**
     * Property names on the item class, used by the table model, the validators and the expression
     * evaluation; a null name here makes any reflective access to that property fail.
     */
    private String fieldItemChave = null;
    private String fieldItemValor = null;
    private String fieldItemValorObrig = null;
    private String fieldItemModFichaTec = null;
    private String fieldItemFicha = null;
    private String fieldItemVlrPadInf = null;

    /**
     * Notified by setValueAt after an accepted edit of the value column, in registration order.
     */
    private List<ModFichaTecValueChanged> listenerChanged = new LinkedList<>();

    /**
     * Optional header property for an update date; when null, the date is neither read on load nor
     * written on save.
     */
    private String fieldDataAtualizacao;

    /**
     * Update date read by currentObjectToScreen and copied back unchanged by
     * screenToCurrentObject, so it survives a load/save round trip without being shown;
     * clearScreen resets it.
     */
    private Date dataAtualizacao;
    /**
     * Usage type passed to the template query in afterShow, so it must be configured before
     * afterShow runs.
     */
    private EnumConstTipoModFichaTec tipoUso;


    /**
     * Components must exist before initFields registers listeners on them and builds the table
     * model.
     */
    public ModeloFichaTecnicaObjPanelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Sets the basic header mapping but leaves tipoUso and fieldDataAtualizacao at whatever
     * earlier calls left them.
     */
    public void configFicha(
            EnumConstTipoModFichaTec tipoUso,
            Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens
    ) {
        this.clazzFichaTecnica = clazzFichaTecnica;
        this.fieldFichaModeloFicha = fieldFichaModeloFicha;
        this.fieldFichaIdentificador = fieldFichaIdentificador;
        this.fieldFichaItens = fieldFichaItens;
    }

    /**
     * Same header mapping as the shorter overload, plus the usage type and the optional
     * update-date property.
     */
    public void configFicha(
            EnumConstTipoModFichaTec tipoUso,
            Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens,
            String fieldDataAtualizacao
    ) {
        this.tipoUso = tipoUso;
        this.clazzFichaTecnica = clazzFichaTecnica;
        this.fieldFichaModeloFicha = fieldFichaModeloFicha;
        this.fieldFichaIdentificador = fieldFichaIdentificador;
        this.fieldFichaItens = fieldFichaItens;
        this.fieldDataAtualizacao = fieldDataAtualizacao;
    }

    /**
     * Full header mapping, adding the user, movement-date and stock-adjustment properties; with
     * these set, save stamps the current user and time, and load shows the user, date and
     * adjustment id.
     */
    public void configFichaUsuarioDataMovimentacao(
            EnumConstTipoModFichaTec tipoUso,
            Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens,
            String fieldFichaUsuario,
            String fieldFichaDataMovimentacao,
            String fieldFichaAjusteEstoque
    ) {
        this.tipoUso = tipoUso;
        this.clazzFichaTecnica = clazzFichaTecnica;
        this.fieldFichaModeloFicha = fieldFichaModeloFicha;
        this.fieldFichaIdentificador = fieldFichaIdentificador;
        this.fieldFichaAjusteEstoque = fieldFichaAjusteEstoque;
        this.fieldFichaItens = fieldFichaItens;
        this.fieldFichaUsuario = fieldFichaUsuario;
        this.fieldFichaDataMovimentacao = fieldFichaDataMovimentacao;
    }

    /**
     * Item mapping used for every row; fieldIteModFichaTec names the property holding the template
     * item, which drives editability, the editor type, limits and calculation.
     */
    public void configItem(
            EnumConstTipoModFichaTec tipoUso,
            Class clazzItem,
            String fieldItemChave,
            String fieldItemValor,
            String fieldItemValorObrig,
            String fieldIteModFichaTec,
            String fieldItemFicha,
            String fieldItemVlrPadInf) {
        this.tipoUso = tipoUso;
        this.clazzItem = clazzItem;
        this.fieldItemChave = fieldItemChave;
        this.fieldItemValor = fieldItemValor;
        this.fieldItemValorObrig = fieldItemValorObrig;
        this.fieldItemModFichaTec = fieldIteModFichaTec;
        this.fieldItemFicha = fieldItemFicha;
        this.fieldItemVlrPadInf = fieldItemVlrPadInf;
    }

    /**
     * Registers this panel as listener for the combo and both buttons, hides the user and date
     * widgets until setVisibleUsuarioDataMovimentacao(true), and keeps the adjustment id visible
     * but not editable.
     */
    private void initFields() {
        getCmbModFichaTecnica().addItemListener(this);
        btnAtualizarItens.addActionListener(this);
        btnDeletarItens.addActionListener(this);
        lblDataModificacao.setVisible(false);
        txtIdAjusteEstoque.setEnabled(false);
        getPnlUsuario().setVisible(false);
        getTxtDataModificacao().setVisible(false);
        getTxtDataModificacao().setReadOnly();
        getPnlUsuario().setReadOnly();
        getTxtIdAjusteEstoque().setReadOnly();
        getPnlUsuario().setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());

        // Builds the model with the minimum, maximum and ideal columns shown; setExibirMinMax can
        // rebuild it without them.
        initTable(true);

    }

    /**
     * Designer layout: a header strip with identifier, template combo and the two buttons on top,
     * the user panel and date beside it, and the item table filling the rest.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblItensFichaTecnica = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        cmbModFichaTecnica = new ContatoComboBox();
        jLabel5 = new ContatoLabel();
        btnAtualizarItens = new ContatoButton();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        btnDeletarItens = new ContatoButton();
        pnlUsuario = new SearchEntityFrame();
        txtDataModificacao = new ContatoDateTimeTextField();
        lblDataModificacao = new ContatoLabel();
        txtIdAjusteEstoque = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();

        jPanel1.setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(600, 270));
        jScrollPane1.setPreferredSize(new Dimension(600, 270));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model, replaced by the custom model in initTable right after construction.
        tblItensFichaTecnica.setModel(new DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItensFichaTecnica.setMinimumSize(new Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensFichaTecnica);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new Dimension(400, 20));
        cmbModFichaTecnica.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbModFichaTecnica, gridBagConstraints);

        jLabel5.setText("Modelo de Ficha Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jLabel5, gridBagConstraints);

        btnAtualizarItens.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnAtualizarItens.setMinimumSize(new Dimension(51, 25));
        btnAtualizarItens.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAtualizarItens, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        btnDeletarItens.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnDeletarItens.setMinimumSize(new Dimension(51, 25));
        btnDeletarItens.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnDeletarItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // User panel shares rows 2-3 with the modification date; both start hidden by initFields.
        jPanel1.add(pnlUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtDataModificacao, gridBagConstraints);

        lblDataModificacao.setText("Data de Modificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblDataModificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdAjusteEstoque, gridBagConstraints);

        contatoLabel1.setText("Id. Ajuste ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Weights let the inner panel, and with it the table, grow with this panel.
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only SELECTED events trigger a rebuild, so a selection change that also fires DESELECTED for
     * the old item runs changeData once.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(getCmbModFichaTecnica()) && (e.getStateChange() == ItemEvent.SELECTED)) {
            changeData();
        }
    }

    /**
     * Rebuilds the rows from scratch for the newly selected template, after the checks below.
     */
    private void changeData() {
        ModeloFichaTecnica sel = (ModeloFichaTecnica) getCmbModFichaTecnica().getSelectedItem();
        if (sel == null) {
            return;
        }
        // A disabled table means the screen is not editable, so a selection change there (for
        // example one caused by loading a record) must not replace the rows.
        if (!tblItensFichaTecnica.isEnabled()) {
            return;
        }
        // Asks only when rows already exist; answering anything but Yes keeps the current rows
        // even though the combo shows the new template.
        if ((getTblItensFichaTecnica().getObjects().size() > 0) && (DialogsHelper.showQuestion("Se continuar, os itens previamente informados serão perdidos. Continuar?") != JOptionPane.YES_OPTION)) {
            return;
        }
        try {
            buildItens(sel, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exibir os itens." + ex.getMessage());
        }
    }

    /**
     * With updateItens false the table is emptied and rebuilt; with true, existing rows are kept
     * and merged: a row whose template item equals a template entry is refreshed in place, a
     * template entry with no row gets a new row appended, and rows matching no entry stay
     * untouched.
     */
    private void buildItens(ModeloFichaTecnica sel, boolean updateItens) throws Exception {
        // Clearing comes before the null check, so a fresh build with no template still leaves an
        // empty table.
        if (!updateItens) {
            getTblItensFichaTecnica().clear();
        }
        if (sel == null) {
            return;
        }

        List aux = getTblItensFichaTecnica().getObjects();
        // Sorts the template's own item list in place, so rows are created in sequence-number
        // order.
        List<ItemModeloFichaTecnica> itens = ordenarListaItens((List<ItemModeloFichaTecnica>) sel.getItensModeloFichaTecnica());
        for (ItemModeloFichaTecnica item : itens) {
            // Matches by the template item stored on each row, using its equals method.
            Object found = findIt(aux, item);
            if (found == null) {
                found = getClazzItem().newInstance();
                getTblItensFichaTecnica().addRow(found);
            }
            setIt(found, getFieldItemChave(), item.getDescricao());
            setIt(found, getFieldItemModFichaTec(), item);
            // A non-null suggested value overwrites whatever the row held, also during a merge; a
            // null suggestion leaves the current value as is.
            if (item.getValorSugerido() != null) {
                setIt(found, getFieldItemValor(), item.getValorSugerido());
            }
            setIt(found, getFieldItemValorObrig(), item.getCampoObrigatorio());
        }
    }

    /**
     * Linear scan returning the first row whose template item equals the given one, or null when
     * none does.
     */
    private Object findIt(List aux, ItemModeloFichaTecnica item) throws Exception {
        for (Object object : aux) {
            ItemModeloFichaTecnica temp = (ItemModeloFichaTecnica) getIt(object, getFieldItemModFichaTec());
            if ((temp != null) && (temp.equals(item))) {
                return object;
            }
        }
        return null;
    }

    /**
     * Resolves setX on the object's own class with a parameter of the declared type of field X,
     * then invokes it; an inherited setter or field is not found and the call throws.
     */
    @SuppressWarnings("unchecked")
    private void setIt(Object found, String fieldItemName, Object value) throws Exception {
        Method mh = getMethod(found.getClass(), toSetName(fieldItemName), getFieldClass(found.getClass(), fieldItemName));
        mh.invoke(found, value);
    }

    /**
     * Invokes the no-argument getX declared on the object's own class and returns its result.
     */
    private Object getIt(Object found, String fieldName) throws Exception {
        Method mh = getMethod(found.getClass(), toGetName(fieldName));
        return mh.invoke(found);
    }

    /**
     * Capitalises only the first character: "valorObrig" becomes "setValorObrig".
     */
    private String toSetName(String fieldName) {
        return "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    private String toGetName(String fieldName) {
        return "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * getDeclaredMethod sees only methods declared in that exact class, with an exact
     * parameter-type match.
     */
    @SuppressWarnings("unchecked")
    private Method getMethod(Class clazz, String name, Class... object) throws Exception {
        return clazz.getDeclaredMethod(name, object);
    }

    /**
     * Returns the declared type of the field, which becomes the setter's parameter type in setIt.
     */
    @SuppressWarnings("unchecked")
    private Class getFieldClass(Class clazz, String name) throws Exception {
        return clazz.getDeclaredField(name).getType();
    }

    /**
     * Both buttons act on the whole table: one merges in the current template, the other empties
     * everything after confirmation.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtualizarItens)) {
            try {
                // Merge mode keeps entered values for existing rows, except where a suggested
                // value overwrites them in buildItens.
                buildItens((ModeloFichaTecnica) getCmbModFichaTecnica().getSelectedItem(), true);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os itens.");
            }
        }
        if (e.getSource().equals(btnDeletarItens)) {
            if (DialogsHelper.showQuestion("Deletar todos os itens?") == JOptionPane.YES_OPTION) {
                // Index -1 clears the selection; only a DESELECTED event follows, so changeData
                // does not run before the table is cleared.
                getCmbModFichaTecnica().setSelectedIndex(-1);
                getTblItensFichaTecnica().clear();
            }
        }
    }

    /**
     * Shows or hides the user panel and the modification date with its label together; the
     * adjustment id field is not affected.
     */
    public void setVisibleUsuarioDataMovimentacao(boolean b) {
        getPnlUsuario().setVisible(b);
        lblDataModificacao.setVisible(b);
        getTxtDataModificacao().setVisible(b);
    }

    /**
     * A null header counts as valid; otherwise the template field must pass the required check and
     * every row must pass isValidBeforeItens.
     */
    public boolean isValidBeforeSave(Object toVal) {
        if (toVal == null) {
            return true;
        }
        try {
            boolean ret = false;
            // Reads the template through the configured header property, so the header passed in
            // must already carry the screen's selection.
            ret = TextValidation.validateRequired(getIt(toVal, getFieldFichaModeloFicha()));
            if (!ret) {
                DialogsHelper.showInfo("Informe o modelo de ficha técnica.");
                getCmbModFichaTecnica().requestFocus();
                return false;
            }

            // Validates the table's current rows, not the rows attached to the header passed in.
            List temp = getTblItensFichaTecnica().getObjects();
            ret = isValidBeforeItens(temp);
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os dados.");
        }
        // Reached only after an exception, which is logged and reported before failing validation.
        return false;
    }

    /**
     * Clears the Contato components of this panel and the hidden update date, so a later save of a
     * new record does not carry an old date.
     */
    public void clearScreen() {
        ContatoClearUtil.clearContainerContatoComponents(this);
        dataAtualizacao = null;
    }

    /**
     * Checks each row in order and stops at the first required row with no value; an empty list is
     * valid.
     */
    public boolean isValidBeforeItens(List temp) throws Exception {
        boolean ret = false;
        for (Object object : temp) {
            Object ob1 = getIt(object, getFieldItemValor());
            Object ob2 = getIt(object, getFieldItemVlrPadInf());

            // A row has a value when either the typed value or the chosen default value is
            // non-null with non-empty text; for example "" typed and no default chosen gives
            // false.
            ret = (!((ob1 == null) || (ob1.toString().length() <= 0))
                    || (!((ob2 == null) || (ob2.toString().length() <= 0))));

            // Only a required flag whose short value is exactly 1 makes a missing value an error;
            // null or any other number lets the row pass.
            Number vlrObg = (Number) getIt(object, getFieldItemValorObrig());
            if ((!ret) && (vlrObg != null) && (vlrObg.shortValue() == 1)) {
                DialogsHelper.showInfo("Informe os valores para o item " + getIt(object, getFieldItemChave()));
                getCmbModFichaTecnica().requestFocus();
                return false;
            }
        }
        // Every row either had a value or was not required.
        return true;
    }

    /**
     * Replaces both the table model and the column model, so call it before rows are loaded or the
     * rows may be lost with the old model.
     */
    public void setExibirMinMax(boolean exibirMinMax) {
        initTable(exibirMinMax);
    }

    /**
     * The anonymous model dispatches on column indexes equal to the constants in
     * ItemFichaTecnicaObjColumnModel, so a column only shows and stores data when its constant has
     * a case here.
     */
    private void initTable(final boolean exibirMinMax) {
        getTblItensFichaTecnica().setModel(new ItemFichaTecnicaObjTableModel(null) {

            // Any exception, including one from a row without a template item, is logged and the
            // cell stays read-only.
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                try {
                    Object ob = getObject(rowIndex);
                    ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                    // Calculated items are filled by avaliaItensDinamicos, so none of their cells
                    // can be edited by hand.
                    if (ToolMethods.isEquals(
                            item.getTipoItem(),
                            EnumConstTipoItemModFichaTec.VALOR_CALCULADO.getValue()
                    )
                    ) {
                        return false;
                    }
                    // Exactly one of the two value columns is editable per row: free typing when
                    // the template item has no default values, the default-value combo when it has
                    // at least one.
                    switch (columnIndex) {
                        case ItemFichaTecnicaObjColumnModel.FIELD_VALOR:
                            return item.getValoresPadrao().isEmpty();
                        case ItemFichaTecnicaObjColumnModel.FIELD_VALOR_FIXO:
                            return item.getValoresPadrao().size() > 0;
                        default:
                            return false;
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                }
                return false;
            }

            // Stores an edit on the row object; value-column edits may be checked against the
            // template limits and notify listeners, default-value edits store both the chosen
            // object and its text.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                Object ob = getObject(rowIndex);
                switch (columnIndex) {
                    case ItemFichaTecnicaObjColumnModel.FIELD_VALOR:
                        try {
                            // Captured before any write so a rejected value can be restored and
                            // listeners receive the previous value.
                            Object oldValue = getIt(ob, fieldItemValor);
                            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                            // A row without a template item stores the value with no checks and
                            // notifies no listener.
                            if (item == null) {
                                setIt(ob, getFieldItemValor(), aValue);
                            } else {
                                // The first write is skipped only for an item whose type code is 3
                                // and whose out-of-range flag is set to something other than 1;
                                // every other item stores the value at once.
                                if ((!item.getTipoItemFichaTecnica().getCodigo().equals((short) 3))
                                        || ((item.getPermitirVlrForaMinMax() == null)
                                        || ((item.getPermitirVlrForaMinMax() != null)
                                        && (item.getPermitirVlrForaMinMax() == 1)))) {
                                    setIt(ob, getFieldItemValor(), aValue);
                                }
                                // The range check runs whenever the out-of-range flag is set to
                                // something other than 1. A rejected value leaves the earlier
                                // value in place when the first write was skipped. For example,
                                // with min 10, max 20 and an input of 25 on a type-3 item, an
                                // error is shown and nothing is stored. On other type codes the
                                // first write has already stored the value, so a rejection
                                // restores the earlier value.
                                if ((item.getPermitirVlrForaMinMax() != null)
                                        && (item.getPermitirVlrForaMinMax() != 1)) {
                                    OpFinder op = CompRestrictionsFactory.getRestrictions(
                                            item.getTipoItemFichaTecnica().getClazz()
                                    );
                                    // An empty value is not checked, and a bound left empty
                                    // sets no limit.
                                    Number n = (Number) op.convertValue(aValue);
                                    if (n != null && item.getValorMinimo() != null && n.doubleValue() < item.getValorMinimo()) {
                                        setIt(ob, getFieldItemValor(), oldValue);
                                        DialogsHelper.showError("Valor não pode ser menor que o minimo.");
                                        break;
                                    }
                                    if (n != null && item.getValorMaximo() != null && n.doubleValue() > item.getValorMaximo()) {
                                        setIt(ob, getFieldItemValor(), oldValue);
                                        DialogsHelper.showError("Valor não pode ser maior que o maximo.");
                                        break;
                                    }
                                    setIt(ob, getFieldItemValor(), aValue);
                                }
                                // Reached only for accepted values, because a rejected value
                                // breaks out of the switch before this call.
                                listenerChanged.forEach(i ->
                                        i.valueChanged(aValue, oldValue, rowIndex, columnIndex, ob));

                            }
                        } catch (Exception ex) {
                            logger.error(ex.getClass(), ex);
                        }
                        break;
                    // Stores the chosen default object and mirrors its text into the value
                    // property, which is what validation and expression evaluation read; picking a
                    // default whose getValor returns "A" stores "A", and a null or non-default
                    // value stores "".
                    case ItemFichaTecnicaObjColumnModel.FIELD_VALOR_FIXO:
                        try {
                            String valor = "";
                            if (aValue != null) {
                                if (aValue instanceof ItemModFichaTecVlrPad) {
                                    ItemModFichaTecVlrPad aux = (ItemModFichaTecVlrPad) aValue;
                                    valor = aux.getValor();
                                }
                            }
                            setIt(ob, getFieldItemVlrPadInf(), aValue);
                            setIt(ob, getFieldItemValor(), valor);
                        } catch (Exception ex) {
                            logger.error(ex.getClass(), ex);
                        }
                        break;
                }
            }

            // Text columns read row properties; the minimum, maximum and ideal columns read the
            // template item and show null for a row without one.
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Object ob = getObject(rowIndex);
                switch (columnIndex) {
                    case ItemFichaTecnicaObjColumnModel.FIELD_ITEM:
                        try {
                            return getIt(ob, getFieldItemChave());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    case ItemFichaTecnicaObjColumnModel.FIELD_VALOR:
                        try {
                            return getIt(ob, getFieldItemValor());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    case ItemFichaTecnicaObjColumnModel.FIELD_VALOR_FIXO:
                        try {
                            return (getIt(ob, getFieldItemVlrPadInf()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    case ItemFichaTecnicaObjColumnModel.FIELD_MINIMO:
                        try {
                            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                            return item != null ? item.getValorMinimo() : null;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    case ItemFichaTecnicaObjColumnModel.FIELD_MAXIMO:
                        try {
                            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                            return item != null ? item.getValorMaximo() : null;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    case ItemFichaTecnicaObjColumnModel.FIELD_IDEAL:
                        try {
                            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                            return item != null ? item.getValorIdeal() : null;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            logger.error(ex.getClass(), ex);
                        }
                        return null;
                    default:
                        return null;
                }
            }
        });

        // Column model must be installed after the data model so the columns map to the constants
        // the model switches on.
        getTblItensFichaTecnica().setColumnModel(new ItemFichaTecnicaObjColumnModel(exibirMinMax));
        getTblItensFichaTecnica().setReadWrite();
    }

    /**
     * Builds the visible columns: description, optionally minimum, maximum and ideal, then the
     * default-value combo column and the free value column last.
     */
    public class ItemFichaTecnicaObjColumnModel extends StandardColumnModel {

        public ItemFichaTecnicaObjColumnModel(boolean exibirMinMax) {
            addColumn(criaColuna(FIELD_ITEM, 30, true, "Descrição"));

            if (exibirMinMax) {
                addColumn(criaColuna(FIELD_MINIMO, 10, true, "Minimo"));
                addColumn(criaColuna(FIELD_MAXIMO, 10, true, "Maximo"));
                addColumn(criaColuna(FIELD_IDEAL, 10, true, "Ideal"));
            }

            addColumn(criaColunaVlrPad());
            addColumn(criaColuna());
        }

        /**
         * These are the column indexes the table model switches on, not display positions; each
         * must stay unique and match a case in the model.
         */
        private static final int FIELD_ITEM = 10;
        private static final int FIELD_VALOR = 50;
        private static final int FIELD_VALOR_FIXO = 45;
        private static final int FIELD_IDEAL = 41;
        private static final int FIELD_MINIMO = 30;
        private static final int FIELD_MAXIMO = 40;

        /**
         * Free value column whose editor and renderer adapt to each row's data type and date/time
         * flag.
         */
        private TableColumn criaColuna() {
            TableColumn t = criaColuna(FIELD_VALOR, 100, true, "Valor");
            t.setCellEditor(new CustomCellEditor(new ContatoTextField()));
            t.setCellRenderer(new CustomCellRenderer());
            return t;
        }

        /**
         * Default-value column whose editor shows a combo of the template's default values when
         * there are any.
         */
        private TableColumn criaColunaVlrPad() {
            TableColumn t = criaColuna(FIELD_VALOR_FIXO, 30, true, "Valor Pre-definido");
            t.setCellEditor(new CustomComboCellEditor(new ContatoTextField()));
            return t;
        }
    }

    /**
     * Tells the dynamic renderer which type each value cell holds, taken from the row's template
     * item.
     */
    class CustomCellRenderer extends DynamicFieldTableRenderer {

        /**
         * Falls back to String when the row or its template item is missing or the lookup throws.
         */
        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(sel, getFieldItemModFichaTec());
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getTipoItemFichaTecnica().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        /**
         * Shared with both editors so display and editing agree on date/time handling.
         */
        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }
    }

    /**
     * Editor for the default-value column that swaps in a combo when the row's template item has
     * default values and otherwise behaves like the dynamic text editor.
     */
    @SuppressWarnings("unchecked")
    class CustomComboCellEditor extends DynamicFieldTableEditor {

        public CustomComboCellEditor(JTextField textField) {
            super(textField);
        }

        /**
         * A fresh combo is built for each edit so it lists the defaults of the row being edited.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            JComponent temp = null;
            try {
                Object ob = ((ContatoTable) table).getObject(rowIndex);
                if (ob != null) {
                    ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(ob, getFieldItemModFichaTec());
                    if ((item != null) && (item.getValoresPadrao().size() > 0)) {
                        temp = (JComponent) setComboEditorComp(value, item);
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }

            // Rows without a template item, without defaults, or whose lookup failed get the
            // inherited text editor.
            if (temp == null) {
                temp = (JComponent) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
            }
            // Keeps the inherited editor state pointing at the component actually returned for
            // this edit.
            editorComponent = temp;
            return temp;
        }

        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(sel, getFieldItemModFichaTec());
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getTipoItemFichaTecnica().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        /**
         * Creates the combo preselected with the cell's current value and replaces the inherited
         * delegate so reading and setting the editor value go through the combo.
         */
        private Component setComboEditorComp(Object value, ItemModeloFichaTecnica item) {

            // Defaults come from the template item in its own order; the selected object itself,
            // not its text, becomes the cell value.
            DefaultComboBoxModel d = new DefaultComboBoxModel(item.getValoresPadrao().toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(d);
            comboBox.setSelectedItem(value);

            // Mirrors Swing's own combo delegate: setValue selects, and getCellEditorValue returns
            // the selected default object that setValueAt then stores.
            delegate = new DefaultCellEditor.EditorDelegate() {
                @Override
                public void setValue(Object value) {
                    comboBox.setSelectedItem(value);
                }

                @Override
                public Object getCellEditorValue() {
                    return comboBox.getSelectedItem();
                }

                // Dragging the mouse over the cell should not select it while the combo is open.
                @Override
                public boolean shouldSelectCell(EventObject anEvent) {
                    if (anEvent instanceof MouseEvent) {
                        MouseEvent e = (MouseEvent) anEvent;
                        return e.getID() != MouseEvent.MOUSE_DRAGGED;
                    }
                    return true;
                }

                // An editable combo must push its typed text into the selection before editing
                // stops; this combo is not set editable here.
                @Override
                public boolean stopCellEditing() {
                    if (comboBox.isEditable()) {
                        // Commit edited value.
                        comboBox.actionPerformed(new ActionEvent(this, 0, ""));
                    }
                    return super.stopCellEditing();
                }
            };

            comboBox.setName("Mentor");
            // Client property the Swing combo UI reads to adjust its key and focus handling when
            // used inside a table cell.
            comboBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
            // The delegate's action and item handling stops cell editing, so choosing a default
            // commits it straight away.
            comboBox.addActionListener(delegate);
            comboBox.addItemListener(delegate);
            return comboBox;
        }

        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }
    }

    /**
     * True only when the row's template item has type code 8; missing rows, missing template items
     * and lookup errors give false.
     */
    private boolean useDateTimeInternal(Object sel) {

        try {
            if (sel == null) {
                return false;
            }

            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(sel, getFieldItemModFichaTec());

            if (item == null) {
                return false;
            }

            return (item.getTipoItemFichaTecnica().getCodigo().equals((short) 8));

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }

        return false;
    }

    /**
     * Plain editor for the free value column, typed per row the same way as the renderer.
     */
    class CustomCellEditor extends DynamicFieldTableEditor {

        public CustomCellEditor(JTextField textField) {
            super(textField);
        }

        @Override
        public String getClazz(Object sel) {
            try {
                if (sel == null) {
                    return String.class.getCanonicalName();
                }
                ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(sel, getFieldItemModFichaTec());
                if (item == null) {
                    return String.class.getCanonicalName();
                }
                return item.getTipoItemFichaTecnica().getClazz();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
            }
            return String.class.getCanonicalName();
        }

        @Override
        public boolean useDateTime(Object sel) {
            return useDateTimeInternal(sel);
        }

    }

    /**
     * Builds a new header instance on each call rather than updating a loaded one; the identifier
     * text field carries the saved record's id into it.
     */
    @SuppressWarnings("unchecked")
    public Object screenToCurrentObject() {
        try {
            // Any failure in this block, including a missing setter or a null field name, is
            // rethrown wrapped in a RuntimeException.
            Object ob = clazzFichaTecnica.newInstance();
            setIt(ob, fieldFichaIdentificador, getTxtIdentificador().getLong());
            setIt(ob, fieldFichaModeloFicha, getCmbModFichaTecnica().getSelectedItem());
            // User and movement date are set only when configured, with the logged-in user and the
            // current time at the moment of the call.
            if (fieldFichaUsuario != null) {
                setIt(ob, fieldFichaUsuario, StaticObjects.getUsuario());
            }
            if (fieldFichaDataMovimentacao != null) {
                setIt(ob, fieldFichaDataMovimentacao, DateUtil.toTimestamp(new Date()));
            }

            // Writes back the date captured on load, or null for a new or cleared screen.
            if (fieldDataAtualizacao != null) {
                setIt(ob, fieldDataAtualizacao, dataAtualizacao);
            }

            // Each row is pointed at the new header before the rows are attached to it, so both
            // sides of the link refer to the same object.
            List temp = getTblItensFichaTecnica().getObjects();
            for (Object object : temp) {
                setIt(object, fieldItemFicha, ob);
            }
            setIt(ob, fieldFichaItens, getTblItensFichaTecnica().getObjects());
            return ob;
        } catch (Exception ex) {
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    /**
     * Fills calculated rows in two passes: first gathers the entered rows' values keyed by
     * description, then evaluates calculated rows in list order, each seeing the entered values,
     * the pre-values and the results of calculated rows before it.
     */
    @SuppressWarnings("unchecked")
    public void avaliaItensDinamicos(Map<String, String> preValues, List itens) throws Exception {
        // Pre-values go in first, so an entered row with the same description overrides a
        // pre-value.
        HashMap values = new HashMap();
        if (preValues != null) {
            values.putAll(preValues);
        }
        // Every row must have a template item; a null one throws here.
        for (Object object : itens) {
            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(object, fieldItemModFichaTec);
            if (ToolMethods.isEquals(
                    item.getTipoItem(),
                    EnumConstTipoItemModFichaTec.VALOR_INFORMADO.getValue()
            )
            ) {
                values.put(
                        item.getDescricao(),
                        getIt(object, fieldItemValor)
                );
            }
        }
        // A calculated row that refers to a calculated row later in the list sees only what the
        // map held before that later row ran.
        for (Object object : itens) {
            ItemModeloFichaTecnica item = (ItemModeloFichaTecnica) getIt(object, fieldItemModFichaTec);
            if (ToolMethods.isEquals(
                    item.getTipoItem(),
                    EnumConstTipoItemModFichaTec.VALOR_CALCULADO.getValue()
            )
            ) {
                DTOResultCalcExpressoes res = null;
                // A per-item expression takes precedence over the general one; both receive the
                // current map.
                if (item.getAvaliadorExpressoesItem() == null) {
                    res = CompAvaliadorExpressoes.processAndValidateValue(
                            item.getAvaliadorExpressoes(),
                            values
                    );
                } else {
                    res = CompAvaliadorExpressoes.processAndValidateValue(
                            item.getAvaliadorExpressoesItem(),
                            values,
                            true,
                            null
                    );
                }

                // The result is stored as text and also fed back into the map, so a row "B"
                // calculated from "A" = "2" is visible under "B" to later rows.
                setIt(object, fieldItemValor, String.valueOf(res.getResultado()));
                values.put(item.getDescricao(), String.valueOf(res.getResultado()));
            }
        }
    }

    /**
     * Evaluates the rows currently in the table, with no pre-values.
     */
    public void avaliaItensDinamicos() throws Exception {
        avaliaItensDinamicos(null, tblItensFichaTecnica.getObjects());
    }

    /**
     * Evaluates a caller-supplied row list, with no pre-values.
     */
    public void avaliaItensDinamicos(List itens) throws Exception {
        avaliaItensDinamicos(null, itens);
    }

    /**
     * Copies a saved header onto the screen; the identifier property must hold a Long, and any
     * failure is rethrown wrapped.
     */
    @SuppressWarnings("unchecked")
    public void currentObjectToScreen(Object currentObject) {
        if (currentObject == null) {
            return;
        }
        try {
            getTxtIdentificador().setLong(((Long) getIt(currentObject, fieldFichaIdentificador)));
            // Selecting the template can fire changeData through the listener, which rebuilds rows
            // only when the table is enabled and runs before the saved rows are added below.
            getCmbModFichaTecnica().setSelectedItem(getIt(currentObject, fieldFichaModeloFicha));

            // The adjustment id is only shown; it is not written back by screenToCurrentObject.
            if (fieldFichaAjusteEstoque != null) {
                AjusteEstoque ajusteEstoque = (AjusteEstoque) getIt(currentObject, fieldFichaAjusteEstoque);
                if (ajusteEstoque != null) {
                    getTxtIdAjusteEstoque().setLong(ajusteEstoque.getIdentificador());
                }
            }
            if (fieldFichaUsuario != null) {
                getPnlUsuario().setAndShowCurrentObject(
                        getIt(
                                currentObject,
                                fieldFichaUsuario)
                );
            }
            if (fieldFichaDataMovimentacao != null) {
                getTxtDataModificacao().setCurrentDate(
                        (Date) getIt(
                                currentObject,
                                fieldFichaDataMovimentacao
                        )
                );
            }
            // Kept in memory only, so screenToCurrentObject can write it back on save.
            if (fieldDataAtualizacao != null) {
                dataAtualizacao = (Date) getIt(currentObject, fieldDataAtualizacao);
            }
            // Adds the saved rows as stored, without applying the template again.
            getTblItensFichaTecnica().addRows((List) getIt(currentObject, fieldFichaItens), false);
        } catch (Exception ex) {
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    /**
     * Loads the active templates for the configured usage type into the combo; a null result keeps
     * the current model, and an error is logged and shown.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            List modelosFichas = ConfApplicationContext.getBean(ServiceModeloFichaTecnicaImpl.class).findAllAtivos(tipoUso);
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    public Class getClazzFichaTecnica() {
        return clazzFichaTecnica;
    }

    public String getFieldFichaModeloFicha() {
        return fieldFichaModeloFicha;
    }

    public String getFieldFichaIdentificador() {
        return fieldFichaIdentificador;
    }

    public String getFieldFichaAjusteEstoque() {
        return fieldFichaAjusteEstoque;
    }

    public String getFieldFichaItens() {
        return fieldFichaItens;
    }

    public Class getClazzItem() {
        return clazzItem;
    }

    public String getFieldItemChave() {
        return fieldItemChave;
    }

    public String getFieldItemValor() {
        return fieldItemValor;
    }

    public String getFieldItemValorObrig() {
        return fieldItemValorObrig;
    }

    public String getFieldItemModFichaTec() {
        return fieldItemModFichaTec;
    }

    public String getFieldItemFicha() {
        return fieldItemFicha;
    }

    public String getFieldItemVlrPadInf() {
        return fieldItemVlrPadInf;
    }

    public ContatoComboBox getCmbModFichaTecnica() {
        return cmbModFichaTecnica;
    }

    public void setCmbModFichaTecnica(ContatoComboBox cmbModFichaTecnica) {
        this.cmbModFichaTecnica = cmbModFichaTecnica;
    }

    public ContatoTable getTblItensFichaTecnica() {
        return tblItensFichaTecnica;
    }

    // <editor-fold defaultstate="collapsed" desc="Variable declarations">//GEN-BEGIN:variables
    protected ContatoButton btnAtualizarItens;
    protected ContatoButton btnDeletarItens;
    protected ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    protected ContatoPanel contatoPanel1;
    private ContatoLabel jLabel5;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataModificacao;
    private SearchEntityFrame pnlUsuario;
    protected ContatoTable tblItensFichaTecnica;
    private ContatoDateTimeTextField txtDataModificacao;
    private ContatoLongTextField txtIdAjusteEstoque;
    protected ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public ContatoLongTextField getTxtIdAjusteEstoque() {
        return txtIdAjusteEstoque;
    }

    /**
     * Listeners stay registered for the panel's lifetime; there is no removal.
     */
    public void addValueChangedListener(ModFichaTecValueChanged list) {
        listenerChanged.add(list);
    }

    /**
     * Sorts the given list in place by ascending sequence number and returns the same list.
     */
    public List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            @Override
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                if ((o1.getNrSequencial() != null) && (o2.getNrSequencial() != null)) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                }
                // When either sequence number is null the comparator answers 1, putting the first
                // argument after the second.
                return 1;
            }

        });
        return itens;
    }

    public SearchEntityFrame getPnlUsuario() {
        return pnlUsuario;
    }

    public void setPnlUsuario(SearchEntityFrame pnlUsuario) {
        this.pnlUsuario = pnlUsuario;
    }

    public ContatoDateTimeTextField getTxtDataModificacao() {
        return txtDataModificacao;
    }

    public void setTxtDataModificacao(ContatoDateTimeTextField txtDataModificacao) {
        this.txtDataModificacao = txtDataModificacao;
    }

}
