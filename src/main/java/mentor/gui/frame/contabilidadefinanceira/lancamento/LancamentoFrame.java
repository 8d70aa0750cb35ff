/*
 * A Swing panel that creates, shows, edits and deletes one accounting entry (Lancamento). The
 * entry holds debit and credit plan accounts, a value, a history, a result centre and cost-centre
 * split rows, and it belongs to an accounting lot kept in the loteContabil field. The constructor
 * builds the widgets and then wires listeners and the split table; afterShow must run before an
 * entry is shown, because it fills the result-centre combo that later selections depend on.
 * Entries come in through currentObjectToScreen, are rebuilt as a new object by
 * screenToCurrentObject, and must pass isValidBeforeSave before they are saved.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCTBCentroCustos;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.encerramentocontabil.ServiceEncerramentoContabilImpl;
import com.touchcomp.basementorservice.service.impl.lotecontabil.SCompCriacaoLoteContabilImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.GrupoEmpresaTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoCTBCentroCustoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoCTBCentroCustoTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LoteContabilService;
import mentor.util.Constants;
import mentor.utilities.lancamento.LancamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Besides the create, edit and delete roles, the panel listens to several of its own widgets.
 * EntityChangedListener receives account picks from both plan-account search panels, FocusListener
 * watches their code fields, and ActionListener handles the two cost-centre buttons.
 */
public class LancamentoFrame extends BasePanel implements New, Edit, Delete, OptionMenuClass, EntityChangedListener, FocusListener, ActionListener {

    /**
     * Lot of the entry on screen. newAction, procuraLote, currentObjectToScreen and classificaLote
     * set it, with classificaLote creating a new lot when it is null; clearScreen resets it to
     * null. screenToCurrentObject attaches it to the entry it builds.
     */
    private LoteContabil loteContabil = null;
    /**
     * Static because the static validarData uses it to look for a closed accounting period. It is
     * resolved once from the Spring Context when the class loads.
     */
    private static final ServiceEncerramentoContabilImpl serviceEncerramentoContabilImpl = (ServiceEncerramentoContabilImpl) Context.get(ServiceEncerramentoContabilImpl.class);
    /**
     * Lot-creation component that newLoteContabil uses when no existing lot matches the typed
     * number.
     */
    private final SCompCriacaoLoteContabilImpl helperLote = (SCompCriacaoLoteContabilImpl) Context.get(SCompCriacaoLoteContabilImpl.class);
    // <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">
    private ContatoButton btnAdicionarLancCTBCentroCusto;
    private ContatoButton btnRemoverLancCTBCentroCusto;
    private ContatoCheckBox chcGerado;
    private ContatoComboBox cmbCentroResultadoContFinanceira;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblContaCredLancAnterior;
    private ContatoLabel lblContaDebitoLancAnterior;
    private ContatoLabel lblDataLancAnterior;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblDiaSemana;
    private ContatoLabel lblHistoricoPadraoLancAnterior;
    private ContatoLabel lblLote;
    private ContatoLabel lblNumeroLoteFechamento;
    private ContatoLabel lblValorCreditoFechamento;
    private ContatoLabel lblValorCreditoFechamento1;
    private ContatoLabel lblValorDebitoFechamento;
    private ContatoLabel lblValorFechamento;
    private ContatoLabel lblValorFechamento1;
    private ContatoLabel lblValorLancAnterior;
    private ContatoLabel lblValorLancamento;
    private ContatoLabel lblVersaoLayoutPisConfins1;
    private ContatoLabel lblVersaoLayoutPisConfins2;
    private ContatoPanel pnlDadosSaldoConta;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFechamentoLote;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private ContatoPanel pnlLancamentoAnterior;
    private ContatoPanel pnlLancamentoCTBCentroCustoPanel;
    private PlanoContaSearchFrame pnlPlanoContaCred;
    private PlanoContaSearchFrame pnlPlanoContaDeb;
    private ContatoTable tblLancCTBCentroCusto;
    private ContatoMaskTextField txtContaCreditoLancAnterior;
    private ContatoMaskTextField txtContaDebLancAnterior;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDataLancAnterior;
    private ContatoDateTextField txtDataLancamento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresaLancamento;
    private GrupoEmpresaTextField txtGrupoEmpresa;
    private ContatoTextField txtHistoricoPadraoLancAnterior;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtLote;
    private ContatoTextField txtNumeroLoteFechamento;
    private ContatoTextField txtOrigem;
    private ContatoDoubleTextField txtSaldoContaCred;
    private ContatoDoubleTextField txtSaldoContaDeb;
    private ContatoTextField txtStatusLote;
    private ContatoDoubleTextField txtValorCreditoFechamento;
    private ContatoDoubleTextField txtValorDebitoFechamento;
    private ContatoDoubleTextField txtValorFechamento;
    private ContatoDoubleTextField txtValorLancAnterior;
    private ContatoDoubleTextField txtValorLancamento;
    // </editor-fold>

