/*
 * Edits one subdivision of a line-production service order, as a sub-panel run by the parent order
 * frame. Picking a grade/colour loads the active production routings and formulations for it into
 * two combos. The forecast quantity is the chosen formulation's reference quantity times the typed
 * reference quantity. screenToCurrentObject builds a fresh value object, computing cell
 * occupations and hours through the order utilities, and isValidBeforeSave checks required fields
 * and the quality gate for closing. The parent must set the production period before new or edit,
 * and is told after confirm and delete so it can recompute its totals.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.subdivisaoosprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ControleQualLinProdSubOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FichaTecSubOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.ValorFichaTecSUBOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.gradeformulaproduto.ServiceGradeFormulaProdutoImpl;
import com.touchcomp.basementorservice.service.impl.roteiroproducao.ServiceRoteiroProducaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OcupCelProdColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OcupCelProdTableModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.PrevOcupTpRecursoColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.PrevOcupTpRecursoTableModel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.NecMaterialColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.NecMaterialTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Sub-resource panel that also acts as the controller's new, before-confirm, after-delete and
 * before-edit hook and as a focus listener. The focus callbacks serve only the reference quantity
 * field, which is registered in initFields. The panel keeps a few values from the loaded object in
 * plain fields so that screenToCurrentObject can copy them into the rebuilt object.
 */
public class SubdivisaoOSProdLinhaProdFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew, ContatoBeforeConfirm, ContatoAfterDelete, ContatoBeforeEdit, FocusListener {

    private static final TLogger logger = TLogger.get(SubdivisaoOSProdLinhaProdFrame.class);
    /**
     * Parent order frame, set through setPnlOrdemServicoProducao. The confirm and delete hooks
     * call it without a null check, so it must be set before the toolbar can confirm or delete.
     */
    private OrdemServicoProdLinhaProdFrame pnlOrdemServicoProducao;
    /**
     * Selected grade/colour. findGradeCor and currentObjectToScreen set it, and clearScreen resets
     * it. validarProdutoGradeCor sets it back to null when the product is inactive. Routing and
     * formulation lookups return early while it is null.
     */
    private GradeCor gradeCor;
    /**
     * Production period given by the parent. newAction and editAction refuse to run without it.
     * getOcupacoesCelProd uses its initial date as the fallback start and its final date as the
     * end of the occupation forecast, so it must be set before screenToCurrentObject runs with a
     * routing chosen.
     */
    private PeriodoProducao periodoProducao;
    /**
     * Quality-control record taken from the loaded object and never shown on screen. When present,
     * editAction locks quantity and grade. isValidBeforeSave reads its release flag to decide
     * whether the subdivision may be closed.
     */
    private ControleQualLinProdSubOS controleQualidade;
    /**
     * Technical-sheet editor built in initFields and shown inside the technical-sheet tab's scroll
     * pane. Its list is written into the value object with each sheet pointing back to it.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    /**
     * Update date from the loaded object. It has no widget and is copied unchanged into every
     * rebuilt object, so edits here never change it.
     */
    private Date dataAtualizacao;
    /**
     * Production needs of the loaded object. The table shows them only after the button is
     * pressed. clearScreen replaces the list with a new empty one instead of clearing it, so a
     * list already handed to a value object is not emptied.
     */
    private List<NecessidadeProducao> necessidades = new LinkedList<>();
    /**
     * Order events from the loaded object, untyped and passed through to the rebuilt object
     * without being read here.
     */
    private List eventos = new LinkedList<>();

    /**
     * Order matters: initComponents creates every widget, initFields then configures them and
     * wires the sheet panel, and the two table methods replace the placeholder four-column models
     * with the domain table and column models.
     */
    public SubdivisaoOSProdLinhaProdFrame() {
        initComponents();
        initFields();
        initTable();
        initTables();
    }

