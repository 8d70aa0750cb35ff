/*
 * Swing panel that gathers filters for the PIS/COFINS fiscal book listing and exports it as a
 * Jasper report built from SQL. afterShow fills the UF, PIS/COFINS, IPI, ICMS and CFOP combos from
 * their DAOs and stops with FrameDependenceException at the first lookup that fails or comes back
 * empty. isValidBeforePrint checks the date range, the entries/exits choice and the company
 * filter. print turns each combo selection into an ID, FILTRAR and description parameter triple
 * and picks the entries or exits report file. A focus listener on the final date also rejects a
 * range whose start is after its end.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so printReportPanel1 can hand it print requests and validation,
 * and AfterShow so the lookup combos are loaded in afterShow and not in the constructor.
 */
public class LivroFiscalPisCofinsFrame extends JPanel implements PrintReportListener, AfterShow {
	
	/**
	 * Logs service failures in afterShow and print, and the exception that the final-date focus
	 * check can raise.
	 */
	private TLogger logger = TLogger.get(this.getClass());
	
    /**
     * Holds rdbEntradas and rdbSaidas; the selected one decides whether print uses the entries or
     * the exits report file.
     */
    private ContatoButtonGroup GroupTipoRelatorio;
    /**
     * Controls pnlEmpresa's visibility and is sent to the report as FILTRAR_EMPRESA.
     */
    private ContatoCheckBox chcFiltrarEmpresa;
    /**
     * Sent as RESUMO_INCIDENCIA, with its flag converted to an int, to ask for the summary by
     * PIS/COFINS incidence.
     */
    private ContatoCheckBox chkIncidencia;
    /**
     * The lookup combos have no data until afterShow installs their models; a null selection turns
     * the matching report filter off.
     */
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbUf;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnFiltrarEmpresa;
    private ContatoPanel pnlCfop;
    private ContatoPanel pnlData;
    /**
     * Company lookup. Its current object may be null, and any company it holds is checked against
     * the logged group before printing.
     */
    private SearchEntityFrame pnlEmpresa;
    private ContatoPanel pnlExibirResumos;
    private ContatoPanel pnlIncidenciaICMS;
    private ContatoPanel pnlIncidenciaIPI;
    private ContatoPanel pnlIncidenciaPis;
    private ContatoPanel pnlUF;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    
    /**
     * initComponents must run before initPropriets, which dereferences printReportPanel1,
     * pnlEmpresa and chcFiltrarEmpresa created there. The combos stay empty until afterShow runs.
     */
    public LivroFiscalPisCofinsFrame() {
        initComponents();
        initPropriets();
        this.pnlExibirResumos.setVisible(true);
    }
    
    /**
     * Builds the widget tree in a single-column GridBagLayout; each titled border passes 2 and 2,
     * the Swing CENTER justification and TOP position. Panels are added out of grid order, so
     * vertical placement comes from gridy: dates 0, entries/exits 1, UF 2, PIS/COFINS 3, ICMS 4,
     * IPI 5, CFOP 6, summary 7, company 9, report footer 10, print panel 11.
     */
    private void initComponents() {

        GroupTipoRelatorio = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        pnlUF = new ContatoPanel();
        cmbUf = new ContatoComboBox();
        pnlIncidenciaICMS = new ContatoPanel();
        cmbIncidenciaIcms = new ContatoComboBox();
        pnlIncidenciaIPI = new ContatoPanel();
        cmbIncidenciaIpi = new ContatoComboBox();
        pnlCfop = new ContatoPanel();
        cmbCfop = new ContatoComboBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlExibirResumos = new ContatoPanel();
        chkIncidencia = new ContatoCheckBox();
        pnlIncidenciaPis = new ContatoPanel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        pnFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data da Listagem", 2, 2));
        pnlData.setMinimumSize(new Dimension(400, 40));
        pnlData.setPreferredSize(new Dimension(650, 60));

        lblDataEmissao.setText("Inicial");
        lblDataEmissao.setHorizontalTextPosition(0);
        lblDataEmissao.setMaximumSize(new Dimension(50, 18));
        lblDataEmissao.setMinimumSize(new Dimension(50, 18));
        lblDataEmissao.setPreferredSize(new Dimension(50, 18));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        // Losing focus on the final date runs the range check in txtDataFinalFocusLost(), so an
        // inverted range is caught during entry and not only at print time.
        txtDataFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 20, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(400, 40));
        contatoPanel1.setPreferredSize(new Dimension(650, 40));

