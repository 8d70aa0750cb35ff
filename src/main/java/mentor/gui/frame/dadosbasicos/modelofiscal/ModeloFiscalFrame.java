/*
 * Swing form that creates, shows, checks and saves ModeloFiscal records together with their child
 * link rows: naturezas de operação, UFs, empresas, categorias de pessoa, NCMs, products,
 * observations and ICMS adjustment configurations. The BasePanel lifecycle drives it: afterShow
 * loads lookup lists, newAction sets defaults, currentObjectToScreen copies an entity into the
 * widgets, screenToCurrentObject builds a fresh entity and links each child back to it,
 * isValidBeforeSave checks it, and confirmAction saves it through ServiceModeloFiscalImpl.
 * Selecting an unsaved natureza row reloads the CFOP list and the ICMS, IPI and PIS/Cofins
 * sub-model combos for that natureza's direction. Choosing in those combos shows the sub-model in
 * an embedded panel.
 */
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
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalColumnModel;
import mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model.ConfiguracaoAjusteIcmsDocFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.CategoriaPessoaTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.ModelEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NCMModFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NCMModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.NaturezaOperacaoTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.UFModFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.model.UFModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsContribModFiscalTableModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsFiscoModFiscalColunaModel;
import mentor.gui.frame.dadosbasicos.modelofiscal.modelofiscalmodel.ObsFiscoModFiscalTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoModFiscalColunModel;
import mentor.gui.frame.estoque.produto.produtomodel.ProdutoModFiscalTableModel;
import mentorcore.exceptions.ExceptionService;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoCheckBoxMenuItem;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import mentor.gui.controller.FixedLengthDocument;
import com.touchcomp.basementor.constants.enums.naturezaoperacao.EnumConstNatOpSugVlrNFe;
import javax.swing.DefaultComboBoxModel;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CategoriaPessoaModFiscal;
import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCbsIbs;
import com.touchcomp.basementor.model.vo.ModeloFiscalIs;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NcmModFiscal;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.ReinfNaturezaRendimento;
import com.touchcomp.basementor.model.vo.ReinfTipoServico;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import contato.dialog.ContatoDialogsHelper;
import java.util.Date;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;
import mentorcore.service.CoreService;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.modelofiscal.ServiceModeloFiscalImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;
import java.util.HashMap;
import java.util.LinkedList;
import mentor.gui.controller.MenuDispatcher;
import com.touchcomp.basementor.constants.enums.EnumConstantsModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ConfiguracaoAjusteIcmsDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsContrib;
import com.touchcomp.basementor.model.vo.ModeloFiscalObsFisco;
import com.touchcomp.basementor.model.vo.NFCeOpcoes;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import mentor.gui.model.OptionMenu;

