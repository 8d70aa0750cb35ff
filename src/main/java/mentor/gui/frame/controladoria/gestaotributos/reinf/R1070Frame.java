/*
 * Provides a Swing form for editing one R1070 record: validity dates, process number, process type
 * and authorship, the court's state, city and code, decision date, and suspension data. afterShow
 * fills the state and suspension-indicator combos from the database, and picking a state reloads
 * the city combo through preencherComboCidadeNascimento. currentObjectToScreen copies the record
 * held in currentObject into the widgets. screenToCurrentObject does the reverse by building a
 * fresh R1070, which isValidBeforeSave then checks. confirmAction runs the base confirm, creates
 * Reinf pre-events through a service, reloads the record and shows it again. The option menu opens
 * a dialog listing the record's pre-events.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.R1070;
import com.touchcomp.basementor.model.vo.ReinfIndicativoSuspensaoProcesso;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Form panel that also supplies its own option menu (OptionMenuClass), whose one entry opens the
 * pre-event dialog for the loaded record.
 */
public class R1070Frame extends BasePanel implements OptionMenuClass {

    /**
     * Shared by all instances. Used to log failures from the city lookup, the initial combo loads
     * and the confirm step.
     */
    private static TLogger logger = TLogger.get(R1070Frame.class);

    /**
     * No widget shows this timestamp. It is kept from the loaded record so screenToCurrentObject
     * can write the same value back onto the rebuilt object.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcIndicativoMontanteDeposito;
    private ContatoComboBox cmbCidadeVara;
    private ContatoComboBox cmbIndicativoSuspensao;
    private ContatoComboBox cmbUFVara;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    /**
     * Each button group makes its two radio buttons exclusive, so at most one type and one
     * authorship option is selected at a time.
     */
    private ContatoButtonGroup grupoAutoriaProcesso;
    private ContatoButtonGroup grupoTipoProcesso;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblGrauInstrucao2;
    private ContatoLabel lblGrauInstrucao3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlOrdenacao1;
    private ContatoRadioButton rdbOutraEntidade;
    private ContatoRadioButton rdbProprioContribuinte;
    private ContatoRadioButton rdbTipoAdministrativo;
    private ContatoRadioButton rdbTipoJudicial;
    private ContatoTextField txtCodigoSuspensao;
    private ContatoDateTextField txtDataDecisao;
    private ContatoDateTextField txtFinalValidade;
    private ContatoTextField txtIdentificacaoVara;
    private ContatoDateTextField txtInicioValidade;
    private ContatoTextField txtNumeroProcesso;
    private ContatoTextField txtRecibo;
    private ContatoTextField txtStatusEsocial;

    /**
     * The three setColuns calls must come after initComponents, because the text fields are only
     * created there and would still be null before it.
     */
    public R1070Frame() {
        initComponents();
        txtIdentificacaoVara.setColuns(4);
        txtNumeroProcesso.setColuns(21);
        txtCodigoSuspensao.setColuns(14);
    }

