/*
 * Builds and shows one eSocial event batch (EsocLoteEventos) and lets the user fill its event
 * table, save it, send it and query its result. afterShow loads the environments, and picking an
 * environment fills the event-type combo through liberaEventos. "Buscar Eventos" turns pre-events
 * that have no event yet, plus events that were generated but not sent, into numbered table rows,
 * each with a fresh id tag. screenToCurrentObject rebuilds the batch from the fields and table
 * before saving, confirmBeforeAction hands that batch to a background send runnable, and
 * "Consultar Lote" runs a query runnable on it. currentObject, inherited from BasePanel, is the
 * state that all of these read or replace, and the dataAtualizacao field carries the loaded update
 * timestamp across that rebuild.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.IdentificacaoAmbienteEsocial;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorclientwebservices.esocial.tools.ToolEsocial;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.esocloteeventos.ServiceEsocLoteEventosImpl;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocEvento;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocPreEvento;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.esocloteeventos.ValidEsocLoteEventos;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialTableModel;
import mentor.gui.frame.rh.eventosesocial.threads.SendConsultaLoteEventosEsocialRunnable;
import mentor.gui.frame.rh.eventosesocial.threads.SendLoteEventosEsocialRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.DOMOutputter;

/**
 * Receives four button clicks through actionPerformed, runs the send step before confirmation
 * through confirmBeforeAction, and adds a menu entry through getOptions and processOption.
 */
public class LoteEventosEsocialFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm, OptionMenuClass {

    private static final TLogger logger = TLogger.get(LoteEventosEsocialFrame.class);
    /**
     * Copied from the loaded batch in currentObjectToScreen and written back in
     * screenToCurrentObject, because that method builds a new object and would otherwise lose the
     * stored update timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Fetched once when the panel is built; liberaEventos uses it to find the event types the
     * user's sector may use.
     */
    private ServiceEsocLoteEventosImpl serviceEsocLoteEventosImpl = Context.get(ServiceEsocLoteEventosImpl.class);


    /**
     * Runs initComponents before initFields, because initFields replaces the placeholder table
     * model and attaches listeners to components that initComponents creates. The four counters
     * start at zero so they show 0 before any batch is loaded.
     */
    public LoteEventosEsocialFrame() {
        initComponents();
        initFields();
        txtTotalEventos.setInteger(0);
        txtEnviados.setInteger(0);
        txtEnviadosAdvertencia.setInteger(0);
        txtRejeitados.setInteger(0);
    }

