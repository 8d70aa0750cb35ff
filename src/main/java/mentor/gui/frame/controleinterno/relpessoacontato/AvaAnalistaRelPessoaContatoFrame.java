/*
 * Shows and edits an analyst's evaluation of a contact relationship: who analysed it, the level
 * chosen, estimated hours per sector, whether it is charged, and free-text notes.
 * currentObjectToScreen copies the value object held in the inherited currentObject into the
 * widgets, and screenToCurrentObject builds a fresh object from them. isValidBeforeSave then
 * checks that fresh object. afterShow fills the two combo boxes, so their lists are only available
 * after the form has been shown. Hours follow two paths that depend on the manual-hours checkbox.
 * Leaving a sector field re-sums the total. When manual entry is off, picking a level copies that
 * level's hours into every field and into the saved object.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.AvaAnalistaRelPessoaContato;
import com.touchcomp.basementor.model.vo.MotivoNaoTarifar;
import com.touchcomp.basementor.model.vo.NivelAnaliseAtendimentos;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.motivonaotarifar.ServiceMotivoNaoTarifarImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoAvaAnalistaRelPessoaContato;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class AvaAnalistaRelPessoaContatoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Holds the update date read in currentObjectToScreen; no widget shows it, so it is kept here
     * and written back in screenToCurrentObject, which would otherwise lose it because it builds a
     * new object.
     */
    private Date dataAtualizacao;

    private ContatoButton btnDefinirUsuarioAnalista;
    private ContatoButton btnDefinirUsuarioTarifa;
    private ContatoCheckBox chcInformarHorasManual;
    private ContatoCheckBox chcTarifar;
    private ContatoCheckBox chcTarifarAnalista;
    private ContatoComboBox cmbMotivoNaoTarifar;
    private ContatoComboBox cmbNivel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblHorasAnalise;
    private ContatoLabel lblHorasDesenvolvimento;
    private ContatoPanel pnlEstimativaHoras;
    /**
     * Holds the evaluated relationship; initFields makes it read-only, so it only changes through
     * currentObjectToScreen.
     */
    private SearchEntityFrame pnlRelacionamento;
    /**
     * Holds the analyst user; it is read-only and is filled by its Definir button or by
     * currentObjectToScreen.
     */
    private SearchEntityFrame pnlUsuarioAnalista;
    private SearchEntityFrame pnlUsuarioTarifa;
    private DataCadastroTextField txtDataCadastro;
    /**
     * Total of the estimate; it is read-only and written only by calcTotalHoras (sum of the four
     * sector fields) or by setHoras (the level's total).
     */
    private ContatoDoubleTextField txtEstimativaHoras;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacaoAnalista;
    private ContatoTextField txtObservacaoUsuarioTarifa;
    private ContatoTextArea txtObservacoesGerais;
    private ContatoTextArea txtParecerAnalise;
    private ContatoIntegerTextField txtPrazoEntrega;
    /**
     * The four sector fields are txtTempoEstSetorAnalise, Desenvolvimento, Testes and Capacitacao;
     * the last one sits under the label "Entrega Cliente" and receives the level's delivery hours.
     */
    private ContatoDoubleTextField txtTempoEstSetorAnalise;
    private ContatoDoubleTextField txtTempoEstSetorCapacitacao;
    private ContatoDoubleTextField txtTempoEstSetorDesenvolvimento;
    private ContatoDoubleTextField txtTempoEstSetorTestes;

    /**
     * initComponents must run first, because initFields calls methods on the widgets it creates;
     * in the other order each field is still null and initFields throws NullPointerException.
     */
    public AvaAnalistaRelPessoaContatoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Gives each search panel the DAO it looks up with, then makes all three panels read-only, so
     * users are set through the Definir buttons rather than by typing a search. The tariff button
     * is then explicitly made read-write and enabled after the panels are locked.
     */
    private void initFields() {
        pnlRelacionamento.setBaseDAO(DAOFactory.getInstance().getDAORelPessoaContato());
        pnlUsuarioAnalista.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioTarifa.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioTarifa.setReadOnly();
        pnlUsuarioAnalista.setReadOnly();
        pnlRelacionamento.setReadOnly();
        txtEstimativaHoras.setReadOnly();
        btnDefinirUsuarioTarifa.setReadWrite();
        btnDefinirUsuarioTarifa.setEnabled(true);
        chcInformarHorasManual.addComponentToControlEnable(pnlEstimativaHoras);
    }

    /**
     * Turns editing on or off for the inputs the analyst fills in. Turning off cmbNivel also stops
     * cmbNivelItemStateChanged from calling setHoras, so a read-only form keeps showing the stored
     * hours. The three search panels and btnDefinirUsuarioAnalista are not affected here.
     */
    public void setEditable(Boolean editabled) {
        cmbNivel.setEnabled(editabled);
        chcInformarHorasManual.setEnabled(editabled);
        txtPrazoEntrega.setEnabled(editabled);
        chcTarifarAnalista.setEnabled(editabled);
        txtObservacaoAnalista.setEnabled(editabled);
        chcTarifar.setEnabled(editabled);
        cmbMotivoNaoTarifar.setEnabled(editabled);
        txtObservacaoUsuarioTarifa.setEnabled(editabled);
        txtParecerAnalise.setEnabled(editabled);
        txtObservacoesGerais.setEnabled(editabled);
        btnDefinirUsuarioTarifa.setEnabled(editabled);
    }

    /**
     * Creates and lays out every widget on a GridBagLayout. The main rows are: 1 identifier and
     * date; 3 relationship; 5 analyst with its button in column 14; 6 level panel; 7 hours panel;
     * 9–10 analyst note; 11 charge checkbox; 12–13 reason; 15 tariff user with its button; 16–17
     * tariff note; 18 the text tabs.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlUsuarioTarifa = new SearchEntityFrame();
        pnlUsuarioAnalista = new SearchEntityFrame();
        cmbMotivoNaoTarifar = new ContatoComboBox();
        chcTarifar = new ContatoCheckBox();
        txtObservacaoAnalista = new ContatoTextField();
        txtObservacaoUsuarioTarifa = new ContatoTextField();
        btnDefinirUsuarioAnalista = new ContatoButton();
        btnDefinirUsuarioTarifa = new ContatoButton();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        pnlRelacionamento = new SearchEntityFrame();
        pnlEstimativaHoras = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtEstimativaHoras = new ContatoDoubleTextField();
        lblHorasAnalise = new ContatoLabel();
        txtTempoEstSetorAnalise = new ContatoDoubleTextField();
        txtTempoEstSetorTestes = new ContatoDoubleTextField();
        txtTempoEstSetorDesenvolvimento = new ContatoDoubleTextField();
        lblHorasDesenvolvimento = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtTempoEstSetorCapacitacao = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtParecerAnalise = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObservacoesGerais = new ContatoTextArea();
        contatoPanel2 = new ContatoPanel();
        cmbNivel = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        chcInformarHorasManual = new ContatoCheckBox();
        chcTarifarAnalista = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtPrazoEntrega = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        pnlUsuarioTarifa.setBorder(BorderFactory.createTitledBorder("Usuário Tarifação"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(pnlUsuarioTarifa, gridBagConstraints);

        pnlUsuarioAnalista.setBorder(BorderFactory.createTitledBorder("Usuário Analista"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(pnlUsuarioAnalista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(cmbMotivoNaoTarifar, gridBagConstraints);

        // Starts checked, so a new record needs no reason for not charging until the user unchecks
        // it; isValidBeforeSave asks for the reason only when this is off.
        chcTarifar.setSelected(true);
        chcTarifar.setText("Tarifar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(chcTarifar, gridBagConstraints);

        txtObservacaoAnalista.setMinimumSize(new Dimension(500, 25));
        txtObservacaoAnalista.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtObservacaoAnalista, gridBagConstraints);

        txtObservacaoUsuarioTarifa.setMinimumSize(new Dimension(500, 25));
        txtObservacaoUsuarioTarifa.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtObservacaoUsuarioTarifa, gridBagConstraints);

        btnDefinirUsuarioAnalista.setText("Definir");
        // Lets the Definir button fill the analyst panel with the logged-in user.
        btnDefinirUsuarioAnalista.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefinirUsuarioAnalistaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(btnDefinirUsuarioAnalista, gridBagConstraints);

        btnDefinirUsuarioTarifa.setText("Definir");
        btnDefinirUsuarioTarifa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefinirUsuarioTarifaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // The weightx gives column 14 the spare horizontal width, which keeps the wide panels to
        // its left at their preferred size.
        gridBagConstraints.weightx = 0.1;
        add(btnDefinirUsuarioTarifa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel4.setText("Motivo Não Tarifar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(pnlRelacionamento, gridBagConstraints);

        // Inside this panel the labels sit in row 5 and their fields in row 6. Columns are 0
        // analysis, 1 development, 3 tests, 4 client delivery (the Capacitacao field) and 5 the
        // read-only total. Column 2 holds nothing.
        pnlEstimativaHoras.setBorder(BorderFactory.createTitledBorder("Estimativa em Horas"));
        contatoLabel3.setText("Estimativa em Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlEstimativaHoras.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlEstimativaHoras.add(txtEstimativaHoras, gridBagConstraints);

        lblHorasAnalise.setText("Análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlEstimativaHoras.add(lblHorasAnalise, gridBagConstraints);

        // Each sector field re-sums the total when it loses focus. This happens whether or not
        // manual entry is checked.
        txtTempoEstSetorAnalise.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTempoEstSetorAnaliseFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlEstimativaHoras.add(txtTempoEstSetorAnalise, gridBagConstraints);

        txtTempoEstSetorTestes.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTempoEstSetorTestesFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlEstimativaHoras.add(txtTempoEstSetorTestes, gridBagConstraints);

        txtTempoEstSetorDesenvolvimento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTempoEstSetorDesenvolvimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlEstimativaHoras.add(txtTempoEstSetorDesenvolvimento, gridBagConstraints);

        lblHorasDesenvolvimento.setText("Desenvolvimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlEstimativaHoras.add(lblHorasDesenvolvimento, gridBagConstraints);

        contatoLabel9.setText("Testes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlEstimativaHoras.add(contatoLabel9, gridBagConstraints);

        // This field is labelled "Entrega Cliente" and is stored as HorasEstimadasCapacitacao.
        txtTempoEstSetorCapacitacao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTempoEstSetorCapacitacaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlEstimativaHoras.add(txtTempoEstSetorCapacitacao, gridBagConstraints);

        contatoLabel10.setText("Entrega Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEstimativaHoras.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlEstimativaHoras, gridBagConstraints);

        add(contatoTabbedPane1, new GridBagConstraints());

        txtParecerAnalise.setColumns(20);
        txtParecerAnalise.setLineWrap(true);
        txtParecerAnalise.setRows(5);
        txtParecerAnalise.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtParecerAnalise);

        contatoTabbedPane2.addTab("Parecer Analise", jScrollPane1);

        txtObservacoesGerais.setColumns(20);
        txtObservacoesGerais.setLineWrap(true);
        txtObservacoesGerais.setRows(5);
        txtObservacoesGerais.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtObservacoesGerais);

        contatoTabbedPane2.addTab("Observações Gerais", jScrollPane2);

        // Only this component has weighty, so the two text tabs take all spare vertical space when
        // the panel is resized, and fill BOTH stretches them to fit.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(contatoTabbedPane2, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Nivel"));
        // JComboBox sends an event for the deselected item and another for the newly selected one.
        // setHoras can therefore run twice per change, which gives the same result because it only
        // copies values from the current selection.
        cmbNivel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbNivelItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbNivel, gridBagConstraints);

        contatoLabel11.setText("Nível");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        // Starts checked, so on a new record picking a level does not overwrite the hours the user
        // types.
        chcInformarHorasManual.setSelected(true);
        chcInformarHorasManual.setText("Informar Horas Manualmente");
        chcInformarHorasManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcInformarHorasManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcInformarHorasManual, gridBagConstraints);

        // Independent of chcTarifar: it is saved as tarifarAnalista and no validation here checks
        // it.
        chcTarifarAnalista.setSelected(true);
        chcTarifarAnalista.setText("Tarifar (somente para efeito de análise de dados)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        contatoPanel2.add(chcTarifarAnalista, gridBagConstraints);

        contatoLabel7.setText("Prazo Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The prazo field alone has weightx in the level panel, so it takes that panel's extra
        // width.
        contatoPanel2.add(txtPrazoEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Puts the logged-in user from BasePanel into the read-only analyst panel; this button is the
     * way to set that field on a new record.
     */
    private void btnDefinirUsuarioAnalistaActionPerformed(ActionEvent evt) {
        pnlUsuarioAnalista.setAndShowCurrentObject(getLoggedUsuario());
    }

    /**
     * Does the same for the tariff user panel; initFields and setEditable keep this button's state
     * under control.
     */
    private void btnDefinirUsuarioTarifaActionPerformed(ActionEvent evt) {
        pnlUsuarioTarifa.setAndShowCurrentObject(getLoggedUsuario());
    }

    /**
     * Each of the four focus handlers only recalculates the total from the current sector values.
     */
    private void txtTempoEstSetorAnaliseFocusLost(FocusEvent evt) {
        calcTotalHoras();
    }

    private void txtTempoEstSetorDesenvolvimentoFocusLost(FocusEvent evt) {
        calcTotalHoras();
    }

    private void txtTempoEstSetorTestesFocusLost(FocusEvent evt) {
        calcTotalHoras();
    }

    private void txtTempoEstSetorCapacitacaoFocusLost(FocusEvent evt) {
        calcTotalHoras();
    }

    /**
     * The level combo and the manual-hours checkbox both lead to the same no-argument method.
     * Unchecking manual entry therefore loads the selected level's hours at once. Checking it
     * leaves the current values in place so they can be edited.
     */
    private void cmbNivelItemStateChanged(ItemEvent evt) {
        cmbNivelItemStateChanged();
    }

    /**
     * Clicking the checkbox reuses the level handler, so switching manual entry off immediately
     * applies the selected level.
     */
    private void chcInformarHorasManualActionPerformed(ActionEvent evt) {
        cmbNivelItemStateChanged();
    }

    /**
     * Copies the current object into the widgets, or clears the form when there is none. The
     * manual flag is set before cmbNivel on purpose: selecting the level fires its listener, and
     * setHoras must see the stored flag. Otherwise the loaded hours would be replaced by the
     * level's values, or kept when they should be replaced.
     */
    @Override
    public void currentObjectToScreen() {
        AvaAnalistaRelPessoaContato vo = (AvaAnalistaRelPessoaContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEstimativaHoras.setDouble(vo.getHorasEstimadas());
            txtObservacaoAnalista.setText(vo.getObservacaoAnalista());
            txtObservacaoUsuarioTarifa.setText(vo.getObservacaoAnalistaTarifa());
            pnlRelacionamento.setAndShowCurrentObject(vo.getRelPessoaContato());
            pnlUsuarioTarifa.setAndShowCurrentObject(vo.getUsuarioAnalistaTarifa());
            pnlUsuarioAnalista.setAndShowCurrentObject(vo.getUsuarioAnalista());
            chcTarifar.setSelectedFlag(vo.getTarifar());
            chcTarifarAnalista.setSelectedFlag(vo.getTarifarAnalista());
            // JComboBox matches the stored item against its model with equals. If nothing matches,
            // a non-editable combo keeps its previous selection.
            cmbMotivoNaoTarifar.setSelectedItem(vo.getMotivoNaoTarifar());
            txtTempoEstSetorAnalise.setDouble(vo.getHorasEstimadasAnalise());
            txtTempoEstSetorCapacitacao.setDouble(vo.getHorasEstimadasCapacitacao());
            txtTempoEstSetorDesenvolvimento.setDouble(vo.getHorasEstimadasDesenvolvimento());
            txtTempoEstSetorTestes.setDouble(vo.getHorasEstimadasTestes());
            txtPrazoEntrega.setInteger(vo.getPrazoEntrega());
            txtObservacoesGerais.setText(vo.getObservacoesGerais());
            txtParecerAnalise.setText(vo.getParecerAnalista());
            // Kept outside the widgets so the round trip through screenToCurrentObject preserves
            // it.
            dataAtualizacao = vo.getDataAtualizacao();
            chcInformarHorasManual.setSelectedFlag(vo.getInformarHorasManual());
            // Must stay after the hours and the manual flag. When the combo is enabled and manual
            // entry is off, this selection overwrites the five hour fields with the level's
            // numbers.
            cmbNivel.setSelectedItem(vo.getNivelAnaliseAtendimentos());
        } else {
            clear();
        }
    }

    /**
     * Builds a new object from the widgets and replaces currentObject with it. Any property of the
     * old object that is not read back here, other than dataAtualizacao, is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        AvaAnalistaRelPessoaContato vo = new AvaAnalistaRelPessoaContato();

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setHorasEstimadas(txtEstimativaHoras.getDouble());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivoNaoTarifar((MotivoNaoTarifar) cmbMotivoNaoTarifar.getSelectedItem());
        vo.setObservacaoAnalista(txtObservacaoAnalista.getText());
        vo.setObservacaoAnalistaTarifa(txtObservacaoUsuarioTarifa.getText());
        vo.setRelPessoaContato((RelPessoaContato) pnlRelacionamento.getCurrentObject());
        vo.setTarifar(chcTarifar.isSelectedFlag());
        vo.setTarifarAnalista(chcTarifarAnalista.isSelectedFlag());
        vo.setUsuarioAnalista((Usuario) pnlUsuarioAnalista.getCurrentObject());
        vo.setUsuarioAnalistaTarifa((Usuario) pnlUsuarioTarifa.getCurrentObject());
        vo.setHorasEstimadasAnalise(txtTempoEstSetorAnalise.getDouble());
        vo.setHorasEstimadasCapacitacao(txtTempoEstSetorCapacitacao.getDouble());
        vo.setHorasEstimadasDesenvolvimento(txtTempoEstSetorDesenvolvimento.getDouble());
        vo.setHorasEstimadasTestes(txtTempoEstSetorTestes.getDouble());
        vo.setPrazoEntrega(txtPrazoEntrega.getInteger());
        vo.setObservacoesGerais(txtObservacoesGerais.getText());
        vo.setParecerAnalista(txtParecerAnalise.getText());
        vo.setNivelAnaliseAtendimentos((NivelAnaliseAtendimentos) cmbNivel.getSelectedItem());
        vo.setInformarHorasManual(chcInformarHorasManual.isSelectedFlag());

        // Without manual hours, the estimates come from the selected level
        if (!ToolMethods.isAffirmative(vo.getInformarHorasManual()) && (vo.getNivelAnaliseAtendimentos() != null)) {
            // Example: a level with 4 analysis, 10 development, 3 tests, 2 delivery and a total of
            // 19. Those values are saved even if the fields on screen showed something else, and
            // the total comes from the level's own total rather than from summing the four.
            vo.setHorasEstimadasAnalise(vo.getNivelAnaliseAtendimentos().getQtdHorasAnalise());
            vo.setHorasEstimadasCapacitacao(vo.getNivelAnaliseAtendimentos().getQtdHorasEntrega());
            vo.setHorasEstimadasDesenvolvimento(vo.getNivelAnaliseAtendimentos().getQtdHorasDesenvolvimento());
            vo.setHorasEstimadasTestes(vo.getNivelAnaliseAtendimentos().getQtdHorasTestes());
            vo.setHorasEstimadas(vo.getNivelAnaliseAtendimentos().getQtdHorasTotal());
        }

        // isValidBeforeSave and the save that follows read this object, so this assignment has to
        // happen before either of them.
        currentObject = vo;
    }

    /**
     * Returns a new DAO instance on each call.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return new DaoAvaAnalistaRelPessoaContato();
    }

    /**
     * Expects currentObject to have been built by screenToCurrentObject. The checks run in order
     * and each one that fails returns false, so the user sees only the first problem:
     * relationship, then analyst, then level, then total hours. The reason for not charging is
     * required only when the charge flag is not affirmative.
     */
    @Override
    public boolean isValidBeforeSave() {
        AvaAnalistaRelPessoaContato vo = (AvaAnalistaRelPessoaContato) currentObject;
        if (!validAndShowInfo(vo.getRelPessoaContato(), "Informe o relacionamento que deseja avaliar.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getUsuarioAnalista(), "Informe o usuário que realizou a análise.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getNivelAnaliseAtendimentos(), "Informe o padrão analise atendimentos.")) {
            return false;
        }
        // Here the total is checked directly rather than through validAndShowInfo, so the message
        // is shown with DialogsHelper.
        if (!ToolMethods.isWithData(vo.getHorasEstimadas())) {
            DialogsHelper.showInfo("Informe as horas estimadas.");
            return false;
        }
        if (!ToolMethods.isAffirmative(vo.getTarifar())) {
            if (!validAndShowInfo(vo.getMotivoNaoTarifar(), "Informe o motivo de não tarifar.")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the base setup first and then loads the choices. The reason combo gets every record the
     * service returns. The level combo gets only levels whose ativo field is 1, because setModel
     * replaces the whole list.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        ServiceMotivoNaoTarifarImpl service = getBean(ServiceMotivoNaoTarifarImpl.class);
        // This lookup is outside the try block, so an exception from it is not converted into the
        // FrameDependenceException below.
        cmbMotivoNaoTarifar.setModel(new DefaultComboBoxModel(service.findAll().toArray()));

        try {
            List data = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDaoNivelAnaliseAtendimentos(), "ativo", Short.valueOf("1"), 0, "descricao", true);
            cmbNivel.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            // A failed level query is logged and passed to the caller as FrameDependenceException
            // with a user-facing message.
            throw new FrameDependenceException("Erro ao pesquisar os niveis de analise do atendimento.");
        }
    }

    /**
     * Puts the cursor on the relationship panel first.
     */
    @Override
    public void getFirstFocus() {
        pnlRelacionamento.requestFocus();
    }

    /**
     * Adds the four sector fields and writes the sum into the read-only total; for example 2.5 + 1
     * + 4 + 0.5 gives 8.0. The total widget is not read here, so anything typed there earlier is
     * replaced.
     */
    private void calcTotalHoras() {
        txtEstimativaHoras.setDouble(
                (txtTempoEstSetorAnalise.getDouble() +
                txtTempoEstSetorCapacitacao.getDouble() +
                txtTempoEstSetorDesenvolvimento.getDouble() +
                txtTempoEstSetorTestes.getDouble()));
    }

    /**
     * The isEnabled guard keeps a form disabled by setEditable(false) from rewriting hours when a
     * level is selected by code, for example during currentObjectToScreen.
     */
    private void cmbNivelItemStateChanged() {
        if (cmbNivel.isEnabled()) {
            setHoras();
        }
    }

    /**
     * Does nothing while manual entry is checked. Otherwise it copies the selected level's four
     * sector hours and its total into the fields, or sets all five to zero when no level is
     * selected. The total is the level's own figure, not the result of calcTotalHoras.
     */
    private void setHoras() {
        NivelAnaliseAtendimentos vo = (NivelAnaliseAtendimentos) cmbNivel.getSelectedItem();
        if (!chcInformarHorasManual.isSelected()) {
            if (vo != null) {
                txtTempoEstSetorAnalise.setDouble(vo.getQtdHorasAnalise());
                txtTempoEstSetorCapacitacao.setDouble(vo.getQtdHorasEntrega());
                txtTempoEstSetorDesenvolvimento.setDouble(vo.getQtdHorasDesenvolvimento());
                txtTempoEstSetorTestes.setDouble(vo.getQtdHorasTestes());
                txtEstimativaHoras.setDouble(vo.getQtdHorasTotal());
            } else {
                txtTempoEstSetorAnalise.setDouble(0.0);
                txtTempoEstSetorCapacitacao.setDouble(0.0);
                txtTempoEstSetorDesenvolvimento.setDouble(0.0);
                txtTempoEstSetorTestes.setDouble(0.0);
                txtEstimativaHoras.setDouble(0.0);
            }
        }
    }
}
