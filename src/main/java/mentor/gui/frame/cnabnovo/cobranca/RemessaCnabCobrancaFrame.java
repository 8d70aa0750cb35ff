/*
 * Screen for creating and viewing CNAB collection remittances built from a collection bordero.
 * Choosing a bordero in the search panel runs validarBorderoTitulosCobranca, which rejects
 * borderos that already have a remittance, fills the title table with one item per bordero item,
 * and loads the bank and the remittance types. Table rows are HashMaps holding the item under
 * "item" and a Boolean under "possuiBoleto", and the renderer, the save path and the popup all
 * read that shape. Saving first gets or creates a boleto for every title and attaches it to its
 * item. Menu options search saved remittances, write the CNAB file in a background task, or print
 * the boletos as PDF.
 */
package mentor.gui.frame.cnabnovo.cobranca;

import com.touchcomp.basementor.constants.enums.remessacobranca.EnumConstCnabCodificacaoArquivo;
import com.touchcomp.basementor.constants.enums.situacaocobranca.EnumConstSituacaoCobranca;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ServiceBoletoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaColumnModel;
import mentor.gui.frame.cnabnovo.cobranca.model.RemessaCnabCobrancaTableModel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Edit panel for RemessaCnabCobranca; it listens to the bordero search panel through
 * objectFindChanged and contributes four menu options through getOptions/processOption.
 */
public class RemessaCnabCobrancaFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    //Variavies
    private Timestamp dataAtualizacao;
    //Components
    private JPopupMenu menu = null;
    /**
     * Built lazily by getMenuIrParaTitulo, so its action listener is attached only once however
     * often the popup opens.
     */
    private ContatoMenuItem menuIrTitulo = null;
    /**
     * Holds a one-element model set by preencherBanco; the user cannot pick a different bank,
     * because the bank always comes from the bordero's collection wallet.
     */
    private ContatoComboBox cmbBanco;
    /**
     * Filled with every EnumConstCnabCodificacaoArquivo value in afterShow; its enum id is stored
     * on the remittance and later passed to the CNAB service.
     */
    private ContatoComboBox cmbCodificacaoArquivo;
    /**
     * Model is rebuilt per bordero or per loaded record with the types of that CNAB configuration;
     * its selection drives lblObservacaoTipoRemessa through the item listener.
     */
    private ContatoComboBox cmbTipoRemessa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumRegDia;
    /**
     * Shows the observation text of the selected remittance type; blanked in initEvents and
     * whenever no type is selected.
     */
    private ContatoLabel lblObservacaoTipoRemessa;
    /**
     * Bordero search field; its DAO and change listener are wired in initEvents, and its current
     * object is the one checked by isValidBeforeSave.
     */
    private SearchEntityFrame pnlBorderoTitulosCobranca;
    /**
     * Created through createTable so rows get status colours; the model set inside initComponents
     * is replaced by initTable.
     */
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    /**
     * Read-only; shows the file sequence number of a loaded remittance and is copied back
     * unchanged into numeroSequenciaArquivo on save.
     */
    private ContatoLongTextField txtNumRegDia;

    /**
     * initComponents must run first because initEvents and initTable configure fields it creates.
     */
    public RemessaCnabCobrancaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Registers this panel as the bordero panel's listener, which is what routes bordero
     * selections into objectFindChanged.
     */
    private void initEvents() {
        pnlBorderoTitulosCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoTitulos());
        pnlBorderoTitulosCobranca.getLblCustom().setText("Border\u00f4 de Cobran\u00e7a");
        pnlBorderoTitulosCobranca.addEntityChangedListener(this);
        lblObservacaoTipoRemessa.setText("");
    }

    private void initTable() {
        // Starts with an empty list so the table has the HashMap-row model before any bordero or
        // record is loaded.
        tblTitulos.setModel(new RemessaCnabCobrancaTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new RemessaCnabCobrancaColumnModel());
        tblTitulos.setReadWrite();
        // The popup is checked on both press and release because Swing platforms differ in which
        // of the two events reports isPopupTrigger.
        tblTitulos.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }
        });
    }

    /**
     * Lets other code preselect a bordero in the search panel; setAndShowCurrentObject only
     * displays it here, and whether that also fires objectFindChanged depends on
     * SearchEntityFrame.
     */
    public void preencherPnlBorderoTitulosCobranca(BorderoTitulos borderoTitulos) {
        pnlBorderoTitulosCobranca.setAndShowCurrentObject(borderoTitulos);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBorderoTitulosCobranca = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblTitulos = tblTitulos = this.createTable();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumRegDia = new ContatoLabel();
        txtNumRegDia = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTipoRemessa = new ContatoComboBox();
        cmbCodificacaoArquivo = new ContatoComboBox();
        lblObservacaoTipoRemessa = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlBorderoTitulosCobranca, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(425, 390));
        jScrollPane1.setMinimumSize(new Dimension(425, 390));
        jScrollPane1.setPreferredSize(new Dimension(425, 390));

        // Placeholder model with four empty rows, replaced by RemessaCnabCobrancaTableModel in
        // initTable before the panel is shown.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        // Legend text for the green colour that prepareRenderer applies to rows whose boleto is
        // already in another remittance.
        contatoLabel7.setText("Boleto j\u00e1 esta contido em uma remessa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Same colour for foreground and background, so the label reads as a plain green swatch
        // beside the legend.
        contatoLabel8.setBackground(java.awt.Color.green);
        contatoLabel8.setForeground(java.awt.Color.green);
        contatoLabel8.setText("cv");
        contatoLabel8.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblBanco, gridBagConstraints);

        cmbBanco.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbBanco, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geracao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblHoraGeracao, gridBagConstraints);

        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHoraGeracao, gridBagConstraints);

        lblNumRegDia.setText("Num. Reg. Dia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumRegDia, gridBagConstraints);

        txtNumRegDia.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumRegDia, gridBagConstraints);

        contatoLabel1.setText("Tipo Remessa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        cmbTipoRemessa.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoRemessaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoRemessa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCodificacaoArquivo, gridBagConstraints);

        lblObservacaoTipoRemessa.setText("observacao tipo remessa");
        lblObservacaoTipoRemessa.setAutoscrolls(true);
        lblObservacaoTipoRemessa.setFont(new java.awt.Font("Tahoma", 1, 11));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(lblObservacaoTipoRemessa, gridBagConstraints);

        contatoLabel2.setText("Codificação do Arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Keeps the observation label in step with the type the user picks in the combo.
     */
    private void cmbTipoRemessaItemStateChanged(java.awt.event.ItemEvent evt) {
        setObservacaoTipoRemessa();
    }

    /**
     * Copies a loaded remittance onto the screen; a null currentObject leaves the screen
     * unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept in a field because the screen has no control for it; screenToCurrentObject
            // writes it back so the saved update timestamp survives the round trip.
            dataAtualizacao = vo.getDataAtualizacao();
            // The bordero is taken from the first item, so a remittance with no items fails here
            // with an index error.
            pnlBorderoTitulosCobranca.setAndShowCurrentObject(getBorderoTitulosCobranca(vo));
            // This selection may run against a model left from a previous record; preencherBanco
            // below replaces the model with the remittance's own bank and selects it again.
            cmbBanco.setSelectedItem(vo.getInstituicaoValores());
            txtHoraGeracao.setCurrentDate(vo.getHoraGeracao());
            txtNumRegDia.setLong(vo.getNumeroSequenciaArquivo());
            // Each item's "possuiBoleto" flag is computed here by querying other remittances, one
            // query per item that has a boleto.
            preencherTabelaTitulos(vo.getItemRemessaCobranca());
            preencherBanco(vo.getInstituicaoValores());
            // As with the bank, selectTipoRemessaCnab then rebuilds the type model from the CNAB
            // configuration and reselects the saved type.
            cmbTipoRemessa.setSelectedItem(vo.getTipoRemessa());
            selectTipoRemessaCnab(vo.getItemRemessaCobranca(), vo);
            // Turns the stored code back into the enum constant; the combo shows no selection if
            // get returns nothing for that code.
            EnumConstCnabCodificacaoArquivo val = EnumConstCnabCodificacaoArquivo.get(vo.getCodificacaoArquivo());
            cmbCodificacaoArquivo.setSelectedItem(val);
        }
    }

    /**
     * Always builds a new RemessaCnabCobranca from the screen and replaces currentObject with it.
     */
    @Override
    public void screenToCurrentObject() {
        RemessaCnabCobranca vo = new RemessaCnabCobranca();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValores((InstituicaoValores) cmbBanco.getSelectedItem());
        vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getCurrentDate()));
        vo.setNumeroSequenciaArquivo(txtNumRegDia.getLong());
        // Takes the items from the table rows, points each at the new vo and sorts them by
        // customer, invoice and installment.
        vo.setItemRemessaCobranca(getItensRemessaCobranca(vo));
        vo.setTipoRemessa((TipoRemessaCnab) cmbTipoRemessa.getSelectedItem());
        EnumConstCnabCodificacaoArquivo sel = (EnumConstCnabCodificacaoArquivo) cmbCodificacaoArquivo.getSelectedItem();
        // With no encoding selected the field stays unset, and isValidBeforeSave then rejects the
        // record.
        if (sel != null) {
            vo.setCodificacaoArquivo(sel.getEnumId());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaCnabCobranca();
    }

    @Override
    public void getFirstFocus() {
        pnlBorderoTitulosCobranca.requestFocus();
    }

    /**
     * Also clears the saved update timestamp so a new record does not inherit the previous one,
     * and stamps the read-only generation time with the current time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtHoraGeracao.setCurrentDate(new Date());
    }

    /**
     * Checks run in a fixed order and the first failure shows its message, focuses the matching
     * control and returns false. The bordero is read from the search panel, while bank, type and
     * encoding are read from currentObject, so currentObject must already be the
     * RemessaCnabCobranca built from the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(pnlBorderoTitulosCobranca.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Border\u00f4 de T\u00edtulo de Cobran\u00e7a \u00e9 obrigat\u00f3rio!");
            pnlBorderoTitulosCobranca.requestFocus();
            return false;
        };
        retValue = TextValidation.validateRequired(vo.getInstituicaoValores());
        if (!retValue) {
            DialogsHelper.showError("Banco \u00e9 obrigat\u00f3rio!");
            cmbBanco.requestFocus();
            return false;
        };
        retValue = TextValidation.validateRequired(vo.getTipoRemessa());
        if (!retValue) {
            DialogsHelper.showError("O Tipo Remessa CNAB \u00e9 obrigat\u00f3rio!");
            cmbTipoRemessa.requestFocus();
            return false;
        };
        retValue = TextValidation.validateRequired(vo.getCodificacaoArquivo());
        if (!retValue) {
            DialogsHelper.showError("O Codifica\u00e7\u00e3o do Arquivo \u00e9 obrigat\u00f3rio!");
            cmbCodificacaoArquivo.requestFocus();
            return false;
        };
        return retValue;
    }

    /**
     * Only changes from the bordero search panel trigger validation; other finders are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlBorderoTitulosCobranca)) {
            validarBorderoTitulosCobranca((BorderoTitulos) pnlBorderoTitulosCobranca.getCurrentObject());
        }
    }

    /**
     * Order matters: the duplicate and release checks run before the table is filled, and
     * preencherTipoRemessaCnab reads the rows that createItemRemessaCobranca just added. Either
     * check failing, or any ExceptionService, clears the bordero, the bank and the table so no
     * partial state stays on screen.
     */
    public void validarBorderoTitulosCobranca(BorderoTitulos borderoTitulos) {
        try {
            if (existeCnabBordero(borderoTitulos)) {
                throw new ExceptionService("J\u00e1 existe uma Gera\u00e7\u00e3o Arquivo CNAB com este Border\u00f4!");
            }
            if (verificarLiberacaoCnab(borderoTitulos)) {
                throw new ExceptionService("Institui\u00e7\u00e3o de Valor n\u00e3o Liberado para a Empresa!");
            }
            createItemRemessaCobranca(borderoTitulos);
            preencherBanco(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor());
            preencherTipoRemessaCnab(tblTitulos.getObjects(), borderoTitulos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearBorderoTitulos();
        }
    }

    /**
     * Returns true when any saved remittance has an item whose bordero item belongs to this
     * bordero, matched by identificador.
     */
    private boolean existeCnabBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
        bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", borderoTitulos.getIdentificador());
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
        if (remessa != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true, which blocks the bordero, only when both hold: liberarCnab is not 1 and the
     * bank number is the string "999". For example liberarCnab 0 with "999" is blocked, while
     * liberarCnab 1 is never blocked whatever the bank number.
     */
    private boolean verificarLiberacaoCnab(BorderoTitulos borderoTitulos) {
        InstituicaoValores instituicaoValores = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        // The literal is cast to short so equals compares against a Short; an Integer 1 would
        // never equal the stored Short.
        return !instituicaoValores.getLiberarCnab().equals((short) 1) && instituicaoValores.getNrBanco().equals("999");
    }

    /**
     * Builds the row shape the whole screen relies on: the item under "item" and a Boolean under
     * "possuiBoleto", which the renderer unboxes without a null check.
     */
    private void preencherTabelaTitulos(List<ItemRemessaCnabCobranca> itemRemessa) {
        List<HashMap> list = new ArrayList<>();
        for (ItemRemessaCnabCobranca i : itemRemessa) {
            HashMap h = new HashMap();
            h.put("item", i);
            h.put("possuiBoleto", boletoPossuiRemessa(i));
            list.add(h);
        }
        tblTitulos.addRows(list, false);
    }

    /**
     * Replaces the combo model with one holding only this institution and selects it.
     */
    private void preencherBanco(InstituicaoValores instituicaoValor) {
        DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(Arrays.asList(instituicaoValor).toArray());
        cmbBanco.setModel(modelBanco);
        cmbBanco.setSelectedItem(instituicaoValor);
    }

    private void clearBorderoTitulos() {
        pnlBorderoTitulosCobranca.clear();
        cmbBanco.clear();
        tblTitulos.clear();
    }

    /**
     * Boletos are obtained before delegating to the base save, so a boleto failure stops the save.
     * Any exception, including one from super.confirmAction, is logged and shown with the barcode
     * message plus the exception text, and is not rethrown to the caller.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            RemessaCnabCobranca vo = (RemessaCnabCobranca) currentObject;
            verificarNaoExisteBoleto(vo);
            super.confirmAction();
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao salvar a Remessa. N\u00e3o foi poss\u00edvel gerar c\u00f3digo de barras para os boletos!"
                    + "\nFavor verificar!"
                    + "\n\n" + ex.getMessage());
        }
    }

    /**
     * Collects the title of every item and asks SCompCriacaoBoleto to return existing boletos or
     * create missing ones for the current user and group. A failed result throws with all its
     * errors. Each item then gets the first returned boleto whose title equals its own; an item
     * with no match keeps the boleto it already had. With 3 items and 3 boletos this makes up to 9
     * title comparisons.
     */
    private void verificarNaoExisteBoleto(RemessaCnabCobranca remessa) throws ExceptionService, ExceptionInvalidData {
        List<Titulo> listTitulo = new ArrayList<>();
        for (ItemRemessaCnabCobranca item : remessa.getItemRemessaCobranca()) {
            listTitulo.add(item.getItemBordero().getTitulo());
        }

        ResultProcessGerBol r = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class))
                .getOrCreateBoletoTitulo(listTitulo, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());

        if (r.isOnFailure()) {
            throw new ExceptionService("Erro ao gerar os boletos.\n" + r.getAllErrors());
        }

        for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
            for (BoletoTitulo b : r.getAllBoletos()) {
                if (i.getItemBordero().getTitulo().equals(b.getTitulo())) {
                    i.setBoleto(b);
                    break;
                }
            }
        }

    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Border\u00f4").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Salvar Arquivo Cnab").setIdOption(2));
        aux.add(OptionMenu.newInstance().setTexto("Imprimir Boletos").setIdOption(3));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findRemessaCobrancaPorTitulo();
        } else if (option.getIdOption() == 1) {
            findRemessaCobrancaPorBordero();
        } else if (option.getIdOption() == 2) {
            validarRemessaCnabCobranca();
        } else if (option.getIdOption() == 3) {
            imprimirBoletos();
        }
    }

    /**
     * Writing a file requires a saved remittance, that is a non-null identificador greater than
     * zero.
     */
    private void validarRemessaCnabCobranca() {
        RemessaCnabCobranca remessaCnabCobranca = (RemessaCnabCobranca) currentObject;
        if (remessaCnabCobranca != null && remessaCnabCobranca.getIdentificador() != null && remessaCnabCobranca.getIdentificador() > 0) {
            pesquisarCaminhoRemessaCnabCobranca(remessaCnabCobranca);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
        }
    }

    /**
     * A cancelled directory chooser returns null and only shows an error.
     */
    private void pesquisarCaminhoRemessaCnabCobranca(RemessaCnabCobranca remessaCnabCobranca) {
        File file = ContatoFileChooserUtilities.getDirectoryToSave("remessa_cnab_cobranca");
        if (file != null) {
            gerarArquivoRemessaCnabCobranca(remessaCnabCobranca, file);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo ser\u00e1 salvo!");
        }
    }

    /**
     * Runs as a MentorRunnable registered with MainFrame, so generation happens off the calling
     * thread. The first title with a ConfiguracaoCnab supplies the number type; if no title has
     * one, the task returns without any message. The encoding defaults to ANSI and is replaced by
     * the remittance's stored code when isStrWithData accepts it, then the CNAB service runs
     * "gerarRemessaCobranca" with the file, remittance, number type and encoding attributes.
     */
    private void gerarArquivoRemessaCnabCobranca(RemessaCnabCobranca remessaCnabCobranca, File file) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Remessa Cnab Cobran\u00e7a") {

            @Override
            public void run() {
                try {
                    ConfiguracaoCnab configuracao = null;
                    for (ItemRemessaCnabCobranca i : remessaCnabCobranca.getItemRemessaCobranca()) {
                        if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                            configuracao = i.getItemBordero().getTitulo().getConfiguracaoCnab();
                            break;
                        }
                    }
                    if (configuracao == null) {
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("file", file);
                    r.setAttribute("arquivoRemessaCnab", remessaCnabCobranca);
                    r.setAttribute("tipoNumero", configuracao.getTipoNumeroTitulo());
                    r.setAttribute("codificacaoArquivo", EnumConstCnabCodificacaoArquivo.ANSI.getEnumId());
                    if (isStrWithData(remessaCnabCobranca.getCodificacaoArquivo())) {
                        r.setAttribute("codificacaoArquivo", remessaCnabCobranca.getCodificacaoArquivo());
                    }
                    CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaCobranca");
                    DialogsHelper.showInfo("Arquivo Remessa Cnab Cobran\u00e7a gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Colours each row by the item it holds, in fixed precedence: red when the title's collection
     * situation is protested or at the notary, otherwise yellow when the title is marked advanced
     * (antecipado 1), otherwise green when the item has a boleto and "possuiBoleto" is true.
     * Selected rows are skipped so they keep the selection colour.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The row is converted to the model index because sorting can change the view
                // order while getObject reads the model.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) h.get("item");
                boolean possuiRemessa = (boolean) h.get("possuiBoleto");
                if (i != null && !isLineSelected(row)) {
                    if (i.getItemBordero().getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.PROTESTADA.getEnumId())
                            || i.getItemBordero().getTitulo().getCarteiraCobranca().getSituacaoCobranca().getTipoCobranca().equals(EnumConstSituacaoCobranca.CARTORIO.getEnumId())) {
                        comp.setBackground(Color.RED);
                    } else if (i.getItemBordero().getTitulo().getAntecipado() != null && i.getItemBordero().getTitulo().getAntecipado().equals((short) 1)) {
                        comp.setBackground(Color.YELLOW);
                    } else if (i.getBoleto() != null && possuiRemessa) {
                        comp.setBackground(Color.GREEN);
                    }
                }
                return comp;
            }

            // Compares the view row with the selected view rows one by one; returns false when
            // nothing is selected.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Allowed only when getCurrentState() is 0. A title can appear in several remittances, so
     * every match is loaded into the navigation list and the first is shown. No match empties the
     * list, clears the screen and reports it; a failed query shows a generic error.
     */
    private void findRemessaCobrancaPorTitulo() {
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<RemessaCnabCobranca> remessas = new ArrayList<>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
                    bc.and().equal("itemRemessaCobranca.itemBordero.titulo.identificador", titulo.getIdentificador());
                    remessas = (List<RemessaCnabCobranca>) Service.executeSearch(bc);
                    if (remessas != null && !remessas.isEmpty()) {
                        setList(remessas);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O T\u00edtulo n\u00e3o possui nenhuma Remessa!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um T\u00edtulo para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela n\u00e3o permite esta opera\u00e7\u00e3o!");
        }
    }

    /**
     * Precondition: the remittance has at least one item, and every item is assumed to come from
     * the same bordero.
     */
    private BorderoTitulos getBorderoTitulosCobranca(RemessaCnabCobranca vo) {
        return vo.getItemRemessaCobranca().get(0).getItemBordero().getBorderoCobranca();
    }

    /**
     * Creates one item per bordero item, attaching the title's active boleto from
     * ServiceBoletoTituloImpl, and puts them in the table. These items have no remittance yet, so
     * boletoPossuiRemessa counts any saved remittance holding the boleto.
     */
    private void createItemRemessaCobranca(BorderoTitulos borderoTitulos) {
        List<ItemRemessaCnabCobranca> itensRemessa = new ArrayList<ItemRemessaCnabCobranca>();
        ServiceBoletoTituloImpl serviceBoletoTituloImpl = (ServiceBoletoTituloImpl) Context.get(ServiceBoletoTituloImpl.class);
        for (ItemBorderoCobranca i : borderoTitulos.getItemBorderoCobranca()) {
            ItemRemessaCnabCobranca item = new ItemRemessaCnabCobranca();
            item.setItemBordero(i);
            item.setBoleto(serviceBoletoTituloImpl.getBoletoAtivo(i.getTitulo()));
            itensRemessa.add(item);
        }
        preencherTabelaTitulos(itensRemessa);

    }

    /**
     * Reads the rows back from the table, so items removed or reordered on screen are what gets
     * saved, after being sorted.
     */
    private List<ItemRemessaCnabCobranca> getItensRemessaCobranca(RemessaCnabCobranca vo) {
        List<ItemRemessaCnabCobranca> itens = new ArrayList<>();
        for (Object ob : tblTitulos.getObjects()) {
            HashMap h = (HashMap) ob;
            ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) h.get("item");
            i.setRemessaCobranca(vo);
            itens.add(i);
        }
        return ordenarListaItens(itens);
    }

    /**
     * Needs a remittance on screen; with no title carrying a ConfiguracaoCnab it returns silently.
     * Only saved remittances (identificador greater than zero) are printed. getBoletoTituloPDF
     * renders the boletos; on failure all errors are shown, otherwise answer 0 to the question
     * opens the single merged PDF and any other answer opens each generated file.
     */
    private void imprimirBoletos() {
        RemessaCnabCobranca remessa = (RemessaCnabCobranca) currentObject;
        ConfiguracaoCnab configuracao = null;

        if (remessa == null) {
            DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
            return;
        }
        for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
            if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                configuracao = i.getItemBordero().getTitulo().getConfiguracaoCnab();
                break;
            }
        }
        if (configuracao == null) {
            return;
        }
        if (remessa != null && remessa.getIdentificador() != null && remessa.getIdentificador() > 0) {
            try {
                List<BoletoTitulo> boletos = getBoletos(remessa);
                ResultProcessGerBol r = ((SCompCriacaoBoleto) Context.get(SCompCriacaoBoleto.class))
                        .getBoletoTituloPDF(boletos, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
                if (r.isOnFailure()) {
                    DialogsHelper.showBigInfo(r.getAllErrors());
                } else {
                    int op = DialogsHelper.showQuestion("Gerar em um unico arquivo?");
                    if (op == 0) {
                        ContatoOpenToolsUtilities.openFile(r.getMergedPDFFiles().getAbsolutePath());
                    } else {
                        for (File dataOutput : r.getTodosArquivos()) {
                            ContatoOpenToolsUtilities.openFile(dataOutput.getAbsolutePath());
                        }
                    }
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um Remessa Cnab Cobranca!");
        }
    }

    /**
     * One entry per item in item order, including a null entry for any item without a boleto.
     */
    private List<BoletoTitulo> getBoletos(RemessaCnabCobranca remessa) {
        List<BoletoTitulo> boletos = new ArrayList<>();
        for (ItemRemessaCnabCobranca i : remessa.getItemRemessaCobranca()) {
            boletos.add(i.getBoleto());
        }
        return boletos;
    }

    /**
     * Same flow as the title search, but a bordero maps to at most one remittance, so a unique
     * result is loaded as a one-element list.
     */
    private void findRemessaCobrancaPorBordero() {
        if (getCurrentState() == 0) {
            BorderoTitulos bordero = (BorderoTitulos) finder(DAOFactory.getInstance().getDAOBorderoTitulos());
            RemessaCnabCobranca remessa = null;
            if (bordero != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
                    bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", bordero.getIdentificador());
                    remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
                    if (remessa != null) {
                        setList(Arrays.asList(remessa));
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Border\u00f4 n\u00e3o possui nenhuma Remessa!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Border\u00f4 para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela n\u00e3o permite esta opera\u00e7\u00e3o!");
        }
    }

    /**
     * Loads the remittance types for a newly chosen bordero. The first row whose title has a
     * ConfiguracaoCnab decides the configuration; that configuration's institution must equal the
     * bordero's institution, otherwise no types are loaded. When types exist the first one, lowest
     * codigo, is selected and its observation shown. An empty row list does nothing.
     */
    private void preencherTipoRemessaCnab(List itensRemessas, BorderoTitulos borderoTitulos) {
        try {
            ConfiguracaoCnab conf = null;
            InstituicaoValores inst = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
            if (itensRemessas != null && !itensRemessas.isEmpty()) {
                for (Object o : itensRemessas) {
                    HashMap hs = (HashMap) o;
                    ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) hs.get("item");
                    if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                        conf = i.getItemBordero().getTitulo().getConfiguracaoCnab();
                        break;
                    }
                }
                if (conf == null) {
                    DialogsHelper.showError("Nenhum T\u00edtulo que comp\u00f5e a remessa possui Configuraca\u00e7\u00e3o CNAB. Por este "
                            + "motivo nenhum tipo de remessa sera carregado!");
                    return;
                }
                if (!conf.getInstituicaoValores().equals(inst)) {
                    DialogsHelper.showError("A institui\u00e7\u00e3o de valor da conta de valores \u00e9 diferente da cadastrada na "
                            + "configura\u00e7\u00e3o CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
                    return;
                }
                List<TipoRemessaCnab> tiposRemessa = preencherTipoRemessa(conf);
                if (tiposRemessa != null && !tiposRemessa.isEmpty()) {
                    TipoRemessaCnab t = tiposRemessa.get(0);
                    DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
                    cmbTipoRemessa.setModel(modelBanco);
                    cmbTipoRemessa.setSelectedItem(t);
                    lblObservacaoTipoRemessa.setText(t.getObservacao());
                } else {
                    lblObservacaoTipoRemessa.setText("");
                    DialogsHelper.showError("Nenhum tipo remessa foi encontrado para esta configura\u00e7\u00e3o CNAB. Por "
                            + "este motivo nenhum tipo de remessa sera carregado. Contate o Suporte Tecnico!");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
        }
    }

    /**
     * Returns the remittance types of the given configuration ordered by codigo, so index 0 is the
     * lowest code.
     */
    private List<TipoRemessaCnab> preencherTipoRemessa(ConfiguracaoCnab conf) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoRemessaCnab().getVOClass());
        bc.and().equal("configuracaoCnab", conf);
        bc.setOrders(Arrays.asList(new BaseOrder("codigo")));
        List<TipoRemessaCnab> tiposRemessa = (List<TipoRemessaCnab>) Service.executeSearch(bc);
        return tiposRemessa;
    }

    /**
     * Version of preencherTipoRemessaCnab for a saved remittance: it takes plain items instead of
     * table rows, skips the institution check and selects the remittance's stored type instead of
     * the first one.
     */
    private void selectTipoRemessaCnab(List<ItemRemessaCnabCobranca> itensRemessas, RemessaCnabCobranca remessa) {
        try {
            ConfiguracaoCnab conf = null;
            if (itensRemessas != null && !itensRemessas.isEmpty()) {
                for (Object o : itensRemessas) {
                    ItemRemessaCnabCobranca i = (ItemRemessaCnabCobranca) o;
                    if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                        conf = i.getItemBordero().getTitulo().getConfiguracaoCnab();
                        break;
                    }
                }
                if (conf == null) {
                    DialogsHelper.showError("Nenhum T\u00edtulo que comp\u00f5e a remessa possui Configuraca\u00e7\u00e3o CNAB. Por este "
                            + "motivo nenhum tipo de remessa sera carregado!");
                    return;
                }
                List<TipoRemessaCnab> tiposRemessa = preencherTipoRemessa(conf);
                if (tiposRemessa != null && !tiposRemessa.isEmpty()) {
                    DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
                    cmbTipoRemessa.setModel(modelBanco);
                    cmbTipoRemessa.setSelectedItem(remessa.getTipoRemessa());
                    lblObservacaoTipoRemessa.setText(remessa.getTipoRemessa().getObservacao());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
        }
    }

    /**
     * A null selection, such as an empty model, blanks the label.
     */
    private void setObservacaoTipoRemessa() {
        TipoRemessaCnab t = (TipoRemessaCnab) cmbTipoRemessa.getSelectedItem();
        if (t != null) {
            lblObservacaoTipoRemessa.setText(t.getObservacao());
        } else {
            lblObservacaoTipoRemessa.setText("");
        }
    }

    /**
     * True when some other saved remittance already contains this item's boleto. When the item
     * belongs to a saved remittance, that remittance is excluded, so a loaded record is not
     * flagged for containing its own boletos. Items without a boleto return false with no query,
     * and a failed query shows an error and also returns false.
     */
    private boolean boletoPossuiRemessa(ItemRemessaCnabCobranca i) {
        try {
            if (i.getBoleto() == null) {
                return false;
            }
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass());
            bc.and().equal("itemRemessaCobranca.boleto.identificador", i.getBoleto().getIdentificador());
            if (i.getRemessaCobranca() != null && i.getRemessaCobranca().getIdentificador() != null) {
                bc.and().notEqual("identificador", i.getRemessaCobranca().getIdentificador());
            }
            RemessaCnabCobranca remessa = (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
            return remessa != null;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao verificar se o Boleto possui Remessa!");
            return false;
        }
    }

    /**
     * Shows a popup with the single "Ir para Título" entry at the click position.
     */
    private JPopupMenu getPopupMenuTitulo(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaTitulo());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    private ContatoMenuItem getMenuIrParaTitulo() {
        if (menuIrTitulo == null) {
            menuIrTitulo = new ContatoMenuItem();
            menuIrTitulo.setText("Ir para T\u00edtulo");
            menuIrTitulo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaTituloBaixado();
                }
            });
        }
        return menuIrTitulo;
    }

    /**
     * Collects the titles of all selected rows and opens TituloFrame with them as its list in
     * state 0; with no selection nothing opens.
     */
    private void irParaTituloBaixado() {
        List<Titulo> aux = new ArrayList<>();
        for (Object o : tblTitulos.getSelectedObjects()) {
            HashMap h = (HashMap) o;
            ItemRemessaCnabCobranca item = (ItemRemessaCnabCobranca) h.get("item");
            aux.add(item.getItemBordero().getTitulo());
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    /**
     * Sorts in place and returns the same list. A null customer name counts as an empty string and
     * sorts first; a title without own-invoice payment info counts as invoice 0 and a missing
     * installment as 0. For example, two items for "Ana" with invoices 120 and 95 put 95 first;
     * with both on invoice 95, installment 1 comes before 2.
     */
    private List<ItemRemessaCnabCobranca> ordenarListaItens(List<ItemRemessaCnabCobranca> itens) {
        Collections.sort(itens, new Comparator<ItemRemessaCnabCobranca>() {
            @Override
            public int compare(ItemRemessaCnabCobranca o1, ItemRemessaCnabCobranca o2) {
                String nome1 = o1.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o1.getItemBordero().getTitulo().getPessoa().getNome();
                String nome2 = o2.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o2.getItemBordero().getTitulo().getPessoa().getNome();
                Short pr1 = o1.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? (short) 0 : o1.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();
                Short pr2 = o2.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? (short) 0 : o2.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();
                Integer numeroNota1 = o1.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o1.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
                Integer numeroNota2 = o2.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o2.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
                // Names are tested for equality and ordered ignoring case. "abc" and "ABC"
                // therefore count as equal and fall through to the invoice number and then the
                // installment number.
                if (!nome1.equalsIgnoreCase(nome2)) {
                    return nome1.compareToIgnoreCase(nome2);
                } else if (!numeroNota1.equals(numeroNota2)) {
                    return numeroNota1.compareTo(numeroNota2);
                } else {
                    return pr1.compareTo(pr2);
                }

            }
        });
        return itens;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Filled here rather than in initComponents; newAction relies on this model already
        // holding ANSI.
        cmbCodificacaoArquivo.setModel(new DefaultComboBoxModel(EnumConstCnabCodificacaoArquivo.values()));
    }

    /**
     * The ANSI default is set after super.newAction, so a new remittance starts with ANSI
     * selected.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction(); 
        cmbCodificacaoArquivo.setSelectedItem(EnumConstCnabCodificacaoArquivo.ANSI);
    }
}
