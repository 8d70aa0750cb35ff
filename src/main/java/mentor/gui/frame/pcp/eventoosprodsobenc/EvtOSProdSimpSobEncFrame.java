/*
 * Swing panel for recording a simplified production event (opening and closing time, event type,
 * work shift and one collaborator) against a subdivision (SubOS) of a made-to-order service order.
 * The user identifies the collaborator, then the SubOS by OS code plus SubOS number, by a 12-digit
 * barcode or by a search dialog, then the event type by code or from the list. Once SubOS, event
 * type and collaborator are all known, the panel asks the service for a matching open event and,
 * if one exists, loads it so it can be closed. Saving turns the screen into a new entity,
 * validates it against the PCP options, persists it and resets the screen. A background thread
 * keeps the opening date at the current time while no OS is loaded.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.constants.enums.eventoosproducao.EnumConstOrigemEventoOSProd;
import com.touchcomp.basementor.constants.enums.opcoespcp.EnumConstOpcoesPCPOP;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorEvtOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoespcp.HelperOpcoesPCP;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.eventoossobencomenda.UtilEventoOsSobEncomenda;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Builds on BasePanel's currentObject, clearScreen, initializeObject and getBean. It keeps the
 * SubOS, the collaborator link and the loaded event's audit fields in its own fields, because the
 * screen controls cannot hold them.
 */
public class EvtOSProdSimpSobEncFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * SubOS currently on screen. It is null until a lookup finds an OS that is still open. It is
     * read by the open-event lookup, by screenToCurrentObject and by getCodigoBarras through the
     * OS and SubOS fields.
     */
    private SubdivisaoOSProdSobEnc subDivisaoOSProd;
    /**
     * Identifier of the event loaded by currentObjectToScreen. It is copied into every entity that
     * screenToCurrentObject builds, is null for a new event, and is reset by clearScreen.
     */
    private Long idEvento;
    private Timestamp dataAtualizacao;
    /**
     * Creation date of a loaded event. screenToCurrentObject uses the current time instead when
     * this is null.
     */
    private Date dataCadastro;
    /**
     * The single collaborator link the screen works with. screenToCurrentObject sends a list that
     * holds only this entry, or no entry at all. It is replaced on each successful collaborator
     * lookup.
     */
    private ColaboradorEvtOsProdSobEnc colaborador;
    /**
     * Thread started by initChangeTimer. removeNotify sets it to null so that addNotify knows it
     * must start a new one.
     */
    private Thread changeTimer;
    /**
     * Read by the timer thread every second. While it is false the opening date follows the clock.
     * subDivOSProducaoToScreen sets it to true and startNewEvent sets it back to false.
     */
    private boolean osAberta = false;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarOrdemProducao;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoBarras;
    private ContatoList listEventos;
    private ContatoLongTextField txtCodOS;
    private ContatoTextField txtCodigoBarras;
    private ContatoLongTextField txtCodigoEvento;
    private ContatoTextField txtColaborador;
    private ContatoTextArea txtDadosOS;
    private ContatoTextField txtDadosUltOs;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoTextField txtDescricaoOrdemServicoProducao;
    private ContatoTextField txtFaseProdutiva;
    private ContatoDoubleTextField txtHorasTotaisEvento;
    private ContatoLongTextField txtIDColaborador;
    private ContatoShortTextField txtSubCodOS;

    /**
     * Creates new form
     */
    public EvtOSProdSimpSobEncFrame() {
        // The components must exist before the focus request and the timer, because the timer
        // writes to txtDataAbertura right away.
        initComponents();
        putClientProperty("ACCESS", -10);
        txtCodOS.requestFocus();
        // The first timer starts here. addNotify only starts another one after removeNotify has
        // cleared the field.
        initChangeTimer();
    }

    /**
     * Lays out four blocks on the panel's grid: the shift combo, the collaborator block (code,
     * name, last closed event), the OS block (barcode, OS code, SubOS, description, phase,
     * details, event list, event code) and the dates block with the Save and Cancel buttons.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listEventos = new ContatoList();
        contatoLabel1 = new ContatoLabel();
        txtCodigoEvento = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtDescricaoOrdemServicoProducao = new ContatoTextField();
        btnPesquisarOrdemProducao = new ContatoButton();
        txtCodOS = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        txtSubCodOS = new ContatoShortTextField();
        txtFaseProdutiva = new ContatoTextField();
        lblCodigoBarras = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        txtDadosOS = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataFechamento = new ContatoDateTimeTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtHorasTotaisEvento = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        txtColaborador = new ContatoTextField();
        txtIDColaborador = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDadosUltOs = new ContatoTextField();
        cmbTurnoTrabalho = new ContatoComboBox();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(500, 150));
        jScrollPane1.setPreferredSize(new Dimension(500, 150));

        listEventos.setFont(new Font("SansSerif", 1, 14)); // NOI18N
        listEventos.setMinimumSize(new Dimension(500, 300));
        listEventos.setPreferredSize(new Dimension(500, 300));
        // Selecting in the list does nothing by itself. The open-event lookup runs from the focus
        // listener below, when the list loses focus.
        listEventos.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listEventosValueChanged(evt);
            }
        });
        // Leaving the list with a type selected triggers the open-event search, as long as a SubOS
        // and a collaborator are already set.
        listEventos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                listEventosFocusLost(evt);
            }
        });
        jScrollPane1.setViewportView(listEventos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Código Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        txtCodigoEvento.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtCodigoEvento.setMinimumSize(new Dimension(120, 40));
        txtCodigoEvento.setPreferredSize(new Dimension(120, 40));
        // Typing an event code and leaving the field selects the list entry with that identifier,
        // runs the open-event search, and finally moves the focus to the opening date.
        txtCodigoEvento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoEventoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigoEvento, gridBagConstraints);

        contatoPanel1.setMaximumSize(new Dimension(710, 90));
        contatoPanel1.setMinimumSize(new Dimension(710, 90));
        contatoPanel1.setPreferredSize(new Dimension(710, 90));

        contatoLabel4.setText("Cód. OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // Display only. subDivOSProducaoToScreen fills it with the SubOS description.
        txtDescricaoOrdemServicoProducao.setEnabled(false);
        txtDescricaoOrdemServicoProducao.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtDescricaoOrdemServicoProducao.setMinimumSize(new Dimension(250, 40));
        txtDescricaoOrdemServicoProducao.setPreferredSize(new Dimension(250, 40));
        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoOrdemServicoProducao, gridBagConstraints);

        btnPesquisarOrdemProducao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOrdemProducao.setText("Pesquisar");
        btnPesquisarOrdemProducao.setMinimumSize(new Dimension(130, 40));
        btnPesquisarOrdemProducao.setPreferredSize(new Dimension(130, 40));
        // Opens a SubOS search dialog instead of the typed lookup. Closed orders are rejected
        // there as well.
        btnPesquisarOrdemProducao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarOrdemProducaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarOrdemProducao, gridBagConstraints);

        txtCodOS.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtCodOS.setMinimumSize(new Dimension(100, 40));
        txtCodOS.setPreferredSize(new Dimension(100, 40));
        // Leaving the OS code field starts the lookup, but procuraOsProducao does nothing until a
        // SubOS number above zero is present. The lookup therefore really runs when the SubOS
        // field is left.
        txtCodOS.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCodOS, gridBagConstraints);

        contatoLabel9.setText("Cód. SUBOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtSubCodOS.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtSubCodOS.setMaximumSize(new Dimension(70, 40));
        txtSubCodOS.setMinimumSize(new Dimension(70, 40));
        txtSubCodOS.setPreferredSize(new Dimension(70, 40));
        txtSubCodOS.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtSubCodOSFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSubCodOS, gridBagConstraints);

        // Display only. It shows the productive cell and phase of the SubOS, and only when the
        // SubOS has a phase.
        txtFaseProdutiva.setEnabled(false);
        txtFaseProdutiva.setFont(new Font("SansSerif", 1, 14)); // NOI18N
        txtFaseProdutiva.setMinimumSize(new Dimension(250, 30));
        txtFaseProdutiva.setPreferredSize(new Dimension(250, 40));
        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(txtFaseProdutiva, gridBagConstraints);

        lblCodigoBarras.setText("Codigo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblCodigoBarras, gridBagConstraints);

        txtCodigoBarras.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtCodigoBarras.setMaximumSize(new Dimension(150, 40));
        txtCodigoBarras.setMinimumSize(new Dimension(150, 40));
        txtCodigoBarras.setPreferredSize(new Dimension(150, 40));
        // Leaving the barcode field splits the code into OS code and SubOS number and runs the
        // same lookup as typing them.
        txtCodigoBarras.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoBarrasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(166, 70));
        jScrollPane2.setPreferredSize(new Dimension(166, 70));

        // Read-only details of the loaded SubOS. findOSByCodigoBarras checks whether this text is
        // empty to tell if the lookup filled the screen.
        txtDadosOS.setEditable(false);
        txtDadosOS.setColumns(20);
        txtDadosOS.setRows(5);
        jScrollPane2.setViewportView(txtDadosOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel2.setText("Data de Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);
        // The PCP option is read only once, while the panel is built. A later change to the option
        // takes effect only when a new panel is created.
        if (!permitirEditarDataAbertura()) {
            txtDataAbertura.setEnabled(false);
        }

        txtDataAbertura.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtDataAbertura.setMinimumSize(new Dimension(200, 35));
        txtDataAbertura.setPreferredSize(new Dimension(200, 35));
        // Changing either date recalculates the hours field.
        txtDataAbertura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataAbertura, gridBagConstraints);

        txtDataFechamento.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtDataFechamento.setMinimumSize(new Dimension(200, 35));
        txtDataFechamento.setPreferredSize(new Dimension(200, 35));
        txtDataFechamento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFechamentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFechamento, gridBagConstraints);

        contatoLabel3.setText("Data de Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel8.setText("Horas em Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        // Never typed in. calculaHoraTotalEvento fills it, or currentObjectToScreen fills it from
        // the stored event.
        txtHorasTotaisEvento.setEnabled(false);
        txtHorasTotaisEvento.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtHorasTotaisEvento.setMinimumSize(new Dimension(140, 30));
        txtHorasTotaisEvento.setPreferredSize(new Dimension(140, 30));
        txtHorasTotaisEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtHorasTotaisEvento, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/images60/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setFocusable(true);
        btnCancelar.setMinimumSize(new Dimension(140, 40));
        btnCancelar.setPreferredSize(new Dimension(140, 40));
        // Cancel discards everything on screen and starts a fresh event through startNewEvent.
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/images60/save.png")));
        btnConfirmar.setText("Salvar");
        btnConfirmar.setFocusable(true);
        btnConfirmar.setMinimumSize(new Dimension(140, 40));
        btnConfirmar.setPreferredSize(new Dimension(140, 40));
        // Save runs the screen-to-entity, validation and save sequence in
        // btnConfirmarActionPerformed().
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        contatoPanel2.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoPanel4, gridBagConstraints);

        txtColaborador.setEnabled(false);
        txtColaborador.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtColaborador.setMinimumSize(new Dimension(450, 40));
        txtColaborador.setPreferredSize(new Dimension(450, 40));
        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtColaborador, gridBagConstraints);

        txtIDColaborador.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtIDColaborador.setMinimumSize(new Dimension(120, 40));
        txtIDColaborador.setPreferredSize(new Dimension(120, 40));
        txtIDColaborador.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIDColaboradorFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIDColaborador, gridBagConstraints);

        contatoLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Colaborador");
        contatoPanel5.add(contatoLabel6, new GridBagConstraints());

        txtDadosUltOs.setEnabled(false);
        txtDadosUltOs.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        txtDadosUltOs.setMinimumSize(new Dimension(450, 30));
        txtDadosUltOs.setPreferredSize(new Dimension(450, 30));
        txtDescricaoOrdemServicoProducao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(txtDadosUltOs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel5, gridBagConstraints);

        // Starts empty. afterShow fills it with the work shifts ordered by description and selects
        // the first one.
        cmbTurnoTrabalho.setPreferredSize(new Dimension(250, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(cmbTurnoTrabalho, gridBagConstraints);
    }

    /**
     * Returns true when the PCP options exist and the editing option is either absent (null) or
     * affirmative. It returns false when the options object is null or the option holds a negative
     * value. For example, an option value of null enables the field, while a value that
     * isAffirmative rejects disables it.
     */
    private Boolean permitirEditarDataAbertura() {
        OpcoesPCP opcoes = StaticObjects.getOpcoesPCP();
        if (opcoes != null) {
            HelperOpcoesPCP helper = (HelperOpcoesPCP) Context.get(HelperOpcoesPCP.class);

            // Reads the option from the item list that the helper builds from the logged-in
            // company's PCP options, converted to Short.
            Short permiteEditarDataAbert = (Short) CompOpcoes.getOption(helper.build(opcoes).getItens(), EnumConstOpcoesPCPOP.PERMITIR_EDITAR_DATA_HORA_APONTAMENTO, Short.class);

            if (permiteEditarDataAbert == null || ToolMethods.isAffirmative(permiteEditarDataAbert)) {
                return true;
            }
        }

        return false;
    }

    private void btnPesquisarOrdemProducaoActionPerformed(ActionEvent evt) {
        btnProcuraSubDivOsProducao();
    }

    /**
     * Both the OS code and the SubOS fields use the same lookup, so the order in which they are
     * filled does not matter.
     */
    private void txtCodOSFocusLost(FocusEvent evt) {
        procuraOsProducao();
    }

    private void txtSubCodOSFocusLost(FocusEvent evt) {
        procuraOsProducao();
    }

    private void txtDataAberturaFocusLost(FocusEvent evt) {
        calculaHoraTotalEvento();
    }

    private void txtDataFechamentoFocusLost(FocusEvent evt) {
        calculaHoraTotalEvento();
    }

    /**
     * Delegates to the no-argument overload, which holds the save logic.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * The lookup inside txtCodigoEventoFocusLost may move the focus to the closing date when it
     * loads an open event. Because focusDataAbertura runs afterwards, the opening date always ends
     * up with the focus.
     */
    private void txtCodigoEventoFocusLost(FocusEvent evt) {
        txtCodigoEventoFocusLost();
        focusDataAbertura();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        startNewEvent();
    }

    private void listEventosValueChanged(ListSelectionEvent evt) {

    }

    private void listEventosFocusLost(FocusEvent evt) {
        procurarEventoDoTipoNaoFechado();
    }

    private void txtIDColaboradorFocusLost(FocusEvent evt) {
        txtIDColaboradorFocusLost();
    }

    private void txtCodigoBarrasFocusLost(FocusEvent evt) {
        findOSByCodigoBarras();
    }

    /**
     * Replaces the list model with a new DefaultListModel holding every element in order.
     * txtCodigoEventoFocusLost casts the model back to DefaultListModel, so any other model type
     * would break that lookup.
     */
    private void showTiposEventos(Collection dados) {
        DefaultListModel d = new DefaultListModel();

        for (Object o : dados) {
            d.addElement(o);
        }
        listEventos.setModel(d);
    }

    /**
     * Runs only when the SubOS number is present and greater than zero. An OS that is still open
     * fills the screen and then tries to load a matching open event. A closed OS shows an error
     * and clears the SubOS. If the search returns null, the SubOS fields are simply cleared.
     */
    private void procuraOsProducao() {
        if ((txtSubCodOS.getShort() != null)
                && (txtSubCodOS.getShort() > 0)) {
            try {
                // The OS code may still be null here. The utility receives it together with the
                // logged-in company and the PCP options.
                setSubDivisaoOSProd(OrdemServicoProdSobEncUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesPCP()));
                if (getSubDivisaoOSProd() == null) {
                    clearSubDivOSProducao();
                    return;
                }

                if (getSubDivisaoOSProd().getOrdemServicoProdSobEnc().getDataFechamento() == null) {
                    subDivOSProducaoToScreen();
                    // The focus goes to the event code first. If procurarEventoDoTipoNaoFechado
                    // then loads an open event, it moves the focus on to the closing date.
                    txtCodigoEvento.requestFocus();
                    procurarEventoDoTipoNaoFechado();
                    return;
                }
                DialogsHelper.showError("OS já fechada.");
                setSubDivisaoOSProd(null);
                clearSubDivOSProducao();

            } catch (OrdemServicoProducaoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearSubDivOSProducao();
                txtCodOS.requestFocus();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearSubDivOSProducao();
            }
        }
    }

    /**
     * Copies the SubOS onto the screen and sets osAberta to true, which stops the timer from
     * overwriting the opening date. With no SubOS it only sets osAberta back to false.
     */
    private void subDivOSProducaoToScreen() {
        if (getSubDivisaoOSProd() != null) {
            txtCodOS.setLong(getSubDivisaoOSProd().getOrdemServicoProdSobEnc().getCodigo());
            txtSubCodOS.setShort(getSubDivisaoOSProd().getNrOrdem());
            txtDescricaoOrdemServicoProducao.setText(getSubDivisaoOSProd().getDescricao());
            if (getSubDivisaoOSProd().getFaseProdutiva() != null) {
                // The phase text is the cell description, two spaces, then the phase's auxiliary
                // description.
                txtFaseProdutiva.setText(getSubDivisaoOSProd().getFaseProdutiva().getCelulaProdutiva().getDescricao() + "  " + getSubDivisaoOSProd().getFaseProdutiva().getDescricaoAuxiliar());
            }
            txtDadosOS.setText(getSubDivisaoOSProd().getDescricao() + "\n" + getSubDivisaoOSProd().getOrdemServicoProdSobEnc().getDescricaoServico());
            setOsAberta(true);
        } else {
            setOsAberta(false);
        }
    }

    /**
     * Clears only the SubOS number and the description. The OS code, phase, details text, the
     * subDivisaoOSProd field and osAberta are left as they are.
     */
    private void clearSubDivOSProducao() {
        txtSubCodOS.clear();
        txtDescricaoOrdemServicoProducao.clear();
    }

    /**
     * A null result means the dialog returned nothing, and the SubOS fields are cleared. A SubOS
     * whose OS has a closing date is rejected and dropped. Otherwise the screen is filled and the
     * open-event search runs.
     */
    private void btnProcuraSubDivOsProducao() {
        try {
            setSubDivisaoOSProd(OrdemServicoProdSobEncUtilities.findSubDivOrdemServicoProducaoSobEnc(null));
            if (getSubDivisaoOSProd() == null) {
                clearSubDivOSProducao();
                return;
            }

            if (getSubDivisaoOSProd().getOrdemServicoProdSobEnc().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                setSubDivisaoOSProd(null);
                clearSubDivOSProducao();
                return;
            }

            subDivOSProducaoToScreen();
            procurarEventoDoTipoNaoFechado();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSubDivOSProducao();
        }
    }

    private void calculaHoraDeAbertura() {

    }

    /**
     * Converts the millisecond difference between the closing and opening dates into decimal
     * hours. For example, opening at 08:00 and closing at 10:30 gives 9,000,000 ms, then 9,000 s,
     * then 150 min, then 2.5 hours. A closing time earlier than the opening time gives a negative
     * value. If either date is missing, the result is 0.0.
     */
    private void calculaHoraTotalEvento() {
        Date dtEnce = txtDataFechamento.getCurrentDate();
        Date dtAber = txtDataAbertura.getCurrentDate();
        if ((dtEnce != null) && (dtAber != null)) {
            long dif = dtEnce.getTime() - dtAber.getTime();
            txtHorasTotaisEvento.setDouble((dif / 1000d / 60d / 60d));
        } else {
            txtHorasTotaisEvento.setDouble(0.0);
        }
    }

    /**
     * Loads every event type into the list and every work shift into the combo, then selects the
     * first shift. An empty result for either throws FrameDependenceException with a link to the
     * event type frame, which blocks the screen. startNewEvent calls this again, so each new event
     * reloads both lists and resets the shift to the first entry.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            super.afterShow();
            Collection dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO());
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            showTiposEventos(dados);

            dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "descricao");
            if ((dados == null) || (dados.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class).setTexto("Primeiro Cadastre os Turnos de trabalho."));
            }
            cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
            cmbTurnoTrabalho.setSelectedIndex(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Service errors are logged and rethrown as a dependence failure. The text carries the
            // service message after the fixed prefix.
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Eventos." + ex.getMessage());
        }
    }

    /**
     * Fills the screen from currentObject when it is not null. The event must have a SubOS,
     * because its OS code and number are read without a null check. Only the first collaborator
     * link is loaded. If the event has none, the previously held collaborator stays and is shown
     * again.
     */
    @Override
    public void currentObjectToScreen() {
        EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
        if (vo != null) {
            idEvento = vo.getIdentificador();
            dataAtualizacao = vo.getDataAtualizacao();
            dataCadastro = vo.getDataCadastro();
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            setSubDivisaoOSProd(vo.getSubdivisaoOSProdSobEnc());
            txtHorasTotaisEvento.setDouble(vo.getHoraEvento());

            // Selection matches by the list elements' equality with the stored type, and the list
            // scrolls to the selected entry.
            listEventos.setSelectedValue(vo.getTipoEvento(), true);
            if (vo.getTipoEvento() != null) {
                txtCodigoEvento.setLong(vo.getTipoEvento().getIdentificador());
            }

            txtCodOS.setLong(getSubDivisaoOSProd().getOrdemServicoProdSobEnc().getCodigo());
            txtSubCodOS.setShort(getSubDivisaoOSProd().getNrOrdem());

            if ((vo.getColaboradoresEvtProd() != null) && (!vo.getColaboradoresEvtProd().isEmpty())) {
                colaborador = vo.getColaboradoresEvtProd().get(0);
            }
            // Showing the collaborator also queries the collaborator's last closed event for the
            // info line.
            colaboradorToScreen();
            cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
            txtCodigoBarras.setText(vo.getCodigoBarras());
        }
    }

    /**
     * Builds a new entity on every call instead of editing currentObject. It carries over the
     * saved identifier and audit dates, marks the event as simplified origin with appointment type
     * 1, and attaches the held collaborator link. The link is given a back reference to this new
     * entity.
     */
    @Override
    public void screenToCurrentObject() {
        EventoOsProdSobEnc vo = new EventoOsProdSobEnc();

        vo.setIdentificador(idEvento);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setTipoEvento((TipoEvento) listEventos.getSelectedValue());
        // A new event gets the current time as its creation date. A loaded event keeps the date it
        // was created with.
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        vo.setSubdivisaoOSProdSobEnc(getSubDivisaoOSProd());
        // Without a SubOS the save stops at isValidBeforeSave, which asks for it.
        if (getSubDivisaoOSProd() != null) {
            vo.setFaseProdutiva(getSubDivisaoOSProd().getFaseProdutiva());
        }
        vo.setHoraEvento(txtHorasTotaisEvento.getDouble());
        vo.setTipoApontEvento((short) 1);
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
        List aux = new ArrayList();

        if (colaborador != null) {
            colaborador.setEventoOsProdSobEnc(vo);
            aux.add(colaborador);
        }

        vo.setColaboradoresEvtProd(aux);
        // The stored barcode is rebuilt from the OS and SubOS fields, not taken from the barcode
        // field.
        vo.setCodigoBarras(getCodigoBarras());
        vo.setOrigemEvento(EnumConstOrigemEventoOSProd.SIMPLIFICADO.getValue());
        currentObject = vo;
    }

    /**
     * After the base clear, this resets the state the base panel cannot see: the SubOS, the loaded
     * event's identifier and dates, and the collaborator. The opening date is set to the current
     * time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setSubDivisaoOSProd(null);
        txtDataAbertura.setCurrentDate(new Date());
        idEvento = null;
        dataAtualizacao = null;
        dataCadastro = null;
        clearColaborador();
        colaborador = null;
    }

    @Override
    public void getFirstFocus() {
        txtCodOS.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdSobEncDAO();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and usually
     * focuses the field at fault. The order is: SubOS, shift, event type, opening date, other open
     * events, the same-day rule and the collaborator access code. When the collaborator option is
     * off, the final return is the true left by the opening-date check.
     */
    @Override
    public boolean isValidBeforeSave() {
        EventoOsProdSobEnc vo = (EventoOsProdSobEnc) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getSubdivisaoOSProdSobEnc());
        if (!retValue) {
            DialogsHelper.showError("Campo SubOS é obrigatório.");
            txtCodOS.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue) {
            DialogsHelper.showError("Campo Turno de trabalho é obrigatório.");
            cmbTurnoTrabalho.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Evento é obrigatório.");
            txtCodigoEvento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataAbertura());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Abertura é obrigatório.");
            txtDataAbertura.requestFocus();
            return false;
        }
        // Stops the save when another open event blocks this one. getOutraOsEvtAberto shows its
        // own message.
        if (!getOutraOsEvtAberto(vo)) {
            return false;
        }
        // With the same-day option set to 1, the opening date must be today, and any closing date
        // must fall on the same day as the opening.
        if ((StaticObjects.getOpcoesPCP().getBloquearEvtForaDia() != null)
                && (StaticObjects.getOpcoesPCP().getBloquearEvtForaDia() == 1)) {
            // Both dates are formatted as ddMMyyyy and parsed to int. Two values are equal only
            // for the same calendar day, so the time of day plays no part.
            int diaAbert = new Integer(DateUtil.dateToStr(vo.getDataAbertura(), "ddMMyyyy"));
            int diaAtual = new Integer(DateUtil.dateToStr(new Date(), "ddMMyyyy"));
            if (diaAbert != diaAtual) {

                DialogsHelper.showError("Você não pode realizar um evento diferente do dia atual. Consulte o administrador para realizá-lo.");
                return false;
            }
            if (vo.getDataFechamento() != null) {
                int diaFech = new Integer(DateUtil.dateToStr(vo.getDataFechamento(), "ddMMyyyy"));
                if (diaAbert != diaFech) {

                    DialogsHelper.showError("Você não pode finalizar um evento com dia de abertura diferente do dia de fechamento. Consulte o administrador para fechá-lo.");
                    return false;
                }
            }
        }

        // With the collaborator option set to 1, a collaborator is required, and the user must
        // type an access code that matches that collaborator's stored code.
        if ((StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() != null)
                && (StaticObjects.getOpcoesPCP().getObrigarInformarColEvtProd() == 1)) {
            if ((vo.getColaboradoresEvtProd() == null) || (vo.getColaboradoresEvtProd().isEmpty())) {
                DialogsHelper.showError("Informe o colaborador.");
                txtIDColaborador.requestFocus();
                return false;
            }

            String inf = DialogsHelper.showInputPassword("Informe seu código de acesso.");
            retValue = TextValidation.validateRequired(inf);
            if (!retValue) {
                DialogsHelper.showError("Você deve informar seu código de acesso para registrar este evento.");
                return false;
            }

            // Only the first collaborator link is checked. A collaborator with no stored code
            // cannot register events while this option is on.
            retValue = TextValidation.validateRequired(vo.getColaboradoresEvtProd().get(0).getColaborador().getSenhaAcessoColab());
            if (!retValue) {
                DialogsHelper.showError("O código de acesso deste colaborador não foi definido.");
                return false;
            }

            // The typed and stored codes are compared ignoring letter case.
            retValue = inf.equalsIgnoreCase(vo.getColaboradoresEvtProd().get(0).getColaborador().getSenhaAcessoColab());
            if (!retValue) {
                DialogsHelper.showError("Os códigos de acesso não conferem.");
                return false;
            }
        }

        return retValue;
    }

    /**
     * The order matters. The entity must be built before it is validated, and the screen is reset
     * before showUltEvento so that the refill it does survives the clear. Any failure during the
     * save is logged and shown, and the screen keeps its data so the user can retry.
     */
    private void btnConfirmarActionPerformed() {
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                ServiceEventoOsProdSobEncImpl service = getBean(ServiceEventoOsProdSobEncImpl.class);
                // currentObject is replaced with the entity the service returns.
                currentObject = service.saveOrUpdate((EventoOsProdSobEnc) currentObject);
                startNewEvent();
                showUltEvento((EventoOsProdSobEnc) currentObject);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o Evento.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Asks the service operation procurarEventoOsAberto for an open event that matches the
     * attributes in the context. If one is found, it is loaded and shown, the identifying fields
     * are disabled, and the closing date is set to now and focused, so the user only confirms the
     * closing. When nothing is found, the screen is left unchanged.
     */
    private void procurarEventoDoTipoNaoFechado(CoreRequestContext r) {
        try {
            EventoOsProdSobEnc e = (EventoOsProdSobEnc) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, "procurarEventoOsAberto");
            if (e != null) {
                currentObject = e;
                // Loads the entity's related data before currentObjectToScreen reads the SubOS,
                // the type and the collaborators.
                initializeObject(e);
                currentObjectToScreen();
                bloquearCampos(false);
                txtDataFechamento.setCurrentDate(new Date());
                txtDataFechamento.requestFocus();
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos da Ordem de Produção.");
        }
    }

    /**
     * Passes the flag straight to setEnabled. false disables the fields that pick the OS, event
     * type and collaborator while an open event is being closed, and startNewEvent passes true to
     * enable them again.
     */
    private void bloquearCampos(boolean b) {
        txtCodOS.setEnabled(b);
        txtSubCodOS.setEnabled(b);
        txtCodigoEvento.setEnabled(b);
        txtCodigoBarras.setEnabled(b);
        listEventos.setEnabled(b);
        txtIDColaborador.setEnabled(b);
        btnPesquisarOrdemProducao.setEnabled(b);
    }

    /**
     * Scans the list model for the type whose identifier equals the typed code and selects the
     * first match. If nothing matches, the previous selection stays. The open-event search runs in
     * both cases, using whatever type is selected.
     */
    private void txtCodigoEventoFocusLost() {
        if ((txtCodigoEvento.getLong() != null)
                && (txtCodigoEvento.getLong() > 0)) {
            DefaultListModel d = (DefaultListModel) listEventos.getModel();
            for (int i = 0; i < d.getSize(); i++) {
                TipoEvento te = (TipoEvento) d.get(i);
                if (te.getIdentificador().longValue() == txtCodigoEvento.getLong().longValue()) {
                    listEventos.setSelectedIndex(i);
                    txtDataAbertura.requestFocus();
                    break;
                }
            }

        }

        procurarEventoDoTipoNaoFechado();
    }

    /**
     * Returns the screen to its starting state: fields cleared, collaborator field focused,
     * identifying fields enabled and the timer following the clock again. Event types and shifts
     * are reloaded through afterShow, and a failure there is shown but does not stop the reset.
     */
    private void startNewEvent() {
        clearScreen();
        txtIDColaborador.requestFocus();
        bloquearCampos(true);
        osAberta = false;
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The service is queried only when the SubOS, the event type and the collaborator are all set.
     * Any missing value makes this a no-op. That is why each of those fields' lookups calls it:
     * whichever is filled last triggers the search.
     */
    private void procurarEventoDoTipoNaoFechado() {
        if ((getSubDivisaoOSProd() != null)
                && (listEventos.getSelectedValue() != null)
                && (colaborador != null)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tipoEvento", listEventos.getSelectedValue());
            r.setAttribute("faseProdutiva", getSubDivisaoOSProd().getFaseProdutiva());
            r.setAttribute("subDivOrdemProd", getSubDivisaoOSProd());
            r.setAttribute("colaborador", colaborador.getColaborador());
            procurarEventoDoTipoNaoFechado(r);
        }
    }

    /**
     * A code greater than zero is looked up as a registration number in text form, so 123 is
     * searched as "123". A hit replaces the collaborator link and runs the open-event search. A
     * service error or a collaborator that is not found clears the collaborator fields.
     */
    private void txtIDColaboradorFocusLost() {
        if ((txtIDColaborador.getLong() != null)
                && (txtIDColaborador.getLong() > 0)) {
            try {
                Colaborador col = ColaboradorUtilities.findColaboradorNumeroRegistro(String.valueOf(txtIDColaborador.getLong()));
                setAndShowColaborador(col);
                procurarEventoDoTipoNaoFechado();
            } catch (ExceptionService ex) {
                clearColaborador();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
            } catch (ColaboradorNotFoundException ex) {
                clearColaborador();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Shows the collaborator's identifier and name and refreshes the last-closed-event line. With
     * no collaborator, it clears those fields.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIDColaborador.setLong(colaborador.getColaborador().getIdentificador());
            txtColaborador.setText(colaborador.getColaborador().getPessoa().getNome());
            exibirUltimoEvento();
        } else {
            clearColaborador();
        }
    }

    /**
     * Clears only the collaborator state and fields. The last-event line keeps its text.
     */
    private void clearColaborador() {
        colaborador = null;
        txtIDColaborador.clear();
        txtColaborador.clear();
    }

    // Keeps the opening date at the current time every second while no OS is open
    private void initChangeTimer() {
        // Loops until interrupted. Each pass updates the opening date unless an OS is loaded, then
        // sleeps for one second.
        changeTimer = new Thread() {
            @Override
            public void run() {
                while (true) {
                    if (!osAberta) {
                        EvtOSProdSimpSobEncFrame.this.txtDataAbertura.setCurrentDate(new Date());
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        };
        changeTimer.start();
    }

    // The timer stops when the screen leaves the window (its tab closed) and starts again if it comes back
    @Override
    public void addNotify() {
        super.addNotify();
        // The constructor has already started a thread, so a new one is created only when
        // removeNotify has discarded the previous one.
        if (changeTimer == null) {
            initChangeTimer();
        }
    }

    @Override
    public void removeNotify() {
        // If the interrupt arrives between sleeps, the flag stays set and the next sleep throws at
        // once, so the thread still ends.
        changeTimer.interrupt();
        changeTimer = null;
        super.removeNotify();
    }

    public boolean isOsAberta() {
        return osAberta;
    }

    /**
     * Setting this to true stops the timer from updating the opening date on its next pass.
     */
    public void setOsAberta(boolean osAberta) {
        this.osAberta = osAberta;
    }

    /**
     * Returns false when saving must be blocked. This happens when the option forbidding new
     * appointments with a previous one open is affirmative and the company already has an open
     * simplified event, or when any of the entity's collaborators has an open event in another
     * SubOS. Service errors also return false, after showing a message.
     */
    private boolean getOutraOsEvtAberto(EventoOsProdSobEnc vo) {
        try {
            ServiceEventoOsProdSobEncImpl service = (ServiceEventoOsProdSobEncImpl) ConfApplicationContext.getBean(ServiceEventoOsProdSobEncImpl.class);
            OpcoesPCP opcoesPCP = StaticObjects.getOpcoesPCP();
            HelperOpcoesPCP helper = (HelperOpcoesPCP) Context.get(HelperOpcoesPCP.class);

            EventoOsProdSobEnc e = service.getEventoAberto(vo.getEmpresa(), EnumConstOrigemEventoOSProd.SIMPLIFICADO);
            if ((e != null) && (ToolMethods.isAffirmative((Number) CompOpcoes.getOption(helper.build(opcoesPCP).getItens(), EnumConstOpcoesPCPOP.NAO_PERMITIR_NOVO_APONTAMENTO_ANTERIOR_ABERTO, Short.class)))) {
                // The invalid-data exception is caught at the end of this method, and its text is
                // shown to the user.
                throw new ExceptionInvalidData("E.ERP.0427.002", new Object[0]);
            }

            // Each collaborator link is checked against open events outside this SubOS. The first
            // conflict found ends the loop.
            for (ColaboradorEvtOsProdSobEnc cs : vo.getColaboradoresEvtProd()) {
                e = new UtilEventoOsSobEncomenda().findEvtAbertoColabOutraOs(vo.getSubdivisaoOSProdSobEnc(), cs.getColaborador());
                if (e != null) {
                    // Loads the conflicting event's SubOS and its OS so that their code and number
                    // can be read for the message, which shows them as OS code - SubOS number.
                    initializeObject(BaseDAO.GENERIC_DAO, e.getSubdivisaoOSProdSobEnc(), 0);
                    initializeObject(BaseDAO.GENERIC_DAO, e.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc(), 0);
                    DialogsHelper.showError("Existe outro evento aberto aberto para o colaborador " + cs.getColaborador().getPessoa().getNome()
                            + " para a OS " + e.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getCodigo() + " - " + e.getSubdivisaoOSProdSobEnc().getNrOrdem());
                    return false;
                }
            }
            return true;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem eventos abertos.");
            return false;
        } catch (ExceptionInvalidData e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.toString());
            return false;
        }
    }

    /**
     * Asks the service operation findUltEventoFechadoColaborador for the collaborator's last
     * closed event. It shows that event as OS code - SubOS number followed by its opening and
     * closing times, formatted day/month/year hour:minute. With no such event, the line keeps its
     * previous text. It needs a non-null colaborador, which colaboradorToScreen guarantees.
     */
    private void exibirUltimoEvento() {

        try {
            EventoOsProdSobEnc e = (EventoOsProdSobEnc) ServiceFactory.getEventoOSProdSobEncService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador.getColaborador()), "findUltEventoFechadoColaborador");
            if (e != null) {
                txtDadosUltOs.setText(e.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getCodigo() + " - "
                        + e.getSubdivisaoOSProdSobEnc().getNrOrdem() + " - "
                        + "Abertura: " + DateUtil.dateToStr(e.getDataAbertura(), "dd/MM/yyyy HH:mm") + " Fechamento: "
                        + DateUtil.dateToStr(e.getDataFechamento(), "dd/MM/yyyy HH:mm"));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível exibir os dados do último evento.");
        }
    }

    public SubdivisaoOSProdSobEnc getSubDivisaoOSProd() {
        return subDivisaoOSProd;
    }

    /**
     * Only stores the value. The screen fields change through subDivOSProducaoToScreen or
     * clearSubDivOSProducao.
     */
    public void setSubDivisaoOSProd(SubdivisaoOSProdSobEnc subDivisaoOSProd) {
        this.subDivisaoOSProd = subDivisaoOSProd;
    }

    private void focusDataAbertura() {
        txtDataAbertura.requestFocus();
    }

    /**
     * Runs only when the option to keep the last event's data equals 1. It refills the
     * collaborator, shift, event type and OS code from the saved event, then focuses the SubOS
     * field. For the next event on the same OS, the user only types the SubOS number, which
     * triggers the lookup and the open-event search.
     */
    private void showUltEvento(EventoOsProdSobEnc vo) {
        if (StaticObjects.getOpcoesPCP().getManterDadosUltEvtSimpSE() != 1) {
            return;
        }

        if (vo.getColaboradoresEvtProd().size() > 0) {
            setAndShowColaborador(vo.getColaboradoresEvtProd().get(0).getColaborador());
        }
        cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
        txtCodigoEvento.setLong(vo.getTipoEvento().getIdentificador());
        txtCodOS.setLong(vo.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getCodigo());
        listEventos.setSelectedValue(vo.getTipoEvento(), true);
        txtSubCodOS.requestFocus();
    }

    /**
     * Wraps the collaborator in a new link entity each time, so no link from an earlier event is
     * reused, then shows it.
     */
    private void setAndShowColaborador(Colaborador col) {
        colaborador = new ColaboradorEvtOsProdSobEnc();
        colaborador.setColaborador(col);
        colaboradorToScreen();
    }

    /**
     * Blank input is ignored. Non-digit input or input shorter than 12 characters is rejected and
     * cleared. Digits after the twelfth are ignored. For example, "100001234005" gives OS code
     * 1234 from "00001234" and SubOS 5 from "005", which then go through the normal lookup.
     */
    private void findOSByCodigoBarras() {
        if ((txtCodigoBarras.getText() != null)
                && (txtCodigoBarras.getText().trim().length() > 0)) {
            if (!ToolString.isAIntegerNumber(txtCodigoBarras.getText().trim())) {
                DialogsHelper.showError("O codigo de barras deve conter apenas numeros!");
                txtCodigoBarras.clear();
                return;
            }
            if (txtCodigoBarras.getText().trim().length() < 12) {
                DialogsHelper.showError("O codigo de barras deve conter 12 numeros!");
                txtCodigoBarras.clear();
                return;
            }
            // Barcode layout: one prefix digit, 8 digits of OS code, 3 digits of SubOS number
            Long codOS = Long.parseLong(txtCodigoBarras.getText().trim().substring(1, 9));
            txtCodOS.setLong(codOS);
            Short codSubOS = Short.parseShort(txtCodigoBarras.getText().trim().substring(9, 12));
            txtSubCodOS.setShort(codSubOS);
            procuraOsProducao();
            // The details text is filled only when the lookup found an open OS, so the focus jumps
            // to the closing date only in that case.
            if ((txtDadosOS.getText() != null)
                    && (!txtDadosOS.getText().isEmpty())) {
                txtDataFechamento.requestFocus();
            }
        }
    }

    /**
     * Builds the code stored with the event: "1", then the OS code zero-filled to 8 digits, then
     * the SubOS number zero-filled to 3 digits. This matches the layout findOSByCodigoBarras
     * reads. If either field is empty, it returns an empty string.
     */
    private String getCodigoBarras() {
        String codigoBarras = "";
        if ((txtCodOS.getLong() != null)
                && (txtSubCodOS.getShort() != null)) {
            codigoBarras += "1" + ToolString.completaZeros(txtCodOS.getLong().toString(), 8, true);
            codigoBarras += ToolString.completaZeros(txtSubCodOS.getShort().toString(), 3, true);
        }
        return codigoBarras;
    }
}
