/*
 * Swing form for recording and editing production events on an OS subdivision (SUBOS), with tabs
 * for requisition items, collaborators, a production notice, manual cost-composition items,
 * equipment and technical sheets. A subdivision can be found by OS and SUBOS codes, by a barcode,
 * through a search dialog or by a product plus a fabrication lot. Each path stores it in
 * subdivisaoOSProdSobEnc and, unless its OS is closed, processSubdivisao shows it, limits the cell
 * combo to that subdivision's one cell and looks for an open event of the same type, which is
 * loaded with its key fields locked. screenToCurrentObject builds a fresh entity from the widgets,
 * sets the child back-references, computes the hour total and drops empty requisition items;
 * confirmAction and deleteAction pass it to the event service. afterShow must run before use,
 * because it fills the type, shift and classification combos and stops the form with a dependence
 * exception when any of them, or the PCP options, is missing.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.constants.enums.eventoosproducao.EnumConstOrigemEventoOSProd;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.constants.enums.opcoespcp.EnumConstOpcoesPCPOP;
import com.touchcomp.basementor.model.vo.ClassificacaoEvtOsPCP;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EvtOSSobEncomendaEquip;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;
import com.touchcomp.basementor.model.vo.FichaTecEvtOSSobEncomenda;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementor.model.vo.ValorFichaTecEvtOSProdSobEnc;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.codigobarras.CompCodigoBarras;
import com.touchcomp.basementorservice.components.exceptions.CompExceptions;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp.HelperOpcoesPCP;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.codigobarras.ServiceCodigoBarrasGenericImpl;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc.ServiceSubdivisaoOSProdSobEncImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.eventoosprodsobenc.ValidEventoOsProdSobEnc;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.ComProdEvtOSSobEncFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.ReqEvtOSSobEncFrame2;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ColabEvtOSProdSobEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ColabEvtOsProdSobEncTableModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.EquipEvtOSProdSobEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.EquipEvtOsSobEncProdTableModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ItemCompCustoEvtEncColumnModel;
import mentor.gui.frame.pcp.eventoosprodsobenc.model.ItemCompCustoEvtEncTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pcp.opcoespcp.OpcoesPCPFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.auxiliar.PesquisarEvtSobEncFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements the frame hooks for after-show, new and edit, plus the option menu. The frame also
 * acts as its own listener for product-search changes, lot-field focus loss and two button clicks,
 * all registered in initFields.
 */
public class EventoOsProdSobEncFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, EntityChangedListener, FocusListener, ActionListener {

    /**
     * Subdivision the event belongs to, shared by most methods. Every lookup path and
     * currentObjectToScreen set it. clearScreen clears it, and so does the rejection of a closed
     * OS. editAction and deleteAction pass it to isOsFechada, which reads through it, so both
     * expect it to be set.
     */
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;
    /**
     * Production-notice panel shown inside scrollComunicadoProducao. Its notice is copied to and
     * from the entity, and updateComunicadoProducao fixes its dates before save.
     */
    private ComProdEvtOSSobEncFrame pnlComuniProdEvt = new ComProdEvtOSSobEncFrame();
    /**
     * Technical-sheet panel built in the constructor rather than in initComponents, so it becomes
     * the last tab after the generated ones.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    private ContatoButton btnAdicionarCusto;
    private ContatoSearchButton btnPesquisarColaborador;
    private ContatoDeleteButton btnPesquisarEquipamentos;
    private ContatoButton btnPesquisarLoteFabricacao;
    private ContatoButton btnPesquisarOrdemProducao;
    private ContatoDeleteButton btnRemoverColaborador;
    private ContatoDeleteButton btnRemoverCusto;
    private ContatoDeleteButton btnRemoverEquipamentos;
    private ContatoCheckBox chcFecharSubOs;
    private ContatoCheckBox chcPesquisarLoteProduto;
    private ContatoComboBox cmbClassificacaoEvento;
    private ContatoComboBox cmbEquipametos;
    private ContatoComboBox cmbFaseProdutiva;
    private ContatoComboBox cmbOrigemEvento;
    private ContatoComboBox cmbTipoEvento;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoLongTextField contatoLongTextField1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblAjuste;
    private ContatoLabel lblCodigoBarras;
    private ContatoLabel lblDataAbertura;
    private ContatoLabel lblDataFechamento;
    private ContatoLabel lblHorasInformadas;
    private ContatoLabel lblHorasNaoProdutiva;
    private ContatoLabel lblTotal;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlEquipamentos;
    /**
     * Requisition-items panel. After each lookup it receives the current subdivision, and its
     * movement date follows the closing date. getItens filters the items it returns before they
     * reach the entity.
     */
    private ReqEvtOSSobEncFrame2 pnlItensEvento;
    protected ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlProdutoLote;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbCelula;
    private ContatoRadioButton rdbColaboradorEquipamentos;
    private ContatoScrollPane scrollComunicadoProducao;
    private ContatoTable tblColaboradores;
    private ContatoTable tblComposicaoCusto;
    private ContatoTable tblEquipamentos;
    private ContatoDoubleTextField txtAjuste;
    private ContatoLongTextField txtCodOS;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoTextField txtDescricaoOrdemServicoProducao;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtHorasInformadas;
    private ContatoDoubleTextField txtHorasNaoProdutiva;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorColab;
    private ContatoTextField txtLoteFabricacao;
    private ContatoShortTextField txtSubCodOS;
    private ContatoDoubleTextField txtTotal;
    /**
     * Update timestamp of the loaded event. It is held here because screenToCurrentObject builds a
     * new entity every time and has to copy the value across. clearScreen resets it to null, so a
     * new event carries none.
     */
    private java.sql.Timestamp dataAtualizacao;

