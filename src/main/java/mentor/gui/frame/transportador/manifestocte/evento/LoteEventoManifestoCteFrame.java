/*
 * Edits a batch record (LoteEventoManifestoCte) that wraps one event on an electronic manifest,
 * where the event is either a cancellation or a closing, chosen by two radio buttons. The user
 * finds an event with the search button or by typing its identifier and leaving that field.
 * pesquisarEvento loads the event into eventoCancelamento or eventoEncerramento, takes its
 * manifesto, and manifestoToScreen copies the manifesto into read-only fields.
 * currentObjectToScreen and screenToCurrentObject move data between the record and the screen, and
 * instance fields carry the values that have no editable widget. Edit and delete are refused once
 * the record's enviadoReceita flag is 1, and confirmBeforeAction queues the record for sending in
 * a background task that locks the screen.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.EventoEncerramentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeConfirm;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoTextUtilities;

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
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLCancManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLEncManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own listener for buttons, radios and the event identifier's focus, so
 * actionPerformed and focusLost must tell the sources apart. The ContatoBeforeConfirm hook is what
 * starts the sending task.
 */
public class LoteEventoManifestoCteFrame extends BasePanel implements ActionListener, FocusListener, ContatoBeforeConfirm {

    /**
     * Copied from the loaded record and written back unchanged by screenToCurrentObject, because
     * no widget shows or edits it.
     */
    private Timestamp dataAtualizacao;

    /**
     * One logger shared by all instances. It records failures of event lookup and of navigation to
     * an event.
     */
    private static TLogger logger = TLogger.get(LoteEventoManifestoCteFrame.class);

    /**
     * Event used while the Cancelamento radio is selected. clearScreen sets it to an empty
     * instance, so it is non-null but has no identifier until a real pick, and isValidBeforeSave
     * rejects that state.
     */
    private EventoCancelamentoManifestoCte eventoCancelamento;
    /**
     * Counterpart of eventoCancelamento, used while the Encerramento radio is selected. It is
     * reset and validated in the same way.
     */
    private EventoEncerramentoManifestoCte eventoEncerramento;
    /**
     * Manifesto of the last event loaded, of either type. manifestoToScreen reads it, and
     * screenToCurrentObject attaches it back to the event of the selected type.
     */
    private ManifestoCteEletronico manifesto;

    /**
     * Navigation helper used only by irParaEvento. initListeners installs a default instance, and
     * setGoResource can replace it.
     */
    private GoResourceInterface goResource;

    /**
     * Emission time kept from the loaded record, or set to the current moment by clearScreen. It
     * is written back unchanged because no widget edits it.
     */
    private Date horaEmissao;

    private ContatoButton btnIrPara;
    private ContatoButton btnPesquisar;
    private ContatoCheckBox chcEnviadoReceita;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTextUtilities contatoTextUtilities1;
    private ContatoButtonGroup groupTipoEvento;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblChaveManifesto;
    private ContatoLabel lblDataEmissaoManifesto;
    private ContatoLabel lblDataHoraEmissao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorEvento;
    private ContatoLabel lblIdentificadorManifesto;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblMotorista;
    private ContatoLabel lblNrProtocoloEvento;
    private ContatoLabel lblNrProtocoloManifesto;
    private ContatoLabel lblNumeroManifesto;
    private ContatoLabel lblNumeroSequencial;
    private ContatoLabel lblUfCarregamento;
    private ContatoLabel lblUfDescarregamento;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlManifesto;
    private ContatoPanel pnlTipoEvento;
    private ContatoRadioButton rdbCancelamento;
    private ContatoRadioButton rdbEncerramento;
    private ContatoTextField txtChaveManifesto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEmissaoManifesto;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorEvento;
    private ContatoLongTextField txtIdentificadorManifesto;
    private ContatoTextArea txtMotivo;
    private ContatoTextField txtMotorista;
    private ContatoTextField txtNrProtocoloEvento;
    private ContatoTextField txtNrProtocoloManifesto;
    private ContatoLongTextField txtNumeroManifesto;
    private ContatoIntegerTextField txtNumeroSequencial;
    private ContatoIntegerTextField txtStatus;
    private ContatoTextField txtUfCarregamento;
    private ContatoTextField txtUfDescarregamento;

