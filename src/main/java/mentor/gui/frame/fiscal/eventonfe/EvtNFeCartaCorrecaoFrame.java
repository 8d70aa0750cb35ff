/*
 * Provides a Swing form to record, show and list correction-letter events (EvtNFeCartaCorrecao)
 * for an authorized own fiscal note. The user picks a note through the search button:
 * actionPerformed calls findNotaPropria, which stores it in notaFiscalPropria, and
 * notaPropriaToScreen then fills the read-only note fields. screenToCurrentObject and
 * currentObjectToScreen copy data between the widgets, that held note and dataAtualizacao in one
 * direction or the other, and isValidBeforeSave checks the built object. afterShow must load the
 * usage conditions into the combo before newAction selects the first one, and each combo selection
 * fills the read-only condition text. Edit and delete are refused for events whose status is
 * final. A link passes the non-final listed events to LoteEventosNFeFrame, and a menu option
 * exports the list as XML.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CondicaoUsoEvtNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.impressao.ImpressaoCartaCorrecaoEletronicaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own listener for the search button and also fills the link, new-record and
 * option-menu roles; currentObject, logger, getList and setList are inherited from BasePanel.
 */
public class EvtNFeCartaCorrecaoFrame extends BasePanel implements ActionListener, LinkedClass, ContatoNew, OptionMenuClass {

    /**
     * Note chosen in the finder or loaded from the record, kept here because the form shows only
     * some of its fields; screenToCurrentObject copies both the object and its key into the value
     * object, and null means no note is selected.
     */
    private NotaFiscalPropria notaFiscalPropria;
    /**
     * Carried over from the loaded record because screenToCurrentObject always builds a fresh
     * value object; clearScreen resets it to null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    protected ContatoSearchButton btnPesquisarNotaPropria;
    /**
     * Hidden by the constructor, yet its selection is what gets saved and validated; the user sees
     * only the matching text in txtCondicaoUso.
     */
    private ContatoComboBox cmbCondicaoUso;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    protected ContatoLabel lblCliente;
    protected ContatoLabel lblCliente1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEmissao1;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificadorPessoa;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    private ContatoPanel pnlNota;
    protected ContatoPanel pnlPessoa;
    protected ContatoTextField txtChaveNFE;
    private ContatoTextArea txtCondicaoUso;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataEvento;
    protected IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCliente;
    private ContatoTextArea txtJustificativa;
    private ContatoTextArea txtMotivo;
    protected ContatoTextField txtNomeCliente;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoLongTextField txtNrSequencial;
    protected ContatoTextField txtSerieNota;
    private ContatoIntegerTextField txtStatus;

    /**
     * initComponents must run first, because initProperties works on the widgets it creates and
     * would fail on null fields otherwise.
     */
    public EvtNFeCartaCorrecaoFrame() {
        initComponents();
        initProperties();

        cmbCondicaoUso.setVisible(false);
    }

    /**
     * Registers the search button and makes every note-derived or server-filled field read-only,
     * so only the justification is typed in by the user.
     */
    private void initProperties() {
        btnPesquisarNotaPropria.addActionListener(this);

        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtNomeCliente.setReadOnly();
        txtChaveNFE.setReadOnly();
        // Replaces the 20 columns set in initComponents; on a JTextArea the column count shapes
        // the preferred width and does not cap the text length.
        txtJustificativa.setColumns(1000);
        txtCondicaoUso.setReadOnly();
        txtDataEvento.setReadOnly();
        txtNrSequencial.setReadOnly();
    }

