/*
 * Swing panel that prints a report for the ArquivoDirf record currently open in the main frame's
 * body panel. The report can be filtered by one collaborator, one cost center and one department,
 * and each filter has a check box whose handler shows or hides the matching search panel. The
 * panel registers itself as the PrintReportPanel's listener. isValidBeforePrint checks that a
 * record is open and that every ticked filter has a selection. print sends the record data and the
 * filters to the RH listing service, feeds the returned list into a compiled Jasper template read
 * from the working directory, and exports the result using the chosen option.
 */
package mentor.gui.frame.rh.geracaoarquivos.dirf.relatorios;

import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioInformeRendimentoDirfFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Logger used by print to record service failures before the message is shown to the user.
     */
    TLogger logger = TLogger.get(this.getClass());

    private AutoCompleteSearchColaboradorEntityFrame autoCompleteSearchColaboradorEntityFrame1;
    private ContatoCheckBox chcFiltrarCentrarCusto;
    private ContatoCheckBox chcFiltrarColaborador;
    private ContatoCheckBox chcFiltrarDepartamento;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup grupoOrdenacao;
    /**
     * Search panels for the optional filters; each is visible only while its check box is ticked,
     * but print reads the current selection of each one either way.
     */
    private SearchEntityFrame pnlCentroCusto;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame pnlDepartamento;
    private PrintReportPanel printReportPanel1;

    /**
     * Wires this panel as the print listener and points each search panel at its DAO. It then runs
     * the three habilitar methods so that each filter panel's visibility matches its check box
     * from the start.
     */
    public RelatorioInformeRendimentoDirfFrame() {
        initComponents();
        printReportPanel1.setListener(this);

        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Besides its base DAO, the collaborator field is built for autocomplete over the core
        // collaborator DAO, matching on pessoa.nome.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlCentroCusto.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroCusto());
        pnlDepartamento.setBaseDAO(CoreDAOFactory.getInstance().getDAODepartamentoColaborador());

        habilitarCentroCusto();
        habilitarColaborador();
        habilitarDepartamento();
    }

    /**
     * Builds a single-column GridBagLayout: the cost center check box and panel occupy rows 2 and
     * 3, the department check box and panel rows 4 and 5, and the print panel row 7.
     */
    private void initComponents() {

        autoCompleteSearchColaboradorEntityFrame1 = new AutoCompleteSearchColaboradorEntityFrame();
        grupoOrdenacao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel2 = new ContatoPanel();
        chcFiltrarColaborador = new ContatoCheckBox();
        chcFiltrarCentrarCusto = new ContatoCheckBox();
        chcFiltrarDepartamento = new ContatoCheckBox();
        pnlDepartamento = new SearchEntityFrame();
        pnlCentroCusto = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlColaborador, gridBagConstraints);

        // contatoPanel2 is placed in the same grid cell (0,1) as pnlColaborador.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);

        chcFiltrarColaborador.setText("Filtrar Colaborador");
        chcFiltrarColaborador.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarColaboradorActionPerformed(evt);
            }
        });
        // Default constraints leave gridx and gridy RELATIVE, so GridBagLayout places this check
        // box immediately after the previously added component, contatoPanel2, instead of at a
        // fixed row.
        add(chcFiltrarColaborador, new java.awt.GridBagConstraints());

        chcFiltrarCentrarCusto.setText("Filtrar Centro de Custo");
        chcFiltrarCentrarCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarCentrarCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarCentrarCusto, gridBagConstraints);

        chcFiltrarDepartamento.setText("Filtrar Departamento");
        chcFiltrarDepartamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcFiltrarDepartamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarDepartamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        this.add(pnlDepartamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        this.add(pnlCentroCusto, gridBagConstraints);
    }
    
    private void chcFiltrarColaboradorActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarColaborador();
    }
    
    private void chcFiltrarCentrarCustoActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCentroCusto();
    }
    
    private void chcFiltrarDepartamentoActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarDepartamento();
    }

    /**
     * Produces the report in two service calls that share the same parametros map. The listing
     * service computes the rows from the open record and the filters, then the core report service
     * fills the template with that list; op is passed straight to RelatorioService.export.
     */
    @Override
    public void print(String name, int op) {
        try {
            // No null check here, although the calls below need an open record whose EmpresaRh and
            // responsible person are set; isValidBeforePrint checks for null on this same lookup.
            ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap parametros = new HashMap();
            // Starts from the logged company's default report parameters; this same map is passed
            // to both service calls.
            parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataCadastro", vo.getDataCadastro());
            request.setAttribute("anoBase", vo.getAnoBase());
            request.setAttribute("empresa", vo.getEmpresaRh().getEmpresa());
            request.setAttribute("empresaRh", StaticObjects.getEmpresaRh());
            request.setAttribute("pessoaResponsavel", vo.getResponsavelEmpresa().getNome());
            request.setAttribute("parametros", parametros);
            // Ordering is fixed: rows are sorted by mov.colaborador.pessoa.complemento.cnpj,
            // passed as a query fragment.
            request.setAttribute("ordenacao", " order by mov.colaborador.pessoa.complemento.cnpj ");
            // Each filter is sent as a flag from isSelectedFlag plus the panel's current
            // selection; the selection is read even when the box is unticked and the panel hidden.
            request.setAttribute("filtrarColaborador", chcFiltrarColaborador.isSelectedFlag());
            request.setAttribute("colaborador", getColaborador());
            request.setAttribute("filtrarCentroCusto", chcFiltrarCentrarCusto.isSelectedFlag());
            request.setAttribute("centroCusto", pnlCentroCusto.getCurrentObject());
            request.setAttribute("filtrarDepartamento", chcFiltrarDepartamento.isSelectedFlag());
            request.setAttribute("departamento", pnlDepartamento.getCurrentObject());
            // valorParticipacaoLucro is always sent as 0.0 from this panel.
            request.setAttribute("valorParticipacaoLucro", 0.0);

            // The listing operation is chosen by name; its result is cast to a raw List and handed
            // on unchanged as the report data.
            List informes = (List) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirInformativoRendimento");

            // The template is found relative to the JVM working directory; for example, a working
            // directory of /app gives
            // /app/reports/rh/dirf/informativorendimento/LISTAGEM_INFORMATIVO_RENDIMENTO.jasper on
            // Unix.
            String path = System.getProperty("user.dir");
            path += File.separator + "reports" + File.separator + "rh" + File.separator + "dirf" + File.separator + "informativorendimento" + File.separator + "LISTAGEM_INFORMATIVO_RENDIMENTO.jasper";

            // A fresh context for the second call, so none of the filter attributes reach the
            // report service.
            request = new CoreRequestContext();
            request.setAttribute("path", path);
            request.setAttribute("parametros", parametros);
            request.setAttribute("dados", informes);
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(request, "getJasperPrintDataSource");

            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its message and returns
     * false. The open record is checked first, then the collaborator, cost center and department
     * selections, each only when its box is ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        ArquivoDirf vo = (ArquivoDirf) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (vo == null) {
            DialogsHelper.showError("Primeiro, informe o ano base.");
            return false;
        }

        if (chcFiltrarColaborador.isSelected()) {
            if (pnlColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe o colaborador");
                return false;
            }
        }
        
        if (chcFiltrarCentrarCusto.isSelected()) {
            if (pnlCentroCusto.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Centro de Custo");
                return false;
            }
        }
        
        if( chcFiltrarDepartamento.isSelected()){
            if( pnlDepartamento.getCurrentObject() == null){
                DialogsHelper.showError("Informe o Departamento");
                return false;
            }
        }

        return true;
    }
    
    /**
     * Returns the selected collaborator, or null when the field is empty; print sends this value
     * even when the collaborator filter is off.
     */
    private Colaborador getColaborador()
    {
       Colaborador c = null;
       if ( pnlColaborador.getCurrentObject() == null )
         return null;
       
       c = (Colaborador) pnlColaborador.getCurrentObject();
       return c;
    }

    /**
     * Only visibility changes here; nothing clears the panel's selection.
     */
    private void habilitarColaborador(){
        if (chcFiltrarColaborador.isSelected()) {
            pnlColaborador.setVisible(true);
        } else {
            pnlColaborador.setVisible(false);
        }
    }

    private void habilitarCentroCusto() {
        if (chcFiltrarCentrarCusto.isSelected()) {
            pnlCentroCusto.setVisible(true);
        } else {
            pnlCentroCusto.setVisible(false);
        }
    }
    
    private void habilitarDepartamento() {
        if (chcFiltrarDepartamento.isSelected()) {
            pnlDepartamento.setVisible(true);
        } else {
            pnlDepartamento.setVisible(false);
        }
    }
}
