/*
 * Swing form for creating, editing and deleting inbound weighing tickets, kept as
 * TicketFiscalTerceiros entities. It holds supplier, carrier, driver, product, lot, stock centre
 * and the typed and scale weights for each ticket. The base panel's lifecycle drives it: newAction
 * or editAction prepares the widgets, screenToCurrentObject builds a fresh entity from them,
 * isValidBeforeSave checks that entity, and currentObjectToScreen paints a loaded one back. Focus,
 * mouse and entity-change events fill dependent fields, such as the net scale weight, grade
 * colours, the lot and the invoice key. The open-tickets table is reloaded after show, confirm,
 * cancel and lookup. Extra menu options batch-update average prices, add technical sheets to a
 * lot, link invoices and open import, export and scale dialogs.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.constants.enums.statusobjeto.EnumConstStatusObjeto;
import com.touchcomp.basementor.constants.enums.ticketfiscal.EnumConstTicketFiscalStatus;
import com.touchcomp.basementor.constants.enums.ticketfiscalterceiros.EnumConstTicketFiscalTerceirosStatus;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.AjusteEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConversaoProdutos;
import com.touchcomp.basementor.model.vo.FichaTecTicFiscTerc;
import com.touchcomp.basementor.model.vo.FichaTecnicaLoteFabricacao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemModeloQrCode;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValorFichaTecTicFiscTerc;
import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorexceptions.exceptions.util.UtilException;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lotefabricacao.HelperLoteFabricacao;
import com.touchcomp.basementorservice.service.impl.ajusteestoque.ServiceAjusteEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.confmodelofichatecnicaproduto.ServiceItemConfModeloFichaTecnicaProdutoImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.opcoesqrcode.ServiceOpcoesQrCodeImpl;
import com.touchcomp.basementorservice.service.impl.opcoesqrcode.model.TempDadosQrCode;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeConfirm;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCPFTextField;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoAutoCompleteTextField;
import mentor.gui.components.swing.contatoleitorbalanca.ContatoLeitorBalanca;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.AutoCompleteSearchLoteFabFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.ticketfiscal.BalancaGridNetFrame;
import mentor.gui.frame.estoque.lotefabricacao.LoteFabricacaoFrame;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.TicketFiscalTerceirosPlacasAbertasColumnModel;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.TicketFiscalTerceirosPlacasAbertasTableModel;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.TicketLoteColumnModel;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.model.TicketLoteTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class TicketFiscalTerceirosFrame extends BasePanel implements EntityChangedListener, FocusListener, ContatoBeforeConfirm, ActionListener, MouseListener, OptionMenuClass {

    /**
     * Last-update timestamp of the loaded ticket. screenToCurrentObject always builds a new
     * entity, so this is the only place the value survives between loading and saving. clearScreen
     * sets it back to null for new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Shared by every instance. Errors are logged here before a message dialog is shown.
     */
    private static final TLogger logger = TLogger.get(TicketFiscalTerceirosFrame.class);
    /**
     * Service beans are looked up once, when the class loads, and every open copy of this form
     * shares them. Only the invoice-by-key search uses this one.
     */
    private static final ServiceNotaFiscalTerceirosImpl serviceNotaFiscalTerceirosImpl = (ServiceNotaFiscalTerceirosImpl) Context.get(ServiceNotaFiscalTerceirosImpl.class);
    /**
     * Used for the duplicate-invoice check, the lot-search tab and deletion.
     */
    private static final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = (ServiceTicketFiscalTerceirosImpl) Context.get(ServiceTicketFiscalTerceirosImpl.class);
    /**
     * Used only by deleteAction, to find a stock adjustment that was generated from the ticket.
     */
    private static final ServiceAjusteEstoqueImpl serviceAjusteEstoqueImpl = (ServiceAjusteEstoqueImpl) Context.get(ServiceAjusteEstoqueImpl.class);
    /**
     * Used only by deleteAction, to find own invoices that depend on that stock adjustment.
     */
    private static final ServiceNotaFiscalPropriaImpl serviceNotaFiscalPropriaImpl = (ServiceNotaFiscalPropriaImpl) Context.get(ServiceNotaFiscalPropriaImpl.class);
    /**
     * Technical-sheet editor. initFields creates it and adds it as a tab, not initComponents. Its
     * list is read into and written from the ticket's fichasTecnicas collection.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    /**
     * The order matters. initComponents creates every widget, initFields then sets DAOs and
     * listeners on them, and initTable replaces the placeholder table models that initComponents
     * installed.
     */
    public TicketFiscalTerceirosFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Wires each search panel to its DAO and filters, registers this panel as listener on the
     * fields whose changes start lookups or recalculations, and sets read-only and visibility
     * states that later code relies on.
     */
    private void initFields() {
        // The supplier panel searches supplier billing units, not suppliers. screenToCurrentObject
        // casts its value to UnidadeFatFornecedor, and the QR path picks one unit from the
        // supplier it reads.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        //Ativo 
        pnlTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
        //Restrição Ativo
        pnlTransportador.buildRestrictions(CoreDAOFactory.getInstance().getDAOTransportador(), new String[]{"pessoa.nome"}, "identificador", 2, ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())}));
        // Registering as listener makes objectFindChanged run when a product is picked. That call
        // refreshes the grade colours, the lot panel's product and the average price.
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
        pnlProduto.addEntityChangedListener(this);
        // Observation text is limited to 5000 characters, and the plate field to 7, the same
        // length the plate search demands.
        txtObservacao.setColuns(5000);
        txtPlaca.setColuns(7);
        // Conversion is display-only. It is shown from the loaded ticket, and editAction empties
        // it.
        pnlConversaoProdutos.setReadOnly();
        pnlConversaoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOConversaoProdutos());
        // A picked invoice fires objectFindChanged, which copies its key into the key field after
        // the duplicate check.
        pnlNotaTerceiros.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlNotaTerceiros.addEntityChangedListener(this);
        // Leaving the key field looks up the invoice with that key. See
        // pesquisarNotaFiscalTerceiros.
        txtChaveNotaFiscalEntrada.addFocusListener(this);
        // Net scale weight is never typed. calcularPesoTara writes it as gross scale minus tare.
        txtPesoLiquidoBalanca.setReadOnly();
        // Both the text part and the read button of the two scale readers trigger the net-weight
        // recalculation. Focus loss covers typed values and mouse release covers values read by
        // the button.
        txtPesoBrutoBalanca.getTxtPeso().addFocusListener(this);
        txtPesoBrutoBalanca.getBtnPeso().addMouseListener(this);
        txtPesoTara.getTxtPeso().addFocusListener(this);
        txtPesoTara.getBtnPeso().addMouseListener(this);
        // Status is not chosen by the user. newAction selects Aberto, while editAction and
        // preencherTicketFiscal select Fechado, and screenToCurrentObject turns the radio into the
        // status value.
        rdbAberto.setReadOnly();
        rdbFechado.setReadOnly();
        txtPlacaTicketFiscal.setDontController();
        // Swing returns an unmodifiable traversal-key set, so it is copied before plain TAB is
        // added. The key listener on this field only acts on Enter, and Tab still moves focus
        // onward.
        HashSet conj = new HashSet(txtPlacaTicketFiscal.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtPlacaTicketFiscal.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        // Barcode widgets are hidden, but the barcode is still copied to and from the entity.
        contatoLabel17.setVisible(false);
        txtCodigoBarras.setVisible(false);
        // The stock-centre search is limited to the logged company by a fixed filter. The build
        // call then sets up the description autocomplete with identificador as the code property.
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(), Arrays.asList(new BaseFilter[]{
            new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
        pnlCentroEstoque.build(CoreDAOFactory.getInstance().getDAOCentroEstoque(), new String[]{"descricao"}, "identificador", 2);
        // The reason field appears only while manual weighing is active. See habilitarDesabilitar.
        lblMotivo.setVisible(false);
        txtMotivo.setVisible(false);
        // Ticking or unticking manual weights calls habilitarDesabilitar(true), which also zeroes
        // the scale weights when manual entry is turned off.
        chkInformarPesoTaraTotalManualmente.addActionListener(this);
        // Filled by preencherValorUnitario from the stock balance, never typed.
        txtValorPrecoMedioUnitario.setReadOnly();
        // Leaving the lot text calls defineLote, which may find or create a lot from the typed
        // text.
        pnlLoteFabricacao.getTxtCustom().addFocusListener(this);
        pnlLoteFabricacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteFabricacao());
        btnImpressaoTicketFiscal.addActionListener(this);
        btnImpressaoTicketFiscal.setDontController();
        btnPesquisar.addActionListener(this);
        pnlPesquisarLotes.setDontController();
        // Stock movement comes from the ticket options in newAction or from the loaded ticket. The
        // user cannot change it here.
        chcMovimentarEstoque.setReadOnly();
        // The ticket number can be typed only when ticket options exist and allow manual entry.
        // With no options, or with the flag not affirmative, the field stays read-only.
        if (StaticObjects.getOpcoesTicketFiscal() == null) {
            txtNumero.setReadOnly();
        } else {
            if (!ToolMethods.isAffirmative(StaticObjects.getOpcoesTicketFiscal().getInformarNrManualTicketEnt())) {
                txtNumero.setReadOnly();
            }
        }
        // The sheet editor is bound to the FichaTecTicFiscTerc and ValorFichaTecTicFiscTerc
        // classes by their property names. Those strings must match the entity properties, or
        // reading and writing the sheets fails.
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.TICKET_FISCAL, FichaTecTicFiscTerc.class, "modeloFichaTecnica", "identificador", "valoresFichasTecnicas");
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.TICKET_FISCAL, ValorFichaTecTicFiscTerc.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecTicFiscTerc", "vlrPadraoSelecionado");
        // Added after initComponents has created the Ticket and Pesquisar Lotes tabs, so it
        // becomes the third tab.
        contatoTabbedPane2.addTab("Fichas Tecnicas", pnlFichaTecnica);
    }

    /**
     * Puts typed models on both tables, each starting empty, in place of the four-row placeholders
     * from initComponents. The listeners added here use getSelectedObject, which needs those
     * models.
     */
    private void initTable() {
        tblPlacasTicketFiscalAberto.setModel(new TicketFiscalTerceirosPlacasAbertasTableModel(new ArrayList()));
        tblPlacasTicketFiscalAberto.setColumnModel(new TicketFiscalTerceirosPlacasAbertasColumnModel());
        tblPlacasTicketFiscalAberto.setDontController();
        tblPlacasTicketFiscalAberto.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click loads the selected open ticket into the form in closed mode
                // through preencherTicketFiscal.
                if (e.getClickCount() == 2) {
                    TicketFiscalTerceiros vo = (TicketFiscalTerceiros) tblPlacasTicketFiscalAberto.getSelectedObject();
                    preencherTicketFiscal(vo);
                }
            }
        });
        tblTickets.setModel(new TicketLoteTableModel(new ArrayList()));
        tblTickets.setColumnModel(new TicketLoteColumnModel());
        tblTickets.setDontController();
        tblTickets.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The context menu opens only for a right click while a row is selected, so the
                // menu action can rely on a selected ticket.
                if (e.getButton() == MouseEvent.BUTTON3 && tblTickets.getSelectedObject() != null) {
                    buildPopUp(e.getX(), e.getY());
                }
            }
        });
    }

    /**
     * The menu item first adds any missing technical sheets to the selected ticket's lot in
     * memory, then opens the lot frame on that lot.
     */
    private void buildPopUp(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();
        JMenuItem jMenuItem = new JMenuItem("Ir para Lote Fabricação");
        jMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                TicketFiscalTerceiros t = (TicketFiscalTerceiros) tblTickets.getSelectedObject();
                definirInfoAnaliseLote(t);
                executeGotoResource(LoteFabricacaoFrame.class, t.getLoteFabricacao());
            }
        });
        jPopupMenu.add(jMenuItem);
        jPopupMenu.show(tblTickets, x, y);
    }

    /**
     * Runs the navigation under the wait dialog with a loading message. The target frame gets a
     * one-element list holding the object, and the object is captured as final for the anonymous
     * class.
     */
    private void executeGotoResource(final Class aClass, final Object currentObject) {
        ExecuteWithWait execute = new ExecuteWithWait() {

            @Override
            public void execute() {

                MenuDispatcher.gotToResource(
                        new LinkClass(aClass).
                                setCurrentList(Arrays.asList(new Object[]{currentObject}))
                );
            }
        };
        ThreadExecuteWithWait.execute(execute, "Iniciando recurso...");
    }

    /**
     * Builds the widget tree and grid-bag layout. The outer tabbed pane holds Ticket and Pesquisar
     * Lotes, and initFields adds Fichas Tecnicas. The Ticket tab has the plate and QR inputs on
     * top, open tickets on the left, status and header fields, and a Dados tab with the record
     * fields.
     */
    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        Status = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane2 = new contato.swing.ContatoTabbedPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        chcMovimentarEstoque = new contato.swing.ContatoCheckBox();
        contatoPanel5 = new contato.swing.ContatoPanel();
        lblPlacaTicketFiscal = new contato.swing.ContatoLabel();
        txtPlacaTicketFiscal = new contato.swing.ContatoTextField();
        btnImpressaoTicketFiscal = new contato.swing.ContatoButton();
        lblPlacaTicketFiscal1 = new contato.swing.ContatoLabel();
        txtLeituraQrCode = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPlacasTicketFiscalAberto = new contato.swing.ContatoTable();
        lblPlacasTicketFiscalAberto = new contato.swing.ContatoLabel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        pnlFornecedor = new mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor.UnidadeFatFornecedorSearchFrame();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtPesoBruto = new contato.swing.ContatoDoubleTextField(3);
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtPesoLiquido = new contato.swing.ContatoDoubleTextField(3);
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        txtPesoLiquidoBalanca = new contato.swing.ContatoDoubleTextField(3);
        txtPesoBrutoBalanca = new ContatoLeitorBalanca();
        txtPesoTara = new ContatoLeitorBalanca();
        chkInformarPesoTaraTotalManualmente = new contato.swing.ContatoCheckBox();
        lblMotivo = new contato.swing.ContatoLabel();
        txtMotivo = new contato.swing.ContatoTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel23 = new contato.swing.ContatoLabel();
        txtPlaca = new contato.swing.ContatoTextField();
        contatoLabel16 = new contato.swing.ContatoLabel();
        txtNomeMotorista = new ContatoAutoCompleteTextField();
        contatoLabel14 = new contato.swing.ContatoLabel();
        txtCPFMotorista = new contato.swing.ContatoCPFTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtNumero = new contato.swing.ContatoLongTextField();
        txtCodigoBarras = new ContatoAutoCompleteTextField();
        contatoLabel17 = new contato.swing.ContatoLabel();
        txtDataTicket = new contato.swing.ContatoDateTimeTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        contatoLabel11 = new contato.swing.ContatoLabel();
        cmbGradeCor = new contato.swing.ContatoComboBox();
        pnlProduto = new mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame();
        pnlConversaoProdutos = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlTransportador = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        pnlCentroEstoque = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        contatoLabel18 = new contato.swing.ContatoLabel();
        txtValorPrecoMedioUnitario = new contato.swing.ContatoDoubleTextField(3);
        pnlLoteFabricacao = new mentor.gui.components.swing.entityfinder.especificos.lotefabricacao.AutoCompleteSearchLoteFabFrame();
        pnlNotaTerceiros = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        lblChaveNotaFiscalEntrada = new contato.swing.ContatoLabel();
        txtChaveNotaFiscalEntrada = new contato.swing.ContatoMaskTextField();
        rdbFechado = new contato.swing.ContatoRadioButton();
        rdbAberto = new contato.swing.ContatoRadioButton();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        pnlPesquisarLotes = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        btnPesquisar = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblTickets = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        chcMovimentarEstoque.setText("Movimentar Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel6.add(chcMovimentarEstoque, gridBagConstraints);

        lblPlacaTicketFiscal.setText("Placa");
        lblPlacaTicketFiscal.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel5.add(lblPlacaTicketFiscal, gridBagConstraints);

        // Every key release reaches the plate search, which ignores all keys except Enter.
        txtPlacaTicketFiscal.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtPlacaTicketFiscalKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(txtPlacaTicketFiscal, gridBagConstraints);

        btnImpressaoTicketFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnImpressaoTicketFiscal.setText("Impressão do Ticket Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(btnImpressaoTicketFiscal, gridBagConstraints);

        lblPlacaTicketFiscal1.setText("Leitura QR Code");
        lblPlacaTicketFiscal1.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel5.add(lblPlacaTicketFiscal1, gridBagConstraints);

        // Leaving the QR field parses what was scanned or typed and fills the form from it.
        txtLeituraQrCode.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtLeituraQrCodeFocusLost(evt);
            }
        });
        txtLeituraQrCode.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtLeituraQrCodeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtLeituraQrCode, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        contatoPanel6.add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(200, 27));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(200, 275));

        // Placeholder model, replaced in initTable by the open-ticket model.
        tblPlacasTicketFiscalAberto.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPlacasTicketFiscalAberto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        contatoPanel6.add(jScrollPane1, gridBagConstraints);

        lblPlacasTicketFiscalAberto.setText("Placas com Ticket Fiscal em Aberto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(lblPlacasTicketFiscalAberto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlFornecedor, gridBagConstraints);

        contatoLabel3.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Peso Bruto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtPesoBruto.setMinimumSize(new java.awt.Dimension(120, 25));
        txtPesoBruto.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtPesoBruto, gridBagConstraints);

        contatoLabel8.setText("Peso Líquido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtPesoLiquido.setMinimumSize(new java.awt.Dimension(120, 25));
        txtPesoLiquido.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesoLiquido, gridBagConstraints);

        contatoLabel6.setText("Peso Bruto Balança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Peso Tara Balança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel13.setText("Peso Líquido Balança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        txtPesoLiquidoBalanca.setMinimumSize(new java.awt.Dimension(120, 25));
        txtPesoLiquidoBalanca.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesoLiquidoBalanca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesoBrutoBalanca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPesoTara, gridBagConstraints);

        chkInformarPesoTaraTotalManualmente.setText("Informar Manual Peso Tara e Total");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        contatoPanel1.add(chkInformarPesoTaraTotalManualmente, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblMotivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMotivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new java.awt.Dimension(650, 44));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(650, 44));

        contatoLabel23.setText("Placa");
        contatoLabel23.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel23, gridBagConstraints);

        txtPlaca.setMinimumSize(new java.awt.Dimension(120, 22));
        txtPlaca.setPreferredSize(new java.awt.Dimension(120, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtPlaca, gridBagConstraints);

        contatoLabel16.setText("Nome-Motorista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        txtNomeMotorista.setMinimumSize(new java.awt.Dimension(380, 25));
        txtNomeMotorista.setPreferredSize(new java.awt.Dimension(380, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNomeMotorista, gridBagConstraints);

        contatoLabel14.setText("CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCPFMotorista, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setMinimumSize(new java.awt.Dimension(650, 44));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(650, 44));

        contatoLabel1.setText("Data Ticket");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel9.setText("Número");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtNumero, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigoBarras, gridBagConstraints);

        contatoLabel17.setText("Código de Barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataTicket, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        txtObservacao.setMinimumSize(new java.awt.Dimension(300, 100));
        txtObservacao.setPreferredSize(new java.awt.Dimension(300, 100));
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoLabel11.setText("Grade Cor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        cmbGradeCor.setMinimumSize(new java.awt.Dimension(500, 25));
        cmbGradeCor.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbGradeCor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlConversaoProdutos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlCentroEstoque, gridBagConstraints);

        contatoLabel18.setText("Vr. Preço Médio Unitário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel18, gridBagConstraints);

        txtValorPrecoMedioUnitario.setMinimumSize(new java.awt.Dimension(120, 25));
        txtValorPrecoMedioUnitario.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtValorPrecoMedioUnitario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlNotaTerceiros, gridBagConstraints);

        lblChaveNotaFiscalEntrada.setText("Chave da Nota Fiscal de Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel4.add(lblChaveNotaFiscalEntrada, gridBagConstraints);

        txtChaveNotaFiscalEntrada.setMinimumSize(new java.awt.Dimension(500, 25));
        txtChaveNotaFiscalEntrada.setPreferredSize(new java.awt.Dimension(500, 25));
        try {
            // Eleven groups of four digits, 44 digits in all, the length of an electronic invoice
            // access key. Literals stay out of the value, and the text is stripped with
            // ClearUtil.refinaAll before it is stored or searched.
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            // The same mask is used for the default, display and edit states, so the key always
            // shows in grouped form.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtChaveNotaFiscalEntrada.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtChaveNotaFiscalEntrada, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel6.add(contatoTabbedPane1, gridBagConstraints);

        // The button group makes the two status radios exclusive, so only one status value can be
        // read back.
        Status.add(rdbFechado);
        rdbFechado.setText("Fechado");
        rdbFechado.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(rdbFechado, gridBagConstraints);

        Status.add(rdbAberto);
        rdbAberto.setText("Aberto");
        rdbAberto.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(rdbAberto, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        contatoPanel6.add(txtDataCadastro, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoTabbedPane2.addTab("Ticket", contatoPanel6);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(txtDataFinal, gridBagConstraints);

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(120, 27));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 27));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 27));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel7.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPesquisarLotes.add(contatoPanel7, gridBagConstraints);

        // Placeholder model, replaced in initTable by the lot-ticket model.
        tblTickets.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblTickets);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlPesquisarLotes.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Pesquisar Lotes", pnlPesquisarLotes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Passes only the key code. The search itself ignores everything but Enter.
     */
    private void txtPlacaTicketFiscalKeyReleased(java.awt.event.KeyEvent evt) {
        pesquisarPlacaTicketFiscal(evt.getKeyCode());
    }

    private void txtLeituraQrCodeKeyReleased(java.awt.event.KeyEvent evt) {
    }

    /**
     * Reflection, parsing and class-lookup errors from QR processing are logged and shown with
     * their whole cause chain. The form keeps whatever was filled before the error.
     */
    private void txtLeituraQrCodeFocusLost(FocusEvent evt) {
        try {
            processarLeituraQrCode();
        } catch (ClassNotFoundException | ExceptionReflection | ExceptionParseObject ex) {
            logger.error(ex);
            DialogsHelper.showError("Ocorreu um erro ao processar o QR Code: " + UtilException.getAllCauses(ex));
        }
    }

    /**
     * Fills the widgets from the current ticket and does nothing when it is null. The product must
     * be shown before preencherGradeCor and preencherLoteFabricacao run, because they read it from
     * the panel. Otherwise the combo would not hold the ticket's grade colour, and the lot panel
     * would have no product.
     */
    @Override
    public void currentObjectToScreen() {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Kept aside so screenToCurrentObject can copy it to the new entity it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlFornecedor.setAndShowCurrentObject(vo.getUnidadeFatFornecedor());
            pnlTransportador.setAndShowCurrentObject(vo.getTransportador());
            txtPlaca.setText(vo.getPlaca());
            txtNomeMotorista.setText(vo.getNomeMotorista());
            txtCPFMotorista.setText(vo.getCpfMotorista());
            txtNumero.setLong(vo.getNumero());
            // The entity stores date and hour separately, and they are merged here into one
            // timestamp for the date-time field.
            txtDataTicket.setCurrentDate(ToolDate.toTimestamp(vo.getDataTicket(), vo.getHoraTicket()));
            txtCodigoBarras.setText(vo.getCodigoBarras());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            preencherGradeCor();
            cmbGradeCor.setSelectedItem(vo.getGradeCor());
            preencherLoteFabricacao();
            pnlLoteFabricacao.setAndShowCurrentObject(vo.getLoteFabricacao());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            chkInformarPesoTaraTotalManualmente.setSelectedFlag(vo.getInfManualPeso());
            txtMotivo.setText(vo.getMotivoManualPeso());
            txtPesoBruto.setDouble(vo.getPesoBruto());
            txtPesoLiquido.setDouble(vo.getPesoLiquido());
            txtPesoBrutoBalanca.setPeso(vo.getPesoBrutoBalanca());
            txtPesoTara.setPeso(vo.getPesoTara());
            txtPesoLiquidoBalanca.setDouble(vo.getPesoLiquidoBalanca());
            txtObservacao.setText(vo.getObservacao());
            pnlConversaoProdutos.setAndShowCurrentObject(vo.getConversaoProdutos());
            // Only ABERTO and FECHADA select a radio. Any other status leaves both radios as they
            // were.
            if (vo.getStatus().equals(EnumConstTicketFiscalStatus.ABERTO.value)) {
                rdbAberto.setSelected(true);
            } else if (vo.getStatus().equals(EnumConstTicketFiscalStatus.FECHADA.value)) {
                rdbFechado.setSelected(true);
            }
            txtValorPrecoMedioUnitario.setDouble(vo.getValorPrecoMedio());
            txtChaveNotaFiscalEntrada.setText(vo.getChaveNotaFiscalEntrada());
            pnlNotaTerceiros.setAndShowCurrentObject(vo.getNotaTerceiros());
            chcMovimentarEstoque.setSelectedFlag(vo.getMovimentarEstoque());
            // Hands the ticket's sheets to the sheet editor and moves to the first one.
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
        }
    }

    /**
     * Builds a new TicketFiscalTerceiros from the widgets and replaces currentObject with it.
     * Loaded fields that have no widget are not carried over, except the update timestamp kept in
     * dataAtualizacao. Validation reads this object afterwards.
     */
    @Override
    public void screenToCurrentObject() {
        TicketFiscalTerceiros vo = new TicketFiscalTerceiros();
        // A null or non-positive identifier leaves the id unset, so the entity counts as new. For
        // example, 0 gives a new record, while 125 updates ticket 125.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlFornecedor.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        // Plates are stored in upper case, matching the upper-case search in
        // pesquisarPlacaTicketFiscal.
        vo.setPlaca(txtPlaca.getText().toUpperCase());
        vo.setNomeMotorista(txtNomeMotorista.getText());
        vo.setCpfMotorista(ToolString.refina(txtCPFMotorista.getText()));
        // The same number goes to both numeroInfManual and numero.
        vo.setNumeroInfManual(txtNumero.getLong());
        vo.setNumero(txtNumero.getLong());
        // Date and hour both take the same date-time value. The entity keeps the two parts, which
        // currentObjectToScreen merges again.
        vo.setDataTicket(txtDataTicket.getCurrentDate());
        vo.setHoraTicket(txtDataTicket.getCurrentDate());
        vo.setCodigoBarras(txtCodigoBarras.getText());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setGradeCor((GradeCor) cmbGradeCor.getSelectedItem());
        // getOrCreateLoteFab can return a lot built from the typed text when no existing lot was
        // picked. The ticket may therefore carry a lot that has not been saved yet.
        vo.setLoteFabricacao((LoteFabricacao) pnlLoteFabricacao.getOrCreateLoteFab());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setInfManualPeso(chkInformarPesoTaraTotalManualmente.isSelectedFlag());
        vo.setMotivoManualPeso(txtMotivo.getText());
        vo.setPesoBruto(txtPesoBruto.getDouble());
        vo.setPesoLiquido(txtPesoLiquido.getDouble());
        vo.setPesoBrutoBalanca(txtPesoBrutoBalanca.getPeso());
        vo.setPesoLiquidoBalanca(txtPesoLiquidoBalanca.getDouble());
        vo.setPesoTara(txtPesoTara.getPeso());
        vo.setObservacao(txtObservacao.getText());
        vo.setConversaoProdutos((ConversaoProdutos) pnlConversaoProdutos.getCurrentObject());
        // Turns the selected radio back into a status. If neither radio is selected, status stays
        // unset.
        if (rdbAberto.isSelected()) {
            vo.setStatus(EnumConstTicketFiscalStatus.ABERTO.value);
        } else if (rdbFechado.isSelected()) {
            vo.setStatus(EnumConstTicketFiscalStatus.FECHADA.value);
        }
        vo.setValorPrecoMedio(txtValorPrecoMedioUnitario.getDouble());
        vo.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiros.getCurrentObject());
        // The typed key is stripped of mask spaces. When an invoice is linked, the invoice's own
        // key replaces it, so the two always agree after a save.
        vo.setChaveNotaFiscalEntrada(ClearUtil.refinaAll(txtChaveNotaFiscalEntrada.getText()));
        if (vo.getNotaTerceiros() != null) {
            vo.setChaveNotaFiscalEntrada(vo.getNotaTerceiros().getChaveNFE());
        }
        vo.setMovimentarEstoque(chcMovimentarEstoque.isSelectedFlag());
        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        // Each sheet gets a back-reference to this ticket, so the relation is set from both sides
        // before saving.
        vo.getFichasTecnicas().forEach(i -> i.setTicketFiscalTerceiros(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The ticket DAO is used for the base panel's persistence and by the searches in this
        // class.
        return CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts at the supplier panel.
        pnlFornecedor.requestFocus();
    }

    /**
     * After the base clear, restores defaults that a blank form must show: today's registration
     * date, no update timestamp and the logged company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Checks the entity built by screenToCurrentObject in a fixed order and stops at the first
     * failure, with a message and focus on the field. The checks that weights are positive and
     * that gross is not below net run only when the option pesosZeradosTicEnt is NAO. Net scale
     * weight is checked only for closed tickets, and manual weighing needs a reason.
     */
    @Override
    public boolean isValidBeforeSave() {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) currentObject;
        // Each check reuses this flag; a false result returns at once.
        Boolean retValue = true;
        //Validação Fornecedor
        retValue = TextValidation.validateRequired(vo.getUnidadeFatFornecedor());
        if (retValue == false) {
            DialogsHelper.showError("Informe o fornecedor!");
            pnlFornecedor.requestFocus();
            return false;
        }
        //Validação Placa
        retValue = TextValidation.validateRequired(vo.getPlaca());
        if (retValue == false) {
            DialogsHelper.showError("Informe a placa!");
            txtPlaca.requestFocus();
            return false;
        }
        //Validação Número
        retValue = TextValidation.validateRequired(vo.getNumero());
        if (retValue == false) {
            DialogsHelper.showError("Informe o número do ticket!");
            txtNumero.requestFocus();
            return false;
        }
        //Validação DataTicket
        retValue = TextValidation.validateRequired(vo.getDataTicket());
        if (retValue == false) {
            DialogsHelper.showError("Informe a data do ticket!");
            txtDataTicket.requestFocus();
            return false;
        }
        //Validação GradeCor
        retValue = TextValidation.validateRequired(vo.getGradeCor());
        if (retValue == false) {
            DialogsHelper.showError("Informe o produto!");
            cmbGradeCor.requestFocus();
            return false;
        }
        // Validar lote de fabricação
        retValue = TextValidation.validateRequired(vo.getLoteFabricacao());
        if (retValue == false) {
            DialogsHelper.showError("Informe o lote de fabricação!");
            pnlLoteFabricacao.requestFocus();
            return false;
        }
        // Validar Centro Estoque
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Centro de Estoque!");
            pnlCentroEstoque.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // Validar pesos
        retValue = TextValidation.validateRequired(vo.getPesoBruto());
        if (retValue == false) {
            DialogsHelper.showError("Informe o peso bruto!");
            txtPesoBruto.requestFocus();
            return false;
        }
        // The ticket options are read without a null check here, so a missing options record makes
        // validation throw.
        if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoBruto() <= 0)) {
            DialogsHelper.showError("Peso Bruto deve ser maior que 0!");
            txtPesoBruto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPesoLiquido());
        if (retValue == false) {
            DialogsHelper.showError("Informe o peso líquido!");
            txtPesoLiquido.requestFocus();
            return false;
        }
        if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoLiquido() <= 0)) {
            DialogsHelper.showError("Peso Líquido deve ser maior que 0!");
            txtPesoLiquido.requestFocus();
            return false;
        }
        // With the option NAO, for example, gross 1000 and net 1200 are rejected, while gross 1200
        // and net 1000 pass. With any other option value, zero weights are allowed and this
        // comparison is skipped.
        if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoBruto() < vo.getPesoLiquido())) {
            DialogsHelper.showError("Peso Bruto não pode ser menor que Peso Líquido!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPesoBrutoBalanca());
        if (retValue == false) {
            DialogsHelper.showError("Informe o peso bruto balança!");
            txtPesoBrutoBalanca.requestFocus();
            return false;
        }
        if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoBrutoBalanca() <= 0)) {
            DialogsHelper.showError("Peso Bruto Balança deve ser maior que 0!");
            txtPesoBrutoBalanca.requestFocus();
            return false;
        }
        // Net scale weight is required only for closed tickets. An open ticket can be saved after
        // the first weighing without it.
        if (vo.getStatus().equals(EnumConstTicketFiscalTerceirosStatus.FECHADA.value)) {
            retValue = TextValidation.validateRequired(vo.getPesoLiquidoBalanca());
            if (retValue == false) {
                DialogsHelper.showError("Informe o peso liquido balança!");
                txtPesoLiquidoBalanca.requestFocus();
                return false;
            }
            if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoLiquidoBalanca() <= 0)) {
                DialogsHelper.showError("Peso Líquido Balança deve ser maior que 0!");
                txtPesoBrutoBalanca.requestFocus();
                return false;
            }
            // Example: gross scale 15000 and net scale 15500 fail when zero weights are not
            // allowed.
            if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getPesosZeradosTicEnt(), EnumConstantsMentorSimNao.NAO.getValue())) && (vo.getPesoBrutoBalanca() < vo.getPesoLiquidoBalanca())) {
                DialogsHelper.showError("Peso Bruto Balança não pode ser menor que Peso Líquido Balança!");
                return false;
            }
        }
        // When weights were entered by hand, the reason is mandatory. The reason field is visible
        // only in that mode.
        if (vo.getInfManualPeso().equals(EnumConstantsMentorSimNao.SIM.value)) {
            if (((TextValidation.validateRequired(vo.getMotivoManualPeso()) == false))) {
                DialogsHelper.showError("Motivo é obrigatório!");
                txtMotivo.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts to changes from the two panels that registered this listener. A new product refreshes
     * the grade colours, the lot panel's product and the average price. A new invoice copies its
     * key, after the duplicate check.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            preencherGradeCor();
            preencherLoteFabricacao();
            preencherValorUnitario();
        } else if (source.equals(pnlNotaTerceiros)) {
            preencherChaveNotaTerceiros();
        }
    }

    /**
     * Fills the combo with every grade colour from every grade of the current product, in order,
     * then clears the selection so one must be chosen. With no product, the old list stays.
     */
    private void preencherGradeCor() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            List grades = new ArrayList();
            for (ProdutoGrade pg : produto.getGradesProduto()) {
                grades.addAll(pg.getGradesCores());
            }
            cmbGradeCor.setModel(new DefaultComboBoxModel(grades.toArray()));
            cmbGradeCor.setSelectedIndex(-1);
        }
    }

    /**
     * The lot panel uses this product for its searches. A null product is passed through as well.
     */
    private void preencherLoteFabricacao() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        pnlLoteFabricacao.setProduto(produto);
    }

    /**
     * After the base new action, sets the ticket time to now and status to open, and applies the
     * manual-weight state with the scale weights zeroed. Stock movement comes from the options
     * only when options exist.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataTicket.setCurrentDate(new Date());
        rdbAberto.setSelected(true);
        habilitarDesabilitar(true);
        if (StaticObjects.getOpcoesTicketFiscal() != null) {
            chcMovimentarEstoque.setSelectedFlag(StaticObjects.getOpcoesTicketFiscal().getMovimentarEstoqueTicketEnt());
        }
    }

    /**
     * On first display, the open-ticket list is loaded and the sheet editor finishes its setup.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pesquisarTicketFiscalEmAberto();
        pnlFichaTecnica.afterShow();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Routes focus loss. Either scale field recalculates net weight, the lot text resolves or
     * creates a lot, and the key field searches for the invoice.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPesoBrutoBalanca.getTxtPeso())) {
            calcularPesoTara();
        } else if (e.getSource().equals(txtPesoTara.getTxtPeso())) {
            calcularPesoTara();
        } else if (e.getSource().equals(pnlLoteFabricacao.getTxtCustom())) {
            defineLote();
        } else if (e.getSource().equals(txtChaveNotaFiscalEntrada)) {
            pesquisarNotaFiscalTerceiros();
        }
    }

    /**
     * Despite its name, computes the net scale weight as gross scale minus tare, and only when
     * both are present. Example: 15000 gross and 5000 tare give 10000. No lower bound is applied,
     * so a tare above gross gives a negative value.
     */
    private void calcularPesoTara() {
        if ((txtPesoBrutoBalanca.getPeso() != null) && (txtPesoTara.getPeso() != null)) {
            txtPesoLiquidoBalanca.setDouble(txtPesoBrutoBalanca.getPeso() - txtPesoTara.getPeso());
        }
    }

    /**
     * Does nothing for an empty field or when no QR model matches. Otherwise it passes supplier,
     * carrier and product through their checks, then writes plate, driver CPF and both typed
     * weights. A missing weight becomes 0.0. Grade colour and lot are not filled from the code.
     */
    private void processarLeituraQrCode() throws ClassNotFoundException, ExceptionReflection, ExceptionParseObject {
        String qrCode = txtLeituraQrCode.getText();
        if (ToolMethods.isStrWithData(qrCode)) {
            TempDadosQrCode data = parseAndEvaluate(qrCode);
            if (ToolMethods.isNotNull(data)) {
                process(data.getFornecedor());
                process(data.getTransportador());
                process(data.getProduto());

                txtPlaca.setText(data.getPlaca());
                txtCPFMotorista.setText(data.getCpfMotorista());
                txtPesoBruto.setDouble(data.getPesoBruto() != null ? data.getPesoBruto().doubleValue() : 0.0);
                txtPesoLiquido.setDouble(data.getPesoLiquido() != null ? data.getPesoLiquido().doubleValue() : 0.0);

            }
        }
    }

    /**
     * The service returns one map per matching model, each keyed by ItemModeloQrCode. No match
     * gives null and one match is used as is. For several matches, every key is offered in a
     * dialog, and the map containing the chosen key is evaluated. Cancelling gives null. Example:
     * two matching models show two choices.
     */
    private TempDadosQrCode parseAndEvaluate(String qrCode) throws ExceptionReflection, ExceptionParseObject {
        ServiceOpcoesQrCodeImpl service = getBean(ServiceOpcoesQrCodeImpl.class);
        List<Map<ItemModeloQrCode, Map<String, String>>> modelos = service.parse(StaticObjects.getLogedEmpresa(), qrCode, TicketFiscalTerceiros.class);
        Map<ItemModeloQrCode, Map<String, String>> sel = null;
        if (modelos.isEmpty()) {
            return null;
        }
        if (modelos.size() == 1) {
            sel = modelos.get(0);
        } else {
            List<ItemModeloQrCode> input = modelos.stream().flatMap(map -> map.keySet().stream()).collect(Collectors.toList());
            ItemModeloQrCode itemSel = (ItemModeloQrCode) DialogsHelper.showInputDialog("Foi encontrado mais de um modelo com a parametrização do QRCode. Selecione o que será utilizado:", "Modelos", input.toArray());
            if (itemSel != null) {
                sel = modelos.stream().filter(map -> map.containsKey(itemSel)).findFirst().orElse(null);
            }
        }
        if (sel != null) {
            return service.evaluate(sel);
        }
        return null;
    }

    /**
     * The supplier is used only when both it and its person are active. With no billing unit an
     * error is shown. One unit is set directly, and several open a selection dialog whose result
     * goes to the panel as returned.
     */
    private void process(Fornecedor fornecedor) {
        if (ToolMethods.isNotNull(fornecedor)) {
            if (ToolMethods.isEquals(fornecedor.getAtivo(), EnumConstStatusObjeto.ATIVO.getValue())
                    && ToolMethods.isEquals(fornecedor.getPessoa().getAtivo(), EnumConstStatusObjeto.ATIVO.getValue())) {
                if (!ToolMethods.isWithData(fornecedor.getUnidadesFatForn())) {
                    DialogsHelper.showError("Fornecedor não conta com nenhuma unidade de faturamento.");
                } else if (ToolMethods.isEquals(fornecedor.getUnidadesFatForn().size(), 1)) {
                    pnlFornecedor.setAndShowCurrentObject(fornecedor.getUnidadesFatForn().get(0));
                } else if (fornecedor.getUnidadesFatForn().size() > 1) {
                    UnidadeFatFornecedor ret = (UnidadeFatFornecedor) DialogsHelper.showInputDialog("Selecione uma unidade de faturamento", "Fornecedor", fornecedor.getUnidadesFatForn().toArray());
                    pnlFornecedor.setAndShowCurrentObject(ret);
                }
            } else {
                DialogsHelper.showError("Fornecedor/Pessoa estão inativos.");
            }
        }
    }

    /**
     * The carrier is set only when both it and its person are active. Otherwise an error names
     * both.
     */
    private void process(Transportador transportador) {
        if (ToolMethods.isNotNull(transportador)) {
            if (ToolMethods.isEquals(transportador.getAtivo(), EnumConstStatusObjeto.ATIVO.getValue())
                    && ToolMethods.isEquals(transportador.getPessoa().getAtivo(), EnumConstStatusObjeto.ATIVO.getValue())) {
                pnlTransportador.setAndShowCurrentObject(transportador);
            } else {
                DialogsHelper.showError("Transportador/Pessoa estão inativos.");
            }
        }
    }

    /**
     * An inactive product is rejected by name. An active one is shown, its grade colours are
     * reloaded and the lot panel is cleared, so a lot from an earlier product cannot remain.
     */
    private void process(Produto produto) {
        if (ToolMethods.isNotNull(produto)) {
            if (!ToolMethods.isEquals(produto.getAtivo(), EnumConstStatusObjeto.ATIVO.getValue())) {
                DialogsHelper.showError("Produto " + produto.getNome() + " está inativo.");
            } else {
                pnlProduto.setAndShowCurrentObject(produto);
                preencherGradeCor();
                pnlLoteFabricacao.clear();
            }
        }
    }

    /**
     * Editing an existing ticket always selects Fechado, so saving the edit stores it as closed.
     * Conversion is emptied, and habilitarDesabilitar(false) keeps the loaded scale weights.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        rdbFechado.setSelected(true);
        pnlConversaoProdutos.setAndShowCurrentObject(null);
        habilitarDesabilitar(false);
    }

    /**
     * Runs only on Enter, and the trimmed plate must have exactly 7 characters. It then searches
     * open tickets with the upper-cased plate and loads the first one found. Example: "abc1d23"
     * becomes "ABC1D23". A search error only shows an info dialog.
     */
    private void pesquisarPlacaTicketFiscal(int key) {
        try {
            if (key != KeyEvent.VK_ENTER) {
                return;
            }
            String placa = txtPlacaTicketFiscal.getText();
            if (placa.trim().length() != 7) {
                DialogsHelper.showInfo("Placa deve possuir 7 caracteres!");
                return;
            }
            placa = placa.toUpperCase();
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros().getVOClass());
            b.and().equal("placa", placa);
            b.and().equal("status", EnumConstTicketFiscalTerceirosStatus.ABERTO.value);
            List<TicketFiscalTerceiros> listTicketFiscal = Service.executeSearch(b);
            if ((listTicketFiscal != null) && (!listTicketFiscal.isEmpty())) {
                preencherTicketFiscal(listTicketFiscal.get(0));
                ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o Ticket Fiscal!");
        }
    }

    /**
     * Makes the given ticket current and paints it, then selects Fechado and keeps its scale
     * weights. Saving a ticket picked by double click or by plate therefore stores it as closed.
     */
    private void preencherTicketFiscal(TicketFiscalTerceiros vo) {
        setCurrentObject(vo);
        callCurrentObjectToScreen();
        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 1, 1);
        rdbFechado.setSelected(true);
        habilitarDesabilitar(false);
    }

    /**
     * Manual mode applies only when the checkbox is ticked and the option to disable manual
     * weighing is NAO. Then the reason appears and both scale readers accept typing. Otherwise the
     * reason is hidden and cleared and the readers stop manual input. The scale weights are zeroed
     * when clearPeso is true, and the checkbox is disabled when the option is SIM.
     */
    private void habilitarDesabilitar(boolean clearPeso) {
        if ((chkInformarPesoTaraTotalManualmente.isSelected()) && (isEquals(StaticObjects.getOpcoesTicketFiscal().getDesabilitarinformarManualPesoTaraTotal(), EnumConstantsMentorSimNao.NAO.value))) {
            lblMotivo.setVisible(true);
            txtMotivo.setVisible(true);
            txtPesoBrutoBalanca.informarManual(EnumConstantsMentorSimNao.SIM.getValue());
            txtPesoTara.informarManual(EnumConstantsMentorSimNao.SIM.getValue());
        } else {
            lblMotivo.setVisible(false);
            txtMotivo.setVisible(false);
            txtMotivo.clear();
            txtPesoBrutoBalanca.informarManual(EnumConstantsMentorSimNao.NAO.getValue());
            txtPesoTara.informarManual(EnumConstantsMentorSimNao.NAO.getValue());
            if (clearPeso) {
                txtPesoBrutoBalanca.setPeso(0.0);
                txtPesoTara.setPeso(0.0);
            }
            if (isEquals(StaticObjects.getOpcoesTicketFiscal().getDesabilitarinformarManualPesoTaraTotal(), EnumConstantsMentorSimNao.SIM.value)) {
                chkInformarPesoTaraTotalManualmente.setEnabled(false);
            }
        }
    }

    /**
     * After a save, the open-ticket list is reloaded, since a ticket may have been opened or
     * closed.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * Reloads the list after a cancel as well, keeping it current with other users' changes.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * Clears the table, then loads every open ticket of the logged company. A query error leaves
     * the table empty and shows a message.
     */
    private void pesquisarTicketFiscalEmAberto() {
        try {
            tblPlacasTicketFiscalAberto.clear();
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros().getVOClass());
            b.and().equal("status", EnumConstTicketFiscalTerceirosStatus.ABERTO.value).and().
                    equal("empresa", getLoggedEmpresa());
            List<TicketFiscalTerceiros> listTicketFiscal = Service.executeSearch(b);
            tblPlacasTicketFiscalAberto.addRows(listTicketFiscal, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Ticket Fiscal em Aberto!");
        }
    }

    @Override
    public void confirmBeforeAction() throws Exception {
    }

    /**
     * Reloads the open list after a lookup by key as well.
     */
    @Override
    public void findFromPrimaryKey(Object key) {
        super.findFromPrimaryKey(key);
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * One listener serves three sources: the manual-weight checkbox, the print button and the lot
     * search button.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkInformarPesoTaraTotalManualmente)) {
            habilitarDesabilitar(true);
        } else if (e.getSource().equals(btnImpressaoTicketFiscal)) {
            this.impressaoTicketFiscal();
        } else if (e.getSource().equals(btnPesquisar)) {
            pesquisarLotes();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    /**
     * Recalculates on release of either reader's button, so a value just read from the scale
     * updates the net weight.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.getSource().equals(txtPesoTara.getBtnPeso())) {
            calcularPesoTara();
        } else if (e.getSource().equals(txtPesoBrutoBalanca.getBtnPeso())) {
            calcularPesoTara();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Reads the product's stock balance at the ticket date, or now if the date is empty, for the
     * logged company. Only values are loaded, across all availability types and own stock centres.
     * The average value is written only when a balance comes back. Errors are just logged, and the
     * field keeps its old value.
     */
    private void preencherValorUnitario() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            SaldoEstoqueGeralBasico saldo;
            try {
                saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, ((txtDataTicket.getCurrentDate() != null) ? txtDataTicket.getCurrentDate() : new Date()),
                        StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);
                if (saldo != null) {
                    txtValorPrecoMedioUnitario.setDouble(saldo.getValorMedio());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Option ids 0 to 7 are the keys that processOption matches, so the texts and ids must stay
     * aligned with its branches.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Atualizar Preco Medio"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Avaliar Lote Fabricação"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Vincular NF Terceiros"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Exportar XML Ticket Fiscal Entrada"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Importar XML Ticket Fiscal Entrada"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Balança GridNet Por Número"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Balança GridNet Por Período"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Vinc./Atual. Ticket da NF Terceiros"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            atualizarPrecoMedioTickets();
        } else if (option.getIdOption() == 1) {
            avaliarLotesFabricacao();
        } else if (option.getIdOption() == 2) {
            vincularNFTerceiros();
        } else if (option.getIdOption() == 3) {
            // The same dialog handles both directions. NAO selects export and SIM selects import.
            ExportarImportarXmlTicketFiscalEntradaFrame.showDialog(EnumConstantsMentorSimNao.NAO.value);
        } else if (option.getIdOption() == 4) {
            ExportarImportarXmlTicketFiscalEntradaFrame.showDialog(EnumConstantsMentorSimNao.SIM.value);
        } else if (option.getIdOption() == 5) {
            // NAO opens the scale dialog by ticket number, and SIM by period.
            balancaGridNetPorNumeroPeriodo(EnumConstantsMentorSimNao.NAO.getValue());
        } else if (option.getIdOption() == 6) {
            balancaGridNetPorNumeroPeriodo(EnumConstantsMentorSimNao.SIM.getValue());
        } else if (option.getIdOption() == 7) {
            VincAtualTicketNFTerceirosFrame.showDialog();
        }

    }

    /**
     * Asks for a date range, and cancelling either date aborts with an error. All tickets in the
     * range get the average price of their product on their ticket date, worked out once for each
     * date and product pair. The tickets are saved together. Query or save errors are only logged.
     */
    private void atualizarPrecoMedioTickets() {
        try {
            Date dataInicial = DialogsHelper.showInputDate("Informe a data inicial!");
            Date dataFinal = DialogsHelper.showInputDate("Informe a data final!");
            if ((dataInicial == null) || (dataFinal == null)) {
                DialogsHelper.showError("Informe a data inicial e data final!");
                return;
            }
            List<TicketFiscalTerceiros> tickets = getTicketsPorPeriodo(dataInicial, dataFinal);
            if ((tickets != null) && (!tickets.isEmpty())) {
                List<ItemTicket> itens = new ArrayList<ItemTicket>();
                for (TicketFiscalTerceiros t : tickets) {
                    boolean achou = false;
                    // Linear search of the cache by date and product equality. For example, three
                    // tickets where two share a product and day cause two balance lookups, not
                    // three.
                    for (ItemTicket i : itens) {
                        if (i.getData().equals(t.getDataTicket()) && (i.getProduto().equals(t.getProduto()))) {
                            achou = true;
                            t.setValorPrecoMedio(i.getValorMedio());
                        }
                    }
                    if (!achou) {
                        ItemTicket i = new ItemTicket();
                        i.setData(t.getDataTicket());
                        i.setProduto(t.getProduto());
                        i.setValorMedio(getValorMedio(i.getData(), i.getProduto()));
                        itens.add(i);
                        t.setValorPrecoMedio(i.getValorMedio());
                    }
                }
                // Saves every fetched ticket in one call, including those whose price did not
                // change.
                Service.saveOrUpdateCollection(tickets);
                DialogsHelper.showInfo("Tickets atualizados com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Passes the range and company as request attributes and calls the service operation named
     * findTicketFiscal. The result is cast to a ticket list without a type check.
     */
    private List<TicketFiscalTerceiros> getTicketsPorPeriodo(Date dataInicial, Date dataFinal) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("dataInicial", dataInicial);
        c.setAttribute("dataFinal", dataFinal);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        return (List<TicketFiscalTerceiros>) CoreServiceFactory.getServiceTicketFiscalTerceiros().execute(c, "findTicketFiscal");
    }

    /**
     * Cache entry pairing a ticket date and a product with the average value already worked out
     * for them. Matching uses Date.equals and Produto.equals, so two tickets share an entry only
     * when their dates are equal to the millisecond.
     */
    class ItemTicket {

        private Produto produto;
        private Date data;
        private Double valorMedio;

        public Produto getProduto() {
            return produto;
        }

        public void setProduto(Produto produto) {
            this.produto = produto;
        }

        public Date getData() {
            return data;
        }

        public void setData(Date data) {
            this.data = data;
        }

        public Double getValorMedio() {
            return valorMedio;
        }

        public void setValorMedio(Double valorMedio) {
            this.valorMedio = valorMedio;
        }
    }

    /**
     * Same balance query as preencherValorUnitario, but for the given date. Both no balance and a
     * service error return 0.0, so the affected tickets get a zero average price.
     */
    private Double getValorMedio(Date data, Produto produto) {
        try {
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, data,
                    StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                    null);
            if (saldo != null) {
                return saldo.getValorMedio();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return 0.0;
    }

    /**
     * Without a current ticket nothing happens. Otherwise missing sheets are added to its lot in
     * memory, and the lot frame opens on that lot with state 1.
     */
    private void avaliarLotesFabricacao() {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) currentObject;
        if (vo == null) {
            return;
        }
        LoteFabricacao lote = vo.getLoteFabricacao();
        definirInfoAnaliseLote(vo);
        LinkClass l = new LinkClass();
        l.setClassGoTo(LoteFabricacaoFrame.class);
        l.setCurrentObject(lote);
        l.setState(1);
        MenuDispatcher.gotToResource(l);
    }

    /**
     * Returns early when there are no ticket options. For each sheet model configured for the
     * ticket's product and company, it skips models the lot already has. Otherwise it builds a new
     * sheet for the current user and adds it to the lot. Nothing is saved here, and the lot frame
     * receives the changed lot.
     */
    private void definirInfoAnaliseLote(TicketFiscalTerceiros vo) {
        LoteFabricacao lote = vo.getLoteFabricacao();
        if (StaticObjects.getOpcoesTicketFiscal() == null) {
            return;
        }
        List<ItemConfModeloFichaTecnicaProduto> dados = getBean(ServiceItemConfModeloFichaTecnicaProdutoImpl.class).get(vo.getProduto(), vo.getEmpresa());
        for (ItemConfModeloFichaTecnicaProduto temp : dados) {
            Optional<FichaTecnicaLoteFabricacao> found = lote.getFichaTecnica().stream().filter(i -> ToolMethods.isEquals(i.getModeloFichaTecnica(), temp.getModeloFichaTecnica())).findFirst();
            // A configured model that already has a sheet on the lot is skipped. The models after
            // it are still checked and added when missing.
            if (found.isPresent()) {
                continue;
            }
            FichaTecnicaLoteFabricacao f = new HelperLoteFabricacao().build(lote).novaFichaTecnica(temp.getModeloFichaTecnica(), StaticObjects.getUsuario());
            lote.getFichaTecnica().add(f);
            // When the new sheet holds the key configured as the sample-quantity key, it gets the
            // net scale weight as text. Example: 10000.0 becomes "10000.0".
            Optional<ValoresFichaLoteFab> foundChave = f.getValoresFicha().stream().filter(i -> ToolMethods.isEquals(i.getChave(), StaticObjects.getOpcoesTicketFiscal().getChaveFichaTecnicaQtdAmostragem())).findFirst();
            if (foundChave.isPresent()) {
                foundChave.get().setValor(vo.getPesoLiquidoBalanca().toString());
            }
        }
    }

    /**
     * Runs when the lot text loses focus. Without a product only the popup closes, and text equal
     * to the current lot's name also just closes it. Creating lots must be allowed by the
     * purchasing option equal to 1. The service then finds or creates the lot for the product and
     * text, and it is shown only when the popup has no suggestions.
     */
    private void defineLote() {
        LoteFabricacao l = (LoteFabricacao) pnlLoteFabricacao.getCurrentObject();
        String lote = pnlLoteFabricacao.getTxtCustom().getText();
        Produto p = (Produto) pnlProduto.getCurrentObject();
        if (p == null) {
            pnlLoteFabricacao.closePopup();
            return;
        }
        if ((l != null) && (isEquals(lote, l.getLoteFabricacao()))) {
            pnlLoteFabricacao.closePopup();
            return;
        }
        // When the option is not 1, the method returns with the popup left as it is and no lot
        // resolved.
        if (!isEquals(StaticObjects.getOpcoesCompraSuprimentos().getPermitirCriarLoteTickTerc(), (short) 1)) {
            return;
        }
        LoteFabricacao lt = getBean(ServiceLoteFabricacaoImpl.class).findOrCreateLote(p, lote, false);
        if (!pnlLoteFabricacao.isPopupShowingWithItens()) {
            pnlLoteFabricacao.setAndShowCurrentObject(lt);
            pnlLoteFabricacao.closePopup();
        }
    }

    /**
     * Needs a current ticket and a note picked in the finder, and shows an error if either is
     * missing. The note is then set on the ticket, which is saved directly and repainted. A save
     * error is logged and shown.
     */
    private void vincularNFTerceiros() {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um ticket fiscal!");
            return;
        }
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (nota == null) {
            DialogsHelper.showError("Informe a nota fiscal a ser vinculada com o ticket!");
            return;
        }
        vo.setNotaTerceiros(nota);
        try {
            currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros(), vo);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao salvar o ticket fiscal!");
        }
    }

    /**
     * Prints only closed tickets, and nothing happens for open ones. It builds a PDF from the
     * report configured in the ticket options, using the ticket's repository objects, then opens
     * the file. Build or IO errors and open errors each show their own message.
     */
    private void impressaoTicketFiscal() {
        TicketFiscalTerceiros vo = (TicketFiscalTerceiros) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um Ticket Fiscal Entrada");
            return;
        }
        if (vo.getStatus().equals(EnumConstTicketFiscalTerceirosStatus.FECHADA.value)) {
            try {
                DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).
                        gerarConverterFormatoImpBI(StaticObjects.getOpcoesTicketFiscal().getBiImpTicketFiscalEntrada(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(vo));
                ContatoOpenToolsUtilities.openFile(out.getFile().getAbsolutePath());
            } catch (ExceptionBuildBI | ExceptionIO ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a Impressão do Ticket Fiscal!");
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * After the scale dialog returns, the open list is reloaded, since the dialog can create
     * tickets.
     */
    private void balancaGridNetPorNumeroPeriodo(Short numeroPeriodo) {
        BalancaGridNetFrame.showDialog(numeroPeriodo);
        pesquisarTicketFiscalEmAberto();
    }

    /**
     * When the duplicate check passes, the key field mirrors the picked invoice, or is cleared
     * when no invoice is selected. When the check fails, the check itself has already cleared
     * both.
     */
    private void preencherChaveNotaTerceiros() {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) pnlNotaTerceiros.getCurrentObject();
        if (verificarExisteNotaTicket(notaFiscalTerceiros)) {
            if (notaFiscalTerceiros != null) {
                txtChaveNotaFiscalEntrada.setText(notaFiscalTerceiros.getChaveNFE());
            } else {
                txtChaveNotaFiscalEntrada.clear();
            }
        }
    }

    /**
     * Only when the option allowing several tickets per invoice is NAO: if any ticket already uses
     * this invoice, both the key field and the invoice panel are cleared, an error is shown and
     * false is returned. In every other case it returns true.
     */
    private boolean verificarExisteNotaTicket(NotaFiscalTerceiros notaFiscalTerceiros) {
        if ((isEquals(StaticObjects.getOpcoesTicketFiscal().getHabilitarMaisTicketNota(), EnumConstantsMentorSimNao.NAO.getValue()))) {
            List<TicketFiscalTerceiros> listTicket = serviceTicketFiscalTerceirosImpl.pesquisarTicketFiscalTerceirosPorNotaTerceiros(notaFiscalTerceiros);
            if ((listTicket != null) && (!listTicket.isEmpty())) {
                txtChaveNotaFiscalEntrada.clear();
                pnlNotaTerceiros.clear();
                DialogsHelper.showError("Já existe Ticket Fiscal Entrada com esta Nota Fiscal Terceiros!");
                return false;
            }
        }
        return true;
    }

    /**
     * A non-empty stripped key is used to look up and show the invoice. Then
     * preencherChaveNotaTerceiros always runs, so the key field is rewritten from whatever invoice
     * the panel now holds. If it holds none, the field is cleared.
     */
    private void pesquisarNotaFiscalTerceiros() {
        if (ToolMethods.isStrWithData(ClearUtil.refinaAll(txtChaveNotaFiscalEntrada.getText()))) {
            pnlNotaTerceiros.setAndShowCurrentObject(serviceNotaFiscalTerceirosImpl.findNotaTerceirosPorChave(ClearUtil.refinaAll(txtChaveNotaFiscalEntrada.getText())));
        }
        preencherChaveNotaTerceiros();
    }

    /**
     * Both dates are required, with focus on the missing one. It then lists the company's tickets
     * in that range returned by the service's lot-without-sheet-evaluation search. Right-clicking
     * a row opens its lot.
     */
    private Boolean pesquisarLotes() {
        if (TextValidation.validateRequired(txtDataInicial.getCurrentDate()) == false) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (TextValidation.validateRequired(txtDataFinal.getCurrentDate()) == false) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }
        List<TicketFiscalTerceiros> tickets = serviceTicketFiscalTerceirosImpl.pesquisarTicketsLoteSemAvaliacaoFichaTecnica(StaticObjects.getLogedEmpresa(), txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        tblTickets.addRows(tickets, false);
        return true;
    }

    /**
     * Refuses deletion when the ticket produced a stock adjustment that is used by at least one
     * own invoice, by throwing ExceptionService with a message. Otherwise deletion goes through
     * the ticket service instead of the base class.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        AjusteEstoque ajusteEstoque = serviceAjusteEstoqueImpl.pesquisarAjusteEstoqueTicketFiscalEntrada((TicketFiscalTerceiros) currentObject);
        if (ajusteEstoque != null) {
            List<NotaFiscalPropria> listNotaFiscalPropria = serviceNotaFiscalPropriaImpl.pesquisarNotaPropriaAjusteEstoque(ajusteEstoque);
            if (!listNotaFiscalPropria.isEmpty()) {
                throw new ExceptionService("Não é possível excluir o Ticket Fiscal Entrada, pois o mesmo foi usado no Ajuste Estoque e o ajuste foi usado em Nota Fiscal Própria!!");
            }
        }
        serviceTicketFiscalTerceirosImpl.deleteTicketFiscalTerceiros((TicketFiscalTerceiros) currentObject);
    }
    /**
     * Groups the Aberto and Fechado radios so that only one status can be selected.
     */
    private ContatoButtonGroup Status;
    private ContatoButton btnImpressaoTicketFiscal;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcMovimentarEstoque;
    /**
     * Switches the gross and tare scale readers between scale reading and typing. See
     * habilitarDesabilitar.
     */
    private ContatoCheckBox chkInformarPesoTaraTotalManualmente;
    /**
     * Holds the current product's grade colours, and its selection becomes the ticket's grade
     * colour.
     */
    private ContatoComboBox cmbGradeCor;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel23;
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
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblChaveNotaFiscalEntrada;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblPlacaTicketFiscal;
    private ContatoLabel lblPlacaTicketFiscal1;
    private ContatoLabel lblPlacasTicketFiscalAberto;
    private AutoCompleteSearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlConversaoProdutos;
    private UnidadeFatFornecedorSearchFrame pnlFornecedor;
    /**
     * Lot search that can also create a lot from typed text, both through defineLote and
     * getOrCreateLoteFab.
     */
    private AutoCompleteSearchLoteFabFrame pnlLoteFabricacao;
    private SearchEntityFrame pnlNotaTerceiros;
    private ContatoPanel pnlPesquisarLotes;
    private ProdutoSearchFrame pnlProduto;
    private AutoCompleteSearchEntityFrame pnlTransportador;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbFechado;
    /**
     * Open tickets of the logged company. A double click loads one in closed mode.
     */
    private ContatoTable tblPlacasTicketFiscalAberto;
    /**
     * Results of the lot search tab. A right click offers navigation to the lot.
     */
    private ContatoTable tblTickets;
    private ContatoCPFTextField txtCPFMotorista;
    /**
     * Masked 44-digit invoice key. Mask spaces are stripped before any use.
     */
    private ContatoMaskTextField txtChaveNotaFiscalEntrada;
    private ContatoAutoCompleteTextField txtCodigoBarras;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTimeTextField txtDataTicket;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLeituraQrCode;
    private ContatoTextField txtMotivo;
    private ContatoAutoCompleteTextField txtNomeMotorista;
    private ContatoLongTextField txtNumero;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPesoBruto;
    /**
     * Scale reader with a text field and a read button. Both are watched to recalculate the net
     * scale weight.
     */
    private ContatoLeitorBalanca txtPesoBrutoBalanca;
    private ContatoDoubleTextField txtPesoLiquido;
    /**
     * Derived field, read-only, holding gross scale minus tare.
     */
    private ContatoDoubleTextField txtPesoLiquidoBalanca;
    private ContatoLeitorBalanca txtPesoTara;
    private ContatoTextField txtPlaca;
    /**
     * Plate search input, separate from the ticket's own plate field. Enter searches open tickets
     * by plate.
     */
    private ContatoTextField txtPlacaTicketFiscal;
    private ContatoDoubleTextField txtValorPrecoMedioUnitario;

}
