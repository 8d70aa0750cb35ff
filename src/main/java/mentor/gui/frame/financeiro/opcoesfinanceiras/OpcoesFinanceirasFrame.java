/*
 * Swing editing screen for the one financial-options record (OpcoesFinanceiras) of the logged-in
 * company. afterShow fills the combo boxes from services and DAOs and then loads that company's
 * record into the widgets through currentObjectToScreen. screenToCurrentObject builds a fresh
 * record from the widgets, isValidBeforeSave checks it, and confirmAction passes it to the base
 * panel's save. Radio-button groups are turned into short codes in both directions, and the
 * per-payment-method rate table holds OpcoesFinanceirasTaxas rows linked back to the record. The
 * field dataAtualizacao carries the update timestamp from load to save; new records are refused
 * when one already exists, and searching is disabled.
 */
package mentor.gui.frame.financeiro.opcoesfinanceiras;

import com.touchcomp.basementor.constants.enums.boleto.EnumConstTipoAtualizacaoBoleto;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.meiopagamento.ServiceMeioPagamentoImpl;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.financeiro.opcoesfinanceiras.model.OpcoesFinanceirasTaxasColumnModel;
import mentor.gui.frame.financeiro.opcoesfinanceiras.model.OpcoesFinanceirasTaxasTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements OptionMenuClass to offer the extra "Liberar opções" menu entry, and ActionListener so
 * a single actionPerformed can serve both buttons of the rate table. The BasePanel lifecycle calls
 * afterShow, currentObjectToScreen, screenToCurrentObject, isValidBeforeSave and confirmAction;
 * this class fills in each of these steps.
 */
public class OpcoesFinanceirasFrame extends BasePanel implements OptionMenuClass, ActionListener {

    /**
     * No widget shows the last-update timestamp, so it is kept here. currentObjectToScreen stores
     * it and screenToCurrentObject copies it into the new record, so a save does not lose it.
     * clearScreen resets it to null so a new record does not inherit the one that was loaded
     * before.
     */
    private Timestamp dataAtualizacao;
    /**
     * Records the exceptions caught in afterShow before they are rethrown as
     * FrameDependenceException, or shown in a dialog in the case of the client classification
     * lookup.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Registered in initFields with this frame as its listener. actionPerformed sends its clicks
     * to addMeioPagamento, which adds rows to tblMeioPagamentoTaxas.
     */
    private ContatoSearchButton btnPesquisarMeioPagamento;
    /**
     * Also registered in initFields. actionPerformed sends its clicks to removerMeioPagamento,
     * which deletes the selected rows of the rate table.
     */
    private ContatoDeleteButton btnRemoverMeioPagamento;
    private ContatoCheckBox chcBloquearCampoDevVendasEstornoComissao;
    private ContatoCheckBox chcBloquearPagMaior;
    private ContatoCheckBox chcBloquearTitDtEmissaoMenorVenc;
    /**
     * Unlike most check boxes here, it is mapped with setSelected and isSelected against an
     * explicit short: 1 means checked and 0 unchecked. Any stored value other than 1, for example
     * 2, loads as unchecked and is saved back as 0.
     */
    private ContatoCheckBox chcBloquearTitulos;
    private ContatoCheckBox chcCadastroCotacaoVendas;
    private ContatoCheckBox chcCadastroPedidos;
    private ContatoCheckBox chcCte;
    private ContatoCheckBox chcDescMaior;
    private ContatoCheckBox chcExibirBaixaDataEmissao;
    private ContatoCheckBox chcExibirBaixaDataVencimento;
    private ContatoCheckBox chcExibirBaixaNrDoc;
    private ContatoCheckBox chcExibirBaixaNrTitulo;
    private ContatoCheckBox chcExibirBaixaPessoa;
    private ContatoCheckBox chcExibirBaixaSaldoTitulo;
    private ContatoCheckBox chcExibirBaixaValorDesconto;
    private ContatoCheckBox chcExibirBaixaValorJuros;
    private ContatoCheckBox chcExibirBaixaValorMulta;
    private ContatoCheckBox chcExibirBaixaValorTitulo;
    private ContatoCheckBox chcExibirTipoDocFinanceiro;
    private ContatoCheckBox chcExibirTotalizador;
    private ContatoCheckBox chcExpedicaoConferencia;
    private ContatoCheckBox chcFaturamento;
    private ContatoCheckBox chcGerarCupomDesconto;
    private ContatoCheckBox chcGerarEstornoComissaoApuracaoCooperado;
    private ContatoCheckBox chcGerarLogAtualizarBoletos;
    private ContatoCheckBox chcGerarTituloChequeDev;
    private ContatoCheckBox chcIncluiDescontoBCComissaoRepresentante;
    private ContatoCheckBox chcIncluirChAnCreditoCliente;
    private ContatoCheckBox chcIncluirDespAcessoriaBCComissaoRepresentante;
    private ContatoCheckBox chcIncluirPedidosAnaLimiteCredito;
    private ContatoCheckBox chcInformarParcelaNotaFiscal;
    private ContatoCheckBox chcLiberacaoPedidos;
    /**
     * Made read-only in initComponents, so the user cannot tick it directly. Its value changes
     * only through the dialog opened by alterarOpcoesAvancadas, and it is saved like any other
     * flag in screenToCurrentObject.
     */
    private ContatoCheckBox chcLiberarBaixasPorCartao;
    private ContatoCheckBox chcManutencaoSituacaoPed;
    private ContatoCheckBox chcNotaFiscalPropria;
    private ContatoCheckBox chcPermitirAlterarPlanoContaTitulo;
    private ContatoCheckBox chcPermitirAlterarTitulo;
    private ContatoCheckBox chcPermitirRenegVrTituloDiferente;
    private ContatoCheckBox chcPesqTitulosAntecOutrasPessoas;
    private ContatoCheckBox chcPlanejamentoLinhaProd;
    private ContatoCheckBox chcPreVenda;
    private ContatoCheckBox chcSaidaMercadoria;
    private ContatoCheckBox chcSalvarLogDadosFicCliente;
    private ContatoCheckBox chcTitulosEventoFolha;
    private ContatoCheckBox chcValCarteiraTitContaValorPag;
    private ContatoCheckBox chcValCarteiraTitContaValorRec;
    private ContatoCheckBox chcVisExtratoMovOutEmp;
    private ContatoCheckBox chcVisTituloOutraEmpresa;
    private ContatoCheckBox chcVisTituloOutraEmpresaRec;
    private ContatoCheckBox chkAgruparBaixasCnab;
    private ContatoCheckBox chkBloqPagamentoOutrosBancos;
    private ContatoCheckBox chkBloquearAlteracaoTituloBaixado;
    private ContatoCheckBox chkDescIcmsDesonerado;
    private ContatoCheckBox chkEditarBaixaPorCnab;
    private ContatoCheckBox chkEnviarBoletoJuntoNFe;
    /**
     * When checked, isValidBeforeSave requires txtEmailCopia to be filled. The check reads this
     * widget directly rather than the record's enviarCopiaEmail flag.
     */
    private ContatoCheckBox chkEnviarEmailCopia;
    private ContatoCheckBox chkNaoDescBaixaComRepres;
    private ContatoCheckBox chkPermEditarCenResultMovFin;
    private ContatoCheckBox chkSugerirTitulosDiaBaixa;
    private ContatoComboBox cmbClassificacaoClientesPadrao;
    /**
     * Holds every active meio de pagamento returned by ServiceMeioPagamentoImpl.getAllAtivos. It
     * is one of three combos that each get their own model built from that list.
     */
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMeioPagamentoDevCheque;
    private ContatoComboBox cmbMeioPagamentoFolha;
    /**
     * Unlike the other meio-de-pagamento combos, it lists only the meios whose TipoPagamentoNFe
     * code matches the literal tested in afterShow, as its label on the general options tab
     * requires.
     */
    private ContatoComboBox cmbMeioPagamentoTituloRetido;
    private ContatoComboBox cmbModeloEmailEnvioMassaBoleto;
    private ContatoComboBox cmbServidorEmailEnvioMassaBoleto;
    /**
     * Required at save: isValidBeforeSave stops with an error and moves focus here when no TipoDoc
     * is selected. It shares the list of active TipoDoc with the other four TipoDoc combos, each
     * through its own model.
     */
    private ContatoComboBox cmbTipoDocFinanceiro;
    private ContatoComboBox cmbTipoDocFinanceiroCartao;
    private ContatoComboBox cmbTipoDocFinanceiroDevCheque;
    private ContatoComboBox cmbTipoDocFinanceiroFolha;
    /**
     * Also required by isValidBeforeSave. It is checked after the carteira de cobrança and the
     * general TipoDoc, so its error appears only once those two are set.
     */
    private ContatoComboBox cmbTipoDocFinanceiroGnre;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Makes the four late-customer handling radios mutually exclusive. The selected one is stored
     * as permitirVendaComDebito: 0 for rdbBloquearPedNaoSalvar, 1 for rdbSomenteAvisar, 2 for
     * rdbBloquearPedBloqPed and 3 for rdbNaoAvisar.
     */
    private ContatoButtonGroup groupAnaliseCliente;
    /**
     * Groups the optional-columns radios for the title write-off screen. The choice is stored as
     * tipoAlteracaoBaixa: 0 for rdbNaoExibir, 1 for rdbRemover and 2 for rdbAdicionar.
     */
    private ContatoButtonGroup groupOpcoesBaixas;
    /**
     * Groups the "Analisar por" radios. The choice is stored as tipoAnaliseCreditoCliente: 0 for
     * person and 1 for person group.
     */
    private ContatoButtonGroup groupPessoaGrupo;
    /**
     * Groups the two boleto-update radios. The choice is stored as the value of the matching
     * EnumConstTipoAtualizacaoBoleto constant, not as a literal short.
     */
    private ContatoButtonGroup groupTipoAtualizacaoBoleto;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblClassificacaoClientesPadrao;
    private ContatoLabel lblValorDespesaBancaria;
    private ContatoLabel lblValorTolerancia;
    /**
     * Generic entity search panel. The constructor gives it the BusinessIntelligence DAO after
     * initComponents, and the selected entity is saved as biVincBaixa.
     */
    private SearchEntityFrame pnlBIVincBaixa;
    /**
     * Carteira used for receivable titles. isValidBeforeSave requires it and checks it first,
     * before any other field.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDevCheques;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaPagamento;
    private ContatoPanel pnlOpcoesCnab;
    private ContatoPanel pnlOpcoesGerais;
    private ContatoPanel pnlVerificarLimiteCredito;
    private ContatoPanel pnlVerificarLimiteCredito1;
    private ContatoRadioButton rdbAdicionar;
    private ContatoRadioButton rdbAnaliseClienteGrupoPessoa;
    private ContatoRadioButton rdbAnaliseClientePessoa;
    /**
     * Selected on load whenever tipoAtualizacaoBoleto is null or differs from
     * EMBUTIR_VALORES_TITULO, so it acts as the default of its group.
     */
    private ContatoRadioButton rdbAtualizarApenasBoleto;
    private ContatoRadioButton rdbBloquearPedBloqPed;
    /**
     * Code 0 of permitirVendaComDebito; the code is checked first on load and first on save.
     */
    private ContatoRadioButton rdbBloquearPedNaoSalvar;
    /**
     * Code 0 of tipoDataAnaliseCredito. newAction preselects it so a new record starts with a
     * value in this group.
     */
    private ContatoRadioButton rdbDataVencimento;
    /**
     * Code 1 of tipoDataAnaliseCredito. On load it is selected for any stored value other than 0.
     */
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbEmbutirValoresTitulo;
    /**
     * Code 3 of permitirVendaComDebito. On load it is also the fallback for a null or unknown
     * code, and on save for a group with no selection.
     */
    private ContatoRadioButton rdbNaoAvisar;
    /**
     * Code 0 of tipoAlteracaoBaixa, and the first radio that screenToCurrentObject tests.
     */
    private ContatoRadioButton rdbNaoExibir;
    /**
     * Code 1 of tipoAlteracaoBaixa. On save it is also what an empty group turns into, because the
     * else branch writes 1.
     */
    private ContatoRadioButton rdbRemover;
    private ContatoRadioButton rdbSomenteAvisar;
    /**
     * Editable grid of per-payment-method rates. initTable swaps the placeholder model set in
     * initComponents for the OpcoesFinanceirasTaxas table and column models, and its rows become
     * the record's taxas on save.
     */
    private ContatoTable tblMeioPagamentoTaxas;
    /**
     * Read-only. clearScreen fills it with the current date, and currentObjectToScreen replaces
     * that with the stored registration date.
     */
    private ContatoDateTextField txtDataCadastro;
    /**
     * Starts as "0" in initComponents, and its integer value is saved as
     * diasToleranciaAnaliseCredito.
     */
    private ContatoIntegerTextField txtDiasTolerancia;
    private ContatoTextField txtEmailCopia;
    private EmpresaTextField txtEmpresa;
    /**
     * Read-only display of the record id. screenToCurrentObject copies it back only when it is
     * positive, so an empty or zero field leaves the new record without an id.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercDescontoMes;
    private ContatoDoubleTextField txtPercJurosMes;
    private ContatoDoubleTextField txtPercMulta;
    private ContatoDoubleTextField txtValorDespesaBancaria;
    private ContatoDoubleTextField txtValorTolerancia;

    /**
     * Order matters: initFields, initTable and the setBaseDAO call all use widgets that
     * initComponents creates. initTable also has to run after initComponents so that its model
     * replaces the placeholder one instead of being overwritten by it.
     */
    public OpcoesFinanceirasFrame() {
        initComponents();
        initFields();
        initTable();
        pnlBIVincBaixa.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
    }

