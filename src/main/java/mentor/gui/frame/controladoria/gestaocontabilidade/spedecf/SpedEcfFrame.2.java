package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private ContatoButtonGroup GorupIndRetid;
    private ContatoButtonGroup GroupAdminFundosClubesInv;
    private ContatoButtonGroup GroupAliquotaCSLL;
    private ContatoButtonGroup GroupAtividadeRural;
    private ContatoButtonGroup GroupAtivosExterior;
    private ContatoButtonGroup GroupCapacitacaoInformatica;
    private ContatoButtonGroup GroupComercialExportadora;
    private ContatoButtonGroup GroupComercioEletronico;
    private ContatoButtonGroup GroupDoacoesCampanhas;
    private ContatoButtonGroup GroupFinor;
    private ContatoButtonGroup GroupIndEbas;
    private ContatoButtonGroup GroupIndOleoBunker;
    private ContatoButtonGroup GroupIndPadis;
    private ContatoButtonGroup GroupIndPrecoTransferencia;
    private ContatoButtonGroup GroupIndRecap;
    private ContatoButtonGroup GroupIndRecine;
    private ContatoButtonGroup GroupIndReidi;
    private ContatoButtonGroup GroupIndRepes;
    private ContatoButtonGroup GroupIndRepetroIndustrializacao;
    private ContatoButtonGroup GroupIndRepetroNacional;
    private ContatoButtonGroup GroupIndRepetroPermanente;
    private ContatoButtonGroup GroupIndRepetroTemporario;
    private ContatoButtonGroup GroupIndReporto;
    private ContatoButtonGroup GroupIndRetEei;
    private ContatoButtonGroup GroupIndRetII;
    private ContatoButtonGroup GroupIndRetPmcmv;
    private ContatoButtonGroup GroupIndicadorCebas;
    private ContatoButtonGroup GroupIndicadorDerex;
    private ContatoButtonGroup GroupIndicadorPessoaJuridicaHabilitada;
    private ContatoButtonGroup GroupInovacaoTecnologica;
    private ContatoButtonGroup GroupLucroExploracao;
    private ContatoButtonGroup GroupOperacoesExterior;
    private ContatoButtonGroup GroupOprComPessoa;
    private ContatoButtonGroup GroupOptantePaes;
    private ContatoButtonGroup GroupOptanteRefis;
    private ContatoButtonGroup GroupPagamentosRemessas;
    private ContatoButtonGroup GroupPagtoExterior;
    private ContatoButtonGroup GroupPartConsorciosEmp;
    private ContatoButtonGroup GroupParticipacoesColigadas;
    private ContatoButtonGroup GroupParticipacoesExterior;
    private ContatoButtonGroup GroupPessoaJuridicaEnquadrada;
    private ContatoButtonGroup GroupPoloIndustrial;
    private ContatoButtonGroup GroupRecebimentosExterior;
    private ContatoButtonGroup GroupReducaoIsencaoImposto;
    private ContatoButtonGroup GroupRendimentosServicos;
    private ContatoButtonGroup GroupRoyaltiesPagos;
    private ContatoButtonGroup GroupRoyaltiesRecebidos;
    private ContatoButtonGroup GroupSCP;
    private ContatoButtonGroup GroupVendasExportacao;
    private ContatoButtonGroup GroupZonaProcExportacao;
    private ContatoButton btnAddLivroCaixa;
    private ContatoButton btnAddPlanoContaLivroCaixa;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnBuscarDadosL210;
    private ContatoButton btnBuscarDadosM300;
    private ContatoButton btnBuscarDadosM350;
    private ContatoButton btnBuscarDadosN500;
    private ContatoButton btnBuscarDadosN630;
    private ContatoButton btnBuscarDadosN650;
    private ContatoButton btnBuscarDadosN670;
    private ContatoButton btnCalcularLivroCaixa;
    private ContatoButton btnExcluirLivroCaixa;
    private ContatoButton btnExcluirPlanoContaLivroCaixa;
    private ContatoButton btnExportarDados;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRecarregarRegistroY540;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;

    private void initComponents() {

        groupTipoEscrituracao = new ContatoButtonGroup();
        groupFormaApuracao = new ContatoButtonGroup();
        groupOptanteExtincaoRTT = new ContatoButtonGroup();
        groupDiferencasContabilidade = new ContatoButtonGroup();
        GroupAliquotaCSLL = new ContatoButtonGroup();
        GroupSCP = new ContatoButtonGroup();
        GroupAdminFundosClubesInv = new ContatoButtonGroup();
        GroupPartConsorciosEmp = new ContatoButtonGroup();
        GroupOperacoesExterior = new ContatoButtonGroup();
        GroupOprComPessoa = new ContatoButtonGroup();
        GroupPessoaJuridicaEnquadrada = new ContatoButtonGroup();
        GroupParticipacoesExterior = new ContatoButtonGroup();
        GroupAtividadeRural = new ContatoButtonGroup();
        GroupLucroExploracao = new ContatoButtonGroup();
        GroupReducaoIsencaoImposto = new ContatoButtonGroup();
        GroupFinor = new ContatoButtonGroup();
        GroupDoacoesCampanhas = new ContatoButtonGroup();
        GroupParticipacoesColigadas = new ContatoButtonGroup();
        GroupVendasExportacao = new ContatoButtonGroup();
        GroupRecebimentosExterior = new ContatoButtonGroup();
        GroupAtivosExterior = new ContatoButtonGroup();
        GroupComercialExportadora = new ContatoButtonGroup();
        GroupPagtoExterior = new ContatoButtonGroup();
        GroupComercioEletronico = new ContatoButtonGroup();
        GroupRoyaltiesRecebidos = new ContatoButtonGroup();
        GroupRoyaltiesPagos = new ContatoButtonGroup();
        GroupRendimentosServicos = new ContatoButtonGroup();
        GroupPagamentosRemessas = new ContatoButtonGroup();
        GroupInovacaoTecnologica = new ContatoButtonGroup();
        GroupCapacitacaoInformatica = new ContatoButtonGroup();
        GroupPoloIndustrial = new ContatoButtonGroup();
        GroupZonaProcExportacao = new ContatoButtonGroup();
        GroupOptanteRefis = new ContatoButtonGroup();
        GroupOptantePaes = new ContatoButtonGroup();
        groupAlteracaoCapital = new ContatoButtonGroup();
        groupOpcaoEscrituracao = new ContatoButtonGroup();
        groupIndicadorRegimeApuracao = new ContatoButtonGroup();
        groupAvaliacaoEstoque = new ContatoButtonGroup();
        groupIndFormaApuracaoEstimativa = new ContatoButtonGroup();
        groupIntegMultinacional = new ContatoButtonGroup();
        GroupIndPrecoTransferencia = new ContatoButtonGroup();
        GroupIndRepes = new ContatoButtonGroup();
        GroupIndRecap = new ContatoButtonGroup();
        GroupIndPadis = new ContatoButtonGroup();
        GroupIndReidi = new ContatoButtonGroup();
        GroupIndRecine = new ContatoButtonGroup();
        GorupIndRetid = new ContatoButtonGroup();
        GroupIndOleoBunker = new ContatoButtonGroup();
        GroupIndReporto = new ContatoButtonGroup();
        GroupIndRetII = new ContatoButtonGroup();
        GroupIndRetPmcmv = new ContatoButtonGroup();
        GroupIndRetEei = new ContatoButtonGroup();
        GroupIndEbas = new ContatoButtonGroup();
        GroupIndRepetroIndustrializacao = new ContatoButtonGroup();
        GroupIndRepetroNacional = new ContatoButtonGroup();
        GroupIndRepetroPermanente = new ContatoButtonGroup();
        GroupIndRepetroTemporario = new ContatoButtonGroup();
        GroupIndicadorDerex = new ContatoButtonGroup();
        GroupIndicadorPessoaJuridicaHabilitada = new ContatoButtonGroup();
        GroupIndicadorCebas = new ContatoButtonGroup();
        secfRegistroY730Frame1 = new SecfRegistroY730Frame();
        secfRegistroY730Frame2 = new SecfRegistroY730Frame();
        pnlGeral = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlTipoEscrituracao = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbRetificadora = new ContatoRadioButton();
        pnlDatasAnual = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlFormaApuracao = new ContatoPanel();
        rdbAnual = new ContatoRadioButton();
        rdbTrimestral = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        cmbIndicadorInicioPeriodo = new ContatoComboBox();
        pnlDatasTrimestrais = new ContatoPanel();
        pnlDatas1 = new ContatoPanel();
        txtDataInicial1 = new ContatoDateTextField();
        txtDataFinal1 = new ContatoDateTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlDatas4 = new ContatoPanel();
        txtDataInicial2 = new ContatoDateTextField();
        txtDataFinal2 = new ContatoDateTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlDatas2 = new ContatoPanel();
        txtDataInicial3 = new ContatoDateTextField();
        txtDataFinal3 = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas3 = new ContatoPanel();
        txtDataInicial4 = new ContatoDateTextField();
        txtDataFinal4 = new ContatoDateTextField();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        cmbFormaTributacaoLucro = new ContatoComboBox();
        cmbApuracaoCSLL = new ContatoComboBox();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        cmbQualificacaoPessoaJuridica = new ContatoComboBox();
        cmbTipoEscrituracao = new ContatoComboBox();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        cmbTipoPessoaJuridica = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbExistenciaAtividade = new ContatoComboBox();
        pnlExtincaoRTT = new ContatoPanel();
        rdbOptanteExtincaoRTTSim = new ContatoRadioButton();
        rdbOptanteExtincaoRTTNao = new ContatoRadioButton();
        pnlDiferencaContabilidade = new ContatoPanel();
        rdbDiferencaContabilidadeSim = new ContatoRadioButton();
        rdbDiferencaContabilidadeNao = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtPatrimonioRemanescente = new ContatoDoubleTextField();
        cmbIndicadorSituacaoEspecial = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataSituacaoEspecial = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        cmbTipoEcf = new ContatoComboBox();
        lblNrReciboAnterior = new ContatoLabel();
        txtIdentificacaoSCP = new ContatoTextField();
        cmbVersao = new ContatoComboBox();
        contatoLabel50 = new ContatoLabel();
        pnlNrRecebidoAnterior = new ContatoPanel();
        lblNrReciboAnterior1 = new ContatoLabel();
        txtNrReciboAnterior = new ContatoTextField();
        contatoLabel51 = new ContatoLabel();
        cmbFormaTributacaoPeriodo = new ContatoComboBox();
        pnlIndFormaApuracaoEstimativa = new ContatoPanel();
        rdbForaPeriodo = new ContatoRadioButton();
        rdbReceitaBruta = new ContatoRadioButton();
        rdbBalancete = new ContatoRadioButton();
        contatoLabel90 = new ContatoLabel();
        txtIndicacaoFormaApuracaoEstimativa = new ContatoTextField();
        contatoLabel85 = new ContatoLabel();
        txtAno = new ContatoLongTextField();
        contatoPanel36 = new ContatoPanel();
        contatoLabel87 = new ContatoLabel();
        cmbReconhecimentoReceita = new ContatoComboBox();
        contatoLabel89 = new ContatoLabel();
        txtDataInicialObrigatoriedade = new ContatoDateTextField();
        pnlOutrasInf = new ContatoTabbedPane();
        pnlRegistro20 = new ContatoPanel();
        contatoLabel24 = new ContatoLabel();
        rdbAliquotaCSLL17 = new ContatoRadioButton();
        rdbAliquotaCSLL9 = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        rdbAdministradoraFundosSim = new ContatoRadioButton();
        rdbAdministradoraFundosNao = new ContatoRadioButton();
        contatoLabel26 = new ContatoLabel();
        rdbParticipacaoConsorciosSim = new ContatoRadioButton();
        rdbParticipacaoConsorciosNao = new ContatoRadioButton();
        contatoLabel27 = new ContatoLabel();
        rdbOperacoesExteriorSim = new ContatoRadioButton();
        rdbOperacoesExteriorNao = new ContatoRadioButton();
        contatoLabel28 = new ContatoLabel();
        rdbOperacaoVinculadaSim = new ContatoRadioButton();
        rdbOperacaoVinculadaNao = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        rdbPessoaJuridicaEnquadradaSim = new ContatoRadioButton();
        rdbPessoaJuridicaEnquadradaNao = new ContatoRadioButton();
        contatoLabel30 = new ContatoLabel();
        rdbLucroExploracaoSim = new ContatoRadioButton();
        rdbLucroExploracaoNao = new ContatoRadioButton();
        contatoLabel31 = new ContatoLabel();
        rdbQuantidadeSCJPSim = new ContatoRadioButton();
        rdbQuantidadeSCJPNao = new ContatoRadioButton();
        contatoLabel32 = new ContatoLabel();
        rdbParticipacoesExteriorSim = new ContatoRadioButton();
        rdbParticipacoesExteriorNao = new ContatoRadioButton();
        contatoLabel33 = new ContatoLabel();
        rdbReducaoIsencaoImpostoSim = new ContatoRadioButton();
        rdbReducaoIsencaoImpostoNao = new ContatoRadioButton();
        contatoLabel34 = new ContatoLabel();
        rdbFinorSim = new ContatoRadioButton();
        rdbFinorNao = new ContatoRadioButton();
        contatoLabel35 = new ContatoLabel();
        rdbRoyaltiesRecebidosSim = new ContatoRadioButton();
        rdbRoyaltiesRecebidosNao = new ContatoRadioButton();
        contatoLabel36 = new ContatoLabel();
        rdbComercialExportadoraSim = new ContatoRadioButton();
        rdbComercialExportadoraNao = new ContatoRadioButton();
        contatoLabel37 = new ContatoLabel();
        rdbDoacoesCampanhasSim = new ContatoRadioButton();
        rdbDoacoesCampanhasNao = new ContatoRadioButton();
        contatoLabel38 = new ContatoLabel();
        rdbParticipacoesColigadasSim = new ContatoRadioButton();
        rdbParticipacoesColigadasNao = new ContatoRadioButton();
        contatoLabel39 = new ContatoLabel();
        rdbVendasExportacaoSim = new ContatoRadioButton();
        rdbVendasExportacaoNao = new ContatoRadioButton();
        contatoLabel40 = new ContatoLabel();
        rdbRecebimentosExteriorSim = new ContatoRadioButton();
        rdbRecebimentosExteriorNao = new ContatoRadioButton();
        contatoLabel41 = new ContatoLabel();
        rdbAtivosExteriorSim = new ContatoRadioButton();
        rdbAtivosExteriorNao = new ContatoRadioButton();
        contatoLabel42 = new ContatoLabel();
        rdbPagtoExteriorSim = new ContatoRadioButton();
        rdbPagtoExteriorNao = new ContatoRadioButton();
        contatoLabel43 = new ContatoLabel();
        rdbAtividadeRuralSim = new ContatoRadioButton();
        rdbAtividadeRuralNao = new ContatoRadioButton();
        contatoLabel44 = new ContatoLabel();
        rdbRoyaltiesPagosSim = new ContatoRadioButton();
        rdbRoyaltiesPagosNao = new ContatoRadioButton();
        contatoLabel45 = new ContatoLabel();
        rdbRendimentosServicosSim = new ContatoRadioButton();
        rdbRendimentosServicosNao = new ContatoRadioButton();
        contatoLabel46 = new ContatoLabel();
        rdbPagamentosRemessasSim = new ContatoRadioButton();
        rdbPagamentosRemessasNao = new ContatoRadioButton();
        contatoLabel47 = new ContatoLabel();
        rdbInovacaoTecnologicaSim = new ContatoRadioButton();
        rdbInovacaoTecnologicaNao = new ContatoRadioButton();
        contatoLabel48 = new ContatoLabel();
        rdbCapacitacaoInformaticaSim = new ContatoRadioButton();
        rdbCapacitacaoInformaticaNao = new ContatoRadioButton();
        contatoLabel49 = new ContatoLabel();
        rdbPoloIndustrialSim = new ContatoRadioButton();
        rdbPoloIndustrialNao = new ContatoRadioButton();
        rdbOptanteRefisSim = new ContatoRadioButton();
        rdbOptanteRefisNao = new ContatoRadioButton();
        contatoLabel54 = new ContatoLabel();
        rdbComercioEletronicoSim = new ContatoRadioButton();
        rdbComercioEletronicoNao = new ContatoRadioButton();
        contatoLabel55 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        contatoLabel57 = new ContatoLabel();
        rdbOptantePaesSim = new ContatoRadioButton();
        rdbOptantePaesNao = new ContatoRadioButton();
        rdbZonaProcExportacaoSim = new ContatoRadioButton();
        rdbZonaProcExportacaoNao = new ContatoRadioButton();
        rdbAliquotaCSLL20 = new ContatoRadioButton();
        contatoLabel88 = new ContatoLabel();
        rdbGrupoMultinacionalSim = new ContatoRadioButton();
        rdbGrupoMultinacionalNao = new ContatoRadioButton();
        rdbAliquotaCSLL15 = new ContatoRadioButton();
        contatoLabel91 = new ContatoLabel();
        rdbIndPrecoTransferenciaSim = new ContatoRadioButton();
        rdbIndPrecoTransferenciaNao = new ContatoRadioButton();
        contatoLabel92 = new ContatoLabel();
        rdbIndicadorPessoaJuridicaHabilitadaSim = new ContatoRadioButton();
        rdbIndicadorPessoaJuridicaHabilitadaNao = new ContatoRadioButton();
        contatoLabel109 = new ContatoLabel();
        rdbIndicadorDerexSim = new ContatoRadioButton();
        rdbIndicadorDerexNao = new ContatoRadioButton();
        pnlRegistro22 = new ContatoPanel();
        contatoLabel110 = new ContatoLabel();
        rdbIndicadorCebasSim = new ContatoRadioButton();
        rdbIndicadorCebasNao = new ContatoRadioButton();
        lblNrReciboAnterior2 = new ContatoLabel();
        txtNrCebas = new ContatoTextField();
        pnlRegistro21 = new ContatoPanel();
        contatoLabel93 = new ContatoLabel();
        rdbIndRepesSim = new ContatoRadioButton();
        rdbIndRepesNao = new ContatoRadioButton();
        contatoLabel94 = new ContatoLabel();
        rdbIndRecapSim = new ContatoRadioButton();
        rdbIndRecapNao = new ContatoRadioButton();
        contatoLabel95 = new ContatoLabel();
        rdbIndPadisSim = new ContatoRadioButton();
        rdbIndPadisNao = new ContatoRadioButton();
        contatoLabel96 = new ContatoLabel();
        rdbIndReidiSim = new ContatoRadioButton();
        rdbIndReidiNao = new ContatoRadioButton();
        contatoLabel97 = new ContatoLabel();
        rdbIndRecineSim = new ContatoRadioButton();
        rdbIndRecineNao = new ContatoRadioButton();
        contatoLabel98 = new ContatoLabel();
        rdbIndRetidSim = new ContatoRadioButton();
        rdbIndRetidNao = new ContatoRadioButton();
        contatoLabel99 = new ContatoLabel();
        rdbIndOleoBunkerSim = new ContatoRadioButton();
        rdbIndOleoBunkerNao = new ContatoRadioButton();
        contatoLabel100 = new ContatoLabel();
        rdbIndReportoSim = new ContatoRadioButton();
        rdbIndReportoNao = new ContatoRadioButton();
        contatoLabel101 = new ContatoLabel();
        rdbIndRetIISim = new ContatoRadioButton();
        rdbIndRetIINao = new ContatoRadioButton();
        contatoLabel102 = new ContatoLabel();
        rdbIndRetPmcmvSim = new ContatoRadioButton();
        rdbIndRetPmcmvNao = new ContatoRadioButton();
        contatoLabel103 = new ContatoLabel();
        rdbIndRetEeiSim = new ContatoRadioButton();
        rdbIndRetEeiNao = new ContatoRadioButton();
        contatoLabel104 = new ContatoLabel();
        rdbIndEbasSim = new ContatoRadioButton();
        rdbIndEbasNao = new ContatoRadioButton();
        contatoLabel105 = new ContatoLabel();
        rdbIndRepetroIndustrializacaoSim = new ContatoRadioButton();
        rdbIndRepetroIndustrializacaoNao = new ContatoRadioButton();
        contatoLabel106 = new ContatoLabel();
        rdbIndRepetroNacionalSim = new ContatoRadioButton();
        rdbIndRepetroNacionalNao = new ContatoRadioButton();
        contatoLabel107 = new ContatoLabel();
        rdbIndRepetroPermanenteSim = new ContatoRadioButton();
        rdbIndRepetroPermanenteNao = new ContatoRadioButton();
        contatoLabel108 = new ContatoLabel();
        rdbIndRepetroTemporarioSim = new ContatoRadioButton();
        rdbIndRepetroTemporarioNao = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel75 = new ContatoLabel();
        cmbNaturezaJuridica = new ContatoComboBox();
        contatoPanel35 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblAssinantesSpedEcf = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnAdicionarAssinante = new ContatoButton();
        btnRemoverAssinante = new ContatoButton();
        btnPesquisarAssinante = new ContatoButton();
        contatoPanel37 = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel38 = new ContatoPanel();
        pnlRegistroL210 = new SecfRegistroL210Frame();
        btnBuscarDadosL210 = new ContatoButton();
        contatoPanel29 = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel34 = new ContatoPanel();
        pnlRegistroM010 = new SecfRegistroM010Frame();
        contatoPanel30 = new ContatoPanel();
        pnlRegistroM300 = new SecfRegistroM300Frame();
        btnBuscarDadosM300 = new ContatoButton();
        contatoPanel31 = new ContatoPanel();
        pnlRegistroM350 = new SecfRegistroM350Frame();
        btnBuscarDadosM350 = new ContatoButton();
        contatoPanel32 = new ContatoPanel();
        pnlRegistroM410 = new SecfRegistroM410Frame();
        contatoPanel33 = new ContatoPanel();
        pnlRegistroM500 = new SecfRegistroM500Frame();
        contatoPanel51 = new ContatoPanel();
        pnlRegistroM510 = new SecfRegistroM510Frame();
        contatoPanel22 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel23 = new ContatoPanel();
        pnlRegistroN500 = new SecfRegistroN500Frame();
        btnBuscarDadosN500 = new ContatoButton();
        contatoPanel24 = new ContatoPanel();
        pnlRegistroN620 = new SecfRegistroN620Frame();
        contatoPanel25 = new ContatoPanel();
        pnlRegistroN630 = new SecfRegistroN630Frame();
        btnBuscarDadosN630 = new ContatoButton();
        contatoPanel26 = new ContatoPanel();
        pnlRegistroN650 = new SecfRegistroN650Frame();
        btnBuscarDadosN650 = new ContatoButton();
        contatoPanel27 = new ContatoPanel();
        pnlRegistroN660 = new SecfRegistroN660Frame();
        contatoPanel28 = new ContatoPanel();
        pnlRegistroN670 = new SecfRegistroN670Frame();
        btnBuscarDadosN670 = new ContatoButton();
        contatoPanel17 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlRegP130 = new ContatoPanel();
        pnlRegistroP130 = new SecfRegistroP130Frame();
        pnlRegP200 = new ContatoPanel();
        pnlRegistroP200 = new SecfRegistroP200Frame();
        pnlRegP230 = new ContatoPanel();
        pnlRegistroP230 = new SecfRegistroP230Frame();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        pnlRegistroP300 = new SecfRegistroP300Frame();
        contatoPanel20 = new ContatoPanel();
        pnlRegistroP400 = new SecfRegistroP400Frame();
        contatoPanel21 = new ContatoPanel();
        pnlRegistroP500 = new SecfRegistroP500Frame();
        contatoPanel46 = new ContatoPanel();
        contatoTabbedPane7 = new ContatoTabbedPane();
        contatoPanel47 = new ContatoPanel();
        contatoPanel49 = new ContatoPanel();
        btnAddPlanoContaLivroCaixa = new ContatoButton();
        btnExcluirPlanoContaLivroCaixa = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblPlanoContaLivroCaixa = new ContatoTable();
        contatoPanel48 = new ContatoPanel();
        contatoPanel50 = new ContatoPanel();
        btnAddLivroCaixa = new ContatoButton();
        btnExcluirLivroCaixa = new ContatoButton();
        btnCalcularLivroCaixa = new ContatoButton();
        btnExportarDados = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblLivroCaixa = new ContatoTable();
        contatoPanel40 = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel42 = new ContatoPanel();
        pnlRegistroX291 = new SecfRegistroX291Frame();
        contatoPanel41 = new ContatoPanel();
        pnlRegistroX292 = new SecfRegistroX292Frame();
        contatoPanel43 = new ContatoPanel();
        pnlRegistroX300 = new SecfRegistroX300Frame();
        contatoPanel44 = new ContatoPanel();
        pnlRegistroX320 = new SecfRegistroX320Frame();
        contatoPanel45 = new ContatoPanel();
        pnlRegistroX340 = new SecfRegistroX340Frame();
        contatoPanel55 = new ContatoPanel();
        pnlRegistroX450 = new SecfRegistroX450Frame();
        contatoPanel16 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        btnRecarregarRegistroY520 = new ContatoButton();
        pnlRegistroY520 = new SecfRegistroY520Frame();
        contatoPanel53 = new ContatoPanel();
        contatoPanel52 = new ContatoPanel();
        pnlRegistroY540 = new SecfRegistroY540Frame();
        btnRecarregarRegistroY540 = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        pnlRegistroY570 = new SecfRegistroY570Frame();
        contatoPanel7 = new ContatoPanel();
        pnlRegistroY600 = new SecfRegistroY600Frame();
        contatoPanel54 = new ContatoPanel();
        pnlRegistroY620 = new SecfRegistroY620Frame();
        pnlRegY671 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtIdOutrasInfLucroReal = new IdentificadorTextField();
        contatoLabel52 = new ContatoLabel();
        txtVrDoacaoCrianca = new ContatoDoubleTextField();
        txtVrDoacaoIdoso = new ContatoDoubleTextField();
        contatoLabel53 = new ContatoLabel();
        txtVrAtivoImobilizado = new ContatoDoubleTextField();
        contatoLabel58 = new ContatoLabel();
        txtVrBaixaImobilizado = new ContatoDoubleTextField();
        contatoLabel59 = new ContatoLabel();
        txtVrIncentivoInicioPeriodo = new ContatoDoubleTextField();
        contatoLabel60 = new ContatoLabel();
        txtVrIncentivoFimPeriodo = new ContatoDoubleTextField();
        contatoLabel61 = new ContatoLabel();
        txtVrCsslDepreciacao = new ContatoDoubleTextField();
        contatoLabel62 = new ContatoLabel();
        txtVrCambioIsencaoIOF = new ContatoDoubleTextField();
        contatoLabel63 = new ContatoLabel();
        txtVrFolhaAliqReduzida = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida = new ContatoLabel();
        txtVrAliquotaReduzida = new ContatoDoubleTextField();
        contatoLabel65 = new ContatoLabel();
        txtVrAquisMaquina = new ContatoDoubleTextField();
        contatoLabel66 = new ContatoLabel();
        pnlTipoOperacao = new ContatoPanel();
        rdbAlteracaoCapitalNaoPreenchido = new ContatoRadioButton();
        rdbAlteracaoCapitalNao = new ContatoRadioButton();
        rdbAlteracaoCapitalSim = new ContatoRadioButton();
        pnlTipoOperacao1 = new ContatoPanel();
        rdbOpEscritNaoPreenchido = new ContatoRadioButton();
        rdbOpEscritNao = new ContatoRadioButton();
        rdbOpEscritSim = new ContatoRadioButton();
        pnlRegY672 = new ContatoPanel();
        contatoLabel64 = new ContatoLabel();
        txtIdOutrasInfLucroPresum = new IdentificadorTextField();
        pnlTipoOperacao2 = new ContatoPanel();
        rdbRegimeApuracaoNaoAplica = new ContatoRadioButton();
        rdbRegimeApuracaoCaixa = new ContatoRadioButton();
        rdbRegimeApuracaoCompetencia = new ContatoRadioButton();
        pnlTipoOperacao3 = new ContatoPanel();
        rdbAvalEstCustoMedio = new ContatoRadioButton();
        rdbAvalEstPeps = new ContatoRadioButton();
        rdbAvalEstArbitramento = new ContatoRadioButton();
        txtVrCompraMercadoria = new ContatoDoubleTextField();
        contatoLabel78 = new ContatoLabel();
        txtVrCompraAtivo = new ContatoDoubleTextField();
        contatoLabel79 = new ContatoLabel();
        txtVrReceitas = new ContatoDoubleTextField();
        contatoLabel80 = new ContatoLabel();
        txtVrFolhaAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel81 = new ContatoLabel();
        txtVrAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel82 = new ContatoLabel();
        txtVrTotalAtivo = new ContatoDoubleTextField();
        contatoLabel84 = new ContatoLabel();
        contatoPanel39 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel76 = new ContatoLabel();
        txtVrCapitalAnterior = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        txtVrCapital = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        contatoLabel68 = new ContatoLabel();
        txtVrEstoqueAnterior = new ContatoDoubleTextField();
        contatoLabel69 = new ContatoLabel();
        txtVrEstoque = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        contatoLabel70 = new ContatoLabel();
        txtVrCaixaAnterior = new ContatoDoubleTextField();
        contatoLabel71 = new ContatoLabel();
        txtVrCaixa = new ContatoDoubleTextField();
        contatoPanel11 = new ContatoPanel();
        contatoLabel72 = new ContatoLabel();
        txtVrAplicFinancAnterior = new ContatoDoubleTextField();
        contatoLabel73 = new ContatoLabel();
        txtVrAplicFinanc = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        contatoLabel74 = new ContatoLabel();
        txtVrContasReceberAnterior = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida1 = new ContatoLabel();
        txtVrContasReceber = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        contatoLabel77 = new ContatoLabel();
        txtVrContaPagarAnterior = new ContatoDoubleTextField();
        contatoLabel83 = new ContatoLabel();
        txtVrContaPag = new ContatoDoubleTextField();
        contatoLabel86 = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        pnlRegistroY680 = new SecfRegistroY680Frame();
        contatoPanel14 = new ContatoPanel();
        pnlRegistroY690 = new SecfRegistroY690Frame();
        pnlRegY720 = new ContatoPanel();
        pnlRegistroY720 = new SecfRegistroY720Frame();
        pnlRegY730 = new ContatoPanel();
        pnlRegistroY730 = new SecfRegistroY730Frame();
        contatoPanel4 = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        pnlGeral.setTabPlacement(JTabbedPane.LEFT);

        pnlTipoEscrituracao.setBorder(BorderFactory.createTitledBorder("Tipo de Escrituração"));
        pnlTipoEscrituracao.setMinimumSize(new Dimension(250, 50));
        pnlTipoEscrituracao.setPreferredSize(new Dimension(250, 50));

        groupTipoEscrituracao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        pnlTipoEscrituracao.add(rdbOriginal, new GridBagConstraints());

        groupTipoEscrituracao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        pnlTipoEscrituracao.add(rdbRetificadora, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDadosGerais.add(pnlTipoEscrituracao, gridBagConstraints);

        pnlDatasAnual.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatasAnual.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAnual.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDatasAnual, gridBagConstraints);

        pnlFormaApuracao.setBorder(BorderFactory.createTitledBorder("Forma de Apuração"));
        pnlFormaApuracao.setMinimumSize(new Dimension(350, 50));
        pnlFormaApuracao.setPreferredSize(new Dimension(350, 50));

        groupFormaApuracao.add(rdbAnual);
        rdbAnual.setText("Anual(Lucro Real)");
        pnlFormaApuracao.add(rdbAnual, new GridBagConstraints());

        groupFormaApuracao.add(rdbTrimestral);
        rdbTrimestral.setText("Trimestral (Lucro Real e Presumido)");
        pnlFormaApuracao.add(rdbTrimestral, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlFormaApuracao, gridBagConstraints);

        contatoLabel8.setText("Forma de Tributação no Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel8, gridBagConstraints);

        contatoLabel7.setText("Forma de Tributação do Lucro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel7, gridBagConstraints);

        cmbIndicadorInicioPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorInicioPeriodo.setPreferredSize(new Dimension(350, 20));
        cmbIndicadorInicioPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIndicadorInicioPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbIndicadorInicioPeriodo, gridBagConstraints);

        pnlDatas1.setBorder(BorderFactory.createTitledBorder("1º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas1.add(txtDataInicial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataFinal1, gridBagConstraints);

        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas1, gridBagConstraints);

        pnlDatas4.setBorder(BorderFactory.createTitledBorder("2º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas4.add(txtDataInicial2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(txtDataFinal2, gridBagConstraints);

        contatoLabel14.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas4, gridBagConstraints);

        pnlDatas2.setBorder(BorderFactory.createTitledBorder("3º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas2.add(txtDataInicial3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(txtDataFinal3, gridBagConstraints);

        contatoLabel12.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas2.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas2, gridBagConstraints);

        pnlDatas3.setBorder(BorderFactory.createTitledBorder("4º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas3.add(txtDataInicial4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(txtDataFinal4, gridBagConstraints);

        contatoLabel16.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas3.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 2.0;
        pnlDadosGerais.add(pnlDatasTrimestrais, gridBagConstraints);

        cmbFormaTributacaoLucro.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoLucro.setPreferredSize(new Dimension(350, 20));
        cmbFormaTributacaoLucro.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoLucroItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoLucro, gridBagConstraints);

        cmbApuracaoCSLL.setMinimumSize(new Dimension(350, 20));
        cmbApuracaoCSLL.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbApuracaoCSLL, gridBagConstraints);

        contatoLabel19.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Qualificação Pessoa Jurídica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel20, gridBagConstraints);

        cmbQualificacaoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbQualificacaoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbQualificacaoPessoaJuridica, gridBagConstraints);

        cmbTipoEscrituracao.setMinimumSize(new Dimension(350, 20));
        cmbTipoEscrituracao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoEscrituracao, gridBagConstraints);

        contatoLabel21.setText("Tipo de Escrituração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Tipo de Pessoa Jurídica Imune ou Isenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel22, gridBagConstraints);

        cmbTipoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbTipoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoPessoaJuridica, gridBagConstraints);

        contatoLabel23.setText("Existência de Atividade Tributada pelo IRPJ para  Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel23, gridBagConstraints);

        cmbExistenciaAtividade.setMinimumSize(new Dimension(350, 20));
        cmbExistenciaAtividade.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbExistenciaAtividade, gridBagConstraints);

        pnlExtincaoRTT.setBorder(BorderFactory.createTitledBorder("Optante pela extinção do RTT no ano-calendário de 2014"));
        pnlExtincaoRTT.setMinimumSize(new Dimension(350, 50));
        pnlExtincaoRTT.setPreferredSize(new Dimension(350, 50));

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTSim);
        rdbOptanteExtincaoRTTSim.setText("Sim");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTSim, new GridBagConstraints());

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTNao);
        rdbOptanteExtincaoRTTNao.setText("Não");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlExtincaoRTT, gridBagConstraints);

        pnlDiferencaContabilidade.setBorder(BorderFactory.createTitledBorder("Diferenças entre a  contabilidade societária e  Fcont "));
        pnlDiferencaContabilidade.setMinimumSize(new Dimension(350, 50));
        pnlDiferencaContabilidade.setPreferredSize(new Dimension(350, 50));

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeSim);
        rdbDiferencaContabilidadeSim.setText("Sim");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeSim, new GridBagConstraints());

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeNao);
        rdbDiferencaContabilidadeNao.setText("Não");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDiferencaContabilidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPatrimonioRemanescente, gridBagConstraints);

        cmbIndicadorSituacaoEspecial.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorSituacaoEspecial.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbIndicadorSituacaoEspecial, gridBagConstraints);

        contatoLabel4.setText("Data Situação Especial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Patrimonio Remanescente Caso Cissao(%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataSituacaoEspecial, gridBagConstraints);

        contatoLabel9.setText("Indicador de Situação Especial e Outros Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDadosGerais.add(contatoPanel2, gridBagConstraints);

        contatoLabel18.setText("Tipo ECF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        cmbTipoEcf.setMinimumSize(new Dimension(350, 20));
        cmbTipoEcf.setPreferredSize(new Dimension(350, 20));
        cmbTipoEcf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEcfItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoEcf, gridBagConstraints);

        lblNrReciboAnterior.setText("Identificação da SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNrReciboAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificacaoSCP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosGerais.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbVersao, gridBagConstraints);

        contatoLabel50.setText("Criterio Reconhecimento Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel50, gridBagConstraints);

        lblNrReciboAnterior1.setText("Nr Recibo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlNrRecebidoAnterior.add(lblNrReciboAnterior1, gridBagConstraints);

        txtNrReciboAnterior.setMinimumSize(new Dimension(350, 25));
        txtNrReciboAnterior.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNrRecebidoAnterior.add(txtNrReciboAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(pnlNrRecebidoAnterior, gridBagConstraints);

        contatoLabel51.setText("Indicador do Início do Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel51, gridBagConstraints);

        cmbFormaTributacaoPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoPeriodo.setPreferredSize(new Dimension(350, 20));
        cmbFormaTributacaoPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoPeriodo, gridBagConstraints);

        pnlIndFormaApuracaoEstimativa.setBorder(BorderFactory.createTitledBorder("Indicação da Forma de Apuração da Estimativa"));
        pnlIndFormaApuracaoEstimativa.setMinimumSize(new Dimension(350, 150));
        pnlIndFormaApuracaoEstimativa.setName(""); // NOI18N
        pnlIndFormaApuracaoEstimativa.setPreferredSize(new Dimension(350, 150));

        groupIndFormaApuracaoEstimativa.add(rdbForaPeriodo);
        rdbForaPeriodo.setText("0 - Fora do Período: Fora do período de apuração / Forma de tributação diferente de \"Real\" ou \"Real Estimativa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbForaPeriodo, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbReceitaBruta);
        rdbReceitaBruta.setText("E - Receita Bruta: Estimativa com base na receita bruta e acréscimos (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIndFormaApuracaoEstimativa.add(rdbReceitaBruta, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbBalancete);
        rdbBalancete.setText("B - Balanço ou Balancete: Estimativa com base no balanço ou balancete de suspensão/redução (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbBalancete, gridBagConstraints);

        contatoLabel90.setText("Caso o usuário tenha apuração diferenciada em algum mês, preencher o campo abaixo referente aos 12 meses em sequencia, iniciando no mês 01 ao mês 12 (Ex: BBEBBBBBBBBB)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(11, 5, 0, 0);
        pnlIndFormaApuracaoEstimativa.add(contatoLabel90, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIndFormaApuracaoEstimativa.add(txtIndicacaoFormaApuracaoEstimativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlIndFormaApuracaoEstimativa, gridBagConstraints);

        contatoLabel85.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel85, gridBagConstraints);

        txtAno.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtAno, gridBagConstraints);

        pnlDadosGerais.add(contatoPanel36, new GridBagConstraints());

        contatoLabel87.setText("Apuração da CSLL para Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel87, gridBagConstraints);

        cmbReconhecimentoReceita.setMinimumSize(new Dimension(350, 20));
        cmbReconhecimentoReceita.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbReconhecimentoReceita, gridBagConstraints);

        contatoLabel89.setText("Data Inicial Obrigatoriedade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDadosGerais.add(contatoLabel89, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosGerais.add(txtDataInicialObrigatoriedade, gridBagConstraints);

        pnlGeral.addTab("Dados Gerais", pnlDadosGerais);

        pnlRegistro20.setMinimumSize(new Dimension(588, 856));
        pnlRegistro20.setPreferredSize(new Dimension(588, 856));

        contatoLabel24.setText("PJ Sujeita à Alíquota da CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel24, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL17);
        rdbAliquotaCSLL17.setText("17%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAliquotaCSLL17, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL9);
        rdbAliquotaCSLL9.setText("9%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbAliquotaCSLL9, gridBagConstraints);

        contatoLabel25.setText("Administradora de Fundos e Clubes de Investimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel25, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosSim);
        rdbAdministradoraFundosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbAdministradoraFundosSim, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosNao);
        rdbAdministradoraFundosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAdministradoraFundosNao, gridBagConstraints);

        contatoLabel26.setText("Participações em Consórcios de Empresas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel26, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosSim);
        rdbParticipacaoConsorciosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbParticipacaoConsorciosSim, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosNao);
        rdbParticipacaoConsorciosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbParticipacaoConsorciosNao, gridBagConstraints);

        contatoLabel27.setText("Operações com o Exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel27, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorSim);
        rdbOperacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbOperacoesExteriorSim, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorNao);
        rdbOperacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbOperacoesExteriorNao, gridBagConstraints);

        contatoLabel28.setText("Operações com Pessoa Vinculada/Interposta Pessoa /  País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel28, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaSim);
        rdbOperacaoVinculadaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbOperacaoVinculadaSim, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaNao);
        rdbOperacaoVinculadaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbOperacaoVinculadaNao, gridBagConstraints);

        contatoLabel29.setText("PJ Enquadrada nos artigos 48 ou 49 da IN RFB n o 1.312/2012");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel29, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaSim);
        rdbPessoaJuridicaEnquadradaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbPessoaJuridicaEnquadradaSim, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaNao);
        rdbPessoaJuridicaEnquadradaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbPessoaJuridicaEnquadradaNao, gridBagConstraints);

        contatoLabel30.setText("Existência de lucro da exploração ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel30, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoSim);
        rdbLucroExploracaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbLucroExploracaoSim, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoNao);
        rdbLucroExploracaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbLucroExploracaoNao, gridBagConstraints);

        contatoLabel31.setText("Quantidade de SCP da PJ - Sócio Ostensivo de SCP -  Total de SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel31, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPSim);
        rdbQuantidadeSCJPSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbQuantidadeSCJPSim, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPNao);
        rdbQuantidadeSCJPNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbQuantidadeSCJPNao, gridBagConstraints);

        contatoLabel32.setText("Participações no Exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel32, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorSim);
        rdbParticipacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbParticipacoesExteriorSim, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorNao);
        rdbParticipacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbParticipacoesExteriorNao, gridBagConstraints);

        contatoLabel33.setText("Isenção e redução do imposto para lucro presumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel33, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoSim);
        rdbReducaoIsencaoImpostoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbReducaoIsencaoImpostoSim, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoNao);
        rdbReducaoIsencaoImpostoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbReducaoIsencaoImpostoNao, gridBagConstraints);

        contatoLabel34.setText("Indicativo da existência de FINOR/FINAM/FUNRES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel34, gridBagConstraints);

        GroupFinor.add(rdbFinorSim);
        rdbFinorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbFinorSim, gridBagConstraints);

        GroupFinor.add(rdbFinorNao);
        rdbFinorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbFinorNao, gridBagConstraints);

        contatoLabel35.setText("Doações a campanhas eleitorais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel35, gridBagConstraints);

        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosSim);
        rdbRoyaltiesRecebidosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbRoyaltiesRecebidosSim, gridBagConstraints);

        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosNao);
        rdbRoyaltiesRecebidosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbRoyaltiesRecebidosNao, gridBagConstraints);

        contatoLabel36.setText("Participação permanente em coligadas ou controladas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel36, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraSim);
        rdbComercialExportadoraSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbComercialExportadoraSim, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraNao);
        rdbComercialExportadoraNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbComercialExportadoraNao, gridBagConstraints);

        contatoLabel37.setText("PJ efetuou vendas a empresa comercial exportadora com fim específico de exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel37, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasSim);
        rdbDoacoesCampanhasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbDoacoesCampanhasSim, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasNao);
        rdbDoacoesCampanhasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbDoacoesCampanhasNao, gridBagConstraints);

        contatoLabel38.setText("Rendimentos do exterior ou de não residentes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel38, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasSim);
        rdbParticipacoesColigadasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbParticipacoesColigadasSim, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasNao);
        rdbParticipacoesColigadasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbParticipacoesColigadasNao, gridBagConstraints);

        contatoLabel39.setText("Ativos no exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel39, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoSim);
        rdbVendasExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbVendasExportacaoSim, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoNao);
        rdbVendasExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbVendasExportacaoNao, gridBagConstraints);

        contatoLabel40.setText("PJ comercial exportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel40, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorSim);
        rdbRecebimentosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbRecebimentosExteriorSim, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorNao);
        rdbRecebimentosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbRecebimentosExteriorNao, gridBagConstraints);

        contatoLabel41.setText("Pagamentos/Recebimentos ao exterior ou a não residentes ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel41, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorSim);
        rdbAtivosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbAtivosExteriorSim, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorNao);
        rdbAtivosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAtivosExteriorNao, gridBagConstraints);

        contatoLabel42.setText("Royalties pagos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel42, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorSim);
        rdbPagtoExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbPagtoExteriorSim, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorNao);
        rdbPagtoExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbPagtoExteriorNao, gridBagConstraints);

        contatoLabel43.setText("Existência de atividade rural ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel43, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralSim);
        rdbAtividadeRuralSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbAtividadeRuralSim, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralNao);
        rdbAtividadeRuralNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAtividadeRuralNao, gridBagConstraints);

        contatoLabel44.setText("Royalties recebidos do Brasil e do exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel44, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosSim);
        rdbRoyaltiesPagosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbRoyaltiesPagosSim, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosNao);
        rdbRoyaltiesPagosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbRoyaltiesPagosNao, gridBagConstraints);

        contatoLabel45.setText("Rendimentos relativos a serviços, juros e dividendos  recebidos do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel45, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosSim);
        rdbRendimentosServicosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbRendimentosServicosSim, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosNao);
        rdbRendimentosServicosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbRendimentosServicosNao, gridBagConstraints);

        contatoLabel46.setText("Pagamentos ou remessas a título de serviços, juros e  dividendos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel46, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasSim);
        rdbPagamentosRemessasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbPagamentosRemessasSim, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasNao);
        rdbPagamentosRemessasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbPagamentosRemessasNao, gridBagConstraints);

        contatoLabel47.setText("Inovação tecnológica e desenvolvimento tecnológico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel47, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaSim);
        rdbInovacaoTecnologicaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbInovacaoTecnologicaSim, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaNao);
        rdbInovacaoTecnologicaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbInovacaoTecnologicaNao, gridBagConstraints);

        contatoLabel48.setText("Capacitação de Informática e Inclusão Digital");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel48, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaSim);
        rdbCapacitacaoInformaticaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbCapacitacaoInformaticaSim, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaNao);
        rdbCapacitacaoInformaticaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbCapacitacaoInformaticaNao, gridBagConstraints);

        contatoLabel49.setText("Polo Industrial de Manaus e Amazônia Ocidental");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel49, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialSim);
        rdbPoloIndustrialSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbPoloIndustrialSim, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialNao);
        rdbPoloIndustrialNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbPoloIndustrialNao, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisSim);
        rdbOptanteRefisSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbOptanteRefisSim, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisNao);
        rdbOptanteRefisNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbOptanteRefisNao, gridBagConstraints);

        contatoLabel54.setText("Comércio eletrônico e tecnologia da informação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel54, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoSim);
        rdbComercioEletronicoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbComercioEletronicoSim, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoNao);
        rdbComercioEletronicoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbComercioEletronicoNao, gridBagConstraints);

        contatoLabel55.setText("Optante pelo Refis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel55, gridBagConstraints);

        contatoLabel56.setText("Optante pelo Paes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel56, gridBagConstraints);

        contatoLabel57.setText("Zonas de Processamento de Exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel57, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesSim);
        rdbOptantePaesSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbOptantePaesSim, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesNao);
        rdbOptantePaesNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbOptantePaesNao, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoSim);
        rdbZonaProcExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbZonaProcExportacaoSim, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoNao);
        rdbZonaProcExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbZonaProcExportacaoNao, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL20);
        rdbAliquotaCSLL20.setText("20%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAliquotaCSLL20, gridBagConstraints);

        contatoLabel88.setText("PJ integrante de grupo multinacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel88, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalSim);
        rdbGrupoMultinacionalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbGrupoMultinacionalSim, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalNao);
        rdbGrupoMultinacionalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbGrupoMultinacionalNao, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL15);
        rdbAliquotaCSLL15.setText("15%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbAliquotaCSLL15, gridBagConstraints);

        contatoLabel91.setText("Opção pelas novas regras de preços de transferência no ano calendário 2023   (Lei nº 14.956/2023)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel91, gridBagConstraints);

        GroupIndPrecoTransferencia.add(rdbIndPrecoTransferenciaSim);
        rdbIndPrecoTransferenciaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbIndPrecoTransferenciaSim, gridBagConstraints);

        GroupIndPrecoTransferencia.add(rdbIndPrecoTransferenciaNao);
        rdbIndPrecoTransferenciaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbIndPrecoTransferenciaNao, gridBagConstraints);

        contatoLabel92.setText("Pessoa Jurídica Habilitada ao Reps, Recap, Padis, etc");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel92, gridBagConstraints);

        GroupIndicadorPessoaJuridicaHabilitada.add(rdbIndicadorPessoaJuridicaHabilitadaSim);
        rdbIndicadorPessoaJuridicaHabilitadaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbIndicadorPessoaJuridicaHabilitadaSim, gridBagConstraints);

        GroupIndicadorPessoaJuridicaHabilitada.add(rdbIndicadorPessoaJuridicaHabilitadaNao);
        rdbIndicadorPessoaJuridicaHabilitadaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbIndicadorPessoaJuridicaHabilitadaNao, gridBagConstraints);

        contatoLabel109.setText("Declaração sobre recursos de moedas estrangeiras em recebimento (DEREX)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro20.add(contatoLabel109, gridBagConstraints);

        GroupIndicadorDerex.add(rdbIndicadorDerexSim);
        rdbIndicadorDerexSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro20.add(rdbIndicadorDerexSim, gridBagConstraints);

        GroupIndicadorDerex.add(rdbIndicadorDerexNao);
        rdbIndicadorDerexNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro20.add(rdbIndicadorDerexNao, gridBagConstraints);

        pnlRegistro22.setToolTipText("");

        contatoLabel110.setText("Entidades Isentas e Imunes que possui CEBAS (Certificado Entidade Beneficente de Assistencia Social) ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro22.add(contatoLabel110, gridBagConstraints);

        GroupIndicadorCebas.add(rdbIndicadorCebasSim);
        rdbIndicadorCebasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro22.add(rdbIndicadorCebasSim, gridBagConstraints);

        GroupIndicadorCebas.add(rdbIndicadorCebasNao);
        rdbIndicadorCebasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro22.add(rdbIndicadorCebasNao, gridBagConstraints);

        lblNrReciboAnterior2.setText("Número CEBAS:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlRegistro22.add(lblNrReciboAnterior2, gridBagConstraints);

        txtNrCebas.setAlignmentX(1.0F);
        txtNrCebas.setAlignmentY(1.0F);
        txtNrCebas.setMinimumSize(new Dimension(350, 25));
        txtNrCebas.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegistro22.add(txtNrCebas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegistro20.add(pnlRegistro22, gridBagConstraints);

        pnlOutrasInf.addTab("Registro 0020", pnlRegistro20);

        pnlRegistro21.setToolTipText("");

        contatoLabel93.setText("<html>Regime Especial de Tributação para a Plataforma de Exportação de Serviços de <br><div style='text-align:right;'>Tecnologia da Informação (Repes)</html>  ");
        contatoLabel93.setMinimumSize(new Dimension(412, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel93, gridBagConstraints);

        GroupIndRepes.add(rdbIndRepesSim);
        rdbIndRepesSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRepesSim, gridBagConstraints);

        GroupIndRepes.add(rdbIndRepesNao);
        rdbIndRepesNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepesNao, gridBagConstraints);

        contatoLabel94.setText("<html>Regime Especial de Aquisição de Bens de Capital para Empresas <br><div style='text-align:right;'>Exportadoras (Recap)</html>");
        contatoLabel94.setMinimumSize(new Dimension(335, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel94, gridBagConstraints);

        GroupIndRecap.add(rdbIndRecapSim);
        rdbIndRecapSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRecapSim, gridBagConstraints);

        GroupIndRecap.add(rdbIndRecapNao);
        rdbIndRecapNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRecapNao, gridBagConstraints);

        contatoLabel95.setText("<html>Programa de Apoio ao Desenvolvimento Tecnológico da Indústria de <br><div style='text-align:right;'>Semicondutores (Padis)</html>");
        contatoLabel95.setMinimumSize(new Dimension(363, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel95, gridBagConstraints);

        GroupIndPadis.add(rdbIndPadisSim);
        rdbIndPadisSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndPadisSim, gridBagConstraints);

        GroupIndPadis.add(rdbIndPadisNao);
        rdbIndPadisNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndPadisNao, gridBagConstraints);

        contatoLabel96.setText("<html>Regime Especial de Incentivos para o Desenvolvimento da <br><div style='text-align:right;'>Infraestrutura (Reidi)</html>");
        contatoLabel96.setMinimumSize(new Dimension(305, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel96, gridBagConstraints);

        GroupIndReidi.add(rdbIndReidiSim);
        rdbIndReidiSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndReidiSim, gridBagConstraints);

        GroupIndReidi.add(rdbIndReidiNao);
        rdbIndReidiNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndReidiNao, gridBagConstraints);

        contatoLabel97.setText("<html>Regime Especial de Tributação para Desenvolvimento da Atividade de Exibição <br><div style='text-align:right;'>Cinematográfica (Recine)</html>");
        contatoLabel97.setMinimumSize(new Dimension(413, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel97, gridBagConstraints);

        GroupIndRecine.add(rdbIndRecineSim);
        rdbIndRecineSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRecineSim, gridBagConstraints);

        GroupIndRecine.add(rdbIndRecineNao);
        rdbIndRecineNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRecineNao, gridBagConstraints);

        contatoLabel98.setText("<html>Regime Especial Tributário para a Indústria de Defesa (Retid)</html>");
        contatoLabel98.setMinimumSize(new Dimension(351, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel98, gridBagConstraints);

        GorupIndRetid.add(rdbIndRetidSim);
        rdbIndRetidSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRetidSim, gridBagConstraints);

        GorupIndRetid.add(rdbIndRetidNao);
        rdbIndRetidNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRetidNao, gridBagConstraints);

        contatoLabel99.setText("<html>Regime de Suspensão de Óleo Bunker</html>");
        contatoLabel99.setMinimumSize(new Dimension(199, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel99, gridBagConstraints);

        GroupIndOleoBunker.add(rdbIndOleoBunkerSim);
        rdbIndOleoBunkerSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndOleoBunkerSim, gridBagConstraints);

        GroupIndOleoBunker.add(rdbIndOleoBunkerNao);
        rdbIndOleoBunkerNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndOleoBunkerNao, gridBagConstraints);

        contatoLabel100.setText("<html>Regime Tributário para o Incentivo à Modernização e à Ampliação da Estrutura <br><div style='text-align:right;'>Portuária (Reporto)</html>");
        contatoLabel100.setMinimumSize(new Dimension(413, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel100, gridBagConstraints);

        GroupIndReporto.add(rdbIndReportoSim);
        rdbIndReportoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndReportoSim, gridBagConstraints);

        GroupIndReporto.add(rdbIndReportoNao);
        rdbIndReportoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndReportoNao, gridBagConstraints);

        contatoLabel101.setText("<html>Regime Especial de Tributação Aplicável às Incorporações Imobiliárias Objeto de <br><div style='text-align:right;'>Patrimônio de Afetação (RET-II)</html>");
        contatoLabel101.setMinimumSize(new Dimension(422, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel101, gridBagConstraints);

        GroupIndRetII.add(rdbIndRetIISim);
        rdbIndRetIISim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRetIISim, gridBagConstraints);

        GroupIndRetII.add(rdbIndRetIINao);
        rdbIndRetIINao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRetIINao, gridBagConstraints);

        contatoLabel102.setText("<html>Regime Especial de Tributação Aplicável às Construções de Unidades Habitacionais <br><div style='text-align:right;'>Contratadas no Âmbito do Programa Minha Casa, Minha Vida (RET-PMCMV)</html> ");
        contatoLabel102.setMinimumSize(new Dimension(437, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlRegistro21.add(contatoLabel102, gridBagConstraints);

        GroupIndRetPmcmv.add(rdbIndRetPmcmvSim);
        rdbIndRetPmcmvSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlRegistro21.add(rdbIndRetPmcmvSim, gridBagConstraints);

        GroupIndRetPmcmv.add(rdbIndRetPmcmvNao);
        rdbIndRetPmcmvNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRetPmcmvNao, gridBagConstraints);

        contatoLabel103.setText("<html>Regime Especial de Tributação Aplicável às Construções ou Reformas de <br><div style='text-align:right;'>Estabelecimentosde Educação Infantil (RET-EEI)</html> ");
        contatoLabel103.setMinimumSize(new Dimension(380, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel103, gridBagConstraints);

        GroupIndRetEei.add(rdbIndRetEeiSim);
        rdbIndRetEeiSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRetEeiSim, gridBagConstraints);

        GroupIndRetEei.add(rdbIndRetEeiNao);
        rdbIndRetEeiNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRetEeiNao, gridBagConstraints);

        contatoLabel104.setText("<html>Entidade Beneficente de Assistência Social (EBAS)</html>'");
        contatoLabel104.setMinimumSize(new Dimension(260, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel104, gridBagConstraints);

        GroupIndEbas.add(rdbIndEbasSim);
        rdbIndEbasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndEbasSim, gridBagConstraints);

        GroupIndEbas.add(rdbIndEbasNao);
        rdbIndEbasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndEbasNao, gridBagConstraints);

        contatoLabel105.setText("<html>Regime Especial de Industrialização de Bens Destinados às Atividades de Exploração, de Desenvolvimento e de <br><div style='text-align:right;'>Produção de Petróleo, de Gás Natural e de Outros Hidrocarbonetos Fluidos (REPETRO-INDUSTRIALIZAÇÃO)</html>");
        contatoLabel105.setMinimumSize(new Dimension(579, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel105, gridBagConstraints);

        GroupIndRepetroIndustrializacao.add(rdbIndRepetroIndustrializacaoSim);
        rdbIndRepetroIndustrializacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroIndustrializacaoSim, gridBagConstraints);

        GroupIndRepetroIndustrializacao.add(rdbIndRepetroIndustrializacaoNao);
        rdbIndRepetroIndustrializacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroIndustrializacaoNao, gridBagConstraints);

        contatoLabel106.setText("<html>Regime Tributário e Aduaneiro Especial de Utilização Econômica de Bens Destinados às Atividades de Exploração, <br><div style='text-align:right;'>Desenvolvimento e Produção das Jazidas de Petróleo e de Gás Natural, na modalidade REPETRO-NACIONAL</html>");
        contatoLabel106.setMinimumSize(new Dimension(595, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel106, gridBagConstraints);

        GroupIndRepetroNacional.add(rdbIndRepetroNacionalSim);
        rdbIndRepetroNacionalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroNacionalSim, gridBagConstraints);

        GroupIndRepetroNacional.add(rdbIndRepetroNacionalNao);
        rdbIndRepetroNacionalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroNacionalNao, gridBagConstraints);

        contatoLabel107.setText("<html>Regime Tributário e Aduaneiro Especial de Utilização Econômica de Bens Destinados às Atividades de Exploração, <br><div style='text-align:right;'>Desenvolvimento e Produção das Jazidas de Petróleo e de Gás Natural, na modalidade REPETRO-PERMANENTE</html>");
        contatoLabel107.setMinimumSize(new Dimension(595, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel107, gridBagConstraints);

        GroupIndRepetroPermanente.add(rdbIndRepetroPermanenteSim);
        rdbIndRepetroPermanenteSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroPermanenteSim, gridBagConstraints);

        GroupIndRepetroPermanente.add(rdbIndRepetroPermanenteNao);
        rdbIndRepetroPermanenteNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroPermanenteNao, gridBagConstraints);

        contatoLabel108.setText("<html>Regime Tributário e Aduaneiro Especial de Utilização Econômica de Bens Destinados às Atividades de Exploração, <br><div style='text-align:right;'>Desenvolvimento e Produção das Jazidas de Petróleo e de Gás Natural, na modalidade REPETRO-TEMPORARIO</html>");
        contatoLabel108.setMinimumSize(new Dimension(595, 32));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 10, 0, 10);
        pnlRegistro21.add(contatoLabel108, gridBagConstraints);

        GroupIndRepetroTemporario.add(rdbIndRepetroTemporarioSim);
        rdbIndRepetroTemporarioSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroTemporarioSim, gridBagConstraints);

        GroupIndRepetroTemporario.add(rdbIndRepetroTemporarioNao);
        rdbIndRepetroTemporarioNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlRegistro21.add(rdbIndRepetroTemporarioNao, gridBagConstraints);

        pnlOutrasInf.addTab("Registro 0021", pnlRegistro21);

        pnlGeral.addTab("Outras Inf. Complementares", pnlOutrasInf);

        contatoLabel75.setText("Natureza Jurídica da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel1.add(contatoLabel75, gridBagConstraints);

        cmbNaturezaJuridica.setMinimumSize(new Dimension(400, 20));
        cmbNaturezaJuridica.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaJuridica, gridBagConstraints);

        contatoPanel35.setBorder(BorderFactory.createTitledBorder("Assinantes"));

        tblAssinantesSpedEcf.setModel(new DefaultTableModel(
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
        tblAssinantesSpedEcf.setPreferredScrollableViewportSize(new Dimension(950, 450));
        jScrollPane1.setViewportView(tblAssinantesSpedEcf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel35.add(jScrollPane1, gridBagConstraints);

        btnAdicionarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new Dimension(105, 18));
        btnAdicionarAssinante.setPreferredSize(new Dimension(105, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new Dimension(105, 18));
        btnRemoverAssinante.setPreferredSize(new Dimension(105, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnRemoverAssinante, gridBagConstraints);

        btnPesquisarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarAssinante.setText("Pesquisar");
        btnPesquisarAssinante.setMaximumSize(new Dimension(97, 29));
        btnPesquisarAssinante.setMinimumSize(new Dimension(105, 18));
        btnPesquisarAssinante.setPreferredSize(new Dimension(105, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnPesquisarAssinante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel35.add(pnlButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel35, gridBagConstraints);

        pnlGeral.addTab("Dados Cadastrais", contatoPanel1);

        contatoTabbedPane5.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel38.add(pnlRegistroL210, gridBagConstraints);

        btnBuscarDadosL210.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosL210.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel38.add(btnBuscarDadosL210, gridBagConstraints);

        contatoTabbedPane5.addTab("Inf. Composição Custos - L210", contatoPanel38);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel37.add(contatoTabbedPane5, gridBagConstraints);

        pnlGeral.addTab("Bloco L ( Lucro Real)", contatoPanel37);

        contatoTabbedPane4.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel34.add(pnlRegistroM010, gridBagConstraints);

        contatoTabbedPane4.addTab("Contas Parte B Lalur e Lacs - M010", contatoPanel34);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel30.add(pnlRegistroM300, gridBagConstraints);

        btnBuscarDadosM300.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosM300.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel30.add(btnBuscarDadosM300, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lalur - M300", contatoPanel30);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel31.add(pnlRegistroM350, gridBagConstraints);

        btnBuscarDadosM350.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosM350.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel31.add(btnBuscarDadosM350, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lacs - M350", contatoPanel31);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel32.add(pnlRegistroM410, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. na Conta Parte B Lalur e Lacs - M410", contatoPanel32);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel33.add(pnlRegistroM500, gridBagConstraints);

        contatoTabbedPane4.addTab("Controle Saldos das Contas Parte B - M500", contatoPanel33);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel51.add(pnlRegistroM510, gridBagConstraints);

        contatoTabbedPane4.addTab("Controle Saldos das Contas Padrão Parte B - M510", contatoPanel51);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel29.add(contatoTabbedPane4, gridBagConstraints);

        pnlGeral.addTab("Bloco M - Lalur e Lacs (Lucro Real)", contatoPanel29);

        contatoTabbedPane3.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel23.add(pnlRegistroN500, gridBagConstraints);

        btnBuscarDadosN500.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosN500.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel23.add(btnBuscarDadosN500, gridBagConstraints);

        contatoTabbedPane3.addTab("Base. Calc. do IRPJ sobre Lucro Real - N500", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(pnlRegistroN620, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ Mensal por Estimativa - N620", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel25.add(pnlRegistroN630, gridBagConstraints);

        btnBuscarDadosN630.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosN630.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel25.add(btnBuscarDadosN630, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ com base no Lucro Real - N630", contatoPanel25);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel26.add(pnlRegistroN650, gridBagConstraints);

        btnBuscarDadosN650.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosN650.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel26.add(btnBuscarDadosN650, gridBagConstraints);

        contatoTabbedPane3.addTab("Base Calc. da CSLL - N650", contatoPanel26);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel27.add(pnlRegistroN660, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL Mensal por Estimativa - N660", contatoPanel27);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel28.add(pnlRegistroN670, gridBagConstraints);

        btnBuscarDadosN670.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnBuscarDadosN670.setText("Buscar Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel28.add(btnBuscarDadosN670, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL com base no Lucro Real - N670", contatoPanel28);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel22.add(contatoTabbedPane3, gridBagConstraints);

        pnlGeral.addTab("Bloco N - IPRJ e CSLL (Lucro Real)", contatoPanel22);

        contatoTabbedPane2.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP130.add(pnlRegistroP130, gridBagConstraints);

        contatoTabbedPane2.addTab("Demonstração Receitas Incentivadas - P130", pnlRegP130);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP200.add(pnlRegistroP200, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo - P200", pnlRegP200);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP230.add(pnlRegistroP230, gridBagConstraints);

        pnlRegP230.add(contatoPanel18, new GridBagConstraints());

        contatoTabbedPane2.addTab("Cálculo da Isenção e Redução - P230", pnlRegP230);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(pnlRegistroP300, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo do IRPJ - P300", contatoPanel19);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel20.add(pnlRegistroP400, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo da CSLL - P400", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel21.add(pnlRegistroP500, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo CSLL com base no Lucro Líquido - P500", contatoPanel21);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel17.add(contatoTabbedPane2, gridBagConstraints);

        pnlGeral.addTab("Bloco P (Lucro Presumido)", contatoPanel17);

        btnAddPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddPlanoContaLivroCaixa.setText("Adicionar");
        btnAddPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnAddPlanoContaLivroCaixa, gridBagConstraints);

        btnExcluirPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirPlanoContaLivroCaixa.setText("Excluir");
        btnExcluirPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnExcluirPlanoContaLivroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel47.add(contatoPanel49, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        tblPlanoContaLivroCaixa.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblPlanoContaLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel47.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane7.addTab("Parametrização Contábil", contatoPanel47);

        btnAddLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddLivroCaixa.setText("Adicionar");
        btnAddLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnAddLivroCaixa, gridBagConstraints);

        btnExcluirLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirLivroCaixa.setText("Excluir");
        btnExcluirLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnExcluirLivroCaixa, gridBagConstraints);

        btnCalcularLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnCalcularLivroCaixa.setText("Calcular");
        btnCalcularLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnCalcularLivroCaixa, gridBagConstraints);

        btnExportarDados.setIcon(new ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnExportarDados.setText("Exportar Dados");
        btnExportarDados.setMinimumSize(new Dimension(130, 20));
        btnExportarDados.setPreferredSize(new Dimension(130, 20));
        btnExportarDados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnExportarDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel48.add(contatoPanel50, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        tblLivroCaixa.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel48.add(jScrollPane11, gridBagConstraints);

        contatoTabbedPane7.addTab("Livro Caixa", contatoPanel48);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel46.add(contatoTabbedPane7, gridBagConstraints);

        pnlGeral.addTab("Bloco Q (Lucro Presumido)", contatoPanel46);

        contatoTabbedPane6.setTabPlacement(JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel42.add(pnlRegistroX291, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X291", contatoPanel42);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel41.add(pnlRegistroX292, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X292", contatoPanel41);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel43.add(pnlRegistroX300, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Exportaçao - X300", contatoPanel43);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel44.add(pnlRegistroX320, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Importação - X320", contatoPanel44);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel45.add(pnlRegistroX340, gridBagConstraints);

        contatoTabbedPane6.addTab("Participações no Exterior - X340", contatoPanel45);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel55.add(pnlRegistroX450, gridBagConstraints);

        contatoTabbedPane6.addTab("Pag/Rem a Titulos de Serviços, Juros e Dividendos- X450", contatoPanel55);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel40.add(contatoTabbedPane6, gridBagConstraints);

        pnlGeral.addTab("Bloco X", contatoPanel40);

        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);

        btnRecarregarRegistroY520.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarRegistroY520.setText("Recarregar");
        btnRecarregarRegistroY520.setMinimumSize(new Dimension(120, 20));
        btnRecarregarRegistroY520.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(btnRecarregarRegistroY520, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlRegistroY520, gridBagConstraints);

        contatoPanel5.add(contatoPanel53, new GridBagConstraints());

        contatoTabbedPane1.addTab("Pagamentos Recebimentos Exterior - Y520", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel52.add(pnlRegistroY540, gridBagConstraints);

        btnRecarregarRegistroY540.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarRegistroY540.setText("Calcular");
        btnRecarregarRegistroY540.setMinimumSize(new Dimension(120, 20));
        btnRecarregarRegistroY540.setPreferredSize(new Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel52.add(btnRecarregarRegistroY540, gridBagConstraints);

        contatoTabbedPane1.addTab("Receitas Vendas por CNAE - Y540", contatoPanel52);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(pnlRegistroY570, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo de IRRF e CSLL - Y570", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(pnlRegistroY600, gridBagConstraints);

        contatoTabbedPane1.addTab("Sócios ou Titulares da Empresa - Y600/Y612", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel54.add(pnlRegistroY620, gridBagConstraints);

        contatoTabbedPane1.addTab("Participação Patrimonial - Y620", contatoPanel54);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtIdOutrasInfLucroReal, gridBagConstraints);

        contatoLabel52.setText("Doação aos Fundos dos Direitos da Criança e do Adolescente:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel52, gridBagConstraints);

        txtVrDoacaoCrianca.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoCrianca, gridBagConstraints);

        txtVrDoacaoIdoso.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoIdoso, gridBagConstraints);

        contatoLabel53.setText("Doação aos Fundos Nacional, Estaduais ou Municipais do Idoso:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel53, gridBagConstraints);

        txtVrAtivoImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAtivoImobilizado, gridBagConstraints);

        contatoLabel58.setText("Aquisições para o Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel58, gridBagConstraints);

        txtVrBaixaImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrBaixaImobilizado, gridBagConstraints);

        contatoLabel59.setText("Baixas do Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel59, gridBagConstraints);

        txtVrIncentivoInicioPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoInicioPeriodo, gridBagConstraints);

        contatoLabel60.setText("Bens Sujeitos ao Incentivo de que Trata a Lei nr 11.051/2004 no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel60, gridBagConstraints);

        txtVrIncentivoFimPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoFimPeriodo, gridBagConstraints);

        contatoLabel61.setText("Bens Sujeitos ao Incentivo de que Trata a  Lei n o 11.051/2004 no Fim do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel61, gridBagConstraints);

        txtVrCsslDepreciacao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCsslDepreciacao, gridBagConstraints);

        contatoLabel62.setText("Saldo de Créditos de CSLL sobre  Depreciação no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel62, gridBagConstraints);

        txtVrCambioIsencaoIOF.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCambioIsencaoIOF, gridBagConstraints);

        contatoLabel63.setText("Valor das Operações de Câmbio com Isenção de IOF:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel63, gridBagConstraints);

        txtVrFolhaAliqReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrFolhaAliqReduzida, gridBagConstraints);

        lblVrFolhaAliqReduzida.setText("Valor Total  da Folha Sujeita à Alíquota Reduzida de que Trata a Lei nº 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(lblVrFolhaAliqReduzida, gridBagConstraints);

        txtVrAliquotaReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAliquotaReduzida, gridBagConstraints);

        contatoLabel65.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel65, gridBagConstraints);

        txtVrAquisMaquina.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAquisMaquina, gridBagConstraints);

        contatoLabel66.setText("Aquisição de Máquinas, Aparelhos, Instrumentos e Equipamentos Novos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel66, gridBagConstraints);

        pnlTipoOperacao.setBorder(BorderFactory.createTitledBorder("Alteração de Capital na Forma dos art. 22 e 23 da Lei n o 9.249/1995:"));
        pnlTipoOperacao.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao.setPreferredSize(new Dimension(500, 46));

        groupAlteracaoCapital.add(rdbAlteracaoCapitalNaoPreenchido);
        rdbAlteracaoCapitalNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao.add(rdbAlteracaoCapitalNaoPreenchido, new GridBagConstraints());

        groupAlteracaoCapital.add(rdbAlteracaoCapitalNao);
        rdbAlteracaoCapitalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalNao, gridBagConstraints);

        groupAlteracaoCapital.add(rdbAlteracaoCapitalSim);
        rdbAlteracaoCapitalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao, gridBagConstraints);

        pnlTipoOperacao1.setBorder(BorderFactory.createTitledBorder("Opção pela Escrituração, no Ativo, da Base de Cálculo Negativa da CSLL:"));
        pnlTipoOperacao1.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao1.setPreferredSize(new Dimension(500, 46));

        groupOpcaoEscrituracao.add(rdbOpEscritNaoPreenchido);
        rdbOpEscritNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao1.add(rdbOpEscritNaoPreenchido, new GridBagConstraints());

        groupOpcaoEscrituracao.add(rdbOpEscritNao);
        rdbOpEscritNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritNao, gridBagConstraints);

        groupOpcaoEscrituracao.add(rdbOpEscritSim);
        rdbOpEscritSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao1, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Real - Y671", pnlRegY671);

        contatoLabel64.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel64, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtIdOutrasInfLucroPresum, gridBagConstraints);

        pnlTipoOperacao2.setBorder(BorderFactory.createTitledBorder("Regime de Apuração das Receitas:"));
        pnlTipoOperacao2.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao2.setPreferredSize(new Dimension(700, 46));

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoNaoAplica);
        rdbRegimeApuracaoNaoAplica.setText("Não se aplica");
        pnlTipoOperacao2.add(rdbRegimeApuracaoNaoAplica, new GridBagConstraints());

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCaixa);
        rdbRegimeApuracaoCaixa.setText("Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCaixa, gridBagConstraints);

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCompetencia);
        rdbRegimeApuracaoCompetencia.setText("Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao2, gridBagConstraints);

        pnlTipoOperacao3.setBorder(BorderFactory.createTitledBorder("Método de Avaliação de Estoques:"));
        pnlTipoOperacao3.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao3.setPreferredSize(new Dimension(700, 46));

        groupAvaliacaoEstoque.add(rdbAvalEstCustoMedio);
        rdbAvalEstCustoMedio.setText("Custo Médio Ponderado ");
        pnlTipoOperacao3.add(rdbAvalEstCustoMedio, new GridBagConstraints());

        groupAvaliacaoEstoque.add(rdbAvalEstPeps);
        rdbAvalEstPeps.setText(" PEPS (Primeiro que entra, primeiro que sai)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstPeps, gridBagConstraints);

        groupAvaliacaoEstoque.add(rdbAvalEstArbitramento);
        rdbAvalEstArbitramento.setText("Arbitramento - art. 296, Inc. I e II, do RIR/99");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstArbitramento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao3, gridBagConstraints);

        txtVrCompraMercadoria.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraMercadoria, gridBagConstraints);

        contatoLabel78.setText("Compras de Mercadorias no Ano-Calendário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel78, gridBagConstraints);

        txtVrCompraAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraAtivo, gridBagConstraints);

        contatoLabel79.setText("Compras de Elementos do Ativo no Ano-Calendário, Exceto os Classificáveis no Ativo  Circulante e  Ativo Não Circulante Realizável a Longo Prazo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel79, gridBagConstraints);

        txtVrReceitas.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrReceitas, gridBagConstraints);

        contatoLabel80.setText("Valor Total da Folha Sujeita à Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel80, gridBagConstraints);

        txtVrFolhaAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrFolhaAliqRedPresum, gridBagConstraints);

        contatoLabel81.setText("Valor total do Ativo no fim do Ano da Declaração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel81, gridBagConstraints);

        txtVrAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrAliqRedPresum, gridBagConstraints);

        contatoLabel82.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel82, gridBagConstraints);

        txtVrTotalAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrTotalAtivo, gridBagConstraints);

        contatoLabel84.setText("Receitas e Rendimentos Não Tributáveis ou Tributados Exclusivamente na Fonte:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel84, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createEtchedBorder());

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Capital Registrado:"));

        contatoLabel76.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel76, gridBagConstraints);

        txtVrCapitalAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapitalAnterior, gridBagConstraints);

        contatoLabel67.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel67, gridBagConstraints);

        txtVrCapital.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapital, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Estoques:"));

        contatoLabel68.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel68, gridBagConstraints);

        txtVrEstoqueAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoqueAnterior, gridBagConstraints);

        contatoLabel69.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel69, gridBagConstraints);

        txtVrEstoque.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel9, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Saldo de Caixa e Bancos"));

        contatoLabel70.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel70, gridBagConstraints);

        txtVrCaixaAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixaAnterior, gridBagConstraints);

        contatoLabel71.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel71, gridBagConstraints);

        txtVrCaixa.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Saldo de Aplicações Financeiras"));

        contatoLabel72.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel72, gridBagConstraints);

        txtVrAplicFinancAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinancAnterior, gridBagConstraints);

        contatoLabel73.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel73, gridBagConstraints);

        txtVrAplicFinanc.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel11, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Contas a Receber"));

        contatoLabel74.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel74, gridBagConstraints);

        txtVrContasReceberAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceberAnterior, gridBagConstraints);

        lblVrFolhaAliqReduzida1.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(lblVrFolhaAliqReduzida1, gridBagConstraints);

        txtVrContasReceber.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceber, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Contas a Pagar"));

        contatoLabel77.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel77, gridBagConstraints);

        txtVrContaPagarAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPagarAnterior, gridBagConstraints);

        contatoLabel83.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel83, gridBagConstraints);

        txtVrContaPag.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel13, gridBagConstraints);

        contatoLabel86.setText("OBS: Esses dados só deverão ser preenchidos se o Tipo de Escrituração  = \"Livro Caixa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel39.add(contatoLabel86, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoPanel39, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Presumido- Y672", pnlRegY672);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel15.add(pnlRegistroY680, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Refis - Y680", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(pnlRegistroY690, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Paes - Y690", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegY720.add(pnlRegistroY720, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Períodos Anteriores - Y720", pnlRegY720);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegY730.add(pnlRegistroY730, gridBagConstraints);

        contatoTabbedPane1.addTab("Donatarios/Destinatarios Deducoes - Y730", pnlRegY730);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel16.add(contatoTabbedPane1, gridBagConstraints);

        pnlGeral.addTab("Bloco Y", contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        contatoPanel4.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        contatoPanel4.add(contatoLabel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }
}
