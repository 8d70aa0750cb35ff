/*
 * Lets a user review and hand-edit one punch-clock reading: the day, the occurrence type, up to
 * four entry and exit pairs, the work schedule with its per-weekday index, the hour totals and the
 * day flags. alterarPonto builds the modal dialog, loads the combo models in afterShow, copies the
 * item onto the fields in preencherDados and then blocks until the dialog closes. Saving runs
 * alterarRegistro, which checks the fields and only then writes them onto the item through
 * setarInformacoes. Picking a schedule in pnlHorario reloads the index combo through
 * preencherHorario, and btnAlterar moves the item into or out of manual mode through
 * ServiceItemLeituraArquivoPontoImpl. All of these methods share the item and its snapshot
 * itemAntes.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.constants.ConstantsColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.leituraarquivoponto.ServiceItemLeituraArquivoPontoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.GridBagConstraints;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Modal dialog for editing one ItemLeituraArquivoPonto. Changes are written onto the same item
 * instance that was passed in, and the caller reads that instance back; Cancelar puts its data
 * back as it came. Persisting it is left to the calling screen, as the warning label says.
 */
public class AjustePontoFrame extends javax.swing.JDialog implements AfterShow, EntityChangedListener {

    /**
     * This is the same object the caller passed in, not a copy. setarInformacoes, alterarIndice
     * and the helper calls in btnAlterarActionPerformed all mutate it in place; Cancelar copies
     * itemAntes back onto it.
     */
    ItemLeituraArquivoPonto item;

    /**
     * Snapshot of the item as it arrived. The constructor fills it once and only cancelar reads
     * it. The reference is final, so it stays the same object for the life of the dialog; only its
     * contents are written.
     */
    private final ItemLeituraArquivoPonto itemAntes = new ItemLeituraArquivoPonto();

    /**
     * Used by afterShow and btnAlterarActionPerformed to record the exceptions they catch before
     * showing an error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * preencherDados and btnAlterarActionPerformed set its caption: "Voltar Informações" while the
     * item is in manual mode and "Alterar" otherwise. Clicking it switches the mode through the
     * service.
     */
    private ContatoButton btnAlterar;
    private ContatoButton btnCancelar;
    /**
     * Captioned "Alterar" in initComponents, yet it runs the checking save in alterarRegistro. It
     * is a different button from btnAlterar, which switches manual mode.
     */
    private ContatoButton btnSalvar;
    private ContatoCheckBox chcAbonarDia;
    private ContatoCheckBox chcDiaFolga;
    private ContatoCheckBox chcDiaUtil;
    /**
     * initComponents disables this box, so the user cannot tick it. Only preencherDados and
     * btnAlterarActionPerformed change it, and the constructor registers the editable panels and
     * flags with it.
     */
    private ContatoCheckBox chcInformarManual;
    /**
     * Holds the InfoHorarioTrabalho entries of the current schedule. afterShow and
     * preencherHorario replace its model, and alterarIndice pushes every selection onto the item
     * at once.
     */
    private ContatoComboBox cmbIndice;
    /**
     * Filled with occurrence types in afterShow. A selection is required to save, and
     * setarInformacoes uses it to decide whether the day is an abono.
     */
    private ContatoComboBox cmbMovimento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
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
    private ContatoPanel contatoPanel7;
    private ContatoTimeTextField contatoTimeTextField1;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlFluxo1;
    private ContatoPanel pnlFluxo2;
    /**
     * Schedule finder this dialog listens to. Each change reported from it reloads cmbIndice and
     * preselects an index for the summary date's weekday.
     */
    private SearchEntityFrame pnlHorario;
    private ContatoPanel pnlHorarios;
    private SearchEntityFrame searchEntityFrame1;
    private ContatoDateTextField txtDataResumo;
    private ContatoDateTimeTextField txtEntrada1;
    private ContatoDateTimeTextField txtEntrada2;
    private ContatoDateTimeTextField txtEntrada3;
    private ContatoDateTimeTextField txtEntrada4;
    private ContatoDoubleTextField txtHorasDiarias;
    private ContatoDoubleTextField txtHorasNoturnas;
    private ContatoDoubleTextField txtHorasTrabalhadas;
    private ContatoTextField txtJustificativa;
    private ContatoDateTimeTextField txtSaida1;
    /**
     * Together with txtEntrada1, the only punch field alterarRegistro requires; every other entry
     * and exit may stay empty.
     */
    private ContatoDateTimeTextField txtSaida2;
    private ContatoDateTimeTextField txtSaida3;
    private ContatoDateTimeTextField txtSaida4;
    private ContatoDoubleTextField txtSaldo;


