/*
 * Swing panel with two tabs for moving entity data out of and into the system through stored
 * export/import models. On the export tab the user picks a model in a search field, narrows its
 * rows with filter nodes built for the model's entity class, and chooses a folder. From there the
 * user either exports data or generates an empty file, and each action fills a CoreRequestContext
 * and calls named actions on the BI export/import service. On the import tab the user picks a map
 * file, a data file, an import listener with its parameters, a line range and a formatting flag;
 * after validation and an instructions dialog, the same service runs its import action. The work
 * runs in MentorRunnable tasks or through ThreadExecuteWithWait, and those tasks read the form
 * fields and the filter panel when they execute, so that UI state is what the form shares with the
 * work.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.WhereNodeFrame;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model.ParametroBIColumnModel;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model.ParametroBITableModel;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.AfastamentoColaboradorImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.CartaoCooperadoImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.CervelloTitulosImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ColaboradorImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ColaboradorSalarioImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ConsumoAtivosImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.CooperadoImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.DefaultListenerImportacaoBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.EstoqueImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.FormulacaoImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoTitulosBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.LancamentoCtbGerencialImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PessoaCheckListImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PontoFolhaPagamento;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.UnidadeFatClienteImportBI;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Acts as its own listener for three kinds of event: action events from the export and empty-file
 * buttons, entity changes from the model search field, and item changes from the listener combo
 * box. The directory, data-file, map-file and import buttons instead forward to private handlers
 * through anonymous listeners added while the components are built.
 */
public class PlayExportarImportarBIFrame extends JPanel implements ActionListener, EntityChangedListener, ItemListener {

    /**
     * Filter-condition editor shown inside scrollWhere. It is rebuilt for the chosen model's
     * entity class in preencherWhereBI, its current nodes are sent with each export request, and
     * salvarWhereBI copies them onto a BusinessIntelligence object.
     */
    private WhereNodeFrame pnlWhereNodeFrame;

    /**
     * Class-keyed logger; import, export and entity-class failures are written here before the
     * user sees a dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnExportarBI;
    private ContatoButton btnGerarArquivoLimpo;
    private ContatoButton btnImportar;
    private ContatoButton btnProcurar;
    private ContatoButton btnProcurarDados;
    private ContatoButton btnProcurarMapa;
    private ContatoCheckBox chcUsarFormatacaoExcel;
    private ContatoComboBox cmbListenerImportacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblInformacao;
    private ContatoPanel pnlActions;
    private ContatoPanel pnlArquivoDados;
    private ContatoPanel pnlArquivoMapeamento;
    private ContatoPanel pnlControllers;
    private ContatoPanel pnlDiretorio;
    private ContatoPanel pnlExportacao;
    private ContatoPanel pnlImportacao;
    /**
     * Search field for export/import models; its current object drives both export actions and the
     * filter tree, and it is cast to ModeloExportacaoImportacao wherever it is read.
     */
    private SearchEntityFrame pnlRelatorio;
    private ContatoPanel pnlWhereExportImpor;
    private ContatoScrollPane scrollWhere;
    private ContatoTabbedPane tabbedMain;
    private ContatoTable tblParametros;
    private ContatoTextField txtArquivo;
    private ContatoTextField txtArquivoDados;
    private ContatoTextField txtArquivoMapa;
    /**
     * Row bounds for the import, sent as linhaInicial and linhaFinal; both start at zero.
     */
    private ContatoIntegerTextField txtLinhaInicial;
    private ContatoIntegerTextField txtLinhafinal;

    /**
     * Order matters: components must exist before initDAOs hands the search field its DAO, before
     * initFields installs the filter panel and the parameter table models, and before the button
     * listeners and the combo model are attached.
     */
    public PlayExportarImportarBIFrame() {
        initComponents();
        initDAOs();
        initFields();
        initListeners();
        initProperties();
    }

