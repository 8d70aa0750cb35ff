/*
 * Swing editing panel for a production-line service order (OrdemServicoProdLinhaProd) with its
 * subdivisions, technical sheets and linked order items. When shown, it fills the period combo
 * from the period service for the logged company and the SPED type combo from all stored types.
 * Picking a grade/color by id or search reloads the routing and formula combos, and the generate
 * button asks OrdemServicoProdLinhaProdUtilities to build the subdivision list held by the child
 * SubdivisaoOSProdLinhaProdFrame. screenToCurrentObject builds a fresh VO from widgets and child
 * panels, isValidBeforeSave checks it rule by rule, and confirmAction saves it through
 * ServiceOrdemServicoProdLinhaProdImpl, while currentObjectToScreen goes the other way. The
 * gradeCor field and the two child panels created in initFields are shared by these paths, and PCP
 * options from StaticObjects switch several rules on or off.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FichaTecOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormProdTpSpedProd;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducaoTpProdSped;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementor.model.vo.ValorFichaTecOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.gradeformulaproduto.ServiceGradeFormulaProdutoImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod.ServiceOrdemServicoProdLinhaProdImpl;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import contatocore.util.ContatoFormatUtil;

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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.web.WEBRelatorioMigradoBIFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.subdivisaoosprod.SubdivisaoOSProdLinhaProdFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.ItemPlanProdLinProdGrPedTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Besides the panel lifecycle hooks, the class registers itself in initFields as the focus
 * listener of txtQtdReferenciaPrevProd, so focusLost below recomputes the planned quantity; it
 * also supplies the four menu entries handled in processOption.
 */
public class OrdemServicoProdLinhaProdFrame extends BasePanel implements AfterShow, ContatoEdit, New, ActionListener, FocusListener, OptionMenuClass {

    private final static TLogger logger = TLogger.get(OrdemServicoProdLinhaProdFrame.class);
    /**
     * Update timestamp of the loaded order, copied into every VO built by screenToCurrentObject
     * and reset to null by clearScreen, so a new order is saved without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Grade/color chosen for the order. Set by findGradeCor and currentObjectToScreen, cleared by
     * clearScreen, and forced back to null by validarProdutoGradeCor when the product is inactive;
     * routing and formula loading and subdivision generation all stop while it is null.
     */
    private GradeCor gradeCor;
    /**
     * Technical sheet editor, created in initFields rather than initComponents, so clearScreen,
     * afterShow and currentObjectToScreen can only use it once the constructor has finished.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    /**
     * Child panel that owns the subdivision list. This panel reads the list from it when saving
     * and totalling hours, replaces the list when generating, and reuses the child as a validator
     * by loading each subdivision as its current object.
     */
    private SubdivisaoOSProdLinhaProdFrame pnlSubdivisaoOSProdFrame;
    private ContatoButton btnGerarSubOS;
    private ContatoSearchButton btnPesqGradeCor;
    /**
     * Flag forwarded to the subdivision generator and stored on the order; newAction presets it
     * from the PCP options.
     */
    private ContatoCheckBox chcNaoGerarSubOS;
    private ContatoComboBox cmbFormulacao;
    private ContatoComboBox cmbPeriodoProducao;
    private ContatoComboBox cmbRoteiroProducao;
    private ContatoComboBox cmbTipoProducaoSped;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup grupoDominio;
    private ContatoButtonGroup grupoTipoOrdem;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataPrevisao;
    private ContatoLabel lblFormulacao;
    private ContatoLabel lblRoteiroProducao;
    private ContatoPanel pnlDadosOS;
    private SearchEntityFrame pnlGradeItemNotaTerceiros;
    private ContatoPanel pnlGradeProduto;
    private ContatoPanel pnlOutros;
    private SearchEntityFrame pnlPessoaParceiro;
    private SearchEntityFrame pnlPlanejamento;
    private ContatoPanel pnlProduto;
    private SearchEntityFrame pnlProdutoVendavel;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoScrollPane scroolSubdivisoes;
    private ContatoTabbedPane tabDadosOS;
    private ContatoTable tblPedidos;
    /**
     * Read-only display of the planning sequence number; screenToCurrentObject copies its value
     * back unchanged.
     */
    private ContatoIntegerTextField txtCodSeqPlanejamento;
    /**
     * Order code. Editable only when the PCP option for manual codes equals 1;
     * screenToCurrentObject stores the same value as both codigo and codigoManual.
     */
    private ContatoLongTextField txtCodigo;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataInicioProducao;
    private ContatoDateTimeTextField txtDataPrevisao;
    private ContatoTextArea txtDescricaoServico;
    protected EmpresaTextField txtEmpresa;
    private ContatoTextArea txtGradeCor;
    /**
     * Read-only total of the subdivisions' planned hours, refreshed by calcularHorasTotais at the
     * start of every screenToCurrentObject.
     */
    private ContatoDoubleTextField txtHorasExecucao;
    private ContatoLongTextField txtIdGradeCor;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacaoPedido;
    /**
     * Planned quantity, derived in calcularQtdPrev as the selected formula's reference quantity
     * times txtQtdReferenciaPrevProd; it is recomputed before saving, so a typed value is
     * overwritten whenever a formula is selected.
     */
    private ContatoDoubleTextField txtQtdPrevProd;
    /**
     * Reference quantity typed by the user; this, not txtQtdPrevProd, is the quantity handed to
     * the subdivision generator.
     */
    private ContatoDoubleTextField txtQtdReferenciaPrevProd;

