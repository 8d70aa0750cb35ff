/*
 * Swing screen that records the shipment (Expedicao) of one sales order. The user picks an order,
 * which is validated and shown, then builds its shipping packages by hand, from production-order
 * packages or from a packing record, and assigns manufacturing lots to the order's grade lines.
 * The chosen order sits in the pedido field and the package list sits in the embedded
 * EmbalagemExpedicaoFrame; the checked-quantity tables, the status label, the weight spreading and
 * the save checks all read these two. BasePanel drives the record cycle through
 * currentObjectToScreen, screenToCurrentObject, isValidBeforeSave and confirmAction, which passes
 * the Expedicao and the session option objects to the expedition service. newAction and editAction
 * refuse to run when the billing type option is 0, and expedicaoFaturada and
 * manageVisibleButtonsEmbExp lock parts of the screen based on the invoice state and the billing
 * type.
 */
package mentor.gui.frame.vendas.expedicao;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.situacaopedido.HelperSituacaoPedido;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.controller.type.ContatoDelete;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.expedicao.model.GradeExpColumnModel;
import mentor.gui.frame.vendas.expedicao.model.GradeExpTableModel;
import mentor.gui.frame.vendas.expedicao.model.GradeProdutosPedidoExpColumnModel;
import mentor.gui.frame.vendas.expedicao.model.GradeProdutosPedidoExpTableModel;
import mentor.gui.frame.vendas.expedicao.model.ItemExpPedidoColumnModel;
import mentor.gui.frame.vendas.expedicao.model.ItemExpPedidoTableModel;
import mentor.gui.frame.vendas.expedicao.model.LoteFabricacaoColumnModel;
import mentor.gui.frame.vendas.expedicao.model.LoteFabricacaoTableModel;
import mentor.gui.frame.vendas.expedicao.model.PackingEmbOSColumnModel;
import mentor.gui.frame.vendas.expedicao.model.PackingEmbOSTableModel;
import mentor.gui.frame.vendas.expedicao.model.ProdutosPedidoExpColumnModel;
import mentor.gui.frame.vendas.expedicao.model.ProdutosPedidoExpTableModel;
import mentor.gui.frame.vendas.relatorios.ListagemLiberacaoExpedicaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * The implemented interfaces are the framework's hooks. afterShow checks that order situations and
 * billing options exist; newAction, editAction, cancelAction and deleteAction serve the toolbar;
 * focusLost is the second focus listener on the order field, registered in initFields after the
 * one set up in initComponents.
 */
public class ExpedicaoFrame extends BasePanel implements AfterShow, FocusListener, ContatoDelete, Cancel, Edit, New {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Obtained from the Spring context when the frame is built. findLoteFabricacao uses it to
     * resolve a typed lot code for the selected grade's product.
     */
    private final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = Context.get(ServiceLoteFabricacaoImpl.class);

    /**
     * Order currently on screen, or null when none is chosen. buscarpedido, btnPedidoAction,
     * pedidoParaExpedir, currentObjectToScreen, initializeObject and clearScreen set it; most
     * other methods read it through getPedido or directly.
     */
    private Pedido pedido;
    /**
     * User stored on the Expedicao: the logged user after newAction, the saved one after
     * currentObjectToScreen, and null after clearScreen.
     */
    private Usuario usuario;
    /**
     * List handed to the GradeExpTableModel in initTable; clearScreen empties it.
     */
    private List listaItens = new ArrayList();
    /**
     * Expected quantity per GradeCor, held as Double values and read by isPedido. In this class
     * only setMapGradeEstNota replaces it.
     */
    private HashMap mapGradeEstNota = new HashMap();
    /**
     * Filled by isPedido with the packed quantity it finds for each GradeCor it checks.
     */
    private HashMap mapItemEmbalagem = new HashMap();
    /**
     * Invoice linked to the loaded Expedicao. screenToCurrentObject writes it back and points its
     * expedicao at the new object; clearScreen drops it.
     */
    private NotaFiscalPropria notaFiscalPropria;
    /**
     * Copied from the loaded Expedicao and copied back unchanged in screenToCurrentObject, so a
     * save carries the same value it was read with.
     */
    private Timestamp dataAtualizacao;
    /**
     * Embedded package editor. Its getList is the package list that every total and weight
     * calculation in this class reads, and initFields gives it a back-reference to this frame.
     */
    private EmbalagemExpedicaoFrame pnlEmbalagemExpedicao = new EmbalagemExpedicaoFrame();
    private ContatoButton btnAdicionarLoteFab;
    private ContatoButton btnAtualizarPesoTotal;
    private ContatoButton btnCriarEmbalagens;
    private ContatoButton btnEmbalagensOS;
    private ContatoButton btnLimparEmbalagens;
    private ContatoButton btnPackingEmbalagemOS;
    private ContatoButton btnPedido;
    private ContatoButton btnRemoverLoteFab;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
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
    protected ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatus;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblCliente;
    private ContatoLabel lblCliente1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEntradaSaida;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblRedespacho;
    private ContatoLabel lblRedespacho1;
    private ContatoLabel lblRedespacho2;
    private ContatoLabel lblRepresentante;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSituacaoPedido;
    private ContatoLabel lblStatusPedido;
    private ContatoLabel lblTipoFrete;
    private ContatoPanel pnlInfoPedido;
    private ContatoPanel pnlLoteFabricacao;
    private ContatoPanel pnlPedidos;
    private ContatoScrollPane scroolEmbalagens;
    private ContatoTable tblGradeItemPedido;
    private MentorTable tblGradeProdutosPedido;
    private ContatoTable tblItemPedido;
    private MentorTable tblLoteFabricacao;
    private ContatoTable tblPackingEmbOS;
    private MentorTable tblProdutosPedido;
    private ContatoLongTextField txtCodCliente;
    private ContatoLongTextField txtCodCliente1;
    private ContatoLongTextField txtCodRedespacho;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoDateTextField txtDataEntradaSaida;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdRepresentante;
    private ContatoLongTextField txtIdUsuario;
    private ContatoTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorTransportador;
    private ContatoLongTextField txtIdentificadorTransportador1;
    private ContatoTextField txtLoteFabricacao;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeCliente1;
    private ContatoTextField txtNomeUsuario;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoTextField txtPedido;
    private ContatoTextField txtRedespacho;
    private ContatoTextField txtRepresentanteNome;
    protected ContatoTextField txtSerieNota;
    private ContatoTextField txtTransportador;
    private ContatoTextField txtTransportador1;

    /**
     * initComponents must run before initFields, because initFields reads the created components
     * and initTable swaps the builder placeholder models for the real ones.
     */
    public ExpedicaoFrame() {
        initComponents();
        initFields();
        setSize(1200, 1000);
    }

    public ContatoTable getTableItemPedido() {
        return tblItemPedido;
    }