    /**
     * Makes the user panel read-only, swaps in the eSocial table and column models, and wires the
     * buttons to this panel's actionPerformed.
     */
    private void initFields() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        // Overrides setValueAt so that editing column index 7 also drives the motive text area. A
        // true value enables the area, and a false value disables it and clears its text.
        tblEventos.setModel(new EvtESocialTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                if (column == 7) {
                    Boolean desativa = (Boolean) aValue;
                    if (desativa) {
                        txtMotivoDesativacao.setEnabled(true);
                    } else {
                        txtMotivoDesativacao.setEnabled(false);
                        txtMotivoDesativacao.clear();
                    }
                }
            }
        });
        tblEventos.setColumnModel(new EvtESocialColumnModel(true));
        tblEventos.setReadWrite();
        tblEventos.setGetOutTableLastCell(false);
        tblEventos.setProcessFocusFirstCell(false);
        // Runs on every selection change. The motive area is first disabled and is enabled again
        // only when the selected event's pre-event has desativarEnvio equal to SIM, so a row
        // without that flag never leaves the area editable.
        tblEventos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                EsocEvento evento = (EsocEvento) tblEventos.getSelectedObject();
                txtMotivoDesativacao.setEnabled(false);
                if (ToolMethods.isNotNull(evento)) {
                    txtStatusEvento.setText(evento.getDescricaoStatusDetalhada());
                    // Shows the stored motive only for flagged pre-events and clears the area for
                    // all others, so text from a previously selected row does not carry over.
                    if (isEquals(evento.getPreEvento().getDesativarEnvio(), EnumConstantsMentorSimNao.SIM.getValue())) {
                        txtMotivoDesativacao.setEnabled(true);
                        txtMotivoDesativacao.setText(evento.getPreEvento().getMotivoDesativarEnvio());
                    } else {
                        txtMotivoDesativacao.clear();
                    }
                } else {
                    txtStatusEvento.clear();
                    txtMotivoDesativacao.clear();
                }
            }
        });

        // All four buttons share actionPerformed, which tells them apart by the event source.
        btnEventosNaoGerados.addActionListener(this);
        btnValidarLote.addActionListener(this);
        btnConsultarLote.addActionListener(this);
        btnRemover.addActionListener(this);

        btnConsultarLote.setDontController();
        btnConsultarLote.setName("joana");
        btnValidarLote.setDontController();

        // Syncs the event-type combo with the checkbox's starting state; the box starts unchecked,
        // so the combo starts enabled.
        excluirBaseTeste();
    }

    /**
     * Lays out the header panel (identifier, date, company, status, protocol, action buttons,
     * environment and type combos, and the four counters in grid column 4) above a tabbed pane
     * that holds the events table, the status text and the user panel.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel2 = new ContatoPanel();
        txtStatus = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtProtocoloEnvio = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        btnConsultarLote = new ContatoButton();
        btnValidarLote = new ContatoConfirmButton();
        contatoLabel5 = new ContatoLabel();
        cmbTipoEvento = new ContatoComboBox();
        chkExcluirBaseTeste = new ContatoCheckBox();
        contatoLabel10 = new ContatoLabel();
        cmbIdentificacaoAmbiente = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        txtEnviados = new ContatoIntegerTextField();
        txtRejeitados = new ContatoIntegerTextField();
        contatoLabel7 = new ContatoLabel();
        txtTotalEventos = new ContatoIntegerTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtEnviadosAdvertencia = new ContatoIntegerTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnEventosNaoGerados = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        // getTable returns a ContatoTable subclass whose renderer highlights rows, so the table
        // must be created here and not with a plain constructor.
        tblEventos = getTable();
        chkLimite50Registros = new ContatoCheckBox();
        contatoTabbedPane2 = new ContatoTabbedPane();
        jScrollPane3 = new JScrollPane();
        txtStatusEvento = new ContatoTextArea();
        jScrollPane17 = new JScrollPane();
        txtMotivoDesativacao = new ContatoTextArea();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoStatus = new ContatoTextArea();
        contatoPanel6 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        txtStatus.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtStatus, gridBagConstraints);

        contatoLabel4.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel2.setText("Protocolo Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtProtocoloEnvio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(txtProtocoloEnvio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        btnConsultarLote.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarLote.setText("Consultar Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel7.add(btnConsultarLote, gridBagConstraints);

        btnValidarLote.setText("Gerar Xml");
        btnValidarLote.setMaximumSize(new Dimension(125, 27));
        btnValidarLote.setMinimumSize(new Dimension(125, 27));
        btnValidarLote.setPreferredSize(new Dimension(125, 27));
        contatoPanel7.add(btnValidarLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoPanel7, gridBagConstraints);

        contatoLabel5.setText("Tipo Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        cmbTipoEvento.setMinimumSize(new Dimension(450, 25));
        cmbTipoEvento.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbTipoEvento, gridBagConstraints);

        chkExcluirBaseTeste.setText("Excluir Base Teste");
        chkExcluirBaseTeste.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExcluirBaseTesteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkExcluirBaseTeste, gridBagConstraints);

        contatoLabel10.setText("Identificação Ambiente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        cmbIdentificacaoAmbiente.setMinimumSize(new Dimension(450, 25));
        cmbIdentificacaoAmbiente.setPreferredSize(new Dimension(450, 25));
        cmbIdentificacaoAmbiente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbIdentificacaoAmbienteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbIdentificacaoAmbiente, gridBagConstraints);

        contatoLabel6.setText("Enviados com Advertencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtEnviados.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(txtEnviados, gridBagConstraints);

        txtRejeitados.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(txtRejeitados, gridBagConstraints);

        contatoLabel7.setText("Rejeitados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtTotalEventos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(txtTotalEventos, gridBagConstraints);

        contatoLabel8.setText("Total de Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Enviados com Sucesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtEnviadosAdvertencia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(txtEnviadosAdvertencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        btnEventosNaoGerados.setText("Buscar Eventos");
        btnEventosNaoGerados.setMinimumSize(new Dimension(170, 20));
        btnEventosNaoGerados.setPreferredSize(new Dimension(170, 20));
        contatoPanel3.add(btnEventosNaoGerados, new GridBagConstraints());

        btnRemover.setMinimumSize(new Dimension(170, 20));
        btnRemover.setPreferredSize(new Dimension(170, 20));
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // Placeholder model only; initFields replaces it with an EvtESocialTableModel before the
        // panel is used.
        tblEventos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        chkLimite50Registros.setText("Pesquisar os primeiros 50 registros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel4.add(chkLimite50Registros, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        jScrollPane3.setMinimumSize(new Dimension(166, 50));
        jScrollPane3.setPreferredSize(new Dimension(166, 50));

        txtStatusEvento.setEditable(false);
        txtStatusEvento.setColumns(20);
        txtStatusEvento.setLineWrap(true);
        txtStatusEvento.setRows(5);
        txtStatusEvento.setWrapStyleWord(true);
        jScrollPane3.setViewportView(txtStatusEvento);

        contatoTabbedPane2.addTab("Retorno", jScrollPane3);

        txtMotivoDesativacao.setColumns(20);
        txtMotivoDesativacao.setLineWrap(true);
        txtMotivoDesativacao.setRows(5);
        txtMotivoDesativacao.setWrapStyleWord(true);
        // Each caret move copies the area's text into the selected event's pre-event, so the
        // motive is saved without any separate confirm step.
        txtMotivoDesativacao.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtMotivoDesativacaoCaretUpdate(evt);
            }
        });
        jScrollPane17.setViewportView(txtMotivoDesativacao);

        contatoTabbedPane2.addTab("Motivo Desativação ", jScrollPane17);

        contatoSplitPane1.setBottomComponent(contatoTabbedPane2);

        contatoTabbedPane1.addTab("Eventos", contatoSplitPane1);

        contatoLabel3.setText("Descrição Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(166, 50));
        jScrollPane1.setPreferredSize(new Dimension(166, 50));

        txtDescricaoStatus.setEditable(false);
        txtDescricaoStatus.setColumns(20);
        txtDescricaoStatus.setLineWrap(true);
        txtDescricaoStatus.setRows(5);
        txtDescricaoStatus.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtDescricaoStatus);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Status", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(pnlUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Usuário", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Any click on the checkbox re-evaluates whether the event-type combo is enabled.
     */
    private void chkExcluirBaseTesteActionPerformed(ActionEvent evt) {
        excluirBaseTeste();
    }

    /**
     * Each item change in the environment combo reloads the list of allowed event types.
     */
    private void cmbIdentificacaoAmbienteItemStateChanged(ItemEvent evt) {
        liberaEventos();
    }

    private void txtMotivoDesativacaoCaretUpdate(CaretEvent evt) {
        txtObservacaoInternaCaretUpdate();
    }

    private ContatoButton btnConsultarLote;
    private ContatoSearchButton btnEventosNaoGerados;
    private ContatoDeleteButton btnRemover;
    private ContatoConfirmButton btnValidarLote;
    private ContatoCheckBox chkExcluirBaseTeste;
    private ContatoCheckBox chkLimite50Registros;
    private ContatoComboBox cmbIdentificacaoAmbiente;
    private ContatoComboBox cmbTipoEvento;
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
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane17;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblEventos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextArea txtDescricaoStatus;
    private EmpresaTextField txtEmpresa;
    private ContatoIntegerTextField txtEnviados;
    private ContatoIntegerTextField txtEnviadosAdvertencia;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivoDesativacao;
    private ContatoTextField txtProtocoloEnvio;
    private ContatoIntegerTextField txtRejeitados;
    private ContatoLongTextField txtStatus;
    private ContatoTextArea txtStatusEvento;
    private ContatoIntegerTextField txtTotalEventos;


    /**
     * Fills every field from the batch in currentObject and then recounts the status totals; a
     * null currentObject leaves the screen unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        EsocLoteEventos vo = (EsocLoteEventos) currentObject;
        if (vo != null) {
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricaoStatus.setText(vo.getDescricaoEnvio());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtProtocoloEnvio.setText(vo.getNumeroProtEnvio());
            txtIdentificador.setLong(vo.getIdentificador());
            txtStatus.setLong(vo.getCodStatusEnvio());
            tblEventos.addRows(vo.getEventos(), false);
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            // The environment is set before the event type because a change of environment can
            // rebuild the event-type model through liberaEventos, which would drop a type chosen
            // earlier.
            cmbIdentificacaoAmbiente.setSelectedItem(vo.getIdentificacaoAmbienteEsocial());
            cmbTipoEvento.setSelectedItem(vo.getTipoEvento());
            atualizarInformacoesEventos();
        }
    }

    /**
     * Always builds a new batch object from the screen and does not edit the previous
     * currentObject. A null status in the Long field becomes a null Integer code, and any other
     * value is narrowed with intValue.
     */
    @Override
    public void screenToCurrentObject() {
        EsocLoteEventos vo = new EsocLoteEventos();
        vo.setCodStatusEnvio(txtStatus.getLong() != null ? txtStatus.getLong().intValue() : null);
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricaoEnvio(txtDescricaoStatus.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroProtEnvio(txtProtocoloEnvio.getText());
        vo.setEventos(tblEventos.getObjects());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setIdentificacaoAmbienteEsocial((IdentificacaoAmbienteEsocial) cmbIdentificacaoAmbiente.getSelectedItem());
        vo.setTipoEvento((TipoEventoEsocial) cmbTipoEvento.getSelectedItem());

        // Links each event back to this new batch and each pre-event back to its event, so both
        // sides of the association point at the objects that will be saved. An event without a
        // pre-event would fail here.
        vo.getEventos().forEach(item -> {
            item.setEsocLoteEventos(vo);
            item.getPreEvento().setEsocEvento(item);
        });

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocLoteEventos();
    }

    /**
     * New batches may only be created while the logged company is the head office; otherwise the
     * service exception stops the action. After that check, the 50-row limit is turned on by
     * default and the logged user is recorded as the batch's user.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
            throw new ExceptionService("As movimentações devem ser feitas pela Empresa Matriz");
        }
        txtMotivoDesativacao.setEnabled(true);
        chkLimite50Registros.setSelected(true);
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Editing is refused once the batch has a non-empty send protocol; a null or empty protocol
     * lets the edit go ahead.
     */
    @Override
    public void editAction() throws ExceptionService {
        EsocLoteEventos vo = (EsocLoteEventos) currentObject;
        if (vo.getNumeroProtEnvio() != null && (vo.getNumeroProtEnvio().length() > 0)) {
            throw new ExceptionService("Não permitido.");
        }
    }

    /**
     * Batches can never be deleted from this screen.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não permitido.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Routes each button to its handler by comparing the event source; any other source is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnEventosNaoGerados)) {
            carregarEventosNaoGerados();
        } else if (e.getSource().equals(btnConsultarLote)) {
            consultarLote();
        } else if (e.getSource().equals(btnValidarLote)) {
            validarLote();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    /**
     * Has two modes chosen by the test-base checkbox. In normal mode it needs an event type and
     * loads the logged company's generated but unsent events of that type with no environment
     * filter. In test-base mode it takes the first pre-event of the RH company and requires it to
     * have an event that already has a receipt number.
     */
    private void findEventosGeradosNaoEnviados() {
        if (!chkExcluirBaseTeste.isSelected()) {
            if (cmbTipoEvento.getSelectedItem() == null) {
                DialogsHelper.showError("Tipo Evento não Informado");
                return;
            }
            TipoEventoEsocial tp = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
            ServiceEsocEvento serviceEsocEvento = (ServiceEsocEvento) ConfApplicationContext.getBean(ServiceEsocEvento.class);
            List<EsocEvento> eventos = serviceEsocEvento.findEventosGeradosNaoEnviados(StaticObjects.getLogedEmpresa(), tp, null);
            tblEventos.addRows(atualizarEventos(eventos), false);
        } else {
            EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
            if (empresaRh.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Empresa não enviada");
                return;
            }
            // Takes index 0 without checking its type or production flag, unlike
            // carregarEventosNaoGerados, which searches with getPreEvento.
            EsocPreEvento esocPreEvento = empresaRh.getPreEventosEsocial().get(0);
            if (esocPreEvento.getEsocEvento() == null || esocPreEvento.getEsocEvento().getNrRecibo() == null) {
                DialogsHelper.showError("Empresa não enviada");
                return;
            }
            List<EsocEvento> eventos = new ArrayList<>();
            eventos.add(esocPreEvento.getEsocEvento());
            tblEventos.addRows(atualizarEventosExclusaoBase(eventos), false);
        }
    }

    /**
     * Renumbers the events in place from 1, so three events get sequences 1, 2 and 3, and gives
     * each the current date and an id tag built from the eSocial options, that date and its
     * sequence. It returns the same list it was given.
     */
    private List atualizarEventos(List<EsocEvento> eventos) {
        Integer nrSeq = 1;
        for (EsocEvento evento : eventos) {
            evento.setDataGeracao(new Date());
            evento.setNrSeqEvtLote(nrSeq);
            evento.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evento.getDataGeracao(), nrSeq));
            nrSeq++;
        }
        return eventos;
    }

    /**
     * Works like atualizarEventos but also clears each event's receipt number, so the same event
     * can be generated again for the test-base removal.
     */
    private List atualizarEventosExclusaoBase(List<EsocEvento> eventos) {
        Integer nrSeq = 1;
        for (EsocEvento evento : eventos) {
            evento.setDataGeracao(new Date());
            evento.setNrRecibo(null);
            evento.setNrSeqEvtLote(nrSeq);
            evento.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evento.getDataGeracao(), nrSeq));
            nrSeq++;
        }
        return eventos;
    }

    /**
     * Fills the table for the chosen environment and event type. In normal mode it first clears
     * the table, so a failed check leaves it empty and not showing old rows.
     */
    private void carregarEventosNaoGerados() {
        if (!chkExcluirBaseTeste.isSelected()) {
            tblEventos.addRows(new ArrayList(), false);
            if (cmbIdentificacaoAmbiente.getSelectedItem() == null) {
                DialogsHelper.showError("Tipo de Ambiente não informado.");
                return;
            }
            if (cmbTipoEvento.getSelectedItem() == null) {
                DialogsHelper.showError("Tipo Evento não Informado");
                return;
            }
            IdentificacaoAmbienteEsocial ambiente = (IdentificacaoAmbienteEsocial) cmbIdentificacaoAmbiente.getSelectedItem();
            TipoEventoEsocial tipoEvento = (TipoEventoEsocial) cmbTipoEvento.getSelectedItem();
            ServiceEsocPreEvento serviceEsocPreEvento = (ServiceEsocPreEvento) ConfApplicationContext.getBean(ServiceEsocPreEvento.class);
            // New events are created only for pre-events that are not yet linked to an event. They
            // get sequences 1 to n in the order the service returns them.
            List<EsocPreEvento> preEventos = serviceEsocPreEvento.findPreEventosNaoVinculados(StaticObjects.getLogedEmpresa(), tipoEvento, ambiente);
            List<EsocEvento> eventos = new LinkedList<EsocEvento>();

            // nrSeq is shared by both loops, so numbering runs on without gaps. For example, 3
            // unlinked pre-events get 1, 2 and 3, then 2 generated but unsent events get 4 and 5,
            // and nrSeq ends at 6.
            int nrSeq = 1;
            for (EsocPreEvento pre : preEventos) {
                EsocEvento evt = new EsocEvento();
                evt.setDataGeracao(new Date());
                evt.setDescricaoStatus("Nao enviado");
                evt.setPreEvento(pre);
                evt.setNrSeqEvtLote(nrSeq);
                evt.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evt.getDataGeracao(), nrSeq));
                eventos.add(evt);
                nrSeq++;
            }

            ServiceEsocEvento serviceEsocEvento = (ServiceEsocEvento) ConfApplicationContext.getBean(ServiceEsocEvento.class);
            List<EsocEvento> eventosAux = serviceEsocEvento.findEventosGeradosNaoEnviados(StaticObjects.getLogedEmpresa(), tipoEvento, ambiente);

            for (EsocEvento evento : eventosAux) {
                // If any generated event belongs to a batch that already has a protocol and its
                // status is 0, the whole load stops and asks the user to query that batch first.
                // The table stays empty and none of the events built so far are shown.
                if (evento.getEsocLoteEventos() != null && evento.getEsocLoteEventos().getNumeroProtEnvio() != null
                        && evento.getEsocLoteEventos().getNumeroProtEnvio().length() > 0 && evento.getStatus().equals(0L)) {
                    DialogsHelper
                            .showError("Faça a consulta do Lote de Eventos com Identificador: " + evento.getEsocLoteEventos().getIdentificador());
                    return;
                }
                evento.setDataGeracao(new Date());
                evento.setNrSeqEvtLote(nrSeq);
                evento.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evento.getDataGeracao(), nrSeq));
                eventos.add(evento);
                nrSeq++;
            }

            // With neither pre-events nor unsent events, the user is told that nothing was found
            // and the table is emptied.
            if (!ToolMethods.isWithData((List) eventos)) {
                DialogsHelper.showInfo("Nenhum dado encontrado!");
                tblEventos.clearTable();
                return;
            }
            // nrSeq is one past the number of events, so nrSeq > 50 means at least 50 events. With
            // exactly 50 events (nrSeq 51) the sublist is the whole list. With 60 events (nrSeq
            // 61) only the first 50 are shown, and when the limit box is unchecked all 60 are
            // shown.
            if ((nrSeq > 50) && chkLimite50Registros.isSelected()) {
                tblEventos.addRows(eventos.subList(0, 50), false);
                tblEventos.repaint();
            } else {
                tblEventos.addRows((List) eventos, false);
                tblEventos.repaint();
            }
        } else {
            // In test-base mode the event-type combo is not used. The event comes from the RH
            // company's pre-event that getPreEvento selects, and it must already carry a receipt
            // number, which atualizarEventosExclusaoBase then clears.
            EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
            if (empresaRh.getPreEventosEsocial().isEmpty()) {
                DialogsHelper.showError("Empresa não enviada");
                return;
            }
            EsocPreEvento esocPreEvento = getPreEvento(empresaRh);
            if (esocPreEvento == null || esocPreEvento.getEsocEvento() == null || esocPreEvento.getEsocEvento().getNrRecibo() == null) {
                DialogsHelper.showError("Empresa não enviada");
                return;
            }
            List<EsocEvento> eventos = new ArrayList<>();
            eventos.add(esocPreEvento.getEsocEvento());
            tblEventos.addRows(atualizarEventosExclusaoBase(eventos), false);
        }
    }

    /**
     * Runs when the user confirms. The batch held in currentObject is sent by a runnable that the
     * main frame starts with the screen body locked, and this panel is passed to the runnable as
     * well.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        SendLoteEventosEsocialRunnable s = new SendLoteEventosEsocialRunnable((EsocLoteEventos) currentObject, this, StaticObjects.getOpcoesESocial());
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLoteEventosEsocialRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    public ContatoCheckBox getChkExcluirBaseTeste() {
        return chkExcluirBaseTeste;
    }

    public void setChkExcluirBaseTeste(ContatoCheckBox chkExcluirBaseTeste) {
        this.chkExcluirBaseTeste = chkExcluirBaseTeste;
    }


    /**
     * Queries the result of the batch in currentObject through a runnable that the main frame
     * starts with the screen body locked.
     */
    private void consultarLote() {
        SendConsultaLoteEventosEsocialRunnable s = new SendConsultaLoteEventosEsocialRunnable((EsocLoteEventos) currentObject, this);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendConsultaLoteEventosEsocialRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }


    /**
     * Removes the selected rows only from the table. The batch's event list changes when
     * screenToCurrentObject next reads tblEventos.getObjects().
     */
    private void remover() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }

    private ContatoTable getTable() {
        return new ContatoTable() {
            // Destaca em amarelo as linhas nao selecionadas de eventos com status detalhado
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // The yellow background is applied only to rows that are not selected, so the
                // selection colour still shows on a highlighted row.
                Component comp = super.prepareRenderer(renderer, row, column);
                EsocEvento m = (EsocEvento) getObject(row);
                if (m != null) {
                    if (!isLineSelected(row) && m.getDescricaoStatusDetalhada() != null && m.getDescricaoStatusDetalhada().length() > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;

            }


            // Scans the selected row indices one by one; it is called for every rendered cell.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblEventos.getSelectedRows().length; i++) {
                    if (tblEventos.getSelectedRows()[i] == row) {
                        return true;
                    }

                }
                return false;
            }

        };
    }

    /**
     * Writes the XML of each event in the batch to a file. screenToCurrentObject and then
     * currentObjectToScreen first make currentObject match the current table and recount the
     * status totals.
     */
    private void validarLote() {
        screenToCurrentObject();
        currentObjectToScreen();
        EsocLoteEventos loteEventos = (EsocLoteEventos) currentObject;
        if (loteEventos == null) {
            return;
        }

        try {
            for (EsocEvento e : loteEventos.getEventos()) {
                // Gets a target file for each event, with a default name built from "xml_esocial"
                // and the xml extension, so a batch of three events asks for three files.
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("xml_esocial", "xml"));
                if (f.exists()) {
                    f.delete();
                }
                ServiceEsocial serviceEsocial = (ServiceEsocial) ConfApplicationContext.getBean(ServiceEsocial.class);
                SAXBuilder builder = new SAXBuilder();
                // The parser rejects any DOCTYPE declaration, so XML that contains one fails to
                // build and reaches the JDOMException handler.
                builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                // The service builds the event's XML from the eSocial options; its own failures
                // arrive as the Esocial, Jaxb, IO or JDom exceptions handled below.
                String xml = serviceEsocial.salvarXml(e, StaticObjects.getOpcoesESocial());
                if (f.exists()) {
                    f.delete();
                }
                // Parsing and converting to DOM checks that the XML is well-formed before anything
                // is written. If an event fails, later events are skipped, but files already
                // written for earlier events stay on disk.
                Document doc = builder.build(new ByteArrayInputStream(xml.getBytes()));
                org.w3c.dom.Document docOut = new DOMOutputter().output(doc);
                docOut.getDocumentElement();

                // The file is written to the chosen path itself.
                CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
            }
            // The success message appears only after every event's file has been written.
            DialogsHelper.showInfo("XML criado com sucesso!");
        } catch (ExceptionInvalidXML ex) {
            logger.error(ex.getClass(), ex);
            LoteEventosEsocialErrorDialog.show(ex, loteEventos);
        } catch (ExceptionJaxb | ExceptionIO | ExceptionJDom e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showInfo(((ExceptionBase) e).getMessage());
        } catch (ExceptionEsocial ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }

    }

    /**
     * Loads every environment record into the environment combo once the panel is shown; a service
     * failure is logged and shown, and the combo keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOIdentificacaoAmbienteEsocial());
            cmbIdentificacaoAmbiente.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Public entry that puts a single pre-event in the table. A pre-event without an event gets a
     * new unsent event numbered 1 with a fresh id tag, while one that already has an event shows
     * that existing event unchanged.
     */
    public void buscarPreEvento(EsocPreEvento pre) {
        List eventos = new ArrayList<EsocEvento>();
        if (pre.getEsocEvento() == null) {
            EsocEvento evt = new EsocEvento();
            evt.setDataGeracao(new Date());
            evt.setDescricaoStatus("Nao enviado");
            evt.setPreEvento(pre);
            evt.setNrSeqEvtLote(1);
            evt.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evt.getDataGeracao(), 1));
            eventos.add(evt);
            tblEventos.addRows(eventos, false);
        } else {
            eventos.add(pre.getEsocEvento());
            tblEventos.addRows(eventos, false);
        }

    }

    /**
     * Public entry that puts a work schedule's pre-events in the table. A schedule without its
     * eSocial record only gets a message.
     */
    public void buscarPreEventoHorario(HorarioTrabalho horario) {
        if (horario.getEsocCadastroHorario() == null) {
            DialogsHelper.showInfo("Horario não Revisado!");
            return;
        }
        // When the record has a single info schedule, its first pre-event is used just as in
        // buscarPreEvento, with sequence 1.
        if (horario.getEsocCadastroHorario().getInfoHorario() != null) {
            EsocPreEvento pre = horario.getEsocCadastroHorario().getInfoHorario().getPreEventosEsocial().get(0);
            List eventos = new ArrayList<EsocEvento>();
            int nrSeq = 1;
            if (pre.getEsocEvento() == null) {
                EsocEvento evt = new EsocEvento();
                evt.setDataGeracao(new Date());
                evt.setDescricaoStatus("Nao enviado");
                evt.setPreEvento(pre);
                evt.setNrSeqEvtLote(nrSeq);
                evt.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evt.getDataGeracao(), 1));
                eventos.add(evt);
                nrSeq++;

                tblEventos.addRows(eventos, false);
            } else {
                eventos.add(pre.getEsocEvento());
                tblEventos.addRows(eventos, false);
            }

        } else if (!horario.getEsocCadastroHorario().getListaHorario().isEmpty()) {
            List eventos = new ArrayList<EsocEvento>();
            int nrSeq = 1;
            for (InfoHorarioTrabalho infoHorario : horario.getEsocCadastroHorario().getListaHorario()) {
                if (infoHorario.getEnviarEsocial().equals((short) 1)) {
                    EsocPreEvento pre = infoHorario.getPreEventosEsocial().get(0);
                    if (pre.getEsocEvento() == null) {
                        EsocEvento evt = new EsocEvento();
                        evt.setDataGeracao(new Date());
                        evt.setDescricaoStatus("Nao enviado");
                        evt.setPreEvento(pre);
                        evt.setNrSeqEvtLote(nrSeq);
                        evt.setIdTagEventoEsocial(ToolEsocial.getIdEvento(StaticObjects.getOpcoesESocial(), evt.getDataGeracao(), nrSeq));
                        eventos.add(evt);
                        nrSeq++;
                    } else {
                        eventos.add(pre.getEsocEvento());
                    }
                }
            }
            // Rows are added once, after the loop, so an empty list or one with no flagged entries
            // still reaches addRows with an empty list.
            tblEventos.addRows(eventos, false);
        }

    }

    /**
     * The event type is disabled in test-base mode because that mode takes its event from the
     * company pre-event and not from the type.
     */
    private void excluirBaseTeste() {
        if (chkExcluirBaseTeste.isSelected()) {
            cmbTipoEvento.setEnabled(false);
        } else {
            cmbTipoEvento.setEnabled(true);
        }
    }

    /**
     * Save validation is delegated to the ValidEsocLoteEventos bean.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidEsocLoteEventos.class));
    }

    /**
     * Rebuilds the event-type combo with the types allowed for the logged user's sector and the
     * chosen environment's code, sorted by code. With no environment selected it does nothing, and
     * when no types are found it shows an error and keeps the previous model.
     */
    private void liberaEventos() {
        if (cmbIdentificacaoAmbiente.getSelectedItem() == null) {
            return;
        }
        List<TipoEventoEsocial> eventos = new ArrayList();
        IdentificacaoAmbienteEsocial identificacao = (IdentificacaoAmbienteEsocial) cmbIdentificacaoAmbiente.getSelectedItem();
        eventos = serviceEsocLoteEventosImpl.pesquisarTiposEventosEsocialSetorUsuario(StaticObjects.getUsuario().getSetorUsuario(), identificacao.getCodigo());
        if (!eventos.isEmpty()) {
            ordernarCodigo(eventos);
            cmbTipoEvento.setModel(new DefaultComboBoxModel(eventos.toArray()));
        } else {
            DialogsHelper.showError("Nenhum Tipo Evento E-Social encontrado para o Setor do Usuário logado!");
        }
    }

    /**
     * Sorts in place in ascending order of getCodigo, using that value's own compareTo.
     */
    private void ordernarCodigo(List<TipoEventoEsocial> eventos) {
        eventos.sort(new Comparator<TipoEventoEsocial>() {
            @Override
            public int compare(TipoEventoEsocial o1, TipoEventoEsocial o2) {
                return o1.getCodigo().compareTo(o2.getCodigo());
            }
        });
    }

    /**
     * Returns the first of the company's pre-events whose production flag equals the test value
     * and whose type is inclusion, or null when none matches, which carregarEventosNaoGerados
     * reports as "Empresa não enviada".
     */
    private EsocPreEvento getPreEvento(EmpresaRh empresaRh) {
        for (EsocPreEvento esoc : empresaRh.getPreEventosEsocial()) {
            if (esoc.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO_TESTE.getValue())
                    && esoc.getTipoEvento().equals(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value)) {
                return esoc;
            }
        }
        return null;
    }

    /**
     * Cloning a batch is always refused.
     */
    @Override
    public void cloneObject() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    /**
     * Counts events by status only when the batch's send code is 201 and it has events; otherwise
     * all four counters show 0. Any status other than success or success with warning, including
     * null, counts as rejected. For example, statuses success, success, warning, null and an error
     * code give total 5, sent 2, warning 1 and rejected 2.
     */
    private void atualizarInformacoesEventos() {
        if (currentObject != null) {
            EsocLoteEventos vo = (EsocLoteEventos) currentObject;
            Integer totalEventos = 0;
            Integer enviados = 0;
            Integer rejeitados = 0;
            Integer enviadosAdvertencia = 0;
            if (vo.getCodStatusEnvio() != null && vo.getCodStatusEnvio() == 201 && (vo.getEventos() != null && !vo.getEventos().isEmpty())) {
                totalEventos = vo.getEventos().size();
                for (EsocEvento evento : vo.getEventos()) {
                    if (evento.getStatus() != null && evento.getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                        enviados++;
                    } else if (evento.getStatus() != null && evento.getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue())) {
                        enviadosAdvertencia++;
                    } else {
                        rejeitados++;
                    }
                }
            }
            txtTotalEventos.setInteger(totalEventos);
            txtEnviados.setInteger(enviados);
            txtEnviadosAdvertencia.setInteger(enviadosAdvertencia);
            txtRejeitados.setInteger(rejeitados);
        }
    }

    /**
     * Offers a single menu option, id 1, to unlink unsent events.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Desvincular Eventos Não Enviados");
        return Arrays.asList((OptionMenu) op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 is handled; any other option is ignored.
        if (option.getIdOption() == 1) {
            desvincularEventosNaoEnviados();
        }
    }

    /**
     * Needs screen state 0, a loaded batch that has a send protocol, and at least one event. Each
     * failed check shows a message and stops.
     */
    private void desvincularEventosNaoEnviados() {
        try {
            if (this.getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }
            EsocLoteEventos vo = (EsocLoteEventos) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if (vo.getNumeroProtEnvio() == null || vo.getNumeroProtEnvio().isEmpty()) {
                DialogsHelper.showInfo("Lote não Enviado ao eSocial");
                return;
            }
            if (vo.getEventos().isEmpty()) {
                DialogsHelper.showInfo("Nenhum Evento Informado na Tabela");
                return;
            }
            // The service runs only if at least one event has status 0. When every event has
            // another status, the method returns with no message.
            boolean enviado = true;
            for (EsocEvento evento : vo.getEventos()) {
                if (evento.getStatus() == 0) {
                    enviado = false;
                    break;
                }
            }
            if (!enviado) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                // The service returns the batch after unlinking. It is then reloaded by
                // identifier, so the screen shows what was stored and not the returned object.
                currentObject = CoreServiceFactory.getServiceESocialAux().execute(r, "desvincularEventosEsocial");
                currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocLoteEventos(),
                        ((EsocLoteEventos) currentObject).getIdentificador());
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Eventos Desvinculados com sucesso!");
            }
            return;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies the motive text into the selected event's pre-event only when that pre-event is
     * flagged SIM for desativarEnvio. The text then travels with the event object that
     * screenToCurrentObject later collects.
     */
    private void txtObservacaoInternaCaretUpdate() {
        EsocEvento evento = (EsocEvento) tblEventos.getSelectedObject();
        if (ToolMethods.isNotNull(evento) && isEquals(evento.getPreEvento().getDesativarEnvio(), EnumConstantsMentorSimNao.SIM.getValue())) {
            evento.getPreEvento().setMotivoDesativarEnvio(txtMotivoDesativacao.getText());
        }
    }

    /**
     * Returns true at the first event whose pre-event is flagged SIM but has an empty or missing
     * motive, and false for an empty list or when every flagged event has a motive.
     */
    private boolean existEvtSemMotivo(List<EsocEvento> eventos) {
        for (EsocEvento evento : eventos) {
            if (isEquals(evento.getPreEvento().getDesativarEnvio(), EnumConstantsMentorSimNao.SIM.getValue())
                    && !isStrWithData(evento.getPreEvento().getMotivoDesativarEnvio())) {
                return true;
            }
        }
        return false;
    }

}
