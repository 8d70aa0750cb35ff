package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.LivroCaixaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.PlanoContaLivroCaixaTableModel;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTabbedPane;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SpedEcf;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import com.touchcomp.basementor.model.vo.SecfApuracaoCsll;
import com.touchcomp.basementor.model.vo.SecfExistenciaAtividadeTrib;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorReconhecimentoReceita;
import com.touchcomp.basementor.model.vo.SecfIndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.SecfQualificacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoEscrituracao;
import com.touchcomp.basementor.model.vo.SecfTipoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import mentor.service.StaticObjects;
import java.util.Date;
import javax.swing.DefaultComboBoxModel;
import mentor.exception.FrameDependenceException;
import mentor.service.Service;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfPagRecExterior;
import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;
import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;
import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;
import com.touchcomp.basementor.model.vo.SecfParticipacaoPatrimonial;
import com.touchcomp.basementor.model.vo.SecfSaldoContaPadraoParteB;
import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;
import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;
import java.util.HashMap;
import mentor.service.ServiceFactory;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancContaParteB;
import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroPresumido;
import com.touchcomp.basementor.model.vo.SecfOutrasInformacoesLucroReal;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;
import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;
import contato.manage.ContatoManageComponents;
import contato.util.ContatoClearUtil;
import mentor.gui.controller.ManageComponents;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorservice.service.impl.spedecf.ServiceSpedEcfImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import contato.util.ContatoOpenToolsUtilities;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    public SpedEcfFrame() {
        initComponents();
        initFields();
        initTable();

        pnlRegistroY520.setSpedEcfFrame(this);
        pnlRegistroY540.setSpedEcfFrame(this);
        pnlRegistroY570.setSpedEcfFrame(this);
        pnlRegistroY600.setSpedEcfFrame(this);
        pnlRegistroY620.setSpedEcfFrame(this);
        pnlRegistroY680.setSpedEcfFrame(this);
        pnlRegistroY690.setSpedEcfFrame(this);
        pnlRegistroY720.setSpedEcfFrame(this);
        pnlRegistroY730.setSpedEcfFrame(this);
        pnlRegistroP130.setSpedEcfFrame(this);
        pnlRegistroP200.setSpedEcfFrame(this);
        pnlRegistroP230.setSpedEcfFrame(this);
        pnlRegistroP300.setSpedEcfFrame(this);
        pnlRegistroP400.setSpedEcfFrame(this);
        pnlRegistroP500.setSpedEcfFrame(this);
        pnlRegistroN500.setSpedEcfFrame(this);
        pnlRegistroN620.setSpedEcfFrame(this);
        pnlRegistroN630.setSpedEcfFrame(this);
        pnlRegistroN650.setSpedEcfFrame(this);
        pnlRegistroN660.setSpedEcfFrame(this);
        pnlRegistroN670.setSpedEcfFrame(this);
        pnlRegistroM010.setSpedEcfFrame(this);
        pnlRegistroM300.setSpedEcfFrame(this);
        pnlRegistroM350.setSpedEcfFrame(this);
        pnlRegistroM410.setSpedEcfFrame(this);
        pnlRegistroM500.setSpedEcfFrame(this);
        pnlRegistroM510.setSpedEcfFrame(this);
        pnlRegistroL210.setSpedEcfFrame(this);
        pnlRegistroX291.setSpedEcfFrame(this);
        pnlRegistroX292.setSpedEcfFrame(this);
        pnlRegistroX300.setSpedEcfFrame(this);
        pnlRegistroX320.setSpedEcfFrame(this);
        pnlRegistroX340.setSpedEcfFrame(this);
        pnlRegistroX450.setSpedEcfFrame(this);

    }

    private void initFields() {
        rdbRetificadora.addComponentToControlVisibility(pnlNrRecebidoAnterior, true);
        rdbAnual.addComponentToControlVisibility(pnlDatasAnual, true);
        rdbTrimestral.addComponentToControlVisibility(pnlDatasTrimestrais, true);
        txtIdentificacaoSCP.setEditable(false);
        btnAdicionarAssinante.addActionListener(this);
        btnRemoverAssinante.addActionListener(this);
        btnPesquisarAssinante.addActionListener(this);

        btnRecarregarRegistroY520.addActionListener(this);
        btnRecarregarRegistroY540.addActionListener(this);

        rdbOptanteRefisSim.addActionListener(this);
        rdbOptanteRefisNao.addActionListener(this);

        rdbOptantePaesSim.addActionListener(this);
        rdbOptantePaesNao.addActionListener(this);

        rdbReducaoIsencaoImpostoSim.addActionListener(this);
        rdbReducaoIsencaoImpostoNao.addActionListener(this);

        rdbTrimestral.addActionListener(this);
        rdbAnual.addActionListener(this);

        rdbOperacoesExteriorSim.addActionListener(this);
        rdbOperacaoVinculadaSim.addActionListener(this);

        rdbOperacoesExteriorNao.addActionListener(this);
        rdbOperacaoVinculadaNao.addActionListener(this);

        rdbParticipacoesExteriorSim.addActionListener(this);
        rdbParticipacoesExteriorNao.addActionListener(this);

        btnBuscarDadosL210.addActionListener(this);
        btnBuscarDadosM300.addActionListener(this);
        btnBuscarDadosM350.addActionListener(this);
        btnBuscarDadosN500.addActionListener(this);
        btnBuscarDadosN630.addActionListener(this);
        btnBuscarDadosN650.addActionListener(this);
        btnBuscarDadosN670.addActionListener(this);

        txtIndicacaoFormaApuracaoEstimativa.setColuns(12);
    }

    private void habilitarDesabilitarTipoEcfItem() {
        SecfTipoECF tipoECFSpedECF = (SecfTipoECF) cmbTipoEcf.getSelectedItem();
        if (tipoECFSpedECF != null && tipoECFSpedECF.getCodigo().equals("2")) {
            txtIdentificacaoSCP.setEditable(true);
        } else {
            txtIdentificacaoSCP.setEditable(false);
            txtIdentificacaoSCP.clear();
        }
    }

    private void habilitarDesabilitarDataObrigatoriedade() {
        SecfIndicadorPeriodo indicadorPeriodo = (SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem();
        if (indicadorPeriodo != null && !indicadorPeriodo.getCodigo().equals("0")) {
            txtDataInicialObrigatoriedade.setEditable(true);
        } else {
            txtDataInicialObrigatoriedade.setEditable(false);
            txtDataInicialObrigatoriedade.clear();
        }
    }

    private void initTable() {
        tblAssinantesSpedEcf.setModel(new AssinanteArqSpedEcfTableModel(new ArrayList()));
        tblAssinantesSpedEcf.setColumnModel(new AssinanteArqSpedEcfColumnModel());
        tblAssinantesSpedEcf.setReadWrite();

        tblPlanoContaLivroCaixa.setModel(new PlanoContaLivroCaixaTableModel(new ArrayList()));
        tblPlanoContaLivroCaixa.setColumnModel(new PlanoContaLivroCaixaColumnModel());
        tblPlanoContaLivroCaixa.setReadWrite();

        tblLivroCaixa.setModel(new LivroCaixaTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValores();
            }
        });
        tblLivroCaixa.setColumnModel(new LivroCaixaColumnModel());
        tblLivroCaixa.setReadWrite();
    }


    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnBuscarDadosL210;
    private ContatoButton btnBuscarDadosM300;
    private ContatoButton btnBuscarDadosM350;
    private ContatoButton btnBuscarDadosN500;
    private ContatoButton btnBuscarDadosN630;
    private ContatoButton btnBuscarDadosN650;
    private ContatoButton btnBuscarDadosN670;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRecarregarRegistroY540;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbTipoEcf;
    private ContatoPanel pnlDatasAnual;
    private ContatoPanel pnlDatasTrimestrais;
    private ContatoPanel pnlNrRecebidoAnterior;
    private SecfRegistroL210Frame pnlRegistroL210;
    private SecfRegistroM010Frame pnlRegistroM010;
    private SecfRegistroM300Frame pnlRegistroM300;
    private SecfRegistroM350Frame pnlRegistroM350;
    private SecfRegistroM410Frame pnlRegistroM410;
    private SecfRegistroM500Frame pnlRegistroM500;
    private SecfRegistroM510Frame pnlRegistroM510;
    private SecfRegistroN500Frame pnlRegistroN500;
    private SecfRegistroN620Frame pnlRegistroN620;
    private SecfRegistroN630Frame pnlRegistroN630;
    private SecfRegistroN650Frame pnlRegistroN650;
    private SecfRegistroN660Frame pnlRegistroN660;
    private SecfRegistroN670Frame pnlRegistroN670;
    private SecfRegistroP130Frame pnlRegistroP130;
    private SecfRegistroP200Frame pnlRegistroP200;
    private SecfRegistroP230Frame pnlRegistroP230;
    private SecfRegistroP300Frame pnlRegistroP300;
    private SecfRegistroP400Frame pnlRegistroP400;
    private SecfRegistroP500Frame pnlRegistroP500;
    private SecfRegistroX291Frame pnlRegistroX291;
    private SecfRegistroX292Frame pnlRegistroX292;
    private SecfRegistroX300Frame pnlRegistroX300;
    private SecfRegistroX320Frame pnlRegistroX320;
    private SecfRegistroX340Frame pnlRegistroX340;
    private SecfRegistroX450Frame pnlRegistroX450;
    private SecfRegistroY520Frame pnlRegistroY520;
    private SecfRegistroY540Frame pnlRegistroY540;
    private SecfRegistroY570Frame pnlRegistroY570;
    private SecfRegistroY600Frame pnlRegistroY600;
    private SecfRegistroY620Frame pnlRegistroY620;
    private SecfRegistroY680Frame pnlRegistroY680;
    private SecfRegistroY690Frame pnlRegistroY690;
    private SecfRegistroY720Frame pnlRegistroY720;
    private SecfRegistroY730Frame pnlRegistroY730;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbLucroExploracaoSim;
    private ContatoRadioButton rdbOpEscritNao;
    private ContatoRadioButton rdbOpEscritNaoPreenchido;
    private ContatoRadioButton rdbOpEscritSim;
    private ContatoRadioButton rdbOperacaoVinculadaNao;
    private ContatoRadioButton rdbOperacaoVinculadaSim;
    private ContatoRadioButton rdbOperacoesExteriorNao;
    private ContatoRadioButton rdbOperacoesExteriorSim;
    private ContatoRadioButton rdbOptanteExtincaoRTTNao;
    private ContatoRadioButton rdbOptanteExtincaoRTTSim;
    private ContatoRadioButton rdbOptantePaesNao;
    private ContatoRadioButton rdbOptantePaesSim;
    private ContatoRadioButton rdbOptanteRefisNao;
    private ContatoRadioButton rdbOptanteRefisSim;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbPagamentosRemessasNao;
    private ContatoRadioButton rdbPagamentosRemessasSim;
    private ContatoRadioButton rdbPagtoExteriorNao;
    private ContatoRadioButton rdbPagtoExteriorSim;
    private ContatoRadioButton rdbParticipacaoConsorciosNao;
    private ContatoRadioButton rdbParticipacaoConsorciosSim;
    private ContatoRadioButton rdbParticipacoesColigadasNao;
    private ContatoRadioButton rdbParticipacoesColigadasSim;
    private ContatoRadioButton rdbParticipacoesExteriorNao;
    private ContatoRadioButton rdbParticipacoesExteriorSim;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaNao;
    private ContatoRadioButton rdbPessoaJuridicaEnquadradaSim;
    private ContatoRadioButton rdbPoloIndustrialNao;
    private ContatoRadioButton rdbPoloIndustrialSim;
    private ContatoRadioButton rdbQuantidadeSCJPNao;
    private ContatoRadioButton rdbQuantidadeSCJPSim;
    private ContatoRadioButton rdbRecebimentosExteriorNao;
    private ContatoRadioButton rdbRecebimentosExteriorSim;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoRadioButton rdbReducaoIsencaoImpostoNao;
    private ContatoRadioButton rdbReducaoIsencaoImpostoSim;
    private ContatoRadioButton rdbRegimeApuracaoCaixa;
    private ContatoRadioButton rdbRegimeApuracaoCompetencia;
    private ContatoRadioButton rdbRegimeApuracaoNaoAplica;
    private ContatoRadioButton rdbRendimentosServicosNao;
    private ContatoRadioButton rdbRendimentosServicosSim;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbRoyaltiesPagosNao;
    private ContatoRadioButton rdbRoyaltiesPagosSim;
    private ContatoRadioButton rdbRoyaltiesRecebidosNao;
    private ContatoRadioButton rdbRoyaltiesRecebidosSim;
    private ContatoRadioButton rdbTrimestral;
    private ContatoRadioButton rdbVendasExportacaoNao;
    private ContatoRadioButton rdbVendasExportacaoSim;
    private ContatoRadioButton rdbZonaProcExportacaoNao;
    private ContatoRadioButton rdbZonaProcExportacaoSim;
    private SecfRegistroY730Frame secfRegistroY730Frame1;
    private SecfRegistroY730Frame secfRegistroY730Frame2;
    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;
    private ContatoLongTextField txtAno;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal1;
    private ContatoDateTextField txtDataFinal2;
    private ContatoDateTextField txtDataFinal3;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;
    private ContatoDateTextField txtDataInicial2;
    private ContatoDateTextField txtDataInicial3;
    private ContatoDateTextField txtDataInicial4;
    private ContatoDateTextField txtDataInicialObrigatoriedade;
    private ContatoDateTextField txtDataSituacaoEspecial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdOutrasInfLucroPresum;
    private IdentificadorTextField txtIdOutrasInfLucroReal;
    private ContatoTextField txtIdentificacaoSCP;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIndicacaoFormaApuracaoEstimativa;
    private ContatoTextField txtNrCebas;
    private ContatoTextField txtNrReciboAnterior;
    private ContatoDoubleTextField txtPatrimonioRemanescente;
    private ContatoDoubleTextField txtVrAliqRedPresum;
    private ContatoDoubleTextField txtVrAliquotaReduzida;
    private ContatoDoubleTextField txtVrAplicFinanc;
    private ContatoDoubleTextField txtVrAplicFinancAnterior;
    private ContatoDoubleTextField txtVrAquisMaquina;
    private ContatoDoubleTextField txtVrAtivoImobilizado;
    private ContatoDoubleTextField txtVrBaixaImobilizado;
    private ContatoDoubleTextField txtVrCaixa;
    private ContatoDoubleTextField txtVrCaixaAnterior;
    private ContatoDoubleTextField txtVrCambioIsencaoIOF;
    private ContatoDoubleTextField txtVrCapital;
    private ContatoDoubleTextField txtVrCapitalAnterior;
    private ContatoDoubleTextField txtVrCompraAtivo;
    private ContatoDoubleTextField txtVrCompraMercadoria;
    private ContatoDoubleTextField txtVrContaPag;
    private ContatoDoubleTextField txtVrContaPagarAnterior;
    private ContatoDoubleTextField txtVrContasReceber;
    private ContatoDoubleTextField txtVrContasReceberAnterior;
    private ContatoDoubleTextField txtVrCsslDepreciacao;
    private ContatoDoubleTextField txtVrDoacaoCrianca;
    private ContatoDoubleTextField txtVrDoacaoIdoso;
    private ContatoDoubleTextField txtVrEstoque;
    private ContatoDoubleTextField txtVrEstoqueAnterior;
    private ContatoDoubleTextField txtVrFolhaAliqRedPresum;
    private ContatoDoubleTextField txtVrFolhaAliqReduzida;
    private ContatoDoubleTextField txtVrIncentivoFimPeriodo;
    private ContatoDoubleTextField txtVrIncentivoInicioPeriodo;
    private ContatoDoubleTextField txtVrReceitas;
    private ContatoDoubleTextField txtVrTotalAtivo;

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
    private ContatoButton btnCalcularLivroCaixa;
    private ContatoButton btnExcluirLivroCaixa;
    private ContatoButton btnExcluirPlanoContaLivroCaixa;
    private ContatoButton btnExportarDados;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;
    private ContatoButtonGroup groupAlteracaoCapital;
    private ContatoButtonGroup groupAvaliacaoEstoque;
    private ContatoButtonGroup groupDiferencasContabilidade;
    private ContatoButtonGroup groupIndicadorRegimeApuracao;
    private ContatoButtonGroup groupIntegMultinacional;
    private ContatoButtonGroup groupOpcaoEscrituracao;
    private ContatoButtonGroup groupOptanteExtincaoRTT;
    private ContatoButtonGroup groupTipoEscrituracao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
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
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    private ContatoLabel contatoLabel62;
    private ContatoLabel contatoLabel63;
    private ContatoLabel contatoLabel64;
    private ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    private ContatoLabel contatoLabel67;
    private ContatoLabel contatoLabel68;
    private ContatoLabel contatoLabel69;
    private ContatoLabel contatoLabel70;
    private ContatoLabel contatoLabel71;
    private ContatoLabel contatoLabel72;
    private ContatoLabel contatoLabel73;
    private ContatoLabel contatoLabel74;
    private ContatoLabel contatoLabel75;
    private ContatoLabel contatoLabel76;
    private ContatoLabel contatoLabel77;
    private ContatoLabel contatoLabel78;
    private ContatoLabel contatoLabel79;
    private ContatoLabel contatoLabel80;
    private ContatoLabel contatoLabel81;
    private ContatoLabel contatoLabel82;
    private ContatoLabel contatoLabel83;
    private ContatoLabel contatoLabel84;
    private ContatoLabel contatoLabel85;
    private ContatoLabel contatoLabel86;
    private ContatoLabel contatoLabel87;
    private ContatoLabel contatoLabel88;
    private ContatoLabel contatoLabel89;
    private ContatoLabel contatoLabel90;
    private ContatoLabel contatoLabel91;
    private ContatoLabel contatoLabel92;
    private ContatoLabel contatoLabel93;
    private ContatoLabel contatoLabel94;
    private ContatoLabel contatoLabel95;
    private ContatoLabel contatoLabel96;
    private ContatoLabel contatoLabel97;
    private ContatoLabel contatoLabel98;
    private ContatoLabel contatoLabel99;
    private ContatoLabel contatoLabel100;
    private ContatoLabel contatoLabel101;
    private ContatoLabel contatoLabel102;
    private ContatoLabel contatoLabel103;
    private ContatoLabel contatoLabel104;
    private ContatoLabel contatoLabel105;
    private ContatoLabel contatoLabel106;
    private ContatoLabel contatoLabel107;
    private ContatoLabel contatoLabel108;
    private ContatoLabel contatoLabel109;
    private ContatoLabel contatoLabel110;
    private ContatoLabel lblNrReciboAnterior;
    private ContatoLabel lblNrReciboAnterior1;
    private ContatoLabel lblNrReciboAnterior2;
    private ContatoLabel lblVrFolhaAliqReduzida;
    private ContatoLabel lblVrFolhaAliqReduzida1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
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
    private ContatoPanel contatoPanel30;
    private ContatoPanel contatoPanel31;
    private ContatoPanel contatoPanel32;
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel42;
    private ContatoPanel contatoPanel43;
    private ContatoPanel contatoPanel44;
    private ContatoPanel contatoPanel45;
    private ContatoPanel contatoPanel46;
    private ContatoPanel contatoPanel47;
    private ContatoPanel contatoPanel48;
    private ContatoPanel contatoPanel49;
    private ContatoPanel contatoPanel50;
    private ContatoPanel contatoPanel51;
    private ContatoPanel contatoPanel52;
    private ContatoPanel contatoPanel53;
    private ContatoPanel contatoPanel54;
    private ContatoPanel contatoPanel55;
    private ContatoPanel pnlButtons;
    private ContatoPanel pnlDadosGerais;
    private ContatoPanel pnlDatas1;
    private ContatoPanel pnlDatas2;
    private ContatoPanel pnlDatas3;
    private ContatoPanel pnlDatas4;
    private ContatoPanel pnlDiferencaContabilidade;
    private ContatoPanel pnlExtincaoRTT;
    private ContatoPanel pnlFormaApuracao;
    private ContatoPanel pnlIndFormaApuracaoEstimativa;
    private ContatoPanel pnlRegP130;
    private ContatoPanel pnlRegP200;
    private ContatoPanel pnlRegP230;
    private ContatoPanel pnlRegY730;
    private ContatoPanel pnlRegistro20;
    private ContatoPanel pnlRegistro21;
    private ContatoPanel pnlRegistro22;
    private ContatoPanel pnlTipoEscrituracao;
    private ContatoPanel pnlTipoOperacao;
    private ContatoPanel pnlTipoOperacao1;
    private ContatoPanel pnlTipoOperacao2;
    private ContatoPanel pnlTipoOperacao3;
    private ContatoRadioButton rdbAdministradoraFundosSim;
    private ContatoRadioButton rdbAliquotaCSLL9;
    private ContatoRadioButton rdbAliquotaCSLL15;
    private ContatoRadioButton rdbAliquotaCSLL20;
    private ContatoRadioButton rdbAtividadeRuralSim;
    private ContatoRadioButton rdbAtivosExteriorSim;
    private ContatoRadioButton rdbCapacitacaoInformaticaSim;
    private ContatoRadioButton rdbComercialExportadoraSim;
    private ContatoRadioButton rdbComercioEletronicoSim;
    private ContatoRadioButton rdbDoacoesCampanhasSim;
    private ContatoRadioButton rdbFinorSim;
    private ContatoRadioButton rdbGrupoMultinacionalSim;
    private ContatoRadioButton rdbIndEbasSim;
    private ContatoRadioButton rdbIndOleoBunkerSim;
    private ContatoRadioButton rdbIndPadisSim;
    private ContatoRadioButton rdbIndPrecoTransferenciaSim;
    private ContatoRadioButton rdbIndRecapSim;
    private ContatoRadioButton rdbIndRecineSim;
    private ContatoRadioButton rdbIndReidiSim;
    private ContatoRadioButton rdbIndRepesSim;
    private ContatoRadioButton rdbIndRepetroIndustrializacaoSim;
    private ContatoRadioButton rdbIndRepetroNacionalSim;
    private ContatoRadioButton rdbIndRepetroPermanenteSim;
    private ContatoRadioButton rdbIndRepetroTemporarioSim;
    private ContatoRadioButton rdbIndReportoSim;
    private ContatoRadioButton rdbIndRetEeiSim;
    private ContatoRadioButton rdbIndRetIISim;
    private ContatoRadioButton rdbIndRetPmcmvSim;
    private ContatoRadioButton rdbIndRetidSim;
    private ContatoRadioButton rdbIndicadorCebasSim;
    private ContatoRadioButton rdbIndicadorDerexSim;
    private ContatoRadioButton rdbIndicadorPessoaJuridicaHabilitadaSim;
    private ContatoRadioButton rdbInovacaoTecnologicaSim;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoTabbedPane contatoTabbedPane5;
    private ContatoTabbedPane contatoTabbedPane6;
    private ContatoTabbedPane contatoTabbedPane7;
    private ContatoTabbedPane pnlGeral;
    private ContatoTabbedPane pnlOutrasInf;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;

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

    private Timestamp dataAtualizacao;

    private void cmbTipoEcfItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarTipoEcfItem();
    }

    private void cmbFormaTributacaoLucroItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoLucroItemStateChanged();
    }

    private void cmbFormaTributacaoPeriodoItemStateChanged(ItemEvent evt) {
        cmbFormaTributacaoPeriodoItemStateChanged();
    }

    private void txtAnoFocusLost(FocusEvent evt) {
        setDatas();
    }

    private void cmbIndicadorInicioPeriodoItemStateChanged(ItemEvent evt) {
        habilitarDesabilitarDataObrigatoriedade();
    }

    private void btnAddPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        addPlanoConta();
    }

    private void btnExcluirPlanoContaLivroCaixaActionPerformed(ActionEvent evt) {
        removerPlanoConta();
    }

    private void btnAddLivroCaixaActionPerformed(ActionEvent evt) {
        addLivroCaixa();
    }

    private void btnExcluirLivroCaixaActionPerformed(ActionEvent evt) {
        removerLivroCaixa();
    }

    private void btnCalcularLivroCaixaActionPerformed(ActionEvent evt) {
        calcularLivroCaixa();
    }

    private void btnExportarDadosActionPerformed(ActionEvent evt) {
        exportarDados();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnAdicionarAssinante)) {
            addAssinante();

        } else if (e.getSource().equals(btnRemoverAssinante)) {
            removeAssinante();

        } else if (e.getSource().equals(btnPesquisarAssinante)) {
            addAssinantePorPessoa();

        } else if (e.getSource().equals(btnRecarregarRegistroY520)) {
            gerarRegistrosY520();

        } else if (e.getSource().equals(btnRecarregarRegistroY540)) {
            gerarRegistrosY540();

        } else if (e.getSource().equals(rdbOptanteRefisNao)) {
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbOptanteRefisSim)) {
            habilitaDesabilitaPanelRegY680();
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbOptantePaesNao)) {
            habilitaDesabilitaPanelRegY690();

        } else if (e.getSource().equals(rdbOptantePaesSim)) {
            habilitaDesabilitaPanelRegY690();

        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoNao)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbReducaoIsencaoImpostoSim)) {
            habilitaDesabilitaPanelRegP130();
            habilitaDesabilitaPanelRegP230();

        } else if (e.getSource().equals(rdbAnual)) {
            setDatas();

        } else if (e.getSource().equals(rdbTrimestral)) {
            setDatas();

        } else if (e.getSource().equals(rdbOperacoesExteriorNao)
                || e.getSource().equals(rdbOperacoesExteriorSim)
                || e.getSource().equals(rdbOperacaoVinculadaNao)
                || e.getSource().equals(rdbOperacaoVinculadaSim)) {
            habilitaDesabilitaPanelRegX291();
            habilitaDesabilitaPanelRegX292();
            habilitaDesabilitaPanelRegX300AndRegX320();
            habilitaDesabilitaPanelRegX450();

        } else if (e.getSource().equals(rdbParticipacoesExteriorSim)
                || e.getSource().equals(rdbParticipacoesExteriorNao)) {
            habilitaDesabilitaPanelRegX340();

        } else if (e.getSource().equals(rdbParticipacoesColigadasSim)
                || e.getSource().equals(rdbParticipacoesColigadasNao)) {
            // nothing to do for these options
        } else if (isEquals(e.getSource(), btnBuscarDadosL210)) {
            buscarDadosL210();
        } else if (isEquals(e.getSource(), btnBuscarDadosM300)) {
            buscarDadosM300();
        } else if (isEquals(e.getSource(), btnBuscarDadosM350)) {
            buscarDadosM350();
        } else if (isEquals(e.getSource(), btnBuscarDadosN500)) {
            buscarDadosN500();
        } else if (isEquals(e.getSource(), btnBuscarDadosN630)) {
            buscarDadosN630();
        } else if (isEquals(e.getSource(), btnBuscarDadosN650)) {
            buscarDadosN650();
        } else if (isEquals(e.getSource(), btnBuscarDadosN670)) {
            buscarDadosN670();
        }
    }

    private void addAssinante() {
        SecfAssinanteArq assinanteSpedEcf = new SecfAssinanteArq();
        tblAssinantesSpedEcf.addRow(assinanteSpedEcf);
    }

    private void removeAssinante() {
        tblAssinantesSpedEcf.deleteSelectedRowsFromStandardTableModel();
    }

    private void addAssinantePorPessoa() {
        List<Pessoa> pessoa = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
        List toAdd = new LinkedList();
        for (Pessoa p : pessoa) {
            SecfAssinanteArq assinante = new SecfAssinanteArq();
            assinante.setNome(p.getNome());
            assinante.setCpf(p.getComplemento().getCnpj());
            if ((p.getComplemento().getFone1() != null) && (!p.getComplemento().getFone1().isEmpty())) {
                assinante.setTelefone(p.getComplemento().getFone1());
            } else {
                assinante.setTelefone(p.getComplemento().getCel1());
            }
            if ((p.getComplemento().getEmails() != null) && (!p.getComplemento().getEmails().isEmpty())) {
                assinante.setEmail(((EmailPessoa) p.getComplemento().getEmails().get(0)).getEmail());
            }
            toAdd.add(assinante);
        }
        tblAssinantesSpedEcf.addRows(toAdd, true);
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            SpedEcf vo = (SpedEcf) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNrReciboAnterior.setText(vo.getNrReciboAnterior());
            txtAno.setLong(vo.getAno());
            getTipoEscrituracaoToScreen(vo);
            getFormaApuracaoToScreen(vo);
            getDatasTrimestraisToScreen(vo);
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtDataSituacaoEspecial.setCurrentDate(vo.getDataSituacaoEspecial());
            txtPatrimonioRemanescente.setDouble(vo.getPatrimonioRemanescente());
            txtIdentificacaoSCP.setText(vo.getCodigoIdentificacaoSCP());
            cmbVersao.setSelectedItem(vo.getVersao());
            cmbIndicadorInicioPeriodo.setSelectedItem(vo.getIndicadorInicioPeriodo());
            cmbIndicadorSituacaoEspecial.setSelectedItem(vo.getIndicadorSituacaoEspecial());
            cmbTipoEcf.setSelectedItem(vo.getTipoECF());
            cmbFormaTributacaoLucro.setSelectedItem(vo.getFormaTributacaoLucro());
            cmbQualificacaoPessoaJuridica.setSelectedItem(vo.getQualificaoPessoaJuridica());
            cmbTipoEscrituracao.setSelectedItem(vo.getTipoEscrituracao());
            cmbTipoPessoaJuridica.setSelectedItem(vo.getTipoPessoaJuridica());
            cmbExistenciaAtividade.setSelectedItem(vo.getExistenciaAtividadeTributadaIPPJ());
            cmbApuracaoCSLL.setSelectedItem(vo.getApuracaoCSLL());
            cmbFormaTributacaoPeriodo.setSelectedItem(vo.getFormaTributacaoPeriodo());
            tblAssinantesSpedEcf.addRows(vo.getAssinanteArqSpedEcf(), false);
            cmbNaturezaJuridica.setSelectedItem(vo.getTabelaDinamicaNaturezaJudidica());
            getExtincaoRTTToScreen(vo);
            getDiferencaContabilidadeToScreen(vo);
            getIndicadoresSpedEcfToScreen(vo);
            getIndicadorFormaApuracaoEstimativaToScreen(vo);
            pnlRegistroY520.setList(vo.getRegistrosY520());
            pnlRegistroY520.first();
            pnlRegistroY540.setList(vo.getRegistrosY540());
            pnlRegistroY540.first();
            pnlRegistroY570.setList(vo.getRegistrosY570());
            pnlRegistroY570.first();
            pnlRegistroY600.setList(vo.getRegistrosY600());
            pnlRegistroY600.first();
            pnlRegistroY620.setList(vo.getRegistrosY620());
            pnlRegistroY620.first();
            dadosOutrasInfLucroRealRegY671ToScreen(vo.getOutrasInformacoesLucroReal());
            dadosOutrasInfLucroPresumidoRegY672ToScreen(vo.getOutrasInformacoesLucroPresumido());
            pnlRegistroY680.setList(vo.getRegistrosY680());
            pnlRegistroY680.first();
            pnlRegistroY690.setList(vo.getRegistrosY690());
            pnlRegistroY690.first();
            pnlRegistroY720.setList(vo.getRegistrosY720());
            pnlRegistroY720.first();
            pnlRegistroY730.setList(vo.getRegistrosY730());
            pnlRegistroY730.first();
            pnlRegistroP130.setList(vo.getRegistrosP130());
            pnlRegistroP130.first();
            pnlRegistroP200.setList(vo.getRegistrosP200());
            pnlRegistroP200.first();
            pnlRegistroP230.setList(vo.getRegistrosP230());
            pnlRegistroP230.first();
            pnlRegistroP300.setList(vo.getRegistrosP300());
            pnlRegistroP300.first();
            pnlRegistroP400.setList(vo.getRegistrosP400());
            pnlRegistroP400.first();
            pnlRegistroP500.setList(vo.getRegistrosP500());
            pnlRegistroP500.first();
            pnlRegistroN500.setList(vo.getRegistrosN500());
            pnlRegistroN500.first();
            pnlRegistroN620.setList(vo.getRegistrosN620());
            pnlRegistroN620.first();
            pnlRegistroN630.setList(vo.getRegistrosN630());
            pnlRegistroN630.first();
            pnlRegistroN650.setList(vo.getRegistrosN650());
            pnlRegistroN650.first();
            pnlRegistroN660.setList(vo.getRegistrosN660());
            pnlRegistroN660.first();
            pnlRegistroN670.setList(vo.getRegistrosN670());
            pnlRegistroN670.first();
            pnlRegistroM010.setList(vo.getRegistrosM010());
            pnlRegistroM010.first();
            pnlRegistroM300.setList(vo.getRegistrosM300());
            pnlRegistroM300.first();
            pnlRegistroM300.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM350.setList(vo.getRegistrosM350());
            pnlRegistroM350.first();
            pnlRegistroM350.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM410.setList(vo.getRegistrosM410());
            pnlRegistroM410.first();
            pnlRegistroM410.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM500.setList(vo.getRegistrosM500());
            pnlRegistroM500.first();
            pnlRegistroM500.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroM510.setList(vo.getRegistrosM510());
            pnlRegistroM510.first();
            pnlRegistroM510.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroL210.setList(vo.getRegistrosL210());
            pnlRegistroL210.first();
            pnlRegistroL210.getToolbarItensBasicButtons1().manageItemNavigationButtons();
            pnlRegistroX291.setList(vo.getRegistrosX291());
            pnlRegistroX291.first();
            pnlRegistroX292.setList(vo.getRegistrosX292());
            pnlRegistroX292.first();
            pnlRegistroX300.setList(vo.getRegistrosX300());
            pnlRegistroX300.first();
            pnlRegistroX320.setList(vo.getRegistrosX320());
            pnlRegistroX320.first();
            pnlRegistroX340.setList(vo.getRegistrosX340());
            pnlRegistroX340.first();
            pnlRegistroX450.setList(vo.getRegistrosX450());
            pnlRegistroX450.first();
            cmbReconhecimentoReceita.setSelectedItem(vo.getIndicadorReconhecimentoReceita());
            txtDataInicialObrigatoriedade.setCurrentDate(vo.getDataInicialObrigatoriedade());
            tblPlanoContaLivroCaixa.addRows(vo.getPlanoContaLivroCaixa(), false);
            tblLivroCaixa.addRows(vo.getLivroCaixa(), false);
            txtIndicacaoFormaApuracaoEstimativa.setText(vo.getIndicadorFormaApuracaoEstimativaDetalhado());
        }
    }

    // Registers 0020/0021: each yes/no option is kept as 1 (sim) or 0 (nao).
    private void getIndicadoresSpedEcfToScreen(SpedEcf vo) {
        setSimNaoToScreen(vo.getIndicadorQuantidadeSCP(), rdbQuantidadeSCJPSim, rdbQuantidadeSCJPNao);
        setSimNaoToScreen(vo.getIndicadorAdminFundosClubesInv(), rdbAdministradoraFundosSim, rdbAdministradoraFundosNao);
        setSimNaoToScreen(vo.getIndicadorPartConsorciosEmp(), rdbParticipacaoConsorciosSim, rdbParticipacaoConsorciosNao);
        setSimNaoToScreen(vo.getIndicadorOperacoesExterior(), rdbOperacoesExteriorSim, rdbOperacoesExteriorNao);
        setSimNaoToScreen(vo.getIndicadorOprComPessoaVinculada(), rdbOperacaoVinculadaSim, rdbOperacaoVinculadaNao);
        setSimNaoToScreen(vo.getIndicadorPessoaJuridicaEnquadrada(), rdbPessoaJuridicaEnquadradaSim, rdbPessoaJuridicaEnquadradaNao);
        setSimNaoToScreen(vo.getIndicadorParticipacoesExterior(), rdbParticipacoesExteriorSim, rdbParticipacoesExteriorNao);
        setSimNaoToScreen(vo.getIndicadorAtividadeRural(), rdbAtividadeRuralSim, rdbAtividadeRuralNao);
        setSimNaoToScreen(vo.getIndicadorLucroExploracao(), rdbLucroExploracaoSim, rdbLucroExploracaoNao);
        setSimNaoToScreen(vo.getIndicadorReducaoIsencaoImposto(), rdbReducaoIsencaoImpostoSim, rdbReducaoIsencaoImpostoNao);
        setSimNaoToScreen(vo.getIndicadorFinor(), rdbFinorSim, rdbFinorNao);
        setSimNaoToScreen(vo.getIndicadorDoacoesCampanhas(), rdbDoacoesCampanhasSim, rdbDoacoesCampanhasNao);
        setSimNaoToScreen(vo.getIndicadorParticipacoesColigadas(), rdbParticipacoesColigadasSim, rdbParticipacoesColigadasNao);
        setSimNaoToScreen(vo.getIndicadorVendasExportacao(), rdbVendasExportacaoSim, rdbVendasExportacaoNao);
        setSimNaoToScreen(vo.getIndicadorRecebimentosExterior(), rdbRecebimentosExteriorSim, rdbRecebimentosExteriorNao);
        setSimNaoToScreen(vo.getIndicadorAtivosExterior(), rdbAtivosExteriorSim, rdbAtivosExteriorNao);
        setSimNaoToScreen(vo.getIndicadorComercialExportadora(), rdbComercialExportadoraSim, rdbComercialExportadoraNao);
        setSimNaoToScreen(vo.getIndicadorPagtoExterior(), rdbPagtoExteriorSim, rdbPagtoExteriorNao);
        setSimNaoToScreen(vo.getIndicadorComercioEletronico(), rdbComercioEletronicoSim, rdbComercioEletronicoNao);
        setSimNaoToScreen(vo.getIndicadorRoyaltiesRecebidos(), rdbRoyaltiesRecebidosSim, rdbRoyaltiesRecebidosNao);
        setSimNaoToScreen(vo.getIndicadorRoyaltiesPagos(), rdbRoyaltiesPagosSim, rdbRoyaltiesPagosNao);
        setSimNaoToScreen(vo.getIndicadorRendimentosServicos(), rdbRendimentosServicosSim, rdbRendimentosServicosNao);
        setSimNaoToScreen(vo.getIndicadorPagamentosRemessas(), rdbPagamentosRemessasSim, rdbPagamentosRemessasNao);
        setSimNaoToScreen(vo.getIndicadorInovacaoTecnologica(), rdbInovacaoTecnologicaSim, rdbInovacaoTecnologicaNao);
        setSimNaoToScreen(vo.getIndicadorCapacitacaoInformatica(), rdbCapacitacaoInformaticaSim, rdbCapacitacaoInformaticaNao);
        setSimNaoToScreen(vo.getIndicadorPoloIndustrial(), rdbPoloIndustrialSim, rdbPoloIndustrialNao);
        setSimNaoToScreen(vo.getIndicadorZonaProcExportacao(), rdbZonaProcExportacaoSim, rdbZonaProcExportacaoNao);
        setSimNaoToScreen(vo.getOptanteRefis(), rdbOptanteRefisSim, rdbOptanteRefisNao);
        setSimNaoToScreen(vo.getOptantePaes(), rdbOptantePaesSim, rdbOptantePaesNao);
        setSimNaoToScreen(vo.getIndicadorGrupoMultinacional(), rdbGrupoMultinacionalSim, rdbGrupoMultinacionalNao);
        setSimNaoToScreen(vo.getIndicadorPrecoTransferencia(), rdbIndPrecoTransferenciaSim, rdbIndPrecoTransferenciaNao);
        setSimNaoToScreen(vo.getIndicadorDerex(), rdbIndicadorDerexSim, rdbIndicadorDerexNao);
        setSimNaoToScreen(vo.getIndicadorPJHabilitada(), rdbIndicadorPessoaJuridicaHabilitadaSim, rdbIndicadorPessoaJuridicaHabilitadaNao);
        setSimNaoToScreen(vo.getIndicadorRepes(), rdbIndRepesSim, rdbIndRepesNao);
        setSimNaoToScreen(vo.getIndicadorRecap(), rdbIndRecapSim, rdbIndRecapNao);
        setSimNaoToScreen(vo.getIndicadorPadis(), rdbIndPadisSim, rdbIndPadisNao);
        setSimNaoToScreen(vo.getIndicadorReidi(), rdbIndReidiSim, rdbIndReidiNao);
        setSimNaoToScreen(vo.getIndicadorRecine(), rdbIndRecineSim, rdbIndRecineNao);
        setSimNaoToScreen(vo.getIndicadorRetid(), rdbIndRetidSim, rdbIndRetidNao);
        setSimNaoToScreen(vo.getIndicadorOleoBunker(), rdbIndOleoBunkerSim, rdbIndOleoBunkerNao);
        setSimNaoToScreen(vo.getIndicadorReporto(), rdbIndReportoSim, rdbIndReportoNao);
        setSimNaoToScreen(vo.getIndicadorRetII(), rdbIndRetIISim, rdbIndRetIINao);
        setSimNaoToScreen(vo.getIndicadorRetPmcmv(), rdbIndRetPmcmvSim, rdbIndRetPmcmvNao);
        setSimNaoToScreen(vo.getIndicadorRetEei(), rdbIndRetEeiSim, rdbIndRetEeiNao);
        setSimNaoToScreen(vo.getIndicadorEbas(), rdbIndEbasSim, rdbIndEbasNao);
        setSimNaoToScreen(vo.getIndicadorRepetroIndustrializacao(), rdbIndRepetroIndustrializacaoSim, rdbIndRepetroIndustrializacaoNao);
        setSimNaoToScreen(vo.getIndicadorRepetroNacional(), rdbIndRepetroNacionalSim, rdbIndRepetroNacionalNao);
        setSimNaoToScreen(vo.getIndicadorRepetroPermanente(), rdbIndRepetroPermanenteSim, rdbIndRepetroPermanenteNao);
        setSimNaoToScreen(vo.getIndicadorRepetroTemporario(), rdbIndRepetroTemporarioSim, rdbIndRepetroTemporarioNao);
        setSimNaoToScreen(vo.getIndicadorCebas(), rdbIndicadorCebasSim, rdbIndicadorCebasNao);
        if (ToolMethods.isEquals(vo.getIndicadorAliquotaCSLL(), (short) 1)) {
            rdbAliquotaCSLL9.setSelected(true);
        } else if (ToolMethods.isEquals(vo.getIndicadorAliquotaCSLL(), (short) 2)) {
            rdbAliquotaCSLL17.setSelected(true);
        } else if (ToolMethods.isEquals(vo.getIndicadorAliquotaCSLL(), (short) 3)) {
            rdbAliquotaCSLL20.setSelected(true);
        } else if (ToolMethods.isEquals(vo.getIndicadorAliquotaCSLL(), (short) 4)) {
            rdbAliquotaCSLL15.setSelected(true);
        }
        txtNrCebas.setText(vo.getNrCebas());
    }

    private void setSimNaoToScreen(Short valor, ContatoRadioButton sim, ContatoRadioButton nao) {
        if (ToolMethods.isEquals(valor, (short) 1)) {
            sim.setSelected(true);
        } else if (ToolMethods.isEquals(valor, (short) 0)) {
            nao.setSelected(true);
        }
    }

    private void setIndicadoresSpedEcfToObject(SpedEcf vo) {
        vo.setIndicadorQuantidadeSCP(getSimNao(rdbQuantidadeSCJPSim, rdbQuantidadeSCJPNao));
        vo.setIndicadorAdminFundosClubesInv(getSimNao(rdbAdministradoraFundosSim, rdbAdministradoraFundosNao));
        vo.setIndicadorPartConsorciosEmp(getSimNao(rdbParticipacaoConsorciosSim, rdbParticipacaoConsorciosNao));
        vo.setIndicadorOperacoesExterior(getSimNao(rdbOperacoesExteriorSim, rdbOperacoesExteriorNao));
        vo.setIndicadorOprComPessoaVinculada(getSimNao(rdbOperacaoVinculadaSim, rdbOperacaoVinculadaNao));
        vo.setIndicadorPessoaJuridicaEnquadrada(getSimNao(rdbPessoaJuridicaEnquadradaSim, rdbPessoaJuridicaEnquadradaNao));
        vo.setIndicadorParticipacoesExterior(getSimNao(rdbParticipacoesExteriorSim, rdbParticipacoesExteriorNao));
        vo.setIndicadorAtividadeRural(getSimNao(rdbAtividadeRuralSim, rdbAtividadeRuralNao));
        vo.setIndicadorLucroExploracao(getSimNao(rdbLucroExploracaoSim, rdbLucroExploracaoNao));
        vo.setIndicadorReducaoIsencaoImposto(getSimNao(rdbReducaoIsencaoImpostoSim, rdbReducaoIsencaoImpostoNao));
        vo.setIndicadorFinor(getSimNao(rdbFinorSim, rdbFinorNao));
        vo.setIndicadorDoacoesCampanhas(getSimNao(rdbDoacoesCampanhasSim, rdbDoacoesCampanhasNao));
        vo.setIndicadorParticipacoesColigadas(getSimNao(rdbParticipacoesColigadasSim, rdbParticipacoesColigadasNao));
        vo.setIndicadorVendasExportacao(getSimNao(rdbVendasExportacaoSim, rdbVendasExportacaoNao));
        vo.setIndicadorRecebimentosExterior(getSimNao(rdbRecebimentosExteriorSim, rdbRecebimentosExteriorNao));
        vo.setIndicadorAtivosExterior(getSimNao(rdbAtivosExteriorSim, rdbAtivosExteriorNao));
        vo.setIndicadorComercialExportadora(getSimNao(rdbComercialExportadoraSim, rdbComercialExportadoraNao));
        vo.setIndicadorPagtoExterior(getSimNao(rdbPagtoExteriorSim, rdbPagtoExteriorNao));
        vo.setIndicadorComercioEletronico(getSimNao(rdbComercioEletronicoSim, rdbComercioEletronicoNao));
        vo.setIndicadorRoyaltiesRecebidos(getSimNao(rdbRoyaltiesRecebidosSim, rdbRoyaltiesRecebidosNao));
        vo.setIndicadorRoyaltiesPagos(getSimNao(rdbRoyaltiesPagosSim, rdbRoyaltiesPagosNao));
        vo.setIndicadorRendimentosServicos(getSimNao(rdbRendimentosServicosSim, rdbRendimentosServicosNao));
        vo.setIndicadorPagamentosRemessas(getSimNao(rdbPagamentosRemessasSim, rdbPagamentosRemessasNao));
        vo.setIndicadorInovacaoTecnologica(getSimNao(rdbInovacaoTecnologicaSim, rdbInovacaoTecnologicaNao));
        vo.setIndicadorCapacitacaoInformatica(getSimNao(rdbCapacitacaoInformaticaSim, rdbCapacitacaoInformaticaNao));
        vo.setIndicadorPoloIndustrial(getSimNao(rdbPoloIndustrialSim, rdbPoloIndustrialNao));
        vo.setIndicadorZonaProcExportacao(getSimNao(rdbZonaProcExportacaoSim, rdbZonaProcExportacaoNao));
        vo.setOptanteRefis(getSimNao(rdbOptanteRefisSim, rdbOptanteRefisNao));
        vo.setOptantePaes(getSimNao(rdbOptantePaesSim, rdbOptantePaesNao));
        vo.setIndicadorGrupoMultinacional(getSimNao(rdbGrupoMultinacionalSim, rdbGrupoMultinacionalNao));
        vo.setIndicadorPrecoTransferencia(getSimNao(rdbIndPrecoTransferenciaSim, rdbIndPrecoTransferenciaNao));
        vo.setIndicadorDerex(getSimNao(rdbIndicadorDerexSim, rdbIndicadorDerexNao));
        vo.setIndicadorPJHabilitada(getSimNao(rdbIndicadorPessoaJuridicaHabilitadaSim, rdbIndicadorPessoaJuridicaHabilitadaNao));
        vo.setIndicadorRepes(getSimNao(rdbIndRepesSim, rdbIndRepesNao));
        vo.setIndicadorRecap(getSimNao(rdbIndRecapSim, rdbIndRecapNao));
        vo.setIndicadorPadis(getSimNao(rdbIndPadisSim, rdbIndPadisNao));
        vo.setIndicadorReidi(getSimNao(rdbIndReidiSim, rdbIndReidiNao));
        vo.setIndicadorRecine(getSimNao(rdbIndRecineSim, rdbIndRecineNao));
        vo.setIndicadorRetid(getSimNao(rdbIndRetidSim, rdbIndRetidNao));
        vo.setIndicadorOleoBunker(getSimNao(rdbIndOleoBunkerSim, rdbIndOleoBunkerNao));
        vo.setIndicadorReporto(getSimNao(rdbIndReportoSim, rdbIndReportoNao));
        vo.setIndicadorRetII(getSimNao(rdbIndRetIISim, rdbIndRetIINao));
        vo.setIndicadorRetPmcmv(getSimNao(rdbIndRetPmcmvSim, rdbIndRetPmcmvNao));
        vo.setIndicadorRetEei(getSimNao(rdbIndRetEeiSim, rdbIndRetEeiNao));
        vo.setIndicadorEbas(getSimNao(rdbIndEbasSim, rdbIndEbasNao));
        vo.setIndicadorRepetroIndustrializacao(getSimNao(rdbIndRepetroIndustrializacaoSim, rdbIndRepetroIndustrializacaoNao));
        vo.setIndicadorRepetroNacional(getSimNao(rdbIndRepetroNacionalSim, rdbIndRepetroNacionalNao));
        vo.setIndicadorRepetroPermanente(getSimNao(rdbIndRepetroPermanenteSim, rdbIndRepetroPermanenteNao));
        vo.setIndicadorRepetroTemporario(getSimNao(rdbIndRepetroTemporarioSim, rdbIndRepetroTemporarioNao));
        vo.setIndicadorCebas(getSimNao(rdbIndicadorCebasSim, rdbIndicadorCebasNao));
        if (rdbAliquotaCSLL9.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 1);
        } else if (rdbAliquotaCSLL17.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 2);
        } else if (rdbAliquotaCSLL20.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 3);
        } else if (rdbAliquotaCSLL15.isSelected()) {
            vo.setIndicadorAliquotaCSLL((short) 4);
        }
        vo.setNrCebas(txtNrCebas.getText());
    }

    private Short getSimNao(ContatoRadioButton sim, ContatoRadioButton nao) {
        if (sim.isSelected()) {
            return (short) 1;
        } else if (nao.isSelected()) {
            return (short) 0;
        }
        return null;
    }

    private void getTipoEscrituracaoToScreen(SpedEcf vo) {
        if (vo.getTipoArquivo().shortValue() == (short) 0) {
            rdbOriginal.setSelected(true);
        } else if (vo.getTipoArquivo().shortValue() == (short) 1) {
            rdbRetificadora.setSelected(true);
        }
    }

    private void getFormaApuracaoToScreen(SpedEcf vo) {
        if (vo.getTipoApuracao().shortValue() == (short) 0) {
            rdbAnual.setSelected(true);
        } else if (vo.getTipoApuracao().shortValue() == (short) 1) {
            rdbTrimestral.setSelected(true);
        }
    }

    private void getDatasTrimestraisToScreen(SpedEcf vo) {
        txtDataInicial1.setCurrentDate(vo.getDataInicial1());
        txtDataFinal1.setCurrentDate(vo.getDataFinal1());
        txtDataInicial2.setCurrentDate(vo.getDataInicial2());
        txtDataFinal2.setCurrentDate(vo.getDataFinal2());
        txtDataInicial3.setCurrentDate(vo.getDataInicial3());
        txtDataFinal3.setCurrentDate(vo.getDataFinal3());
        txtDataInicial4.setCurrentDate(vo.getDataInicial4());
        txtDataFinal4.setCurrentDate(vo.getDataFinal4());
    }

    private void getExtincaoRTTToScreen(SpedEcf vo) {
        if ((vo.getOptanteExtincaoRTT() != null) && (vo.getOptanteExtincaoRTT().shortValue() == (short) 1)) {
            rdbOptanteExtincaoRTTSim.setSelected(true);
        } else if ((vo.getOptanteExtincaoRTT() != null) && (vo.getOptanteExtincaoRTT().shortValue() == (short) 0)) {
            rdbOptanteExtincaoRTTNao.setSelected(true);
        }
    }

    private void getDiferencaContabilidadeToScreen(SpedEcf vo) {
        if ((vo.getDiferencaContabilidade() != null) && (vo.getDiferencaContabilidade().shortValue() == (short) 1)) {
            rdbDiferencaContabilidadeSim.setSelected(true);
        } else if ((vo.getDiferencaContabilidade() != null) && (vo.getDiferencaContabilidade().shortValue() == (short) 0)) {
            rdbDiferencaContabilidadeNao.setSelected(true);
        }
    }
    private ContatoRadioButton rdbDiferencaContabilidadeNao;
    private ContatoRadioButton rdbDiferencaContabilidadeSim;

    @Override
    public void screenToCurrentObject() {
        final SpedEcf vo = new SpedEcf();
        if(txtIdentificador.getText()!=null && txtIdentificador.getText().length()>0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNrReciboAnterior(txtNrReciboAnterior.getText());
        setTipoEscrituracaoToObject(vo);
        setFormaApuracaoToObject(vo);
        setDatasAnuaisTrimestraisToObject(vo);

        vo.setDataSituacaoEspecial(txtDataSituacaoEspecial.getCurrentDate());
        vo.setPatrimonioRemanescente(txtPatrimonioRemanescente.getDouble());
        vo.setCodigoIdentificacaoSCP(txtIdentificacaoSCP.getText());

        vo.setVersao((SecfVersao) cmbVersao.getSelectedItem());
        vo.setIndicadorInicioPeriodo((SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem());
        vo.setIndicadorSituacaoEspecial((SecfIndicadorSituacaoEspecial) cmbIndicadorSituacaoEspecial.getSelectedItem());
        vo.setTipoECF((SecfTipoECF) cmbTipoEcf.getSelectedItem());
        vo.setFormaTributacaoLucro((SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem());
        vo.setQualificaoPessoaJuridica((SecfQualificacaoPessoaJuridica) cmbQualificacaoPessoaJuridica.getSelectedItem());
        vo.setTipoEscrituracao((SecfTipoEscrituracao) cmbTipoEscrituracao.getSelectedItem());
        vo.setTipoPessoaJuridica((SecfTipoPessoaJuridica) cmbTipoPessoaJuridica.getSelectedItem());

        vo.setExistenciaAtividadeTributadaIPPJ((SecfExistenciaAtividadeTrib) cmbExistenciaAtividade.getSelectedItem());
        vo.setApuracaoCSLL((SecfApuracaoCsll) cmbApuracaoCSLL.getSelectedItem());
        vo.setFormaTributacaoPeriodo((SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem());

        vo.setAssinanteArqSpedEcf(getAssinanteArqSpedEcfToObject(vo));

        vo.setIndicadorFormaApuracaoEstimativa(getIndicadorFormaApuracaoEstimativa());
        vo.setTabelaDinamicaNaturezaJudidica((SecfTabelaDinamica) cmbNaturezaJuridica.getSelectedItem());
        setExtincaoRTTToObject(vo);
        setDiferencaContabilidadeToObject(vo);
        setIndicadoresSpedEcfToObject(vo);

        vo.setRegistrosY520(getRegistrosY520(vo));
        vo.setRegistrosY540(getRegistrosY540(vo));
        vo.setRegistrosY570(getRegistrosY570(vo));
        vo.setRegistrosY600(getRegistrosY600(vo));
        vo.setRegistrosY620(getRegistrosY620(vo));
        setOutrasInformacoesLucroRealRegY671(vo);
        setOutrasInformacoesLucroPresumidoRegY672(vo);
        vo.setRegistrosY680(getRegistrosY680(vo));
        vo.setRegistrosY690(getRegistrosY690(vo));
        vo.setRegistrosY720(getRegistrosY720(vo));
        vo.setRegistrosY730(getRegistrosY730(vo));

        vo.setRegistrosP130(getRegistrosP130(vo));
        vo.setRegistrosP200(getRegistrosP200(vo));
        vo.setRegistrosP230(getRegistrosP230(vo));
        vo.setRegistrosP300(getRegistrosP300(vo));
        vo.setRegistrosP400(getRegistrosP400(vo));
        vo.setRegistrosP500(getRegistrosP500(vo));

        vo.setRegistrosN500(getRegistrosN500(vo));
        vo.setRegistrosN620(getRegistrosN620(vo));
        vo.setRegistrosN630(getRegistrosN630(vo));
        vo.setRegistrosN650(getRegistrosN650(vo));
        vo.setRegistrosN660(getRegistrosN660(vo));
        vo.setRegistrosN670(getRegistrosN670(vo));

        vo.setRegistrosM010(getRegistrosM010(vo));
        vo.setRegistrosM300(getRegistrosM300(vo));
        vo.setRegistrosM350(getRegistrosM350(vo));
        vo.setRegistrosM410(getRegistrosM410(vo));
        vo.setRegistrosM500(getRegistrosM500(vo));
        vo.setRegistrosM510(getRegistrosM510(vo));

        vo.setRegistrosL210(getRegistrosL210(vo));
        vo.setRegistrosX291(getRegistrosX291(vo));
        vo.setRegistrosX292(getRegistrosX292(vo));
        vo.setRegistrosX300(getRegistrosX300(vo));
        vo.setRegistrosX320(getRegistrosX320(vo));
        vo.setRegistrosX340(getRegistrosX340(vo));
        vo.setRegistrosX450(getRegistrosX450(vo));

        vo.setAno(txtAno.getLong());
        vo.setIndicadorReconhecimentoReceita((SecfIndicadorReconhecimentoReceita) cmbReconhecimentoReceita.getSelectedItem());
        vo.setDataInicialObrigatoriedade(txtDataInicialObrigatoriedade.getCurrentDate());

        vo.setPlanoContaLivroCaixa(tblPlanoContaLivroCaixa.getObjects());
        vo.getPlanoContaLivroCaixa().forEach(item -> item.setSpedEcf(vo));

        vo.setLivroCaixa(tblLivroCaixa.getObjects());
        vo.getLivroCaixa().forEach(item -> item.setSpedEcf(vo));

        vo.setIndicadorFormaApuracaoEstimativaDetalhado(txtIndicacaoFormaApuracaoEstimativa.getText().toUpperCase());

        currentObject = vo;
    }

    private void setTipoEscrituracaoToObject(SpedEcf vo) {
        if (rdbOriginal.isSelected()) {
            vo.setTipoArquivo((short) 0);
        } else if (rdbRetificadora.isSelected()) {
            vo.setTipoArquivo((short) 1);
        }
    }

    private void setFormaApuracaoToObject(SpedEcf vo) {
        if (rdbAnual.isSelected()) {
            vo.setTipoApuracao((short) 0);
        } else if (rdbTrimestral.isSelected()) {
            vo.setTipoApuracao((short) 1);
        }

    }

    private void setDatasAnuaisTrimestraisToObject(SpedEcf vo) {
        if (rdbTrimestral.isSelected()) {
            vo.setDataInicial1(txtDataInicial1.getCurrentDate());
            vo.setDataFinal1(txtDataFinal1.getCurrentDate());
            vo.setDataInicial2(txtDataInicial2.getCurrentDate());
            vo.setDataFinal2(txtDataFinal2.getCurrentDate());
            vo.setDataInicial3(txtDataInicial3.getCurrentDate());
            vo.setDataFinal3(txtDataFinal3.getCurrentDate());
            vo.setDataInicial4(txtDataInicial4.getCurrentDate());
            vo.setDataFinal4(txtDataFinal4.getCurrentDate());

            vo.setDataInicial(vo.getDataInicial1());
            vo.setDataFinal(vo.getDataFinal4());
        } else {
            vo.setDataInicial(txtDataInicial.getCurrentDate());
            vo.setDataFinal(txtDataFinal.getCurrentDate());
        }

    }

    private List<SecfAssinanteArq> getAssinanteArqSpedEcfToObject(SpedEcf vo) {
        for (Object o : tblAssinantesSpedEcf.getObjects()) {
            ((SecfAssinanteArq) o).setSpedEcf(vo);
        }
        return tblAssinantesSpedEcf.getObjects();
    }

    private void setExtincaoRTTToObject(SpedEcf vo) {
        if (rdbOptanteExtincaoRTTSim.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 1);
        } else if (rdbOptanteExtincaoRTTNao.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 0);
        }
    }

    private void setDiferencaContabilidadeToObject(SpedEcf vo) {
        if (rdbDiferencaContabilidadeSim.isSelected()) {
            vo.setDiferencaContabilidade((short) 1);
        } else if (rdbDiferencaContabilidadeNao.isSelected()) {
            vo.setDiferencaContabilidade((short) 0);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getVersaoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Versão. Entre em contato com o suporte técnico!");
            }
            cmbVersao.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Versão. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorReconhecimentoReceita());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
            }
            cmbReconhecimentoReceita.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Indicador de Reconhecimento de Receita. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSecfIndicadorPeriodo());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador do Início do Período. Entre em contato com o suporte técnico!");
            }
            cmbIndicadorInicioPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador do Início do Período. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOIndicadorSituacaoEspecialSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
            }
            cmbIndicadorSituacaoEspecial.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Indicador de Situação Especial e Outros Eventos. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoECFSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo ECF. Entre em contato com o suporte técnico!");
            }
            cmbTipoEcf.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo ECF. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFomraTributacaoLucroSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
            }
            cmbFormaTributacaoLucro.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Forma de Tributação do Lucro. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOQualificacaoPessoaJuridicaSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
            }
            cmbQualificacaoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Qualificação Pessoa Jurídica. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEscrituracaoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Escrituração. Entre em contato com o suporte técnico!");
            }
            cmbTipoEscrituracao.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Escrituração. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPessoaJuridicaSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
            }
            cmbTipoPessoaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar um Tipo de Pessoa Jurídica Imune ou Isenta. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExistenciaAtividadeTribSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            }
            cmbExistenciaAtividade.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Existência de Atividade Tributada pelo IRPJ para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOApuracaoCsllSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
            }
            cmbApuracaoCSLL.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Apuração da CSLL para Imunes ou Isentas. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFormaTributacaoPeriodoSpedECF());
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Primeiro, cadastre uma Forma de Tributação no Período. Entre em contato com o suporte técnico!");
            }
            cmbFormaTributacaoPeriodo.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Formas de Tributação no Período. Entre em contato com o suporte técnico!");
        }

        try {
            List ob = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), "tipo", "0030", 0, null, true);
            if ((ob == null) || (ob.isEmpty())) {
                throw new FrameDependenceException("Tabela Dinamica do Sped ECF não estão cadastradas (0030). Entre em contato com o suporte técnico.");
            }
            cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Tabelas Dinamicas do Sped ECF." + ex.getMessage());
        }

        pnlRegistroY520.afterShow();
        pnlRegistroY540.afterShow();
        pnlRegistroY570.afterShow();
        pnlRegistroY600.afterShow();
        pnlRegistroY620.afterShow();
        pnlRegistroY680.afterShow();
        pnlRegistroY730.afterShow();

        pnlRegistroP130.afterShow();
        pnlRegistroP200.afterShow();
        pnlRegistroP230.afterShow();
        pnlRegistroP300.afterShow();
        pnlRegistroP400.afterShow();
        pnlRegistroP500.afterShow();

        pnlRegistroN500.afterShow();
        pnlRegistroN620.afterShow();
        pnlRegistroN630.afterShow();
        pnlRegistroN650.afterShow();
        pnlRegistroN660.afterShow();
        pnlRegistroN670.afterShow();
        pnlRegistroL210.afterShow();
        pnlRegistroX291.afterShow();
        pnlRegistroX292.afterShow();
        pnlRegistroX300.afterShow();
        pnlRegistroX320.afterShow();
        pnlRegistroX340.afterShow();
        pnlRegistroX450.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        Integer ano = DateUtil.yearFromDate(new Date());
        txtAno.setLong(ano.longValue() - 1);
        rdbOriginal.setSelected(true);
        rdbOptanteExtincaoRTTNao.setSelected(true);
        rdbDiferencaContabilidadeNao.setSelected(true);
        rdbAliquotaCSLL17.setSelected(true);
        rdbQuantidadeSCJPNao.setSelected(true);
        rdbAdministradoraFundosNao.setSelected(true);
        rdbParticipacaoConsorciosNao.setSelected(true);
        rdbOperacoesExteriorNao.setSelected(true);
        rdbOperacaoVinculadaNao.setSelected(true);
        rdbPessoaJuridicaEnquadradaNao.setSelected(true);
        rdbParticipacoesExteriorNao.setSelected(true);
        rdbAtividadeRuralNao.setSelected(true);
        rdbLucroExploracaoNao.setSelected(true);
        rdbReducaoIsencaoImpostoNao.setSelected(true);
        rdbFinorNao.setSelected(true);
        rdbDoacoesCampanhasNao.setSelected(true);
        rdbParticipacoesColigadasNao.setSelected(true);
        rdbVendasExportacaoNao.setSelected(true);
        rdbRecebimentosExteriorNao.setSelected(true);
        rdbAtivosExteriorNao.setSelected(true);
        rdbComercialExportadoraNao.setSelected(true);
        rdbPagtoExteriorNao.setSelected(true);
        rdbComercioEletronicoNao.setSelected(true);
        rdbRoyaltiesRecebidosNao.setSelected(true);
        rdbRoyaltiesPagosNao.setSelected(true);
        rdbRendimentosServicosNao.setSelected(true);
        rdbPagamentosRemessasNao.setSelected(true);
        rdbInovacaoTecnologicaNao.setSelected(true);
        rdbCapacitacaoInformaticaNao.setSelected(true);
        rdbPoloIndustrialNao.setSelected(true);
        rdbZonaProcExportacaoNao.setSelected(true);
        rdbOptanteRefisNao.setSelected(true);
        rdbOptantePaesNao.setSelected(true);
        rdbGrupoMultinacionalNao.setSelected(true);
        rdbIndicadorPessoaJuridicaHabilitadaNao.setSelected(true);
        rdbIndPrecoTransferenciaNao.setSelected(true);
        rdbIndicadorDerexNao.setSelected(true);
        rdbIndRepesNao.setSelected(true);
        rdbIndRecapNao.setSelected(true);
        rdbIndPadisNao.setSelected(true);
        rdbIndReidiNao.setSelected(true);
        rdbIndRecineNao.setSelected(true);
        rdbIndRetidNao.setSelected(true);
        rdbIndOleoBunkerNao.setSelected(true);
        rdbIndReportoNao.setSelected(true);
        rdbIndRetIINao.setSelected(true);
        rdbIndRetPmcmvNao.setSelected(true);
        rdbIndRetEeiNao.setSelected(true);
        rdbIndEbasNao.setSelected(true);
        rdbIndRepetroIndustrializacaoNao.setSelected(true);
        rdbIndRepetroNacionalNao.setSelected(true);
        rdbIndRepetroPermanenteNao.setSelected(true);
        rdbIndRepetroTemporarioNao.setSelected(true);
        rdbIndicadorCebasNao.setSelected(true);
        setAssinanteContador();
        clearPanelRegY671();
        clearPanelRegY672();
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY690();
        habilitaDesabilitaPanelRegY720();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
        habilitaDesabilitaReconhecimentoReceita();
    }
    private ContatoRadioButton rdbAdministradoraFundosNao;
    private ContatoRadioButton rdbAliquotaCSLL17;
    private ContatoRadioButton rdbAtividadeRuralNao;
    private ContatoRadioButton rdbAtivosExteriorNao;
    private ContatoRadioButton rdbCapacitacaoInformaticaNao;
    private ContatoRadioButton rdbComercialExportadoraNao;
    private ContatoRadioButton rdbComercioEletronicoNao;
    private ContatoRadioButton rdbDoacoesCampanhasNao;
    private ContatoRadioButton rdbFinorNao;
    private ContatoRadioButton rdbGrupoMultinacionalNao;
    private ContatoRadioButton rdbIndEbasNao;
    private ContatoRadioButton rdbIndOleoBunkerNao;
    private ContatoRadioButton rdbIndPadisNao;
    private ContatoRadioButton rdbIndPrecoTransferenciaNao;
    private ContatoRadioButton rdbIndRecapNao;
    private ContatoRadioButton rdbIndRecineNao;
    private ContatoRadioButton rdbIndReidiNao;
    private ContatoRadioButton rdbIndRepesNao;
    private ContatoRadioButton rdbIndRepetroIndustrializacaoNao;
    private ContatoRadioButton rdbIndRepetroNacionalNao;
    private ContatoRadioButton rdbIndRepetroPermanenteNao;
    private ContatoRadioButton rdbIndRepetroTemporarioNao;
    private ContatoRadioButton rdbIndReportoNao;
    private ContatoRadioButton rdbIndRetEeiNao;
    private ContatoRadioButton rdbIndRetIINao;
    private ContatoRadioButton rdbIndRetPmcmvNao;
    private ContatoRadioButton rdbIndRetidNao;
    private ContatoRadioButton rdbIndicadorCebasNao;
    private ContatoRadioButton rdbIndicadorDerexNao;
    private ContatoRadioButton rdbIndicadorPessoaJuridicaHabilitadaNao;
    private ContatoRadioButton rdbInovacaoTecnologicaNao;
    private ContatoRadioButton rdbLucroExploracaoNao;
    private ContatoButtonGroup groupFormaApuracao;
    private ContatoRadioButton rdbForaPeriodo;

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY690();
        habilitaDesabilitaPanelRegY720();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
        cmbFormaTributacaoLucroItemStateChanged();
        cmbFormaTributacaoPeriodoItemStateChanged();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        SpedEcf vo = (SpedEcf) currentObject;
        retValue = TextValidation.validateRequired(vo.getVersao());
        if (!retValue) {
            DialogsHelper.showError("Campo versão é obrigatório!");
            cmbVersao.requestFocus();
            return false;
        }
        if (rdbAnual.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getDataInicial());
            if (!retValue) {
                DialogsHelper.showError("Campo Data Inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return false;
            }
            retValue = TextValidation.validateComboBoxRequired(vo.getDataFinal());
            if (!retValue) {
                DialogsHelper.showError("Campo Data Final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }
            if (vo.getDataFinal() != null) {
                if (vo.getDataFinal().before(vo.getDataInicial())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
                    return false;
                }

            }
        }
        if (rdbTrimestral.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getDataInicial1());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial1.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal1());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal1.requestFocus();
                return false;
            }
            if (vo.getDataFinal1() != null) {
                if (vo.getDataFinal1().before(vo.getDataInicial1())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 1º Trimestre.");
                    return false;
                }

            }
            retValue = TextValidation.validateRequired(vo.getDataInicial2());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial2.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal2());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal2.requestFocus();
                return false;
            }
            if (vo.getDataFinal2() != null) {
                if (vo.getDataFinal2().before(vo.getDataInicial2())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 2º Trimestre.");
                    return false;
                }
            }
            retValue = TextValidation.validateRequired(vo.getDataInicial3());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial3.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal3());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal3.requestFocus();
                return false;
            }
            if (vo.getDataFinal3() != null) {
                if (vo.getDataFinal3().before(vo.getDataInicial3())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 3º Trimestre.");
                    return false;
                }
            }
            retValue = TextValidation.validateRequired(vo.getDataInicial4());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataInicial4.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDataFinal4());
            if (!retValue) {
                DialogsHelper.showError("Todas as Datas Trimestrais são obrigatórias.");
                txtDataFinal4.requestFocus();
                return false;
            }
            if (vo.getDataFinal4() != null) {
                if (vo.getDataFinal4().before(vo.getDataInicial4())) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial do 4º Trimestre.");
                    return false;
                }
            }

            if (vo.getDataInicial2() != null) {
                if (vo.getDataInicial2().before(vo.getDataFinal1())) {
                    DialogsHelper.showError("Data Inicial do 2º Trimestre não pode ser menor que a Data Final do 1º Trimestre");
                    return false;
                }
            }
            if (vo.getDataInicial3() != null) {
                if (vo.getDataInicial3().before(vo.getDataFinal2())) {
                    DialogsHelper.showError("Data Inicial do 3º Trimestre não pode ser menor que a Data Final do 2º Trimestre");
                    return false;
                }
            }
            if (vo.getDataInicial4() != null) {
                if (vo.getDataInicial4().before(vo.getDataFinal3())) {
                    DialogsHelper.showError("Data Inicial do 4º Trimestre não pode ser menor que a Data Final do 3º Trimestre");
                    return false;
                }
            }
        }
        if (vo.getIndicadorSituacaoEspecial() == null) {
            DialogsHelper.showError("Informe o Indicador de Situação Especial e Outros Eventos!");
            return false;
        }
        if ((!vo.getVersao().getCodigo().equals("0001"))
                && (!vo.getVersao().getCodigo().equals("0002"))
                && (!vo.getVersao().getCodigo().equals("0003"))
                && (!vo.getVersao().getCodigo().equals("0004"))
                && (!vo.getVersao().getCodigo().equals("0005"))) {
            if (vo.getIndicadorAliquotaCSLL() != null && (vo.getIndicadorAliquotaCSLL().equals((short) 2) || vo.getIndicadorAliquotaCSLL().equals((short) 3))) {
                DialogsHelper.showError("Na aba Outras Inf. Complementares, o campo PJ sujeita sujeita a aliquota da CSLL para competência a partir de 2019 só pode ser 9% ou 15%");
                return false;
            }
        }


        if ((vo.getRegistrosY600() == null) || (vo.getRegistrosY600().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Registro Y600!");
            pnlRegistroY600.requestFocus();
            return false;
        } else {
            retValue = TextValidation.validateRequired(vo.getIndicadorFormaApuracaoEstimativa());
            if (!retValue) {
                DialogsHelper.showError("Informe o Indicador da Forma de Apuração da Estimativa");
                rdbForaPeriodo.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getTabelaDinamicaNaturezaJudidica());
            if (!retValue) {
                DialogsHelper.showError("Informe o campo Natureza Jurídica da empresa");
                cmbNaturezaJuridica.requestFocus();
                return false;
            }
            if (ToolMethods.isEquals(vo.getIndicadorCebas(), (short) 1) && !ToolMethods.isStrWithData(vo.getNrCebas())) {
                DialogsHelper.showError("Informe o campo Nr CEBAS, caso o Indicador de CEBAS for igual a SIM, na aba Outras Informaçoes Complementares (0020) ");
                cmbNaturezaJuridica.requestFocus();
                return false;
            }
            if (isLucroReal()) {
                retValue = TextValidation.validateRequired(vo.getOptanteExtincaoRTT());
                if (!retValue) {
                    DialogsHelper.showError("Informe o campo Optante pela extinção do RTT no ano-calendário de 2014.");
                    rdbOptanteExtincaoRTTSim.requestFocus();
                    return false;
                }
                retValue = TextValidation.validateRequired(vo.getDiferencaContabilidade());
                if (!retValue) {
                    DialogsHelper.showError("Informe o campo Diferenças entre a  contabilidade societária e  Fcont.");
                    rdbDiferencaContabilidadeSim.requestFocus();
                    return false;
                }
            }
            if (isLucroPresumido()) {
                if (((vo.getRegistrosP130() == null) || (vo.getRegistrosP130().isEmpty()))
                        && (vo.getIndicadorReducaoIsencaoImposto() == 1) && (vo.getOptanteRefis() == 1)) {
                    DialogsHelper.showError("Informe ao menos uma Demonstração das Receitas Incentivadas do Lucro Presumido (Registro P130).");
                    pnlRegistroP130.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP200() == null) || (vo.getRegistrosP200().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos uma Apuração de Base de Cálculo do Lucro Presumido (Registro P200).");
                    pnlRegistroP200.requestFocus();
                    return false;
                }
                if (((vo.getRegistrosP230() == null) || (vo.getRegistrosP230().isEmpty()))
                        && (vo.getIndicadorReducaoIsencaoImposto() == 1) && (vo.getOptanteRefis() == 1)) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de Isenção e Redução do Lucro Presumido (Registro P230).");
                    pnlRegistroP230.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP300() == null) || (vo.getRegistrosP300().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de IRPJ com base no Lucro Presumido (Registro P300).");
                    pnlRegistroP300.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP400() == null) || (vo.getRegistrosP400().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos uma Apuração de Base Cálculo de CSLL com base no Lucro Presumido (Registro P400).");
                    pnlRegistroP400.requestFocus();
                    return false;
                }
                if ((vo.getRegistrosP500() == null) || (vo.getRegistrosP500().isEmpty())) {
                    DialogsHelper.showError("Informe ao menos um Cálculo de CSLL com base no Lucro Líquido (Registro P500).");
                    pnlRegistroP500.requestFocus();
                    return false;
                }
            }
            for (SecfLivroCaixa s : vo.getLivroCaixa()) {
                if (s.getHistorico() == null || s.getHistorico().isEmpty()) {
                    DialogsHelper.showError("Informe o histórico para todos os registros do Livro Caixa (Registro Q100)");
                    return false;
                }
            }
            for (SecfPagRecExterior s : vo.getRegistrosY520()) {
                retValue = pnlRegistroY520.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfReceitaVendaCnae s : vo.getRegistrosY540()) {
                retValue = pnlRegistroY540.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfIdentDonDestDeducoesLucroReal s : vo.getRegistrosY730()) {
                retValue = pnlRegistroY730.isValidBeforeSave(s);
                if (!retValue) {
                    return false;
                }
            }
            for (SecfAssinanteArq assinante : vo.getAssinanteArqSpedEcf()) {
                if (assinante.getFuncaoAssinanteSpedEcf() == null) {
                    DialogsHelper.showError("Informe a função para todos os assinantes na aba Dados Cadastrais!");
                    return false;
                }
            }
            
            if (ToolMethods.isStrWithData(vo.getIndicadorFormaApuracaoEstimativaDetalhado()) && (vo.getIndicadorFormaApuracaoEstimativaDetalhado().trim().length() != 12)){
                DialogsHelper.showError("O campo indicador de forma de apuração de estimativa mês a mês, deve conter referência aos 12 meses!");
                return false;
            }

        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlRegistroY520.clearScreen();
        pnlRegistroY540.clearScreen();
        pnlRegistroY570.clearScreen();
        pnlRegistroY600.clearScreen();
        pnlRegistroY620.clearScreen();
        pnlRegistroY680.clearScreen();
        pnlRegistroY690.clearScreen();
        pnlRegistroY720.clearScreen();
        pnlRegistroY730.clearScreen();
        pnlRegistroP130.clearScreen();
        pnlRegistroP200.clearScreen();
        pnlRegistroP230.clearScreen();
        pnlRegistroP300.clearScreen();
        pnlRegistroP400.clearScreen();
        pnlRegistroP500.clearScreen();
        groupFormaApuracao.clearSelection();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSpedEcf();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        final SpedEcf vo = (SpedEcf) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
        } else {
            String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "dd_MM_yyyy");
            String dtFim = DateUtil.dateToStr(vo.getDataFinal(), "dd_MM_yyyy");
            String arquivo = "sped_ecf" + dtIn + "_" + dtFim;
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            } else {
                gerarArquivo(vo, f);
            }
        }
    }

    private void gerarArquivo(final SpedEcf vo, final File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SPED ECF") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    r.setAttribute("arquivo", f);
                    if (vo.getVersao().getCodigo().equals("0001")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf001");
                    } else if (vo.getVersao().getCodigo().equals("0002")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf002");
                    } else if (vo.getVersao().getCodigo().equals("0003")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf003");
                    } else if (vo.getVersao().getCodigo().equals("0004")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf004");
                    } else if (vo.getVersao().getCodigo().equals("0005")) {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf005");
                    } else if (vo.getVersao().getCodigo().equals("0006")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf006");
                    } else if (vo.getVersao().getCodigo().equals("0007")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf007");
                    } else if (vo.getVersao().getCodigo().equals("0008")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf008");
                    } else if (vo.getVersao().getCodigo().equals("0009")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf009");
                    } else if (vo.getVersao().getCodigo().equals("0010")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf010");
                    } else if (vo.getVersao().getCodigo().equals("0011")){
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf011");
                    } else {
                        CoreServiceFactory.getServiceSpedEcf().execute(r, "gerarArquivoSpedEcf012");
                    }

                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    SpedEcfFrame.this.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    private void cmbFormaTributacaoLucroItemStateChanged() {
        SecfFormaTributacaoLucro vo = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        if ((vo != null) && ((vo.getCodigo().equals("3")) || (vo.getCodigo().equals("4")) || (vo.getCodigo().equals("5")) || (vo.getCodigo().equals("7")))) {
            cmbTipoEscrituracao.setEnabled(true);
            cmbTipoPessoaJuridica.setEnabled(false);
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);

        } else if ((vo != null) && ((vo.getCodigo().equals("8")) || (vo.getCodigo().equals("9")))) {
            cmbTipoEscrituracao.setEnabled(true);
            cmbTipoPessoaJuridica.setEnabled(true);
            cmbExistenciaAtividade.setEnabled(true);
            cmbApuracaoCSLL.setEnabled(true);
            cmbTipoEscrituracao.setEnabled(true);

        } else {
            cmbTipoPessoaJuridica.setEnabled(false);
            cmbTipoPessoaJuridica.setSelectedIndex(-1);
            cmbTipoEscrituracao.setEnabled(false);
            cmbTipoEscrituracao.setSelectedIndex(-1);
            cmbExistenciaAtividade.setEnabled(false);
            cmbExistenciaAtividade.setSelectedIndex(-1);
            cmbApuracaoCSLL.setEnabled(false);
            cmbApuracaoCSLL.setSelectedIndex(-1);
        }
        habilitarDesabilitarOutrasInformacoesLucroRealRegY671(vo);
        habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(vo);
        habilitaDesabilitaPanelRegY680();
        habilitaDesabilitaPanelRegY720();
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
    }

    private void cmbFormaTributacaoPeriodoItemStateChanged() {
        habilitaDesabilitaPanelRegP130();
        habilitaDesabilitaPanelRegP200();
        habilitaDesabilitaPanelRegP230();
        habilitaDesabilitaPanelRegP300();
        habilitaDesabilitaPanelRegP400();
        habilitaDesabilitaPanelRegP500();
        habilitaDesabilitaPanelRegN500();
        habilitaDesabilitaPanelRegN620();
        habilitaDesabilitaPanelRegN630();
        habilitaDesabilitaPanelRegN650();
        habilitaDesabilitaPanelRegN660();
        habilitaDesabilitaPanelRegN670();
        habilitaDesabilitaPanelRegM300();
        habilitaDesabilitaPanelRegM010();
        habilitaDesabilitaPanelRegM350();
        habilitaDesabilitaPanelRegM410();
        habilitaDesabilitaPanelRegM500();
        habilitaDesabilitaPanelRegM510();
        habilitaDesabilitaPanelRegL210();
        habilitaDesabilitaPanelRegX291();
        habilitaDesabilitaPanelRegX292();
        habilitaDesabilitaPanelRegX300AndRegX320();
        habilitaDesabilitaPanelRegX340();
        habilitaDesabilitaPanelRegX450();
        habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa();
        habilitaDesabilitaReconhecimentoReceita();
    }

    private void gerarRegistrosY520() {
        try {
            if ((!rdbAnual.isSelected()) && (!rdbTrimestral.isSelected())) {
                DialogsHelper.showError("Primeiro, informe a forma de apuração: Anual ou Trimestral!");
                rdbAnual.requestFocus();
                return;
            }
            if ((rdbAnual.isSelected()) && ((txtDataInicial.getCurrentDate() == null) || (txtDataFinal.getCurrentDate() == null))) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final do arquivo!");
                txtDataInicial.requestFocus();
                return;
            }
            if ((rdbTrimestral.isSelected()) && ((txtDataInicial1.getCurrentDate() == null) || (txtDataFinal4.getCurrentDate() == null))) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial do trimestre 1 e Data Final do trimestre 4!");
                txtDataInicial1.requestFocus();
                return;
            }
            if ((!rdbRecebimentosExteriorSim.isSelected()) && (!rdbPagtoExteriorSim.isSelected())) {
                DialogsHelper.showError("Para gerar esse registro, a opção Pagamentos/Recebimentos efetuados no Exterior deve estar marcada.");
                pnlRegistroY520.requestFocus();
                return;
            }
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            if (rdbAnual.isSelected()) {
                requestContext.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                requestContext.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            } else {
                requestContext.setAttribute("dataInicial", txtDataInicial1.getCurrentDate());
                requestContext.setAttribute("dataFinal", txtDataFinal4.getCurrentDate());
            }
            List baixas = (List) ServiceFactory.getServiceBaixaTitulo().execute(requestContext, ServiceBaixaTitulo.FIND_BAIXAS_PAG_REC_EXTERIOR);
            if ((baixas == null) || (baixas.isEmpty())) {
                DialogsHelper.showInfo("Nenhum pagamento/recebimento feito com operações com exterior encontrados!");
                pnlRegistroY520.setList(new ArrayList<SecfPagRecExterior>());
                pnlRegistroY520.first();
                return;
            }
            List<SecfPagRecExterior> registros = new ArrayList<SecfPagRecExterior>();
            for (Object o : baixas) {
                HashMap row = (HashMap) o;
                Double valor = (Double) row.get("VALOR");
                Short tipoPagamento = (Short) row.get("TIPO_PAGAMENTO");
                String pais = (String) row.get("PAIS");

                SecfPagRecExterior vo = new SecfPagRecExterior();
                vo.setTipoPagRec(tipoPagamento);
                vo.setNomePais(pais);
                vo.setValor(valor);
                registros.add(vo);
            }
            pnlRegistroY520.setList(registros);
            pnlRegistroY520.first();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pagamentos/recebimentso feito com operações com exterior! \n" + ex.getMessage());
        }
    }

    private List<SecfPagRecExterior> getRegistrosY520(SpedEcf vo) {
        for (Object o : pnlRegistroY520.getList()) {
            SecfPagRecExterior s = (SecfPagRecExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY520.getList();
    }

    private List<SecfReceitaVendaCnae> getRegistrosY540(SpedEcf vo) {
        for (Object o : pnlRegistroY540.getList()) {
            SecfReceitaVendaCnae s = (SecfReceitaVendaCnae) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY540.getList();
    }

    private List<SecfDemonstrativoIrrfCsll> getRegistrosY570(SpedEcf vo) {
        for (Object o : pnlRegistroY570.getList()) {
            SecfDemonstrativoIrrfCsll s = (SecfDemonstrativoIrrfCsll) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY570.getList();
    }

    private List<SecfSociosTitularEmpresa> getRegistrosY600(SpedEcf vo) {
        for (Object o : pnlRegistroY600.getList()) {
            SecfSociosTitularEmpresa s = (SecfSociosTitularEmpresa) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY600.getList();
    }

    private List<SecfParticipacaoPatrimonial> getRegistrosY620(SpedEcf vo) {
        for (Object o : pnlRegistroY620.getList()) {
            SecfParticipacaoPatrimonial s = (SecfParticipacaoPatrimonial) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY620.getList();
    }

    private List<SecfInfOptanteRefis> getRegistrosY680(SpedEcf vo) {
        for (Object o : pnlRegistroY680.getList()) {
            SecfInfOptanteRefis s = (SecfInfOptanteRefis) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY680.getList();
    }

    private List<SecfInfOptantePaes> getRegistrosY690(SpedEcf vo) {
        for (Object o : pnlRegistroY690.getList()) {
            SecfInfOptantePaes s = (SecfInfOptantePaes) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY690.getList();
    }

    private List<SecfInfPeriodoAnterior> getRegistrosY720(SpedEcf vo) {
        for (Object o : pnlRegistroY720.getList()) {
            SecfInfPeriodoAnterior s = (SecfInfPeriodoAnterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY720.getList();
    }

    private List<SecfIdentDonDestDeducoesLucroReal> getRegistrosY730(SpedEcf vo) {
        for (Object o : pnlRegistroY730.getList()) {
            SecfIdentDonDestDeducoesLucroReal s = (SecfIdentDonDestDeducoesLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroY730.getList();
    }

    private List<SecfDemonstracaoReceitasLucroPresumido> getRegistrosP130(SpedEcf vo) {
        for (Object o : pnlRegistroP130.getList()) {
            SecfDemonstracaoReceitasLucroPresumido s = (SecfDemonstracaoReceitasLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP130.getList();
    }

    private List<SecfApuracaoBaseCalculoLucroPresumido> getRegistrosP200(SpedEcf vo) {
        for (Object o : pnlRegistroP200.getList()) {
            SecfApuracaoBaseCalculoLucroPresumido s = (SecfApuracaoBaseCalculoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP200.getList();
    }

    private List<SecfCalculoIsencaoLucroPresumido> getRegistrosP230(SpedEcf vo) {
        for (Object o : pnlRegistroP230.getList()) {
            SecfCalculoIsencaoLucroPresumido s = (SecfCalculoIsencaoLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP230.getList();
    }

    private List<SecfCalculoIrpjLucroPresumido> getRegistrosP300(SpedEcf vo) {
        for (Object o : pnlRegistroP300.getList()) {
            SecfCalculoIrpjLucroPresumido s = (SecfCalculoIrpjLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP300.getList();
    }

    private List<SecfApuracaoBaseCalculoCsllLucroPresumido> getRegistrosP400(SpedEcf vo) {
        for (Object o : pnlRegistroP400.getList()) {
            SecfApuracaoBaseCalculoCsllLucroPresumido s = (SecfApuracaoBaseCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP400.getList();
    }

    private List<SecfCalculoCsllLucroPresumido> getRegistrosP500(SpedEcf vo) {
        for (Object o : pnlRegistroP500.getList()) {
            SecfCalculoCsllLucroPresumido s = (SecfCalculoCsllLucroPresumido) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroP500.getList();
    }

    private List<SecfBaseCalculoIrpjLucroReal> getRegistrosN500(SpedEcf vo) {
        for (Object o : pnlRegistroN500.getList()) {
            SecfBaseCalculoIrpjLucroReal s = (SecfBaseCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN500.getList();
    }

    private List<SecfCalculoMensalIprjEstimativaLucroReal> getRegistrosN620(SpedEcf vo) {
        for (Object o : pnlRegistroN620.getList()) {
            SecfCalculoMensalIprjEstimativaLucroReal s = (SecfCalculoMensalIprjEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN620.getList();
    }

    private List<SecfCalculoIrpjLucroReal> getRegistrosN630(SpedEcf vo) {
        for (Object o : pnlRegistroN630.getList()) {
            SecfCalculoIrpjLucroReal s = (SecfCalculoIrpjLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN630.getList();
    }

    private List<SecfBaseCalculoCsllLucroReal> getRegistrosN650(SpedEcf vo) {
        for (Object o : pnlRegistroN650.getList()) {
            SecfBaseCalculoCsllLucroReal s = (SecfBaseCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN650.getList();
    }

    private List<SecfCalculoMensalCsllEstimativaLucroReal> getRegistrosN660(SpedEcf vo) {
        for (Object o : pnlRegistroN660.getList()) {
            SecfCalculoMensalCsllEstimativaLucroReal s = (SecfCalculoMensalCsllEstimativaLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN660.getList();
    }

    private List<SecfCalculoCsllLucroReal> getRegistrosN670(SpedEcf vo) {
        for (Object o : pnlRegistroN670.getList()) {
            SecfCalculoCsllLucroReal s = (SecfCalculoCsllLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroN670.getList();
    }

    private List<SecfLancParteALalur> getRegistrosM300(SpedEcf vo) {
        for (Object o : pnlRegistroM300.getList()) {
            SecfLancParteALalur s = (SecfLancParteALalur) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM300.getList();
    }

    private List<SecfParteBLalurLacs> getRegistrosM010(SpedEcf vo) {
        for (Object o : pnlRegistroM010.getList()) {
            SecfParteBLalurLacs s = (SecfParteBLalurLacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM010.getList();
    }

    private List<SecfLancParteALacs> getRegistrosM350(SpedEcf vo) {
        for (Object o : pnlRegistroM350.getList()) {
            SecfLancParteALacs s = (SecfLancParteALacs) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM350.getList();
    }

    private List<SecfSaldoContaParteB> getRegistrosM500(SpedEcf vo) {
        for (Object o : pnlRegistroM500.getList()) {
            SecfSaldoContaParteB s = (SecfSaldoContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM500.getList();
    }

    private List<SecfSaldoContaPadraoParteB> getRegistrosM510(SpedEcf vo) {
        for (Object o : pnlRegistroM510.getList()) {
            SecfSaldoContaPadraoParteB s = (SecfSaldoContaPadraoParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM510.getList();
    }

    private ContatoPanel pnlRegY671;
    private ContatoPanel pnlRegY672;

    private ContatoRadioButton rdbAlteracaoCapitalNao;
    private ContatoRadioButton rdbAlteracaoCapitalNaoPreenchido;
    private ContatoRadioButton rdbAlteracaoCapitalSim;
    private ContatoRadioButton rdbAvalEstArbitramento;
    private ContatoRadioButton rdbAvalEstCustoMedio;
    private ContatoRadioButton rdbAvalEstPeps;

    private List<SecfLancContaParteB> getRegistrosM410(SpedEcf vo) {
        for (Object o : pnlRegistroM410.getList()) {
            SecfLancContaParteB s = (SecfLancContaParteB) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroM410.getList();
    }


    private List<SecfInfComposicaoCustosLucroReal> getRegistrosL210(SpedEcf vo) {
        for (Object o : pnlRegistroL210.getList()) {
            SecfInfComposicaoCustosLucroReal s = (SecfInfComposicaoCustosLucroReal) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroL210.getList();
    }

    private List<SecfOperExteriorTributacaoFavorecida> getRegistrosX291(SpedEcf vo) {
        for (Object o : pnlRegistroX291.getList()) {
            SecfOperExteriorTributacaoFavorecida s = (SecfOperExteriorTributacaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX291.getList();
    }

    private List<SecfPagamentosRemessasBrasilExterior> getRegistrosX450(SpedEcf vo) {
        for (Object o : pnlRegistroX450.getList()) {
            SecfPagamentosRemessasBrasilExterior s = (SecfPagamentosRemessasBrasilExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX450.getList();
    }

    private List<SecfOperExteriorExportacao> getRegistrosX300(SpedEcf vo) {
        for (Object o : pnlRegistroX300.getList()) {
            SecfOperExteriorExportacao s = (SecfOperExteriorExportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX300.getList();
    }

    private List<SecfOperExteriorImportacao> getRegistrosX320(SpedEcf vo) {
        for (Object o : pnlRegistroX320.getList()) {
            SecfOperExteriorImportacao s = (SecfOperExteriorImportacao) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX320.getList();
    }

    private List<SecfParticipacaoExterior> getRegistrosX340(SpedEcf vo) {
        for (Object o : pnlRegistroX340.getList()) {
            SecfParticipacaoExterior s = (SecfParticipacaoExterior) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX340.getList();
    }

    private List<SecfOperExteriorTributacaoNaoFavorecida> getRegistrosX292(SpedEcf vo) {
        for (Object o : pnlRegistroX292.getList()) {
            SecfOperExteriorTributacaoNaoFavorecida s = (SecfOperExteriorTributacaoNaoFavorecida) o;
            s.setSpedEcf(vo);
        }
        return pnlRegistroX292.getList();
    }

    private void setOutrasInformacoesLucroRealRegY671(SpedEcf vo) {
        SecfOutrasInformacoesLucroReal inf = new SecfOutrasInformacoesLucroReal();
        vo.setOutrasInformacoesLucroReal(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroReal.getLong() != null && txtIdOutrasInfLucroReal.getLong() > 0) {
            inf.setIdentificador(txtIdOutrasInfLucroReal.getLong());
        }

        inf.setValorAliquotaReduzida(txtVrAliquotaReduzida.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqReduzida.getDouble());

        inf.setValorAquisicaoImobilizado(txtVrAtivoImobilizado.getDouble());
        inf.setValorBaixaImobilizado(txtVrBaixaImobilizado.getDouble());
        inf.setValorAquisicaoMaquina(txtVrAquisMaquina.getDouble());

        inf.setValorCambioIsencaoIof(txtVrCambioIsencaoIOF.getDouble());
        inf.setValorCsllDepreciacaoInicio(txtVrCsslDepreciacao.getDouble());
        inf.setValorDoacaoCrianca(txtVrDoacaoCrianca.getDouble());
        inf.setValorDoacaoIdoso(txtVrDoacaoIdoso.getDouble());
        inf.setValorIncentivoFimPeriodo(txtVrIncentivoFimPeriodo.getDouble());
        inf.setValorIncentivoInicioPeriodo(txtVrIncentivoInicioPeriodo.getDouble());

        if (rdbAlteracaoCapitalSim.isSelected()) {
            inf.setIndicadorAlteracaoCapital((short) 2);
        } else if (rdbAlteracaoCapitalNao.isSelected()) {
            inf.setIndicadorAlteracaoCapital((short) 1);
        } else {
            inf.setIndicadorAlteracaoCapital((short) 0);
        }

        if (rdbOpEscritSim.isSelected()) {
            inf.setIndicadorBCNegativaCsll((short) 2);
        } else if (rdbOpEscritNao.isSelected()) {
            inf.setIndicadorBCNegativaCsll((short) 1);
        } else {
            inf.setIndicadorBCNegativaCsll((short) 0);
        }

    }

    private void dadosOutrasInfLucroRealRegY671ToScreen(SecfOutrasInformacoesLucroReal inf) {
        if (inf != null) {
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroReal.setLong(inf.getIdentificador());
            }
            txtVrAliquotaReduzida.setDouble(inf.getValorAliquotaReduzida());

            txtVrAquisMaquina.setDouble(inf.getValorAquisicaoMaquina());
            txtVrAtivoImobilizado.setDouble(inf.getValorAquisicaoImobilizado());
            txtVrBaixaImobilizado.setDouble(inf.getValorBaixaImobilizado());

            txtVrCambioIsencaoIOF.setDouble(inf.getValorCambioIsencaoIof());
            txtVrCsslDepreciacao.setDouble(inf.getValorCsllDepreciacaoInicio());
            txtVrDoacaoCrianca.setDouble(inf.getValorDoacaoCrianca());
            txtVrDoacaoIdoso.setDouble(inf.getValorDoacaoIdoso());
            txtVrFolhaAliqReduzida.setDouble(inf.getValorFolhaAliquotaReduzida());
            txtVrIncentivoFimPeriodo.setDouble(inf.getValorIncentivoFimPeriodo());
            txtVrIncentivoInicioPeriodo.setDouble(inf.getValorIncentivoInicioPeriodo());

            if (inf.getIndicadorAlteracaoCapital() != null && inf.getIndicadorAlteracaoCapital().equals((short) 2)) {
                rdbAlteracaoCapitalSim.setSelected(true);
            } else if (inf.getIndicadorAlteracaoCapital() != null && inf.getIndicadorAlteracaoCapital().equals((short) 1)) {
                rdbAlteracaoCapitalNao.setSelected(true);
            } else {
                rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
            }

            if (inf.getIndicadorBCNegativaCsll() != null && inf.getIndicadorBCNegativaCsll().equals((short) 2)) {
                rdbOpEscritSim.setSelected(true);
            } else if (inf.getIndicadorBCNegativaCsll() != null && inf.getIndicadorBCNegativaCsll().equals((short) 1)) {
                rdbOpEscritNao.setSelected(true);
            } else {
                rdbOpEscritNaoPreenchido.setSelected(true);
            }
        }

    }

    private void habilitarDesabilitarOutrasInformacoesLucroRealRegY671(SecfFormaTributacaoLucro vo) {
        if (getCurrentState() != 0) {
            if (vo != null && (vo.getCodigo().equals("1") || vo.getCodigo().equals("2") || vo.getCodigo().equals("3") || vo.getCodigo().equals("4"))) {
                pnlRegY671.setEnabled(true);
            } else {
                clearPanelRegY671();
            }
        }
    }

    private void clearPanelRegY671() {
        pnlRegY671.setEnabled(false);
        txtVrAliquotaReduzida.clear();
        txtVrAquisMaquina.clear();
        txtVrAtivoImobilizado.clear();
        txtVrBaixaImobilizado.clear();
        txtVrCambioIsencaoIOF.clear();
        txtVrCsslDepreciacao.clear();
        txtVrDoacaoCrianca.clear();
        txtVrDoacaoIdoso.clear();
        txtVrFolhaAliqReduzida.clear();
        txtVrIncentivoFimPeriodo.clear();
        txtVrIncentivoInicioPeriodo.clear();
        rdbAlteracaoCapitalNaoPreenchido.setSelected(true);
        rdbOpEscritNaoPreenchido.setSelected(true);
    }

    private void setOutrasInformacoesLucroPresumidoRegY672(SpedEcf vo) {
        SecfOutrasInformacoesLucroPresumido inf = new SecfOutrasInformacoesLucroPresumido();
        vo.setOutrasInformacoesLucroPresumido(inf);
        inf.setSpedEcf(vo);

        if (txtIdOutrasInfLucroPresum.getLong() != null && txtIdOutrasInfLucroPresum.getLong() > 0) {
            inf.setIdentificador(txtIdOutrasInfLucroPresum.getLong());
        }

        inf.setValorAliquotaReduzida(txtVrAliqRedPresum.getDouble());
        inf.setValorFolhaAliquotaReduzida(txtVrFolhaAliqRedPresum.getDouble());

        inf.setValorCapital(txtVrCapital.getDouble());
        inf.setValorCapitalAnterior(txtVrCapitalAnterior.getDouble());

        inf.setValorCaixa(txtVrCaixa.getDouble());
        inf.setValorCaixaAnterior(txtVrCaixaAnterior.getDouble());

        inf.setValorAplicFinanceira(txtVrAplicFinanc.getDouble());
        inf.setValorAplicFinanceiraAnterior(txtVrAplicFinancAnterior.getDouble());
        inf.setValorContasPagarAnterior(txtVrContaPagarAnterior.getDouble());
        inf.setValorContasPagar(txtVrContaPag.getDouble());
        inf.setValorContasReceberAnterior(txtVrContasReceberAnterior.getDouble());
        inf.setValorContasReceber(txtVrContasReceber.getDouble());

        inf.setValorEstoqueAnterior(txtVrEstoqueAnterior.getDouble());
        inf.setValorEstoque(txtVrEstoque.getDouble());
        inf.setValorCompraMercadoria(txtVrCompraMercadoria.getDouble());

        inf.setValorTotalAtivo(txtVrTotalAtivo.getDouble());
        inf.setValorCompraAtivo(txtVrCompraAtivo.getDouble());
        inf.setValorReceitas(txtVrReceitas.getDouble());




        if (rdbRegimeApuracaoCompetencia.isSelected()) {
            inf.setIndicadorRegimeApuracao((short) 2);
        } else if (rdbRegimeApuracaoCaixa.isSelected()) {
            inf.setIndicadorRegimeApuracao((short) 1);
        } else {
            inf.setIndicadorRegimeApuracao((short) 0);
        }

        if (rdbAvalEstArbitramento.isSelected()) {
            inf.setIndicadorAvaliacaoEstoque((short) 3);
        } else if (rdbAvalEstPeps.isSelected()) {
            inf.setIndicadorAvaliacaoEstoque((short) 2);
        } else {
            inf.setIndicadorAvaliacaoEstoque((short) 1);
        }
    }

    private void dadosOutrasInfLucroPresumidoRegY672ToScreen(SecfOutrasInformacoesLucroPresumido inf) {
        if (inf != null) {
            if (inf.getIdentificador() != null) {
                txtIdOutrasInfLucroPresum.setLong(inf.getIdentificador());
            }
            txtVrAliqRedPresum.setDouble(inf.getValorAliquotaReduzida());
            txtVrFolhaAliqRedPresum.setDouble(inf.getValorFolhaAliquotaReduzida());


            txtVrCapital.setDouble(inf.getValorCapital());
            txtVrCapitalAnterior.setDouble(inf.getValorCapitalAnterior());

            txtVrAplicFinanc.setDouble(inf.getValorAplicFinanceira());
            txtVrAplicFinancAnterior.setDouble(inf.getValorAplicFinanceiraAnterior());

            txtVrCaixa.setDouble(inf.getValorCaixa());
            txtVrCaixaAnterior.setDouble(inf.getValorCaixaAnterior());

            txtVrEstoque.setDouble(inf.getValorEstoque());
            txtVrEstoqueAnterior.setDouble(inf.getValorEstoqueAnterior());

            txtVrContaPag.setDouble(inf.getValorContasPagar());
            txtVrContaPagarAnterior.setDouble(inf.getValorContasPagarAnterior());

            txtVrContasReceber.setDouble(inf.getValorContasReceber());
            txtVrContasReceberAnterior.setDouble(inf.getValorContasReceberAnterior());

            txtVrCompraMercadoria.setDouble(inf.getValorCompraMercadoria());
            txtVrCompraAtivo.setDouble(inf.getValorCompraAtivo());

            txtVrReceitas.setDouble(inf.getValorReceitas());
            txtVrTotalAtivo.setDouble(inf.getValorTotalAtivo());

            if (inf.getIndicadorRegimeApuracao() != null && inf.getIndicadorRegimeApuracao().equals((short) 2)) {
                rdbRegimeApuracaoCompetencia.setSelected(true);
            } else if (inf.getIndicadorRegimeApuracao() != null && inf.getIndicadorRegimeApuracao().equals((short) 1)) {
                rdbRegimeApuracaoCaixa.setSelected(true);
            } else {
                rdbRegimeApuracaoNaoAplica.setSelected(true);
            }

            if (inf.getIndicadorAvaliacaoEstoque() != null && inf.getIndicadorAvaliacaoEstoque().equals((short) 3)) {
                rdbAvalEstArbitramento.setSelected(true);
            } else if (inf.getIndicadorAvaliacaoEstoque() != null && inf.getIndicadorAvaliacaoEstoque().equals((short) 2)) {
                rdbAvalEstPeps.setSelected(true);
            } else {
                rdbAvalEstCustoMedio.setSelected(true);
            }
        }
    }

    private void habilitarDesabilitarOutrasInformacoesLucroPresumidoY672(SecfFormaTributacaoLucro vo) {
        if (getCurrentState() != 0) {
            if (vo != null && (vo.getCodigo().equals("5")
                    || vo.getCodigo().equals("3")
                    || vo.getCodigo().equals("3")
                    || vo.getCodigo().equals("4"))) {
                pnlRegY672.setEnabled(true);
            } else {
                clearPanelRegY672();
            }
        }
    }

    private void clearPanelRegY672() {
        pnlRegY672.setEnabled(false);

        txtVrAliqRedPresum.clear();
        txtVrFolhaAliqRedPresum.clear();
        txtVrCapital.clear();

        txtVrCapitalAnterior.clear();
        txtVrAplicFinanc.clear();

        txtVrAplicFinancAnterior.clear();
        txtVrCaixa.clear();

        txtVrCaixaAnterior.clear();
        txtVrEstoque.clear();

        txtVrEstoqueAnterior.clear();
        txtVrContaPag.clear();

        txtVrContaPagarAnterior.clear();
        txtVrContasReceber.clear();
        txtVrContasReceberAnterior.clear();

        txtVrCompraMercadoria.clear();
        txtVrCompraAtivo.clear();
        txtVrReceitas.clear();
        txtVrTotalAtivo.clear();

        rdbRegimeApuracaoNaoAplica.setSelected(true);
        rdbAvalEstCustoMedio.setSelected(true);
    }

    private void habilitaDesabilitaPanelRegY680() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro forma = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOptanteRefisSim.isSelected() && (forma != null && (!forma.getCodigo().equals("8") && !forma.getCodigo().equals("9")))) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY680, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY680, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY680);
                pnlRegistroY680.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegY690() {
        if (getCurrentState() != 0) {
            if (rdbOptantePaesSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroY690, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroY690, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroY690);
                pnlRegistroY690.setList(new ArrayList());
            }
        }
    }
    private ContatoPanel pnlRegY720;

    private ContatoRadioButton rdbBalancete;

    private void habilitaDesabilitaPanelRegY720() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                pnlRegY720.setEnabled(true);
            } else {
                pnlRegY720.setEnabled(false);
            }
        }
    }

    // Registros P
    private void habilitaDesabilitaPanelRegP130() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido() && (rdbOptanteRefisSim.isSelected() && rdbReducaoIsencaoImpostoSim.isSelected())) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP130, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP130, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP130);
                pnlRegistroP130.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP200() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP200, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP200, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP200);
                pnlRegistroP200.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP230() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido() && (rdbOptanteRefisSim.isSelected() && rdbReducaoIsencaoImpostoSim.isSelected())) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP230, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP230, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP230);
                pnlRegistroP230.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP300() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP300);
                pnlRegistroP300.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP400() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP400, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP400, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP400);
                pnlRegistroP400.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegP500() {
        if (getCurrentState() != 0) {
            if (isLucroPresumido()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroP500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroP500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroP500);
                pnlRegistroP500.setList(new ArrayList());
            }
        }
    }

    // Registros N
    private void habilitaDesabilitaPanelRegN500() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN500);
                pnlRegistroN500.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN620() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN620, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN620, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN620);
                pnlRegistroN620.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN630() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN630, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN630, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN630);
                pnlRegistroN630.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN650() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN650, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN650, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN650);
                pnlRegistroN650.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN660() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN660, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN660, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN660);
                pnlRegistroN660.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegN670() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroN670, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroN670, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroN670);
                pnlRegistroN670.setList(new ArrayList());
            }
        }
    }

    // Registros M
    private void habilitaDesabilitaPanelRegM300() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM300);
                pnlRegistroM300.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM010() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM010, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM010, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM010);
                pnlRegistroM010.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM350() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM350, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM350, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM350);
                pnlRegistroM350.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM410() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM410, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM410, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM410);
                pnlRegistroM410.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM500() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM500, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM500, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM500);
                pnlRegistroM500.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegM510() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM510, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroM510, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroM510, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroM510);
                pnlRegistroM510.setList(new ArrayList());
            }
        }
    }

    // Registros L
    private void habilitaDesabilitaPanelRegL210() {
        if (getCurrentState() != 0) {
            if (isLucroReal()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroL210, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroL210, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroL210);
                pnlRegistroL210.setList(new ArrayList());
            }
        }
    }

    // Registros X
    private void habilitaDesabilitaPanelRegX291() {
        if (getCurrentState() != 0) {
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected() && versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX291, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX291, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX291);
                pnlRegistroX291.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX292() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOperacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX292, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX292, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX292);
                pnlRegistroX292.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX300AndRegX320() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbOperacoesExteriorSim.isSelected() && rdbOperacaoVinculadaSim.isSelected() && versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 0);
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX300, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX300, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX300);
                pnlRegistroX300.setList(new ArrayList());
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX320, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX320, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX320);
                pnlRegistroX320.setList(new ArrayList());
            }
        }
    }

    private void habilitaDesabilitaPanelRegX340() {
        if (getCurrentState() != 0) {
            SecfFormaTributacaoLucro formaTrib = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
            if (rdbParticipacoesExteriorSim.isSelected()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX340, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX340, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX340);
                pnlRegistroX340.setList(new ArrayList());
            }
        }
    }
    
    private void habilitaDesabilitaPanelRegX450() {
        if (getCurrentState() != 0) {
            if (rdbPagamentosRemessasSim.isSelected() && !versaoMenorQue0011()) {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX450, 0, false, 0);
            } else {
                ContatoManageComponents.manageComponentsStateExternal(pnlRegistroX450, 0, false, 5);
                ManageComponents.manageComponentsState(pnlRegistroX450, 0, false);
                ContatoClearUtil.clearContainerContatoComponents(pnlRegistroX450);
                pnlRegistroX450.setList(new ArrayList());
            }
        }
    }

    private Boolean isLucroPresumido() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("5") || formaTribLucro.getCodigo().equals("7")
            || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))) {
            if (formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("P") || formaTribPeriodo.getCodigo().equals("0"))) {
                return true;
            }
        }
        return false;
    }

    private Boolean isLucroReal() {
        SecfFormaTributacaoLucro formaTribLucro = (SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem();
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribLucro != null && (formaTribLucro.getCodigo().equals("1") || formaTribLucro.getCodigo().equals("2")
            || formaTribLucro.getCodigo().equals("3") || formaTribLucro.getCodigo().equals("4"))) {
            if (formaTribPeriodo != null && (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E")
                || formaTribPeriodo.getCodigo().equals("0"))) {
                return true;
            }
        }
        return false;
    }

    private Short getIndicadorFormaApuracaoEstimativa() {
        if (rdbBalancete.isSelected()) {
            return Short.valueOf("2");
        } else if (rdbReceitaBruta.isSelected()) {
            return Short.valueOf("1");
        } else {
            return Short.valueOf("0");
        }
    }

    private void getIndicadorFormaApuracaoEstimativaToScreen(SpedEcf vo) {
        if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("2"))) {
            rdbBalancete.setSelected(true);
        } else if (vo.getIndicadorFormaApuracaoEstimativa().equals(Short.valueOf("1"))) {
            rdbReceitaBruta.setSelected(true);
        } else {
            rdbForaPeriodo.setSelected(true);
        }
    }

    private ContatoButtonGroup groupIndFormaApuracaoEstimativa;

    private void setAssinanteContador() throws ExceptionService {
        EmpresaContabilidade cont = StaticObjects.getEmpresaContabil();
        if (cont != null) {
            String email = cont.getPessoa().getComplemento().getEmails().size() > 0
                    ? ((EmailPessoa) cont.getPessoa().getComplemento().getEmails().get(0)).getEmail() : null;
            SecfAssinanteArq ass = new SecfAssinanteArq();
            ass.setCpf(cont.getPessoa().getComplemento().getCnpj());
            ass.setCrc(cont.getCrc());
            ass.setEmail(email);
            ass.setNome(cont.getPessoa().getNome());
            ass.setTelefone(cont.getPessoa().getComplemento().getFone1());
            // Funcao do assinante de codigo 900 (contador)
            FuncaoAssinanteSped funcao = (FuncaoAssinanteSped) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance()
                    .getDAOFuncaoAssinanteSped(), "codigo", "900", 0);
            ass.setFuncaoAssinanteSpedEcf(funcao);
            tblAssinantesSpedEcf.addRow(ass);
            return;
        }
        throw new ExceptionService("Primeiro cadastre a Empresa Contabilidade!");
    }

    private void habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa() {
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribPeriodo == null) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
            groupIndFormaApuracaoEstimativa.clearSelection();
        } else if (!formaTribPeriodo.getCodigo().equals("R") && !formaTribPeriodo.getCodigo().equals("E")) {
            rdbForaPeriodo.setEnabled(true);
            rdbForaPeriodo.setSelected(true);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
        } else {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(true);
            rdbBalancete.setEnabled(true);
            if (rdbForaPeriodo.isSelected()) {
                groupIndFormaApuracaoEstimativa.clearSelection();
            }
        }
    }

    // Preenche as datas dos periodos a partir do ano informado
    private void setDatas() {
        if (txtAno.getLong() != null && txtAno.getLong() > 0L) {
            if (rdbTrimestral.isSelected()) {
                txtDataInicial1.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal1.setCurrentDate(DateUtil.strToDate("31/03/" + txtAno.getLong()));
                txtDataInicial2.setCurrentDate(DateUtil.strToDate("01/04/" + txtAno.getLong()));
                txtDataFinal2.setCurrentDate(DateUtil.strToDate("30/06/" + txtAno.getLong()));
                txtDataInicial3.setCurrentDate(DateUtil.strToDate("01/07/" + txtAno.getLong()));
                txtDataFinal3.setCurrentDate(DateUtil.strToDate("30/09/" + txtAno.getLong()));
                txtDataInicial4.setCurrentDate(DateUtil.strToDate("01/10/" + txtAno.getLong()));
                txtDataFinal4.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
                txtDataInicial.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            } else if (rdbAnual.isSelected()) {
                txtDataInicial.setCurrentDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setCurrentDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            }
        }
    }

    private void habilitaDesabilitaReconhecimentoReceita() {
        SecfFormaTributacaoPeriodo s = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (s != null && !s.getCodigo().equals("P") && !s.getCodigo().equals("0")) {
            cmbReconhecimentoReceita.setEnabled(false);
            cmbReconhecimentoReceita.setSelectedIndex(-1);
        } else {
            cmbReconhecimentoReceita.setEnabled(true);
        }
    }

    private void addPlanoConta() {
        List<PlanoConta> lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        Boolean sintetica = false;
        for (PlanoConta pc : lista) {
            if (((HelperPlanoConta) Context.get(HelperPlanoConta.class)).isAnalitica(pc)) {
                PlanoContaLivroCaixa pcl = new PlanoContaLivroCaixa();
                pcl.setPlanoConta(pc);
                tblPlanoContaLivroCaixa.addRow(pcl);
                tblLivroCaixa.clearTable();
            } else {
                sintetica = true;
            }
        }

        if (sintetica) {
            DialogsHelper.showError("Algumas contas não foram adicionadas pois são sintéticas!");
        }
    }

    private void removerPlanoConta() {
        tblPlanoContaLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addLivroCaixa() {
        Integer registros = tblLivroCaixa.getObjects().size();

        SecfLivroCaixa s = new SecfLivroCaixa();
        s.setIndice(registros + 1);
        s.setManual((short) 1);
        tblLivroCaixa.addRow(s);
    }

    private void removerLivroCaixa() {
        tblLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
        calcularValores();
    }

    private void calcularValores() {
        Double valor = 0.0;
        for (Object o : tblLivroCaixa.getObjects()) {
            SecfLivroCaixa s = (SecfLivroCaixa) o;
            valor = valor + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(valor);
        }
        tblLivroCaixa.repaint();
    }

    private void calcularLivroCaixa() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    screenToCurrentObject();
                    SpedEcf vo = (SpedEcf) currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    List<SecfLivroCaixa> livros = (List<SecfLivroCaixa>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularLivroCaixaQ100");
                    tblLivroCaixa.addRows(livros, false);
                    calcularValores();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.setMessage("Calculando Livros de Caixa...");
        ThreadExecuteWithWait.execute(e);
    }

    private void gerarRegistrosY540() {
        try {

            if (!rdbAnual.isSelected() && !rdbTrimestral.isSelected()) {
                DialogsHelper.showError("Primeiro, informe a forma de apuração: Anual ou Trimestral!");
                rdbAnual.requestFocus();
                return;
            }

            if (rdbAnual.isSelected() && (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null)) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial e Data Final do arquivo!");
                txtDataInicial.requestFocus();
                return;
            }

            if (rdbTrimestral.isSelected()
                    && (txtDataInicial1.getCurrentDate() == null || txtDataFinal4.getCurrentDate() == null)) {
                DialogsHelper.showError("Primeiro, informe a Data Inicial do trimestre 1 e Data Final do trimestre 4!");
                txtDataInicial1.requestFocus();
                return;
            }

            if (!rdbRecebimentosExteriorSim.isSelected() && !rdbPagtoExteriorSim.isSelected()) {
                DialogsHelper.showError("Para gerar esse registro, a opção Pagamentos/Recebimentos efetuados no Exterior deve estar marcada.");
                pnlRegistroY520.requestFocus();
                return;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            if (rdbAnual.isSelected()) {
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            } else {
                r.setAttribute("dataInicial", txtDataInicial1.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal4.getCurrentDate());
            }

            List<SecfReceitaVendaCnae> receitas = (List<SecfReceitaVendaCnae>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularReceitaVendaCnaeY540");
            if (receitas != null && !receitas.isEmpty()) {
                pnlRegistroY540.setList(receitas);
                pnlRegistroY540.first();
            } else {
                DialogsHelper.showInfo("Nenhuma receita de venda encontrada para as empresas do grupo!");
                pnlRegistroY540.setList(new ArrayList<SecfReceitaVendaCnae>());
                pnlRegistroY540.first();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as receitas de vendas por CNAE! \n" + ex.getMessage());
        }
    }

    private void exportarDados() {
        SpedEcf vo = (SpedEcf) getCurrentObject();
        try {

            ServiceSpedEcfImpl serviceSped = (ServiceSpedEcfImpl) ConfApplicationContext.getBean(ServiceSpedEcfImpl.class);
            File out = serviceSped.gerarArquivoPlanilha(vo.getLivroCaixa());
            ContatoOpenToolsUtilities.openFile(out.getAbsolutePath());

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        SpedEcf vo = (SpedEcf) toClone;
        vo.setDataCadastro(new Date());
        return super.cloneObject(vo);
    }

    private boolean versaoMenorQue0011() {

        SecfVersao versao = (SecfVersao) cmbVersao.getSelectedItem();

        if ((ToolMethods.isNotNull(versao)) && (versao.getCodigo() != null) && (versao.getCodigo().compareTo("0011") < 0)) {
            return true;
        }
        return false;
    }

    private void buscarDadosL210() {

        try {
            screenToCurrentObject();

            List<SecfInfComposicaoCustosLucroReal> listSecfInfComposicaoCustosLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosL210((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroL210.setList(listSecfInfComposicaoCustosLucroReal);

            pnlRegistroL210.first();
            pnlRegistroL210.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosM300() {

        try {
            screenToCurrentObject();

            List<SecfLancParteALalur> listSecfLancParteALalur = getBean(ServiceSpedEcfImpl.class).buscarDadosM300((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroM300.setList(listSecfLancParteALalur);

            pnlRegistroM300.first();
            pnlRegistroM300.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData | ExceptionIndiceEconomico e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getFormattedMessage());
        }
    }

    private void buscarDadosM350() {

        try {
            screenToCurrentObject();

            List<SecfLancParteALacs> listSecfLancParteALacs = getBean(ServiceSpedEcfImpl.class).buscarDadosM350((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroM350.setList(listSecfLancParteALacs);

            pnlRegistroM350.first();
            pnlRegistroM350.getToolbarItensBasicButtons1().manageItemNavigationButtons();
        } catch (ExceptionInvalidData | ExceptionIndiceEconomico e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getFormattedMessage());
        }
    }

    private void buscarDadosN500() {

        try {
            screenToCurrentObject();

            List<SecfBaseCalculoIrpjLucroReal> listSecfBaseCalculoIrpjLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN500((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN500.setList(listSecfBaseCalculoIrpjLucroReal);

            pnlRegistroN500.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN630() {

        try {
            screenToCurrentObject();

            List<SecfCalculoIrpjLucroReal> listSecfCalculoIrpjLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN630((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN630.setList(listSecfCalculoIrpjLucroReal);

            pnlRegistroN630.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN650() {

        try {
            screenToCurrentObject();

            List<SecfBaseCalculoCsllLucroReal> listSecfBaseCalculoCsllLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN650((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN650.setList(listSecfBaseCalculoCsllLucroReal);

            pnlRegistroN650.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

    private void buscarDadosN670() {

        try {
            screenToCurrentObject();

            List<SecfCalculoCsllLucroReal> listSecfCalculoCsllLucroReal = getBean(ServiceSpedEcfImpl.class).buscarDadosN670((SpedEcf) currentObject, StaticObjects.getOpcoesImpostosGrEmp().getParametrizacaoECF());
            pnlRegistroN670.setList(listSecfCalculoCsllLucroReal);

            pnlRegistroN670.first();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getFormattedMessage());
        }
    }

}