    /**
     * Order matters: initFields and initListeners touch widgets that initComponents creates, so it
     * has to run first.
     */
    public LoteEventoManifestoCteFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Builds the form on nested GridBag panels. The main panel stacks pnlBasic in row 0, the sent
     * flag in row 1, the Motivo label and its text area in rows 2 and 3, pnlDados in row 4, the
     * event-type box in row 5 and the event panel in row 6. The event panel holds the event
     * identifier above the manifesto panel.
     */
    private void initComponents() {
        groupTipoEvento = new ContatoButtonGroup();
        contatoTextUtilities1 = new ContatoTextUtilities();
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlTipoEvento = new ContatoPanel();
        rdbCancelamento = new ContatoRadioButton();
        rdbEncerramento = new ContatoRadioButton();
        btnPesquisar = new ContatoButton();
        btnIrPara = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        pnlManifesto = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        txtUfCarregamento = new ContatoTextField();
        lblUfCarregamento = new ContatoLabel();
        lblUfDescarregamento = new ContatoLabel();
        txtUfDescarregamento = new ContatoTextField();
        txtMotorista = new ContatoTextField();
        lblMotorista = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        txtIdentificadorManifesto = new ContatoLongTextField();
        lblIdentificadorManifesto = new ContatoLabel();
        txtDataEmissaoManifesto = new ContatoDateTextField();
        lblDataEmissaoManifesto = new ContatoLabel();
        lblNumeroManifesto = new ContatoLabel();
        txtChaveManifesto = new ContatoTextField();
        lblChaveManifesto = new ContatoLabel();
        txtNumeroManifesto = new ContatoLongTextField();
        lblNrProtocoloManifesto = new ContatoLabel();
        txtNrProtocoloManifesto = new ContatoTextField();
        txtIdentificadorEvento = new ContatoLongTextField();
        lblIdentificadorEvento = new ContatoLabel();
        lblMotivo = new ContatoLabel();
        chcEnviadoReceita = new ContatoCheckBox();
        jScrollPane4 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        pnlDados = new ContatoPanel();
        lblNumeroSequencial = new ContatoLabel();
        txtNumeroSequencial = new ContatoIntegerTextField();
        txtNrProtocoloEvento = new ContatoTextField();
        lblNrProtocoloEvento = new ContatoLabel();
        lblDataHoraEmissao = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtStatus = new ContatoIntegerTextField();
        txtDataEmissao = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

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
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);

        pnlTipoEvento.setBorder(BorderFactory.createTitledBorder("Tipo de Evento"));
        // Both radios share groupTipoEvento, so exactly one stays selected. screenToCurrentObject
        // relies on that when it treats "not cancellation" as closing.
        groupTipoEvento.add(rdbCancelamento);
        rdbCancelamento.setText("Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoEvento.add(rdbCancelamento, gridBagConstraints);

        groupTipoEvento.add(rdbEncerramento);
        rdbEncerramento.setText("Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoEvento.add(rdbEncerramento, gridBagConstraints);

        // Both buttons get the same fixed 150x20 size, so they sit side by side under the radios
        // in row 1 of pnlTipoEvento.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisar.setText("Pesquisar Evento");
        btnPesquisar.setMaximumSize(new Dimension(150, 20));
        btnPesquisar.setMinimumSize(new Dimension(150, 20));
        btnPesquisar.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoEvento.add(btnPesquisar, gridBagConstraints);

        btnIrPara.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention())); // NOI18N
        btnIrPara.setText("Ir para Evento");
        btnIrPara.setMaximumSize(new Dimension(150, 20));
        btnIrPara.setMinimumSize(new Dimension(150, 20));
        btnIrPara.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlTipoEvento.add(btnIrPara, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlTipoEvento, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Evento"));
        pnlManifesto.setBorder(BorderFactory.createTitledBorder("Manifesto Cte Eletronico"));

        // The two UF fields are fixed at 30x18, which is just wide enough for the short sigla text
        // that manifestoToScreen writes into them.
        txtUfCarregamento.setMinimumSize(new Dimension(30, 18));
        txtUfCarregamento.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtUfCarregamento, gridBagConstraints);

