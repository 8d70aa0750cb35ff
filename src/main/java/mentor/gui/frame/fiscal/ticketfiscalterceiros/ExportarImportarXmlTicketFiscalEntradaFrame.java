/*
 * Opens a dialog that either exports the logged company's fiscal ticket records for a date range
 * to an XML file or imports such records from an XML file, depending on a mode flag. Both modes
 * share the same two buttons. The search button picks a directory (export) or an XML file (import)
 * and stores it in the file field. Confirm checks that choice, runs exportar or importar through
 * the ticket service, and closes the dialog only when that succeeds. The mode field gets its value
 * only in showDialog; the constructor uses the mode argument only to hide the date panel.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.XMLOutputter;

public class ExportarImportarXmlTicketFiscalEntradaFrame extends JDialog implements ActionListener {

    private static final TLogger logger = TLogger.get(ExportarImportarXmlTicketFiscalEntradaFrame.class);

    /**
     * Fetched from the Spring context when the dialog is built. Both exportar and importar use
     * this same instance.
     */
    private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = (ServiceTicketFiscalTerceirosImpl) Context.get(ServiceTicketFiscalTerceirosImpl.class);

    /**
     * Mode flag. Only a value equal to NAO selects export; any other value, including SIM and
     * null, takes the import branches in pesquisarLocalGeracaoArquivo and confirmar.
     */
    private Short exportarImportar;
    /**
     * Holds the directory (export) or XML file (import) returned by the last search. It is null
     * until the chooser returns something, and confirmar refuses to go on while it is null.
     */
    private File file;
    // GUI
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarLocalGeracaoArquivo;
    private ContatoLabel lblLocalGeracaoArquivo;
    private ContatoPanel pnlDataTicket;
    private ContatoRangeDateField pnlDataTicketInicialFinal;
    private ContatoPanel pnlDiretorio;
    private ContatoTextField txtLocalGeracaoArquivo;

    /**
     * initComponents must run first, because initFields registers listeners on the buttons and
     * hides panels that initComponents creates.
     */
    public ExportarImportarXmlTicketFiscalEntradaFrame(Short exportarImportar) {
        initComponents();
        initFields(exportarImportar);
    }

    private void initFields(Short exportarImportar) {
        // The path can only come from the chooser. This keeps the text equal to the chosen file,
        // which matters because exportar builds the output path from this text rather than from
        // the file field.
        this.txtLocalGeracaoArquivo.setEditable(false);

        // The dialog is the listener for both buttons, and actionPerformed tells them apart by
        // event source.
        this.btnPesquisarLocalGeracaoArquivo.addActionListener(this);
        this.btnConfirmar.addActionListener(this);

        // Only export reads the date range, so the date panel is hidden when the mode equals SIM.
        if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.SIM.value)) {
            this.pnlDataTicket.setVisible(false);
        }
    }

    private void initComponents() {
        pnlDiretorio = new ContatoPanel();
        lblLocalGeracaoArquivo = new ContatoLabel();
        txtLocalGeracaoArquivo = new ContatoTextField();
        btnPesquisarLocalGeracaoArquivo = new ContatoButton();
        pnlDataTicket = new ContatoPanel();
        pnlDataTicketInicialFinal = new ContatoRangeDateField();
        btnConfirmar = new ContatoButton();

        setLayout(new GridBagLayout());

        // The dialog grid has three rows: the directory panel at row 0, the date panel at row 1
        // and the confirm button at row 2.
        pnlDiretorio.setBorder(BorderFactory.createTitledBorder(null, "Diretório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblLocalGeracaoArquivo.setText("Local de Geração do Arquivo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(lblLocalGeracaoArquivo, gridBagConstraints);

        txtLocalGeracaoArquivo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(txtLocalGeracaoArquivo, gridBagConstraints);

        btnPesquisarLocalGeracaoArquivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLocalGeracaoArquivo.setText("Pesquisar");
        btnPesquisarLocalGeracaoArquivo.setMaximumSize(new Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setMinimumSize(new Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiretorio.add(btnPesquisarLocalGeracaoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDiretorio, gridBagConstraints);

        pnlDataTicket.setBorder(BorderFactory.createTitledBorder(null, "Data do Ticket", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataTicket.setMinimumSize(new Dimension(387, 80));
        pnlDataTicket.setPreferredSize(new Dimension(387, 80));

        pnlDataTicketInicialFinal.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataTicket.add(pnlDataTicketInicialFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataTicket, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 25));
        btnConfirmar.setMinimumSize(new Dimension(120, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // All extra vertical space goes to the button row, and with the PAGE_START anchor the
        // button sits at the top of it. This keeps the three rows packed together at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnConfirmar, gridBagConstraints);
    }

    public static void showDialog(Short exportarImportar) {
        ExportarImportarXmlTicketFiscalEntradaFrame d = new ExportarImportarXmlTicketFiscalEntradaFrame(exportarImportar);
        d.setSize(450, 250);
        d.setLocationRelativeTo(null);
        // The mode is assigned here, after construction. A dialog built without this method keeps
        // a null mode and therefore behaves as import.
        d.exportarImportar = exportarImportar;
        d.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarLocalGeracaoArquivo)) {
            pesquisarLocalGeracaoArquivo();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    private void pesquisarLocalGeracaoArquivo() {
        // Export asks for a directory to save into, and import asks for a single file to load.
        if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.NAO.value)) {
            file = ContatoFileChooserUtilities.getDirectoryToSave("local_arquivo");
        } else {
            file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // The test is case-sensitive and needs no dot, so "a.XML" is hidden while
                    // "dataxml" is listed. Directories stay visible so the user can browse into
                    // them.
                    return f.getName().endsWith("xml") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "XML de Ticket Fiscal de Entrada para importação";
                }
            });
        }
        // A null result, for example when the chooser returns nothing, also clears the shown path.
        // This leaves the field and the text box in step.
        if (file != null) {
            txtLocalGeracaoArquivo.setText(file.getAbsolutePath());
        } else {
            txtLocalGeracaoArquivo.clear();
        }
    }

    /**
     * In export mode the directory and both range dates are checked before any service call. In
     * import mode only the file is checked.
     */
    private void confirmar() {
        try {
            if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.NAO.value)) {
                if (file == null) {
                    throw new ExceptionService("Informe o Caminho a ser Exportado o Arquivo!");
                }

                if (pnlDataTicketInicialFinal.getDataInicial() == null) {
                    throw new ExceptionService("Informe a Data do Ticket Inicial!");
                }
                if (pnlDataTicketInicialFinal.getDataFinal() == null) {
                    throw new ExceptionService("Informe a Data do Ticket Final!");
                }

                exportar();
            } else {
                if (file == null) {
                    throw new ExceptionService("Informe o Arquivo XML a ser Importado!");
                }

                importar();
            }

            // Reached only when no exception was thrown, including the export case where the
            // service returned null and nothing was written.
            this.dispose();

        } catch (Exception ex) {
            // Every failure, validation messages included, is logged and shown to the user. The
            // dialog stays open so the input can be corrected and confirmed again.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Asks the service for one XML element covering the logged company and the chosen range, wraps
     * it as the document root and writes it out as a file.
     */
    private void exportar() throws UnsupportedEncodingException, FileNotFoundException, IOException {
        Element exportarTicketFiscalEntrada = serviceTicketFiscalTerceirosImpl.exportarTicketFiscalEntrada(StaticObjects.getLogedEmpresa(), pnlDataTicketInicialFinal.getDataInicial(), pnlDataTicketInicialFinal.getDataFinal());

        // A null element writes no file and shows no message.
        if (exportarTicketFiscalEntrada != null) {
            //Pega o conteudo   
            Document doc = new Document();
            doc.setRootElement(exportarTicketFiscalEntrada);
            //Bota no arquivo
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtLocalGeracaoArquivo.getText() + File.separator + StaticObjects.getLogedEmpresa().getPessoa().getNome() + " " + ToolDate.dateToStr(pnlDataTicketInicialFinal.getDataInicial(), "dd-MM-yyyy")
                    + " " + ToolDate.dateToStr(pnlDataTicketInicialFinal.getDataFinal(), "dd-MM-yyyy") + ".xml"), "UTF8"));
            // The stream opened just above writes to "<directory>/<company name> <start
            // dd-MM-yyyy> <end dd-MM-yyyy>.xml" in UTF-8. Because the FileOutputStream is not in
            // append mode, an existing file with that name is replaced.
            try {
                // The no-argument outputter uses JDOM's raw format, so no indentation or line
                // breaks are added.
                XMLOutputter xout = new XMLOutputter();
                xout.output(doc, out);
                // The flush and close are what push the buffered XML to disk. The close runs in
                // the finally block, so the stream is released even when output throws.
                out.flush();
            } finally {
                out.close();
            }

            DialogsHelper.showBigInfo("Exportação do Ticket Fiscal de Entrada concluído com sucesso!");
        }
    }

    /**
     * Passes the logged company, the ticket options, the chosen file and an empty builder to the
     * service. The service returns the imported tickets.
     */
    private void importar() throws IOException, JDOMException, Exception {
        StringBuilder s = new StringBuilder();
        List<TicketFiscalTerceiros> listTicketFiscalEntrada = serviceTicketFiscalTerceirosImpl.importarTicketFiscalEntrada(StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesTicketFiscal(), file, s);

        // The message shows the count of returned tickets, followed by whatever text the service
        // left in the builder.
        DialogsHelper.showBigInfo(listTicketFiscalEntrada.size() + " Ticket Fiscal de Entrada importados com sucesso!\n\n " + s.toString());
    }

}