        // Both radios share GroupTipoRelatorio, so at most one report type is selected. Neither is
        // preselected, and isValidBeforePrint rejects that state.
        GroupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        rdbEntradas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbEntradasActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbEntradas, new GridBagConstraints());

        GroupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        rdbSaidas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSaidasActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlUF.setBorder(BorderFactory.createTitledBorder(null, "Unidade Federativa", 2, 2));
        pnlUF.setMinimumSize(new Dimension(650, 50));
        pnlUF.setPreferredSize(new Dimension(650, 50));

        cmbUf.setMinimumSize(new Dimension(370, 20));
        cmbUf.setPreferredSize(new Dimension(370, 20));
        pnlUF.add(cmbUf, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlUF, gridBagConstraints);

        pnlIncidenciaICMS.setBorder(BorderFactory.createTitledBorder(null, "Incidência ICMS", 2, 2));
        pnlIncidenciaICMS.setMinimumSize(new Dimension(650, 50));
        pnlIncidenciaICMS.setPreferredSize(new Dimension(650, 50));

        cmbIncidenciaIcms.setMinimumSize(new Dimension(370, 20));
        cmbIncidenciaIcms.setPreferredSize(new Dimension(370, 20));
        pnlIncidenciaICMS.add(cmbIncidenciaIcms, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlIncidenciaICMS, gridBagConstraints);

        pnlIncidenciaIPI.setBorder(BorderFactory.createTitledBorder(null, "Incidência IPI", 2, 2));
        pnlIncidenciaIPI.setMinimumSize(new Dimension(650, 50));
        pnlIncidenciaIPI.setPreferredSize(new Dimension(650, 50));

        cmbIncidenciaIpi.setMinimumSize(new Dimension(370, 20));
        cmbIncidenciaIpi.setPreferredSize(new Dimension(370, 20));
        pnlIncidenciaIPI.add(cmbIncidenciaIpi, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlIncidenciaIPI, gridBagConstraints);

        pnlCfop.setBorder(BorderFactory.createTitledBorder(null, "CFOP", 2, 2));
        pnlCfop.setMinimumSize(new Dimension(650, 50));
        pnlCfop.setPreferredSize(new Dimension(650, 50));

        cmbCfop.setMinimumSize(new Dimension(370, 20));
        cmbCfop.setPreferredSize(new Dimension(370, 20));
        pnlCfop.add(cmbCfop, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCfop, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // printReportPanel1 is the only top-level child with weightx and weighty, so it takes any
        // extra space in the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlExibirResumos.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirResumos.setMinimumSize(new Dimension(600, 40));
        pnlExibirResumos.setPreferredSize(new Dimension(650, 40));

        chkIncidencia.setText("Imprimir Resumo por Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirResumos.add(chkIncidencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlExibirResumos, gridBagConstraints);

        pnlIncidenciaPis.setBorder(BorderFactory.createTitledBorder(null, "Incidência PIS/Cofins", 2, 2));
        pnlIncidenciaPis.setMinimumSize(new Dimension(650, 50));
        pnlIncidenciaPis.setPreferredSize(new Dimension(650, 50));

        cmbIncidenciaPisCofins.setMinimumSize(new Dimension(370, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new Dimension(370, 20));
        pnlIncidenciaPis.add(cmbIncidenciaPisCofins, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlIncidenciaPis, gridBagConstraints);

        pnFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnFiltrarEmpresa.setMinimumSize(new Dimension(650, 100));
        pnFiltrarEmpresa.setPreferredSize(new Dimension(650, 100));

        // Toggling this checkbox shows or hides pnlEmpresa through the link made in initPropriets.
        // While it is checked, isValidBeforePrint requires a company.
        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnFiltrarEmpresa.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnFiltrarEmpresa, gridBagConstraints);

    }

    /**
     * Adapter for the focus event. A FrameDependenceException from the check is logged with its
     * class and not rethrown, so the focus change itself goes ahead.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {
        try {
            txtDataFinalFocusLost();
        } catch (FrameDependenceException ex) {
        	logger.error(ex.getClass(), ex);
        }
    }

    private void rdbEntradasActionPerformed(ActionEvent evt) {
    }

    private void rdbSaidasActionPerformed(ActionEvent evt) {
    }

    /**
     * Registers this panel as printReportPanel1's listener, binds the company lookup to the
     * Empresa DAO and lets chcFiltrarEmpresa control pnlEmpresa's visibility.
     */
    private void initPropriets(){
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
		// pnlEmpresa searches Empresa records through this DAO. print and isValidBeforePrint read
		// the chosen record with getCurrentObject.
		pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
		chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
    }
    
    /**
     * Acts only when both dates are filled, and equal dates pass because after is strict. Example:
     * with initial on the 10th and final on the 5th, initial.after(final) is true, so the error is
     * shown, the final date is cleared and focus returns to it for re-entry.
     */
    private void txtDataFinalFocusLost() throws FrameDependenceException {

        if (txtDataFinal.getCurrentDate() != null
                && txtDataInicial.getCurrentDate() != null
                && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {

            DialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();

        }

    }

    @Override
	public void print(String name, int op) {
        // The group comes from the logged-in company, not from pnlEmpresa, so ID_GRUPO_EMPRESA is
        // sent even when no company filter is set.
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getGrupoEmpresa();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        try {
            // Each getter returns the combo's selected item, or null when nothing is chosen; null
            // means that filter is off.
            UnidadeFederativa uf = getUf();
            Cfop cfop = getCfop();
            IncidenciaIcms icms = getIncidenciaIcms();
            IncidenciaIpi ipi = getIncidenciaIpi();
            IncidenciaPisCofins pis = getIncidenciaPis();

            // Each optional filter becomes three parameters: its identifier, a FILTRAR flag of 1
            // or 0, and its description. Example: with a CFOP chosen and no UF, ID_CFOP and CFOP
            // hold that CFOP's identifier and description and FILTRAR_CFOP is 1, while ID_UF and
            // UF are null and FILTRAR_UF is 0.
            HashMap parametros = new HashMap();
            parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            parametros.put("ID_INCIDENCIA_PIS_COFINS", pis != null ? pis.getIdentificador() : null);
            parametros.put("FILTRAR_INCIDENCIA_PIS_COFINS", pis != null ? 1 : 0);
            parametros.put("INCIDENCIA_PIS_COFINS", pis != null ? pis.getDescricao() : null);

            parametros.put("ID_INCIDENCIA_IPI", ipi != null ? ipi.getIdentificador() : null);
            parametros.put("FILTRAR_INCIDENCIA_IPI", ipi != null ? 1 : 0);
            parametros.put("INCIDENCIA_IPI", ipi != null ? ipi.getDescricao() : null);

            parametros.put("ID_INCIDENCIA_ICMS", icms != null ? icms.getIdentificador() : null);
            parametros.put("FILTRAR_INCIDENCIA_ICMS", icms != null ? 1 : 0);
            parametros.put("INCIDENCIA_ICMS", icms != null ? icms.getDescricao() : null);

            parametros.put("ID_CFOP", cfop != null ? cfop.getIdentificador() : null);
            parametros.put("FILTRAR_CFOP", cfop != null ? 1 : 0);
            parametros.put("CFOP", cfop != null ? cfop.getDescricao() : null);

            parametros.put("ID_UF", uf != null ? uf.getIdentificador() : null);
            parametros.put("FILTRAR_UF", uf != null ? 1 : 0);
            parametros.put("UF", uf != null ? uf.getDescricao() : null);

            // FILTRAR_EMPRESA carries the checkbox flag object as returned, whereas
            // RESUMO_INCIDENCIA is converted with intValue. ID_EMPRESA is put only when pnlEmpresa
            // holds a company, so with none the key is absent rather than null. It can also be
            // present while the checkbox is unchecked.
            parametros.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            if (empresa!=null)
				parametros.put("ID_EMPRESA", empresa.getIdentificador());
            parametros.put("ID_GRUPO_EMPRESA", grupo.getIdentificador());
            parametros.put("RESUMO_INCIDENCIA", chkIncidencia.isSelectedFlag().intValue());

            // Any state other than Entradas selected falls through to the exits report;
            // isValidBeforePrint makes sure one of the two radios is chosen. Both files are
            // resolved under CoreReportUtil.getPathListagens and exported with the caller's op
            // passed through unchanged.
            if (rdbEntradas.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens()
                        + "LISTAGEM_LIVRO_FISCAL_PIS_COFINS_ENTRADAS.jasper", parametros, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens()
                        + "LISTAGEM_LIVRO_FISCAL_PIS_COFINS_SAIDAS.jasper", parametros, op);
            }
        } catch (ExceptionService ex) {
        	// Only ExceptionService is caught: the failure is logged and the user sees a generic
        	// message, with no field reset.
        	logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one message and
     * focusing the field at fault: initial date, final date, range order, report type, company
     * presence, company group. Returning true lets printing proceed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getGrupoEmpresa();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();

        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // before is strict, so equal start and end dates are accepted, as in the focus-lost check.
        // The rule is repeated here because the focus check runs only when the final field loses
        // focus.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (!rdbEntradas.isSelected() && !rdbSaidas.isSelected()) {
            DialogsHelper.showError("Informe o Tipo de Relatório (Entradas/Saídas).");
            rdbEntradas.requestFocus();
            return false;
        }
        
		// A chosen company is required only while the filter checkbox is selected.
		if (chcFiltrarEmpresa.isSelected() && empresa==null) {
			DialogsHelper.showError("Informe uma empresa.");
			pnlEmpresa.requestFocus();
			return false;
		}
		
		// Applies to any company held by pnlEmpresa, whether or not the checkbox is on. Without
		// this check, a company from another group would be sent as ID_EMPRESA alongside the
		// logged group's ID_GRUPO_EMPRESA.
		if (empresa != null && !ToolMethods.isEquals(grupo, empresa.getGrupoEmpresa())) {
			DialogsHelper.showError("A empresa deve pertencer ao grupo de empresas da empresa logada.");
			pnlEmpresa.requestFocus();
			return false;
		}

        return true;
    }

    /**
     * Loads the lookup combos in a fixed order: UF, PIS/COFINS, IPI, ICMS, CFOP. A DAO failure is
     * logged and rethrown as FrameDependenceException with the service message appended. A null or
     * empty result throws with a message asking the user to register that data first. Either way
     * the method stops, so combos later in the order keep whatever model they had before.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        // Reused for every lookup; each query result replaces it before its emptiness check.
        Collection lista = null;

        String msgIncidPisCofins = "Primeiro cadastre Incidências de PIS/COFINS.";
        String msgIncidIpi = "Primeiro cadastre Incidências de IPI.";
        String msgCfop = "Primeiro cadastre CFOPs.";
        String msgIncidIcms = "Primeiro cadastre Incidências de ICMS.";
        String msgEspecie = "Primeiro cadastre Especie.";

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
        	logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            //carrega cmbUf
            DefaultComboBoxModel modelUf = new DefaultComboBoxModel(lista.toArray());
            // A DefaultComboBoxModel built from an array preselects its first element. clear is
            // called after setModel so that it acts on the new model and not the previous one.
            cmbUf.setModel(modelUf);
            cmbUf.clear();
        } else {
            // An empty UF table raises a UF-specific message.
            throw new FrameDependenceException("Primeiro cadastre Unidades Federativas.");
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService e) {
        	logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências PIS." + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            //Carrega cmbIncidenciaPisCofins
            DefaultComboBoxModel modelPisCofins = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaPisCofins.setModel(modelPisCofins);
            cmbIncidenciaPisCofins.clear();
        } else {
            throw new FrameDependenceException(msgIncidPisCofins);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
        	logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências IPI." + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            //Carrega cmbIncidenciaIpi
            DefaultComboBoxModel modelIpi = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIpi.setModel(modelIpi);
            cmbIncidenciaIpi.clear();
        } else {
            throw new FrameDependenceException(msgIncidIpi);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        } catch (ExceptionService e) {
        	logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências ICMS." + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            //Carrega cmbIncidenciaIcms
            DefaultComboBoxModel modelIcms = new DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIcms.setModel(modelIcms);
            cmbIncidenciaIcms.clear();
        } else {
            throw new FrameDependenceException(msgIncidIcms);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCfop());
        } catch (ExceptionService e) {
        	logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar CFOPs." + e.getMessage());
        }

        if ((lista != null) && (!lista.isEmpty())) {
            //Carrega cmbCfop
            DefaultComboBoxModel modelCfop = new DefaultComboBoxModel(lista.toArray());
            cmbCfop.setModel(modelCfop);
            cmbCfop.clear();
        } else {
            throw new FrameDependenceException(msgCfop);
        }

    }

    
    /**
     * The cast relies on the model set in afterShow from the PIS/COFINS DAO. A null result leads
     * print to send FILTRAR_INCIDENCIA_PIS_COFINS as 0.
     */
    private IncidenciaPisCofins getIncidenciaPis(){
        IncidenciaPisCofins vo = (IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem();
        return vo;
    }
    
    /**
     * Reads the model afterShow loads from the IPI DAO; null turns the IPI filter off in print.
     */
    private IncidenciaIpi getIncidenciaIpi(){
        IncidenciaIpi vo = (IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem();
        return vo;
    }
    
    /**
     * Reads the model afterShow loads from the ICMS DAO; null turns the ICMS filter off in print.
     */
    private  IncidenciaIcms getIncidenciaIcms(){
        IncidenciaIcms vo = (IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem();
        return vo;
    }
    
    /**
     * Reads the model afterShow loads from the CFOP DAO; null sends FILTRAR_CFOP as 0.
     */
    private Cfop getCfop(){
        Cfop vo = (Cfop) cmbCfop.getSelectedItem();
        return vo;
    }

    /**
     * Reads the model afterShow loads from the UF DAO; null sends FILTRAR_UF as 0 and nulls for
     * ID_UF and UF.
     */
    private UnidadeFederativa getUf(){
        UnidadeFederativa vo = (UnidadeFederativa) cmbUf.getSelectedItem();
        return vo;
    }
}
