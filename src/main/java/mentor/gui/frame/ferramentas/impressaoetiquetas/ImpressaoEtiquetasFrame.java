/*
 * Builds a Swing panel that prints labels from the rows of a business-intelligence query.
 * Pesquisar BI or F1 runs the user's BI dialog, and each returned row gets a label count taken
 * from one of three keys, or 1 by default. The rows are shown in a read-only table where they can
 * be removed. The count can then be overwritten for every row, either with a typed number or with
 * the numeric value found at a chosen key position. Printing repeats each row by its count, has
 * the BI service turn that list into a JasperPrint and sends it to a printer or to the print
 * utility; the loaded result in dataResult is the state every action shares, and nothing prints
 * until a load has set it.
 */
package mentor.gui.frame.ferramentas.impressaoetiquetas;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.print.PrintServiceLookup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadUserDialogFrame;
import mentor.gui.frame.ferramentas.impressaoetiquetas.model.ImpressaoEtiquetasColumnModel;
import mentor.gui.frame.ferramentas.impressaoetiquetas.model.ImpressaoEtiquetasTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.MentorKeyListener;

import mentorcore.exceptions.ExceptionService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Registers itself as focus, action and main-frame key listener, so one instance routes its button
 * clicks, number-field focus losses and F-keys through the handlers below.
 */
