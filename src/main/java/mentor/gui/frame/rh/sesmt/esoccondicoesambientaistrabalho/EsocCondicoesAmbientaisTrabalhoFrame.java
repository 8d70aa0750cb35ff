/*
 * Swing form that edits one record of a worker's environmental working conditions for a single
 * Colaborador and creates its eSocial pre-events. BasePanel drives the cycle.
 * currentObjectToScreen spreads the stored object over the header fields, three tables and two
 * sub-frames, and screenToCurrentObject builds a new object from them and points every child row
 * back at it. isValidBeforeSave then checks that object, and confirmAction saves it through the
 * service. Picking a ParametrizacaoAmbienteTrabalhoFuncao copies that template into every tab. The
 * option menu lists, generates or amends the record's pre-events.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstEventoProducao;
import com.touchcomp.basementor.constants.enums.parametrizacaoambientetrabalhofuncao.EnumParametrizacaoAmbienteTrabalhoFuncao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocAmbienteTrabalho;
import com.touchcomp.basementor.model.vo.EsocCadastroEquipamentoIndividualEpi;
import com.touchcomp.basementor.model.vo.EsocCadastroMedicoResponsavel;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAmbTrab;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabAtivid;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabEquipIn;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabFatRisco;
import com.touchcomp.basementor.model.vo.EsocCondAmbTrabMedico;
import com.touchcomp.basementor.model.vo.EsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocUtilizaEpc;
import com.touchcomp.basementor.model.vo.EsocUtilizaEpi;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncao;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoAtivid;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoEquipIn;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoFatRisco;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoMedico;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorservice.service.impl.esoccondicoesambientaistrabalho.ServiceEsocCondicoesAmbientaisTrabalho;
import com.touchcomp.basementorservice.service.impl.esocpreevento.ServiceEsocPreEventoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondAmbTrabEquipInColumnModel;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondAmbTrabEquipInTableModel;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondAmbTrabMedicoColumnModel;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondAmbTrabMedicoTableModel;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model.EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel;
import mentor.gui.model.OptionMenu;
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
 * Acts as its own listener for buttons, radio buttons, the finder and the EPI combo, so one
 * handler per listener type picks its work by comparing the event source with the widget fields.
 */
public class EsocCondicoesAmbientaisTrabalhoFrame extends BasePanel implements ActionListener, EntityChangedListener, ItemListener, OptionMenuClass {

    /**
     * Holds the update timestamp that has no widget: currentObjectToScreen stores it here and
     * screenToCurrentObject copies it into the new object, so a save keeps the value that was
     * loaded instead of dropping it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pre-events linked to the shown record, kept so that screenToCurrentObject can reattach them
     * to the newly built object; newAction sets it to an empty list and currentObjectToScreen to
     * the record's own list.
     */
    private List<EsocPreEvento> listEsocPreEvento;
    /**
     * Service bean looked up while the form is constructed; confirmAction uses it to save the
     * record.
     */
    private final ServiceEsocCondicoesAmbientaisTrabalho serviceEsocCondicoesAmbientaisTrabalho = getBean(ServiceEsocCondicoesAmbientaisTrabalho.class);

    /**
     * The order matters: initComponents creates every widget that initFields and initTable then
     * use, and initTable replaces the placeholder table models the generated code installs.
     */
    public EsocCondicoesAmbientaisTrabalhoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Wires data sources and listeners. Only the template finder reports entity changes and only
     * the EPI combo reports item changes; the EPC combo gets a DAO but no listener.
     */
    private void initFields() {
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Sets up the collaborator auto-complete against the Colaborador DAO with the pessoa.nome
        // and identificador properties; the last argument is passed to build unchanged.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlParametrizacaoAmbienteTrabalhoFuncao.setBaseDAO(CoreDAOFactory.getInstance().getDAOParametrizacaoAmbienteTrabalhoFuncao());
        // With this registration, choosing a template makes objectFindChanged run and pre-fill
        // every tab.
        pnlParametrizacaoAmbienteTrabalhoFuncao.addEntityChangedListener(this);

        btnPesquisarAmbienteTrabalho.addActionListener(this);
        btnRemoverAmbienteTrabalho.addActionListener(this);
        btnPesquisarEquipamentoIndividualEpi.addActionListener(this);
        btnRemoverEquipamentoIndividualEpi.addActionListener(this);
        btnPesquisarMedicoResponsavel.addActionListener(this);
        btnRemoverMedicoResponsavel.addActionListener(this);

        cmbUtilizaEpc.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocUtilizaEpc());

