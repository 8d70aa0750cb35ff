/*
 * A Swing form that creates, edits and validates a sales pre-quotation (`PreCotacaoVendas`) and
 * can turn a saved, non-withdrawn one into a new sales quotation. The constructor first builds and
 * places the widgets, then wires their lookups and filters. `currentObjectToScreen` and
 * `screenToCurrentObject` copy data both ways between the inherited `currentObject` and the
 * widgets, and `isValidBeforeSave` reads the object that `screenToCurrentObject` produced.
 * `afterShow` loads the three combo boxes. `processOption` and `goToCotacaoVenda` use
 * `gerarCotacao` to open the quotation screen with a prefilled record, and `objectFindChanged`
 * fills in the representative from the chosen client's billing data.
 */
package mentor.personalizacao.tecborr.precotacaovenda;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreCotacaoVendas;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.motivodesistencia.ServiceMotivoDesistenciaImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.setorexecutante.SetorExecutanteFrame;
import mentor.gui.frame.dadosbasicos.situacaocotacaovendas.SituacaoCotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;

/**
 * Implements `OptionMenuClass` to supply the single "Gerar Cotação de Venda" menu option, and
 * `EntityChangedListener` so it is told when the client unit lookup changes its selection.
 */
public class PreCotacaoVendasFrame extends BasePanel implements OptionMenuClass, EntityChangedListener {

    /**
     * Used only in `afterShow`, which logs each loading failure before rethrowing it as a
     * `FrameDependenceException`.
     */
    private final static TLogger logger = TLogger.get(PreCotacaoVendasFrame.class);

