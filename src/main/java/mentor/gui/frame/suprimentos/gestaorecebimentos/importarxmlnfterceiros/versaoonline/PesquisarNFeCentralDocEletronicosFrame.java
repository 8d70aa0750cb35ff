/*
 * A wizard step with a date range, a search button and a table of NF-e that allows multiple
 * selection. The range defaults to the last month. pesquisar fills the table from the
 * destination-query service for the logged-in company. closePanel turns the selection into maps
 * through getNotasSelecionadas, which looks up each selected NF-e's stored XML by key at that
 * moment. tblNotas is protected so a subclass can change its selection mode and reuse
 * getNotasSelecionadas with its own closePanel and isValidNext.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadTableModel;
import mentor.service.StaticObjects;

/**
 * Wizard step that searches the company's electronic document centre: the NF-e found by its
 * queries between two dates whose XML is stored and not yet entered as a note. The selected ones
 * go on under "NOTAS", each with its XML ("xml") and query record ("consulta").
 */
public class PesquisarNFeCentralDocEletronicosFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(PesquisarNFeCentralDocEletronicosFrame.class);

    /**
     * Rows are ConsultaNFeDestNFe records returned by the search.
     */
    protected ContatoTable tblNotas;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataFinal;

    public PesquisarNFeCentralDocEletronicosFrame() {
        initComponents();
        tblNotas.setModel(new NFeAutDownloadTableModel(null));
        tblNotas.setColumnModel(new NFeAutDownloadColumnModel());
        tblNotas.setDontController();
        // The default period runs from one month before today to today.
        txtDataInicial.setCurrentDate(ToolDate.addMonthToDate(new Date(), -1));
        txtDataFinal.setCurrentDate(new Date());
    }

    private void initComponents() {
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        tblNotas = new ContatoTable();
        ContatoButton btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar");
        // The search runs only from this button. showPanel does nothing, so the table keeps its
        // rows when the step is shown again.
        btnPesquisar.addActionListener(e -> pesquisar());

        ContatoPanel pnlFiltros = new ContatoPanel();
        pnlFiltros.add(new ContatoLabel("Data Inicial Consulta:"));
        pnlFiltros.add(txtDataInicial);
        pnlFiltros.add(new ContatoLabel("Data Final Consulta:"));
        pnlFiltros.add(txtDataFinal);
        pnlFiltros.add(btnPesquisar);

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 3, 0, 0);
        add(pnlFiltros, c);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(new JScrollPane(tblNotas), c);
    }

    private void pesquisar() {
        // Both dates are required before the service is called.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial e final da consulta!");
            return;
        }
        try {
            // Earlier results are cleared before the service call, so a failed search leaves the
            // table empty.
            tblNotas.clear();
            List<ConsultaNFeDestNFe> notas = Context.get(ServiceConsultaNFeDestNFe.class).getNFeCentralDocEletronicos(StaticObjects.getLogedEmpresa(),
                    txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            tblNotas.addRows(notas, false);
            if (notas.isEmpty()) {
                // An empty result is reported as information, not as an error.
                DialogsHelper.showInfo("Nenhuma NFe com XML disponível para importação no período informado!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as NFe.\n" + ex.getMessage());
        }
    }

    /**
     * One map per selected NF-e with its stored XML and its query record.
     */
    protected List<HashMap> getNotasSelecionadas() {
        List<HashMap> notas = new ArrayList<>();
        ServiceXMLNFeTerceiros serviceXML = Context.get(ServiceXMLNFeTerceiros.class);
        // Follows the order in which the table returns the selection. The stored XML is looked up
        // by key for each row, and each map gets its own XML and record.
        for (ConsultaNFeDestNFe c : (List<ConsultaNFeDestNFe>) tblNotas.getSelectedObjects()) {
            HashMap h = new HashMap();
            h.put("xml", serviceXML.getByChave(c.getChNFe()));
            h.put("consulta", c);
            notas.add(h);
        }
        return notas;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // The returned map is new and holds at most the "NOTAS" entry.
        HashMap h = new HashMap();
        // Only the forward move publishes the selection.
        if (action == 1) {
            h.put("NOTAS", getNotasSelecionadas());
        }
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // At least one NF-e must be selected before moving forward.
        if (tblNotas.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Selecione ao menos uma NFe!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Pesquisar NFe - Central de Documentos Eletrônicos";
    }
}