public class ImpressaoEtiquetasFrame extends JPanel implements FocusListener, ActionListener, MentorKeyListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Key under which each row's label count is stored and read when printing; the other two keys
     * are only read, as fallbacks, when a result is first loaded.
     */
    public static final String KEY_QTD_ETIQUETAS = "QTD_ETIQUETAS";
    public static final String KEY_QTD_ETIQUETAS2 = "F_QTD_ETIQUETAS";
    public static final String KEY_QTD_ETIQUETAS3 = "F_QUANTIDADE";

    /**
     * Last loaded BI result, null until a load returns data; a load that returns no data leaves
     * the previous value in place.
     */
    private DataResultBI dataResult;

    private ContatoButton btnImprimirDireto;
    private ContatoButton btnImprimirDireto1;
    private ContatoSearchButton btnPesquisarBI;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIndiceQuantidade;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlTabelControl;
    private MentorTable tblImpressao;
    private ContatoIntegerTextField txtIndiceQuantidade;
    private ContatoIntegerTextField txtQuantidade;

    /**
     * The components must exist before initFields and iniListeners attach listeners to them, hence
     * this order.
     */
    public ImpressaoEtiquetasFrame() {
        initComponents();
        initFields();
        iniListeners();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlDados = new ContatoPanel();
        pnlTabelControl = new ContatoPanel();
        btnRemover = new ContatoButton();
        txtQuantidade = new ContatoIntegerTextField();
        lblIndiceQuantidade = new ContatoLabel();
        txtIndiceQuantidade = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblImpressao = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnImprimirDireto = new ContatoButton();
        btnImprimirDireto1 = new ContatoButton();
        btnPesquisarBI = new ContatoSearchButton();

        setLayout(new GridBagLayout());

        pnlDados.setMinimumSize(new Dimension(200, 72));

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(120, 20));
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        // pnlTabelControl is a two-row grid: captions on gridy 0 and, under them, the remove
        // button in column 1, the quantity field in column 2 and the index field in column 3.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTabelControl.add(btnRemover, gridBagConstraints);

        txtQuantidade.setMaximumSize(new Dimension(120, 18));
        txtQuantidade.setMinimumSize(new Dimension(120, 18));
        txtQuantidade.setPreferredSize(new Dimension(120, 18));
        // Each key release reapplies the typed quantity to all rows, so the table follows the
        // field while the user types.
        txtQuantidade.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtQuantidadeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlTabelControl.add(txtQuantidade, gridBagConstraints);

        lblIndiceQuantidade.setText("Indice Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTabelControl.add(lblIndiceQuantidade, gridBagConstraints);

        txtIndiceQuantidade.setMaximumSize(new Dimension(130, 18));
        txtIndiceQuantidade.setMinimumSize(new Dimension(130, 18));
        txtIndiceQuantidade.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlTabelControl.add(txtIndiceQuantidade, gridBagConstraints);

        contatoLabel2.setText("Setar Quantidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTabelControl.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDados.add(pnlTabelControl, gridBagConstraints);

        // Placeholder model with four dummy columns; initTable swaps in a model built from the
        // keys of the loaded rows.
        tblImpressao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblImpressao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlDados.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlDados, gridBagConstraints);

        // The shortcuts shown here are served by keyEvent, which switches on F1, F4, F5 and F6.
        contatoLabel1.setText("<html>F1 - Focus BI, F2 - Focus no Filtro, F3 - Carregar dados, <br/>F4 - Focus Quantidade, F5 - imprimir direto, F6 - imprimir</html>");
        contatoLabel1.setToolTipText("");
        contatoLabel1.setMinimumSize(new Dimension(400, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        // Imprimir direto sends the report straight to a printer, while btnImprimirDireto1 carries
        // the plain Imprimir label and leads to gerarExibir.
        btnImprimirDireto.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimirDireto.setText("Imprimir direto");
        btnImprimirDireto.setMinimumSize(new Dimension(123, 20));
        btnImprimirDireto.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnImprimirDireto, gridBagConstraints);

        btnImprimirDireto1.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnImprimirDireto1.setText("Imprimir");
        btnImprimirDireto1.setMinimumSize(new Dimension(123, 20));
        btnImprimirDireto1.setPreferredSize(new Dimension(123, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnImprimirDireto1, gridBagConstraints);

        btnPesquisarBI.setText("Pesquisar BI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarBI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);
    }

    private void txtQuantidadeKeyReleased(KeyEvent evt) {
        txtQuantidadeKeyReleased();
    }


    private void initFields() {
        putClientProperty("ACCESS", -10);
        // Lets the Remover button take rows out of the table; with the table read-only, counts
        // change only through the two number fields.
        tblImpressao.addRemoveButton(btnRemover);
        tblImpressao.setReadOnly();
        btnImprimirDireto.addActionListener(this);
        btnImprimirDireto1.addActionListener(this);
        btnPesquisarBI.addActionListener(this);



    }

    private void iniListeners() {
        txtQuantidade.addFocusListener(this);
        txtIndiceQuantidade.addFocusListener(this);
        // Registers with the MainFrame singleton, which forwards key events to keyEvent, so the
        // F-key shortcuts reach this panel through the main frame.
        MainFrame.getInstance().addMentorKeyListener(this);
    }

    /**
     * Rebuilds the table from the rows. Column names come from the key set of the first row and
     * the column model is built from that row too, so every row is taken to share its keys. A null
     * list leaves the table as it is; setQtdDefaultEtiquetas calls this only after
     * ToolMethods.isWithData accepted the list.
     */
    private void initTable(List<Map> objects) {

        if (objects == null)
            return;

        Object[] columnNames = objects.get(0).keySet().toArray();

        tblImpressao.setEnabled(true);
        tblImpressao.setModel(new ImpressaoEtiquetasTableModel(new ArrayList(), columnNames));
        tblImpressao.setColumnModel(new ImpressaoEtiquetasColumnModel(objects.get(0)));
        tblImpressao.addRows(objects, false);
        // the table keeps a copy of the rows given: print its rows, so that a row removed is not printed
        dataResult.setData(tblImpressao.getObjects());

    }

    /**
     * Writes qtd under KEY_QTD_ETIQUETAS into every row that tblImpressao.getObjects returns, the
     * same call initTable used for the result's data, so the next print repeats each row qtd
     * times. E.g. typing 3 over rows with counts 1 and 5 gives 3 and 3; repaint shows the new
     * values.
     */
    private void setarQuantidade(Integer qtd) {
        // An empty field sets no quantity: each row keeps its own.
        if (txtQuantidade.getValue() == null) {
            return;
        }
        List<Map> objects = tblImpressao.getObjects();
        for (Map m : objects) {
            m.put(KEY_QTD_ETIQUETAS, qtd);
        }
        tblImpressao.repaint();
    }

    /**
     * Sets each row's count from that row's own value at position indice of its key set, so counts
     * can differ per row. Unlike setarQuantidade, it also runs when the field is empty, which
     * getQuantidadePorIndice treats as position 0.
     */
    private void setarQuantidadeIndice(Integer indice) {

        List<Map> objects = tblImpressao.getObjects();
        for (Map m : objects) {
            m.put(KEY_QTD_ETIQUETAS, getQuantidadePorIndice(indice, m));
        }
    }

    /**
     * Picks the key at position indice in the order of this map's keySet and returns its value
     * truncated by intValue when it is a Number. An index below 0 or past the last key, or a value
     * that is not a Number, gives 0. E.g. keys CODIGO, PESO, QTD_ETIQUETAS with indice 1 and PESO
     * 2.9 give 2, and indice 3 gives 0.
     */
    private Integer getQuantidadePorIndice(Integer indice, Map<String, Object> map) {

        indice = indice == null ? 0 : indice;

        if ((indice > -1) && map.keySet().size() > indice) {
            String key = (String) map.keySet().toArray()[indice];
            if (map.get(key) instanceof Number) {
                Number value = (Number) map.get(key);
                return value.intValue();
            }
        }
        return 0;
    }

    /**
     * Dispatches by source component; the three buttons registered in initFields are the only
     * sources handled, and any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getSource().equals(btnImprimirDireto)) {
            imprimirDireto();
        } else if (e.getSource().equals(btnPesquisarBI)) {
            pesquisarCarregarBI();
        } else if (e.getSource().equals(btnImprimirDireto1)) {
            gerarExibir();
        }
    }

    /**
     * Counts are applied when either number field loses focus; the index field has no key
     * listener, so its value takes effect only here.
     */
    @Override
    public void focusLost(FocusEvent e) {

        if (e.getSource().equals(txtQuantidade)) {
            setarQuantidade(txtQuantidade.getInteger());
        } else if (e.getSource().equals(txtIndiceQuantidade)) {
            setarQuantidadeIndice(txtIndiceQuantidade.getInteger());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Prints without a dialog. The printer is the system default when one exists and null
     * otherwise, and it is replaced by the BI's configured printer name when the printer type is
     * 1. Failures while building or printing the report are logged and shown to the user.
     */
    private void imprimirDireto() {

        if (!isValidBefore())
            return;

        try {

            JasperPrint jp = getJasperPrint();

            String printerService = null;
            if (PrintServiceLookup.lookupDefaultPrintService() != null) {
                printerService = PrintServiceLookup.lookupDefaultPrintService().getName();
            }

            // Reached only after isValidBefore, so dataResult is set here; the configured name
            // wins over the default printer.
            if (dataResult.getBusinessIntelligence().getBusinessIntelligenceInf().getTipoImpressora().shortValue() == 1) {
                printerService = dataResult.getBusinessIntelligence().getBusinessIntelligenceInf().getNomeImpressora();
            }

            ContatoOpenToolsUtilities.printFileInPrinterDirect(jp, printerService);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * Receives key events forwarded by MainFrame. F1 loads a BI, F4 focuses the quantity field,
     * and F5 and F6 print as the two print buttons do; other keys are ignored.
     */
    @Override
    public void keyEvent(KeyEvent event) {

        switch (event.getKeyCode()) {
            case KeyEvent.VK_F1:
                pesquisarCarregarBI();
                break;
            case KeyEvent.VK_F4:
                txtQuantidade.requestFocus();
                break;
            case KeyEvent.VK_F5:
                imprimirDireto();
                break;
            case KeyEvent.VK_F6:
                gerarExibir();
                break;
        }
    }

    /**
     * Applies the quantity on each key release. Any Throwable from reading the field or updating
     * the rows is discarded, so partial input raises no error while typing.
     */
    private void txtQuantidadeKeyReleased() {

        try {

            setarQuantidade(txtQuantidade.getInteger());

        } catch (Throwable ex) {

        }
    }

    /**
     * Opens the BI dialog and loads its result. setQtdDefaultEtiquetas runs on the new result
     * first, so the table is rebuilt only when that result has data; otherwise the user is told,
     * and the table and dataResult stay as before. A FrameDependenceException is logged and shown.
     */
    private void pesquisarCarregarBI() {

        try {
            // The previous result is put back when the new one has no data, so it keeps matching
            // the rows kept on screen.
            DataResultBI anterior = dataResult;
            dataResult = BIPlayBuildLoadUserDialogFrame.buildAndReturnData();
            setQtdDefaultEtiquetas();
            if ((dataResult == null) || (!ToolMethods.isWithData(dataResult.getData()))) {
                dataResult = anterior;
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds the same expanded report as imprimirDireto, but passes it to
     * ContatoOpenToolsUtilities.printFile instead of to a named printer.
     */
    private void gerarExibir() {

        if (!isValidBefore())
            return;

        try {

            ContatoOpenToolsUtilities.printFile(getJasperPrint());

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * Gives every row its starting label count from getQuantidade, stored under KEY_QTD_ETIQUETAS
     * before the table is built, so processar finds an Integer in each row.
     */
    private void setQtdDefaultEtiquetas() {

        if ((dataResult == null) || (!ToolMethods.isWithData(dataResult.getData()))) {
            DialogsHelper.showInfo("BI nao retornou dados. Verifique os filtros.");
            return;
        }

        List<Map> result = dataResult.getData();
        for (Map map : result) {
            Integer found = getQuantidade(map);
            map.put(KEY_QTD_ETIQUETAS, found);
        }

        initTable(result);
    }


    /**
     * Guards both print paths, which need a loaded result; without this check getJasperPrint would
     * dereference a null dataResult.
     */
    private boolean isValidBefore() {

        if (dataResult == null) {
            DialogsHelper.showError("Nenhum dado/BI carregado.");
            return false;
        }
        return true;
    }

    /**
     * Expands the rows with processar, then has the ServiceBuildBusinessIntelligenceImpl bean from
     * the Spring context convert the result to a JasperPrint. ExceptionService and
     * ExceptionBuildBI propagate to the callers, which log them and show them to the user.
     */
    private JasperPrint getJasperPrint() throws ExceptionService, ExceptionBuildBI {

        // Each row is repeated according to its label quantity; the original data is restored afterwards
        List data = processar(dataResult);

        List bkp = dataResult.getData();

        // The expanded list is swapped in only while the report is built and then put back, so the
        // table and later prints keep one row per record, also when conversion throws.
        dataResult.setData(data);

        DataOutputBI out;
        try {
            ServiceBuildBusinessIntelligenceImpl service = (ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);
            out = service.converterDataResultJasperPrint(dataResult);
        } finally {
            dataResult.setData(bkp);
        }

        return out.getJasperPrint();
    }

    /**
     * Returns a new list that holds each row map once per its count, in row order; the same map
     * object is added repeatedly, not copied. E.g. row A with count 2 and row B with count 1 give
     * A, A, B.
     */
    private List processar(DataResultBI dataResult) {

        List aux = new LinkedList();

        for (Map map : dataResult.getData()) {
            // Every row needs an Integer here: setQtdDefaultEtiquetas, setarQuantidade and
            // setarQuantidadeIndice all store Integer values under this key. A zero or negative
            // count drops the row from the report.
            Integer d = (Integer) map.get(KEY_QTD_ETIQUETAS);
            for (int i = 0; i < d; i++) {
                aux.add(map);
            }
        }
        return aux;
    }

    /**
     * Looks for a numeric count under QTD_ETIQUETAS, then F_QTD_ETIQUETAS, then F_QUANTIDADE, and
     * returns the first Number found, truncated to int. When none of the three holds a Number it
     * returns 1. E.g. a row with F_QTD_ETIQUETAS null and F_QUANTIDADE 4.0 gives 4, and a row with
     * none of these keys gives one label.
     */
    private Integer getQuantidade(Map map) {
        Object found = map.get(KEY_QTD_ETIQUETAS);
        if ((found != null) && (found instanceof Number)) {
            return ((Number) found).intValue();
        }

        found = map.get(KEY_QTD_ETIQUETAS2);
        if ((found != null) && (found instanceof Number)) {
            return ((Number) found).intValue();
        }

        found = map.get(KEY_QTD_ETIQUETAS3);
        if ((found != null) && (found instanceof Number)) {
            return ((Number) found).intValue();
        }

        return 1;
    }

}
