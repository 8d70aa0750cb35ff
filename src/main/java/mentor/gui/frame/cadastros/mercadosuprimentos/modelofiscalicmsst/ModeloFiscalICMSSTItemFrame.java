/*
 * Swing form for one ModeloFiscalICMSSTItem record. It covers identifier, description, inactive
 * flag, ICMS rate, MVA change index, default discount, calculation factor, two three-way radio
 * choices and five tables of linked records (NCM, CNAE, ICMS incidence, ST category, person
 * category). The constructor builds the widgets and then wires listeners and typed table models.
 * currentObjectToScreen copies the inherited currentObject into the widgets, and
 * screenToCurrentObject builds a new object from the widgets and stores it back in currentObject.
 * isValidBeforeSave then checks that stored object, so it sees only what the last
 * screenToCurrentObject call wrote. The calculation-factor combo is filled from the enum only in
 * afterShow, and newAction picks default radio and combo values.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst;

import com.touchcomp.basementor.constants.enums.modelofiscalicmsst.EnumConstModFiscalIcmsSTFatorCalculo;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSSTItem;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.model.CNAEColumnModel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.model.CNAETableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaPessoaTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaSTCollumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.CategoriaSTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.IncidenciaICMSTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.IncidenciaIcmsCollumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.NcmColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model.NcmTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Editing panel whose single actionPerformed serves all ten search and remove buttons, each
 * registered with this instance in initFields; the two radio groups are stored as short codes 0, 1
 * and 2.
 */
public class ModeloFiscalICMSSTItemFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface {
    private ContatoSearchButton btnPesquisarCNAES;
    private ContatoSearchButton btnPesquisarCategoriaPessoa;
    private ContatoSearchButton btnPesquisarCategoriaST;
    private ContatoSearchButton btnPesquisarIncIcms;
    private ContatoSearchButton btnPesquisarNCM;
    /**
     * Remove button for the CNAE table; actionPerformed routes it to removerCnaes.
     */
    private ContatoDeleteButton btnRemoerCNAES;
    private ContatoDeleteButton btnRemoverCategoriaPessoa;
    private ContatoDeleteButton btnRemoverCategoriaST;
    private ContatoDeleteButton btnRemoverIncIcms;
    private ContatoDeleteButton btnRemoverNCM;
    private ContatoCheckBox chkInativo;
    /**
     * Holds EnumConstModFiscalIcmsSTFatorCalculo constants once afterShow installs its model;
     * screenToCurrentObject casts the selected item to that enum, so a selection must exist before
     * saving.
     */
    private ContatoComboBox cmbFatorCalculo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Groups rdbSim, rdbNao and rdbIndifere so only one is selected; they map to stored codes 1, 0
     * and 2 respectively.
     */
    private ContatoButtonGroup groupConsumidorFinal;
    /**
     * Groups rdbConsFinalSim, rdbConsFinalNao and rdbConsFinalAmbos; getConsumidorFinal turns the
     * choice into 1, 0 or 2.
     */
    private ContatoButtonGroup groupContribuinteEstado;
    private ContatoLabel jLabel24;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoPanel pnlConsumidorFinal;
    private ContatoRadioButton rdbConsFinalAmbos;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    private ContatoRadioButton rdbIndifere;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoTable tblCNAES;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblCategoriaST;
    /**
     * Rows here become the record's incidenciaIcms list, and isValidBeforeSave rejects a save when
     * this list is null or empty.
     */
    private ContatoTable tblIncidenciaIcms;
    private ContatoTable tblNCMS;
    private ContatoDoubleTextField txtAliqIcms;
    private ContatoDoubleTextField txtDescontoPadrao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    /**
     * Edits the MVA change index, which isValidBeforeSave requires to be above zero only when the
     * factor is the divisor.
     */
    private ContatoDoubleTextField txtIndiceAlteracao;

