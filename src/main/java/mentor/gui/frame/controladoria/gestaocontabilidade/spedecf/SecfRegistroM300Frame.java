/*
 * Provides the editing panel for Parte A e-Lalur entries (register M300), backed by
 * SecfLancParteALalur records. The toolbar drives the panel through BasePanel's new, edit and save
 * cycle. screenToCurrentObject builds a fresh record from the radio buttons, the fields and the
 * M305/M310 child panels, isValidBeforeSave checks it, and currentObjectToScreen does the reverse
 * when a row of tblItens is picked. The panel's list is copied into tblItens on every add, clear,
 * set or confirm. The relation indicator radios decide which of the two child panels (M305 Parte B
 * accounts, M310 accounting accounts) stays enabled, and turning one off empties its list.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;
import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM300ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM300TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as its own toolbar sub-resource controller, as the ActionListener for the four relation
 * radios, and as the before-confirm hook that refreshes the table.
 */
public class SecfRegistroM300Frame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeConfirm {

    /**
     * Parent frame reference, only stored and returned by its getter and setter here.
     */
    private SpedEcfFrame spedEcfFrame;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupIndRelacao;
    private ContatoButtonGroup groupTipo;
    private ContatoButtonGroup groupTipoLancamento;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlIndRelacao;
    /**
     * Child panel for M305 rows; it receives a back reference to this panel in the constructor,
     * and its list feeds getRegistrosM305.
     */
    private SecfRegistroM305Frame pnlRegistroM305;
    private SecfRegistroM310Frame pnlRegistroM310;
    /**
     * Lookup for the e-Lalur entry code; the constructor limits its search to SecfTabelaDinamica
     * rows whose tipo equals "M300".
     */
    private SearchEntityFrame pnlTabelaDinamica;
    private ContatoPanel pnlTipo;
    private ContatoPanel pnlTipoLancamento;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbIndRelacao1;
    private ContatoRadioButton rdbIndRelacao2;
    private ContatoRadioButton rdbIndRelacao3;
    private ContatoRadioButton rdbIndRelacao4;
    private ContatoRadioButton rdbMensal;
    private ContatoRadioButton rdbTipoLancAdicao;
    private ContatoRadioButton rdbTipoLancCompPrejuizo;
    private ContatoRadioButton rdbTipoLancExclusao;
    private ContatoRadioButton rdbTipoLancLucro;
    private ContatoRadioButton rdbTipoTrimestral;
    /**
     * Lists the records held in the panel's list; selecting a row loads it into the form only
     * while the toolbar state is 0.
     */
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtHistorico;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    /**
     * Builds the widgets first, because initFields, initTable and the wiring below all dereference
     * fields that initComponents creates; calling them earlier would throw NullPointerException.
     */
    public SecfRegistroM300Frame() {
        initComponents();
        initFields();
        initTable();
        // Binds the toolbar's buttons to this panel, so its new, edit and navigation actions act
        // on this panel's list and current object.
        toolbarItensBasicButtons1.setBasePanel(this);
        // Only dynamic-table codes of type "M300" can be searched or chosen as the entry code.
        pnlTabelaDinamica.setBaseDAO(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), Arrays.asList(new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, "M300")));
        // Both child panels receive this panel so they can reach it; the M310 panel's toolbar is
        // also driven from currentObjectToScreen.
        pnlRegistroM305.setSecfRegistroM300Frame(this);
        pnlRegistroM310.setSecfRegistroM300Frame(this);
    }

    /**
     * Init Fields.
     */
    private void initFields() {
        // Only the relation indicator radios are routed to actionPerformed, where they decide
        // which child panel is enabled; the Tipo radios use their own listeners set in
        // initComponents.
        rdbIndRelacao1.addActionListener(this);
        rdbIndRelacao2.addActionListener(this);
        rdbIndRelacao3.addActionListener(this);
        rdbIndRelacao4.addActionListener(this);

    }

    /**
     * Init Table.
     */
    private void initTable() {
        // Replaces the four-row DefaultTableModel set in initComponents with the M300 model and
        // column model, starting from an empty list.
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroM300TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM300ColumnModel());

        // Keeps the form in step with the table: picking a row makes that record the current
        // object and shows it.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // State 0 is checked so that clicking rows while the toolbar is in any other state
                // does not overwrite what is being typed.
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = null;
                    obj = tblItens.getSelectedObject();

                    if (obj != null) {
                        // currentObject and currentIndex are inherited state that the toolbar
                        // navigation also uses; the screen is refreshed before the index is
                        // updated.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });

    }

    /**
     * Lays everything out on one GridBagLayout. The form fields occupy columns 0 to 9, the item
     * table spans columns 10 to 39 over rows 0 to 17, and the tabbed pane with the M305 and M310
     * panels takes the full width at row 19.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupTipo = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupIndRelacao = new ContatoButtonGroup();
        // The toolbar is built with this panel as its owner; the constructor later also calls
        // setBasePanel on it.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtPeriodo = new ContatoPeriodTextField();
        pnlTipo = new ContatoPanel();
        rdbMensal = new ContatoRadioButton();
        rdbAnual = new ContatoRadioButton();
        rdbTipoTrimestral = new ContatoRadioButton();
        pnlTipoLancamento = new ContatoPanel();
        rdbTipoLancAdicao = new ContatoRadioButton();
        rdbTipoLancExclusao = new ContatoRadioButton();
        rdbTipoLancCompPrejuizo = new ContatoRadioButton();
        rdbTipoLancLucro = new ContatoRadioButton();
        pnlIndRelacao = new ContatoPanel();
        rdbIndRelacao1 = new ContatoRadioButton();
        rdbIndRelacao2 = new ContatoRadioButton();
        rdbIndRelacao3 = new ContatoRadioButton();
        rdbIndRelacao4 = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        pnlTabelaDinamica = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlRegistroM305 = new SecfRegistroM305Frame();
        contatoPanel2 = new ContatoPanel();
        pnlRegistroM310 = new SecfRegistroM310Frame();
        txtHistorico = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        // tblItens starts with a four-by-four model holding only nulls, which initTable replaces.
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is read-only; it is only filled from a loaded record, and it is copied
        // back into the new record only when it is greater than zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel8.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel28.setText("Histórico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        txtValor.setMinimumSize(new Dimension(150, 25));
        txtValor.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));
        groupTipo.add(rdbMensal);
        rdbMensal.setText("Mensal");
        // Each of the three Tipo radios ends in habilitarDesabilitarPnlTipo, so the period field
        // follows whichever one is chosen; Trimestral calls it directly instead of through a named
        // handler.
        rdbMensal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbMensalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTipo.add(rdbMensal, gridBagConstraints);

        groupTipo.add(rdbAnual);
        rdbAnual.setText("Anual (Total)");
        rdbAnual.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                rdbAnualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTipo.add(rdbAnual, gridBagConstraints);

        groupTipo.add(rdbTipoTrimestral);
        rdbTipoTrimestral.setText("Trimestral");
        rdbTipoTrimestral.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                habilitarDesabilitarPnlTipo();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTipo.add(rdbTipoTrimestral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipo, gridBagConstraints);

        pnlTipoLancamento.setBorder(BorderFactory.createTitledBorder("Tipo de Lançamento"));
        groupTipoLancamento.add(rdbTipoLancAdicao);
        rdbTipoLancAdicao.setText("Adição");
        pnlTipoLancamento.add(rdbTipoLancAdicao, new GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancExclusao);
        rdbTipoLancExclusao.setText("Exclusão");
        pnlTipoLancamento.add(rdbTipoLancExclusao, new GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancCompPrejuizo);
        rdbTipoLancCompPrejuizo.setText("Compensação de Prejuízo");
        pnlTipoLancamento.add(rdbTipoLancCompPrejuizo, new GridBagConstraints());

        groupTipoLancamento.add(rdbTipoLancLucro);
        rdbTipoLancLucro.setText("Lucro");
        pnlTipoLancamento.add(rdbTipoLancLucro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoLancamento, gridBagConstraints);

        pnlIndRelacao.setBorder(BorderFactory.createTitledBorder("Indicador de Relacionamento do Lançamento da Parte A"));
        groupIndRelacao.add(rdbIndRelacao1);
        rdbIndRelacao1.setText("1 - Com Conta da Parte B");
        pnlIndRelacao.add(rdbIndRelacao1, new GridBagConstraints());

        groupIndRelacao.add(rdbIndRelacao2);
        rdbIndRelacao2.setText("2 - Com Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao.add(rdbIndRelacao2, gridBagConstraints);

        groupIndRelacao.add(rdbIndRelacao3);
        rdbIndRelacao3.setText("3 - Com Conta da parte B e Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao.add(rdbIndRelacao3, gridBagConstraints);

        groupIndRelacao.add(rdbIndRelacao4);
        rdbIndRelacao4.setText("4 - Sem Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndRelacao.add(rdbIndRelacao4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlIndRelacao, gridBagConstraints);

        contatoLabel29.setText("Valor do Lançamento no e-Lalur");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel29, gridBagConstraints);

        // Titled panel for the entry code lookup, placed at row 8 above the launch type and
        // relation panels.
        pnlTabelaDinamica.setBorder(BorderFactory.createTitledBorder("Código do Lançamento e-Lalur"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTabelaDinamica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlRegistroM305, gridBagConstraints);

        contatoTabbedPane1.addTab("Conta da Parte B do Lalur - M305", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlRegistroM310, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas Contábeis dos lançamentos Parte A do Lalur - M310", contatoPanel2);

        // gridwidth 40 spans both the form columns and the table columns, and the weights let this
        // tab area take the leftover space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtHistorico, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));

        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItens);

        // The table sits to the right of the form with a 10-pixel left gap; with weightx and
        // weighty of 1.0 it grows with the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);

    }

    /**
     * Choosing Mensal re-enables the period field, because habilitarDesabilitarPnlTipo disables it
     * only for Anual.
     */
    private void rdbMensalActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    private void rdbAnualActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Copies the current record into the form and does nothing when currentObject is null. Tipo 0
     * selects Anual, 2 selects Trimestral and any other value selects Mensal. Tipo de lançamento 1
     * to 4 maps to Adição, Exclusão, Compensação de Prejuízo and Lucro, and the relation indicator
     * 1 to 4 maps to the four relation radios. A value outside 1 to 4 leaves the earlier selection
     * in that group untouched.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfLancParteALalur vo = (SecfLancParteALalur) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            pnlTabelaDinamica.setAndShowCurrentObject(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());

            // isEquals is used for tipo, while tipoLancamento and indicadorRelacao below call
            // equals on the getter result, so those two must be non-null when a record is shown.
            if (isEquals(vo.getTipo(), (short) 0)) {
                rdbAnual.setSelected(true);
            } else if (isEquals(vo.getTipo(), (short) 2)) {
                rdbTipoTrimestral.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }

            if (vo.getTipoLancamento().equals((short) 1)) {
                rdbTipoLancAdicao.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short) 2)) {
                rdbTipoLancExclusao.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short) 3)) {
                rdbTipoLancCompPrejuizo.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short) 4)) {
                rdbTipoLancLucro.setSelected(true);
            }

            if (vo.getIndicadorRelacao().equals((short) 1)) {
                rdbIndRelacao1.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short) 2)) {
                rdbIndRelacao2.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short) 3)) {
                rdbIndRelacao3.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short) 4)) {
                rdbIndRelacao4.setSelected(true);
            }

            txtHistorico.setText(vo.getHistorico());

            // Child lists are loaded and each child panel is moved to its first item, so its own
            // form shows that record.
            pnlRegistroM305.setList(vo.getRegistrosM305());
            pnlRegistroM305.first();

            pnlRegistroM310.setList(vo.getRegistrosM310());
            pnlRegistroM310.first();
            // Refreshes the M310 toolbar's navigation buttons after its list changed.
            pnlRegistroM310.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        }
    }

    /**
     * Always builds a new SecfLancParteALalur rather than editing the loaded one, then makes it
     * the current object. Tipo is written as 0 for Anual, 2 for Trimestral and 1 otherwise,
     * matching currentObjectToScreen. If no radio in the launch type or relation group is
     * selected, that value stays unset on the new record.
     */
    public void screenToCurrentObject() {
        SecfLancParteALalur vo = new SecfLancParteALalur();
        // Example: a value of 0 leaves getIdentificador null, so the record has no identifier,
        // while 37 is copied as 37.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        vo.setTabelaDinamica((SecfTabelaDinamica) pnlTabelaDinamica.getCurrentObject());
        // Mensal is the fallback, so a form with no Tipo radio selected is saved as tipo 1.
        if (rdbAnual.isSelected()) {
            vo.setTipo((short) 0);
        } else if (rdbTipoTrimestral.isSelected()) {
            vo.setTipo((short) 2);
        } else {
            vo.setTipo((short) 1);
        }
        if (rdbTipoLancAdicao.isSelected()) {
            vo.setTipoLancamento((short) 1);
        } else if (rdbTipoLancExclusao.isSelected()) {
            vo.setTipoLancamento((short) 2);
        } else if (rdbTipoLancCompPrejuizo.isSelected()) {
            vo.setTipoLancamento((short) 3);
        } else if (rdbTipoLancLucro.isSelected()) {
            vo.setTipoLancamento((short) 4);
        }
        if (rdbIndRelacao1.isSelected()) {
            vo.setIndicadorRelacao((short) 1);
        } else if (rdbIndRelacao2.isSelected()) {
            vo.setIndicadorRelacao((short) 2);
        } else if (rdbIndRelacao3.isSelected()) {
            vo.setIndicadorRelacao((short) 3);
        } else if (rdbIndRelacao4.isSelected()) {
            vo.setIndicadorRelacao((short) 4);
        }
        vo.setHistorico(txtHistorico.getText());
        // Both child lists get a back reference to the new record before being attached, so each
        // M305 and M310 item points at the record that will be saved.
        vo.setRegistrosM305(this.getRegistrosM305(vo));
        vo.setRegistrosM310(this.getRegistrosM310(vo));
        currentObject = vo;
    }

    /**
     * Records are saved through the SecfLancParteALalur DAO from DAOFactory, while the code lookup
     * uses CoreDAOFactory.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfLancParteALalur();
    }

    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    public boolean isValidBeforeSave() {
        SecfLancParteALalur vo = (SecfLancParteALalur) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the fields in order and stops at the first failure, showing an error and moving focus
     * to the control involved. The period is required only when tipo is 1 (Mensal); Anual and
     * Trimestral records pass without one. The value must be present and strictly positive: 0.0 or
     * -5.0 fails with "Informe o Valor!". Indicators 1 and 3 need at least one M305 item and
     * indicators 2 and 3 need at least one M310 item, so indicator 3 needs both and indicator 4
     * needs neither.
     */
    public boolean isValidBeforeSave(SecfLancParteALalur vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo!");
            rdbAnual.requestFocus();
            return false;
        }
        if (vo.getTipo().equals((short) 1)) {
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (!retValue) {
                DialogsHelper.showError("Informe o Período!");
                txtPeriodo.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTabelaDinamica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código referente a operação!");
            pnlTabelaDinamica.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoLancamento());
        if (!retValue || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Tipo de Lançamento!");
            rdbTipoLancAdicao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorRelacao());
        if (!retValue || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Indicador de Relacionamento!");
            rdbIndRelacao1.requestFocus();
            return false;
        }

        // Example: indicator 3 with an empty M305 list stops here even if the M310 list has rows.
        if ((vo.getIndicadorRelacao().shortValue() == 1 || vo.getIndicadorRelacao().shortValue() == 3) && (vo.getRegistrosM305() == null || vo.getRegistrosM305().isEmpty())) {
            DialogsHelper.showError("Informe ao menos uma Conta da Parte B do Lalur (Registro M305).");
            pnlRegistroM305.requestFocus();
            return false;
        }
        if ((vo.getIndicadorRelacao().equals((short) 2) || vo.getIndicadorRelacao().equals((short) 3)) && (vo.getRegistrosM310()
                == null || vo.getRegistrosM310().isEmpty())) {
            DialogsHelper.showError("Informe ao menos uma Conta Contábil dos Lançamentos da Parte A do Lalur (Registro M310).");
            pnlRegistroM310.requestFocus();
            return false;
        }

        // Reaching this line means every earlier check passed, so retValue holds the result of the
        // relation indicator check, which was true.
        return retValue;
    }

    public void confirmAction() throws ExceptionService {
    }

    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * After the inherited clear, also clears the launch type and relation radio groups and redraws
     * the table from the current list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        groupTipoLancamento.clearSelection();
        groupIndRelacao.clearSelection();
        updateTable();
    }

    /**
     * Rebuilds the table rows from the inherited list; every addRows call in this panel passes
     * false as the second argument.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    @Override
    public void addCurrentObjectToList() {
        // The record is added to the inherited list first, then the table is redrawn so the new
        // row appears.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // Stores the list through the base class and shows the same list in the table.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    /**
     * Runs before the toolbar's confirm step, so the table shows the list as it stands at that
     * moment.
     */
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }

    /**
     * A new record starts as Mensal with the period field enabled. Provided the current state is
     * not 0, the child panels are then set from the relation radios: when none is selected,
     * getContaParteB and getContaContaContabil are both false, so both panels are disabled and
     * emptied.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbMensal.setSelected(true);
        habilitarDesabilitarPnlTipo();
        habilitaDesabilitaPanelRegM305();
        habilitaDesabilitaPanelRegM310();
    }

    /**
     * Anual clears and disables the period, which isValidBeforeSave does not require for it;
     * choosing any other Tipo re-enables the field without restoring a cleared value.
     */
    private void habilitarDesabilitarPnlTipo() {
        if (rdbAnual.isSelected()) {
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }

    /**
     * Sets the back reference on every item in the M305 panel's list and returns that list from
     * getList. Each item must be a SecfContaParteBLalur, or the cast throws ClassCastException.
     */
    private List<SecfContaParteBLalur> getRegistrosM305(SecfLancParteALalur vo) {
        for (Object o :
        pnlRegistroM305.getList()) {
            SecfContaParteBLalur s = (SecfContaParteBLalur) o;
            s.setSecfLancParteALalur(vo);
        }
        return pnlRegistroM305.getList();
    }

    /**
     * Same as getRegistrosM305, for M310 items, which must be SecfContabilParteALalur.
     */
    private List<SecfContabilParteALalur> getRegistrosM310(SecfLancParteALalur vo) {
        for (Object o :
        pnlRegistroM310.getList()) {
            SecfContabilParteALalur s = (SecfContabilParteALalur) o;
            s.setSecfLancParteALalur(vo);
        }
        return pnlRegistroM310.getList();
    }

    /**
     * Does nothing in state 0. Indicator 1 or 3 enables the M305 panel. Any other choice, or none,
     * disables it, clears its fields and replaces its list with an empty one, so M305 items
     * entered before switching to indicator 2 or 4 are dropped.
     */
    private void habilitaDesabilitaPanelRegM305() {
        if (getCurrentState() != 0) {
            if (getContaParteB()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM305, 0, false,
                        0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM305, 0, false,
                        5);
                ManageComponents.manageComponentsState(pnlRegistroM305, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM305);
                pnlRegistroM305.setList(new ArrayList());
            }
        }
    }

    /**
     * Works like the M305 method: indicator 2 or 3 keeps the M310 panel enabled, and otherwise it
     * is disabled, cleared and emptied. Example: switching from 3 to 1 keeps the M305 items but
     * discards all M310 items.
     */
    private void habilitaDesabilitaPanelRegM310() {
        if (getCurrentState() != 0) {
            if (getContaContaContabil()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM310, 0, false,
                        0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM310, 0, false,
                        5);
                ManageComponents.manageComponentsState(pnlRegistroM310, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM310);
                pnlRegistroM310.setList(new ArrayList());
            }
        }
    }

    /**
     * True for relation indicator 1 or 3, the cases that require M305 items.
     */
    private boolean getContaParteB() {
        return rdbIndRelacao1.isSelected() || rdbIndRelacao3.isSelected();
    }

    /**
     * True for relation indicator 2 or 3, the cases that require M310 items.
     */
    private boolean getContaContaContabil() {
        return rdbIndRelacao2.isSelected() || rdbIndRelacao3.isSelected();
    }

    /**
     * Any of the four relation radios leads to the same pair of calls, so both child panels are
     * re-evaluated on every change whichever radio was clicked.
     */
    public void actionPerformed(ActionEvent e) {
        if ((e.getSource().equals(rdbIndRelacao1)) || (e.getSource().equals(rdbIndRelacao3))) {
            habilitaDesabilitaPanelRegM305();
            habilitaDesabilitaPanelRegM310();
        } else if ((e.getSource().equals(rdbIndRelacao2)) || (e.getSource().equals(rdbIndRelacao3))) {
            habilitaDesabilitaPanelRegM305();
            habilitaDesabilitaPanelRegM310();
        } else if (e.getSource().equals(rdbIndRelacao4)) {
            habilitaDesabilitaPanelRegM305();
            habilitaDesabilitaPanelRegM310();
        }
    }

    /**
     * Entering edit mode re-applies the enable rules, so a loaded record with indicator 4, for
     * example, opens with both child panels disabled.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaDesabilitaPanelRegM305();
        habilitaDesabilitaPanelRegM310();
    }

    /**
     * Exposed so the table's selection listener can read the toolbar state; the setter replaces
     * the field only, while the constructor has already bound the original toolbar to this panel.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

}
