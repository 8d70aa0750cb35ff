/*
 * Lets the user fulfil many warehouse orders at once and saves the result as one
 * GrupoAtendPedidoAlmox. Orders come from a date-range search or are added by id, and each becomes
 * a HashMap row with a "pedido" (AtendPedidoAlmox) and an "atender" flag. Selecting a row fills
 * the item table, then the grade table, then the detail tabs, and the field listeners write edits
 * straight into the selected AtendPedidoAlmoxItemGrade. "Processar" splits each grade's quantity
 * from stock balances. Saving runs screenToCurrentObject, which builds requisitions, transfers and
 * pre-billings, then isValidBeforeSave checks the quantities, then confirmAction creates follow-up
 * orders.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.modelodocfiscal.EnumConstModDocFiscal;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.opcoesestoque.EnumConstOpEstoqueOp;
import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmoxPreFatTransf;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItemGrade;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.components.pedidoalmoxarifado.CompPedidoAlmoxarifado;
import com.touchcomp.basementorservice.components.requisicao.impl.CompRequisicaoAtendimentoPedAlmox;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.helpers.impl.naturezaoperacao.HelperNaturezaOperacao;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesestoque.HelperOpcoesEstoque;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperRequisicao;
import com.touchcomp.basementorservice.helpers.impl.unidadefatcliente.HelperUnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.naturezaoperacao.ServiceNaturezaOperacaoImpl;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.situacaodocumento.ServiceSituacaoDocumentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoShowEntityFrame;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.action.BusinessIntelligenceAction;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAlmoxPreFatTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.AtendPedAmoxPreFatColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.ItemAtendPedAlmoxTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.ItemAtendPedAmoxColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.SaldoEstCentroEstColunmModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.SaldoEstCentroEstTableModel;
import mentor.gui.frame.fiscal.prefaturamentonf.PreFaturamentoNFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.pedidoalmoxarifado.PedidoAlmoxarifadoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class AtendimentoPedidoAlmoxarifadoFrame extends BasePanel implements New, FocusListener, OptionMenuClass, ActionListener, ItemListener, CaretListener, EntityChangedListener {

    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds the loaded group's update timestamp, which no widget shows. currentObjectToScreen
     * stores it, screenToCurrentObject copies it into the rebuilt group, and clearScreen resets it
     * to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;

    /**
     * Taken from the application context when the frame is built. It splits a grade's quantity
     * into requisition items from stock balances, and it builds the requisition grades shown in
     * the requisition tab.
     */
    CompRequisicaoAtendimentoPedAlmox compRequisicaoAtendimentoPedAlmox = (CompRequisicaoAtendimentoPedAlmox) Context.get(CompRequisicaoAtendimentoPedAlmox.class);

    /**
     * Generates one requisition for each fulfilled order in getPedidos, and sums requisition
     * quantities for the check in validarGrade.
     */
    HelperRequisicao helperRequisicao = (HelperRequisicao) Context.get(HelperRequisicao.class);

    /**
     * Keeps the Normal and Urgente radios exclusive. tipoNecessidadeitemStateChanged stores Normal
     * as 0 and Urgente as 1 on the selected grade.
     */
    private ContatoButtonGroup TipoNecessidade;
    private ContatoButton btnAplicarEmTodos;
    private ContatoButton btnPesqAtendPedidos;
    private ContatoSearchButton btnPesquisarEstDetalhado;
    private ContatoButton btnProcessar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnRemoverItem;
    private ContatoCheckBox chcAtenderParcialmente;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEmpresaPedido;
    private ContatoCheckBox chcFiltrarNaturezaOperacao;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblAplicarEmTodos;
    private ContatoLabel lblDataAtendimento;
    private ContatoLabel lblDataNecessidade;
    private ContatoLabel lblDataPedidoPedidoAlmoxarifado;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacaoPedidoAt;
    private ContatoLabel lblQuantidadeCotar;
    private ContatoLabel lblQuantidadeCotar1;
    private ContatoLabel lblQuantidadePedidoAlmoxarifado;
    private SearchEntityFrame pnlCentroCusto;
    private SearchEntityFrame pnlEmpresaAtendimento;
    private SearchEntityFrame pnlEmpresaPedido;
    /**
     * Sub-panel that edits the requisition items of the selected grade. showGradeAtend gives it
     * the grade's list, and buildInfoRequisicao gives it the product, source stock center and
     * grades.
     */
    private AtendimentoPedAlmoxItemReqFrame pnlItemRequisicao;
    /**
     * Sub-panel that edits the stock-center transfer items of the selected grade. Its list is the
     * grade's own list, and buildInfoItemTransf supplies the source and destination centers.
     */
    private AtendimentoPedAlmoxTransfItemFrame pnlItemTransferencia;
    private ContatoPanel pnlNecessidadeCompra;
    private SearchEntityFrame pnlNecessidadeCompras;
    private ContatoPanel pnlPedidoAlmox;
    private SearchEntityFrame pnlPedidoAlmoxarifado;
    private ContatoPanel pnlTipoNecessidade;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbTipoNecessidadeNormal;
    private ContatoRadioButton rdbTipoNecessidadeUrgente;
    private ContatoScrollPane scrollGrade;
    private ContatoScrollPane scrollRequisicao;
    private ContatoSplitPane splitAtendimento;
    private ContatoTabbedPane tabAtendimento;
    private ContatoTable tblEstoqueDetalhado;
    private ContatoTable tblGradeItensPedAlmoxarifado;
    private ContatoTable tblItensPedido;
    private ContatoTable tblPedidoAlmoxarifado;
    private ContatoTable tblPreFaturamentoTransf;
    private ContatoDateTextField txtDataAtendimento;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataNecessidade;
    private ContatoDateTextField txtDataPedidoPedidoAlmoxarifado;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdPedido;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoAtendParcial;
    private ContatoTextField txtNecessidadeCompraObservacao;
    private ContatoTextField txtObservacao;
    private ContatoTextArea txtObservacaoPedidoAt;
    private ContatoDoubleTextField txtQuantidadeCotar;
    private ContatoDoubleTextField txtQuantidadePedidoAlmoxarifado;
    private ContatoDoubleTextField txtQuantidadeTransferirNF;

    /**
     * The order matters. initComponents creates every widget, initFields then attaches listeners
     * and DAOs to those widgets, and initTables replaces the placeholder table models. Running
     * initFields first would hit null fields, and the placeholder models would stay in use if
     * initTables were skipped.
     */
    public AtendimentoPedidoAlmoxarifadoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        TipoNecessidade = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesqAtendPedidos = new ContatoButton();
        lblDataAtendimento = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        btnRemover = new ContatoDeleteButton();
        contatoLabel6 = new ContatoLabel();
        txtIdPedido = new ContatoLongTextField();
        btnProcessar = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresaAtendimento = new SearchEntityFrame();
        pnlEmpresaPedido = new SearchEntityFrame();
        chcFiltrarEmpresaPedido = new ContatoCheckBox();
        cmbNaturezaOperacao = new ContatoComboBox();
        chcFiltrarNaturezaOperacao = new ContatoCheckBox();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel9 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblItensPedido = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblPedidoAlmoxarifado = new ContatoTable();
        btnRemoverItem = new ContatoButton();
        lblObservacaoPedidoAt = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoPedidoAt = new ContatoTextArea();
        jLabel3 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        splitAtendimento = new ContatoSplitPane();
        scrollGrade = new ContatoScrollPane();
        tblGradeItensPedAlmoxarifado = new ContatoTable();
        scrollRequisicao = new ContatoScrollPane();
        tabAtendimento = new ContatoTabbedPane();
        pnlNecessidadeCompra = new ContatoPanel();
        lblQuantidadeCotar = new ContatoLabel();
        txtQuantidadeCotar = new ContatoDoubleTextField();
        lblDataNecessidade = new ContatoLabel();
        txtDataNecessidade = new ContatoDateTextField();
        pnlCentroCusto = new SearchEntityFrame();
        pnlNecessidadeCompras = new SearchEntityFrame();
        btnAplicarEmTodos = new ContatoButton();
        lblAplicarEmTodos = new ContatoLabel();
        pnlTipoNecessidade = new ContatoPanel();
        rdbTipoNecessidadeNormal = new ContatoRadioButton();
        rdbTipoNecessidadeUrgente = new ContatoRadioButton();
        lblObservacao = new ContatoLabel();
        txtNecessidadeCompraObservacao = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        chcAtenderParcialmente = new ContatoCheckBox();
        txtMotivoAtendParcial = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        pnlItemTransferencia = new AtendimentoPedAlmoxTransfItemFrame();
        pnlItemRequisicao = new AtendimentoPedAlmoxItemReqFrame();
        contatoPanel6 = new ContatoPanel();
        lblQuantidadeCotar1 = new ContatoLabel();
        txtQuantidadeTransferirNF = new ContatoDoubleTextField();
        pnlPedidoAlmox = new ContatoPanel();
        lblQuantidadePedidoAlmoxarifado = new ContatoLabel();
        txtQuantidadePedidoAlmoxarifado = new ContatoDoubleTextField();
        lblDataPedidoPedidoAlmoxarifado = new ContatoLabel();
        txtDataPedidoPedidoAlmoxarifado = new ContatoDateTextField();
        pnlPedidoAlmoxarifado = new SearchEntityFrame();
        contatoPanel11 = new ContatoPanel();
        btnPesquisarEstDetalhado = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblEstoqueDetalhado = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblPreFaturamentoTransf = new ContatoTable();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataAtendimento = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(1150, 600));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1150, 600));

        contatoPanel3.setMinimumSize(new java.awt.Dimension(694, 60));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(694, 50));

        btnPesqAtendPedidos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesqAtendPedidos.setText("Pesquisar");
        btnPesqAtendPedidos.setMaximumSize(null);
        btnPesqAtendPedidos.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesqAtendPedidos.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(btnPesqAtendPedidos, gridBagConstraints);

        lblDataAtendimento.setText("Data de Agendamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataAtendimento, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Atendimento dos Pedidos ao Almoxarifado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Atendimento dos Pedidos ao Almoxarifado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnRemover, gridBagConstraints);

        contatoLabel6.setText("Id Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtIdPedido, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new java.awt.Dimension(127, 20));
        btnProcessar.setPreferredSize(new java.awt.Dimension(127, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnProcessar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa Atendimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel8.add(pnlEmpresaAtendimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel8.add(pnlEmpresaPedido, gridBagConstraints);

        chcFiltrarEmpresaPedido.setText("Filtrar por Empresa Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcFiltrarEmpresaPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel8.add(cmbNaturezaOperacao, gridBagConstraints);

        chcFiltrarNaturezaOperacao.setText("Filtrar por Natureza Operação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(chcFiltrarNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(552, 200));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(552, 200));

        // A placeholder of four empty rows and no columns. initTables swaps it for
        // ItemAtendPedAlmoxTableModel, so no code reads it.
        tblItensPedido.setModel(new DefaultTableModel(new Object [][] {{}, {}, {}, {}
        }, new String [] {}
        ));
        tblItensPedido.putClientProperty("ACCESS", 1);
        // A click on an item row goes to showOptions. Only the right button opens the "Substituir
        // Produto" popup.
        tblItensPedido.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblItensPedidoMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblItensPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(jScrollPane3, gridBagConstraints);

        contatoLabel1.setText("Itens do Pedido(Para substituir produtos, clique com o botao direito sobre o item)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel9.add(contatoLabel1, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(552, 200));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(552, 200));

        // A placeholder that initTables replaces with the AtendPedAlmoxTableModel subclass, which
        // rows the order maps.
        tblPedidoAlmoxarifado.setModel(new DefaultTableModel(new Object [][] {{}, {}, {}, {}
        }, new String [] {}
        ));
        tblPedidoAlmoxarifado.putClientProperty("ACCESS", 1);
        // A right click on an order row opens the popup that shows or prints the underlying
        // PedidoAlmoxarifado.
        tblPedidoAlmoxarifado.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblPedidoAlmoxarifadoMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(tblPedidoAlmoxarifado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(jScrollPane4, gridBagConstraints);

        btnRemoverItem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItem.setText("Remover item (atender no futuro)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        contatoPanel9.add(btnRemoverItem, gridBagConstraints);

        lblObservacaoPedidoAt.setText("Observação do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel9.add(lblObservacaoPedidoAt, gridBagConstraints);

        txtObservacaoPedidoAt.setColumns(20);
        txtObservacaoPedidoAt.setRows(5);
        // Read-only: showObs writes the order's purpose, its observation and the selected item's
        // observation here.
        txtObservacaoPedidoAt.setReadOnly();
        jScrollPane1.setViewportView(txtObservacaoPedidoAt);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane1, gridBagConstraints);

        jLabel3.setText("Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel9.add(jLabel3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel9);

        // The split is vertical. The grade table sits on top with the divider 130 pixels down, and
        // the detail tabs sit below in scrollRequisicao.
        splitAtendimento.setDividerLocation(130);
        splitAtendimento.setLeftComponent(scrollGrade);
        splitAtendimento.setOrientation(ContatoSplitPane.VERTICAL_SPLIT);

        tblGradeItensPedAlmoxarifado.setModel(new DefaultTableModel(new Object [][] {{}, {}, {}, {}
        }, new String [] {}
        ));
        tblGradeItensPedAlmoxarifado.putClientProperty("ACCESS", 1);
        scrollGrade.setViewportView(tblGradeItensPedAlmoxarifado);

        splitAtendimento.setLeftComponent(scrollGrade);

        lblQuantidadeCotar.setText("Quantidade a cotar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblQuantidadeCotar, gridBagConstraints);

        txtQuantidadeCotar.setMinimumSize(new java.awt.Dimension(100, 25));
        txtQuantidadeCotar.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNecessidadeCompra.add(txtQuantidadeCotar, gridBagConstraints);

        lblDataNecessidade.setText("Data Necessidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblDataNecessidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNecessidadeCompra.add(txtDataNecessidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(pnlNecessidadeCompras, gridBagConstraints);

        btnAplicarEmTodos.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnAplicarEmTodos.setText("Aplicar");
        btnAplicarEmTodos.setMinimumSize(new java.awt.Dimension(127, 20));
        btnAplicarEmTodos.setPreferredSize(new java.awt.Dimension(127, 20));
        // This generated handler does nothing. The button's real work arrives through the frame's
        // own actionPerformed, registered in initFields, which calls
        // aplicarDataNecessidadeEQtdACotar.
        btnAplicarEmTodos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAplicarEmTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNecessidadeCompra.add(btnAplicarEmTodos, gridBagConstraints);

        // The label states the rule that aplicarDataNecessidadeEQtdACotar enforces: only grades of
        // the selected items that have no need date receive the date.
        lblAplicarEmTodos.setText("Aplicar em todos os itens selecionados sem data necessidade informada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblAplicarEmTodos, gridBagConstraints);

        pnlTipoNecessidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Necessidade"));

        TipoNecessidade.add(rdbTipoNecessidadeNormal);
        rdbTipoNecessidadeNormal.setText("Normal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoNecessidade.add(rdbTipoNecessidadeNormal, gridBagConstraints);

        TipoNecessidade.add(rdbTipoNecessidadeUrgente);
        rdbTipoNecessidadeUrgente.setText("Urgente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoNecessidade.add(rdbTipoNecessidadeUrgente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(pnlTipoNecessidade, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlNecessidadeCompra.add(lblObservacao, gridBagConstraints);

        txtNecessidadeCompraObservacao.setMinimumSize(new java.awt.Dimension(800, 25));
        txtNecessidadeCompraObservacao.setPreferredSize(new java.awt.Dimension(800, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlNecessidadeCompra.add(txtNecessidadeCompraObservacao, gridBagConstraints);

        // The first detail tab holds the purchase-need fields: quote quantity, need date, cost
        // center, linked need, need type and observation. Each writes into the selected grade
        // through the focus, item or caret handlers.
        tabAtendimento.addTab("Necessidade de Compra", pnlNecessidadeCompra);

        chcAtenderParcialmente.setText("Atender Parcialmente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(chcAtenderParcialmente, gridBagConstraints);

        txtMotivoAtendParcial.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(txtMotivoAtendParcial, gridBagConstraints);

        contatoLabel8.setText("Motivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        // On this tab the partial checkbox and its motive text feed the atenderParcialmente flag
        // and the motive field. validarAtendimentos checks both.
        tabAtendimento.addTab("Atendimento Parcial", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.4;
        gridBagConstraints.weighty = 0.5;
        contatoPanel5.add(pnlItemTransferencia, gridBagConstraints);

        tabAtendimento.addTab("Transferencia", contatoPanel5);

        tabAtendimento.addTab("Requisicao", pnlItemRequisicao);

        lblQuantidadeCotar1.setText("Quantidade a transferir por NF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel6.add(lblQuantidadeCotar1, gridBagConstraints);

        txtQuantidadeTransferirNF.setMinimumSize(new java.awt.Dimension(100, 25));
        txtQuantidadeTransferirNF.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtQuantidadeTransferirNF, gridBagConstraints);

        // The transfer-by-invoice quantity typed here becomes quantidadeTransferenciaNF.
        // getPedidos turns any value above 0 into pre-billing items.
        tabAtendimento.addTab("Pre Fat. Transferencia", contatoPanel6);

        lblQuantidadePedidoAlmoxarifado.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPedidoAlmox.add(lblQuantidadePedidoAlmoxarifado, gridBagConstraints);

        txtQuantidadePedidoAlmoxarifado.setMinimumSize(new java.awt.Dimension(100, 25));
        txtQuantidadePedidoAlmoxarifado.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPedidoAlmox.add(txtQuantidadePedidoAlmoxarifado, gridBagConstraints);

        lblDataPedidoPedidoAlmoxarifado.setText("Data Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPedidoAlmox.add(lblDataPedidoPedidoAlmoxarifado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPedidoAlmox.add(txtDataPedidoPedidoAlmoxarifado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlPedidoAlmox.add(pnlPedidoAlmoxarifado, gridBagConstraints);

        // The quantity and date entered here are set aside for a new warehouse order, which
        // confirmAction creates by cloning the original order.
        tabAtendimento.addTab("Pedido Almoxarifado", pnlPedidoAlmox);

        btnPesquisarEstDetalhado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEstDetalhadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 250, 0, 0);
        contatoPanel11.add(btnPesquisarEstDetalhado, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 27));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 402));

        // A placeholder that initTables replaces with SaldoEstCentroEstTableModel, which
        // pesquisarSaldos fills.
        tblEstoqueDetalhado.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblEstoqueDetalhado.setMinimumSize(new java.awt.Dimension(600, 120));
        tblEstoqueDetalhado.setPreferredSize(new java.awt.Dimension(600, 120));
        jScrollPane2.setViewportView(tblEstoqueDetalhado);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(jScrollPane2, gridBagConstraints);

        tabAtendimento.addTab("Estoque Detalhado", contatoPanel11);

        // The detail tabs sit inside a scroll pane, so their fixed-size panels still fit the lower
        // half of the split.
        scrollRequisicao.setViewportView(tabAtendimento);

        splitAtendimento.setRightComponent(scrollRequisicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(splitAtendimento, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Atendimento", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel2.add(pnlUsuario, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtObservacao.setText("contatoTextField1");
        txtObservacao.setMinimumSize(new java.awt.Dimension(500, 18));
        txtObservacao.setPreferredSize(new java.awt.Dimension(500, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtObservacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros dados", contatoPanel2);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(552, 200));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(552, 200));

        tblPreFaturamentoTransf.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblPedidoAlmoxarifado.putClientProperty("ACCESS", 1);
        jScrollPane5.setViewportView(tblPreFaturamentoTransf);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Pre Faturamento Transferencias", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        // The large weights make the main tab pane take all the extra space. The header fields on
        // the rows above keep their preferred sizes.
        add(contatoTabbedPane1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Data Atendimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtDataAtendimento, gridBagConstraints);
    }

    /**
     * Routed through showOptions, which ignores every button except the right one.
     */
    private void tblItensPedidoMouseClicked(MouseEvent evt) {
        showOptions(evt);
    }

    private void tblPedidoAlmoxarifadoMouseClicked(MouseEvent evt) {
        // Only the right button (BUTTON3) opens the order popup; left clicks just change the
        // selection.
        if (evt.getButton() == MouseEvent.BUTTON3) {
            showPedidoAlmoxarifado(evt);
        }
    }

    /**
     * Loads detailed balances for the selected grade; nothing happens when no grade is selected.
     */
    private void btnPesquisarEstDetalhadoActionPerformed(ActionEvent evt) {
        pesquisarSaldos();
    }

    /**
     * The empty generated handler. The working handler is the frame's actionPerformed.
     */
    private void btnAplicarEmTodosActionPerformed(ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        GrupoAtendPedidoAlmox vo = ((GrupoAtendPedidoAlmox) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // converterListaAtendPedido with true marks every saved attendance as fulfilled.
            // getPedidos keeps only rows with that flag, so all of them stay in the group on a
            // later save.
            tblPedidoAlmoxarifado.addRows(converterListaAtendPedido(vo.getAtendimentosPedAlmox(), true), false);
            txtObservacao.setText(vo.getObservacao());
            txtDataAtendimento.setCurrentDate(vo.getDataAtendimento());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            // Selecting row 0 fires the selection listener set in initTables, which calls showItem
            // for that row.
            if (tblPedidoAlmoxarifado.getObjects().size() > 0) {
                tblPedidoAlmoxarifado.setSelectRows(0, 0);
            }
            tblPreFaturamentoTransf.addRows(vo.getGrupoAtendPedPreFatNF(), false);
            habilitarDesabilitarCamposNecessidade(false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        try {
            GrupoAtendPedidoAlmox vo = new GrupoAtendPedidoAlmox();
            vo.setDataAtendimento(txtDataAtendimento.getCurrentDate());
            vo.setDataAtualizacao(dataAtualizacao);
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
            vo.setEmpresa(txtEmpresa.getEmpresa());
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setDataInicial(txtDataInicial.getCurrentDate());
            vo.setDataFinal(txtDataFinal.getCurrentDate());
            vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
            vo.setObservacao(txtObservacao.getText());
            // This must run before setTotalizadores, because the totals read the requisition and
            // transfer lists that getPedidos fills.
            vo.setAtendimentosPedAlmox(getPedidos(vo));
            setTotalizadores(vo);
            currentObject = vo;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoAtendPedidoAlmox();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        txtDataAtendimento.setCurrentDate(new Date());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(tabAtendimento, 4, true, 4);
        pnlEmpresaPedido.setAndShowCurrentObject(StaticObjects.getLogedEmpresa());
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        tblPedidoAlmoxarifado.clearSelection();
        tblItensPedido.clear();
        tblGradeItensPedAlmoxarifado.clear();
        ContatoManageComponents.manageComponentsState(tabAtendimento, 4, true, 4);
        GrupoAtendPedidoAlmox gr = (GrupoAtendPedidoAlmox) currentObject;
        for (GrupoAtendPedidoAlmoxPreFatTransf gra : gr.getGrupoAtendPedPreFatNF()) {
            if (gra.getPreFaturamentoNF().getNotaFiscalPropria() != null) {
                throw new ExceptionService("Atendimento possui pré faturamento que já foi faturado e por isso não é possível editar.");
            }
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction();

    }

    private void listarPedidosAlmoxarifado() {
        // The search is wrapped in a MentorRunnable and handed to the main frame's runnable
        // registry. It runs only when isAllowAction permits.
        if (isAllowAction()) {
            MentorRunnable m = new MentorRunnable("ToolTipText", "ToolTipText") {
                @Override
                public void run() {
                    pesquisaPedidosNaoAtendidos();
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }
    }

    /**
     * Searches for unattended orders between the two dates. The filters go to the service
     * "findPedidosEntreDatasNaoAtendidos" as CoreRequestContext attributes. On success the date
     * fields are locked, automatic product substitution runs, and the table rows are replaced with
     * unticked rows. An empty result only shows a message and leaves the table as it was.
     */
    public void pesquisaPedidosNaoAtendidos() {
        if (!validaDadosAntesPesquisa()) {
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", txtDataInicial.getCurrentDate());
        cq.setAttribute("dataFim", txtDataFinal.getCurrentDate());

        HelperOpcoesEstoque helper = (HelperOpcoesEstoque) Context.get(HelperOpcoesEstoque.class);
        // When the stock option PERMITIR_VISUALIZAR_PED_ALMOX_OUTRA_EMP is on, the order company
        // is filtered only if its checkbox is ticked. Otherwise the search is always limited to
        // the logged company.
        if (StaticObjects.getOpcoesEstoque(false) != null
                && CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesEstoque(false)).getItens(), EnumConstOpEstoqueOp.PERMITIR_VISUALIZAR_PED_ALMOX_OUTRA_EMP)) {
            if (chcFiltrarEmpresaPedido.isSelected()) {
                cq.setAttribute("empresa", pnlEmpresaPedido.getCurrentObject());
            }

        } else {
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        }
        // The attendance-company and nature-of-operation filters are added only when their
        // checkboxes are ticked; the checkboxes also control whether the filter widgets are
        // visible.
        if (chcFiltrarEmpresa.isSelected()) {
            cq.setAttribute("empresaAtendimento", pnlEmpresaAtendimento.getCurrentObject());
        }
        if (chcFiltrarNaturezaOperacao.isSelected()) {
            cq.setAttribute("naturezaOperacao", cmbNaturezaOperacao.getSelectedItem());
        }
        try {
            List lista = (List) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findPedidosEntreDatasNaoAtendidos");
            if (lista.isEmpty()) {
                DialogsHelper.showInfo("Nenhum pedido ao almoxarifado encontrado.");
            } else {
                // Locking the dates keeps the range on screen equal to the one used for the rows.
                // These fields are also saved as the group's initial and final dates.
                txtDataInicial.setEnabled(false);
                txtDataFinal.setEnabled(false);
                // Substitution runs before the rows are built, because convertPedidoHash creates
                // attendance items from the order's current item list.
                substituirProdutosAuto(lista);
                // false marks each found order as not yet to be attended. The user ticks the
                // "atender" cell to include an order; until then showItem clears the item tables.
                lista = converterListaPedido(lista, false);
                tblPedidoAlmoxarifado.addRows(lista, false);
                // The item and grade tables are cleared, so nothing from before the search remains
                // selected against the new rows.
                tblItensPedido.clear();
                tblGradeItensPedAlmoxarifado.clear();
                DialogsHelper.showInfo("Pedidos pesquisados com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos ao Almoxarifado.\n" + ex.getMessage());
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos ao Almoxarifado.\n" + ex.getMessage());
        }
    }

    private void initTables() {

        tblPedidoAlmoxarifado.setModel(new AtendPedAlmoxTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the model stores the edit, showItem runs again, so ticking or unticking
                // "atender" shows or clears that order's items at once.
                super.setValueAt(aValue, row, column);
                showItem(tblPedidoAlmoxarifado.getSelectedObject());
            }

        });
        tblPedidoAlmoxarifado.setColumnModel(new AtendPedAmoxColunmModel());
        tblPedidoAlmoxarifado.setReadWrite();
        tblPedidoAlmoxarifado.setGetOutTableLastCell(false);
        tblPedidoAlmoxarifado.setProcessFocusFirstCell(false);
        tblPedidoAlmoxarifado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showItem(tblPedidoAlmoxarifado.getSelectedObject());
            }
        });

        tblPreFaturamentoTransf.setModel(new AtendPedAlmoxPreFatTableModel(new ArrayList()));
        tblPreFaturamentoTransf.setColumnModel(new AtendPedAmoxPreFatColunmModel());
        tblPreFaturamentoTransf.setReadWrite();
        tblPreFaturamentoTransf.setProcessFocusFirstCell(false);
        tblPreFaturamentoTransf.setGetOutTableLastCell(false);

        tblItensPedido.setModel(new ItemAtendPedAlmoxTableModel(new ArrayList()));
        tblItensPedido.setColumnModel(new ItemAtendPedAmoxColunmModel());
        tblItensPedido.setReadWrite();
        tblItensPedido.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showGrades();
            }
        });
        tblItensPedido.setProcessFocusFirstCell(false);
        tblItensPedido.setGetOutTableLastCell(false);

        tblGradeItensPedAlmoxarifado.setModel(new GradeItemAtendPedAlmoxTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // A cell edit on a grade row changes the grade object, so the detail tabs are
                // refreshed from it.
                super.setValueAt(aValue, rowIndex, columnIndex);
                showGradeAtend();
            }
        });
        tblGradeItensPedAlmoxarifado.setColumnModel(new GradeItemAtendPedAmoxColunmModel());
        tblGradeItensPedAlmoxarifado.setReadWrite();
        tblGradeItensPedAlmoxarifado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // With no grade selected, for example after the grade table is cleared, the
                // requisition panel is emptied so it does not keep the previous grade's items.
                if (tblGradeItensPedAlmoxarifado.getSelectedObject() != null) {
                    showGradeAtend();
                } else {
                    pnlItemRequisicao.setList(new ArrayList<ItemRequisicao>());
                    pnlItemRequisicao.setCurrentObject(null);
                    pnlItemRequisicao.clearScreen();
                }
            }
        });
        tblGradeItensPedAlmoxarifado.setProcessFocusFirstCell(false);
        tblGradeItensPedAlmoxarifado.setGetOutTableLastCell(false);

        // Starts with no rows; pesquisarSaldos adds balances for the selected grade.
        tblEstoqueDetalhado.setModel(new SaldoEstCentroEstTableModel(null));
        tblEstoqueDetalhado.setColumnModel(new SaldoEstCentroEstColunmModel());
        tblEstoqueDetalhado.setReadWrite();
    }

    /**
     * Reads the row map. When "atender" is true it lists that attendance's items and shows the
     * order observation without an item part. An unticked row or a null selection clears the item
     * and grade tables and the observation.
     */
    private void showItem(Object selectedObject) {
        if (selectedObject != null) {
            // itensPedidos
            HashMap h = (HashMap) selectedObject;
            AtendPedidoAlmox a = (AtendPedidoAlmox) h.get("pedido");
            Boolean atender = (Boolean) h.get("atender");
            // The flag is always a Boolean here, because convertAtendPedido stores the boolean it
            // receives.
            if (atender) {
                tblItensPedido.addRows(a.getAtendPedidoAlmoxItem(), false);
                showObs(a.getPedidoAlmoxarifado(), null);
                // Selecting the first item fires the item selection listener, which runs
                // showGrades for that item.
                if (tblItensPedido.getObjects().size() > 0) {
                    tblItensPedido.setSelectRows(0, 0);
                }
            } else {
                clearTables();
            }
        } else {
            clearTables();
        }

    }

    /**
     * Empties the item table, the grade table and the observation text, leaving no stale detail
     * after an order is unticked or deselected.
     */
    private void clearTables() {
        tblItensPedido.clear();
        tblGradeItensPedAlmoxarifado.clear();
        txtObservacaoPedidoAt.clear();
    }

    /**
     * Copies the selected grade into the detail widgets, then sets which of them can be edited.
     * Callers run it only when a grade is selected; a null selection would fail at the first
     * getter. Setting the radios and the partial checkbox here can fire the item listeners
     * registered in initFields, which write the values back into this same grade.
     */
    private void showGradeAtend() {
        AtendPedidoAlmoxItemGrade ped = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        pnlItemRequisicao.setList(ped.getItensRequisicao());
        txtQuantidadeCotar.setDouble(ped.getQuantidadeCotar());
        txtQuantidadeTransferirNF.setDouble(ped.getQuantidadeTransferenciaNF());
        txtDataNecessidade.setCurrentDate(ped.getDataNecessidade());
        // tipoNecessidade 0 selects Normal and 1 selects Urgente. tipoNecessidadeitemStateChanged
        // writes back the same mapping.
        rdbTipoNecessidadeNormal.setSelected(isEquals(ped.getTipoNecessidade(), (short) 0));
        rdbTipoNecessidadeUrgente.setSelected(isEquals(ped.getTipoNecessidade(), (short) 1));
        txtNecessidadeCompraObservacao.setText(ped.getObservacao());
        pnlCentroCusto.setAndShowCurrentObject(ped.getCentroCusto());
        chcAtenderParcialmente.setSelectedFlag(ped.getAtenderParcialmente());
        txtMotivoAtendParcial.setText(ped.getMotivoAtendParcial());
        pnlItemRequisicao.first();
        // A grade marked not to attend gets state 4 on both sub-panels and disabled need fields.
        // Only its display and motive remain.
        if (ped.getNaoAtender().shortValue() == 1) {
            ContatoManageComponents.manageComponentsState(pnlItemTransferencia, 4, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItemRequisicao, 4, true, 4);
            habilitarDesabilitarCamposNecessidade(false);
        } else if (!isEquals(ped.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getEmpresa(), getEmpresaCurrentObject())) {
            ContatoManageComponents.manageComponentsState(pnlItemTransferencia, 4, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItemRequisicao, 4, true, 4);
            habilitarDesabilitarCamposNecessidade(true);
        } else {
            ContatoManageComponents.manageComponentsState(pnlItemTransferencia, 0, true, 4);
            ContatoManageComponents.manageComponentsState(pnlItemRequisicao, 0, true, 4);
            // For an order of the group's own company, the sub-panels get state 0. The need fields
            // are enabled only while the frame's current state is 1 or 2.
            boolean state = isEquals(getCurrentState(), 2) || isEquals(getCurrentState(), 1);
            habilitarDesabilitarCamposNecessidade(state);
        }
        // item já enviado a cotação: exibe a necessidade de compra e bloqueia os campos
        if (ped.getAtendPedItemGradeNecCompra() != null) {
            pnlNecessidadeCompras.setAndShowCurrentObject(ped.getAtendPedItemGradeNecCompra().getNecessidadeCompra());
            habilitarDesabilitarCamposNecessidade(false);
        }
        // The transfer panel receives the grade's own list, so items edited there belong to the
        // grade that getPedidos later collects.
        pnlItemTransferencia.setList(ped.getItemTransfCentroEst());
        pnlItemTransferencia.first();
        txtQuantidadePedidoAlmoxarifado.setDouble(ped.getQtdPedidoAlmox());
        txtDataPedidoPedidoAlmoxarifado.setCurrentDate(ped.getDtPedidoAlmox());
        pnlPedidoAlmoxarifado.setAndShowCurrentObject(ped.getPedidoAlmoxarifado());
    }

    @Override
    public boolean isValidBeforeSave() {
        GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDataAtendimento());
        if (!retValue) {
            DialogsHelper.showWarning("Campo data de atendimento é obrigatório.");
            txtDataAtendimento.requestFocus();
            return false;
        }
        retValue = !vo.getAtendimentosPedAlmox().isEmpty();
        if (!retValue) {
            DialogsHelper.showWarning("Informe ao menos um pedido a ser atendido.");
            return false;
        }
        retValue = validarAtendimentos(vo);
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (isEquals(StaticObjects.getOpcoesCompraSuprimentos().getUtilizarNatOpPedAlmox(), (short) 1)) {
            ServiceNaturezaOperacaoImpl serviceNat = (ServiceNaturezaOperacaoImpl) getBean(ServiceNaturezaOperacaoImpl.class);
            List<NaturezaOperacao> dados = serviceNat.getNaturezasPedAlmox(StaticObjects.getLogedEmpresa());

            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException("Primeiro defina quais naturezas de operação são passíveis de serem utilizadas no pedido ao almoxarifado.");
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel<>(dados.toArray()));
        }

    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) currentObject;
            for (AtendPedidoAlmox atendimento : g.getAtendimentosPedAlmox()) {
                for (AtendPedidoAlmoxItem itemAtendimento : atendimento.getAtendPedidoAlmoxItem()) {
                    for (AtendPedidoAlmoxItemGrade gradeItem : itemAtendimento.getAtendPedAlmoxGrades()) {

                        if (gradeItem.getQtdPedidoAlmox() > 0) {
                            // The clone keeps the grade and colour and its other data, and only
                            // its quantity changes. The original grade is untouched.
                            GradeItemPedidoAlmoxarifado newGrade = (GradeItemPedidoAlmoxarifado) ToolClone.cloneEntity(gradeItem.getGradeItemPedAlmox());
                            newGrade.setQuantidade(gradeItem.getQtdPedidoAlmox());
                            PedidoAlmoxarifado newPedido = createPedido(newGrade);
                            gradeItem.setPedidoAlmoxarifado(newPedido);
                        }
                    }
                }
            }
            super.confirmAction();
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * If the final date is empty when the initial date loses focus, it is copied from the initial
     * date. Typing only a start date therefore searches one day.
     */
    private void txtDataInicialFocusLost() {
        if (txtDataFinal.getCurrentDate() == null) {
            txtDataFinal.setCurrentDate(txtDataInicial.getCurrentDate());
        }
    }

    /**
     * Both dates are required. The final date may equal the initial date, because before is
     * strict; only an earlier final date is rejected.
     */
    private boolean validaDadosAntesPesquisa() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showWarning("Informe a data de atendimento inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showWarning("Informe a data de atendimento final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showWarning("Data de atendimento final deve ser maior o igual a data de atendimento inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Registers the frame as the focus, action, item and caret listener for the detail widgets;
     * focusLost and the other handlers dispatch by event source. It sets the DAOs for the search
     * panels. The company filters are shown only when the stock option allows viewing other
     * companies' orders, and the nature filter only when the purchasing option is 1. The frame
     * gets a fixed size of 1636 by 884, used as both preferred and minimum size.
     */
    private void initFields() {

        pnlUsuario.setReadOnly();
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());

        // The initial date reacts to focus loss by filling the final date. The quantity and date
        // fields below react by writing into the selected grade.
        txtDataInicial.addFocusListener(this);
        txtQuantidadeCotar.addFocusListener(this);
        txtDataInicial.setReadWriteDontUpdate();
        txtDataFinal.setReadWriteDontUpdate();
        btnPesqAtendPedidos.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAplicarEmTodos.addActionListener(this);

        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getDAOCentroCusto());
        pnlNecessidadeCompras.setReadOnly();
        pnlNecessidadeCompras.setBaseDAO(DAOFactory.getInstance().getDAONecessidadeCompra());
        // Losing focus on the id field runs pesquisarPedido, which adds that order as a ticked
        // row.
        txtIdPedido.addFocusListener(this);
        btnProcessar.addActionListener(this);
        txtDataNecessidade.addFocusListener(this);
        txtNecessidadeCompraObservacao.addFocusListener(this);
        txtQuantidadeTransferirNF.addFocusListener(this);
        chcAtenderParcialmente.addItemListener(this);
        rdbTipoNecessidadeNormal.addItemListener(this);
        rdbTipoNecessidadeUrgente.addItemListener(this);
        // A caret listener, not a focus listener, so every change to the motive is copied into the
        // grade at once.
        txtMotivoAtendParcial.addCaretListener(this);
        pnlItemTransferencia.buildFieldsAtendAlmox();
        // Each filter checkbox shows or hides its own filter widget, and the search reads that
        // widget only when the box is ticked.
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresaAtendimento);
        chcFiltrarEmpresaPedido.addComponentToControlVisibility(pnlEmpresaPedido);
        chcFiltrarNaturezaOperacao.addComponentToControlVisibility(cmbNaturezaOperacao);

        HelperOpcoesEstoque helper = (HelperOpcoesEstoque) Context.get(HelperOpcoesEstoque.class);
        if (StaticObjects.getOpcoesEstoque(false) != null
                && CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesEstoque(false)).getItens(), EnumConstOpEstoqueOp.PERMITIR_VISUALIZAR_PED_ALMOX_OUTRA_EMP)) {
            chcFiltrarEmpresa.setVisible(true);
            chcFiltrarEmpresaPedido.setVisible(true);

        } else {
            chcFiltrarEmpresa.setVisible(false);
            chcFiltrarEmpresaPedido.setVisible(false);
        }
        if (StaticObjects.getOpcoesCompraSuprimentos(false) != null
                && isEquals(StaticObjects.getOpcoesCompraSuprimentos(false).getUtilizarNatOpPedAlmox(), (short) 1)) {
            chcFiltrarNaturezaOperacao.setVisible(true);
        } else {
            chcFiltrarNaturezaOperacao.setVisible(false);
        }

        pnlEmpresaAtendimento.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresaPedido.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlPedidoAlmoxarifado.setBaseDAO(DAOFactory.getInstance().getDAOPedidoAlmoxarifado());
        txtQuantidadePedidoAlmoxarifado.addFocusListener(this);
        txtDataPedidoPedidoAlmoxarifado.addFocusListener(this);
        // The new-order panel is enabled together with the partial-fulfilment checkbox, so a
        // quantity can be set aside only for a partially attended grade.
        chcAtenderParcialmente.addComponentToControlEnable(pnlPedidoAlmox, true);
        pnlPedidoAlmoxarifado.setReadOnly();
        // A cost center found in this panel arrives through objectFindChanged, which stores it on
        // the selected grade.
        pnlCentroCusto.addEntityChangedListener(this);
        setSize(1636, 884);
        setPreferredSize(this.getSize());
        setMinimumSize(this.getSize());
        contatoPanel11.setDontController();
    }

    /**
     * Returns the ticked attendances, each linked to the group. Every pre-billing quantity is
     * zeroed first, because setGrades adds to existing grade quantities. Without that reset a
     * second save would double them: a grade saved with 5 would become 10. For each ticked order
     * it regenerates the requisition, gathers all transfer items into one transfer, and sends
     * grades with an invoice-transfer quantity above 0 to the pre-billing.
     */
    private List<AtendPedidoAlmox> getPedidos(GrupoAtendPedidoAlmox vo) throws ExceptionService, ExceptionInvalidData {
        //zera a quantidade dos itens do pre faturamento e de cada grade dos mesmos
        for (GrupoAtendPedidoAlmoxPreFatTransf g : (List<GrupoAtendPedidoAlmoxPreFatTransf>) tblPreFaturamentoTransf.getObjects()) {
            for (PreFaturamentoNFItem p : g.getPreFaturamentoNF().getItens()) {
                p.setQuantidadeTotal(0.0);
                for (PreFaturamentoNFItemGrade r : p.getGrades()) {
                    r.setQuantidade(0.0);
                }
            }
        }
        List toRet = new ArrayList();
        for (Object o : tblPedidoAlmoxarifado.getObjects()) {
            HashMap h = (HashMap) o;
            AtendPedidoAlmox a = (AtendPedidoAlmox) h.get("pedido");
            Boolean b = (Boolean) h.get("atender");
            if (b) {
                toRet.add(a);
                a.setGrupoAtendPedidoAlmox(vo);
                // A new requisition is generated from the attendance each time and replaces the
                // one it had before.
                a.setRequisicao(helperRequisicao.gerarRequisicaoAtendPedidoAlmox(a));
                List allItens = new ArrayList();
                for (AtendPedidoAlmoxItem item : a.getAtendPedidoAlmoxItem()) {
                    for (AtendPedidoAlmoxItemGrade gr : item.getAtendPedAlmoxGrades()) {
                        allItens.addAll(gr.getItemTransfCentroEst());
                    }
                }

                // A transfer is built only when some grade has transfer items; an order that uses
                // only requisitions keeps its previous transfer reference untouched.
                if (allItens.size() > 0) {
                    getTransferencia(a, allItens, vo.getDataAtendimento());
                }
                allItens = new ArrayList();
                for (AtendPedidoAlmoxItem item : a.getAtendPedidoAlmoxItem()) {
                    for (AtendPedidoAlmoxItemGrade gr : item.getAtendPedAlmoxGrades()) {
                        if (gr.getQuantidadeTransferenciaNF() > 0) {
                            allItens.add(gr);
                        }
                    }
                }
                if (allItens.size() > 0) {
                    getPreFaturamentoNF(a, allItens, vo);
                }
            }
        }

        return toRet;
    }

    /**
     * Reuses the attendance's existing transfer when there is one, so saving again updates the
     * same transfer. Both dates become the attendance date and the company is the order's company.
     * Each item and each grade is linked back to its parent, so the whole tree can be saved from
     * the transfer.
     */
    private void getTransferencia(AtendPedidoAlmox a, List itens, Date dataEntSai) {
        TransferenciaCentroEstoque r = a.getTransferenciaCentroEst();
        if (r == null) {
            r = new TransferenciaCentroEstoque();
        }
        r.setDataCadastro(dataEntSai);
        r.setDataTransferencia(dataEntSai);
        r.setEmpresa(a.getPedidoAlmoxarifado().getEmpresa());
        r.setItemTransfCentroEstoque(itens);
        for (Object o : itens) {
            ItemTransfCentroEstoque it = (ItemTransfCentroEstoque) o;
            //itens
            it.setTransfCentroEstoque(r);
            for (GradeItemTransfCentroEstoque g : it.getGradeItemTransCentroEst()) {
                //grades
                g.setDataTransferencia(dataEntSai);
                g.setEmpresa(r.getEmpresa());
                g.setItemTransfCentroEst(it);
            }
        }
        a.setTransferenciaCentroEst(r);
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(txtQuantidadeTransferirNF)) {
        }
        if (e.getSource().equals(txtQuantidadeCotar)) {
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataInicial.getComponentDateTextField())) {
            txtDataInicialFocusLost();
        } else if (e.getSource().equals(txtQuantidadeCotar)) {
            txtQuantidadeCotarFocusLost();
        } else if (e.getSource().equals(txtIdPedido)) {
            pesquisarPedido();
        } else if (e.getSource().equals(txtDataNecessidade.getComponentDateTextField())) {
            txtDataNecessidadeFocusLost();
        } else if (e.getSource().equals(txtQuantidadeTransferirNF)) {
            txtQuantidadeTransfFocusLost();
        } else if (e.getSource().equals(txtNecessidadeCompraObservacao)) {
            txtObservacaoFocusLost();
        } else if (e.getSource().equals(txtQuantidadePedidoAlmoxarifado)) {
            txtQuantidadePedidoAlmoxarifado();
        } else if (e.getSource().equals(txtDataPedidoPedidoAlmoxarifado.getComponentDateTextField())) {
            txtDataPedidoPedidoAlmoxarifado();
        }
    }

    /**
     * Creates attendance items only for order items whose getAtendPedidoAlmoxItem is null. Items
     * already attended are skipped, so a partly attended order shows only what remains.
     */
    private void getAtendPedidoAlmoxItem(AtendPedidoAlmox a) {
        for (ItemPedidoAlmoxarifado i : a.getPedidoAlmoxarifado().getItensPedido()) {
            if (i.getAtendPedidoAlmoxItem() == null) {
                AtendPedidoAlmoxItem it = new AtendPedidoAlmoxItem();
                it.setAtendPedidoAlmox(a);
                it.setItemPedidoAlmoxarifado(i);
                getGradesItemPedidoAlmox(it);
                a.getAtendPedidoAlmoxItem().add(it);
            }
        }
    }

    /**
     * Creates one attendance grade for each order-item grade. Its default cost center is the order
     * item's, which the cost-center panel can later change.
     */
    private void getGradesItemPedidoAlmox(AtendPedidoAlmoxItem it) {
        for (GradeItemPedidoAlmoxarifado i : it.getItemPedidoAlmoxarifado().getGradesItensAlmoxarifado()) {
            AtendPedidoAlmoxItemGrade gr = new AtendPedidoAlmoxItemGrade();
            gr.setGradeItemPedAlmox(i);
            gr.setAtendPedidoAlmoxItem(it);
            gr.setCentroCusto(it.getItemPedidoAlmoxarifado().getCentroCusto());
            it.getAtendPedAlmoxGrades().add(gr);
        }
    }

    /**
     * Splits one grade's ordered quantity according to stock. Balances are fetched per lot,
     * quantity above 0, quantity only, own stock centers, for the attendance company (or the order
     * company when none is set). If the logged company differs from the order's company, the split
     * goes to invoice transfer; otherwise to requisition items. The remainder becomes a new-order
     * quantity when CRIAR_AUT_NOVO_PEDIDO_ALM_ESTOQUE_DISPONIVEL is on and ToolMethods.isWithData
     * accepts the balance total. Otherwise a positive remainder becomes the quote quantity, with a
     * warning. Example: 10 ordered, balances 3 and 4, other company: 7 is transferred and 3
     * remains.
     */
    private void gerarItensReqOuNecessidadeCompra(AtendPedidoAlmoxItemGrade gr, StringBuilder errors) throws ExceptionService {
        GradeCor gradeCor = gr.getGradeItemPedAlmox().getGradeCor();
        Empresa empresa = ToolMethods.isNotNull(gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresaAtendimento())
                ? gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresaAtendimento()
                : gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado().getEmpresa();
        Produto produto = gradeCor!=null ? gradeCor.getProdutoGrade().getProduto() : null;
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto,
                gradeCor, gradeCor, new Date(), null, null, null, empresa, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                null, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);

        // The requisition list is reset, so processing the same grade twice does not stack
        // requisition items.
        gr.setItensRequisicao(new ArrayList<>());
        double qtd = gr.getGradeItemPedAlmox().getQuantidade();
        double totalSaldo = somarSaldo(saldos);
        if (!isEquals(StaticObjects.getLogedEmpresa(),
                gr.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getEmpresa())) {
            // transferirItensPreFat writes the transferred amount into quantidadeTransferenciaNF
            // and returns what the balances could not cover.
            qtd = transferirItensPreFat(gr, saldos, qtd);
        } else {
            try {
                // The requisition component receives the attendance date from the header field,
                // plus the same balances, and returns the uncovered quantity.
                qtd = compRequisicaoAtendimentoPedAlmox.transferirItensReq(txtDataAtendimento.getCurrentDate(), gr, saldos, qtd);
            } catch (ExceptionParamCtbRequisicao ex) {
                throw new ExceptionService("Erro ao pesquisar as Naturezas da Requisição. " + ex.getMessage());
            }
        }

        if (CompOpcoes.isAffirmative(getBean(HelperOpcoesEstoque.class).build(StaticObjects.getOpcoesEstoque(true)).getItens(), EnumConstOpEstoqueOp.CRIAR_AUT_NOVO_PEDIDO_ALM_ESTOQUE_DISPONIVEL) &&
                ToolMethods.isWithData(Double.valueOf(totalSaldo))) {
            // With the option on, the remainder, 0 included, is set aside with today's date.
            // confirmAction later creates an order only when it is above 0.
            gr.setQtdPedidoAlmox(qtd);
            gr.setDtPedidoAlmox(new Date());
        } else {
            if (qtd > 0) {
                errors.append("Saldo insuficiente para atender o produto ").append(gradeCor.getProdutoGrade().getProduto()).append(" do pedido ")
                        .append(gr.getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getPedidoAlmoxarifado()).append(". A quantidade foi marcada para cotar e o Pré-Faturamento/Requisição pode não ser gerado.").append("\n");
                gr.setQuantidadeCotar(qtd);
            }
        }
    }

    /**
     * Adds up the balance quantities; an empty list gives 0.
     */
    private double somarSaldo(List<SaldoEstoqueGeral> saldos) {
        double totalSaldo = 0;
        for (SaldoEstoqueGeral s : saldos) {
            totalSaldo += s.getQuantidade();
        }
        return totalSaldo;
    }

    private void txtQuantidadeCotarFocusLost() {
        // Writes the quote quantity only when a grade is selected and not yet linked to a purchase
        // need. Otherwise the "already sent to quote" message is shown.
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setQuantidadeCotar(txtQuantidadeCotar.getDouble());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    private void txtQuantidadeTransfFocusLost() {
        // Stores the invoice-transfer quantity on the selected grade. Unlike the quote and date
        // handlers, this one does not check whether the grade was sent to quote.
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null) {
            a.setQuantidadeTransferenciaNF(txtQuantidadeTransferirNF.getDouble());
        }
    }

    private void txtDataNecessidadeFocusLost() {
        // Like the quote quantity: the need date is written only for a selected grade not yet
        // linked to a purchase need.
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setDataNecessidade(txtDataNecessidade.getCurrentDate());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar atendimento por pedido"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar Grupo por atendimento"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ir Para Pre Faturamento"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarAtendimentoPorPedido();
        } else if (option.getIdOption() == 2) {
            pesquisarGrupoPorIdAtendimento();
        } else if (option.getIdOption() == 3) {
            irParaPreFaturamento();
        }
    }

    /**
     * Opens a finder over attendances and, if one is picked, shows the whole group it belongs to.
     */
    private void pesquisarGrupoPorIdAtendimento() {

        final AtendPedidoAlmox atendPedidoAlmox = (AtendPedidoAlmox) finder(DAOFactory.getInstance().getDAOAtendimentoPedidoAlmoxarifado());
        if (atendPedidoAlmox != null) {

            setCurrentObject(atendPedidoAlmox.getGrupoAtendPedidoAlmox());
            callCurrentObjectToScreen();

        }
    }

    /**
     * Picks a warehouse order with a finder and asks the service
     * "findAtendimentoPedidoAlmoxarifado" for its group. A null result shows a message and clears
     * the screen; a service error only shows an error.
     */
    private void pesquisarAtendimentoPorPedido() {
        PedidoAlmoxarifado p = (PedidoAlmoxarifado) finder(DAOFactory.getInstance().getDAOPedidoAlmoxarifado());
        if (p != null) {
            try {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("pedidoAlmoxarifado", p);
                GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findAtendimentoPedidoAlmoxarifado");
                if (g != null) {
                    DialogsHelper.showInfo("Atendimento encontrado.");

                    setCurrentObject(g);
                    callCurrentObjectToScreen();

                } else {
                    DialogsHelper.showInfo("Nenhum atendimento encontrado para o pedido almoxarifado importado.");
                    clearScreen();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o grupo de atendimento de pedido almoxarifado.");
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesqAtendPedidos)) {
            listarPedidosAlmoxarifado();
        } else if (e.getSource().equals(btnRemover)) {
            tblPedidoAlmoxarifado.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnProcessar)) {
            processarPedidosAutomaticamente();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItem();
        } else if (e.getSource().equals(btnAplicarEmTodos)) {
            aplicarDataNecessidadeEQtdACotar();
        }
    }

    /**
     * Goes through every grade and stops at the first failure, showing its message. A partial flag
     * or a not-attend flag of 1 requires a non-blank motive; both use the same motive field. Then
     * come the quantity check in validarGrade, and the rule that a not-attend grade may hold no
     * transfer items.
     */
    private boolean validarAtendimentos(GrupoAtendPedidoAlmox vo) {
        for (AtendPedidoAlmox a : vo.getAtendimentosPedAlmox()) {
            for (AtendPedidoAlmoxItem i : a.getAtendPedidoAlmoxItem()) {
                for (AtendPedidoAlmoxItemGrade g : i.getAtendPedAlmoxGrades()) {
                    if (g.getAtenderParcialmente() != null
                            && g.getAtenderParcialmente().shortValue() == 1
                            && (g.getMotivoAtendParcial() == null || g.getMotivoAtendParcial().trim().length() == 0)) {
                        DialogsHelper.showInfo("Informe o motivo do atendimento parcial.");
                        return false;
                    }
                    if (g.getNaoAtender() != null
                            && g.getNaoAtender().shortValue() == 1
                            && (g.getMotivoAtendParcial() == null || g.getMotivoAtendParcial().trim().length() == 0)) {
                        DialogsHelper.showInfo("Informe o motivo do não atendimento.");
                        return false;
                    }
                    if (!validarGrade(g)) {
                        return false;
                    }
                    // equals on the boxed value assumes getNaoAtender is not null; validarGrade
                    // has already unboxed it for this grade.
                    if (g.getNaoAtender().equals((short) 1)) {
                        if (!g.getItemTransfCentroEst().isEmpty()) {
                            DialogsHelper.showError("Existem produtos marcados para nao atender, porem com informação de Transferencia. Faça a exclusão das Transferencias");
                            return false;
                        }
                    }

                    Double qtdTotalTransEst = 0.0;
                    for (ItemTransfCentroEstoque b : g.getItemTransfCentroEst()) {
                        qtdTotalTransEst += b.getQuantidadeTotal();
                    }
                }
            }
        }
        return true;
    }

    private boolean validarGrade(AtendPedidoAlmoxItemGrade g) {
        // Grades marked not to attend pass without a quantity check. For the others, the
        // new-order, requisition, quote, transfer and invoice-transfer amounts are summed and
        // compared with the ordered quantity. Example: ordered 10, requisition 6, quote 3 gives
        // -1, an error unless the partial flag is 1. Requisition 6, quote 5 gives +1, an error
        // unless the stock option permits a larger quantity.
        if (g.getNaoAtender().shortValue() != 1) {
            double qtdReq = getQtdRequisicao(g.getItensRequisicao());
            double qtdTransf = getQtdTransferencia(g.getItemTransfCentroEst());
            // Rounding to 4 decimals keeps tiny floating-point leftovers from tripping the checks.
            // The shortfall tolerance is 0.0001, and the excess tolerance is 0.01.
            qtdReq = ContatoFormatUtil.arrredondarNumero(qtdReq, 4);
            double qtdCompra = ContatoFormatUtil.arrredondarNumero(g.getQuantidadeCotar(), 4);
            double qtdPedidoAlmoxarifado = ContatoFormatUtil.arrredondarNumero(g.getQtdPedidoAlmox(), 4);
            double qtdTransfNF = ContatoFormatUtil.arrredondarNumero(g.getQuantidadeTransferenciaNF(), 4);
            double qtdTotal = (qtdPedidoAlmoxarifado + qtdReq + qtdCompra + qtdTransf + qtdTransfNF) - g.getGradeItemPedAlmox().getQuantidade();
            // A shortfall is rejected only when the partial flag is present and not 1; a null flag
            // lets it pass.
            if (qtdTotal < -0.0001 && g.getAtenderParcialmente() != null
                    && g.getAtenderParcialmente().shortValue() != 1) {
                DialogsHelper.showWarning("O item: " + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getIdentificador() + " - "
                        + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getNome()
                        + " do Pedido Almoxarifado: " + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador() + " não foi atendido completamente. "
                        + "A soma da Requisição, Necessidade e Transferencia deve ser igual ao total do Pedido almoxarifado.");
                return false;

            } else if (qtdTotal > 0.01) {
                // An excess is rejected only when stock options exist and
                // PermitirAtendPedAlmoxQtdMaior is not 1.
                if (StaticObjects.getOpcoesEstoque(false) != null
                        && StaticObjects.getOpcoesEstoque(false).getPermitirAtendPedAlmoxQtdMaior().shortValue() != 1) {
                    DialogsHelper.showWarning("O item: " + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getIdentificador() + " - "
                            + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getNome()
                            + " do Pedido Almoxarifado: " + g.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador() + "  foi atendido acima da quantidade solicitada. "
                            + "A soma da Requisição, Necessidade e Transferencia deve ser igual ao total do Pedido almoxarifado.");
                    return false;
                }
            }
        }
        return true;
    }

    private double getQtdRequisicao(List<ItemRequisicao> itensRequisicao) {
        return helperRequisicao.getQtdRequisicao(itensRequisicao);
    }

    /**
     * Sums the grade quantities across every transfer item. A transfer item with no grades adds 0.
     */
    private double getQtdTransferencia(List<ItemTransfCentroEstoque> itensTransferencia) {
        double soma = 0;
        for (ItemTransfCentroEstoque item : itensTransferencia) {
            for (GradeItemTransfCentroEstoque g : item.getGradeItemTransCentroEst()) {
                soma += g.getQuantidade();
            }

        }
        return soma;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupoAtendimento", currentObject);
        ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "deletarAtendimento");
    }

    private void pesquisarPedido() {
        // Runs when the id field loses focus. Ids of 0 or less are ignored, an unknown id shows
        // "Pedido inexistente", and any error is logged and shown.
        if (txtIdPedido.getLong() > 0) {
            try {
                PedidoAlmoxarifado p = (PedidoAlmoxarifado) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOPedidoAlmoxarifado(), txtIdPedido.getLong());
                if (p != null) {
                    adicionarPedido(p);
                } else {
                    DialogsHelper.showInfo("Pedido inexistente.");
                }
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o pedido.");
            }
        }
    }

    /**
     * Adds the order unless a row already holds it, compared with equals on PedidoAlmoxarifado.
     * Unlike search results, the added row is ticked, so its items show at once. Any exception
     * from selecting the first grade row is ignored, so the order is still added.
     */
    private void adicionarPedido(PedidoAlmoxarifado p) throws ExceptionInvalidData {
        boolean achou = false;
        for (Object o : tblPedidoAlmoxarifado.getObjects()) {
            HashMap h = (HashMap) o;
            AtendPedidoAlmox ped = (AtendPedidoAlmox) h.get("pedido");
            if (ped.getPedidoAlmoxarifado().equals(p)) {
                achou = true;
                break;
            }
        }
        if (!achou) {
            substituirProdutosAuto(ToolMethods.toList(p));
            tblPedidoAlmoxarifado.addRow(convertPedidoHash(p, true));
            try {
                tblGradeItensPedAlmoxarifado.setSelectRows(0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Wraps each order in a new attendance row; b becomes the row's "atender" flag.
     */
    private List converterListaPedido(List lista, boolean b) {
        List aux = new ArrayList();
        for (Object o : lista) {
            aux.add(convertPedidoHash((PedidoAlmoxarifado) o, b));
        }
        return aux;
    }

    /**
     * Wraps saved attendances as rows without rebuilding their items.
     */
    private List converterListaAtendPedido(List lista, boolean b) {
        List aux = new ArrayList();
        for (Object o : lista) {
            aux.add(convertAtendPedido((AtendPedidoAlmox) o, b));
        }
        return aux;
    }

    /**
     * Builds a fresh attendance whose items come only from the order items not yet attended, then
     * wraps it as a row.
     */
    private Object convertPedidoHash(PedidoAlmoxarifado p, boolean b) {
        AtendPedidoAlmox a = new AtendPedidoAlmox();
        a.setPedidoAlmoxarifado(p);
        getAtendPedidoAlmoxItem(a);
        return convertAtendPedido(a, b);
    }

    private Object convertAtendPedido(AtendPedidoAlmox p, boolean b) {
        // The row layout: "pedido" holds the AtendPedidoAlmox and "atender" its Boolean flag.
        // showItem, getPedidos, processarPedidosInterno, adicionarPedido and the print popup all
        // read these two keys.
        HashMap h = new HashMap();
        h.put("pedido", p);
        h.put("atender", b);
        return h;
    }

    private void processarPedidosAutomaticamente() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                StringBuilder sb = new StringBuilder();
                processarPedidosInterno(sb);
                if (isStrWithData(sb.toString())) {
                    DialogsHelper.showBigInfo(sb.toString());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Processando pedidos.");

    }

    /**
     * Grades whose naoAtender equals NAO are split by stock. For every other grade a line naming
     * product, auxiliary code, name and colour is added, saying it was skipped because it is
     * marked not to be attended.
     */
    private void atenderPedido(AtendPedidoAlmox atend, StringBuilder sb) throws ExceptionService {
        for (AtendPedidoAlmoxItem item : atend.getAtendPedidoAlmoxItem()) {
            for (AtendPedidoAlmoxItemGrade gra : item.getAtendPedAlmoxGrades()) {
                if (isEquals(gra.getNaoAtender(), EnumConstantsMentorSimNao.NAO.getValue())) {
                    gerarItensReqOuNecessidadeCompra(gra, sb);
                } else {
                    sb.append("O produto ")
                            .append(gra.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto().getIdentificador())
                            .append(isStrWithData(gra.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto().getCodigoAuxiliar()) ? " / " + gra.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto().getCodigoAuxiliar() : "")
                            .append(" - ")
                            .append(gra.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto().getNome())
                            .append(" - ")
                            .append(gra.getGradeItemPedAlmox().getGradeCor().getCor().getNome())
                            .append(" não foi processado, pois está marcado para não ser atendido!\n");
                }
            }
        }
    }

    private void processarPedidosInterno(StringBuilder sb) {
        // Processes only ticked rows. The first ExceptionService stops the remaining orders;
        // grades already processed keep their new quantities, and an error is shown.
        try {

            for (Object o : tblPedidoAlmoxarifado.getObjects()) {
                HashMap h = (HashMap) o;
                AtendPedidoAlmox atend = (AtendPedidoAlmox) h.get("pedido");
                Boolean atender = (Boolean) h.get("atender");
                if (atender) {
                    atenderPedido(atend, sb);
                }
            }
            // This success message appears before the collected warnings, which
            // processarPedidosAutomaticamente shows afterwards.
            DialogsHelper.showInfo("Pedidos processados com sucesso.");
            // Clearing the selection fires showItem with null, which clears the detail tables.
            // Reselecting a row then shows the new quantities.
            tblPedidoAlmoxarifado.clearSelection();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atender os pedidos ao almoxarifado." + ex.getMessage());
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(chcAtenderParcialmente)) {
            AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
            if (a != null) {
                a.setAtenderParcialmente(chcAtenderParcialmente.isSelectedFlag());
            }
            if (a != null && chcAtenderParcialmente.isSelected()) {
                a.setCentroCustoPedidoAlmox(a.getCentroCusto());
            }
            tblPedidoAlmoxarifado.repaint();
        } else if (e.getSource().equals(rdbTipoNecessidadeNormal)) {
            tipoNecessidadeitemStateChanged();
        } else if (e.getSource().equals(rdbTipoNecessidadeUrgente)) {
            tipoNecessidadeitemStateChanged();
        }

    }

    @Override
    public void caretUpdate(CaretEvent e) {
        if (e.getSource().equals(txtMotivoAtendParcial)) {
            AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
            if (a != null) {
                a.setMotivoAtendParcial(txtMotivoAtendParcial.getText());
            }
        }
    }

    /**
     * Only the item table is changed, and only after the user confirms.
     */
    private void removerItem() {
        int i = tblItensPedido.getSelectedRow();
        int op = DialogsHelper.showQuestion("Deseja realmente remover o item?");
        // Option 0 is the confirm answer. The previous row index, or the last row if it is
        // gone, is reselected afterwards, whatever the answer.
        if (op == 0) {
            tblItensPedido.deleteSelectedRowsFromStandardTableModel();
        }
        // Example: with 5 rows and row 4 selected and deleted, 4 rows remain and the index becomes
        // min(4, 3) = 3. An empty table gives -1 and nothing is selected.
        i = Math.min(i, tblItensPedido.getRowCount() - 1);
        if (i >= 0) {
            tblItensPedido.setSelectRows(i, i);
            tblItensPedido.setRowSelectionInterval(i, i);
        }
    }

    /**
     * Gathers the grades of every selected item and applies the need date typed in the field.
     * Without a selection nothing happens. Without a date, or on NoSuchElementException, the user
     * is asked for the date and focus returns to the field; any other exception shows a general
     * failure.
     */
    private void aplicarDataNecessidadeEQtdACotar() {

        List<AtendPedidoAlmoxItem> itensSelecionados = (List<AtendPedidoAlmoxItem>) tblItensPedido.getSelectedObjects();

        if (itensSelecionados != null && !itensSelecionados.isEmpty()) {
            List<AtendPedidoAlmoxItemGrade> itensGrade = new ArrayList<>();
            try {
                itensSelecionados.forEach(item -> {
                    List<AtendPedidoAlmoxItemGrade> itens = item.getAtendPedAlmoxGrades();
                    itensGrade.addAll(itens);

                });
                if (!ToolMethods.isNull(txtDataNecessidade.getDate())) {
                    Date dataNecessidade = txtDataNecessidade.getCurrentDate();
                    // Only grades without a need date get the date and their own grade quantity
                    // as the quote quantity.
                    for (AtendPedidoAlmoxItemGrade item : itensGrade) {
                        // Example: a grade ordered at 8 with no need date gets the date and a
                        // quote quantity of 8. A grade that already has a date keeps its date and
                        // its quote quantity.
                        Double quantidadeCotar = item.getGradeItemPedAlmox().getQuantidade();
                        if (ToolMethods.isNull(item.getDataNecessidade())) {
                            item.setDataNecessidade(dataNecessidade);
                            item.setQuantidadeCotar(quantidadeCotar);
                        }
                    }

                    DialogsHelper.showInfo("Data aplicada com sucesso");
                } else {
                    DialogsHelper.showError("Insira uma Data de Necessidade");
                    txtDataNecessidade.requestFocus();
                }
            } catch (NoSuchElementException e) {
                DialogsHelper.showError("Insira uma Data de Necessidade");
                txtDataNecessidade.requestFocus();
            } catch (Exception e) {
                DialogsHelper.showError("Não foi possível aplicar em todos os itens");
            }
        }
    }

    /**
     * Prepares the transfer panel for an order item. The source is the default exit stock center
     * for the product and the order's user; the destination comes from getCentroEstoqueDestino.
     * Each order grade gets one proposed grade. A service failure is logged and shown, and the
     * panel is not updated.
     */
    private void buildInfoItemTransf(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        try {
            CentroEstoque origem = getCentroEstoquePadrao(itemPedidoAlmoxarifado.getProduto(), EnumConstParamCenEstEntSai.SAIDA, itemPedidoAlmoxarifado.getPedidoAlmoxarifado().getUsuario());
            CentroEstoque destino = getCentroEstoqueDestino(itemPedidoAlmoxarifado);
            Produto prod = itemPedidoAlmoxarifado.getProduto();
            Date dataMov = new Date();
            List<GradeItemTransfCentroEstoque> grades = buildGradesItemTransf(itemPedidoAlmoxarifado);
            pnlItemTransferencia.buildInfo(prod, dataMov, origem, destino, grades);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados.");
        }
    }

    /**
     * Prepares the requisition panel for an order item. It uses the default exit stock center, the
     * grades built by the requisition component, and the order item's cost center.
     */
    private void buildInfoRequisicao(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        try {
            CentroEstoque origem = getCentroEstoquePadrao(itemPedidoAlmoxarifado.getProduto(), EnumConstParamCenEstEntSai.SAIDA, itemPedidoAlmoxarifado.getPedidoAlmoxarifado().getUsuario());
            Produto prod = itemPedidoAlmoxarifado.getProduto();
            Date dataMov = new Date();
            List<GradeItemRequisicao> grades = buildGradesItemReq(itemPedidoAlmoxarifado);
            pnlItemRequisicao.buildInfo(prod, dataMov, origem, grades, itemPedidoAlmoxarifado.getCentroCusto());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os dados.");
        }
    }

    /**
     * Asks HelperCentroEstoque for the default center under the stock options, for the logged
     * company, product, user and direction (entry or exit).
     */
    private CentroEstoque getCentroEstoquePadrao(Produto prod, EnumConstParamCenEstEntSai entSai, Usuario usuario) throws ExceptionService {
        return ((HelperCentroEstoque) ConfApplicationContext.getBean(HelperCentroEstoque.class)).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), prod, usuario, entSai);
    }

    private List<GradeItemRequisicao> buildGradesItemReq(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        return compRequisicaoAtendimentoPedAlmox.buildGradesItemReq(itemPedidoAlmoxarifado, StaticObjects.getLogedEmpresa());
    }

    /**
     * Creates one transfer grade per order grade, for the full ordered quantity, dated today and
     * owned by the logged company. It uses the best lot found in own stock centers. If the lot
     * lookup fails the error is logged and the grade is still added without a lot.
     */
    private List<GradeItemTransfCentroEstoque> buildGradesItemTransf(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) {
        List<GradeItemTransfCentroEstoque> gr = new LinkedList<>();
        for (GradeItemPedidoAlmoxarifado gi : itemPedidoAlmoxarifado.getGradesItensAlmoxarifado()) {
            GradeItemTransfCentroEstoque gf = new GradeItemTransfCentroEstoque();
            gf.setDataTransferencia(new Date());
            gf.setGradeCor(gi.getGradeCor());
            gf.setQuantidade(gi.getQuantidade());
            gf.setEmpresa(StaticObjects.getLogedEmpresa());
            try {
                gf.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(gf.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
            } catch (NotFoundLotesException ex) {
                logger.error(ex.getClass(), ex);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            gr.add(gf);
        }
        return gr;
    }

    /**
     * An order tied to a service-order diagnosis goes to the stock center in the maintenance
     * options. Any other order goes to the default entry center for the product and the order's
     * user.
     */
    private CentroEstoque getCentroEstoqueDestino(ItemPedidoAlmoxarifado itemPedidoAlmoxarifado) throws ExceptionService {
        if (itemPedidoAlmoxarifado.getPedidoAlmoxarifado().getDiagnosticoOS() != null) {
            return StaticObjects.getOpcoesManutencEquip().getCentroEstoque();
        }
        return getCentroEstoquePadrao(itemPedidoAlmoxarifado.getProduto(), EnumConstParamCenEstEntSai.ENTRADA, itemPedidoAlmoxarifado.getPedidoAlmoxarifado().getUsuario());
    }

    /**
     * Called from objectFindChanged. It stores the found cost center on the selected grade unless
     * that grade is already linked to a purchase need.
     */
    private void pnlCentroCustoFocusLost() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setCentroCusto(((CentroCusto) pnlCentroCusto.getCurrentObject()));
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }

    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only finds in the cost-center panel are handled; other search panels that report here are
     * ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCentroCusto)) {
            pnlCentroCustoFocusLost();
        }
    }

    /**
     * Enables or disables every need and partial-fulfilment widget together. The link to the
     * generated order stays disabled whatever b is, because it only displays that order.
     */
    private void habilitarDesabilitarCamposNecessidade(boolean b) {
        txtQuantidadeCotar.setEnabled(b);
        txtQuantidadeTransferirNF.setEnabled(b);
        txtDataNecessidade.setEnabled(b);
        chcAtenderParcialmente.setEnabled(b);
        txtMotivoAtendParcial.setEnabled(b);
        pnlCentroCusto.setEnabled(b);
        btnAplicarEmTodos.setEnabled(b);
        txtNecessidadeCompraObservacao.setEnabled(b);
        pnlTipoNecessidade.setEnabled(b);
        txtQuantidadePedidoAlmoxarifado.setEnabled(b);
        txtDataPedidoPedidoAlmoxarifado.setEnabled(b);
        pnlPedidoAlmoxarifado.setEnabled(false);
    }

    /**
     * The group takes the pre-billing table's list as its own. A pre-billing whose billing unit's
     * client is the same person as the ordering company is reused; otherwise a new one is added.
     * Company, dates, transfer nature, payment terms, situation REGULAR and billing unit are then
     * set, and the grades are merged in as items. Finally every entry is linked back to the group.
     */
    private void getPreFaturamentoNF(AtendPedidoAlmox a, List allItens, GrupoAtendPedidoAlmox gr) throws ExceptionService, ExceptionInvalidData {
        //mais de um pedido pode ir para transferencia com o mesmo pre faturamento:
        //reaproveita o pre faturamento ja existente para o mesmo cliente
        gr.setGrupoAtendPedPreFatNF(tblPreFaturamentoTransf.getObjects());
        Optional<GrupoAtendPedidoAlmoxPreFatTransf> found = gr.getGrupoAtendPedPreFatNF().stream()
                .filter(i -> isEquals(i.getPreFaturamentoNF().getUnidadeFatCliente().getCliente().getPessoa(), a.getPedidoAlmoxarifado().getEmpresa().getPessoa()))
                .findFirst();
        GrupoAtendPedidoAlmoxPreFatTransf gp;
        if (found.isPresent()) {
            gp = found.get();
        } else {
            gp = new GrupoAtendPedidoAlmoxPreFatTransf();
            gp.setPreFaturamentoNF(new PreFaturamentoNF());
            gr.getGrupoAtendPedPreFatNF().add(gp);
        }
        gp.setGrupoAtendPedidoAlmox(gr);
        PreFaturamentoNF vo = gp.getPreFaturamentoNF();
        vo.setEmpresa(a.getGrupoAtendPedidoAlmox().getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataEmissao(new Date());
        vo.setDataSaida(new Date());
        // The nature and billing unit are set before getItens, because the fiscal model, the tax
        // parameters and the suggested unit value of each item read them from vo.
        vo.setNaturezaOperacao(getNatOPeracao(vo, allItens));
        vo.setCondicoesPagamento(StaticObjects.getOpcoesEstoque(true).getCondicoesPagamentoTransfNF());
        vo.setSituacaoDocumento(getBean(ServiceSituacaoDocumentoImpl.class).get(EnumConstSituacaoDocumento.REGULAR));
        vo.setUnidadeFatCliente(getUnidadeFatClienteEmpresa(vo, a.getPedidoAlmoxarifado().getEmpresa().getPessoa()));
        vo.setTipoPesqValorUnitario((short) 0);
        vo.setItens(getItens(a, vo, allItens));

        gp.getPreFaturamentoNF().setGrupoAtendPedAlmoxPrefFatTransf(gp);
        if (gr.getGrupoAtendPedPreFatNF() != null) {
            gr.getGrupoAtendPedPreFatNF().forEach((i) -> {
                i.setGrupoAtendPedidoAlmox(gr);
            });
        }
    }

    /**
     * Merges grades into the pre-billing: one item per product and one item grade per grade and
     * colour, with quantities added. Each item's total is then recomputed from its grades.
     * Example: two grades of the same product and colour with 2 and 3 give one item grade of 5 and
     * an item total of 5. Because getPedidos zeroes quantities first, a repeated save starts from
     * 0.
     */
    private List<PreFaturamentoNFItem> getItens(AtendPedidoAlmox a, PreFaturamentoNF vo, List<AtendPedidoAlmoxItemGrade> allItens) throws ExceptionService, ExceptionInvalidData {
        List<PreFaturamentoNFItem> itens = vo.getItens();
        for (Object obj : allItens) {
            AtendPedidoAlmoxItemGrade ag = (AtendPedidoAlmoxItemGrade) obj;
            Optional<PreFaturamentoNFItem> found
                    = itens.stream().filter(i -> isEquals(i.getProduto(), ag.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto())).findFirst();
            PreFaturamentoNFItem pf;
            if (found.isPresent()) {
                pf = found.get();
            } else {
                pf = new PreFaturamentoNFItem();
                pf.setPreFaturamentoNF(vo);
                itens.add(pf);
            }
            pf.setProduto(ag.getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getProduto());
            // The stock is taken from the default exit center for the product and the order's
            // user.
            pf.setCentroEstoque(getCentroEstoquePadrao(pf.getProduto(), EnumConstParamCenEstEntSai.SAIDA, a.getPedidoAlmoxarifado().getUsuario()));
            pf.setModeloFiscal(getModeloFiscal(pf, vo));
            pf.setParamTribCbsIbsClass(getParamTrib(pf, vo));
            // The unit value is looked up only after the fiscal model is set, because the
            // nature-of-operation suggestion uses that model.
            setValorUnitario(pf, vo);
            setGrades(ag, pf);
        }
        for (PreFaturamentoNFItem item : itens) {
            item.setPreFaturamentoNF(vo);
            double qtd = 0;
            for (PreFaturamentoNFItemGrade grade : item.getGrades()) {
                qtd += grade.getQuantidade();
            }
            item.setQuantidadeTotal(qtd);
        }

        return itens;
    }

    /**
     * Finds the client record of the ordering company's person and returns its first billing unit.
     * A missing client or a client without billing units throws ExceptionService.
     */
    private UnidadeFatCliente getUnidadeFatClienteEmpresa(PreFaturamentoNF vo, Pessoa pessoa) throws ExceptionService {
        Cliente cl = getBean(ServiceClienteImpl.class).findClienteByPessoa(pessoa);
        if (cl == null) {
            throw new ExceptionService("Cliente não encontrado com a pessoa da empresa logada.");
        }
        if (cl.getUnidadeFatClientes() != null && !cl.getUnidadeFatClientes().isEmpty()) {
            return (cl.getUnidadeFatClientes().get(0));
        }
        throw new ExceptionService("Cliente sem unidades de Faturamento: " + cl);
    }

    /**
     * Uses the value suggested by the nature-of-operation configuration for the item's fiscal
     * model and product. When there is no nature, or ToolMethods.isWithData rejects the value,
     * both the unit value and the suggested value are 0.
     */
    private void setValorUnitario(PreFaturamentoNFItem toDo, PreFaturamentoNF vo) throws ExceptionService {
        if (vo.getNaturezaOperacao() != null) {
            Double vlr = ((HelperNaturezaOperacao) Context.get(HelperNaturezaOperacao.class)).getValorSugConfNatOperacaoNFe(toDo.getModeloFiscal(), vo.getNaturezaOperacao(), toDo.getProduto(), StaticObjects.getLogedEmpresa());
            if (ToolMethods.isWithData(vlr)) {
                toDo.setValorUnitario(vlr);
                toDo.setValorSugeridoSistema(toDo.getValorUnitario());
                return;
            }
        }
        toDo.setValorUnitario(0.0);
        toDo.setValorSugeridoSistema(0.0);
    }

    /**
     * A lookup failure is logged and shown as information rather than thrown, so the item simply
     * gets a null fiscal model.
     */
    private ModeloFiscal getModeloFiscal(PreFaturamentoNFItem item, PreFaturamentoNF vo) throws ExceptionService {
        ModeloFiscal mf = null;
        try {
            HelperModeloFiscal service = (HelperModeloFiscal) Context.get(HelperModeloFiscal.class);
            mf = service.getFirst(item.getProduto(), vo.getUnidadeFatCliente(), vo.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
        item.setModeloFiscal(mf);
        return mf;
    }

    /**
     * Adds the grade's invoice-transfer quantity to the item grade of the same grade and colour,
     * or creates that item grade. A new one gets the single lot only when the product is marked as
     * single-lot (1).
     */
    private void setGrades(AtendPedidoAlmoxItemGrade ag, PreFaturamentoNFItem toDo) {
        Optional<PreFaturamentoNFItemGrade> found
                = toDo.getGrades().stream().filter(i -> isEquals(ag.getGradeItemPedAlmox().getGradeCor(), i.getGradeCor())).findFirst();
        if (!found.isPresent()) {
            PreFaturamentoNFItemGrade gr = new PreFaturamentoNFItemGrade();
            gr.setGradeCor(ag.getGradeItemPedAlmox().getGradeCor());
            if (isEquals(toDo.getProduto().getLoteUnico(), (short) 1)) {
                gr.setLoteFabricacao(getBean(ServiceLoteFabricacaoImpl.class).findLoteUnico(ag.getGradeItemPedAlmox().getGradeCor()));
            }
            gr.setPreFaturamentoNFItem(toDo);
            toDo.getGrades().add(gr);
            gr.setQuantidade(ag.getQuantidadeTransferenciaNF());
        } else {

            found.get().setQuantidade(ag.getQuantidadeTransferenciaNF() + found.get().getQuantidade());
        }
    }

    /**
     * Prefills the quote field with the grade's full ordered quantity.
     */
    private void txtQuantidadeCotarFocusGained() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null) {
            txtQuantidadeCotar.setDouble(a.getGradeItemPedAlmox().getQuantidade());
        }
    }

    /**
     * Prefills the invoice-transfer field with the grade's full ordered quantity.
     */
    private void txtQuantidadeTransfFocusGained() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null) {
            txtQuantidadeTransferirNF.setDouble(a.getGradeItemPedAlmox().getQuantidade());
        }
    }

    /**
     * Reads the state-taxpayer flag of a billing unit through HelperUnidadeFatCliente.
     */
    private Short getContribuinteEstado(UnidadeFatCliente unidade) {
        return getBean(HelperUnidadeFatCliente.class).build(unidade).getContribuinteEstado();
    }

    private void showOptions(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            showPopup(evt);
        }
    }

    /**
     * The popup has one entry, which substitutes the product of the selected item.
     */
    private void showPopup(MouseEvent evt) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem menu = new JMenuItem("Substituir Produto");
        j.add(menu);
        menu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                substituirProduto();
            }
        });
        j.show(tblItensPedido, evt.getX(), evt.getY());
    }

    /**
     * Opens the substitution dialog for the selected item's order item. It then reruns showGrades,
     * so the grade table and both panels are rebuilt from the item after the dialog.
     */
    private void substituirProduto() {
        AtendPedidoAlmoxItem item = (AtendPedidoAlmoxItem) tblItensPedido.getSelectedObject();
        if (item == null) {
            return;
        }
        SubstituirProdutoPedAlmoxFrame.show(item.getItemPedidoAlmoxarifado());
        showGrades();
    }

    /**
     * Lists the selected item's grades, shows the order and item observations, and rebuilds the
     * requisition and transfer panels for the item. It then selects the first grade, whose
     * selection listener runs showGradeAtend. With no item selected it only clears the grade
     * table.
     */
    private void showGrades() {
        if (tblItensPedido.getSelectedObject() != null) {
            AtendPedidoAlmoxItem ped = (AtendPedidoAlmoxItem) tblItensPedido.getSelectedObject();
            tblGradeItensPedAlmoxarifado.addRows(ped.getAtendPedAlmoxGrades(), false);
            showObs(ped.getItemPedidoAlmoxarifado().getPedidoAlmoxarifado(), ped.getItemPedidoAlmoxarifado());
            buildInfoRequisicao(ped.getItemPedidoAlmoxarifado());
            buildInfoItemTransf(ped.getItemPedidoAlmoxarifado());
            tblGradeItensPedAlmoxarifado.setSelectRows(0, 0);
        } else {
            tblGradeItensPedAlmoxarifado.clear();
        }
    }

    /**
     * Greedy split of the pending quantity across the balance rows in list order. The amounts
     * taken from each row are summed into the field. Example: balances 3 and 10 with qtd 5 give
     * 3, then 2 (because 10 > 2). The result is 5 and the method returns 0. If every balance is
     * consumed, the remainder above the total balance is returned.
     */
    private double transferirItensPreFat(AtendPedidoAlmoxItemGrade gr, List<SaldoEstoqueGeral> saldos, double qtd) {
        double qtdTransf = 0;
        for (SaldoEstoqueGeral s : saldos) {
            // The comparison is strict. A balance exactly equal to qtd falls through, subtracts to
            // 0 and keeps looping, so the next row adds nothing before the loop ends.
            if (s.getQuantidade() > qtd) {
                gr.setQuantidadeTransferenciaNF(qtdTransf + qtd);
                qtd = 0;
                break;
            }
            qtdTransf += s.getQuantidade();
            gr.setQuantidadeTransferenciaNF(qtdTransf);
            qtd -= s.getQuantidade();
        }
        // 0 means the balances covered the need. A positive remainder goes back to
        // gerarItensReqOuNecessidadeCompra, which makes it a quote or a new-order quantity.
        return qtd;
    }

    /**
     * Runs automatic product substitution on the given orders for the logged company, before their
     * rows are built.
     */
    private void substituirProdutosAuto(List<PedidoAlmoxarifado> lista) throws ExceptionInvalidData {
        getBean(CompPedidoAlmoxarifado.class).substituirProdutos(lista, StaticObjects.getLogedEmpresa());
    }

    private void showPedidoAlmoxarifado(MouseEvent evt) {
        // Two popup entries: view the order read-only, or print it. Printing does nothing when no
        // row is selected.
        JPopupMenu j = new JPopupMenu();
        JMenuItem menu = new JMenuItem("Exibir Pedido");
        j.add(menu);
        menu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showPedidoAlmoxarifado();
            }
        });
        menu = new JMenuItem("Imprimir Pedido");
        j.add(menu);
        menu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HashMap hash = (HashMap) tblPedidoAlmoxarifado.getSelectedObject();
                if (hash == null) {
                    return;
                }
                AtendPedidoAlmox atend = (AtendPedidoAlmox) hash.get("pedido");
                PedidoAlmoxarifado pedido = atend.getPedidoAlmoxarifado();
                try {
                    showImpressaoDePedidos(pedido);
                } catch (FrameDependenceException ex) {
                    Logger.getLogger(AtendimentoPedidoAlmoxarifadoFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

        j.show(tblPedidoAlmoxarifado, evt.getX(), evt.getY());
    }

    /**
     * Navigates the main body to the warehouse-order frame in state 0 and loads the order into it.
     * It then opens the BI printing action on that body. The cast assumes the navigation left that
     * frame as the body's content.
     */
    private void showImpressaoDePedidos(PedidoAlmoxarifado ped) throws FrameDependenceException {
        LinkClass l = new LinkClass(PedidoAlmoxarifadoFrame.class);
        l.setState(0);
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((PedidoAlmoxarifadoFrame) c).setCurrentObject(ped);
        ((PedidoAlmoxarifadoFrame) c).currentObjectToScreen();

        BusinessIntelligenceAction blA = new BusinessIntelligenceAction();
        blA.openBI(MainFrame.getInstance().getBodyPanel());

    }

    /**
     * Opens a separate order frame in state 0 and shows the row's order in it. A dependency error
     * is logged and shown.
     */
    private void showPedidoAlmoxarifado() {
        HashMap h = (HashMap) tblPedidoAlmoxarifado.getSelectedObject();
        if (h != null) {
            AtendPedidoAlmox a = (AtendPedidoAlmox) h.get("pedido");
            try {
                PedidoAlmoxarifadoFrame frame = new PedidoAlmoxarifadoFrame();
                ContatoManageComponents.manageComponentsState(frame, 0, false, 4);
                ContatoShowEntityFrame.getEntity(frame, a.getPedidoAlmoxarifado());
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Rebuilds the observation text as "Utilidade", then the order observation, then the item
     * observation when an item is given. A null value prints as empty, and a null order leaves the
     * text as it was.
     */
    private void showObs(PedidoAlmoxarifado a, ItemPedidoAlmoxarifado item) {
        if (a == null) {
            return;
        }
        txtObservacaoPedidoAt.clear();
        txtObservacaoPedidoAt.append("Utilidade: " + (a.getUtilidade() != null ? a.getUtilidade() : ""));
        txtObservacaoPedidoAt.append("\n\nObservação Pedido: " + (a.getObservacao() != null ? a.getObservacao() : ""));
        if (item != null) {
            txtObservacaoPedidoAt.append("\n\nObservação Item: " + (item.getObservacao() != null ? item.getObservacao() : ""));
        }
    }

    @Override
    public void print() {

    }

    /**
     * Returns the invoice-transfer nature from the stock options, so every pre-billing built here
     * uses that one nature.
     */
    private NaturezaOperacao getNatOPeracao(PreFaturamentoNF vo, List<AtendPedidoAlmoxItemGrade> allItens) {
        return StaticObjects.getOpcoesEstoque(true).getNaturezaOperacaoTransfNF();
    }

    /**
     * Loads balances per stock center for the selected grade's product and colour, for the logged
     * company. It covers all quantities and values, all availabilities and own centers only. The
     * lookup runs in a MentorRunnable, which adds the rows when it finishes; the table is cleared
     * first.
     */
    private void pesquisarSaldos() {
        AtendPedidoAlmoxItemGrade atend = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (atend == null) {
            return;
        }
        tblEstoqueDetalhado.clear();
        final ServiceSaldoEstoqueImpl service = (ServiceSaldoEstoqueImpl) Context.get(ServiceSaldoEstoqueImpl.class);
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Carregando Saldos") {
            @Override
            public void run() {
                final List<SaldoEstoqueGeral> saldos = service.findSaldoIdGradeCorLista(atend.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getIdentificador(),
                        atend.getGradeItemPedAlmox().getItemPedidoAlmoxarifado().getProduto().getIdentificador(),
                        atend.getGradeItemPedAlmox().getGradeCor().getIdentificador(),
                        atend.getGradeItemPedAlmox().getGradeCor().getIdentificador(),
                        new Date(), StaticObjects.getLogedEmpresa().getIdentificador(),
                        StaticObjects.getLogedEmpresa().getIdentificador(), EnumConstSaldoEstTipoSaldo.TIPO_SALDO_CENTRO_ESTOQUE,
                        EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                        null);
                tblEstoqueDetalhado.addRows(saldos, false);
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Navigates to the pre-billing frame with the list of every pre-billing in the current group.
     * With no current group nothing happens.
     */
    private void irParaPreFaturamento() {
        GrupoAtendPedidoAlmox vo = (GrupoAtendPedidoAlmox) currentObject;
        if (vo == null) {
            return;
        }
        List temp = new LinkedList();
        for (GrupoAtendPedidoAlmoxPreFatTransf grupoPre : vo.getGrupoAtendPedPreFatNF()) {
            temp.add(grupoPre.getPreFaturamentoNF());
        }
        LinkClass l = new LinkClass();
        l.setClassGoTo(PreFaturamentoNFFrame.class);
        l.setCurrentList(temp);
        l.setState(0);
        MenuDispatcher.gotToResource(l);
    }

    /**
     * Per grade: the requisition and transfer totals are the sums of their items' total
     * quantities. The attended total is quote + requisition + transfer + invoice transfer.
     * Example: 2 + 5 + 0 + 3 gives 10.
     */
    private void setTotalizadores(GrupoAtendPedidoAlmox vo) {
        for (AtendPedidoAlmox atend : vo.getAtendimentosPedAlmox()) {
            for (AtendPedidoAlmoxItem item : atend.getAtendPedidoAlmoxItem()) {
                for (AtendPedidoAlmoxItemGrade ag : item.getAtendPedAlmoxGrades()) {
                    Double qtdReq = ag.getItensRequisicao().stream().mapToDouble(i -> i.getQuantidadeTotal()).sum();
                    Double qtdTransf = ag.getItemTransfCentroEst().stream().mapToDouble(i -> i.getQuantidadeTotal()).sum();
                    ag.setQuantidadeRequisicao(qtdReq);
                    ag.setQuantidadeTransferencia(qtdTransf);
                    ag.setQuantidadeTotalAtend(ag.getQuantidadeCotar() + ag.getQuantidadeRequisicao() + ag.getQuantidadeTransferencia() + ag.getQuantidadeTransferenciaNF());
                }
            }
        }
    }

    /**
     * Stores the need observation only for a selected grade not yet linked to a purchase need.
     */
    private void txtObservacaoFocusLost() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setObservacao(txtNecessidadeCompraObservacao.getText());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Maps the radios to 0 for Normal and 1 for Urgente on the selected grade, unless the grade is
     * already linked to a purchase need.
     */
    private void tipoNecessidadeitemStateChanged() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setTipoNecessidade(rdbTipoNecessidadeNormal.isSelected() ? (short) 0 : (short) 1);
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Stores the quantity set aside for a new order. confirmAction turns a value above 0 into that
     * order.
     */
    private void txtQuantidadePedidoAlmoxarifado() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setQtdPedidoAlmox(txtQuantidadePedidoAlmoxarifado.getDouble());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Stores the set-aside date on the grade. createPedido itself reads the field, not the grade.
     */
    private void txtDataPedidoPedidoAlmoxarifado() {
        AtendPedidoAlmoxItemGrade a = (AtendPedidoAlmoxItemGrade) tblGradeItensPedAlmoxarifado.getSelectedObject();
        if (a != null && a.getAtendPedItemGradeNecCompra() == null) {
            a.setDtPedidoAlmox(txtDataPedidoPedidoAlmoxarifado.getCurrentDate());
        } else {
            DialogsHelper.showInfo("Item já enviado a cotação.");
        }
    }

    /**
     * Clones the whole original order and dates it from the Data Pedido field. It empties the item
     * list, sets a fixed observation and adds one cloned item that holds only the new grade. The
     * item total equals the grade quantity, for example 4. The new grade is re-pointed to the
     * cloned item, so the original order keeps its own items and grades.
     */
    private PedidoAlmoxarifado createPedido(GradeItemPedidoAlmoxarifado newGrade) throws ExceptionReflection {
        PedidoAlmoxarifado pedido = (PedidoAlmoxarifado) ToolClone.cloneEntity(newGrade.getItemPedidoAlmoxarifado().getPedidoAlmoxarifado());
        pedido.setDataAgendamento(txtDataPedidoPedidoAlmoxarifado.getCurrentDate());
        pedido.setDataCadastro(txtDataPedidoPedidoAlmoxarifado.getCurrentDate());
        pedido.setDataEmissao(txtDataPedidoPedidoAlmoxarifado.getCurrentDate());
        pedido.setItensPedido(new ArrayList<>());
        pedido.setObservacao("Pedido gerado automaticamente através do pedido atendimento parcial.");
        ItemPedidoAlmoxarifado item = (ItemPedidoAlmoxarifado) ToolClone.cloneEntity(newGrade.getItemPedidoAlmoxarifado());
        item.setGradesItensAlmoxarifado(new ArrayList<>());
        newGrade.setItemPedidoAlmoxarifado(item);
        item.getGradesItensAlmoxarifado().add(newGrade);
        item.setQuantidadeTotal(newGrade.getQuantidade());
        item.setPedidoAlmoxarifado(pedido);
        pedido.getItensPedido().add(item);
        return pedido;
    }

    /**
     * Gets the tax parametrization for an electronic invoice dated today, for the pre-billing's
     * company and billing unit and the item's product and fiscal model. The document model comes
     * from the nature's modeloDocFiscal code, and the operation is marked non-presential.
     */
    private ParamTribCbsIbsClass getParamTrib(PreFaturamentoNFItem pf, PreFaturamentoNF vo) throws ExceptionInvalidData {
        return ((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacaoNFe(new Date(), vo.getEmpresa(), vo.getUnidadeFatCliente(), pf.getProduto(), EnumConstModDocFiscal.get(vo.getNaturezaOperacao().getModeloDocFiscal().getCodigo()), pf.getModeloFiscal(), EnumConstNFeIndicadorPresConsumidor.OPERACAO_NAO_PRESENCIAL_OUTROS);
    }
}
