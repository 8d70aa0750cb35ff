/*
 * Builds a Swing filter panel for a listing report of service requests, validates the chosen
 * filters and asks a backend service operation to render the report as a JasperPrint. The
 * constructor creates and lays out every widget, then wires defaults, checkbox-driven visibility
 * and a data-access object for each range finder. isValidBeforePrint stops at the first enabled
 * filter whose range is incomplete. print copies every radio choice, checkbox flag and range bound
 * into one CoreRequestContext, runs the "gerarListagemSolicitacaoServico" operation and exports
 * the result in the requested format. All shared state is the widget fields, which print and
 * isValidBeforePrint read at call time.
 */
package mentor.gui.frame.manutencequipamentos.relatorios;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as its own PrintReportListener: the embedded PrintReportPanel gets this object as listener
 * in initFields, so report actions from that panel land in print and isValidBeforePrint below.
 */
public class ListagemSolicitacaoServicoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's failure branch, where it records the service exception together with
     * its stack trace.
     */
    private final TLogger logger;

    /**
     * initComponents must run before initFields, because initFields dereferences widgets that only
     * exist once initComponents has assigned them; swapping the two calls would throw a
     * NullPointerException on the first listener or DAO setup.
     */
    public ListagemSolicitacaoServicoFrame() {
        logger = TLogger.get(getClass());
        initComponents();
        initFields();
    }

    /**
     * Creates all widgets and stacks them in one column of this panel's GridBagLayout, where gridy
     * alone fixes the vertical order. The rows are: 0 status, 1 previous-request choice, 2
     * show-previous checkbox, 3–4 registration date, 5–6 asset stop date, 7–8 requester, 9–10
     * asset, 11–12 asset location, 13–14 company, 17 closing text, 18 print panel. Rows 15 and 16
     * hold nothing and take no height. Each filter takes two rows: a bordered header with a
     * checkbox, then its range widget.
     */
    private void initComponents() {
        // Each button group makes its radio buttons mutually exclusive, so exactly one status and
        // one previous-request choice can be on. print depends on that when it picks the first
        // selected button.
        groupStatus = new ContatoButtonGroup();
        groupAnterior = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDataCadastro = new ContatoRangeDateField();
        pnlFiltrarDataCadastro = new ContatoPanel();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlFiltrarDataParada = new ContatoPanel();
        chcFiltrarDataParada = new ContatoCheckBox();
        pnlDataParada = new ContatoRangeDateField();
        pnlFiltrarEquipamento = new ContatoPanel();
        chcFiltrarEquipamento = new ContatoCheckBox();
        pnlEquipamento = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarSolcitante = new ContatoPanel();
        chcFiltrarSolicitante = new ContatoCheckBox();
        pnlSolicitante = new RangeEntityFinderFrame();
        pnlStatus = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbFechadas = new ContatoRadioButton();
        rdbCanceladas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();
        pnlStatus1 = new ContatoPanel();
        rdbPossui = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        rdbNaoPossui = new ContatoRadioButton();
        pnlFiltrarLocalizacaoAtivo = new ContatoPanel();
        chcFiltrarLocalizacaoAtivo = new ContatoCheckBox();
        pnlLocalizacaoAtivo = new RangeEntityFinderFrame();
        chcExibirSolicitacaoAnterior = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // This cell is the only one with weighty 1.0, so the print panel's row absorbs all spare
        // vertical height. NORTH anchoring keeps the print panel, and the rows above it, packed at
        // the top instead of spread out.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        // The 652-pixel minimum width matches the width given to every checkbox header, so each
        // range widget lines up under its header when the frame is narrow.
        pnlDataCadastro.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataCadastro, gridBagConstraints);
        // A titled border with an empty caption draws only the frame around the checkbox, giving
        // each filter header a visible box without a title.
        pnlFiltrarDataCadastro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new Dimension(652, 30));
        // This checkbox controls whether the registration-date range is shown (see initFields) and
        // whether print sends it as an active filter.
        chcFiltrarDataCadastro.setText("Filtrar Data Cadastro");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataCadastro.add(chcFiltrarDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataCadastro, gridBagConstraints);
        pnlFiltrarDataParada.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataParada.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataParada.setPreferredSize(new Dimension(652, 30));
        // Guards the asset stop-date range in the same way the registration-date checkbox guards
        // its own range.
        chcFiltrarDataParada.setText("Filtrar Data Parada Ativo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarDataParada.add(chcFiltrarDataParada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataParada, gridBagConstraints);
        pnlDataParada.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataParada, gridBagConstraints);
        pnlFiltrarEquipamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEquipamento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEquipamento.setPreferredSize(new Dimension(652, 30));
        // The asset range below is backed by the equipment DAO set in initFields.
        chcFiltrarEquipamento.setText("Filtrar Ativo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEquipamento.add(chcFiltrarEquipamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEquipamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEquipamento, gridBagConstraints);
        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));
        // The company range below is searched through the company DAO set in initFields.
        chcFiltrarEmpresa.setText("Filtrar Empresa");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);
        // This header sits at row 7, above the asset filter, even though it is declared after the
        // company widgets: gridy, not the order of add calls, sets the position.
        pnlFiltrarSolcitante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSolcitante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarSolcitante.setPreferredSize(new Dimension(652, 30));
        chcFiltrarSolicitante.setText("Filtrar Solicitante");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarSolcitante.add(chcFiltrarSolicitante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSolcitante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSolicitante, gridBagConstraints);

        // rdbFechadas carries the caption "Aceitas" but print maps it to the FECHADA status
        // constant; the on-screen caption and the value sent differ.
        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));
        groupStatus.add(rdbAbertas);
        rdbAbertas.setText("Abertas");

        // No gridx or gridy is set here, so this first button keeps the default relative
        // placement, while the next three give explicit columns 1 to 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbAbertas, gridBagConstraints);
        groupStatus.add(rdbFechadas);
        rdbFechadas.setText("Aceitas");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbFechadas, gridBagConstraints);
        groupStatus.add(rdbCanceladas);
        rdbCanceladas.setText("Canceladas");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbCanceladas, gridBagConstraints);
        groupStatus.add(rdbTodas);
        rdbTodas.setText("Todas");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus.add(rdbTodas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus, gridBagConstraints);
        // Choices for the previous-request filter. print encodes them as a short: Possui 0, Não
        // Possui 1, Ambos 2.
        pnlStatus1.setBorder(BorderFactory.createTitledBorder("Solicitação Anterior"));
        groupAnterior.add(rdbPossui);
        rdbPossui.setText("Possui");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus1.add(rdbPossui, gridBagConstraints);
        groupAnterior.add(rdbAmbos);
        rdbAmbos.setText("Ambos");

        // Ambos is added second but given column 2, and Não Possui, added third, gets column 1.
        // The columns in the constraints, not the add order, decide where each button sits.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus1.add(rdbAmbos, gridBagConstraints);
        groupAnterior.add(rdbNaoPossui);
        rdbNaoPossui.setText("Não Possui");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlStatus1.add(rdbNaoPossui, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus1, gridBagConstraints);
        pnlFiltrarLocalizacaoAtivo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacaoAtivo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarLocalizacaoAtivo.setPreferredSize(new Dimension(652, 30));
        // Toggles the asset-location range at rows 11–12, backed by the location DAO.
        chcFiltrarLocalizacaoAtivo.setText("Filtrar Localizacao Ativo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarLocalizacaoAtivo.add(chcFiltrarLocalizacaoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLocalizacaoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);
        // This checkbox has no range under it. Its state goes straight to print as
        // EXIBIR_SOLICITACAO_ANTERIOR, and it uses a smaller 3-pixel top inset than the 5 used for
        // the other rows.
        chcExibirSolicitacaoAnterior.setText("Exibir Solicitações Anteriores");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chcExibirSolicitacaoAnterior, gridBagConstraints);
    }

    /**
     * Runs once after initComponents. It sets the defaults and the links between widgets that the
     * layout code does not set.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // With these defaults, an untouched form sends STATUS 3 and SOLICITACAO_ANTERIOR 2 from
        // print, the fall-through values for "all".
        rdbTodas.setSelected(true);
        rdbAmbos.setSelected(true);
        // Each filter checkbox is bound to its range widget, so that widget is shown only while
        // the box is checked. Unchecked filters therefore start with their ranges hidden.
        chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDataCadastro, true);
        chcFiltrarDataParada.addComponentToControlVisibility(pnlDataParada, true);
        chcFiltrarSolicitante.addComponentToControlVisibility(pnlSolicitante, true);
        chcFiltrarEquipamento.addComponentToControlVisibility(pnlEquipamento, true);
        chcFiltrarLocalizacaoAtivo.addComponentToControlVisibility(pnlLocalizacaoAtivo, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        // Each range finder needs its DAO to look up the entities a user types or searches for.
        // The initial and final codes that print reads come from these lookups.
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlEquipamento.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
    }

    /**
     * Builds the whole request from the current widget state. The string keys set here are what
     * the service operation receives, so renaming a key changes what the report sees. There is no
     * validation in this method; it relies on isValidBeforePrint having passed.
     */
    @Override
    public void print(String acao, int tipo) {
        CoreRequestContext requestContext = new CoreRequestContext();
        // Nested conditional in which the first selected button wins. For example, with Canceladas
        // selected, Abertas and Fechadas are false, so CANCELADO's value is sent. With Todas
        // selected, every test fails and the literal (short) 3 is sent.
        requestContext.setAttribute("STATUS", rdbAbertas.isSelected() ? EnumConstStatusOrdemServico.ABERTO.getValue() : rdbFechadas.isSelected() ? EnumConstStatusOrdemServico.FECHADA.getValue() : rdbCanceladas.isSelected() ? EnumConstStatusOrdemServico.CANCELADO.getValue() : (short) 3);

        // Same pattern for the previous-request choice. Possui gives 0, Não Possui gives 1, and
        // anything else, which with the group means Ambos, gives 2.
        requestContext.setAttribute("SOLICITACAO_ANTERIOR", rdbPossui.isSelected() ? (short) 0 : rdbNaoPossui.isSelected() ? (short) 1 : (short) 2);
        // Range bounds are always sent, even when their filter is unchecked and the widget is
        // hidden. The matching FILTRAR_* flag is what tells the service whether to apply each
        // pair.
        requestContext.setAttribute("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
        requestContext.setAttribute("DATA_CADASTRO_INICIAL", pnlDataCadastro.getDataInicial());
        requestContext.setAttribute("DATA_CADASTRO_FINAL", pnlDataCadastro.getDataFinal());
        requestContext.setAttribute("FILTRAR_DATA_PARADA", chcFiltrarDataParada.isSelectedFlag());
        requestContext.setAttribute("DATA_PARADA_INICIAL", pnlDataParada.getDataInicial());
        requestContext.setAttribute("DATA_PARADA_FINAL", pnlDataParada.getDataFinal());
        requestContext.setAttribute("FILTRAR_SOLICITANTE", chcFiltrarSolicitante.isSelectedFlag());
        // For entity ranges, the bounds sent are the identifying codes of the first and last
        // selected entities, not the entities themselves.
        requestContext.setAttribute("SOLICITANTE_INICIAL", pnlSolicitante.getIdentificadorCodigoInicial());
        requestContext.setAttribute("SOLICITANTE_FINAL", pnlSolicitante.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_ATIVO", chcFiltrarEquipamento.isSelectedFlag());
        requestContext.setAttribute("ATIVO_INICIAL", pnlEquipamento.getIdentificadorCodigoInicial());
        requestContext.setAttribute("ATIVO_FINAL", pnlEquipamento.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_LOCALIZACAO_ATIVO", chcFiltrarLocalizacaoAtivo.isSelectedFlag());
        requestContext.setAttribute("LOCALIZACAO_ATIVO_INICIAL", pnlLocalizacaoAtivo.getIdentificadorCodigoInicial());
        requestContext.setAttribute("LOCALIZACAO_ATIVO_FINAL", pnlLocalizacaoAtivo.getIdentificadorCodigoFinal());
        requestContext.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        requestContext.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        requestContext.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
        // This is a plain on/off display option with no range attached.
        requestContext.setAttribute("EXIBIR_SOLICITACAO_ANTERIOR", chcExibirSolicitacaoAnterior.isSelectedFlag());
        // Adds the closing text gathered by the embedded CompletaFechoRelatorioFrame to the report
        // parameters.
        requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        // Default report parameters are built for the currently logged-in company, so the same
        // filters can produce different headers under another company.
        requestContext.setAttribute("DEFAULT_PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // Passes the currently selected menu node with the request, alongside the filters.
        requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        JasperPrint report;
        try {
            // The service returns a generic result that is cast to JasperPrint. Only
            // ExceptionService is caught below, so any other runtime failure propagates to the
            // caller of print.
            report = (JasperPrint) CoreServiceFactory.getServiceSolicitacaoServico().execute(requestContext, "gerarListagemSolicitacaoServico");
            // tipo comes from the print panel's callback and selects the export format or
            // destination; export only runs when generation succeeded.
            RelatorioService.export(tipo, report);
        } catch (ExceptionService ex) {
            // On failure the user sees a generic dialog, while the real cause is written to the
            // log with its stack trace.
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the filters in a fixed order and returns false at the first enabled one whose range
     * is missing a bound, after showing that filter's message. For example, with registration date
     * checked and only the start date filled, the first test fires and later filters are not
     * checked. Unchecked filters never block, even if their ranges are empty.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (chcFiltrarDataCadastro.isSelected() && ((pnlDataCadastro.getDataInicial() == null) || (pnlDataCadastro.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Cadastro Inicial e Final!");
            return false;
        }
        if (chcFiltrarDataParada.isSelected() && ((pnlDataParada.getDataInicial() == null) || (pnlDataParada.getDataFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe a Data de Parada Inicial e Final!");
            return false;
        }
        // Both bounds of the requester range must be present. A single requester is selected by
        // giving the same code as start and end.
        if (chcFiltrarSolicitante.isSelected() && ((pnlSolicitante.getIdentificadorCodigoInicial() == null) || (pnlSolicitante.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo de Solicitação Inicial e Final!");
            return false;
        }
        if (chcFiltrarEquipamento.isSelected() && ((pnlEquipamento.getIdentificadorCodigoInicial() == null) || (pnlEquipamento.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe o Ativo Inicial e Final!");
            return false;
        }
        if (chcFiltrarLocalizacaoAtivo.isSelected() && ((pnlLocalizacaoAtivo.getIdentificadorCodigoInicial() == null) || (pnlLocalizacaoAtivo.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe o Localizacao Ativo Inicial e Final!");
            return false;
        }
        if (chcFiltrarEmpresa.isSelected() && ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
            return false;
        }
        // Reached only when every enabled filter has both bounds set.
        return true;
    }

    /**
     * Every widget below is assigned in initComponents. print and isValidBeforePrint read them
     * directly, so these fields are the panel's only state.
     */
    private ContatoCheckBox chcExibirSolicitacaoAnterior;
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataParada;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEquipamento;
    private ContatoCheckBox chcFiltrarLocalizacaoAtivo;
    private ContatoCheckBox chcFiltrarSolicitante;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupAnterior;
    private ContatoButtonGroup groupStatus;
    private ContatoRangeDateField pnlDataCadastro;
    private ContatoRangeDateField pnlDataParada;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEquipamento;
    private ContatoPanel pnlFiltrarDataCadastro;
    private ContatoPanel pnlFiltrarDataParada;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarEquipamento;
    private ContatoPanel pnlFiltrarLocalizacaoAtivo;
    private ContatoPanel pnlFiltrarSolcitante;
    private RangeEntityFinderFrame pnlLocalizacaoAtivo;
    private RangeEntityFinderFrame pnlSolicitante;
    private ContatoPanel pnlStatus;
    private ContatoPanel pnlStatus1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbCanceladas;
    private ContatoRadioButton rdbFechadas;
    private ContatoRadioButton rdbNaoPossui;
    private ContatoRadioButton rdbPossui;
    private ContatoRadioButton rdbTodas;
}