    /**
     * No widget shows this value. It is copied from the loaded record in `currentObjectToScreen`
     * and written into the rebuilt entity in `screenToCurrentObject`, so a save keeps the update
     * timestamp the record had when it was read.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkDesistencia;
    private MentorComboBox cmbMotivoDesistencia;
    private MentorComboBox cmbSetor;
    private MentorComboBox cmbSituacaoColeta;
    private ContatoComboBox contatoComboBox1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataAprovacao;
    private ContatoLabel lblDataEnvio;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblDataVencimento;
    private ContatoLabel lblMotivoDesistencia;
    private ContatoLabel lblNumCotacao;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblSetor;
    private ContatoLabel lblSituacaoColeta;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlCotacaoVenda;
    private SearchEntityFrame pnlOrcamentista;
    private SearchEntityFrame pnlRepresentante;
    private UnidadeFatClienteSearchFrame pnlUnidFatCliente;
    private ContatoDateTextField txtDataAprovacao;
    private ContatoDateTextField txtDataEnvio;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtNumCotacao;
    private ContatoTextArea txtObservacao;

    /**
     * The order matters: `initFields` dereferences the widgets that `initComponents` creates, so
     * swapping these calls would fail with null fields.
     */
    public PreCotacaoVendasFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {

        // The representative lookup only offers records whose `ativo` column equals the SIM
        // constant.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(
                        new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        pnlRepresentante.getLblCustom().setText("Representante");

        // The estimator lookup searches the general person DAO with no filter.
        pnlOrcamentista.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlOrcamentista.getLblCustom().setText("Orçamentista");

        // The quotation lookup is read-only. It is only filled from the first quotation linked to
        // the loaded record in `currentObjectToScreen`.
        pnlCotacaoVenda.setBaseDAO(DAOFactory.getInstance().getDAOCotacaoVendas());
        pnlCotacaoVenda.getLblCustom().setText("Cotação Venda");
        pnlCotacaoVenda.setReadOnly();

        // Registers this panel with the client unit lookup, so `objectFindChanged` runs when a
        // client unit is found through it.
        pnlUnidFatCliente.addEntityChangedListener(this);

        // The situation combo lists only situations whose `utilizarPreCotVenda` flag is 1, sorted
        // by description. The rows are fetched later, when `afterShow` calls `updateComboBox`.
        cmbSituacaoColeta.setCoreBaseDAO(DAOFactory.getInstance().getDAOSituacaoCotacaoVendas(),
                Arrays.asList(
                        new BaseFilter("utilizarPreCotVenda", EnumConstantsCriteria.EQUAL, (short) 1)
                ), Arrays.asList(
                        new BaseOrder("descricao")));
        // A null filter list means every executing sector is offered, sorted by description, and
        // loaded in `afterShow` like the situation combo.
        cmbSetor.setCoreBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante(), null,
                Arrays.asList(new BaseOrder("descricao")));
        // Flag 0 leaves the withdrawal checkbox unchecked when the form is first built.
        chkDesistencia.setSelectedFlag((short) 0);
        txtNumCotacao.setColuns(50);
        txtObservacao.setColuns(500);
        // The send date field is also made non-editable, disabled and unfocusable in
        // `initComponents`. Its value only comes from a loaded record and is copied back unchanged
        // on save.
        txtDataEnvio.setReadOnly();
    }

    /**
     * Creates every widget and places it on a `GridBagLayout` grid. Row 0 is the header. Rows 1
     * and 2 hold the number label and field, with the withdrawal checkbox and reason combo in
     * columns 2 and 3. Row 3 holds the date subpanel and row 4 stays empty. Rows 5, 6 and 7 are
     * the client, representative and estimator lookups. Rows 8–9 and 10–11 are the situation and
     * sector label/combo pairs, rows 12–13 the observation, and row 14 the quotation lookup.
     */
    private void initComponents() {

        contatoComboBox1 = new ContatoComboBox();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        lblNumCotacao = new ContatoLabel();
        chkDesistencia = new ContatoCheckBox();
        cmbSetor = new MentorComboBox();
        pnlOrcamentista = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        lblSituacaoColeta = new ContatoLabel();
        cmbMotivoDesistencia = new MentorComboBox();
        lblSetor = new ContatoLabel();
        cmbSituacaoColeta = new MentorComboBox();
        lblObservacao = new ContatoLabel();
        txtNumCotacao = new ContatoTextField();
        lblMotivoDesistencia = new ContatoLabel();
        pnlUnidFatCliente = new UnidadeFatClienteSearchFrame();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlCotacaoVenda = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataVencimento = new ContatoDateTextField();
        txtDataEnvio = new ContatoDateTextField();
        lblDataVencimento = new ContatoLabel();
        lblDataEnvio = new ContatoLabel();
        lblDataAprovacao = new ContatoLabel();
        lblDataLiberacao = new ContatoLabel();
        txtDataAprovacao = new ContatoDateTextField();
        txtDataLiberacao = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        lblNumCotacao.setText("Número Cotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumCotacao, gridBagConstraints);

        chkDesistencia.setText("Desistência");
        // Toggling the checkbox goes through `chkDesistenciaActionPerformed` to
        // `enabledMotivoDesistencia`, so the reason combo is enabled or disabled as soon as the
        // user clicks.
        chkDesistencia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDesistenciaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chkDesistencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlOrcamentista, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        lblSituacaoColeta.setText("Situação Coleta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSituacaoColeta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMotivoDesistencia, gridBagConstraints);

        lblSetor.setText("Setor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSetor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoColeta, gridBagConstraints);

        lblObservacao.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumCotacao, gridBagConstraints);

        lblMotivoDesistencia.setText("Motivo Desistência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivoDesistencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUnidFatCliente, gridBagConstraints);

        // The text area wraps at word boundaries and is held at a fixed 600×75 size. It sits
        // inside `jScrollPane3`, and that scroll pane is what gets added to the grid.
        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setWrapStyleWord(true);
        txtObservacao.setMaximumSize(new Dimension(600, 75));
        txtObservacao.setMinimumSize(new Dimension(600, 75));
        txtObservacao.setPreferredSize(new Dimension(600, 75));
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        // `fill = BOTH` lets the scroll pane stretch to the whole four-column cell instead of
        // keeping its own preferred size.
        add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only non-zero weights on the panel, so all extra space goes to the last
        // row and column. Together with the top-left anchors, this keeps the rows above packed
        // against the upper-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCotacaoVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The date subpanel has its own grid: labels in row 0 and fields in row 1, with columns
        // 0–3 for due, send, approval and release dates.
        contatoPanel1.add(txtDataVencimento, gridBagConstraints);

        txtDataEnvio.setEditable(false);
        txtDataEnvio.setEnabled(false);
        txtDataEnvio.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataEnvio, gridBagConstraints);

        lblDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataVencimento, gridBagConstraints);

        lblDataEnvio.setText("Data Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataEnvio, gridBagConstraints);

        lblDataAprovacao.setText("Data Aprovação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataAprovacao, gridBagConstraints);

        lblDataLiberacao.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataAprovacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The date subpanel takes row 3 of the main grid across four columns, with no insets
        // because its children carry their own.
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Delegates to `enabledMotivoDesistencia` so the checkbox listener and `editAction` share one
     * enabling rule.
     */
    private void chkDesistenciaActionPerformed(ActionEvent evt) {
        enabledMotivoDesistencia();
    }

    /**
     * Reads the inherited `currentObject`. When it is null, nothing is touched and the widgets
     * keep their previous contents.
     */
    public void currentObjectToScreen() {
        PreCotacaoVendas vo = (PreCotacaoVendas) currentObject;
        if (vo != null) {
            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            // Held in the field because no widget displays it; `screenToCurrentObject` puts it
            // back on save.
            dataAtualizacao = vo.getDataAtualizacao();
            txtNumCotacao.setText(vo.getNumColeta());
            chkDesistencia.setSelectedFlag(vo.getDesistencia());
            cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtDataEnvio.setCurrentDate(vo.getDataEnvio());
            pnlUnidFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            pnlOrcamentista.setAndShowCurrentObject(vo.getOrcamentista());
            cmbSituacaoColeta.setSelectedItem(vo.getSituacaoColeta());
            cmbSetor.setSelectedItem(vo.getSetor());
            txtObservacao.setText(vo.getObservacao());
            // Only the first linked quotation is shown. When the list is null or empty, this
            // method does not clear the quotation lookup.
            if (vo.getCotacaoVendas() != null && !vo.getCotacaoVendas().isEmpty()) {
                pnlCotacaoVenda.setAndShowCurrentObject(vo.getCotacaoVendas().get(0));
            }
            txtDataAprovacao.setCurrentDate(vo.getDataAprovacao());
            txtDataLiberacao.setCurrentDate(vo.getDataLiberacao());
        }
    }

    /**
     * Builds a new entity from the widgets instead of changing the loaded one. Data the screen
     * does not map, such as the linked quotation list, is not copied onto it. The result replaces
     * `currentObject`, which `isValidBeforeSave` then reads.
     */
    public void screenToCurrentObject() {
        PreCotacaoVendas vo = new PreCotacaoVendas();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setNumColeta(txtNumCotacao.getText());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setDataEnvio(txtDataEnvio.getCurrentDate());
        // `isSelectedFlag` turns the checkbox state into the flag value that `setDesistencia`
        // stores, mirroring `setSelectedFlag` in `currentObjectToScreen`.
        vo.setDesistencia(chkDesistencia.isSelectedFlag());
        vo.setMotivoDesistencia((MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidFatCliente.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setOrcamentista((Pessoa) pnlOrcamentista.getCurrentObject());
        vo.setSituacaoColeta((SituacaoCotacaoVendas) cmbSituacaoColeta.getSelectedItem());
        vo.setSetor((SetorExecutante) cmbSetor.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setDataAprovacao(txtDataAprovacao.getCurrentDate());
        vo.setDataLiberacao(txtDataLiberacao.getCurrentDate());

        currentObject = vo;
    }

    /**
     * Checks the object built by `screenToCurrentObject`, so that method must have run first. The
     * checks go in a fixed order and stop at the first failure, which shows a message and focuses
     * the matching widget. For example, with both the due date and the client missing, only the
     * due date message appears and the method returns false.
     */
    public boolean isValidBeforeSave() {
        PreCotacaoVendas vo = (PreCotacaoVendas) currentObject;
        Boolean retValue = true;
        //Valida Motivo Desistência
        if (chkDesistencia.isSelected()) {
            // The reason is only required while the checkbox on screen is selected, and that state
            // is read from the widget rather than from the entity.
            retValue = TextValidation.validateRequired(vo.getMotivoDesistencia());
            if (!retValue) {
                DialogsHelper.showInfo("Informe o Motivo da Desistência.");
                cmbMotivoDesistencia.requestFocus();
                return retValue;
            }
        }
        //Valida Data Vencimento
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Data de Vencimento.");
            txtDataVencimento.requestFocus();
            return retValue;
        }
        //Valida Cliente
        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Cliente.");
            pnlUnidFatCliente.requestFocus();
            return retValue;
        }
        //Valida Representante        
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Representante.");
            pnlRepresentante.requestFocus();
            return retValue;
        }
        //Valida Situação Coleta
        retValue = TextValidation.validateRequired(vo.getSituacaoColeta());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a Situação da Coleta.");
            cmbSituacaoColeta.requestFocus();
            return retValue;
        }
        //Valida Setor
        retValue = TextValidation.validateRequired(vo.getSetor());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Setor.");
            cmbSetor.requestFocus();
            return retValue;
        }
        //Valida Orçamentista
        retValue = TextValidation.validateRequired(vo.getOrcamentista());
        if (!retValue) {
            DialogsHelper.showInfo("Informe o Orçamentista");
            pnlOrcamentista.requestFocus();
            return retValue;
        }

        // Reached only when every required field is present, so this returns true.
        return retValue;
    }

    /**
     * Loads the three combos, in order, each time the form is shown. Any failure becomes a
     * `FrameDependenceException`. The reason combo's model is replaced with the active reasons
     * from the service, and a failure there, including a null list, is caught by the broad catch.
     * For the situation and sector combos, `ExceptionNotFound` leads to an exception that carries
     * a link to the screen where those records are registered; service errors only carry a
     * message.
     */
    @SuppressWarnings("unchecked")
    public void afterShow() throws FrameDependenceException {
        //Atualiza o cmbMotivoDesestencia carregando os registros que estiverem ativos.
        try {
            List motivos = getBean(ServiceMotivoDesistenciaImpl.class).getMotivosAtivos();
            cmbMotivoDesistencia.setModel(new DefaultComboBoxModel(motivos.toArray()));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desisteência." + e.getMessage());
        }
        //Atualiza o cmbSituacaoColeta carregando os registros.
        try {
            cmbSituacaoColeta.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Cotação de Vendas." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    new LinkClass(SituacaoCotacaoVendasFrame.class)
                    .setTexto("Primeiro, cadastre as Situações de Cotação de Vendas!"));
        }
        //Atualiza o cmbSetor carregando os registros.
        try {
            cmbSetor.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Setores Executantes." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(
                    new LinkClass(SetorExecutanteFrame.class)
                    .setTexto("Primeiro, cadastre os Setores Executantes!"));
        }

    }

    /**
     * A new record starts with the reason combo disabled. It is enabled again only through the
     * checkbox listener or `editAction`.
     */
    public void newAction() throws ExceptionService {
        cmbMotivoDesistencia.setEnabled(false);
    }

    /**
     * First makes the reason combo's enabled state match the checkbox. Then it refuses the edit by
     * throwing `ExceptionService` when the record already has at least one linked quotation. The
     * combo state is updated even when the edit is refused.
     */
    public void editAction() throws ExceptionService {
        enabledMotivoDesistencia();
        PreCotacaoVendas vo = (PreCotacaoVendas) currentObject;
        if (vo.getCotacaoVendas() != null && !vo.getCotacaoVendas().isEmpty()) {
            throw new ExceptionService(
                    "Operação Não Permitida. Não é possível editar uma pré "
                    + "Cotação de Venda que já possuí uma Cotação de Venda.");
        }
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPreCotacaoVendas();
    }

    /**
     * Editing begins in the number field.
     */
    public void getFirstFocus() {
        txtNumCotacao.requestFocus(); 
    }

    /**
     * Keeps the reason combo enabled exactly while the withdrawal checkbox is selected.
     */
    private void enabledMotivoDesistencia() {
        if (chkDesistencia.isSelected()) {
            cmbMotivoDesistencia.setEnabled(true);
        } else {
            cmbMotivoDesistencia.setEnabled(false);
        }
    }

    /**
     * Offers one option, with id 0. `processOption` responds only to that id.
     */
    @SuppressWarnings("unchecked")
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Gerar Cotação de Venda").setIdOption(0));
        return aux;
    }

    /**
     * Generating a quotation needs three things: a selected record, the screen in state 0, and the
     * withdrawal checkbox unchecked. Each missing condition shows its own message instead. Any
     * option id other than 0 is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                // 0: tela em modo de visualização
                if (getCurrentState() == 0) {
                    if (!chkDesistencia.isSelected()) {
                        goToCotacaoVenda();
                    } else {
                        ContatoDialogsHelper.showInfo("Não é possível gerar Cotação de venda para pré cotação com desistência!");
                    }
                } else {
                    DialogsHelper.showInfo("Status da Tela inválido.");
                }
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Pré Cotação de Venda.");
            }
        }
    }

    /**
     * Allows one quotation per pre-quotation. A quotation is built and opened only when the linked
     * list is empty; otherwise an info message is shown. The new quotation is handed to
     * `CotacaoVendasFrame` through `MenuDispatcher` as its current object.
     */
    private void goToCotacaoVenda() {
        PreCotacaoVendas vo = (PreCotacaoVendas) currentObject;
        if (vo != null && vo.getCotacaoVendas().isEmpty()) {

            CotacaoVendas cotacao = gerarCotacao();
            // estado 2: abre a cotação em modo de inclusão
            MenuDispatcher.processLinkGoToResource(
                    LinkClass.newInstance(CotacaoVendasFrame.class).setIdLink(1).setState(2).setTexto("Gerar Cotação")
                    .setCurrentObject(cotacao));
        } else {
            DialogsHelper.showInfo("Já foi gerado uma cotação para esta Pré Cotação.");
        }
    }

    /**
     * Copies the pre-quotation into a new quotation. The registration and emission dates are set
     * to the current time, the due date becomes the proposal validity date, the pre-quotation
     * number becomes the client order number, and a back reference to the pre-quotation is kept.
     */
    private CotacaoVendas gerarCotacao() {
        PreCotacaoVendas vo = (PreCotacaoVendas) currentObject;

        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setDataCadastro(new Date());
        cotacao.setEmpresa(vo.getEmpresa());
        cotacao.setDataEmissao(new Date());
        cotacao.setDataValidadeProposta(vo.getDataVencimento());
        cotacao.setDesistencia(vo.getDesistencia());
        cotacao.setUnidadeFatCliente(vo.getUnidadeFatCliente());
        cotacao.setRepresentante(vo.getRepresentante());
        // Uses the pre-quotation's own observation when it has text. Otherwise it falls back to
        // the default order observation from the client's billing settings, which is reached
        // through the client unit.
        if (ToolMethods.isStrWithData(vo.getObservacao())) {
            cotacao.setObservacao(vo.getObservacao());
        } else {
            cotacao.setObservacao(vo.getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido());
        }
        cotacao.setPreCotacaoVenda(vo);
        cotacao.setNrPedidoCliente(vo.getNumColeta());

        // When a client unit is set, the carrier, payment conditions and freight type are taken
        // from that client's billing settings.
        if (cotacao.getUnidadeFatCliente() != null) {
            cotacao.setTransportador(cotacao.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
            cotacao.setCondicoesPagamento(cotacao.getUnidadeFatCliente().getCliente().getFaturamento().getCondicaoPagamento());
            cotacao.setTipoFrete(cotacao.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        }
        return cotacao;
    }

    /**
     * Left empty: only the find event below is handled.
     */
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts only to the client unit lookup, and only fills the representative when none is chosen
     * yet. For example, if the chosen client's billing names representative A and the field is
     * empty, A is shown. If representative B was already picked, B stays.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlUnidFatCliente)) {
            UnidadeFatCliente und = ((UnidadeFatCliente) pnlUnidFatCliente.getCurrentObject());
            if (isEquals(pnlRepresentante.getCurrentObject(), null)) {
                pnlRepresentante.setAndShowCurrentObject(und.getCliente().getFaturamento().getRepresentante());
            }
        }
    }
}
