/*
 * Swing form for creating, editing and showing judicial process records (TabelaProcessosEsoc) and
 * the status of their eSocial events. The screen values and the entity pass both ways through
 * currentObjectToScreen and screenToCurrentObject, with the panel's currentObject as the shared
 * state. afterShow fills the lookup combos, and the city combo is reloaded whenever the UF
 * selection changes. On save, isValidBeforeSave checks the rules that depend on the process type
 * and subject, and confirmAction hands the object to an eSocial service and reloads it. Menu
 * options open the pre-event dialog or generate change and exclusion events, after which the
 * record is reloaded and shown again.
 */
package mentor.gui.frame.rh.cadastroprocessojudicial;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EsocIdProcessoJudicial;
import com.touchcomp.basementor.model.vo.EsocIndicativoMateriaProcesso;
import com.touchcomp.basementor.model.vo.EsocIndicativoSuspensaoExigibilidade;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.TabelaProcessosEsoc;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cidade.ServiceCidadeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.EventosExclusaoEsocialPane;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Form panel bound to TabelaProcessosEsoc that also takes part in the frame's after-show step and
 * supplies its own option menu; the base panel's currentObject holds the record being displayed or
 * edited.
 */
public class TabelaProcessosEsocFrame extends BasePanel implements AfterShow, OptionMenuClass {

    /**
     * One shared logger for every instance; each catch block in this class logs here before it
     * shows a dialog.
     */
    private static TLogger logger = TLogger.get(TabelaProcessosEsocFrame.class);

    /**
     * Holds the update timestamp of the last record shown, because screenToCurrentObject builds a
     * fresh entity and would otherwise lose this value, which has no field on screen.
     */
    private Timestamp dataAtualizacao;

    /**
     * Pre-events of the record on screen, kept here for the same reason as dataAtualizacao so they
     * can be put back on each rebuilt entity; clearScreen resets it to null.
     */
    List<EsocPreEvento> preEventosEsocial;

    private ContatoCheckBox chcIndicativoMontanteDeposito;
    private ContatoComboBox cmbCidadeVara;
    private ContatoComboBox cmbIndicativoSuspensao;
    private ContatoComboBox cmbMateria;
    /**
     * Unlike the other combos, this one loads its own items through the DAO that initFields gives
     * it, instead of receiving a model in afterShow.
     */
    private MentorComboBox cmbTipoProcesso;

    private ContatoComboBox cmbUFVara;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblGrauInstrucao2;
    private ContatoLabel lblGrauInstrucao3;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbOutraEntidade;
    private ContatoRadioButton rdbProprioCont;
    private ContatoTextField txtCodigoSuspensao;
    private ContatoTextField txtCodigoVara;
    private ContatoDateTextField txtDataDecisao;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextField txtNumeroProcesso;
    private ContatoTextField txtObservacoes;
    private ContatoTextField txtRecibo;
    private ContatoTextField txtStatusEsocial;

    /**
     * The components must exist before initFields, because initFields sets the DAO on a combo that
     * initComponents creates.
     */
    public TabelaProcessosEsocFrame() {
        initComponents();
        initFields();
    }

