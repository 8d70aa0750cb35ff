/*
 * Lists fiscal notes in a table whose rows carry a print flag, and turns the flagged rows into
 * DANFE output. Notes come from the constructor argument, from showDialog, or from getNotas, which
 * reads the screen open in the main frame. preencherTabela filters them into rows shaped {note,
 * Boolean flag}, and every handler reads tblNotas.getObjects() in that shape. print, which runs as
 * the print panel's listener, builds a BI PDF for each flagged own note and opens it. The two
 * hidden buttons send flagged rows to the default printer or export them to PDF files.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoDialog;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ImpressaoDanfeBIFrame extends javax.swing.JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoDanfeBIFrame.class);
    /**
     * Prints the flagged rows on the default printer; init hides it.
     */
    private contato.swing.ContatoButton btnImprimirTodos;
    /**
     * Despite its name, saves the flagged rows as PDF files through salvarDanfePDF; init hides it.
     */
    private contato.swing.ContatoButton btnImprimirTodos1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoTable tblNotas;

    /**
     * Builds a modal dialog around a new panel. The panel starts with an empty table, so only the
     * notes passed here are listed.
     */
    public static void showDialog(List notas) {
        ImpressaoDanfeBIFrame imp = new ImpressaoDanfeBIFrame(new ArrayList());
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        // Rows are added after the dialog is set up but before setVisible, because a modal
        // dialog's setVisible blocks until the dialog closes.
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    public ImpressaoDanfeBIFrame() {
        initComponents();
        init();
        // Takes its notes from whatever screen the main frame shows at construction time, so
        // building this panel elsewhere lists nothing.
        preencherTabela(getNotas());
    }

    public ImpressaoDanfeBIFrame(List notas) {
        initComponents();
        init();
        preencherTabela(notas);
    }

    private void init() {
        // Replaces the placeholder model from initComponents, so it must run after initComponents
        // has created the table.
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        // Hands this panel to the print panel as its PrintReportListener, which links print and
        // isValidBeforePrint to that panel.
        printReportPanel1.setListener(this);
        // Only the table and the print panel stay visible, so the direct-print and save handlers
        // are not reachable from the buttons in this state.
        btnImprimirTodos.setVisible(false);
        btnImprimirTodos1.setVisible(false);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnImprimirTodos = new contato.swing.ContatoButton();
        btnImprimirTodos1 = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // Four-row placeholder model; init replaces it before any notes are added.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1",
                        "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblNotas);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna imprimir");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 gives all spare height to this bottom row, and with the NORTH anchors the
        // table and buttons stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        btnImprimirTodos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnImprimirTodos.setText("Imprimir Todos impressora padrão");
        btnImprimirTodos.setMinimumSize(new java.awt.Dimension(217, 20));
        btnImprimirTodos.setPreferredSize(new java.awt.Dimension(217, 20));
        btnImprimirTodos.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnImprimirTodos, gridBagConstraints);

        btnImprimirTodos1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnImprimirTodos1.setText("Salvar");
        btnImprimirTodos1.setMinimumSize(new java.awt.Dimension(217, 20));
        btnImprimirTodos1.setPreferredSize(new java.awt.Dimension(217, 20));
        btnImprimirTodos1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirTodos1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnImprimirTodos1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The button panel sits at gridy 2, between the table at gridy 1 and the print panel at
        // gridy 4.
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnImprimirTodosActionPerformed(java.awt.event.ActionEvent evt) {
        btnImprimirTodosActionPerformed();
    }

    private void btnImprimirTodos1ActionPerformed(java.awt.event.ActionEvent evt) {
        salvarDanfePDF();
    }

    public void print(String name, int op) {

        // The BI layout is read from the billing options on each call; when none is set, the user
        // is told and nothing is generated.
        BusinessIntelligence bi = StaticObjects.getOpcoesFaturamento().getBiDanfe();

        if (bi == null) {
            DialogsHelper.showInfo("Primeiro informe o BI em opções faturamento.");
            return;
        }

        // Only rows that are both flagged and own notes are sent to BI, and third-party rows are
        // passed over. Each such note produces its own PDF, opened separately.
        for (Object o : tblNotas.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            if ((Boolean) n[1] && (n[0] instanceof NotaFiscalPropria)) {
                gerarBI(((NotaFiscalPropria) n[i]), bi);
            }
            i++;
        }
    }

    public boolean isValidBeforePrint(String name) {
        // The empty-table error is only a notice: the method returns true either way, so printing
        // still proceeds and simply finds no rows.
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas.");
        }
        return true;
    }

    /**
     * The source depends on the body content. For a billing lot it uses the lot's notes, or an
     * empty list when the lot or its list is null. For own-note or third-party note frames it uses
     * their list, and for the own-note DANFE screen it uses that screen's notes. Anything else
     * gives an empty list.
     */
    private List getNotas() {
        List notas = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel base = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
            if (base instanceof LoteFaturamentoNFeFrame) {
                LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
                if (lote != null && lote.getNotasFiscais() != null) {
                    notas = lote.getNotasFiscais();
                }
            } else if (base instanceof NotaFiscalPropriaFrame) {
                notas = base.getList();
            } else if (base instanceof NotaFiscalTerceirosFrame) {
                notas = base.getList();
            }
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ImpressaoDanfeNFPropriasFrame) {
            notas = ((ImpressaoDanfeNFPropriasFrame) MainFrame.getInstance().getBodyPanel().getContent()).getNotas();
        }
        return notas;
    }

    /**
     * Builds rows {note, true} and appends them to the table. Own notes are kept only when
     * liberarImpDanfe equals 1, third-party notes only when a stored XML is found, and any other
     * object is ignored. Example: own(flag 1), own(flag 0), third-party without XML gives one row.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {

            if (o instanceof NotaFiscalPropria) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // A null flag or any value other than 1 leaves the own note out of the table.
                if (n != null && n.getLiberarImpDanfe() != null && n.getLiberarImpDanfe().shortValue() == ((short) 1)) {
                    Object[] ob = new Object[2];
                    ob[0] = o;
                    ob[1] = true;
                    aux.add(ob);
                }
            } else if (o instanceof NotaFiscalTerceiros) {
                NotaFiscalTerceiros terceiros = (NotaFiscalTerceiros) o;
                try {
                    // The XML service is looked up for each third-party note. A lookup or query
                    // failure logs the error, shows the note number, and moves on to the next
                    // note, so one failure never empties the whole table.
                    ServiceXMLNFeTerceiros service = (ServiceXMLNFeTerceiros) ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
                    if (service.getXMlNfeTerceiros(terceiros.getIdentificador()) != null) {
                        Object[] ob = new Object[2];
                        ob[0] = o;
                        ob[1] = true;
                        aux.add(ob);
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao adicionar NF de Terceiros. Nr: " + terceiros.getNumeroNota());
                }
            }
        }
        tblNotas.addRows(aux, true);
    }

    private void btnImprimirTodosActionPerformed() {
        PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
        // With no default printer the lookup returns null, so printerService stays null and the
        // method stops with a notice.
        String printerService = defaultPrintService != null ? defaultPrintService.getName() : null;
        if (printerService == null) {
            DialogsHelper.showInfo("Nenhuma impressora marcada como padrão encontrada.");
            return;
        }
        try {            
            // The try covers the whole loop, so an exception on one row aborts the remaining rows;
            // rows already printed stay printed.
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;             
                if ((Boolean) n[1]) {                    
                    if (n[0] instanceof NotaFiscalPropria) {
                        // Own notes are rendered by NotaUtilities and sent straight to the printer
                        // by name, with no print dialog.
                        JasperPrint jp = NotaUtilities.getJasperPrintNotaPropria(((NotaFiscalPropria) n[0]));
                        ContatoOpenToolsUtilities.printFileInPrinterDirect(jp, printerService);
                    } else if (n[0] instanceof NotaFiscalTerceiros) {
                        XMLNfeTerceiros nota = NotaUtilities.findXMLNfeTerceiros(((NotaFiscalTerceiros) n[0]));
                        // A third-party note whose stored XML is no longer found is skipped with
                        // no message.
                        if (nota != null) {
                            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
                            HashMap params = new HashMap();
                            params.put("DANFE_TERCEIROS", true);
                            // The third-party DANFE is filled from the stored XML, using the
                            // infNFe node under nfeProc/NFe as the data source, without the marker
                            // string that ImpressaoDanfeFrame strips. getBytes uses UTF-8.
                            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getConteudoXML().replace("ï»¿", "").getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
                            ContatoOpenToolsUtilities.printFileInPrinterDirect(jp, printerService);
                        }
                    }
                }

            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Exports each flagged row to PDF as nfe_<number>.pdf. The directory chooser opens once per
     * row, and cancelling it skips only that row. Two notes with the same number in the same
     * folder get a numeric suffix, as in nfe_1234_1.pdf.
     */
    private void salvarDanfePDF() {
        try {
            JasperPrint jp;
            // Becomes true once any file is written, so the success message appears only if at
            // least one row was saved.
            Boolean achou = false;
            // Shared by every row of one click, so getNomeArquivo can see the names already
            // produced in this run.
            List nomesUsados = new ArrayList();
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;
                if ((Boolean) n[1]) {
                    if (n[0] instanceof NotaFiscalPropria) {
                        NotaFiscalPropria nf = (NotaFiscalPropria) n[0];
                        // The report is built before the directory is asked for, so cancelling the
                        // chooser still costs one rendering for that row.
                        jp = NotaUtilities.getJasperPrintNotaPropria(nf);
                        File dir = ContatoFileChooserUtilities.getDirectoryToSave("danfe");
                        if (dir != null) {
                            File path = new File(ImpressaoDanfeFrame.getNomeArquivo(dir.getAbsolutePath() + File.separator + "nfe_" + nf.getNumeroNota(), nomesUsados) + ".pdf");
                            RelatorioService.saveExport(path, 0, jp);
                            achou = true;
                        }
                    } else if (n[0] instanceof NotaFiscalTerceiros) {
                        NotaFiscalTerceiros nf = ((NotaFiscalTerceiros) n[0]);
                        XMLNfeTerceiros nota = NotaUtilities.findXMLNfeTerceiros(nf);
                        if (nota != null) {
                            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
                            HashMap params = new HashMap();
                            params.put("DANFE_TERCEIROS", true);
                            jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getConteudoXML().replace("ï»¿", "").getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
                            File dir = ContatoFileChooserUtilities.getDirectoryToSave("danfe");
                            if (dir != null) {
                                File path = new File(ImpressaoDanfeFrame.getNomeArquivo(dir.getAbsolutePath() + File.separator + "nfe_" + nf.getNumeroNota(), nomesUsados) + ".pdf");
                                RelatorioService.saveExport(path, 0, jp);
                                achou = true;
                            }
                        }
                    }
                }
            }
            if (achou) {
                DialogsHelper.showInfo("Arquivos gerados com sucesso!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Errors are caught per note, so in print one failing note shows its own error and the loop
     * continues with the next.
     */
    private void gerarBI(NotaFiscalPropria n, BusinessIntelligence bi) {
        try {
            DataOutputBI data = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), n);
            // The generated file is opened by path, handing the PDF to the desktop's default
            // viewer.
            ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + "\n" + ex.getMessage());
        }
    }

    private DataOutputBI gerarJasperBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, NotaFiscalPropria n) throws ExceptionBuildBI, ExceptionIO {
        DataOutputBI out;

        // Asks the BI service for PDF output with the desktop system type, feeding it the
        // repository objects that StaticObjects builds from the note. empresa and usuario are
        // accepted but not forwarded.
        out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class))
                .gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(n));

        return out;
    }
}
