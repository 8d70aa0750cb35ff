/*
 * Swing screen that opens a payroll period. The user picks a calculation type and an accounting
 * period, and the screen fills in the start and final dates, the counts of working, rest and
 * holiday days, and the next order number. It then builds one MovimentoFolha per collaborator,
 * either from the collaborator service or picked by hand, with day counts worked out from
 * vacations, leaves and the admission date. On confirm, the sheets are calculated through
 * CalculoEventoUtilities before the base class saves the AberturaPeriodo; screenToCurrentObject
 * collects that period's sheets from the main table. Rescission items of dismissed collaborators
 * are copied into their sheets, and part of them is shown on a second tab. The options menu runs
 * spreadsheet, agreement and benefit imports, a time-clock spreadsheet export and a pass that adds
 * late admissions and dismissals; RH company settings in StaticObjects switch extra fields and
 * checks on or off throughout.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AbPeriodoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AbPeriodoFeriasTableModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AberturaPeriodoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.AberturaPeriodoTableModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.relatorios.RelatorioConferenciaFolhaFrame;
import mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha.GerarPlanilhaPontoFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.rh.calculofolha.CalculoFolhaPagamentoUtilities;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * currentObject holds the AberturaPeriodo being shown or edited, and the numeric state from
 * getCurrentState decides which actions run: cells are editable and dates are derived only in
 * state 2, while imports and option passes need state 0.
 */
public class AberturaPeriodoFrame extends BasePanel implements AfterShow, New, Edit, Delete, OptionMenuClass {

    //VARIAVEIS PARA OS CONTADORES DE ITENS MOVIMENTOS FOLHA
    int contadorMovimentos = 0;
    private int totalMov;

