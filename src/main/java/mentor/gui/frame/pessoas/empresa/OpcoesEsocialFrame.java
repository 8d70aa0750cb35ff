/*
 * Edits the one eSocial options record kept for the current EmpresaRh from StaticObjects, using a
 * GridBagLayout form of combo boxes, checkboxes, date fields and three entity search panels.
 * afterShow fills every combo from its lookup table, throwing FrameDependenceException if a table
 * is empty, then loads the record for the current EmpresaRh and shows it. On save,
 * screenToCurrentObject builds a fresh OpcoesESocial from the widgets and isValidBeforeSave checks
 * it field by field. confirmAction then hands it to the eSocial service and reloads it from the
 * database. The options menu opens event dialogs, and after change or deletion events it reloads
 * and redisplays the record.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.ClassificacaoTributaria;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocIndicativoConstrutora;
import com.touchcomp.basementor.model.vo.EsocIndicativoCooperativa;
import com.touchcomp.basementor.model.vo.EsocNaturezaJuridica;
import com.touchcomp.basementor.model.vo.EsocSituacaoPessoaFisica;
import com.touchcomp.basementor.model.vo.EsocSituacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.EsocTipoInscricaoEmpregador;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcessoEmissaoEventoEsocial;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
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
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

/**
 * Implementing OptionMenuClass lets the frame offer the menu entries from getOptions and receive
 * the user's choice in processOption. currentObject, which is inherited from BasePanel, is the
 * state that every method here reads or replaces.
 */
public class OpcoesEsocialFrame extends BasePanel implements OptionMenuClass {

    /**
     * Bound to the indEntEd property of OpcoesESocial in both transfer methods.
     */
    private ContatoCheckBox chcEntidadeSemFinsLucrativos;
    private ContatoCheckBox chcIndicativoDesoneracao;
    /**
     * Bound to the indOpcCP property of OpcoesESocial, although its label refers to social
     * security contribution through the payroll.
     */
    private ContatoCheckBox chcIndicativoDesoneracaoProdutor;
    /**
     * When ticked, isValidBeforeSave requires txtCnpjProcuracao to hold a non-empty number.
     */
    private ContatoCheckBox chcInformarProcuracao;
    private ContatoCheckBox chcOptaRegistroEletronico;
    /**
     * Bound to the tributaPisFolha property.
     */
    private ContatoCheckBox chcPisFolha;
    private ContatoCheckBox chcUtilizacaoTrabalhoTemp;
    private ContatoComboBox cmbClassificacaoTributaria;
    private ContatoComboBox cmbIndicativoConstrutora;
    private ContatoComboBox cmbIndicativoCooperativa;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbProcessoEmissaoEvento;
    private ContatoComboBox cmbSituacaoPessoaFisica;
    private ContatoComboBox cmbSituacaoPessoaJuridica;
    private ContatoComboBox cmbTipoInscricao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    /**
     * Search panel for the EmpresaRh the record belongs to. It queries the EmpresaRh DAO set in
     * the constructor, and a value is required on save.
     */
    private SearchEntityFrame pnlEmpresaRh;
    /**
     * Search panel for the Pessoa stored as fornecedoraSoftware. It looks up through the Pessoa
     * DAO.
     */
    private SearchEntityFrame pnlFornecedoraFolha;
    /**
     * Search panel for the contact Pessoa. It may be left empty, but a chosen contact must have
     * phone and mobile numbers (see validarDadosPessoaContato).
     */
    private SearchEntityFrame pnlPessoaContato;
    private ContatoTextField txtCnpjProcuracao;
    private ContatoDateTextField txtDataInicio;
    /**
     * Holds the record's identifier. screenToCurrentObject copies it into the rebuilt object, so
     * the new instance carries the loaded record's identity.
     */
    private IdentificadorTextField txtIdentificador;
    /**
     * Bound to the nrEmpresaTemporarioMTE property.
     */
    private ContatoTextField txtNrEmpresaMTE;
    /**
     * The three phase dates are all required by isValidBeforeSave, while the start date is not.
     */
    private ContatoDateTextField txtPrimeiraFase;
    private ContatoDateTextField txtSegundaFase;
    private ContatoDateTextField txtTerceiraFase;