    /**
     * Builds the whole layout with GridBagLayout: the note fields and the nested client panel
     * pnlPessoa go into pnlNota, and the status code and reason go into contatoPanel1. Row numbers
     * need not be contiguous, because GridBagLayout only uses them for ordering.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblDataEmissao1 = new ContatoLabel();
        pnlNota = new ContatoPanel();
        lblSerie = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        lblCliente1 = new ContatoLabel();
        pnlPessoa = new ContatoPanel();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        txtChaveNFE = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtJustificativa = new ContatoTextArea();
        contatoLabel2 = new ContatoLabel();
        cmbCondicaoUso = new ContatoComboBox();
        jScrollPane2 = new JScrollPane();
        txtCondicaoUso = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        txtNrSequencial = new ContatoLongTextField();
        txtDataEvento = new ContatoDateTimeTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtStatus = new ContatoIntegerTextField();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Registro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        lblDataEmissao1.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 6, 0, 3);
        add(lblDataEmissao1, gridBagConstraints);

        pnlNota.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Própria"));
        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        txtSerieNota.setToolTipText("Série da Nota");
        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblNumeroNota1, gridBagConstraints);

        txtNrNota.setToolTipText("Número da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlNota.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Emissão da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtDataEmissao, gridBagConstraints);

        btnPesquisarNotaPropria.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlNota.add(btnPesquisarNotaPropria, gridBagConstraints);

        lblCliente1.setText("Chave NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlNota.add(lblCliente1, gridBagConstraints);

        txtNomeCliente.setToolTipText("Nome do Cliente");
        txtNomeCliente.setMinimumSize(new Dimension(350, 18));
        txtNomeCliente.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        // No gridx or gridy is set, so both stay RELATIVE and GridBagLayout places this label
        // relative to the component added just before it in pnlPessoa.
        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        txtIdentificadorCliente.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        // pnlPessoa sits inside pnlNota below the key row, spanning eight columns and two rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlNota.add(pnlPessoa, gridBagConstraints);

        txtChaveNFE.setMinimumSize(new Dimension(320, 18));
        txtChaveNFE.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlNota.add(txtChaveNFE, gridBagConstraints);

        // The note panel goes at row 8 of the main panel, below the event date and sequence number
        // at rows 6 and 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlNota, gridBagConstraints);

        contatoLabel1.setText("Justificativa do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(550, 80));
        jScrollPane1.setPreferredSize(new Dimension(550, 80));

        txtJustificativa.setColumns(20);
        txtJustificativa.setLineWrap(true);
        txtJustificativa.setRows(5);
        txtJustificativa.setToolTipText("Justificativa do Evento");
        jScrollPane1.setViewportView(txtJustificativa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Condição de Uso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // These string items are only placeholders: afterShow replaces them with CondicaoUsoEvtNFe
        // objects, and setConteudoCondicaoUso and screenToCurrentObject cast the selection to that
        // type, so both rely on that replacement.
        cmbCondicaoUso.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // JComboBox sends one DESELECTED and one SELECTED event per change. The handler ignores
        // the event type and rereads the current selection, so running it twice gives the same
        // text.
        cmbCondicaoUso.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicaoUsoItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCondicaoUso, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(550, 150));
        jScrollPane2.setPreferredSize(new Dimension(550, 150));

        txtCondicaoUso.setColumns(20);
        txtCondicaoUso.setLineWrap(true);
        txtCondicaoUso.setRows(5);
        txtCondicaoUso.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane2.setViewportView(txtCondicaoUso);

        // With both weights at 1.0 this scroll pane is the only main-panel cell that takes extra
        // space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Nr Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrSequencial, gridBagConstraints);

        txtDataEvento.setMinimumSize(new Dimension(100, 18));
        txtDataEvento.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEvento, gridBagConstraints);

        contatoLabel5.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtStatus, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        // contatoPanel1 sits at row 2 of the main panel, above the event date row and the note
        // panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Any change of the combo selection, whether by the user, by newAction or by
     * currentObjectToScreen, refreshes the condition text.
     */
    private void cmbCondicaoUsoItemStateChanged(ItemEvent evt) {
        setConteudoCondicaoUso();
    }

