/*
 * Builds a report screen that lists INSS, IRRF or FGTS calculation bases for the logged company,
 * either per collaborator or per payroll event. The constructor lays out the filter form and
 * presets the period, and afterShow fills the payroll-type, worker-category and union combos.
 * Before printing, isValidBeforePrint checks the form and stores the selected payroll type in
 * tipoCalculo. Print then picks one of two builders by the filter radio. Each builder fills a
 * CoreRequestContext, asks the base-calculation service for a JasperPrint, and either exports it
 * or reports an empty result. Because tipoCalculo is assigned only during validation, both
 * builders rely on isValidBeforePrint having run first.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.pessoas.sindicato.SindicatoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemBCFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    private Nodo nodo;
    private java.util.Date dataInicial = null;
    private Integer filtrarPeriodo = null;
    private Integer exibirCC = null;
    private Integer tipoRelatorio = 0;
    /**
     * Snapshot of the payroll-type combo, taken in isValidBeforePrint. The collaborator path sends
     * it whole and the event path sends only its identifier.
     */
    private TipoCalculo tipoCalculo;
    /**
     * Tax code stored during validation, using getImposto's codes: 0 for INSS, 2 for FGTS, 1
     * otherwise.
     */
    private Integer tipoImposto;
    /**
     * Set as a side effect of getCategoria and read by imprimirHQLColaborador for the category id
     * and description, so it is only current right after getCategoria runs.
     */
    private CategoriaTrabalhador categoria;

    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarPorGrupo;
    private ContatoComboBox cmbSindicato;
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoComboBox cmbTipoCategoriaColaborador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoButtonGroup groupFiltro;
    private ContatoButtonGroup groupImposto;
    private ContatoLabel lblCodInicial;
    private RangeEntityFinderFrame pnlCentroCusto;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlIMPOSTO;
    private ContatoPanel pnlIMPOSTO1;
    private ContatoPanel pnlPeriodo;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbColaborador;
    private ContatoRadioButton rdbEventos;
    private ContatoRadioButton rdbFGTS;
    private ContatoRadioButton rdbINSS;
    private ContatoRadioButton rdbIRRF;
    private ContatoPeriodTextField txtPeriodo;

    public ListagemBCFrame() {
        // Components must exist before anything below touches them, so this call has to come
        // first.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so the print panel calls back into isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        exibirCC = 0;
        tipoRelatorio = 0;
        // Starts with INSS chosen, so getImposto returns 0 and both title methods give the INSS
        // title until the user changes it.
        rdbINSS.setSelected(true);
        // Ties pnlCentroCusto's visibility to the checkbox. The call below syncs the starting
        // state, so the range finder begins hidden while the box is unchecked.
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        pnlIMPOSTO.setVisible(true);
        habilitarCentroCusto();

        try {
            // Asks the period-opening service for a date and uses it to preset the period field.
            // If the call throws, the error is logged and shown, the period stays empty, and
            // validation will then demand one.
            java.util.Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodo.setPeriod(ultimaData);
            // This sits inside the try, so COLABORADOR is preselected only when the date lookup
            // succeeds. Otherwise no filter radio is set and isValidBeforePrint rejects printing
            // until one is chosen. A programmatic setSelected fires no ActionEvent, so
            // filtrarPorGrupo is not run here.
            rdbColaborador.setSelected(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // The cost-center range finder needs this DAO to look up the initial and final CentroCusto
        // entities that the print methods read.
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }

    /**
     * Lays the form out in a single GridBag column. From top to bottom it holds the period, the
     * cost-center checkbox and range, payroll type, worker category, union, tax, the group
     * checkbox, the filter kind, the closing text and the print panel.
     */
    private void initComponents() {
        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        groupImposto = new ContatoButtonGroup();
        groupFiltro = new ContatoButtonGroup();
        pnlPeriodo = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlIMPOSTO = new ContatoPanel();
        rdbINSS = new ContatoRadioButton();
        rdbFGTS = new ContatoRadioButton();
        rdbIRRF = new ContatoRadioButton();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        cmbTipoCategoriaColaborador = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlIMPOSTO1 = new ContatoPanel();
        rdbColaborador = new ContatoRadioButton();
        rdbEventos = new ContatoRadioButton();
        pnlCentroCusto = new RangeEntityFinderFrame();
        chcFiltrarPorGrupo = new ContatoCheckBox();
        cmbSindicato = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();

        lblCodInicial.setText("Período");
        pnlPeriodo.add(lblCodInicial, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodo.add(txtPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(pnlPeriodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only row with vertical weight, so it takes all spare height and
        // the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlIMPOSTO.setBorder(BorderFactory.createTitledBorder(null, "Imposto", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlIMPOSTO.setMinimumSize(new Dimension(200, 50));
        pnlIMPOSTO.setPreferredSize(new Dimension(200, 50));
        // groupImposto makes the three tax radios mutually exclusive, so at most one of the INSS,
        // FGTS and IRRF flags sent by the event path can be 1.
        groupImposto.add(rdbINSS);
        rdbINSS.setText("INSS");
        pnlIMPOSTO.add(rdbINSS, new GridBagConstraints());

        groupImposto.add(rdbFGTS);
        rdbFGTS.setText("FGTS");
        rdbFGTS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbFGTSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // FGTS goes in column 2 and IRRF in column 1, so the radios show in the order INSS, IRRF,
        // FGTS whatever the order they are added.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIMPOSTO.add(rdbFGTS, gridBagConstraints);

        groupImposto.add(rdbIRRF);
        rdbIRRF.setText("IRRF");
        rdbIRRF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbIRRFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlIMPOSTO.add(rdbIRRF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        add(pnlIMPOSTO, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(480, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(480, 30));
        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        chcFiltrarCentroCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        add(contatoLabel1, gridBagConstraints);

        cmbTipoCalculoFolha.setMinimumSize(new Dimension(450, 25));
        cmbTipoCalculoFolha.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        cmbTipoCategoriaColaborador.setMinimumSize(new Dimension(450, 25));
        cmbTipoCategoriaColaborador.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        add(cmbTipoCategoriaColaborador, gridBagConstraints);

        contatoLabel2.setText("Categoria Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlIMPOSTO1.setBorder(BorderFactory.createTitledBorder(null, "Filtro", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlIMPOSTO1.setMinimumSize(new Dimension(200, 50));
        pnlIMPOSTO1.setPreferredSize(new Dimension(200, 50));
        // groupFiltro makes COLABORADOR and EVENTOS exclusive, which print relies on to choose
        // exactly one report path.
        groupFiltro.add(rdbColaborador);
        rdbColaborador.setText("COLABORADOR");
        rdbColaborador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbColaboradorActionPerformed(evt);
            }
        });
        pnlIMPOSTO1.add(rdbColaborador, new GridBagConstraints());

        groupFiltro.add(rdbEventos);
        rdbEventos.setText("EVENTOS");
        rdbEventos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbEventosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIMPOSTO1.add(rdbEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlIMPOSTO1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        add(pnlCentroCusto, gridBagConstraints);

        chcFiltrarPorGrupo.setText("Filtrar por Grupo da Empresa");
        gridBagConstraints = new GridBagConstraints();
        // This checkbox sits in column 4 of its row, unlike the full-width rows, and
        // filtrarPorGrupo shows or hides it.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(chcFiltrarPorGrupo, gridBagConstraints);

        cmbSindicato.setMinimumSize(new Dimension(450, 25));
        cmbSindicato.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        add(cmbSindicato, gridBagConstraints);

        contatoLabel10.setText("Sindicato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        add(contatoLabel10, gridBagConstraints);
    }

    private void rdbFGTSActionPerformed(ActionEvent evt) {
        // Only FGTS has a listener that updates tipoRelatorio. Selecting INSS later does not run
        // tipoRelatorio().
        tipoRelatorio();
    }

    private void chcFiltrarCentroCustoActionPerformed(ActionEvent evt) {
        habilitarCentroCusto();
    }

    private void rdbColaboradorActionPerformed(ActionEvent evt) {
        // Both filter radios route here, so the group checkbox's visibility follows whichever one
        // is now selected.
        filtrarPorGrupo();
    }

    private void rdbEventosActionPerformed(ActionEvent evt) {
        filtrarPorGrupo();
    }

    private void rdbIRRFActionPerformed(ActionEvent evt) {
    }

    @Override
    public void print(String name, int op) {

        try {
            // The filter radio chooses the report. If neither is selected, nothing is printed, and
            // validation normally blocks that case. Only ExceptionService is caught and shown to
            // the user; other exceptions propagate to the caller.
            if (rdbColaborador.isSelected()) {
                imprimirHQLColaborador(op);
            } else if (rdbEventos.isSelected()) {
                imprimirHQLPorEvento(op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Captured before any check, so tipoCalculo is refreshed even when validation then fails.
        // A null selection means no payroll-type filter.
        tipoCalculo = (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem();

        // Checks run in a fixed order: period first (with focus moved to the field), then tax,
        // then filter kind. The first failure shows its message and stops.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Informe o Periodo");
            txtPeriodo.requestFocus();
            return false;
        }
        // Stored so the tax choice is fixed at validation time. getImposto only returns 0, 1 or 2.
        tipoImposto = getImposto();
        if (tipoImposto == 3) {
            DialogsHelper.showError("Informe um tipo de imposto");
            return false;
        }
        if (!rdbColaborador.isSelected() && !rdbEventos.isSelected()) {
            DialogsHelper.showError("Informe o Tipo de Filtro Colaborador/Evento.");
            rdbColaborador.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean isSupported() {
        // True only when a menu node is selected and its list-report value has non-blank text. For
        // example, a value of "  " trims to length 0 and gives false.
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    private void tipoRelatorio() {
        // INSS maps to 0 and FGTS to 2. When IRRF is selected neither branch runs, so the earlier
        // value is kept.
        if (rdbINSS.isSelected()) {
            tipoRelatorio = 0;
        }

        if (rdbFGTS.isSelected()) {
            tipoRelatorio = 2;
        }

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            // Loads every payroll type into the combo, then clears the selection so no filter
            // applies until the user picks one.
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
            cmbTipoCalculoFolha.setSelectedItem(null);
            c = null;

            // Fills the category combo the same way. A null selection makes getCategoria report no
            // category filter.
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCategoriaTrabalhador());
            cmbTipoCategoriaColaborador.setModel(new DefaultComboBoxModel(c.toArray()));
            cmbTipoCategoriaColaborador.setSelectedItem(null);

            // Unions are fetched together with their "pessoa" association, which the name sort
            // below reads.
            List sindicato = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOSindicato(), "pessoa");
            // With no unions the screen cannot open. The FrameDependenceException carries a link
            // to the union registration screen so the user can register them first.
            if (sindicato == null || sindicato.isEmpty()) {
                LinkClass l = new LinkClass(SindicatoFrame.class).setTexto("Primeiro cadastre os Sindicatos!");
                throw new FrameDependenceException(l);
            }
            sindicato = getSindicatoOrdenados(sindicato);
            cmbSindicato.setModel(new DefaultComboBoxModel(sindicato.toArray()));
            cmbSindicato.setSelectedItem(null);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Sindicatos!");
        }
    }

    /**
     * Sorts the given list in place by the union's person name and returns that same list. A null
     * list returns null.
     */
    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            Collections.sort(sindicato, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1 = (Sindicato) o1;
                    Sindicato item2 = (Sindicato) o2;

                    // String.compareTo orders by character code, so the sort is case-sensitive.
                    // For example, "Zeta" comes before "alfa". Every element must be a Sindicato
                    // whose pessoa and nome are non-null, or the comparison throws.
                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });
            return sindicato;
        }
        return null;
    }

    /**
     * Checks INSS before FGTS. Any other state, including IRRF, falls through to 1. For example,
     * FGTS selected gives 2, which getTituloRelatorio maps to the FGTS title.
     */
    private Integer getImposto() {
        if (rdbINSS.isSelected()) {
            return 0;
        }
        if (rdbFGTS.isSelected()) {
            return 2;
        }
        return 1;
    }

    private void habilitarCentroCusto() {
        if (chcFiltrarCentroCusto.isSelected()) {
            pnlCentroCusto.setVisible(true);
        } else {
            pnlCentroCusto.setVisible(false);
        }
    }

    /**
     * Uses getImposto's codes: 0 gives the INSS title, 1 gives IRRF, and any other value (in
     * practice 2) gives FGTS.
     */
    private Object getTituloRelatorio() {
        Integer imposto = getImposto();
        if (imposto == 0) {
            return "Listagem da Base de Cálculo do INSS";
        } else {
            if (imposto == 1) {
                return "Listagem da Base de Cálculo do IRRF";
            } else {
                return "Listagem da Base de Cálculo do FGTS";
            }
        }

    }

    private Integer getCategoria() {
        // Re-reads the combo each call and updates the categoria field as a side effect. It
        // returns 1 when a category is chosen and 0 when none is.
        categoria = (CategoriaTrabalhador) cmbTipoCategoriaColaborador.getSelectedItem();
        if (categoria == null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Builds the parameter set for the per-collaborator listing and calls the service's
     * "gerarListagemBaseCalculoPorColaborador" operation.
     */
    private void imprimirHQLColaborador(int op) throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();

        // Calling getCategoria here also fills categoria, which the CATEGORIA and
        // DESCRICAO_CATEGORIA lines below read.
        Integer c = getCategoria();

        r.setAttribute("EXIBIR_CC", chcFiltrarCentroCusto.isSelectedFlag().intValue());
        r.setAttribute("PERIODO", txtPeriodo.getPeriod());
        r.setAttribute("DATA_INICIAL", txtPeriodo.getInitialDate());
        r.setAttribute("DATA_FINAL", txtPeriodo.getFinalDate());
        // Without a chosen initial cost center the lower bound is "0", and without a final one the
        // upper bound is "999999999". An unchosen end therefore leaves that side of the range
        // open.
        r.setAttribute("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getCodigo() : "0");
        r.setAttribute("CENTRO_CUSTO_FINAL", pnlCentroCusto.getCurrentObjectFinal() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectFinal()).getCodigo() : "999999999");
        // Initial and final company both use the logged company's id, so the company range always
        // covers exactly that one company.
        r.setAttribute("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("TITULO", getTituloRelatorio());
        // Here TIPO_FOLHA is the description text, with "TODAS" when no type is selected. The
        // event path sends the identifier instead.
        r.setAttribute("TIPO_FOLHA", (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem() == null ? "TODAS" : ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getDescricao());
        r.setAttribute("TIPO_CALCULO", tipoCalculo);
        r.setAttribute("FILTRAR_CATEGORIA", getCategoria());
        // The category id is sent only when the flag from getCategoria is 1. Otherwise it is null.
        r.setAttribute("CATEGORIA", c == 0 ? null : Integer.valueOf(categoria.getIdentificador().intValue()));
        r.setAttribute("DESCRICAO_CATEGORIA", categoria == null ? null : categoria.getDescricao());
        r.setAttribute("IMPOSTO", getImposto());
        r.setAttribute("FILTRAR_GRUPO", chcFiltrarPorGrupo.isSelectedFlag());
        r.setAttribute("GRUPO", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        // Sends the selected union's id, or 0 when none is selected.
        r.setAttribute("SINDICATO", cmbSindicato.getSelectedItem() != null ? ((Sindicato) cmbSindicato.getSelectedItem()).getIdentificador().longValue() : 0L);

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory
                .getServiceListagemBaseCalculo().execute(r, "gerarListagemBaseCalculoPorColaborador");

        // A null JasperPrint from the service means no pages were produced, so the user is told to
        // try other filters instead of getting an export.
        if (jasperPrint != null) {
            RelatorioService.export(op, jasperPrint);
        } else {
            DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
        }

    }

    /**
     * Builds the parameter set for the per-event listing and calls
     * "gerarListagemBaseCalculoPorEvento". The union, category and group selections are not sent
     * on this path, so they have no effect here.
     */
    private void imprimirHQLPorEvento(int op) throws ExceptionService {

        CoreRequestContext r = new CoreRequestContext();

        // Date filtering is always on here, with the period's first and last dates as bounds.
        r.setAttribute("FILTRAR_DATA", 1);
        r.setAttribute("DATA_INICIAL", txtPeriodo.getInitialDate());
        r.setAttribute("DATA_FINAL", txtPeriodo.getFinalDate());
        // Uses the tipoCalculo captured during validation and sends its identifier, or null for
        // all payroll types.
        r.setAttribute("TIPO_FOLHA", tipoCalculo != null ? tipoCalculo.getIdentificador() : null);
        r.setAttribute("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag().intValue());
        r.setAttribute("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getCodigo() : "0");
        r.setAttribute("CENTRO_CUSTO_FINAL", pnlCentroCusto.getCurrentObjectFinal() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectFinal()).getCodigo() : "999999999");
        r.setAttribute("EMPRESA_INICIAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        r.setAttribute("EMPRESA_FINAL", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        // Only the initial cost center's name is sent. It is an empty string when none is chosen.
        r.setAttribute("NOME_CENTRO_CUSTO", pnlCentroCusto.getCurrentObjectInicial() != null ? ((CentroCusto) pnlCentroCusto.getCurrentObjectInicial()).getNome() : "");
        // Each tax is sent as its own short flag, 1 when selected and 0 otherwise. For example,
        // with IRRF selected, FGTS=0, INSS=0 and IRRF=1.
        r.setAttribute("FGTS", rdbFGTS.isSelected() ? (short) 1 : (short) 0);
        r.setAttribute("INSS", rdbINSS.isSelected() ? (short) 1 : (short) 0);
        r.setAttribute("IRRF", rdbIRRF.isSelected() ? (short) 1 : (short) 0);
        // This title comes from getTitulo, not getTituloRelatorio. It distinguishes FGTS and IRRF
        // from everything else.
        r.setAttribute("TITULO", getTitulo());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

        JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory
                .getServiceListagemBaseCalculo().execute(r, "gerarListagemBaseCalculoPorEvento");

        // Same result handling as the collaborator path: export when pages exist, otherwise show
        // an informational message.
        if (jasperPrint != null) {
            RelatorioService.export(op, jasperPrint);
        } else {
            DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
        }

    }

    private String getTitulo() throws ExceptionService {
        // FGTS and IRRF are checked in turn. Any other state, including INSS or no selection,
        // yields the INSS conference title.
        if (rdbFGTS.isSelected()) {
            return "Listagem de Conferencia de Base de FGTS";
        }
        if (rdbIRRF.isSelected()) {
            return "Listagem de Conferencia de Base de IRRF";
        }
        return "Listagem de Conferencia de Base de INSS";
    }

    private void filtrarPorGrupo() {
        // The group filter checkbox is visible only for the COLABORADOR path, the only builder
        // that sends FILTRAR_GRUPO. Hiding it does not clear its selection.
        if (rdbColaborador.isSelected()) {
            chcFiltrarPorGrupo.setVisible(true);
        } else {
            chcFiltrarPorGrupo.setVisible(false);
        }
    }
}
