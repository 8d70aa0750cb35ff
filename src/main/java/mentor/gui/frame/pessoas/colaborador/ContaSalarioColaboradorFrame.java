/*
 * Edits the bank accounts of one Pessoa inside a BasePanel record screen, with a toolbar, a form
 * for the selected account and a table of all of that person's accounts. The accounts come from a
 * fresh database read of the Pessoa set through setPessoa, and that read is repeated on nearly
 * every toolbar action. The table and the panel's list are rebuilt from that read. On save, the
 * edited account goes out together with every other account of the person in one collection, so
 * the preferred flag can be cleared on the others in the same call. Validation, save and the
 * preferred-account rules all read the panel's currentObject, which screenToCurrentObject rebuilds
 * from the form.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.ConstantsTipoConta;
import com.touchcomp.basementor.model.vo.ClassificacaoContaBancaria;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.ContaSalarioTableModel;
import mentor.service.Service;
import mentor.util.FormatUtil;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

/**
 * Panel for the accounts of a single person, driven by its ContatoToolbarItens through the New and
 * Cancel actions and the BasePanel overrides below.
 */
public class ContaSalarioColaboradorFrame extends BasePanel implements New, Cancel {

    private TLogger logger = TLogger.get(getClass());
    /**
     * Last-update timestamp kept from the record shown, since no field displays it;
     * screenToCurrentObject copies it back so a saved record keeps the value it was loaded with.
     */
    private Timestamp dataAtualizacao;
    /**
     * Person whose accounts are edited; it has to be set before any table refresh, because every
     * reload starts from its identificador.
     */
    private Pessoa pessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkPreferencial;
    private ContatoComboBox cmbBancos;
    private ContatoComboBox cmbFinalidadeContaBancaria;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoConta;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCGC;
    private ContatoPanel pnlAgencia;
    private ContatoRadioButton rdbContaCorrente;
    private ContatoRadioButton rdbContaPoupanca;
    private ContatoRadioButton rdbContaSalario;
    private ContatoTable tblContas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoMaskTextField txtAgencia;
    protected ContatoMaskTextField txtCGC;
    private ContatoMaskTextField txtContaCorrente;
    private ContatoMaskTextField txtDac;
    private ContatoDateTextField txtDataCadastro;
    private ContatoMaskTextField txtDvAgencia;
    private ContatoMaskTextField txtDvContaCorrente;
    private ContatoLongTextField txtIdentificador;
    private ContatoMaskTextField txtOperacaoConta;

    /**
     * Order matters: the widgets must exist before the toolbar is linked, the placeholder table
     * model is swapped for the account model, and the bank and finalidade combos are filled from
     * the database during construction.
     */
    public ContaSalarioColaboradorFrame() {
        initComponents();
        initToolbar();
        initTableContas();
        initComboBancos();
    } // fim do construtor

