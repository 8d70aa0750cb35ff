/*
 * Swing panel for creating, editing, sending and querying a LoteFaturamentoCTe, which groups Cte
 * records listed in a table. Loaded lots reach the form through currentObjectToScreen.
 * screenToCurrentObject builds a new lot from the form and table and stores it in the inherited
 * currentObject. The save path runs isValidBeforeSave, then confirmBeforeAction, which queues a
 * SendLotesFatCTeRunnable, then confirmAction, which relinks each CTe's child entities and saves
 * through the "salvarLoteFatCte" service. Status queries and XML export read currentObject, and
 * the query also replaces it. currentObject and the dataAtualizacao field are the state the
 * methods share.
 */
package mentor.gui.frame.transportador.lotefaturamentocte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeVersao;
import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CTeOutros;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteCarga;
import com.touchcomp.basementor.model.vo.CteLacres;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.CteOnu;
import com.touchcomp.basementor.model.vo.CteOrdemColeta;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.cte400.enviocte.EnvioCte400;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteConsRetRecepcaoLote;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.EditCTeFrameDialog;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoPreviewDacteFrame;
import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implements New, Edit and ContatoBeforeConfirm, so newAction, editAction and confirmBeforeAction
 * serve as this panel's hooks for those interfaces, on top of the BasePanel overrides.
 */
public class LoteFaturamentoCTeFrame extends BasePanel implements FocusListener, New, Edit, ContatoBeforeConfirm {

    /**
     * Shared by every instance. Failures in searches, saves, exports and background queries are
     * logged here before any dialog is shown.
     */
    private final static TLogger logger = TLogger.get(LoteFaturamentoCTeFrame.class);
    /**
     * No form field shows this value, so it is kept here. currentObjectToScreen copies it from the
     * loaded lot and screenToCurrentObject writes it back into the rebuilt lot, which keeps the
     * stored value on save. clearScreen resets it to null so a new lot does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnConsultarStatusLote;
    private ContatoButton btnGerarXMLSemValidade;
    private ContatoButton btnPesquisarNotasFiscais;
    private ContatoButton btnPrevisualizarGrades;
    private ContatoButton btnRemoverNotas;
    private ContatoButtonGroup buttonGroupStatusLote;
    private ContatoCheckBox chcEnviadoReceita;
    private ContatoComboBox cmbPeriodoEmissaoCTe;
    private ContatoComboBox cmbVersaoCTe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoTable tblCte;
    private ContatoShortTextField txtCodigoStatus;
    private ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtNumeroReciboNfe;
    private ContatoTextArea txtStatusLote;

    /**
     * The order matters: initComponents creates every field, initTable then swaps the placeholder
     * table model for the CTe models, and initPropertiesComp marks the read-only fields, all of
     * which exist only after the first call.
     */
    public LoteFaturamentoCTeFrame() {
        initComponents();
        initTable();
        initPropertiesComp();
    }

    /**
     * Opens the generic finder over the Cte DAO and appends each CTe that isPassed accepts. The
     * other results only set a flag that triggers a warning dialog after the rows are added.
     */
    @SuppressWarnings("unchecked")
    public void btnPesquisarCTeActionPerformed() {

        // finderLista is inherited; the returned list is cast element by element to Cte, so it
        // must hold only Cte objects.
        List result = finderLista(DAOFactory.getInstance().getCteDAO());

        List filter = new ArrayList();
        boolean tm = false;

        // Splits the search result in one pass: accepted CTe go to filter, and any rejection sets
        // tm so the warning is shown once, not once per CTe.
        for (Object o : result) {
            Cte n = (Cte) o;
            if (isPassed(n)) {
                filter.add(n);
            } else {
                tm = true;
            }
        }

        // Rows are added in one batch after the loop, so the table is refreshed once for the whole
        // selection.
        tblCte.addRows(filter, true);

        if (tm) {
            DialogsHelper.showError("Algumas CTe\'s foram adicionadas ao lote por já existirem no mesmo e/ou por fazerem parte de outros Lotes de Faturamento \n"
                    + "e/ou ainda já terem sido aprovadas na receita.");
        }

    }

