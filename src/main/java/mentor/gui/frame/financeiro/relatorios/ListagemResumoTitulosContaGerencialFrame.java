/*
 * Collects the filters for a summary listing of titles by management account and turns them into a
 * Jasper report run. The constructor calls initComponents to lay out one column of check-box
 * strips, each followed by the panel it toggles. initFields then wires visibility links, finder
 * DAOs, default radio choices and the listeners for the management-account fields. The account
 * range can be typed as a masked code or as an id; focusLost or the search buttons resolve it
 * through PlanoContaGerencialUtilities into the two PlanoContaGerencial fields and their text
 * boxes. isValidBeforePrint rejects incomplete ranges with a dialog, and print copies every
 * widget's state into a parameter map, registers it with the report-options service and exports
 * the report.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * One instance acts as the print listener, the action listener and the focus listener. The
 * handlers below tell event sources apart by comparing e.getSource() with the component fields, so
 * each new listened component needs its own branch there or its events are silently ignored.
 */
public class ListagemResumoTitulosContaGerencialFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Every catch block in this class logs here before showing a dialog, so a failure shows up
     * both in the log and on screen.
     */
    private TLogger logger = TLogger.get(ListagemResumoTitulosContaGerencialFrame.class);
    /**
     * Navigation helper the two detail buttons use to open a PlanoContaGerencial. initFields
     * installs a GoResourceDefaultImp, and the public setter lets a caller replace it before the
     * buttons are used.
     */
    private GoResourceInterface goResource;
    /**
     * Start account from the last successful lookup. Only goToEntityInicial reads it; print takes
     * the range from the code text box instead. It is reset to null when a lookup returns null,
     * but a not-found exception leaves it unchanged.
     */
    private PlanoContaGerencial contaGerencialInicial;
    /**
     * End-of-range counterpart of contaGerencialInicial. It is set by
     * preencherContaGerencialFinal, cleared by limparPlanoContaGerencialFinal, and read only by
     * goToEntityFinal.
     */
    private PlanoContaGerencial contaGerencialFinal;

    /**
     * Creates new form ListagemResumoTitulosContaGerencialFrame
     */
    public ListagemResumoTitulosContaGerencialFrame() {
        // initFields configures widgets that initComponents creates, so the two calls cannot be
        // swapped without null references.
        initComponents();
        // Runs after the layout is built, so every field it touches already exists.
        initFields();
    }

    /**
     * Runs once, right after the components exist. It links check boxes to the panels they govern,
     * gives three range finders their DAOs and applies the user group's title-type rule. It then
     * picks default radio buttons and registers this panel as listener on the management-account
     * inputs.
     */
    private void initFields() {
        // Hands this instance to the print panel as its PrintReportListener, which ties print and
        // isValidBeforePrint to that panel.
        printReportPanel1.setListener(this);
        // The closing-text component gets this panel as the one it repaints.
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        // Stores -10 under the "ACCESS" client property of this panel. Nothing in this class reads
        // it back.
        this.putClientProperty("ACCESS", -10);
        this.setGoResource(new GoResourceDefaultImp());

        // The master date check box governs the six per-date strips. Each sub check box below
        // governs its own range panel, so dates toggle on two levels.
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataLiquidacao, true);
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataEmissao, true);
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataVencimento, true);
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataVencimentoBase, true);
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataCompetencia, true);
        chkFiltrarDatas.addComponentToControlVisibility(pnlFiltrarDataCadastro, true);

        // Each date check box is linked to the panel holding its date range. print still reads
        // every range whatever these boxes say, and the matching FILTRAR_* flag tells the report
        // whether to apply it.
        chkFiltrarDataLiquidacao.addComponentToControlVisibility(pnlDataLiquidacao, true);
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataVencimento, true);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, true);
        chkFiltrarDataCompetencia.addComponentToControlVisibility(pnlDataCompetencia, true);
        chkFiltrarDataCadastro.addComponentToControlVisibility(pnlDataCadastro, true);

        // The account check box governs the whole start/end account panel. It also gets an action
        // listener further down, which fills in a default code range when it is checked.
        chkFiltrarContaGerencial.addComponentToControlVisibility(pnlContaGerencial, true);

        // The four entity-range finders follow the same check-box-to-panel pattern as the dates.
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
        chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca, true);
        chkFiltrarTipoDocumentoFinanceiro.addComponentToControlVisibility(pnlTipoDocumentoFinanceiro, true);

        // The company, collection-wallet and financial-document finders receive the DAO they
        // search with. pnlCentroCusto is a specialised finder and gets none here.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlTipoDocumentoFinanceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoDoc());

        // Sets the title-type radios from the user group's configuration. None of the default
        // selections after it touch the TipoTitulo group, so the choice made here stays in effect.
        liberarTipoTituloPagRec();

        // Defaults are realised titles, analytic layout, due date printed and ordering by person
        // id. Each radio belongs to a button group, so from here on exactly one is selected per
        // group. The final else branches in print and ordenarRelatorio therefore stand for the
        // last radio of their group.
        rdbTituloRealizado.setSelected(true);
        rdbTipoAnalitico.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);
        rdbIdPessoa.setSelected(true);

        // The code fields run a lookup when they lose focus, and the search buttons run one on
        // click. The id fields below also look up on focus loss. All of these, plus the account
        // check box and the detail buttons, are dispatched by focusLost and actionPerformed.
        txtCodigoContaGerencialInicial.addFocusListener(this);
        btnPesquisarContaGerencialInicial.addActionListener(this);
        txtCodigoContaGerencialFinal.addFocusListener(this);
        btnPesquisarContaGerencialFinal.addActionListener(this);
        chkFiltrarContaGerencial.addActionListener(this);
        btnDetailedEntityContaGerencialInicial.addActionListener(this);
        btnDetailedEntityContaGerencialFinal.addActionListener(this);
        txtIdContaGerencialInicial.addFocusListener(this);
        txtIdContaGerencialFinal.addFocusListener(this);
        // The description boxes are display-only. Only lookups and verificarContaGerencial write
        // text into them, either the account description or the not-found message.
        txtContaGerencialInicial.setEnabled(false);
        txtContaGerencialFinal.setEnabled(false);

        // Both identifier labels of the centre-of-cost finder are set to "Código". Its identifiers
        // are sent to the report as strings in print, unlike the other finders.
        pnlCentroCusto.getPnlInicial().getLblIdentificador().setText("Código");
        pnlCentroCusto.getPnlFinal().getLblIdentificador().setText("Código");
    }

    /**
     * Gaining focus needs no action; every lookup is triggered from focusLost.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The five button groups make the radios of each option panel mutually exclusive: title
        // type, realised or provisioned, analytic or synthetic, printed date, and ordering.
        TipoTitulo = new contato.swing.ContatoButtonGroup();
        Titulo = new contato.swing.ContatoButtonGroup();
        Tipo = new contato.swing.ContatoButtonGroup();
        Ordenacao = new contato.swing.ContatoButtonGroup();
        DataImpresso = new contato.swing.ContatoButtonGroup();
        pnlFiltrarDatas = new contato.swing.ContatoPanel();
        chkFiltrarDatas = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataLiquidacao = new contato.swing.ContatoPanel();
        chkFiltrarDataLiquidacao = new contato.swing.ContatoCheckBox();
        pnlDataLiquidacao = new contato.swing.ContatoPanel();
        pnlDataDeLiquidacao = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataEmissao = new contato.swing.ContatoPanel();
        chkFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        pnlDataDeEmissao = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataVencimento = new contato.swing.ContatoPanel();
        chkFiltrarDataVencimento = new contato.swing.ContatoCheckBox();
        pnlDataVencimento = new contato.swing.ContatoPanel();
        pnlDataDeVencimento = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataVencimentoBase = new contato.swing.ContatoPanel();
        chkFiltrarDataVencimentoBase = new contato.swing.ContatoCheckBox();
        pnlDataVencimentoBase = new contato.swing.ContatoPanel();
        pnlDataDeVencimentoBase = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataCompetencia = new contato.swing.ContatoPanel();
        chkFiltrarDataCompetencia = new contato.swing.ContatoCheckBox();
        pnlDataCompetencia = new contato.swing.ContatoPanel();
        pnlDataDeCompetencia = new contato.swing.ContatoRangeDateField();
        pnlFiltrarDataCadastro = new contato.swing.ContatoPanel();
        chkFiltrarDataCadastro = new contato.swing.ContatoCheckBox();
        pnlDataCadastro = new contato.swing.ContatoPanel();
        pnlDataDeCadastro = new contato.swing.ContatoRangeDateField();
        pnlFiltrarContaGerencial = new contato.swing.ContatoPanel();
        chkFiltrarContaGerencial = new contato.swing.ContatoCheckBox();
        pnlContaGerencial = new contato.swing.ContatoPanel();
        pnlContaGerencialInicial = new contato.swing.ContatoPanel();
        lblCodigoContaGerencialInicial = new contato.swing.ContatoLabel();
        txtCodigoContaGerencialInicial = new contato.swing.ContatoMaskTextField();
        lblContaGerencialInicial = new contato.swing.ContatoLabel();
        txtContaGerencialInicial = new contato.swing.ContatoTextField();
        btnPesquisarContaGerencialInicial = new contato.swing.ContatoButton();
        btnDetailedEntityContaGerencialInicial = new contato.swing.ContatoButton();
        lblCodigoContaGerencialInicial1 = new contato.swing.ContatoLabel();
        txtIdContaGerencialInicial = new contato.swing.ContatoLongTextField();
        pnlContaGerencialFinal = new contato.swing.ContatoPanel();
        lblCodigoContaGerencialFinal = new contato.swing.ContatoLabel();
        txtCodigoContaGerencialFinal = new contato.swing.ContatoMaskTextField();
        lblContaGerencialFinal = new contato.swing.ContatoLabel();
        txtContaGerencialFinal = new contato.swing.ContatoTextField();
        btnPesquisarContaGerencialFinal = new contato.swing.ContatoButton();
        btnDetailedEntityContaGerencialFinal = new contato.swing.ContatoButton();
        lblCodigoContaGerencialInicial2 = new contato.swing.ContatoLabel();
        txtIdContaGerencialFinal = new contato.swing.ContatoLongTextField();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarCentroCusto = new contato.swing.ContatoPanel();
        chkFiltrarCentroCusto = new contato.swing.ContatoCheckBox();
        pnlCentroCusto = new mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder();
        pnlFiltrarCarteiraCobranca = new contato.swing.ContatoPanel();
        chkFiltrarCarteiraCobranca = new contato.swing.ContatoCheckBox();
        pnlCarteiraCobranca = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarTipoDocumentoFinanceiro = new contato.swing.ContatoPanel();
        chkFiltrarTipoDocumentoFinanceiro = new contato.swing.ContatoCheckBox();
        pnlTipoDocumentoFinanceiro = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlTipoTitulo = new contato.swing.ContatoPanel();
        rdbTipoTituloPagamento = new contato.swing.ContatoRadioButton();
        rdbTipoTituloRecebimeto = new contato.swing.ContatoRadioButton();
        rdbTipoTituloTodos = new contato.swing.ContatoRadioButton();
        pnlTitulo = new contato.swing.ContatoPanel();
        rdbTituloRealizado = new contato.swing.ContatoRadioButton();
        rdbTituloProvisionado = new contato.swing.ContatoRadioButton();
        rdbTituloTodos = new contato.swing.ContatoRadioButton();
        pnlTipo = new contato.swing.ContatoPanel();
        rdbTipoAnalitico = new contato.swing.ContatoRadioButton();
        rdbTipoSintetico = new contato.swing.ContatoRadioButton();
        pnlDataImpresso = new contato.swing.ContatoPanel();
        rdbImpressoDataVencimento = new contato.swing.ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new contato.swing.ContatoRadioButton();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbIdPessoa = new contato.swing.ContatoRadioButton();
        rdbNomePessoa = new contato.swing.ContatoRadioButton();
        rdbNumeroTitulo = new contato.swing.ContatoRadioButton();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbDataVencimentoBase = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        // The panel is one GridBagLayout column. Rows run from gridy 0, the master date strip, to
        // gridy 29, the print panel. Every filter strip is a 652-pixel-wide bordered panel holding
        // a single check box.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDatas.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDatas.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDatas.setText("Filtrar Datas");
        // The check box fills its strip horizontally, with weight 1.0 and a 5-pixel left inset.
        // Every filter strip below repeats these constraints.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDatas.add(chkFiltrarDatas, gridBagConstraints);

        // Row 0. Strips are placed with a 5-pixel top inset and the content panels under them with
        // 3, so each panel sits closer to its own strip than to the next one.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDatas, gridBagConstraints);

        // Rows 1 and 2 hold the settlement-date pair: a strip, then a 43-pixel-high panel wrapping
        // the range field.
        pnlFiltrarDataLiquidacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataLiquidacao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataLiquidacao.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataLiquidacao.setText("Filtrar Data de Liquidação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataLiquidacao.add(chkFiltrarDataLiquidacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataLiquidacao, gridBagConstraints);

        pnlDataLiquidacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataLiquidacao.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataLiquidacao.setPreferredSize(new java.awt.Dimension(652, 43));

        // The range field is anchored to the top of its wrapper panel at cell 0,0. The same
        // wrapping is used for all six date kinds.
        pnlDataDeLiquidacao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataLiquidacao.add(pnlDataDeLiquidacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataLiquidacao, gridBagConstraints);

        // Rows 3 and 4 hold the emission date, built exactly like the settlement pair.
        pnlFiltrarDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataDeEmissao.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataEmissao.add(pnlDataDeEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        // Rows 5 and 6 hold the due date.
        pnlFiltrarDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataDeVencimento.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataVencimento.add(pnlDataDeVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        // Rows 7 and 8 hold the base due date.
        pnlFiltrarDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataDeVencimentoBase.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataVencimentoBase, gridBagConstraints);

        // Rows 9 and 10 hold the competence date.
        pnlFiltrarDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCompetencia.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataCompetencia.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataCompetencia.setText("Filtrar Data de Competência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataCompetencia.add(chkFiltrarDataCompetencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCompetencia, gridBagConstraints);

        pnlDataCompetencia.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataCompetencia.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataCompetencia.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataDeCompetencia.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataCompetencia.add(pnlDataDeCompetencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataCompetencia, gridBagConstraints);

        // Rows 11 and 12 hold the registration date, the last of the six date filters under the
        // master check box.
        pnlFiltrarDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarDataCadastro.setText("Filtrar Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarDataCadastro.add(chkFiltrarDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);

        pnlDataCadastro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDataCadastro.setMinimumSize(new java.awt.Dimension(652, 43));
        pnlDataCadastro.setPreferredSize(new java.awt.Dimension(652, 43));

        pnlDataDeCadastro.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataCadastro.add(pnlDataDeCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataCadastro, gridBagConstraints);

        // Row 13 holds the account check box. Row 14 holds the account panel, with the start and
        // end sub-panels stacked inside it.
        pnlFiltrarContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarContaGerencial.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarContaGerencial.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarContaGerencial.setText("Filtrar Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarContaGerencial.add(chkFiltrarContaGerencial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarContaGerencial, gridBagConstraints);

        // At 740 pixels this panel is wider than the 652-pixel strips around it, to fit five
        // columns of inputs per sub-panel.
        pnlContaGerencial.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlContaGerencial.setMinimumSize(new java.awt.Dimension(740, 125));
        pnlContaGerencial.setPreferredSize(new java.awt.Dimension(740, 125));

        // Start sub-panel grid: labels in row 0, inputs in row 1. The columns are 0 id, 1 masked
        // code, 2 read-only description, 3 search button and 4 detail button.
        pnlContaGerencialInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlContaGerencialInicial.setMinimumSize(new java.awt.Dimension(730, 60));
        pnlContaGerencialInicial.setPreferredSize(new java.awt.Dimension(730, 60));

        // In the start sub-panel, lblCodigoContaGerencialInicial shows "Id." over column 0, while
        // lblCodigoContaGerencialInicial1, added further down, shows "Código" over column 1.
        lblCodigoContaGerencialInicial.setText("Id.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlContaGerencialInicial.add(lblCodigoContaGerencialInicial, gridBagConstraints);

        txtCodigoContaGerencialInicial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtCodigoContaGerencialInicial.setPreferredSize(new java.awt.Dimension(130, 18));
        // The code field gets 0 under the "ACCESS" client property, unlike the panel's -10 set in
        // initFields.
        txtCodigoContaGerencialInicial.putClientProperty("ACCESS", 0);
        // The character count of 15 matches the number of digit slots in the mask below.
        txtCodigoContaGerencialInicial.setQtdCaracteres(15);
        try {
            // The mask has 15 digit slots in groups of 2.2.2.2.2.5, separated by literal dots.
            // With setValueContainsLiteralCharacters(false) the formatter's value leaves the dots
            // out, so a display of "01.00.00.00.00.00000" has the value "010000000000000".
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the field looks
            // the same whether or not it has focus.
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtCodigoContaGerencialInicial.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialInicial.add(txtCodigoContaGerencialInicial, gridBagConstraints);

        lblContaGerencialInicial.setText("Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialInicial.add(lblContaGerencialInicial, gridBagConstraints);

        // The 350-pixel description is set read-only here, and initFields additionally disables
        // it.
        txtContaGerencialInicial.setMinimumSize(new java.awt.Dimension(350, 18));
        txtContaGerencialInicial.setPreferredSize(new java.awt.Dimension(350, 18));
        txtContaGerencialInicial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialInicial.add(txtContaGerencialInicial, gridBagConstraints);

        // The search button in column 3 uses the shared find icon; clicking it calls
        // pesquisarContaGerencialInicial with a null code.
        btnPesquisarContaGerencialInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarContaGerencialInicial.setText("Pesquisar");
        btnPesquisarContaGerencialInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarContaGerencialInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarContaGerencialInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencialInicial.add(btnPesquisarContaGerencialInicial, gridBagConstraints);

        // The detail button in column 4 is the only cell with weight 0.1. It therefore receives
        // all extra width, which keeps columns 0 to 3 packed to the left.
        btnDetailedEntityContaGerencialInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntityContaGerencialInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntityContaGerencialInicial.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntityContaGerencialInicial.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencialInicial.add(btnDetailedEntityContaGerencialInicial, gridBagConstraints);

        lblCodigoContaGerencialInicial1.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialInicial.add(lblCodigoContaGerencialInicial1, gridBagConstraints);

        // The id field takes row 1, column 0 with default centred anchoring and no insets.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlContaGerencialInicial.add(txtIdContaGerencialInicial, gridBagConstraints);

        // Default constraints place the start sub-panel in the first cell; the end sub-panel is
        // set explicitly at row 1 below it.
        pnlContaGerencial.add(pnlContaGerencialInicial, new java.awt.GridBagConstraints());

        // The end sub-panel mirrors the start one. Here lblCodigoContaGerencialFinal shows
        // "Código" in column 1 and lblCodigoContaGerencialInicial2 shows "Id." in column 0.
        pnlContaGerencialFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        pnlContaGerencialFinal.setMinimumSize(new java.awt.Dimension(730, 60));
        pnlContaGerencialFinal.setPreferredSize(new java.awt.Dimension(730, 60));

        lblCodigoContaGerencialFinal.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialFinal.add(lblCodigoContaGerencialFinal, gridBagConstraints);

        // Same size, character count and mask as the start code, so isCodigoContaGerencialCompleto
        // judges both codes the same way.
        txtCodigoContaGerencialFinal.setMinimumSize(new java.awt.Dimension(130, 18));
        txtCodigoContaGerencialFinal.setPreferredSize(new java.awt.Dimension(130, 18));
        txtCodigoContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtCodigoContaGerencialFinal.setQtdCaracteres(15);
        try {
            javax.swing.text.MaskFormatter mask = new javax.swing.text.MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            javax.swing.text.DefaultFormatterFactory factory = new javax.swing.text.DefaultFormatterFactory(mask, mask, mask);
            txtCodigoContaGerencialFinal.setFormatterFactory(factory);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialFinal.add(txtCodigoContaGerencialFinal, gridBagConstraints);

        lblContaGerencialFinal.setText("Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialFinal.add(lblContaGerencialFinal, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new java.awt.Dimension(350, 18));
        txtContaGerencialFinal.setPreferredSize(new java.awt.Dimension(350, 18));
        txtContaGerencialFinal.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaGerencialFinal.add(txtContaGerencialFinal, gridBagConstraints);

        btnPesquisarContaGerencialFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarContaGerencialFinal.setText("Pesquisar");
        btnPesquisarContaGerencialFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarContaGerencialFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarContaGerencialFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencialFinal.add(btnPesquisarContaGerencialFinal, gridBagConstraints);

        // The end detail button carries the 0.1 weights too, keeping the end row's columns packed
        // left like the start row's.
        btnDetailedEntityContaGerencialFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntityContaGerencialFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntityContaGerencialFinal.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntityContaGerencialFinal.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlContaGerencialFinal.add(btnDetailedEntityContaGerencialFinal, gridBagConstraints);

        lblCodigoContaGerencialInicial2.setText("Id.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlContaGerencialFinal.add(lblCodigoContaGerencialInicial2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlContaGerencialFinal.add(txtIdContaGerencialFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlContaGerencial.add(pnlContaGerencialFinal, gridBagConstraints);

        // The account panel sits in row 14 with horizontal weight and no anchor, so it stays
        // centred in the column.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlContaGerencial, gridBagConstraints);

        // Rows 15 and 16 hold the company strip and its range finder, whose identifiers go into
        // EMPRESA_INICIAL and EMPRESA_FINAL.
        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Rows 17 and 18 hold the centre-of-cost strip and its finder. The finder is added with
        // default constraints, so it has no top inset.
        pnlFiltrarCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCentroCusto.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarCentroCusto.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlCentroCusto, gridBagConstraints);

        // Rows 19 and 20 hold the collection-wallet strip and its finder.
        pnlFiltrarCarteiraCobranca.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        // Rows 21 and 22 hold the financial-document-type strip and its finder, the last range
        // filter.
        pnlFiltrarTipoDocumentoFinanceiro.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoDocumentoFinanceiro.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarTipoDocumentoFinanceiro.setPreferredSize(new java.awt.Dimension(652, 30));

        chkFiltrarTipoDocumentoFinanceiro.setText("Filtrar Tipo de Documento Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarTipoDocumentoFinanceiro.add(chkFiltrarTipoDocumentoFinanceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoDocumentoFinanceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlTipoDocumentoFinanceiro, gridBagConstraints);

        // Row 23 holds the title-type radios. liberarTipoTituloPagRec decides which of them stay
        // enabled.
        pnlTipoTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Título", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoTitulo.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlTipoTitulo.setPreferredSize(new java.awt.Dimension(652, 45));

        TipoTitulo.add(rdbTipoTituloPagamento);
        rdbTipoTituloPagamento.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbTipoTituloPagamento, gridBagConstraints);

        TipoTitulo.add(rdbTipoTituloRecebimeto);
        rdbTipoTituloRecebimeto.setText("Recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoTitulo.add(rdbTipoTituloRecebimeto, gridBagConstraints);

        TipoTitulo.add(rdbTipoTituloTodos);
        rdbTipoTituloTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipoTitulo.add(rdbTipoTituloTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoTitulo, gridBagConstraints);

        // Row 24 holds realised, provisioned or both, which print turns into the TITULO_INICIAL
        // and TITULO_FINAL bounds.
        pnlTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Título", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTitulo.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlTitulo.setPreferredSize(new java.awt.Dimension(652, 45));

        Titulo.add(rdbTituloRealizado);
        rdbTituloRealizado.setText("Realizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTitulo.add(rdbTituloRealizado, gridBagConstraints);

        Titulo.add(rdbTituloProvisionado);
        rdbTituloProvisionado.setText("Provisionado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTitulo.add(rdbTituloProvisionado, gridBagConstraints);

        Titulo.add(rdbTituloTodos);
        rdbTituloTodos.setText("Todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTitulo.add(rdbTituloTodos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTitulo, gridBagConstraints);

        // Row 25 holds analytic versus synthetic. print sends only the analytic radio's flag, as
        // TIPO.
        pnlTipo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipo.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlTipo.setPreferredSize(new java.awt.Dimension(652, 45));

        Tipo.add(rdbTipoAnalitico);
        rdbTipoAnalitico.setText("Analitico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlTipo.add(rdbTipoAnalitico, gridBagConstraints);

        Tipo.add(rdbTipoSintetico);
        rdbTipoSintetico.setText("Sintetico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTipo.add(rdbTipoSintetico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipo, gridBagConstraints);

        // Row 26 chooses which date is printed. print sends DATA_IMPRESSO as 0 for due date and 1
        // for base due date.
        pnlDataImpresso.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data que será impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new java.awt.Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        // Row 27 holds the ordering radios. Its 70-pixel height fits two rows of three radios.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(652, 70));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(652, 70));

        // Row 0 of this grid holds person id, person name and title number; row 1 holds emission,
        // due and base due dates. ordenarRelatorio maps each one to a column expression.
        Ordenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        Ordenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        Ordenacao.add(rdbNumeroTitulo);
        rdbNumeroTitulo.setText("Número do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbNumeroTitulo, gridBagConstraints);

        Ordenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        Ordenacao.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Row 28 holds the closing-text component; print sends its getResult as FECHO.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Row 29 holds the print panel. It is the only row with vertical weight, so it absorbs
        // spare height and keeps the rows above packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }// </editor-fold>

    /**
     * Builds the parameter map from every widget, registers it with the report-options service and
     * exports the Jasper report using the print option op. The name argument is not used. Only
     * ExceptionService is caught; it is logged and reported with a fixed message, and no report is
     * produced.
     */
    @Override
    public void print(String name, int op) {
        try {
            // The map starts from the logged company's default report parameters, and each filter
            // adds its keys on top.
            Map params = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Every date pair is added whatever its check box says, holding null for an empty end.
            // The FILTRAR_* flag beside each pair tells the report whether to use it.
            params.put("FILTRAR_DATAS", chkFiltrarDatas.isSelectedFlag());

            params.put("FILTRAR_DATA_LIQUIDACAO", chkFiltrarDataLiquidacao.isSelectedFlag());
            params.put("DATA_LIQUIDACAO_INICIAL", pnlDataDeLiquidacao.getDataInicial());
            params.put("DATA_LIQUIDACAO_FINAL", pnlDataDeLiquidacao.getDataFinal());

            params.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            params.put("DATA_EMISSAO_INICIAL", pnlDataDeEmissao.getDataInicial());
            params.put("DATA_EMISSAO_FINAL", pnlDataDeEmissao.getDataFinal());

            params.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            params.put("DATA_VENCIMENTO_INICIAL", pnlDataDeVencimento.getDataInicial());
            params.put("DATA_VENCIMENTO_FINAL", pnlDataDeVencimento.getDataFinal());

            params.put("FILTRAR_DATA_VENCIMENTO_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag());
            params.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
            params.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());

            params.put("FILTRAR_DATA_COMPETENCIA", chkFiltrarDataCompetencia.isSelectedFlag());
            params.put("DATA_COMPETENCIA_INICIAL", pnlDataDeCompetencia.getDataInicial());
            params.put("DATA_COMPETENCIA_FINAL", pnlDataDeCompetencia.getDataFinal());

            params.put("FILTRAR_DATA_CADASTRO", chkFiltrarDataCadastro.isSelectedFlag());
            params.put("DATA_CADASTRO_INICIAL", pnlDataDeCadastro.getDataInicial());
            params.put("DATA_CADASTRO_FINAL", pnlDataDeCadastro.getDataFinal());

            // The account range is taken from the two code texts after ClearUtil.refina. It does
            // not come from contaGerencialInicial, contaGerencialFinal or the id fields, so a code
            // typed without a successful lookup is still sent.
            params.put("FILTRAR_CONTA_GERENCIAL", chkFiltrarContaGerencial.isSelectedFlag());
            params.put("ID_CONTA_GERENCIAL_INICIAL", ClearUtil.refina(txtCodigoContaGerencialInicial.getText()));
            params.put("ID_CONTA_GERENCIAL_FINAL", ClearUtil.refina(txtCodigoContaGerencialFinal.getText()));

            // The company, wallet and document-type identifiers are passed as the finders return
            // them, which can be null when a filter is unchecked.
            params.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            params.put("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            params.put("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

            params.put("FILTRAR_CENTRO_CUSTO", chkFiltrarCentroCusto.isSelectedFlag());
            // Centre-of-cost identifiers are converted to String. An empty end stays null instead
            // of becoming the text "null".
            params.put("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getIdentificadorCodigoInicial() != null ? pnlCentroCusto.getIdentificadorCodigoInicial().toString() : null);
            params.put("CENTRO_CUSTO_FINAL", pnlCentroCusto.getIdentificadorCodigoFinal() != null ? pnlCentroCusto.getIdentificadorCodigoFinal().toString() : null);

            params.put("FILTRAR_CARTEIRA_COBRANCA", chkFiltrarCarteiraCobranca.isSelectedFlag());
            params.put("CARTEIRA_COBRANCA_INICIAL", pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            params.put("CARTEIRA_COBRANCA_FINAL", pnlCarteiraCobranca.getIdentificadorCodigoFinal());

            params.put("FILTRAR_TIPO_DOCUMENTO_FINANCEIRO", chkFiltrarTipoDocumentoFinanceiro.isSelectedFlag());
            params.put("TIPO_DOCUMENTO_FINANCEIRO_INICIAL", pnlTipoDocumentoFinanceiro.getIdentificadorCodigoInicial());
            params.put("TIPO_DOCUMENTO_FINANCEIRO_FINAL", pnlTipoDocumentoFinanceiro.getIdentificadorCodigoFinal());

            // 0 = pagamento, 1 = recebimento
            if (rdbTipoTituloPagamento.isSelected()) {
                // Each choice becomes an inclusive pair of bounds, so a single kind is sent as
                // equal bounds; Pagamento gives 0 to 0.
                params.put("TIPO_TITULO_INICIAL", (short) 0);
                params.put("TIPO_TITULO_FINAL", (short) 0);
            } else if (rdbTipoTituloRecebimeto.isSelected()) {
                params.put("TIPO_TITULO_INICIAL", (short) 1);
                params.put("TIPO_TITULO_FINAL", (short) 1);
            } else {
                params.put("TIPO_TITULO_INICIAL", (short) 0);
                params.put("TIPO_TITULO_FINAL", (short) 1);
            }

            // 0 = provisionado, 1 = realizado
            if (rdbTituloRealizado.isSelected()) {
                // Realizado sends 1 to 1, per the mapping in the comment above.
                params.put("TITULO_INICIAL", (short) 1);
                params.put("TITULO_FINAL", (short) 1);
            } else if (rdbTituloProvisionado.isSelected()) {
                params.put("TITULO_INICIAL", (short) 0);
                params.put("TITULO_FINAL", (short) 0);
            } else {
                // The all option spans 0 to 1 and lets both provisioned and realised titles
                // through.
                params.put("TITULO_INICIAL", (short) 0);
                params.put("TITULO_FINAL", (short) 1);
            }

            // TIPO carries only the analytic radio's flag; the synthetic choice is what the report
            // gets when that flag is off.
            params.put("TIPO", rdbTipoAnalitico.isSelectedFlag());
            // Worked example: Data Vencimento selected gives 0, and Data Vencimento Base gives 1.
            params.put("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
            // ORDENACAO carries the raw column expression that ordenarRelatorio returns, such as
            // "pe.nome".
            params.put("ORDENACAO", ordenarRelatorio());
            // The print option op is stored as OPCAO and also passed straight to exportSQL.
            params.put("OPCAO", op);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Before export, the same map object is passed to the report-options service's
            // "setarParametrosRelatorio" operation together with the selected menu node. exportSQL
            // then receives that map.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The report path is the Jasper reports base path followed by three folders joined
            // with File.separator, ending in the .jasper file.
            RelatorioService.exportSQL(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                    + "financas" + File.separator
                    + "gestaocontaspagarreceber" + File.separator
                    + "listagemresumotituloscontagerencial" + File.separator
                    + "LISTAGEM_RESUMO_TITULOS_MOV_CONTA_GERENCIAL.jasper", params, op);
        } catch (ExceptionService ex) {
            // Service failures are logged with their stack trace, while the user sees only the
            // generic message.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatório.");
        }
    }

    /**
     * Turns the selected ordering radio into an SQL column expression using the aliases pe and t.
     * For example, Número do Título gives "t.id_titulo". The else branch covers the base due date
     * radio.
     */
    private String ordenarRelatorio() {
        if (rdbIdPessoa.isSelected()) {
            return "pe.id_pessoa";
        } else if (rdbNomePessoa.isSelected()) {
            return "pe.nome";
        } else if (rdbNumeroTitulo.isSelected()) {
            return "t.id_titulo";
        } else if (rdbDataEmissao.isSelected()) {
            return "t.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            return "t.data_vencimento";
        } else {
            return "t.data_vencimento_base";
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its dialog and returns false. A
     * true result means every checked filter has both ends filled. The name argument is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Inside the master date filter, each checked date kind needs both ends. For example, with
        // settlement checked, a start date and an empty end date are rejected.
        if (chkFiltrarDatas.isSelected()) {
            if (chkFiltrarDataLiquidacao.isSelected()) {
                if (pnlDataDeLiquidacao.getDataInicial() == null || pnlDataDeLiquidacao.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Liquidação Inicial e Final!");
                    return false;
                }
            }

            if (chkFiltrarDataEmissao.isSelected()) {
                if (pnlDataDeEmissao.getDataInicial() == null || pnlDataDeEmissao.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
                    return false;
                }
            }

            if (chkFiltrarDataVencimento.isSelected()) {
                if (pnlDataDeVencimento.getDataInicial() == null || pnlDataDeVencimento.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
                    return false;
                }
            }

            if (chkFiltrarDataVencimentoBase.isSelected()) {
                if (pnlDataDeVencimentoBase.getDataInicial() == null || pnlDataDeVencimentoBase.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
                    return false;
                }
            }

            if (chkFiltrarDataCompetencia.isSelected()) {
                if (pnlDataDeCompetencia.getDataInicial() == null || pnlDataDeCompetencia.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Competência Inicial e Final!");
                    return false;
                }
            }

            if (chkFiltrarDataCadastro.isSelected()) {
                if (pnlDataDeCadastro.getDataInicial() == null || pnlDataDeCadastro.getDataFinal() == null) {
                    DialogsHelper.showError("Primeiro informe a Data de Cadastro Inicial e Final!");
                    return false;
                }
            }
        }

        // A separate pass for the case the first block lets through: master checked but no date
        // kind chosen. Focus then moves to the registration check box so the user can pick one.
        if (chkFiltrarDatas.isSelected()) {
            if (!(chkFiltrarDataCadastro.isSelected() || chkFiltrarDataCompetencia.isSelected() || chkFiltrarDataEmissao.isSelected() || chkFiltrarDataLiquidacao.isSelected() || chkFiltrarDataVencimento.isSelected() || chkFiltrarDataVencimentoBase.isSelected())) {
                DialogsHelper.showError("Informe qual das Datas deseja utilizar como filtro!");
                chkFiltrarDataCadastro.requestFocus();
                return false;
            }
        }

        // Both codes must fill all 15 digit slots of the mask. A blank or partly typed code is rejected.
        if (chkFiltrarContaGerencial.isSelected()) {
            // The defaults verificarContaGerencial types, "010000000000000" and "999999999999999",
            // each hold 15 digits, so checking the box without further input satisfies this test.
            if (!isCodigoContaGerencialCompleto(txtCodigoContaGerencialInicial.getText()) || !isCodigoContaGerencialCompleto(txtCodigoContaGerencialFinal.getText())) {
                DialogsHelper.showError("Primeiro informe a Conta Gerencial Inicial e Final!");
                return false;
            }
        }

        // Each checked entity range needs both ends. A finder returning null for either end blocks
        // printing with its own message.
        if (chkFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null || pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }

        if (chkFiltrarCentroCusto.isSelected()) {
            if (pnlCentroCusto.getIdentificadorCodigoInicial() == null || pnlCentroCusto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Centro de Custo Inicial e Final!");
                return false;
            }
        }

        if (chkFiltrarCarteiraCobranca.isSelected()) {
            if (pnlCarteiraCobranca.getIdentificadorCodigoInicial() == null || pnlCarteiraCobranca.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Carteira de Cobrança Inicial e Final!");
                return false;
            }
        }

        if (chkFiltrarTipoDocumentoFinanceiro.isSelected()) {
            if (pnlTipoDocumentoFinanceiro.getIdentificadorCodigoInicial() == null || pnlTipoDocumentoFinanceiro.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo de Documento Financeiro Inicial e Final!");
                return false;
            }
        }

        // Reached only when no checked filter is missing an end.
        return true;
    }

    /**
     * Counts the digit characters in the text and ignores mask dots and placeholders.
     * "01.02.00.00.00.00001" has 15 digits and passes; "01.02.  .  .  .     " has 4 and fails;
     * null fails at once. A text holding more than 15 digits also fails, because the count must be
     * exactly 15.
     */
    private boolean isCodigoContaGerencialCompleto(String codigo) {
        if (codigo == null) {
            return false;
        }
        int digitos = 0;
        for (char c : codigo.toCharArray()) {
            if (Character.isDigit(c)) {
                digitos++;
            }
        }
        return digitos == 15;
    }

    /**
     * Dispatches by source: the code fields look up by their text and the id fields by their Long
     * value. Every focus loss runs a lookup, even when the value did not change.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigoContaGerencialInicial)) {
            pesquisarContaGerencialInicial(txtCodigoContaGerencialInicial.getText());
        } else if (e.getSource().equals(txtCodigoContaGerencialFinal)) {
            pesquisarContaGerencialFinal(txtCodigoContaGerencialFinal.getText());
        } else if (e.getSource().equals(txtIdContaGerencialInicial)) {
            pesquisarContaGerencialPorIdInicial(txtIdContaGerencialInicial.getLong());
        } else if (e.getSource().equals(txtIdContaGerencialFinal)) {
            pesquisarContaGerencialPorIdFinal(txtIdContaGerencialFinal.getLong());
        }
    }

    /**
     * The search buttons pass a null code to the lookup, the account check box fills in default
     * codes, and the detail buttons navigate to the stored account. Any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarContaGerencialInicial)) {
            pesquisarContaGerencialInicial(null);
        } else if (e.getSource().equals(btnPesquisarContaGerencialFinal)) {
            pesquisarContaGerencialFinal(null);
        } else if (e.getSource().equals(chkFiltrarContaGerencial)) {
            verificarContaGerencial();
        } else if (e.getSource().equals(btnDetailedEntityContaGerencialInicial)) {
            goToEntityInicial();
        } else if (e.getSource().equals(btnDetailedEntityContaGerencialFinal)) {
            goToEntityFinal();
        }
    }

    /**
     * Resolves a code into the start account. A found account fills all start fields, and a null
     * result clears them. When the account is not found, only the description box shows the
     * message; the code, id and stored account keep their previous values.
     */
    private void pesquisarContaGerencialInicial(String codigo) {
        try {
            PlanoContaGerencial contaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(codigo);
            preencherContaGerencialInicial(contaGerencial);
        } catch (ExceptionService ex) {
            // For a service failure only its message is shown, and the start fields are not
            // changed.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialInicial.setText("Conta Gerencial inexistente!");
        }
    }

    /**
     * Writes the reference, code, description and id from one entity so they stay consistent with
     * each other. A null entity takes the clearing path instead.
     */
    private void preencherContaGerencialInicial(PlanoContaGerencial contaGerencial) {
        if (contaGerencial != null) {
            contaGerencialInicial = contaGerencial;
            txtCodigoContaGerencialInicial.setText(contaGerencial.getCodigo());
            txtContaGerencialInicial.setText(contaGerencial.getDescricao());
            txtIdContaGerencialInicial.setLong(contaGerencial.getIdentificador());
        } else {
            limparPlanoContaGerencialInicial();
        }
    }

    /**
     * Clears the stored start account and all three start inputs, after which goToEntityInicial
     * would pass null.
     */
    private void limparPlanoContaGerencialInicial() {
        contaGerencialInicial = null;
        txtCodigoContaGerencialInicial.clear();
        txtContaGerencialInicial.clear();
        txtIdContaGerencialInicial.clear();
    }

    /**
     * Same as the start lookup but for the end fields. It handles the same two exception types and
     * leaves the end values unchanged when the account is not found.
     */
    private void pesquisarContaGerencialFinal(String codigo) {
        try {
            PlanoContaGerencial contaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(codigo);
            preencherContaGerencialFinal(contaGerencial);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Conta Gerencial inexistente!");
        }
    }

    /**
     * Mirror of preencherContaGerencialInicial for the end account.
     */
    private void preencherContaGerencialFinal(PlanoContaGerencial contaGerencial) {
        if (contaGerencial != null) {
            contaGerencialFinal = contaGerencial;
            txtCodigoContaGerencialFinal.setText(contaGerencial.getCodigo());
            txtContaGerencialFinal.setText(contaGerencial.getDescricao());
            txtIdContaGerencialFinal.setLong(contaGerencial.getIdentificador());
        } else {
            limparPlanoContaGerencialFinal();
        }
    }

    /**
     * Looks up the start account by id. Unlike the code lookup, it also handles the
     * synthetic-account exception. Each of the three failures logs and shows its message, and none
     * of them clears the start fields.
     */
    private void pesquisarContaGerencialPorIdInicial(Long identificador) {
        try {
            PlanoContaGerencial contaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            preencherContaGerencialInicial(contaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Mirror of the by-id start lookup. A failure leaves the end fields holding whatever they had.
     */
    private void pesquisarContaGerencialPorIdFinal(Long identificador) {
        try {
            PlanoContaGerencial contaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            preencherContaGerencialFinal(contaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Clears the stored end account and all three end inputs.
     */
    private void limparPlanoContaGerencialFinal() {
        contaGerencialFinal = null;
        txtCodigoContaGerencialFinal.clear();
        txtContaGerencialFinal.clear();
        txtIdContaGerencialFinal.clear();
    }

    /**
     * Acts only when the box ends up checked; unchecking changes nothing, so earlier values stay.
     * It writes a wide default code range, puts the not-found text in both descriptions and sets
     * both ids to 0. It leaves contaGerencialInicial and contaGerencialFinal untouched, so the
     * detail buttons still open the previous lookups.
     */
    private void verificarContaGerencial() {
        if (this.chkFiltrarContaGerencial.isSelected()) {
            txtCodigoContaGerencialInicial.setText("010000000000000");
            txtContaGerencialInicial.setText("Conta Gerencial inexistente!");
            txtCodigoContaGerencialFinal.setText("999999999999999");
            txtContaGerencialFinal.setText("Conta Gerencial inexistente!");
            txtIdContaGerencialInicial.setLong(0L);
            txtIdContaGerencialFinal.setLong(0L);
        }
    }

    /**
     * Opens the stored start account through goResource with the management-account DAO. The
     * account is null if no lookup has succeeded yet or the last one was cleared.
     */
    private void goToEntityInicial() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getPlanoContaGerencialDAO(), contaGerencialInicial);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same navigation for the stored end account.
     */
    private void goToEntityFinal() {
        try {
            getGoResource().goToResource(DAOFactory.getInstance().getPlanoContaGerencialDAO(), contaGerencialFinal);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns the helper the detail buttons navigate with.
     */
    public GoResourceInterface getGoResource() {
        return goResource;
    }

    /**
     * Replaces the navigation helper. The detail buttons call getGoResource on each click, so a
     * new helper takes effect immediately.
     */
    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    /**
     * Locks the title-type radios to the kind allowed by the logged user's group. It expects
     * StaticObjects to return a group that has a configuration.
     */
    private void liberarTipoTituloPagRec() {
        Grupo grupo = StaticObjects.getGrupoUsuario();
        // The group's configured title type is converted to EnumConstTituloPagRecRel, whose
        // predicates choose one of three branches.
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(grupo.getGrupoUsuarioConfiguracoes().getTipoTitulo());

        if (tipoTitulo.isRecebimento()) {
            rdbTipoTituloPagamento.setEnabled(Boolean.FALSE);
            rdbTipoTituloTodos.setEnabled(Boolean.FALSE);

            rdbTipoTituloRecebimeto.setEnabled(Boolean.TRUE);
            rdbTipoTituloRecebimeto.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbTipoTituloRecebimeto.setEnabled(Boolean.FALSE);
            rdbTipoTituloTodos.setEnabled(Boolean.FALSE);

            rdbTipoTituloPagamento.setEnabled(Boolean.TRUE);
            rdbTipoTituloPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbTipoTituloRecebimeto.setEnabled(Boolean.TRUE);
            rdbTipoTituloPagamento.setEnabled(Boolean.TRUE);
            rdbTipoTituloTodos.setEnabled(Boolean.TRUE);
            rdbTipoTituloTodos.setSelected(Boolean.TRUE);
        }
    }

    /**
     * The component fields below are created in initComponents, and the handlers compare event
     * sources against them, so renaming one means updating every reference.
     */
    private contato.swing.ContatoButtonGroup DataImpresso;
    private contato.swing.ContatoButtonGroup Ordenacao;
    private contato.swing.ContatoButtonGroup Tipo;
    private contato.swing.ContatoButtonGroup TipoTitulo;
    private contato.swing.ContatoButtonGroup Titulo;
    private contato.swing.ContatoButton btnDetailedEntityContaGerencialFinal;
    private contato.swing.ContatoButton btnDetailedEntityContaGerencialInicial;
    private contato.swing.ContatoButton btnPesquisarContaGerencialFinal;
    private contato.swing.ContatoButton btnPesquisarContaGerencialInicial;
    private contato.swing.ContatoCheckBox chkFiltrarCarteiraCobranca;
    private contato.swing.ContatoCheckBox chkFiltrarCentroCusto;
    private contato.swing.ContatoCheckBox chkFiltrarContaGerencial;
    private contato.swing.ContatoCheckBox chkFiltrarDataCadastro;
    private contato.swing.ContatoCheckBox chkFiltrarDataCompetencia;
    private contato.swing.ContatoCheckBox chkFiltrarDataEmissao;
    private contato.swing.ContatoCheckBox chkFiltrarDataLiquidacao;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimento;
    private contato.swing.ContatoCheckBox chkFiltrarDataVencimentoBase;
    private contato.swing.ContatoCheckBox chkFiltrarDatas;
    private contato.swing.ContatoCheckBox chkFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chkFiltrarTipoDocumentoFinanceiro;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel lblCodigoContaGerencialFinal;
    private contato.swing.ContatoLabel lblCodigoContaGerencialInicial;
    private contato.swing.ContatoLabel lblCodigoContaGerencialInicial1;
    private contato.swing.ContatoLabel lblCodigoContaGerencialInicial2;
    private contato.swing.ContatoLabel lblContaGerencialFinal;
    private contato.swing.ContatoLabel lblContaGerencialInicial;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCarteiraCobranca;
    private mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder pnlCentroCusto;
    private contato.swing.ContatoPanel pnlContaGerencial;
    private contato.swing.ContatoPanel pnlContaGerencialFinal;
    private contato.swing.ContatoPanel pnlContaGerencialInicial;
    private contato.swing.ContatoPanel pnlDataCadastro;
    private contato.swing.ContatoPanel pnlDataCompetencia;
    private contato.swing.ContatoRangeDateField pnlDataDeCadastro;
    private contato.swing.ContatoRangeDateField pnlDataDeCompetencia;
    private contato.swing.ContatoRangeDateField pnlDataDeEmissao;
    private contato.swing.ContatoRangeDateField pnlDataDeLiquidacao;
    private contato.swing.ContatoRangeDateField pnlDataDeVencimento;
    private contato.swing.ContatoRangeDateField pnlDataDeVencimentoBase;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataImpresso;
    private contato.swing.ContatoPanel pnlDataLiquidacao;
    private contato.swing.ContatoPanel pnlDataVencimento;
    private contato.swing.ContatoPanel pnlDataVencimentoBase;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarCarteiraCobranca;
    private contato.swing.ContatoPanel pnlFiltrarCentroCusto;
    private contato.swing.ContatoPanel pnlFiltrarContaGerencial;
    private contato.swing.ContatoPanel pnlFiltrarDataCadastro;
    private contato.swing.ContatoPanel pnlFiltrarDataCompetencia;
    private contato.swing.ContatoPanel pnlFiltrarDataEmissao;
    private contato.swing.ContatoPanel pnlFiltrarDataLiquidacao;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimentoBase;
    private contato.swing.ContatoPanel pnlFiltrarDatas;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarTipoDocumentoFinanceiro;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private contato.swing.ContatoPanel pnlTipo;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlTipoDocumentoFinanceiro;
    private contato.swing.ContatoPanel pnlTipoTitulo;
    private contato.swing.ContatoPanel pnlTitulo;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDataEmissao;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbIdPessoa;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimento;
    private contato.swing.ContatoRadioButton rdbImpressoDataVencimentoBase;
    private contato.swing.ContatoRadioButton rdbNomePessoa;
    private contato.swing.ContatoRadioButton rdbNumeroTitulo;
    private contato.swing.ContatoRadioButton rdbTipoAnalitico;
    private contato.swing.ContatoRadioButton rdbTipoSintetico;
    private contato.swing.ContatoRadioButton rdbTipoTituloPagamento;
    private contato.swing.ContatoRadioButton rdbTipoTituloRecebimeto;
    private contato.swing.ContatoRadioButton rdbTipoTituloTodos;
    private contato.swing.ContatoRadioButton rdbTituloProvisionado;
    private contato.swing.ContatoRadioButton rdbTituloRealizado;
    private contato.swing.ContatoRadioButton rdbTituloTodos;
    private contato.swing.ContatoMaskTextField txtCodigoContaGerencialFinal;
    private contato.swing.ContatoMaskTextField txtCodigoContaGerencialInicial;
    private contato.swing.ContatoTextField txtContaGerencialFinal;
    private contato.swing.ContatoTextField txtContaGerencialInicial;
    private contato.swing.ContatoLongTextField txtIdContaGerencialFinal;
    private contato.swing.ContatoLongTextField txtIdContaGerencialInicial;
}