    /**
     * Wires both rate-table buttons to this frame's actionPerformed and gives all four carteira
     * search panels the same setUsarSomenteFiltrosFixos(true) setting.
     */
    private void initFields() {
        btnPesquisarMeioPagamento.addActionListener(this);
        btnRemoverMeioPagamento.addActionListener(this);
        pnlCarteiraCobranca.setUsarSomenteFiltrosFixos(true);
        pnlCarteiraCobrancaDestino.setUsarSomenteFiltrosFixos(true);
        pnlCarteiraCobrancaDevCheques.setUsarSomenteFiltrosFixos(true);
        pnlCarteiraCobrancaPagamento.setUsarSomenteFiltrosFixos(true);
    }

    /**
     * The OpcoesFinanceirasTaxasTableModel is created with null. setReadWrite makes the grid
     * editable, so rates are typed straight into the rows that addMeioPagamento adds.
     */
    private void initTable() {
        tblMeioPagamentoTaxas.setModel(new OpcoesFinanceirasTaxasTableModel(null));
        tblMeioPagamentoTaxas.setColumnModel(new OpcoesFinanceirasTaxasColumnModel());
        tblMeioPagamentoTaxas.setReadWrite();
    }

    /**
     * Builds the whole widget tree. The header row holds the id, registration date and company.
     * Below it a tabbed pane has seven tabs: CNAB, Títulos, Taxas, Visualização Baixa Título,
     * Análise Crédito, Comissão Representante and Opções Gerais. Each widget is placed with
     * GridBagConstraints, so its gridx and gridy, not the order of the statements, decide where it
     * appears.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        groupAnaliseCliente = new ContatoButtonGroup();
        groupPessoaGrupo = new ContatoButtonGroup();
        groupTipoAtualizacaoBoleto = new ContatoButtonGroup();
        groupOpcoesBaixas = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlOpcoesCnab = new ContatoPanel();
        chkAgruparBaixasCnab = new ContatoCheckBox();
        chcGerarLogAtualizarBoletos = new ContatoCheckBox();
        chkEditarBaixaPorCnab = new ContatoCheckBox();
        contatoPanel26 = new ContatoPanel();
        rdbAtualizarApenasBoleto = new ContatoRadioButton();
        rdbEmbutirValoresTitulo = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        cmbMeioPagamentoFolha = new ContatoComboBox();
        chkBloqPagamentoOutrosBancos = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        cmbTipoDocFinanceiroFolha = new ContatoComboBox();
        contatoLabel17 = new ContatoLabel();
        cmbTipoDocFinanceiroGnre = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbTipoDocFinanceiro = new ContatoComboBox();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        lblValorDespesaBancaria = new ContatoLabel();
        txtValorDespesaBancaria = new ContatoDoubleTextField();
        pnlCarteiraCobrancaPagamento = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();
        cmbTipoDocFinanceiroCartao = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        pnlCarteiraCobrancaDevCheques = new SearchCarteiraCobrancaFrame();
        contatoLabel27 = new ContatoLabel();
        cmbTipoDocFinanceiroDevCheque = new ContatoComboBox();
        contatoLabel28 = new ContatoLabel();
        cmbMeioPagamentoDevCheque = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnPesquisarMeioPagamento = new ContatoSearchButton();
        btnRemoverMeioPagamento = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblMeioPagamentoTaxas = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        txtPercDescontoMes = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtPercMulta = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtPercJurosMes = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        chcExibirBaixaNrDoc = new ContatoCheckBox();
        chcExibirBaixaNrTitulo = new ContatoCheckBox();
        chcExibirBaixaPessoa = new ContatoCheckBox();
        chcExibirBaixaDataEmissao = new ContatoCheckBox();
        chcExibirBaixaDataVencimento = new ContatoCheckBox();
        chcExibirBaixaSaldoTitulo = new ContatoCheckBox();
        chcExibirBaixaValorTitulo = new ContatoCheckBox();
        chcExibirBaixaValorJuros = new ContatoCheckBox();
        chcExibirBaixaValorMulta = new ContatoCheckBox();
        chcExibirBaixaValorDesconto = new ContatoCheckBox();
        chcExibirTipoDocFinanceiro = new ContatoCheckBox();
        contatoPanel13 = new ContatoPanel();
        chcIncluirChAnCreditoCliente = new ContatoCheckBox();
        chcIncluirPedidosAnaLimiteCredito = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        chkDescIcmsDesonerado = new ContatoCheckBox();
        chkNaoDescBaixaComRepres = new ContatoCheckBox();
        chcIncluirDespAcessoriaBCComissaoRepresentante = new ContatoCheckBox();
        chcIncluiDescontoBCComissaoRepresentante = new ContatoCheckBox();
        pnlOpcoesGerais = new ContatoPanel();
        chcDescMaior = new ContatoCheckBox();
        chcBloquearPagMaior = new ContatoCheckBox();
        chcBloquearTitulos = new ContatoCheckBox();
        chcVisTituloOutraEmpresa = new ContatoCheckBox();
        pnlBIVincBaixa = new SearchEntityFrame();
        chcTitulosEventoFolha = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel15 = new ContatoLabel();
        cmbServidorEmailEnvioMassaBoleto = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbModeloEmailEnvioMassaBoleto = new ContatoComboBox();
        chkEnviarEmailCopia = new ContatoCheckBox();
        txtEmailCopia = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        chcLiberarBaixasPorCartao = new ContatoCheckBox();
        chcGerarTituloChequeDev = new ContatoCheckBox();
        chkSugerirTitulosDiaBaixa = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        pnlVerificarLimiteCredito = new ContatoPanel();
        chcCadastroPedidos = new ContatoCheckBox();
        chcExpedicaoConferencia = new ContatoCheckBox();
        chcFaturamento = new ContatoCheckBox();
        chcSaidaMercadoria = new ContatoCheckBox();
        chcNotaFiscalPropria = new ContatoCheckBox();
        chcCte = new ContatoCheckBox();
        chcCadastroCotacaoVendas = new ContatoCheckBox();
        chcPlanejamentoLinhaProd = new ContatoCheckBox();
        chcManutencaoSituacaoPed = new ContatoCheckBox();
        chcLiberacaoPedidos = new ContatoCheckBox();
        chcPreVenda = new ContatoCheckBox();
        pnlVerificarLimiteCredito1 = new ContatoPanel();
        rdbDataVencimento = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        contatoPanel18 = new ContatoPanel();
        rdbBloquearPedNaoSalvar = new ContatoRadioButton();
        rdbBloquearPedBloqPed = new ContatoRadioButton();
        rdbNaoAvisar = new ContatoRadioButton();
        rdbSomenteAvisar = new ContatoRadioButton();
        contatoPanel25 = new ContatoPanel();
        rdbAnaliseClientePessoa = new ContatoRadioButton();
        rdbAnaliseClienteGrupoPessoa = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtDiasTolerancia = new ContatoIntegerTextField();
        contatoPanel3 = new ContatoPanel();
        rdbNaoExibir = new ContatoRadioButton();
        rdbRemover = new ContatoRadioButton();
        rdbAdicionar = new ContatoRadioButton();
        contatoLabel24 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        chkBloquearAlteracaoTituloBaixado = new ContatoCheckBox();
        chcPermitirRenegVrTituloDiferente = new ContatoCheckBox();
        chcPermitirAlterarTitulo = new ContatoCheckBox();
        chcPermitirAlterarPlanoContaTitulo = new ContatoCheckBox();
        chcInformarParcelaNotaFiscal = new ContatoCheckBox();
        chcSalvarLogDadosFicCliente = new ContatoCheckBox();
        chcExibirTotalizador = new ContatoCheckBox();
        chcVisExtratoMovOutEmp = new ContatoCheckBox();
        chcValCarteiraTitContaValorRec = new ContatoCheckBox();
        chcValCarteiraTitContaValorPag = new ContatoCheckBox();
        chcVisTituloOutraEmpresaRec = new ContatoCheckBox();
        contatoLabel26 = new ContatoLabel();
        cmbMeioPagamentoTituloRetido = new ContatoComboBox();
        chcPesqTitulosAntecOutrasPessoas = new ContatoCheckBox();
        chcBloquearTitDtEmissaoMenorVenc = new ContatoCheckBox();
        lblValorTolerancia = new ContatoLabel();
        txtValorTolerancia = new ContatoDoubleTextField();
        cmbClassificacaoClientesPadrao = new ContatoComboBox();
        lblClassificacaoClientesPadrao = new ContatoLabel();
        chkEnviarBoletoJuntoNFe = new ContatoCheckBox();
        chkPermEditarCenResultMovFin = new ContatoCheckBox();
        chcGerarCupomDesconto = new ContatoCheckBox();
        chcGerarEstornoComissaoApuracaoCooperado = new ContatoCheckBox();
        chcBloquearCampoDevVendasEstornoComissao = new ContatoCheckBox();
        // The frame itself uses GridBagLayout: row 0 holds the "Identificador" label, row 1 the
        // header fields, and row 2 the tabbed pane added at the end of this method.
        setLayout(new java.awt.GridBagLayout());
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        txtIdentificador.setReadOnly();
        // A fresh GridBagConstraints is created before each add so no field left over from the
        // previous component (weights, fill, gridwidth) leaks into the next one. The layout copies
        // the constraints when add is called, so the old object can be dropped.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // weightx 1.0 on the company field lets it take the spare width of the header row, so the
        // id and date fields keep their preferred sizes.
        add(txtEmpresa, gridBagConstraints);
        // CNAB tab: three check boxes on rows 0 to 2, the bank-blocking check box on row 3, the
        // boleto-update radios on row 4, and the payroll meio de pagamento label and combo on rows
        // 6 and 7.
        chkAgruparBaixasCnab.setText("Agrupar Baixas realizadas pelo Cnab");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlOpcoesCnab.add(chkAgruparBaixasCnab, gridBagConstraints);
        chcGerarLogAtualizarBoletos.setText("Gerar Log de titulos ao atualizar Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlOpcoesCnab.add(chcGerarLogAtualizarBoletos, gridBagConstraints);
        chkEditarBaixaPorCnab.setText("Editar Baixa feita por CNAB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlOpcoesCnab.add(chkEditarBaixaPorCnab, gridBagConstraints);
        // The two radios are added with default constraints, so they sit side by side on one row
        // of contatoPanel26. Putting them in groupTipoAtualizacaoBoleto makes selecting one clear
        // the other.
        contatoPanel26.setBorder(javax.swing.BorderFactory.createTitledBorder("Analisar por:"));
        groupTipoAtualizacaoBoleto.add(rdbAtualizarApenasBoleto);
        rdbAtualizarApenasBoleto.setText("Atualizar apenas boleto");
        contatoPanel26.add(rdbAtualizarApenasBoleto, new GridBagConstraints());
        groupTipoAtualizacaoBoleto.add(rdbEmbutirValoresTitulo);
        rdbEmbutirValoresTitulo.setText("Embutir valores no titulo");
        contatoPanel26.add(rdbEmbutirValoresTitulo, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOpcoesCnab.add(contatoPanel26, gridBagConstraints);
        contatoLabel25.setText("Meio Pagamento Folha Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesCnab.add(contatoLabel25, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // weightx and weighty 1.0 on the last CNAB row take up the spare space, which keeps the
        // earlier rows packed at the top left of the tab.
        pnlOpcoesCnab.add(cmbMeioPagamentoFolha, gridBagConstraints);
        // Added after the row-4 and row-7 widgets but placed on gridy 3, so on screen it appears
        // between "Editar Baixa" and the radio panel.
        chkBloqPagamentoOutrosBancos.setText("Bloquear Pagamentos CNAB entre contas (DOC, TED e Crédito em Conta) para Intituição de Valores diferente da Conta Bancária de débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlOpcoesCnab.add(chkBloqPagamentoOutrosBancos, gridBagConstraints);
        contatoTabbedPane2.addTab("Opções CNAB", pnlOpcoesCnab);
        // Títulos tab: five TipoDoc label and combo pairs on rows 1 to 8 (payroll, GNRE, card,
        // general), three carteira panels on rows 9 to 11, the cheque-return block on row 13 and
        // the bank expense value on rows 15 and 16.
        contatoPanel5.setMinimumSize(new Dimension(649, 250));
        contatoLabel20.setText("<html>Tipo de Doc. Financeiro para criação de Títulos para Folha de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(contatoLabel20, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbTipoDocFinanceiroFolha, gridBagConstraints);
        contatoLabel17.setText("<html>Tipo de Doc. Financeiro para criação de Títulos para guias GNRE</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel17, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbTipoDocFinanceiroGnre, gridBagConstraints);
        contatoLabel9.setText("<html>Tipo de Doc. Financeiro para criação de Títulos.\nUtilizado em Títulos para pagamento e recebimento</html>\n");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbTipoDocFinanceiro, gridBagConstraints);
        // The titled borders tell the three carteira panels on rows 9, 10 and 11 apart.
        // Receivable, payable and destination carteiras map to carteiraCobranca,
        // carteiraCobrancaTitPag and carteiraCobrancaDestino.
        pnlCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder("Títulos Recebimento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel5.add(pnlCarteiraCobranca, gridBagConstraints);
        lblValorDespesaBancaria.setText("Valor Despesa Bancaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(lblValorDespesaBancaria, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // weighty 1.0 on the bottom field of the tab pushes the spare height below it, which keeps
        // the content anchored to the top.
        contatoPanel5.add(txtValorDespesaBancaria, gridBagConstraints);
        pnlCarteiraCobrancaPagamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Títulos Pagamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel5.add(pnlCarteiraCobrancaPagamento, gridBagConstraints);
        pnlCarteiraCobrancaDestino.setBorder(javax.swing.BorderFactory.createTitledBorder("Carteira Destino Título"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel5.add(pnlCarteiraCobrancaDestino, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        // The card TipoDoc combo is added out of order but sits on row 6, right under its label on
        // row 5, between the GNRE and general TipoDoc pairs.
        contatoPanel5.add(cmbTipoDocFinanceiroCartao, gridBagConstraints);
        contatoLabel10.setText("<html>Tipo de Doc. Financeiro para criação de Títulos.Utilizado nos Titulos de Cartão de Credito</html> ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel10, gridBagConstraints);
        // Nested panel for cheque returns. Its rows 12 to 16 count inside contatoPanel12, not in
        // the tab. It holds the carteira (its own border removed so only the outer title shows),
        // the TipoDoc and the meio de pagamento used for returned cheques.
        contatoPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Devoulução de Cheques"));
        pnlCarteiraCobrancaDevCheques.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel12.add(pnlCarteiraCobrancaDevCheques, gridBagConstraints);
        contatoLabel27.setText("<html>Tipo de Doc. Financeiro Devolução de Cheques");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel27, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel12.add(cmbTipoDocFinanceiroDevCheque, gridBagConstraints);
        contatoLabel28.setText("<html>Meio Pagamento Devolução de Cheques");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel28, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel12.add(cmbMeioPagamentoDevCheque, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // The whole cheque-return panel takes a single cell of the Títulos tab, on row 13.
        contatoPanel5.add(contatoPanel12, gridBagConstraints);
        contatoTabbedPane2.addTab("Títulos", contatoPanel5);
        // Per-payment-method rates panel. Its border title states that these rates replace the
        // general ones. Its add and remove buttons sit above the scrollable table.
        contatoPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Taxas por Meio de Pagamento (substituirá as Taxas Gerais)"));
        contatoPanel9.setMinimumSize(new java.awt.Dimension(452, 427));
        contatoPanel9.setName("");
        contatoPanel10.add(btnPesquisarMeioPagamento, new GridBagConstraints());
        contatoPanel10.add(btnRemoverMeioPagamento, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel9.add(contatoPanel10, gridBagConstraints);
        // Placeholder four-by-four model with null cells. initTable later replaces it, together
        // with the column model, when the constructor runs.
        tblMeioPagamentoTaxas.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblMeioPagamentoTaxas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // fill BOTH with non-zero weights lets the scroll pane grow with the panel, so more rows
        // become visible when the frame is enlarged.
        contatoPanel9.add(jScrollPane5, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel7.add(contatoPanel9, gridBagConstraints);
        // General rates panel, laid out as labels on row 9 over fields on row 10. The columns are
        // multa (0), monthly interest (1) and monthly discount (2), even though the discount field
        // is added first.
        contatoPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Taxas Gerais"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtPercDescontoMes, gridBagConstraints);
        contatoLabel22.setText("Perc. Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel22, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtPercMulta, gridBagConstraints);
        contatoLabel21.setText("Perc. Juros Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel21, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtPercJurosMes, gridBagConstraints);
        contatoLabel18.setText("Perc. Descontos Mês");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel18, gridBagConstraints);
        // contatoPanel8 is added with default constraints after contatoPanel9 was placed on row 3,
        // so the general rates appear alongside the per-method table rather than at a fixed row.
        contatoPanel7.add(contatoPanel8, new GridBagConstraints());
        contatoTabbedPane2.addTab("Taxas (Juros, Multas, Descontos)", contatoPanel7);
        // Visualização tab: an untitled bordered panel whose check boxes choose which columns the
        // write-off title table shows. They are stored one to one as the exibirBaixa* flags.
        contatoPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoLabel4.setText("Selecionar os campos que serão exibidos na tabela de títulos no recurso de Baixa de Titulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel4, gridBagConstraints);
        chcExibirBaixaNrDoc.setText("Exbir Nr. Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaNrDoc, gridBagConstraints);
        chcExibirBaixaNrTitulo.setText("Exibir Nr. Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaNrTitulo, gridBagConstraints);
        chcExibirBaixaPessoa.setText("Exibir Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaPessoa, gridBagConstraints);
        chcExibirBaixaDataEmissao.setText("Exibir Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaDataEmissao, gridBagConstraints);
        chcExibirBaixaDataVencimento.setText("Exibir Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaDataVencimento, gridBagConstraints);
        chcExibirBaixaSaldoTitulo.setText("Exibir Saldo Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaSaldoTitulo, gridBagConstraints);
        chcExibirBaixaValorTitulo.setText("Exibir Valor Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaValorTitulo, gridBagConstraints);
        // The interest box is on row 9 and the fine box on row 8. Although interest is added
        // first, "Exibir Valor Multa" is shown above "Exibir Valor Juros".
        chcExibirBaixaValorJuros.setText("Exibir Valor Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaValorJuros, gridBagConstraints);
        chcExibirBaixaValorMulta.setText("Exibir Valor Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaValorMulta, gridBagConstraints);
        chcExibirBaixaValorDesconto.setText("Exibir Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirBaixaValorDesconto, gridBagConstraints);
        chcExibirTipoDocFinanceiro.setText("Exibir Tipo Documento Financeiro");
        // Routes clicks on this check box to chcExibirTipoDocFinanceiroActionPerformed. The box's
        // state is still read and written by the two mapping methods like any other flag.
        chcExibirTipoDocFinanceiro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirTipoDocFinanceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(chcExibirTipoDocFinanceiro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(contatoPanel11, gridBagConstraints);
        contatoTabbedPane2.addTab("Visualização Baixa Título", contatoPanel6);
        // Análise Crédito tab: the open-orders box is on row 0 and the pre-dated or returned
        // cheques box on row 1, so the order on screen is the reverse of the order in the code.
        chcIncluirChAnCreditoCliente.setText("Incluir cheques pré-datados/devolvidos na análise de limite de crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(chcIncluirChAnCreditoCliente, gridBagConstraints);
        chcIncluirPedidosAnaLimiteCredito.setText("Incluir pedidos em aberto na análise de limite de crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(chcIncluirPedidosAnaLimiteCredito, gridBagConstraints);
        contatoTabbedPane2.addTab("Análise Crédito", contatoPanel13);
        // Comissão Representante tab, rows 0 to 3: ICMS desonerado, discount deduction, accessory
        // expenses and ignoring the write-off discount. The last row carries the weights that keep
        // the four rows packed at the top.
        chkDescIcmsDesonerado.setText("Abater o valor de ICMS desonerado na base de cálculo de comissão do representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkDescIcmsDesonerado, gridBagConstraints);
        chkNaoDescBaixaComRepres.setText("Não Considerar o desconto feito pela baixa na Comissão do Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chkNaoDescBaixaComRepres, gridBagConstraints);
        chcIncluirDespAcessoriaBCComissaoRepresentante.setText("Somar o valor de Despesas Acessórias na base de cálculo de comissão do representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcIncluirDespAcessoriaBCComissaoRepresentante, gridBagConstraints);
        chcIncluiDescontoBCComissaoRepresentante.setText("Abater o valor de Desconto na base de cálculo de comissão do representante (Recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(chcIncluiDescontoBCComissaoRepresentante, gridBagConstraints);
        contatoTabbedPane2.addTab("Comissão Representante", contatoPanel14);
        // Opções Gerais tab: single check boxes on rows 0 to 27, the credit panels block on row
        // 32, BI search on 33, e-mail block on 34, default and retained-title meios on 35 to 38,
        // tolerance on 40 and 41, and default client classification on 42 and 43.
        chcDescMaior.setText("Bloquear Baixa se o desconto estiver maior que o permitido por usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcDescMaior, gridBagConstraints);
        chcBloquearPagMaior.setText("Bloquear Baixa se o pagamento estiver maior que o permitido pelo usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcBloquearPagMaior, gridBagConstraints);
        chcBloquearTitulos.setText("Liberar Títulos para Pagamento somente após Autorização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcBloquearTitulos, gridBagConstraints);
        chcVisTituloOutraEmpresa.setText("Visualizar Títulos de Pagamento de Outras Empresas nos recursos: Baixa Títulos e Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcVisTituloOutraEmpresa, gridBagConstraints);
        // BI search panel on row 33, spanning 36 columns so its wide layout is not clipped by the
        // narrower check box cells above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 36;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOpcoesGerais.add(pnlBIVincBaixa, gridBagConstraints);
        chcTitulosEventoFolha.setText("Criar Titulo para os eventos da Folha de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcTitulosEventoFolha, gridBagConstraints);
        // E-mail settings for mass sending of boletos. The mail server and template combos are
        // filled in afterShow, and the copy address field sits below the "Enviar cópia para" check
        // box.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Modelo de Envio em Massa dos Boletos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 153, 255))); // NOI18N
        contatoPanel1.setMinimumSize(new java.awt.Dimension(750, 200));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(750, 200));
        contatoLabel15.setText("Servidor Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel15, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbServidorEmailEnvioMassaBoleto, gridBagConstraints);
        contatoLabel23.setText("Modelo Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel23, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloEmailEnvioMassaBoleto, gridBagConstraints);
        // Turning this on makes txtEmailCopia mandatory at save, through the last check in
        // isValidBeforeSave.
        chkEnviarEmailCopia.setText("Enviar cópia para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(chkEnviarEmailCopia, gridBagConstraints);
        txtEmailCopia.setMinimumSize(new java.awt.Dimension(500, 18));
        txtEmailCopia.setPreferredSize(new java.awt.Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtEmailCopia, gridBagConstraints);
        contatoLabel2.setText("E-mail em cópia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);
        contatoPanel1.add(contatoPanel4, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesGerais.add(contatoPanel1, gridBagConstraints);
        chcLiberarBaixasPorCartao.setText("Liberar baixas de titulos com cartao de debito e credito");
        // Read-only here. The only way to change it is the dialog behind the "Liberar opções" menu
        // entry, which asks for a password first.
        chcLiberarBaixasPorCartao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcLiberarBaixasPorCartao, gridBagConstraints);
        chcGerarTituloChequeDev.setText("Gerar titulo na compensação de cheques quando o mesmo for devolvido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcGerarTituloChequeDev, gridBagConstraints);
        chkSugerirTitulosDiaBaixa.setText("Ao criar uma nova Baixa de Titulos, sugerir os titulos de recebimento com data de emissão e vencimento do dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chkSugerirTitulosDiaBaixa, gridBagConstraints);
        // Fixed-size container for three bordered panels: the late-client analysis in columns 0 to
        // 18, credit-limit checkpoints at column 20, and the date basis and optional columns
        // panels at column 28, rows 0 and 2.
        contatoPanel2.setMinimumSize(new java.awt.Dimension(1025, 330));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(1025, 330));
        // Lists the points where the credit limit is checked, one verificaLimite* flag per check
        // box. Rows run from quotations at the top through orders, shipping, invoicing and NF to
        // pre-sale on row 11, which carries the weighty.
        pnlVerificarLimiteCredito.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Verificar Limite de Crédito/Avaliação", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 153, 255))); // NOI18N
        pnlVerificarLimiteCredito.setMinimumSize(new java.awt.Dimension(285, 280));
        pnlVerificarLimiteCredito.setPreferredSize(new java.awt.Dimension(285, 280));
        chcCadastroPedidos.setText("No cadastro de Pedidos / Pedidos Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcCadastroPedidos, gridBagConstraints);
        chcExpedicaoConferencia.setText("Na expedição/Conferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcExpedicaoConferencia, gridBagConstraints);
        chcFaturamento.setText("No Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcFaturamento, gridBagConstraints);
        chcSaidaMercadoria.setText("Na saída da Mercadoria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcSaidaMercadoria, gridBagConstraints);
        chcNotaFiscalPropria.setText("Em Nota Fiscal Própria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcNotaFiscalPropria, gridBagConstraints);
        chcCte.setText("Em CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcCte, gridBagConstraints);
        chcCadastroCotacaoVendas.setText("No cadastro de Cotaçao Vendas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcCadastroCotacaoVendas, gridBagConstraints);
        chcPlanejamentoLinhaProd.setText("No Planejamento de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcPlanejamentoLinhaProd, gridBagConstraints);
        chcManutencaoSituacaoPed.setText("Manutenção situação Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcManutencaoSituacaoPed, gridBagConstraints);
        chcLiberacaoPedidos.setText("Na Liberação de Pedidos (Reavaliação)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlVerificarLimiteCredito.add(chcLiberacaoPedidos, gridBagConstraints);
        chcPreVenda.setText("No cadastro de Pre Venda (gerada no PDV)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlVerificarLimiteCredito.add(chcPreVenda, gridBagConstraints);
        // Spans seven rows and fills vertically so the checkpoint list lines up with the
        // late-client panel beside it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(pnlVerificarLimiteCredito, gridBagConstraints);
        // Chooses which due date the credit limit check uses. The two radios share
        // contatoButtonGroup1 and map to tipoDataAnaliseCredito 0 and 1.
        pnlVerificarLimiteCredito1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Verificar Data Limite de Crédito", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 153, 255))); // NOI18N
        pnlVerificarLimiteCredito1.setMinimumSize(new java.awt.Dimension(290, 100));
        pnlVerificarLimiteCredito1.setPreferredSize(new java.awt.Dimension(290, 100));
        contatoButtonGroup1.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data Vencimento"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlVerificarLimiteCredito1.add(rdbDataVencimento, gridBagConstraints);
        contatoButtonGroup1.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data Vencimento Base"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlVerificarLimiteCredito1.add(rdbDataVencimentoBase, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 28;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(pnlVerificarLimiteCredito1, gridBagConstraints);
        // Holds the late-client reaction radios (rows 2 to 5), the person or group choice (row 0)
        // and the tolerance days (row 6). All four reaction radios belong to groupAnaliseCliente.
        contatoPanel18.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Análise Clientes em atraso", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 153, 255))); // NOI18N
        contatoPanel18.setMinimumSize(new java.awt.Dimension(450, 280));
        contatoPanel18.setPreferredSize(new java.awt.Dimension(450, 280));
        groupAnaliseCliente.add(rdbBloquearPedNaoSalvar);
        // Grid rows give the order on screen: block without saving, block until release, warn
        // only, no warning. This differs from the order of the stored codes 0, 2, 1 and 3.
        rdbBloquearPedNaoSalvar.setText("Bloquear Pedido(Não deixa salvar o Pedido)"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(rdbBloquearPedNaoSalvar, gridBagConstraints);
        groupAnaliseCliente.add(rdbBloquearPedBloqPed);
        rdbBloquearPedBloqPed.setText("Bloquear Pedido(Deixa salvar, mas não faturar, necessita de liberar o pedido)"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(rdbBloquearPedBloqPed, gridBagConstraints);
        groupAnaliseCliente.add(rdbNaoAvisar);
        rdbNaoAvisar.setText("Não avisar"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(rdbNaoAvisar, gridBagConstraints);
        groupAnaliseCliente.add(rdbSomenteAvisar);
        rdbSomenteAvisar.setText("Somente avisar"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(rdbSomenteAvisar, gridBagConstraints);
        contatoPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("Analisar por:"));
        groupPessoaGrupo.add(rdbAnaliseClientePessoa);
        rdbAnaliseClientePessoa.setText("Pessoa");
        contatoPanel25.add(rdbAnaliseClientePessoa, new GridBagConstraints());
        groupPessoaGrupo.add(rdbAnaliseClienteGrupoPessoa);
        rdbAnaliseClienteGrupoPessoa.setText("Grupo de Pessoas");
        contatoPanel25.add(rdbAnaliseClienteGrupoPessoa, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(contatoPanel25, gridBagConstraints);
        contatoLabel3.setText("Dias Tolerância:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel18.add(contatoLabel3, gridBagConstraints);
        // Starts at "0" so a new record saves a zero tolerance rather than an empty value, unless
        // the user types something else.
        txtDiasTolerancia.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtDiasTolerancia, gridBagConstraints);
        // Spans seven rows with fill VERTICAL and weighty 1.0, so this panel sets the height of
        // the whole credit block.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(contatoPanel18, gridBagConstraints);
        // Optional-columns choice for the write-off screen. Its three radios in groupOpcoesBaixas
        // map to tipoAlteracaoBaixa 0, 1 and 2.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Colunas Opcionais na Baixa de Título", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Segoe UI", 0, 12), new java.awt.Color(0, 153, 255))); // NOI18N
        contatoPanel3.setMinimumSize(new java.awt.Dimension(290, 100));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(290, 100));

        groupOpcoesBaixas.add(rdbNaoExibir);
        rdbNaoExibir.setText("Não exibir"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbNaoExibir, gridBagConstraints);

        groupOpcoesBaixas.add(rdbRemover);
        rdbRemover.setText("Remover títulos "); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(rdbRemover, gridBagConstraints);

        groupOpcoesBaixas.add(rdbAdicionar);
        rdbAdicionar.setText("Adicionar títulos"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(rdbAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 28;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);
        
        // The credit panels block takes row 32 of the general tab, below the last single check box
        // (row 27) and above the BI search (row 33).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoesGerais.add(contatoPanel2, gridBagConstraints);
        // Label on row 37 for the retained-title combo on row 38. It states the same filter that
        // afterShow applies when building that combo's model.
        contatoLabel24.setText("Meio Pagamento (Títulos Retidos NF Própria) - Somente Meios com o tipo de pagamento = Sem Pagamento");
        contatoLabel24.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 37;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesGerais.add(contatoLabel24, gridBagConstraints);
        // The default meio de pagamento combo is on row 36, under "Meio Pagamento Padrão" on row
        // 35, even though that label is created later in the code.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(cmbMeioPagamento, gridBagConstraints);
        // Check boxes on rows 10 to 27 are placed by gridy, not by order of creation. For example,
        // the pay-side carteira validation (row 17) shows above the receive-side one (row 18).
        chkBloquearAlteracaoTituloBaixado.setText("Bloquear a  alteração/edição  de títulos já baixados ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chkBloquearAlteracaoTituloBaixado, gridBagConstraints);
        chcPermitirRenegVrTituloDiferente.setText("Permitir renegociar títulos com valores diferentes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcPermitirRenegVrTituloDiferente, gridBagConstraints);
        chcPermitirAlterarTitulo.setText("Permitir alterar no recurso 316-Cadastro de Títulos a data de vencimento e valor do título (Sugerido apenas para usuários que não utilizam CNAB)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcPermitirAlterarTitulo, gridBagConstraints);
        chcPermitirAlterarPlanoContaTitulo.setText("Permitir alterar no recurso 316-Cadastro de Títulos o Plano de Conta (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcPermitirAlterarPlanoContaTitulo, gridBagConstraints);
        chcInformarParcelaNotaFiscal.setText("Informar também o número da parcela do título ao pesquisar títulos por Notas Fiscais (Própria e Terceiros) no recurso Baixa de Títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcInformarParcelaNotaFiscal, gridBagConstraints);
        chcSalvarLogDadosFicCliente.setText("Salvar Log dos dados financeiros do cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcSalvarLogDadosFicCliente, gridBagConstraints);
        chcExibirTotalizador.setText("Exibir totalizadores (valor baixas, valor recebido e valor troco) na baixa de título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcExibirTotalizador, gridBagConstraints);
        chcVisExtratoMovOutEmp.setText("Visualizar Extrato/Carteiras Financeiras/Conta de Valores/Movimento Fincanceiro de Outras Empresas nesta empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcVisExtratoMovOutEmp, gridBagConstraints);
        chcValCarteiraTitContaValorRec.setText("Validar Carteira Financeira do Título contra a Conta de valor ao realizar baixa recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcValCarteiraTitContaValorRec, gridBagConstraints);
        chcValCarteiraTitContaValorPag.setText("Validar Carteira Financeira do Título contra a Conta de valor ao realizar baixa pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcValCarteiraTitContaValorPag, gridBagConstraints);
        chcVisTituloOutraEmpresaRec.setText("Visualizar Títulos de Recebimento de Outras Empresas nos recursos: Baixa Títulos e Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcVisTituloOutraEmpresaRec, gridBagConstraints);
        contatoLabel26.setText("Meio Pagamento Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesGerais.add(contatoLabel26, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(cmbMeioPagamentoTituloRetido, gridBagConstraints);
        chcPesqTitulosAntecOutrasPessoas.setText("Exibir titulos antecipados de outras pessoas, na Baixa títulos (Tome cuidado, principalmente quanto a contabilidade financeira)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcPesqTitulosAntecOutrasPessoas, gridBagConstraints);
        chcBloquearTitDtEmissaoMenorVenc.setText("Bloquear Lançamentos de títulos onde a data de vencimento seja menor que a data de emissão do título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcBloquearTitDtEmissaoMenorVenc, gridBagConstraints);
        // The label is on row 40 and the field on row 41. The value is saved as
        // toleranciaValorMovimentoFinanceiro through getDouble.
        lblValorTolerancia.setText("Valor de tolerância de diferenças de valores entre movimentos financeiro e contra partida do movimento financeiro");
        lblValorTolerancia.setAutoscrolls(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 40;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOpcoesGerais.add(lblValorTolerancia, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 41;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(txtValorTolerancia, gridBagConstraints);
        // The classification combo is on the last row (43) of the general tab. Its weights take
        // the spare space so every earlier row stays packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 43;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOpcoesGerais.add(cmbClassificacaoClientesPadrao, gridBagConstraints);
        lblClassificacaoClientesPadrao.setText("Classificação Clientes Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 42;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlOpcoesGerais.add(lblClassificacaoClientesPadrao, gridBagConstraints);
        chkEnviarBoletoJuntoNFe.setText("Enviar Boleto junto à NFe quando faturar.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chkEnviarBoletoJuntoNFe, gridBagConstraints);
        chkPermEditarCenResultMovFin.setText("Permitir editar o Centro de Resultado no recurso 365 - Movimento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chkPermEditarCenResultMovFin, gridBagConstraints);
        chcGerarCupomDesconto.setText("Sugerir gerar um Cupom Desconto a ser utilizado no pdv, ao gerar uma devolução de vendas que gere titulo antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcGerarCupomDesconto, gridBagConstraints);
        chcGerarEstornoComissaoApuracaoCooperado.setText(
                "Ao gerar a apuração de valores de Cooperados, estornar os lançamentos de comissão de títulos que não foram pagos e inserir a comissão novamente no título gerado para o mês seguinte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcGerarEstornoComissaoApuracaoCooperado, gridBagConstraints);
        chcBloquearCampoDevVendasEstornoComissao.setText("No recurso 1864-Devolução, bloquear o campo \"Estornar Comissao Representante\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOpcoesGerais.add(chcBloquearCampoDevVendasEstornoComissao, gridBagConstraints);
        contatoTabbedPane2.addTab("Opções Gerais", pnlOpcoesGerais);
        // The tabbed pane spans the header's columns and fills BOTH with full weights, so it takes
        // all the space of the frame left below the header row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 43;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    private void chcExibirTipoDocFinanceiroActionPerformed(java.awt.event.ActionEvent evt) {                                                    
    }

    /**
     * Copies the loaded record into the widgets. The combos must already hold their models from
     * afterShow, because setSelectedItem on a non-editable JComboBox selects an item only if it is
     * found, by equals, in the combo's list. Several groups of radios turn short codes into a
     * selection, using a fallback radio for unknown codes.
     */
    @Override
    public void currentObjectToScreen() {
        // afterShow can set currentObject to null when the company has no record yet. Then nothing
        // here runs, and the widgets keep their cleared state.
        if (currentObject != null) {
            OpcoesFinanceiras vo = (OpcoesFinanceiras) currentObject;
            // Guarded because setLong is fed only a present id. An unsaved record leaves the
            // identifier field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setEmpresa(vo.getEmpresa());
            chcBloquearPagMaior.setSelectedFlag(vo.getBloquearBaixaPAgMaior());
            chcDescMaior.setSelectedFlag(vo.getBloquearBaixaDescMaior());
            // Kept aside because no widget displays it. screenToCurrentObject writes it back so
            // the timestamp survives a round trip through the screen.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Explicit 1 versus anything else: a stored 1 checks the box and every other value
            // unchecks it. screenToCurrentObject writes back 1 or 0.
            if (vo.getBloquearTitulos().shortValue() == 1) {
                chcBloquearTitulos.setSelected(true);
            } else {
                chcBloquearTitulos.setSelected(false);
            }
            chcExpedicaoConferencia.setSelectedFlag(vo.getVerificaLimiteExpedicao());
            chcCadastroPedidos.setSelectedFlag(vo.getVerificaLimitePedido());
            chcFaturamento.setSelectedFlag(vo.getVerificaLimiteFaturamento());
            chcSaidaMercadoria.setSelectedFlag(vo.getVerificaLimiteSaida());
            chcPlanejamentoLinhaProd.setSelectedFlag(vo.getVerificaLimitePlanProd());
            chcManutencaoSituacaoPed.setSelectedFlag(vo.getVerificaLimiteSitPed());
            chcNotaFiscalPropria.setSelectedFlag(vo.getVerificaLimiteNFPropria());
            chcCte.setSelectedFlag(vo.getVerificaLimiteCte());
            chcLiberacaoPedidos.setSelectedFlag(vo.getVerificaLimiteLibPed());
            chcIncluirChAnCreditoCliente.setSelectedFlag(vo.getIncluirChequeAnCred());
            // Each carteira panel is both given the object and asked to show it, so its search
            // fields display the stored carteira.
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobrancaDevCheques.setAndShowCurrentObject(vo.getCarteiraCobrancaChequeDev());
            pnlCarteiraCobrancaPagamento.setAndShowCurrentObject(vo.getCarteiraCobrancaTitPag());
            pnlCarteiraCobrancaDestino.setAndShowCurrentObject(vo.getCarteiraCobrancaDestino());
            cmbTipoDocFinanceiro.setSelectedItem(vo.getTipoDocFinanceiro());
            cmbTipoDocFinanceiroGnre.setSelectedItem(vo.getTipoDocFinanceiroGuiaGnre());
            cmbTipoDocFinanceiroCartao.setSelectedItem(vo.getTipoDocFinanceiroTituloCartao());
            txtPercDescontoMes.setDouble(vo.getPercDescMes());
            txtPercJurosMes.setDouble(vo.getPercJurosMes());
            txtValorDespesaBancaria.setDouble(vo.getValorDespesaBancaria());
            chcVisTituloOutraEmpresa.setSelectedFlag(vo.getVisualizarTitulosOutrasEmpresas());
            chcVisTituloOutraEmpresaRec.setSelectedFlag(vo.getVisualizarTitulosOutrasEmpRec());
            chkEditarBaixaPorCnab.setSelectedFlag(vo.getEditarBaixaPorCnab());
            cmbTipoDocFinanceiroFolha.setSelectedItem(vo.getTipoDocFinanceiroFolhaPagamento());
            chkAgruparBaixasCnab.setSelectedFlag(vo.getAgruparBaixaCnab());
            // The BI panel takes the object through setCurrentObject and then redraws itself from
            // it with currentObjectToScreen.
            pnlBIVincBaixa.setCurrentObject(vo.getBiVincBaixa());
            pnlBIVincBaixa.currentObjectToScreen();
            pnlBIVincBaixa.currentObjectToScreen();
            txtPercMulta.setDouble(vo.getPercMulta());
            chcTitulosEventoFolha.setSelectedFlag(vo.getGerarTitulosEventosFolha());
            cmbServidorEmailEnvioMassaBoleto.setSelectedItem(vo.getServidorEmailEnvioMassa());
            cmbModeloEmailEnvioMassaBoleto.setSelectedItem(vo.getModeloEmailEnvioMassa());
            chkEnviarEmailCopia.setSelectedFlag(vo.getEnviarCopiaEmail());
            txtEmailCopia.setText(vo.getEmailCopia());
            // Codes 0 and 1 select their own radios, and any other value selects rdbAdicionar. For
            // example, a stored 5 shows "Adicionar títulos" and is saved back as 2.
            if (vo.getTipoAlteracaoBaixa().equals((short) 0)) {
                rdbNaoExibir.setSelected(Boolean.TRUE);
            } else if (vo.getTipoAlteracaoBaixa().equals((short) 1)) {
                rdbRemover.setSelected(Boolean.TRUE);
            } else {
                rdbAdicionar.setSelected(Boolean.TRUE);
            }
            chcLiberarBaixasPorCartao.setSelectedFlag(vo.getLiberarBaixasCartao());
            chcGerarTituloChequeDev.setSelectedFlag(vo.getGerarTitChequeDev());
            // Only 0 means plain due date. A stored 1, or any other non-zero value, selects the
            // base due date and is saved back as 1.
            if (vo.getTipoDataAnaliseCredito().shortValue() == 0) {
                rdbDataVencimento.setSelected(true);
            } else {
                rdbDataVencimentoBase.setSelected(true);
            }
            chcCadastroCotacaoVendas.setSelectedFlag(vo.getVerificaLimiteCotacaoVendas());
            chkSugerirTitulosDiaBaixa.setSelectedFlag(vo.getSugerirTitulosDiaBaixa());
            // Codes 0, 2 and 1 select their matching radios. A null or unknown value selects
            // rdbNaoAvisar, which screenToCurrentObject saves as 3, so a null becomes 3 after one
            // load-and-save cycle.
            if (vo.getPermitirVendaComDebito() != null) {
                if (vo.getPermitirVendaComDebito().shortValue() == 0) {
                    rdbBloquearPedNaoSalvar.setSelected(true);
                } else if (vo.getPermitirVendaComDebito().shortValue() == 2) {
                    rdbBloquearPedBloqPed.setSelected(true);
                } else if (vo.getPermitirVendaComDebito().shortValue() == 1) {
                    rdbSomenteAvisar.setSelected(true);
                } else {
                    rdbNaoAvisar.setSelected(true);
                }
            } else {
                rdbNaoAvisar.setSelected(true);
            }
            // Only a stored 1 selects the group radio. A null value or 0 falls to person, which is
            // saved back as 0.
            if ((vo.getTipoAnaliseCreditoCliente() != null) && (vo.getTipoAnaliseCreditoCliente().equals((short) 1))) {
                rdbAnaliseClienteGrupoPessoa.setSelected(true);
            } else {
                rdbAnaliseClientePessoa.setSelected(true);
            }
            txtDiasTolerancia.setInteger(vo.getDiasToleranciaAnaliseCredito());
            chcGerarLogAtualizarBoletos.setSelectedFlag(vo.getGerarLogCnabAtBoleto());
            // Compares with the enum's value rather than a literal. A null, or any other value,
            // selects "Atualizar apenas boleto", which saves ATUALIZAR_APENAS_BOLETO's value.
            if ((vo.getTipoAtualizacaoBoleto() != null) && (vo.getTipoAtualizacaoBoleto().shortValue() == EnumConstTipoAtualizacaoBoleto.EMBUTIR_VALORES_TITULO.getValue())) {
                rdbEmbutirValoresTitulo.setSelected(true);
            } else {
                rdbAtualizarApenasBoleto.setSelected(true);
            }
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            cmbMeioPagamentoFolha.setSelectedItem(vo.getMeioPagamentoFolha());
            chkBloquearAlteracaoTituloBaixado.setSelectedFlag(vo.getBloquearAlterarTituloBaixado());
            chkBloqPagamentoOutrosBancos.setSelectedFlag(vo.getBloqPagamentoOutrosBancos());
            chcPermitirRenegVrTituloDiferente.setSelectedFlag(vo.getPermitirRenegociacaoValorTituloDiferente());
            chcPermitirAlterarTitulo.setSelectedFlag(vo.getPermitirAlterarTitulo());
            chcPermitirAlterarPlanoContaTitulo.setSelectedFlag(vo.getPermitirAlterarPlanoContaTitulo());
            chcInformarParcelaNotaFiscal.setSelectedFlag(vo.getInfomarParcelaTituloNotaFiscal());
            chcSalvarLogDadosFicCliente.setSelectedFlag(vo.getSalvarLogDadosFinCli());
            chcExibirTotalizador.setSelectedFlag(vo.getExibirTotalizadorBaixa());
            chcVisExtratoMovOutEmp.setSelectedFlag(vo.getVisualizarSaldosMovFinancOutEmp());
            // Loads the record's rate rows into the grid. These rows are what
            // screenToCurrentObject later reads back with getObjects.
            tblMeioPagamentoTaxas.addRows(vo.getTaxas(), false);
            chcValCarteiraTitContaValorPag.setSelectedFlag(vo.getValidarCartTitContaVlrBaixaPag());
            chcValCarteiraTitContaValorRec.setSelectedFlag(vo.getValidarCartTitContaVlrBaixaRec());
            chcExibirBaixaNrDoc.setSelectedFlag(vo.getExibirBaixaNrDoc());
            chcExibirBaixaNrTitulo.setSelectedFlag(vo.getExibirBaixaNrTitulo());
            chcExibirBaixaPessoa.setSelectedFlag(vo.getExibirBaixaPessoa());
            chcExibirBaixaDataVencimento.setSelectedFlag(vo.getExibirBaixaDataVencimento());
            chcExibirBaixaDataEmissao.setSelectedFlag(vo.getExibirBaixaDataEmissao());
            chcExibirBaixaValorTitulo.setSelectedFlag(vo.getExibirBaixaValorTitulo());
            chcExibirBaixaSaldoTitulo.setSelectedFlag(vo.getExibirBaixaSaldo());
            chcExibirBaixaValorJuros.setSelectedFlag(vo.getExibirBaixaValorJuros());
            chcExibirBaixaValorMulta.setSelectedFlag(vo.getExibirBaixaValorMulta());
            chcExibirBaixaValorDesconto.setSelectedFlag(vo.getExibirBaixaValorDesconto());
            chcPesqTitulosAntecOutrasPessoas.setSelectedFlag(vo.getPesqTodosTitAntBaixaIndPessoa());
            chcExibirTipoDocFinanceiro.setSelectedFlag(vo.getExibirTipoDocFinanceiro());
            chcBloquearTitDtEmissaoMenorVenc.setSelectedFlag(vo.getBloquearLancTitDtEmiVenc());
            // Can select only a meio that passed the filter in afterShow. A stored meio missing
            // from that filtered list is not found, so the combo's selection stays as it was.
            cmbMeioPagamentoTituloRetido.setSelectedItem(vo.getMeioPagamentoTituloRetido());
            cmbMeioPagamentoDevCheque.setSelectedItem(vo.getMeioPagamentoChequeDev());
            cmbTipoDocFinanceiroDevCheque.setSelectedItem(vo.getTipoDocFinanceiroChequeDev());
            txtValorTolerancia.setDouble(vo.getToleranciaValorMovimentoFinanceiro());
            cmbClassificacaoClientesPadrao.setSelectedItem(vo.getClassificacaoClientes());
            chkEnviarBoletoJuntoNFe.setSelectedFlag(vo.getEnviarBoletoJuntoNFe());
            chcIncluirPedidosAnaLimiteCredito.setSelectedFlag(vo.getIncluirPedAbertoAnCred());
            chkNaoDescBaixaComRepres.setSelectedFlag(vo.getNaoDescBaixaComRepres());
            chkPermEditarCenResultMovFin.setSelectedFlag(vo.getPermEditarCenResultMovFin());
            chkDescIcmsDesonerado.setSelectedFlag(vo.getDescontarIcmsDesoneradoComissao());
            chcPreVenda.setSelectedFlag(vo.getVerificaLimitePreVenda());
            chcGerarCupomDesconto.setSelectedFlag(vo.getGerarCupomDescontoDevolucaoVenda());
            chcGerarEstornoComissaoApuracaoCooperado.setSelectedFlag(vo.getGerarEstornoComissaoApuracaoCooperado());
            chcIncluirDespAcessoriaBCComissaoRepresentante.setSelectedFlag(vo.getIncluirValoresAcessoriosBCComissaoTitulo());
            chcIncluiDescontoBCComissaoRepresentante.setSelectedFlag(vo.getIncluirValoresDescontosBCComissaoTitulo());
            chcBloquearCampoDevVendasEstornoComissao.setSelectedFlag(vo.getBloquearCampoEstornoComissaoDevolucaoVendas());
        }
    }

