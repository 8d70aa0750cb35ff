/*
 * Registers the cancellation event for an authorized NotaFiscalPropria and manages such events on
 * screen. The user picks the note through a finder. validarNota then checks its status, blocked
 * period, moved titles and devolution link, and only a note that passes is copied into read-only
 * fields. currentObjectToScreen and screenToCurrentObject move data between an EvtNFeCancelamento
 * and the fields, with the notaFiscalPropria and dataAtualizacao fields carrying values that have
 * no editable widget. isValidBeforeSave runs before confirmAction hands the object to the core
 * save service. Events with a final status cannot be edited or deleted, and the link and option
 * menus pass events on to batch emission, XML export or event-date update.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.eventonfe.ServiceEventoNFeImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Acts as its own ActionListener, but only the note search button is registered. LinkedClass
 * supplies getLinks and processLink, and OptionMenuClass supplies getOptions and processOption.
 * currentObject, logger and the list used by the link and option handlers come from BasePanel.
 */
public class EvtNFeCancelamentoFrame extends BasePanel implements ActionListener, LinkedClass, OptionMenuClass {
    //Atributos

    private NotaFiscalPropria notaFiscalPropria;
    /**
     * The selected note and the loaded object's update timestamp are kept here because
     * screenToCurrentObject builds a fresh object and has no field to read them from. Without
     * these fields both values would be lost on every save.
     */
    private Timestamp dataAtualizacao;

    protected ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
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
    private SearchEntityFrame pnlUsuario;
    protected ContatoTextField txtChaveNFE;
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
     * initComponents must run first, because initProperties registers the listener on widgets and
     * sets them read-only, which it cannot do before they exist.
     */
    public EvtNFeCancelamentoFrame() {
        initComponents();
        initProperties();
    }

    /**
     * The note fields are made read-only so they change only through findNotaPropria and
     * currentObjectToScreen, never by typing. This runs after initComponents, so the column count
     * set for txtJustificativa here replaces the 20 set there. The sequence number starts at 1,
     * the same value clearScreen restores.
     */
    private void initProperties() {
        btnPesquisarNotaPropria.addActionListener(this);
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtNomeCliente.setReadOnly();
        txtChaveNFE.setReadOnly();
        txtJustificativa.setColumns(1000);
        txtDataEvento.setReadOnly();
        txtNrSequencial.setReadOnly();
        txtNrSequencial.setLong((long) 1);

        // The user panel is read-only, so its value is set only by code: clearScreen puts the
        // logged user there and currentObjectToScreen the event's user.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
    }