    /**
     * Builds both tabs with GridBagLayout. Export tab rows are model search (0), directory (1),
     * action buttons (2) and the filter area (3), which is the only export row with weights, so it
     * takes the spare space. Import tab components are placed by gridy values between 1 and 15
     * with gaps in the numbering; components added without gridx or gridy keep the RELATIVE
     * defaults of GridBagConstraints.
     */
    private void initComponents() {

        tabbedMain = new ContatoTabbedPane();
        pnlExportacao = new ContatoPanel();
        pnlRelatorio = new SearchEntityFrame();
        pnlWhereExportImpor = new ContatoPanel();
        scrollWhere = new ContatoScrollPane();
        pnlDiretorio = new ContatoPanel();
        btnProcurar = new ContatoButton();
        txtArquivo = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        pnlActions = new ContatoPanel();
        btnGerarArquivoLimpo = new ContatoButton();
        btnExportarBI = new ContatoButton();
        pnlImportacao = new ContatoPanel();
        pnlArquivoDados = new ContatoPanel();
        btnProcurarDados = new ContatoButton();
        txtArquivoDados = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        pnlArquivoMapeamento = new ContatoPanel();
        btnProcurarMapa = new ContatoButton();
        txtArquivoMapa = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        lblInformacao = new ContatoLabel();
        pnlControllers = new ContatoPanel();
        btnImportar = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        txtLinhaInicial = new ContatoIntegerTextField();
        contatoLabel5 = new ContatoLabel();
        cmbListenerImportacao = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblParametros = new ContatoTable();
        contatoLabel6 = new ContatoLabel();
        txtLinhafinal = new ContatoIntegerTextField();
        chcUsarFormatacaoExcel = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 0);
        pnlExportacao.add(pnlRelatorio, gridBagConstraints);

        // The filter panel prefers 500x500 but may shrink to 100x200; the scroll pane inside fills
        // it on both axes because it uses fill BOTH with unit weights.
        pnlWhereExportImpor.setMinimumSize(new java.awt.Dimension(100, 200));
        pnlWhereExportImpor.setPreferredSize(new java.awt.Dimension(500, 500));