    /**
     * There are no reports for this screen, so print always just shows an information dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showInfo("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Builds a brand-new OpcoesFinanceiras from the widgets every time, rather than updating the
     * loaded instance, and makes it currentObject at the end. Any field of the record that this
     * method does not set is left at the new object's default.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesFinanceiras vo = new OpcoesFinanceiras();
        // Zero and null both leave the id unset. A screen that was cleared or just created
        // therefore produces a record with no identifier.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the timestamp saved in the field. The value is the one from the last load, or
        // null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setBloquearBaixaDescMaior(chcDescMaior.isSelectedFlag());
        vo.setBloquearBaixaPAgMaior(chcBloquearPagMaior.isSelectedFlag());
        // Reads isSelected rather than isSelectedFlag, writing short 1 or 0 to match the explicit
        // mapping in currentObjectToScreen.
        if (chcBloquearTitulos.isSelected()) {
            vo.setBloquearTitulos((short) 1);
        } else {
            vo.setBloquearTitulos((short) 0);
        }
        vo.setVerificaLimiteExpedicao(chcExpedicaoConferencia.isSelectedFlag());
        vo.setVerificaLimitePedido(chcCadastroPedidos.isSelectedFlag());
        vo.setVerificaLimiteSaida(chcSaidaMercadoria.isSelectedFlag());
        vo.setVerificaLimiteNFPropria(chcNotaFiscalPropria.isSelectedFlag());
        vo.setVerificaLimiteFaturamento(chcFaturamento.isSelectedFlag());
        vo.setVerificaLimitePlanProd(chcPlanejamentoLinhaProd.isSelectedFlag());
        vo.setVerificaLimiteSitPed(chcManutencaoSituacaoPed.isSelectedFlag());
        vo.setVerificaLimiteCte(chcCte.isSelectedFlag());
        vo.setVerificaLimiteLibPed(chcLiberacaoPedidos.isSelectedFlag());
        vo.setIncluirChequeAnCred(chcIncluirChAnCreditoCliente.isSelectedFlag());
        // The search panels return Object, so each is cast to CarteiraCobranca. An empty panel
        // yields whatever getCurrentObject returns, and for the receivable carteira
        // isValidBeforeSave then rejects it.
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setCarteiraCobrancaChequeDev((CarteiraCobranca) pnlCarteiraCobrancaDevCheques.getCurrentObject());
        vo.setCarteiraCobrancaTitPag((CarteiraCobranca) pnlCarteiraCobrancaPagamento.getCurrentObject());
        vo.setCarteiraCobrancaDestino((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
        // The combos hold raw Object models built from service results, so each selection is cast
        // to the entity type its setter needs.
        vo.setTipoDocFinanceiro((TipoDoc) cmbTipoDocFinanceiro.getSelectedItem());
        vo.setTipoDocFinanceiroGuiaGnre((TipoDoc) cmbTipoDocFinanceiroGnre.getSelectedItem());
        vo.setPercDescMes(txtPercDescontoMes.getDouble());
        vo.setPercJurosMes(txtPercJurosMes.getDouble());
        vo.setValorDespesaBancaria(txtValorDespesaBancaria.getDouble());
        vo.setVisualizarTitulosOutrasEmpresas(chcVisTituloOutraEmpresa.isSelectedFlag());
        vo.setVisualizarTitulosOutrasEmpRec(chcVisTituloOutraEmpresaRec.isSelectedFlag());
        vo.setEditarBaixaPorCnab(chkEditarBaixaPorCnab.isSelectedFlag());
        vo.setTipoDocFinanceiroFolhaPagamento((TipoDoc) cmbTipoDocFinanceiroFolha.getSelectedItem());
        vo.setTipoDocFinanceiroTituloCartao((TipoDoc) cmbTipoDocFinanceiroCartao.getSelectedItem());
        vo.setAgruparBaixaCnab(chkAgruparBaixasCnab.isSelectedFlag());
        vo.setBiVincBaixa((BusinessIntelligence) pnlBIVincBaixa.getCurrentObject());
        vo.setPercMulta(txtPercMulta.getDouble());
        vo.setGerarTitulosEventosFolha(chcTitulosEventoFolha.isSelectedFlag());
        vo.setServidorEmailEnvioMassa((ServidorEmail) cmbServidorEmailEnvioMassaBoleto.getSelectedItem());
        vo.setModeloEmailEnvioMassa((ModeloEmail) cmbModeloEmailEnvioMassaBoleto.getSelectedItem());
        vo.setEnviarCopiaEmail(chkEnviarEmailCopia.isSelectedFlag());
        vo.setEmailCopia(txtEmailCopia.getText());
        // Tests rdbNaoExibir, then rdbAdicionar, with remover as the else. A group where no radio
        // is selected therefore saves 1.
        if (rdbNaoExibir.isSelected()) {
            vo.setTipoAlteracaoBaixa((short) 0);
        } else if (rdbAdicionar.isSelected()) {
            vo.setTipoAlteracaoBaixa((short) 2);
        } else {
            vo.setTipoAlteracaoBaixa((short) 1);
        }
        vo.setLiberarBaixasCartao(chcLiberarBaixasPorCartao.isSelectedFlag());
        // One ternary covers both radios. If neither is selected, the result is 1, the base due
        // date.
        vo.setTipoDataAnaliseCredito(rdbDataVencimento.isSelected() ? (short) 0 : (short) 1);
        vo.setVerificaLimiteCotacaoVendas(chcCadastroCotacaoVendas.isSelectedFlag());
        vo.setGerarTitChequeDev(chcGerarTituloChequeDev.isSelectedFlag());
        vo.setSugerirTitulosDiaBaixa(chkSugerirTitulosDiaBaixa.isSelectedFlag());
        // Checks the radios in code order 0, 2 and 1. Only when none of them is selected is 3
        // stored, which covers both "Não avisar" and an empty group.
        if (rdbBloquearPedNaoSalvar.isSelected()) {
            vo.setPermitirVendaComDebito((short) 0);
        } else if (rdbBloquearPedBloqPed.isSelected()) {
            vo.setPermitirVendaComDebito((short) 2);
        } else if (rdbSomenteAvisar.isSelected()) {
            vo.setPermitirVendaComDebito((short) 1);
        } else {
            vo.setPermitirVendaComDebito((short) 3);
        }
        // Anything other than the group radio, including no selection, is stored as 0 (person).
        if (rdbAnaliseClienteGrupoPessoa.isSelected()) {
            vo.setTipoAnaliseCreditoCliente((short) 1);
        } else {
            vo.setTipoAnaliseCreditoCliente((short) 0);
        }
        // Stores the enum constant's value, and falls back to ATUALIZAR_APENAS_BOLETO when the
        // embed radio is not selected.
        if (rdbEmbutirValoresTitulo.isSelected()) {
            vo.setTipoAtualizacaoBoleto(EnumConstTipoAtualizacaoBoleto.EMBUTIR_VALORES_TITULO.getValue());
        } else {
            vo.setTipoAtualizacaoBoleto(EnumConstTipoAtualizacaoBoleto.ATUALIZAR_APENAS_BOLETO.getValue());
        }
        vo.setGerarLogCnabAtBoleto(chcGerarLogAtualizarBoletos.isSelectedFlag());
        vo.setDiasToleranciaAnaliseCredito(txtDiasTolerancia.getInteger());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setMeioPagamentoFolha((MeioPagamento) cmbMeioPagamentoFolha.getSelectedItem());
        vo.setBloquearAlterarTituloBaixado(chkBloquearAlteracaoTituloBaixado.isSelectedFlag());
        vo.setBloqPagamentoOutrosBancos(chkBloqPagamentoOutrosBancos.isSelectedFlag());
        vo.setPermitirRenegociacaoValorTituloDiferente(chcPermitirRenegVrTituloDiferente.isSelectedFlag());
        vo.setPermitirAlterarTitulo(chcPermitirAlterarTitulo.isSelectedFlag());
        vo.setPermitirAlterarPlanoContaTitulo(chcPermitirAlterarPlanoContaTitulo.isSelectedFlag());
        vo.setInfomarParcelaTituloNotaFiscal(chcInformarParcelaNotaFiscal.isSelectedFlag());
        vo.setSalvarLogDadosFinCli(chcSalvarLogDadosFicCliente.isSelectedFlag());
        vo.setExibirTotalizadorBaixa(chcExibirTotalizador.isSelectedFlag());
        vo.setVisualizarSaldosMovFinancOutEmp(chcVisExtratoMovOutEmp.isSelectedFlag());
        // Takes the grid rows as the record's rates. Rows the user deleted are simply absent from
        // the new list.
        vo.setTaxas(tblMeioPagamentoTaxas.getObjects());
        // Points each rate row at the newly built record. The rows then refer to the object that
        // will actually be saved, not to the instance that was loaded.
        vo.getTaxas().forEach(item -> item.setOpcoesFinanceiras(vo));
        vo.setValidarCartTitContaVlrBaixaPag(chcValCarteiraTitContaValorPag.isSelectedFlag());
        vo.setValidarCartTitContaVlrBaixaRec(chcValCarteiraTitContaValorRec.isSelectedFlag());
        vo.setExibirBaixaNrDoc(chcExibirBaixaNrDoc.isSelectedFlag());
        vo.setExibirBaixaNrTitulo(chcExibirBaixaNrTitulo.isSelectedFlag());
        vo.setExibirBaixaPessoa(chcExibirBaixaPessoa.isSelectedFlag());
        vo.setExibirBaixaDataEmissao(chcExibirBaixaDataEmissao.isSelectedFlag());
        vo.setExibirBaixaDataVencimento(chcExibirBaixaDataVencimento.isSelectedFlag());
        vo.setExibirBaixaValorTitulo(chcExibirBaixaValorTitulo.isSelectedFlag());
        vo.setExibirBaixaSaldo(chcExibirBaixaSaldoTitulo.isSelectedFlag());
        vo.setExibirBaixaValorJuros(chcExibirBaixaValorJuros.isSelectedFlag());
        vo.setExibirBaixaValorMulta(chcExibirBaixaValorMulta.isSelectedFlag());
        vo.setExibirBaixaValorDesconto(chcExibirBaixaValorDesconto.isSelectedFlag());
        vo.setPesqTodosTitAntBaixaIndPessoa(chcPesqTitulosAntecOutrasPessoas.isSelectedFlag());
        vo.setExibirTipoDocFinanceiro(chcExibirTipoDocFinanceiro.isSelectedFlag());
        vo.setBloquearLancTitDtEmiVenc(chcBloquearTitDtEmissaoMenorVenc.isSelectedFlag());
        vo.setMeioPagamentoTituloRetido((MeioPagamento) cmbMeioPagamentoTituloRetido.getSelectedItem());
        vo.setMeioPagamentoChequeDev((MeioPagamento) cmbMeioPagamentoDevCheque.getSelectedItem());
        vo.setTipoDocFinanceiroChequeDev((TipoDoc) cmbTipoDocFinanceiroDevCheque.getSelectedItem());
        vo.setToleranciaValorMovimentoFinanceiro(txtValorTolerancia.getDouble());
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoClientesPadrao.getSelectedItem());
        vo.setEnviarBoletoJuntoNFe(chkEnviarBoletoJuntoNFe.isSelectedFlag());
        vo.setIncluirPedAbertoAnCred(chcIncluirPedidosAnaLimiteCredito.isSelectedFlag());
        vo.setNaoDescBaixaComRepres(chkNaoDescBaixaComRepres.isSelectedFlag());
        vo.setPermEditarCenResultMovFin(chkPermEditarCenResultMovFin.isSelectedFlag());
        vo.setDescontarIcmsDesoneradoComissao(chkDescIcmsDesonerado.isSelectedFlag());
        vo.setVerificaLimitePreVenda(chcPreVenda.isSelectedFlag());
        vo.setGerarCupomDescontoDevolucaoVenda(chcGerarCupomDesconto.isSelectedFlag());
        vo.setGerarEstornoComissaoApuracaoCooperado(chcGerarEstornoComissaoApuracaoCooperado.isSelectedFlag());
        vo.setBloquearCampoEstornoComissaoDevolucaoVendas(chcBloquearCampoDevVendasEstornoComissao.isSelectedFlag());
        vo.setIncluirValoresAcessoriosBCComissaoTitulo(chcIncluirDespAcessoriaBCComissaoRepresentante.isSelectedFlag());
        vo.setIncluirValoresDescontosBCComissaoTitulo(chcIncluiDescontoBCComissaoRepresentante.isSelectedFlag());

        // The rest of the save flow reads this assignment: isValidBeforeSave casts currentObject
        // and expects it to be the record built here.
        currentObject = vo;
    }

    /**
     * Both afterShow and newAction run their lookup by company against this DAO, and the base
     * panel uses it for its own operations.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesFinanceirasDAO();
    }

    /**
     * Focus goes to the first check box of the general options, "Bloquear Baixa se o desconto
     * estiver maior".
     */
    @Override
    public void getFirstFocus() {
        chcDescMaior.requestFocus();
    }

