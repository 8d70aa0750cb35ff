/*
 * Edits a production service order (OrdemServicoProdSobEnc) in a tabbed Swing panel.
 * currentObjectToScreen fills the widgets from a loaded VO, and screenToCurrentObject builds a
 * fresh VO into currentObject, which isValidBeforeSave and confirmAction then check and save.
 * Choosing a GradeCor starts a chain of lookups: first its lot, then its roteiros, and picking a
 * roteiro loads its formulations. Those choices, with the quantity, start date and period, feed
 * SubOS generation. The fields gradeCor, loteFabricacao, itemPlanProd and dataAtualizacao hold
 * state that has no widget of its own. afterShow must succeed before editing, since it loads the
 * period and SPED-type combos.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FichaTecOSProdSobEnc;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProjetoPCP;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.helpers.impl.ossobencomenda.HelperOrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.service.impl.formulacaofases.ServiceFormulacaoFasesImpl;
import com.touchcomp.basementorservice.service.impl.itemplanprodencprodgrpedido.ServiceItemPlanProdEncProdGrPedidoImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc.ServiceOrdemServicoProdSobEncImpl;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncAnalizeFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncDetFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod.SubdivisaoOSProdSobEncFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.EdicaoSimplificadaSubOSFrame;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanProdEncProdGrPedColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.ItemPlanProdEncProdGrPedTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Besides the BasePanel load, validate and save cycle, the panel offers six side-menu actions
 * through getOptions and processOption. It also has public getters that read quantity, start date
 * and period straight from the widgets.
 */
public class OrdemServicoProdSobEncFrame extends BasePanel implements AfterShow, ContatoEdit, New, ActionListener, FocusListener, OptionMenuClass {

    /**
     * One logger is shared by every instance and records errors caught in lookups, saves and
     * afterShow.
     */
    private static final TLogger logger = TLogger.get(OrdemServicoProdSobEncFrame.class);
    /**
     * Update timestamp of the loaded VO, which has no widget; screenToCurrentObject copies it into
     * each new VO it builds, and clearScreen resets it to null so a new OS starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected GradeCor, kept apart from txtIdGradeCor: findGradeCor sets it and gradeCorToScreen
     * shows it. clearGradeCor empties only the widgets, so after a failed lookup this field can
     * still hold the earlier value.
     */
    private GradeCor gradeCor;

    /**
     * Technical-sheet editor placed in the Especificações tab by initFields; its list becomes the
     * VO's fichas técnicas on save, each with a back-reference to the new VO.
     */
    private ModeloFichaTecnicaObjFrame pnlEspecificacoes;
    /**
     * SubOS editor; its list is the source of the VO's subdivisions and of the total hours, and
     * its size decides whether editAction unlocks the fields that drive SubOS generation.
     */
    private SubdivisaoOSProdSobEncFrame pnlSubdivisaoOSProdSobEncFrame;
    /**
     * Current lot, filled by the single-lot lookup, by typing a lot name, or from the loaded VO;
     * isValidBeforeSave requires it to be non-null.
     */
    private LoteFabricacao loteFabricacao;
    /**
     * Planning item link of the loaded OS, kept so screenToCurrentObject can put it back on the
     * new VO; clearScreen nulls it and cloneObject drops it from copies.
     */
    private ItemPlanProducaoOSSobEnc itemPlanProd;
    private ContatoButton btnGerarSubOS;
    private ContatoSearchButton btnPesqGradeCor;
    private ContatoButton btnVerComunicado;
    private ContatoCheckBox chcGerarCompProducao;
    private ContatoComboBox cmbFormulacao;
    private ContatoComboBox cmbPeriodoPRoducao;
    private MentorComboBox cmbProjetoPCP;
    private ContatoComboBox cmbRoteiroProducao;
    private ContatoComboBox cmbTipoProducaoSped;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel8;
    private ContatoButtonGroup grupoDominio;
    private ContatoButtonGroup grupoTipoOrdem;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataFabricacao;
    private ContatoLabel lblDataPrevisao;
    private ContatoLabel lblDataPrevisao1;
    private ContatoLabel lblDataValidade;
    private ContatoLabel lblDataValidade1;
    private ContatoLabel lblFormulacao;
    private ContatoLabel lblProjeto;
    private ContatoLabel lblRoteiroProducao;
    private ContatoLabel lblRoteiroProducao1;
    private ContatoLabel lblRoteiroProducao2;

    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlComunicadoProducao;
    private ContatoPanel pnlDadosOS;
    private ContatoPanel pnlGradeProduto;
    private ContatoPanel pnlLoteFabricacao;
    private SearchEntityFrame pnlPlanejamento;
    private ContatoPanel pnlProduto;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoScrollPane scroolSubdivisoes;
    private ContatoTabbedPane tabDadosOS;
    /**
     * Lists the order grade items of the linked planning item; initFields replaces its placeholder
     * model with the real table and column models.
     */
    private ContatoTable tblPedidos;
    /**
     * Writable only when OpcoesPCP has InformarCodOsManual equal to 1. Its value goes into both
     * codigo and codigoManual.
     */
    private ContatoLongTextField txtCodigo;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFabricacao;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoDateTimeTextField txtDataInicioProducao;
    private ContatoDateTimeTextField txtDataPrevFechamento;
    private ContatoDateTextField txtDataValidade;
    private ContatoTextArea txtDescricaoServico;
    protected EmpresaTextField txtEmpresa;
    /**
     * Read-only description text composed by gradeCorToScreen from product and color data.
     */
    private ContatoTextArea txtGradeCor;
    /**
     * Read-only; calcularHorasTotais fills it from the SubOS list before each save.
     */
    private ContatoDoubleTextField txtHorasExecucao;
    private ContatoLongTextField txtIdGradeCor;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtLoteFabricacao;
    /**
     * Read-only; shows the order observations stored on the VO.
     */
    private ContatoTextArea txtObservacoesPedido;
    private ContatoDoubleTextField txtQtdPrevProd;
    /**
     * Read-only; currentObjectToScreen composes it from the linked relationship's identifier and
     * date.
     */
    private ContatoTextField txtRelacionamento;

    /**
     * initComponents must run before initFields. initFields puts panels into scroll panes and
     * replaces table models that initComponents creates, so the reverse order would hit null
     * widgets.
     */
    public OrdemServicoProdSobEncFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        grupoDominio = new ContatoButtonGroup();
        grupoTipoOrdem = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        tabDadosOS = new ContatoTabbedPane();
        pnlDadosOS = new ContatoPanel();
        pnlLoteFabricacao = new ContatoPanel();
        lblDataFabricacao = new ContatoLabel();
        lblDataValidade = new ContatoLabel();
        txtDataFabricacao = new ContatoDateTextField();
        txtDataValidade = new ContatoDateTextField();
        lblDataValidade1 = new ContatoLabel();
        txtLoteFabricacao = new ContatoTextField();
        cmbFormulacao = new ContatoComboBox();
        lblFormulacao = new ContatoLabel();
        cmbRoteiroProducao = new ContatoComboBox();
        lblRoteiroProducao = new ContatoLabel();
        pnlProduto = new ContatoPanel();
        pnlGradeProduto = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtIdGradeCor = new ContatoLongTextField();
        btnPesqGradeCor = new ContatoSearchButton();
        contatoLabel8 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtGradeCor = new ContatoTextArea();
        txtQtdPrevProd = new ContatoDoubleTextField(6);
        contatoLabel9 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        txtDataInicioProducao = new ContatoDateTimeTextField();
        txtDataPrevFechamento = new ContatoDateTimeTextField();
        lblDataPrevisao = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTimeTextField();
        lblDataPrevisao1 = new ContatoLabel();
        txtHorasExecucao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        chcGerarCompProducao = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlCentroEstoque = new SearchEntityFrame();
        lblRoteiroProducao1 = new ContatoLabel();
        cmbPeriodoPRoducao = new ContatoComboBox();
        lblProjeto = new ContatoLabel();
        cmbProjetoPCP = new MentorComboBox();
        contatoPanel2 = new ContatoPanel();
        btnVerComunicado = new ContatoButton();
        pnlComunicadoProducao = new SearchEntityFrame();
        pnlPlanejamento = new SearchEntityFrame();
        cmbTipoProducaoSped = new ContatoComboBox();
        lblRoteiroProducao2 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        scroolSubdivisoes = new ContatoScrollPane();
        btnGerarSubOS = new ContatoButton();
        scrollEspecificacoes = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtRelacionamento = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtDescricaoServico = new ContatoTextArea();
        jScrollPane4 = new JScrollPane();
        txtObservacoesPedido = new ContatoTextArea();