        cmbUtilizaEpi.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocUtilizaEpi());
        // Each change of the EPI selection goes to itemStateChanged, which empties the EPI table
        // and turns its search/remove buttons on or off.
        cmbUtilizaEpi.addItemListener(this);

        // The radio buttons go through actionPerformed. Swing fires ActionEvents only for user
        // clicks or doClick, not for setSelected, so the code that selects a radio while loading
        // does not clear the text areas.
        rdbDescricaoMetodologia.addActionListener(this);
        rdbObservacaoComplementar.addActionListener(this);
    }

    /**
     * Each table gets an entity-backed model that starts on an empty list, with a matching column
     * model; getObjects later returns the entities held in these models.
     */
    private void initTable() {
        tblAmbienteTrabalho.setModel(new EsocCondicoesAmbientaisTrabalhoAmbTrabTableModel(new ArrayList()));
        tblAmbienteTrabalho.setColumnModel(new EsocCondicoesAmbientaisTrabalhoAmbTrabColumnModel());
        tblAmbienteTrabalho.setReadWrite();

        tblEquipamentoIndividualEpi.setModel(new EsocCondAmbTrabEquipInTableModel(new ArrayList()));
        tblEquipamentoIndividualEpi.setColumnModel(new EsocCondAmbTrabEquipInColumnModel());
        tblEquipamentoIndividualEpi.setReadWrite();

        tblMedicoResponsavel.setModel(new EsocCondAmbTrabMedicoTableModel(new ArrayList()));
        tblMedicoResponsavel.setColumnModel(new EsocCondAmbTrabMedicoColumnModel());
        tblMedicoResponsavel.setReadWrite();
    }

    /**
     * Left empty: this form reacts only through objectFindChanged, the other method of the same
     * listener.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Generated layout code. The main panel's grid rows run: identifier, date and company (1),
        // start-date label and field (2 and 3), collaborator (4), template finder (5) and the
        // tabbed pane (6).
        java.awt.GridBagConstraints gridBagConstraints;

        // Button group that makes the methodology and complementary-observation radio buttons
        // exclusive.
        Observacoes = new contato.swing.ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        lblDataInicio = new contato.swing.ContatoLabel();
        txtDataInicio = new contato.swing.ContatoDateTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlDadosCadastrais = new contato.swing.ContatoPanel();
        pnlPesquisarRemoverAmbienteTrabalho = new contato.swing.ContatoPanel();
        btnPesquisarAmbienteTrabalho = new contato.swing.ContatoButton();
        btnRemoverAmbienteTrabalho = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblAmbienteTrabalho = new contato.swing.ContatoTable();
        lblDescricaoAtividades = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescricaoAtividades = new contato.swing.ContatoTextArea();
        pnlAtividadesDesempenhadas = new contato.swing.ContatoPanel();
        esocCondAmbTrabAtividFrame = new EsocCondAmbTrabAtividFrame();
        pnlFatoresRisco = new contato.swing.ContatoPanel();
        esocCondAmbTrabFatRiscoFrame = new EsocCondAmbTrabFatRiscoFrame();
        pnlEquipamentosProtecao = new contato.swing.ContatoPanel();
        lblUtilizaEpc = new contato.swing.ContatoLabel();
        cmbUtilizaEpc = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        chkEficazEpc = new contato.swing.ContatoCheckBox();
        cmbUtilizaEpi = new mentor.gui.components.swing.mentorcombobox.MentorComboBox();
        pnlPesquisarRemoverEquipamentoIndividualEpi = new contato.swing.ContatoPanel();
        btnPesquisarEquipamentoIndividualEpi = new contato.swing.ContatoButton();
        btnRemoverEquipamentoIndividualEpi = new contato.swing.ContatoButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblEquipamentoIndividualEpi = new contato.swing.ContatoTable();
        chkEficazEpi = new contato.swing.ContatoCheckBox();
        lblUtilizaEpc1 = new contato.swing.ContatoLabel();
        pnlMedicoResponsavel = new contato.swing.ContatoPanel();
        pnlPesquisarRemoverMedicoResponsavel = new contato.swing.ContatoPanel();
        btnPesquisarMedicoResponsavel = new contato.swing.ContatoButton();
        btnRemoverMedicoResponsavel = new contato.swing.ContatoButton();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblMedicoResponsavel = new contato.swing.ContatoTable();
        pnlObservacoes = new contato.swing.ContatoPanel();
        rdbDescricaoMetodologia = new contato.swing.ContatoRadioButton();
        rdbObservacaoComplementar = new contato.swing.ContatoRadioButton();
        lblDescricaoMetodologia = new contato.swing.ContatoLabel();
        jScrollPane5 = new javax.swing.JScrollPane();
        txtDescricaoMetodologia = new contato.swing.ContatoTextArea();
        lblObservacaoComplementar = new contato.swing.ContatoLabel();
        jScrollPane6 = new javax.swing.JScrollPane();
        txtObservacaoComplementar = new contato.swing.ContatoTextArea();
        pnlColaborador = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame();
        pnlParametrizacaoAmbienteTrabalhoFuncao = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataInicio.setText("Data de Início");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDataInicio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        // Tabs sit on the left edge; their order below is the order shown to the user.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        btnPesquisarAmbienteTrabalho.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarAmbienteTrabalho.setText("Pesquisar");
        btnPesquisarAmbienteTrabalho.setMinimumSize(new java.awt.Dimension(137, 20));
        btnPesquisarAmbienteTrabalho.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPesquisarRemoverAmbienteTrabalho.add(btnPesquisarAmbienteTrabalho, gridBagConstraints);

        btnRemoverAmbienteTrabalho.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAmbienteTrabalho.setText("Remover");
        btnRemoverAmbienteTrabalho.setMinimumSize(new java.awt.Dimension(137, 20));
        btnRemoverAmbienteTrabalho.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPesquisarRemoverAmbienteTrabalho.add(btnRemoverAmbienteTrabalho, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlDadosCadastrais.add(pnlPesquisarRemoverAmbienteTrabalho, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(23, 300));

        // Placeholder model from the designer; initTable replaces it before the form is used.
        tblAmbienteTrabalho.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAmbienteTrabalho);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlDadosCadastrais.add(jScrollPane2, gridBagConstraints);

        lblDescricaoAtividades.setText("Descrição de Atividades");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosCadastrais.add(lblDescricaoAtividades, gridBagConstraints);

        txtDescricaoAtividades.setColumns(20);
        txtDescricaoAtividades.setLineWrap(true);
        txtDescricaoAtividades.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoAtividades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlDadosCadastrais.add(jScrollPane1, gridBagConstraints);

        // First tab: work environments table above the activity description.
        contatoTabbedPane1.addTab("Ambientes de Trabalhos", pnlDadosCadastrais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The activities sub-frame fills its tab in both directions and keeps its own list of
        // activity rows.
        pnlAtividadesDesempenhadas.add(esocCondAmbTrabAtividFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Atividades Desempenhadas", pnlAtividadesDesempenhadas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The risk-factor sub-frame keeps its own list of risk rows; its afterShow is called from
        // this form's afterShow.
        pnlFatoresRisco.add(esocCondAmbTrabFatRiscoFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Fatores de Risco", pnlFatoresRisco);

        lblUtilizaEpc.setText("Utiliza EPI");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEquipamentosProtecao.add(lblUtilizaEpc, gridBagConstraints);

        cmbUtilizaEpc.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbUtilizaEpc.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEquipamentosProtecao.add(cmbUtilizaEpc, gridBagConstraints);

        chkEficazEpc.setText("Os EPCs são eficazes na neutralização dos riscos ao trabalhador?");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEquipamentosProtecao.add(chkEficazEpc, gridBagConstraints);

        cmbUtilizaEpi.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbUtilizaEpi.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEquipamentosProtecao.add(cmbUtilizaEpi, gridBagConstraints);

        btnPesquisarEquipamentoIndividualEpi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarEquipamentoIndividualEpi.setText("Pesquisar");
        btnPesquisarEquipamentoIndividualEpi.setMinimumSize(new java.awt.Dimension(137, 20));
        btnPesquisarEquipamentoIndividualEpi.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPesquisarRemoverEquipamentoIndividualEpi.add(btnPesquisarEquipamentoIndividualEpi, gridBagConstraints);

        btnRemoverEquipamentoIndividualEpi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEquipamentoIndividualEpi.setText("Remover");
        btnRemoverEquipamentoIndividualEpi.setMinimumSize(new java.awt.Dimension(137, 20));
        btnRemoverEquipamentoIndividualEpi.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPesquisarRemoverEquipamentoIndividualEpi.add(btnRemoverEquipamentoIndividualEpi, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The EPI search/remove button panel; newAction and verificarUtilizaEpi enable or disable
        // it.
        pnlEquipamentosProtecao.add(pnlPesquisarRemoverEquipamentoIndividualEpi, gridBagConstraints);

        tblEquipamentoIndividualEpi.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblEquipamentoIndividualEpi);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlEquipamentosProtecao.add(jScrollPane3, gridBagConstraints);

        chkEficazEpi.setText("Os EPIs são eficazes na neutralização dos riscos ao trabalhador?");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEquipamentosProtecao.add(chkEficazEpi, gridBagConstraints);

        lblUtilizaEpc1.setText("Utiliza EPC");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEquipamentosProtecao.add(lblUtilizaEpc1, gridBagConstraints);

        contatoTabbedPane1.addTab("Equipamentos de Proteção", pnlEquipamentosProtecao);

        btnPesquisarMedicoResponsavel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarMedicoResponsavel.setText("Pesquisar");
        btnPesquisarMedicoResponsavel.setMinimumSize(new java.awt.Dimension(137, 20));
        btnPesquisarMedicoResponsavel.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPesquisarRemoverMedicoResponsavel.add(btnPesquisarMedicoResponsavel, gridBagConstraints);

        btnRemoverMedicoResponsavel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverMedicoResponsavel.setText("Remover");
        btnRemoverMedicoResponsavel.setMinimumSize(new java.awt.Dimension(137, 20));
        btnRemoverMedicoResponsavel.setPreferredSize(new java.awt.Dimension(137, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPesquisarRemoverMedicoResponsavel.add(btnRemoverMedicoResponsavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMedicoResponsavel.add(pnlPesquisarRemoverMedicoResponsavel, gridBagConstraints);

        tblMedicoResponsavel.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblMedicoResponsavel);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlMedicoResponsavel.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Profisisonal Responsável", pnlMedicoResponsavel);

        // Joining the group keeps at most one of the two radios selected.
        Observacoes.add(rdbDescricaoMetodologia);
        rdbDescricaoMetodologia.setText("Descrição da Metodologia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlObservacoes.add(rdbDescricaoMetodologia, gridBagConstraints);

        Observacoes.add(rdbObservacaoComplementar);
        rdbObservacaoComplementar.setText("Observação Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlObservacoes.add(rdbObservacaoComplementar, gridBagConstraints);

        lblDescricaoMetodologia.setText("Descrição da Metodologia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlObservacoes.add(lblDescricaoMetodologia, gridBagConstraints);

        txtDescricaoMetodologia.setColumns(20);
        txtDescricaoMetodologia.setRows(5);
        jScrollPane5.setViewportView(txtDescricaoMetodologia);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlObservacoes.add(jScrollPane5, gridBagConstraints);

        lblObservacaoComplementar.setText("Observação Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlObservacoes.add(lblObservacaoComplementar, gridBagConstraints);

        txtObservacaoComplementar.setColumns(20);
        txtObservacaoComplementar.setRows(5);
        jScrollPane6.setViewportView(txtObservacaoComplementar);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 4);
        pnlObservacoes.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Observações", pnlObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The tabbed pane spans three columns with both weights set to 1, so it takes all extra
        // space when the panel is resized.
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlParametrizacaoAmbienteTrabalhoFuncao, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it is.
        EsocCondicoesAmbientaisTrabalho vo = (EsocCondicoesAmbientaisTrabalho) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            pnlColaborador.setAndShowCurrentObject(vo.getColaborador());
            // Adds the stored environment rows; the false flag is passed through to the table as
            // given.
            tblAmbienteTrabalho.addRows(vo.getEsocCondAmbTrabAmbTrab(), false);
            txtDescricaoAtividades.setText(vo.getDescricaoAtividades());
            // Each sub-frame gets the stored list and then moves to its first entry, so the first
            // activity and risk factor are displayed.
            esocCondAmbTrabAtividFrame.setList(vo.getEsocCondAmbTrabAtivid());
            esocCondAmbTrabAtividFrame.first();
            esocCondAmbTrabFatRiscoFrame.setList(vo.getEsocCondAmbTrabFatRisco());
            esocCondAmbTrabFatRiscoFrame.first();
            // Setting the EPI combo below may also fire its item listener, which empties the EPI
            // table; the table rows are added afterwards, at the end of this sequence.
            cmbUtilizaEpc.setSelectedItem(vo.getEsocUtilizaEpc());
            chkEficazEpc.setSelectedFlag(vo.getEficazEpc());
            chkEficazEpi.setSelectedFlag(vo.getEficazEpi());
            cmbUtilizaEpi.setSelectedItem(vo.getEsocUtilizaEpi());
            tblEquipamentoIndividualEpi.addRows(vo.getEsocCondAmbTrabEquipIn(), false);
            tblMedicoResponsavel.addRows(vo.getEsocCondAmbTrabMedico(), false);
            // Only the methodology constant selects the methodology radio; any other stored value
            // selects complementary observation. Both texts are still loaded below.
            if (vo.getInformarDescricao().equals(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_METODOLOGIA.getValue())) {
                rdbDescricaoMetodologia.setSelected(true);
            } else {
                rdbObservacaoComplementar.setSelected(true);
            }
            txtDescricaoMetodologia.setText(vo.getDescricaoMetodologia());
            txtObservacaoComplementar.setText(vo.getObservacaoComplementar());
            // Keeps a reference to the stored pre-events, which screenToCurrentObject needs to
            // carry them over.
            listEsocPreEvento = vo.getPreEventosEsocial();
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built each time instead of editing currentObject; the identifier, dates
        // and pre-event list copied in make it stand for the same record.
        EsocCondicoesAmbientaisTrabalho vo = new EsocCondicoesAmbientaisTrabalho();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        // Each child row points back at the new parent before the list is handed over, so the
        // parent-child link refers to the object being saved rather than a previously loaded one.
        for (EsocCondAmbTrabAmbTrab e : (List<EsocCondAmbTrabAmbTrab>) tblAmbienteTrabalho.getObjects()) {
            e.setEsocCondicoesAmbientaisTrabalho(vo);
        }
        vo.setEsocCondAmbTrabAmbTrab(tblAmbienteTrabalho.getObjects());
        vo.setDescricaoAtividades(txtDescricaoAtividades.getText());
        // The activity and risk lists come from the sub-frames instead of tables, but they get the
        // same back-link step.
        for (EsocCondAmbTrabAtivid e : (List<EsocCondAmbTrabAtivid>) esocCondAmbTrabAtividFrame.getList()) {
            e.setEsocCondicoesAmbientaisTrabalho(vo);
        }
        vo.setEsocCondAmbTrabAtivid(esocCondAmbTrabAtividFrame.getList());
        for (EsocCondAmbTrabFatRisco e : (List<EsocCondAmbTrabFatRisco>) esocCondAmbTrabFatRiscoFrame.getList()) {
            e.setEsocCondicoesAmbientaisTrabalho(vo);
        }
        vo.setEsocCondAmbTrabFatRisco(esocCondAmbTrabFatRiscoFrame.getList());
        // The combo selections are cast straight to their entity types; a null selection stays
        // null and isValidBeforeSave reports it.
        vo.setEsocUtilizaEpc((EsocUtilizaEpc) cmbUtilizaEpc.getSelectedItem());
        vo.setEficazEpc(chkEficazEpc.isSelectedFlag());
        vo.setEficazEpi(chkEficazEpi.isSelectedFlag());
        vo.setEsocUtilizaEpi((EsocUtilizaEpi) cmbUtilizaEpi.getSelectedItem());
        for (EsocCondAmbTrabEquipIn e : (List<EsocCondAmbTrabEquipIn>) tblEquipamentoIndividualEpi.getObjects()) {
            e.setEsocCondicoesAmbientaisTrabalho(vo);
        }
        vo.setEsocCondAmbTrabEquipIn(tblEquipamentoIndividualEpi.getObjects());
        for (EsocCondAmbTrabMedico e : (List<EsocCondAmbTrabMedico>) tblMedicoResponsavel.getObjects()) {
            e.setEsocCondicoesAmbientaisTrabalho(vo);
        }
        vo.setEsocCondAmbTrabMedico(tblMedicoResponsavel.getObjects());
        // The radio state picks the informarDescricao value: the methodology radio gives the
        // methodology constant, and anything else, including no selection, gives complementary
        // observation.
        if (rdbDescricaoMetodologia.isSelected()) {
            vo.setInformarDescricao(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_METODOLOGIA.getValue());
        } else {
            vo.setInformarDescricao(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_OBS_COMPLEMENTAR.getValue());
        }
        vo.setDescricaoMetodologia(txtDescricaoMetodologia.getText());
        vo.setObservacaoComplementar(txtObservacaoComplementar.getText());
        // Reattaches the kept pre-events, so building the object from the screen does not cut the
        // record off from the events already created for it.
        vo.setPreEventosEsocial(listEsocPreEvento);

        // Replaces the object BasePanel holds; validation and saving then work on this one.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO BasePanel uses for this entity type.
        return CoreDAOFactory.getInstance().getDAOEsocCondicoesAmbientaisTrabalho();
    }

    @Override
    public void getFirstFocus() {
        // Start date gets focus first, being the first required field that isValidBeforeSave
        // checks.
        txtDataInicio.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The timestamp is a plain field and not a widget, so it is reset here after the widgets
        // are cleared.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {

        // Reads the object built by screenToCurrentObject, so that method must run before this
        // one. Checks run in a fixed order, and the first failure shows one message, focuses the
        // related widget where there is one, and returns false.
        EsocCondicoesAmbientaisTrabalho vo = (EsocCondicoesAmbientaisTrabalho) currentObject;

        if (!TextValidation.validateRequired(vo.getDataInicio())) {
            DialogsHelper.showError("Data de Inicio é obrigatório!");
            txtDataInicio.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getColaborador())) {
            DialogsHelper.showError("Colaborador é obrigatório!");
            pnlColaborador.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        // getObjects on an untouched table gives the empty list set up in initTable, so only the
        // empty case is tested here.
        if (vo.getEsocCondAmbTrabAmbTrab().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Ambiente de Trabalho!");
            tblAmbienteTrabalho.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricaoAtividades())) {
            DialogsHelper.showError("Descrição de Atividades é obrigatório!");
            txtDescricaoAtividades.requestFocus();
            return false;
        }
        // Sub-frame lists may be null, so null and empty are both rejected; no widget is focused
        // because the rows live inside the sub-frame.
        if (vo.getEsocCondAmbTrabAtivid() == null || vo.getEsocCondAmbTrabAtivid().isEmpty()) {
            DialogsHelper.showError("Informe ao menos uma Atividade Desempenhada!");
            return false;
        }
        if (vo.getEsocCondAmbTrabFatRisco() == null || vo.getEsocCondAmbTrabFatRisco().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Fator de Risco!");
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocUtilizaEpc())) {
            DialogsHelper.showError("Utiliza EPC é obrigatório!");
            cmbUtilizaEpc.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getEsocUtilizaEpi())) {
            DialogsHelper.showError("Utiliza EPI é obrigatório!");
            cmbUtilizaEpi.requestFocus();
            return false;
        }
        // At least one responsible doctor is required; if there is one, each doctor's person
        // record is checked for a tax number.
        if (vo.getEsocCondAmbTrabMedico().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Médico Responsável!");
            tblMedicoResponsavel.requestFocus();
            return false;
        } else {
            // Collects the person identifiers of every doctor failing the check into a
            // comma-separated list. With persons 10 and 25 failing it reads "10, 25" and the
            // message ends "Identificador:10, 25.", so one message names every record to fix.
            String pessoasSemCPF = "";
            for (EsocCondAmbTrabMedico esoc : vo.getEsocCondAmbTrabMedico()) {
                // Only physical persons are checked, and their CPF is read from the complement's
                // cnpj field; legal persons are skipped whatever that field holds.
                if (!TextValidation.validateRequired(esoc.getEsocCadastroMedicoResponsavel().getPessoa().getComplemento().getCnpj())
                        && isEquals(esoc.getEsocCadastroMedicoResponsavel().getPessoa().getComplemento().getTipoPessoa(), EnumConstTipoPessoaComplementar.FISICA.getEnumId())) {
                    // The first identifier goes in without a separator and each later one is
                    // prefixed with ", ".
                    if (!isStrWithData(pessoasSemCPF)) {
                        pessoasSemCPF += esoc.getEsocCadastroMedicoResponsavel().getPessoa().getIdentificador();
                    } else {
                        pessoasSemCPF += ", " + esoc.getEsocCadastroMedicoResponsavel().getPessoa().getIdentificador();
                    }
                }
            }
            if (isStrWithData(pessoasSemCPF)) {
                DialogsHelper.showError("Necessário informar o CPF do Médico Responsável no cadastro de Pessoa com Identificador:" + pessoasSemCPF + ".");
                return false;
            }
        }
        // Which text area is required depends on the stored choice: methodology needs its
        // description, complementary observation needs its note, and the other area may stay
        // empty.
        if (vo.getInformarDescricao().equals(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_METODOLOGIA.getValue())
                && !TextValidation.validateRequired(vo.getDescricaoMetodologia())) {
            DialogsHelper.showError("Descrição da Metodologia é obrigatório!");
            txtDescricaoMetodologia.requestFocus();
            return false;
        }
        if (vo.getInformarDescricao().equals(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_OBS_COMPLEMENTAR.getValue())
                && !TextValidation.validateRequired(vo.getObservacaoComplementar())) {
            DialogsHelper.showError("Observação Complementar é obrigatório!");
            txtObservacaoComplementar.requestFocus();
            return false;
        }

        // The start date may not be earlier than the collaborator's admission date; since before
        // is strict, the same day passes. It comes last because both dates were checked as present
        // above.
        if (vo.getDataInicio().before(vo.getColaborador().getDataAdmissao())) {
            DialogsHelper.showError("Data do evento esta anterior a Data de Admissão");
            txtDataInicio.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch by source widget: three search/remove pairs for the tables, then the two radios
        // that swap which text area is active.
        if (e.getSource().equals(btnPesquisarAmbienteTrabalho)) {
            pesquisarAmbienteTrabalho();
        } else if (e.getSource().equals(btnRemoverAmbienteTrabalho)) {
            removerAmbienteTrabalho();
        } else if (e.getSource().equals(btnPesquisarEquipamentoIndividualEpi)) {
            pesquisarEquipamentoIndividualEpi();
        } else if (e.getSource().equals(btnRemoverEquipamentoIndividualEpi)) {
            removerEquipamentoIndividualEpi();
        } else if (e.getSource().equals(btnPesquisarMedicoResponsavel)) {
            pesquisarMedicoResponsavel();
        } else if (e.getSource().equals(btnRemoverMedicoResponsavel)) {
            removerMedicoResponsavel();
        } else if (e.getSource().equals(rdbDescricaoMetodologia)) {
            habilitarDesabilitarDescricaoMetodologia();
        } else if (e.getSource().equals(rdbObservacaoComplementar)) {
            habilitarDesabilitarObservacaoComplementar();
        }
    }

    private void pesquisarAmbienteTrabalho() {
        // FinderFrame.find opens the search dialog for environments, and its result, cast to a
        // list, is merged into the table.
        verificarPreencherAmbienteTrabalho((List<EsocAmbienteTrabalho>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOEsocAmbienteTrabalho()));
    }

    /**
     * Adds one row per chosen environment not already in the table, comparing with equals. With A
     * in the table and A, B, B chosen, only one B row is added: the table is read again for each
     * candidate, so the second B finds the first.
     */
    private void verificarPreencherAmbienteTrabalho(List<EsocAmbienteTrabalho> listAmbienteTrabalho) {
        for (EsocAmbienteTrabalho e : listAmbienteTrabalho) {
            Boolean b = true;
            for (EsocCondAmbTrabAmbTrab c : (List<EsocCondAmbTrabAmbTrab>) tblAmbienteTrabalho.getObjects()) {
                if (c.getEsocAmbienteTrabalho().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                // The new link row holds only the environment; its parent is set in
                // screenToCurrentObject.
                EsocCondAmbTrabAmbTrab c = new EsocCondAmbTrabAmbTrab();
                c.setEsocAmbienteTrabalho(e);
                tblAmbienteTrabalho.addRow(c);
            }
        }
    }

    private void removerAmbienteTrabalho() {
        // Removes the selected rows. Once the table is empty, the template finder is enabled and
        // cleared along with the activity description, since those came with the template's
        // environments.
        tblAmbienteTrabalho.deleteSelectedRowsFromStandardTableModel();
        if (tblAmbienteTrabalho.getObjects().isEmpty()) {
            pnlParametrizacaoAmbienteTrabalhoFuncao.setEnabled(true);
            pnlParametrizacaoAmbienteTrabalhoFuncao.clear();
            txtDescricaoAtividades.clear();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only the template finder leads to pre-filling; other sources are ignored.
        if (source.equals(pnlParametrizacaoAmbienteTrabalhoFuncao)) {
            verificarParametrizacaoAmbienteTrabalhoFuncao();
        }
    }

    private void verificarParametrizacaoAmbienteTrabalhoFuncao() {
        // A cleared finder (null) changes nothing. Otherwise each fill step replaces the matching
        // tab with the template's data, so earlier edits in those tabs are lost.
        ParametrizacaoAmbienteTrabalhoFuncao p = (ParametrizacaoAmbienteTrabalhoFuncao) pnlParametrizacaoAmbienteTrabalhoFuncao.getCurrentObject();
        if (p != null) {
            preencherAmbientesTrabalhos(p);
            preencherAtividadesDesempenhadas(p);
            preencherFatoresRisco(p);
            preencherEquipamentosProtecao(p);
            preencerMedicoResponsavel(p);
            preencherObservacoes(p);
        }
    }

    private void preencherAmbientesTrabalhos(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Clearing first makes the template replace the current environments instead of merging
        // with them; the shared helper then adds them without duplicates.
        tblAmbienteTrabalho.clear();
        txtDescricaoAtividades.setText(p.getDescricaoAtividades());
        List<EsocAmbienteTrabalho> list = new ArrayList<EsocAmbienteTrabalho>();
        for (ParametrizacaoAmbienteTrabalhoFuncaoAmbTrab param : p.getParametrizacaoAmbienteTrabalhoFuncaoAmbTrab()) {
            list.add(param.getEsocAmbienteTrabalho());
        }
        verificarPreencherAmbienteTrabalho(list);
    }

    private void preencherAtividadesDesempenhadas(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Builds fresh activity rows that copy only the activity reference from the template, then
        // replaces the sub-frame's list and shows its first entry.
        List<EsocCondAmbTrabAtivid> list = new ArrayList<EsocCondAmbTrabAtivid>();
        for (ParametrizacaoAmbienteTrabalhoFuncaoAtivid a : p.getParametrizacaoAmbienteTrabalhoFuncaoAtivid()) {
            EsocCondAmbTrabAtivid e = new EsocCondAmbTrabAtivid();
            e.setEsocAtividadesPerigosasInsalubresEspeciais(a.getEsocAtividadesPerigosasInsalubresEspeciais());
            list.add(e);
        }
        esocCondAmbTrabAtividFrame.setList(list);
        esocCondAmbTrabAtividFrame.first();
    }

    private void preencherFatoresRisco(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Each template risk factor becomes a new row carrying all nine of its values: factor,
        // assessment type, intensity, tolerance limit, unit, technique and the three flags.
        List<EsocCondAmbTrabFatRisco> list = new ArrayList<EsocCondAmbTrabFatRisco>();
        for (ParametrizacaoAmbienteTrabalhoFuncaoFatRisco a : p.getParametrizacaoAmbienteTrabalhoFuncaoFatRisco()) {
            EsocCondAmbTrabFatRisco e = new EsocCondAmbTrabFatRisco();
            e.setEsocFatoresRiscosMeioAmbTrab(a.getEsocFatoresRiscosMeioAmbTrab());
            e.setEsocTipoAvaliacaoFatorRisco(a.getEsocTipoAvaliacaoFatorRisco());
            e.setIntensidadeConcentracao(a.getIntensidadeConcentracao());
            e.setLimiteTolerancia(a.getLimiteTolerancia());
            e.setEsocDoseUnidadeMedida(a.getEsocDoseUnidadeMedida());
            e.setTecnicaMedicao(a.getTecnicaMedicao());
            e.setInsalubridade(a.getInsalubridade());
            e.setPericulosidade(a.getPericulosidade());
            e.setAposentadoriaEspecial(a.getAposentadoriaEspecial());
            list.add(e);
        }
        esocCondAmbTrabFatRiscoFrame.setList(list);
        esocCondAmbTrabFatRiscoFrame.first();
    }

    private void preencherEquipamentosProtecao(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Clears the EPI table and sets the EPC and EPI fields. If setting the EPI combo fires its
        // listener, that clears the table again; the template's equipment is added only after
        // these steps, so it remains.
        tblEquipamentoIndividualEpi.clear();
        cmbUtilizaEpc.setSelectedItem(p.getEsocUtilizaEpc());
        chkEficazEpc.setSelectedFlag(p.getEficazEpc());
        cmbUtilizaEpi.setSelectedItem(p.getEsocUtilizaEpi());
        chkEficazEpi.setSelectedFlag(p.getEficazEpi());
        List<EsocCadastroEquipamentoIndividualEpi> list = new ArrayList<EsocCadastroEquipamentoIndividualEpi>();
        for (ParametrizacaoAmbienteTrabalhoFuncaoEquipIn param : p.getParametrizacaoAmbienteTrabalhoFuncaoEquipIn()) {
            list.add(param.getEsocCadastroEquipamentoIndividualEpi());
        }
        verificarPreencherEquipamentoIndividualEpi(list);
    }

    private void preencerMedicoResponsavel(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Replaces the doctors table with the template's doctors, with duplicates removed by the
        // shared helper.
        tblMedicoResponsavel.clear();
        List<EsocCadastroMedicoResponsavel> list = new ArrayList<EsocCadastroMedicoResponsavel>();
        for (ParametrizacaoAmbienteTrabalhoFuncaoMedico param : p.getParametrizacaoAmbienteTrabalhoFuncaoMedico()) {
            list.add(param.getEsocCadastroMedicoResponsavel());
        }
        verificarPreencherMedicoResponsavel(list);
    }

    private void preencherObservacoes(ParametrizacaoAmbienteTrabalhoFuncao p) {
        // Same choice rule as currentObjectToScreen. setSelected fires no ActionEvent, so the
        // enabled state of the text areas is left unchanged here.
        if (p.getInformarDescricao().equals(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_METODOLOGIA.getValue())) {
            rdbDescricaoMetodologia.setSelected(true);
        } else {
            rdbObservacaoComplementar.setSelected(true);
        }
        txtDescricaoMetodologia.setText(p.getDescricaoMetodologia());
        txtObservacaoComplementar.setText(p.getObservacaoComplementar());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // After the base setup, both combos load their options. A service failure and an empty
        // result become FrameDependenceExceptions with different messages, and the EPI combo is
        // not loaded if the EPC combo fails.
        super.afterShow();

        try {
            cmbUtilizaEpc.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Utiliza EPC!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Utiliza EPC não cadastrado. Entre em contato com o suporte técnico!");
        }

        try {
            cmbUtilizaEpi.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Utiliza EPI!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Utiliza EPI não cadastrado. Entre em contato com o suporte técnico!");
        }

        // The risk-factor sub-frame runs its own afterShow only after both combos have loaded.
        esocCondAmbTrabFatRiscoFrame.afterShow();

    }

    private void pesquisarEquipamentoIndividualEpi() {
        // Same search-and-merge as for environments, using the EPI equipment DAO.
        verificarPreencherEquipamentoIndividualEpi((List<EsocCadastroEquipamentoIndividualEpi>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOEsocCadastroEquipamentoIndividualEpi()));
    }

    /**
     * Adds a row per chosen equipment item unless an equal one is already in the table; the table
     * is read again for each candidate, so duplicates within the choice are skipped too.
     */
    private void verificarPreencherEquipamentoIndividualEpi(List<EsocCadastroEquipamentoIndividualEpi> listCadastroEquipamentoIndividualEpi) {
        for (EsocCadastroEquipamentoIndividualEpi e : listCadastroEquipamentoIndividualEpi) {
            Boolean b = true;
            for (EsocCondAmbTrabEquipIn c : (List<EsocCondAmbTrabEquipIn>) tblEquipamentoIndividualEpi.getObjects()) {
                if (c.getEsocCadastroEquipamentoIndividualEpi().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                EsocCondAmbTrabEquipIn c = new EsocCondAmbTrabEquipIn();
                c.setEsocCadastroEquipamentoIndividualEpi(e);
                tblEquipamentoIndividualEpi.addRow(c);
            }
        }
    }

    private void removerEquipamentoIndividualEpi() {
        // Unlike removing environments, emptying this table resets nothing else.
        tblEquipamentoIndividualEpi.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarMedicoResponsavel() {
        // Search-and-merge for responsible doctors, using the same duplicate rule.
        verificarPreencherMedicoResponsavel((List<EsocCadastroMedicoResponsavel>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOEsocCadastroMedicoResponsavel()));
    }

    /**
     * Adds a row per chosen doctor not already listed, using equals on the doctor record; the CPF
     * check happens later, in isValidBeforeSave.
     */
    private void verificarPreencherMedicoResponsavel(List<EsocCadastroMedicoResponsavel> listCadastroMedicoResponsavel) {
        for (EsocCadastroMedicoResponsavel e : listCadastroMedicoResponsavel) {
            Boolean b = true;
            for (EsocCondAmbTrabMedico c : (List<EsocCondAmbTrabMedico>) tblMedicoResponsavel.getObjects()) {
                if (c.getEsocCadastroMedicoResponsavel().equals(e)) {
                    b = false;
                }
            }
            if (b) {
                EsocCondAmbTrabMedico c = new EsocCondAmbTrabMedico();
                c.setEsocCadastroMedicoResponsavel(e);
                tblMedicoResponsavel.addRow(c);
            }
        }
    }

    private void removerMedicoResponsavel() {
        // Deletes only the selected doctor rows.
        tblMedicoResponsavel.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Enables the methodology area and disables the other, and clears both, so switching the
     * choice discards whatever was typed in either area.
     */
    private void habilitarDesabilitarDescricaoMetodologia() {
        txtDescricaoMetodologia.setEnabled(true);
        txtDescricaoMetodologia.clear();
        txtObservacaoComplementar.setEnabled(false);
        txtObservacaoComplementar.clear();
    }

    /**
     * Mirror of the methodology switch: only the complementary-observation area stays editable,
     * and both are emptied.
     */
    private void habilitarDesabilitarObservacaoComplementar() {
        txtObservacaoComplementar.setEnabled(true);
        txtObservacaoComplementar.clear();
        txtDescricaoMetodologia.setEnabled(false);
        txtDescricaoMetodologia.clear();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the EPI combo is registered for item events, so other sources do nothing.
        if (e.getSource().equals(cmbUtilizaEpi)) {
            verificarUtilizaEpi();
        }
    }

    /**
     * Any change clears the EPI table, even when the selection becomes null.
     */
    private void verificarUtilizaEpi() {
        EsocUtilizaEpi e = (EsocUtilizaEpi) cmbUtilizaEpi.getSelectedItem();
        tblEquipamentoIndividualEpi.clear();
        if (e != null) {
            // Only the option whose codigo is "2" allows EPI search and removal; any other option
            // disables them, and a null selection leaves the panel as it was.
            if (e.getCodigo().equals("2")) {
                pnlPesquisarRemoverEquipamentoIndividualEpi.setEnabled(true);
            } else {
                pnlPesquisarRemoverEquipamentoIndividualEpi.setEnabled(false);
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base reset, EPI search stays off until an option that enables it is chosen.
        // Methodology is the default description with the other area disabled, the pre-event list
        // starts empty rather than null, and the collaborator can be picked.
        super.newAction();
        pnlPesquisarRemoverEquipamentoIndividualEpi.setEnabled(false);
        rdbDescricaoMetodologia.setSelected(true);
        txtObservacaoComplementar.setEnabled(false);
        listEsocPreEvento = new ArrayList<EsocPreEvento>();
        pnlColaborador.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Enables only the text area that matches the stored description choice, and locks the
        // collaborator so an existing record cannot move to another worker.
        super.editAction();
        EsocCondicoesAmbientaisTrabalho vo = (EsocCondicoesAmbientaisTrabalho) currentObject;
        if (vo.getInformarDescricao().equals(EnumParametrizacaoAmbienteTrabalhoFuncao.ESOC_COND_AMB_TRAB_METODOLOGIA.getValue())) {
            txtDescricaoMetodologia.setEnabled(true);
            txtObservacaoComplementar.setEnabled(false);
        } else {
            txtObservacaoComplementar.setEnabled(true);
            txtDescricaoMetodologia.setEnabled(false);
        }
        pnlColaborador.setEnabled(false);
    }

    @Override
    public List getOptions() {
        // Menu entries with ids 1 to 3 are handled by processOption; the dashed entry with id 0
        // only separates the list and matches no branch.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu o1 = OptionMenu.newInstance().setIdOption(0).setTexto("--------------------------------");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento ");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Evento de Alteração");

        return Arrays.asList(op1, o1, op2, op3);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only the amend branch is wrapped, turning any exception into an info dialog; the other
        // two branches show their own messages.
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        } else if (option.getIdOption() == 2) {
            gerarEvento();
        } else if (option.getIdOption() == 3) {
            try {
                gerarEventoAlteracao();
            } catch (Exception e) {
                DialogsHelper.showInfo("MSG: " + e.getMessage());
            }
        }
    }

    private void gerarAlteracao() {

    }

    @SuppressWarnings("unchecked")
    private void showEventosEsocial() {
        // Needs the form in state 0 and a record loaded before the dialog listing the record's
        // pre-events opens.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        final InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    private void gerarEventoAlteracao() throws ExceptionService {
        // Same preconditions as the other actions: state 0 and a loaded record, each with its own
        // message when missing.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        final EsocCondicoesAmbientaisTrabalho vo = (EsocCondicoesAmbientaisTrabalho) this.currentObject;

        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        /**
         * Seleciona os pre eventos do grupo de empresas logado que são de
         * produção e não tenham eventos posteriores.
         * Ordenando pelo identificador pega o mais recente.
         */
        List<EsocPreEvento> aux = new ArrayList<EsocPreEvento>();
        // Candidates are pre-events of the logged company's group that are marked as production
        // events and have no later event, meaning the current end of each amendment chain.
        for (final EsocPreEvento esocPreEvento : vo.getPreEventosEsocial()) {
            if ((esocPreEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())) && (esocPreEvento.getEventoProdRestritaProducao().equals(EnumConstEventoProducao.EVENTO_PRODUCAO.getValue()))) {
                if (esocPreEvento.getEventoPosterior() == null) {
                    aux.add(esocPreEvento);
                }
            }
        }
        // Descending sort by identifier puts the highest id first: ids 12, 40 and 33 become 40,
        // 33, 12, and event 40 is the one amended.
        aux = getEventosOrdenados(aux);

        // A null or empty list gives no event, which ends in the warning below.
        EsocPreEvento esocPreEvento = (!ToolMethods.isNull(aux).booleanValue() && (!aux.isEmpty())) ? aux.get(0) : null;

        if (ToolMethods.isNull(esocPreEvento)) {
            ContatoDialogsHelper.showWarning("Sem Eventos para serem retificados!");
            return;
        }

        // The original's id is kept so it can be reloaded after the copy is saved.
        final Long idEsocPreEvento = esocPreEvento.getIdentificador();
        // The copy becomes an amendment: it is flagged as a correction, carries the receipt number
        // of the original's sent event, points back to the original and has no later event and no
        // sent event of its own.
        EsocPreEvento eNew = (EsocPreEvento) cloneObject(esocPreEvento);
        eNew.setEventoRetificacao((short) 1);
        eNew.setNumeroReciboRetificado(esocPreEvento.getEsocEvento().getNrRecibo());
        eNew.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value);
        eNew.setEventoAnterior(esocPreEvento);
        eNew.setEventoPosterior(null);
        eNew.setEsocEvento(null);
        eNew.setEmpresa(esocPreEvento.getEmpresa());
        eNew.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value);
        final ServiceEsocPreEventoImpl service = (ServiceEsocPreEventoImpl) Context.get(ServiceEsocPreEventoImpl.class);
        // The copy is saved first so it exists when the original refers to it; the original is
        // then reloaded by id, linked forward to the copy and saved, which drops it from future
        // candidate lists.
        eNew = (EsocPreEvento) service.saveOrUpdate(eNew);
        esocPreEvento = (EsocPreEvento) service.get(idEsocPreEvento);
        esocPreEvento.setEventoPosterior(eNew);
        service.saveOrUpdate(esocPreEvento);

        final ServiceEsocCondicoesAmbientaisTrabalho serviceVo = (ServiceEsocCondicoesAmbientaisTrabalho) Context.get(ServiceEsocCondicoesAmbientaisTrabalho.class);
        // Reloads the record and redraws the form, so the new pre-event shows up and currentObject
        // matches what is stored.
        currentObject = serviceVo.get(vo.getIdentificador());
        currentObjectToScreen();
        showInfo("Evento Retificado!");

    }

    /**
     * Sorts the given list in place, largest identifier first, and returns that same list; a null
     * list gives null.
     */
    private List getEventosOrdenados(final List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(final Object o1, final Object o2) {
                    EsocPreEvento item1 = (EsocPreEvento) o1;
                    EsocPreEvento item2 = (EsocPreEvento) o2;
                    // Comparing the second item to the first reverses natural Long order, which
                    // gives the descending sort.
                    return item2.getIdentificador().compareTo(item1.getIdentificador());
                }
            });
            return lista;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private void gerarEvento() {
        try {
            // Needs state 0 and a loaded record, and refuses when the record already has any
            // pre-event, so this path creates only a record's first event; later ones go through
            // the amendment option.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            final InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;

            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }
            if (ToolMethods.isWithData(vo.getPreEventosEsocial())) {
                DialogsHelper.showWarning("Evento já Gerado");
                return;
            }
            // The record, logged user and logged company are passed as request attributes to the
            // collaborator eSocial service, which runs its "gerarEventoCondicoes" operation.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("vo", currentObject);
            request.setAttribute("usuario", StaticObjects.getUsuario());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(request, "gerarEventoCondicoes");

            DialogsHelper.showInfo("Evento criado com sucesso");
            // Reloads the record by primary key so that the pre-events just created are in
            // currentObject before the screen is redrawn.
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOEsocCondicoesAmbientaisTrabalho(), ((EsocCondicoesAmbientaisTrabalho) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // A service failure is logged and shown as an error; the screen keeps the record it
            // had before.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * An ExceptionEsocial from the save is logged and passed on as an ExceptionService carrying
     * its message, so the save flow stops.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The save returns the stored object, which replaces currentObject before the screen is
        // redrawn, so generated values such as the identifier appear.
        try {
            currentObject = serviceEsocCondicoesAmbientaisTrabalho.saveEsocCondicoesAmbientaisTrabalho((EsocCondicoesAmbientaisTrabalho) currentObject, getLoggedUsuario());
            callCurrentObjectToScreen();
        } catch (ExceptionEsocial ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup Observacoes;
    private contato.swing.ContatoButton btnPesquisarAmbienteTrabalho;
    private contato.swing.ContatoButton btnPesquisarEquipamentoIndividualEpi;
    private contato.swing.ContatoButton btnPesquisarMedicoResponsavel;
    private contato.swing.ContatoButton btnRemoverAmbienteTrabalho;
    private contato.swing.ContatoButton btnRemoverEquipamentoIndividualEpi;
    private contato.swing.ContatoButton btnRemoverMedicoResponsavel;
    private contato.swing.ContatoCheckBox chkEficazEpc;
    private contato.swing.ContatoCheckBox chkEficazEpi;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbUtilizaEpc;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbUtilizaEpi;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    /**
     * Sub-frame holding the activity rows; screenToCurrentObject reads them back with getList.
     */
    private EsocCondAmbTrabAtividFrame esocCondAmbTrabAtividFrame;
    /**
     * Sub-frame holding the risk-factor rows, filled from a stored record or from a template.
     */
    private EsocCondAmbTrabFatRiscoFrame esocCondAmbTrabFatRiscoFrame;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private contato.swing.ContatoLabel lblDataInicio;
    private contato.swing.ContatoLabel lblDescricaoAtividades;
    private contato.swing.ContatoLabel lblDescricaoMetodologia;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblObservacaoComplementar;
    private contato.swing.ContatoLabel lblUtilizaEpc;
    private contato.swing.ContatoLabel lblUtilizaEpc1;
    private contato.swing.ContatoPanel pnlAtividadesDesempenhadas;
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private contato.swing.ContatoPanel pnlDadosCadastrais;
    private contato.swing.ContatoPanel pnlEquipamentosProtecao;
    private contato.swing.ContatoPanel pnlFatoresRisco;
    private contato.swing.ContatoPanel pnlMedicoResponsavel;
    private contato.swing.ContatoPanel pnlObservacoes;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlParametrizacaoAmbienteTrabalhoFuncao;
    private contato.swing.ContatoPanel pnlPesquisarRemoverAmbienteTrabalho;
    /**
     * Enabled only while the selected EPI option allows adding or removing equipment.
     */
    private contato.swing.ContatoPanel pnlPesquisarRemoverEquipamentoIndividualEpi;
    private contato.swing.ContatoPanel pnlPesquisarRemoverMedicoResponsavel;
    private contato.swing.ContatoRadioButton rdbDescricaoMetodologia;
    private contato.swing.ContatoRadioButton rdbObservacaoComplementar;
    /**
     * Holds EsocCondAmbTrabAmbTrab rows; emptying it through the remove button resets the template
     * finder.
     */
    private contato.swing.ContatoTable tblAmbienteTrabalho;
    private contato.swing.ContatoTable tblEquipamentoIndividualEpi;
    /**
     * Holds EsocCondAmbTrabMedico rows, whose people must have a CPF if they are physical persons.
     */
    private contato.swing.ContatoTable tblMedicoResponsavel;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    /**
     * Required start date; isValidBeforeSave compares it with the collaborator's admission date.
     */
    private contato.swing.ContatoDateTextField txtDataInicio;
    private contato.swing.ContatoTextArea txtDescricaoAtividades;
    private contato.swing.ContatoTextArea txtDescricaoMetodologia;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObservacaoComplementar;
    // End of variables declaration//GEN-END:variables

}
