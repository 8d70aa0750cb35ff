/*
 * Edits the single production-planning options record (OpcoesPCP) that each logged-in company may
 * have. The screen is built from tabs of check boxes, radio groups, search panels, combos and two
 * formula text areas. afterShow fills the Sped production-type and requisition-nature combos,
 * loads the company's record and shows it through currentObjectToScreen. screenToCurrentObject
 * later builds a fresh OpcoesPCP from every control, and isValidBeforeSave checks that object.
 * Several choices are stored as small short codes that the load and save methods map to and from
 * radio buttons, so both mappings must change together, and two toolbars insert @token@ text into
 * the formula fields at the caret.
 */
package mentor.gui.frame.pcp.opcoespcp;

import com.touchcomp.basementor.constants.enums.celulaprodutiva.EnumConstCelulaProdTipoCusto;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import contatocore.listeners.TreeSelectionManipulation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One class is the form, the listener for its own twelve formula buttons and the receiver of
 * addObjectToTree calls. Button clicks and addObjectToTree both end in the same two insertion
 * helpers. Three fields carry state from loading to saving: dataAtualizacao, opcoesPCP and
 * opcoesPCPOp. They are captured when a record is shown or looked up and reused when the screen is
 * turned back into an object.
 */
public class OpcoesPCPFrame extends BasePanel implements ContatoNew, Edit, ActionListener, TreeSelectionManipulation {

    /**
     * Update timestamp of the shown record, set in currentObjectToScreen. screenToCurrentObject
     * copies it onto the object it creates from scratch, since no control on the screen holds this
     * value.
     */
    private Timestamp dataAtualizacao;
    /**
     * Record found for the logged-in company in afterShow and assigned only there.
     * screenToCurrentObject makes it the parent of every item of opcoesPCPOp.
     */
    private OpcoesPCP opcoesPCP;
    /**
     * Client-property key under which putDadosFormula stores each formula button's token and
     * actionPerformed reads it back. Both sides must use this same key or the lookup returns
     * nothing.
     */
    private final String CHAVE = "chave";
    /**
     * Child items of the record (getOpcoesPCPOp). Replaced by the record's own list when a record
     * is shown, reset to an empty list in clearScreen, and attached to the object built on save.
     */
    private List opcoesPCPOp = new LinkedList();

    private ContatoButton btnFormulaEstoque;
    private ContatoButton btnFormulaEstoqueMaximo;
    private ContatoButton btnFormulaEstoqueMinimo;
    private ContatoButton btnFormulaPontoRessuprimento;
    private ContatoButton btnFormulaQtdeInformada;
    private ContatoButton btnFormulaQtdePedidos;
    private ContatoButton btnPrevConsumoFormulaEstoque;
    private ContatoButton btnPrevConsumoFormulaEstoqueMaximo;
    private ContatoButton btnPrevConsumoFormulaEstoqueMinimo;
    private ContatoButton btnPrevConsumoFormulaPontoRessuprimento;
    private ContatoButton btnPrevConsumoFormulaQtdeFormulacao;
    private ContatoButton btnPrevConsumoFormulaQtdePrevistaProd;
    private ContatoCheckBox chcBloquearEvtForaData;
    private ContatoCheckBox chcBloquearFechOSContQualLP;
    private ContatoCheckBox chcBloquerSubOSContQualidade1;
    private ContatoCheckBox chcCadastrarAutRoteiroFormulacao;
    private ContatoCheckBox chcCadastrarFormulacaoLivre1;
    private ContatoCheckBox chcCriarLotesGradesConfQtdOS;
    private ContatoCheckBox chcEditarQtdProducao;
    private ContatoCheckBox chcExibirFormulacaoArvore;
    private ContatoCheckBox chcFecharOsAutoLP;
    private ContatoCheckBox chcFiltrarRoteiro;
    private ContatoCheckBox chcGerarRequisicaoZerada;
    private ContatoCheckBox chcInfCodOsManual;
    private ContatoCheckBox chcInformarLoteFabEvtOS;
    private ContatoCheckBox chcManterHistoricoUltEvtSimplesLinhaProd;
    private ContatoCheckBox chcManterHistoricoUltEvtSimplesSE;
    private ContatoCheckBox chcNaoAtualizarDatasOS;
    private ContatoCheckBox chcNaoAtualizarDatasOSSobEnc;
    private ContatoCheckBox chcNaoGerarEvtOsLinhaProdEmbOS;
    private ContatoCheckBox chcNaoGerarReqAutEvt;
    private ContatoCheckBox chcNaoGerarSubos;
    private ContatoCheckBox chcNaoSalvarEmbOSQtdeDif;
    private ContatoCheckBox chcNaoSugerirLoteEvtLinhaProd;
    private ContatoCheckBox chcNaoVizualizarGrade;
    private ContatoCheckBox chcNaoVizualizarLote;
    private ContatoCheckBox chcNaoVizualizarProduto;
    private ContatoCheckBox chcObrigInfColaboradorEvtProd;
    private ContatoCheckBox chcPermInfItensEventoAvulso;
    private ContatoCheckBox chcPermitirInativarForm;
    private ContatoCheckBox chcPermitirRemoverItensReqEvtOSLin;
    private ContatoCheckBox chcRemoverItensZeradoReq;
    private ContatoCheckBox chcReplicarLoteRequisicaoEvento;
    private ContatoCheckBox chcSalvarEvtOsSimplesSemColab;
    private ContatoCheckBox chcSugApCentroEstAnterior;
    private ContatoCheckBox chcSugerirLoteUnicoSe;
    private ContatoCheckBox chcUtilizarColaboradorEmpresaDiferente;
    private ContatoCheckBox chcValidarEvtMesmaHoraSimplesSE;
    private ContatoCheckBox chcValidarQtdOSSubOS;
    private ContatoCheckBox chkAutomatica;
    private ContatoCheckBox chkDatasManuais;
    private ContatoCheckBox chkGradeCor;
    private ContatoCheckBox chkValidarQtdSubos;
    private ContatoCheckBox chkValidarSubOS;
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoComboBox cmbTipoComunicadoProducao;
    private ContatoComboBox cmbTipoProducaoSped;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupNecCompra;
    private ContatoButtonGroup groupNecCompraSobEnc;
    private ContatoButtonGroup groupTipoPesqSubosQualidadeLP;
    private ContatoButtonGroup groupTipoPesquisaEmbOS;
    private ContatoButtonGroup groupTipoPontoEstoque;
    private ContatoButtonGroup groupcustoHoraCel;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblArredCasasDecReq;
    private ContatoLabel lblNaturezaRequisicao;
    private ContatoLabel lblTipoItemSpedValProd;
    private SearchEntityFrame pnlBI;
    private SearchEntityFrame pnlCentroEstoquePadraoOSSobEncomenda;
    private ContatoPanel pnlLinhaProducao;
    private SearchEntityFrame pnlSitPedPlanejamento;
    private SearchEntityFrame pnlSitPedPlanejamentoParcial;
    private SearchEntityFrame pnlSitPedidoComProd;
    private ContatoRadioButton rdbAgruparSubOSProdutoQualLP;
    private ContatoRadioButton rdbCustoAnaliseCusto;
    private ContatoRadioButton rdbCustoHoraCel;
    private ContatoRadioButton rdbEstoqueMaximoCompraLP;
    private ContatoRadioButton rdbEstoqueMaximoCompraSE;
    private ContatoRadioButton rdbEstoqueMinimoCompraLP;
    private ContatoRadioButton rdbEstoqueMinimoCompraSE;
    private ContatoRadioButton rdbGerarNecessidade;
    private ContatoRadioButton rdbGerarSubOs;
    private ContatoRadioButton rdbNaoAgruparSubOSProdutoQualLP;
    private ContatoRadioButton rdbPontoRessuprimentoCompraLP;
    private ContatoRadioButton rdbPontoRessuprimentoCompraSE;
    private ContatoRadioButton rdbTipoEstoqueGrupoAnaliseEstoque;
    private ContatoRadioButton rdbTipoEstoqueProduto;
    private ContatoRadioButton rdbTipoPesquisaEmbOsEtiq;
    private ContatoRadioButton rdbTipoPesquisaEmbOsOS;
    private ContatoToolbar toolbarFormulaCalculoQtdeProduzida;
    private ContatoToolbar toolbarFormulaCalculoQtdeProduzida1;
    private ContatoIntegerTextField txtArredCasasDecReq;
    private ContatoTextComponent txtConteudoPrevisaoConsumo;
    private ContatoTextComponent txtConteudoQtdeProduzida;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtExcecaoGerarEvento;
    private ContatoTextField txtExcecaoGerarReq;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtTipoItemSpedValProd;

    /**
     * Builds the controls first, because the search panels that receive their DAOs below are only
     * created inside initComponents. putDadosFormula runs last so that the buttons it wires
     * already exist.
     */
    public OpcoesPCPFrame() {

        initComponents();
        // The three order-situation panels share the SituacaoPedidos DAO; each one holds a
        // different situation of the record (planning, production reporting, partial planning).
        pnlSitPedPlanejamento.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSitPedPlanejamentoParcial.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSitPedidoComProd.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        // The BI panel looks up BusinessIntelligence records, and the made-to-order panel looks up
        // CentroEstoque records; their selections are cast to those types in
        // screenToCurrentObject.
        pnlBI.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlCentroEstoquePadraoOSSobEncomenda.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Until this runs, the formula buttons neither notify this panel nor carry a token to
        // insert.
        putDadosFormula();
    }

