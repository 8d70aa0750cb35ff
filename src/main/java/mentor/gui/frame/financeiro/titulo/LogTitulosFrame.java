/*
 * Records one change to a single titulo as a LogTitulos entry. The user loads a titulo by number
 * or through a search dialog, picks a TipoAlteracaoTitulo, and fills in the matching new value: a
 * due date, an amount with its management ledger rows, or a collection wallet. The loaded Titulo
 * is held in the titulo field. It fills the read-only "Anterior" fields and the ledger and bordero
 * tables, while the combo selection, through itemStateChanged and habilitarCampos, decides which
 * "Novo" inputs are enabled. On save, screenToCurrentObject copies old and new values into an
 * ItemLogDadosTitulo and applies the change to the held Titulo. isValidBeforeSave then checks the
 * rules for each type, and confirmAction passes the log, the bordero rows and the earlier logs of
 * that titulo to the service operation "salvarLogTitulos". Edit, delete and new throw and clone
 * only shows an error, so this panel cannot edit, delete, create or clone a log.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloBorderoCobrancaColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloBorderoCobrancaTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Registers itself as the listener for three sources: focus on txtTitulo, clicks on btnPesquisar
 * and selection changes in cmbTipoAlteracao.
 */
public class LogTitulosFrame extends BasePanel implements FocusListener, ActionListener, ItemListener {

    private final TLogger logger = TLogger.get(LogTitulosFrame.class);
    /**
     * Titulo being changed. pesquisarTitulo and currentObjectToScreen set it, and clearTitulo and
     * clearScreen reset it to null. screenToCurrentObject reads its fields without a null check,
     * so a titulo must be loaded before the screen is turned into a log.
     */
    private Titulo titulo;
    private static short DATA_VENCIMENTO = 0;
    private static short VALOR_TITULO = 1;
    private static short EXCLUSAO_TITULO_BORDERO = 2;
    private ContatoButtonGroup Alteracao;
    /**
     * Tipo and Provisao each hold a pair of read-only radio buttons, so only one of each pair can
     * show as selected.
     */
    private ContatoButtonGroup Provisao;
    private ContatoButtonGroup Tipo;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemoverLancamentoGerencial;
    /**
     * The codigo of the selected type drives the whole panel: "00" edits the due date, "01" the
     * amount and the ledger rows, "02" the collection wallet and needs a bordero, and "03" enables
     * no new-value input at all.
     */
    private MentorComboBox cmbTipoAlteracao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataVencimentoAnterior;
    private ContatoLabel lblDataVencimentoNovo;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblTitulo;
    private ContatoLabel lblValor;
    private ContatoLabel lblValorTituloAnterior;
    private ContatoLabel lblValorTituloNovo;
    private ContatoPanel pnlCarteiraCobranca;
    /**
     * The "Anterior" wallet panel only shows the titulo's current wallet. The "Novo" one is
     * enabled only when the selected type has code "02".
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaAnterior;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaNovo;
    private ContatoPanel pnlDataVencimento;
    private SearchEntityFrame pnlPessoa;
    private ContatoPanel pnlProvisao;
    private ContatoPanel pnlTipo;
    private ContatoPanel pnlTitulo;
    private ContatoPanel pnlValorTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbRecebimento;
    /**
     * Lists the borderos that contain the loaded titulo. For code "02" at least one row must be
     * present before a save passes validation.
     */
    private MentorTable tblBorderoCobranca;
    /**
     * Ledger rows of the loaded titulo. For code "01" their values must add up to the new titulo
     * amount, and column 7 is editable only then.
     */
    private MentorTable tblLancGerencialTitulo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimentoAnterior;
    private ContatoDateTextField txtDataVencimentoNovo;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtMotivo;
    private ContatoTextField txtObservacao;
    private ContatoLongTextField txtTitulo;
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorTituloAnterior;
    private ContatoDoubleTextField txtValorTituloNovo;

    /**
     * The order of these calls matters: initComponents creates every component that the other two
     * use, and initTable then swaps out the placeholder DefaultTableModel that initComponents set.
     */
    public LogTitulosFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Connects the listeners and gives each search panel and the combo the DAO it loads its
     * entities from.
     */
    private void initEvents() {
        txtTitulo.addFocusListener(this);
        btnPesquisar.addActionListener(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // The pessoa panel only displays the titulo's pessoa, so it is made read-only after its
        // DAO is set.
        pnlPessoa.setReadOnly();
        pnlCarteiraCobrancaAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaAnterior.getLblCustom().setText("Anterior");
        pnlCarteiraCobrancaNovo.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaNovo.getLblCustom().setText("Novo");
        cmbTipoAlteracao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoAlteracaoTitulo());
        // Every change in the combo selection runs itemStateChanged, which in turn runs
        // habilitarCampos.
        cmbTipoAlteracao.addItemListener(this);
        // actionPerformed only reacts to btnPesquisar. This button is also handed to the ledger
        // table through addRemoveButton in initTable.
        btnRemoverLancamentoGerencial.addActionListener(this);
    }