    private void initComponents() {                                        
        
        // Builds every widget first and only then sets sizes and GridBagConstraints. The three
        // side panels go into contatoPanel1, and the two-tab pane holds the entry data and the
        // cost-centre table.
        contatoPanel1 = new ContatoPanel();
        pnlLancamentoAnterior = new ContatoPanel();
        lblDataLancAnterior = new ContatoLabel();
        txtDataLancAnterior = new ContatoTextField();
        lblContaCredLancAnterior = new ContatoLabel();
        txtContaCreditoLancAnterior = new ContatoMaskTextField();
        lblContaDebitoLancAnterior = new ContatoLabel();
        lblHistoricoPadraoLancAnterior = new ContatoLabel();
        txtHistoricoPadraoLancAnterior = new ContatoTextField();
        lblValorLancAnterior = new ContatoLabel();
        txtContaDebLancAnterior = new ContatoMaskTextField();
        txtValorLancAnterior = new ContatoDoubleTextField();
        pnlFechamentoLote = new ContatoPanel();
        lblNumeroLoteFechamento = new ContatoLabel();
        lblValorDebitoFechamento = new ContatoLabel();
        lblValorCreditoFechamento = new ContatoLabel();
        lblValorFechamento = new ContatoLabel();
        txtNumeroLoteFechamento = new ContatoTextField();
        txtValorDebitoFechamento = new ContatoDoubleTextField();
        txtValorCreditoFechamento = new ContatoDoubleTextField();
        txtValorFechamento = new ContatoDoubleTextField();
        pnlDadosSaldoConta = new ContatoPanel();
        lblValorCreditoFechamento1 = new ContatoLabel();
        lblValorFechamento1 = new ContatoLabel();
        txtSaldoContaCred = new ContatoDoubleTextField();
        txtSaldoContaDeb = new ContatoDoubleTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        txtValorLancamento = new ContatoDoubleTextField();
        lblValorLancamento = new ContatoLabel();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        contatoPanel3 = new ContatoPanel();
        txtStatusLote = new ContatoTextField();
        txtLote = new ContatoLongTextField();
        lblLote = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        lblDataLancamento = new ContatoLabel();
        chcGerado = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        lblVersaoLayoutPisConfins1 = new ContatoLabel();
        cmbCentroResultadoContFinanceira = new ContatoComboBox();
        pnlPlanoContaDeb = new PlanoContaSearchFrame();
        pnlPlanoContaCred = new PlanoContaSearchFrame();
        lblDiaSemana = new ContatoLabel();
        txtOrigem = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtEmpresaLancamento = new mentor.gui.components.swing.EmpresaTextField();
        lblVersaoLayoutPisConfins2 = new ContatoLabel();
        pnlEmpresa = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtGrupoEmpresa = new GrupoEmpresaTextField();
        pnlLancamentoCTBCentroCustoPanel = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarLancCTBCentroCusto = new ContatoButton();
        btnRemoverLancCTBCentroCusto = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblLancCTBCentroCusto = new contato.swing.ContatoTable();

        setAutoscrolls(true);
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The maximum size is Integer.MAX_VALUE in both directions, so an enclosing layout may
        // stretch the panel without limit; only the minimum and preferred sizes constrain it.
        setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        setMinimumSize(new java.awt.Dimension(1226, 800));
        setPreferredSize(new java.awt.Dimension(1226, 800));
        setLayout(new java.awt.GridBagLayout());

        // Side panel showing the previous entry. showLancamentoDialog hides it, because there the
        // entry being edited is its own previous entry.
        pnlLancamentoAnterior.setBorder(javax.swing.BorderFactory.createTitledBorder("Último Lançamento"));
        pnlLancamentoAnterior.setMinimumSize(new java.awt.Dimension(270, 200));
        pnlLancamentoAnterior.setPreferredSize(new java.awt.Dimension(270, 200));

        lblDataLancAnterior.setText("Data");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLancamentoAnterior.add(lblDataLancAnterior, gridBagConstraints);

        txtDataLancAnterior.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtDataLancAnterior.setToolTipText("Data do último Lançamento");
        txtDataLancAnterior.setMinimumSize(new java.awt.Dimension(100, 18));
        txtDataLancAnterior.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlLancamentoAnterior.add(txtDataLancAnterior, gridBagConstraints);

        // This label's text names the debit account, and it sits on grid row 2 beside
        // txtContaDebLancAnterior. The variable names of the two account labels are crossed, so go
        // by gridy when moving either of them.
        lblContaCredLancAnterior.setText("Conta Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLancamentoAnterior.add(lblContaCredLancAnterior, gridBagConstraints);

        txtContaCreditoLancAnterior.setToolTipText("Conta à Crédito do último Lançamento");
        txtContaCreditoLancAnterior.setMinimumSize(new java.awt.Dimension(100, 18));
        txtContaCreditoLancAnterior.putClientProperty("ACCESS", 0);
        // Shows the account code through the complete plan-account formatter, so the stored code
        // appears with its mask instead of as raw digits.
        txtContaCreditoLancAnterior.setFormatterFactory(PlanoContaFormatter.getCompletoFormatter());                        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlLancamentoAnterior.add(txtContaCreditoLancAnterior, gridBagConstraints);

        // The label on row 1 reads credit and sits beside txtContaCreditoLancAnterior on that row,
        // whatever its variable name says.
        lblContaDebitoLancAnterior.setText("Conta Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLancamentoAnterior.add(lblContaDebitoLancAnterior, gridBagConstraints);

        lblHistoricoPadraoLancAnterior.setText("Histórico Padronizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLancamentoAnterior.add(lblHistoricoPadraoLancAnterior, gridBagConstraints);

        // Alignment 4 is SwingConstants.RIGHT.
        txtHistoricoPadraoLancAnterior.setHorizontalAlignment(4);
        txtHistoricoPadraoLancAnterior.setToolTipText("Histórico Padronizado do último Lançamento");
        txtHistoricoPadraoLancAnterior.setMinimumSize(new java.awt.Dimension(100, 18));
        txtHistoricoPadraoLancAnterior.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlLancamentoAnterior.add(txtHistoricoPadraoLancAnterior, gridBagConstraints);

        lblValorLancAnterior.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlLancamentoAnterior.add(lblValorLancAnterior, gridBagConstraints);

        txtContaDebLancAnterior.setToolTipText("Conta à débito do último Lançamento");
        txtContaDebLancAnterior.setMinimumSize(new java.awt.Dimension(100, 18));
        txtContaDebLancAnterior.putClientProperty("ACCESS", 0);
        txtContaDebLancAnterior.setFormatterFactory(PlanoContaFormatter.getCompletoFormatter());        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlLancamentoAnterior.add(txtContaDebLancAnterior, gridBagConstraints);

        txtValorLancAnterior.setToolTipText("Valor do último Lançamento");
        txtValorLancAnterior.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValorLancAnterior.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlLancamentoAnterior.add(txtValorLancAnterior, gridBagConstraints);

        // The three side panels stack in column 1 of contatoPanel1 at rows 0, 1 and 2: the last
        // entry, the lot closing and the account balances.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(pnlLancamentoAnterior, gridBagConstraints);

        // Lot totals panel. resumoLoteToScreen fills it, clearResumoLote zeroes it, and
        // showLancamentoDialog hides it.
        pnlFechamentoLote.setBorder(javax.swing.BorderFactory.createTitledBorder("Fechamento do Lote"));
        pnlFechamentoLote.setMinimumSize(new java.awt.Dimension(270, 150));
        pnlFechamentoLote.setPreferredSize(new java.awt.Dimension(270, 190));

        lblNumeroLoteFechamento.setText("Número do Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        pnlFechamentoLote.add(lblNumeroLoteFechamento, gridBagConstraints);

        lblValorDebitoFechamento.setText("Valor Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlFechamentoLote.add(lblValorDebitoFechamento, gridBagConstraints);

        lblValorCreditoFechamento.setText("Valor Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlFechamentoLote.add(lblValorCreditoFechamento, gridBagConstraints);

        lblValorFechamento.setText("Valor Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlFechamentoLote.add(lblValorFechamento, gridBagConstraints);

        // Alignment 4 (SwingConstants.RIGHT) right-aligns the lot number.
        txtNumeroLoteFechamento.setHorizontalAlignment(4);
        txtNumeroLoteFechamento.setToolTipText("Número do Lote");
        txtNumeroLoteFechamento.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNumeroLoteFechamento.setPreferredSize(new java.awt.Dimension(100, 18));
        txtNumeroLoteFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlFechamentoLote.add(txtNumeroLoteFechamento, gridBagConstraints);

        txtValorDebitoFechamento.setToolTipText("Somatório dos Valores à Débito ");
        txtValorDebitoFechamento.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValorDebitoFechamento.setPreferredSize(new java.awt.Dimension(100, 18));
        txtValorDebitoFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlFechamentoLote.add(txtValorDebitoFechamento, gridBagConstraints);

        txtValorCreditoFechamento.setToolTipText("Somatório dos valores à Crédito");
        txtValorCreditoFechamento.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValorCreditoFechamento.setPreferredSize(new java.awt.Dimension(100, 18));
        txtValorCreditoFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlFechamentoLote.add(txtValorCreditoFechamento, gridBagConstraints);

        txtValorFechamento.setToolTipText("Valor Fechamento");
        txtValorFechamento.setMinimumSize(new java.awt.Dimension(100, 18));
        txtValorFechamento.setPreferredSize(new java.awt.Dimension(100, 18));
        txtValorFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlFechamentoLote.add(txtValorFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(pnlFechamentoLote, gridBagConstraints);

        // Current balances of the chosen debit and credit accounts, filled by showResumoConta.
        // initFields makes this panel read-only, so its two fields are display-only.
        pnlDadosSaldoConta.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados das contas"));
        pnlDadosSaldoConta.setMinimumSize(new java.awt.Dimension(270, 100));
        pnlDadosSaldoConta.setPreferredSize(new java.awt.Dimension(270, 100));

        lblValorCreditoFechamento1.setText("Saldo Conta Credito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlDadosSaldoConta.add(lblValorCreditoFechamento1, gridBagConstraints);

        lblValorFechamento1.setText("Saldo Conta Debito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlDadosSaldoConta.add(lblValorFechamento1, gridBagConstraints);

        txtSaldoContaCred.setToolTipText("Somatório dos valores à Crédito");
        txtSaldoContaCred.setMinimumSize(new java.awt.Dimension(100, 18));
        txtSaldoContaCred.setPreferredSize(new java.awt.Dimension(100, 18));
        txtValorCreditoFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosSaldoConta.add(txtSaldoContaCred, gridBagConstraints);

        txtSaldoContaDeb.setToolTipText("Valor Fechamento");
        txtSaldoContaDeb.setMinimumSize(new java.awt.Dimension(100, 18));
        txtSaldoContaDeb.setPreferredSize(new java.awt.Dimension(100, 18));
        txtValorFechamento.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlDadosSaldoConta.add(txtSaldoContaDeb, gridBagConstraints);

        // Only the balances panel carries weights inside contatoPanel1, so it takes any spare
        // space there.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlDadosSaldoConta, gridBagConstraints);

        // contatoPanel1 sits in column 2 and spans three rows to the right of the tabbed pane. Its
        // weights of 1.0 give it all the extra space, because the tab pane added last has no
        // weights.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);

        // The minimum size of 800 by 600 is wider than the preferred width of 650, so this tab
        // never shrinks below 800 pixels wide.
        contatoPanel2.setMinimumSize(new java.awt.Dimension(800, 600));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(650, 800));

        txtValorLancamento.setMinimumSize(new java.awt.Dimension(110, 25));
        txtValorLancamento.setPreferredSize(new java.awt.Dimension(110, 25));
        txtValorLancamento.putClientProperty("ACCESS", 1);
        // Prefills the value from the previous entry whenever this field gains focus; see
        // txtValorLancamentoFocusGained.
        txtValorLancamento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValorLancamentoFocusGained(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(txtValorLancamento, gridBagConstraints);

        lblValorLancamento.setText("Valor Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel2.add(lblValorLancamento, gridBagConstraints);

        pnlHistoricoPadraoFrame.setMinimumSize(new java.awt.Dimension(520, 300));
        pnlHistoricoPadraoFrame.setPreferredSize(new java.awt.Dimension(520, 300));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlHistoricoPadraoFrame, gridBagConstraints);

        contatoPanel3.setMinimumSize(new java.awt.Dimension(630, 240));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(630, 340));

        txtStatusLote.setToolTipText("Estatus do Lote");
        txtStatusLote.setMinimumSize(new java.awt.Dimension(100, 18));
        txtStatusLote.setPreferredSize(new java.awt.Dimension(100, 18));
        txtStatusLote.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(txtStatusLote, gridBagConstraints);

        // Leaving the lot number field runs procuraLote, which looks up the typed number and
        // updates the status, the date and the lot summary.
        txtLote.putClientProperty("ACCESS", 1);
        txtLote.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLoteFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 5, 0, 0);
        contatoPanel3.add(txtLote, gridBagConstraints);

        lblLote.setText("Lote");
        lblLote.setMinimumSize(new java.awt.Dimension(60, 14));
        lblLote.setPreferredSize(new java.awt.Dimension(60, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(lblLote, gridBagConstraints);

        // Gaining focus may copy the previous entry's date into this field, and losing focus
        // refreshes the weekday label.
        txtDataLancamento.setToolTipText("Informe a Data do Lançamento");
        txtDataLancamento.putClientProperty("ACCESS", 1);
        txtDataLancamento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtDataLancamentoFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataLancamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataLancamento, gridBagConstraints);

        lblDataLancamento.setText("Dt. Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataLancamento, gridBagConstraints);

        // Flag that marks an entry generated by the system. It is read-only here, and editAction
        // and deleteAction read it to decide what may change.
        chcGerado.setText("Gerado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(13, 2, 0, 0);
        contatoPanel3.add(chcGerado, gridBagConstraints);

        contatoLabel1.setText("Status");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        lblVersaoLayoutPisConfins1.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblVersaoLayoutPisConfins1, gridBagConstraints);

        // The combo's model is set in afterShow; until then it has no entries.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCentroResultadoContFinanceira, gridBagConstraints);

        // Both account search panels report picks to objectFindChanged, which refreshes the
        // matching balance field.
        pnlPlanoContaDeb.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaDeb, gridBagConstraints);

        pnlPlanoContaCred.setBorder(javax.swing.BorderFactory.createTitledBorder("Plano Conta Credito"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlPlanoContaCred, gridBagConstraints);

        // Text is replaced by the weekday name of the chosen date; see txtDataLancamentoFocusLost
        // and currentObjectToScreen.
        lblDiaSemana.setText("Dia da Semana");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel3.add(lblDiaSemana, gridBagConstraints);

        // Origin description of the lot, set in currentObjectToScreen and made read-only in
        // initFields.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtOrigem, gridBagConstraints);

        contatoLabel2.setText("Origem Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        // The placeholder text stays until setEmpresa fills the field for a loaded entry.
        txtEmpresaLancamento.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel3.add(txtEmpresaLancamento, gridBagConstraints);

        lblVersaoLayoutPisConfins2.setText("Centro Resultado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(lblVersaoLayoutPisConfins2, gridBagConstraints);

        // The lot, date, status, origin, company, result-centre and account block is row 1 of the
        // first tab. Row 0 holds the identifier and the registration date.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(lblCodigo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        // The placeholder text stays until currentObjectToScreen sets the group of the entry's
        // lot.
        txtGrupoEmpresa.setText("grupoEmpresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlEmpresa.add(txtGrupoEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlEmpresa, gridBagConstraints);

        // First tab, holding every field that screenToCurrentObject reads except the cost-centre
        // rows.
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        // The second tab holds the cost-centre split rows with add and remove buttons;
        // actionPerformed handles both buttons.
        pnlLancamentoCTBCentroCustoPanel.setMinimumSize(new java.awt.Dimension(246, 25));

        btnAdicionarLancCTBCentroCusto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAdicionarLancCTBCentroCusto.setText("Adicionar");
        btnAdicionarLancCTBCentroCusto.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionarLancCTBCentroCusto.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(btnAdicionarLancCTBCentroCusto, gridBagConstraints);

        btnRemoverLancCTBCentroCusto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancCTBCentroCusto.setText("Remover");
        btnRemoverLancCTBCentroCusto.setMaximumSize(new java.awt.Dimension(120, 25));
        btnRemoverLancCTBCentroCusto.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverLancCTBCentroCusto.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverLancCTBCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlLancamentoCTBCentroCustoPanel.add(contatoPanel4, gridBagConstraints);

        // The scroll pane is fixed at 1000 by 1002 pixels, both minimum and preferred.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(1000, 1002));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(1000, 1002));

        // Placeholder model with four empty rows. initTables replaces both the model and the
        // column model right after initComponents.
        tblLancCTBCentroCusto.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLancCTBCentroCusto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentoCTBCentroCustoPanel.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Centro de Custo", pnlLancamentoCTBCentroCustoPanel);

        // The tab pane sits at column 0, row 0 with fill BOTH but no weights, so GridBagLayout
        // hands all extra space to contatoPanel1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoTabbedPane1, gridBagConstraints);
    }                       

    /**
     * Empty handler, wired to no widget in this panel.
     */
    private void txtHistoricoFinalKeyPressed(KeyEvent evt) {
    }

    /**
     * Empty handler, wired to no widget in this panel.
     */
    private void txtHistoricoFinalFocusLost(FocusEvent evt) {
    }

    /**
     * Runs only when the current state is 2, a previous entry exists, the date field is blank
     * after ClearUtil.refina and trim, and that entry has a registration date. Copying does not
     * touch a date the user already typed.
     */
    private void txtDataLancamentoFocusGained(FocusEvent evt) {
        if ((getCurrentState() == 2)
                && (getUltimoLancamento() != null) && (ClearUtil.refina(txtDataLancamento.getText()).trim().length() <= 0)
                && (getUltimoLancamento().getDataCadastro() != null)) {
            // The previous entry's registration date is copied only if no closing blocks it.
            // Otherwise the field is reset through setCurrentDate(null), so a date in a closed
            // period is never offered.
            if (validarData(getUltimoLancamento().getDataCadastro())) {
                txtDataLancamento.setText(DateUtil.dateToStr(getUltimoLancamento().getDataCadastro()));
            } else {
                txtDataLancamento.setCurrentDate(null);
            }
        }
    }

    /**
     * Delegates to the public no-argument overload so other code can trigger the same lookup.
     */
    private void txtLoteFocusLost(java.awt.event.FocusEvent evt) {
        txtLoteFocusLost();
    }

    /**
     * In state 2, whenever the previous entry has a value, this overwrites the field with that
     * value on every focus gain, even if something else was typed in the field before.
     */
    private void txtValorLancamentoFocusGained(FocusEvent evt) {
        if ((getCurrentState() == 2)
                && (getUltimoLancamento() != null) && (getUltimoLancamento().getValor() != null)) {
                getTxtValorLancamento().setValue(getUltimoLancamento().getValor());
        }
    }

    /**
     * Recomputes the weekday label from the parsed date each time the field loses focus.
     */
    private void txtDataLancamentoFocusLost(FocusEvent evt) {
        lblDiaSemana.setText(ToolDate.diaDaSemanaTexto(txtDataLancamento.getCurrentDate()));
    }

    /**
     * Shared by all instances, including the one that showLancamentoDialog creates.
     */
    private static final TLogger logger = TLogger.get(LancamentoFrame.class);
    /**
     * Previous entry used for prefilling. The focus handlers copy its date, value and accounts
     * into empty fields, and newAction copies its standard history. clearScreen and
     * clearLancamentoAnterior reset it to null.
     */
    private Lancamento ultimoLancamento = null;
    

    /**
     * Order matters. initComponents must create the widgets that initFields and initTables then
     * configure, and initTables replaces the placeholder table model set inside initComponents.
     */
    public LancamentoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Marks the display-only widgets read-only and connects the listeners the panel implements.
     */
    private void initFields() {
        chcGerado.setReadOnly();

        txtOrigem.setReadOnly();
        pnlDadosSaldoConta.setReadOnly();

        // Both search panels notify this panel, so objectFindChanged must compare the source to
        // tell debit from credit.
        pnlPlanoContaCred.addEntityChangedListener(this);
        pnlPlanoContaDeb.addEntityChangedListener(this);

        // The panel listens on each search panel's code field, not on the panel itself.
        // focusGained compares the event source against these same two fields.
        pnlPlanoContaCred.getTxtIdentificadorCodigo().addFocusListener(this);
        pnlPlanoContaDeb.getTxtIdentificadorCodigo().addFocusListener(this);
        
        pnlPlanoContaDeb.setInstanceValidadeEntity(false);
        pnlPlanoContaCred.setInstanceValidadeEntity(false);

        // A single ActionListener serves both buttons; actionPerformed tells them apart by source.
        btnAdicionarLancCTBCentroCusto.addActionListener(this);
        btnRemoverLancCTBCentroCusto.addActionListener(this);
    }

    /**
     * Installs the cost-centre model and column model and makes the table editable.
     */
    private void initTables() {
        tblLancCTBCentroCusto.setModel(new LancamentoCTBCentroCustoTableModel(null));
        tblLancCTBCentroCusto.setColumnModel(new LancamentoCTBCentroCustoColumnModel());
        tblLancCTBCentroCusto.setReadWrite();

        // Column index 3 becomes a button column labelled Pesquisar.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancCTBCentroCusto, 3, "Pesquisar");
        // The cast requires the model installed just above to implement
        // ContatoButtonColumnListener, because that model handles the button clicks itself.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCTBCentroCusto.getModel());    
    }

    /**
     * The lot number comes from the loteContabil field and the totals from the argument.
     * currentObjectToScreen passes the field itself, so both describe the same lot.
     */
    @SuppressWarnings("deprecation")
    private void resumoLoteToScreen(LoteContabil l) {
        // When the lot has no number, the number field keeps whatever text it held before.
        if(loteContabil.getNumeroLote()!=null)
            txtNumeroLoteFechamento.setText(loteContabil.getNumeroLote().toString());
        txtValorCreditoFechamento.setDouble(l.getTotalCreditos());
        txtValorDebitoFechamento.setDouble(l.getTotalDebitos());
        txtValorFechamento.setDouble(l.getSaldo());
    }

    /**
     * Sets the status, date and result-centre editability from loteContabil. The status is Fechado
     * only when the balance is exactly 0.0; a null or any non-zero balance gives Aberto. For
     * example, a balance of 0.0 shows Fechado, while 150.0 or -20.0 shows Aberto.
     */
    private void classificaLote() {
        if (loteContabil != null) {
            // The null check must stay first, because doubleValue on a null balance would throw.
            if ((loteContabil.getSaldo() != null) && (loteContabil.getSaldo().doubleValue() == 0.0)) {
                txtStatusLote.setText("Fechado");
            } else {
                txtStatusLote.setText("Aberto");
            }
            // An existing lot fixes the date and the result centre. Both are locked so the entry
            // cannot disagree with its lot.
            getTxtDataLancamento().setCurrentDate(loteContabil.getDataLote());
            getTxtDataLancamento().setEnabled( false );
            cmbCentroResultadoContFinanceira.setEnabled( false );            
        } else {
            // A lookup that found nothing leaves the field null, so a fresh lot is built and the
            // date and result centre are unlocked.
            loteContabil = newLoteContabil();
            cmbCentroResultadoContFinanceira.setEnabled( true );            
            getTxtDataLancamento().setEnabled( true );
        }

    }

    /**
     * Builds a lot for today, the logged company's group and MANUAL origin, then stamps it with
     * whatever number the lot field holds, which may be null. It also marks the status Novo and
     * shows the lot's date with a blank summary.
     */
    private LoteContabil newLoteContabil() {
        LoteContabil l =  helperLote.criaRecriaLoteContabil(new Date(), 
                StaticObjects.getLogedEmpresa().getGrupoEmpresa(), ConstEnumOrigemLoteContabil.MANUAL);        
        // The typed number is kept even though no stored lot matched it. Typing an unknown number
        // such as 9999 yields a new lot numbered 9999.
        l.setNumeroLote(txtLote.getLong());
        txtStatusLote.setText("Novo");
        getTxtDataLancamento().setCurrentDate( l.getDataLote() );
        clearResumoLote();
        return l;
    }

    /**
     * Creates a lot through criarLoteContabil for today and the logged company, shows its number,
     * then looks that number up again through procuraLote. loteContabil therefore ends as whatever
     * findLoteContabil returns, or as a new lot from classificaLote if the lookup finds nothing.
     */
    public void newAction() throws ExceptionService {
        loteContabil = getBean(SCompCriacaoLoteContabilImpl.class).criarLoteContabil(
                new Date(), getLogedEmpresa(), ConstEnumOrigemLoteContabil.MANUAL);
        txtLote.setValue(loteContabil.getNumeroLote());
        // With a previous entry, its standard history is preloaded into the history panel.
        if (ultimoLancamento != null) {
            pnlHistoricoPadraoFrame.setHistorico(ultimoLancamento.getHistoricoPadrao(), true);
        }
        procuraLote();
        // Runs after procuraLote so the default result centre is picked even when classificaLote
        // has left the combo enabled.
        selecionarCentroResEmpLogada();
    }

    /**
     * Fills every field from the current entry. The lot is reloaded before the summary, balance
     * and classification steps, because each of them reads loteContabil. classificaLote always
     * takes its existing-lot branch here, so the date and the result centre end up locked.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Lancamento vo = (Lancamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The entry must carry a lot, since its number is read before any null check.
            txtLote.setLong(vo.getLoteContabil().getNumeroLote());
            pnlPlanoContaDeb.setAndShowCurrentObject(vo.getPlanoContaDeb());
            pnlPlanoContaCred.setAndShowCurrentObject(vo.getPlanoContaCred());
            // The standard history goes into the panel when present; otherwise the free history
            // text does.
            if (vo.getHistoricoPadrao() != null) {
                pnlHistoricoPadraoFrame.setHistorico(vo.getHistoricoPadrao(), true);
            } else {
                pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            }
            
            // Rereads a persisted lot by primary key so its totals and entry list are current. An
            // unsaved lot, or a failed read, keeps the lot the entry holds.
            loteContabil = reloadLoteContabil( vo.getLoteContabil() );
            resumoLoteToScreen(loteContabil);
            resumoSaldosContas();
            classificaLote();
            
            // Sets the date again after classificaLote, together with the weekday label that
            // classificaLote does not update.
            txtDataLancamento.setCurrentDate(loteContabil.getDataLote());
            lblDiaSemana.setText( ToolDate.diaDaSemanaTexto(loteContabil.getDataLote()));
            // Applied in both history cases. The free text here replaces whatever setHistorico
            // placed in the final-history field.
            pnlHistoricoPadraoFrame.setHistoricoFinal(vo.getHistorico());
            txtValorLancamento.setValue(vo.getValor());
            chcGerado.setSelectedFlag(vo.getGerado());
            txtGrupoEmpresa.setGrupoEmpresa( vo.getLoteContabil().getGrupoEmpresa() );
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Selection works only if the combo, filled in afterShow, contains an equal result
            // centre.
            cmbCentroResultadoContFinanceira.setSelectedItem( vo.getCentroResultadoContFin() );
            tblLancCTBCentroCusto.addRows(vo.getLancamentosCtbCentroCustos(), false);
            // The origin code is turned into its description before display.
            txtOrigem.setText(ConstEnumOrigemLoteContabil.getEnumSTRDescricao(vo.getLoteContabil().getOrigem()));
            txtEmpresaLancamento.setEmpresa( vo.getEmpresa() );
        }
    }    

    /**
     * Reads the typed lot number and loads that lot. A null or zero number gives the status
     * Inválido and a blank summary, and it leaves loteContabil as it was. For example, typing 0
     * never reaches the lookup.
     */
    public void procuraLote() {
        try {
            // commitEdit turns the typed text into the field's value. Unparsable text raises
            // ParseException, which is handled below as Inválido.
            txtLote.commitEdit();
            Long nrLote = txtLote.getLong();
            // The null test must come first, because comparing with 0L unboxes the Long.
            if ((nrLote != null) && (nrLote != 0L)) {
                loteContabil = findLoteContabil( nrLote );
                classificaLote();
            } else {
                txtStatusLote.setText("Inválido");
                clearResumoLote();
            }
        } catch (ExceptionService ex) {
            // A service failure, such as a lot rejected by the closing check, clears the number,
            // the status and the date after showing the message. loteContabil is not reset.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            txtLote.clear();
            txtStatusLote.clear();
            getTxtDataLancamento().clear();
        } catch (ParseException ex) {
            // The parse-failure path only logs the error. It shows no dialog and leaves the typed
            // text in place.
            clearResumoLote();
            txtStatusLote.setText("Inválido");
            logger.error(ex.getMessage(), ex);
        }
    }
    
    /**
     * Looks up a lot by number for the logged company through the FIND_LOTE_VALIDA_ENCERRAMENTO
     * service command. A null result is possible; classificaLote then creates a new lot.
     */
    private LoteContabil findLoteContabil( Long numeroLote ) throws ExceptionService{
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numeroLote", numeroLote);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        LoteContabil l = (LoteContabil) ServiceFactory.getLoteContabilService().execute(request, 
                LoteContabilService.FIND_LOTE_VALIDA_ENCERRAMENTO );
        
        return l;
    }

    /**
     * Zeroes the three totals and blanks the lot number in the closing panel.
     */
    private void clearResumoLote() {
        txtNumeroLoteFechamento.setText( Constants.EMPTY );
        txtValorCreditoFechamento.setValue(0D);
        txtValorDebitoFechamento.setValue(0D);
        txtValorFechamento.setValue(0D);
    }

    /**
     * Builds a new Lancamento from the fields instead of changing currentObject in place.
     * showLancamentoDialog depends on this, because it keeps the original object and copies the
     * saved values into it afterwards.
     */
    @SuppressWarnings("deprecation")
    public void screenToCurrentObject() {
        Lancamento vo = new Lancamento();
        // Runs first so the lot carries the screen's group and date before the entry is attached.
        // loteContabil must be non-null here, because the lot date is set through the entry just
        // below.
        screentToCurrentLoteContabil();
        vo.setLoteContabil(loteContabil);
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.getLoteContabil().setDataLote( getTxtDataLancamento().getCurrentDate() );
        vo.setPlanoContaDeb((PlanoConta) pnlPlanoContaDeb.getCurrentObject());
        vo.setPlanoContaCred((PlanoConta) pnlPlanoContaCred.getCurrentObject());
        vo.setValor(getTxtValorLancamento().getDouble());
        // The entry date always matches the lot date read from the same field.
        vo.setDataLancamento(txtDataLancamento.getCurrentDate());
        vo.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
        vo.setHistoricoPadrao(pnlHistoricoPadraoFrame.getHistorico());
        vo.setGerado(chcGerado.isSelectedFlag());
        vo.setCentroResultadoContFin( (CentroResultadoContFin) cmbCentroResultadoContFinanceira.getSelectedItem() );
        // The cost-centre rows get their back-reference to this new entry before being attached.
        vo.setLancamentosCtbCentroCustos( getLancamentosCtbCentroCustos( vo ) );
        vo.setEmpresa( txtEmpresaLancamento.getEmpresa() );
        // The entry's group is taken from its company, so the company field must hold a company
        // when this runs.
        vo.setGrupoEmpresa( vo.getEmpresa().getGrupoEmpresa() );        
        // The lot read again lists this posting as it was read: the edited one takes its place, so
        // that saving the posting with its lot doesn't meet two copies of it.
        vo.getLoteContabil().getLancamentos().replaceAll(l -> vo.getIdentificador() != null && vo.getIdentificador().equals(l.getIdentificador()) ? vo : l);
        // Replaces currentObject with the new instance; earlier references to the old entry are no
        // longer updated by the screen.
        currentObject = vo;
    }
    
    /**
     * Points each table row at the given entry and returns the table's row list. Rows added with
     * addRow start at a value of 0 and belong to no entry until this runs.
     */
    private List<LancamentoCTBCentroCustos> getLancamentosCtbCentroCustos( Lancamento vo ){
        for (Object o : tblLancCTBCentroCusto.getObjects()) {
            LancamentoCTBCentroCustos i = (LancamentoCTBCentroCustos) o;
            i.setLancamentoContabil( vo );
        }
        return tblLancCTBCentroCusto.getObjects();
    }

    /**
     * Besides the base clearing, this drops the previous entry, the history and the lot, so focus
     * prefill stops and the next lookup starts without a lot.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setUltimoLancamento(null);
        pnlHistoricoPadraoFrame.clearHistorico();
        loteContabil = null;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLancamentoDAO();
    }

    /**
     * Empty: showLancamentoDialog calls it, but it prepares nothing.
     */
    public void initializeObject(Object o) {
    }

    /**
     * Saves through the base class. An ExceptionService whose messages include
     * PERIODO_CONTABIL_BLOQUEADO is rethrown as a new exception whose text comes from
     * LancamentoUtilities; any other ExceptionService is rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
        // Focus moves to the read-only lot-number field before the save.
        txtNumeroLoteFechamento.requestFocus();
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // The replacement exception carries only the message, not the original cause.
            if (ExceptionUtilities.findMessage(ex, "PERIODO_CONTABIL_BLOQUEADO")){
                String msg = LancamentoUtilities.getPeriodoContabilBloqueado( ex );
                throw new ExceptionService( msg );
            }
            throw ex;
        }        
    }

    /**
     * Drops the previous entry and blanks its display fields. It also blanks the current value
     * field, which is not part of the previous-entry panel.
     */
    private void clearLancamentoAnterior() {
        setUltimoLancamento(null);
        txtDataLancAnterior.setText(Constants.EMPTY);
        txtContaCreditoLancAnterior.setValue(Constants.EMPTY);
        txtContaDebLancAnterior.setValue(Constants.EMPTY);
        txtHistoricoPadraoLancAnterior.setText(Constants.EMPTY);
        getTxtValorLancamento().setText(Constants.EMPTY);
    }

    /**
     * Opens a modal editor for one existing entry. It builds a fresh panel, hides the lot and
     * previous-entry side panels, fills the panel from the entry, and adds a save button that
     * closes the dialog only after a valid save. If afterShow fails, the error is shown and no
     * dialog opens.
     */
    public static void showLancamentoDialog(Lancamento l) {

        try {

            JDialog dialog = new JDialog(MainFrame.getInstance());
            final int btnPaneHeight = 50;
            dialog.setTitle("Alteração de Lançamento Contábil");
            // A separate instance, so its lot, previous entry and fields do not touch any open
            // frame's state.
            LancamentoFrame lancamentoFrame = new LancamentoFrame();
            Dimension size = new Dimension(1000, 700);
            dialog.setPreferredSize(size);
            lancamentoFrame.pnlFechamentoLote.setVisible(false);
            lancamentoFrame.pnlLancamentoAnterior.setVisible(false);
            dialog.setSize(size);
            // A null argument centres the dialog on the screen instead of over MainFrame.
            dialog.setLocationRelativeTo(null);
            dialog.setModal(true);
            // Must run before currentObjectToScreen: afterShow fills the result-centre combo that
            // the entry's centre is then selected from.
            lancamentoFrame.afterShow();
            lancamentoFrame.setCurrentObject(l);
            // The entry is also its own previous entry, so every focus prefill repeats its own
            // values.
            lancamentoFrame.setUltimoLancamento(l);
            lancamentoFrame.initializeObject(l);
            lancamentoFrame.currentObjectToScreen();
            // The panel's components are set to state 1 through ManageComponents once the fields
            // are filled.
            ManageComponents.manageComponentsState(lancamentoFrame, 1);
            ContatoPanel contentPane = new ContatoPanel(new BorderLayout());
            contentPane.add(lancamentoFrame, BorderLayout.CENTER);
            ContatoPanel btnPane = new ContatoPanel(new FlowLayout());
            btnPane.setSize(10, btnPaneHeight);
            ContatoButton btnGravarEdit = new ContatoButton("Gravar alteração");

            // Holds the panel and dialog for the save button, so it can read the edited fields and
            // close the dialog.
            final class GravarAlteracaoModal implements ActionListener {

                private LancamentoFrame l = null;
                private JDialog d = null;

                public GravarAlteracaoModal(LancamentoFrame l, JDialog d) {
                    this.l = l;
                    this.d = d;
                }

                /**
                 * A failed validation shows its own message and keeps the dialog open. A save or
                 * copy error shows a generic message, logs the cause and also keeps the dialog
                 * open.
                 */
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    try {
                        // Captured before screenToCurrentObject replaces currentObject with a new
                        // instance. This reference is the caller's entry that receives the saved
                        // values.
                        Object obj = l.currentObject;
                        l.screenToCurrentObject();
                        Object saved = l.getCurrentObject();
                        // Validation runs first. isValidBeforeSave controls whether the entry is
                        // saved, the edited values are copied back and the dialog closes.
                        if (l.isValidBeforeSave()) {
                            Service.simpleSave(DAOFactory.getInstance().getLancamentoDAO(), saved);
                            // Copies the saved values into the entry the dialog was opened with so
                            // the caller's view of it changes in place.
                            BeanUtils.copyProperties(obj, saved);
                            d.dispose();
                        }
                    } catch (ExceptionService ex) {
                        // All three failure branches behave the same: log, then show the same
                        // message.
                        logger.error(ex.getMessage(), ex);
                        ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
                    } catch (IllegalAccessException ex) {
                        logger.error(ex.getMessage(), ex);
                        ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
                    } catch (InvocationTargetException ex) {
                        logger.error(ex.getMessage(), ex);
                        ContatoDialogsHelper.showError("Erro ao gravar o Lançamento!");
                    }
                }
            }
            ;
            btnGravarEdit.addActionListener(new GravarAlteracaoModal(lancamentoFrame, dialog));
            btnPane.add(btnGravarEdit);
            contentPane.add(btnPane, BorderLayout.SOUTH);
            dialog.setContentPane(contentPane);
            // Runs before setVisible, because setVisible blocks on a modal dialog until it is
            // disposed.
            lancamentoFrame.habilitaDesabilitaDadosLancamento(l);
            dialog.setVisible(true);
        } catch (FrameDependenceException ex) {
            // Only afterShow throws FrameDependenceException here, when the result-centre lookup
            // fails.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. A failure shows a message,
     * focuses the field concerned and returns false. Most checks read the entry built by
     * screenToCurrentObject; the lock check reads the date field, and the split check reads the
     * table and the value field.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Lancamento vo = (Lancamento) currentObject;
        List<LancamentoCTBCentroCustos> lancCTB     = tblLancCTBCentroCusto.getObjects();
                
        // No entry built yet: this returns false without any message.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLoteContabil());
        if (!retValue) {
            ContatoDialogsHelper.showError("Lote contabil nao foi gerado corretamente!");
            getTxtDataLancamento().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLoteContabil().getDataLote());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data é Obrigatório!");
            getTxtDataLancamento().requestFocus();
            return false;
        }
        // One account is enough. A debit-only or credit-only entry passes, and only an entry with
        // neither account fails.
        retValue = (vo.getPlanoContaCred() != null) || (vo.getPlanoContaDeb() != null);
        if (!retValue) {
            ContatoDialogsHelper.showError("Cadastre pelo menos uma das Contas - Débito ou Crédito!");
            pnlPlanoContaDeb.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Valor Lançamento é Obrigatório!");
            getTxtValorLancamento().requestFocus();
            return false;
        }

        // The value must be strictly positive: 0.0 fails and 0.01 passes.
        retValue = vo.getValor().doubleValue() > 0.0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Valor Lançamento deve ser maior que 0!");
            getTxtValorLancamento().requestFocus();
            return false;
        }        
        // The lot was already required by the first check, so this check does not fail at this
        // point.
        retValue = vo.getLoteContabil() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Lote é Obrigatorio!");
            txtLote.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            ContatoDialogsHelper.showError("É Obrigatório informar o Histórico!");
            pnlHistoricoPadraoFrame.requestFocusHistorico();
            return false;
        }      
        
        // validarData is false when an accounting closing covers the lot date for the logged
        // company.
        retValue = validarData(vo.getLoteContabil().getDataLote());
        if (!retValue) {
            ContatoDialogsHelper.showError("A data informada corresponde ao período contábil já processado.");
            getTxtDataLancamento().requestFocus();
            return false;
        }  
        
        retValue = TextValidation.validateRequired(vo.getCentroResultadoContFin());
        if (!retValue) {
            ContatoDialogsHelper.showError("Centro de resultado é obrigatório.");
            cmbCentroResultadoContFinanceira.requestFocus();
            return false;
        }
        
         // Rejects a history that ToolString.getReplaceTokensInArray still finds tokens in. No
         // field is focused on this failure.
         retValue = validarHistorico( vo.getHistorico() );
        if (!retValue) {
            ContatoDialogsHelper.showError("Complemento do Histórico padronizado é incompatível com o Histórico Padronizado selecionado.");          
            return false;
        }
        
        // A service error inside verificaBloqueio counts as not locked, so this check then passes.
        retValue = !verificaBloqueio(txtDataLancamento.getCurrentDate());
        if (!retValue){
            ContatoDialogsHelper.showError("Existe um bloqueio de lançamento contábil para este período.");
            getTxtDataLancamento().requestFocus();
            return false;            
        }
        
        // An inactive account (ativo 0) triggers a question. Any answer other than 1 stops the
        // save, and answer 1 continues to the next check.
        if ((vo.getPlanoContaDeb() !=null)&&(vo.getPlanoContaDeb().getAtivo().equals((short) 0))) {
            int i = DialogsHelper.showQuestion("Plano de Conta de Débito Inativo! Deseja Cancelar a Operação?");
            if (i != 1) {
                return false;
            }
        }
        
        if ((vo.getPlanoContaCred() !=null)&&(vo.getPlanoContaCred().getAtivo().equals((short) 0))) {
            int i = DialogsHelper.showQuestion("Plano de Conta de Crédito Inativo! Deseja Cancelar a Operação?");
            if (i != 1) {
                return false;
            }
        }
        
        // Only a non-empty split table is checked. Rows of 60.0 and 40.0 against a value of 100.0
        // pass, while 60.0 and 30.0 fail.
        if(!lancCTB.isEmpty()){
            if (!verificaValor(lancCTB)){
                ContatoDialogsHelper.showError("O somatório dos valores dos lançamentos informados na tabela deve ser igual ao Valor Lançamento!");        
                return false;
            }
        }        
        
        // Reaching this line means the lock check passed, so the result is true.
        return retValue;
    }

    /**
     * Focus goes to the debit account code when the lot has a positive balance. A zero, negative
     * or null balance, or no lot at all, sends focus to the date field.
     */
    public void getFirstFocus() {
        if ((loteContabil != null) && ( (loteContabil.getSaldo() != null) && (loteContabil.getSaldo().doubleValue() > 0.0) )) {
            pnlPlanoContaDeb.getTxtIdentificadorCodigo().requestFocus();
        } else {
            getTxtDataLancamento().requestFocus();
        }
    }

    public Lancamento getUltimoLancamento() {
        return ultimoLancamento;
    }

    public void setUltimoLancamento(Lancamento ultimoLancamento) {
        this.ultimoLancamento = ultimoLancamento;
    }

    /**
     * Refuses to edit an entry whose lot date lies in a closed period or a locked period, showing
     * that date on screen before throwing. Otherwise it decides which fields may change.
     */
    public void editAction() throws ExceptionService {
        Lancamento vo = (Lancamento) currentObject;
        // The entry must have a lot; its date is read without a null check.
        if (!validarData( vo.getLoteContabil().getDataLote() ) ) {
            getTxtDataLancamento().setCurrentDate(vo.getLoteContabil().getDataLote());
            throw new ExceptionService("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
        }
        
        if ( verificaBloqueio(vo.getLoteContabil().getDataLote()) ) {
            getTxtDataLancamento().setCurrentDate(vo.getLoteContabil().getDataLote());
            throw new ExceptionService("Existe um bloqueio de lançamento contábil para este período.");
        }
        
        // The && binds tighter than ||. The fields open when the entry is not generated (gerado
        // 0), or whenever the company allows changing generated entries
        // (getAlterarLancGeradoMentor equal to 1). Example: gerado 1 with the option at 0 gives
        // read-only fields, and gerado null with the option at 0 does too.
        if ((vo.getGerado() != null) && (vo.getGerado().shortValue() == 0) ||
                (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 1) ) {

            habilitarDadosLancamento();

            // The result centre is editable only when the accounting option
            // getAlterarCentroResultadoLanc is 1.
            if ( isEquals(StaticObjects.getOpcoesContabeis().getAlterarCentroResultadoLanc(), (short) 1) ) {
                cmbCentroResultadoContFinanceira.setEnabled(true);
            }
            else {
                cmbCentroResultadoContFinanceira.setEnabled(false);
            }
        } else {
            // The read-only branch also disables the result-centre combo.
            desabilitarDadosLancamento();
        }
    }

    /**
     * The current object must be a Lancamento; the identifier is null for an unsaved one.
     */
    protected Long getChavePrimaria() {
        return ((Lancamento) currentObject).getIdentificador();
    }

    /**
     * Applies the same closed-period and locked-period refusals as editAction; its message speaks
     * of editing, though the action is a delete.
     */
    public void deleteAction() throws ExceptionService {
        Lancamento vo = (Lancamento) currentObject;
        if (!validarData(vo.getLoteContabil().getDataLote())) {
            getTxtDataLancamento().setCurrentDate(vo.getLoteContabil().getDataLote());
            throw new ExceptionService("Este lançamento pertence a um período já encerrado, por isso não pode ser editado.");
        }
        
        if ( verificaBloqueio(vo.getLoteContabil().getDataLote()) ) {
            getTxtDataLancamento().setCurrentDate(vo.getLoteContabil().getDataLote());
            throw new ExceptionService("Existe um bloqueio de lançamento contábil para este período.");
        }
        
        // Only a generated entry (gerado 1) is refused, and only while the company option is 0.
        // Unlike editAction, a null gerado here does not block the action.
        if ((StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 0) && 
                (vo.getGerado() != null) && (vo.getGerado().shortValue() == 1) ) {
            throw new ExceptionService("Este lançamento foi gerado automaticamente pelo sistema e não pode ser alterado.");
        }

        super.deleteAction();
        // Reloads the lot from the number still in the field, so its status and summary reflect
        // the removal.
        procuraLote();
    }

    /**
     * True for a null date, or when the closing service finds no closing on that date for the
     * logged company with the SIM flag. Static so it needs no panel instance.
     */
    public static boolean validarData(Date data) {
        if (data != null) {
            // Any non-null result from the service means a closing exists, and the date is
            // rejected.
            Object aux = serviceEncerramentoContabilImpl.getVerificarExisteEncerramentoContabilNaDataEmpresaBloquearPeriodo(data, StaticObjects.getLogedEmpresa(), EnumConstantsMentorSimNao.SIM.getValue());
            return (aux == null);
        }
        return true;
    }

    // Imprimir
    public void print() throws ExceptionService {
        // Puts a new Individual report panel into the shared report frame on each call, then shows
        // that frame.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new RelatorioIndividualFrame());
        r.setVisible(true);
    }

    /**
     * Public entry point for the lot lookup, also used by the lot field's focus handler.
     */
    public void txtLoteFocusLost() {
        procuraLote();
    }

    /**
     * Loads the result centres into the combo after the base setup. The combo must be filled
     * before selecionarCentroResEmpLogada or currentObjectToScreen try to select an entry.
     */
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {            
            Collection centroResultado = filtrarCentroResultadoApenasGrupoEmpresaLogado();                
            cmbCentroResultadoContFinanceira.setModel( new DefaultComboBoxModel(centroResultado.toArray()) );             
        } catch ( ExceptionService ex ) {
            logger.error(ex.getMessage(), ex);
            // The service error becomes a FrameDependenceException whose message appends the
            // original text.
            throw new FrameDependenceException("Erro ao Pesquisar os Centros de Resultado." + ex.getMessage() );
        }            
    }

    /**
     * True only when the history contains no tokens found by ToolString.getReplaceTokensInArray.
     */
    private boolean validarHistorico(String historico) {
        Object[] tokens = ToolString.getReplaceTokensInArray(historico);
        return !(tokens.length > 0);
    }

    // <editor-fold defaultstate="collapsed" desc="Getters e Setters">
    public contato.swing.ContatoDateTextField getTxtDataLancamento() {
        return txtDataLancamento;
    }

    public void setTxtDataLancamento(contato.swing.ContatoDateTextField txtDataLancamento) {
        this.txtDataLancamento = txtDataLancamento;
    }

    /**
     * Offers option 0 only to users who may open LancamentoPisCofinsFrame; others get an empty
     * list.
     */
    public List getOptions() {
        List l = new ArrayList();
        if (MenuDispatcher.canAcess(LancamentoPisCofinsFrame.class)) {
            l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Lanc. Sped Pis/Cofins"));
        }
        return l;
    }

    /**
     * Option 0 is the only id handled; any other id is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            goToLancamentoSpedPisCofins();
        }
    }

    /**
     * Does nothing without a current entry. Otherwise it opens the PIS/COFINS frame in state 2
     * with a record prefilled from this entry.
     */
    private void goToLancamentoSpedPisCofins() {
        if (currentObject != null) {
            Lancamento vo = (Lancamento) currentObject;
            LancamentoSpedPisCofins lanc = gerarLancamentoSpedPisCofins(vo);
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(LancamentoPisCofinsFrame.class).setIdLink(0).setState(2).setTexto("Lanc. Sped Pis/Cofins").setCurrentObject(lanc));
        }

    }

    /**
     * Copies the lot date, the value and the history, and uses the value for both tax bases with
     * zero rates and amounts. Example: an entry of 250.0 gives vrOper 250.0, both bases 250.0, and
     * PIS and COFINS 0.0.
     */
    private LancamentoSpedPisCofins gerarLancamentoSpedPisCofins(Lancamento vo) {
        LancamentoSpedPisCofins l = new LancamentoSpedPisCofins();
        l.setLancamento(vo);
        l.setDataOper(vo.getLoteContabil().getDataLote());
        l.setVrOper(vo.getValor());
        // The base is read back from vrOper just set, so it always equals the entry value.
        l.setVrBcPis(l.getVrOper());        
        l.setVrPis(0.0);
        l.setVrCofins(0.0);
        l.setAliqCofins(0.0);
        l.setAliqPis(0.0);
        l.setVrBcCofins(l.getVrOper());
        l.setDescDocOper(vo.getHistorico());
        return l;
    }

    public contato.swing.ContatoDoubleTextField getTxtValorLancamento() {
        return txtValorLancamento;
    }

    public void setTxtValorLancamento(contato.swing.ContatoDoubleTextField txtValorLancamento) {
        this.txtValorLancamento = txtValorLancamento;
    }
    // </editor-fold>

    public boolean verificaBloqueio(Date dataLote){
        // Asks the entry service, through the findBloqueioLancamento command, whether postings are
        // locked on the given date. True means locked.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataLote", dataLote);        
        try{
            return (Boolean) ServiceFactory.getLancamentoService().execute(request, "findBloqueioLancamento");
        }catch (ExceptionService ex){
            // On a service error the lock is reported as absent, so callers let the action
            // proceed.
            logger.error(ex.getClass(), ex);
            return false;
        }        
    }
    
    /**
     * Opens the date, both account panels and the value field, and keeps the lot number disabled.
     * The result-centre combo is left as it is; editAction sets it separately.
     */
    private void habilitarDadosLancamento(){
        txtDataLancamento.setEnabled(true);
        // manageStateComponents follows each setReadWrite so the panel's inner widgets take the
        // new mode.
        pnlPlanoContaCred.setReadWrite();
        pnlPlanoContaCred.manageStateComponents();
        pnlPlanoContaDeb.setReadWrite();
        pnlPlanoContaDeb.manageStateComponents();
        txtLote.setEnabled(false);
        getTxtValorLancamento().setEnabled(false);                
        txtValorLancamento.setEnabled(true);       
    }
    
    /**
     * Locks the date, the lot number, the value, both account panels and the result-centre combo.
     */
    private void desabilitarDadosLancamento(){
            txtDataLancamento.setEnabled(false);
            txtLote.setEnabled(false);
            getTxtValorLancamento().setEnabled(false);                       
            txtValorLancamento.setEnabled(false);
            pnlPlanoContaCred.setReadOnly(); 
            pnlPlanoContaCred.manageStateComponents();
            pnlPlanoContaDeb.setReadOnly(); 
            pnlPlanoContaDeb.manageStateComponents();
            txtValorLancamento.setEnabled(false);  
            cmbCentroResultadoContFinanceira.setEnabled(false);
    }     
    
    /**
     * Same editability test as editAction, without the period checks or the result-centre option.
     * showLancamentoDialog uses it.
     */
    private void habilitaDesabilitaDadosLancamento(Lancamento vo){
        if ((vo.getGerado() != null) && (vo.getGerado().shortValue() == 0) ||
                (StaticObjects.getEmpresaContabil().getAlterarLancGeradoMentor().shortValue() == 1) ) {
            habilitarDadosLancamento();
        } else {
            desabilitarDadosLancamento();
        }        
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning an entry is always refused with this message.
        throw new Exception("Operação não permitida.");        
    }
    
    /**
     * Selects the combo entry equal to the logged company's default result centre. If none
     * matches, the loop runs to the end and found equals the item count: no entry is selected.
     */
    private void selecionarCentroResEmpLogada() {
        // Counts the items before the match. With items [A, B, C] and default B, the loop stops at
        // 1 and B is selected.
        int found = 0;
        for (Object ob : cmbCentroResultadoContFinanceira.getObjects()) {
            // The default is read again on each pass. When there is no default, equals(null) is
            // false for every item, so nothing matches.
            if (ob.equals(StaticObjects.getOpcoesContabeisEmp().getCentroResultadoContFin())) {
                break;
            }
            found++;
        }
        cmbCentroResultadoContFinanceira.setSelectedIndex(found);
    }
    
    /**
     * Copies the screen's group and date into the lot and stamps that date on every entry already
     * in the lot. Every entry of a lot therefore shares its date. Without a lot, nothing happens.
     */
    private void screentToCurrentLoteContabil() {
        if( loteContabil == null )
        	return;
        loteContabil.setGrupoEmpresa( txtGrupoEmpresa.getGrupoEmpresa() );
        loteContabil.setDataLote( txtDataLancamento.getCurrentDate() );
        for (Lancamento lancamento : loteContabil.getLancamentos()) {
            lancamento.setDataLancamento( loteContabil.getDataLote() );
        }        
    }
    
    /**
     * The parameter shadows the field. Only a persisted lot (non-null identifier) is reread, and a
     * failed read logs the error and keeps the lot that was passed in.
     */
    private LoteContabil reloadLoteContabil( LoteContabil loteContabil ){
		if( loteContabil.getIdentificador() != null ){
			try {
				loteContabil = (LoteContabil) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLoteContabil(), loteContabil.getIdentificador());
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				return loteContabil;
			}
		}
		return loteContabil;
	}
    
    /**
     * Shows the balances of the current entry's accounts; without an entry, it returns before
     * touching either field.
     */
    private void resumoSaldosContas(){
        Lancamento l = (Lancamento) currentObject;
        if(l==null)
            return;
        
        showResumoConta( l.getPlanoContaCred(), this.txtSaldoContaCred );
        showResumoConta( l.getPlanoContaDeb(), this.txtSaldoContaDeb );        
    }
    
    /**
     * Queries balances for a single account: the start and end codes are both the account's code,
     * and the period runs from today to today. It uses the logged group's identifier, all returns,
     * general type, all levels and numeric order.
     */
    public List doQuerySaldos( PlanoConta pc ) throws ExceptionService{
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);
        List<SaldoContaContabil> saldos = serviceSaldoConta.findSaldosConta(
                null, null, pc.getCodigo(), pc.getCodigo(), new Date(), new Date(), 
                StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador()
                , EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, 
                EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        return saldos;
    }

    /**
     * Empty; account picks are handled in objectFindChanged.
     */
    @Override
	public void objectChanged(Object change, Object source) {		
	}

	@Override
	public void objectFindChanged(Object change, Object source) {
		// Each side is tested on its own, and only the panel that raised the event has its balance
		// refreshed.
		if (source.equals(pnlPlanoContaCred)) {
            showResumoConta( (PlanoConta) pnlPlanoContaCred.getCurrentObject(), this.txtSaldoContaCred );
        }
        if (source.equals(pnlPlanoContaDeb)) {
            showResumoConta( (PlanoConta) pnlPlanoContaDeb.getCurrentObject(), this.txtSaldoContaDeb );
        }
	}
    
    /**
     * Clears the field first. A null account, an empty result or a failed query leaves the field
     * blank.
     */
    private void showResumoConta( PlanoConta pc, ContatoDoubleTextField txt ){
        try {
            txt.clear();
            if( pc != null ){
                List saldoCred = doQuerySaldos( pc );
                if( (saldoCred!=null) && (saldoCred.size()>0) ){
                    // Only the first row returned is shown; its current balance fills the field.
                    SaldoContaContabil s = (SaldoContaContabil) saldoCred.get(0);
                    txt.setDouble(s.getSaldoAtual());
                }
            }
        } catch (ExceptionService ex) {
            // The error dialog covers both accounts whichever side failed, and the field stays
            // cleared.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os saldos das contas de debito e credito.");
        }                
    }

    /**
     * When an account code field gains focus while its panel is empty and a previous entry exists,
     * that entry's account and balance are filled in. Once an account is picked, focus changes
     * nothing.
     */
    public void focusGained(FocusEvent e) {
        if( e.getSource().equals(pnlPlanoContaCred.getTxtIdentificadorCodigo()) ){
            if( (pnlPlanoContaCred.getCurrentObject() == null) && (this.ultimoLancamento!=null) ){
                pnlPlanoContaCred.setAndShowCurrentObject( this.ultimoLancamento.getPlanoContaCred() );
                showResumoConta( this.ultimoLancamento.getPlanoContaCred(), this.txtSaldoContaCred );
            }
        }
        if( e.getSource().equals(pnlPlanoContaDeb.getTxtIdentificadorCodigo()) ){
            if( (pnlPlanoContaDeb.getCurrentObject() == null) && (this.ultimoLancamento!=null) ){
                pnlPlanoContaDeb.setAndShowCurrentObject( this.ultimoLancamento.getPlanoContaDeb() );
                showResumoConta( this.ultimoLancamento.getPlanoContaDeb(), this.txtSaldoContaDeb );
            }
        }        
    }

    /**
     * Empty; only focus gain matters here.
     */
    public void focusLost(FocusEvent e) {
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarLancCTBCentroCusto)) {
            // Adding needs the cost-centre integration option; removing is always allowed.
            if (validaOpcaoContabil()) {
                adicionarLancCTBCentroCusto();
            }
        } else if (e.getSource().equals(btnRemoverLancCTBCentroCusto)) {
            removerLancCTBCentroCusto();
        }
    }

    /**
     * Adds a blank split row at value 0. Its other data is filled through the table, and
     * getLancamentosCtbCentroCustos links it to the entry later.
     */
    private void adicionarLancCTBCentroCusto() {
        LancamentoCTBCentroCustos l = new LancamentoCTBCentroCustos();
        l.setValor(0d);
        tblLancCTBCentroCusto.addRow(l);
    }

    /**
     * Removes every selected row from the table.
     */
    private void removerLancCTBCentroCusto() {
        tblLancCTBCentroCusto.deleteSelectedRowsFromStandardTableModel();
    }
    
    /**
     * Sums the row values and compares the sum with the value field through isEquals. Rows of
     * 30.0, 30.0 and 40.0 sum to 100.0 and match a value of 100.0.
     */
    private boolean verificaValor(List<LancamentoCTBCentroCustos> lancCTB){
        Double total =0d;
        for(LancamentoCTBCentroCustos i : lancCTB){
            total = (i.getValor()+total);
        }
        if((isEquals (total, txtValorLancamento.getValue()))){
            return true;
        }
        return false;
    }

    /**
     * Returns the description of the given origin constant.
     */
    private String origemLote(ConstEnumOrigemLoteContabil origem) {
        String descricao = origem.getDescricao();
        return descricao;
    }
    
    /**
     * True only when the accounting option getIntegrarLancamentoCtb is 1. Otherwise an info
     * message names the option to enable, and false is returned.
     */
    private boolean validaOpcaoContabil() {
         if (isEquals(StaticObjects.getOpcoesContabeis().getIntegrarLancamentoCtb(), (short) 1)) {             
            return true;
        } else {
            DialogsHelper.showInfo("Para adicionar Lancamentos CTB Centro Custo é necessário habilitar a opção 'Integrar centro de custo nos lançamentos contábeis' no recurso Opções Contábeis!");
        }

        return false;
    }
   
     /**
      * Loads every result centre and keeps those whose company belongs to the logged company's
      * group. A centre with no company is dropped, and so is one whose company lies in another
      * group.
      */
     private Collection filtrarCentroResultadoApenasGrupoEmpresaLogado() throws ExceptionService {
         List<CentroResultadoContFin> centroResultado = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin());
        
          List<CentroResultadoContFin> filtered
                = centroResultado.stream()
                        .filter(cr -> cr.getEmpresa() != null && isEquals(StaticObjects.getLogedEmpresa().getGrupoEmpresa(), cr.getEmpresa().getGrupoEmpresa()))
                        .collect(Collectors.toList());
        return  filtered;
        
    }
    
}