    /**
     * Builds the widget tree: jPanel1 holds the toolbar, identificador, date and checkboxes, the
     * pnlAgencia bank block and the CNPJ/CPF field on the left, and the accounts table spanning
     * from column 4 on the right.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoConta = new ContatoButtonGroup();
        jPanel1 = new ContatoPanel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtDac = new ContatoMaskTextField();
        contatoLabel8 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAgencia = new ContatoPanel();
        txtAgencia = new ContatoMaskTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDvAgencia = new ContatoMaskTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtContaCorrente = new ContatoMaskTextField();
        txtDvContaCorrente = new ContatoMaskTextField();
        contatoLabel3 = new ContatoLabel();
        cmbBancos = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbContaCorrente = new ContatoRadioButton();
        rdbContaPoupanca = new ContatoRadioButton();
        rdbContaSalario = new ContatoRadioButton();
        contatoLabel9 = new ContatoLabel();
        cmbFinalidadeContaBancaria = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        txtOperacaoConta = new ContatoMaskTextField();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblContas = new ContatoTable();
        txtCGC = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        chkPreferencial = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel1.setPreferredSize(new Dimension(500, 300));

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(toolbarItensBasicButtons1, gridBagConstraints);

        // Each mask field gets a FixedLengthDocument with its own size: 1 for DAC and agency DV, 5
        // for agency, 12 for account and operação, 2 for account DV and 18 for CNPJ/CPF.
        txtDac.setPreferredSize(new Dimension(25, 18));
        txtDac.putClientProperty("ACCESS", 1);
        txtDac.setDocument(new FixedLengthDocument(1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jPanel1.add(txtDac, gridBagConstraints);

        contatoLabel8.setText("DAC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        jPanel1.add(contatoLabel8, gridBagConstraints);

        chkAtivo.setText("Ativo");
        // The listener forwards to chkAtivoActionPerformed.
        chkAtivo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkAtivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        jPanel1.add(chkAtivo, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        // The identificador and registration date are read-only; the identificador comes only from
        // a saved record and the date comes from newAction or the loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 44, 0, 0);
        jPanel1.add(txtDataCadastro, gridBagConstraints);

        pnlAgencia.setMaximumSize(new Dimension(480, 150));
        pnlAgencia.setMinimumSize(new Dimension(480, 150));
        pnlAgencia.setPreferredSize(new Dimension(480, 142));

        txtAgencia.setMaximumSize(new Dimension(60, 25));
        txtAgencia.setMinimumSize(new Dimension(60, 25));
        txtAgencia.setPreferredSize(new Dimension(60, 25));
        txtAgencia.putClientProperty("ACCESS", 1);
        txtAgencia.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgencia.add(txtAgencia, gridBagConstraints);

        contatoLabel6.setText("Agência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAgencia.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("_");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlAgencia.add(contatoLabel7, gridBagConstraints);

        txtDvAgencia.setMinimumSize(new Dimension(25, 18));
        txtDvAgencia.setPreferredSize(new Dimension(25, 18));
        txtDvAgencia.putClientProperty("ACCESS", 1);
        txtDvAgencia.setDocument(new FixedLengthDocument(1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAgencia.add(txtDvAgencia, gridBagConstraints);

        contatoLabel5.setText("_");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlAgencia.add(contatoLabel5, gridBagConstraints);

        contatoLabel4.setText("DV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        pnlAgencia.add(contatoLabel4, gridBagConstraints);

        txtContaCorrente.setMaximumSize(new Dimension(80, 25));
        txtContaCorrente.setMinimumSize(new Dimension(80, 25));
        txtContaCorrente.setPreferredSize(new Dimension(80, 25));
        txtContaCorrente.putClientProperty("ACCESS", 1);
        txtContaCorrente.setDocument(new FixedLengthDocument(12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgencia.add(txtContaCorrente, gridBagConstraints);

        txtDvContaCorrente.setMinimumSize(new Dimension(25, 18));
        txtDvContaCorrente.setPreferredSize(new Dimension(25, 18));
        txtDvContaCorrente.putClientProperty("ACCESS", 1);
        txtDvContaCorrente.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAgencia.add(txtDvContaCorrente, gridBagConstraints);

        contatoLabel3.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        pnlAgencia.add(contatoLabel3, gridBagConstraints);

        // Selection changes on the bank combo are forwarded to cmbBancosItemStateChanged.
        cmbBancos.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbBancosItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlAgencia.add(cmbBancos, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Conta", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        // The three type radios share groupTipoConta; currentObjectToScreen, screenToCurrentObject
        // and isValidBeforeSave read them one by one.
        groupTipoConta.add(rdbContaCorrente);
        rdbContaCorrente.setText("Conta Corrente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbContaCorrente, gridBagConstraints);

        groupTipoConta.add(rdbContaPoupanca);
        rdbContaPoupanca.setText("Conta Poupança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbContaPoupanca, gridBagConstraints);

        groupTipoConta.add(rdbContaSalario);
        rdbContaSalario.setText("Conta Salário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(rdbContaSalario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlAgencia.add(contatoPanel1, gridBagConstraints);

        contatoLabel9.setText("Finalidade da Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 10, 0, 0);
        pnlAgencia.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlAgencia.add(cmbFinalidadeContaBancaria, gridBagConstraints);

        contatoLabel10.setText("Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlAgencia.add(contatoLabel10, gridBagConstraints);

        txtOperacaoConta.setMaximumSize(new Dimension(60, 25));
        txtOperacaoConta.setMinimumSize(new Dimension(60, 25));
        txtOperacaoConta.setPreferredSize(new Dimension(60, 25));
        txtOperacaoConta.putClientProperty("ACCESS", 1);
        txtOperacaoConta.setDocument(new FixedLengthDocument(12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgencia.add(txtOperacaoConta, gridBagConstraints);

        contatoLabel11.setText("DV");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        pnlAgencia.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        pnlAgencia.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(pnlAgencia, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 292));
        jScrollPane1.setPreferredSize(new Dimension(450, 292));

        // Placeholder four-column model; initTableContas replaces both the model and the column
        // model once the constructor reaches it.
        tblContas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblContas.setMaximumSize(new Dimension(440, 270));
        tblContas.setMinimumSize(new Dimension(440, 270));
        tblContas.setPreferredScrollableViewportSize(new Dimension(440, 270));
        tblContas.setPreferredSize(new Dimension(440, 270));
        tblContas.setProcessFocusFirstCell(false);
        jScrollPane1.setViewportView(tblContas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.ipadx = 3;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        txtCGC.setMinimumSize(new Dimension(300, 18));
        txtCGC.setPreferredSize(new Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        txtCGC.setDocument(new FixedLengthDocument(18));
        // Leaving the CNPJ/CPF field runs cgcFocus, which formats the text and may clear it if it
        // does not validate.
        txtCGC.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCGCFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        jPanel1.add(txtCGC, gridBagConstraints);

        lblCGC.setText("CNPJ/CPF Titular da Conta (informar apenas se o mesmo for diferente do cadastro da pessoa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(lblCGC, gridBagConstraints);

        chkPreferencial.setText("Preferencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        jPanel1.add(chkPreferencial, gridBagConstraints);

        // jPanel1 is the only child of this panel and fills it in both directions with weight 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    /**
     * Focus-lost handler for txtCGC; the event itself is not used.
     */
    private void txtCGCFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void cmbBancosItemStateChanged(ItemEvent evt) {
    }