    /**
     * Creates every widget and places it on the panel's GridBagLayout. The header sits top left
     * and spans five columns. Status and receipt sit to its right. Below come the validity dates
     * (rows 2–3), the process number (4–5), the type and authorship radio panels (6–7), decision
     * date and suspension code (10–11), the suspension indicator and deposit checkbox (12–14), and
     * the complementary court panel (17).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        grupoTipoProcesso = new ContatoButtonGroup();
        grupoAutoriaProcesso = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        lblCodigo1 = new ContatoLabel();
        txtStatusEsocial = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        txtRecibo = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtFinalValidade = new ContatoDateTextField();
        txtInicioValidade = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        pnlOrdenacao = new ContatoPanel();
        rdbTipoAdministrativo = new ContatoRadioButton();
        rdbTipoJudicial = new ContatoRadioButton();
        pnlOrdenacao1 = new ContatoPanel();
        rdbProprioContribuinte = new ContatoRadioButton();
        rdbOutraEntidade = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        txtNumeroProcesso = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtDataDecisao = new ContatoDateTextField();
        txtCodigoSuspensao = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbIndicativoSuspensao = new ContatoComboBox();
        chcIndicativoMontanteDeposito = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        lblGrauInstrucao3 = new ContatoLabel();
        cmbUFVara = new ContatoComboBox();
        lblGrauInstrucao2 = new ContatoLabel();
        cmbCidadeVara = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        txtIdentificacaoVara = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        lblCodigo1.setText("Status Reinf");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        txtStatusEsocial.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtStatusEsocial.setMinimumSize(new java.awt.Dimension(350, 25));
        txtStatusEsocial.setPreferredSize(new java.awt.Dimension(350, 25));
        // Status and receipt are display-only. currentObjectToScreen and screenToCurrentObject
        // never read or write them.
        txtStatusEsocial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtStatusEsocial, gridBagConstraints);

        lblCodigo.setText("Recibo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtRecibo.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtRecibo.setMinimumSize(new java.awt.Dimension(200, 25));
        txtRecibo.setPreferredSize(new java.awt.Dimension(200, 25));
        txtRecibo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 makes the receipt column the only one at the top that takes extra horizontal
        // space when the panel widens.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtRecibo, gridBagConstraints);

        contatoLabel2.setText("Final Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFinalValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtInicioValidade, gridBagConstraints);

        contatoLabel3.setText("Inicio Validade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Processo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(400, 50));

        // Both radio panels use default GridBagConstraints, so the two buttons in each panel just
        // sit side by side in the order they were added.
        grupoTipoProcesso.add(rdbTipoAdministrativo);
        rdbTipoAdministrativo.setText("Admistrativo");
        pnlOrdenacao.add(rdbTipoAdministrativo, new java.awt.GridBagConstraints());

        grupoTipoProcesso.add(rdbTipoJudicial);
        rdbTipoJudicial.setText("Judicial");
        pnlOrdenacao.add(rdbTipoJudicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlOrdenacao1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Indicativo da Autoria do Processo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlOrdenacao1.setPreferredSize(new java.awt.Dimension(400, 50));

        grupoAutoriaProcesso.add(rdbProprioContribuinte);
        rdbProprioContribuinte.setText("Proprio Contribuinte");
        pnlOrdenacao1.add(rdbProprioContribuinte, new java.awt.GridBagConstraints());

        grupoAutoriaProcesso.add(rdbOutraEntidade);
        rdbOutraEntidade.setText("Outra Entidade, Empresa");
        pnlOrdenacao1.add(rdbOutraEntidade, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao1, gridBagConstraints);

        contatoLabel7.setText("Numero Processo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNumeroProcesso, gridBagConstraints);

        contatoLabel30.setText("Data da Decisão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDataDecisao, gridBagConstraints);

        txtCodigoSuspensao.setMinimumSize(new java.awt.Dimension(90, 25));
        txtCodigoSuspensao.setPreferredSize(new java.awt.Dimension(90, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoSuspensao, gridBagConstraints);

        contatoLabel10.setText("Codigo Identificação da Suspensão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel4.setText("Indicativo de Suspenção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbIndicativoSuspensao.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbIndicativoSuspensao.setPreferredSize(new java.awt.Dimension(350, 25));
        // Delegates to cmbIndicativoSuspensaoItemStateChanged on every item event of the
        // suspension-indicator combo.
        cmbIndicativoSuspensao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbIndicativoSuspensaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbIndicativoSuspensao, gridBagConstraints);

        chcIndicativoMontanteDeposito.setText("Indicativo de Deposito do Montante Integral");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcIndicativoMontanteDeposito, gridBagConstraints);

        // Groups the court's state, city and identification code. This panel is added to the form
        // last, at row 17.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações Complementares"));

        lblGrauInstrucao3.setText("UF Vara");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(lblGrauInstrucao3, gridBagConstraints);

        cmbUFVara.setMaximumSize(new java.awt.Dimension(320, 20));
        cmbUFVara.setMinimumSize(new java.awt.Dimension(200, 20));
        cmbUFVara.setPreferredSize(new java.awt.Dimension(200, 20));
        // Every item event on the state combo reloads the city list. Swing sends one event for the
        // deselected item and one for the newly selected item, and the handler does not filter by
        // event type, so the city query runs for each.
        cmbUFVara.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbUFVaraItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbUFVara, gridBagConstraints);

        lblGrauInstrucao2.setText("Cidade Vara");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(lblGrauInstrucao2, gridBagConstraints);

        cmbCidadeVara.setMaximumSize(new java.awt.Dimension(320, 20));
        cmbCidadeVara.setMinimumSize(new java.awt.Dimension(320, 20));
        cmbCidadeVara.setPreferredSize(new java.awt.Dimension(320, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbCidadeVara, gridBagConstraints);

        contatoLabel9.setText("Codigo Identificação da Vara");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        txtIdentificacaoVara.setMinimumSize(new java.awt.Dimension(50, 25));
        txtIdentificacaoVara.setPreferredSize(new java.awt.Dimension(50, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificacaoVara, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row lets this panel take any extra vertical space, which keeps
        // the fields above packed toward the top.
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbIndicativoSuspensaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbIndicativoSuspensaoItemStateChanged
    }//GEN-LAST:event_cmbIndicativoSuspensaoItemStateChanged

    /**
     * Rebuilds the city combo for whichever state is now selected. The handler ignores the event's
     * details.
     */
    private void cmbUFVaraItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbUFVaraItemStateChanged
        preencherComboCidadeNascimento();
    }//GEN-LAST:event_cmbUFVaraItemStateChanged

    /**
     * Does nothing when currentObject is null. Otherwise it casts it to R1070 and writes each
     * field into its widget, including the hidden dataAtualizacao field.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            R1070 vo = (R1070) currentObject;
            // The header only receives an identifier when it is positive, so a record without an
            // identifier (null or ≤ 0) leaves the header's value untouched.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtInicioValidade.setCurrentDate(vo.getInicioValidade());
            txtFinalValidade.setCurrentDate(vo.getFimValidade());
            txtNumeroProcesso.setText(vo.getNumeroProcessoJudicial());
            // Any type value other than 1 selects the judicial button. For example, stored 2 gives
            // judicial and stored 1 gives administrative.
            if(vo.getTipoProcesso().equals((short) 1)){
             rdbTipoAdministrativo.setSelected(true);
            } else{
              rdbTipoJudicial.setSelected(true);
            }
            // Authorship works the other way round: only 2 selects "other entity", and every other
            // value selects "own taxpayer".
            if(vo.getAutoriaProcesso().equals((short) 2)){
             rdbOutraEntidade.setSelected(true);
            } else{
              rdbProprioContribuinte.setSelected(true);
            }
            // The state must be selected before the city. Selecting a state fires the listener,
            // which replaces the city combo's model; if the city were selected first, that
            // selection would be discarded. JComboBox only selects an item that matches one
            // already in its list by equals, so a value missing from the loaded list leaves the
            // selection unchanged.
            cmbUFVara.setSelectedItem(vo.getUfVara());
            cmbCidadeVara.setSelectedItem(vo.getCidadeVara());
            cmbIndicativoSuspensao.setSelectedItem(vo.getIndSuspensaoProcesso());
            txtIdentificacaoVara.setText(vo.getIdentificacaoVara());
            txtDataDecisao.setCurrentDate(vo.getDataDecisao());
            txtCodigoSuspensao.setText(vo.getCodigoSuspensaoProcesso());
            chcIndicativoMontanteDeposito.setSelectedFlag(vo.getIndicativoDepositoMontante());
        }
    }

    @Override
    public void screenToCurrentObject() {
        R1070 vo = new R1070();
        // The identifier is copied only when positive, so a new record (null or ≤ 0 in the header)
        // reaches the DAO without one.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Carries the loaded update timestamp through unchanged, since no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInicioValidade(txtInicioValidade.getCurrentDate());
        vo.setFimValidade(txtFinalValidade.getCurrentDate());
        vo.setNumeroProcessoJudicial(txtNumeroProcesso.getText());
        
        // tipo do processo: 1 = administrativo, 2 = judicial
        if (rdbTipoJudicial.isSelected()) {
            vo.setTipoProcesso((short)2);
        } else if (rdbTipoAdministrativo.isSelected()) {
            vo.setTipoProcesso((short)1);
        }
        
        // autoria do processo: 1 = proprio contribuinte, 2 = outra entidade
        if (rdbOutraEntidade.isSelected()) {
            vo.setAutoriaProcesso((short)2);
        } else if (rdbProprioContribuinte.isSelected()) {
            vo.setAutoriaProcesso((short)1);
        }
        
        // The casts rely on the combos holding only the types afterShow and
        // preencherComboCidadeNascimento load. An empty selection passes null to the setter.
        vo.setUfVara((UnidadeFederativa) cmbUFVara.getSelectedItem());
        vo.setCidadeVara((Cidade) cmbCidadeVara.getSelectedItem());
        vo.setIdentificacaoVara(txtIdentificacaoVara.getText());
        vo.setDataDecisao(txtDataDecisao.getCurrentDate());
        vo.setCodigoSuspensaoProcesso(txtCodigoSuspensao.getText());
        vo.setIndSuspensaoProcesso((ReinfIndicativoSuspensaoProcesso) cmbIndicativoSuspensao.getSelectedItem());
        vo.setIndicativoDepositoMontante(chcIndicativoMontanteDeposito.isSelectedFlag());
        // Later steps, isValidBeforeSave and confirmAction, read the object stored here rather
        // than the widgets.
        currentObject = vo;
    }

    /**
     * Returns the DAO for R1070 records. confirmAction reloads the saved record from this same
     * DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOR1070();
    }

    /**
     * The start-of-validity date is the first field to receive focus.
     */
    @Override
    public void getFirstFocus() {
        txtInicioValidade.requestFocus();
    }

    /**
     * Loads the cities for the selected state into the city combo. With no state selected, the
     * city combo is cleared instead.
     */
    private void preencherComboCidadeNascimento() {
        UnidadeFederativa uf = (UnidadeFederativa) cmbUFVara.getSelectedItem();
        if (uf != null) {
            try {
                // The city service is looked up from Context on each call. The returned list
                // becomes a new DefaultComboBoxModel, which replaces the combo's previous items
                // and selection.
                List cidades = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getCidadeByUnidadeFederativa(uf);
                cmbCidadeVara.setModel(new DefaultComboBoxModel(cidades.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Cidades.");
                // If the lookup fails, the error is logged and shown, and the state combo is
                // cleared, so the city combo keeps its previous contents.
                cmbUFVara.clearData();
            }
        } else {
            // Clearing the city combo here keeps it from offering cities of a state that is no
            // longer selected.
            cmbCidadeVara.clearData();
        }
    }

    /**
     * Fills both lookup combos once the form is shown. Both loads share one try block, so if the
     * state query fails, the suspension-indicator load is skipped and that combo stays empty.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUFVara.setModel(new DefaultComboBoxModel(lista.toArray()));
            lista = (List) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfIndicativoSuspensaoProcesso());
            cmbIndicativoSuspensao.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Cidades.");
        }
    }

    /**
     * Checks, in order: start date, process number, authorship, decision date, suspension
     * indicator, deposit flag. It stops at the first missing value, shows a message, moves focus
     * to that field and returns false. It returns true only if all six pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates currentObject, not the widgets, so screenToCurrentObject must have run first
        // or the checks see stale or absent data.
        R1070 vo = (R1070) currentObject;

        retValue = TextValidation.validateRequired(vo.getInicioValidade());
        if (!retValue) {
            DialogsHelper.showError("Informe a data de Inicio da Validade das informações.");
            txtInicioValidade.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getNumeroProcessoJudicial());
        if (!retValue) {
            DialogsHelper.showError("Informe o Número do Processo Judicial.");
            txtNumeroProcesso.requestFocus();
            return false;
        }
        
        // Authorship is set only when one of its radio buttons is selected. newAction preselects
        // one, so this check fails only if neither button is selected.
        retValue = TextValidation.validateRequired(vo.getAutoriaProcesso());
        if (!retValue) {
            DialogsHelper.showError("Informe a autoria do Processo");
            // Focus goes to the first radio button of the autoria group this message concerns.
            rdbProprioContribuinte.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataDecisao());
        if (!retValue) {
            DialogsHelper.showError("Data de decisão é obrigatorio");
            txtDataDecisao.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getIndSuspensaoProcesso());
        if (!retValue) {
            DialogsHelper.showError("Indicativo de Suspensão do Processo obrigatório.");
            cmbIndicativoSuspensao.requestFocus();
            return false;
        }
        
        // The deposit flag comes from the checkbox through isSelectedFlag. This check passes
        // whenever TextValidation.validateRequired accepts that value.
        retValue = TextValidation.validateRequired(vo.getIndicativoDepositoMontante());
        if (!retValue) {
            DialogsHelper.showError("Indicativo de Deposito montante.");
            chcIndicativoMontanteDeposito.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * After the base panel's new action, it preselects administrative type (1) and own-taxpayer
     * authorship (1). That way screenToCurrentObject always sets both values on a new record.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        rdbTipoAdministrativo.setSelected(true);
        rdbProprioContribuinte.setSelected(true);
    }

    /**
     * Runs the base confirm, then creates Reinf pre-events for currentObject with the logged-in
     * user and company. It reloads the record by its identifier and redisplays it, so the screen
     * shows the record as stored after pre-event creation.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            // The pre-event service is fetched from the Spring application context on each
            // confirm.
            ServiceReinfPreEvento service = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            // Reloads by primary key, using the identifier of the object the service returned. The
            // following callCurrentObjectToScreen then fills the widgets from the reloaded record.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOR1070(), ((R1070) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // Any ExceptionService from the base confirm or the steps after it is logged and shown
            // here, and not rethrown to the caller.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Offers a single menu entry, with id 1, which processOption maps to the pre-event dialog.
     */
    @Override
    public List getOptions() {
        OptionMenu opcaoEventos = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Reinf");
        return Arrays.asList(opcaoEventos);
    }

    /**
     * Only option id 1 does anything. Any other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        }
    }

    /**
     * Opens the pre-event dialog for the loaded record, but only when getCurrentState returns 0
     * and currentObject is not null. Otherwise it shows an info message and returns.
     */
    private void showEventosEsocial() {
        // The state check runs before the null check. With any state other than 0, the user sees
        // the status message even if no record is loaded.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // The cast assumes currentObject implements InterfaceVOReinf, which the dialog expects. A
        // null currentObject passes the cast and is caught by the check below.
        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        // Hands the record to PreEventosReinfDialog, which shows the pre-events linked to it.
        PreEventosReinfDialog.showDialog(vo);
    }

}