    /**
     * Builds the components, then replaces the placeholder table models with the real ones, so
     * initComponents must run first. The complementary-rescission box starts disabled and is
     * enabled later only by verificarLiberacaoRescisaoComplementar.
     */
    public AberturaPeriodoFrame() {
        initComponents();
        inicializarTabelaMovimentoFolhas();
        inicializarTabelaInterligacaoRecisao();
        chcBuscarRescisaoComplementar.setEnabled(false);
        // Runs once here so that exactly one of the two fill buttons is visible before any user
        // action; the personalize box starts unchecked, so the automatic fill button is the one
        // shown.
        liberaPesquisaPersonalizada();
        // The same three-part test (RH company present, variation flag present, flag equal to 1)
        // gates every payment-type field and check on this screen; when it fails, the label and
        // combo stay hidden and no payment-type rule applies.
        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1) {
            lblTipoPagamentoFolha.setVisible(true);
            cmbTipoPagamentoFolha.setVisible(true);
        } else {
            lblTipoPagamentoFolha.setVisible(false);
            cmbTipoPagamentoFolha.setVisible(false);
        }
    }

    /**
     * Cria e posiciona os componentes da tela.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        formaCalculo = new ContatoButtonGroup();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblCodigo1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        lblCodigo4 = new ContatoLabel();
        lblCodigo3 = new ContatoLabel();
        txtIndice = new ContatoIntegerTextField();
        lblCodigo6 = new ContatoLabel();
        lblCodigo5 = new ContatoLabel();
        txtPercentualCalculo = new ContatoDoubleTextField();
        txtDataPagamento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtNumeroDiasUteis = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtNumeroFolgas = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtNumeroFeriado = new ContatoDoubleTextField();
        cmbTipoCalculo = new ContatoComboBox();
        tabInterligacoes = new ContatoTabbedPane();
        pnlAbertura = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblAberturaColaborador = new ContatoTable();
        btnPreencherTabela = new ContatoButton();
        btnAdicionarColaborador = new ContatoButton();
        chcPersonalizarPesquisa = new ContatoCheckBox();
        pnlInterFerias = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblInterligacaoRecisao = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        chcBuscarRescisaoComplementar = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        cmbTipoPagamentoFolha = new ContatoComboBox();
        lblTipoPagamentoFolha = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Abertura de Período");
        txtCodigo.setMinimumSize(new java.awt.Dimension(70, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));

        lblCodigo1.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo1, gridBagConstraints);

        // Start and final dates are read-only; setarDatas fills them from the accounting period
        // field, so the period field is the only way to set them.
        txtDataFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        txtDataInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        lblCodigo4.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel1.add(lblCodigo4, gridBagConstraints);

        lblCodigo3.setText("Ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtIndice, gridBagConstraints);

        lblCodigo6.setText("Data  Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo6, gridBagConstraints);

        lblCodigo5.setText("% Cálculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(lblCodigo5, gridBagConstraints);

        // Read-only percentage: newAction puts 100 in it, and isValidBeforeSave refuses a value of
        // exactly zero.
        txtPercentualCalculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPercentualCalculo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataPagamento, gridBagConstraints);

        contatoLabel3.setText("Nr Dias Úteis");
        contatoLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtNumeroDiasUteis.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroDiasUteis, gridBagConstraints);

        contatoLabel2.setText("Nr Folgas");
        contatoLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtNumeroFolgas.setFont(new java.awt.Font("Tahoma", 1, 11));
        txtNumeroFolgas.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNumeroFolgasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroFolgas, gridBagConstraints);

        contatoLabel1.setText("Nr Feriados");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtNumeroFeriado.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumeroFeriado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        cmbTipoCalculo.setMinimumSize(new java.awt.Dimension(330, 20));
        cmbTipoCalculo.setName("");
        cmbTipoCalculo.setPreferredSize(new java.awt.Dimension(330, 20));
        // Each change of calculation type re-evaluates whether the complementary-rescission box
        // may be ticked.
        cmbTipoCalculo.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoCalculoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbTipoCalculo, gridBagConstraints);

        pnlAbertura.setMinimumSize(new java.awt.Dimension(23, 23));
        pnlAbertura.setPreferredSize(new java.awt.Dimension(2, 2));

        jScrollPane4.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder model only; the constructor replaces it with AberturaPeriodoTableModel and
        // its column model right after initComponents returns.
        tblAberturaColaborador.setModel(new javax.swing.table.DefaultTableModel(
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
        tblAberturaColaborador.setMaximumSize(new java.awt.Dimension(300, 64));
        tblAberturaColaborador.setMinimumSize(new java.awt.Dimension(300, 64));
        tblAberturaColaborador.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane4.setViewportView(tblAberturaColaborador);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAbertura.add(jScrollPane4, gridBagConstraints);

        btnPreencherTabela.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnPreencherTabela.setText("Criar/Reprocessar Folha");
        btnPreencherTabela.setMaximumSize(new java.awt.Dimension(243, 25));
        btnPreencherTabela.setMinimumSize(new java.awt.Dimension(243, 25));
        btnPreencherTabela.setPreferredSize(new java.awt.Dimension(243, 25));
        // The fill button hands the whole sheet-building pass to criarFolhas, which runs it on the
        // wait thread.
        btnPreencherTabela.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPreencherTabelaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlAbertura.add(btnPreencherTabela, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarColaborador.setText("Adicionar Colaborador");
        btnAdicionarColaborador.setMaximumSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.setMinimumSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.setPreferredSize(new java.awt.Dimension(243, 25));
        btnAdicionarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlAbertura.add(btnAdicionarColaborador, gridBagConstraints);

        chcPersonalizarPesquisa.setText("Personalizar Pesquisa Colaborador");
        // Ticking or clearing this box swaps which of the two fill buttons is visible.
        chcPersonalizarPesquisa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcPersonalizarPesquisaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlAbertura.add(chcPersonalizarPesquisa, gridBagConstraints);

        tabInterligacoes.addTab("Folha de Pagamento", pnlAbertura);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));

        // Empty placeholder, replaced by AbPeriodoFeriasTableModel in
        // inicializarTabelaInterligacaoRecisao.
        tblInterligacaoRecisao.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{

                },
                new String[]{

                }
        ));
        tblInterligacaoRecisao.setMaximumSize(new java.awt.Dimension(300, 64));
        tblInterligacaoRecisao.setMinimumSize(new java.awt.Dimension(300, 64));
        tblInterligacaoRecisao.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblInterligacaoRecisao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInterFerias.add(jScrollPane2, gridBagConstraints);

        tabInterligacoes.addTab("Interligação Rescisão", pnlInterFerias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 64;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        add(tabInterligacoes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Periodo Apuração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Leaving the period field calls setarDatas, which acts only in state 2 and only when a
        // period is set.
        txtPeriodoApuracao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPeriodoApuracaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        chcBuscarRescisaoComplementar.setText("Buscar Rescisões Complementares dentro do Periodo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 33;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 100.0;
        add(chcBuscarRescisaoComplementar, gridBagConstraints);

        contatoLabel7.setText("Tipo de Cálculo ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        cmbTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(330, 20));
        cmbTipoPagamentoFolha.setName("");
        cmbTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(330, 20));
        cmbTipoPagamentoFolha.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoPagamentoFolhaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbTipoPagamentoFolha, gridBagConstraints);

        lblTipoPagamentoFolha.setText("Tipo Pagamento Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(lblTipoPagamentoFolha, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtNumeroFolgasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNumeroFolgasFocusLost
    }//GEN-LAST:event_txtNumeroFolgasFocusLost

    private void btnPreencherTabelaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPreencherTabelaActionPerformed
        // criarFolhas wraps preencherMovimentosFolhas in ThreadExecuteWithWait, so the
        // per-collaborator progress messages can update while the pass runs.
        criarFolhas();
    }//GEN-LAST:event_btnPreencherTabelaActionPerformed

    private void btnAdicionarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarColaboradorActionPerformed
        adicionarColaborador();
    }//GEN-LAST:event_btnAdicionarColaboradorActionPerformed

    private void txtPeriodoApuracaoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtPeriodoApuracaoFocusLost
        setarDatas();
    }//GEN-LAST:event_txtPeriodoApuracaoFocusLost

    private void cmbTipoCalculoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoCalculoItemStateChanged
        verificarLiberacaoRescisaoComplementar();
    }//GEN-LAST:event_cmbTipoCalculoItemStateChanged

    private void chcPersonalizarPesquisaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcPersonalizarPesquisaActionPerformed
        liberaPesquisaPersonalizada();
    }//GEN-LAST:event_chcPersonalizarPesquisaActionPerformed

    private void cmbTipoPagamentoFolhaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoPagamentoFolhaItemStateChanged
    }//GEN-LAST:event_cmbTipoPagamentoFolhaItemStateChanged
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnPreencherTabela;
    private ContatoCheckBox chcBuscarRescisaoComplementar;
    private ContatoCheckBox chcPersonalizarPesquisa;
    private ContatoComboBox cmbTipoCalculo;
    private ContatoComboBox cmbTipoPagamentoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup formaCalculo;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo3;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo5;
    private ContatoLabel lblCodigo6;
    private ContatoLabel lblTipoPagamentoFolha;
    private ContatoPanel pnlAbertura;
    private ContatoPanel pnlInterFerias;
    private ContatoTabbedPane tabInterligacoes;
    private ContatoTable tblAberturaColaborador;
    private ContatoTable tblInterligacaoRecisao;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtIndice;
    private ContatoDoubleTextField txtNumeroDiasUteis;
    private ContatoDoubleTextField txtNumeroFeriado;
    private ContatoDoubleTextField txtNumeroFolgas;
    private ContatoDoubleTextField txtPercentualCalculo;
    private ContatoPeriodTextField txtPeriodoApuracao;
    // End of variables declaration//GEN-END:variables
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Update timestamp taken from the loaded object, because no field shows it;
     * screenToCurrentObject writes it back so a saved record keeps it, and clearScreen sets it to
     * null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Runs on the wait thread. dadosPreenchidos checks type, dates and payment-type rules first;
     * only then is the table filled for the sheet kind (tipoFolha) of the selected calculation
     * type.
     */
    private void preencherMovimentosFolhas() {
        if (dadosPreenchidos()) {
            adicionarColaboradorTipoCalculoFolha(((TipoCalculo) cmbTipoCalculo.getSelectedItem()).getTipoFolha());
        }
    }

    /**
     * Builds a new AberturaPeriodo from the fields on every call instead of changing the old one.
     * When an identifier is shown, the company is copied from the previous currentObject, so that
     * object must already be an AberturaPeriodo; a new record takes the logged company instead.
     */
    @Override
    public void screenToCurrentObject() {
        AberturaPeriodo vo = new AberturaPeriodo();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(Long.valueOf(txtCodigo.getText()));
            vo.setEmpresa(((AberturaPeriodo) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setNumeroFeriados(txtNumeroFeriado.getDouble());
        vo.setNumeroFolgas(txtNumeroFolgas.getDouble());
        vo.setNumeroDiasUteis(txtNumeroDiasUteis.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // getInteger() gives 0, never null, for an empty field. The order number is stored as a
        // short, so values above 32767 wrap around.
        vo.setIndice(txtIndice.getInteger().shortValue());
        // The period field gives only its initial date here; the period's final date is stored
        // separately through txtDataFinal.
        vo.setPeriodoApuracao(txtPeriodoApuracao.getInitialDate());
        vo.setDataInicio(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        vo.setPercCalculo(txtPercentualCalculo.getDouble());
        vo.setTipoCalculo((TipoCalculo) cmbTipoCalculo.getSelectedItem());
        // Every MovimentoFolha in the table gets this new vo as its period before the list is
        // stored, so sheets and period refer to each other before saving.
        vo.setMovimentoFolha(getMovimentoFolha(vo));
        vo.setBuscarRescisaoComplementar(chcBuscarRescisaoComplementar.isSelectedFlag());
        vo.setPersonalizarPesquisa(chcPersonalizarPesquisa.isSelectedFlag());
        vo.setTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Does nothing when currentObject is null. getIndice and getEmpresa are used without checks,
     * so a loaded period must have both. After loading, the button visibility and the payment-type
     * combo state are recomputed from the loaded values.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AberturaPeriodo vo = (AberturaPeriodo) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtIndice.setInteger(vo.getIndice().intValue());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtPeriodoApuracao.setPeriod(vo.getPeriodoApuracao());
            txtDataInicial.setCurrentDate(vo.getDataInicio());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtPercentualCalculo.setDouble(vo.getPercCalculo());
            cmbTipoCalculo.setSelectedItem(vo.getTipoCalculo());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNumeroFeriado.setDouble(vo.getNumeroFeriados());
            txtNumeroFolgas.setDouble(vo.getNumeroFolgas());
            txtNumeroDiasUteis.setDouble(vo.getNumeroDiasUteis());
            // Loads the period's saved sheets into the main table; getMovimentoFolha later reads
            // them back from the table when the screen is turned into an object again.
            tblAberturaColaborador.addRows(vo.getMovimentoFolha(), false);
            chcBuscarRescisaoComplementar.setSelectedFlag(vo.getBuscarRescisaoComplementar());
            chcPersonalizarPesquisa.setSelectedFlag(vo.getPersonalizarPesquisa());
            cmbTipoPagamentoFolha.setSelectedItem(vo.getTipoPagamentoFolha());
            liberaPesquisaPersonalizada();
            enableTipoPagamentoFolha();
        }
    }

    /**
     * After the base class clears the fields, the registration date is set to today and the
     * company field to the logged company, so a new record starts with both; dataAtualizacao is
     * reset so a new record does not carry the previous one's timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        formaCalculo.clearSelection();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getAberturaPeriodoDAO();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, focusing the field involved:
     * order number, start, final and payment dates, percentage, calculation type, the type not
     * being vacation, then the service check of the payment date against the INSS and IRRF tables.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;

        AberturaPeriodo vo = (AberturaPeriodo) currentObject;

        if (vo == null) {
            return false;
        }
        // screenToCurrentObject stores 0 for an empty order field, so this test also catches an
        // empty field.
        if (vo.getIndice().shortValue() == 0) {
            DialogsHelper.showError("Campo Ordem é Obrigatorio!");
            txtIndice.requestFocus();
            return false;
        }

        retValue = vo.getDataInicio() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Inicial do periodo aquisitivo!");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = vo.getDataFinal() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Final do periodo aquisitivo!");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = vo.getDataPagamento() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data de Pagamento!");
            txtDataPagamento.requestFocus();
            return false;
        }

        // Only exactly 0.0 is refused; any other value, negative ones included, passes this check.
        if (txtPercentualCalculo.getDouble().equals(0.0d)) {
            ContatoDialogsHelper.showError("Informe o percentual para Calculo!");
            txtPercentualCalculo.requestFocus();
            return false;
        }

        retValue = vo.getTipoCalculo() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione um Tipo de Calculo!");
            cmbTipoCalculo.requestFocus();
            return false;
        }
        // Only the tipoFolha value of the selected type is compared; a vacation-type calculation
        // is refused with an info message instead of an error.
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        if (tipoCalculo.getTipoFolha() == EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()) {
            DialogsHelper.showInfo("O tipo de calculo nao pode ser referente a Ferias.");
            return false;
        }
        // Three outcomes: null means the service call failed and its error was already shown, so
        // only focus moves; false gets the INSS/IRRF message; true goes on.
        Boolean dataPagamentoValida = verificarDataPagamentoEntreIrrfEInss();
        if (dataPagamentoValida == null) {
            txtDataPagamento.requestFocus();
            return false;
        }
        if (!dataPagamentoValida) {
            DialogsHelper.showError("A data informada para pagamento deve existir em algum periodo de uma Tabela INSS e Tabela IRRF.");
            txtDataPagamento.requestFocus();
            return false;
        }
        // Every failing path has already returned, so retValue is true at this point.
        return retValue;
    }

    /**
     * Returns null when the service call fails, after the error is logged and shown. A failed
     * lookup therefore blocks saving without the "date not in INSS/IRRF" message.
     */
    private Boolean verificarDataPagamentoEntreIrrfEInss() {
        Boolean v = false;
        try {
            v = (Boolean) ServiceFactory.getAberturaPeriodoService().execute(criarRequest(), "verificarDataPagamentoEntreIrrfEInss");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
        return v;
    }

    /**
     * Reads the dates straight from the fields rather than from currentObject, so the check uses
     * what is on screen at save time.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataPagamento", txtDataPagamento.getCurrentDate());
        return request;
    }

    @Override
    protected Long getChavePrimaria() {
        // The identifier is null for a record not saved yet, since screenToCurrentObject sets it
        // only when the code field has text.
        return ((AberturaPeriodo) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoApuracao.requestFocus();
    }

    /**
     * Loads the calculation types into the combo when the screen is shown. A service error or an
     * empty list throws FrameDependenceException with a message. With payment variation 1, the
     * payment types are loaded the same way and follow the same rule.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgTipoCalculo = "Primeiro cadastre os Tipos de Calculo!";

        try {
            lista = (Collection) ServiceFactory.getAberturaPeriodoService().execute(new CoreRequestContext(), "findTipoCalculoAbertura");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Calculo." + e.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(msgTipoCalculo);
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbTipoCalculo.setModel(model);

        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1) {
            try {
                List ret = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
                if (ret == null || ret.isEmpty()) {
                    throw new FrameDependenceException("Primeiro cadastre os Tipos de Pagamento Folha!");
                }
                cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(ret.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento Folha." + ex.getMessage());
            }
        }
    }

    /**
     * The anonymous model subclass makes every cell read-only unless isAllowAction is true, that
     * is, unless the screen is in state 2; its setValueAt override only delegates to the parent.
     */
    private void inicializarTabelaMovimentoFolhas() {
        tblAberturaColaborador.setModel(
                new AberturaPeriodoTableModel(new ArrayList()) {

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if (!isAllowAction()) {
                    return false;
                }
                return super.isCellEditable(rowIndex, columnIndex);
            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
            }
        }
        );
        tblAberturaColaborador.setColumnModel(new AberturaPeriodoColumnModel());
        tblAberturaColaborador.setAutoKeyEventListener(true);
        tblAberturaColaborador.setDontController();
        tblAberturaColaborador.setGetOutTableLastCell(false);
        tblAberturaColaborador.setProcessFocusFirstCell(false);
        tblAberturaColaborador.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // A double click opens the selected sheet at once; a single click with mouse
                // button 3 shows a popup whose only item does the same.
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else {
                    if ((evt.getButton() == 3)) {
                        tblAberturaColaboradorMouseClickedAct(evt);
                    }
                }
            }
        });
    }

    /**
     * Main fill pass. After validarComponentes passes, the collaborator service returns the
     * collaborators for the period, company and sheet kind. A collaborator who already has a row
     * is refreshed by updateMovimentoFolha; otherwise createMovimentoFolha builds a new sheet. The
     * merged list goes to the table and, for regular payroll, open rescissions are linked. Service
     * errors are logged and shown rather than thrown, and the payment-type combo state is
     * recomputed in every case.
     */
    public void adicionarColaboradorTipoCalculoFolha(Short tipoFolha) {
        try {
            if (validarComponentes(tipoFolha)) {
                List colaboradores = new ArrayList();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                request.setAttribute("tipoFolha", tipoFolha);
                request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                request.setAttribute("dataPagamento", txtDataPagamento.getCurrentDate());
                // Both company bounds are the logged company's id; the group flag from the RH
                // settings and the logged company's group are sent alongside them.
                request.setAttribute("idEmpresaInicial", StaticObjects.getLogedEmpresa().getIdentificador());
                request.setAttribute("idEmpresaFinal", StaticObjects.getLogedEmpresa().getIdentificador());
                request.setAttribute("filtrarPorGrupo", StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa());
                request.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
                request.setAttribute("buscarRescisaoComplementar", chcBuscarRescisaoComplementar.isSelectedFlag());
                if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1) {
                    request.setAttribute("tipoPagamentoFolha", cmbTipoPagamentoFolha.getSelectedItem());
                }
                List dados = new ArrayList();
                // Reset at the bottom of each iteration, so it only reflects whether the current
                // collaborator matched a row.
                boolean exists = false;

                colaboradores = (List) ServiceFactory.getColaboradorService().execute(request, "findTipoColaborador");

                MovimentoFolha vo;
                int cont = 0;
                int size = colaboradores.size();
                double perc;
                for (Object o : colaboradores) {
                    Colaborador c = (Colaborador) o;
                    // A linear scan of the table for each returned collaborator, matched with
                    // Colaborador.equals; the work grows with collaborators times rows.
                    for (Object ob : tblAberturaColaborador.getObjects()) {
                        vo = (MovimentoFolha) ob;
                        if (c.equals(vo.getColaborador())) {
                            vo = updateMovimentoFolha(vo);
                            dados.add(vo);
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        System.err.println(c.toString());
                        vo = createMovimentoFolha(c);
                        dados.add(vo);
                    }
                    exists = false;
                    cont++;
                    // Progress rounded to two places: with 8 collaborators, after the 3rd one this
                    // is 3 / 8 * 100 = 37.5.
                    perc = ContatoFormatUtil.arrredondarNumero(cont * 1.0 / size * 100.0, 2);
                    ThreadExecuteWithWait.setMessage("Buscando Folhas de Pagamento: " + perc + " %.");
                }
                tblAberturaColaborador.repaint();
                // dados holds both the refreshed existing sheets and the new ones, in the order
                // the service returned the collaborators.
                tblAberturaColaborador.addRows(dados, false);
                // Rescission linking sees only the sheets built or refreshed in this pass.
                findItensRecisao(dados, tipoFolha);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        enableTipoPagamentoFolha();
    }

    /**
     * Acts only for regular payroll sheets: copies open rescission items into the sheets of
     * dismissed collaborators, then shows on the rescission tab only the items kept by
     * buscarLiquidoRecisao. Reassigning the dados parameter does not change the caller's list.
     */
    private void findItensRecisao(List dados, Short tipoFolha) throws ExceptionService {
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            dados = findItensMovimentoRecisao(dados);
            if (dados != null && !dados.isEmpty()) {
                DialogsHelper.showInfo("As Rescisoes em aberto, serao interligadas para a folha.");
                tblInterligacaoRecisao.repaint();
                tblInterligacaoRecisao.addRows(buscarLiquidoRecisao(dados), false);
            }
        }
    }

    /**
     * Builds a new open sheet for one collaborator: status code 1 read from the database, not
     * finalized, zero absence and DSR days, and day counts from the screen totals, turned into
     * hours for salary type code 5. Worked days then come either from the whole-period vacation
     * and leave lookups or from the admission date, depending on verificarMesAdmissao.
     */
    private MovimentoFolha createMovimentoFolha(Colaborador c) throws ExceptionService {
        MovimentoFolha vo = new MovimentoFolha();
        System.err.println(c.getNumeroRegistro());

        vo.setColaborador(c);
        vo.setLotacaoTributaria(c.getLotacaoTributaria());
        vo.setEstabelecimento(c.getEstabelecimento());
        // getStatusFolha queries the database on each call, so this runs once per new sheet.
        vo.setStatusFolha(getStatusFolha((short) 1));
        vo.setFinalizado((short) 0);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setEmpresaColaborador(c.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDiasMes(calculodiasMes(c));
        vo.setDiasFaltosos(0.0d);
        vo.setDiasDescontoDSR(0.0d);
        //COLABORADORES DA CATEGORIA 111 NAO RECEBEM OS DIAS DE FOLGAS, FERIADOS E UTEIS
        if (!c.getEsocCategoriaTrabalhador().getCodigo().equals("111")) {
            vo.setDiasFolgas(calcularDiasFolgas(c));
            vo.setDiasFeriados(calcularDiasFeriados(c));
            vo.setDiasUteis(calcularDiasUteis(c));

            //SE O COLABORADOR FOI ADMITIDO NO PERIODO, OS DIAS SAO CALCULADOS A PARTIR DA ADMISSAO
            if (verificarMesAdmissao(vo) == false) {
                calcularDiasTrabalhados(vo);
            } else {
                calcularDiasTrabalhadosAdmissao(vo);
            }
        }
        // Overwrites the current date set above with the screen's registration date.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNrDepIrrf((short) 0);
        vo.setNrQuota((short) 0);
        vo.setArredondamentoMesSeguinte(c.getGerarArredondamento());
        vo.setCentroCusto(c.getCentroCusto());
        vo.setGerarFinanceiro(c.getGerarFinanceiro());
        vo.setCategoriaSefip(c.getCategoriaSefip());
        vo.setFuncao(c.getFuncao());
        vo.setTipoSalario(c.getTipoSalario());

        // Runs last so it sees the final worked, rest and holiday values: for salary type code 1
        // with a total below 30, diasUteis becomes the worked days; for example 18 + 4 + 1 = 23 <
        // 30 sets diasUteis to 18.
        verificarProporcionalidadeDias(vo);

        return vo;
    }

    /**
     * Refreshes a sheet already in the table; a finalized sheet (finalizado 1) comes back
     * unchanged. Otherwise the month, rest, holiday and working days are recomputed from the
     * current screen totals, the stored absence days, counters, status, function, salary type and
     * cost centre stay as they were, and worked days always go through calcularDiasTrabalhados,
     * with no admission-date or category branch.
     */
    private MovimentoFolha updateMovimentoFolha(MovimentoFolha vo) throws ExceptionService {
        if (!vo.getFinalizado().equals((short) 1)) {
            vo.setLotacaoTributaria(vo.getColaborador().getLotacaoTributaria());
            vo.setEstabelecimento(vo.getColaborador().getEstabelecimento());
            vo.setDiasMes(calculodiasMes(vo.getColaborador()));
            vo.setDiasFaltosos(vo.getDiasFaltosos());
            vo.setDiasDescontoDSR(vo.getDiasDescontoDSR());
            vo.setDiasFolgas(calcularDiasFolgas(vo.getColaborador()));
            vo.setDiasFeriados(calcularDiasFeriados(vo.getColaborador()));
            vo.setDiasUteis(calcularDiasUteis(vo.getColaborador()));
            calcularDiasTrabalhados(vo);
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
            vo.setNrDepIrrf(vo.getNrDepIrrf());
            vo.setNrQuota(vo.getNrQuota());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setEmpresaColaborador(vo.getColaborador().getEmpresa());
            // Replaces the screen date set a few lines earlier, so a refreshed sheet ends up with
            // the current date and time.
            vo.setDataCadastro(new Date());
            vo.setStatusFolha(vo.getStatusFolha());
            vo.setHorasAtestado(vo.getHorasAtestado());
            vo.setHorasFaltas(vo.getHorasFaltas());
            vo.setFinalizado(vo.getFinalizado());
            vo.setFuncao(vo.getFuncao());
            vo.setTipoSalario(vo.getTipoSalario());
            vo.setCentroCusto(vo.getCentroCusto());
        }
        return vo;
    }

    /**
     * Reads the table rows in order and sets each sheet's period back-reference to the given
     * AberturaPeriodo before collecting it.
     */
    private List<MovimentoFolha> getMovimentoFolha(AberturaPeriodo aberturaPeriodo) {
        List movimento = new ArrayList();

        for (Object obj : tblAberturaColaborador.getObjects()) {
            MovimentoFolha mov = (MovimentoFolha) obj;
            mov.setAberturaPeriodo(aberturaPeriodo);
            movimento.add(mov);
        }
        return movimento;
    }

    @Override
    public boolean isAllowAction() {
        // True only in state 2; the table model relies on this to lock every cell in any other
        // state.
        return (this.getCurrentState() == 2);
    }

    /**
     * Returns the month length used for the sheet. For a salary type whose identifier is 5, the
     * value is in hours. Otherwise a collaborator admitted after the start date gets a partial
     * month capped at 30, and everyone else gets 30.
     */
    private Double calculodiasMes(Colaborador c) {
        if (c.getTipoSalario().getIdentificador().longValue() == 5L) {
            Double diasMes = txtNumeroDiasUteis.getDouble() + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble();
            Double diaDataAdmissao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            if (c.getDataAdmissao().before(txtDataInicial.getCurrentDate())) {
                Double resultado = diasMes * c.getHorasTrabDia();
                return resultado;
            }
            // Admission on or after the start date: for example, totals 22 + 1 + 8 = 31, admitted
            // on day 10 with 8 hours a day, gives (31 - 10 + 1) * 8 = 176.
            Double resultado = (diasMes - diaDataAdmissao + 1) * c.getHorasTrabDia();
            return resultado;
        } else if (!c.getDataAdmissao().before(txtDataInicial.getCurrentDate()) && !c.getDataAdmissao().equals(txtDataInicial.getCurrentDate())) {
            Double diasMes = txtNumeroDiasUteis.getDouble() + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble();
            Double diaDataAdmssao = DateUtil.dayFromDate(c.getDataAdmissao()).doubleValue();
            Double resultado = diasMes - diaDataAdmssao + 1;
            return resultado > 30 ? 30 : resultado;
        }

        Double trinta = 30.0d;

        return trinta;
    }

    /**
     * Returns the screen's rest-day count, or for salary type code 5 that count times the daily
     * hours: 8 rest days at 8 hours give 64. The holiday and working-day versions below follow the
     * same rule.
     */
    private Double calcularDiasFolgas(Colaborador c) {
        if ((c.getTipoSalario().getCodigo().equals("5"))) {
            return txtNumeroFolgas.getDouble() * c.getHorasTrabDia();
        }
        return txtNumeroFolgas.getDouble();
    }

    private Double calcularDiasFeriados(Colaborador c) {
        if ((c.getTipoSalario().getCodigo().equals("5"))) {
            return txtNumeroFeriado.getDouble() * c.getHorasTrabDia();
        }
        return txtNumeroFeriado.getDouble();
    }

    private Double calcularDiasUteis(Colaborador c) {
        if ((c.getTipoSalario().getCodigo().equals("5"))) {
            return txtNumeroDiasUteis.getDouble() * c.getHorasTrabDia();
        }
        return txtNumeroDiasUteis.getDouble();
    }

    /**
     * Three services fill the sheet's vacation, maternity and other leave data; their return
     * values are not used, and the later tests read those fields from vo. With no vacation or
     * leave days, worked days are the month length minus rest and holidays. Otherwise each
     * vacation or leave range is looked up in the company calendar, and its rest, working and
     * holiday days are subtracted from the period's own calendar counts.
     */
    private void calcularDiasTrabalhados(MovimentoFolha vo) throws ExceptionService {
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();

        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance()
                .setAttribute("DATA_INICIO_ABERTURA", txtDataInicial.getCurrentDate())
                .setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_FINAL_ABERTURA", txtDataFinal.getCurrentDate())
                .setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha())
                .setAttribute("EMPRESA_RH", empresaRh), "findDiasTrabalhadoFerias");

        // The maternity lookup is skipped for salary-advance sheets and for sheets whose status
        // code is 13 or 14; the other-leave lookup below always runs.
        if (!tipoCalculo.getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) {
            if (!vo.getStatusFolha().getCodigo().equals((short) 13) && !vo.getStatusFolha().getCodigo().equals((short) 14)) {
                CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance()
                        .setAttribute("MOVIMENTO_FOLHA", vo)
                        .setAttribute("DATA_INICIO", txtDataInicial.getCurrentDate())
                        .setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate())
                        .setAttribute("EMPRESA_RH", StaticObjects.getEmpresaRh()), "findDiasAfastamentosMaternidade");
            }
        }
        CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance()
                .setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_INICIO", txtDataInicial.getCurrentDate())
                .setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate())
                .setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha()), "findDiasAfastados");
        if (vo.getDiasFerias().doubleValue() == 0.0d && vo.getDiasAfastamentoMaternidade().doubleValue() == 0.0d && (vo.getDiasAfastamentos().doubleValue() == 0.0d)) {
            // Example with no absences: 30 month days, 4 rest days and 1 holiday give 25 worked
            // days; for hour-based types all three values are already in hours.
            vo.setDiasTrabalhados((vo.getDiasMes() - vo.getDiasFolgas() - vo.getDiasFeriados()));
        } else {
            Double folgasFerias = 0.0d;
            Double feriadosFerias = 0.0d;
            Double uteisFerias = 0.0d;

            Double folgasSegundaFerias = 0.0d;
            Double feriadoSegundaFerias = 0.0d;
            Double uteisSegundaFerias = 0.0d;

            Double folgasTerceiraFerias = 0.0d;
            Double feriadoTerceiraFerias = 0.0d;
            Double uteisTerceiraFerias = 0.0d;

            Double folgasAfastamento = 0.0d;
            Double feriadosAfastamento = 0.0d;
            Double uteisAfastamento = 0.0d;

            Double folgasSegundoAfastamento = 0.0d;
            Double feriadosSegundoAfastamento = 0.0d;
            Double uteisSegundoAfastamento = 0.0d;

            Double folgasMaternidade = 0.0d;
            Double feriadosMaternidade = 0.0d;
            Double uteisMaternidade = 0.0d;
            Double folgasMes = 0.0d;
            Double feriadosMes = 0.0d;
            Double uteisMes = 0.0d;
            // A range is used only when both of its ends are set; otherwise its three counts stay
            // at zero and nothing is subtracted for it.
            if (vo.getDataInicialFerias() != null && vo.getDataFinalFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialFerias(), vo.getDataFinalFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasFerias= (Double) hash.get("DIAS_FOLGA");
                uteisFerias = (Double) hash.get("DIAS_UTEIS");
                feriadosFerias = (Double) hash.get("DIAS_FERIADOS");
            }

            if (vo.getDataInicialSegundaFerias() != null && vo.getDataFinalSegundaFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundaFerias(), vo.getDataFinalSegundaFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasSegundaFerias = (Double) hash.get("DIAS_FOLGA");
                uteisSegundaFerias = (Double) hash.get("DIAS_UTEIS");
                feriadoSegundaFerias = (Double) hash.get("DIAS_FERIADOS");
            }

            if (vo.getDataInicialTerceiraFerias() != null && vo.getDataFinalTerceirasFerias() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialTerceiraFerias(), vo.getDataFinalTerceirasFerias(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasTerceiraFerias = (Double) hash.get("DIAS_FOLGA");
                uteisTerceiraFerias = (Double) hash.get("DIAS_UTEIS");
                feriadoTerceiraFerias = (Double) hash.get("DIAS_FERIADOS");
            }

            if (vo.getDataInicialAfastamento() != null && vo.getDataFinalAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialAfastamento(), vo.getDataFinalAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosAfastamento= (Double) hash.get("DIAS_FERIADOS");
            }
            if (vo.getDataInicialSegundoAfastamento() != null && vo.getDataFinalSegundoAfastamento() != null) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialSegundoAfastamento(), vo.getDataFinalSegundoAfastamento(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasSegundoAfastamento = (Double) hash.get("DIAS_FOLGA");
                uteisSegundoAfastamento = (Double) hash.get("DIAS_UTEIS");
                feriadosSegundoAfastamento= (Double) hash.get("DIAS_FERIADOS");
            }
            // A maternity range that starts and ends on the same date is also ignored.
            if (vo.getDataInicialMaternidade() != null && vo.getDataFinalMaternidade() != null && !vo.getDataInicialMaternidade().equals(vo.getDataFinalMaternidade())) {
                HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getDataInicialMaternidade(), vo.getDataFinalMaternidade(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
                folgasMaternidade = (Double) hash.get("DIAS_FOLGA");
                uteisMaternidade = (Double) hash.get("DIAS_UTEIS");
                feriadosMaternidade= (Double) hash.get("DIAS_FERIADOS");
            }
            // Calendar counts for the whole accounting period; the absence ranges above are
            // subtracted from these.
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            folgasMes = (Double) hash.get("DIAS_FOLGA");
            uteisMes = (Double) hash.get("DIAS_UTEIS");
            feriadosMes= (Double) hash.get("DIAS_FERIADOS");

            // Example: the period has 8 rest, 22 working and 1 holiday days, and a vacation covers
            // 2 rest and 10 working days; the result is 6 rest, 12 working and 1 holiday days.
            Double diasFolgas = folgasMes - (folgasFerias + folgasAfastamento + folgasMaternidade + folgasSegundaFerias + folgasSegundoAfastamento + folgasTerceiraFerias);
            Double diasUteis = uteisMes - (uteisFerias + uteisAfastamento + uteisMaternidade + uteisSegundaFerias + uteisSegundoAfastamento + uteisTerceiraFerias);
            Double diasFeriados = feriadosMes - (feriadosFerias + feriadosMaternidade + feriadosAfastamento + feriadoSegundaFerias+feriadosSegundoAfastamento+feriadoTerceiraFerias);

            // Salary type code 1 keeps days; other types are converted to hours at the end. With
            // the thirty-day RH setting on and a final date not on the 30th, the counts are
            // adjusted toward a 30-day month.
            if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
                if (StaticObjects.getEmpresaRh().getCalcularMensalistasTrintaDias().equals((short) (1))) {
                    if (ToolDate.dayFromDate(txtDataFinal.getCurrentDate()).intValue() != 30) {
                        if ((vo.getDiasFerias() + vo.getDiasAfastamentos() + vo.getDiasAfastamentoMaternidade()) == 0) {  //sem ferias nem afastamentos
                            vo.setDiasTrabalhados(diasUteis);
                            vo.setDiasFolgas(diasFolgas);
                            vo.setDiasFeriados(diasFeriados);
                        } else {
                            // A month ending on the 31st gives up one day: first from other leave,
                            // then from maternity leave if it started after day 1, then from
                            // working, rest or holiday days, in that order, taking only the first
                            // that is above zero.
                            if (ToolDate.dayFromDate(txtDataFinal.getCurrentDate()).intValue() == 31) {
                                if (vo.getDiasAfastamentos() > 0) {
                                    vo.setDiasAfastamentos(vo.getDiasAfastamentos() - 1);
                                } else if (vo.getDiasAfastamentoMaternidade() > 0 && ToolDate.dayFromDate(vo.getDataInicialMaternidade()).intValue() > 1) {
                                    vo.setDiasAfastamentoMaternidade(vo.getDiasAfastamentoMaternidade() - 1);
                                } else if (diasUteis > 0) {
                                    diasUteis -= 1.0d;
                                } else if (diasFolgas > 0) {
                                    diasFolgas -= 1.0d;
                                } else if (diasFeriados > 0) {
                                    diasFeriados -= 1.0d;
                                }
                                vo.setDiasTrabalhados(diasUteis);
                                vo.setDiasFolgas(diasFolgas);
                                vo.setDiasFeriados(diasFeriados);
                            } else {
                                System.out.println("");
                                // Shorter months get the missing days added to working days: a
                                // period ending on the 28th adds 30 - 28 = 2.
                                Integer complemento = 30 - ToolDate.dayFromDate(txtDataFinal.getCurrentDate()).intValue();
                                diasUteis += complemento;
                                vo.setDiasTrabalhados(diasUteis);
                                vo.setDiasFolgas(diasFolgas);
                                vo.setDiasFeriados(diasFeriados);
                            }
                        }
                    } else {
                        vo.setDiasTrabalhados(diasUteis);
                        vo.setDiasFolgas(diasFolgas);
                        vo.setDiasFeriados(diasFeriados);
                    }
                } else {
                    vo.setDiasTrabalhados(diasUteis);
                    vo.setDiasFolgas(diasFolgas);
                    vo.setDiasFeriados(diasFeriados);
                }
            } else {
                // Other salary types get hours: 12 working days at 8 hours a day become 96.
                vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
            }

        }
    }

    /**
     * Stops at the first failure with an error; the confirmation questions abort when the answer
     * is No. For regular payroll the day totals must match the final date's day. The period and
     * payment years are compared with the registration year, and the service is asked whether a
     * complementary sheet has a matching payroll or a payroll already exists for the period.
     */
    private Boolean validarComponentes(Short tipoFolha) throws ExceptionService {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError(" Informe a Data Inicial do Periodo.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError(" Informe a Data Final do Periodo.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtIndice.getInteger() == null) {
            DialogsHelper.showError(" Informe o Indice da Folha. ");
            txtIndice.requestFocus();
            return false;
        }
        if (cmbTipoCalculo.getSelectedItem() == null) {
            DialogsHelper.showError(" Informe o tipo de calculo.");
            cmbTipoCalculo.requestFocus();
            return false;
        }
        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1 && cmbTipoPagamentoFolha.getSelectedItem() == null) {
            DialogsHelper.showError(" Informe o Tipo Pagamento Folha.");
            cmbTipoPagamentoFolha.requestFocus();
            return false;
        }
        // Example: a final date on the 31st with totals 22 + 1 + 8 = 31 passes; totals summing to
        // 30.5 become 30 through intValue and fail.
        Integer diaFinal = DateUtil.dayFromDate(txtDataFinal.getCurrentDate());

        Double totalDiaInformado = (txtNumeroDiasUteis.getDouble()
                + txtNumeroFeriado.getDouble() + txtNumeroFolgas.getDouble());
        if (!diaFinal.equals(totalDiaInformado.intValue())) {
            if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                DialogsHelper.showError("Dias Uteis, folgas e feriados estao diferente do Total de dia do mes.");
                return false;
            }
        }

        Integer anoAberturaFinal = DateUtil.yearFromDate(txtDataFinal.getCurrentDate());
        Integer anoAberturaInicial = DateUtil.yearFromDate(txtDataInicial.getCurrentDate());
        Integer anoPagamento = DateUtil.yearFromDate(txtDataPagamento.getCurrentDate());
        Integer anoCadastro = DateUtil.yearFromDate(txtDataCadastro.getCurrentDate());

        // Only years are compared, so a period in another year than the registration date triggers
        // the question even when the months are adjacent.
        if ((!anoAberturaFinal.equals(anoCadastro)) || (!anoAberturaInicial.equals(anoCadastro))) {
            int ret = DialogsHelper.showQuestion("Data da Abertura, estao diferente da data atual. Deseja Continuar?");
            if (ret == JOptionPane.NO_OPTION) {
                return false;
            }
        }

        if (!anoPagamento.equals(anoCadastro)) {
            int ret = DialogsHelper.showQuestion("Data do Pagamento, estao diferente da data atual. Deseja Continuar?");
            if (ret == JOptionPane.NO_OPTION) {
                return false;
            }
        }

        // For complementary sheets, a result of 0 leads to the warning that no payroll exists in
        // the same period; the user may still go on.
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoApuracao", txtPeriodoApuracao.getInitialDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            Integer retorno = (Integer) CoreServiceFactory.getServiceMovimentoFolha().execute(r, "validarFolhaComplementarPagamento");

            if (retorno.equals(0)) {
                String resposta = "  Nao existe Folha de Pagamento na mesma competencia da Folha Complementar.\n"
                        + "  Ao criar o Aquivo SEFIP da Folha de Pagamento, no Mentor, a opcao de acertar Folha para a SEFIP devera estar marcada.\n Deseja continuar? ";
                Integer ret = DialogsHelper.showQuestion(resposta);
                if (ret == JOptionPane.NO_OPTION) {
                    return false;
                }
            }
        }

        // For regular payroll, a result of 1 means a payroll already exists for the period; going
        // on is allowed after a Yes.
        if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodoApuracao", txtPeriodoApuracao.getInitialDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            Integer retorno = (Integer) CoreServiceFactory.getServiceMovimentoFolha().execute(request, "validarExistenciaFolhaPagamento");
            if (retorno.equals(1)) {
                String resposta = "  Para o Periodo informado ja existe uma Folha de Pagamento. \n"
                        + "  Deseja continuar? ";
                Integer ret = DialogsHelper.showQuestion(resposta);

                if (ret == JOptionPane.NO_OPTION) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // When sheets are created per company group, only the group's head company may start a
        // period; any other company gets an exception and the new action stops before the
        // percentage default of 100 is set.
        if (StaticObjects.getEmpresaRh().getCriarFolhaPorGrupoEmpresa().equals((short) 1)) {
            if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
                throw new ExceptionService("Folha so pode ser criada pela empresa Matriz");
            }
        }
        txtPercentualCalculo.setDouble(100.0D);
        chcBuscarRescisaoComplementar.setEnabled(false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Every sheet is calculated before the base save, so a calculation error stops the save.
        // An error carrying the constraint name UNQ1_ABERTURA_PERIODO becomes a duplicate-order
        // message with focus on the order field; any other error is rethrown unchanged.
        try {
            calcularFolhas();
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ABERTURA_PERIODO")) {
                txtIndice.requestFocus();
                throw new ExceptionService("Ja existe um mesmo indice cadastrado neste periodo!");
            } else {
                throw ex;
            }
        }
    }

    private void tblAberturaColaboradorMouseClickedAct(MouseEvent event) {
        // A new popup is built on each right click and shown at the click position inside the
        // table.
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem menuItem = new JMenuItem("Ver Movimento Folha");
        menuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        popupMenu.add(menuItem);
        popupMenu.show(tblAberturaColaborador, event.getX(), event.getY());
    }

    /**
     * Does nothing in state 1 or when no row is selected; otherwise opens the sheet screen with
     * the selected MovimentoFolha in state 0.
     */
    private void openDialog() {
        if (this.getCurrentState() == 1) {
            return;
        }
        if (tblAberturaColaborador.getSelectedObject() != null) {
            MovimentoFolha m = (MovimentoFolha) tblAberturaColaborador.getSelectedObject();
            MenuDispatcher.gotToResource(new LinkClass(MovimentoFolhaFrame.class).setCurrentObject(m).setState(0));
        }
    }

    /**
     * Pre-check run before the wait thread fills the table; it stops with a message at the first
     * missing value. With payment variation 1, the selected payment type also decides how the
     * payment date must relate to the final date.
     */
    private boolean dadosPreenchidos() {
        if (cmbTipoCalculo.getSelectedItem() == null) {
            DialogsHelper.showError("Abertura sem Tipo de Calculo selecionado.");
            return false;
        }
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Preencha as Datas do Periodo.");
            return false;
        }
        if (txtDataPagamento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, preencha a data de Pagamento.");
            return false;
        }
        if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1) {
            if (cmbTipoPagamentoFolha.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo Pagamento Folha.");
                return false;
            }
            // For payment type 1, the payment month must be after the period's final month, taking
            // the year into account. For payment type 0, it must be the same month, and only the
            // month fields of the two dates are compared.
            if (((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento().equals((short) 1)) {
                // Date.getMonth counts from 0: a final date in month 11 and a payment in month 0
                // of the next year give (y + 1) * 12 + 0 > y * 12 + 11, so it passes.
                if (txtDataPagamento.getCurrentDate().getYear() * 12 + txtDataPagamento.getCurrentDate().getMonth() <= txtDataFinal.getCurrentDate().getYear() * 12 + txtDataFinal.getCurrentDate().getMonth()) {
                    DialogsHelper.showError("O Tipo Pagamento Folha nao permite que o mes de pagamento esteja entre o periodo de abertura, o mesmo devera ser posterior.");
                    return false;
                }
            } else if (((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento().equals((short) 0)) {
                if (txtDataPagamento.getCurrentDate().getMonth() != txtDataFinal.getCurrentDate().getMonth()) {
                    DialogsHelper.showError("O Tipo Pagamento Folha nao permite que o mes de pagamento seja posterior ao periodo de abertura!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Editing needs liberacaoEdicaoAbertura other than 0 and two Yes answers; any refusal shows a
     * message, resets component state through ManageComponents and reloads the shown object. Then
     * the service refuses a period that has a closing or INSS apuration, and the period and
     * personalize fields are locked.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getLiberacaoEdicaoAbertura().equals((short) 0)) {
            DialogsHelper.showError("Operacao nao permitida");
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
            callCurrentObjectToScreen();
            return;
        } else {
            int resposta = DialogsHelper.showQuestion("Existem opcoes no recurso de Movimento Folha que facilitam o processo . Deseja Continuar?");
            if (resposta == JOptionPane.NO_OPTION) {
                DialogsHelper.showError("Operacao Cancelada");
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                callCurrentObjectToScreen();
                return;
            } else {
                resposta = DialogsHelper.showQuestion("O processo de Editar e salvar a Abertura de Periodo ira recalcular os folhas nao Finalizadas. Deseja Continuar?");
                if (resposta == JOptionPane.NO_OPTION) {
                    DialogsHelper.showError("Operacao Cancelada");
                    ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 2);
                    callCurrentObjectToScreen();
                    return;
                }
            }
        }
        Boolean achou = false;
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("abertura", vo);
        achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
        if (achou) {
            throw new ExceptionService("Nao é Possivel Editar, existe um fechamento ou apuracao de Inss para estao abertura !");
        }
        // Period and search mode stay fixed during the edit; the payment-type combo is enabled
        // only if the table has no sheets.
        txtPeriodoApuracao.setEnabled(false);
        chcPersonalizarPesquisa.setEnabled(false);
        enableTipoPagamentoFolha();
    }

    /**
     * For each sheet of a collaborator with a dismissal date, fetches the rescission items inside
     * the period and turns the non-negative ones into sheet items. A sheet that gets items is set
     * to status code 3, finalized, with no rounding carried to the next month, and takes the leave
     * date and description from the first fetched rescission item. Returns all created items
     * across sheets.
     */
    private List findItensMovimentoRecisao(List dados) throws ExceptionService {
        MovimentoFolha mov;
        ItemMovimentoFolha item;
        List itensMovimentoFolha = new ArrayList();
        List itensF, itens;
        for (Object obj : dados) {
            mov = (MovimentoFolha) obj;
            if (mov.getColaborador().getDataDemissao() != null) {
                itensF = new ArrayList();
                itens = new ArrayList();
                itens = (List) ServiceFactory.getAberturaPeriodoService().execute(CoreRequestContext.newInstance()
                        .setAttribute("movimentoFolha", mov)
                        .setAttribute("dataInicial", txtDataInicial.getCurrentDate())
                        .setAttribute("dataFinal", txtDataFinal.getCurrentDate()), "findItemMovRecisao");
                itensF = setarItensMovimentosRescisoes(itens);
                if (itensF != null && !itensF.isEmpty()) {
                    for (Object ob : itensF) {
                        item = (ItemMovimentoFolha) ob;
                        item.setMovimentoFolha(mov);
                        itensMovimentoFolha.add(item);
                    }
                    // Replaces whatever item list the sheet had with the items copied from the
                    // rescission.
                    mov.setItensMovimentoFolha(itensF);
                    mov.setStatusFolha(getStatusFolha((short) 3));
                    mov.setFinalizado((short) 1);
                    mov.setArredondamentoMesSeguinte((short) 0);
                    // Reads from itens, the unfiltered list, so the first element may be a
                    // negative item that was not copied; itensF not being empty ensures itens has
                    // an element.
                    ItemMovimentoRescisao ir = ((ItemMovimentoRescisao) itens.get(0));
                    mov.setDataAfastamento(ir.getRecisao().getDataAfastamento());
                    mov.setTipoAfastamento(ir.getRecisao().getCadastroRecisao().getRecisao().getDescricao());
                }
            }
        }

        return itensMovimentoFolha;
    }

    private void inicializarTabelaInterligacaoRecisao() {
        // setReadWrite and the column model follow the model, so the rescission tab is laid out by
        // AbPeriodoColumnModel.
        tblInterligacaoRecisao.setModel(new AbPeriodoFeriasTableModel(new ArrayList()));
        tblInterligacaoRecisao.setAutoKeyEventListener(true);
        tblInterligacaoRecisao.setReadWrite();
        tblInterligacaoRecisao.setColumnModel(new AbPeriodoColumnModel());
    }

    /**
     * Keeps only items whose event code is 1019; these are the only rows shown on the rescission
     * tab.
     */
    private List buscarLiquidoRecisao(List dados) throws ExceptionService {
        ItemMovimentoFolha item;
        List itemLiquido = new ArrayList();
        for (Object obj : dados) {
            item = (ItemMovimentoFolha) obj;
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)) {
                itemLiquido.add(item);
            }
        }
        return itemLiquido;
    }

    /**
     * Copies each non-negative rescission item into a new sheet item, links the two both ways and
     * marks the rescission item with lancado 1. Negative items are skipped and stay unmarked,
     * while zero is copied: values 100, -5 and 0 give two items.
     */
    private List setarItensMovimentosRescisoes(List itens) {
        ItemMovimentoFolha item;
        ItemMovimentoRescisao itemRescisao;
        List itensFolhas = new ArrayList();
        for (Object obj : itens) {
            itemRescisao = (ItemMovimentoRescisao) obj;
            if (itemRescisao.getValor() >= 0) {
                item = new ItemMovimentoFolha();
                item.setValor(itemRescisao.getValor());
                item.setReferencia(itemRescisao.getReferencia());
                item.setInformarValor(itemRescisao.getInformarValor());
                item.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
                item.setEventoColaborador(itemRescisao.getEventoColaborador());
                item.setItemMovRescisao(itemRescisao);
                itensFolhas.add(item);
                itemRescisao.setItemOrigem(item);
                itemRescisao.setLancado((short) 1);
            }
        }
        return itensFolhas;
    }

    @Override
    public void deleteAction() throws ExceptionService {

        // A confirmation comes first; No ends the action with a message and nothing is checked or
        // deleted.
        int resposta = DialogsHelper.showQuestion("Antes de Efetuar esta Operacao, Entre em Contato com o Suporte Tecnico. Deseja Continuar?");
        if (resposta == JOptionPane.NO_OPTION) {
            DialogsHelper.showError("Operacao Cancelada");
            return;
        }
        MovimentoFolha vo;
        AberturaPeriodo ab = (AberturaPeriodo) currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("abertura", ab);
        // The service check refuses deletion of a period that has a closing or INSS apuration,
        // before any sheet is touched.
        boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
        if (achou) {
            throw new ExceptionService("Nao é Possivel Deletar, existe um fechamento ou apuracao de Inss para estao abertura !");
        }

        // Each sheet is cleaned up through the services before the base delete: rescission items
        // for status code 3, thirteenth-salary items for the two thirteenth-salary sheet kinds,
        // and the RPA data for autonomous collaborators.
        for (Object obj : ab.getMovimentoFolha()) {
            vo = (MovimentoFolha) obj;
            if (vo.getStatusFolha().getCodigo().equals((short) 3)) {
                // The service returns the updated sheet, which replaces vo for the checks that
                // follow.
                vo = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("movimentoFolha", vo), "deletarItensRecisao");
            }
            if (vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())
                    || vo.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
                vo = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("movimento", vo), "deletarItensDecimoTerceiro");
            }

            Long tipoColaborador = vo.getColaborador().getTipoColaborador().getIdentificador();
            if (tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || tipoColaborador.equals(EnumConstTipoColaborador.AUTONOMO.getValue())) {
                ServiceFactory.getServiceGeracaoReciboRPA().execute(CoreRequestContext.newInstance().setAttribute("colaborador",
                        vo.getColaborador()).setAttribute("dataInicio", vo.getAberturaPeriodo().getDataInicio()), "deletarFolhaComRpa");
            }
        }
        super.deleteAction();
    }

    private void criarFolhas() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                preencherMovimentosFolhas();
            }
        };
        ThreadExecuteWithWait.execute(e, "Buscando as Folhas de Pagamento...!");
    }

    /**
     * Manual path used when search is personalized. The user picks collaborators in a finder,
     * filtered by payment type when the variation is 1. Each one without a row and admitted by the
     * final date gets a new sheet; the rest are skipped with one combined message. No dismissal or
     * leave check is made.
     */
    private void adicionarColaborador() {
        try {
            List<BaseFilter> restrictions = new ArrayList<>();
            if (StaticObjects.getEmpresaRh() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null && StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().shortValue() == (short) 1) {
                if (cmbTipoPagamentoFolha.getSelectedItem() == null) {
                    DialogsHelper.showError("Primeiro informe o Tipo Pagamento Folha!");
                    cmbTipoPagamentoFolha.requestFocus();
                    return;
                } else {
                    restrictions.add(new BaseFilter("tipoPagamentoFolha.tipoPagamento", EnumConstantsCriteria.EQUAL, ((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()).getTipoPagamento()));
                }

            }
            DialogsHelper.showInfo("Ao utilizar a opcao de Adicionar Colaborador, o sistema ira permitir a busca de TODOS os colaboradores cadastrados no sistema.\n"
                    + "  Nao sera validado se houve Demissao e/ou Afastamentos");
            List colaboradores = new ArrayList();
            List movsFolhas = new ArrayList();
            MovimentoFolha m;
            colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO(), restrictions);
            boolean achou = false;
            boolean msg = false;
            for (Object obj : colaboradores) {
                achou = false;
                Colaborador c = (Colaborador) obj;
                for (Object objs : tblAberturaColaborador.getObjects()) {
                    MovimentoFolha mov = (MovimentoFolha) objs;
                    if (mov.getColaborador().equals(c)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                // Admission after the final date is refused; admission on the final date itself is
                // still accepted.
                if (c.getDataAdmissao().after(txtDataFinal.getCurrentDate())) {
                    msg = true;
                }
                if (!achou && !c.getDataAdmissao().after(txtDataFinal.getCurrentDate())) {
                    m = createMovimentoFolha(c);
                    movsFolhas.add(m);
                }
            }
            if (msg) {
                DialogsHelper.showError(" Alguns Colaboradores ja estaoo na Tabela ou a data de Admissao é superior ao Periodo da Folha.");
            }
            tblAberturaColaborador.addRows(movsFolhas, true);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        enableTipoPagamentoFolha();
    }

    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("RELATORIO CONFERENCIA DE FOLHA", new RelatorioConferenciaFolhaFrame());
        relatorio.setTitle("RELATORIO CONFERENCIA DE FOLHA");
        relatorio.setSize(1700, 700);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar planilha Eventos"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar planilha Eventos"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Convenio"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Criar Planilha Avulsa"));

        if (StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto() != null) {
            options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Gerar Planilha Ponto"));
        }
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Atualizar Beneficios"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Buscar Demissoes/Admissoes"));

        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarPlanilhaExcelEventosModelo();
        } else if (option.getIdOption() == 1) {
            importarPlanilhaExcelEventosModelo();
        } else if (option.getIdOption() == 2) {
            importarConvenio();
        } else if (option.getIdOption() == 3) {
            criarPlanilhaAvulsa();
        } else if (option.getIdOption() == 4) {
            gerarPlanilhaPonto();
        } else if (option.getIdOption() == 5) {
            atualizarBeneficio();
        } else if (option.getIdOption() == 6) {
            atualizarAtestadosMedicos();
        } else if (option.getIdOption() == 7) {
            processarAdmissoesDemissoes();
        }
    }

    /**
     * Runs on a wait thread: the file chooser opens first, then state 0, a loaded period and the
     * lock check are required. The user picks a spreadsheet model, doImport replaces currentObject
     * with the service result and the screen is cleared. Any exception is logged and shown in a
     * large info dialog.
     */
    private void importarPlanilhaExcelEventosModelo() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    List<File> arquivos = ContatoFileChooserUtilities.getFiles(new FileFilter() {

                        @Override
                        public boolean accept(File f) {
                            // Folders stay visible for browsing; the name test is case-insensitive
                            // and accepts any name ending in xls or xlsx.
                            return f.isDirectory() || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xlsx");
                        }

                        @Override
                        public String getDescription() {
                            return "Planilhas Excel";
                        }
                    });
                    // Checked only after the files are chosen, so a user in the wrong state still
                    // goes through the chooser first.
                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }
                    if (currentObject == null) {
                        DialogsHelper.showWarning("Primeiro, selecione uma Abertura de Periodo");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
                    if (achou) {
                        throw new ExceptionService("Nao é Possivel Editar, Abertura Periodo ja se encontra Fechada !");
                    }
                    if (arquivos == null || arquivos.isEmpty()) {
                        DialogsHelper.showWarning("Primeiro, selecione os arquivos para importar!");
                        return;
                    }
                    List modelos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
                    if (modelos.isEmpty()) {
                        DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha de eventos");
                        return;
                    }
                    ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
                    if (conf == null) {
                        DialogsHelper.showInfo("Selecione um modelo de planilha de eventos");
                        return;
                    }

                    doImport(arquivos, conf, getColaboradores());
                    DialogsHelper.showInfo("Planilhas importadas com sucesso, confira os lancamentos pela Listagem de Proventos e Descontos!");
                    // Only the base clearScreen runs, so the registration date and company fields
                    // are not refilled here.
                    clearScreenSobrescrito();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Importando Planilha de Multiplos Eventos...!");
    }

    /**
     * Calls the base clearScreen directly, skipping this class's override that refills the date
     * and company fields and resets dataAtualizacao.
     */
    private void clearScreenSobrescrito() {
        super.clearScreen();
    }

    /**
     * Two service calls: the first reads the chosen files with the model and the period's
     * collaborators into a list of maps; the second applies those maps to the period, and its
     * result becomes currentObject.
     */
    private void doImport(List<File> arquivos, ConfPlanilhaExcelEventos conf, List<Colaborador> colaboradores) throws Exception {
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) currentObject;
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("files", arquivos);
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("colaboradores", colaboradores);
        List<HashMap> dados = (List<HashMap>) ServiceFactory.getServiceAberturaPeriodo().execute(cq, "lerPlanilhasCotacaoModelo");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("maps", dados);
        r.setAttribute("aberturaPeriodo", aberturaPeriodo);
        r.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
        currentObject = ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarPlanilhaMultiplosEventos");
    }

    private void gerarPlanilhaExcelEventosModelo() {
        // Needs a loaded period; the panel gets the current AberturaPeriodo as it stands, without
        // reading the fields.
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro informe a Abertura de Periodo!");
            return;
        }
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        GerarPlanilhaEventosPanel.showPlanilhaEventos(vo);
    }

    /**
     * Collaborators come from the stored period's sheet list, not from the table rows.
     */
    private List<Colaborador> getColaboradores() {
        AberturaPeriodo abertura = (AberturaPeriodo) currentObject;
        List<Colaborador> colaboradores = new ArrayList<>();
        for (MovimentoFolha m : abertura.getMovimentoFolha()) {
            colaboradores.add(m.getColaborador());
        }
        return colaboradores;
    }

    /**
     * Acts only in state 2 with a period set. It fills the start and final dates from the period
     * field, then the calendar counts and the next order number, and locks the period and order
     * fields. A service error clears the period and dates and moves focus back, so the period must
     * be entered again.
     */
    private void setarDatas() {
        try {
            int state = getCurrentState();
            if (state == 2 && txtPeriodoApuracao.getPeriod() != null) {
                txtDataInicial.setCurrentDate(txtPeriodoApuracao.getInitialDate());
                txtDataFinal.setCurrentDate(txtPeriodoApuracao.getFinalDate());
                buscarDiasPeriodoApuracao();
                buscarNumeroOrdem();
                txtPeriodoApuracao.setEnabled(false);
                txtIndice.setEnabled(false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtPeriodoApuracao.clear();
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtPeriodoApuracao.requestFocus();
        }
    }

    /**
     * The same calendar lookup used for each collaborator, with ABERTURA as the last argument
     * where collaborator calls pass the collaborator's text; the three counts overwrite the screen
     * totals.
     */
    private void buscarDiasPeriodoApuracao() throws ExceptionService {
        HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getIdentificador(),"ABERTURA");
        Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
        Double diasUteis = (Double) hash.get("DIAS_UTEIS");
        Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");
        txtNumeroDiasUteis.setDouble(diasUteis);
        txtNumeroFeriado.setDouble(diasFeriados);
        txtNumeroFolgas.setDouble(diasFolgas);

    }

    /**
     * Asks the service for the next order number for this company and date range and puts it in
     * the order field.
     */
    private void buscarNumeroOrdem() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        request.setAttribute("idEmpresa",StaticObjects.getLogedEmpresa().getIdentificador());
        Short indice = (Short) CoreServiceFactory.getServiceAberturaPeriodo().execute(request, "findProxNrIndiceAbertura");
        txtIndice.setInteger(indice.intValue());
    }

    /**
     * Returns true when admission is on or after the period start, after setting worked, rest and
     * holiday days counted from admission to the final date; otherwise changes nothing and returns
     * false.
     */
    private boolean verificarMesAdmissao(MovimentoFolha vo) throws ExceptionService {
        if (!vo.getColaborador().getDataAdmissao().before(txtDataInicial.getCurrentDate())) {
            HashMap hash = new CalculoFolhaPagamentoUtilities().findDiasPeriodoApuracao(vo.getColaborador().getDataAdmissao(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getIdentificador(), vo.getColaborador().toString());
            Double diasFolgas = (Double) hash.get("DIAS_FOLGA");
            Double diasUteis = (Double) hash.get("DIAS_UTEIS");
            Double diasFeriados = (Double) hash.get("DIAS_FERIADOS");
            if (vo.getColaborador().getTipoSalario().getCodigo().equals("1")) {
                // When ToolDate reports month 2 for the start date and admission is on day 1,
                // monthly types get 30 minus rest and holidays as working days: 8 rest days and 0
                // holidays give 22.
                if (ToolDate.monthFromDate(txtDataInicial.getCurrentDate()).intValue() == 2 && ToolDate.dayFromDate(vo.getColaborador().getDataAdmissao()).intValue() == 1) {
                    diasUteis = 30d - diasFolgas - diasFeriados;
                }
                vo.setDiasTrabalhados(diasUteis);
                vo.setDiasFolgas(diasFolgas);
                vo.setDiasFeriados(diasFeriados);
                // Then trims one worked day if the total passes 30: 23 + 8 + 0 = 31 becomes 22 + 8
                // + 0.
                verificarTotalizadoresDias(vo);
            } else {
                vo.setDiasTrabalhados(diasUteis * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFolgas(diasFolgas * vo.getColaborador().getHorasTrabDia());
                vo.setDiasFeriados(diasFeriados * vo.getColaborador().getHorasTrabDia());
            }
            return true;
        }
        return false;
    }

    /**
     * Same three service lookups as calcularDiasTrabalhados, but starting from the admission date;
     * worked days are not recomputed afterwards, so they stay as verificarMesAdmissao set them.
     */
    private void calcularDiasTrabalhadosAdmissao(MovimentoFolha vo) throws ExceptionService {
        TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();

        CoreServiceFactory.getServiceFeriasColaborador().execute(CoreRequestContext.newInstance()
                .setAttribute("DATA_INICIO_ABERTURA", vo.getColaborador().getDataAdmissao())
                .setAttribute("MOVIMENTO_FOLHA", vo)
                .setAttribute("DATA_FINAL_ABERTURA", txtDataFinal.getCurrentDate())
                .setAttribute("TIPO_FOLHA", tipoCalculo.getTipoFolha())
                .setAttribute("EMPRESA_RH", empresaRh), "findDiasTrabalhadoFerias");

        if (!tipoCalculo.getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) {
            if (!vo.getStatusFolha().getCodigo().equals((short) 13) && !vo.getStatusFolha().getCodigo().equals((short) 14)) {
                CoreServiceFactory.getServiceAfastamentoColaborador().execute(CoreRequestContext.newInstance()
                        .setAttribute("MOVIMENTO_FOLHA", vo)
                        .setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
                        .setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate())
                        .setAttribute("EMPRESA_RH", StaticObjects.getEmpresaRh()), "findDiasAfastamentosMaternidade");
            }
        }
        CoreServiceFactory.getServiceAfastamentoColaborador()
                .execute(CoreRequestContext.newInstance()
                        .setAttribute("MOVIMENTO_FOLHA", vo)
                        .setAttribute("DATA_INICIO", vo.getColaborador().getDataAdmissao())
                        .setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate()), "findDiasAfastados");

    }

    /**
     * Wait-thread import: needs a loaded period, state 0 and no lock. The user picks an agreement
     * configuration and a file, the service result replaces currentObject, and the base clear
     * runs. ExceptionService is logged and shown with a prefix.
     */
    private void importarConvenio() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (currentObject == null) {
                        DialogsHelper.showError("Primeiro, pesquise uma Abertura do Periodo");
                        return;
                    }
                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
                    if (achou) {
                        throw new ExceptionService("Nao é Possivel Editar, Abertura Periodo ja se encontra Fechada !");
                    }
                    List convenios = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOExportacaoArquivoConveniosFolha());
                    if (convenios.isEmpty()) {
                        DialogsHelper.showError("Primeiro, cadastre as parametrizacoes de convenios");
                        return;
                    }
                    ExportacaoArquivoConveniosFolha exp = (ExportacaoArquivoConveniosFolha) DialogsHelper.showInputDialog(" ", "CONVENIOS", convenios.toArray());
                    if (exp == null) {
                        DialogsHelper.showInfo("Nenhum convenio informado");
                        return;
                    }
                    File f = ContatoFileChooserUtilities.getFileToLoad();
                    if (f == null) {
                        DialogsHelper.showInfo("Nenhum arquivo informado");
                        return;
                    }
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("aberturaPeriodo", currentObject);
                    request.setAttribute("arquivo", f);
                    request.setAttribute("convenio", exp);
                    currentObject = ServiceFactory.getServiceExportacaoArquivoConvenios().execute(request, "exportarConvenioFolha");
                    DialogsHelper.showInfo("Convenio importado com sucesso.");
                    clearScreenSobrescrito();

                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao Importar Convenio: " + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Importando Convenio Folha...!");
    }

    private void criarPlanilhaAvulsa() {
        CriarPlanilhaAvulsaPanel.showPlanilhaEventos();
    }

    private void gerarPlanilhaPonto() {
        // Reads dates, cost centre and final hour from the dialog's map; without a cost centre the
        // id sent is 0, and missing dates stop the generation with a message.
        HashMap hash = GerarPlanilhaPontoFrame.showPlanilhaEventos();
        Date periodoInicio = (Date) hash.get("DATA_INICIAL");
        Date periodoFinal = (Date) hash.get("DATA_FINAL");
        CentroCusto centroCusto = (CentroCusto) hash.get("CENTRO_CUSTO");
        Double horaFinal = (Double) hash.get("HORA_FINAL");
        Long idCentroCusto = centroCusto != null ? centroCusto.getIdentificador().longValue() : 0L;
        if (periodoInicio != null && periodoFinal != null) {
            gerarPlanilha(periodoInicio, periodoFinal, idCentroCusto, horaFinal);
        } else {
            DialogsHelper.showError("Informe as Datas novamente!");
        }

    }

    /**
     * Needs a configured spreadsheet file and a save location; only the parent folder of the
     * chosen file goes to the service, not the file name.
     */
    private void gerarPlanilha(Date dataInicio, Date dataFinal, Long idCentroCusto, Double horaFinalInformada) {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    if (StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto() == null) {
                        DialogsHelper.showInfo("Primeiro, informe a Planilha de Ponto na Empresa RH.");
                        return;
                    }
                    File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
                    if (diretorio == null) {
                        DialogsHelper.showWarning("Primeiro, selecione um diretorio para salvar os arquivos!");
                        return;
                    }
                    // Refuses a start date after the final date; equal dates pass.
                    if (dataInicio.after(dataFinal)) {
                        DialogsHelper.showWarning("Data Inicial estao menor do que a data Final!");
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("periodoInicial", dataInicio);
                    r.setAttribute("periodoFinal", dataFinal);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("centroCusto", idCentroCusto);
                    List<Colaborador> colaboradores = (List<Colaborador>) ServiceFactory.getAberturaPeriodoService().execute(r, "findColaboradoresIntegracaoPonto");
                    // The same request object then carries the found collaborators into the
                    // generation call.
                    r.setAttribute("colaboradores", colaboradores);

                    r.setAttribute("planilhaPonto", StaticObjects.getEmpresaRh().getArquivoPlanilhaPonto());
                    r.setAttribute("diretorio", diretorio.getParent());
                    r.setAttribute("horaFinalInformada", horaFinalInformada);
                    CoreServiceFactory.getServiceAberturaPeriodo().execute(r, "gerarPlanilhaPonto");
                    DialogsHelper.showInfo("Planilha Gerada com Sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Gerando Planilha para a Importacao do Ponto...!");
    }

    /**
     * Outside states 1 and 2 the box is always disabled. Inside them it is enabled only for
     * complementary-sheet types and left as it is when no type is selected.
     */
    private void verificarLiberacaoRescisaoComplementar() {
        if (getCurrentState() != 1 && getCurrentState() != 2) {
            chcBuscarRescisaoComplementar.setEnabled(false);
            return;
        }
        if (cmbTipoCalculo.getSelectedItem() != null) {
            TipoCalculo tp = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
            if (tp.getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
                chcBuscarRescisaoComplementar.setEnabled(true);
            } else {
                chcBuscarRescisaoComplementar.setEnabled(false);
            }
        }
    }

    @Override
    public void cloneObject() throws ExceptionService {
        // Cloning is refused for every period, whatever its content.
        throw new ExceptionService("Operacao invalida para este recurso.");
    }

    /**
     * Removes at most one worked day, so a total of 32 still ends at 31.
     */
    private void verificarTotalizadoresDias(MovimentoFolha vo) {
        if ((vo.getDiasTrabalhados() + vo.getDiasFolgas() + vo.getDiasFeriados()) > 30) {
            vo.setDiasTrabalhados(vo.getDiasTrabalhados() - 1);
        }
    }

    private void verificarProporcionalidadeDias(MovimentoFolha vo) {
        if (vo.getColaborador().getTipoSalario().getCodigo().equals("1") && ((vo.getDiasFolgas() + vo.getDiasFeriados() + vo.getDiasTrabalhados()) < 30)) {
            vo.setDiasUteis(vo.getDiasTrabalhados());
        }
    }

    /**
     * Exactly one of the two buttons is visible: manual add when the box is ticked, automatic fill
     * otherwise.
     */
    private void liberaPesquisaPersonalizada() {
        if (chcPersonalizarPesquisa.isSelected()) {
            btnAdicionarColaborador.setVisible(true);
            btnPreencherTabela.setVisible(false);
        } else {
            btnAdicionarColaborador.setVisible(false);
            btnPreencherTabela.setVisible(true);
        }
    }

    /**
     * Looks up the payroll status whose codigo equals the given short and expects a single result.
     */
    private StatusFolhaPagamento getStatusFolha(Short status) throws ExceptionService {
        return (StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", status, 0);
    }

    /**
     * Same guards as the spreadsheet import: state 0, a loaded period and no lock; then the
     * service updates the benefits of the stored period and the screen is cleared.
     */
    private void atualizarBeneficio() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    if (getCurrentState() != 0) {
                        DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                        return;
                    }
                    if (currentObject == null) {
                        DialogsHelper.showWarning("Primeiro, selecione uma Abertura de Periodo");
                        return;
                    }

                    CoreRequestContext r = new CoreRequestContext();

                    r.setAttribute("abertura", (AberturaPeriodo) currentObject);
                    Boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioAbPeriodo");
                    if (achou) {
                        throw new ExceptionService("Nao é Possivel Editar, Abertura Periodo ja se encontra Fechada !");
                    }
                    ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "atualizarBeneficioFolhaPagamento");
                    DialogsHelper.showInfo("Beneficios atualizados com sucesso, confira os lancamentos pela Listagem de Proventos e Descontos!");
                    clearScreenSobrescrito();
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Atualizando Beneficios...!");
    }

    /**
     * The fill and manual-add paths send the selected payment type to the collaborator search, so
     * the combo is locked once the table has any sheet.
     */
    private void enableTipoPagamentoFolha() {
        if (tblAberturaColaborador.getObjects() == null || tblAberturaColaborador.getObjects().isEmpty()) {
            cmbTipoPagamentoFolha.setEnabled(true);
        } else {
            cmbTipoPagamentoFolha.setEnabled(false);
        }
    }

    /**
     * Non-payroll types are calculated for the whole period in one call. Regular payroll
     * calculates each sheet in turn, and sheets whose calculation returns null are dropped before
     * saving: 10 sheets with 2 nulls leave 8.
     */
    private void calcularFolhas() throws ExceptionService {
        AberturaPeriodo vo = (AberturaPeriodo) currentObject;
        if (!vo.getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {

            CalculoEventoUtilities.calcularEventosPorAberturaPeriodo(vo);
        } else {
            //CALCULA CADA FOLHA E MANTEM APENAS AS QUE RETORNARAM RESULTADO
            int cont = 0;
            int size = vo.getMovimentoFolha().size();
            double perc;
            List salvarMovimentoFolha = new ArrayList();
            for (MovimentoFolha m : vo.getMovimentoFolha()) {
                m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);
                if (m != null) {
                    salvarMovimentoFolha.add(m);
                }
                cont++;
                // The percentage counts every sheet, dropped ones included, but the message is
                // shown only for sheets that were kept.
                perc = ContatoFormatUtil.arrredondarNumero(cont * 1.0 / size * 100.0, 2);
                if (m != null) {
                    ThreadExecuteWithWait.setMessage("Salvando o registro: " + m.toString() + " - " + perc + " %.");
                }
            }
            vo.setMovimentoFolha(salvarMovimentoFolha);
            ThreadExecuteWithWait.setMessage("Descarregando informacoes no Banco de dados ");
        }
    }

    private synchronized void contatorMais() {
        contadorMovimentos++;
        System.out.println("Reprocessando " + contadorMovimentos + " de " + totalMov);
    }

    private void atualizarAtestadosMedicos() {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, pesquise uma Abertura do Periodo");
            return;
        }
        if (getCurrentState() != 0) {
            DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
            return;
        }
    }

    /**
     * Works on a saved regular-payroll period in state 0. The service returns maps of admissions
     * and dismissals not yet in the period; each becomes a sheet calculated on its own, dismissal
     * sheets are checked against rescissions already in the table, and the list is saved through
     * the service with a summary. Any ExceptionService, a duplicate included, aborts before
     * saving.
     */
    private void atualizarDemissoesAdmissoes() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Primeiro, pesquise uma Abertura do Periodo");
                return;
            }
            if (getCurrentState() != 0) {
                DialogsHelper.showWarning("Antes de importar, favor confirmar seu trabalho atual na tela!");
                return;
            }
            AberturaPeriodo abertura = (AberturaPeriodo) currentObject;
            if (!abertura.getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                DialogsHelper.showError("Opcao Invalida para o Tipo de Folha: " + abertura.getTipoCalculo().getDescricao().toUpperCase());
                return;
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("abertura", abertura);
                List<HashMap> hashs = (List<HashMap>) ServiceFactory.getMovimentoFolhaService().execute(r, "reprocessarDemitidosAdmitidos");
                if (!hashs.isEmpty()) {
                    //CRIA AS FOLHAS RETORNADAS; PARA AS DEMISSOES, VERIFICA SE A RESCISAO JA ESTA EM OUTRA FOLHA DA TABELA
                    List<MovimentoFolha> movs = criarFolhasIndividuais(hashs, abertura);
                    String msg = "Ocorrencias: \n";
                    for (MovimentoFolha mov : movs) {
                        if (mov.getStatusFolha().getCodigo().equals((short) 3)) {
                            //Se for demissao
                            verificaRescisaoDuplicadaFolha(mov);
                            msg += "Recisao: " + mov.toString() + " " + ToolDate.dateToStr(mov.getColaborador().getDataDemissao()) + "\n";
                        } else {
                            msg += "Admissao: " + mov.toString() + " " + mov.getColaborador().getDataAdmissao() + "\n";
                        }
                    }
                    //SALVANDO LISTA DE MOVIMENTO DE FOLHAS
                    CoreRequestContext req = new CoreRequestContext();
                    req.setAttribute("MOVS_FOLHA", movs);
                    ServiceFactory.getMovimentoFolhaService().execute(req, "salvarListaFolha");
                    DialogsHelper.showInfo(msg);
                } else {
                    DialogsHelper.showInfo("Nenhuma Admissao ou Desligamento encontrado sem Importar para a Folha.");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Compares every rescission-linked item of the new sheet with every rescission-linked item of
     * each table sheet; a shared Recisao throws with the rescission, item and registration
     * identifiers. The work grows with items times table items.
     */
    private void verificaRescisaoDuplicadaFolha(MovimentoFolha mr) throws ExceptionService {
        List<MovimentoFolha> movimentosAdd = tblAberturaColaborador.getObjects();
        for (MovimentoFolha m : movimentosAdd) {
            for (ItemMovimentoFolha im : m.getItensMovimentoFolha()) {
                if (im.getItemMovRescisao() != null && im.getItemMovRescisao().getRecisao() != null) {
                    for (ItemMovimentoFolha imr : mr.getItensMovimentoFolha()) {
                        if (imr.getItemMovRescisao() != null && imr.getItemMovRescisao().getRecisao() != null) {
                            if (TMethods.isEquals(imr.getItemMovRescisao().getRecisao(), im.getItemMovRescisao().getRecisao())) {
                                throw new ExceptionService("Foi identificado duas rescisoes iguais a serem incluidas na folha podendo gerar duplicidade. "
                                        + "Consulte o suporte da Exemplo Sistemas informando o problema. \n"
                                        + "Rescisao: " + im.getItemMovRescisao().getRecisao().getIdentificador() + "\n"
                                        + "Item Movimento Rescisao: " + im.getItemMovRescisao().getIdentificador() + "\n"
                                        + "Colaborador: " + im.getItemMovRescisao().getEventoColaborador().getColaborador().getNumeroRegistro());
                            }
                        }
                    }
                }
            }
        }
    }

    private void processarAdmissoesDemissoes() {
        // Runs the admission and dismissal pass on the wait thread.
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                atualizarDemissoesAdmissoes();
            }
        };
        ThreadExecuteWithWait.execute(e, "Processando Admissoes e Demissoes...!");
    }

    /**
     * The OCORRENCIA entry holds either a Colaborador, treated as an admission, or a Recisao,
     * treated as a dismissal; any other value is ignored. Both get a sheet and the lock check, and
     * only admissions also get the existing-sheet check.
     */
    private List<MovimentoFolha> criarFolhasIndividuais(List<HashMap> hashs, AberturaPeriodo abertura) throws ExceptionService {
        List<MovimentoFolha> movs = new ArrayList<>();
        for (HashMap hash : hashs) {
            Object obj = hash.get("OCORRENCIA");
            if (obj instanceof Colaborador) {
                Colaborador col = (Colaborador) obj;
                MovimentoFolha mov = criarMovimentoFolha(abertura, col);
                validarFechamentoAbertura(mov);
                verificarExistenciaFolhaColaborador(mov);
                movs.add(mov);
            } else if (obj instanceof Recisao) {
                Recisao rec = (Recisao) obj;
                MovimentoFolha mov = criarMovimentoFolha(abertura, rec.getColaborador());
                validarFechamentoAbertura(mov);
                movs.add(mov);
            }
        }
        return movs;
    }

    /**
     * Builds a sheet bound to the given period with status code 1 and the collaborator's company,
     * tax, cost-centre and function data, then returns the result of reprocessarFolhaIndividual
     * rather than the built object.
     */
    private MovimentoFolha criarMovimentoFolha(AberturaPeriodo abertura, Colaborador colaborador) throws ExceptionService {
        MovimentoFolha mov = new MovimentoFolha();
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", (short) 1, 0));
        mov.setAberturaPeriodo(abertura);
        mov.setColaborador(colaborador);
        mov.setDataCadastro(new Date());
        mov.setEmpresa(StaticObjects.getLogedEmpresa());
        mov.setEmpresaColaborador(colaborador.getEmpresa());
        mov.setLotacaoTributaria(colaborador.getLotacaoTributaria());
        mov.setEstabelecimento(colaborador.getEstabelecimento());
        mov.setArredondamentoMesSeguinte(mov.getColaborador().getGerarArredondamento());
        mov.setCategoriaSefip(colaborador.getCategoriaSefip());
        mov.setTipoSalario(colaborador.getTipoSalario());
        mov.setCentroCusto(colaborador.getCentroCusto());
        mov.setFuncao(colaborador.getFuncao());
        calculodiasMes(mov.getColaborador());
        calcularDiasUteis(mov.getColaborador());
        calcularDiasFeriados(mov.getColaborador());
        calcularDiasFolgas(mov.getColaborador());
        // Sets the admission-based days only when admission is on or after the screen's start
        // date.
        verificarMesAdmissao(mov);
        mov = CalculoEventoUtilities.reprocessarFolhaIndividual(mov, (short) 1);
        return mov;
    }

    /**
     * Throws when the service reports a closing or INSS apuration that blocks this sheet, which
     * stops the whole pass.
     */
    private void validarFechamentoAbertura(MovimentoFolha mov) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("movFolha", mov);
        boolean achou = (Boolean) ServiceFactory.getMovimentoFolhaService().execute(r, "verificarBloqueioMovFolha");
        if (achou) {
            throw new ExceptionService("Nao é possivel incluir Colaborador, existe um fechamento ou apuracao de Inss para esta Abertura de Periodo!");
        }
    }

    /**
     * A service result of 1 means the collaborator already has a sheet in this period, and the
     * pass stops with the collaborator's name.
     */
    private void verificarExistenciaFolhaColaborador(MovimentoFolha mov) throws ExceptionService {
        Colaborador col = mov.getColaborador();
        AberturaPeriodo ab = mov.getAberturaPeriodo();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ABERTURA_PERIODO", ab);
        request.setAttribute("COLABORADOR", col);
        Integer result = (Integer) ServiceFactory.getMovimentoFolhaService().execute(request, "verificarExistenciaFolhaColaborador");
        if (result.equals(1)) {
            throw new ExceptionService("Ja existe uma Folha para este Colaborador:" + col.toString());
        }
    }
}