/**
 * Tela de cadastro de modelos fiscais.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    /**
     * Logger for this class. The catch blocks below record the exception here before they show a
     * dialog, clear a combo or rethrow it as ExceptionService or FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Cache of every UnidadeFederativa. It stays null until getListUnidadeFederativas first loads
     * it, which afterShow triggers. afterShow refuses to open the form while the list is null or
     * empty, and isValidBeforeSave later demands at least one UF row.
     */
    private List ufs;
    /**
     * Cache of every Empresa, loaded once by getListEmpresas during afterShow. Unlike the UF
     * cache, an empty result is accepted.
     */
    private List empresas;
    /**
     * Update timestamp of the loaded record. No widget shows it, so currentObjectToScreen keeps it
     * here and screenToCurrentObject copies it into the new entity. clearScreen sets it back to
     * null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owning company of the loaded record. screenToCurrentObject reuses it only when the
     * identifier field holds a value above zero. A record without an identifier gets the logged-in
     * company instead, so this field never decides the owner of a new model.
     */
    private Empresa empresa;
    /**
     * Product holder of the current model, kept outside the products table. currentObjectToScreen
     * takes it from the entity. addProdutosToTable creates it on demand and replaces its list with
     * the table rows. pnlProdutosComponentShown loads its products into the table.
     * screenToCurrentObject attaches it to the new entity or creates an empty one. clearScreen
     * drops it.
     */
    private ModeloFiscalProduto modFiscalProduto;
    /**
     * Selection of the PIS/Cofins combo. beforeUpdateComboBox saves it and afterUpdateComboBox
     * puts it back, so a reload of the combo's list after choosing a natureza tries to keep the
     * model that was chosen.
     */
    ModeloFiscalPisCofins modFiscalPisCofins;
    ModeloFiscalPisCofins modFiscalPisCofinsPrev;
    /**
     * Does the same save-and-restore job for the ICMS combo around each reload of its list.
     */
    ModeloFiscalIcms modFiscalIcms;
    ModeloFiscalIcms modFiscalIcmsPrev;
    /**
     * Does the same save-and-restore job for the IPI combo.
     */
    ModeloFiscalIpi modFiscalIpi;
    ModeloFiscalIpi modFiscalIpiPrev;

    /**
     * Builds the widget tree, then lets initTable swap the placeholder DefaultTableModels that
     * initComponents installs for the real entity models. If the two calls were reversed, the
     * placeholders would stay in place. The sizes set next replace the 1000 by 1000 values from
     * initComponents with 1024 by 1300 for size, minimum and preferred size.
     */
    public ModeloFiscalFrame() {
        initComponents();
        initTable();
        txtDescricao.setColuns(100);
        // The three direction radios are read-only. addNaturezaOperacao and isSelectedEntSai set
        // them from a natureza's entradaSaida value. The sub-model permission checks and
        // getModeloEntradaSaida read them, so the user cannot pick a direction that disagrees with
        // the naturezas.
        rdbEntrada.setReadOnly();
        rdbFaturamentoEntrada.setReadOnly();
        rdbFaturamentoSaida.setReadOnly();
        setSize(new Dimension(1024, 1300));
        setMinimumSize(new Dimension(1024, 1300));
        setPreferredSize(new Dimension(1024, 1300));
        // The devolução natureza and CFOP widgets are built and placed by initComponents but
        // hidden here. Their values still pass through currentObjectToScreen,
        // screenToCurrentObject and editAction.
        lblNaturezaDevolucao.setVisible(false);
        lblCFOPDevolucao.setVisible(false);
        cmbNaturezaOperacaoDevolucao.setVisible(false);
        cmbCfopDevolucao.setVisible(false);
        // Marks the three embedded tax panels with the ACCESS client property set to 0.
        // disabledPnlImpostos writes the same value again after each successful confirm and after
        // each cancel.
        pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
        pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);

        // This frame listens to the three sub-model combos, so itemStateChanged can show the
        // chosen ICMS, IPI or PIS/Cofins model in the matching embedded panel as soon as the
        // selection changes.
        cmbModeloPisCofins.addItemListener(this);
        cmbModeloIcms.addItemListener(this);
        cmbModeloIpi.addItemListener(this);
        
        // The CBS/IBS and IS search panels get their DAOs here. currentObjectToScreen and
        // screenToCurrentObject then exchange the selected entities with them through
        // setAndShowCurrentObject and getCurrentObject instead of through combos.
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
    
    /**
     * Opens the Empresa finder and appends a ModeloFiscalEmpresa row for each chosen company that
     * the table does not already hold. Each candidate is compared by equals against every existing
     * row. A match sets achou to skip that company and flag to remember that something was
     * skipped. Example: the table holds A and the finder returns A and B, so only B is added and
     * one info message is shown. A null or empty finder result adds nothing and shows nothing.
     */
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
                        // Stops scanning the existing rows at the first match. flag stays true for
                        // the rest of the call, so the message appears only once even after
                        // several duplicates.
                        achou = true;
                        flag = true;
                        break;
                    }
                }
                //Valida se achou a empresa
                if (!achou) {
                    //Cria um novo modelo empresa
                    ModeloFiscalEmpresa mod = new ModeloFiscalEmpresa();
                    // Only the company is set here. screenToCurrentObject later links the row back
                    // to the model being saved.
                    mod.setEmpresa(empresa);
                    tblEmpresas.addRow(mod);
                }
            }
        }
        //Verifica se alguma empresa não foi adicionada
        if (flag == true) {
            // Shown once after the loop, not once per duplicate.
            DialogsHelper.showInfo("Algumas empresas não foram adicionadas pois já tinham sido cadastradas anteriormente!");
        }
    }

    /**
     * Adds a ModeloFiscalUF row for every UF chosen in the finder that no existing row already
     * holds, comparing UFs with isEquals. A null finder result returns early and changes nothing.
     * Duplicates are skipped silently, unlike eventoBtnAddEmpresa, which reports them.
     */
    public void eventoBtnAddUF() {
        List<UnidadeFederativa> ufs = FinderFrame.find(DAOFactory.getInstance().getUnidadeFederativaDAO());
        if (ufs == null) {
            return;
        }
        // The existing rows are read once, before the loop, and each chosen UF is looked up among
        // them.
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

    /**
     * Installs the entity table model and column model on every table, replacing the placeholders
     * from initComponents, and sets editing and focus behaviour. The NCM, UF and natureza models
     * start from null rather than an empty list. Their rows arrive later through addRows and
     * addRow.
     */
    private void initTable() {
        tblProdutos.setModel(new ProdutoModFiscalTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoModFiscalColunModel());
        tblProdutos.setAutoKeyEventListener(true);
        // Registers this frame as the AddObjectsToTableKeyEvent handler. Its addObjects callback
        // opens the product finder through btnAdicionarProdutoActionPerformed.
        tblProdutos.setAddObjectsToTable(this);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadWrite();

        tblObservacoes.setModel(new ObsContribModFiscalTableModel(new ArrayList()));
        tblObservacoes.setColumnModel(new ObsContribModFiscalColunaModel());
        tblObservacoes.setAutoKeyEventListener(true);
        tblObservacoes.setAddObjectsToTable(this);
        tblObservacoes.setReadWrite();

        tblObservacoesIntFisco.setModel(new ObsFiscoModFiscalTableModel(new ArrayList()));
        tblObservacoesIntFisco.setColumnModel(new ObsFiscoModFiscalColunaModel());
        tblObservacoesIntFisco.setAutoKeyEventListener(true);
        tblObservacoesIntFisco.setAddObjectsToTable(this);
        tblObservacoesIntFisco.setReadWrite();

        tblNCM.setModel(new NCMModFiscalTableModel(null));
        tblNCM.setColumnModel(new NCMModFiscalColumnModel());
        tblNCM.setReadWrite();

        tblUF.setModel(new UFModFiscalTableModel(null));
        tblUF.setColumnModel(new UFModFiscalColumnModel());
        tblUF.setReadWrite();
        tblUF.setGetOutTableLastCell(false);
        tblUF.setProcessFocusFirstCell(false);

        tblEmpresas.setModel(new ModeloEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new ModelEmpresaColumnModel());
        tblEmpresas.setAutoKeyEventListener(true);
        tblEmpresas.setReadWrite();
        tblEmpresas.setGetOutTableLastCell(false);
        tblEmpresas.setProcessFocusFirstCell(false);

        tblCategoriaPessoa.setModel(new CategoriaPessoaTableModel(new ArrayList()));
        tblCategoriaPessoa.setColumnModel(new CategoriaPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();
        tblCategoriaPessoa.setGetOutTableLastCell(false);
        tblCategoriaPessoa.setProcessFocusFirstCell(false);

        // The natureza table drives much of the form. The selection listener added below reloads
        // the CFOP list and the three tax sub-model combos.
        tblNaturezaOperacao.setModel(new NaturezaOperacaoTableModel(null));
        tblNaturezaOperacao.setColumnModel(new NaturezaOperacaoColumnModel());
        tblNaturezaOperacao.setReadWrite();
        tblNaturezaOperacao.setGetOutTableLastCell(false);
        tblNaturezaOperacao.setProcessFocusFirstCell(false);
        // Reacts to selection changes in the natureza table. A reload happens only for a selected
        // row that has a natureza and no identifier yet, that is, a row added in this session.
        // Selecting a saved row therefore leaves the CFOP and sub-model combos as
        // currentObjectToScreen and editAction set them.
        tblNaturezaOperacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedObject can return null when nothing is selected, so the result is
                // null-checked before the natureza is read.
                NaturezaOperacaoModFiscal item = (NaturezaOperacaoModFiscal) tblNaturezaOperacao.getSelectedObject();
                if ((item != null) && (item.getNaturezaOperacao() != null) && (item.getIdentificador() == null)) {
                    itemSelectedNaturezaOperacao(item.getNaturezaOperacao());
                }
            }
        });

        // The ICMS adjustments table gets its models here. Its rows come from
        // addConfiguracaoAjusteIcmsDocFiscal and currentObjectToScreen.
        tblAjustesIcms.setModel(new ConfiguracaoAjusteIcmsDocFiscalTableModel(new ArrayList()));
        tblAjustesIcms.setColumnModel(new ConfiguracaoAjusteIcmsDocFiscalColumnModel());
        tblAjustesIcms.setReadWrite();

    }

    /**
     * Copies a ModeloFiscal for BasePanel's clone feature. The three tax sub-models are read from
     * the source before ToolClone.cloneEntity runs, so they can be reattached to the copy
     * unchanged. A reflection failure is logged and rethrown as ExceptionService.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            ModeloFiscal mod = (ModeloFiscal) toClone;
            ModeloFiscalIcms icms = mod.getModeloFiscalIcms();
            ModeloFiscalIpi ipi = mod.getModeloFiscalIpi();
            ModeloFiscalPisCofins pisCofins = mod.getModeloFiscalPisCofins();
            // The tax sub-models are excluded from cloning and re-attached as the original instances
            mod = (ModeloFiscal) ToolClone.cloneEntity((ModeloFiscal) toClone, Arrays.asList("modeloFiscalPisCofins", "modeloFiscalIcms", "modeloFiscalIpi"));
            mod.setModeloFiscalIpi(ipi);
            mod.setModeloFiscalIcms(icms);
            mod.setModeloFiscalPisCofins(pisCofins);
            return mod;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            throw new ExceptionService(ex);
        }
    }
	/**
	 * Creates every widget, then lays them out with GridBagLayout. Row 1 holds the identifier,
	 * Ativo, the date and the company. The description fills rows 2 and 3, the hidden devolução
	 * widgets fill rows 12 to 15, and the main tab set sits in row 16. Several tables get
	 * throwaway DefaultTableModels here that initTable replaces, so real column setup belongs in
	 * initTable.
	 */
	private void initComponents() {

		// Each ContatoButtonGroup makes its radios mutually exclusive. The groups are created
		// before any radio is added to them below.
		buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
		buttonGroupTipoTributacaoIcms = new ContatoButtonGroup();
		buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
		buttonGroupIpiBcIcms = new ContatoButtonGroup();
		buttonGroupContabilizar = new ContatoButtonGroup();
		buttonGroupFederal = new ContatoButtonGroup();
		buttonGroupEstadual = new ContatoButtonGroup();
		buttonGroupMovimentaEstoque = new ContatoButtonGroup();
		buttonGroupGerarFinanceiro = new ContatoButtonGroup();
		buttonGroupRecuperarTitulos = new ContatoButtonGroup();
		buttonGroupCalcularCliente = new ContatoButtonGroup();
		buttonGroupEntradaSaida = new ContatoButtonGroup();
		buttonGroupIss = new ContatoButtonGroup();
		buttonGroupPis = new ContatoButtonGroup();
		buttonGroupCofins = new ContatoButtonGroup();
		buttonGroupSuframa = new ContatoButtonGroup();
		buttonGroupFunrural = new ContatoButtonGroup();
		buttonGroupOutros = new ContatoButtonGroup();
		buttonGroupSestSenat = new ContatoButtonGroup();
		buttonGroupIRRF = new ContatoButtonGroup();
		buttonGroupContSoc = new ContatoButtonGroup();
		buttonGroupINSS = new ContatoButtonGroup();
		buttonGroupLei10833 = new ContatoButtonGroup();
		buttonGroupRecIPI = new ContatoButtonGroup();
		buttonGroupTipoCfop = new ContatoButtonGroup();
		buttonGroupIntegrarPatrimonio = new ContatoButtonGroup();
		buttonGroupTipoTribST = new ContatoButtonGroup();
		buttonGroupTipoTribCIDE = new ContatoButtonGroup();
		buttonGroupContCPV = new ContatoButtonGroup();
		buttonGroupRAT = new ContatoButtonGroup();
		buttonGroupSenar = new ContatoButtonGroup();
		buttonGroupTxSanidadeAnimal = new ContatoButtonGroup();
		contatoCheckBoxMenuItem1 = new ContatoCheckBoxMenuItem();
		contatoLabel1 = new ContatoLabel();
		txtIdentificador = new ContatoLongTextField();
		txtDataCadastro = new ContatoDateTextField();
		txtEmpresa = new ContatoTextField();
		ckcAtivo = new ContatoCheckBox();
		tabModelo = new ContatoTabbedPane();
		pnlNaturezaOperacao = new ContatoPanel();
		contatoPanel3 = new ContatoPanel();
		contatoPanel6 = new ContatoPanel();
		btnAddNaturezaOperacao = new ContatoButton();
		btnRemoverNat = new ContatoDeleteButton();
		jScrollPane10 = new JScrollPane();
		tblNaturezaOperacao = new ContatoTable();
		cmbCfop = new ContatoComboBox();
		CFOP = new ContatoLabel();
		contatoPanel18 = new ContatoPanel();
		rdbEntrada = new ContatoRadioButton();
		rdbFaturamentoSaida = new ContatoRadioButton();
		rdbFaturamentoEntrada = new ContatoRadioButton();
		pnlImpostos = new ContatoPanel();
		contatoTabbedPane1 = new ContatoTabbedPane();
		pnlIpi = new ContatoPanel();
		contatoPanel8 = new ContatoPanel();
		cmbModeloIpi = new MentorComboBox();
		btnModeloIpi = new ContatoButton();
		pnlModeloFiscalIpi = new ModeloFiscalIpiFrame();
		cmbNatureza5 = new ContatoLabel();
		pnlPisCofins = new ContatoPanel();
		contatoPanel16 = new ContatoPanel();
		contatoLabel7 = new ContatoLabel();
		cmbModeloPisCofins = new MentorComboBox();
		btnModeloPisCofins = new ContatoButton();
		pnlModeloFiscalPisCofins = new ModeloFiscalPisCofinsFrame();
		pnlIcms = new ContatoPanel();
		contatoPanel12 = new ContatoPanel();
		cmbNatureza7 = new ContatoLabel();
		cmbModeloIcms = new MentorComboBox();
		btnModeloIcms = new ContatoButton();
		pnlModeloFiscalIcms = new ModeloFiscalIcmsFrame();
		pnlOutrosImpostos = new ContatoPanel();
		contatoPanel24 = new ContatoPanel();
		rdbCalcularOutros = new ContatoRadioButton();
		rdbNaoCalcularOutros = new ContatoRadioButton();
		rdbHabilitarOutros = new ContatoRadioButton();
		contatoLabel4 = new ContatoLabel();
		txtValorMinimoOutros = new ContatoDoubleTextField();
		contatoPanel31 = new ContatoPanel();
		rdbCalcularContSoc = new ContatoRadioButton();
		rdbNaoCalcularContSoc = new ContatoRadioButton();
		rdbHabilitarContSoc = new ContatoRadioButton();
		contatoLabel5 = new ContatoLabel();
		txtValorMinimoCSLL = new ContatoDoubleTextField();
		contatoPanel26 = new ContatoPanel();
		rdbCalcularSestSenat = new ContatoRadioButton();
		rdbNaoCalcularSestSenat = new ContatoRadioButton();
		rdbHabilitarSestSenat = new ContatoRadioButton();
		contatoPanel30 = new ContatoPanel();
		rdbRetido = new ContatoRadioButton();
		rdbNaoCalcularINSS = new ContatoRadioButton();
		rdbHabilitarINSS = new ContatoRadioButton();
		rdbNaoRetido = new ContatoRadioButton();
		contatoLabel6 = new ContatoLabel();
		txtValorMinimoInss = new ContatoDoubleTextField();
		contatoPanel29 = new ContatoPanel();
		rdbCalcularLei10833 = new ContatoRadioButton();
		rdbNaoCalcularLei10833 = new ContatoRadioButton();
		rdbHabilitarLei10833 = new ContatoRadioButton();
		contatoPanel20 = new ContatoPanel();
		rdbSemIss = new ContatoRadioButton();
		rdbIssRetido = new ContatoRadioButton();
		contatoPanel32 = new ContatoPanel();
		rdbNaoCalcularISS = new ContatoRadioButton();
		rdbHabilitarCamposIss = new ContatoRadioButton();
		contatoLabel8 = new ContatoLabel();
		txtValorMinimoISS = new ContatoDoubleTextField();
		contatoPanel28 = new ContatoPanel();
		rdbCalcularCide = new ContatoRadioButton();
		rdbNaoCalcularCide = new ContatoRadioButton();
		rdbHabilitarCide = new ContatoRadioButton();
		contatoPanel27 = new ContatoPanel();
		rdbCalcularTaxaSanidAnimal = new ContatoRadioButton();
		rdbNaoCalcularTaxaSanidAnimal = new ContatoRadioButton();
		rdbHabilitarTaxaSanidAnimal = new ContatoRadioButton();
		contatoPanel37 = new ContatoPanel();
		rdbCfopInterno = new ContatoRadioButton();
		rdbCfopImportacao = new ContatoRadioButton();
		rdbCfopExportacao = new ContatoRadioButton();
		contatoPanel36 = new ContatoPanel();
		rdbCalcularFunrural = new ContatoRadioButton();
		rdbNaoCalcularFunrural = new ContatoRadioButton();
		rdbHabilitarFunrural = new ContatoRadioButton();
		contatoPanel40 = new ContatoPanel();
		rdbCalcularRat = new ContatoRadioButton();
		rdbNaoCalcularRAT = new ContatoRadioButton();
		rdbHabilitarRat = new ContatoRadioButton();
		contatoPanel42 = new ContatoPanel();
		rdbCalcularIRRF = new ContatoRadioButton();
		rdbNaoCalcularIRRF = new ContatoRadioButton();
		rdbHabilitarIRRF = new ContatoRadioButton();
		contatoLabel15 = new ContatoLabel();
		txtValorMinimoIRRF = new ContatoDoubleTextField();
		contatoPanel43 = new ContatoPanel();
		rdbCalcularSenar = new ContatoRadioButton();
		rdbNaoCalcularSenar = new ContatoRadioButton();
		rdbHabilitarSenar = new ContatoRadioButton();
		contatoPanel11 = new ContatoPanel();
		pnlModeloFiscalIs = new SearchEntityFrame();
		pnlModeloFiscalCbsIbs = new SearchEntityFrame();
		contatoLabel2 = new ContatoLabel();
		contatoLabel9 = new ContatoLabel();
		pnldadosContabeis = new ContatoPanel();
		contatoScrollPane1 = new ContatoScrollPane();
		contatoPanel5 = new ContatoPanel();
		pnlContabilizar = new ContatoPanel();
		rdbContabilizarSim = new ContatoRadioButton();
		rdbContabilizarNao = new ContatoRadioButton();
		pnlContabilizar1 = new ContatoPanel();
		rdbContabilizarCPVSim = new ContatoRadioButton();
		rdbContabilizarCPVNao = new ContatoRadioButton();
		pnlAplicacao = new ContatoPanel();
		contatoTabbedPane4 = new ContatoTabbedPane();
		pnlCondicoesAplicacao = new ContatoPanel();
		contatoPanel25 = new ContatoPanel();
		rdbNaoSuframa = new ContatoRadioButton();
		rdbSimSuframa = new ContatoRadioButton();
		contatoPanel15 = new ContatoPanel();
		rdbEstadualInscrito = new ContatoRadioButton();
		rdbEstadualIsentoNaoContribuinte = new ContatoRadioButton();
		rdbEstadualAmbos = new ContatoRadioButton();
		rdbEstadualSomenteIsento = new ContatoRadioButton();
		rdbEstadualSomenteNaoContribuinte = new ContatoRadioButton();
		contatoPanel14 = new ContatoPanel();
		rdbFederalCnpj = new ContatoRadioButton();
		rdbFederalAmbos = new ContatoRadioButton();
		rdbFederalCpf = new ContatoRadioButton();
		pnlProdutos = new ContatoPanel();
		jScrollPane3 = new JScrollPane();
		tblProdutos = new ContatoTable();
		contatoPanel19 = new ContatoPanel();
		btnAdicionarProdutos = new ContatoButton();
		btnRemoverProdutos = new ContatoDeleteButton();
		pnlProdutos1 = new ContatoPanel();
		jScrollPane5 = new JScrollPane();
		tblNCM = new ContatoTable();
		contatoPanel21 = new ContatoPanel();
		btnAdicionarNCM = new ContatoButton();
		btnRemoverNCM = new ContatoDeleteButton();
		pnlCategoriaPessoa = new ContatoPanel();
		contatoPanel4 = new ContatoPanel();
		btnAddCategoriaPessoa = new ContatoButton();
		btnRemoverCatPessoa = new ContatoDeleteButton();
		jScrollPane9 = new JScrollPane();
		tblCategoriaPessoa = new ContatoTable();
		jPanel6 = new ContatoPanel();
		jScrollPane12 = new JScrollPane();
		tblEmpresas = new ContatoTable();
		contatoPanel1 = new ContatoPanel();
		btnAdicionarEmpresa = new ContatoSearchButton();
		btnRemoverEmpresa = new ContatoDeleteButton();
		pnlUFs = new ContatoPanel();
		jScrollPane13 = new JScrollPane();
		tblUF = new ContatoTable();
		contatoPanel22 = new ContatoPanel();
		btnAddUF = new ContatoSearchButton();
		btnRemoverUF = new ContatoDeleteButton();
		pnlObs = new ContatoPanel();
		contatoTabbedPane3 = new ContatoTabbedPane();
		tblObservacao = new ContatoPanel();
		jScrollPane4 = new JScrollPane();
		tblObservacoes = new ContatoTable();
		contatoPanel41 = new ContatoPanel();
		btnRemoverObservacoes = new ContatoButton();
		btnAdicionarObservacoes = new ContatoButton();
		tblObservacao2 = new ContatoPanel();
		jScrollPane8 = new JScrollPane();
		tblObservacoesIntFisco = new ContatoTable();
		contatoPanel44 = new ContatoPanel();
		btnAdicionarObsIntFisco = new ContatoButton();
		btnRemoverObsIntFisco = new ContatoButton();
		pnlAjustes = new ContatoPanel();
		chcCriarAjustesAutomaticamente = new ContatoCheckBox();
		contatoPanel7 = new ContatoPanel();
		contatoPanel10 = new ContatoPanel();
		btnAddAjuste = new ContatoButton();
		btnExcluirAjuste = new ContatoButton();
		jScrollPane11 = new JScrollPane();
		tblAjustesIcms = new ContatoTable();
		contatoPanel9 = new ContatoPanel();
		pnlOutros = new ContatoPanel();
		contatoPanel33 = new ContatoPanel();
		contatoPanel23 = new ContatoPanel();
		rdbNaoMovimentaEstoque = new ContatoRadioButton();
		rdbMovimentaEstoque = new ContatoRadioButton();
		contatoPanel2 = new ContatoPanel();
		rdbGerarFinanceiro = new ContatoRadioButton();
		rdbNaoGerarFinanceiro = new ContatoRadioButton();
		pnlIntegrarPatrimonio = new ContatoPanel();
		rdbIntegrarPatrimonio = new ContatoRadioButton();
		rdbNaoIntegrarPatrimonio = new ContatoRadioButton();
		contatoPanel34 = new ContatoPanel();
		contatoPanel35 = new ContatoPanel();
		contatoPanel38 = new ContatoPanel();
		cmbCnae = new ContatoComboBox();
		contatoLabel3 = new ContatoLabel();
		contatoPanel39 = new ContatoPanel();
		cmbTipoServicoReinf = new ContatoComboBox();
		contatoLabel13 = new ContatoLabel();
		cmbNaturezaRendimentoReinf = new ContatoComboBox();
		contatoLabel14 = new ContatoLabel();
		contatoLabel18 = new ContatoLabel();
		cmbSugestaoVrUnitNfe = new ContatoComboBox();
		chcUtilizaCodigoFCI = new ContatoCheckBox();
		chcImprimirPrevImpInfAdcional = new ContatoCheckBox();
		chcCompoeFluxoVenda = new ContatoCheckBox();
		chcDescartarDapi = new ContatoCheckBox();
		chcCompoeAquisicaoRural = new ContatoCheckBox();
		chkNaoCalcularSuframa = new ContatoCheckBox();
		lblDescricao = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		lblNaturezaDevolucao = new ContatoLabel();
		cmbNaturezaOperacaoDevolucao = new ContatoComboBox();
		cmbCfopDevolucao = new ContatoComboBox();
		lblCFOPDevolucao = new ContatoLabel();

		contatoCheckBoxMenuItem1.setSelected(true);
		contatoCheckBoxMenuItem1.setText("contatoCheckBoxMenuItem1");

		// The constructor overwrites these sizes with 1024 by 1300 once initComponents returns.
		setMinimumSize(new Dimension(1000, 1000));
		setPreferredSize(new Dimension(1000, 1000));
		setLayout(new GridBagLayout());

		contatoLabel1.setText("Identificador");
		// Every widget gets a new GridBagConstraints, so no setting from the previous widget
		// carries over to the next one.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		// The identifier, registration date and company fields are read-only.
		// currentObjectToScreen fills the identifier. clearScreen fills the date with today and
		// the company with the logged-in company's name.
		txtIdentificador.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(txtIdentificador, gridBagConstraints);

		txtDataCadastro.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(0, 30, 0, 0);
		add(txtDataCadastro, gridBagConstraints);

		txtEmpresa.setReadOnly();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		add(txtEmpresa, gridBagConstraints);

		// Ativo maps to the entity's ativo flag through setSelectedFlag and isSelectedFlag.
		// newAction ticks it for new models.
		ckcAtivo.setText("Ativo");
		ckcAtivo.setMinimumSize(new Dimension(70, 18));
		ckcAtivo.setPreferredSize(new Dimension(70, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(ckcAtivo, gridBagConstraints);

		// Main tab set. Natureza de Operação, Impostos, Contabil, Aplicação, Observações, the ICMS
		// adjustments page and Outros are added in that order.
		tabModelo.setMinimumSize(new Dimension(1000, 900));
		tabModelo.setPreferredSize(new Dimension(1000, 900));

		pnlNaturezaOperacao.add(contatoPanel3,
				new GridBagConstraints());

		// Icons load from the classpath. getResource returns null for a missing file, and new
		// ImageIcon with a null URL then throws, so each image path must exist when the form is
		// built.
		btnAddNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddNaturezaOperacao.setText("Adicionar");
		btnAddNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
		btnAddNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
		// The button only delegates. addNaturezaOperacao holds the duplicate, direction and
		// document-model rules.
		btnAddNaturezaOperacao
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						btnAddNaturezaOperacaoActionPerformed(evt);
					}
				});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel6.add(btnAddNaturezaOperacao, gridBagConstraints);

		btnRemoverNat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverNatActionPerformed(evt);
			}
		});
		contatoPanel6.add(btnRemoverNat, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		pnlNaturezaOperacao.add(contatoPanel6, gridBagConstraints);

		jScrollPane10.setMinimumSize(new Dimension(702, 402));
		jScrollPane10.setPreferredSize(new Dimension(702, 402));

		// Four-column placeholder model, replaced by NaturezaOperacaoTableModel in initTable.
		tblNaturezaOperacao
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] {
						"Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane10.setViewportView(tblNaturezaOperacao);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		// With a gridheight of 20, the table spans the rows used by the direction panel, the CFOP
		// label and the CFOP combo placed beside it in column 2.
		gridBagConstraints.gridheight = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlNaturezaOperacao.add(jScrollPane10, gridBagConstraints);

		// Holds CFOPModeloFiscal items after popularComboCfops, or a single plain code String
		// after currentObjectToScreen. screenToCurrentObject and selecionarCfopCombo accept both
		// kinds.
		cmbCfop.setToolTipText("Selecione a CFOP");
		cmbCfop.setMinimumSize(new Dimension(450, 20));
		cmbCfop.setPreferredSize(new Dimension(450, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(cmbCfop, gridBagConstraints);

		CFOP.setText("CFOP");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(CFOP, gridBagConstraints);

		contatoPanel18
				.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
		contatoPanel18.setMinimumSize(new Dimension(380, 50));
		contatoPanel18.setPreferredSize(new Dimension(380, 50));
		// The three direction radios share one group, so at most one is on. The constructor makes
		// them read-only, and addNaturezaOperacao or isSelectedEntSai selects them.
		buttonGroupEntradaSaida.add(rdbEntrada);
		rdbEntrada.setText("Entrada");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel18.add(rdbEntrada, gridBagConstraints);

		buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
		rdbFaturamentoSaida.setText("Faturamento Saída");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel18.add(rdbFaturamentoSaida, gridBagConstraints);

		buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
		rdbFaturamentoEntrada.setText("Faturamento Entrada");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel18.add(rdbFaturamentoEntrada, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlNaturezaOperacao.add(contatoPanel18, gridBagConstraints);

		tabModelo.addTab("Natureza de Operação", pnlNaturezaOperacao);

		// Impostos tab. It holds a tab set with IPI, Pis/Cofins, ICMS, Outros and CBS/IBS/IS
		// pages.
		pnlImpostos.setMinimumSize(new Dimension(909, 730));
		pnlImpostos.setPreferredSize(new Dimension(909, 730));

		// Tab placement 2 is SwingConstants.LEFT, so the tax pages are listed down the left edge.
		contatoTabbedPane1.setTabPlacement(2);
		contatoTabbedPane1.setMinimumSize(new Dimension(909, 720));
		contatoTabbedPane1.setPreferredSize(new Dimension(909, 720));

		pnlIpi.setMinimumSize(new Dimension(605, 700));
		pnlIpi.setPreferredSize(new Dimension(605, 700));

		// The sub-model combo spans 31 grid columns, so the Cadastrar Novo button can sit right
		// after it in column 31. The embedded IPI panel in the row below spans 45 columns.
		cmbModeloIpi.setMinimumSize(new Dimension(600, 22));
		cmbModeloIpi.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel8.add(cmbModeloIpi, gridBagConstraints);

		// Opens the nested IPI registration dialog through cadastrarModeloFiscalIpi, after the
		// permission and direction checks made there.
		btnModeloIpi.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloIpi.setText("Cadastrar Novo");
		btnModeloIpi.setMinimumSize(new Dimension(130, 20));
		btnModeloIpi.setPreferredSize(new Dimension(130, 20));
		btnModeloIpi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloIpiActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel8.add(btnModeloIpi, gridBagConstraints);

		// Titled border with default justification and position (both 0), plain 12-point Segoe UI
		// and text colour RGB 0, 51, 204. The PIS/Cofins and ICMS panels use the same style.
		pnlModeloFiscalIpi.setBorder(BorderFactory.createTitledBorder(null,
				"Ipi", 0, 0, new Font("Segoe UI", 0, 12), new Color(0, 51, 204)));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 45;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		contatoPanel8.add(pnlModeloFiscalIpi, gridBagConstraints);

		cmbNatureza5.setText("Modelo Fiscal IPI");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel8.add(cmbNatureza5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlIpi.add(contatoPanel8, gridBagConstraints);

		contatoTabbedPane1.addTab("IPI", pnlIpi);

		pnlPisCofins.setMinimumSize(new Dimension(617, 700));
		pnlPisCofins.setPreferredSize(new Dimension(617, 700));

		contatoLabel7.setText("Modelo Fiscal PIS/Cofins");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel16.add(contatoLabel7, gridBagConstraints);

		cmbModeloPisCofins.setMinimumSize(new Dimension(600, 22));
		cmbModeloPisCofins.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel16.add(cmbModeloPisCofins, gridBagConstraints);

		btnModeloPisCofins.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloPisCofins.setText("Cadastrar Novo");
		btnModeloPisCofins.setMinimumSize(new Dimension(130, 20));
		btnModeloPisCofins.setPreferredSize(new Dimension(130, 20));
		// Opens the nested PIS/Cofins registration dialog through cadastrarModeloFiscalPisCofins.
		btnModeloPisCofins.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloPisCofinsActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel16.add(btnModeloPisCofins, gridBagConstraints);

		pnlModeloFiscalPisCofins
				.setBorder(BorderFactory.createTitledBorder(null,
						"Pis/Cofins", 0, 0, new Font("Segoe UI", 0, 12),
						new Color(0, 51, 204)));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		// A gridwidth of 100 lets the embedded PIS/Cofins panel span every column used by the
		// label, combo and button above it.
		gridBagConstraints.gridwidth = 100;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 0, 0, 0);
		contatoPanel16.add(pnlModeloFiscalPisCofins, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlPisCofins.add(contatoPanel16, gridBagConstraints);

		contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

		pnlIcms.setMinimumSize(new Dimension(609, 700));
		pnlIcms.setPreferredSize(new Dimension(609, 700));

		cmbNatureza7.setText("Modelo Fiscal ICMS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		contatoPanel12.add(cmbNatureza7, gridBagConstraints);

		cmbModeloIcms.setMinimumSize(new Dimension(600, 22));
		cmbModeloIcms.setPreferredSize(new Dimension(600, 22));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel12.add(cmbModeloIcms, gridBagConstraints);

		btnModeloIcms.setIcon(new ImageIcon(getClass().getResource(
				"/images/new.png")));
		btnModeloIcms.setText("Cadastrar Novo");
		btnModeloIcms.setMinimumSize(new Dimension(130, 20));
		btnModeloIcms.setPreferredSize(new Dimension(130, 20));
		// Opens the nested ICMS registration dialog through cadastrarModeloFiscalIcms.
		btnModeloIcms.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnModeloIcmsActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 31;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel12.add(btnModeloIcms, gridBagConstraints);

		pnlModeloFiscalIcms
				.setBorder(BorderFactory.createTitledBorder(null,
						"Icms / Icms ST", 0, 0, new Font("Segoe UI", 0, 12),
						new Color(0, 51, 204)));
		// The ICMS panel gets a fixed 605 by 690 minimum and preferred size. The IPI and
		// PIS/Cofins panels keep their own sizes.
		pnlModeloFiscalIcms.setMinimumSize(new Dimension(605, 690));
		pnlModeloFiscalIcms.setPreferredSize(new Dimension(605, 690));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 40;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 4, 0, 0);
		contatoPanel12.add(pnlModeloFiscalIcms, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlIcms.add(contatoPanel12, gridBagConstraints);

		contatoTabbedPane1.addTab("ICMS", pnlIcms);

		// The Outros page stacks titled panels in two columns of pnlOutrosImpostos. Column 0 holds
		// CFOP, Contribuição Social, INSS, RAT, IRRF, ISS and Funrural in rows 0 to 6. Column 1
		// holds Sest Senat, Outros, Senar, Taxa Sanidade Animal, Lei 10833 and CIDE in rows 0 to
		// 5.
		contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
		contatoPanel24.setMinimumSize(new Dimension(420, 90));
		contatoPanel24.setPreferredSize(new Dimension(420, 90));

		// Calcular, Não Calcular and Habilitar Campos form a three-way choice that
		// screenToCurrentObject saves as 1, 0 and 2. Most panels on this page repeat the pattern;
		// INSS and ISS use other codes.
		buttonGroupOutros.add(rdbCalcularOutros);
		rdbCalcularOutros.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(rdbCalcularOutros, gridBagConstraints);

		buttonGroupOutros.add(rdbNaoCalcularOutros);
		rdbNaoCalcularOutros.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(rdbNaoCalcularOutros, gridBagConstraints);

		buttonGroupOutros.add(rdbHabilitarOutros);
		rdbHabilitarOutros.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel24.add(rdbHabilitarOutros, gridBagConstraints);

		// Minimum value fields are read and written as doubles through getDouble and setDouble.
		// This form checks no range on them.
		contatoLabel4.setText("Valor minimo Outros");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel24.add(contatoLabel4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel24.add(txtValorMinimoOutros, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel24, gridBagConstraints);

		contatoPanel31.setBorder(BorderFactory
				.createTitledBorder("Contribuição Social"));
		contatoPanel31.setMinimumSize(new Dimension(420, 90));
		contatoPanel31.setPreferredSize(new Dimension(420, 90));

		buttonGroupContSoc.add(rdbCalcularContSoc);
		rdbCalcularContSoc.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(rdbCalcularContSoc, gridBagConstraints);

		buttonGroupContSoc.add(rdbNaoCalcularContSoc);
		rdbNaoCalcularContSoc.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(rdbNaoCalcularContSoc, gridBagConstraints);

		buttonGroupContSoc.add(rdbHabilitarContSoc);
		rdbHabilitarContSoc.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel31.add(rdbHabilitarContSoc, gridBagConstraints);

		contatoLabel5.setText("Valor Minimo CSLL");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel31.add(contatoLabel5, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.2D;
		contatoPanel31.add(txtValorMinimoCSLL, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel31, gridBagConstraints);

		contatoPanel26
				.setBorder(BorderFactory.createTitledBorder("Sest Senat"));
		contatoPanel26.setMinimumSize(new Dimension(420, 50));
		contatoPanel26.setPreferredSize(new Dimension(420, 50));

		buttonGroupSestSenat.add(rdbCalcularSestSenat);
		rdbCalcularSestSenat.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel26.add(rdbCalcularSestSenat, gridBagConstraints);

		buttonGroupSestSenat.add(rdbNaoCalcularSestSenat);
		rdbNaoCalcularSestSenat.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel26.add(rdbNaoCalcularSestSenat, gridBagConstraints);

		buttonGroupSestSenat.add(rdbHabilitarSestSenat);
		rdbHabilitarSestSenat.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel26.add(rdbHabilitarSestSenat, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel26, gridBagConstraints);

		contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
		contatoPanel30.setMinimumSize(new Dimension(420, 90));
		contatoPanel30.setPreferredSize(new Dimension(420, 90));

		// INSS has four choices: Retido saved as 1, Não Retido as 3, Não Calcular as 0 and
		// Habilitar Campos as 2. They are added in a different order from their grid columns,
		// which are Retido 0, Não Retido 1, Não Calcular 2 and Habilitar Campos 3.
		buttonGroupINSS.add(rdbRetido);
		rdbRetido.setText("Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbRetido, gridBagConstraints);

		buttonGroupINSS.add(rdbNaoCalcularINSS);
		rdbNaoCalcularINSS.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbNaoCalcularINSS, gridBagConstraints);

		buttonGroupINSS.add(rdbHabilitarINSS);
		rdbHabilitarINSS.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel30.add(rdbHabilitarINSS, gridBagConstraints);

		buttonGroupINSS.add(rdbNaoRetido);
		rdbNaoRetido.setText("Não Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(rdbNaoRetido, gridBagConstraints);

		contatoLabel6.setText("Valor Minimo INSS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel30.add(contatoLabel6, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel30.add(txtValorMinimoInss, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel30, gridBagConstraints);

		contatoPanel29
				.setBorder(BorderFactory.createTitledBorder("Lei 10833"));
		contatoPanel29.setMinimumSize(new Dimension(420, 50));
		contatoPanel29.setPreferredSize(new Dimension(420, 90));

		buttonGroupLei10833.add(rdbCalcularLei10833);
		rdbCalcularLei10833.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel29.add(rdbCalcularLei10833, gridBagConstraints);

		buttonGroupLei10833.add(rdbNaoCalcularLei10833);
		rdbNaoCalcularLei10833.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel29.add(rdbNaoCalcularLei10833, gridBagConstraints);

		buttonGroupLei10833.add(rdbHabilitarLei10833);
		rdbHabilitarLei10833.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel29.add(rdbHabilitarLei10833, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel29, gridBagConstraints);

		contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
		contatoPanel20.setMinimumSize(new Dimension(420, 90));
		contatoPanel20.setPreferredSize(new Dimension(420, 90));

		// ISS choices are saved as 0 for não retido, 1 for Retido, 3 for Habilitar Campos and 2
		// for Não Calcular or no selection. newAction selects não retido.
		buttonGroupIss.add(rdbSemIss);
		rdbSemIss.setText(" ISS não retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbSemIss, gridBagConstraints);

		buttonGroupIss.add(rdbIssRetido);
		rdbIssRetido.setText("ISS Retido");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbIssRetido, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(contatoPanel32, gridBagConstraints);

		buttonGroupIss.add(rdbNaoCalcularISS);
		rdbNaoCalcularISS.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

		buttonGroupIss.add(rdbHabilitarCamposIss);
		rdbHabilitarCamposIss.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

		contatoLabel8.setText("Valor minimo ISS");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel20.add(contatoLabel8, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel20.add(txtValorMinimoISS, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel20, gridBagConstraints);

		// The CIDE panel and the Funrural panel are non-opaque, so the parent background shows
		// through them.
		contatoPanel28.setBorder(BorderFactory.createTitledBorder("CIDE"));
		contatoPanel28.setMinimumSize(new Dimension(420, 50));
		contatoPanel28.setOpaque(false);
		contatoPanel28.setPreferredSize(new Dimension(420, 90));

		buttonGroupTipoTribCIDE.add(rdbCalcularCide);
		rdbCalcularCide.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel28.add(rdbCalcularCide, gridBagConstraints);

		buttonGroupTipoTribCIDE.add(rdbNaoCalcularCide);
		rdbNaoCalcularCide.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel28.add(rdbNaoCalcularCide, gridBagConstraints);

		buttonGroupTipoTribCIDE.add(rdbHabilitarCide);
		rdbHabilitarCide.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.2D;
		gridBagConstraints.insets = new Insets(0, 0, 0, 1);
		contatoPanel28.add(rdbHabilitarCide, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel28, gridBagConstraints);

		contatoPanel27.setBorder(BorderFactory
				.createTitledBorder("Taxa Sanidade Animal"));
		contatoPanel27.setMinimumSize(new Dimension(420, 90));
		contatoPanel27.setPreferredSize(new Dimension(420, 90));

		buttonGroupTxSanidadeAnimal.add(rdbCalcularTaxaSanidAnimal);
		rdbCalcularTaxaSanidAnimal.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel27.add(rdbCalcularTaxaSanidAnimal, gridBagConstraints);

		buttonGroupTxSanidadeAnimal.add(rdbNaoCalcularTaxaSanidAnimal);
		rdbNaoCalcularTaxaSanidAnimal.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel27.add(rdbNaoCalcularTaxaSanidAnimal, gridBagConstraints);

		buttonGroupTxSanidadeAnimal.add(rdbHabilitarTaxaSanidAnimal);
		rdbHabilitarTaxaSanidAnimal.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel27.add(rdbHabilitarTaxaSanidAnimal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel27, gridBagConstraints);

		contatoPanel37.setBorder(BorderFactory.createTitledBorder("CFOP"));
		contatoPanel37.setMinimumSize(new Dimension(420, 50));
		contatoPanel37.setPreferredSize(new Dimension(420, 50));

		// CFOP type choices are saved as 0 for Interno, 2 for Importação and 1 for Exportação.
		// newAction selects Interno.
		buttonGroupTipoCfop.add(rdbCfopInterno);
		rdbCfopInterno.setText("CFOP Interno");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel37.add(rdbCfopInterno, gridBagConstraints);

		buttonGroupTipoCfop.add(rdbCfopImportacao);
		rdbCfopImportacao.setText("CFOP Importação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel37.add(rdbCfopImportacao, gridBagConstraints);

		buttonGroupTipoCfop.add(rdbCfopExportacao);
		rdbCfopExportacao.setText("CFOP Exportação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel37.add(rdbCfopExportacao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel37, gridBagConstraints);

		contatoPanel36.setBorder(BorderFactory.createTitledBorder("Funrural"));
		contatoPanel36.setMinimumSize(new Dimension(420, 50));
		contatoPanel36.setOpaque(false);
		contatoPanel36.setPreferredSize(new Dimension(420, 90));

		buttonGroupFunrural.add(rdbCalcularFunrural);
		rdbCalcularFunrural.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel36.add(rdbCalcularFunrural, gridBagConstraints);

		buttonGroupFunrural.add(rdbNaoCalcularFunrural);
		rdbNaoCalcularFunrural.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel36.add(rdbNaoCalcularFunrural, gridBagConstraints);

		buttonGroupFunrural.add(rdbHabilitarFunrural);
		rdbHabilitarFunrural.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel36.add(rdbHabilitarFunrural, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel36, gridBagConstraints);

		contatoPanel40.setBorder(BorderFactory.createTitledBorder("RAT"));
		contatoPanel40.setMinimumSize(new Dimension(420, 90));
		contatoPanel40.setPreferredSize(new Dimension(420, 90));

		buttonGroupRAT.add(rdbCalcularRat);
		rdbCalcularRat.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel40.add(rdbCalcularRat, gridBagConstraints);

		buttonGroupRAT.add(rdbNaoCalcularRAT);
		rdbNaoCalcularRAT.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel40.add(rdbNaoCalcularRAT, gridBagConstraints);

		buttonGroupRAT.add(rdbHabilitarRat);
		rdbHabilitarRat.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel40.add(rdbHabilitarRat, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel40, gridBagConstraints);

		contatoPanel42.setBorder(BorderFactory.createTitledBorder("IRRF"));
		contatoPanel42.setMinimumSize(new Dimension(420, 90));
		contatoPanel42.setPreferredSize(new Dimension(420, 90));

		buttonGroupIRRF.add(rdbCalcularIRRF);
		rdbCalcularIRRF.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(rdbCalcularIRRF, gridBagConstraints);

		buttonGroupIRRF.add(rdbNaoCalcularIRRF);
		rdbNaoCalcularIRRF.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(rdbNaoCalcularIRRF, gridBagConstraints);

		buttonGroupIRRF.add(rdbHabilitarIRRF);
		rdbHabilitarIRRF.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel42.add(rdbHabilitarIRRF, gridBagConstraints);

		contatoLabel15.setText("Valor minimo IRRF");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel42.add(contatoLabel15, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 0.1D;
		contatoPanel42.add(txtValorMinimoIRRF, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel42, gridBagConstraints);

		contatoPanel43.setBorder(BorderFactory.createTitledBorder("Senar"));
		contatoPanel43.setMinimumSize(new Dimension(420, 90));
		contatoPanel43.setPreferredSize(new Dimension(420, 90));

		buttonGroupSenar.add(rdbCalcularSenar);
		rdbCalcularSenar.setText("Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel43.add(rdbCalcularSenar, gridBagConstraints);

		buttonGroupSenar.add(rdbNaoCalcularSenar);
		rdbNaoCalcularSenar.setText("Não Calcular");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel43.add(rdbNaoCalcularSenar, gridBagConstraints);

		buttonGroupSenar.add(rdbHabilitarSenar);
		rdbHabilitarSenar.setText("Habilitar Campos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		contatoPanel43.add(rdbHabilitarSenar, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutrosImpostos.add(contatoPanel43, gridBagConstraints);

		contatoTabbedPane1.addTab("Outros", pnlOutrosImpostos);

		// The IS and CBS/IBS search panels sit in rows 3 and 2 of this page, below the notice
		// label in row 0 and the label in row 1.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel11.add(pnlModeloFiscalIs, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel11.add(pnlModeloFiscalCbsIbs, gridBagConstraints);

		contatoLabel2.setText("Assim que possível, inicie as configurações corretamente no recurso 2037.");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 3, 0);
		contatoPanel11.add(contatoLabel2, gridBagConstraints);

		contatoLabel9.setText("Atenção! Essa vinculação será descontinuada no futuro. As parametrizações sobre a reforma ficarão restritas ao recurso 2037 Parametrização CBS IBS. ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(4, 5, 3, 0);
		contatoPanel11.add(contatoLabel9, gridBagConstraints);

		// CBS/IBS/IS page. Its entities are read and written through the SearchEntityFrame panels,
		// not through combos.
		contatoTabbedPane1.addTab("CBS/IBS/IS", contatoPanel11);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

		tabModelo.addTab("Impostos", pnlImpostos);

		contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
		contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

		contatoPanel5.setMinimumSize(new Dimension(510, 550));
		contatoPanel5.setPreferredSize(new Dimension(510, 550));

		// The Contabilizar and CPV radios are saved as 0 for Não and 1 for Sim. With neither
		// chosen, the value stays null and isValidBeforeSave rejects the save.
		pnlContabilizar.setBorder(BorderFactory
				.createTitledBorder("Contabilizar?"));
		pnlContabilizar.setMinimumSize(new Dimension(180, 50));
		pnlContabilizar.setPreferredSize(new Dimension(180, 50));
		buttonGroupContabilizar.add(rdbContabilizarSim);
		rdbContabilizarSim.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

		buttonGroupContabilizar.add(rdbContabilizarNao);
		rdbContabilizarNao.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel5.add(pnlContabilizar, gridBagConstraints);

		pnlContabilizar1.setBorder(BorderFactory
				.createTitledBorder("Contabilizar CPV/Baixa Estoque?"));
		pnlContabilizar1.setMinimumSize(new Dimension(230, 50));
		pnlContabilizar1.setPreferredSize(new Dimension(230, 50));
		buttonGroupContCPV.add(rdbContabilizarCPVSim);
		rdbContabilizarCPVSim.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar1.add(rdbContabilizarCPVSim, gridBagConstraints);

		buttonGroupContCPV.add(rdbContabilizarCPVNao);
		rdbContabilizarCPVNao.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlContabilizar1.add(rdbContabilizarCPVNao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		contatoPanel5.add(pnlContabilizar1, gridBagConstraints);

		contatoScrollPane1.setViewportView(contatoPanel5);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

		tabModelo.addTab("Contabil", pnldadosContabeis);

		// Aplicação has its own left-side tab set: Condições, Produtos, NCM, Categoria Pessoa,
		// Empresa and UF.
		contatoTabbedPane4.setTabPlacement(2);

		contatoPanel25.setBorder(BorderFactory.createTitledBorder("Suframa"));
		contatoPanel25.setMinimumSize(new Dimension(400, 120));
		contatoPanel25.setPreferredSize(new Dimension(400, 120));

		// Suframa is saved as 0 for Não and 1 for Sim. newAction selects Não.
		buttonGroupSuframa.add(rdbNaoSuframa);
		rdbNaoSuframa.setText("Não se aplica, venda normal");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel25.add(rdbNaoSuframa, gridBagConstraints);

		buttonGroupSuframa.add(rdbSimSuframa);
		rdbSimSuframa.setText("Somente se habilitado Suframa");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel25.add(rdbSimSuframa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel25, gridBagConstraints);

		contatoPanel15
				.setBorder(BorderFactory
						.createTitledBorder("Contribuinte no Estado conforme cadastro Pessoa"));
		contatoPanel15.setMinimumSize(new Dimension(400, 120));
		contatoPanel15.setPreferredSize(new Dimension(400, 120));

		// Estadual options are saved as 0 for Somente Contribuinte, 1 for Isento/Não Contribuinte,
		// 3 for Somente Isento, 4 for Somente Não Contribuinte and 2 for Ambos.
		buttonGroupEstadual.add(rdbEstadualInscrito);
		rdbEstadualInscrito.setText("Somente Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualInscrito, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualIsentoNaoContribuinte);
		rdbEstadualIsentoNaoContribuinte.setText("Somente Isento/Não Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualIsentoNaoContribuinte, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualAmbos);
		// Ambos starts selected here and in the federal group. clearScreen clears both groups,
		// however, and newAction picks neither again, so after a clear the user must choose each
		// one or validation stops the save.
		rdbEstadualAmbos.setSelected(true);
		rdbEstadualAmbos.setText("Ambos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel15.add(rdbEstadualAmbos, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualSomenteIsento);
		rdbEstadualSomenteIsento.setText("Somente Isento");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualSomenteIsento, gridBagConstraints);

		buttonGroupEstadual.add(rdbEstadualSomenteNaoContribuinte);
		rdbEstadualSomenteNaoContribuinte.setText("Somente Nao Contribuinte");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel15.add(rdbEstadualSomenteNaoContribuinte, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel15, gridBagConstraints);

		contatoPanel14
				.setBorder(BorderFactory
						.createTitledBorder("Tipo de Inscrição Federal"));
		contatoPanel14.setMinimumSize(new Dimension(400, 120));
		contatoPanel14.setPreferredSize(new Dimension(400, 120));

		// Federal options are saved as 0 for Somente CNPJ, 1 for Somente CPF and 2 for Ambos.
		buttonGroupFederal.add(rdbFederalCnpj);
		rdbFederalCnpj.setText("Somente CNPJ");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel14.add(rdbFederalCnpj, gridBagConstraints);

		buttonGroupFederal.add(rdbFederalAmbos);
		rdbFederalAmbos.setSelected(true);
		rdbFederalAmbos.setText("Ambos");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		contatoPanel14.add(rdbFederalAmbos, gridBagConstraints);

		buttonGroupFederal.add(rdbFederalCpf);
		rdbFederalCpf.setText("Somente CPF");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel14.add(rdbFederalCpf, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		pnlCondicoesAplicacao.add(contatoPanel14, gridBagConstraints);

		contatoTabbedPane4.addTab("Condições", pnlCondicoesAplicacao);

		// Products load only when the Produtos tab is shown. The listener runs
		// pnlProdutosComponentShown, which fills the table from modFiscalProduto through a
		// MentorRunnable registered with MainFrame.
		pnlProdutos.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent evt) {
				pnlProdutosComponentShown(evt);
			}
		});
		jScrollPane3.setMinimumSize(new Dimension(700, 375));
		jScrollPane3.setPreferredSize(new Dimension(700, 375));

		// Empty placeholder model, replaced by ProdutoModFiscalTableModel in initTable.
		tblProdutos.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane3.setViewportView(tblProdutos);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		pnlProdutos.add(jScrollPane3, gridBagConstraints);

		btnAdicionarProdutos.setIcon(new ImageIcon(getClass().getResource(
				"/images/find.png")));
		btnAdicionarProdutos.setText("Adicionar");
		btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
		btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
		// Delegates to btnAdicionarProdutoActionPerformed, which opens the finder only when the
		// body panel's current state is not 0.
		btnAdicionarProdutos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarProdutosActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel19.add(btnAdicionarProdutos, gridBagConstraints);

		btnRemoverProdutos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverProdutosActionPerformed(evt);
			}
		});
		contatoPanel19.add(btnRemoverProdutos, new GridBagConstraints());

		pnlProdutos.add(contatoPanel19, new GridBagConstraints());

		contatoTabbedPane4.addTab(" Produtos", pnlProdutos);

		jScrollPane5.setMinimumSize(new Dimension(700, 375));
		jScrollPane5.setPreferredSize(new Dimension(700, 375));

		// Empty placeholder model, replaced by NCMModFiscalTableModel in initTable.
		tblNCM.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane5.setViewportView(tblNCM);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		pnlProdutos1.add(jScrollPane5, gridBagConstraints);

		btnAdicionarNCM.setIcon(new ImageIcon(getClass().getResource(
				"/images/find.png")));
		btnAdicionarNCM.setText("Adicionar");
		btnAdicionarNCM.setMinimumSize(new Dimension(180, 20));
		btnAdicionarNCM.setPreferredSize(new Dimension(160, 20));
		btnAdicionarNCM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarNCMActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel21.add(btnAdicionarNCM, gridBagConstraints);

		btnRemoverNCM.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverNCMActionPerformed(evt);
			}
		});
		contatoPanel21.add(btnRemoverNCM, new GridBagConstraints());

		pnlProdutos1.add(contatoPanel21, new GridBagConstraints());

		contatoTabbedPane4.addTab("NCM", pnlProdutos1);

		btnAddCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddCategoriaPessoa.setText("Adicionar");
		btnAddCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
		btnAddCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
		// Delegates to addCategoriaPessoa, which skips categories already present and reports them
		// once.
		btnAddCategoriaPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddCategoriaPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel4.add(btnAddCategoriaPessoa, gridBagConstraints);

		btnRemoverCatPessoa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverCatPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		contatoPanel4.add(btnRemoverCatPessoa, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		pnlCategoriaPessoa.add(contatoPanel4, gridBagConstraints);

		jScrollPane9.setMinimumSize(new Dimension(702, 402));
		jScrollPane9.setPreferredSize(new Dimension(702, 402));

		tblCategoriaPessoa
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane9.setViewportView(tblCategoriaPessoa);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlCategoriaPessoa.add(jScrollPane9, gridBagConstraints);

		contatoTabbedPane4.addTab("Categoria Pessoa", pnlCategoriaPessoa);

		jPanel6.setMinimumSize(new Dimension(550, 250));
		jPanel6.setPreferredSize(new Dimension(550, 250));

		// Placeholder model, replaced by ModeloEmpresaTableModel in initTable.
		tblEmpresas
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane12.setViewportView(tblEmpresas);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		jPanel6.add(jScrollPane12, gridBagConstraints);

		btnAdicionarEmpresa.setText("Adicionar");
		btnAdicionarEmpresa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarEmpresaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		contatoPanel1.add(btnAdicionarEmpresa, gridBagConstraints);

		btnRemoverEmpresa.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverEmpresaActionPerformed(evt);
			}
		});
		contatoPanel1.add(btnRemoverEmpresa, new GridBagConstraints());

		jPanel6.add(contatoPanel1, new GridBagConstraints());

		contatoTabbedPane4.addTab("Empresa", jPanel6);

		pnlUFs.setMinimumSize(new Dimension(550, 250));
		pnlUFs.setPreferredSize(new Dimension(550, 250));

		// Placeholder model, replaced by UFModFiscalTableModel in initTable.
		tblUF
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane13.setViewportView(tblUF);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlUFs.add(jScrollPane13, gridBagConstraints);

		btnAddUF.setText("Adicionar");
		btnAddUF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddUFActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		contatoPanel22.add(btnAddUF, gridBagConstraints);

		btnRemoverUF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverUFActionPerformed(evt);
			}
		});
		contatoPanel22.add(btnRemoverUF, new GridBagConstraints());

		pnlUFs.add(contatoPanel22, new GridBagConstraints());

		contatoTabbedPane4.addTab("UF", pnlUFs);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

		tabModelo.addTab("Aplicação", pnlAplicacao);

		// The Observações page splits into two left-side tabs, one for contributor observations
		// and one for fiscal observations. Each tab has its own table and its own add and remove
		// buttons.
		contatoTabbedPane3.setTabPlacement(2);

		jScrollPane4.setMinimumSize(new Dimension(700, 375));
		jScrollPane4.setPreferredSize(new Dimension(700, 375));

		// Placeholder model, replaced by ObsContribModFiscalTableModel in initTable.
		tblObservacoes.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane4.setViewportView(tblObservacoes);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		tblObservacao.add(jScrollPane4, gridBagConstraints);

		btnRemoverObservacoes
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/delete.png")));
		btnRemoverObservacoes.setText("Remover Observacoes");
		btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
		btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
		btnRemoverObservacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverObservacoesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel41.add(btnRemoverObservacoes, gridBagConstraints);

		btnAdicionarObservacoes
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/find.png")));
		btnAdicionarObservacoes.setText("Adicionar Observacoes");
		btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
		btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
		btnAdicionarObservacoes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarObservacoesActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel41.add(btnAdicionarObservacoes, gridBagConstraints);

		tblObservacao.add(contatoPanel41, new GridBagConstraints());

		contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

		jScrollPane8.setMinimumSize(new Dimension(700, 375));
		jScrollPane8.setPreferredSize(new Dimension(700, 375));

		// Placeholder model, replaced by ObsFiscoModFiscalTableModel in initTable.
		tblObservacoesIntFisco.setModel(new DefaultTableModel(new Object[][] { {}, {}, {}, {} }, new String[0]));
		tblProdutos.setReadWrite();
		jScrollPane8.setViewportView(tblObservacoesIntFisco);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridheight = 16;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 11.1D;
		gridBagConstraints.insets = new Insets(3, 3, 0, 0);
		tblObservacao2.add(jScrollPane8, gridBagConstraints);

		btnAdicionarObsIntFisco
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/find.png")));
		btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
		btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
		btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
		btnAdicionarObsIntFisco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAdicionarObsIntFiscoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel44.add(btnAdicionarObsIntFisco, gridBagConstraints);

		btnRemoverObsIntFisco
				.setIcon(new ImageIcon(getClass().getResource(
						"/images/delete.png")));
		btnRemoverObsIntFisco.setText("Remover Observacoes");
		btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
		btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
		btnRemoverObsIntFisco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnRemoverObsIntFiscoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 8;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel44.add(btnRemoverObsIntFisco, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		tblObservacao2.add(contatoPanel44, gridBagConstraints);

		contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1D;
		gridBagConstraints.weighty = 0.1D;
		pnlObs.add(contatoTabbedPane3, gridBagConstraints);

		tabModelo.addTab("Observações", pnlObs);

		// Saved as criarAjustesDocumentoFiscal. The rows of the adjustments table are saved
		// whether or not this box is ticked.
		chcCriarAjustesAutomaticamente
				.setText("Criar ajustes nos documentos fiscais automaticamente de acordo com o Avaliador de Expressões");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		pnlAjustes.add(chcCriarAjustesAutomaticamente, gridBagConstraints);

		btnAddAjuste.setIcon(new ImageIcon(getClass().getResource(
				"/images/clipboard.png")));
		btnAddAjuste.setText("Adicionar");
		btnAddAjuste.setMinimumSize(new Dimension(110, 20));
		btnAddAjuste.setPreferredSize(new Dimension(110, 20));
		btnAddAjuste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnAddAjusteActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel10.add(btnAddAjuste, gridBagConstraints);

		btnExcluirAjuste.setIcon(new ImageIcon(getClass().getResource(
				"/images/delete.png")));
		btnExcluirAjuste.setText("Excluir");
		btnExcluirAjuste.setMinimumSize(new Dimension(110, 20));
		btnExcluirAjuste.setPreferredSize(new Dimension(110, 20));
		btnExcluirAjuste.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnExcluirAjusteActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 15.0D;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		contatoPanel10.add(btnExcluirAjuste, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel7.add(contatoPanel10, gridBagConstraints);

		jScrollPane11.setMinimumSize(new Dimension(702, 402));
		jScrollPane11.setPreferredSize(new Dimension(702, 402));

		// Placeholder model, replaced by ConfiguracaoAjusteIcmsDocFiscalTableModel in initTable.
		tblAjustesIcms
				.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
						"Title 2", "Title 3", "Title 4" }));
		jScrollPane11.setViewportView(tblAjustesIcms);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridheight = 20;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contatoPanel7.add(jScrollPane11, gridBagConstraints);

		contatoPanel7.add(contatoPanel9, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		pnlAjustes.add(contatoPanel7, gridBagConstraints);

		tabModelo.addTab("Configuração Ajustes Icms Doc. Fiscais", pnlAjustes);

		// Outros tab of pnlOutros. Row 2 holds the stock, financeiro and patrimônio choices in
		// contatoPanel33. Rows 5 to 10 hold check boxes, row 11 holds the CNAE combo, and row 12
		// holds the Reinf and NFe suggestion combos.
		pnlOutros.setPreferredSize(new Dimension(949, 590));

		contatoPanel23.setBorder(BorderFactory
				.createTitledBorder("Movimenta Estoque?"));
		contatoPanel23.setMinimumSize(new Dimension(180, 50));
		contatoPanel23.setPreferredSize(new Dimension(180, 50));

		// Movimenta Estoque is saved as 1 for Sim and 0 for Não. Sim sits in grid column 0
		// although it is added second. newAction selects Não.
		buttonGroupMovimentaEstoque.add(rdbNaoMovimentaEstoque);
		rdbNaoMovimentaEstoque.setText("Não");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel23.add(rdbNaoMovimentaEstoque, gridBagConstraints);

		buttonGroupMovimentaEstoque.add(rdbMovimentaEstoque);
		rdbMovimentaEstoque.setText("Sim");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		contatoPanel23.add(rdbMovimentaEstoque, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		contatoPanel33.add(contatoPanel23, gridBagConstraints);

		contatoPanel2.setBorder(BorderFactory
				.createTitledBorder("Gerar Financeiro ?"));
		contatoPanel2.setMinimumSize(new Dimension(450, 50));
		contatoPanel2.setPreferredSize(new Dimension(450, 50));

		// Gerar Financeiro is saved as 1 and Não gerar as 0. newAction selects Gerar Financeiro.
		buttonGroupGerarFinanceiro.add(rdbGerarFinanceiro);
		rdbGerarFinanceiro.setText("Gerar Financeiro");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel2.add(rdbGerarFinanceiro, gridBagConstraints);

		buttonGroupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
		rdbNaoGerarFinanceiro.setText("Não gerar financeiro");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel2.add(rdbNaoGerarFinanceiro, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 7;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel33.add(contatoPanel2, gridBagConstraints);

		pnlIntegrarPatrimonio.setBorder(BorderFactory
				.createTitledBorder("Integrar Patrimonio"));
		pnlIntegrarPatrimonio.setMinimumSize(new Dimension(150, 50));
		pnlIntegrarPatrimonio.setPreferredSize(new Dimension(150, 50));

		// Integrar Patrimônio is saved as 1 for Sim and 0 for Não. newAction disables both radios,
		// so with neither chosen the field stays null. currentObjectToScreen also leaves this
		// group untouched for a null value.
		buttonGroupIntegrarPatrimonio.add(rdbIntegrarPatrimonio);
		rdbIntegrarPatrimonio.setText("Sim");
		pnlIntegrarPatrimonio.add(rdbIntegrarPatrimonio,
				new GridBagConstraints());

		buttonGroupIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio);
		rdbNaoIntegrarPatrimonio.setText("Não");
		pnlIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio,
				new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 4;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		contatoPanel33.add(pnlIntegrarPatrimonio, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		pnlOutros.add(contatoPanel33, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel34.add(contatoPanel35, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlOutros.add(contatoPanel34, gridBagConstraints);

		contatoPanel38.setBorder(BorderFactory
				.createTitledBorder("Apuração CSLL / IRPJ"));
		contatoPanel38.setMinimumSize(new Dimension(350, 70));
		contatoPanel38.setPreferredSize(new Dimension(350, 70));

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		// The CNAE choices come from afterShow, which loads every CNAE and blocks the form when
		// there are none.
		contatoPanel38.add(cmbCnae, gridBagConstraints);

		contatoLabel3.setText("CNAE");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel38.add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlOutros.add(contatoPanel38, gridBagConstraints);

		contatoPanel39.setBorder(BorderFactory.createTitledBorder(""));
		contatoPanel39.setMinimumSize(new Dimension(700, 100));
		contatoPanel39.setPreferredSize(new Dimension(700, 100));

		// The Reinf service-type and natureza de rendimento combos are filled by afterShow. A load
		// failure only shows an error and leaves the combo as it was.
		cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
		cmbTipoServicoReinf.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		contatoPanel39.add(cmbTipoServicoReinf, gridBagConstraints);

		contatoLabel13.setText("Natureza Rendimento Reinf");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(contatoLabel13, gridBagConstraints);

		cmbNaturezaRendimentoReinf.setMinimumSize(new Dimension(350, 25));
		cmbNaturezaRendimentoReinf.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(cmbNaturezaRendimentoReinf, gridBagConstraints);

		contatoLabel14.setText("Tipo Servico Reinf");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		contatoPanel39.add(contatoLabel14, gridBagConstraints);

		contatoLabel18.setText("Sugestão Valor NFe, Faturamento Direto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		contatoPanel39.add(contatoLabel18, gridBagConstraints);

		// Holds every EnumConstNatOpSugVlrNFe constant, set in afterShow. The chosen constant is
		// stored through getValue and read back with valueOfCodigo.
		cmbSugestaoVrUnitNfe.setMinimumSize(new Dimension(350, 25));
		cmbSugestaoVrUnitNfe.setPreferredSize(new Dimension(250, 75));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel39.add(cmbSugestaoVrUnitNfe, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(contatoPanel39, gridBagConstraints);

		// Each check box on this page maps to one boolean flag of the entity through
		// isSelectedFlag and setSelectedFlag.
		chcUtilizaCodigoFCI
				.setText("Informar o código FCI (Ficha Conteúdo de Importação) do produto ao faturar uma NFe (Tag XML: nFCI). Resolução 13/2012 do Senado Federal");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcUtilizaCodigoFCI, gridBagConstraints);

		chcImprimirPrevImpInfAdcional
				.setText("Imprimir previsão impostos por produto na informação adicional do produto");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcImprimirPrevImpInfAdcional, gridBagConstraints);

		chcCompoeFluxoVenda.setText("Compõe Fluxo de Venda");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcCompoeFluxoVenda, gridBagConstraints);

		chcDescartarDapi.setText("Descartar movimentação para o DAPI ( não recomendado, utilize para notas de ajustes)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcDescartarDapi, gridBagConstraints);

		chcCompoeAquisicaoRural.setText("Compõe Aquisicao Rural (Pessoa Fisica e Juridica)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chcCompoeAquisicaoRural, gridBagConstraints);

		chkNaoCalcularSuframa.setText("Não calcular suframa, mesmo se o cliente tiver inscrição suframa (Ex: Remessas para industrialização, devoluções, etc)");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		pnlOutros.add(chkNaoCalcularSuframa, gridBagConstraints);

		tabModelo.addTab("Outros", pnlOutros);

		// Weights of 11 in both directions give the tab set the form's extra space.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 16;
		gridBagConstraints.gridwidth = 50;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 11.0D;
		gridBagConstraints.weighty = 11.0D;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(tabModelo, gridBagConstraints);

		lblDescricao.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblDescricao, gridBagConstraints);

		txtDescricao.setMinimumSize(new Dimension(650, 18));
		txtDescricao.setPreferredSize(new Dimension(650, 18));
		// The description is the top-level field marked with ACCESS 1. It uses a
		// FixedLengthDocument built with 60, and screenToCurrentObject upper-cases its text before
		// saving.
		txtDescricao.putClientProperty("ACCESS", 1);
		txtDescricao.setDocument(new FixedLengthDocument(60));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 11;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(txtDescricao, gridBagConstraints);

		lblNaturezaDevolucao.setText("Natureza de Operação de Devolução");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblNaturezaDevolucao, gridBagConstraints);

		// Devolução natureza combo, hidden by the constructor. Its selection is stored as
		// naturezaOperacaoDev.
		cmbNaturezaOperacaoDevolucao.setToolTipText("Selecione a Natureza de Operação de Devolução");
		cmbNaturezaOperacaoDevolucao.setMinimumSize(new Dimension(550, 20));
		cmbNaturezaOperacaoDevolucao.setPreferredSize(new Dimension(550, 20));
		cmbNaturezaOperacaoDevolucao.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				cmbNaturezaOperacaoDevolucaoItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 0);
		add(cmbNaturezaOperacaoDevolucao, gridBagConstraints);

		// CFOP de devolução combo, hidden by the constructor. Like cmbCfop, it can hold a plain
		// code String or CFOPModeloFiscal items, and screenToCurrentObject accepts both.
		cmbCfopDevolucao.setToolTipText("Selecione o CFOP de Devolução");
		cmbCfopDevolucao.setMinimumSize(new Dimension(550, 20));
		cmbCfopDevolucao.setPreferredSize(new Dimension(550, 20));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 15;
		gridBagConstraints.gridwidth = 12;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(cmbCfopDevolucao, gridBagConstraints);

		lblCFOPDevolucao.setText("CFOP de Devolução");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(lblCFOPDevolucao, gridBagConstraints);
	}

    private void btnAdicionarObservacoesActionPerformed(ActionEvent evt) {
        adicionarObservacoes();
    }

    /**
     * Removal of contributor observations is done by btnRemoverObsIntContribActionPerformed, which
     * drops only unsaved rows.
     */
    private void btnRemoverObservacoesActionPerformed(ActionEvent evt) {
        this.btnRemoverObsIntContribActionPerformed();
    }

    private void cmbNaturezaOperacaoDevolucaoItemStateChanged(ItemEvent evt) {
    }

    private void btnAdicionarObsIntFiscoActionPerformed(ActionEvent evt) {
        adicionarObservacoesIntFisco();
    }

    /**
     * Calls the no-argument method of the same name, which removes unsaved fiscal observation
     * rows.
     */
    private void btnRemoverObsIntFiscoActionPerformed(ActionEvent evt) {
        this.btnRemoverObsIntFiscoActionPerformed();
    }

    private void btnModeloPisCofinsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalPisCofins();
    }

    private void btnModeloIpiActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIpi();
    }

    private void btnModeloIcmsActionPerformed(ActionEvent evt) {
        cadastrarModeloFiscalIcms();
    }

    private void btnAddCategoriaPessoaActionPerformed(ActionEvent evt) {
        addCategoriaPessoa();
    }

    /**
     * Calls the no-argument method of the same name, which runs the NCM finder and skips
     * duplicates.
     */
    private void btnAdicionarNCMActionPerformed(ActionEvent evt) {
        this.btnAdicionarNCMActionPerformed();
    }

    /**
     * Calls the no-argument method that loads modFiscalProduto's products into the table.
     */
    private void pnlProdutosComponentShown(ComponentEvent evt) {
        this.pnlProdutosComponentShown();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        this.btnAdicionarProdutoActionPerformed();
    }

    private void btnAddNaturezaOperacaoActionPerformed(ActionEvent evt) {
        addNaturezaOperacao();
    }

    private void btnAddAjusteActionPerformed(ActionEvent evt) {
        addConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnExcluirAjusteActionPerformed(ActionEvent evt) {
        removerConfiguracaoAjusteIcmsDocFiscal();
    }

    private void btnAdicionarEmpresaActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresa();
    }

    private void btnAddUFActionPerformed(ActionEvent evt) {
        eventoBtnAddUF();
    }

    /**
     * Removes only the selected NCM rows that have no identifier yet.
     */
    private void btnRemoverNCMActionPerformed(ActionEvent evt) {
        this.removerNcms();
    }

    private void btnRemoverCatPessoaActionPerformed(ActionEvent evt) {
        removerCatPessoa();
    }

    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {
        removerEmpresa();
    }

    private void btnRemoverUFActionPerformed(ActionEvent evt) {
        this.removerUf();
    }

    /**
     * Removes only unsaved natureza rows. Saved rows must be inactivated instead.
     */
    private void btnRemoverNatActionPerformed(ActionEvent evt) {
        this.removerNaturezas();
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        this.removerProdutos();
    }

    /**
     * Copies the ModeloFiscal held in currentObject into the widgets and tables. A null
     * currentObject leaves the screen untouched. The sub-model combos are rebuilt from the first
     * natureza before the stored models are selected in them. That selection also refreshes the
     * embedded tax panels through itemStateChanged.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFiscal vo = (ModeloFiscal) currentObject;
            // A new, unsaved model has no identifier, so the field is left as it is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            empresa = vo.getEmpresa();
            // Needs the model's empresa and that empresa's pessoa to be present. The empresa is
            // also kept in a field, because screenToCurrentObject reuses it for existing records.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            // Sets the read-only direction radio from the first natureza row.
            isSelectedEntSai(vo);
            cmbNaturezaOperacaoDevolucao.setSelectedItem(vo.getNaturezaOperacaoDev());

            // The CFOP combo gets a one-element model holding the stored code String, so the saved
            // code shows without a call to the CFOP service. editAction later replaces it with the
            // full list for the natureza's direction and reselects the code.
            DefaultComboBoxModel modelo = new DefaultComboBoxModel();
            modelo.addElement(vo.getCfop());
            cmbCfop.setModel(modelo);
            cmbCfop.setSelectedItem(vo.getCfop());
            modelo = new DefaultComboBoxModel();
            modelo.addElement(vo.getCfopDevolucao());
            cmbCfopDevolucao.setModel(modelo);
            cmbCfopDevolucao.setSelectedItem(vo.getCfopDevolucao());
            if (vo.getMovimentacaoFisica() == (short) 1) {
                rdbMovimentaEstoque.setSelected(true);
            } else {
                rdbNaoMovimentaEstoque.setSelected(true);
            }
            if (vo.getGerarFinanceiro() == (short) 1) {
                rdbGerarFinanceiro.setSelected(true);
            } else {
                rdbNaoGerarFinanceiro.setSelected(true);
            }

            // ISS is mapped as 1 to Retido, 0 to não retido and 3 to Habilitar Campos. Null or any
            // other value, including the 2 that screenToCurrentObject writes for Não Calcular,
            // selects Não Calcular.
            if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 1) {
                rdbIssRetido.setSelected(true);
            } else if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 0) {
                rdbSemIss.setSelected(true);
            } else if (vo.getIssRetido() != null && vo.getIssRetido() == (short) 3) {
                rdbHabilitarCamposIss.setSelected(true);
            } else {
                rdbNaoCalcularISS.setSelected(true);
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // A null integrarPatrimonio leaves the group as it is. Values other than 0 and 1 also
            // select nothing.
            if (vo.getIntegrarPatrimonio() != null) {
                if (vo.getIntegrarPatrimonio().equals((short) 1)) {
                    rdbIntegrarPatrimonio.setSelected(true);
                } else if (vo.getIntegrarPatrimonio().equals((short) 0)) {
                    rdbNaoIntegrarPatrimonio.setSelected(true);
                }
            }

            // Any value other than 0 shows as Sim, matching the 0 or 1 that screenToCurrentObject
            // writes.
            if (vo.getOpcaoContabilizacao() == (short) 0) {
                this.rdbContabilizarNao.setSelected(true);
            } else {
                this.rdbContabilizarSim.setSelected(true);
            }

            if (vo.getOpcaoContabilizacaoCPV() == (short) 0) {
                this.rdbContabilizarCPVNao.setSelected(true);
            } else {
                this.rdbContabilizarCPVSim.setSelected(true);
            }

            // 1 = calcular, 0 = nao calcular, demais = habilitar campos
            if (vo.getTipoContSoc() != null) {
                if (vo.getTipoContSoc().shortValue() == 1) {
                    this.rdbCalcularContSoc.setSelected(true);
                } else if (vo.getTipoContSoc().shortValue() == 0) {
                    this.rdbNaoCalcularContSoc.setSelected(true);
                } else {
                    this.rdbHabilitarContSoc.setSelected(true);
                }
            }

            // Uses the same 1, 0 or other mapping for Sest Senat and the groups that follow. A
            // null value leaves that group unchanged.
            if (vo.getTipoSestSenat() != null) {
                if (vo.getTipoSestSenat().shortValue() == 1) {
                    this.rdbCalcularSestSenat.setSelected(true);
                } else if (vo.getTipoSestSenat().shortValue() == 0) {
                    this.rdbNaoCalcularSestSenat.setSelected(true);
                } else {
                    this.rdbHabilitarSestSenat.setSelected(true);
                }
            }
            if (vo.getTipoOutros() != null) {
                if (vo.getTipoOutros().shortValue() == 1) {
                    this.rdbCalcularOutros.setSelected(true);
                } else if (vo.getTipoOutros().shortValue() == 0) {
                    this.rdbNaoCalcularOutros.setSelected(true);
                } else {
                    this.rdbHabilitarOutros.setSelected(true);
                }
            }
            if (vo.getTipoTaxaAnimal() != null) {
                if (vo.getTipoTaxaAnimal().shortValue() == 1) {
                    this.rdbCalcularTaxaSanidAnimal.setSelected(true);
                } else if (vo.getTipoTaxaAnimal().shortValue() == 0) {
                    this.rdbNaoCalcularTaxaSanidAnimal.setSelected(true);
                } else {
                    this.rdbHabilitarTaxaSanidAnimal.setSelected(true);
                }
            }

            if (vo.getTipoIRRF() != null) {
                if (vo.getTipoIRRF().shortValue() == 1) {
                    this.rdbCalcularIRRF.setSelected(true);
                } else if (vo.getTipoIRRF().shortValue() == 0) {
                    this.rdbNaoCalcularIRRF.setSelected(true);
                } else {
                    this.rdbHabilitarIRRF.setSelected(true);
                }
            }
            if (vo.getTipoFunrural() != null) {
                if (vo.getTipoFunrural().shortValue() == 1) {
                    this.rdbCalcularFunrural.setSelected(true);
                } else if (vo.getTipoFunrural().shortValue() == 0) {
                    this.rdbNaoCalcularFunrural.setSelected(true);
                } else {
                    this.rdbHabilitarFunrural.setSelected(true);
                }
            }
            if (vo.getTipoLei10833() != null) {
                if (vo.getTipoLei10833().shortValue() == 1) {
                    this.rdbCalcularLei10833.setSelected(true);
                } else if (vo.getTipoLei10833().shortValue() == 0) {
                    this.rdbNaoCalcularLei10833.setSelected(true);
                } else {
                    this.rdbHabilitarLei10833.setSelected(true);
                }
            }
            if (vo.getTipoCalculoCide() != null) {
                if (vo.getTipoCalculoCide().shortValue() == 1) {
                    this.rdbCalcularCide.setSelected(true);
                } else if (vo.getTipoCalculoCide().shortValue() == 0) {
                    this.rdbNaoCalcularCide.setSelected(true);
                } else {
                    this.rdbHabilitarCide.setSelected(true);
                }
            }
            // INSS is mapped differently: 1 to Retido, 0 to Não Calcular and 2 to Habilitar
            // Campos. Any other value, such as the 3 saved for Não Retido, selects Não Retido.
            if (vo.getTipoINSS() != null) {
                if (vo.getTipoINSS().shortValue() == 1) {
                    this.rdbRetido.setSelected(true);
                } else if (vo.getTipoINSS().shortValue() == 0) {
                    this.rdbNaoCalcularINSS.setSelected(true);
                } else if (vo.getTipoINSS().shortValue() == 2) {
                    this.rdbHabilitarINSS.setSelected(true);
                } else {
                    this.rdbNaoRetido.setSelected(true);
                }
            }
            if (vo.getTipoRat() != null) {
                if (vo.getTipoRat().shortValue() == 1) {
                    this.rdbCalcularRat.setSelected(true);
                } else if (vo.getTipoRat().shortValue() == 0) {
                    this.rdbNaoCalcularRAT.setSelected(true);
                } else {
                    this.rdbHabilitarRat.setSelected(true);
                }
            }
            if (vo.getTipoSenar() != null) {
                if (vo.getTipoSenar().shortValue() == 1) {
                    this.rdbCalcularSenar.setSelected(true);
                } else if (vo.getTipoSenar().shortValue() == 0) {
                    this.rdbNaoCalcularSenar.setSelected(true);
                } else {
                    this.rdbHabilitarSenar.setSelected(true);
                }
            }
            if (vo.getTipoTaxaAnimal() != null) {
                if (vo.getTipoTaxaAnimal().shortValue() == 1) {
                    this.rdbCalcularTaxaSanidAnimal.setSelected(true);
                } else if (vo.getTipoTaxaAnimal().shortValue() == 0) {
                    this.rdbNaoCalcularTaxaSanidAnimal.setSelected(true);
                } else {
                    this.rdbHabilitarTaxaSanidAnimal.setSelected(true);
                }
            }

            chcCompoeFluxoVenda.setSelectedFlag(chcCompoeFluxoVenda.isSelectedFlag());

            // Suframa 0 selects Não and 1 selects Sim. Null or other values keep the current
            // selection.
            if (vo.getSuframa() != null) {
                if (vo.getSuframa() == 0) {
                    this.rdbNaoSuframa.setSelected(true);
                } else if (vo.getSuframa() == 1) {
                    this.rdbSimSuframa.setSelected(true);
                }
            }

            this.txtDescricao.setText(vo.getDescricao());
            // Federal type 0 selects CNPJ, 1 selects CPF, and anything else selects Ambos,
            // matching the 2 that screenToCurrentObject writes for Ambos.
            if (vo.getTipoInscricaoFederal() == 0) {
                this.rdbFederalCnpj.setSelected(true);
            } else if (vo.getTipoInscricaoFederal() == 1) {
                this.rdbFederalCpf.setSelected(true);
            } else {
                this.rdbFederalAmbos.setSelected(true);
            }
            // UF rows go straight into their table; UF rows that are already saved keep their
            // identifiers, which removerUf relies on.
            this.tblUF.addRows(vo.getUnidadeFederativas(), false);
            // Estadual type is mapped as 0 to Somente Contribuinte, 1 to Isento/Não Contribuinte,
            // 3 to Somente Isento and 4 to Somente Não Contribuinte. Anything else selects Ambos,
            // which is saved as 2.
            if (vo.getTipoInscricaoEstadual() == 0) {
                this.rdbEstadualInscrito.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 1) {
                this.rdbEstadualIsentoNaoContribuinte.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 3) {
                this.rdbEstadualSomenteIsento.setSelected(true);
            } else if (vo.getTipoInscricaoEstadual() == 4) {
                this.rdbEstadualSomenteNaoContribuinte.setSelected(true);
            } else {
                this.rdbEstadualAmbos.setSelected(true);
            }
            this.tblObservacoes.addRows(vo.getObservacoesContrib(), false);
            // The products are not put in the table here; only the holder is kept. The table is
            // filled when the Produtos tab is shown, or by the direct call below if the tab is
            // already on screen.
            this.modFiscalProduto = vo.getModeloFiscalProduto();

            chcCompoeFluxoVenda.setSelectedFlag(vo.getCompoeFluxoVenda());

            this.tblObservacoesIntFisco.addRows(vo.getObservacoesFisco(), false);
            // CFOP type 1 selects Exportação, 2 Importação and 0 Interno. Null or other values
            // select nothing.
            if (vo.getTipoCfop() != null) {
                if (vo.getTipoCfop() == (short) 1) {
                    this.rdbCfopExportacao.setSelected(true);
                } else if (vo.getTipoCfop() == (short) 2) {
                    this.rdbCfopImportacao.setSelected(true);
                } else if (vo.getTipoCfop() == (short) 0) {
                    this.rdbCfopInterno.setSelected(true);
                }
            }
            // componentShown fires only when the panel becomes visible. Without this direct call,
            // a Produtos tab already on screen would never load the new record's products.
            if (this.pnlProdutos.isShowing()) {
                this.pnlProdutosComponentShown();
            }
            // The sub-model combos depend on the natureza's direction, so they are filled from the
            // first natureza before the stored models are selected. A model with no naturezas
            // leaves the combos untouched.
            if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
                NaturezaOperacaoModFiscal naturezaModFiscal = (NaturezaOperacaoModFiscal) vo.getNaturezaOperacao().get(0);
                this.popularModeloFiscalIcms(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloIcms.setSelectedItem(vo.getModeloFiscalIcms());
                this.popularModeloFiscalIpi(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloIpi.setSelectedItem(vo.getModeloFiscalIpi());

                this.popularModeloFiscalPisCofins(naturezaModFiscal.getNaturezaOperacao());
                this.cmbModeloPisCofins.setSelectedItem(vo.getModeloFiscalPisCofins());
            }
            tblNCM.addRows(vo.getNcms(), false);

            // Restores the print flag and the minimum values for CSLL, IR, ISS, INSS and Outros
            // into their fields.
            chcImprimirPrevImpInfAdcional.setSelectedFlag(vo.getImprimirPrevImpInfProd());
            txtValorMinimoCSLL.setDouble(vo.getValorMinimoCSLL());
            txtValorMinimoIRRF.setDouble(vo.getValorMinimoIR());
            txtValorMinimoISS.setDouble(vo.getValorMinimoISS());
            txtValorMinimoInss.setDouble(vo.getValorMinimoInss());
            txtValorMinimoOutros.setDouble(vo.getValorMinimoOutros());
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            // Loaded natureza rows carry identifiers, so the table's selection listener ignores
            // them and the combos keep the models selected above.
            tblNaturezaOperacao.addRows(vo.getNaturezaOperacao(), false);

            chcCriarAjustesAutomaticamente.setSelectedFlag(vo.getCriarAjustesDocumentoFiscal());
            tblAjustesIcms.addRows(vo.getConfiguracaoAjusteIcmsDocFiscal(), false);

            // CNAE and the Reinf combos are selected by the entity's objects. The entries come
            // from the lists loaded in afterShow.
            cmbCnae.setSelectedItem(vo.getCnae());
            cmbTipoServicoReinf.setSelectedItem(vo.getTipoServico());
            cmbNaturezaRendimentoReinf.setSelectedItem(vo.getReinfNaturezaRendimento());

            tblEmpresas.addRows(vo.getEmpresas(), false);
            chcUtilizaCodigoFCI.setSelectedFlag(vo.getUtilizaCodigoFCI());
            chcDescartarDapi.setSelectedFlag(vo.getDescartarDapi());
            chcCompoeAquisicaoRural.setSelectedFlag(vo.getCompoeAquisicaoRural());
            chkNaoCalcularSuframa.setSelectedFlag(vo.getNaoCalcularSuframa());

            // Turns the stored short code back into its EnumConstNatOpSugVlrNFe constant. A null
            // value leaves the combo as it is.
            if (vo.getSugValorUnitarioFatNFe() != null) {
                cmbSugestaoVrUnitNfe.setSelectedItem(EnumConstNatOpSugVlrNFe.valueOfCodigo(vo.getSugValorUnitarioFatNFe().shortValue()));
            }

            // Each search panel shows its entity, which may be null.
            pnlModeloFiscalIs.setAndShowCurrentObject(vo.getModeloFiscalIs());
            pnlModeloFiscalCbsIbs.setAndShowCurrentObject(vo.getModeloFiscalCbsIbs());
        }
    }

    /**
     * Builds a brand-new ModeloFiscal from the widgets and stores it in currentObject; the loaded
     * entity is never changed in place. Each child list comes from its table, and each row gets
     * its modeloFiscal set to the new object, so parent and children point at each other before
     * saving. isValidBeforeSave reads this result, so this method must run first.
     */
    @Override
    public void screenToCurrentObject() {
        ModeloFiscal vo = new ModeloFiscal();
        //Informacoes
        if (txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(empresa);
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        // cmbCfop can hold a CFOPModeloFiscal, after popularComboCfops, or a plain String, after
        // currentObjectToScreen; both reduce to the code. Example: an item built from code 1234
        // and description Venda shows as "1234 - Venda" but stores "1234". With no selection cfop
        // stays null, and validation rejects it.
        Object cf = cmbCfop.getSelectedItem();
        if (cf != null) {
            if (cf instanceof CFOPModeloFiscal) {
                vo.setCfop(((CFOPModeloFiscal) cf).getCodigo());
            } else {
                vo.setCfop((String) cf);
            }
        }
        // With neither stock radio chosen, movimentacaoFisica stays null and isValidBeforeSave
        // reports a missing field. Gerar Financeiro below works the same way.
        if (rdbMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 1);
        } else if (rdbNaoMovimentaEstoque.isSelected()) {
            vo.setMovimentacaoFisica((short) 0);
        }
        if (rdbGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 1);
        } else if (rdbNaoGerarFinanceiro.isSelected()) {
            vo.setGerarFinanceiro((short) 0);
        }
        //Cide
        if (rdbCalcularCide.isSelected()) {
            // Three-way tax choices save Calcular as 1, Não Calcular as 0 and anything else as 2.
            // These fields are never null, even when nothing is selected, and
            // currentObjectToScreen reads 2 back as Habilitar Campos.
            vo.setTipoCalculoCide((short) 1);
        } else if (rdbNaoCalcularCide.isSelected()) {
            vo.setTipoCalculoCide((short) 0);
        } else {
            vo.setTipoCalculoCide((short) 2);
        }
        //Iss
        if (rdbIssRetido.isSelected()) {
            // ISS adds a fourth code: Habilitar Campos is 3, and the fallback, including no
            // selection, is 2.
            vo.setIssRetido((short) 1);
        } else if (rdbSemIss.isSelected()) {
            vo.setIssRetido((short) 0);
        } else if (rdbHabilitarCamposIss.isSelected()) {
            vo.setIssRetido((short) 3);
        } else {
            vo.setIssRetido((short) 2);
        }
        //Contribuição Social
        if (rdbCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 1);
        } else if (rdbNaoCalcularContSoc.isSelected()) {
            vo.setTipoContSoc((short) 0);
        } else {
            vo.setTipoContSoc((short) 2);
        }
        //Sest Senat
        if (rdbCalcularSestSenat.isSelected()) {
            vo.setTipoSestSenat((short) 1);
        } else if (rdbNaoCalcularSestSenat.isSelected()) {
            vo.setTipoSestSenat((short) 0);
        } else {
            vo.setTipoSestSenat((short) 2);
        }
        //Taxa Sanitaria Animal
        if (rdbCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 1);
        } else if (rdbNaoCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 0);
        } else {
            vo.setTipoTaxaAnimal((short) 2);
        }
        //IR
        if (rdbCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 1);
        } else if (rdbNaoCalcularIRRF.isSelected()) {
            vo.setTipoIRRF((short) 0);
        } else {
            vo.setTipoIRRF((short) 2);
        }
        //Outros
        if (rdbCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 1);
        } else if (rdbNaoCalcularOutros.isSelected()) {
            vo.setTipoOutros((short) 0);
        } else {
            vo.setTipoOutros((short) 2);
        }
        //Funrural
        if (rdbCalcularFunrural.isSelected()) {
            vo.setTipoFunrural((short) 1);
        } else if (rdbNaoCalcularFunrural.isSelected()) {
            vo.setTipoFunrural((short) 0);
        } else {
            vo.setTipoFunrural((short) 2);
        }
        //INSS
        if (rdbRetido.isSelected()) {
            // The INSS fallback is 3, which covers both Não Retido and no selection.
            vo.setTipoINSS((short) 1);
        } else if (rdbNaoCalcularINSS.isSelected()) {
            vo.setTipoINSS((short) 0);
        } else if (rdbHabilitarINSS.isSelected()) {
            vo.setTipoINSS((short) 2);
        } else {
            vo.setTipoINSS((short) 3);
        }
        //Lei 10.833
        if (rdbCalcularLei10833.isSelected()) {
            vo.setTipoLei10833((short) 1);
        } else if (rdbNaoCalcularLei10833.isSelected()) {
            vo.setTipoLei10833((short) 0);
        } else {
            vo.setTipoLei10833((short) 2);
        }
        //Senar
        if (rdbCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 1);
        } else if (rdbNaoCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 0);
        } else {
            vo.setTipoSenar((short) 2);
        }
        //Rat
        if (rdbCalcularRat.isSelected()) {
            vo.setTipoRat((short) 1);
        } else if (rdbNaoCalcularRAT.isSelected()) {
            vo.setTipoRat((short) 0);
        } else {
            vo.setTipoRat((short) 2);
        }
        //Contribuição Animal
        if (rdbCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 1);
        } else if (rdbNaoCalcularTaxaSanidAnimal.isSelected()) {
            vo.setTipoTaxaAnimal((short) 0);
        } else {
            vo.setTipoTaxaAnimal((short) 2);
        }
        // The registration date comes from the read-only date field, which clearScreen sets to
        // today.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        //Observas Fisco
        vo.setObservacoesFisco(tblObservacoesIntFisco.getObjects());
        // Each fiscal observation row is pointed at the new parent. The contributor observations
        // get the same treatment further down.
        vo.getObservacoesFisco().forEach(obs -> obs.setModeloFiscal(vo));
        //Modelo ICMS
        vo.setModeloFiscalIcms((ModeloFiscalIcms) cmbModeloIcms.getSelectedItem());
        //Modelo PIS/COFINS
        vo.setModeloFiscalPisCofins((ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem());
        //Modelo IPI
        vo.setModeloFiscalIpi((ModeloFiscalIpi) cmbModeloIpi.getSelectedItem());
        //Patrimonio
        if (rdbIntegrarPatrimonio.isSelected()) {
            // Integrar Patrimônio stays null when neither radio is chosen.
            vo.setIntegrarPatrimonio((short) 1);
        } else if (rdbNaoIntegrarPatrimonio.isSelected()) {
            vo.setIntegrarPatrimonio((short) 0);
        }
        //Contabilizar
        if (rdbContabilizarNao.isSelected()) {
            vo.setOpcaoContabilizacao((short) 0);
        } else if (rdbContabilizarSim.isSelected()) {
            vo.setOpcaoContabilizacao((short) 1);
        }
        //Contabilizar CPV
        if (rdbContabilizarCPVNao.isSelected()) {
            vo.setOpcaoContabilizacaoCPV((short) 0);
        } else if (rdbContabilizarCPVSim.isSelected()) {
            vo.setOpcaoContabilizacaoCPV((short) 1);
        }
        // The description is upper-cased, so typing venda saves VENDA. confirmAction turns a
        // duplicate-description error into a readable message.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        if (rdbNaoSuframa.isSelected()) {
            vo.setSuframa((short) 0);
        } else if (rdbSimSuframa.isSelected()) {
            vo.setSuframa((short) 1);
        }
        if (rdbFederalCnpj.isSelected()) {
            vo.setTipoInscricaoFederal((short) 0);
        } else if (rdbFederalCpf.isSelected()) {
            vo.setTipoInscricaoFederal((short) 1);
        } else if (rdbFederalAmbos.isSelected()) {
            vo.setTipoInscricaoFederal((short) 2);
        }
        //unidade federativas
        vo.setUnidadeFederativas(tblUF.getObjects());
        // Each UF row, and below it each company row, is linked to the new parent.
        for (ModeloFiscalUF e : vo.getUnidadeFederativas()) {
            e.setModeloFiscal(vo);
        }
        //empresas
        vo.setEmpresas(tblEmpresas.getObjects());
        for (ModeloFiscalEmpresa e : vo.getEmpresas()) {
            e.setModeloFiscal(vo);
        }
        //Inscricao Estadual
        if (rdbEstadualInscrito.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 0);
        } else if (rdbEstadualIsentoNaoContribuinte.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 1);
        } else if (rdbEstadualSomenteIsento.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 3);
        } else if (rdbEstadualSomenteNaoContribuinte.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 4);
        } else if (rdbEstadualAmbos.isSelected()) {
            vo.setTipoInscricaoEstadual((short) 2);
        }
        //Observacoes
        vo.setObservacoesContrib(tblObservacoes.getObjects());
        vo.getObservacoesContrib().forEach(obs -> obs.setModeloFiscal(vo));
        vo.setCompoeFluxoVenda(chcCompoeFluxoVenda.isSelectedFlag());
        // The devolução natureza is cast straight from its combo. An empty selection gives null.
        vo.setNaturezaOperacaoDev((NaturezaOperacao) cmbNaturezaOperacaoDevolucao.getSelectedItem());
        cf = cmbCfopDevolucao.getSelectedItem();
        if (cf != null) {
            if (cf instanceof CFOPModeloFiscal) {
                vo.setCfopDevolucao(((CFOPModeloFiscal) cf).getCodigo());
            } else {
                vo.setCfopDevolucao((String) cf);
            }
        }
        // A missing product holder is created with an empty product list, so a saved model always
        // carries one. The holder and each of its ProdutoModeloFaturamento rows are then linked
        // both ways: holder to model, and each row to the holder.
        if (modFiscalProduto == null) {
            modFiscalProduto = new ModeloFiscalProduto();
            modFiscalProduto.setProduto(new ArrayList<ProdutoModeloFaturamento>());
        }
        vo.setModeloFiscalProduto(modFiscalProduto);
        modFiscalProduto.setModeloFiscal(vo);
        for (ProdutoModeloFaturamento prodModFat : modFiscalProduto.getProduto()) {
            prodModFat.setModeloFiscalProduto(modFiscalProduto);
        }
        // Tipo CFOP is saved as 0 for Interno, 2 for Importação and 1 for Exportação. With none
        // chosen it stays null.
        if (rdbCfopInterno.isSelected()) {
            vo.setTipoCfop((short) 0);
        } else if (rdbCfopImportacao.isSelected()) {
            vo.setTipoCfop((short) 2);
        } else if (rdbCfopExportacao.isSelected()) {
            vo.setTipoCfop((short) 1);
        }
        vo.setNcms(tblNCM.getObjects());
        // NCM rows, category rows and natureza rows below are each pointed at the new parent in
        // the same way.
        for (NcmModFiscal ncm : vo.getNcms()) {
            ncm.setModeloFiscal(vo);
        }
        vo.setImprimirPrevImpInfProd(chcImprimirPrevImpInfAdcional.isSelectedFlag());
        vo.setValorMinimoCSLL(txtValorMinimoCSLL.getDouble());
        vo.setValorMinimoIR(txtValorMinimoIRRF.getDouble());
        vo.setValorMinimoISS(txtValorMinimoISS.getDouble());
        vo.setValorMinimoInss(txtValorMinimoInss.getDouble());
        vo.setValorMinimoOutros(txtValorMinimoOutros.getDouble());
        vo.setCategoriaPessoa(tblCategoriaPessoa.getObjects());
        for (CategoriaPessoaModFiscal catPessoa : vo.getCategoriaPessoa()) {
            catPessoa.setModeloFiscal(vo);
        }
        vo.setNaturezaOperacao(tblNaturezaOperacao.getObjects());
        for (NaturezaOperacaoModFiscal natOperacao : vo.getNaturezaOperacao()) {
            natOperacao.setModeloFiscal(vo);
        }
        vo.setCriarAjustesDocumentoFiscal(chcCriarAjustesAutomaticamente.isSelectedFlag());
        // Adjustment rows are linked to the parent before the list is set. Both steps read
        // tblAjustesIcms.getObjects().
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal c = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            c.setModeloFiscal(vo);
        }
        vo.setConfiguracaoAjusteIcmsDocFiscal(tblAjustesIcms.getObjects());
        vo.setCnae((CNAE) cmbCnae.getSelectedItem());

        // The NFe value suggestion is stored as the chosen constant's getValue, or as null when
        // nothing is chosen.
        EnumConstNatOpSugVlrNFe sugVrUnitNFe = (EnumConstNatOpSugVlrNFe) cmbSugestaoVrUnitNfe.getSelectedItem();
        if(sugVrUnitNFe != null) {
            vo.setSugValorUnitarioFatNFe(sugVrUnitNFe.getValue());
        } else {
            vo.setSugValorUnitarioFatNFe(null);
        }
        vo.setTipoServico((ReinfTipoServico) cmbTipoServicoReinf.getSelectedItem());
        vo.setReinfNaturezaRendimento((ReinfNaturezaRendimento) cmbNaturezaRendimentoReinf.getSelectedItem());
        vo.setUtilizaCodigoFCI(chcUtilizaCodigoFCI.isSelectedFlag());

        // HelperModeloFiscal receives the entity after the naturezas and most other fields have
        // been set on it.
        defineModeloDispNFce(vo);
        vo.setDescartarDapi(chcDescartarDapi.isSelectedFlag());
        vo.setCompoeAquisicaoRural(chcCompoeAquisicaoRural.isSelectedFlag());
        vo.setNaoCalcularSuframa(chkNaoCalcularSuframa.isSelectedFlag());
        // CBS/IBS and IS come from the search panels' current objects and may be null.
        vo.setModeloFiscalCbsIbs((ModeloFiscalCbsIbs) pnlModeloFiscalCbsIbs.getCurrentObject());
        vo.setModeloFiscalIs((ModeloFiscalIs) pnlModeloFiscalIs.getCurrentObject());
        // Assigned last, so currentObject changes only once the whole entity is built.
        currentObject = vo;
    }

    /**
     * DAO used by BasePanel's generic operations for this form.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOModeloFiscal();
    }

    /**
     * The description field takes the first focus.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Delegates to the inherited initializeObject, passing the Empresa DAO, the model and 1.
     */
    @Override
    public void initializeObject(Object o) {
        ModeloFiscal vo = (ModeloFiscal) o;
        initializeObject(DAOFactory.getInstance().getEmpresaDAO(), vo, 1);
    }

    /**
     * Checks the entity built by screenToCurrentObject in a fixed order and stops at the first
     * problem. It shows an error, focuses the related widget where there is one, and returns
     * false. The order matters: each sub-model's null check comes before its getAtivo and
     * incidence code are read. The embedded panels then validate themselves, and the incidence
     * codes are checked against the natureza directions.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        ModeloFiscal vo = (ModeloFiscal) this.currentObject;
        if (vo == null) {
            return false;
        }
        // A blank or missing description fails first.
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            this.txtDescricao.requestFocus();
            return false;
        }
        // Stock movement and Gerar Financeiro are null when neither radio of their group is
        // chosen, so these checks catch a form left without an answer.
        value = (vo.getMovimentacaoFisica() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Movimentação Fisica de Estoque é Obrigatório!");
            this.rdbMovimentaEstoque.requestFocus();
            return false;
        }
        value = (vo.getGerarFinanceiro() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Gerar Financeiro é Obrigatório!");
            this.rdbGerarFinanceiro.requestFocus();
            return false;
        }
        value = (vo.getTipoContSoc() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Cont. Social é Obrigatório!");
            this.rdbCalcularContSoc.requestFocus();
            return false;
        }
        value = (vo.getTipoFunrural() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Funrural é Obrigatório!");
            this.rdbCalcularCide.requestFocus();
            return false;
        }
        value = (vo.getTipoIRRF() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo IRRF é Obrigatório!");
            this.rdbCalcularTaxaSanidAnimal.requestFocus();
            return false;
        }
        value = (vo.getTipoOutros() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Outros é Obrigatório!");
            this.rdbCalcularOutros.requestFocus();
            return false;
        }
        value = (vo.getTipoSestSenat() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Sest Senat é Obrigatório!");
            this.rdbCalcularSestSenat.requestFocus();
            return false;
        }
        value = (vo.getTipoLei10833() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo Lei 10833 é Obrigatório!");
            this.rdbCalcularLei10833.requestFocus();
            return false;
        }
        value = (vo.getTipoINSS() != null);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Forma de Cálculo INSS é Obrigatório!");
            this.rdbRetido.requestFocus();
            return false;
        }

        // The CFOP must be non-null and not only whitespace. A value of three spaces passes
        // isEmpty but fails the trim test.
        value = (vo.getCfop() != null && !vo.getCfop().isEmpty() && vo.getCfop().trim().length() > 0);
        if (!value) {
            ContatoDialogsHelper.showError("O Campo CFOP é Obrigatório!");
            this.cmbCfop.requestFocus();
            return false;
        }
        // Rejects code 000 when any natureza has a modelo de documento fiscal; see isValidCfopNFE.
        // The null check above guarantees the code is present here.
        if (!isValidCfopNFE(vo)) {
            DialogsHelper.showError("CFOP inválido para Nota Fiscal Eletrônica.");
            this.cmbCfop.requestFocus();
            return false;
        }
        
        value = vo.getModeloFiscalIcms() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS é Obrigatório!");
            this.cmbModeloIcms.requestFocus();
            return false;
        }
        // The selected ICMS model must be active (ativo equal to 1), not just present. IPI and
        // PIS/Cofins get the same test below.
        if (!isEquals(vo.getModeloFiscalIcms().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal ICMS deve ser Ativo!");
            this.cmbModeloIcms.requestFocus();
            return false;
        }
        value = vo.getModeloFiscalIpi() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI é Obrigatório!");
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        if (!isEquals(vo.getModeloFiscalIpi().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal IPI deve ser Ativo!");
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        // The Contabilizar choices, both inscrição types and Suframa are null when no radio of
        // their group is chosen.
        value = vo.getOpcaoContabilizacao() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar é Obrigatório!");
            this.rdbContabilizarSim.requestFocus();
            return false;
        }
        value = vo.getOpcaoContabilizacaoCPV() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Contabilizar CPV/Baixa Estoque é Obrigatório!");
            this.rdbContabilizarCPVSim.requestFocus();
            return false;
        }
        value = vo.getTipoInscricaoFederal() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Federal é Obrigatório!");
            this.rdbFederalCnpj.requestFocus();
            return false;
        }
        value = vo.getTipoInscricaoEstadual() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Inscrição Estadual é Obrigatório!");
            this.rdbEstadualInscrito.requestFocus();
            return false;
        }
        value = vo.getSuframa() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Tipo de Suframa é Obrigatório!");
            this.rdbNaoSuframa.requestFocus();
            return false;
        }
        // At least one UF row and at least one company row are required.
        value = vo.getUnidadeFederativas() != null && !vo.getUnidadeFederativas().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Uf é Obrigatório!");
            return false;
        }
        value = vo.getEmpresas() != null && !vo.getEmpresas().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Empresas é Obrigatório!");
            return false;
        }

        value = vo.getModeloFiscalPisCofins() != null;
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Modelo  Pis/Cofins é Obrigatório!");
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        if (!isEquals(vo.getModeloFiscalPisCofins().getAtivo(), (short) 1)) {
            ContatoDialogsHelper.showError("O Campo Modelo Fiscal Pis/Cofins deve ser Ativo!");
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        // Categories and naturezas are checked on the tables themselves. A model without a
        // natureza would also leave the direction radios empty.
        if (tblCategoriaPessoa.getObjects() == null || tblCategoriaPessoa.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Categoria de Pessoa na Tabela!");
            tblCategoriaPessoa.requestFocus();
            return false;
        }
        if (tblNaturezaOperacao.getObjects() == null || tblNaturezaOperacao.getObjects().isEmpty()) {
            ContatoDialogsHelper.showError("Primeiro insira Natureza de Operação na Tabela!");
            tblNaturezaOperacao.requestFocus();
            return false;
        }
        // Each embedded tax panel runs its own validation on the sub-model it currently shows,
        // which itemStateChanged loaded from the combo.
        value = pnlModeloFiscalIcms.isValidBeforeSave();
        if (!value) {
            return false;
        }
        value = pnlModeloFiscalIpi.isValidBeforeSave();
        if (!value) {
            return false;
        }
        value = pnlModeloFiscalPisCofins.isValidBeforeSave();
        if (!value) {
            return false;
        }

        // Incidence codes are checked against each natureza's direction. Example: IPI code 50
        // fails with a natureza whose entradaSaida is 0, and code 00 fails with one whose
        // entradaSaida is 1.
        value = validarIpi(vo.getModeloFiscalIpi().getIncidenciaIpi().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloIpi.requestFocus();
            return false;
        }
        value = validarPisCofins(vo.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloPisCofins.requestFocus();
            return false;
        }
        value = validarIcmsSimples(vo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo(), vo.getNaturezaOperacao());
        if (!value) {
            this.cmbModeloIcms.requestFocus();
            return false;
        }

        // The estadual restriction for naturezas usable in NFC-e is checked last.
        value = validarTipoInscricaoEstadual(vo);
        if (!value) {
            this.rdbEstadualAmbos.requestFocus();
            return false;
        }

        return value;
    }

    /**
     * Resets the form after the inherited clear. It sets today's date and the logged company's
     * name, removes the update timestamp, clears radio groups and shows the Contabilizar panel
     * again. It also drops the product holder and every remembered sub-model selection, so nothing
     * from the previous record carries into the next one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        this.buttonGroupContabilizar.clearSelection();
        this.buttonGroupEntradaSaida.clearSelection();
        this.buttonGroupEstadual.clearSelection();
        this.buttonGroupFederal.clearSelection();
        this.buttonGroupIpiBcIcms.clearSelection();
        this.buttonGroupMovimentaEstoque.clearSelection();
        this.buttonGroupTipoAliquotaIcms.clearSelection();
        this.buttonGroupTipoAliquotaIpi.clearSelection();
        this.buttonGroupTipoTributacaoIcms.clearSelection();
        this.buttonGroupTipoTribST.clearSelection();
        this.buttonGroupCalcularCliente.clear();
        this.buttonGroupGerarFinanceiro.clear();
        this.buttonGroupRecuperarTitulos.clear();
        this.modFiscalProduto = null;
        this.pnlContabilizar.setVisible(true);
        this.modFiscalPisCofins = null;
        this.modFiscalIcms = null;
        this.modFiscalIpi = null;
        this.modFiscalIpiPrev = null;
        this.modFiscalIcmsPrev = null;
        this.modFiscalPisCofinsPrev = null;
    }

    /**
     * Returns the UF cache as it is, which is null before afterShow has loaded it.
     */
    public List getUnidadeFederativas() {
        return ufs;
    }

    // Loads the UFs only on first use and keeps them for later calls.
    private List getListUnidadeFederativas() throws ExceptionService {
        if (this.getUnidadeFederativas() == null) {
            this.ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    public List getEmpresas() {
        return empresas;
    }

    /**
     * Loads every company once and reuses the list afterwards, like the UF loader above.
     */
    private List getListEmpresas() throws ExceptionService {
        if (this.getEmpresas() == null) {
            this.empresas = (List) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
        }
        return getEmpresas();
    }

    /**
     * Sets defaults for a new model: active, ISS não retido, no Suframa, Calcular for most
     * three-way taxes, INSS Retido, CFOP Interno, no stock movement and financeiro on. RAT, Senar,
     * IRRF and Funrural get no default, so they save as 2 unless the user chooses. The sub-model
     * combos are emptied because no natureza has been picked yet. The NFe suggestion starts at
     * VALOR_NATUREZA_OPERACAO.
     */
    @Override
    public void newAction() throws ExceptionService {
        ckcAtivo.setSelected(true);
        rdbSemIss.setSelected(true);
        rdbNaoSuframa.setSelected(true);
        rdbCalcularContSoc.setSelected(true);
        rdbCalcularCide.setSelected(true);
        rdbRetido.setSelected(true);
        rdbCalcularTaxaSanidAnimal.setSelected(true);
        rdbCalcularLei10833.setSelected(true);
        rdbCalcularOutros.setSelected(true);
        rdbCalcularSestSenat.setSelected(true);
        rdbCfopInterno.setSelected(true);
        // Both patrimônio radios are disabled for a new model, so integrarPatrimonio stays null on
        // save.
        rdbIntegrarPatrimonio.setEnabled(false);
        rdbNaoIntegrarPatrimonio.setEnabled(false);
        pnlIntegrarPatrimonio.setEnabled(true);
        pnlContabilizar.setVisible(true);
        rdbNaoMovimentaEstoque.setSelected(true);
        rdbGerarFinanceiro.setSelected(true);
        cmbModeloIcms.clearData();
        cmbModeloIpi.clearData();
        cmbModeloPisCofins.clearData();
        cmbSugestaoVrUnitNfe.getModel().setSelectedItem(EnumConstNatOpSugVlrNFe.VALOR_NATUREZA_OPERACAO);
    }

    /**
     * Loads the lookup data the form needs. Missing UFs or CNAEs throw FrameDependenceException
     * with a link to the matching registration screen, and the form does not open; load errors for
     * UFs, companies or CNAEs also throw, with a message. A Reinf list failure only shows an
     * error. The method ends by filling the NFe suggestion combo and running afterShow on the
     * three embedded tax panels.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        String message = "Primeiro, cadastre as UF's!";
        try {
            // Fills the UF cache. With no UFs the user is sent to the UF registration screen,
            // since a model needs at least one UF row.
            ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }

        // Company cache. An empty list is accepted here.
        try {
            empresas = getListEmpresas();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        
        try {
            // CNAEs are loaded again on every afterShow, not cached. With none registered, the
            // form links to CNAEFrame.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(CNAEFrame.class)
                        .setTexto("Primeiro cadastre um CNAE."));
            }
            this.cmbCnae.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE's.");
        }
        
        try {
            // The Reinf service types do not block the form. A failure is logged and shown, and
            // the combo keeps its previous model.
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoServico());
            this.cmbTipoServicoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        try {
            // Uses the same non-blocking load for the Reinf natureza de rendimento list.
            List lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfNaturezaRendimento());
            this.cmbNaturezaRendimentoReinf.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        
        this.cmbSugestaoVrUnitNfe.setModel(new DefaultComboBoxModel(EnumConstNatOpSugVlrNFe.values()));
        // The embedded panels run their own afterShow after this form's lists are ready.
        pnlModeloFiscalIcms.afterShow();
        pnlModeloFiscalIpi.afterShow();
        pnlModeloFiscalPisCofins.afterShow();
    }

    /**
     * Callback of ContatoTable.AddObjectsToTableKeyEvent for the tables that registered this frame
     * in initTable. It always opens the product finder.
     */
    public void addObjects() {
        btnAdicionarProdutoActionPerformed();
    }

    /**
     * Combo item that pairs a CFOP code with its description, built by converteCodigos from the
     * CFOP service result. toString gives the combo text, and equals compares codes ignoring case.
     */
    class CFOPModeloFiscal {

	private String codigo;
	private String descricao;

	public CFOPModeloFiscal(String codigo, String descricao) {
	    this.codigo = codigo;
	    this.descricao = descricao;
	}

	public String getCodigo() {
	    return codigo;
	}

	public void setCodigo(String codigo) {
	    this.codigo = codigo;
	}

	public String getDescricao() {
	    return descricao;
	}

	public void setDescricao(String descricao) {
	    this.descricao = descricao;
	}

	/**
	 * Example: code 1234 and description Venda display as "1234 - Venda".
	 */
	@Override
	public String toString() {
	    return codigo + " - " + descricao;
	}

	/**
	 * Matches another CFOPModeloFiscal or a plain String by code, ignoring case, so the String
	 * 1234 equals an item with code 1234. Any other argument falls back to Object.equals, which is
	 * identity.
	 */
	@Override
	public boolean equals(Object obj) {
	    String cod = "";
	    if (obj instanceof CFOPModeloFiscal) {
		CFOPModeloFiscal cf = (CFOPModeloFiscal) obj;
		cod = cf.getCodigo();
		return this.getCodigo().equalsIgnoreCase(cod);
	    } else if (obj instanceof String) {
		cod = (String) obj;
		return this.getCodigo().equalsIgnoreCase(cod);
	    }
	    return super.equals(obj);
	}
    }

    /**
     * Wraps each chosen Produto in a ProdutoModeloFaturamento unless the table already holds it,
     * and adds the new rows in one call. It then replaces the product list of modFiscalProduto
     * with the table's rows, creating the holder when absent. Example: the table holds P1 and the
     * finder returns P1 and P2, so only P2 is added and the duplicate message is shown once.
     */
    private void addProdutosToTable(List list) {
	ProdutoModFiscalTableModel model = (ProdutoModFiscalTableModel) tblProdutos.getModel();
	boolean achou = false;
	boolean flag = false;
	List lista = new ArrayList();
	for (Object obj : list) {
	    for (Object o : model.getObjects()) {
		ProdutoModeloFaturamento prodModFat = (ProdutoModeloFaturamento) o;
		if (prodModFat.getProduto().equals(obj)) {
		    achou = true;
		    flag = true;
		    break;
		}
	    }
	    if (!achou) {
		Produto prod = (Produto) obj;
		ProdutoModeloFaturamento prodModFat = new ProdutoModeloFaturamento();
		prodModFat.setProduto(prod);
		lista.add(prodModFat);
	    }
	    // achou is reset for the next candidate, while flag keeps any duplicate for the final
	    // message.
	    achou = false;
	}
	model.addRows(lista, true);
	if (this.modFiscalProduto == null) {
	    this.modFiscalProduto = new ModeloFiscalProduto();
	}
	// The holder's list becomes the table's list, so the products that screenToCurrentObject saves
	// follow the table's content.
	this.modFiscalProduto.setProduto(model.getObjects());
	if (flag) {
	    ContatoDialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
	}
    }

    /**
     * Opens the product finder only when the body panel's current state is not 0, and passes any
     * result to addProdutosToTable. A null result changes nothing.
     */
    private void btnAdicionarProdutoActionPerformed() {
	if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
	    List list = (List) FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
	    if (list != null) {
		addProdutosToTable(list);
	    }
	}
    }

    /**
     * Prepares an existing model for editing. The one-element CFOP combo from
     * currentObjectToScreen is replaced with every CFOP for the first natureza's direction, and
     * the stored code is reselected by comparing codes. The devolução CFOP is reselected only when
     * a devolução natureza is set, and it keeps its one-element model. A model without naturezas
     * is left as shown.
     */
    @Override
    public void editAction() throws ExceptionService {
        ModeloFiscal mod = (ModeloFiscal) currentObject;
        if ((mod.getNaturezaOperacao() != null) && (!mod.getNaturezaOperacao().isEmpty())) {
            NaturezaOperacaoModFiscal i = (NaturezaOperacaoModFiscal) mod.getNaturezaOperacao().get(0);
            popularComboCfops(i.getNaturezaOperacao().getEntradaSaida(), cmbCfop);
            selecionarCfopCombo(mod.getCfop(), cmbCfop);
            if (mod.getNaturezaOperacaoDev() != null) {
                cmbCfopDevolucao.setSelectedItem(mod.getCfopDevolucao());
                selecionarCfopCombo(mod.getCfopDevolucao(), cmbCfopDevolucao);
            }
        }
    }

    /**
     * Saves through ServiceModeloFiscalImpl, then refreshes, so currentObject holds the persisted
     * entity. If an error's message chain contains UNQ1_MODELO_FISCAL, it becomes a readable
     * duplicate-description error with focus on the description field. Any other exception is
     * rethrown unchanged. disabledPnlImpostos runs only after a successful save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
	try {
	    ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) getBean(ServiceModeloFiscalImpl.class);
	    currentObject = service.saveOrUpdate((ModeloFiscal) currentObject);
	    currentObject = service.refresh((ModeloFiscal) currentObject);
	} catch (Exception ex) {
	    if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FISCAL")) {
		txtDescricao.requestFocus();
		throw new ExceptionService("Já existe um Modelo Fiscal cadastrado com esta Descrição.");

	    } else {
		throw ex;
	    }
	}
	disabledPnlImpostos();
    }

    /**
     * Runs when an unsaved natureza row is selected. It rebuilds the CFOP list and all three
     * sub-model combos for that natureza's direction.
     */
    private void itemSelectedNaturezaOperacao(NaturezaOperacao nat) {
	popularComboCfops(nat.getEntradaSaida(), cmbCfop);
	popularModeloFiscalPisCofins(nat);
	popularModeloFiscalIpi(nat);
	popularModeloFiscalIcms(nat);
    }

    /**
     * This form has no reports, so printing only shows an error.
     */
    @Override
    public void print() {
	DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Asks the CFOP service, through findCodigosDescricaoCfop with the direction in the entSai
     * attribute, for the codes of that direction. Each returned map becomes a CFOPModeloFiscal,
     * and the list becomes a new combo model. On ExceptionService it logs, shows an error and
     * leaves the combo's old model in place.
     */
    private void popularComboCfops(short entradaSaida, ContatoComboBox cmb) {
	try {
	    CoreRequestContext request = new CoreRequestContext();
	    request.setAttribute("entSai", entradaSaida);
	    List aux = ((List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop"));
	    aux = converteCodigos(aux);
	    cmb.setModel(new DefaultComboBoxModel(aux.toArray()));
	} catch (ExceptionService ex) {
	    logger.error(ex.getClass(), ex);
	    DialogsHelper.showError("Erro ao buscar os códigos CFOP's.");
	}
    }

    /**
     * Selects the first entry whose code equals cfop, ignoring case, whether the entry is a
     * CFOPModeloFiscal or a String. Example: with entries "1234 - Venda" and "5678 - Compra", cfop
     * 5678 selects index 1. No match, or a null cfop, keeps the current selection. The combo must
     * use a DefaultComboBoxModel, which popularComboCfops and currentObjectToScreen install.
     */
    private void selecionarCfopCombo(String cfop, ContatoComboBox combo) {
	DefaultComboBoxModel m = (DefaultComboBoxModel) combo.getModel();
	for (int i = 0; i < m.getSize(); i++) {
	    String cf = "";
	    if (m.getElementAt(i) instanceof CFOPModeloFiscal) {
		CFOPModeloFiscal c = (CFOPModeloFiscal) m.getElementAt(i);
		cf = c.getCodigo();
	    } else {
		cf = (String) m.getElementAt(i);
	    }
	    if (cf.equalsIgnoreCase(cfop)) {
		combo.setSelectedIndex(i);
		break;
	    }
	}
    }

    /**
     * Rejects an IPI incidence code that does not fit a natureza's direction. For entradaSaida 1
     * (Faturamento Saída), codes 00 to 05 and 49 fail; for any other direction, codes 50 to 55 and
     * 99 fail. The first bad natureza shows an error and returns false. An empty list returns
     * true. Example: code 50 with a direction-0 natureza fails.
     */
    private boolean validarIpi(String codIpi, List<NaturezaOperacaoModFiscal> naturezas) {
        for (NaturezaOperacaoModFiscal i : naturezas) {
            if (i.getNaturezaOperacao().getEntradaSaida() == (short) 1) {
                if ((codIpi.equalsIgnoreCase("00")) || (codIpi.equalsIgnoreCase("01")) || (codIpi.equalsIgnoreCase("02")) || (codIpi.equalsIgnoreCase("03")) || (codIpi.equalsIgnoreCase("04")) || (codIpi.equalsIgnoreCase("05")) || (codIpi.equalsIgnoreCase("49"))) {
                    DialogsHelper.showError("Incidência de Ipi inválida para faturamento saída.");
                    return false;
                }
            } else {
                if ((codIpi.equalsIgnoreCase("50")) || (codIpi.equalsIgnoreCase("51")) || (codIpi.equalsIgnoreCase("52")) || (codIpi.equalsIgnoreCase("53")) || (codIpi.equalsIgnoreCase("54")) || (codIpi.equalsIgnoreCase("55")) || (codIpi.equalsIgnoreCase("99"))) {
                    DialogsHelper.showError("Incidência de Ipi inválida para faturamento entrada.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the same rule to PIS/Cofins. Direction 1 rejects 50 to 56, 60 to 67, 70 to 75 and
     * 98; any other direction rejects 01 to 09 and 49. Example: code 01 with a direction-2
     * natureza fails, but passes with a direction-1 one.
     */
    private boolean validarPisCofins(String codPisCofins, List<NaturezaOperacaoModFiscal> naturezas) {
        for (NaturezaOperacaoModFiscal i : naturezas) {
            if (i.getNaturezaOperacao().getEntradaSaida() == (short) 1) {
                if ((codPisCofins.equalsIgnoreCase("50")) || (codPisCofins.equalsIgnoreCase("51")) || (codPisCofins.equalsIgnoreCase("52")) || (codPisCofins.equalsIgnoreCase("53")) || (codPisCofins.equalsIgnoreCase("54")) || (codPisCofins.equalsIgnoreCase("55")) || (codPisCofins.equalsIgnoreCase("56")) || (codPisCofins.equalsIgnoreCase("60")) || (codPisCofins.equalsIgnoreCase("61")) || (codPisCofins.equalsIgnoreCase("62")) || (codPisCofins.equalsIgnoreCase("63")) || (codPisCofins.equalsIgnoreCase("64")) || (codPisCofins.equalsIgnoreCase("65")) || (codPisCofins.equalsIgnoreCase("66")) || (codPisCofins.equalsIgnoreCase("67")) || (codPisCofins.equalsIgnoreCase("70")) || (codPisCofins.equalsIgnoreCase("71")) || (codPisCofins.equalsIgnoreCase("72")) || (codPisCofins.equalsIgnoreCase("73")) || (codPisCofins.equalsIgnoreCase("74")) || (codPisCofins.equalsIgnoreCase("75")) || (codPisCofins.equalsIgnoreCase("98"))) {
                    DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de saída.");
                    return false;
                }
            } else {
                if ((codPisCofins.equalsIgnoreCase("01")) || (codPisCofins.equalsIgnoreCase("02")) || (codPisCofins.equalsIgnoreCase("03")) || (codPisCofins.equalsIgnoreCase("04")) || (codPisCofins.equalsIgnoreCase("05")) || (codPisCofins.equalsIgnoreCase("06")) || (codPisCofins.equalsIgnoreCase("07")) || (codPisCofins.equalsIgnoreCase("08")) || (codPisCofins.equalsIgnoreCase("09")) || (codPisCofins.equalsIgnoreCase("49"))) {
                    DialogsHelper.showError("Incidência de Pis/Cofins inválida para faturamento de entrada.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the ICMS incidence code against the company's tax regime and the natureza directions.
     * A four-character code fails at once under regime code 3. In the loop, it also fails for any
     * direction-0 natureza, and for direction 1 under regime code 2. A shorter code fails under
     * regime code 1 with a direction-1 natureza. A null regime skips every regime test.
     */
    private boolean validarIcmsSimples(String codigoIcms, List<NaturezaOperacaoModFiscal> naturezas) {
        // codes with 4 characters belong to the Simples Nacional (CSOSN)
        boolean simples = codigoIcms.trim().length() == 4;
        if ((simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 3)) {
            DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas não optante pelo simples.");
            return false;
        }
        for (NaturezaOperacaoModFiscal i : naturezas) {
            if ((simples) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 0)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para entrada de notas.");
                return false;
            }
            if ((!simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 1) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 1)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples.");
                return false;
            }
            if ((simples) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario() != null) && (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == (short) 2) && (i.getNaturezaOperacao().getEntradaSaida() == (short) 1)) {
                DialogsHelper.showError("A Incidência de ICMS informada não é permitida para empresas optante pelo simples com excesso de sublimite.");
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the products of modFiscalProduto into the table through a MentorRunnable registered
     * with MainFrame, then shows a confirmation. With no holder, nothing happens.
     */
    private void pnlProdutosComponentShown() {
        if (this.modFiscalProduto != null) {
            MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Carregando produtos") {
                @Override
                public void run() {
                    ModeloFiscalFrame.this.tblProdutos.addRows(ModeloFiscalFrame.this.modFiscalProduto.getProduto(), false);
                    DialogsHelper.showInfo("Produtos carregados no modelo fiscal.");
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Shows the PIS/Cofins combo's selection in its embedded panel. It clears the panel, then
     * loads and shows the selected model; with no selection it only clears.
     */
    private void setModeloFiscalPisCofins() {
        ModeloFiscalPisCofins pisCofins = (ModeloFiscalPisCofins) this.cmbModeloPisCofins.getSelectedItem();
        if (pisCofins != null) {
            this.pnlModeloFiscalPisCofins.clearScreen();
            this.pnlModeloFiscalPisCofins.setCurrentObject(pisCofins);
            this.pnlModeloFiscalPisCofins.currentObjectToScreen();
        } else {
            this.pnlModeloFiscalPisCofins.clearScreen();
        }
    }

    /**
     * Works like the PIS/Cofins version, except that the IPI panel also disables its fields after
     * showing the model.
     */
    private void setModeloFiscalIpi() {
        ModeloFiscalIpi ipi = (ModeloFiscalIpi) this.cmbModeloIpi.getSelectedItem();
        if (ipi != null) {
            this.pnlModeloFiscalIpi.clearScreen();
            this.pnlModeloFiscalIpi.setCurrentObject(ipi);
            this.pnlModeloFiscalIpi.currentObjectToScreen();
            this.pnlModeloFiscalIpi.desabilitarCampos();
        } else {
            this.pnlModeloFiscalIpi.clearScreen();
        }
    }

    /**
     * ICMS version: clears the panel, then loads and shows the selected model, or only clears when
     * nothing is selected.
     */
    private void setModeloFiscalIcms() {
        ModeloFiscalIcms icms = (ModeloFiscalIcms) this.cmbModeloIcms.getSelectedItem();
        if (icms != null) {
            this.pnlModeloFiscalIcms.clearScreen();
            this.pnlModeloFiscalIcms.setCurrentObject(icms);
            this.pnlModeloFiscalIcms.currentObjectToScreen();
        } else {
            this.pnlModeloFiscalIcms.clearScreen();
        }
    }

    /**
     * Points the PIS/Cofins combo at active models of the natureza's direction, ordered by
     * identifier. Direction 1 filters on 1; any other direction, including 2, filters on 0. The
     * listener is set before updateComboBox so the before and after callbacks can keep the
     * selection. An ExceptionService or ExceptionNotFound during the reload is logged and clears
     * the combo. A null natureza changes nothing.
     */
    private void popularModeloFiscalPisCofins(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloPisCofins.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    this.cmbModeloPisCofins.setComboBoxUpdateListener(this);
	    this.cmbModeloPisCofins.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloPisCofins.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloPisCofins.clear();
	}
    }

    /**
     * IPI version of the same filter and reload.
     */
    private void popularModeloFiscalIpi(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloIpi.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIpi(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    this.cmbModeloIpi.setComboBoxUpdateListener(this);
	    this.cmbModeloIpi.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIpi.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIpi.clear();
	}
    }

    /**
     * ICMS version of the same filter and reload.
     */
    private void popularModeloFiscalIcms(NaturezaOperacao nat) {
        if (nat == null) {
            return;
        }
	BaseFilter entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 0));
	if (nat.getEntradaSaida() == (short) 1) {
	    entradaSaida = new BaseFilter("entradaSaida", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1));
	}
	this.cmbModeloIcms.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOModeloFiscalIcms(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf((short) 1)), entradaSaida}), Arrays.asList(new BaseOrder[]{new BaseOrder("identificador")}));
	try {
	    this.cmbModeloIcms.setComboBoxUpdateListener(this);
	    this.cmbModeloIcms.updateComboBox();
	} catch (ExceptionService ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIcms.clear();
	} catch (ExceptionNotFound ex) {
	    this.logger.error(ex.getMessage(), ex);
	    this.cmbModeloIcms.clear();
	}
    }

    /**
     * Cancels through BasePanel, then resets the embedded tax panels' ACCESS property, as after a
     * save.
     */
    @Override
    public void cancelAction() {
	super.cancelAction();
	disabledPnlImpostos();
    }

    /**
     * Writes ACCESS 0 on the three embedded tax panels, the same value the constructor sets.
     */
    private void disabledPnlImpostos() {
	this.pnlModeloFiscalPisCofins.putClientProperty("ACCESS", 0);
	this.pnlModeloFiscalIpi.putClientProperty("ACCESS", 0);
	this.pnlModeloFiscalIcms.putClientProperty("ACCESS", 0);
    }

    /**
     * Registers a new PIS/Cofins model without leaving this form. After the permission and
     * direction checks, it opens a modal dialog holding a ModeloFiscalPisCofinsFrame preset with
     * the direction and this model's description. Salvar builds, validates and saves the inner
     * entity, then closes the dialog. setVisible blocks until the dialog closes, so the code after
     * it sees the outcome and adds a saved model to the combo and selects it.
     */
    private void cadastrarModeloFiscalPisCofins() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalPisCofins()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalPisCofinsFrame frame = new ModeloFiscalPisCofinsFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                // afterShow can throw FrameDependenceException. The catch below logs it and shows
                // the message, and the dialog is never displayed.
                frame.afterShow();
                // The preset uses 1 for Faturamento Saída or 0 otherwise, and the description
                // typed in this form.
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            // An invalid entry leaves the dialog open with no current object. If
                            // the dialog is closed at that point, nothing is added to the combo.
                            frame.setCurrentObject(null);
                        }
                    }
                });
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                // A null here, after a failed save, leaves the combo as it was.
                ModeloFiscalPisCofins md = ((ModeloFiscalPisCofins) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloPisCofins.addItem(md);
                    cmbModeloPisCofins.repaint();
                    cmbModeloPisCofins.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * ICMS counterpart of cadastrarModeloFiscalPisCofins. It uses the same dialog, Salvar flow and
     * combo update with a ModeloFiscalIcmsFrame.
     */
    private void cadastrarModeloFiscalIcms() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalIcms()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIcmsFrame frame = new ModeloFiscalIcmsFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                frame.afterShow();
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                ModeloFiscalIcms md = ((ModeloFiscalIcms) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloIcms.addItem(md);
                    cmbModeloIcms.repaint();
                    cmbModeloIcms.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * IPI counterpart, using a ModeloFiscalIpiFrame.
     */
    private void cadastrarModeloFiscalIpi() {
        /*Verifica se o usuario logado tem permissao de inserir o modelo*/
        if (validarCadastroModeloFiscalIpi()) {
            try {
                final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
                final ContatoPanel panel = new ContatoPanel();
                final ContatoButton closeScreen = new ContatoButton();
                final ModeloFiscalIpiFrame frame = new ModeloFiscalIpiFrame();
                panel.setLayout(new GridBagLayout());
                cd.setContentPane(panel);
                GridBagConstraints gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 0;
                closeScreen.setSize(130, 20);
                closeScreen.setText("Salvar");
                panel.add(closeScreen, gb);
                gb = new GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = 1;
                gb.weightx = 1.0;
                gb.weighty = 1.0;
                gb.anchor = GridBagConstraints.NORTHEAST;
                gb.fill = GridBagConstraints.BOTH;
                panel.add(frame, gb);
                frame.afterShow();
                frame.setPropertiesDefault(getModeloEntradaSaida(), txtDescricao.getText());
                ContatoManageComponents.manageComponentsState(frame, 3, true, 0);
                closeScreen.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.screenToCurrentObject();
                        if (frame.isValidBeforeSave()) {
                            try {
                                frame.confirmAction();
                                cd.dispose();
                            } catch (ExceptionService ex) {
                                logger.error(ex.getClass(), ex);
                                DialogsHelper.showInfo(ex.getMessage());
                                frame.setCurrentObject(null);
                            }
                        } else {
                            frame.setCurrentObject(null);
                        }
                    }
                });
                cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
                cd.setLocationRelativeTo(null);
                cd.setVisible(true);
                ModeloFiscalIpi md = ((ModeloFiscalIpi) frame.getCurrentObject());
                if (md != null) {
                    cmbModeloIpi.addItem(md);
                    cmbModeloIpi.repaint();
                    cmbModeloIpi.setSelectedItem(md);
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Direction passed to the nested sub-model dialogs: 1 when Faturamento Saída is selected,
     * otherwise 0. Entrada and Faturamento Entrada therefore both give 0, which matches the 1-or-0
     * filters of the sub-model combos.
     */
    private Short getModeloEntradaSaida() {
        if (rdbFaturamentoSaida.isSelected()) {
            return (short) 1;
        }
        return (short) 0;
    }

    /**
     * Allows the nested PIS/Cofins dialog only when the user's NodoGrupo for
     * ModeloFiscalPisCofinsFrame grants insert (getInserir equal to 1) and a direction radio is
     * on. The radios are read-only, so a direction exists only after a natureza has been added or
     * loaded.
     */
    private boolean validarCadastroModeloFiscalPisCofins() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalPisCofinsFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    /**
     * Runs the same two checks for the ICMS sub-model screen.
     */
    private boolean validarCadastroModeloFiscalIcms() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIcmsFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    /**
     * Runs the same two checks for the IPI sub-model screen.
     */
    private boolean validarCadastroModeloFiscalIpi() {
        NodoGrupo n = MenuDispatcher.getNodoGrupo(ModeloFiscalIpiFrame.class);
        if ((n == null) || (n.getInserir() == null) || (n.getInserir() != (short) 1)) {
            DialogsHelper.showError("O usuário logado não tem permissão para acessar esse recurso! ");
            return false;
        }
        if (!rdbEntrada.isSelected()
                && !rdbFaturamentoEntrada.isSelected()
                && !rdbFaturamentoSaida.isSelected()) {
            DialogsHelper.showError("Primeiro informe se o Modelo Fiscal é Entrada/Saída! ");
            return false;
        }
        return true;
    }

    /**
     * Sends item events from the three sub-model combos to the panel refresh for that combo. Swing
     * sends both a deselect and a select event on a change, and each call reads the combo's
     * current item, so the panel ends up showing the new selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbModeloPisCofins)) {
            setModeloFiscalPisCofins();
        } else if (e.getSource().equals(cmbModeloIcms)) {
            setModeloFiscalIcms();
        } else if (e.getSource().equals(cmbModeloIpi)) {
            setModeloFiscalIpi();
        }
    }

    /**
     * MentorComboBox calls this before it reloads a combo; it remembers the item selected in that
     * combo.
     */
    @Override
    public void beforeUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            modFiscalPisCofins = (ModeloFiscalPisCofins) cmbModeloPisCofins.getSelectedItem();
        } else if (source.equals(cmbModeloIcms)) {
            modFiscalIcms = (ModeloFiscalIcms) cmbModeloIcms.getSelectedItem();
        } else if (source.equals(cmbModeloIpi)) {
            modFiscalIpi = (ModeloFiscalIpi) cmbModeloIpi.getSelectedItem();
        }
    }

    /**
     * Called after the reload to reselect the remembered item. A change of selection then
     * refreshes the embedded panel through itemStateChanged.
     */
    @Override
    public void afterUpdateComboBox(Object source) {
        if (source.equals(cmbModeloPisCofins)) {
            cmbModeloPisCofins.setSelectedItem(modFiscalPisCofins);
        } else if (source.equals(cmbModeloIcms)) {
            cmbModeloIcms.setSelectedItem(modFiscalIcms);
        } else if (source.equals(cmbModeloIpi)) {
            cmbModeloIpi.setSelectedItem(modFiscalIpi);
        }
    }

    private void btnRemoverNCMActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the NCM finder and wraps each chosen Ncm in an NcmModFiscal. When the table is empty,
     * every choice is taken; otherwise choices already in the table are skipped and reported once.
     * The new rows are added in one addRows call after the loop.
     */
    private void btnAdicionarNCMActionPerformed() {
        List<NcmModFiscal> ncmModFiscal = new ArrayList<NcmModFiscal>();
        List<Ncm> ncms = finderLista(DAOFactory.getInstance().getDAONcm());
        NcmModFiscal n;
        boolean flag = false;
        for (Ncm ncm : ncms) {
            if (tblNCM.getObjects() == null || tblNCM.getObjects().isEmpty()) {
                n = new NcmModFiscal();
                n.setNcm(ncm);
                ncmModFiscal.add(n);
            } else {
                if (verificaDuplicidadeNcm(ncm)) {
                    n = new NcmModFiscal();
                    n.setNcm(ncm);
                    ncmModFiscal.add(n);
                } else {
                    flag = true;
                }
            }
        }
        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }
        tblNCM.addRows(ncmModFiscal, true);
    }

    /**
     * Turns the CFOP service rows, which are maps with CODIGO and DESCRICAO keys, into
     * CFOPModeloFiscal items in the same order. Example: a map with CODIGO 1234 and DESCRICAO
     * Venda becomes an item shown as "1234 - Venda".
     */
    private List converteCodigos(List aux) {
        LinkedList l = new LinkedList();
        HashMap h;

        for (Object o : aux) {
            h = (HashMap) o;
            l.add(new CFOPModeloFiscal((String) h.get("CODIGO"), (String) h.get("DESCRICAO")));
        }
        return l;
    }

    /**
     * Returns false when the CFOP is 000 and at least one natureza has a modelo de documento
     * fiscal. It returns true otherwise, including for an empty natureza list. isValidBeforeSave
     * calls it only after the CFOP non-blank check, so the code is never null here.
     */
    private boolean isValidCfopNFE(ModeloFiscal vo) {
        for (NaturezaOperacaoModFiscal i : vo.getNaturezaOperacao()) {
            if (i.getNaturezaOperacao().getModeloDocFiscal() != null
                    && vo.getCfop().equalsIgnoreCase("000")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the Categoria Pessoa finder and adds a CategoriaPessoaModFiscal row for each category
     * not already in the table. Skipped duplicates are reported once.
     */
    private void addCategoriaPessoa() {
        List<CategoriaPessoaModFiscal> item = new ArrayList<CategoriaPessoaModFiscal>();
        List categoriaPessoa = (List) FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        CategoriaPessoaModFiscal i;
        boolean flag = false;
        for (Object ob : categoriaPessoa) {
            if (verificaDuplicidadeCatPessoa((CategoriaPessoa) ob)) {
                i = new CategoriaPessoaModFiscal();
                CategoriaPessoa cat = (CategoriaPessoa) ob;
                i.setCategoriaPessoa(cat);
                item.add(i);
            } else {
                flag = true;
            }
        }

        if (flag) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente.");
        }

        tblCategoriaPessoa.addRows(item, true);
    }

    /**
     * Adds the chosen naturezas while keeping the table uniform. A natureza already present is
     * skipped. One whose entradaSaida or modelo de documento fiscal differs from an existing row
     * stops the loop with a message, but rows added earlier in the same call stay. Each added row
     * sets the direction radio: 0 Entrada, 2 Faturamento Entrada, 1 Faturamento Saída. Example:
     * with a direction-1 row present, choosing a direction-0 natureza shows the message and adds
     * nothing more.
     */
    private void addNaturezaOperacao() {
        List<NaturezaOperacaoModFiscal> item = tblNaturezaOperacao.getObjects();
        NaturezaOperacaoModFiscal i;
        List<NaturezaOperacao> naturezaOperacao = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        for (NaturezaOperacao nat : naturezaOperacao) {
            Optional<NaturezaOperacaoModFiscal> found = item.stream().filter(i1 -> ToolMethods.isEquals(i1.getNaturezaOperacao(), nat)).findFirst();
            if (found.isPresent()) {
                continue;
            }
            // The direction must match each row in item. The first mismatch ends the whole
            // addition.
            found = item.stream().filter(i1 -> !ToolMethods.isEquals(i1.getNaturezaOperacao().getEntradaSaida(), nat.getEntradaSaida())).findFirst();
            if (found.isPresent()) {
                DialogsHelper.showInfo("Somente é permitido um mesmo tipo de movimentação entrada/saida/faturamento entrada da natureza de operação.");
                return;
            }
            found = item.stream().filter(i1 -> !ToolMethods.isEquals(i1.getNaturezaOperacao().getModeloDocFiscal(), nat.getModeloDocFiscal())).findFirst();
            if (found.isPresent()) {
                DialogsHelper.showInfo("Somente é permitido um mesmo tipo Modelo Documento Fiscal quanto a natureza de operação.");
                return;
            }
            i = new NaturezaOperacaoModFiscal();
            i.setNaturezaOperacao(nat);
            tblNaturezaOperacao.addRow(i);
            if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 0)){
                rdbEntrada.setSelected(true);
            }else{
                if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 2)){
                    rdbFaturamentoEntrada.setSelected(true);
                }else{
                    if(i.getNaturezaOperacao ().getEntradaSaida() == ((short) 1)){
                        rdbFaturamentoSaida.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the category is not yet in the table, and false on the first equal row.
     */
    private boolean verificaDuplicidadeCatPessoa(CategoriaPessoa cat) {
        for (Object o : tblCategoriaPessoa.getObjects()) {
            CategoriaPessoaModFiscal i = (CategoriaPessoaModFiscal) o;
            if (cat.equals(i.getCategoriaPessoa())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the NCM is not yet in the table, and false on the first equal row.
     */
    private boolean verificaDuplicidadeNcm(Ncm ncm) {
        for (Object o : tblNCM.getObjects()) {
            NcmModFiscal i = (NcmModFiscal) o;
            if (ncm.equals(i.getNcm())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects the direction radio from the first natureza row of the loaded model: 0 Entrada, 2
     * Faturamento Entrada, 1 Faturamento Saída. With no naturezas, or any other value, the radios
     * keep their state.
     */
    private void isSelectedEntSai(ModeloFiscal vo) {
        NaturezaOperacaoModFiscal i;
        if (vo.getNaturezaOperacao() != null && !vo.getNaturezaOperacao().isEmpty()) {
            i = vo.getNaturezaOperacao().get(0);
            if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            } else if (i.getNaturezaOperacao().getEntradaSaida() == ((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            }
        }
    }

    /**
     * Extra menu entries for this form. processOption dispatches ids 1 to 5.
     */
    @Override
    public List getOptions() {
        List menus = new ArrayList();
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Natureza Operação").setIdOption(1));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ Categoria Pessoa").setIdOption(2));
        menus.add(OptionMenu.newInstance().setTexto("Pesquisar p/ NCM").setIdOption(3));
        menus.add(OptionMenu.newInstance().setTexto("Inserir Produtos").setIdOption(4));
        menus.add(OptionMenu.newInstance().setTexto("Forçar data atualizacao produtos").setIdOption(5));
        return menus;
    }

    /**
     * Runs the action for the chosen menu id. Other ids do nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            findModeloFiscalNaturezaOperacao();
        } else if (option.getIdOption() == 2) {
            findModeloFiscalCategoriaPessoa();
        } else if (option.getIdOption() == 3) {
            findModeloFiscalNCM();
        } else if (option.getIdOption() == 4) {
            inserirProdutosModeloFiscal();
        } else if (option.getIdOption() == 5) {
            forcarDataAtualizacaoProdutos();
        }
    }

    /**
     * Adds products straight to the current model's saved product holder and saves them at once
     * through simpleSaveCollection, outside the normal confirm flow. It needs a current model and
     * a form state of 0, and skips products the holder already lists. Each new row gets ativo 1,
     * the holder and the current time as update date. Example: the holder lists P1 and the finder
     * returns P1 and P2, so P2 is saved and both messages appear.
     */
    private void inserirProdutosModeloFiscal() {
        try {
            ModeloFiscal vo = (ModeloFiscal) currentObject;

            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, selecione um modelo fiscal");
                return;
            }

            if (this.getCurrentState() != 0) {
                DialogsHelper.showInfo("O estado atual da tela não permite a adição de novos produtos!");
                return;
            }

            List<ProdutoModeloFaturamento> lista = new ArrayList();
            List<Produto> produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto());

            boolean exibirMsg = false;

            for (Produto p : produtos) {
                Boolean achou = false;
                for (ProdutoModeloFaturamento p2 : vo.getModeloFiscalProduto().getProduto()) {
                    if (p.equals(p2.getProduto())) {
                        achou = true;
                        exibirMsg = true;
                        break;
                    }
                }

                if (!achou) {
                    ProdutoModeloFaturamento pm = new ProdutoModeloFaturamento();
                    pm.setAtivo((short) 1);
                    pm.setProduto(p);
                    pm.setModeloFiscalProduto(vo.getModeloFiscalProduto());
                    pm.setDataAtualizacao(ToolDate.toTimestamp(new Date()));
                    lista.add(pm);
                }
            }

            if (exibirMsg) {
                DialogsHelper.showInfo("Alguns produtos não foram adicionados pois já estavam cadastrados no Modelo Fiscal informado!");
            }

            if (!lista.isEmpty()) {
                lista = (List) Service.simpleSaveCollection(DAOFactory.getInstance().getDAOProdutoModeloFaturamento(), lista);
                DialogsHelper.showInfo("Produtos inseridos com sucesso!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao inserir os produtos no modelo fiscal! \n" + ex.getMessage());
        }
    }

    private boolean isNFCe() {
        //procura so pela primeira natureza
        List<NaturezaOperacaoModFiscal> naturezas = tblNaturezaOperacao.getObjects();

        if (naturezas.isEmpty()) {
            return false;
        }

        NaturezaOperacaoModFiscal nat = naturezas.get(0);

        if (nat.getNaturezaOperacao() == null) {
            return false;
        }

        if (nat.getNaturezaOperacao().getModeloDocFiscal() == null) {
            return false;
        }

        return isEquals(nat.getNaturezaOperacao().getModeloDocFiscal().getCodigo(), EnumConstantsModeloDocFiscal.NFCE_65.getCodigo());
    }

    /**
     * Hands the entity to HelperModeloFiscal to set its NFC-e availability option. Called from
     * screenToCurrentObject.
     */
    private void defineModeloDispNFce(ModeloFiscal vo) {
        new HelperModeloFiscal().build(vo).setOpcaoDisponivelNFCe();
    }

    /**
     * Removes the selected NCM rows that have no identifier, that is, rows not yet saved. Saved
     * rows stay and must be inactivated, as the message shown first says. The message appears even
     * when nothing is selected.
     */
    private void removerNcms() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<NcmModFiscal> aux = tblNCM.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblNCM.removeRow(i);
            }
        });

        tblNCM.repaint();
    }

    /**
     * Applies the same rule to natureza rows: only unsaved ones leave the table.
     */
    private void removerNaturezas() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<NaturezaOperacaoModFiscal> aux = tblNaturezaOperacao.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblNaturezaOperacao.removeRow(i);
            }
        });

        tblNaturezaOperacao.repaint();
    }

    /**
     * Applies the same rule to product rows.
     */
    private void removerProdutos() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ProdutoModeloFaturamento> aux = tblProdutos.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblProdutos.removeRow(i);
            }
        });

        tblProdutos.repaint();
    }

    /**
     * Applies the same rule to fiscal observation rows.
     */
    private void btnRemoverObsIntFiscoActionPerformed() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalObsFisco> aux = tblObservacoesIntFisco.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblObservacoesIntFisco.removeRow(i);
            }
        });

        tblObservacoesIntFisco.repaint();
    }

    /**
     * Applies the same rule to contributor observation rows.
     */
    private void btnRemoverObsIntContribActionPerformed() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalObsContrib> aux = tblObservacoes.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblObservacoes.removeRow(i);
            }
        });

        tblObservacoes.repaint();
    }

    /**
     * Applies the same rule to category rows.
     */
    private void removerCatPessoa() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<CategoriaPessoaModFiscal> aux = tblCategoriaPessoa.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblCategoriaPessoa.removeRow(i);
            }
        });

        tblCategoriaPessoa.repaint();
    }

    /**
     * Applies the same rule to UF rows.
     */
    private void removerUf() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalUF> aux = tblUF.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblUF.removeRow(i);
            }
        });

        tblUF.repaint();
    }

    /**
     * Applies the same rule to company rows.
     */
    private void removerEmpresa() {
        DialogsHelper.showInfo("Somente é possível remover itens que não tenham sido salvos. Após, inative-os.");

        List<ModeloFiscalEmpresa> aux = tblEmpresas.getSelectedObjects();
        aux.forEach(i -> {
            if (i.getIdentificador() == null) {
                tblEmpresas.removeRow(i);
            }
        });

        tblEmpresas.repaint();
    }

    /**
     * Opens the observation finder and adds a ModeloFiscalObsContrib row for each observation not
     * already linked, comparing with isEquals. Duplicates are skipped without a message.
     */
    private void adicionarObservacoes() {
        List<ObsFaturamento> ufs = FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        List<ModeloFiscalObsContrib> aux = tblObservacoes.getObjects();

        for (ObsFaturamento obs : ufs) {
            Optional<ModeloFiscalObsContrib> found = aux.stream().filter(i -> isEquals(i.getObsFaturamento(), obs)).findFirst();
            if (!found.isPresent()) {
                ModeloFiscalObsContrib m = new ModeloFiscalObsContrib();
                m.setObsFaturamento(obs);
                tblObservacoes.addRow(m);
            }
        }
    }

    /**
     * Fiscal-side twin of adicionarObservacoes, which fills the Int. Fisco table with
     * ModeloFiscalObsFisco rows.
     */
    private void adicionarObservacoesIntFisco() {
        List<ObsFaturamento> ufs = FinderFrame.find(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        List<ModeloFiscalObsFisco> aux = tblObservacoesIntFisco.getObjects();

        for (ObsFaturamento obs : ufs) {
            Optional<ModeloFiscalObsFisco> found = aux.stream().filter(i -> isEquals(i.getObsFaturamento(), obs)).findFirst();
            if (!found.isPresent()) {
                ModeloFiscalObsFisco m = new ModeloFiscalObsFisco();
                m.setObsFaturamento(obs);
                tblObservacoesIntFisco.addRow(m);
            }
        }
    }

    /**
     * When the estadual choice is 3 (Somente Isento) or 4 (Somente Não Contribuinte), each
     * natureza is checked. One with natOperacaoDispNFCe equal to 1 makes the save fail with an
     * error. Other choices pass.
     */
    private boolean validarTipoInscricaoEstadual(ModeloFiscal vo) {
        if (isEquals(vo.getTipoInscricaoEstadual(), (short) 3) || (isEquals(vo.getTipoInscricaoEstadual(), (short) 4))) {
            for (NaturezaOperacaoModFiscal naturezaOperacaoModFiscal : vo.getNaturezaOperacao()) {
                if (isEquals(naturezaOperacaoModFiscal.getNaturezaOperacao().getNatOperacaoDispNFCe(), (short) 1)) {
                    DialogsHelper.showError("O Campo Contribuinte no Estado, não pode ser marcado como Somente Isento ou Somente Não Contribuinte,"
                            + " caso as Naturezas de Operação utilizadas no modelo estejam marcadas para serem utilizadas na NFCe, pois o Touch NFCe ainda nao comtempla essas opções!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Searches through BasePanel with false passed as the flag.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * Ignores the caller's useClassFilter and always passes false.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Opens the ICMS adjustment configuration finder and adds a link row for each configuration
     * not already in the table. When the table is empty, every choice is taken. Skipped duplicates
     * are reported once.
     */
    private void addConfiguracaoAjusteIcmsDocFiscal() {
        List<ConfigAjusteIcmsDocFiscalModFiscal> item = new ArrayList<>();
        List<ConfiguracaoAjusteIcmsDocFiscal> ajustes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOConfiguracaoAjusteIcmsDocFiscal());
        boolean flagDuplicidade = false;
        for (Object ob : ajustes) {
            if ((tblAjustesIcms.getObjects() == null || tblAjustesIcms.getObjects().isEmpty())) {
                ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                item.add(i);
            } else {
                if (verificaDuplicidadeConfiguracaoAjustes((ConfiguracaoAjusteIcmsDocFiscal) ob)) {
                    ConfigAjusteIcmsDocFiscalModFiscal i = new ConfigAjusteIcmsDocFiscalModFiscal();
                    ConfiguracaoAjusteIcmsDocFiscal nat = (ConfiguracaoAjusteIcmsDocFiscal) ob;
                    i.setConfiguracaoAjusteIcmsDocFiscal(nat);
                    item.add(i);
                } else {
                    flagDuplicidade = true;
                }
            }

        }
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns itens não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
        tblAjustesIcms.addRows(item, true);
    }

    /**
     * Returns true when the configuration is not yet linked in the table, and false on the first
     * equal row.
     */
    private boolean verificaDuplicidadeConfiguracaoAjustes(ConfiguracaoAjusteIcmsDocFiscal nat) {
        for (Object o : tblAjustesIcms.getObjects()) {
            ConfigAjusteIcmsDocFiscalModFiscal i = (ConfigAjusteIcmsDocFiscalModFiscal) o;
            if (nat.equals(i.getConfiguracaoAjusteIcmsDocFiscal())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Deletes the selected adjustment rows, saved or not. Unlike the other remove actions, it does
     * not check the identifier.
     */
    private void removerConfiguracaoAjusteIcmsDocFiscal() {
        tblAjustesIcms.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Searches the natureza-to-model links and shows the models they belong to. The models become
     * the navigation list, and the first one is displayed. A model linked by several chosen rows
     * appears once per row. A null or empty result clears the screen and the list and shows a
     * message.
     */
    private void findModeloFiscalNaturezaOperacao() {
        List<NaturezaOperacaoModFiscal> naturezaOpModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONaturezaOperacaoModFiscal());
        if (naturezaOpModFiscal != null && !naturezaOpModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (NaturezaOperacaoModFiscal n : naturezaOpModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    /**
     * Same search, through the category-to-model links.
     */
    private void findModeloFiscalCategoriaPessoa() {
        List<CategoriaPessoaModFiscal> categoriaPessoaModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCategoriaPessoaModFiscal());
        if (categoriaPessoaModFiscal != null && !categoriaPessoaModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (CategoriaPessoaModFiscal c : categoriaPessoaModFiscal) {
                modelosFiscais.add(c.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    /**
     * Same search, through the NCM-to-model links.
     */
    private void findModeloFiscalNCM() {
        List<NcmModFiscal> ncmModFiscal = FinderFrame.find(CoreDAOFactory.getInstance().getDAONcmModFiscal());
        if (ncmModFiscal != null && !ncmModFiscal.isEmpty()) {
            List<ModeloFiscal> modelosFiscais = new ArrayList<>();
            for (NcmModFiscal n : ncmModFiscal) {
                modelosFiscais.add(n.getModeloFiscal());
            }
            setList(modelosFiscais);
            currentObject = modelosFiscais.get(0);
            currentObjectToScreen();
        } else {
            setList(new ArrayList<>());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Modelo Fiscal foi selecionado!");
        }
    }

    /**
     * Asks ServiceModeloFiscalImpl to force the update date of the current model's products.
     * Without a current model it only shows an error.
     */
    private void forcarDataAtualizacaoProdutos() {
        ModeloFiscal modelo = (ModeloFiscal) currentObject;
        if (modelo == null) {
            DialogsHelper.showError("Primeiro, informe o modelo fiscal que será atualizado!");
        } else {
            ServiceModeloFiscalImpl service = (ServiceModeloFiscalImpl) ConfApplicationContext.getBean(ServiceModeloFiscalImpl.class);
            service.forcarDataAtualizacaoProdutos(modelo);
            DialogsHelper.showInfo("Produtos atualizados com sucesso!");
        }
    }

    /**
     * Refuses to delete any model while at least one NFCeOpcoes record exists for any company, and
     * tells the user to inactivate the model instead. Otherwise it deletes through BasePanel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        List<NFCeOpcoes> lista = (List<NFCeOpcoes>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONFCeOpcoes());
        if (ToolMethods.isWithData(lista)) {
            throw new ExceptionService("Não é possível excluir pois existem Opções de NFCe cadastrada para essa ou outra empresa cadastrada no sistema. Somente inative o modelo fiscal!");
        }
        super.deleteAction();
    }
    
}