    private void chkAtivoActionPerformed(ActionEvent evt) {
    }

    /**
     * Besides the base clearing, resets the date to today, reloads the table and list from the
     * database and empties the bank combo.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        updateTableContas();
        cmbBancos.clear();
    }

    /**
     * A null or empty list calls super.clearScreen, not this class's override, so this path does
     * not reload the table; the override would call updateTableContas, which calls setList again.
     */
    @Override
    public void setList(List list) {
        if (list == null || list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * Saves the edited account together with all other accounts of the person in one collection,
     * then reloads the table and list from the database and shows the current record again.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Refreshes the list from the database first, so updateOutrasContas works on the stored
        // accounts and not on an earlier list.
        updateTableContas();
        try {

            List<ContaBancariaPessoa> contas = updateOutrasContas();
            // The collection returned by the save becomes the list; the next updateTableContas
            // then replaces it again with the reread person's accounts.
            contas = (List<ContaBancariaPessoa>) Service.saveOrUpdateCollection(contas);
            setList(contas);
            updateTableContas();
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            ex.printStackTrace();
            logger.error(ex.getCause(), ex);
            // Known server-side rule messages are turned into readable errors for the user. A
            // different ExceptionService is printed, logged and thrown again.
            if (ExceptionUtilities.findMessage(ex, "EXCEPTION_INF_CONTA_PREF")) {
                throw new ExceptionService("Informe ao menos uma conta como preferêncial!");
            }
            if (ExceptionUtilities.findMessage(ex, "EXCEPTION_CONTA_PREF_UNICA")) {
                throw new ExceptionService("Só é permitido cadastra uma conta ativa e preferêncial!");
            }
            if (ExceptionUtilities.findMessage(ex, "EXCEPTION_CONTA_DEB_CON_UNICA")) {
                throw new ExceptionService("Só pode haver uma Conta para Débito CNAB cadastrada por Banco!");
            }
            throw ex;
        }
    }

    /**
     * Cancelling reloads the table and list from the database so edits not saved are dropped from
     * view.
     */
    @Override
    public void cancelAction() {
        updateTableContas();
    }

    /**
     * Entering edit mode only refreshes the table and list from the database.
     */
    @Override
    public void editAction() throws ExceptionService {
        updateTableContas();
    }

    /**
     * Refreshes the list, then refuses to delete an account that is both preferred and active, for
     * example one with preferencial 1 and ativo 1; any other pair of flags goes straight to
     * simpleDelete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        updateTableContas();
        // Cast of currentObject without a null check, so a record must be selected before delete
        // runs.
        ContaBancariaPessoa vo = (ContaBancariaPessoa) currentObject;
        if (isEquals(vo.getPreferencial(), (short) 1) && isEquals(vo.getAtivo(), (short) 1)) {
            throw new ExceptionService("Não é possivel excluir conta preferencial ativa.");
        }
        Service.simpleDelete(DAOFactory.getInstance().getContaSalarioCoaboradorDAO(), vo);
    }

    /**
     * Null identificador, agência or conta on the record leave what is already on screen, so a
     * record with nulls there can show values left from the previous selection. Null check digits
     * and DAC blank their fields.
     */
    @Override
    public void currentObjectToScreen() {
        ContaBancariaPessoa vo = (ContaBancariaPessoa) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            if (vo.getAgencia() != null) {
                txtAgencia.setText(vo.getAgencia());
            }
            if (vo.getDvAgencia() != null) {
                txtDvAgencia.setText(vo.getDvAgencia());
            } else {
                txtDvAgencia.setText(null);
            }
            if (vo.getContaCorrente() != null) {
                txtContaCorrente.setText(vo.getContaCorrente());
            }
            if (vo.getDvContaCorrente() != null) {
                txtDvContaCorrente.setText(vo.getDvContaCorrente());
            } else {
                txtDvContaCorrente.setText(null);
            }
            if (vo.getDac() != null) {
                txtDac.setText(vo.getDac());
            } else {
                txtDac.setText(null);
            }
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Held so the next screenToCurrentObject can send the same timestamp back.
            dataAtualizacao = vo.getDataAtualizacao();
            cmbBancos.setSelectedItem(vo.getInstituicaoValor());
            cmbFinalidadeContaBancaria.setSelectedItem(vo.getClassificacaoContaBancaria());
            txtCGC.setText(FormatUtil.formatCNPJCPF(vo.getCnpj()));
            // Any tipoConta other than the corrente and poupança constants selects the salário
            // radio; a null tipoConta leaves the radios as they were.
            if (vo.getTipoConta() != null) {
                if (vo.getTipoConta().equals(ConstantsTipoConta.CONTA_CORRENTE)) {
                    rdbContaCorrente.setSelected(true);
                } else if (vo.getTipoConta().equals(ConstantsTipoConta.CONTA_POUPANCA)) {
                    rdbContaPoupanca.setSelected(true);
                } else {
                    rdbContaSalario.setSelected(true);
                }
            }
            chkPreferencial.setSelectedFlag(vo.getPreferencial());
            txtOperacaoConta.setText(vo.getOperacao());
        }

    }

