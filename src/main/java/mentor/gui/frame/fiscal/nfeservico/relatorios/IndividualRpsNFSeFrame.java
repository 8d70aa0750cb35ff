/*
 * Shows a ticked list of RPS records and, when the print panel fires, renders each ticked one
 * through the default NFSe BI from the billing options. A pair of radio buttons picks the mode:
 * each report is either exported with the panel's export type or saved as a PDF in a chosen
 * directory. The work is wrapped in a MentorRunnable handed to the main frame, and internalPrint
 * then walks the table inside that task. Table rows are maps whose key rps holds the record and
 * whose key check holds the tick.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.RpsNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.RpsNFSeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

public class IndividualRpsNFSeFrame extends JPanel implements PrintReportListener {

    /**
     * Runs the no-argument constructor first so that tblRPS already has the RPS table model when
     * buildTable adds the rows.
     */
    public IndividualRpsNFSeFrame(List list) {
        this();
        buildTable(list);
    }

    /**
     * Creates new form IndividualRpsNFSeFrame
     */
    public IndividualRpsNFSeFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Used by internalPrint to record the exception that stopped a generation run.
     */
    private TLogger logger = TLogger.get(this.getClass());
    // Variables declaration - do not modify                     
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbImprimir;
    private ContatoRadioButton rdbSalvar;
    private ContatoTable tblRPS;

    // End of variables declaration                   
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        jScrollPane1 = new JScrollPane();
        tblRPS = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        rdbImprimir = new ContatoRadioButton();
        rdbSalvar = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 250));
        jScrollPane1.setPreferredSize(new Dimension(450, 250));

        // Designer placeholder model; initProperties replaces it with the RPS table model.
        tblRPS.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblRPS);

        // The table is added with default constraints. The radio panel, the closing-text panel and
        // the print panel are pinned to rows 1, 4 and 5.
        add(jScrollPane1, new GridBagConstraints());

        // Both radios share one button group, so only one mode is active at a time, and Imprimir
        // starts selected.
        contatoButtonGroup1.add(rdbImprimir);
        rdbImprimir.setSelected(true);
        rdbImprimir.setText("Imprimir");
        contatoPanel1.add(rdbImprimir, new GridBagConstraints());

        contatoButtonGroup1.add(rdbSalvar);
        rdbSalvar.setText("Salvar");
        contatoPanel1.add(rdbSalvar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void initProperties() {
        printReportPanel1.setListener(this);
        // The model is created with null rather than a list; the rows come later from buildTable.
        tblRPS.setModel(new RpsNFSeTableModel(null));
        tblRPS.setColumnModel(new RpsNFSeColumnModel());

        this.putClientProperty("ACCESS", -10);
    } 

    private void gerarEmOutrosFormatos(final BusinessIntelligence bi, final int exportType, File targetDir) { //Gera o relatorio em segundo plano
        // The task is labelled with this class name and the BI description, and it calls
        // internalPrint with the captured BI, export type and directory.
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando BI " + bi.getDescricao()) {

            @Override
            public void run() {
                internalPrint(bi, exportType, targetDir);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public void print(String string, int i) {
        // In save mode the directory chooser opens first, and cancelling it (null) ends the call
        // without starting any generation. In print mode targetDir stays null and is never read.
        DialogsHelper.showInfo("Essa impressao esta disponivel para RPS antigos. Se emitidos a partir de 2026, na tela de RPS, consulte-o que sera aberto automaticamente a impressao. Se ocorrer erro ao gerar por aqui, experimente consultar o status do RPS.");
        //Clicou no botao para imprimir!
        BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
        // Stops with a message when the default NFSe BI is unset; this frame uses getBiNFSe, not
        // the XML BI used by IndividualRpsNFSeBIFrame.
        if (bi == null) {
            DialogsHelper.showInfo("Informe o BI (Padrao) em opções de faturamento NFSe.");
            return;
        }
        File targetDir = null;
        if (rdbSalvar.isSelected()) {
            targetDir = ContatoFileChooserUtilities.getDirectoryToSave("individual_rps");
        }
        if (rdbSalvar.isSelected() && targetDir == null) {
            return;
        }
        gerarEmOutrosFormatos(bi, i, targetDir);
        if (rdbSalvar.isSelected()) {
            DialogsHelper.showInfo("Processo terminado.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String arg0) {
        return true;
    }

    /**
     * For each ticked row, fills the BI's default parameters for that RPS and builds the report in
     * VISUALIZAR format through the BI service. It then either sends the JasperPrint to
     * RelatorioService.export with the panel's export type or saves it as a PDF. The radio
     * selection is read again for each row while the task runs.
     */
    private void internalPrint(BusinessIntelligence bi, int exportType, File targetDir) {
        try {
            List<Object> rps = tblRPS.getObjects();
            for (Object ob : rps) {
                HashMap objeto = (HashMap) ob;
                Boolean check = (Boolean) objeto.get("check");
                Rps n = (Rps) objeto.get("rps");
                if (check) {
                    // Default parameters are rebuilt for every RPS because the same BI object is
                    // reused across rows, so each report is filled with the values of its own
                    // record.
                    CompBIDefaultParams comp = (CompBIDefaultParams) Context.get(CompBIDefaultParams.class);
                    comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(n), n);
                    DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).
                            gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(n));
                    if (rdbImprimir.isSelected()) {
                        RelatorioService.export(exportType, out.getJasperPrint());
                    } else {
                        // File name is nfse_<NFSe number>_<RPS id>.pdf, so rows sharing an NFSe
                        // number, or still without one, get files of their own. targetDir is only
                        // non-null in save mode.
                        File path = new File(targetDir.getAbsolutePath() + File.separator + "nfse_" + n.getNumeroNFse() + "_" + n.getIdentificador() + ".pdf");
                        RelatorioService.saveExport(path, 0, out.getJasperPrint());
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop, so the rows after the failing one are skipped and the
            // message is shown once for the whole run.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + "\n" + ex.getMessage());
        }
    }

    /**
     * Adds one row per list element, each ticked by default; elements are stored as given, and
     * internalPrint later casts them to Rps.
     */
    private void buildTable(List list) {
        for (Object ob : list) {
            HashMap h = new HashMap();
            h.put("rps", ob);
            h.put("check", Boolean.TRUE);
            tblRPS.addRow(h);
        }
    }
}
