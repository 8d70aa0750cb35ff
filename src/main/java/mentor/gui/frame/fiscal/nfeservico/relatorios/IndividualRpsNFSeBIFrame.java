/*
 * Lists RPS records taken from the panel shown in the main window body and renders each ticked one
 * through the NFSe XML BI set in the NFSe billing options. Construction wires the print panel and
 * the save button to this panel, installs the NFSe table and column models and then fills the
 * rows, so the model is in place before any row is added. Both printing and saving go through
 * gerarBI. gerarBI writes the RPS as NFSe XML to a temp file, feeds that file to the BI service
 * for PDF output and opens the result. Saving also exports the returned JasperPrint into a
 * directory the user picks.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.nfe.UtilityNFe;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as its own print listener and action listener, so print requests from the print panel and
 * clicks on the save button both arrive in this class.
 */
public class IndividualRpsNFSeBIFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * initComponents creates the widgets the later steps use. initTable must run before
     * initPreencherTabela so the row maps are added to the NFSe table model and not to the
     * designer placeholder model.
     */
    public IndividualRpsNFSeBIFrame() {
        initComponents();
        initField();
        initTable();
        initPreencherTabela();
    }

    /**
     * Routes print-panel requests to print and isValidBeforePrint, and save-button clicks to
     * actionPerformed.
     */
    private void initField() {
        printReportPanel1.setListener(this);
        btnSalvarTodos.addActionListener(this);
    }

    private void initTable() {
        // Starts with an empty list; the rows are appended afterwards by initPreencherTabela.
        tblNotas.setModel(new ImpressaoNFSeTableModel(new ArrayList<>()));
        tblNotas.setColumnModel(new ImpressaoNFSeColumnModel());
    }

    /**
     * Wraps each RPS in a row map whose key rps holds the record and whose key gerar is true, so
     * every row starts selected; print and salvarTodos read these same two keys back.
     */
    private void initPreencherTabela() { //@ Preencher a tabela com os dados
        // Takes whatever panel is showing in the main window body; the loop below treats every
        // element of its list as an Rps.
        BasePanel b = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // opened from its menu node, no list screen is shown yet
        List<Rps> nfses = b != null ? b.getList() : new ArrayList<>();
        List lIn = new ArrayList();
        for (Rps ns : nfses) {
            HashMap h = new HashMap();
            h.put("rps", ns);
            h.put("gerar", true);
            lIn.add(h);
        }
        tblNotas.addRows(lIn, false);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        printReportPanel1 = new PrintReportPanel();
        btnSalvarTodos = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(452, 275));

        // Designer placeholder model; initTable replaces it with the NFSe table model right after
        // initComponents returns.
        tblNotas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblNotas);

        // The table sits in column 0, row 1. The inner button panel goes in row 2, and its weighty
        // of 1.0 gives it the spare vertical space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os NFSe\u00b4s a serem impressos na coluna imprimir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        // The print panel and the save button share one row of the inner panel, and their 3-pixel
        // side insets leave a 6-pixel gap between them.
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        btnSalvarTodos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnSalvarTodos.setText("Salvar Todos");
        btnSalvarTodos.setMinimumSize(new Dimension(217, 20));
        btnSalvarTodos.setPreferredSize(new Dimension(217, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnSalvarTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String reportName, int exportType) {
        // Shown before any check runs, so the notice appears even when the BI is unset or no row
        // is ticked.
        DialogsHelper.showInfo("Essa impressao esta disponivel para RPS antigos. Se emitidos a partir de 2026, na tela de RPS, consulte-o que sera aberto automaticamente a impressao. Se ocorrer erro ao gerar por aqui, experimente consultar o status do RPS.");
        try {
            // Stops before reading the table when no NFSe XML BI is set in the billing options,
            // because gerarBI needs it as the report template.
            if (ToolMethods.isNull(StaticObjects.getOpcoesFaturamentoNFSE()
                    .getBiNFSeXML())) {
                DialogsHelper.showError("Primeiro informe o BI (XML) em Opções Faturamento NFSe!");
                return;
            }
            // Each ticked row is rendered and opened on its own, so three ticked rows give three
            // PDFs opened one after another.
            List<HashMap> rpses = tblNotas.getObjects();
            for (HashMap h : rpses) {
                Boolean gerar = (Boolean) h.get("gerar");
                if (gerar) {
                    gerarBI((Rps) h.get("rps"), StaticObjects.getOpcoesFaturamentoNFSE()
                            .getBiNFSeXML());
                }
            }
        } catch (ContatoOpenToolsException | ExceptionBuildBI | ExceptionFileManipulation | ExceptionIO | FileNotFoundException ex) {
            TLogger.get(IndividualRpsNFSeBIFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + "\n" + ex.getMessage());
        }
    }

    /**
     * Serializes the RPS to NFSe XML through UtilityNFe, writes it to the temp directory and
     * streams that file into gerarJasperBI. It opens the generated output through
     * ContatoOpenToolsUtilities and returns the JasperPrint so that salvarTodos can export it
     * again.
     */
    private JasperPrint gerarBI(Rps rps, BusinessIntelligence biNFSe) throws ContatoOpenToolsException, ExceptionBuildBI, ExceptionFileManipulation, ExceptionIO, FileNotFoundException {
        UtilityNFe utilityNFe = new UtilityNFe();
        String nfseXML = utilityNFe.toXMLStringNFSe(rps);
        File tmp = ToolFile.getFileTMPDir();
        // The XML file is named after the RPS number, so RPS 57 becomes 57.xml in the temp
        // directory; two rows with the same number write the same file one after the other.
        File xmlnfse = new File(tmp.getAbsolutePath() + File.separator + rps.getNumero() + ".xml");
        ToolFile.writeStringInFile(xmlnfse, nfseXML);

        InputStream xmlStream = new FileInputStream(xmlnfse);
        DataOutputBI gerarJasperBI = gerarJasperBI(biNFSe, xmlStream);
        ContatoOpenToolsUtilities.openFile(gerarJasperBI.getFile().getAbsolutePath());
        return gerarJasperBI.getJasperPrint();
    }

    /**
     * Fetches the BI build service from the Spring context and asks it for PDF output for the
     * desktop system, passing the repository objects, an empty DataParamsBIUser and the XML
     * stream.
     */
    private DataOutputBI gerarJasperBI(BusinessIntelligence bi, InputStream xmlNFSe) throws ExceptionBuildBI {
        DataOutputBI outBi = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class))
                .gerarConverterFormatoImpBIStream(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP,
                        StaticObjects.getRepoObjects(), new DataParamsBIUser(), xmlNFSe);
        return outBi;
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Shows the error and blocks printing when the table is empty.
        if (!ToolMethods.isWithData(tblNotas.getObjects())) {
            DialogsHelper.showError("Nenhuma NFSe a ser impresso, selecione um RPS já processado e aprovados!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Only the save button is registered with this listener, but the source is still compared
        // before acting.
        if (ToolMethods.isEquals(evt.getSource(), btnSalvarTodos)) {
            salvarTodos();
        }
    }

    /**
     * Asks for a target directory once. It then builds the PDF for every ticked row through
     * gerarBI, which also opens it, and saves the returned JasperPrint as the RPS number plus .pdf
     * in that directory, so RPS 57 becomes 57.pdf.
     */
    private void salvarTodos() {
        try {
            File dir = ContatoFileChooserUtilities.getDirectoryToSave("nfse");
            List<HashMap> rpses = tblNotas.getObjects();
            for (HashMap h : rpses) {
                Boolean gerar = (Boolean) h.get("gerar");
                if (gerar) {
                    Rps r = (Rps) h.get("rps");
                    JasperPrint gerarBI = gerarBI(r, StaticObjects.getOpcoesFaturamentoNFSE()
                            .getBiNFSeXML());
                    // Saving is skipped when the directory or the JasperPrint is null, but the row
                    // has already been generated and opened by then.
                    if (ToolMethods.isNotNull(dir)) {
                        if (ToolMethods.isNotNull(gerarBI)) {
                            File path = new File(dir.getAbsolutePath() + File.separator + r.getNumero() + ".pdf");
                            RelatorioService.saveExport(path, 0, gerarBI);
                        }
                    }
                }
            }
        } catch (IOException | JRException | ExceptionService | ContatoOpenToolsException | ExceptionBuildBI | ExceptionFileManipulation | ExceptionIO ex) {
            // As in print, the first failure ends the loop, so later rows are neither generated
            // nor saved.
            TLogger.get(IndividualRpsNFSeBIFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private ContatoButton btnSalvarTodos;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    /**
     * Holds one map per RPS with the keys rps and gerar, filled by initPreencherTabela and read by
     * print and salvarTodos.
     */
    private ContatoTable tblNotas;
}
