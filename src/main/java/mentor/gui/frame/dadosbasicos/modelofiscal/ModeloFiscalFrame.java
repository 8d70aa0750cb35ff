package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.ModeloFiscalUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModeloEmpresaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentorcore.dao.CoreDAOFactory;

/**
 * Tela de cadastro de modelos fiscais.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    private final TLogger logger = TLogger.get(this.getClass());

    private List ufs;
    private List empresas;
    private Timestamp dataAtualizacao;
    private Empresa empresa;
    private ModeloFiscalProduto modFiscalProduto;
    ModeloFiscalPisCofins modFiscalPisCofins;
    ModeloFiscalPisCofins modFiscalPisCofinsPrev;
    ModeloFiscalIcms modFiscalIcms;
    ModeloFiscalIcms modFiscalIcmsPrev;
    ModeloFiscalIpi modFiscalIpi;
    ModeloFiscalIpi modFiscalIpiPrev;

    public ModeloFiscalFrame() {
        initComponents();
        initTable();
        txtDescricao.setColuns(100);
        rdbEntrada.setReadOnly();
        rdbFaturamentoEntrada.setReadOnly();
        rdbFaturamentoSaida.setReadOnly();
        setSize(new Dimension(1024, 1300));
        setMinimumSize(new Dimension(1024, 1300));
        setPreferredSize(new Dimension(1024, 1300));
        lblNaturezaDevolucao.setVisible(false);
        lblCFOPDevolucao.setVisible(false);
        cmbNaturezaOperacaoDevolucao.setVisible(false);
        cmbCfopDevolucao.setVisible(false);
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);

        cmbModeloPisCofins.addItemListener(this);
        cmbModeloIcms.addItemListener(this);
        cmbModeloIpi.addItemListener(this);
        
        pnlModeloFiscalCbsIbs.setBaseDAO(CoreDAOFactory.getInstance().getDaoModeloFiscalCbsIbs());
        pnlModeloFiscalIs.setBaseDAO(CoreDAOFactory.getInstance().getDaoModeloFiscalIs());
    }

    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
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
    private ContatoPanel contatoPanel33;
    private ContatoPanel contatoPanel34;
    private ContatoPanel contatoPanel35;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel37;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoPanel contatoPanel42;
    private ContatoPanel contatoPanel43;
    private ContatoPanel contatoPanel44;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoTabbedPane tabModelo;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane4;
    private contato.swing.ContatoPanel pnlAjustes;
    private contato.swing.ContatoButton btnAddAjuste;
    private contato.swing.ContatoButton btnExcluirAjuste;
    private contato.swing.ContatoPanel pnlAplicacao;
    private contato.swing.ContatoPanel pnlCategoriaPessoa;
    private contato.swing.ContatoButton btnModeloIcms;
    private contato.swing.ContatoButton btnModeloIpi;
    private contato.swing.ContatoButton btnModeloPisCofins;
    private mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalPisCofinsFrame pnlModeloFiscalPisCofins;
    private mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIcmsFrame pnlModeloFiscalIcms;
    private mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalIpiFrame pnlModeloFiscalIpi;
    private contato.swing.ContatoDeleteButton btnRemoverCatPessoa;
    private contato.swing.ContatoButton btnAddCategoriaPessoa;
    private contato.swing.ContatoDoubleTextField txtValorMinimoISS;
    private contato.swing.ContatoDoubleTextField txtValorMinimoInss;
    private contato.swing.ContatoDoubleTextField txtValorMinimoIRRF;
    private contato.swing.ContatoDoubleTextField txtValorMinimoCSLL;
    private contato.swing.ContatoDoubleTextField txtValorMinimoOutros;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private contato.swing.ContatoCheckBox ckcAtivo;

    private contato.swing.ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private contato.swing.ContatoComboBox cmbCfopDevolucao;
    private contato.swing.ContatoButton btnAddNaturezaOperacao;
    
    private contato.swing.ContatoLabel lblNaturezaDevolucao;
    private contato.swing.ContatoLabel lblCFOPDevolucao;

    private contato.swing.ContatoDeleteButton btnRemoverNat;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoButton btnAdicionarProdutos;
    private contato.swing.ContatoButton btnAdicionarNCM;
    private contato.swing.ContatoButton btnAdicionarObservacoes;
    private contato.swing.ContatoButton btnAdicionarObsIntFisco;
    private contato.swing.ContatoButton btnRemoverObservacoes;
    private contato.swing.ContatoButton btnRemoverObsIntFisco;
    private contato.swing.ContatoDeleteButton btnRemoverNCM;
    private contato.swing.ContatoDeleteButton btnRemoverProdutos;
    private contato.swing.ContatoPanel pnlObs;
    private contato.swing.ContatoRadioButton rdbFederalAmbos;
    private contato.swing.ContatoRadioButton rdbFederalCnpj;
    private contato.swing.ContatoRadioButton rdbFederalCpf;
    private contato.swing.ContatoButtonGroup buttonGroupFederal;
    private contato.swing.ContatoButtonGroup buttonGroupEstadual;
    private contato.swing.ContatoButtonGroup buttonGroupContabilizar;
    private contato.swing.ContatoButtonGroup buttonGroupEntradaSaida;
    private contato.swing.ContatoButtonGroup buttonGroupMovimentaEstoque;
    private contato.swing.ContatoButtonGroup buttonGroupGerarFinanceiro;
    private contato.swing.ContatoButtonGroup buttonGroupRecuperarTitulos;
    private contato.swing.ContatoButtonGroup buttonGroupTipoCfop;
    private contato.swing.ContatoButtonGroup buttonGroupTipoTribCIDE;
    private contato.swing.ContatoButtonGroup buttonGroupCofins;
    private contato.swing.ContatoButtonGroup buttonGroupPis;
    private contato.swing.ContatoButtonGroup buttonGroupLei10833;
    private contato.swing.ContatoButtonGroup buttonGroupINSS;
    private contato.swing.ContatoButtonGroup buttonGroupCalcularCliente;
    private contato.swing.ContatoButtonGroup buttonGroupRAT;
    private contato.swing.ContatoButtonGroup buttonGroupSuframa;
    private contato.swing.ContatoButtonGroup buttonGroupSenar;
    private contato.swing.ContatoButtonGroup buttonGroupSestSenat;
    private contato.swing.ContatoButtonGroup buttonGroupFunrural;
    private contato.swing.ContatoButtonGroup buttonGroupTxSanidadeAnimal;
    private contato.swing.ContatoButtonGroup buttonGroupContSoc;
    private contato.swing.ContatoButtonGroup buttonGroupIss;
    private contato.swing.ContatoButtonGroup buttonGroupRecIPI;
    private contato.swing.ContatoButtonGroup buttonGroupOutros;
    private contato.swing.ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private contato.swing.ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private contato.swing.ContatoButtonGroup buttonGroupIpiBcIcms;
    private contato.swing.ContatoButtonGroup buttonGroupTipoTribST;
    private contato.swing.ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private contato.swing.ContatoButtonGroup buttonGroupIRRF;
    private contato.swing.ContatoButtonGroup buttonGroupContCPV;
    private contato.swing.ContatoCheckBox chkNaoCalcularSuframa;
    private contato.swing.ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoSearchButton btnAddUF;
    private ContatoSearchButton btnAdicionarEmpresa;
    private contato.swing.ContatoComboBox cmbNaturezaRendimentoReinf;
    private contato.swing.ContatoPanel pnlNaturezaOperacao;
    private contato.swing.ContatoPanel pnlCondicoesAplicacao;
    private contato.swing.ContatoPanel pnlProdutos;
    private contato.swing.ContatoTable tblCategoriaPessoa;
    private contato.swing.ContatoTable tblEmpresas;
    private contato.swing.ContatoTable tblAjustesIcms;
    private contato.swing.ContatoTable tblNaturezaOperacao;
    private contato.swing.ContatoTable tblNCM;
    private contato.swing.ContatoTable tblProdutos;
    private contato.swing.ContatoTable tblUF;
    private contato.swing.ContatoTable tblObservacoes;
    private contato.swing.ContatoTable tblObservacoesIntFisco;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloIcms;
    private MentorComboBox cmbModeloIpi;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel pnlUFs;
    private contato.swing.ContatoComboBox cmbCnae;
    private contato.swing.ContatoComboBox cmbCfop;
    private contato.swing.ContatoLabel cmbNatureza7;
    private contato.swing.ContatoLabel cmbNatureza5;
    private contato.swing.ContatoLabel CFOP;
    private contato.swing.ContatoPanel pnldadosContabeis;
    private contato.swing.ContatoPanel pnlContabilizar1;
    private contato.swing.ContatoPanel pnlContabilizar;
    private contato.swing.ContatoRadioButton rdbEstadualIsentoNaoContribuinte;
    private contato.swing.ContatoRadioButton rdbEstadualSomenteNaoContribuinte;
    private contato.swing.ContatoRadioButton rdbEstadualAmbos;
    private contato.swing.ContatoRadioButton rdbEstadualInscrito;
    private contato.swing.ContatoRadioButton rdbEstadualSomenteIsento;
    private contato.swing.ContatoRadioButton rdbHabilitarINSS;
    private contato.swing.ContatoRadioButton rdbNaoCalcularINSS;
    private contato.swing.ContatoRadioButton rdbCfopImportacao;
    private contato.swing.ContatoRadioButton rdbCfopInterno;
    private contato.swing.ContatoRadioButton rdbEntrada;
    private contato.swing.ContatoRadioButton rdbCfopExportacao;
    private contato.swing.ContatoRadioButton rdbFaturamentoSaida;
    private contato.swing.ContatoRadioButton rdbFaturamentoEntrada;
    private contato.swing.ContatoRadioButton rdbMovimentaEstoque;
    private contato.swing.ContatoRadioButton rdbNaoMovimentaEstoque;
    private contato.swing.ContatoRadioButton rdbGerarFinanceiro;
    private contato.swing.ContatoRadioButton rdbNaoGerarFinanceiro;
    private contato.swing.ContatoRadioButton rdbRetido;
    private contato.swing.ContatoRadioButton rdbNaoRetido;
    private contato.swing.ContatoRadioButton rdbNaoCalcularIRRF;
    private contato.swing.ContatoRadioButton rdbHabilitarIRRF;
    private contato.swing.ContatoRadioButton rdbNaoCalcularLei10833;
    private contato.swing.ContatoRadioButton rdbHabilitarLei10833;
    private contato.swing.ContatoRadioButton rdbNaoCalcularContSoc;
    private contato.swing.ContatoRadioButton rdbHabilitarContSoc;
    private contato.swing.ContatoRadioButton rdbHabilitarRat;
    private contato.swing.ContatoRadioButton rdbNaoCalcularRAT;
    private contato.swing.ContatoRadioButton rdbHabilitarOutros;
    private contato.swing.ContatoRadioButton rdbNaoCalcularOutros;
    private contato.swing.ContatoRadioButton rdbContabilizarSim;
    private contato.swing.ContatoRadioButton rdbContabilizarNao;
    private contato.swing.ContatoRadioButton rdbContabilizarCPVNao;
    private contato.swing.ContatoRadioButton rdbContabilizarCPVSim;
    private contato.swing.ContatoRadioButton rdbSimSuframa;
    private contato.swing.ContatoRadioButton rdbNaoSuframa;
    private contato.swing.ContatoRadioButton rdbHabilitarCide;
    private contato.swing.ContatoRadioButton rdbNaoCalcularCide;
    private contato.swing.ContatoRadioButton rdbHabilitarSenar;
    private contato.swing.ContatoRadioButton rdbNaoCalcularSenar;
    private contato.swing.ContatoRadioButton rdbHabilitarSestSenat;
    private contato.swing.ContatoRadioButton rdbNaoCalcularSestSenat;
    private contato.swing.ContatoRadioButton rdbHabilitarFunrural;
    private contato.swing.ContatoRadioButton rdbNaoCalcularFunrural;
    private contato.swing.ContatoRadioButton rdbHabilitarTaxaSanidAnimal;
    private contato.swing.ContatoRadioButton rdbNaoCalcularTaxaSanidAnimal;
    private contato.swing.ContatoRadioButton rdbCalcularContSoc;
    private contato.swing.ContatoRadioButton rdbSemIss;
    private contato.swing.ContatoRadioButton rdbIssRetido;
    private contato.swing.ContatoRadioButton rdbIntegrarPatrimonio;
    private contato.swing.ContatoRadioButton rdbNaoIntegrarPatrimonio;
    private contato.swing.ContatoRadioButton rdbNaoCalcularISS;
    
    private contato.swing.ContatoPanel jPanel6;
    private contato.swing.ContatoPanel pnlImpostos;
    private ContatoPanel pnlIntegrarPatrimonio;
    private contato.swing.ContatoPanel pnlProdutos1;
    private contato.swing.ContatoRadioButton rdbCalcularCide;
    private contato.swing.ContatoRadioButton rdbCalcularFunrural;
    private contato.swing.ContatoRadioButton rdbCalcularIRRF;
    private contato.swing.ContatoRadioButton rdbCalcularLei10833;
    private contato.swing.ContatoRadioButton rdbCalcularOutros;
    private contato.swing.ContatoRadioButton rdbCalcularRat;
    private contato.swing.ContatoRadioButton rdbCalcularSenar;
    private contato.swing.ContatoRadioButton rdbCalcularSestSenat;
    private contato.swing.ContatoRadioButton rdbCalcularTaxaSanidAnimal;
    private contato.swing.ContatoPanel pnlPisCofins;
    private contato.swing.ContatoPanel pnlIcms;
    private contato.swing.ContatoPanel pnlIpi;

    private contato.swing.ContatoPanel pnlOutrosImpostos;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoRadioButton rdbHabilitarCamposIss;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel15;
    private contato.swing.ContatoComboBox cmbSugestaoVrUnitNfe;
    private contato.swing.ContatoLabel contatoLabel18;
    private contato.swing.ContatoCheckBoxMenuItem contatoCheckBoxMenuItem1;
    private contato.swing.ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private contato.swing.ContatoCheckBox chcUtilizaCodigoFCI;
    private contato.swing.ContatoCheckBox chcCompoeFluxoVenda;
    private contato.swing.ContatoCheckBox chcCompoeAquisicaoRural;
    private contato.swing.ContatoCheckBox chcDescartarDapi;
    private contato.swing.ContatoPanel pnlOutros;
    private contato.swing.ContatoComboBox cmbTipoServicoReinf;
    private ContatoPanel tblObservacao;
    private ContatoPanel tblObservacao2;
    private contato.swing.ContatoCheckBox chcCriarAjustesAutomaticamente;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane13;
    private SearchEntityFrame pnlModeloFiscalCbsIbs;
    private contato.swing.ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private SearchEntityFrame pnlModeloFiscalIs;
    
    public void eventoBtnAddEmpresa() {
        //Define o TableModel
        ModeloEmpresaTableModel model = (ModeloEmpresaTableModel) tblEmpresas.getModel();
        //Define se achou ou nao
        boolean achou = false;
        //Indica se alguma empresa ja estava cadastrada
        boolean flag = false;
        //Busca as empresas a serem escolhidas
        List<Empresa> empresas = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());
        //Verifica se veio alguma empresa
        if ((empresas != null) && (!empresas.isEmpty())) {
            //Itera cada uma das empresas
            for (Object obj : empresas) {
                //Reseta o flag
                achou = false;
                //Define a empresa
                Empresa empresa = (Empresa)obj;
                //Itera com as empresas cadastradas
                for (Object o : model.getObjects()) {
                    //Define a ModEmpresa
                    ModeloFiscalEmpresa modeEmpresa = (ModeloFiscalEmpresa) o;
                    //Valida se a empresa selecionada ja foi cadastrado
                    if (modeEmpresa.getEmpresa().equals(empresa)) {
                        achou = true;
                        flag = true;
                        break;
                    }
                }
                //Valida se achou a empresa
                if (!achou) {
                    //Cria um novo modelo empresa
                    ModeloFiscalEmpresa mod = new ModeloFiscalEmpresa();
                    mod.setEmpresa(empresa);
                    tblEmpresas.addRow(mod);
                }
            }
        }
        //Verifica se alguma empresa não foi adicionada
        if (flag == true) {
            DialogsHelper.showInfo("Algumas empresas não foram adicionadas pois já tinham sido cadastradas anteriormente!");
        }
    }

    public void eventoBtnAddUF() {
        List<UnidadeFederativa> ufs = FinderFrame.find(DAOFactory.getInstance().getUnidadeFederativaDAO());
        if (ufs == null) {
            return;
        }
        List<ModeloFiscalUF> aux = tblUF.getObjects();
        ufs.forEach((uf) -> {
            Optional<ModeloFiscalUF> found = aux.stream().filter(i -> isEquals(i.getUnidadeFederativa(), uf)).findFirst();
            if (!found.isPresent()) {
                ModeloFiscalUF m = new ModeloFiscalUF();
                m.setUnidadeFederativa(uf);
                tblUF.addRow(m);
            }
        });
    }
    
}