    /**
     * Checks run in a fixed order: receivable carteira, general TipoDoc, GNRE TipoDoc, then the
     * copy e-mail when the check box is on. The first failure shows its message, moves focus to
     * the field and returns false, so only one error appears per attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Reads the record built by screenToCurrentObject, not the widgets. The copy e-mail check
        // box is the only one read straight from the screen.
        OpcoesFinanceiras vo = (OpcoesFinanceiras) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Informe a Carteira de Cobrança para criaçao de títulos.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDocFinanceiro());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Documento para criaçao de títulos.");
            cmbTipoDocFinanceiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoDocFinanceiroGuiaGnre());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Documento para criaçao de títulos para Guias GNRE.");
            cmbTipoDocFinanceiroGnre.requestFocus();
            return false;
        }
        // The e-mail is required only when the copy check box is ticked. If the box is off, an
        // empty address is accepted.
        if (chkEnviarEmailCopia.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getEmailCopia());
            if (!retValue) {
                DialogsHelper.showError("Informe o E-mail que será enviado em cópia!");
                txtEmailCopia.requestFocus();
                return false;
            }
        }
        // Reached only when every check passed, so retValue is true here.
        return retValue;
    }

    /**
     * Lets the base save run, and turns a violation of the UNQ1_OPCOES_FINANCEIRAS constraint into
     * a friendly one-per-company error. Any other ExceptionService is rethrown, which also skips
     * the closing message.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex){
            // findMessage searches the exception for the constraint name. This is how a second
            // record for a company, for example one created in two sessions at once, is
            // recognised.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FINANCEIRAS")) {
                DialogsHelper.showError("Só pode haver uma Opção Financeira cadastrada para cada Empresa.");
            } else {
                throw ex;
            }
        }
        // Shown after a successful save and also after the one-per-company error, because that
        // branch does not return or rethrow.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * After the base clear, it sets today's date as the registration date and drops the kept
     * timestamp. A new record then saves a null dataAtualizacao instead of the previous record's
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * Fills every combo before the record is shown, so that currentObjectToScreen can select
     * stored items. Missing TipoDoc or meios de pagamento abort the screen with a link to their
     * registration frame. Mail server and template errors also abort, while a failed
     * classification lookup only shows an error. Finally the company's record is loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        Collection aux;
        // Only active TipoDoc are offered, so a record whose stored TipoDoc is no longer active
        // cannot have it selected on load.
        aux = getBean(ServiceTipoDocImpl.class).findAllAtivos();
        if ((aux != null) && (aux.isEmpty() == false)) {
            // Each combo gets its own DefaultComboBoxModel built from its own array. A Swing
            // ComboBoxModel holds the selected item, so one shared model would make all five
            // TipoDoc combos show the same choice.
            cmbTipoDocFinanceiro.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbTipoDocFinanceiroGnre.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbTipoDocFinanceiroFolha.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbTipoDocFinanceiroCartao.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            cmbTipoDocFinanceiroDevCheque.setModel(new DefaultComboBoxModel<>(aux.toArray()));
        } else {
            // With no active TipoDoc the screen cannot satisfy the required TipoDoc fields, so it
            // refuses to open and links to DocFinanceiroFrame.
            throw new FrameDependenceException(new LinkClass(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));
        }
        try {
            // A lookup failure is logged and turned into FrameDependenceException with the service
            // message appended. An empty result is not an error here.
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Servidores de Email." + ex.getMessage());
        }
        // When there are no mail servers the combo keeps its initial model, and the e-mail
        // settings can still be saved without a server.
        if ((aux != null) && !aux.isEmpty()) {
            cmbServidorEmailEnvioMassaBoleto.setModel(new DefaultComboBoxModel<>(aux.toArray()));
        }
        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Email." + ex.getMessage());
        }
        if ((aux != null) && !aux.isEmpty()) {
            cmbModeloEmailEnvioMassaBoleto.setModel(new DefaultComboBoxModel<>(aux.toArray()));
        }
        // Loads the active meios de pagamento. Everything from here to the end, including loading
        // the record, runs only when at least one exists.
        aux = ((ServiceMeioPagamentoImpl) Context.get(ServiceMeioPagamentoImpl.class)).getAllAtivos();
        if ((aux != null) && (!aux.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(aux.toArray());
            cmbMeioPagamento.setModel(model);

            DefaultComboBoxModel model2 = new DefaultComboBoxModel<>(aux.toArray());
            cmbMeioPagamentoFolha.setModel(model2);

            DefaultComboBoxModel model3 = new DefaultComboBoxModel<>(aux.toArray());
            cmbMeioPagamentoDevCheque.setModel(model3);
            // The filter runs over the same active list. The retained-title combo therefore gets a
            // subset: with ten active meios of which two match the code, it lists only those two.
            List<MeioPagamento> meiosSemPagamento = new ArrayList<>();
            for (Object ob : aux) {
                MeioPagamento m = (MeioPagamento) ob;
                //Tipo de Pagamento "Sem Pagamento"
                if (isEquals(m.getTipoPagamentoNFe().getCodigo(), "90")) {
                    meiosSemPagamento.add(m);
                }
            }
            // Built even when no meio matches. The combo then has an empty model and saves a null
            // meioPagamentoTituloRetido.
            DefaultComboBoxModel model4 = new DefaultComboBoxModel(meiosSemPagamento.toArray());
            cmbMeioPagamentoTituloRetido.setModel(model4);
            // Unlike the other lookups, a failure here only logs and shows an error. aux is set to
            // null so the combo keeps its model and the record still loads.
            try {
                aux = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
            } catch (ExceptionService e) {
                logger.error(e.getMessage(), e);
                aux = null;
                DialogsHelper.showError("Erro ao pesquisar a Classificação de Clientes." + e.getMessage());
            }
            if ((aux != null) && (!aux.isEmpty())) {
                DefaultComboBoxModel model1 = new DefaultComboBoxModel(aux.toArray());
                cmbClassificacaoClientesPadrao.setModel(model1);
            }
            // Waits one second and then fetches the logged company's record by the empresa
            // criteria. InterruptedException and ExceptionService both end in
            // FrameDependenceException with the original message.
            try {
                Thread.sleep(1000);
                // A company with no record yields null here, which currentObjectToScreen skips, so
                // the user starts from an empty screen and uses newAction.
                currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa",
                    StaticObjects.getLogedEmpresa(), 0);
                callCurrentObjectToScreen();
            } catch (ExceptionService | InterruptedException ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException(ex.getMessage());
            }
        } else {
            // No active meio de pagamento at all stops the screen before any of the later loading,
            // with a link to MeioPagamentoFrame.
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }
    }

    /**
     * Enforces one record per company before a new one is started: the same company lookup as in
     * afterShow, and an error if it finds anything.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        // Defaults for a new record: the discount deduction that its label calls recommended, and
        // the plain due date as credit analysis basis. Without the second line the group could be
        // saved with no selection, which maps to 1.
        chcIncluiDescontoBCComissaoRepresentante.setSelected(true);
        rdbDataVencimento.setSelected(true);
    }

    /**
     * Always throws: the record is reached through afterShow loading it and through edit, never
     * through a search.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Offers a single menu entry with id 1. processOption keys on that same id, so the two must
     * change together.
     */
    @Override
    public List getOptions() {
        LinkedList aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        return aux;
    }