    /**
     * Builds the widgets and then gives each search panel the DAO it queries. initComponents must
     * run first because it creates the panels these calls use; calling setBaseDAO earlier would
     * hit null fields.
     */
    public OpcoesEsocialFrame() {
        initComponents();
        pnlPessoaContato.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlFornecedoraFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlEmpresaRh.setBaseDAO(DAOFactory.getInstance().getEmpresaRhDAO());
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Rows 0–1 hold the identifier and row
     * 2 the date sub-panel. Rows 3–12 put labels over their fields in up to three columns. Rows
     * 14–16 hold the three search panels spanning all columns, and rows 17–18 the
     * power-of-attorney checkbox and number. Row 13 holds nothing. Declaration order below does
     * not follow screen order, so only gridx and gridy decide where each widget appears.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        cmbClassificacaoTributaria = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbNaturezaJuridica = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        cmbIndicativoCooperativa = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        cmbIndicativoConstrutora = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbSituacaoPessoaFisica = new ContatoComboBox();
        cmbSituacaoPessoaJuridica = new ContatoComboBox();
        chcOptaRegistroEletronico = new ContatoCheckBox();
        chcUtilizacaoTrabalhoTemp = new ContatoCheckBox();
        contatoLabel7 = new ContatoLabel();
        txtNrEmpresaMTE = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        cmbTipoInscricao = new ContatoComboBox();
        pnlPessoaContato = new SearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel9 = new ContatoLabel();
        cmbProcessoEmissaoEvento = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        pnlEmpresaRh = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        contatoLabel10 = new ContatoLabel();
        txtPrimeiraFase = new ContatoDateTextField();
        contatoLabel13 = new ContatoLabel();
        txtSegundaFase = new ContatoDateTextField();
        contatoLabel14 = new ContatoLabel();
        txtTerceiraFase = new ContatoDateTextField();
        chcEntidadeSemFinsLucrativos = new ContatoCheckBox();
        pnlFornecedoraFolha = new SearchEntityFrame();
        chcIndicativoDesoneracao = new ContatoCheckBox();
        chcInformarProcuracao = new ContatoCheckBox();
        txtCnpjProcuracao = new ContatoTextField();
        chcIndicativoDesoneracaoProdutor = new ContatoCheckBox();
        chcPisFolha = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Each combo gets equal minimum and preferred sizes of 350x25, so it keeps that width even
        // when GridBagLayout falls back to minimum sizes and the three columns stay aligned.
        cmbClassificacaoTributaria.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbClassificacaoTributaria.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The classification combo sits in row 6, under its label placed later at row 5, column 0.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbClassificacaoTributaria, gridBagConstraints);

