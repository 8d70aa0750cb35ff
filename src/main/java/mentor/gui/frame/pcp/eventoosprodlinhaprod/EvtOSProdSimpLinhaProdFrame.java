/*
 * Records a production event against a sub-order (sub-OS) of a production-line service order, with
 * a collaborator, an event type, a productive phase, times and a work shift. Focus-lost handlers
 * and a search button run the lookups: a collaborator by registration number, and a sub-OS by
 * typed codes, by barcode or through a dialog. Once an event type, a phase and a sub-OS are all
 * selected, the service is asked for a still-open event of that combination. A found event is
 * loaded with its identifying fields locked and its closing time set to now. Saving runs
 * screenToCurrentObject, isValidBeforeSave and the DAO save, then startNewEvent resets the screen.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.ColabEvtOsProdLinhaProd;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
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
import java.util.Collection;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar.SelecionarColaboradorFrame;
import mentor.gui.frame.pcp.tipoeventoosprod.TipoEventoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Swing panel extending BasePanel. It overrides the base hooks for screen-to-object transfer,
 * clearing, first focus, DAO and validation. Its own Salvar and Cancelar buttons call private save
 * and reset paths, and those paths call the hooks directly.
 */
public class EvtOSProdSimpLinhaProdFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The sub-OS the event belongs to, or null while none is chosen. Every sub-OS lookup and every
     * loaded event set it. The open-event search, buscarHoraAbertura and screenToCurrentObject
     * read it, and clearScreen resets it.
     */
    private SubdivisaoOSProdLinhaProd subDivisaoOSProd;
    /**
     * Identifier of the event being edited. When it is null, screenToCurrentObject builds an
     * object without an id and the save inserts a new event. A loaded open event sets it, so the
     * save updates that event instead.
     */
    private Long idEvento;
    /**
     * Update stamp of the loaded event. It is copied onto the rebuilt object so the save carries
     * the value the event was read with; it is null for a new event.
     */
    private Timestamp dataAtualizacao;
    /**
     * Registration date of the loaded event. screenToCurrentObject keeps it when it is set and
     * uses the current time when it is null.
     */
    private Date dataCadastro;
    /**
     * The collaborator for the event. It is set by the registration lookup, by a loaded event (its
     * first linked collaborator) and by showUltEvento. It is passed to the open-event searches and
     * becomes the single collaborator link on save. clearColaborador and clearScreen reset it.
     */
    private Colaborador colaborador;

    /**
     * Builds the widgets and requests focus on the OS code field; getFirstFocus requests the same
     * field again.
     */
    public EvtOSProdSimpLinhaProdFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        txtCodOS.requestFocus();
    }

    /**
     * Lays out three sub-panels in one GridBagLayout. contatoPanel3 holds the OS header row
     * (contatoPanel1), the event type list, the cell list and the shift combo. contatoPanel5 holds
     * the registration number, the collaborator name and the last-event summary. contatoPanel4
     * holds the dates, the hours and the button row (contatoPanel2). Each input that feeds a
     * lookup gets a focus or action listener that only forwards to a handler below.
     */
    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listCelulas = new ContatoList();
        contatoLabel5 = new ContatoLabel();
        txtCodigoCelula = new ContatoLongTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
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
        txtCodigoBarras = new ContatoTextField();
        lblCodigoBarras = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbTurnoTrabalho = new ContatoComboBox();
        contatoPanel5 = new ContatoPanel();
        txtColaborador = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDadosUltOs = new ContatoTextField();
        txtRegistro = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtHorasTotaisEvento = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        txtDataAbertura = new ContatoDateTimeTextField();
        txtDataFechamento = new ContatoDateTimeTextField();

        setLayout(new GridBagLayout());

        jScrollPane2.setPreferredSize(new Dimension(275, 100));

        listCelulas.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        listCelulas.setMinimumSize(new Dimension(500, 200));
        listCelulas.setPreferredSize(new Dimension(500, 999999));
        // Leaving the cell list runs the open-event search. Picking a phase with the mouse can
        // therefore load an open event, just as typing its cell code does.
        listCelulas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                listCelulasFocusLost(evt);
            }
        });

        jScrollPane2.setViewportView(listCelulas);

        // A fresh GridBagConstraints is created for each component, so no setting from the
        // previous component carries over. GridBagLayout copies the constraints when a component
        // is added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoLabel5.setText("Código da Célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        txtCodigoCelula.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtCodigoCelula.setMinimumSize(new Dimension(120, 40));
        txtCodigoCelula.setPreferredSize(new Dimension(120, 40));
        // Leaving the cell code field selects the phase whose cell has that id, then runs the
        // open-event search.
        txtCodigoCelula.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoCelulaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigoCelula, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 200));
        jScrollPane1.setPreferredSize(new Dimension(275, 120));

        listEventos.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        listEventos.setMinimumSize(new Dimension(500, 300));
        listEventos.setPreferredSize(new Dimension(500, 999999));
        listEventos.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listEventosValueChanged(evt);
            }
        });
        // Leaving the event type list runs the open-event search, as leaving the cell list does.
        listEventos.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                listEventosFocusLost(evt);
            }
        });

        jScrollPane1.setViewportView(listEventos);

        gridBagConstraints = new GridBagConstraints();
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
        // Leaving the event code field selects the type with that id, then runs the open-event
        // search.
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

        // Header row fixed at 710 by 60. It holds the barcode at column 0, the OS code at 1, the
        // sub-OS code at 2, the description at 3 and the search button at 4. Labels for the first
        // three sit above them on row 0.
        contatoPanel1.setMaximumSize(new Dimension(710, 60));
        contatoPanel1.setMinimumSize(new Dimension(710, 60));
        contatoPanel1.setPreferredSize(new Dimension(710, 60));

        contatoLabel4.setText("Cód. OS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // Display-only. subDivOSProducaoToScreen fills it with the sub-OS description and
        // clearSubDivOSProducao empties it.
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

        // Opens the sub-OS search dialog as an alternative to typing the codes.
        btnPesquisarOrdemProducao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarOrdemProducao.setText("Pesquisar");
        btnPesquisarOrdemProducao.setMinimumSize(new Dimension(130, 40));
        btnPesquisarOrdemProducao.setPreferredSize(new Dimension(130, 40));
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
        // Leaving the OS code field runs procuraOsProducao. That lookup does nothing until a
        // positive sub-OS code is also present, so leaving the OS code first is harmless.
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
        txtSubCodOS.setMaximumSize(new Dimension(60, 40));
        txtSubCodOS.setMinimumSize(new Dimension(60, 40));
        txtSubCodOS.setPreferredSize(new Dimension(60, 40));
        // Leaving the sub-OS code field runs the same lookup, now with both codes.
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

        txtCodigoBarras.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtCodigoBarras.setMaximumSize(new Dimension(150, 40));
        txtCodigoBarras.setMinimumSize(new Dimension(150, 40));
        txtCodigoBarras.setPreferredSize(new Dimension(150, 40));
        // Leaving the barcode field decodes it into OS and sub-OS codes and runs the lookup.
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
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        lblCodigoBarras.setText("Codigo de Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoLabel6.setText("Turno de Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        // Filled in afterShow with the logged company's work shifts. It has no listener; the
        // selected shift is only read on save.
        cmbTurnoTrabalho.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        cmbTurnoTrabalho.setMinimumSize(new Dimension(250, 40));
        cmbTurnoTrabalho.setPreferredSize(new Dimension(250, 40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(cmbTurnoTrabalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);

        // Display-only collaborator name, written by colaboradorToScreen.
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

        contatoLabel7.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        contatoLabel10.setText("Colaborador");
        contatoPanel5.add(contatoLabel10, new GridBagConstraints());

        // Display-only summary of the collaborator's last closed event, written by
        // exibirUltimoEvento.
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

        // Registration number typed by the operator; leaving the field looks the collaborator up.
        txtRegistro.setMinimumSize(new Dimension(50, 25));
        txtRegistro.setPreferredSize(new Dimension(50, 40));
        txtRegistro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtRegistroFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtRegistro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoLabel2.setText("Data de Abertura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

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

        // Read-only hours between opening and closing. calculaHoraTotalEvento writes it, and so
        // does a loaded event.
        txtHorasTotaisEvento.setEnabled(false);
        txtHorasTotaisEvento.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtHorasTotaisEvento.setMinimumSize(new Dimension(140, 40));
        txtHorasTotaisEvento.setPreferredSize(new Dimension(140, 40));
        txtHorasTotaisEvento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtHorasTotaisEvento, gridBagConstraints);

        // Discards the screen without saving.
        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/images60/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setFocusable(true);
        btnCancelar.setMinimumSize(new Dimension(140, 40));
        btnCancelar.setPreferredSize(new Dimension(140, 40));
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

        // Builds, validates and saves the event.
        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/images60/save.png"))); // NOI18N
        btnConfirmar.setText("Salvar");
        btnConfirmar.setFocusable(true);
        btnConfirmar.setMinimumSize(new Dimension(140, 40));
        btnConfirmar.setPreferredSize(new Dimension(140, 40));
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

        // Leaving either date field recomputes the hours.
        txtDataAbertura.setFont(new Font("SansSerif", 0, 18)); // NOI18N
        txtDataAbertura.setMinimumSize(new Dimension(200, 35));
        txtDataAbertura.setPreferredSize(new Dimension(200, 35));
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        add(contatoPanel4, gridBagConstraints);
    }

    private void btnPesquisarOrdemProducaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarOrdemProducaoActionPerformed
        btnProcuraSubDivOsProducao();
    }//GEN-LAST:event_btnPesquisarOrdemProducaoActionPerformed

    private void txtCodOSFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtCodOSFocusLost

    private void txtSubCodOSFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSubCodOSFocusLost
        procuraOsProducao();
    }//GEN-LAST:event_txtSubCodOSFocusLost

    private void txtCodigoEventoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoEventoFocusLost
        txtCodigoEventoFocusLost();
    }//GEN-LAST:event_txtCodigoEventoFocusLost

    private void txtCodigoCelulaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoCelulaFocusLost
        txtCodigoCelulaFocusLost();
    }//GEN-LAST:event_txtCodigoCelulaFocusLost

    private void listEventosValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listEventosValueChanged
    }//GEN-LAST:event_listEventosValueChanged

    /**
     * Both lists' focus-lost events share the same guarded search. It does nothing until a phase,
     * an event type and a sub-OS are all chosen.
     */
    private void listEventosFocusLost(FocusEvent evt) {//GEN-FIRST:event_listEventosFocusLost

        procurarEventoDoTipoNaoFechado();
    }//GEN-LAST:event_listEventosFocusLost

    private void listCelulasFocusLost(FocusEvent evt) {//GEN-FIRST:event_listCelulasFocusLost
        procurarEventoDoTipoNaoFechado();
    }//GEN-LAST:event_listCelulasFocusLost

    /**
     * Cancel resets through startNewEvent. The screen is cleared, the identifying fields are
     * unlocked, the lists are reloaded, and nothing is saved.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        startNewEvent();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * Delegates to the no-argument overload, which holds the save sequence.
     */
    private void btnConfirmarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnConfirmarActionPerformed
        btnConfirmarActionPerformed();
    }//GEN-LAST:event_btnConfirmarActionPerformed

    private void txtDataAberturaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataAberturaFocusLost
        calculaHoraTotalEvento();
    }//GEN-LAST:event_txtDataAberturaFocusLost

    private void txtDataFechamentoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFechamentoFocusLost
        calculaHoraTotalEvento();
    }//GEN-LAST:event_txtDataFechamentoFocusLost

    private void txtCodigoBarrasFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCodigoBarrasFocusLost
        findOSByCodigoBarras();
    }//GEN-LAST:event_txtCodigoBarrasFocusLost

    /**
     * Leaving the registration field looks up the collaborator by the typed number.
     */
    private void txtRegistroFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRegistroFocusLost
        txtRegistroColaboradorFocusLost();
    }//GEN-LAST:event_txtRegistroFocusLost

    /**
     * Replaces the event list's model with a new DefaultListModel holding every item of dados,
     * which drops any current selection. dados must not be null; afterShow rejects a null or empty
     * result before calling this. txtCodigoEventoFocusLost casts the model back to
     * DefaultListModel, so the list's model must keep coming from here.
     */
    private void showTiposEventos(Collection dados) {
        DefaultListModel d = new DefaultListModel();
        for (Object o : dados) {
            d.addElement(o);
        }
        listEventos.setModel(d);
    }

    /**
     * Looks up the sub-OS from the typed OS code and sub-OS code in the logged company. Nothing
     * happens while the sub-OS code is null or not above zero. An open sub-OS is shown, focus
     * moves to the event code and the open-event search runs. buscarHoraAbertura then runs last,
     * so its date is the one left in the opening field. A closed sub-OS is refused, and a null
     * result only clears the sub-code and description.
     */
    private void procuraOsProducao() {
        if (((txtSubCodOS.getShort() != null)) && (txtSubCodOS.getShort() > 0)) {
            try {
                // The result replaces subDivisaoOSProd before any check, so a null from the lookup
                // also drops the previous choice. If the call throws, the assignment does not
                // happen.
                setSubDivisaoOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubCodOS.getShort(), StaticObjects.getLogedEmpresa()));
                // Entered for a missing or still-open sub-OS. Only a found sub-OS with a closing
                // date falls through to the error below.
                if (getSubDivisaoOSProd() == null || getSubDivisaoOSProd().getDataFechamento() == null) {
                    if (getSubDivisaoOSProd() != null) {
                        subDivOSProducaoToScreen();
                        txtCodigoEvento.requestFocus();
                        procurarEventoDoTipoNaoFechado();

                        buscarHoraAbertura(getSubDivisaoOSProd());
                    } else {
                        clearSubDivOSProducao();
                    }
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
     * Rewrites both code fields from the sub-OS itself, so the screen shows the stored values
     * after a barcode or dialog lookup. It then rebuilds the cell list from the active phases of
     * the sub-OS routing, which drops any earlier cell selection.
     */
    private void subDivOSProducaoToScreen() {
        if (getSubDivisaoOSProd() != null) {
            txtCodOS.setLong(getSubDivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
            txtSubCodOS.setShort(getSubDivisaoOSProd().getNrOrdem());
            txtDescricaoOrdemServicoProducao.setText(getSubDivisaoOSProd().getDescricao());
            addFasesProdutivasToList(getSubDivisaoOSProd().getRoteiroProducao());
        }
    }

    /**
     * Clears only the sub-OS code and the description. The OS code, the cell list and
     * subDivisaoOSProd stay as they are, so the paths that refuse a closed sub-OS set the field to
     * null before calling this.
     */
    private void clearSubDivOSProducao() {
        txtSubCodOS.clear();
        txtDescricaoOrdemServicoProducao.clear();
    }

    /**
     * Picks a sub-OS through the search dialog, passing null. A valid choice is shown and gets its
     * latest opening time. Unlike the typed lookup, focus stays where it is and no open-event
     * search runs here.
     */
    private void btnProcuraSubDivOsProducao() {
        try {
            setSubDivisaoOSProd(OrdemServicoProdLinhaProdUtilities.findSubDivOrdemServicoProducao(null));
            // A sub-OS chosen from the search dialog is refused if it is already closed, and the
            // field is cleared.
            if (getSubDivisaoOSProd() != null && getSubDivisaoOSProd().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                setSubDivisaoOSProd(null);
                clearSubDivOSProducao();
                return;
            }
            if (getSubDivisaoOSProd() != null) {
                subDivOSProducaoToScreen();
                buscarHoraAbertura(getSubDivisaoOSProd());
            } else {
                clearSubDivOSProducao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearSubDivOSProducao();
        }
    }

    /**
     * Hours between opening and closing as a decimal. For example, an opening at 08:00 and a
     * closing at 09:30 differ by 5,400,000 ms, and dividing by 1000, 60 and 60 gives 1.5. A
     * closing before the opening gives a negative value, and a missing date on either side gives
     * 0.
     */
    private void calculaHoraTotalEvento() {
        Date dtEnce = txtDataFechamento.getCurrentDate();
        Date dtAber = txtDataAbertura.getCurrentDate();

        if (dtEnce != null && dtAber != null) {
            // The millisecond difference is divided as a double, so fractions of an hour are kept.
            long dif = dtEnce.getTime() - dtAber.getTime();
            txtHorasTotaisEvento.setDouble((double) (dif / 1000d / 60d / 60d));
        } else {
            txtHorasTotaisEvento.setDouble(0d);

        }
    }

    /**
     * Loads the list data and throws FrameDependenceException when a dependency is missing. It
     * loads every event type first, with no company filter, then the logged company's work shifts.
     * An empty type list links to the event type frame with a hint to register types first.
     * startNewEvent calls this again after each save or cancel, so both lists get new models and
     * lose their selections each time.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The event types are used unfiltered, in whatever order the DAO returns them.
            Collection dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO());
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class)
                        .setTexto("Primeiro Cadastre os Tipos de Eventos"));
            }
            showTiposEventos(dados);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Service errors are logged and rethrown as FrameDependenceException with the service
            // message appended.
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Eventos." + ex.getMessage());
        }

        try {
            super.afterShow();
            Collection dados = null;
            // Shifts whose empresa is the logged company, ordered by descricao.
            dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(TipoEventoFrame.class)
                        .setTexto("Primeiro Cadastre os Turnos de Trabalho."));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so a
            // shift is preselected after each reload.
            cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Turnos de Trabalho.");
        }
    }

    /**
     * Fills the screen from currentObject, an EventoOsProducaoLinhaProd. The event must carry a
     * sub-OS, because its OS code and order number are written without a null check. Only the
     * first linked collaborator is shown, and colaboradorToScreen then also fills the last-event
     * summary.
     */
    @Override
    public void currentObjectToScreen() {
        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;
        if (vo != null) {
            // Keeps the id, update stamp and registration date so screenToCurrentObject can
            // rebuild the same event for an update.
            idEvento = vo.getIdentificador();
            dataAtualizacao = vo.getDataAtualizacao();
            dataCadastro = vo.getDataCadastro();
            txtDataAbertura.setCurrentDate(vo.getDataAbertura());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            setSubDivisaoOSProd(vo.getSubdivisaoOSProd());
            txtHorasTotaisEvento.setDouble(vo.getHoraEvento());
            // Selects the type by equality and scrolls to it; the event code field is then synced
            // to the type's id.
            listEventos.setSelectedValue(vo.getTipoEvento(), true);
            if (vo.getTipoEvento() != null) {
                txtCodigoEvento.setLong(vo.getTipoEvento().getIdentificador());
            }
            txtCodOS.setLong(getSubDivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
            txtSubCodOS.setShort(getSubDivisaoOSProd().getNrOrdem());
            if ((vo.getColaboradoresEvtProd() != null)
                    && (!vo.getColaboradoresEvtProd().isEmpty())) {
                // Only the first collaborator link is used; this panel saves at most one.
                colaborador = vo.getColaboradoresEvtProd().get(0).getColaborador();
            }
            txtCodigoBarras.setText(vo.getCodigoBarras());
            colaboradorToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object every time. The loaded id and update stamp are carried over from
        // the fields so an existing open event is updated. The registration date is kept for a
        // loaded event and set to now for a new one.
        EventoOsProducaoLinhaProd vo = new EventoOsProducaoLinhaProd();
        // A null idEvento yields an object without an id, so the save creates a new event.
        vo.setIdentificador(idEvento);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAbertura(txtDataAbertura.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        // Null when no type is selected; isValidBeforeSave rejects that case.
        vo.setTipoEvento((TipoEvento) listEventos.getSelectedValue());
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        vo.setSubdivisaoOSProd(getSubDivisaoOSProd());
        // The selected phase. It is null when no cell is selected, which validation rejects.
        vo.setFaseProdutiva((FaseProdutiva) listCelulas.getSelectedValue());
        vo.setHoraEvento(txtHorasTotaisEvento.getDouble());
        // Every event saved from this panel gets tipoApontEvento 1.
        vo.setTipoApontEvento((short) 1);
        vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
        // At most one collaborator link is added, pointing back at vo, to the collection the new
        // object starts with.
        if (colaborador != null) {
            ColabEvtOsProdLinhaProd colab = new ColabEvtOsProdLinhaProd();
            colab.setColaborador(colaborador);
            colab.setEventoOsProducao(vo);
            vo.getColaboradoresEvtProd().add(colab);
        }
        // The barcode is rebuilt from the OS and sub-OS codes, not taken from the barcode field,
        // so it is empty when either code is missing.
        vo.setCodigoBarras(getCodigoBarras());
        currentObject = vo;

    }

    /**
     * Resets the per-event state after the base clear and proposes the current time as the opening
     * time. buscarHoraAbertura may replace that time once a sub-OS is chosen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setSubDivisaoOSProd(null);
        txtDataAbertura.setCurrentDate(new Date());

        idEvento = null;
        dataAtualizacao = null;
        dataCadastro = null;

        colaborador = null;
    }

    @Override
    public void getFirstFocus() {
        txtCodOS.requestFocus();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO();

    }

    /**
     * Checks the object built by screenToCurrentObject, so that method must run first, as
     * btnConfirmarActionPerformed does. The checks run in a fixed order: sub-OS, event type,
     * shift, opening date, phase, the same-day rule, the collaborator requirement, then the access
     * code and the open-event check on other sub-OS. The first failure shows a message, usually
     * moves focus to the matching field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {

        EventoOsProducaoLinhaProd vo = (EventoOsProducaoLinhaProd) currentObject;

        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getSubdivisaoOSProd());
        if (!retValue) {
            DialogsHelper.showError("Campo SubOS é obrigatório.");
            txtCodOS.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoEvento());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Evento é obrigatório.");
            txtCodigoEvento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue) {
            DialogsHelper.showError("Campo Turno de Trabalho é Obrigatório!");
            cmbTurnoTrabalho.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataAbertura());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Abertura é obrigatório.");
            txtDataAbertura.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFaseProdutiva());
        if (!retValue) {
            DialogsHelper.showError("Campo Código da Célula é obrigatório.");
            txtCodigoCelula.requestFocus();
            return false;
        }

        //validacao para não permitir evento fora do dia
        if (StaticObjects.getOpcoesPCP().getBloquearEvtForaDia() != null && StaticObjects.getOpcoesPCP().getBloquearEvtForaDia() == (short) 1) {
            // With the option set to 1, the opening must be today and any closing must fall on the
            // opening day. Each date is formatted as day, month and year digits and parsed as one
            // integer, so two times on the same calendar day give the same number. Only equality
            // is tested, so it does not matter that these numbers do not sort in date order.
            int diaAbert = new Integer(DateUtil.dateToStr(vo.getDataAbertura(), "ddMMyyyy"));
            int diaAtual = new Integer(DateUtil.dateToStr(new Date(), "ddMMyyyy"));
            if (diaAbert != diaAtual) {
                DialogsHelper.showError("Você não pode realizar um evento diferente do dia atual. Consulte o administrador para realizá-lo.");
                return false;
            }
            // An event without a closing date only needs its opening to be today.
            if (vo.getDataFechamento() != null) {
                int diaFech = new Integer(DateUtil.dateToStr(vo.getDataFechamento(), "ddMMyyyy"));
                if (diaAbert != diaFech) {
                    DialogsHelper.showError("Você não pode finalizar um evento com dia de abertura diferente do dia de fechamento. Consulte o administrador para fechá-lo.");
                    return false;
                }
            }

        }

        // With this option at 0 the event must have a collaborator; any other value allows saving
        // without one.
        if (StaticObjects.getOpcoesPCP().getSalvarEvtLinhaProdSimplesSemColaborador().equals((short) 0)) {

            if ((vo.getColaboradoresEvtProd() == null)
                    || (vo.getColaboradoresEvtProd().isEmpty())) {
                DialogsHelper.showError("Informe o colaborador.");
                txtRegistro.requestFocus();
                return false;
            }
        }

        // With a collaborator present, the operator must type that collaborator's access code. An
        // empty entry, a collaborator with no stored code or a mismatch each block the save.
        if ((vo.getColaboradoresEvtProd() != null)
                && (!vo.getColaboradoresEvtProd().isEmpty())) {
            String inf = DialogsHelper.showInputPassword("Informe seu código de acesso.");
            retValue = TextValidation.validateRequired(inf);
            if (!retValue) {
                DialogsHelper.showError("Você deve informar seu código de acesso para registrar este evento.");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getColaboradoresEvtProd().get(0).getColaborador().getSenhaAcessoColab());
            if (!retValue) {
                DialogsHelper.showError("O código de acesso deste colaborador não foi definido.");
                return false;
            }
            // The typed code is compared with the stored one ignoring case.
            retValue = inf.equalsIgnoreCase(vo.getColaboradoresEvtProd().get(0).getColaborador().getSenhaAcessoColab());
            if (!retValue) {
                DialogsHelper.showError("Os códigos de acesso não conferem.");
                return false;
            }

            //pesquisar se já possui outra os aberta com o mesmo colaborador;
            if (!getOutraOsEvtAberto(vo.getSubdivisaoOSProd(), colaborador)) {
                return false;
            }
        }

        // Every earlier failure returned false, so retValue is true whenever this line is reached.
        return retValue;
    }

    /**
     * Save sequence: rebuild currentObject from the screen, validate, save through the DAO, reset
     * the screen, then pass currentObject to showUltEvento. Resetting before showUltEvento keeps
     * the clear from wiping what it restores. On a save error only a message is shown, and the
     * screen keeps its data for another try.
     */
    private void btnConfirmarActionPerformed() {
        screenToCurrentObject();
        if (isValidBeforeSave()) {
            try {
                Service.simpleSave(getDAO(), currentObject);
                startNewEvent();
                showUltEvento((EventoOsProducaoLinhaProd) currentObject);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o Evento.");
            }
        }
    }

    /**
     * Calls the service operation procurarEventoOsAberto with the context built by the guarded
     * overload. A found event becomes currentObject, and its id and stamp are kept so the save
     * updates it. The screen is then refilled, the identifying fields are locked and the closing
     * time is set to now, so the next save closes the event. Without a match nothing on screen
     * changes.
     */
    private void procurarEventoDoTipoNaoFechado(CoreRequestContext r) {
        try {
            EventoOsProducaoLinhaProd e = (EventoOsProducaoLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procurarEventoOsAberto");
            if (e != null) {

                currentObject = e;
                idEvento = e.getIdentificador();
                dataAtualizacao = e.getDataAtualizacao();
                callCurrentObjectToScreen();
                bloquearCampos(false);
                // The closing time is proposed as now only after the refill. The hours are not
                // recomputed here; they update when a date field loses focus.
                txtDataFechamento.setCurrentDate(new Date());

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os eventos da Ordem de Produção.");
        }

    }

    /**
     * Passing false locks the fields that identify the open event: OS, sub-OS, barcode, event
     * code, cell code and both lists. A loaded open event then cannot be pointed at another
     * combination, while the dates, shift and collaborator stay editable. startNewEvent passes
     * true to unlock them.
     */
    private void bloquearCampos(boolean b) {
        txtCodOS.setEnabled(b);
        txtSubCodOS.setEnabled(b);
        txtCodigoCelula.setEnabled(b);
        txtCodigoBarras.setEnabled(b);
        txtCodigoEvento.setEnabled(b);
        listCelulas.setEnabled(b);
        listEventos.setEnabled(b);

    }

    /**
     * Scans the event list model in order and selects the type whose id equals the typed code; on
     * a match, focus moves to the cell code. The open-event search runs afterwards whether or not
     * a match was found, using whatever type is selected.
     */
    private void txtCodigoEventoFocusLost() {
        if (txtCodigoEvento.getLong() != null && txtCodigoEvento.getLong() > 0) {
            DefaultListModel d = (DefaultListModel) listEventos.getModel();
            for (int i = 0; i < d.getSize(); i++) {
                TipoEvento te = (TipoEvento) d.get(i);
                // Ids are compared as primitive long values rather than as Long references.
                if (te.getIdentificador().longValue() == txtCodigoEvento.getLong().longValue()) {
                    listEventos.setSelectedIndex(i);
                    txtCodigoCelula.requestFocus();
                    break;
                }
            }
        }
        procurarEventoDoTipoNaoFechado();
    }

    /**
     * Matches on the id of each phase's productive cell, not on the phase's own id, and the first
     * phase with that cell wins. On a match, focus moves to the opening date, and the open-event
     * search runs in any case.
     */
    private void txtCodigoCelulaFocusLost() {
        if (txtCodigoCelula.getLong() != null && txtCodigoCelula.getLong() > 0) {
            DefaultListModel d = (DefaultListModel) listCelulas.getModel();
            for (int i = 0; i < d.getSize(); i++) {
                FaseProdutiva te = (FaseProdutiva) d.get(i);
                if (te.getCelulaProdutiva().getIdentificador().longValue() == txtCodigoCelula.getLong().longValue()) {
                    listCelulas.setSelectedIndex(i);
                    txtDataAbertura.requestFocus();
                    break;
                }
            }
        }
        procurarEventoDoTipoNaoFechado();
    }

    /**
     * Fills the cell list with the routing's active phases as CompRoteiroProducao returns them,
     * replacing the previous model.
     */
    private void addFasesProdutivasToList(RoteiroProducao rot) {
        java.util.List<FaseProdutiva> fases = CompRoteiroProducao.getFasesAtivas(rot);
        DefaultListModel d = new DefaultListModel();
        for (Object o : fases) {
            d.addElement(o);
        }
        listCelulas.setModel(d);
    }

    /**
     * Prepares for the next event: clears the screen, focuses the registration field, unlocks the
     * identifying fields and reloads the lists through afterShow. A missing dependency there is
     * only logged, not shown.
     */
    private void startNewEvent() {
        clearScreen();

        txtRegistro.requestFocus();
        bloquearCampos(true);
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            Logger.getLogger(EvtOSProdSimpLinhaProdFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs the open-event search only when a phase, a sub-OS and an event type are all selected.
     * The collaborator goes into the context even when it is null.
     */
    private void procurarEventoDoTipoNaoFechado() {
        if (listCelulas.getSelectedValue() != null) {
            if (getSubDivisaoOSProd() != null) {
                if (listEventos.getSelectedValue() != null) {
                    // These attribute keys are what the service operation looks up, so renaming
                    // one here changes which criteria reach it.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("tipoEvento", listEventos.getSelectedValue());
                    r.setAttribute("faseProd", listCelulas.getSelectedValue());
                    r.setAttribute("subDivOrdemProd", getSubDivisaoOSProd());
                    r.setAttribute("colaborador", colaborador);

                    procurarEventoDoTipoNaoFechado(r);
                }
            }
        }
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOSProd() {
        return subDivisaoOSProd;
    }

    /**
     * Plain setter that does not touch the screen; callers refresh or clear the fields themselves.
     */
    public void setSubDivisaoOSProd(SubdivisaoOSProdLinhaProd subDivisaoOSProd) {
        this.subDivisaoOSProd = subDivisaoOSProd;
    }

    /**
     * A collaborator that is not found, or a lookup that throws, clears the collaborator and its
     * name from the screen.
     */
    private void txtRegistroColaboradorFocusLost() {
        // Only a non-empty registration triggers a lookup.
        if ((txtRegistro.getText() != null) && (txtRegistro.getText().length() > 0)) {
            try {
                colaborador = getColaboradorNumeroRegistro();
                if (colaborador == null) {
                    clearColaborador();
                    DialogsHelper.showInfo("Colaborador não encontrado.");
                } else {
                    colaboradorToScreen();
                    // A found collaborator is shown and the open-event search is repeated, since
                    // the collaborator is part of that search.
                    procurarEventoDoTipoNaoFechado();
                }
            } catch (ExceptionService ex) {
                clearColaborador();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ColaboradorNotFoundException ex) {
                clearColaborador();
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    /**
     * Writes the collaborator's stored registration number and name, then loads the last closed
     * event summary. A null collaborator clears the fields instead.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtRegistro.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
            exibirUltimoEvento();
        } else {
            clearColaborador();
        }
    }

    /**
     * Resets the collaborator reference together with its registration and name fields, keeping
     * the three consistent.
     */
    private void clearColaborador() {
        colaborador = null;
        txtRegistro.clear();
        txtColaborador.clear();
    }

    /**
     * Shows the collaborator's last closed event as OS, sub-OS, opening time and closing time. The
     * "HH" pattern gives a 24-hour clock.
     */
    private void exibirUltimoEvento() {
        // The service operation findUltEventoFechadoColaborador receives only the collaborator.
        try {
            EventoOsProducaoLinhaProd e
                    = (EventoOsProducaoLinhaProd) ServiceFactory.getServiceEventoOSLinhaProd().execute(
                            CoreRequestContext.newInstance().setAttribute("colaborador", colaborador), "findUltEventoFechadoColaborador");
            if (e != null) {
                txtDadosUltOs.setText(
                        e.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo()
                        + " - "
                        + e.getSubdivisaoOSProd().getNrOrdem()
                        + " - Abertura: "
                        + DateUtil.dateToStr(e.getDataAbertura(), "dd/MM/yyyy HH:mm")
                        + " Fechamento: "
                        + DateUtil.dateToStr(e.getDataFechamento(), "dd/MM/yyyy HH:mm"));
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível exibir os dados do último evento.");
        }

    }

    /**
     * Returns true only when the service finds no open event of the collaborator on a sub-OS other
     * than sub. A found event shows its OS and sub-OS and returns false. A service error also
     * returns false, so a failed check blocks the save.
     */
    private boolean getOutraOsEvtAberto(SubdivisaoOSProdLinhaProd sub, Colaborador colaboradoresEvtProd) {
        try {
            EventoOsProducaoLinhaProd e
                    = (EventoOsProducaoLinhaProd) ServiceFactory.getServiceEventoOSLinhaProd().execute(
                            CoreRequestContext.newInstance().setAttribute("colaborador", colaborador).setAttribute("subdivisao", sub), "findEvtAbertoColabOutraOs");
            if (e != null) {
                DialogsHelper.showError("Existe outro evento aberto aberto para o colaborador " + colaborador.getPessoa().getNome()
                        + " para a OS " + e.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo() + " - "
                        + e.getSubdivisaoOSProd().getNrOrdem());
                return false;
            } else {
                return true;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem eventos abertos.");
            return false;
        }

    }

    /**
     * Runs only when the ManterDadosUltEvtSimpLinhaProd option is 1. It restores the collaborator,
     * shift, event type and OS code of the event just saved and leaves focus on the sub-OS code,
     * so the next sub-OS of the same OS can be typed. Leaving that field then runs
     * procuraOsProducao. Validation already guaranteed a type and a sub-OS, so those getters are
     * used without null checks.
     */
    private void showUltEvento(EventoOsProducaoLinhaProd vo) {
        if (StaticObjects.getOpcoesPCP().getManterDadosUltEvtSimpLinhaProd() != (short) 1) {
            return;
        }
        // A saved event without a collaborator leaves the collaborator fields as the reset left
        // them.
        if (vo.getColaboradoresEvtProd().size() > 0) {
            setAndShowColaborador(vo.getColaboradoresEvtProd().get(0).getColaborador());
        }
        cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
        txtCodigoEvento.setLong(vo.getTipoEvento().getIdentificador());
        txtCodOS.setLong(vo.getSubdivisaoOSProd().getOrdemServicoProdLinhaProd().getCodigo());
        listEventos.setSelectedValue(vo.getTipoEvento(), true);
        txtSubCodOS.requestFocus();
    }

    private void setAndShowColaborador(Colaborador col) {
        colaborador = col;
        colaboradorToScreen();
    }

    /**
     * Decodes the barcode into OS and sub-OS codes and runs procuraOsProducao. Blank text is
     * ignored, and non-numeric text or text under 12 characters is refused and cleared. Longer
     * text is accepted, and characters after the twelfth are ignored. When the lookup left phases
     * in the cell list, focus jumps to the closing date.
     */
    private void findOSByCodigoBarras() {
        if ((txtCodigoBarras.getText() != null) && (txtCodigoBarras.getText().trim().length() > 0)) {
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
            // Reads the barcode as a fixed layout: one leading digit that is skipped, eight digits
            // of OS code at positions 1 to 8, then three digits of sub-OS at positions 9 to 11.
            // For example "000001234005" gives OS 1234 and sub-OS 5. A numeric text shorter than
            // 12 characters is refused above, and a three-digit sub-OS above 32767 cannot
            // occur, so parseShort does not fail.
            Long codOS = Long.parseLong(txtCodigoBarras.getText().trim().substring(1, 9));
            txtCodOS.setLong(codOS);

            Short codSubOS = Short.parseShort(txtCodigoBarras.getText().trim().substring(9, 12));
            txtSubCodOS.setShort(codSubOS);

            procuraOsProducao();

            if ((listCelulas.getObjects() != null)
                    && (!listCelulas.getObjects().isEmpty())) {
                txtDataFechamento.requestFocus();
            }

        }
    }

    /**
     * Builds the same layout that findOSByCodigoBarras decodes: a leading "0", the OS code padded
     * to 8 digits, then the sub-OS code padded to 3. OS 87 with sub-OS 12 gives "000000087012". A
     * missing code on either side gives an empty string.
     */
    private String getCodigoBarras() {
        String codigoBarras = "";
        if ((txtCodOS.getLong() != null)
                && (txtSubCodOS.getShort() != null)) {
            codigoBarras += "0"
                    + ToolString.completaZeros(txtCodOS.getLong().toString(), 8, true);
            codigoBarras += ToolString.completaZeros(txtSubCodOS.getShort().toString(), 3, true);
        }
        return codigoBarras;
    }

    /**
     * After the base new action, reloads the event types; unlike in afterShow, an empty result is
     * not rejected here.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        buscarEventos();
    }

    private void buscarEventos() throws ExceptionService {
        Collection dados = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO());
        showTiposEventos(dados);
    }

    /**
     * Finds every event of the given sub-OS and copies the opening time of the last one returned
     * into the opening field. With no events, the field keeps its value, such as the current time
     * set by clearScreen. The parameter shadows the field of the same name.
     */
    private void buscarHoraAbertura(SubdivisaoOSProdLinhaProd subDivisaoOSProd) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().getVOClass());
        bc.and().equal("subdivisaoOSProd", subDivisaoOSProd);
        java.util.List retorno = Service.executeSearch(bc);
        if (retorno != null && !retorno.isEmpty()) {
            EventoOsProducaoLinhaProd evento = (EventoOsProducaoLinhaProd) retorno.get(retorno.size() - 1);
            txtDataAbertura.setCurrentDate(evento.getDataAbertura());
        }
    }

    /**
     * Finds the collaborator for the typed registration number. With the
     * UtlizarColaboradorEmpresasDiferentes option at 1 the search spans companies: one match is
     * returned, several matches open a selection dialog, and none returns null. Otherwise only an
     * active collaborator of the logged company is sought. The caller handles both a null result
     * and ColaboradorNotFoundException.
     */
    private Colaborador getColaboradorNumeroRegistro() throws ExceptionService, ColaboradorNotFoundException {

        if (StaticObjects.getOpcoesPCP().getUtlizarColaboradorEmpresasDiferentes().equals((short) 1)) {
            java.util.List retorno = ColaboradorUtilities.findColaboradoresNumeroRegistro(txtRegistro.getText().trim());
            if (retorno != null && !retorno.isEmpty()) {
                if (retorno.size() == 1) {
                    return (Colaborador) retorno.get(0);
                } else {
                    return SelecionarColaboradorFrame.showTipoCalculo(retorno);
                }
            } else {
                return null;
            }
        } else {
            return ColaboradorUtilities.findColaboradorNumeroRegistroAtivo(txtRegistro.getText().trim(), StaticObjects.getLogedEmpresa().getIdentificador());
        }
    }

    /**
     * Widget fields, created in initComponents and read directly by the handlers above.
     */
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarOrdemProducao;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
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
    private ContatoList listCelulas;
    private ContatoList listEventos;
    private ContatoLongTextField txtCodOS;
    private ContatoTextField txtCodigoBarras;
    private ContatoLongTextField txtCodigoCelula;
    private ContatoLongTextField txtCodigoEvento;
    private ContatoTextField txtColaborador;
    private ContatoTextField txtDadosUltOs;
    private ContatoDateTimeTextField txtDataAbertura;
    private ContatoDateTimeTextField txtDataFechamento;
    private ContatoTextField txtDescricaoOrdemServicoProducao;
    private ContatoDoubleTextField txtHorasTotaisEvento;
    private ContatoTextField txtRegistro;
    private ContatoShortTextField txtSubCodOS;
    // End of variables declaration//GEN-END:variables
}
