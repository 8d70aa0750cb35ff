/*
 * Provides an edit panel for a closing event of an electronic CT-e manifest: the user picks a
 * manifest, types a closing reason and an event date, and the panel maps these to and from an
 * EventoEncerramentoManifestoCte. The picked manifest lives in the manifesto field, which the
 * search, display, clear and save paths all share. A manifest is kept only when it belongs to the
 * logged-in company and has status 100; otherwise the manifest section is cleared. The base panel
 * drives the cycle: currentObjectToScreen fills the widgets, screenToCurrentObject builds a fresh
 * value object, isValidBeforeSave checks it, and confirmAction saves it and turns a unique-key
 * clash into a readable message. A link hands the event to the lot-emission frame, and a menu
 * option exports XML for the listed events.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLEncManifestoCteFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

public class EventoEncerramentoManifestoCteFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass {

    /**
     * Copied from the loaded event only so that screenToCurrentObject can write it back unchanged;
     * no widget shows or edits it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Manifest chosen for the event; null means none is chosen. pesquisarManifesto and
     * currentObjectToScreen set it, clearManifesto and clearScreen reset it, and
     * screenToCurrentObject reads it when the value object is built.
     */
    private ManifestoCteEletronico manifesto = null;
    /**
     * Used in the shown code only to record the exception when a lookup by primary key fails in
     * pesquisarManifesto.
     */
    private final static TLogger logger = TLogger.get(EventoEncerramentoManifestoCteFrame.class);
    private ContatoButton btnIrPara;
    private ContatoButton btnPesquisar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblChaveManifesto;
    private ContatoLabel lblDataEmissaoManifesto;
    private ContatoLabel lblDataEvento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorManifesto;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblNumeroManifesto;
    private ContatoLabel lblUfCarregamento;
    private ContatoLabel lblUfDescarregamento;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlManifesto;
    private ContatoTextField txtChaveManifesto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoManifesto;
    private ContatoDateTimeTextField txtDataEvento;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorManifesto;
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtMotorista;
    private ContatoLongTextField txtNumeroManifesto;
    private ContatoTextField txtUfCarregamento;
    private ContatoTextField txtUfDescarregamento;

    /**
     * Builds the widgets first, then marks the manifest detail fields read-only and wires the
     * listeners; initFields and initListeners touch components that initComponents creates, so
     * this order is required.
     */
    public EventoEncerramentoManifestoCteFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Lays out the panel on a GridBagLayout: row 0 holds the basic panel with id, registration
     * date and company; rows 1 and 2 hold the event date; row 3 holds the manifest box; rows 4 and
     * 5 hold the reason. Only the reason scroll pane has weight 1.0 on both axes in the outer
     * grid, so it takes all spare space.
     */
    private void initComponents() {

        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblMotivo = new ContatoLabel();
        pnlManifesto = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        txtUfCarregamento = new ContatoTextField();
        lblUfCarregamento = new ContatoLabel();
        lblUfDescarregamento = new ContatoLabel();
        txtUfDescarregamento = new ContatoTextField();
        txtMotorista = new ContatoTextField();
        lblMotorista = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtIdentificadorManifesto = new ContatoLongTextField();
        lblIdentificadorManifesto = new ContatoLabel();
        txtDataEmissaoManifesto = new ContatoDateTextField();
        lblDataEmissaoManifesto = new ContatoLabel();
        lblNumeroManifesto = new ContatoLabel();
        txtChaveManifesto = new ContatoTextField();
        lblChaveManifesto = new ContatoLabel();
        txtNumeroManifesto = new ContatoLongTextField();
        btnPesquisar = new ContatoButton();
        btnIrPara = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        lblDataEvento = new ContatoLabel();
        txtDataEvento = new ContatoDateTimeTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        // The event id is display-only here; it is filled from the loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        txtIdentificador.setToolTipText("Identificador do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        // Registration date and company share row 1 of the basic panel in columns 8 and 9; the
        // company cell has weightx 1.0, so extra width in that panel goes to it.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 100, 0, 3);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);

        lblMotivo.setText("Motivo Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        pnlManifesto.setBorder(BorderFactory.createTitledBorder("Manifesto Cte Eletronico"));
        // Minimum and preferred sizes are both set, so GridBagLayout keeps the field at 30x18
        // pixels whether space is tight or not; the same is done for the unloading field below.
        txtUfCarregamento.setMinimumSize(new Dimension(30, 18));
        txtUfCarregamento.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUfCarregamento, gridBagConstraints);

        lblUfCarregamento.setText("UF Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblUfCarregamento, gridBagConstraints);

        lblUfDescarregamento.setText("UF Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblUfDescarregamento, gridBagConstraints);

        txtUfDescarregamento.setMinimumSize(new Dimension(30, 18));
        txtUfDescarregamento.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUfDescarregamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtMotorista, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblMotorista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        // contatoPanel1, with the loading state, unloading state and driver, sits at row 2 of the
        // manifest box, under contatoPanel2 at row 1, which holds id, number, key and emission
        // date.
        pnlManifesto.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtIdentificadorManifesto, gridBagConstraints);

        lblIdentificadorManifesto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(lblIdentificadorManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataEmissaoManifesto, gridBagConstraints);

        lblDataEmissaoManifesto.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblDataEmissaoManifesto, gridBagConstraints);

        lblNumeroManifesto.setText("Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(lblNumeroManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtChaveManifesto, gridBagConstraints);

        lblChaveManifesto.setText("Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(lblChaveManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNumeroManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        pnlManifesto.add(contatoPanel2, gridBagConstraints);

        // The search button and the go-to button are fixed at 150x20 through minimum, preferred
        // and maximum sizes and carry no explicit grid cell in the manifest box.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar Manifesto");
        btnPesquisar.setMaximumSize(new Dimension(150, 20));
        btnPesquisar.setMinimumSize(new Dimension(150, 20));
        btnPesquisar.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 0);
        pnlManifesto.add(btnPesquisar, gridBagConstraints);

        btnIrPara.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnIrPara.setText("Ir Para Manifesto");
        btnIrPara.setMaximumSize(new Dimension(150, 20));
        btnIrPara.setMinimumSize(new Dimension(150, 20));
        btnIrPara.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 10, 0);
        pnlManifesto.add(btnIrPara, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 5, 10);
        add(pnlManifesto, gridBagConstraints);

        // Minimum and preferred sizes are both 550x100, so the reason area does not shrink below
        // that size; the text area inside wraps long lines instead of scrolling sideways.
        jScrollPane1.setMinimumSize(new Dimension(550, 100));
        jScrollPane1.setPreferredSize(new Dimension(550, 100));
        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        txtMotivo.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtMotivo);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        lblDataEvento.setText("Data do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEvento, gridBagConstraints);

        // The event date field is fixed at 100x18; clearScreen fills it with the current date and
        // time for new events.
        txtDataEvento.setMinimumSize(new Dimension(100, 18));
        txtDataEvento.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataEvento, gridBagConstraints);

    }

    /**
     * Copies a loaded event into the widgets. A null currentObject leaves the screen untouched.
     * The manifest goes through manifestoToScreen so that its section shows the stored manifest
     * without running the company and status checks of a fresh search.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {

            EventoEncerramentoManifestoCte vo = (EventoEncerramentoManifestoCte) currentObject;

            // Set only when present, so a record without an id does not write into the field.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // Kept in a field rather than a widget, because the screen shows no update timestamp
            // yet the save must carry it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setEmpresa(vo.getEmpresa());

            // Held in the field as well as shown, so saving without a new search keeps the same
            // manifest.
            manifesto = vo.getManifestoCteEletronico();
            manifestoToScreen();

            txtMotivo.setText(vo.getMotivoEncerramento());
            txtDataEvento.setCurrentDate(vo.getDataEvento());

        }

    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new value object from the widgets and the held fields instead of
        // changing the loaded one; dataAtualizacao and manifesto come from fields, so they must be
        // current before this runs.
        EventoEncerramentoManifestoCte vo = new EventoEncerramentoManifestoCte();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setManifestoCteEletronico(manifesto);
        vo.setMotivoEncerramento(txtMotivo.getText());
        vo.setDataEvento(txtDataEvento.getCurrentDate());

        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Gives the base panel the DAO it uses to read and write this event type.
        return DAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the search button, the first step in filling the form.
        btnPesquisar.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Handles clicks from the two buttons registered in initListeners; the search button
        // passes null, so pesquisarManifesto opens the finder rather than looking up a typed
        // number.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarManifesto(null);
        } else if (e.getSource().equals(btnIrPara)) {
            irParaManifesto();
        }

    }

    /**
     * The manifest detail fields are display-only; only the manifest identifier stays editable,
     * and leaving that field starts a lookup through focusLost.
     */
    private void initFields() {
        txtNumeroManifesto.setReadOnly();
        txtChaveManifesto.setReadOnly();
        txtDataEmissaoManifesto.setReadOnly();
        txtUfCarregamento.setReadOnly();
        txtUfDescarregamento.setReadOnly();
        txtMotorista.setReadOnly();
    }

    /**
     * The panel itself listens to both buttons and to focus changes on the manifest identifier
     * field.
     */
    private void initListeners() {
        btnPesquisar.addActionListener(this);
        btnIrPara.addActionListener(this);
        txtIdentificadorManifesto.addFocusListener(this);
    }

    /**
     * Fills the manifest section from the held manifesto. With null it changes nothing, so callers
     * that reject or lose a manifest clear the section through clearManifesto.
     */
    private void manifestoToScreen() {
        if (manifesto != null) {
            txtIdentificadorManifesto.setLong(manifesto.getIdentificador());
            txtNumeroManifesto.setLong(manifesto.getNumero());
            txtChaveManifesto.setText(manifesto.getChaveManifestoCte());
            // The "Data de Emissão" field is filled from the manifesto's emission date.
            txtDataEmissaoManifesto.setCurrentDate(manifesto.getDataEmissao());
            txtUfCarregamento.setText(manifesto.getUfCarregamento().getSigla());
            txtUfDescarregamento.setText(manifesto.getUfDescarregamento().getSigla());

            // The driver name comes from the manifest's own driver when set, else from the driver
            // of its transport set; when neither is set the field keeps whatever text it had
            // before.
            if (manifesto.getMotorista() != null) {
                txtMotorista.setText(manifesto.getMotorista().getPessoa().getNome());
            } else if (manifesto.getConjuntoTransportador() != null) {
                txtMotorista.setText(manifesto.getConjuntoTransportador().getMotorista().getPessoa().getNome());
            }

        }
    }

    /**
     * Finds a manifest and keeps it only if it passes the checks below. With a null identifier it
     * opens a finder filtered to manifests whose company identifier equals the logged-in
     * company's; otherwise it loads the manifest by primary key. Example: typing 57 and leaving
     * the field loads manifest 57; if it belongs to the logged company and its status is 100, it
     * is shown, and any other result shows an error and clears the section.
     */
    private void pesquisarManifesto(Long identificador) {

        if (identificador == null) {
            manifesto = (ManifestoCteEletronico) FinderFrame.findOne(DAOFactory.getInstance().getDAOManifestoCteEletronicoCore(),
                    Arrays.asList(new BaseFilter("empresa.identificador", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getIdentificador())));
        } else {
            try {
                manifesto = (ManifestoCteEletronico) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), identificador);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar manifesto!");
            }
        }

        if (manifesto != null) {
            // Builds the company name for the error message: getNomeFantasia when it is non-null
            // and non-empty, else getNome. It is computed for every found manifest but used only
            // in the company-mismatch branch.
            String nomeEmpresa = (manifesto.getEmpresa().getPessoa().getNomeFantasia() != null && !manifesto.getEmpresa().getPessoa().getNomeFantasia().isEmpty())
                    ? manifesto.getEmpresa().getPessoa().getNomeFantasia() : manifesto.getEmpresa().getPessoa().getNome();

            // The company check runs before any status check, so a manifest from another company
            // is rejected with this message whatever its status. The lookup by primary key has no
            // company filter, which is why this check is needed.
            if (!manifesto.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {

                ContatoDialogsHelper.showError("O manifesto selecionado não pertence à empresa logada. "
                        + "Entre na empresa " + nomeEmpresa.toUpperCase() + " e refaça o processo novamente!");

                // Dropping the manifest means the event cannot be saved with it, because
                // isValidBeforeSave requires a manifest.
                manifesto = null;

                clearManifesto();

            } else if (manifesto.getStatus().shortValue() == 101) {

                // Status 101 is reported as a cancelled manifest and the manifest is dropped.
                ContatoDialogsHelper.showError("O manifesto selecionado está cancelado!");

                manifesto = null;

                clearManifesto();

            } else if (manifesto.getStatus().shortValue() == 132) {

                // Status 132 is reported as a manifest that is already closed.
                ContatoDialogsHelper.showError("O manifesto selecionado já está encerramento!");

                manifesto = null;

                clearManifesto();

            } else if (manifesto.getStatus().shortValue() != 100) {

                // Reached for any status other than 100, 101 or 132, so only status 100 reaches
                // manifestoToScreen below.
                ContatoDialogsHelper.showError("O manifesto selecionado não está autorizado, logo não pode ser encerramento! ");

                manifesto = null;

                clearManifesto();

            } else {

                // Only a manifest from the logged company with status 100 is displayed and kept in
                // the field.
                manifestoToScreen();

            }

        } else {
            // Reached when the finder or lookup gives no manifest; clearManifesto also sets the
            // held manifest to null.
            ContatoDialogsHelper.showError("Nenhum manifesto foi encontrado!");

            clearManifesto();

        }

    }

    private void irParaManifesto() {
        throw new UnsupportedOperationException("Implementar Tela de Manifesto Primeiro!");
    }

    @Override
    public boolean isValidBeforeSave() {

        EventoEncerramentoManifestoCte vo = (EventoEncerramentoManifestoCte) currentObject;

        Boolean retValue = TextValidation.validateRequired(vo.getManifestoCteEletronico());

        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Manifesto Cte!");
            btnPesquisar.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMotivoEncerramento());

        if (!retValue) {
            ContatoDialogsHelper.showError("Favor informar o Motivo do Cancelamento!");
            txtMotivo.requestFocus();
            return false;
        }

        // length() counts every char of the reason as typed, spaces included.
        if (vo.getMotivoEncerramento().length() < 15) {
            ContatoDialogsHelper.showError("Motivo Encerramento deverá informar no mínino 15 caracteres!");
            txtMotivo.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EVT_ENC_MANIFESTO")) {
                throw new ExceptionService("Já existe um Evento de Encerramento com este Manifesto!");
            } else {
                throw ex;
            }

        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {

        if (e.getSource().equals(txtIdentificadorManifesto)) {
            pesquisarManifesto(txtIdentificadorManifesto.getLong());
        }

    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        manifesto = null;
        txtDataEvento.setCurrentDate(new Date());
    }

    /**
     * Empties the manifest section and the held manifest together, so the screen and the field
     * always match; the event's own fields are left alone.
     */
    private void clearManifesto() {
        manifesto = null;
        txtIdentificadorManifesto.clear();
        txtNumeroManifesto.clear();
        txtChaveManifesto.clear();
        txtDataEmissaoManifesto.clear();
        txtUfCarregamento.clear();
        txtUfDescarregamento.clear();
        txtMotorista.clear();
    }

    @Override
    public List getLinks() {

        List aux = new ArrayList();

        LinkClass l = new LinkClass(LoteEventoManifestoCteFrame.class).setTextoLink("Emitir Evento");
        l.setIdLink(0);
        l.setState(2);
        aux.add(l);

        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {

        EventoEncerramentoManifestoCte evt = (EventoEncerramentoManifestoCte) currentObject;

        if ((linkClass.getIdLink() == 0) && (currentObject != null)) {
            ((LoteEventoManifestoCteFrame) comp).setEvento(evt);
        }

    }

    @Override
    public List getOptions() {

        List aux = new ArrayList();

        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Evento MDFe").setIdOption(0));

        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            ExportarXMLEncManifestoCteFrame.showDialog(getList());
        }
    }

}
