/*
 * Builds a Swing filter form for a fiscal output book report, turns the user's choices into a
 * CoreRequestContext, and runs "gerarLivroFiscalSaida" on the fiscal listings service, exporting
 * the JasperPrint it returns. The constructor lays out the widgets, registers the panel as the
 * PrintReportPanel's listener and sets defaults. afterShow then fills the document model, tax
 * incidence, CFOP and UF combos from the database. Leaving either date field re-checks the period
 * and, when the period is valid, reloads the series combo from NotaFiscalPropria records issued in
 * that range. isValidBeforePrint guards the required fields, and print maps every optional combo
 * or search panel to a 0/1 flag plus an identifier.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implements PrintReportListener so the embedded PrintReportPanel can reach isValidBeforePrint and
 * print. Implements AfterShow so afterShow can load the lookup combos once the panel is shown. A
 * FrameDependenceException thrown from afterShow carries a message naming the master table that
 * could not be read.
 */
public class LivroFiscalSaidaFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Used by print and preencherCombo to log ExceptionService failures. Only print also shows the
     * user a dialog; preencherCombo only logs.
     */
    private final TLogger logger = TLogger.get(LivroFiscalSaidaFrame.class);

    /**
     * Order matters: initComponents creates every widget that initProperties and initFields then
     * touch, so calling either of them first would reach null fields.
     */
    public LivroFiscalSaidaFrame() {
        initComponents();
        initProperties();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        jPanel1 = new JPanel();
        contatoLabel3 = new ContatoLabel();
        cmbIncidenciaIpi = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbCfop = new ContatoComboBox();
        cmbModeloDocFiscal = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        cmbIncidenciaIcms = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        chcImprimirNomeCliente = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        chcFiltrarNotasFiscais = new ContatoCheckBox();
        chcFiltrarCTe = new ContatoCheckBox();
        chcFiltrarNFCe = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtPrimeiraPagina = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        cmbSerie = new ContatoComboBox();
        cmbUF = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        chcImprimirResumoCFOP = new ContatoCheckBox();
        chcImprimirResumoUF = new ContatoCheckBox();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlCliente = new SearchEntityFrame();

        // The outer panel places printReportPanel1 at row 2 and the closing-text component at row
        // 1. weighty 1.0 on the print panel takes the spare vertical space, so the rows above it
        // keep their preferred heights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        completaFechoRelatorioFrame1.setMinimumSize(new Dimension(50, 42));
        completaFechoRelatorioFrame1.setPreferredSize(new Dimension(50, 42));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Rows in jPanel1 come from gridy, not from the order of the add calls: 0 document types,
        // 2 period, 3 page/series/UF, 6-7 document model, 8-9 ICMS, 10-11 IPI, 12-13 CFOP, 14
        // client, 15 plano conta, 16-18 print options. gridwidth 16 lets each row span the full
        // width, so to move a widget change its gridy.
        jPanel1.setMinimumSize(new Dimension(500, 550));
        jPanel1.setPreferredSize(new Dimension(500, 550));
        jPanel1.setLayout(new GridBagLayout());

        contatoLabel3.setText("Incidencia de Ipi");
        contatoLabel3.setMinimumSize(new Dimension(350, 14));
        contatoLabel3.setPreferredSize(new Dimension(350, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel3, gridBagConstraints);

        cmbIncidenciaIpi.setMinimumSize(new Dimension(350, 20));
        cmbIncidenciaIpi.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbIncidenciaIpi, gridBagConstraints);

        contatoLabel4.setText("CFOP");
        contatoLabel4.setMinimumSize(new Dimension(350, 14));
        contatoLabel4.setPreferredSize(new Dimension(350, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel4, gridBagConstraints);

        cmbCfop.setToolTipText("Cfop");
        cmbCfop.setMinimumSize(new Dimension(350, 20));
        cmbCfop.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbCfop, gridBagConstraints);

        cmbModeloDocFiscal.setMinimumSize(new Dimension(350, 20));
        cmbModeloDocFiscal.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbModeloDocFiscal, gridBagConstraints);

        contatoLabel6.setText("Modelo do Documento Fiscal");
        contatoLabel6.setMinimumSize(new Dimension(350, 14));
        contatoLabel6.setPreferredSize(new Dimension(350, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText("Incidencia de Icms");
        contatoLabel8.setMinimumSize(new Dimension(350, 14));
        contatoLabel8.setPreferredSize(new Dimension(350, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(contatoLabel8, gridBagConstraints);

        cmbIncidenciaIcms.setMinimumSize(new Dimension(350, 20));
        cmbIncidenciaIcms.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(cmbIncidenciaIcms, gridBagConstraints);

        // Holds both date fields. Their focus listeners drive the period check and the series
        // reload, so the Serie combo has nothing to offer until both dates are filled.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Período"));
        contatoPanel3.setMinimumSize(new Dimension(260, 70));
        contatoPanel3.setPreferredSize(new Dimension(260, 70));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMinimumSize(new Dimension(70, 14));
        lblDataEmissao.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        // Leaving the initial date runs the same check as leaving the final date. Whichever field
        // is edited last therefore triggers validation and the series reload, once both dates
        // exist.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        // Same handler as the initial date; see txtDataFinalFocusLost for the check it runs.
        txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(contatoPanel3, gridBagConstraints);

        chcImprimirNomeCliente.setText("Imprimir Dados do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcImprimirNomeCliente, gridBagConstraints);

        // The three document-type checkboxes start checked in initFields. isValidBeforePrint
        // refuses to print when all three are cleared.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Filtrar"));
        contatoPanel4.setMinimumSize(new Dimension(290, 40));
        contatoPanel4.setPreferredSize(new Dimension(290, 40));

        chcFiltrarNotasFiscais.setText("Notas Fiscais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFiltrarNotasFiscais, gridBagConstraints);

        chcFiltrarCTe.setText("CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFiltrarCTe, gridBagConstraints);

        chcFiltrarNFCe.setText("NFCe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(chcFiltrarNFCe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(contatoPanel4, gridBagConstraints);

        // Page number, series and UF share contatoPanel1 with its own grid. The first-page label
        // and field span 9 columns; series uses columns 0-2 and UF uses columns 3-8 of rows 6-7.
        contatoLabel1.setText("Nº da 1º Pagina");
        contatoLabel1.setMinimumSize(new Dimension(90, 14));
        contatoLabel1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(3, 16, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(txtPrimeiraPagina, gridBagConstraints);

        contatoLabel2.setText("Serie");
        contatoLabel2.setMinimumSize(new Dimension(70, 14));
        contatoLabel2.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        cmbSerie.setMinimumSize(new Dimension(110, 20));
        cmbSerie.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(cmbSerie, gridBagConstraints);

        cmbUF.setMinimumSize(new Dimension(110, 20));
        cmbUF.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(cmbUF, gridBagConstraints);

        contatoLabel5.setText("Unidade de Federação");
        contatoLabel5.setMinimumSize(new Dimension(110, 14));
        contatoLabel5.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        chcImprimirResumoCFOP.setText("Imprimir Resumo por CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcImprimirResumoCFOP, gridBagConstraints);

        chcImprimirResumoUF.setText("Imprimir Resumo por UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(chcImprimirResumoUF, gridBagConstraints);

        // pnlPlanoConta and pnlCliente receive their DAOs in initFields, not here. Their
        // getCurrentObject results become the account and client filters in print.
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder(""));
        pnlPlanoConta.setMinimumSize(new Dimension(680, 47));
        pnlPlanoConta.setPreferredSize(new Dimension(680, 47));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlPlanoConta, gridBagConstraints);

        pnlCliente.setMinimumSize(new Dimension(680, 44));
        pnlCliente.setPreferredSize(new Dimension(680, 44));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    /**
     * The event is ignored; both focus handlers delegate to the no-argument txtDataFinalFocusLost.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Despite its name, this handler also delegates to txtDataFinalFocusLost, so the check always
     * compares both fields.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Sets the defaults: all three document types selected and the first page number set to 2.
     * With these, a user who fills only the dates passes isValidBeforePrint. It also binds the
     * client and plano conta search panels to their DAOs, which they need before any lookup.
     */
    public void initFields() {
        chcFiltrarCTe.setSelected(true);
        chcFiltrarNotasFiscais.setSelected(true);
        chcFiltrarNFCe.setSelected(true);
        txtPrimeiraPagina.setInteger(2);
        txtDataInicial.requestFocus();
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    /**
     * Checks run in a fixed order and stop at the first failure: document types, initial date,
     * final date, period order, first page. Each failure shows a message and moves focus to the
     * offending field. The name argument is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (!chcFiltrarCTe.isSelected() && !chcFiltrarNotasFiscais.isSelected() && !chcFiltrarNFCe.isSelected()) {
            DialogsHelper.showError("Informe ao menos um dos filtros: Notas Fiscais, NFCe ou CTe!");
            chcFiltrarNotasFiscais.requestFocus();
            return false;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // Only before is tested, so equal dates pass. With initial day 10 and final day 10, before
        // is false and the check continues. With initial day 10 and final day 5, before is true
        // and printing is refused.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtPrimeiraPagina.getInteger() == null) {
            DialogsHelper.showError("Número da primeira página é obrigatório.");
            txtPrimeiraPagina.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Copies the dates, the first page number (as FOLHA) and the logged company id into the
     * request. It then adds a flag/id pair for each optional filter, the print options, the
     * closing text, the selected menu node and the default report parameters. No validation
     * happens here. The op argument goes unchanged to RelatorioService.export; name is unused.
     */
    @Override
    public void print(String name, int op) {
        try {
            String serie = null;

            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            requestContext.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            requestContext.setAttribute("FOLHA", txtPrimeiraPagina.getInteger());
            requestContext.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());

            // Each optional filter follows one pattern. A null selection sets FILTRAR_* to (short)
            // 0 and leaves the id key out; any selection sets it to 1 and adds the entity's id.
            // For example, a UF with id 7 yields FILTRAR_UF=1 and ID_UF=7, while an empty combo
            // yields only FILTRAR_UF=0. Selections are cast to their entity types, so the models
            // loaded in afterShow must hold exactly those types.
            UnidadeFederativa uf = (UnidadeFederativa) cmbUF.getSelectedItem();
            if (uf == null) {
                requestContext.setAttribute("FILTRAR_UF", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_UF", (short) 1);
                requestContext.setAttribute("ID_UF", uf.getIdentificador());
            }

            //SERIE NÂO E CADASTRO TEM DO FILTRO POR SQL
            serie = (String) cmbSerie.getSelectedItem();
            // Unlike the other filters, SERIE carries the trimmed text collected by preencherCombo
            // rather than an identifier. The series filter is therefore only available after a
            // valid period has filled the combo.
            if (serie == null) {
                requestContext.setAttribute("FILTRAR_SERIE", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_SERIE", (short) 1);
                requestContext.setAttribute("SERIE", serie);
            }

            // The same flag/id pattern is repeated below for document model, ICMS incidence, CFOP,
            // client, IPI incidence and plano conta.
            ModeloDocFiscal modelo = (ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem();
            if (modelo == null) {
                requestContext.setAttribute("FILTRAR_MODELO_DOC_FISCAL", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_MODELO_DOC_FISCAL", (short) 1);
                requestContext.setAttribute("ID_MODELO_DOC_FISCAL", modelo.getIdentificador());
            }

            IncidenciaIcms incidencia = (IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem();
            if (incidencia == null) {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_ICMS", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_ICMS", (short) 1);
                requestContext.setAttribute("ID_INCIDENCIA_ICMS", incidencia.getIdentificador());
            }

            Cfop cfop = (Cfop) cmbCfop.getSelectedItem();
            if (cfop == null) {
                requestContext.setAttribute("FILTRAR_CFOP", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_CFOP", (short) 1);
                requestContext.setAttribute("ID_CFOP", cfop.getIdentificador());
            }

            // The client filter sends the id of the client's Pessoa under ID_PESSOA, not the id of
            // the Cliente itself.
            Cliente cliente = (Cliente) pnlCliente.getCurrentObject();
            if (cliente == null) {
                requestContext.setAttribute("FILTRAR_CLIENTE", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_CLIENTE", (short) 1);
                requestContext.setAttribute("ID_PESSOA", cliente.getPessoa().getIdentificador());
            }

            IncidenciaIpi incidenciaIpi = (IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem();
            if (incidenciaIpi == null) {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_IPI", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_INCIDENCIA_IPI", (short) 1);
                requestContext.setAttribute("ID_INCIDENCIA_IPI", incidenciaIpi.getIdentificador());
            }

            PlanoConta planoConta = (PlanoConta) pnlPlanoConta.getCurrentObject();
            if (planoConta == null) {
                requestContext.setAttribute("FILTRAR_PLANO_CONTA", (short) 0);
            } else {
                requestContext.setAttribute("FILTRAR_PLANO_CONTA", (short) 1);
                requestContext.setAttribute("ID_PLANO_CONTA", planoConta.getIdentificador());
            }

            // The print options and the three document-type filters are taken from isSelectedFlag
            // rather than from the (short) constants used for the lookup filters above.
            requestContext.setAttribute("IMPRIMIR_NOME_CLIENTE", chcImprimirNomeCliente.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_RESUMO_CFOP", chcImprimirResumoCFOP.isSelectedFlag());
            requestContext.setAttribute("IMPRIMIR_RESUMO_UF", chcImprimirResumoUF.isSelectedFlag());

            // FILTRAR_CUPONS_FISCAIS is fixed at 0 and has no control on the form. The other three
            // document types follow their checkboxes.
            requestContext.setAttribute("FILTRAR_CUPONS_FISCAIS", (short) 0);
            requestContext.setAttribute("FILTRAR_NOTAS_FISCAIS", chcFiltrarNotasFiscais.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_CTES", chcFiltrarCTe.isSelectedFlag());
            requestContext.setAttribute("FILTRAR_NFC_E", chcFiltrarNFCe.isSelectedFlag());

            // FECHO is the result of the closing-text component at the top of the panel. NODO is
            // the menu node selected at print time, the same node isSupported inspects.
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            requestContext.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // A null JasperPrint is treated as an empty report and only produces an info message.
            // Any other result is exported using op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFiscal().execute(
                    requestContext, "gerarLivroFiscalSaida");

            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Static check on the currently selected menu node. It returns false when no node is selected,
     * when the node's report list is null, or when that list's toString is blank after trimming;
     * otherwise it returns true.
     */
    public static boolean isSupported() {
        return !((MenuDispatcher.getSelectedNodo() == null || MenuDispatcher.getSelectedNodo().getListReport() == null
                || MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() <= 0));
    }

    /**
     * Does nothing until both dates are filled. If the initial date is after the final date, the
     * final date is cleared and refocused, and the series combo keeps its previous content. Equal
     * or ordered dates reload the series through preencherCombo. Example: initial day 10 and final
     * day 5 clears the final field; initial day 5 and final day 10 queries the series for that
     * span.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null) {
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
            } else {
                preencherCombo();
            }
        }
    }

    /**
     * Searches NotaFiscalPropria records with indicadorEmitente 0 and dataEmissaoNota between the
     * two dates, selecting only the serie column, and rebuilds cmbSerie from the results. Both
     * dates must be set; txtDataFinalFocusLost only calls this after checking that they are.
     */
    private void preencherCombo() {
        HashMap map = new HashMap();
        map.put("indicadorEmitente", (short) 0);
        map.put("dataInicio", txtDataInicial.getCurrentDate());
        map.put("dataFinal", txtDataFinal.getCurrentDate());
        List listaResult = null;
        List seriesDistinc = new ArrayList();
        try {
            BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAONotaFiscalPropria().getVOClass());
            criteria.and().equal("indicadorEmitente", (short) 0);
            criteria.and().between("dataEmissaoNota", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            criteria.select(new String[]{"serie"});
            listaResult = Service.executeSearch(criteria);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        // The results are reduced in two passes. The list pass removes exact duplicates; the set
        // then keeps only trimmed, non-blank strings, which also merges values that differ only by
        // surrounding spaces. Example: "1", "1 ", "  ", "2" survive the list pass unchanged and
        // become the set {"1", "2"}.
        for (Object ob : listaResult) {
            if (!(seriesDistinc.contains(ob))) {
                seriesDistinc.add(ob);
            }
        }
        // HashSet defines no order, so the combo does not list the series in sorted order.
        Set set = new HashSet();
        for (Object ob : seriesDistinc) {
            String serie = (String) ob;
            if (serie.trim().length() > 0) {
                set.add(serie.trim());
            }
        }
        // A new model replaces the earlier list on every valid date change, so a series chosen for
        // a previous period is dropped from the selection.
        cmbSerie.setModel(new DefaultComboBoxModel(set.toArray()));
        cmbSerie.clear();
    }

    private ContatoCheckBox chcFiltrarCTe;
    private ContatoCheckBox chcFiltrarNFCe;
    private ContatoCheckBox chcFiltrarNotasFiscais;
    private ContatoCheckBox chcImprimirNomeCliente;
    private ContatoCheckBox chcImprimirResumoCFOP;
    private ContatoCheckBox chcImprimirResumoUF;
    /**
     * Holds Cfop entities loaded by the criteria search in afterShow; print casts the selection to
     * Cfop.
     */
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbModeloDocFiscal;
    /**
     * Filled only by preencherCombo after a valid period is entered. It holds trimmed series
     * strings rather than entities.
     */
    private ContatoComboBox cmbSerie;
    private ContatoComboBox cmbUF;
    /**
     * Supplies the FECHO attribute through getResult when printing.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoButtonGroup groupTipoRel;
    private JPanel jPanel1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    /**
     * Bound to the client DAO in initFields. Its current object must be a Cliente, because print
     * casts it and reads its Pessoa.
     */
    private SearchEntityFrame pnlCliente;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PrintReportPanel printReportPanel1;
    /**
     * Compared with txtDataInicial both on focus loss and in isValidBeforePrint. It is cleared
     * when it falls before the initial date.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Sent as FOLHA. It defaults to 2 in initFields and must not be empty when printing.
     */
    private ContatoIntegerTextField txtPrimeiraPagina;

    /**
     * Loads each lookup combo in turn and stops at the first ExceptionService, turning it into a
     * FrameDependenceException whose message names the table to register first. Combos loaded
     * before the failure keep their new models. Each combo is cleared right after its model is
     * set, and print treats an empty selection as no filter.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        //INCIDENCIA ICMS
        Collection modules = null;
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Icms");
        }
        cmbIncidenciaIcms.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbIncidenciaIcms.clear();

        //INCIDENCIA IPI
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Ipi");
        }
        cmbIncidenciaIpi.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbIncidenciaIpi.clear();

        //MODELO DOC FISCAL
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloDocFiscal());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre os Modelos de Documentos Fiscais");
        }
        cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbModeloDocFiscal.clear();

        //INCIDENCIA IPI
        try {
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Incidências de Ipi");
        }
        cmbIncidenciaIpi.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbIncidenciaIpi.clear();

        //CFOP
        try {
            // Unlike the other lists, CFOPs come from simpleFindByCriteria on the codigo property
            // with the pattern "%" instead of a plain find-all. Its result is used directly as the
            // Collection for the combo model.
            modules = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCfop(), "codigo", "%", 10, "codigo", true);
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as CFOP");
        }
        cmbCfop.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbCfop.clear();

        //UF
        try {
            // The UF list fills cmbUF, whose selection print sends as ID_UF together with
            // FILTRAR_UF=1.
            modules = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
        } catch (ExceptionService e) {
            throw new FrameDependenceException("Primeiro cadastre as Unidades Federativas!");
        }
        cmbUF.setModel(new DefaultComboBoxModel(modules.toArray()));
        cmbUF.clear();

    }

    /**
     * Registers this panel as the print panel's listener, connecting the print controls to
     * isValidBeforePrint and print. It also sets this panel's ACCESS client property.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

}
