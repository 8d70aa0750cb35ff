package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.impl.baixatitulo.SCompBaixaTituloLancamentoGerenciais;
import com.touchcomp.basementorservice.service.impl.opcoescontabeisbaixatitulos.ServiceOpcoesContabeisBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import javax.swing.KeyStroke;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.service.StaticObjects;
import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.util.Date;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentorcore.exceptions.ExceptionService;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;
import com.touchcomp.basementor.model.vo.BaixaTituloSpedPis;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contatocore.util.ContatoFormatUtil;
import java.util.Collection;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.OpcoesFinanceirasFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;
import mentorcore.service.CoreRequestContext;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.Map;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorservice.helpers.impl.grupodebaixa.HelperGrupoDeBaixa;
import com.touchcomp.basementorservice.service.impl.grupodebaixa.ServiceGrupoDeBaixaFormas;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OutrasInfTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OutrasInfTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.BaixaTituloTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;
import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Grupo;
import mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins.ProvisaoBaixaTituloPisCofinsFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.impl.TituloService;
import mentor.utilities.recibo.ReciboUtilities;
import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementorservice.service.impl.bloqueiobaixatitulos.ServiceBloqueioBaixaTitulosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import mentor.gui.frame.financeiro.titulo.FindTituloFromNFFrame;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTitulos;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.saldotitulo.ServiceSaldoTituloImpl;
import contato.util.ContatoOpenToolsUtilities;
import java.awt.Color;
import java.awt.Component;
import javax.swing.table.TableCellRenderer;
import mentor.gui.frame.financeiro.baixatitulo.popup.BaixaTituloPopup;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import com.touchcomp.basementor.constants.enums.baixatitulo.EnumConstTipoBaixaTitulos;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.RotaClientesItem;
import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementor.model.vo.SaidaNotasSaida;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.helpers.impl.baixatitulos.HelperBaixaTitulos;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import contato.exception.ContatoOpenToolsException;
import mentorcore.utilities.CoreUtilityFactory;
import net.sf.jasperreports.view.JasperViewer;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesGerenciais;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementorservice.service.impl.baixatitulo.ServiceGrupoBaixaTituloImpl;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa.AtualizarContasBaixasFrame;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener, FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    private Timestamp dataAtualizacao = null;
    //Filtros
    private Pessoa pessoaInicial = null;
    private Pessoa pessoaFinal = null;
    private BorderoTitulos bordero;
    private ChequeTerceirosPanel pnlChequeTerceirosPanel;
    private InstituicaoFinanceiraPanel pnlInstituicaoFinanceira;
    private CompensacaoTitulosPanel pnlCompensacaoTitulosPanel;
    private ChequePanel pnlCheque;
    private AntecipadoPanel pnlAntecipado;
    private BorderoCobrancaPanel pnlBordero;
    private CartaoDebitoCreditoPanel pnlCartao;
    private boolean agrupa;
    private Empresa empresa;
    private ApuracaoValoresCooperados apuracao;

    private List formasPagamentoCartao;
    private PessoaSelectorFrame clienteSelector;
    private Pessoa cliente;
    private HashMap atencipacoes = new HashMap();
    private  boolean tipoBaixaCompensacao;

    private Cliente clienteFinal;
    /**
     * Cheques gathered here for removal are tracked apart from the selected forms of payment.
     */
    private List<ChequeTerceiros> listChequeRemover = new ArrayList<>();

    /**
     * Starts as NAO until the checkbox for verificarAntecipado changes it.
     */
    private Short verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();

    private final ServiceOpcoesContabeisBaixaTitulosImpl serviceOpcoesContabeisBaixaTitulosImpl = (ServiceOpcoesContabeisBaixaTitulosImpl) Context.get(ServiceOpcoesContabeisBaixaTitulosImpl.class);
    private SCompBaixaTituloLancamentoGerenciais sCompBaixaTituloLancamentoGerenciais = getBean(SCompBaixaTituloLancamentoGerenciais.class);

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnPesquisar;
    private contato.swing.ContatoSearchButton btnPesquisarCliente;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresa;
    private contato.swing.ContatoSearchButton btnPesquisarPessoa;
    private contato.swing.ContatoButton btnPesquisarTitulos;
    private contato.swing.ContatoButton btnRemoverTitulo;
    private contato.swing.ContatoButton btnRemoverTituloFormaPagamento;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chcFiltrarMeioPagamento;
    private contato.swing.ContatoCheckBox chcFiltrarPessoa;
    private contato.swing.ContatoCheckBox chcModoMarcacao;
    private contato.swing.ContatoCheckBox chkExibirFiltros;
    private contato.swing.ContatoCheckBox chkVerificarAntecipado;
    private contato.swing.ContatoComboBox cmbFiltros;
    private contato.swing.ContatoComboBox cmbFormaPagamento;
    private contato.swing.ContatoComboBox cmbMeioPagamento;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoLabel contatoLabel16;
    private contato.swing.ContatoLabel contatoLabel17;
    private contato.swing.ContatoLabel contatoLabel18;
    private contato.swing.ContatoLabel contatoLabel19;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel21;
    private contato.swing.ContatoLabel contatoLabel29;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel30;
    private contato.swing.ContatoLabel contatoLabel31;
    private contato.swing.ContatoLabel contatoLabel32;
    private contato.swing.ContatoLabel contatoLabel33;
    private contato.swing.ContatoLabel contatoLabel35;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel13;
    private contato.swing.ContatoPanel contatoPanel14;
    private contato.swing.ContatoPanel contatoPanel15;
    private contato.swing.ContatoPanel contatoPanel16;
    private contato.swing.ContatoPanel contatoPanel17;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane contatoTabbedPane2;
    private contato.swing.ContatoButtonGroup groupFormaPagamento;
    private contato.swing.ContatoButtonGroup groupPagamentoRecebimento;
    private contato.swing.ContatoButtonGroup groupTipoData;
    private contato.swing.ContatoButtonGroup groupTipoFiltro;
    private contato.swing.ContatoLabel jLabel12;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private contato.swing.ContatoLabel lblCodigo8;
    private contato.swing.ContatoLabel lblDataVencimentoBaseInicial;
    private contato.swing.ContatoLabel lblDataVencimentoFinal;
    private contato.swing.ContatoLabel lblDataVencimentoInicial;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblIdentificadorCliente;
    private contato.swing.ContatoLabel lblIdentificadorGrupoSituacoes;
    private contato.swing.ContatoLabel lblIdentificadorGrupoSituacoes1;
    private contato.swing.ContatoLabel lblParcela;
    private contato.swing.ContatoLabel lblTodosTotalCofins;
    private contato.swing.ContatoLabel lblValorBaixas;
    private contato.swing.ContatoLabel lblValorRecebido;
    private contato.swing.ContatoLabel lblValorRecebido1;
    private contato.swing.ContatoLabel lblValorTroco;
    private contato.swing.ContatoList listFormasPagamento;
    private contato.swing.ContatoPanel pnlBaixaTitulo;
    private contato.swing.ContatoPanel pnlComplementoBaixa;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimentoBase;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarPessoa;
    private contato.swing.ContatoPanel pnlFiltroCliente;
    private contato.swing.ContatoPanel pnlFiltroDataVencimento;
    private contato.swing.ContatoPanel pnlFiltroEmpresa;
    private contato.swing.ContatoPanel pnlFiltroPessoa;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoPanel pnlLancamentos;
    private contato.swing.ContatoPanel pnlMeioPagamento;
    private contato.swing.ContatoScrollPane pnlPagamento;
    private contato.swing.ContatoPanel pnlSubFiltro;
    private contato.swing.ContatoPanel pnlTipoTitulo;
    private contato.swing.ContatoPanel pnlTipoTotalizadores;
    private contato.swing.ContatoPanel pnlTotalizadores;
    private contato.swing.ContatoRadioButton rdbCalcularSelecionados;
    private contato.swing.ContatoRadioButton rdbCalcularTodos;
    private contato.swing.ContatoRadioButton rdbDataNaoFiltrar;
    private contato.swing.ContatoRadioButton rdbDataVencBase;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbPagamento;
    private contato.swing.ContatoRadioButton rdbRecebimento;
    private javax.swing.JScrollPane scrollOutrosCampos;
    private contato.swing.ContatoTable tblLancamentos;
    private contato.swing.ContatoTable tblOrigemTitulo;
    private contato.swing.ContatoTable tblOutrasInfTitulo;
    private contato.swing.ContatoTable tblTitulos;
    private contato.swing.ContatoTable tblValFormasPag;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataLiquidacao;
    private contato.swing.ContatoDateTextField txtDataVencFinal;
    private contato.swing.ContatoDateTextField txtDataVencInicial;
    private contato.swing.ContatoTextField txtDescricaoCliente;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdCliente;
    private contato.swing.ContatoLongTextField txtIdEmpresa;
    private contato.swing.ContatoLongTextField txtIdPessoa;
    private contato.swing.ContatoLongTextField txtIdRota;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextField txtNomeCliente;
    private contato.swing.ContatoTextField txtNomeEmpresa;
    private contato.swing.ContatoLongTextField txtNrBoleto;
    private contato.swing.ContatoLongTextField txtNrNota;
    private contato.swing.ContatoLongTextField txtNrTitulo;
    private contato.swing.ContatoTextArea txtObsBaixa;
    private contato.swing.ContatoTextArea txtObsGrupo;
    private contato.swing.ContatoShortTextField txtParcela;
    private contato.swing.ContatoTextField txtPessoa;
    private contato.swing.ContatoDoubleTextField txtRecebido;
    private contato.swing.ContatoDoubleTextField txtRecebido1;
    private contato.swing.ContatoDoubleTextField txtTotalAbatimento;
    private contato.swing.ContatoDoubleTextField txtTotalAtMonetaria;
    private contato.swing.ContatoDoubleTextField txtTotalBaixas;
    private contato.swing.ContatoDoubleTextField txtTotalCartao;
    private contato.swing.ContatoDoubleTextField txtTotalCofins;
    private contato.swing.ContatoDoubleTextField txtTotalContrib;
    private contato.swing.ContatoDoubleTextField txtTotalDesconto;
    private contato.swing.ContatoDoubleTextField txtTotalDespBancariaPag;
    private contato.swing.ContatoDoubleTextField txtTotalDespBancariaRec;
    private contato.swing.ContatoDoubleTextField txtTotalIR;
    private contato.swing.ContatoDoubleTextField txtTotalIofPagamento;
    private contato.swing.ContatoDoubleTextField txtTotalIofRecebimento;
    private contato.swing.ContatoDoubleTextField txtTotalJuros;
    private contato.swing.ContatoDoubleTextField txtTotalMulta;
    private contato.swing.ContatoDoubleTextField txtTotalOperacao;
    private contato.swing.ContatoDoubleTextField txtTotalPis;
    private contato.swing.ContatoDoubleTextField txtTotalTitulos;
    private contato.swing.ContatoDoubleTextField txtTroco;
    private contato.swing.ContatoDoubleTextField txtTroco1;
    private contato.swing.ContatoDoubleTextField txtValorTotal;
    private contato.swing.ContatoDoubleTextField txtValorTotal1;
    private contato.swing.ContatoDoubleTextField txtVrRecebidoBaixas;
    private contato.swing.ContatoDoubleTextField txtVrRecebidoBaixas1;
    // End of variables declaration//GEN-END:variables

    public BaixaTituloFrame() {
        initComponents();
        initTable();
        initFields();
        initListeners();
        // Company filtering is shown when either the payment or the receivable option allows
        // seeing titles of other companies.
        boolean showEmp = (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.SIM.getValue())
                || isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.SIM.getValue()));
        pnlFiltrarEmpresa.setVisible(showEmp);
        // getInfomarParcelaTituloNotaFiscal is unboxed here without a null check, so a missing
        // option value throws during construction; the parcela field and its label share this
        // rule.
        txtParcela.setVisible((StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()));
        lblParcela.setVisible((StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()));
    }

    private void initListeners() {
        clienteSelector = new PessoaSelectorFrame(txtDescricaoCliente);
        // The selector is built tied to txtDescricaoCliente and closed at once, so it starts
        // hidden until something opens it.
        clienteSelector.close();

        // Copies the current forward traversal keys before adding plain TAB, so existing keys are
        // kept and the set passed back is a new one.
        HashSet conj = new HashSet(this.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        this.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        clienteSelector.setListener(this);
    }

    /**
     * Returns the rows of the titles table as the table holds them, each an Object[] with the
     * BaixaTitulo at index 0.
     */
    public List getBaixaTitulos() {
        return tblTitulos.getObjects();
    }

    /**
     * Creates the cheque panel on first use and reuses it afterwards.
     */
    private ChequePanel getChequePanel() {
        if (pnlCheque == null) {
            pnlCheque = new ChequePanel(this);
        }
        return pnlCheque;
    }

    private void initFields() {
        txtPessoa.setReadOnly();
        txtNomeEmpresa.setReadOnly();
        txtNomeCliente.setReadOnly();
        listFormasPagamento.setFixedCellHeight(25);
        pnlFiltroPessoa.setVisible(false);
        pnlFiltroEmpresa.setVisible(false);
        pnlFiltroCliente.setVisible(false);

        chcFiltrarPessoa.addActionListener(this);
        chcFiltrarEmpresa.addActionListener(this);
        chcFiltrarCliente.addActionListener(this);

        chkVerificarAntecipado.addActionListener(this);

        // The ACCESS client property is set to 0 on the totalizer panel and 1 on the panel
        // choosing the totalizer type.
        pnlTotalizadores.putClientProperty("ACCESS", 0);
        pnlTipoTotalizadores.putClientProperty("ACCESS", 1);
        this.setMinimumSize(new Dimension(1400, 900));
        // Both due-date radio buttons control the same date panel, so the date fields show for
        // either date type.
        rdbDataVencBase.addComponentToControlVisibility(pnlFiltroDataVencimento);
        rdbDataVencimento.addComponentToControlVisibility(pnlFiltroDataVencimento);
        chcFiltrarMeioPagamento.addComponentToControlVisibility(pnlMeioPagamento);
        chkExibirFiltros.addComponentToControlVisibility(pnlFiltros);
        listFormasPagamento.setDontController();

        // Focus changes on the three id fields are handled by this frame's focusLost logic.
        txtIdPessoa.addFocusListener(this);
        txtIdEmpresa.addFocusListener(this);
        txtIdCliente.addFocusListener(this);
        // Any null option or null flag falls back to hiding the totalizers; only an explicit SIM
        // shows them.
        if ((StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira().getExibirTotalizadorBaixa() != null) &&
                (StaticObjects.getOpcaoFinanceira().getExibirTotalizadorBaixa().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
            exibirTotalizadores(true);
        } else {
            exibirTotalizadores(false);
        }
        tblTitulos.setExibirTotalizadores(true);
        tblOutrasInfTitulo.setExibirTotalizadores(false);
        txtVrRecebidoBaixas.setReadOnly();
    }

    private void managePnlInstituicaoFinanceira() {
        getPnlInstFinanceira(null);
        // These constraints are built but never applied to any component.
        GridBagConstraints grid = new GridBagConstraints();
        grid.gridx = 0;
        grid.weighty = 2;
        // Matches the panel's editable state to the frame's current state before it is displayed.
        ManageComponents.manageComponentsState(pnlInstituicaoFinanceira, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlInstituicaoFinanceira);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }

    private void managePnlCheque() {
        getChequePanel();
        ManageComponents.manageComponentsState(pnlCheque, getCurrentState(), false);
        // These constraints are built but never applied; setViewportView takes only the panel.
        GridBagConstraints grid = new GridBagConstraints();
        grid.gridx = 0;
        grid.gridy = 0;
        grid.fill = GridBagConstraints.BOTH;
        grid.weightx = 2;
        grid.weighty = 2;
        pnlPagamento.setViewportView(pnlCheque);
    }

    private void addCheque() {
        // Nothing changes unless the selected titles pass validation; then the cheque panel
        // becomes the payment view and baixa is unblocked.
        if (isValidTitulo(null)) {
            ChequePanel chequePanel = getChequePanel();
            chequePanel.desbloquearFavorecido();
            // Reattaches this frame to the cached cheque panel each time a cheque is added.
            chequePanel.setBaixaTituloFrame(this);
            pnlPagamento.setViewportView(chequePanel);
            bloquearBaixa(false);
            managePnlCheque();
        }
    }

    private void borderoCobrancaSelected(GrupoDeBaixaFormas gbf) {
        if (!isValidTitulo(null)) {
            return;
        }
        getBorderoCobrancaPanel(gbf);
        bloquearBaixa(false);
        managePnlBordero(gbf);
    }

    private void cartaoDebitoCreditoSelecionado(GrupoDeBaixaFormas vo) {
        // A null group stops here before validation; the bordero and cheque flows instead validate
        // with a null group.
        if (vo == null || (!isValidTitulo(vo))) {
            return;
        }
        getCartaoDebitoCreditoPanel(vo);
        bloquearBaixa(false);
        managePnlCartaoDebitoCredito();
    }

    private InstituicaoFinanceiraPanel getPnlInstFinanceira(GrupoDeBaixaFormas gbf) {
        if (pnlInstituicaoFinanceira == null) {
            // The instituicao panel is built once and then reused; gbf only influences the first
            // build, so later calls ignore a different gbf until pnlInstituicaoFinanceira is reset
            // to null.
            if (this.rdbRecebimento.isSelected() && tblTitulos.getObjects() != null && !tblTitulos.getObjects().isEmpty() && (gbf == null || gbf.getAgrupamento() == null || gbf.getContaValor() == null)) {
                pnlInstituicaoFinanceira = new InstituicaoFinanceiraPanel(this, false, gbf);
                // Only the first row of tblTitulos supplies the account; each row is an Object[]
                // whose element 0 is the BaixaTitulo, so reordering the table changes which
                // carteira's contaValor is used.
                Object[] o = (Object[]) tblTitulos.getObject(0);
                BaixaTitulo t = (BaixaTitulo) o[0];
                // Assumes the title has a carteira de cobranca with a contaValor; a title without
                // a carteira fails here with a NullPointerException.
                pnlInstituicaoFinanceira.setContaValor(t.getTitulo().getCarteiraCobranca().getContaValor());

                // Writes the derived account back into gbf and marks it as not grouped, so the
                // same group keeps this account and no longer meets the preset-account condition
                // above.
                if (gbf != null) {
                    gbf.setContaValor(t.getTitulo().getCarteiraCobranca().getContaValor());
                    gbf.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                }
            } else {
                pnlInstituicaoFinanceira = new InstituicaoFinanceiraPanel(this, true, gbf);
            }
        }
        return pnlInstituicaoFinanceira;
    }

    private CartaoDebitoCreditoPanel getCartaoDebitoCreditoPanelSalvar() {
        // Unlike getCartaoDebitoCreditoPanel, this always replaces pnlCartao with a fresh panel
        // built without a group, discarding any panel the card selection flow was showing.
        pnlCartao = new CartaoDebitoCreditoPanel();
        pnlCartao.setBaixaFrame(this);
        return pnlCartao;
    }

    private CartaoDebitoCreditoPanel getCartaoDebitoCreditoPanel(GrupoDeBaixaFormas gbf) {
        if (pnlCartao == null) {
            // Like the instituicao panel, the card panel is created once with the first gbf and
            // formasPagamentoCartao; later groups get the same instance unchanged.
            pnlCartao = new CartaoDebitoCreditoPanel(gbf, formasPagamentoCartao);
            pnlCartao.setBaixaFrame(this);
        }
        return pnlCartao;
    }

    private BorderoCobrancaPanel getBorderoCobrancaPanel(GrupoDeBaixaFormas gbf) {
        if (pnlBordero == null) {
            pnlBordero = new BorderoCobrancaPanel(this);
        }
        // The bordero panel instance is reused, but its group is reassigned on every call, so it
        // always reflects the most recent gbf.
        pnlBordero.setGrupo(gbf);
        return pnlBordero;
    }

    private void managePnlBordero(GrupoDeBaixaFormas gbf) {
        getBorderoCobrancaPanel(gbf);
        ManageComponents.manageComponentsState(pnlBordero, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlBordero);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }

    /**
     * Links every cheque to the given group as the receiving or paying side depending on isRec; a
     * null list is skipped, and any element that is not a ChequeTerceiros throws
     * ClassCastException.
     */
    private void setVoInChequesTerceiros(final GrupoDeBaixaFormas vo, List cheques, boolean isRec) {
        if (cheques != null) {
            for (Object o : cheques) {
                ChequeTerceiros ch = (ChequeTerceiros) o;
                if (isRec) {
                    ch.setGrupoDeBaixaFormasRec(vo);
                } else {
                    ch.setGrupoDeBaixaFormasPag(vo);
                }
            }
        }
    }

    private void showPanelInstituicao(GrupoDeBaixaFormas gbf) {
        // Both checks must pass before the panel is created, so an invalid selection never builds
        // or caches the instituicao panel with that gbf.
        if (!isValidTitulo(gbf) || !validarTitulosDescontados()) {
            return;
        }
        getPnlInstFinanceira(gbf);
        bloquearBaixa(false);
        managePnlInstituicaoFinanceira();
    }

    private void isFaltapagamento() {
        if (isValidTitulo(null)) {
            bloquearBaixa(false);
            // Clears the payment area so no form panel stays visible once titles are valid.
            pnlPagamento.setViewportView(null);
            pnlPagamento.revalidate();
            pnlPagamento.repaint();
        }
    }


    private boolean isValidTitulo(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        if (this.getTxtDataLiquidacao().getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Primeiro informe uma data de Liquidação!");
            // Clearing the payment-form radio group on every failure leaves no choice selected, so
            // the user must pick one again after correcting the data.
            this.groupFormaPagamento.clear();
            return false;
        }

        // A null or empty batch skips all batch checks and is accepted once the liquidation date
        // is present.
        if (grupoDeBaixaFormas != null && grupoDeBaixaFormas.getBaixaTitulo() != null && !grupoDeBaixaFormas.getBaixaTitulo().isEmpty()) {

            boolean descontado = false;
            boolean outrosTipos = false;
            for (Object obj : grupoDeBaixaFormas.getBaixaTitulo()) {
                BaixaTitulo baixaTitulo = (BaixaTitulo) obj;
                // A title counts as discounted only when it has a collection portfolio whose
                // situation type equals DESCONTADA; a title with no portfolio counts as another
                // type.
                if (baixaTitulo.getTitulo().getCarteiraCobranca() != null && baixaTitulo.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.DESCONTADA.getEnumId())) {
                    descontado = true;
                } else {
                    outrosTipos = true;
                }
            }

            // A batch must be all discounted titles or all non-discounted ones; mixing the two is
            // refused, while a batch of only one kind passes.
            if (descontado && outrosTipos) {
                DialogsHelper.showError("Há títulos descontados no lote de baixas. Verifique-os.");
                this.groupFormaPagamento.clear();
                return false;
            }

            for (Object obj : grupoDeBaixaFormas.getBaixaTitulo()) {
                BaixaTitulo baixaTitulo = (BaixaTitulo) obj;
                // A null value and an exact 0.0 are both rejected; a value like 0.01 passes, and
                // negative values are not checked here.
                if ((baixaTitulo.getValor() == null) || (baixaTitulo.getValor() != null && baixaTitulo.getValor() == 0.0)) {
                    ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                    this.groupFormaPagamento.clear();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void print()
            throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Impressão Cheques", new ImpressaoChequesPropriosFrame());
        relatorio.setVisible(true);
    }

    private void rdbPagamentoActionPerformed() {
        List listFormaPagamento = this.cmbFormaPagamento.getObjects();
        List remove = new ArrayList();

        boolean possuiCheque = false;

        for (Object o : listFormaPagamento) {
            FormaPagamentoBaixa fp = (FormaPagamentoBaixa) o;

            // Type 0 is added as "Cheque" when missing and type 3 is dropped, so in payment mode
            // the combo offers cheque but never "Falta de Pagamento".
            if (fp.getTipo().shortValue() == 0) {
                possuiCheque = true;
            }
            if (fp.getTipo().shortValue() == 3) {
                remove.add(fp);
            }
        }

        if (!possuiCheque) {
            // The combo's own object list is edited in place before being wrapped in a new model,
            // so each mode switch builds on what the previous switch left.
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 0), "Cheque"));
        }

        if (!remove.isEmpty()) {
            listFormaPagamento.removeAll(remove);
        }

        this.cmbFormaPagamento.clearData();
        this.cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
        this.cmbFormaPagamento.repaint();
        this.cmbFormaPagamento.clear();

        // Titles loaded under the other direction are cleared, since the available forms of
        // payment no longer match them.
        this.tblTitulos.clear();
    }

    private void rdbRecebimentoActionPerformed() {
        List listFormaPagamento = this.cmbFormaPagamento.getObjects();
        List remove = new ArrayList();

        boolean possuiFaltaPagamento = false;
        boolean possuiCartao = false;
        for (Object o : listFormaPagamento) {
            FormaPagamentoBaixa fp = (FormaPagamentoBaixa) o;

            // Receiving mode is the mirror of payment mode: type 3 is ensured and type 0 (cheque)
            // is removed.
            if (fp.getTipo().shortValue() == 3) {
                possuiFaltaPagamento = true;
            }
            if (fp.getTipo().shortValue() == 0) {
                remove.add(fp);
            }
            // This compares the Short through unboxing, the same as the shortValue checks above.
            if (fp.getTipo() == 9 || fp.getTipo() == 10) {
                possuiCartao = true;
            }
        }

        if (!possuiFaltaPagamento) {
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 3), "Falta de Pagamento"));
        }

        // Card forms 9 and 10 are added only when neither is present and the financial option
        // enables card settlements; a null option counts as disabled. If only one of the two is
        // already listed, neither is added.
        if(!possuiCartao && (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao() != null) &&
                (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao().equals(EnumConstantsMentorSimNao.SIM.getValue()))){
            listFormaPagamento.add(new FormaPagamentoBaixa((short) 9, "Cartão de Débito"));
            listFormaPagamento.add(new FormaPagamentoBaixa((short) 10, "Cartão de Crédito"));
        }

        if (!remove.isEmpty()) {
            listFormaPagamento.removeAll(remove);
        }

        this.cmbFormaPagamento.clearData();
        this.cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
        this.cmbFormaPagamento.repaint();
        this.cmbFormaPagamento.clear();

        this.tblTitulos.clear();
    }

    private boolean isValidFiltros() {
        Short pagRec = null;

        // Payment maps to 0 and receiving to 1; with neither selected the search is refused.
        if (rdbPagamento.isSelected())
            pagRec = (short) 0;
        else if (rdbRecebimento.isSelected())
            pagRec = (short) 1;

        if (pagRec == null) {
            DialogsHelper.showError("Informe se os títulos serão a pagamento ou recebimento.");
            rdbPagamento.requestFocus();
            return false;
        }

        Date dataIn = this.txtDataVencInicial.getCurrentDate();
        Date dataFim = this.txtDataVencFinal.getCurrentDate();
        // The due-date range is optional, but when one end is given both are required, and the
        // start may equal the end but not follow it.
        if ((dataIn != null) || (dataFim != null)) {
            if (dataIn == null) {
                DialogsHelper.showError("Data inicial é obrigatório se informada a data final.");
                this.txtDataVencInicial.requestFocus();
                return false;
            }
            if (dataFim == null) {
                DialogsHelper.showError("Data final é obrigatório se informada a data inicial.");
                this.txtDataVencFinal.requestFocus();
                return false;
            }

            if (dataIn.after(dataFim)) {
                DialogsHelper.showError("Data final deve ser maior que a Data inicial.");
                this.txtDataVencFinal.requestFocus();
                return false;
            }
        }

        if ((this.chcFiltrarPessoa.isSelected()) && (this.txtIdPessoa.getLong() == null)) {
            DialogsHelper.showError("Primeiro informe a Pessoa!");
            this.txtIdPessoa.requestFocus();
            return false;
        }

        if ((this.chcFiltrarEmpresa.isSelected()) && (this.txtIdEmpresa.getLong() == null)) {
            DialogsHelper.showError("Primeiro informe a Empresa!");
            this.txtIdEmpresa.requestFocus();
            return false;
        }

        // The customer filter is also satisfied by a final customer chosen through the selector
        // even when the id field is empty.
        if ((this.chcFiltrarCliente.isSelected()) && (this.txtIdCliente.getLong() == null) && (this.clienteFinal == null)) {
            DialogsHelper.showError("Primeiro informe a Cliente!");
            this.txtIdCliente.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Filling id 0 with an "inexistente" name gives the id field a value, so the matching filter
     * check in isValidFiltros passes for a checked box.
     */
    private void carregaValorPadrao(Object source) {
        if (source == this.chcFiltrarPessoa) {
            this.txtIdPessoa.setLong(new Long(0L));
            this.txtPessoa.setText("Pessoa inexistente");
        }

        if (source == this.chcFiltrarEmpresa) {
            this.txtIdEmpresa.setLong(new Long(0L));
            this.txtNomeEmpresa.setText("Empresa inexistente");
        }

        if (source == this.chcFiltrarCliente) {
            this.txtIdCliente.setLong(new Long(0L));
            this.txtNomeCliente.setText("Cliente inexistente");
        }
    }

    private void pesquisarTitulos() {
        // Nothing is started when the filters are invalid; isValidFiltros has already shown the
        // error and moved focus.
        if (isValidFiltros()) {
            // Filtering runs as a registered background task; any exception is logged and its
            // message shown instead of propagating out of the task.
            MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(),"Filtrando títulos") {
                @Override
                public void run() {
                    try {
                        BaixaTituloFrame.this.pesquisarTitulosInternal();
                    } catch (Exception ex) {
                        BaixaTituloFrame.this.logger.error(ex);
                        DialogsHelper.showError(ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    /**
     * Builds and wires the full component tree. Every component is created first and only then
     * laid out, so each add call finds its target field already set. This must run before any
     * other code touches these fields.
     */
    private void initComponents() {
        groupPagamentoRecebimento = new ContatoButtonGroup();
        groupFormaPagamento = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoFiltro = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        pnlSubFiltro = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnRemoverTitulo = new ContatoButton();
        txtNrTitulo = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        txtNrBoleto = new ContatoLongTextField();
        lblParcela = new ContatoLabel();
        txtNrNota = new ContatoLongTextField();
        txtIdRota = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        cmbFormaPagamento = new ContatoComboBox();
        btnRemoverTituloFormaPagamento = new ContatoButton();
        cmbFiltros = new ContatoComboBox();
        txtParcela = new ContatoShortTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        btnPesquisarTitulos = new ContatoButton();
        txtDescricaoCliente = new ContatoTextField();
        lblCodigo8 = new ContatoLabel();
        chcModoMarcacao = new ContatoCheckBox();
        chkVerificarAntecipado = new ContatoCheckBox();
        pnlFiltros = new ContatoPanel();
        pnlFiltrarDataVencimento = new ContatoPanel();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataVencBase = new ContatoRadioButton();
        rdbDataNaoFiltrar = new ContatoRadioButton();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chcFiltrarPessoa = new ContatoCheckBox();
        pnlFiltroDataVencimento = new ContatoPanel();
        lblDataVencimentoFinal = new ContatoLabel();
        txtDataVencFinal = new ContatoDateTextField();
        txtDataVencInicial = new ContatoDateTextField();
        lblDataVencimentoInicial = new ContatoLabel();
        pnlFiltroEmpresa = new ContatoPanel();
        txtIdEmpresa = new ContatoLongTextField();
        lblIdentificadorGrupoSituacoes1 = new ContatoLabel();
        txtNomeEmpresa = new ContatoTextField();
        btnPesquisarEmpresa = new ContatoSearchButton();
        pnlFiltroPessoa = new ContatoPanel();
        txtIdPessoa = new ContatoLongTextField();
        lblIdentificadorGrupoSituacoes = new ContatoLabel();
        txtPessoa = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        btnPesquisar = new ContatoButton();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltroCliente = new ContatoPanel();
        txtIdCliente = new ContatoLongTextField();
        lblIdentificadorCliente = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        btnPesquisarCliente = new ContatoSearchButton();
        pnlFiltrarDataVencimentoBase = new ContatoPanel();
        chcFiltrarMeioPagamento = new ContatoCheckBox();
        pnlMeioPagamento = new ContatoPanel();
        lblDataVencimentoBaseInicial = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        jLabel12 = new ContatoLabel();
        txtDataLiquidacao = new ContatoDateTextField();
        pnlTipoTitulo = new ContatoPanel();
        rdbRecebimento = new ContatoRadioButton();
        rdbPagamento = new ContatoRadioButton();
        chkExibirFiltros = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField();
        txtTroco = new ContatoDoubleTextField();
        txtRecebido = new ContatoDoubleTextField();
        lblValorBaixas = new ContatoLabel();
        lblValorRecebido = new ContatoLabel();
        lblValorTroco = new ContatoLabel();
        lblValorRecebido1 = new ContatoLabel();
        txtVrRecebidoBaixas = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel15 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        // The list comes from the getContatoList factory rather than a plain constructor, unlike
        // the other components.
        listFormasPagamento = getContatoList();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlBaixaTitulo = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        // The titles table comes from the createTable factory. Its model is still replaced a few
        // lines below with a placeholder model.
        tblTitulos = tblTitulos = createTable();
        pnlComplementoBaixa = new ContatoPanel();
        pnlPagamento = new ContatoScrollPane();
        pnlLancamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        jScrollPane7 = new JScrollPane();
        txtObsGrupo = new ContatoTextArea();
        contatoPanel16 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel13 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblValFormasPag = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblOrigemTitulo = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        scrollOutrosCampos = new JScrollPane();
        tblOutrasInfTitulo = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtObsBaixa = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        pnlTotalizadores = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtTotalPis = new ContatoDoubleTextField();
        txtTotalMulta = new ContatoDoubleTextField();
        txtTotalDespBancariaPag = new ContatoDoubleTextField();
        txtTotalAtMonetaria = new ContatoDoubleTextField();
        txtTotalDesconto = new ContatoDoubleTextField();
        txtTotalBaixas = new ContatoDoubleTextField();
        txtTotalJuros = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalOperacao = new ContatoDoubleTextField();
        txtTotalContrib = new ContatoDoubleTextField();
        txtTotalCofins = new ContatoDoubleTextField();
        lblTodosTotalCofins = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtTotalTitulos = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtTotalDespBancariaRec = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtTotalAbatimento = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtTotalIofPagamento = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtTotalIofRecebimento = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtTotalIR = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtTotalCartao = new ContatoDoubleTextField();
        pnlTipoTotalizadores = new ContatoPanel();
        rdbCalcularSelecionados = new ContatoRadioButton();
        rdbCalcularTodos = new ContatoRadioButton();
        contatoPanel17 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtValorTotal1 = new ContatoDoubleTextField();
        txtVrRecebidoBaixas1 = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtRecebido1 = new ContatoDoubleTextField();
        contatoLabel19 = new ContatoLabel();
        txtTroco1 = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        // The panel starts disabled. Something outside this method has to enable it before the
        // user can interact with it.
        setEnabled(false);
        setLayout(new GridBagLayout());

        // Minimum, preferred and maximum sizes are all 1200x42, so GridBagLayout cannot stretch or
        // shrink this panel.
        contatoPanel4.setMaximumSize(new Dimension(1200, 42));
        contatoPanel4.setMinimumSize(new Dimension(1200, 42));
        contatoPanel4.setPreferredSize(new Dimension(1200, 42));

        // The icon is looked up relative to the runtime class. If the resource is missing,
        // getResource returns null and the ImageIcon constructor throws, which aborts the whole
        // screen build.
        btnRemoverTitulo.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTitulo.setText("T\u00edtulo");
        btnRemoverTitulo.setMaximumSize(new Dimension(150, 20));
        btnRemoverTitulo.setMinimumSize(new Dimension(100, 20));
        btnRemoverTitulo.setPreferredSize(new Dimension(100, 20));
        btnRemoverTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTituloActionPerformed(evt);
            }
        });
        // A fresh GridBagConstraints is created before each add. This keeps values such as insets,
        // gridwidth or weight from carrying over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnRemoverTitulo, gridBagConstraints);

        // Both focus loss and the action event (Enter) are wired, so the handler runs whether the
        // user tabs out or presses Enter. It can run twice for a single edit.
        txtNrTitulo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrTituloFocusLost(evt);
            }
        });
        txtNrTitulo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNrTituloActionPerformed(evt);
            }
        });
        // Column 1, row 3 places the field under its label at column 1, row 2. The other filter
        // fields follow the same label-above-field pairing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtNrTitulo, gridBagConstraints);

        contatoLabel9.setText("Nr. T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        contatoLabel32.setText("Nr. Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel32, gridBagConstraints);

        txtNrBoleto.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrBoletoFocusLost(evt);
            }
        });
        txtNrBoleto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNrBoletoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtNrBoleto, gridBagConstraints);

        lblParcela.setText("Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(lblParcela, gridBagConstraints);

        txtNrNota.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtNrNotaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtNrNota, gridBagConstraints);

        txtIdRota.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdRotaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtIdRota, gridBagConstraints);

        contatoLabel1.setText("Id. Rota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        // Fixed 150x25 in all three sizes keeps the combo at a constant width.
        cmbFormaPagamento.setMaximumSize(new Dimension(150, 25));
        cmbFormaPagamento.setMinimumSize(new Dimension(150, 25));
        cmbFormaPagamento.setPreferredSize(new Dimension(150, 25));
        // ItemListener fires once for the deselected item and once for the selected item, so the
        // handler must tolerate two calls per change.
        cmbFormaPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // gridwidth 9 lets the combo span the columns that sit above the remove button at column 9
        // of the same row.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(cmbFormaPagamento, gridBagConstraints);

        btnRemoverTituloFormaPagamento.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTituloFormaPagamento.setMaximumSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.setMinimumSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.setPreferredSize(new Dimension(50, 18));
        btnRemoverTituloFormaPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTituloFormaPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        contatoPanel7.add(btnRemoverTituloFormaPagamento, gridBagConstraints);
        // contatoPanel7 occupies column 0 of row 3 in contatoPanel4, under the "Formas de
        // Pagamento" label at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(contatoPanel7, gridBagConstraints);

        cmbFiltros.setMaximumSize(new Dimension(175, 25));
        cmbFiltros.setMinimumSize(new Dimension(175, 25));
        cmbFiltros.setPreferredSize(new Dimension(175, 25));
        // Both an ItemListener and an ActionListener are attached. One selection change therefore
        // reaches cmbFiltrosItemStateChanged twice and cmbFiltrosActionPerformed once, in an order
        // the handlers must not rely on.
        cmbFiltros.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbFiltrosItemStateChanged(evt);
            }
        });
        cmbFiltros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbFiltros, gridBagConstraints);

        // The installment field starts at 1 rather than empty, so a lookup by title number has an
        // installment even when the user never types one.
        txtParcela.setText("1");
        // The installment value is re-read when focus leaves the field.
        txtParcela.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtParcelaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(txtParcela, gridBagConstraints);

        contatoLabel35.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel35, gridBagConstraints);

        contatoLabel15.setText("Formas de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Outros Filtros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        btnPesquisarTitulos.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTitulos.setMaximumSize(new Dimension(109, 20));
        btnPesquisarTitulos.setMinimumSize(new Dimension(50, 18));
        btnPesquisarTitulos.setPreferredSize(new Dimension(50, 18));
        btnPesquisarTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(btnPesquisarTitulos, gridBagConstraints);

        // A 650 px minimum width keeps the customer description readable when the window is
        // narrow.
        txtDescricaoCliente.setMinimumSize(new Dimension(650, 25));
        txtDescricaoCliente.setPreferredSize(new Dimension(650, 25));
        // A key listener is used here instead of an action listener, so the handler sees every key
        // press, not just Enter.
        txtDescricaoCliente.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtDescricaoClienteKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx and weighty of 1.0 make this field take all spare width and height in
        // contatoPanel4. The other cells keep their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDescricaoCliente, gridBagConstraints);

        lblCodigo8.setText("Descri\u00e7\u00e3oo Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblCodigo8, gridBagConstraints);

        // Checkbox that only sits in column 10. Its state is read elsewhere.
        chcModoMarcacao.setText("Modo Marc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(chcModoMarcacao, gridBagConstraints);

        chkVerificarAntecipado.setText("Verificar Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(chkVerificarAntecipado, gridBagConstraints);

        // contatoPanel4 spans 10 columns and fills horizontally, so the filter bar stretches
        // across pnlSubFiltro.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSubFiltro.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // gridwidth 2 and gridheight 2 let the sub-filter strip span both top-level columns. It is
        // anchored at the bottom-left of its cell.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlSubFiltro, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMaximumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(330, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(330, 30));

        // The three date radio buttons share groupTipoData, so at most one of them is ever
        // selected.
        groupTipoData.add(rdbDataVencimento);
        rdbDataVencimento.setText("Dt. Vencimento");
        pnlFiltrarDataVencimento.add(rdbDataVencimento, new GridBagConstraints());

        groupTipoData.add(rdbDataVencBase);
        rdbDataVencBase.setText("Dt. Venc. Base");
        pnlFiltrarDataVencimento.add(rdbDataVencBase, new GridBagConstraints());

        groupTipoData.add(rdbDataNaoFiltrar);
        // "Não Filtrar" is the initial choice, so a search with no user action applies no date
        // filter.
        rdbDataNaoFiltrar.setSelected(true);
        rdbDataNaoFiltrar.setText("N\u00e3o Filtrar");
        pnlFiltrarDataVencimento.add(rdbDataNaoFiltrar, new GridBagConstraints());

        // pnlFiltros uses a three-column grid. Row 0 holds the toggle strips, row 1 the matching
        // detail panels, rows 2 and 3 a second toggle/detail pair, and row 5 the search button.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(470, 30));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(470, 30));

        chcFiltrarPessoa.setText("Filtrar Pessoa");
        pnlFiltrarPessoa.add(chcFiltrarPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltroDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroDataVencimento.setMaximumSize(new Dimension(280, 60));
        pnlFiltroDataVencimento.setMinimumSize(new Dimension(330, 60));
        pnlFiltroDataVencimento.setPreferredSize(new Dimension(330, 60));

        lblDataVencimentoFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFiltroDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        // Both date bounds and the settlement date carry the "ACCESS" client property with value
        // 1. The read-only header fields below carry 0.
        txtDataVencFinal.putClientProperty("ACCESS", 1);
        // Leaving the final date triggers its handler, which runs once per focus exit.
        txtDataVencFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataVencFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlFiltroDataVencimento.add(txtDataVencFinal, gridBagConstraints);

        txtDataVencInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial date triggers its own handler, separate from the final-date one.
        txtDataVencInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataVencInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlFiltroDataVencimento.add(txtDataVencInicial, gridBagConstraints);

        lblDataVencimentoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltroDataVencimento.add(lblDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlFiltroDataVencimento, gridBagConstraints);

        // The company detail panel sits at column 1, row 3, under its "Filtrar Empresa" toggle at
        // column 1, row 2.
        pnlFiltroEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroEmpresa.setMaximumSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setMinimumSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setPreferredSize(new Dimension(470, 60));
        // Starts hidden. Only the toggle strip above it is visible at first.
        pnlFiltroEmpresa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroEmpresa.add(txtIdEmpresa, gridBagConstraints);

        lblIdentificadorGrupoSituacoes1.setText("Id. Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroEmpresa.add(lblIdentificadorGrupoSituacoes1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroEmpresa.add(txtNomeEmpresa, gridBagConstraints);

        // Opens the company search. The result is expected in txtIdEmpresa and txtNomeEmpresa in
        // this panel.
        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the search button pushes spare height into its row, keeping the id and
        // name fields at the top.
        gridBagConstraints.weighty = 1.0;
        pnlFiltroEmpresa.add(btnPesquisarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlFiltroEmpresa, gridBagConstraints);

        // The person detail panel is placed at column 2, row 1, under the "Filtrar Pessoa" toggle
        // at column 2, row 0.
        pnlFiltroPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroPessoa.setMaximumSize(new Dimension(470, 60));
        pnlFiltroPessoa.setMinimumSize(new Dimension(470, 60));
        pnlFiltroPessoa.setPreferredSize(new Dimension(470, 60));
        // Starts hidden, like the company detail panel.
        pnlFiltroPessoa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroPessoa.add(txtIdPessoa, gridBagConstraints);

        lblIdentificadorGrupoSituacoes.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroPessoa.add(lblIdentificadorGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroPessoa.add(txtPessoa, gridBagConstraints);

        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlFiltroPessoa.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlFiltroPessoa, gridBagConstraints);

        // One search button for the whole filter block. It spans 5 columns at row 5 so it sits
        // below every filter pair.
        btnPesquisar.setIcon(new ImageIcon(((Object)this).getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Filtrar T\u00edtulos");
        btnPesquisar.setMaximumSize(new Dimension(109, 20));
        btnPesquisar.setMinimumSize(new Dimension(140, 20));
        btnPesquisar.setPreferredSize(new Dimension(140, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Weights of 0.1 give this row a small share of the leftover space in pnlFiltros.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltros.add(btnPesquisar, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMaximumSize(new Dimension(470, 30));
        pnlFiltrarCliente.setMinimumSize(new Dimension(470, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(470, 30));

        chcFiltrarCliente.setText("FiltrarCliente");
        pnlFiltrarCliente.add(chcFiltrarCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarCliente, gridBagConstraints);

        // The customer detail panel sits at column 2, row 3, under the customer toggle at column
        // 2, row 2.
        pnlFiltroCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltroCliente.setMaximumSize(new Dimension(470, 60));
        pnlFiltroCliente.setMinimumSize(new Dimension(470, 60));
        pnlFiltroCliente.setPreferredSize(new Dimension(470, 60));
        pnlFiltroEmpresa.setVisible(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroCliente.add(txtIdCliente, gridBagConstraints);

        lblIdentificadorCliente.setText("Id. Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlFiltroCliente.add(lblIdentificadorCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlFiltroCliente.add(txtNomeCliente, gridBagConstraints);

        // Opens the customer lookup. Its fields mirror the company and person panels: id, name and
        // search button.
        btnPesquisarCliente.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlFiltroCliente.add(btnPesquisarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlFiltroCliente, gridBagConstraints);

        // Despite its name, this strip holds the payment-method toggle. It sits at column 1, row 0
        // of pnlFiltros.
        pnlFiltrarDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMaximumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new Dimension(280, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new Dimension(280, 30));

        chcFiltrarMeioPagamento.setText("Filtrar Meio Pagamento");
        // Only this filter toggle has an action listener in this method, so its handler reacts as
        // soon as the box is clicked.
        chcFiltrarMeioPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarMeioPagamentoActionPerformed(evt);
            }
        });
        pnlFiltrarDataVencimentoBase.add(chcFiltrarMeioPagamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlFiltros.add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        // The payment-method combo panel sits at column 1, row 1, under its toggle.
        pnlMeioPagamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlMeioPagamento.setMaximumSize(new Dimension(280, 60));
        pnlMeioPagamento.setMinimumSize(new Dimension(280, 60));
        pnlMeioPagamento.setPreferredSize(new Dimension(280, 60));

        lblDataVencimentoBaseInicial.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMeioPagamento.add(lblDataVencimentoBaseInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlMeioPagamento.add(cmbMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(pnlMeioPagamento, gridBagConstraints);

        // The filter block goes in row 5 of the main grid, above the sub-filter strip at row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltros, gridBagConstraints);

        // contatoPanel3 is added empty with default constraints, which place it by RELATIVE
        // positioning.
        add(contatoPanel3, new GridBagConstraints());

        contatoPanel8.setMinimumSize(new Dimension(450, 42));
        contatoPanel8.setPreferredSize(new Dimension(450, 42));

        jLabel12.setText("Data de Liquida\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(jLabel12, gridBagConstraints);

        // The settlement date is tagged with "ACCESS" 1, like the date filters.
        txtDataLiquidacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(txtDataLiquidacao, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de T\u00edtulo"));

        // Receivable and payable are exclusive through groupPagamentoRecebimento. Neither starts
        // selected here.
        groupPagamentoRecebimento.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Both title-type radios carry "ACCESS" 1.
        rdbRecebimento.putClientProperty("ACCESS", 1);
        // Selecting receivable runs its handler. A click on an already selected radio still fires
        // actionPerformed.
        rdbRecebimento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRecebimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        groupPagamentoRecebimento.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdbPagamento.putClientProperty("ACCESS", 1);
        rdbPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPagamentoActionPerformed(evt);
            }
        });
        pnlTipoTitulo.add(rdbPagamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // gridheight 2 and vertical fill let the title-type box span the label row and the field
        // row of the date column.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(pnlTipoTitulo, gridBagConstraints);

        chkExibirFiltros.setText("Exibir Filtros");
        // Toggling this checkbox runs chkExibirFiltrosActionPerformed, which reacts to the filter
        // panels' visibility.
        chkExibirFiltros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExibirFiltrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        contatoPanel8.add(chkExibirFiltros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        // This date/type strip goes in row 2 of the main grid and spans 3 columns.
        add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setMinimumSize(new Dimension(500, 49));
        contatoPanel9.setPreferredSize(new Dimension(500, 49));

        // "ACCESS" 0 on the company and registration-date header fields, unlike the 1 on the
        // editable filters.
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A 100 px left inset separates the registration date from the identifier, which spans
        // columns 0 to 7.
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        contatoPanel9.add(txtDataCadastro, gridBagConstraints);

        // The identifier is read-only here, so the user never types it.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel9.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The header panel takes cell (0,0) of the main grid, the top-left corner.
        add(contatoPanel9, gridBagConstraints);

        // Font style 0 is Font.PLAIN. The 36 pt size and 200x65 box make the four amount fields
        // readable at a distance.
        txtValorTotal.setFont(new Font("Tahoma", 0, 36));
        txtValorTotal.setMinimumSize(new Dimension(200, 65));
        txtValorTotal.setPreferredSize(new Dimension(200, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtValorTotal, gridBagConstraints);

        txtTroco.setFont(new Font("Tahoma", 0, 36));
        txtTroco.setMinimumSize(new Dimension(200, 65));
        txtTroco.setPreferredSize(new Dimension(200, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtTroco, gridBagConstraints);

        txtRecebido.setFont(new Font("Tahoma", 0, 36));
        txtRecebido.setMinimumSize(new Dimension(200, 65));
        txtRecebido.setPreferredSize(new Dimension(200, 65));
        // Leaving the received-amount field runs its handler. Only Recebido and the
        // settled-received field react to focus loss, while total and change have no listener
        // here.
        txtRecebido.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtRecebidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtRecebido, gridBagConstraints);

        lblValorBaixas.setText("Valor Baixas");
        lblValorBaixas.setFont(new Font("Tahoma", 0, 36));
        // No gridx or gridy is set, so the RELATIVE defaults place this label in the row after the
        // previously added component.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorBaixas, gridBagConstraints);

        lblValorRecebido.setText("Recebido Inf.");
        lblValorRecebido.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorRecebido, gridBagConstraints);

        lblValorTroco.setText("Troco");
        lblValorTroco.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorTroco, gridBagConstraints);

        lblValorRecebido1.setText("Recebido");
        lblValorRecebido1.setFont(new Font("Tahoma", 0, 36));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(lblValorRecebido1, gridBagConstraints);

        txtVrRecebidoBaixas.setFont(new Font("Tahoma", 0, 36));
        txtVrRecebidoBaixas.setMinimumSize(new Dimension(200, 65));
        txtVrRecebidoBaixas.setPreferredSize(new Dimension(200, 65));
        txtVrRecebidoBaixas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtVrRecebidoBaixasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtVrRecebidoBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // gridheight 5 lets the large amount panel span the rows beside the header in column 1.
        gridBagConstraints.gridheight = 5;
        add(contatoPanel2, gridBagConstraints);

        // contatoPanel12 is added at row 10 across 3 columns with horizontal fill. No children are
        // added to it in this method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel12, gridBagConstraints);

        // The vertical split shows the list and tabs on top and the detail tabs below. The divider
        // starts 350 px from the top.
        contatoSplitPane2.setDividerLocation(350);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // One-touch arrows let the user collapse either side in one click.
        contatoSplitPane2.setOneTouchExpandable(true);

        // The left pane (payment-method list) starts 170 px wide, with a 7 px divider.
        contatoSplitPane1.setDividerLocation(170);
        contatoSplitPane1.setDividerSize(7);
        contatoSplitPane1.setMaximumSize(new Dimension(32767, 400));
        contatoSplitPane1.setMinimumSize(new Dimension(1170, 280));
        contatoSplitPane1.setOneTouchExpandable(true);
        contatoSplitPane1.setPreferredSize(new Dimension(1170, 280));

        contatoPanel6.setMinimumSize(new Dimension(104, 21));
        contatoPanel6.setPreferredSize(new Dimension(104, 21));

        jScrollPane3.setMaximumSize(new Dimension(120, 23));
        jScrollPane3.setMinimumSize(new Dimension(100, 18));
        jScrollPane3.setPreferredSize(new Dimension(100, 18));

        // The selection listener also fires while a selection is still adjusting, so the handler
        // may run several times for one click.
        listFormasPagamento.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listFormasPagamentoValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listFormasPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 12;
        // gridheight 15 and gridwidth 12 with BOTH fill let the list's scroll pane grow to fill
        // contatoPanel6.
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        // Placeholder model: four rows of nulls under generic "Title n" headers. Any real column
        // layout has to replace this whole model.
        tblTitulos.setModel(new DefaultTableModel(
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
        // Only mouse clicks are handled on the titles table. Keyboard row changes do not reach
        // tblTitulosMouseClicked.
        tblTitulos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblTitulosMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlBaixaTitulo.add(jScrollPane4, gridBagConstraints);

        // Tab order in contatoTabbedPane1 is Títulos, Pagamento, Lançamentos, Observação.
        // Index-based access depends on this order.
        contatoTabbedPane1.addTab("T\u00edtulos", pnlBaixaTitulo);

        // The payment scroll pane has a fixed minimum of 167x297 inside pnlComplementoBaixa.
        pnlPagamento.setMinimumSize(new Dimension(167, 297));
        pnlPagamento.setPreferredSize(new Dimension(167, 297));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlComplementoBaixa.add(pnlPagamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Pagamento", pnlComplementoBaixa);

        // The journal entries table gets the same four-row null placeholder model.
        tblLancamentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Lan\u00e7amentos Cont\u00e1beis", pnlLancamentos);

        // 20 columns by 5 rows only set the text area's preferred size. The scroll pane handles
        // larger text.
        txtObsGrupo.setColumns(20);
        txtObsGrupo.setRows(5);
        jScrollPane7.setViewportView(txtObsGrupo);

        contatoTabbedPane1.addTab("Observa\u00e7\u00e3o", jScrollPane7);

        // The right side of the horizontal split holds the tabs. The left holds the payment-method
        // list.
        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        // gridheight 18 with BOTH fill makes the horizontal split fill contatoPanel15.
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel15.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel15);

        // Tabs are drawn on the left edge of the lower tab pane.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);
        // A 100 px minimum height keeps the lower tabs from collapsing entirely when the vertical
        // divider is dragged down.
        contatoTabbedPane2.setMinimumSize(new Dimension(168, 100));

        jScrollPane5.setMaximumSize(new Dimension(32767, 200));
        jScrollPane5.setMinimumSize(new Dimension(23, 200));
        jScrollPane5.setPreferredSize(new Dimension(452, 200));

        // The payment summary table also starts with the placeholder model.
        tblValFormasPag.setModel(new DefaultTableModel(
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
        tblValFormasPag.setMinimumSize(new Dimension(300, 100));
        // The viewport prefers 450x100, while the table itself prefers 300x100.
        tblValFormasPag.setPreferredScrollableViewportSize(new Dimension(450, 100));
        tblValFormasPag.setPreferredSize(new Dimension(300, 100));
        jScrollPane5.setViewportView(tblValFormasPag);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

        // Lower tab order is Resumo, Origem Título, Outros Valores, Observação.
        contatoTabbedPane2.addTab("Resumo", contatoPanel13);

        jScrollPane6.setMaximumSize(new Dimension(32767, 200));
        jScrollPane6.setMinimumSize(new Dimension(23, 200));
        jScrollPane6.setPreferredSize(new Dimension(452, 200));

        // The title origin table starts with the same placeholder model.
        tblOrigemTitulo.setModel(new DefaultTableModel(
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
        tblOrigemTitulo.setMinimumSize(new Dimension(300, 100));
        tblOrigemTitulo.setPreferredScrollableViewportSize(new Dimension(450, 100));
        tblOrigemTitulo.setPreferredSize(new Dimension(300, 100));
        jScrollPane6.setViewportView(tblOrigemTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Origem T\u00edtulo", contatoPanel14);

        // Integer.MAX_VALUE width leaves width unbounded. Height is capped at 90.
        contatoPanel10.setMaximumSize(new Dimension(Integer.MAX_VALUE, 90));
        contatoPanel10.setMinimumSize(new Dimension(23, 60));
        contatoPanel10.setPreferredSize(new Dimension(23, 60));

        scrollOutrosCampos.setMaximumSize(new Dimension(32767, 100));
        scrollOutrosCampos.setMinimumSize(new Dimension(23, 100));
        scrollOutrosCampos.setPreferredSize(new Dimension(452, 100));

        // The other-values table gets the placeholder model as well.
        tblOutrasInfTitulo.setModel(new DefaultTableModel(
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
        scrollOutrosCampos.setViewportView(tblOutrasInfTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(scrollOutrosCampos, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros Valores", contatoPanel10);

        txtObsBaixa.setColumns(20);
        txtObsBaixa.setRows(5);
        // A CaretListener fires on every caret move, including clicks and arrow keys, not just
        // text edits.
        txtObsBaixa.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtObsBaixaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtObsBaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Observa\u00e7\u00e3o", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The lower tab pane is at row 4 of contatoPanel16 with BOTH fill and takes the whole
        // panel.
        contatoPanel16.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 in both directions give the split pane all spare space in the main grid,
        // so it grows with the window.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoSplitPane2, gridBagConstraints);

        contatoPanel11.setMinimumSize(new Dimension(1050, 100));
        contatoPanel11.setPreferredSize(new Dimension(1050, 100));

        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder(""));
        // Height is capped at 62 while width is unbounded.
        pnlTotalizadores.setMaximumSize(new Dimension(Integer.MAX_VALUE, 62));
        pnlTotalizadores.setMinimumSize(new Dimension(1095, 100));
        pnlTotalizadores.setPreferredSize(new Dimension(1095, 100));

        contatoLabel2.setText("Total Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Total Desc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Total At. Monet.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Total Des. B. Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Total Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Total Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the fine total (column 9, the last) absorbs the leftover width so the
        // other totals stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalMulta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDespBancariaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalAtMonetaria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDesconto, gridBagConstraints);

        // Font style 1 is Font.BOLD. Titles, settlements and operation totals are emphasized with
        // bold 13 pt.
        txtTotalBaixas.setFont(new Font("Tahoma", 1, 13));
        txtTotalBaixas.setMinimumSize(new Dimension(100, 25));
        txtTotalBaixas.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalJuros, gridBagConstraints);

        contatoLabel8.setText("Total Opera\u00e7\u00e3o");
        contatoLabel8.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel8, gridBagConstraints);

        txtTotalOperacao.setFont(new Font("Tahoma", 1, 13));
        txtTotalOperacao.setMinimumSize(new Dimension(100, 25));
        txtTotalOperacao.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalContrib, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalCofins, gridBagConstraints);

        lblTodosTotalCofins.setText("Total Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTodosTotalCofins, gridBagConstraints);

        contatoLabel10.setText("Total Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Total T\u00edtulos");
        contatoLabel11.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel11, gridBagConstraints);

        txtTotalTitulos.setFont(new Font("Tahoma", 1, 13));
        txtTotalTitulos.setMinimumSize(new Dimension(100, 25));
        txtTotalTitulos.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalTitulos, gridBagConstraints);

        contatoLabel13.setText("Total Baixas");
        contatoLabel13.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalDespBancariaRec, gridBagConstraints);

        contatoLabel14.setText("Total Des. B. Rec");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel14, gridBagConstraints);

        contatoLabel29.setText("Total Abat.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalAbatimento, gridBagConstraints);

        contatoLabel30.setText("Total IOF Pag.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIofPagamento, gridBagConstraints);

        contatoLabel31.setText("Total IOF Rec.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on this field pushes extra height below row 4, keeping the totals at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIofRecebimento, gridBagConstraints);

        contatoLabel12.setText("Total IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalIR, gridBagConstraints);

        contatoLabel33.setText("Total Tx. Cart\u00f3rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The totals grid fills horizontally at column 1 of contatoPanel11, to the right of the
        // calculation-mode radios.
        contatoPanel11.add(pnlTotalizadores, gridBagConstraints);

        pnlTipoTotalizadores.setMaximumSize(new Dimension(Integer.MAX_VALUE, 65));
        pnlTipoTotalizadores.setMinimumSize(new Dimension(120, 68));
        pnlTipoTotalizadores.setPreferredSize(new Dimension(120, 658));

        // Both calculation-mode radios share groupTipoFiltro, so exactly one of them drives the
        // totals once selected.
        groupTipoFiltro.add(rdbCalcularSelecionados);
        rdbCalcularSelecionados.setText("Selecionados");
        // Choosing "Selecionados" runs its handler so the totals can be recomputed for the
        // selected rows only.
        rdbCalcularSelecionados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbCalcularSelecionadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTotalizadores.add(rdbCalcularSelecionados, gridBagConstraints);

        groupTipoFiltro.add(rdbCalcularTodos);
        rdbCalcularTodos.setSelected(true);
        rdbCalcularTodos.setText("Todos");
        rdbCalcularTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbCalcularTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTotalizadores.add(rdbCalcularTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The mode radios occupy column 0 of contatoPanel11, to the left of the totals grid.
        contatoPanel11.add(pnlTipoTotalizadores, gridBagConstraints);

        // The totals bar goes in row 11, below the split pane at row 9, and spans both columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel11, gridBagConstraints);

        // contatoPanel17 repeats the four large amounts (settlements, received info, received,
        // change) in bold 13 pt, in the same column order 0 to 3.
        contatoLabel17.setText("Vr Baixas");
        contatoLabel17.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel17, gridBagConstraints);

        txtValorTotal1.setFont(new Font("Tahoma", 1, 13));
        txtValorTotal1.setMinimumSize(new Dimension(100, 25));
        txtValorTotal1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtValorTotal1, gridBagConstraints);

        txtVrRecebidoBaixas1.setFont(new Font("Tahoma", 1, 13));
        txtVrRecebidoBaixas1.setMinimumSize(new Dimension(100, 25));
        txtVrRecebidoBaixas1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtVrRecebidoBaixas1, gridBagConstraints);

        contatoLabel18.setText("Recebido Inf.");
        contatoLabel18.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel18, gridBagConstraints);

        txtRecebido1.setFont(new Font("Tahoma", 1, 13));
        txtRecebido1.setMinimumSize(new Dimension(100, 25));
        txtRecebido1.setPreferredSize(new Dimension(100, 25));
        // Only the received copy has a focus listener here, matching txtRecebido in the large
        // panel.
        txtRecebido1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtRecebido1FocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtRecebido1, gridBagConstraints);

        contatoLabel19.setText("Recebido");
        contatoLabel19.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel19, gridBagConstraints);

        txtTroco1.setFont(new Font("Tahoma", 1, 13));
        txtTroco1.setMinimumSize(new Dimension(100, 25));
        txtTroco1.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtTroco1, gridBagConstraints);

        contatoLabel21.setText("Troco");
        contatoLabel21.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel21, gridBagConstraints);

        // contatoPanel17 is added at (1,0) with gridheight 5, the same cell and span already given
        // to contatoPanel2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 5;
        add(contatoPanel17, gridBagConstraints);
    }

    private void rdbCalcularSelecionadosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCalcularSelecionadosActionPerformed
        calculaTotalizadorConformeTipo();
    }//GEN-LAST:event_rdbCalcularSelecionadosActionPerformed

    private void rdbCalcularTodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbCalcularTodosActionPerformed
        calculaTotalizadorConformeTipo();
    }//GEN-LAST:event_rdbCalcularTodosActionPerformed

    private void txtRecebidoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtRecebidoFocusLost
        calcularTroco();
    }//GEN-LAST:event_txtRecebidoFocusLost

    private void chkExibirFiltrosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkExibirFiltrosActionPerformed
        isSelectedExibirFiltros();
    }//GEN-LAST:event_chkExibirFiltrosActionPerformed

    private void rdbPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbPagamentoActionPerformed
        rdbPagamentoActionPerformed();
    }//GEN-LAST:event_rdbPagamentoActionPerformed

    private void rdbRecebimentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbRecebimentoActionPerformed
        rdbRecebimentoActionPerformed();
    }//GEN-LAST:event_rdbRecebimentoActionPerformed

    private void listFormasPagamentoValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listFormasPagamentoValueChanged
        getFormasPagamentoValueChanged();
    }//GEN-LAST:event_listFormasPagamentoValueChanged


    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        pesquisarTitulos();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarPessoaActionPerformed
        pesquisarPessoa(null);
    }//GEN-LAST:event_btnPesquisarPessoaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        pesquisarEmpresa(null);
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    private void txtDataVencInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataVencInicialFocusLost
        verificarDataInicial();
    }//GEN-LAST:event_txtDataVencInicialFocusLost

    private void txtDataVencFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataVencFinalFocusLost
        verificarDataFinal();
    }//GEN-LAST:event_txtDataVencFinalFocusLost

    private void btnPesquisarTitulosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTitulosActionPerformed
        // Errors from the search handlers are logged and not shown, so a failed lookup leaves the
        // screen unchanged.
        try {
            btnPesquisarTituloActionPerformed();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_btnPesquisarTitulosActionPerformed

    private void txtParcelaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtParcelaFocusLost
        try {
            // The lookup uses the invoice number and the installment together, so it depends on
            // the value in the invoice field when the installment field loses focus.
            btnPesquisarTituloByNotaParcelaFocusLost(txtNrNota.getLong(), txtParcela.getShort());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtParcelaFocusLost

    private void cmbFiltrosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbFiltrosActionPerformed
        try {
            carregarFiltros();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_cmbFiltrosActionPerformed

    private void cmbFiltrosItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbFiltrosItemStateChanged
    }//GEN-LAST:event_cmbFiltrosItemStateChanged

    private void btnRemoverTituloFormaPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTituloFormaPagamentoActionPerformed
        btnRemoverFormaPagamentoActionPerformed();
    }//GEN-LAST:event_btnRemoverTituloFormaPagamentoActionPerformed

    private void cmbFormaPagamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbFormaPagamentoItemStateChanged
        try {
            getFormaPagamentoItemStateChange();
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_cmbFormaPagamentoItemStateChanged

    /**
     * The route field triggers a search of route, client and order titles each time it loses
     * focus, even if the value has not changed.
     */
    private void txtIdRotaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdRotaFocusLost
        try {
            pesquisarTitulosPorRotaClientePedido(txtIdRota.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtIdRotaFocusLost

    private void txtNrNotaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrNotaFocusLost
        try {
            btnPesquisarTituloByNotaFocusLost(txtNrNota.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrNotaFocusLost

    private void txtNrBoletoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNrBoletoActionPerformed
    }//GEN-LAST:event_txtNrBoletoActionPerformed

    private void txtNrBoletoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrBoletoFocusLost
        try {
            btnPesquisarTituloByBoletoActionPerformed(txtNrBoleto.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrBoletoFocusLost

    private void txtNrTituloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNrTituloActionPerformed
    }//GEN-LAST:event_txtNrTituloActionPerformed

    private void txtNrTituloFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtNrTituloFocusLost
        try {
            btnPesquisarTituloActionPerformed(txtNrTitulo.getLong());
        } catch (Exception ex) {
            logger.error(ex);
        }
    }//GEN-LAST:event_txtNrTituloFocusLost

    private void btnRemoverTituloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTituloActionPerformed
        btnRemoverTituloActionPerformed();
    }//GEN-LAST:event_btnRemoverTituloActionPerformed

    /**
     * When the selector is visible, Enter picks its first entry. Enter starts a title search only
     * when the selector is hidden and a client is already chosen. Down arrow opens the selector
     * path and Escape closes it.
     */
    private void txtDescricaoClienteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtDescricaoClienteKeyPressed
        int keyCode = evt.getKeyCode();
        if (keyCode == KeyEvent.VK_DOWN) {
            txtDescricaoClienteKeyPressed();
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
            clienteSelector.close();
        } else if (keyCode == KeyEvent.VK_ENTER && clienteSelector.isVisible()) {
            clienteSelector.selectFirst();
        } else if (keyCode == KeyEvent.VK_ENTER && (getCliente() != null)) {
            pesquisarTitulos();
        }
    }//GEN-LAST:event_txtDescricaoClienteKeyPressed

    private void txtVrRecebidoBaixasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrRecebidoBaixasFocusLost
    }//GEN-LAST:event_txtVrRecebidoBaixasFocusLost

    private void txtRecebido1FocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRecebido1FocusLost
        calcularTroco();
    }//GEN-LAST:event_txtRecebido1FocusLost

    /**
     * The settlement note is copied on every caret move, so the stored note follows each
     * keystroke.
     */
    private void txtObsBaixaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtObsBaixaCaretUpdate
        setObsBaixa();
    }//GEN-LAST:event_txtObsBaixaCaretUpdate

    private void tblTitulosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tblTitulosMouseClicked
        menuTabelaTitulos(evt);
    }//GEN-LAST:event_tblTitulosMouseClicked

    private void btnPesquisarClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarClienteActionPerformed
        pesquisarCliente(null);
    }//GEN-LAST:event_btnPesquisarClienteActionPerformed

    private void chcFiltrarMeioPagamentoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarMeioPagamentoActionPerformed
    }//GEN-LAST:event_chcFiltrarMeioPagamentoActionPerformed

    /**
     * Returns true when the start date is before or equal to the end date. For example, 10th to
     * 10th is valid and 11th to 10th is not. A null in either argument throws
     * NullPointerException.
     */
    public boolean validDate(Date dataInicial, Date dataFinal) {
        boolean validData = true;
        if (dataInicial.before(dataFinal) || (dataInicial.equals(dataFinal))) {
            validData = true;
        } else {
            return false;
        }
        return validData;
    }

    @Override
    public void currentObjectToScreen() {
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Only 0 selects payment; any other value selects receipt.
            if (vo.getPagRec() == 0) {
                rdbPagamento.setSelected(true);
            } else {
                rdbRecebimento.setSelected(true);
            }
            getTxtDataLiquidacao().setCurrentDate(vo.getDataLiquidacao());
            currentObjectGrupoFormasPagamento(vo);
            // Kept in a field because no screen control holds it, and screenToCurrentObject writes
            // it back on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtObsGrupo.setText(vo.getObservacao());
        }
        // Totals are recalculated even when there is no current object, so the totals on the
        // screen are refreshed in that case too.
        calcularTotalizadores();
    }

    private void preencherCheque(GrupoDeBaixaFormas vo) {
        ChequePanel ch = getChequePanel();
        ch.currentObjecToScreen(vo);
    }

    private void preencherInstituicaoFinanceira(GrupoDeBaixaFormas vo) {
        InstituicaoFinanceiraPanel ch = getPnlInstFinanceira(vo);
        ch.setCurrentObjecToScreen(vo);
    }

    public void preencherChequeTerceiro(GrupoDeBaixaFormas vo) {
        ChequeTerceirosPanel ch = getChequeTerceirosPanel(vo);
        ch.currentObjectToScreen(vo);
    }

    /**
     * The card panel is created on the first call with the card payment forms list and tied to
     * this frame. Later calls reuse the same panel and only replace its forms and titles.
     */
    public void preencherFormaPagamentoCartao(GrupoDeBaixaFormas vo) {
        if (pnlCartao != null) {
            pnlCartao.setFormas(vo.getFormaPagamentoCartao());
            pnlCartao.setTitulo(vo.getTitulos());
        } else {
            pnlCartao = new CartaoDebitoCreditoPanel(vo, formasPagamentoCartao);
            pnlCartao.setBaixaFrame(this);
        }
    }

    /**
     * A failure while loading the bordero titles is logged and the panel is left as it is, so the
     * caller does not see the error.
     */
    public void preencherBorderoCobranca(GrupoDeBaixaFormas vo) {
        BorderoCobrancaPanel bc = getBorderoCobrancaPanel(vo);
        try {
            bc.currentObjectToScreen(vo.getBorderoTitulos());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }


    @Override
    public void getFirstFocus() {
        getTxtDataLiquidacao().requestFocus();
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Each call builds a new group object from the screen and replaces currentObject, so anything
     * on the previous object that is not copied here is lost.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoDeBaixa vo = new GrupoDeBaixa();
        // An identifier greater than zero marks a saved group, and it keeps the company of the
        // loaded object; this needs currentObject to be a GrupoDeBaixa. A new group takes the
        // logged-in company.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((GrupoDeBaixa) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataLiquidacao(getTxtDataLiquidacao().getCurrentDate());
        // The update timestamp read in currentObjectToScreen is passed back unchanged, so the
        // saved record carries the timestamp it was loaded with.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Payment is stored as 0 and receipt as 1. If neither button is selected, pagRec is not
        // set at all.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);
        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec((short) 1);
        }

        vo.setGrupoDeBaixaFormas(getGrupoBaixaFormas(vo));
        vo.setObservacao(txtObsGrupo.getText());
        // This runs after the payment forms are attached to vo, so it works on the forms built
        // from the current screen.
        setarLancamentosGerenciaisAndMovimentosBancarios(vo);
        currentObject = vo;
    }

    // Links each settlement to the group and clears the accounts of values that are zero
    private List getBaixasTitulo(GrupoDeBaixaFormas vo) throws ExceptionService {
        List<BaixaTitulo> baixasTitulos = new ArrayList<>();
        for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
            // With the financial option's alteration type equal to 2, only settlements whose
            // transient flag is SIM are linked to the group and returned; the rest are left out of
            // the list entirely. With any other type, or none, every settlement is linked and
            // returned.
            if ((StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null) && (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2))) {
                if ((baixa.getBaixarTituloTransiente() != null) && (baixa.getBaixarTituloTransiente().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())) {
                    baixa.setGrupoDeBaixaFormas(vo);
                    if (baixa.getContasBaixa() != null) {
                        ContasBaixa c = baixa.getContasBaixa();
                        if (baixa.getVrJuros() == 0.0) {
                            c.setPlanoContaJuros(null);
                            c.setPlanoContaGerencialJuros(null);
                            c.setCentroCustoJuros(null);
                        }

                        // The monetary-update cost center is shared by the paid and the received
                        // side, so it is cleared only when both are zero; each side's own accounts
                        // are cleared on their own value below.
                        if ((baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) && (baixa.getVrAtualizacaoMonetariaPaga() == 0.0)) {
                            c.setCentroCustoAt(null);
                        }
                        if (baixa.getVrAtualizacaoMonetariaPaga() == 0.0) {
                            c.setPlanoContaAtualMonPaga(null);
                            c.setPlanoContaGerencialAtualMonPaga(null);
                        }
                        if (baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) {
                            c.setPlanoContaAtualMonRecebida(null);
                            c.setPlanoContaGerencialAtualMonRecebida(null);
                        }
                        if (baixa.getVrConfins() == 0.0) {
                            c.setPlanoContaCofins(null);
                            c.setPlanoContaGerencialCofins(null);
                            c.setCentroCustoCofins(null);
                        }
                        if (baixa.getVrContribSocial() == 0.0) {
                            c.setPlanoContaContrSoc(null);
                            c.setPlanoContaGerencialContrSoc(null);
                            c.setCentroCustoContrSoc(null);
                        }
                        if (baixa.getVrMulta() == 0.0) {
                            c.setPlanoContaMulta(null);
                            c.setPlanoContaGerencialMulta(null);
                            c.setCentroCustoMulta(null);
                        }
                        if (baixa.getVrDespBancariaPaga() == 0.0) {
                            c.setPlanoContaDespBancPag(null);
                            c.setPlanoContaGerencialDespBancPag(null);
                        }
                        if (baixa.getVrTaxaCartao() == 0.0) {
                            c.setPlanoContaTaxaCartao(null);
                            c.setPlanoContaGerencialTaxaCartao(null);
                            c.setCentroCustoTaxaCartao(null);
                        }
                        if (baixa.getVrDespBancariaRecebida() == 0.0) {
                            c.setPlanoContaDespBancRec(null);
                            c.setPlanoContaGerencialDespBancRec(null);
                        }
                        // The bank-expense cost center is shared by both sides and is cleared only
                        // when received and paid are each null or zero. If received is 0.0 and
                        // paid is 5.0, the received accounts go but the cost center stays.
                        if (((baixa.getVrDespBancariaRecebida() == null) || (baixa.getVrDespBancariaRecebida() == 0.0)) && ((baixa.getVrDespBancariaPaga() == null) || (baixa.getVrDespBancariaPaga() == 0.0))) {
                            c.setCentroCustoDespBanc(null);
                        }
                        if (baixa.getVrDesconto() == 0.0) {
                            c.setPlanoContaDesc(null);
                            c.setPlanoContaGerencialDesc(null);
                            c.setCentroCustoDesc(null);
                        }
                        if (baixa.getVrAbatimento() == 0.0) {
                            c.setCentroCustoAbatimento(null);
                            c.setPlanoContaAbatimento(null);
                            c.setPlanoContaGerencialAbatimento(null);
                        }
                        // The IOF accounts are cleared only when the value is null; a value of
                        // zero keeps them. The IOF cost center is shared, so a null on either the
                        // paid or the received side clears it.
                        if (baixa.getVrIofPago() == null) {
                            c.setCentroCustoIof(null);
                            c.setPlanoContaIofPag(null);
                            c.setPlanoContaGerencialIofPag(null);
                        }
                        if (baixa.getVrIofRecebido() == null) {
                            c.setCentroCustoIof(null);
                            c.setPlanoContaIofRec(null);
                            c.setPlanoContaGerencialIofRec(null);
                        }
                        if (baixa.getVrPis() == 0.0) {
                            c.setPlanoContaPis(null);
                            c.setPlanoContaGerencialPis(null);
                            c.setCentroCustoPis(null);
                        }
                        if (baixa.getVrDespesaCartorioPaga() == 0.0) {
                            c.setPlanoContaCartorioPag(null);
                            c.setPlanoContaGerencialCartorioPag(null);
                        }
                        if (baixa.getVrDespesaCartorioRecebida() == 0.0) {
                            c.setPlanoContaCartorioRec(null);
                            c.setPlanoContaGerencialCartorioRec(null);
                        }
                        // The notary cost center is shared by both sides, so it is cleared only
                        // when the paid and received notary values are both zero.
                        if ((baixa.getVrDespesaCartorioPaga() == 0.0) && (baixa.getVrDespesaCartorioRecebida() == 0.0)) {
                            c.setCentroCustoCartorio(null);
                        }

                        // The embedded interest, fine and discount values are read from the title,
                        // not from the settlement, so these accounts follow the title's amounts.
                        if (baixa.getTitulo().getValorJurosEmbutido() == 0.0) {
                            c.setPlanoContaJurosEmb(null);
                        }

                        if (baixa.getTitulo().getValorMultaEmbutida() == 0.0) {
                            c.setPlanoContaMultaEmb(null);
                        }

                        if (baixa.getTitulo().getValorDescontosEmbutido() == 0.0) {
                            c.setPlanoContaDescontosEmb(null);
                        }

                        // A null or zero PIS or COFINS value replaces the SPED detail list with an
                        // empty list, so no SPED lines are kept for a tax that was not charged.
                        if ((baixa.getVrPis() == null) || (baixa.getVrPis() == 0.0)) {
                            baixa.setBaixaTituloSpedPis(new ArrayList<>());
                        }

                        if ((baixa.getVrConfins() == null) || (baixa.getVrConfins() == 0.0)) {
                            baixa.setBaixaTituloSpedCofins(new ArrayList<>());
                        }

                        // The shortfall accounts are kept only when the form's payment type is 3
                        // or is null; any other type clears them.
                        if ((vo.getFormaPagamento() != null) && (vo.getFormaPagamento() != 3)) {
                            c.setPlanoContaGerencialFaltaPagamento(null);
                            c.setCentroCustoFaltaPagamento(null);
                        }
                        // The advance account is always cleared on every settlement that has an
                        // account set, whatever its values are.
                        c.setPlanoContaAntecipacao(null);
                        // The same account object is set back on the settlement, so the changes
                        // above also show on the object that was read.
                        baixa.setContasBaixa(c);
                    }
                    baixasTitulos.add(baixa);
                }
            } else {
                // This branch applies the same clearing rules as the flagged branch, but to every
                // settlement, with no check of the transient flag.
                baixa.setGrupoDeBaixaFormas(vo);
                if (baixa.getContasBaixa() != null) {
                    ContasBaixa c = baixa.getContasBaixa();
                    if (baixa.getVrJuros() == 0.0) {
                        c.setPlanoContaJuros(null);
                        c.setPlanoContaGerencialJuros(null);
                        c.setCentroCustoJuros(null);
                    }

                    if ((baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) && (baixa.getVrAtualizacaoMonetariaPaga() == 0.0)) {
                        c.setCentroCustoAt(null);
                    }
                    if (baixa.getVrAtualizacaoMonetariaPaga() == 0.0) {
                        c.setPlanoContaAtualMonPaga(null);
                        c.setPlanoContaGerencialAtualMonPaga(null);
                    }
                    if (baixa.getVrAtualizacaoMonetariaRecebida() == 0.0) {
                        c.setPlanoContaAtualMonRecebida(null);
                        c.setPlanoContaGerencialAtualMonRecebida(null);
                    }
                    if (baixa.getVrConfins() == 0.0) {
                        c.setPlanoContaCofins(null);
                        c.setPlanoContaGerencialCofins(null);
                        c.setCentroCustoCofins(null);
                    }
                    if (baixa.getVrContribSocial() == 0.0) {
                        c.setPlanoContaContrSoc(null);
                        c.setPlanoContaGerencialContrSoc(null);
                        c.setCentroCustoContrSoc(null);
                    }
                    if (baixa.getVrMulta() == 0.0) {
                        c.setPlanoContaMulta(null);
                        c.setPlanoContaGerencialMulta(null);
                        c.setCentroCustoMulta(null);
                    }
                    if (baixa.getVrDespBancariaPaga() == 0.0) {
                        c.setPlanoContaDespBancPag(null);
                        c.setPlanoContaGerencialDespBancPag(null);
                    }
                    if (baixa.getVrTaxaCartao() == 0.0) {
                        c.setPlanoContaTaxaCartao(null);
                        c.setPlanoContaGerencialTaxaCartao(null);
                        c.setCentroCustoTaxaCartao(null);
                    }
                    if (baixa.getVrDespBancariaRecebida() == 0.0) {
                        c.setPlanoContaDespBancRec(null);
                        c.setPlanoContaGerencialDespBancRec(null);
                    }
                    if (((baixa.getVrDespBancariaRecebida() == null) || (baixa.getVrDespBancariaRecebida() == 0.0)) && ((baixa.getVrDespBancariaPaga() == null) || (baixa.getVrDespBancariaPaga() == 0.0))) {
                        c.setCentroCustoDespBanc(null);
                    }
                    if (baixa.getVrDesconto() == 0.0) {
                        c.setPlanoContaDesc(null);
                        c.setPlanoContaGerencialDesc(null);
                        c.setCentroCustoDesc(null);
                    }
                    if (baixa.getVrAbatimento() == 0.0) {
                        c.setCentroCustoAbatimento(null);
                        c.setPlanoContaAbatimento(null);
                        c.setPlanoContaGerencialAbatimento(null);
                    }
                    if (baixa.getVrIofPago() == null) {
                        c.setCentroCustoIof(null);
                        c.setPlanoContaIofPag(null);
                        c.setPlanoContaGerencialIofPag(null);
                    }
                    if (baixa.getVrIofRecebido() == null) {
                        c.setCentroCustoIof(null);
                        c.setPlanoContaIofRec(null);
                        c.setPlanoContaGerencialIofRec(null);
                    }
                    if (baixa.getVrPis() == 0.0) {
                        c.setPlanoContaPis(null);
                        c.setPlanoContaGerencialPis(null);
                        c.setCentroCustoPis(null);
                    }
                    if (baixa.getVrDespesaCartorioPaga() == 0.0) {
                        c.setPlanoContaCartorioPag(null);
                        c.setPlanoContaGerencialCartorioPag(null);
                    }
                    if (baixa.getVrDespesaCartorioRecebida() == 0.0) {
                        c.setPlanoContaCartorioRec(null);
                        c.setPlanoContaGerencialCartorioRec(null);
                    }
                    if ((baixa.getVrDespesaCartorioRecebida() == 0.0) && (baixa.getVrDespesaCartorioPaga() == 0.0)) {
                        c.setCentroCustoCartorio(null);
                    }

                    if (baixa.getTitulo().getValorJurosEmbutido() == 0.0) {
                        c.setPlanoContaJurosEmb(null);
                    }

                    if (baixa.getTitulo().getValorMultaEmbutida() == 0.0) {
                        c.setPlanoContaMultaEmb(null);
                    }

                    if (baixa.getTitulo().getValorDescontosEmbutido() == 0.0) {
                        c.setPlanoContaDescontosEmb(null);
                    }

                    if ((baixa.getVrPis() == null) || (baixa.getVrPis() == 0.0)) {
                        baixa.setBaixaTituloSpedPis(new ArrayList<>());
                    }

                    if ((baixa.getVrConfins() == null) || (baixa.getVrConfins() == 0.0)) {
                        baixa.setBaixaTituloSpedCofins(new ArrayList<>());
                    }

                    if ((vo.getFormaPagamento() != null) && (vo.getFormaPagamento() != 3)) {
                        c.setPlanoContaGerencialFaltaPagamento(null);
                        c.setCentroCustoFaltaPagamento(null);
                    }
                    c.setPlanoContaAntecipacao(null);
                    baixa.setContasBaixa(c);
                }
                baixasTitulos.add(baixa);
            }
        }

        return baixasTitulos;
    }

    /**
     * Prepares every title row for the given payment form and returns them. It changes the
     * BaixaTitulo objects in place: each is linked to vo, its cheque is cleared, and its
     * PIS/Cofins lists are made non-null. It also drops advance payments of zero or less from vo.
     */
    private List<BaixaTitulo> getBaixasTitulosAntecipados(GrupoDeBaixaFormas vo, Date dataBaixa) {
        List<BaixaTitulo> aux = new ArrayList<BaixaTitulo>();
        BaixaTitulo baixa = null;
        for (Object obj : tblTitulos.getObjects()) { // todos os titulos na tabela
            Object[] o = (Object[]) obj;
            baixa = ((BaixaTitulo) o[0]);
            baixa.setGrupoDeBaixaFormas(vo);
            // The cheque is cleared because this form settles with advance payments, so a cheque
            // left from an earlier form selection would go along with the row.
            baixa.setCheque(null);
            // Empty lists stand in for null so that later code can iterate over them without a
            // null check.
            if (baixa.getBaixaTituloSpedPis() == null) {
                baixa.setBaixaTituloSpedPis(new ArrayList());
            }
            if (baixa.getBaixaTituloSpedCofins() == null) {
                baixa.setBaixaTituloSpedCofins(new ArrayList());
            }
            aux.add(baixa);
        }
        List<BaixaTituloAntecipado> antecipacoes = new ArrayList<BaixaTituloAntecipado>();
        // Every advance payment gets the group and the date, even one about to be discarded. Only
        // those with a value above 0 are kept in the new list that replaces the old one.
        for (BaixaTituloAntecipado b : vo.getBaixaTitulosAntecipados()) {
            if (b.getValor() > 0) {
                antecipacoes.add(b);
            }
            b.setGrupoDeBaixaFormas(vo);
            b.setDataBaixa(dataBaixa);
        }
        vo.setBaixaTitulosAntecipados(antecipacoes);
        return aux;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        if (StaticObjects.getLogedEmpresa() != null) {
            txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        groupPagamentoRecebimento.clearSelection();
        groupFormaPagamento.clearSelection();
        agrupa = false;
        dataAtualizacao = null;
        pnlFiltroPessoa.setVisible(false);
        pnlFiltroEmpresa.setVisible(false);
        pnlFiltroCliente.setVisible(false);
        chcFiltrarPessoa.setSelected(false);
        chcFiltrarEmpresa.setSelected(false);
        chcFiltrarCliente.setSelected(false);
        tblTitulos.clear();
        // An empty panel is put in the viewport rather than null, so the payment area stays laid
        // out but blank.
        pnlPagamento.setViewportView(new ContatoPanel());
        atencipacoes = new HashMap();
        tipoBaixaCompensacao = false;
        clienteFinal = null;
        listChequeRemover = new ArrayList<ChequeTerceiros>();
    }

    /**
     * b enables both payment/receipt radios. The payment detail panel is cleared only when b is
     * true, so the user chooses the direction again before a new form is built.
     */
    public void bloquearBaixa(boolean b) {
        rdbPagamento.setEnabled(b);
        rdbRecebimento.setEnabled(b);
        if (b) {
            pnlPagamento.setViewportView(null);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            c = Service.simpleFindByCriteria(DAOFactory.getInstance().getOpcoesFinanceirasDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0, null, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar as Opcoes Financeiras." + ex.getMessage());
        }
        // c stays null when the lookup throws. After the error dialog, that case ends in the same
        // dependency exception as an empty result.
        if (c == null || c.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(OpcoesFinanceirasFrame.class).setTexto("Primeiro, cadastre uma op\u00e7\u00e3o financeira."));
        }
        try {
            if (formasPagamentoCartao == null || formasPagamentoCartao.isEmpty()) {
                // An empty list is assigned first so the field is not left null if the service
                // call throws before the assignment.
                formasPagamentoCartao = new ArrayList<>();
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                request.setAttribute("formaPagamento", null);
                formasPagamentoCartao = (List) ServiceFactory.getBaixaTituloService().execute(request, "buscarFormaPagamentoCartao");
            }
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Pagamento de Cupom Fiscal!");
        }
        carregaFormasPagamentos();
        List lista = new ArrayList();
        lista.add("Pesquisar T\u00edtulo");
        lista.add("Pesquisar Nota Fiscal");
        lista.add("Pesquisar Rota");
        lista.add("Pesquisar por Pessoa");
        // The position of these filter labels is their identity in the combo model, so reordering
        // them changes the meaning of each index.
        cmbFiltros.setModel(new DefaultComboBoxModel(lista.toArray()));

        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
            if ((aux == null) || (aux.isEmpty())) {
                // This is thrown inside the try but is not an ExceptionService, so it escapes the
                // catch below unchanged.
                throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
            }
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbMeioPagamento.setModel(model);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupodeBaixaDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataLiquidacao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Data de Liquida\u00e7\u00e3o!");
            getTxtDataLiquidacao().requestFocus();
            return false;
        }

        retValue = isValidFormaPagamento(vo);
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe a Forma de Pagamento!");
            getTxtDataLiquidacao().requestFocus();
            return false;
        }

        retValue = isValidTituloBaixa(vo);
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe os t\u00edtulos a serem baixados!");
            return false;
        }

        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            //Formas de pagamento 1 e 0 exigem a conta valor
            if ((gbf.getFormaPagamento() == 1) || (gbf.getFormaPagamento() == 0)) {
                retValue = TextValidation.validateRequired(gbf.getContaValor());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Informe a Conta para o pagamento das Baixas de T\u00edtulos!");
                    return false;
                }

                // A null active flag counts as inactive, the same as an explicit NAO.
                if ((gbf.getContaValor().getAtivo() == null) || (gbf.getContaValor().getAtivo().equals(EnumConstantsMentorSimNao.NAO.getValue()))) {
                    DialogsHelper.showError("Conta Valor Inativa!");
                    return false;
                }
                if (!validarInstituicaoTitulo(gbf)) {
                    DialogsHelper.showInfo("Conforme op\u00e7oes financeiras, existem t\u00edtulos onde a carteira finaceira do mesmo \u00e9 incompat\u00edvel com a conta valor informada.");
                    return false;
                }

            }

            //Verifica forma pagamento
            if ((gbf.getFormaPagamento() == 1) && (!ToolMethods.isWithData(gbf.getMovimentoBancario()))) {
                // Any title in a non-discounted portfolio blocks form 1 when no financial movement
                // was generated.
                Boolean achou = false;
                for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                    if (baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca() != EnumConstSituacaoCobranca.DESCONTADA.getEnumId()) {
                        achou = true;
                    }
                }
                if (achou == true) {
                    DialogsHelper.showInfo("Baixa de Titulos feito com Conta Valor deve ser gerado os movimentos financeiros, exceto para Carteiras Descontadas!");
                    return (false);
                }
            }
            //Se for forma pagameno Cheque 0
            if (gbf.getFormaPagamento() == 0) {
                retValue = isInformadoCheques(gbf); //Valida se tem os cheques informados
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Informe o(s) cheque(s) para realizar o pagamento das Baixas de T\u00edtulos!");
                    return false;
                }

                retValue = validarValoresCheque(gbf);
                if (!retValue) {
                    DialogsHelper.showInfo("O valor do cheque n\u00e3o confere com o valor total das baixa(s)!");
                    return false;
                }

                if (!validarInstituicaoTitulo(gbf)) {
                    DialogsHelper.showInfo("Conforme op\u00e7oes financeiras, existem t\u00edtulos onde a carteira finaceira do mesmo \u00e9 incompat\u00edvel com a conta valor informada.");
                    return false;
                }

            }

            if (gbf.getFormaPagamento() == 5) {
                retValue = TextValidation.validateRequired(gbf.getBorderoTitulos());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Carteira de Cobran\u00e7a \u00e9 obrigat\u00f3rio!");
                    return false;
                }

                retValue = TextValidation.validateRequired(gbf.getBorderoTitulos().getItemBorderoCobranca());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("O Titulo \u00e9 obrigat\u00f3rio!");
                    return false;
                }

            }

            if (gbf.getFormaPagamento() == 4) {
                // getPagRec 1 checks the receiving cheque list and 0 checks the paying list. Any
                // other value skips the cheque checks but still reaches the change check.
                if (vo.getPagRec() == 1) {
                    retValue = ((gbf.getChequeTerceirosRec() != null) && (!gbf.getChequeTerceirosRec().isEmpty()));
                    if (retValue == false) {
                        ContatoDialogsHelper.showError("Informe o(s) cheque(s) de terceiros para o pagamento das baixas!");
                        return false;
                    }
                    retValue = validarValoresChequesTerceiros(gbf, false);
                    if (!retValue) {
                        DialogsHelper.showInfo("O valor do(s) cheque(s) n\u00e3o confere com o valor total da(s) baixa(s)!");
                        return false;
                    }
                } else if (vo.getPagRec() == 0) {
                    retValue = ((gbf.getChequeTerceirosPag() != null) && (!gbf.getChequeTerceirosPag().isEmpty()));
                    if (retValue == false) {
                        ContatoDialogsHelper.showError("Informe o(s) cheque(s) de terceiros para o pagamento das baixas!");
                        return false;
                    }
                    retValue = validarValoresChequesTerceiros(gbf, true);
                    if (!retValue) {
                        ContatoDialogsHelper.showError("O valor do(s) cheque(s) de terceiros \u00e9 diferente do valor total das Baixas!");
                        return false;
                    }
                }
                Double troco = getTrocoChequeTerceiros(gbf);
                // Change is only a problem when it is positive and no change account is set. Null
                // or zero change passes.
                if (troco != null && troco > 0 && gbf.getContaValorTroco() == null) {
                    ContatoDialogsHelper.showError("Informe a Conta Valores que ser\u00e1 utilizada para contabilizar o troco");
                    return (false);
                }
            }
            //Titulos Antecipados
            if (gbf.getFormaPagamento() == 7) {
                // The same title cannot be an advance credit in form 7 and a settled title in
                // another form of this group, because its balance would be used twice.
                for (BaixaTituloAntecipado a : gbf.getBaixaTitulosAntecipados()) {
                    for (GrupoDeBaixaFormas gr : vo.getGrupoDeBaixaFormas()) {
                        if (gr.getFormaPagamento() != 7) {
                            for (BaixaTitulo bi : gr.getBaixaTitulo()) {
                                if (isEquals(a.getTitulo(), bi.getTitulo())) {
                                    DialogsHelper.showError("O titulo " + a.getTitulo().getIdentificador() + " n\u00e3o possui saldo para utiliza\u00e7\u00e3o.");
                                    return (false);
                                }
                            }
                        }
                    }
                }
                if (!verificarTitulosAntecipados(gbf)) {
                    return (false);
                }
            }
            for (Object o : gbf.getBaixaTitulo()) {
                BaixaTitulo b = (BaixaTitulo) o;
                // Both date locks are driven by the accounting options. A title dated after the
                // settlement date is rejected only when the matching flag is SIM.
                if (isEquals(StaticObjects.getOpcoesContabeis().getBloqIntDataBaixaMenorEntEmi(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    if (isAfter(b.getTitulo().getDataEntradaSaida(), vo.getDataLiquidacao())) {
                        DialogsHelper.showError("Data de Liquida\u00e7\u00e3o \u00e9 menor que a data de entrada/saida do t\u00edtulo.");
                        return (false);
                    }
                }
                if (isEquals(StaticObjects.getOpcoesContabeis().getBloqIntDataBaixaMenorEmissao(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    if (isAfter(b.getTitulo().getDataEmissao(), vo.getDataLiquidacao())) {
                        DialogsHelper.showError("Data de emiss\u00e3o \u00e9 menor que a data de entrada/saida do t\u00edtulo.");
                        return (false);
                    }
                }

                // SPED data is required only when PIS or Cofins is above zero. Every entry then
                // needs a nature indicator, a non-blank revenue code and a revenue nature.
                if ((b.getVrPis() != null) && (b.getVrPis() > 0)) {
                    if((b.getBaixaTituloSpedPis() == null) || (b.getBaixaTituloSpedPis().isEmpty())){
                        DialogsHelper.showError("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return (false);
                    }
                    for(Object oo: b.getBaixaTituloSpedPis()){
                        BaixaTituloSpedPis bb = (BaixaTituloSpedPis) oo;
                        if(bb.getIndicadorNaturezaRetencaoFonte() == null){
                            DialogsHelper.showError("Selecione um Indicador de Natureza da Reten\u00e7\u00e3o Fonte no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                        if((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)){
                            DialogsHelper.showError("Informe o C\u00f3digo da Receita no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                        if(bb.getIndNatRec() == null){
                            DialogsHelper.showError("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para PIS!");
                            return(false);
                        }
                    }
                }

                if ((b.getVrConfins() != null) && (b.getVrConfins() > 0)) {
                    if((b.getBaixaTituloSpedCofins() == null) || (b.getBaixaTituloSpedCofins().isEmpty())){
                        DialogsHelper.showError("Cadastre os dados do Sped Pis Cofins no Plano de Conta da Baixa!");
                        return (false);
                    }
                    for(Object oo: b.getBaixaTituloSpedCofins()){
                        BaixaTituloSpedCofins bb = (BaixaTituloSpedCofins) oo;
                        if(bb.getIndicadorNaturezaRetencaoFonte() == null){
                            DialogsHelper.showError("Selecione um Indicador de Natureza da Reten\u00e7\u00e3o Fonte no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                        if((bb.getCodRec() == null) || (bb.getCodRec().trim().length() == 0)){
                            DialogsHelper.showError("Informe o C\u00f3digo da Receita no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                        if(bb.getIndNatRec() == null){
                            DialogsHelper.showError("Informe o Indicador da Natureza da Receita no Plano de Conta da Baixa para Cofins!");
                            return(false);
                        }
                    }
                }

                // The bank expense paid on the settlement cannot be less than the one recorded on
                // the title, for example 5.00 against 7.50 fails.
                if (b.getVrDespBancariaPaga() < b.getTitulo().getValorDespBancPaga()) {
                    DialogsHelper.showError("O valor de despesa banc\u00e1ria paga informada na baixa deve ser maior ou igual ao valor informado no titulo.\nConfira o titulo " + b.getTitulo().getIdentificador());
                    return (false);
                }

                // This does not depend on b, yet it runs once for each title in gbf.
                if (!validarMovimentosFinanceiros(gbf)) {
                    return (false);
                }

                if (!validarPlanosContas(b)) {
                    return (false);
                }

            }

            if ((gbf.getFormaPagamento() == 3) && (StaticObjects.getEmpresaContabil().getPlanoFaltaPagamentoGerencial() == null)) {
                ContatoDialogsHelper.showError("Informar o Plano de Contas Gerencial para Falta de Pagamento no Cadastro da Empresa Contabilidade");
                return (false);
            }
            //Baixa Envolvendo compensacao
            if (gbf.getFormaPagamento() == 11) {
                if (gbf.getGrupoBaixaCompensacao() == null) {
                    ContatoDialogsHelper.showError("Informar o grupo de baixas relativos a compensa\u00e7\u00e3o.");
                    return (false);
                }
                if (!validarGrFormaCompensacao(gbf)) {
                    return (false);
                }
            }

            if (!validarValoresUsuario(gbf)) {
                return (false);
            }

        }

        //Verifica bloqueios
        try {
            if (this.existeBloqueio(vo)) {
                DialogsHelper.showError("N\u00e3o \u00e9 possivel salvar esta Baixa, pois existe um Bloqueio de Baixas com esta data.");
                txtDataLiquidacao.requestFocus();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Baixas.");
            return false;
        }
        BaixaTitulo baixa = null;
        // This final pass reads the table rather than the forms, so every row needs a value that
        // is non-null and nonzero.
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            baixa = ((BaixaTitulo) o[0]);
            if ((baixa.getValor() == null) || (baixa.getValor().doubleValue() == 0)) {
                ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                return false;
            }

        }
        return retValue;

    }

    /**
     * Compares the total operation amount of the titles with the cheque value, both rounded to 2
     * places. It passes when the cheques do not exceed the titles: titles 100.00 with a cheque
     * 100.00 or 90.00 pass, and 100.01 fails. In grouped mode only the cheque of the first title
     * is counted, so the list must not be empty and that title must carry the shared cheque.
     */
    private boolean validarValoresCheque(GrupoDeBaixaFormas vo) {
        Double valor = 0.0d;
        Double valorCheque = 0.0d;
        for (BaixaTitulo t : vo.getBaixaTitulo()) {
            valor += t.getTotalOperacao();
        }
        if (pnlCheque.getAgrupado()) {
            valorCheque += vo.getBaixaTitulo().get(0).getCheque().getValor();
        } else {
            for (BaixaTitulo t : vo.getBaixaTitulo()) {
                valorCheque += t.getCheque().getValor();
            }
        }
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        valorCheque = ContatoFormatUtil.arrredondarNumero(valorCheque, 2);
        if ((valorCheque - valor) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the cheques cover the group: the sum of the group's totalOperacao must not
     * exceed the sum of the cheque values. Cheques beyond the total are accepted; only a shortfall
     * fails.
     */
    private boolean validarValoresChequesTerceiros(GrupoDeBaixaFormas vo, boolean isPag) {
        Double valor = 0.0;
        Double valorCheque = 0.0;

        for (Object obj : vo.getBaixaTitulo()) {
            BaixaTitulo t = (BaixaTitulo) obj;
            valor = valor + t.getTotalOperacao();
        }

        // isPag picks which cheque list is compared; the other side's cheques are ignored.
        if (isPag) {
            if (vo.getChequeTerceirosPag() != null) {
                for (Object obj : vo.getChequeTerceirosPag()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    // A null cheque list on the side being checked leaves valorCheque at 0, so any
                    // group with a positive total fails.
                    valorCheque += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        } else {
            if (vo.getChequeTerceirosRec() != null) {
                for (Object obj : vo.getChequeTerceirosRec()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    valorCheque += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        }

        // Both sides are rounded to 2 places before comparing, so a float residue such as
        // 99.999999 against 100.00 compares as equal. Each cheque value is also rounded on its own
        // before being added.
        valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        valorCheque = ContatoFormatUtil.arrredondarNumero(valorCheque, 2);

        if ((valorCheque - valor) < 0) {
            return false;
        }

        return true;
    }

    /**
     * True only if every BaixaTitulo in the group has a cheque; the first missing one stops the
     * loop. A group with no BaixaTitulo returns true.
     */
    private boolean isInformadoCheques(GrupoDeBaixaFormas grupo) {
        boolean aux = true;
        for (Object o : grupo.getBaixaTitulo()) {
            BaixaTitulo b = (BaixaTitulo) o;
            if (b.getCheque() == null) {
                aux = false;
                break;
            }
        }
        return aux;
    }

    /**
     * The panel is created once and reused; every call resets its pag/rec flag (0 = pagamento
     * selected, 1 = otherwise) and reloads the group, so calling it twice reloads the screen
     * twice.
     */
    private ChequeTerceirosPanel getChequeTerceirosPanel(GrupoDeBaixaFormas gbf) {
        int pagRec = 0;
        if (this.rdbPagamento.isSelected()) {
            pagRec = 0;
        } else {
            pagRec = 1;
        }

        if (pnlChequeTerceirosPanel == null) {
            pnlChequeTerceirosPanel = new ChequeTerceirosPanel();
        }

        pnlChequeTerceirosPanel.setPagRec(pagRec);
        pnlChequeTerceirosPanel.setGrupoFormas(gbf);
        pnlChequeTerceirosPanel.currentObjectToScreen(gbf);
        return pnlChequeTerceirosPanel;
    }

    /**
     * Same reuse rule as the cheque panel. The settlement date is passed before the group is set
     * and shown, so the panel renders with the current date; the panel's component state then
     * follows this frame's current state, and the panel becomes the view of pnlPagamento.
     */
    private CompensacaoTitulosPanel getCompensacaoTitulosPanel(GrupoDeBaixaFormas gbf) {

        int pagRec = 0;
        if (this.rdbPagamento.isSelected()) {
            pagRec = 0;
        } else {
            pagRec = 1;
        }

        if (pnlCompensacaoTitulosPanel == null) {
            pnlCompensacaoTitulosPanel = new CompensacaoTitulosPanel();
        }

        pnlCompensacaoTitulosPanel.setPagRec(pagRec);
        pnlCompensacaoTitulosPanel.setDataLiquidacao(txtDataLiquidacao.getCurrentDate());
        pnlCompensacaoTitulosPanel.setGrupoFormas(gbf);
        pnlCompensacaoTitulosPanel.currentObjectToScreen();
        ManageComponents.manageComponentsState(pnlCompensacaoTitulosPanel, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlCompensacaoTitulosPanel);
        return pnlCompensacaoTitulosPanel;

    }

    /**
     * Reloads the cheque panel for the group, aligns its component state with the frame, and swaps
     * it into pnlPagamento. revalidate and repaint are needed because the viewport content changes
     * while the frame is already displayed.
     */
    private void managePnlChequeTerceiros(GrupoDeBaixaFormas gbf) {
        getChequeTerceirosPanel(gbf);
        ManageComponents.manageComponentsState(pnlChequeTerceirosPanel, getCurrentState(), false);
        pnlPagamento.setViewportView(pnlChequeTerceirosPanel);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
    }

    /**
     * Registers this frame on the panel and unlocks the institution field before showing it.
     * getChequeTerceirosPanel runs three times here in total, each time reloading the group.
     */
    private void verificarChequeTerceiros(GrupoDeBaixaFormas gbf) {
        getChequeTerceirosPanel(gbf).setBaixaTituloFrame(this);
        getChequeTerceirosPanel(gbf).desbloqueiaInstituicao();
        managePnlChequeTerceiros(gbf);
    }

    /**
     * Only checks when both dates are filled. On an inverted range the final date is cleared and
     * focused so the user must re-enter it; exceptions are printed and swallowed.
     */
    private void verificarDataFinal() {
        try {
            Date dataInicial = txtDataVencInicial.getCurrentDate();
            Date dataFinal = txtDataVencFinal.getCurrentDate();
            if (dataInicial != null && dataFinal != null) {
                if (!validDate(dataInicial, dataFinal)) {
                    ContatoDialogsHelper.showError("Data de Vencimento Inicial deve ser menor ou igual a Data de Vencimento Final.");
                    txtDataVencFinal.setCurrentDate(null);
                    txtDataVencFinal.requestFocus();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes every totals field. With "calculate all" off, all sums stay at 0 but the
     * payment-form totals, the amount received and the change are still refreshed.
     */
    public void calcularTotalizadores() {

        Double valorBaixas = 0.0;
        Double juros = 0.0;
        Double descontos = 0.0;
        Double atMonetariaPaga = 0.0;
        Double atMonetariaRecebida = 0.0;
        Double despBancariaPaga = 0.0;
        Double taxaCartao = 0.0;
        Double despBancariaRec = 0.0;
        Double iofPago = 0.0;
        Double iofRecebido = 0.0;
        Double abatimento = 0.0;
        Double multa = 0.0;
        Double pis = 0.0;
        Double confins = 0.0;
        Double contribSocial = 0.0;
        Double totalTitulos = 0.0;
        Double totalOperacao = 0.0;
        Double ir = 0.0;
        Double vrRecInf = 0.0;


        if (rdbCalcularTodos.isSelected()) {

            // When payment-form groups exist, totals come from the groups' BaixaTitulo; otherwise
            // they come from the title table rows.
            if (listFormasPagamento.getObjects() != null && !listFormasPagamento.getObjects().isEmpty()) {

                List<Titulo> aux = new ArrayList<Titulo>();

                // When the option's tipoAlteracaoBaixa is 2, only entries marked for settlement
                // are summed: the transient flag in groups, or column 1 of the table rows.
                // Otherwise every entry counts.
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    for (Object ob : listFormasPagamento.getObjects()) {
                        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) ob;

                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            // getBaixarTituloTransiente must be non-null here or the unboxing
                            // throws.
                            if (b.getBaixarTituloTransiente().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                                valorBaixas += b.getValor();
                                atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                                atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                                descontos += b.getVrDesconto();
                                despBancariaPaga += b.getVrDespBancariaPaga();
                                taxaCartao += b.getVrTaxaCartao();
                                despBancariaRec += b.getVrDespBancariaRecebida();
                                iofPago += b.getVrIofPago();
                                iofRecebido += b.getVrIofRecebido();
                                abatimento += b.getVrAbatimento();
                                juros += b.getVrJuros();
                                multa += b.getVrMulta();
                                pis += b.getVrPis();
                                confins += b.getVrConfins();
                                contribSocial += b.getVrContribSocial();
                                ir += b.getVrIR();
                                // A Titulo may appear in several groups; its saldo is added only
                                // once, tracked in aux. For example, one title of saldo 500 split
                                // across two groups adds 500, not 1000. The table branches below
                                // do not deduplicate.
                                if (!aux.contains(b.getTitulo())) {
                                    totalTitulos += b.getTitulo().getValorSaldo();
                                    aux.add(b.getTitulo());
                                }

                                totalOperacao += b.getTotalOperacao();
                            }
                        }
                    }
                } else {
                    for (Object ob : listFormasPagamento.getObjects()) {
                        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) ob;
                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            if (!aux.contains(b.getTitulo())) {
                                totalTitulos += b.getTitulo().getValorSaldo();
                                aux.add(b.getTitulo());
                            }
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                }
            } else {
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    // Each table row is an Object[] with the BaixaTitulo at index 0 and the settle
                    // flag (Boolean) at index 1.
                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        boolean baixar = ((Boolean) o[1]);

                        if (baixar) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            totalTitulos += b.getTitulo().getValorSaldo();
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                } else {


                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        valorBaixas += b.getValor();
                        atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                        atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                        descontos += b.getVrDesconto();
                        despBancariaPaga += b.getVrDespBancariaPaga();

                        // Only this branch tolerates a null card fee; in the others a null
                        // getVrTaxaCartao throws on unboxing, as does any other null amount.
                        if (b.getVrTaxaCartao() != null) {
                            taxaCartao += b.getVrTaxaCartao();
                        }

                        despBancariaRec += b.getVrDespBancariaRecebida();
                        iofPago += b.getVrIofPago();
                        iofRecebido += b.getVrIofRecebido();
                        abatimento += b.getVrAbatimento();
                        juros += b.getVrJuros();
                        multa += b.getVrMulta();
                        pis += b.getVrPis();
                        confins += b.getVrConfins();
                        contribSocial += b.getVrContribSocial();
                        ir += b.getVrIR();
                        totalTitulos += b.getTitulo().getValorSaldo();
                        totalOperacao += b.getTotalOperacao();
                    }
                }
            }

        }

        // Must run before reading tblValFormasPag so the received amounts summed below are
        // current.
        recalcularTotalFormaPagamento();

        List<Map> resFormas = tblValFormasPag.getObjects();

        for (Map m : resFormas) {
            // A missing valorRecebido counts as 0.
            Double valorRecebido = (Double) m.get("valorRecebido");
            vrRecInf += valorRecebido != null ? valorRecebido : 0.0;
        }


        txtTotalTitulos.setDouble(totalTitulos);
        // Paid and received monetary adjustments are shown as one combined total.
        txtTotalAtMonetaria.setDouble((atMonetariaPaga + atMonetariaRecebida));
        txtTotalBaixas.setDouble(valorBaixas);
        txtTotalDesconto.setDouble(descontos);
        txtTotalDespBancariaPag.setDouble(despBancariaPaga);
        txtTotalDespBancariaRec.setDouble(despBancariaRec);
        txtTotalJuros.setDouble(juros);
        txtTotalMulta.setDouble(multa);
        txtTotalOperacao.setDouble(totalOperacao);
        txtTotalPis.setDouble(pis);
        txtTotalCofins.setDouble(confins);
        txtTotalContrib.setDouble(contribSocial);
        txtTotalAbatimento.setDouble(abatimento);
        txtTotalIofPagamento.setDouble(iofPago);
        txtTotalCartao.setDouble(taxaCartao);
        txtTotalIofRecebimento.setDouble(iofRecebido);
        txtTotalIR.setDouble(ir);
        // Both total fields and both received fields mirror the same value, so they always agree.
        txtValorTotal.setDouble(valorBaixas);
        txtValorTotal1.setDouble(valorBaixas);
        txtVrRecebidoBaixas1.setDouble(vrRecInf);
        txtVrRecebidoBaixas.setDouble(vrRecInf);

        // Runs last because the change depends on the totals just written.
        calcularTroco();

    }

    /**
     * Same sums as calcularTotalizadores but over the selected table rows only, and without
     * refreshing payment forms, received amounts or change. With "calculate selected" off or
     * nothing selected, every total is written as 0.
     */
    private void calcularTotalizadoresSel() {

        Double valorBaixas = 0.0;
        Double juros = 0.0;
        Double descontos = 0.0;
        Double atMonetariaPaga = 0.0;
        Double atMonetariaRecebida = 0.0;
        Double despBancariaPaga = 0.0;
        Double despBancariaRec = 0.0;
        Double iofPago = 0.0;
        Double taxaCartao = 0.0;
        Double iofRecebido = 0.0;
        Double abatimento = 0.0;
        Double multa = 0.0;
        Double pis = 0.0;
        Double confins = 0.0;
        Double contribSocial = 0.0;
        Double totalTitulos = 0.0;
        Double totalOperacao = 0.0;
        Double ir = 0.0;

        if (rdbCalcularSelecionados.isSelected()) {
            if (tblTitulos.getSelectedObjects() != null && !tblTitulos.getSelectedObjects().isEmpty()) {

                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {

                    for (Object obj : tblTitulos.getSelectedObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        boolean baixar = ((Boolean) o[1]);

                        if (baixar) {
                            valorBaixas += b.getValor();
                            atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                            atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                            descontos += b.getVrDesconto();
                            despBancariaPaga += b.getVrDespBancariaPaga();
                            taxaCartao += b.getVrTaxaCartao();
                            despBancariaRec += b.getVrDespBancariaRecebida();
                            iofPago += b.getVrIofPago();
                            iofRecebido += b.getVrIofRecebido();
                            abatimento += b.getVrAbatimento();
                            juros += b.getVrJuros();
                            multa += b.getVrMulta();
                            pis += b.getVrPis();
                            confins += b.getVrConfins();
                            contribSocial += b.getVrContribSocial();
                            ir += b.getVrIR();
                            totalTitulos += b.getTitulo().getValorSaldo();
                            totalOperacao += b.getTotalOperacao();
                        }
                    }
                } else {


                    for (Object obj : tblTitulos.getSelectedObjects()) {
                        Object[] o = (Object[]) obj;
                        BaixaTitulo b = ((BaixaTitulo) o[0]);
                        valorBaixas += b.getValor();
                        atMonetariaRecebida += b.getVrAtualizacaoMonetariaRecebida();
                        atMonetariaPaga += b.getVrAtualizacaoMonetariaPaga();
                        descontos += b.getVrDesconto();
                        despBancariaPaga += b.getVrDespBancariaPaga();
                        despBancariaRec += b.getVrDespBancariaRecebida();
                        taxaCartao += b.getVrTaxaCartao();
                        iofPago += b.getVrIofPago();
                        iofRecebido += b.getVrIofRecebido();
                        abatimento += b.getVrAbatimento();
                        juros += b.getVrJuros();
                        multa += b.getVrMulta();
                        pis += b.getVrPis();
                        confins += b.getVrConfins();
                        contribSocial += b.getVrContribSocial();
                        ir += b.getVrIR();
                        totalTitulos += b.getTitulo().getValorSaldo();
                        totalOperacao += b.getTotalOperacao();
                    }
                }
            }
        }


        txtTotalTitulos.setDouble(totalTitulos);
        txtTotalAtMonetaria.setDouble((atMonetariaPaga + atMonetariaRecebida));
        txtTotalBaixas.setDouble(valorBaixas);
        txtTotalDesconto.setDouble(descontos);
        txtTotalDespBancariaPag.setDouble(despBancariaPaga);
        txtTotalDespBancariaRec.setDouble(despBancariaRec);
        txtTotalJuros.setDouble(juros);
        txtTotalMulta.setDouble(multa);
        txtTotalOperacao.setDouble(totalOperacao);
        txtTotalPis.setDouble(pis);
        txtTotalCofins.setDouble(confins);
        txtTotalContrib.setDouble(contribSocial);
        txtTotalAbatimento.setDouble(abatimento);
        txtTotalIofPagamento.setDouble(iofPago);
        txtTotalCartao.setDouble(taxaCartao);
        txtTotalIofRecebimento.setDouble(iofRecebido);
        txtTotalIR.setDouble(ir);
    }

    private void initTable() {
        // Every cell edit recalculates the totals and then the payment-form total, in that order,
        // so a changed value shows up at once in both.
        tblTitulos.setModel(new BaixaTituloTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                BaixaTituloFrame.this.calcularTotalizadores();
                BaixaTituloFrame.this.recalcularTotalFormaPagamento();
            }

        });
        tblTitulos.setColumnModel(new BaixaTituloColumnModel(StaticObjects.getOpcaoFinanceira()));
        tblTitulos.setReadWrite();

        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                List aux = tblTitulos.getSelectedObjects();
                Object[] o = (Object[]) tblTitulos.getSelectedObject();

                // The detail table shows exactly one row. With several rows selected, or none, it
                // is emptied rather than showing the first one.
                if ((aux != null) && (!aux.isEmpty()) && (aux.size() == 1)) {
                    tblOutrasInfTitulo.clear();
                    tblOutrasInfTitulo.addRow(aux.get(0));
                } else {
                    tblOutrasInfTitulo.clear();
                }

                // With "calculate all" chosen, the totals come from every row. Otherwise only the
                // selected title is summed, so the totals shown depend on this radio button and
                // not just on the table contents.
                if (rdbCalcularTodos.isSelected()) {
                    calcularTotalizadores();
                } else {
                    somarTitulo();
                }

                selectUnselectTitulos(aux);

                // The origin table and the observation field are refreshed only when a row is
                // selected. With no selection they keep whatever was shown last.
                if (o != null) {
                    tblOrigemTitulo.clear();
                    tblOrigemTitulo.addRow(o);
                }
                mostrarObs(o);
            }

            // Outside marking mode, the table's selection decides which titles are marked: every
            // row's flag at index 1 is cleared, then set again only for the selected rows. In
            // marking mode the flags are left as they are, so they can differ from the selection.
            private void selectUnselectTitulos(List<Object[]> sel) {
                if (!chcModoMarcacao.isSelected()) {
                    for (Object obj : tblTitulos.getObjects()) {
                        Object[] o = (Object[]) obj;
                        o[1] = false;
                    }
                    for (Object[] obj : sel) {
                        Object[] o = obj;
                        o[1] = true;
                    }
                }
            }

            private void mostrarObs(Object[] o) {
                if (o == null) {
                    return;
                }
                // Column 0 of each row always holds the BaixaTitulo, and column 1 holds the
                // marking flag set by selectUnselectTitulos.
                BaixaTitulo b = (BaixaTitulo) o[0];
                txtObsBaixa.setText(b.getObservacao());
            }
        });

        tblOutrasInfTitulo.setModel(new OutrasInfTituloTableModel(new ArrayList<>()));
        tblOutrasInfTitulo.setColumnModel(new OutrasInfTituloColumnModel());
        tblOutrasInfTitulo.setReadOnly();

        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList<>()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();

        // Stops keyboard navigation from leaving the titles table after its last cell, which keeps
        // focus inside it while values are typed in.
        tblTitulos.setGetOutTableLastCell(false);

        tblValFormasPag.setModel(new ValoresFormasPagamentoTableModel(new ArrayList<>()));
        tblValFormasPag.setColumnModel(new ValoresFormasPagamentoColumnModel());
        tblValFormasPag.setReadOnly();

        tblOrigemTitulo.setModel(new OrigemTituloTableModel(new ArrayList<>()));
        tblOrigemTitulo.setColumnModel(new OrigemTituloColumnModel());
        tblOrigemTitulo.setReadOnly();
    }

    //Verifica se a data Inicial eh menor ou igual a data Final
    private void verificarDataInicial() {
        Date dataInicial = txtDataVencInicial.getCurrentDate();
        Date dataFinal = txtDataVencFinal.getCurrentDate();

        if ((dataInicial != null) && (dataFinal != null)) {
            // An invalid range clears only the start date and puts focus back on it. The end date
            // is kept.
            if (!validDate(dataInicial, dataFinal)) {
                ContatoDialogsHelper.showError("Data de Vencimento Inicial deve ser menor ou igual a Data de Vencimento Final.");
                txtDataVencInicial.setCurrentDate(null);
                txtDataVencInicial.requestFocus();
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The checks run from the broadest reason to refuse down to the per-cheque checks. The
        // first one that fails stops the deletion, and super.deleteAction runs only if none of
        // them throws.
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        if (existeBloqueio(vo)) {
            throw new ExceptionService("N\u00e3o \u00e9 possivel excluir esta Baixa, pois existe um Bloqueio de Baixas nessa data.");
        }

        if (existeCnabBaixa(vo)) {
            throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel excluir essa Baixa pois os a mesma origina-se de um arquivo de retorno do CNAB");
        }

        // A non-empty result lists the other write-offs that used titles paid in advance by this
        // one. It is appended to the message so the user can see what blocks the deletion.
        StringBuilder string = existeBaixaDependente(vo);
        if ((string != null) && (string.length() > 0)) {
            throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel excluir essa Baixa pois a mesma cont\u00e9m T\u00edtulos antecipados que foram usados para baixar outros T\u00edtulos \n\n" + string.toString());
        }

        if (vo.getRenegociacaoTitulos() != null) {
            throw new ExceptionService("N\u00e3o \u00e9 possivel excluir esta Baixa, pois  a mesma origina-se de uma Substitui\u00e7\u00e3o de Titulos.");
        }

        // Cheques are checked only for certain pairs of getPagRec and getFormaPagamento codes.
        // Form code 4 is checked with either pagRec value, and form code 0 only when pagRec is 0.
        // Any other pair is deleted without a cheque check.
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            if ((vo.getPagRec() == 1) && (gbf.getFormaPagamento() == 4)) {
                validarCompensacaoCHTerceirosRec(gbf);
            } else if ((vo.getPagRec() == 0) && (gbf.getFormaPagamento() == 0)) {
                validarCompensacaoCHProprios(gbf);
            } else if ((vo.getPagRec() == 0) && (gbf.getFormaPagamento() == 4)) {
                validarCompensacaoCHTerceirosPag(gbf);
            }
        }

        super.deleteAction();
    }

    private void validarCompensacaoCHTerceirosPag(GrupoDeBaixaFormas vo) throws ExceptionService {
        // One compensated cheque is enough to refuse. The loop stops at the first cheque whose
        // getCompensacaoCheque is not null.
        List chequeTeceiros = vo.getChequeTerceirosPag();
        boolean compensado = false;

        for (Object o : chequeTeceiros) {
            ChequeTerceiros c = (ChequeTerceiros) o;

            if (c.getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel excluir essa Baixa pois os cheques utilizados pela mesma j\u00e1 foram compensados.");
        }
    }

    private void validarCompensacaoCHTerceirosRec(GrupoDeBaixaFormas vo) throws ExceptionService {
        List chequeTeceiros = vo.getChequeTerceirosRec();
        boolean compensado = false;

        for (Object o : chequeTeceiros) {
            ChequeTerceiros c = (ChequeTerceiros) o;

            if (c.getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new UnsupportedOperationException("N\u00e3o \u00e9 poss\u00edvel excluir essa Baixa pois os cheques utilizados pela mesma j\u00e1 foram compensados.");
        }
    }

    private void validarCompensacaoCHProprios(GrupoDeBaixaFormas vo) throws ExceptionService {
        boolean compensado = false;
        // Every BaixaTitulo in this form is expected to carry a cheque, because getCheque() is
        // dereferenced without a null check.
        for (BaixaTitulo b : vo.getBaixaTitulo()) {
            if (b.getCheque().getCompensacaoCheque() != null) {
                compensado = true;
                break;
            }
        }

        if (compensado) {
            throw new UnsupportedOperationException("N\u00e3o \u00e9 poss\u00edvel excluir essa Baixa pois os cheques utilizados pela mesma j\u00e1 foram compensados.");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Waits one second before saving. An interrupt is only logged and the save still goes
        // ahead.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            logger.error(ex.getMessage(), ex);
        }
        try {
            GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
            // PIS/COFINS entries are set on the group before the forms are processed and before
            // anything is sent to the service.
            new HelperGrupoDeBaixa(vo).setLancamentoPisCofins();

            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                if ((gbf.getFormaPagamento() == 7) || (gbf.getFormaPagamento() == 6)) {
                    updatePcAntecipacaoContasBaixa(gbf);
                }
                if ((gbf.getFormaPagamento().equals((short) 10)) || (gbf.getFormaPagamento().equals((short) 9))) {
                    criarTituloCartao(gbf);
                }
                // Movements take the form's value account only when no change account is set. With
                // a change account present, each movement keeps its own account.
                if ((gbf.getContaValor() != null) && (gbf.getContaValorTroco() == null)) {
                    for (MovimentoBancario m : gbf.getMovimentoBancario()) {
                        m.setContaValor(gbf.getContaValor());
                    }
                }
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupoDeBaixa", vo);
            r.setAttribute("integrarOnLine", StaticObjects.getEmpresaContabil().getLancBaixaTitulos());
            r.setAttribute("listChequeRemover", listChequeRemover);
            // The card-title update is run before the save, and both calls use the same context
            // built above, in one transaction: a refused save leaves no new card title.
            try {
                currentObject = CoreBdUtil.getInstance().executeInTransaction(() -> {
                    ServiceFactory.getBaixaTituloService().execute(r, "atualizarTituloCartao");
                    return (GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(r, "salvarBaixaTitulo");
                });
            } catch (ExceptionService ex) {
                throw ex;
            } catch (Exception ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
            // The saved group is reloaded by its identifier. Later steps then work on the stored
            // state and not on the object returned by the service.
            currentObject = (GrupoDeBaixa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory
                    .getInstance().getDAOGrupoDeBaixaTitulo(), ((GrupoDeBaixa) currentObject).getIdentificador());
            // The link to the cooperative appraisal is made only after the save, because it needs
            // the reloaded group. It reuses the same context, with grupoDeBaixa replaced.
            if (apuracao != null) {
                r.setAttribute("grupoDeBaixa", currentObject);
                r.setAttribute("apuracaoValores", apuracao);
                ServiceFactory.getBaixaTituloService().execute(r, "vincularGrupoBaixaApuracaoCooperados");
            }
            updateTituloSetLancGerencial((GrupoDeBaixa) currentObject);
        } catch (ExceptionService ex) {
            // Two specific database messages are turned into user messages: the cheque uniqueness
            // constraint, and a title whose balance was used up by another write-off at the same
            // time. Any other ExceptionService is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CHEQUE")) {
                throw new ExceptionService("J\u00e1 existe um cheque cadastrado com o n\u00famero informado para essa Institui\u00e7\u00e3o Financeira.");
            } else if (ExceptionUtilities.findMessage(ex, "BAIXA_EXCEDE_VALOR_TITULO")) {
                throw new ExceptionService("Um dos t\u00edtulos foi baixado enquanto era feito o processo de baixa." +
                        "T\u00edtulo: " + getTituloJaBaixado(ex));
            } else {
                throw (ex);
            }
        }
    }

    /**
     * Never returns true. When a linked compensation form exists it throws, and the message names
     * the group found.
     */
    private boolean existeBaixaCompensacao(GrupoDeBaixa vo) {
        ServiceGrupoDeBaixaFormas service = getBean(ServiceGrupoDeBaixaFormas.class);
        GrupoDeBaixaFormas found = service.getGrupoDeBaixaVinculadoCompensacao(vo);
        if (found != null)
            throw new UnsupportedOperationException("N\u00e3o \u00e9 possivel alterar esta Baixa, pois existe a mesma foi gerada e vinculada a outra por processo de Compensa\u00e7\u00e3o de t\u00edtulos: " + found.getGrupoDeBaixa());
        return false;
    }

    /**
     * Valida se a baixa pode ser alterada.
     * Exibe msg sobre a alteracao.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;

            if (existeBloqueio(vo)) {
                throw new UnsupportedOperationException("N\u00e3o \u00e9 possivel alterar esta Baixa, pois existe um Bloqueio com esta data.");
            }

            if (existeBaixaCompensacao(vo)) {
                throw new UnsupportedOperationException("N\u00e3o \u00e9 possivel alterar esta Baixa, pois existe a mesma foi gerada e vinculada a outra por processo de Compensa\u00e7\u00e3o de t\u00edtulos.");
            }

            // A CNAB return file blocks editing only when the financial option forbids editing
            // CNAB write-offs. Otherwise it is allowed.
            if ((existeCnab(vo)) && (StaticObjects.getOpcaoFinanceira().getEditarBaixaPorCnab().equals(EnumConstantsMentorSimNao.NAO.getValue()))) {
                throw new ExceptionService("Opera\u00e7\u00e3o n\u00e3o permitida. J\u00e1 existe um Arquivo de Retorno CNAB com esta Baixa.");
            }

            if (vo.getRenegociacaoTitulos() != null) {
                throw new ExceptionService("Opera\u00e7\u00e3o n\u00e3o permitida. Esta baixa foi gerada por uma Renegocia\u00e7\u00e3o de Titulos.");
            }

            // Any form with advance-payment write-offs blocks editing. The only way to change it
            // is to delete the write-off and make it again.
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                if ((gbf.getBaixaTitulosAntecipados() != null) && (!gbf.getBaixaTitulosAntecipados().isEmpty())) {
                    throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel alterar esta Baixa, pois ela foi feita por Antecipa\u00e7\u00e3o! Exclua a baixa e fa\u00e7a novamente!");
                }
            }
            DialogsHelper.showInfo("A altera\u00e7\u00e3o desta Baixa pode acarretar em v\u00e1rios problemas dentro do sistema, altere por sua conta e risco!");
            // Once an existing write-off passes the checks, payable/receivable can no longer be
            // switched, and the first payment form is selected if there is one.
            habilitarPagRec(false);
            if ((listFormasPagamento.getObjects() != null) && (!listFormasPagamento.getObjects().isEmpty())) {
                listFormasPagamento.setSelectedIndex(0);
            }
        }
        // Marking mode is turned on even when there is no current object, so selecting rows does
        // not reset the marks.
        chcModoMarcacao.setSelected(true);
    }

    private boolean existeCnab(GrupoDeBaixa grupoBaixa) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), "grupoBaixa", grupoBaixa, 0) != null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new write-off starts with the liquidation date and both due-date bounds set to today.
        // The payment panel is emptied and the institution panel dropped before the automatic
        // search runs.
        getTxtDataLiquidacao().setCurrentDate(new Date());
        habilitarPagRec(true);
        btnPesquisar.setEnabled(true);
        pnlPagamento.setViewportView(null);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlInstituicaoFinanceira = null;
        txtDataVencFinal.setCurrentDate(new Date());
        txtDataVencInicial.setCurrentDate(new Date());
        liberarTipoTituloPagRec();
        try {
            // Errors from the automatic search are only logged, so a failed search never stops a
            // new record from being created.
            realizarPesquisaAutomaticaTitulos();
        } catch (Exception ex) {
            logger.error(ex);
        }
        chcModoMarcacao.setSelected(true);
    }

    private void btnPesquisarTituloActionPerformed() throws Exception {
        List titulosSelecionados = FinderFrame.find(DAOFactory.getInstance().getTituloDAO(), getRestrictions());
        processarTitulos(titulosSelecionados);
        cmbFiltros.clear();
    }

    private List getRestrictions() {
        List restrictions = new ArrayList();
        // Only provisioned titles with a positive balance and the current payable/receivable side
        // are searched for. The same filters also apply to the lookup by number.
        restrictions.add(new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, new Double(0)));
        restrictions.add(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, getPagRec()));

//Verifica se a opção financeira esta configurado para Não Permitir Visualizar Titulos OutrasEmpresas.

        if (rdbPagamento.isSelected()) {
            if (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.NAO.getValue())) {
                restrictions.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
            }
        } else {
            if (isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.NAO.getValue())) {
                restrictions.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
            }
        }
        return restrictions;
    }

    private void btnPesquisarTituloActionPerformed(Long idTitulo) throws Exception {
        // Null, zero or negative numbers are ignored. A title that is missing, or filtered out by
        // balance or company, resets the field to 0 and shows a message.
        if ((idTitulo != null) && (idTitulo > 0)) {
            try {
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTituloDAO(), idTitulo, StaticObjects.getRepoObjects(), getRestrictions());

                if (titulo == null) {
                    DialogsHelper.showInfo("Titulo n\u00e3o encontrado. Verifique o saldo  e/ou empresa do mesmo.");
                    txtNrTitulo.setLong(0L);
                    return;
                }

                // The field is cleared only after the title has been processed. If viewing is not
                // allowed, the number stays in the field.
                if (permiteVisualizarTitEmpresa(titulo)) {
                    List<Titulo> titulosSelecionados = new ArrayList<Titulo>();
                    titulosSelecionados.add(titulo);
                    processarTitulos(titulosSelecionados);

                    txtNrTitulo.clear();
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o T\u00edtulo.\n" + ex.getMessage());
            }
        }
    }

    //Baixar Títulos Cooperados
    public void baixarTitulosCooperados(List<Titulo> titulos, Short tipoTitulos, ApuracaoValoresCooperados ap) throws Exception {
        apuracao = ap;
        // Pre-fills the settlement date with today, so the user only needs to change it for
        // back-dated settlements.
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulos.equals((short) 0)) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            // Unlike the exibirTitulos overloads, this path disables only the opposite button
            // through direct calls. That bypasses the compensation rule in habilitarPagRec.
            rdbRecebimento.setEnabled(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            rdbPagamento.setEnabled(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Wraps a single title in a list and follows the same permission and side-locking rules as the
     * list overload.
     */
    public void exibirTitulos(Titulo t) throws Exception {
        List titulos = new ArrayList<>();
        titulos.add(t);
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (t.getPagRec().shortValue() == 0) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            habilitarPagRec(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            habilitarPagRec(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Enables or disables both radio buttons together. With a Boolean parameter, passing null
     * throws when it is unboxed.
     */
    private void habilitarPagRec(Boolean pagRec) {
        // In compensation mode the payment/receipt choice stays locked even when a caller asks to
        // unlock it, for example after the table is emptied.
        if ((pagRec) && (this.tipoBaixaCompensacao == true)) {
            pagRec = false;
        }
        rdbPagamento.setEnabled(pagRec);
        rdbRecebimento.setEnabled(pagRec);
    }

    /**
     * The side for the whole list is taken from the first title only. An empty list throws
     * IndexOutOfBoundsException. Titles of the other side are expected to be filtered out later
     * with a rejection message.
     */
    public void exibirTitulos(List<Titulo> titulos) throws Exception {
        Titulo t = titulos.get(0);
        txtDataLiquidacao.setCurrentDate(new Date()); // PARA DEFAULT
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTituloLiberado = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (t.getPagRec().shortValue() == 0) {
            if (tipoTituloLiberado.isRecebimento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Pagamento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbPagamento.setSelected(true);
            habilitarPagRec(false);
            rdbPagamentoActionPerformed();
        } else {
            if (tipoTituloLiberado.isPagamento()) {
                DialogsHelper.showInfo("O seu grupo de usu\u00e1rio n\u00e3o possui previl\u00e9gios para realizar baixas de Recebimento!");
                liberarTipoTituloPagRec();
                return;
            }
            rdbRecebimento.setSelected(true);
            habilitarPagRec(false);
            rdbRecebimentoActionPerformed();
        }
        processarTitulos(titulos);
    }

    /**
     * Splits the proposed settlements into those that can join the given payment-form group and a
     * text listing why each of the others was refused. pagRec selects the side: 0 is payment, and
     * any other value is the other side.
     */
    private HashMap filtrarTitulos(List<BaixaTitulo> lista, int pagRec, GrupoDeBaixaFormas gbf) throws ExceptionService {
        StringBuilder sb = new StringBuilder();
        List titulos = new ArrayList();
        HashMap h = new HashMap();
        for (Object o : lista) {
            BaixaTitulo baixa = (BaixaTitulo) o;
            boolean adicionarTitulo = true;
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getPagRec().intValue() == pagRec);
            if (baixa.getTitulo().getPagRec().intValue() != pagRec) {
                sb.append("O T\u00edtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00e3o foi adicionado pois o mesmo \u00e9 de " + getDescricaoPagRec(baixa.getTitulo().getPagRec().intValue()) + "\n");
            }
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getValorSaldo() > 0);
            if (baixa.getTitulo().getValorSaldo() <= 0) {
                sb.append("O T\u00edtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00e3o foi adicionado pois n\u00e3o possui saldo!\n");
            }
            // Together with the check below, a provision value of 0 both blocks the title and adds
            // a rejection line. Any value other than 0 or 1 blocks it with no line, so the
            // rejection text can come out empty even though the title was left out.
            adicionarTitulo = adicionarTitulo && (baixa.getTitulo().getProvisao().shortValue() == 1);
            // The rejection checks are not else-if branches, so one title can add several lines to
            // the rejection text, one per failed rule.
            if (baixa.getTitulo().getProvisao().shortValue() == 0) {
                sb.append("O T\u00edtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00e3o foi adicionado pois o mesmo \u00e9 Provisionado!\n");
            }
            adicionarTitulo = adicionarTitulo && (!tituloJaAdicionado(baixa, gbf));
            if (tituloJaAdicionado(baixa, gbf)) {
                sb.append("O T\u00edtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00e3o foi adicionado pois o mesmo j\u00e1 se encontra inserido na baixa!\n");
            } 
            // The release check calls the title service once per title. It runs only for payments
            // (pagRec 0), and only when the financial option "bloquear títulos" is SIM. It runs
            // even when the title has already failed an earlier rule, so such a title can collect
            // one more rejection line.
            if ((pagRec == 0) && (StaticObjects.getOpcaoFinanceira().getBloquearTitulos().shortValue() == EnumConstantsMentorSimNao.SIM.getValue())){
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("titulo", baixa.getTitulo());
                Boolean ret = (Boolean) ServiceFactory.getTituloService().execute(r, TituloService.TITULO_ESTA_LIBERADO);
                // If the service returns null, unboxing it in this comparison throws
                // NullPointerException. The result must always be a non-null Boolean.
                if (ret != true){
                    sb.append("O T\u00edtulo: " + baixa.getTitulo().getIdentificador() + " - " + baixa.getTitulo().toString() + " N\u00e3o foi adicionado pois o mesmo n\u00e3o possui libera\u00e7\u00e3o!\n");
                    // At this point ret is false, so the title is excluded whatever the earlier
                    // rules decided.
                    adicionarTitulo  = ret;
                }
            }
            if (adicionarTitulo) {
                titulos.add(baixa);
            }
        }
        // Callers read the map under the keys "rejeicoes" (a StringBuilder, possibly empty) and
        // "titulos" (the accepted BaixaTitulo rows, in input order). Renaming either key breaks
        // those lookups.
        h.put("rejeicoes", sb);
        h.put("titulos", titulos);
        return h;
    }

    private void somarTitulo() {
        calcularTotalizadoresSel();
    }

    /**
     * The financial option tipoAlteracaoBaixa decides how rows are removed. When it is 1, rows
     * marked in the exclude column are dropped. For any other value, the selected rows are
     * deleted. Once the table is empty, the payment/receipt choice can be changed again.
     */
    private void btnRemoverTituloActionPerformed() {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) listFormasPagamento.getSelectedValue();
        if (gbf != null) {
            if (!StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 1)) {
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            } else {
                excluirBaixasMarcadas();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            }
            // Keeps the selected payment-form group in sync with what is left in the table. With
            // no form selected, only the table changes.
            gbf.setBaixaTitulo(getListaBaixa());
        } else {
            if (!StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 1)) {
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            } else {
                excluirBaixasMarcadas();
                if (tblTitulos.getObjects().isEmpty()) {
                    habilitarPagRec(true);
                } else {
                    habilitarPagRec(false);
                }
                calcularTotalizadores();
            }
        }
        recalcularTotalFormaPagamento();
    }

    private void excluirBaixasMarcadas() {
        List aux = new ArrayList();
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo b = (BaixaTitulo) o[0];
            // Column 1 of each table row holds the "exclude" flag as a Boolean. A null value there
            // would throw when unboxed.
            boolean excluir = (boolean) o[1];
            if (!excluir) {
                aux.add(b);
            }
        }
        // Rewrites the table with only the unmarked rows. The false argument is passed through to
        // addRows as is.
        tblTitulos.addRows(convertBaixas(aux), false);
        recalcularTotalFormaPagamento();
    }

    public ContatoDateTextField getTxtDataLiquidacao() {
        return txtDataLiquidacao;
    }

    public void setTxtDataLiquidacao(ContatoDateTextField txtDataLiquidacao) {
        this.txtDataLiquidacao = txtDataLiquidacao;
    }

    public boolean isAgrupa() {
        return agrupa;
    }

    public void setAgrupa(boolean agrupa) {
        this.agrupa = agrupa;
    }

    public BorderoTitulos getBordero() {
        return bordero;
    }

    public void setBordero(BorderoTitulos bordero) {
        this.bordero = bordero;
    }

    public Date getDateLiquidGrupoBaixa() {
        return txtDataLiquidacao.getCurrentDate();
    }

    private void btnBaixaTitulosVlrRemascenteActionPerformed(List baixasConvertidas) {
        for (Object obj : baixasConvertidas) {
            Object[] o = (Object[]) obj;
            BaixaTitulo b = (BaixaTitulo) o[0];
            // A new settlement (no identifier yet) takes the title's whole open balance. A
            // settlement already saved adds the balance to its stored value, because that stored
            // amount is no longer part of the balance. Example: balance 40 plus saved value 60
            // gives 100.
            if (b.getIdentificador() == null) {
                b.setValor(b.getTitulo().getValorSaldo());
            } else {
                b.setValor(b.getTitulo().getValorSaldo() + b.getValor());
            }
        }
        // Rows are changed in place, so the table only needs a repaint, not a reload.
        tblTitulos.repaint();
        calcularTotalizadores();
    }

    @Override
    public List getOptions() {
        // The option ids here must match the branches in processOption.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Emitir Recibos"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Emitir BI PDF"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Emitir BI Visualizar"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Emitir BI Impresso"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Pesquisar por Titulo"));
        l.add(OptionMenu.newInstance().setIdOption(6).setTexto("Pesquisar por Saida de Notas"));
        l.add(OptionMenu.newInstance().setIdOption(7).setTexto("Alterar Situacao Titulo"));
        l.add(OptionMenu.newInstance().setIdOption(8).setTexto("Atualizar provis\u00f5es pis/cofins"));
        l.add(OptionMenu.newInstance().setIdOption(9).setTexto("Inf. Multiplos Valores"));
        l.add(OptionMenu.newInstance().setIdOption(10).setTexto("Atualizar Conta Baixa Atual"));
        l.add(OptionMenu.newInstance().setIdOption(11).setTexto("Atualizar Conta Baixas Por Intervalo"));
        l.add(OptionMenu.newInstance().setIdOption(12).setTexto("Regerar Movimentos Financeiros"));
        l.add(OptionMenu.newInstance().setIdOption(13).setTexto("Regerar Lan\u00e7amentos Gerenciais"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {            
            GrupoDeBaixa t = (GrupoDeBaixa) currentObject;
            if (t != null) {
                // Answer 0 (the first button) prints one combined receipt for the whole
                // settlement. Any other answer prints one receipt per BaixaTitulo in every
                // payment-form group.
                int op = DialogsHelper.showQuestion("Imprimir um \u00fanico recibo totalizando as informa\u00e7\u00f5es da Baixa?");
                if (op == 0) {
                    ReciboUtilities.getInstance().gerarRecibo(t);
                } else {
                    for (GrupoDeBaixaFormas gbf : t.getGrupoDeBaixaFormas()) {
                        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                            ReciboUtilities.getInstance().gerarRecibo(b);
                        }
                    }
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Baixa de T\u00edtulos.");
            }
        }
        if (option.getIdOption() == 2) {
            gerarBI(ConstEnumFormImprBI.PDF);
        }
        if (option.getIdOption() == 3) {
            gerarBI(ConstEnumFormImprBI.VISUALIZAR);
        }
        if (option.getIdOption() == 4) {
            gerarBI(ConstEnumFormImprBI.IMPRIMIR);
        }
        if (option.getIdOption() == 5) {
            pesqBaixaPorTitulo();
        }
        if (option.getIdOption() == 6) {
            try {
                buscarTitulosPorSaidaNotas();
            } catch (Exception ex) {
                // Errors from the invoice-based search are only logged. The user gets no dialog
                // for them.
                logger.error(ex);
            }
        }
        if (option.getIdOption() == 7) {
            alterarSituacaoTitulo();
        }
        if (option.getIdOption() == 8) {
            ProvisaoBaixaTituloPisCofinsFrame.showDialog();
        }
        if (option.getIdOption() == 9) {            
            informarMultiplosValores();
        }
        if (option.getIdOption() == 10) {            
            atualizarContaBaixaAtual();
        }
        if (option.getIdOption() == 11) {
            atualizarContaBaixaPorIntervalo();
        }
        if (option.getIdOption() == 12) {
            regerarMovimentosFinanceiros();
        }
        if (option.getIdOption() == 13) {
            regerarLancamentosGerencias();
        }        
    }

    /**
     * Returns false and shows an error on the first settlement account that is required but
     * absent. Returns true when getContasBaixa() is null, so a baixa with no ContasBaixa always
     * passes. getGrupoDeBaixaFormas() and its getFormaPagamento() must be non-null, or this
     * throws.
     */
    private boolean validarPlanosContas(BaixaTitulo b) {
        if (b.getContasBaixa() != null) {
            ContasBaixa c = b.getContasBaixa();


            /**
             * Implementacao para validar as contas de baixa.
             */
            if (b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 7
                    && b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 2
                    && b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() != 8) {

                if (c.getPlanoConta() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a baixa. " + b.getTitulo().getIdentificador());
                    return false;
                }
                // The rule for each component is the same: if its value is greater than zero, its
                // matching plan account must be set. A zero value needs no account.
                if (b.getVrJuros() > 0 && c.getPlanoContaJuros() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Juros do t\u00edtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrMulta() > 0 && c.getPlanoContaMulta() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Multa do t\u00edtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDesconto() > 0 && c.getPlanoContaDesc() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o Desconto do t\u00edtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDespBancariaPaga() > 0 && c.getPlanoContaDespBancPag() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Despesas Banc\u00e1rias Pagas do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrTaxaCartao() > 0 && c.getPlanoContaTaxaCartao() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Taxa do Cart\u00e3o do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrDespBancariaRecebida() > 0 && c.getPlanoContaDespBancRec() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Despesas Banc\u00e1rias Recebidas do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrAtualizacaoMonetariaRecebida() > 0 && c.getPlanoContaAtualMonRecebida() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Atualiza\u00e7\u00f5es Monet\u00e1rias Recebidas do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrAtualizacaoMonetariaPaga() > 0 && c.getPlanoContaAtualMonPaga() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para as Atualiza\u00e7\u00f5es Monet\u00e1rias Pagas do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrPis() > 0 && c.getPlanoContaPis() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o PIS do t\u00edtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrConfins() > 0 && c.getPlanoContaCofins() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para o COFINS do t\u00edtulo nr " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrContribSocial() > 0 && c.getPlanoContaContrSoc() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Contribui\u00e7\u00e3o Social do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                // The embedded interest and fine values come from the title and are unboxed
                // without a null check. A null there throws before the account is checked.
                if (b.getTitulo().getValorJurosEmbutido() > 0 && c.getPlanoContaJurosEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Juros Embutidos do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getTitulo().getValorMultaEmbutida() > 0 && c.getPlanoContaMultaEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para a Multa Embutida do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                // Embedded discounts, abatement and IOF are null-guarded, so a null value is
                // treated like zero and needs no account.
                if (b.getTitulo().getValorDescontosEmbutido() != null
                        && b.getTitulo().getValorDescontosEmbutido() > 0 && c.getPlanoContaDescontosEmb() == null) {
                    DialogsHelper.showError("Informe um Plano de Contas para os Descontos Embutidos do t\u00edtulo nr "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getTitulo().getVrAbatimento() != null && b.getTitulo().getVrAbatimento() > 0
                        && c.getPlanoContaAbatimento() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o Abatimento do t\u00edtulo Nr: "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrIofPago() != null && b.getVrIofPago() > 0 && c.getPlanoContaIofPag() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o IOF Pago do t\u00edtulo Nr: " + b.getTitulo().getIdentificador());
                    return false;
                }
                if (b.getVrIofRecebido() != null && b.getVrIofRecebido() > 0 && c.getPlanoContaIofRec() == null) {
                    DialogsHelper.showError("Informe uma Plano de Contas para o IOF Recebido do t\u00edtulo Nr: "
                                                    + b.getTitulo().getIdentificador());
                    return false;
                }
            } else {
                // Forms 2 and 8 always pass here. Form 7 needs only the main plan account and
                // skips the per-component accounts.
                if (b.getGrupoDeBaixaFormas().getFormaPagamento().shortValue() == 7 && c.getPlanoConta() == null) {
                    
                    DialogsHelper.showError("Informe um Plano de Contas para a baixa.");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Loads titles found from an invoice into the screen and then resets the filter combo.
     * processarTitulos runs first, so the combo is cleared even when the list is empty.
     */
    private void btnPesquisarNFActionPerformed() throws ExceptionService, Exception {
        List titulos = FindTituloFromNFFrame.showDialog();
        processarTitulos(titulos);
        cmbFiltros.clear();
    }

    /**
     * Verificar se existe bloqueio para a data de liquidacao do vo
     * GrupoDeBaixa e a empresa logada
     *
     * @throws ExceptionService
     */
    private boolean existeBloqueio(GrupoDeBaixa vo) throws ExceptionService {
        // These request attributes are filled but never passed to the service. The lookup depends
        // only on the liquidation date and the logged-in company.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", vo.getDataLiquidacao());
        request.setAttribute("dataFinal", vo.getDataLiquidacao());
        ServiceBloqueioBaixaTitulosImpl service = (ServiceBloqueioBaixaTitulosImpl) ConfApplicationContext.getBean(ServiceBloqueioBaixaTitulosImpl.class);
        BloqueioBaixaTitulos bloqueio = service.verificaBloqueio(vo.getDataLiquidacao(), StaticObjects.getLogedEmpresa());
        // Any BloqueioBaixaTitulos found for that date and company counts as a block.
        if (bloqueio != null) {
            return true;
        }
        return false;
    }

    /**
     * Validates a payment that is offset by advance titles. Every baixa must be non-advance with a
     * saldo above zero. Unless the financial option allows mixed people, all baixas must share the
     * first baixa's Pessoa. The rounded total of the baixas must equal the rounded sum of the
     * advance values.
     */
    private boolean verificarTitulosAntecipados(GrupoDeBaixaFormas gbf) {
        // A null or empty baixa list is an error, so the first element can be read safely below.
        if ((gbf.getBaixaTitulo() != null) && (!gbf.getBaixaTitulo().isEmpty())) {
            Pessoa pessoa = ((BaixaTitulo) gbf.getBaixaTitulo().get(0)).getTitulo().getPessoa();
            Double valorTotalBaixas = 0.0;
            //varre as baixas de titulos para verificar se existe titulos antecipados. caso sim quer dizer que a forma de pagamento invalida
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                // A title whose antecipado flag is null falls to the else branch and is rejected,
                // the same as a title flagged SIM.
                if ((b.getTitulo().getAntecipado() != null)
                        && (!b.getTitulo().getAntecipado().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    // An exact comparison with 0. A tiny nonzero saldo such as 0.001 passes.
                    if (b.getTitulo().getValorSaldo() == 0) {
                        DialogsHelper.showError("Todas as baixas para essa forma de pagamento selecionada devem estar com saldo maior que RS0,00");
                        groupFormaPagamento.clearSelection();
                        return false;
                    }
                    if (!ToolMethods.isAffirmative(StaticObjects.getOpcaoFinanceira().getPesqTodosTitAntBaixaIndPessoa())) {
                        // Compared against the Pessoa of the first baixa. Pessoa.equals decides
                        // identity here.
                        if (!b.getTitulo().getPessoa().equals(pessoa)) {
                            DialogsHelper.showError("Existem pessoas diferentes nos titulos selecionados, favor selecionar titulos com a mesma pessoa!");
                            groupFormaPagamento.clearSelection();
                            return false;
                        }
                    }
                    valorTotalBaixas = valorTotalBaixas + b.getTotalOperacao();
                } else {
                    DialogsHelper.showError("Existem baixas que n\u00e3o correspondem a forma de pagamento selecionada, \npois os t\u00edtulos s\u00e3o antecipados.");
                    groupFormaPagamento.clearSelection();
                    return false;
                }
            }

            //soma o valor dos titulos antecipados dentro do pnlAntecipados
            Double saldoAntecipado = 0.0;
            for (BaixaTituloAntecipado ba : gbf.getBaixaTitulosAntecipados()) {
                saldoAntecipado = (saldoAntecipado + ba.getValor());
            }

            // Both sums are rounded to 2 decimals before equals(), so floating-point drift does
            // not block the match. For example, 0.1 + 0.2 = 0.30000000000000004 rounds to 0.30 and
            // equals 0.30.
            valorTotalBaixas = ContatoFormatUtil.arrredondarNumero(valorTotalBaixas, 2);
            saldoAntecipado = ContatoFormatUtil.arrredondarNumero(saldoAntecipado, 2);
            
            //verifica se os valores totais das baixas são iguais ao valor dos antecipados
            if (!saldoAntecipado.equals(valorTotalBaixas)) {
                DialogsHelper.showError("O valor das somas dos t\u00edtulo antecipados ("
                                                + ContatoFormatUtil.formataNumero(saldoAntecipado, 2)
                                                + ") deve ser igual ao valor total das baixas ("
                                                + ContatoFormatUtil.formataNumero(valorTotalBaixas, 2)
                                                + ").");
                // Focus moves to the advance panel so the user can adjust the advance values. The
                // payment-form selection is kept, unlike the other failures.
                pnlAntecipado.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Houve um erro ao validar a baixa com t\u00edtulos antecipados.");
            groupFormaPagamento.clearSelection();
            return false;
        }

        return true;
    }

    /**
     * Runs the account-versus-wallet check only when the financial option for the group's
     * direction is SIM. pagRec 0 uses the paying option and 1 uses the receiving option. Any other
     * pagRec value, or the option being off, returns true.
     */
    private boolean validarInstituicaoTitulo(GrupoDeBaixaFormas gbf) {
        if (isEquals((short) 0, gbf.getGrupoDeBaixa().getPagRec())
                && isEquals(StaticObjects.getOpcaoFinanceira().getValidarCartTitContaVlrBaixaPag(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return containsCartDifContaValor(gbf);
        } else if (isEquals((short) 1, gbf.getGrupoDeBaixa().getPagRec())
                && isEquals(StaticObjects.getOpcaoFinanceira().getValidarCartTitContaVlrBaixaRec(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return containsCartDifContaValor(gbf);
        }
        return true;
    }

    /**
     * Always returns true.
     */
    private boolean validarTitulosDescontados() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Ticking a filter box shows its panel and loads its default value. Unticking hides the
        // panel and clears both the ID and name, so a stale ID is not used as a filter.
        if (e.getSource() == chcFiltrarPessoa) {
            if (chcFiltrarPessoa.isSelected()) {
                pnlFiltroPessoa.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroPessoa.setVisible(false);
                txtIdPessoa.setLong(null);
                txtPessoa.setText("");
            }
        } else if (e.getSource() == chcFiltrarEmpresa) {
            if (chcFiltrarEmpresa.isSelected()) {
                pnlFiltroEmpresa.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroEmpresa.setVisible(false);
                txtIdEmpresa.setLong(null);
                txtNomeEmpresa.setText("");
            }
        }else if (e.getSource() == chcFiltrarCliente) {
            if (chcFiltrarCliente.isSelected()) {
                pnlFiltroCliente.setVisible(true);
                carregaValorPadrao(e.getSource());
            } else {
                pnlFiltroCliente.setVisible(false);
                txtIdCliente.setLong(null);
                txtNomeCliente.setText("");
            }
        } else if (e.getSource() == chkVerificarAntecipado) {
            verificarAntecipado();
        }
    }

    /**
     * Checks the titles before the advance payment form is shown. No title may be flagged as
     * antecipado. All titles must belong to the same Pessoa as the first row. Every baixa must
     * have a nonzero value. On failure it clears the form-payment group and returns false. An
     * empty table returns true.
     */
    private boolean isValidBeforeShow(){
        int titulosCount = 0;
        if ((tblTitulos.getObjects() != null) && (!tblTitulos.getObjects().isEmpty())) {
            for (Object obj : tblTitulos.getObjects()) {
                Object[] o = (Object[]) obj;
                BaixaTitulo baixaTitulo = (BaixaTitulo) o[0];
                // Column 0 of each table row holds the BaixaTitulo. getAntecipado() is unboxed
                // here, so a null flag throws.
                if (baixaTitulo.getTitulo().getAntecipado().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                    titulosCount++;
                }
            }
            if (titulosCount > 0) {
                ContatoDialogsHelper.showInfo((titulosCount == 1 ? "Existe " + titulosCount + " titulo antecipado selecionado!" :
                                                       "Existem " + titulosCount + " titulos antecipados selecionados!") +
                                                       " Forma de pagamento aceita somente titulos que n\u00e3o s\u00e3o antecipados.");
                groupFormaPagamento.clear();
                return false;
            } else {
                // The row-0 person is the reference for the same-person check. Reading row 0 is
                // safe because the table was checked to be non-empty above.
                Object[] oo = (Object[]) tblTitulos.getObject(0);
                BaixaTitulo bb = (BaixaTitulo) oo[0];
                Pessoa pessoa = bb.getTitulo().getPessoa();

                for (Object obj : tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo b = (BaixaTitulo) o[0];
                    Pessoa p2 = b.getTitulo().getPessoa();
                    if (!pessoa.equals(p2)) {
                        DialogsHelper.showInfo("N\u00e3o \u00e9 poss\u00edvel baixar t\u00edtulos de uma Pessoa com valores antecipados para Outra. \n"
                                                       + "Baixa por antecipa\u00e7\u00e3o pode conter apenas t\u00edtulos de uma \u00fanica Pessoa");
                        groupFormaPagamento.clear();
                        return false;
                    }
                }
                for (Object obj : tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    // Both null and 0.0 count as a missing value.
                    if ((baixa.getValor() == null) || (baixa.getValor() == 0.0)) {
                        ContatoDialogsHelper.showError("Primeiro informe Valores para todas as Baixas de Titulo!");
                        groupFormaPagamento.clear();
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Returns false if any row's baixa value is 0. getValor() is unboxed here, so a null value
     * throws, unlike the null check in isValidBeforeShow. An empty or null table list is not
     * guarded.
     */
    private boolean verificaValorBaixas(){
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo baixaTitulo = (BaixaTitulo) o[0];
            if (baixaTitulo.getValor() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the advance panel lazily once and reuses it. It sets the panel's parameters and
     * state before putting it in the scroll pane.
     */
    private void carregaPnlAntecipado(GrupoDeBaixaFormas g) {
        if (pnlAntecipado == null) {
            pnlAntecipado = new AntecipadoPanel(this);
        }
        pnlAntecipado.setParams(g, this.getPagRec());
        ManageComponents.manageComponentsState(pnlAntecipado, this.getCurrentState(), false);
        pnlPagamento.setViewportView(pnlAntecipado);
        // State 0 loads the advance titles already saved with the group. Any other state loads the
        // titles available for selection.
        if (isEquals(this.getCurrentState(), 0)) {
            pnlAntecipado.carregaTitulosAntecipadosSalvos();
        } else {
            pnlAntecipado.carregaTitulosAntecipados();
        }
    }


    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource() == txtIdPessoa) {
            // Lookups run only for positive IDs. An empty or zero ID on focus loss leaves the
            // current selection untouched.
            if (txtIdPessoa.getLong() != null && txtIdPessoa.getLong() > 0) {
                pesquisarPessoa(txtIdPessoa.getLong());
            }

        } else if (e.getSource() == txtIdEmpresa) {
            if (txtIdEmpresa.getLong() != null && txtIdEmpresa.getLong() > 0) {
                pesquisarEmpresa(txtIdEmpresa.getLong());
            }
        }else if (e.getSource() == txtIdCliente) {
            if (txtIdCliente.getLong() != null && txtIdCliente.getLong() > 0) {
                pesquisarCliente(txtIdCliente.getLong());
            }
        }
    }

    /**
     * The guard also lets a null code through to ClienteUtilities.findCliente. Each failure clears
     * both the client fields and clienteFinal so no stale client stays selected.
     */
    private void pesquisarCliente(Long codigo) {
        if ((codigo == null) || (codigo > 0)) {
            try {
                clienteFinal = ClienteUtilities.findCliente(codigo);
                if (clienteFinal != null) {
                    // Writes back the found identifier so the field shows what was actually
                    // loaded.
                    txtIdCliente.setLong(clienteFinal.getIdentificador());
                    txtNomeCliente.setText(clienteFinal.getPessoa().getNome());
                } else {
                    // The name field shows "Cliente inexistente" but clienteFinal stays null.
                    txtNomeCliente.setText("Cliente inexistente");
                }
            } catch (ClienteNotFoundException ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Cliente n\u00e3o encontrado.");
            } catch (ExceptionService ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Cliente.");
            } catch (ClienteNotActiveException ex) {
                this.clearClienteFinal();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Cliente inativa.");
            }
        }
    }

    public void clearClienteFinal() {
        txtIdCliente.clear();
        txtNomeCliente.clear();
        clienteFinal = null;
    }

    /**
     * Same flow as pesquisarCliente, using PessoaUtilities. clearPessoa() resets the person fields
     * when the lookup fails.
     */
    private void pesquisarPessoa(Long codigo) {
        if ((codigo == null) || (codigo > 0)) {
            try {
                pessoaFinal = PessoaUtilities.findPessoa(codigo);
                if (pessoaFinal != null) {
                    txtIdPessoa.setLong(pessoaFinal.getIdentificador());
                    txtPessoa.setText(pessoaFinal.getNome());
                } else {
                    txtPessoa.setText("Pessoa inexistente");
                }
            } catch (ExceptionService ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
            } catch (ExceptionNotFound ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa n\u00e3o encontrada.");
            } catch (ExceptionNotActive ex) {
                this.clearPessoa();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Pessoa inativa.");
            }
        }
    }

    private void pesquisarEmpresa(Long codigo) {
        try {
            empresa = EmpresaUtilities.findEmpresa(codigo);
            if (empresa != null) {
                txtIdEmpresa.setLong(empresa.getIdentificador());
                txtNomeEmpresa.setText(empresa.getPessoa().getNome());
            }
        } catch (EmpresaNotFoundException ex) {
            txtNomeEmpresa.setText("Empresa inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public void clearPessoa() {
        txtIdPessoa.clear();
        txtPessoa.clear();
    }

    private void gerarLancamentosGerenciais(BaixaTitulo baixa) {
        String historico = "Valor Dev. NF ";
        CentroCusto centroCusto = null;
        // Only payment forms 2, 8 and 3 fetch the liquidation cost centre from the accounting
        // options; every other form posts with a null cost centre. The fetched options object is
        // dereferenced without a null check.
        if ((isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 2)) || (isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 8)) || (isEquals(baixa.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 3))) {
            OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos = serviceOpcoesContabeisBaixaTitulosImpl.getOpcoesContabeisByBaixa(baixa, baixa.getTitulo().getEmpresa());
            centroCusto = opcoesContabeisBaixaTitulos.getCentroCustoLiquidacao();
        }

        PlanoContaGerencial pcGerencial;
        Short debCred;
        // PagRec 0 posts a credit to the payment devolution account with "Terceiros"; any other
        // value posts a debit to the receipt devolution account with "Propria".
        if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0){
            debCred = EnumLancamentoCTBGerencial.CREDITO.getValue();
            historico += "Terceiros: ";
            pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenPagamento();
        } else{
            debCred = EnumLancamentoCTBGerencial.DEBITO.getValue();
            historico += "Propria: ";
            pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenRecebimento();
        }
        // Appends the Pessoa object itself, so the history text is whatever its toString yields,
        // unlike the other methods which use getNome().
        historico += baixa.getTitulo().getPessoa();

        // Passes the baixa's existing lançamento first so the helper can reuse it; the result
        // replaces the baixa's reference. Both dates are the liquidation date of the group.
        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                debCred,
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                historico,
                pcGerencial,
                baixa.getTitulo().getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                centroCusto,
                baixa.getValor(),
                null);

        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private void gerarLancamentosGerenciaisRenegociacao(BaixaTitulo baixa) throws ExceptionService {

        PlanoContaGerencial planoContaGerencial;
        Short debCred;
        // Same debit/credit split as the devolution entry: PagRec 0 is credit, anything else
        // debit. A missing renegotiation account fails with ExceptionService before any entry is
        // built.
        if (baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getPagRec() == 0){
            debCred = EnumLancamentoCTBGerencial.CREDITO.getValue();
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPcGerRenegociacaoPag();
            if (StaticObjects.getEmpresaContabil().getPcGerRenegociacaoPag() == null) {
                throw new ExceptionService("Informe a conta gerencial de renegociação no cadastro da empresa contabilidade.");
            }
        } else{
            debCred = EnumLancamentoCTBGerencial.DEBITO.getValue();
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPcGerRenegociacaoRec();
            if (StaticObjects.getEmpresaContabil().getPcGerRenegociacaoRec() == null) {
                throw new ExceptionService("Informe a conta gerencial de renegociação no cadastro da empresa contabilidade.");
            }
        }

        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                debCred,
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                "Valor Referente a Renegociação de Titulo de " + baixa.getTitulo().getPessoa().getNome(),
                planoContaGerencial,
                baixa.getTitulo().getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                null,
                baixa.getValor(),
                null);
        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private void gerarLancamentosGerenciaisFaltaPagamento(BaixaTitulo baixa) throws ExceptionService {

        CentroCusto centroCusto = null;
        // The baixa's own cost centre wins. With none set, the entry goes ahead without one unless
        // the management options require a cost centre, in which case it fails.
        if ((baixa.getContasBaixa() != null) && (baixa.getContasBaixa().getCentroCustoFaltaPagamento()!= null)) {
            centroCusto = baixa.getContasBaixa().getCentroCustoFaltaPagamento();
        } else {
            if ((StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto() != null) && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                throw new ExceptionService("Informar Centro de Custo para Falta de Pagamento!");
            }
        }
        PlanoContaGerencial planoContaGerencial;
        // Falls back to the company-wide falta-de-pagamento account when the baixa gives none;
        // that fallback may itself be null.
        if ((baixa.getContasBaixa() != null) && (baixa.getContasBaixa().getPlanoContaGerencialFaltaPagamento()!= null))  {
            planoContaGerencial = baixa.getContasBaixa().getPlanoContaGerencialFaltaPagamento();
        } else {
            planoContaGerencial = StaticObjects.getEmpresaContabil().getPlanoFaltaPagamentoGerencial();
        }
        LancamentoCtbGerencial lancamentoCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(baixa.getLancamentoCtbGerencial(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(),
                EnumLancamentoCTBGerencial.DEBITO.getValue(),
                baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(),
                "Titulo/Parcela: " + baixa.getTitulo().getIdentificador() + "/" + baixa.getTitulo().getNumParcTituloEstnota() + ". Pessoa: " + baixa.getTitulo().getPessoa().getNome() +  ". Valor Referente a Falta de Pagamento ",
                planoContaGerencial,
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                centroCusto,
                baixa.getValor(),
                null);
        baixa.setLancamentoCtbGerencial(lancamentoCtbGerencial);
    }

    private List addTitulosToTable(List baixas, boolean atualizar) {
        // Totals are recomputed after the rows are added so they include the new rows; the
        // converted list is returned so callers can work with the objects actually placed in the
        // table.
        final List baixasConvertidas = convertBaixas(baixas);
        tblTitulos.addRows(baixasConvertidas, atualizar);
        calcularTotalizadores();
        recalcularTotalFormaPagamento();
        return baixasConvertidas;
    }

    private boolean existeCnabBaixa(GrupoDeBaixa grupo) throws ExceptionService {
        // True when any CNAB return file is linked to this group.
        return Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOArquivoRetornoCnab(), "grupoBaixa", grupo, 0) != null;
    }

    private ContatoTable createTable() {
        return new ContatoTable() {

            private int getIdTitulosAntecipacoes(BaixaTitulo baixa) {
                // Cached per Pessoa in atencipacoes, so each person is queried once per cache
                // lifetime; a count of zero is cached too and is not queried again. The cache
                // keeps stale counts until the map is replaced.
                Integer ret = (Integer) atencipacoes.get(baixa.getTitulo().getPessoa());
                if (ret != null) {
                    return ret.intValue();
                }
                // The pag/rec filter comes from the radio button, not from the row's title, so
                // switching the button without clearing atencipacoes leaves counts from the other
                // side in the cache.
                Short pagRec = rdbPagamento.isSelected() ? EnumConstTituloPagRec.TIPO_TITULO_PAG.getValue() : EnumConstTituloPagRec.TIPO_TITULO_REC.getValue();
                Short visualizarTituloEmpresa = ToolMethods.isEqualsNumber(pagRec, EnumConstTituloPagRec.TIPO_TITULO_REC.getValue()) ? StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec() :
                        StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas();

                List aux = ((ServiceSaldoTituloImpl) BaixaTituloFrame.this.getBean(ServiceSaldoTituloImpl.class)).getTitulosAntecipados(
                        pagRec, visualizarTituloEmpresa, EnumConstantsMentorSimNao.SIM.getValue(),
                        baixa.getTitulo().getPessoa().getIdentificador(),
                        baixa.getTitulo().getEmpresa().getIdentificador(),
                        baixa.getTitulo().getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
                ret = aux.size();
                atencipacoes.put(baixa.getTitulo().getPessoa(), ret);
                return ret.intValue();
            }

            @Override
            public Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // getObject takes a model index; under sorting or filtering the view row differs,
                // so it must be converted first.
                int aux = convertRowIndexToModel(row);
                Object[] valores = (Object[]) getObject(aux);
                BaixaTitulo baixa = (BaixaTitulo) valores[0];
                // Highlights only rows that are not selected and have no identifier, and only
                // while verificarAntecipado is SIM; the antecipation count is fetched lazily from
                // the per-person cache.
                if (verificarAntecipado.shortValue() == EnumConstantsMentorSimNao.SIM.getValue() && (baixa != null && !isLineSelected(row) && (baixa.getIdentificador() == null))) {
                    Integer ret = getIdTitulosAntecipacoes(baixa);
                    if (ret != null && ret > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                // Overrides any yellow set above: a protested or notary-office title is painted
                // red even when it also has antecipations. Throws if the title has no carteira,
                // situação or tipo de cobrança.
                if (baixa != null && (!isLineSelected(row))
                    && ((baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.PROTESTADA.getEnumId())
                    || baixa.getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.CARTORIO.getEnumId())))) {
                    comp.setBackground(Color.RED);
                }
                return comp;
            }

            private boolean isLineSelected(int row) {
                // Selected rows are view indexes and row is a view index too, so they compare
                // directly without converting to the model index.
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Collects every antecipated title in the group (antecipado == 1) and asks the service which
     * other baixas used them. Returns an empty builder when there are none; a service error is
     * thrown, so the deletion stops.
     */
    private StringBuilder existeBaixaDependente(final GrupoDeBaixa grupo) throws ExceptionService {
        final List<HashMap> titulosAntecipados = new ArrayList<HashMap>();
        CoreRequestContext request = new CoreRequestContext();
        StringBuilder string = new StringBuilder();
        for (GrupoDeBaixaFormas gbf : grupo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo baixaTitulo : gbf.getBaixaTitulo()) {
                Titulo t = baixaTitulo.getTitulo();
                if (t.getAntecipado().equals((short) 1)) {
                    HashMap map = new HashMap();
                    map.put("TITULO", t);
                    titulosAntecipados.add(map);
                }
            }
        }

        //Verifica se algum antecipacao gerado após esta baixa atual foi usado para baixar alguma outra baixa
        if (!titulosAntecipados.isEmpty()) {
            try {
                request.setAttribute("titulos", titulosAntecipados);
                List<HashMap> tituloVerificador = (List) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_BAIXAS_ANTECIPACOES_TITULO);
                for (HashMap hashMap : tituloVerificador) {
                    List baixas = (List) hashMap.get("BAIXAS");
                    if ((baixas != null) && (!baixas.isEmpty())) {
                        Titulo t = (Titulo) hashMap.get("TITULO");
                        // One line per title that has dependents, listing the group ids of the
                        // baixas that used it, for example "... Nr: 15 ... ID: 40 ID: 41".
                        string.append("O T\u00edtulo Nr: ").append(t.getIdentificador().toString()).append(" foi usado para baixar as seguintes Baixas: ");
                        for (Object o : baixas) {
                            BaixaTitulo b = (BaixaTitulo) o;
                            string.append(" ID: ").append(b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador().toString());
                        }
                        string.append("\n");
                    }
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService("Erro ao procurar dependências da antes de exclu\u00ed-la");
            }
        }
        return string;
    }

    /**
     * Change given back for third-party cheques: rounded cheque total minus rounded operation
     * total of the baixas. Cheques 150.00 against baixas 120.50 give 29.50; a negative result
     * means the cheques fall short. The cheque list is chosen by PagRec: 0 uses the paid cheques,
     * anything else the received ones.
     */
    private Double getTrocoChequeTerceiros(GrupoDeBaixaFormas grupoFormas) {
        Double valorBaixas = 0.0;
        Double valorCheques = 0.0;

        for (Object obj : grupoFormas.getBaixaTitulo()) {
            BaixaTitulo t = (BaixaTitulo) obj;
            // Each part is rounded before summing so that totals match the two-decimal values the
            // user sees.
            valorBaixas += ContatoFormatUtil.arrredondarNumero(t.getTotalOperacao(), 2);
        }

        if (grupoFormas.getGrupoDeBaixa().getPagRec().equals((short) 0)) {
            if (grupoFormas.getChequeTerceirosPag() != null) {
                for (Object obj : grupoFormas.getChequeTerceirosPag()) {
                    ChequeTerceiros ch = (ChequeTerceiros) obj;
                    valorCheques += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
                }
            }
        } else if (grupoFormas.getChequeTerceirosRec() != null) {
            for (Object obj : grupoFormas.getChequeTerceirosRec()) {
                ChequeTerceiros ch = (ChequeTerceiros) obj;
                valorCheques += ContatoFormatUtil.arrredondarNumero(ch.getValor(), 2);
            }
        }

        //Arredondar os valores para duas casas decimais
        valorBaixas = ContatoFormatUtil.arrredondarNumero(valorBaixas, 2);
        valorCheques = ContatoFormatUtil.arrredondarNumero(valorCheques, 2);

        // Double subtraction can leave residue such as 29.499999…, so callers comparing with zero
        // should round again.
        return (valorCheques - valorBaixas);
    }

    private void menuTabelaTitulos(java.awt.event.MouseEvent evt) {
        // Opens the popup only on a right click over a selected row that holds an object.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            if (tblTitulos.getSelectedRow() >= 0) {
                if (tblTitulos.getSelectedObject() != null) {
                    new BaixaTituloPopup(this, tblTitulos, getCurrentState()).show(tblTitulos, evt.getX(), evt.getY());
                }
            }
        }
    }

    private void updatePcAntecipacaoContasBaixa(final GrupoDeBaixaFormas grupoFormas) {
        // Applies only when the antecipation form is 1. Every baixa in the group then takes the
        // plan account of the first antecipated title's title. Fails if that list is empty or a
        // baixa has no ContasBaixa.
        if (StaticObjects.getEmpresaFinanceiro().getFormaAntecipacaoTitulo().equals((short) 1)) {
            PlanoConta planoConta = ((BaixaTituloAntecipado) grupoFormas.getBaixaTitulosAntecipados().get(0)).getTitulo().getPlanoConta();
            for (BaixaTitulo baixa : grupoFormas.getBaixaTitulo()) {
                ContasBaixa contasBaixa = baixa.getContasBaixa();
                contasBaixa.setPlanoContaAntecipacao(planoConta);
            }
        }
    }

    private void gerarBI(final ConstEnumFormImprBI tipoGeracao) {
        final GrupoDeBaixa grupo = (GrupoDeBaixa) currentObject;
        final BusinessIntelligence bi = StaticObjects.getOpcaoFinanceira().getBiVincBaixa();
        // The group is checked before the BI so that the more basic missing selection is reported
        // first.
        if (grupo == null) {
            DialogsHelper.showInfo("Primeiro selecione uma baixa.");
            return;
        }
        if (bi == null) {
            DialogsHelper.showInfo("Primeiro informe o BI em opçoes financeiras.");
            return;
        }
        // The task id combines the class name and group id, so each group gets its own task id.
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName() + grupo.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    final DataOutputBI data = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), grupo);
                    // PDF opens the generated file, VISUALIZAR shows a preview, and any other type
                    // prints. Errors are logged and shown to the user instead of stopping the
                    // background task.
                    if (BaixaTituloFrame.this.isEquals(tipoGeracao, ConstEnumFormImprBI.PDF)) {
                        ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
                    } else if (BaixaTituloFrame.this.isEquals(tipoGeracao, ConstEnumFormImprBI.VISUALIZAR)) {
                        previewJasper(data);
                    } else {
                        imprimir(data, bi);
                    }
                } catch (Exception ex) {
                    BaixaTituloFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    private DataOutputBI gerarJasperBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, GrupoDeBaixa grupo) throws ExceptionBuildBI, ExceptionIO {
        DataOutputBI out;
        ServiceBuildBusinessIntelligenceImpl service = (ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
        // The report is always built as PDF for the desktop system, with the repository objects of
        // the group.
        out = service.gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(grupo));
        return out;
    }

    private void imprimir(DataOutputBI out, BusinessIntelligence bi) throws ContatoOpenToolsException {
        // printer type 1 sends the job directly to the printer
        if (bi.getBusinessIntelligenceInf().getTipoImpressora() != null && bi.getBusinessIntelligenceInf().getTipoImpressora() == (short) 1) {
            ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        } else {
            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
        }
    }

    private void previewJasper(DataOutputBI out) {
        JasperViewer jasper = new JasperViewer(out.getJasperPrint(), false);
        jasper.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        jasper.setLocationRelativeTo(MainFrame.getInstance());
        jasper.setFitPageZoomRatio();
        jasper.setFitPageZoomRatio();
        jasper.setFitWidthZoomRatio();
        jasper.setVisible(true);
    }

    private void pesqBaixaPorTitulo() {
        // The list is cleared even when the search is cancelled, so the screen ends up empty in
        // that case.
        BaixaTitulo b = (BaixaTitulo) finder(DAOFactory.getInstance().getBaixaTituloDAO());
        getList().clear();
        if (b != null) {
            // The found write-off is used to open the whole write-off group it belongs to.
            getList().add(b.getGrupoDeBaixaFormas().getGrupoDeBaixa());
            first();
        }
    }

    private void buscarTitulosPorSaidaNotas() throws Exception {
        SaidaNotas s = (SaidaNotas) finder(DAOFactory.getInstance().getSaidaNotasDAO());
        if (s != null) {
            // Titles are processed one issued note at a time, so rejection messages may appear
            // once per note.
            for (SaidaNotasSaida sn : s.getSaidaNotasSaida()) {
                processarTitulos(getTitulosAllNFePropria(sn.getNotaFiscalPropria()));
            }
        }
    }

    private void pesquisarTitulosInternal() throws Exception {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            if (rdbDataVencimento.isSelected()) {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("dataVencimentoInicial", txtDataVencInicial.getCurrentDate());
                cq.setAttribute("dataVencimentoFinal", txtDataVencFinal.getCurrentDate());
            } else if (rdbDataVencBase.isSelected()) {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("dataVencimentoBaseInicial", txtDataVencInicial.getCurrentDate());
                cq.setAttribute("dataVencimentoBaseFinal", txtDataVencFinal.getCurrentDate());
            } else {
                cq.setAttribute("filtrarDataVencimento", EnumConstantsMentorSimNao.NAO.getValue());
                cq.setAttribute("filtrarDataVencimentoBase", EnumConstantsMentorSimNao.NAO.getValue());
            }
            cq.setAttribute("filtrarPessoa", this.chcFiltrarPessoa.isSelectedFlag());
            cq.setAttribute("idPessoa", this.txtIdPessoa.getLong());
            cq.setAttribute("filtrarMeioPag", this.chcFiltrarMeioPagamento.isSelectedFlag());

            MeioPagamento m = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
            if (m != null) {
                cq.setAttribute("idMeioPag", m.getIdentificador());
            } else {
                // When no payment means is selected, 0 is sent so the key is always present in the
                // request.
                cq.setAttribute("idMeioPag", 0L);
            }

            // The person id is written again here so that a selected client overrides the typed
            // person id. It must stay after the filtrarPessoa and idPessoa lines above, or the
            // client would be lost.
            cq.setAttribute("idPessoa", this.txtIdPessoa.getLong());
            if (getCliente() != null) {
                // When a client is chosen, the person filter is switched on whatever the checkbox
                // says.
                cq.setAttribute("filtrarPessoa", EnumConstantsMentorSimNao.SIM.getValue());
                cq.setAttribute("idPessoa", getCliente().getIdentificador());
            }

            cq.setAttribute("filtrarEmpresa", this.chcFiltrarEmpresa.isSelectedFlag());
            cq.setAttribute("idEmpresa", this.txtIdEmpresa.getLong());

            // pagRec 0 means payment and 1 means receipt. Each direction reads its own option for
            // whether titles of other companies may be seen.
            if (rdbPagamento.isSelected()) {
                cq.setAttribute("pagRec", (short) 0);
                cq.setAttribute("filtrarEmpresaLog", StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas());
            } else {
                cq.setAttribute("pagRec", (short) 1);
                cq.setAttribute("filtrarEmpresaLog", StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec());
            }
            // The logged company id is always sent, so the service can limit by it when
            // filtrarEmpresaLog asks for that.
            cq.setAttribute("idEmpresaLogada", StaticObjects.getLogedEmpresa().getIdentificador());

            cq.setAttribute("filtrarCliente", chcFiltrarCliente.isSelectedFlag());
            // idCliente is only set when a final client exists, so the service may find the key
            // absent.
            if (clienteFinal != null) {
                cq.setAttribute("idCliente", clienteFinal.getPessoa().getIdentificador());
            }
            List obj = (List) ServiceFactory.getServiceBaixaTitulo().execute(cq, ServiceBaixaTitulo.FIND_TITULOS_EM_ABERTO);
            processarTitulos(obj);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar os t\u00edtulos!");
            logger.error(ex.getClass(), ex);
        }
    }

    private void processarTitulos(List obj) throws Exception {
        try {
            Short pagRec = 0;
            if (rdbPagamento.isSelected()) {
                pagRec = 0;
            } else {
                pagRec = 1;
            }

            // There are three ways to place the found titles. With no payment forms, they go only
            // to the table. With a form selected, they are appended to that form. With forms but
            // none selected, each form is filled in turn.
            if (!obj.isEmpty()) {
                if (listFormasPagamento.getObjects() == null || listFormasPagamento.getObjects().isEmpty()) {
                    obj = createBaixaTitulos(obj, null);
                    HashMap h = filtrarTitulos(obj, pagRec, null);
                    StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                    obj = (List) h.get("titulos");
                    // Rejection reasons are shown before the accepted titles are added, so the
                    // user sees why some titles are missing.
                    if (rejeicoes.length() > 0) {
                        DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00e3o Inser\u00e7\u00e3o do T\u00edtulo na Baixa");
                    }
                    if (!obj.isEmpty()) {
                        List baixasConvertidas = addTitulosToTable(obj, true);
                        // Only the write-offs that were converted and added to the table are
                        // passed on for the remaining-value step.
                        btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                    }
                } else {
                    GrupoDeBaixaFormas g = (GrupoDeBaixaFormas) listFormasPagamento.getSelectedValue();
                    if (g != null) {
                        obj = createBaixaTitulos(obj, g);
                        HashMap h = filtrarTitulos(obj, pagRec, g);
                        StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                        obj = (List) h.get("titulos");
                        // Here the filtered write-offs are appended to the form's existing list.
                        // In the loop below, setBaixaTitulo replaces each form's list instead.
                        g.getBaixaTitulo().addAll(obj);
                        if (rejeicoes.length() > 0) {
                            DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00e3o Inser\u00e7\u00e3o do T\u00edtulo na Baixa");
                        }
                        if (!obj.isEmpty()) {
                            List baixasConvertidas = addTitulosToTable(obj, true);
                            btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                        }
                    } else {
                        List titulosPesquisados = obj;
                        boolean exibidosNaTabela = false;
                        for (Object o : listFormasPagamento.getObjects()) {
                            GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                            obj = createBaixaTitulos(titulosPesquisados, gbf);
                            HashMap h = filtrarTitulos(obj, pagRec, gbf);
                            StringBuilder rejeicoes = (StringBuilder) h.get("rejeicoes");
                            obj = (List) h.get("titulos");
                            gbf.setBaixaTitulo(obj);
                            if (rejeicoes.length() > 0) {
                                DialogsHelper.showBigInfo(rejeicoes.toString(), "Motivos da n\u00e3o Inser\u00e7\u00e3o do T\u00edtulo na Baixa");
                            }
                            if (!obj.isEmpty() && !exibidosNaTabela) {
                                List baixasConvertidas = addTitulosToTable(obj, true);
                                btnBaixaTitulosVlrRemascenteActionPerformed(baixasConvertidas);
                                exibidosNaTabela = true;
                            }
                        }
                    }
                }
            } else {
                // An empty search result only shows a message and changes nothing.
                DialogsHelper.showInfo("Nenhum t\u00edtulo encontrado com os parametros informados.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao adicionar os t\u00edtulos.");
        }
    }

    /**
     * A title counts as already added when its Titulo is equal to one already held. With a form,
     * the form's write-offs are checked. With no form, the table rows are checked, where column 0
     * holds the BaixaTitulo.
     */
    private boolean tituloJaAdicionado(BaixaTitulo t, GrupoDeBaixaFormas gbf) {
        if (gbf != null) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                if (b.getTitulo().equals(t.getTitulo())) {
                    return true;
                }
            }
        } else {
            for (Object linha : tblTitulos.getObjects()) {
                Object[] o = (Object[]) linha;
                final BaixaTitulo b = (BaixaTitulo) o[0];
                if (b.getTitulo().equals(t.getTitulo())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List createBaixaTitulos(List<Titulo> obj, GrupoDeBaixaFormas gbf) throws ExceptionService, Exception {
        List aux = new ArrayList();
        HelperBaixaTitulos helper = (HelperBaixaTitulos) Context.get(HelperBaixaTitulos.class);
        for (Object o : obj) {
            Titulo t = (Titulo) o;
            // Each write-off is calculated for the liquidation date in the screen and the value
            // returned by getValorBaixa for that title.
            BaixaTitulo b = (BaixaTitulo) helper.novaBaixaTitulosCalcValores(t, txtDataLiquidacao.getCurrentDate(), EnumConstTipoBaixaTitulos.BAIXA_TITULOS_ORIG_PADRAO, getValorBaixa(t), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesGerenciais());
            // gbf may be null. The write-off is then linked to no payment form.
            b.setGrupoDeBaixaFormas(gbf);
            aux.add(b);
        }
        return aux;
    }

    private boolean validarValoresUsuario(GrupoDeBaixaFormas vo) {
        double vlrTotalOp = 0;
        for (BaixaTitulo baixa : vo.getBaixaTitulo()) {
            // The discount limit applies only when the financial option is SIM, and only to
            // receipts (pagRec 1). For example, a discount of 15 on a value of 100 is 15%. It is
            // refused if the user's limit is 10.
            if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior() != null
                    && StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
                // A zero value is skipped here, which keeps the division below from dividing by
                // zero.
                if (baixa.getVrDesconto() > 0 && baixa.getValor() > 0) {
                    if (vo.getGrupoDeBaixa().getPagRec() == (short) 1) {
                        if (((baixa.getVrDesconto() / baixa.getValor()) * 100) > StaticObjects.getUsuario().getUsuarioConfiguracoes().getPercDescontoBaixaTitulo()) {
                            ContatoDialogsHelper.showError("Percentual de desconto para o t\u00edtulo " + baixa.getTitulo().getIdentificador() + " excede ao informado no cadastro do usu\u00e1rio.");
                            // The first title that breaks the limit stops the check, so the user
                            // sees one error at a time.
                            return false;
                        }
                    }
                }
            }

            // The total is summed over all write-offs, including those that were not checked for
            // discount.
            vlrTotalOp += baixa.getValor();
        }

        // The total limit applies only to payments (pagRec 0), and only when the user's limit is
        // above 0, since 0 means no limit. For example, values of 600 and 500 make 1100, which is
        // refused against a limit of 1000.
        if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior() != null
                && StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
            if (StaticObjects.getUsuario().getUsuarioConfiguracoes().getValorPagamentoBaixaTitulo() > 0) {
                if (vo.getGrupoDeBaixa().getPagRec() == (short) 0) {
                    if (vlrTotalOp > StaticObjects.getUsuario().getUsuarioConfiguracoes().getValorPagamentoBaixaTitulo()) {
                        ContatoDialogsHelper.showError("Valor da baixa excede ao informado no cadastro do usu\u00e1rio.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private String getTituloJaBaixado(ExceptionService ex) {
        return CoreUtilityFactory.getUtilityTitulos().getNrTituloBaixadoFromBDError(ex.getMessage());
    }

    private void pesquisarTitulosPorRotaClientePedido() throws Exception {
        // Route titles are only accepted for receipts. For payments, only a message is shown and
        // nothing is searched.
        if (rdbRecebimento.isSelected()) {
            List<Titulo> titulos = new ArrayList<Titulo>();
            List<RotaClientePedido> rotas = FinderFrame.find(DAOFactory.getInstance().getDAORotaClientePedido());
            if (rotas != null) {
                for (RotaClientePedido rota : rotas) {
                    RotaClientesItem r = (RotaClientesItem) rota.getRotaClientes().getItens().get(0);
                    for (RotaClientePedidoPedido rotaPedido : rota.getRotaClientePedidoPedido()) {
                        for (Expedicao e : rotaPedido.getPedido().getExpedicao()) {
                            // Only invoices that already have titles add to the list, so an
                            // expedition without titles is skipped.
                            if (existeTitulosNFePropria(e.getNotaFiscalPropria())) {
                                titulos.addAll(getTitulosAllNFePropria(e.getNotaFiscalPropria()));
                            }
                        }
                    }
                }
            }
            // The list is processed even when empty, which leads to the "none found" message.
            processarTitulos(titulos);
            cmbFiltros.clear();
        } else {
            DialogsHelper.showInfo("Para T\u00edtulos de Rota, a op\u00e7\u00e3o de Tipo de Pagamento selecionada deve ser Recebimento!");
        }
    }

    private void pesquisarTitulosPorRotaClientePedido(Long idRota) throws Exception {
        // A null id or an id of 0 or less returns without any message.
        if ((idRota != null) && (idRota > 0)) {
            if (rdbRecebimento.isSelected()) {
                try {
                    List<Titulo> titulos = new ArrayList<Titulo>();
                    RotaClientePedido rota = (RotaClientePedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAORotaClientePedido(), idRota);
                    if (rota != null) {
                        for (RotaClientePedidoPedido rotaPedido : rota.getRotaClientePedidoPedido()) {
                            for (Expedicao e : rotaPedido.getPedido().getExpedicao()) {
                                if (existeTitulosNFePropria(e.getNotaFiscalPropria())) {
                                    titulos.addAll(getTitulosAllNFePropria(e.getNotaFiscalPropria()));
                                }
                            }
                        }
                    }
                    processarTitulos(titulos);
                    // The route field is cleared only after a successful pass. On a service error
                    // it keeps its value.
                    txtIdRota.clear();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Titulos pela Rota. \n" + ex.getMessage());
                }
            } else {
                DialogsHelper.showInfo("Para T\u00edtulos de Rota, a op\u00e7\u00e3o de Tipo de Pagamento selecionada deve ser Recebimento!");
            }
        }
    }

    private void alterarSituacaoTitulo() {
        if (tblTitulos.getObjects() != null) {
            List<BaixaTitulo> baixas = getListaBaixa();
            baixas = AlterarSituacaoTitulolPanel.showBaixas(baixas);
            if ((baixas != null) && !(baixas.isEmpty())) {
                // The changed write-offs are added back as rows before the totals are
                // recalculated, so the totals include them.
                tblTitulos.addRows(convertBaixas(baixas), false);
                recalcularTotalFormaPagamento();
            }
        }
    }

    /**
     * Table rows are Object[]{BaixaTitulo, Boolean}. The boolean and the transient flag on the
     * write-off are kept equal.
     */
    private List convertBaixas(List baixas) {
        List convertidas = new ArrayList();
        for (Object o : baixas) {
            BaixaTitulo bt = (BaixaTitulo) o;
            if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null
                    && StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {
                bt.setBaixarTituloTransiente(EnumConstantsMentorSimNao.SIM.getValue());
                Object[] ob = new Object[]{o, true};
                convertidas.add(ob);
                continue;
            }

            bt.setBaixarTituloTransiente(EnumConstantsMentorSimNao.NAO.getValue());
            Object[] ob = new Object[]{o, false};
            convertidas.add(ob);
        }

        return convertidas;
    }

    /**
     * This reads column 0 of each table row. Every row must hold a BaixaTitulo there.
     */
    private List<BaixaTitulo> getListaBaixa() {
        List aux = new ArrayList();
        for (Object obj : tblTitulos.getObjects()) {
            Object[] o = (Object[]) obj;
            BaixaTitulo baixa = (BaixaTitulo) o[0];
            aux.add(baixa);
        }
        return aux;
    }

    private void managePnlCartaoDebitoCredito() {
        // The card panel takes the frame's current state before it is shown, so editing is enabled
        // or disabled to match.
        ManageComponents.manageComponentsState(pnlCartao, getCurrentState(), false);
        // The viewport is replaced, so the layout must be refreshed for the new panel to appear.
        pnlPagamento.setViewportView(pnlCartao);
        pnlPagamento.revalidate();
        pnlPagamento.repaint();
        pnlPagamento.validate();
    }


    /**
     * Renders each list entry as the label text of its payment form.
     */
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
            // Left transparent, so the list background shows through.
            setOpaque(false);
            setToolTipText("Forma de Pagamento");
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(getLabelFormaPagamento(value));
            return this;
        }
    }

    /**
     * Validates the card form first, so the service is never called without a form, centro de
     * custo and gerencial plan. Each returned title is then linked back to vo.
     */
    private void criarTituloCartao(GrupoDeBaixaFormas vo) throws ExceptionService {
        validarCampos(vo.getFormaPagamentoCartao());
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grupoBaixaFormas", vo);
        List<TituloBaixaCartao> titulos = (List) ServiceFactory.getBaixaTituloService().execute(request, "criarTituloBaixa");
        vo.setTitulos(titulos);
        for (TituloBaixaCartao titulo : vo.getTitulos()) {
            titulo.setGrupoBaixaFormas(vo);
        }
    }

    /**
     * Checks run in this order and the first missing item raises the error; a null form is
     * reported before its fields are read.
     */
    private void validarCampos(FormasPagCupomFiscal forma) throws ExceptionService {
        if (forma == null) {
            throw new ExceptionService("Primeiro, informe a Forma de Pagamento do Cartão.");
        }
        if (forma.getCentroCusto() == null) {
            throw new ExceptionService("Primeiro, informe um centro de custo para a Forma de Pagamento selecionada.");
        }
        if (forma.getPlanoContaGerencial() == null) {
            throw new ExceptionService("Primeiro, informe um plano de conta Gerencial para a Forma de Pagamento selecionada.");
        }
    }

    /**
     * Returns false and shows an error at the first contra-partida missing a plano de contas, or a
     * gerencial plano when a gerencial entry exists. It also rejects a gerencial entry without a
     * centro de custo when lancarCentroCusto is SIM. Null movimentos are skipped.
     */
    private boolean validarMovimentosFinanceiros(GrupoDeBaixaFormas vo) {
        OpcoesGerenciais opGerenciais = StaticObjects.getOpcoesGerenciais();
        for (MovimentoBancario m : vo.getMovimentoBancario()) {
            if (m != null) {
                for (Object oc : m.getContraPartMovimentoBancario()) {
                    ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) oc;
                    if (c.getPlanoConta() == null) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas! Verifique o cadastro de Plano Contas no cadastro de Opções Contábeis para Baixa de Títulos, na aba Contas Contábeis.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro de Opções Contábeis para Baixa de Títulos.");
                        return false;
                    }
                    if ((c.getLancamentoCtbGerencial() != null) && (c.getLancamentoCtbGerencial().getPlanoContaGerencial() == null)) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas Gerencial! Verifique o cadastro de Plano Contas Gerencial no cadastro de Opções Contábeis para Baixa de Títulos, na aba Contas Gerencias.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta Gerencial de Juros foi informado no cadastro de Opções Contábeis para Baixa de Títulos.");
                        return false;
                    }
                    // The cost-centre rule applies only when gerencial options exist and are set
                    // to SIM.
                    if ((opGerenciais != null && opGerenciais.getLancarCentroCusto() == EnumConstantsMentorSimNao.SIM.getValue())
                            && (c.getLancamentoCtbGerencial() != null && c.getLancamentoCtbGerencial().getCentroCusto() == null)) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Centro de Custos! Verifique o cadastro de Centro de Custos no cadastro de Opções Contábeis para Baixa de Títulos, na aba Centro de Custo.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Centro de Custos foi informado no cadastro de Opções Contábeis para Baixa de Títulos.");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Realiza a busca de Titulos por data de baixa, dependendo do que esta
     * setado nas Opcoes Financeiras
     *
     * @throws java.lang.Exception
     */
    private void realizarPesquisaAutomaticaTitulos() throws Exception {
        // Searching by liquidation date runs only when the financial option to suggest titles is
        // SIM. A null or empty dialog result does nothing.
        if ((StaticObjects.getOpcaoFinanceira() != null)
                && (StaticObjects.getOpcaoFinanceira().getSugerirTitulosDiaBaixa() != null)
                && (StaticObjects.getOpcaoFinanceira().getSugerirTitulosDiaBaixa().equals(EnumConstantsMentorSimNao.SIM.getValue()))) {
            List titulos = FindTituloFromDataFrame.showDialog();
            if (titulos != null && (titulos.size() > 0)) {
                processarTitulos(titulos);

            }
        }
    }

    private void btnPesquisarTituloByBoletoActionPerformed(Long nossoNumero) throws Exception {
        // Null, zero and negative numbers are ignored without any message.
        if ((nossoNumero != null) && (nossoNumero > 0)) {
            try {
                List<Titulo> aux = new ArrayList<>();
                Titulo titulo = null;
                BaseCriteria bc = BaseCriteria.create(BoletoTitulo.class);
                bc.and().equal("numeroTituloInst", nossoNumero);
                bc.and().equal("ativo", EnumConstantsMentorSimNao.SIM.getValue());
                List<BoletoTitulo> boletos = CoreService.executeSearch(bc);
                if ((boletos == null) || (boletos.isEmpty())) {
                    return;
                }
                // When one boleto number matches several active boletos, only titles with a
                // positive balance are kept. A single one is used directly; with several, the user
                // picks one. With none, titulo stays null and the search ends.
                if (boletos.size() > 1) {
                    for (BoletoTitulo b : boletos) {
                        if (b.getTitulo().getValorSaldo() > 0) {
                            aux.add(b.getTitulo());
                        }
                    }
                    if (!aux.isEmpty()) {
                        if (aux.size() == 1) {
                            titulo = aux.get(0);
                        } else {
                            titulo = EscolherTituloVinculadoBoletoFrame.showTitulosByNrBoletoRepetidos(aux);
                        }
                    }
                } else {
                    // With exactly one boleto, its title is used even if its balance is zero.
                    for (BoletoTitulo b : boletos) {
                        titulo = b.getTitulo();
                    }
                }
                if (titulo == null) {
                    return;
                }
                if (!permiteVisualizarTitEmpresa(titulo)) {
                    return;
                }
                List<Titulo> titulosSelecionados = new ArrayList<>();
                titulosSelecionados.add(titulo);
                processarTitulos(titulosSelecionados);
                // The boleto field is cleared only after a title was processed, so a number that
                // finds nothing stays in the field.
                txtNrBoleto.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Boleto.\n" + ex.getMessage());
                return;
            }
        }
    }

    /**
     * True when at least one payment info of the note has a non-empty title list; a null note or a
     * null or empty payment list gives false.
     */
    private boolean existeTitulosNFePropria(NotaFiscalPropria vo) {
        if ((vo != null) && (vo.getInfPagamentoNfPropria() != null) && (vo.getInfPagamentoNfPropria().size() > 0)) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                if ((i.getTitulos() != null) && (i.getTitulos().size() > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike existeTitulosNFePropria, this does not check the payment list or the title lists for
     * null. A null note gives an empty list.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        if (vo != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    private void updateTituloSetLancGerencial(GrupoDeBaixa vo) {
        for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                for (LancamentoCtbGerencial l : b.getLancCTbGerencialLiquidacao()) {
                    try {
                        // The cost-centre override applies only to form codes 2, 8 and 3. Other
                        // codes keep the centre already on the lancamento.
                        if (isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 2) || isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 8) || isEquals(b.getGrupoDeBaixaFormas().getFormaPagamento(), (short) 3)) {
                            OpcoesContabeisBaixaTitulos opcoesContabeisBaixaTitulos = serviceOpcoesContabeisBaixaTitulosImpl.getOpcoesContabeisByBaixa(b, b.getTitulo().getEmpresa());
                            l.setCentroCusto(opcoesContabeisBaixaTitulos.getCentroCustoLiquidacao());
                        }
                        String historico = "Baixa:" + b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador() + "  Titulo/Parcela: " + b.getTitulo().getIdentificador() + "/" + b.getTitulo().getNumParcTituloEstnota() + ". Pessoa: " + b.getTitulo().getPessoa().getNome();
                        if ((b.getTitulo().getObservacao() != null) && (b.getTitulo().getObservacao().trim().length() > 0)) {
                            historico += " OBS: " + b.getTitulo().getObservacao();
                        }
                        // The history text is cut to its first 500 characters. For example, a
                        // 620-character text keeps characters 0 to 499.
                        if (historico.length() > 500) {
                            historico = historico.substring(0, 500);
                        }
                        CoreRequestContext c = new CoreRequestContext();
                        c.setAttribute("idLancGeren", l.getIdentificador().intValue());
                        c.setAttribute("historico", historico);
                        ServiceFactory.getTituloService().execute(c, TituloService.UPDATE_TITULO_SET_LANC_GERANCIAL);
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError("Erro ao atualizar os Lançamentos do Título");
                    }
                }
            }
        }
    }

    /**
     * Replaces the list model with the group's forms, in the same order.
     */
    private void currentObjectGrupoFormasPagamento(GrupoDeBaixa vo) {
        DefaultListModel m = new DefaultListModel();
        for (GrupoDeBaixaFormas g : vo.getGrupoDeBaixaFormas()) {
            m.addElement(g);
        }
        listFormasPagamento.setModel(m);
        // Selects the first form; with no forms the model is empty and index 0 selects nothing.
        listFormasPagamento.setSelectedIndex(0);
    }

    private List<GrupoDeBaixaFormas> getGrupoBaixaFormas(GrupoDeBaixa gr) {

        List<GrupoDeBaixaFormas> grupoFormas = new ArrayList<GrupoDeBaixaFormas>();
        for (Object o : listFormasPagamento.getObjects()) {
            GrupoDeBaixaFormas vo = (GrupoDeBaixaFormas) o;
            // Each branch below rebuilds the baixas for one forma-de-pagamento code. A checked
            // ExceptionService is rethrown unchecked, so the first failure aborts the whole loop.
            if (vo.getFormaPagamento() == 0) {
                addCheque();
                vo.setAgrupamento(pnlCheque.getAgrupado() ? (short) 1 : (short) 0);
                vo.setContaValor(pnlCheque.getConta());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 1) {
                getPnlInstFinanceira(vo);
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 3) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 4) {
                getChequeTerceirosPanel(vo);
                // Cheques go to the payment list or the receipt list by radio button; with neither
                // selected, no cheque list is set.
                if (rdbPagamento.isSelected()) {
                    vo.setChequeTerceirosPag(pnlChequeTerceirosPanel.getChequesTerceiros());
                    setVoInChequesTerceiros(vo, vo.getChequeTerceirosPag(), false);
                } else {
                    if (rdbRecebimento.isSelected()) {
                        vo.setChequeTerceirosRec(pnlChequeTerceirosPanel.getChequesTerceiros());
                        setVoInChequesTerceiros(vo, vo.getChequeTerceirosRec(), true);
                    }
                }
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                // Third-party cheque forms are always saved grouped, whatever was chosen; codes 9,
                // 10 and 11 are always saved ungrouped.
                vo.setAgrupamento(EnumConstantsMentorSimNao.SIM.getValue());
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 5) {
                vo.setBorderoTitulos(bordero);
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 7) {
                // This first assignment is overwritten by the getBaixasTitulo call below; any
                // effect that getBaixasTitulosAntecipados has on vo happens before that rebuild.
                vo.setBaixaTitulo(getBaixasTitulosAntecipados(vo, gr.getDataLiquidacao()));
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 2) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 8) {
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 10) {
                vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 9) {
                vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                try {
                    vo.setBaixaTitulo(getBaixasTitulo(vo));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    throw new RuntimeException(ex.getMessage());
                }
                grupoFormas.add(vo);
            }
            if (vo.getFormaPagamento() == 11) {
                if (vo.getGrupoBaixaCompensacao() != null) {
                    vo.setAgrupamento(EnumConstantsMentorSimNao.NAO.getValue());
                    // The liquidation date is copied from the group onto the compensation group
                    // before the panel's group replaces it, so the date lives on the object that
                    // was current before the swap.
                    vo.getGrupoBaixaCompensacao().setDataLiquidacao(gr.getDataLiquidacao());
                    // Code 11 is handled only when a compensation group is already set; without
                    // one the form is skipped here.
                    vo.setGrupoBaixaCompensacao(getCompensacaoTitulosPanel(vo).getGrupoBaixaCompensacao());
                    try {
                        vo.setBaixaTitulo(getBaixasTitulo(vo));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        throw new RuntimeException(ex.getMessage());
                    }
                    grupoFormas.add(vo);
                }
            }
        }
        // The list model is returned rather than grupoFormas, so a form whose code matches none of
        // the branches (or a type 11 form without a compensation group) is still returned, just
        // without rebuilt baixas.
        return listFormasPagamento.getObjects();
    }

    /**
     * A null or empty forms list is invalid.
     */
    private boolean isValidFormaPagamento(GrupoDeBaixa vo) {
        if ((vo.getGrupoDeBaixaFormas() != null) && !(vo.getGrupoDeBaixaFormas().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Every form needs at least one baixa; an empty forms list passes, so isValidFormaPagamento
     * should be checked as well.
     */
    private boolean isValidTituloBaixa(GrupoDeBaixa vo) {
        for (GrupoDeBaixaFormas g : vo.getGrupoDeBaixaFormas()) {
            if ((g.getBaixaTitulo() == null) || g.getBaixaTitulo().isEmpty()) {
                return false;
            }
        }
        return true;
    }


    private void getFormaPagamentoItemStateChange() throws Exception {
        FormaPagamentoBaixa fp = (FormaPagamentoBaixa) cmbFormaPagamento.getSelectedItem();

        if (fp == null) {
            return;
        }

        // Code 11 is refused while tipoBaixaCompensacao is set, and the combo is cleared so the
        // same choice is not processed again.
        if (isEquals(fp.getTipo(), (short) 11) && tipoBaixaCompensacao == true) {
            DialogsHelper.showInfo("Este tipo não é válido para este tipo de operação.");
            cmbFormaPagamento.setSelectedItem(null);
            return;
        }
        boolean achou = false;
        DefaultListModel ds = (DefaultListModel) listFormasPagamento.getModel();
        for (int i = 0; i < ds.size(); i++) {
            GrupoDeBaixaFormas item = (GrupoDeBaixaFormas) ds.get(i);
            if (fp.getTipo().shortValue() == item.getFormaPagamento()) {
                // Codes 9, 10 and 1 may appear more than once in the list: a match on them resets
                // achou and stops the scan, so a new entry is always added. Any other code already
                // present blocks a duplicate.
                if ((fp.getTipo().shortValue() == 9) || (fp.getTipo().shortValue() == 10) || (fp.getTipo().shortValue() == 1)) {
                    achou = false;
                    break;
                }
                achou = true;
            }
        }

        if (!achou) {
            GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
            gbf.setFormaPagamento(fp.getTipo());
            gbf.setBaixaTitulo(getNewListaBaixa());
            this.listFormasPagamento.addObject(gbf);
            this.listFormasPagamento.setSelectedValue(gbf, true);
            bloquearBaixa(false);
        }
        // The combo is cleared on every path past the checks above, so choosing the same form
        // again fires a new selection.
        this.cmbFormaPagamento.clear();
    }

    private ContatoList getContatoList() {
        ContatoList cl = new ContatoList();
        cl.setCellRenderer(new MyCellRenderer());
        return cl;
    }

    /**
     * Shows the payment form selected in the list. Each payment-form code loads its own panel,
     * then fills the títulos table and the accounting-entry table. The totals are always
     * recalculated at the end, except on the early return for a missing título type. Codes with no
     * branch here still get their títulos loaded and totals recalculated.
     */
    private void getFormasPagamentoValueChanged() {
        GrupoDeBaixaFormas g = (GrupoDeBaixaFormas) this.listFormasPagamento.getSelectedValue();
        if (g != null) {
            this.tblTitulos.addRows(this.convertBaixas(g.getBaixaTitulo()), false);
            if (g.getFormaPagamento().shortValue() == 0) {
                this.addCheque();
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
                this.getChequePanel().currentObjecToScreen(g);
            } else if (g.getFormaPagamento().shortValue() == 1) {
                // The panel reference is cleared first so the show method builds it again for this
                // group and does not reuse the one from a previously selected form. The same
                // applies to the third-party cheque, card and compensation panels.
                this.pnlInstituicaoFinanceira = null;
                this.showPanelInstituicao(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 2) {
                PlanoContaGerencial pcGerencial = null;
                // The management account plan for returns depends on whether the group is a
                // payment or a receipt, so a título type must be chosen before it can be resolved.
                if (this.rdbPagamento.isSelected()) {
                    pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenPagamento();
                } else if (this.rdbRecebimento.isSelected()) {
                    pcGerencial = StaticObjects.getEmpresaContabil().getPlanoDevGerenRecebimento();
                } else {
                    DialogsHelper.showError("Primeiro selecione um tipo de t\u00edtulo!");
                    return;
                }
                // Without that account the selection is undone, so the form cannot be used until
                // the company setup is filled in.
                if (pcGerencial == null) {
                    this.groupFormaPagamento.clearSelection();
                    ContatoDialogsHelper.showError("Informar o Plano de Contas Gerencial para Devolu\u00e7\u00e3o no Cadastro da Empresa Contabilidade");
                } else {
                    this.pnlPagamento.setViewportView(null);
                    this.addTitulosToTable(g.getBaixaTitulo(), false);
                    this.putLancamentosInTable(g);
                }
            } else if (g.getFormaPagamento().shortValue() == 3) {
                this.isFaltapagamento();
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 4) {
                this.pnlChequeTerceirosPanel = null;
                this.verificarChequeTerceiros(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 5) {
                this.borderoCobrancaSelected(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                // Bordero groups fill the entries table only when a lote exists. Unlike
                // putLancamentosInTable, the table is not cleared otherwise, so earlier rows can
                // remain.
                if (g.getIntegracaoBaixaTituloGrupoBaixaFormas() != null
                    && g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil() != null) {
                    this.tblLancamentos.addRows(g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil().getLancamentos(), false);
                }
                try {
                    // A failure while loading the bordero is only logged, and the remaining totals
                    // are still recalculated.
                    this.getBorderoCobrancaPanel(g).currentObjectToScreen(g.getBorderoTitulos());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                }
            } else if (g.getFormaPagamento().shortValue() == 7) {
                if (this.isValidBeforeShow()) {
                    this.carregaPnlAntecipado(g);
                    this.addTitulosToTable(g.getBaixaTitulo(), false);
                    this.putLancamentosInTable(g);
                }
            } else if (g.getFormaPagamento().shortValue() == 6) {
                this.pnlPagamento.setViewportView(null);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 8) {
                this.pnlPagamento.setViewportView(null);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 9) {
                this.pnlCartao = null;
                this.cartaoDebitoCreditoSelecionado(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                // The card panel is taken through getCartaoDebitoCreditoPanel, which recreates it
                // after the reset above when validation did not. Debit and credit cards share the
                // same flow.
                this.getCartaoDebitoCreditoPanel(g).setTitulo(g.getTitulos());
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 10) {
                this.pnlCartao = null;
                this.cartaoDebitoCreditoSelecionado(g);
                this.addTitulosToTable(g.getBaixaTitulo(), false);
                this.getCartaoDebitoCreditoPanel(g).setTitulo(g.getTitulos());
                this.putLancamentosInTable(g);
            } else if (g.getFormaPagamento().shortValue() == 11) {
                this.pnlCompensacaoTitulosPanel = null;
                // Compensation groups do not add their baixas through addTitulosToTable. Their
                // rows come only from the addRows call at the top.
                this.getCompensacaoTitulosPanel(g).currentObjectToScreen();
                this.putLancamentosInTable(g);
            }
            this.somarTitulo();
            this.calcularTotalizadores();
            this.recalcularTotalFormaPagamento();
        }
    }

    /**
     * Shows the accounting entries of the group's integration lote, or empties the table when
     * there is no integration or lote yet.
     */
    private void putLancamentosInTable(GrupoDeBaixaFormas g) {
        if (g.getIntegracaoBaixaTituloGrupoBaixaFormas() != null
            && g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil() != null) {
            tblLancamentos.addRows(g.getIntegracaoBaixaTituloGrupoBaixaFormas().getLoteContabil().getLancamentos(), false);
        } else {
            tblLancamentos.clear();
        }
    }
    
    /**
     * The short codes must match the ones handled when a payment form is selected and when bank
     * movements are generated. Card forms 9 and 10 are offered only when the financial option
     * enables card baixas. Codes 6 and 8 are not offered here.
     */
    private void carregaFormasPagamentos() {
        List listFormaPagamento = new ArrayList();
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 0), "Cheque"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 1), "Conta Valor"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 2), "Devolu\u00e7\u00e3o"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 3), "Falta de Pagamento"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 4), "Cheque de Terceiros"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 5), "Border\u00f4 de Cobran\u00e7a"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 7), "Titulo Antecipado"));
        listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 11), "Compensa\u00e7\u00e3o T\u00edtulos"));

        // A null option is treated the same as not enabled.
        if (StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao() != null
            && StaticObjects.getOpcaoFinanceira().getLiberarBaixasCartao().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 9), "Cart\u00e3o de D\u00e9bito"));
            listFormaPagamento.add(new FormaPagamentoBaixa(Short.valueOf((short) 10), "Cart\u00e3o de Cr\u00e9dito"));

        }

        cmbFormaPagamento.setModel(new DefaultComboBoxModel(listFormaPagamento.toArray()));
    }

    private List<BaixaTitulo> getNewListaBaixa() throws Exception {
        List<Titulo> titulos = new ArrayList<>();
        List<BaixaTitulo> baixaTitulo = new ArrayList<>();

        try {
            // When payment forms already exist, new baixas come only from títulos still partly
            // open in them. With no forms but rows in the table, the existing table baixas are
            // returned as they are, and createBaixaTitulos is skipped.
            if (!listFormasPagamento.getObjects().isEmpty()) {
                for (Object o : this.listFormasPagamento.getObjects()) {
                    GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                    for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                        // A baixa whose total operation is below the título's value is a partial
                        // settlement, so its título becomes a candidate for a new baixa covering
                        // the rest.
                        if (baixa.getTotalOperacao() < baixa.getTitulo().getValor()) {
                            // A título is added only once, and only while the amounts already
                            // settled across all payment forms in this group stay below its value.
                            if ((this.possuiSaldoNaBaixaAtual(baixa.getTitulo()) < baixa.getTitulo().getValor()) && (!titulos.contains(baixa.getTitulo()))) {
                                titulos.add(baixa.getTitulo());
                            }
                        }
                    }
                }
            } else if (!tblTitulos.getObjects().isEmpty()) {

                List<BaixaTitulo> list = new ArrayList<>();

                for (Object obj : this.tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    list.add(baixa);
                }

                return list;

            } else {
                // This branch runs only when the table is empty, so the loop adds nothing and
                // createBaixaTitulos receives an empty list.
                for (Object obj : this.tblTitulos.getObjects()) {
                    Object[] o = (Object[]) obj;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    titulos.add(baixa.getTitulo());
                }
            }

            baixaTitulo = this.createBaixaTitulos(titulos, null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao criar Baixa T\u00edtulo");
        }
        return baixaTitulo;
    }

    private Double getValorBaixa(Titulo t) {
        // Starts from the título's open balance and subtracts every baixa value already given to
        // it in any payment form. For example, a balance of 100.0 with baixas of 30.0 and 20.0
        // leaves 50.0. The result can go negative if the baixas exceed the balance.
        Double valorBaixa = t.getValorSaldo();
        if (this.listFormasPagamento.getObjects() != null && !this.listFormasPagamento.getObjects().isEmpty()) {
            for (Object o : this.listFormasPagamento.getObjects()) {
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                if (gbf.getBaixaTitulo() != null && !gbf.getBaixaTitulo().isEmpty()) {
                    for (BaixaTitulo bt : gbf.getBaixaTitulo()) {
                        if (bt.getTitulo().equals(t)) {
                            valorBaixa = valorBaixa - bt.getValor();
                        }
                    }
                }
            }
        }

        return valorBaixa;
    }

    /**
     * Links every form to the group and resets its bank movements before generating them again, so
     * running this twice does not pile up movements. Only cheque, conta valor and third-party
     * cheque (0, 1 and 4) produce bank movements. Management entries are generated for the whole
     * group afterwards. A service failure is turned into an unchecked exception so the caller's
     * save stops.
     */
    public void setarLancamentosGerenciaisAndMovimentosBancarios(GrupoDeBaixa vo) {
        // A group with no payment forms is left untouched.
        if (vo.getGrupoDeBaixaFormas() != null && !vo.getGrupoDeBaixaFormas().isEmpty()) {
            try {
                for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                    gbf.setGrupoDeBaixa(vo);
                    gbf.setMovimentoBancario(new ArrayList<>());
                    if (gbf.getFormaPagamento() != null && (gbf.getFormaPagamento().shortValue() == 0
                        || gbf.getFormaPagamento().shortValue() == 1
                        || gbf.getFormaPagamento().shortValue() == 4)) {
                        UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa(), StaticObjects.getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro());
                    }
                }

                //Seta os lançamentos gerenciais...
                this.sCompBaixaTituloLancamentoGerenciais.gerarLancamentosGerenciais(vo);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Erro ao criar Baixa T\u00edtulo. " + ex.getMessage());
            }
        }
    }

    private void btnRemoverFormaPagamentoActionPerformed() {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) this.listFormasPagamento.getSelectedValue();
        if (gbf != null) {
            // Removing a form clears the títulos table and the form combo, so the screen has to be
            // rebuilt from the remaining forms.
            this.listFormasPagamento.removeSelectedObject();
            this.tblTitulos.clear();
            this.cmbFormaPagamento.clear();
            if (this.isValidTituloOutrasFormasPagamento()) {
                habilitarPagRec(true);
            } else {
                // Reselects the first remaining form and locks the payment/receipt choice while
                // other forms still hold baixas.
                this.listFormasPagamento.setSelectedIndex(0);
                habilitarPagRec(false);
            }
            this.calcularTotalizadores();
            this.recalcularTotalFormaPagamento();
        } else {
            DialogsHelper.showError("Primeiro Selecione uma Forma de Pagamento!");
        }
    }

    private void btnPesquisarTituloByNotaFocusLost(Long numeroNota) throws Exception {
        // Searching by note number alone happens only when the financial option does not require a
        // parcel. A null option value would throw here. Search errors are only logged.
        if (StaticObjects.getOpcaoFinanceira().getInfomarParcelaTituloNotaFiscal().equals(EnumConstantsMentorSimNao.NAO.getValue())
                && (numeroNota != null) && (numeroNota > 0)) {
            try {
                this.btnPesquisarTituloByNotaParcela(numeroNota, null);
            } catch (Exception ex) {
                logger.error(ex);
            }
        }
    }

    private void btnPesquisarTituloByNotaParcelaFocusLost(Long numeroNota, Short parcela) throws Exception {
        // Both the note number and the parcel must be positive before searching.
        if ((numeroNota != null) && (numeroNota > 0) && (parcela != null) && (parcela > 0)) {
            btnPesquisarTituloByNotaParcela(numeroNota, parcela);
        }
    }

    private void btnPesquisarTituloByNotaParcela(Long numeroNota, Short parcela) throws Exception {

        CoreRequestContext request = new CoreRequestContext();
        List<Titulo> titulos = new ArrayList<>();

        try {
            // Receipts search the company's own invoices. Payments search third-party invoices
            // first and fall back to own invoices from incoming billing when none are found.
            if (this.rdbRecebimento.isSelected()) {
                request.setAttribute("nrNota", numeroNota);
                request.setAttribute("parcela", parcela);
                titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFPropria");
            } else {
                request.setAttribute("nrNota", numeroNota);
                request.setAttribute("parcela", parcela);
                titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFTerceiro");

                if (titulos.isEmpty()) {
                    request.setAttribute("nrNota", numeroNota);
                    request.setAttribute("parcela", parcela);
                    titulos = (List) ServiceFactory.getServiceTitulo().execute(request, "findTitulosNFPropriaFaturamentoEntrada");

                }

            }

            if (titulos != null && !titulos.isEmpty()) {
                for (Titulo t : titulos) {
                    // If the user may not view any one of the títulos' companies, the whole search
                    // is dropped, and the note and parcel fields are kept.
                    if (!(this.permiteVisualizarTitEmpresa(t))) {
                        return;
                    }
                }

                processarTitulos(titulos);

            }
            // The search fields are cleared only after a search that did not fail, whether or not
            // títulos were found.
            this.txtNrNota.clear();
            this.txtParcela.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o T\u00edtulo." + "\n" + ex.getMessage());
        }
    }

    private boolean isValidTituloOutrasFormasPagamento() {
        List<BaixaTitulo> aux = new ArrayList<>();
        if (this.listFormasPagamento.getObjects() != null && !this.listFormasPagamento.getObjects().isEmpty()) {

            for (Object o : this.listFormasPagamento.getObjects()) {
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                aux.addAll(gbf.getBaixaTitulo());
            }
            if (!aux.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private void isSelectedExibirFiltros() {
        // Turning off the filter display also resets every filter, so hidden filters cannot limit
        // later searches.
        if (!chkExibirFiltros.isSelected()) {
            chcFiltrarEmpresa.setSelected(false);
            txtIdEmpresa.setLong(null);
            txtNomeEmpresa.setText("");
            chcFiltrarPessoa.setSelected(false);
            txtIdPessoa.setLong(null);
            txtPessoa.setText("");
            chcFiltrarMeioPagamento.setSelected(false);
            txtDataVencInicial.setCurrentDate(null);
            txtDataVencFinal.setCurrentDate(null);
            chcFiltrarCliente.setSelected(false);
            txtIdCliente.setLong(null);
            txtNomeCliente.setText("");
        }
    }

    /**
     * Adds up the total operation of every baixa for this título across all payment forms. Returns
     * 0.0 when no form holds one.
     */
    private Double possuiSaldoNaBaixaAtual(Titulo titulo) {
        Double valor = 0.0;
        for (Object o : this.listFormasPagamento.getObjects()) {
            GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
            for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                if (baixa.getTitulo().equals(titulo)) {
                    valor = valor + baixa.getTotalOperacao();
                }
            }
        }
        return valor;
    }

    private void carregarFiltros() throws Exception {
        // The index follows the order of entries in cmbFiltros: título, invoice,
        // route/customer/order, and open títulos by customer.
        int position = cmbFiltros.getSelectedIndex();

        if (position == 0) {
            this.btnPesquisarTituloActionPerformed();
        } else if (position == 1) {
            try {
                this.btnPesquisarNFActionPerformed();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar o T\u00edtulo pela NF." + "\n" + ex.getMessage());
            }
        } else if (position == 2) {
            this.pesquisarTitulosPorRotaClientePedido();
        } else if (position == 3) {
            this.pesquisarTitulosAbertosPorCliente();
        }
    }

    private void calculaTotalizadorConformeTipo() {
        // In calculate-all mode the selection is cleared so the totals cover every título.
        // Otherwise only the selected títulos are summed.
        if (rdbCalcularTodos.isSelected()) {
            tblTitulos.clearSelection();
            this.calcularTotalizadores();
        } else {
            this.somarTitulo();
        }
    }

    private String getDescricaoPagRec(int pagRec) {
        if (pagRec == 0) {
            return "Pagamento! ";
        }
        return "Recebimento! ";
    }

    private void calcularTroco() {
        Double valorBaixas = this.txtValorTotal.getDouble();
        // The amount received is the sum of both received fields, since the totals are shown in
        // two alternate panels.
        Double valorRecebido = this.txtRecebido.getDouble() + this.txtRecebido1.getDouble();
        Double troco = valorRecebido - valorBaixas;
        // Change is written only once something has been received. It may be negative when the
        // amount received is below the total.
        if (valorRecebido > 0.0) {
            this.txtTroco.setDouble(troco);
            this.txtTroco1.setDouble(troco);
        }
    }

    private void pesquisarTitulosAbertosPorCliente() throws Exception {
        // The dialog takes 0 for payment and 1 for receipt, the same encoding used by
        // getDescricaoPagRec.
        List titulos = FindTituloFromClienteFrame.showDialog(this.rdbPagamento.isSelected() ? (short) 0 : (short) 1);
        if ((titulos != null) && (titulos.size() > 0)) {
            processarTitulos(titulos);
        }
    }

    /**
     * The totals are always read-only. The flag only chooses which of the two total panels is
     * visible.
     */
    private void exibirTotalizadores(Boolean flag) {
        this.txtValorTotal.setReadOnly();
        this.txtValorTotal1.setReadOnly();
        this.txtTroco.setReadOnly();
        this.txtTroco1.setReadOnly();
        this.txtVrRecebidoBaixas.setReadOnly();
        this.txtVrRecebidoBaixas1.setReadOnly();
        if (flag) {
            this.contatoPanel2.setVisible(true);
            this.contatoPanel17.setVisible(false);
        } else {
            this.contatoPanel2.setVisible(false);
            this.contatoPanel17.setVisible(true);
        }
    }

    /**
     * Returns how much a payment group actually covers, given vrBaixa, the sum of the group's
     * BaixaTitulo total operations. Codes 0-3 and 8-10 take vrBaixa as is; the rest total their
     * own documents.
     */
    private double getValorRecebido(GrupoDeBaixaFormas gbf, double vrBaixa) {
        Double tot = 0d;
        switch (gbf.getFormaPagamento()) {

            case 0:
                tot = tot + vrBaixa;
                break;
            case 1:
                tot = tot + vrBaixa;
                break;
            case 2:
                tot = tot + vrBaixa;
                break;
            case 3:
                tot = tot + vrBaixa;
                break;
            // Third-party cheques count for their face value, both the paid and the received
            // lists; a null list adds nothing. Two cheques of 100 and 50 give 150 no matter what
            // vrBaixa is.
            case 4:
                if (gbf.getChequeTerceirosPag() != null) {
                    for (ChequeTerceiros ch : gbf.getChequeTerceirosPag()) {
                        tot = tot + ch.getValor();
                    }
                }
                if (gbf.getChequeTerceirosRec() != null) {
                    for (ChequeTerceiros ch : gbf.getChequeTerceirosRec()) {
                        tot = tot + ch.getValor();
                    }
                }
                break;
            // The bordero counts the full value of each title it holds. A null bordero gives 0,
            // but an item with no title would throw.
            case 5:
                if (gbf.getBorderoTitulos() != null) {
                    for (ItemBorderoCobranca item : gbf.getBorderoTitulos().getItemBorderoCobranca()) {
                        tot = tot + item.getTitulo().getValor();
                    }
                }
                break;
            case 8:
                tot = tot + vrBaixa;
                break;
            case 9:
                tot = tot + vrBaixa;
                break;
            case 10:
                tot = tot + vrBaixa;
                break;
            // Codes 6, 7, 11 and any unknown code fall here and sum the advance write-offs. The
            // list is used without a null check, so a group of these kinds needs a non-null list.
            default:
                for (BaixaTituloAntecipado ba : gbf.getBaixaTitulosAntecipados()) {
                    tot = tot + ba.getValor();
                }
                break;
        }
        return tot;
    }

    /**
     * The observation goes to the first element of the selected row, which holds its BaixaTitulo.
     * With no selection nothing changes.
     */
    private void setObsBaixa() {
        Object[] sel = (Object[]) tblTitulos.getSelectedObject();
        if (sel == null) {
            return;
        }
        BaixaTitulo b = (BaixaTitulo) sel[0];
        b.setObservacao(txtObsBaixa.getText());
    }

    /**
     * A compensation write-off locks the date, the payable/receivable choice, the payment form and
     * the removal of forms.
     */
    void iniciarBloquearCamposBaixaCompensacao() {
        tipoBaixaCompensacao = true;
        txtDataLiquidacao.setEnabled(false);
        habilitarPagRec(false);
        cmbFormaPagamento.setEnabled(false);
        btnRemoverTituloFormaPagamento.setEnabled(false);
    }

    /**
     * Compares the operation totals of this group with those of the first forms group of its
     * compensation group, both rounded to 2 places. Any nonzero difference blocks it, so 100.00
     * against 100.004 passes and 100.00 against 100.01 does not. It needs a compensation group
     * with at least one forms group.
     */
    private boolean validarGrFormaCompensacao(GrupoDeBaixaFormas gf) {

        double totOPCompensacao = gf.getGrupoBaixaCompensacao().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().stream().mapToDouble(i -> i.getTotalOperacao()).sum();
        double totOp = gf.getBaixaTitulo().stream().mapToDouble(i -> i.getTotalOperacao()).sum();
        totOp = ToolFormatter.arrredondarNumero(totOp, 2);
        totOPCompensacao = ToolFormatter.arrredondarNumero(totOPCompensacao, 2);
        double dif = Math.abs(ToolFormatter.arrredondarNumero(totOp - totOPCompensacao, 2));
        if (dif > 0) {
            DialogsHelper.showInfo("O valor total da operação das baixas de compensação não conferem, Difrença: " + dif);
            return false;
        }

        return true;
    }

    /**
     * Works only in insert or edit state, state 0 being rejected. The edited list from the dialog
     * replaces the table rows, and the totals are recomputed after it. A null or empty return
     * leaves the table as it was.
     */
    private void informarMultiplosValores() {
        //verifica se o estado atual permite este tipo de operacao
        if (this.getCurrentState() == 0) {
            DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação. A tela deve estar em estado de inserção ou edição!");
            return;
        }

        List<Object[]> lista = tblTitulos.getObjects();

        if (lista == null || lista.isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione as baixas que serão alteradas!");
            return;
        }

        List<BaixaTitulo> baixas = new ArrayList<>();
        for (Object[] o : lista) {
            BaixaTitulo bt = (BaixaTitulo) o[0];
            baixas.add(bt);
        }

        baixas = ContasBaixaListPanel.showContasBaixas(baixas,
                this.getCurrentState());

        if (baixas != null && !baixas.isEmpty()) {

            // The totals and the per-form table read from the table rows and forms, so they must
            // be recomputed after the rows are replaced.
            tblTitulos.addRows(convertBaixas(baixas), false);
            calcularTotalizadores();
            recalcularTotalFormaPagamento();
        }
    }

    /**
     * For code 1, and for code 0 if it has one, every title's collection account must match the
     * group's value account. Any other code, or a group with no account, passes. One mismatched
     * title makes it false.
     */
    private boolean containsCartDifContaValor(GrupoDeBaixaFormas gbf) {
        ContaValores conta = null;
        if (gbf.getFormaPagamento().shortValue() == 1) {
            conta = gbf.getContaValor();
        }
        if (gbf.getFormaPagamento().shortValue() == 0) {
            conta = gbf.getContaValor();
        }
        if (conta == null) {
            return true;
        }
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            if (!b.getTitulo().getCarteiraCobranca().getContaValor().equals(conta)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A title of the logged company is always visible. For another company, visibility depends on
     * the financial option for its side: pagRec 0 uses the other-companies flag, pagRec 1 the
     * receivables one. Any other pagRec value is visible.
     */
    private boolean permiteVisualizarTitEmpresa(Titulo titulo) {
        if (isEquals(StaticObjects.getLogedEmpresa(), titulo.getEmpresa())) {
            return true;
        }
        if (isEquals(titulo.getPagRec(), (short) 0)
                && !isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return false;
        }
        if (isEquals(titulo.getPagRec(), (short) 1)
                && !isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Needs edit permission on the selected menu node. Every loaded group gets its entries
     * rebuilt, and all are saved in one call. If it fails, the list keeps the objects already
     * changed in memory but not saved.
     */
    @SuppressWarnings("unchecked")
    private void regerarMovimentosFinanceiros() {
        if (isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), EnumConstantsMentorSimNao.SIM.getValue())) {
            List<GrupoDeBaixa> baixas = new ArrayList<GrupoDeBaixa>();
            for (Object object : this.getList()) {
                GrupoDeBaixa vo = (GrupoDeBaixa) object;
                setarLancamentosGerenciaisAndMovimentosBancarios(vo);
                baixas.add(vo);
            }

            try {
                // The saved instances replace the list, so the screen shows persisted state.
                this.setList((List) Service.saveOrUpdateCollection(baixas));
                this.first();
                DialogsHelper.showInfo("Baixas atualizadas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao recalcular os movimentos financeiros das baixas!");
            }
        } else {
            DialogsHelper.showError("Você não tem previlegios para realizar esta operação!");
        }
    }

    /**
     * Same flow as regerarMovimentosFinanceiros, but it rebuilds only the management entries.
     */
    @SuppressWarnings("unchecked")
    private void regerarLancamentosGerencias() {
        if (isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), EnumConstantsMentorSimNao.SIM.getValue())) {
            List<GrupoDeBaixa> baixas = new ArrayList<GrupoDeBaixa>();
            for (Object object : this.getList()) {
                GrupoDeBaixa vo = (GrupoDeBaixa) object;
                sCompBaixaTituloLancamentoGerenciais.gerarLancamentosGerenciais(vo);
                baixas.add(vo);
            }

            try {
                this.setList((List) Service.saveOrUpdateCollection(baixas));
                this.first();
                DialogsHelper.showInfo("Baixas atualizadas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao recalcular os lançamentos gerenciais das baixas!");
            }
        } else {
            DialogsHelper.showError("Você não tem previlegios para realizar esta operação!");
        }
    }

    /**
     * The table is repainted so its rendering reflects the new flag.
     */
    private void verificarAntecipado() {
        if (chkVerificarAntecipado.isSelected()) {
            verificarAntecipado = EnumConstantsMentorSimNao.SIM.getValue();
        } else {
            verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();
        }
        tblTitulos.repaint();
    }

    /**
     * Maps each payment form code to its display label. Null or unknown codes give an empty
     * string. Code 1 and code 5 add the account or bordero when present.
     */
    private String getLabelFormaPagamento(Object value) {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) value;
        if (gbf == null) {
            return "";
        }
        switch (gbf.getFormaPagamento()) {
            case 0:
                return "Cheque";
            case 1:
                return (gbf.getContaValor() != null ? "Conta Valor " + gbf.getContaValor() : "Conta Valor ");

            case 2:
                return "Devolução";

            case 3:
                return "Falta de Pagamento";

            case 4:
                return "Cheque Terceiros";

            case 5:
                return (gbf.getBorderoTitulos() != null ? "Borderô Cobrança " + gbf.getBorderoTitulos() : "Borderô Cobrança ");

            case 6:
                return "Antecipado";

            case 7:
                return "T\u00edtulo Antecipado";
            case 8:
                return "Renegociação";
            case 9:
                return "Cartão de Débito";
            case 10:
                return "Cartão de Crédito";
            case 11:
                return "Compensa\u00e7\u00e3o T\u00edtulos";
            default:
                return "";
        }
    }

    /**
     * 0 is payable and 1 is receivable. Receivable is the default unless payment is selected.
     */
    private Short getPagRec() {
        if (rdbPagamento.isSelected()) {
            return (short) 0;
        } else {
            return (short) 1;
        }
    }

    /**
     * The user group's title type decides which side is allowed. When neither side is fixed, both
     * are enabled and receivable is preselected.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());

        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(false);
            rdbRecebimento.setSelected(true);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(false);
            rdbPagamento.setSelected(true);
        } else {
            habilitarPagRec(true);
            rdbRecebimento.setSelected(true);
        }
    }

    /**
     * Builds one summary row per payment form: label, number of titles, covered value and the
     * total of operations. With no forms the table is left as it was.
     */
    private void recalcularTotalFormaPagamento() {

        List<HashMap> list = new ArrayList<HashMap>();

        if (listFormasPagamento.getObjects() == null || listFormasPagamento.getObjects().isEmpty()) {
            return;
        } else {
            for (Object o : listFormasPagamento.getObjects()) {
                HashMap h = new HashMap<>();
                Double valorTotal = 0d;
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                h.put("formaPagamento", getLabelFormaPagamento(gbf));
                h.put("quantidadeTitulos", gbf.getBaixaTitulo().size());
                for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                    valorTotal = valorTotal + baixa.getTotalOperacao();
                }
                h.put("valorRecebido", getValorRecebido(gbf, valorTotal));
                h.put("valorTotal", valorTotal);
                list.add(h);
            }

            tblValFormasPag.addRows(list, false);
        }
    }

    /**
     * The address is shown first, then titles are searched for the chosen person.
     */
    @Override
    public void clienteSelecionado(Pessoa c) {
        setCliente(c);
        clienteToScreen();
        pesquisarTitulos();
    }

    /**
     * @return the cliente
     */
    public Pessoa getCliente() {
        return cliente;
    }

    /**
     * @param cliente the cliente to set
     */
    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    /**
     * Assumes the person has an address and that a city has a state. Each missing part is left
     * out. A null person clears the field.
     */
    private void clienteToScreen() {
        if (getCliente() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getCliente().getNome());
            sb.append(" - ");
            Endereco e = cliente.getEndereco();
            if (e.getLogradouro() != null) {
                sb.append(e.getLogradouro());
            }
            if (e.getNumero() != null) {
                sb.append(", ");
                sb.append(e.getNumero());
            }
            if (e.getCidade() != null) {
                sb.append(", ");
                sb.append(e.getCidade());
                sb.append(" - ");
                sb.append(e.getCidade().getUf().getSigla());
            }
            txtDescricaoCliente.setText(sb.toString());
        } else {
            clearCliente();
        }
    }

    private void clearCliente() {
        txtDescricaoCliente.clear();
        setCliente(null);
    }

    private void txtDescricaoClienteKeyPressed() {
        clienteSelector.requestFocus();
    }

    /**
     * Runs in the background. The service result replaces the current object, and a null result
     * means no write-off was loaded.
     */
    private void atualizarContaBaixaAtual() {

        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando Conta Baixas") {
            @Override
            public void run() {
                try {
                    ServiceGrupoBaixaTituloImpl service = Context.get(ServiceGrupoBaixaTituloImpl.class);
                    GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
                    currentObject = service.updateContasBaixas(vo, StaticObjects.getOpcoesGerenciais());
                    if (ToolMethods.isNull(currentObject)) {
                        BaixaTituloFrame.this.showError("Carregue uma baixa!");
                    } else {
                        currentObjectToScreen();
                        DialogsHelper.showInfo("Baixa Atualizada!");
                    }
                } catch (Exception ex) {
                    DialogsHelper.showError(ex.getMessage());
                    BaixaTituloFrame.this.logger.error(ex);
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Opens the bulk update for the financial company and the logged company's group.
     */
    private void atualizarContaBaixaPorIntervalo() {
        AtualizarContasBaixasFrame.showDialog(
                StaticObjects.getEmpresaFinanceiro(),
                StaticObjects.getLogedEmpresa().getGrupoEmpresa()
        );

    }

    public List<ChequeTerceiros> getListChequeRemover() {
        return listChequeRemover;
    }

    public void setListChequeRemover(List<ChequeTerceiros> listChequeRemover) {
        this.listChequeRemover = listChequeRemover;
    }
}
