/*
 * Edits and sends a batch (LoteEventosNFe) of NF-e events in a Swing panel. The user picks one of
 * four event kinds by radio button and searches through the matching DAO. Events that are not in a
 * final status are initialized, filtered for duplicates and added to the table, and the first row
 * then drives the kind, emission type, version and URL controls. currentObjectToScreen and
 * screenToCurrentObject map between the form and a LoteEventosNFe, with dataAtualizacao carried
 * across in a field. isValidBeforeSave checks the batch; confirmBeforeAction then updates manifest
 * situations on linked destination queries and queues the batch on a background runnable, and a
 * menu option exports the batch XML through the Sefaz NFe service.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstTipoManifestoDestNFe;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoManifestoNFe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as a BasePanel for LoteEventosNFe records, as a ContatoBeforeConfirm hook that runs before
 * confirming, and as an OptionMenuClass that supplies one extra menu action.
 */
public class LoteEventosNFeFrame extends BasePanel implements ContatoBeforeConfirm, OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no screen field carries it; clearScreen resets it to null so
     * a new batch starts without one.
     */
    private Timestamp dataAtualizacao;

    private static final TLogger logger = TLogger.get(LoteEventosNFeFrame.class);

    private ContatoButton btnPesquisarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoComboBox cmbPeriodoEmissaoNFe;
    private ContatoComboBox cmbVersaoNFe;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Radio group that makes the four event kinds mutually exclusive; the selected button decides
     * both the DAO searched in findEventos and the tipoLote code saved in screenToCurrentObject.
     */
    private ContatoButtonGroup groupTipoLote;
    /**
     * Radio group for the web service URL; screenToCurrentObject saves 0 when Padrão is selected
     * and 1 otherwise.
     */
    private ContatoButtonGroup groupTipoUrl;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblIdentificador;
    private ContatoRadioButton rdbCancelamento;
    private ContatoRadioButton rdbCartaCorrecao;
    private ContatoRadioButton rdbEPEC;
    private ContatoRadioButton rdbManifesto;
    private ContatoRadioButton rdbUrlPadrao;
    private ContatoRadioButton rdbUrlSefaz;
    private ContatoTable tblEventos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoIntegerTextField txtStatus;

    /**
     * Builds the widgets, then installs the typed event table model; initTable must run after
     * initComponents because it replaces the placeholder model set there. Status and reason are
     * display-only and are filled from a loaded batch or from operacoesNewAction.
     */
    public LoteEventosNFeFrame() {
        initComponents();
        initTable();
        txtStatus.setReadOnly();
        txtMotivo.setReadOnly();
    }

    /**
     * Lays the form out on a GridBagLayout, with header fields in rows 1 to 13, the two radio
     * panels in row 14 and the tabbed event table from row 15 down.
     */
    private void initComponents() {

        groupTipoLote = new ContatoButtonGroup();
        groupTipoUrl = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        txtStatus = new ContatoIntegerTextField();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarEventos = new ContatoButton();
        btnRemoverEventos = new ContatoButton();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        cmbPeriodoEmissaoNFe = new ContatoComboBox();
        cmbVersaoNFe = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        rdbCancelamento = new ContatoRadioButton();
        rdbCartaCorrecao = new ContatoRadioButton();
        rdbManifesto = new ContatoRadioButton();
        rdbEPEC = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        rdbUrlPadrao = new ContatoRadioButton();
        rdbUrlSefaz = new ContatoRadioButton();
        contatoLabel9 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtStatus, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(900, 448));
        contatoPanel1.setPreferredSize(new Dimension(900, 448));

        jScrollPane2.setMinimumSize(new Dimension(400, 400));
        jScrollPane2.setPreferredSize(new Dimension(400, 400));

        // Placeholder model with four empty rows and no columns; initTable replaces it right after
        // construction.
        tblEventos.setModel(new DefaultTableModel(new Object[][] {{}, {}, {}, {}}, new String[] {
        }));

        jScrollPane2.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        btnPesquisarEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarEventos.setText("Pesquisar");
        btnPesquisarEventos.setMinimumSize(new Dimension(130, 20));
        btnPesquisarEventos.setPreferredSize(new Dimension(130, 20));
        btnPesquisarEventos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEventosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        contatoPanel2.add(btnPesquisarEventos, gridBagConstraints);

        btnRemoverEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemoverEventos.setText("Remover");
        btnRemoverEventos.setMinimumSize(new Dimension(130, 20));
        btnRemoverEventos.setPreferredSize(new Dimension(130, 20));
        btnRemoverEventos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEventosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnRemoverEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos NFe", contatoPanel1);

        // The tab pane spans 40 columns and 30 rows and takes the spare weight in both directions,
        // so it absorbs extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Registration date is read-only; clearScreen and operacoesNewAction fill it with the
        // current date.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel5.setText("Cód. Status ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // Company is read-only and is filled from the logged-in company, never from user input.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel8.setText("Tipo Emissao NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Holds TipoEmissaoNFe items; afterShow, currentObjectToScreen and exibirPerVerNFe each
        // replace its model with a one-item model.
        add(cmbPeriodoEmissaoNFe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Lists the active NFe versions loaded in afterShow; loading a batch or showing events
        // narrows it to a single item.
        add(cmbVersaoNFe, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo de eventos do Lote"));

        groupTipoLote.add(rdbCancelamento);
        rdbCancelamento.setText("Cancelamento");
        contatoPanel3.add(rdbCancelamento, new GridBagConstraints());

        groupTipoLote.add(rdbCartaCorrecao);
        rdbCartaCorrecao.setText("Carta de correção");
        contatoPanel3.add(rdbCartaCorrecao, new GridBagConstraints());

        groupTipoLote.add(rdbManifesto);
        rdbManifesto.setText("Manifesto");
        contatoPanel3.add(rdbManifesto, new GridBagConstraints());

        groupTipoLote.add(rdbEPEC);
        rdbEPEC.setText("EPEC");
        contatoPanel3.add(rdbEPEC, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("URL do WebService"));

        groupTipoUrl.add(rdbUrlPadrao);
        rdbUrlPadrao.setText("Padrão");
        contatoPanel4.add(rdbUrlPadrao, new GridBagConstraints());

        groupTipoUrl.add(rdbUrlSefaz);
        rdbUrlSefaz.setText("Sefaz do Estado");
        contatoPanel4.add(rdbUrlSefaz, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);

        contatoLabel9.setText("Versão NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);
    }

    private void btnPesquisarEventosActionPerformed(ActionEvent evt) {
        findEventos();
    }

    private void btnRemoverEventosActionPerformed(ActionEvent evt) {
        deletarEventos();
    }

    /**
     * Replaces the placeholder with the event table model, starting with a null list, and switches
     * the table to read-write.
     */
    private void initTable() {
        tblEventos.setModel(new LoteEventosNFeTableModel(null));
        tblEventos.setColumnModel(new LoteEventosNFeColumnModel());
        tblEventos.setReadWrite();
    }

    /**
     * Searches events of the selected kind and adds the usable ones to the table. Events whose
     * status NFeConstStatusEventoNFe reports as final are dropped, and if any were, a notice is
     * shown after the others are added. With no kind selected it shows an error and does nothing
     * else.
     */
    private void findEventos() {
        CoreBaseDAO toFind = null;

        if (rdbCancelamento.isSelected()) {
            toFind = DAOFactory.getInstance().getEvtNFeCancelamentoDAO();
        } else if (rdbCartaCorrecao.isSelected()) {
            toFind = DAOFactory.getInstance().getEvtNFeCartaCorrecaoDAO();
        } else if (rdbManifesto.isSelected()) {
            toFind = DAOFactory.getInstance().getDAOEvtNFeManifestoDest();
        } else if (rdbEPEC.isSelected()) {
            toFind = DAOFactory.getInstance().getDAOEvtNFeEpec();
        } else {
            DialogsHelper.showError("Primeiro, selecione o Tipo de Eventos do Lote");
            return;
        }

        // The loop splits the returned events into non-final ones kept in aux and final ones that
        // only raise the show flag.
        List<EventoNFe> eventos = FinderFrame.find(toFind);
        boolean show = false;
        List<EventoNFe> aux = new ArrayList<>();
        for (EventoNFe e : eventos) {
            if (!NFeConstStatusEventoNFe.isStatusFinal(e.getStatus())) {
                aux.add(e);
            } else {
                show = true;
            }
        }

        // Order matters: related data is loaded before rows are added, and exibirPerVerNFe then
        // reads the first table row to set kind, emission type and version. Example: picking three
        // events where one is final adds two rows and then shows the notice.
        initializeEventos(aux);
        addEventosToTable(aux);
        exibirPerVerNFe();
        if (show) {
            DialogsHelper.showInfo("Alguns eventos não puderam ser adicionados pois já estão vinculados na sefaz.");
        }
    }

    /**
     * Rows are removed only when isAllowAction returns true; the true argument is passed straight
     * to the table's delete call.
     */
    private void deletarEventos() {
        if (isAllowAction()) {
            tblEventos.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Copies a loaded LoteEventosNFe onto the form and does nothing when currentObject is null.
     * Identifier, status and reason are written only when present, so a null value leaves the
     * field with its previous content.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LoteEventosNFe vo = (LoteEventosNFe) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().toString());
            if (vo.getStatus() != null) {
                txtStatus.setInteger(vo.getStatus().intValue());
            }
            if (vo.getMotivoRetorno() != null) {
                txtMotivo.setText(vo.getMotivoRetorno());
            }
            // Batch events are appended to the table with false passed to addRows; dataAtualizacao
            // is kept aside so screenToCurrentObject can write it back unchanged.
            tblEventos.addRows(vo.getEventosNFe(), false);
            dataAtualizacao = vo.getDataAtualizacao();

            //COMBO BOX
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            // Each combo gets a one-item model holding the batch's stored value, so a saved batch
            // shows exactly its own emission type and version instead of the full lists.
            d.addElement(vo.getTipoEmissaoNFe());
            cmbPeriodoEmissaoNFe.setModel(d);
            cmbPeriodoEmissaoNFe.setSelectedItem(vo.getTipoEmissaoNFe());

            d = new DefaultComboBoxModel();
            d.addElement(vo.getVersaoNFe());
            cmbVersaoNFe.setModel(d);
            cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());

            // tipoLote codes map to the radio buttons as 0 Cancelamento, 1 Carta de correção, 2
            // Manifesto and 3 EPEC; null or any other value leaves the group as it was.
            if (vo.getTipoLote() != null && vo.getTipoLote() == 0) {
                rdbCancelamento.setSelected(true);
            } else if (vo.getTipoLote() != null && vo.getTipoLote() == 1) {
                rdbCartaCorrecao.setSelected(true);
            } else if (vo.getTipoLote() != null && vo.getTipoLote() == 2) {
                rdbManifesto.setSelected(true);
            } else if (vo.getTipoLote() != null && vo.getTipoLote() == 3) {
                rdbEPEC.setSelected(true);
            }

            // Only tipoUrl 1 selects the Sefaz URL; null or any other value selects Padrão.
            if (vo.getTipoUrl() != null && vo.getTipoUrl().equals((short) 1)) {
                rdbUrlSefaz.setSelected(true);
            } else {
                rdbUrlPadrao.setSelected(true);
            }
        }
    }

    /**
     * Builds a new LoteEventosNFe from the form and stores it in currentObject. The identifier is
     * copied only when it is positive, so a new batch keeps a null id. Each table event gets a
     * back reference to the new batch, so both sides of the relation point at each other when it
     * is saved.
     */
    @Override
    public void screenToCurrentObject() {
        LoteEventosNFe vo = new LoteEventosNFe();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged-in one, whatever the read-only field shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setEventosNFe(tblEventos.getObjects());
        for (Object o : tblEventos.getObjects()) {
            EventoNFe e = (EventoNFe) o;
            e.setLoteEventosNFe(vo);
        }
        vo.setTipoEmissaoNFe((TipoEmissaoNFe) cmbPeriodoEmissaoNFe.getSelectedItem());
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());

        // Inverse of the mapping in currentObjectToScreen; with no kind selected tipoLote stays
        // unset, which isValidBeforeSave checks through validateRequired.
        if (rdbCancelamento.isSelected()) {
            vo.setTipoLote((short) 0);
        } else if (rdbCartaCorrecao.isSelected()) {
            vo.setTipoLote((short) 1);
        } else if (rdbManifesto.isSelected()) {
            vo.setTipoLote((short) 2);
        } else if (rdbEPEC.isSelected()) {
            vo.setTipoLote((short) 3);
        }

        // Any state other than Padrão selected, including neither button selected, is saved as 1,
        // so tipoUrl is never null after this method.
        if (rdbUrlPadrao.isSelected()) {
            vo.setTipoUrl((short) 0);
        } else {
            vo.setTipoUrl((short) 1);
        }

        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the core LoteEventosNFe DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLoteEventosNFe();
    }

    /**
     * Initial focus goes to the search button.
     */
    @Override
    public void getFirstFocus() {
        btnPesquisarEventos.requestFocus();
    }

    /**
     * After the base clearing, restores the defaults a fresh batch needs: today's date, no update
     * timestamp and the logged-in company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }

    /**
     * Checks the batch in currentObject in a fixed order and stops at the first failure, showing a
     * message and focusing a related control: null object, lot type, at most 20 events, at least
     * one event, emission type, version, URL type, then the per-event rules in validarEventos.
     * Example: a batch of 21 events fails with the maximum-count message before any later check
     * runs.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTipoLote())) {
            DialogsHelper.showError("Informe o Tipo de lote!");
            rdbCancelamento.requestFocus();
            return false;
        }

        if (vo.getEventosNFe().size() > 20) {
            DialogsHelper.showError("O Lote de Eventos deve possuir no máximo 20 eventos.");
            tblEventos.requestFocus();
            return false;
        }
        if ((vo.getEventosNFe() == null) || (vo.getEventosNFe().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Evento!");
            tblEventos.requestFocus();
            return false;
        } else if ((vo.getEventosNFe() == null) || (vo.getEventosNFe().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um Evento!");
            tblEventos.requestFocus();
            return false;
        } else if (vo.getTipoEmissaoNFe() == null) {
            DialogsHelper.showError("Informe o Tipo de Emissão!");
            cmbPeriodoEmissaoNFe.requestFocus();
            return false;
        } else if (vo.getVersaoNFe() == null) {
            DialogsHelper.showError("Informe a Versão NFe!");
            cmbVersaoNFe.requestFocus();
            return false;
        } else if (vo.getTipoUrl() == null) {
            DialogsHelper.showError("Informe o Tipo de URL do Webservice do lote que será transmitido!");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        if (!validarEventos(vo)) {
            return false;
        }

        return true;
    }

    /**
     * Requires every event to have the same concrete class as the first one. For cancellation and
     * correction-letter events it also requires the invoice's emission type, reached through its
     * PeriodoEmissaoNFe, to equal the batch's TipoEmissaoNFe. Example: a cancellation followed by
     * a correction letter fails on the second item with the same-type message.
     */
    private boolean validarEventos(LoteEventosNFe vo) {
        Class tpEvento = null;
        for (Object o : vo.getEventosNFe()) {
            EventoNFe nfe = (EventoNFe) o;
            if (tpEvento == null) {
                tpEvento = nfe.getClass();
            } else if (!tpEvento.equals(nfe.getClass())) {
                DialogsHelper.showError("Os eventos devem ser do mesmo tipo.");
                return false;
            }
            // nf stays null for manifest and EPEC events, so they skip the emission-type
            // comparison.
            NotaFiscalPropria nf = null;
            if (nfe instanceof EvtNFeCancelamento) {
                nf = ((EvtNFeCancelamento) nfe).getNotaFiscalPropria();
            } else if (nfe instanceof EvtNFeCartaCorrecao) {
                nf = ((EvtNFeCartaCorrecao) nfe).getNotaFiscalPropria();
            }
            if (nf != null) {
                if (!nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().equals(vo.getTipoEmissaoNFe())) {
                    DialogsHelper.showError("O periodo de emissão de todos as NFe's devem ser iguais ao do Lote de Faturamento.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Refuses deletion when the batch status equals 128, throwing ExceptionService with the
     * message instead of calling the base delete; a null object or null status passes through.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if ((vo != null) && (vo.getStatus() != null) && (vo.getStatus().equals((short) 128))) {
            throw new ExceptionService("Não é possível excluir este Lote, pois ele já foi enviado a Receita!");
        }
        super.deleteAction();
    }

    /**
     * Same status 128 guard as deleteAction, applied before the base edit action runs.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if ((vo != null) && (vo.getStatus() != null) && (vo.getStatus().equals((short) 128))) {
            throw new ExceptionService("Não é possível editar este Lote, pois ele já foi enviado a Receita!");
        }
        super.editAction();
    }

    /**
     * Runs before confirming: manifest situations on linked NFe queries are saved first, and the
     * batch is queued for sending only if that succeeds, since an ExceptionService from the update
     * leaves this method before enviarLote.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        LoteEventosNFe lote = (LoteEventosNFe) currentObject;

        updateSituacaoManifesto(lote);

        enviarLote(lote);
    }

    /**
     * Wraps the batch in a SendLotesEventosRunnable tied to the main body scroll panel, set to
     * lock the screen, and registers it with the main frame to start.
     */
    private void enviarLote(LoteEventosNFe lote) {
        SendLotesEventosRunnable s = new SendLotesEventosRunnable(lote, 0);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Public entry for opening the panel with events chosen elsewhere: starts a new batch, adds
     * the events with duplicate filtering, then sets kind, emission type and version from the
     * first row. Unlike findEventos it neither initializes the events nor drops final-status ones.
     * A failure in newAction is logged and reported.
     */
    public void exibirEventos(List eventos) {
        try {
            newAction();
            addEventosToTable(eventos);
            exibirPerVerNFe();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o recurso.");
        }
    }

    /**
     * Applies only the new-batch defaults through operacoesNewAction; the base newAction is not
     * called here.
     */
    @Override
    public void newAction() throws ExceptionService {
        operacoesNewAction();

    }

    /**
     * Presets a new batch with today's date, status LOTE_NAO_LOCALIZADO, a not-yet-sent reason and
     * the default URL.
     */
    public void operacoesNewAction() {
        txtDataCadastro.setCurrentDate(new Date());
        txtStatus.setInteger(EnumConstNFeStatus.LOTE_NAO_LOCALIZADO.getValue());
        txtMotivo.setText("Lote normal, ainda não enviado a receita.");
        rdbUrlPadrao.setSelected(true);
    }

    /**
     * Asks for a target file with lote_eventos_nfe as the suggested name and normalizes the xml
     * extension, then requests the batch XML from the Sefaz NFe service under
     * gerarXMLSemValidadeLoteEventos and writes it. The context carries the batch plus the
     * logged-in company, user, group, version, billing, certificate and financial options. When
     * the resulting file is null nothing is written; service and file errors are both logged and
     * reported with one message.
     */
    private void gerarXMLEventos() {
        if (currentObject != null) {
            LoteEventosNFe vo = (LoteEventosNFe) currentObject;
            try {
                String arquivo = "lote_eventos_nfe";
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
                f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
                if (f != null) {
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("loteEventos", vo);
                    c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    c.setAttribute("usuario", StaticObjects.getUsuario());
                    c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
                    c.setAttribute("versaoNFe", vo.getVersaoNFe());
                    c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                    c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
                    c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    String conteudo = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeLoteEventos");
                    CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), conteudo);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo.");
            } catch (ExceptionFileManipulation ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo.");
            }
        }
    }

    /**
     * Adds events to the table model, skipping any that equals a row already present by
     * EventoNFe.equals. achou is reset for each event, while flag remembers that any duplicate
     * occurred, so the message appears at most once. Example: adding A and B when A is already
     * listed adds only B and shows the message once.
     */
    private void addEventosToTable(List eventos) {
        LoteEventosNFeTableModel model = (LoteEventosNFeTableModel) tblEventos.getModel();
        boolean achou = false;
        boolean flag = false;
        for (Object obj : eventos) {
            EventoNFe vo = (EventoNFe) obj;
            for (Object o : model.getObjects()) {
                EventoNFe gc = (EventoNFe) o;
                if (gc.equals(vo)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                model.addRow(vo);
            }
            achou = false;
        }

        if (flag) {
            DialogsHelper.showInfo("Alguns eventos não puderam ser adicionados pois são referentes a uma mesma nota!");
        }
    }

    /**
     * Offers a single extra menu entry, id 0, for exporting the batch XML.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Lote Eventos").setIdOption(0));
        return aux;
    }

    /**
     * Only id 0 is handled; any other id does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarXMLEventos();

        }
    }

    /**
     * Printing opens the shared report frame with the XML export panel at 500 by 400, centred on
     * screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar Arquivos", new ExportarXMLCancNotaPropriaFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    /**
     * For correction-letter and cancellation events, initializes in order the event, its invoice,
     * the invoice's billing unit, its client and the client's person; each later call navigates
     * through the object initialized just before it. Cancellation invoices go through the
     * NotaFiscalPropria DAO and the rest through the generic DAO. Other event kinds are left as
     * they are.
     */
    private void initializeEventos(List eventos) {
        for (Object o : eventos) {
            EventoNFe vo = (EventoNFe) o;
            if (vo instanceof EvtNFeCartaCorrecao) {
                initializeObject(BaseDAO.GENERIC_DAO, (EvtNFeCartaCorrecao) vo, 1);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCartaCorrecao) vo).getNotaFiscalPropria(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCartaCorrecao) vo).getNotaFiscalPropria().getUnidadeFatCliente(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCartaCorrecao) vo).getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCartaCorrecao) vo).getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa(), 0);
            } else if (vo instanceof EvtNFeCancelamento) {
                initializeObject(BaseDAO.GENERIC_DAO, (EvtNFeCancelamento) vo, 1);
                initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), ((EvtNFeCancelamento) vo).getNotaFiscalPropria(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCancelamento) vo).getNotaFiscalPropria().getUnidadeFatCliente(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCancelamento) vo).getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), 0);
                initializeObject(BaseDAO.GENERIC_DAO, ((EvtNFeCancelamento) vo).getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa(), 0);
            }
        }
    }

    /**
     * Sets controls from the first table row and changes nothing when the table is empty. The kind
     * radio follows the event's class; for events with an invoice, the emission type combo gets a
     * one-item model from the invoice's period and the version combo one from the billing options.
     * Emission type code 4 also switches the URL to Sefaz, while other codes leave the URL choice
     * as it was.
     */
    private void exibirPerVerNFe() {
        if (tblEventos.getObjects().size() > 0) {
            EventoNFe o = (EventoNFe) tblEventos.getObject(0);
            NotaFiscalPropria vo = null;

            if (o instanceof EvtNFeCancelamento) {
                vo = ((EvtNFeCancelamento) o).getNotaFiscalPropria();
                rdbCancelamento.setSelected(true);
            } else if (o instanceof EvtNFeCartaCorrecao) {
                vo = ((EvtNFeCartaCorrecao) o).getNotaFiscalPropria();
                rdbCartaCorrecao.setSelected(true);
            } else if (o instanceof EvtNFeEpec) {
                vo = ((EvtNFeEpec) o).getNotaFiscalPropria();
                rdbEPEC.setSelected(true);
            } else if (o instanceof EvtNFeManifestoDest) {
                rdbManifesto.setSelected(true);
            }
            //COMBO BOX
            if (vo != null) {
                DefaultComboBoxModel d = new DefaultComboBoxModel();
                d.addElement(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe());
                cmbPeriodoEmissaoNFe.setModel(d);
                cmbPeriodoEmissaoNFe.setSelectedItem(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe());

                if (ToolMethods.isEquals(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo(), (short) 4)) {
                    rdbUrlSefaz.setSelected(true);
                }

                d = new DefaultComboBoxModel();
                d.addElement(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
                cmbVersaoNFe.setModel(d);
                cmbVersaoNFe.setSelectedIndex(0);
            } else if (rdbManifesto.isSelected()) {
                cmbPeriodoEmissaoNFe.setSelectedIndex(0);
                cmbVersaoNFe.setSelectedItem(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            }
        }
    }

    /**
     * Loads combo contents once the panel is shown: the active emission period's type for the
     * logged-in company, then all active NFe versions with the billing default preselected. Either
     * lookup failing is logged and rethrown as FrameDependenceException, and a failed period
     * lookup skips the version load.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        try {
            super.afterShow();
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(getPeriodoEmissaoAtivo().getTipoEmissaoNfe());
            cmbPeriodoEmissaoNFe.setModel(d);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar o Periodo de emissao." + ex.getMessage());
        }

        try {
            List aux = (List) ServiceFactory.getVersaoNFeService().execute(new CoreRequestContext(), "pesquisarVersoesNFeAtivas");
            DefaultComboBoxModel d = new DefaultComboBoxModel(aux.toArray());
            cmbVersaoNFe.setModel(d);
            cmbVersaoNFe.setSelectedItem(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Versões NFe. " + ex.getMessage());
        }

    }

    /**
     * For each manifest event with a linked ConsultaNFeDestNFe, sets the query's situation from
     * the event type and saves all such queries in one collection call. Other event kinds are
     * skipped, and an empty list still goes to the save call. Any ExceptionService, including a
     * missing event type, is logged and replaced with a generic query-update error.
     */
    private void updateSituacaoManifesto(LoteEventosNFe lote) throws ExceptionService {
        List dados = new ArrayList();
        try {
            for (Object o : lote.getEventosNFe()) {
                EventoNFe ev = (EventoNFe) o;
                if (ev instanceof EvtNFeManifestoDest) {
                    ConsultaNFeDestNFe c = ((EvtNFeManifestoDest) ev).getConsultaNfeDest();
                    if (c != null) {
                        c.setSituacaoManifestoNFe(getSituacaoManifestoPorTipoEvento(((EvtNFeManifestoDest) ev).getTipoEvento()));
                        dados.add(c);
                    }
                }
            }
            dados = (List) Service.saveOrUpdateCollection(dados);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new ExceptionService("Erro ao atualizar os dados da Consulta NFe.");
        }
    }

    /**
     * Maps the manifest event code to a SituacaoManifestoNFe found by codEvento:
     * CONFIRMACAO_DA_OPERACAO gives 1, CIENCIA_DA_EMISSAO 4, DESCONHECIMENTO_DA_OPERACAO 2,
     * OPERACAO_NAO_REALIZADA 3 and anything else 0. A null type throws before any lookup.
     */
    private SituacaoManifestoNFe getSituacaoManifestoPorTipoEvento(TipoEventoManifestoNFe tipoEvento) throws ExceptionService {
        if (tipoEvento == null) {
            throw new ExceptionService("Tipo Evento nao informado.");
        }
        if (tipoEvento.getCodEvento().equals(NFeConstTipoManifestoDestNFe.CONFIRMACAO_DA_OPERACAO.getCodigo())) {
            SituacaoManifestoNFe s = (SituacaoManifestoNFe) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOSituacaoManifestoNFe(), "codEvento", (short) 1, 0);
            return s;
        } else if (tipoEvento.getCodEvento().equals(NFeConstTipoManifestoDestNFe.CIENCIA_DA_EMISSAO.getCodigo())) {
            SituacaoManifestoNFe s = (SituacaoManifestoNFe) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOSituacaoManifestoNFe(), "codEvento", (short) 4, 0);
            return s;
        } else if (tipoEvento.getCodEvento().equals(NFeConstTipoManifestoDestNFe.DESCONHECIMENTO_DA_OPERACAO.getCodigo())) {
            SituacaoManifestoNFe s = (SituacaoManifestoNFe) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOSituacaoManifestoNFe(), "codEvento", (short) 2, 0);
            return s;
        } else if (tipoEvento.getCodEvento().equals(NFeConstTipoManifestoDestNFe.OPERACAO_NAO_REALIZADA.getCodigo())) {
            SituacaoManifestoNFe s = (SituacaoManifestoNFe) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOSituacaoManifestoNFe(), "codEvento", (short) 3, 0);
            return s;
        } else {
            SituacaoManifestoNFe s = (SituacaoManifestoNFe) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOSituacaoManifestoNFe(), "codEvento", (short) 0, 0);
            return s;
        }
    }

    /**
     * Asks the core emission-period service, through findPeriodoEmissaoNFeAtivo, for the active
     * PeriodoEmissaoNFe of the logged-in company.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }
}
