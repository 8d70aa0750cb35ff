/*
 * Swing screen for building and posting a stock accuracy record (ApuracidadeEstoque), which sets
 * the balance a stock centre held on a date against a counted quantity per grade and lot. The
 * product table holds one HashMap row per product, with the product under "PRODUTO" and its
 * ItemApuracidadeEstoque list under "ITENS"; the grade table shows the items of the selected row.
 * Rows come from stock-balance queries, single product lookups, collector files, pre-accuracy
 * records and product counts, and each path merges into those ITENS lists. screenToCurrentObject
 * rebuilds currentObject from the widgets and recomputes each item's accuracy and their average
 * before validation and saving. Menu options run the posting utility or unlink invoices.
 */
package mentor.gui.frame.estoque.apuracidadeestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.estoque.EnumTipoArquivoColetorCodBarras;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.AcuracidadeEstContProdutos;
import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContagemProdutos;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEstItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.components.acuracidadeestoque.CompAcuracidadeEstoque;
import com.touchcomp.basementorservice.service.impl.apuracidadeestoque.ServiceApuracidadeEstoqueImpl;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.AcuracidadeContProdutosColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.AcuracidadeContProdutosTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.EmbalagemProducaoColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.EmbalagemProducaoTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemApuracidadeEstoqueTableOperations;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.ItemProdutoApuracidadeEstoqueTableOperations;
import mentor.gui.frame.estoque.apuracidadeestoque.model.PreAcuracidadeColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.PreAcuracidadeTableModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas.NotaPropriasAcuracidadeColumnModel;
import mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas.NotaPropriasAcuracidadeTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The frame listens to its own widgets. Button, radio and checkbox actions, focus loss on the date
 * and lookup fields, product-table selection and the Delete key, and changes of the stock-centre
 * finder all arrive in the handler methods below. OptionMenuClass supplies the menu actions for
 * posting the record and unlinking its invoices.
 */
public class ApuracidadeEstoqueFrame extends BasePanel implements ActionListener, FocusListener, ListSelectionListener, EntityChangedListener, KeyListener, OptionMenuClass {

    /**
     * Last-update stamp of the loaded record. currentObjectToScreen copies it in, every object
     * built by screenToCurrentObject receives it, and clearScreen resets it to null so a new
     * record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * One operations object serves the grade table as its initializer, transformer and validation
     * listener. The frame also calls its transformObject directly when a product row has no ITENS
     * list yet, so this must stay the same instance the grade table uses.
     */
    private ItemApuracidadeEstoqueTableOperations itemApuracidadeEstoqueTableOperations = new ItemApuracidadeEstoqueTableOperations(this);
    /**
     * Prompt for the record count asked in buildExecuteWithWait, where 990 is both the suggested
     * default and the bound checked when both invoice options are chosen.
     */
    private final static String MSG_QUANTIDADE_ITENS = "Informe o número de registros a serem carregados. Lembre-se que para gerar notas fiscais existe um limite da Sefaz de itens (máximo 990 itens).";
    private ContatoPanel PnlHeader;
    private ContatoButton btnAdicionarContagem;
    private ContatoButton btnAdicionarGrade;
    private ContatoButton btnAdicionarPreAcuracidade;
    private ContatoButton btnAdicionarProduto;
    /**
     * Groups the two automatic-tab keys for matching packaging lines, by identifier or by barcode.
     * findEmbalagensProducaoOS only reads whether the barcode one is selected and treats anything
     * else as identifier matching.
     */
    private ContatoButtonGroup btnGroupIdCodEmbProd;
    /**
     * Holds five radios: the three manual lookup choices (barcode, auxiliary code, identifier) and
     * the two automatic-tab choices (product id, product barcode). Selecting any one of them
     * therefore deselects the others across both tabs.
     */
    private ContatoButtonGroup btnGroupIdCodProd;
    /**
     * Groups the two automatic import modes, production packaging or product.
     * validarCondicoesAutomatico refuses to read a file until one of them is chosen.
     */
    private ContatoButtonGroup btnGroupTipoArquivo;
    private ContatoButton btnImportarDadosColetor;
    private ContatoButton btnPesquisarArquivo;
    private ContatoButton btnRecarregarProduto;
    private ContatoButton btnRemoverGrade;
    private ContatoButton btnRemoverProduto;
    private ContatoButton btnZerarSaldo;
    private ContatoCheckBox chcEspecie;
    private ContatoCheckBox chcLocalizacao;
    private ContatoCheckBox chcSubEspecie;
    /**
     * Starts checked. On every toggle and in newAction, its flag is handed to the static
     * transformer builder of ItemProdutoApuracidadeEstoqueTableOperations.
     */
    private ContatoCheckBox chkDesativarMovimentacaoZerada;
    private MentorComboBox cmbCondicoesPagamento;
    private MentorComboBox cmbNaturezaOperacaoBaixa;
    private MentorComboBox cmbNaturezaOperacaoEntrada;
    private MentorComboBox cmbSituacaoDocumento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private CentroCustoSearchFrame entityCentroCusto;
    private SearchEntityFrame entityCentroEstoque;
    private SearchEntityFrame entityEspecie;
    private SearchEntityFrame entityLocalizacao;
    private SearchEntityFrame entitySubEspecie;
    /**
     * Exit choice. screenToCurrentObject stores it as code 0 for loss invoice, 1 for requisition
     * and 2 for none, and currentObjectToScreen decodes the same codes.
     */
    private ContatoButtonGroup groupTipoBaixaEstoque;
    /**
     * Entry choice, stored as code 0 for invoice, 1 for balance implantation and 2 for none.
     */
    private ContatoButtonGroup groupTipoEntradaEstoque;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblCodigoAuxiliar;
    private ContatoLabel lblCodigoAuxiliar1;
    private ContatoLabel lblDataApuracidade;
    private ContatoLabel lblDataApuracidade1;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdProduto;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblTotalApuracidade;
    private ContatoPanel pnlAutomatico;
    private ContatoPanel pnlBaseObjects;
    private ContatoPanel pnlControlButtonsGrade;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlControlButtonsProduto;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlDataApuracidade;
    private ContatoPanel pnlGradeItensApuracidade;
    private ContatoPanel pnlHostControlsButtonsProduto;
    private ContatoPanel pnlIdentificadores;
    private SearchEntityFrame pnlImplantacaoSaldos;
    private ContatoPanel pnlItensApuracidade;
    private ContatoPanel pnlManual;
    private ContatoPanel pnlMoviOutros;
    private ContatoPanel pnlNFEntrada;
    private ContatoPanel pnlNFSaida;
    private SearchEntityFrame pnlRequisicao;
    private ContatoPanel pnlTables;
    private ContatoPanel pnlTipoEmbProducao;
    private ContatoPanel pnlTipoProduto;
    private ContatoPanel pnlTotalApuracidade;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbCodBarrasEmbProducao;
    private ContatoRadioButton rdbCodBarrasProduto;
    private ContatoRadioButton rdbCodigoAuxiliar;
    private ContatoRadioButton rdbCodigoBarras;
    private ContatoRadioButton rdbEmbalagemProducao;
    private ContatoRadioButton rdbGerarImplantacao;
    private ContatoRadioButton rdbGerarNFEntrada;
    private ContatoRadioButton rdbGerarNFPerda;
    private ContatoRadioButton rdbGerarRequisicao;
    private ContatoRadioButton rdbIdEmbProd;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbIdentificador;
    private ContatoRadioButton rdbNaoGerarEntrada;
    private ContatoRadioButton rdbNaoGerarSaida;
    private ContatoRadioButton rdbProduto;
    private JScrollPane scrollGradeItensApuracidade;
    private JScrollPane scrollItensApuracidade;
    private ContatoPanel subPnlNotas;
    private ContatoTabbedPane tabelaMovimentacaoTipo;
    private ContatoTable tblContagemProdutos;
    private ContatoTable tblEmbalagemProducao;
    /**
     * Shows the ItemApuracidadeEstoque list of the product row selected in tblItensApuracidade.
     * searchGrades and removeGrades write its content back into that row's ITENS list.
     */
    private MentorTable tblGradeItensApuracidade;
    /**
     * Product table whose rows are HashMaps keyed "PRODUTO" and, once items exist, "ITENS". It
     * allows single selection, and every item-flattening method reads from it.
     */
    private MentorTable tblItensApuracidade;
    private ContatoTabbedPane tblNotas;
    private ContatoTable tblNotasEntrada;
    private ContatoTable tblNotasPerda;
    private ContatoTable tblPreAcuracidades;
    private ContatoTextField txtArquivo;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataApuracidade;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    /**
     * Maximum items per generated note. newAction sets 200, and screenToCurrentObject stores the
     * value narrowed to int.
     */
    private ContatoLongTextField txtQuantidadeMaxItensPorNota;
    /**
     * Read-only display of the average accuracy. screenToCurrentObject stores the recalculated
     * average rather than what is typed here.
     */
    private ContatoDoubleTextField txtTotalApuracidade;

    /**
     * The widget tree is built first and only then wired. initFrame replaces the placeholder table
     * models and attaches listeners to components that initComponents creates.
     */
    public ApuracidadeEstoqueFrame() {
        initComponents();
        initFrame();
    }

