/*
 * Lists DANFE candidates from a set of own and third-party invoices and lets the user print them
 * or save them as PDF files. Each table row is a two-element array holding the invoice at index 0
 * and a Boolean print flag at index 1, and preencherTabela creates every row checked. Every action
 * later walks tblNotas.getObjects() and acts only on rows whose flag is true. Notes come from the
 * caller (showDialog or the list constructor), or in the no-argument constructor from whatever
 * screen is open in the main frame. Own invoices are rendered through NotaUtilities, while
 * third-party ones are rendered from their stored NFe XML with a fixed report template.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.impl.xmlnfeterceiros.ServiceXMLNFeTerceirosImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.exception.CteException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Registered as the listener of printReportPanel1 in init, so that panel's print requests arrive
 * through print and isValidBeforePrint.
 */
public class ImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoDanfeFrame.class);
    private ContatoButton btnImprimirTodos;
    private ContatoButton btnImprimirTodos1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblNotas;

    /**
     * Fills the table before setVisible because the dialog is modal and setVisible blocks until it
     * closes. The frame is built with an empty list, so only the given notes end up in the
     * table.
     */
    public static void showDialog(List notas) {
        ImpressaoDanfeFrame imp = new ImpressaoDanfeFrame(new ArrayList());

        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    /**
     * Builds the table from the notes of the screen currently shown in the main frame; see
     * getNotas for which screens are recognised and when an empty list comes back.
     */
    public ImpressaoDanfeFrame() {
        initComponents();
        init();
        preencherTabela(getNotas());
    }

    /**
     * Same setup as the no-argument constructor but shows only the given notes; the list must be
     * non-null, since preencherTabela iterates it directly.
     */
    public ImpressaoDanfeFrame(List notas) {
        initComponents();
        init();
        preencherTabela(notas);
    }

    /**
     * Must run after initComponents, which creates tblNotas and printReportPanel1, and before
     * preencherTabela, which adds rows to the model set here.
     */
    private void init() {
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel1.setListener(this);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        btnImprimirTodos = new ContatoButton();
        btnImprimirTodos1 = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model from the form layout; init replaces both the table model and the
        // column model right after initComponents returns.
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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna imprimir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // This button prints every checked row straight to the system default printer.
        btnImprimirTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimirTodos.setText("Imprimir Todos impressora padrão");
        btnImprimirTodos.setMinimumSize(new Dimension(217, 20));
        btnImprimirTodos.setPreferredSize(new Dimension(217, 20));
        btnImprimirTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnImprimirTodos, gridBagConstraints);

        // Despite its name, btnImprimirTodos1 saves the checked DANFEs as PDF files into a chosen
        // folder.
        btnImprimirTodos1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImprimirTodos1.setText("Salvar");
        btnImprimirTodos1.setMinimumSize(new Dimension(217, 20));
        btnImprimirTodos1.setPreferredSize(new Dimension(217, 20));
        btnImprimirTodos1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirTodos1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnImprimirTodos1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

    }

    private void btnImprimirTodosActionPerformed(ActionEvent evt) {
        btnImprimirTodosActionPerformed();
    }

    private void btnImprimirTodos1ActionPerformed(ActionEvent evt) {
        salvarDanfePDF();
    }
    // </editor-fold>

    public void print(String name, int op) {
        try {
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;
                int i = 0;
                // The flag is unboxed, so this column must hold a Boolean; preencherTabela stores
                // true for each row it creates.
                if ((Boolean) n[1]) {
                    if (n[0] instanceof NotaFiscalPropria) {
                        NotaUtilities.imprimirDanfeNotaPropria((NotaFiscalPropria) n[i], op);
                    } else {
                        NotaUtilities.imprimirDanfeNotaTerceiros((NotaFiscalTerceiros) n[i], op);
                    }
                }
                i++;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (CteException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows an error when the table has no rows, but returns true in both cases, so the caller
     * goes on with the print request either way.
     */
    public boolean isValidBeforePrint(String name) {
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas.");
        }
        return true;
    }

    /**
     * Picks the source list by the type of the screen in the main frame's body. A billing lot
     * screen gives the notes of its current lot, or an empty list when the lot or its notes are
     * null. The own-invoice and third-party-invoice screens give their loaded list, and the DANFE
     * printing screen for own invoices gives its notes. Any other screen yields an empty list,
     * which leaves the table empty.
     */
    private List getNotas() {
        List notas = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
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
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ImpressaoDanfeNFPropriasFrame){
            notas = ((ImpressaoDanfeNFPropriasFrame) MainFrame.getInstance().getBodyPanel().getContent()).getNotas();
        }
        return notas;
    }

    /**
     * Adds one checked row per note that passes its type's filter and skips every other element
     * type. An own invoice is listed only when getLiberarImpDanfe equals 1, so a null or any other
     * value hides it. A third-party invoice is listed only when its stored XML is found, by
     * identifier and then by access key. A failure on one third-party note shows an error with its
     * number, and the loop goes on with the next note.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            if (o instanceof NotaFiscalPropria) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if ( n != null && n.getLiberarImpDanfe() != null && n.getLiberarImpDanfe() == 1 ) {
                    Object[] ob = new Object[2];
                    ob[0] = o;
                    ob[1] = true;
                    aux.add(ob);
                }
            } else if (o instanceof NotaFiscalTerceiros) {
                NotaFiscalTerceiros notaTerceiros = (NotaFiscalTerceiros) o;
                try {
                    ServiceXMLNFeTerceirosImpl service = (ServiceXMLNFeTerceirosImpl) ConfApplicationContext.getBean(ServiceXMLNFeTerceirosImpl.class);
                    XMLNfeTerceiros xmlNFeTerceiros = service.getXMlNfeTerceiros(notaTerceiros.getIdentificador());
                    
                    if (TMethods.isNull(xmlNFeTerceiros)) {
                        xmlNFeTerceiros = service.getXMlNfeTerceiros(notaTerceiros.getIdentificador());
                        if (TMethods.isNull(xmlNFeTerceiros)) {
                            xmlNFeTerceiros = service.getByChave(notaTerceiros.getChaveNFE());
                        }
                    }
                    if (xmlNFeTerceiros != null) {
                        Object[] ob = new Object[2];
                        ob[0] = o;
                        ob[1] = true;
                        aux.add(ob);
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao adicionar NF de Terceiros. Nr: " + notaTerceiros.getNumeroNota());
                }
            }
        }
        // All collected rows are added in one call after the loop, so notes rejected above never
        // reach the table.
        tblNotas.addRows(aux, true);
    }

    /**
     * Without a default print service it shows an info message and returns before touching the
     * table; otherwise each checked row is rendered and sent to that printer by name. A single
     * catch wraps the loop, so any exception ends the run and later notes are skipped, while notes
     * already sent stay printed.
     */
    private void btnImprimirTodosActionPerformed() {
        PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
        String printerService = defaultPrintService != null ? defaultPrintService.getName() : null;
        if (printerService == null) {
            DialogsHelper.showInfo("Nenhuma impressora marcada como padrão encontrada.");
            return;
        }

        try {
            for (Object o : tblNotas.getObjects()) {

                Object[] n = (Object[]) o;
                if ((Boolean) n[1]) {

                    if (n[0] instanceof NotaFiscalPropria) {
                        JasperPrint jp = NotaUtilities.getJasperPrintNotaPropria((NotaFiscalPropria) n[0]);
                        ContatoOpenToolsUtilities.printFileInPrinterDirect(jp, printerService);

                    } else if (n[0] instanceof NotaFiscalTerceiros) {

                        // When no stored XML is found the third-party note is skipped without a
                        // message.
                        XMLNfeTerceiros nota = NotaUtilities.findXMLNfeTerceiros((NotaFiscalTerceiros) n[0]);
                        if (nota != null) {
                            String fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
                            // DANFE_TERCEIROS is passed as true to the template, and the XML text
                            // is handed over as UTF-8 bytes together with the path
                            // /nfeProc/NFe/infNFe.
                            HashMap params = new HashMap();
                            params.put("DANFE_TERCEIROS", true);

                            // Strips the same marker string that salvarDanfePDF removes before
                            // parsing.
                            String xml = nota.getConteudoXML().replace("ï»¿", "");
                            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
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
     * Returns base when it has not been handed out yet, otherwise the first free base_N with N
     * counting from 1, and records the result in nomesUsados, which the caller must keep for the
     * whole run. Example: with nomesUsados holding nfe_1234 and nfe_1234_1, base nfe_1234 tries
     * nfe_1234_1, then nfe_1234_2, which is free, so nfe_1234_2 is added and returned.
     */
    static String getNomeArquivo(String base, List nomesUsados) {
        String nome = base;
        int i = 1;
        while (nomesUsados.contains(nome)) {
            nome = base + "_" + i++;
        }
        nomesUsados.add(nome);
        return nome;
    }

    /**
     * Asks for a target folder and writes each selected note as nfe_<numeroNota>.pdf. For example,
     * note 1234 becomes dir/nfe_1234.pdf. Notes with the same number get a numeric suffix, as in
     * dir/nfe_1234_1.pdf.
     */
    private void salvarDanfePDF() {
        try {
            Boolean achou = false;
            List nomesUsados = new ArrayList();
            // With a null folder the loop still builds each report but saves nothing, so achou
            // stays false and no success message appears.
            File dir = ContatoFileChooserUtilities.getDirectoryToSave("danfe");

            for (Object o : tblNotas.getObjects()) {

                Object[] n = (Object[]) o;
                if ((Boolean) n[1]) {
                    if (n[0] instanceof NotaFiscalPropria) {
                        NotaFiscalPropria nf = ((NotaFiscalPropria) n[0]);
                        JasperPrint jp = NotaUtilities.getJasperPrintNotaPropria(nf);

                        if (dir != null) {
                            // The same nomesUsados list is shared with the third-party branch
                            // below, so an own note and a third-party note with equal numbers also
                            // get distinct file names.
                            File path = new File(dir.getAbsolutePath() + File.separator + getNomeArquivo("nfe_" + nf.getNumeroNota(), nomesUsados) + ".pdf");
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
                            String xml = nota.getConteudoXML().replace("ï»¿", "");
                            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
                            if (dir != null) {
                                File path = new File(dir.getAbsolutePath() + File.separator + getNomeArquivo("nfe_" + nf.getNumeroNota(), nomesUsados) + ".pdf");
                                RelatorioService.saveExport(path, 0, jp);
                                achou = true;
                            }
                        }
                    }
                }
            }
            // Success is reported only when at least one file was written; an exception anywhere
            // in the loop jumps to the catch and leaves files already written in place.
            if (achou) {
                DialogsHelper.showInfo("Arquivos gerados com sucesso!");
            }

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