    /**
     * Starts a new lot with the default values from newAction, then loads the given CTe list into
     * the table. If newAction throws, the error is only logged and the rows are not added, because
     * addRows sits after it inside the try.
     */
    public void exibirNotas(List notas) {
        try {
            newAction();
            tblCte.addRows(notas, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Loads the CteInfo association of the CTe through initializeObject before the row enters the
     * table, then accepts the CTe by returning true.
     */
    private boolean isPassed(Cte n) {
        // Inicializa as informacoes da CTe; todas as CTes sao aceitas
        initializeObject(DAOFactory.getInstance().getCTeInfoDAO(), n.getCteInfo(), 1);

        return true;
    }

    /**
     * Opens the shared report window with two panels, one for the DACTE and one for XML export, as
     * a modal 500x400 dialog centered on screen. The call blocks until the user closes it. The
     * status query also calls it after refreshing the lot.
     */
    @Override
    public void print() throws ExceptionService {

        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();

        r.putPanel("Dacte", new ImpressaoDacteFrame());
        r.putPanel("XML CTe", new ExportarXMLCTeFrame());

        r.setSize(500, 400);

        r.setLocationRelativeTo(null);
        r.setModal(true);
        r.setVisible(true);

    }

    /**
     * Removes the selected table rows only when isAllowAction returns true. Otherwise the click
     * does nothing and shows no message.
     */
    private void btnRemoverCTeActionPerformed() {
        if (isAllowAction()) {
            tblCte.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * The receipt number, issue date, status code, reason, identifier and sent flag are filled
     * from stored or service data, so the user cannot type into them. The status area is also made
     * non-editable at the Swing level.
     */
    private void initPropertiesComp() {
        txtNumeroReciboNfe.setReadOnly();
        btnConsultarStatusLote.setDontController();
        txtDataEmissao.setReadOnly();
        txtStatusLote.setEditable(false);
        txtStatusLote.setDontController();
        txtCodigoStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtIdentificador.setReadOnly();
        chcEnviadoReceita.setReadOnly();
        btnGerarXMLSemValidade.setDontController();
    }

    /**
     * Unlike exibirNotas, appends the CTe to the table without resetting the form, so the values
     * already on screen are kept.
     */
    public void setarNotasEnvio(List notas) {
        tblCte.addRows(notas, false);
    }

    /**
     * Replaces the placeholder model created in initComponents with the CTe table and column
     * models; the table stays read-write.
     */
    private void initTable() {
        tblCte.setReadWrite();
        tblCte.setModel(new CteTableModel(null));
        tblCte.setColumnModel(new CteColumnModel());
        tblCte.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // The click count is tested first, so a double click with any button opens the
                // editor. A single right click shows the popup at the cursor instead.
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblCteMouseClicked(evt.getX(), evt.getY());
                }
            }
        });
    }

    /**
     * Builds the layout with GridBagLayout. Header fields (identifier, company, issue date,
     * receipt) sit in the top-left rows, the status panels sit to their right, and the CTe tab
     * spans the bottom with full weight so it takes the extra space on resize.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        buttonGroupStatusLote = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblCte = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarNotasFiscais = new ContatoButton();
        btnRemoverNotas = new ContatoButton();
        btnPrevisualizarGrades = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        txtNumeroReciboNfe = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        chcEnviadoReceita = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtStatusLote = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        btnConsultarStatusLote = new ContatoButton();
        btnGerarXMLSemValidade = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        txtCodigoStatus = new ContatoShortTextField();
        cmbVersaoCTe = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        cmbPeriodoEmissaoCTe = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataEmissao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(900, 448));
        contatoPanel1.setPreferredSize(new Dimension(900, 448));

        jScrollPane2.setMinimumSize(new Dimension(400, 400));
        jScrollPane2.setPreferredSize(new Dimension(400, 400));

        // This empty four-row model only exists until initTable replaces it with CteTableModel in
        // the constructor.
        tblCte.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
        ));
        jScrollPane2.setViewportView(tblCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // gridheight 13 with weight 1.0 on both axes lets the CTe table grow in both directions
        // inside the tab, while the button bar stays at its preferred size.
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarNotasFiscais.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarNotasFiscais.setText("Pesquisar");
        btnPesquisarNotasFiscais.setMinimumSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.setPreferredSize(new Dimension(130, 20));
        btnPesquisarNotasFiscais.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNotasFiscaisActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel2.add(btnPesquisarNotasFiscais, gridBagConstraints);

        btnRemoverNotas.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemoverNotas.setText("Remover");
        btnRemoverNotas.setMinimumSize(new Dimension(130, 20));
        btnRemoverNotas.setPreferredSize(new Dimension(130, 20));
        btnRemoverNotas.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNotasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnRemoverNotas, gridBagConstraints);

        btnPrevisualizarGrades.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPrevisualizarGrades.setText("Pré-visualizar DACTes");
        btnPrevisualizarGrades.setMinimumSize(new Dimension(170, 20));
        btnPrevisualizarGrades.setPreferredSize(new Dimension(170, 20));
        btnPrevisualizarGrades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPrevisualizarGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel2.add(btnPrevisualizarGrades, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("CTe", contatoPanel1);

        // gridy 25 with a 48-column span puts the tab below every header row and across the full
        // width; its weights give it all extra vertical space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 48;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Nr do Recibo CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNumeroReciboNfe, gridBagConstraints);

        // Titled panel that holds only the "Enviado a Receita" checkbox, which is read-only and
        // filled from the lot.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Status do Lote"));

        chcEnviadoReceita.setText("Enviado a Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcEnviadoReceita, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(300, 150));

        txtStatusLote.setColumns(20);
        txtStatusLote.setLineWrap(true);
        txtStatusLote.setRows(5);
        jScrollPane3.setViewportView(txtStatusLote);

        // The status text area gets the weights inside contatoPanel4, so it grows while the button
        // row above it keeps its size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoLabel3.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        btnConsultarStatusLote.setText("Consultar Status");
        btnConsultarStatusLote.setMinimumSize(new Dimension(137, 20));
        btnConsultarStatusLote.setPreferredSize(new Dimension(137, 20));
        btnConsultarStatusLote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarStatusLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(btnConsultarStatusLote, gridBagConstraints);

        btnGerarXMLSemValidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnGerarXMLSemValidade.setText("Gerar XML sem Validade");
        btnGerarXMLSemValidade.setMinimumSize(new Dimension(167, 20));
        btnGerarXMLSemValidade.setPreferredSize(new Dimension(167, 20));
        btnGerarXMLSemValidade.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarXMLSemValidadeActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnGerarXMLSemValidade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        // contatoPanel4 fills horizontally only. Its height comes from the text area's preferred
        // rows plus the 300x150 minimum set above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoLabel4.setText("Cod. Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(contatoLabel5, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        // The reason area uses a fixed 400x70 scroll pane, so long service messages scroll instead
        // of widening the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtCodigoStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbVersaoCTe, gridBagConstraints);

        contatoLabel6.setText("Versão CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Periodo Emissao CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel12.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbPeriodoEmissaoCTe, gridBagConstraints);

        // Groups the version and period combos with the status code and reason below the header
        // rows. The combo contents are loaded later in afterShow.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);
    }

    /**
     * This handler and the four below only forward the button event to the method that does the
     * work, dropping the ActionEvent.
     */
    private void btnPesquisarNotasFiscaisActionPerformed(ActionEvent evt) {
        btnPesquisarCTeActionPerformed();
    }

    private void btnRemoverNotasActionPerformed(ActionEvent evt) {
        btnRemoverCTeActionPerformed();
    }

    private void btnConsultarStatusLoteActionPerformed(ActionEvent evt) {
        consultarLoteFaturamento();
    }

    private void btnGerarXMLSemValidadeActionPerformed(ActionEvent evt) {
        btnGerarXmlSemValidade();
    }

    private void btnPrevisualizarGradesActionPerformed(ActionEvent evt) {
        btnPrevisualizarGradesActionPerformed();
    }

    /**
     * Returns without changes when no lot is loaded. Otherwise it copies each lot property into
     * its field and adds the lot's CTe to the table.
     */
    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoCTe vo = ((LoteFaturamentoCTe) currentObject);

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            tblCte.addRows(vo.getCtes(), false);
            txtNumeroReciboNfe.setText(vo.getNumeroReciboLote());
            chcEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());

