/*
 * A Swing panel that edits one additional-data entry, a DTODadoAdicional shown as a node of a
 * JTree. setNode binds the DTO, its tree node and the tree, then currentObjectToScreen chooses
 * which widgets are visible and enabled and copies the DTO's values into them. Edits flow back
 * through focusLost, itemStateChanged and the button actions into screenToCurrentObject, which
 * writes the widget values into the DTO and calls reloadNode so the tree redraws that node. The
 * shared flagCurrentObjectToScreen keeps the events fired while widgets are being filled from
 * writing half-loaded values back. The search buttons load a class by name and open a finder, and
 * the formatted-text buttons open a modal HTML editor whose text becomes the value.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipoInfValor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicional;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicionalFixo;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoAdicionalTipo;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOBusinessIntelligenceDet.DTODadoOperacoes;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoHtmlEditorPane;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Acts as its own focus, action and item listener for the value fields, buttons, combos and
 * checkbox it creates, so all write-back paths meet in screenToCurrentObject.
 */
public class DadosAdicionaisPanel extends JPanel implements FocusListener, ActionListener, ItemListener {

    /**
     * The entry being edited; it is null until setNode runs, and most handlers return early while
     * it is null.
     */
    private DTODadoAdicional node;
    /**
     * True while the DTO is copied to the screen or back. screenToCurrentObject returns at once
     * while it is set, because setModel, setSelectedIndex and setValue fire item events that would
     * otherwise write incomplete values into the DTO or re-enter the write-back.
     */
    private boolean flagCurrentObjectToScreen = false;
    private final static TLogger logger = TLogger.get(DadosAdicionaisPanel.class);
    /**
     * The tree and node passed to setNode; reloadNode uses them only to notify the tree model that
     * the node changed.
     */
    private JTree jtree;
    private DefaultMutableTreeNode treeNode;

    /**
     * initComponents must run first, because initFields registers listeners on the widgets it
     * creates.
     */
    public DadosAdicionaisPanel() {
        initComponents();
        initFields();
        initEnterDefaults();
    }

    /**
     * Copies the existing forward traversal keys so Tab still works, and adds Enter. Leaving a
     * value field fires focusLost, so pressing Enter also commits the typed value to the DTO.
     */
    private void initEnterDefaults() {
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke("ENTER"));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Wires listeners and makes the three flag checkboxes and the auxiliary description
     * display-only. The formatted-text checkbox gets an item listener but is disabled, so its
     * state changes only when showField sets it from the DTO.
     */
    private void initFields() {
        txtValor.setUseDateTime(true);
        txtValor2.setUseDateTime(true);
        txtValor.addFocusListener(this);
        txtValor2.addFocusListener(this);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnTextoFormatado.addActionListener(this);
        btnPesquisar2.addActionListener(this);
        btnRemover2.addActionListener(this);
        btnTextoFormatado2.addActionListener(this);
        chcUtilizarTextoFormatado.addItemListener(this);
        chcAlterarValor.setEnabled(false);
        chcValorObrigatorio.setEnabled(false);
        txtDescricaoAuxiliarPesquisa.setEnabled(false);
        cmbValor.addItemListener(this);
        cmbOperacao.addItemListener(this);
        chcAlterarValor.setReadOnly();
        chcUtilizarTextoFormatado.setReadOnly();
        chcValorObrigatorio.setReadOnly();
        txtDescricaoAuxiliarPesquisa.setReadOnly();
        chcUtilizarTextoFormatado.setEnabled(false);
        // Both value fields accept date-time input and skip their own value verification; the
        // conversion in setObject turns their content into the stored string.
        txtValor.setVerifyValor(false);
        txtValor2.setVerifyValor(false);
    }

