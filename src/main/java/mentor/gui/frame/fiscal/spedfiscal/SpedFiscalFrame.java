/*
 * A Swing panel for editing one SPED Fiscal record. initComponents builds tabs for general data,
 * inventory, other block 1 information, block C and block K, and initTable then swaps in the typed
 * table models. currentObjectToScreen and screenToCurrentObject copy the SpedFiscal entity to and
 * from the widgets, pointing each child back at the parent being saved, and isValidBeforeSave
 * checks the result in a fixed order. Calculation buttons put screen values into a
 * CoreRequestContext, run a named operation of the SPED service and load the rows it returns into
 * a table. The option menu writes the text file, or imports stock into the current record.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import com.touchcomp.basementor.model.vo.MotInventarioSped;
import com.touchcomp.basementor.model.vo.OutrasInfSpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalControleCreditoFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalExportacao;
import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import mentorcore.service.impl.spedfiscal.SpedFiscalConstants;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorStatus;
import com.touchcomp.basementor.model.vo.InfCompInventarioSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementorfiles.result.FileResultParser;
import com.touchcomp.basementorfiles.spedfiscal.FilesImportarEstoqueSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.util.HashMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.fiscal.spedfiscal.model.CorrecaoEstoqueSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.CorrecaoEstoqueSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.EstoqueEscrituradoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.EstoqueEscrituradoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InfInventarioSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InfInventarioSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InventarioSpedColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.InventarioSpedTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesCartaoDebitoCreditoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesCartaoDebitoCreditoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.OperacoesPagamentoEletronicoTableModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoColumnModel;
import mentor.gui.frame.fiscal.spedfiscal.model.SpedFiscalTipoMovimentoTableModel;
import mentorcore.util.ExceptionUtilities;
import com.touchcomp.basementor.constants.enums.indicadorestoquesped.ConstEnumIndicadorEstoqueSped;
import com.touchcomp.basementor.model.vo.CorrecaoEstoqueSped;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;
import com.touchcomp.basementor.model.vo.IndicadorEstoqueSped;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.indicadorestoquesped.ServiceIndicadorEstoqueSpedImpl;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import java.util.Date;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Optional;
import mentor.gui.frame.framework.finder.FinderFrame;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUFCST;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import contato.manage.ContatoManageComponents;
import java.util.function.Predicate;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * One actionPerformed method here routes the buttons registered in the constructor. As an
 * OptionMenuClass, the panel offers the two entries built by getOptions and runs them in
 * processOption. The widget fields are spread through the class; a field declared below
 * initComponents is still set inside it, because Java field order does not limit use within
 * methods.
 */