    /**
     * Any id other than 1 is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    /**
     * Password-gated path to the read-only card write-off flag. It copies the flag into a small
     * modal dialog and writes the confirmed value back to chcLiberarBaixasPorCartao. The value is
     * persisted only when the user later saves the record.
     */
    private void alterarOpcoesAvancadas() {
        // A state of 0 makes the method stop with the "click edit first" hint before any password
        // is asked.
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, clique em editar. Altere e salve.");
            return;
        }
        // A cancelled prompt returns null, and the method stops without any message.
        String password = DialogsHelper.showInputPassword("Informe a senha");

        if (password == null) {
            return;
        }
        // The input is compared with a fixed literal, ignoring case. A mismatch also returns
        // silently, so a wrong entry and a cancel look the same to the user.
        if (!password.equalsIgnoreCase("cvbkl")) {
            return;
        }

        JPanel j = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");

        j.setLayout(new GridBagLayout());
        final ContatoCheckBox chcLiberarBaixas = new ContatoCheckBox();
        chcLiberarBaixas.setText("Liberar Baixa de titulos por cartão de crédito e débito.");
        // The dialog's box starts from the screen's current value, so confirming without touching
        // it leaves the flag unchanged.
        chcLiberarBaixas.setSelectedFlag(chcLiberarBaixasPorCartao.isSelectedFlag());

        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 2;
        gb.weighty = 1;
        j.add(chcLiberarBaixas, gb);

