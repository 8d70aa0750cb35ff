/*
 * Lists NFC-e notes, each wrapped in an NFCeSelecao row, and lets the user mark rows, choose a
 * directory and export the marked notes' XML files there. The directory field starts with the last
 * export directory kept in MentorProperties, and a successful directory pick updates both the
 * field and that stored value. Exporting first checks the directory and that at least one row is
 * marked. It then asks SCompXmlDocumentosNFeNFCeImpl, fetched from the Spring context, to write
 * each marked note, and gathers the results into a single success or error dialog. Rows come from
 * the screen currently in the main frame, from a list passed in, or from showDialog.
 */
package mentor.gui.frame.nfce.nfce.relatorios;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.xml.SCompXmlDocumentosNFeNFCeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfce.nfce.auxiliar.NFCeSelecao;
import mentor.gui.frame.nfce.nfce.model.NFCeDanfeColumnModel;
import mentor.gui.frame.nfce.nfce.model.NFCeDanfeTableModel;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;

public class ExportarXMLNFCeFrame extends javax.swing.JPanel {

    private static final TLogger logger = TLogger.get(ExportarXMLNFCeFrame.class);
    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoTable tblNfeProcessadas;
    private ContatoTextField txtDiretorio;

    /**
     * The no-argument form fills the table from the list of the screen currently shown in the main
     * frame's body, through getNotas.
     */
    public ExportarXMLNFCeFrame() {
        initComponents();
        // initComponents leaves a placeholder DefaultTableModel on the table. It is replaced here,
        // before the columns are set and rows are added, so that NFCeSelecao rows reach a model
        // that knows how to show them.
        tblNfeProcessadas.setModel(new NFCeDanfeTableModel(null));
        tblNfeProcessadas.setColumnModel(new NFCeDanfeColumnModel());
        preencherTabela(getNotas());
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    /**
     * Each element of the given list is cast to NFCe by preencherTabela, so the list must hold
     * only NFCe objects.
     */
    public ExportarXMLNFCeFrame(List notas) {
        initComponents();
        tblNfeProcessadas.setModel(new NFCeDanfeTableModel(null));
        tblNfeProcessadas.setColumnModel(new NFCeDanfeColumnModel());
        preencherTabela(notas);
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    /**
     * Lays the panel out as two grid cells. The table's scroll pane sits at gridy 1 and takes all
     * the extra space. contatoPanel1 holds the label at row 3, the directory field and search
     * button side by side at row 4, and the export button at row 5, spanning both columns.
     */
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNfeProcessadas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 200));

        tblNfeProcessadas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNfeProcessadas);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // The field is read-only, so the directory can only come from the stored value or from the
        // search button.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Both event handlers just delegate to the argument-free methods of the same name.
     */
    private void btnPesquisarDiretorioActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed(java.awt.event.ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    /**
     * Remembers the chosen directory so the next export starts there. If the chooser returns null,
     * the previous directory is kept.
     */
    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("xml_nfe");
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // Empty or one-character paths are rejected. For example, " /" trims to "/", whose length
        // of 1 shows the error.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // Checks that the table has rows and that at least one of them is checked.
        if (tblNfeProcessadas.getObjects().isEmpty() || !temNotaMarcada()) {
            DialogsHelper.showError("Primeiro, selecione as Notas(s) a ser(em) exportadas.");
            return;
        }
        gravarNotas();
    }

    /**
     * Returns at the first marked row, and returns false for an empty table.
     */
    private boolean temNotaMarcada() {
        List<NFCeSelecao> sel = tblNfeProcessadas.getObjects();
        for (NFCeSelecao o : sel) {
            if (o.isImprimirGerar()) {
                return true;
            }
        }
        return false;
    }

    private void gravarNotas() {
        try {
            boolean exporta = true;
            List<NFCeSelecao> sel = tblNfeProcessadas.getObjects();
            for (NFCeSelecao o : sel) {
                if (o.isImprimirGerar()) {
                    // The call comes before && exporta so that every marked note is still
                    // attempted after a failure; the reverse order would short-circuit and skip
                    // the rest. For example, with three marked notes where the second fails, all
                    // three are written or tried, exporta ends false, and the partial-failure
                    // message is shown.
                    exporta = gravarNota(o.getNfce()) && exporta;
                }
            }
            if (exporta) {
                DialogsHelper.showInfo("Notas Exportadas com sucesso!");
            } else {
                DialogsHelper.showError("Algumas Notas não foram exportadas!");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local: \n" + ex.getMessage());
        }
    }

    /**
     * Each NFCe is wrapped in an NFCeSelecao, which carries the row's mark flag. An empty list
     * adds no rows.
     */
    private void preencherTabela(List<NFCe> notas) {
        List aux = new ArrayList();
        for (NFCe o : notas) {
            aux.add(new NFCeSelecao(o));
        }        
        tblNfeProcessadas.addRows(aux, false);
    }

    private List getNotas() {
        List notas = new ArrayList();
        // The body content is cast to BasePanel, so this path expects the current body screen to
        // be one.
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // opened from its menu node, no list screen is shown yet
        notas = base != null ? base.getList() : notas;
        return notas;
    }

    /**
     * The export component is looked up from the context on every call. It receives the directory
     * text as shown in the field. Any exception is logged and reported as false, so the calling
     * loop keeps going.
     */
    private boolean gravarNota(NFCe nf) throws ExceptionFileManipulation {
        try {
            SCompXmlDocumentosNFeNFCeImpl comp = (SCompXmlDocumentosNFeNFCeImpl) Context.get(SCompXmlDocumentosNFeNFCeImpl.class);
            comp.exportToFile(nf, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * Opens the panel in a modal dialog. The panel starts empty, so only the given notes are
     * listed.
     */
    public static void showDialog(List notas) {
        ExportarXMLNFCeFrame imp = new ExportarXMLNFCeFrame(new ArrayList());
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de NFCe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        // The rows must be added before setVisible, because a modal dialog blocks this call until
        // the user closes it.
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }
}