public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private ContatoButtonGroup groupBuscaCadastro;
    private ContatoButtonGroup groupGeracaoArquivo;
    private ContatoButtonGroup groupReg1100;
    private ContatoButtonGroup groupReg1200;
    private ContatoButtonGroup groupReg1250;
    private ContatoButtonGroup groupReg1300;
    private ContatoButtonGroup groupReg1390;
    private ContatoButtonGroup groupReg1400;
    private ContatoButtonGroup groupReg1500;
    private ContatoButtonGroup groupReg1600;
    private ContatoButtonGroup groupReg1601;
    private ContatoButtonGroup groupReg1700;
    private ContatoButtonGroup groupReg1800;
    private ContatoButtonGroup groupReg1960;
    private ContatoButtonGroup groupReg1970;
    private ContatoButtonGroup groupReg1980;
    /**
     * Holds the three Bloco K layout radios. screenToCurrentObject stores the chosen one as 0 for
     * simplified, 1 for complete and 2 for stock balances only, and currentObjectToScreen reads
     * the same codes back. A stored value that is null or any other number shows as simplified.
     */
    private ContatoButtonGroup groupTIpoBlocoK;
    private ContatoButtonGroup groupTipoArquivo;
    private ContatoButtonGroup groupTipoInventario;
    private ContatoButtonGroup groupVersaoArquivo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoPanel pnlControleCreditos;
    private ContatoPanel pnlDadosBlocoK;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlIfnExportacao;
    private ContatoButton btnAddCorrecoesEstoque;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionar1;
    private ContatoButton btnAdicionarReg1600;
    private ContatoButton btnAdicionarReg1601;
    private ContatoButton btnAplicarTodos;
    private ContatoButton btnCalcularCorrecoesEstoque;
    private ContatoButton btnCalcularEstoqueEscriturado;
    private ContatoButton btnCalcularReg1400;
    private ContatoButton btnCalcularReg1600;
    private ContatoButton btnCalcularReg1601;
    private ContatoButton btnGerarInfComplementares;
    private ContatoButton btnPesquisarTipoMovimento;
    private ContatoButton btnRecalcular;
    private ContatoButton btnRemover;
    private ContatoButton btnRemover1;
    private ContatoButton btnRemoverCorrecoesEstoqe;
    private ContatoButton btnRemoverEstoqueEscriturado;
    private ContatoButton btnRemoverInventario;
    private ContatoButton btnRemoverReg1600;
    private ContatoButton btnRemoverReg1601;
    private ContatoButton btnRemoverTipoMovimento;
    private ContatoButton btnRemoverTodasInfComp;
    private ContatoCheckBox chcAgruparComunicadoProducao;
    private ContatoCheckBox chcGerarApuracaoIcmsDifal;
    private ContatoCheckBox chcGerarBlocoC100;
    private ContatoCheckBox chcGerarBlocoC101;
    private ContatoCheckBox chcGerarBlocoC110;
    private ContatoCheckBox chcGerarBlocoC140;
    private ContatoCheckBox chcGerarBlocoC170;
    private ContatoCheckBox chcGerarBlocoC190;
    private ContatoCheckBox chcGerarBlocoK;
    private ContatoCheckBox chcGerarBlocoK200;
    private ContatoCheckBox chcGerarBlocoK210;
    private ContatoCheckBox chcGerarBlocoK220;
    private ContatoCheckBox chcGerarBlocoK230;
    private ContatoCheckBox chcGerarBlocoK250;
    private ContatoCheckBox chcGerarBlocoK260;
    private ContatoCheckBox chcGerarBlocoK270;
    private ContatoCheckBox chcGerarBlocoK280;
    private ContatoCheckBox chcGerarBlocoK290;
    private ContatoCheckBox chcGerarBlocoK300;
    private ContatoCheckBox chcUtilizarCodAuxProduto;
    private ContatoCheckBox chcUtilizarUnidadeMedidaXML;
    private ContatoCheckBox chkFiltrarExclusaoMovimentos;
    private ContatoComboBox cmbMotivoInventario;
    private ContatoComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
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
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;

    /**
     * initComponents must run before initTable, because initTable replaces the placeholder models
     * of tables that initComponents creates. With the order reversed, the table fields would still
     * be null when initTable reached them.
     */
    public SpedFiscalFrame() {
        initComponents();
        initTable();
        // the buttons that actionPerformed answers
        for (ContatoButton b : new ContatoButton[]{btnPesquisarTipoMovimento, btnRemoverTipoMovimento, btnCalcularReg1600, btnAdicionarReg1600,
            btnRemoverReg1600, btnCalcularReg1400, btnCalcularReg1601, btnAdicionarReg1601, btnRemoverReg1601}) {
            // The 1400, 1600 and 1601 buttons also get an anonymous listener in initComponents,
            // but those handler methods have empty bodies, so their real work runs once, from
            // here. The two movement-type buttons get no listener in initComponents, so this is
            // their only one.
            b.addActionListener(this);
        }
    }

    /**
     * Creates every widget first, then lays them out with nested GridBagLayout and GroupLayout
     * panels. It adds the tabs of contatoTabbedPane1 in this order: Geral, Inventário, Outras Inf.
     * Complementares, Bloco C and Bloco K. The identifier and company fields go in the panel's top
     * row, above the tabs.
     */
    private void initComponents() {
        groupTipoArquivo = new ContatoButtonGroup();
        groupTipoInventario = new ContatoButtonGroup();
        groupGeracaoArquivo = new ContatoButtonGroup();
        groupVersaoArquivo = new ContatoButtonGroup();
        groupReg1100 = new ContatoButtonGroup();
        groupReg1200 = new ContatoButtonGroup();
        groupReg1300 = new ContatoButtonGroup();
        groupReg1390 = new ContatoButtonGroup();
        groupReg1400 = new ContatoButtonGroup();
        groupReg1500 = new ContatoButtonGroup();
        groupReg1600 = new ContatoButtonGroup();
        groupReg1700 = new ContatoButtonGroup();
        groupReg1800 = new ContatoButtonGroup();
        groupBuscaCadastro = new ContatoButtonGroup();
        groupReg1960 = new ContatoButtonGroup();
        groupReg1970 = new ContatoButtonGroup();
        groupReg1980 = new ContatoButtonGroup();
        groupReg1250 = new ContatoButtonGroup();
        groupReg1601 = new ContatoButtonGroup();
        // Each ContatoButtonGroup keeps its radios mutually exclusive. Every block 1 Sim/Não pair
        // has its own group, so answering one question never clears another. The groups start with
        // nothing selected, except the 1601 pair, which is preset below.
        groupTIpoBlocoK = new ContatoButtonGroup();

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbSubstituto = new ContatoRadioButton();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbVersao = new ContatoComboBox();
        chcGerarApuracaoIcmsDifal = new ContatoCheckBox();
        chcUtilizarCodAuxProduto = new ContatoCheckBox();
        chcUtilizarUnidadeMedidaXML = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbGerarInventarioSaldoZerado = new ContatoRadioButton();
        rdbGerarInventarioSaldoReal = new ContatoRadioButton();
        rdbNaoGerarInventario = new ContatoRadioButton();
        pnlInventario = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblInventario = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblInfCompInventario = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        btnRemoverInventario = new ContatoButton();
        btnRecalcular = new ContatoButton();
        btnRemoverTodasInfComp = new ContatoButton();
        btnAplicarTodos = new ContatoButton();
        btnGerarInfComplementares = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtTotal = new ContatoDoubleTextField();
        txtTotalSelecionado = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        rdbBuscarCadastroEmpresa = new ContatoRadioButton();
        rdbBuscarCadastroProduto = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDataInventario = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbMotivoInventario = new ContatoComboBox();
        contatoPanel19 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        btnPesquisarTipoMovimento = new ContatoButton();
        btnRemoverTipoMovimento = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblTipoMovimento = new ContatoTable();
        chkFiltrarExclusaoMovimentos = new ContatoCheckBox();
        pnlOutrasInf = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        rdbNaoReg1100 = new ContatoRadioButton();
        rdbSimReg1100 = new ContatoRadioButton();
        contatoLabel16 = new ContatoLabel();
        rdbSimReg1300 = new ContatoRadioButton();
        rdbNaoReg1300 = new ContatoRadioButton();
        contatoLabel17 = new ContatoLabel();
        rdbSimReg1390 = new ContatoRadioButton();
        rdbNaoReg1390 = new ContatoRadioButton();
        contatoLabel18 = new ContatoLabel();
        rdbSimReg1400 = new ContatoRadioButton();
        rdbNaoReg1400 = new ContatoRadioButton();
        contatoLabel19 = new ContatoLabel();
        rdbSimReg1500 = new ContatoRadioButton();
        rdbNaoReg1500 = new ContatoRadioButton();
        contatoLabel20 = new ContatoLabel();
        rdbSimReg1600 = new ContatoRadioButton();
        rdbNaoReg1600 = new ContatoRadioButton();
        contatoLabel21 = new ContatoLabel();
        rdbSimReg1800 = new ContatoRadioButton();
        rdbNaoReg1800 = new ContatoRadioButton();
        contatoLabel22 = new ContatoLabel();
        rdbSimReg1200 = new ContatoRadioButton();
        rdbNaoReg1200 = new ContatoRadioButton();
        contatoLabel23 = new ContatoLabel();
        rdbSimReg1700 = new ContatoRadioButton();
        rdbNaoReg1700 = new ContatoRadioButton();
        contatoLabel24 = new ContatoLabel();
        rdbSimReg1960 = new ContatoRadioButton();
        rdbNaoReg1960 = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        rdbSimReg1970 = new ContatoRadioButton();
        rdbNaoReg1970 = new ContatoRadioButton();
        contatoLabel26 = new ContatoLabel();
        rdbSimReg1980 = new ContatoRadioButton();
        rdbNaoReg1980 = new ContatoRadioButton();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlIfnExportacao = new ContatoPanel();
        pnlReg1100 = new RegSpedFiscal1100Frame();
        pnlControleCreditos = new ContatoPanel();
        pnlReg1200 = new RegSpedFiscal1200Frame();
        contatoPanel22 = new ContatoPanel();
        pnlReg1400 = new RegSpedFiscal1400Frame();
        btnCalcularReg1400 = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblReg1600 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnCalcularReg1600 = new ContatoButton();
        btnRemoverReg1600 = new ContatoButton();
        btnAdicionarReg1600 = new ContatoButton();
        contatoPanel23 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblReg1601 = new ContatoTable();
        contatoPanel24 = new ContatoPanel();
        btnCalcularReg1601 = new ContatoButton();
        btnRemoverReg1601 = new ContatoButton();
        btnAdicionarReg1601 = new ContatoButton();
        contatoPanel27 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblContasValores = new MentorTable();
        btnRemover1 = new ContatoButton();
        btnAdicionar1 = new ContatoButton();
        contatoPanel25 = new ContatoPanel();
        contatoLabel13 = new ContatoLabel();
        txtNrAutorizacaoDocFiscal = new ContatoTextField();
        contatoLabel27 = new ContatoLabel();
        rdbSimReg1250 = new ContatoRadioButton();
        rdbNaoReg1250 = new ContatoRadioButton();
        contatoLabel28 = new ContatoLabel();
        rdbSimReg1601 = new ContatoRadioButton();
        rdbNaoReg1601 = new ContatoRadioButton();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        chcGerarBlocoC100 = new ContatoCheckBox();
        chcGerarBlocoC101 = new ContatoCheckBox();
        chcGerarBlocoC110 = new ContatoCheckBox();
        chcGerarBlocoC140 = new ContatoCheckBox();
        chcGerarBlocoC170 = new ContatoCheckBox();
        chcGerarBlocoC190 = new ContatoCheckBox();
        contatoPanel10 = new ContatoPanel();
        pnlDadosBlocoK = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel17 = new ContatoPanel();
        chcAgruparComunicadoProducao = new ContatoCheckBox();
        chcGerarBlocoK = new ContatoCheckBox();
        contatoPanel18 = new ContatoPanel();
        chcGerarBlocoK200 = new ContatoCheckBox();
        chcGerarBlocoK300 = new ContatoCheckBox();
        chcGerarBlocoK230 = new ContatoCheckBox();
        chcGerarBlocoK260 = new ContatoCheckBox();
        chcGerarBlocoK280 = new ContatoCheckBox();
        chcGerarBlocoK290 = new ContatoCheckBox();
        chcGerarBlocoK270 = new ContatoCheckBox();
        chcGerarBlocoK250 = new ContatoCheckBox();
        chcGerarBlocoK220 = new ContatoCheckBox();
        chcGerarBlocoK210 = new ContatoCheckBox();
        contatoPanel26 = new ContatoPanel();
        rdbTipoBlocoKSimplificado = new ContatoRadioButton();
        rdbTipoBlocoKCompleto = new ContatoRadioButton();
        rdbTipoBlocoKSaldoEstoque = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnCalcularEstoqueEscriturado = new ContatoButton();
        btnRemoverEstoqueEscriturado = new ContatoButton();
        contatoLabel11 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblEstoqueEscriturado = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnCalcularCorrecoesEstoque = new ContatoButton();
        btnRemoverCorrecoesEstoqe = new ContatoButton();
        btnAddCorrecoesEstoque = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCorrecoesEstoque = new ContatoTable();
        pnlSpedAnteriorCorrecaoEstoque = new SearchEntityFrame();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // rdbOriginal and rdbSubstituto share groupTipoArquivo, so at most one of them is
        // selected. When neither is, screenToCurrentObject never calls setTipoArquivo, and
        // isValidBeforeSave refuses the save if the file type is then empty.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Arquivo"));

        groupTipoArquivo.add(rdbOriginal);
        rdbOriginal.setText("Arquivo Original");

        groupTipoArquivo.add(rdbSubstituto);
        rdbSubstituto.setText("Arquivo Substituto");

        // The flexible gaps, from zero up to any size, on both sides of the radios centre them
        // horizontally. The separate 252 by 23 gap sets the preferred size of the box, so it stays
        // that large even though its radios are smaller.
        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 252, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(rdbOriginal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(rdbSubstituto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(rdbOriginal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbSubstituto, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        // A fresh GridBagConstraints is built for each component, so settings from the previous
        // placement, such as insets, anchors or weights, never carry over to the next one by
        // accident.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // The file-type box takes row 4 of the Geral tab and spans the remaining columns. The date
        // panel sits at row 0, the version label and combo at rows 2 and 3, and the check boxes at
        // rows 7 to 9.
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Inside pnlDatas, the labels take row 1 and the two date fields row 2. The left inset of
        // 3 on the final-date column keeps the start and end fields from touching.
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(pnlDatas, gridBagConstraints);

        contatoLabel6.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // The version combo stays empty until afterShow loads the stored versions, sorted by code.
        // processarEstoque, calcularEstoqueEscriturado and the 1400, 1600 and 1601 calculations
        // all refuse to run while nothing is selected here.
        cmbVersao.setMinimumSize(new Dimension(320, 25));
        cmbVersao.setPreferredSize(new Dimension(320, 25));
        cmbVersao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbVersaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(cmbVersao, gridBagConstraints);

        // Saved through setGerarApuracaoIcmsDifal as a flag. This panel only stores it; what the
        // flag adds to the file is decided by the service called in gerarArquivo.
        chcGerarApuracaoIcmsDifal.setText("Gerar dados da Apuração ICMS Difal (Partilha de ICMS entre Remetente/Destinatário nas operações de saída interestadual para consumidor final (Registros C101, E300, E310, E311, E312, E313, E316))");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(chcGerarApuracaoIcmsDifal, gridBagConstraints);

        // newAction presets this box from the billing option getUsarCodAuxNfe, ticking it only
        // when that option equals 1. A new record therefore follows the billing setting until the
        // user changes the box.
        chcUtilizarCodAuxProduto.setText("Utilizar em todos os registros  do arquivo relacionados a Produto o Código Auxiliar do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(chcUtilizarCodAuxProduto, gridBagConstraints);

        chcUtilizarUnidadeMedidaXML.setText("Nas notas de entrada utilizar Unidade de Medida XML ");
        chcUtilizarUnidadeMedidaXML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcUtilizarUnidadeMedidaXMLActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this last row of the Geral tab has vertical weight, so any extra height collects
        // below it and the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(chcUtilizarUnidadeMedidaXML, gridBagConstraints);

        contatoTabbedPane1.addTab("Geral", contatoPanel2);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("TIpo de Inventário"));

        groupTipoInventario.add(rdbGerarInventarioSaldoZerado);
        rdbGerarInventarioSaldoZerado.setText("Gerar inventário zerado");
        // All three inventory radios call showPanelInventario on every item-state change, whether
        // a radio is being selected or deselected. Choosing a radio therefore shows or hides the
        // inventory panels at once, and for real or zero inventory it may start a stock
        // calculation.
        rdbGerarInventarioSaldoZerado.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarInventarioSaldoZeradoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbGerarInventarioSaldoZerado, gridBagConstraints);

        groupTipoInventario.add(rdbGerarInventarioSaldoReal);
        rdbGerarInventarioSaldoReal.setText("Gerar inventário com saldo real");
        rdbGerarInventarioSaldoReal.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbGerarInventarioSaldoRealItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbGerarInventarioSaldoReal, gridBagConstraints);

        groupTipoInventario.add(rdbNaoGerarInventario);
        rdbNaoGerarInventario.setText("Não gerar inventário");
        rdbNaoGerarInventario.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbNaoGerarInventarioItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbNaoGerarInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // The inventory scroll pane keeps a minimum size of 452 by 300, so the table stays
        // readable when the tab is small.
        jScrollPane1.setMinimumSize(new Dimension(452, 300));
        jScrollPane1.setPreferredSize(new Dimension(452, 300));
        // A placeholder four-column model with empty rows. initTable replaces it with
        // InventarioSpedTableModel and a matching column model before the panel is used.
        tblInventario.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblInventario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The inventory table takes row 3 of pnlInventario and its H020 detail table row 6. The
        // selection listener added in initTable loads the complementary entries of the selected
        // inventory row into the lower table.
        pnlInventario.add(jScrollPane1, gridBagConstraints);

        tblInfCompInventario.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblInfCompInventario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInventario.add(jScrollPane2, gridBagConstraints);

        // The Adicionar and Remover buttons below act on the detail rows of the inventory row
        // currently selected. With no selection, both only repaint the detail table.
        btnRemover.setText("Remover");
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        GroupLayout contatoPanel5Layout = new GroupLayout(contatoPanel5);
        contatoPanel5.setLayout(contatoPanel5Layout);
        contatoPanel5Layout.setHorizontalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 168, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel5Layout.setVerticalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(btnAdicionar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnRemover, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        pnlInventario.add(contatoPanel5, gridBagConstraints);

        // The action row above the inventory table holds Recalcular at column 0 and Remover at 1.
        // The two H020 generators take columns 3 and 4, and the remove-all button column 5. The
        // empty column 2 takes no width.
        btnRemoverInventario.setText("Remover");
        btnRemoverInventario.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverInventarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRemoverInventario, gridBagConstraints);

        btnRecalcular.setText("Recalcular");
        btnRecalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRecalcular, gridBagConstraints);

        btnRemoverTodasInfComp.setText("Remover todas Inf. Complementares (H020)");
        btnRemoverTodasInfComp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverTodasInfCompActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnRemoverTodasInfComp, gridBagConstraints);

        btnAplicarTodos.setText("Gerar H020 (com base na Aliq. Produto e informar CST)");
        btnAplicarTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAplicarTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnAplicarTodos, gridBagConstraints);

        btnGerarInfComplementares.setText("Gerar H020 (com base nas Aliq. Estaduais)");
        btnGerarInfComplementares.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarInfComplementaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(btnGerarInfComplementares, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlInventario.add(contatoPanel7, gridBagConstraints);

        // Total sums vlrItem over every inventory row, and Total Selecionado does the same over
        // the selected rows only. calcularTotal and calcularSelecionados fill both fields from the
        // table.
        contatoLabel9.setText("Total Selecionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 4, 0, 0);
        contatoPanel8.add(contatoLabel9, gridBagConstraints);

        contatoLabel8.setText("Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        txtTotal.setMinimumSize(new Dimension(120, 18));
        txtTotal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(txtTotal, gridBagConstraints);

        txtTotalSelecionado.setMinimumSize(new Dimension(120, 18));
        txtTotalSelecionado.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(txtTotalSelecionado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        pnlInventario.add(contatoPanel8, gridBagConstraints);

        // The plan-of-accounts source pair. processarEstoque sends BUSCAR_CADASTRO_EMPRESA when
        // the company radio is selected and BUSCAR_CADASTRO_PRODUTO otherwise, including when
        // neither radio is selected. newAction preselects the company radio.
        groupBuscaCadastro.add(rdbBuscarCadastroEmpresa);
        rdbBuscarCadastroEmpresa.setText("Buscar Plano de Contas do cadastro de Empresa Contabilidade");
        contatoPanel9.add(rdbBuscarCadastroEmpresa, new GridBagConstraints());

        groupBuscaCadastro.add(rdbBuscarCadastroProduto);
        rdbBuscarCadastroProduto.setText("Buscar Plano de Contas do cadastro do Produto");
        contatoPanel9.add(rdbBuscarCadastroProduto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlInventario.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // A vertical weight of 100, against 0.1 for the inventory-type box, gives nearly all the
        // spare height of the Inventário tab to the inventory tables.
        gridBagConstraints.weighty = 100.0;
        contatoPanel4.add(pnlInventario, gridBagConstraints);

        contatoLabel7.setForeground(new Color(255, 0, 51));
        contatoLabel7.setText("Atenção! Os dados do inventário são salvos no momento do cálculo. Caso tenha que atualizá-los antes de enviar o SPED, clique no botão atualizar.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        contatoLabel4.setText("Data do Inventário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        // Leaving the inventory date field reruns the stock calculation with messages turned off.
        // A missing date or a "do not generate" choice then returns without a prompt.
        txtDataInventario.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInventarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(txtDataInventario, gridBagConstraints);

        contatoLabel3.setText("Motivo do Inventário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The motive combo is filled lazily by preeencherMotivoInventario, the first time the
        // panel shows a record or processarEstoque runs. It then keeps that list of motives.
        contatoPanel6.add(cmbMotivoInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        // The movement types listed in the table below go to the inventory calculation as
        // listNaoTipoMovimento. They are also saved with the record, as SpedFiscalTipoMovimento
        // rows.
        contatoLabel12.setText("Para estoque de terceiros não trazer as movimentações com tipo de movimento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(contatoLabel12, gridBagConstraints);

        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws, so every icon path used in this method must exist for the panel to be built at
        // all.
        btnPesquisarTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTipoMovimento.setText("Pesquisar");
        btnPesquisarTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnPesquisarTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnPesquisarTipoMovimento, gridBagConstraints);

        btnRemoverTipoMovimento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTipoMovimento.setText("Remover");
        btnRemoverTipoMovimento.setMinimumSize(new Dimension(120, 25));
        btnRemoverTipoMovimento.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel19.add(btnRemoverTipoMovimento, gridBagConstraints);

        // The movement-type list is held at exactly 300 by 160 by giving it the same maximum,
        // minimum and preferred size, so it neither grows nor shrinks with the tab.
        jScrollPane5.setMaximumSize(new Dimension(300, 160));
        jScrollPane5.setMinimumSize(new Dimension(300, 160));
        jScrollPane5.setPreferredSize(new Dimension(300, 160));

        tblTipoMovimento.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTipoMovimento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(jScrollPane5, gridBagConstraints);

        // Only saved as the filtrarExclusaoMovimentos flag. processarEstoque does not read this
        // box; it always sends the whole movement-type table.
        chkFiltrarExclusaoMovimentos.setText("Filtrar exclusão de Tipo de Movimento para Estoque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(chkFiltrarExclusaoMovimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The left inset of 100 moves the movement-type box away from the date and motive panel,
        // which shares row 2 of the tab.
        gridBagConstraints.insets = new Insets(5, 100, 0, 0);
        contatoPanel4.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Inventário", contatoPanel4);

        // In pnlOutrasInf, each question label takes column 0 aligned to its end, Sim takes column
        // 1 and Não column 2. The rows follow gridy, not the order of these statements: 1100 is
        // row 0, 1200 row 1, 1300 row 2, 1390 row 3, 1400 row 4, 1500 row 5, 1600 row 7, 1601 row
        // 8, 1700 row 10, 1800 row 11, 1960 to 1980 rows 12 to 14, 1250 row 15, and the sub-tabs
        // row 16.
        contatoLabel10.setText("Reg. 1100 - Ocorreu averbação (conclusão) de exportação no período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel10, gridBagConstraints);

        // Não is added first but placed at column 2, after Sim at column 1, because GridBagLayout
        // places components by gridx, not by the order they are added.
        groupReg1100.add(rdbNaoReg1100);
        rdbNaoReg1100.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1100, gridBagConstraints);

        groupReg1100.add(rdbSimReg1100);
        rdbSimReg1100.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1100, gridBagConstraints);

        contatoLabel16.setText("Reg. 1300 -  É comercio varejista de combustíveis:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel16, gridBagConstraints);

        groupReg1300.add(rdbSimReg1300);
        rdbSimReg1300.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1300, gridBagConstraints);

        groupReg1300.add(rdbNaoReg1300);
        rdbNaoReg1300.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1300, gridBagConstraints);

        contatoLabel17.setText("Reg. 1390 ? Usinas de açúcar e/álcool ? O estabelecimento é  produtor de açúcar e/ou álcool carburante:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel17, gridBagConstraints);

        groupReg1390.add(rdbSimReg1390);
        rdbSimReg1390.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1390, gridBagConstraints);

        groupReg1390.add(rdbNaoReg1390);
        rdbNaoReg1390.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1390, gridBagConstraints);

        contatoLabel18.setText("Reg 1400 ? Existem informações a serem prestadas neste e o registro é obrigatório em sua Unidade da Federação:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel18, gridBagConstraints);

        groupReg1400.add(rdbSimReg1400);
        rdbSimReg1400.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1400, gridBagConstraints);

        groupReg1400.add(rdbNaoReg1400);
        rdbNaoReg1400.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1400, gridBagConstraints);

        contatoLabel19.setText("Reg 1500 - A empresa é distribuidora de energia e  ocorreu fornecimento de energia elétrica para consumidores de  outra UF:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel19, gridBagConstraints);

        groupReg1500.add(rdbSimReg1500);
        rdbSimReg1500.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1500, gridBagConstraints);

        groupReg1500.add(rdbNaoReg1500);
        rdbNaoReg1500.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1500, gridBagConstraints);

        contatoLabel20.setText("Reg 1600 - Realizou vendas com Cartão de Crédito ou de débito:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel20, gridBagConstraints);

        groupReg1600.add(rdbSimReg1600);
        rdbSimReg1600.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1600, gridBagConstraints);

        groupReg1600.add(rdbNaoReg1600);
        rdbNaoReg1600.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1600, gridBagConstraints);

        contatoLabel21.setText("Reg 1800 ? A empresa prestou serviços de transporte aéreo de  cargas e de passageiros:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel21, gridBagConstraints);

        groupReg1800.add(rdbSimReg1800);
        rdbSimReg1800.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1800, gridBagConstraints);

        groupReg1800.add(rdbNaoReg1800);
        rdbNaoReg1800.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1800, gridBagConstraints);

        contatoLabel22.setText("Reg. 1200 - Existem informações acerca de créditos de ICMS a  serem controlados, definidos pela Sefaz:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel22, gridBagConstraints);

        groupReg1200.add(rdbSimReg1200);
        rdbSimReg1200.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1200, gridBagConstraints);

        groupReg1200.add(rdbNaoReg1200);
        rdbNaoReg1200.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1200, gridBagConstraints);

        contatoLabel23.setText("Reg. 1700 - É obrigatório em sua unidade da federação o controle  de utilização de documentos fiscais em papel:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel23, gridBagConstraints);

        groupReg1700.add(rdbSimReg1700);
        rdbSimReg1700.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1700, gridBagConstraints);

        groupReg1700.add(rdbNaoReg1700);
        rdbNaoReg1700.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1700, gridBagConstraints);

        contatoLabel24.setText("Reg 1960 ? Possui informações GIAF 1:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel24, gridBagConstraints);

        groupReg1960.add(rdbSimReg1960);
        rdbSimReg1960.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1960, gridBagConstraints);

        groupReg1960.add(rdbNaoReg1960);
        rdbNaoReg1960.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1960, gridBagConstraints);

        contatoLabel25.setText("Reg 1970 ? Possui informações GIAF 3:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel25, gridBagConstraints);

        groupReg1970.add(rdbSimReg1970);
        rdbSimReg1970.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1970, gridBagConstraints);

        groupReg1970.add(rdbNaoReg1970);
        rdbNaoReg1970.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1970, gridBagConstraints);

        contatoLabel26.setText("Reg 1980 ? Possui informações GIAF 4:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel26, gridBagConstraints);

        groupReg1980.add(rdbSimReg1980);
        rdbSimReg1980.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1980, gridBagConstraints);

        groupReg1980.add(rdbNaoReg1980);
        rdbNaoReg1980.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1980, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlReg1100 fills the whole export tab in both directions. Its list becomes
        // SpedFiscalExportacao on save, and isValidBeforeSave requires it to be non-empty when the
        // 1100 question is answered Sim.
        pnlIfnExportacao.add(pnlReg1100, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1100 - Informações sobre Exportação", pnlIfnExportacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlReg1200 fills the credit-control tab. getOutrasInfSped sets Reg1200 from whether this
        // panel's list is empty, not from the 1200 radios, so a saved record shows Sim exactly
        // when the list had entries.
        pnlControleCreditos.add(pnlReg1200, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1200 - Controle Créditos Fiscais", pnlControleCreditos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // pnlReg1400 sits at row 4, under the Calcular button at row 2. calcularValoresAgregados
        // replaces its list with the service result and then shows the first entry.
        contatoPanel22.add(pnlReg1400, gridBagConstraints);

        btnCalcularReg1400.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1400.setText("Calcular");
        btnCalcularReg1400.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1400.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1400.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1400ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel22.add(btnCalcularReg1400, gridBagConstraints);

        contatoTabbedPane3.addTab("Bloco 1400 - Valores Agregados", contatoPanel22);

        jScrollPane6.setMinimumSize(new Dimension(452, 300));
        jScrollPane6.setPreferredSize(new Dimension(452, 300));
        tblReg1600.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblReg1600);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel20.add(jScrollPane6, gridBagConstraints);

        btnCalcularReg1600.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1600.setText("Calcular");
        btnCalcularReg1600.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1600.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1600ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnCalcularReg1600, gridBagConstraints);

        btnRemoverReg1600.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReg1600.setText("Remover");
        btnRemoverReg1600.setMinimumSize(new Dimension(120, 25));
        btnRemoverReg1600.setPreferredSize(new Dimension(120, 25));
        btnRemoverReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverReg1600ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnRemoverReg1600, gridBagConstraints);

        btnAdicionarReg1600.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReg1600.setText("Novo");
        btnAdicionarReg1600.setMinimumSize(new Dimension(120, 25));
        btnAdicionarReg1600.setPreferredSize(new Dimension(120, 25));
        btnAdicionarReg1600.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarReg1600ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel21.add(btnAdicionarReg1600, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel20.add(contatoPanel21, gridBagConstraints);

        // Rows in the 1600 table are card-operator entries. They come from
        // calcularOperacoesCartaoDebitoCredito or adicionarOperacoesCartaoDebitoCredito and are
        // saved as OperacoesCartaoDebitoCredito.
        contatoTabbedPane3.addTab("Bloco 1600 - Operações Cartão Débito/Crédito", contatoPanel20);

        jScrollPane7.setMinimumSize(new Dimension(452, 300));
        jScrollPane7.setPreferredSize(new Dimension(452, 300));
        tblReg1601.setModel(new DefaultTableModel(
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
        jScrollPane7.setViewportView(tblReg1601);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel23.add(jScrollPane7, gridBagConstraints);

        btnCalcularReg1601.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularReg1601.setText("Calcular");
        btnCalcularReg1601.setMinimumSize(new Dimension(120, 25));
        btnCalcularReg1601.setPreferredSize(new Dimension(120, 25));
        btnCalcularReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnCalcularReg1601, gridBagConstraints);

        btnRemoverReg1601.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverReg1601.setText("Remover");
        btnRemoverReg1601.setMinimumSize(new Dimension(120, 25));
        btnRemoverReg1601.setPreferredSize(new Dimension(120, 25));
        btnRemoverReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnRemoverReg1601, gridBagConstraints);

        btnAdicionarReg1601.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarReg1601.setText("Novo");
        btnAdicionarReg1601.setMinimumSize(new Dimension(120, 25));
        btnAdicionarReg1601.setPreferredSize(new Dimension(120, 25));
        btnAdicionarReg1601.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarReg1601ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnAdicionarReg1601, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        // The 1601 table holds electronic-payment entries. initTable adds button columns at model
        // indexes 3 and 7, and every row needs a payment institution before a save where 1601 is
        // Sim.
        contatoTabbedPane3.addTab("Bloco 1601 - Vendas com instrumentos de pagamentos eletrônicos", contatoPanel23);

        jScrollPane8.setMinimumSize(new Dimension(500, 200));
        jScrollPane8.setPreferredSize(new Dimension(500, 200));

        tblContasValores.setModel(new DefaultTableModel(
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
        jScrollPane8.setViewportView(tblContasValores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel27.add(jScrollPane8, gridBagConstraints);

        btnRemover1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover1.setText("Remover");
        btnRemover1.setMaximumSize(new Dimension(100, 20));
        btnRemover1.setMinimumSize(new Dimension(120, 20));
        btnRemover1.setPreferredSize(new Dimension(120, 20));
        btnRemover1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemover1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel27.add(btnRemover1, gridBagConstraints);

        btnAdicionar1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar1.setText("Adicionar");
        btnAdicionar1.setMaximumSize(new Dimension(100, 20));
        btnAdicionar1.setMinimumSize(new Dimension(120, 20));
        btnAdicionar1.setPreferredSize(new Dimension(120, 20));
        btnAdicionar1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel27.add(btnAdicionar1, gridBagConstraints);

        // Accounts listed in this tab are sent as contasExcluir when the 1601 data is calculated.
        // The table is not copied into the SpedFiscal by screenToCurrentObject.
        contatoTabbedPane3.addTab("Exclusão de Contas 1601", contatoPanel27);

        contatoLabel13.setText("Número da autorização, emitida pela Secretaria estadual, para utilização dos documentos informados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel25.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel25.add(txtNrAutorizacaoDocFiscal, gridBagConstraints);

        // isValidBeforeSave requires this number whenever the 1700 question is Sim. It is saved as
        // nrAutorizacaoDocFiscalFormularioSeguranca.
        contatoTabbedPane3.addTab("Bloco 1700 - Documentos Fiscais de papel utilizados ", contatoPanel25);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The block sub-tabs take row 16 and span nine columns. They carry all the weight of
        // pnlOutrasInf, so they grow while the question rows above keep their natural height.
        pnlOutrasInf.add(contatoTabbedPane3, gridBagConstraints);

        contatoLabel27.setText("Reg 1250 - Possui informações consolidadas de saldos de restituição, ressarcimento e complementação do ICMS:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel27, gridBagConstraints);

        groupReg1250.add(rdbSimReg1250);
        rdbSimReg1250.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1250, gridBagConstraints);

        groupReg1250.add(rdbNaoReg1250);
        rdbNaoReg1250.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1250, gridBagConstraints);

        contatoLabel28.setText("Reg 1601 - Realizou vendas com instrumentos eletrônicos de pagamento:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel28, gridBagConstraints);

        groupReg1601.add(rdbSimReg1601);
        // Preselected Sim only at construction. clearScreen later selects Não for this group, like
        // all the other block 1 pairs.
        rdbSimReg1601.setSelected(true);
        rdbSimReg1601.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbSimReg1601, gridBagConstraints);

        groupReg1601.add(rdbNaoReg1601);
        rdbNaoReg1601.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbNaoReg1601, gridBagConstraints);

        pnlOutrasInf.add(contatoTabbedPane4, new GridBagConstraints());

        contatoTabbedPane1.addTab("Outras Inf. Complementares", pnlOutrasInf);

        // The block C boxes use rows 0, 1, 2, 7, 8 and 9. Empty rows have no height in
        // GridBagLayout, so they still appear as one compact column. newAction ticks all six, and
        // validarBlocoC requires C100 and C190 whenever C101, C110, C140 or C170 is ticked.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Bloco C100 - Notas Entrada e Saída"));

        chcGerarBlocoC100.setText("Gerar Bloco C100 - Notas Fiscais Entrada/Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC100, gridBagConstraints);

        chcGerarBlocoC101.setText("Gerar Bloco C101 - Informações Complementares Operações Interestaduais Consumidor Final (Saída)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC101, gridBagConstraints);

        chcGerarBlocoC110.setText("Gerar Bloco C110 - Informações Complementares Notas Fiscais (Entrada/Saída)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC110, gridBagConstraints);

        chcGerarBlocoC140.setText("Gerar Bloco C140 - Fatura (Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC140, gridBagConstraints);

        chcGerarBlocoC170.setText("Gerar Bloco C170 - Itens dos documentos fiscais (Entrada/Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC170, gridBagConstraints);

        chcGerarBlocoC190.setText("Gerar Bloco C190 - Livros Fiscais (Entrada/Saida)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcGerarBlocoC190, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco C", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(pnlDadosBlocoK, gridBagConstraints);

        // Saved as agruparComunProduacao. This panel only stores the flag and leaves its effect on
        // K230 and K235 to the file service.
        chcAgruparComunicadoProducao.setText("Agrupar Comunicado de Produção por Produtos no Blocos K230 e K235");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(chcAgruparComunicadoProducao, gridBagConstraints);

        // When this box is ticked, isValidBeforeSave refuses the save unless the K200 estoque
        // escriturado table has at least one row. The individual K200 to K300 boxes below are only
        // stored, not checked.
        chcGerarBlocoK.setText("Gerar Bloco K");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(chcGerarBlocoK, gridBagConstraints);

        contatoPanel18.setBorder(BorderFactory.createTitledBorder("Registros"));

        chcGerarBlocoK200.setText("Gerar Bloco K200 - Estoque Escriturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel18.add(chcGerarBlocoK200, gridBagConstraints);

        chcGerarBlocoK300.setText("Gerar Bloco K300 - Produção Conjunta - Industrialização efetuada por Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK300, gridBagConstraints);

        chcGerarBlocoK230.setText("Gerar Bloco K230 - Itens Produzidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK230, gridBagConstraints);

        chcGerarBlocoK260.setText("Gerar Bloco K260 - Reprocessamento / Reparo de Produto / Insumo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK260, gridBagConstraints);

        chcGerarBlocoK280.setText("Gerar Bloco K280 - Correção Apontamento Estoque Escriturado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK280, gridBagConstraints);

        chcGerarBlocoK290.setText("Gerar Bloco K290 - Produção Conjunta - Ordem de Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK290, gridBagConstraints);

        chcGerarBlocoK270.setText("Gerar Bloco K270 - Correção dos Apontamentos dos registros K210, K220, K230, K250, K260, K291, K292, K301 e K302");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK270, gridBagConstraints);

        chcGerarBlocoK250.setText("Gerar Bloco K250 - Industrialização efetuada por Terceiros - Itens Produzidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK250, gridBagConstraints);

        chcGerarBlocoK220.setText("Gerar Bloco K220 - Outras Movimentações Internas entre Mercadorias ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK220, gridBagConstraints);

        chcGerarBlocoK210.setText("Gerar Bloco K210 - Desmontagem de Mercadorias - Itens de Destino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(chcGerarBlocoK210, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel17.add(contatoPanel18, gridBagConstraints);

        // The K010 layout radios. newAction selects the stock-balances option, code 2, and a
        // loaded record with no stored code shows as simplified, code 0.
        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Tipo Leiaute Bloco K  (Registro K010)"));

        groupTIpoBlocoK.add(rdbTipoBlocoKSimplificado);
        rdbTipoBlocoKSimplificado.setText("0-Leiaute Simplificado");
        rdbTipoBlocoKSimplificado.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKSimplificadoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel26.add(rdbTipoBlocoKSimplificado, gridBagConstraints);

        groupTIpoBlocoK.add(rdbTipoBlocoKCompleto);
        rdbTipoBlocoKCompleto.setText("1-Leiaute Completo");
        rdbTipoBlocoKCompleto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKCompletoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel26.add(rdbTipoBlocoKCompleto, gridBagConstraints);

        groupTIpoBlocoK.add(rdbTipoBlocoKSaldoEstoque);
        rdbTipoBlocoKSaldoEstoque.setText("2-Leiaute restrito a Saldos de Estoque");
        rdbTipoBlocoKSaldoEstoque.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                rdbTipoBlocoKSaldoEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel26.add(rdbTipoBlocoKSaldoEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel17.add(contatoPanel26, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel17);

        // The K200 Calcular button loads recomputed balances for the final date into
        // tblEstoqueEscriturado. Remover deletes only the selected rows.
        btnCalcularEstoqueEscriturado.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularEstoqueEscriturado.setText("Calcular");
        btnCalcularEstoqueEscriturado.setMinimumSize(new Dimension(120, 25));
        btnCalcularEstoqueEscriturado.setPreferredSize(new Dimension(120, 25));
        btnCalcularEstoqueEscriturado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularEstoqueEscrituradoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnCalcularEstoqueEscriturado, gridBagConstraints);

        btnRemoverEstoqueEscriturado.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEstoqueEscriturado.setText("Remover");
        btnRemoverEstoqueEscriturado.setMinimumSize(new Dimension(120, 25));
        btnRemoverEstoqueEscriturado.setPreferredSize(new Dimension(120, 25));
        btnRemoverEstoqueEscriturado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEstoqueEscrituradoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(btnRemoverEstoqueEscriturado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(contatoPanel11, gridBagConstraints);

        contatoLabel11.setText("* Somente serão listados produtos com código Item Sped igual a 00, 01, 02, 03, 04, 05, 06 e 10");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel14.add(contatoLabel11, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(452, 300));
        jScrollPane3.setPreferredSize(new Dimension(452, 300));
        tblEstoqueEscriturado.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEstoqueEscriturado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel14.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Estoque Escriturado - K200", contatoPanel14);

        // The K280 Calcular button rebuilds every correction from the previous SPED chosen below,
        // after asking for confirmation. Adicionar appends manual rows, and Remover deletes the
        // selected ones.
        btnCalcularCorrecoesEstoque.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCalcularCorrecoesEstoque.setText("Calcular");
        btnCalcularCorrecoesEstoque.setMinimumSize(new Dimension(120, 25));
        btnCalcularCorrecoesEstoque.setPreferredSize(new Dimension(120, 25));
        btnCalcularCorrecoesEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularCorrecoesEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnCalcularCorrecoesEstoque, gridBagConstraints);

        btnRemoverCorrecoesEstoqe.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCorrecoesEstoqe.setText("Remover");
        btnRemoverCorrecoesEstoqe.setMinimumSize(new Dimension(120, 25));
        btnRemoverCorrecoesEstoqe.setPreferredSize(new Dimension(120, 25));
        btnRemoverCorrecoesEstoqe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCorrecoesEstoqeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnRemoverCorrecoesEstoqe, gridBagConstraints);

        btnAddCorrecoesEstoque.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddCorrecoesEstoque.setText("Adicionar");
        btnAddCorrecoesEstoque.setMinimumSize(new Dimension(120, 25));
        btnAddCorrecoesEstoque.setPreferredSize(new Dimension(120, 25));
        btnAddCorrecoesEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddCorrecoesEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel16.add(btnAddCorrecoesEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(contatoPanel16, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(452, 300));
        jScrollPane4.setPreferredSize(new Dimension(452, 300));
        tblCorrecoesEstoque.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblCorrecoesEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel15.add(jScrollPane4, gridBagConstraints);

        // The chosen previous SPED has two uses: it is the source for the automatic K280
        // comparison, and it is saved as spedFiscalAnterior, whose final month isValidBeforeSave
        // requires to be earlier than this record's final month.
        pnlSpedAnteriorCorrecaoEstoque.setBorder(BorderFactory.createTitledBorder("Sped Fiscal Anterior - Calculo automatico correções estoque"));
        contatoPanel15.add(pnlSpedAnteriorCorrecaoEstoque, new GridBagConstraints());

        contatoTabbedPane2.addTab("Correções Estoque - K280", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Bloco K", contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        // The tabs take row 5 with all the panel's weight. Row 1 holds the identifier at column 0
        // and the company at column 2, and the label, placed with default constraints, takes the
        // next free cell.
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        add(contatoLabel5, new GridBagConstraints());
    }

    /**
     * The OutrasInfSpedFiscal of the record on screen. It is kept so that getOutrasInfSped updates
     * that same object on save, and clearScreen sets it to null so that a new record gets a fresh
     * one.
     */
    private OutrasInfSpedFiscal outrasInfSpedFiscal;
    private ContatoPanel pnlInventario;
    /**
     * Each sub-panel for records 1100, 1200 and 1400 keeps its own list. The list is filled with
     * setList, read back with getList and moved to its first entry with first, and afterShow calls
     * each panel's own afterShow.
     */
    private RegSpedFiscal1100Frame pnlReg1100;
    private RegSpedFiscal1200Frame pnlReg1200;
    private RegSpedFiscal1400Frame pnlReg1400;
    private SearchEntityFrame pnlSpedAnteriorCorrecaoEstoque;
    private ContatoRadioButton rdbBuscarCadastroEmpresa;
    private ContatoRadioButton rdbBuscarCadastroProduto;
    private ContatoRadioButton rdbGerarInventarioSaldoReal;
    private ContatoRadioButton rdbGerarInventarioSaldoZerado;
    private ContatoRadioButton rdbNaoGerarInventario;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbSubstituto;
    private ContatoRadioButton rdbTipoBlocoKCompleto;
    private ContatoRadioButton rdbTipoBlocoKSaldoEstoque;
    private ContatoRadioButton rdbTipoBlocoKSimplificado;
    private ContatoTable tblCorrecoesEstoque;
    private ContatoTable tblEstoqueEscriturado;
    private ContatoTable tblInfCompInventario;
    private ContatoTable tblInventario;
    private ContatoTable tblReg1600;
    private ContatoTable tblReg1601;
    private ContatoTable tblTipoMovimento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrAutorizacaoDocFiscal;

    /**
     * The three inventory radios share one handler body, so selecting, deselecting or switching
     * between them all lead to the same showPanelInventario decision.
     */
    private void rdbGerarInventarioSaldoZeradoItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void rdbGerarInventarioSaldoRealItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void rdbNaoGerarInventarioItemStateChanged(java.awt.event.ItemEvent evt) {
        showPanelInventario();
    }

    private void txtDataInventarioFocusLost(FocusEvent evt) {
        txtDataInventarioFocusLost();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnRemoverInventarioActionPerformed(ActionEvent evt) {
        btnRemoverInventarioActionPerformed();
    }

    private void btnRecalcularActionPerformed(ActionEvent evt) {
        btnRecalcularActionPerformed();
    }

    private void btnRemoverTodasInfCompActionPerformed(ActionEvent evt) {
        btnRemoverTodasInfCompActionPerformed();
    }

    private void btnAplicarTodosActionPerformed(ActionEvent evt) {
        btnAplicarTodosActionPerformed();
    }

    /**
     * K200 calculation and row removal are moved into named methods further down, so these
     * generated handlers only forward to them.
     */
    private void btnCalcularEstoqueEscrituradoActionPerformed(ActionEvent evt) {
        calcularEstoqueEscriturado();
    }

    private void btnRemoverEstoqueEscrituradoActionPerformed(ActionEvent evt) {
        removerEstoqueEscriturado();
    }

    private void cmbVersaoActionPerformed(ActionEvent evt) {
    }

    private void btnCalcularCorrecoesEstoqueActionPerformed(ActionEvent evt) {
        btnCalcularCorrecoesEstoqueActionPerformed();
    }

    /**
     * Removes the selected K280 rows straight from the table. screenToCurrentObject later saves
     * only the rows that remain.
     */
    private void btnRemoverCorrecoesEstoqeActionPerformed(ActionEvent evt) {
        tblCorrecoesEstoque.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddCorrecoesEstoqueActionPerformed(ActionEvent evt) {
        btnAddCorrecoesEstoqueActionPerformed();
    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        pesquisarVersaoSped();
    }

    private void btnGerarInfComplementaresActionPerformed(ActionEvent evt) {
        btnGerarInfComplementaresActionPerformed();
    }

    private void btnCalcularReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnRemoverReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnAdicionarReg1600ActionPerformed(ActionEvent evt) {
    }

    private void btnCalcularReg1400ActionPerformed(ActionEvent evt) {

    }

    private void btnCalcularReg1601ActionPerformed(ActionEvent evt) {
    }

    private void btnRemoverReg1601ActionPerformed(ActionEvent evt) {
    }

    private void btnAdicionarReg1601ActionPerformed(ActionEvent evt) {
    }

    private void rdbTipoBlocoKSimplificadoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void rdbTipoBlocoKCompletoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void rdbTipoBlocoKSaldoEstoqueItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void chcUtilizarUnidadeMedidaXMLActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Forwards the Exclusão de Contas 1601 buttons to the account handlers at the end of the
     * class, which add accounts without duplicates or delete the selected ones.
     */
    private void btnRemover1ActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverContaActionPerformed();
    }

    private void btnAdicionar1ActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarContaActionPerformed();
    }

    /**
     * Shows the inventory table, the date and motive panel and the movement-type panel when real
     * or zero inventory is chosen, then reruns the stock query with messages off. For "do not
     * generate", it hides the three panels and clears both inventory tables, so rows and H020
     * entries typed on screen are lost. They are not restored by choosing real inventory again.
     */
    private void showPanelInventario() {
        if (rdbGerarInventarioSaldoReal.isSelected() || rdbGerarInventarioSaldoZerado.isSelected()) {
            pnlInventario.setVisible(true);
            contatoPanel6.setVisible(true);
            contatoPanel19.setVisible(true);
            processarEstoque(false);
        } else {
            pnlInventario.setVisible(false);
            contatoPanel6.setVisible(false);
            contatoPanel19.setVisible(false);
            tblInfCompInventario.clear();
            tblInventario.clear();
        }
    }

    /**
     * Copies a loaded SpedFiscal onto the widgets and does nothing when currentObject is null.
     * Tables are loaded with addRows and the 1100, 1200 and 1400 sub-panels with setList followed
     * by first. The inventory-type radio may start a stock query, as showPanelInventario does for
     * any selection.
     */
    @Override
    public void currentObjectToScreen() {
        SpedFiscal vo = (SpedFiscal) currentObject;
        if (vo != null) {
            // The motive combo is filled before the motive is selected, because setSelectedItem
            // can only pick an item already in the combo's model.
            preeencherMotivoInventario();

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // Selecting the stored version relies on the VersaoSpedFiscal values loaded in
            // afterShow being equal to the one held by the record. If none matches, the combo
            // keeps its current selection.
            cmbVersao.setSelectedItem(vo.getVersaoSpedFiscal());

            // Tipo do Arquivo
            if (vo.getTipoArquivo().shortValue() == SpedFiscalConstants.ARQUIVO_ORIGINAL) {
                rdbOriginal.setSelected(true);
            } else if (vo.getTipoArquivo().shortValue() == SpedFiscalConstants.ARQUIVO_SUBSTITUTO) {
                rdbSubstituto.setSelected(true);
            }
            // Inventario
            if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_NAO_GERAR) {
                rdbNaoGerarInventario.setSelected(true);
            } else if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_REAL) {
                rdbGerarInventarioSaldoReal.setSelected(true);
            } else if (vo.getTipoInventario().shortValue() == SpedFiscalConstants.INVENTARIO_ZERADO) {
                rdbGerarInventarioSaldoZerado.setSelected(true);
            }
            txtDataInventario.setCurrentDate(vo.getDataInventario());
            cmbMotivoInventario.setSelectedItem(vo.getMotInventarioSped());

            txtEmpresa.setEmpresa(vo.getEmpresa());

            tblInventario.addRows(vo.getInventarioSped(), false);

            // Radios are set from the stored flags before the object is kept in the field, and the
            // field is what getOutrasInfSped later updates. The total is recomputed once the
            // inventory rows are in.
            outrasInfSpedFiscalToScreen(vo.getOutrasInfSped());
            outrasInfSpedFiscal = vo.getOutrasInfSped();
            calcularTotal();

            if (vo.getTipoBusca().shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA) {
                rdbBuscarCadastroEmpresa.setSelected(true);
            } else if (vo.getTipoBusca().shortValue() == SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO) {
                rdbBuscarCadastroProduto.setSelected(true);
            }

            chcGerarBlocoK.setSelectedFlag(vo.getGerarBlocoK());
            tblEstoqueEscriturado.addRows(vo.getEstoqueEscrituradoSped(), false);
            chcAgruparComunicadoProducao.setSelectedFlag(vo.getAgruparComunProduacao());
            chcGerarApuracaoIcmsDifal.setSelectedFlag(vo.getGerarApuracaoIcmsDifal());
            chcGerarBlocoC100.setSelectedFlag(vo.getGerarBlocoC100());
            chcGerarBlocoC101.setSelectedFlag(vo.getGerarBlocoC101());
            chcGerarBlocoC110.setSelectedFlag(vo.getGerarBlocoC110());
            chcGerarBlocoC140.setSelectedFlag(vo.getGerarBlocoC140());
            chcGerarBlocoC170.setSelectedFlag(vo.getGerarBlocoC170());
            chcGerarBlocoC190.setSelectedFlag(vo.getGerarBlocoC190());

            // first moves each sub-panel to its first entry, so the tab shows data straight away
            // instead of an empty form.
            pnlReg1200.setList(vo.getSpedFiscalControleCreditoFiscal());
            pnlReg1200.first();

            pnlReg1100.setList(vo.getSpedFiscalExportacao());
            pnlReg1100.first();

            // The K280 rows and the previous SPED are loaded together, so a later Calcular
            // compares against the same previous record that was saved.
            tblCorrecoesEstoque.addRows(vo.getCorrecoesEstoqueAnt(), false);
            pnlSpedAnteriorCorrecaoEstoque.setAndShowCurrentObject(vo.getSpedFiscalAnterior());

            chcGerarBlocoK200.setSelectedFlag(vo.getGerarBlocoK200());
            chcGerarBlocoK210.setSelectedFlag(vo.getGerarBlocoK210());
            chcGerarBlocoK220.setSelectedFlag(vo.getGerarBlocoK220());
            chcGerarBlocoK230.setSelectedFlag(vo.getGerarBlocoK230());
            chcGerarBlocoK250.setSelectedFlag(vo.getGerarBlocoK250());
            chcGerarBlocoK260.setSelectedFlag(vo.getGerarBlocoK260());
            chcGerarBlocoK270.setSelectedFlag(vo.getGerarBlocoK270());
            chcGerarBlocoK280.setSelectedFlag(vo.getGerarBlocoK280());
            chcGerarBlocoK290.setSelectedFlag(vo.getGerarBlocoK290());
            chcGerarBlocoK300.setSelectedFlag(vo.getGerarBlocoK300());

            chkFiltrarExclusaoMovimentos.setSelectedFlag(vo.getFiltrarExclusaoMovimentos());
            tblTipoMovimento.addRows(vo.getSpedFiscalTipoMovimento(), false);
            chcUtilizarCodAuxProduto.setSelectedFlag(vo.getUtilizarCodAuxProduto());
            pnlReg1400.setList(vo.getSpedFiscalValorAgregado());
            pnlReg1400.first();

            tblReg1600.addRows(vo.getOperacoesCartaoDebitoCredito(), false);
            tblReg1601.addRows(vo.getOperacoesPagEletronico(), false);

            // isEquals treats a null layout code as different from 1 and 2, so records without a
            // code fall to the simplified option.
            if (isEquals(vo.getTipoLeiauteBlocoK(), (short) 2)) {
                rdbTipoBlocoKSaldoEstoque.setSelected(true);
            } else if (isEquals(vo.getTipoLeiauteBlocoK(), (short) 1)) {
                rdbTipoBlocoKCompleto.setSelected(true);
            } else {
                rdbTipoBlocoKSimplificado.setSelected(true);
            }

            // The last two fields are plain copies: the 1700 authorisation number goes into the
            // text field, and the XML-unit flag into its check box.
            txtNrAutorizacaoDocFiscal.setText(vo.getNrAutorizacaoDocFiscalFormularioSeguranca());
            chcUtilizarUnidadeMedidaXML.setSelectedFlag(vo.getUtilizarUnidadeXML());
        }
    }

    /**
     * Builds a new SpedFiscal from the widgets on each call and stores it in currentObject. The
     * copied identifier links it to the stored record. Every child list gets its back-reference
     * set to this new object, so the children refer to the parent being saved, not to an earlier
     * instance.
     */
    @Override
    public void screenToCurrentObject() {
        SpedFiscal vo = new SpedFiscal();

        // A new object is created here instead of editing the loaded one, so the stored record is
        // matched through this identifier. A new record has none yet.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // Tipo do Arquivo
        if (rdbOriginal.isSelected()) {
            vo.setTipoArquivo(SpedFiscalConstants.ARQUIVO_ORIGINAL);
        } else if (rdbSubstituto.isSelected()) {
            vo.setTipoArquivo(SpedFiscalConstants.ARQUIVO_SUBSTITUTO);
        }
        // Inventario
        if (rdbGerarInventarioSaldoReal.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_REAL);
        } else if (rdbGerarInventarioSaldoZerado.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_ZERADO);
        } else if (rdbNaoGerarInventario.isSelected()) {
            vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_NAO_GERAR);
        }

        // Date, motive and version are copied even when no inventory is generated. The casts give
        // null when the combos have no selection, which isValidBeforeSave then reports for the
        // version, and for the motive only when inventory is generated.
        vo.setDataInventario(txtDataInventario.getCurrentDate());
        vo.setMotInventarioSped((MotInventarioSped) cmbMotivoInventario.getSelectedItem());
        vo.setVersaoSpedFiscal((VersaoSpedFiscal) cmbVersao.getSelectedItem());

        vo.setEmpresa(txtEmpresa.getEmpresa());
        // getInventarioSped sets the parent on each inventory row and on each of that row's H020
        // entries before returning the table's list.
        vo.setInventarioSped(getInventarioSped(vo));

        if (rdbBuscarCadastroEmpresa.isSelected()) {
            vo.setTipoBusca(SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA);
        } else if (rdbBuscarCadastroProduto.isSelected()) {
            vo.setTipoBusca(SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO);
        }

        vo.setGerarBlocoK(chcGerarBlocoK.isSelectedFlag());
        vo.setEstoqueEscrituradoSped(getEstoqueEscriturado(vo));
        vo.setAgruparComunProduacao(chcAgruparComunicadoProducao.isSelectedFlag());
        vo.setGerarApuracaoIcmsDifal(chcGerarApuracaoIcmsDifal.isSelectedFlag());
        vo.setGerarBlocoC100(chcGerarBlocoC100.isSelectedFlag());
        vo.setGerarBlocoC101(chcGerarBlocoC101.isSelectedFlag());
        vo.setGerarBlocoC110(chcGerarBlocoC110.isSelectedFlag());
        vo.setGerarBlocoC140(chcGerarBlocoC140.isSelectedFlag());
        vo.setGerarBlocoC170(chcGerarBlocoC170.isSelectedFlag());
        vo.setGerarBlocoC190(chcGerarBlocoC190.isSelectedFlag());

        // The credit-control list must be set before getOutrasInfSped is called below, because
        // that method derives Reg1200 from whether this list is empty.
        vo.setSpedFiscalControleCreditoFiscal(pnlReg1200.getList());
        for (SpedFiscalControleCreditoFiscal s : vo.getSpedFiscalControleCreditoFiscal()) {
            s.setSpedFiscal(vo);
        }

        vo.setSpedFiscalExportacao(pnlReg1100.getList());
        for (SpedFiscalExportacao s : vo.getSpedFiscalExportacao()) {
            s.setSpedFiscal(vo);
        }

        // getOutrasInfSped reads the radios and the 1400, 1600 and 1601 tables and returns the
        // object kept in the field. If that field is null, it creates a new one.
        vo.setOutrasInfSped(getOutrasInfSped(vo));
        vo.setCorrecoesEstoqueAnt(tblCorrecoesEstoque.getObjects());
        vo.getCorrecoesEstoqueAnt().forEach(i -> i.setSpedFiscal(vo));
        // Null when no previous SPED is chosen, which skips the month-order check in
        // isValidBeforeSave.
        vo.setSpedFiscalAnterior((SpedFiscal) pnlSpedAnteriorCorrecaoEstoque.getCurrentObject());

        vo.setGerarBlocoK200(chcGerarBlocoK200.isSelectedFlag());
        vo.setGerarBlocoK210(chcGerarBlocoK210.isSelectedFlag());
        vo.setGerarBlocoK220(chcGerarBlocoK220.isSelectedFlag());
        vo.setGerarBlocoK230(chcGerarBlocoK230.isSelectedFlag());
        vo.setGerarBlocoK250(chcGerarBlocoK250.isSelectedFlag());
        vo.setGerarBlocoK260(chcGerarBlocoK260.isSelectedFlag());
        vo.setGerarBlocoK270(chcGerarBlocoK270.isSelectedFlag());
        vo.setGerarBlocoK280(chcGerarBlocoK280.isSelectedFlag());
        vo.setGerarBlocoK290(chcGerarBlocoK290.isSelectedFlag());
        vo.setGerarBlocoK300(chcGerarBlocoK300.isSelectedFlag());

        // Each movement-type row is pointed at the new object here. The same table list is then
        // stored as the record's movement types.
        for (SpedFiscalTipoMovimento e : (List<SpedFiscalTipoMovimento>) tblTipoMovimento.getObjects()) {
            e.setSpedFiscal(vo);
        }

        vo.setFiltrarExclusaoMovimentos(chkFiltrarExclusaoMovimentos.isSelectedFlag());
        vo.setSpedFiscalTipoMovimento(tblTipoMovimento.getObjects());
        vo.setUtilizarCodAuxProduto(chcUtilizarCodAuxProduto.isSelectedFlag());
        vo.setSpedFiscalValorAgregado(pnlReg1400.getList());
        for (SpedFiscalValorAgregado s : vo.getSpedFiscalValorAgregado()) {
            s.setSpedFiscal(vo);
        }
        // The 1600 and 1601 tables are stored as read from the screen, each row pointed back at
        // vo. The 1601 rows are later checked for a payment institution.
        vo.setOperacoesCartaoDebitoCredito(tblReg1600.getObjects());
        vo.getOperacoesCartaoDebitoCredito().forEach(item -> item.setSpedFiscal(vo));
        vo.setOperacoesPagEletronico(tblReg1601.getObjects());
        vo.getOperacoesPagEletronico().forEach(item -> item.setSpedFiscal(vo));

        // When no layout radio is selected, setTipoLeiauteBlocoK is not called and the field keeps
        // whatever a new SpedFiscal holds.
        if (rdbTipoBlocoKSimplificado.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 0);
        } else if (rdbTipoBlocoKCompleto.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 1);
        } else if (rdbTipoBlocoKSaldoEstoque.isSelected()) {
            vo.setTipoLeiauteBlocoK((short) 2);
        }

        vo.setNrAutorizacaoDocFiscalFormularioSeguranca(txtNrAutorizacaoDocFiscal.getText());
        vo.setUtilizarUnidadeXML(chcUtilizarUnidadeMedidaXML.isSelectedFlag());
        // The new object replaces currentObject only at the end, so every copy above works on the
        // local vo.
        currentObject = vo;
    }

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The SpedFiscal DAO. importarEstoqueSped also passes it to Service.simpleSave when it stores
     * imported inventory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSpedFiscal();
    }

    /**
     * Focus starts on the start date, which is also the first field isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must already have copied the screen into it
     * for the checks to see current input. Checks run in a fixed order and stop at the first
     * failure, after showing its message and often focusing the field involved. Only the year
     * mismatch between the period and the version asks the user instead of refusing.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        SpedFiscal vo = (SpedFiscal) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Equal start and final dates pass, because only a final date strictly before the start
        // date fails.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoArquivo());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Arquivo é obrigatório.");
            rdbOriginal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoInventario());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Inventário é obrigatório.");
            rdbNaoGerarInventario.requestFocus();
            return false;
        }

        // The motive, the inventory date and the H020 rules apply only when real or zero inventory
        // is chosen. With "do not generate" the whole block is skipped.
        if (vo.getTipoInventario().shortValue() != SpedFiscalConstants.INVENTARIO_NAO_GERAR) {
            retValue = TextValidation.validateRequired(vo.getMotInventarioSped());
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo para geração do inventário.");
                cmbMotivoInventario.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataInventario());
            if (!retValue) {
                DialogsHelper.showError("Informe a data para geração do inventário.");
                txtDataInventario.requestFocus();
                return false;
            }

            // The inventory date may be before or equal to the final date. Equal to the final date
            // passes; one day after it fails.
            retValue = ((vo.getDataInventario().before(vo.getDataFinal())) || (vo.getDataFinal().equals(vo.getDataInventario())));
            if (!retValue) {
                DialogsHelper.showError("A data do inventário deve ser menor que a data final do sped.");
                txtDataInventario.requestFocus();
                return false;
            }

            // For any motive whose code is not "01", compared ignoring case, every inventory row
            // needs at least one H020 entry, and every entry needs an ICMS incidence. The first
            // row that breaks either rule is named in the message.
            boolean infInfCompInventario = !vo.getMotInventarioSped().getCodigo().equalsIgnoreCase("01");
            if (infInfCompInventario) {
                for (Object ob : vo.getInventarioSped()) {
                    InventarioSped inv = (InventarioSped) ob;
                    if (inv.getInfComplInventario() == null || inv.getInfComplInventario().isEmpty()) {
                        DialogsHelper.showError("Para o motivo do inventário selecionado, deve-se informar as informações complementares do inventário para cada produto: " + inv.getProduto());
                        return false;
                    } else {
                        for (InfCompInventarioSped oc : inv.getInfComplInventario()) {
                            retValue = TextValidation.validateRequired(oc.getIncidenciaIcms());
                            if (!retValue) {
                                DialogsHelper.showError("Informe a Incidência de ICMS para a Informação complementar do inventário para o produto: " + inv.getProduto());
                                return false;
                            }
                        }
                    }
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getVersaoSpedFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo Versão é obrigatório.");
            rdbOriginal.requestFocus();
            return false;
        }

        // The full block 1 answer check in validarOutrasInformacoesSped runs only for the version
        // whose code is "006". Other versions skip it.
        if (vo.getVersaoSpedFiscal().getCodigo().equals("006")) {
            retValue = validarOutrasInformacoesSped(vo);
            if (!retValue) {
                return false;
            }
        }

        // A null Bloco K flag, or any value other than 1, skips this check. Only an explicit 1
        // demands K200 rows.
        if (vo.getGerarBlocoK() != null) {
            if (vo.getGerarBlocoK() == 1) {
                if ((vo.getEstoqueEscrituradoSped() == null) || (vo.getEstoqueEscrituradoSped().isEmpty())) {
                    DialogsHelper.showError("Informe o Estoque Escriturado necessário para geração do Bloco K!");
                    return false;
                }
            }
        }

        // validarBlocoC enforces that C100 and C190 are present whenever any other block C record
        // is chosen.
        retValue = validarBlocoC(vo);
        if (!retValue) {
            return false;
        }

        if (vo.getSpedFiscalAnterior() != null) {
            int m2 = DateUtil.monthFromDate(vo.getDataFinal());
            int m1 = DateUtil.monthFromDate(vo.getSpedFiscalAnterior().getDataFinal());
            int ano2 = DateUtil.yearFromDate(vo.getDataFinal());
            int ano1 = DateUtil.yearFromDate(vo.getSpedFiscalAnterior().getDataFinal());
            // Months are counted as year times 12 plus month, so a gap across a year boundary
            // still comes out positive. With a previous final date in December of year N and this
            // final date in January of year N plus 1, the totals are N*12+12 and (N+1)*12+1, a
            // difference of 1, which passes. The same month gives 0 and is refused.
            if ((ano2 * 12 + m2) - (ano1 * 12 + m1) > 0) {

            } else {
                DialogsHelper.showError("Sped anterior informado está incorreto!");
                return false;
            }
        }

        // Compares only the year of the start date with the year of the version's own start date.
        // A reply of 0 continues the save, and any other reply stops it.
        int year = DateUtil.yearFromDate(vo.getDataInicial());
        int yearVersao = DateUtil.yearFromDate(vo.getVersaoSpedFiscal().getDataInicial());
        if (year != yearVersao) {
            int question = DialogsHelper.showQuestion("A versão selecionada não é compatível com o data do sped que está sendo gerado. Deseja continuar mesmo assim?");
            if (question != 0) {
                return false;
            }
        }

        // The 1100 and 1400 answers read from getOutrasInfSped require their lists. For 1400,
        // getOutrasInfSped already sets Sim whenever the list has entries, so only Sim with an
        // empty list is refused.
        if (vo.getOutrasInfSped().getReg1100().equals((short) 1) && (vo.getSpedFiscalExportacao() == null || vo.getSpedFiscalExportacao().isEmpty())) {
            DialogsHelper.showError("Se a opção 'Reg. 1100 - Ocorreu averbação (conclusão) de exportação no período' estiver marcado como 'Sim' deverá ser informado o registro 1100-Informações sobre Exportação!");
            return false;
        }

        if (vo.getOutrasInfSped().getReg1400().equals((short) 1) && (vo.getSpedFiscalValorAgregado() == null || vo.getSpedFiscalValorAgregado().isEmpty())) {
            DialogsHelper.showError("Se a opção 'Reg. 1400' estiver marcado como 'Sim' deverá ser informado o registro 1400-Valores Agregados!");
            return false;
        }

        // isEquals and isWithData accept null inputs in the sense that a null flag means not Sim
        // and a null list means empty. Every 1601 row must name its payment institution.
        if (ToolMethods.isEquals(vo.getOutrasInfSped().getReg1601(), Short.valueOf((short) 1))) {
            if (!ToolMethods.isWithData(vo.getOperacoesPagEletronico())) {
                DialogsHelper.showError("Se a opção 'Reg. 1601' estiver marcado como 'Sim' deverá ser informado o registro 1601-Vendas com instrumentos de pagamento eltronico!");
                return false;
            } else {
                for (SpedFiscalOperacaoPagEletronico s : vo.getOperacoesPagEletronico()) {
                    if (s.getPessoaInstituicaoPagamento() == null) {
                        DialogsHelper.showError("Informe a instituição de pagamento para as vendas com instrumentos de pagamentos eletrônicos.");
                        return false;
                    }
                }
            }
        }

        if (ToolMethods.isEquals(vo.getOutrasInfSped().getReg1700(), Short.valueOf((short) 1)) && !ToolMethods.isStrWithData(vo.getNrAutorizacaoDocFiscalFormularioSeguranca())) {
            DialogsHelper.showError("Informe o Número da autorização, emitida pela Secretaria estadual, para utilização dos documentos informados no registro 1700!");
            return false;
        }

        // Every failing path has already returned, so retValue holds the true set by the last
        // check.
        return retValue;
    }

    /**
     * After the base new action, presets a new record: plan of accounts from the company, all six
     * block C boxes ticked, auxiliary product code following the billing option, and the
     * stock-balances Bloco K layout.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbBuscarCadastroEmpresa.setSelected(true);
        chcGerarBlocoC100.setSelected(true);
        chcGerarBlocoC101.setSelected(true);
        chcGerarBlocoC110.setSelected(true);
        chcGerarBlocoC140.setSelected(true);
        chcGerarBlocoC170.setSelected(true);
        chcGerarBlocoC190.setSelected(true);
        // The auxiliary-code box is ticked only when billing options exist and getUsarCodAuxNfe
        // equals 1. Missing options leave it unticked.
        chcUtilizarCodAuxProduto.setSelected(StaticObjects.getOpcoesFaturamento() != null && isEquals(StaticObjects.getOpcoesFaturamento().getUsarCodAuxNfe(), (short) 1));
        rdbTipoBlocoKSaldoEstoque.setSelected(true);
    }

    /**
     * The id set on each entry is what processOption switches on: 1 generates the file and 2
     * imports stock.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Importar Registro Estoque"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            gerarArquivoSped();
        } else if (option.getIdOption() == 2) {
            importarEstoqueSped();
        }
    }

    /**
     * Imports inventory from a file into the current record as a MentorRunnable. It asks, in
     * order, for the file, how products are identified, the first and last lines to read, and
     * whether to add to an existing import. On success, it saves the record and redraws the
     * screen.
     */
    private void importarEstoqueSped() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Importando Estoque Sped", 0, this) {

            @Override
            public void run() {

                SpedFiscal vo = (SpedFiscal) currentObject;
                // The import writes into currentObject, so a record must be loaded or built first.
                // With none, the task stops after its message.
                if (vo == null) {
                    DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
                    return;
                }

                File file = ContatoFileChooserUtilities.getFileToLoad();

                if (!file.exists() || file.isDirectory()) {
                    DialogsHelper.showError("Arquivo inexistente ou é um diretorio.");
                    return;
                }

                FilesImportarEstoqueSped.TipoIdentificacaoProd tipoIdent;
                tipoIdent = (FilesImportarEstoqueSped.TipoIdentificacaoProd) DialogsHelper.showInputDialog("Selecione o tipo de identificação do produto.", "", FilesImportarEstoqueSped.TipoIdentificacaoProd.values());
                if (tipoIdent == null) {
                    DialogsHelper.showError("Selecione o tipo de identificação do produto.");
                    return;
                }

                // Both line prompts default to 0. A last line of 0 leaves FilesImportarEstoqueSped
                // to find the end of the data by itself.
                int linhaIn = DialogsHelper.showInputInt("Informe a linha inicial para leitura.", 0);
                int endLine = DialogsHelper.showInputInt("Informe a linha final para leitura. Ao não informar, o sistema tentará identificar automaticamente. Caso ocorra erro, tente informar a  linha final.", 0);

                int op = DialogsHelper.showQuestion("Deseja somar ao inventário existente, se já importado? ");
                // A reply of 0 to the question means the imported quantities are added to an
                // existing inventory. Any other reply passes false.
                boolean append = op == 0 ? true : false;

                FilesImportarEstoqueSped builder = Context.get(FilesImportarEstoqueSped.class);
                FileResultParser<List<InventarioSped>> res = builder.importarEstoqueSped(file, vo, tipoIdent, linhaIn, endLine, append);
                if (res.getStatus().equals(EnumConstantsMentorStatus.SUCESSO)) {
                    try {
                        // Imported rows get their parent set before they replace the record's
                        // inventory. The inventory type is forced to real, so the saved record
                        // generates inventory from these rows.
                        for (InventarioSped inv : res.getResult()) {
                            inv.setSpedFiscal(vo);
                        }
                        vo.setInventarioSped(res.getResult());
                        vo.setTipoInventario(SpedFiscalConstants.INVENTARIO_REAL);
                        // The saved entity returned by simpleSave becomes currentObject, and
                        // callCurrentObjectToScreen redraws the panel from it, so the inventory
                        // tab shows the stored rows.
                        currentObject = Service.simpleSave(getDAO(), vo);
                        callCurrentObjectToScreen();
                    } catch (ExceptionService ex) {
                        logger.error(ex);
                        DialogsHelper.showInfo("Erro ao importar os dados.\n" + ex.getMessage());
                    }
                }

                // The summary built from the parser result is shown in every case, after a
                // success, a failed parse or a save error.
                DialogsHelper.showInfo("Importação de dados estoque/inventário realizada: " + res.toString());
            }
        };
        registerStartMentorRunnable(mr);
    }

    /**
     * Checks the preconditions on the UI thread, then hands generation to a background task. It
     * works on currentObject as it stands, not on a fresh read of the screen. The steps are the
     * output file, the plan-of-accounts check, and a question when documents still have a pending
     * status.
     */
    private void gerarArquivoSped() {
        SpedFiscal vo = (SpedFiscal) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Primeiro, selecione um registro Sped a ser gerado.");
            return;
        }

        String dtIn = DateUtil.dateToStr(vo.getDataInicial(), "MM_yyyy");
        String cnpj = vo.getEmpresa().getPessoa().getComplemento().getCnpj();
        // The suggested name is sped_fiscal_, then the company CNPJ, an underscore, and the start
        // month and year formatted as MM_yyyy. getFileName then gives it the txt extension.
        String arquivo = "sped_fiscal_" + cnpj + "_" + dtIn;

        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");

        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
            return;
        }

        if (!validarPlanoContas()) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Operação para todos os Planos de Contas.");
            return;
        }

        // A false result from the document-status query only warns. A reply of 0 still generates
        // the file, and any other reply cancels.
        if (!validarDocumentosStatusFinal(vo)) {
            int op = DialogsHelper.showQuestion("Existe documentos fiscais com status pendente. Gere o relatório de Status de documentos fiscais para avaliação. Deseja continuar mesmo assim?");
            if (op != 0) {
                return;
            }
        }
        gerarArquivo(vo, f);
    }

    private boolean validarPlanoContas() {
        return true;
    }

    /**
     * Runs the SPED service operation gerarSpedFiscal with the record under "sped" and the target
     * under "file". A success and a service error each end in their own dialog.
     */
    private void gerarArquivo(SpedFiscal vo, File f) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivo SPED Fiscal") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("sped", vo);
                    r.setAttribute("file", f);
                    ServiceFactory.getServiceSped().execute(r, "gerarSpedFiscal");
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
                }
            }
        };
        // Registered on the MainFrame instance, unlike importarEstoqueSped, which registers its
        // task through this panel.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Recalculates the inventory rows for the chosen date and puts them in tblInventario. H020
     * entries already on screen are carried over by filtrarDadosInventario. A version is required.
     * The query runs only for real or zero inventory with a date set, and showMessage controls
     * whether the other cases explain themselves.
     */
    private void processarEstoque(final boolean showMessage) {
        if (cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe a versão!");
            cmbVersao.requestFocus();
            return;
        }

        // The task is built before the inventory-type check, but it is only executed below when
        // real or zero inventory is chosen and the date is filled in.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInventario", txtDataInventario.getCurrentDate());
                    // The company sent is the logged company from StaticObjects, not the one in
                    // txtEmpresa, so the stock always belongs to the session's company.
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    // With neither plan-of-accounts radio selected, this sends the product option.
                    r.setAttribute("tipoBuscaPlanoConta", rdbBuscarCadastroEmpresa.isSelected() ? SpedFiscalConstants.BUSCAR_CADASTRO_EMPRESA : SpedFiscalConstants.BUSCAR_CADASTRO_PRODUTO);
                    r.setAttribute("listNaoTipoMovimento", tblTipoMovimento.getObjects());
                    List inventarioSped = (List) ServiceFactory.getServiceSped().execute(r, "getDadosInvEstoqueSped");
                    // filtrarDadosInventario runs before the rows replace the table, because it
                    // reads the H020 entries still held by the current table rows.
                    inventarioSped = filtrarDadosInventario(inventarioSped);
                    tblInventario.addRows(inventarioSped, false);
                    calcularTotal();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        if (rdbGerarInventarioSaldoReal.isSelected() || rdbGerarInventarioSaldoZerado.isSelected()) {
            if (txtDataInventario.getCurrentDate() != null) {
                ThreadExecuteWithWait.execute(e);
            } else if (showMessage) {
                DialogsHelper.showError("Informe a data do Inventário.");
            }
            // The motive combo is filled whenever real or zero inventory is chosen, even when the
            // date is missing and no query runs.
            preeencherMotivoInventario();
        } else {
            if (showMessage) {
                DialogsHelper.showError("Informe Inventário Real ou zerado para calcular os dados do inventário.");
            }
        }
    }

    /**
     * Called when the inventory date field loses focus. Passing false keeps an incomplete form
     * from producing error dialogs.
     */
    private void txtDataInventarioFocusLost() {
        processarEstoque(false);
    }

    private ContatoRadioButton rdbNaoReg1100;
    private ContatoRadioButton rdbNaoReg1250;
    private ContatoRadioButton rdbNaoReg1300;
    private ContatoRadioButton rdbNaoReg1390;
    private ContatoRadioButton rdbNaoReg1400;
    private ContatoRadioButton rdbNaoReg1500;
    private ContatoRadioButton rdbNaoReg1600;
    private ContatoRadioButton rdbNaoReg1601;
    private ContatoRadioButton rdbNaoReg1700;
    private ContatoRadioButton rdbNaoReg1800;
    private ContatoRadioButton rdbNaoReg1960;
    private ContatoRadioButton rdbNaoReg1970;
    private ContatoRadioButton rdbNaoReg1980;
    private ContatoRadioButton rdbSimReg1100;
    private ContatoRadioButton rdbSimReg1250;
    private ContatoRadioButton rdbSimReg1300;
    private ContatoRadioButton rdbSimReg1390;
    private ContatoRadioButton rdbSimReg1400;
    private ContatoRadioButton rdbSimReg1500;
    private ContatoRadioButton rdbSimReg1600;
    private ContatoRadioButton rdbSimReg1601;
    private ContatoRadioButton rdbSimReg1700;
    private ContatoRadioButton rdbSimReg1800;
    private ContatoRadioButton rdbSimReg1960;
    private ContatoRadioButton rdbSimReg1970;
    private ContatoRadioButton rdbSimReg1980;

    private ContatoDoubleTextField txtTotal;
    private ContatoDoubleTextField txtTotalSelecionado;


    /**
     * Loads the versions sorted by code into cmbVersao and throws FrameDependenceException when
     * none exist or the lookup fails, so the panel cannot open without versions. Only after that
     * are the 1100, 1200 and 1400 sub-panels prepared.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List versoes = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOVersaoSpedFiscal(), "codigo");
            if ((versoes == null) || (versoes.isEmpty())) {
                throw new FrameDependenceException("Nenhuma versão Sped cadastrada.");
            }
            // The combo model is built from an array copy of the list, so later changes to that
            // list do not show in the combo.
            cmbVersao.setModel(new DefaultComboBoxModel((Object[]) versoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versões do Sped." + ex.getMessage());
        }

        pnlReg1100.afterShow();
        pnlReg1200.afterShow();
        pnlReg1400.afterShow();
    }

    /**
     * Queries the motives only while the combo model is empty, so later calls reuse the loaded
     * list without another lookup. Lookup errors are logged and shown but not rethrown.
     */
    private void preeencherMotivoInventario() {
        try {
            if (cmbMotivoInventario.getModel().getSize() <= 0) {
                List motInventarioSped = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMotInventarioSped(), "codigo");
                if ((motInventarioSped == null) || (motInventarioSped.isEmpty())) {
                    DialogsHelper.showError("Nenhum Motivo Inventário cadastrado.");
                }
                cmbMotivoInventario.setModel(new DefaultComboBoxModel((Object[]) motInventarioSped.toArray()));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os motivos do Inventário.");
        }
    }

    /**
     * Appends an empty H020 entry to the selected inventory row and reloads the detail table from
     * that row's list. The entry's parent is set later, by getInventarioSped, when the screen is
     * saved.
     */
    private void btnAdicionarActionPerformed() {
        InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
        if (vo != null) {
            InfCompInventarioSped inf = new InfCompInventarioSped();
            vo.getInfComplInventario().add(inf);
            tblInfCompInventario.addRows(vo.getInfComplInventario(), false);
        }
        tblInfCompInventario.repaint();
    }

    /**
     * After the table deletes the selected H020 rows, the remaining rows are written back to the
     * inventory row, so the entity and the detail table hold the same entries.
     */
    private void btnRemoverActionPerformed() {
        InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
        if (vo != null) {
            tblInfCompInventario.deleteSelectedRowsFromStandardTableModel();
            vo.setInfComplInventario(tblInfCompInventario.getObjects());
        }
        tblInfCompInventario.repaint();
    }

    /**
     * Sets the parent on each inventory row and on each H020 entry under it, then returns the
     * table's own list. A table with no rows gives an empty result.
     */
    private List<InventarioSped> getInventarioSped(SpedFiscal vo) {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped inv = (InventarioSped) o;
            inv.setSpedFiscal(vo);
            for (Object oc : inv.getInfComplInventario()) {
                InfCompInventarioSped inf = (InfCompInventarioSped) oc;
                inf.setInventarioSped(inv);
            }
        }
        return (List<InventarioSped>) tblInventario.getObjects();
    }

    /**
     * Gives each table its typed table model and column model and makes it editable. The 1601
     * button columns are created last, once the 1601 model exists, because they take it as their
     * listener.
     */
    private void initTable() {
        tblInventario.setModel(new InventarioSpedTableModel(null));
        tblInventario.setColumnModel(new InventarioSpedColumnModel());
        tblInventario.setReadWrite();

        tblCorrecoesEstoque.setModel(new CorrecaoEstoqueSpedTableModel(null));
        tblCorrecoesEstoque.setColumnModel(new CorrecaoEstoqueSpedColumnModel());
        tblCorrecoesEstoque.setReadWrite();

        tblTipoMovimento.setModel(new SpedFiscalTipoMovimentoTableModel(new ArrayList<>()));
        tblTipoMovimento.setColumnModel(new SpedFiscalTipoMovimentoColumnModel());
        tblTipoMovimento.setReadWrite();

        tblEstoqueEscriturado.setModel(new EstoqueEscrituradoTableModel(null));
        tblEstoqueEscriturado.setColumnModel(new EstoqueEscrituradoColumnModel());
        tblEstoqueEscriturado.setReadWrite();

        tblInfCompInventario.setModel(new InfInventarioSpedTableModel(null));
        tblInfCompInventario.setColumnModel(new InfInventarioSpedColumnModel());
        tblInfCompInventario.setReadWrite();

        // When the selection changes, the detail table shows the H020 entries of the selected row,
        // and the selected total is recomputed. With no selected row, the detail table keeps its
        // old contents but the selected total still updates.
        tblInventario.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                InventarioSped vo = (InventarioSped) tblInventario.getSelectedObject();
                if (vo != null) {
                    tblInfCompInventario.addRows(vo.getInfComplInventario(), false);
                }
                calcularSelecionados();
            }
        });

        tblReg1600.setModel(new OperacoesCartaoDebitoCreditoTableModel(null));
        tblReg1600.setColumnModel(new OperacoesCartaoDebitoCreditoColumnModel());
        tblReg1600.setReadWrite();

        tblReg1601.setModel(new OperacoesPagamentoEletronicoTableModel(null));
        tblReg1601.setColumnModel(new OperacoesPagamentoEletronicoColumnModel());
        tblReg1601.setReadWrite();

        // The casts require the 1601 table model to implement ContatoButtonColumnListener.
        // Otherwise a ClassCastException is thrown here. Indexes 3 and 7 must match the column
        // model's institution and intermediary columns.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblReg1601, 3, "Inst. Pag");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblReg1601.getModel());

        ContatoButtonColumn bt2 = new ContatoButtonColumn(tblReg1601, 7, "Intermediador");
        bt2.setButtonColumnListener((ContatoButtonColumnListener) tblReg1601.getModel());
    }

    /**
     * The total is recomputed after the deletion, so the total field never shows removed rows.
     */
    private void btnRemoverInventarioActionPerformed() {
        tblInventario.deleteSelectedRowsFromStandardTableModel(true);
        calcularTotal();
    }

    /**
     * The explicit Recalcular button passes true, so a missing date or a "do not generate" choice
     * is reported instead of ignored.
     */
    private void btnRecalcularActionPerformed() {
        processarEstoque(true);
    }

    /**
     * Copies the H020 entries of each current table row onto the new row for the same product,
     * ownership indicator and person. Two null persons count as a match. The first match wins. For
     * example, a row for product P, indicator 0 and no person, with two entries, hands both to the
     * new P/0/no-person row, while a new row for P with indicator 1 gets none. It returns the new
     * list itself.
     */
    private List filtrarDadosInventario(List objects) {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped vo = (InventarioSped) o;
            InventarioSped found = null;
            for (Object oc : objects) {
                InventarioSped aux = (InventarioSped) oc;
                if (aux.getProduto().equals(vo.getProduto())
                        && aux.getIndicadorPropriedade().shortValue() == vo.getIndicadorPropriedade().shortValue()) {
                    if (aux.getPessoa() != null && vo.getPessoa() != null) {
                        if (aux.getPessoa().equals(vo.getPessoa())) {
                            found = aux;
                            break;
                        }
                    } else if (aux.getPessoa() == null && vo.getPessoa() == null) {
                        found = aux;
                        break;
                    }
                }
            }
            if (found != null) {
                found.setInfComplInventario(vo.getInfComplInventario());
            }
        }
        return objects;
    }

    /**
     * Empties the H020 list of every inventory row and clears the detail table, so a save stores
     * no complementary entries.
     */
    private void btnRemoverTodasInfCompActionPerformed() {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped vo = (InventarioSped) o;
            vo.setInfComplInventario(new ArrayList());
        }
        tblInfCompInventario.clear();
    }

    /**
     * InformarInfInventarioFrame returns null on cancel, or a map holding the ICMS incidence under
     * "incidencia", the row choice under "tipoSelecao" and the ICMS option under "calcularICMS". A
     * row choice of 0 applies to the selected rows, and any other value to all rows.
     */
    private void btnAplicarTodosActionPerformed() {
        HashMap h = InformarInfInventarioFrame.showScreen();
        if (h != null) {
            IncidenciaIcms inc = (IncidenciaIcms) h.get("incidencia");
            Integer aplicar = (Integer) h.get("tipoSelecao");
            Integer calcIcms = (Integer) h.get("calcularICMS");
            List toAplic = null;
            if (aplicar == 0) {
                toAplic = tblInventario.getSelectedObjects();
            } else {
                toAplic = tblInventario.getObjects();
            }
            aplicarInfInventario(toAplic, inc, calcIcms);
        }
    }

    /**
     * Appends a new H020 entry with the given incidence to each row and never replaces existing
     * ones, so applying twice gives two entries per row. Values are computed only when calcIcms is
     * 1 and the product has both a base reduction and an ICMS rate; otherwise the entry carries
     * only the incidence.
     */
    private void aplicarInfInventario(List objects, IncidenciaIcms inc, Integer calcIcms) {
        for (Object o : objects) {
            InventarioSped in = (InventarioSped) o;
            InfCompInventarioSped inf = new InfCompInventarioSped();
            in.getInfComplInventario().add(inf);
            inf.setIncidenciaIcms(inc);
            inf.setInventarioSped(in);
            if (calcIcms == 1) {
                if ((in.getProduto().getReducaoBaseCalcIcms() != null) && (in.getProduto().getAliquotaIcms() != null)) {
                    inf.setVlrBCIcms(in.getVlrItem());
                    // The base is the item value and the ICMS is the base less its reduction,
                    // times the rate. For an item of 1000 with a reduction of 20 and a rate of 18:
                    // 1000 minus 200 gives 800, times 0.18 gives 144.
                    inf.setVlrIcms((inf.getVlrBCIcms() - ((inf.getVlrBCIcms() * in.getProduto().getReducaoBaseCalcIcms()) / 100.0)) * (in.getProduto().getAliquotaIcms() / 100.0));
                }
            }
        }
    }

    /**
     * Turns a failure from the UNQ1_SPED_FISCAL constraint into a readable message about a
     * duplicate period and company. Every other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SPED_FISCAL")) {
                throw new ExceptionService("Já existe um Sped cadastrado para este período e para esta empresa.");
            } else {
                throw ex;
            }
        }
    }

    private void calcularTotal() {
        txtTotal.setDouble(getTotal(tblInventario.getObjects()));
    }

    /**
     * Adds vlrItem over the given rows, starting from 0.0, so an empty list gives 0.0. For rows of
     * 100.0 and 250.5 the result is 350.5.
     */
    private Double getTotal(List objects) {
        double d = 0.0;
        for (Object o : objects) {
            InventarioSped i = (InventarioSped) o;
            d += i.getVlrItem();
        }
        return d;
    }

    private void calcularSelecionados() {
        txtTotalSelecionado.setDouble(getTotal(tblInventario.getSelectedObjects()));
    }

    /**
     * Writes the block 1 answers into the kept OutrasInfSpedFiscal and points it at vo. Reg1200
     * follows only the credit list. Reg1400, Reg1600 and Reg1601 become 1 when Sim is chosen or
     * their list has entries. The other flags follow their radios, and a pair with neither radio
     * selected leaves the stored value unchanged.
     */
    private OutrasInfSpedFiscal getOutrasInfSped(SpedFiscal vo) {
        if (outrasInfSpedFiscal == null) {
            outrasInfSpedFiscal = new OutrasInfSpedFiscal();
        }
        if (rdbSimReg1100.isSelected()) {
            outrasInfSpedFiscal.setReg1100((short) 1);
        } else if (rdbNaoReg1100.isSelected()) {
            outrasInfSpedFiscal.setReg1100((short) 0);
        }

        // vo.getSpedFiscalControleCreditoFiscal must already be set, which is why
        // screenToCurrentObject fills it before calling this method.
        if (!vo.getSpedFiscalControleCreditoFiscal().isEmpty()) {
            outrasInfSpedFiscal.setReg1200((short) 1);
        } else {
            outrasInfSpedFiscal.setReg1200((short) 0);
        }

        if (rdbSimReg1300.isSelected()) {
            outrasInfSpedFiscal.setReg1300((short) 1);
        } else if (rdbNaoReg1300.isSelected()) {
            outrasInfSpedFiscal.setReg1300((short) 0);
        }

        if (rdbSimReg1390.isSelected()) {
            outrasInfSpedFiscal.setReg1390((short) 1);
        } else if (rdbNaoReg1390.isSelected()) {
            outrasInfSpedFiscal.setReg1390((short) 0);
        }

        // Having data wins over the radio. If Não is chosen but pnlReg1400 holds two entries,
        // Reg1400 is saved as 1, and the screen shows Sim after the next load.
        if ((rdbSimReg1400.isSelected()) || ((pnlReg1400.getList() != null) && (pnlReg1400.getList().size() > 0))) {
            outrasInfSpedFiscal.setReg1400((short) 1);
        } else if (rdbNaoReg1400.isSelected()) {
            outrasInfSpedFiscal.setReg1400((short) 0);
        }

        if (rdbSimReg1500.isSelected()) {
            outrasInfSpedFiscal.setReg1500((short) 1);
        } else if (rdbNaoReg1500.isSelected()) {
            outrasInfSpedFiscal.setReg1500((short) 0);
        }

        if ((rdbSimReg1600.isSelected()) || ((tblReg1600.getObjects() != null) && (tblReg1600.getObjects().size() > 0))) {
            outrasInfSpedFiscal.setReg1600((short) 1);
        } else if (rdbNaoReg1600.isSelected()) {
            outrasInfSpedFiscal.setReg1600((short) 0);
        }

        if ((rdbSimReg1601.isSelected()) || ((tblReg1601.getObjects() != null) && (tblReg1601.getObjects().size() > 0))) {
            outrasInfSpedFiscal.setReg1601((short) 1);
        } else if (rdbNaoReg1601.isSelected()) {
            outrasInfSpedFiscal.setReg1601((short) 0);
        }

        if (rdbSimReg1700.isSelected()) {
            outrasInfSpedFiscal.setReg1700((short) 1);
        } else if (rdbNaoReg1700.isSelected()) {
            outrasInfSpedFiscal.setReg1700((short) 0);
        }

        if (rdbSimReg1800.isSelected()) {
            outrasInfSpedFiscal.setReg1800((short) 1);
        } else if (rdbNaoReg1800.isSelected()) {
            outrasInfSpedFiscal.setReg1800((short) 0);
        }

        if (rdbSimReg1960.isSelected()) {
            outrasInfSpedFiscal.setReg1960((short) 1);
        } else if (rdbNaoReg1960.isSelected()) {
            outrasInfSpedFiscal.setReg1960((short) 0);
        }

        if (rdbSimReg1970.isSelected()) {
            outrasInfSpedFiscal.setReg1970((short) 1);
        } else if (rdbNaoReg1970.isSelected()) {
            outrasInfSpedFiscal.setReg1970((short) 0);
        }

        if (rdbSimReg1980.isSelected()) {
            outrasInfSpedFiscal.setReg1980((short) 1);
        } else if (rdbNaoReg1980.isSelected()) {
            outrasInfSpedFiscal.setReg1980((short) 0);
        }

        if (rdbSimReg1250.isSelected()) {
            outrasInfSpedFiscal.setReg1250((short) 1);
        } else if (rdbNaoReg1250.isSelected()) {
            outrasInfSpedFiscal.setReg1250((short) 0);
        }

        // The back-reference is set on every call, so a kept object always points at the
        // SpedFiscal being saved.
        outrasInfSpedFiscal.setSpedFiscal(vo);
        return outrasInfSpedFiscal;
    }
    // Bloco Outros
    private ContatoPanel pnlOutrasInf;
    private ContatoRadioButton rdbNaoReg1200;
    private ContatoRadioButton rdbSimReg1200;


    /**
     * Requires a value for nine answers, in this order: 1100, 1200, 1300, 1390, 1400, 1500, 1600,
     * 1700 and 1800. The 1601, 1250 and 1960 to 1980 answers are not checked here. Focus moves to
     * the whole block 1 panel rather than to one radio.
     */
    private boolean validarOutrasInformacoesSped(final SpedFiscal vo) {
        boolean retValue = true;
        final OutrasInfSpedFiscal inf = vo.getOutrasInfSped();

        retValue = TextValidation.validateRequired(inf.getReg1100());
        if (!retValue) {
            DialogsHelper.showError("Informe se ocorreu averbação (conclusão) de exportação no período.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1200());
        if (!retValue) {
            DialogsHelper.showError("Informe se existem informações acerca de créditos de ICMS a  serem controlados, definidos pela Sefaz.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1300());
        if (!retValue) {
            DialogsHelper.showError("Informe se é comercio varejista de combustíveis.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1390());
        if (!retValue) {
            DialogsHelper.showError("Informe se o estabelecimento é  produtor de açúcar e/ou álcool carburante.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1400());
        if (!retValue) {
            DialogsHelper.showError("Informe se existem informações a serem prestadas neste e o registro é obrigatório em sua Unidade da Federação.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1500());
        if (!retValue) {
            DialogsHelper.showError("Informe se a empresa é distribuidora de energia e  ocorreu fornecimento de energia elétrica para consumidores de  outra UF.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1600());
        if (!retValue) {
            DialogsHelper.showError("Informe se realizou vendas com Cartão de Crédito ou de débito.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1700());
        if (!retValue) {
            DialogsHelper.showError("Informe se é obrigatório em sua unidade da federação o controle  de utilização de documentos fiscais em papel.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1800());
        if (!retValue) {
            DialogsHelper.showError("Informe se a empresa prestou serviços de transporte aéreo de  cargas e de passageiros.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Any stored value other than 1 shows as Não, so a 0 and any other number look the same on
     * screen. A null object leaves the radios as they were.
     */
    private void outrasInfSpedFiscalToScreen(final OutrasInfSpedFiscal inf) {
        if (inf != null) {
            if (inf.getReg1100().shortValue() == 1) {
                rdbSimReg1100.setSelected(true);
            } else {
                rdbNaoReg1100.setSelected(true);
            }
            if (inf.getReg1200().shortValue() == 1) {
                rdbSimReg1200.setSelected(true);
            } else {
                rdbNaoReg1200.setSelected(true);
            }
            if (inf.getReg1300().shortValue() == 1) {
                rdbSimReg1300.setSelected(true);
            } else {
                rdbNaoReg1300.setSelected(true);
            }
            if (inf.getReg1390().shortValue() == 1) {
                rdbSimReg1390.setSelected(true);
            } else {
                rdbNaoReg1390.setSelected(true);
            }
            if (inf.getReg1400().shortValue() == 1) {
                rdbSimReg1400.setSelected(true);
            } else {
                rdbNaoReg1400.setSelected(true);
            }
            if (inf.getReg1500().shortValue() == 1) {
                rdbSimReg1500.setSelected(true);
            } else {
                rdbNaoReg1500.setSelected(true);
            }
            if (inf.getReg1600().shortValue() == 1) {
                rdbSimReg1600.setSelected(true);
            } else {
                rdbNaoReg1600.setSelected(true);
            }
            if (inf.getReg1601().shortValue() == 1) {
                rdbSimReg1601.setSelected(true);
            } else {
                rdbNaoReg1601.setSelected(true);
            }
            if (inf.getReg1700().shortValue() == 1) {
                rdbSimReg1700.setSelected(true);
            } else {
                rdbNaoReg1700.setSelected(true);
            }
            if (inf.getReg1800().shortValue() == 1) {
                rdbSimReg1800.setSelected(true);
            } else {
                rdbNaoReg1800.setSelected(true);
            }
            if (inf.getReg1960().shortValue() == 1) {
                rdbSimReg1960.setSelected(true);
            } else {
                rdbNaoReg1960.setSelected(true);
            }
            if (inf.getReg1970().shortValue() == 1) {
                rdbSimReg1970.setSelected(true);
            } else {
                rdbNaoReg1970.setSelected(true);
            }
            if (inf.getReg1980().shortValue() == 1) {
                rdbSimReg1980.setSelected(true);
            } else {
                rdbNaoReg1980.setSelected(true);
            }
            if (inf.getReg1250().shortValue() == 1) {
                rdbSimReg1250.setSelected(true);
            } else {
                rdbNaoReg1250.setSelected(true);
            }
        }
    }

    private void disabledDadosBlock1() {
        rdbSimReg1390.setReadOnly();
        rdbNaoReg1390.setReadOnly();
        rdbSimReg1500.setReadOnly();
        rdbNaoReg1500.setReadOnly();
        rdbSimReg1800.setReadOnly();
        rdbNaoReg1800.setReadOnly();
        rdbSimReg1960.setReadOnly();
        rdbNaoReg1960.setReadOnly();
        rdbSimReg1970.setReadOnly();
        rdbNaoReg1970.setReadOnly();
        rdbSimReg1980.setReadOnly();
        rdbNaoReg1980.setReadOnly();
        rdbSimReg1250.setReadOnly();
        rdbNaoReg1250.setReadOnly();
    }

    /**
     * After the base clear, selects Não in all fourteen block 1 pairs, and drops the kept
     * OutrasInfSpedFiscal so that the next save builds a new one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        rdbNaoReg1100.setSelected(true);
        rdbNaoReg1200.setSelected(true);
        rdbNaoReg1300.setSelected(true);
        rdbNaoReg1390.setSelected(true);
        rdbNaoReg1400.setSelected(true);
        rdbNaoReg1500.setSelected(true);
        rdbNaoReg1600.setSelected(true);
        rdbNaoReg1601.setSelected(true);
        rdbNaoReg1700.setSelected(true);
        rdbNaoReg1800.setSelected(true);
        rdbNaoReg1960.setSelected(true);
        rdbNaoReg1970.setSelected(true);
        rdbNaoReg1980.setSelected(true);
        rdbNaoReg1250.setSelected(true);

        outrasInfSpedFiscal = null;

    }

    @Override
    public void editAction() throws ExceptionService {
    }

    /**
     * Needs the final date and a version. It then loads stock balances for that date and the
     * logged company into the K200 table, and shows an error when the service finds none.
     */
    private void calcularEstoqueEscriturado() {

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            txtDataFinal.requestFocus();
            return;
        }

        if (cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            cmbVersao.requestFocus();
            return;
        }

        final ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEstoque", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);

                    // The balances come from getDadosEstoque, which builds its own request from
                    // these same three values.
                    List estoqueEscriturado = getDadosEstoque(versao, txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa());

                    if (ToolMethods.isWithData(estoqueEscriturado)) {
                        tblEstoqueEscriturado.addRows(estoqueEscriturado, false);
                    } else {
                        DialogsHelper.showError("Nenhum saldo de produtos encontrado para a empresa no período apurado!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    /**
     * The shared stock query. The K200 calculation calls it with the screen's final date, and the
     * K280 comparison with the previous SPED's version, final date and company.
     */
    private List getDadosEstoque(String versao, Date date, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataEstoque", date);
        r.setAttribute("empresa", empresa);
        r.setAttribute("versao", versao);
        List estoqueEscriturado = (List) ServiceFactory.getServiceSped().execute(r, "getDadosEstoqueEscrituradoSped");
        return estoqueEscriturado;
    }

    private void removerEstoqueEscriturado() {
        tblEstoqueEscriturado.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Points every K200 row at vo and returns the table's list, the same list that
     * isValidBeforeSave checks for emptiness when Bloco K is on.
     */
    private List<EstoqueEscrituradoSped> getEstoqueEscriturado(SpedFiscal vo) {
        for (Object o : tblEstoqueEscriturado.getObjects()) {
            EstoqueEscrituradoSped e = (EstoqueEscrituradoSped) o;
            e.setSpedFiscal(vo);
        }
        return tblEstoqueEscriturado.getObjects();
    }

    /**
     * C101, C110, C140 and C170 each need both C100 and C190. Ticking C170 without C190 fails,
     * while ticking no block C record at all passes.
     */
    private boolean validarBlocoC(SpedFiscal vo) {

        if (
                (vo.getGerarBlocoC101().equals((short) 1)
                        || vo.getGerarBlocoC110().equals((short) 1)
                        || vo.getGerarBlocoC140().equals((short) 1)
                        || vo.getGerarBlocoC170().equals((short) 1))
                        &&
                        (vo.getGerarBlocoC100().equals((short) 0)
                                || vo.getGerarBlocoC190().equals((short) 0))) {
            DialogsHelper.showError("Para informar qualquer registro do bloco C deve ser informado os registros C100 e C190");
            return false;
        }
        return true;
    }

    /**
     * Adds manual K280 rows. It asks for the stock indicator; for any indicator other than own
     * stock it also asks for a partner; then it asks for products. Cancelling the indicator or the
     * partner adds nothing.
     */
    private void btnAddCorrecoesEstoqueActionPerformed() {
        List<IndicadorEstoqueSped> indicadores = getBean(ServiceIndicadorEstoqueSpedImpl.class).findAll();
        IndicadorEstoqueSped sel = (IndicadorEstoqueSped) DialogsHelper.showInputDialog("Selecione um tipo de estoque", "", indicadores.toArray());
        if (sel == null) {
            return;
        }

        Pessoa parceiro = null;

        if (!sel.getTipo().equals(ConstEnumIndicadorEstoqueSped.ESTOQUE_PROPRIO.value)) {
            parceiro = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());

            if (parceiro == null) {
                return;
            }
        }

        List<Produto> produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        List<CorrecaoEstoqueSped> dados = tblCorrecoesEstoque.getObjects();

        for (Produto produto : produtos) {
            // A product already listed with the same indicator is skipped even when its partner
            // differs, so each product and indicator pair appears at most once.
            Optional<CorrecaoEstoqueSped> found = dados.stream().filter(i -> i.getProduto().equals(produto) && i.getIndicadorEstoqueSped().equals(sel)).findFirst();
            if (!found.isPresent()) {
                CorrecaoEstoqueSped c = new CorrecaoEstoqueSped();

                c.setProduto(produto);
                c.setIndicadorEstoqueSped(sel);
                c.setParceiro(parceiro);
                // Manual rows are marked with informadoManual 1, while rows from the automatic
                // comparison get 0.
                c.setInformadoManual((short) 1);

                tblCorrecoesEstoque.addRow(c);
            }
        }
    }

    /**
     * Rebuilds the K280 table from the chosen previous SPED. It needs the previous record and a
     * confirmation, because the table is cleared before the comparison fills it again.
     */
    private void btnCalcularCorrecoesEstoqueActionPerformed() {

        SpedFiscal sped = (SpedFiscal) pnlSpedAnteriorCorrecaoEstoque.getCurrentObject();

        if (sped == null) {
            DialogsHelper.showInfo("Primeiro, selecione o Sped anterior para ser comparado.");
            return;
        }

        if (0 != DialogsHelper.showQuestion("As correções existentes serão removidads, continuar?")) {
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    tblCorrecoesEstoque.clear();

                    // Balances are recomputed for the previous SPED's own version, final date and
                    // company, so the comparison shows what has changed in that period since the
                    // previous file was generated.
                    List<EstoqueEscrituradoSped> estoqueEscriturado = getDadosEstoque(sped.getVersaoSpedFiscal().getCodigo(), sped.getDataFinal(), sped.getEmpresa());
                    compararSpeds(sped, estoqueEscriturado);

                    DialogsHelper.showInfo("Processo finalizado.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Carregando saldos e comparando. Isto deve levar alguns minutos de acordo com o volume de dados.");

    }

    /**
     * Compares the balances stored with the previous SPED against the balances recomputed now.
     * Matched pairs add their difference, recomputed balances with no stored partner add their
     * full quantity, and stored balances with no recomputed partner add their negated quantity.
     * For example, stored 5 and recomputed 7.5 give +2.5, an unmatched recomputed 3 gives +3, and
     * an unmatched stored 4 gives -4.
     */
    private void compararSpeds(SpedFiscal sped, List<EstoqueEscrituradoSped> estoqueEscriturado) {

        // A working copy of the stored balances. Matched entries are removed from it, so what is
        // left at the end are the stored balances with no recomputed partner.
        List<EstoqueEscrituradoSped> temp = new LinkedList<>(sped.getEstoqueEscrituradoSped());

        for (EstoqueEscrituradoSped estAnt : sped.getEstoqueEscrituradoSped()) {
            EstoqueEscrituradoSped found = searchFor(estAnt, estoqueEscriturado);
            if (found != null) {
                temp.remove(estAnt);

                Double qtdeAnterior = ToolFormatter.arrredondarNumero(estAnt.getQuantidade(), 3);
                Double qtdeAtual = ToolFormatter.arrredondarNumero(found.getQuantidade(), 3);

                // Both sides are rounded to three decimals first, so noise below 0.001 does not
                // create a row. Stored 10.0004 and recomputed 10.0 both round to 10.000 and give
                // no correction.
                if (Math.abs(qtdeAnterior - qtdeAtual) >= 0.001) {
                    addNewCorrecao(found.getIdProduto(), found.getIndicadorEstoqueSped(), found.getPessoa(), qtdeAtual - qtdeAnterior);
                }
            }
        }

        // Saldos atuais sem correspondente no Sped anterior.
        for (EstoqueEscrituradoSped est : estoqueEscriturado) {
            // searchFor has removed every matched balance from this list, so only recomputed
            // balances without a stored partner reach this loop.
            Double qtde = ToolFormatter.arrredondarNumero(est.getQuantidade(), 3);
            addNewCorrecao(est.getIdProduto(), est.getIndicadorEstoqueSped(), est.getPessoa(), qtde);
        }

        // Zerar os estoques antigos que não foram enviados.
        for (EstoqueEscrituradoSped est : temp) {
            Double qtde = ToolFormatter.arrredondarNumero(est.getQuantidade(), 3);
            addNewCorrecao(est.getIdProduto(), est.getIndicadorEstoqueSped(), est.getPessoa(), qtde * -1.0);
        }

    }

    // Remove o item encontrado da lista para que restem apenas os saldos sem correspondente.
    private EstoqueEscrituradoSped searchFor(EstoqueEscrituradoSped estAnt, List<EstoqueEscrituradoSped> estoqueEscriturado) {
        // A match needs equal product id, stock indicator and person. Objects.equals lets two null
        // persons match, and only the first match is taken.
        EstoqueEscrituradoSped found = null;
        for (int i = 0; i < estoqueEscriturado.size(); i++) {
            EstoqueEscrituradoSped temp = estoqueEscriturado.get(i);
            boolean ret = Objects.equals(estAnt.getIdProduto(), temp.getIdProduto())
                    && Objects.equals(estAnt.getIndicadorEstoqueSped(), temp.getIndicadorEstoqueSped())
                    && Objects.equals(estAnt.getPessoa(), temp.getPessoa());
            if (ret) {
                found = temp;
                // Removing from the list inside the index loop is harmless here, because the loop
                // breaks straight after.
                estoqueEscriturado.remove(found);
                break;
            }
        }
        return found;
    }

    /**
     * Each call looks the product up by id through the product service. This runs once per
     * correction, inside the waiting task started by the K280 calculation.
     */
    private void addNewCorrecao(Long idProduto, IndicadorEstoqueSped indicadorEstoqueSped, Pessoa pessoa, Double quantidade) {
        CorrecaoEstoqueSped c = new CorrecaoEstoqueSped();

        c.setProduto(getProdutoFromIdProduto(idProduto));
        c.setIndicadorEstoqueSped(indicadorEstoqueSped);
        c.setParceiro(pessoa);
        c.setQtdDiferenca(quantidade);
        c.setInformadoManual((short) 0);

        tblCorrecoesEstoque.addRow(c);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }
    private MentorTable tblContasValores;

    private void pesquisarVersaoSped() {
        if (txtDataInicial.getCurrentDate() == null) {

        } else if (txtDataFinal.getCurrentDate() == null) {

        } else {
        }
    }

    /**
     * Routes each registered button to its work by comparing the event source with the fields. A
     * source not listed here is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoMovimento)) {
            pesquisarTipoMovimento();
        } else if (e.getSource().equals(btnRemoverTipoMovimento)) {
            removerTipoMovimento();
        } else if (e.getSource().equals(btnCalcularReg1600)) {
            calcularOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnAdicionarReg1600)) {
            adicionarOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnRemoverReg1600)) {
            removerOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnCalcularReg1400)) {
            calcularValoresAgregados();
        } else if (e.getSource().equals(btnCalcularReg1601)) {
            calcularOperacoesPagamentoEletronico();
        } else if (e.getSource().equals(btnAdicionarReg1601)) {
            adicionarOperacoesPagEletronico();
        } else if (e.getSource().equals(btnRemoverReg1601)) {
            removerOperacoesPagEletronico();
        }
    }

    /**
     * Adds each chosen movement type that is not already listed, comparing TipoMovimento with
     * equals. Choosing an existing type again adds nothing.
     */
    private void pesquisarTipoMovimento() {
        List<TipoMovimento> listTipoMovimento = FinderFrame.find(DAOFactory.getInstance().getTipoMovimentoDAO());
        for (TipoMovimento t : listTipoMovimento) {
            Boolean b = true;
            for (SpedFiscalTipoMovimento c : (List<SpedFiscalTipoMovimento>) tblTipoMovimento.getObjects()) {
                if (c.getTipoMovimento().equals(t)) {
                    b = false;
                }
            }
            if (b) {
                SpedFiscalTipoMovimento s = new SpedFiscalTipoMovimento();
                s.setTipoMovimento(t);
                tblTipoMovimento.addRow(s);
            }
        }

    }

    private void removerTipoMovimento() {
        tblTipoMovimento.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Builds H020 entries for every inventory row whose product has an ICMS rate above zero. It
     * uses the product's rates for the logged company's state, and the inventory date decides
     * which CST rows still count. Entries are appended without removing existing ones.
     */
    private void btnGerarInfComplementaresActionPerformed() {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped in = (InventarioSped) o;
            Produto produto = in.getProduto();

            if (produto.getAliquotaIcms() > 0.0) {
                UnidadeFederativa ufEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                Date dataInventario = txtDataInventario.getCurrentDate();

                for (ProdutoAliquotaUF uf : produto.getAliquotasUF()) {
                    if (isEquals(uf.getUf(), ufEmpresa)) {
                        for (ProdutoAliquotaUFCST cst : uf.getCstPrincipal()) {
                            // A CST row is used when it has no end date or its end date does not
                            // fall before the inventory date. Each CST row that passes adds its own
                            // InfCompInventarioSped, so several passing rows give several entries
                            // for one item.
                            if ((cst.getDataFinal() == null) || (!cst.getDataFinal().before(dataInventario))) {
                                InfCompInventarioSped inf = new InfCompInventarioSped();
                                in.getInfComplInventario().add(inf);
                                inf.setIncidenciaIcms(cst.getIncidenciaIcms());
                                inf.setInventarioSped(in);
                                inf.setVlrBCIcms(in.getVlrItem());
                                // The base is the full item value and the ICMS uses the state's
                                // rate, with no reduction. An item of 500 at a state rate of 12
                                // gives a base of 500 and ICMS of 60.
                                inf.setVlrIcms(inf.getVlrBCIcms() * (uf.getAliquotaIcms() / 100));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs start date, final date and version. It then asks the service for the card operations
     * of that period and the logged company and loads them into the 1600 table, with an error
     * message when none are found.
     */
    private void calcularOperacoesCartaoDebitoCredito() {

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a vers\u00e3o do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);

                    List<SpedFiscalOperacaoDebCred> operacoesDebCred = (List<SpedFiscalOperacaoDebCred>) ServiceFactory.getServiceSped().execute(r, "getDadosOperacaoCartaoDebitoCredito");

                    if (ToolMethods.isWithData(operacoesDebCred)) {
                        tblReg1600.addRows(operacoesDebCred, false);

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a operações com cartões de crédito e débito!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com cartões de créditos \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Lets the user choose active primary persons as card operators and adds a blank 1600 row for
     * each one not already in the table.
     */
    private void adicionarOperacoesCartaoDebitoCredito() {
        List<BaseFilter> restrictions = new ArrayList<>();

        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoa.PESSOA_PRIMARIA.getEnumId()));

        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa(), restrictions);
        List<SpedFiscalOperacaoDebCred> data = tblReg1600.getObjects();

        for (Pessoa pessoa : pessoas) {

            // A row without an operator (its payments were recorded without one) matches no one.
            Predicate<SpedFiscalOperacaoDebCred> p2 = (SpedFiscalOperacaoDebCred e) -> {
                return pessoa.equals(e.getPessoaOperadoraDebCred());
            };

            Boolean b = !data.stream().anyMatch(p2);

            if (b) {
                SpedFiscalOperacaoDebCred s = new SpedFiscalOperacaoDebCred();
                s.setPessoaOperadoraDebCred(pessoa);
                tblReg1600.addRow(s);

            }
        }
    }

    /**
     * Deletes the selected 1600 rows. getOutrasInfSped still marks 1600 as Sim while any row
     * remains.
     */
    private void removerOperacoesCartaoDebitoCredito() {
        tblReg1600.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Besides dates and version, this needs the tax options of the company group with at least one
     * of the three 1400 configurations set. It then sends those options to the service and
     * replaces the 1400 list with the result.
     */
    private void calcularValoresAgregados() {

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        OpcoesImpostos op = StaticObjects.getOpcoesImpostosGrEmp();
        if (op == null) {
            DialogsHelper.showError("Primeiro cadastre as Opções Tributárias (recurso 1816)!");
            this.btnCalcularReg1400.requestFocus();
            return;
        }
        if (op.getConfigArqFiscaisReg1400OutrasEntradas() == null
                && op.getConfigArqFiscaisReg1400ProdAgropecuarios() == null
                && op.getConfigArqFiscaisReg1400ServicosTransporte() == null) {
            DialogsHelper.showError("Primeiro cadastre as Configurações de cálculo do registro 1400 no recurso de Opções Tributárias! ");
            this.btnCalcularReg1400.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    r.setAttribute("opcoesTributarias", op);

                    List<SpedFiscalValorAgregado> valoresAgregados = (List<SpedFiscalValorAgregado>) ServiceFactory.getServiceSped().execute(r, "getDadosValoresAgregados");

                    if (ToolMethods.isWithData(valoresAgregados)) {
                        // The sub-panel is given an empty list and cleared before the new list is
                        // set, so no entry from an earlier calculation stays in view.
                        pnlReg1400.setList(new ArrayList<>());
                        pnlReg1400.clear();
                        pnlReg1400.setList(valoresAgregados);
                        pnlReg1400.first();
                        ContatoManageComponents.manageToolbarItens(pnlReg1400, 0, true);
                        DialogsHelper.showInfo("Dados calculados com sucesso!");

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a valores agregados!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com cartões de créditos \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Consulta o serviço de SPED sobre o status final dos documentos fiscais do período.
     * Em caso de erro na consulta, retorna true.
     */
    private boolean validarDocumentosStatusFinal(SpedFiscal vo) {

        try {
            CoreRequestContext r = new CoreRequestContext();

            r.setAttribute("dataInicial", vo.getDataInicial());
            r.setAttribute("dataFinal", vo.getDataFinal());
            r.setAttribute("empresa", vo.getEmpresa());

            return (boolean) ServiceFactory.getServiceSped().execute(r, "validarDocumentosFiscaisStatusFinal");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os documentos fiscais para fazer a avaliação de pendentes!");
        }

        return true;
    }

    /**
     * Same selection as for card operators. Active primary persons not already listed as payment
     * institutions get a new 1601 row each.
     */
    private void adicionarOperacoesPagEletronico() {

        List<BaseFilter> restrictions = new ArrayList<>();

        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoa.PESSOA_PRIMARIA.getEnumId()));

        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa(), restrictions);
        List<SpedFiscalOperacaoPagEletronico> data = tblReg1601.getObjects();

        for (Pessoa pessoa : pessoas) {

            Predicate<SpedFiscalOperacaoPagEletronico> p2 = (SpedFiscalOperacaoPagEletronico e) -> {
                return pessoa.equals(e.getPessoaInstituicaoPagamento());
            };

            Boolean b = !data.stream().anyMatch(p2);

            if (b) {
                SpedFiscalOperacaoPagEletronico s = new SpedFiscalOperacaoPagEletronico();
                s.setPessoaInstituicaoPagamento(pessoa);
                tblReg1601.addRow(s);

            }
        }
    }

    /**
     * Deletes the selected 1601 rows. The Sim answer still stands, and isValidBeforeSave then
     * requires at least one row.
     */
    private void removerOperacoesPagEletronico() {

        tblReg1601.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Needs start date, final date and version. It then loads electronic-payment operations for
     * the logged company and sends the accounts listed in the exclusion tab as contasExcluir, so
     * the service can leave them out.
     */
    private void calcularOperacoesPagamentoEletronico() {

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    r.setAttribute("contasExcluir", tblContasValores.getObjects());

                    List<SpedFiscalOperacaoPagEletronico> operacoesPagEletronico = (List<SpedFiscalOperacaoPagEletronico>) ServiceFactory.getServiceSped().execute(r, "getDadosOperacaoPagEletronico");

                    if (ToolMethods.isWithData(operacoesPagEletronico)) {
                        tblReg1601.addRows(operacoesPagEletronico, false);

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a operações com pagamentos eletrônicos!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com pagamentos eletrônicos! \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Looks up ServiceProdutoImpl in the application context on each call and fetches the product
     * by id.
     */
    private Produto getProdutoFromIdProduto(Long idProduto) {
        ServiceProdutoImpl service = (ServiceProdutoImpl) ConfApplicationContext.getBean(ServiceProdutoImpl.class);
        return (Produto) service.get(idProduto);
    }

    /**
     * When the financial option allowing other companies' balances equals 1, the finder opens
     * without its fixed restrictions; otherwise the usual finder is used. Accounts already in the
     * table are skipped.
     */
    private void btnAdicionarContaActionPerformed() {
        List<ContaValores> contas;
        if (Objects.equals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1))
            contas = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOContaValores());
        else
            contas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOContaValores());

        List<ContaValores> added = tblContasValores.getObjects();

        for (ContaValores conta : contas) {
            Optional<ContaValores> found = added.stream().filter(i -> Objects.equals(i, conta)).findFirst();
            if (!found.isPresent()) {
                tblContasValores.addRow(conta);
            }
        }

    }

    /**
     * Deletes the selected accounts, so the next 1601 calculation no longer excludes them.
     */
    private void btnRemoverContaActionPerformed() {
        tblContasValores.deleteSelectedRowsFromStandardTableModel();
    }
}
