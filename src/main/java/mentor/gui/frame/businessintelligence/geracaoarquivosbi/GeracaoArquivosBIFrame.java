/*
 * Swing screen for a file-generation schedule that holds a start date, an interval in hours, a
 * description, a generation mode, an optional filter BI and a table of BI items, each with a
 * chosen output format. currentObjectToScreen and screenToCurrentObject copy between the widgets
 * and a GeracaoArquivosBI held in the inherited currentObject, and isValidBeforeSave checks that
 * object before the base panel saves it through getDAO. The BI's tab adds items through a finder
 * plus a format dialog. The Logs tab loads, deletes and reschedules LogGeracaoArquivosBI rows
 * through the service and the same DAO. A menu option runs one generation by hand on a
 * MentorRunnable.
 */
package mentor.gui.frame.businessintelligence.geracaoarquivosbi;

import com.touchcomp.basementor.constants.enums.geracaoarquivosbi.ConstEnumGeracaoArquivosBI;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBI;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBIItem;
import com.touchcomp.basementor.model.vo.LogGeracaoArquivosBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.impl.geracaoarquivosbi.ServiceGeracaoArquivosBIImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorwebtasks.service.interfaces.ServiceTASKGeracaoArquivosBI;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadDialogFrame;
import mentor.gui.frame.businessintelligence.geracaoarquivosbi.model.GeracaoArquivoBICollumnModel;
import mentor.gui.frame.businessintelligence.geracaoarquivosbi.model.GeracaoArquivoBITableModel;
import mentor.gui.frame.businessintelligence.geracaoarquivosbi.model.LogGeracaoArquivosBIColumnModel;
import mentor.gui.frame.businessintelligence.geracaoarquivosbi.model.LogGeracaoArquivosBITableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself as the action listener for all five buttons and dispatches on the event source.
 * It also offers one menu option through OptionMenuClass.
 */
public class GeracaoArquivosBIFrame extends BasePanel implements EntityChangedListener, TreeSelectionListener, KeyListener, OptionMenuClass, ActionListener {

    private static final TLogger logger = TLogger.get(GeracaoArquivosBIFrame.class);
    /**
     * Fetched from the Spring context once, when the frame is constructed. pesquisarLogsEnvio uses
     * it to query logs for a date and a configuration.
     */
    private final ServiceGeracaoArquivosBIImpl serviceGeracaoArquivosBI = (ServiceGeracaoArquivosBIImpl) ConfApplicationContext.getBean(ServiceGeracaoArquivosBIImpl.class);
    private ContatoSearchButton btnPesquisaLogsEnvio;
    private ContatoSearchButton btnPesquisarBI;
    private ContatoDeleteButton btnRemoverBI;
    private ContatoButton btnRemoverLogsEnvio;
    private ContatoButton btnReprogramar;
    /**
     * Copied to and from the record's construirSempreMesmaHora flag. Its label asks for builds
     * always at the hour given in Data Inicial.
     */
    private ContatoCheckBox chcEnviarSempreMesmaHora;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    /**
     * Holds the two mode radio buttons so that only one is selected at a time. Which one is
     * selected decides formaConstrucao in screenToCurrentObject.
     */
    private ContatoButtonGroup groupFormatoGeracao;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInstrucao1;
    private ContatoLabel lblInstrucao2;
    private SearchEntityFrame pnlBusinessIntelligence;
    private ContatoPanel pnlDataInicial;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlLogsEnvio;
    private ContatoPanel pnlSelectTipoEnvio;
    private ContatoPanel pnlTipoEnvio;
    private ContatoRadioButton rdbGerarBIConformeResultadosBIFiltro;
    private ContatoRadioButton rdbGerarBIInformados;
    private JScrollPane scrollLogsEnvio;
    private ContatoTabbedPane tabbedMain;
    /**
     * After initTables it holds GeracaoArquivosBIItem objects, one per BI and format pair. Its
     * rows become the record's itensEnvio.
     */
    private ContatoTable tblBussinesInteligence;
    /**
     * After initTables it lists LogGeracaoArquivosBI rows loaded for the configuration on screen.
     * reprogramar acts on its last row.
     */
    private MentorTable tblLogs;
    private ContatoDateTimeTextField txtDataBasePesquisa;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoTextField txtDescricaoTituloEmail;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Interval between builds in hours. isValidBeforeSave rejects null, zero or negative values.
     */
    private ContatoDoubleTextField txtIntervalo;