    /**
     * Builds the layout. The toolbar sits in row 1, the header panel with identifier, order
     * number, dates and barcode sits in row 2, and the tabbed pane sits in row 16. The tabs are
     * subdivision data, description, cell occupation, technical sheet, production needs and
     * resources, in that order.
     */
    private void initComponents() {

        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlDadosSubOS = new contato.swing.ContatoPanel();
        lblFormulacao = new contato.swing.ContatoLabel();
        cmbFormulacao = new contato.swing.ContatoComboBox();
        cmbRoteiroProducao = new contato.swing.ContatoComboBox();
        btnAtualizarRoteiro = new contato.swing.ContatoButton();
        btnAtualizarFormulacao = new contato.swing.ContatoButton();
        lblRoteiroProducao = new contato.swing.ContatoLabel();
        pnlLoteFabricacao = new mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame();
        chcInfLoteFabricacaoGerarEvt = new contato.swing.ContatoCheckBox();
        pnlGradeProduto = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtIdGradeCor = new contato.swing.ContatoLongTextField();
        btnPesqGradeCor = new contato.swing.ContatoSearchButton();
        contatoLabel8 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtGradeCor = new contato.swing.ContatoTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblHorasNumero = new contato.swing.ContatoLabel();
        txtHorasExecucao = new contato.swing.ContatoDoubleTextField(6);
        contatoLabel12 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtQtdPrevProd = new contato.swing.ContatoDoubleTextField(6);
        txtQtdReferenciaPrevProd = new contato.swing.ContatoDoubleTextField(6);
        pnlCentroCusto = new mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame();
        pnlDescricaoSubOS = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescricao = new contato.swing.ContatoTextArea();
        pnlOcupacaoCelulas = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblOcupacaoCelProdutivas = new contato.swing.ContatoTable();
        scrollEspecificacoes = new contato.swing.ContatoScrollPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblNecessidades = new contato.swing.ContatoTable();
        btnExibirNecessidades = new contato.swing.ContatoButton();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblOcupacaoRecursos = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataFechamento = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataPrevisao = new contato.swing.ContatoDateTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtNrOrdem = new contato.swing.ContatoShortTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtCodigoBarras = new contato.swing.ContatoTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();

        setMinimumSize(new java.awt.Dimension(60, 20));
        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        lblFormulacao.setText("Formulação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlDadosSubOS.add(lblFormulacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlDadosSubOS.add(cmbFormulacao, gridBagConstraints);

        // Every item event on the routing combo reloads the formulations. Swing fires one event
        // for the deselected item and one for the selected item, so a change by the user runs the
        // lookup twice.
        cmbRoteiroProducao.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbRoteiroProducaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDadosSubOS.add(cmbRoteiroProducao, gridBagConstraints);

        btnAtualizarRoteiro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarRoteiro.setMinimumSize(new java.awt.Dimension(60, 20));
        btnAtualizarRoteiro.setPreferredSize(new java.awt.Dimension(51, 20));
        btnAtualizarRoteiro.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarRoteiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDadosSubOS.add(btnAtualizarRoteiro, gridBagConstraints);

        btnAtualizarFormulacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarFormulacao.setMinimumSize(new java.awt.Dimension(60, 20));
        btnAtualizarFormulacao.setPreferredSize(new java.awt.Dimension(51, 20));
        btnAtualizarFormulacao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarFormulacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosSubOS.add(btnAtualizarFormulacao, gridBagConstraints);

        lblRoteiroProducao.setText("Roteiro de Produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDadosSubOS.add(lblRoteiroProducao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        pnlDadosSubOS.add(pnlLoteFabricacao, gridBagConstraints);

        chcInfLoteFabricacaoGerarEvt.setText("Informar Lote de fabricação ao gerar o evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlDadosSubOS.add(chcInfLoteFabricacaoGerarEvt, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(contatoLabel7, gridBagConstraints);

        // Leaving the grade id field runs the lookup for the typed id, or clears the grade display
        // when the id is empty or not positive.
        txtIdGradeCor.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGradeCorFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGradeProduto.add(txtIdGradeCor, gridBagConstraints);

        // The search button runs the same grade lookup, but with a null id instead of a typed one.
        btnPesqGradeCor.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGradeProduto.add(btnPesqGradeCor, gridBagConstraints);

        contatoLabel8.setText("Grade/Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGradeProduto.add(contatoLabel8, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 60));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 60));

        txtGradeCor.setColumns(20);
        txtGradeCor.setLineWrap(true);
        txtGradeCor.setRows(5);
        txtGradeCor.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtGradeCor);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGradeProduto.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlDadosSubOS.add(pnlGradeProduto, gridBagConstraints);

        // Forecast box holding the typed reference quantity, the computed forecast quantity and
        // the forecast hours. initFields makes the last two read-only.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Previsão"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(600, 80));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(500, 65));

        lblHorasNumero.setText("Horas em Número");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        contatoPanel1.add(lblHorasNumero, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtHorasExecucao, gridBagConstraints);

        contatoLabel12.setText("Qtd Ref. Prev. para produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        contatoLabel9.setText("Qtd Prev. para produção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtQtdPrevProd.setMinimumSize(new java.awt.Dimension(110, 18));
        txtQtdPrevProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtQtdPrevProd, gridBagConstraints);

        txtQtdReferenciaPrevProd.setMinimumSize(new java.awt.Dimension(110, 18));
        txtQtdReferenciaPrevProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtQtdReferenciaPrevProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDadosSubOS.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosSubOS.add(pnlCentroCusto, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Subos", pnlDadosSubOS);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDescricaoSubOS.add(contatoLabel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(238, 130));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(238, 130));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlDescricaoSubOS.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Descrição SubOS", pnlDescricaoSubOS);

        // Placeholder model, replaced in initTables by the cell-occupation table and column models
        // before the panel is used.
        tblOcupacaoCelProdutivas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblOcupacaoCelProdutivas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOcupacaoCelulas.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Ocupação Celulas ", pnlOcupacaoCelulas);
        contatoTabbedPane1.addTab("Ficha Tecnica", scrollEspecificacoes);

        // Placeholder model, replaced in initTable by the material-need table and column models.
        tblNecessidades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblNecessidades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        // The needs table stays empty until this button copies the stored needs list into it.
        btnExibirNecessidades.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnExibirNecessidades.setText("Exibir Necessidades");
        btnExibirNecessidades.setMinimumSize(new java.awt.Dimension(149, 20));
        btnExibirNecessidades.setPreferredSize(new java.awt.Dimension(149, 20));
        btnExibirNecessidades.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExibirNecessidadesActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnExibirNecessidades, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Necessidade Produção ", contatoPanel4);

        // Placeholder model, replaced in initTables by the resource-type occupation models.
        tblOcupacaoRecursos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblOcupacaoRecursos);

        contatoTabbedPane1.addTab("Recursos", jScrollPane5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFechamento, gridBagConstraints);

        contatoLabel3.setText("Data de Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Data de Previsão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataPrevisao, gridBagConstraints);

        contatoLabel6.setText("Nr. de Ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNrOrdem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel2.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        // The barcode field is made read-only in initFields and is filled only from the loaded
        // object in currentObjectToScreen.
        txtCodigoBarras.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel2.add(txtCodigoBarras, gridBagConstraints);

        contatoLabel5.setText("Código Barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Drops the event and runs the no-argument handler, which reloads the formulations.
     */
    private void cmbRoteiroProducaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbRoteiroProducaoItemStateChanged
        cmbRoteiroProducaoItemStateChanged();
    }//GEN-LAST:event_cmbRoteiroProducaoItemStateChanged

    /**
     * Forwards to the handler that decides between looking up the typed id and clearing the
     * display.
     */
    private void txtIdGradeCorFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdGradeCorFocusLost
        txtIdGradeCorFocusLost();
    }//GEN-LAST:event_txtIdGradeCorFocusLost

    private void btnPesqGradeCorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqGradeCorActionPerformed
        btnPesqGradeCorActionPerformed();
    }//GEN-LAST:event_btnPesqGradeCorActionPerformed

    private void txtDataPrevisaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataPrevisaoActionPerformed
    }//GEN-LAST:event_txtDataPrevisaoActionPerformed

    private void txtDataFechamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataFechamentoActionPerformed
    }//GEN-LAST:event_txtDataFechamentoActionPerformed

    /**
     * Refresh button beside the routing combo. It reloads the active routings for the current
     * grade, and does nothing when no grade is chosen.
     */
    private void btnAtualizarRoteiroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarRoteiroActionPerformed
        findRoteirosProducao();
    }//GEN-LAST:event_btnAtualizarRoteiroActionPerformed

