/*
 * Dialog that either writes ticket fiscal data for a closing-date range of the logged company to
 * an XML file, or reads such a file back through the import service, depending on a SIM/NAO flag
 * given to showDialog. showDialog builds the form, stores the flag and shows the dialog, and
 * initFields hides the panels that do not belong to the chosen mode. The Pesquisar button stores a
 * chosen directory or XML file in the file field and mirrors its path in a read-only text field.
 * Confirmar validates the inputs for the mode and calls exportar or importar, which delegate to
 * services taken from the Spring context. Picking a product in the product finder refills the
 * grade-cor and lot combos that the import passes on.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ticketfiscal.ServiceTicketFiscalExportacaoImpl;
import com.touchcomp.basementorservice.service.impl.ticketfiscal.ServiceTicketFiscalImportacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.filechooser.FileFilter;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.XMLOutputter;

/**
 * Acts as ActionListener for its own two buttons and as EntityChangedListener for the product
 * finder. A failed validation or service call leaves the dialog open with an error message, and a
 * completed one disposes it.
 */
public class ExportarImportarXmlTicketFiscalFrame extends javax.swing.JDialog implements ActionListener, EntityChangedListener {

    /**
     * Both services are looked up from the Spring context when the dialog is created, so each
     * instance holds the beans that exportar and importar call.
     */
    private final ServiceTicketFiscalImportacaoImpl serviceTicketFiscalImportacaoImpl = (ServiceTicketFiscalImportacaoImpl) Context.get(ServiceTicketFiscalImportacaoImpl.class);
    private final ServiceTicketFiscalExportacaoImpl serviceTicketFiscalExportacaoImpl = (ServiceTicketFiscalExportacaoImpl) Context.get(ServiceTicketFiscalExportacaoImpl.class);
    private static final TLogger logger = TLogger.get(ExportarImportarXmlTicketFiscalFrame.class);
    /**
     * Mode flag compared with EnumConstantsMentorSimNao values. initFields checks it against SIM
     * to pick the layout, while pesquisarLocalGeracaoArquivo and confirmar check it against NAO,
     * treating NAO as export and any other value as import. The constructor does not store it;
     * showDialog assigns it before the dialog becomes visible.
     */
    private Short exportarImportar;
    /**
     * Directory for export or XML file for import, as returned by the chooser; null until a choice
     * is made, and set back to null whenever the chooser returns null, which makes confirmar
     * reject the request.
     */
    private File file;

    /**
     * initComponents must run first, because initFields attaches listeners to and hides the
     * components it creates.
     */
    public ExportarImportarXmlTicketFiscalFrame(Short exportarImportar) {
        initComponents();
        initFields(exportarImportar);
    }

