/*
 * Swing panel that builds an employee work-record (CTPS) update report. The user sets filters for
 * cost center, admission date range and registration number range, plus a flag for printing the
 * schedule board. The PrintReportPanel calls print, which runs the employee query in
 * getColaboradores and then does one Jasper export per employee found. Before each export it
 * fetches that employee's salary, union contribution, vacation, transfer and absence lists.
 * Imported contribution and vacation records are turned into payroll and vacation objects, merged
 * into the fetched lists and sorted by date. The two registration fields are checked on focus
 * loss, and non-numeric text in either one clears both.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AtualizacaoContribuicaoSindical;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementorbinary.model.ArqFotoColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JRImageRenderer;

/**
 * Acts as the print listener of its own PrintReportPanel and as the focus listener of its two
 * registration text fields.
 */
public class RelatorioAtualizacaoDadosCTPSFrame extends javax.swing.JPanel implements PrintReportListener, FocusListener {

    /**
     * Logs the exception behind each error dialog that print shows.
     */
    private TLogger logger = TLogger.get(RelatorioAtualizacaoDadosCTPSFrame.class);

    /**
     * Menu node selected when the panel was built; it is read only in the constructor, so a later
     * menu change does not update it, and isValidBeforePrint refuses to print while it is null.
     */
    private Nodo nodo;
    private ContatoCheckBox chkFiltrarDataAdmissao;
    private ContatoCheckBox chkFiltrarNumeroRegistro;
    private ContatoCheckBox chkImprimirQuadroHorario;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private CentroCustoSearchFrame pnlCentroCusto;
    /**
     * Both of its dates are always sent to the employee query; the admission flag is sent with
     * them, and the query receives both.
     */
    private ContatoRangeDateField pnlDataAdmissao;
    private ContatoPanel pnlDataAdmissaoColaborador;
    private ContatoPanel pnlFiltrarDataAdmissao;
    private ContatoPanel pnlFiltrarNumeroRegistro;
    private ContatoPanel pnlImprimirQuadroHorario;
    private ContatoPanel pnlInicialFinal;
    private PrintReportPanel printReportPanel1;
    /**
     * Together with txtInicial, holds the registration range as raw text; getColaboradores sends
     * both texts whether or not the number filter is ticked.
     */
    private ContatoTextField txtFinal;
    private ContatoTextField txtInicial;

    /**
     * initComponents must run first, because every field used below is still null until it creates
     * them.
     */
    public RelatorioAtualizacaoDadosCTPSFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();