        contatoLabel2.setText("Natureza Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        cmbNaturezaJuridica.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbNaturezaJuridica.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbNaturezaJuridica, gridBagConstraints);

        contatoLabel3.setText("Indicativo de Cooperativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        cmbIndicativoCooperativa.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbIndicativoCooperativa.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbIndicativoCooperativa, gridBagConstraints);

        contatoLabel4.setText("Indicativo de Construtora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        cmbIndicativoConstrutora.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbIndicativoConstrutora.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbIndicativoConstrutora, gridBagConstraints);

        contatoLabel5.setText("Situação Pessoa Fisica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Situação Pessoa Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        cmbSituacaoPessoaFisica.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbSituacaoPessoaFisica.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only weightx in the main grid, so column 2 takes any extra horizontal width
        // and the other columns stay at their preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbSituacaoPessoaFisica, gridBagConstraints);

        cmbSituacaoPessoaJuridica.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbSituacaoPessoaJuridica.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbSituacaoPessoaJuridica, gridBagConstraints);

        chcOptaRegistroEletronico.setText("Opção por Registro Eletronico de Empregados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcOptaRegistroEletronico, gridBagConstraints);

        chcUtilizacaoTrabalhoTemp.setText("Utilização de Trabalho temporario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcUtilizacaoTrabalhoTemp, gridBagConstraints);

        contatoLabel7.setText("Nr Empresa MTE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNrEmpresaMTE, gridBagConstraints);

        contatoLabel8.setText("Tipo Inscrição do Empregador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        cmbTipoInscricao.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbTipoInscricao.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoInscricao, gridBagConstraints);

        // The titled border is the only caption this panel has. Rows 14 to 16 stack the RH
        // company, software developer and contact panels.
        pnlPessoaContato.setBorder(BorderFactory.createTitledBorder("Pessoa Contato da Empresa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        // gridwidth 3 lets the search panel span all three field columns.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPessoaContato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel9.setText("Classificação Tributaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        cmbProcessoEmissaoEvento.setMinimumSize(new java.awt.Dimension(350, 25));
        cmbProcessoEmissaoEvento.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(cmbProcessoEmissaoEvento, gridBagConstraints);

        contatoLabel11.setText("Processo de Emissão do Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlEmpresaRh, gridBagConstraints);

        // Sub-panel that shows the start date and the three phase dates side by side. It is fixed
        // at 500x40 and placed in row 2 of the main grid, spanning two columns.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(500, 40));
        contatoPanel1.setName(""); // NOI18N
        contatoPanel1.setPreferredSize(new java.awt.Dimension(500, 40));

        contatoLabel12.setText("Data Inicio");
        gridBagConstraints = new GridBagConstraints();
        // The sub-panel's labels set only an anchor, while the four date fields are placed
        // explicitly in row 1 at columns 0 to 3.
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataInicio, gridBagConstraints);

        contatoLabel10.setText("Data 1º Fase");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtPrimeiraFase, gridBagConstraints);

        contatoLabel13.setText("Data 2º Fase");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtSegundaFase, gridBagConstraints);

        contatoLabel14.setText("Data 3º Fase");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weights on the last date field absorb the sub-panel's spare space, which keeps the
        // four fields packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(txtTerceiraFase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spanning two columns gives the 500-pixel sub-panel room beyond a single 350-pixel combo
        // column.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        chcEntidadeSemFinsLucrativos.setText("Entidade sem fins Lucrativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcEntidadeSemFinsLucrativos, gridBagConstraints);

        pnlFornecedoraFolha.setBorder(BorderFactory.createTitledBorder("Desenvolvedora do Software"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlFornecedoraFolha, gridBagConstraints);

        chcIndicativoDesoneracao.setText("Indicativo de desoneração da Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIndicativoDesoneracao, gridBagConstraints);

        chcInformarProcuracao.setText("Informar CNPJ/CPF da procuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chcInformarProcuracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes all spare vertical space, so the form stays packed at
        // the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCnpjProcuracao, gridBagConstraints);

        chcIndicativoDesoneracaoProdutor.setText("Recolhimento da Contribuição Previdenciaria Pela Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIndicativoDesoneracaoProdutor, gridBagConstraints);

        chcPisFolha.setText("Tributação de PIS na Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcPisFolha, gridBagConstraints);
    }

    /**
     * Copies the current OpcoesESocial into the widgets. A null currentObject leaves the whole
     * screen untouched.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesESocial vo = (OpcoesESocial) currentObject;
            // A null, zero or negative identifier leaves the field as it was, so only a stored
            // record's positive id is shown.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // These selections are matched against the lookup lists that afterShow placed in each
            // combo model.
            cmbClassificacaoTributaria.setSelectedItem(vo.getClassificacaoTributaria());
            cmbNaturezaJuridica.setSelectedItem(vo.getNaturezaJuridica());
            cmbIndicativoCooperativa.setSelectedItem(vo.getIndicativoCooperativa());
            cmbIndicativoConstrutora.setSelectedItem(vo.getIndicativoConstrutora());
            cmbTipoInscricao.setSelectedItem(vo.getTipoInscricaoEmpregador());
            cmbSituacaoPessoaFisica.setSelectedItem(vo.getSituacaoPessoaFisica());
            cmbSituacaoPessoaJuridica.setSelectedItem(vo.getSituacaoPessoaJuridica());

            // Checkbox flags round-trip: setSelectedFlag here, isSelectedFlag in
            // screenToCurrentObject, over the same OpcoesESocial properties.
            chcOptaRegistroEletronico.setSelectedFlag(vo.getOpcaoRegistroEletronicoTrab());
            chcUtilizacaoTrabalhoTemp.setSelectedFlag(vo.getUtilizaTrabalhoTemporario());

            // Each search panel is first given its entity and then told to render it. The two
            // calls go together for all three panels.
            pnlPessoaContato.setCurrentObject(vo.getPessoaContato());
            pnlPessoaContato.currentObjectToScreen();

            txtNrEmpresaMTE.setText(vo.getNrEmpresaTemporarioMTE());

            cmbProcessoEmissaoEvento.setSelectedItem(vo.getProcessoEmissaoEventoEsocial());
            pnlEmpresaRh.setCurrentObject(vo.getEmpresaRh());
            pnlEmpresaRh.currentObjectToScreen();

            pnlFornecedoraFolha.setCurrentObject(vo.getFornecedoraSoftware());
            pnlFornecedoraFolha.currentObjectToScreen();
            chcEntidadeSemFinsLucrativos.setSelectedFlag(vo.getIndEntEd());
            // The start date comes from the record, so the default of today set by newAction
            // applies only to new records.
            txtDataInicio.setCurrentDate(vo.getDataInicio());
            chcInformarProcuracao.setSelectedFlag(vo.getInformarCnpjProcuradora());
            txtCnpjProcuracao.setText(vo.getCnpjProcuradora());
            txtPrimeiraFase.setCurrentDate(vo.getDataPrimeiraFase());
            txtSegundaFase.setCurrentDate(vo.getDataSegundaFase());
            txtTerceiraFase.setCurrentDate(vo.getDataTerceiraFase());

            chcIndicativoDesoneracao.setSelectedFlag(vo.getIndicativoDesoneracaoFolha());
            // indOpcCP feeds the payroll-contribution checkbox, and indicativoDesoneracaoFolha
            // feeds the checkbox labelled as payroll relief.
            chcIndicativoDesoneracaoProdutor.setSelectedFlag(vo.getIndOpcCP());
            chcPisFolha.setSelectedFlag(vo.getTributaPisFolha());

        }
    }

    /**
     * Builds a brand-new OpcoesESocial from the widgets and makes it currentObject, replacing the
     * loaded instance. Properties of the old object that this screen does not show are not carried
     * over; they keep the new instance's defaults.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesESocial vo = new OpcoesESocial();

        // The identifier read from the field is what links the rebuilt object to the stored row.
        vo.setIdentificador(txtIdentificador.getLong());
        // Each cast matches the element type that afterShow loaded into that combo. A combo with
        // nothing selected returns null, and isValidBeforeSave rejects null for the required ones.
        vo.setClassificacaoTributaria((ClassificacaoTributaria) cmbClassificacaoTributaria.getSelectedItem());
        vo.setNaturezaJuridica((EsocNaturezaJuridica) cmbNaturezaJuridica.getSelectedItem());
        vo.setIndicativoConstrutora((EsocIndicativoConstrutora) cmbIndicativoConstrutora.getSelectedItem());
        vo.setIndicativoCooperativa((EsocIndicativoCooperativa) cmbIndicativoCooperativa.getSelectedItem());
        vo.setSituacaoPessoaFisica((EsocSituacaoPessoaFisica) cmbSituacaoPessoaFisica.getSelectedItem());
        vo.setSituacaoPessoaJuridica((EsocSituacaoPessoaJuridica) cmbSituacaoPessoaJuridica.getSelectedItem());
        vo.setTipoInscricaoEmpregador((EsocTipoInscricaoEmpregador) cmbTipoInscricao.getSelectedItem());
        vo.setOpcaoRegistroEletronicoTrab(chcOptaRegistroEletronico.isSelectedFlag());
        vo.setUtilizaTrabalhoTemporario(chcUtilizacaoTrabalhoTemp.isSelectedFlag());
        // The search panels' current objects are cast to the entity type their DAO looks up
        // (Pessoa, or EmpresaRh for pnlEmpresaRh).
        vo.setPessoaContato((Pessoa) pnlPessoaContato.getCurrentObject());
        vo.setNrEmpresaTemporarioMTE(txtNrEmpresaMTE.getText());
        vo.setProcessoEmissaoEventoEsocial((ProcessoEmissaoEventoEsocial) cmbProcessoEmissaoEvento.getSelectedItem());
        vo.setEmpresaRh((EmpresaRh) pnlEmpresaRh.getCurrentObject());
        vo.setDataInicio(txtDataInicio.getCurrentDate());
        vo.setIndEntEd(chcEntidadeSemFinsLucrativos.isSelectedFlag());
        vo.setIndicativoDesoneracaoFolha(chcIndicativoDesoneracao.isSelectedFlag());
        vo.setFornecedoraSoftware((Pessoa) pnlFornecedoraFolha.getCurrentObject());
        vo.setInformarCnpjProcuradora(chcInformarProcuracao.isSelectedFlag());
        // The number is taken as typed. Only its presence is checked later, and only when the
        // procuração box is ticked.
        vo.setCnpjProcuradora(txtCnpjProcuracao.getText());
        vo.setDataPrimeiraFase(txtPrimeiraFase.getCurrentDate());
        vo.setDataSegundaFase(txtSegundaFase.getCurrentDate());
        vo.setDataTerceiraFase(txtTerceiraFase.getCurrentDate());
        vo.setIndOpcCP(chcIndicativoDesoneracaoProdutor.isSelectedFlag());
        vo.setTributaPisFolha(chcPisFolha.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * Returns the OpcoesESocial DAO, which afterShow and newAction also use for their lookup by
     * EmpresaRh.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesESocial();
    }

    /**
     * The classification combo gets the first focus.
     */
    @Override
    public void getFirstFocus() {
        cmbClassificacaoTributaria.requestFocus();
    }

    /**
     * Checks currentObject, which must already hold the screen values as screenToCurrentObject
     * builds them. It stops at the first failure: it shows a message, moves focus to the widget at
     * fault where there is one, and returns false. The order is: emission process, classification,
     * legal nature, construction and cooperative indicators, registration type and its matching
     * situation, contact person, RH company, the three phase dates, the matrix-company rule, and
     * the power-of-attorney number.
     */
    @Override
    public boolean isValidBeforeSave() {
        OpcoesESocial vo = (OpcoesESocial) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getProcessoEmissaoEventoEsocial());
        if (!retValue) {
            DialogsHelper.showError("Informe o processo emissão do Esocial.");
            cmbProcessoEmissaoEvento.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getClassificacaoTributaria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Classificação Tributaria");
            cmbClassificacaoTributaria.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getNaturezaJuridica());
        if (!retValue) {
            DialogsHelper.showError("Informe a Natureza Juridica");
            cmbNaturezaJuridica.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getIndicativoConstrutora());
        if (!retValue) {
            DialogsHelper.showError("Informe se a Empresa é Indicativo de Construtora");
            cmbIndicativoConstrutora.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getIndicativoCooperativa());
        if (!retValue) {
            DialogsHelper.showError("Informe se a Empresa é Indicativo de Cooperativa");
            cmbIndicativoCooperativa.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getIndicativoConstrutora());
        if (!retValue) {
            DialogsHelper.showError("Informe se a Empresa é Indicativo de Construtora");
            cmbIndicativoConstrutora.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getTipoInscricaoEmpregador());
        if (!retValue) {
            DialogsHelper.showError("Tipo de Inscrição do Empregador é obrigatorio.");
            cmbTipoInscricao.requestFocus();
            return retValue;
        }

        // A registration type whose codigo is "1" requires the legal-entity situation, and any
        // other code requires the individual situation; the other combo is not checked. Example: a
        // type with codigo "2" and no individual situation selected fails here, and focus moves to
        // cmbSituacaoPessoaFisica.
        if (vo.getTipoInscricaoEmpregador().getCodigo().equals("1")) {
            retValue = TextValidation.validateRequired(vo.getSituacaoPessoaJuridica());
            if (!retValue) {
                DialogsHelper.showError("Informe a situação Juridica");
                cmbSituacaoPessoaJuridica.requestFocus();
                return retValue;
            }

        } else {
            retValue = TextValidation.validateRequired(vo.getSituacaoPessoaFisica());
            if (!retValue) {
                DialogsHelper.showError("Informe a situação Fisica");
                cmbSituacaoPessoaFisica.requestFocus();
                return retValue;
            }

        }
        // validarDadosPessoaContato shows its own message, so this branch only returns.
        retValue = validarDadosPessoaContato(vo.getPessoaContato());
        if (!retValue) {
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getEmpresaRh());
        if (!retValue) {
            DialogsHelper.showError("Informe a Empresa RH");
            pnlEmpresaRh.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataPrimeiraFase());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data da 1º Fase");
            txtPrimeiraFase.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataSegundaFase());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data da 2º Fase");
            txtSegundaFase.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getDataTerceiraFase());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data da 3º Fase");
            txtTerceiraFase.requestFocus();
            return retValue;
        }

        // Refuses the save unless ServiceGrupoEmpresaImpl reports the logged-in company as the
        // matrix company. No widget gets focus because no field on this screen decides this rule.
        if (!getBean(ServiceGrupoEmpresaImpl.class).isEmpresaMatriz(StaticObjects.getLogedEmpresa())) {
            DialogsHelper.showError("Este registro so deve ser informado para a Empresa Matriz.");
            return false;
        }

        // getInformarCnpjProcuradora is compared with the short value 1. In that case a null or
        // empty number fails. Example: the box ticked and the field left blank stops the save
        // here.
        if (vo.getInformarCnpjProcuradora().equals((short) 1) && (vo.getCnpjProcuradora() == null || vo.getCnpjProcuradora().isEmpty())) {
            DialogsHelper.showError("Informe o CNPJ/CPF da procuração");
            txtCnpjProcuracao.requestFocus();
            return false;
        }

        return retValue;
    }

    /**
     * Runs the base confirm action first. It then passes the object as "vo" and the logged user as
     * "usuario" to the eSocial auxiliary service's "criarObjetoESoc" step and keeps the returned
     * object. ExceptionService from either call propagates to the caller.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("vo", currentObject);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        currentObject = CoreServiceFactory.getServiceESocialAux().execute(request, "criarObjetoESoc");
        // Reloads by primary key so the screen holds what is stored. The cast requires the service
        // to have returned an OpcoesESocial with its identifier set.
        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOpcoesESocial(), ((OpcoesESocial) currentObject).getIdentificador());
        // The info dialog tells the user to leave the system for the changes to take effect.
        DialogsHelper.showInfo("Saia do sistema para que as alteracoes tenham efeito.");

    }

    /**
     * Loads each of the eight lookup tables into its combo, then fetches the OpcoesESocial for the
     * current EmpresaRh and displays it.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoTributaria());
            // A null or empty table stops loading here with FrameDependenceException, whose
            // message asks for that table to be registered. Combos later in the sequence keep
            // their previous models.
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre as Classificações Tributarias");
            }
            // The collection is copied into a new DefaultComboBoxModel, so each call to afterShow
            // rebuilds the list from the database.
            cmbClassificacaoTributaria.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocNaturezaJuridica());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre as natureza Juridicas");
            }
            cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoCooperativa());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre os Indicativos de Cooperativa");
            }
            cmbIndicativoCooperativa.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoConstrutora());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre os indicadores Construtora");
            }
            cmbIndicativoConstrutora.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocTipoInscricaoEmpregador());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre os tipos de Inscrição do Empregador");
            }
            cmbTipoInscricao.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocSituacaoPessoaJuridica());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre as situações de Pessoa Juridica");
            }
            cmbSituacaoPessoaJuridica.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocSituacaoPessoaFisica());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre as situações de Pessoa Fisica");
            }
            cmbSituacaoPessoaFisica.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOProcessoEmissaoEventoEsocial());
            if ((c == null) || (c.isEmpty())) {
                throw new FrameDependenceException("Cadastre as identificações do ambiente do Esocial.");
            }
            cmbProcessoEmissaoEvento.setModel(new DefaultComboBoxModel(c.toArray()));

            // Looks the record up by its empresaRh property with the current EmpresaRh. newAction
            // keeps this to at most one record per company, which the unique-result query relies
            // on.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresaRh", StaticObjects.getEmpresaRh(), 0);
            callCurrentObjectToScreen();

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Allows a new record only when none exists for the current EmpresaRh, using the same lookup
     * as afterShow. Otherwise it throws ExceptionService with the message that only one record may
     * exist.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresaRh", StaticObjects.getEmpresaRh(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        super.newAction();
        // The start-date field is set to the current date after the base new action has run.
        txtDataInicio.setCurrentDate(new Date());
    }

    /**
     * A missing contact is valid. A chosen contact must have both Fone1 and Cel1 in its complement
     * non-null and non-empty, and each failure names the person. Example: a contact with a phone
     * but a blank mobile passes the first test and fails the second.
     */
    private boolean validarDadosPessoaContato(Pessoa pessoaContato) {
        if (pessoaContato == null) {
            return true;
        }
        if (pessoaContato.getComplemento().getFone1() == null || pessoaContato.getComplemento().getFone1().isEmpty()) {
            DialogsHelper.showError("Informe um Telefone valido para a Pessoa: " + pessoaContato.getNome());
            return false;
        }
        if (pessoaContato.getComplemento().getCel1() == null || pessoaContato.getComplemento().getCel1().isEmpty()) {
            DialogsHelper.showError("Informe um Celular valido para a Pessoa: " + pessoaContato.getNome());
            return false;
        }
        return true;
    }

    /**
     * Returns three menu entries whose ids 1, 2 and 3 are the keys processOption dispatches on.
     * The texts are what the user sees.
     */
    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Esocial");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Gerar Evento de Alteração");
        OptionMenu op3 = OptionMenu.newInstance().setIdOption(3).setTexto("Gerar Evento de Exclusão");
        return Arrays.asList(op1, op2, op3);
    }

    /**
     * Dispatches on the option id. Any id other than 1, 2 or 3 does nothing.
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
     * Works only when the screen state is 0 and a record is loaded. The dialog receives the
     * record's EmpresaRh, typed as InterfaceVOEsocial, not the options record itself.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        if (currentObject == null) {
            DialogsHelper.showError("Pesquise um Registro");
            return;
        }
        OpcoesESocial vo = (OpcoesESocial) currentObject;
        InterfaceVOEsocial aux = vo.getEmpresaRh();
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(aux);
    }

    /**
     * Opens the change-event pane for the loaded record. It then reloads the record by identifier
     * and redisplays it, so the screen shows its stored state once the pane returns.
     * ExceptionService is logged and shown.
     */
    private void gerarEventoAlteracao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosAlteracaoEsocialPane.panelAlteracaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOpcoesESocial(), ((OpcoesESocial) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow as gerarEventoAlteracao but with the deletion-event pane: guard on a loaded
     * record, open the pane, reload by identifier, redisplay, and log and show any
     * ExceptionService.
     */
    private void gerarEventoExclusao() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um registro.");
                return;
            }
            EventosExclusaoEsocialPane.panelExclusaoEventos(currentObject);
            currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOpcoesESocial(), ((OpcoesESocial) currentObject).getIdentificador());
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