    /**
     * Gives the process-type combo its data source; afterShow later calls updateComboBox, which
     * depends on this DAO already being set.
     */
    private void initFields() {
        cmbTipoProcesso.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocIdProcessoJudicial());
    }

    /**
     * Builds every widget and places it on a GridBagLayout, one row per label and field pair. The
     * header spans rows 0 to 1 and columns 0 to 3, with the status and receipt fields beside it in
     * columns 3 and 4. The form then runs down to row 17.
     */
    private void initComponents() {

                contatoButtonGroup1 = new ContatoButtonGroup();
                pnlCabecalho = new ContatoCabecalhoPadrao();
                contatoLabel11 = new ContatoLabel();
                contatoLabel7 = new ContatoLabel();
                txtNumeroProcesso = new ContatoTextField();
                contatoLabel12 = new ContatoLabel();
                txtDataInicio = new ContatoDateTextField();
                pnlOrdenacao = new ContatoPanel();
                rdbProprioCont = new ContatoRadioButton();
                rdbOutraEntidade = new ContatoRadioButton();
                contatoLabel8 = new ContatoLabel();
                txtObservacoes = new ContatoTextField();
                lblGrauInstrucao3 = new ContatoLabel();
                cmbUFVara = new ContatoComboBox();
                cmbCidadeVara = new ContatoComboBox();
                lblGrauInstrucao2 = new ContatoLabel();
                contatoLabel9 = new ContatoLabel();
                txtCodigoVara = new ContatoTextField();
                contatoLabel4 = new ContatoLabel();
                cmbIndicativoSuspensao = new ContatoComboBox();
                contatoLabel30 = new ContatoLabel();
                txtDataDecisao = new ContatoDateTextField();
                chcIndicativoMontanteDeposito = new ContatoCheckBox();
                contatoLabel35 = new ContatoLabel();
                cmbMateria = new ContatoComboBox();
                txtCodigoSuspensao = new ContatoTextField();
                contatoLabel10 = new ContatoLabel();
                lblCodigo1 = new ContatoLabel();
                txtStatusEsocial = new ContatoTextField();
                txtRecibo = new ContatoTextField();
                lblCodigo = new ContatoLabel();
                cmbTipoProcesso = new MentorComboBox();
        // Every child below is positioned by its own new GridBagConstraints object, so settings
        // from one component never carry over to the next.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel11.setText("Tipo de Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        contatoLabel7.setText("Numero Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroProcesso, gridBagConstraints);

        contatoLabel12.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataInicio, gridBagConstraints);

        // The two authorship radio buttons share this titled panel, which has a fixed minimum and
        // preferred size of 400 by 50 pixels.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Indicativo da Autoria do Processo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(400, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(400, 50));

        // Both radio buttons are in one button group, so at most one can be selected, and
        // screenToCurrentObject maps the selection to a single constant.
        contatoButtonGroup1.add(rdbProprioCont);
        rdbProprioCont.setText("Proprio Contribuinte");
        pnlOrdenacao.add(rdbProprioCont, new GridBagConstraints());

        contatoButtonGroup1.add(rdbOutraEntidade);
        rdbOutraEntidade.setText("Outra Entidade, Empresa ou Empregado");
        pnlOrdenacao.add(rdbOutraEntidade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        contatoLabel8.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        txtObservacoes.setMinimumSize(new Dimension(460, 25));
        txtObservacoes.setPreferredSize(new Dimension(460, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacoes, gridBagConstraints);

        lblGrauInstrucao3.setText("UF Vara");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblGrauInstrucao3, gridBagConstraints);

        cmbUFVara.setMaximumSize(new Dimension(320, 20));
        cmbUFVara.setMinimumSize(new Dimension(200, 20));
        cmbUFVara.setPreferredSize(new Dimension(200, 20));
        // Each change of UF selection reloads the city combo through
        // preencherComboCidadeNascimento, so the city list always matches the chosen UF.
        cmbUFVara.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbUFVaraItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbUFVara, gridBagConstraints);

        cmbCidadeVara.setMaximumSize(new Dimension(320, 20));
        cmbCidadeVara.setMinimumSize(new Dimension(320, 20));
        cmbCidadeVara.setPreferredSize(new Dimension(320, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbCidadeVara, gridBagConstraints);

        lblGrauInstrucao2.setText("Cidade Vara");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblGrauInstrucao2, gridBagConstraints);

        contatoLabel9.setText("Codigo Identificação da Vara");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        txtCodigoVara.setMinimumSize(new Dimension(50, 25));
        txtCodigoVara.setPreferredSize(new Dimension(50, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoVara, gridBagConstraints);

        contatoLabel4.setText("Indicativo de Suspenção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbIndicativoSuspensao.setMinimumSize(new Dimension(350, 25));
        cmbIndicativoSuspensao.setPreferredSize(new Dimension(350, 25));
        cmbIndicativoSuspensao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIndicativoSuspensaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(cmbIndicativoSuspensao, gridBagConstraints);

        contatoLabel30.setText("Data da Decisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataDecisao, gridBagConstraints);

        chcIndicativoMontanteDeposito.setText("Indicativo de Deposito do Montante Integral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // With weighty 1.0 this bottom row takes all extra vertical space, which keeps the rows
        // above it packed against the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcIndicativoMontanteDeposito, gridBagConstraints);

        contatoLabel35.setText("Materia do Processo ou Alvara");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel35, gridBagConstraints);

        cmbMateria.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbMateriaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMateria, gridBagConstraints);

        txtCodigoSuspensao.setMinimumSize(new Dimension(90, 25));
        txtCodigoSuspensao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoSuspensao, gridBagConstraints);

        contatoLabel10.setText("Codigo Identificação da Suspensão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        lblCodigo1.setText("Status E-Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        txtStatusEsocial.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtStatusEsocial.setMinimumSize(new Dimension(350, 25));
        txtStatusEsocial.setPreferredSize(new Dimension(350, 25));
        // Status and receipt are only displayed; verificarStatusEsocial writes them from the
        // record's pre-events.
        txtStatusEsocial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtStatusEsocial, gridBagConstraints);

        txtRecibo.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtRecibo.setMinimumSize(new Dimension(200, 25));
        txtRecibo.setPreferredSize(new Dimension(200, 25));
        txtRecibo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Of all the components, only txtRecibo has weightx 1.0, so it takes any extra horizontal
        // width and holds the other columns at their preferred sizes.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtRecibo, gridBagConstraints);

        lblCodigo.setText("Recibo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        cmbTipoProcesso.setMaximumSize(new Dimension(400, 20));
        cmbTipoProcesso.setMinimumSize(new Dimension(400, 20));
        cmbTipoProcesso.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        // A gridwidth of 16 lets the 400-pixel process-type combo extend to the right across the
        // columns used by the status fields above it.
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoProcesso, gridBagConstraints);
    }

    /**
     * Invoked for every item event from the UF combo, both the deselect and the select of a
     * change, so the city list may be reloaded more than once per change; each reload reads the
     * current selection.
     */
    private void cmbUFVaraItemStateChanged(ItemEvent evt) {
        preencherComboCidadeNascimento();
    }

    private void cmbMateriaItemStateChanged(ItemEvent evt) {
    }

    private void cmbIndicativoSuspensaoItemStateChanged(ItemEvent evt) {
    }

    /**
     * Copies the current entity into the widgets, and does nothing when currentObject is null. The
     * header identifier is set only when it is positive, so a new record with a null or zero id
     * leaves the header's identifier as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TabelaProcessosEsoc vo = (TabelaProcessosEsoc) currentObject;

            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            txtNumeroProcesso.setText(vo.getNumeroProcesso());
            cmbTipoProcesso.setSelectedItem(vo.getIdProcesso());

            // Any authorship value other than PROCESO_OUTRA_ENTIDADE, including
            // PROCESSO_PROPRIO_CONTRIBUINTE, selects the own-contributor radio button.
            if (vo.getIndicativoAutoria().equals(ConstantsESocial.PROCESO_OUTRA_ENTIDADE)) {
                rdbOutraEntidade.setSelected(true);
            } else {
                rdbProprioCont.setSelected(true);
            }

            // Stored in the field rather than on a widget, so screenToCurrentObject can copy it
            // onto the new entity it builds.
            dataAtualizacao = vo.getDataAtualizacao();

            txtObservacoes.setText(vo.getObservacoes());
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            // The UF is selected before the city on purpose: a new UF selection fires the
            // listener, which replaces the city combo's model. If the city were set first, it
            // would be lost when the model is replaced.
            cmbUFVara.setSelectedItem(vo.getUfVara());
            cmbCidadeVara.setSelectedItem(vo.getCidadeVara());
            txtCodigoVara.setText(vo.getCodigoIdentificacaoVara());
            cmbMateria.setSelectedItem(vo.getMateriaProcesso());
            txtDataDecisao.setCurrentDate(vo.getDataDecisao());
            cmbIndicativoSuspensao.setSelectedItem(vo.getIndicativoSuspensao());
            txtCodigoSuspensao.setText(vo.getCodigoIndicativoSuspencao());
            chcIndicativoMontanteDeposito.setSelectedFlag(vo.getIndicativoDeposito());
            // The pre-event list is kept in the field and each pre-event is pointed back at this
            // entity instance, so both sides of the relation refer to the same object.
            preEventosEsocial = vo.getPreEventosEsocial();
            if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
                vo.setPreEventosEsocial(preEventosEsocial);
                for (EsocPreEvento esoc : preEventosEsocial) {
                    esoc.setTabelaProcesso(vo);
                }
            }
            // Runs last, after the pre-events are linked, because it reads the entity's pre-event
            // list to fill the status and receipt fields.
            verificarStatusEsocial(vo);
        }
    }

    /**
     * Rebuilds currentObject from the screen as a brand-new entity instead of changing the loaded
     * one. The identifier, update timestamp and pre-events are copied on so that a save updates
     * the existing record instead of creating a new one.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaProcessosEsoc vo = new TabelaProcessosEsoc();

        // A blank or non-positive header identifier leaves the new entity's id unset, which is the
        // case for a record that has not been saved yet.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0L)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setNumeroProcesso(txtNumeroProcesso.getText());
        vo.setIdProcesso((EsocIdProcessoJudicial) cmbTipoProcesso.getSelectedItem());

        // If neither radio button is selected, the else branch stores
        // PROCESSO_PROPRIO_CONTRIBUINTE, so the authorship indicator is always set.
        if (rdbOutraEntidade.isSelected()) {
            vo.setIndicativoAutoria(ConstantsESocial.PROCESO_OUTRA_ENTIDADE);
        } else {
            vo.setIndicativoAutoria(ConstantsESocial.PROCESSO_PROPRIO_CONTRIBUINTE);
        }
        vo.setObservacoes(txtObservacoes.getText());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setUfVara((UnidadeFederativa) cmbUFVara.getSelectedItem());
        vo.setCidadeVara((Cidade) cmbCidadeVara.getSelectedItem());
        vo.setCodigoIdentificacaoVara(txtCodigoVara.getText());
        vo.setMateriaProcesso((EsocIndicativoMateriaProcesso) cmbMateria.getSelectedItem());

        vo.setDataDecisao(txtDataDecisao.getCurrentDate());
        vo.setIndicativoSuspensao((EsocIndicativoSuspensaoExigibilidade) cmbIndicativoSuspensao.getSelectedItem());
        vo.setCodigoIndicativoSuspencao(txtCodigoSuspensao.getText());
        vo.setIndicativoDeposito(chcIndicativoMontanteDeposito.isSelectedFlag());
        // The stored pre-events are attached to the new entity and each one's back-reference is
        // moved to it, replacing the instance created by currentObjectToScreen.
        if (preEventosEsocial != null && !preEventosEsocial.isEmpty()) {
            vo.setPreEventosEsocial(preEventosEsocial);
            for (EsocPreEvento esoc : preEventosEsocial) {
                esoc.setTabelaProcesso(vo);
            }
        }
        // Replaces the panel's current object, so isValidBeforeSave and confirmAction work on this
        // rebuilt instance.
        currentObject = vo;
    }

    /**
     * Data access object for TabelaProcessosEsoc, used by the base panel's generic operations;
     * gerarEventoAlteracao, gerarEventoExclusao and confirmAction reload through the same DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc();
    }

    /**
     * When the form receives focus, the cursor starts on the process number field.
     */
    @Override
    public void getFirstFocus() {
        txtNumeroProcesso.requestFocus();
    }

    /**
     * The update timestamp and the pre-events are cleared along with the fields. Otherwise a new
     * record would inherit those of the last one shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        preEventosEsocial = null;
    }

    /**
     * Loads the suspension, UF and subject combos, each with the full result of simpleFindAll,
     * then refreshes the process-type combo. Any failure, including the FrameDependenceException
     * raised in the inner block, is caught by the outer handler, logged and shown in an error
     * dialog. None of these failures leaves this method.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        Collection lista;

        try {
            // The DAO's full result set becomes the combo model in the order returned; an empty
            // result gives a combo with no items.
            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoSuspensao());
            cmbIndicativoSuspensao.setModel(new DefaultComboBoxModel<>(lista.toArray()));

            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
            cmbUFVara.setModel(new DefaultComboBoxModel<>(lista.toArray()));

            lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoMateriaProcesso());
            cmbMateria.setModel(new DefaultComboBoxModel<>(lista.toArray()));
            
                // ExceptionNotFound from the process-type lookup becomes a message asking for
                // process types to be registered first, while a service error keeps the original
                // message appended.
                try {
                    cmbTipoProcesso.updateComboBox();
                } catch (ExceptionService e) {
                    logger.error(e.getMessage(), e);
                    throw new FrameDependenceException("Erro ao pesquisar os Tipos de Processo!" + e.getMessage());
                } catch (ExceptionNotFound ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new FrameDependenceException("Primeiro, cadastre os Tipos de Processo!");
                }

        } catch (Exception ex) {
            // Logs under the exception's class and shows only the message, so the frame still
            // opens even when a combo failed to load.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Reloads the city combo for the selected UF through the city service. A null UF, for example
     * after the UF combo is cleared, empties the city combo. If the lookup fails, an error is
     * shown and the UF combo is cleared.
     */
    private void preencherComboCidadeNascimento() {
        UnidadeFederativa p = (UnidadeFederativa) cmbUFVara.getSelectedItem();
        // The cast is made before this check, so a null selection reaches the else branch without
        // being dereferenced.
        if (p != null) {
            try {
                List<Cidade> cidades = ((ServiceCidadeImpl) Context.get(ServiceCidadeImpl.class)).getCidadeByUnidadeFederativa(p);
                cmbCidadeVara.setModel(new DefaultComboBoxModel<>(cidades.toArray()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar as Cidades.");
                // Clearing the UF combo here, instead of leaving the old city list, keeps the UF
                // and city selections from showing a pair that does not match.
                cmbUFVara.clearData();
            }
        } else {
            cmbCidadeVara.clearData();
        }
    }

    /**
     * After the base new-record action, the start date is filled with today's date, so a new
     * process always begins with a start date that the user can change.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataInicio.setCurrentDate(new Date());
    }

    /**
     * Six entries are returned: ids 1, 2 and 3 have actions in processOption, while ids 4, 5 and 6
     * carry a single-space text and have no branch there, so choosing them does nothing.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(4).setTexto(" ");
        OptionMenu o2 = OptionMenu.newInstance().setIdOption(5).setTexto(" ");
        OptionMenu o3 = OptionMenu.newInstance().setIdOption(6).setTexto(" ");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Eventos Evento de Exclusão");
        return Arrays.asList(op1, o1, o2, o3, op2, op3);
    }

    /**
     * Dispatches on the option id alone; any id other than 1, 2 or 3 is ignored without a message.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEventoAlteracao();
        } else if (option.getIdOption() == 3) {
            gerarEventoExclusao();
        }
    }

    /**
     * Opens the pre-event dialog for the record on screen. It only proceeds when getCurrentState()
     * returns 0 and a record is loaded, and shows an informational message otherwise.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        // currentObject is cast to the eSocial interface before the null check; casting null is
        // allowed in Java, so an empty screen reaches the "Selecione um registro" message.
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Fills the status field, and in one case the receipt field, from the pre-event that
     * getExistePreEvento picks for the logged company. There are three outcomes: no matching
     * pre-event, a pre-event that has no event yet, or an event whose status, description and
     * batch are shown.
     */
    private void verificarStatusEsocial(TabelaProcessosEsoc processo) {
        // Verifica se existe algum preEvento gerado para a empresa logada.
        EsocPreEvento esoc = getExistePreEvento(processo, StaticObjects.getLogedEmpresa());
        if (esoc != null) {
            if (esoc.getEsocEvento() == null) {
                txtStatusEsocial.setText("EVENTO REVISADO / NÃO ENVIADO");
            } else {
                // Builds the text as status, description and batch id. For example, status 3,
                // description "processado" and batch 15 give "3 - PROCESSADO - ID LOTE:15".
                String status = esoc.getEsocEvento().getStatus().toString() + " - " + esoc.getEsocEvento().getDescricaoStatus().toUpperCase();
                status += " - ID LOTE:" + esoc.getEsocEvento().getEsocLoteEventos().getIdentificador();
                txtStatusEsocial.setText(status);
                // The receipt is written only in this branch; the other two outcomes leave
                // txtRecibo as it is.
                txtRecibo.setText(esoc.getEsocEvento().getNrRecibo());
            }

        } else {
            txtStatusEsocial.setText("EVENTO NÃO REVISADO");
        }
    }

    /**
     * Returns the first pre-event in list order that belongs to the same company group as the
     * given company, is marked as a production event and has no later event linked. Returns null
     * when the list is empty or nothing matches. With several matches, the list order decides
     * which one is used.
     */
    private EsocPreEvento getExistePreEvento(InterfaceVOEsocial evento, Empresa empresa) {
        if (evento.getPreEventosEsocial().isEmpty()) {
            return null;
        } else {
            for (EsocPreEvento esocPreEvento : evento.getPreEventosEsocial()) {
                // The company is compared through its group, not directly, so a pre-event
                // generated by another company in the same group also counts.
                if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(empresa.getGrupoEmpresa())
                        && esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue())
                        && esocPreEvento.getEventoPosterior() == null) {
                    return esocPreEvento;
                }
            }
            return null;
        }
    }

    /**
     * Opens the change-event pane for the current record. It then reloads the record by its
     * identifier and shows it again, so the status and receipt fields reflect any event the pane
     * created. With no record loaded it only shows an error.
     */
    private void gerarEventoAlteracao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosAlteracaoEsocialPane.panelAlteracaoEventos(currentObject);
            // The reload uses the identifier of the object that was passed to the pane; if the
            // lookup throws ExceptionService, the catch below logs it and shows its message.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc(), ((TabelaProcessosEsoc) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as gerarEventoAlteracao, but it opens the exclusion-event pane before reloading
     * and showing the record again.
     */
    private void gerarEventoExclusao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosExclusaoEsocialPane.panelExclusaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc(), ((TabelaProcessosEsoc) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs the base confirm step, then passes the current object, the user and the logged company
     * to the eSocial auxiliary service under "criarObjetoESoc". The object that comes back
     * replaces currentObject and is then loaded again by primary key.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", currentObject);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // The service's return value must be a TabelaProcessosEsoc with an identifier, because the
        // next line casts it and reads its id for the reload.
        currentObject = CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");
        // Reloading by primary key makes currentObject the stored version of the record, including
        // anything the service attached to it.
        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaProcessosEsoc(), ((TabelaProcessosEsoc) currentObject).getIdentificador());
    }

    /**
     * Checks currentObject, as set by screenToCurrentObject, and stops at the first failing rule.
     * Each failure shows one error message and, for most rules, moves focus to the field involved.
     */
    @Override
    public boolean isValidBeforeSave() {
        TabelaProcessosEsoc vo = (TabelaProcessosEsoc) currentObject;
        boolean retValue = true;

        // The process type is checked first because the length rules and the court-section rules
        // below read its code.
        retValue = TextValidation.validateRequired(vo.getIdProcesso());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Processo");
            cmbTipoProcesso.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getNumeroProcesso());
        if (!retValue) {
            DialogsHelper.showError("Informe o numero do Processo Judicial.");
            txtNumeroProcesso.requestFocus();
            return retValue;
        }

        // The allowed length of the process number depends on the process type code: "1" accepts
        // 17 or 21 characters, "2" needs 20, "3" needs 10 and "4" needs 16. For example, code "2"
        // with a 19-character number is rejected; any other code has no length check.
        if (vo.getIdProcesso().getCodigo().equals("1")) {
            if (txtNumeroProcesso.getText().length() != 17 && txtNumeroProcesso.getText().length() != 21) {
                DialogsHelper.showError("O numero do processo deve conter 17 ou 21 caracteres.");
                return false;
            }

        } else if (vo.getIdProcesso().getCodigo().equals("2")) {
            if (txtNumeroProcesso.getText().length() != 20) {
                DialogsHelper.showError("O numero do processo deve conter 20 caracteres.");
                return false;
            }
        } else if (vo.getIdProcesso().getCodigo().equals("3")) {
            if (txtNumeroProcesso.getText().length() != 10) {
                DialogsHelper.showError("O numero do processo deve conter 10 caracteres.");
                return false;
            }
        } else if (vo.getIdProcesso().getCodigo().equals("4")) {
            if (txtNumeroProcesso.getText().length() != 16) {
                DialogsHelper.showError("O numero do processo deve conter 16 caracteres.");
                return false;
            }
        }

        // The start date and the subject are required for every process type, and this is checked
        // only after the number length passes.
        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (!retValue) {
            DialogsHelper.showError("Data de Inicio Obrigatorio");
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getMateriaProcesso());
        if (!retValue) {
            DialogsHelper.showError("Indicativo da Materia do Processo é obrigatoria");
            cmbMateria.requestFocus();
            return retValue;
        }

        // Only process type code "2" requires UF, city and section code, checked in that order;
        // for other codes these fields are optional.
        if (vo.getIdProcesso().getCodigo().equals("2")) {

            retValue = TextValidation.validateRequired(vo.getUfVara());
            if (!retValue) {
                DialogsHelper.showError("Informação da UF da seção é Obrigatoria!");
                cmbUFVara.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getCidadeVara());
            if (!retValue) {
                DialogsHelper.showError("Informação da Cidade da seção é Obrigatoria!");
                cmbCidadeVara.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getCodigoIdentificacaoVara());
            if (!retValue) {
                DialogsHelper.showError("Codigo de Identificação da Vara é Obrigatorio!");
                txtCodigoVara.requestFocus();
                return false;
            }
        }

        // When the subject code is "1", both the suspension code text and the suspension indicator
        // combo are required, with the code checked first.
        if (vo.getMateriaProcesso().getCodigo().equals("1")) {
            retValue = TextValidation.validateRequired(vo.getCodigoIndicativoSuspencao());
            if (!retValue) {
                DialogsHelper.showError("Codigo indicativo de suspensão é Obrigatorio.");
                txtCodigoSuspensao.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getIndicativoSuspensao());
            if (!retValue) {
                DialogsHelper.showError("Indicativo de suspensão é Obrigatorio!");
                cmbIndicativoSuspensao.requestFocus();
                return retValue;
            }
        }
        // Reached only when every rule that applies has passed.
        return true;
    }

}