    /**
     * Creates every control and places it with GridBagLayout. On each panel the gridy values, not
     * the order of the add calls, decide the vertical order, so a new row needs a free gridy in
     * its panel. The frame holds the identifier, company and creation-date fields in rows 0–1 and
     * a tabbed pane below with the tabs Opções, Sob Encomenda, Linha Produção and Impressão
     * Etiquetas. Linha Produção nests a second tabbed pane with Opções and Controle de qualidade.
     */
    private void initComponents() {

        // Each button group makes the radio buttons added to it mutually exclusive. A group may
        // still have no button selected, and the load and save mappings handle that case group by
        // group.
        groupcustoHoraCel = new ContatoButtonGroup();
        groupNecCompraSobEnc = new ContatoButtonGroup();
        groupNecCompra = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoPontoEstoque = new ContatoButtonGroup();
        groupTipoPesquisaEmbOS = new ContatoButtonGroup();
        groupTipoPesqSubosQualidadeLP = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jPanel1 = new JPanel();
        chcObrigInfColaboradorEvtProd = new ContatoCheckBox();
        chcInfCodOsManual = new ContatoCheckBox();
        chcBloquearEvtForaData = new ContatoCheckBox();
        pnlSitPedPlanejamento = new SearchEntityFrame();
        pnlSitPedidoComProd = new SearchEntityFrame();
        pnlSitPedPlanejamentoParcial = new SearchEntityFrame();
        contatoPanel10 = new ContatoPanel();
        rdbCustoHoraCel = new ContatoRadioButton();
        rdbCustoAnaliseCusto = new ContatoRadioButton();
        cmbTipoComunicadoProducao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        chkAutomatica = new ContatoCheckBox();
        chkGradeCor = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        toolbarFormulaCalculoQtdeProduzida1 = new ContatoToolbar();
        btnPrevConsumoFormulaEstoqueMaximo = new ContatoButton();
        btnPrevConsumoFormulaEstoqueMinimo = new ContatoButton();
        btnPrevConsumoFormulaPontoRessuprimento = new ContatoButton();
        btnPrevConsumoFormulaEstoque = new ContatoButton();
        btnPrevConsumoFormulaQtdeFormulacao = new ContatoButton();
        btnPrevConsumoFormulaQtdePrevistaProd = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        txtConteudoPrevisaoConsumo = new ContatoTextComponent();
        chcUtilizarColaboradorEmpresaDiferente = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        cmbTipoProducaoSped = new ContatoComboBox();
        chcFiltrarRoteiro = new ContatoCheckBox();
        chcNaoSalvarEmbOSQtdeDif = new ContatoCheckBox();
        chcPermitirInativarForm = new ContatoCheckBox();
        chcEditarQtdProducao = new ContatoCheckBox();
        lblArredCasasDecReq = new ContatoLabel();
        txtArredCasasDecReq = new ContatoIntegerTextField();
        chkDatasManuais = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        chcCadastrarAutRoteiroFormulacao = new ContatoCheckBox();
        chcNaoAtualizarDatasOSSobEnc = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        rdbEstoqueMinimoCompraSE = new ContatoRadioButton();
        rdbPontoRessuprimentoCompraSE = new ContatoRadioButton();
        rdbEstoqueMaximoCompraSE = new ContatoRadioButton();
        pnlCentroEstoquePadraoOSSobEncomenda = new SearchEntityFrame();
        chcCriarLotesGradesConfQtdOS = new ContatoCheckBox();
        chcCadastrarFormulacaoLivre1 = new ContatoCheckBox();
        chcSugerirLoteUnicoSe = new ContatoCheckBox();
        chcValidarEvtMesmaHoraSimplesSE = new ContatoCheckBox();
        chcManterHistoricoUltEvtSimplesSE = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlLinhaProducao = new ContatoPanel();
        chcFecharOsAutoLP = new ContatoCheckBox();
        chcSugApCentroEstAnterior = new ContatoCheckBox();
        chcNaoGerarSubos = new ContatoCheckBox();
        chcNaoGerarEvtOsLinhaProdEmbOS = new ContatoCheckBox();
        chcNaoGerarReqAutEvt = new ContatoCheckBox();
        chcInformarLoteFabEvtOS = new ContatoCheckBox();
        chcNaoAtualizarDatasOS = new ContatoCheckBox();
        chcValidarQtdOSSubOS = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        rdbEstoqueMinimoCompraLP = new ContatoRadioButton();
        rdbPontoRessuprimentoCompraLP = new ContatoRadioButton();
        rdbEstoqueMaximoCompraLP = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        txtExcecaoGerarReq = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtExcecaoGerarEvento = new ContatoTextField();
        contatoPanel11 = new ContatoPanel();
        rdbTipoEstoqueGrupoAnaliseEstoque = new ContatoRadioButton();
        rdbTipoEstoqueProduto = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        toolbarFormulaCalculoQtdeProduzida = new ContatoToolbar();
        btnFormulaEstoqueMaximo = new ContatoButton();
        btnFormulaEstoqueMinimo = new ContatoButton();
        btnFormulaPontoRessuprimento = new ContatoButton();
        btnFormulaEstoque = new ContatoButton();
        btnFormulaQtdeInformada = new ContatoButton();
        btnFormulaQtdePedidos = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtConteudoQtdeProduzida = new ContatoTextComponent();
        contatoPanel12 = new ContatoPanel();
        rdbTipoPesquisaEmbOsOS = new ContatoRadioButton();
        rdbTipoPesquisaEmbOsEtiq = new ContatoRadioButton();
        chcPermInfItensEventoAvulso = new ContatoCheckBox();
        chcExibirFormulacaoArvore = new ContatoCheckBox();
        contatoPanel13 = new ContatoPanel();
        rdbGerarSubOs = new ContatoRadioButton();
        rdbGerarNecessidade = new ContatoRadioButton();
        chcNaoSugerirLoteEvtLinhaProd = new ContatoCheckBox();
        chcGerarRequisicaoZerada = new ContatoCheckBox();
        chcRemoverItensZeradoReq = new ContatoCheckBox();
        chcSalvarEvtOsSimplesSemColab = new ContatoCheckBox();
        chcManterHistoricoUltEvtSimplesLinhaProd = new ContatoCheckBox();
        chcPermitirRemoverItensReqEvtOSLin = new ContatoCheckBox();
        chcReplicarLoteRequisicaoEvento = new ContatoCheckBox();
        txtTipoItemSpedValProd = new ContatoTextField();
        lblTipoItemSpedValProd = new ContatoLabel();
        chcNaoVizualizarLote = new ContatoCheckBox();
        chcNaoVizualizarGrade = new ContatoCheckBox();
        chcNaoVizualizarProduto = new ContatoCheckBox();
        chkValidarSubOS = new ContatoCheckBox();
        chkValidarQtdSubos = new ContatoCheckBox();
        lblNaturezaRequisicao = new ContatoLabel();
        cmbNaturezaRequisicao = new ContatoComboBox();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        rdbAgruparSubOSProdutoQualLP = new ContatoRadioButton();
        rdbNaoAgruparSubOSProdutoQualLP = new ContatoRadioButton();
        chcBloquearFechOSContQualLP = new ContatoCheckBox();
        chcBloquerSubOSContQualidade1 = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        pnlBI = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        // Header rows: the label sits at gridy 0 and the identifier field at gridy 1, both
        // spanning four columns. The company field at gridx 18 takes all spare width (weightx
        // 1.0). The creation date sits right-anchored at gridx 14 with a 40-pixel left inset.
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 40, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // General Opções tab, rows by gridy: 1–4 event and collaborator check boxes; 5–7 the three
        // order-situation search panels; 8 the cell-hour cost group; 9–12 two label/combo pairs;
        // 13–19 more check boxes; 20–21 the rounding label and field; 22 the consumption-forecast
        // formula panel.
        jPanel1.setLayout(new GridBagLayout());

        // Stored as obrigarInformarColEvtProd. Like every check box on this screen, it is read
        // with isSelectedFlag in screenToCurrentObject and written with setSelectedFlag in
        // currentObjectToScreen, so adding one means touching both methods.
        chcObrigInfColaboradorEvtProd.setText("Obrigar informar o Colaborador nos Eventos de OS de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcObrigInfColaboradorEvtProd, gridBagConstraints);

        chcInfCodOsManual.setText("Informar código OS Manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcInfCodOsManual, gridBagConstraints);

        // Shown at row 1, above the manual OS code (row 2) and the collaborator option (row 3),
        // although it is created after them. Stored as bloquearEvtForaDia.
        chcBloquearEvtForaData.setText("Bloquear Eventos OS simples quando fora da data de abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcBloquearEvtForaData, gridBagConstraints);

        // The three order-situation panels are required. isValidBeforeSave rejects the record when
        // any of them is empty, checking partial planning (row 5) first, then planning (row 6),
        // then production reporting (row 7).
        pnlSitPedPlanejamento.setBorder(BorderFactory.createTitledBorder("Situação de pedido ao planejar produção"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(pnlSitPedPlanejamento, gridBagConstraints);

        pnlSitPedidoComProd.setBorder(BorderFactory.createTitledBorder("Situação de pedido ao comunicar produção"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlSitPedidoComProd, gridBagConstraints);

        pnlSitPedPlanejamentoParcial.setBorder(BorderFactory.createTitledBorder("Situação de pedido ao planejar produção parcialmente"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(pnlSitPedPlanejamentoParcial, gridBagConstraints);

        // Cell-hour cost: screenToCurrentObject saves the selected button as an
        // EnumConstCelulaProdTipoCusto value. newAction preselects rdbCustoHoraCel so a new record
        // starts with a choice.
        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Custo da Hora da Celula"));

        // The radio buttons are added with default constraints, so within the bordered panel they
        // fall into one row in the order added.
        groupcustoHoraCel.add(rdbCustoHoraCel);
        rdbCustoHoraCel.setText("Custo informado na célula");
        contatoPanel10.add(rdbCustoHoraCel, new GridBagConstraints());

        groupcustoHoraCel.add(rdbCustoAnaliseCusto);
        rdbCustoAnaliseCusto.setText("Custo pela análise de custo");
        contatoPanel10.add(rdbCustoAnaliseCusto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoPanel10, gridBagConstraints);

        // This combo pairs with contatoLabel5 at gridy 11. cmbTipoProducaoSped at gridy 10 pairs
        // with contatoLabel2 at gridy 9. Labels and combos are declared apart, so their gridy
        // values are what keeps each pair together.
        cmbTipoComunicadoProducao.setMinimumSize(new Dimension(350, 20));
        cmbTipoComunicadoProducao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbTipoComunicadoProducao, gridBagConstraints);

        // Caption for cmbTipoProducaoSped. That combo's items are loaded in afterShow, and its
        // selection is required by isValidBeforeSave.
        contatoLabel2.setText("Tipo Produção Sped");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        // Stored as dataAutomatica; the check box below is stored as pesquisarGradeCor.
        chkAutomatica.setText("Bloquear e informar automaticamente data de abertura/encerramento em embagens OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chkAutomatica, gridBagConstraints);

        chkGradeCor.setText("Pesquisar por Grade/Cor no recurso embalagem produção OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chkGradeCor, gridBagConstraints);

        // Consumption-forecast formula panel: a toolbar of six token buttons above a scrolling
        // text area whose text is saved as formulaCalculoPrevisaoConsumo. Only sizes and labels
        // are set here; putDadosFormula gives the buttons their listener and tokens.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Fórmula Cálculo Previsão Consumo Materiais"));

        toolbarFormulaCalculoQtdeProduzida1.setBorder(BorderFactory.createTitledBorder(""));
        toolbarFormulaCalculoQtdeProduzida1.setRollover(true);
        toolbarFormulaCalculoQtdeProduzida1.setMaximumSize(new Dimension(591, 44));
        toolbarFormulaCalculoQtdeProduzida1.setMinimumSize(new Dimension(12, 40));
        toolbarFormulaCalculoQtdeProduzida1.setPreferredSize(new Dimension(12, 40));

        // Minimum, preferred and maximum sizes are all 120×20, so each button keeps the same size
        // whatever its label length.
        btnPrevConsumoFormulaEstoqueMaximo.setText("Estoque Máximo");
        btnPrevConsumoFormulaEstoqueMaximo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaEstoqueMaximo.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMaximo.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMaximo.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMaximo.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaEstoqueMaximo);

        btnPrevConsumoFormulaEstoqueMinimo.setText("Estoque Mínimo");
        btnPrevConsumoFormulaEstoqueMinimo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaEstoqueMinimo.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMinimo.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMinimo.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoqueMinimo.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaEstoqueMinimo);

        btnPrevConsumoFormulaPontoRessuprimento.setText("Ponto Ressuprimento");
        btnPrevConsumoFormulaPontoRessuprimento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaPontoRessuprimento.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaPontoRessuprimento.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaPontoRessuprimento.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaPontoRessuprimento.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaPontoRessuprimento);

        btnPrevConsumoFormulaEstoque.setText("Estoque");
        btnPrevConsumoFormulaEstoque.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaEstoque.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoque.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoque.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaEstoque.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaEstoque);

        btnPrevConsumoFormulaQtdeFormulacao.setText("Qtde Formulação");
        btnPrevConsumoFormulaQtdeFormulacao.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaQtdeFormulacao.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdeFormulacao.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdeFormulacao.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdeFormulacao.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaQtdeFormulacao);

        btnPrevConsumoFormulaQtdePrevistaProd.setText("Qtde Prev. Produção");
        btnPrevConsumoFormulaQtdePrevistaProd.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPrevConsumoFormulaQtdePrevistaProd.setMaximumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdePrevistaProd.setMinimumSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdePrevistaProd.setPreferredSize(new Dimension(120, 20));
        btnPrevConsumoFormulaQtdePrevistaProd.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida1.add(btnPrevConsumoFormulaQtdePrevistaProd);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(toolbarFormulaCalculoQtdeProduzida1, gridBagConstraints);

        // Gives the forecast text area a 60-pixel-high viewport, twice the 30 pixels used by the
        // quantity-formula scroll pane.
        jScrollPane2.setMaximumSize(new Dimension(502, 30));
        jScrollPane2.setMinimumSize(new Dimension(502, 60));
        jScrollPane2.setPreferredSize(new Dimension(502, 60));

        txtConteudoPrevisaoConsumo.setMaximumSize(new Dimension(502, 20));
        txtConteudoPrevisaoConsumo.setMinimumSize(new Dimension(502, 20));
        txtConteudoPrevisaoConsumo.setPreferredSize(new Dimension(502, 20));
        jScrollPane2.setViewportView(txtConteudoPrevisaoConsumo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        // Last row of the tab (gridy 22), with weighty 1.0, so it takes any spare vertical space
        // in the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(contatoPanel6, gridBagConstraints);

        // Stored as utlizarColaboradorEmpresasDiferentes, the spelling used by the record's
        // accessors.
        chcUtilizarColaboradorEmpresaDiferente.setText("Permitir utilizar Colaborador cadastrado em qualquer empresa do sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(chcUtilizarColaboradorEmpresaDiferente, gridBagConstraints);

        contatoLabel5.setText("Tipo Comunicado de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(contatoLabel5, gridBagConstraints);

        cmbTipoProducaoSped.setMinimumSize(new Dimension(350, 20));
        cmbTipoProducaoSped.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbTipoProducaoSped, gridBagConstraints);

        chcFiltrarRoteiro.setText("Filtrar Roteiro de Produção por empresa logada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcFiltrarRoteiro, gridBagConstraints);

        // Stored as naoSalvarEmbOSQtdeDiferenteComunicado.
        chcNaoSalvarEmbOSQtdeDif.setText("Não permitir salvar Embalagem OS se a quantidade a ser comunicada for diferente da quantidade da SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcNaoSalvarEmbOSQtdeDif, gridBagConstraints);

        chcPermitirInativarForm.setText("Utilizar bloqueio para ativar/inativar uma formulção de produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcPermitirInativarForm, gridBagConstraints);

        // Stored as editarQtdApontAposSalvo.
        chcEditarQtdProducao.setText("Permitir Editar Quantidade Produção apontada sem regerar o evento (Use com cautela)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcEditarQtdProducao, gridBagConstraints);

        // Row 20 caption for the integer field at row 21.
        lblArredCasasDecReq.setText("Número de Casas Decimais para Arredondamento da Requisição ao realizar o Evento OS de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblArredCasasDecReq, gridBagConstraints);

        // The value goes to arredCasasDecReq through getInteger and comes back through setInteger.
        // No range is checked on this screen.
        txtArredCasasDecReq.setMinimumSize(new Dimension(120, 25));
        txtArredCasasDecReq.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtArredCasasDecReq, gridBagConstraints);

        // Stored as datasManuais.
        chkDatasManuais.setText("Ao realizar o evento não preencher a data de abertura e fechamento de forma automática");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chkDatasManuais, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", jPanel1);

        // Sob Encomenda tab, rows by gridy: 2–5 dates, automatic routing, free formulation and
        // history options; 7–9 event-time, single-lot and lot/grade options; 10 the default
        // stock-center search panel; 12 the purchase-need group.
        chcCadastrarAutRoteiroFormulacao.setText("Cadastrar automaticamente Roteiro de Produção e Formulação de fases ao iniciar planejamento de produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcCadastrarAutRoteiroFormulacao, gridBagConstraints);

        // Same text as chcNaoAtualizarDatasOS on the Linha Produção tab but a separate setting:
        // this one is stored as naoAtDtPorDtSubOSSobEnc, the other as naoAtDtPorDtSubOS.
        chcNaoAtualizarDatasOSSobEnc.setText("Não atualizar datas OS/SUBOS pela ocupação prevista de acordo com o roteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcNaoAtualizarDatasOSSobEnc, gridBagConstraints);

        // Purchase-need evaluation for made-to-order, stored as tipoAnalNecCompraSE with codes 0
        // minimum stock, 1 resupply point and 2 maximum stock. On save, a group with nothing
        // selected is stored as 1.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Avaliar necessidade de compra"));

        groupNecCompraSobEnc.add(rdbEstoqueMinimoCompraSE);
        rdbEstoqueMinimoCompraSE.setText("Estoque minimo");
        contatoPanel7.add(rdbEstoqueMinimoCompraSE, new GridBagConstraints());

        groupNecCompraSobEnc.add(rdbPontoRessuprimentoCompraSE);
        rdbPontoRessuprimentoCompraSE.setText("Ponto ressuprimento");
        contatoPanel7.add(rdbPontoRessuprimentoCompraSE, new GridBagConstraints());

        groupNecCompraSobEnc.add(rdbEstoqueMaximoCompraSE);
        rdbEstoqueMaximoCompraSE.setText("Estoque máximo");
        contatoPanel7.add(rdbEstoqueMaximoCompraSE, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel7, gridBagConstraints);

        // Default stock center for made-to-order OS, saved as centroEstoqueSE. isValidBeforeSave
        // does not check it, so it may be left empty.
        pnlCentroEstoquePadraoOSSobEncomenda.setBorder(BorderFactory.createTitledBorder("Centro estoque padrão para geração OS Sob Encomenda"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(pnlCentroEstoquePadraoOSSobEncomenda, gridBagConstraints);

        // Stored as criarItensLotesConfQtdSE.
        chcCriarLotesGradesConfQtdOS.setText("Gerar/Lotes/Grades conforme quantidades OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcCriarLotesGradesConfQtdOS, gridBagConstraints);

        // Stored as usarFormulacaoLivreSE.
        chcCadastrarFormulacaoLivre1.setText("Usar Formulação Livre(Não recomendado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcCadastrarFormulacaoLivre1, gridBagConstraints);

        // Stored as sugerirLoteFabUnicoSE.
        chcSugerirLoteUnicoSe.setText("Sugerir Lote Unico, mesmo que produto seja controlado por lote de fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcSugerirLoteUnicoSe, gridBagConstraints);

        // Stored as validarEvtMesmaHoraSimpSE.
        chcValidarEvtMesmaHoraSimplesSE.setText("Validar e bloquear caso haja outro evento no mesmo horario. Válido apenas para evento simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcValidarEvtMesmaHoraSimplesSE, gridBagConstraints);

        // Same text as chcManterHistoricoUltEvtSimplesLinhaProd but a separate setting:
        // manterDadosUltEvtSimpSE here, manterDadosUltEvtSimpLinhaProd there.
        chcManterHistoricoUltEvtSimplesSE.setText("Manter histórico do último evento. Valido apenas para evento simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(chcManterHistoricoUltEvtSimplesSE, gridBagConstraints);

        contatoTabbedPane1.addTab("Sob Encomenda", contatoPanel4);

        // Linha Produção options, rows by gridy: 0–1 close and requisition options; 2–3 and 5–6
        // two exception label/field pairs; 7–8 Sped item type; 9–29 check boxes, with rows 15 and
        // 27 empty; 30–33 three radio panels, with the requisition-nature label and combo in
        // column 1; 34 the quantity formula; 35 the packing-search panel. Most rows span gridwidth
        // 2 so they cover both columns.
        chcFecharOsAutoLP.setText("Fechar OS automaticamente, quando as quantidades apontadas fecharem com as previstas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcFecharOsAutoLP, gridBagConstraints);

        chcSugApCentroEstAnterior.setText("Sugerir Centro de Estoque dos apontamentos dos produtos intermediários anteriores.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcSugApCentroEstAnterior, gridBagConstraints);

        chcNaoGerarSubos.setText("Não gerar as SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoGerarSubos, gridBagConstraints);

        // Row 4. The exception field placed under it at row 6 is txtExcecaoGerarEvento.
        chcNaoGerarEvtOsLinhaProdEmbOS.setText("Não gerar Evento de Produção em Embalagens de Produção OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoGerarEvtOsLinhaProdEmbOS, gridBagConstraints);

        // Row 1. The exception field placed under it at row 3 is txtExcecaoGerarReq.
        chcNaoGerarReqAutEvt.setText("Não gerar Requisição automaticamente após o evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoGerarReqAutEvt, gridBagConstraints);

        // The html text lets the long label wrap at the br tag instead of widening the panel.
        // Stored as infLoteProdEvt.
        chcInformarLoteFabEvtOS.setText("<html>Informar o lote de fabricação no evento da OS, exceto para produtos configurados como lote único <br>ou quando o lote já estiver sendo exibido devido à configuração de geração automática de lote.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcInformarLoteFabEvtOS, gridBagConstraints);

        // Stored as naoAtDtPorDtSubOS.
        chcNaoAtualizarDatasOS.setText("Não atualizar datas OS/SUBOS pela ocupação prevista de acordo com o roteiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoAtualizarDatasOS, gridBagConstraints);

        chcValidarQtdOSSubOS.setText("Validar Quantidade da OS com a quantidade da SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcValidarQtdOSSubOS, gridBagConstraints);

        // Same 0/1/2 codes as the made-to-order group, saved as tipoAnalNecCompraLP.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Avaliar necessidade de compra"));

        groupNecCompra.add(rdbEstoqueMinimoCompraLP);
        rdbEstoqueMinimoCompraLP.setText("Estoque minimo");
        contatoPanel5.add(rdbEstoqueMinimoCompraLP, new GridBagConstraints());

        groupNecCompra.add(rdbPontoRessuprimentoCompraLP);
        rdbPontoRessuprimentoCompraLP.setText("Ponto ressuprimento");
        contatoPanel5.add(rdbPontoRessuprimentoCompraLP, new GridBagConstraints());

        groupNecCompra.add(rdbEstoqueMaximoCompraLP);
        rdbEstoqueMaximoCompraLP.setText("Estoque máximo");
        contatoPanel5.add(rdbEstoqueMaximoCompraLP, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlLinhaProducao.add(contatoPanel5, gridBagConstraints);

        // Although created first, contatoLabel3 sits at gridy 5, above txtExcecaoGerarEvento
        // (gridy 6). contatoLabel4 sits at gridy 2, above txtExcecaoGerarReq (gridy 3). Both
        // fields are saved exactly as typed; nothing on this screen parses the identifiers in
        // parentheses.
        contatoLabel3.setText("Exceções (Coloque o identificador do produto entre parenteses)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(txtExcecaoGerarReq, gridBagConstraints);

        contatoLabel4.setText("Exceções(coloque o identificador do produto entre parenteses)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(txtExcecaoGerarEvento, gridBagConstraints);

        // Stock point type. A stored 1 selects analysis group, and any other value shows as
        // product; save writes 1 or 0. gridheight 2 lets the requisition-nature label and combo
        // sit beside it in column 1 on rows 32 and 33.
        contatoPanel11.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Ponto Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel11.setMinimumSize(new Dimension(339, 46));
        contatoPanel11.setPreferredSize(new Dimension(339, 46));
        contatoPanel11.setRequestFocusEnabled(false);

        groupTipoPontoEstoque.add(rdbTipoEstoqueGrupoAnaliseEstoque);
        rdbTipoEstoqueGrupoAnaliseEstoque.setText("Grupo Analise estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel11.add(rdbTipoEstoqueGrupoAnaliseEstoque, gridBagConstraints);

        groupTipoPontoEstoque.add(rdbTipoEstoqueProduto);
        rdbTipoEstoqueProduto.setText("Produto");
        contatoPanel11.add(rdbTipoEstoqueProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(contatoPanel11, gridBagConstraints);

        // Quantity-produced formula panel, saved as formulaCalculoQtdeProduzida. Its last two
        // buttons insert qtde_informada and qtde_pedidos, where the forecast panel's insert
        // qtde_formulacao and qtde_prevista_producao.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Fórmula Cálculo Quantidade Produzida"));

        toolbarFormulaCalculoQtdeProduzida.setBorder(BorderFactory.createTitledBorder(""));
        toolbarFormulaCalculoQtdeProduzida.setRollover(true);
        toolbarFormulaCalculoQtdeProduzida.setMaximumSize(new Dimension(591, 44));
        toolbarFormulaCalculoQtdeProduzida.setMinimumSize(new Dimension(12, 40));
        toolbarFormulaCalculoQtdeProduzida.setPreferredSize(new Dimension(12, 40));

        // Same fixed 120×20 sizing as the forecast toolbar, so both toolbars line up.
        btnFormulaEstoqueMaximo.setText("Estoque Máximo");
        btnFormulaEstoqueMaximo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaEstoqueMaximo.setMaximumSize(new Dimension(120, 20));
        btnFormulaEstoqueMaximo.setMinimumSize(new Dimension(120, 20));
        btnFormulaEstoqueMaximo.setPreferredSize(new Dimension(120, 20));
        btnFormulaEstoqueMaximo.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaEstoqueMaximo);

        btnFormulaEstoqueMinimo.setText("Estoque Mínimo");
        btnFormulaEstoqueMinimo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaEstoqueMinimo.setMaximumSize(new Dimension(120, 20));
        btnFormulaEstoqueMinimo.setMinimumSize(new Dimension(120, 20));
        btnFormulaEstoqueMinimo.setPreferredSize(new Dimension(120, 20));
        btnFormulaEstoqueMinimo.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaEstoqueMinimo);

        btnFormulaPontoRessuprimento.setText("Ponto Ressuprimento");
        btnFormulaPontoRessuprimento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaPontoRessuprimento.setMaximumSize(new Dimension(120, 20));
        btnFormulaPontoRessuprimento.setMinimumSize(new Dimension(120, 20));
        btnFormulaPontoRessuprimento.setPreferredSize(new Dimension(120, 20));
        btnFormulaPontoRessuprimento.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaPontoRessuprimento);

        btnFormulaEstoque.setText("Estoque");
        btnFormulaEstoque.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaEstoque.setMaximumSize(new Dimension(120, 20));
        btnFormulaEstoque.setMinimumSize(new Dimension(120, 20));
        btnFormulaEstoque.setPreferredSize(new Dimension(120, 20));
        btnFormulaEstoque.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaEstoque);

        // Token qtde_informada, assigned in putDadosFormula. The label alone does not decide what
        // is inserted.
        btnFormulaQtdeInformada.setText("Qtde Informada");
        btnFormulaQtdeInformada.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaQtdeInformada.setMaximumSize(new Dimension(120, 20));
        btnFormulaQtdeInformada.setMinimumSize(new Dimension(120, 20));
        btnFormulaQtdeInformada.setPreferredSize(new Dimension(120, 20));
        btnFormulaQtdeInformada.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaQtdeInformada);

        btnFormulaQtdePedidos.setText("Qtde Pedidos");
        btnFormulaQtdePedidos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFormulaQtdePedidos.setMaximumSize(new Dimension(120, 20));
        btnFormulaQtdePedidos.setMinimumSize(new Dimension(120, 20));
        btnFormulaQtdePedidos.setPreferredSize(new Dimension(120, 20));
        btnFormulaQtdePedidos.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolbarFormulaCalculoQtdeProduzida.add(btnFormulaQtdePedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(toolbarFormulaCalculoQtdeProduzida, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(502, 30));
        jScrollPane1.setMinimumSize(new Dimension(502, 30));
        jScrollPane1.setPreferredSize(new Dimension(502, 30));

        txtConteudoQtdeProduzida.setMaximumSize(new Dimension(502, 20));
        txtConteudoQtdeProduzida.setMinimumSize(new Dimension(502, 20));
        txtConteudoQtdeProduzida.setPreferredSize(new Dimension(502, 20));
        jScrollPane1.setViewportView(txtConteudoQtdeProduzida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlLinhaProducao.add(contatoPanel2, gridBagConstraints);

        // Preferred search when creating OS packing: 0 is OS code, 1 is planning-item label.
        // newAction preselects OS code. As the last row, with weightx and weighty 1.0, this panel
        // takes the tab's spare space.
        contatoPanel12.setBorder(BorderFactory.createTitledBorder(null, "TIpo Pesquisa Preferencial  na criação de Emb. OS", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel12.setMinimumSize(new Dimension(339, 46));
        contatoPanel12.setPreferredSize(new Dimension(339, 46));
        contatoPanel12.setRequestFocusEnabled(false);

        groupTipoPesquisaEmbOS.add(rdbTipoPesquisaEmbOsOS);
        rdbTipoPesquisaEmbOsOS.setText("Código OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel12.add(rdbTipoPesquisaEmbOsOS, gridBagConstraints);

        groupTipoPesquisaEmbOS.add(rdbTipoPesquisaEmbOsEtiq);
        rdbTipoPesquisaEmbOsEtiq.setText("Etiqueta Item Planjamento");
        contatoPanel12.add(rdbTipoPesquisaEmbOsEtiq, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLinhaProducao.add(contatoPanel12, gridBagConstraints);

        // Stored as permInfItensAvulEvtOSLinProd; the html text wraps the long warning at the br
        // tag.
        chcPermInfItensEventoAvulso.setText("<html>Permitir informar produtos fora da formulação no apontamento. Não recomendado. Assume riscos com possíveis problemas em compras e reserva de estoque. <br>Suportes adventos de problemas neste sentido, serão tarifados.</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcPermInfItensEventoAvulso, gridBagConstraints);

        chcExibirFormulacaoArvore.setText("Exibir Formulação em arvore");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcExibirFormulacaoArvore, gridBagConstraints);

        // Planning type: 1 generates product needs, 0 generates SubOS. newAction preselects Gerar
        // Subos, and on load any stored value other than 1 shows as SubOS.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder(null, "Tipo Planejamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel13.setMinimumSize(new Dimension(339, 46));
        contatoPanel13.setPreferredSize(new Dimension(339, 46));
        contatoPanel13.setRequestFocusEnabled(false);

        contatoButtonGroup1.add(rdbGerarSubOs);
        rdbGerarSubOs.setText("Gerar Subos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel13.add(rdbGerarSubOs, gridBagConstraints);

        contatoButtonGroup1.add(rdbGerarNecessidade);
        rdbGerarNecessidade.setText("Gerar Necessidade Produtos");
        contatoPanel13.add(rdbGerarNecessidade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(contatoPanel13, gridBagConstraints);

        chcNaoSugerirLoteEvtLinhaProd.setText("Não sugerir Lote Fabricação automático ao realizar o apontamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoSugerirLoteEvtLinhaProd, gridBagConstraints);

        chcGerarRequisicaoZerada.setText("Gerar a requisição do evento sugerindo os itens com quantidades zeradas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcGerarRequisicaoZerada, gridBagConstraints);

        chcRemoverItensZeradoReq.setText("Ignorar e remover os itens da requisição que estiverem com quantidades zeradas ao salvar o evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcRemoverItensZeradoReq, gridBagConstraints);

        // Stored as salvarEvtLinhaProdSimplesSemColaborador.
        chcSalvarEvtOsSimplesSemColab.setText("Permitir salvar Evento OS Linha de Produção Simples (recurso 970) sem informar Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcSalvarEvtOsSimplesSemColab, gridBagConstraints);

        // Linha Produção counterpart of the made-to-order history option, stored as
        // manterDadosUltEvtSimpLinhaProd.
        chcManterHistoricoUltEvtSimplesLinhaProd.setText("Manter histórico do último evento. Valido apenas para evento simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcManterHistoricoUltEvtSimplesLinhaProd, gridBagConstraints);

        chcPermitirRemoverItensReqEvtOSLin.setText("Permitir remover itens da Requisição no Evento OS Linha de produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcPermitirRemoverItensReqEvtOSLin, gridBagConstraints);

        chcReplicarLoteRequisicaoEvento.setText("Replicar o lote da requisição no comunicado que está sendo criado quando o produto for o mesmo (Não recomendável)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcReplicarLoteRequisicaoEvento, gridBagConstraints);

        // Saved as tipoItemSpedValProd. When not empty, it must pass verificarTextoTipoItemSped,
        // for example "03;04;05;".
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(txtTipoItemSpedValProd, gridBagConstraints);

        // Caption row 7 for the field at row 8.
        lblTipoItemSpedValProd.setText("Tipo Item Sped valido para produção (Exemplo: 03;04;05;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLinhaProducao.add(lblTipoItemSpedValProd, gridBagConstraints);

        // The three view options map as follows: lote to naoVizualizarInfLote, grade to
        // naoVizualizarGrade, produto to naoVizualizarProduto. Rows run 24 produto, 25 grade, 26
        // lote.
        chcNaoVizualizarLote.setText("Não vizualizar Informações do Lote no recurso Eventos OS Linha Producao(428).");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoVizualizarLote, gridBagConstraints);

        chcNaoVizualizarGrade.setText("Não vizualizar Informações da Grade no recurso Eventos OS Linha Producao(428).");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoVizualizarGrade, gridBagConstraints);

        chcNaoVizualizarProduto.setText("Não vizualizar Informações do Produto no recurso Eventos OS Linha Producao(428).");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chcNaoVizualizarProduto, gridBagConstraints);

        // Stored as validarSubOS. The check box two rows below is stored as validarQtdSubos.
        chkValidarSubOS.setText("Validar se a SubOS  já foi utilizada em outro evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chkValidarSubOS, gridBagConstraints);

        chkValidarQtdSubos.setText("Validar apontamentos de SubOS maiores que a quantidade prevista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLinhaProducao.add(chkValidarQtdSubos, gridBagConstraints);

        // Column 1, next to the stock-point panel. The combo's items are the natureza de
        // requisição records loaded in afterShow, and the selection is saved as
        // naturezaRequisicao.
        lblNaturezaRequisicao.setText("Natureza de Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlLinhaProducao.add(lblNaturezaRequisicao, gridBagConstraints);

        // Same 350-pixel width as the two combos on the general tab.
        cmbNaturezaRequisicao.setMinimumSize(new Dimension(350, 20));
        cmbNaturezaRequisicao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLinhaProducao.add(cmbNaturezaRequisicao, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", pnlLinhaProducao);

        // Controle de qualidade tab: the SubOS search grouping (0 group by product, 1 do not
        // group) at row 10, below two blocking check boxes.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tipo pesquisa SubOS controle de qualidade"));

        groupTipoPesqSubosQualidadeLP.add(rdbAgruparSubOSProdutoQualLP);
        rdbAgruparSubOSProdutoQualLP.setText("Agrupar SubOS por produto");
        contatoPanel9.add(rdbAgruparSubOSProdutoQualLP, new GridBagConstraints());

        groupTipoPesqSubosQualidadeLP.add(rdbNaoAgruparSubOSProdutoQualLP);
        rdbNaoAgruparSubOSProdutoQualLP.setText("Não agrupar SubOS");
        contatoPanel9.add(rdbNaoAgruparSubOSProdutoQualLP, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        // Stored as bloquearFechOSContQualLP.
        chcBloquearFechOSContQualLP.setText("Bloquear fechamento da SubOS caso não tenha sido lançado/liberado o controle de qualidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcBloquearFechOSContQualLP, gridBagConstraints);

        // Stored as bloquearAptContQuaLP.
        chcBloquerSubOSContQualidade1.setText("Bloquear apontamento das SubOS caso não tenha sido lançado o controle de qualidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(chcBloquerSubOSContQualidade1, gridBagConstraints);

        contatoTabbedPane2.addTab("Controle de qualidade", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Linha Produção", contatoPanel1);

        // Impressão Etiquetas tab, which holds only this panel. The selection is saved as
        // businessIntelligence, and isValidBeforeSave does not require it.
        pnlBI.setBorder(BorderFactory.createTitledBorder("Business Intelligence para impressão Etiqueta"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlBI, gridBagConstraints);

        contatoTabbedPane1.addTab("Impressão Etiquetas", contatoPanel3);

        // The main tabbed pane starts below the header (gridy 9) and spans 30 columns and 20 rows.
        // With weighty 1.0 it receives all spare height of the frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the shown record into the controls and does nothing when there is none. For the
     * purchase-need, quality-search and cost groups, a null or unknown code selects no button. For
     * the stock-point, packing-search and planning groups, one value is tested and every other
     * value selects the second button. The update timestamp and child list are kept in fields for
     * the next save.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesPCP vo = (OpcoesPCP) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company name is read through empresa and its pessoa, so a shown record needs
            // both.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcBloquearEvtForaData.setSelectedFlag(vo.getBloquearEvtForaDia());
            chcObrigInfColaboradorEvtProd.setSelectedFlag(vo.getObrigarInformarColEvtProd());
            // Kept only in a field because no control displays it.
            dataAtualizacao = vo.getDataAtualizacao();
            chcInfCodOsManual.setSelectedFlag(vo.getInformarCodOsManual());
            chcFecharOsAutoLP.setSelectedFlag(vo.getFecharOSQndoApontadoLP());
            // Each search panel is given its object and then asked to show it; the same two-call
            // pattern is used for the BI and stock-center panels.
            pnlSitPedPlanejamento.setCurrentObject(vo.getSitPedidosPlanProd()); pnlSitPedPlanejamento.currentObjectToScreen();
            pnlSitPedidoComProd.setCurrentObject(vo.getSitPedidosComProd()); pnlSitPedidoComProd.currentObjectToScreen();
            pnlSitPedPlanejamentoParcial.setCurrentObject(vo.getSitPedidosPlanProdParcial()); pnlSitPedPlanejamentoParcial.currentObjectToScreen();
            chcSugApCentroEstAnterior.setSelectedFlag(vo.getSugCentroEstApAnteriorLP());
            chcNaoGerarReqAutEvt.setSelectedFlag(vo.getNaoGerarReqAutEvt());
            chcNaoGerarSubos.setSelectedFlag(vo.getNaoGerarSubOS());
            chcNaoGerarEvtOsLinhaProdEmbOS.setSelectedFlag(vo.getNaoGerarEventoEmbOS());
            chcInformarLoteFabEvtOS.setSelectedFlag(vo.getInfLoteProdEvt());
            chcCadastrarAutRoteiroFormulacao.setSelectedFlag(vo.getCadastrarAutRotForm());
            chcNaoAtualizarDatasOS.setSelectedFlag(vo.getNaoAtDtPorDtSubOS());
            pnlBI.setCurrentObject(vo.getBusinessIntelligence()); pnlBI.currentObjectToScreen();
            chcNaoAtualizarDatasOSSobEnc.setSelectedFlag(vo.getNaoAtDtPorDtSubOSSobEnc());
            chcValidarQtdOSSubOS.setSelectedFlag(vo.getValidarQTDOSSubosLP());
            // LP purchase need: 2 is maximum, 0 is minimum, 1 is resupply point. Example: a stored
            // 1 fails both tests of the first if and selects the resupply button in the separate
            // if. A null or a 3 selects nothing.
            if ((vo.getTipoAnalNecCompraLP() != null) && (vo.getTipoAnalNecCompraLP() == 2)) {
                rdbEstoqueMaximoCompraLP.setSelected(true);
            } else if ((vo.getTipoAnalNecCompraLP() != null) && (vo.getTipoAnalNecCompraLP() == 0)) {
                rdbEstoqueMinimoCompraLP.setSelected(true);
            }
            if ((vo.getTipoAnalNecCompraLP() != null) && (vo.getTipoAnalNecCompraLP() == 1)) {
                rdbPontoRessuprimentoCompraLP.setSelected(true);
            }
            // Same three codes for the made-to-order group.
            if ((vo.getTipoAnalNecCompraSE() != null) && (vo.getTipoAnalNecCompraSE() == 2)) {
                rdbEstoqueMaximoCompraSE.setSelected(true);
            } else if ((vo.getTipoAnalNecCompraSE() != null) && (vo.getTipoAnalNecCompraSE() == 0)) {
                rdbEstoqueMinimoCompraSE.setSelected(true);
            }
            if ((vo.getTipoAnalNecCompraSE() != null) && (vo.getTipoAnalNecCompraSE() == 1)) {
                rdbPontoRessuprimentoCompraSE.setSelected(true);
            }
            // 0 groups SubOS by product and 1 does not. On save, an empty group leaves
            // tipoPesqSubosQualLP unset on the new object.
            if ((vo.getTipoPesqSubosQualLP() != null) && (vo.getTipoPesqSubosQualLP() == 0)) {
                rdbAgruparSubOSProdutoQualLP.setSelected(true);
            } else if ((vo.getTipoPesqSubosQualLP() != null) && (vo.getTipoPesqSubosQualLP() == 1)) {
                rdbNaoAgruparSubOSProdutoQualLP.setSelected(true);
            }
            // The stored short is compared with the enum's getValue(), the same values
            // screenToCurrentObject writes back.
            if ((vo.getTipoPesqCustoHoraCel() != null) && (vo.getTipoPesqCustoHoraCel().shortValue() == EnumConstCelulaProdTipoCusto.ANALISE_CUSTO_HORA_ANAL_CUSTO.getValue())) {
                rdbCustoAnaliseCusto.setSelected(true);
            } else if ((vo.getTipoPesqCustoHoraCel() != null) && (vo.getTipoPesqCustoHoraCel().shortValue() == EnumConstCelulaProdTipoCusto.ANALISE_CUSTO_HORA_CEL_INF.getValue())) {
                rdbCustoHoraCel.setSelected(true);
            }
            chcBloquerSubOSContQualidade1.setSelectedFlag(vo.getBloquearAptContQuaLP());
            chcBloquearFechOSContQualLP.setSelectedFlag(vo.getBloquearFechOSContQualLP());

            // Loaded like the other search panels: object set, then displayed.
            pnlCentroEstoquePadraoOSSobEncomenda.setCurrentObject(vo.getCentroEstoqueSE()); pnlCentroEstoquePadraoOSSobEncomenda.currentObjectToScreen();
            chcCriarLotesGradesConfQtdOS.setSelectedFlag(vo.getCriarItensLotesConfQtdSE());

            // Free text restored as stored; the two exception fields hold product identifiers in
            // parentheses.
            txtExcecaoGerarReq.setText(vo.getExcecaoGerarReqAuto());
            txtExcecaoGerarEvento.setText(vo.getExcecaoGerarEvtAuto());

            chkAutomatica.setSelectedFlag(vo.getDataAutomatica());
            chkGradeCor.setSelectedFlag(vo.getPesquisarGradeCor());

            // Only 1 selects analysis group; any other value, 0 included, selects product. equals
            // is called on the stored value, so the record must have it set.
            if (vo.getTipoPontoEstoque().equals((short) 1)) {
                rdbTipoEstoqueGrupoAnaliseEstoque.setSelected(true);
            } else {
                rdbTipoEstoqueProduto.setSelected(true);
            }

            // Both formula texts are restored exactly as stored, including their @token@ markers.
            txtConteudoQtdeProduzida.setText(vo.getFormulaCalculoQtdeProduzida());
            txtConteudoPrevisaoConsumo.setText(vo.getFormulaCalculoPrevisaoConsumo());

            chcUtilizarColaboradorEmpresaDiferente.setSelectedFlag(vo.getUtlizarColaboradorEmpresasDiferentes());

            // 0 selects OS code, and every other value selects label. As above, the stored value
            // must be non-null.
            if (vo.getTipoPesquisaEmbOS().equals((short) 0)) {
                rdbTipoPesquisaEmbOsOS.setSelected(true);
            } else {
                rdbTipoPesquisaEmbOsEtiq.setSelected(true);
            }

            // 1 selects product needs, and every other value selects SubOS.
            if (vo.getTipoPlanejamento().equals((short) 1)) {
                rdbGerarNecessidade.setSelected(true);
            } else {
                rdbGerarSubOs.setSelected(true);
            }

            chcPermInfItensEventoAvulso.setSelectedFlag(vo.getPermInfItensAvulEvtOSLinProd());
            chcExibirFormulacaoArvore.setSelectedFlag(vo.getExibirFormArvore());
            chcCriarLotesGradesConfQtdOS.setSelectedFlag(vo.getCriarItensLotesConfQtdSE());
            chcSugerirLoteUnicoSe.setSelectedFlag(vo.getSugerirLoteFabUnicoSE());
            chcNaoSugerirLoteEvtLinhaProd.setSelectedFlag(vo.getNaoSugerirLoteEvtLinhaProd());
            chcManterHistoricoUltEvtSimplesSE.setSelectedFlag(vo.getManterDadosUltEvtSimpSE());
            chcManterHistoricoUltEvtSimplesLinhaProd.setSelectedFlag(vo.getManterDadosUltEvtSimpLinhaProd());
            chcValidarEvtMesmaHoraSimplesSE.setSelectedFlag(vo.getValidarEvtMesmaHoraSimpSE());
            // Selects the stored production type among the entities already placed in the combo
            // model by afterShow.
            cmbTipoProducaoSped.setSelectedItem(vo.getTipoProducaoSpedPadrao());
            chcGerarRequisicaoZerada.setSelectedFlag(vo.getGerarRequisicaoZerada());
            chcRemoverItensZeradoReq.setSelectedFlag(vo.getRemoverItensZeradosRequisicao());
            chcSalvarEvtOsSimplesSemColab.setSelectedFlag(vo.getSalvarEvtLinhaProdSimplesSemColaborador());
            chcFiltrarRoteiro.setSelectedFlag(vo.getFiltrarRoteiroProducaoPorEmpresa());
            chcPermitirRemoverItensReqEvtOSLin.setSelectedFlag(vo.getPermRemItensReqEvtOSLinProd());
            chcNaoSalvarEmbOSQtdeDif.setSelectedFlag(vo.getNaoSalvarEmbOSQtdeDiferenteComunicado());
            chcPermitirInativarForm.setSelectedFlag(vo.getPermitirInativarFormulacao());
            chcReplicarLoteRequisicaoEvento.setSelectedFlag(vo.getReplicarLoteReqEvento());
            chcNaoVizualizarGrade.setSelectedFlag(vo.getNaoVizualizarGrade());
            chcNaoVizualizarLote.setSelectedFlag(vo.getNaoVizualizarInfLote());
            chcNaoVizualizarProduto.setSelectedFlag(vo.getNaoVizualizarProduto());
            // Restores the semicolon list exactly as stored; it is validated only on save.
            txtTipoItemSpedValProd.setText(vo.getTipoItemSpedValProd());
            chcCadastrarFormulacaoLivre1.setSelectedFlag(vo.getUsarFormulacaoLivreSE());
            chcEditarQtdProducao.setSelectedFlag(vo.getEditarQtdApontAposSalvo());
            chkValidarSubOS.setSelectedFlag(vo.getValidarSubOS());
            // setInteger receives the stored rounding value unchanged.
            txtArredCasasDecReq.setInteger(vo.getArredCasasDecReq());
            chkDatasManuais.setSelectedFlag(vo.getDatasManuais());
            chkValidarQtdSubos.setSelectedFlag(vo.getValidarQtdSubos());
            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            // Takes the record's own list by reference. That list is what the next save attaches
            // to the new object.
            opcoesPCPOp = vo.getOpcoesPCPOp();
        }
    }

    /**
     * Builds a new OpcoesPCP from the controls and makes it currentObject, instead of updating the
     * loaded instance. With an identifier on screen, the new object keeps that id and the company
     * of the previously current object. With none, it takes the logged-in company, so a new record
     * belongs to the company in session.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesPCP vo = new OpcoesPCP();
        // Both tests must pass: a non-null number and non-blank text. When the identifier is
        // filled, currentObject must still be the loaded OpcoesPCP, because its company is read
        // from it.
        if (txtIdentificador.getLong() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((OpcoesPCP) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The creation date comes from its field; the update timestamp comes from the field
        // captured on load.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setBloquearEvtForaDia(chcBloquearEvtForaData.isSelectedFlag());
        vo.setObrigarInformarColEvtProd(chcObrigInfColaboradorEvtProd.isSelectedFlag());
        vo.setInformarCodOsManual(chcInfCodOsManual.isSelectedFlag());
        vo.setFecharOSQndoApontadoLP(chcFecharOsAutoLP.isSelectedFlag());
        // The search panels' current objects are cast to SituacaoPedidos; empty panels give values
        // that isValidBeforeSave then rejects.
        vo.setSitPedidosComProd((SituacaoPedidos) pnlSitPedidoComProd.getCurrentObject());
        vo.setSitPedidosPlanProd((SituacaoPedidos) pnlSitPedPlanejamento.getCurrentObject());
        vo.setSitPedidosPlanProdParcial((SituacaoPedidos) pnlSitPedPlanejamentoParcial.getCurrentObject());
        vo.setSugCentroEstApAnteriorLP(chcSugApCentroEstAnterior.isSelectedFlag());
        vo.setNaoGerarSubOS(chcNaoGerarSubos.isSelectedFlag());
        vo.setNaoGerarReqAutEvt(chcNaoGerarReqAutEvt.isSelectedFlag());
        vo.setNaoGerarEventoEmbOS(chcNaoGerarEvtOsLinhaProdEmbOS.isSelectedFlag());
        // BI selection is copied as is, empty or not.
        vo.setBusinessIntelligence((BusinessIntelligence) pnlBI.getCurrentObject());
        vo.setInfLoteProdEvt(chcInformarLoteFabEvtOS.isSelectedFlag());
        vo.setNaoAtDtPorDtSubOS(chcNaoAtualizarDatasOS.isSelectedFlag());
        vo.setCadastrarAutRotForm(chcCadastrarAutRoteiroFormulacao.isSelectedFlag());
        vo.setNaoAtDtPorDtSubOSSobEnc(chcNaoAtualizarDatasOSSobEnc.isSelectedFlag());
        vo.setValidarQTDOSSubosLP(chcValidarQtdOSSubOS.isSelectedFlag());
        vo.setSugerirLoteFabUnicoSE(chcSugerirLoteUnicoSe.isSelectedFlag());
        vo.setNaoVizualizarProduto(chcNaoVizualizarProduto.isSelectedFlag());
        vo.setNaoVizualizarGrade(chcNaoVizualizarGrade.isSelectedFlag());
        vo.setNaoVizualizarInfLote(chcNaoVizualizarLote.isSelectedFlag());

        // With nothing selected in the LP purchase-need group, the final else saves 1 (resupply
        // point). Example: no button chosen gives tipoAnalNecCompraLP = 1, which reloads as the
        // resupply button.
        if (rdbEstoqueMaximoCompraLP.isSelected()) {
            vo.setTipoAnalNecCompraLP((short) 2);
        } else if (rdbEstoqueMinimoCompraLP.isSelected()) {
            vo.setTipoAnalNecCompraLP((short) 0);
        } else {
            vo.setTipoAnalNecCompraLP((short) 1);
        }
        // Made-to-order group, same rule: maximum 2, minimum 0, otherwise 1.
        if (rdbEstoqueMaximoCompraSE.isSelected()) {
            vo.setTipoAnalNecCompraSE((short) 2);
        } else if (rdbEstoqueMinimoCompraSE.isSelected()) {
            vo.setTipoAnalNecCompraSE((short) 0);
        } else {
            vo.setTipoAnalNecCompraSE((short) 1);
        }
        // Unlike the purchase-need groups, this mapping has no fallback, and neither do those for
        // planning type, cell cost and packing search. With nothing selected, the field is simply
        // not set on the new object.
        if (rdbAgruparSubOSProdutoQualLP.isSelected()) {
            vo.setTipoPesqSubosQualLP((short) 0);
        } else if (rdbNaoAgruparSubOSProdutoQualLP.isSelected()) {
            vo.setTipoPesqSubosQualLP((short) 1);
        }
        if (rdbGerarNecessidade.isSelected()) {
            vo.setTipoPlanejamento((short) 1);
        } else if (rdbGerarSubOs.isSelected()) {
            vo.setTipoPlanejamento((short) 0);
        }
        // Stores the enum's value so the load mapping can compare it back.
        if (rdbCustoAnaliseCusto.isSelected()) {
            vo.setTipoPesqCustoHoraCel(EnumConstCelulaProdTipoCusto.ANALISE_CUSTO_HORA_ANAL_CUSTO.getValue());
        } else if (rdbCustoHoraCel.isSelected()) {
            vo.setTipoPesqCustoHoraCel(EnumConstCelulaProdTipoCusto.ANALISE_CUSTO_HORA_CEL_INF.getValue());
        }

        // Made-to-order flags and the quality-control flags, each copied from its check box.
        vo.setCriarItensLotesConfQtdSE(chcCriarLotesGradesConfQtdOS.isSelectedFlag());
        vo.setUsarFormulacaoLivreSE(chcCadastrarFormulacaoLivre1.isSelectedFlag());
        vo.setBloquearAptContQuaLP(chcBloquerSubOSContQualidade1.isSelectedFlag());
        vo.setBloquearFechOSContQualLP(chcBloquearFechOSContQualLP.isSelectedFlag());
        vo.setCentroEstoqueSE((CentroEstoque) pnlCentroEstoquePadraoOSSobEncomenda.getCurrentObject());
        vo.setDataAutomatica(chkAutomatica.isSelectedFlag());
        vo.setPesquisarGradeCor(chkGradeCor.isSelectedFlag());
        // Both exception texts are saved as typed, without trimming or parsing.
        vo.setExcecaoGerarReqAuto(txtExcecaoGerarReq.getText());
        vo.setExcecaoGerarEvtAuto(txtExcecaoGerarEvento.getText());

        // Nothing selected saves 0 (product), which matches how load treats any value other than
        // 1.
        if (rdbTipoEstoqueGrupoAnaliseEstoque.isSelected()) {
            vo.setTipoPontoEstoque((short) 1);
        } else {
            vo.setTipoPontoEstoque((short) 0);
        }

        // The formula texts are saved verbatim; the tokens inserted by the buttons stay as @key@
        // markers in the text.
        vo.setFormulaCalculoQtdeProduzida(txtConteudoQtdeProduzida.getText());
        vo.setFormulaCalculoPrevisaoConsumo(txtConteudoPrevisaoConsumo.getText());

        vo.setUtlizarColaboradorEmpresasDiferentes(chcUtilizarColaboradorEmpresaDiferente.isSelectedFlag());

        // 0 for OS code, 1 for label; no fallback when neither is selected.
        if (rdbTipoPesquisaEmbOsOS.isSelected()) {
            vo.setTipoPesquisaEmbOS((short) 0);
        } else if (rdbTipoPesquisaEmbOsEtiq.isSelected()) {
            vo.setTipoPesquisaEmbOS((short) 1);
        }

        vo.setPermInfItensAvulEvtOSLinProd(chcPermInfItensEventoAvulso.isSelectedFlag());
        vo.setExibirFormArvore(chcExibirFormulacaoArvore.isSelectedFlag());
        vo.setCriarItensLotesConfQtdSE(chcCriarLotesGradesConfQtdOS.isSelectedFlag());
        vo.setNaoSugerirLoteEvtLinhaProd(chcNaoSugerirLoteEvtLinhaProd.isSelectedFlag());
        vo.setManterDadosUltEvtSimpSE(chcManterHistoricoUltEvtSimplesSE.isSelectedFlag());
        vo.setManterDadosUltEvtSimpLinhaProd(chcManterHistoricoUltEvtSimplesLinhaProd.isSelectedFlag());
        vo.setValidarEvtMesmaHoraSimpSE(chcValidarEvtMesmaHoraSimplesSE.isSelectedFlag());
        // The selected item is cast to TipoProducaoSped, which relies on the combo model built
        // from those entities in afterShow. isValidBeforeSave rejects a null selection.
        vo.setTipoProducaoSpedPadrao((TipoProducaoSped) cmbTipoProducaoSped.getSelectedItem());
        vo.setGerarRequisicaoZerada(chcGerarRequisicaoZerada.isSelectedFlag());
        vo.setRemoverItensZeradosRequisicao(chcRemoverItensZeradoReq.isSelectedFlag());
        vo.setSalvarEvtLinhaProdSimplesSemColaborador(chcSalvarEvtOsSimplesSemColab.isSelectedFlag());
        vo.setPermRemItensReqEvtOSLinProd(chcPermitirRemoverItensReqEvtOSLin.isSelectedFlag());
        vo.setFiltrarRoteiroProducaoPorEmpresa(chcFiltrarRoteiro.isSelectedFlag());
        vo.setNaoSalvarEmbOSQtdeDiferenteComunicado(chcNaoSalvarEmbOSQtdeDif.isSelectedFlag());
        vo.setPermitirInativarFormulacao(chcPermitirInativarForm.isSelectedFlag());
        vo.setReplicarLoteReqEvento(chcReplicarLoteRequisicaoEvento.isSelectedFlag());
        // Saved as typed; isValidBeforeSave checks its format only when it is not empty.
        vo.setTipoItemSpedValProd(txtTipoItemSpedValProd.getText());
        vo.setEditarQtdApontAposSalvo(chcEditarQtdProducao.isSelectedFlag());
        vo.setValidarSubOS(chkValidarSubOS.isSelectedFlag());
        // getInteger of the rounding field goes straight into arredCasasDecReq.
        vo.setArredCasasDecReq(txtArredCasasDecReq.getInteger());
        vo.setDatasManuais(chkDatasManuais.isSelectedFlag());
        vo.setValidarQtdSubos(chkValidarQtdSubos.isSelectedFlag());
        // Attaches the held child list, then points each item at opcoesPCP, the record looked up
        // in afterShow, rather than at this new object.
        vo.setOpcoesPCPOp(opcoesPCPOp);
        vo.getOpcoesPCPOp().forEach(i -> i.setOpcoesPCP(opcoesPCP));
        // The selected item is cast to NaturezaRequisicao, relying on the model built from the
        // service's entities.
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        // From here on currentObject is this new object, which isValidBeforeSave reads.
        currentObject = vo;
    }

    /**
     * DAO that newAction and afterShow query by the "empresa" property to find the company's
     * record.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOpcoesPCPDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Only one configuration may exist per company. Creation is refused when the logged-in company
     * already has one. The defaults picked here give the cost, planning and packing-search groups a
     * selection, so the new record starts with a valid choice.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Queries by the "empresa" property with the logged-in company; a non-null result means
        // the company already has a configuration.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver uma Opção de PCP cadastrada por empresa.");
        }
        // Preselects one button in each of three groups: cell cost, planning type and packing
        // search.
        rdbCustoHoraCel.setSelected(true);
        rdbGerarSubOs.setSelected(true);
        rdbTipoPesquisaEmbOsOS.setSelected(true);
    }

    /**
     * Fills both combos, then loads the company's record, so that its choices are selected in them.
     * Either combo being empty aborts opening the screen, because saving requires a production
     * type. The natureza list is checked the same way, but with the production-type message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // The base behaviour runs before any lookup.
        super.afterShow();
        try {
            // Production types come from the core DAO factory through Service. A lookup error is
            // logged and rethrown as FrameDependenceException with the service message appended.
            List dados = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoProducaoSped());
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os Tipos de Produção."));
            }
            // The model holds the entities themselves (toArray), so the selection can be cast back
            // to TipoProducaoSped on save.
            cmbTipoProducaoSped.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Produção." + ex.getMessage());
        }
        // Natures come from a service bean instead of a DAO, and this call sits outside both try
        // blocks, so their ExceptionService handlers do not cover it.
        List<NaturezaRequisicao> dados = getBean(ServiceNaturezaRequisicaoImpl.class).findAll();
        if (dados == null || dados.isEmpty()) {
            throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os Tipos de Produção."));
        }
        // Built from the entities, so screenToCurrentObject can cast the selection to
        // NaturezaRequisicao.
        cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(dados.toArray()));
        try {
            // When the company has no record yet, currentObject and opcoesPCP both end up null.
            // currentObjectToScreen then skips its body, and later saves point child items at that
            // same value.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            opcoesPCP = (OpcoesPCP) currentObject;
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // Logged with the exception class, then rethrown with the service message appended,
            // which stops the screen from opening.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa." + ex.getMessage());
        }
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order and stops at the first
     * failure. The order is partial-planning situation, planning situation, production-reporting
     * situation, Sped production type, then the Sped item-type text. Each failure shows a message
     * and focuses the control involved before returning false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean result = true;
        OpcoesPCP vo = (OpcoesPCP) currentObject;
        // validateRequired receives the entity from the built object, not the panel's text, so
        // only a selected situation passes.
        result = TextValidation.validateRequired(vo.getSitPedidosPlanProdParcial());
        if (!result) {
            DialogsHelper.showError("Campo situação de pedidos ao planejar produção parcial é obrigatório.");
            pnlSitPedPlanejamentoParcial.requestFocus();
            return false;
        }
        result = TextValidation.validateRequired(vo.getSitPedidosPlanProd());
        if (!result) {
            DialogsHelper.showError("Campo situação de pedidos ao planejar produção é obrigatório.");
            pnlSitPedPlanejamento.requestFocus();
            return false;
        }
        result = TextValidation.validateRequired(vo.getSitPedidosComProd());
        if (!result) {
            DialogsHelper.showError("Campo situação de pedidos ao comunicar produção é obrigatório.");
            pnlSitPedidoComProd.requestFocus();
            return false;
        }
        // A combo with no selection gives a null type here, which fails.
        result = TextValidation.validateRequired(vo.getTipoProducaoSpedPadrao());
        if (!result) {
            DialogsHelper.showError("Campo Tipo de produção Sped é obrigatório.");
            cmbTipoProducaoSped.requestFocus();
            return false;
        }
        // The item-type text is optional: null or empty passes. Otherwise it must pass
        // verificarTextoTipoItemSped, and a bad value is cleared from the field so the user types
        // it again. This check reports with showInfo, while the earlier ones use showError.
        if (vo.getTipoItemSpedValProd() != null && !vo.getTipoItemSpedValProd().isEmpty() && !verificarTextoTipoItemSped(vo.getTipoItemSpedValProd())) {
            DialogsHelper.showInfo("Tipo Item Sped para produção inválida!");
            txtTipoItemSpedValProd.clear();
            txtTipoItemSpedValProd.requestFocus();
            return false;
        }
        return result;
    }

    /**
     * Besides the base clearing, starts a fresh empty child list, so items of a previously shown
     * record are not attached to the next saved object.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        opcoesPCPOp = new LinkedList();
    }

    /**
     * Accepts text made only of integers, each followed by a semicolon. Example "03;04;05;": it
     * ends with ";"; the first pass takes "03" (3) and leaves "04;05;"; then "04"; then "05"
     * leaves "", which has no ";" and ends the loop with true. "03;04" fails the
     * trailing-semicolon test, "03;;" fails when the next token is empty, and "03;ab;" fails on
     * parsing.
     */
    private boolean verificarTextoTipoItemSped(String tipoItemSped) {
        List<Integer> valores = new ArrayList<>();
        String temp = "";
        if (!tipoItemSped.endsWith(";")) {
            return false;
        }
        do {
            int indice = tipoItemSped.indexOf(";");
            // An index below 1 means the next token is empty (the remaining text starts with ";"),
            // which is rejected.
            if (indice < 1) {
                return false;
            }
            temp = tipoItemSped.substring(0, indice);
            try {
                // Integer.parseInt accepts a leading sign, so "-1;" passes, while spaces, as in "
                // 3;", fail.
                valores.add(Integer.parseInt(temp));
            } catch (NumberFormatException ex) {
                return false;
            }
            // Drops the token and its semicolon. The trailing-semicolon rule guarantees that every
            // unread token still ends in ";", so the loop reaches each of them.
            tipoItemSped = tipoItemSped.substring(indice + 1, tipoItemSped.length());
        } while (tipoItemSped.contains(";"));
        return true;
    }

    /**
     * No report exists for this screen; print only shows an error.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * After the base confirm, tells the user to leave the system before the changed options take
     * effect.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * Searching is refused outright, since each company has at most one record, loaded in
     * afterShow.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Cloning is refused with the same guidance, because a copy would be a second record for the
     * company.
     */
    @Override
    public void cloneObject() {
        DialogsHelper.showError("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Delegates to the base edit behaviour without changes.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    /**
     * Registers this panel as the listener of the twelve formula buttons and tags each with the
     * token it inserts, under the CHAVE client property. Four tokens appear on both toolbars
     * (estoque, estoque_maximo, estoque_minimo, ponto_ressuprimento), and each toolbar adds two of
     * its own.
     */
    private void putDadosFormula() {
        btnFormulaEstoque.addActionListener(this);
        btnFormulaEstoqueMaximo.addActionListener(this);
        btnFormulaEstoqueMinimo.addActionListener(this);
        btnFormulaPontoRessuprimento.addActionListener(this);
        btnFormulaQtdeInformada.addActionListener(this);
        btnFormulaQtdePedidos.addActionListener(this);

        // The tokens have no @ markers here; the insertion helpers add them.
        btnFormulaEstoque.putClientProperty(CHAVE, "estoque");
        btnFormulaEstoqueMaximo.putClientProperty(CHAVE, "estoque_maximo");
        btnFormulaEstoqueMinimo.putClientProperty(CHAVE, "estoque_minimo");
        btnFormulaPontoRessuprimento.putClientProperty(CHAVE, "ponto_ressuprimento");
        btnFormulaQtdeInformada.putClientProperty(CHAVE, "qtde_informada");
        btnFormulaQtdePedidos.putClientProperty(CHAVE, "qtde_pedidos");

        btnPrevConsumoFormulaEstoque.addActionListener(this);
        btnPrevConsumoFormulaEstoqueMaximo.addActionListener(this);
        btnPrevConsumoFormulaEstoqueMinimo.addActionListener(this);
        btnPrevConsumoFormulaPontoRessuprimento.addActionListener(this);
        btnPrevConsumoFormulaQtdeFormulacao.addActionListener(this);
        btnPrevConsumoFormulaQtdePrevistaProd.addActionListener(this);

        // Same shared tokens for the forecast toolbar; which field receives them is decided by the
        // button's identity in actionPerformed, not by the token.
        btnPrevConsumoFormulaEstoque.putClientProperty(CHAVE, "estoque");
        btnPrevConsumoFormulaEstoqueMaximo.putClientProperty(CHAVE, "estoque_maximo");
        btnPrevConsumoFormulaEstoqueMinimo.putClientProperty(CHAVE, "estoque_minimo");
        btnPrevConsumoFormulaPontoRessuprimento.putClientProperty(CHAVE, "ponto_ressuprimento");
        btnPrevConsumoFormulaQtdeFormulacao.putClientProperty(CHAVE, "qtde_formulacao");
        btnPrevConsumoFormulaQtdePrevistaProd.putClientProperty(CHAVE, "qtde_prevista_producao");
    }

    /**
     * Routes a click by its source: the six forecast buttons go to the consumption formula, and
     * the six quantity buttons go to the quantity formula. Any other source is ignored. The token
     * comes from the button's CHAVE property, so putDadosFormula, not the button label, decides
     * the text.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPrevConsumoFormulaEstoque) || e.getSource().equals(btnPrevConsumoFormulaEstoqueMaximo)
                || e.getSource().equals(btnPrevConsumoFormulaEstoqueMinimo) || e.getSource().equals(btnPrevConsumoFormulaPontoRessuprimento)
                || e.getSource().equals(btnPrevConsumoFormulaQtdeFormulacao) || e.getSource().equals(btnPrevConsumoFormulaQtdePrevistaProd)) {
            JComponent j = (JComponent) e.getSource();
            // A null formatEnd makes the helper wrap the token as @token@.
            putFormatFormulaPrevisaoConsumo((String) j.getClientProperty(CHAVE), null);
        } else if (e.getSource().equals(btnFormulaEstoque) || e.getSource().equals(btnFormulaEstoqueMaximo)
                || e.getSource().equals(btnFormulaEstoqueMinimo) || e.getSource().equals(btnFormulaPontoRessuprimento)
                || e.getSource().equals(btnFormulaQtdeInformada) || e.getSource().equals(btnFormulaQtdePedidos)) {
            JComponent j = (JComponent) e.getSource();
            putFormatFormulaNecessidadeProducao((String) j.getClientProperty(CHAVE), null);
        }
    }

    protected void putFormatFormulaPrevisaoConsumo(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtConteudoPrevisaoConsumo.getSelectionStart();
            int end = txtConteudoPrevisaoConsumo.getSelectionEnd();
            // A blank formatEnd counts as absent, so only a real closing text disables the @
            // wrapping.
            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }
            // The end position is shifted by the start text's length because inserting formatStart
            // first moves the original selection end right by that amount.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtConteudoPrevisaoConsumo.insert(formatStart, start);
            txtConteudoPrevisaoConsumo.insert(formatEnd, end + formatStartLength);
            // Puts the selection start back at the original position, then focuses the field so
            // editing continues there.
            txtConteudoPrevisaoConsumo.setSelectionStart(start);
            txtConteudoPrevisaoConsumo.requestFocus();
        }
    }

    /**
     * Same insertion logic for the quantity-produced formula field, under the same state rule; the
     * two methods must change together.
     */
    protected void putFormatFormulaNecessidadeProducao(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtConteudoQtdeProduzida.getSelectionStart();
            int end = txtConteudoQtdeProduzida.getSelectionEnd();
            if ((formatEnd == null) || (formatEnd.trim().length() < 1)) {
                formatStart = "@" + formatStart + "@";
            }
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            txtConteudoQtdeProduzida.insert(formatStart, start);
            txtConteudoQtdeProduzida.insert(formatEnd, end + formatStartLength);
            txtConteudoQtdeProduzida.setSelectionStart(start);
            txtConteudoQtdeProduzida.requestFocus();
        }
    }

    public void addObjectToTree(String string, Class type) {
        putFormatFormulaPrevisaoConsumo(string, null);
        putFormatFormulaNecessidadeProducao(string, null);
    }
}