    /**
     * Refresh button beside the formulation combo. It reloads the active formulations for the
     * current grade.
     */
    private void btnAtualizarFormulacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarFormulacaoActionPerformed
        findFormulacoesLinhaProducao();
    }//GEN-LAST:event_btnAtualizarFormulacaoActionPerformed

    /**
     * Shows the stored production needs in the needs table.
     */
    private void btnExibirNecessidadesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExibirNecessidadesActionPerformed
        btnExibirNecessidadesActionPerformed();
    }//GEN-LAST:event_btnExibirNecessidadesActionPerformed

    /**
     * Loads the stored subdivision into the widgets and the state fields. Each combo gets a
     * one-item model holding only the saved formulation or routing, so the saved value shows
     * without a service query. Other choices appear only after a refresh button is pressed or a
     * new grade is picked. Nothing happens when there is no current object.
     */
    @Override
    public void currentObjectToScreen() {
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getGradeFormulaProduto());
            cmbFormulacao.setModel(d);
            cmbFormulacao.setSelectedIndex(0);
            // The field is set before gradeCorToScreen because that method reads the field, not
            // the value object.
            setGradeCor(vo.getGradeCor());
            gradeCorToScreen();
            txtQtdPrevProd.setDouble(vo.getQuantidadePrevista());
            txtQtdReferenciaPrevProd.setDouble(vo.getQuantidadeRefPrevProd());
            // A fresh model for the routing combo, again holding only the stored routing, with
            // index 0 selected so screenToCurrentObject reads it back unchanged.
            d = new DefaultComboBoxModel();
            d.addElement(vo.getRoteiroProducao());
            cmbRoteiroProducao.setModel(d);
            cmbRoteiroProducao.setSelectedIndex(0);
            txtDescricao.setText(vo.getDescricao());
            txtNrOrdem.setShort(vo.getNrOrdem());
            txtDataPrevisao.setCurrentDate(vo.getDataPrevisao());
            pnlLoteFabricacao.setLoteFabricacao(vo.getLoteFabricacao());
            pnlLoteFabricacao.currentObjectToScreen();
            tblOcupacaoCelProdutivas.addRows(vo.getOcupacoesCelulaProd(), false);
            txtHorasExecucao.setDouble(vo.getHorasPrevistas());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            tblOcupacaoCelProdutivas.addRows(vo.getOcupacoesCelulaProd(), false);
            chcInfLoteFabricacaoGerarEvt.setSelectedFlag(vo.getInfLoteFabricaoEvt());
            // Kept for editAction's locking and for the closing check in isValidBeforeSave, since
            // no widget holds it.
            controleQualidade = vo.getContQualidadeProdSubOS();
            // The sheet panel gets the object's own list and then shows its first entry. The same
            // list is read back in screenToCurrentObject.
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            // Stored but not displayed here. The needs table fills only on the button press.
            necessidades = vo.getNecessidadesProducao();
            tblOcupacaoRecursos.addRows(vo.getPrevOcupTipoRecursos(), true);
            // The update date and the events are held in fields so the rebuilt object keeps the
            // stored values.
            dataAtualizacao = vo.getDataAtualizacao();
            eventos = vo.getEventosOs();
            txtCodigoBarras.setText(vo.getCodigoBarras());
        }
    }

    /**
     * Fills the routing combo with the active routings for the current grade. When the PCP option
     * to filter routings by company is 1, the logged-in company is passed to the service,
     * otherwise null is passed. An empty or null result shows an info message and leaves the combo
     * empty. Any exception, including one from reading the options, is logged and its message is
     * shown, and the combo keeps its earlier model.
     */
    private void findRoteirosProducao() {
        try {
            if (getGradeCor() == null) {
                return;
            }
            Empresa empresa = null;
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List aux = ((ServiceRoteiroProducaoImpl) Context.get(ServiceRoteiroProducaoImpl.class)).findRoteirosProdAtivosEntidade(getGradeCor(), empresa);
            if ((aux != null) && (!aux.isEmpty())) {
                // DefaultComboBoxModel built from an array selects its first element, so the first
                // routing returned becomes the selection.
                cmbRoteiroProducao.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            } else {
                DialogsHelper.showInfo("Nenhum Roteiro de Produção encontrada para este produto.");
                // Installs an empty model and then clears the combo, so no routing from a previous
                // grade stays selected.
                cmbRoteiroProducao.setModel(new DefaultComboBoxModel<>(new ArrayList().toArray()));
                cmbRoteiroProducao.clear();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Indirection used by the routing listener and by cloneObject. It runs the same formulation
     * lookup.
     */
    private void findFormulacao() {
        findFormulacoesLinhaProducao();
    }

    /**
     * Fills the formulation combo with the active formulations of the current grade. The query
     * takes only the grade, not the selected routing. An empty result shows an info message and
     * empties the combo. Errors are logged and a fixed message is shown in place of the
     * exception's message.
     */
    private void findFormulacoesLinhaProducao() {
        try {
            if (getGradeCor() == null) {
                return;
            }
            List aux = ((ServiceGradeFormulaProdutoImpl) Context.get(ServiceGradeFormulaProdutoImpl.class)).getGradesFormulasAtivos(getGradeCor());
            if ((aux != null) && (!aux.isEmpty())) {
                // The new model selects the first formulation returned, which then drives
                // calcularQtdPrev.
                cmbFormulacao.setModel(new DefaultComboBoxModel<>(aux.toArray()));
            } else {
                DialogsHelper.showInfo("Nenhuma Formulação encontrada para este produto.");
                cmbFormulacao.setModel(new DefaultComboBoxModel<>(new ArrayList().toArray()));
                cmbFormulacao.clear();
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar as formulações.");
        }
    }

    /**
     * A routing change reloads the formulations. The list depends only on the grade, so the effect
     * is to reset the selection to the first active formulation.
     */
    private void cmbRoteiroProducaoItemStateChanged() {
        findFormulacao();
    }

    /**
     * Builds a new value object from the screen each time rather than updating the loaded one. The
     * identifier field carries the identity. Steps that read earlier values of the object must
     * keep their order: the quantity and routing are set before the occupations are computed, and
     * the occupations before the forecast date that may derive from them.
     */
    @Override
    public void screenToCurrentObject() {
        SubdivisaoOSProdLinhaProd vo = new SubdivisaoOSProdLinhaProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        Object ob = cmbFormulacao.getSelectedItem();
        vo.setGradeFormulaProduto((GradeFormulaProduto) ob);
        vo.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());
        vo.setGradeCor(getGradeCor());
        // Recomputed here so the saved forecast matches the current formulation and reference
        // quantity even if the field was never left. For example, a formulation reference of 2.5
        // times a typed 10 gives 25.
        calcularQtdPrev();
        vo.setQuantidadePrevista(txtQtdPrevProd.getDouble());
        vo.setQuantidadeRefPrevProd(txtQtdReferenciaPrevProd.getDouble());
        vo.setInfLoteFabricaoEvt(chcInfLoteFabricacaoGerarEvt.isSelectedFlag());
        // The lot panel is given the grade before the lot is resolved. A checked service error in
        // lot creation is logged and rethrown as a RuntimeException, because this method cannot
        // throw it.
        try {
            pnlLoteFabricacao.setGradeCor(getGradeCor());
            vo.setLoteFabricacao(getLoteFabricacao(vo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage());
        }
        vo.setNrOrdem(txtNrOrdem.getShort());
        // The typed hours are stored first. When a routing is chosen, getOcupacoesCelProd
        // overwrites them with the hours it computes, so the field value survives only without a
        // routing.
        vo.setHorasPrevistas(txtHorasExecucao.getDouble());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        // Takes the forecast date from the field. When that date is empty, getOcupacoesCelProd
        // falls back to the period's initial date.
        vo.setOcupacoesCelulaProd(getOcupacoesCelProd(vo, txtDataPrevisao.getCurrentDate()));
        vo.setContQualidadeProdSubOS(controleQualidade);
        // When the PCP option is null or 1, the typed forecast date is kept. For any other value
        // the date becomes the latest forecast date among the occupations just computed.
        if ((StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS() == null) || (StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOS().shortValue() == 1)) {
            vo.setDataPrevisao(txtDataPrevisao.getCurrentDate());
        } else {
            vo.setDataPrevisao(OrdemServicoProdLinhaProdUtilities.getMaxDatePrev(vo.getOcupacoesCelulaProd()));
        }

        // Each technical sheet gets a back-reference to the new object, because the object was
        // created in this call and the sheets still point to whatever they held before.
        for (Object o : pnlFichaTecnica.getList()) {
            FichaTecSubOSProdLinhaProd f = (FichaTecSubOSProdLinhaProd) o;
            f.setSubOSProdLinhaProd(vo);
        }

        vo.setNecessidadesProducao(necessidades);
        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        // Applies the formulation's sheet models to the resolved lot. The lot may be null here
        // when none was chosen or created.
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(vo.getGradeFormulaProduto(), vo.getLoteFabricacao());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setPrevOcupTipoRecursos(tblOcupacaoRecursos.getObjects());
        // Each resource-occupation row from the table is made to point to the new object, in the
        // same way as the sheets and cell occupations.
        vo.getPrevOcupTipoRecursos().forEach(i -> i.setSubdivisaoOsLinProd(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEventosOs(eventos);
        vo.setCodigoBarras(txtCodigoBarras.getText());
        // The rebuilt object replaces the current one. The hosting controller reads it from here
        // for validation and saving.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getSubDivisaoOSProdLinhaProdDAO();
    }

    /**
     * Validates the object last built by screenToCurrentObject, not the widgets directly.
     */
    @Override
    public boolean isValidBeforeSave() {
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks in a fixed order: description, order number, forecast date, grade, lot when the flag
     * asks for it, routing, formulation and finally the quality gate for closing. The first
     * failure shows an error, moves the focus where the field has one, and returns false. It
     * returns true only when every check passes.
     */
    public boolean isValidBeforeSave(SubdivisaoOSProdLinhaProd vo) {
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A null, zero or negative order number is rejected. For example, 0 fails and 1 passes.
        retValue = (vo.getNrOrdem() != null) && (vo.getNrOrdem() > 0);
        if (!retValue) {
            DialogsHelper.showError("Campo Nr. de Ordem é obrigatório.");
            txtNrOrdem.requestFocus();
            return false;
        }
        // The date checked is the one chosen in screenToCurrentObject, which may come from the
        // occupations rather than from the field.
        retValue = TextValidation.validateRequired(vo.getDataPrevisao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Previsão é obrigatório.");
            txtDataPrevisao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (!retValue) {
            DialogsHelper.showError("Campo Grade Cor é obrigatório.");
            pnlGradeProduto.requestFocus();
            return false;
        }
        // The lot is required only when the flag is set and is not 1. With the flag 1 or null this
        // check is skipped.
        if ((vo.getInfLoteFabricaoEvt() != null) && (vo.getInfLoteFabricaoEvt().shortValue() != 1)) {
            retValue = TextValidation.validateRequired(vo.getLoteFabricacao());
            if (!retValue) {
                DialogsHelper.showError("Campo Lote Fabricação é obrigatório.");
                pnlLoteFabricacao.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getRoteiroProducao());
        if (!retValue) {
            DialogsHelper.showError("Campo Roteiro Produção é obrigatório.");
            cmbRoteiroProducao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getGradeFormulaProduto());
        if (!retValue) {
            DialogsHelper.showError("Campo Grade Formula Produto é obrigatório.");
            cmbFormulacao.requestFocus();
            return false;
        }
        // Blocks closing only when all of these hold: the PCP option is 1, a closing date is set,
        // and the quality control is missing or its release flag is not 1. For example, option 1
        // with a closing date and a control whose flag is 0 is rejected, while the same case
        // without a closing date passes.
        if ((StaticObjects.getOpcoesPCP().getBloquearFechOSContQualLP() != null) && (StaticObjects.getOpcoesPCP().getBloquearFechOSContQualLP().shortValue() == 1) && ((vo.getContQualidadeProdSubOS() == null) || (vo.getContQualidadeProdSubOS().getControleQualLinProd().getLiberado().shortValue() != 1)) && (vo.getDataFechamento() != null)) {
            DialogsHelper.showError("Primeiro lance ou libere o controle de qualidade para fechar esta SubOS.");
            return false;
        }
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        cmbRoteiroProducao.requestFocus();
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    /**
     * The lot-on-event checkbox takes its default from the PCP options before the period check, so
     * the default is applied even when the action then fails for lack of a period.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcInfLoteFabricacaoGerarEvt.setSelectedFlag(StaticObjects.getOpcoesPCP().getInfLoteProdEvt());
        if (getPeriodoProducao() == null) {
            throw new ExceptionService("Primeiro informe o período de produção.");
        }
    }

    /**
     * Requires the production period. When a quality control exists, the forecast quantity and the
     * grade fields are locked, otherwise they are made editable. When a grade is chosen, the lot
     * search is limited to it.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (getPeriodoProducao() == null) {
            throw new ExceptionService("Primeiro informe o período de produção.");
        } else {
            if (controleQualidade != null) {
                txtQtdPrevProd.setReadOnly();
                txtIdGradeCor.setReadOnly();
                btnPesqGradeCor.setReadOnly();
            } else {
                txtQtdPrevProd.setReadWrite();
                txtIdGradeCor.setReadWrite();
                btnPesqGradeCor.setReadWrite();
            }
            if (getGradeCor() != null) {
                pnlLoteFabricacao.setGradeCor(getGradeCor());
            }
        }
    }

    public OrdemServicoProdLinhaProdFrame getPnlOrdemServicoProducao() {
        return pnlOrdemServicoProducao;
    }

    public void setPnlOrdemServicoProducao(OrdemServicoProdLinhaProdFrame pnlOrdemServicoProducao) {
        this.pnlOrdemServicoProducao = pnlOrdemServicoProducao;
    }

    /**
     * After a confirm, the parent enables its own subdivision data only when the list of
     * subdivisions is null or empty, and then recomputes its total hours.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(
                ((getList() == null) || (getList().size() <= 0)));
        pnlOrdemServicoProducao.calcularHorasTotais();
    }

    /**
     * Runs the same enable rule and hours total as confirmAction, but after a delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(
                ((getList() == null) || (getList().size() <= 0)));
        pnlOrdemServicoProducao.calcularHorasTotais();
    }

    /**
     * Before a confirm, only the enable rule is applied, without recomputing the hours.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(
                ((getList() == null) || (getList().size() <= 0)));
    }

    /**
     * Before a delete, the enable rule is applied alone.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(
                ((getList() == null) || (getList().size() <= 0)));
    }

    /**
     * Shows the grade id and a text made of the colour name, " - " and the product name. Without a
     * grade it clears both widgets instead.
     */
    private void gradeCorToScreen() {
        if (getGradeCor() != null) {
            txtIdGradeCor.setLong(getGradeCor().getIdentificador());
            txtGradeCor.setText(getGradeCor().getCor().getNome() + " - "
                    + getGradeCor().getProdutoGrade().getProduto().getNome());
        } else {
            clearGradeCor();
        }
    }

    /**
     * Besides the widgets cleared by the base class, resets the state fields kept outside them.
     * The lists are replaced with new objects, so lists already assigned to an earlier value
     * object stay intact.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        gradeCor = null;
        controleQualidade = null;
        dataAtualizacao = null;
        necessidades = new LinkedList<>();
        eventos = new LinkedList<>();
    }

    /**
     * Clears only the two grade widgets. The gradeCor field is left as it is.
     */
    private void clearGradeCor() {
        txtIdGradeCor.clear();
        txtGradeCor.clear();
    }

    private void btnPesqGradeCorActionPerformed() {
        findGradeCor(null);
    }

    /**
     * A positive id triggers the lookup. An empty, zero or negative id only clears the display.
     */
    private void txtIdGradeCorFocusLost() {
        if ((txtIdGradeCor.getLong() != null) && (txtIdGradeCor.getLong() > 0)) {
            findGradeCor(txtIdGradeCor.getLong());
        } else {
            clearGradeCor();
        }
    }

    /**
     * Resolves the grade, then rejects an inactive product, which nulls the grade, and shows the
     * result. It resets the lot, because a lot found for the previous grade no longer applies, and
     * limits the lot search to the new grade. Then it reloads the routings and formulations, which
     * both return early if the grade was nulled. A missing grade shows its own message, and other
     * service errors show a fixed one. Both error paths clear the display and leave the combos
     * unchanged.
     */
    private void findGradeCor(Long aLong) {
        try {
            setGradeCor(GradeCorUtilities.findGradeCor(aLong));
            validarProdutoGradeCor();
            gradeCorToScreen();
            pnlLoteFabricacao.setLoteFabricacao(null);
            pnlLoteFabricacao.clear();
            pnlLoteFabricacao.setGradeCor(getGradeCor());
            findRoteirosProducao();
            findFormulacoesLinhaProducao();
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

    private void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Only warns when the subdivision is already closed. It does not stop the edit.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) currentObject;
        if (s.getDataFechamento() != null) {
            DialogsHelper.showInfo("SubOS já fechada. Altere com cuidado.");
        }
    }

    /**
     * Installs the material-need models with a null starting list. Rows arrive only through the
     * needs button.
     */
    private void initTable() {
        tblNecessidades.setModel(new NecMaterialTableModel(null));
        tblNecessidades.setColumnModel(new NecMaterialColumnModel());
        tblNecessidades.setReadWrite();
    }

    /**
     * Configures the technical-sheet editor for the line-production order type. The strings name
     * properties of the sheet and value classes the editor reads and writes. The hours and
     * forecast quantity are read-only because code computes them. The panel listens to the
     * reference quantity field so that leaving it recomputes the forecast quantity.
     */
    private void initFields() {
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.OS_LINHA_PRODUCAO, FichaTecSubOSProdLinhaProd.class, "modeloFichaTecnica", "identificador", "valoresFichaTecOSProd");
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.OS_LINHA_PRODUCAO, ValorFichaTecSUBOSProdLinhaProd.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecSUBOSProducao", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlFichaTecnica);
        contatoToolbarItens1.setBasePanel(this);
        txtGradeCor.setReadOnly();
        txtIdGradeCor.setReadWriteDontUpdate();
        btnPesqGradeCor.setReadWriteDontUpdate();
        txtHorasExecucao.setReadOnly();
        txtQtdPrevProd.setReadOnly();
        txtQtdReferenciaPrevProd.addFocusListener(this);
        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        btnExibirNecessidades.setDontController();
        txtCodigoBarras.setReadOnly();
    }

    /**
     * Swaps the placeholder models of the cell-occupation and resource tables for the domain table
     * and column models, each starting from a null list.
     */
    private void initTables() {
        tblOcupacaoCelProdutivas.setReadWrite();
        tblOcupacaoCelProdutivas.setModel(new OcupCelProdTableModel(null));
        tblOcupacaoCelProdutivas.setColumnModel(new OcupCelProdColumnModel());
        tblOcupacaoRecursos.setModel(new PrevOcupTpRecursoTableModel(null));
        tblOcupacaoRecursos.setColumnModel(new PrevOcupTpRecursoColumnModel());
        tblOcupacaoRecursos.setReadWrite();
    }

    /**
     * Returns an empty list when no routing is set. Otherwise it computes the forecast hours from
     * the quantity, routing and period, between the given date, or the period's initial date when
     * that is null, and the period's final date. The occupations are then read back from the value
     * object, which the utility received, and each is linked to it. Any service error becomes a
     * RuntimeException with a fixed message.
     */
    private List<PrevOcupCelulaProdutiva> getOcupacoesCelProd(SubdivisaoOSProdLinhaProd vo, Date dataPrevisao) {
        if (vo.getRoteiroProducao() == null) {
            return new ArrayList<>();
        }
        if (dataPrevisao == null) {
            dataPrevisao = periodoProducao.getDataInicial();
        }
        try {
            double d = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(vo.getQuantidadePrevista(), vo.getRoteiroProducao(), periodoProducao, vo, dataPrevisao, periodoProducao.getDataFinal());
            for (Object o : vo.getOcupacoesCelulaProd()) {
                PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) o;
                p.setSubdivisaoOsLinProd(vo);
            }
            // Replaces the hours stored in screenToCurrentObject with the value the utility
            // computed.
            vo.setHorasPrevistas(d);
            return vo.getOcupacoesCelulaProd();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException("Erro ao gerar as previsões de ocupação.");
        }
    }

    /**
     * Links every cell-occupation row in the table to the given object and returns the table's
     * rows.
     */
    private List<PrevOcupCelulaProdutiva> getOcupacoes(SubdivisaoOSProdLinhaProd vo) {
        for (Object o : tblOcupacaoCelProdutivas.getObjects()) {
            ((PrevOcupCelulaProdutiva) o).setSubdivisaoOsLinProd(vo);
        }
        return tblOcupacaoCelProdutivas.getObjects();
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    /**
     * Set by the parent frame. New and edit refuse to run while it is null.
     */
    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only the reference quantity field is registered with this listener. Leaving it refreshes the
     * forecast quantity.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtQtdReferenciaPrevProd)) {
            calcularQtdPrev();
        }
    }

    /**
     * Forecast quantity equals the selected formulation's reference quantity times the typed
     * reference quantity. For example, 4 times 12.5 gives 50. With no formulation selected the
     * field is left unchanged.
     */
    private void calcularQtdPrev() {
        GradeFormulaProduto gf = (GradeFormulaProduto) cmbFormulacao.getSelectedItem();
        if (gf != null) {
            txtQtdPrevProd.setDouble(gf.getQuantidadeReferenciaProd() * txtQtdReferenciaPrevProd.getDouble());
        }
    }

    /**
     * A lot chosen in the panel takes priority. Otherwise, when the lot flag is 0 and a grade
     * exists, the lot utility checks for or creates an automatic lot for the grade's product, and
     * receives null as the existing lot. In any other case it returns null, which
     * isValidBeforeSave may then reject.
     */
    private LoteFabricacao getLoteFabricacao(SubdivisaoOSProdLinhaProd vo) throws ExceptionService {
        LoteFabricacao l = pnlLoteFabricacao.getLoteFabricacao();
        if (l != null) {
            return l;
        }
        if (vo.getInfLoteFabricaoEvt().equals((short) 0) && (vo.getGradeCor() != null)) {
            return CoreUtilityFactory.getUtilityLoteFabricacao().verificaCriaLoteAutoProduto(vo.getGradeCor().getProdutoGrade().getProduto(), l);
        }
        return null;
    }

    /**
     * Lets the embedded technical-sheet editor finish its own setup once the panel is shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlFichaTecnica.afterShow();
    }

    /**
     * Adds the stored needs to the table. A null list is skipped.
     */
    private void btnExibirNecessidadesActionPerformed() {
        if (necessidades != null) {
            tblNecessidades.addRows(necessidades, false);
        }
    }

    /**
     * When the grade's product is marked inactive, shows an error and drops the grade. The
     * following gradeCorToScreen then clears the display, and the lookups that follow return
     * early.
     */
    private void validarProdutoGradeCor() {
        if ((gradeCor != null) && (isEquals(gradeCor.getProdutoGrade().getProduto().getAtivo(), EnumConstantsMentorSimNao.NAO.getValue()))) {
            DialogsHelper.showError("Produto da grade informado não está ativo para realizar a Subdivisões OS!");
            gradeCor = null;
        }
    }

    /**
     * Copies centre of cost, barcode, forecast date, description, grade, formulation, hours, lot
     * flag, both quantities and routing into a new object. Identifier, order number, closing date,
     * lot, occupations, sheets, needs and resources are left unset. Before the routing is copied,
     * the combos are reloaded for the panel's current grade, not the source object's grade.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) toClone;
        SubdivisaoOSProdLinhaProd voNew = new SubdivisaoOSProdLinhaProd();
        voNew.setCentroCusto(vo.getCentroCusto());
        voNew.setCodigoBarras(vo.getCodigoBarras());
        voNew.setDataPrevisao(vo.getDataPrevisao());
        voNew.setDescricao(vo.getDescricao());
        voNew.setGradeCor(vo.getGradeCor());
        voNew.setGradeFormulaProduto(vo.getGradeFormulaProduto());
        voNew.setHorasPrevistas(vo.getHorasPrevistas());
        voNew.setInfLoteFabricaoEvt(vo.getInfLoteFabricaoEvt());
        voNew.setQuantidadePrevista(vo.getQuantidadePrevista());
        voNew.setQuantidadeRefPrevProd(vo.getQuantidadeRefPrevProd());
        findRoteirosProducao();
        findFormulacao();
        voNew.setRoteiroProducao(vo.getRoteiroProducao());
        return voNew;
    }

    @Override
    public void cloneObject() throws ExceptionService {
    }

    /**
     * Widgets created in initComponents. The formulation combo holds GradeFormulaProduto items and
     * the routing combo holds RoteiroProducao items, which screenToCurrentObject casts to those
     * types.
     */
    private contato.swing.ContatoButton btnAtualizarFormulacao;
    private contato.swing.ContatoButton btnAtualizarRoteiro;
    private contato.swing.ContatoButton btnExibirNecessidades;
    private contato.swing.ContatoSearchButton btnPesqGradeCor;
    private contato.swing.ContatoCheckBox chcInfLoteFabricacaoGerarEvt;
    private contato.swing.ContatoComboBox cmbFormulacao;
    private contato.swing.ContatoComboBox cmbRoteiroProducao;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private contato.swing.ContatoLabel lblFormulacao;
    private contato.swing.ContatoLabel lblHorasNumero;
    private contato.swing.ContatoLabel lblRoteiroProducao;
    private mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame pnlCentroCusto;
    private contato.swing.ContatoPanel pnlDadosSubOS;
    private contato.swing.ContatoPanel pnlDescricaoSubOS;
    private contato.swing.ContatoPanel pnlGradeProduto;
    private mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.SearchLoteFabricacaoFrame pnlLoteFabricacao;
    private contato.swing.ContatoPanel pnlOcupacaoCelulas;
    private contato.swing.ContatoScrollPane scrollEspecificacoes;
    private contato.swing.ContatoTable tblNecessidades;
    private contato.swing.ContatoTable tblOcupacaoCelProdutivas;
    private contato.swing.ContatoTable tblOcupacaoRecursos;
    private contato.swing.ContatoTextField txtCodigoBarras;
    private contato.swing.ContatoDateTextField txtDataFechamento;
    private contato.swing.ContatoDateTextField txtDataPrevisao;
    private contato.swing.ContatoTextArea txtDescricao;
    private contato.swing.ContatoTextArea txtGradeCor;
    /**
     * Read-only display of the stored forecast hours. Whatever it shows is replaced by the
     * computed value when a routing exists.
     */
    private contato.swing.ContatoDoubleTextField txtHorasExecucao;
    private contato.swing.ContatoLongTextField txtIdGradeCor;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoShortTextField txtNrOrdem;
    /**
     * Read-only by default. It is filled by calcularQtdPrev, and editAction makes it editable only
     * when there is no quality control.
     */
    private contato.swing.ContatoDoubleTextField txtQtdPrevProd;
    /**
     * Typed reference quantity that drives calcularQtdPrev, both on focus loss and during
     * screenToCurrentObject.
     */
    private contato.swing.ContatoDoubleTextField txtQtdReferenciaPrevProd;

}
