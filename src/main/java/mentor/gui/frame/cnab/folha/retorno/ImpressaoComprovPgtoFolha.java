/*
 * Shows a modal dialog where the user picks a bank, one of that bank's payroll layouts and a
 * return file, and then has the CNAB service build a payment-receipt report that is exported.
 * showImpressaoComprovPgtoFolha creates the dialog and fills the bank combo. Each item event on
 * that combo reloads the layout combo. The import button stores the chosen file in the shared
 * field file. The print panel is given this dialog as its listener: isValidBeforePrint checks the
 * selections and the file's bank code, and print sends the file, bank and layout to the service.
 */
package mentor.gui.frame.cnab.folha.retorno;

import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The dialog is its own listener for three things: print callbacks from printReportPanel1, clicks
 * on the import button and item events from the bank combo.
 */
public class ImpressaoComprovPgtoFolha extends javax.swing.JDialog implements PrintReportListener, ActionListener, ItemListener {

    private static TLogger logger = TLogger.get(ImpressaoComprovPgtoFolha.class);
    /**
     * Holds the return file chosen through the import button; it stays null until a file is
     * picked. It is read by isValidBeforePrint and sent to the service under the "file" attribute.
     */
    File file;

    /**
     * initComponents must run first, because initProperties, initFields and addEvent all use
     * components it creates. The combos are not filled here; popularCombos is called separately by
     * showImpressaoComprovPgtoFolha.
     */
    public ImpressaoComprovPgtoFolha(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initProperties();
        initFields();
        addEvent();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlBancos = new contato.swing.ContatoPanel();
        btnImportarArquivo = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbBancos = new contato.swing.ContatoComboBox();
        contatoLabel8 = new contato.swing.ContatoLabel();
        cmbLayout = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtCaminhoArquivo = new contato.swing.ContatoTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlBancos.setBorder(null);
        pnlBancos.setMaximumSize(new java.awt.Dimension(660, 80));
        pnlBancos.setMinimumSize(new java.awt.Dimension(660, 80));
        pnlBancos.setPreferredSize(new java.awt.Dimension(660, 80));

        btnImportarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnImportarArquivo.setText("Importar Arquivo");
        btnImportarArquivo.setMaximumSize(new java.awt.Dimension(137, 20));
        btnImportarArquivo.setMinimumSize(new java.awt.Dimension(137, 20));
        btnImportarArquivo.setPreferredSize(new java.awt.Dimension(137, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBancos.add(btnImportarArquivo, gridBagConstraints);

        contatoLabel1.setText("Bancos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(cmbBancos, gridBagConstraints);

        contatoLabel8.setText("Layout");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBancos.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBancos.add(cmbLayout, gridBagConstraints);

        contatoLabel2.setText("Arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlBancos.add(contatoLabel2, gridBagConstraints);

        txtCaminhoArquivo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(txtCaminhoArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        getContentPane().add(pnlBancos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(printReportPanel1, gridBagConstraints);

        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Starts the dialog on the event thread without calling popularCombos, so the bank combo
        // stays empty. Closing the window ends the JVM.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                ImpressaoComprovPgtoFolha dialog = new ImpressaoComprovPgtoFolha(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private contato.swing.ContatoButton btnImportarArquivo;
    private contato.swing.ContatoComboBox cmbBancos;
    private contato.swing.ContatoComboBox cmbLayout;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel pnlBancos;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoTextField txtCaminhoArquivo;

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("file", file);
            request.setAttribute("banco", cmbBancos.getSelectedItem());
            request.setAttribute("layout", cmbLayout.getSelectedItem());
            request.setAttribute("parametros", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceCnab().execute(request, "imprimirComprovantePgtoFolha");

            // A null result means the service has no receipt for this bank/layout pair. The dialog
            // then shows an info message and stays open so the user can change the selection.
            if (jasperPrint == null) {
                DialogsHelper.showInfo("Possivelmente você selecionou um Banco/Layout na qual o Sistema Mentor não disponibiliza a impressão de comprovante de pagamento");
            } else {
                // The export uses the op code passed in by the print panel, and the dialog is
                // closed only after a successful export. A service failure shows an error, logs it
                // and leaves the dialog open.
                RelatorioService.export(op, jasperPrint);
                dispose();
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar comprovantes");
            System.out.println("\n\n\n");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (cmbBancos.getSelectedItem() == null) {
            DialogsHelper.showError("Informe de qual Banco você está gerando os comprovantes");
            cmbBancos.requestFocus();
            return false;
        }
        if (cmbLayout.getSelectedItem() == null) {
            DialogsHelper.showError("Informe de qual Layout Cnab utilizado para comunicar com o banco");
            cmbLayout.requestFocus();
            return false;
        }
        // The file is null until the user picks one with the import button.
        if (file == null) {
            DialogsHelper.showError("Informe o arquivo de retorno");
            btnImportarArquivo.requestFocus();
            return false;
        }
        // These casts depend on the combo models holding CnabFolhaAtivos and LayoutFolhaPagamento
        // objects, as loaded by popularCombos and itemStateChanged.
        if (!isValidArquivo(file, (CnabFolhaAtivos) cmbBancos.getSelectedItem(), (LayoutFolhaPagamento) cmbLayout.getSelectedItem())) {
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnImportarArquivo)) {
            getFile();
        }
    }

    /**
     * If getFileToLoad() returns null, the current selection is kept.
     */
    private void getFile() {
        File selecionado = ContatoFileChooserUtilities.getFileToLoad();
        if (selecionado == null) {
            return;
        }
        file = selecionado;
        txtCaminhoArquivo.setText(file.getAbsolutePath());
    }

    /**
     * Makes the path field disabled and non-editable on top of the read-only flag set in
     * initComponents, so the path can only change through getFile.
     */
    private void initFields() {
        txtCaminhoArquivo.setReadOnly();
        txtCaminhoArquivo.setEnabled(false);
        txtCaminhoArquivo.setEditable(false);
    }

    private void initProperties() {
        printReportPanel1.setListener(this);
    }

    /**
     * Creates the dialog, modal, on a new hidden JFrame as owner. The fixed size of 700x200
     * replaces the size set by pack. popularCombos must run before setVisible, because setVisible
     * on a modal dialog blocks until the dialog closes.
     */
    public static void showImpressaoComprovPgtoFolha() {
        ImpressaoComprovPgtoFolha cc = new ImpressaoComprovPgtoFolha(new javax.swing.JFrame(), true);
        cc.setSize(700, 200);
        cc.setLocationRelativeTo(null);
        cc.popularCombos();
        cc.setVisible(true);
    }

    private void popularCombos() {
        // Loads every CnabFolhaAtivos record into the bank combo. On ExceptionService the error is
        // only logged, with no message to the user. A null or empty result leaves the combo with
        // its old model, which is empty when called from showImpressaoComprovPgtoFolha.
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCnabFolhaAtivos());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbBancos.setModel(model);
            cmbBancos.clear();
        }
    }

    /**
     * Only the bank combo is registered, in addEvent. The layout model is replaced on each
     * search; an empty result leaves the layout combo empty.
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // stateChange is not checked, so the search runs for every item event from the bank combo,
        // both deselection and selection.
        if (ie.getSource().equals(cmbBancos)) {
            List layouts;
            try {
                // Searches LayoutFolhaPagamento for records whose cnabFolhaAtivos field matches
                // the currently selected bank. When the search fails, the layout combo keeps its
                // previous model and an error is shown.
                layouts = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLayoutFolhaPagamento(), "cnabFolhaAtivos", cmbBancos.getSelectedItem(), 0, null, true);
                if (layouts != null && !layouts.isEmpty()) {
                    DefaultComboBoxModel model = new DefaultComboBoxModel(layouts.toArray());
                    cmbLayout.setModel(model);
                } else {
                    cmbLayout.setModel(new DefaultComboBoxModel());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Layouts disponíveis ou Avisos ao Favorecido de acordo com o Banco selecionado");
            }
        }
    }

    /**
     * Only these two listeners are attached. The layout combo and the path field raise no events
     * that this class handles.
     */
    private void addEvent() {
        cmbBancos.addItemListener(this);
        btnImportarArquivo.addActionListener(this);
    }

    /**
     * Only the 240-position layouts of banks 237, 001 and 104 get the content check; any other
     * bank/layout pair returns true without opening the file. A missing file or a read failure
     * shows a message and returns false, so printing does not go on.
     */
    private boolean isValidArquivo(File arquivo, CnabFolhaAtivos banco, LayoutFolhaPagamento layout) {
        try {
            if (banco.getNrBanco().equals("237") && layout.getPosicoes().equals("240")) {
                String erro = isValidArquivoBanco(arquivo, "237", "Banco Bradesco");
                if (erro != null) {
                    DialogsHelper.showError(erro);
                    return false;
                }
            } else if (banco.getNrBanco().equals("001") && layout.getPosicoes().equals("240")) {
                String erro = isValidArquivoBanco(arquivo, "001", "Banco do Brasil");
                if (erro != null) {
                    DialogsHelper.showError(erro);
                    return false;
                }
            } else if (banco.getNrBanco().equals("104") && layout.getPosicoes().equals("240")) {
                String erro = isValidArquivoBanco(arquivo, "104", "Banco Caixa");
                if (erro != null) {
                    DialogsHelper.showError(erro);
                    return false;
                }
            }
        } catch (FileNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Arquivo não encontrado");
            return false;
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo");
            return false;
        }
        return true;
    }

    /**
     * Returns null when the file passes, or an error message when it fails. The two exceptions are
     * passed up to isValidArquivo, which turns them into messages.
     */
    private String isValidArquivoBanco(File arquivo, String numeroBanco, String nomeBanco) throws FileNotFoundException, IOException {
        // try-with-resources closes both readers, including on the early return from inside the
        // loop.
        try (FileReader fileReader = new FileReader(arquivo);
                BufferedReader buffer = new BufferedReader(fileReader)) {
            // Reading stops when ready() reports that no more input is available without blocking.
            // Each line read is checked on its own.
            while (buffer.ready()) {
                String linha = buffer.readLine();
                // Detail record (type 3), segment A: bank code sits at columns 21-23
                if (linha.length() >= 23 && linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) {
                    // For example, when checking against "237", a segment-A line with "001" at
                    // indexes 20 to 22 returns the error message at once. No later lines are read
                    // after the first mismatch.
                    String banco = linha.substring(20, 23);
                    if (!banco.equals(numeroBanco)) {
                        return "O arquivo selecionado não correspondo a um arquivo do " + nomeBanco + ", selecione outro arquivo ou altere o Banco informado.";
                    }
                }
            }
        }
        return null;
    }
}