        // GridBagLayout copies the constraints on add, so changing gy on the same object places
        // the button on row 3 without moving the check box. The weighty of 1 carries over to the
        // button.
        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);

        final ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(j);

        // The value is copied back only through Confirmar. Closing the dialog any other way
        // disposes it and leaves the screen's flag untouched.
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chcLiberarBaixasPorCartao.setSelectedFlag(chcLiberarBaixas.isSelectedFlag());
                cd.dispose();
            }
        });
        // Modal, so setVisible blocks until the dialog is disposed, and the method returns only
        // after the user has left it.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Dispatches by event source to the two rate-table buttons registered in initFields. Any other
     * source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarMeioPagamento)) {
            addMeioPagamento();
        } else if (e.getSource().equals(btnRemoverMeioPagamento)) {
            removerMeioPagamento();
        }
    }

    /**
     * Adds one rate row for each picked meio de pagamento that has no row yet, so a meio never
     * appears twice. For example, with rows for meios A and B, picking B and C adds only C. New
     * rows carry only the meio, and their rates are entered in the editable grid.
     */
    private void addMeioPagamento() {
        List<MeioPagamento> meios = finderLista(DAOFactory.getInstance().getDAOMeioPagamento());
        // The row list is read once, before the loop. The duplicate check therefore compares
        // against the rows that existed when the user picked.
        List<OpcoesFinanceirasTaxas> aux = tblMeioPagamentoTaxas.getObjects();
        for (MeioPagamento esp : meios) {
            // isEquals compares the picked meio with each row's meio, and any match is enough to
            // skip the pick.
            Optional<OpcoesFinanceirasTaxas> found = aux.stream().filter(i -> isEquals(esp, i.getMeioPagamento())).findAny();
            if (!found.isPresent()) {
                OpcoesFinanceirasTaxas p = new OpcoesFinanceirasTaxas();
                p.setMeioPagamento(esp);
                tblMeioPagamentoTaxas.addRow(p);
            }
        }
    }

    /**
     * Deletes whichever rows are selected in the grid. Since screenToCurrentObject rebuilds the
     * rates from getObjects, removed rows are absent from the next saved record.
     */
    private void removerMeioPagamento() {
        tblMeioPagamentoTaxas.deleteSelectedRowsFromStandardTableModel();
    }
}