    /**
     * initComponents must run first: initFields registers listeners on, and installs models into,
     * the buttons and tables that initComponents creates, so the reverse order would hit null
     * fields.
     */
    public ModeloFiscalICMSSTItemFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the layout on the panel's GridBagLayout: toolbar in row 0, identifier in rows 1–2
     * with the inactive box beside it, description in rows 3–4, the rate fields in row 5, the two
     * radio panels in row 6 and the tabbed tables from row 9 down. The plain four-column table
     * models set here are replaced by the typed models in initFields.
     */
    private void initComponents() {
        groupContribuinteEstado = new ContatoButtonGroup();
        groupConsumidorFinal = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarNCM = new ContatoSearchButton();
        btnRemoverNCM = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblNCMS = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarCNAES = new ContatoSearchButton();
        btnRemoerCNAES = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblCNAES = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarIncIcms = new ContatoSearchButton();
        btnRemoverIncIcms = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblIncidenciaIcms = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarCategoriaST = new ContatoSearchButton();
        btnRemoverCategoriaST = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblCategoriaST = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        btnPesquisarCategoriaPessoa = new ContatoSearchButton();
        btnRemoverCategoriaPessoa = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtAliqIcms = new ContatoDoubleTextField();
        txtIndiceAlteracao = new ContatoDoubleTextField(6);
        txtDescontoPadrao = new ContatoDoubleTextField();
        jLabel24 = new ContatoLabel();
        cmbFatorCalculo = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel7 = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        rdbIndifere = new ContatoRadioButton();
        pnlConsumidorFinal = new ContatoPanel();
        rdbConsFinalSim = new ContatoRadioButton();
        rdbConsFinalNao = new ContatoRadioButton();
        rdbConsFinalAmbos = new ContatoRadioButton();
        chkInativo = new ContatoCheckBox();

        // All top-level widgets are positioned by explicit gridx/gridy values below, so the order
        // of the add calls does not decide where they appear.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador"); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // Search and remove buttons sit side by side in their own small panel, added with default
        // constraints so they share one row.
        contatoPanel5.add(btnPesquisarNCM, new GridBagConstraints());
        contatoPanel5.add(btnRemoverNCM, new GridBagConstraints());

        // The NCM button bar goes in row 1 and the table in row 2 of contatoPanel4, keeping the
        // buttons above the list.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        // Four-column generic model; initFields swaps it for NcmTableModel with NcmColumnModel
        // before the form is used.
        tblNCMS.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblNCMS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        // Tabs are added in order NCM, CNAE, Incidência ICMS, Categoria ST, Categoria Pessoa,
        // which is the order they appear in the tab strip.
        contatoTabbedPane1.addTab("NCM", contatoPanel1);

        contatoPanel3.add(btnPesquisarCNAES, new GridBagConstraints());
        contatoPanel3.add(btnRemoerCNAES, new GridBagConstraints());

        // Unlike the NCM tab, the CNAE button bar is added straight to the tab panel with default
        // constraints, and the table below it takes row 1 with both weights so it fills the
        // remaining space.
        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        // Replaced in initFields by CNAETableModel and CNAEColumnModel.
        tblCNAES.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblCNAES);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("CNAE", contatoPanel2);

        contatoPanel9.add(btnPesquisarIncIcms, new GridBagConstraints());
        contatoPanel9.add(btnRemoverIncIcms, new GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new GridBagConstraints());