    /**
     * Metodo utilizado para inicializar os
     * componentes graficos de tela.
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
        contatoLabel3 = new ContatoLabel();
        txtNrSequencial = new ContatoLongTextField();
        txtDataEvento = new ContatoDateTimeTextField();
        contatoLabel5 = new ContatoLabel();
        txtStatus = new ContatoIntegerTextField();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        pnlUsuario = new SearchEntityFrame();

        // Main grid rows, top to bottom: label, identifier and registration date, event date and
        // sequence label, their fields, note panel, status label, status field, reply text,
        // justification label and text, and the user panel in row 10.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // No gridx or gridy is set, so both stay RELATIVE and this first component lands in the
        // top-left cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset pushes the registration date away from the identifier that
        // shares row 1.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        lblDataEmissao1.setText("Data Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissao1, gridBagConstraints);

        // Inside pnlNota, row 4 holds the search button, rows 5 and 6 hold the series, number,
        // emission date and key labels and fields, and row 9 holds pnlPessoa with the client.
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
        // gridwidth 5 and weightx 2.0 let the button's row take the panel's spare width, so the
        // button stays at the left edge.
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

        // pnlPessoa is placed in pnlNota only after its own children are added; this order does
        // not change the result. It spans 8 columns and 2 rows under the note fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlNota, gridBagConstraints);

        contatoLabel1.setText("Justificativa do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(550, 100));
        jScrollPane1.setPreferredSize(new Dimension(550, 100));

        txtJustificativa.setColumns(20);
        txtJustificativa.setLineWrap(true);
        txtJustificativa.setRows(5);
        txtJustificativa.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtJustificativa);

        // The justification scroll pane sits in row 9 under its label in row 8, with a fixed size
        // of 550 by 100 set above.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Nr Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrSequencial, gridBagConstraints);

        txtDataEvento.setMinimumSize(new Dimension(100, 18));
        txtDataEvento.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEvento, gridBagConstraints);

        contatoLabel5.setText("Cód. Status ");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtStatus, gridBagConstraints);

        // txtMotivo is read-only and only displays the stored reply text. screenToCurrentObject
        // copies that text back unchanged.
        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        txtMotivo.setReadOnly();
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane4, gridBagConstraints);

        // weightx and weighty of 1.0 on the last row give all spare space to the user panel, which
        // keeps the other components packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDataEvento.setCurrentDate(vo.getDataEvento());
            dataAtualizacao = vo.getDataAtualizacao();
            notaFiscalPropria = vo.getNotaFiscalPropria();
            notaPropriaToScreen();
            // The justification passes through clearSpecialCharacXML on display as well as when
            // saved.
            txtJustificativa.setText(ToolString.clearSpecialCharacXML(vo.getJustificativaEvento()));
            txtNrSequencial.setLong(vo.getNumSeqEvento());
            txtStatus.setInteger(vo.getStatus().intValue());
            txtMotivo.setText(vo.getMotivo());
            txtChaveNFE.setText(vo.getChave());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
        }
    }

    @Override
    public void screenToCurrentObject() {
        EvtNFeCancelamento vo = new EvtNFeCancelamento();
        // An identifier of null or 0 or less is left unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The event date is the moment of conversion, so the value shown in txtDataEvento is not
        // copied back. The option handled by atualizarDataEvento sets it another way.
        vo.setDataEvento(new Date());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setJustificativaEvento(ToolString.clearSpecialCharacXML(txtJustificativa.getText()));
        vo.setNotaFiscalPropria(notaFiscalPropria);
        vo.setNumSeqEvento(txtNrSequencial.getLong());
        vo.setMotivo(txtMotivo.getText());
        // The status shown as an int is narrowed to short for the value object; a code such as 135
        // keeps its value.
        vo.setStatus(txtStatus.getInteger().shortValue());
        vo.setNumeroNota(txtNrNota.getText());
        vo.setChave(txtChaveNFE.getText());
        // The company comes from the logged session rather than from the selected note.
        vo.setEmpresa(getLoggedEmpresa());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEvtNFeCancelamentoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEvento.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaPropria();
        }
    }

    /**
     * The finder result goes straight into notaFiscalPropria. A rejected note, or no selection at
     * all, is removed by clearNotaFiscalPropria, which also nulls the field, so a previous valid
     * choice does not survive a failed search.
     */
    private void findNotaPropria() {
        notaFiscalPropria = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (notaFiscalPropria != null) {
            if (validarNota()) {
                notaPropriaToScreen();
            } else {
                clearNotaFiscalPropria();
            }
        } else {
            clearNotaFiscalPropria();
        }
    }