    /**
     * Pressing Enter with an auxiliary code typed empties the id and barcode fields, leaving one
     * identifier filled. The lookup itself runs in focusLost through searchProduto.
     */
    private void txtCodigoAuxiliarKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (ToolMethods.isStrWithData(txtCodigoAuxiliar.getText())) {
                txtIdProduto.clear();
                txtCodigoBarras.clear();
            }
        }
    }

    /**
     * Same exclusive-field rule for the product id: Enter with a non-empty id clears the auxiliary
     * code and barcode fields.
     */
    private void txtIdProdutoKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (ToolMethods.isWithData(txtIdProduto.getLong())) {
                txtCodigoAuxiliar.clear();
                txtCodigoBarras.clear();
            }
        }
    }

    /**
     * Enter with a barcode typed clears the id and auxiliary code fields, so only the barcode
     * remains for searchProduto.
     */
    private void txtCodigoBarrasKeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (ToolMethods.isStrWithData(txtCodigoBarras.getText())) {
                txtIdProduto.clear();
                txtCodigoAuxiliar.clear();
            }
        }
    }

    /**
     * Creates every widget and lays it out with GridBagLayout. The header holds id, dates,
     * company, the stock-centre and filter finders, and a tabbed pane with manual, automatic,
     * others, pre-accuracy and count tabs. The DefaultTableModels with four placeholder columns
     * set here are replaced in initTables, so column changes belong in the model classes.
     */
    private void initComponents() {

        btnGroupTipoArquivo = new ContatoButtonGroup();
        btnGroupIdCodEmbProd = new ContatoButtonGroup();
        btnGroupIdCodProd = new ContatoButtonGroup();
        groupTipoEntradaEstoque = new ContatoButtonGroup();
        groupTipoBaixaEstoque = new ContatoButtonGroup();
        PnlHeader = new contato.swing.ContatoPanel();
        pnlBaseObjects = new contato.swing.ContatoPanel();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        lblDataCadastro = new contato.swing.ContatoLabel();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        lblEmpresa = new contato.swing.ContatoLabel();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlManual = new contato.swing.ContatoPanel();
        pnlDataApuracidade = new contato.swing.ContatoPanel();
        entityCentroCusto = new CentroCustoSearchFrame();
        pnlControls = new contato.swing.ContatoPanel();
        pnlControlButtonsGrade = new contato.swing.ContatoPanel();
        btnRemoverGrade = new contato.swing.ContatoButton();
        btnAdicionarGrade = new contato.swing.ContatoButton();
        pnlHostControlsButtonsProduto = new contato.swing.ContatoPanel();
        pnlControlButtonsProduto = new contato.swing.ContatoPanel();
        btnRemoverProduto = new contato.swing.ContatoButton();
        btnRecarregarProduto = new contato.swing.ContatoButton();
        btnZerarSaldo = new contato.swing.ContatoButton();
        pnlIdentificadores = new contato.swing.ContatoPanel();
        lblIdProduto = new contato.swing.ContatoLabel();
        txtIdProduto = new contato.swing.ContatoLongTextField();
        lblCodigoAuxiliar = new contato.swing.ContatoLabel();
        txtCodigoAuxiliar = new contato.swing.ContatoTextField();
        rdbCodigoBarras = new contato.swing.ContatoRadioButton();
        rdbCodigoAuxiliar = new contato.swing.ContatoRadioButton();
        rdbIdentificador = new contato.swing.ContatoRadioButton();
        lblCodigoAuxiliar1 = new contato.swing.ContatoLabel();
        txtCodigoBarras = new contato.swing.ContatoTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnAdicionarProduto = new contato.swing.ContatoButton();
        btnAdicionarPreAcuracidade = new contato.swing.ContatoButton();
        btnAdicionarContagem = new contato.swing.ContatoButton();
        chkDesativarMovimentacaoZerada = new contato.swing.ContatoCheckBox();
        pnlControlButtonsGrade1 = new contato.swing.ContatoPanel();
        btnImportarDadosColetor = new contato.swing.ContatoButton();
        pnlTables = new contato.swing.ContatoPanel();
        pnlItensApuracidade = new contato.swing.ContatoPanel();
        scrollItensApuracidade = new javax.swing.JScrollPane();
        tblItensApuracidade = new mentor.gui.components.swing.mentortable.MentorTable();
        pnlGradeItensApuracidade = new contato.swing.ContatoPanel();
        scrollGradeItensApuracidade = new javax.swing.JScrollPane();
        tblGradeItensApuracidade = new mentor.gui.components.swing.mentortable.MentorTable();
        contatoLabel2 = new contato.swing.ContatoLabel();
        pnlAutomatico = new contato.swing.ContatoPanel();
        rdbEmbalagemProducao = new contato.swing.ContatoRadioButton();
        rdbProduto = new contato.swing.ContatoRadioButton();
        txtArquivo = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        btnPesquisarArquivo = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblEmbalagemProducao = new contato.swing.ContatoTable();
        pnlTipoEmbProducao = new contato.swing.ContatoPanel();
        rdbIdEmbProd = new contato.swing.ContatoRadioButton();
        rdbCodBarrasEmbProducao = new contato.swing.ContatoRadioButton();
        pnlTipoProduto = new contato.swing.ContatoPanel();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbCodBarrasProduto = new contato.swing.ContatoRadioButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        pnlTotalApuracidade = new contato.swing.ContatoPanel();
        lblTotalApuracidade = new contato.swing.ContatoLabel();
        txtTotalApuracidade = new contato.swing.ContatoDoubleTextField();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbGerarImplantacao = new contato.swing.ContatoRadioButton();
        rdbGerarNFEntrada = new contato.swing.ContatoRadioButton();
        rdbNaoGerarEntrada = new contato.swing.ContatoRadioButton();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbGerarRequisicao = new contato.swing.ContatoRadioButton();
        rdbGerarNFPerda = new contato.swing.ContatoRadioButton();
        rdbNaoGerarSaida = new contato.swing.ContatoRadioButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        cmbSituacaoDocumento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        cmbNaturezaOperacaoBaixa = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel7 = new contato.swing.ContatoLabel();
        cmbCondicoesPagamento = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        contatoLabel8 = new contato.swing.ContatoLabel();
        cmbNaturezaOperacaoEntrada = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlUnidadeFatCliente = new mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame();
        tabelaMovimentacaoTipo = new contato.swing.ContatoTabbedPane();
        subPnlNotas = new contato.swing.ContatoPanel();
        txtQuantidadeMaxItensPorNota = new contato.swing.ContatoLongTextField();
        tblNotas = new contato.swing.ContatoTabbedPane();
        pnlNFEntrada = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblNotasEntrada = new contato.swing.ContatoTable();
        pnlNFSaida = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblNotasPerda = new contato.swing.ContatoTable();
        lblDataApuracidade1 = new contato.swing.ContatoLabel();
        pnlMoviOutros = new contato.swing.ContatoPanel();
        pnlImplantacaoSaldos = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlRequisicao = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblPreAcuracidades = new contato.swing.ContatoTable();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblContagemProdutos = new contato.swing.ContatoTable();
        lblDataApuracidade = new contato.swing.ContatoLabel();
        txtDataApuracidade = new contato.swing.ContatoDateTextField();
        entityCentroEstoque = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcSubEspecie = new contato.swing.ContatoCheckBox();
        entityEspecie = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        entitySubEspecie = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcEspecie = new contato.swing.ContatoCheckBox();
        chcLocalizacao = new contato.swing.ContatoCheckBox();
        entityLocalizacao = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        // The frame itself holds only PnlHeader, which is added at the end of this method;
        // everything else nests inside it.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        pnlBaseObjects.add(lblIdentificador, new java.awt.GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlBaseObjects.add(txtIdentificador, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The large left inset pushes the registration date away from the identifier in the same
        // grid row.
        gridBagConstraints.insets = new java.awt.Insets(0, 200, 0, 0);
        pnlBaseObjects.add(lblDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 201, 0, 0);
        pnlBaseObjects.add(txtDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBaseObjects.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBaseObjects.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(pnlBaseObjects, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlManual.add(pnlDataApuracidade, gridBagConstraints);

        entityCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Custo"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlManual.add(entityCentroCusto, gridBagConstraints);

        pnlControls.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        pnlControlButtonsGrade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grade"));
        // Caps the grade button panel at 55 pixels high while letting it stretch horizontally.
        pnlControlButtonsGrade.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 55));

        // Icons are loaded from the classpath. getResource returns null for a missing image and
        // ImageIcon(URL) then throws, so a renamed resource breaks construction of the whole
        // screen.
        btnRemoverGrade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverGrade.setText("Remover");
        btnRemoverGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsGrade.add(btnRemoverGrade, gridBagConstraints);

        btnAdicionarGrade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarGrade.setText("Adicionar");
        btnAdicionarGrade.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarGrade.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        pnlControlButtonsGrade.add(btnAdicionarGrade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade, gridBagConstraints);

        pnlHostControlsButtonsProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto"));
        pnlHostControlsButtonsProduto.setMinimumSize(new java.awt.Dimension(650, 150));
        pnlHostControlsButtonsProduto.setPreferredSize(new java.awt.Dimension(650, 150));

        btnRemoverProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsProduto.add(btnRemoverProduto, gridBagConstraints);

        btnRecarregarProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecarregarProduto.setText("Carregar");
        btnRecarregarProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRecarregarProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRecarregarProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlControlButtonsProduto.add(btnRecarregarProduto, gridBagConstraints);

        btnZerarSaldo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atention.png"))); // NOI18N
        btnZerarSaldo.setText("Zerar Saldo");
        btnZerarSaldo.setMaximumSize(new java.awt.Dimension(120, 20));
        btnZerarSaldo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnZerarSaldo.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlControlButtonsProduto.add(btnZerarSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlHostControlsButtonsProduto.add(pnlControlButtonsProduto, gridBagConstraints);

        pnlIdentificadores.setMinimumSize(new java.awt.Dimension(536, 66));

        lblIdProduto.setText("Id Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(lblIdProduto, gridBagConstraints);

        // Key listeners only handle Enter to clear the sibling fields. initListeners separately
        // adds this frame as focus listener on the same fields, and that listener performs the
        // lookup.
        txtIdProduto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtIdProdutoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIdentificadores.add(txtIdProduto, gridBagConstraints);

        lblCodigoAuxiliar.setText("Codigo Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIdentificadores.add(lblCodigoAuxiliar, gridBagConstraints);

        txtCodigoAuxiliar.setMaximumSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.setMinimumSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.setPreferredSize(new java.awt.Dimension(150, 18));
        txtCodigoAuxiliar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoAuxiliarKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIdentificadores.add(txtCodigoAuxiliar, gridBagConstraints);

        // These manual-tab radios join btnGroupIdCodProd, the same group as the automatic-tab
        // product radios. initFields makes each one enable its own text field.
        btnGroupIdCodProd.add(rdbCodigoBarras);
        rdbCodigoBarras.setText("Código Barras");
        pnlIdentificadores.add(rdbCodigoBarras, new java.awt.GridBagConstraints());

        btnGroupIdCodProd.add(rdbCodigoAuxiliar);
        rdbCodigoAuxiliar.setText("Codigo Auxiliar");
        pnlIdentificadores.add(rdbCodigoAuxiliar, new java.awt.GridBagConstraints());

        btnGroupIdCodProd.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        pnlIdentificadores.add(rdbIdentificador, new java.awt.GridBagConstraints());

        lblCodigoAuxiliar1.setText("Codigo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIdentificadores.add(lblCodigoAuxiliar1, gridBagConstraints);

        txtCodigoBarras.setMaximumSize(new java.awt.Dimension(150, 18));
        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(150, 18));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(150, 18));
        txtCodigoBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtCodigoBarrasKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIdentificadores.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        pnlHostControlsButtonsProduto.add(pnlIdentificadores, gridBagConstraints);

        btnAdicionarProduto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarProduto.setText("Produto");
        btnAdicionarProduto.setMaximumSize(new java.awt.Dimension(160, 20));
        btnAdicionarProduto.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAdicionarProduto.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        contatoPanel3.add(btnAdicionarProduto, gridBagConstraints);

        btnAdicionarPreAcuracidade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarPreAcuracidade.setText("Pré Acurac.");
        btnAdicionarPreAcuracidade.setMaximumSize(new java.awt.Dimension(160, 20));
        btnAdicionarPreAcuracidade.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAdicionarPreAcuracidade.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarPreAcuracidade, gridBagConstraints);

        btnAdicionarContagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarContagem.setText("Contagem");
        btnAdicionarContagem.setMaximumSize(new java.awt.Dimension(160, 20));
        btnAdicionarContagem.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAdicionarContagem.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAdicionarContagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        pnlHostControlsButtonsProduto.add(contatoPanel3, gridBagConstraints);

        // Its selected state becomes the flag passed to the product table's transformer builder.
        // initFields checks it by default.
        chkDesativarMovimentacaoZerada.setText("Desconsiderar movimentações com quantidade inicial zerada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlHostControlsButtonsProduto.add(chkDesativarMovimentacaoZerada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        pnlControls.add(pnlHostControlsButtonsProduto, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        pnlControls.add(pnlControlButtonsGrade1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlManual.add(pnlControls, gridBagConstraints);

        pnlItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Produtos"));

        // Placeholder model only; initTables installs ItemProdutoApuracidadeEstoqueTableModel
        // before the screen is used.
        tblItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollItensApuracidade.setViewportView(tblItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Negative internal padding shrinks the size the scroll pane asks for, so the product and
        // grade tables can share the row without forcing the panel wider and taller.
        gridBagConstraints.ipadx = -430;
        gridBagConstraints.ipady = -399;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItensApuracidade.add(scrollItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlItensApuracidade, gridBagConstraints);

        pnlGradeItensApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder("Grades"));

        tblGradeItensApuracidade.setModel(new javax.swing.table.DefaultTableModel(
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
        scrollGradeItensApuracidade.setViewportView(tblGradeItensApuracidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGradeItensApuracidade.add(scrollGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTables.add(pnlGradeItensApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        pnlManual.add(pnlTables, gridBagConstraints);

        contatoLabel2.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel2.setText("Quando não houver valor de estoque, ou estiver negativo, o sistema irá sugerir o último custo de compra");
        pnlManual.add(contatoLabel2, new java.awt.GridBagConstraints());

        // Tabs are added in the order Manual, Automático, Outros, Pré Acuracidades Adicionadas,
        // Contagem Produtos.
        contatoTabbedPane1.addTab("Manual", pnlManual);

        btnGroupTipoArquivo.add(rdbEmbalagemProducao);
        rdbEmbalagemProducao.setText("Embalagem de Produção");
        pnlAutomatico.add(rdbEmbalagemProducao, new java.awt.GridBagConstraints());

        btnGroupTipoArquivo.add(rdbProduto);
        rdbProduto.setText("Produto");
        pnlAutomatico.add(rdbProduto, new java.awt.GridBagConstraints());

        // The path field is filled only by findArquivoColetorDados and cannot be typed into.
        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new java.awt.Dimension(350, 18));
        txtArquivo.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAutomatico.add(txtArquivo, gridBagConstraints);

        contatoLabel1.setText("Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAutomatico.add(contatoLabel1, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new java.awt.Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new java.awt.Dimension(115, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlAutomatico.add(btnPesquisarArquivo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 402));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 402));

        // Placeholder model; initTables replaces it with EmbalagemProducaoTableModel.
        tblEmbalagemProducao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEmbalagemProducao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlAutomatico.add(jScrollPane1, gridBagConstraints);

        // Hidden at start. enabledDisabledPnlEmbProducao shows it only when production packaging
        // mode is picked.
        pnlTipoEmbProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisar por:"));

        btnGroupIdCodEmbProd.add(rdbIdEmbProd);
        rdbIdEmbProd.setText("Id. Embalagem Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoEmbProducao.add(rdbIdEmbProd, gridBagConstraints);

        btnGroupIdCodEmbProd.add(rdbCodBarrasEmbProducao);
        rdbCodBarrasEmbProducao.setText("Cód. Barras Embalagem Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlTipoEmbProducao.add(rdbCodBarrasEmbProducao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAutomatico.add(pnlTipoEmbProducao, gridBagConstraints);

        // Shown instead of the packaging panel when product mode is picked; newAction hides both
        // again.
        pnlTipoProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Pesquisar por:"));

        btnGroupIdCodProd.add(rdbIdProduto);
        rdbIdProduto.setText("Id. Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoProduto.add(rdbIdProduto, gridBagConstraints);

        btnGroupIdCodProd.add(rdbCodBarrasProduto);
        rdbCodBarrasProduto.setText("Cód. Barras Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlTipoProduto.add(rdbCodBarrasProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlAutomatico.add(pnlTipoProduto, gridBagConstraints);

        contatoTabbedPane1.addTab("Automático", pnlAutomatico);

        pnlTotalApuracidade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        lblTotalApuracidade.setText("Total Apuracidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        pnlTotalApuracidade.add(lblTotalApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlTotalApuracidade.add(txtTotalApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(pnlTotalApuracidade, gridBagConstraints);

        contatoPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada Estoque"));

        groupTipoEntradaEstoque.add(rdbGerarImplantacao);
        rdbGerarImplantacao.setText("Gerar implantação");
        contatoPanel5.add(rdbGerarImplantacao, new java.awt.GridBagConstraints());

        groupTipoEntradaEstoque.add(rdbGerarNFEntrada);
        rdbGerarNFEntrada.setText("Gerar NF");
        contatoPanel5.add(rdbGerarNFEntrada, new java.awt.GridBagConstraints());

        groupTipoEntradaEstoque.add(rdbNaoGerarEntrada);
        // Both the entry and exit groups start on "Não gerar", which screenToCurrentObject stores
        // as code 2.
        rdbNaoGerarEntrada.setSelected(true);
        rdbNaoGerarEntrada.setText("Não gerar");
        contatoPanel5.add(rdbNaoGerarEntrada, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Saída Estoque"));

        groupTipoBaixaEstoque.add(rdbGerarRequisicao);
        rdbGerarRequisicao.setText("Gerar requisição");
        contatoPanel6.add(rdbGerarRequisicao, new java.awt.GridBagConstraints());

        groupTipoBaixaEstoque.add(rdbGerarNFPerda);
        rdbGerarNFPerda.setText("Gerar NF");
        contatoPanel6.add(rdbGerarNFPerda, new java.awt.GridBagConstraints());

        groupTipoBaixaEstoque.add(rdbNaoGerarSaida);
        rdbNaoGerarSaida.setSelected(true);
        rdbNaoGerarSaida.setText("Não gerar");
        contatoPanel6.add(rdbNaoGerarSaida, new java.awt.GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbSituacaoDocumento, gridBagConstraints);

        contatoLabel6.setText("Situação documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Natureza Operação Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbNaturezaOperacaoBaixa, gridBagConstraints);

        contatoLabel7.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel8.setText("Natureza Operação Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel2.add(cmbNaturezaOperacaoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlUnidadeFatCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The max-items field sits on the Notas sub-tab, above the entry and loss invoice tables.
        subPnlNotas.add(txtQuantidadeMaxItensPorNota, gridBagConstraints);

        tblNotasEntrada.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblNotasEntrada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNFEntrada.add(jScrollPane3, gridBagConstraints);

        tblNotas.addTab("Entrada", pnlNFEntrada);

        tblNotasPerda.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblNotasPerda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNFSaida.add(jScrollPane4, gridBagConstraints);

        tblNotas.addTab("Saida", pnlNFSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        subPnlNotas.add(tblNotas, gridBagConstraints);

        lblDataApuracidade1.setText("Quantidade Max. itens por Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        subPnlNotas.add(lblDataApuracidade1, gridBagConstraints);

        tabelaMovimentacaoTipo.addTab("Notas", subPnlNotas);

        // The requisition and balance-implantation finders are made read-only in initFields. They
        // only show documents linked to the record.
        pnlImplantacaoSaldos.setBorder(javax.swing.BorderFactory.createTitledBorder("Implantação Saldos"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlMoviOutros.add(pnlImplantacaoSaldos, gridBagConstraints);

        pnlRequisicao.setBorder(javax.swing.BorderFactory.createTitledBorder("Requisição"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlMoviOutros.add(pnlRequisicao, gridBagConstraints);

        tabelaMovimentacaoTipo.addTab("Outros", pnlMoviOutros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(tabelaMovimentacaoTipo, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        tblPreAcuracidades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPreAcuracidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pré Acuracidades Adicionadas", contatoPanel4);

        tblContagemProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblContagemProdutos);

        contatoTabbedPane1.addTab("Contagem Produtos", jScrollPane5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        PnlHeader.add(contatoTabbedPane1, gridBagConstraints);

        lblDataApuracidade.setText("Data Acuracidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        PnlHeader.add(lblDataApuracidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        PnlHeader.add(txtDataApuracidade, gridBagConstraints);

        // Changes in this finder reach objectChanged, which passes the new centre to both tables
        // as their CENTROESTOQUE attribute.
        entityCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro de Estoque"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        PnlHeader.add(entityCentroEstoque, gridBagConstraints);

        // Each filter checkbox sits above its finder. The finders start hidden (initFrame) and are
        // shown, or hidden and emptied, by the enabledDisabledPnl methods.
        chcSubEspecie.setText("Filtrar por SubEspécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(chcSubEspecie, gridBagConstraints);

        entityEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder("Espécie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        PnlHeader.add(entityEspecie, gridBagConstraints);

        entitySubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder("SubEspécie"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        PnlHeader.add(entitySubEspecie, gridBagConstraints);

        chcEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(chcEspecie, gridBagConstraints);

        chcLocalizacao.setText("Filtrar por Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        PnlHeader.add(chcLocalizacao, gridBagConstraints);

        entityLocalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder("Localização"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        PnlHeader.add(entityLocalizacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        add(PnlHeader, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the loaded record into the widgets; nothing happens when currentObject is null.
        // Finder panels need setCurrentObject followed by currentObjectToScreen, or
        // setAndShowCurrentObject, to show their text.
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        if (vo != null) {
            // The stamp goes to the base panel here and also to the local dataAtualizacao field
            // further down, which screenToCurrentObject copies into the next object.
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataApuracidade.setCurrentDate(vo.getDataApuracidadeEstoque());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            entityCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            entityCentroEstoque.currentObjectToScreen();
            entityCentroCusto.setCurrentObject(vo.getCentroCusto());
            entityCentroCusto.currentObjectToScreen();
            txtTotalApuracidade.setDouble(vo.getApuracidadeTotal());
            pnlRequisicao.setAndShowCurrentObject(vo.getRequisicao());
            pnlImplantacaoSaldos.setAndShowCurrentObject(vo.getImplantacaoSaldo());
            // Invoice, pre-accuracy and count tables receive the record's lists as they are. Only
            // the packaging list is guarded against null below.
            tblNotasEntrada.addRows(vo.getNotasEntrada(), false);
            tblNotasPerda.addRows(vo.getNotasPerda(), false);
            // Items are regrouped into one product row per product by setItensApuracidadeEstoque
            // before reaching the table.
            setItensApuracidadeEstoque(vo.getItensApuracidadeEstoque());
            if (vo.getEmbalagemProducaoOS() != null) {
                tblEmbalagemProducao.addRows(vo.getEmbalagemProducaoOS(), false);
            }
            entityEspecie.setCurrentObject(vo.getEspecie());
            entityEspecie.currentObjectToScreen();
            entitySubEspecie.setCurrentObject(vo.getSubEspecie());
            entitySubEspecie.currentObjectToScreen();
            // Filter flags restore the checkboxes. The finders' visibility is not toggled here, so
            // a ticked box may sit above a hidden finder until it is clicked.
            chcEspecie.setSelectedFlag(vo.getFiltrarEspecie());
            chcSubEspecie.setSelectedFlag(vo.getFiltrarSubEspecie());
            tblPreAcuracidades.addRows(vo.getPreAcuracidadeEstoque(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            pnlImplantacaoSaldos.setAndShowCurrentObject(vo.getImplantacaoSaldo());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            // Entry type codes: 1 selects implantation, 0 selects invoice, 2 selects none. A null
            // or any other code leaves whichever radio was already selected.
            if ((vo.getTipoEntradaEstoque() != null) && (vo.getTipoEntradaEstoque() == (short) 1)) {
                rdbGerarImplantacao.setSelected(true);
            } else if ((vo.getTipoEntradaEstoque() != null) && (vo.getTipoEntradaEstoque() == (short) 0)) {
                rdbGerarNFEntrada.setSelected(true);
            } else if ((vo.getTipoEntradaEstoque() != null) && (vo.getTipoEntradaEstoque() == (short) 2)) {
                rdbNaoGerarEntrada.setSelected(true);
            }
            // Exit type codes mirror the entry ones: 1 requisition, 0 loss invoice, 2 none.
            if ((vo.getTipoBaixaEstoque() != null) && (vo.getTipoBaixaEstoque() == (short) 1)) {
                rdbGerarRequisicao.setSelected(true);
            } else if ((vo.getTipoBaixaEstoque() != null) && (vo.getTipoBaixaEstoque() == (short) 0)) {
                rdbGerarNFPerda.setSelected(true);
            } else if ((vo.getTipoBaixaEstoque() != null) && (vo.getTipoBaixaEstoque() == (short) 2)) {
                rdbNaoGerarSaida.setSelected(true);
            }
            // These select the record's values among the entries that afterShow loaded into the
            // combos.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            cmbNaturezaOperacaoBaixa.setSelectedItem(vo.getNaturezaOperacaoSaida());
            cmbNaturezaOperacaoEntrada.setSelectedItem(vo.getNaturezaOperacaoEntrada());
            cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
            // A record saved with the field empty shows it empty.
            txtQuantidadeMaxItensPorNota.setLong(vo.getQuantidadeItensPorNota());
            tblContagemProdutos.addRows(vo.getContagemProdutos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a brand-new ApuracidadeEstoque from the widgets and makes it currentObject,
        // discarding the previous instance. It also changes the items: each gets this object as
        // its parent and a freshly computed apuracidadeItem. newItemApuracidadeEstoque calls this
        // method too, so adding one item rebuilds the whole object.
        ApuracidadeEstoque vo = new ApuracidadeEstoque();
        // Zero or an empty identifier leaves the id null on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataApuracidadeEstoque(txtDataApuracidade.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCentroEstoque((CentroEstoque) entityCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) entityCentroCusto.getCurrentObject());
        // Flattens all product rows into one item list and points each item at this new object.
        // Rows without ITENS are converted through the grade table first.
        vo.setItensApuracidadeEstoque(getItensApuracidadeEstoque(vo));
        // The displayed total is stored first, but the next line overwrites it with the
        // recalculated average; for example, items at 80 and 100 give 90.
        vo.setApuracidadeTotal(txtTotalApuracidade.getDouble());
        vo.setApuracidadeTotal(calculateApuracidadeTotal(vo));
        vo.setEmbalagemProducaoOS(tblEmbalagemProducao.getObjects());
        vo.setFiltrarEspecie(chcEspecie.isSelectedFlag());
        // Exit code: loss invoice 0, requisition 1, anything else 2. The button group allows only
        // one of these radios at a time.
        if (rdbGerarNFPerda.isSelected()) {
            vo.setTipoBaixaEstoque((short) 0);
        } else if (rdbGerarRequisicao.isSelected()) {
            vo.setTipoBaixaEstoque((short) 1);
        } else {
            vo.setTipoBaixaEstoque((short) 2);
        }
        // Entry code: invoice 0, implantation 1, otherwise 2, matching the values decoded in
        // currentObjectToScreen.
        if (rdbGerarNFEntrada.isSelected()) {
            vo.setTipoEntradaEstoque((short) 0);
        } else if (rdbGerarImplantacao.isSelected()) {
            vo.setTipoEntradaEstoque((short) 1);
        } else {
            vo.setTipoEntradaEstoque((short) 2);
        }
        vo.setFiltrarSubEspecie(chcSubEspecie.isSelectedFlag());
        vo.setEspecie((Especie) entityEspecie.getCurrentObject());
        vo.setSubEspecie((SubEspecie) entitySubEspecie.getCurrentObject());
        vo.setRequisicao((Requisicao) pnlRequisicao.getCurrentObject());
        vo.setImplantacaoSaldo((ImplantacaoSaldos) pnlImplantacaoSaldos.getCurrentObject());
        vo.setNotasEntrada(tblNotasEntrada.getObjects());
        vo.setNotasPerda(tblNotasPerda.getObjects());
        // Pre-accuracy records get this object as their parent, as the items do above.
        vo.setPreAcuracidadeEstoque(getPreAcuracidadesEstoque(vo));
        // Copies the stamp read in currentObjectToScreen; after clearScreen it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setNaturezaOperacaoEntrada((NaturezaOperacao) cmbNaturezaOperacaoEntrada.getSelectedItem());
        vo.setNaturezaOperacaoSaida((NaturezaOperacao) cmbNaturezaOperacaoBaixa.getSelectedItem());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        // The text field's Long is unboxed and narrowed to int. An empty field leaves the value
        // unset.
        if (txtQuantidadeMaxItensPorNota.getLong() != null) {
            vo.setQuantidadeItensPorNota((int) (long) txtQuantidadeMaxItensPorNota.getLong());
        }
        // Each product-count link gets a back-reference to the new object before saving.
        vo.setContagemProdutos(tblContagemProdutos.getObjects());
        vo.getContagemProdutos().forEach(i -> {
            i.setAcuracidadeEstoque(vo);
        });
        // This object is what isValidBeforeSave validates and what confirmAction sends to the
        // service.
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void clearScreen() {
        // Besides the base clearing, drops the stored stamp so the next record does not carry the
        // previous one.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO handed to the base panel for this record type.
        return DAOFactory.getInstance().getDAOApuracidadeEstoque();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the accuracy date, which several loading paths check before doing
        // anything.
        txtDataApuracidade.requestFocus();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Cloning this screen is refused with an exception.
        throw new CloneNotSupportedException("Operação não permitida!");
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Routes each registered component's action to its handler by comparing the event source.
        // A source with no matching branch produces no effect.
        if (ae.getSource().equals(btnRecarregarProduto)) {
            // "Carregar" validates the filters and then loads products from stock balances.
            populateItensApuracidadeEstoque();
        } else if (ae.getSource().equals(btnAdicionarGrade)) {
            searchGrades();
        } else if (ae.getSource().equals(btnRemoverGrade)) {
            removeGrades();
        } else if (ae.getSource().equals(btnPesquisarArquivo)) {
            findArquivoColetorDados();
        } else if (ae.getSource().equals(rdbEmbalagemProducao)) {
            // Both mode radios run the same toggle, which reads which one is now selected.
            enabledDisabledPnlEmbProducao();
        } else if (ae.getSource().equals(rdbProduto)) {
            enabledDisabledPnlEmbProducao();
        } else if (ae.getSource().equals(chcEspecie)) {
            enabledDisabledPnlEspecie();
        } else if (ae.getSource().equals(chcLocalizacao)) {
            enabledDisabledPnlLocalizacao();
        } else if (ae.getSource().equals(chcSubEspecie)) {
            enabledDisabledPnlSubEspecie();
        } else if (ae.getSource().equals(btnAdicionarPreAcuracidade)) {
            adicionarPreAcuracidade();
        } else if (ae.getSource().equals(btnZerarSaldo)) {
            zerarSaldo();
        } else if (ae.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        } else if (ae.getSource().equals(btnAdicionarContagem)) {
            adicionarContagem();
        } else if (ae.getSource().equals(chkDesativarMovimentacaoZerada)) {
            // Sets the flag that the table's shared transformer reads.
            ItemProdutoApuracidadeEstoqueTableOperations.buildTableObjectTransformer(chkDesativarMovimentacaoZerada.isSelectedFlag());
        }
    }

    private void removeGrades() {
        try {
            // Deletes the selected grade rows, then writes the grade table's remaining items back
            // into the selected product row's ITENS list, because getItensApuracidadeEstoque reads
            // items from those lists, not from the grade table. A failed delete is only logged,
            // and the write-back still runs.
            tblGradeItensApuracidade.deleteSelectedRowsFromStandardTableModel();
        } catch (Exception e) {
            logger.error(e.getClass(), e);
        }
        HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
        // Without a selected product row there is no list to update, and the grade change stays
        // only in the grade table.
        if (ToolMethods.isNotNull(selectedObject)) {
            selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    @Override
    public void focusLost(FocusEvent fe) {
        // Leaving the date field pushes the date to both tables as their "data" attribute, skipped
        // when the date is empty. Leaving the id, auxiliary-code or barcode field runs the product
        // lookup for that field. The date comparison uses the inner text field of the composite
        // date widget.
        if (fe.getSource().equals(txtDataApuracidade.getComponentDateTextField())) {
            if (txtDataApuracidade.getCurrentDate() != null) {
                tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
                tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
            }
        } else if (fe.getSource().equals(txtIdProduto) || fe.getSource().equals(txtCodigoAuxiliar)) {
            searchProduto(fe.getSource());
        } else if (fe.getSource().equals(txtCodigoAuxiliar) || fe.getSource().equals(txtCodigoAuxiliar)) {
            searchProduto(fe.getSource());
        } else if (fe.getSource().equals(txtCodigoBarras) || fe.getSource().equals(txtCodigoBarras)) {
            searchProduto(fe.getSource());
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // Each selection change in the product table reloads the grade table from the selected
        // row; events from other sources are ignored.
        if (lse.getSource().equals(tblItensApuracidade.getSelectionModel())) {
            populateGradesItemApuracidadeEstoque();
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Only stock-centre changes matter here: the new centre becomes the CENTROESTOQUE
        // attribute of both tables. The especie and subespécie finders are also registered, but
        // their events fall through.
        if (source.equals(entityCentroEstoque)) {
            tblItensApuracidade.setTableAttribute("CENTROESTOQUE", change);
            tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", change);
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    //----------------------------------------------- METODOS PRIVATE --------------------------------------------------    
    private void initFrame() {
        // Table models are installed first, then field settings and listeners, then the finders'
        // DAOs.
        initTables();
        initFields();
        initListeners();
        initEntityFinders();
        // The mode-specific panels and the three filter finders start hidden; the radios and
        // checkboxes reveal them.
        pnlTipoEmbProducao.setVisible(false);
        pnlTipoProduto.setVisible(false);
        entityEspecie.setVisible(false);
        entityLocalizacao.setVisible(false);
        entitySubEspecie.setVisible(false);
    }

    /**
     * Replaces each placeholder with its specific table and column model. The product table allows
     * one selected row, so the grade table shows one product's items at a time. The grade and
     * count tables allow multiple selection for bulk removal, and the two invoice tables are
     * read-only.
     */
    private void initTables() {
        {
            /*
            Grade Items
             */
            tblGradeItensApuracidade.setModel(new ItemApuracidadeEstoqueTableModel(new ArrayList()));
            tblGradeItensApuracidade.setColumnModel(new ItemApuracidadeEstoqueColumnModel());
            tblGradeItensApuracidade.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            tblGradeItensApuracidade.setReadWrite();
        }
        {
            tblContagemProdutos.setModel(new AcuracidadeContProdutosTableModel(new ArrayList()));
            tblContagemProdutos.setColumnModel(new AcuracidadeContProdutosColumnModel());
            tblContagemProdutos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            tblContagemProdutos.setReadWrite();
        }
        {
            /*
            Items
             */
            tblItensApuracidade.setModel(new ItemProdutoApuracidadeEstoqueTableModel(new ArrayList()));
            tblItensApuracidade.setColumnModel(new ItemProdutoApuracidadeEstoqueColumnModel());
            tblItensApuracidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tblItensApuracidade.setReadWrite();
            tblItensApuracidade.setDontController();
        }
        {
            /*
            Embalagem Producao
             */
            tblEmbalagemProducao.setModel(new EmbalagemProducaoTableModel(new ArrayList()));
            tblEmbalagemProducao.setColumnModel(new EmbalagemProducaoColumnModel());
            tblEmbalagemProducao.setReadWrite();
        }
        {
            /*
            Pre Acuracidade
             */
            tblPreAcuracidades.setModel(new PreAcuracidadeTableModel(new ArrayList()));
            tblPreAcuracidades.setColumnModel(new PreAcuracidadeColumnModel());
            tblPreAcuracidades.setReadWrite();
        }
        {
            /*
            Notas
             */
            tblNotasEntrada.setModel(new NotaPropriasAcuracidadeTableModel(new ArrayList()));
            tblNotasEntrada.setColumnModel(new NotaPropriasAcuracidadeColumnModel());
            tblNotasEntrada.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tblNotasEntrada.setReadOnly();
            tblNotasEntrada.setDontController();
        }
        {
            /*
            Notas
             */
            tblNotasPerda.setModel(new NotaPropriasAcuracidadeTableModel(new ArrayList()));
            tblNotasPerda.setColumnModel(new NotaPropriasAcuracidadeColumnModel());
            tblNotasPerda.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tblNotasPerda.setReadOnly();
            tblNotasPerda.setDontController();
        }
    }

    private void initFields() {
        // The product table's insert and remove buttons are wired to it, and it receives the
        // product DAO for inserting.
        tblItensApuracidade.addRemoveButton(btnRemoverProduto);
        tblItensApuracidade.addInsertButton(btnAdicionarProduto);
        tblItensApuracidade.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        rdbCodBarrasProduto.addActionListener(this);
        rdbIdProduto.addActionListener(this);
        rdbCodigoAuxiliar.addActionListener(this);
        chkDesativarMovimentacaoZerada.addActionListener(this);
        // Checked before initListeners builds the product-table transformer, so the first
        // transformer is built with the flag set.
        chkDesativarMovimentacaoZerada.setSelected(true);
        txtTotalApuracidade.setReadOnly();
        pnlRequisicao.setBaseDAO(DAOFactory.getInstance().getRequisicoesDAO());
        pnlImplantacaoSaldos.setBaseDAO(DAOFactory.getInstance().getImplantaSaldoDAO());
        pnlRequisicao.setReadOnly();
        pnlImplantacaoSaldos.setReadOnly();
        // Payment conditions are ordered by nome. The combos are filled later, in afterShow.
        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        cmbSituacaoDocumento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOSituacaoDocumento());
        // Each manual lookup radio enables its own text field. The three fields start read-only,
        // so nothing can be typed until a radio is chosen.
        rdbCodigoAuxiliar.addComponentToControlEnable(txtCodigoAuxiliar);
        rdbCodigoBarras.addComponentToControlEnable(txtCodigoBarras);
        rdbIdentificador.addComponentToControlEnable(txtIdProduto);
        txtCodigoAuxiliar.setReadOnly();
        txtCodigoBarras.setReadOnly();
        txtIdProduto.setReadOnly();
        // Only plain Tab moves focus forward out of the three lookup fields. Leaving a field by
        // focus runs the lookup in focusLost.
        Set conj = new HashSet();
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigoAuxiliar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtCodigoBarras.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtIdProduto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void initListeners() {
        btnZerarSaldo.addActionListener(this);
        btnRecarregarProduto.addActionListener(this);
        btnAdicionarPreAcuracidade.addActionListener(this);
        btnPesquisarArquivo.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        // The product table's transformer is built from the checkbox's current flag. Later toggles
        // call the same static builder again without installing its result, so the object
        // installed here stays in place.
        tblItensApuracidade.setTableObjectTransformer(ItemProdutoApuracidadeEstoqueTableOperations.buildTableObjectTransformer(chkDesativarMovimentacaoZerada.isSelectedFlag()));
        // Turns on MentorTable's duplicate-object check for product rows.
        tblItensApuracidade.setCheckDuplicateObjects(true, false);
        // Selection changes in the product table reach valueChanged, which refills the grade
        // table.
        tblItensApuracidade.getSelectionModel().addListSelectionListener(this);
        // The same operations instance initializes, transforms and validates grade rows.
        tblGradeItensApuracidade.setTableObjectInitializer(itemApuracidadeEstoqueTableOperations);
        tblGradeItensApuracidade.setTableObjectTransformer(itemApuracidadeEstoqueTableOperations);
        tblGradeItensApuracidade.setTableValidationListener(itemApuracidadeEstoqueTableOperations);
        txtDataApuracidade.addFocusListener(this);
        txtIdProduto.addFocusListener(this);
        txtCodigoAuxiliar.addFocusListener(this);
        txtCodigoBarras.addFocusListener(this);
        entityCentroEstoque.addEntityChangedListener(this);
        entityEspecie.addEntityChangedListener(this);
        entitySubEspecie.addEntityChangedListener(this);
        btnAdicionarGrade.addActionListener(this);
        btnRemoverGrade.addActionListener(this);
        rdbEmbalagemProducao.addActionListener(this);
        rdbProduto.addActionListener(this);
        chcEspecie.addActionListener(this);
        chcLocalizacao.addActionListener(this);
        chcSubEspecie.addActionListener(this);
        tblItensApuracidade.addKeyListener(this);
        btnAdicionarContagem.addActionListener(this);
    }

    private void initEntityFinders() {
        // Each finder's DAO decides which records its search panel lists.
        entityCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        entityEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        entityLocalizacao.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacao());
        entitySubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
    }

    private void populateItensApuracidadeEstoque() {
        //Valida os dados
        if (txtDataApuracidade.getCurrentDate() == null) {
            DialogsHelper.showInfo("Favor informar a data a apuracidade!");
            return;
        }
        if (entityCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar o Centro de Estoque!");
            return;
        }
        if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar a Espécie");
            return;
        }
        if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Favor informar a SubEspécie");
            return;
        }
        executePopulateAction();
    }

    private void searchGrades() {
        try {
            // Lets the user pick one grade of the selected product and creates an item for it with
            // quantity 0, no lot and the screen's stock centre. The item is added to the grade
            // table, whose list is then written back to the row's ITENS. Nothing happens without a
            // selected row or when the finder is cancelled; errors are logged and shown.
            HashMap selectedObject = (HashMap) tblItensApuracidade.getSelectedObject();
            if (selectedObject != null) {
                Produto produto = (Produto) selectedObject.get("PRODUTO");
                GradeCor gradeCor = (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor(), buildGradeFixedFilter(produto));
                if (gradeCor != null) {
                    tblGradeItensApuracidade.addRow(newItemApuracidadeEstoque(gradeCor, 0.0, null, (CentroEstoque) entityCentroEstoque.getCurrentObject()));
                    selectedObject.put("ITENS", tblGradeItensApuracidade.getObjects());
                }
            }
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao carregar a pre-acuracidade.");
        }
    }

    private List<BaseFilter> buildGradeFixedFilter(Produto produto) {
        // Restricts the grade finder to grades whose produtoGrade belongs to the given product.
        BaseFilter filter = new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto);
        return Arrays.asList(filter);
    }

    private void populateGradesItemApuracidadeEstoque() {
        // Passes the selected product rows to the grade table in one call; single selection means
        // at most one row.
        tblGradeItensApuracidade.addRows(tblItensApuracidade.getSelectedObjects(), false);
    }

    private void executePopulateAction() {

        // Asks which balance sign to load, with option codes 2 positive, 3 negative, 4 zero and 1
        // all. buildExecuteWithWait maps the code to EnumConstSaldoEstTipoSaldoQtde and stores it
        // in each row.
        TipoSaldo tp = (TipoSaldo) DialogsHelper.showInputDialog("Selecione", null,
                Arrays.asList(new TipoSaldo(2, "Maior que 0"),
                        new TipoSaldo(3, "Menor que 0"),
                        new TipoSaldo(4, "Igual a 0"),
                        new TipoSaldo(1, "Todos"))
                .toArray());
        // Cancelling the choice aborts the load.
        if (tp == null) {
            return;
        }
        int mostrarQtdNegativa = 0;
        if (tp.tipo == 1 || tp.tipo == 3) {
            mostrarQtdNegativa = DialogsHelper.showQuestion("Deseja mostrar a quantidade real(menor que zero)?");
        }
        // The load runs under the wait dialog, which owns the task built by buildExecuteWithWait.
        ThreadExecuteWithWait.execute(buildExecuteWithWait(tp, mostrarQtdNegativa));
    }

    /**
     * This flips every item. A positive counted quantity becomes 0, and otherwise the count
     * becomes |initial|. Applying it twice does not restore the original. Each item's
     * apuracidadeItem is recomputed by this loop.
     */
    private void zerarSaldo() {
        // Items come straight from the rows' ITENS lists, so the changes below act on the objects
        // the tables hold. Rows without ITENS are first converted through the grade table.
        List<ItemApuracidadeEstoque> saldos = getItensApuracidadeEstoque();
        for (ItemApuracidadeEstoque item : saldos) {
            // Example: counted 3 with initial 5 becomes 0 and gets accuracy 100 through
            // calculateApuracidade's zero rule. Counted 0 with initial -4 becomes 4 and also gets
            // 100, because the initial quantity is not positive.
            if (item.getQuantidadeFinal() > 0) {
                item.setQuantidadeFinal(0.0);
            } else {
                item.setQuantidadeFinal(Math.abs(item.getQuantidadeInicial()));
            }
            item.setApuracidadeItem(calculateApuracidade(item));
        }
        DialogsHelper.showInfo("Operação realizada.");
    }

    private void importarDadosColetor() {
        try {
            // Reads the chosen collector file entirely into a string and hands it to a background
            // task. Cancelling the chooser does nothing; read failures are logged and shown.
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null) {
                return;
            }
            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    private void processText(String text) {
        // Wraps the import in a MentorRunnable registered with the frame, so parsing and merging
        // run as a named background task. The text is captured by the anonymous class.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Importando dados coletor") {
            @Override
            public void run() {
                importDadosColetorInterno(text);
            }
        };
        registerStartMentorRunnable(mr);
    }

    private void importDadosColetorInterno(String text) {
        try {
            // Runs inside the background task. It asks for the file layout, and for a separator
            // only for the two separated layouts, then checks the centre and the date. The text is
            // parsed through ServiceProcCodigoBarrasImpl, and each parsed item is merged into the
            // product rows.
            CentroEstoque centro = (CentroEstoque) entityCentroEstoque.getCurrentObject();
            EnumTipoArquivoColetorCodBarras tipo = (EnumTipoArquivoColetorCodBarras) DialogsHelper.showInputDialog("Selecione o tipo de arquivo gerado pelo coletor", "", EnumTipoArquivoColetorCodBarras.values());
            if (tipo == null) {
                return;
            }
            // Layouts without separators pass this initial value unchanged to the parser.
            String separador = "";
            if (isEquals(tipo, EnumTipoArquivoColetorCodBarras.DUAS_COLUNAS_COM_SEPARADOR)
                    || isEquals(tipo, EnumTipoArquivoColetorCodBarras.TRES_COLUNAS_COM_SEPARADOR)) {
                separador = DialogsHelper.showInputDialog("Insira o caractere para separação (; / + - > <)", "");
            }
            // The centre and date are checked after the dialogs, so the user answers the layout
            // questions before learning that data is missing.
            if (centro == null) {
                DialogsHelper.showInfo("Informe um centro de estoque.");
                return;
            }
            if (txtDataApuracidade.getCurrentDate() == null) {
                DialogsHelper.showInfo("Informe a Data da consulta.");
                return;
            }
            ServiceProcCodigoBarrasImpl serviceProc = getBean(ServiceProcCodigoBarrasImpl.class);
            // The parser turns the whole text into CodigoBarrasItem entries, each saying whether a
            // product and grade were found for its code.
            List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text, tipo, separador);
            String ret = "";
            for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
                // importarItem returns an empty string on success, so only the lines for codes not
                // found build up in ret, and they are shown together in one dialog at the end.
                ret += importarItem(dado, centro);
            }
            if (ret.length() > 0) {
                DialogsHelper.showBigInfo(ret);
            }
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao realizar a leitura dos dados:\n" + ex.getMessage());
        }
    }

    private String importarItem(ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado, CentroEstoque centro) throws ExceptionService {
        // Merges one parsed collector line into the product rows. A code the parser did not
        // resolve yields a message line and changes nothing.
        if (!dado.getEncontrou()) {
            return "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
        }
        List<Map> itens = tblItensApuracidade.getObjects();
        // The product row is found by PRODUTO equality, and inside it the item is found by grade
        // equality. Lots are not compared, so the first item of that grade in the row receives the
        // quantity.
        Optional<Map> found = itens.stream().filter(i -> {
            Produto produto = (Produto) (i.get("PRODUTO"));
            return ToolMethods.isEquals(produto, dado.getProduto());
        }).findFirst();
        Map toSet = null;
        ItemApuracidadeEstoque item = null;
        if (found.isPresent()) {
            toSet = found.get();
            List<ItemApuracidadeEstoque> itensAp = (List<ItemApuracidadeEstoque>) toSet.get("ITENS");
            Optional<ItemApuracidadeEstoque> foundAp = itensAp.stream().filter(i -> i.getGradeCor().equals(dado.getGradeCor())).findFirst();
            if (foundAp.isPresent()) {
                item = foundAp.get();
            }
        }
        // When the product row exists but the grade does not, a new item is built and added to
        // that row's ITENS list. Only a completely new product gets a row, built from the item.
        if (item == null) {
            // New items start with the parsed quantity as their counted value.
            // newItemApuracidadeEstoque also rebuilds currentObject from the screen.
            item = newItemApuracidadeEstoque(dado.getGradeCor(), dado.getQuantidade(), null, centro);
            if (toSet != null) {
                ((List<ItemApuracidadeEstoque>) toSet.get("ITENS")).add(item);
            }
        } else {
            // Example: an item with 3 counted and a line reading 2 ends with 5 counted.
            item.setQuantidadeFinal(item.getQuantidadeFinal() + dado.getQuantidade());
        }
        // A row is built only when no row existed for the product; buildItemHash puts the new item
        // in a fresh ITENS list.
        if (toSet == null) {
            toSet = buildItemHash(item);
            tblItensApuracidade.addRow(toSet);
        }
        return "";
    }

    private Double calculateApuracidade(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        // Accuracy is the smaller of the initial and counted quantities divided by the larger, as
        // a percentage rounded to two decimals. Examples: initial 8 and counted 10 give 80.00,
        // initial 10 and counted 8 also give 80.00, and initial 3 and counted 9 give 33.33. Null
        // quantities throw when unboxed.
        Double qtdInicial = itemApuracidadeEstoque.getQuantidadeInicial();
        Double qtdFinal = itemApuracidadeEstoque.getQuantidadeFinal();
        Double apuracidade;
        // When the smaller side is zero or negative the factor is 1, so initial 0 with counted 5,
        // initial 5 with counted 0, or both 0 give 100. Equal quantities take the else branch: 7
        // and 7 give 100.
        if (qtdInicial < qtdFinal) {
            apuracidade = (qtdInicial > 0 ? qtdInicial / qtdFinal : 1) * 100.0;
        } else {
            apuracidade = (qtdFinal > 0 ? qtdFinal / qtdInicial : 1) * 100.0;
        }
        return ContatoFormatUtil.arrredondarNumero(apuracidade, 2);
    }

    private ItemApuracidadeEstoque newItemApuracidadeEstoque(GradeCor gradeCor, double quantidade,
            LoteFabricacao lote, CentroEstoque centroEstoque) {
        // CompAcuracidadeEstoque builds the item with the logged company and the screen date. Then
        // screenToCurrentObject rebuilds currentObject from the widgets, and the item's parent is
        // set to that fresh object. The rebuild also re-parents and recalculates every existing
        // item, and in loops it runs once per new item.
        CompAcuracidadeEstoque comp = getBean(CompAcuracidadeEstoque.class);
        ItemApuracidadeEstoque item
                = comp.newItemApuracidadeEstoque(gradeCor, quantidade, lote,
                        centroEstoque,
                        getLogedEmpresa(),
                        txtDataApuracidade.getCurrentDate());
        screenToCurrentObject();
        item.setApuracidadeEstoque((ApuracidadeEstoque) currentObject);
        return item;
    }

    private void adicionarContagem() {
        // Lets the user pick product counts and links each one into the current items through
        // CompAcuracidadeEstoque, passing the stock options and the localization filter. A
        // localization must be chosen when its filter box is ticked.
        if (chcLocalizacao.isSelected()
                && entityLocalizacao.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe a localização para filtro");
            return;
        }
        CompAcuracidadeEstoque comp = getBean(CompAcuracidadeEstoque.class);
        List<ContagemProdutos> contagens = finderLista(DAOFactory.getInstance().getDAOContagemProdutos());
        StringBuilder sb = new StringBuilder();
        // This flattened list is what the component receives for each count.
        // setItensApuracidadeEstoque below regroups it by product.
        List<ItemApuracidadeEstoque> itens = getItensApuracidadeEstoque();
        List<AcuracidadeEstContProdutos> contagensAdded = tblContagemProdutos.getObjects();
        CentroEstoque centro = getCentroEstoque();
        for (ContagemProdutos contagem : contagens) {
            try {
                //evitar duplicar
                Optional found = contagensAdded.stream().filter(i -> isEquals(i.getContagemProdutos(), contagem)).findFirst();
                if (found.isPresent()) {
                    continue;
                }
                // An ExceptionInvalidData from one count adds its message to the report, and the
                // loop goes on with the next count; counts that fail are not added to the table.
                comp.vincularContagemProdutos(contagem, centro, itens, StaticObjects.getOpcoesEstoque(true),
                        chcLocalizacao.isSelectedFlag(), (Localizacao) entityLocalizacao.getCurrentObject());
                AcuracidadeEstContProdutos a = new AcuracidadeEstContProdutos();
                a.setContagemProdutos(contagem);
                tblContagemProdutos.addRow(a);
            } catch (ExceptionInvalidData ex) {
                logger.error(ex);
                sb.append(ex.getFormattedMessage());
                sb.append("\n\n");
            }
        }
        // Pushes the item list, as the component left it, back into the product rows, and then
        // shows the report if there is one.
        setItensApuracidadeEstoque(itens);
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo("Ocorreram erros ao importar a contagem de produtos: \n\n" + sb.toString());
        }
    }

    public Date getDataAcuracidade() {
        // Exposes the date currently in the date field, or null.
        return txtDataApuracidade.getCurrentDate();
    }

    public CentroEstoque getCentroEstoque() {
        // Exposes the selected stock centre; adicionarContagem also uses it.
        return (CentroEstoque) entityCentroEstoque.getCurrentObject();
    }

    /**
     * Choice shown in the balance-sign dialog. toString returns the description so the dialog
     * lists readable labels, while the enclosing frame reads the code directly through the field.
     */
    class TipoSaldo {

        private int tipo;
        private String descricao;

        public TipoSaldo(int tipo, String descricao) {
            this.tipo = tipo;
            this.descricao = descricao;
        }

        public int getTipo() {
            return tipo;
        }

        public void setTipo(int tipo) {
            this.tipo = tipo;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }

    private ExecuteWithWait buildExecuteWithWait(TipoSaldo tp, int mostrarQtdNegativa) {
        // Builds the task run under the wait dialog for the balance load. It sets date and centre
        // attributes on both tables and asks how many records to load. It then queries lot-level
        // balances for the date, company and centre, plus any especie, subespécie and localization
        // filters, keeps the first balance per product and adds one row per product. Errors are
        // logged and shown.
        return new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
                    tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
                    tblItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
                    tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
                    ThreadExecuteWithWait.setMessage("Carregando produtos...");
                    // Suggests 990; the prompt text explains that limit.
                    Integer nrRegistros = DialogsHelper.showInputInt(MSG_QUANTIDADE_ITENS, 990);
                    // A count above 990 is rejected only when both invoice radios are selected at
                    // once. Otherwise any positive count passes, so 1500 is accepted while either
                    // group stays on another choice.
                    boolean validacaoNf = nrRegistros != null && nrRegistros > 990 && (rdbGerarNFPerda.isSelected() && rdbGerarNFEntrada.isSelected());

                    // Cancelling returns null, which keeps the loop asking; zero or negative
                    // counts are asked for again as well.
                    while (nrRegistros == null || nrRegistros <= 0 || validacaoNf) {
                        DialogsHelper.showError("Quantidade de itens inválida, por gentileza entre com uma quantidade válida (1 a 990).");
                        nrRegistros = DialogsHelper.showInputInt(MSG_QUANTIDADE_ITENS, 990);
                        validacaoNf = nrRegistros != null && nrRegistros > 990 && (rdbGerarNFPerda.isSelected() && rdbGerarNFEntrada.isSelected());
                    }

                    CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
                    Empresa empresa = StaticObjects.getLogedEmpresa();
                    Especie especie = (Especie) entityEspecie.getCurrentObject();
                    SubEspecie subEspecie = (SubEspecie) entitySubEspecie.getCurrentObject();
                    // Localization is read from its finder whether or not its box is ticked.
                    // Unticking the box empties the finder, so a hidden finder contributes null.
                    Localizacao localizacao = (Localizacao) entityLocalizacao.getCurrentObject();
                    Long idEmpresa = empresa.getIdentificador();
                    Long idEspecie = especie != null ? especie.getIdentificador() : null;
                    Long idSubEspecie = subEspecie != null ? subEspecie.getIdentificador() : null;
                    Long idCentroEstoque = centroEstoque != null ? centroEstoque.getIdentificador() : null;
                    Long idLocalizacao = localizacao != null ? localizacao.getIdentificador() : null;
                    // Code 1 (all) and any unmatched code keep TIPO_SALDO_QTQ_TUDO; codes 2, 3 and
                    // 4 select greater than, less than and equal to zero.
                    EnumConstSaldoEstTipoSaldoQtde tipoQtd = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO;
                    if (tp != null && tp.tipo == 2) {
                        tipoQtd = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0;
                    } else if (tp != null && tp.tipo == 3) {
                        tipoQtd = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTD_MENOR_0;
                    } else if (tp != null && tp.tipo == 4) {
                        tipoQtd = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_IGUAL_0;
                    }

                    ServiceSaldoEstoqueImpl service = getBean(ServiceSaldoEstoqueImpl.class);
                    // Each id is passed twice, as both ends of a range, with null for unset
                    // filters. The query is lot-level, covers own stock centres of any
                    // availability, and receives nrRegistros as its last argument.
                    List<SaldoEstoqueGeral> saldos
                            = service.findSaldoGradeCentroEstoqueLoteParamAdicLista(txtDataApuracidade.getCurrentDate(),
                                    null, null, idCentroEstoque, idCentroEstoque, null, null, idEmpresa, idEmpresa, null, idEspecie,
                                    idEspecie, idSubEspecie, idSubEspecie, idLocalizacao, idLocalizacao, null, null,
                                    EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO,
                                    tipoQtd,
                                    EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                                    null, 0, nrRegistros);
                    List<HashMap> produtos = new ArrayList();

                    if (saldos != null) {
                        // One row per product: verificarExistPorduto lets only the first balance
                        // of each product through. Balances P1/A, P1/B and P2/A give two rows, and
                        // P1's row carries grade A and its average value.
                        for (SaldoEstoqueGeral s : saldos) {
                            if (verificarExistPorduto(s, produtos)) {
                                HashMap h = new HashMap();
                                h.put("PRODUTO", s.getProduto());
                                h.put("GRADE_COR", s.getGradeCor());
                                h.put("VALOR_MEDIO", s.getValorMedio());
                                // tp is not null here, because executePopulateAction returns when
                                // the dialog is cancelled.
                                h.put("TIPO_SALDO", tp.tipo);
                                h.put("MOSTRAR_QTD_NEGATIVA", mostrarQtdNegativa);
                                produtos.add(h);
                            }
                        }
                    }
                    tblItensApuracidade.addRows(produtos, false);
                } catch (Exception ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao processar os itens:\n" + ex.getMessage());
                }
            }
        };
    }

    private boolean verificarExistPorduto(SaldoEstoqueGeral s, List<HashMap> produtos) {
        // Returns true when the product is not yet in the list, meaning the balance should become
        // a new row. Each call scans the list linearly.
        for (HashMap h : produtos) {
            if (isEquals(h.get("PRODUTO"), s.getProduto())) {
                return false;
            }
        }
        return true;
    }

    private List<ItemApuracidadeEstoque> getItensApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        // Flattens the product rows into one item list and sets each item's parent to the given
        // record, which may be null (addPreAcuracidade passes null). Rows with ITENS contribute
        // that same list object, so edits to its items reach the row.
        List<ItemApuracidadeEstoque> itens = new ArrayList<ItemApuracidadeEstoque>();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<ItemApuracidadeEstoque>) item.get("ITENS"));
            } else {
                // A row without ITENS is run through the grade table's transformObject, and
                // whatever the grade table then holds is collected, so the grade table's content
                // changes as a side effect.
                List objects = Arrays.asList(item);
                itemApuracidadeEstoqueTableOperations.transformObject(tblGradeItensApuracidade, objects);
                itens.addAll(tblGradeItensApuracidade.getObjects());
            }
        }
        for (ItemApuracidadeEstoque item : itens) {
            item.setApuracidadeEstoque(apuracidadeEstoque);
        }
        return itens;
    }

    private void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itens) {
        // Groups the items into one row per product and hands the rows to the product table in one
        // call.
        tblItensApuracidade.addRows(buildItensHash(itens), false);
    }

    private List<HashMap<String, Object>> buildItensHash(List<ItemApuracidadeEstoque> itens) {
        // Builds the row maps in first-seen product order: items A1, B1, A2 give row A with [A1,
        // A2] and row B with [B1].
        List<HashMap<String, Object>> toAdd = new ArrayList<HashMap<String, Object>>();
        for (ItemApuracidadeEstoque item : itens) {
            if (!addItemToHash(toAdd, item)) {
                toAdd.add(buildItemHash(item));
            }
        }
        return toAdd;
    }

    private Boolean addItemToHash(List<HashMap<String, Object>> itens, ItemApuracidadeEstoque item) {
        // Appends the item to the existing row of its product, found through gradeCor,
        // produtoGrade and produto, and reports whether a row was found. An item without a grade
        // throws when dereferenced.
        for (HashMap<String, Object> produtoHash : itens) {
            Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
            if (produtoHash.get("PRODUTO").equals(produto)) {
                ((List) produtoHash.get("ITENS")).add(item);
                return true;
            }
        }
        return false;
    }

    private HashMap buildItemHash(ItemApuracidadeEstoque item) {
        // Starts a row with a mutable ArrayList, so later merges can add items to it.
        HashMap ret = new HashMap();
        List list = new ArrayList();
        list.add(item);
        ret.put("PRODUTO", item.getGradeCor().getProdutoGrade().getProduto());
        ret.put("ITENS", list);
        return ret;
    }

    private void searchProduto(Object source) {
        // Looks up one product by whichever field lost focus, after the same date, centre and
        // filter checks as the load button. The field used is cleared and refocused for the next
        // entry. Lookup errors are logged only, and nothing is added.
        Object object = null;
        try {
            ServiceProdutoImpl service = (ServiceProdutoImpl) ConfApplicationContext.getBean(ServiceProdutoImpl.class);
            //Valida os dados
            if (txtDataApuracidade.getCurrentDate() == null) {
                DialogsHelper.showInfo("Favor informar a data da Apuracidade!");
            } else if (entityCentroEstoque.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar o Centro de Estoque!");
            } else if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar a Espécie!");
            } else if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
                DialogsHelper.showInfo("Favor informar a SubEspécie!");
            } else if (source.equals(txtIdProduto) && (txtIdProduto.getLong() > 0)) {
                object = service.get(txtIdProduto.getLong());
                txtIdProduto.clear();
                txtIdProduto.requestFocus();
            } else if (source.equals(txtCodigoAuxiliar) && !txtCodigoAuxiliar.getText().isEmpty()) {
                object = service.getByCodigoAuxiliar(txtCodigoAuxiliar.getText());
                txtCodigoAuxiliar.clear();
                txtCodigoAuxiliar.requestFocus();
            } else if (source.equals(txtCodigoBarras) && !txtCodigoBarras.getText().isEmpty()) {
                object = service.getByCodigoBarras(txtCodigoBarras.getText());
                txtCodigoBarras.clear();
                txtCodigoBarras.requestFocus();
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (object != null) {
            // The product object itself is inserted at index 0, ahead of the existing rows, and
            // the whole list goes back to the table.
            List produtos = tblItensApuracidade.getObjects();
            produtos.add(0, object);
            tblItensApuracidade.addRows(produtos, false);
        }
    }

    private void goToResource(CoreBaseDAO baseDAO, Object currentObject) {
        // Passes the record and its DAO to GoResourceDefaultImp. A null record does nothing, and
        // service failures are only logged.
        if (currentObject != null) {
            try {
                new GoResourceDefaultImp().goToResource(baseDAO, currentObject);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    private Double calculateApuracidadeTotal(ApuracidadeEstoque vo) {
        // Recomputes each item's accuracy, stores it on the item and returns the mean; for
        // example, 80, 90 and 100 give 90.
        Double total = 0.0;
        for (ItemApuracidadeEstoque item : vo.getItensApuracidadeEstoque()) {
            item.setApuracidadeItem(calculateApuracidade(item));
            total += item.getApuracidadeItem();
        }
        // An empty item list returns 0.0 without dividing.
        if (total > 0 && vo.getItensApuracidadeEstoque().size() > 0) {
            total /= vo.getItensApuracidadeEstoque().size();
        }
        return total;
    }

    private void findArquivoColetorDados() {
        // Once validarCondicoesAutomatico passes, the chosen file is read line by line and its
        // path is shown. Every line after the first is kept as a code, and the codes are processed
        // if any remain. Cancelling the chooser returns quietly; read errors are logged and shown.
        if (validarCondicoesAutomatico()) {
            try {
                File arquivo = ContatoFileChooserUtilities.getFileToLoad();
                if (arquivo == null) {
                    return;
                }
                List codigosBarras = new ArrayList();
                // try-with-resources closes both readers even when reading fails.
                try (FileReader file = new FileReader(arquivo);
                        BufferedReader buffer = new BufferedReader(file)) {
                    txtArquivo.setText(arquivo.getAbsolutePath());
                    String linha;
                    int cont = 0;
                    // a primeira linha do arquivo e ignorada
                    while (buffer.ready()) {
                        linha = buffer.readLine();
                        if (cont > 0) {
                            codigosBarras.add(linha);
                        }
                        cont++;
                    }
                }
                // A file with only the header line loads nothing.
                if (!codigosBarras.isEmpty()) {
                    processarEmbalagens(codigosBarras);
                }
            } catch (IOException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private List<String> verificarDuplicados(List<String> codigosBarras) {
        // Removes empty lines and repeated codes, keeping the order of first occurrence: A, empty,
        // B, A gives A, B. contains makes it quadratic in the number of lines.
        List<String> ret = new ArrayList<String>();
        for (String codigo : codigosBarras) {
            if (!codigo.isEmpty() && !ret.contains(codigo)) {
                ret.add(codigo);
            }
        }
        return ret;
    }

    private void findEmbalagensProducaoOS(List codigosBarras) throws ExceptionService {
        // Matches the file codes against the active packaging records without expedition for the
        // screen's centre, by barcode or by id text depending on the radio. Every matched package
        // is added. Every package of the centre missing from the file is also added, flagged
        // inativaExpedicao 1. Example: a file with E1 and centre packages E1 and E3 gives E1 plus
        // E3 flagged.
        List<String> codigosNotFound = new ArrayList<String>();
        EmbalagemProducaoOS emb;
        List dados = new ArrayList();
        CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("centroEstoque", centroEstoque);
        // The service command runs with the screen's centre as its only request attribute.
        List embalagensAll = (List) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "findEmbalagemProducaoOSAtivasAndSemEmbExpedicao");
        /*
         Validação
         */
        boolean achou = false;
        for (Object o : codigosBarras) {
            achou = false;
            String codigoBarra = (String) o;
            if (codigoBarra != null && !codigoBarra.isEmpty()) {
                for (Object ob : embalagensAll) {
                    emb = (EmbalagemProducaoOS) ob;
                    if (rdbCodBarrasEmbProducao.isSelected()) {
                        if (codigoBarra.equals(emb.getCodigoBarras())) {
                            dados.add(emb);
                            achou = true;
                            break;
                        }
                    } else {
                        if (codigoBarra.equals(emb.getIdentificador().toString())) {
                            dados.add(emb);
                            achou = true;
                            break;
                        }
                    }
                }
                // Example: a file with E1 and E2 when only E1 exists puts E2 in the not-found
                // list.
                if (!achou) {
                    codigosNotFound.add(codigoBarra);
                }
            }
        }
        // Second pass over the centre's packages. Those the file did not mention are flagged and
        // still added, so updateItemApuracidadePorEmbProducaoOS skips them as inactive.
        for (Object o : embalagensAll) {
            emb = (EmbalagemProducaoOS) o;
            achou = false;
            for (Object ob : codigosBarras) {
                String codigoBarra = (String) ob;
                if (rdbCodBarrasEmbProducao.isSelected()) {
                    if (codigoBarra.equals(emb.getCodigoBarras())) {
                        achou = true;
                        break;
                    }
                } else {
                    if (codigoBarra.equals(emb.getIdentificador().toString())) {
                        achou = true;
                        break;
                    }
                }
            }
            if (!achou) {
                emb.setInativaExpedicao((short) 1);
                dados.add(emb);
            }
        }
        // Any code without a package clears both tables, so no partial result stays on screen, and
        // throws with the codes listed.
        if (!codigosNotFound.isEmpty()) {
            String codigos = "Codigos: ";
            for (String cod : codigosNotFound) {
                codigos += cod + "; ";
            }
            tblItensApuracidade.clear();
            tblEmbalagemProducao.clear();
            throw new ExceptionService("Existem códigos no arquivo que não foram encontradas as embalagens! Verifique!\n" + codigos);
        } else {
            tblEmbalagemProducao.addRows(dados, false);
        }
    }

    private void updateItemApuracidadePorEmbProducaoOS() {
        // Sets each item's counted quantity to the sum of matching lines from active packages in
        // the packaging table. A line matches on grade id and lot id, and its centre id must equal
        // the screen centre's. Example: two active packages holding 4 and 6 of the same grade and
        // lot give 10.
        EmbalagemProducaoOS emb;
        CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
        List<ItemApuracidadeEstoque> itensApuracidade = getItensApuracidadeEstoque();
        for (Object o : itensApuracidade) {
            ItemApuracidadeEstoque itemApu = (ItemApuracidadeEstoque) o;
            // The reset to 0 happens before matching. An item with no matching line ends at 0 but
            // keeps its previous apuracidadeItem until calculateApuracidadeTotal recomputes it on
            // the next screenToCurrentObject.
            itemApu.setQuantidadeFinal(0.0);
            for (Object ob : tblEmbalagemProducao.getObjects()) {
                emb = (EmbalagemProducaoOS) ob;
                //verifica se a embalagem está ativa
                if (emb.getInativaExpedicao() == (short) 0) {
                    for (Object obj : emb.getItemEmbalagemProducaoOS()) {
                        ItemEmbalagemProducaoOS itemEmb = (ItemEmbalagemProducaoOS) obj;
                        if (itemEmb != null && itemApu != null && itemEmb.getGradeCor() != null && itemApu.getGradeCor() != null
                                && itemEmb.getLoteFabricacao() != null && itemApu.getLoteFabricacao() != null && emb != null
                                && itemEmb.getCentroEstoque() != null
                                && itemEmb.getGradeCor().getIdentificador().equals(itemApu.getGradeCor().getIdentificador())
                                && itemEmb.getLoteFabricacao().getIdentificador().equals(itemApu.getLoteFabricacao().getIdentificador())
                                && itemEmb.getCentroEstoque().getIdentificador().equals(centroEstoque.getIdentificador())) {
                            itemApu.setQuantidadeFinal(itemApu.getQuantidadeFinal() + itemEmb.getQuantidade());
                            itemApu.setApuracidadeItem(calculateApuracidade(itemApu));
                        }
                    }
                }
            }
        }
        // Repaints both tables, because item values changed in place.
        tblItensApuracidade.repaint();
        tblGradeItensApuracidade.repaint();
    }

    private List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
        // Same flattening as the overload that takes a record, without setting parents; used where
        // items are edited in place.
        List<ItemApuracidadeEstoque> itens = new ArrayList<ItemApuracidadeEstoque>();
        for (Object object : tblItensApuracidade.getObjects()) {
            HashMap item = (HashMap) object;
            if (item.get("ITENS") != null) {
                itens.addAll((List<ItemApuracidadeEstoque>) item.get("ITENS"));
            } else {
                List objects = Arrays.asList(item);
                itemApuracidadeEstoqueTableOperations.transformObject(tblGradeItensApuracidade, objects);
                itens.addAll(tblGradeItensApuracidade.getObjects());
            }
        }
        return itens;
    }

    private void processarEmbalagens(List codigosBarras) {
        // Runs the automatic import under a wait dialog. Packaging mode removes duplicates, loads
        // matching packages, adds product rows from current positive balances and then sums
        // package quantities into the items. Product mode resolves codes to grades, requires
        // single-lot products, adds product rows and then counts code occurrences per grade. An
        // ExceptionService at any step stops the remaining steps and is shown.
        final List codigos = codigosBarras;
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // The branch follows the mode radio read at run time, not at the moment the
                    // file was chosen.
                    if (rdbEmbalagemProducao.isSelected()) {
                        ThreadExecuteWithWait.setMessage("Verificando existencia de codigos duplicados...");
                        List codigosNew = verificarDuplicados(codigos);
                        ThreadExecuteWithWait.setMessage("Carregando embalagens de produção....");
                        findEmbalagensProducaoOS(codigosNew);
                        ThreadExecuteWithWait.setMessage("Carregando itens da apuracidade...");
                        processarAllItemApuracidade();
                        ThreadExecuteWithWait.setMessage("Atualizando quantidades dos itens...");
                        updateItemApuracidadePorEmbProducaoOS();
                    } else {
                        List gradeCor = findProdutos(codigos);
                        // null means findProdutos has already reported the missing codes.
                        if (gradeCor == null) {
                            return;
                        }
                        validarProdutosLoteUnicos(gradeCor);
                        processarAllItemApuracidade();
                        updateItemApuracidadePorProdutos(gradeCor);
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Processando embalagens...");
    }

    private boolean validarCondicoesAutomatico() {
        //Valida os dados
        if (txtDataApuracidade.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a data da apuracidade!");
            txtDataApuracidade.requestFocus();
            return false;
        }
        if (entityCentroEstoque.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o Centro de Estoque!");
            entityCentroEstoque.requestFocus();
            return false;
        }
        if (chcEspecie.isSelected() && entityEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Espécie!");
            entityEspecie.requestFocus();
            return false;
        }
        if (chcSubEspecie.isSelected() && entitySubEspecie.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a SubEspécie!");
            entitySubEspecie.requestFocus();
            return false;
        }
        if (!rdbEmbalagemProducao.isSelected() && !rdbProduto.isSelected()) {
            DialogsHelper.showError("Primeiro selecione a pesquisa por Embalagem de Produção OS ou Produto!");
            return false;
        }
        // Product mode has no key check; with neither product radio chosen, findProdutos uses the
        // barcode branch.
        if (rdbEmbalagemProducao.isSelected() && !rdbIdEmbProd.isSelected() && !rdbCodBarrasEmbProducao.isSelected()) {
            DialogsHelper.showError("Primeiro selecione o filtro da pesquisa, por Identificador ou Código de Barras da Embalagem!");
            return false;
        }
        return true;
    }

    private void processarAllItemApuracidade() {
        // Adds one product row per balance returned for the current moment at product level, for
        // positive quantities only, limited to the screen's centre, company and especie or
        // subespécie. Rows carry only PRODUTO. Errors are shown but not thrown, so the caller goes
        // on with its update step.
        try {
            tblGradeItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
            tblItensApuracidade.setTableAttribute("data", txtDataApuracidade.getCurrentDate());
            tblItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
            tblGradeItensApuracidade.setTableAttribute("CENTROESTOQUE", entityCentroEstoque.getCurrentObject());
            ThreadExecuteWithWait.setMessage("Carregando produtos...");
            CentroEstoque centroEstoque = (CentroEstoque) entityCentroEstoque.getCurrentObject();
            Empresa empresa = StaticObjects.getLogedEmpresa();
            Especie especie = (Especie) entityEspecie.getCurrentObject();
            SubEspecie subEspecie = (SubEspecie) entitySubEspecie.getCurrentObject();
            Long idEmpresa = empresa.getIdentificador();
            Long idEspecie = especie != null ? especie.getIdentificador() : null;
            Long idSubEspecie = subEspecie != null ? subEspecie.getIdentificador() : null;
            Long idCentroEstoque = centroEstoque != null ? centroEstoque.getIdentificador() : null;
            ServiceSaldoEstoqueImpl service = getBean(ServiceSaldoEstoqueImpl.class);
            // new Date() is the query date here, while buildExecuteWithWait uses the accuracy
            // date.
            List<SaldoEstoqueGeral> saldos = service.findSaldoGradeCentroEstoqueLoteParamAdicLista(new Date(), null, null,
                    idCentroEstoque, idCentroEstoque, null, null, idEmpresa, idEmpresa, null, idEspecie, idEspecie,
                    idSubEspecie, idSubEspecie, null, null, null, null,
                    EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO,
                    EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0,
                    EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                    null, 0, null);
            List<HashMap> produtos = new ArrayList();
            if (saldos != null) {
                for (SaldoEstoqueGeral s : saldos) {
                    HashMap h = new HashMap();
                    h.put("PRODUTO", s.getProduto());
                    produtos.add(h);
                }
            }
            tblItensApuracidade.addRows(produtos, false);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void enabledDisabledPnlEmbProducao() {
        // Shows the match-key panel of the selected mode and clears the other mode's group.
        // btnGroupIdCodProd also holds the manual lookup radios, so switching to packaging clears
        // a manual lookup choice as well.
        if (rdbEmbalagemProducao.isSelected()) {
            pnlTipoEmbProducao.setVisible(true);
            pnlTipoProduto.setVisible(false);
            btnGroupIdCodProd.clearSelection();
        } else {
            pnlTipoEmbProducao.setVisible(false);
            pnlTipoProduto.setVisible(true);
            btnGroupIdCodEmbProd.clearSelection();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new action, hides both match-key panels and clears the three radio
        // groups. It then brings the filter finders in line with their checkboxes, sets 200 items
        // per note by default and re-checks the zero-movement box, passing that flag to the
        // transformer builder.
        super.newAction();
        pnlTipoEmbProducao.setVisible(false);
        pnlTipoProduto.setVisible(false);
        btnGroupIdCodEmbProd.clearSelection();
        btnGroupIdCodProd.clearSelection();
        btnGroupTipoArquivo.clearSelection();
        // Each toggle hides and empties its finder when its box is unticked.
        enabledDisabledPnlEspecie();
        enabledDisabledPnlLocalizacao();
        enabledDisabledPnlSubEspecie();
        txtQuantidadeMaxItensPorNota.setLong(200L);
        chkDesativarMovimentacaoZerada.setSelected(true);
        ItemProdutoApuracidadeEstoqueTableOperations.buildTableObjectTransformer(chkDesativarMovimentacaoZerada.isSelectedFlag());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject as built by screenToCurrentObject. Date, stock centre and cost
        // centre are required; a linked requisition needs a nature on every item; there must be at
        // least one item; and each item needs a grade, a lot and both average prices. The first
        // failure shows its message and returns false.
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataApuracidadeEstoque());
        if (retValue == false) {
            DialogsHelper.showError("Campo Data da Apuracidade é obrigatório.");
            txtDataApuracidade.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (retValue == false) {
            DialogsHelper.showError("Campo Centro de Estoque é obrigatório.");
            entityCentroEstoque.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (retValue == false) {
            DialogsHelper.showError("Campo Centro de Custo é obrigatório.");
            entityCentroCusto.requestFocus();
            return false;
        }
        if (vo.getRequisicao() != null) {
            // Checked before the item list, so a requisition problem is reported first.
            for (ItemRequisicao item : vo.getRequisicao().getItensRequisicao()) {
                if (item.getNaturezaRequisicao() == null) {
                    DialogsHelper.showError("Informe a Natureza de Requisição para todos os itens da acuracidade!");
                    return false;
                }
            }
        }
        if (vo.getItensApuracidadeEstoque().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um item da acuracidade.");
            return false;
        }
        String erroNatRequisicao = "";
        // Checks run per item in the order grade, lot, initial price, final price; the price
        // messages name the product by id and name.
        for (ItemApuracidadeEstoque it : vo.getItensApuracidadeEstoque()) {
            if (it.getGradeCor() == null) {
                DialogsHelper.showError("Informe a grade cor para os itens da acuracidade.");
                return false;
            } else if (it.getLoteFabricacao() == null) {
                DialogsHelper.showError("Informe o lote de fabricação para os itens da acuracidade.");
                return false;
            } else if (ToolMethods.isNull(it.getPrecoMedioInicial())) {
                DialogsHelper.showError("Preço Médio Inicial não informado para o produto " + it.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                return false;
            } else if (ToolMethods.isNull(it.getPrecoMedioFinal())) {
                DialogsHelper.showError("Preço Médio Final não informado para o produto " + it.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + it.getGradeCor().getProdutoGrade().getProduto().getNome());
                return false;
            }
        }
        if (erroNatRequisicao.length() > 0) {
            DialogsHelper.showBigInfo(erroNatRequisicao);
            return false;
        }
        return true;
    }

    /**
     * A code is looked up by product id or by barcode. For a barcode, the product barcode lookup
     * comes first and the grade barcode is the fallback. Any code that is not found clears the
     * product table, shows an error and returns null.
     */
    private List findProdutos(List codigos) {
        List dados = new ArrayList();
        List<String> codigosNotFound = new ArrayList<String>();
        try {
            GradeCor g;
            Produto p;
            for (Object o : codigos) {
                String codigo = (String) o;
                // Each code yields one grade entry, so a code repeated three times adds its grade
                // three times; updateItemApuracidadePorProdutos counts those entries.
                if (rdbIdProduto.isSelected()) {
                    // new Long throws NumberFormatException on a non-numeric line, and that
                    // exception is reported and stops the import.
                    p = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), new Long(codigo));
                    if (p != null) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("produto", p);
                        // For an id, the product's first grade is used.
                        g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findPrimeiraGradeCor");
                        dados.add(g);
                    } else {
                        codigosNotFound.add(codigo);
                    }
                } else {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("codBarras", codigo);
                    g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findfirstGradeCorCodBarrasProduto");
                    if (g == null) {
                        g = (GradeCor) ServiceFactory.getServiceGradeCor().execute(r, "findGradeCorCodigoBarras");
                    }
                    if (g != null) {
                        dados.add(g);
                    } else {
                        codigosNotFound.add(codigo);
                    }
                }
            }
            if (!codigosNotFound.isEmpty()) {
                String codigosBarras = "Codigos: ";
                for (String cod : codigosNotFound) {
                    codigosBarras += cod + "; ";
                }
                tblItensApuracidade.clear();
                throw new ExceptionService("Existem Códigos Barras/Identificadores no arquivo que não foram encontradas os produtos! Verifique!\n" + codigosBarras);
            }
        } catch (ExceptionService | NumberFormatException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
        return dados;
    }

    private void validarProdutosLoteUnicos(List gradeCores) throws ExceptionService {
        // Each grade's product must have loteUnico 1, because the counting in
        // updateItemApuracidadePorProdutos matches by grade and never looks at lots.
        for (Object o : gradeCores) {
            GradeCor g = (GradeCor) o;
            if (g.getProdutoGrade().getProduto().getLoteUnico() != (short) 1) {
                throw new ExceptionService("Existem produtos que seus lotes não são únicos! Verifique!");
            }
        }
    }

    private void updateItemApuracidadePorProdutos(List gradeCor) {
        // Resets each item's counted quantity to 0 and adds 1 for each occurrence of its grade in
        // the list, so a barcode read three times gives 3. As with packaging, an item with no
        // occurrence keeps its previous apuracidadeItem until the next total.
        GradeCor g;
        List<ItemApuracidadeEstoque> itensApuracidade = getItensApuracidadeEstoque();
        for (Object o : itensApuracidade) {
            ItemApuracidadeEstoque itemApu = (ItemApuracidadeEstoque) o;
            itemApu.setQuantidadeFinal(0.0);
            System.out.println(itemApu.getGradeCor().getIdentificador().toString());
            for (Object ob : gradeCor) {
                g = (GradeCor) ob;
                if (g.equals(itemApu.getGradeCor())) {
                    itemApu.setQuantidadeFinal(itemApu.getQuantidadeFinal() + 1);
                    itemApu.setApuracidadeItem(calculateApuracidade(itemApu));
                }
            }
        }
        tblItensApuracidade.repaint();
        tblGradeItensApuracidade.repaint();
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
        // Delete removes the selected product rows. If rows remain, the first one is selected,
        // which refills the grade table through valueChanged.
        if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
            tblItensApuracidade.deleteSelectedRowsFromStandardTableModel();
            if (tblItensApuracidade.getObjects().size() > 0) {
                tblItensApuracidade.setSelectRows(0, 0);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
    }

    private void enabledDisabledPnlEspecie() {
        // Ticking shows the especie finder. Unticking hides it and empties both its object and its
        // text, because the load methods read the finder regardless of the box.
        if (chcEspecie.isSelected()) {
            entityEspecie.setVisible(true);
        } else {
            entityEspecie.setVisible(false);
            entityEspecie.setCurrentObject(null);
            entityEspecie.clear();
        }
    }

    private void enabledDisabledPnlLocalizacao() {
        // Same rule for localization; adicionarContagem and the balance load read this finder
        // directly.
        if (chcLocalizacao.isSelected()) {
            entityLocalizacao.setVisible(true);
        } else {
            entityLocalizacao.setVisible(false);
            entityLocalizacao.setCurrentObject(null);
            entityLocalizacao.clear();
        }
    }

    private void enabledDisabledPnlSubEspecie() {
        // Same rule for subespécie.
        if (chcSubEspecie.isSelected()) {
            entitySubEspecie.setVisible(true);
        } else {
            entitySubEspecie.setVisible(false);
            entitySubEspecie.setCurrentObject(null);
            entitySubEspecie.clear();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Saves currentObject through ServiceApuracidadeEstoqueImpl, replaces it with the
            // returned object and redisplays it.
            currentObject = ((ServiceApuracidadeEstoqueImpl) (Context.get(ServiceApuracidadeEstoqueImpl.class))).saveOrUpdate((ApuracidadeEstoque) currentObject);
            currentObjectToScreen();
            return;
        } catch (Exception ex) {
            // A failure whose message chain holds the blocked-stock code becomes a readable
            // ExceptionService; other failures propagate unchanged.
            if (ExceptionUtilities.findMessage(ex, "EX_BD_EST_01_EST_BLOQUEADO")) {
                throw new ExceptionService("Estoque bloqueado para alteracoes. Libere se deseja realizar esta movimentação!");
            } else {
                throw ex;
            }
        }
    }

    /*Impede a edição quando a acuracidade já possui requisição, implantação
     * de saldos ou notas de perda/entrada vinculadas.*/
    @Override
    public void editAction() throws ExceptionService {
        ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
        // Null invoice lists count as having no invoices.
        if (vo.getRequisicao() != null || vo.getImplantacaoSaldo() != null
                || (vo.getNotasEntrada() != null && !vo.getNotasEntrada().isEmpty())
                || (vo.getNotasPerda() != null && !vo.getNotasPerda().isEmpty())) {
            throw new ExceptionService("Operação não permitida!");
        }
    }

    private List<PreAcuracidadeEst> getPreAcuracidadesEstoque(ApuracidadeEstoque vo) {
        // Points each pre-accuracy in the table at the given record and returns the table's list.
        for (Object o : tblPreAcuracidades.getObjects()) {
            ((PreAcuracidadeEst) o).setApuracidadeEstoque(vo);
        }
        return tblPreAcuracidades.getObjects();
    }

    private void adicionarPreAcuracidade() {
        try {
            // Lets the user pick pre-accuracy records and adds those not yet linked to any
            // accuracy and not already in the table. Skipped records raise a single notice at the
            // end.
            List<PreAcuracidadeEst> list = finderLista(DAOFactory.getInstance().getDAOPreAcuracidadeEst());
            boolean showMessage = false;
            for (PreAcuracidadeEst p : list) {
                if (p.getApuracidadeEstoque() != null) {
                    showMessage = true;
                } else if (tblPreAcuracidades.getObjects().contains(p)) {
                    showMessage = true;
                } else {
                    addPreAcuracidade(p);
                }
            }
            if (showMessage) {
                DialogsHelper.showInfo("Existem pre Acuracidades que já foram vinculadas.");
            }
        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao carregar a pre-acuracidade.");
        }
    }

    private void addPreAcuracidade(PreAcuracidadeEst p) throws ExceptionService {
        // Merges a pre-accuracy's items into the current items. The screen date is replaced by the
        // pre-accuracy's date, so the last one added sets it. Accuracy is recomputed for each
        // touched item, the rows are rebuilt, and the pre-accuracy is added to its table.
        List<ItemApuracidadeEstoque> itensAcuracidade = getItensApuracidadeEstoque(null);
        txtDataApuracidade.setCurrentDate(p.getDataApuracidadeEstoque());
        StringBuilder sb = new StringBuilder();
        boolean show = false;
        for (PreAcuracidadeEstItem i : p.getItens()) {
            ItemApuracidadeEstoque found = null;
            // An item with the same grade and lot gets the pre-accuracy quantity added to its
            // counted quantity, and a warning line is collected. The scan does not stop at a
            // match: with several matches, the last one receives the quantity and each adds a
            // warning.
            for (ItemApuracidadeEstoque item : itensAcuracidade) {
                if (item.getGradeCor() != null && i.getLoteFabricacao() != null
                        && item.getGradeCor().equals(i.getGradeCor()) && item.getLoteFabricacao() != null
                        && item.getLoteFabricacao().equals(i.getLoteFabricacao())) {
                    show = true;
                    sb.append("O produto: ");
                    sb.append(i.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                    sb.append(" - ");
                    sb.append(i.getGradeCor().getProdutoGrade().getProduto().getNome());
                    sb.append("  Qtde: ");
                    sb.append(i.getQuantidade());
                    sb.append("  Pre Acuracidade: ");
                    sb.append(i.getPreAcuracidadeEstoque().getIdentificador());
                    sb.append(" foi adicionado mais de uma vez. Confira os dados para evitar erros. \n");
                    found = item;
                }
            }
            if (found == null) {
                // The new item takes the pre-accuracy's own centre, not the screen's. It goes into
                // the local list, so a second pre-accuracy entry for the same grade and lot finds
                // it and triggers the warning.
                found = newItemApuracidadeEstoque(i.getGradeCor(), i.getQuantidade(), i.getLoteFabricacao(), p.getCentroEstoque());
                itensAcuracidade.add(found);
            } else {
                // Example: 4 counted plus a pre-accuracy quantity of 3 gives 7.
                found.setQuantidadeFinal(i.getQuantidade() + found.getQuantidadeFinal());
            }
            found.setApuracidadeItem(calculateApuracidade(found));
        }
        if (show) {
            DialogsHelper.showBigInfo(sb.toString());
        }
        // The product rows see the new items only from this point on.
        setItensApuracidadeEstoque(itensAcuracidade);
        tblPreAcuracidades.addRow(p);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion goes through the service command excluirAcuracidadeEstoque, with the current
        // record as the vo attribute.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", currentObject);
        ServiceFactory.getServiceAcuracidadeEstoque().execute(cq, "excluirAcuracidadeEstoque");
    }

    @Override
    public List getOptions() {
        // Menu ids 1 to 3 must match the branches in processOption.
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Efetivar Acuracidade"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Desvincular NF Perda"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Desvincular NF entrada"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            processarAcuracidade();
        } else if (option.getIdOption() == 2) {
            desvincularNFPerda();
        } else if (option.getIdOption() == 3) {
            desvincularNFEntrada();
        }
    }

    private void processarAcuracidade() {
        // Posts the record. It requires a current record with no linked invoices and two
        // confirmations. A background task then runs the accuracy utility with the company's
        // billing, financial, accounting and tax options, saves through confirmAction and
        // redisplays. Failures are logged and shown.
        final ApuracidadeEstoque p = (ApuracidadeEstoque) currentObject;
        if (p == null) {
            DialogsHelper.showInfo("Selecione um Pre Faturamento NF.");
            return;
        }
        // Continues only when both invoice lists are null or empty.
        if ((ToolMethods.isNull(p.getNotasEntrada()) || p.getNotasEntrada().isEmpty())
                && (ToolMethods.isNull(p.getNotasPerda()) || p.getNotasPerda().isEmpty())) {

        } else {
            DialogsHelper.showInfo("Acuracidade já contem Notas.");
            return;
        }
        int op = DialogsHelper.showQuestion("Uma vez gerada as notas fiscais, a acuracidade não pode mais ser alterada, continuar?");
        // Any answer other than OK stops here.
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        op = DialogsHelper.showQuestion("Saiba que o sistema respeitará a posição do estoque no momento da acuracidade e não o estoque atual. Continuar?");
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Efetivando Acuracidade") {
            @Override
            public void run() {
                try {
                    CoreUtilityFactory.getUtilityAcuracidadeEstoque().processarAcuracidade(p,
                            StaticObjects.getOpcoesFaturamento(),
                            StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(),
                            StaticObjects.getEmpresaFinanceiro(), StaticObjects.getOpcoesContabeis(),
                            StaticObjects.getOpcoesImpostosEmp());
                    // Saves the record the utility has just processed, which also replaces
                    // currentObject with the saved version.
                    confirmAction();
                    callCurrentObjectToScreen();
                    DialogsHelper.showInfo("Processo concluido.");
                } catch (Exception ex) {
                    try {
                        logger.error(ex.getClass(), ex);
                        throw new ExceptionService(ex.getMessage(), ex.getCause());
                    } catch (ExceptionService e) {
                        DialogsHelper.showError(e.getMessage());
                    }
                }
            }
        };
        registerStartMentorRunnable(mr);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the combos once the screen is shown: payment conditions and document situations
        // from their DAOs, exit natures and entry natures from NaturezaOperacaoUtilities for the
        // logged company. A service failure aborts the screen with FrameDependenceException, while
        // ExceptionNotFound leaves that combo empty.
        super.afterShow();
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento.");
        } catch (ExceptionNotFound found) {
        }
        try {
            cmbNaturezaOperacaoBaixa.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa()).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        }
        try {
            cmbNaturezaOperacaoEntrada.setModel(new DefaultComboBoxModel(NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa()).toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        }
        try {
            cmbSituacaoDocumento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações de documento.");
        } catch (ExceptionNotFound found) {
        }

    }

    private void desvincularNFPerda() {
        try {
            // Clears the loss link on every loss invoice of the record, saves through
            // confirmAction and redisplays. Without a record or without loss invoices it only
            // shows a notice.
            ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma Acuracidade.");
                return;
            }
            if (vo.getNotasPerda() == null || vo.getNotasPerda().isEmpty()) {
                DialogsHelper.showInfo("Acuracidade não possui nota de perda vinculada.");
                return;
            }
            for (NotaFiscalPropria n : vo.getNotasPerda()) {
                n.setApuracidadeSaida(null);
            }
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Nota desvinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincuar a Nota.");
        }
    }

    private void desvincularNFEntrada() {
        try {
            // Clears the entry link on every entry invoice of the record, saves and redisplays.
            // Without a record or without entry invoices it only shows a notice.
            ApuracidadeEstoque vo = (ApuracidadeEstoque) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma Acuracidade.");
                return;
            }
            if (vo.getNotasEntrada() == null || vo.getNotasEntrada().isEmpty()) {
                DialogsHelper.showInfo("Acuracidade não possui nota de entrada vinculada.");
                return;
            }
            for (NotaFiscalPropria n : vo.getNotasEntrada()) {
                n.setApuracidadeEntrada(null);
            }
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Nota desvinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao desvincuar a Nota.");
        }
    }

}