        lblUfCarregamento.setText("UF Carregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblUfCarregamento, gridBagConstraints);

        lblUfDescarregamento.setText("UF Descarregamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblUfDescarregamento, gridBagConstraints);

        txtUfDescarregamento.setMinimumSize(new Dimension(30, 18));
        txtUfDescarregamento.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtUfDescarregamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMotorista, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(lblMotorista, gridBagConstraints);

        // contatoPanel2 holds the UF and driver fields; it goes in row 2 of the manifesto panel,
        // below the identifier, number, key and date row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 2, 2);
        pnlManifesto.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtIdentificadorManifesto, gridBagConstraints);

        lblIdentificadorManifesto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(lblIdentificadorManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataEmissaoManifesto, gridBagConstraints);

        lblDataEmissaoManifesto.setText("Data de Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEmissaoManifesto, gridBagConstraints);

        lblNumeroManifesto.setText("N\u00famero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblNumeroManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtChaveManifesto, gridBagConstraints);

        lblChaveManifesto.setText("Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblChaveManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNumeroManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        pnlManifesto.add(contatoPanel3, gridBagConstraints);

        lblNrProtocoloManifesto.setText("Nr.Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlManifesto.add(lblNrProtocoloManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlManifesto.add(txtNrProtocoloManifesto, gridBagConstraints);

        // The manifesto panel is nested in row 2 of the event panel, under the event identifier
        // label and field in rows 0 and 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(pnlManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdentificadorEvento, gridBagConstraints);

        lblIdentificadorEvento.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblIdentificadorEvento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        chcEnviadoReceita.setText("Enviado \u00e0 Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcEnviadoReceita, gridBagConstraints);

        // The Motivo area scrolls inside a fixed 400x70 viewport, and line wrap keeps long text
        // from scrolling sideways.
        jScrollPane4.setMinimumSize(new Dimension(400, 70));
        jScrollPane4.setPreferredSize(new Dimension(400, 70));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane4.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(jScrollPane4, gridBagConstraints);

        lblNumeroSequencial.setText("N\u00famero Sequencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblNumeroSequencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlDados.add(txtNumeroSequencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(txtNrProtocoloEvento, gridBagConstraints);

        lblNrProtocoloEvento.setText("Nr.Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblNrProtocoloEvento, gridBagConstraints);

        lblDataHoraEmissao.setText("Data Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblDataHoraEmissao, gridBagConstraints);

        contatoLabel1.setText("Cod. Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlDados.add(txtStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(txtDataEmissao, gridBagConstraints);

        // pnlDados holds the protocol, emission date, sequence number and status of the event in a
        // two-column grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlDados, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current record there is nothing to show and the screen is left as is.
        if (currentObject != null) {
            LoteEventoManifestoCte vo = (LoteEventoManifestoCte) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // A tipoEvento of 0 means cancellation and any other value means closing, mirroring
            // the 0 and 1 that screenToCurrentObject writes. The event of the matching type has to
            // be present, because its identifier and manifesto are read without a null check.
            if (vo.getTipoEvento() == 0) {
                rdbCancelamento.setSelected(true);
                eventoCancelamento = vo.getEventoCancelamento();
                txtIdentificadorEvento.setLong(eventoCancelamento.getIdentificador());
                manifesto = eventoCancelamento.getManifestoCteEletronico();
            } else {
                rdbEncerramento.setSelected(true);
                eventoEncerramento = vo.getEventoEncerramento();
                txtIdentificadorEvento.setLong(eventoEncerramento.getIdentificador());
                manifesto = eventoEncerramento.getManifestoCteEletronico();
            }
            //Manifesto
            manifestoToScreen();
            //Dados
            txtNrProtocoloEvento.setText(vo.getNrProtocolo());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            // Kept in a field, not a widget, so the next save writes the same time back.
            horaEmissao = vo.getHoraEmissao();
            txtStatus.setInteger(vo.getStatus());
            txtNumeroSequencial.setInteger(vo.getnSeqEvento());
            txtMotivo.setText(vo.getMotivo());
            // The check box takes a short flag, so the record's value is narrowed here. The record
            // must carry a value, which setEvento ensures by setting 0.
            chcEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita().shortValue());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call instead of updating the old one. Anything without a
        // widget (update stamp, emission time, events, manifesto) is taken from the instance
        // fields.
        LoteEventoManifestoCte vo = new LoteEventoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The selected radio decides which event is stored and the type code: 0 for cancellation,
        // 1 for closing. Only that event is set on the new record, so the other type's field stays
        // empty.
        if (rdbCancelamento.isSelected()) {
            vo.setTipoEvento((short) 0);
            vo.setEventoCancelamento(eventoCancelamento);
            // The manifesto is re-attached only when there is an event to hold it; a null event is
            // left for isValidBeforeSave to reject.
            if (eventoCancelamento != null) {
                vo.getEventoCancelamento().setManifestoCteEletronico(manifesto);
            }
        } else {
            vo.setTipoEvento((short) 1);
            vo.setEventoEncerramento(eventoEncerramento);
            if (eventoEncerramento != null) {
                vo.getEventoEncerramento().setManifestoCteEletronico(manifesto);
            }
        }
        vo.setNrProtocolo(txtNrProtocoloEvento.getText());
        // The emission date is stamped with the current date on each save; the date shown in
        // txtDataEmissao is not read back.
        vo.setDataEmissao(new Date());
        vo.setHoraEmissao(horaEmissao);
        vo.setStatus(txtStatus.getInteger());
        vo.setnSeqEvento(txtNumeroSequencial.getInteger());
        vo.setMotivo(txtMotivo.getText());
        // The check box flag is widened to int, the type that getEnviadoReceita is compared with
        // in editAction and deleteAction.
        vo.setEnviadoReceita(chcEnviadoReceita.isSelectedFlag().intValue());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO that the base panel uses to persist and find LoteEventoManifestoCte
        // records.
        return CoreDAOFactory.getInstance().getDAOLoteEventoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the event identifier, the only data field initFields leaves editable.
        txtIdentificadorEvento.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // One listener serves all buttons and radios, so the source picks the branch. Passing null
        // makes pesquisarEvento open a finder instead of loading by key.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarEvento(null);
        } else if (e.getSource().equals(btnIrPara)) {
            irParaEvento();
        } else if (e.getSource().equals(rdbCancelamento) || e.getSource().equals(rdbEncerramento)) {
            // When the type changes, the label is renamed first and then the displayed event and
            // manifesto are cleared. The event fields keep their values; the next search replaces
            // only the one for the new type.
            changeProtocoloLabel();
            clearEvento();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        //DO NOTHING
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the identifier field runs a lookup with the typed value. Whatever getLong
        // returns decides between the finder (null) and a primary-key load.
        if (e.getSource().equals(txtIdentificadorEvento)) {
            pesquisarEvento(txtIdentificadorEvento.getLong());
        }
    }

    // <editor-fold defaultstate="collapsed" desc="MEUS METODOS">
    private void initFields() {
        //Início
        txtIdentificador.setReadOnly();
        // Every data field is read-only. Only the event identifier, the radios and the two buttons
        // take input, and the other fields are filled by code.
        txtDataCadastro.setReadOnly();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setReadOnly();
        // Shows the name of the company of the logged-in session; the field is display only.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Cancellation is the default type, so a search made before touching the radios uses the
        // cancellation DAO.
        rdbCancelamento.setSelected(true);
        //==========================================================================
        //Manifesto
        txtIdentificadorManifesto.setReadOnly();
        // Manifesto fields are written only by manifestoToScreen and cleared by clearEvento.
        txtNumeroManifesto.setReadOnly();
        txtChaveManifesto.setReadOnly();
        txtDataEmissaoManifesto.setReadOnly();
        txtUfCarregamento.setReadOnly();
        txtUfDescarregamento.setReadOnly();
        txtMotorista.setReadOnly();
        txtNrProtocoloManifesto.setReadOnly();
        //Dados
        txtNrProtocoloEvento.setReadOnly();
        // Event data fields are filled only from a loaded record in currentObjectToScreen.
        txtDataEmissao.setReadOnly();
        txtNumeroSequencial.setReadOnly();
        txtStatus.setReadOnly();
        txtMotivo.setReadOnly();
        chcEnviadoReceita.setReadOnly();
    }

    private void initListeners() {
        // Installs the default navigation helper before any action can reach irParaEvento.
        setGoResource(new GoResourceDefaultImp());
        //Início
        txtIdentificadorEvento.addFocusListener(this);
        // Registering the radios here is what lets a type change reach actionPerformed, which
        // renames the protocol label and clears the display.
        btnPesquisar.addActionListener(this);
        btnIrPara.addActionListener(this);
        rdbCancelamento.addActionListener(this);
        rdbEncerramento.addActionListener(this);
    }

    /**
     * With a null identificador the user picks from a finder; otherwise the event is loaded by
     * primary key, and the radio decides which DAO is used in both cases. The chosen event
     * replaces only the field for the selected type, so the other field may still hold an earlier
     * pick. The screen is filled from the event of the selected type.
     */
    private void pesquisarEvento(Long identificador) {
        // No identifier: the user picks from a finder built on the DAO of the selected type, and
        // the result overwrites that type's field.
        if (identificador == null) {
            if (rdbCancelamento.isSelected()) {
                eventoCancelamento = (EventoCancelamentoManifestoCte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEventoCancelamentoManifestoCte());
            } else {
                eventoEncerramento = (EventoEncerramentoManifestoCte) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte());
            }
        } else {
            // With an identifier the event is loaded by key. On ExceptionService the error is
            // logged and shown, and the field keeps its earlier value, which the checks below may
            // still display.
            try {
                if (rdbCancelamento.isSelected()) {
                    eventoCancelamento = (EventoCancelamentoManifestoCte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEventoCancelamentoManifestoCte(), identificador);
                } else {
                    eventoEncerramento = (EventoEncerramentoManifestoCte) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte(), identificador);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar o Evento!");
            }
        }
        // An event counts as found only if it is non-null and has an identifier. An empty instance
        // from clearScreen, for example, has a null identifier and falls through to clearEvento.
        if (rdbCancelamento.isSelected() && eventoCancelamento != null && eventoCancelamento.getIdentificador() != null) {
            txtIdentificadorEvento.setLong(eventoCancelamento.getIdentificador());
            manifesto = eventoCancelamento.getManifestoCteEletronico();
            manifestoToScreen();
        } else if (!rdbCancelamento.isSelected() && eventoEncerramento != null && eventoEncerramento.getIdentificador() != null) {
            txtIdentificadorEvento.setLong(eventoEncerramento.getIdentificador());
            manifesto = eventoEncerramento.getManifestoCteEletronico();
            manifestoToScreen();
        } else {
            clearEvento();
        }
    }

    /**
     * Reads the saved record in currentObject, not the fields on screen, so an event picked but
     * not yet saved cannot be navigated to. currentObject must hold a record; the cancellation
     * event is checked first.
     */
    private void irParaEvento() {
        if (((LoteEventoManifestoCte) currentObject).getEventoCancelamento() != null) {
            try {
                // Asks the helper to open the screen of this event using the cancellation DAO. A
                // failure is logged and shown as an error.
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOEventoCancelamentoManifestoCte(), ((LoteEventoManifestoCte) currentObject).getEventoCancelamento());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ir para o Evento!");
            }
        } else if (((LoteEventoManifestoCte) currentObject).getEventoEncerramento() != null) {
            try {
                // Same navigation for a closing event, reached only when the record has no
                // cancellation event.
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte(), ((LoteEventoManifestoCte) currentObject).getEventoEncerramento());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao ir para o Evento!");
            }
        }
    }

    /**
     * Needs a non-null manifesto with both UFs set, since those are read directly. It fills every
     * manifesto field except the driver, which may be left as it was.
     */
    private void manifestoToScreen() {
        //Manifesto
        txtIdentificadorManifesto.setLong(manifesto.getIdentificador());
        txtNumeroManifesto.setLong(manifesto.getNumero());
        txtChaveManifesto.setText(manifesto.getChaveManifestoCte());
        // The date shown as emissao is taken from the manifesto's data emissao.
        txtDataEmissaoManifesto.setCurrentDate(manifesto.getDataEmissao());
        txtUfCarregamento.setText(manifesto.getUfCarregamento().getSigla());
        txtUfDescarregamento.setText(manifesto.getUfDescarregamento().getSigla());
        // The driver is taken from the manifesto itself, or else from its conjunto transportador.
        // If both are null, txtMotorista keeps its previous text.
        if (manifesto.getMotorista() != null) {
            txtMotorista.setText(manifesto.getMotorista().getPessoa().getNome());
        } else if (manifesto.getConjuntoTransportador() != null) {
            txtMotorista.setText(manifesto.getConjuntoTransportador().getMotorista().getPessoa().getNome());
        }
        // Also fills the manifesto protocol, which clearEvento does not clear.
        txtNrProtocoloManifesto.setText(manifesto.getNumProtocolo());
    }

    /**
     * Clears only the displayed identifier and manifesto widgets. The event and manifesto fields
     * are not reset, so screenToCurrentObject still writes back the last loaded event.
     */
    private void clearEvento() {
        txtIdentificadorEvento.clear();
        txtIdentificadorManifesto.clear();
        txtNumeroManifesto.clear();
        txtChaveManifesto.clear();
        txtDataEmissaoManifesto.clear();
        txtUfCarregamento.clear();
        txtUfDescarregamento.clear();
        txtMotorista.clear();
    }

    /**
     * The protocol label follows the selected type. It runs before clearEvento on each radio
     * change.
     */
    private void changeProtocoloLabel() {
        if (rdbCancelamento.isSelected()) {
            lblNrProtocoloEvento.setText("Número Protocolo Cancelamento");
        } else {
            lblNrProtocoloEvento.setText("Número Protocolo Encerramento");
        }
    }

    /**
     * After the base clear, the registration date and emission time are reset to now. Both events
     * and the manifesto become empty instances, non-null but without identifiers.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        horaEmissao = new Date();
        eventoCancelamento = new EventoCancelamentoManifestoCte();
        eventoEncerramento = new EventoEncerramentoManifestoCte();
        manifesto = new ManifestoCteEletronico();
    }

    /**
     * Needs screenToCurrentObject to have run first, since the check reads currentObject. It
     * checks only the event of the selected type, which counts as informed once it is a saved one.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteEventoManifestoCte vo = (LoteEventoManifestoCte) currentObject;
        if (rdbCancelamento.isSelected()) {
            // Passes only when the event exists and validateRequired accepts its identifier. An
            // empty instance left by clearScreen fails here.
            Boolean retValue = vo.getEventoCancelamento() != null && TextValidation.validateRequired(vo.getEventoCancelamento().getIdentificador());
            if (!retValue) {
                ContatoDialogsHelper.showError("Favor informar o Evento!");
                txtIdentificadorEvento.requestFocus();
                return false;
            }
        }
        // Checked separately, so exactly one of the two blocks applies, given the button group.
        if (rdbEncerramento.isSelected()) {
            Boolean retValue = vo.getEventoEncerramento() != null && TextValidation.validateRequired(vo.getEventoEncerramento().getIdentificador());
            if (!retValue) {
                ContatoDialogsHelper.showError("Favor informar o Evento!");
                txtIdentificadorEvento.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only a flag equal to 1 blocks editing; any other value passes to the base edit.
        if (((LoteEventoManifestoCte) currentObject).getEnviadoReceita() == 1) {
            ContatoDialogsHelper.showError("Lote já enviado à receita! Edição não permitida!");
        } else {
            super.editAction();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The same rule guards deletion: a record with the flag at 1 stays as it is.
        if (((LoteEventoManifestoCte) currentObject).getEnviadoReceita() == 1) {
            ContatoDialogsHelper.showError("Lote já enviado à receita! Exclusão não permitida!");
        } else {
            super.deleteAction();
        }
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // The current record is wrapped in a one-element list because the sending task takes a
        // list of batches.
        List<LoteEventoManifestoCte> l = new ArrayList<LoteEventoManifestoCte>();
        LoteEventoManifestoCte lote = (LoteEventoManifestoCte) currentObject;
        l.add(lote);
        SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(l, 0);
        // The task is tied to the main body panel and locks the screen while it runs, then is
        // registered with the main frame, which starts it.
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    /**
     * Starts a new record from an event passed in by a caller. A cancellation event sets type 0;
     * any other object is cast as a closing event and sets type 1. The record is then shown
     * without an identifier.
     */
    public void setEvento(Object evt) {
        LoteEventoManifestoCte lote = new LoteEventoManifestoCte();
        currentObject = lote;
        ((LoteEventoManifestoCte) currentObject).setEnviadoReceita(0);
        if (evt instanceof EventoCancelamentoManifestoCte) {
            lote.setEventoCancelamento((EventoCancelamentoManifestoCte) evt);
            ((LoteEventoManifestoCte) currentObject).setTipoEvento((short) 0);
        } else {
            lote.setEventoEncerramento((EventoEncerramentoManifestoCte) evt);
            ((LoteEventoManifestoCte) currentObject).setTipoEvento((short) 1);
        }
        // Fills the event and manifesto fields from the event that was passed in, so that event
        // needs its manifesto set.
        currentObjectToScreen();
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    @Override
    public void print() throws ExceptionService {
        // Adds three export panels (files, cancellation, closing) to the shared report frame
        // instance and shows it.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame());
        r.putPanel("Exportar Cancelamento", new ExportarXMLCancManifestoCteFrame());
        r.putPanel("Exportar Encerramento", new ExportarXMLEncManifestoCteFrame());
        r.setVisible(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Only delegates; the ContatoBeforeConfirm hook, confirmBeforeAction, is where the sending
        // task is queued.
        super.confirmAction();
    }
    // </editor-fold>
}