    /**
     * Creates new form EventoOsProdSobEncFrame
     */
    public EventoOsProdSobEncFrame() {
        // initComponents must run first because initTable and initFields use the widgets it
        // creates. initTable then replaces the placeholder four-column models that the generated
        // code installs.
        initComponents();
        initTable();
        initFields();
        // The notice panel goes into a scroll pane whose horizontal and vertical bars are both set
        // to never in initComponents.
        scrollComunicadoProducao.setViewportView(pnlComuniProdEvt);
        // New and clone are hidden on the notice panel's item toolbar, so notice items are only
        // reached through this event.
        pnlComuniProdEvt.getPnlItemComunicadoProdFrame().getContatoToolbar().getBtnNew().setVisible(false);
        pnlComuniProdEvt.getPnlItemComunicadoProdFrame().getContatoToolbar().getBtnClone().setVisible(false);
        // The cost table is made editable here, while initTable sets its models without doing so.
        tblComposicaoCusto.setReadWrite();
        // Ticking chcPesquisarLoteProduto shows or hides the product and lot search panel.
        chcPesquisarLoteProduto.addComponentToControlVisibility(pnlProdutoLote);
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // Binds the sheet panel to FichaTecEvtOSSobEncomenda for the event tipo of model, giving
        // by name the properties for the model, the identifier and the list of values.
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.EVENTOS_OS_PRODUCAO, FichaTecEvtOSSobEncomenda.class, "modeloFichaTecnica", "identificador", "valoresFichaTecEvtOSProd");
        // Same binding for each sheet value on ValorFichaTecEvtOSProdSobEnc: key, value, required
        // flag, model item, parent sheet and default-selection properties, given as property
        // names.
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.EVENTOS_OS_PRODUCAO, ValorFichaTecEvtOSProdSobEnc.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecEvtOSProducaoSobEnc", "vlrPadraoSelecionado");
        contatoTabbedPane1.addTab("Fichas Tecnicas", pnlFichaTecnica);
    }

    /**
     * Registers this frame as a shared listener. The calls land in objectFindChanged, focusLost
     * and actionPerformed, and each of those dispatches on the event source.
     */
    private void initFields() {
        pnlProduto.addEntityChangedListener(this);
        txtLoteFabricacao.addFocusListener(this);
        // btnPesquisarLoteFabricacao gets no handler in initComponents, so this registration is
        // its only action path.
        btnPesquisarLoteFabricacao.addActionListener(this);
        // btnPesquisarEquipamentos also has a generated handler, but its body is empty. The search
        // itself runs through actionPerformed from this registration.
        btnPesquisarEquipamentos.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        contatoButtonGroup1 = new ContatoButtonGroup();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        cmbTipoEvento = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDescricaoOrdemServicoProducao = new ContatoTextField();
        btnPesquisarOrdemProducao = new ContatoButton();
        txtCodOS = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        txtSubCodOS = new ContatoShortTextField();
        contatoPanel4 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbFaseProdutiva = new ContatoComboBox();
        cmbTurnoTrabalho = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbClassificacaoEvento = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        cmbOrigemEvento = new ContatoComboBox();
        lblCodigoBarras = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItensEvento = new ReqEvtOSSobEncFrame2();
        pnlColaborador = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarColaborador = new ContatoSearchButton();
        btnRemoverColaborador = new ContatoDeleteButton();
        txtIdentificadorColab = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        scrollComunicadoProducao = new ContatoScrollPane();
        contatoLabel10 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        // Built with the two-argument ContatoTable constructor; initTable later swaps in the cost
        // table and column models.
        tblComposicaoCusto = new contato.swing.ContatoTable(false, null);
        contatoPanel6 = new ContatoPanel();
        btnRemoverCusto = new ContatoDeleteButton();
        btnAdicionarCusto = new ContatoButton();
        pnlEquipamentos = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEquipamentos = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverEquipamentos = new ContatoDeleteButton();
        contatoLabel13 = new ContatoLabel();
        cmbEquipametos = new ContatoComboBox();
        btnPesquisarEquipamentos = new ContatoDeleteButton();
        contatoPanel7 = new ContatoPanel();
        rdbCelula = new ContatoRadioButton();
        rdbColaboradorEquipamentos = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        chcPesquisarLoteProduto = new ContatoCheckBox();
        pnlProdutoLote = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        txtLoteFabricacao = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        btnPesquisarLoteFabricacao = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        lblDataAbertura = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        lblDataFechamento = new ContatoLabel();
        txtDataFechamento = new ContatoDateTimeTextField();
        lblHorasInformadas = new ContatoLabel();
        txtHorasInformadas = new ContatoDoubleTextField();
        lblHorasNaoProdutiva = new ContatoLabel();
        txtHorasNaoProdutiva = new ContatoDoubleTextField();
        lblAjuste = new ContatoLabel();
        txtAjuste = new ContatoDoubleTextField();
        lblTotal = new ContatoLabel();
        txtTotal = new ContatoDoubleTextField();
        chcFecharSubOs = new ContatoCheckBox();

        setMinimumSize(new java.awt.Dimension(800, 180));
        setLayout(new java.awt.GridBagLayout());

        txtEmpresa.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // A change of event type reruns processarDados, which may load an event of that type that
        // is still open.
        cmbTipoEvento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoEvento, gridBagConstraints);

        contatoLabel5.setText("Tipo de Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoPanel1.setMinimumSize(new java.awt.Dimension(540, 90));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(540, 90));

        contatoLabel4.setText("Cód. OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoOrdemServicoProducao, gridBagConstraints);

        btnPesquisarOrdemProducao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarOrdemProducao.setText("Pesquisar");
        btnPesquisarOrdemProducao.setMinimumSize(new java.awt.Dimension(107, 18));
        btnPesquisarOrdemProducao.setPreferredSize(new java.awt.Dimension(107, 18));
        btnPesquisarOrdemProducao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarOrdemProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarOrdemProducao, gridBagConstraints);

        // Leaving the OS code field runs the code lookup. procuraOsProducao searches only once the
        // SUBOS code is above zero, so typing the OS first does nothing yet.
        txtCodOS.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCodOS, gridBagConstraints);

        contatoLabel9.setText("Cód. SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        // Leaving the SUBOS field runs the same lookup as the OS code field, now with both codes
        // available.
        txtSubCodOS.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSubCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSubCodOS, gridBagConstraints);

        contatoLabel6.setText("Célula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        // A cell change also reruns processarDados. The combo only ever holds one cell, set by
        // preencherFasesProdutivas or setarCelulasProdutivas.
        cmbFaseProdutiva.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFaseProdutivaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(cmbFaseProdutiva, gridBagConstraints);

        cmbTurnoTrabalho.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTurnoTrabalhoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(cmbTurnoTrabalho, gridBagConstraints);

        contatoLabel11.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        cmbClassificacaoEvento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbClassificacaoEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(cmbClassificacaoEvento, gridBagConstraints);

        contatoLabel14.setText("Classificação Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Origem Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        cmbOrigemEvento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbOrigemEventoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(cmbOrigemEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        lblCodigoBarras.setText("Codigo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoBarras, gridBagConstraints);

        txtCodigoBarras.setMaximumSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(150, 25));
        // Leaving the barcode field decodes it through findOSByCodigoBarras.
        txtCodigoBarras.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoBarrasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(100, 100));

        contatoTabbedPane1.addTab("Itens Evento", pnlItensEvento);

        // Placeholder model; initTable replaces it with the collaborator table and column models.
        tblColaboradores.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlColaborador.add(jScrollPane1, gridBagConstraints);

        btnPesquisarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnPesquisarColaborador, gridBagConstraints);

        btnRemoverColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnRemoverColaborador, gridBagConstraints);

        // Leaving the registration-number field looks up that collaborator and adds it to the
        // table.
        txtIdentificadorColab.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorColabFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(txtIdentificadorColab, gridBagConstraints);

        contatoLabel7.setText("Nr. de Matricula");
        contatoPanel3.add(contatoLabel7, new GridBagConstraints());

        pnlColaborador.add(contatoPanel3, new GridBagConstraints());

        contatoTabbedPane1.addTab("Colaboradores", pnlColaborador);

        scrollComunicadoProducao.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollComunicadoProducao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(scrollComunicadoProducao, gridBagConstraints);

        contatoLabel10.setText("Comunique as sobras, perdas neste comunicado");
        contatoPanel2.add(contatoLabel10, new GridBagConstraints());

        contatoTabbedPane1.addTab("Comunicado Produção", contatoPanel2);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(550, 200));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(550, 200));

        tblComposicaoCusto.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblComposicaoCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        btnRemoverCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnRemoverCusto, gridBagConstraints);

        btnAdicionarCusto.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionarCusto.setText("Adicionar");
        btnAdicionarCusto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarCusto.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(btnAdicionarCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Item Comp. Custo", contatoPanel5);

        tblEquipamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEquipamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEquipamentos.add(jScrollPane2, gridBagConstraints);

        btnRemoverEquipamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEquipamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnRemoverEquipamentos, gridBagConstraints);

        contatoLabel13.setText("Equipamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(contatoLabel13, gridBagConstraints);

        // Only popup closing is handled, so an equipment is added when the user closes the list,
        // not on every selection change.
        cmbEquipametos.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                cmbEquipametosPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel8.add(cmbEquipametos, gridBagConstraints);

        btnPesquisarEquipamentos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEquipamentos.setText("Pesquisar Equipamentos");
        btnPesquisarEquipamentos.setMinimumSize(new java.awt.Dimension(190, 25));
        btnPesquisarEquipamentos.setPreferredSize(new java.awt.Dimension(190, 25));
        btnPesquisarEquipamentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEquipamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnPesquisarEquipamentos, gridBagConstraints);

        pnlEquipamentos.add(contatoPanel8, new GridBagConstraints());

        contatoTabbedPane1.addTab("Equipamentos", pnlEquipamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Tipo Apontamento"));

        // The three radio buttons share one group. screenToCurrentObject stores their selection as
        // tipoApontEvento 0, 1 or 5.
        contatoButtonGroup1.add(rdbCelula);
        rdbCelula.setText("Célula");
        contatoPanel7.add(rdbCelula, new GridBagConstraints());

        contatoButtonGroup1.add(rdbColaboradorEquipamentos);
        rdbColaboradorEquipamentos.setText("Colaborador / Equipamentos");
        contatoPanel7.add(rdbColaboradorEquipamentos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        contatoPanel7.add(rdbAmbos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        chcPesquisarLoteProduto.setText("Pesquisar OS por Produto / Lote Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcPesquisarLoteProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(txtLoteFabricacao, gridBagConstraints);

        contatoLabel12.setText("Lote Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoLote.add(contatoLabel12, gridBagConstraints);

        btnPesquisarLoteFabricacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLoteFabricacao.setText("Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProdutoLote.add(btnPesquisarLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlProdutoLote, gridBagConstraints);

        contatoPanel10.setMinimumSize(new java.awt.Dimension(700, 41));

        lblDataAbertura.setText("Data de Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(lblDataAbertura, gridBagConstraints);
        lblDataAbertura.getAccessibleContext().setAccessibleName("Horas em Numero");

        txtDataAbertura.setMinimumSize(new java.awt.Dimension(110, 18));
        txtDataAbertura.setPreferredSize(new java.awt.Dimension(190, 25));
        txtDataAbertura.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(txtDataAbertura, gridBagConstraints);

        lblDataFechamento.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblDataFechamento, gridBagConstraints);

        txtDataFechamento.setMinimumSize(new java.awt.Dimension(110, 18));
        txtDataFechamento.setPreferredSize(new java.awt.Dimension(190, 25));
        txtDataFechamento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFechamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtDataFechamento, gridBagConstraints);

        lblHorasInformadas.setText("Horas Informadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblHorasInformadas, gridBagConstraints);

        // Informed and non-productive hours are read-only and come from the loaded event. Only the
        // adjustment is typed, and the total is computed on save.
        txtHorasInformadas.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtHorasInformadas, gridBagConstraints);

        lblHorasNaoProdutiva.setText("Horas não produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblHorasNaoProdutiva, gridBagConstraints);

        txtHorasNaoProdutiva.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtHorasNaoProdutiva, gridBagConstraints);

        lblAjuste.setText("Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtAjuste, gridBagConstraints);

        lblTotal.setText("Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(lblTotal, gridBagConstraints);

        txtTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtTotal, gridBagConstraints);

        // Stored on the entity as a flag through setSelectedFlag and isSelectedFlag.
        chcFecharSubOs.setText("Fechar SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(chcFecharSubOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel10, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    
    private void btnPesquisarOrdemProducaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarOrdemProducaoActionPerformed
        // Delegates to the dialog search, which calls processarDados afterwards whatever the
        // outcome.
        btnProcuraSubDivOsProducao();
    }//GEN-LAST:event_btnPesquisarOrdemProducaoActionPerformed

    private void cmbTipoEventoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoEventoItemStateChanged
        // processarDados does nothing until a subdivision and a cell are also present.
        processarDados();
    }//GEN-LAST:event_cmbTipoEventoItemStateChanged

    private void txtCodOSFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtCodOSFocusLost

    private void cmbFaseProdutivaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFaseProdutivaItemStateChanged
        processarDados();
    }//GEN-LAST:event_cmbFaseProdutivaItemStateChanged

    private void txtIdentificadorColabFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorColabFocusLost
        // Delegates to the registration-number lookup for collaborators.
        txtIdentificadorOSFocusLost();
    }//GEN-LAST:event_txtIdentificadorColabFocusLost

    private void btnRemoverColaboradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverColaboradorActionPerformed
        btnRemoverColaboradorActionPerformed();
    }//GEN-LAST:event_btnRemoverColaboradorActionPerformed

    private void btnPesquisarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarColaboradorActionPerformed
        btnPesquisarColaboradorActionPerformed();
    }//GEN-LAST:event_btnPesquisarColaboradorActionPerformed

    private void txtSubCodOSFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSubCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtSubCodOSFocusLost

    private void btnRemoverCustoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverCustoActionPerformed
        // Deletion is refused if any selected cost item is not manual; see removerCusto.
        removerCusto();
    }//GEN-LAST:event_btnRemoverCustoActionPerformed

    private void btnAdicionarCustoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarCustoActionPerformed
        adicionarCusto();
    }//GEN-LAST:event_btnAdicionarCustoActionPerformed

    private void cmbTurnoTrabalhoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTurnoTrabalhoItemStateChanged
    }//GEN-LAST:event_cmbTurnoTrabalhoItemStateChanged

    private void txtCodigoBarrasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoBarrasFocusLost
        findOSByCodigoBarras();
    }//GEN-LAST:event_txtCodigoBarrasFocusLost

    private void btnRemoverEquipamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverEquipamentosActionPerformed
        removerEquipamento();
    }//GEN-LAST:event_btnRemoverEquipamentosActionPerformed

    private void cmbClassificacaoEventoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbClassificacaoEventoItemStateChanged
    }//GEN-LAST:event_cmbClassificacaoEventoItemStateChanged

    private void cmbOrigemEventoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbOrigemEventoItemStateChanged
    }//GEN-LAST:event_cmbOrigemEventoItemStateChanged

    private void txtDataAberturaFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataAberturaFocusLost
    }//GEN-LAST:event_txtDataAberturaFocusLost

    private void txtDataFechamentoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataFechamentoFocusLost
    }//GEN-LAST:event_txtDataFechamentoFocusLost

    /**
     * Left empty because the button's search runs through actionPerformed, registered in
     * initFields.
     */
    private void btnPesquisarEquipamentosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEquipamentosActionPerformed
    }//GEN-LAST:event_btnPesquisarEquipamentosActionPerformed

    private void cmbEquipametosPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cmbEquipametosPopupMenuWillBecomeInvisible
        // The selected equipment is added on popup close; a null selection is ignored by the
        // called method.
        cmbEquipametosItemStateChanged();
    }//GEN-LAST:event_cmbEquipametosPopupMenuWillBecomeInvisible
    
    /**
     * Copies the loaded event onto the widgets and does nothing when currentObject is null.
     * subdivisaoOSProdSobEnc is assigned before subDivOSProducaoToScreen and before the items
     * panel receives it, because both read that field.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
            // A new event has no identifier yet, so the field keeps its cleared value.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            // Reads through the company to its person, so the event must carry both; the name is
            // only displayed.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Kept for screenToCurrentObject, which copies it into the rebuilt entity.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            subdivisaoOSProdSobEnc = vo.getSubdivisaoOSProdSobEnc();
            subDivOSProducaoToScreen();
            pnlItensEvento.setSubOsEnc(subdivisaoOSProdSobEnc);
            // The items panel uses the closing date as its movement date, the same date
            // calculaHoraTotalEvento passes on save.
            pnlItensEvento.setDataMovimentacao(vo.getDataFechamento());
            txtHorasInformadas.setDouble(vo.getHorasInformada());
            txtHorasNaoProdutiva.setDouble(vo.getHorasNaoProdutiva());
            txtAjuste.setDouble(vo.getAjusteHorasNaoProdutiva());
            txtTotal.setDouble(vo.getHoraEvento());
            // Resets the cell combo to hold only this event's cell, so a saved event shows no
            // other cell choice.
            setarCelulasProdutivas(vo);

            tblColaboradores.addRows(vo.getColaboradoresEvtProd(), false);

            // Setar Comunicado de Produção
            ComunicadoProducao c = vo.getComunicadoProducao();
            pnlComuniProdEvt.setComunicadoProducao(c);

            // Setar itens da composição de custo
            tblComposicaoCusto.addRows(vo.getItemCompCustoEvtEnc(), false);

            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            // The sheet panel shows the first sheet of the list just set.
            pnlFichaTecnica.first();

            // Setar tipo de apontamento
            if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 0) {
                rdbCelula.setSelected(true);
            } else if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 1) {
                rdbColaboradorEquipamentos.setSelected(true);
            } else if (vo.getTipoApontEvento() != null && vo.getTipoApontEvento() == 5) {
                rdbAmbos.setSelected(true);
            }

            pnlItensEvento.setItens(vo.getItemEventoOsProdSobEnc());
            // The stored flag drives the checkbox; screenToCurrentObject writes it back with
            // isSelectedFlag.
            chcFecharSubOs.setSelectedFlag(vo.getFecharSubOS());
            txtCodigoBarras.setText(vo.getCodigoBarras());
            tblEquipamentos.addRows(vo.getEquipamentos(), false);
            cmbClassificacaoEvento.setSelectedItem(vo.getClassificacaoEvento());
            // The stored origin code is turned back into its enum constant before selection, the
            // reverse of sel.getValue() in screenToCurrentObject.
            cmbOrigemEvento.setSelectedItem(EnumConstOrigemEventoOSProd.get(vo.getOrigemEvento()));
        }
    }
    
    /**
     * Builds a new entity from the screen rather than updating currentObject, then replaces
     * currentObject with it. Every child list is pointed back at this new entity, so the links the
     * service receives match the object being saved.
     */
    public void screenToCurrentObject() {
        EventoOsProdSobEnc vo = new EventoOsProdSobEnc();
        // An identifier above zero marks a saved event, whose company is taken from the loaded
        // object. Otherwise the logged company is used.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(((EventoOsProdSobEnc) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setTipoEvento((TipoEvento) cmbTipoEvento.getSelectedItem());

        // The registration date is parsed back from the field's text rather than read as a date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        vo.setSubdivisaoOSProdSobEnc(subdivisaoOSProdSobEnc);
        vo.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
        // getColaboradores sets the back-reference on every collaborator row before returning the
        // table list.
        vo.setColaboradoresEvtProd(getColaboradores(vo));

        vo.setComunicadoProducao(pnlComuniProdEvt.getComunicadoProducao());
        // Must follow setComunicadoProducao and setDataAbertura, because it reads both from vo.
        updateComunicadoProducao(vo);

        /*
         Setar horas lançadas
         */
        HelperOpcoesPCP helper = (HelperOpcoesPCP) Context.get(HelperOpcoesPCP.class);
        // When the PCP option to discount rest time is affirmative, the total is informed hours
        // minus non-productive hours minus the adjustment. Otherwise it is the time between
        // opening and closing. Either result is written to txtTotal and read back just below.
        if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesPCP(false)).getItens(), EnumConstOpcoesPCPOP.DESCONTAR_HORA_REPOUSO_APONTAMENTO)) {
            calculaHoraTotalEventoRepouso();
        } else {
            calculaHoraTotalEvento();
        }
        // Read after the calculation above, so horaEvento receives the total that was just written
        // to the field.
        vo.setHorasInformada(txtHorasInformadas.getDouble());
        vo.setHorasNaoProdutiva(txtHorasNaoProdutiva.getDouble());
        vo.setAjusteHorasNaoProdutiva(txtAjuste.getDouble());
        vo.setHoraEvento(txtTotal.getDouble());

        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        // Each technical sheet is pointed at the new entity.
        vo.getFichasTecnicas().forEach(i -> {
            i.setEventoOsSobEncomenda(vo);
        });

        // With no button selected the last branch runs and stores 5, the same code as Ambos.
        if (rdbCelula.isSelected()) {
            vo.setTipoApontEvento((short) 0);
        } else if (rdbColaboradorEquipamentos.isSelected()) {
            vo.setTipoApontEvento((short) 1);
        } else {
            vo.setTipoApontEvento((short) 5);
        }

        vo.setFecharSubOS(chcFecharSubOs.isSelectedFlag());
        // The barcode is rebuilt from the OS and SUBOS codes, not copied from txtCodigoBarras. It
        // is empty when either code is missing or the result is longer than 12 characters.
        vo.setCodigoBarras(getCodigoBarras());

        vo.setEquipamentos(tblEquipamentos.getObjects());
        // Each equipment row is pointed at the new entity.
        vo.getEquipamentos().forEach(i -> {
            i.setEventoOSProd(vo);
        });

        vo.setClassificacaoEvento((ClassificacaoEvtOsPCP) cmbClassificacaoEvento.getSelectedItem());
        EnumConstOrigemEventoOSProd sel = (EnumConstOrigemEventoOSProd) cmbOrigemEvento.getSelectedItem();
        // A null origin leaves origemEvento unset on the new entity.
        if (sel != null) {
            vo.setOrigemEvento(sel.getValue());
        }

        // Items are filtered last. getItens drops any item whose requisition ends up with no
        // quantities.
        vo.setItemEventoOsProdSobEnc(getItens(vo));
        currentObject = vo;
    }
    
    public void clearScreen() {
        // After the generic clear this resets the registration date to today and the company name
        // to the logged company. It also clears the subdivision and the notice, which live outside
        // the widgets.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        subdivisaoOSProdSobEnc = null;
        pnlComuniProdEvt.setComunicadoProducao(null);
    }
    
    public void getFirstFocus() {
        // Focus starts on the event type, one of the three values processarDados needs.
        cmbTipoEvento.requestFocus();
    }
    
    /**
     * Loads the combos each time the frame is shown. An empty event-type, shift or classification
     * list, or missing PCP options, raises FrameDependenceException, which propagates to the
     * caller. Only ExceptionService from the queries is caught and shown.
     */
    public void afterShow() throws FrameDependenceException {
        Collection dados = null;
        try {
            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao");
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            // Each combo holds the loaded entities sorted by descricao.
            cmbTipoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));

            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "descricao");
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho"));
            }
            cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            // Checked here because the collaborator search, the registration-number lookup and the
            // option checks read StaticObjects.getOpcoesPCP() directly.
            if (StaticObjects.getOpcoesPCP() == null) {
                throw new FrameDependenceException(LinkClass.newInstance(OpcoesPCPFrame.class).setTexto("Primeiro, cadastre as Opções do PCP."));
            }
            // The collaborator tab is shown only when the option equals 1; null or any other value
            // hides it.
            if ((StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null) && (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1)) {
                pnlColaborador.setVisible(true);
            } else {
                pnlColaborador.setVisible(false);
            }

            dados = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoEvtOsPCP(), "descricao");
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre as Classificações eventos."));
            }
            cmbClassificacaoEvento.setModel(new DefaultComboBoxModel(dados.toArray()));

            // The sub-panels run their own after-show setup once the combos are filled.
            pnlComuniProdEvt.afterShow();
            pnlFichaTecnica.afterShow();
            // The origin choices are all constants of the origin enum.
            cmbOrigemEvento.setModel(new DefaultComboBoxModel(EnumConstOrigemEventoOSProd.values()));

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Eventos." + ex.getMessage());
        }
    }

    /**
     * Refills the equipment combo with the active equipment of the selected cell, then clears the
     * selection so nothing is chosen yet. With no cell selected, the combo keeps its old list.
     */
    private void setEquipamentos() {
        FaseProdutiva fa = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (fa != null) {
            cmbEquipametos.setModel(new DefaultComboBoxModel(getEquipamentosAtivos(fa.getEquipamentos()).toArray()));
            cmbEquipametos.clear();
        }
    }

    private void procuraOsProducao() {
        // Looks up the subdivision from the OS code and SUBOS code for the logged company. A null,
        // zero or negative SUBOS code skips the lookup. Not-found and service errors show their
        // message and clear the SUBOS fields.
        if (txtSubCodOS.getShort() != null && txtSubCodOS.getShort() > 0) {
            try {
                SubdivisaoOSProdSobEnc sub = OrdemServicoProdSobEncUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort(), getLogedEmpresa(), StaticObjects.getOpcoesPCP());
                procuraOsProducao(sub);
            } catch (OrdemServicoProducaoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearSubDivOSProducao();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearSubDivOSProducao();
            }
        }
    }

    /**
     * Common end of the code and barcode lookups. A found subdivision goes through
     * processSubdivisao, while a null one clears the SUBOS code and description.
     */
    private void procuraOsProducao(SubdivisaoOSProdSobEnc sub) {
        if (sub != null) {
            subdivisaoOSProdSobEnc = sub;
            processSubdivisao();
        } else {
            clearSubDivOSProducao();
        }
        pnlItensEvento.setSubOsEnc(sub);
    }

    /**
     * Shows the held subdivision's OS code, SUBOS number and description, and passes the
     * subdivision to the notice panel. Nothing happens when no subdivision is held.
     */
    private void subDivOSProducaoToScreen() {
        if (subdivisaoOSProdSobEnc != null) {
            txtCodOS.setLong(subdivisaoOSProdSobEnc.getOrdemServicoProdSobEnc().getCodigo());
            txtSubCodOS.setShort(subdivisaoOSProdSobEnc.getNrOrdem());
            txtDescricaoOrdemServicoProducao.setText(subdivisaoOSProdSobEnc.getDescricao());
            pnlComuniProdEvt.setSubdivisao(subdivisaoOSProdSobEnc);

        }
    }
    
    /**
     * Clears only the SUBOS code and description. The OS code and the subdivisaoOSProdSobEnc field
     * keep their values.
     */
    private void clearSubDivOSProducao() {
        txtSubCodOS.clear();
        txtDescricaoOrdemServicoProducao.clear();
    }
    
    /**
     * Opens the subdivision search dialog with no preset filter. After a choice, a cancel or an
     * error it still calls processarDados, which returns early when no subdivision is held.
     */
    private void btnProcuraSubDivOsProducao() {
        try {
            subdivisaoOSProdSobEnc = OrdemServicoProdSobEncUtilities.findSubDivOrdemServicoProducaoSobEnc(null);
            if (subdivisaoOSProdSobEnc != null) {
                processSubdivisao();
            } else {
                clearSubDivOSProducao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSubDivOSProducao();
        }

        processarDados();
    }
    
    /**
     * Writes the opening time of day to Total as decimal hours. GregorianCalendar.HOUR is the
     * 12-hour field, so 14:45 gives (2*60+45)/60 = 2.75.
     */
    private void calculaHoraDeAbertura() {
        Date tempo = txtDataAbertura.getCurrentDate();
        if (tempo != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(tempo);
            int hor = g.get(GregorianCalendar.HOUR);
            int minuto = g.get(GregorianCalendar.MINUTE);
            txtTotal.setDouble((double) ((hor * 60) + minuto) / 60);
        }
    }
    
    /**
     * Total is the time from opening to closing in hours. For example, 08:00 to 10:30 is 9,000,000
     * ms, and /1000/60/60 gives 2.5. If either date is missing, Total keeps its value. The items
     * panel's movement date is set to the closing date in both cases.
     */
    private void calculaHoraTotalEvento() {
        Date dtEnce = txtDataFechamento.getCurrentDate();
        Date dtAber = txtDataAbertura.getCurrentDate();
        if (dtEnce != null && dtAber != null) {
            long dif = dtEnce.getTime() - dtAber.getTime();
            txtTotal.setDouble(((dif / 1000.0 / 60.0 / 60.0)));
        }
        pnlItensEvento.setDataMovimentacao(dtEnce);
    }

    /**
     * Total from the entered hours: with 8 informed, 1 non-productive and 0.5 adjustment it is
     * 6.5. The three Double values are unboxed by the subtraction, so each field needs a value.
     */
    private void calculaHoraTotalEventoRepouso() {
        Double horasInformadas = txtHorasInformadas.getDouble();
        Double horasNaoProdutiva = txtHorasNaoProdutiva.getDouble();
        Double ajuste = txtAjuste.getDouble();

        txtTotal.setDouble(horasInformadas - horasNaoProdutiva - ajuste);
    }
    
    public BaseDAO getDAO() {
        // DAO the base panel uses for this entity.
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO();
    }

    /**
     * Seta a célula produtiva do evento como única opção do combo.
     *
     * @param evt
     */
    private void setarCelulasProdutivas(EventoOsProdSobEnc evt) {
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        // The combo's only element is the event's cell, and it is selected explicitly afterwards.
        d.addElement(evt.getFaseProdutiva());
        cmbFaseProdutiva.setModel(d);
        cmbFaseProdutiva.setSelectedItem(evt.getFaseProdutiva());
    }

    /**
     * Preencher fases produtiva pertencentes à sub OS.
     *
     * @param rot
     */
    private void preencherFasesProdutivas(SubdivisaoOSProdSobEnc rot) {
        // A subdivision with no cell leaves the combo and the equipment list untouched.
        if ((rot != null) && (rot.getFaseProdutiva() != null)) {
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(rot.getFaseProdutiva());
            cmbFaseProdutiva.setModel(d);
            // The equipment list depends on the cell, so it is rebuilt right after the cell
            // changes.
            setEquipamentos();
        }
    }
    
    public void newAction() throws ExceptionService {
        // Defaults for a new event: opening time now, Ambos, the first event type and shift, and
        // origin COMPLETO. The shift index is set only when that combo has entries.
        txtDataAbertura.setCurrentDate(new Date());
        // The items panel starts with now as its movement date; calculaHoraTotalEvento later moves
        // it to the closing date.
        pnlItensEvento.setDataMovimentacao(new Date());
        rdbAmbos.setSelected(true);
        cmbTipoEvento.setSelectedIndex(0);
        if (cmbTurnoTrabalho.getObjects().size() > 0) {
            cmbTurnoTrabalho.setSelectedIndex(0);
        }
        cmbOrigemEvento.setSelectedItem(EnumConstOrigemEventoOSProd.COMPLETO);
    }
    
    public void editAction() throws ExceptionService {
        // Only an event whose OS has no closing date can be edited; otherwise "OS fechada." is
        // thrown. Editing locks the key fields, fills an empty closing date with now and reloads
        // the equipment combo for the cell.
        if (!isOsFechada(subdivisaoOSProdSobEnc)) {
            bloquearCampos();

            EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
            if (vo.getDataFechamento() == null) {
                txtDataFechamento.setCurrentDate(new Date());
            }
            setEquipamentos();
        } else {
            throw new ExceptionService("OS fechada.");
        }
    }

    /**
     * Processar a seleção do tipo de evento e da Sub Ordem de Serviço.
     */
    private void processarDados() {
        // The open-event lookup runs only when type, subdivision and cell are all present. For
        // example, choosing a type before any OS is found does nothing.
        if ((cmbTipoEvento.getSelectedItem() != null)
                && (subdivisaoOSProdSobEnc != null)
                && (cmbFaseProdutiva.getSelectedItem() != null)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tipoEvento", cmbTipoEvento.getSelectedItem());
            r.setAttribute("subDivOrdemProd", subdivisaoOSProdSobEnc);
            r.setAttribute("faseProdutiva", cmbFaseProdutiva.getSelectedItem());
            procurarEventoDoTipoNaoFechado(r);
        }
    }
    
    /**
     * Calls the service command "procurarEventoOsAberto" with the type, subdivision and cell
     * attributes. A found event replaces currentObject, is redrawn and gets its key fields locked.
     * A service error shows a fixed message and leaves the screen as it was.
     */
    private void procurarEventoDoTipoNaoFechado(CoreRequestContext r) {
        try {
            EventoOsProdSobEnc e = (EventoOsProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "procurarEventoOsAberto");
            if (e != null) {
                currentObject = e;
                callCurrentObjectToScreen();
                bloquearCampos();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos da Ordem de Produção.");
        }
    }

    /**
     * Bloquear campos que não podem ser modificados depois de salvo.
     */
    private void bloquearCampos() {
        // Disables the OS code, SUBOS code, barcode, OS search button, event type and cell, so the
        // event's identity cannot change once an existing event is shown or edited.
        boolean b = false;
        txtSubCodOS.setEnabled(b);
        txtCodOS.setEnabled(b);
        txtCodigoBarras.setEnabled(b);
        btnPesquisarOrdemProducao.setEnabled(b);
        cmbTipoEvento.setEnabled(b);
        cmbFaseProdutiva.setEnabled(b);
    }

    /**
     * Chama o validador do evento.
     *
     * @return
     */
    public boolean isValidBeforeSave() {
        // Runs ValidEventoOsProdSobEnc, taken from the bean context, through the base panel's
        // isValidBefore.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidEventoOsProdSobEnc.class));
    }
    
    public void initializeObject(Object o) {
        // Nada
    }

   /*
    Colaboradores do Evento.
    */
    
    private List<ColaboradorEvtOsProdSobEnc> getColaboradores(EventoOsProdSobEnc vo) {
        // Sets the back-reference on every row in place and then returns the table's own list.
        for (Object o : tblColaboradores.getObjects()) {
            ColaboradorEvtOsProdSobEnc c = (ColaboradorEvtOsProdSobEnc) o;
            c.setEventoOsProdSobEnc(vo);
        }
        return tblColaboradores.getObjects();
    }
    
    /**
     * Collaborator finder. Unless the PCP option for collaborators of other companies is set to a
     * non-null, non-zero value, results are limited to the logged company. Each chosen
     * collaborator is checked and added by addColabToTable.
     */
    private void btnPesquisarColaboradorActionPerformed() {
        List fixed = new ArrayList();
        if ((StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == null) || (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == 0)) {
            fixed.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
        }
        List l = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador(), fixed);
        for (Object o : l) {
            Colaborador c = (Colaborador) o;
            addColabToTable(c);
        }
    }
    
    /**
     * Adds a collaborator only when both the person and the collaborator are active and there is
     * no dismissal date. Inactive or dismissed ones produce an error naming them. A collaborator
     * already in the table, compared with equals, is skipped without a message.
     */
    private void addColabToTable(Colaborador c) {
        if (TMethods.isAffirmative(c.getPessoa().getAtivo()) && TMethods.isAffirmative(c.getAtivo())) {
            if (!TMethods.isNotNull(c.getDataDemissao())) {
                boolean achou = false;
                for (Object ob : tblColaboradores.getObjects()) {
                    ColaboradorEvtOsProdSobEnc aux = (ColaboradorEvtOsProdSobEnc) ob;
                    if (aux.getColaborador().equals(c)) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    // The new row starts with only the collaborator set; getColaboradores links it
                    // to the event on save.
                    ColaboradorEvtOsProdSobEnc t = new ColaboradorEvtOsProdSobEnc();
                    t.setColaborador(c);
                    tblColaboradores.addRow(t);
                }
            } else {
                DialogsHelper.showError("Colaborador " + c.getPessoa().getNome() + " foi demitido em " + ToolDate.dateToStr(c.getDataDemissao()));
            }
        } else {
            DialogsHelper.showError("Colaborador/Pessoa " + c.getPessoa().getNome() + " está inativo.");
        }
    }

    /**
     * Looks up the collaborator whose registration number is typed in txtIdentificadorColab; null
     * or non-positive values are ignored. With the option at 1 the search spans companies,
     * otherwise it passes the logged company's identifier.
     */
    private void txtIdentificadorOSFocusLost() {
        if (txtIdentificadorColab.getLong() != null && txtIdentificadorColab.getLong() > 0) {
            try {
                
                Colaborador c = null;
                
                if((StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() != null) && (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes() == 1)){
                    // The number is passed as its decimal string, e.g. 42 becomes "42".
                    c = ColaboradorUtilities.findColaboradorNumeroRegistro(String.valueOf(txtIdentificadorColab.getLong()));
                }else{
                    c = ColaboradorUtilities.findColaboradorNumeroRegistro(String.valueOf(txtIdentificadorColab.getLong()), StaticObjects.getLogedEmpresa().getIdentificador());
                }
                
                // A null result shows "Colaborador não encontrado."; a not-found exception shows
                // its own message instead.
                if (c != null) {
                    addColabToTable(c);
                } else {
                    DialogsHelper.showError("Colaborador não encontrado.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
            } catch (ColaboradorNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
    
    private void btnRemoverColaboradorActionPerformed() {
        tblColaboradores.deleteSelectedRowsFromStandardTableModel(true);
    }
    
    /**
     * Swaps the generated placeholder models for the entity table and column models. The
     * collaborator and equipment tables are made editable here, the cost table in the constructor.
     */
    private void initTable() {
        tblColaboradores.setModel(new ColabEvtOsProdSobEncTableModel(null));
        tblColaboradores.setColumnModel(new ColabEvtOSProdSobEncColumnModel());
        tblColaboradores.setReadWrite();

        tblComposicaoCusto.setModel(new ItemCompCustoEvtEncTableModel(null));
        tblComposicaoCusto.setColumnModel(new ItemCompCustoEvtEncColumnModel());

        tblEquipamentos.setModel(new EquipEvtOsSobEncProdTableModel(null));
        tblEquipamentos.setColumnModel(new EquipEvtOSProdSobEncColumnModel());
        tblEquipamentos.setReadWrite();
    }
    
    /**
     * Aligns the notice with the event. Its entry/exit date becomes the opening date, each item
     * points back at the notice, and every grade line takes that same date as its movement date. A
     * null notice is left untouched.
     */
    private void updateComunicadoProducao(EventoOsProdSobEnc vo) {
        if (vo.getComunicadoProducao() != null) {
            vo.getComunicadoProducao().setDataEntradaSaida(vo.getDataAbertura());
            for (Object o : vo.getComunicadoProducao().getItemComunicadoProducao()) {
                ItemComunicadoProducao i = (ItemComunicadoProducao) o;
                i.setComunicadoProducao(vo.getComunicadoProducao());
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    g.setDataMovimentacao(vo.getComunicadoProducao().getDataEntradaSaida());
                }
            }
        }
    }
    
    public void deleteAction() throws ExceptionService {
        // Refuses to delete when the OS is closed. Otherwise the service deletes the event and its
        // return value becomes currentObject, and any exception is rethrown unchanged.
        if (isOsFechada(subdivisaoOSProdSobEnc)) {
            throw new ExceptionService("OS fechada.");
        }
        try {
            currentObject = getBean(ServiceEventoOsProdSobEncImpl.class).delete((EventoOsProdSobEnc) currentObject);
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    public void confirmAction() throws ExceptionService {
        // Saves through the event service and keeps the returned entity. If the saved entity has
        // an identifier but the submitted barcode was empty, the user is told the code was skipped
        // because OS and SUBOS exceed 12 characters; see getCodigoBarras.
        try {
            EventoOsProdSobEnc evt = (EventoOsProdSobEnc) currentObject;
            currentObject = getBean(ServiceEventoOsProdSobEncImpl.class).saveOrUpdate(evt);
            if (!ToolMethods.isNull(((EventoOsProdSobEnc) currentObject).getIdentificador()) && !ToolMethods.isStrWithData(evt.getCodigoBarras())) {
                DialogsHelper.showInfo("Não foi gerado código de barras para o evento pois o código da OS e da SubOS ultrapassam o limite de 12 caracteres permitidos.");
            }
        } catch (Exception ex) {
            // A failure whose message chain contains the constraint name UNQ1_LOTE_FABRICACAO
            // becomes a duplicate-lot message. Any other failure is turned into a formatted
            // message by CompExceptions and wrapped with its cause.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_LOTE_FABRICACAO")) {
                throw new ExceptionService("Já existe um Lote de Fabricação com o código e produto informados ");
            } else {
                CompExceptions.Data res = getBean(CompExceptions.class).process(ex);
                throw new ExceptionService(res.getFormattedMessage(), ex);
            }
        }
    }

    /*
    Exibe a sub divisão na tela, se a OS não estiver fechada.
     */
    private void processSubdivisao() {
        // A closed OS is rejected, its fields cleared and the subdivision field emptied before it
        // is handed to the item panel below.
        if (!isOsFechada(subdivisaoOSProdSobEnc)) {
            subDivOSProducaoToScreen();
            // The cell combo is refilled before processarDados, so the lookup uses the
            // subdivision's cell.
            preencherFasesProdutivas(subdivisaoOSProdSobEnc);
            processarDados();
            // When the identifier field holds any value, the closing date is set to now.
            if ((txtIdentificador.getLong() != null)) {
                txtDataFechamento.setCurrentDate(new Date());
            }
        } else {
            clearSubDivOSProducao();
            subdivisaoOSProdSobEnc = null;
            DialogsHelper.showInfo("OS já fechada!");
        }

        // Runs on both branches, so a rejected OS leaves the items panel with a null subdivision.
        pnlItensEvento.setSubOsEnc(subdivisaoOSProdSobEnc);
    }

    /**
     * Opções no box do Menu.
     *
     * @return
     */
    @Override
    public List getOptions() {
        // Menu entries by id: 1 searches events, 2 generates multiple events, 3 searches by lot.
        // processOption dispatches on the same ids.
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar Evento"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar eventos múltiplos"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar Evento por Lote"));
        return op;
    }

    /**
     * Ação para tratar as opções do menu.
     *
     * @param option
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // Option 1 replaces the navigation list with the dialog's result, shows the first
            // entry and passes state 0 to ManageComponents.
            List l = PesquisarEvtSobEncFrame.showDialog();
            clearScreen();
            setCurrentIndex(0);
            setList(l);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        } else if (option.getIdOption() == 2) {
            // Option 2 opens the multiple-event panel as its own dialog without touching this
            // screen.
            EventoOsProdSobEncPanel.showDialog();
        } else if (option.getIdOption() == 3) {
            // Option 3 checks the screen state before opening its dialog.
            pesquisarEventoPorLoteComunicado();
        }
    }

    /**
     * Verifica se a OS está fechada.
     *
     * @return
     */
    private boolean isOsFechada(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        // An OS counts as closed when it has a closing date. The argument and its OS must not be
        // null.
        return subdivisaoOSProdSobEnc.getOrdemServicoProdSobEnc().getDataFechamento() != null;
    }

    /*
    Remove um item de composição de custo do evento.
     */
    private void removerCusto() {
        // Checks every selected cost item before deleting anything. A non-manual item
        // (informadoManual null or 0) shows a message and cancels the whole deletion; for example,
        // one manual plus one calculated item deletes nothing. A null entry returns without a
        // message.
        List<ItemCompCustoEvtEnc> itens = tblComposicaoCusto.getSelectedObjects();
        for (ItemCompCustoEvtEnc item : itens) {
            if (item == null) {
                return;
            } else if (item.getInformadoManual() == null || item.getInformadoManual() == 0) {
                DialogsHelper.showInfo("Só é possível excluir um item composição de custo informado manual");
                return;
            }
        }
        // Reached only when every selected item is manual.
        tblComposicaoCusto.deleteSelectedRowsFromStandardTableModel();
    }

    /*
    Adiciona um item de composição de custo marcado como item manual.
     */
    private void adicionarCusto() {
        // New rows are flagged manual (1), so removerCusto allows them to be deleted later.
        ItemCompCustoEvtEnc item = new ItemCompCustoEvtEnc();
        item.setInformadoManual((short) 1);
        tblComposicaoCusto.addRow(item);
    }

    /*
    Informa a Requisição dentro do comunicador de produção em questão.
     */
    private void setRequisicaoNoComunicadoProducaoOS(Requisicao requisicao) {
        // Attaches the requisition to every item of the OS's production notice. The requisition
        // keeps a single item reference, so after the loop it points at the last item. Nothing
        // happens when the requisition, subdivision, OS or notice is null.
        if (requisicao != null
                && subdivisaoOSProdSobEnc != null
                && subdivisaoOSProdSobEnc.getOrdemServicoProdSobEnc() != null
                && subdivisaoOSProdSobEnc.getOrdemServicoProdSobEnc().getComunicadoProducao() != null) {
            for (ItemComunicadoProducao i : subdivisaoOSProdSobEnc.getOrdemServicoProdSobEnc().getComunicadoProducao().getItemComunicadoProducao()) {
                i.getRequisicoes().add(requisicao);
                requisicao.setItemComunicadoProducao(i);
            }
        }
    }

    /*
    Remove os Ítens Sem informações de requisição.
     */
    private List<ItemEventoOsProdSobEnc> getItens(EventoOsProdSobEnc vo) {
        // Cleans the panel's items before save. For each item, every requisition line is pointed
        // at its requisition and loses grade rows with quantity 0 or less. Lines left without
        // grade rows are dropped, and a requisition left without lines is detached. Example: line
        // A with quantities 2 and 0 and line B with 0 leave A with one row, and B is removed.
        List<ItemEventoOsProdSobEnc> itens = pnlItensEvento.getItens();
        for (ItemEventoOsProdSobEnc item : itens) {
            Requisicao r = item.getRequisicao();
            r.getItensRequisicao().stream().forEach((ir) -> {
                ir.setRequisicao(r);
                // Somente itens de requisição com quantidades
                ir.getGradeItemRequisicao().removeIf((g) -> (g.getQuantidade() <= 0));
            });
            // Remove itens de requisição sem itens na grade
            r.getItensRequisicao().removeIf((i) -> (i.getGradeItemRequisicao().isEmpty()));
            // Back-reference to the new event entity built by screenToCurrentObject.
            item.setEventoOSProdSobEnc(vo);
            if (r.getItensRequisicao().isEmpty()) {
                item.setRequisicao(null);
            }
            // r is the local reference, so this also runs for a requisition just detached from its
            // item.
            r.setItemComunicadoProducao(item.getItemComunicadoProducao());
        }
        // Removal happens after the loop because removing from the list inside the for-each over
        // that same list would change it during iteration.
        itens.removeIf((i) -> (i.getRequisicao() == null));
        return itens;
    }
    
    public void objectChanged(Object change, Object source) {
    }
    
    public void objectFindChanged(Object change, Object source) {
        // Called by the product search panel. A product change reruns the product/lot lookup,
        // which also needs a typed lot.
        if (source.equals(pnlProduto)) {
            pesquisarOSPorProdutoAndLoteFab();
        }
    }
    
    public void focusGained(FocusEvent e) {
    }
    
    public void focusLost(FocusEvent e) {
        // Only the lot field is registered with this listener, and blank text is ignored.
        if (e.getSource().equals(txtLoteFabricacao)) {
            if (txtLoteFabricacao.getText().trim().length() > 0) {
                pesquisarOSPorProdutoAndLoteFab();
            }
        }
    }
    
    public void actionPerformed(ActionEvent e) {
        // Shared handler for the two buttons registered in initFields.
        if (e.getSource().equals(btnPesquisarLoteFabricacao)) {
            findLoteFabricacao();
        } else if (e.getSource().equals(btnPesquisarEquipamentos)) {
            pesquisarEquipamentos();
        }
    }
    
    /**
     * Opens the lot finder, filtered to the selected product when there is one. A cancel clears
     * the lot field and refocuses it. A choice sets product and lot from the lot, runs the OS
     * lookup and moves focus to the cell combo.
     */
    private void findLoteFabricacao() {
        LoteFabricacao lote = null;
        if (pnlProduto.getCurrentObject() != null) {
            lote = (LoteFabricacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), Arrays.asList(new BaseFilter("produto", EnumConstantsCriteria.EQUAL, (Produto) pnlProduto.getCurrentObject())));
        } else {
            lote = (LoteFabricacao) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
        }
        
        if (lote == null) {
            txtLoteFabricacao.clear();
            txtLoteFabricacao.requestFocus();
            return;
        }
        // The product is taken from the lot, so both fields agree before the lookup.
        pnlProduto.setAndShowCurrentObject(lote.getProduto());
        txtLoteFabricacao.setText(lote.getLoteFabricacao());
        pesquisarOSPorProdutoAndLoteFab();
        cmbFaseProdutiva.requestFocus();
    }
    
    private void pesquisarOSPorProdutoAndLoteFab() {
        // Needs both a product and a non-blank lot, and the trimmed lot text is passed. A found
        // subdivision goes through processSubdivisao; null or an error clears the SUBOS fields.
        if (pnlProduto.getCurrentObject() != null && txtLoteFabricacao.getText().trim().length() > 0) {
            try {
                subdivisaoOSProdSobEnc = OrdemServicoProdSobEncUtilities.findSubDivOSProducaoPorProdutoAndLote((Produto) pnlProduto.getCurrentObject(), txtLoteFabricacao.getText().trim());
                if (subdivisaoOSProdSobEnc != null) {
                    processSubdivisao();
                } else {
                    clearSubDivOSProducao();
                }
                pnlItensEvento.setSubOsEnc(subdivisaoOSProdSobEnc);
            } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearSubDivOSProducao();
            }
            
        }
    }

    /*
    Pesquisa um evento pelo comunicado
     */
    private void pesquisarEventoPorLoteComunicado() {
        // Validar estado da tela.
        if (getCurrentState() == 0) {
            // Allowed only when getCurrentState() is 0. A chosen event becomes the current object
            // and is drawn on screen, and a cancelled dialog changes nothing.
            EventoOsProdSobEnc vo = FindEventoPorLotePanel.showDialog();
            if (vo != null) {
                setCurrentObject(vo);
                currentObjectToScreen();
            }
        } else {
            DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
        }
    }

    /*
    Recupera OS por codigo de barras
     */
    private void findOSByCodigoBarras() {
        // Blank text does nothing. Text that is not entirely digits is rejected and the field is
        // cleared.
        if (txtCodigoBarras.getText() != null && txtCodigoBarras.getText().trim().length() > 0) {
            if (!ToolString.isAIntegerNumber(txtCodigoBarras.getText().trim())) {
                DialogsHelper.showError("O codigo de barras deve conter apenas numeros!");
                txtCodigoBarras.clear();
                return;
            }
            String codBarras = txtCodigoBarras.getText();
            CompCodigoBarras comp = getBean(CompCodigoBarras.class);
            // Codes that CompCodigoBarras identifies as CODIGO_BARRAS_OS_SOB_ENC are resolved by
            // the generic barcode service through the subdivision service. A null result clears
            // the SUBOS fields through procuraOsProducao(sub), and invalid data shows its
            // formatted message.
            if (isEquals(comp.identificaTipoCodBarras(codBarras), EnumConstCodigoBarras.CODIGO_BARRAS_OS_SOB_ENC)) {
                try {
                    ServiceCodigoBarrasGenericImpl service = getBean(ServiceCodigoBarrasGenericImpl.class);
                    Object found = service.getEntityByCodBarras(codBarras, (ServiceGenericEntityImpl) getBean(ServiceSubdivisaoOSProdSobEncImpl.class));
                    procuraOsProducao((SubdivisaoOSProdSobEnc) found);
                } catch (ExceptionInvalidData ex) {
                    logger.error(ex);
                    DialogsHelper.showInfo(ex.getFormattedMessage());
                }
            } else {
                // Other codes are read by position and need at least 12 characters; anything after
                // the twelfth is ignored.
                if (txtCodigoBarras.getText().trim().length() < 12) {
                    DialogsHelper.showError("Codigo de barras invalido!");
                    txtCodigoBarras.clear();
                    return;
                }
                //A estrutura deste codigo é: Constante (1 digito), Numero OS (8 digitos), Numero SUBOS (3 digitos)
                Long codOS = Long.parseLong(txtCodigoBarras.getText().trim().substring(1, 9));
                // Example: "100000345002" gives substring(1,9) "00000345", so OS 345, and
                // substring(9,12) "002", so SUBOS 2.
                txtCodOS.setLong(codOS);

                Short codSubOS = Short.parseShort(txtCodigoBarras.getText().trim().substring(9, 12));
                txtSubCodOS.setShort(codSubOS);

                // This lookup runs only when the parsed SUBOS is above zero, so "000" in the last
                // three digits leads to no search.
                procuraOsProducao();
                // When a cell was loaded, focus moves on to the closing date.
                if (cmbFaseProdutiva.getSelectedItem() != null) {
                    txtDataFechamento.requestFocus();
                }
            }
        }
    }

    /*
    Gera um codigo de barras para o universo do evento.
     */
    private String getCodigoBarras() {
        // Layout is "1", then the OS code padded to 8 digits, then the SUBOS padded to 3, the same
        // positions findOSByCodigoBarras reads. If either code is missing the string stays empty.
        String codigoBarras = "";
        if (txtCodOS.getLong() != null && txtSubCodOS.getShort() != null) {
            codigoBarras = codigoBarras + "1" + ToolString.completaZeros(txtCodOS.getLong().toString(), 8, true);
            codigoBarras = codigoBarras + ToolString.completaZeros(txtSubCodOS.getShort().toString(), 3, true);
        }
        // A result longer than 12 characters is discarded as empty, and confirmAction then reports
        // that no barcode was made.
        if (codigoBarras.length() > 12) {
            return "";
        } else {
            return codigoBarras;
        }
    }

    /*
    Remove um equipamento da tabela.
     */
    private void removerEquipamento() {
        // Deletes the selected equipment rows with no further checks.
        tblEquipamentos.deleteSelectedRowsFromStandardTableModel();
    }

    /*
    Ao mudar o item de equipamento.
     */
    private void cmbEquipametosItemStateChanged() {
        // Adds the selected cell equipment once; an existing row with an equal FaseProdutivaEquip
        // blocks a duplicate. A null selection, as after setEquipamentos clears the combo, does
        // nothing.
        FaseProdutivaEquip fa = (FaseProdutivaEquip) cmbEquipametos.getSelectedItem();
        if (fa == null) {
            return;
        }
        boolean achou = false;
        for (Object o : tblEquipamentos.getObjects()) {
            EvtOSSobEncomendaEquip ev = (EvtOSSobEncomendaEquip) o;
            if (fa.equals(ev.getFaseProdutivaEquip())) {
                achou = true;
            }
        }
        if (!achou) {
            EvtOSSobEncomendaEquip ev = new EvtOSSobEncomendaEquip();
            ev.setFaseProdutivaEquip(fa);
            tblEquipamentos.addRow(ev);
        }
    }

    /**
     * Keeps the entries whose linked equipment has an affirmative ativo flag; for example, of
     * three with one inactive, two remain. Each entry needs a non-null celProdutivaEquip.
     */
    private List getEquipamentosAtivos(List<FaseProdutivaEquip> equipamentos) {
        List r = equipamentos.stream().filter(i -> ToolMethods.isAffirmative(i.getCelProdutivaEquip().getAtivo())).collect(Collectors.toList());
        return r;
    }

    private void pesquisarEquipamentos() {
        // A selected cell is required, otherwise an error is shown and nothing is searched.
        if (cmbFaseProdutiva.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione a Célula Produtiva antes de pesquisar os Equipamentos.");
            return;
        }
        // The finder is fixed to the selected cell and to equipment whose ativo equals the SIM
        // value.
        List<FaseProdutivaEquip> listFaseProdutivaEquip = FinderFrame.find(DAOFactory.getInstance().getDAOFaseProdutivaEquip(), Arrays.asList(new BaseFilter[]{new BaseFilter("faseProdutiva", EnumConstantsCriteria.EQUAL, cmbFaseProdutiva.getSelectedItem()), new BaseFilter("celProdutivaEquip.ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))}));

        // Each returned entry not yet in the table, compared with equals, is added as a new row;
        // entries already present are skipped.
        for (FaseProdutivaEquip fa : listFaseProdutivaEquip) {
            boolean achou = false;
            for (Object o : tblEquipamentos.getObjects()) {
                EvtOSSobEncomendaEquip ev = (EvtOSSobEncomendaEquip) o;
                if (fa.equals(ev.getFaseProdutivaEquip())) {
                    achou = true;
                }
            }
            if (!achou) {
                EvtOSSobEncomendaEquip ev = new EvtOSSobEncomendaEquip();
                ev.setFaseProdutivaEquip(fa);
                tblEquipamentos.addRow(ev);
            }
        }
    }
}