    /**
     * Private, so instances come only from alterarPonto, which then calls afterShow and
     * preencherDados in the order the combos need. initComponents must run first because every
     * later line uses the components it creates.
     */
    private AjustePontoFrame(JFrame parent, boolean modal, ItemLeituraArquivoPonto ii) throws FrameDependenceException {
        super(parent, modal);
        initComponents();
        item = ii;
        // The snapshot is taken here, before afterShow or preencherDados give cmbIndice a model.
        // At this point alterarIndice cannot yet have written an index onto the item, so itemAntes
        // holds the item as the caller handed it over.
        ToolClone.merge(ii, itemAntes);
        // The finder looks up HorarioTrabalho records through this DAO. Registering the dialog as
        // its listener sends schedule changes to objectChanged and objectFindChanged.
        pnlHorario.setBaseDAO(DAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlHorario.addEntityChangedListener(this);
        // These panels and flags are tied to the manual-mode box. The box itself is disabled, so
        // they follow whatever value preencherDados or btnAlterarActionPerformed gives it.
        chcInformarManual.addComponentToControlEnable(txtJustificativa);
        chcInformarManual.addComponentToControlEnable(pnlDados);
        chcInformarManual.addComponentToControlEnable(pnlFluxo1);
        chcInformarManual.addComponentToControlEnable(pnlFluxo2);
        chcInformarManual.addComponentToControlEnable(pnlHorarios);
        chcInformarManual.addComponentToControlEnable(chcAbonarDia);
        chcInformarManual.addComponentToControlEnable(chcDiaFolga);
        chcInformarManual.addComponentToControlEnable(chcDiaUtil);

    }

    /**
     * Only builds and places the components and wires four listeners: Cancelar, the save button,
     * the index combo and btnAlterar. No data is loaded here, so every field stays empty until
     * preencherDados runs.
     */
    private void initComponents() {

        contatoTimeTextField1 = new ContatoTimeTextField();
        searchEntityFrame1 = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlHorarios = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        txtHorasNoturnas = new ContatoDoubleTextField();
        txtSaldo = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtHorasDiarias = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtHorasTrabalhadas = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnSalvar = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        pnlFluxo1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtSaida2 = new ContatoDateTimeTextField();
        txtEntrada2 = new ContatoDateTimeTextField();
        txtSaida1 = new ContatoDateTimeTextField();
        txtEntrada1 = new ContatoDateTimeTextField();
        contatoLabel3 = new ContatoLabel();
        pnlFluxo2 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtSaida4 = new ContatoDateTimeTextField();
        txtEntrada4 = new ContatoDateTimeTextField();
        txtSaida3 = new ContatoDateTimeTextField();
        contatoLabel9 = new ContatoLabel();
        txtEntrada3 = new ContatoDateTimeTextField();
        pnlDados = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        cmbMovimento = new ContatoComboBox();
        txtDataResumo = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        cmbIndice = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        pnlHorario = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtJustificativa = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        chcDiaUtil = new ContatoCheckBox();
        chcDiaFolga = new ContatoCheckBox();
        chcAbonarDia = new ContatoCheckBox();
        chcInformarManual = new ContatoCheckBox();
        btnAlterar = new ContatoButton();

        // Content-pane rows follow gridy, not the order of the add calls: 2 justification, 3 day
        // flags, 4 date, type and schedule, 9 punch flows, 10 totals, 11 buttons, 12 warning.
        // GridBagLayout gives unused row numbers no height, so the gaps leave no space.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // The totals grid puts its labels in row 13 and its fields in row 14. Columns 0 to 3 hold
        // hours worked, daily hours, day balance and night hours, which are the four values
        // setarInformacoes copies as typed.
        contatoLabel14.setText("Hrs. Noturnas");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 13;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlHorarios.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlHorarios.add(txtHorasNoturnas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlHorarios.add(txtSaldo, gridBagConstraints);

        contatoLabel15.setText("Saldo dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlHorarios.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlHorarios.add(txtHorasDiarias, gridBagConstraints);

        contatoLabel16.setText("Hrs. Diaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlHorarios.add(contatoLabel16, gridBagConstraints);

        contatoLabel13.setText("Hrs.Trabalhadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        pnlHorarios.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlHorarios.add(txtHorasTrabalhadas, gridBagConstraints);

        // The totals panel is one of the blocks the constructor ties to the manual-mode box.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;

        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(pnlHorarios, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(120, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 25));
        // Cancelar restores the item from itemAntes and disposes the dialog, which also lets the
        // modal call in alterarPonto return.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        btnSalvar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        // The visible caption is "Alterar" although the field is named for saving; this button
        // runs alterarRegistro.
        btnSalvar.setText("Alterar");
        btnSalvar.setMaximumSize(new java.awt.Dimension(120, 25));
        btnSalvar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(120, 25));
        // The dialog closes through this path only when every check in alterarRegistro passes;
        // otherwise it stays open with the user's input.
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel2.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;

        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // The first flow holds entrada1, saida1, entrada2 and saida2 in columns 0 to 3, with
        // labels in row 7 and fields in row 9.
        pnlFluxo1.setBorder(javax.swing.BorderFactory.createTitledBorder("Primeiro Fluxo "));
        contatoLabel4.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(contatoLabel6, gridBagConstraints);

        txtSaida2.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSaida2.setPreferredSize(new java.awt.Dimension(190, 25));
        txtSaida2.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(txtSaida2, gridBagConstraints);

        txtEntrada2.setMinimumSize(new java.awt.Dimension(150, 25));
        txtEntrada2.setPreferredSize(new java.awt.Dimension(190, 25));
        txtEntrada2.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(txtEntrada2, gridBagConstraints);

        txtSaida1.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSaida1.setPreferredSize(new java.awt.Dimension(190, 25));
        txtSaida1.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(txtSaida1, gridBagConstraints);

        txtEntrada1.setMinimumSize(new java.awt.Dimension(150, 25));
        txtEntrada1.setPreferredSize(new java.awt.Dimension(190, 25));
        txtEntrada1.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        pnlFluxo1.add(txtEntrada1, gridBagConstraints);

        contatoLabel3.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel3.add(pnlFluxo1, gridBagConstraints);

        // The second flow holds entrada3, saida3, entrada4 and saida4 in its own columns 4 to 7.
        // None of these four fields is checked on save.
        pnlFluxo2.setBorder(javax.swing.BorderFactory.createTitledBorder("Segundo Fluxo"));
        contatoLabel10.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(contatoLabel12, gridBagConstraints);

        txtSaida4.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSaida4.setPreferredSize(new java.awt.Dimension(190, 25));
        txtSaida4.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(txtSaida4, gridBagConstraints);

        txtEntrada4.setMinimumSize(new java.awt.Dimension(150, 25));
        txtEntrada4.setPreferredSize(new java.awt.Dimension(190, 25));
        txtEntrada4.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(txtEntrada4, gridBagConstraints);

        txtSaida3.setMinimumSize(new java.awt.Dimension(150, 25));
        txtSaida3.setPreferredSize(new java.awt.Dimension(190, 25));
        txtSaida3.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFluxo2.add(txtSaida3, gridBagConstraints);

        contatoLabel9.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlFluxo2.add(contatoLabel9, gridBagConstraints);

        txtEntrada3.setMinimumSize(new java.awt.Dimension(150, 25));
        txtEntrada3.setPreferredSize(new java.awt.Dimension(190, 25));
        txtEntrada3.setToolTipText("Data do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        pnlFluxo2.add(txtEntrada3, gridBagConstraints);

        // contatoPanel3 stacks the two flows in its rows 2 and 3, and the whole block goes into
        // content-pane row 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel3.add(pnlFluxo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;

        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);

        contatoLabel17.setText("Movimento Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel17, gridBagConstraints);

        // The type combo spans four columns and fills horizontally beside the date field on row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDados.add(cmbMovimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDados.add(txtDataResumo, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDados.add(contatoLabel2, gridBagConstraints);

        // A JComboBox fires a DESELECTED and a SELECTED event for one change. alterarIndice reads
        // only the current selection, so running twice writes the same index twice.
        cmbIndice.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIndiceItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlDados.add(cmbIndice, gridBagConstraints);

        contatoLabel8.setText("Indice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlDados.add(contatoLabel8, gridBagConstraints);

        // The schedule finder sits under the index, date and type rows and spans six columns of
        // pnlDados.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDados.add(pnlHorario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;

        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        getContentPane().add(pnlDados, gridBagConstraints);

        contatoLabel7.setText("Justificativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        txtJustificativa.setMinimumSize(new java.awt.Dimension(400, 25));
        txtJustificativa.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel7.add(txtJustificativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        getContentPane().add(contatoPanel7, gridBagConstraints);

        contatoLabel1.setText("ATENÇÃO: As alteraçoes realizadas aqui só terão validade após o usuario clicar em \"Salvar\" no recurso de Leitura de Ponto");
        // Font style 1 is Font.BOLD, so the warning is shown bold at 12 points.
        contatoLabel1.setFont(new java.awt.Font("Segoe UI", 1, 12));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;

        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        // The three day flags use default constraints, so each is placed after the one added
        // before it; the manual-mode box is put explicitly at column 3 of row 0.
        chcDiaUtil.setText("Dia Útil");
        contatoPanel1.add(chcDiaUtil, new GridBagConstraints());

        chcDiaFolga.setText("Dia Folga");
        contatoPanel1.add(chcDiaFolga, new GridBagConstraints());

        chcAbonarDia.setText("Abonar Dia");
        contatoPanel1.add(chcAbonarDia, new GridBagConstraints());

        chcInformarManual.setText("Alterado Manualmente");
        // Disabled so the flag can only change through btnAlterar's service calls or
        // preencherDados, never by a direct click.
        chcInformarManual.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel1.add(chcInformarManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 6, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnAlterar.setText("Alterar Dados");
        // btnAlterar is wired to the argument-less overload, which switches manual mode instead of
        // saving.
        btnAlterar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });
        // Added with default constraints, so GridBagLayout places it relative to contatoPanel1,
        // the component added just before it, not at a fixed row.
        getContentPane().add(btnAlterar, new GridBagConstraints());

    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelar();
    }

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        alterarRegistro();
    }

    private void cmbIndiceItemStateChanged(java.awt.event.ItemEvent evt) {
        alterarIndice();
    }

    /**
     * Hands the Swing event off to the overload without parameters, which does the manual-mode
     * switch.
     */
    private void btnAlterarActionPerformed(java.awt.event.ActionEvent evt) {
        btnAlterarActionPerformed();
    }


    /**
     * Entry point for callers. It builds the dialog on a hidden, throwaway JFrame owner, loads the
     * combo models before copying values so the selections can land, and blocks until the dialog
     * is closed. If the user closes the window instead of using a button, neither cancelar nor
     * setarInformacoes runs, but any index that alterarIndice set stays on the item.
     */
    @SuppressWarnings("unchecked")
    public static ItemLeituraArquivoPonto alterarPonto(ItemLeituraArquivoPonto i) throws FrameDependenceException {
        // The new JFrame is never shown and only serves as the owner. It is disposed once the
        // modal call has returned.
        AjustePontoFrame dialog = new AjustePontoFrame(new javax.swing.JFrame(), true, i);
        dialog.setBounds(0, 0, 1300, 700);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Folha Por Colaborador");
        // afterShow is called directly, before the dialog is visible, so that cmbMovimento and
        // cmbIndice have models when preencherDados selects the item's values in them.
        dialog.afterShow();
        dialog.preencherDados();
        // Being modal, this call returns only once the dialog is hidden or disposed.
        dialog.setVisible(true);
        dialog.getOwner().dispose();
        // Returns the very instance passed in, now edited in place or restored, so the caller's
        // own reference shows the same result.
        return dialog.item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {
        try {

            Collection<TipoOcorrenciaPonto> c = null;
            // Fetches the occurrence types offered in cmbMovimento, with compoeApuracaoPonto and
            // the value 1 as the criterion.
            c = (List<TipoOcorrenciaPonto>) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto(), "compoeApuracaoPonto",
                    (short) 1, 0, "identificador", true);
            // A DefaultComboBoxModel built from a non-empty array selects its first element. The
            // combo therefore shows the first type until preencherDados selects the item's own.
            cmbMovimento.setModel(new DefaultComboBoxModel(c.toArray()));

            // The index combo is filled only when the item's schedule has a non-empty list.
            // Otherwise it keeps its previous model, and unless that model has a selection
            // alterarRegistro refuses to save until a schedule picked in pnlHorario supplies
            // indices.
            if (item != null && item.getHorario() != null && item.getHorario().getEsocCadastroHorario() != null
                    && !item.getHorario().getEsocCadastroHorario().getListaHorario().isEmpty()) {
                cmbIndice.setModel(new DefaultComboBoxModel<>(item.getHorario().getEsocCadastroHorario().getListaHorario().toArray()));
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here. The dialog is still shown afterwards with
            // whatever models were set before the failure.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao inicializar Recurso");
        }
    }

    /**
     * Copies every item value onto the screen, the reverse of setarInformacoes. It must run after
     * afterShow, and btnAlterarActionPerformed calls it again after a restore to show the
     * recovered data.
     */
    private void preencherDados() {
        txtDataResumo.setCurrentDate(item.getDataResumo());
        // Selection depends on the item's type being equal to one of the types afterShow loaded.
        cmbMovimento.setSelectedItem(item.getTipoOcorrenciaPonto());

        txtEntrada1.setCurrentDate(item.getEntrada1());
        txtSaida1.setCurrentDate(item.getSaida1());

        txtEntrada2.setCurrentDate(item.getEntrada2());
        txtSaida2.setCurrentDate(item.getSaida2());

        txtEntrada3.setCurrentDate(item.getEntrada3());
        txtSaida3.setCurrentDate(item.getSaida3());

        txtEntrada4.setCurrentDate(item.getEntrada4());
        txtSaida4.setCurrentDate(item.getSaida4());

        chcInformarManual.setSelectedFlag(item.getInformarManual());
        txtJustificativa.setText(item.getMotivoAbono());

        // The schedule is shown before the index is selected, so the item's stored index is
        // applied last even if showing the schedule reloads cmbIndice.
        pnlHorario.setCurrentObject(item.getHorario());
        pnlHorario.currentObjectToScreen();

        // A change of selection here fires alterarIndice, which writes the same index back onto
        // the item.
        cmbIndice.setSelectedItem(item.getInfoHorario());

        txtHorasDiarias.setDouble(item.getTotalHorasATrabalhar());
        txtHorasNoturnas.setDouble(item.getTotalHorasNoturnas());
        txtHorasTrabalhadas.setDouble(item.getTotalHorasTrabalhadas());
        txtSaldo.setDouble(item.getSaldoHoras());

        chcAbonarDia.setSelectedFlag(item.getAbonarDia());
        chcDiaFolga.setSelectedFlag(item.getDiaFolga());
        chcDiaUtil.setSelectedFlag(item.getDiaUtil());

        // The label follows the box that was just set from the item's flag. The constructor-time
        // caption "Alterar Dados" is therefore always replaced before the dialog appears.
        if (chcInformarManual.isSelected()) {
            btnAlterar.setText("Voltar Informações");
        } else {
            btnAlterar.setText("Alterar");
        }
    }

    /**
     * Copying back from itemAntes also undoes index changes that alterarIndice made while the
     * dialog was open. Disposing then releases the modal call in alterarPonto.
     */
    private void cancelar() {
        ToolClone.merge(itemAntes, item);
        this.dispose();
    }

    /**
     * Checks in a fixed order and stops at the first failure with a single message, leaving the
     * item untouched. Only when all six checks pass does it write the fields onto the item and
     * close the dialog.
     */
    private void alterarRegistro() {
        if (txtDataResumo.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data de Movimentação");
            return;
        }
        if (cmbMovimento.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Movimentação");
            return;
        }
        if (txtEntrada1.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Entrada");
            return;
        }
        // The required closing time is the second exit, not the first. txtSaida1, txtEntrada2 and
        // the whole second flow may be empty.
        if (txtSaida2.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final");
            return;
        }

        // A justification is required only in manual mode. A text of spaces passes, because only
        // isEmpty is tested.
        if (chcInformarManual.isSelected() && txtJustificativa.getText().isEmpty()) {
            DialogsHelper.showError("Informe a Justificativa");
            return;
        }
        // The index is checked last, and focus moves to the combo so the user can pick one
        // straight away.
        if (cmbIndice.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o indice ");
            cmbIndice.requestFocus();
            return;
        }
        // The field item is passed, so the changes land on the caller's object.
        setarInformacoes(item);
        DialogsHelper.showInfo("Alteração Realizada");
        dispose();
    }

    /**
     * Copies every field onto the given item; the parameter shadows the field, and alterarRegistro
     * passes that same field. It relies on alterarRegistro having ensured a selected occurrence
     * type, because the abono check dereferences it.
     */
    private void setarInformacoes(ItemLeituraArquivoPonto item) {
        item.setDataResumo(txtDataResumo.getCurrentDate());
        item.setTipoOcorrenciaPonto((TipoOcorrenciaPonto) cmbMovimento.getSelectedItem());
        item.setEntrada1(txtEntrada1.getCurrentDate());
        item.setSaida1(txtSaida1.getCurrentDate());
        item.setEntrada2(txtEntrada2.getCurrentDate());
        item.setSaida2(txtSaida2.getCurrentDate());
        item.setEntrada3(txtEntrada3.getCurrentDate());
        item.setSaida3(txtSaida3.getCurrentDate());
        item.setEntrada4(txtEntrada4.getCurrentDate());
        item.setSaida4(txtSaida4.getCurrentDate());
        // The totals are stored as typed; nothing here recomputes them from the punch times.
        item.setTotalHorasTrabalhadas(txtHorasTrabalhadas.getDouble());
        item.setTotalHorasATrabalhar(txtHorasDiarias.getDouble());
        item.setSaldoHoras(txtSaldo.getDouble());
        item.setTotalHorasNoturnas(txtHorasNoturnas.getDouble());

        item.setMotivoAbono(txtJustificativa.getText());
        item.setDiaUtil(chcDiaUtil.isSelectedFlag());
        item.setAbonarDia(chcAbonarDia.isSelectedFlag());
        item.setDiaFolga(chcDiaFolga.isSelectedFlag());

        item.setInformarManual(chcInformarManual.isSelectedFlag());
        item.setInfoHorario((InfoHorarioTrabalho) cmbIndice.getSelectedItem());

        // In the abono case, all eight punch times collapse onto ToolDate.dataSemHora of the
        // summary date, hours worked become the expected hours and the balance becomes zero,
        // overriding what was typed. Example: 8.0 expected, 6.5 typed as worked and -1.5 as
        // balance are stored as 8.0 worked and 0.0 balance.
        if (item.getTipoOcorrenciaPonto().getStatusPonto().getStatus().equals(ConstantsColaborador.STATUS_PONTO_ABONO)) {
            item.setEntrada1(ToolDate.dataSemHora(item.getDataResumo()));
            item.setSaida1(ToolDate.dataSemHora(item.getDataResumo()));
            item.setEntrada2(ToolDate.dataSemHora(item.getDataResumo()));
            item.setSaida2(ToolDate.dataSemHora(item.getDataResumo()));
            item.setEntrada3(ToolDate.dataSemHora(item.getDataResumo()));
            item.setSaida3(ToolDate.dataSemHora(item.getDataResumo()));
            item.setEntrada4(ToolDate.dataSemHora(item.getDataResumo()));
            item.setSaida4(ToolDate.dataSemHora(item.getDataResumo()));
            item.setTotalHorasTrabalhadas(item.getTotalHorasATrabalhar());
            item.setSaldoHoras(0.0);
        }

        // The schedule is set last and is not touched by the abono branch.
        item.setHorario((HorarioTrabalho) pnlHorario.getCurrentObject());
    }

    /**
     * Fires on every combo selection change, including those caused by setModel and
     * preencherDados. As a result, the item's index is updated immediately, before saving.
     */
    private void alterarIndice() {
        // Skipped when the combo's model is empty or has no selection; the item then keeps the
        // index it already had.
        if (cmbIndice.getSelectedItem() != null) {
            InfoHorarioTrabalho info = (InfoHorarioTrabalho) cmbIndice.getSelectedItem();
            item.setInfoHorario(info);
        }
    }


    /**
     * Both finder callbacks react only to pnlHorario and do the same reload. source must not be
     * null, because equals is called on it.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlHorario)) {
            preencherHorario();
            System.out.println("");
        }
    }

    /**
     * Handled the same way as objectChanged: a change reported from pnlHorario reloads the index
     * combo.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlHorario)) {
            preencherHorario();
        }
    }

    /**
     * Reloads the index combo from the chosen schedule, then preselects the first index whose
     * weekday matches the summary date. Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for
     * Saturday. So a Monday date yields 2, which is compared to the index's getDia as a short. If
     * no index matches, the combo keeps its model's default selection. Without a current schedule
     * nothing is done, and without a summary date no index is preselected.
     */
    private void preencherHorario() {
        HorarioTrabalho h = (HorarioTrabalho) pnlHorario.getCurrentObject();
        if (h != null && h.getEsocCadastroHorario() != null && h.getEsocCadastroHorario().getListaHorario() != null) {
            // The model is replaced before the date check, so even without a summary date the new
            // schedule's indices are offered, starting on the first.
            cmbIndice.setModel(new DefaultComboBoxModel<>(h.getEsocCadastroHorario().getListaHorario().toArray()));
            if (txtDataResumo.getCurrentDate() == null) {
                return;
            }
            // GregorianCalendar uses the default time zone, so the weekday is that of the summary
            // date in that zone. DAY_OF_WEEK stays 1 to 7 whatever the locale's first day is.
            Calendar g = new GregorianCalendar();
            g.setTime(txtDataResumo.getCurrentDate());
            Integer dia = g.get(Calendar.DAY_OF_WEEK);
            // The first match wins, so if two indices share a weekday the earlier one in the list
            // is chosen. equals compares against a boxed Short, so a match needs getDia to give a
            // Short of the same value.
            for (InfoHorarioTrabalho infoHorarioTrabalho : h.getEsocCadastroHorario().getListaHorario()) {
                //troca o vínculo do indice para a data do item da leitura do ponto. Esta data só mudará a partir do momento em que
                //o usuário por algum motivo troque o indice manualmente
                if (infoHorarioTrabalho.getDiaSemana().getDia().equals(dia.shortValue())) {
                    cmbIndice.setSelectedItem(infoHorarioTrabalho);
                    return;
                }
            }
        }
    }

    /**
     * Switches the item between its read values and manual mode. The branch is chosen from the
     * item's informarManual flag, not from the checkbox. Any exception from the service is caught,
     * logged and shown with its message.
     */
    private void btnAlterarActionPerformed() {

        // The service is fetched from the Spring context on every click.
        ServiceItemLeituraArquivoPontoImpl helper = (ServiceItemLeituraArquivoPontoImpl) Context.get(ServiceItemLeituraArquivoPontoImpl.class);

        try {

            // Entering manual mode: the service is called first, then the box is ticked and the
            // label changed. The screen fields are not reloaded in this branch.
            if (!ToolMethods.isAffirmative(item.getInformarManual())) {
                helper.alterarDadosPonto(item, false);
                this.chcInformarManual.setSelected(true);
                btnAlterar.setText("Voltar Informações");
            } else {

                // A restore needs a stored copy of the data from before the change. Without one,
                // only an information message is shown and nothing changes.
                if (ToolMethods.isStrWithData(item.getDadosItemAntesAlteracao())) {
                    int op = DialogsHelper.showQuestion("Ao continuar os dados serão sobrepostos com os dados salvos anteriormente. Continuar?");
                    // In JOptionPane, OK_OPTION and YES_OPTION are both 0, so either answer goes
                    // ahead. Any other value leaves the item as it is.
                    if (op == JOptionPane.OK_OPTION) {
                        helper.recuperarDadosPonto(item);
                        // Reloads every field from the restored item and picks the button label
                        // from the item's flag, before the box is cleared on the following line.
                        this.preencherDados();
                        this.chcInformarManual.setSelected(false);
                        DialogsHelper.showInfo("Dados restaurados com sucesso");
                    }
                } else {
                    DialogsHelper.showInfo("Este item nao possui historico para ser recuperado.");
                }

            }

        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar/recuperar dados do item leitura ponto: " + ex.getMessage());
        }
    }
}
