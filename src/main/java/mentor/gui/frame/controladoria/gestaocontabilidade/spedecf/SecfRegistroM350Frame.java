/*
 * Edits the Parte A entries of the e-Lacs (SecfLancParteALacs objects) in a form on the left, with
 * a table of the loaded list on the right and two tabs below that host child panels for the M355
 * and M360 records. currentObjectToScreen copies the current object into the widgets.
 * screenToCurrentObject builds a fresh object from the widgets, attaches the child lists and links
 * each child back to it, and isValidBeforeSave then checks that object. The four
 * relationship-indicator radios decide which child panel stays enabled; a panel that is not
 * allowed is cleared and its list is emptied. The right-hand table is refilled from the inherited
 * list after clearing, adding, setting the list and before confirming, and a row click in toolbar
 * state 0 loads that row into the form.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfContaParteBLacs;
import com.touchcomp.basementor.model.vo.SecfContabilParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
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
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM350ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroM350TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class SecfRegistroM350Frame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, ContatoBeforeConfirm {

    /**
     * Owning SPED ECF frame; it is set from outside through setSpedEcfFrame and is read here only
     * through its getter.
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
     * Child panel for the M355 records; the constructor gives it a back-reference to this panel,
     * and getRegistrosM355 reads its list on save.
     */
    private SecfRegistroM355Frame pnlRegistroM355;
    private SecfRegistroM360Frame pnlRegistroM360;
    /**
     * Lookup of the launch code; the constructor limits its search to SecfTabelaDinamica rows
     * whose tipo equals "M350".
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
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtHistorico;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtValor;

    /**
     * Order matters: initComponents creates every widget, so initFields, initTable and the later
     * setup calls would fail on null fields if they ran first.
     */
    public SecfRegistroM350Frame() {
        initComponents();
        initFields();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
        // The filter on the launch-code lookup keeps codes from other records out of the search.
        pnlTabelaDinamica.setBaseDAO(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), Arrays.asList(new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, "M350")));
        // Gives the M355 child panel access to this panel, so it can read this panel's state.
        pnlRegistroM355.setSecfRegistroM350Frame(this);
    }

    /**
     * Routes all four relationship-indicator radios to actionPerformed, which enables or clears
     * the child panels to match the chosen indicator.
     */
    private void initFields() {
        rdbIndRelacao1.addActionListener(this);
        rdbIndRelacao2.addActionListener(this);
        rdbIndRelacao3.addActionListener(this);
        rdbIndRelacao4.addActionListener(this);
    }

    /**
     * Replaces the placeholder DefaultTableModel set in initComponents with the M350 models,
     * starting from an empty list, and wires row selection to load the chosen entry.
     */
    private void initTable() {
        tblItens.setDontController();
        tblItens.setModel(new SecfRegistroM350TableModel(new ArrayList()));
        tblItens.setColumnModel(new SecfRegistroM350ColumnModel());
        // A selection loads a row only when the toolbar state is 0; in other states, such as while
        // editing, clicking the table leaves the form untouched.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (getToolbarItensBasicButtons1().getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // A null selection, as when the rows are refilled, is ignored so the form
                    // keeps its current object.
                    if (obj != null){
                        // currentObject is set before currentObjectToScreen runs, because that
                        // method reads it; currentIndex follows so that toolbar navigation
                        // continues from the clicked row.
                        currentObject = obj;
                        currentObjectToScreen();
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }
    
    /**
     * Builds the widget tree on one GridBagLayout. The form uses columns 0 to 9: toolbar in row 0,
     * identifier in rows 1 and 2, Tipo panel in rows 3 to 5 with the period label and field beside
     * it at column 6, launch code in row 8, launch type in row 10, indicator in row 11, value in
     * rows 14 and 15, history in rows 16 and 17. The table sits at column 10, spanning 30 columns
     * and 18 rows, and the tabs take row 19 across 40 columns.
     */
    private void initComponents() {
        groupTipo = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupIndRelacao = new ContatoButtonGroup();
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
        pnlRegistroM355 = new SecfRegistroM355Frame();
        contatoPanel2 = new ContatoPanel();
        pnlRegistroM360 = new SecfRegistroM360Frame();
        txtHistorico = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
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

        // The identifier is display-only; screenToCurrentObject copies it back only when it is
        // positive.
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

        // Mensal, Trimestral and Anual share one button group, so exactly one period type can be
        // selected; each of them re-runs habilitarDesabilitarPnlTipo.
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));

        groupTipo.add(rdbMensal);
        rdbMensal.setText("Mensal");
        rdbMensal.addActionListener(new ActionListener() {
            @Override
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
            @Override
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

        // The four launch types share a button group; screenToCurrentObject maps them in display
        // order to codes 1 to 4.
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

        // The indicator radios map to codes 1 to 4: code 1 needs M355 rows, code 2 needs M360
        // rows, code 3 needs both and code 4 needs neither.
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

        contatoLabel29.setText("Valor do Lançamento no e-Lacs");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel29, gridBagConstraints);

        pnlTabelaDinamica.setBorder(BorderFactory.createTitledBorder("Código do Lançamento e-Lacs"));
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
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        contatoPanel1.add(pnlRegistroM355, gridBagConstraints);

        contatoTabbedPane1.addTab("Conta da Parte B do Lacs - M355", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        contatoPanel2.add(pnlRegistroM360, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas Contábeis dos lançamentos Parte A do Lacs - M360", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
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

        // Placeholder model with four empty rows; initTable replaces it right after initComponents
        // returns.
        tblItens.setModel(new DefaultTableModel(new Object [][] { {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null} }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Choosing Mensal re-enables the period field, which Anual disables.
     */
    private void rdbMensalActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Choosing Anual clears and disables the period field, because annual entries carry no period.
     */
    private void rdbAnualActionPerformed(ActionEvent evt) {
        habilitarDesabilitarPnlTipo();
    }

    /**
     * Copies the current entry into the widgets and reloads both child panels from its M355 and
     * M360 lists, moving each one to its first record. The codes are decoded as
     * screenToCurrentObject writes them.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfLancParteALacs vo = (SecfLancParteALacs) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.clear();
            }
            // The lookup panel shows the stored launch-code row, or whatever it shows for null
            // when none is set.
            pnlTabelaDinamica.setAndShowCurrentObject(vo.getTabelaDinamica());
            txtValor.setDouble(vo.getValor());
            txtPeriodo.setPeriod(vo.getPeriodo());

            // Tipo 0 selects Anual and 2 selects Trimestral; any other value selects Mensal,
            // matching screenToCurrentObject, which writes 1 for Mensal.
            if (isEquals(vo.getTipo(), (short)0)){
                rdbAnual.setSelected(true);
            } else if(isEquals(vo.getTipo(), (short)2)){
                rdbTipoTrimestral.setSelected(true);
            } else {
                rdbMensal.setSelected(true);
            }
            // Launch type and indicator are compared with equals on the stored Short; a value
            // outside 1 to 4 leaves the previous radio selection in place.
            if (vo.getTipoLancamento().equals((short)1)){
                rdbTipoLancAdicao.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short)2)){
                rdbTipoLancExclusao.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short)3)){
                rdbTipoLancCompPrejuizo.setSelected(true);
            } else if (vo.getTipoLancamento().equals((short)4)){
                rdbTipoLancLucro.setSelected(true);
            }

            if (vo.getIndicadorRelacao().equals((short)1)){
                rdbIndRelacao1.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short)2)){
                rdbIndRelacao2.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short)3)){
                rdbIndRelacao3.setSelected(true);
            } else if (vo.getIndicadorRelacao().equals((short)4)){
                rdbIndRelacao4.setSelected(true);
            }
            
            txtHistorico.setText(vo.getHistorico());       
            // Each child panel gets the entry's list and moves to its first record. The M360
            // navigation buttons are then refreshed so they match the newly loaded list.
            pnlRegistroM355.setList(vo.getRegistrosM355());
            pnlRegistroM355.first();
            pnlRegistroM360.setList(vo.getRegistrosM360());
            pnlRegistroM360.first();
            pnlRegistroM360.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        }
    }

    /**
     * Builds a new SecfLancParteALacs from the widgets instead of editing the loaded one, then
     * stores it as currentObject for validation and saving.
     */
    @Override
    public void screenToCurrentObject() {
        SecfLancParteALacs vo = new SecfLancParteALacs();
        // Only a positive identifier is copied; zero leaves the identifier as the new object's
        // default.
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPeriodo(txtPeriodo.getPeriod());
        vo.setValor(txtValor.getDouble());
        vo.setTabelaDinamica((SecfTabelaDinamica) pnlTabelaDinamica.getCurrentObject());
        // Period type from the radios: Anual gives 0, Trimestral gives 2, and any other case gives
        // 1 (Mensal), including when no radio is selected.
        if(rdbAnual.isSelected())
            vo.setTipo((short)0);
        else if(rdbTipoTrimestral.isSelected())
            vo.setTipo((short)2);
        else 
            vo.setTipo((short)1);
        // If no launch-type radio is selected, no value is written and the field keeps the new
        // object's default; isValidBeforeSave then asks for it.
        if (rdbTipoLancAdicao.isSelected())
            vo.setTipoLancamento((short) 1);
        else if (rdbTipoLancExclusao.isSelected())
            vo.setTipoLancamento((short) 2);
        else if (rdbTipoLancCompPrejuizo.isSelected())
            vo.setTipoLancamento((short) 3);
        else if (rdbTipoLancLucro.isSelected())
            vo.setTipoLancamento((short) 4);

        // The indicator is handled like the launch type: no selection writes nothing and leaves
        // the default for validation to catch.
        if (rdbIndRelacao1.isSelected())
            vo.setIndicadorRelacao((short) 1);
        else if (rdbIndRelacao2.isSelected())
            vo.setIndicadorRelacao((short) 2);
        else if (rdbIndRelacao3.isSelected())
            vo.setIndicadorRelacao((short) 3);
        else if (rdbIndRelacao4.isSelected())
            vo.setIndicadorRelacao((short) 4);
        
        vo.setHistorico(txtHistorico.getText());  
        // The child lists are attached after the parent fields are filled; each helper points
        // every child at this new object before returning the list.
        vo.setRegistrosM355(getRegistrosM355(vo));
        vo.setRegistrosM360(getRegistrosM360(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSecfLancParteALalur();
    }
    
    @Override
    public void getFirstFocus() {
        // Focus starts on the period field.
        txtPeriodo.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Validates the object built by screenToCurrentObject, so that method has to run first for
     * currentObject to hold a SecfLancParteALacs.
     */
    @Override
    public boolean isValidBeforeSave() {
        SecfLancParteALacs vo = (SecfLancParteALacs) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the fields in screen order. On the first failure it shows a message, moves focus to
     * the matching widget and returns false. Examples: Mensal (tipo 1) with an empty period fails
     * at the period step, indicator 3 with M355 rows but no M360 rows fails at the M360 step, and
     * indicator 4 passes with both child lists empty.
     */
    public boolean isValidBeforeSave(SecfLancParteALacs vo) {
        Boolean retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo!");
            rdbAnual.requestFocus();
            return false;
        }
        // A period is required only for Mensal (tipo 1); Anual and Trimestral entries pass without
        // one.
        if(vo.getTipo().equals((short)1)){
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (!retValue) {
                DialogsHelper.showError("Informe o Período!");
                txtPeriodo.requestFocus();
                return false;
            }
        }
        // The launch code chosen in the lookup is required.
        retValue = TextValidation.validateRequired(vo.getTabelaDinamica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código referente a operação!");
            pnlTabelaDinamica.requestFocus();
            return false;
        }
        // The value must be present and greater than zero, so 0.0 and negative amounts are
        // rejected.
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor!");
            txtValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoLancamento());
        if (!retValue || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Tipo de Lançamento!");
            rdbTipoLancAdicao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorRelacao());
        if (!retValue || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Indicador de Relacionamento!");
            rdbIndRelacao1.requestFocus();
            return false;
        }
        // Indicators 1 and 3 relate the entry to Parte B accounts, so at least one M355 row is
        // required.
        if(vo.getIndicadorRelacao().equals((short)1) || vo.getIndicadorRelacao().equals((short)3)){
            if(vo.getRegistrosM355()== null || vo.getRegistrosM355().isEmpty()){
                DialogsHelper.showError("Informe ao menos uma Conta da Parte B do Lalur (Registro M355).");
                pnlRegistroM355.requestFocus();
                return false;
            }
        }
        // Indicators 2 and 3 relate the entry to ledger accounts, so at least one M360 row is
        // required.
        if(vo.getIndicadorRelacao().equals((short)2) || vo.getIndicadorRelacao().equals((short)3)){
            if(vo.getRegistrosM360()== null || vo.getRegistrosM360().isEmpty()){
                DialogsHelper.showError("Informe ao menos uma Conta Contábil dos Lançamentos da Parte A do Lalur (Registro M360).");
                pnlRegistroM360.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * Both radio groups are deselected in addition to the base clearing. The table is then
     * refilled from the current list, so it keeps showing the list while the form is empty.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        groupTipoLancamento.clearSelection();
        groupIndRelacao.clearSelection();
        updateTable();
    }

    /**
     * Rebuilds the table rows from the inherited list; callers run it after every change to that
     * list so the table and the list stay in step.
     */
    public void updateTable() {
        tblItens.addRows(getList(), false);
    }

    /**
     * After the base class adds or replaces the current object in the list, the table is refilled
     * so the new row appears.
     */
    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        updateTable();
    }

    /**
     * The list is stored in the base panel first, then pushed to the table with the same argument.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        updateTable();
    }

    /**
     * A new entry starts as Mensal with the period enabled. The child panels are then set from
     * whatever indicator is selected, and with no indicator selected both panels are disabled and
     * emptied.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbMensal.setSelected(true);
        habilitarDesabilitarPnlTipo();
        habilitaDesabilitaPanelRegM355();
        habilitaDesabilitaPanelRegM360();
    }
    /**
     * Anual clears and disables the period so no stale period is saved; Mensal and Trimestral
     * enable it.
     */
    private void habilitarDesabilitarPnlTipo(){
        if (rdbAnual.isSelected()){
            txtPeriodo.clear();
            txtPeriodo.setEnabled(false);
        } else {
            txtPeriodo.setEnabled(true);
        }
    }
    /**
     * Points every M355 row at the parent being built, so the rows reference the same object they
     * are saved with, then returns the child panel's list.
     */
    private List<SecfContaParteBLacs> getRegistrosM355(SecfLancParteALacs vo) {
        for (Object o : pnlRegistroM355.getList()) {
            SecfContaParteBLacs s = (SecfContaParteBLacs) o;
            s.setSecfLancParteALacs(vo);
        }
        return pnlRegistroM355.getList();
    }

    /**
     * Same linking as getRegistrosM355, applied to the M360 rows.
     */
    private List<SecfContabilParteALacs> getRegistrosM360(SecfLancParteALacs vo) {
        for (Object o : pnlRegistroM360.getList()) {
            SecfContabilParteALacs s = (SecfContabilParteALacs) o;
            s.setSecfLancParteALacs(vo);
        }
        return pnlRegistroM360.getList();
    }
    /**
     * Runs only when the panel state is not 0, the state in which table clicks load records.
     * Indicator 1 or 3 enables the M355 panel. Any other choice disables it, clears its fields and
     * replaces its list with an empty one, so switching to 2 or 4 discards M355 rows already
     * entered.
     */
    private void habilitaDesabilitaPanelRegM355(){
        if (getCurrentState() != 0) {
            if (getContaParteB()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM355, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM355, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM355, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM355);
                pnlRegistroM355.setList(new ArrayList());
            }
        }
    }
    /**
     * Mirror of habilitaDesabilitaPanelRegM355 for M360: indicators 2 and 3 enable it, and any
     * other choice disables it and empties its fields and list.
     */
    private void habilitaDesabilitaPanelRegM360(){
        if (getCurrentState() != 0) {
            if (getContaContaContabil()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM360, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM360, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM360, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM360);
                pnlRegistroM360.setList(new ArrayList());
            }
        }
    }

    /**
     * True for indicators 1 and 3, the ones that need M355 Parte B accounts.
     */
    private boolean getContaParteB() {
        return (rdbIndRelacao1.isSelected() || rdbIndRelacao3.isSelected());
    }

    /**
     * True for indicators 2 and 3, the ones that need M360 ledger accounts.
     */
    private boolean getContaContaContabil() {
        return (rdbIndRelacao2.isSelected() || rdbIndRelacao3.isSelected());
    }

    /**
     * Each of the four indicator radios re-evaluates both child panels, so switching from 3 to 1
     * keeps M355 and clears M360.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbIndRelacao1) || e.getSource().equals(rdbIndRelacao3)) {
            habilitaDesabilitaPanelRegM355();
            habilitaDesabilitaPanelRegM360();
        } else if (e.getSource().equals(rdbIndRelacao2) || e.getSource().equals(rdbIndRelacao3)) {
            habilitaDesabilitaPanelRegM355();
            habilitaDesabilitaPanelRegM360();
        } else if (e.getSource().equals(rdbIndRelacao4)){
            habilitaDesabilitaPanelRegM355();
            habilitaDesabilitaPanelRegM360();
        }

    }
    /**
     * Entering edit mode re-applies the indicator rules, so a loaded entry's child panels are
     * enabled only where its indicator allows.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaDesabilitaPanelRegM355();
        habilitaDesabilitaPanelRegM360();
    }

    /**
     * Exposed for the table listener, which reads the toolbar state.
     */
    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

}