    /**
     * Installs the real table models and column models, plus the search-button columns of the
     * ledger table.
     */
    private void initTable() {
        // isCellEditable is checked each time the table asks, so a change of alteration type makes
        // column 7 editable or read-only at once, without building a new model. For example, with
        // code "00" selected column 7 is read-only, and with "01" it can be edited.
        tblLancGerencialTitulo.setModel(new TituloLancCtbGerencialTableModel(new ArrayList<LancamentoCtbGerencial>()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if (columnIndex == 7) {
                    TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
                    // Only the selected item is null-checked. A null selection, such as after
                    // setSelectedIndex(-1) in afterShow, keeps column 7 read-only.
                    if ((tipoAlteracao != null) && (tipoAlteracao.getCodigo().equals("01"))) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
        tblLancGerencialTitulo.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancGerencialTitulo.setReadWrite();
        // Columns 3 and 6 show a "Pesquisar" button. The model itself is cast to the button
        // listener, so TituloLancCtbGerencialTableModel must implement
        // ContatoButtonColumnListener, or the cast throws ClassCastException while the panel is
        // being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancGerencialTitulo, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancGerencialTitulo.getModel());
        bt = new ContatoButtonColumn(tblLancGerencialTitulo, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancGerencialTitulo.getModel());
        // The bordero model starts with no list. Rows arrive later through addRows in
        // pesquisarBorderoCobranca.
        tblBorderoCobranca.setModel(new TituloBorderoCobrancaTableModel(null));
        tblBorderoCobranca.setColumnModel(new TituloBorderoCobrancaColumnModel());
        tblLancGerencialTitulo.addRemoveButton(btnRemoverLancamentoGerencial);
        tblLancGerencialTitulo.setReadWrite();
    }
    
    /**
     * Left empty on purpose: only focusLost acts on txtTitulo.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }   

    /**
     * A saved change log cannot be edited from this panel.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida!");
    }

    /**
     * A saved change log cannot be deleted from this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new UnsupportedOperationException("Operação não permitida!");
    }

    /**
     * Runs the base reset, selects the first alteration type and disables the new-value and
     * new-wallet inputs. It then always throws UnsupportedOperationException, so the new action
     * ends with an error message.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Changing the selection here can fire itemStateChanged, which may enable an input. The
        // next two lines turn the value and wallet inputs off again after that.
        cmbTipoAlteracao.setSelectedIndex(0);
        txtValorTituloNovo.setEnabled(false);
        pnlCarteiraCobrancaNovo.setEnabled(false);
        throw new UnsupportedOperationException("Utilize o novo recurso Grupo Log de Titulos!");
    }

    /**
     * Builds the form on a GridBagLayout. The identifier row comes first, then the titulo number
     * with its search button, the titulo panel at gridy 4, the motivo at gridy 9–10, the
     * alteration type at 12–13 and the tabs at 18. GridBagLayout gives empty grid rows no height,
     * so gaps in the gridy numbers add no space.
     */
    private void initComponents() {
        Tipo = new ContatoButtonGroup();
        Provisao = new ContatoButtonGroup();
        Alteracao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblTitulo = new ContatoLabel();
        txtTitulo = new ContatoLongTextField();
        btnPesquisar = new ContatoButton();
        pnlTitulo = new ContatoPanel();
        pnlTipo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlProvisao = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        pnlPessoa = new SearchEntityFrame();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblValor = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        lblMotivo = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtMotivo = new ContatoTextComponent();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlDataVencimento = new ContatoPanel();
        lblDataVencimentoAnterior = new ContatoLabel();
        txtDataVencimentoAnterior = new ContatoDateTextField();
        lblDataVencimentoNovo = new ContatoLabel();
        txtDataVencimentoNovo = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        pnlValorTitulo = new ContatoPanel();
        lblValorTituloAnterior = new ContatoLabel();
        lblValorTituloNovo = new ContatoLabel();
        txtValorTituloAnterior = new ContatoDoubleTextField();
        txtValorTituloNovo = new ContatoDoubleTextField();
        btnRemoverLancamentoGerencial = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLancGerencialTitulo = new MentorTable();
        contatoPanel3 = new ContatoPanel();
        pnlCarteiraCobranca = new ContatoPanel();
        pnlCarteiraCobrancaAnterior = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobrancaNovo = new SearchCarteiraCobrancaFrame();
        jScrollPane2 = new JScrollPane();
        tblBorderoCobranca = new MentorTable();
        cmbTipoAlteracao = new MentorComboBox();
        lblFabricante = new ContatoLabel();
        // Every component below is placed with a new GridBagConstraints object, so no setting
        // carries over from one component to the next.
        setLayout(new GridBagLayout());
        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
        lblTitulo.setText("Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTitulo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtTitulo, gridBagConstraints);
        // The icon is read from the classpath. If /images/find.png is absent, getResource returns
        // null and the ImageIcon constructor throws, so the panel cannot be built.
        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisar, gridBagConstraints);
        pnlTitulo.setBorder(BorderFactory.createTitledBorder("Título"));
        pnlTitulo.setMinimumSize(new Dimension(680, 180));
        pnlTitulo.setPreferredSize(new Dimension(680, 180));
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo"));
        pnlTipo.setMinimumSize(new Dimension(199, 45));
        pnlTipo.setPreferredSize(new Dimension(199, 45));
        Tipo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        // Both Tipo radio buttons are read-only and only show the loaded titulo's pagRec value.
        rdbPagamento.setReadOnly();
        pnlTipo.add(rdbPagamento, new GridBagConstraints());
        Tipo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.setReadOnly();
        pnlTipo.add(rdbRecebimento, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(pnlTipo, gridBagConstraints);
        pnlProvisao.setBorder(BorderFactory.createTitledBorder("Provisão"));
        pnlProvisao.setMinimumSize(new Dimension(199, 45));
        pnlProvisao.setPreferredSize(new Dimension(199, 45));
        Provisao.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        // Both Provisao radio buttons are read-only and only show the loaded titulo's provisao
        // value.
        rdbRealizado.setReadOnly();
        pnlProvisao.add(rdbRealizado, new GridBagConstraints());
        Provisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        rdbProvisionado.setReadOnly();
        pnlProvisao.add(rdbProvisionado, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(pnlProvisao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(pnlPessoa, gridBagConstraints);
        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(lblObservacao, gridBagConstraints);
        txtObservacao.setMinimumSize(new Dimension(650, 25));
        txtObservacao.setPreferredSize(new Dimension(650, 25));
        // Shows the titulo's observacao. It cannot be edited here, and screenToCurrentObject takes
        // the observacao from the titulo, not from this field.
        txtObservacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulo.add(txtObservacao, gridBagConstraints);
        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(lblDataEmissao, gridBagConstraints);
        txtDataEmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulo.add(txtDataEmissao, gridBagConstraints);
        lblValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTitulo.add(lblValor, gridBagConstraints);
        txtValor.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTitulo.add(txtValor, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The titulo panel spans five grid columns, so it lines up under the identifier, date and
        // company row above it.
        add(pnlTitulo, gridBagConstraints);
        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);
        jScrollPane3.setMinimumSize(new Dimension(670, 50));
        jScrollPane3.setPreferredSize(new Dimension(670, 50));
        // The motivo text area sits in a scroll pane of fixed size. isValidBeforeSave requires it
        // to be filled for every alteration type.
        jScrollPane3.setViewportView(txtMotivo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);
        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder("Data de Vencimento"));
        pnlDataVencimento.setMinimumSize(new Dimension(332, 60));
        pnlDataVencimento.setPreferredSize(new Dimension(332, 60));
        lblDataVencimentoAnterior.setText("Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(lblDataVencimentoAnterior, gridBagConstraints);
        txtDataVencimentoAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDataVencimento.add(txtDataVencimentoAnterior, gridBagConstraints);
        lblDataVencimentoNovo.setText("Novo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataVencimento.add(lblDataVencimentoNovo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoNovo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlDataVencimento, gridBagConstraints);
        // First tab: the read-only previous due date beside the new one. Only code "00" enables
        // the new date.
        contatoTabbedPane1.addTab("Data de vencimento", contatoPanel1);
        pnlValorTitulo.setBorder(BorderFactory.createTitledBorder("Valor do Título"));
        pnlValorTitulo.setMinimumSize(new Dimension(332, 60));
        pnlValorTitulo.setPreferredSize(new Dimension(332, 60));
        lblValorTituloAnterior.setText("Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorTitulo.add(lblValorTituloAnterior, gridBagConstraints);
        lblValorTituloNovo.setText("Novo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTitulo.add(lblValorTituloNovo, gridBagConstraints);
        txtValorTituloAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValorTitulo.add(txtValorTituloAnterior, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorTitulo.add(txtValorTituloNovo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlValorTitulo, gridBagConstraints);
        // Same classpath rule as the search icon: /images/delete.png must exist, or the ImageIcon
        // constructor throws.
        btnRemoverLancamentoGerencial.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentoGerencial.setText("Remover");
        btnRemoverLancamentoGerencial.setMinimumSize(new Dimension(120, 20));
        btnRemoverLancamentoGerencial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnRemoverLancamentoGerencial, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(670, 150));
        jScrollPane1.setPreferredSize(new Dimension(670, 150));
        // Placeholder model only. initTable replaces it with TituloLancCtbGerencialTableModel
        // before the panel is used.
        tblLancGerencialTitulo.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblLancGerencialTitulo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);
        // Second tab: the previous and new amounts with the ledger table and its remove button.
        // Only code "01" enables the new amount and the remove button.
        contatoTabbedPane1.addTab("Valor", contatoPanel2);
        pnlCarteiraCobranca.setBorder(BorderFactory.createTitledBorder("Carteira de Cobrança"));
        pnlCarteiraCobranca.setMinimumSize(new Dimension(670, 130));
        pnlCarteiraCobranca.setPreferredSize(new Dimension(670, 130));
        // The previous wallet always shows the titulo's stored wallet, so it is read-only.
        pnlCarteiraCobrancaAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCarteiraCobranca.add(pnlCarteiraCobrancaAnterior, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCarteiraCobranca.add(pnlCarteiraCobrancaNovo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlCarteiraCobranca, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(670, 150));
        jScrollPane2.setPreferredSize(new Dimension(670, 150));
        // Placeholder model only. initTable replaces it with TituloBorderoCobrancaTableModel.
        tblBorderoCobranca.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblBorderoCobranca);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);
        // Third tab: the previous and new wallets and the list of borderos that hold the titulo.
        contatoTabbedPane1.addTab("Borderô", contatoPanel3);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        // A large span with fill BOTH and non-zero weights lets the tab pane take the space left
        // in the panel.
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(6, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        cmbTipoAlteracao.setMaximumSize(new Dimension(400, 20));
        cmbTipoAlteracao.setMinimumSize(new Dimension(400, 20));
        cmbTipoAlteracao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAlteracao, gridBagConstraints);
        // This label sits above the alteration-type combo and names it.
        lblFabricante.setText("Tipo de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblFabricante, gridBagConstraints);
    }

    /**
     * Shows a stored log. The "Anterior" and "Novo" fields come from the saved ItemLogDadosTitulo
     * snapshot, but txtValor is then overwritten with the linked titulo's current value. For
     * example, if the log changed 100 to 120, the previous field shows 100, the new field 120, and
     * txtValor shows whatever the titulo holds now.
     */
    @Override
    public void currentObjectToScreen() {
        LogTitulos vo = (LogTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The log is expected to carry its ItemLogDadosTitulo. Each line below reads from it
            // without a null check.
            txtTitulo.setLong(vo.getItemLogDadosTitulo().getNumeroTitulo());
            pnlPessoa.setAndShowCurrentObject(vo.getItemLogDadosTitulo().getPessoa());
            // A pagRec of 0 marks Pagamento and 1 marks Recebimento.
            rdbPagamento.setSelected(vo.getItemLogDadosTitulo().getPagRec().shortValue() == 0);
            rdbRecebimento.setSelected(vo.getItemLogDadosTitulo().getPagRec().shortValue() == 1);
            // Provisao is null-checked here: 1 marks Realizado and 0 marks Provisionado. When it
            // is null, neither call selects a button.
            rdbRealizado.setSelected(vo.getItemLogDadosTitulo().getProvisao() != null && vo.getItemLogDadosTitulo().getProvisao().shortValue() == 1);
            rdbProvisionado.setSelected(vo.getItemLogDadosTitulo().getProvisao() != null && vo.getItemLogDadosTitulo().getProvisao().shortValue() == 0);
            txtDataEmissao.setCurrentDate(vo.getItemLogDadosTitulo().getDataEmissao());
            txtValor.setDouble(vo.getItemLogDadosTitulo().getValor());
            txtDataVencimentoAnterior.setCurrentDate(vo.getItemLogDadosTitulo().getDataVencimento());
            txtDataVencimentoNovo.setCurrentDate(vo.getItemLogDadosTitulo().getDataVencimentoNovo());
            // The previous amount comes from the snapshot's valor, not from the titulo, so it
            // stays as it was when the log was saved.
            txtValorTituloAnterior.setDouble(vo.getItemLogDadosTitulo().getValor());
            txtValorTituloNovo.setDouble(vo.getItemLogDadosTitulo().getValorNovo());
            pnlCarteiraCobrancaAnterior.setAndShowCurrentObject(vo.getItemLogDadosTitulo().getCarteiraCobranca());
            pnlCarteiraCobrancaNovo.setAndShowCurrentObject(vo.getItemLogDadosTitulo().getCarteiraCobrancaNovo());
            txtObservacao.setText(vo.getItemLogDadosTitulo().getObservacao());
            // The log's titulo becomes the titulo field again, so the ledger and bordero tables
            // below, and any later save, work on that titulo.
            titulo = vo.getTitulo();
            if (titulo != null) {
                txtValor.setDouble(titulo.getValor());
                tblLancGerencialTitulo.addRows(titulo.getLancCtbGerencial(), false);
                pesquisarBorderoCobranca();
            }
            // This is set after titulo on purpose. Setting the combo can fire habilitarCampos, and
            // for codes "00" and "02" that resets the ledger values from the titulo just loaded.
            cmbTipoAlteracao.setSelectedItem(vo.getTipoAlteracaoTitulo());
            txtMotivo.setText(vo.getMotivo());
        }
    }

    /**
     * Builds a new LogTitulos on each call. All "Anterior" values in the item are read from titulo
     * before the branch below changes it, so the log keeps the state from before the change. For
     * example, with code "01", an amount of 100 and a new amount of 150, the item gets valor 100
     * and valorNovo 150, and only after that is the titulo's valor set to 150.
     */
    @Override
    public void screenToCurrentObject() {
        LogTitulos vo = new LogTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // The user comes from the session in StaticObjects, not from any field on the screen.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setTipoAlteracaoTitulo((TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem());
        vo.setTitulo(titulo);
        // Snapshot of the titulo's fields. The back reference through setLogTitulos links the item
        // to the log that owns it.
        ItemLogDadosTitulo i = new ItemLogDadosTitulo();
        i.setLogTitulos(vo);
        i.setNumeroTitulo(titulo.getIdentificador());
        i.setPessoa(titulo.getPessoa());
        i.setPagRec(titulo.getPagRec());
        i.setProvisao(titulo.getProvisao());
        i.setDataEmissao(titulo.getDataEmissao());
        i.setDataVencimento(titulo.getDataVencimento());
        // The new date, amount and wallet come from the screen inputs. Inputs that the selected
        // type disabled hold cleared values.
        i.setDataVencimentoNovo(txtDataVencimentoNovo.getCurrentDate());
        i.setCarteiraCobranca(titulo.getCarteiraCobranca());
        i.setCarteiraCobrancaNovo((CarteiraCobranca) pnlCarteiraCobrancaNovo.getCurrentObject());
        i.setValor(titulo.getValor());
        i.setValorNovo(txtValorTituloNovo.getDouble());
        i.setObservacao(titulo.getObservacao());
        vo.setItemLogDadosTitulo(i);
        // Code "00": the new due date is written to the titulo, and the titulo is then passed to
        // HelperTitulos.atualizaDatadasLancGerencial, obtained from the Spring Context.
        if ((vo.getTipoAlteracaoTitulo() != null) && (vo.getTipoAlteracaoTitulo().getCodigo().equals("00"))) {
            vo.getTitulo().setDataVencimento(i.getDataVencimentoNovo());
            ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo.getTitulo());
        } else if ((vo.getTipoAlteracaoTitulo() != null) && (vo.getTipoAlteracaoTitulo().getCodigo().equals("01"))) {
            // Code "01": the titulo takes the new amount. Its ledger list is replaced with the
            // table rows, including edits to column 7 and removed rows, but only when the titulo
            // already had a non-null list.
            vo.getTitulo().setValor(i.getValorNovo());
            if (vo.getTitulo().getLancCtbGerencial() != null) {
                vo.getTitulo().setLancCtbGerencial(tblLancGerencialTitulo.getObjects());
            }
        } else if ((vo.getTipoAlteracaoTitulo() != null) && (vo.getTipoAlteracaoTitulo().getCodigo().equals("02"))) {
            // Code "02": the titulo takes the new wallet, which is null if none was chosen. Code
            // "03" and any other code change nothing on the titulo here.
            vo.getTitulo().setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaNovo.getCurrentObject());
        }
        vo.setMotivo(txtMotivo.getText());
        currentObject = vo;
    }

    /**
     * Besides the base reset, dropping titulo means a new titulo has to be loaded before the next
     * save.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        titulo = null;
    }

    /**
     * Logs are loaded and stored through the LogTitulos DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLogTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtTitulo.requestFocus();
    }

    /**
     * Checks run in a fixed order. The first failure shows its message, moves focus to the field
     * concerned and returns false. The type-specific checks that follow only apply to their own
     * codes, because each one starts with a codigo comparison.
     */
    @Override
    public boolean isValidBeforeSave() {
        LogTitulos vo = (LogTitulos) currentObject;
        boolean retValue = true;
        // The titulo and the alteration type are checked first, because every later check
        // dereferences them.
        retValue = TextValidation.validateRequired(vo.getTitulo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Título a ser alterado!");
            txtTitulo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAlteracaoTitulo());
        if (!retValue) {
            DialogsHelper.showError("Informe  o Tipo de Alteração a ser realizada!");
            cmbTipoAlteracao.requestFocus();
            return false;
        }
        // Any code other than "00" passes at once. Code "00" needs a new due date.
        retValue = (!vo.getTipoAlteracaoTitulo().getCodigo().equals("00")) || (vo.getItemLogDadosTitulo().getDataVencimentoNovo() != null);
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Vencimento Novo!");
            txtDataVencimentoNovo.requestFocus();
            return false;
        }
        // Code "01" needs a new amount that is neither null nor zero. A value of 0.0 is refused
        // just like an empty field.
        retValue = (!vo.getTipoAlteracaoTitulo().getCodigo().equals("01")) || (((vo.getItemLogDadosTitulo().getValorNovo() != null) && (vo.getItemLogDadosTitulo().getValorNovo().doubleValue() != 0.0)));
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor do Título Novo!");
            txtValorTituloNovo.requestFocus();
            return false;
        }
        // For code "01" on a realized titulo (provisao 1), two checks follow. Any existing baixa
        // blocks the change. Otherwise the ledger rows must add up to the new amount: with a new
        // amount of 150, rows of 100 and 50 pass, while rows of 100 and 40 total 140 and are
        // refused.
        if (vo.getTipoAlteracaoTitulo().getCodigo().equals("01") && (vo.getTitulo().getProvisao().equals((short) 1))) {
            if (this.verificarExistBaixaTitulo(vo.getTitulo())) {
                DialogsHelper.showError("Não é possível alterar o Valor do Título pois o título já foi movimentado na Baixa de Título!");
                txtTitulo.requestFocus();
                return false;
            } else if (this.validarLancamentoGerencialTitulo(vo.getItemLogDadosTitulo().getValorNovo())) {
                DialogsHelper.showError("O somatório do valor dos Lancamentos Gerenciais não bate com o novo valor do Título!");
                tblLancGerencialTitulo.requestFocus();
                return false;
            }
        }
        // Code "02" needs a new wallet to have been chosen.
        retValue = (!vo.getTipoAlteracaoTitulo().getCodigo().equals("02")) || (vo.getItemLogDadosTitulo().getCarteiraCobrancaNovo() != null);
        if (!retValue) {
            DialogsHelper.showError("Informe a Carteira de Cobrança Novo!");
            pnlCarteiraCobrancaNovo.requestFocus();
            return false;
        }
        // Code "02" also needs at least one bordero row. If the bordero lookup failed, the table
        // is empty and this check refuses the save.
        if (vo.getTipoAlteracaoTitulo().getCodigo().equals("02") && (tblBorderoCobranca.getObjects().isEmpty())) {
            DialogsHelper.showError("Não é possível excluir o Título do Borderô pois não existe nehum Borderô para esse Título!");
            txtTitulo.requestFocus();
            return false;
        }
        // Code "03" is refused once the titulo has a baixa. If the baixa lookup fails,
        // existeBaixaTitulos returns true and the change is refused.
        if (vo.getTipoAlteracaoTitulo().getCodigo().equals("03") && this.verificarExistBaixaTitulo(vo.getTitulo())) {
            DialogsHelper.showError("Não é possível alterar o Valor do Título pois o título já foi movimentado na Baixa de Título!");
            txtTitulo.requestFocus();
            return false;
        }
        // The motivo is required for every alteration type and is checked last.
        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Motivo!");
            txtMotivo.requestFocus();
            return false;
        }
        // Reaching this line means every check passed, so retValue is true.
        return retValue;
    }

    /**
     * Leaving the number field loads that titulo by primary key when the number is positive. An
     * empty field, zero or a negative number clears the whole titulo section instead.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtTitulo)) {
            if ((txtTitulo.getLong() != null) && (txtTitulo.getLong() > 0L)) {
                pesquisarTitulo(txtTitulo.getLong());
            } else {
                clearTitulo();
            }
        }
    }

    /**
     * Only the search button is handled here. Passing null makes pesquisarTitulo open the finder
     * dialog.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarTitulo(null);
        }
    }

    /**
     * A null id opens the finder dialog, and a given id loads by primary key. Either way the
     * result can be null, for example a cancelled dialog or an unknown id, and preencherTitulo
     * then clears the section. If ExceptionService is thrown, titulo keeps its earlier value and
     * the screen is not changed.
     */
    public void pesquisarTitulo(Long idTitulo) {
        try {
            if (idTitulo == null) {
                titulo = (Titulo) FinderFrame.findOne(DAOFactory.getInstance().getTituloDAO());
            } else {
                titulo = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTituloDAO(), idTitulo);
            }
            preencherTitulo();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Título." );
        }
    }

    /**
     * Fills the read-only "Anterior" side and both tables from titulo, or clears everything when
     * titulo is null.
     */
    private void preencherTitulo() {
        if (titulo != null) {
            txtTitulo.setLong(titulo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(titulo.getPessoa());
            rdbPagamento.setSelected(titulo.getPagRec().shortValue() == 0);
            rdbRecebimento.setSelected(titulo.getPagRec().shortValue() == 1);
            // Unlike currentObjectToScreen, this does not check provisao for null before calling
            // shortValue.
            rdbRealizado.setSelected(titulo.getProvisao().shortValue() == 1);
            rdbProvisionado.setSelected(titulo.getProvisao().shortValue() == 0);
            txtDataEmissao.setCurrentDate(titulo.getDataEmissao());
            txtObservacao.setText(titulo.getObservacao());
            txtDataVencimentoAnterior.setCurrentDate(titulo.getDataVencimento());
            txtValorTituloAnterior.setDouble(titulo.getValor());
            pnlCarteiraCobrancaAnterior.setAndShowCurrentObject(titulo.getCarteiraCobranca());
            // The ledger rows come straight from the titulo. The bordero table is then refreshed
            // by a separate service call.
            tblLancGerencialTitulo.addRows(titulo.getLancCtbGerencial(), false);
            pesquisarBorderoCobranca();
        } else {
            clearTitulo();
        }
    }

    /**
     * Resets titulo and every field that depends on it. txtTitulo is set to 0, so a later
     * focusLost takes the clear branch again.
     */
    private void clearTitulo() {
        titulo = null;
        txtTitulo.setLong(0L);
        pnlPessoa.clear();
        txtDataVencimentoAnterior.clear();
        txtDataVencimentoNovo.clear();
        txtValorTituloAnterior.setDouble(0.0);
        txtValorTituloNovo.setDouble(0.0);
        tblLancGerencialTitulo.clear();
        pnlCarteiraCobrancaAnterior.clear();
        pnlCarteiraCobrancaNovo.clear();
    }

    /**
     * Setup for code "00". The ledger values are reset from the titulo's amount, and the new due
     * date is enabled and focused. The new amount and new wallet are disabled and cleared, and the
     * remove button is turned off.
     */
    private void habilitarDataVencimento() {
        atualizarValorLancamentoGerencialTitulo();
        txtDataVencimentoNovo.setEnabled(true);
        txtValorTituloNovo.setEnabled(false);
        txtValorTituloNovo.setDouble(0.0);
        txtDataVencimentoNovo.requestFocus();
        pnlCarteiraCobrancaNovo.setEnabled(false);
        pnlCarteiraCobrancaNovo.clearScreen();
        btnRemoverLancamentoGerencial.setEnabled(false);
    }

    /**
     * Setup for code "01". The new amount and the remove button are enabled, and the new due date
     * and new wallet are disabled and cleared. The ledger values are not reset, so rows edited
     * earlier keep their values.
     */
    private void habilitarValorTitulo() {
        txtValorTituloNovo.setEnabled(true);
        txtDataVencimentoNovo.setEnabled(false);
        txtDataVencimentoNovo.clear();
        txtValorTituloNovo.requestFocus();
        pnlCarteiraCobrancaNovo.setEnabled(false);
        pnlCarteiraCobrancaNovo.clearScreen();
        btnRemoverLancamentoGerencial.setEnabled(true);
    }

    /**
     * Setup for code "02". The ledger values are reset, the new wallet is enabled and focused, and
     * the new due date and amount are cleared and disabled.
     */
    private void habilitarExclusaoTituloBordero() {
        atualizarValorLancamentoGerencialTitulo();
        txtDataVencimentoNovo.setEnabled(false);
        txtValorTituloNovo.setEnabled(false);
        txtDataVencimentoNovo.clear();
        txtValorTituloNovo.setDouble(0.0);
        pnlCarteiraCobrancaNovo.setEnabled(true);
        pnlCarteiraCobrancaNovo.requestFocus();
        btnRemoverLancamentoGerencial.setEnabled(false);
    }

    /**
     * Setup for code "03". Every new-value input and the remove button end up disabled and
     * cleared, and the ledger values are not touched.
     */
    private void habilitarExclusaoTitulo() {
        txtDataVencimentoNovo.setEnabled(false);
        txtDataVencimentoNovo.clear();
        txtValorTituloNovo.setEnabled(false);
        txtValorTituloNovo.setDouble(0.0);
        pnlCarteiraCobrancaNovo.setEnabled(false);
        pnlCarteiraCobrancaNovo.clearScreen();
        btnRemoverLancamentoGerencial.setEnabled(false);
    }

    /**
     * Gives every ledger entry of the titulo the titulo's full valor. For example, with a titulo
     * of 300 and entries of 200 and 100, both entries end up at 300. Nothing happens when no
     * titulo is loaded or it has no ledger list.
     */
    private void atualizarValorLancamentoGerencialTitulo() {
        if ((titulo != null) && (titulo.getLancCtbGerencial() != null)) {
            for (LancamentoCtbGerencial l : titulo.getLancCtbGerencial()) {
                l.setValor(titulo.getValor());
            }
        }
    }

    /**
     * Adds up the valor of every ledger row in the table, rounds the total to two decimals and
     * compares it with valorAtual using Double.equals. It returns true when they differ. Rounding
     * removes floating-point drift: 33.333 plus 66.667 can come out slightly above 100, rounds to
     * 100.0, and matches a new amount of 100.0. A null valorAtual never equals the total, so that
     * counts as a mismatch.
     */
    private boolean validarLancamentoGerencialTitulo(Double valorAtual) {
        Double vrTotalLanc = 0.0;
        LancamentoCtbGerencial lanc;
        for (Object o : tblLancGerencialTitulo.getObjects()) {
            lanc = (LancamentoCtbGerencial) o;
            vrTotalLanc += lanc.getValor();
        }
        vrTotalLanc = ContatoFormatUtil.arrredondarNumero(vrTotalLanc, 2);
        return (!vrTotalLanc.equals(valorAtual));
    }

    /**
     * Thin wrapper around existeBaixaTitulos. A failed lookup also comes back as true here.
     */
    private boolean verificarExistBaixaTitulo(Titulo titulo) {
        return (this.existeBaixaTitulos(titulo));
    }

    /**
     * Fills the bordero table for the current titulo. If the service call fails,
     * findBorderoTitulos supplies an empty list.
     */
    private void pesquisarBorderoCobranca() {
        tblBorderoCobranca.addRows(findBorderoTitulos(titulo), false);
    }

    /**
     * Looks up every stored log of the same titulo. It puts the new log, the bordero rows on
     * screen and those earlier logs into a request, and the result of the "salvarLogTitulos"
     * service becomes the current object. Service errors are passed on to the caller.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LogTitulos vo = (LogTitulos) currentObject;
        List<LogTitulos> listLogTitulos = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLogTitulos(), "titulo", vo.getTitulo(), 0, null, true);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("logTitulos", vo);
        r.setAttribute("listBorderoCobranca", tblBorderoCobranca.getObjects());
        r.setAttribute("listLogTitulos", listLogTitulos);
        currentObject = CoreServiceFactory.getServiceTitulo().execute(r, "salvarLogTitulos");
    }

    /**
     * Asks the titulo service, through "findBorderoPorTitulo", for the borderos that hold the
     * titulo. On ExceptionService it logs the error, shows an info dialog and returns an empty
     * list, so code "02" will then fail validation.
     */
    private List findBorderoTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            List b = (List) ServiceFactory.getServiceTitulo().execute(r, "findBorderoPorTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe borderos.");
            return new ArrayList();
        }
    }

    /**
     * If the service call fails, this returns true, so the change is refused. Casting a
     * null service result to boolean would throw.
     */
    private boolean existeBaixaTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            // The service result is cast to Boolean and unboxed into a primitive.
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "existeBaixaTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe baixas de titulos.");
            // A true result here blocks both code "01" on a realized titulo and code "03" in
            // isValidBeforeSave.
            return true;
        }
    }

    /**
     * Loads the alteration types into the combo and then clears the selection, so no type is
     * active when the panel opens. Clearing can fire habilitarCampos, which then leaves every
     * new-value input disabled. A missing list, or a load error, becomes a
     * FrameDependenceException with a message for the user.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoAlteracao.updateComboBox();
            cmbTipoAlteracao.setSelectedIndex(-1);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipo de Alteração." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Tipo de Alteração encontrado. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Disables all three new-value inputs first, then enables the ones for the selected code. A
     * null selection or an unknown code leaves all three disabled. For example, with "01"
     * selected, only the new amount and the remove button end up enabled.
     */
    private void habilitarCampos() {
        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        txtDataVencimentoNovo.setEnabled(false);
        txtValorTituloNovo.setEnabled(false);
        pnlCarteiraCobrancaNovo.setEnabled(false);
        if ((tipoAlteracao != null) && (tipoAlteracao.getCodigo().equals("00"))) {
            habilitarDataVencimento();
        } else if ((tipoAlteracao != null) && (tipoAlteracao.getCodigo().equals("01"))) {
            habilitarValorTitulo();
        } else if ((tipoAlteracao != null) && (tipoAlteracao.getCodigo().equals("02"))) {
            habilitarExclusaoTituloBordero();
        } else if ((tipoAlteracao != null) && (tipoAlteracao.getCodigo().equals("03"))) {
            habilitarExclusaoTitulo();
        }
    }

    /**
     * A JComboBox sends one event for the item that loses selection and one for the item that
     * gains it, so this can run twice per change. Each run works only from the current selection,
     * so the result is the same.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoAlteracao)) {
            habilitarCampos();
        }
    }

    /**
     * Cloning a log is refused: the method only shows an error dialog.
     */
    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida.");
    }
}