    /**
     * Fills the screen from the current value object and does nothing when it is null. The
     * identifier, status and reason are written only when present.
     */
    @Override
    public void currentObjectToScreen() {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            dataAtualizacao = vo.getDataAtualizacao();
            // The note has to be stored in the field first, because notaPropriaToScreen reads it
            // from there; a null note clears the note fields.
            notaFiscalPropria = vo.getNotaFiscalPropria();
            notaPropriaToScreen();
            txtJustificativa.setText(vo.getJustificativaEvento());
            // JComboBox leaves the selection unchanged when the object is not in the list of an
            // uneditable combo, so a match relies on how CondicaoUsoEvtNFe compares to the loaded
            // items.
            cmbCondicaoUso.setSelectedItem(vo.getCondicaoUso());
            txtNrSequencial.setLong(vo.getNumSeqEvento());
            if (vo.getStatus() != null) {
                txtStatus.setInteger(vo.getStatus().intValue());
            }
            if (vo.getMotivo() != null) {
                txtMotivo.setText(vo.getMotivo());
            }
            // This runs after notaPropriaToScreen, so the key stored on the event overwrites the
            // key just taken from the note.
            txtChaveNFE.setText(vo.getChave());
        }
    }

    /**
     * Always builds a new value object and replaces currentObject with it. An identifier that is
     * empty or not positive is left unset.
     */
    @Override
    public void screenToCurrentObject() {
        EvtNFeCartaCorrecao vo = new EvtNFeCartaCorrecao();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The event date is set to the current time here and is not read from txtDataEvento.
        vo.setDataEvento(new Date());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCondicaoUso((CondicaoUsoEvtNFe) cmbCondicaoUso.getSelectedItem());
        // The 15-character minimum in isValidBeforeSave is checked on this cleaned text, not on
        // what was typed.
        vo.setJustificativaEvento(ToolString.clearSpecialCharacXML(txtJustificativa.getText()));
        vo.setNotaFiscalPropria(notaFiscalPropria);
        // The note number is copied as the text of txtNrNota, which notaPropriaToScreen filled
        // from the selected note.
        vo.setNumeroNota(txtNrNota.getText());
        // a missing note is reported later by isValidBeforeSave
        vo.setChave(notaFiscalPropria != null ? notaFiscalPropria.getChaveNFE() : null);
        // Every saved event is tied to the company of the logged-in session.
        vo.setEmpresa(getLoggedEmpresa());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEvtNFeCartaCorrecaoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }

    /**
     * Only btnPesquisarNotaPropria is registered with this listener in initProperties, so any
     * other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaPropria();
        }
    }

    /**
     * FinderFrame.findOne returns the single chosen note, or null when the search closes without a
     * choice.
     */
    private void findNotaPropria() {
        NotaFiscalPropria n = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (n != null) {
            // Only authorized notes can be chosen; a non-authorized pick shows an error and keeps
            // the previously selected note untouched.
            if (!EnumConstNFeStatus.isStatusAutorizada(n.getStatus().intValue())) {
                DialogsHelper.showError("A nota selecionada não está autorizada!");
            } else {
                notaFiscalPropria = n;
                notaPropriaToScreen();
            }
        } else {
            // Cancelling the finder clears the selected note and its fields.
            clearNotaFiscalPropria();
        }
    }

    /**
     * Reads the client through the unit, client and person chain, so each link in that chain must
     * be non-null for a selected note.
     */
    private void notaPropriaToScreen() {
        if (notaFiscalPropria != null) {
            txtDataEmissao.setCurrentDate(notaFiscalPropria.getDataEmissaoNota());
            txtIdentificadorCliente.setLong(notaFiscalPropria.getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente.setText(notaFiscalPropria.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            txtNrNota.setInteger(notaFiscalPropria.getNumeroNota());
            txtSerieNota.setText(notaFiscalPropria.getSerie());
            txtChaveNFE.setText(notaFiscalPropria.getChaveNFE());
        } else {
            clearNotaFiscalPropria();
        }
    }

    /**
     * Clears the held note and the six fields derived from it. The justification, condition,
     * status and reason are not touched.
     */
    private void clearNotaFiscalPropria() {
        notaFiscalPropria = null;
        txtDataEmissao.clear();
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
        txtNrNota.clear();
        txtSerieNota.clear();
        txtChaveNFE.clear();
    }

    /**
     * Loads every usage condition before the form is used. If the service fails, the error is
     * logged and objects stays null, which leads to the same FrameDependenceException as an empty
     * result, so the form does not go on without conditions.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List objects = null;
        try {
            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getCondicaoUsoEvtNFeDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (objects != null && !objects.isEmpty()) {
            // DefaultComboBoxModel built from a non-empty array selects its first element, so a
            // condition is selected as soon as the model is set.
            DefaultComboBoxModel model = new DefaultComboBoxModel(objects.toArray());
            cmbCondicaoUso.setModel(model);
        } else {
            throw new FrameDependenceException("Nenhuma condição de uso cadastrada.");
        }
    }

    /**
     * Shows the content of the selected condition, or clears the text when nothing is selected.
     */
    private void setConteudoCondicaoUso() {
        CondicaoUsoEvtNFe c = (CondicaoUsoEvtNFe) cmbCondicaoUso.getSelectedItem();
        if (c != null) {
            txtCondicaoUso.setText(c.getConteudo());
        } else {
            txtCondicaoUso.clear();
        }
    }

    /**
     * After the base clear, both date fields are reset to the current time and the carried update
     * timestamp is dropped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEvento.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * Checks the built value object in this order: note, justification present, justification
     * length, condition. The first failure shows a message, moves focus to the matching control
     * and returns false. A null object returns false without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNotaFiscalPropria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Nota Fiscal a ser corrigida!");
            btnPesquisarNotaPropria.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getJustificativaEvento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Justificativa do Evento!");
            txtJustificativa.requestFocus();
            return false;
        } else if (vo.getJustificativaEvento().length() < 15) {
            DialogsHelper.showError("O campo justificativa deve conter ao menos 15 caracteres!");
            txtJustificativa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCondicaoUso());
        if (!retValue) {
            DialogsHelper.showError("Informe a Condição de Uso!");
            cmbCondicaoUso.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * An event with a final status cannot be edited; a null object or a null status falls through
     * to the normal edit.
     */
    @Override
    public void editAction() throws ExceptionService {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo != null) {
            if (vo.getStatus() != null && NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus())) {
                throw new ExceptionService("Não é possível editar este Evento!");
            }
        }
        super.editAction();
    }

    /**
     * Uses the same final-status rule as editAction, so an event that can no longer be edited can
     * no longer be deleted either.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo != null) {
            if (vo.getStatus() != null && NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus())) {
                throw new ExceptionService("Não é possível excluir este Evento!");
            }
        }
        super.deleteAction();
    }

    /**
     * Offers one link, with id 0, that opens LoteEventosNFeFrame; processLink acts on that id.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteEventosNFeFrame.class).setTextoLink("Emitir Eventos").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * For link 0, passes only the listed events whose status is not final, so a list of three
     * events with one final one hands over two. The form, the current object and the list are
     * cleared only after the hand-off, because setList replaces the list that was just read.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {

        if (linkClass.getIdLink() == 0) {
            List notas = new ArrayList();
            for (Object o : getList()) {
                EventoNFe nf = (EventoNFe) o;
                if (!NFeConstStatusEventoNFe.isStatusFinal(nf.getStatus())) {
                    notas.add(nf);
                }

            }
            ((LoteEventosNFeFrame) comp).exibirEventos(notas);
            clearScreen();
            currentObject = null;
            setList(new ArrayList());
        }
    }

    /**
     * setSelectedIndex(0) needs at least one item, which afterShow ensures by throwing when no
     * conditions are loaded.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Preselects the first condition loaded by afterShow.
        cmbCondicaoUso.setSelectedIndex(0);
    }

    /**
     * Offers one menu option, with id 0, that exports event XML through processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento NFe").setIdOption(0));
        return aux;
    }

    /**
     * Passes the whole listed set of events to the export dialog, not just the current object.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            ExportarXMLEventoNFeFrame.showDialog(getList());
        }
    }

    /**
     * Opens the shared report frame with a correction-letter print panel; no current object or
     * list is passed to it here.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame report = RelatoriosBaseFrame.getInstance();
        report.putPanel("Impressão", new ImpressaoCartaCorrecaoEletronicaFrame());
        report.setVisible(true);
    }

}