    /**
     * The checks run in a fixed order: authorized status, blocked period, moved titles, then
     * devolution link. The first failure shows its own message and returns false, and only a note
     * that passes all four returns true. existeDependenciasTitulos shows its own message, so none
     * is shown for that case here.
     */
    private boolean validarNota() {
        try {
            if ((notaFiscalPropria != null) && (notaFiscalPropria.getStatus() != null) && (EnumConstNFeStatus.isStatusAutorizada(notaFiscalPropria.getStatus().intValue()))) {
                if (verificarBloqueio(notaFiscalPropria)) {
                    DialogsHelper.showError("Nota fiscal encontra-se em um período que já foi bloqueado.");
                    return false;
                }
                if (existeDependenciasTitulos(notaFiscalPropria)) {
                    return false;
                }
                if (notaFiscalPropria.getDevolucaoVendas() == null) {
                    return true;
                } else {
                    DialogsHelper.showError("Nota fiscal foi gerada através de uma Devolução de Vendas/Compras, primeiro desvincule a nota da devolução!\n Id. Devolução: " + notaFiscalPropria.getDevolucaoVendas().getIdentificador());
                    return false;
                }
            } else {
                DialogsHelper.showError("O status da nota é inválido para efetuar o cancelamento. Para cancelar a nota a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            // When the status, blocking or devolution check throws, the note is rejected and the
            // cancellation is not prepared.
            return false;
        }
    }

    /**
     * Asks the NotaFiscalPropria service command findbloqueioNotas, passing the note's company and
     * emission date. It returns true when that date falls in a blocked period. Service errors
     * reach the caller as ExceptionService, and validarNota turns them into a rejection.
     */
    public boolean verificarBloqueio(NotaFiscalPropria np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissaoNota());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }

    /**
     * Copies the emission date, client identifier and name, number, series and NFe key from the
     * note into the read-only fields. The client is reached through
     * getUnidadeFatCliente().getCliente(). With no note it delegates to clearNotaFiscalPropria, so
     * the fields never show stale data.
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
     * Resets only the note-related state: the field and the six widgets filled by
     * notaPropriaToScreen. Justification, status and user are left as they are.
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

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEvento.setCurrentDate(new Date());
        dataAtualizacao = null;
        notaFiscalPropria = null;
        txtNrSequencial.setLong((long) 1);
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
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
        }

        // The length is counted on the text already passed through clearSpecialCharacXML. A
        // 14-character justification is rejected, and one of 15 passes.
        if (vo.getJustificativaEvento().length() < 15) {
            DialogsHelper.showError("O campo justificativa deve conter ao menos 15 caracteres!");
            txtJustificativa.requestFocus();
            return false;
        }

        if (!TextValidation.validateRequired(vo.getUsuario())) {
            DialogsHelper.showError("Usuário é obrigatório!");
            pnlUsuario.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // Titles are checked again at save time, so a title moved after the note was selected
        // still blocks the cancellation.
        try {
            if (!existeDependenciasTitulos(vo.getNotaFiscalPropria())) {
                return true;
            }
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    /**
     * Walks every payment entry of the note and each of its titles, and stops at the first title
     * the overload below reports. It shows a message naming that title's identifier and returns
     * true. A note whose payment entries hold no titles returns false.
     */
    private boolean existeDependenciasTitulos(NotaFiscalPropria vo) throws ExceptionService {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (existeDependenciasTitulos(t)) {
                    DialogsHelper.showError("Não é possível gerar o Cancelamento para esta Nota Fiscal. O título " + t.getIdentificador() + " já foi movimentado (Baixa/Borderô/Ap.Comissão). Desfaça o movimento antes de cancelar!");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void editAction() throws ExceptionService {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo != null) {
            if ((vo.getStatus() != null) && (NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus()))) {
                throw new ExceptionService("Não é possível editar este Evento!");
            }
        }
        super.editAction();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo != null) {
            if ((vo.getStatus() != null) && (NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus()))) {
                throw new ExceptionService("Não é possível excluir este Evento!");
            }
        }
        super.deleteAction();
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteEventosNFeFrame.class)
                .setTextoLink("Emitir Eventos")
                .setIdLink(0)
                .setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        switch (linkClass.getIdLink()) {
            case 0: {
                List notas = new ArrayList();
                boolean statusFinal = false;
                for (Object o : getList()) {
                    EventoNFe nf = (EventoNFe) o;
                    if (!NFeConstStatusEventoNFe.isStatusFinal(nf.getStatus())) {
                        notas.add(nf);
                    } else {
                        statusFinal = true;
                    }
                }
                ((LoteEventosNFeFrame) comp).exibirEventos(notas);
                clearScreen();
                currentObject = null;
                setList(new ArrayList());
                if (statusFinal) {
                    DialogsHelper.showError("Alguns eventos não foram adicionados, pois eles estão com status final, não permitindo nenhum tipo de alteração!");
                }
                break;
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void initializeObject(Object o) {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) o;
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento NFe").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Data Evento NFe").setIdOption(1));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            ExportarXMLEventoNFeFrame.showDialog(getList());
        } else if (option.getIdOption() == 1) {
            atualizarDataEvento();
        }
    }

    /**
     * Asks the title service command verificaDependenciasTitulo whether the title has already been
     * moved. The result comes back as a Boolean under the request attribute titulo.
     */
    private boolean existeDependenciasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
            // When the dependency lookup fails, the title counts as having dependencies, so the
            // cancellation is blocked by this title.
            return true;
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("evtNFeCancelamento", currentObject);
        currentObject = CoreServiceFactory.getCoreServiceEvtNfeCancelamento().execute(request, "salvarEvtCancelamento");
    }

    /**
     * The event date can be changed only when an event is selected and its status is not final.
     * Each failed guard shows an info message and returns.
     */
    private void atualizarDataEvento() {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo == null) {
            showInfo("Selecione um evento para ser alterado a data!");
            return;
        }
        if (NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus())) {
            showInfo("Não é possível alterar este evendo devido ao seu status!");
            return;
        }

        Date dataEvento = DialogsHelper.showInputDate("Informe a data do evento a ser atualizada! Deve ser menor ou igual a data atual!");

        // When no date comes back from the dialog, nothing is changed.
        if (dataEvento != null) {
            vo.setDataEvento(dataEvento);
            // The change is saved directly through the service bean from the Spring context,
            // without isValidBeforeSave or confirmAction. The returned object is shown again
            // through currentObjectToScreen.
            ServiceEventoNFeImpl service = (ServiceEventoNFeImpl) ConfApplicationContext.getBean(ServiceEventoNFeImpl.class);
            currentObject = service.saveOrUpdate(vo);
            currentObjectToScreen();
        }
    }
}