    /**
     * The order matters. initComponents must create every widget before the later steps touch
     * them, and initTables must come after initComponents so its models replace the placeholder
     * models set there.
     */
    public GeracaoArquivosBIFrame() {
        initComponents();
        initFields();
        initValues();
        initListeners();
        initDAOs();
        initTables();
    }

    /**
     * Builds the widget tree with GridBagLayout. The header, start-date panel, send-type panel,
     * checkbox, description, mode radios and filter BI panel stack in rows, and the tabbed pane
     * with the BI's and Logs tabs sits at gridy 12 with both weights at 1.0, so it takes the spare
     * space.
     */
    private void initComponents() {

        groupFormatoGeracao = new ContatoButtonGroup();
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chkAtivo = new ContatoCheckBox();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlDataInicial = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        txtIntervalo = new ContatoDoubleTextField();
        pnlTipoEnvio = new ContatoPanel();
        pnlSelectTipoEnvio = new ContatoPanel();
        tabbedMain = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarBI = new ContatoSearchButton();
        btnRemoverBI = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblBussinesInteligence = new ContatoTable();
        pnlLogsEnvio = new ContatoPanel();
        scrollLogsEnvio = new JScrollPane();
        tblLogs = new MentorTable();
        contatoPanel5 = new ContatoPanel();
        txtDataBasePesquisa = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        btnPesquisaLogsEnvio = new ContatoSearchButton();
        btnRemoverLogsEnvio = new ContatoButton();
        btnReprogramar = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        chcEnviarSempreMesmaHora = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        txtDescricaoTituloEmail = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        rdbGerarBIConformeResultadosBIFiltro = new ContatoRadioButton();
        rdbGerarBIInformados = new ContatoRadioButton();
        pnlBusinessIntelligence = new SearchEntityFrame();
        lblInstrucao1 = new ContatoLabel();
        lblInstrucao2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setMaximumSize(new Dimension(100, 18));
        txtIdentificador.setMinimumSize(new Dimension(100, 18));
        txtIdentificador.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        pnlHeader.add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 100, 0, 0);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDataInicial.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDataInicial.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Intervalo(horas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataInicial.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataInicial.add(txtIntervalo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoEnvio.add(pnlSelectTipoEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoEnvio, gridBagConstraints);

        contatoPanel4.add(btnPesquisarBI, new GridBagConstraints());
        contatoPanel4.add(btnRemoverBI, new GridBagConstraints());

        contatoPanel3.add(contatoPanel4, new GridBagConstraints());

        // Placeholder four-by-four model. initTables swaps it for GeracaoArquivoBITableModel and
        // its column model.
        tblBussinesInteligence.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblBussinesInteligence);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        tabbedMain.addTab("BI's", contatoPanel3);

        // Placeholder model as well, replaced in initTables by the log table and column models.
        tblLogs.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollLogsEnvio.setViewportView(tblLogs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLogsEnvio.add(scrollLogsEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(txtDataBasePesquisa, gridBagConstraints);

        contatoLabel2.setText("Data Base Pesquisa");
        contatoPanel5.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel5.add(btnPesquisaLogsEnvio, gridBagConstraints);

        // The delete and reschedule buttons get the same fixed 120 by 20 size in maximum, minimum
        // and preferred, so GridBagLayout keeps them equal.
        btnRemoverLogsEnvio.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLogsEnvio.setText("Remover");
        btnRemoverLogsEnvio.setMaximumSize(new Dimension(120, 20));
        btnRemoverLogsEnvio.setMinimumSize(new Dimension(120, 20));
        btnRemoverLogsEnvio.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnRemoverLogsEnvio, gridBagConstraints);

        btnReprogramar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnReprogramar.setText("Reprogramar");
        btnReprogramar.setMaximumSize(new Dimension(120, 20));
        btnReprogramar.setMinimumSize(new Dimension(120, 20));
        btnReprogramar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnReprogramar, gridBagConstraints);

        pnlLogsEnvio.add(contatoPanel5, new GridBagConstraints());

        tabbedMain.addTab("Logs", pnlLogsEnvio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(tabbedMain, gridBagConstraints);
        add(contatoPanel1, new GridBagConstraints());

        chcEnviarSempreMesmaHora.setText("Construir sempre na mesma hora informada acima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcEnviarSempreMesmaHora, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtDescricaoTituloEmail.setMinimumSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoTituloEmail, gridBagConstraints);

        // Both radios join groupFormatoGeracao here, which keeps the two generation modes mutually
        // exclusive.
        groupFormatoGeracao.add(rdbGerarBIConformeResultadosBIFiltro);
        rdbGerarBIConformeResultadosBIFiltro.setText("Gerar Conforme resultados do BI de filtros");
        contatoPanel2.add(rdbGerarBIConformeResultadosBIFiltro, new GridBagConstraints());

        groupFormatoGeracao.add(rdbGerarBIInformados);
        rdbGerarBIInformados.setText("Apenas Gerar os BI's informados");
        contatoPanel2.add(rdbGerarBIInformados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // Search panel for the filter BI. Its current object becomes the record's
        // businessIntelligence in screenToCurrentObject.
        pnlBusinessIntelligence.setBorder(BorderFactory.createTitledBorder("BI de Filtros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlBusinessIntelligence, gridBagConstraints);

        lblInstrucao1.setText("Em caminho/nome do arquivo, utilize valores que provenham do BI de dados. Como por exemplo {NOME_PESSOA}, {ID_PESSOA}, etc. Assim o BI acima deve retornar estas colunas.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(lblInstrucao1, gridBagConstraints);

        lblInstrucao2.setText("Ex: C:\\Arquivos\\{NOME_PESSOA}\\recibo.pdf      Desta forma, o campo NOME_PESSOA sera substituido por cada pessoa retornada pelo de BI de Filtros.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(lblInstrucao2, gridBagConstraints);
    }

    /**
     * Points the filter BI search panel at the BusinessIntelligence DAO so its lookups return
     * BusinessIntelligence objects. It then passes the panel and both instruction labels to the
     * filter radio button through addComponentToControlVisibility.
     */
    private void initFields() {
        pnlLogsEnvio.putClientProperty("ACCESS", -10);
        pnlBusinessIntelligence.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        rdbGerarBIConformeResultadosBIFiltro.addComponentToControlVisibility(pnlBusinessIntelligence);
        rdbGerarBIConformeResultadosBIFiltro.addComponentToControlVisibility(lblInstrucao1);
        rdbGerarBIConformeResultadosBIFiltro.addComponentToControlVisibility(lblInstrucao2);
    }

    /**
     * Defaults for a fresh record: Data Inicial set to the current moment as a timestamp, and
     * Ativo checked. Called from the constructor and again from newAction.
     */
    private void initValues() {
        txtDataInicial.setCurrentDate(ContatoDateUtil.toTimestamp(new Date()));
        chkAtivo.setSelected(true);
    }

    private void initListeners() {
        btnRemoverBI.addActionListener(this);
        btnRemoverLogsEnvio.addActionListener(this);
        btnPesquisarBI.addActionListener(this);
        btnPesquisaLogsEnvio.addActionListener(this);
        btnReprogramar.addActionListener(this);
    }

    private void initDAOs() {
    }

    /**
     * Installs the real models. The log table starts from an empty list, and the BI table model
     * starts with null and is made editable. The row sorter is cleared, so view rows stay in model
     * order. Column 7 becomes a "Parametros" button column whose clicks go to the table model
     * itself, which must therefore implement ContatoButtonColumnListener or the cast fails.
     */
    private void initTables() {
        tblLogs.setModel(new LogGeracaoArquivosBITableModel(new ArrayList()));
        tblLogs.setColumnModel(new LogGeracaoArquivosBIColumnModel());
        tblBussinesInteligence.setModel(new GeracaoArquivoBITableModel(null));
        tblBussinesInteligence.setColumnModel(new GeracaoArquivoBICollumnModel());
        tblBussinesInteligence.setReadWrite();
        tblBussinesInteligence.setRowSorter(null);
        ContatoButtonColumn c = new ContatoButtonColumn(tblBussinesInteligence, 7, "Parametros");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblBussinesInteligence.getModel());
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded, so the widgets keep their values.
        GeracaoArquivosBI vo = (GeracaoArquivosBI) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtIntervalo.setDouble(vo.getIntervaloConstrucaoHoras());
            // Shows the record's items in the BI table. The same objects later come back through
            // getItensEnvio on save.
            tblBussinesInteligence.addRows(vo.getItensEnvio(), false);
            chcEnviarSempreMesmaHora.setSelectedFlag(vo.getConstruirSempreMesmaHora());
            txtDescricaoTituloEmail.setText(vo.getDescricao());
            // Only the GERAR_BI_FILTROS value selects the filter mode. Any other stored value
            // selects rdbGerarBIInformados, so the group always ends with one button selected.
            if (vo.getFormaConstrucao() == ConstEnumGeracaoArquivosBI.GERAR_BI_FILTROS.value) {
                rdbGerarBIConformeResultadosBIFiltro.setSelected(true);
            } else {
                rdbGerarBIInformados.setSelected(true);
            }
            pnlBusinessIntelligence.setAndShowCurrentObject(vo.getBusinessIntelligence());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new GeracaoArquivosBI on each call, copying the identifier and update date from
        // the screen and base panel so the save targets the same row. The result replaces
        // currentObject.
        GeracaoArquivosBI vo = new GeracaoArquivosBI();
        vo.setConstruirSempreMesmaHora(chcEnviarSempreMesmaHora.isSelectedFlag());
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        vo.setDataInicial(ContatoDateUtil.toTimestamp(txtDataInicial.getCurrentDate()));
        vo.setIntervaloConstrucaoHoras(txtIntervalo.getDouble());
        // Items are taken from the table and linked back to this new object before being stored on
        // it.
        vo.setItensEnvio(getItensEnvio(vo));
        vo.setDescricao(txtDescricaoTituloEmail.getText());
        // Mirrors currentObjectToScreen. The filter radio maps to GERAR_BI_FILTROS, and anything
        // else, including neither selected, maps to GERAR_BI_SELECIONADOS.
        if (rdbGerarBIConformeResultadosBIFiltro.isSelected()) {
            vo.setFormaConstrucao(ConstEnumGeracaoArquivosBI.GERAR_BI_FILTROS.value);
        } else {
            vo.setFormaConstrucao(ConstEnumGeracaoArquivosBI.GERAR_BI_SELECIONADOS.value);
        }
        vo.setBusinessIntelligence((BusinessIntelligence) pnlBusinessIntelligence.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it expects the object built by screenToCurrentObject. The checks
        // stop at the first failure, show a dialog, and where a field is involved move focus to
        // it. The order is start date, interval, at least one item, the filter BI when in filter
        // mode, then each item's path, name and parameters. For example, an interval of 0 with a
        // valid date stops at the second check with "Informe o Intervalo." and focus in
        // txtIntervalo.
        GeracaoArquivosBI vo = (GeracaoArquivosBI) currentObject;
        if (vo.getDataInicial() == null) {
            DialogsHelper.showWarning("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (vo.getIntervaloConstrucaoHoras() == null || vo.getIntervaloConstrucaoHoras() <= 0) {
            DialogsHelper.showWarning("Informe o Intervalo.");
            txtIntervalo.requestFocus();
            return false;
        }
        if (vo.getItensEnvio().isEmpty()) {
            DialogsHelper.showInfo("Informe os BI's a serem construidos.");
            return false;
        }
        // A filter BI is needed only in filter mode. In the selected-BIs mode a null
        // businessIntelligence passes.
        if (vo.getFormaConstrucao() == ConstEnumGeracaoArquivosBI.GERAR_BI_FILTROS.value && (vo.getBusinessIntelligence() == null)) {
            DialogsHelper.showInfo("Informe os BI's de filtro.");
            return false;
        }
        // Items are checked in table order, and the first item missing its path, name or
        // paramsPref ends validation. Items added by pesquisarBI start without all three, so each
        // must be filled before saving.
        for (GeracaoArquivosBIItem item : vo.getItensEnvio()) {
            if (!TextValidation.validateRequired(item.getCaminhoArquivo())) {
                DialogsHelper.showInfo("Informe o caminho do arquivo para o item " + item);
                return false;
            }
            if (!TextValidation.validateRequired(item.getNomeArquivo())) {
                DialogsHelper.showInfo("Informe o nome do arquivo para o item " + item);
                return false;
            }
            if (item.getParamsPref() == null) {
                DialogsHelper.showInfo("Informe as preferencias/parametros para o BI " + item.getBusinessIntelligence());
                return false;
            }
        }
        return true;
    }

    /**
     * Also used by removerLogsEnvio and reprogramar for deleting and saving log rows.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoArquivosBI();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Runs the base new action first, then reapplies the defaults so a new record starts with the
     * current time and Ativo checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        initValues();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Offers exactly one option, id 0, "Gerar Manualmente". processOption maps that id back to
     * gerarManualmente.
     */
    @Override
    public List getOptions() {
        return Arrays.asList(new OptionMenu[]{new OptionMenu().setIdOption(0).setTexto("Gerar Manualmente")});
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 0 are ignored.
        if (option.getIdOption() == 0) {
            gerarManualmente();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button field, so only these five buttons trigger
        // work here. Events from any other source fall through with no effect.
        if (e.getSource().equals(btnPesquisarBI)) {
            pesquisarBI();
        } else if (e.getSource().equals(btnRemoverBI)) {
            removerBI();
        } else if (e.getSource().equals(btnPesquisaLogsEnvio)) {
            pesquisarLogsEnvio();
        } else if (e.getSource().equals(btnRemoverLogsEnvio)) {
            removerLogsEnvio();
        } else if (e.getSource().equals(btnReprogramar)) {
            reprogramar();
        }
    }

    /**
     * Removes the selected rows from the table model only. The record changes when it is saved,
     * because screenToCurrentObject rebuilds itensEnvio from the table.
     */
    private void removerBI() {
        tblBussinesInteligence.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarBI() {
        // Two-step pick: first a BI through the finder, then one of its formats filtered by
        // getFormatos. Cancelling either step returns without adding anything. If no format
        // qualifies, the dialog is offered an empty array.
        BusinessIntelligence bis = (BusinessIntelligence) finder(DAOFactory.getInstance().getDAOBusinessIntelligence());
        if (bis == null) {
            return;
        }
        List formatos = getFormatos(bis);
        BusinessIntelligenceFormGer sel = (BusinessIntelligenceFormGer) DialogsHelper.showInputDialog("Selecione um formato", null, formatos.toArray());
        if (sel == null) {
            return;
        }
        // The new item carries only the BI and format. Path, name and parameters stay unset until
        // edited in the table, and isValidBeforeSave requires them.
        GeracaoArquivosBIItem env = new GeracaoArquivosBIItem();
        env.setBusinessIntelligence(bis);
        env.setFormatoGeracao(sel);
        tblBussinesInteligence.addRow(env);
    }

    /**
     * Sets the parent reference on every table row first, then returns the table's object list.
     * The record and its items therefore point at each other before saving. An empty table yields
     * an empty list, which isValidBeforeSave rejects.
     */
    private List<GeracaoArquivosBIItem> getItensEnvio(GeracaoArquivosBI vo) {
        for (Object o : tblBussinesInteligence.getObjects()) {
            ((GeracaoArquivosBIItem) o).setGeracaoArquivosBI(vo);
        }
        return tblBussinesInteligence.getObjects();
    }

    private void pesquisarLogsEnvio() {
        // The date is checked before the record, so with both missing the user is asked for the
        // date first.
        Date data = txtDataBasePesquisa.getCurrentDate();
        GeracaoArquivosBI geracaoArquivoBi = (GeracaoArquivosBI) getCurrentObject();
        if (data == null) {
            DialogsHelper.showInfo("Informe a data base para pesquisa.");
            txtDataBasePesquisa.requestFocus();
            return;
        }
        if (geracaoArquivoBi == null) {
            DialogsHelper.showInfo("Selecione uma configuração para pesquisar.");
            return;
        }
        // Queries logs for the base date and the loaded configuration, then adds them to the log
        // table and confirms with a dialog.
        List<LogGeracaoArquivosBI> result = serviceGeracaoArquivosBI.getFindLogsGeracaoArquivosBIs(txtDataBasePesquisa.getCurrentDate(), geracaoArquivoBi);
        tblLogs.addRows(result, false);
        DialogsHelper.showInfo("Logs carregados");
    }

    /**
     * Work runs inside a MentorRunnable registered with MainFrame, under this class's canonical
     * name and a "Gerando arquivos..." label. It uses the record in currentObject, not the values
     * currently on screen.
     */
    private void gerarManualmente() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando arquivos...") {
            @Override
            public void run() {
                try {
                    GeracaoArquivosBI vo = (GeracaoArquivosBI) GeracaoArquivosBIFrame.this.currentObject;
                    if (vo == null) {
                        DialogsHelper.showInfo("Selecione um registro.");
                        return;
                    }
                    // Opens the BI build dialog for the record's filter BI, wrapped in
                    // BusinessIntelligenceTemp with true. A null result means the dialog produced
                    // nothing, and generation is skipped.
                    DataResultBI res = BIPlayBuildLoadDialogFrame.showDialog(new BusinessIntelligenceTemp(vo.getBusinessIntelligence(), true), true);
                    if (res == null) {
                        return;
                    }
                    // The task service receives the built data and the configuration and produces
                    // the files. Any exception here is printed, logged and reported in a dialog
                    // with its message, so the runnable itself does not throw.
                    ServiceTASKGeracaoArquivosBI service = GeracaoArquivosBIFrame.this.getBean(ServiceTASKGeracaoArquivosBI.class);
                    service.gerarArquivosBI(res.getData(), vo);
                    DialogsHelper.showInfo("Dados gerados com sucesso.");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao gerar.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Deletes each selected log one at a time through getDAO, then drops the selected rows from
     * the table. If a delete throws, the loop stops. Earlier deletes stay done, but no rows are
     * removed from the table, and only the info dialog reports it.
     */
    private void removerLogsEnvio() {
        try {
            List sel = tblLogs.getSelectedObjects();
            for (Object o : sel) {
                Service.simpleDelete(getDAO(), o);
            }
            tblLogs.deleteSelectedRowsFromStandardTableModel();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível deletar o Log de envio.");
        }
    }

    /**
     * Does nothing when the log table is empty or the date prompt returns null.
     */
    private void reprogramar() {
        try {
            if (tblLogs.getObjects().isEmpty()) {
                return;
            }
            Date found = DialogsHelper.showInputDate("Informe a data para envio.");
            if (found == null) {
                return;
            }
            // Takes the last row of the log table, whatever is selected. It stores the chosen date
            // as that log's next send date, saves it, and reruns the log search to refresh the
            // table.
            LogGeracaoArquivosBI l = (LogGeracaoArquivosBI) tblLogs.getObject(tblLogs.getObjects().size() - 1);
            l.setDataProximoEnvio(found);
            Service.simpleSave(getDAO(), l);
            // The refresh goes through pesquisarLogsEnvio, so it reads the Data Base Pesquisa
            // field again and shows its usual dialogs.
            pesquisarLogsEnvio();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar a data.");
        }
    }

    /**
     * Keeps formats whose FormatoGeracaoBI is set and has liberarWeb equal to 1, in the BI's own
     * order. For example, formats A with no FormatoGeracaoBI, B with liberarWeb 0 and C with
     * liberarWeb 1 yield a list holding only C.
     */
    private List getFormatos(BusinessIntelligence bis) {
        List aux = new LinkedList();
        for (BusinessIntelligenceFormGer f : bis.getFormatosGeracao()) {
            if (f.getFormatoGeracaoBI() == null) {
                continue;
            }
            if (f.getFormatoGeracaoBI().getLiberarWeb() == (short) 1) {
                aux.add(f);
            }
        }
        return aux;
    }
}