        // Replaced in initFields by IncidenciaICMSTableModel and IncidenciaIcmsCollumnModel.
        tblIncidenciaIcms.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblIncidenciaIcms);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Incidência ICMS", contatoPanel8);

        contatoPanel12.add(btnPesquisarCategoriaST, new GridBagConstraints());
        contatoPanel12.add(btnRemoverCategoriaST, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        // Replaced in initFields by CategoriaSTableModel and CategoriaSTCollumnModel.
        tblCategoriaST.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblCategoriaST);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Categoria ST", contatoPanel10);

        contatoPanel15.add(btnPesquisarCategoriaPessoa, new GridBagConstraints());
        contatoPanel15.add(btnRemoverCategoriaPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        // Replaced in initFields by CategoriaPessoaTableModel and CategoriaPessoaColumnModel.
        tblCategoriaPessoa.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        contatoTabbedPane1.addTab("Categoria Pessoa", contatoPanel13);

        // The tabbed pane is the only top-level component with weightx and weighty of 1.0, so it
        // receives the extra space when the panel is resized while the fields above keep their
        // preferred sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Labels go in row 0 of contatoPanel6 by default placement, and each matching field goes
        // in row 1 of the same column, so label and field line up vertically.
        contatoLabel3.setText("Alíq. ICMS"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Índice Alteração MVA"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Desconto Padrão %"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel6.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtAliqIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIndiceAlteracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel6.add(txtDescontoPadrao, gridBagConstraints);

        // The factor label starts at column 3, after the three numeric fields, and spans two
        // columns.
        jLabel24.setText("Fator de Cálculo"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel6.add(jLabel24, gridBagConstraints);

        cmbFatorCalculo.setToolTipText("Tipo de Documento Financeiro"); // NOI18N
        cmbFatorCalculo.setMinimumSize(new Dimension(200, 20));
        cmbFatorCalculo.setPreferredSize(new Dimension(200, 20));
        // Selection changes are forwarded to cmbFatorCalculoActionPerformed; the chosen factor is
        // read only when screenToCurrentObject runs.
        cmbFatorCalculo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbFatorCalculoActionPerformed(evt);
            }
        });
        // weightx 1.0 lets the combo's cell absorb spare width in contatoPanel6, so the rate
        // fields stay packed at the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel6.add(cmbFatorCalculo, gridBagConstraints);

        // The rates panel takes row 5 of the main layout, between the description and the radio
        // panels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel6, gridBagConstraints);

        // Toolbar spans ten columns at the very top; initFields links it to this panel with
        // setBasePanel.
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Contribuinte no estado"));
        contatoPanel7.setMinimumSize(new Dimension(250, 45));
        contatoPanel7.setPreferredSize(new Dimension(250, 45));

        // Buttons are added in the order Não, Sim, Indifere, but their gridx values 1, 0 and 2
        // display them as Sim, Não, Indifere.
        groupContribuinteEstado.add(rdbNao);
        rdbNao.setText("Não"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        contatoPanel7.add(rdbNao, gridBagConstraints);

        groupContribuinteEstado.add(rdbSim);
        rdbSim.setText("Sim"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel7.add(rdbSim, gridBagConstraints);

        groupContribuinteEstado.add(rdbIndifere);
        rdbIndifere.setText("Indifere"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        contatoPanel7.add(rdbIndifere, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        pnlConsumidorFinal.setBorder(BorderFactory.createTitledBorder("Consumidor Final"));
        pnlConsumidorFinal.setMaximumSize(new Dimension(100, 50));
        pnlConsumidorFinal.setMinimumSize(new Dimension(170, 45));
        pnlConsumidorFinal.setPreferredSize(new Dimension(170, 45));

        groupConsumidorFinal.add(rdbConsFinalSim);
        rdbConsFinalSim.setText("Sim"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlConsumidorFinal.add(rdbConsFinalSim, gridBagConstraints);

        groupConsumidorFinal.add(rdbConsFinalNao);
        rdbConsFinalNao.setText("Não"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlConsumidorFinal.add(rdbConsFinalNao, gridBagConstraints);

        groupConsumidorFinal.add(rdbConsFinalAmbos);
        rdbConsFinalAmbos.setText("Ambos"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large weights on the last button make its cell take the panel's free space, so with
        // NORTHWEST anchoring all three buttons stay together at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlConsumidorFinal.add(rdbConsFinalAmbos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlConsumidorFinal, gridBagConstraints);

        // Placed in column 1 of row 2, beside the identifier field.
        chkInativo.setText("Inativo"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chkInativo, gridBagConstraints);
    }//GEN-END:initComponents

    private void cmbFatorCalculoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbFatorCalculoActionPerformed
    }//GEN-LAST:event_cmbFatorCalculoActionPerformed

    /**
     * Does nothing when currentObject is null, leaving the widgets as they were. Otherwise it
     * fills every field, then appends each linked list to its table, then sets the radio groups
     * and the factor combo from the stored codes.
     */
    public void currentObjectToScreen() {
        ModeloFiscalICMSSTItem vo = (ModeloFiscalICMSSTItem) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkInativo.setSelectedFlag(vo.getInativo());
            txtDescricao.setText(vo.getDescricao());
            txtAliqIcms.setDouble(vo.getAliquotaIcms());
            txtDescontoPadrao.setDouble(vo.getDescontoPadrao());
            txtIndiceAlteracao.setDouble(vo.getIndiceAlteracao());
            tblCNAES.addRows(vo.getCnaes(), false);
            tblNCMS.addRows(vo.getNcms(), false);
            tblIncidenciaIcms.addRows(vo.getIncidenciaIcms(), false);
            tblCategoriaST.addRows(vo.getCategoriaST(), false);

            // A null contribuinteEstado leaves the group untouched; 1 selects Sim, 0 selects Não,
            // and any other value (for example 2, as written by screenToCurrentObject) selects
            // Indifere.
            if (vo.getContribuinteEstado() != null){
                if (vo.getContribuinteEstado().shortValue() == 1){
                    rdbSim.setSelected(true);
                } else if (vo.getContribuinteEstado().shortValue() == 0) {
                    rdbNao.setSelected(true);
                } else {
                    rdbIndifere.setSelected(true);
                }
            }

            // The literal is cast to short so it boxes to Short and can match the stored value
            // through equals. Here null, unlike in the block above, falls to the last branch, so a
            // record with no consumidorFinal shows Ambos.
            if (vo.getConsumidorFinal() != null && vo.getConsumidorFinal().equals((short) 0)) {
                rdbConsFinalNao.setSelected(true);
            } else if (vo.getConsumidorFinal() != null && vo.getConsumidorFinal().equals((short) 1)) {
                rdbConsFinalSim.setSelected(true);
            } else {
                rdbConsFinalAmbos.setSelected(true);
            }

            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            // The stored short code is turned back into its enum constant through
            // EnumConstModFiscalIcmsSTFatorCalculo.get, so the combo selects the same constant
            // that screenToCurrentObject saved with getValue.
            cmbFatorCalculo.setSelectedItem(EnumConstModFiscalIcmsSTFatorCalculo.get(vo.getFatorCalculo()));
        }
    }

    /**
     * Starts from a new ModeloFiscalICMSSTItem rather than the current one, so any property of the
     * old currentObject not set here is not carried into the replacement.
     */
    public void screenToCurrentObject() {
        ModeloFiscalICMSSTItem vo = new ModeloFiscalICMSSTItem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setInativo(chkInativo.isSelectedFlag());
        vo.setAliquotaIcms(txtAliqIcms.getDouble());
        vo.setDescontoPadrao(txtDescontoPadrao.getDouble());
        vo.setDescricao(txtDescricao.getText());
        vo.setIndiceAlteracao(txtIndiceAlteracao.getDouble());
        // Each table's full row list becomes the matching collection, so rows added by the search
        // buttons or removed by the remove buttons reach the record only through this call.
        vo.setNcms(tblNCMS.getObjects());
        vo.setCnaes(tblCNAES.getObjects());
        vo.setIncidenciaIcms(tblIncidenciaIcms.getObjects());

        // When none of the three buttons is selected, setContribuinteEstado is not called and the
        // new object keeps its own initial value for that property. Round trip example: a stored 2
        // displays as Indifere and is written back as 2.
        if (rdbSim.isSelected()){
            vo.setContribuinteEstado(Short.valueOf("1"));
        }else if (rdbNao.isSelected()) {
            vo.setContribuinteEstado(Short.valueOf("0"));
        }else if (rdbIndifere.isSelected()) {
            vo.setContribuinteEstado(Short.valueOf("2"));
        }          
        vo.setCategoriaST(tblCategoriaST.getObjects());
        vo.setConsumidorFinal(getConsumidorFinal());
        vo.setCategoriaPessoa(tblCategoriaPessoa.getObjects());
        // Requires a selected enum constant in the combo; a null selection would fail here,
        // because getValue is called on the cast result.
        vo.setFatorCalculo(((EnumConstModFiscalIcmsSTFatorCalculo)cmbFatorCalculo.getSelectedItem()).getValue());
        // Replacing currentObject is the last step, so the previous object remains in place if any
        // earlier line throws.
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return null;
    }

    /**
     * Puts the cursor in the description, the first field that isValidBeforeSave requires.
     */
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Compares the event source with each button field in turn and calls the matching search or
     * remove helper; events from any other source fall through every branch and do nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarCNAES)){
            pesquisarCnaes();
        } else if (e.getSource().equals(btnPesquisarNCM)){
            pesquisarNCM();
        } else if (e.getSource().equals(btnRemoerCNAES)){
            removerCnaes();
        } else if (e.getSource().equals(btnRemoverNCM)){
            removerNcm();
        } else if (e.getSource().equals(btnPesquisarIncIcms)){
            pesquisarIncICMS();
        } else if (e.getSource().equals(btnPesquisarCategoriaST)){
            pesquisarCategoriaST();
        } else if (e.getSource().equals(btnRemoverIncIcms)){
            removerIncIcms();
        } else if (e.getSource().equals(btnRemoverCategoriaST)){
            removerCategoriaST();
        } else if (e.getSource().equals(btnPesquisarCategoriaPessoa)){
            pesquisarCategoriaPessoa();
        } else if (e.getSource().equals(btnRemoverCategoriaPessoa)){
            removerCategoriaPessoa();
        }

    }

    /**
     * Runs after initComponents. It links the toolbar to this panel, registers this panel as
     * listener on the five search and five remove buttons, and gives each table its typed table
     * and column models in place of the generic ones.
     */
    private void initFields() {

        contatoToolbarItens1.setBasePanel(this);

        btnPesquisarCNAES.addActionListener(this);
        btnPesquisarNCM.addActionListener(this);
        btnPesquisarCategoriaST.addActionListener(this);
        btnPesquisarIncIcms.addActionListener(this);
        btnPesquisarCategoriaPessoa.addActionListener(this);

        btnRemoerCNAES.addActionListener(this);
        btnRemoverNCM.addActionListener(this);
        btnRemoverCategoriaST.addActionListener(this);
        btnRemoverIncIcms.addActionListener(this);
        btnRemoverCategoriaPessoa.addActionListener(this);

        tblNCMS.setModel(new NcmTableModel(null));
        tblNCMS.setColumnModel(new NcmColumnModel());
        tblNCMS.setReadWrite();

        tblCNAES.setModel(new CNAETableModel(null));
        tblCNAES.setColumnModel(new CNAEColumnModel());
        tblCNAES.setReadWrite();

        tblCategoriaST.setModel(new CategoriaSTableModel(null));
        tblCategoriaST.setColumnModel(new CategoriaSTCollumnModel());
        tblCategoriaST.setReadWrite();

        tblIncidenciaIcms.setModel(new IncidenciaICMSTableModel(null));
        tblIncidenciaIcms.setColumnModel(new IncidenciaIcmsCollumnModel());
        tblIncidenciaIcms.setReadWrite();

        tblCategoriaPessoa.setModel(new CategoriaPessoaTableModel(null));
        tblCategoriaPessoa.setColumnModel(new CategoriaPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();
    }

    /**
     * Checks run in a fixed order: description, ICMS rate, MVA index (only for the divisor
     * factor), then ICMS incidences. The first failure shows a message, moves focus where there is
     * a single field to fix, and returns false. It reads currentObject, not the widgets, so it
     * sees the values from the last screenToCurrentObject call.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ModeloFiscalICMSSTItem vo = (ModeloFiscalICMSSTItem) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // The rate must be strictly positive, so 0.0 is rejected with the "required" message,
        // while 0.01 passes.
        retValue = vo.getAliquotaIcms() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Campo alíquota de ICMS é obrigatório.");
            txtAliqIcms.requestFocus();
            return false;
        }
        
        // The index rule applies only when the stored factor equals the divisor constant's value.
        // For example, divisor with index 0 fails here, while multiplier (the newAction default)
        // with index 0 passes this step.
        if (ToolMethods.isEquals(vo.getFatorCalculo(), (Short) EnumConstModFiscalIcmsSTFatorCalculo.FATOR_CALCULO_DIVISOR.getValue())) {
            retValue = vo.getIndiceAlteracao() > 0;
            if (!retValue) {
                DialogsHelper.showInfo("Campo índice de alteração é obrigatório quando o fator de cálculo for Divisor!");
                txtIndiceAlteracao.requestFocus();
                return false;
            }
        }

        // A null list and an empty list are both rejected. No focus is requested, because the
        // incidences are edited through a table rather than a single field.
        retValue = vo.getIncidenciaIcms() != null && vo.getIncidenciaIcms().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Campo incidência de icms é obrigatório.");
            return false;
        }
        // Reaching this line means every check passed, so retValue is true here.
        return retValue;
    }

    public void confirmAction() throws ExceptionService {
    }

    public void deleteAction() throws ExceptionService {
    }

    /**
     * Removes only the rows selected in the NCM table; the record's list changes only when
     * screenToCurrentObject copies the table back.
     */
    private void removerNcm() {
        this.tblNCMS.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerCnaes() {
        this.tblCNAES.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerIncIcms() {
        this.tblIncidenciaIcms.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Takes the list returned by finderLista for the NCM DAO and keeps only objects not equal to
     * any row already in the table. For example, if the table holds A and B and the finder returns
     * B and C, only C is appended. Objects repeated inside the returned list are each checked only
     * against the table, so both copies get added.
     */
    private void pesquisarNCM() {
        List grupos = (List) finderLista(DAOFactory.getInstance().getDAONcm());
        List toAdd = new ArrayList<>();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblNCMS.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblNCMS.addRows(toAdd, true);
    }

    /**
     * Same duplicate filter as pesquisarNCM, applied to CNAE objects and the CNAE table.
     */
    private void pesquisarCnaes() {
        List grupos = (List) finderLista(DAOFactory.getInstance().getDAOCNAE());
        List toAdd = new ArrayList<>();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblCNAES.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblCNAES.addRows(toAdd, true);
    }

    /**
     * Same duplicate filter, applied to the ICMS incidence table, whose rows isValidBeforeSave
     * requires to be non-empty.
     */
    private void pesquisarIncICMS() {
        List grupos = (List) finderLista(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        List toAdd = new ArrayList<>();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblIncidenciaIcms.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblIncidenciaIcms.addRows(toAdd, true);
    }

    /**
     * Same duplicate filter, applied to ST category objects and the ST category table.
     */
    private void pesquisarCategoriaST() {
        List grupos = (List) finderLista(DAOFactory.getInstance().getCategoriaStDAO());
        List toAdd = new ArrayList<>();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblCategoriaST.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblCategoriaST.addRows(toAdd, true);
    }

    /**
     * Removes the selected ST category rows, with the same copy-back rule as removerNcm.
     */
    private void removerCategoriaST() {
        this.tblCategoriaST.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sets the defaults after super.newAction, so they are the last values written: consumer type
     * Ambos (saved as 2) and the multiplier factor, which means a new record does not need an MVA
     * index until the divisor is chosen.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbConsFinalAmbos.setSelected(true);
        cmbFatorCalculo.setSelectedItem(EnumConstModFiscalIcmsSTFatorCalculo.FATOR_CALCULO_MULTIPLICADOR);
    }

    /**
     * Checks Não before Sim and falls back to 2 for Ambos or for no selection. Together with
     * currentObjectToScreen, any stored value other than 0 or 1 displays as Ambos and is saved as
     * 2.
     */
    private Short getConsumidorFinal() {
        if (rdbConsFinalNao.isSelected()) {
            return (short) 0;
        }

        if (rdbConsFinalSim.isSelected()) {
            return (short) 1;
        }
        return (short) 2;
    }

    /**
     * Same duplicate filter as the other search helpers, applied to person categories and
     * tblCategoriaPessoa.
     */
    private void pesquisarCategoriaPessoa() {
        List grupos = (List) finderLista(DAOFactory.getInstance().getDAOCategoriaPessoa());
        List toAdd = new ArrayList<>();
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblCategoriaPessoa.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblCategoriaPessoa.addRows(toAdd, true);
    }

    /**
     * Removes the selected person-category rows; the record is updated only by
     * screenToCurrentObject.
     */
    private void removerCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Installs a new combo model holding every constant of EnumConstModFiscalIcmsSTFatorCalculo in
     * declaration order. A DefaultComboBoxModel built from a non-empty array selects its first
     * element, so the combo has a selection right after this call.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        final DefaultComboBoxModel model = new DefaultComboBoxModel(EnumConstModFiscalIcmsSTFatorCalculo.values());
        cmbFatorCalculo.setModel(model);
    }
}