        // Makes print and isValidBeforePrint of this panel the callbacks of the print button
        // panel.
        printReportPanel1.setListener(this);
        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);

        // Both registration fields share one focusLost handler, which tells them apart by the
        // event source.
        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);
    }

    /**
     * Preselects one employee by ticking the registration filter and putting its number in both
     * bounds, so the range holds one value; registration 150 gives Inicial 150 and Final 150. A
     * null employee leaves the panel as the no-arg constructor does.
     */
    public RelatorioAtualizacaoDadosCTPSFrame(Colaborador colaborador) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();

        printReportPanel1.setListener(this);
        chkFiltrarNumeroRegistro.addComponentToControlVisibility(pnlInicialFinal, true);
        chkFiltrarDataAdmissao.addComponentToControlVisibility(pnlDataAdmissaoColaborador, true);

        txtInicial.addFocusListener(this);
        txtFinal.addFocusListener(this);

        if (colaborador != null) {
            chkFiltrarNumeroRegistro.setSelected(true);
            // setText does not move focus, so focusLost does not check these values.
            txtInicial.setText(colaborador.getNumeroRegistro());
            txtFinal.setText(colaborador.getNumeroRegistro());
        }
    }

    /**
     * Lays out one GridBag column: cost center at row 0, date filter checkbox at row 1, date range
     * at row 2, number filter checkbox at row 3, number range at row 4, schedule checkbox at row 5
     * and the print panel at row 9. Rows 6 to 8 hold nothing and take no height, so the print
     * panel sits right under row 5.
     */
    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlFiltrarDataAdmissao = new ContatoPanel();
        chkFiltrarDataAdmissao = new ContatoCheckBox();
        pnlDataAdmissaoColaborador = new ContatoPanel();
        pnlDataAdmissao = new ContatoRangeDateField();
        pnlFiltrarNumeroRegistro = new ContatoPanel();
        chkFiltrarNumeroRegistro = new ContatoCheckBox();
        pnlInicialFinal = new ContatoPanel();
        lblInicial = new ContatoLabel();
        lblFinal = new ContatoLabel();
        txtInicial = new ContatoTextField();
        txtFinal = new ContatoTextField();
        pnlImprimirQuadroHorario = new ContatoPanel();
        chkImprimirQuadroHorario = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlCentroCusto.setMinimumSize(new Dimension(652, 46));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // An empty title gives a plain frame around the panel.
        pnlFiltrarDataAdmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataAdmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataAdmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataAdmissao.setText("Filtrar Data de Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataAdmissao.add(chkFiltrarDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataAdmissao, gridBagConstraints);

        pnlDataAdmissaoColaborador.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataAdmissaoColaborador.setMinimumSize(new Dimension(652, 48));
        pnlDataAdmissaoColaborador.setPreferredSize(new Dimension(652, 48));

        pnlDataAdmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataAdmissaoColaborador.add(pnlDataAdmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataAdmissaoColaborador, gridBagConstraints);

        pnlFiltrarNumeroRegistro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarNumeroRegistro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarNumeroRegistro.setPreferredSize(new Dimension(652, 30));

        chkFiltrarNumeroRegistro.setText("Filtrar Número de Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarNumeroRegistro.add(chkFiltrarNumeroRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarNumeroRegistro, gridBagConstraints);

        pnlInicialFinal.setBorder(BorderFactory.createTitledBorder(""));
        pnlInicialFinal.setMinimumSize(new Dimension(652, 48));
        pnlInicialFinal.setPreferredSize(new Dimension(652, 48));

        // Both labels keep the default RELATIVE gridx and gridy, so they land at row 0 in columns
        // 0 and 1, above the text fields that are placed explicitly in row 1.
        lblInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInicialFinal.add(lblInicial, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInicialFinal.add(lblFinal, gridBagConstraints);

        txtInicial.setMinimumSize(new Dimension(120, 18));
        txtInicial.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInicialFinal.add(txtInicial, gridBagConstraints);

        txtFinal.setMinimumSize(new Dimension(120, 18));
        txtFinal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInicialFinal.add(txtFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlInicialFinal, gridBagConstraints);

        pnlImprimirQuadroHorario.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirQuadroHorario.setMinimumSize(new Dimension(652, 30));
        pnlImprimirQuadroHorario.setPreferredSize(new Dimension(652, 30));

        chkImprimirQuadroHorario.setText("Imprimir Quadro de Horário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirQuadroHorario.add(chkImprimirQuadroHorario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirQuadroHorario, gridBagConstraints);
    }

    /**
     * Relative report path built with the platform separator; on Windows it is
     * reports\rh\colaborador\atualizacaoctps\OUTROS_ATUALIZACAO_CTPS.jasper.
     */
    public String getReport() {
        return "reports" + File.separator + "rh" + File.separator + "colaborador" + File.separator + "atualizacaoctps" + File.separator + "OUTROS_ATUALIZACAO_CTPS.jasper";
    }

    /**
     * Makes one export per employee, so three matching employees give three exports. Any
     * ExceptionService thrown during the loop ends it: exports already made stay, the rest are
     * skipped, and the message shows in an error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {

            List colaboradores = getColaboradores();
            // Thrown here so the catch below shows the no-result message and nothing is exported.
            if (colaboradores.isEmpty()) {
                throw new ExceptionService("Não foi encontrados Colaboradores com os parametros informados.");
            }
            for (Object objj : colaboradores) {
                Colaborador colaborador = (Colaborador) objj;

                // A new context per employee holds only the employee attribute, and all seven
                // service calls below share it.
                CoreRequestContext r = new CoreRequestContext();
                HashMap m = new HashMap();
                r.setAttribute("colaborador", colaborador);

                List colaboradorSalario = (List) ServiceFactory.getColaboradorService().execute(r, "getColaboradorSalario");
                // This list and feriasMentor are added to below, so the services must return lists
                // that accept add.
                List lancamentoSindical = (List) ServiceFactory.getColaboradorService().execute(r, "getEventosContSind");
                List feriasMentor = (List) ServiceFactory.getColaboradorService().execute(r, "getFeriasColaborador");
                List atualizacaoSindical = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "atualizacaoContribuicaoSindical");
                List atualizacaoFeriasAnteriores = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "buscarAtualizacaoFeriasAnteriores");
                List afastamentoColaborador = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "findAfastamentoColaborador");
                List transferencias = (List) CoreServiceFactory.getServiceAtualizacaoCTPS().execute(r, "buscarTransferenciaEntreEmpresas");

                //Adicionar lancamentos sindicais dos imports CTPS
                for (Object obj : atualizacaoSindical) {
                    // Each imported contribution is wrapped as a payroll item so that it fits,
                    // alongside the fetched events, into the single "eventos" list.
                    AtualizacaoContribuicaoSindical vo = (AtualizacaoContribuicaoSindical) obj;
                    ItemMovimentoFolha item = this.createItemMovimentoFolhaSindical(vo);
                    lancamentoSindical.add(item);
                }
                // Sorts by the start date of each item's period; for imported items that date is
                // the payment date, so a March payment goes after a native item whose period
                // starts in January.
                lancamentoSindical = this.ordenarListaLancamentoSindical(lancamentoSindical);

                //Adicionar as férias do import da CTPS 
                for (Object obj : atualizacaoFeriasAnteriores) {
                    // Imported vacation records are changed into FeriasColaborador so the "ferias"
                    // list holds both sources in one shape.
                    ColaboradorDadosFerias vo = (ColaboradorDadosFerias) obj;
                    FeriasColaborador ferias = this.createFeriasColaborador(vo);
                    feriasMentor.add(ferias);
                }
                // Orders all vacations by the first day of enjoyment, earliest first.
                feriasMentor = this.ordenarFerias(feriasMentor);

                HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
                // Salary and dependent counts are worked out as of the moment of printing, not the
                // admission or filter dates.
                Double vlrSalarioAtual = new Double(CalculoEventoUtilities.getSalarioNominal((Colaborador) r.getAttribute("colaborador"), new Date()));
                // The list sizes are int values; the cast and boxing make the report parameters
                // Long.
                Long qtadeDependentes = (long) helper.build(colaborador).getDependentesIRRF(new Date()).size();
                Long qtadeFilhoFamilia = (long) helper.build(colaborador).getDependentesSalFam(new Date()).size();

                m.put("colaboradorSalario", colaboradorSalario);
                m.put("eventos", lancamentoSindical);
                m.put("ferias", feriasMentor);
                m.put("transferencias", transferencias);
                m.put("afastamentos", afastamentoColaborador);
                m.put("vlrSalarioAtual", vlrSalarioAtual);
                m.put("qtadeDependentes", qtadeDependentes);
                m.put("qtadeFilhoFamilia", qtadeFilhoFamilia);
                m.put("transferencias", transferencias);
                m.put("imprimirQuadroHorario", chkImprimirQuadroHorario.isSelectedFlag());
                // A missing photo gives a null parameter; bytes that exist are wrapped in a
                // JRImageRenderer so the report can draw them.
                byte[] fotoColaborador = this.getFotoColaborador(colaborador);
                m.put("fotoColaborador", (fotoColaborador != null) ? JRImageRenderer.getInstance(fotoColaborador) : null);

                // Passes the employee itself along with the parameter map and the output option
                // from the print panel.
                RelatorioService.exportDataSource(this.getReport(), m, op, colaborador);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Gets the stored photo through the Spring-managed colaborador service and returns its bytes,
     * or null when no photo record comes back.
     */
    private byte[] getFotoColaborador(Colaborador vo) {
        ServiceColaboradorImpl serviceColaborador = (ServiceColaboradorImpl) ConfApplicationContext.getBean(ServiceColaboradorImpl.class);
        ArqFotoColaborador foto = serviceColaborador.getFotoColaborador(vo);
        if (foto != null) {
            return foto.getFoto();
        }
        return null;
    }

    /**
     * Turns every filter widget into a query attribute. The cost center goes as its identifier, or
     * null when none is chosen. The logged-in company's identifier limits the search. The
     * registration texts and admission dates are sent as they are, each next to its on/off flag.
     */
    public List getColaboradores() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();

        if (pnlCentroCusto.getCurrentObject() == null) {
            r.setAttribute("centroCusto", null);
        } else {
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            r.setAttribute("centroCusto", centroCusto.getIdentificador());
        }

        r.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("filtrarNumeroRegistro", chkFiltrarNumeroRegistro.isSelectedFlag());
        r.setAttribute("registroInicial", txtInicial.getText());
        r.setAttribute("registroFinal", txtFinal.getText());
        r.setAttribute("filtrarDataAdmissao", chkFiltrarDataAdmissao.isSelectedFlag());
        r.setAttribute("dataAdmissaoInicial", pnlDataAdmissao.getDataInicial());
        r.setAttribute("dataAdmissaoFinal", pnlDataAdmissao.getDataFinal());
        return (List) ServiceFactory.getColaboradorService().execute(r, "findColaboradoresPorNrRegistroRelatorios");
    }

    /**
     * Three checks run in order, and the first to fail shows its own dialog and returns false. The
     * main body panel must have a current object, nodo must exist, and the body panel's state must
     * equal 0.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * True only when a node is selected and the string form of its single report is not blank; a
     * report of "  " trims to length 0 and gives false.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0));
    }

    /**
     * Builds a small unsaved object graph: the item holds an event with the employee and the
     * calculation type, and a movement whose period start is the payment date. That is the exact
     * path the lancamento sort reads. For every imported record the movement's status is looked up
     * through the status DAO by codigo 1.
     */
    private ItemMovimentoFolha createItemMovimentoFolhaSindical(AtualizacaoContribuicaoSindical vo) throws ExceptionService {

        EventoColaborador e = new EventoColaborador();
        e.setColaborador(vo.getColaborador());
        e.setTipoCalculoEvento(vo.getTpSindical());

        ItemMovimentoFolha item = new ItemMovimentoFolha();
        item.setEventoColaborador(e);
        // The imported value becomes the item value, so the report shows it like a native entry.
        item.setValor(vo.getValor());

        MovimentoFolha mov = new MovimentoFolha();
        mov.setStatusFolha((StatusFolhaPagamento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOStatusFolhaPagamento(), "codigo", (short) 1, 0));
        item.setMovimentoFolha(mov);

        AberturaPeriodo ab = new AberturaPeriodo();
        ab.setDataInicio(vo.getDataPagamento());
        mov.setAberturaPeriodo(ab);

        return item;
    }

    /**
     * Sorts in place and returns the same list, or null for null. Every item needs a non-null
     * movement, period and start date, or compare throws a NullPointerException.
     */
    private List ordenarListaLancamentoSindical(List lista) {

        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    ItemMovimentoFolha item1 = (ItemMovimentoFolha) o1;
                    ItemMovimentoFolha item2 = (ItemMovimentoFolha) o2;
                    return (item1.getMovimentoFolha().getAberturaPeriodo().getDataInicio()).compareTo(item2.getMovimentoFolha().getAberturaPeriodo().getDataInicio());
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Copies only the enjoyment dates and the acquisition period dates into new objects; other
     * fields keep their defaults.
     */
    private FeriasColaborador createFeriasColaborador(ColaboradorDadosFerias vo) {

        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setDataGozoInicial(vo.getInicioGozoFerias());
        ferias.setDataGozoFinal(vo.getFimGozoFerias());

        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setDataInicial(vo.getDataInicioPeriodo());
        periodo.setDataFinal(vo.getDataFimPeriodo());
        ferias.setPeriodoAqFeriasColab(periodo);

        return ferias;
    }

    /**
     * Sorts in place by first enjoyment day, ascending, and returns the same list, or null for
     * null. Each entry needs a non-null start date.
     */
    private List ordenarFerias(List lista) {

        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    FeriasColaborador ferias1 = (FeriasColaborador) o1;
                    FeriasColaborador ferias2 = (FeriasColaborador) o2;
                    return (ferias1.getDataGozoInicial().compareTo(ferias2.getDataGozoInicial()));
                }
            });
            return lista;
        }
        return null;
    }

    /**
     * Nothing is checked when a field gains focus; only leaving it triggers the check.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Checks the text of whichever registration field lost focus; events from any other source are
     * ignored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (ToolMethods.isEquals(e.getSource(), txtInicial)) {
            this.verificarIsNumber(txtInicial.getText());
        } else if (ToolMethods.isEquals(e.getSource(), txtFinal)) {
            this.verificarIsNumber(txtFinal.getText());
        }
    }

    /**
     * When the text is not a long number, both bounds are cleared.
     */
    private void verificarIsNumber(String numero) {
        // Either field failing the long-number check wipes both, so "12a" in Inicial also clears a
        // valid Final.
        if (!ToolString.isALongNumber(numero)) {
            txtInicial.setText("");
            txtFinal.setText("");
        }
    }
}