        scrollWhere.setMinimumSize(new Dimension(100, 100));
        scrollWhere.setPreferredSize(new Dimension(300, 400));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlWhereExportImpor.add(scrollWhere, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlExportacao.add(pnlWhereExportImpor, gridBagConstraints);

        pnlDiretorio.setBorder(BorderFactory.createTitledBorder(""));

        btnProcurar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurar.setText("Procurar");
        btnProcurar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnProcurar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProcurar.setPreferredSize(new java.awt.Dimension(120, 20));
        // Only the directory picker is wired here; the export and empty-file buttons are bound to
        // this panel itself in initListeners and dispatched in actionPerformed.
        btnProcurar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        pnlDiretorio.add(btnProcurar, gridBagConstraints);

        // Read-only, so the path changes only through the Procurar dialog; the export actions see
        // either the initial empty text or an absolute directory chosen there.
        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new java.awt.Dimension(450, 18));
        txtArquivo.setPreferredSize(new java.awt.Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlDiretorio.add(txtArquivo, gridBagConstraints);

        contatoLabel1.setText("Diret\u00f3rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlDiretorio.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlExportacao.add(pnlDiretorio, gridBagConstraints);

        pnlActions.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        btnGerarArquivoLimpo.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnGerarArquivoLimpo.setText("Gerar Arquivo Limpo");
        btnGerarArquivoLimpo.setMaximumSize(new Dimension(180, 20));
        btnGerarArquivoLimpo.setMinimumSize(new Dimension(180, 20));
        btnGerarArquivoLimpo.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 3);
        pnlActions.add(btnGerarArquivoLimpo, gridBagConstraints);

        btnExportarBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarBI.setText("Exportar BI");
        btnExportarBI.setMaximumSize(new java.awt.Dimension(180, 20));
        btnExportarBI.setMinimumSize(new java.awt.Dimension(180, 20));
        btnExportarBI.setPreferredSize(new java.awt.Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 0);
        pnlActions.add(btnExportarBI, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        pnlExportacao.add(pnlActions, gridBagConstraints);

        tabbedMain.addTab("Exporta\u00e7\u00e3o", pnlExportacao);

        btnProcurarDados.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarDados.setText("Procurar");
        btnProcurarDados.setMinimumSize(new Dimension(110, 20));
        btnProcurarDados.setPreferredSize(new Dimension(110, 20));
        btnProcurarDados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarDadosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlArquivoDados.add(btnProcurarDados, gridBagConstraints);

        // Read-only like the directory and map paths; procurarArquivoDados is the only place that
        // writes it.
        txtArquivoDados.setEditable(false);
        txtArquivoDados.setMinimumSize(new Dimension(450, 18));
        txtArquivoDados.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlArquivoDados.add(txtArquivoDados, gridBagConstraints);

        contatoLabel2.setText("Arquivo de dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlArquivoDados.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlImportacao.add(pnlArquivoDados, gridBagConstraints);

        btnProcurarMapa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarMapa.setText("Procurar");
        btnProcurarMapa.setMinimumSize(new Dimension(110, 20));
        btnProcurarMapa.setPreferredSize(new Dimension(110, 20));
        btnProcurarMapa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarMapaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlArquivoMapeamento.add(btnProcurarMapa, gridBagConstraints);

        txtArquivoMapa.setEditable(false);
        txtArquivoMapa.setMinimumSize(new Dimension(450, 18));
        txtArquivoMapa.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlArquivoMapeamento.add(txtArquivoMapa, gridBagConstraints);

        contatoLabel3.setText("Arquivo mapeamento(extens\u00e3o .mapa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlArquivoMapeamento.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 3, 3, 0);
        pnlImportacao.add(pnlArquivoMapeamento, gridBagConstraints);

        lblInformacao.setText("As datas informadas devem estar informadas no formato dd/MM/yyyy HH:mm:ss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        pnlImportacao.add(lblInformacao, gridBagConstraints);

        btnImportar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnImportar.setText("Importar");
        btnImportar.setMaximumSize(new Dimension(180, 20));
        btnImportar.setMinimumSize(new Dimension(180, 20));
        btnImportar.setPreferredSize(new Dimension(180, 20));
        btnImportar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlControllers.add(btnImportar, gridBagConstraints);

        // pnlControllers sits at row 15 with full weights, so it absorbs the tab's spare space
        // and, with PAGE_START anchors, keeps the Importar button beneath the other import fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlImportacao.add(pnlControllers, gridBagConstraints);

        contatoLabel4.setText("Linha final - Excel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        pnlImportacao.add(contatoLabel4, gridBagConstraints);

        // Initial text only; initFields sets the integer value again during construction, and
        // importarDadosInternal reads it back with getInteger.
        txtLinhaInicial.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        pnlImportacao.add(txtLinhaInicial, gridBagConstraints);

        contatoLabel5.setText("Listener de importa\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        pnlImportacao.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlImportacao.add(cmbListenerImportacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(650, 300));
        jScrollPane1.setPreferredSize(new Dimension(650, 300));

        // Placeholder model with four empty rows and generic titles; initFields replaces both the
        // model and the column model with the parameter-specific ones during construction.
        tblParametros.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pnlImportacao.add(jScrollPane1, gridBagConstraints);

        contatoLabel6.setText("Linha Inicial - Excel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        pnlImportacao.add(contatoLabel6, gridBagConstraints);

        txtLinhafinal.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        pnlImportacao.add(txtLinhafinal, gridBagConstraints);

        // Selected by default in initFields; its state is sent to the import as
        // usarFormatacaoExcel, and, as its label says, the effect depends on the chosen listener.
        chcUsarFormatacaoExcel.setText("Usar Formata\u00e7\u00e3o do Excel(Depende do listener, e se marcado importa exatamente igual a formata\u00e7\u00e3o das c\u00e9lulas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlImportacao.add(chcUsarFormatacaoExcel, gridBagConstraints);

        tabbedMain.addTab("Importa\u00e7\u00e3o", pnlImportacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabbedMain, gridBagConstraints);

    }

    /**
     * Thin forwarders so the anonymous listeners call named methods; each ignores the event object
     * it receives.
     */
    private void btnProcurarActionPerformed(java.awt.event.ActionEvent evt) {
        procurarArquivo();
    }

    private void btnProcurarDadosActionPerformed(ActionEvent evt) {
        procurarArquivoDados();
    }

    private void btnProcurarMapaActionPerformed(ActionEvent evt) {
        procurarArquivoMapa();
    }

    private void btnImportarActionPerformed(ActionEvent evt) {
        importarDados();
    }

    /**
     * Runs after initComponents. The item listener on the combo box is attached here, before
     * initProperties installs the combo model, so later selection changes reach showParametros.
     * The parameter table gets a model built with null plus its own column model, and setReadWrite
     * makes its cells editable.
     */
    private void initFields() {
        pnlWhereNodeFrame = new WhereNodeFrame();
        txtLinhaInicial.setInteger(0);
        scrollWhere.setViewportView(pnlWhereNodeFrame);
        cmbListenerImportacao.addItemListener(this);
        tblParametros.setModel(new ParametroBITableModel(null));
        tblParametros.setColumnModel(new ParametroBIColumnModel());
        tblParametros.setReadWrite();
        chcUsarFormatacaoExcel.setSelected(true);
    }

    /**
     * Gives the model search field the DAO it queries for export/import models; needs pnlRelatorio
     * to exist already.
     */
    private void initDAOs() {
        pnlRelatorio.setBaseDAO(DAOFactory.getInstance().getDAOExportarImportarDadosBI());
    }

    /**
     * The search field notifies this panel through objectFindChanged, which rebuilds the filter
     * tree for the newly found model.
     */
    private void initListeners() {
        btnExportarBI.addActionListener(this);
        btnGerarArquivoLimpo.addActionListener(this);
        pnlRelatorio.addEntityChangedListener(this);
    }

    /**
     * Fills the listener combo with one instance of each import listener, in a fixed order.
     * DefaultComboBoxModel selects the first element added, so the default listener is
     * preselected. Each entry is the listener object itself, later sent unchanged as the listener
     * attribute of the import request.
     */
    private void initProperties() {
        putClientProperty("ACCESS", -10);
        DefaultComboBoxModel dm = new DefaultComboBoxModel();
        dm.addElement(new DefaultListenerImportacaoBI());
        dm.addElement(new EstoqueImportBI());
        dm.addElement(new FormulacaoImportBI());
        dm.addElement(new ConsumoAtivosImportBI());
        dm.addElement(new PontoFolhaPagamento());
        dm.addElement(new ImportacaoTitulosBI());
        dm.addElement(new ColaboradorImportBI());
        dm.addElement(new CervelloTitulosImportBI());
        dm.addElement(new PessoaCheckListImportBI());
        dm.addElement(new UnidadeFatClienteImportBI());
        dm.addElement(new LancamentoCtbGerencialImportBI());
        dm.addElement(new CooperadoImportBI());
        dm.addElement(new CartaoCooperadoImportBI());
        dm.addElement(new AfastamentoColaboradorImportBI());
        dm.addElement(new ColaboradorSalarioImportBI());
        cmbListenerImportacao.setModel(dm);
    }

    /**
     * Wraps the export in a MentorRunnable registered with MainFrame. exportarExcelInternal reads
     * the model, the filter nodes and the directory when the task runs, not when the button was
     * clicked. The caller has already checked the directory.
     */
    private void executarAcaoExportar() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Exportando Dados Excel ") {

            @Override
            public void run() {
                exportarExcelInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);

    }

    private void gerarArquivoLimpo() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                gerarArquivoLimpoInternal();
            }
        };

        // A null, empty or blank directory shows an error and no task starts; for example a path
        // of three spaces is trimmed to length zero and rejected.
        if (txtArquivo.getText() == null || txtArquivo.getText().trim().length() == 0) {
            DialogsHelper.showError("Primeiro, informe o diretorio onde será gerado o arquivo.");
            return;
        }

        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Gerando arquivo a partir do mapa...");
    }

    /**
     * Always writes the map first with gerarMapaXML, then the data file, both from the same
     * context. A tipoArquivo of 1 selects exportarBIXLS and any other value selects exportarBIXML,
     * so 2 gives XML. The Short is unboxed for the comparison, so a null type throws
     * NullPointerException. An ExceptionService from the map step propagates before the data step
     * runs.
     */
    private void exportarDados(CoreRequestContext c, Short tipoArquivo) throws ExceptionService {
        ServiceFactory.getServiceExportarImportarBI().execute(c, "gerarMapaXML");
        if (tipoArquivo == 1) {
            ServiceFactory.getServiceExportarImportarBI().execute(c, "exportarBIXLS");
        } else {
            ServiceFactory.getServiceExportarImportarBI().execute(c, "exportarBIXML");
        }
    }

    /**
     * Order: validate the form, show the instructions, then queue the import; a failed check stops
     * before the instructions appear.
     */
    private void importarDados() {
        if (isValidBeforeImpDados()) {
            showInstrucoes();
            importarDadosInternal();
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: map path, data path, selected
     * listener, then each parameter row. A row fails only when it is marked required and its value
     * is null. For example, a required row described as Data Base with no value shows a message
     * naming Data Base. Optional rows may stay null. Returns true only after every check passes.
     */
    private boolean isValidBeforeImpDados() {
        if (!TextValidation.validateRequired(txtArquivoMapa.getText())) {
            DialogsHelper.showError("Informe o arquivo de mapeamento. Ele é gerado junto com o arquivo de exportação, com o mesmo nome e no mesmo local. A extensão do arquivo é .mapa");
            return false;
        }

        if (!TextValidation.validateRequired(txtArquivoDados.getText())) {
            DialogsHelper.showError("Informe o arquivo de dados. A extensão do arquivo é .xml ou .xls dependendo do modelo de exportação/importação de dados.");
            return false;
        }

        if (!TextValidation.validateRequired(cmbListenerImportacao.getSelectedItem())) {
            DialogsHelper.showError("Informe o listener de importação. Caso seja uma importação convencional, informe o listener padrão.");
            return false;
        }

        // Rows are read as ParametroImportacao objects; the same list from getObjects is later
        // sent as the parametros attribute.
        for (Object o : tblParametros.getObjects()) {
            ParametroImportacao p = (ParametroImportacao) o;
            if (p.getObrigatorio() && p.getValor() == null) {
                DialogsHelper.showInfo("Informe o valor para o campo " + p.getDescricao());
                return false;
            }
        }

        return true;
    }

    /**
     * The request keys mapa, dados, linhaInicial, linhaFinal, listener, parametros, empresa and
     * usarFormatacaoExcel are what the importarBI service action receives. All field values are
     * read when the task runs. The listener is sent as the selected object itself, and the company
     * comes from the logged session in StaticObjects.
     */
    private void importarDadosInternal() {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Importados dados por BI") {

            @Override
            public void run() {
                try {
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("mapa", txtArquivoMapa.getText());
                    c.setAttribute("dados", txtArquivoDados.getText());
                    c.setAttribute("linhaInicial", txtLinhaInicial.getInteger());
                    c.setAttribute("linhaFinal", txtLinhafinal.getInteger());
                    c.setAttribute("listener", cmbListenerImportacao.getSelectedItem());
                    c.setAttribute("parametros", tblParametros.getObjects());
                    c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    c.setAttribute("usarFormatacaoExcel", chcUsarFormatacaoExcel.isSelected());
                    ServiceFactory.getServiceExportarImportarBI().execute(c, "importarBI");
                    DialogsHelper.showInfo("A importação dos dados foi completada com sucesso.");
                } catch (ExceptionService ex) {
                    // Every failure is logged first; the user then sees a fixed error notice
                    // followed by a detail dialog.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Encontramos um erro ao importar o arquivo. Na próxima mensagem iremos apresentar o log tecnico do erro.");
                    // Looks two causes down. When that exception is a validation or import
                    // exception, only the top message is shown; any other chain, including one
                    // that is shorter, shows the full trace text. For example, a service exception
                    // wrapping an exception that wraps ExceptionImportacaoBI shows just the
                    // message.
                    if (ex.getCause() != null && ex.getCause().getCause() != null
                            && (ex.getCause().getCause() instanceof ExceptionValidationImportacaoBI
                            || ex.getCause().getCause() instanceof ExceptionImportacaoBI)) {
                        DialogsHelper.showBigInfo(ex.getMessage());
                    } else {
                        DialogsHelper.showBigInfo(ex.getCompleteStraceError());
                    }
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Runs when the search field reports a newly found model. It loads the model's entity class
     * from the class name stored on its item and lets the filter panel build nodes for it. With no
     * selection nothing changes. If the class cannot be loaded, the error is logged and shown, and
     * the filter panel keeps its previous nodes.
     */
    private void preencherWhereBI() {
        if (pnlRelatorio.getCurrentObject() != null) {
            try {
                ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) pnlRelatorio.getCurrentObject();
                pnlWhereNodeFrame.setWhereNodes(Class.forName(exp.getItemExportacaoImportacao().getClasse()));
            } catch (ClassNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os campos da entidade.");
            }
        }
    }

    /**
     * With no model selected, an error is shown and nothing is exported.
     */
    private void exportarExcelInternal() {
        try {
            ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) pnlRelatorio.getCurrentObject();
            if (exp == null) {
                DialogsHelper.showError("Primeiro, selecione o modelo de exportação.");
                return;
            }
            // The context carries the model, the current filter nodes and the target directory;
            // exportarDados adds no attributes and passes it to both service steps.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("exportarImportarBI", exp);
            c.setAttribute("whereNodes", pnlWhereNodeFrame.getWhereNodes());
            c.setAttribute("diretorio", txtArquivo.getText());
            exportarDados(c, exp.getTipoArquivo());
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
        }
    }

    /**
     * Uses the selected model and the directory but no filter nodes. The empty file is generated
     * before the map, both from the same request; if the first step throws, the map step is
     * skipped and the exception message is shown instead of the success notice.
     */
    private void gerarArquivoLimpoInternal() {
        try {
            ModeloExportacaoImportacao modeloExportacaoImportacao = (ModeloExportacaoImportacao) pnlRelatorio.getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("exportarImportarBI", modeloExportacaoImportacao);
            request.setAttribute("diretorio", txtArquivo.getText());
            ServiceFactory.getServiceExportarImportarBI().execute(request, "gerarArquivoLimpo");
            ServiceFactory.getServiceExportarImportarBI().execute(request, "gerarMapaXML");
            DialogsHelper.showInfo("A Geracao do Arquivo limpo foi realizada com sucesso.");
        } catch (ExceptionService ex1) {
            logger.error(ex1.getClass(), ex1);
            DialogsHelper.showError(ex1.getMessage());
        }
    }

    /**
     * A cancelled dialog returns null and leaves the previous path in place; otherwise the
     * absolute path of the chosen directory is stored.
     */
    private void procurarArquivo() {
        File f = ContatoFileChooserUtilities.getDirectoryToSave("exportar_importar_bi");
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    private void procurarArquivoMapa() {
        File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories pass so the user can browse. Files pass when the lower-cased name
                // ends in mapa, so both export.mapa and EXPORT.MAPA are listed.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("mapa");
            }

            @Override
            public String getDescription() {
                return "Arquivos com extensão .mapa";
            }
        });
        if (f != null) {
            txtArquivoMapa.setText(f.getAbsolutePath());
        }
    }

    private void procurarArquivoDados() {
        File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Accepts directories and names ending in xls or xml after lower-casing, such as
                // Dados.XLS or dados.xml. These are the two data formats produced by the export
                // branch chosen in exportarDados.
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xml");
            }

            @Override
            public String getDescription() {
                return "Arquivos com extensão xml/xls";
            }
        });
        if (f != null) {
            txtArquivoDados.setText(f.getAbsolutePath());
        }
    }

    /**
     * Dispatches the two buttons registered in initListeners. Export needs a non-blank directory
     * here; the check that a model is selected happens later inside exportarExcelInternal, so a
     * missing model is reported from the task. The empty-file button runs its own directory check
     * in gerarArquivoLimpo.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnExportarBI)) {
            ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) pnlRelatorio.getCurrentObject();
            if (txtArquivo.getText() == null || txtArquivo.getText().trim().length() == 0) {
                DialogsHelper.showError("Primeiro, informe o diretorio onde será gerado o arquivo.");
                return;
            }

            executarAcaoExportar();
        } else if (e.getSource().equals(btnGerarArquivoLimpo)) {
            gerarArquivoLimpo();
        }
    }

    /**
     * No action for this notification; the filter tree is rebuilt only from objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        preencherWhereBI();
    }

    /**
     * Parses f with JDOM's SAXBuilder and returns the document. Returns null when f is not an
     * existing regular file, when the content is not well-formed XML (after an invalid-layout
     * dialog), or when reading fails (after a cannot-open dialog). A null f throws
     * NullPointerException at isFile.
     */
    public Document buscarXml(File f) throws ExceptionService {
        File file = f;
        if (file.isFile()) {
            logger.debug("File open:" + file.getAbsolutePath());
            Document doc = null;
            SAXBuilder builder = new SAXBuilder();
            // external entities and DTDs are not resolved while parsing
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            try {
                logger.debug("Build xml file...");
                doc = builder.build(file);
                logger.debug("Build sucessuful.");
                return doc;
            } catch (JDOMException ex) {
                ContatoDialogsHelper.showError("Layout de Arquivo inválido");
                ex.printStackTrace();
                return null;
            } catch (IOException ex) {
                ContatoDialogsHelper.showError("Arquivo não pode ser Aberto");
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Copies the panel's filter nodes onto the BI object's model class only when the list is not
     * empty, so an empty panel leaves existing conditions as they were. Returns the same instance
     * it received. When nodes exist, b and its nested objects must be non-null.
     */
    public BusinessIntelligence salvarWhereBI(BusinessIntelligence b) {
        if (!pnlWhereNodeFrame.getWhereNodes().isEmpty()) {
            b.getBusinessIntelligenceObjetos().getClasseModeloBI().setNodosCondicao(pnlWhereNodeFrame.getWhereNodes());
        }
        return b;
    }

    /**
     * JComboBox sends item events for both the deselected and the newly selected entry, so
     * showParametros can run twice per change; each run reads the current selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbListenerImportacao)) {
            showParametros();
        }
    }

    /**
     * Loads the selected listener's parameter list into the parameter table, which
     * isValidBeforeImpDados later checks row by row. With no selection the table is cleared.
     */
    private void showParametros() {
        ImportacaoBIListener imp = (ImportacaoBIListener) cmbListenerImportacao.getSelectedItem();
        if (imp != null) {
            tblParametros.addRows(imp.getParametrosImportacao(), false);
        } else {
            tblParametros.clear();
        }
    }

    /**
     * Fixed warning shown by importarDados between validation and queuing the import. It warns
     * that rows clashing with existing records are validated but not imported, and that duplicate
     * key columns give unpredictable results.
     */
    private void showInstrucoes() {
        String msg = "LEIA AS INSTRUÇÕES E DICAS ABAIXO\n\n";
        msg += "* Este recurso importa dados. O RECOMENDAVEL é que a tabela(recurso) a ser importada esteja limpa, não exista dados, ou seja, se está importando clientes, verifique para que nenhum cliente já tenha sido cadastrado.\n";
        msg += "Caso já tenha dados, e conflitem com o do banco de dados, tais dados não serão importados, mas serão validados. Caso apresente erro em tese estranho em determinado registro do arquivo, verifique se já não está cadastrado no Mentor e principalmente se seu cadastro está correto.\n";
        msg += "* Verifique se não existem colunas chaves duplicadas na planilha e deveriam ser unicos. Os resultados são imprevisiveis. Ex:\n\t Codigo auxiliar, caso esteja importando produto\n\t CNPJ/CPF caso esteja importando pessoas, clientes, fornecedores\n";
        DialogsHelper.showBigInfo(msg);
    }
}