    /**
     * Builds a new ContaBancariaPessoa from the form on every call and assigns it to
     * currentObject, so any field of the earlier object that has no matching control is not
     * carried over.
     */
    @Override
    public void screenToCurrentObject() {
        ContaBancariaPessoa vo = new ContaBancariaPessoa();
        // An identificador of 0 or less is left unset, which is how a record not yet saved is told
        // apart.
        if (txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setAgencia(txtAgencia.getText());
        vo.setDvAgencia(txtDvAgencia.getText());
        vo.setContaCorrente(txtContaCorrente.getText());
        vo.setDvContaCorrente(txtDvContaCorrente.getText());
        vo.setDac(txtDac.getText());
        // Ativo is written as 1 or 0 from isSelected, while preferencial uses the checkbox's own
        // isSelectedFlag.
        if (chkAtivo.isSelected()) {
            vo.setAtivo((short) 1);
        } else {
            vo.setAtivo((short) 0);
        }
        vo.setPreferencial(chkPreferencial.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValor((InstituicaoValores) cmbBancos.getSelectedItem());
        vo.setClassificacaoContaBancaria((ClassificacaoContaBancaria) cmbFinalidadeContaBancaria.getSelectedItem());
        // A blank CNPJ/CPF field stores null; otherwise the trimmed text goes through
        // getClearString before it is stored.
        if (txtCGC.getText() != null && txtCGC.getText().trim().length() != 0) {
            String cgc = getClearString(txtCGC.getText().trim());
            vo.setCnpj(cgc);
        } else {
            vo.setCnpj(null);
        }
        // With neither corrente nor poupança selected, salário is stored, including when no radio
        // is selected at all.
        if (rdbContaCorrente.isSelected()) {
            vo.setTipoConta(ConstantsTipoConta.CONTA_CORRENTE);
        } else if (rdbContaPoupanca.isSelected()) {
            vo.setTipoConta(ConstantsTipoConta.CONTA_POUPANCA);
        } else {
            vo.setTipoConta(ConstantsTipoConta.CONTA_SALARIO);
        }
        vo.setOperacao(txtOperacaoConta.getText());
        // The person is reread from the database here, not taken from the held field.
        vo.setPessoa(getPessoaAtualizada());
        currentObject = vo;
    }

    /**
     * Deletes go through the same DAO in deleteAction.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getContaSalarioCoaboradorDAO();
    }

    /**
     * A new or edited record starts with the cursor in the agency field.
     */
    @Override
    public void getFirstFocus() {
        txtAgencia.requestFocus();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one dialog: agency
     * present and numeric, account present and numeric, an optional prompt for a missing account
     * DV, bank, finalidade, CNPJ/CPF, account type, then the preferred-and-active rule over all
     * accounts.
     */
    @Override
    public boolean isValidBeforeSave() {
        ContaBancariaPessoa vo = (ContaBancariaPessoa) currentObject;
        // For example, agency "12A4" passes the empty check but fails stringIsANumber and is
        // rejected as having invalid characters.
        if (vo.getAgencia() == null || vo.getAgencia().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o Nº da Agencia.");
            return false;
        } else if (!ToolString.stringIsANumber(vo.getAgencia())) {
            DialogsHelper.showError("O Nº da Agencia possui caracteres inválidos!");
            return false;
        } else if (vo.getContaCorrente() == null || vo.getContaCorrente().isEmpty()) {
            DialogsHelper.showError("Primeiro informe o Nº da Conta.");
            return false;
        } else if (!ToolString.stringIsANumber(vo.getContaCorrente())) {
            DialogsHelper.showError("O Nº da Conta possui caracteres inválidos!");
            return false;
        }
        // A missing account DV is only a question: an answer of 1 stops the save, any other answer
        // goes on to the next checks.
        if (!isStrWithData(vo.getDvContaCorrente())) {
            int op = DialogsHelper.showQuestion("Digito da conta nao informado, deseja continuar?");
            if (isEquals(op, 1)) {
                return false;
            }
        }
        if (vo.getInstituicaoValor() == null) {
            DialogsHelper.showError("Primeiro informe o Banco.");
            return false;
        } else if (vo.getClassificacaoContaBancaria() == null) {
            DialogsHelper.showError("Primeiro informe a Finalidade da Conta.");
            return false;
        } else if (vo.getCnpj() != null && !ValidadeCPFCNPJ.isValid(vo.getCnpj())) {
            ContatoDialogsHelper.showInfo("O número CNPJ/CPF é inválido!");
            txtCGC.requestFocus();
            return false;
        } else if (!rdbContaCorrente.isSelected()
                && !rdbContaPoupanca.isSelected()
                && !rdbContaSalario.isSelected()) {
            // The radios are read directly because screenToCurrentObject has already mapped "none
            // selected" to salário.
            DialogsHelper.showError("Primeiro selecione o Tipo de Conta Bancária.");
            return false;
        } else {
            // Builds the set the save would send, so the rule is checked on what would be stored:
            // when the current account is preferred, the others have already had preferencial set
            // to 0.
            List<ContaBancariaPessoa> oContas = updateOutrasContas();
            if (!verificarContaPrerefencialAtiva(oContas)) {
                DialogsHelper.showError("Deve Existir Uma Conta marcada como Preferencial e Ativa!");
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the bank combo and then the finalidade combo; a failure on the banks throws before the
     * finalidades are read, and an empty or null result leaves that combo's model as it was.
     */
    public void preencherBancos() throws FrameDependenceException {
        Collection lista = null;
        try {
            // Bank records are read with "nrBanco" passed to simpleFindAll.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getInstituicaoValoresDAO(), "nrBanco");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Bancos com CNAB ativo");
        }
        if (lista != null && !lista.isEmpty()) {
            // The combo gets a new model from the result array and clear is called right after it
            // is installed.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbBancos.setModel(model);
            cmbBancos.clear();
        }
        try {
            // Finalidade records come through the core DAO factory, not the mentor one used for
            // banks.
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoContaBancaria());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Finalidades da conta");
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbFinalidadeContaBancaria.setModel(model);
            cmbFinalidadeContaBancaria.clear();
        }
    }

    /**
     * Installs the account table and column models and a selection listener that copies the
     * clicked account into the form.
     */
    private void initTableContas() {
        tblContas.setDontController();
        // The row sorter is removed, so the selected row number and the row's place in the model
        // stay the same.
        tblContas.setRowSorter(null);
        tblContas.setModel(new ContaSalarioTableModel(new ArrayList()));
        tblContas.setColumnModel(new ContaSalarioColumnModel());
        tblContas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ContaBancariaPessoa i = (ContaBancariaPessoa) tblContas.getSelectedObject();
                if (i != null) {
                    // Selection only loads the record while the toolbar's getState() is 0, so
                    // clicking a row in any other state does not overwrite the form.
                    if (toolbarItensBasicButtons1.getState() == 0) {
                        // The order is object, index, navigation buttons, then screen, so the
                        // buttons are updated from the new index before the form is filled.
                        setCurrentObject(i);
                        setCurrentIndex(tblContas.getSelectedRow());
                        toolbarItensBasicButtons1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    /**
     * Expects setPessoa to have been called: with no person, getPessoaAtualizada returns null and
     * getContasBancarias fails.
     */
    public void updateTableContas() {
        // Passes false to addRows along with the reread person's accounts.
        tblContas.addRows(getPessoaAtualizada().getContasBancarias(), false);
        tblContas.repaint();
        // A second database read supplies the panel's list, separate from the read that filled the
        // table.
        setList(getPessoaAtualizada().getContasBancarias());
    }

    /**
     * Empties the table only; the panel's list is left as it is.
     */
    public void clearTable() {
        tblContas.clear();
    }

    /**
     * Links the toolbar back to this panel so its buttons call the overrides here.
     */
    private void initToolbar() {
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Used by the constructor, where a FrameDependenceException is logged and shown as an error
     * dialog instead of thrown.
     */
    private void initComboBancos() {
        try {
            preencherBancos();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar os bancos");
        }
    }

    /**
     * Returns the held person as last set, without rereading it.
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Only stores the reference; the table is not refreshed until an action or clearScreen runs.
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Commits the typed text into the mask field's value before formatting; a ParseException from
     * commitEdit is logged at SEVERE and the formatting is skipped.
     */
    public void cgcFocus() {
        try {
            txtCGC.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Método utilizado para inserir a máscara do cgc/cpf no campo txtCGC.
     */
    public void mascaraCgcCPF() {
        // Text that is blank after refina clears the field; otherwise it is formatted with
        // FormatUtil.formatCNPJCPF and then checked by validarMascaraCgc.
        String string = ToolString.refina(txtCGC.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCGC.setText(FormatUtil.formatCNPJCPF(string));
            /* Verifica se o conteúdo é um cnpj ou cpf válido. */
            validarMascaraCgc();
        } else {
            txtCGC.setText(null);

        }
    }

    /**
     * Método utilizado para verificar se o cgc/cpf é um número válido.
     */
    public boolean validarMascaraCgc() {
        // Reads getString, not getText, then applies refina before the check.
        String string = ToolString.refina(txtCGC.getString());
        if ((string != null) && (string.trim().length() > 0)) {
            // A string of fourteen zeros is accepted without the validator; anything else must
            // pass ValidadeCPFCNPJ.isValid to be formatted and return true.
            if (string.equalsIgnoreCase("00000000000000") || ValidadeCPFCNPJ.isValid(string)) {
                txtCGC.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                // An invalid number clears both the field's value and its text before the error
                // dialog, so a wrong entry is not left in the field.
                txtCGC.setValue(null);
                txtCGC.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
        return false;
    }

    /**
     * Wrapper over ToolString.refina, used when the CNPJ/CPF is copied into the record.
     */
    private String getClearString(String st) {
        String clearString = ToolString.refina(st);
        return clearString;
    }

    /**
     * A new account starts active, dated today, and preferred only when the person has no accounts
     * in the list yet; these values are set before super.newAction runs.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        if (getList().isEmpty()) {
            chkPreferencial.setSelected(true);
        }
        txtDataCadastro.setCurrentDate(new Date());
        super.newAction();
    }

    /**
     * Returns every account in the list except the one matching the current identificador, then
     * the current account last. For example, with stored accounts 1 (preferred) and 2 and the
     * current account 2 marked preferred, the result is account 1 with preferencial now 0,
     * followed by the current 2.
     */
    private List<ContaBancariaPessoa> updateOutrasContas() {
        ContaBancariaPessoa current = (ContaBancariaPessoa) currentObject;
        List<ContaBancariaPessoa> response = new ArrayList<ContaBancariaPessoa>();
        List<ContaBancariaPessoa> contas = getList();
        // When the current account is preferred, preferencial is set to 0 on the other account
        // objects that getList returns, so this call changes them even when it only runs for
        // validation.
        if (isEquals(current.getPreferencial(), (short) 1)) {
            for (ContaBancariaPessoa c : contas) {
                if (!isEquals(current.getIdentificador(), c.getIdentificador())) {
                    c.setPreferencial((short) 0);
                    response.add(c);
                }
            }
        } else {
            for (ContaBancariaPessoa c : contas) {
                if (!isEquals(current.getIdentificador(), c.getIdentificador())) {
                    response.add(c);
                }
            }
        }
        // The current account is always appended, whether or not it was in the list.
        response.add(current);
        return response;
    }

    /**
     * True as soon as one account has both preferencial and ativo equal to 1; an empty list gives
     * false.
     */
    private Boolean verificarContaPrerefencialAtiva(List<ContaBancariaPessoa> contas) {
        for (ContaBancariaPessoa c : contas) {
            if (isEquals(c.getPreferencial(), (short) 1) && isEquals(c.getAtivo(), (short) 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rereads the person by identificador so the accounts reflect the database; with no person set
     * it returns null.
     */
    private Pessoa getPessoaAtualizada() {
        try {
            if (getPessoa() != null) {
                Pessoa p = getPessoa();
                // The person is looked up by its "identificador" property through the core Pessoa
                // DAO.
                p = (Pessoa) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOPessoa(), "identificador", p.getIdentificador(), 0);
                return p;
            }
        } catch (ExceptionService ex) {
            Logger.getLogger(ContaSalarioColaboradorFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached when no person is set or the lookup threw an ExceptionService, which has been
        // logged; the held person is then returned unchanged.
        return getPessoa();
    }
}
