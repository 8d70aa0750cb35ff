/*
 * Builds the filter screen for the report at
 * reports/rh/folhapagamento/eventos/LISTAGEM_PROVENTOS_DESCONTOS.jasper and starts that report.
 * Checkbox actions show or hide their filter panels and set the integer flags filtrarColaborador,
 * filtrarEvento and filtrarCentroCusto, which print reads later. Event codes that are typed or
 * picked in a finder are looked up and cached in eventoInicial and eventoFinal. isValidBeforePrint
 * checks those caches against the typed codes and also checks every other enabled range. print
 * then turns the widgets, flags, caches and logged company into one parameter map and passes it,
 * with the report path, to RelatorioService.exportSQL.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.io.File;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.EventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

/**
 * Serves as the report panel's PrintReportListener, supplying the validation and print steps, and
 * as an AfterShow hook that loads the payroll-type combo each time the frame is shown.
 */
public class ListagemProventosDescontosFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * The logger is obtained for the RelatorioListagemFrame class, so errors from this panel are
     * logged under that class's category and not under this one.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Nodo nodo;
    private Date dataInicial = null;
    private Integer filtrarData = 0;
    /**
     * filtrarColaborador starts as null, but the constructor sets it to 0 before any handler can
     * run. print compares it with 1, which unboxes it, so it must never be null at print time.
     */
    private Integer filtrarColaborador = null;
    /**
     * Kept in step with chkEvento by exibirEvento: 1 means the event range is sent to the report,
     * 0 means it is left out.
     */
    private Integer filtrarEvento = null;
    /**
     * Set only by exibirCentroCusto. Both print and isValidBeforePrint read this flag rather than
     * the checkbox itself, so it is only current after the checkbox's action has fired.
     */
    private Integer filtrarCentroCusto = 0;
    private Integer tipoRelatorio = 0;
    Colaborador colaboradorInicial = null;
    Colaborador colaboradorFinal = null;
    /**
     * Cache of the last event found for the start of the range. The focus-lost lookup and the
     * search button both write it, validation compares it with the typed code, and print reads its
     * code and description.
     */
    Evento eventoInicial = null;
    /**
     * Cache for the end of the event range. It follows the same rules as eventoInicial but is
     * written by txtEventoFinalFocusLost and findEventoColaboradorFinal.
     */
    Evento eventoFinal = null;
    /**
     * Holds the description of the chosen TipoCalculo, written as a side effect of getTipoFolha
     * while print runs. It is sent as FILTRO_TIPO_FOLHA and then cleared to "".
     */
    String filtro = "";

    public ListagemProventosDescontosFrame() {
        // initComponents has to run first, because every following line uses components it
        // creates. Calling any of them earlier would dereference a null field.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel with printReportPanel1, so that the panel's print actions reach
        // isValidBeforePrint and print below.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Sets the two flags to 0 so they agree with their checkboxes, which start unchecked. This
        // also means the later Integer comparisons never unbox a null.
        filtrarColaborador = 0;
        filtrarEvento = 0;
        // The collaborator, event and period panels start hidden, in line with their unchecked
        // checkboxes. The action handlers show them again when their boxes are checked.
        pnlColaborador.setVisible(false);
        pnlEvento.setVisible(false);
        pnlPeriodo.setVisible(false);
        // Preselects sorting by collaborator name, so getOrdenacao returns " p.NOME " unless
        // another sort option is selected.
        rdbNomeColaborador.setSelected(true);
        // The centro custo and sindicato finders are registered with their checkboxes and given
        // the DAOs they search with. The checkbox action handlers only update the flag or toggle
        // visibility.
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        chcFiltrarSindicato.addComponentToControlVisibility(pnlSindicato);
        pnlSindicato.setBaseDAO(DAOFactory.getInstance().getDAOSindicato());
        // The sort panel and the media panel start hidden. pnlMedia is shown again by exibirMedia
        // when chcBuscarMedia is checked.
        pnlOrdenacao.setVisible(false);
        pnlMedia.setVisible(false);
        // Registers pnlColaborador with chkColaborador and gives it the collaborator DAO.
        // exibirColaborador also sets the panel's visibility directly.
        chkColaborador.addComponentToControlVisibility(pnlColaborador);
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        
        // The payment-type range finder gets the same treatment and is then left unchecked. Its
        // ends are still sent to the report on every print, and P_FILTRAR_TIPO_PG_FOLHA carries
        // the checkbox state.
        chkFiltrarTipoPagamentoFolha.addComponentToControlVisibility(rangeTipoPagamentoFolha);
        rangeTipoPagamentoFolha.setBaseDAO(DAOFactory.getInstance().getDAOTipoPagamentoFolha());
        chkFiltrarTipoPagamentoFolha.setSelected(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Generated layout. Every top-level block is placed in column 0 of this panel's grid, with
        // rows running from period (1) through payment type, collaborator, event, payroll type,
        // cost centre, union, sorting, media and totaliser, down to the closing text (20) and the
        // print panel (21).
        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        groupImposto = new ContatoButtonGroup();
        groupMedia = new ContatoButtonGroup();
        grupoMedia = new ContatoButtonGroup();
        pnlEvento = new ContatoPanel();
        lblSitInicial8 = new ContatoLabel();
        txtEventoInicial = new ContatoLongTextField();
        lblSitFinal1 = new ContatoLabel();
        txtEventoFinal = new ContatoLongTextField();
        txtDescEventoInicial = new ContatoTextField();
        txtDescEventoFinal = new ContatoTextField();
        btnPesquisarEventoInicial = new ContatoSearchButton();
        btnPesquisarEventoFinal = new ContatoSearchButton();
        lblSituacaoInicial1 = new ContatoLabel();
        lblSituacaoFinal1 = new ContatoLabel();
        pnlFiltrarColaborador = new ContatoPanel();
        chkColaborador = new ContatoCheckBox();
        pnlFiltrarEvento = new ContatoPanel();
        chkEvento = new ContatoCheckBox();
        pnlPeriodo = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarPeriodo = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroRegistro = new ContatoRadioButton();
        rdbNomeColaborador = new ContatoRadioButton();
        rdbCodigoEvento = new ContatoRadioButton();
        rdbDescricaoEvento = new ContatoRadioButton();
        pnlFiltrarColaborador1 = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        cmbTipoCalculoFolha = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        pnlMedia = new ContatoPanel();
        rdbFerias = new ContatoRadioButton();
        rdbDecSalario = new ContatoRadioButton();
        rdbAviso = new ContatoRadioButton();
        pnlFiltrarColaborador2 = new ContatoPanel();
        chcBuscarMedia = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCentroCusto = new RangeEntityFinderFrame();
        pnlFiltrarSindicato = new ContatoPanel();
        chcFiltrarSindicato = new ContatoCheckBox();
        pnlSindicato = new SearchEntityFrame();
        pnlDescTotalizadorColab = new ContatoPanel();
        chcDescTotalizadorEvento = new ContatoCheckBox();
        pnlTipoPagamentoFolha = new ContatoPanel();
        rangeTipoPagamentoFolha = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarTipoPagamentoFolha = new ContatoPanel();
        chkFiltrarTipoPagamentoFolha = new ContatoCheckBox();
        pnlColaborador = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame();

        // The event panel uses a small grid: column 0 holds the code fields, column 2 the
        // descriptions and column 3 the search buttons. The start of the range sits on rows 0 and
        // 1 and the end on rows 2 and 3.
        pnlEvento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Evento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEvento.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlEvento.setMinimumSize(new java.awt.Dimension(550, 120));
        pnlEvento.setPreferredSize(new java.awt.Dimension(550, 120));

        lblSitInicial8.setText("Inicial");
        lblSitInicial8.setMinimumSize(new java.awt.Dimension(40, 14));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlEvento.add(lblSitInicial8, gridBagConstraints);

        // When the start code field loses focus, its event is looked up and cached, so
        // eventoInicial follows whatever the user typed.
        txtEventoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEventoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlEvento.add(txtEventoInicial, gridBagConstraints);

        lblSitFinal1.setText("Final");
        lblSitFinal1.setMinimumSize(new java.awt.Dimension(40, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlEvento.add(lblSitFinal1, gridBagConstraints);

        // The end code field is wired the same way to txtEventoFinalFocusLost, which fills
        // eventoFinal.
        txtEventoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtEventoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEvento.add(txtEventoFinal, gridBagConstraints);

        // Both description fields are disabled. They show only text written by the lookup and
        // finder methods: the event's description or "Evento Inexistente.".
        txtDescEventoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlEvento.add(txtDescEventoInicial, gridBagConstraints);

        txtDescEventoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEvento.add(txtDescEventoFinal, gridBagConstraints);

        // The search buttons open an event finder instead of a typed lookup. Each writes both the
        // cache and the code field.
        btnPesquisarEventoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEventoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlEvento.add(btnPesquisarEventoInicial, gridBagConstraints);

        btnPesquisarEventoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEventoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEvento.add(btnPesquisarEventoFinal, gridBagConstraints);

        lblSituacaoInicial1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEvento.add(lblSituacaoInicial1, gridBagConstraints);

        lblSituacaoFinal1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEvento.add(lblSituacaoFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0D;
        gridBagConstraints.insets = new java.awt.Insets(3, 1, 0, 0);
        // pnlEvento is placed at row 6, just below its checkbox at row 5, with horizontal weight
        // so it can widen.
        add(pnlEvento, gridBagConstraints);

        pnlFiltrarColaborador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarColaborador.setPreferredSize(new java.awt.Dimension(550, 30));

        chkColaborador.setText("Filtrar Colaborador");
        // Checking or unchecking the box calls exibirColaborador, which sets both pnlColaborador's
        // visibility and filtrarColaborador.
        chkColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarColaborador.add(chkColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlFiltrarColaborador, gridBagConstraints);

        pnlFiltrarEvento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEvento.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarEvento.setPreferredSize(new java.awt.Dimension(550, 30));

        chkEvento.setText("Filtrar Evento");
        // The event checkbox drives exibirEvento, which toggles pnlEvento and filtrarEvento
        // together.
        chkEvento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEventoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarEvento.add(chkEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlFiltrarEvento, gridBagConstraints);

        // Each of the two period fields supplies its own initial and final date. print therefore
        // sends four dates, and validation checks only the start of the first field and the end of
        // the second.
        pnlPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new java.awt.Dimension(550, 50));
        pnlPeriodo.setPreferredSize(new java.awt.Dimension(550, 50));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlPeriodo.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlPeriodo, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(550, 30));

        chcFiltrarPeriodo.setText("Filtrar Período");
        // The period checkbox only changes the visibility of pnlPeriodo. print reads FILTRAR_DATA
        // straight from this checkbox.
        chcFiltrarPeriodo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarPeriodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarData.add(chcFiltrarPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The date-filter panel is added with default constraints, so its grid cell is relative
        // and not given an explicit row like the other blocks.
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        // Nothing here adds the four sort radio buttons to a button group. getOrdenacao resolves
        // several selected buttons by checking them in a fixed order.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(250, 100));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(250, 80));

        rdbNumeroRegistro.setText("Numero Registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbNumeroRegistro, gridBagConstraints);

        rdbNomeColaborador.setText("Nome Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbNomeColaborador, gridBagConstraints);

        rdbCodigoEvento.setText("Codigo Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbCodigoEvento, gridBagConstraints);

        rdbDescricaoEvento.setText("Descrição Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbDescricaoEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 1, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlFiltrarColaborador1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador1.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarColaborador1.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarCentroCusto.setText("Centro Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        // This checkbox only calls exibirCentroCusto, which updates filtrarCentroCusto. It does
        // not change any panel's visibility.
        chcFiltrarCentroCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarColaborador1.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(0, 101, 0, 0);
        add(pnlFiltrarColaborador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        // The payroll-type combo sits at row 8, under its label at row 7. Its items are loaded in
        // afterShow, not here.
        add(cmbTipoCalculoFolha, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        pnlMedia.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "OPCIONAL", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlMedia.setMinimumSize(new java.awt.Dimension(650, 50));
        pnlMedia.setPreferredSize(new java.awt.Dimension(800, 50));

        // FERIAS, 13º SALARIO and AVISO share grupoMedia, so at most one is selected at a time.
        // Each button's flag is sent as MEDIA_FERIAS, MEDIA_DEC or MEDIA_AVISO.
        grupoMedia.add(rdbFerias);
        rdbFerias.setText("FERIAS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlMedia.add(rdbFerias, gridBagConstraints);

        grupoMedia.add(rdbDecSalario);
        rdbDecSalario.setText("13º SALARIO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        pnlMedia.add(rdbDecSalario, gridBagConstraints);

        grupoMedia.add(rdbAviso);
        rdbAviso.setText("AVISO");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        pnlMedia.add(rdbAviso, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.insets = new java.awt.Insets(5, 1, 0, 0);
        add(pnlMedia, gridBagConstraints);

        pnlFiltrarColaborador2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarColaborador2.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarColaborador2.setPreferredSize(new java.awt.Dimension(652, 30));

        chcBuscarMedia.setText("Buscar Media");
        chcBuscarMedia.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        // Toggling Buscar Media shows or hides pnlMedia through exibirMedia. Its flag goes to the
        // report as BUSCAR_MEDIA.
        chcBuscarMedia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcBuscarMediaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarColaborador2.add(chcBuscarMedia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(0, 101, 0, 0);
        add(pnlFiltrarColaborador2, gridBagConstraints);

        // The print panel is the last row (21), and the closing-text component sits at row 20 just
        // above it. print reads its result as FECHO.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The cost-centre range sits at row 10, indented 101 pixels under its checkbox at row 9,
        // and the union finder sits indented at row 12 under row 11.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(0, 101, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        pnlFiltrarSindicato.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSindicato.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarSindicato.setPreferredSize(new java.awt.Dimension(550, 30));

        chcFiltrarSindicato.setText("Filtrar Sindicato");
        chcFiltrarSindicato.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarSindicatoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlFiltrarSindicato.add(chcFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlFiltrarSindicato, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(0, 96, 0, 0);
        add(pnlSindicato, gridBagConstraints);

        pnlDescTotalizadorColab.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlDescTotalizadorColab.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlDescTotalizadorColab.setPreferredSize(new java.awt.Dimension(550, 30));

        // This checkbox has no listener. Its state is read only when printing and is sent as
        // DESC_TOTALIZADOR_COLAB.
        chcDescTotalizadorEvento.setText("Descartar Totalizador por Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        pnlDescTotalizadorColab.add(chcDescTotalizadorEvento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlDescTotalizadorColab, gridBagConstraints);

        // The payment-type range and its checkbox live in a nested panel, with the checkbox at row
        // 0 and the range at row 1. That nested panel is placed at row 2 of the main grid.
        rangeTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTipoPagamentoFolha.add(rangeTipoPagamentoFolha, gridBagConstraints);

        pnlFiltrarTipoPagamentoFolha.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoPagamentoFolha.setMinimumSize(new java.awt.Dimension(550, 30));
        pnlFiltrarTipoPagamentoFolha.setPreferredSize(new java.awt.Dimension(550, 30));

        chkFiltrarTipoPagamentoFolha.setText("Filtrar Tipo Pagamento Folha");
        chkFiltrarTipoPagamentoFolha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarTipoPagamentoFolhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnlFiltrarTipoPagamentoFolha.add(chkFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTipoPagamentoFolha.add(pnlFiltrarTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlTipoPagamentoFolha, gridBagConstraints);

        // The collaborator finder goes at row 4, below its checkbox at row 3. print reads its
        // current object for NUMERO_REGISTRO_COLABORADOR.
        pnlColaborador.setBorder(javax.swing.BorderFactory.createTitledBorder("Colaborador"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated handlers below only delegate to the private helpers further down, which hold
     * the logic.
     */
    private void chkColaboradorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkColaboradorActionPerformed
        exibirColaborador();
    }//GEN-LAST:event_chkColaboradorActionPerformed

    /**
     * Passes the event on to the no-argument overload of the same name, which does the lookup.
     */
    private void txtEventoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEventoInicialFocusLost
        txtEventoInicialFocusLost();
    }//GEN-LAST:event_txtEventoInicialFocusLost

    private void txtEventoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtEventoFinalFocusLost
        txtEventoFinalFocusLost();
    }//GEN-LAST:event_txtEventoFinalFocusLost

    /**
     * Opens the event finder for the start of the range. A cancelled search clears the cache.
     */
    private void btnPesquisarEventoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEventoInicialActionPerformed
        findEventoColaboradorInicial();
    }//GEN-LAST:event_btnPesquisarEventoInicialActionPerformed

    private void btnPesquisarEventoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEventoFinalActionPerformed
        findEventoColaboradorFinal();
    }//GEN-LAST:event_btnPesquisarEventoFinalActionPerformed

    /**
     * Keeps pnlEvento's visibility and filtrarEvento in step with chkEvento.
     */
    private void chkEventoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkEventoActionPerformed
        exibirEvento();
    }//GEN-LAST:event_chkEventoActionPerformed

    private void chcFiltrarPeriodoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcFiltrarPeriodoActionPerformed
        painelPeriodoVisible();
    }//GEN-LAST:event_chcFiltrarPeriodoActionPerformed

    private void chcFiltrarCentroCustoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcFiltrarCentroCustoActionPerformed
        // Updates only filtrarCentroCusto, and print and validation use that flag as the
        // cost-centre switch.
        exibirCentroCusto();
    }//GEN-LAST:event_chcFiltrarCentroCustoActionPerformed

    private void chcBuscarMediaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcBuscarMediaActionPerformed
        exibirMedia();
    }//GEN-LAST:event_chcBuscarMediaActionPerformed

    private void chcFiltrarSindicatoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcFiltrarSindicatoActionPerformed
        // Shows pnlSindicato only while its checkbox is checked. ID_SINDICATO is sent only when
        // the box's flag is 1.
        painelSindicatoVisible();
    }//GEN-LAST:event_chcFiltrarSindicatoActionPerformed

    private void chkFiltrarTipoPagamentoFolhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarTipoPagamentoFolhaActionPerformed
    }//GEN-LAST:event_chkFiltrarTipoPagamentoFolhaActionPerformed
    
    /**
     * Joins the path with the platform separator. On a Unix-like system it gives
     * reports/rh/folhapagamento/eventos/LISTAGEM_PROVENTOS_DESCONTOS.jasper, and on Windows the
     * same path with backslashes.
     */
    public String getReport() {
        return "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "eventos" + File.separator + "LISTAGEM_PROVENTOS_DESCONTOS.jasper"; 
    }

    @Override
    public void print(String string, int type) {
        try {
            HashMap parametros = new HashMap();
            // Of the main filters, only the period flag is read straight from its checkbox. The
            // collaborator, event and cost-centre flags come from the fields that the action
            // handlers maintain.
            parametros.put("FILTRAR_DATA", chcFiltrarPeriodo.isSelectedFlag().intValue());
            // All four period dates are sent on every print, even when the period filter is off,
            // and in that case they can be null.
            parametros.put("DATA_INICIAL_INICIAL", txtPeriodoInicial.getInitialDate());
            parametros.put("DATA_FINAL_INICIAL", txtPeriodoInicial.getFinalDate());
            parametros.put("DATA_INICIAL_FINAL", txtPeriodoFinal.getInitialDate());
            parametros.put("DATA_FINAL_FINAL", txtPeriodoFinal.getFinalDate());
            parametros.put("FILTRAR_COLABORADOR", filtrarColaborador);
            parametros.put("FILTRAR_EVENTO", filtrarEvento);
            parametros.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
            parametros.put("FILTRAR_SINDICATO", chcFiltrarSindicato.isSelectedFlag().intValue());
            // The union id is sent only when the checkbox flag's int value is 1, and the object
            // returned by the finder is cast to Long.
            if (chcFiltrarSindicato.isSelectedFlag().intValue() == 1) {
                parametros.put("ID_SINDICATO", (Long) pnlSindicato.getValueIdentificadorCodigo());
            }
            if (filtrarCentroCusto == 1) {
                // Centro custo ids are narrowed from Long to int. isValidBeforePrint requires
                // both ends of this range.
                Long centroInicio = (Long) pnlCentroCusto.getIdentificadorCodigoInicial();
                Long centroFinal = (Long) pnlCentroCusto.getIdentificadorCodigoFinal();
                parametros.put("ID_CENTRO_CUSTO_INICIAL", centroInicio.intValue());
                parametros.put("ID_CENTRO_CUSTO_FINAL", centroFinal.intValue());
            }
            // When filtrarColaborador is 1, chkColaborador was checked at its last action, and
            // validation has then rejected an empty finder. So colaborador is expected to be
            // non-null here.
            if (filtrarColaborador == 1) {
                Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
                parametros.put("NUMERO_REGISTRO_COLABORADOR", colaborador.getNumeroRegistro());
            }
            if (filtrarEvento == 1) {
                // Uses the Evento objects cached by the lookup methods. isValidBeforePrint
                // requires them to match the typed codes.
                parametros.put("ID_EVENTO_INICIAL", eventoInicial.getCodigo().intValue());
                parametros.put("ID_EVENTO_FINAL", eventoFinal.getCodigo().intValue());
                parametros.put("EVENTO_INICIAL", eventoInicial.getCodigo().toString() + "  -  " + eventoInicial.getDescricao());
                parametros.put("EVENTO_FINAL", eventoFinal.getCodigo().toString() + "  -  " + eventoFinal.getDescricao());
            }
            // Both ends of the company range get the logged company's id. For company 3 the report
            // receives 3 and 3, which limits it to that one company.
            parametros.put("ID_EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parametros.put("ID_EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            // The primary sort is a column fragment chosen from the sort radio buttons. The
            // secondary sort switches to the cost-centre code when that filter is checked.
            parametros.put("ORDENACAO", getOrdenacao());  
            parametros.put("ORDENACAO_2", getOrdenacao_2()); 
            // TIPO_FOLHA must be put before FILTRO_TIPO_FOLHA, because getTipoFolha writes filtro
            // as a side effect. Swapping these lines would send the value left from the previous
            // print, which is "", in place of the current description.
            parametros.put("TIPO_FOLHA", getTipoFolha());
            parametros.put("FILTRO_TIPO_FOLHA", filtro);
            // getMostrarImpostos returns the constant 0, so IMPRIMIR_IMPOSTO is always 0.
            parametros.put("IMPRIMIR_IMPOSTO", getMostrarImpostos());
            // These options pass the isSelectedFlag result as it is, without the intValue
            // conversion used for the filter flags above.
            parametros.put("BUSCAR_MEDIA", chcBuscarMedia.isSelectedFlag());
            parametros.put("MEDIA_FERIAS", rdbFerias.isSelectedFlag());
            parametros.put("MEDIA_DEC", rdbDecSalario.isSelectedFlag());
            parametros.put("MEDIA_AVISO", rdbAviso.isSelectedFlag());
            parametros.put("DESC_TOTALIZADOR_COLAB", chcDescTotalizadorEvento.isSelectedFlag());
            parametros.put("P_FILTRAR_TIPO_PG_FOLHA", chkFiltrarTipoPagamentoFolha.isSelectedFlag());
            // Both ends of the payment-type range are sent even when its filter is unchecked. An
            // empty finder end is passed as null.
            parametros.put("P_ID_TIPO_PG_FOLHA_INICIAL", (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoInicial());
            parametros.put("P_ID_TIPO_PG_FOLHA_FINAL", (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoFinal());
            // Clearing filtro after it has been copied means the next print starts from "". If the
            // combo then has no selection, FILTRO_TIPO_FOLHA is sent as "".
            filtro = "";

            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Only ExceptionService from this point is caught and turned into a logged error plus
            // a dialog. Any runtime exception raised while building the map goes up to the caller.
            RelatorioService.exportSQL(getReport(), parametros, type);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String string) {
        // The checkbox is read directly here, so a checked collaborator filter with no
        // collaborator chosen in the finder is rejected.
        if (chkColaborador.isSelected() && ToolMethods.isNull(pnlColaborador.getCurrentObject())) {
            DialogsHelper.showError("Informe o Colaborador ");
            pnlColaborador.requestFocus();
            return false;
        } 
        if (chkEvento.isSelected()) {
            // An empty code field returns null from getLong, which is caught here before the
            // caches are compared.
            if (txtEventoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Evento Inicial.");
                txtEventoInicial.requestFocus();
                return false;
            }
            if (txtEventoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Evento Final.");
                txtEventoFinal.requestFocus();
                return false;
            }
            // longValue() is boxed to Long, so equals compares two Long values. If the user types
            // 15 but the cache still holds event 12, because no lookup found event 15, printing is
            // refused.
            if (eventoInicial == null || !txtEventoInicial.getLong().equals(eventoInicial.getCodigo().longValue())) {
                DialogsHelper.showError("Informe um Evento Inicial existente.");
                txtEventoInicial.requestFocus();
                return false;
            }
            if (eventoFinal == null || !txtEventoFinal.getLong().equals(eventoFinal.getCodigo().longValue())) {
                DialogsHelper.showError("Informe um Evento Final existente.");
                txtEventoFinal.requestFocus();
                return false;
            }
            // Compares the typed codes, which the checks above tie to the cached eventoInicial
            // and eventoFinal.
            if (txtEventoFinal.getLong() < txtEventoInicial.getLong()) {
                DialogsHelper.showError("Evento Inicial não pode ser maior que Evento Final.");
                txtEventoFinal.requestFocus();
                return false;
            }           
        }
        if (chcFiltrarPeriodo.isSelected()) {
            // Only the start of the first period field and the end of the second are required. The
            // other two dates may stay empty.
            if (txtPeriodoInicial.getInitialDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
            if (txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            // Uses a strict after(), so a start date on the same instant as the end date passes.
            if (txtPeriodoInicial.getInitialDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Periodo inicial deve ser antes da data final");
                txtPeriodoInicial.requestFocus();
                return false;
            }            
        }
        // A missing union id and an id of 0L are both rejected. The 0l literal is boxed to Long so
        // that equals can match the value returned by the finder.
        if (chcFiltrarSindicato.isSelected() && ((pnlSindicato.getValueIdentificadorCodigo() == null) || (((Long)pnlSindicato.getValueIdentificadorCodigo()).equals(0l)))) {
            DialogsHelper.showError("Informe o Sindicato.");
            pnlSindicato.requestFocus();
            return false;
        }
        
        // Both ends of the cost-centre range are required, because print calls intValue on each of
        // them without further checks.
        if (filtrarCentroCusto == 1 && ((pnlCentroCusto.getIdentificadorCodigoInicial() == null) || (pnlCentroCusto.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Informe o Centro de Custo Inicial e Final.");
            pnlCentroCusto.requestFocus();
            return false;
        }

        // The payment-type range is checked only while its checkbox is on, yet print sends its two
        // ends in every case.
        if ((chkFiltrarTipoPagamentoFolha.isSelected())) {
            if ((rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() == null) || (rangeTipoPagamentoFolha.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o Produto Inicial e Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            }
            // Both ends are unboxed and compared numerically. A start of 5 and an end of 3 are
            // rejected, while equal ends pass.
            if ((Long) rangeTipoPagamentoFolha.getIdentificadorCodigoInicial() > (Long) rangeTipoPagamentoFolha.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Produto Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeTipoPagamentoFolha.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when a menu node is selected and its list report's text is non-empty after
     * trimming. For example, a report value of "   " gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null) && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Shows the collaborator finder and sets the flag to 1 when checked, and hides it and sets 0
     * otherwise. The flag and the visibility therefore always change together.
     */
    private void exibirColaborador() {
        if (chkColaborador.isSelected()) {
            pnlColaborador.setVisible(true);
            filtrarColaborador = 1;
        } else {
            pnlColaborador.setVisible(false);
            filtrarColaborador = 0;
        }
    }

    private void txtEventoInicialFocusLost() {
        // Only positive codes are looked up. An empty field, 0 or a negative number leaves
        // eventoInicial and its description unchanged, and the equality check in validation then
        // catches any mismatch.
        if ((txtEventoInicial.getLong() != null) && (txtEventoInicial.getLong() > 0)) {
            try {
                // There are three outcomes: a found event fills the cache and the description; a
                // null result clears the cache and shows "Evento Inexistente."; an exception
                // leaves both the cache and the description as they were.
                eventoInicial = EventoUtilities.findEvento(txtEventoInicial.getLong());
                if (eventoInicial == null) {
                    txtDescEventoInicial.setText("Evento Inexistente.");
                } else {
                    txtDescEventoInicial.setText(eventoInicial.getDescricao());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (EventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private void txtEventoFinalFocusLost() {
        // Same rules as the start lookup: only positive codes are looked up, and eventoFinal keeps
        // its old value when the code is skipped or the lookup throws.
        if ((txtEventoFinal.getLong() != null) && (txtEventoFinal.getLong() > 0)) {
            try {
                eventoFinal = EventoUtilities.findEvento(txtEventoFinal.getLong());
                if (eventoFinal == null) {
                    txtDescEventoFinal.setText("Evento Inexistente.");
                } else {
                    txtDescEventoFinal.setText(eventoFinal.getDescricao());
                }
            } catch (EventoNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Keeps pnlEvento's visibility and filtrarEvento in step with the checkbox, so print sends the
     * event range only while the panel is shown.
     */
    private void exibirEvento() {
        if (chkEvento.isSelected()) {
            pnlEvento.setVisible(true);
            filtrarEvento = 1;
        } else {
            pnlEvento.setVisible(false);
            filtrarEvento = 0;
        }
    }

    /**
     * Only toggles visibility. Whether dates are filtered is decided by the checkbox state at
     * print time.
     */
    private void painelPeriodoVisible() {
        pnlPeriodo.setVisible(chcFiltrarPeriodo.isSelected());
    }
    
    private void painelSindicatoVisible() {
        pnlSindicato.setVisible(chcFiltrarSindicato.isSelected());
    }

    /**
     * The sort buttons are tested in a fixed order: event code, event description, collaborator
     * name, and registration number as the fallback. If both rdbCodigoEvento and
     * rdbNomeColaborador are selected, " E.CODIGO " wins.
     */
    private Object getOrdenacao() {
        if (rdbCodigoEvento.isSelected()) {
            return " E.CODIGO ";
        }
        if (rdbDescricaoEvento.isSelected()) {
            return "  e.DESCRICAO ";
        }
        if (rdbNomeColaborador.isSelected()) {
            return "  p.NOME ";
        }
        return " co.NUMERO_REGISTRO ";
    }
    
    /**
     * With the cost-centre filter checked this returns " c.codigo ". Otherwise it returns the same
     * fragment as the primary sort, so both ORDENACAO parameters carry the same value.
     */
    private Object getOrdenacao_2() {
        if (chcFiltrarCentroCusto.isSelected()) {
            return " c.codigo ";
        }
        return getOrdenacao();
    }
    
    /**
     * With no selection the constant -1 is returned and boxed as a Short, and filtro is left
     * untouched. Otherwise the selected TipoCalculo's description is stored in filtro and its
     * tipoFolha is returned.
     */
    private Short getTipoFolha() {
        if (cmbTipoCalculoFolha.getSelectedItem() == null) {
            return -1;
        } else {
            TipoCalculo tipoCalculo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();
            filtro = tipoCalculo.getDescricao();
            return tipoCalculo.getTipoFolha();
        }
    }

    /**
     * If the finder is cancelled and returns null, the stored eventoInicial is cleared but the
     * code field keeps its old text. isValidBeforePrint then rejects the print until an existing
     * event is chosen.
     */
    private void findEventoColaboradorInicial() {
        // The finder's result is stored straight into the cache, replacing whatever a typed lookup
        // put there.
        eventoInicial = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        if (eventoInicial == null) {
            txtDescEventoInicial.setText("Evento Inexistente.");
        } else {
            // Writing the chosen code into the field keeps the text and the cache equal, so the
            // existence check in isValidBeforePrint passes for a picked event.
            txtEventoInicial.setText(eventoInicial.getCodigo().toString());
            txtDescEventoInicial.setText(eventoInicial.getDescricao());
        }
    }

    private void findEventoColaboradorFinal() {
        // Same behaviour as the start finder. Cancelling clears eventoFinal, and validation then
        // refuses to print until an end event exists.
        eventoFinal = (Evento) FinderFrame.findOne(DAOFactory.getInstance().getEventoDAO());
        if (eventoFinal == null) {
            txtDescEventoFinal.setText("Evento Inexistente.");
        } else {
            txtEventoFinal.setText(eventoFinal.getCodigo().toString());
            txtDescEventoFinal.setText(eventoFinal.getDescricao());
        }
    }

    /**
     * Always returns 0, and this is the only source of the IMPRIMIR_IMPOSTO parameter.
     */
    private Integer getMostrarImpostos() {
        return 0;        
    }
    
    /**
     * Sets filtrarCentroCusto to 1 when the box is checked and to 0 otherwise. This flag is the
     * only thing that turns the cost-centre range on for print and validation.
     */
    private void exibirCentroCusto() {
        if (chcFiltrarCentroCusto.isSelected()) {
            filtrarCentroCusto = 1;
        } else {
            filtrarCentroCusto = 0;
        }
    }

    /**
     * Loads every TipoCalculo into the combo each time the frame is shown. If the lookup fails,
     * the combo is left as it is after the error dialog.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Every TipoCalculo is fetched through the generic find-all service with the TipoCalculo
        // DAO.
        Collection tiposCalculo = null;
        try {
            tiposCalculo = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Calculo Folha.");
            // Returning here keeps the previous model, so a failed reload leaves the earlier items
            // in place, or an empty combo if no reload has succeeded yet.
            return;
        }
        // A fresh DefaultComboBoxModel built from a non-empty array selects its first item.
        // getTipoFolha then returns that item's tipoFolha until the user picks another one, and an
        // empty result leaves no selection, which gives -1.
        cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(tiposCalculo.toArray()));
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoSearchButton btnPesquisarEventoFinal;
    private ContatoSearchButton btnPesquisarEventoInicial;
    private ContatoCheckBox chcBuscarMedia;
    private ContatoCheckBox chcDescTotalizadorEvento;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarPeriodo;
    private ContatoCheckBox chcFiltrarSindicato;
    private ContatoCheckBox chkColaborador;
    private ContatoCheckBox chkEvento;
    private ContatoCheckBox chkFiltrarTipoPagamentoFolha;
    private ContatoComboBox cmbTipoCalculoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup groupImposto;
    private ContatoButtonGroup groupMedia;
    /**
     * grupoMedia is the button group holding the three media radio buttons, so choosing one clears
     * the others.
     */
    private ContatoButtonGroup grupoMedia;
    private ContatoLabel lblSitFinal1;
    private ContatoLabel lblSitInicial8;
    private ContatoLabel lblSituacaoFinal1;
    private ContatoLabel lblSituacaoInicial1;
    private RangeEntityFinderFrame pnlCentroCusto;
    /**
     * Finder for a single collaborator. print reads its current object only when
     * filtrarColaborador is 1.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel pnlDescTotalizadorColab;
    private ContatoPanel pnlEvento;
    private ContatoPanel pnlFiltrarColaborador;
    private ContatoPanel pnlFiltrarColaborador1;
    private ContatoPanel pnlFiltrarColaborador2;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEvento;
    private ContatoPanel pnlFiltrarSindicato;
    private ContatoPanel pnlFiltrarTipoPagamentoFolha;
    private ContatoPanel pnlMedia;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPeriodo;
    private SearchEntityFrame pnlSindicato;
    private ContatoPanel pnlTipoPagamentoFolha;
    private PrintReportPanel printReportPanel1;
    /**
     * Range finder for payment types. Its two ids are always sent to the report, and validation
     * checks them only when chkFiltrarTipoPagamentoFolha is checked.
     */
    private RangeEntityFinderFrame rangeTipoPagamentoFolha;
    private ContatoRadioButton rdbAviso;
    private ContatoRadioButton rdbCodigoEvento;
    private ContatoRadioButton rdbDecSalario;
    private ContatoRadioButton rdbDescricaoEvento;
    private ContatoRadioButton rdbFerias;
    private ContatoRadioButton rdbNomeColaborador;
    private ContatoRadioButton rdbNumeroRegistro;
    private ContatoTextField txtDescEventoFinal;
    private ContatoTextField txtDescEventoInicial;
    private ContatoLongTextField txtEventoFinal;
    private ContatoLongTextField txtEventoInicial;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;
    // End of variables declaration//GEN-END:variables

    private void exibirMedia() {
        // Shows pnlMedia only while Buscar Media is checked. The MEDIA_* radio flags are still
        // sent when it is hidden, because print reads them regardless of this panel.
        if (chcBuscarMedia.isSelected()) {
            pnlMedia.setVisible(true);
        } else {
            pnlMedia.setVisible(false);
        }
    }
}