    /**
     * Lays out a single-column GridBag: row 0 title, 1 description, 2 to 4 the flag checkboxes, 5
     * and 6 the operation, 7 and 8 the predefined-value combo, 9 and 10 the first value, 11 and 12
     * the second value, 13 the auxiliary description and 14 onward the observation. The button
     * panels for each value sit in column 1 beside their field, with remove at x 0, search at x 1
     * and formatted text at x 2.
     */
    private void initComponents() {
        lblCampos = new ContatoLabel();
        txtDescricao = new ContatoMaskTextField();
        lblValorField2 = new ContatoLabel();
        lblValorCombo = new ContatoLabel();
        cmbValor = new ContatoComboBox();
        chcValorObrigatorio = new ContatoCheckBox();
        chcAlterarValor = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtDescricaoAuxiliarPesquisa = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoDeleteButton();
        btnTextoFormatado = new ContatoButton();
        txtValor = new MutableComponent();
        chcUtilizarTextoFormatado = new ContatoCheckBox();
        txtValor2 = new MutableComponent();
        lblValorField = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar2 = new ContatoButton();
        btnRemover2 = new ContatoDeleteButton();
        btnTextoFormatado2 = new ContatoButton();
        cmbOperacao = new ContatoComboBox();
        lblOperacao = new ContatoLabel();
        setLayout(new GridBagLayout());
        lblCampos.setText("Campos de pesquisa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        add(lblCampos, gridBagConstraints);
        txtDescricao.setEditable(false);
        txtDescricao.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtDescricao.setFont(new Font("Tahoma", 0, 14));
        txtDescricao.setMinimumSize(new Dimension(250, 20));
        txtDescricao.setPreferredSize(new Dimension(250, 20));
        txtDescricao.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 2);
        add(txtDescricao, gridBagConstraints);
        lblValorField2.setText("Valor 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        add(lblValorField2, gridBagConstraints);
        lblValorCombo.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblValorCombo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbValor, gridBagConstraints);
        chcValorObrigatorio.setText("Valor Obrigatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcValorObrigatorio, gridBagConstraints);
        chcAlterarValor.setText("Permitir alterar valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcAlterarValor, gridBagConstraints);
        contatoLabel1.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(166, 96));
        txtObservacao.setEditable(false);
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtObservacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        // The observation area spans two columns and two rows and is the only component given
        // weights, so it absorbs any extra width and height when the panel grows.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);
        txtDescricaoAuxiliarPesquisa.setHorizontalAlignment(SwingConstants.CENTER);
        txtDescricaoAuxiliarPesquisa.setText("Descrição Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtDescricaoAuxiliarPesquisa, gridBagConstraints);
        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setToolTipText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesquisar, gridBagConstraints);
        btnRemover.setText("");
        btnRemover.setToolTipText("Limpar completamente o campo");
        btnRemover.setMinimumSize(new Dimension(51, 25));
        btnRemover.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemover, gridBagConstraints);
        btnTextoFormatado.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnTextoFormatado.setToolTipText("Pesquisar");
        btnTextoFormatado.setMinimumSize(new Dimension(51, 25));
        btnTextoFormatado.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnTextoFormatado, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);
        // Both value fields get the same fixed 300 by 25 minimum and preferred size, so switching
        // their editor type in showField does not resize the layout.
        txtValor.setMinimumSize(new Dimension(300, 25));
        txtValor.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(txtValor, gridBagConstraints);
        chcUtilizarTextoFormatado.setText("Utilizar texto formatado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcUtilizarTextoFormatado, gridBagConstraints);
        txtValor2.setMinimumSize(new Dimension(300, 25));
        txtValor2.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 2, 0);
        add(txtValor2, gridBagConstraints);
        lblValorField.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        add(lblValorField, gridBagConstraints);
        btnPesquisar2.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar2.setToolTipText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnPesquisar2, gridBagConstraints);
        btnRemover2.setText("");
        btnRemover2.setToolTipText("Limpar completamente o campo");
        btnRemover2.setMinimumSize(new Dimension(51, 25));
        btnRemover2.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnRemover2, gridBagConstraints);
        btnTextoFormatado2.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnTextoFormatado2.setToolTipText("Pesquisar");
        btnTextoFormatado2.setMinimumSize(new Dimension(51, 25));
        btnTextoFormatado2.setPreferredSize(new Dimension(51, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnTextoFormatado2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbOperacao, gridBagConstraints);
        lblOperacao.setText("Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblOperacao, gridBagConstraints);
    }

    /**
     * Fields are assigned before currentObjectToScreen because its final reloadNode needs jtree
     * and treeNode. setVisibleFieldsPesquisar runs last because it can only narrow the search
     * button's visibility that controlVisibility has just decided.
     */
    void setNode(DefaultMutableTreeNode defaultTreeNode, DTODadoAdicional dadoAd, JTree jtree) {
        this.treeNode = defaultTreeNode;
        node = dadoAd;
        this.jtree = jtree;
        currentObjectToScreen();
        setVisibleFieldsPesquisar();
    }

    /**
     * Order matters: controlVisibility decides the layout, showField fills models and values while
     * the flag silences the resulting item events, and reloadNode refreshes the tree label.
     */
    private void currentObjectToScreen() {
        if (node == null) {
            return;
        }
        flagCurrentObjectToScreen = true;
        controlVisibility();
        showField();
        reloadNode();
        flagCurrentObjectToScreen = false;
    }

    /**
     * Shows or hides the second value's label, field and its three buttons together.
     */
    private void setVisibilityField2(boolean temp) {
        lblValorField2.setVisible(temp);
        txtValor2.setVisible(temp);
        btnRemover2.setVisible(temp);
        btnPesquisar2.setVisible(temp);
        btnTextoFormatado2.setVisible(temp);
    }

    /**
     * Shows or hides the first value's label, field and its three buttons together.
     */
    private void setVisibilityField1(boolean temp) {
        lblValorField.setVisible(temp);
        txtValor.setVisible(temp);
        btnRemover.setVisible(temp);
        btnPesquisar.setVisible(temp);
        btnTextoFormatado.setVisible(temp);
    }

    /**
     * Hides or shows every value-related widget at once; controlVisibility calls it with false to
     * start from an empty layout.
     */
    private void setVisibility(boolean temp) {
        lblValorCombo.setVisible(temp);
        cmbValor.setVisible(temp);
        lblOperacao.setVisible(temp);
        cmbOperacao.setVisible(temp);
        txtDescricaoAuxiliarPesquisa.setVisible(temp);
        setVisibilityField1(temp);
        setVisibilityField2(temp);

    }

    /**
     * Enables or disables both value fields and all six of their buttons; labels and combos are
     * not touched.
     */
    private void setEnability(boolean temp) {
        txtValor.setEnabled(temp);
        btnRemover.setEnabled(temp);
        btnPesquisar.setEnabled(temp);
        btnTextoFormatado.setEnabled(temp);
        txtValor2.setEnabled(temp);
        btnRemover2.setEnabled(temp);
        btnPesquisar2.setEnabled(temp);
        btnTextoFormatado2.setEnabled(temp);
    }

    /**
     * Starts from everything hidden and disabled, then takes the first matching case:
     * organizational entries show no value widgets, entries that forbid changes show both value
     * fields read-only without buttons, predefined-value entries show only the value combo,
     * additional-data entries show the first value enabled, and other types show the operation
     * combo plus both values. Example: organizational 0, change allowed, not predefined, a type
     * other than DADO_ADICIONAL and formatted text 1 gives the operation combo and both values
     * visible, with only the two formatted-text buttons enabled.
     */
    private void controlVisibility() {
        boolean temp = true;
        setVisibility(false);
        setEnability(false);

        if (ToolMethods.isEquals(node.getOrganizacional(), (short) 1)) {
            return;
        }

        // A flag of 0 makes both values visible but not editable, so the user sees the configured
        // value without any way to change or search it.
        if (ToolMethods.isEquals(node.getPermiteAlterarValor(), (short) 0)) {
            setVisibility(false);
            lblValorField2.setVisible(true);
            lblValorField.setVisible(true);
            txtValor.setVisible(true);
            txtValor2.setVisible(true);
            setEnability(false);
            return;
        }
        if (node.getTipoInfValor() != null) {

            // For predefined values the user picks from the fixed list only, so the free-text
            // fields stay hidden.
            if (node.getTipoInfValor() == EnumConstBusinessIntelligenceTipoInfValor.TIPO_DADO_ADICIONAL_VLR_PRE_DEF.getValue()) {
                lblValorCombo.setVisible(true);
                cmbValor.setVisible(true);
                return;
            }

        }

        if (ToolMethods.isEquals(node.getTipo(), DTODadoAdicionalTipo.DADO_ADICIONAL)) {
            setVisibilityField1(true);
            setEnability(true);
        } else {
            lblOperacao.setVisible(true);
            cmbOperacao.setVisible(true);
            setVisibilityField1(true);
            setVisibilityField2(true);
            // temp is never changed after its declaration, so this branch enables both value
            // fields and their buttons.
            setEnability(temp);
        }

        // With formatted text on, the fields are disabled and only the HTML editor buttons remain,
        // so the value can change only through textoFormatado.
        if (ToolMethods.isEquals(node.getUtilizarTextoFormatado(), (short) 1)) {
            setEnability(false);
            btnTextoFormatado.setEnabled(true);
            btnTextoFormatado2.setEnabled(true);
        }
    }

    /**
     * Writes the widget state into the DTO. The flag is set for the whole update and cleared in
     * finally, so a failure still leaves later events able to commit; errors are logged and shown
     * in a dialog rather than thrown to the listener.
     */
    private void screenToCurrentObject() {
        if (node == null) {
            return;
        }
        if (flagCurrentObjectToScreen) {
            return;
        }
        try {
            flagCurrentObjectToScreen = true;
            // For predefined values the chosen fixed entry supplies both stored values, and
            // showField then puts that value into the text fields; clearing the combo nulls both.
            if (node.getTipoInfValor() != null
                    && node.getTipoInfValor() == EnumConstBusinessIntelligenceTipoInfValor.TIPO_DADO_ADICIONAL_VLR_PRE_DEF.getValue()) {
                DTODadoAdicionalFixo sel = (DTODadoAdicionalFixo) cmbValor.getSelectedItem();
                if (sel != null) {
                    node.setValorInformado(sel.getValorInformado());
                    node.setValorInformado1(sel.getValorInformado());
                    showField();
                } else {
                    node.setValorInformado(null);
                    node.setValorInformado1(null);
                }
            }
            // setObject then reads both text fields back into the DTO; for a predefined value this
            // converts back the value showField just placed in them, and it does nothing when the
            // entry has no field type.
            setObject(node);
            // The operation is stored only when the combo has a selection; an empty operations
            // list leaves the DTO's operation unchanged.
            DTODadoOperacoes dto = (DTODadoOperacoes) cmbOperacao.getSelectedItem();
            if (dto != null) {
                node.setOperacao(dto.getOperacao());
            }
            node.setUtilizarTextoFormatado(chcUtilizarTextoFormatado.isSelectedFlag());
            reloadNode();
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao atualizar os valores informados.\n" + e.getMessage());
        } finally {
            flagCurrentObjectToScreen = false;
        }
    }

    /**
     * The parameter shadows the txtValor field, so the result goes into whichever value field's
     * button was pressed. It returns silently when no search class or getter name is configured,
     * and any failure, such as a class name that cannot be loaded, is logged and shown in a
     * dialog.
     */
    private void pesquisarBI(MutableComponent txtValor) {
        Object pesqFound;
        try {
            if (node == null) {
                return;
            }
            if (node.getClassePesquisaReflection() == null || node.getClassePesquisaReflection().trim().length() == 0) {
                return;
            }
            if (node.getMetodoPesquisaReflection() == null || node.getMetodoPesquisaReflection().trim().length() == 0) {
                return;
            }
            Class model = Class.forName(node.getClassePesquisaReflection());
            
            // In the IN-condition mode the finder allows many records, and each record's getter
            // value is appended to the existing text with ";" as separator; records whose getter
            // yields null are skipped. Example: field "10", records giving 20 and 30, result
            // "10;20;30". The field must hold a String or null here, or the cast fails into the
            // catch.
            if (ToolMethods.isEquals(node.getUsarCondicaoIn(), (short) 1)) {
                List pesqFound2;
                // An affirmative flag opens the finder without its fixed restrictions; otherwise
                // the standard finder is used.
                if (ToolMethods.isAffirmative(node.getLiberarPesqSemFiltrosFixos())) {
                    pesqFound2 = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
                } else {
                    pesqFound2 = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
                }

                String str = (String) txtValor.getValue();
                // The auxiliary description shows the whole selected list's text form in this
                // mode.
                txtDescricaoAuxiliarPesquisa.setText(pesqFound2.toString());
                for (Object o : pesqFound2) {
                    Object found = ToolReflections.getFieldValueFromGetMethod(node.getMetodoPesquisaReflection(), o);
                    if (found != null) {
                        if (ToolMethods.isNull(str) || str.isEmpty()) {
                            str = found.toString();
                        } else {
                            str = str + ";" + found.toString();
                        }
                    }
                }
                txtValor.setValue(str);

            } else {
                if (ToolMethods.isAffirmative(node.getLiberarPesqSemFiltrosFixos())) {
                    pesqFound = FinderFrame.findOneWithouFixedRest(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
                } else {
                    pesqFound = FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
                }
                // In single mode the field and auxiliary description change only when the chosen
                // record's getter yields a non-null value.
                Object found = ToolReflections.getFieldValueFromGetMethod(node.getMetodoPesquisaReflection(), pesqFound);
                if (found != null) {
                    txtDescricaoAuxiliarPesquisa.setText(pesqFound.toString());
                    txtValor.setValue(found);
                }
            }

            // Commits the searched value to the DTO and refreshes the tree node.
            screenToCurrentObject();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os registros.\n" + ex.getMessage());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarBI(txtValor);
        } else if (e.getSource().equals(btnRemover)) {
            remover(txtValor);
        } else if (e.getSource().equals(btnTextoFormatado)) {
            textoFormatado(txtValor);
        }

        if (e.getSource().equals(btnPesquisar2)) {
            pesquisarBI(txtValor2);
        } else if (e.getSource().equals(btnRemover2)) {
            remover(txtValor2);
        } else if (e.getSource().equals(btnTextoFormatado2)) {
            textoFormatado(txtValor2);
        }
    }

    /**
     * Can only hide the first search button, when no search class is configured; it never shows a
     * button that controlVisibility hid, and the second search button is not affected.
     */
    private void setVisibleFieldsPesquisar() {
        btnPesquisar.setVisible(btnPesquisar.isVisible() && node.getClassePesquisaReflection() != null && node.getClassePesquisaReflection().trim().length() > 0);
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        screenToCurrentObject();
    }

    /**
     * Converts both field values to their stored string form with the converter for the display
     * field type. Both values are written on every call, even when the second field is hidden.
     */
    private void setObject(DTODadoAdicional dado) {
        if (dado == null) {
            return;
        }
        if (dado.getTipoCampo() == null) {
            return;
        }
        OpFinder op = CompRestrictionsFactory.getRestrictions(dado.getTipoCampoExibicao());
        dado.setValorInformado(op.convertValueToStringNative(txtValor.getValue()));
        dado.setValorInformado1(op.convertValueToStringNative(txtValor2.getValue()));
    }

    /**
     * Rebuilds the operation combo from the DTO's list on each call and then selects the stored
     * operation; this fires item events, which the caller's flag suppresses.
     */
    private void showField() {
        cmbOperacao.setModel(new DefaultComboBoxModel(node.getOperacoes().toArray()));
        selecionarOperacao(node.getOperacao());
        chcAlterarValor.setSelectedFlag(node.getPermiteAlterarValor());
        chcValorObrigatorio.setSelectedFlag(node.getValorObrigatorio());
        chcUtilizarTextoFormatado.setSelectedFlag(node.getUtilizarTextoFormatado());
        txtDescricao.setText(node.getDescricao());
        txtObservacao.setText(node.getObservacao());

        // The fixed-value combo is refilled and matched only for predefined-value entries; for
        // others it keeps its previous model.
        if (node.getTipoInfValor() != null
                && node.getTipoInfValor() == EnumConstBusinessIntelligenceTipoInfValor.TIPO_DADO_ADICIONAL_VLR_PRE_DEF.getValue()) {
            cmbValor.setModel(new DefaultComboBoxModel(node.getDadosFixos().toArray()));
            setSelCombo(node.getValorInformado());
        }

        // The editor type falls back to the plain field type when no display type has data, while
        // the converter below is built from the display type as stored.
        String tipoCampoExibicao = node.getTipoCampoExibicao();
        if (!ToolMethods.isStrWithData(tipoCampoExibicao)) {
            tipoCampoExibicao = node.getTipoCampo();
        }
        try {
            OpFinder op = CompRestrictionsFactory.getRestrictions(node.getTipoCampoExibicao());
            txtValor.setClazzToProcess(tipoCampoExibicao);
            txtValor.setValue(op.convertStrNativeValue(node.getValorInformado()));
            txtValor2.setClazzToProcess(tipoCampoExibicao);
            txtValor2.setValue(op.convertStrNativeValue(node.getValorInformado1()));
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
        }
    }

    /**
     * Selects the first fixed entry whose value matches, ignoring case, and skips entries with a
     * null value. Example: "abc" selects an entry holding "ABC". With no match, or a null
     * parameter, the combo is cleared.
     */
    private void setSelCombo(String valorParametro) {
        boolean achou = false;
        for (int i = 0; i < cmbValor.getModel().getSize(); i++) {
            DTODadoAdicionalFixo v = (DTODadoAdicionalFixo) cmbValor.getModel().getElementAt(i);
            if (v.getValorInformado() != null)
                if (v.getValorInformado().equalsIgnoreCase(valorParametro)) {
                    cmbValor.setSelectedIndex(i);
                    achou = true;
                    break;
                }
        }
        if (!achou) {
            cmbValor.clear();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        screenToCurrentObject();
    }

    /**
     * Both stored values are nulled whichever remove button was pressed, but only the given field
     * is cleared on screen.
     */
    private void remover(MutableComponent txt) {
        if (node == null) {
            return;
        }
        node.setValorInformado(null);
        node.setValorInformado1(null);
        txt.clear();
        reloadNode();
    }

    /**
     * With no entry it just empties both fields. The dialog is modal, so setVisible blocks until
     * it closes and the lines after it read the edited text. The editor always starts from the
     * first stored value, and its result is saved to both stored values and shown in the field
     * passed in.
     */
    private void textoFormatado(MutableComponent txtValue) {
        if (node == null) {
            txtValor.setValue(null);
            txtValor2.setValue(null);
            return;
        }
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        dialog.setSize(500, 300);
        ContatoScrollPane scrollPane = new ContatoScrollPane();
        ContatoHtmlEditorPane editorPane = new ContatoHtmlEditorPane();
        if (node.getValorInformado() != null) {
            editorPane.setText(node.getValorInformado());
        } else {
            editorPane.setText("");
        }
        scrollPane.setViewportView(editorPane);
        dialog.setContentPane(scrollPane);
        // A null argument centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        node.setValorInformado(editorPane.getText());
        node.setValorInformado1(editorPane.getText());
        txtValue.setValue(editorPane.getText());
    }

    /**
     * Needs setNode to have run; nodeChanged makes the tree re-render the node so its label
     * reflects the edited values.
     */
    private void reloadNode() {
        ((DefaultTreeModel) jtree.getModel()).nodeChanged(treeNode);
    }

    /**
     * Selects the combo entry whose operation equals the given one, falling back to index 0 when
     * none matches or the value is null. On an empty model ContatoComboBox selects nothing.
     */
    private void selecionarOperacao(Short operacao) {
        // The cast relies on showField having installed a DefaultComboBoxModel just before this
        // call.
        DefaultComboBoxModel comboModel = (DefaultComboBoxModel) cmbOperacao.getModel();
        int sel = 0;
        for (int i = 0; i < comboModel.getSize(); i++) {
            DTODadoOperacoes op = (DTODadoOperacoes) comboModel.getElementAt(i);
            if (ToolMethods.isEquals(op.getOperacao(), operacao)) {
                sel = i;
                break;
            }
        }
        cmbOperacao.setSelectedIndex(sel);
    }
    /**
     * The first set of buttons acts on txtValor and the set ending in 2 acts on txtValor2, as
     * routed in actionPerformed.
     */
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisar2;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemover2;
    private ContatoButton btnTextoFormatado;
    private ContatoButton btnTextoFormatado2;
    private ContatoCheckBox chcAlterarValor;
    private ContatoCheckBox chcUtilizarTextoFormatado;
    private ContatoCheckBox chcValorObrigatorio;
    private ContatoComboBox cmbOperacao;
    /**
     * Holds the DTODadoAdicionalFixo entries of a predefined-value entry; its selection supplies
     * both stored values.
     */
    private ContatoComboBox cmbValor;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCampos;
    private ContatoLabel lblOperacao;
    private ContatoLabel lblValorCombo;
    private ContatoLabel lblValorField;
    private ContatoLabel lblValorField2;
    private ContatoMaskTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliarPesquisa;
    private ContatoTextArea txtObservacao;
    /**
     * Editor fields whose input type is switched in showField with setClazzToProcess; their values
     * reach the DTO only through setObject.
     */
    private MutableComponent txtValor;
    private MutableComponent txtValor2;

}
