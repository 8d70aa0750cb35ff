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

/**
 * This panel is its own ActionListener, so every component that registers this instance shares one
 * actionPerformed entry point. Any handler added there has to tell its events apart by source.
 * Otherwise a new button's click could run another control's branch.
 */
public class NFCeOpcoesFrame extends BasePanel implements ActionListener {

    /**
     * Every component field below starts as null, the Java default, until it is built. Any code
     * that reads a field before then throws a NullPointerException. Moving that code earlier in
     * construction is not enough unless the field has already been assigned.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoButtonGroup contatoButtonGroup5;
    private ContatoButtonGroup contatoButtonGroup6;
    private ContatoButtonGroup contatoButtonGroup7;
    private ContatoCheckBox chcAbrirTelaClienteVenda;
    private ContatoCheckBox chcAtualizarDataHoraAutomacao;
    private ContatoCheckBox chcAvaliarCliente;
    /**
     * Two names in this radio-button family break the prefix pattern, rdbAvisarAndBloquear and
     * rdbSomentoAvisar. Use these names exactly as written when wiring or searching for them. A
     * corrected spelling will not match.
     */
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
    private ContatoPasswordField txtSenhaSeguranca;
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
    /**
     * The fields txtNrTentativasEnvio, txtNrTentativasEnvio1 and txtNrTentativasEnvio2 differ only
     * by suffix. Each one is a separate component. A value written to one is not reflected in the
     * others.
     */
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
     * This field holds the logo as raw bytes, separate from the path shown in txtPathImagem. It is
     * null until something assigns it, so any code that reads it must handle the no-logo case.
     * Changing the path text alone does not change these bytes.
     */
    private byte[] logoNfce;
    private ContatoSearchButton btnPesquisarGrOpAvancadas;
    private ContatoSearchButton btnPesquisarGrDescontos;
    private ContatoTable tblGrupoOpcoesAvancadas;
    private ContatoTable tblGrupoDescontos;
    private SearchEntityFrame pnlTabelaPrecosBase;
    private SearchEntityFrame pnlTabelaDinamica;
    /**
     * The field is spelled pnlEmbagalem, and code must refer to it by exactly that name.
     */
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
    /**
     * The fields pnlAvaliacaoCliente, pnlAvaliacaoCliente1 and pnlAvaliacaoCliente2 are distinct
     * panels despite their shared base name. The same holds for pnlTiposBloqueio with its suffixed
     * variants and for pnlCondPagamento with pnlCondPagamento1. Pick the exact field when adding
     * or moving components.
     */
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
     * This field is null until assigned. A java.sql.Timestamp is mutable, so if the same instance
     * is handed elsewhere, setTime or setNanos calls there also change the value seen here.
     */
    private Timestamp dataAtualizacao;

}
