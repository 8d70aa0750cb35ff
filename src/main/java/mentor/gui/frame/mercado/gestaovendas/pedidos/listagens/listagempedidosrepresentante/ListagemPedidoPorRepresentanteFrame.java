/*
 * Collects filter choices for a report that lists sales orders by representative, checks them, and
 * exports a compiled Jasper report. The constructor builds the widgets, registers the panel as the
 * print panel's listener, then wires the filter toggles and data sources. isValidBeforePrint
 * rejects missing or inconsistent input. print copies every choice into a CoreRequestContext under
 * fixed attribute names, merges in the default report parameters, passes the map to the
 * report-options service for the selected menu node, and then exports. The widgets are the only
 * state the two callbacks share.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidosrepresentante;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements PrintReportListener, so printReportPanel1 can call back into isValidBeforePrint and
 * print with the report name and the output option.
 */
public class ListagemPedidoPorRepresentanteFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemPedidoPorRepresentanteFrame.class);
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcImprimirCancelados;
    private ContatoCheckBox chcImprimirPedidos;
    private ContatoCheckBox chcImprimirRepresentantes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the three situation-filter radios so only one can be selected; print maps the selected
     * one to a FILTRAR_SITUACAO code.
     */
    private ContatoButtonGroup grupoRadioSituacao;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlAnaliticoSintetico;
    private SearchEntityFrame pnlFinderGrupoSituacao;
    private RangeEntityFinderFrame pnlRepresentante;
    private ContatoPanel pnlSelecaoDatas;
    private ContatoPanel pnlSelecaoDatas1;
    private ContatoPanel pnlSituacao;
    private RangeEntityFinderFrame pnlSituacaoPedidos;
    private PrintReportPanel printReportPanel1;
    /**
     * Together with rdbDataPrevSaida and rdbDataPrevFaturamento in contatoButtonGroup3, this
     * selects which order date the period applies to, sent as TIPO_DATA 0, 1 or 2.
     */
    private ContatoRadioButton rdbDataEmissao;
    /**
     * This is the option labelled as no situation filter; when it is selected, print sends
     * FILTRAR_SITUACAO 0 and no situation IDs.
     */
    private ContatoRadioButton rdbDataEmissao1;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoRadioButton rdbFiltrarGrupoSituacao;
    private ContatoRadioButton rdbFiltrarRangeSituacao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first, because every widget field is null until it creates them, and
     * both setListener and initFields dereference those fields.
     */
    public ListagemPedidoPorRepresentanteFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
        initFields();
    }

    /**
     * Sets the default choices and binds each finder to its DAO, so the finders can look up
     * representatives, order situations and situation groups.
     */
    private void initFields() {

        // Defaults the date type to emission date, so an untouched form sends TIPO_DATA 0.
        rdbDataEmissao.setSelected(true);
        // Links each toggle to the finder panel it governs, so the representative range, situation
        // range and situation group finders follow their check box or radio.
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        rdbFiltrarRangeSituacao.addComponentToControlVisibility(pnlSituacaoPedidos);
        rdbFiltrarGrupoSituacao.addComponentToControlVisibility(pnlFinderGrupoSituacao);
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
        pnlFinderGrupoSituacao.setBaseDAO(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
        // Preselects the no-filter situation radio, so print falls into its final else branch and
        // isValidBeforePrint skips both situation checks until the user picks another option.
        rdbDataEmissao1.setSelected(true);
    }

    /**
     * Creates every widget before any layout code runs, because later steps add some components to
     * others and put radios into button groups.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        grupoRadioSituacao = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        pnlSelecaoDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        pnlAnaliticoSintetico = new ContatoPanel();
        chcImprimirRepresentantes = new ContatoCheckBox();
        chcImprimirPedidos = new ContatoCheckBox();
        chcImprimirCancelados = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlRepresentante = new RangeEntityFinderFrame();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlSituacao = new ContatoPanel();
        pnlSelecaoDatas1 = new ContatoPanel();
        rdbDataEmissao1 = new ContatoRadioButton();
        rdbFiltrarRangeSituacao = new ContatoRadioButton();
        rdbFiltrarGrupoSituacao = new ContatoRadioButton();
        pnlSituacaoPedidos = new RangeEntityFinderFrame();
        pnlFinderGrupoSituacao = new SearchEntityFrame();

        // The outer panel uses GridBagLayout, and its children are placed by row: the
        // representative finder in row 1, the situation panel in row 4 and the main column
        // contatoPanel1 in row 8.
        setLayout(new GridBagLayout());

        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Sele\u00e7\u00e3o de Datas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMaximumSize(new Dimension(150, 55));
        pnlSelecaoDatas.setMinimumSize(new Dimension(450, 55));
        pnlSelecaoDatas.setPreferredSize(new Dimension(450, 55));

        contatoButtonGroup3.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emiss\u00e3o");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataEmissao, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevSaida, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Inside contatoPanel1, sections sit in column 1 at rows 1, 2, 6, 10 and 11. Empty rows
        // take no space, so the gaps only fix the order: date type, date fields, report type,
        // closing text, print panel.
        contatoPanel1.add(pnlSelecaoDatas, gridBagConstraints);

        pnlAnaliticoSintetico.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relat\u00f3rio", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico.setMaximumSize(new Dimension(150, 55));
        pnlAnaliticoSintetico.setMinimumSize(new Dimension(450, 55));
        pnlAnaliticoSintetico.setPreferredSize(new Dimension(450, 55));

        // These three check boxes are independent, not grouped, and each is sent to the report as
        // its own IMPRIMIR_ flag.
        chcImprimirRepresentantes.setText("Imprimir Representantes");
        pnlAnaliticoSintetico.add(chcImprimirRepresentantes, new GridBagConstraints());

        chcImprimirPedidos.setText("Imprimir Pedidos");
        pnlAnaliticoSintetico.add(chcImprimirPedidos, new GridBagConstraints());

        chcImprimirCancelados.setText("Imprimir Pedidos Cancelados");
        pnlAnaliticoSintetico.add(chcImprimirCancelados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlAnaliticoSintetico, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new Dimension(450, 55));
        jPanel2.setPreferredSize(new Dimension(450, 55));

        // The two labels use default constraints, so they fall into the first row one after the
        // other. The date fields below are then put in row 1, start date in column 0 and end date
        // in column 1, which places each field under its label.
        lblCodInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // A vertical weight of 10 gives the print panel most of the spare height in contatoPanel1,
        // so the sections above stay packed toward the top.
        gridBagConstraints.weighty = 10.0;
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Weights of 1.0 let contatoPanel1 take the outer panel's spare width and height, and
        // PAGE_START keeps it at the top of its cell.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlRepresentante, gridBagConstraints);

        chcFiltrarRepresentante.setText("Filtrar por Representante");
        add(chcFiltrarRepresentante, new GridBagConstraints());

        pnlSelecaoDatas1.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Situa\u00e7\u00e3o", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas1.setMaximumSize(new Dimension(150, 55));
        pnlSelecaoDatas1.setMinimumSize(new Dimension(450, 55));
        pnlSelecaoDatas1.setPreferredSize(new Dimension(450, 55));

        // The situation options share grupoRadioSituacao. Its finders stack under the radios, with
        // the group finder in row 1 and the range finder in row 2.
        grupoRadioSituacao.add(rdbDataEmissao1);
        rdbDataEmissao1.setText("N\u00e3o Filtrar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas1.add(rdbDataEmissao1, gridBagConstraints);

        grupoRadioSituacao.add(rdbFiltrarRangeSituacao);
        rdbFiltrarRangeSituacao.setText("Inicial Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas1.add(rdbFiltrarRangeSituacao, gridBagConstraints);

        grupoRadioSituacao.add(rdbFiltrarGrupoSituacao);
        rdbFiltrarGrupoSituacao.setText("Grupo Situa\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas1.add(rdbFiltrarGrupoSituacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlSituacao.add(pnlSelecaoDatas1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlSituacao.add(pnlSituacaoPedidos, gridBagConstraints);

        pnlFinderGrupoSituacao.setBorder(BorderFactory.createTitledBorder("Grupo Situa\u00e7\u00e3o"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlSituacao.add(pnlFinderGrupoSituacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlSituacao, gridBagConstraints);
    }

    /**
     * Builds the report parameters only from the current widget values. It assumes
     * isValidBeforePrint has accepted them, because both dates and the chosen situation IDs are
     * read without null checks.
     */
    @Override
    public void print(String name, int op) {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
        // The representative range IDs are sent even when the filter box is off;
        // FILTRAR_REPRESENTANTE is what tells the report whether to apply them.
        r.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        r.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
        r.setAttribute("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
        // Codes for FILTRAR_SITUACAO: 0 means no filter, 1 a start/end range of situations, 2 a
        // situation group.
        Short naoFiltrarSituacao = (short) 0;
        Short filtrarRangeSituacao = (short) 1;
        Short filtrarGrupoSituacao = (short) 2;
        Short filtroSitucao;
        // Only the IDs of the chosen situation filter are added. For example, with the group radio
        // selected, the context gets FILTRAR_SITUACAO 2 and P_ID_GRUPO_SITUACAO, and no
        // ID_SITUACAO_INICIAL or ID_SITUACAO_FINAL keys.
        if (rdbFiltrarRangeSituacao.isSelected()) {
            filtroSitucao = filtrarRangeSituacao;
            r.setAttribute("ID_SITUACAO_INICIAL", pnlSituacaoPedidos.getIdentificadorCodigoInicial());
            r.setAttribute("ID_SITUACAO_FINAL", pnlSituacaoPedidos.getIdentificadorCodigoFinal());
        } else if (rdbFiltrarGrupoSituacao.isSelected()) {
            filtroSitucao = filtrarGrupoSituacao;
            r.setAttribute("P_ID_GRUPO_SITUACAO", pnlFinderGrupoSituacao.getValueIdentificadorCodigo());
        } else {
            filtroSitucao = naoFiltrarSituacao;
        }

        r.setAttribute("FILTRAR_SITUACAO", filtroSitucao);
        // The last branch sends 2 whenever neither emission date nor expected departure date is
        // selected. With the three radios grouped and one preselected, that case is expected
        // billing date.
        if (rdbDataEmissao.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 0);
        } else if (rdbDataPrevSaida.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 1);
        } else {
            r.setAttribute("TIPO_DATA", (short) 2);
        }
        // FECHO carries the closing text built by completaFechoRelatorioFrame1.
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("IMPRIMIR_REPRESENTANTE", chcImprimirRepresentantes.isSelectedFlag());
        r.setAttribute("IMPRIMIR_CANCELADOS", chcImprimirCancelados.isSelectedFlag());
        r.setAttribute("IMPRIMIR_PEDIDOS", chcImprimirPedidos.isSelectedFlag());

        try {
            // The compiled report is found relative to the process working directory, so the
            // application must be started from the folder that contains reports.
            String path = System.getProperty("user.dir") + File.separator + "reports" + File.separator + "mercado" + File.separator + "gestaovendas"
                    + File.separator + "pedido" + File.separator + "listagens" + File.separator + "listagempedidosrepresentante" + File.separator + "LISTAGEM_PEDIDOS_POR_REPRESENTANTE.jasper";
            // The form values are copied into a new map first. putAll then adds the default
            // parameters, and any default with the same key as a form value overwrites it.
            HashMap params = new HashMap(r.toHashMap());
            params.putAll(RelatorioService.getDefaultParams(null));
             // The options service runs setarParametrosRelatorio with the same params map that is
             // exported next, together with the menu node currently selected in MenuDispatcher.
             CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // op is passed through unchanged from the print panel and picks the output mode of the
            // export.
            RelatorioService.exportHibernate(path, params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Most show a message, move focus
     * to the offending field and return false; the last return true allows printing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Both dates are required. The null checks must come before the comparison below, which
        // calls before on the end date and passes the start date.
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before is strict, so equal dates pass. A one-day period with the same start and end is
        // accepted, while an end one day before the start is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Representative range validity is left to pnlRepresentante.isValidInfo. No message is
        // shown here, and when the filter box is off the range is not checked at all.
        if (chcFiltrarRepresentante.isSelected() && !pnlRepresentante.isValidInfo()) {
            return false;
        }
        // For the group filter, both a null and a zero group identifier count as not informed, so
        // a finder left at 0L is rejected just like an empty one.
        if (rdbFiltrarGrupoSituacao.isSelected()
                && (ToolMethods.isEquals(pnlFinderGrupoSituacao.getValueIdentificadorCodigo(), null)
                || (ToolMethods.isEquals(pnlFinderGrupoSituacao.getValueIdentificadorCodigo(), 0l)))) {
            DialogsHelper.showError("Grupo de Situacao deve ser informado");
            pnlFinderGrupoSituacao.requestFocus();
            return false;
        }
        // For the range filter, both ends must be non-null. Nothing here checks that the start
        // comes before the end, and the no-filter option needs no situation data.
        if (rdbFiltrarRangeSituacao.isSelected()
                && (ToolMethods.isEquals(pnlSituacaoPedidos.getIdentificadorCodigoFinal(), null)
                || (ToolMethods.isEquals(pnlSituacaoPedidos.getIdentificadorCodigoInicial(), null)))) {
            DialogsHelper.showError("Situações de Pedido devem ser informadas");
            pnlSituacaoPedidos.requestFocus();
            return false;
        }

        return true;
    }
}