    /**
     * initComponents must run first: initFields puts its child panels into scroll panes and
     * configures widgets that initComponents creates.
     */
    public OrdemServicoProdLinhaProdFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree with GridBagLayout: a header row with identifier, code, planning
     * sequence, registration date and company above a left-tabbed pane for OS data, subdivisions,
     * specifications, orders, service description, order notes and other data. Listeners here only
     * forward to the private handlers declared after this method.
     */
    @SuppressWarnings("unchecked")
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
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblDataPrevisao = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtHorasExecucao = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtDataPrevisao = new ContatoDateTimeTextField();
        txtDataInicioProducao = new ContatoDateTimeTextField();
        chcNaoGerarSubOS = new ContatoCheckBox();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        pnlPessoaParceiro = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtQtdPrevProd = new ContatoDoubleTextField(6);
        contatoLabel12 = new ContatoLabel();
        txtQtdReferenciaPrevProd = new ContatoDoubleTextField(6);
        pnlPlanejamento = new SearchEntityFrame();
        contatoLabel13 = new ContatoLabel();
        cmbTipoProducaoSped = new ContatoComboBox();
        pnlGradeItemNotaTerceiros = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        scroolSubdivisoes = new ContatoScrollPane();
        btnGerarSubOS = new ContatoButton();
        contatoLabel10 = new ContatoLabel();
        scrollEspecificacoes = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        txtDescricaoServico = new ContatoTextArea();
        jScrollPane4 = new JScrollPane();
        txtObservacaoPedido = new ContatoTextArea();
        pnlOutros = new ContatoPanel();
        pnlProdutoVendavel = new SearchEntityFrame();
        contatoLabel5 = new ContatoLabel();
        txtCodSeqPlanejamento = new ContatoIntegerTextField();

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Tabs sit on the left edge; minimum and preferred size are fixed at 400 by 400, and the
        // fill and weights of the grid cell decide the final size.
        tabDadosOS.setTabPlacement(SwingConstants.LEFT);
        tabDadosOS.setMinimumSize(new Dimension(400, 400));
        tabDadosOS.setPreferredSize(new Dimension(400, 400));

        cmbFormulacao.setMinimumSize(new Dimension(450, 20));
        cmbFormulacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosOS.add(cmbFormulacao, gridBagConstraints);

