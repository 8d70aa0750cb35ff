/*
 * Builds the screen for a stock-release check of a third-party invoice, where each item grade and
 * colour becomes a row with a quantity to check. When an invoice is picked in the finder, it is
 * validated and turned into table rows. Each row is a HashMap holding the ItemConfNFTerceiros
 * under "itemConferencia" and a Boolean under "conferir" that says whether the row needs checking.
 * Checked quantities grow by one for each scanned barcode, or are replaced from an imported
 * collector file. On save, screenToCurrentObject builds a new ConferenciaNFTerceiros linked both
 * ways to a LiberacaoNFTerceiros of the invoice, and confirmAction sends it to the service. The
 * fields dataAtualizacao and modoConferencia carry values of a loaded record over to the next
 * save.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.constants.enums.conferencianfterceiros.EnumConstModoConferenciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.constants.enums.estoque.EnumTipoArquivoColetorCodBarras;
import com.touchcomp.basementor.constants.enums.relacionamentopessoa.EnumConstTipoConfNFProduto;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.conferencianfterceiros.CompConferenciaNFTerceiros;
import com.touchcomp.basementorservice.service.impl.proccodigobarras.ServiceProcCodigoBarrasImpl;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar.ExportarNotaTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao.AddNotaTerceirosLiberacaoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model.ItemConfNFeTerceirosTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

public class ConferenciaNFTerceirosFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener {

    /**
     * Update stamp of the loaded record, kept here because no widget shows it, so
     * screenToCurrentObject can write the same value back.
     */
    private Timestamp dataAtualizacao;
    /**
     * Check mode of the loaded record; it stays null for a new record, and screenToCurrentObject
     * then falls back to CONFERENCIA_NORMAL.
     */
    private Short modoConferencia;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnImportarDadosColetor;
    private ContatoCheckBox chcLiberada;
    private ContatoCheckBox chcLiberarConferencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusLiberacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlControlButtonsGrade1;
    private ContatoPanel pnlItens;
    /**
     * Invoice finder; this frame listens to it, so each pick runs isValidNFTBeforeInsert and
     * rebuilds the table.
     */
    private SearchEntityFrame pnlNotaTerceiro;
    private ContatoPanel pnlObservacao;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlStatus;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbDestravada;
    private ContatoRadioButton rdbTravada;
    /**
     * Rows are HashMaps with the keys "itemConferencia" and "conferir", not plain value objects;
     * every method that reads rows casts them that way.
     */
    private ContatoTable tblItens;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataLiberacao;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMotivoLiberacao;
    private ContatoTextArea txtObservacao;

    /**
     * Creates new form ConferenciaNFTerceiros
     */
    public ConferenciaNFTerceirosFrame() {
        // Order matters: initEvents and the later steps use widgets created in initComponents, and
        // initTableItemConferencia replaces the placeholder model that initComponents set on the
        // table.
        initComponents();
        initEvents();
        initTableItemConferencia();
        initFields();
    }

    /**
     * Wires listeners and focus keys once, right after the widgets exist.
     */
    private void initEvents() {
        chcLiberada.addActionListener(this);
        chcLiberarConferencia.addActionListener(this);
        btnImportarDadosColetor.addActionListener(this);
        //incluindo as teclas de navegação
        HashSet conj = new HashSet(txtCodigoBarras.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodigoBarras.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        txtObservacao.addFocusListener(this);
        txtObservacao.setColuns(1000);
        // The "Liberada" box cannot be clicked; its state comes only from a loaded record and from
        // bloquearDesbloquearMotivoLiberacao.
        chcLiberada.setReadOnly();
    }

    /**
     * Lays out the header fields, the parameter panel, the barcode field, the item and observation
     * tabs and the collector import button on nested GridBagLayouts.
     */
    private void initComponents() {

        groupStatusLiberacao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigoBarras = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        pnlParametros = new ContatoPanel();
        chcLiberada = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtMotivoLiberacao = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        pnlNotaTerceiro = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        chcLiberarConferencia = new ContatoCheckBox();
        txtDataLiberacao = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        pnlStatus = new ContatoPanel();
        rdbDestravada = new ContatoRadioButton();
        rdbTravada = new ContatoRadioButton();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        // The table comes from createTable so that its renderer can colour the rows by check
        // state.
        tblItens = tblItens  = createTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlControlButtonsGrade1 = new ContatoPanel();
        btnImportarDadosColetor = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigoBarras.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(300, 25));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(300, 25));
        // Every key press in the barcode field goes through txtCodigoBarrasKeyPressed, which acts
        // only on Enter.
        txtCodigoBarras.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtCodigoBarrasKeyPressed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoBarras, gridBagConstraints);

        contatoLabel1.setText("Código Barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chcLiberada.setText("Liberada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 12, 0, 0);
        pnlParametros.add(chcLiberada, gridBagConstraints);

        contatoLabel4.setText("Motivo Liberação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlParametros.add(contatoLabel4, gridBagConstraints);

        txtMotivoLiberacao.setMinimumSize(new java.awt.Dimension(900, 25));
        txtMotivoLiberacao.setPreferredSize(new java.awt.Dimension(900, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlParametros.add(txtMotivoLiberacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 31;
        pnlParametros.add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametros.add(pnlNotaTerceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlParametros.add(pnlUsuario, gridBagConstraints);

        chcLiberarConferencia.setText("Liberar Conferência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 0, 0);
        pnlParametros.add(chcLiberarConferencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlParametros.add(txtDataLiberacao, gridBagConstraints);

        contatoLabel2.setText("Data Liberação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 10, 0, 0);
        pnlParametros.add(contatoLabel2, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Status da Liberação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        groupStatusLiberacao.add(rdbDestravada);
        rdbDestravada.setText("Destravada");
        pnlStatus.add(rdbDestravada, new java.awt.GridBagConstraints());

        groupStatusLiberacao.add(rdbTravada);
        // "Travada" is the default, so a record saves with STATUS_TRAVADO unless the user picks
        // "Destravada".
        rdbTravada.setSelected(true);
        rdbTravada.setText("Travada");
        pnlStatus.add(rdbTravada, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlParametros.add(pnlStatus, gridBagConstraints);

        contatoLabel3.setText("<html>Caso a liberação esteja travada, <br> a Nota de Terceiros não poderá ser excluida. </html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlParametros.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlParametros, gridBagConstraints);

        // This four-column model only fills the designer layout; initTableItemConferencia replaces
        // it with the real item model.
        tblItens.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItens.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Itens", pnlItens);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObservacao.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlControlButtonsGrade1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Coletor"));

        btnImportarDadosColetor.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImportarDadosColetor.setText("Importar");
        btnImportarDadosColetor.setMaximumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setMinimumSize(new java.awt.Dimension(120, 20));
        btnImportarDadosColetor.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlControlButtonsGrade1.add(btnImportarDadosColetor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 3);
        add(pnlControlButtonsGrade1, gridBagConstraints);
    }

    /**
     * Each Enter sends the whole field text as one barcode, which counts one unit; other keys just
     * type.
     */
    private void txtCodigoBarrasKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
            findProdutoPorCodigoBarras(txtCodigoBarras.getText());
    }

    /**
     * Copies a stored record into the widgets. The company and the status are dereferenced without
     * a null check, so both must be set on the record.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ConferenciaNFTerceiros vo = ((ConferenciaNFTerceiros) currentObject);
            if (vo.getIdentificador() != null)
                txtIdentificador.setLong((vo.getIdentificador()));
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtMotivoLiberacao.setText(vo.getMotivoLiberacao());
            txtObservacao.setText(vo.getObservacao());
            chcLiberada.setSelectedFlag(vo.getConferida());
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
            chcLiberarConferencia.setSelectedFlag(vo.getLiberarConferencia());
            if (vo.getStatus().equals(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO)) {
                rdbDestravada.setSelected(true);
            } else {
                rdbTravada.setSelected(true);
            }
            if (vo.getLiberacaoNota() != null) {
                pnlNotaTerceiro.setCurrentObject(vo.getLiberacaoNota().getNotaTerceiros());
                pnlNotaTerceiro.currentObjectToScreen();
            }
            // Stored items are wrapped into row maps; their "conferir" flag is worked out again
            // from the current purchase options, not read from the record.
            tblItens.addRows(converterInListHash(vo.getItemConfNFTerceiros()), false);
            // Kept so the next save writes back the same update stamp and check mode.
            dataAtualizacao = vo.getDataAtualizacao();
            modoConferencia = vo.getModoConferencia();
        }
    }

    /**
     * Builds a new value object from the screen each time instead of changing currentObject, then
     * stores it in currentObject.
     */
    public void screenToCurrentObject() {
        ConferenciaNFTerceiros vo = new ConferenciaNFTerceiros();

        // The identifier is copied only when it is positive, so a new record is saved without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0)
            vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Items must be set before getNotasConferidas runs, because that method reads them back
        // from vo.
        vo.setItemConfNFTerceiros(getItemConfNFTerceiros(vo));
        vo.setConferida(getNotasConferidas(vo));
        vo.setLiberarConferencia(chcLiberarConferencia.isSelectedFlag());
        vo.setMotivoLiberacao(txtMotivoLiberacao.getText());
        vo.setObservacao(txtObservacao.getText());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A null mode, as on a new record, is stored as CONFERENCIA_NORMAL.
        vo.setModoConferencia(modoConferencia == null ? EnumConstModoConferenciaNFTerceiros.CONFERENCIA_NORMAL.getValue() : modoConferencia.shortValue());
        // While the record is checked or manually released the release date already shown is kept,
        // and the current time is stamped only when there is none yet.
        if (vo.getConferida().equals((short) 1)
                || vo.getLiberarConferencia().equals((short) 1)) {
            // Left out when neither flag is 1, so the release date stays null on a record that is
            // not checked.
            if (txtDataLiberacao.getCurrentDate() != null) {
                vo.setDataLiberacao(new Timestamp(txtDataLiberacao.getCurrentDate().getTime()));
            } else {
                vo.setDataLiberacao(new Timestamp(new Date().getTime()));
            }
        }

        if (rdbDestravada.isSelected()) {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_DESTRAVADO);
        } else {
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
        }

        // Without a note the release is left unlinked, for isValidBeforeSave to ask for it.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            currentObject = vo;
            return;
        }
        // The release object is taken from the invoice in the finder, so the save links through
        // that invoice.
        LiberacaoNFTerceiros lib = ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).getLiberacaoNFTerceiros();
        // The invoice has no release yet, so a new one is made and pointed at the invoice.
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject());
        } else {
            // An existing release is reloaded by id so the one linked is the stored one, not the
            // copy held by the invoice; if the lookup fails, the invoice's copy is used.
            lib = getLiberacaoNota(lib);
        }
        // The links are set in both directions: release to check, check to release, and invoice to
        // release, so each side of the graph sees the others when it is saved.
        lib.setLiberacaoEstoque(vo);
        vo.setLiberacaoNota(lib);
        ((NotaFiscalTerceiros) pnlNotaTerceiro.getCurrentObject()).setLiberacaoNFTerceiros(lib);
        currentObject = vo;

    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConferenciaNFTerceiros();
    }

    public void getFirstFocus() {
        // Opening focus goes to the user finder, which initFields made read-only.
        pnlUsuario.requestFocus();
    }

    /**
     * chcLiberada is also registered with this listener but matches neither branch, so events from
     * it do nothing here.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcLiberarConferencia)) {
            bloquearDesbloquearMotivoLiberacao();
        } else if (e.getSource().equals(btnImportarDadosColetor)) {
            importarDadosColetor();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The dialog may return checks to browse; null or an empty list means a blank new record.
        List<ConferenciaNFTerceiros> liberacoes = (List<ConferenciaNFTerceiros>) AddNotaTerceirosLiberacaoFrame.showDialog(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE);
        if (liberacoes == null || liberacoes.isEmpty()) {
            // A blank record starts with the logged-in user and an invoice finder that can be
            // used.
            super.newAction();
            pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
            pnlUsuario.currentObjectToScreen();
            pnlNotaTerceiro.setEnabled(true);
        } else {
            // With checks returned, the component state is reset and the list is browsed from its
            // first record.
            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 0);
            setList(liberacoes);
            first();
        }
    }

    /**
     * Besides the base clearing, the date is set to today, the logged company is shown and the
     * reason field is synced with the release box.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        bloquearDesbloquearMotivoLiberacao();
    }

    //<editor-fold defaultstate="collapsed" desc="Tratamento da tabela Itens">
    private void createItemConfNFTerceiros(NotaFiscalTerceiros notaTerceiros) {
        if (notaTerceiros == null)
            return;
        List<HashMap> dados = new ArrayList();
        for (Object o : notaTerceiros.getItemNotaTerceiros()) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            HashMap h = new HashMap();
            for (Object ob : i.getGrade()) {
                GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) ob;
                // The map is keyed by GradeCor, so equal GradeCor objects, as judged by their
                // equals and hashCode, share one total.
                if (h.containsKey(g.getGradeCor())) {
                    Double qtdeAnt = (Double) h.get(g.getGradeCor());
                    h.put(g.getGradeCor(), qtdeAnt + (g.getQuantidade() * i.getFatorConversao()));
                } else
                    h.put(g.getGradeCor(), g.getQuantidade() * i.getFatorConversao());
            }
            // Rows for one item come out in HashMap key order, not in the invoice grade order.
            Set set = h.keySet();
            for (Object ob : set) {
                HashMap hs = new HashMap();
                GradeCor gradeCor = (GradeCor) ob;
                Double qtde = (Double) h.get(gradeCor);
                ItemConfNFTerceiros itemConf = new ItemConfNFTerceiros();
                itemConf.setGradeCor(gradeCor);
                itemConf.setQuantidadeAConferir(qtde);
                hs.put("itemConferencia", itemConf);
                // The "conferir" flag is fixed when the row is made and is read later by the
                // renderer.
                hs.put("conferir", conferirProduto(gradeCor));
                dados.add(hs);
            }
        }
        Boolean exists = false;
        for (Object o : dados) {
            HashMap hash = (HashMap) o;
            ItemConfNFTerceiros itemNovo = (ItemConfNFTerceiros) hash.get("itemConferencia");
            exists = false;
            // Each new row is compared with every row already in the table, which includes rows
            // added earlier in this same loop.
            for (Object ob : tblItens.getObjects()) {
                HashMap hashAntigo = (HashMap) ob;
                ItemConfNFTerceiros itemAntigo = (ItemConfNFTerceiros) hashAntigo.get("itemConferencia");
                if (itemNovo.getGradeCor().equals(itemAntigo.getGradeCor())) {
                    itemAntigo.setQuantidadeAConferir(itemNovo.getQuantidadeAConferir() + itemAntigo.getQuantidadeAConferir());
                    itemAntigo.setQuantidadeConferida(itemNovo.getQuantidadeConferida() + itemAntigo.getQuantidadeConferida());
                    exists = true;
                    break;
                }
            }
            if (!exists)
                tblItens.addRow(hash);
            tblItens.repaint();
        }
    }

    /**
     * Counts one unit for a scanned code. It is refused when the invoice shows as released. The
     * break leaves only the barcode loop and the row loop goes on, so each row whose product owns
     * the code gets one unit. A product with two colours on the invoice therefore gets one unit on
     * each of its two rows. Codes are compared ignoring case.
     */
    public void findProdutoPorCodigoBarras(String codBarras) {
        if (chcLiberada.isSelected()) {
            DialogsHelper.showInfo("A nota fiscal já está liberada!");
            txtCodigoBarras.clear();
            return;
        }
        boolean flag = false;
        for (Object o : tblItens.getObjects()) {
            HashMap hash = (HashMap) o;
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) hash.get("itemConferencia");
            for (CodigoBarras cod : i.getGradeCor().getProdutoGrade().getProduto().getCodigoBarras()) {
                if (cod.getCodigoBarras().equalsIgnoreCase(codBarras)) {
                    i.setQuantidadeConferida(i.getQuantidadeConferida() + 1);
                    flag = true;
                    break;
                }
            }
        }
        // The error appears only when no row matched; either way the field is cleared and
        // refocused for the next scan.
        if (!flag) {
            DialogsHelper.showError("Nenhum produto encontrado com o Código de Barras: " + codBarras);
        }
        tblItens.repaint();
        txtCodigoBarras.clear();
        txtCodigoBarras.requestFocus();
    }

    /**
     * Returns the item objects held by the table rows and points each one at vo, so the saved
     * items are the same instances the table shows.
     */
    private List<ItemConfNFTerceiros> getItemConfNFTerceiros(ConferenciaNFTerceiros vo) {
        List<ItemConfNFTerceiros> aux = new ArrayList();
        for (Object o : tblItens.getObjects()) {
            HashMap hash = (HashMap) o;
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) hash.get("itemConferencia");
            i.setConferenciaNFTerceiros(vo);
            aux.add(i);
        }
        return aux;
    }

    /**
     * Returns 1 when the manual release box is ticked. Otherwise it returns 1 only if each item
     * that needs checking has equal quantities or is flagged infManualmente = 1, and items with
     * "conferir" false are skipped. An empty list gives 1. For example, 10 to check and 9 checked
     * with infManualmente 0 gives 0.
     */
    private Short getNotasConferidas(ConferenciaNFTerceiros vo) {
        if (chcLiberarConferencia.isSelected())
            return 1;

        boolean flag = true;
        for (Object o : vo.getItemConfNFTerceiros()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
            if (conferirProduto(i.getGradeCor())) {
                // infManualmente is read with equals, so it must be non-null on each item that
                // needs checking.
                if (!isEquals(i.getQuantidadeAConferir(), i.getQuantidadeConferida()) && !i.getInfManualmente().equals((short) 1)) {
                    flag = false;
                    break;
                }
            }
        }
        if (flag)
            return 1;
        else
            return 0;
    }
    //</editor-fold>

    @Override
    public boolean isValidBeforeSave() {
        // Blocks the save only for a missing invoice, a missing user, or a missing reason on a
        // manual release; the list of unchecked items is shown but does not stop the save.
        boolean retValue = true;
        ConferenciaNFTerceiros vo = ((ConferenciaNFTerceiros) currentObject);
        // The invoice is read from the finder, because screenToCurrentObject leaves vo unlinked
        // when none is picked.
        if (pnlNotaTerceiro.getCurrentObject() == null) {
            DialogsHelper.showError("Informe uma Nota Fiscal de Terceiros!");
            pnlNotaTerceiro.requestFocus();
            return false;
        }
        if (pnlUsuario.getCurrentObject() == null) {
            DialogsHelper.showError("Informe um Usuário valido!");
            pnlUsuario.requestFocus();
            return false;
        }
        // The reason is required only when the manual release flag is 1.
        if (vo.getLiberarConferencia().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getMotivoLiberacao());
            if (!retValue) {
                DialogsHelper.showError("Informe o Motivo da Liberação!");
                txtMotivoLiberacao.requestFocus();
                return false;
            }
        }

        List produtos = new ArrayList();
        for (Object o : vo.getItemConfNFTerceiros()) {
            ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
            if (conferirProduto(i.getGradeCor())) {
                // Same rule as getNotasConferidas, except that only items with infManualmente
                // exactly 0 are listed.
                if (!isEquals(i.getQuantidadeAConferir(), i.getQuantidadeConferida()) && isEquals(i.getInfManualmente(), (short) 0))
                    produtos.add(i);
            }
        }
        produtosNaoConferidosToScreen(produtos);
        return true;
    }

    public void confirmAction() throws ExceptionService {
        // Sends the check together with the purchase options, the accounting company and the
        // accounting options to the service, and replaces currentObject with the object the
        // service returns.
        if (currentObject != null) {
            try {
                ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("conferenciaNFTerceiros", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                this.currentObject = CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "salvaLiberacaoEstoqueNFTerceiros");
                System.out.println("Salvo com sucesso!");
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                // A unique-key violation found in the exception chain becomes a readable message
                // that a check already exists for this invoice; other errors are thrown again
                // unchanged.
                if (ExceptionUtilities.findMessage(ex, "UNQ1_CONF_NF_TERC_NF"))
                    throw new ExceptionService("Já existe um a Conferência cadastrada para esta Nota Fiscal.");
                else
                    throw ex;
            }
        }
    }

    public void editAction() throws ExceptionService {
        // The invoice finder is disabled while editing, so the invoice of a saved check cannot be
        // swapped, and the reason field is synced with the release box.
        super.editAction();
        pnlNotaTerceiro.setEnabled(false);
        bloquearDesbloquearMotivoLiberacao();
    }

    /**
     * Ties the reason field and the "Liberada" box to "Liberar Conferência". Unticking clears the
     * reason text. Each call overwrites "Liberada" with the state of the manual release box,
     * replacing what currentObjectToScreen loaded from getConferida.
     */
    private void bloquearDesbloquearMotivoLiberacao() {
        if (chcLiberarConferencia.isSelected()) {
            txtMotivoLiberacao.setEnabled(true);
            chcLiberada.setSelected(true);
        } else {
            txtMotivoLiberacao.setEnabled(false);
            txtMotivoLiberacao.clear();
            chcLiberada.setSelected(false);
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Deleting is refused once the invoice is fully checked. Server errors are thrown again, so the
     * caller knows the delete failed.
     */
    public void deleteAction() throws ExceptionService {
        if (currentObject != null) {
            // getLiberacaoNota() is dereferenced without a null check, so a record being deleted
            // must already be linked to a release.
            ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) currentObject;
            if (vo.getLiberacaoNota().getConferidaTotalmente() != null && vo.getLiberacaoNota().getConferidaTotalmente().equals((short) 1))
                throw new ExceptionService("Não é possível excluir esta liberação, pois a nota já foi totalmente conferida!");
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("conferenciaNFTerceiros", vo);
                r.setAttribute("opcoesCompra", StaticObjects.getOpcoesCompraSuprimentos());
                r.setAttribute("empresaContabil", StaticObjects.getEmpresaContabil());
                Boolean ret = (Boolean) CoreServiceFactory.getServiceConferenciaNFTerceiros().execute(r, "excluirLiberacaoEstoqueNFTerceiros");
                // The success message appears only on a true result; a false result closes
                // silently.
                if (ret)
                    DialogsHelper.showInfo("Liberação excluída com sucesso! A nota fiscal também foi alterada!");
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                throw new ExceptionService("Erro ao excluir a Liberação! " + ex.getMessage());
            }
        }
    }

    /**
     * Shows one "identifier-name" line for each product still unchecked; an empty list shows
     * nothing.
     */
    private void produtosNaoConferidosToScreen(List itens) {
        if (!itens.isEmpty()) {
            String erros = "PRODUTOS NÃO CONFERIDOS TOTALMENTE:\n\n";
            for (Object o : itens) {
                ItemConfNFTerceiros i = (ItemConfNFTerceiros) o;
                erros += i.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-" + i.getGradeCor().getProdutoGrade().getProduto().getNome() + "\n";
            }
            DialogsHelper.showBigInfo(erros);
        }
    }

    /**
     * The table colours each unselected row from its row map. It is yellow when the row needs no
     * check, is flagged manual, or has equal quantities, and white otherwise. Selected rows keep
     * the renderer's own colour. The view index is mapped to the model index, so the colours stay
     * right when rows are sorted.
     */
    private ContatoTable createTable() {
        return new ContatoTable(){

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                if(row >= 0){
                    if(getObjects().size() > 0) {
                        int aux = convertRowIndexToModel(row);
                        HashMap h = (HashMap) getObject(aux);
                        if(h != null){
                            ItemConfNFTerceiros m = (ItemConfNFTerceiros) h.get("itemConferencia");
                            Boolean conferirProduto = (Boolean) h.get("conferir");
                            if(m != null && isLineSelected(row) == false){
                                // The "conferir" Boolean is unboxed here, so every row map must
                                // carry it; both row builders in this frame always set it.
                                if (!ConferenciaNFTerceirosFrame.this.isEquals(m.getInfManualmente(), (short) 1) && conferirProduto){
                                    if (ConferenciaNFTerceirosFrame.this.isEquals(m.getQuantidadeAConferir(), m.getQuantidadeConferida())) {
                                      comp.setBackground(Color.YELLOW);
                                    } else {
                                      comp.setBackground(Color.WHITE);
                                    }
                                } else {
                                    comp.setBackground(Color.YELLOW);
                                }
                            }
                        }
                    }
                }
                tblItens.repaint();
                return comp;
            }

            // Compares a view row index against the selected view indices.
            private boolean isLineSelected(int row){
                for(int i = 0; i < tblItens.getSelectedRows().length; i++){
                    if(tblItens.getSelectedRows()[i] == row)
                        return true;
                }
                return false;
            }
        };
    }

    /**
     * Opens the report frame with the invoice export panel instead of printing this record.
     */
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar arquivos", new ExportarNotaTerceirosFrame());
        r.setVisible(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Unlike isValidNFTBeforeInsert, this does not clear the table first, so the invoice rows are
     * merged into any rows already shown; it then shows the invoice and the logged user.
     */
    private void addNFTerceiros(NotaFiscalTerceiros nota) {
        createItemConfNFTerceiros(nota);
        pnlNotaTerceiro.setCurrentObject(nota);
        pnlNotaTerceiro.currentObjectToScreen();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        bloquearDesbloquearMotivoLiberacao();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Public entry for loading a given invoice, which skips the checks that a pick in the finder
     * goes through.
     */
    public void setAndShowNotaFiscalTerceiros(NotaFiscalTerceiros nf) {
        addNFTerceiros(nf);
    }

    private void initTableItemConferencia() {
        // Replaces the placeholder model with the item model over an empty list, and makes the
        // cells editable.
        tblItens.setModel(new ItemConfNFeTerceirosTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemConfNFeTerceirosColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
    }

    private void initFields() {
        // Both finders need a DAO before searching; the user finder is read-only, so the user
        // always comes from the login or from a loaded record.
        pnlNotaTerceiro.setBaseDAO(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // From here on, each invoice pick or search result in the finder reaches objectChanged or
        // objectFindChanged.
        pnlNotaTerceiro.addEntityChangedListener(this);
        txtDataLiberacao.setReadOnly();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        // Picking and searching both run the same validation and rebuild.
        isValidNFTBeforeInsert(change);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        isValidNFTBeforeInsert(change);
    }

    /**
     * Reloads a saved release by its identifier as a unique result. A release with no identifier
     * is returned as given, and a failed search shows an error and also falls back to the given
     * release.
     */
    private LiberacaoNFTerceiros getLiberacaoNota(LiberacaoNFTerceiros lib) {
        LiberacaoNFTerceiros l = null;
        if (lib != null && lib.getIdentificador() != null) {
            try {
                BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().getVOClass());
                b.and().equal("identificador", lib.getIdentificador());
                l = (LiberacaoNFTerceiros) Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                ex.printStackTrace();
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao Pesquisar Liberação de Titulos!" + ex.getMessage());
                l = lib;
            }
        } else
            l = lib;
        return l;
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Copying a check is always refused.
        throw new ExceptionService("Operação não Permitida!");
    }

    /**
     * Asks for a file; cancelling returns with no change. Otherwise the whole file is read as text
     * and parsed by processText, and a read error is logged and shown.
     */
    private void importarDadosColetor() {
        try {
            File inp = ContatoFileChooserUtilities.getFileToLoad(null);
            if (inp == null)
                return;
            String text = ToolFile.getConteudoArquivo(inp);
            processText(text);
        } catch (ExceptionIO ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo: " + ex.getMessage());
        }
    }

    /**
     * Asks for the collector format, and asks for a separator only for the two- and three-column
     * separated formats; the other formats use an empty separator. The barcode service parses the
     * text into items, each with a found flag, a GradeCor, a quantity and a code. All messages are
     * gathered and shown in one box at the end.
     */
    private void processText(String text) {
        try {
            EnumTipoArquivoColetorCodBarras tipo = (EnumTipoArquivoColetorCodBarras) DialogsHelper.showInputDialog("Selecione o tipo de arquivo gerado pelo coletor", "", EnumTipoArquivoColetorCodBarras.values());
            // Closing the format dialog cancels the import.
            if (tipo == null)
                return;
            String separador = "";
            if (isEquals(tipo, EnumTipoArquivoColetorCodBarras.DUAS_COLUNAS_COM_SEPARADOR) || isEquals(tipo, EnumTipoArquivoColetorCodBarras.TRES_COLUNAS_COM_SEPARADOR)) {
                separador = DialogsHelper.showInputDialog("Insira o caractere para separação (; / + - > <)", "");
            }
            ServiceProcCodigoBarrasImpl serviceProc = getBean(ServiceProcCodigoBarrasImpl.class);
            List<ServiceProcCodigoBarrasImpl.CodigoBarrasItem> dados = serviceProc.processCodigoBarrasColetor(text, tipo, separador);
            String ret = "";
            for (ServiceProcCodigoBarrasImpl.CodigoBarrasItem dado : dados) {
                if (dado.getEncontrou()) {
                    Boolean achou = false;
                    for (Object o : tblItens.getObjects()) {
                        HashMap h = (HashMap) o;
                        ItemConfNFTerceiros item = (ItemConfNFTerceiros) h.get("itemConferencia");
                        // Every row with an equal GradeCor takes the file quantity, so no row is
                        // missed when two rows share a grade.
                        if (item.getGradeCor().equals(dado.getGradeCor())) {
                            // The quantity is replaced, not added, unlike scanning. A row with 3
                            // scanned and 5 in the file ends at 5.
                            item.setQuantidadeConferida(dado.getQuantidade());
                            achou = true;
                        }
                    }
                    // A code the service knew but that matches no row of this invoice is reported
                    // apart from a code the service could not find at all.
                    if (!achou)
                        ret += "Não foi encontrado nenhum item da nota fiscal com o produto/grade com o código de barras: " + dado.getCodigoBarras() + "\n";
                } else
                    ret += "Produto/grade com o código de barras não encontrado: " + dado.getCodigoBarras() + "\n";
            }
            if (ret.length() > 0)
                DialogsHelper.showBigInfo(ret);
            tblItens.repaint();
        } catch (ExceptionIO ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao realizar a leitura dos dados:\n" + ex.getMessage());
        }
    }

    /**
     * Validates an invoice picked in the finder, and ignores null, as when the finder is cleared.
     * Only when getCurrentState() equals 2 is an invoice that already has a stock release
     * rejected. Any inconsistency about product check types is reported and clears the finder. A
     * valid pick clears the table and rebuilds it, so rows and scanned quantities from a previous
     * pick are dropped.
     */
    private void isValidNFTBeforeInsert(Object change) {
        if (change == null)
            return;

        NotaFiscalTerceiros vo = (NotaFiscalTerceiros) change;
        if (isEquals(getCurrentState(), 2))
            if (vo.getLiberacaoNFTerceiros() != null && vo.getLiberacaoNFTerceiros().getLiberacaoEstoque() != null) {
                DialogsHelper.showError("Nota ja possui liberação de estoque!");
                pnlNotaTerceiro.clear();
                return;
            }

        StringBuilder sb = CompConferenciaNFTerceiros.validaProdutoSemTipoConferenciaInNFT(vo, StaticObjects.getOpcoesCompraSuprimentos());
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo(sb.toString(), "Inconsistências Encontradas");
            pnlNotaTerceiro.clear();
            return;
        }
        this.tblItens.clear();
        createItemConfNFTerceiros((NotaFiscalTerceiros) change);
    }

    /**
     * When the purchase option is not CONF_CADASTRO_PROD, every product needs checking; otherwise
     * only products whose own check type is CONFERIR do. This decides both the "conferir" row flag
     * and which items count in getNotasConferidas and isValidBeforeSave.
     */
    private Boolean conferirProduto(GradeCor gradeCor){
        if(!ToolMethods.isEquals(StaticObjects.getOpcoesCompraSuprimentos().getTipoConfNFTerceirosItens(),
                Short.valueOf(EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value))){
            return true;
        }
        return ToolMethods.isEquals(gradeCor.getProdutoGrade().getProduto().getTipoConfNFTerceirosProduto().getTipo(),
                Short.valueOf(EnumConstTipoConfNFProduto.CONFERIR.value));
    }

    /**
     * Wraps stored items into row maps of the same shape that createItemConfNFTerceiros builds, so
     * the renderer and the scan code handle loaded and new rows alike.
     */
    private List<HashMap> converterInListHash(List<ItemConfNFTerceiros> itensLiberacao) {
        List<HashMap> aux = new ArrayList<HashMap>();
        for (ItemConfNFTerceiros i : itensLiberacao) {
            HashMap h = new HashMap();
            h.put("itemConferencia", i);
            h.put("conferir", conferirProduto(i.getGradeCor()));
            aux.add(h);
        }
        return aux;
    }

}
