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

}