    private void initFields(Short exportarImportar) {
        // The path is filled only from the chooser, so typing into the field is blocked and the
        // text always matches the last choice.
        txtLocalGeracaoArquivo.setEditable(false);

        btnPesquisarLocalGeracaoArquivo.addActionListener(this);
        btnConfirmar.addActionListener(this);

        pnlProduto.addEntityChangedListener(this);

        // Ties the product, grade-cor/lot and stock-centre panels to the import checkbox, and the
        // product panel also to the export product-filter checkbox.
        chkInformarDadosProdGradeLoteCentroEst.addComponentToControlVisibility(pnlProduto, true);
        chkInformarDadosProdGradeLoteCentroEst.addComponentToControlVisibility(pnlGradeCorLoteFabricacao, true);
        chkInformarDadosProdGradeLoteCentroEst.addComponentToControlVisibility(pnlCentroEstoque, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);

        // With SIM, the export-only date range and product-filter panels are hidden. With any
        // other value, the import-only checkbox, product, grade-cor/lot and stock-centre panels
        // are hidden, leaving the product panel to the product-filter checkbox.
        if (ToolMethods.isEquals(exportarImportar, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
            pnlDataFechamento.setVisible(false);
            pnlFiltrarProduto.setVisible(false);
        } else {
            pnlInformarDadosProdGradeLoteCentroEst.setVisible(false);
            pnlProduto.setVisible(false);
            pnlGradeCorLoteFabricacao.setVisible(false);
            pnlCentroEstoque.setVisible(false);
        }

        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());

        // The stock-centre finder is restricted to rows whose empresa equals the logged company,
        // so it offers only that company's stock centres to the import.
        pnlCentroEstoque.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(),
                Arrays.asList(new BaseFilter[]{
                    new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())
                }));
        pnlCentroEstoque.build(CoreDAOFactory.getInstance().getDAOCentroEstoque(), new String[]{"descricao"}, "identificador", 2);
    }

    /**
     * Entry point used by callers: a fixed 800x400 dialog centred on screen. The flag is written
     * to the field here, after construction; any other way of creating the dialog must set it too,
     * since pesquisarLocalGeracaoArquivo and confirmar read only the field.
     */
    public static void showDialog(Short exportarImportar) {
        ExportarImportarXmlTicketFiscalFrame dialog = new ExportarImportarXmlTicketFiscalFrame(exportarImportar);
        dialog.setSize(800, 400);
        dialog.setLocationRelativeTo(null);
        dialog.exportarImportar = exportarImportar;
        dialog.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the two buttons registered in initFields send events here, so any other source is
        // ignored.
        if (e.getSource().equals(btnPesquisarLocalGeracaoArquivo)) {
            pesquisarLocalGeracaoArquivo();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    private void pesquisarLocalGeracaoArquivo() {
        // NAO (export) asks for a directory to write into; every other value asks for an XML file
        // to read.
        if (ToolMethods.isEquals(exportarImportar, Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
            file = ContatoFileChooserUtilities.getDirectoryToSave("local_arquivo");
        } else {
            // Directories are accepted so the user can browse into them. Files pass when their
            // name ends with "xml", case-sensitively and without checking for a dot: "ticket.xml"
            // and "ticketxml" pass, "ticket.XML" does not.
            file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File arquivo) {
                    return arquivo.getName().endsWith("xml") || arquivo.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "XML de Ticket Fiscal para importa\u00e7\u00e3o";
                }
            });
        }
        // exportar builds its output path from this text rather than from file, so the two must
        // stay in step.
        if (file != null) {
            txtLocalGeracaoArquivo.setText(file.getAbsolutePath());
        } else {
            txtLocalGeracaoArquivo.clear();
        }
    }

    /**
     * Checks run in a fixed order per mode, so only the first missing input is reported. Each
     * check throws ExceptionService, which is caught below together with any service or I/O
     * failure. dispose runs only when the whole branch completes, so on any error the dialog stays
     * open with the user's inputs intact.
     */
    private void confirmar() {
        try {
            // Export needs a directory and both dates of the closing range, and a product only
            // when the product-filter checkbox is ticked.
            if (ToolMethods.isEquals(exportarImportar, Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
                if (ToolMethods.isEquals(file, null)) {
                    throw new ExceptionService("Informe o Caminho a ser Exportado o Arquivo!");
                } else if (pnlDataFechamentoInicialFinal.getDataInicial() == null) {
                    throw new ExceptionService("Informe a Data de Fechamento Inicial!");
                } else if (pnlDataFechamentoInicialFinal.getDataFinal() == null) {
                    throw new ExceptionService("Informe a Data de Fechamento Final!");
                } else if (chkFiltrarProduto.isSelected() && (pnlProduto.getCurrentObject() == null)) {
                    throw new ExceptionService("Informe o Produto!");
                }
                exportar();
            } else {
                // Import needs the XML file. Product, grade-cor, lot and stock centre are required
                // only when the checkbox for informing them is ticked, and are then checked in
                // that order.
                if (ToolMethods.isEquals(file, null)) {
                    throw new ExceptionService("Informe o Arquivo XML a ser Importado!");
                } else if (chkInformarDadosProdGradeLoteCentroEst.isSelected()) {
                    if (pnlProduto.getCurrentObject() == null) {
                        throw new ExceptionService("Informe o Produto!");
                    } else if (cmbGradeCor.getSelectedItem() == null) {
                        throw new ExceptionService("Informe a Grade Cor!");
                    } else if (cmbLoteFabricacao.getSelectedItem() == null) {
                        throw new ExceptionService("Informe o Lote de Fabrica\u00e7\u00e3o!");
                    } else if (pnlCentroEstoque.getCurrentObject() == null) {
                        throw new ExceptionService("Informe o Centro de Estoque!");
                    }
                }
                importar();
            }
            // Also reached when the export service returns null and nothing is written; the dialog
            // then closes without a message.
            dispose();
        } catch (Exception ex) {
            // Shows the exception message as it is, which for a validation failure is the text
            // thrown above.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void exportar() throws UnsupportedEncodingException, FileNotFoundException, IOException {
        // The selected product is passed even when the filter is off, together with the flag that
        // tells the service whether to use it. A null root element means there is nothing to write
        // and skips the file entirely.
        Element exportarTicketFiscal = serviceTicketFiscalExportacaoImpl.exportarTicketFiscal(StaticObjects.getLogedEmpresa(),
                pnlDataFechamentoInicialFinal.getDataInicial(),
                pnlDataFechamentoInicialFinal.getDataFinal(),
                chkFiltrarProduto.isSelectedFlag(),
                (Produto) pnlProduto.getCurrentObject());

        if (exportarTicketFiscal != null) {
            // JDOM needs a Document wrapping the returned element before XMLOutputter can write it
            // as a full XML file.
            Document doc = new Document();
            doc.setRootElement(exportarTicketFiscal);

            // Output path is the chosen directory, the platform separator, the logged company's
            // person name, the start date and the end date (each as dd-MM-yyyy), all separated by
            // single spaces, plus ".xml"; for directory /tmp and company name Loja this gives
            // "/tmp/Loja <start> <end>.xml". FileOutputStream replaces an existing file with that
            // name, and "UTF8" is the Java alias for UTF-8.
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtLocalGeracaoArquivo.getText() + File.separator + StaticObjects.getLogedEmpresa().getPessoa().getNome() + " " + ToolDate.dateToStr(pnlDataFechamentoInicialFinal.getDataInicial(), "dd-MM-yyyy") + " " + ToolDate.dateToStr(pnlDataFechamentoInicialFinal.getDataFinal(), "dd-MM-yyyy") + ".xml"), "UTF8"));

            XMLOutputter xout = new XMLOutputter();

            xout.output(doc, out);

            // The writer is buffered, so flush pushes the rest of the XML to disk before close.
            out.flush();
            out.close();

            DialogsHelper.showBigInfo("Exporta\u00e7\u00e3o do Ticket Fiscal conclu\u00eddo com sucesso!");
        }
    }

    private void importar() throws IOException, JDOMException, Exception {
        // The import service appends its notes to this builder while it works; they are shown
        // after the count.
        StringBuilder mensagens = new StringBuilder();
        // The grade-cor, lot and stock-centre arguments are the current selections cast to their
        // types, and may be null when the informing checkbox is unticked; the flag passed with
        // them tells the service whether they apply.
        List<TicketFiscal> listTicketFiscal = serviceTicketFiscalImportacaoImpl.importarTicketFiscal(StaticObjects.getLogedEmpresa(),
                file,
                mensagens,
                StaticObjects.getOpcoesTicketFiscal(),
                chkInformarDadosProdGradeLoteCentroEst.isSelectedFlag(),
                (Produto) pnlProduto.getCurrentObject(),
                (GradeCor) cmbGradeCor.getSelectedItem(),
                (LoteFabricacao) cmbLoteFabricacao.getSelectedItem(),
                (CentroEstoque) pnlCentroEstoque.getCurrentObject());

        // Example: three tickets and no notes display "3 Ticket Fiscal importados com sucesso!"
        // followed by two line breaks and a space.
        DialogsHelper.showBigInfo(listTicketFiscal.size() + " Ticket Fiscal importados com sucesso!\n\n " + mensagens.toString());
    }

    /**
     * Required by EntityChangedListener and left empty; product changes are handled in
     * objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Clearing runs first for an empty finder; both fill methods then return early on a null
        // product, so a cleared product leaves both combos empty. For a product, both lists are
        // rebuilt from that product.
        if (source.equals(pnlProduto)) {
            verificarProduto();
            preencherGradeCor();
            preencherLoteFabricacao();
        }
    }

    private void verificarProduto() {
        // Only a missing product clears the combos here; with a product, the fill methods replace
        // their models instead.
        if (ToolMethods.isEquals(pnlProduto.getCurrentObject(), null)) {
            cmbGradeCor.clearData();
            cmbLoteFabricacao.clearData();
        }
    }

    /**
     * Gathers the active grade-cor (ativo equal to SIM) across every grade of the product, keeping
     * first-seen order. contains relies on GradeCor.equals to drop a colour repeated in several
     * grades: grades A {red active, blue inactive} and B {red active} give [red].
     */
    private void preencherGradeCor() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            List<GradeCor> listGradeCor = new ArrayList<>();
            for (ProdutoGrade produtoGrade : produto.getGradesProduto()) {
                for (GradeCor gradeCor : produtoGrade.getGradesCores()) {
                    if ((ToolMethods.isEquals(gradeCor.getAtivo(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) && (!listGradeCor.contains(gradeCor))) {
                        listGradeCor.add(gradeCor);
                    }
                }
            }
            // The whole combo model is replaced, so a product with no active colour leaves the
            // combo empty.
            cmbGradeCor.setModel(new DefaultComboBoxModel(listGradeCor.toArray()));
        }
    }

    private void preencherLoteFabricacao() {
        try {
            Produto produto = (Produto) pnlProduto.getCurrentObject();
            if (produto != null) {
                // Loads every fabrication lot of the product through LoteFabricacaoUtilities; a
                // null result leaves the combo's current model in place.
                List lotes = LoteFabricacaoUtilities.findLotesAll(produto);
                if (lotes != null) {
                    cmbLoteFabricacao.setModel(new DefaultComboBoxModel(lotes.toArray()));
                }
            }
        } catch (ExceptionService | NotFoundLotesException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlDiretorio = new contato.swing.ContatoPanel();
        lblLocalGeracaoArquivo = new contato.swing.ContatoLabel();
        txtLocalGeracaoArquivo = new contato.swing.ContatoTextField();
        btnPesquisarLocalGeracaoArquivo = new contato.swing.ContatoButton();
        pnlDataFechamento = new contato.swing.ContatoPanel();
        pnlDataFechamentoInicialFinal = new contato.swing.ContatoRangeDateField();
        btnConfirmar = new contato.swing.ContatoButton();
        pnlProduto = new mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame();
        pnlGradeCorLoteFabricacao = new contato.swing.ContatoPanel();
        lblGradeCor = new contato.swing.ContatoLabel();
        cmbGradeCor = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        lblLoteFabricacao = new contato.swing.ContatoLabel();
        cmbLoteFabricacao = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlCentroEstoque = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        pnlInformarDadosProdGradeLoteCentroEst = new contato.swing.ContatoPanel();
        chkInformarDadosProdGradeLoteCentroEst = new contato.swing.ContatoCheckBox();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkFiltrarProduto = new contato.swing.ContatoCheckBox();

        // Single-column GridBagLayout with rows by gridy: 0 directory, 1 date range, 2 import
        // checkbox, 3 export product filter, 4 product, 5 grade-cor/lot, 6 stock centre, 7 confirm
        // button; initFields hides the rows of the other mode.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlDiretorio.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Diret\u00f3rio", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDiretorio.setMinimumSize(new java.awt.Dimension(640, 61));
        pnlDiretorio.setPreferredSize(new java.awt.Dimension(640, 61));

        lblLocalGeracaoArquivo.setText("Local de Gera\u00e7\u00e3o do Arquivo");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(lblLocalGeracaoArquivo, gridBagConstraints);

        txtLocalGeracaoArquivo.setMinimumSize(new java.awt.Dimension(480, 25));
        txtLocalGeracaoArquivo.setPreferredSize(new java.awt.Dimension(480, 25));
        // Read-only here as well as non-editable in initFields, so the path can change only
        // through the chooser.
        txtLocalGeracaoArquivo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(txtLocalGeracaoArquivo, gridBagConstraints);

        btnPesquisarLocalGeracaoArquivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLocalGeracaoArquivo.setText("Pesquisar");
        btnPesquisarLocalGeracaoArquivo.setMaximumSize(new java.awt.Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setMinimumSize(new java.awt.Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDiretorio.add(btnPesquisarLocalGeracaoArquivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlDiretorio, gridBagConstraints);

        pnlDataFechamento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Fechamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataFechamento.setMinimumSize(new java.awt.Dimension(640, 70));
        pnlDataFechamento.setPreferredSize(new java.awt.Dimension(640, 70));

        // The range field's minimum width exceeds its 640-wide titled panel.
        pnlDataFechamentoInicialFinal.setMinimumSize(new java.awt.Dimension(652, 80));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlDataFechamento.add(pnlDataFechamentoInicialFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlDataFechamento, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(120, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // weighty 1.0 gives the last row all extra vertical space, and with PAGE_START the button
        // and the rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pnlProduto.setMinimumSize(new java.awt.Dimension(640, 46));
        pnlProduto.setPreferredSize(new java.awt.Dimension(640, 46));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlProduto, gridBagConstraints);

        pnlGradeCorLoteFabricacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlGradeCorLoteFabricacao.setMinimumSize(new java.awt.Dimension(640, 55));
        pnlGradeCorLoteFabricacao.setPreferredSize(new java.awt.Dimension(640, 55));

        lblGradeCor.setText("Grade Cor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGradeCorLoteFabricacao.add(lblGradeCor, gridBagConstraints);

        cmbGradeCor.setMinimumSize(new java.awt.Dimension(310, 25));
        cmbGradeCor.setPreferredSize(new java.awt.Dimension(310, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlGradeCorLoteFabricacao.add(cmbGradeCor, gridBagConstraints);

        lblLoteFabricacao.setText("Lote de Fabrica\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlGradeCorLoteFabricacao.add(lblLoteFabricacao, gridBagConstraints);

        cmbLoteFabricacao.setMinimumSize(new java.awt.Dimension(310, 25));
        cmbLoteFabricacao.setPreferredSize(new java.awt.Dimension(310, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Weights make the lot combo's cell absorb the panel's spare space, keeping both combos
        // against the left and top edges.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlGradeCorLoteFabricacao.add(cmbLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlGradeCorLoteFabricacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlCentroEstoque, gridBagConstraints);

        pnlInformarDadosProdGradeLoteCentroEst.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlInformarDadosProdGradeLoteCentroEst.setMinimumSize(new java.awt.Dimension(640, 30));
        pnlInformarDadosProdGradeLoteCentroEst.setPreferredSize(new java.awt.Dimension(640, 30));

        chkInformarDadosProdGradeLoteCentroEst.setText("Informar os dados de Produto / Grade Cor / Lote de Fabrica\u00e7\u00e3o / Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Horizontal fill with weightx lets the long checkbox label use the full width of its
        // bordered panel.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInformarDadosProdGradeLoteCentroEst.add(chkInformarDadosProdGradeLoteCentroEst, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlInformarDadosProdGradeLoteCentroEst, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(640, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(640, 30));

        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlFiltrarProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnPesquisarLocalGeracaoArquivo;
    /**
     * Export-only filter: when ticked, confirmar demands a product and exportar passes its flag to
     * the service.
     */
    private contato.swing.ContatoCheckBox chkFiltrarProduto;
    /**
     * Import-only switch: when ticked, confirmar demands product, grade-cor, lot and stock centre,
     * and importar passes its flag to the service.
     */
    private contato.swing.ContatoCheckBox chkInformarDadosProdGradeLoteCentroEst;
    /**
     * Filled by preencherGradeCor with the product's active colours; its selection is passed to
     * the import.
     */
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbGradeCor;
    /**
     * Filled by preencherLoteFabricacao with all lots of the product; its selection is passed to
     * the import.
     */
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbLoteFabricacao;
    private contato.swing.ContatoLabel lblGradeCor;
    private contato.swing.ContatoLabel lblLocalGeracaoArquivo;
    private contato.swing.ContatoLabel lblLoteFabricacao;
    /**
     * Stock-centre finder limited to the logged company in initFields.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlCentroEstoque;
    private contato.swing.ContatoPanel pnlDataFechamento;
    private contato.swing.ContatoRangeDateField pnlDataFechamentoInicialFinal;
    private contato.swing.ContatoPanel pnlDiretorio;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlGradeCorLoteFabricacao;
    private contato.swing.ContatoPanel pnlInformarDadosProdGradeLoteCentroEst;
    /**
     * Product finder shared by both modes; its changes reach objectFindChanged.
     */
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    private contato.swing.ContatoTextField txtLocalGeracaoArquivo;
    // End of variables declaration//GEN-END:variables
}
