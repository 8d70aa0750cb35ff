/*
 * Edits the NFC-e/NF-e options record of the logged-in company in a Swing panel of nested tabs.
 * afterShow fills the combo boxes, looks the record up by company and paints it through
 * currentObjectToScreen. screenToCurrentObject builds a fresh NFCeOpcoes from the widgets and
 * links every child row back to it. isValidBeforeSave then checks that object in a fixed order and
 * stops at the first problem. The search buttons append rows to the child tables and skip entries
 * already present, while newAction refuses a second record and both delete actions always throw;
 * the logo bytes and the update timestamp are kept in fields between load and save.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFileChooser;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.util.Arrays;
import mentor.dao.DAOFactory;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.CondicoesPagamentoNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.CondicoesPagamentoNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GerenciamentoMaquinasColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GerenciamentoMaquinasTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoAbastecimentoAfericaoColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoAbastecimentoAfericaoTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoCancelamentoNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoDescontosNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoFinanceiroNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoFinanceiroNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoOpcoesBombaNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.GrupoOpcoesBombaNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.TipoPagNFCeOpcoesColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.TipoPagNFCeOpcoesTableModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.ValidacaoMeioPagamentoColumnModel;
import mentor.gui.frame.cadastros.nfce.opcoesnfce.model.ValidacaoMeioPagamentoTableModel;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.FixedLengthDocument;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeTipoTabelaPreco;
import com.touchcomp.basementor.constants.enums.nfce.EnumConstNFCeVersaoQRCode;
import com.touchcomp.basementor.constants.enums.transferenciacontavalor.EnumConstTransferenciaContaValoresSangriaSuprimentos;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementor.model.vo.CategoriaCbsIbs;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecosDinamica;
import com.touchcomp.basementor.model.vo.TipoAutomacaoPosto;
import com.touchcomp.basementor.model.vo.TipoContribuinteCbsIbs;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import java.util.Date;
import com.touchcomp.basementor.model.vo.NFCeGerenMaqAbastecimento;
import com.touchcomp.basementor.model.vo.NFCeOpcoesCondPagamento;
import com.touchcomp.basementorservice.service.impl.categoriacbsibs.ServiceCategoriaCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.tipocontribuintecbsibs.ServiceTipoContribuinteCbsIbsImpl;
import contato.dialog.ContatoDialogsHelper;
import java.util.Collection;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import com.google.common.base.Objects;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoAfericaoAbast;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoCanc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoDesc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoFinanc;
import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoOpBomba;
import com.touchcomp.basementor.model.vo.NFCeOpcoesTipoPagNFe;
import com.touchcomp.basementor.model.vo.NFCeOpcoesValidMeioPagamento;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Optional;

/**
 * Members such as currentObject, logger, finderLista, isEquals and getBean are not declared here,
 * so they are inherited. Implementing ActionListener lets the constructor register this panel on
 * most search buttons and on two checkboxes, and actionPerformed then tells those sources apart.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    /**
     * Each of the seven groups keeps one set of radios exclusive. Group 1 is avisar or bloquear, 2
     * the duplicata print, 3 the environment, 4 the DANFE layout, 5 the NF-e price table kind, 6
     * the lot-data source and 7 the financial evaluation kind. screenToCurrentObject turns each
     * selection into a short code, and currentObjectToScreen turns the code back into a selected
     * radio.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoButtonGroup contatoButtonGroup6;
    private ContatoButtonGroup contatoButtonGroup7;
    /**
     * Checkboxes exchange their state with the record as flags through setSelectedFlag and
     * isSelectedFlag. For the PIX grouping, screenToCurrentObject passes either isSelectedFlag()
     * or a literal (short) 0 to the same setter, so the flag is a short value and not a boolean.
     */
    private ContatoCheckBox chcAbrirTelaClienteVenda;
    private ContatoCheckBox chcAtualizarDataHoraAutomacao;
    private ContatoCheckBox chcAvaliarCliente;
    private ContatoRadioButton rdbAvisarAndBloquear;
    private ContatoCheckBox chcBloquearBombaAuto;
    private ContatoCheckBox chcBloquearDesbloquearBombasEntrarSair;
    private ContatoCheckBox chcBloquearPreVenda;
    private ContatoCheckBox chcBloquearSenhaSeguranca;
    private ContatoCheckBox chcCriarVolumeAuto;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcExibirEstoquePreVenda;
    private ContatoCheckBox chcGerarControleEntrega;
    private ContatoCheckBox chcGerarMovBancarioVendasAVista;
    private ContatoCheckBox chcGerarMovimentoFinanceiroCheques;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDifCaixa;
    private ContatoCheckBox chcGerarMovimentoFinanceiroDinheiro;
    private ContatoCheckBox chcGerarTitulosDebitoCredito;
    private ContatoCheckBox chcGerarTitulosDebitoCreditoApuracao;
    private ContatoCheckBox chcInformarDadosReformaTributaria;
    private ContatoCheckBox chcInformarVendedorVenda;
    private ContatoCheckBox chcLiberarValorSangria;
    private ContatoCheckBox chcModeloUsaNcm;
    private ContatoCheckBox chcModeloUsaProduto;
    private ContatoCheckBox chcModeloUsarCategoriaPessoa;
    private ContatoCheckBox chcObrigarPessoaAutorizada;
    private ContatoCheckBox chcPermitirAlterarCliente;
    private ContatoCheckBox chcPermitirAlterarDataNFCe;
    private ContatoCheckBox chcPermitirAlterarNatOperacao;
    private ContatoCheckBox chcPermitirDescontoSobDesc;
    private ContatoCheckBox chcPermitirFaturarPreVendaERP;
    private ContatoCheckBox chcPesquisarPreVendaGeral;
    private ContatoCheckBox chcRespeitarTipoConsumidorCliente;
    private ContatoCheckBox chcSelecionarTipoNota;
    private ContatoCheckBox chcUsarCodigoAuxiliarProduto;
    private ContatoCheckBox chcUtilizarPreVenda;
    private ContatoCheckBox chcValidarLimiteInicioVenda;
    private ContatoCheckBox chcValidarValorCheques;
    private ContatoCheckBox chkAgruparMovimentosPIX;
    private ContatoCheckBox chkBloquearAlteracaoVendedor;
    private ContatoCheckBox chkBloquearVendaCfopRecVen;
    private ContatoCheckBox chkGerarMovimentosBancariosPIX;
    private ContatoCheckBox chkNaoGerarMovimentacaoNotaRejeitada;
    private ContatoCheckBox chkNaoImpNfceTransCons;
    private ContatoCheckBox chkNaoPermitirDescontoAcimaTabela;
    private ContatoCheckBox chkTravarSincronizacao;
    /**
     * The two CBS/IBS combos get their models in afterShow from Spring-style service beans. Some
     * MentorComboBox fields get a DAO in the constructor and load themselves through
     * updateComboBox, and others get a model built by afterShow.
     */
    private ContatoComboBox cmbCategoriaCbsIbs;
    private MentorComboBox cmbCategoriaPessoa;
    private MentorComboBox cmbClassificacaoClientes;
    private MentorComboBox cmbConfigValidacaoPedidos;
    private MentorComboBox cmbRegiao;
    private ContatoComboBox cmbSituacaoPedidoCadastro;
    private ContatoComboBox cmbSituacaoPedidoCancelar;
    private ContatoComboBox cmbSituacaoPedidoConsignado;
    private ContatoComboBox cmbSituacaoPedidoFaturar;
    private MentorComboBox cmbTipoAutomacao;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private MentorComboBox cmbTipoFrete;
    private MentorComboBox cmbTipoPagPref1;
    private MentorComboBox cmbTipoPagPref2;
    private MentorComboBox cmbTipoPagPref3;
    private MentorComboBox cmbTipoPagPref4;
    private ContatoComboBox cmbTransferenciaContaValoresSangriasSuprimento;
    private MentorComboBox cmbVersaoNFe;
    private MentorComboBox cmbVersaoQrCode;
    private ContatoFileChooser contatoFileChooser1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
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
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel28;
    private ContatoPanel contatoPanel29;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtFormatoPesquisaTabDinamica;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrCasasDecimaisValor;
    private ContatoShortTextField txtNrCopiasNFCe;
    private ContatoShortTextField txtNrCopiasNFE;
    private ContatoIntegerTextField txtNrRegistrosCliente;
    private ContatoIntegerTextField txtNrRegistrosProduto;
    /**
     * The password is read with getPassword() and stored on the record as a String. It is loaded
     * back with setText, so an opened record shows the saved password in masked form, and saving
     * without touching it keeps the same value.
     */
    private ContatoPasswordField txtSenhaSeguranca;
    /**
     * This is a long because the label asks for milliseconds, which is seconds times 1000. For
     * example, a five-second sync interval is typed as 5000.
     */
    private ContatoLongTextField txtTempoSincronizacao;
    private ContatoDoubleTextField txtValorAvisoSangria;
    private ContatoTextField txtHost;
    private ContatoIntegerTextField txtPort;
    private JScrollPane jScrollPane1;
    private ContatoTable tblTiposPagamento;
    private ContatoSearchButton btnPesquisarTiposPagamentos;
    private JScrollPane jScrollPane2;
    private ContatoTable tblCondicoesPagamento;
    private ContatoSearchButton btnPesquisarCondicaoPagamento;
    private JScrollPane jScrollPane3;
    private ContatoTable tblAnaliseFinanceira;
    private ContatoRadioButton rdbSomentoAvisar;
    private ContatoRadioButton rdbProducao;
    private ContatoRadioButton rdbHomologacao;
    private ContatoTextField txtCodigoCSC;
    private ContatoTextField txtIdentificadorCSC;
    /**
     * Each SearchEntityFrame gets its DAO in the constructor. currentObjectToScreen fills it with
     * setAndShowCurrentObject, and screenToCurrentObject reads it back with getCurrentObject,
     * casting to the entity type the record setter expects.
     */
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlServidorEmail;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoTextField txtURLBaseSefaz;
    private ContatoPanel pnlCondPagamento;
    private ContatoSearchButton btnAddMeioPagamento;
    private ContatoPanel pnlPostoCombustivel;
    private ContatoShortTextField txtNrTentativasEnvio;
    private ContatoShortTextField txtTempoEsperaEnvio;
    private ContatoShortTextField txtNrTentativasEnvio1;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoRadioButton rdbTabelaDinamica;
    private ContatoLabel lblCategoriaCbsIbs;
    private ContatoLabel lblCategoriaCbsIbs1;
    private ContatoLabel lblTipoContribCbsIbs;
    private ContatoIntegerTextField txtQtdeNFCeSincInc;
    private ContatoIntegerTextField txtTempoSincRec;
    private ContatoIntegerTextField txtTempoSincInc;
    private ContatoIntegerTextField txtTempoSincEnvio;
    private ContatoIntegerTextField txtTempoTimeoutConexaoServidorERP;
    private ContatoShortTextField txtNrTentativasEnvio2;
    private ContatoIntegerTextField txtTempoTimeoutConexao;
    private SearchEntityFrame pnlObservacaoGeralFisco;
    private SearchEntityFrame pnlObservacaoGeralContrib;
    private SearchEntityFrame pnlObsFaturamentoNFe;
    private ContatoPanel pnlControleCaixa;
    private ContatoPanel pnlTiposBloqueio;
    private ContatoRadioButton rdbImpressaoCompleta;
    private ContatoRadioButton rdbImpressaoResumida;
    private SearchEntityFrame pnlCertificado;
    private ContatoSearchButton btnAdiconarGrupoAfericao;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoTable tblGrupoCancelamentos;
    private ContatoSearchButton btnPesquisarGrCancelamento;
    private JScrollPane jScrollPane6;
    private ContatoPanel pnlAvaliacaoCliente;
    private ContatoButton btnSalvar;
    private JScrollPane jScrollPane7;
    /**
     * The consumer-final lookup is filled with setCurrentObject followed by its own
     * currentObjectToScreen instead of setAndShowCurrentObject. isValidBeforeSave requires it only
     * when pre-venda is turned on.
     */
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoLabel lblImagem;
    private ContatoTextField txtPathImagem;
    private ContatoButton btnProcurarImagem;
    private ContatoButton btnLimparImagem;
    private ContatoPanel pnlLogo;
    private ContatoLabel jLabel36;
    private ContatoRadioButton rdbImpressaoRetratoNFe;
    private ContatoRadioButton rdbImpressaoPaisagemNFe;
    /**
     * Holds the raw bytes of the logo image and is the only copy between load and save.
     * currentObjectToScreen takes it from the record, findImagemLogo replaces it from a file,
     * clearImagemLogo sets it to null, and screenToCurrentObject writes it back. The label icon
     * only displays these bytes.
     */
    private byte[] logoNfce;
    private ContatoSearchButton btnPesquisarGrOpAvancadas;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoTable tblGrupoOpcoesAvancadas;
    private ContatoTable tblGrupoDescontos;
    private SearchEntityFrame pnlTabelaPrecosBase;
    private SearchEntityFrame pnlTabelaDinamica;
    private SearchEntityFrame pnlEmbagalem;
    private ContatoPanel pnlAnaliseFinanceira;
    private ContatoSearchButton btnPesquisarGrupoAvaliacaoFinanceira;
    private ContatoRadioButton rdbTipoAvalFinancGrupo;
    private ContatoRadioButton rdbTipoAvalFinancConfigAvaPed;
    private ContatoTable tblGrupoAvaliacoesFinanceiras;
    private ContatoSearchButton btnAdiconarMaquinas;
    private ContatoPanel jPanel6;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoPanel pnlAvaliacaoCliente1;
    private ContatoPanel pnlAvaliacaoCliente2;
    private ContatoPanel pnlCondPagamento1;
    private ContatoPanel pnlPreVenda;
    private ContatoPanel pnlRastreabilidade;
    private ContatoPanel pnlSituacaoPedido;
    private ContatoPanel pnlTiposBloqueio1;
    private ContatoPanel pnlTiposBloqueio2;
    private ContatoRadioButton rdbTipoRastreabilidadeAutomatico;
    private ContatoRadioButton rdbTipoRastreabilidadeInformado;
    private ContatoTable tblAbastecimentoAfericao;
    private ContatoTable tblGerenciamentoMaquinas;

    /**
     * Holds the update timestamp of the loaded record. No widget shows it, so
     * currentObjectToScreen keeps it here and screenToCurrentObject copies it onto the new object.
     * clearScreen resets it to null so that a later new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoRadioButton rdbImpressaoResumidaNFe;

    /**
     * initComponents has to run first because it creates every field used below. The table models
     * set here also replace the four-row models that initComponents installs.
     */
    public NFCeOpcoesFrame() {
        initComponents();

        // Lookup panels need a DAO before they can search. The combos given a DAO through
        // setCoreBaseDAO are not filled here; afterShow calls updateComboBox on the freight,
        // region, person-category, customer-classification and preferred-payment combos.
        pnlEmbagalem.setBaseDAO(DAOFactory.getInstance().getEmbalagemDAO());
        pnlTabelaDinamica.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecosFinamica());
        pnlCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        cmbTipoFrete.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoFrete());
        cmbRegiao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAORegiao());
        cmbCategoriaPessoa.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        cmbClassificacaoClientes.setCoreBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());

        pnlServidorEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
        pnlModeloEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOModeloEmail());
        pnlObsFaturamentoNFe.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        pnlTabelaPrecosBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        // The representative finder is limited by a filter to rows whose ativo column equals the
        // SIM value, so only active representatives can be picked in this panel.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) EnumConstantsMentorSimNao.SIM.value)));
        // All four preferred-payment combos read from the same DAO type, but each one has its own
        // selection and is saved to its own preferencial setter.
        cmbTipoPagPref1.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref2.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref3.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
        cmbTipoPagPref4.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());

        // The fisco and contribuinte observations search the same ObjectObsDinamica DAO. They
        // differ only in which record setter receives the chosen object.
        pnlObservacaoGeralFisco.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());
        pnlObservacaoGeralContrib.setBaseDAO(CoreDAOFactory.getInstance().getDAOObjectObsDinamica());

        // Each child table gets its row model and column model here, and the null argument starts
        // it with no rows. These models replace the four-column ones assigned inside
        // initComponents, because that method returned before this line ran.
        tblGrupoCancelamentos.setModel(new GrupoCancelamentoNFCeOpcoesTableModel(null));
        tblGrupoCancelamentos.setColumnModel(new GrupoCancelamentoNFCeOpcoesColumnModel());
        tblGrupoCancelamentos.setReadWrite();

        tblGrupoAvaliacoesFinanceiras.setModel(new GrupoFinanceiroNFCeOpcoesTableModel(null));
        tblGrupoAvaliacoesFinanceiras.setColumnModel(new GrupoFinanceiroNFCeOpcoesColumnModel());
        tblGrupoAvaliacoesFinanceiras.setReadWrite();

        tblGrupoDescontos.setModel(new GrupoDescontosNFCeOpcoesTableModel(null));
        tblGrupoDescontos.setColumnModel(new GrupoDescontosNFCeOpcoesColumnModel());
        tblGrupoDescontos.setReadWrite();

        tblCondicoesPagamento.setModel(new CondicoesPagamentoNFCeOpcoesTableModel(null));
        tblCondicoesPagamento.setColumnModel(new CondicoesPagamentoNFCeOpcoesColumnModel());
        tblCondicoesPagamento.setReadWrite();

        tblGrupoOpcoesAvancadas.setModel(new GrupoOpcoesBombaNFCeOpcoesTableModel(null));
        tblGrupoOpcoesAvancadas.setColumnModel(new GrupoOpcoesBombaNFCeOpcoesColumnModel());
        tblGrupoOpcoesAvancadas.setReadWrite();

        tblAnaliseFinanceira.setModel(new ValidacaoMeioPagamentoTableModel(null));
        tblAnaliseFinanceira.setColumnModel(new ValidacaoMeioPagamentoColumnModel());
        tblAnaliseFinanceira.setReadWrite();

        tblTiposPagamento.setModel(new TipoPagNFCeOpcoesTableModel(null));
        tblTiposPagamento.setColumnModel(new TipoPagNFCeOpcoesColumnModel());
        tblTiposPagamento.setReadWrite();

        tblAbastecimentoAfericao.setModel(new GrupoAbastecimentoAfericaoTableModel(null));
        tblAbastecimentoAfericao.setColumnModel(new GrupoAbastecimentoAfericaoColumnModel());
        tblAbastecimentoAfericao.setReadWrite();

        // Rows in the machines table are blank NFCeGerenMaqAbastecimento objects added by
        // addMaquinas. isValidBeforeSave allows at most one of them with acessoMaster equal to 1.
        tblGerenciamentoMaquinas.setModel(new GerenciamentoMaquinasTableModel(null));
        tblGerenciamentoMaquinas.setColumnModel(new GerenciamentoMaquinasColumnModel());
        tblGerenciamentoMaquinas.setReadWrite();

        // Column 3 holds a button; its clicks are handled by the table model
        ContatoButtonColumn bt = new ContatoButtonColumn(tblGerenciamentoMaquinas, 3, "Carregar MAC");
        // The cast is checked only at run time, so GerenciamentoMaquinasTableModel has to
        // implement ContatoButtonColumnListener. Otherwise building the panel fails with
        // ClassCastException.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblGerenciamentoMaquinas.getModel());


        // The stock-centre lookup is set up apart from the others, and isValidBeforeSave makes its
        // value mandatory.
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque());
        // All these sources share actionPerformed, which compares the event source to pick the
        // action. btnPesquisarTiposPagamentos and the three logo buttons have their own anonymous
        // listeners set in initComponents and are not registered here.
        btnPesquisarGrCancelamento.addActionListener(this);
        btnPesquisarGrDescontos.addActionListener(this);
        btnPesquisarCondicaoPagamento.addActionListener(this);
        btnPesquisarGrOpAvancadas.addActionListener(this);
        btnAdiconarMaquinas.addActionListener(this);
        btnAddMeioPagamento.addActionListener(this);
        btnAdiconarGrupoAfericao.addActionListener(this);
        btnPesquisarGrupoAvaliacaoFinanceira.addActionListener(this);
        // Toggling card-title generation immediately enables or disables the grouped apuração
        // option through habilitarDesabilitarTituloApuracao. When it is turned off, that method
        // also clears the option.
        chcGerarTitulosDebitoCredito.addActionListener(this);
        // Each dependent panel is handed to the checkbox that governs it. pnlTiposBloqueio holds
        // both the avisar and bloquear radios, and pnlSituacaoPedido holds every pre-venda
        // setting, so each whole block is tied to a single checkbox.
        chcAvaliarCliente.addComponentToControlVisibility(pnlTiposBloqueio);
        chcUtilizarPreVenda.addComponentToControlVisibility(pnlSituacaoPedido);

        // The checkbox is read-only for the user. currentObjectToScreen still sets it from the
        // record and screenToCurrentObject still saves it, so a stored value passes through
        // unchanged.
        chcPermitirAlterarCliente.setReadOnly();

        // The PIX checkbox drives habilitarAgruparMovimento, which enables the grouping option
        // only while bank movements for PIX are generated.
        chkGerarMovimentosBancariosPIX.addActionListener(this);
    }

    /**
     * Creates every widget and lays them out with GridBagLayout. Where a component lands depends
     * on its gridx and gridy, not on the order of the add calls, and empty row numbers take no
     * space. The method only builds the screen: DAOs, the real table models and most listeners are
     * attached by the constructor afterwards.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoFileChooser1 = new ContatoFileChooser();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        contatoButtonGroup4 = new ContatoButtonGroup();
        contatoButtonGroup5 = new ContatoButtonGroup();
        contatoButtonGroup6 = new ContatoButtonGroup();
        contatoButtonGroup7 = new ContatoButtonGroup();
        // contatoTabbedPane1 holds the top-level tabs. Its first tab is contatoTabbedPane3 with
        // the general sub-tabs, and its fuel-station tab holds contatoTabbedPane2 with the pump
        // sub-tabs.
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbVersaoNFe = new MentorComboBox();
        contatoLabel3 = new ContatoLabel();
        cmbTipoFrete = new MentorComboBox();
        txtDataCadastro = new DataCadastroTextField();
        pnlServidorEmail = new SearchEntityFrame();
        pnlModeloEmail = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        pnlAvaliacaoCliente = new ContatoPanel();
        chcAvaliarCliente = new ContatoCheckBox();
        pnlTiposBloqueio = new ContatoPanel();
        rdbSomentoAvisar = new ContatoRadioButton();
        rdbAvisarAndBloquear = new ContatoRadioButton();
        pnlAvaliacaoCliente1 = new ContatoPanel();
        pnlTiposBloqueio1 = new ContatoPanel();
        rdbImpressaoResumida = new ContatoRadioButton();
        rdbImpressaoCompleta = new ContatoRadioButton();
        contatoPanel21 = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        pnlAvaliacaoCliente2 = new ContatoPanel();
        pnlTiposBloqueio2 = new ContatoPanel();
        rdbImpressaoResumidaNFe = new ContatoRadioButton();
        rdbImpressaoRetratoNFe = new ContatoRadioButton();
        rdbImpressaoPaisagemNFe = new ContatoRadioButton();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoLabel7 = new ContatoLabel();
        chkBloquearVendaCfopRecVen = new ContatoCheckBox();
        chkNaoImpNfceTransCons = new ContatoCheckBox();
        chkTravarSincronizacao = new ContatoCheckBox();
        contatoLabel43 = new ContatoLabel();
        cmbVersaoQrCode = new MentorComboBox();
        chkBloquearAlteracaoVendedor = new ContatoCheckBox();
        pnlPreVenda = new ContatoPanel();
        pnlSituacaoPedido = new ContatoPanel();
        contatoLabel21 = new ContatoLabel();
        cmbSituacaoPedidoCadastro = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbSituacaoPedidoCancelar = new ContatoComboBox();
        contatoLabel22 = new ContatoLabel();
        cmbSituacaoPedidoFaturar = new ContatoComboBox();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        contatoLabel15 = new ContatoLabel();
        chcGerarControleEntrega = new ContatoCheckBox();
        chkNaoPermitirDescontoAcimaTabela = new ContatoCheckBox();
        chcExibirEstoquePreVenda = new ContatoCheckBox();
        chcPesquisarPreVendaGeral = new ContatoCheckBox();
        chcPermitirAlterarCliente = new ContatoCheckBox();
        chcPermitirFaturarPreVendaERP = new ContatoCheckBox();
        chcPermitirAlterarNatOperacao = new ContatoCheckBox();
        chcDestacarDesconto = new ContatoCheckBox();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        chcBloquearPreVenda = new ContatoCheckBox();
        contatoLabel42 = new ContatoLabel();
        cmbSituacaoPedidoConsignado = new ContatoComboBox();
        chcLiberarValorSangria = new ContatoCheckBox();
        chcUtilizarPreVenda = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtCodigoCSC = new ContatoTextField();
        txtIdentificadorCSC = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtURLBaseSefaz = new ContatoTextField();
        pnlCertificado = new SearchEntityFrame();
        chcUsarCodigoAuxiliarProduto = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        chcModeloUsaNcm = new ContatoCheckBox();
        chcModeloUsarCategoriaPessoa = new ContatoCheckBox();
        chcModeloUsaProduto = new ContatoCheckBox();
        chcSelecionarTipoNota = new ContatoCheckBox();
        chcAbrirTelaClienteVenda = new ContatoCheckBox();
        chcValidarLimiteInicioVenda = new ContatoCheckBox();
        chcValidarValorCheques = new ContatoCheckBox();
        chcInformarVendedorVenda = new ContatoCheckBox();
        chcObrigarPessoaAutorizada = new ContatoCheckBox();
        chcPermitirDescontoSobDesc = new ContatoCheckBox();
        chcPermitirAlterarDataNFCe = new ContatoCheckBox();
        chcRespeitarTipoConsumidorCliente = new ContatoCheckBox();
        chcInformarDadosReformaTributaria = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        cmbTipoPagPref1 = new MentorComboBox();
        contatoLabel9 = new ContatoLabel();
        cmbTipoPagPref3 = new MentorComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbTipoPagPref4 = new MentorComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbTipoPagPref2 = new MentorComboBox();
        pnlObservacaoGeralContrib = new SearchEntityFrame();
        pnlObservacaoGeralFisco = new SearchEntityFrame();
        contatoPanel10 = new ContatoPanel();
        txtValorAvisoSangria = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        txtNrTentativasEnvio = new ContatoShortTextField();
        txtTempoEsperaEnvio = new ContatoShortTextField();
        txtNrTentativasEnvio1 = new ContatoShortTextField();
        contatoLabel26 = new ContatoLabel();
        txtNrTentativasEnvio2 = new ContatoShortTextField();
        contatoLabel27 = new ContatoLabel();
        txtNrCopiasNFE = new ContatoShortTextField();
        txtNrCopiasNFCe = new ContatoShortTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtTempoSincRec = new ContatoIntegerTextField();
        txtTempoSincEnvio = new ContatoIntegerTextField();
        txtNrRegistrosProduto = new ContatoIntegerTextField();
        contatoLabel31 = new ContatoLabel();
        txtNrRegistrosCliente = new ContatoIntegerTextField();
        contatoLabel32 = new ContatoLabel();
        contatoLabel33 = new ContatoLabel();
        txtNrCasasDecimaisValor = new ContatoShortTextField();
        contatoLabel35 = new ContatoLabel();
        txtTempoSincInc = new ContatoIntegerTextField();
        contatoLabel36 = new ContatoLabel();
        txtTempoTimeoutConexao = new ContatoIntegerTextField();
        txtQtdeNFCeSincInc = new ContatoIntegerTextField();
        contatoLabel37 = new ContatoLabel();
        pnlObsFaturamentoNFe = new SearchEntityFrame();
        chcCriarVolumeAuto = new ContatoCheckBox();
        pnlEmbagalem = new SearchEntityFrame();
        contatoPanel29 = new ContatoPanel();
        contatoLabel38 = new ContatoLabel();
        chcBloquearSenhaSeguranca = new ContatoCheckBox();
        txtSenhaSeguranca = new ContatoPasswordField();
        contatoLabel39 = new ContatoLabel();
        txtTempoTimeoutConexaoServidorERP = new ContatoIntegerTextField();
        pnlCondPagamento = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        btnPesquisarCondicaoPagamento = new ContatoSearchButton();
        jScrollPane7 = new JScrollPane();
        tblCondicoesPagamento = new ContatoTable();
        pnlLogo = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        jLabel36 = new ContatoLabel();
        txtPathImagem = new ContatoTextField();
        btnProcurarImagem = new ContatoButton();
        btnLimparImagem = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblImagem = new ContatoLabel();
        btnSalvar = new ContatoButton();
        contatoPanel23 = new ContatoPanel();
        pnlTabelaPrecosBase = new SearchEntityFrame();
        contatoPanel24 = new ContatoPanel();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        pnlTabelaDinamica = new SearchEntityFrame();
        contatoLabel30 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        txtFormatoPesquisaTabDinamica = new ContatoTextField();
        pnlCondPagamento1 = new ContatoPanel();
        contatoPanel27 = new ContatoPanel();
        btnPesquisarTiposPagamentos = new ContatoSearchButton();
        jScrollPane9 = new JScrollPane();
        tblTiposPagamento = new ContatoTable();
        contatoPanel28 = new ContatoPanel();
        pnlRastreabilidade = new ContatoPanel();
        rdbTipoRastreabilidadeAutomatico = new ContatoRadioButton();
        rdbTipoRastreabilidadeInformado = new ContatoRadioButton();
        contatoLabel40 = new ContatoLabel();
        contatoPanel31 = new ContatoPanel();
        contatoPanel32 = new ContatoPanel();
        lblCategoriaCbsIbs = new ContatoLabel();
        cmbCategoriaCbsIbs = new ContatoComboBox();
        lblTipoContribCbsIbs = new ContatoLabel();
        cmbTipoContribCbsIbs = new ContatoComboBox();
        lblCategoriaCbsIbs1 = new ContatoLabel();
        pnlControleCaixa = new ContatoPanel();
        chcGerarMovBancarioVendasAVista = new ContatoCheckBox();
        chcGerarTitulosDebitoCredito = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDinheiro = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroDifCaixa = new ContatoCheckBox();
        chcGerarMovimentoFinanceiroCheques = new ContatoCheckBox();
        chcGerarTitulosDebitoCreditoApuracao = new ContatoCheckBox();
        chkNaoGerarMovimentacaoNotaRejeitada = new ContatoCheckBox();
        chkAgruparMovimentosPIX = new ContatoCheckBox();
        chkGerarMovimentosBancariosPIX = new ContatoCheckBox();
        contatoLabel44 = new ContatoLabel();
        cmbTransferenciaContaValoresSangriasSuprimento = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarGrCancelamento = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoCancelamentos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarGrDescontos = new ContatoSearchButton();
        jScrollPane1 = new JScrollPane();
        tblGrupoDescontos = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnPesquisarGrupoAvaliacaoFinanceira = new ContatoSearchButton();
        jScrollPane8 = new JScrollPane();
        tblGrupoAvaliacoesFinanceiras = new ContatoTable();
        contatoPanel30 = new ContatoPanel();
        rdbTipoAvalFinancGrupo = new ContatoRadioButton();
        rdbTipoAvalFinancConfigAvaPed = new ContatoRadioButton();
        contatoLabel41 = new ContatoLabel();
        cmbConfigValidacaoPedidos = new MentorComboBox();
        pnlPostoCombustivel = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        contatoLabel16 = new ContatoLabel();
        txtHost = new ContatoTextField();
        cmbTipoAutomacao = new MentorComboBox();
        contatoLabel19 = new ContatoLabel();
        txtPort = new ContatoIntegerTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtTempoSincronizacao = new ContatoLongTextField();
        chcBloquearBombaAuto = new ContatoCheckBox();
        chcBloquearDesbloquearBombasEntrarSair = new ContatoCheckBox();
        chcAtualizarDataHoraAutomacao = new ContatoCheckBox();
        contatoPanel11 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        btnPesquisarGrOpAvancadas = new ContatoSearchButton();
        jScrollPane3 = new JScrollPane();
        tblGrupoOpcoesAvancadas = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        btnAdiconarMaquinas = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblGerenciamentoMaquinas = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnAdiconarGrupoAfericao = new ContatoSearchButton();
        jScrollPane6 = new JScrollPane();
        tblAbastecimentoAfericao = new ContatoTable();
        pnlAnaliseFinanceira = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        btnAddMeioPagamento = new ContatoSearchButton();
        jScrollPane5 = new JScrollPane();
        tblAnaliseFinanceira = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        pnlRepresentante = new SearchEntityFrame();
        contatoLabel20 = new ContatoLabel();
        cmbRegiao = new MentorComboBox();
        contatoLabel24 = new ContatoLabel();
        cmbCategoriaPessoa = new MentorComboBox();
        cmbClassificacaoClientes = new MentorComboBox();
        contatoLabel34 = new ContatoLabel();

        // The panel has a single child, contatoTabbedPane1, added at the end with fill BOTH so the
        // tabs cover the whole area.
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        // contatoPanel3 is the Dados tab, laid out by gridy. Row 0 has the identifier label and
        // row 1 the identifier, registration date and company. Rows 2-3 hold the NF-e and QR-Code
        // versions, with the environment box spanning both rows in column 1. Rows 4-5 hold e-mail
        // server and template, 6 a stock note and 7 the stock centre. Rows 9-10 hold freight, 11
        // DANFE print, 12 duplicata print, 13 customer evaluation and 14-17 checkboxes.
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Versão NFCe/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbVersaoNFe, gridBagConstraints);

        contatoLabel3.setText("Tipo Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        // Minimum and preferred sizes are both set, so GridBagLayout neither squeezes the combo
        // below 400 pixels nor sizes it by its longest item. The order-status combos use the same
        // 400 by 25 size.
        cmbTipoFrete.setMinimumSize(new Dimension(400, 25));
        cmbTipoFrete.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(pnlModeloEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the company field has weightx 1.0 in row 1, so column 4 takes the spare width. The
        // identifier and date keep their natural widths on the left.
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        pnlAvaliacaoCliente.setBorder(BorderFactory.createTitledBorder("Avaliação de Cliente Pedido/Faturamento"));

        chcAvaliarCliente.setText("Avaliar limite de crédito financeiro e data de validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente.add(chcAvaliarCliente, gridBagConstraints);

        // These two radios make up group 1. screenToCurrentObject stores bloquear as 1 and avisar
        // as 0, but only while the evaluation checkbox is ticked.
        contatoButtonGroup1.add(rdbSomentoAvisar);
        rdbSomentoAvisar.setText("Somente avisar");
        pnlTiposBloqueio.add(rdbSomentoAvisar, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAvisarAndBloquear);
        rdbAvisarAndBloquear.setText("Avisar e bloquear pedido/faturamento");
        pnlTiposBloqueio.add(rdbAvisarAndBloquear, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente.add(pnlTiposBloqueio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente, gridBagConstraints);

        pnlAvaliacaoCliente1.setBorder(BorderFactory.createTitledBorder("Tipo Impressão Duplicata"));

        // Group 2 sets the duplicata print. Detalhada is saved as 1 and resumida as 0, so resumida
        // is also what gets saved when nothing is picked.
        contatoButtonGroup2.add(rdbImpressaoResumida);
        rdbImpressaoResumida.setText("Impressão Resumida (impressora termica)");
        pnlTiposBloqueio1.add(rdbImpressaoResumida, new GridBagConstraints());

        contatoButtonGroup2.add(rdbImpressaoCompleta);
        rdbImpressaoCompleta.setText("Impressão Detalhada (impressora laser)");
        pnlTiposBloqueio1.add(rdbImpressaoCompleta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente1.add(pnlTiposBloqueio1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente1, gridBagConstraints);

        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Tipo Ambiente NFC-e"));
        contatoPanel21.setMinimumSize(new Dimension(300, 40));
        contatoPanel21.setPreferredSize(new Dimension(300, 40));

        // Group 3 sets the environment, with produção saved as 1 and homologação as 2. On load,
        // any other stored code leaves the group as it was.
        contatoButtonGroup3.add(rdbProducao);
        rdbProducao.setText("Produção");
        rdbProducao.setToolTipText("Indentificador de Ambiente, Produção, Notas Fiscais tem valor jurídico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        contatoPanel21.add(rdbProducao, gridBagConstraints);

        contatoButtonGroup3.add(rdbHomologacao);
        rdbHomologacao.setText("Homologação");
        rdbHomologacao.setToolTipText("Indentificador de Ambiente, Homologação/Testes, Notas Fiscais não tem valor jurídico");
        contatoPanel21.add(rdbHomologacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        // gridheight 2 lets the environment box span rows 2 and 3, beside both the NF-e version
        // label and its combo.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel3.add(contatoPanel21, gridBagConstraints);

        pnlAvaliacaoCliente2.setBorder(BorderFactory.createTitledBorder("Tipo Impressão Danfe NF-e"));

        // Group 4 sets the DANFE layout: resumida maps to 0, retrato to 1 and paisagem to 2, both
        // when saving and when loading.
        contatoButtonGroup4.add(rdbImpressaoResumidaNFe);
        rdbImpressaoResumidaNFe.setText("Impressão Resumida (impressora termica)");
        pnlTiposBloqueio2.add(rdbImpressaoResumidaNFe, new GridBagConstraints());

        contatoButtonGroup4.add(rdbImpressaoRetratoNFe);
        rdbImpressaoRetratoNFe.setText("Retrato(impressora laser)");
        pnlTiposBloqueio2.add(rdbImpressaoRetratoNFe, new GridBagConstraints());

        contatoButtonGroup4.add(rdbImpressaoPaisagemNFe);
        rdbImpressaoPaisagemNFe.setText("Paisagem(impressora laser)");
        pnlTiposBloqueio2.add(rdbImpressaoPaisagemNFe, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAvaliacaoCliente2.add(pnlTiposBloqueio2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(pnlAvaliacaoCliente2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        contatoPanel3.add(pnlCentroEstoque, gridBagConstraints);

        contatoLabel7.setText("** Centro de Estoque utilizado apenas para NFC-e e NF-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        chkBloquearVendaCfopRecVen.setText("Bloquear vendas com Cfop de Receita/Venda com a Forma de Pagamento do tipo \"Sem Pagamento\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkBloquearVendaCfopRecVen, gridBagConstraints);

        chkNaoImpNfceTransCons.setText("Não imprimir NFCe ao transmitir uma NFCe através do recurso de consistência de NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkNaoImpNfceTransCons, gridBagConstraints);

        chkTravarSincronizacao.setText("Travar sincronização de envio e recebimento para os PDV´s");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(chkTravarSincronizacao, gridBagConstraints);

        contatoLabel43.setText("Versão QR-Code NFC-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(contatoLabel43, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel3.add(cmbVersaoQrCode, gridBagConstraints);

        chkBloquearAlteracaoVendedor.setText("Não permitir alterar Vendedor na Venda e Pré-Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // As the last row, this checkbox gets weightx and weighty 1.0, so the spare space goes
        // below and to its right. That keeps the whole form packed in the top-left corner.
        contatoPanel3.add(chkBloquearAlteracaoVendedor, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados", contatoPanel3);

        // pnlSituacaoPedido puts the note in row 0 and the checkboxes in rows 3 to 14. The four
        // status label and combo pairs use rows 17 to 24, and the consumer-final lookup row 26.
        // Rows with no component collapse to nothing.
        contatoLabel21.setText("Situação Cadastrado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel21, gridBagConstraints);

        cmbSituacaoPedidoCadastro.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoCadastro.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoCadastro, gridBagConstraints);

        contatoLabel23.setText("Situação Cancelado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel23, gridBagConstraints);

        cmbSituacaoPedidoCancelar.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoCancelar.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoCancelar, gridBagConstraints);

        contatoLabel22.setText("Situação Faturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel22, gridBagConstraints);

        cmbSituacaoPedidoFaturar.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoFaturar.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoFaturar, gridBagConstraints);

        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Consumidor Final"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        // The consumer-final lookup takes all spare space in the pre-venda block, which pushes the
        // status combos and checkboxes upward.
        pnlSituacaoPedido.add(pnlUnidadeFatCliente, gridBagConstraints);

        contatoLabel15.setText("** O Centro de Estoque utilizado na Pré Venda deverá sera parametrizado pelo recurso Parametrização Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel15, gridBagConstraints);

        chcGerarControleEntrega.setText("Gerar Controle de Entrega ao finalizar uma Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSituacaoPedido.add(chcGerarControleEntrega, gridBagConstraints);

        chkNaoPermitirDescontoAcimaTabela.setText("Não permitir desconto acima do percentual máximo de desconto informado na tabela base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chkNaoPermitirDescontoAcimaTabela, gridBagConstraints);

        chcExibirEstoquePreVenda.setText("Exibir estoque Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcExibirEstoquePreVenda, gridBagConstraints);

        chcPesquisarPreVendaGeral.setText("Pesquisar Pré Vendas com todas as situações cadastradas, ignorando a situação Cadastrado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPesquisarPreVendaGeral, gridBagConstraints);

        chcPermitirAlterarCliente.setText("Permitir alterar um cliente ao editar/faturar uma Pré Venda (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirAlterarCliente, gridBagConstraints);

        chcPermitirFaturarPreVendaERP.setText("Permitir faturar no ERP uma Pré Venda gerada no Touch NFCe (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirFaturarPreVendaERP, gridBagConstraints);

        chcPermitirAlterarNatOperacao.setText("Permitir alterar a natureza de operação ao editar/faturar uma Pré Venda (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcPermitirAlterarNatOperacao, gridBagConstraints);

        chcDestacarDesconto.setText("Destacar desconto ao transformar uma Pré Venda em Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcDestacarDesconto, gridBagConstraints);

        chcDestacarDespAcessoria.setText("Destacar acrescimo (desp. acessoria) ao transformar uma Pré Venda em Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcDestacarDespAcessoria, gridBagConstraints);

        chcBloquearPreVenda.setText("Não permitir emitir pré-vendas sem abrir um caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcBloquearPreVenda, gridBagConstraints);

        contatoLabel42.setText("Situação Consignado (Não informar caso não utilize vendas com pedidos consignados)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(contatoLabel42, gridBagConstraints);

        cmbSituacaoPedidoConsignado.setMinimumSize(new Dimension(400, 25));
        cmbSituacaoPedidoConsignado.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlSituacaoPedido.add(cmbSituacaoPedidoConsignado, gridBagConstraints);

        chcLiberarValorSangria.setText("Não validar, ao efetuar Sangria no Touch NFce, quantia disponivel no Caixa(Não recomendavel, utilize apenas caso trabalhe com Consignado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedido.add(chcLiberarValorSangria, gridBagConstraints);

        // Weights decide how spare height is shared in pnlPreVenda. With 100 spare pixels,
        // pnlSituacaoPedido at weighty 50 gets 50/50.1 of them, about 99.8, and the checkbox above
        // at 0.1 gets about 0.2. The block stays directly under its checkbox.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 50.0;
        pnlPreVenda.add(pnlSituacaoPedido, gridBagConstraints);

        // The pre-venda switch sits in row 0 above the panel that the constructor ties to it. When
        // it is on, isValidBeforeSave also demands the three order statuses and the consumer-final
        // unit.
        chcUtilizarPreVenda.setText("Utilizar Pré Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPreVenda.add(chcUtilizarPreVenda, gridBagConstraints);

        contatoTabbedPane3.addTab("Pré Venda", pnlPreVenda);

        // The Dados Fiscais tab places the CSC code, CSC identifier, SEFAZ URL and certificate in
        // rows 0 to 6. Its option checkboxes take rows 9 to 19, and the fiscal model search box
        // row 22.
        contatoLabel5.setText("Código CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtCodigoCSC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtIdentificadorCSC, gridBagConstraints);

        contatoLabel6.setText("Identificador CSC - Informe apenas números, sem caracteres especiais.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel4.setText("URL Base SEFAZ - Caso deixe em branco, será considerado a URL interna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(txtURLBaseSefaz, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel2.add(pnlCertificado, gridBagConstraints);

        chcUsarCodigoAuxiliarProduto.setText("Usar Código Auxiliar Produto (Ao invés do identificador, será utilizado o código auxiliar)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcUsarCodigoAuxiliarProduto, gridBagConstraints);

        // The three checkboxes in this box map to usarPesqNcm, usarPesqCategoria and
        // usarPesqProduto on the record.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Modelo Fiscal NFCe - Pesquisa"));

        chcModeloUsaNcm.setText("Usa NCM");
        contatoPanel1.add(chcModeloUsaNcm, new GridBagConstraints());

        chcModeloUsarCategoriaPessoa.setText("Usa Categoria Pessoa");
        contatoPanel1.add(chcModeloUsarCategoriaPessoa, new GridBagConstraints());

        chcModeloUsaProduto.setText("Usa Produto");
        contatoPanel1.add(chcModeloUsaProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        chcSelecionarTipoNota.setText("Permitir selecionar o tipo de nota (NFCe ou NFe) que será gerada no PDV desde que seja informado o cliente, e que neste cliente já não tenha definido o tipo principal por empresa.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcSelecionarTipoNota, gridBagConstraints);

        chcAbrirTelaClienteVenda.setText("Abrir tela de informação do Cliente ao abrir uma Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcAbrirTelaClienteVenda, gridBagConstraints);

        chcValidarLimiteInicioVenda.setText("Informar Meio de Pagamento no início da venda ao informar um cliente e validar o limite financeiro ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarLimiteInicioVenda, gridBagConstraints);

        chcValidarValorCheques.setText("Validar os valores dos cheques não podendo ser diferente do valor do pagamento da nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcValidarValorCheques, gridBagConstraints);

        chcInformarVendedorVenda.setText("Obrigar a informar o vendedor ao criar uma venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcInformarVendedorVenda, gridBagConstraints);

        chcObrigarPessoaAutorizada.setText("Obrigar o usuário a informar a pessoa autorizada quando o cliente tiver pessoas autorizadas em seu cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcObrigarPessoaAutorizada, gridBagConstraints);

        chcPermitirDescontoSobDesc.setText("Permitir desconto sobre desconto (desconto no item e no final da venda)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPermitirDescontoSobDesc, gridBagConstraints);

        chcPermitirAlterarDataNFCe.setText("Ao reconstruir uma NFCe,  alterar a data da NFCe para a data atual, caso a data de emissão da nota  a ser reconstruída seja inferior a data atual ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPermitirAlterarDataNFCe, gridBagConstraints);

        chcRespeitarTipoConsumidorCliente.setText("Usar Consumidor Final (sim/nao) informado no cadastro de cliente para gerar NFe (modelo 55)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcRespeitarTipoConsumidorCliente, gridBagConstraints);

        chcInformarDadosReformaTributaria.setText("Informar dados da Nota Reforma Tributaria (Impostos CBS / IBS / IS) no XML da NFCe/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcInformarDadosReformaTributaria, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados Fiscais", contatoPanel2);

        // The preferred payment types are declared out of order, but their gridy values place them
        // as 1, 2, 3, 4 from top to bottom in rows 3 to 10.
        contatoLabel8.setText("Tipo Pagamento Preferêncial 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref1, gridBagConstraints);

        contatoLabel9.setText("Tipo Pagamento Preferêncial 3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref3, gridBagConstraints);

        contatoLabel10.setText("Tipo Pagamento Preferêncial 4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref4, gridBagConstraints);

        contatoLabel11.setText("Tipo Pagamento Preferêncial 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel4.add(cmbTipoPagPref2, gridBagConstraints);

        pnlObservacaoGeralContrib.setBorder(BorderFactory.createTitledBorder("Observação Geral Contribuinte NFCe/NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralContrib, gridBagConstraints);

        pnlObservacaoGeralFisco.setBorder(BorderFactory.createTitledBorder("Observação Geral Fisco NFCe/NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlObservacaoGeralFisco, gridBagConstraints);

        // contatoPanel10 is a small grid of numeric settings placed in the Preferências tab. The
        // sangria warning value sits in column 0, and the retry count and retry wait sit beside it
        // in columns 1 and 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtValorAvisoSangria, gridBagConstraints);

        contatoLabel12.setText("Valor Aviso Sangria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Nr. Tentativas Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Tempo Espera entre Envios(Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtTempoEsperaEnvio, gridBagConstraints);

        txtNrTentativasEnvio1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio1, gridBagConstraints);

        contatoLabel26.setText("Nr. Cópias NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel26, gridBagConstraints);

        txtNrTentativasEnvio2.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrTentativasEnvio2, gridBagConstraints);

        contatoLabel27.setText("Nr. Cópias NFC-e");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCopiasNFE, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCopiasNFCe, gridBagConstraints);

        // Rows 2 and 3 pair each label (row 2) with its field (row 3) by column. Column 0 is
        // receive-sync time, 1 send-sync time, 2 product row count, 3 customer row count, 4
        // decimal places, 5 incremental-task time and 6 incremental-task NF-C-e count. The
        // connection timeout uses column 5, rows 0 and 1.
        contatoLabel28.setText("Tempo Sincronia Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Nr Reg. Exibição Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRegistrosProduto, gridBagConstraints);

        contatoLabel31.setText("Nr Casas Decimais Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtNrRegistrosCliente, gridBagConstraints);

        contatoLabel32.setText("Tempo Sincronia Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel32, gridBagConstraints);

        contatoLabel33.setText("Nr Reg. Exibição Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNrCasasDecimaisValor, gridBagConstraints);

        contatoLabel35.setText("Tempo timeout conexão (Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoSincInc, gridBagConstraints);

        contatoLabel36.setText("Qtde NFCe enviadas Task Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel36, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtTempoTimeoutConexao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtQtdeNFCeSincInc, gridBagConstraints);

        contatoLabel37.setText("Tempo Sincronia Task Inconsistencias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(contatoLabel37, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(contatoPanel10, gridBagConstraints);

        pnlObsFaturamentoNFe.setBorder(BorderFactory.createTitledBorder("Obs.utilizada apenas para sincronização de NFe (Sugestão: uma observação geral sem texto)"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 4, 3, 0);
        contatoPanel4.add(pnlObsFaturamentoNFe, gridBagConstraints);

        chcCriarVolumeAuto.setText("Criar Volume automaticamente, calculando peso e volume cúbico conforme cadastro do produto (Somente NFe)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcCriarVolumeAuto, gridBagConstraints);

        pnlEmbagalem.setBorder(BorderFactory.createTitledBorder("Embalagem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(pnlEmbagalem, gridBagConstraints);

        // The security box holds the password that switches off PDV queries to the ERP server, the
        // checkbox that blocks that password, and the server timeout in seconds.
        contatoPanel29.setBorder(BorderFactory.createTitledBorder("Segurança"));

        contatoLabel38.setText("Senha de segurança utilizada para desabilitar consultas do terminal PDV ao servidor ERP em caso de instabilidade.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel29.add(contatoLabel38, gridBagConstraints);

        chcBloquearSenhaSeguranca.setText("Bloquear o uso da senha de segurança (utilizado para voltar o processo normal de consultas, sempre alterando a senha de segurança acima)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel29.add(chcBloquearSenhaSeguranca, gridBagConstraints);

        txtSenhaSeguranca.setMinimumSize(new Dimension(300, 25));
        txtSenhaSeguranca.setPreferredSize(new Dimension(300, 25));
        txtSenhaSeguranca.setReadWrite();
        txtSenhaSeguranca.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel29.add(txtSenhaSeguranca, gridBagConstraints);

        contatoLabel39.setText("Tempo timeout conexão com servidor ERP (Seg)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel29.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtTempoTimeoutConexaoServidorERP, gridBagConstraints);

        // The security box is the last row of the Preferências tab, and weighty 1.0 keeps the rows
        // above it at their natural height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Preferências", contatoPanel4);

        // The Condições de Pagamento tab puts the search button in the first cell and the table
        // under it, with fill BOTH so the table grows with the tab.
        contatoPanel22.add(btnPesquisarCondicaoPagamento, new GridBagConstraints());

        pnlCondPagamento.add(contatoPanel22, new GridBagConstraints());

        // This four-column model is overwritten by the constructor. After initComponents returns,
        // the constructor sets CondicoesPagamentoNFCeOpcoesTableModel and its column model on this
        // table.
        tblCondicoesPagamento.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblCondicoesPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCondPagamento.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane3.addTab("Condições de Pagamento", pnlCondPagamento);

        // The logo area is fixed at 615 by 200 pixels. The scroll pane inside it lets a larger
        // image be panned instead of stretching the tab.
        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));

        jLabel36.setText("Imagem logo NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(jLabel36, gridBagConstraints);

        // The path field is neither editable nor enabled; only findImagemLogo fills it and
        // clearImagemLogo empties it. Its text is never saved, because what is stored is the byte
        // array in logoNfce.
        txtPathImagem.setEditable(false);
        txtPathImagem.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem.setEnabled(false);
        txtPathImagem.setMinimumSize(new Dimension(400, 18));
        txtPathImagem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagem, gridBagConstraints);

        // getResource returns null when the image is missing from the classpath, and ImageIcon
        // then fails with NullPointerException. The three icon files must therefore be available
        // to the application.
        btnProcurarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProcurarImagem.setText("Procurar");
        btnProcurarImagem.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem.setToolTipText("Clique para procurar");
        // Procurar reads a chosen image file into logoNfce and shows it.
        btnProcurarImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarImagem, gridBagConstraints);

        btnLimparImagem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimparImagem.setText("Limpar");
        btnLimparImagem.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        // Limpar drops the logo bytes, so the next save stores the record without a logo.
        btnLimparImagem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparImagem, gridBagConstraints);

        lblImagem.setBorder(BorderFactory.createTitledBorder(""));
        contatoScrollPane1.setViewportView(lblImagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(contatoScrollPane1, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(106, 20));
        btnSalvar.setPreferredSize(new Dimension(106, 20));
        // Salvar exports the current logo bytes to a file the user picks. It does not store the
        // options record; that happens through the panel's confirm action.
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel6.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogo.add(jPanel6, gridBagConstraints);

        contatoTabbedPane3.addTab("Logo", pnlLogo);

        // In the Precificação tab, the base table always serves NF-C-e. The two radios choose
        // whether NF-e uses that same base table or the dynamic table below.
        pnlTabelaPrecosBase.setBorder(BorderFactory.createTitledBorder("Tabela Preços NFCe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel23.add(pnlTabelaPrecosBase, gridBagConstraints);

        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Precificação NFe"));

        // Group 5 sets the NF-e price source. Base saves TABELA_BASE, and anything else saves
        // TABELA_DINAMICA, so an empty group is stored as dynamic.
        contatoButtonGroup5.add(rdbTabelaBase);
        rdbTabelaBase.setText("Tabela Base(Mesma NFCe abaixo)");
        contatoPanel24.add(rdbTabelaBase, new GridBagConstraints());

        contatoButtonGroup5.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinâmica");
        contatoPanel24.add(rdbTabelaDinamica, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        pnlTabelaDinamica.setBorder(BorderFactory.createTitledBorder("Tabela Preços Dinâmica NFe"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel23.add(pnlTabelaDinamica, gridBagConstraints);

        contatoLabel30.setForeground(new Color(0, 51, 255));
        contatoLabel30.setText("<html>A Tabela de preços dinâmica só pode ser usada para NFe, visto que vendas especiais, como para produtores rurais que possuem incentivos, somente podem ser realizadas via NFe.<br>\nNa venda ao consumidor final, NFCe é proibido haver distinção de preços para os consumidores, onde caso queira você poderá usar desconto ou acréscimo para tal em cada operação.<br>\nObserve e lembre que para a tabela dinâmica, será necessário informar outros parâmetros, como o cliente. <br>\nEm alguns locais, o sistema pode exibir os valores da tabela base, apenas como referência, mas o preço final somente será exibido após a informação do cliente.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 4, 0);
        contatoPanel23.add(contatoLabel30, gridBagConstraints);

        // The search-order text is saved exactly as typed and is not parsed here.
        // isValidBeforeSave requires it only when the dynamic table is chosen; for example, the
        // label suggests 3; 7; for a search by representative and region.
        contatoLabel25.setText("<html>Ordem Pesquisa Tabela Preços Dinâmica<br> Informe: 1 - Pessoa, 2 - Grupo Pessoas Cliente, 3 - Pessoa Representante, 4 - Grupo Pessoas Representante, 5 - Classificação Clientes, 6 - Categoria Pessoas, 7 - Região, 8 - Produto <br> Informe as pesquisas separadas por , e os grupos por ; <br> Por exemplo, se informar 3; 7;  Significa que o ERP irá pesquisar uma condição para o representante e região.  </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 3, 0);
        contatoPanel23.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel23.add(txtFormatoPesquisaTabDinamica, gridBagConstraints);

        contatoTabbedPane3.addTab("Precificação", contatoPanel23);

        // This button gets its own listener here instead of being registered in the constructor,
        // so findTipoPagamento is reached without going through actionPerformed.
        btnPesquisarTiposPagamentos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTiposPagamentosActionPerformed(evt);
            }
        });
        contatoPanel27.add(btnPesquisarTiposPagamentos, new GridBagConstraints());

        pnlCondPagamento1.add(contatoPanel27, new GridBagConstraints());

        // The constructor later replaces this model with TipoPagNFCeOpcoesTableModel and a
        // matching column model.
        tblTiposPagamento.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblTiposPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCondPagamento1.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane3.addTab("Op. Tipos Pagamento", pnlCondPagamento1);

        pnlRastreabilidade.setBorder(BorderFactory.createTitledBorder("Dados do lote de fabricação nos medicamentos"));
        pnlRastreabilidade.setMinimumSize(new Dimension(300, 40));
        pnlRastreabilidade.setPreferredSize(new Dimension(600, 70));

        contatoButtonGroup6.add(rdbTipoRastreabilidadeAutomatico);
        rdbTipoRastreabilidadeAutomatico.setText("Enviar dados automáticos gerados pelo sistema (não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRastreabilidade.add(rdbTipoRastreabilidadeAutomatico, gridBagConstraints);

        contatoButtonGroup6.add(rdbTipoRastreabilidadeInformado);
        // Informado starts selected, so a new record where the user never touches this group saves
        // lot-data type 1.
        rdbTipoRastreabilidadeInformado.setSelected(true);
        rdbTipoRastreabilidadeInformado.setText("Usuário deve informar dados relativos ao lote de fabricação (número, data fabricação e validade)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRastreabilidade.add(rdbTipoRastreabilidadeInformado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel28.add(pnlRastreabilidade, gridBagConstraints);

        contatoLabel40.setText("** Somente para produtos de medicamentos e emissão de NFe modelo 55 no pdv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel28.add(contatoLabel40, gridBagConstraints);

        contatoTabbedPane3.addTab("Rastreabilidade Medicamentos", contatoPanel28);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel31.add(contatoPanel32, gridBagConstraints);

        lblCategoriaCbsIbs.setText("Categoria CBS/IBS");
        lblCategoriaCbsIbs.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblCategoriaCbsIbs, gridBagConstraints);

        // The CBS/IBS combos are kept to a 280-pixel preferred width. A maximum of 1000 still
        // bounds them if the layout offers more.
        cmbCategoriaCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbCategoriaCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(cmbCategoriaCbsIbs, gridBagConstraints);

        lblTipoContribCbsIbs.setText("Tipo Contribuinte CBS/IBS");
        lblTipoContribCbsIbs.setPreferredSize(new Dimension(200, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblTipoContribCbsIbs, gridBagConstraints);

        cmbTipoContribCbsIbs.setMaximumSize(new Dimension(1000, 22));
        cmbTipoContribCbsIbs.setPreferredSize(new Dimension(280, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel31.add(cmbTipoContribCbsIbs, gridBagConstraints);

        lblCategoriaCbsIbs1.setText("Estes dados são para busca de parametrização somente em NFCe (modelo 65) quando não houver cliente informado");
        lblCategoriaCbsIbs1.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel31.add(lblCategoriaCbsIbs1, gridBagConstraints);

        contatoTabbedPane3.addTab("CBS/IBS", contatoPanel31);

        // The Controle Caixa tab puts the sangria/suprimento label in row 0 and its combo in row
        // 1. The movement and title checkboxes follow in rows 2 to 10, and the PIX grouping in the
        // last row takes the spare space.
        chcGerarMovBancarioVendasAVista.setText("Gerar Transferencia Conta Valores de Vendas a Vista ao sincronizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovBancarioVendasAVista, gridBagConstraints);

        // Unlike its neighbours, this checkbox has a listener added in the constructor. Ticking or
        // unticking it immediately changes whether the apuração option below can be used.
        chcGerarTitulosDebitoCredito.setText("Gerar Títulos para movimentações de cartão de débito/crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarTitulosDebitoCredito, gridBagConstraints);

        chcGerarMovimentoFinanceiroDinheiro.setText("Gerar Movimento Financeiro Dinheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDinheiro, gridBagConstraints);

        chcGerarMovimentoFinanceiroDifCaixa.setText("Gerar Movimento Financeiro Diferença de Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroDifCaixa, gridBagConstraints);

        chcGerarMovimentoFinanceiroCheques.setText("Gerar Movimento Financeiro Cheques ao realizar a sincronização das NFCe's");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarMovimentoFinanceiroCheques, gridBagConstraints);

        chcGerarTitulosDebitoCreditoApuracao.setText("Gerar Títulos agrupados para movimentações de cartão de débito/crédito através do recurso Apuração de Títulos de Cartão de Débito/Crédito (recurso 1855)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chcGerarTitulosDebitoCreditoApuracao, gridBagConstraints);

        chkNaoGerarMovimentacaoNotaRejeitada.setText("Não gerar movimentação caso existam notas não transmitidas ou rejeitadas ou buracos nas numerações das notas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkNaoGerarMovimentacaoNotaRejeitada, gridBagConstraints);

        chkAgruparMovimentosPIX.setText("Agrupar Movimentos PIX.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkAgruparMovimentosPIX, gridBagConstraints);

        chkGerarMovimentosBancariosPIX.setText("Gerar Movimentos Bancário PIX.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(chkGerarMovimentosBancariosPIX, gridBagConstraints);

        contatoLabel44.setText("Transferência Conta Valores Sangrias e Suprimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        pnlControleCaixa.add(contatoLabel44, gridBagConstraints);

        cmbTransferenciaContaValoresSangriasSuprimento.setMinimumSize(new Dimension(300, 25));
        cmbTransferenciaContaValoresSangriasSuprimento.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlControleCaixa.add(cmbTransferenciaContaValoresSangriasSuprimento, gridBagConstraints);

        contatoTabbedPane3.addTab("Controle Caixa", pnlControleCaixa);

        // All the general sub-tabs are nested in one top-level tab, so they share a single entry
        // in contatoTabbedPane1.
        contatoTabbedPane1.addTab("Dados Gerais", contatoTabbedPane3);

        // The cancellation-group tab places the search button above a table that fills the
        // remaining space.
        contatoPanel9.add(btnPesquisarGrCancelamento, new GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new GridBagConstraints());

        // The constructor later replaces this model with the cancellation-group table and column
        // models.
        tblGrupoCancelamentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblGrupoCancelamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Cancelamentos", contatoPanel5);

        contatoPanel7.add(btnPesquisarGrDescontos, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        // The constructor later replaces this model with the discount-group table and column
        // models.
        tblGrupoDescontos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrupoDescontos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Descontos", contatoPanel6);

        // The financial-evaluation tab puts the type radios in row 0 and the configuration combo
        // in rows 1 and 2. The search button is in row 3 and the table in row 4, where weights of
        // 10 give it nearly all spare space.
        contatoPanel26.add(btnPesquisarGrupoAvaliacaoFinanceira, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        // The constructor later replaces this model with the financial-group table and column
        // models.
        tblGrupoAvaliacoesFinanceiras.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblGrupoAvaliacoesFinanceiras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("Tipo de Avaliação"));

        // Group 7 chooses how credit is evaluated. Configuração is saved as 1 and requires a
        // configuration in isValidBeforeSave; grupo is saved as 0, and that includes the case
        // where nothing is selected.
        contatoButtonGroup7.add(rdbTipoAvalFinancGrupo);
        rdbTipoAvalFinancGrupo.setText("Por Grupo de Usários (Padrão)");
        contatoPanel30.add(rdbTipoAvalFinancGrupo, new GridBagConstraints());

        contatoButtonGroup7.add(rdbTipoAvalFinancConfigAvaPed);
        rdbTipoAvalFinancConfigAvaPed.setText("Por Configuração Avaliação de Pedidos");
        contatoPanel30.add(rdbTipoAvalFinancConfigAvaPed, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(contatoPanel30, gridBagConstraints);

        contatoLabel41.setText("Configuração Avaliação Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel25.add(contatoLabel41, gridBagConstraints);

        cmbConfigValidacaoPedidos.setMinimumSize(new Dimension(400, 25));
        cmbConfigValidacaoPedidos.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel25.add(cmbConfigValidacaoPedidos, gridBagConstraints);

        contatoTabbedPane1.addTab("Grupo Ava. Financeiras", contatoPanel25);

        // The pump tab places host and port in rows 0-1, the automation model in rows 2-3 and the
        // sync time in rows 4-5. Its checkboxes sit in rows 6, 7 and 11, and the last one takes
        // the spare space.
        contatoLabel16.setText("Host:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(txtHost, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel12.add(cmbTipoAutomacao, gridBagConstraints);

        contatoLabel19.setText("Modelo Automação Bomba Combustível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(txtPort, gridBagConstraints);

        contatoLabel17.setText("Port:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Tempo Sincronição Automação/Sistema (este tempo deve ser informado em milisegundos, ou seja, a quantidade de segundo * 1000)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtTempoSincronizacao, gridBagConstraints);

        chcBloquearBombaAuto.setText("Bloquear bico após abastecimento e liberar mediante o faturamento da NFce/NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcBloquearBombaAuto, gridBagConstraints);

        chcBloquearDesbloquearBombasEntrarSair.setText("Bloquear/Desbloquear automaticamente as bombas ao inicializar/encerrar central de abastecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcBloquearDesbloquearBombasEntrarSair, gridBagConstraints);

        chcAtualizarDataHoraAutomacao.setText("Atualizar automaticamente Data/Hora da Automação ao inicializar a central de abastecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel12.add(chcAtualizarDataHoraAutomacao, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados Gerais", contatoPanel12);

        contatoPanel13.add(btnPesquisarGrOpAvancadas, new GridBagConstraints());

        contatoPanel11.add(contatoPanel13, new GridBagConstraints());

        // The constructor later replaces this model with the pump-option group table and column
        // models.
        tblGrupoOpcoesAvancadas.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGrupoOpcoesAvancadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo Opções Avançadas", contatoPanel11);

        // Each click of this button adds one blank machine row through addMaquinas, with no finder
        // step.
        btnAdiconarMaquinas.setText("Adicionar");
        contatoPanel15.add(btnAdiconarMaquinas, new GridBagConstraints());

        contatoPanel14.add(contatoPanel15, new GridBagConstraints());

        // The constructor later replaces this model with GerenciamentoMaquinasTableModel. It also
        // turns column 3 into a button column.
        tblGerenciamentoMaquinas.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblGerenciamentoMaquinas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane2.addTab("Gerenciamento de Maquinas", contatoPanel14);

        btnAdiconarGrupoAfericao.setText("Adicionar");
        contatoPanel19.add(btnAdiconarGrupoAfericao, new GridBagConstraints());

        contatoPanel18.add(contatoPanel19, new GridBagConstraints());

        // The constructor later replaces this model with the gauging-group table and column
        // models.
        tblAbastecimentoAfericao.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblAbastecimentoAfericao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo Abastecimento Aferição", contatoPanel18);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPostoCombustivel.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Posto Combustível", pnlPostoCombustivel);

        contatoPanel17.add(btnAddMeioPagamento, new GridBagConstraints());

        contatoPanel16.add(contatoPanel17, new GridBagConstraints());

        // The constructor later replaces this model with the payment-means validation table and
        // column models.
        tblAnaliseFinanceira.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblAnaliseFinanceira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAnaliseFinanceira.add(contatoPanel16, gridBagConstraints);

        contatoTabbedPane1.addTab("Analise Financeira Clientes", pnlAnaliseFinanceira);

        // The customer-import tab collects region, person category, client classification and
        // representative. isValidBeforeSave requires all of them except the classification.
        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 4, 3, 0);
        contatoPanel20.add(pnlRepresentante, gridBagConstraints);

        contatoLabel20.setText("Região");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel20, gridBagConstraints);

        cmbRegiao.setMinimumSize(new Dimension(300, 30));
        cmbRegiao.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbRegiao, gridBagConstraints);

        contatoLabel24.setText("Classificação Clientes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel24, gridBagConstraints);

        cmbCategoriaPessoa.setMinimumSize(new Dimension(300, 30));
        cmbCategoriaPessoa.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbCategoriaPessoa, gridBagConstraints);

        cmbClassificacaoClientes.setMinimumSize(new Dimension(300, 30));
        cmbClassificacaoClientes.setPreferredSize(new Dimension(300, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel20.add(cmbClassificacaoClientes, gridBagConstraints);

        contatoLabel34.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel20.add(contatoLabel34, gridBagConstraints);

        contatoTabbedPane1.addTab("Importação de Clientes", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Weights of 0.1 are enough to let the single tabbed pane take all spare space, because it
        // is the panel's only child.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The handlers here only forward clicks to findImagemLogo, clearImagemLogo, salvarLogo and
     * findTipoPagamento, which hold the logic.
     */
    private void btnProcurarImagemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProcurarImagemActionPerformed
        findImagemLogo();
    }//GEN-LAST:event_btnProcurarImagemActionPerformed

    private void btnLimparImagemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimparImagemActionPerformed
        clearImagemLogo();
    }//GEN-LAST:event_btnLimparImagemActionPerformed

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        salvarLogo();
    }//GEN-LAST:event_btnSalvarActionPerformed

    /**
     * The payment-type search arrives through this handler because its listener was added in
     * initComponents, not through actionPerformed.
     */
    private void btnPesquisarTiposPagamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTiposPagamentosActionPerformed
        findTipoPagamento();
    }//GEN-LAST:event_btnPesquisarTiposPagamentosActionPerformed

    /**
     * Copies the loaded record into the widgets and does nothing when currentObject is null. Child
     * tables receive the record's collections, and short codes become radio selections; a code not
     * covered by a branch leaves its group as it was. The duplicata print, DANFE print and QR-Code
     * version are read without a null check, so the record must carry them.
     */
    @Override
    public void currentObjectToScreen() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // setSelectedItem can only select an entity that is present in the combo's model. That
            // is why afterShow loads every model before calling callCurrentObjectToScreen.
            cmbRegiao.setSelectedItem(vo.getRegiao());
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
            chcModeloUsaNcm.setSelectedFlag(vo.getUsarPesqNcm());
            chcModeloUsaProduto.setSelectedFlag(vo.getUsarPesqProduto());
            chcModeloUsarCategoriaPessoa.setSelectedFlag(vo.getUsarPesqCategoria());
            chcUsarCodigoAuxiliarProduto.setSelectedFlag(vo.getUsarCodAuxiliar());
            pnlCertificado.setAndShowCurrentObject(vo.getConfiguracaoCertificado());
            pnlServidorEmail.setAndShowCurrentObject(vo.getServidorEmail());
            pnlObsFaturamentoNFe.setAndShowCurrentObject(vo.getObsFaturamentoNFe());
            pnlModeloEmail.setAndShowCurrentObject(vo.getModeloEmail());
            pnlTabelaPrecosBase.setAndShowCurrentObject(vo.getTabelaPrecoBase());
            // No widget shows the timestamp, so it is parked in the field until
            // screenToCurrentObject copies it onto the new object.
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtIdentificador.setLong(vo.getIdentificador());
            txtIdentificadorCSC.setText(vo.getIdentificadorCSCContrib());
            txtCodigoCSC.setText(vo.getCodigoCSCContrib());
            txtURLBaseSefaz.setText(vo.getUrlBaseSefaz());
            cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
            cmbTipoPagPref1.setSelectedItem(vo.getPreferencial1());
            cmbTipoPagPref2.setSelectedItem(vo.getPreferencial2());
            cmbTipoPagPref3.setSelectedItem(vo.getPreferencial3());
            cmbTipoPagPref4.setSelectedItem(vo.getPreferencial4());
            txtValorAvisoSangria.setDouble(vo.getValorAvisoSangria());
            pnlObservacaoGeralFisco.setAndShowCurrentObject(vo.getObsFisco());
            pnlObservacaoGeralContrib.setAndShowCurrentObject(vo.getObsContribuinte());
            // The record's child collections go straight into the tables. screenToCurrentObject
            // reads them back with getObjects and relinks each row.
            tblGrupoCancelamentos.addRows(vo.getGruposCancNFCe(), false);
            tblGrupoDescontos.addRows(vo.getGruposDescNFCe(), false);
            tblCondicoesPagamento.addRows(vo.getCondicoesPagamento(), false);
            tblGrupoOpcoesAvancadas.addRows(vo.getGruposOpBombaNFCe(), false);
            txtTempoEsperaEnvio.setShort(vo.getTimeoutErroEnvio());
            txtNrTentativasEnvio.setShort(vo.getTentativasEnvio());
            chcGerarMovBancarioVendasAVista.setSelectedFlag(vo.getGerarMovBancarioVendasAVista());
            // The stored sangria/suprimento setting is a code. get turns it into the enum constant
            // held in the combo, whose model afterShow fills from values().
            EnumConstTransferenciaContaValoresSangriaSuprimentos val = EnumConstTransferenciaContaValoresSangriaSuprimentos.get(vo.getGerarMovBancarioSangriaSuprimento());
            cmbTransferenciaContaValoresSangriasSuprimento.setSelectedItem(val);
            chcGerarTitulosDebitoCredito.setSelectedFlag(vo.getGerarTitulosDebitoCredito());
            chcGerarMovimentoFinanceiroDinheiro.setSelectedFlag(vo.getGerarMovBancarioDinheiro());
            chcGerarMovimentoFinanceiroDifCaixa.setSelectedFlag(vo.getGerarMovBancarioDiferencaCaixa());
            chcGerarMovimentoFinanceiroCheques.setSelectedFlag(vo.getGerarMovBancarioCheque());
            txtHost.setText(vo.getHostAutomacao());
            txtPort.setInteger(vo.getPortAutomacao());
            cmbTipoAutomacao.setSelectedItem(vo.getTipoAutomacaoPosto());
            txtTempoSincronizacao.setLong(vo.getTempoSincronizacaoBomba());
            tblGerenciamentoMaquinas.addRows(vo.getGerenciamentoMaquinas(), false);
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            chcSelecionarTipoNota.setSelectedFlag(vo.getSelecionarTipoNota());
            chcAvaliarCliente.setSelectedFlag(vo.getAvaliarLimiteCredito());
            // Type 0 selects somente avisar and any other non-null type selects avisar e bloquear.
            // A null type leaves both radios as they were.
            if (vo.getTipoAvaliacao() != null) {
                if (vo.getTipoAvaliacao().equals((short) 0)) {
                    rdbSomentoAvisar.setSelected(true);
                } else {
                    rdbAvisarAndBloquear.setSelected(true);
                }
            }
            tblAnaliseFinanceira.addRows(vo.getMeiosPagamentoValid(), false);
            tblAbastecimentoAfericao.addRows(vo.getGrupoAfericaoAbastecimento(), false);
            chcAbrirTelaClienteVenda.setSelectedFlag(vo.getAbrirTelaClienteVenda());
            chcValidarLimiteInicioVenda.setSelectedFlag(vo.getValidarLimiteInicioVenda());
            chcValidarValorCheques.setSelectedFlag(vo.getValidarValorCheques());
            chcPermitirDescontoSobDesc.setSelectedFlag(vo.getPermitirDescSobDesc());
            // Code 1 selects the detailed duplicata print and any other code selects resumida. The
            // value is dereferenced directly, so a null here throws NullPointerException.
            if (vo.getTipoImpressaoDuplicata().equals((short) 1)) {
                rdbImpressaoCompleta.setSelected(true);
            } else {
                rdbImpressaoResumida.setSelected(true);
            }
            // Code 1 selects retrato and 2 paisagem; every other code, such as 0, falls to
            // resumida. This mirrors the three-way mapping in screenToCurrentObject.
            if (vo.getTipoImpressaoDanfeNfe().equals((short) 1)) {
                rdbImpressaoRetratoNFe.setSelected(true);
            } else if (vo.getTipoImpressaoDanfeNfe().equals((short) 2)) {
                rdbImpressaoPaisagemNFe.setSelected(true);
            } else {
                rdbImpressaoResumidaNFe.setSelected(true);
            }
            chcInformarVendedorVenda.setSelectedFlag(vo.getInformarVendedorVenda());
            chkBloquearAlteracaoVendedor.setSelectedFlag(vo.getBloquearAlteracaoVendedor());
            chcLiberarValorSangria.setSelectedFlag(vo.getNaoValidQuantiaSangria());
            chcObrigarPessoaAutorizada.setSelectedFlag(vo.getObrigarPessoaAutorizadaNFCe());
            // The field keeps the bytes for saving, and putImage only shows them. With no logo
            // stored, both the field and the icon end up null.
            logoNfce = vo.getLogoNfce();
            putImage(vo.getLogoNfce(), lblImagem);
            // Only codes 2 (homologação) and 1 (produção) change the selection. A null or any
            // other code leaves the environment radios untouched.
            if (vo.getTipoAmbiente() != null) {
                if (vo.getTipoAmbiente().shortValue() == 2) {
                    rdbHomologacao.setSelected(true);
                } else if (vo.getTipoAmbiente().shortValue() == 1) {
                    rdbProducao.setSelected(true);
                }
            }

            // TABELA_BASE selects the base radio. Every other value, including null, selects the
            // dynamic radio.
            if (isEquals(EnumConstNFCeTipoTabelaPreco.TABELA_BASE.getValue(), vo.getTipoTabelaPrecoNFe())) {
                rdbTabelaBase.setSelected(true);
            } else {
                rdbTabelaDinamica.setSelected(true);
            }
            pnlTabelaDinamica.setAndShowCurrentObject(vo.getTabelaPrecosDinamica());
            txtNrCopiasNFE.setShort(vo.getNrImpressoesNFe());
            txtNrCopiasNFCe.setShort(vo.getNrImpressoesNFCe());
            txtTempoSincRec.setInteger(vo.getTempoSegSincRec());
            txtTempoSincEnvio.setInteger(vo.getTempoSegSincEnvio());
            chcUtilizarPreVenda.setSelectedFlag(vo.getUtilizarPreVenda());
            cmbSituacaoPedidoCadastro.setSelectedItem(vo.getSituacaoPedidosCad());
            cmbSituacaoPedidoFaturar.setSelectedItem(vo.getSituacaoPedidosFat());
            cmbSituacaoPedidoCancelar.setSelectedItem(vo.getSituacaoPedidosCan());
            // The consumer-final lookup is filled in two steps: first its current object is set,
            // then it is asked to paint itself.
            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            txtFormatoPesquisaTabDinamica.setText(vo.getFormatoPesquisaTabDinamica());
            txtNrRegistrosCliente.setInteger(vo.getNrRegistrosCliente());
            txtNrRegistrosProduto.setInteger(vo.getNrRegistrosProd());
            tblGrupoAvaliacoesFinanceiras.addRows(vo.getGruposLibFinanceiras(), false);
            chcCriarVolumeAuto.setSelectedFlag(vo.getTipoCalcVolNFe());
            pnlEmbagalem.setAndShowCurrentObject(vo.getEmbalagem());
            chcGerarTitulosDebitoCreditoApuracao.setSelectedFlag(vo.getGerarTituloDebCreditoApuracao());
            chcBloquearBombaAuto.setSelectedFlag(vo.getBloquearBombaAuto());
            chcBloquearDesbloquearBombasEntrarSair.setSelectedFlag(vo.getLibBloquearBombasSaiEntrar());
            chcAtualizarDataHoraAutomacao.setSelectedFlag(vo.getAtuaAutoDataHoraAutomacao());
            txtNrCasasDecimaisValor.setShort(vo.getNrCasasDecValor());
            tblTiposPagamento.addRows(vo.getTiposPagamentosNFe(), false);
            cmbClassificacaoClientes.setSelectedItem(vo.getClassificacaoClientes());
            chcGerarControleEntrega.setSelectedFlag(vo.getGerarControleVendaPedido());
            chkNaoPermitirDescontoAcimaTabela.setSelectedFlag(vo.getNaoPermitirDescontoAcimaTabela());
            chcPermitirAlterarDataNFCe.setSelectedFlag(vo.getPermitirAlterarDataNFCe());
            chkNaoGerarMovimentacaoNotaRejeitada.setSelectedFlag(vo.getNaoGerarMovimentacaoNotaRejeitada());
            chcExibirEstoquePreVenda.setSelectedFlag(vo.getExibirEstoquePreVenda());
            chcPesquisarPreVendaGeral.setSelectedFlag(vo.getPesquisarPreVendaGeral());
            chcPermitirAlterarCliente.setSelectedFlag(vo.getAlterarClientePreVenda());
            chcPermitirFaturarPreVendaERP.setSelectedFlag(vo.getPermitirFaturarPedidoERP());
            chkGerarMovimentosBancariosPIX.setSelectedFlag(vo.getGerarMovimentoBancarioPix());
            chkAgruparMovimentosPIX.setSelectedFlag(vo.getAgruparMovimentoPix());
            chkBloquearVendaCfopRecVen.setSelectedFlag(vo.getBloquearVendaCfopRecVen());
            chkNaoImpNfceTransCons.setSelectedFlag(vo.getNaoImpNfceTransCons());
            txtTempoSincInc.setInteger(vo.getTempoSegSincInc());
            txtQtdeNFCeSincInc.setInteger(vo.getNrNFCeEnvSincInc());
            txtTempoTimeoutConexao.setInteger(vo.getTimeoutConexao());
            // Code 0 selects automatic lot data. Any other value, null included, selects
            // user-entered data, which matches the default radio in initComponents.
            if (ToolMethods.isEquals(vo.getTipoInformacaoRastreabilidade(), (short) 0)) {
                rdbTipoRastreabilidadeAutomatico.setSelected(true);
            } else {
                rdbTipoRastreabilidadeInformado.setSelected(true);
            }
            chcPermitirAlterarNatOperacao.setSelectedFlag(vo.getAlterarNatOperacaoPreVenda());
            txtSenhaSeguranca.setText(vo.getSenhaSeguranca());
            chcBloquearSenhaSeguranca.setSelectedFlag(vo.getBloquearSenhaSeguranca());
            txtTempoTimeoutConexaoServidorERP.setInteger(vo.getTimeoutConexaoServidorERP());
            cmbConfigValidacaoPedidos.setSelectedItem(vo.getConfigValPedidos());
            // Code 1 selects evaluation by order-validation configuration. Anything else, null
            // included, falls back to evaluation by user group.
            if (ToolMethods.isEquals(vo.getTipoAvaliacaoFinanceira(), (short) 1)) {
                rdbTipoAvalFinancConfigAvaPed.setSelected(true);
            } else {
                rdbTipoAvalFinancGrupo.setSelected(true);
            }
            chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
            chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
            chcRespeitarTipoConsumidorCliente.setSelectedFlag(vo.getRespeitarTipoConsumidorCliente());
            chkTravarSincronizacao.setSelectedFlag(vo.getTravarSincronizacao());
            chcBloquearPreVenda.setSelectedFlag(vo.getBloqueioPreVenda());
            cmbSituacaoPedidoConsignado.setSelectedItem(vo.getSituacaoPedidosVendaConsignada());
            // shortValue() is called on the stored QR-Code version without a null check, so the
            // record must have one. valueOfCodigo maps the code to the enum constant that the
            // combo, filled with values() in afterShow, contains.
            cmbVersaoQrCode.setSelectedItem(EnumConstNFCeVersaoQRCode.valueOfCodigo(vo.getVersaoQrCodeNfce().shortValue()));
            chcInformarDadosReformaTributaria.setSelectedFlag(vo.getInformarDadosReformaTributaria());
            cmbCategoriaCbsIbs.setSelectedItem(vo.getCategoriaCbsIbs());
            cmbTipoContribCbsIbs.setSelectedItem(vo.getTipoContribuinteCbsIbs());
        }
    }

    /**
     * Builds a brand-new NFCeOpcoes from the screen instead of updating the loaded one, then makes
     * it currentObject. The record keeps its identity through the identifier field and its update
     * timestamp through dataAtualizacao. Every child row read from a table has its nfceOpcoes set
     * to this new object, so no child keeps pointing at the instance that was loaded.
     */
    @Override
    public void screenToCurrentObject() {
        NFCeOpcoes vo = new NFCeOpcoes();
        vo.setConfiguracaoCertificado((ConfiguracaoCertificado) pnlCertificado.getCurrentObject());
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        vo.setObsFaturamentoNFe((ObsFaturamento) pnlObsFaturamentoNFe.getCurrentObject());
        vo.setModeloEmail((ModeloEmail) pnlModeloEmail.getCurrentObject());
        // Without this copy the new object would lack the update timestamp of the loaded record,
        // because no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setRegiao((Regiao) cmbRegiao.getSelectedItem());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setBloquearAlteracaoVendedor(chkBloquearAlteracaoVendedor.isSelectedFlag());
        vo.setNaoValidQuantiaSangria(chcLiberarValorSangria.isSelectedFlag());
        vo.setUsarCodAuxiliar(chcUsarCodigoAuxiliarProduto.isSelectedFlag());
        vo.setUsarPesqCategoria(chcModeloUsarCategoriaPessoa.isSelectedFlag());
        vo.setUsarPesqNcm(chcModeloUsaNcm.isSelectedFlag());
        vo.setUsarPesqProduto(chcModeloUsaProduto.isSelectedFlag());
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setIdentificadorCSCContrib(txtIdentificadorCSC.getText());
        vo.setCodigoCSCContrib(txtCodigoCSC.getText());
        vo.setUrlBaseSefaz(txtURLBaseSefaz.getText());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecosBase.getCurrentObject());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setPreferencial1((TipoPagamentoNFe) cmbTipoPagPref1.getSelectedItem());
        vo.setPreferencial2((TipoPagamentoNFe) cmbTipoPagPref2.getSelectedItem());
        vo.setPreferencial3((TipoPagamentoNFe) cmbTipoPagPref3.getSelectedItem());
        vo.setPreferencial4((TipoPagamentoNFe) cmbTipoPagPref4.getSelectedItem());
        vo.setValorAvisoSangria(txtValorAvisoSangria.getDouble());
        // The back-reference is set right after the collection is assigned. Each cancellation
        // group then refers to the object that is about to be validated and stored, and the same
        // pattern follows for every other child table.
        vo.setGruposCancNFCe(tblGrupoCancelamentos.getObjects());
        vo.getGruposCancNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposLibFinanceiras(tblGrupoAvaliacoesFinanceiras.getObjects());
        vo.getGruposLibFinanceiras().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposDescNFCe(tblGrupoDescontos.getObjects());
        vo.getGruposDescNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setCondicoesPagamento(tblCondicoesPagamento.getObjects());
        vo.getCondicoesPagamento().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGruposOpBombaNFCe(tblGrupoOpcoesAvancadas.getObjects());
        vo.getGruposOpBombaNFCe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setObsFisco((ObjectObsDinamica) pnlObservacaoGeralFisco.getCurrentObject());
        vo.setObsContribuinte((ObjectObsDinamica) pnlObservacaoGeralContrib.getCurrentObject());
        vo.setTimeoutErroEnvio(txtTempoEsperaEnvio.getShort());
        vo.setTentativasEnvio(txtNrTentativasEnvio.getShort());
        vo.setGerarMovBancarioCheque(chcGerarMovimentoFinanceiroCheques.isSelectedFlag());
        vo.setGerarMovBancarioDiferencaCaixa(chcGerarMovimentoFinanceiroDifCaixa.isSelectedFlag());
        vo.setGerarMovBancarioDinheiro(chcGerarMovimentoFinanceiroDinheiro.isSelectedFlag());
        vo.setGerarMovBancarioVendasAVista(chcGerarMovBancarioVendasAVista.isSelectedFlag());
        EnumConstTransferenciaContaValoresSangriaSuprimentos sel = (EnumConstTransferenciaContaValoresSangriaSuprimentos) cmbTransferenciaContaValoresSangriasSuprimento.getSelectedItem();
        // With nothing selected, the sangria/suprimento setter is skipped and the field keeps
        // whatever default a new NFCeOpcoes has.
        if (sel != null) {
            vo.setGerarMovBancarioSangriaSuprimento(sel.getEnumId());
        }
        vo.setGerarTitulosDebitoCredito(chcGerarTitulosDebitoCredito.isSelectedFlag());
        vo.setHostAutomacao(txtHost.getText());
        vo.setPortAutomacao(txtPort.getInteger());
        vo.setTipoAutomacaoPosto((TipoAutomacaoPosto) cmbTipoAutomacao.getSelectedItem());
        vo.setTempoSincronizacaoBomba(txtTempoSincronizacao.getLong());
        vo.setGerenciamentoMaquinas(tblGerenciamentoMaquinas.getObjects());
        vo.getGerenciamentoMaquinas().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setSelecionarTipoNota(chcSelecionarTipoNota.isSelectedFlag());
        vo.setAvaliarLimiteCredito(chcAvaliarCliente.isSelectedFlag());
        vo.setPermitirDescSobDesc(chcPermitirDescontoSobDesc.isSelectedFlag());
        // The evaluation type is written only while the evaluation checkbox is ticked, with
        // bloquear as 1 and avisar as 0. isValidBeforeSave demands the type only in that same
        // case.
        if (chcAvaliarCliente.isSelected()) {
            if (rdbAvisarAndBloquear.isSelected()) {
                vo.setTipoAvaliacao((short) 1);
            } else {
                vo.setTipoAvaliacao((short) 0);
            }
        }
        vo.setMeiosPagamentoValid(tblAnaliseFinanceira.getObjects());
        vo.getMeiosPagamentoValid().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setGrupoAfericaoAbastecimento(tblAbastecimentoAfericao.getObjects());
        vo.getGrupoAfericaoAbastecimento().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setAbrirTelaClienteVenda(chcAbrirTelaClienteVenda.isSelectedFlag());
        vo.setValidarValorCheques(chcValidarValorCheques.isSelectedFlag());
        vo.setValidarLimiteInicioVenda(chcValidarLimiteInicioVenda.isSelectedFlag());
        // Detalhada is saved as 1 and everything else as 0. An empty group therefore saves
        // resumida, matching the radio newAction selects.
        if (rdbImpressaoCompleta.isSelected()) {
            vo.setTipoImpressaoDuplicata((short) 1);
        } else {
            vo.setTipoImpressaoDuplicata((short) 0);
        }
        // Retrato is saved as 1 and paisagem as 2, and anything else, including no selection, as
        // 0.
        if (rdbImpressaoRetratoNFe.isSelected()) {
            vo.setTipoImpressaoDanfeNfe((short) 1);
        } else if (rdbImpressaoPaisagemNFe.isSelected()) {
            vo.setTipoImpressaoDanfeNfe((short) 2);
        } else {
            vo.setTipoImpressaoDanfeNfe((short) 0);
        }
        vo.setInformarVendedorVenda(chcInformarVendedorVenda.isSelectedFlag());
        vo.setObrigarPessoaAutorizadaNFCe(chcObrigarPessoaAutorizada.isSelectedFlag());
        vo.setLogoNfce(logoNfce);
        // The modification date is stamped with the current time on every conversion, even if the
        // user changed nothing.
        vo.setDataUltModificacao(new Date());

        // Both branches assign a code, so the saved environment is never null: produção gives 1,
        // and homologação or no selection gives 2.
        if (rdbProducao.isSelected()) {
            vo.setTipoAmbiente((short) 1);
        } else {
            vo.setTipoAmbiente((short) 2);
        }

        // Like the environment, the price-table kind is always assigned, so no selection counts as
        // dynamic and then requires the search-order text.
        if (rdbTabelaBase.isSelected()) {
            vo.setTipoTabelaPrecoNFe(EnumConstNFCeTipoTabelaPreco.TABELA_BASE.getValue());
        } else {
            vo.setTipoTabelaPrecoNFe(EnumConstNFCeTipoTabelaPreco.TABELA_DINAMICA.getValue());
        }

        vo.setTabelaPrecosDinamica((TabelaPrecosDinamica) pnlTabelaDinamica.getCurrentObject());
        vo.setNrImpressoesNFCe(txtNrCopiasNFCe.getShort());
        vo.setNrImpressoesNFe(txtNrCopiasNFE.getShort());
        vo.setTempoSegSincEnvio(txtTempoSincEnvio.getInteger());
        vo.setTempoSegSincRec(txtTempoSincRec.getInteger());
        vo.setUtilizarPreVenda(chcUtilizarPreVenda.isSelectedFlag());
        vo.setSituacaoPedidosFat((SituacaoPedidos) cmbSituacaoPedidoFaturar.getSelectedItem());
        vo.setSituacaoPedidosCad((SituacaoPedidos) cmbSituacaoPedidoCadastro.getSelectedItem());
        vo.setSituacaoPedidosCan((SituacaoPedidos) cmbSituacaoPedidoCancelar.getSelectedItem());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setFormatoPesquisaTabDinamica(txtFormatoPesquisaTabDinamica.getText());
        vo.setNrRegistrosCliente(txtNrRegistrosCliente.getInteger());
        vo.setNrRegistrosProd(txtNrRegistrosProduto.getInteger());
        vo.setEmbalagem((Embalagem) pnlEmbagalem.getCurrentObject());
        vo.setTipoCalcVolNFe(chcCriarVolumeAuto.isSelectedFlag());
        vo.setGerarTituloDebCreditoApuracao(chcGerarTitulosDebitoCreditoApuracao.isSelectedFlag());
        vo.setBloquearBombaAuto(chcBloquearBombaAuto.isSelectedFlag());
        vo.setLibBloquearBombasSaiEntrar(chcBloquearDesbloquearBombasEntrarSair.isSelectedFlag());
        vo.setAtuaAutoDataHoraAutomacao(chcAtualizarDataHoraAutomacao.isSelectedFlag());
        vo.setNrCasasDecValor(txtNrCasasDecimaisValor.getShort());
        vo.setTiposPagamentosNFe(tblTiposPagamento.getObjects());
        vo.getTiposPagamentosNFe().forEach((i) -> {
            i.setNfceOpcoes(vo);
        });
        vo.setClassificacaoClientes((ClassificacaoClientes) cmbClassificacaoClientes.getSelectedItem());
        vo.setGerarControleVendaPedido(chcGerarControleEntrega.isSelectedFlag());
        vo.setNaoPermitirDescontoAcimaTabela(chkNaoPermitirDescontoAcimaTabela.isSelectedFlag());
        vo.setPermitirAlterarDataNFCe(chcPermitirAlterarDataNFCe.isSelectedFlag());
        vo.setNaoGerarMovimentacaoNotaRejeitada(chkNaoGerarMovimentacaoNotaRejeitada.isSelectedFlag());
        vo.setExibirEstoquePreVenda(chcExibirEstoquePreVenda.isSelectedFlag());
        vo.setPesquisarPreVendaGeral(chcPesquisarPreVendaGeral.isSelectedFlag());
        vo.setAlterarClientePreVenda(chcPermitirAlterarCliente.isSelectedFlag());
        vo.setPermitirFaturarPedidoERP(chcPermitirFaturarPreVendaERP.isSelectedFlag());
        vo.setGerarMovimentoBancarioPix(chkGerarMovimentosBancariosPIX.isSelectedFlag());
        // The grouping flag is kept only while PIX movements are generated; otherwise 0 is forced,
        // even if the disabled checkbox is still ticked. habilitarAgruparMovimento only enables or
        // disables that checkbox and never clears it.
        if (chkGerarMovimentosBancariosPIX.isSelected()) {
            vo.setAgruparMovimentoPix(chkAgruparMovimentosPIX.isSelectedFlag());
        } else {
            vo.setAgruparMovimentoPix((short) 0);
        }
        vo.setBloquearVendaCfopRecVen(chkBloquearVendaCfopRecVen.isSelectedFlag());
        vo.setNaoImpNfceTransCons(chkNaoImpNfceTransCons.isSelectedFlag());
        vo.setTimeoutConexao(txtTempoTimeoutConexao.getInteger());
        //Sincronização Incremental
        vo.setTempoSegSincInc(txtTempoSincInc.getInteger());
        vo.setNrNFCeEnvSincInc(txtQtdeNFCeSincInc.getInteger());

        // Automatic is saved as 0 and user-entered as 1. This is the reverse of the order in which
        // the radios appear.
        if (rdbTipoRastreabilidadeAutomatico.isSelected()) {
            vo.setTipoInformacaoRastreabilidade((short) 0);
        } else {
            vo.setTipoInformacaoRastreabilidade((short) 1);
        }

        vo.setAlterarNatOperacaoPreVenda(chcPermitirAlterarNatOperacao.isSelectedFlag());
        // getPassword returns a char array, which is turned into a String here to fit the record's
        // field.
        vo.setSenhaSeguranca(new String(txtSenhaSeguranca.getPassword()));
        vo.setBloquearSenhaSeguranca(chcBloquearSenhaSeguranca.isSelectedFlag());
        vo.setTimeoutConexaoServidorERP(txtTempoTimeoutConexaoServidorERP.getInteger());
        vo.setConfigValPedidos((ConfigValPedidos) cmbConfigValidacaoPedidos.getSelectedItem());
        // Configuração is saved as 1 and anything else as 0. This matches the two-way check in
        // currentObjectToScreen and the rule in isValidBeforeSave.
        vo.setTipoAvaliacaoFinanceira(rdbTipoAvalFinancConfigAvaPed.isSelected() ? (short) 1 : (short) 0);
        vo.setDestacarDesconto(chcDestacarDesconto.isSelectedFlag());
        vo.setDestacarDespAcessoria(chcDestacarDespAcessoria.isSelectedFlag());
        vo.setRespeitarTipoConsumidorCliente(chcRespeitarTipoConsumidorCliente.isSelectedFlag());
        vo.setTravarSincronizacao(chkTravarSincronizacao.isSelectedFlag());
        vo.setBloqueioPreVenda(chcBloquearPreVenda.isSelectedFlag());
        vo.setSituacaoPedidosVendaConsignada((SituacaoPedidos) cmbSituacaoPedidoConsignado.getSelectedItem());
        // With no QR-Code version selected, null is stored, and isValidBeforeSave then stops the
        // save with its required-field message.
        vo.setVersaoQrCodeNfce(cmbVersaoQrCode.getSelectedItem() != null
                ? ((EnumConstNFCeVersaoQRCode) cmbVersaoQrCode.getSelectedItem()).getEnumId().shortValue() : null);
        vo.setInformarDadosReformaTributaria(chcInformarDadosReformaTributaria.isSelectedFlag());
        vo.setCategoriaCbsIbs((CategoriaCbsIbs) cmbCategoriaCbsIbs.getSelectedItem());
        vo.setTipoContribuinteCbsIbs((TipoContribuinteCbsIbs) cmbTipoContribCbsIbs.getSelectedItem());
        // Replacing currentObject is what isValidBeforeSave and the save path read. Any object
        // loaded earlier is no longer referenced from here.
        currentObject = vo;
    }

    /**
     * getOpcoes uses this DAO to find the company's single options record.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONFCeOpcoes();
    }

    @Override
    public void getFirstFocus() {
        cmbVersaoNFe.requestFocus();
    }

    /**
     * Checks the object built by screenToCurrentObject, not the widgets. The checks run in a fixed
     * order; the first failure shows a message, moves focus to the offending widget and returns
     * false. Later rules can therefore rely on earlier ones, as the version parse relies on the
     * version having passed as required.
     */
    @Override
    public boolean isValidBeforeSave() {
        NFCeOpcoes vo = (NFCeOpcoes) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Versão NFe é obrigatório.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo Frete é obrigatório.");
            cmbTipoFrete.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConfiguracaoCertificado());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Configuração Certificado é obrigatório.");
            pnlCertificado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidorEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Servidor de email é obrigatório.");
            pnlServidorEmail.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloEmail());
        if (!retValue) {
            DialogsHelper.showInfo("Modelo de email é obrigatório.");
            pnlModeloEmail.requestFocus();
            return false;
        }
        // The NFe version code is parsed as a number, so a code that is not numeric throws
        // NumberFormatException instead of showing a message. Any version code below 4.0 stops the
        // save here.
        if (new Double(vo.getVersaoNFe().getCodigo()) < 4.0) {
            // For example, a version code of 3.10 parses to 3.1 and stops here, while 4.00 parses
            // to 4.0 and passes.
            DialogsHelper.showInfo("Informe uma versão superior a 4.0, conforme seu estado.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Código CSC é obrigatório.");
            txtCodigoCSC.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIdentificadorCSCContrib());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Identificador CSC é obrigatório.");
            txtIdentificadorCSC.requestFocus();
            return false;
        }
        // screenToCurrentObject always assigns the price-table kind, so this check guards against
        // a record built some other way.
        retValue = TextValidation.validateRequired(vo.getTipoTabelaPrecoNFe());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo Tabela de Preços é obrigatório.");
            rdbTabelaBase.requestFocus();
            return false;
        }
        // The search-order text is required only for the dynamic table. With the base table it may
        // be left blank.
        if (isEquals(EnumConstNFCeTipoTabelaPreco.TABELA_DINAMICA.getValue(), vo.getTipoTabelaPrecoNFe())) {
            retValue = TextValidation.validateRequired(vo.getFormatoPesquisaTabDinamica());
            if (!retValue) {
                DialogsHelper.showInfo("Campo Formato de Pesquisa Tabela de Preços Dinâmica é obrigatório.");
                txtFormatoPesquisaTabDinamica.requestFocus();
                return false;
            }
        }
        // When pre-venda is on (flag 1), the cadastro, faturamento and cancelamento statuses and
        // the consumer-final unit are required. The consignment status remains optional.
        if (isEquals(vo.getUtilizarPreVenda(), (short) 1)) {
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosCad());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido preferencial para cadastro.");
                cmbSituacaoPedidoCadastro.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosFat());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido para faturamento.");
                cmbSituacaoPedidoFaturar.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getSituacaoPedidosCan());
            if (!retValue) {
                DialogsHelper.showError("Informe a Situação de Pedido para Cancelamento.");
                cmbSituacaoPedidoCancelar.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
            if (!retValue) {
                DialogsHelper.showError("Informe um cliente como consumidor final.");
                pnlUnidadeFatCliente.requestFocus();
                return false;
            }
        }
        // Machines whose acessoMaster is exactly 1 are counted, and null or other values are
        // ignored. For example, three machines with 1, 0 and 1 give a count of 2, which is
        // rejected; zero or one master is accepted.
        if ((vo.getGerenciamentoMaquinas() != null) && (!vo.getGerenciamentoMaquinas().isEmpty())) {
            int count = 0;
            for (NFCeGerenMaqAbastecimento g : vo.getGerenciamentoMaquinas()) {
                if ((g.getAcessoMaster() != null) && (g.getAcessoMaster().equals((short) 1))) {
                    count = count + 1;
                }
            }
            if (count > 1) {
                DialogsHelper.showInfo("Na aba Posto Combutível/Gerenciamento de Maquinas só pode haver uma maquina com Acesso Master!");
                tblGerenciamentoMaquinas.requestFocus();
                return false;
            }
        }
        // A missing evaluation type is rejected only when the evaluation flag is exactly 1.
        // screenToCurrentObject sets the type in that same case, so this mainly guards records
        // built elsewhere.
        if ((vo.getAvaliarLimiteCredito() != null) && (vo.getAvaliarLimiteCredito().equals((short) 1))) {
            retValue = TextValidation.validateRequired(vo.getTipoAvaliacao());
            if (!retValue) {
                DialogsHelper.showError("Informe o tipo de avaliação de cliente.");
                chcAvaliarCliente.requestFocus();
                return false;
            }
        }
        /**
         * Verifica se o campo Tipo de Frete é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Tipo de Frete é obrigatório.");
            cmbTipoFrete.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Tipo de Frete foi informado com modalidade Sem Frete
         */
        if (vo.getTipoFrete().getFretePorConta() != null && !vo.getTipoFrete().getFretePorConta().equals((short) 9)) {
            DialogsHelper.showInfo("O Tipo de Frete deve ser Sem Frete para NFCe/NFe.");
            cmbTipoFrete.requestFocus();
            return false;
        }

        /**
         * verifica se o campo Categoria Pessoa é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getCategoriaPessoa());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Categoria Pessoa é obrigatório.");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Região é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getRegiao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Região é obrigatório.");
            cmbRegiao.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Representante é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showInfo("Campo Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Tipo Ambiente é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getTipoAmbiente());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo Ambiente é obrigatório.");
            rdbHomologacao.requestFocus();
            return false;
        }

        /**
         * Verifica se o campo Centro Estoque é obrigatório.
         */
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showInfo("Centro Estoque é obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        /**
         * Tem que haver uma condição de pagamento.
         */
        if ((vo.getCondicoesPagamento() == null) || (vo.getCondicoesPagamento().isEmpty())) {
            DialogsHelper.showInfo("Informe as Condições de Pagamento!");
            tblCondicoesPagamento.requestFocus();
            return false;
        }

        /**
         * informa embalagem caso o tipo volume estiver ativo.
         */
        if (ToolMethods.isAffirmative(vo.getTipoCalcVolNFe())) {
            if (vo.getEmbalagem() == null) {
                DialogsHelper.showInfo("Informe uma embalagem/volume!");
                pnlEmbagalem.requestFocus();
                return false;
            }
        }

        /**
         * toda condição ativa deve ter o meio de pagamento informado.
         */
        for (NFCeOpcoesCondPagamento cond : vo.getCondicoesPagamento()) {
            // Inactive conditions may lack a means of payment. The row's getCondicoesPagamento()
            // is expected to be non-null, which addCondicaoPagamento guarantees for the rows it
            // creates, and the list is non-empty because of the check above.
            if ((cond.getCondicoesPagamento().getMeioPagamento() == null) && (ToolMethods.isAffirmative(cond.getAtivo()))) {
                DialogsHelper.showInfo("A Condição de Pagamento deve ter informado Meio Pagamento. Verifique a condição " + cond.getCondicoesPagamento());
                tblCondicoesPagamento.requestFocus();
                return false;
            }
        }

        // A financial evaluation of type 1 needs a configuration. Type 0 (by user group) needs
        // none.
        if ((ToolMethods.isEquals(vo.getTipoAvaliacaoFinanceira(), (short) 1)) && vo.getConfigValPedidos() == null) {
            DialogsHelper.showInfo("Informe uma Configuração de Avaliação de Pedidos para o tipo de avaliação financeira!");
            cmbConfigValidacaoPedidos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoQrCodeNfce());
        if (!retValue) {
            DialogsHelper.showInfo("Versão do Qr-Code NFC-e é obrigatório");
            cmbVersaoQrCode.requestFocus();
            return false;
        }

        // Choosing QR-Code version 3.0 asks for confirmation. Only an answer of 0 lets the save
        // continue; any other answer returns false and puts focus back on the version combo.
        if (ToolMethods.isEquals(vo.getVersaoQrCodeNfce(), Short.valueOf(EnumConstNFCeVersaoQRCode.VERSAO_3_0.getEnumId().shortValue()))) {
            Integer option = ContatoDialogsHelper.showQuestion("Algumas UF's podem não ter migrado ainda para a versão 3 do QR-Code da NFCe e podem não aceitar esta versão. Deseja continuar?");
            if (!ToolMethods.isEquals(0, option)) {
                cmbVersaoQrCode.requestFocus();
                return false;
            }
        }

        // Reaching this line means the last required-field check set retValue to true, so every
        // path that gets here returns true.
        return retValue;
    }

    /**
     * Prepares the screen each time it is shown: it fills the combo models, loads the company's
     * record and paints it, and stops with FrameDependenceException when required reference data
     * is missing. Models are built before callCurrentObjectToScreen so selections can match. The
     * checks on the company's tax options come last, so they may throw after the screen is already
     * painted.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // updateComboBox raises ExceptionNotFound when there is nothing to list. That case is
            // turned into a request to register the missing data first, separately from service
            // errors.
            cmbTipoFrete.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Frete.");
        }

        try {
            /**
             * Classificação Clientes
             */
            cmbClassificacaoClientes.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Classificações de Cliente." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Classificações de Clientes.");
        }

        try {
            // One try covers all four preferred-payment combos, so a failure in any of them stops
            // the screen with the same payment-type message.
            cmbTipoPagPref1.updateComboBox();
            cmbTipoPagPref2.updateComboBox();
            cmbTipoPagPref3.updateComboBox();
            cmbTipoPagPref4.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos Pagamento da NFe." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os tipos de Pagamento NFe.");
        }

        List aux;
        try {
            // Only the NF-e versions returned by pesquisarVersoesNFeAtivas are offered. An empty
            // or null result stops the screen instead of leaving the version combo empty.
            aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(), "pesquisarVersoesNFeAtivas");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões da NFe." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbVersaoNFe.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException("Nenhuma Versão da NFe cadastrada. Entre em contato com o suporte técnico!");
        }

        try {
            // The automation types come from a plain findAll. As with the versions, an empty list
            // prevents the screen from opening.
            aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAutomacaoPosto());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipo de Automação Posto de Combustivel." + ex.getMessage());
        }
        if ((aux != null) && (!aux.isEmpty())) {
            cmbTipoAutomacao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } else {
            throw new FrameDependenceException("Nenhum Tipo de Automação Posto de Combustivel cadastrado. Entre em contato com o suporte técnico!");
        }

        try {
            aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            // With no order statuses registered, the exception carries a link to the status
            // registration screen instead of plain text.
            if ((aux == null) || (aux.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as Situações dos Pedidos."));
            } else {
                // Each status combo gets its own model over the same items, so choosing a status
                // in one combo does not change the selection of the others.
                cmbSituacaoPedidoCadastro.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoFaturar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoCancelar.setModel(new DefaultComboBoxModel(aux.toArray()));
                cmbSituacaoPedidoConsignado.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações dos Pedidos." + ex.getMessage());
        }

        try {
            cmbCategoriaPessoa.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Categorias de Pessoa." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Categorias de Pessoa.");
        }

        // The lista variable is reused for the CBS/IBS contributor types and categories below.
        Collection lista = null;
        try {
            cmbRegiao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Regiões." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Regiões.");
        }

        try {
            ServiceTipoContribuinteCbsIbsImpl serviceTipoContribCbsIbs = getBean(ServiceTipoContribuinteCbsIbsImpl.class);
            lista = serviceTipoContribCbsIbs.getTiposValidosCadastro();
            // An empty contributor-type list is not an error here. The combo just keeps whatever
            // model it had, unlike the freight or version lookups that throw.
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbTipoContribCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        try {
            ServiceCategoriaCbsIbsImpl serviceCategoriaCbsIbs = getBean(ServiceCategoriaCbsIbsImpl.class);
            lista = serviceCategoriaCbsIbs.findAll();
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbCategoriaCbsIbs.setModel(model);
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar Tipo de Operação de Frete." + ex.getMessage());
        }

        
        // The sangria/suprimento combo lists every enum constant. currentObjectToScreen selects
        // one through get, and screenToCurrentObject stores its id.
        cmbTransferenciaContaValoresSangriasSuprimento.setModel(new DefaultComboBoxModel(EnumConstTransferenciaContaValoresSangriaSuprimentos.values()));

        try {
            // getOpcoes can return null when the company has no record yet. currentObjectToScreen
            // then leaves the widgets untouched.
            setCurrentObject(getOpcoes());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Opção cadastrada." + ex.getMessage());
        }

        try {
            // Unlike the other lookups, a failure here only shows an error and the screen still
            // opens, with the combo keeping whatever model it had. A record with financial
            // evaluation type 1 then cannot pass validation unless a configuration can still be
            // chosen.
            List data = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfigValPedidos());
            cmbConfigValidacaoPedidos.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Configuracoes de Avaliacao de pedidos");
        }

        // The QR-Code combo lists every enum constant. currentObjectToScreen picks the stored one
        // through valueOfCodigo.
        cmbVersaoQrCode.setModel(new DefaultComboBoxModel(EnumConstNFCeVersaoQRCode.values()));

        // Painting happens only after every model above is set, so setSelectedItem can find the
        // record's values in each combo.
        callCurrentObjectToScreen();

        // The tax options of the logged company must exist and must carry a tax regime. Otherwise
        // the screen stops even though it is already filled.
        if (StaticObjects.getOpcoesImpostosEmp() == null) {
            throw new FrameDependenceException("Primeiro defina as Opcoes Impostos para a Empresa: " + StaticObjects.getOpcoesImpostosEmp());
        }

        if (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() == null) {
            throw new FrameDependenceException("Primeiro defina o Regime Tributario para as Opcoes Impostos para a Empresa: " + StaticObjects.getOpcoesImpostosEmp());
        }

    }

    /**
     * Starting a new record is refused when the company already has one, which keeps a single
     * options record per company. Otherwise a few defaults are preset: resumida duplicata print,
     * the security password blocked, both pre-venda highlight options and the tax-reform data on,
     * and the apuração option aligned with its driver.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = getOpcoes();
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        } else {
            rdbImpressaoResumida.setSelected(true);
            chcBloquearSenhaSeguranca.setSelected(true);
            // This keeps the apuração option consistent with the card-title checkbox, disabling
            // and clearing it unless card titles are already ticked.
            habilitarDesabilitarTituloApuracao();

            chcDestacarDesconto.setSelected(true);
            chcDestacarDespAcessoria.setSelected(true);
            chcInformarDadosReformaTributaria.setSelected(true);
        }
    }

    /**
     * Looks up the record whose empresa is the logged company and expects at most one such row.
     * Both newAction and afterShow rely on this lookup to enforce and load the single record.
     */
    private Object getOpcoes() throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
    }

    /**
     * Each button or checkbox registered in the constructor leads to one action, chosen by
     * comparing the event source to the fields. A source not listed here does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarGrCancelamento)) {
            addGrCancelamentos();
        }
        if (e.getSource().equals(btnPesquisarGrupoAvaliacaoFinanceira)) {
            addGrAvaFinanceiras();
        } else if (e.getSource().equals(btnPesquisarGrDescontos)) {
            addGrDescontos();
        } else if (e.getSource().equals(btnPesquisarCondicaoPagamento)) {
            addCondicaoPagamento();
        } else if (e.getSource().equals(btnPesquisarGrOpAvancadas)) {
            addGrOpcoesAvancadasBomba();
        } else if (e.getSource().equals(btnAdiconarMaquinas)) {
            addMaquinas();
        } else if (e.getSource().equals(btnAddMeioPagamento)) {
            addRestricoesMeioPagamento();
        } else if (e.getSource().equals(btnAdiconarGrupoAfericao)) {
            addAdicionarGrupoAfericao();
        } else if (e.getSource().equals(chcGerarTitulosDebitoCredito)) {
            habilitarDesabilitarTituloApuracao();
        } else if (e.getSource().equals(chkGerarMovimentosBancariosPIX)) {
            habilitarAgruparMovimento();
        }
    }

    /**
     * Lets the user pick user groups and adds a cancellation row for each group not already in the
     * table. Guava's Objects.equal compares null-safely through the entities' equals. For example,
     * with group A in the table and A and B picked, only a row for B is added.
     */
    private void addGrCancelamentos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoCanc> canc = tblGrupoCancelamentos.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoCanc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoCanc aux = new NFCeOpcoesGrupoCanc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoCancelamentos.addRow(aux);
            }
        }
    }

    /**
     * Follows the same pattern for discount groups: each picked group not yet present becomes a
     * new NFCeOpcoesGrupoDesc row.
     */
    private void addGrDescontos() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoDesc> canc = tblGrupoDescontos.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoDesc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoDesc aux = new NFCeOpcoesGrupoDesc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoDescontos.addRow(aux);
            }
        }
    }

    /**
     * Adds a row for each picked payment condition that is not yet listed and whose tipoCondSaida
     * is affirmative. Other conditions are skipped without any message, so picking two conditions
     * where one fails that flag adds only one row.
     */
    private void addCondicaoPagamento() {
        List<CondicoesPagamento> condicoes = finderLista(DAOFactory.getInstance().getDAOCondicoesPagamento());
        List<NFCeOpcoesCondPagamento> canc = tblCondicoesPagamento.getObjects();
        for (CondicoesPagamento cond : condicoes) {
            Optional<NFCeOpcoesCondPagamento> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(cond, t.getCondicoesPagamento());
            }).findFirst();
            if ((!findFirst.isPresent()) && (ToolMethods.isAffirmative(cond.getTipoCondSaida()))) {
                NFCeOpcoesCondPagamento aux = new NFCeOpcoesCondPagamento();
                aux.setCondicoesPagamento(cond);
                tblCondicoesPagamento.addRow(aux);
            }
        }
    }

    /**
     * The base clear runs first, and then the timestamp that no widget holds is also reset, so it
     * cannot leak into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Follows the same pattern for advanced pump options: each picked user group not yet present
     * gets an NFCeOpcoesGrupoOpBomba row.
     */
    private void addGrOpcoesAvancadasBomba() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoOpBomba> canc = tblGrupoOpcoesAvancadas.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoOpBomba> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, t.getGrupoUsuarios());
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoOpBomba aux = new NFCeOpcoesGrupoOpBomba();
                aux.setGrupoUsuarios(grupo);
                tblGrupoOpcoesAvancadas.addRow(aux);
            }
        }
    }

    /**
     * Adds one empty machine row per click, with no duplicate check. isValidBeforeSave later
     * limits how many rows can have master access.
     */
    private void addMaquinas() {
        NFCeGerenMaqAbastecimento vo = new NFCeGerenMaqAbastecimento();
        tblGerenciamentoMaquinas.addRow(vo);
    }

    /**
     * Adds a validation row for each picked NF-e payment type that is not yet in the
     * financial-analysis table. Matching is on the payment type only.
     */
    private void addRestricoesMeioPagamento() {
        List<TipoPagamentoNFe> tipos = finderLista(DAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List<NFCeOpcoesValidMeioPagamento> canc = tblAnaliseFinanceira.getObjects();
        for (TipoPagamentoNFe m : tipos) {
            Optional<NFCeOpcoesValidMeioPagamento> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(m, (t.getTipoPagamentoNFe()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesValidMeioPagamento aux = new NFCeOpcoesValidMeioPagamento();
                aux.setTipoPagamentoNFe(m);
                tblAnaliseFinanceira.addRow(aux);
            }
        }
    }

    /**
     * Follows the same pattern for gauging groups: each picked user group not already present
     * becomes an NFCeOpcoesGrupoAfericaoAbast row.
     */
    private void addAdicionarGrupoAfericao() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoAfericaoAbast> canc = tblAbastecimentoAfericao.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoAfericaoAbast> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, (t.getGrupoUsuarios()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoAfericaoAbast aux = new NFCeOpcoesGrupoAfericaoAbast();
                aux.setGrupoUsuarios(grupo);
                tblAbastecimentoAfericao.addRow(aux);
            }
        }
    }

    /**
     * Builds an icon straight from the image bytes and repaints the label. Null bytes remove the
     * icon instead.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }
    }

    /**
     * Exports the logo bytes to a user-chosen file. It shows an error when there is no logo, and
     * logs and reports any IOException.
     */
    private void salvarLogo() {
        if (logoNfce == null) {
            DialogsHelper.showError("Nenhuma imagem informada.");
            return;
        }
        try {
            // A null file means the user did not choose a destination, and then nothing is
            // written.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
            if (f != null) {
                // The stream is closed on both the success path and the error path.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write(logoNfce);
                    out.flush();
                }
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Imagem.");
        }
    }

    /**
     * Shows the chosen path, reads the whole file into logoNfce and displays it. When the user
     * cancels, nothing changes. If reading fails after the path is shown, the path stays updated
     * while logoNfce keeps its previous bytes.
     */
    private void findImagemLogo() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The buffer is sized from available(), and a single read fills it. The bytes
                    // become the logo that screenToCurrentObject will store.
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    logoNfce = byteArray;
                    putImage(byteArray, lblImagem);
                }
            }
        } catch (IOException e) {
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Clears the picture, the path and the bytes. After this, a save stores the record with no
     * logo, and salvarLogo refuses to export.
     */
    private void clearImagemLogo() {
        lblImagem.setIcon(new ImageIcon());
        txtPathImagem.setText(null);
        logoNfce = null;
    }

    /**
     * The reminder that NF-C-e users must sign in again is shown before the base confirm action
     * runs. It therefore appears on every confirmation attempt.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        DialogsHelper.showInfo("Alterações neste recurso requerem que os usuários dos sistemas NFCe entrem novamente para que sejam sincronizados e as alterações aplicadas.");
        super.confirmAction();
    }

    /**
     * Follows the same pattern for financial-evaluation groups: each picked user group not yet
     * present gets an NFCeOpcoesGrupoFinanc row.
     */
    private void addGrAvaFinanceiras() {
        List<Grupo> grupos = finderLista(DAOFactory.getInstance().getDAOGrupo());
        List<NFCeOpcoesGrupoFinanc> canc = tblGrupoAvaliacoesFinanceiras.getObjects();
        for (Grupo grupo : grupos) {
            Optional<NFCeOpcoesGrupoFinanc> findFirst = canc.stream().filter((t) -> {
                return Objects.equal(grupo, (t.getGrupoUsuarios()));
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesGrupoFinanc aux = new NFCeOpcoesGrupoFinanc();
                aux.setGrupoUsuarios(grupo);
                tblGrupoAvaliacoesFinanceiras.addRow(aux);
            }
        }
    }

    /**
     * Deletion always fails, so the company's options record cannot be removed from this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * The apuração option can only be used while card-title generation is ticked. Turning
     * generation off also unticks apuração, so it cannot be saved as on while disabled.
     */
    private void habilitarDesabilitarTituloApuracao() {
        if (chcGerarTitulosDebitoCredito.isSelected()) {
            chcGerarTitulosDebitoCreditoApuracao.setEnabled(true);
        } else {
            chcGerarTitulosDebitoCreditoApuracao.setEnabled(false);
            chcGerarTitulosDebitoCreditoApuracao.setSelected(false);
        }
    }

    /**
     * After the base edit action, both dependency rules are applied again, so the apuração and PIX
     * grouping checkboxes start out matching their driving checkboxes.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitarDesabilitarTituloApuracao();
        habilitarAgruparMovimento();
    }

    /**
     * Adds a row for each picked NF-e payment type not yet in the table. Each new row is seeded
     * from the type: change is allowed unless the type forbids it, and the identification
     * requirement is copied.
     */
    private void findTipoPagamento() {
        List<TipoPagamentoNFe> tipos = finderLista(DAOFactory.getInstance().getDAOTipoPagamentoNFe());
        List<NFCeOpcoesTipoPagNFe> pags = tblTiposPagamento.getObjects();
        for (TipoPagamentoNFe tipo : tipos) {
            Optional<NFCeOpcoesTipoPagNFe> findFirst = pags.stream().filter((i) -> {
                return ToolMethods.isEquals(i.getTipoPagamentoNFe(), tipo);
            }).findFirst();
            if (!findFirst.isPresent()) {
                NFCeOpcoesTipoPagNFe g = new NFCeOpcoesTipoPagNFe();
                g.setTipoPagamentoNFe(tipo);
                // Permission to give change is the inverse of naoPermitirTroco. An affirmative
                // naoPermitirTroco gives 0, and any other value, null included, gives 1.
                if (ToolMethods.isAffirmative(tipo.getNaoPermitirTroco())) {
                    g.setPermitirTroco((short) 0);

                } else {
                    g.setPermitirTroco((short) 1);
                }
                g.setExigirIdentificacao(tipo.getObrigarIdentificacao());
                tblTiposPagamento.addRow(g);
            }
        }
    }

    /**
     * This only enables or disables the grouping checkbox and never unticks it.
     * screenToCurrentObject forces the stored grouping flag to 0 whenever PIX movements are off.
     */
    public void habilitarAgruparMovimento() {
        if (chkGerarMovimentosBancariosPIX.isSelected()) {
            chkAgruparMovimentosPIX.setEnabled(true);
        } else {
            chkAgruparMovimentosPIX.setEnabled(false);
        }
    }

}