    /**
     * Installs the table models and chains the selections. An item row shows its checked grades, a
     * product row shows its grade lines, and a grade line shows its manufacturing lots.
     */
    public void initTable() {
        tblItemPedido.setModel(new ItemExpPedidoTableModel(new ArrayList(), pnlEmbalagemExpedicao));
        tblItemPedido.setColumnModel(new ItemExpPedidoColumnModel());
        tblItemPedido.setDontController();
        // Rows of tblItemPedido are the HashMaps built by getQuantidadeConferidaItens, so the
        // grade list is read from the GRADES key rather than from an ItemPedido.
        tblItemPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItemPedido.getSelectedRow();
                if (index > -1) {
                    HashMap h = (HashMap) tblItemPedido.getObject(index);
                    List grades = (List) h.get("GRADES");
                    tblGradeItemPedido.addRows(grades, false);
                }
            }
        });

        // The grade table's model receives listaItens at construction; the item-selection listener
        // above then replaces its rows.
        tblGradeItemPedido.setModel(new GradeExpTableModel(listaItens));
        tblGradeItemPedido.setColumnModel(new GradeExpColumnModel());
        tblGradeItemPedido.setDontController();

        tblProdutosPedido.setModel(new ProdutosPedidoExpTableModel(new ArrayList()));
        tblProdutosPedido.setColumnModel(new ProdutosPedidoExpColumnModel());
        tblProdutosPedido.setDontController();
        tblProdutosPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblProdutosPedido.getSelectedRow();
                if (index > -1) {
                    ItemPedido itemPedido = (ItemPedido) tblProdutosPedido.getObject(index);
                    tblGradeProdutosPedido.addRows(itemPedido.getGradeItemPedido(), false);
                }
            }
        });
        tblGradeProdutosPedido.setModel(new GradeProdutosPedidoExpTableModel(new ArrayList()));
        tblGradeProdutosPedido.setColumnModel(new GradeProdutosPedidoExpColumnModel());
        tblGradeProdutosPedido.setDontController();
        // A grade selection loads that GradeItemPedido's lot list. adicionarLoteFabricacao,
        // removerLoteFabricacao and findLoteFabricacao then edit the lots of whichever grade is
        // still selected here.
        tblGradeProdutosPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblGradeProdutosPedido.getSelectedRow();
                if (index > -1) {
                    GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getObject(index);
                    tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
                }
            }
        });

        // The lot and packing tables start with a null list and are set read-write;
        // removerLoteFabricacao and screenToCurrentObject read their objects back with getObjects.
        tblLoteFabricacao.setModel(new LoteFabricacaoTableModel(null));
        tblLoteFabricacao.setColumnModel(new LoteFabricacaoColumnModel());
        tblLoteFabricacao.setReadWrite();
        tblPackingEmbOS.setModel(new PackingEmbOSTableModel(null));
        tblPackingEmbOS.setColumnModel(new PackingEmbOSColumnModel());
        tblPackingEmbOS.setReadWrite();
    }

    /**
     * Sets the status label by comparing each order item's getQuantidadeTotal with the quantity
     * packed for its product across all packages. The packed total is the product's whole sum, not
     * a share, so each of two items of the same product is compared with all of it: 15 packed
     * against items of 10 and 8 counts as fully checked. Nothing changes when no order is set.
     */
    public void atualizarStatusPedido() {
        if (getPedido() != null) {
            boolean tmp = false;
            for (Object o : getPedido().getItemPedido()) {
                double qtd = 0;
                ItemPedido i = (ItemPedido) o;
                for (Object ob : pnlEmbalagemExpedicao.getList()) {
                    EmbalagemExpedicao e = (EmbalagemExpedicao) ob;
                    for (Object obj : e.getItemEmbalagemExpedicao()) {
                        ItemEmbalagemExpedicao ie = (ItemEmbalagemExpedicao) obj;
                        if (ie.getGradeCor().getProdutoGrade().getProduto().equals(i.getProduto())) {
                            // Quantities are accumulated as a double, so fractional package
                            // quantities are kept on each addition.
                            qtd += ie.getQuantidade();
                        }
                    }
                }
                // The first item short of its total stops the scan and marks the order incomplete.
                // If there are no items, or none are short, the blue label is shown.
                if (qtd < i.getQuantidadeTotal()) {
                    tmp = true;
                    break;
                }
            }

            if (tmp) {
                lblStatusPedido.setText("Pedido não conferido integralmente.");
                lblStatusPedido.setForeground(Color.RED);
            } else {
                lblStatusPedido.setText("Pedido Conferido integralmente.");
                lblStatusPedido.setForeground(Color.BLUE);
            }
        }
    }

    /**
     * Queries stored ItemEmbalagemExpedicao rows for this GradeCor whose expedition belongs to the
     * given order, sums their quantities and records the sum in mapItemEmbalagem. It returns false
     * only when rows exist and the sum reaches the expected value from mapGradeEstNota. No rows, a
     * smaller sum or a search error all return true.
     */
    public Boolean isPedido(GradeCor gradeCor, Pedido pedido) {

        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getItemEmbalagemExpedicaoDAO().getVOClass());
            b.and().equal("gradeCor", gradeCor);
            b.and().equal("embalagemExpedicao.expedicao.pedido", pedido);
            List lista = Service.executeSearch(b);

            if (lista != null && !lista.isEmpty()) {
                double f = getQtdeItemEmbalagemExpedicao(lista);
                // The Double from mapGradeEstNota is unboxed here, so the map must hold an entry
                // for every GradeCor that has packed rows.
                double d = (Double) getMapGradeEstNota().get(gradeCor);

                getMapItemEmbalagem().put(gradeCor, f);

                // For example, 12 packed against 10 expected returns false, while 8 packed against
                // 10 falls through to true.
                if (f >= d) {
                    return false;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
        }
        return true;
    }

    /**
     * Looks up the typed order by its identificador within the logged company. It skips orders
     * whose situation has cancelarTitulos set and orders merged into another one (unificacaoPedido
     * not null). Search errors propagate to txtPedidoFocusLost, which shows them.
     */
    private void buscarpedido(Long codigo) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPedidoDAO().getVOClass());
        bc.and().equal("identificador", codigo);
        bc.and().equal("empresa", StaticObjects.getLogedEmpresa());
        bc.and().equal("situacaoPedido.cancelarTitulos", (short) 0); // SOMENTE PEDIDOS NÃO CANCELADOS
        bc.and().isNull("unificacaoPedido");

        // The order field is set before validation and reset when the order is rejected.
        Pedido p = (Pedido) Service.executeSearchUniqueResult(bc);
        setPedido(p);
        // An unknown number clears the field and keeps the focus there for a new entry. This path
        // returns before manageVisibleButtonsEmbExp, so button visibility is not recalculated.
        if (getPedido() == null) {
            //Tratamento para pedido inexistente
            DialogsHelper.showError("Pedido Inexistente");
            txtPedido.clear();
            txtPedido.requestFocus();
            return;
        }
        // validarPedido shows its own error messages. On success the focus moves on and the tabs
        // are filled; on failure the order is dropped and the info panel is cleared.
        if (validarPedido()) {
            txtPedido.transferFocus();
            pedidoToScreen();
        } else {
            setPedido(null);
            clearPedido();
        }
        // Recomputes the package toolbar after either outcome of the validation.
        manageVisibleButtonsEmbExp();
    }

    /**
     * When the ratearPesoVolumesExp option is 1, spreads the order's total product weight evenly
     * over the given packages; otherwise the packages keep their weights. The total is the sum of
     * unit weight times getQuantidadeTotal times the conversion factor, taken from the order in
     * the pedido field as held in memory.
     */
    private void calcularERatearPesos(List emb) {
        if (StaticObjects.getOpcoesFaturamento().getRatearPesoVolumesExp() == 1) {
            double pesoTotalProd = 0;
            for (Object o : getPedido().getItemPedido()) {
                ItemPedido i = (ItemPedido) o;
                // As in getPesoPedido, a product without a unit weight counts as zero.
                Double pesoUnit = i.getProduto().getPesoUnitario();
                if (pesoUnit != null) {
                    pesoTotalProd += pesoUnit * (i.getQuantidadeTotal() * i.getFatorConversao());
                }
            }
            // Each package gets an equal share as its net weight, and the gross weight adds its
            // packaging's own weight: a total of 120 over 3 packages with a 0.5 packaging weight
            // gives net 40 and gross 40.5. An empty list skips the loop, so the division is never
            // reached with zero.
            int nrEmb = emb.size();
            for (Object o : emb) {
                EmbalagemExpedicao ee = (EmbalagemExpedicao) o;
                ee.setVolume(ee.getEmbalagem().getVolume());
                ee.setPesoBruto((pesoTotalProd / nrEmb) + (ee.getEmbalagem().getPeso()));
                ee.setPesoLiquido((pesoTotalProd / nrEmb));
            }
        }
    }

    private void clearPedido() {
        ContatoClearUtil.clearContainerContatoComponents(pnlInfoPedido);
    }

    /**
     * Entry point for callers that already hold an order. It sets and shows the order without
     * calling validarPedido and without recomputing the package toolbar.
     */
    public void pedidoParaExpedir(Pedido ped) {
        setPedido(ped);
        pedidoToScreen();
    }

    /**
     * Opens InformarEmbalagensFrame with the current packages; a null or empty result changes
     * nothing. Without an order, the user is told to enter one first.
     */
    public void criarEmbalagens() {
        if (getPedido() != null) {
            List emb = InformarEmbalagensFrame.showDialog(pnlEmbalagemExpedicao.getList());
            if ((emb != null) && (!emb.isEmpty())) {
                // When the panel's verificaObjeto check passes, the new packages are appended to
                // the existing list; otherwise they become the whole list. In both cases the
                // weights are spread and the order field is locked.
                if (pnlEmbalagemExpedicao.verificaObjeto()) {
                    inserirNovasEmbalagens(emb);
                } else {
                    inserirPrimeiraEmbalagem(emb);
                }
            }
        } else {
            DialogsHelper.showInfo("Primeiro, informe o Pedido.");
        }
    }

    /**
     * Runs once from the constructor after initComponents. It reads
     * StaticObjects.getOpcoesFaturamento directly, so the billing options must already be loaded
     * when the frame is created.
     */
    private void initFields() {
        pnlEmbalagemExpedicao.setExpedicao(this);
        initTable();
        // Registers this frame as a second focus listener on txtPedido, after the FocusAdapter
        // from initComponents; its focusLost leads to pesquisarPedido.
        txtPedido.addFocusListener(this);
        txtCodCliente.setReadOnly();
        txtNomeCliente.setReadOnly();
        txtCodCliente1.setReadOnly();
        txtNomeCliente1.setReadOnly();
        txtIdRepresentante.setReadOnly();
        txtRepresentanteNome.setReadOnly();
        txtTransportador.setReadOnly();
        txtIdentificadorTransportador.setReadOnly();
        txtTransportador1.setReadOnly();
        txtIdentificadorTransportador1.setReadOnly();
        txtRedespacho.setReadOnly();
        txtCodRedespacho.setReadOnly();
        cmbTipoFrete.setReadOnly();
        txtNrNota.setReadOnly();
        txtSerieNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtDataEntradaSaida.setReadOnly();
        txtIdUsuario.setReadOnly();
        txtNomeUsuario.setReadOnly();
        scroolEmbalagens.setViewportView(pnlEmbalagemExpedicao);
        // The situation combo is shown only when permitirAlterarSitPedExp is 1. When it is hidden,
        // screenToCurrentObject still writes its selection into the order.
        if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarSitPedExp() != null)
                && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarSitPedExp() == 1)) {
            cmbSituacaoPedido.setVisible(true);
            lblSituacaoPedido.setVisible(true);
        } else {
            cmbSituacaoPedido.setVisible(false);
            lblSituacaoPedido.setVisible(false);
        }
    }

    /**
     * Fills the order tabs. The client, representative and carrier chains are dereferenced without
     * null checks. Only the redispatch carrier is optional, and when it is null its fields are
     * cleared.
     */
    private void pedidoToScreen() {
        if (getPedido() != null) {
            txtPedido.setText(getPedido().getIdentificador().toString());
            txtCodCliente.setLong(getPedido().getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente.setText(getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome());
            txtCodCliente1.setLong(getPedido().getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente1.setText(getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome());
            txtIdRepresentante.setLong(getPedido().getRepresentante().getIdentificador());
            txtRepresentanteNome.setText(getPedido().getRepresentante().getPessoa().getNome());
            txtTransportador.setText(getPedido().getTransportador().getPessoa().getNome());
            txtTransportador1.setText(getPedido().getTransportador().getPessoa().getNome());
            txtIdentificadorTransportador.setLong(getPedido().getTransportador().getIdentificador());
            txtIdentificadorTransportador1.setLong(getPedido().getTransportador().getIdentificador());
            if (getPedido().getTransportadorRedes() != null) {
                txtRedespacho.setText(getPedido().getTransportadorRedes().getNome());
                txtCodRedespacho.setLong(getPedido().getTransportadorRedes().getIdentificador());
            } else {
                txtRedespacho.clear();
                txtCodRedespacho.clear();
            }
            // A one-element model holding just the order's freight type, so the read-only combo
            // can show nothing else.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(getPedido().getTipoFrete());
            cmbTipoFrete.setModel(d);
            cmbTipoFrete.setSelectedItem(getPedido().getTipoFrete());

            // Rows come from getItensPedidoHashMap, so the checked quantities reflect whatever
            // packages pnlEmbalagemExpedicao holds at this moment.
            List itens = getItensPedidoHashMap(getPedido().getItemPedido());
            tblItemPedido.addRows(itens, false);
            // Selects the order's situation in the combo filled by afterShow, then refreshes the
            // status label.
            cmbSituacaoPedido.setSelectedItem(getPedido().getSituacaoPedido());
            atualizarStatusPedido();
        } else {
            clearPedido();
        }
    }

    /**
     * Shows the linked invoice's number, series and dates, or clears those fields when there is no
     * invoice.
     */
    private void notaToScreen() {
        if (notaFiscalPropria != null) {
            txtNrNota.setInteger(notaFiscalPropria.getNumeroNota());
            txtSerieNota.setText(notaFiscalPropria.getSerie());
            txtDataEmissao.setCurrentDate(notaFiscalPropria.getDataEmissaoNota());
            txtDataEntradaSaida.setCurrentDate(notaFiscalPropria.getDataEntradaSaida());
        } else {
            clearNotaPropria();
        }
    }

    private void clearNotaPropria() {
        txtNrNota.clear();
        txtSerieNota.clear();
        txtDataEmissao.clear();
        txtDataEntradaSaida.clear();
    }

    /**
     * Builder-style layout of the header fields and four tabs: Pedidos (package editor and
     * actions), order and billing data, item lots, and packing records. The table models set here
     * are placeholders that initTable replaces.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        jLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPedidos = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtNomeUsuario = new ContatoTextField();
        txtIdUsuario = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbSituacaoPedido = new ContatoComboBox();
        lblSituacaoPedido = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        lblCliente1 = new ContatoLabel();
        txtPedido = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtIdentificadorTransportador1 = new ContatoLongTextField();
        txtCodCliente1 = new ContatoLongTextField();
        jLabel2 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        lblRedespacho2 = new ContatoLabel();
        txtNomeCliente1 = new ContatoTextField();
        txtTransportador1 = new ContatoTextField();
        btnPedido = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        btnCriarEmbalagens = new ContatoButton();
        btnEmbalagensOS = new ContatoButton();
        btnLimparEmbalagens = new ContatoButton();
        btnAtualizarPesoTotal = new ContatoButton();
        btnPackingEmbalagemOS = new ContatoButton();
        lblStatusPedido = new ContatoLabel();
        scroolEmbalagens = new ContatoScrollPane();
        pnlInfoPedido = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        txtCodCliente = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        txtIdRepresentante = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCodRedespacho = new ContatoLongTextField();
        txtRedespacho = new ContatoTextField();
        lblRedespacho = new ContatoLabel();
        txtRepresentanteNome = new ContatoTextField();
        lblRepresentante = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        lblCliente = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdentificadorTransportador = new ContatoLongTextField();
        lblRedespacho1 = new ContatoLabel();
        txtTransportador = new ContatoTextField();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItemPedido = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblGradeItemPedido = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblDataEntradaSaida = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        pnlLoteFabricacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblGradeProdutosPedido = new MentorTable();
        jScrollPane5 = new JScrollPane();
        tblProdutosPedido = new MentorTable();
        jScrollPane6 = new JScrollPane();
        tblLoteFabricacao = new MentorTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverLoteFab = new ContatoButton();
        btnAdicionarLoteFab = new ContatoButton();
        txtLoteFabricacao = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPackingEmbOS = new ContatoTable();
        txtDataCadastro = new DataCadastroTextField();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        jLabel1.setPreferredSize(new Dimension(75, 16));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(200, 18));
        txtEmpresa.setPreferredSize(new Dimension(200, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        add(txtEmpresa, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(1200, 744));
        contatoTabbedPane1.setPreferredSize(new Dimension(1200, 744));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtNomeUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(txtIdUsuario, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel6.setText("Nome do Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbSituacaoPedido, gridBagConstraints);

        lblSituacaoPedido.setText("Situação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblSituacaoPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        lblCliente1.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblCliente1, gridBagConstraints);

        txtPedido.setMinimumSize(new Dimension(70, 18));
        txtPedido.setPreferredSize(new Dimension(70, 18));
        // This FocusAdapter is added before initFields registers the frame itself, which makes it
        // the field's first focus listener.
        txtPedido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPedidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPedido, gridBagConstraints);

        contatoLabel8.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        txtIdentificadorTransportador1.setToolTipText("Informe o código do Transportador de Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificadorTransportador1, gridBagConstraints);

        txtCodCliente1.setToolTipText("Informe o código do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodCliente1, gridBagConstraints);

        jLabel2.setText("Pedido");
        jLabel2.setPreferredSize(new Dimension(75, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(jLabel2, gridBagConstraints);

        contatoLabel7.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        lblRedespacho2.setText("Transportador");
        lblRedespacho2.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblRedespacho2, gridBagConstraints);

        txtNomeCliente1.setToolTipText("Nome do Cliente");
        txtNomeCliente.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNomeCliente1, gridBagConstraints);

        txtTransportador1.setToolTipText("Nome do Transportador de Redespacho");
        txtRedespacho.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtTransportador1, gridBagConstraints);

        // Opens the order finder through btnPedidoAction. bloquearPedido disables this button
        // together with txtPedido once packages exist.
        btnPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPedido.setText("Pesquisar");
        btnPedido.setFocusable(true);
        btnPedido.setMinimumSize(new Dimension(110, 20));
        btnPedido.setPreferredSize(new Dimension(110, 20));
        btnPedido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPedidoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // Package actions: create packages, import production-order packages, clear the list,
        // import a packing record, and recalculate weights from a fresh copy of the order.
        btnCriarEmbalagens.setText("Criar Embalagens");
        btnCriarEmbalagens.setFocusable(true);
        btnCriarEmbalagens.setMinimumSize(new Dimension(150, 20));
        btnCriarEmbalagens.setPreferredSize(new Dimension(150, 20));
        btnCriarEmbalagens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCriarEmbalagensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnCriarEmbalagens, gridBagConstraints);

        btnEmbalagensOS.setText("Embalagens OS");
        btnEmbalagensOS.setFocusable(true);
        btnEmbalagensOS.setMinimumSize(new Dimension(150, 20));
        btnEmbalagensOS.setPreferredSize(new Dimension(150, 20));
        btnEmbalagensOS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmbalagensOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnEmbalagensOS, gridBagConstraints);

        btnLimparEmbalagens.setText("Limpar Embalagens OS");
        btnLimparEmbalagens.setFocusable(true);
        btnLimparEmbalagens.setMinimumSize(new Dimension(150, 20));
        btnLimparEmbalagens.setPreferredSize(new Dimension(150, 20));
        btnLimparEmbalagens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparEmbalagensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnLimparEmbalagens, gridBagConstraints);

        btnAtualizarPesoTotal.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizarPesoTotal.setText("Recalcular Peso");
        btnAtualizarPesoTotal.setMaximumSize(new Dimension(121, 20));
        btnAtualizarPesoTotal.setMinimumSize(new Dimension(150, 20));
        btnAtualizarPesoTotal.setPreferredSize(new Dimension(150, 20));
        btnAtualizarPesoTotal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarPesoTotalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 0);
        contatoPanel6.add(btnAtualizarPesoTotal, gridBagConstraints);

        btnPackingEmbalagemOS.setText("Packing Embalagens OS");
        btnPackingEmbalagemOS.setFocusable(true);
        btnPackingEmbalagemOS.setMinimumSize(new Dimension(150, 20));
        btnPackingEmbalagemOS.setPreferredSize(new Dimension(150, 20));
        btnPackingEmbalagemOS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPackingEmbalagemOSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPackingEmbalagemOS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPedidos.add(contatoPanel1, gridBagConstraints);

        lblStatusPedido.setFont(new Font("Tahoma", 0, 16));
        pnlPedidos.add(lblStatusPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidos.add(scroolEmbalagens, gridBagConstraints);

        contatoTabbedPane1.addTab("Pedidos", pnlPedidos);

        // Each time the order data tab is shown, its item table and the product table are rebuilt
        // from the current order and packages.
        pnlInfoPedido.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                pnlInfoPedidoComponentShown(evt);
            }
        });
        contatoPanel4.setLayout(new AbsoluteLayout());

        txtCodCliente.setToolTipText("Informe o código do Cliente");
        contatoPanel4.add(txtCodCliente, new AbsoluteConstraints(1, 17, -1, -1));

        contatoLabel4.setText("Código");
        contatoPanel4.add(contatoLabel4, new AbsoluteConstraints(1, 3, -1, -1));

        txtIdRepresentante.setToolTipText("Informe o código do representante");
        contatoPanel4.add(txtIdRepresentante, new AbsoluteConstraints(1, 52, -1, -1));

        contatoLabel2.setText("Código");
        contatoPanel4.add(contatoLabel2, new AbsoluteConstraints(1, 38, -1, -1));

        contatoLabel3.setText("Código");
        contatoPanel4.add(contatoLabel3, new AbsoluteConstraints(1, 108, -1, -1));

        txtCodRedespacho.setToolTipText("Informe o código do Transportador de Redespacho");
        contatoPanel4.add(txtCodRedespacho, new AbsoluteConstraints(1, 122, -1, -1));

        txtRedespacho.setToolTipText("Nome do Transportador de Redespacho");
        txtRedespacho.setReadOnly();
        contatoPanel4.add(txtRedespacho, new AbsoluteConstraints(74, 122, -1, -1));

        lblRedespacho.setText("Transportador Redespacho");
        lblRedespacho.setPreferredSize(new Dimension(150, 16));
        contatoPanel4.add(lblRedespacho, new AbsoluteConstraints(76, 108, 131, 14));

        txtRepresentanteNome.setToolTipText("Nome do Representante");
        txtRepresentanteNome.putClientProperty("ACCESS", 0);
        contatoPanel4.add(txtRepresentanteNome, new AbsoluteConstraints(74, 52, -1, -1));

        lblRepresentante.setText("Representante");
        contatoPanel4.add(lblRepresentante, new AbsoluteConstraints(76, 38, -1, -1));

        txtNomeCliente.setToolTipText("Nome do Cliente");
        txtNomeCliente.putClientProperty("ACCESS", 0);
        contatoPanel4.add(txtNomeCliente, new AbsoluteConstraints(74, 17, -1, -1));

        lblCliente.setText("Cliente");
        contatoPanel4.add(lblCliente, new AbsoluteConstraints(76, 3, -1, -1));

        contatoLabel5.setText("Código");
        contatoPanel4.add(contatoLabel5, new AbsoluteConstraints(1, 73, -1, -1));

        txtIdentificadorTransportador.setToolTipText("Informe o código do Transportador de Redespacho");
        contatoPanel4.add(txtIdentificadorTransportador, new AbsoluteConstraints(1, 87, -1, -1));

        lblRedespacho1.setText("Transportador");
        lblRedespacho1.setPreferredSize(new Dimension(150, 16));
        contatoPanel4.add(lblRedespacho1, new AbsoluteConstraints(76, 73, 69, 14));

        txtTransportador.setToolTipText("Nome do Transportador de Redespacho");
        txtRedespacho.setReadOnly();
        contatoPanel4.add(txtTransportador, new AbsoluteConstraints(74, 87, -1, -1));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlInfoPedido.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInfoPedido.add(cmbTipoFrete, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInfoPedido.add(lblTipoFrete, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 250));
        jScrollPane1.setPreferredSize(new Dimension(500, 250));

        tblItemPedido.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblItemPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlInfoPedido.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 250));
        jScrollPane2.setPreferredSize(new Dimension(400, 250));

        tblGradeItemPedido.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane2.setViewportView(tblGradeItemPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlInfoPedido.add(jScrollPane2, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblDataEmissao, gridBagConstraints);

        lblDataEntradaSaida.setText("Data Entrada/Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtNrNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInfoPedido.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados do Pedido/Faturamento", pnlInfoPedido);

        // The lots tab reuses the same refresh, so its product table reflects the current order
        // whenever the tab is opened.
        pnlLoteFabricacao.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                pnlLoteFabricacaoComponentShown(evt);
            }
        });
        jScrollPane4.setMaximumSize(new Dimension(500, 280));
        jScrollPane4.setMinimumSize(new Dimension(500, 280));
        jScrollPane4.setPreferredSize(new Dimension(500, 280));

        tblGradeProdutosPedido.setModel(new DefaultTableModel(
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
        tblGradeProdutosPedido.setMaximumSize(new Dimension(100, 64));
        tblGradeProdutosPedido.setPreferredScrollableViewportSize(new Dimension(450, 330));
        jScrollPane4.setViewportView(tblGradeProdutosPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLoteFabricacao.add(jScrollPane4, gridBagConstraints);

        jScrollPane5.setMaximumSize(new Dimension(500, 280));
        jScrollPane5.setMinimumSize(new Dimension(500, 270));
        jScrollPane5.setPreferredSize(new Dimension(500, 280));

        tblProdutosPedido.setModel(new DefaultTableModel(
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
        tblProdutosPedido.setMaximumSize(new Dimension(100, 64));
        tblProdutosPedido.setPreferredScrollableViewportSize(new Dimension(450, 330));
        jScrollPane5.setViewportView(tblProdutosPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLoteFabricacao.add(jScrollPane5, gridBagConstraints);

        jScrollPane6.setMaximumSize(new Dimension(500, 280));
        jScrollPane6.setMinimumSize(new Dimension(500, 280));
        jScrollPane6.setPreferredSize(new Dimension(500, 280));

        tblLoteFabricacao.setModel(new DefaultTableModel(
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
        tblLoteFabricacao.setMaximumSize(new Dimension(100, 64));
        tblLoteFabricacao.setPreferredScrollableViewportSize(new Dimension(450, 330));
        jScrollPane6.setViewportView(tblLoteFabricacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLoteFabricacao.add(jScrollPane6, gridBagConstraints);

        btnRemoverLoteFab.setText("Remover Lote Fab.");
        btnRemoverLoteFab.setFocusable(true);
        btnRemoverLoteFab.setMinimumSize(new Dimension(150, 20));
        btnRemoverLoteFab.setPreferredSize(new Dimension(150, 20));
        btnRemoverLoteFab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnRemoverLoteFab, gridBagConstraints);

        btnAdicionarLoteFab.setText("Adicionar Lote Fab.");
        btnAdicionarLoteFab.setFocusable(true);
        btnAdicionarLoteFab.setMinimumSize(new Dimension(150, 20));
        btnAdicionarLoteFab.setPreferredSize(new Dimension(150, 20));
        btnAdicionarLoteFab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnAdicionarLoteFab, gridBagConstraints);

        txtLoteFabricacao.setMinimumSize(new Dimension(120, 18));
        txtLoteFabricacao.setPreferredSize(new Dimension(120, 18));
        // Losing focus with a lot code typed adds that lot to the selected grade; see
        // findLoteFabricacao.
        txtLoteFabricacao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLoteFabricacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtLoteFabricacao, gridBagConstraints);

        contatoLabel9.setText("Lote Fab.:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlLoteFabricacao.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens do Pedido", pnlLoteFabricacao);

        tblPackingEmbOS.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPackingEmbOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        // Lists the PackingEmbalagemProducaoOS records added by adicionarPackingEmbalagensOS;
        // screenToCurrentObject saves them with the expedition.
        contatoTabbedPane1.addTab("Packing Emb. OS", contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

    }

    private void btnPedidoActionPerformed(ActionEvent evt) {
        btnPedidoAction();
    }

    private void tblItemMouseClicked(MouseEvent evt) {

    }

    private void tlbGradeMouseClicked(MouseEvent evt) {
    }

    private void tblFechadaMouseClicked(MouseEvent evt) {
    }

    private void btnCriarEmbalagensActionPerformed(ActionEvent evt) {
        btnCriarEmbalagensActionPerformed();
    }

    /**
     * First focus listener on the order field. Blank text is ignored; otherwise the number is
     * parsed and passed to buscarpedido. Parse and search failures are logged and shown as errors.
     */
    private void txtPedidoFocusLost(FocusEvent evt) {
        if (txtPedido.getText() == null || txtPedido.getText().trim().isEmpty()) {
            return;
        }
        try {
            // A non-numeric entry is reported as an invalid order number.
            buscarpedido(Long.parseLong(txtPedido.getText()));
        } catch (NumberFormatException ex) {
            logger.error(((Object) ex).getClass(), ex);
            DialogsHelper.showError("Número do Pedido inválido.");
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Pedido.");
        }
    }

    private void btnEmbalagensOSActionPerformed(ActionEvent evt) {
        btnEmbalagensOSActionPerformed();
    }

    private void pnlInfoPedidoComponentShown(ComponentEvent evt) {
        pnlInfoPedidoComponentShown();
    }

    private void btnRemoverLoteFabActionPerformed(ActionEvent evt) {
        removerLoteFabricacao();
    }

    private void btnAdicionarLoteFabActionPerformed(ActionEvent evt) {
        adicionarLoteFabricacao();
    }

    private void txtLoteFabricacaoFocusLost(FocusEvent evt) {
        findLoteFabricacao();
    }

    private void btnLimparEmbalagensActionPerformed(ActionEvent evt) {
        limparEmbalagens();
    }

    private void btnAtualizarPesoTotalActionPerformed(ActionEvent evt) {
        atualizarPesoPedido();
    }

    private void pnlLoteFabricacaoComponentShown(ComponentEvent evt) {
        pnlInfoPedidoComponentShown();
    }

    private void btnPackingEmbalagemOSActionPerformed(ActionEvent evt) {
        adicionarPackingEmbalagensOS();
    }

    /**
     * Fills the screen from the loaded Expedicao: order, user, order tabs, invoice, company, date,
     * packages, status and packing records. Nothing happens when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Expedicao vo = (Expedicao) currentObject;
            setPedido(vo.getPedido());
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtPedido.setText(vo.getPedido().getIdentificador().toString());
            usuario = vo.getUsuario();
            usuarioToScreen();
            // pedidoToScreen runs before the package list below is installed, so its checked
            // quantities come from the panel's previous list. atualizarStatusPedido runs again
            // once the list is set.
            pedidoToScreen();
            tblProdutosPedido.addRows(getPedido().getItemPedido(), false);
            notaFiscalPropria = vo.getNotaFiscalPropria();
            notaToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // A null package list leaves the panel's current list in place; first() then moves to
            // its first entry.
            if (vo.getEmbalagemExpedicao() != null) {
                pnlEmbalagemExpedicao.setList(vo.getEmbalagemExpedicao());
            }
            pnlEmbalagemExpedicao.first();
            atualizarStatusPedido();
            tblPackingEmbOS.addRows(vo.getPackingEmbalagemProducaoOS(), false);
        }
    }

    /**
     * Builds a new Expedicao from the screen instead of editing the loaded one. Every
     * back-reference (packages, invoice, packing records) is therefore re-pointed at the new
     * object before it replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Expedicao vo = new Expedicao();
        // An identificador on screen means the record already exists, so its company is taken from
        // the loaded object; a new record belongs to the logged company. The text must parse as a
        // Long.
        if ((this.txtIdentificador.getText() != null) && (this.txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(this.txtIdentificador.getText()));
            vo.setEmpresa(((Expedicao) this.currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setUsuario(usuario);

        // The situation chosen in the combo is written into the order itself, which then travels
        // with the Expedicao to the service.
        if (getPedido() != null) {
            getPedido().setSituacaoPedido((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
        vo.setPedido(getPedido());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        List aux = new ArrayList();
        boolean conferida = true;
        for (Object o : pnlEmbalagemExpedicao.getList()) {
            EmbalagemExpedicao i = (EmbalagemExpedicao) o;
            i.setExpedicao(vo);
            aux.add(i);
        }
        vo.setNotaFiscalPropria(notaFiscalPropria);
        if (notaFiscalPropria != null) {
            notaFiscalPropria.setExpedicao(vo);
        }
        vo.setEmbalagemExpedicao(aux);
        vo.setDataAtualizacao(dataAtualizacao);
        // Conferida is 1 only when every package is sealed; see getExpedicaoConferida.
        vo.setConferida(getExpedicaoConferida(vo));
        // The packing records are read back from the table, and each record's expedicao is pointed
        // at the new object.
        vo.setPackingEmbalagemProducaoOS(tblPackingEmbOS.getObjects());
        vo.getPackingEmbalagemProducaoOS().forEach(item -> item.setExpedicao(vo));
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getExpedicaoDAO();
    }

    /**
     * Sends the Expedicao, the logged user, the option objects, the validation mode EXPEDICAO and
     * origem 0 to the expedition service's salvarExpedicao, then keeps the object it returns as
     * currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", this.currentObject);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        r.setAttribute("validarPedido", EnumValidacaoPedido.EXPEDICAO);
        r.setAttribute("origem", (short) 0);
        this.currentObject = ServiceFactory.getExpedicaoService().execute(r, "salvarExpedicao");
        // After a save, the package Delete and New buttons are shown again, undoing what
        // expedicaoFaturada or manageVisibleButtonsEmbExp may have hidden.
        pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnDelete().setVisible(true);
        pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnNew().setVisible(true);
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Liberação da Expedição", new ListagemLiberacaoExpedicaoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Checks, in this order: an object and an order exist; lots are present where the options
     * demand them; each grade's lot quantities add up to the grade; at least one package exists;
     * package weights match the order. The first failure shows a message and returns false, except
     * a weight mismatch, which the user may accept.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        Expedicao vo = (Expedicao) this.currentObject;
        if (vo == null) {
            return false;
        }
        value = vo.getPedido() != null;
        if (!value) {
            ContatoDialogsHelper.showError("Campo Pedido é Obrigatório!");
            this.txtPedido.requestFocus();
            return false;
        }

        // With bloquearExpedicaoSemLoteFabricacao set to 1, every grade of an item whose product
        // has loteUnico 0 must have at least one lot. Products with any other loteUnico value are
        // exempt.
        if ((StaticObjects.getOpcoesFaturamento().getBloquearExpedicaoSemLoteFabricacao() != null)
                && (StaticObjects.getOpcoesFaturamento().getBloquearExpedicaoSemLoteFabricacao() == 1)
                && (vo.getPedido().getItemPedido() != null)) {
            for (ItemPedido i : vo.getPedido().getItemPedido()) {
                if (i.getProduto().getLoteUnico() == 0) {
                    for (GradeItemPedido g : i.getGradeItemPedido()) {
                        if (g.getLotesFabricacao() != null && !g.getLotesFabricacao().isEmpty()) {
                            continue;
                        }
                        DialogsHelper.showError("Informe os lotes de fabricação para todos os itens do pedido!");
                        return false;
                    }
                }
            }
        }
        // This sum check runs whatever the options say, but only for grades that have lots. A
        // grade of 10 with lots of 6 and 4 passes; lots of 6 and 3 fail, and the message names the
        // product.
        if (vo.getPedido().getItemPedido() != null) {
            for (ItemPedido i : vo.getPedido().getItemPedido()) {
                for (GradeItemPedido g : i.getGradeItemPedido()) {
                    if (g.getLotesFabricacao() != null && !g.getLotesFabricacao().isEmpty()) {
                        Double qtde = 0.0;
                        for (GradeItemPedidoLoteFab gg : g.getLotesFabricacao()) {
                            qtde += gg.getQuantidade();
                        }
                        // Both sides are rounded to 6 decimals before comparing, so fractional lot
                        // quantities do not fail from rounding. For example, 0.1+0.2 matches 0.3.
                        if (Double.compare(ContatoFormatUtil.arrredondarNumero(qtde, 6), ContatoFormatUtil.arrredondarNumero(g.getQuantidade(), 6)) != 0) {
                            DialogsHelper.showError("A soma da quantidade dos lotes de fabricação deve ser igual a quantidade da grade! Verifique o produto: " + i.getProduto().getIdentificador() + " - " + i.getProduto().getNome());
                            return false;
                        }
                    }
                }
            }
        }

        // A save needs at least one package in the list.
        value = vo.getEmbalagemExpedicao() != null && !vo.getEmbalagemExpedicao().isEmpty();
        if (!value) {
            ContatoDialogsHelper.showError("Embalagem de Expedição é Obrigatório!");
            return false;
        }

        // validarPesos compares against a fresh copy of the order. On a mismatch, answering OK in
        // the confirmation dialog lets the save go on.
        value = validarPesos(vo);
        if (!value) {
            int op = DialogsHelper.showQuestion("O peso do pedido não confere com o informado da expedição. Continuar por sua conta e risco?");
            if (op != JOptionPane.OK_OPTION) {
                return false;
            }
            value = true;
        }
        return value;
    }

    /**
     * Finder-based order selection, active only when isAllowAction allows it. Its filters match
     * buscarpedido except that no company filter is applied. A rejected order only clears the info
     * panel, and the pedido field keeps it.
     */
    private void btnPedidoAction() {
        if (isAllowAction()) {
            List l = new ArrayList();
            l.add(new BaseFilter("unificacaoPedido", EnumConstantsCriteria.IS_NULL));
            l.add(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.EQUAL, (short) 0));
            setPedido((Pedido) FinderFrame.findOne(DAOFactory.getInstance().getPedidoDAO(), l));
            if (validarPedido()) {
                txtPedido.transferFocus();
                pedidoToScreen();
            } else {
                clearPedido();
            }
            manageVisibleButtonsEmbExp();
        }
    }

    /**
     * Runs these checks in order, each showing its own message and returning false: no order, an
     * inactive client (ativo null or 0), an inactive representative, a situation not released to
     * the user's group, an existing expedition for the order, a release flag other than 1. Only
     * then does it run the credit analysis.
     */
    private boolean validarPedido() {
        if (getPedido() == null) {
            return false;
        }
        Short ativo = getPedido().getUnidadeFatCliente().getCliente().getPessoa().getAtivo();
        if ((ativo == null) || (ativo == 0)) {
            DialogsHelper.showError("Cliente inativo.");
            return false;
        }
        ativo = getPedido().getRepresentante().getPessoa().getAtivo();
        if ((ativo == null) || (ativo == 0)) {
            DialogsHelper.showError("Representante inativo.");
            return false;
        }

        // Uses the pedido field directly; it is the same object that getPedido returns.
        Boolean isAllowed = ConfApplicationContext.getBean(HelperSituacaoPedido.class).situacaoLiberadaAoGrupo(pedido.getSituacaoPedido(), StaticObjects.getGrupoUsuario());
        if (!isAllowed) {
            DialogsHelper.showError("A Situação deste Pedido não permite que você o acesse.");
            return false;
        }

        if ((this.getPedido().getExpedicao() != null) && (!this.getPedido().getExpedicao().isEmpty())) {
            DialogsHelper.showError("Este Pedido já foi expedido.");
            return false;
        }
        if (getPedido().getLiberacaoPedidoPed().getLiberado() != 1) {
            DialogsHelper.showError("Esse pedido encontra-se bloqueado. Informe outro pedido.");
            return false;
        }
        return validarClienteFinanceiro(getPedido());
    }

    /**
     * Runs the credit analysis service with the client's billing unit, the client's person group,
     * the credit-limit flag for expeditions and an additional value of 0. Returns false on a
     * service error, except one whose cause is ExceptionClienteInabilitadoAviso, which is shown as
     * a notice and lets the order through.
     */
    private boolean validarClienteFinanceiro(Pedido vo) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unidadeFatCliente", vo.getUnidadeFatCliente());
        r.setAttribute("grupoPessoas", vo.getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas()); //Grupo de pessoa do cliente que esta efetuando o pedido
        r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimiteExpedicao());
        r.setAttribute("valorAdicional", 0.0);
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        try {
            // Per-client analysis runs when tipoAnaliseCreditoCliente is 0 or the client has no
            // person group; otherwise the whole group is analysed.
            if ((StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0))
                    || (vo.getUnidadeFatCliente().getCliente().getPessoa().getGrupoPessoas() == null)) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso")) {
                DialogsHelper.showError(ex.getMessage());
            } else {
                DialogsHelper.showError(ex.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * The order loaded by id is kept in the local ped and not assigned to the pedido field: the
     * field's first focus listener (txtPedidoFocusLost, through buscarpedido) has already stored
     * it, so the same order returns at once and a rejected one was reset there.
     */
    public void pesquisarPedido(Long id) {
        try {
            Pedido ped = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), id);
            if (getPedido() != null) {
                if (pedido.equals(ped)) {
                    return;
                }
                // When another order is already on screen, the user must confirm the change; any
                // answer but OK leaves the screen as it is.
                int op = DialogsHelper.showQuestion("Deseja modificar o pedido?");
                if (op != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // validarPedido and pedidoToScreen act on the pedido field, which buscarpedido set
            // during the same focus event.
            if (validarPedido()) {
                pedidoToScreen();
                txtPedido.transferFocus();
            } else {
                clearPedido();
            }
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
            clearPedido();
            DialogsHelper.showError("Erro ao pesquisar o Pedido.");
        }
    }

    /**
     * Runs when the frame is shown. It fills the situation combo with the situations released to
     * the user's group. An empty list or a lookup failure ends in a FrameDependenceException.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEmbalagemExpedicao.afterShow();
        try {
            List lista = Context.get(ServiceSituacaoPedidosImpl.class).findSituacaoPedidos(StaticObjects.getGrupoUsuario());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (Exception ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }

        // Missing billing options also stop the frame, with a link to their setup screen.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }
    }

    /**
     * Resets the screen to a blank new record: today's date, no packages, the logged company's
     * name, and no order, user or invoice.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        pnlEmbalagemExpedicao.setList(new ArrayList());
        pnlEmbalagemExpedicao.setCurrentObject(null);
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.listaItens.clear();
        this.setPedido(null);
        usuario = null;
        clearUsuario();
        notaFiscalPropria = null;
        pnlEmbalagemExpedicao.clearScreen();

    }

    /**
     * Loads the lazy parts of currentObject at depth 1. It then loads each package and, for each
     * package item, its GradeCor and product, plus the invoice, so the screen can read them. The
     * order is taken from the argument o. A service error is logged and shown.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            Expedicao exp = (Expedicao) this.currentObject;
            Service.initialize(DAOFactory.getInstance().getExpedicaoDAO(), exp, 1);
            setPedido(((Expedicao) o).getPedido());

            for (Object ob : ((Expedicao) this.currentObject).getEmbalagemExpedicao()) {
                EmbalagemExpedicao e = (EmbalagemExpedicao) ob;
                initializeObject(BaseDAO.GENERIC_DAO, e, 1);
                for (Object obj : e.getItemEmbalagemExpedicao()) {
                    ItemEmbalagemExpedicao ei = (ItemEmbalagemExpedicao) obj;
                    initializeObject(BaseDAO.GENERIC_DAO, ei.getGradeCor(), 0);
                    initializeObject(BaseDAO.GENERIC_DAO, ei.getGradeCor().getProdutoGrade().getProduto(), 0);
                }
            }
            if (exp.getNotaFiscalPropria() != null && exp.getNotaFiscalPropria() != null) {
                initializeObject(BaseDAO.GENERIC_DAO, exp.getNotaFiscalPropria(), 0);
            }
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
            DialogsHelper.showError("Erro ao inicializar objetos");
        }
    }

    /**
     * Puts the cursor in the order field when the frame's state is 0.
     */
    @Override
    public void getFirstFocus() {
        if (this.getCurrentState() == 0) {
            txtPedido.requestFocus();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Acts only on txtPedido, and only when isAllowAction permits; empty text is ignored.
        if ((e.getSource().equals(txtPedido)) && (isAllowAction())) {
            if ((this.txtPedido.getText() != null) && (this.txtPedido.getText().length() > 0)) {
                // Unlike txtPedidoFocusLost, blanks are not trimmed here. A non-numeric entry is
                // skipped, as txtPedidoFocusLost has already reported it.
                Long id;
                try {
                    id = Long.parseLong(this.txtPedido.getText());
                } catch (NumberFormatException ex) {
                    return;
                }
                pesquisarPedido(id);
            }
        }
    }

    public Pedido getPedido() {
        return pedido;
    }

    public void setPedido(Pedido pedido) {
        this.pedido = pedido;
    }

    /**
     * Disables the order field and its finder so the order cannot change once packages reference
     * it. Called after packages are added and on edit; desbloquearPedido in newAction undoes it.
     */
    public void bloquearPedido() {
        txtPedido.setEnabled(false);
        btnPedido.setEnabled(false);
    }

    public void desbloquearPedido() {
        txtPedido.setEnabled(true);
        btnPedido.setEnabled(true);
    }

    public HashMap getMapGradeEstNota() {
        return mapGradeEstNota;
    }

    public void setMapGradeEstNota(HashMap mapGradeEstNota) {
        this.mapGradeEstNota = mapGradeEstNota;
    }

    public HashMap getMapItemEmbalagem() {
        return mapItemEmbalagem;
    }

    public void setMapItemEmbalagem(HashMap mapItemEmbalagem) {
        this.mapItemEmbalagem = mapItemEmbalagem;
    }

    /**
     * Cancelling restores the package Delete and New buttons that an invoiced expedition may have
     * hidden.
     */
    @Override
    public void cancelAction() {
        pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnDelete().setVisible(true);
        pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnNew().setVisible(true);
    }

    /**
     * Reloads the expedition through expedicaoFaturada, which may lock the screen, then asks the
     * service to delete it and drops currentObject.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        expedicaoFaturada();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", (Expedicao) this.currentObject);
        ServiceFactory.getExpedicaoService().execute(r, "excluirExpedicao");
        currentObject = null;
    }

    /**
     * Stops with an ExceptionService when the billing type is 0. Otherwise it applies the invoice
     * lock, locks the order field, sets the package buttons and re-enables the package and grade
     * tables.
     */
    @Override
    public void editAction() throws ExceptionService {
        faturamentoDireto();
        expedicaoFaturada();
        bloquearPedido();
        manageVisibleButtonsEmbExp();
        pnlEmbalagemExpedicao.enableTable();
        tblGradeProdutosPedido.setEnabled(true);

    }

    /**
     * Reloads the expedition by its identificador and checks its invoice; an invoice disables the
     * lots tab. If the invoice's status is authorized, or its emission type code is not 1, and the
     * billing type is not 4, the whole screen is disabled except the situation combo, and the
     * package Delete and New buttons are hidden.
     */
    private void expedicaoFaturada() throws ExceptionService {
        Expedicao vo = (Expedicao) this.currentObject;
        vo = recarregarExpedicao(vo);
        if (vo.getNotaFiscalPropria() != null) {
            Service.initialize(DAOFactory.getInstance().getPeriodoEmissaoNFeDAO(), vo.getNotaFiscalPropria().getPeriodoEmissaoNFe(), 1);
            Service.initialize(DAOFactory.getInstance().getTipoEmissaoNFeDAO(), vo.getNotaFiscalPropria().getPeriodoEmissaoNFe().getTipoEmissaoNfe(), 1);
            ManageComponents.manageComponentsState(pnlLoteFabricacao, 0, false);
        }
        if ((vo != null) && (vo.getNotaFiscalPropria() != null) && (vo.getNotaFiscalPropria().getStatus() != null)) {
            // For example, an authorized invoice with billing type 2 locks the screen; the same
            // invoice with billing type 4 leaves the buttons to manageVisibleButtonsEmbExp.
            if ((EnumConstNFeStatus.isStatusAutorizada(vo.getNotaFiscalPropria().getStatus().intValue()))
                    || (vo.getNotaFiscalPropria().getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() != 1)) {
                if (4 != (StaticObjects.getOpcoesFaturamento().getTipoFaturamento())) {
                    ManageComponents.manageComponentsState(this, 0, false);
                    ContatoManageComponents.manageButtonsState(0, pnlEmbalagemExpedicao.getContatoToolbarItens1());
                    cmbSituacaoPedido.setEnabled(true);
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnDelete().setVisible(false);
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnNew().setVisible(false);
                }
            }
        }
    }

    /**
     * Unlocks the order field, rejects billing type 0, stamps the logged user and enables the lots
     * tab.
     */
    @Override
    public void newAction() throws ExceptionService {
        desbloquearPedido();
        faturamentoDireto();
        usuario = StaticObjects.getUsuario();
        usuarioToScreen();
        ManageComponents.manageComponentsState(pnlLoteFabricacao, 1, true);
    }

    /**
     * Throws ExceptionService, whose message is shown to the user, when the billing type option is
     * 0. Absent options let the action through.
     */
    private void faturamentoDireto() throws ExceptionService {
        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0)) {
            throw new ExceptionService("Não é possível realizar expedições, uma vez que opção selecionada é Faturamento Direto.");
        }
    }

    private void btnCriarEmbalagensActionPerformed() {
        criarEmbalagens();
    }

    /**
     * Shows the stored user's id and name, or clears both fields.
     */
    private void usuarioToScreen() {
        if (usuario != null) {
            txtIdUsuario.setLong(usuario.getIdentificador());
            txtNomeUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        } else {
            clearUsuario();
        }
    }

    private void clearUsuario() {
        txtIdUsuario.clear();
        txtNomeUsuario.clear();
    }

    /**
     * Applies only to a loaded expedition under billing type 4. Package editing (toolbar Delete
     * and New, plus the create and clear buttons) is allowed when there is no invoice and the
     * order's situation does not have bloqueioExpedicaoPorSituacao set to 1; otherwise it is
     * blocked. It reads the order from currentObject, not from the pedido field.
     */
    private void manageVisibleButtonsEmbExp() {
        if (currentObject != null) {
            Expedicao e = (Expedicao) currentObject;
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 4) {
                if ((e.getNotaFiscalPropria() == null) && (!e.getPedido().getSituacaoPedido().getBloqueioExpedicaoPorSituacao().equals((short) 1))) {
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnDelete().setVisible(true);
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnNew().setVisible(true);
                    btnCriarEmbalagens.setEnabled(true);
                    btnLimparEmbalagens.setEnabled(true);
                } else {
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnDelete().setVisible(false);
                    pnlEmbalagemExpedicao.getContatoToolbarItens1().getBtnNew().setVisible(false);
                    btnCriarEmbalagens.setEnabled(false);
                    btnLimparEmbalagens.setEnabled(false);
                }
            }
        }
    }

    /**
     * Compares the sum of package net weights with the weight of a freshly loaded order, both
     * rounded to 2 decimals and compared with Double.equals.
     */
    private boolean validarPesos(Expedicao vo) {
        Double pesoLiquidoTotal = 0.0;
        for (Object o : vo.getEmbalagemExpedicao()) {
            EmbalagemExpedicao v = (EmbalagemExpedicao) o;
            pesoLiquidoTotal += v.getPesoLiquido();
        }
        Double pesoLiquidoTotalPed = getPesoPedido(pedidoAtualizado());
        pesoLiquidoTotal = ContatoFormatUtil.arrredondarNumero(pesoLiquidoTotal, 2);
        pesoLiquidoTotalPed = ContatoFormatUtil.arrredondarNumero(pesoLiquidoTotalPed, 2);
        // For example, three packages of 40.004 sum to 120.012, which rounds to 120.01; against an
        // order weight of 120.00 this returns false. If the reload fails, the order weight counts
        // as 0.
        if (!pesoLiquidoTotal.equals(pesoLiquidoTotalPed)) {
            return false;
        }
        return true;
    }

    /**
     * Order weight is the sum of getQuantidadeTotal times the conversion factor times the unit
     * weight. Items whose product has no unit weight add nothing, and a null order gives 0.
     * Example: 10 units with factor 1 at 2.5 each add 25.
     */
    private Double getPesoPedido(Pedido vo) {
        if (vo == null) {
            return 0.0;
        }
        double peso = 0.0;
        for (Object o : vo.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            Double pesoUnin = i.getProduto().getPesoUnitario();
            if (pesoUnin != null) {
                peso += i.getQuantidadeTotal() * i.getFatorConversao() * pesoUnin;
            }
        }
        return peso;
    }

    /**
     * Lets the user pick production-order packages for the order and merges them into the package
     * list. Without an order, only a notice is shown.
     */
    private void btnEmbalagensOSActionPerformed() {
        if (pedido == null) {
            DialogsHelper.showInfo("Primeiro informe o pedido.");
            return;
        }
        List found = InformarEmbalagensOSFrame.showDialog(pedido);
        processarEmbalagemExpedicao(found);
    }

    /**
     * Returns 0 as soon as any package has lacraEmbalagem 0, otherwise 1; an empty package list
     * gives 1.
     */
    private Short getExpedicaoConferida(Expedicao vo) {
        for (Object o : vo.getEmbalagemExpedicao()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            if (e.getLacraEmbalagem() == 0) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Builds the rows of the checked-items table. Packed quantities are first summed per product
     * over all packages into two separate maps, so that items and grades each draw from their own
     * copy of the totals.
     */
    public List getItensPedidoHashMap(List<ItemPedido> itens) {
        HashMap hashItem = new HashMap();
        HashMap hashGrade = new HashMap();
        for (Object o : pnlEmbalagemExpedicao.getList()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            for (ItemEmbalagemExpedicao item : e.getItemEmbalagemExpedicao()) {
                Produto pp = item.getGradeCor().getProdutoGrade().getProduto();
                if (hashItem.get(pp) != null) {
                    hashItem.put(pp, ((Double) hashItem.get(pp)) + item.getQuantidade());
                    hashGrade.put(pp, ((Double) hashGrade.get(pp)) + item.getQuantidade());
                } else {
                    hashItem.put(pp, item.getQuantidade());
                    hashGrade.put(pp, item.getQuantidade());
                }
            }
        }
        List novosItens = getQuantidadeConferidaItens(hashItem, hashGrade, itens);
        return novosItens;
    }

    /**
     * For each item, the product's remaining packed quantity is split off. The item gets up to its
     * converted quantity (getQuantidadeTotal times the factor), and any surplus stays in the map
     * for the next item of the same product. Items with no packed quantity show 0.
     */
    private List getQuantidadeConferidaItens(HashMap hashItem, HashMap hashGrade, List<ItemPedido> itens) {
        List novosItens = new ArrayList();
        for (ItemPedido i : itens) {
            HashMap item = new HashMap();
            Double qtdConvertida = i.getQuantidadeTotal() * i.getFatorConversao();

            item.put("ITEM_PEDIDO", i);
            item.put("QUANTIDADE_CONFERIDA", 0.0);
            item.put("QUANTIDADE", qtdConvertida);

            Produto p = i.getProduto();
            if (hashItem.get(p) != null) {
                Double qtde = ((Double) hashItem.get(p));

                // Example: with 15 packed and items of 10 and 8 at factor 1, the first item gets
                // 10 and leaves 5; the second gets 5 and leaves 0.
                if (qtde > qtdConvertida) {
                    Double diferenca = qtde - qtdConvertida;
                    hashItem.put(p, diferenca);
                    item.put("QUANTIDADE_CONFERIDA", qtdConvertida);
                } else {
                    hashItem.put(p, 0.0);
                    item.put("QUANTIDADE_CONFERIDA", qtde);
                }
            }
            item.put("GRADES", getQuantidadeConferidaGrades(hashGrade, i));
            novosItens.add(item);
        }
        return novosItens;
    }

    /**
     * Applies the same split at grade level, drawing from the grade copy of the totals. Each
     * grade's quantity is converted with its item's factor before the comparison, and the product
     * key comes from the grade's own item.
     */
    private List getQuantidadeConferidaGrades(HashMap hh, ItemPedido i) {
        List novasGrades = new ArrayList();
        for (GradeItemPedido g : i.getGradeItemPedido()) {
            HashMap grade = new HashMap();
            grade.put("GRADE_ITEM_PEDIDO", g);
            grade.put("QUANTIDADE_CONFERIDA_GRADE", 0.0);
            Produto pp = g.getItemPedido().getProduto();

            Double qtdConvertida = g.getQuantidade() * i.getFatorConversao();
            grade.put("QUANTIDADE_GRADE", qtdConvertida);

            if (hh.get(pp) != null) {

                Double qtde = ((Double) hh.get(pp));

                if (qtde > qtdConvertida) {
                    Double diferenca = qtde - qtdConvertida;
                    hh.put(pp, diferenca);
                    grade.put("QUANTIDADE_CONFERIDA_GRADE", qtdConvertida);
                } else {
                    hh.put(pp, 0.0);
                    grade.put("QUANTIDADE_CONFERIDA_GRADE", qtde);
                }
            }
            novasGrades.add(grade);
        }
        return novasGrades;
    }

    /**
     * Refreshes the checked-items table and the product list from the current order; both the
     * order data tab and the lots tab use it.
     */
    private void pnlInfoPedidoComponentShown() {
        List itens = getPedido().getItemPedido();
        tblItemPedido.addRows(getItensPedidoHashMap(itens), false);
        tblProdutosPedido.addRows(itens, false);
    }

    /**
     * Opens the lot finder limited to the selected grade's product and links the chosen lot to
     * that grade. Without a selected grade, only an error is shown; a null finder result adds
     * nothing.
     */
    private void adicionarLoteFabricacao() {
        GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
        if (grade != null) {
            List restrictions = new ArrayList();
            restrictions.add(new BaseFilter("produto", EnumConstantsCriteria.EQUAL, grade.getItemPedido().getProduto()));
            LoteFabricacao lote = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao(), restrictions);
            if (lote != null) {
                GradeItemPedidoLoteFab g = new GradeItemPedidoLoteFab();
                g.setGradeItemPedido(grade);
                g.setLoteFabricacao(lote);
                // The new link starts with the grade's full quantity, so a second lot on the same
                // grade makes the sum exceed it. With a grade of 10, two lots give 20, and
                // isValidBeforeSave rejects the save until the lot quantities are changed.
                g.setQuantidade(grade.getQuantidade());
                grade.getLotesFabricacao().add(g);
                tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione uma grade!");
        }
    }

    /**
     * Deletes the selected lot rows, then replaces the grade's lot list with the rows left in the
     * table, so the table becomes the source of the new list.
     */
    private void removerLoteFabricacao() {
        GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
        if (grade != null) {
            tblLoteFabricacao.deleteSelectedRowsFromStandardTableModel(true);
            grade.setLotesFabricacao(tblLoteFabricacao.getObjects());
        } else {
            DialogsHelper.showError("Primeiro, selecione uma grade!");
        }

    }

    /**
     * Runs when the lot code field loses focus; blank text does nothing. With a grade selected,
     * the code is looked up for that grade's product: a match is linked as in
     * adicionarLoteFabricacao, a miss shows an error. After the lookup the field is cleared and
     * refocused, ready for the next code.
     */
    private void findLoteFabricacao() {
        if ((this.txtLoteFabricacao.getText() != null) && (this.txtLoteFabricacao.getText().trim().length() > 0)) {
            if (tblGradeProdutosPedido.getSelectedObject() != null) {
                GradeItemPedido grade = (GradeItemPedido) tblGradeProdutosPedido.getSelectedObject();
                LoteFabricacao lote = serviceLoteFabricacaoImpl.findLoteFabricacao(grade.getItemPedido().getProduto(), this.txtLoteFabricacao.getText().trim());
                if (lote != null) {
                    GradeItemPedidoLoteFab g = new GradeItemPedidoLoteFab();
                    g.setGradeItemPedido(grade);
                    g.setLoteFabricacao(lote);
                    g.setQuantidade(grade.getQuantidade());
                    grade.getLotesFabricacao().add(g);
                    tblLoteFabricacao.addRows(grade.getLotesFabricacao(), false);
                    txtLoteFabricacao.clear();
                    txtLoteFabricacao.requestFocus();
                } else {
                    DialogsHelper.showError("Nenhum lote encontrado!");
                    txtLoteFabricacao.clear();
                    txtLoteFabricacao.requestFocus();
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione uma grade!");
            }
        }
    }

    /**
     * Fetches a fresh copy of the expedition by its identificador, so the invoice checks see the
     * stored state.
     */
    private Expedicao recarregarExpedicao(Expedicao vo) throws ExceptionService {
        return (Expedicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getExpedicaoDAO(), vo.getIdentificador());
    }

    /**
     * Empties the package list; it does not call desbloquearPedido, so the order field stays as it
     * was.
     */
    private void limparEmbalagens() {
        pnlEmbalagemExpedicao.setList(new ArrayList());
        pnlEmbalagemExpedicao.first();
    }

    /**
     * Spreads the weights over the new packages, installs them as the whole list, moves to the
     * first one, updates the navigation, locks the order and sums the measures.
     */
    private void inserirPrimeiraEmbalagem(List emb) {
        calcularERatearPesos(emb);
        pnlEmbalagemExpedicao.setList(emb);
        pnlEmbalagemExpedicao.first();
        pnlEmbalagemExpedicao.getContatoToolbarItens1().manageItemNavigationButtons();
        bloquearPedido();
        pnlEmbalagemExpedicao.somarMedidas();
    }

    private void inserirNovasEmbalagens(List emb) {
        List aux = new ArrayList();
        aux.addAll(pnlEmbalagemExpedicao.getList());
        aux.addAll(emb);
        // When spreading is on, weights are spread over the combined list, so existing packages
        // are recalculated too: with 2 existing packages, 1 new one and a total of 90, each ends
        // with 30 net.
        calcularERatearPesos(aux);
        pnlEmbalagemExpedicao.setList(aux);
        pnlEmbalagemExpedicao.first();
        pnlEmbalagemExpedicao.getContatoToolbarItens1().manageItemNavigationButtons();
        bloquearPedido();
        pnlEmbalagemExpedicao.somarMedidas();
    }

    /**
     * Reloads the order by its identificador; on a search error it logs and returns null. An order
     * must be set before calling it.
     */
    public Pedido pedidoAtualizado() {
        Pedido p = null;
        try {
            p = (Pedido) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOPedido(), "identificador", getPedido().getIdentificador(), 0);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return p;
    }

    /**
     * Recomputes the weight spread from a freshly loaded order and redraws the current package.
     */
    private void atualizarPesoPedido() {
        calcularERatearPesosAtualizado(pnlEmbalagemExpedicao.getList(), pedidoAtualizado());
        pnlEmbalagemExpedicao.currentObjectToScreen();
    }

    /**
     * Same spreading as calcularERatearPesos, but over the given order, which here is the freshly
     * loaded one.
     */
    private void calcularERatearPesosAtualizado(List emb, Pedido p) {
        if (StaticObjects.getOpcoesFaturamento().getRatearPesoVolumesExp() == 1) {
            double pesoTotalProd = 0;
            for (Object o : p.getItemPedido()) {
                ItemPedido i = (ItemPedido) o;
                // As in getPesoPedido, a product without a unit weight counts as zero.
                Double pesoUnit = i.getProduto().getPesoUnitario();
                if (pesoUnit != null) {
                    pesoTotalProd += pesoUnit * (i.getQuantidadeTotal() * i.getFatorConversao());
                }
            }
            int nrEmb = emb.size();
            for (Object o : emb) {
                EmbalagemExpedicao ee = (EmbalagemExpedicao) o;
                ee.setVolume(ee.getEmbalagem().getVolume());
                ee.setPesoBruto((pesoTotalProd / nrEmb) + (ee.getEmbalagem().getPeso()));
                ee.setPesoLiquido((pesoTotalProd / nrEmb));
            }
        }
    }

    /**
     * Sums the quantities of the given ItemEmbalagemExpedicao rows; an empty list gives 0.
     */
    private double getQtdeItemEmbalagemExpedicao(List lista) {
        Double qtde = 0.0;
        for (Object o : lista) {
            ItemEmbalagemExpedicao i = (ItemEmbalagemExpedicao) o;
            qtde += i.getQuantidade();
        }
        return qtde;
    }

    /**
     * Turns a packing record into expedition packages for the order. For each order grade and each
     * OS package in the packing, the OS package's lines with that grade's GradeCor become one new
     * sealed package with computed weight and volume. If any grade is packed beyond its quantity,
     * all messages are shown and nothing is added.
     */
    private void criarEmbalagemExpedicaoPorPacking(PackingEmbalagemProducaoOS packing, Pedido p) {
        Double qtdeTotal = 0d;
        List<EmbalagemExpedicao> embalagens = new ArrayList<>();
        Integer count = 1;
        StringBuilder sb = new StringBuilder();
        sb.append("Erros encontrados: \n");
        // Set to true when a grade is over-packed, so the collected messages are shown and the
        // packing is not processed.
        boolean achou = false;

        for (ItemPedido i : p.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                Double qtdeEmb = 0d;
                // qtdeEmb adds up the current grade's quantity across every OS package in the
                // packing.
                for (ItemPackingEmbalagemProducaoOS itemPacking : packing.getItens()) {
                    EmbalagemProducaoOS embOs = itemPacking.getEmbalagemProducaoOS();
                    EmbalagemExpedicao embExp = new EmbalagemExpedicao();
                    embExp.setLacraEmbalagem((short) 1);
                    embExp.setOpcaoCaixa(StaticObjects.getOpcoesFaturamento().getOpcaoVolume());
                    List itens = new ArrayList();
                    double peso = 0d;
                    double volume = 0d;
                    for (ItemEmbalagemProducaoOS itemEmb : embOs.getItemEmbalagemProducaoOS()) {
                        // An OS package holding two grades of the order yields one package per
                        // grade, each pointing at the same EmbalagemProducaoOS.
                        if (itemEmb.getGradeCor().equals(g.getGradeCor())) {
                            ItemEmbalagemExpedicao ii = new ItemEmbalagemExpedicao();
                            ii.setEmbalagemExpedicao(embExp);
                            ii.setGradeCor(itemEmb.getGradeCor());
                            ii.setQuantidade(itemEmb.getQuantidade());
                            qtdeEmb += ii.getQuantidade();
                            itens.add(ii);
                            // Net weight and used volume are the product's unit weight and unit
                            // volume times the line quantity; the gross weight adds the OS
                            // package's packaging weight.
                            peso += (ii.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario()) * (ii.getQuantidade());
                            volume += (ii.getGradeCor().getProdutoGrade().getProduto().getVolume()) * (ii.getQuantidade());
                        }
                    }
                    if (!itens.isEmpty()) {
                        embExp.setItemEmbalagemExpedicao(itens);
                        embExp.setEmbalagem(embOs.getEmbalagem());
                        embExp.setEmbalagemProdOS(embOs);
                        embExp.setPesoBruto(embOs.getEmbalagem().getPeso() + peso);
                        embExp.setUsuario(StaticObjects.getUsuario());
                        embExp.setPesoLiquido(peso);
                        embExp.setVolume(embOs.getEmbalagem().getVolume());
                        embExp.setDataConferencia(new Date());
                        embExp.setVolumeUtilizado(volume);
                        // Packages are numbered 1, 2, 3 and so on in creation order across the
                        // whole packing.
                        embExp.setNrEmbalagem(count);
                        count++;
                        embalagens.add(embExp);
                    }
                }
                // An over-packed grade adds a message to sb and flags the error.
                if (qtdeEmb > g.getQuantidade()) {
                    achou = true;
                    sb.append("\nO produto " + g.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + g.getGradeCor().getProdutoGrade().getProduto().getNome() + ": Quantidade: " + g.getQuantidade() + " está abaixo da quantidade de suas embalagens: " + qtdeEmb);
                }
            }
        }
        // With no over-packed grade, validarEmbalagensUtilizadas must confirm that the packing's
        // whole quantity was used before the packages are merged and the packing is listed. A
        // grade of 10 packed as 6 and 6 would have reached 12 and ended in the message branch
        // instead.
        if (!achou) {
            if (validarEmbalagensUtilizadas(packing, embalagens)) {
                processarEmbalagemExpedicao(embalagens);
                tblPackingEmbOS.addRow(packing);
            }
        } else {
            DialogsHelper.showBigInfo(sb.toString());
        }
    }

    /**
     * Appends packages to the panel's list, skipping any whose EmbalagemProducaoOS is already
     * referenced by a package in the list, including packages added earlier in this same call.
     * Existing packages without an OS package never match. It then shows the first package and
     * locks the order field.
     */
    private void processarEmbalagemExpedicao(List<EmbalagemExpedicao> embalagensExpedicao) {
        List exist = pnlEmbalagemExpedicao.getList();
        for (Object o : embalagensExpedicao) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            boolean achou = false;
            for (Object ob : exist) {
                EmbalagemExpedicao e1 = (EmbalagemExpedicao) ob;
                if (e1.getEmbalagemProdOS() != null && e1.getEmbalagemProdOS().equals(e.getEmbalagemProdOS())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                exist.add(o);
            }
        }
        pnlEmbalagemExpedicao.setList(exist);
        pnlEmbalagemExpedicao.first();
        bloquearPedido();
    }

    /**
     * Needs an order. It picks a packing through FindPackingEmbOSPanel and rejects one already
     * tied to another expedition or already in this expedition's table; a null pick does nothing.
     */
    private void adicionarPackingEmbalagensOS() {
        if (pedido == null) {
            DialogsHelper.showError("Primeiro, informe o Pedido!");
            return;
        }
        PackingEmbalagemProducaoOS p = FindPackingEmbOSPanel.showPacking();
        if (p != null) {
            if (p.getExpedicao() == null) {
                List<PackingEmbalagemProducaoOS> data = tblPackingEmbOS.getObjects();
                Predicate<PackingEmbalagemProducaoOS> p2 = (e) -> e.equals(p);
                if (!data.stream().anyMatch(p2)) {
                    criarEmbalagemExpedicaoPorPacking(p, pedido);
                } else {
                    DialogsHelper.showError("O Packing já foi adicionado a Expedição!");
                }
            } else {
                DialogsHelper.showError("Esse Packing já foi utilizado em outra Expedição!");
            }
        }
    }

    /**
     * Compares the packing's total quantity over all its OS package lines with the total placed in
     * the built packages, both rounded to 6 decimals. A larger packing total means some lines
     * matched no order grade, and the packing is refused.
     */
    private boolean validarEmbalagensUtilizadas(PackingEmbalagemProducaoOS packing, List<EmbalagemExpedicao> embalagens) {
        double qtdePacking = 0d;
        double qtdeEmbExp = 0d;
        for (ItemPackingEmbalagemProducaoOS i : packing.getItens()) {
            for (ItemEmbalagemProducaoOS ii : i.getEmbalagemProducaoOS().getItemEmbalagemProducaoOS()) {
                qtdePacking += ii.getQuantidade();
            }
        }
        for (EmbalagemExpedicao e : embalagens) {
            for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                qtdeEmbExp += i.getQuantidade();
            }
        }
        qtdePacking = ContatoFormatUtil.arrredondarNumero(qtdePacking, 6);
        qtdeEmbExp = ContatoFormatUtil.arrredondarNumero(qtdeEmbExp, 6);
        // Example: a packing of 12 units of which only 10 match order grades gives 12 > 10 and
        // shows the error; equal totals pass.
        if (qtdePacking > qtdeEmbExp) {
            DialogsHelper.showError("A quantidade total de embalagens do Packing não foi totalmente utilizada para este pedido! Verifique os itens do pedido e as embalagens do packing informado!");
            return false;
        }
        return true;
    }

}