        lblFormulacao.setText("Formulação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(lblFormulacao, gridBagConstraints);

        cmbRoteiroProducao.setMinimumSize(new Dimension(450, 20));
        cmbRoteiroProducao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(cmbRoteiroProducao, gridBagConstraints);

        lblRoteiroProducao.setText("Roteiro de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosOS.add(lblRoteiroProducao, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(contatoLabel7, gridBagConstraints);

        // Leaving the id field triggers the grade lookup, so typing an id and tabbing away is
        // enough to reload routings and formulas.
        txtIdGradeCor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                OrdemServicoProdLinhaProdFrame.this.txtIdGradeCorFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(txtIdGradeCor, gridBagConstraints);

        // The search button goes through findGradeCor with no id, the same path as the focus-lost
        // lookup.
        btnPesqGradeCor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OrdemServicoProdLinhaProdFrame.this.btnPesqGradeCorActionPerformed(evt);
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
        gridBagConstraints.gridheight = 3;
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(pnlProduto, gridBagConstraints);

        contatoLabel2.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        lblDataPrevisao.setText("Data de Previsão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(lblDataPrevisao, gridBagConstraints);

        contatoLabel3.setText("Prev. Horas em Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtHorasExecucao, gridBagConstraints);

        contatoLabel11.setText("Data Inicio Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataPrevisao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataInicioProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosOS.add(contatoPanel1, gridBagConstraints);

        chcNaoGerarSubOS.setText("Não gerar SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosOS.add(chcNaoGerarSubOS, gridBagConstraints);

        cmbPeriodoProducao.setMinimumSize(new Dimension(300, 20));
        cmbPeriodoProducao.setPreferredSize(new Dimension(300, 20));
        // A JComboBox fires one item event for the deselected entry and one for the selected
        // entry, so the handler can run twice per change; it reads getSelectedItem each time
        // instead of the event. Programmatic setSelectedItem calls, such as the one in
        // currentObjectToScreen, reach it too.
        cmbPeriodoProducao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                OrdemServicoProdLinhaProdFrame.this.cmbPeriodoProducaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        pnlDadosOS.add(cmbPeriodoProducao, gridBagConstraints);

        contatoLabel6.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlDadosOS.add(pnlPessoaParceiro, gridBagConstraints);

        contatoLabel9.setText("Qtd Prev. para produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtQtdPrevProd.setMinimumSize(new Dimension(110, 18));
        txtQtdPrevProd.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtQtdPrevProd, gridBagConstraints);

        contatoLabel12.setText("Qtd Ref. Prev. para produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        txtQtdReferenciaPrevProd.setMinimumSize(new Dimension(110, 18));
        txtQtdReferenciaPrevProd.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtQtdReferenciaPrevProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosOS.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlDadosOS.add(pnlPlanejamento, gridBagConstraints);

        contatoLabel13.setText("Tipo Produção Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosOS.add(contatoLabel13, gridBagConstraints);

        cmbTipoProducaoSped.setMinimumSize(new Dimension(300, 20));
        cmbTipoProducaoSped.setPreferredSize(new Dimension(300, 20));
        cmbTipoProducaoSped.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                OrdemServicoProdLinhaProdFrame.this.cmbTipoProducaoSpedItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        pnlDadosOS.add(cmbTipoProducaoSped, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlDadosOS.add(pnlGradeItemNotaTerceiros, gridBagConstraints);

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
        contatoPanel3.add(scroolSubdivisoes, gridBagConstraints);

        btnGerarSubOS.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnGerarSubOS.setText("Gerar SubOS");
        btnGerarSubOS.setMinimumSize(new Dimension(120, 20));
        btnGerarSubOS.setPreferredSize(new Dimension(120, 20));
        // Generating subdivisions replaces the whole list in the child panel; see
        // criarSubdivisoesOS.
        btnGerarSubOS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                OrdemServicoProdLinhaProdFrame.this.btnGerarSubOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(btnGerarSubOS, gridBagConstraints);

        contatoLabel10.setText("Para gerar as SUOS, os itens da formulação devem possuir Roteiro de Formulação e Grade de Formulação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(contatoLabel10, gridBagConstraints);

        tabDadosOS.addTab("Subdivisões OS", contatoPanel3);

        scrollEspecificacoes.setMinimumSize(new Dimension(600, 600));
        tabDadosOS.addTab("Especificações", scrollEspecificacoes);

        // Four-by-four placeholder model; initFields replaces both the model and the column model
        // with the planning grade-order ones.
        tblPedidos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        tabDadosOS.addTab("Pedidos", contatoPanel2);

        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));

        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        txtDescricaoServico.setMinimumSize(new Dimension(164, 94));
        jScrollPane1.setViewportView(txtDescricaoServico);

        tabDadosOS.addTab("Descrição do Serviço", jScrollPane1);

        jScrollPane4.setMinimumSize(new Dimension(500, 96));
        jScrollPane4.setPreferredSize(new Dimension(500, 96));

        txtObservacaoPedido.setColumns(20);
        txtObservacaoPedido.setRows(5);
        txtObservacaoPedido.setMinimumSize(new Dimension(164, 94));
        jScrollPane4.setViewportView(txtObservacaoPedido);

        tabDadosOS.addTab("Obs Pedidos", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOutros.add(pnlProdutoVendavel, gridBagConstraints);

        tabDadosOS.addTab("Outros", pnlOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabDadosOS, gridBagConstraints);

        contatoLabel5.setText("Código Seq. Planejamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtCodSeqPlanejamento, gridBagConstraints);
    }

    private void txtIdGradeCorFocusLost(FocusEvent evt) {
        txtIdGradeCorFocusLost();
}

    private void btnPesqGradeCorActionPerformed(ActionEvent evt) {
        btnPesqGradeCorActionPerformed();
}

    private void btnGerarSubOSActionPerformed(ActionEvent evt) {
        criarSubdivisoesOS();
}

    private void cmbPeriodoProducaoItemStateChanged(ItemEvent evt) {
        cmbPeriodoProducaoItemStateChanged();
}

    private void cmbTipoProducaoSpedItemStateChanged(ItemEvent evt) {
    }

    /**
     * Copies a loaded order into widgets and child panels; nothing happens when currentObject is
     * null. Only the routing and formula stored on the order go into their combos here, since the
     * full lists are loaded only after a grade lookup.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Expects the order to carry an Empresa and shows its toString, while clearScreen
            // shows the company person's name instead.
            txtEmpresa.setText(vo.getEmpresa().toString());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataPrevisao.setCurrentDate(vo.getDataPrevisao());
            txtCodigo.setLong(vo.getCodigo());
            setGradeCor(vo.getGradeCor());
            txtQtdPrevProd.setDouble(vo.getQuantidadePrevProd());
            txtQtdReferenciaPrevProd.setDouble(vo.getQuantidadeRefPrevProd());
            // gradeCor must be set before this call; with a null grade it clears both grade fields
            // and moves focus to the id field.
            gradeCorToScreen();
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDescricaoServico.setText(vo.getDescricaoServico());
            txtHorasExecucao.setDouble(vo.getTotalHoras());
            // Hands the stored sheets to the editor and moves it to the first one so a sheet is on
            // screen.
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
            if (vo.getItemPlanProducaoOSLinProd() != null) {
                // Order rows exist only for orders created from a planning item; without one
                // nothing is added to the table.
                tblPedidos.addRows(vo.getItemPlanProducaoOSLinProd().getItemPlanejamentoProducao().getGradeItemPedido(), false);
            }
            pnlSubdivisaoOSProdFrame.setList(vo.getSubDivisoesOS());
            pnlSubdivisaoOSProdFrame.first();
            // A one-element model keeps the saved routing visible even when it is not among the
            // routings the service would return now.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getRoteiroProducao());
            cmbRoteiroProducao.setModel(d);
            cmbRoteiroProducao.setSelectedItem(vo.getRoteiroProducao());
            // The formula combo gets an empty model first, so an order without a formula shows no
            // selection.
            d = new DefaultComboBoxModel();
            cmbFormulacao.setModel(d);
            if (vo.getGradeFormulaProduto() != null) {
                d.addElement(vo.getGradeFormulaProduto());
                cmbFormulacao.setSelectedItem(vo.getGradeFormulaProduto());
            }
            txtDataInicioProducao.setCurrentDate(vo.getDataPrevisaoInicio());
            txtCodSeqPlanejamento.setInteger(vo.getNrSeqPlanejamento());
            chcNaoGerarSubOS.setSelectedFlag(vo.getNaoGerarSubOS());
            // afterShow fills this combo only with what the period service returns for the logged
            // company, so an order whose period is not listed gets it appended before selection.
            if (!cmbPeriodoProducao.getObjects().contains(vo.getPeriodoProducao())) {
                ((DefaultComboBoxModel) cmbPeriodoProducao.getModel()).addElement(vo.getPeriodoProducao());
            }
            // Selecting the period fires the item listener, which, when getCurrentState() returns
            // 1 or 2, overwrites the two date fields set above with the period's dates.
            cmbPeriodoProducao.setSelectedItem(vo.getPeriodoProducao());
            pnlSubdivisaoOSProdFrame.setPeriodoProducao(vo.getPeriodoProducao());
            pnlPessoaParceiro.setAndShowCurrentObject(vo.getPessoaParceiro());
            if (vo.getItemPlanProducaoOSLinProd() != null) {
                pnlPlanejamento.setAndShowCurrentObject(vo.getItemPlanProducaoOSLinProd().getItemPlanejamentoProducao().getPlanejamentoProdLinProd());
            }
            txtObservacaoPedido.setText(vo.getObservacoesPedidos());
            cmbTipoProducaoSped.setSelectedItem(vo.getTipoProducaoSped());
            pnlGradeItemNotaTerceiros.setAndShowCurrentObject(vo.getGradeItemNotaTerceiros());
            pnlProdutoVendavel.setAndShowCurrentObject(vo.getProdutoVendavel());

        }
    }

    @Override
    public void screenToCurrentObject() {
        calcularHorasTotais();
        OrdemServicoProdLinhaProd vo = new OrdemServicoProdLinhaProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setCodigo(txtCodigo.getLong());
        // codigo and codigoManual get the same value; isValidBeforeSave checks codigoManual when
        // manual codes are on.
        vo.setCodigoManual(txtCodigo.getLong());
        // This runs before the dates are set on the VO, so it is repeated once the dates are
        // final, giving occupations with no final date the VO's forecast dates.
        vo.setSubDivisoesOS(getSubdivisoesOSProd(vo));
        vo.setGradeCor(getGradeCor());
        // Recompute from formula and reference quantity before reading txtQtdPrevProd; with no
        // formula selected the typed value is kept.
        calcularQtdPrev();
        vo.setQuantidadePrevProd(txtQtdPrevProd.getDouble());
        vo.setQuantidadeRefPrevProd(txtQtdReferenciaPrevProd.getDouble());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setTotalHoras(txtHorasExecucao.getDouble());
        vo.setPeriodoProducao((PeriodoProducao) cmbPeriodoProducao.getSelectedItem());

        // Each sheet's back-reference is set to the new VO before the list is attached.
        for (Object o : pnlFichaTecnica.getList()) {
            FichaTecOSProdLinhaProd f = (FichaTecOSProdLinhaProd) o;
            f.setOrdemServicoProdLinhaProd(vo);
        }
        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        vo.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
        vo.setGradeFormulaProduto((GradeFormulaProduto) cmbFormulacao.getSelectedItem());
        vo.setNrSeqPlanejamento(txtCodSeqPlanejamento.getInteger());
        vo.setNaoGerarSubOS(chcNaoGerarSubOS.isSelectedFlag());
        // Dates start from the two date fields and may be overridden just below.
        vo.setDataPrevisao(txtDataPrevisao.getCurrentDate());
        vo.setDataPrevisaoInicio(txtDataInicioProducao.getCurrentDate());
        // When the PCP option NaoAtDtPorDtSubOS is set and differs from 1, the forecast end and
        // start come from getMaxDate and getMinDate over the subdivisions instead of the fields;
        // when the option is null the field values stay.
        if (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS() != null && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS() != (short) 1) {
            Date max = OrdemServicoProdLinhaProdUtilities.getMaxDate(vo.getSubDivisoesOS());
            Date min = OrdemServicoProdLinhaProdUtilities.getMinDate(vo.getSubDivisoesOS());
            vo.setDataPrevisao(max);
            vo.setDataPrevisaoInicio(min);
        }
        vo.setPessoaParceiro((Pessoa) pnlPessoaParceiro.getCurrentObject());
        // Last fallback for the start date is the selected period's initial date; an order with
        // neither a start date nor a period keeps a null start and is stopped by
        // isValidBeforeSave.
        if (vo.getDataPrevisaoInicio() == null && vo.getPeriodoProducao() != null) {
            vo.setDataPrevisaoInicio(vo.getPeriodoProducao().getDataInicial());
        }
        vo.setSubDivisoesOS(getSubdivisoesOSProd(vo));
        // Observations are taken from txtObservacaoPedido, which shows the saved value.
        vo.setObservacoesPedidos(txtObservacaoPedido.getText());
        vo.setTipoProducaoSped((TipoProducaoSped) cmbTipoProducaoSped.getSelectedItem());
        vo.setGradeItemNotaTerceiros((GradeItemNotaTerceiros) pnlGradeItemNotaTerceiros.getCurrentObject());
        vo.setProdutoVendavel((Produto) pnlProdutoVendavel.getCurrentObject());
        // currentObject now holds the fresh VO; the instance loaded earlier is no longer
        // referenced by this panel.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbPeriodoProducao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the VO last built by screenToCurrentObject; the overload below accepts any
        // order.
        return isValidBeforeSave((OrdemServicoProdLinhaProd) currentObject);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message, focuses
     * the matching field where there is one and returns false. Later checks lean on earlier ones:
     * the SPED type is dereferenced only after it was required, and the formula/routing check runs
     * only after both were required.
     */
    public boolean isValidBeforeSave(OrdemServicoProdLinhaProd vo) {
        boolean retValue = false;
        // The manual code is required only when the PCP option is exactly 1; then zero and
        // negative codes are rejected as well as null.
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() == 1)) {
            retValue = ((vo.getCodigoManual() != null) && (vo.getCodigoManual() > 0));
            if (!retValue) {
                DialogsHelper.showError("Informe o código da OS.");
                txtCodigo.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoProducao());
        if (!retValue) {
            DialogsHelper.showError("Campo Período de produção é obrigatório.");
            cmbPeriodoProducao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoProducaoSped());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de produção Sped é obrigatório.");
            cmbTipoProducaoSped.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // A missing start date focuses txtDataInicioProducao.
        retValue = TextValidation.validateRequired(vo.getDataPrevisaoInicio());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Previsão de início é obrigatório.");
            txtDataInicioProducao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevisao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Previsão é obrigatório.");
            txtDataPrevisao.requestFocus();
            return false;
        }
        // Zero and negative planned quantities fail as well as a missing one.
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
            DialogsHelper.showError("Campo Roteiro Produção é obrigatório.");
            cmbRoteiroProducao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getGradeFormulaProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo Formulação é obrigatório.");
            cmbFormulacao.requestFocus();
            return false;
        }
        // At least one subdivision is required. Each one is then loaded into the subdivision panel
        // as its current object and validated there, so after this loop the panel holds the last
        // subdivision as current.
        retValue = vo.getSubDivisoesOS() != null && vo.getSubDivisoesOS().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("A OS deve possuir ao menos uma SubOS.");
            return false;
        } else {
            for (Object object : vo.getSubDivisoesOS()) {
                pnlSubdivisaoOSProdFrame.setCurrentObject(object);
                if (!pnlSubdivisaoOSProdFrame.isValidBeforeSave()) {
                    return false;
                }
            }
        }
        // With the PCP option ValidarQTDOSSubosLP equal to 1, the quantities of subdivisions whose
        // grade equals the order's grade must add up to the order's planned quantity, both rounded
        // to 3 decimals. Example: order 100, subdivisions of that grade with 60 and 40 plus one of
        // another grade with 15 give a sum of 100 and pass; 60 and 30 give 90 and fail with both
        // values in the message.
        if (StaticObjects.getOpcoesPCP().getValidarQTDOSSubosLP() != null && StaticObjects.getOpcoesPCP().getValidarQTDOSSubosLP() == (short) 1) {
            double qtdSubOS = 0.0;
            for (SubdivisaoOSProdLinhaProd s : vo.getSubDivisoesOS()) {
                if (s.getGradeCor().equals(vo.getGradeCor())) {
                    qtdSubOS += s.getQuantidadePrevista();
                }
                // Each subdivision is validated again, this time through the overload that takes
                // it directly.
                if (!pnlSubdivisaoOSProdFrame.isValidBeforeSave(s)) {
                    return false;
                }
            }
            if (ContatoFormatUtil.arrredondarNumero(qtdSubOS, 3) - ContatoFormatUtil.arrredondarNumero(vo.getQuantidadePrevProd(), 3) != 0) {
                DialogsHelper.showError("Quantidade informada na OS não confere com a quantidade informada na SUBOS. OS: " + ContatoFormatUtil.arrredondarNumero(vo.getQuantidadePrevProd(), 3) + " SUBOS: " + ContatoFormatUtil.arrredondarNumero(qtdSubOS, 3));
                return false;
            }
        }
        // Subdivision order numbers must be unique within this order; see validarNrOrdem.
        if (!validarNrOrdem(vo.getSubDivisoesOS())) {
            return false;
        }
        // For the external industrialization SPED type both a third-party note grade item and a
        // partner are required; the messages refer the user to a separate generation feature.
        if (vo.getTipoProducaoSped().getTipo().shortValue() == EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value && vo.getGradeItemNotaTerceiros() == null) {
            DialogsHelper.showInfo("Grade Item Nota Terceiros não foi vinculada. Existe um recurso próprio para geração de OS de industrialização que automatiza o processo.");
            return false;
        }
        if (vo.getTipoProducaoSped().getTipo().shortValue() == EnumConstTipoProducaoSped.PRODUCAO_EXTERNA_INDUSTRIALIZACAO.value && vo.getPessoaParceiro() == null) {
            DialogsHelper.showInfo("Pessoa/Parceiro não foi informado. Existe um recurso próprio para geração de OS de industrialização que automatiza o processo.");
            return false;
        }
        // Final check: the SPED type must appear in the formula and routing of the order and of
        // every subdivision.
        if (!validarFormulacaoRot(vo)) {
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlFichaTecnica.afterShow();
        pnlSubdivisaoOSProdFrame.afterShow();
        if (StaticObjects.getOpcoesPCP() == null) {
            throw new FrameDependenceException(
                    LinkClass.newInstance(OpcoesPCPFrame.class)
                    .setTexto("Primeiro, cadastre as Opções do PCP."));
        }
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // The period service is called by operation name with the logged company as the
            // "empresa" attribute, and its result fills the combo in the order returned.
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(c, "pesquisarPeriodosProdAtivosEmp");
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass(PeriodoProducaoFrame.class)
                        .setTexto("Primeiro cadastre os Períodos de Produção."));
            }
            cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }

        try {
            // All SPED production types are listed, with no company filter.
            List lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped());
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(
                        new LinkClass().setTexto("Primeiro cadastre os Tipos de Produção."));
            }
            cmbTipoProducaoSped.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Produção." + ex.getMessage());
        }
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new WEBRelatorioMigradoBIFrame());
        relatorio.putPanel("Individual c/ Formulação", new IndividualOPLinhaProdFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        setGradeCor(null);
        grupoTipoOrdem.clearSelection();
        grupoDominio.clearSelection();
        pnlFichaTecnica.setList(new ArrayList<FichaTecOSProdLinhaProd>());
        pnlSubdivisaoOSProdFrame.setList(new ArrayList<SubdivisaoOSProdLinhaProd>());
        pnlSubdivisaoOSProdFrame.setCurrentObject(null);
        pnlSubdivisaoOSProdFrame.setPeriodoProducao(null);
    }

    @Override
    public void editAction() throws ExceptionService {
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) currentObject;
        bloquearCampos(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissao.setCurrentDate(new Date());
        enableDisableDadosSubOS(true);
        chcNaoGerarSubOS.setSelectedFlag(StaticObjects.getOpcoesPCP().getNaoGerarSubOS());
        cmbTipoProducaoSped.setSelectedItem(StaticObjects.getOpcoesPCP().getTipoProducaoSpedPadrao());
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtQtdReferenciaPrevProd)) {
            calcularQtdPrev();
        }
    }

    /**
     * Shows the grade id and a text made of product id, auxiliary code when present, product name
     * and color name joined by " - ". Example: product 15, auxiliary code A1, name Shirt, color
     * Blue gives "15 - A1 - Shirt - Blue"; without an auxiliary code, "15 - Shirt - Blue".
     */
    private void gradeCorToScreen() {
        if (getGradeCor() != null) {
            txtIdGradeCor.setLong(getGradeCor().getIdentificador());
            txtGradeCor.setText(getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - "
                    + ((getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null) ? getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() + " - " : "")
                    + getGradeCor().getProdutoGrade().getProduto().getNome() + " - "
                    + getGradeCor().getCor().getNome());
        } else {
            clearGradeCor();
        }
    }

    /**
     * Clears only the two grade text fields and leaves the gradeCor field to the caller. Because
     * focus is requested, blanking the id field and leaving it sends focus back to it.
     */
    private void clearGradeCor() {
        txtIdGradeCor.clear();
        txtGradeCor.clear();
        txtIdGradeCor.requestFocus();
    }

    private void btnPesqGradeCorActionPerformed() {
        findGradeCor(null);
    }

    /**
     * Only a positive id triggers a lookup; zero, negative or empty input clears the grade text
     * instead.
     */
    private void txtIdGradeCorFocusLost() {
        if ((txtIdGradeCor.getLong() != null) && (txtIdGradeCor.getLong() > 0)) {
            findGradeCor(txtIdGradeCor.getLong());
        } else {
            clearGradeCor();
        }
    }

    /**
     * Resolves the grade, drops it when its product is inactive, shows it, then reloads routings
     * and formulas; both loaders return at once when the grade ended up null. A not-found error
     * shows its own message, other service errors a fixed one, and both clear the grade text.
     */
    private void findGradeCor(Long aLong) {
        try {
            setGradeCor(GradeCorUtilities.findGradeCor(aLong));
            validarProdutoGradeCor();
            gradeCorToScreen();
            findRoteirosProducao();
            findGradeFormulaProduto();
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearGradeCor();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar a Grade de Formulação.");
            clearGradeCor();
        }
    }

    /**
     * When the grade's product has ativo equal to the NAO value, the grade is dropped with an
     * error, so the following gradeCorToScreen clears the text and the routing and formula combos
     * are not reloaded.
     */
    private void validarProdutoGradeCor() {
        if ((gradeCor != null) && isEquals(gradeCor.getProdutoGrade().getProduto().getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            DialogsHelper.showError("Produto da grade informado não está ativo para realizar a OS!");
            gradeCor = null;
        }
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Enables or disables together the fields that feed subdivision generation: grade id, grade
     * search and reference quantity.
     */
    public void enableDisableDadosSubOS(boolean aux) {
        txtIdGradeCor.setEnabled(aux);
        btnPesqGradeCor.setEnabled(aux);
        txtQtdReferenciaPrevProd.setEnabled(aux);
    }

    /**
     * Links every subdivision in the child panel to the given order and every production-cell
     * occupation to its subdivision. An occupation without a final date receives the order's
     * forecast end as final date and forecast start as initial date; one that already has a final
     * date keeps both dates. Returns what the panel's getList returns.
     */
    private List<SubdivisaoOSProdLinhaProd> getSubdivisoesOSProd(OrdemServicoProdLinhaProd vo) {
        for (Object o : pnlSubdivisaoOSProdFrame.getList()) {
            SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) o;
            s.setOrdemServicoProdLinhaProd(vo);

            for (PrevOcupCelulaProdutiva p : s.getOcupacoesCelulaProd()) {
                p.setSubdivisaoOsLinProd(s);
                if (p.getDataFinal() == null) {
                    p.setDataFinal(vo.getDataPrevisao());
                    p.setDataInicial(vo.getDataPrevisaoInicio());
                }
            }
        }
        return pnlSubdivisaoOSProdFrame.getList();
    }

    public void enableDisableRoteiroFormula() {

    }

    /**
     * Loads routings for the selected grade through ServiceRoteiroProducaoImpl, passing the logged
     * company only when the PCP option FiltrarRoteiroProducaoPorEmpresa equals 1 and null
     * otherwise. An empty result shows a notice and still installs an empty model; any exception
     * is logged and its message shown.
     */
    private void findRoteirosProducao() {
        if (getGradeCor() == null) {
            return;
        }
        try {
            Empresa empresa = null;
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }

            List rot = Context.get(ServiceRoteiroProducaoImpl.class).findRoteirosProdAtivosEntidade(getGradeCor(), empresa);
            if (rot.isEmpty()) {
                DialogsHelper.showInfo("Nenhum Roteiro de Produção encontrado.");
            }
            cmbRoteiroProducao.setModel(new DefaultComboBoxModel(rot.toArray()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            currentObject = getBean(ServiceOrdemServicoProdLinhaProdImpl.class).saveOrUpdate((OrdemServicoProdLinhaProd) currentObject);
        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SUBDIVISAO_OS_PROD_LINHA_P")) {
                throw new ExceptionService("Existe mais de uma subdivisão com o mesmo número de ordem/código.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_OS_PRODUCAO_LINHA_PROD")) {
                throw new ExceptionService("Existe outra OS com o mesmo código.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Runs once from the constructor: applies option-dependent access to the code field, creates
     * and wires the two child panels and the order table models, points the search frames at their
     * DAOs and makes display-only fields read-only.
     */
    private void initFields() {
        txtHorasExecucao.setReadOnly();
        // Same option test as the manual-code check in isValidBeforeSave: only the value 1 opens
        // the field, and PCP options absent at construction leave it read-only.
        if ((StaticObjects.getOpcoesPCP() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() != null) && (StaticObjects.getOpcoesPCP().getInformarCodOsManual() == 1)) {
            txtCodigo.setReadWrite();
        } else {
            txtCodigo.setReadOnly();
        }
        txtGradeCor.setReadOnly();
        pnlSubdivisaoOSProdFrame = new SubdivisaoOSProdLinhaProdFrame();
        scroolSubdivisoes.setViewportView(pnlSubdivisaoOSProdFrame);
        // Back-reference that lets the subdivision panel reach this order panel.
        pnlSubdivisaoOSProdFrame.setPnlOrdemServicoProducao(this);
        txtCodSeqPlanejamento.setReadOnly();

        enableDisableRoteiroFormula();
        tblPedidos.setModel(new ItemPlanProdLinProdGrPedTableModel(null));
        tblPedidos.setColumnModel(new ItemPlanProdLinProdGrPedColumnModel());
        txtGradeCor.setDontController();

        pnlPessoaParceiro.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPlanejamento.setBaseDAO(DAOFactory.getInstance().getPlanejamentoProdLinhaProdDAO());
        pnlPlanejamento.setReadOnly();
        // Registers this panel as the listener that triggers calcularQtdPrev; see focusLost.
        txtQtdReferenciaPrevProd.addFocusListener(this);

        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // Sheet header and sheet values are both configured for the OS_LINHA_PRODUCAO model type,
        // with FichaTecOSProdLinhaProd and ValorFichaTecOSProdLinhaProd as their entity classes.
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.OS_LINHA_PRODUCAO, FichaTecOSProdLinhaProd.class, "modeloFichaTecnica", "identificador", "valoresFichaTecOSProd");
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.OS_LINHA_PRODUCAO, ValorFichaTecOSProdLinhaProd.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecOSProducao", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlFichaTecnica);
        txtObservacaoPedido.setReadOnly();
        pnlGradeItemNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOGradeItemNotaTerceiros());
        pnlGradeItemNotaTerceiros.setReadOnly();
        pnlProdutoVendavel.setBaseDAO(DAOFactory.getInstance().getDAOProduto());
        pnlProdutoVendavel.getLblCustom().setText("Produto Vendável");
    }

    /**
     * Regenerates all subdivisions from the values on screen. It requires, in this order, a
     * period, a start date, a forecast end date, a grade, a routing, a formula and a positive
     * planned quantity; the first one missing is reported and focused and nothing changes.
     */
    public void criarSubdivisoesOS() {
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Período de Produção.");
            cmbPeriodoProducao.requestFocus();
            return;
        }
        if (txtDataInicioProducao.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de inicio de Produção.");
            txtDataInicioProducao.requestFocus();
            return;
        }
        if (txtDataPrevisao.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de previsão de fechamento.");
            txtDataPrevisao.requestFocus();
            return;
        }
        if (getGradeCor() == null) {
            DialogsHelper.showError("Informe a grade Cor.");
            txtIdGradeCor.requestFocus();
            return;
        }
        if (cmbRoteiroProducao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a roteiro de Produção.");
            cmbRoteiroProducao.requestFocus();
            return;
        }
        if (cmbFormulacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a formulação.");
            cmbFormulacao.requestFocus();
            return;
        }
        // The planned quantity is checked here, but the reference quantity is what the generator
        // receives below.
        if (txtQtdPrevProd.getDouble() <= 0) {
            DialogsHelper.showError("Informe a quantidade a ser produzida.");
            txtQtdPrevProd.requestFocus();
            return;
        }
        // From here on the fields that fed the generation are disabled, even if the generation
        // below fails.
        bloquearCampos(false);
        try {
            // The generator receives period, routing, reference quantity, formula, start and end
            // dates and the no-SubOS flag; the returned list replaces the child panel's list,
            // discarding any subdivisions shown before.
            pnlSubdivisaoOSProdFrame.setList(
                    OrdemServicoProdLinhaProdUtilities.getSubdivisoesOSLinhaProducao(
                            null,
                            (PeriodoProducao) cmbPeriodoProducao.getSelectedItem(),
                            (RoteiroProducao) cmbRoteiroProducao.getSelectedItem(),
                            txtQtdReferenciaPrevProd.getDouble(),
                            (GradeFormulaProduto) cmbFormulacao.getSelectedItem(),
                            txtDataInicioProducao.getCurrentDate(),
                            txtDataPrevisao.getCurrentDate(),
                            chcNaoGerarSubOS.isSelectedFlag(),
                            (short) 0, new ArrayList<>(), null, null));

            pnlSubdivisaoOSProdFrame.first();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as subdivisões da OS de produção.\n" + ex.getMessage());
        }
    }

    /**
     * The argument goes straight to setEnabled, so false disables and true enables the reference
     * quantity, formula, routing, grade, period and both date fields.
     */
    private void bloquearCampos(boolean bloqueio) {

        txtQtdReferenciaPrevProd.setEnabled(bloqueio);
        cmbFormulacao.setEnabled(bloqueio);
        cmbRoteiroProducao.setEnabled(bloqueio);
        txtIdGradeCor.setEnabled(bloqueio);
        btnPesqGradeCor.setEnabled(bloqueio);
        cmbPeriodoProducao.setEnabled(bloqueio);
        cmbPeriodoProducao.setEnabled(bloqueio);
        txtDataInicioProducao.setEnabled(bloqueio);
        txtDataPrevisao.setEnabled(bloqueio);
    }

    /**
     * Loads the formulas of the selected grade through ServiceGradeFormulaProdutoImpl. With none,
     * a notice is shown and the combo is emptied and cleared, which also leaves calcularQtdPrev
     * without a formula; errors are logged and reported.
     */
    private void findGradeFormulaProduto() {
        try {
            if (getGradeCor() == null) {
                return;
            }
            List aux = Context.get(ServiceGradeFormulaProdutoImpl.class).getGradesFormulasAtivos(getGradeCor());
            if ((aux == null) || (aux.isEmpty())) {
                DialogsHelper.showInfo("Nenhuma Formulação encontrada para este produto.");
                cmbFormulacao.setModel(new DefaultComboBoxModel(new ArrayList().toArray()));
                cmbFormulacao.clear();
            } else {
                cmbFormulacao.setModel(new DefaultComboBoxModel(aux.toArray()));
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar as formulações.");
        }
    }

    /**
     * Sums getHorasPrevistas over the child panel's subdivisions into txtHorasExecucao. Example:
     * subdivisions with 2.5 and 4 hours give 6.5; an empty list gives 0.
     */
    public void calcularHorasTotais() {
        List sub = pnlSubdivisaoOSProdFrame.getList();
        double soma = 0;
        for (Object o : sub) {
            SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) o;
            soma += s.getHorasPrevistas();
        }
        txtHorasExecucao.setDouble(soma);
    }

    public IdentificadorTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) currentObject;
        if (os.getItemPlanProducaoOSLinProd() != null) {
            throw new ExceptionService("OS gerada a partir de planejamento. Se desejar excluir, exclua pelo planejamento de produção.");
        }
        super.deleteAction();
    }

    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por nr. Pedido."));
        opt.add(OptionMenu.newInstance().setIdOption(2).setTexto("Fechar OS Simplificado."));
        opt.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar por Lote Fab."));
        opt.add(OptionMenu.newInstance().setIdOption(4).setTexto("Atualizar Data Prev. Sub OS"));
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            int op = DialogsHelper.showQuestion("Pesquisar por nr. pedido? Sim para identificador do pedido, não para nr pedido cliente.");
            String nrPed = DialogsHelper.showInputDialog("Informar o nr. pedido", "Informar o nr. pedido");
            // Null or blank input does nothing.
            if ((nrPed != null) && (nrPed.trim().length() > 0)) {
                try {
                    CoreRequestContext c = new CoreRequestContext();
                    if (op == 0) {
                        // The identifier must parse as a Long, e.g. "123" becomes 123; text such
                        // as "12a" raises NumberFormatException, caught below with its own
                        // message.
                        c.setAttribute("identificador", new Long(nrPed));
                    } else {
                        c.setAttribute("nrPedidoCliente", nrPed);
                    }
                    List l = (List) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(c, "findPedidoIdentificadorOuNrPedCliente");
                    if ((l == null) || (l.isEmpty())) {
                        DialogsHelper.showInfo("Nenhum resultado encontrado.");
                    }
                    // The result replaces the navigation list even when empty, after the notice.
                    setList(l);
                    first();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Ordens de serviço.");
                } catch (NumberFormatException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Informe um número válido para o identificador do pedido.");
                }
            }
        } else if (option.getIdOption() == 2) {
            gerarFechamentoSimplificadoOS();
        } else if (option.getIdOption() == 3) {
            pesquisarOSPorLoteFab();
        } else if (isEquals(option.getIdOption(), 4)) {
            atualizarDataPrevSubOs();
        }
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Passes the selected period, possibly null, to the subdivision panel. Only when
     * getCurrentState() returns 1 or 2 does it also copy the period's initial and final dates into
     * the start and forecast date fields.
     */
    private void cmbPeriodoProducaoItemStateChanged() {
        PeriodoProducao per = (PeriodoProducao) cmbPeriodoProducao.getSelectedItem();
        pnlSubdivisaoOSProdFrame.setPeriodoProducao(per);
        if (per != null) {
            if ((getCurrentState() == 1) || (getCurrentState() == 2)) {
                this.txtDataInicioProducao.setCurrentDate(per.getDataInicial());
                this.txtDataPrevisao.setCurrentDate(per.getDataFinal());
            }
        }
    }

    /**
     * Planned quantity is the formula's reference quantity times the typed reference quantity.
     * Example: formula reference quantity 2.0 and 50 typed give 100. Without a selected formula
     * the field is left as it is.
     */
    private void calcularQtdPrev() {
        GradeFormulaProduto gf = (GradeFormulaProduto) cmbFormulacao.getSelectedItem();
        if (gf != null) {
            txtQtdPrevProd.setDouble(gf.getQuantidadeReferenciaProd() * txtQtdReferenciaPrevProd.getDouble());
        }
    }

    /**
     * The closing dialog opens only when getCurrentState() returns 0; otherwise the user is told
     * the screen state does not allow it.
     */
    private void gerarFechamentoSimplificadoOS() {
        if (getCurrentState() == 0) {
            FechamentoSimplesOsProdLinhaProdPanel.showDialog();
        } else {
            DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação!");
        }
    }

    /**
     * Detects repeated subdivision order numbers with a map keyed by getNrOrdem. Example: numbers
     * 1, 2, 1 fail at the third entry, naming the order code and number 1. A HashMap accepts a
     * null key, so two subdivisions without a number also count as a repeat.
     */
    private boolean validarNrOrdem(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        HashMap h = new HashMap();
        for (int i = 0; i < subDivisoesOS.size(); i++) {
            if (h.containsKey(subDivisoesOS.get(i).getNrOrdem())) {
                DialogsHelper.showInfo("Codigo da SUBOS está repetido para a OS " + subDivisoesOS.get(i).getOrdemServicoProdLinhaProd().getCodigo() + " SubOS " + subDivisoesOS.get(i).getNrOrdem());
                return false;
            } else {
                h.put(subDivisoesOS.get(i).getNrOrdem(), 1);
            }
        }
        return true;
    }

    /**
     * Checks the order's SPED type against its own formula and routing first, then against the
     * formula and routing of each subdivision; the first mismatch is reported, with the
     * subdivision's text appended for subdivision failures.
     */
    private boolean validarFormulacaoRot(OrdemServicoProdLinhaProd vo) {
        if (!validarFormulacao(vo.getTipoProducaoSped(), vo.getGradeFormulaProduto())) {
            DialogsHelper.showInfo("Tipo de Produção Sped da OS não está dentre os da formulação.");
            return false;
        }
        if (!validarRoteiro(vo.getTipoProducaoSped(), vo.getRoteiroProducao())) {
            DialogsHelper.showInfo("Tipo de Produção Sped da OS não está dentre os do roteiro de produção.");
            return false;
        }
        for (SubdivisaoOSProdLinhaProd sub : vo.getSubDivisoesOS()) {
            if (!validarFormulacao(vo.getTipoProducaoSped(), sub.getGradeFormulaProduto())) {
                DialogsHelper.showInfo("Tipo de Produção Sped da SubOS não está dentre os da formulação." + sub);
                return false;
            }
            if (!validarRoteiro(vo.getTipoProducaoSped(), sub.getRoteiroProducao())) {
                DialogsHelper.showInfo("Tipo de Produção Sped da SubOS não está dentre os do roteiro de produção." + sub);
                return false;
            }
        }
        return true;
    }

    /**
     * True when any of the formula's SPED type links has a type equal to the given one; a formula
     * with no links fails.
     */
    private boolean validarFormulacao(TipoProducaoSped tipoProducaoSped, GradeFormulaProduto gradeFormulaProduto) {
        Optional<GradeFormProdTpSpedProd> aux = gradeFormulaProduto.getGradeFormProdTpSpedProd().stream().filter(i -> i.getTipoProducaoSped().equals(tipoProducaoSped)).findFirst();
        return aux.isPresent();
    }

    /**
     * Same test against the routing's SPED type links.
     */
    private boolean validarRoteiro(TipoProducaoSped tipoProducaoSped, RoteiroProducao roteiro) {
        Optional<RoteiroProducaoTpProdSped> aux1 = roteiro.getTiposProducaoSped().stream().filter(i -> i.getTipoProducaoSped().equals(tipoProducaoSped)).findFirst();
        return aux1.isPresent();
    }

    /**
     * Lets the user pick subdivisions with the finder and navigates through their orders, one
     * entry per picked subdivision, so an order can appear more than once. The first order is
     * shown at once; a null or empty result empties the list, clears the screen and shows a
     * notice.
     */
    private void pesquisarOSPorLoteFab() {

        List<SubdivisaoOSProdLinhaProd> subdivisoes = FinderFrame.find(DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO());

        if (subdivisoes != null && !subdivisoes.isEmpty()) {

            List<OrdemServicoProdLinhaProd> ordens = new ArrayList();

            for (SubdivisaoOSProdLinhaProd n : subdivisoes) {
                ordens.add(n.getOrdemServicoProdLinhaProd());
            }

            setList(ordens);
            currentObject = ordens.get(0);
            currentObjectToScreen();

        } else {
            setList(new ArrayList());
            clearScreen();
            DialogsHelper.showInfo("Nenhum Ordem de Serviço foi selecionada!");
        }
    }

    /**
     * Opens the dialog for subdivision forecast dates; this panel passes it nothing.
     */
    private void atualizarDataPrevSubOs() {
        AtualizarDataPrevSubOsFrame.showDialog();
    }
}