        // The header row sits at gridy 1 and holds identifier, code, registration date and
        // company; the tab pane sits below it at gridy 16.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel4.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Tabs run down the left edge. The fixed 400x400 minimum and preferred sizes keep the pane
        // from collapsing before its content is sized.
        tabDadosOS.setTabPlacement(JTabbedPane.LEFT);
        tabDadosOS.setMinimumSize(new Dimension(400, 400));
        tabDadosOS.setPreferredSize(new Dimension(400, 400));

        lblDataFabricacao.setText("Data Fabrica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLoteFabricacao.add(lblDataFabricacao, gridBagConstraints);

        lblDataValidade.setText("Lote de Fabrica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLoteFabricacao.add(lblDataValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLoteFabricacao.add(txtDataFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLoteFabricacao.add(txtDataValidade, gridBagConstraints);

        lblDataValidade1.setText("Data de Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLoteFabricacao.add(lblDataValidade1, gridBagConstraints);

        // The lot lookup runs when the lot field loses focus, not on each keystroke, so a
        // half-typed name is never searched.
        txtLoteFabricacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtLoteFabricacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLoteFabricacao.add(txtLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(pnlLoteFabricacao, gridBagConstraints);

        // The formulation handler has no body; the selection is only read later, at save and at
        // SubOS generation.
        cmbFormulacao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbFormulacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(cmbFormulacao, gridBagConstraints);

        lblFormulacao.setText("Formula\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(lblFormulacao, gridBagConstraints);

        // A roteiro change goes through cmbRoteiroProducaoItemStateChanged, which reloads the
        // formulation combo for the new roteiro.
        cmbRoteiroProducao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbRoteiroProducaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(cmbRoteiroProducao, gridBagConstraints);

        lblRoteiroProducao.setText("Tipo Produ\u00e7\u00e3o Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(lblRoteiroProducao, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(contatoLabel7, gridBagConstraints);

        // Leaving the id field triggers the GradeCor lookup for the typed id; the search button
        // below starts the same lookup with a null id.
        txtIdGradeCor.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdGradeCorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(txtIdGradeCor, gridBagConstraints);

        btnPesqGradeCor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(btnPesqGradeCor, gridBagConstraints);

        contatoLabel8.setText("Grade/Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(contatoLabel8, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 60));
        jScrollPane2.setPreferredSize(new Dimension(400, 60));

        txtGradeCor.setEditable(false);
        txtGradeCor.setColumns(20);
        txtGradeCor.setLineWrap(true);
        txtGradeCor.setRows(5);
        txtGradeCor.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtGradeCor);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGradeProduto.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlProduto.add(pnlGradeProduto, gridBagConstraints);

        txtQtdPrevProd.setMinimumSize(new Dimension(100, 25));
        txtQtdPrevProd.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtQtdPrevProd, gridBagConstraints);

        contatoLabel9.setText("Quantidade Prev. para produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlProduto.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataInicioProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataPrevFechamento, gridBagConstraints);

        lblDataPrevisao.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(lblDataPrevisao, gridBagConstraints);

        contatoLabel11.setText("Data Inicio Produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDataFechamento, gridBagConstraints);

        lblDataPrevisao1.setText("Data de Previs\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(lblDataPrevisao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtHorasExecucao, gridBagConstraints);

        contatoLabel3.setText("Horas em N\u00famero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosOS.add(contatoPanel4, gridBagConstraints);

        chcGerarCompProducao.setText("Gerar Comunicado de produ\u00e7\u00e3o");
        // Unchecking is reverted when a saved comunicado already exists; see
        // chcGerarCompProducaoActionPerformed.
        chcGerarCompProducao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcGerarCompProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosOS.add(chcGerarCompProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(pnlCentroCusto, gridBagConstraints);

        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro estoque"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(pnlCentroEstoque, gridBagConstraints);

        lblRoteiroProducao1.setText("Roteiro de Produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(lblRoteiroProducao1, gridBagConstraints);

        // The period handler has no body, so a period change takes effect only when save or SubOS
        // generation read the combo.
        cmbPeriodoPRoducao.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbPeriodoPRoducaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(cmbPeriodoPRoducao, gridBagConstraints);

        lblProjeto.setText("Projeto PCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(lblProjeto, gridBagConstraints);

        cmbProjetoPCP.setMaximumSize(new Dimension(400, 20));
        cmbProjetoPCP.setMinimumSize(new Dimension(400, 20));
        cmbProjetoPCP.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(cmbProjetoPCP, gridBagConstraints);

        btnVerComunicado.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnVerComunicado.setToolTipText("Abrir Comunicado");
        btnVerComunicado.setMinimumSize(new Dimension(40, 25));
        btnVerComunicado.setPreferredSize(new Dimension(40, 25));
        btnVerComunicado.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnVerComunicadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel2.add(btnVerComunicado, gridBagConstraints);

        pnlComunicadoProducao.setBorder(BorderFactory.createTitledBorder("Comunicado Produ\u00e7\u00e3o"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(pnlComunicadoProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosOS.add(contatoPanel2, gridBagConstraints);

        pnlPlanejamento.setBorder(BorderFactory.createTitledBorder("Planejamento"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(pnlPlanejamento, gridBagConstraints);

        // The SPED-type handler has no body; the selection is read in screenToCurrentObject and
        // checked in isValidBeforeSave.
        cmbTipoProducaoSped.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoProducaoSpedItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(cmbTipoProducaoSped, gridBagConstraints);

        lblRoteiroProducao2.setText("Periodo de Produ\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(lblRoteiroProducao2, gridBagConstraints);

        // Tabs are added in this order: Dados da OS, Subdivisões OS, Especificações, Pedidos, AT,
        // Descrição do Serviço, OBS Pedidos.
        tabDadosOS.addTab("Dados da OS", pnlDadosOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The SubOS scroll pane is empty here; initFields sets the SubdivisaoOSProdSobEncFrame as
        // its view.
        contatoPanel3.add(scroolSubdivisoes, gridBagConstraints);

        btnGerarSubOS.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnGerarSubOS.setText("Gerar SubOS");
        btnGerarSubOS.setMaximumSize(new Dimension(140, 25));
        btnGerarSubOS.setMinimumSize(new Dimension(107, 20));
        btnGerarSubOS.setPreferredSize(new Dimension(140, 20));
        btnGerarSubOS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarSubOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(btnGerarSubOS, gridBagConstraints);

        tabDadosOS.addTab("Subdivis\u00f5es OS", contatoPanel3);

        scrollEspecificacoes.setMinimumSize(new Dimension(600, 600));
        // Stays empty until initFields sets the technical-sheet panel as its view.
        tabDadosOS.addTab("Especifica\u00e7\u00f5es", scrollEspecificacoes);

        // Four-column placeholder model; initFields swaps in ItemPlanProdEncProdGrPedTableModel
        // and its column model.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        tabDadosOS.addTab("Pedidos", contatoPanel5);

        contatoLabel6.setText("Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(txtRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel8.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        tabDadosOS.addTab("AT", contatoPanel1);

        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        txtDescricaoServico.setMinimumSize(new Dimension(164, 94));
        jScrollPane1.setViewportView(txtDescricaoServico);

        tabDadosOS.addTab("Descri\u00e7\u00e3o do Servi\u00e7o", jScrollPane1);

        jScrollPane4.setMinimumSize(new Dimension(500, 96));
        jScrollPane4.setPreferredSize(new Dimension(500, 96));

        txtObservacoesPedido.setColumns(20);
        txtObservacoesPedido.setRows(5);
        txtObservacoesPedido.setMinimumSize(new Dimension(164, 94));
        jScrollPane4.setViewportView(txtObservacoesPedido);

        tabDadosOS.addTab("OBS Pedidos", jScrollPane4);

        // Only the tab pane gets weight 1.0 on both axes, so it takes all the extra space when the
        // panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDadosOS, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

/**
 * Pressing Enter in the identifier field has no effect.
 */
private void txtIdentificadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtIdentificadorActionPerformed
}//GEN-LAST:event_txtIdentificadorActionPerformed

/**
 * Forwards to the no-argument overload, which looks up a positive id or clears the display.
 */
private void txtIdGradeCorFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdGradeCorFocusLost
    txtIdGradeCorFocusLost();
}//GEN-LAST:event_txtIdGradeCorFocusLost

/**
 * Forwards to the overload that starts a GradeCor lookup with a null id.
 */
private void btnPesqGradeCorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqGradeCorActionPerformed
    btnPesqGradeCorActionPerformed();
}//GEN-LAST:event_btnPesqGradeCorActionPerformed

/**
 * Forwards roteiro changes; the overload loads formulations only while isAllowAction() is true.
 */
private void cmbRoteiroProducaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbRoteiroProducaoItemStateChanged
    cmbRoteiroProducaoItemStateChanged();
}//GEN-LAST:event_cmbRoteiroProducaoItemStateChanged

private void cmbFormulacaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbFormulacaoItemStateChanged
}//GEN-LAST:event_cmbFormulacaoItemStateChanged

/**
 * Fills the SubOS list from the current roteiro, formulation, quantity, start date and period.
 */
private void btnGerarSubOSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarSubOSActionPerformed
    criarSubdivisoesOS();
}//GEN-LAST:event_btnGerarSubOSActionPerformed

/**
 * Forwards to the overload that upper-cases and looks up the typed lot name.
 */
private void txtLoteFabricacaoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLoteFabricacaoFocusLost
    txtLoteFabricacaoFocusLost();
}//GEN-LAST:event_txtLoteFabricacaoFocusLost

/**
 * Forwards to the overload that keeps the box checked while a saved comunicado exists.
 */
private void chcGerarCompProducaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcGerarCompProducaoActionPerformed
    chcGerarCompProducaoActionPerformed();
}//GEN-LAST:event_chcGerarCompProducaoActionPerformed

private void cmbPeriodoPRoducaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbPeriodoPRoducaoItemStateChanged
}//GEN-LAST:event_cmbPeriodoPRoducaoItemStateChanged

/**
 * Opens the current comunicado in a dialog when one exists and the user has access.
 */
private void btnVerComunicadoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnVerComunicadoActionPerformed
    abrirComunicado();
}//GEN-LAST:event_btnVerComunicadoActionPerformed

private void cmbTipoProducaoSpedItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoProducaoSpedItemStateChanged
}//GEN-LAST:event_cmbTipoProducaoSpedItemStateChanged

    /**
     * Fills every widget and side field from the OrdemServicoProdSobEnc in currentObject. When
     * currentObject is null nothing happens, so earlier widget values stay on screen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Calls toString on the company directly, so the VO must carry a non-null empresa.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtCodigo.setLong(vo.getCodigo());
            // The GradeCor goes into the field before gradeCorToScreen runs, because that method
            // reads the field and not the VO.
            this.setGradeCor(vo.getGradeCor());
            txtQtdPrevProd.setDouble(vo.getQuantidadePrevProd());
            gradeCorToScreen();
            // Kept in a field because no widget shows it; screenToCurrentObject writes it back
            // into the VO it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            txtDescricaoServico.setText(vo.getDescricaoServico());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            txtDataPrevFechamento.setCurrentDate(vo.getDataPrevFechamento());
            txtDataInicioProducao.setCurrentDate(vo.getDataPrevInicio());
            txtHorasExecucao.setDouble(vo.getTotalHoras());
            // first() moves the editor to the first ficha of the list just set; the SubOS editor
            // below uses the same pattern.
            pnlEspecificacoes.setList(vo.getFichasTecnicas());
            pnlEspecificacoes.first();
            chcGerarCompProducao.setSelectedFlag(vo.getGerarComProd());

            pnlSubdivisaoOSProdSobEncFrame.setList(vo.getSubDivisoesOS());
            pnlSubdivisaoOSProdSobEncFrame.first();
            // The roteiro combo gets a one-item model with only the saved roteiro. The full
            // roteiro list comes back only when a new GradeCor lookup calls findRoteirosProducao.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getRoteiroProducao());
            cmbRoteiroProducao.setModel(d);
            cmbRoteiroProducao.setSelectedItem(vo.getRoteiroProducao());
            // A fresh empty model is installed before the null check. An OS without a formulation
            // therefore shows an empty combo instead of the previous OS's list.
            d = new DefaultComboBoxModel();
            cmbFormulacao.setModel(d);
            if (vo.getFormulacaoFases() != null) {
                d.addElement(vo.getFormulacaoFases());
                cmbFormulacao.setSelectedItem(vo.getFormulacaoFases());
            }
            // The lot goes into the field first; loteFabricacaoToScreen then shows it, or clears
            // the lot field and widgets when it is null.
            setLoteFabricacao(vo.getLoteFabricacao());
            loteFabricacaoToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();

            // Shows the linked comunicado, or none when the OS has no comunicado.
            ComunicadoProducao c = vo.getComunicadoProducao();
            pnlComunicadoProducao.setAndShowCurrentObject(c);
            // Kept in a field because no widget holds the planning link; screenToCurrentObject
            // puts it back on save.
            itemPlanProd = vo.getItemPlanProducaoOSSobEnc();

            // Planning data appear only for an OS linked to planning. The pedidos table gets the
            // planning item's order grade items, and txtRelacionamento is filled only when a
            // relationship is linked.
            if (vo.getItemPlanProducaoOSSobEnc() != null) {
                ItemPlanejamentoProdSobEnc it = vo.getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao();
                tblPedidos.addRows(vo.getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao().getGradeItemPedido(), false);
                if (it.getPlanejamentoProdSobEncRel() != null) {
                    txtRelacionamento.setText("Relacionamento: " + it.getPlanejamentoProdSobEncRel().getRelacionamentoPessoaGC().getRelacionamentoPessoa().getIdentificador() + "Data: "
                                              + DateUtil.dateToStr(it.getPlanejamentoProdSobEncRel().getRelacionamentoPessoaGC().getRelacionamentoPessoa().getDataRelacionamento()));
                }
            }
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            // The period combo holds the list loaded in afterShow. A period of this OS missing
            // from that list is appended, so setSelectedItem can select it.
            if (!cmbPeriodoPRoducao.getObjects().contains(vo.getPeriodoProducao())) {
                ((DefaultComboBoxModel) cmbPeriodoPRoducao.getModel()).addElement(vo.getPeriodoProducao());
            }
            cmbPeriodoPRoducao.setSelectedItem(vo.getPeriodoProducao());
            cmbProjetoPCP.setSelectedItem(vo.getProjetoPCP());

            // The planning finder shows the planning the linked item belongs to; it is skipped for
            // an OS without planning.
            if (vo.getItemPlanProducaoOSSobEnc() != null) {
                pnlPlanejamento.setAndShowCurrentObject(vo.getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao().getPlanejamentoProdSobEnc());
            }
            txtObservacoesPedido.setText(vo.getObservacoesPedidos());
            cmbTipoProducaoSped.setSelectedItem(vo.getTipoProducaoSped());
        }
    }

    /**
     * Builds a new OrdemServicoProdSobEnc from the widgets and side fields and stores it in
     * currentObject. The loaded VO is never edited in place; identity carries over through the
     * identifier.
     */
    @Override
    public void screenToCurrentObject() {
        // Recomputes hours first, so setTotalHoras below reads the total of the current SubOS
        // list.
        calcularHorasTotais();
        OrdemServicoProdSobEnc vo = new OrdemServicoProdSobEnc();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setCodigo(txtCodigo.getLong());
        // The same field feeds both codigo and codigoManual; the manual-code check in
        // isValidBeforeSave reads codigoManual.
        vo.setCodigoManual(txtCodigo.getLong());
        vo.setDataPrevInicio(txtDataInicioProducao.getCurrentDate());
        // Close date and period must be on the VO before getSubdivisoesOSProd runs. That method
        // copies the close date into SubOS lacking one and the period into each cell occupation
        // preview.
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setPeriodoProducao((PeriodoProducao) cmbPeriodoPRoducao.getSelectedItem());
        vo.setSubDivisoesOS(getSubdivisoesOSProd(vo));
        vo.setGradeCor(getGradeCor());
        vo.setQuantidadePrevProd(txtQtdPrevProd.getDouble());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTotalHoras(txtHorasExecucao.getDouble());
        vo.setGerarComProd(chcGerarCompProducao.isSelectedFlag());

        // Each ficha gets a back-reference to the new VO before the list is attached to it.
        for (Object o : pnlEspecificacoes.getList()) {
            FichaTecOSProdSobEnc f = (FichaTecOSProdSobEnc) o;
            f.setOrdemServicoProdSobEnc(vo);
        }
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setFichasTecnicas(pnlEspecificacoes.getList());
        vo.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
        vo.setFormulacaoFases((FormulacaoFases) cmbFormulacao.getSelectedItem());
        vo.setLoteFabricacao(getLoteFabricacao());
        vo.setItemPlanProducaoOSSobEnc(itemPlanProd);
        vo.setDataPrevFechamento(txtDataPrevFechamento.getCurrentDate());
        // When NaoAtDtPorDtSubOSSobEnc is set and not 1, the typed start and forecast-close dates
        // are replaced by the values HelperOrdemServicoProdSobEnc.getMinDate and getMaxDate give
        // for the SubOS list. For example, option 0 replaces the typed dates, while 1 or null
        // keeps them.
        if (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc().shortValue() != 1) {
            Date max = getBean(HelperOrdemServicoProdSobEnc.class).getMaxDate(vo.getSubDivisoesOS());
            Date min = getBean(HelperOrdemServicoProdSobEnc.class).getMinDate(vo.getSubDivisoesOS());
            vo.setDataPrevFechamento(max);
            vo.setDataPrevInicio(min);
        }
        vo.setPeriodoProducao((PeriodoProducao) cmbPeriodoPRoducao.getSelectedItem());
        // Centro de estoque is set before getComunicadoProducao, which copies it and the company
        // into the comunicado items and grades.
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setComunicadoProducao(getComunicadoProducao(vo));
        vo.setProjetoPCP((ProjetoPCP) cmbProjetoPCP.getSelectedItem());
        vo.setObservacoesPedidos(txtObservacoesPedido.getText());
        vo.setTipoProducaoSped((TipoProducaoSped) cmbTipoProducaoSped.getSelectedItem());
        this.currentObject = vo;
    }

    /**
     * Returns the comunicado shown in pnlComunicadoProducao, or null when none is shown, after
     * tying it to this OS. Each item gets the VO's centro de estoque and a back-reference. Each
     * grade gets its item's centro de estoque, the VO's empresa and a back-reference to its item.
     */
    private ComunicadoProducao getComunicadoProducao(OrdemServicoProdSobEnc vo) {
        ComunicadoProducao c = (ComunicadoProducao) pnlComunicadoProducao.getCurrentObject();
        if (c != null) {
            for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
                i.setCentroEstoque(vo.getCentroEstoque());
                i.setComunicadoProducao(c);
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    // The OS lot goes only to a grade without a lot, and only in a comunicado with
                    // exactly one item holding one grade. Two items, or one item with two grades,
                    // leave every lot untouched.
                    if (c.getItemComunicadoProducao().size() == 1 && i.getGradeItemComunicadoProducao().size() == 1 && g.getLoteFabricacao() == null) {
                        g.setLoteFabricacao(getLoteFabricacao());
                    }
                    g.setCentroEstoque(i.getCentroEstoque());
                    g.setEmpresa(vo.getEmpresa());
                    g.setItemComunicadoProducao(i);
                }

            }
        }
        return c;

    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getOrdemServicoProdSobEncDAO();
    }

    /**
     * A new or edited OS starts with focus on the production start date.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicioProducao.requestFocus();
    }

    /**
     * Validates the VO that screenToCurrentObject left in currentObject by passing it to the
     * public overload.
     */
    @Override
    public boolean isValidBeforeSave() {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing an error and focusing
     * the matching widget. Only the SubOS date question can change the VO here.
     */
    public boolean isValidBeforeSave(OrdemServicoProdSobEnc vo) {
        boolean retValue;
        // The manual code is required only when OpcoesPCP has InformarCodOsManual equal to 1. It
        // must then be above zero, so 0 fails just like null.
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual().shortValue() == 1)) {
            retValue = (vo.getCodigoManual() != null) && (vo.getCodigoManual() > 0l);

            if (!retValue) {
                DialogsHelper.showError("Informe o código da OS.");
                txtCodigo.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoProducao());
        if (!retValue) {
            DialogsHelper.showError("Campo Periodo produção é obrigatório.");
            cmbPeriodoPRoducao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoProducaoSped());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de produção Sped é obrigatório.");
            cmbTipoProducaoSped.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPrevInicio());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Prev. início produção é obrigatório.");
            txtDataInicioProducao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevFechamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Prev. fechamento é obrigatório.");
            txtDataPrevFechamento.requestFocus();
            return false;
        }
        // Quantity is checked by hand. Null, 0 and negative values fail; for example, 0.0 fails
        // and 0.5 passes.
        if (vo.getQuantidadePrevProd() == null || vo.getQuantidadePrevProd() <= 0) {
            DialogsHelper.showError("Informe a quantidade prevista para ser produzida.");
            txtQtdPrevProd.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (!retValue) {
            DialogsHelper.showError("Campo Grade é obrigatório.");
            txtIdGradeCor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRoteiroProducao());
        if (!retValue) {
            DialogsHelper.showError("Campo Roteiro de produção é obrigatório.");
            cmbRoteiroProducao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFormulacaoFases());
        if (!retValue) {
            DialogsHelper.showError("Campo Formulação de Fases é obrigatório.");
            cmbFormulacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getLoteFabricacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Lote Fabricação é obrigatório.");
            txtLoteFabricacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro de Custo é obrigatório.");
            pnlCentroCusto.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro de Estoque é obrigatório.");
            pnlCentroEstoque.requestFocus();
            return false;
        }

        // SubOS without a forecast close date trigger a question. Answer 0 gives them the OS
        // forecast close date through aplicarDataPrevFechamentoSubOs; any other answer leaves them
        // empty for the SubOS checks below.
        Boolean existeSubOsDataPrevFechamentoNulo = vo.getSubDivisoesOS().stream()
                .anyMatch(x -> x.getDataPrevFechamento() == null);

        if (existeSubOsDataPrevFechamentoNulo) {
            int resposta = DialogsHelper.showQuestion("Existe Sub OS sem Dt. Prev. Fechamento, deseja aplicar a data de previsão da OS para elas ?");
            if (isEquals(resposta, 0)) {
                aplicarDataPrevFechamentoSubOs(vo);
            }
        }
        // Each SubOS must pass the SubOS panel's own validation, and its close date may not fall
        // after the OS close date. For example, a SubOS closing on the 10th fails against an OS
        // closing on the 9th; a missing date on either side skips this comparison.
        for (SubdivisaoOSProdSobEnc s : vo.getSubDivisoesOS()) {
            if (!pnlSubdivisaoOSProdSobEncFrame.isValidBeforeSave(s)) {
                return false;
            }
            if (s.getDataFechamento() != null && vo.getDataFechamento() != null && s.getDataFechamento().after(vo.getDataFechamento())) {
                DialogsHelper.showError("Data de fechamento da SUBOS deve ser menor a data de fechamento da OS: " + s.getNrOrdem());
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the combo data the screen needs. When a prerequisite is missing it throws
     * FrameDependenceException, in some cases with a link to the screen that creates the missing
     * data.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        boolean ret = true;
        try {
            // Periods are asked from the period service for the logged company; a null or empty
            // result blocks the screen with a link to PeriodoProducaoFrame.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            cmbPeriodoPRoducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
        // A not-found result from the project combo is only logged, so the screen opens with no
        // projects; a service error blocks it.
        try {
            cmbProjetoPCP.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os projetos." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
        pnlEspecificacoes.afterShow();
        // newAction and screenToCurrentObject read OpcoesPCP, so a null value blocks the screen
        // with a link to OpcoesPCPFrame.
        if (StaticObjects.getOpcoesPCP() == null) {
            throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
        }
        try {
            // Every TipoProducaoSped row fills the SPED combo; a null or empty list blocks the
            // screen.
            List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os Tipos de Produção."));
            }
            cmbTipoProducaoSped.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os projetos." + e.getMessage());
        }
    }

    /**
     * Opens the shared report chooser with four named report panels and makes it visible.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new WEBRelatorioMigradoBIFrame());
        relatorio.putPanel("Individual c/ Formulação", new IndividualOPSobEncFormFrame());
        relatorio.putPanel("Detalhamento OS - Custos", new IndividualOPSobEncDetFrame());
        relatorio.putPanel("Detalhamento OS - Analise", new IndividualOPSobEncAnalizeFrame());
        relatorio.setVisible(true);
    }

    /**
     * After the base clear, restores the defaults: today as registration date, the logged
     * company's name, and no GradeCor, fichas or SubOS. itemPlanProd is nulled so a new OS is not
     * tied to the last planning item.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        setGradeCor(null);
        grupoTipoOrdem.clearSelection();
        grupoDominio.clearSelection();
        pnlEspecificacoes.setList(new ArrayList());
        pnlSubdivisaoOSProdSobEncFrame.setList(new ArrayList());
        pnlSubdivisaoOSProdSobEncFrame.setCurrentObject(null);
        itemPlanProd = null;
    }

    /**
     * Throws ExceptionService for an OS that already has a close date, which prevents editing it.
     */
    @Override
    public void editAction() throws ExceptionService {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) currentObject;
        if ((vo != null) && (vo.getDataFechamento() != null)) {
            throw new ExceptionService("Existe uma data de fechamento para essa Ordem de Serviço, por isso não é possível alterá-la.");
        }
        // The fields that shape SubOS generation are enabled only while the SubOS list is null or
        // empty. For example, an OS with three SubOS keeps grade, quantity, roteiro and
        // formulation locked.
        this.enableDisableDadosSubOS((pnlSubdivisaoOSProdSobEncFrame.getList() == null) || (pnlSubdivisaoOSProdSobEncFrame.getList().size() <= 0));
        // SubOS are not added one at a time here; the list comes from the Gerar SubOS button.
        pnlSubdivisaoOSProdSobEncFrame.getContatoToolbarItens1().getBtnNew().setEnabled(false);

    }

    /**
     * Seeds a new OS with today as start date, SubOS fields enabled, lot dates disabled and
     * comunicado generation checked. Centro de estoque and SPED type come from the OpcoesPCP
     * defaults.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInicioProducao.setCurrentDate(new Date());
        this.enableDisableDadosSubOS(true);
        this.enableDatasLoteFabricacao(false);
        chcGerarCompProducao.setSelected(true);
        pnlCentroEstoque.setCurrentObject(StaticObjects.getOpcoesPCP().getCentroEstoqueSE());
        pnlCentroEstoque.currentObjectToScreen();
        cmbTipoProducaoSped.setSelectedItem(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
        pnlSubdivisaoOSProdSobEncFrame.getContatoToolbarItens1().getBtnNew().setEnabled(false);
    }

    /**
     * Required by the implemented listener interfaces but empty; initComponents wires anonymous
     * listeners instead of this panel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Shows the current GradeCor in the id field and description area, or clears both when the
     * field is null.
     */
    private void gradeCorToScreen() {
        if (this.getGradeCor() != null) {
            try {
                // ProdutoGrade and Produto are initialized before their fields are read, so lazily
                // loaded data are present. A service error is only logged and leaves the widgets
                // as they were.
                Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), this.getGradeCor().getProdutoGrade(), 1);
                Service.initialize(DAOFactory.getInstance().getProdutoDAO(), this.getGradeCor().getProdutoGrade().getProduto(), 1);
                txtIdGradeCor.setLong(this.getGradeCor().getIdentificador());
                // The text reads identifier, optional auxiliary code, name and color, joined by "
                // - ". For example, product 12 with no auxiliary code, name A and color B gives
                // "12 - A - B".
                txtGradeCor.setText(
                        this.getGradeCor().getProdutoGrade().getProduto().getIdentificador()
                        + " - "
                        + ((this.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null) ? (this.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() + " - ") : "")
                        + this.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + " - "
                        + this.getGradeCor().getCor().getNome());
            } catch (ExceptionService ex) {
                Logger.getLogger(OrdemServicoProdSobEncFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            this.clearGradeCor();
        }

    }

    /**
     * Clears only the two widgets; the gradeCor field is left as it is.
     */
    private void clearGradeCor() {
        txtIdGradeCor.clear();
        txtGradeCor.clear();
    }

    private void btnPesqGradeCorActionPerformed() {
        this.findGradeCor(null);
    }

    /**
     * A positive id is looked up. An empty, zero or negative id clears the display but leaves the
     * gradeCor field.
     */
    private void txtIdGradeCorFocusLost() {
        if ((txtIdGradeCor.getLong() != null) && (txtIdGradeCor.getLong() > 0)) {
            this.findGradeCor(txtIdGradeCor.getLong());
        } else {
            this.clearGradeCor();
        }
    }

    /**
     * Sets the GradeCor that GradeCorUtilities returns for the id, which is null when the search
     * button is used, then shows it. It then resolves the lot and reloads roteiros; both read the
     * new GradeCor, so they must come after setGradeCor.
     */
    private void findGradeCor(Long aLong) {
        try {
            setGradeCor(GradeCorUtilities.findGradeCor(aLong));
            gradeCorToScreen();
            findLoteFabricacao();
            findRoteirosProducao();
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            this.clearGradeCor();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar a Grade de Formulação.");
            this.clearGradeCor();
        }
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Enables or disables, together, the widgets whose values SubOS generation uses.
     */
    public void enableDisableDadosSubOS(boolean aux) {
        txtIdGradeCor.setEnabled(aux);
        btnPesqGradeCor.setEnabled(aux);
        txtQtdPrevProd.setEnabled(aux);
        cmbRoteiroProducao.setEnabled(aux);
        cmbFormulacao.setEnabled(aux);
    }

    /**
     * Prepares the SubOS editor's own list for saving and returns that same list. Each SubOS gets
     * a back-reference to the VO, the OS close date when it has none, and the OS period on every
     * cell occupation preview.
     */
    private List<SubdivisaoOSProdSobEnc> getSubdivisoesOSProd(OrdemServicoProdSobEnc vo) {
        for (Object o : pnlSubdivisaoOSProdSobEncFrame.getList()) {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) o;
            s.setOrdemServicoProdSobEnc(vo);
            if (s.getDataFechamento() == null) {
                s.setDataFechamento(vo.getDataFechamento());
            }
            for (PrevOcupCelulaProdutiva prev : s.getPrevOcupCelProdutiva()) {
                prev.setPeriodoProducao(vo.getPeriodoProducao());
            }
        }
        return pnlSubdivisaoOSProdSobEncFrame.getList();
    }

    public void enableDisableRoteiroFormula() {
    }

    /**
     * Reloads the roteiro combo for the current GradeCor; it returns at once when no GradeCor is
     * set.
     */
    private void findRoteirosProducao() {
        if (this.getGradeCor() == null) {
            return;
        }
        try {
            Empresa empresa = null;
            // With FiltrarRoteiroProducaoPorEmpresa equal to 1, the logged company is passed to
            // the roteiro search; otherwise null is passed.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List rot = ((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findRoteirosProdAtivosEntidade(this.getGradeCor(), empresa);
            if (rot.isEmpty()) {
                DialogsHelper.showInfo("Nenhum Roteiro de Produção encontrado.");
            }
            // The new model replaces the old list, and clear() leaves nothing selected, so
            // formulations load only once a roteiro is picked. An empty result still installs an
            // empty model after the info message.
            cmbRoteiroProducao.setModel(new DefaultComboBoxModel(rot.toArray()));
            cmbRoteiroProducao.clear();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads formulations only while isAllowAction() is true.
     */
    private void cmbRoteiroProducaoItemStateChanged() {
        if (isAllowAction()) {
            findFormulacoesSobEncomenda();
        }
    }

    /**
     * Loads the formulations of the selected roteiro into the combo; with no roteiro selected it
     * does nothing.
     */
    private void findFormulacoesSobEncomenda() {
        if (cmbRoteiroProducao.getSelectedItem() != null) {
            try {
                List aux = ((ServiceFormulacaoFasesImpl) Context.get(ServiceFormulacaoFasesImpl.class)).findFormulacoesByRoteiro((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
                // A null or empty result shows an info message and clears the combo, so a
                // formulation from the previous roteiro cannot stay selected.
                if ((aux != null) && !aux.isEmpty()) {
                    cmbFormulacao.setModel(new DefaultComboBoxModel(aux.toArray()));
                } else {
                    DialogsHelper.showInfo("Nenhuma Formulação encontrada para este roteiro de produção.");
                    cmbFormulacao.clear();
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Completes setup after initComponents: code field access, the embedded editors and their
     * scroll panes, read-only fields, finder DAOs, table models and the project combo filter.
     */
    private void initFields() {
        // The code field is writable only when InformarCodOsManual is 1, matching the check in
        // isValidBeforeSave.
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual().shortValue() == 1)) {
            txtCodigo.setReadWrite();
        } else {
            txtCodigo.setReadOnly();
        }
        txtGradeCor.setReadOnly();
        // The technical-sheet editor is bound to type OS_SOB_ENCOMENDA_PRODUCAO, with the entity
        // classes and the property names it reads and writes on sheets and their values.
        pnlEspecificacoes = new ModeloFichaTecnicaObjFrame();
        pnlEspecificacoes.configFicha(EnumConstTipoModFichaTec.OS_SOB_ENCOMENDA_PRODUCAO, FichaTecOSProdSobEnc.class, "modeloFichaTecnica", "identificador", "valoresFichaTecOSProd");
        pnlEspecificacoes.configItem(EnumConstTipoModFichaTec.OS_SOB_ENCOMENDA_PRODUCAO, ValorFichaTecOSProdSobEnc.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecOSProducaoSobEnc", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlEspecificacoes);
        // The SubOS editor receives this panel through setPnlOrdemServicoProducao.
        pnlSubdivisaoOSProdSobEncFrame = new SubdivisaoOSProdSobEncFrame();
        scroolSubdivisoes.setViewportView(pnlSubdivisaoOSProdSobEncFrame);
        pnlSubdivisaoOSProdSobEncFrame.setPnlOrdemServicoProducao(this);
        txtDescricaoServico.setColumns(1000);
        this.enableDisableRoteiroFormula();
        txtHorasExecucao.setReadOnly();
        pnlComunicadoProducao.setReadOnly();
        pnlComunicadoProducao.setBaseDAO(DAOFactory.getInstance().getComunicadoProducaoDAO());
        pnlPlanejamento.setBaseDAO(DAOFactory.getInstance().getDAOPlanejamentoProdSobEnc());
        this.setSize(new Dimension(830, 1400));
        this.setPreferredSize(new Dimension(830, 1400));
        // Replaces the placeholder model from initComponents with the planning order grade item
        // model and its columns.
        tblPedidos.setModel(new ItemPlanProdEncProdGrPedTableModel(null));
        tblPedidos.setColumnModel(new ItemPlanProdEncProdGrPedColumnModel());
        txtGradeCor.setDontController();
        txtRelacionamento.setReadOnly();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);
        // The project combo lists only projects with ativo equal to 1, ordered by descricao.
        List<BaseFilter> restrictions = new ArrayList<>();
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        cmbProjetoPCP.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOProjetoPCP(), restrictions, Arrays.asList(new BaseOrder("descricao")));
        txtObservacoesPedido.setReadOnly();
    }

    /**
     * Checks start date, GradeCor, roteiro, quantity and period in that order, stopping with an
     * error at the first gap. It then replaces the SubOS list with the one
     * OrdemServicoProdSobEncUtilities builds. The formulation is not checked here and may be null.
     */
    public void criarSubdivisoesOS() {
        if (txtDataInicioProducao.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data previsão de início.");
            txtDataInicioProducao.requestFocus();
            return;
        }

        if (this.getGradeCor() == null) {
            DialogsHelper.showError("Informe a grade Cor.");
            txtIdGradeCor.requestFocus();
            return;
        }

        if (cmbRoteiroProducao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a roteiro de Produção.");
            cmbRoteiroProducao.requestFocus();
            return;
        }

        if ((this.getQuantidadePrevProd() == null) || (this.getQuantidadePrevProd() <= 0)) {
            DialogsHelper.showError("Informe a quantidade a ser produzida.");
            txtQtdPrevProd.requestFocus();
            return;
        }
        if (txtQtdPrevProd.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade a ser produzida.");
            txtQtdPrevProd.requestFocus();
            return;
        }
        if (cmbPeriodoPRoducao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o periodo de producao.");
            cmbPeriodoPRoducao.requestFocus();
            return;
        }

        try {
            RoteiroProducao rot = (RoteiroProducao) cmbRoteiroProducao.getSelectedItem();
            FormulacaoFases form = (FormulacaoFases) cmbFormulacao.getSelectedItem();
            // The current SubOS list is passed in, and the returned list replaces it; first() then
            // shows its first SubOS. A service error leaves the old list in place.
            pnlSubdivisaoOSProdSobEncFrame.setList(OrdemServicoProdSobEncUtilities.getSubdivisoesOSSobEncomenda(
                    rot,
                    txtQtdPrevProd.getDouble(),
                    form,
                    pnlSubdivisaoOSProdSobEncFrame.getList(),
                    txtDataInicioProducao.getCurrentDate(),
                    (PeriodoProducao) cmbPeriodoPRoducao.getSelectedItem()));
            pnlSubdivisaoOSProdSobEncFrame.first();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as subdivisões da OS de produção.\n" + ex.getMessage());
        }
    }

    /**
     * Resolves the lot for the current GradeCor's product. A product with loteUnico equal to 1
     * gets its single lot with the lot widgets locked. Any other product gets a cleared, editable
     * lot name with its dates disabled until a name is typed.
     */
    private void findLoteFabricacao() {
        if (getGradeCor() != null) {
            if (getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                findLoteFabricacaoUnico(getGradeCor().getProdutoGrade().getProduto());
                enableDisableLoteFabricacao(false);
            } else {
                clearLoteFabricacao();
                enableDisableLoteFabricacao(true);
                enableDatasLoteFabricacao(false);
            }
        }

    }

    /**
     * Enables or disables the lot name together with its two date fields.
     */
    public void enableDisableLoteFabricacao(boolean enable) {
        txtLoteFabricacao.setEnabled(enable);
        enableDatasLoteFabricacao(enable);
    }

    /**
     * Enables or disables only the fabrication and validity date fields.
     */
    private void enableDatasLoteFabricacao(boolean enable) {
        txtDataFabricacao.setEnabled(enable);
        txtDataValidade.setEnabled(enable);
    }

    /**
     * Looks up the lot named UNICO for the product and shows it. On a service error it shows the
     * message and clears the lot field and widgets.
     */
    private void findLoteFabricacaoUnico(Produto produto) {
        try {
            if (produto.getLoteUnico() != null && produto.getLoteUnico().shortValue() == 1) {
                setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao("UNICO", produto));
                loteFabricacaoToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.clearLoteFabricacao();
        }
    }

    /**
     * Copies name and dates of the current lot into the widgets, or clears both field and widgets
     * when there is no lot.
     */
    private void loteFabricacaoToScreen() {
        if (getLoteFabricacao() != null) {
            txtLoteFabricacao.setText(getLoteFabricacao().getLoteFabricacao());
            txtDataFabricacao.setCurrentDate(getLoteFabricacao().getDataFabricacao());
            txtDataValidade.setCurrentDate(getLoteFabricacao().getDataValidade());
        } else {
            clearLoteFabricacao();
        }
    }

    /**
     * Nulls the lot field as well as clearing the three lot widgets.
     */
    private void clearLoteFabricacao() {
        setLoteFabricacao(null);
        txtLoteFabricacao.clear();
        txtDataFabricacao.clear();
        txtDataValidade.clear();
    }

    /**
     * Resolves a typed lot name for the current product's GradeCor; blank text does nothing.
     */
    private void txtLoteFabricacaoFocusLost() {
        if ((txtLoteFabricacao.getText() != null) && (txtLoteFabricacao.getText().trim().length() > 0)) {
            // Lot names are upper-cased before the lookup; for example, ab12 becomes AB12.
            txtLoteFabricacao.setText(txtLoteFabricacao.getText().toUpperCase());
            // Without a GradeCor there is no product to search under, so the typed name is
            // cleared.
            if (getGradeCor() == null) {
                DialogsHelper.showError("Primeiro, informe a Grade Cor!");
                txtLoteFabricacao.clear();
            } else {
                // A current lot with unico equal to 1 is kept, and the typed text does not replace
                // it.
                if (getLoteFabricacao() != null) {
                    if (getLoteFabricacao().getUnico().shortValue() == 1) {
                        return;
                    }
                }
                try {
                    // A service error nulls the lot field and stops without touching the date
                    // fields.
                    setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(txtLoteFabricacao.getText(), getGradeCor().getProdutoGrade().getProduto()));
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Lote de Fabricação.");
                    setLoteFabricacao(null);
                    return;
                }

                // A returned lot with an identifier already exists. Answer 0 copies its dates into
                // the widgets; answer 1 clears the name and refocuses it; other answers leave name
                // and dates as they are.
                if ((getLoteFabricacao() != null) && (getLoteFabricacao().getIdentificador() != null)) {
                    int showQuestion = ContatoDialogsHelper.showQuestion("Já existe esse lote para o produto informado.\n Deseja continuar?");
                    if (showQuestion == 0) {
                        txtDataFabricacao.setCurrentDate(getLoteFabricacao().getDataFabricacao());
                        txtDataValidade.setCurrentDate(getLoteFabricacao().getDataValidade());
                    } else if (showQuestion == 1) {
                        txtLoteFabricacao.clear();
                        txtLoteFabricacao.requestFocus();
                    }
                } else {
                    // Otherwise the lot has no identifier yet, and its date fields are enabled for
                    // input.
                    txtDataFabricacao.setEnabled(true);
                    txtDataValidade.setEnabled(true);
                }
            }
        }
    }

    /**
     * Puts the total hours that OrdemServicoProdSobEncUtilities computes from the SubOS list into
     * the read-only hours field.
     */
    public void calcularHorasTotais() {

        txtHorasExecucao.setDouble(OrdemServicoProdSobEncUtilities.calcularTotalHorasOS(pnlSubdivisaoOSProdSobEncFrame.getList()));
    }

    /**
     * Saves the VO that screenToCurrentObject left in currentObject through
     * ServiceOrdemServicoProdSobEncImpl.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) currentObject;
            // Duplicate SubOS order numbers are rejected before anything is saved.
            validNumeroOrdemSubOs(vo.getSubDivisoesOS());
            // The comunicado is rebuilt on the VO before the save.
            this.criarComunicadoProd(vo);
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("osSobEnc", vo);
            // currentObject becomes the VO returned by saveOrUpdate.
            currentObject = this.getBean(ServiceOrdemServicoProdSobEncImpl.class).saveOrUpdate(vo);
        } catch (ExceptionService ex) {
            // Unique-key names found in the exception chain become readable messages about SubOS
            // order numbers, OS codes and lots; any other error is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SUBDIVISAO_OS_PROD_SOB_ENC")) {
                throw new ExceptionService("Existe mais de uma subdivisão com o mesmo número de ordem/código.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_OS_PRODUCAO_SOB_ENC")) {
                throw new ExceptionService("Existe outra OS com o mesmo código.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Replaces the VO's comunicado with the one criarComunicadoProdSobEnc returns for it, so the
     * value that screenToCurrentObject set is not the one saved.
     */
    private void criarComunicadoProd(OrdemServicoProdSobEnc vo) throws ExceptionService {
        vo.setComunicadoProducao(OrdemServicoProdSobEncUtilities.criarComunicadoProdSobEnc(vo));
    }

    /**
     * Side-menu entries; processOption matches their ids 1 to 6.
     */
    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por nr. Pedido."));
        opt.add(OptionMenu.newInstance().setIdOption(2).setTexto("Apagar comunicado Produção."));
        opt.add(OptionMenu.newInstance().setIdOption(3).setTexto("Fechar OS Simplificado"));
        opt.add(OptionMenu.newInstance().setIdOption(4).setTexto("Informar Lotes Fab."));
        opt.add(OptionMenu.newInstance().setIdOption(5).setTexto("Vincular Item Pedido"));
        opt.add(OptionMenu.newInstance().setIdOption(6).setTexto("Edição Simplificada SubOS"));
        return opt;
    }

    /**
     * Dispatches by option id; an id outside 1 to 6 does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            this.pesquisarNrPedido();
        } else if (option.getIdOption() == 2) {
            this.apagarComProducao();
        } else if (option.getIdOption() == 3) {
            this.gerarFechamentoSimplificadoOS();
        } else if (option.getIdOption() == 4) {
            this.informarLotes();
        } else if (isEquals(option.getIdOption(), 5)) {
            this.vincularItemPedido();
        } else if (isEquals(option.getIdOption(), 6)) {
            this.edicaoSimplificadaSubOS();
        }
    }

    /**
     * The SubOS of the OS shown are edited in a dialog; the OS is then saved and redisplayed.
     */
    private void edicaoSimplificadaSubOS() {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) this.getCurrentObject();
        if (os == null) {
            DialogsHelper.showInfo("OS não selecionada.");
            return;
        }
        EdicaoSimplificadaSubOSFrame pnl = new EdicaoSimplificadaSubOSFrame();
        pnl.setCurrentObject(os);
        // The dialog is modal, so setVisible blocks until it closes. The OS is saved afterwards
        // however the dialog was closed.
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setContentPane(pnl);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        try {
            // Saved through the DAO directly, without passing through isValidBeforeSave or
            // confirmAction, and then redisplayed.
            this.currentObject = Service.simpleSave(getDAO(), os);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao salvar a OS.\n" + ex.getMessage());
        }
    }

    /**
     * Searches OS by order number and loads the results into the navigation list; a null or blank
     * input does nothing.
     */
    private void pesquisarNrPedido() {
        // The question comes before the number. Answer 0 searches by order identifier; any other
        // answer searches by the customer's order number as text.
        int op = DialogsHelper.showQuestion("Pesquisar por nr. pedido? Sim para identificador do pedido, não para nr pedido cliente.");
        String nrPed = DialogsHelper.showInputDialog("Informar o nr. pedido", "Informar o nr. pedido");
        if (nrPed != null && nrPed.trim().length() > 0) {
            try {
                CoreRequestContext c = new CoreRequestContext();
                if (op == 0) {
                    // Non-numeric text such as 12a raises NumberFormatException, which shows an
                    // invalid-identifier error.
                    c.setAttribute("identificador", new Long(nrPed));
                } else {
                    c.setAttribute("nrPedidoCliente", nrPed);
                }
                List l = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(c, "findPedidoIdentificadorOuNrPedCliente");
                if (l == null || l.isEmpty()) {
                    DialogsHelper.showInfo("Nenhum resultado encontrado.");
                }
                // The result replaces the navigation list even when it is empty.
                setList(l);
                first();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Ordens de serviço.");
            } catch (NumberFormatException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Identificador do pedido inválido.");
            }

        }
    }

    /**
     * Read from the widget, so it reflects unsaved input rather than currentObject.
     */
    public Double getQuantidadePrevProd() {
        return txtQtdPrevProd.getDouble();
    }

    /**
     * Read from the widget, so it reflects unsaved input rather than currentObject.
     */
    public Date getDataPrevInicio() {
        return txtDataInicioProducao.getCurrentDate();
    }

    /**
     * The copy loses the planning link and the comunicado, so the new OS starts tied to neither.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) super.cloneObject(toClone);
        os.setItemPlanProducaoOSSobEnc(null);
        os.setComunicadoProducao(null);
        return os;
    }

    /**
     * Unchecking is undone when the shown comunicado has an identifier above zero, and a message
     * points to the side-menu entry that deletes comunicados.
     */
    private void chcGerarCompProducaoActionPerformed() {
        if (!chcGerarCompProducao.isSelected()) {
            ComunicadoProducao c = (ComunicadoProducao) pnlComunicadoProducao.getCurrentObject();
            if ((c != null) && (c.getIdentificador() != null) && (c.getIdentificador() > 0l)) {
                chcGerarCompProducao.setSelected(true);
                DialogsHelper.showInfo("Não é possível apagar o comunicado de produção. Apague utilizando o link lateral.");
            }
        }

    }

    /**
     * Asks the OS service to run apagarComProducao for the current OS and shows the OS it returns.
     * A null OS or a service error ends with a message.
     */
    private void apagarComProducao() {
        try {
            OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) this.getCurrentObject();
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma ordem de serviço.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("os", vo);
            this.currentObject = ServiceFactory.getOrdemServicoProdSobEncService().execute(cq, "apagarComProducao");
            this.setCurrentObject(this.currentObject);
            this.currentObjectToScreen();
            DialogsHelper.showInfo("Comunicado excluído.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao desvincular o comunicado.\n" + ex.getMessage());
        }
    }

    /**
     * Opens the simplified close dialog only when getCurrentState() returns 0; any other state
     * shows a message.
     */
    private void gerarFechamentoSimplificadoOS() {
        if (this.getCurrentState() == 0) {
            FechamentoSimplesOsSobEncPanel.showDialog();
        } else {
            DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação!");
        }
    }

    /**
     * Read from the combo, so it reflects the current selection rather than the saved VO.
     */
    public PeriodoProducao getPeriodoProducao() {
        return (PeriodoProducao) cmbPeriodoPRoducao.getSelectedItem();
    }

    /**
     * Lets lots be entered for the comunicado of the current OS; it needs both an OS and a shown
     * comunicado.
     */
    private void informarLotes() {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) this.getCurrentObject();
        if (os == null) {
            DialogsHelper.showInfo("OS não selecionada.");
            return;
        }
        ComunicadoProducao com1 = (ComunicadoProducao) pnlComunicadoProducao.getCurrentObject();
        if (com1 == null) {
            DialogsHelper.showInfo("Comunicado Produção não informado.");
            return;
        }
        // A null dialog result means nothing is saved. Otherwise the OS in currentObject is saved
        // directly and redisplayed.
        com1 = DialogInfLoteFabOSSobEncFrame.showDialog(com1, os);
        if (com1 != null) {
            try {
                this.currentObject = Service.simpleSave(getDAO(), os);
                callCurrentObjectToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao salvar a OS.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Shows the current comunicado in its own frame inside a dialog sized to the main window. It
     * stops with a message when no comunicado is shown or when MenuDispatcher denies access to
     * ComunicadoProducaoFrame.
     */
    private void abrirComunicado() {
        try {
            ComunicadoProducao com1 = (ComunicadoProducao) pnlComunicadoProducao.getCurrentObject();
            if (com1 == null) {
                DialogsHelper.showInfo("Nenhum comunicado gerado.");
                return;
            }
            if (!MenuDispatcher.canAcess(ComunicadoProducaoFrame.class)) {
                DialogsHelper.showInfo("Voce nao tem acesso ao comunicado de produção.");
                return;
            }
            ComunicadoProducaoFrame pnlComunicadoProducaoFrame = new ComunicadoProducaoFrame();
            // afterShow runs before the VO is set, as for this panel; a FrameDependenceException
            // from it ends in an error message.
            pnlComunicadoProducaoFrame.afterShow();
            pnlComunicadoProducaoFrame.setCurrentObject(com1);
            pnlComunicadoProducaoFrame.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlComunicadoProducaoFrame, 0, false, 4);
            ContatoDialog cd = new ContatoDialog();
            cd.setContentPane(pnlComunicadoProducaoFrame);
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    /**
     * Gives the OS forecast close date only to SubOS that lack one. For example, with the OS on
     * the 9th and SubOS dated none and the 7th, they become the 9th and the 7th.
     */
    private void aplicarDataPrevFechamentoSubOs(OrdemServicoProdSobEnc vo) {
        Date dataPrevisao = vo.getDataPrevFechamento();
        List<SubdivisaoOSProdSobEnc> subOs = vo.getSubDivisoesOS();
        subOs.stream().filter(os -> os.getDataPrevFechamento() == null).forEach(x -> {
            x.setDataPrevFechamento(dataPrevisao);
        });
    }

    private void validNumeroOrdemSubOs(List<SubdivisaoOSProdSobEnc> subDivisoesOS) throws ExceptionService {
        // Counts SubOS per order number and picks any number seen more than once. For example,
        // order numbers 1, 2 and 2 yield 2, which goes into message E.ERP.0430.003.
        Optional<Short> duplicado = subDivisoesOS.
                stream().
                collect(Collectors.groupingBy(SubdivisaoOSProdSobEnc::getNrOrdem, Collectors.counting()))
                .entrySet().stream()
                .filter(entry -> entry.getValue() > 1L)
                .map(Map.Entry::getKey)
                .findAny();

        if (duplicado.isPresent()) {
            throw new ExceptionService(MessagesBaseMentor.getMsg("E.ERP.0430.003", duplicado.get()));
        }
    }

    /**
     * Links an order grade item to the current OS's planning item, after several checks that each
     * stop with a message.
     */
    private void vincularItemPedido() {
        if (ToolMethods.isNull(currentObject)) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.004"));
            return;
        }

        // The OS must be linked to planning through both the planning link and its planning item.
        if (ToolMethods.isNull(((OrdemServicoProdSobEnc) currentObject).getItemPlanProducaoOSSobEnc())
                || ToolMethods.isNull(((OrdemServicoProdSobEnc) currentObject).getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.005"));
            return;
        }

        // When the planning item's grade item list already has data, the link is refused.
        if (ToolMethods.isWithData(((OrdemServicoProdSobEnc) currentObject).getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao().getGradeItemPedido())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.006"));
            return;
        }

        // FinderFrame.findOne returns one order grade item among those whose gradeCor equals the
        // OS's; a null result ends the method quietly.
        GradeItemPedido gradeItemPedido = (GradeItemPedido) FinderFrame.findOne(
                DAOFactory.getInstance().getGradeItemPedidoDAO(),
                Arrays.asList(new BaseFilter("gradeCor", EnumConstantsCriteria.EQUAL, ((OrdemServicoProdSobEnc) currentObject).getGradeCor())));

        if (ToolMethods.isNotNull(gradeItemPedido)) {
            // A result whose GradeCor differs from the OS's ends the method without a message.
            if (!isEquals(gradeItemPedido.getGradeCor(), ((OrdemServicoProdSobEnc) currentObject).getGradeCor())) {
                return;
            }

            // An order grade item already tied to planning items is refused.
            if (ToolMethods.isWithData(gradeItemPedido.getItensPlanProdEncProd())) {
                DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.009"));
                return;
            }

            // The item quantity must equal the OS forecast quantity; for example, 100 against 100
            // passes and 90 against 100 fails.
            if (!isEquals(gradeItemPedido.getQuantidade(), ((OrdemServicoProdSobEnc) currentObject).getQuantidadePrevProd())) {
                DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.007"));
                return;
            }

            vincularItemPedidoPlanejamento(gradeItemPedido, (OrdemServicoProdSobEnc) currentObject);
        }
    }

    /**
     * Creates and saves an ItemPlanProdEncProdGrPedido joining the order grade item to the OS's
     * planning item, then shows message E.ERP.0430.008 through showError.
     */
    private void vincularItemPedidoPlanejamento(GradeItemPedido gradeItemPedido, OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        ItemPlanejamentoProdSobEnc itemPlanejamentoProdSobEnc =
                ordemServicoProdSobEnc.getItemPlanProducaoOSSobEnc().getItemPlanejamentoProducao();

        ItemPlanProdEncProdGrPedido itemPlanProdEncProdGrPedido = new ItemPlanProdEncProdGrPedido();

        itemPlanProdEncProdGrPedido.setGradeItemPedido(gradeItemPedido);
        itemPlanProdEncProdGrPedido.setItemPlanejamentoProdEncProd(itemPlanejamentoProdSobEnc);
        // The link quantity is the order item's quantity, which vincularItemPedido has already
        // matched to the OS forecast quantity.
        itemPlanProdEncProdGrPedido.setQuantidade(gradeItemPedido.getQuantidade());

        getBean(ServiceItemPlanProdEncProdGrPedidoImpl.class).saveOrUpdate(itemPlanProdEncProdGrPedido);
        DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.0430.008"));
    }
}
