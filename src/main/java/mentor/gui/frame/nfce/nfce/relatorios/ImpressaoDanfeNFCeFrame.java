/*
 * Lists NFC-e notes in a table, one NFCeSelecao row per note, and prints or exports only the rows
 * whose isImprimirGerar flag is set. There are three output paths, and each reads the same table
 * rows. The PrintReportPanel callback print hands each marked note and the chosen op to
 * NotaUtilities. The first button builds a JasperPrint per note and sends it straight to the
 * system default printer. The Salvar button writes one PDF per note into a chosen directory. Each
 * of these three paths logs any exception and shows its message in a dialog.
 */
package mentor.gui.frame.nfce.nfce.relatorios;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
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
import java.util.ArrayList;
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
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfce.nfce.auxiliar.NFCeSelecao;
import mentor.gui.frame.nfce.nfce.model.NFCeDanfeColumnModel;
import mentor.gui.frame.nfce.nfce.model.NFCeDanfeTableModel;
import mentor.service.impl.RelatorioService;
import mentor.utilities.nota.NotaUtilities;

import net.sf.jasperreports.engine.JasperPrint;

public class ImpressaoDanfeNFCeFrame extends javax.swing.JPanel implements PrintReportListener {

    private final static TLogger logger = TLogger.get(ImpressaoDanfeNFCeFrame.class);
    private ContatoButton btnImprimirTodos;
    private ContatoButton btnImprimirTodos1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblNotas;

    /**
     * The dialog is modal, so this call blocks until the user closes it. Rows are added after the
     * content pane is set but before setVisible, so they are already listed when the dialog opens.
     */
    public static void showDialog(List notas) {
        ImpressaoDanfeNFCeFrame imp = new ImpressaoDanfeNFCeFrame(new ArrayList());
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        // The panel starts empty, so only these notes are listed.
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    /**
     * Takes its rows from whatever list the panel currently shown in the main frame body holds.
     */
    public ImpressaoDanfeNFCeFrame() {
        initComponents();
        init();
        preencherTabela(getNotas());
    }

    /**
     * notas must not be null, because preencherTabela iterates it directly.
     */
    public ImpressaoDanfeNFCeFrame(List notas) {
        initComponents();
        init();
        preencherTabela(notas);
    }

    private void init() {
        // Replaces the placeholder model set in initComponents, so this must run after
        // initComponents has created tblNotas.
        tblNotas.setModel(new NFCeDanfeTableModel(null));
        tblNotas.setColumnModel(new NFCeDanfeColumnModel());
        // Registers this panel as the PrintReportPanel's listener, which is the route by which
        // isValidBeforePrint and print are reached.
        printReportPanel1.setListener(this);
    }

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

        // Placeholder four-by-four model, discarded by init before any note is added.
        tblNotas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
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
        // The print panel takes all extra vertical space, keeping the table and the button strip
        // at their own heights near the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        btnImprimirTodos.setIcon(new ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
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

        btnImprimirTodos1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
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

    /**
     * The Salvar button exports PDFs and does not print.
     */
    private void btnImprimirTodos1ActionPerformed(ActionEvent evt) {
        salvarDanfePDF();
    }

    /**
     * op is passed through unchanged to NotaUtilities. Because the try wraps the whole loop, an
     * exception on one note stops the notes after it, while notes already sent stay sent.
     */
    @Override
    public void print(String name, int op) {
        try {
            List<NFCeSelecao> notas = tblNotas.getObjects();
            for (NFCeSelecao nota : notas) {
                if (nota.isImprimirGerar()) {
                    NotaUtilities.imprimirDanfeNFCe(nota.getNfce(), op);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * With an empty table an error message is shown, but true is still returned. print then finds
     * no rows and does nothing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas.");
        }
        return true;
    }

    /**
     * The body content must be a BasePanel or null for this cast to succeed.
     */
    private List getNotas() {
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // opened from its menu node, no list screen is shown yet
        return base != null ? base.getList() : new ArrayList();
    }

    /**
     * Appends rows without clearing existing ones, so calling it twice with the same note lists
     * that note twice. Each NFCe is wrapped so its row carries the print or generate flag.
     */
    public void preencherTabela(List<NFCe> notas) {
        for (NFCe nota : notas) {
            tblNotas.addRow(new NFCeSelecao(nota));
        }
    }

    private void btnImprimirTodosActionPerformed() {
        // lookupDefaultPrintService returns null when the system has no default printer, and that
        // case ends here with an info message.
        PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
        String printerService = defaultService != null ? defaultService.getName() : null;
        if (printerService == null) {
            DialogsHelper.showInfo("Nenhuma impressora marcada como padrão encontrada.");
            return;
        }
        try {
            List<NFCeSelecao> notas = tblNotas.getObjects();
            for (NFCeSelecao nota : notas) {
                if (nota.isImprimirGerar()) {
                    // One report is built per marked note and sent directly, with no print dialog,
                    // to the printer named by printerService.
                    JasperPrint jp = NotaUtilities.getJasperPrintNFCe(nota.getNfce());
                    ContatoOpenToolsUtilities.printFileInPrinterDirect(jp, printerService);
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void salvarDanfePDF() {
        try {
            List<NFCeSelecao> notas = tblNotas.getObjects();
            // The directory is requested once, before the loop, and is shared by every marked
            // note.
            File dir = ContatoFileChooserUtilities.getDirectoryToSave("danfe");
            Boolean show = false;
            for (NFCeSelecao nota : notas) {
                if (nota.isImprimirGerar()) {
                    // The report is built even when dir is null; it is then simply not written,
                    // and show stays false.
                    JasperPrint jp = NotaUtilities.getJasperPrintNFCe(nota.getNfce());
                    if (dir != null) {
                        // A note numbered 123 becomes <dir>/nfce_123.pdf, so two marked rows with
                        // the same number map to the same path.
                        File path = new File(dir.getAbsolutePath() + File.separator + "nfce_" + nota.getNfce().getNumero() + ".pdf");
                        RelatorioService.saveExport(path, 0, jp);
                        show = true;
                    }
                }
            }
            // show is true once at least one file was written. No marked rows, or no directory,
            // leads to the "not exported" message.
            if (show) {
                DialogsHelper.showInfo("DANFCe exportados!");
            } else {
                DialogsHelper.showInfo("DANFCe não foram exportados!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
