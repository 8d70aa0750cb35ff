/*
 * Swing form for recording a commission entry for a sales representative, holding the launch date,
 * value, debit or credit type, representative and a note, with an optional bank movement built
 * from the same entry. Loading goes entity to screen in currentObjectToScreen, which hands the
 * held bank movement to movimentoBancarioToScreen. Saving goes screen to entity in
 * screenToCurrentObject, which builds a fresh entity and, when the checkbox flag is set, a fresh
 * movement via getMovimentoBancario; isValidBeforeSave then checks that built object. Three fields
 * carry state between load and save, and clearScreen resets them. Edit, delete and clone are
 * refused once a commission settlement is linked, and afterShow fills the bank-launch model combo.
 */
package mentor.gui.frame.financeiro.lancamentocomissaorepresentante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Form panel for LancamentoComissaoRepresentante; BasePanel calls the overridden hooks (screen
 * transfer, validation, new, edit, delete, clone, afterShow) and persists through getDAO.
 */
public class LancamentoComissaoRepresentanteFrame extends BasePanel {

    /**
     * Update timestamp of the loaded entry. It is not shown on screen; it is kept here so
     * screenToCurrentObject can put it back on the new object it builds.
     */
    private Timestamp dataAtualizacao;
    /**
     * Commission settlement linked to the loaded entry. It is not editable here but is copied onto
     * every saved object so the link survives a save.
     */
    private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;
    /**
     * Bank movement of the loaded entry. getMovimentoBancario reuses its identifier, and
     * movimentoBancarioToScreen reads it to fill the bank panel.
     */
    private MovimentoBancario movimentoBancario;
    /**
     * Used by afterShow to log a failed model lookup before rethrowing.
     */
    private static final TLogger logger = TLogger.get(LancamentoComissaoRepresentanteFrame.class);