            // A null status leaves the status-code field as it was instead of writing a value into
            // it.
            if (vo.getStatusLote() != null) {
                txtCodigoStatus.setShort(vo.getStatusLote());
            }
            txtMotivo.setText(vo.getMotivo());
            dataAtualizacao = vo.getDataAtualizacao();
            // Both combos are selected by object, so the lot's period and version must match the
            // items that afterShow loaded into the combos.
            cmbPeriodoEmissaoCTe.setSelectedItem(vo.getPeriodoEmissaoCte());
            cmbVersaoCTe.setSelectedItem(vo.getVersaoCTe());
        }
    }

    /**
     * Builds a new LoteFaturamentoCTe on each call instead of updating the loaded one. Any
     * property not set here keeps the default of a new instance, and the new object replaces
     * currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        LoteFaturamentoCTe vo = new LoteFaturamentoCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNumeroReciboLote(txtNumeroReciboNfe.getText());
        vo.setEnviadoReceita(chcEnviadoReceita.isSelectedFlag());
        vo.setMotivo(txtMotivo.getText());
        vo.setStatusLote(txtCodigoStatus.getShort());
        vo.setDataAtualizacao(dataAtualizacao);
        // getCte points each table CTe back at this new lot, so the CTe objects held by the table
        // are changed as a side effect.
        vo.setCtes(getCte(vo));
        vo.setVersaoCTe((VersaoCTe) cmbVersaoCTe.getSelectedItem());
        vo.setPeriodoEmissaoCte((PeriodoEmissaoCTe) cmbPeriodoEmissaoCTe.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Copies the table rows into a new list and sets each Cte's lot reference to vo. An empty
     * table gives an empty list, which isValidBeforeSave then rejects.
     */
    private List getCte(LoteFaturamentoCTe vo) {
        List dados = new ArrayList();
        for (Object o : tblCte.getObjects()) {
            Cte v = (Cte) o;
            v.setLoteFaturamentoCTe(vo);
            dados.add(v);
        }

        return dados;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteFaturamentoCTeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * Loads every VersaoCTe and PeriodoEmissaoCTe into the combos after the base setup. If either
     * search fails, the error is logged and a FrameDependenceException is thrown, which stops the
     * panel from opening. The period message also includes the cause's text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getVersaoCTeDAO());
            cmbVersaoCTe.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versoes do cte.");
        }

        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getPeriodoEmissaoCTeDAO());
            cmbPeriodoEmissaoCTe.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os periodos de emissao." + ex.getMessage());
        }

    }

    /**
     * Runs the checks in order on the lot built by screenToCurrentObject: issue date, at least one
     * CTe, version, then period. The first failure shows its message and returns false; only the
     * two combo checks also move focus. If all pass, the result comes from validarConhecimentos.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório.");
            return false;
        }

        retValue = vo.getCtes() != null && vo.getCtes().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe os CT-e\'s do Lote de Faturamento.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoCTe());
        if (!retValue) {
            DialogsHelper.showError("Campo versão CTe é obrigatorio.");
            cmbVersaoCTe.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoCte());
        if (!retValue) {
            DialogsHelper.showError("Campo periodo emissão CTe é obrigatorio.");
            cmbPeriodoEmissaoCTe.requestFocus();
            return false;
        }

        return validarConhecimentos(vo);
    }

    /**
     * Every CTe must share the lot's emission period and version, and the first mismatch ends
     * validation. Then each CTe's NFe keys are compared, ignoring case, with the keys of all CTe
     * in the lot to find keys referenced by two different CTe.
     */
    private boolean validarConhecimentos(LoteFaturamentoCTe lote) {
        boolean retValue = true;

        // The inner loop scans this separate list, which holds the same CTe, while the outer loop
        // walks the lot's own list.
        List<Cte> objects = new ArrayList<Cte>(lote.getCtes());
        for (Object o : lote.getCtes()) {
            Cte vo = (Cte) o;

            // equals is called on the CTe's period and version, so each CTe must have both set for
            // this check to run.
            if (!vo.getPeriodoEmissaoCte().equals(lote.getPeriodoEmissaoCte())) {
                DialogsHelper.showError("O periodo de emissão de todos os CTe's devem ser iguais ao do Lote de Faturamento.");
                return false;
            }

            if (!vo.getVersaoCte().equals(lote.getVersaoCTe())) {
                DialogsHelper.showError("A versão dos CTe's devem ser iguais ao do Lote de Faturamento.");
                return false;
            }

            for (CTeNFe cf : vo.getCteNfe()) {
                for (Cte c : objects) {
                    for (CTeNFe cfe : c.getCteNfe()) {

                        if (cf.getChaveNFe().equalsIgnoreCase(cfe.getChaveNFe())) {

                            // A CTe always matches its own keys, so matches where vo equals c are
                            // skipped. Example: if CTe A and B both reference key K, checking A
                            // finds K in B and asks the question, and later checking B finds K in
                            // A and asks again.
                            if (!vo.equals(c)) {
                                int op = DialogsHelper.showQuestion("Existe mais de um CTe referenciando a nota " + cf.getChaveNFe() + ". Deseja verificar antes de continuar?");
                                // Option index 0 ends validation with false so the user can review
                                // the lot. Any other answer continues the scan, and the lot passes
                                // if nothing else fails.
                                if (op == 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }

        return retValue;
    }

    /**
     * Besides the inherited field clearing, it clears the status radio group and drops the stored
     * update timestamp so the next lot does not reuse it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        buttonGroupStatusLote.clear();
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        operacoesNewAction();
    }

    /**
     * Fills the defaults for a new lot: not sent, today as issue date, a fixed reason text, the
     * active emission period of the logged company and the CTe version from the transport
     * invoicing options. A failure is logged and replaced by an ExceptionService with a fixed
     * message.
     */
    public void operacoesNewAction() throws ExceptionService {
        try {
            chcEnviadoReceita.setSelected(false);
            txtDataEmissao.setCurrentDate(new Date());
            txtMotivo.setText("Lote normal, ainda não enviado a receita.");
            cmbPeriodoEmissaoCTe.setSelectedItem(getPeriodoEmissaoCteAtivo());
            cmbVersaoCTe.setSelectedItem(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o periodo de emissão.");
        }
    }

    /**
     * Asks the period service, through the "findPeriodoEmissaoCTeAtivo" operation, for the active
     * period of the logged company, which is passed as the "empresa" attribute. The result is cast
     * to PeriodoEmissaoCTe as returned.
     */
    private PeriodoEmissaoCTe getPeriodoEmissaoCteAtivo() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        PeriodoEmissaoCTe p = (PeriodoEmissaoCTe) ServiceFactory.getServicePeriodoEmissaoCTe().execute(cq, "findPeriodoEmissaoCTeAtivo");
        return p;
    }

    /**
     * Blocks editing once the lot counts as sent: the enviadoReceita flag equals 1, or the receipt
     * number has text after trimming. Example: a null flag with receipt "  " is still editable,
     * while flag 0 with receipt "123" is not. With no current lot, nothing is blocked.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteFaturamentoCTe l = (LoteFaturamentoCTe) currentObject;

        if (l != null && ((l.getEnviadoReceita() != null && l.getEnviadoReceita().shortValue() == 1)
                || (l.getNumeroReciboLote() != null && l.getNumeroReciboLote().trim().length() > 0))) {
            throw new ExceptionService("Não é possível alterar o Lote de Faturamento, pois o mesmo já foi enviado em modo normal");
        }
    }

    /**
     * Saves through the "salvarLoteFatCte" service operation, passing the lot and the accounting
     * options, and stores the lot it returns as the new currentObject. The save only happens if
     * every child link was reset first.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext re = new CoreRequestContext();
            re.setAttribute("lote", currentObject);
            re.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            //AJUSTA AS REFERENCIAS BIDIRECIONAIS DOS MAPEAMENTOS
            for (Cte cte : ((LoteFaturamentoCTe) currentObject).getCtes()) {
                updateMappedBidirecional(cte);
            }

            this.currentObject = ServiceFactory.getServiceLoteFaturamentoCte().execute(re, "salvarLoteFatCte");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);

            // A failure whose message chain contains the "UNQ1_CTE" marker is turned into a
            // readable duplicate-CTe message. Any other ExceptionService is rethrown as it is, and
            // other exceptions are wrapped.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CTE")) {
                throw new ExceptionService("Já existe uma cte cadastrada com este número, série, Modelo Fiscal e Empresa.");
            }

            throw ex;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }

    }

    /**
     * Sets the owning reference on every child collection of c that is not null: lacres, NFe, NF,
     * ONU, outros, seguro, items and ordem de coleta. Null collections are skipped.
     */
    private void updateMappedBidirecional(Cte c) throws ExceptionService {
        if (c.getCteLacres() != null) {
            for (CteLacres a : c.getCteLacres()) {
                a.setCte(c);
            }
        }
        if (c.getCteNfe() != null) {
            for (CTeNFe a : c.getCteNfe()) {
                a.setCte(c);
            }
        }
        if (c.getCteNf() != null) {
            for (CteNf a : c.getCteNf()) {
                a.setCte(c);
            }
        }
        if (c.getCteOnu() != null) {
            for (CteOnu a : c.getCteOnu()) {
                a.setCte(c);
            }
        }
        if (c.getCteInfCarga() != null) {
            c.getCteInfCarga().setCte(c);
        }

        // CteCarga rows are linked to the CTe's cargo-info object, not to the CTe directly. This
        // step runs only when that object and its list both exist.
        if (c.getCteInfCarga() != null && c.getCteInfCarga().getCteCarga() != null) {
            for (CteCarga a : c.getCteInfCarga().getCteCarga()) {
                a.setCteInfCarga(c.getCteInfCarga());
            }
        }

        if (c.getCteOutros() != null) {
            for (CTeOutros a : c.getCteOutros()) {
                a.setCte(c);
            }
        }
        if (c.getCteSeguro() != null) {
            for (CteSeguro a : c.getCteSeguro()) {
                a.setCte(c);
            }
        }
        if (c.getItemCte() != null) {
            for (ItemCte a : c.getItemCte()) {
                a.setCte(c);
            }
        }
        if (c.getCteOrdemColeta() != null) {
            for (CteOrdemColeta a : c.getCteOrdemColeta()) {
                a.setCte(c);
            }
        }
        if (c.getCteOrdemColeta() != null) {
            for (CteOrdemColeta a : c.getCteOrdemColeta()) {
                a.setCte(c);
            }
        }

        // Unlike the collections above, the tax-values object is dereferenced without a null
        // check, so each CTe must have one before confirmAction runs.
        c.getCteVlrImpostos().setCte(c);

    }

    /**
     * Refuses to delete a lot whose enviadoReceita flag equals 1. Otherwise it defers to the base
     * class deletion.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteFaturamentoCTe l = (LoteFaturamentoCTe) currentObject;

        if (l != null && l.getEnviadoReceita().shortValue() == 1) {
            throw new ExceptionService("Não é possível excluir o Lote de Faturamento, pois o mesmo já foi enviado em modo normal ou contigência.");
        }

        super.deleteAction();
    }

    /**
     * Exports the current lot as an XML file. It does nothing if no lot is loaded or if
     * getFileName returns no file. Both failure paths log the error and show the same message with
     * the exception text added.
     */
    private void btnGerarXmlSemValidade() {
        LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;

        if (vo != null) {

            PrintWriter p = null;
            try {

                String arquivo = "lote_sem_validade";
                // Offers a file dialog with "lote_sem_validade" as the suggested name. The chosen
                // file is then passed through getFileName again with the xml extension.
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));

                f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");

                if (f != null) {
                    // The version code of the lot picks the generator. For 3.00, UtilSefazCte
                    // writes the whole lot straight into the chosen file.
                    if (vo.getVersaoCTe().getCodigo().equals(EnumConstCTeVersao.VERSAO_3_00.getCodigoStr())) {
                        UtilSefazCte.getInstance().gerarArquivoLoteCteSemValidadeV300((LoteFaturamentoCTe) currentObject, f);
                    } else if (vo.getVersaoCTe().getCodigo().equals(EnumConstCTeVersao.VERSAO_4_00.getCodigoStr())) {
                        // For 4.00, EnvioCte400 builds the XML from the first CTe in the lot's
                        // list, using the transport invoicing and company tax options. The CTe
                        // list must not be empty here.
                        String xml = new EnvioCte400().xmlCte(StaticObjects.getOpcoesFaturamentoTransp(), (Cte) vo.getCtes().get(0), StaticObjects.getOpcoesImpostosEmp());

                        p = new PrintWriter(new File(f.getAbsolutePath()));
                        p.append(xml);
                        p.flush();
                        p.close();
                    }
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                }
            } catch (CteException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo." + "\n" + ex.getMessage());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo." + "\n" + ex.getMessage());
            } finally {
                if (p != null) {
                    p.close();
                }
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Sends the current lot before the confirmation proceeds, through enviarLote, with the
     * screen-lock state and this panel as the component to lock.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        LoteFaturamentoCTe lote = (LoteFaturamentoCTe) currentObject;

        enviarLote(lote, MentorRunnable.LOCK_SCREEN, this);
    }

    /**
     * Builds the sending task with the lot, the constant 1 and the component, sets the component
     * and the screen state on it, and hands it to MainFrame to register and start. The method
     * returns once the task is registered.
     */
    public void enviarLote(LoteFaturamentoCTe lote, int status, JComponent comp) {
        SendLotesFatCTeRunnable s = new SendLotesFatCTeRunnable(lote, 1, comp);
        s.setComponent(comp);
        s.setStateScreen(status);

        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Shows a one-item popup at the click point, and its single item opens the same editor as a
     * double click.
     */
    private void tblCteMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Editar CTe");
        jm.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        j.show(tblCte, x, y);
    }

    /**
     * Opens the CTe editor on all table rows, positioned at the selected row or at row 0 when none
     * is selected. The list the dialog returns is added back to the table. A
     * FrameDependenceException is logged and shown as an error.
     */
    private void openDialog() {
        int index = tblCte.getSelectedRow();
        if (index < 0) {
            index = 0;
        }

        try {
            List res = EditCTeFrameDialog.openDialog(tblCte.getObjects(), index);
            tblCte.addRows(res, false);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs the lot-status query as a registered MentorRunnable, so the work goes through
     * MainFrame's task mechanism instead of the button handler.
     */
    private void consultarLoteFaturamento() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Consultando situacao de lote de CTe") {
            @Override
            public void run() {
                try {
                    // currentObject is read when the task runs, not when the button is clicked, so
                    // the query uses whatever lot is loaded at that moment.
                    LoteFaturamentoCTe lote = (LoteFaturamentoCTe) LoteFaturamentoCTeFrame.this.currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("lote", lote);
                    CteConsRetRecepcaoLote.EncapsuledMessageRec c = (CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(r, "consultarRetLoteV300");
                    // The service result holds the updated lot in getAuxiliar, which becomes the
                    // current lot before the screen is refreshed. The processed message is then
                    // shown, and the report window opens last. Any ExceptionService is logged and
                    // shown, and the screen keeps its previous lot.
                    LoteFaturamentoCTeFrame.this.currentObject = c.getAuxiliar();
                    LoteFaturamentoCTeFrame.this.callCurrentObjectToScreen();
                    DialogsHelper.showBigInfo(c.getMsgProcessada());
                    LoteFaturamentoCTeFrame.this.print();
                } catch (ExceptionService ex) {
                    LoteFaturamentoCTeFrame.logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Opens the DACTE preview dialog for every CTe in the table, whatever the selection.
     */
    private void btnPrevisualizarGradesActionPerformed() {
        ImpressaoPreviewDacteFrame.showDialog(tblCte.getObjects());
    }
}