    public LancamentoComissaoRepresentanteFrame() {
        // Must run first, because the finders and fields configured below are created inside
        // initComponents.
        initComponents();
        // Representative finder searches on pessoa.nome and is restricted to records whose ativo
        // flag equals SIM.
        pnlRepresentante.buildRestrictions(DAOFactory.getInstance().getDAORepresentante(), new String[]{"pessoa.nome"}, "identificador", 3, Arrays.asList(
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // Same active-only restriction for the account finder, passed as a list.
        List<BaseFilter> filter = new ArrayList<>();
        BaseFilter filterAtivo = new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue());
        filter.add(filterAtivo);
        pnlContaValores.buildRestrictions(DAOFactory.getInstance().getDAOContaValores(), new String[]{"descricao"}, "identificador", 3, filter);
        // Runs after initComponents, so it replaces the 20 columns set there.
        txtObservacao.setColumns(2000);
        txtHistorico.setColuns(500);
        // Registers the bank-movement panel with the checkbox so the panel's visibility follows
        // the checkbox state.
        cchGerarMoviementoFinanceiro.addComponentToControlVisibility(pnlMovimentoBancario);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Groups the debit and credit radios so at most one can be selected.
        btnGroupDebCred = new contato.swing.ContatoButtonGroup();
        pnlDadosCadastrais = new contato.swing.ContatoPanel();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataLancamento = new contato.swing.ContatoDateTextField();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        txtValor = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbDebito = new contato.swing.ContatoRadioButton();
        rdbCredito = new contato.swing.ContatoRadioButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        cchGerarMoviementoFinanceiro = new contato.swing.ContatoCheckBox();
        pnlMovimentoBancario = new contato.swing.ContatoPanel();
        pnlContaValores = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        lblModeloLancBanc = new contato.swing.ContatoLabel();
        txtIdMovimentoBancario = new contato.swing.ContatoLongTextField();
        cmbModeloLancamentoBancario = new contato.swing.ContatoComboBox();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtHistorico = new contato.swing.ContatoTextField();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextComponent();

        // Every component below is placed by GridBagConstraints on this panel or on its
        // sub-panels.
        setLayout(new java.awt.GridBagLayout());

        pnlDadosCadastrais.setMinimumSize(new java.awt.Dimension(600, 45));
        pnlDadosCadastrais.setPreferredSize(new java.awt.Dimension(600, 45));

        // Company field sits in column 7 of the header panel and takes the spare width (weightx
        // 1.0).
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        // The header panel spans 31 grid columns so the rows below can line up under it.
        add(pnlDadosCadastrais, gridBagConstraints);

        contatoLabel2.setText("Data Lançamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataLancamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        // Representative finder stretches across the form (weightx 1.0) at row 5.
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Titled box holding the debit/credit pair next to the value field, spanning rows 7 and 8.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lançamento"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 46));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(150, 46));

        // The radios joined to btnGroupDebCred are mutually exclusive; newAction clears the group
        // so a new entry starts with neither selected.
        btnGroupDebCred.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel1.add(rdbDebito, new java.awt.GridBagConstraints());

        btnGroupDebCred.add(rdbCredito);
        rdbCredito.setText("Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel1.add(rdbCredito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // The checkbox sits at row 12 with weighty 0.1, so it takes a little of the extra vertical
        // space.
        cchGerarMoviementoFinanceiro.setText("Gerar Movimento Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(cchGerarMoviementoFinanceiro, gridBagConstraints);

        // Bank-movement sub-panel; its rows 13 to 19 are local to this panel, not to the outer
        // grid.
        pnlMovimentoBancario.setBorder(javax.swing.BorderFactory.createTitledBorder("Movimento Bancário"));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlMovimentoBancario.add(pnlContaValores, gridBagConstraints);

        lblModeloLancBanc.setText("Modelo de Lancamento Bancário");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        pnlMovimentoBancario.add(lblModeloLancBanc, gridBagConstraints);

        // Movement identifier is display-only; movimentoBancarioToScreen fills it from the loaded
        // movement.
        txtIdMovimentoBancario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMovimentoBancario.add(txtIdMovimentoBancario, gridBagConstraints);

        // Combo items are ModeloLancBancario objects loaded in afterShow and read back by
        // getMovimentoBancario.
        cmbModeloLancamentoBancario.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModeloLancamentoBancario.setPreferredSize(new java.awt.Dimension(530, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlMovimentoBancario.add(cmbModeloLancamentoBancario, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        pnlMovimentoBancario.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Histórico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlMovimentoBancario.add(contatoLabel6, gridBagConstraints);

        // History text; when it is left blank, getMovimentoBancario writes a generated text
        // instead.
        txtHistorico.setMinimumSize(new java.awt.Dimension(600, 18));
        txtHistorico.setPreferredSize(new java.awt.Dimension(600, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMovimentoBancario.add(txtHistorico, gridBagConstraints);

        // weighty 10.0 gives the bank panel most of the spare vertical space in the outer layout.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints.weighty = 10.0;
        add(pnlMovimentoBancario, gridBagConstraints);

        // Note area is fixed at 400x100 inside a scroll pane placed at row 10.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 100));

        txtObservacao.setToolTipText("Informe a Observação do Pedido");
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new java.awt.Dimension(400, 100));
        txtObservacao.setPreferredSize(new java.awt.Dimension(400, 100));
        txtObservacao.setRows(5);
        // Note field is editable; the constructor later widens its column setting to 2000.
        txtObservacao.setReadWrite();
        jScrollPane2.setViewportView(txtObservacao);

        // Horizontal fill lets the note area widen with the form across 34 columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 34;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // currentObject is null when nothing is loaded; the whole block is skipped and the screen
        // is left unchanged.
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Company is shown only as its toString text; on save it is taken from the logged-in
            // company instead.
            txtEmpresa.setText(vo.getEmpresa().toString());
            // Kept in a field because no component holds it.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
            this.apuracaoComissaoRepresentante = vo.getApuracaoComissaoRepresentante();
            txtDataLancamento.setCurrentDate(vo.getDataLancamento());
            txtValor.setDouble(vo.getValor());
            // debCred 0 selects Débito and any other value selects Crédito, mirroring
            // screenToCurrentObject, which writes 0 or 1; for example, 1 selects Crédito.
            if (vo.getDebCred().shortValue() == 0) {
                rdbDebito.setSelected(true);
            } else {
                rdbCredito.setSelected(true);
            }
            txtObservacao.setText(vo.getObservacao());

            // The checkbox flag comes straight from the entity, which also sets the bank panel's
            // visibility.
            cchGerarMoviementoFinanceiro.setSelectedFlag(vo.getGerarMovimentoBancario());
            // Must be stored before the next call, since movimentoBancarioToScreen reads this
            // field rather than a parameter.
            this.movimentoBancario = vo.getMovimentoBancario();

            movimentoBancarioToScreen();

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new entity on every call instead of changing the loaded one; values not on
        // screen come back from this form's fields.
        LancamentoComissaoRepresentante vo = new LancamentoComissaoRepresentante();
        // Only a positive identifier is copied, so an empty or zero field leaves the entity
        // without an id and it is saved as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // Company always comes from the logged-in session, not from the loaded entry.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataLancamento(txtDataLancamento.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        // Credit writes 1 and debit writes 0. If neither radio is selected, debCred stays unset,
        // and isValidBeforeSave reports the missing type.
        if (rdbCredito.isSelected()) {
            vo.setDebCred((short) 1);
        } else if (rdbDebito.isSelected()) {
            vo.setDebCred((short) 0);
        }
        vo.setObservacao(txtObservacao.getText());
        // Re-attaches the settlement held since loading, because it is not on screen.
        vo.setApuracaoComissaoRepresentante(this.apuracaoComissaoRepresentante);

        vo.setGerarMovimentoBancario(cchGerarMoviementoFinanceiro.isSelectedFlag());
        // Flag value 1 means the checkbox is checked.
        if (vo.getGerarMovimentoBancario().shortValue() == 1) {
            // The movement is built again on every save; a saved entry's takes the identifier of
            // the one it held, so that one is updated, not a second one added.
            vo.setMovimentoBancario(getMovimentoBancario(vo));
        } else {
            // With the checkbox unchecked, the entry is saved with no bank movement attached.
            vo.setMovimentoBancario(null);
        }

        // Replaces currentObject; later steps such as isValidBeforeSave read this new object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses to load and persist this entity.
        return DAOFactory.getInstance().getDAOLancamentoComissaoRepresentante();
    }

    @Override
    public void getFirstFocus() {
        // A new or edited record starts at the launch date field.
        txtDataLancamento.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The base clears the components first; then the creation date and company are filled
        // again, and the held state is dropped so a later save cannot reuse an old settlement,
        // timestamp or movement id.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        this.apuracaoComissaoRepresentante = null;
        this.dataAtualizacao = null;
        this.movimentoBancario = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it depends on screenToCurrentObject having just built the object
        // from the screen.
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) currentObject;
        Boolean retValue = false;
        //Data Lancamento
        retValue = TextValidation.validateRequired(vo.getDataLancamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a data do lançamento!");
            txtDataLancamento.requestFocus();
            return false;
        }
        //Valor
        retValue = TextValidation.validateRequired(vo.getValor());
        if (!retValue) {
            DialogsHelper.showError("Informe o valor do lançamento!");
            txtValor.requestFocus();
            return false;
        }
        //Tipo do Lancamento
        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo do lançamento!");
            rdbDebito.requestFocus();
            return false;
        }
        //Representante
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Informe o representante do lançamento!");
            pnlRepresentante.requestFocus();
            return false;
        }

        //Gerar Movimento Bancario
        if (vo.getGerarMovimentoBancario().shortValue() == 1 && vo.getMovimentoBancario() == null) {
            DialogsHelper.showError("Informe a Conta Valor para gerar o Movimento Bancário!");
            pnlContaValores.requestFocus();
            return false;
        }


        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Blocks editing with an exception once a settlement is linked; otherwise it returns
        // without further action.
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) currentObject;
        if (vo != null && vo.getApuracaoComissaoRepresentante() != null) {
            throw new ExceptionService("Não é possível editar pois já foi gerado uma Apuração de Comissão para esse Lançamento.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Same settlement guard as editAction; only entries without a settlement reach the base
        // delete.
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) currentObject;
        if (vo != null && vo.getApuracaoComissaoRepresentante() != null) {
            throw new ExceptionService("Não é possível excluir pois já foi gerado uma Apuração de Comissão para esse Lançamento.");
        }
        super.deleteAction();
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base prepares a new record, the debit/credit group is cleared so the user must
        // pick a type, which isValidBeforeSave enforces.
        super.newAction();
        btnGroupDebCred.clearSelection();
    }

    /**
     * Copies the held movement's id, model, account and history into the bank panel; with no
     * movement, those components keep whatever they hold.
     */
    private void movimentoBancarioToScreen() {
        if (movimentoBancario != null) {
            txtIdMovimentoBancario.setLong(movimentoBancario.getIdentificador());
            cmbModeloLancamentoBancario.setSelectedItem(movimentoBancario.getModeloLancamentoBancario());
            pnlContaValores.setAndShowCurrentObject(movimentoBancario.getContaValor());
            txtHistorico.setText(movimentoBancario.getHistorico());
        }
    }

    /**
     * Builds a new movement from the bank panel plus the entry's date, type, value and company. It
     * returns null when no account is chosen, which isValidBeforeSave turns into an error.
     */
    private MovimentoBancario getMovimentoBancario(LancamentoComissaoRepresentante vo) {
        if (pnlContaValores.getCurrentObject() != null) {
            MovimentoBancario mov = new MovimentoBancario();
            // Reuses the held movement's id only for an entry that already has an identifier, so
            // saving an existing entry targets its existing movement and a new entry gets a new
            // one.
            if (vo.getIdentificador() != null && movimentoBancario != null) {
                mov.setIdentificador(movimentoBancario.getIdentificador());
            }
            mov.setContaValor((ContaValores) pnlContaValores.getCurrentObject());
            // Creation date is set to the current time on every build, including rebuilds of an
            // existing movement.
            mov.setDataCadastro(new Date());
            mov.setDataLancamento(vo.getDataLancamento());
            // Type, value, date and company are copied from the entry, so the movement mirrors
            // whatever the entry is saved with.
            mov.setDebCred(vo.getDebCred());
            mov.setValor(vo.getValor());
            mov.setEmpresa(vo.getEmpresa());
            mov.setModeloLancamentoBancario((ModeloLancBancario) cmbModeloLancamentoBancario.getSelectedItem());
            // The no-accounting flag is taken from the chosen model; with no model selected it is
            // left unset.
            if (mov.getModeloLancamentoBancario() != null) {
                mov.setNaoContabilizarMov(mov.getModeloLancamentoBancario().getNaoContabilizarMov());
            }
            // Whitespace-only history counts as blank. For example, "  " is replaced by the
            // generated text with the launch date and the value formatted to 2 decimals.
            if (txtHistorico.getText() != null && txtHistorico.getText().trim().length() > 0) {
                mov.setHistorico(txtHistorico.getText());
            } else {
                mov.setHistorico("Movimento gerado pelo lancamento de comissao de representante do dia: " + DateUtil.dateToStr(mov.getDataLancamento()) + " no valor de:  " + ContatoFormatUtil.formataNumero(mov.getValor(), 2));
            }

            return mov;
        }

        return null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getModeloLancBancarioDAO(), "nome");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(),e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }
        // A null or empty result leaves the combo's current model in place.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbModeloLancamentoBancario.setModel(model);
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) toClone;
            if (vo != null && vo.getApuracaoComissaoRepresentante() != null) {
                throw new ExceptionService("Não é possível clonar pois já foi gerado uma Apuração de Comissão para esse Lançamento.");
            }
            return ToolClone.cloneEntity(vo);
        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup btnGroupDebCred;
    /**
     * Its flag becomes gerarMovimentoBancario on save and drives the bank panel's visibility.
     */
    private contato.swing.ContatoCheckBox cchGerarMoviementoFinanceiro;
    /**
     * Holds ModeloLancBancario items; the selected one goes onto the built movement.
     */
    private contato.swing.ContatoComboBox cmbModeloLancamentoBancario;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblModeloLancBanc;
    /**
     * Account finder; an empty selection makes getMovimentoBancario return null.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlContaValores;
    private contato.swing.ContatoPanel pnlDadosCadastrais;
    private contato.swing.ContatoPanel pnlMovimentoBancario;
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoRadioButton rdbCredito;
    private contato.swing.ContatoRadioButton rdbDebito;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataLancamento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoTextField txtHistorico;
    /**
     * Read-only display of the loaded movement's identifier.
     */
    private contato.swing.ContatoLongTextField txtIdMovimentoBancario;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextComponent txtObservacao;
    private contato.swing.ContatoDoubleTextField txtValor;
    // End of variables declaration//GEN-END:variables
}
