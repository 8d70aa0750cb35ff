/*
 * Swing editing screen for one bank movement. It copies a MovimentoBancario entity to and from its
 * widgets, validates it before saving, and checks how the movement was created before it allows
 * saving, editing or deleting. Choosing Credor or Devedor reloads the bank-entry models for that
 * side. Choosing a model rebuilds the entity from the screen and has UtilityMovimentoFinanceiro
 * generate the counter-entries, which fill the Contra Partidas tab and the Resumo table. Every
 * screen read replaces currentObject with a new entity, so values that have no widget are kept in
 * fields and copied back. Two menu options list the movements reached through cheque borderos or
 * bank reconciliations.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.modelolancamentobancario.EnumConstModeloLancamentoBancario;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ItemModeloLancBancario;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.TransferenciaContaValor;
import com.touchcomp.basementorservice.service.impl.modelolancbancario.ServiceModeloLancBancarioImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancColumnModel;
import mentor.gui.frame.financeiro.movimentofinanceiro.model.ContraPartMovBancTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.movimentofinanceiro.UtilityMovimentoFinanceiro;

/**
 * Implements ItemListener only for the two debit/credit radio buttons and EntityChangedListener
 * only for the account-value finder; the other interfaces plug the screen into the base panel's
 * new, edit, print and option-menu actions.
 */
public class MovimentoBancarioFrame extends BasePanel implements New, Edit, Print, EntityChangedListener, OptionMenuClass, ItemListener {

    /**
     * Update timestamp of the loaded entity. It is kept here because screenToCurrentObject builds
     * a new MovimentoBancario, which would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Returned by getHistoricoPadrao and reset by clearScreen. The history the user actually picks
     * is held by defaultHistoricoPadraoFrame1.
     */
    private HistoricoPadrao historicoPadrao;
    /**
     * Accounting batch of the loaded movement's integration record; its entries fill
     * tblLancamentos. It is null when the movement has no integration record or no batch.
     */
    private LoteContabil loteContabil = null;
    /**
     * Third-party cheque of the loaded movement. No widget edits it, so it only travels from
     * currentObjectToScreen to screenToCurrentObject and is cleared by clearScreen.
     */
    private ChequeTerceiros chequeTerceiros;
    private ContatoCheckBox chcMovConciliacaoBancaria;
    private ContatoCheckBox chcNaoContabilizar;
    private ContatoComboBox cmbModeloLancamentoBancario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane2;
    private DefaultHistoricoPadraoFrame defaultHistoricoPadraoFrame1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataCompensacao;
    private ContatoLabel lblDataLancamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloLancBanc;
    private ContatoLabel lblValor;
    private MentorComboBox mentorComboBox1;
    private SearchEntityFrame pnlBaixaChequesTerceiros;
    private SearchEntityFrame pnlCentroResultContFin;
    private SearchContaValorFrame pnlContaValor;
    /**
     * Counter-entry editor tab. Its list feeds getContraPartidas, the Resumo table and
     * bloquearInstFinanceira, and it gets a back reference to this frame in initFields.
     */
    private ContraPartidaMovimentoBancarioFrame pnlContra;
    private ContatoPanel pnlContraPartida;
    private ContatoPanel pnlDadosPrincipais;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private SearchEntityFrame pnlGrupoDeBaixaFormas;
    private SearchEntityFrame pnlTransferenciaContaValor;
    private ContatoRadioButton rdbCredor;
    private ContatoRadioButton rdbDevedor;
    /**
     * Read-only summary of the same counter-entries shown in pnlContra; it is refilled whenever
     * that list is regenerated or loaded.
     */
    private ContatoTable tblContraPartida;
    /**
     * Read-only list of the accounting entries in loteContabil.
     */
    private ContatoTable tblLancamentos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompensacao;
    private ContatoDateTextField txtDataLancamento;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    public ContaValores getContaValor() {
        return (ContaValores) pnlContaValor.getCurrentObject();
    }

    public void setContaValor(ContaValores contaValor) {
        pnlContaValor.setCurrentObject(contaValor);
    }

    /**
     * The order matters: initComponents creates every widget, initFields wires finders and
     * listeners onto them, and initTable swaps the designer's placeholder table models for the
     * real ones.
     */
    public MovimentoBancarioFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Sets up finders, read-only flags and listeners once, at construction.
     */
    private void initFields() {
        defaultHistoricoPadraoFrame1.blockUnblockBotao(true);
        pnlContra.setMovimentoBancarioFrame(this);
        txtIdentificador.setReadOnly();
        // The settlement, cheque-write-off and transfer panels are read-only. They only display
        // links that the loaded entity already carries, and screenToCurrentObject copies them back
        // unchanged.
        pnlGrupoDeBaixaFormas.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoDeBaixaFormas());
        pnlGrupoDeBaixaFormas.setReadOnly();
        pnlContaValor.addEntityChangedListener(this);
        pnlBaixaChequesTerceiros.setBaseDAO(CoreDAOFactory.getInstance().getDAOBaixaChequeteTerceiros());
        pnlBaixaChequesTerceiros.setReadOnly();
        pnlTransferenciaContaValor.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransferenciaContaValor());
        pnlTransferenciaContaValor.setReadOnly();
        chcMovConciliacaoBancaria.setReadOnly();
        chcNaoContabilizar.setReadOnly();
        // A DAO is set on the cost-result-centre finder only when the logged company has company
        // data and a group. The filter limits the search to centres whose company belongs to that
        // same group.
        if (getLogedEmpresa() != null && getLogedEmpresa().getEmpresaDados() != null && getLogedEmpresa().getGrupoEmpresa() != null) {
            pnlCentroResultContFin.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroResultadoContFin(), Arrays.asList(
                    new BaseFilter("empresa.empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, getLogedEmpresa().getGrupoEmpresa())));
        }
        // The radio listeners are added after initComponents, so building the layout does not
        // trigger carregarModelos.
        rdbCredor.addItemListener(this);
        rdbDevedor.addItemListener(this);
    }

    /**
     * Report list query. It builds partial MovimentoBancario objects from six columns for
     * identifiers between :id1 and :id2, both ends included, in identifier order.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.MovimentoBancario(m.identificador,m.dataLancamento,m.dataCompensacao,m.contaValor,m.debCred,m.valor)"
                + " from com.touchcomp.basementor.model.vo.MovimentoBancario m where m.identificador between :id1 and :id2 order by m.identificador";
    }

    /**
     * Builds the widget tree with GridBagLayout: a header with identifier, registration date and
     * company, then a left-placed tab pane with the tabs Dados, Contra Partidas, Resumo, Outros
     * and Lançamentos.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoButtonGroup1 = new ContatoButtonGroup();
        mentorComboBox1 = new MentorComboBox();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlDadosPrincipais = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbCredor = new ContatoRadioButton();
        rdbDevedor = new ContatoRadioButton();
        cmbModeloLancamentoBancario = new ContatoComboBox();
        lblModeloLancBanc = new ContatoLabel();
        pnlDatas = new ContatoPanel();
        lblDataLancamento = new ContatoLabel();
        txtDataLancamento = new ContatoDateTextField();
        lblDataCompensacao = new ContatoLabel();
        txtDataCompensacao = new ContatoDateTextField();
        defaultHistoricoPadraoFrame1 = new DefaultHistoricoPadraoFrame();
        lblValor = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        pnlContaValor = new SearchContaValorFrame();
        pnlContra = new ContraPartidaMovimentoBancarioFrame();
        pnlContraPartida = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblContraPartida = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlGrupoDeBaixaFormas = new SearchEntityFrame();
        pnlBaixaChequesTerceiros = new SearchEntityFrame();
        pnlTransferenciaContaValor = new SearchEntityFrame();
        chcMovConciliacaoBancaria = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        chcNaoContabilizar = new ContatoCheckBox();
        pnlCentroResultContFin = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints1);

        // The designer text is only initial content; the field is made read-only in initFields and
        // filled by currentObjectToScreen.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints1);

        contatoTabbedPane2.setTabPlacement(ContatoTabbedPane.LEFT);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));
        contatoPanel1.setToolTipText("Selecione o Tipo de Lan\u00e7amento");
        contatoPanel1.setMinimumSize(new Dimension(200, 45));
        contatoPanel1.setPreferredSize(new Dimension(200, 45));

        contatoButtonGroup1.add(rdbCredor);
        rdbCredor.setText("Credor");
        contatoPanel1.add(rdbCredor, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDevedor);
        rdbDevedor.setText("Devedor");
        contatoPanel1.add(rdbDevedor, new GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(contatoPanel1, gridBagConstraints1);

        cmbModeloLancamentoBancario.setMinimumSize(new Dimension(400, 20));
        cmbModeloLancamentoBancario.setPreferredSize(new Dimension(530, 20));
        // Changing the model selection goes to cmbModeloLancamentoBancarioItemStateChanged, which
        // may regenerate all counter-entries.
        cmbModeloLancamentoBancario.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
            	MovimentoBancarioFrame.this.cmbModeloLancamentoBancarioItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 34;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(cmbModeloLancamentoBancario, gridBagConstraints1);

        lblModeloLancBanc.setText("Modelo de Lancamento Banc\u00e1rio");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 4, 0, 0);
        pnlDadosPrincipais.add(lblModeloLancBanc, gridBagConstraints1);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Datas"));
        lblDataLancamento.setText("Lancamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlDatas.add(lblDataLancamento, gridBagConstraints1);

        txtDataLancamento.setToolTipText("Informe a data de Lan\u00e7amento");
        // Leaving the launch date copies it into the compensation date (see focusDataLancamento).
        txtDataLancamento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                MovimentoBancarioFrame.this.txtDataLancamentoFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataLancamento, gridBagConstraints1);

        lblDataCompensacao.setText("Compensacao");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlDatas.add(lblDataCompensacao, gridBagConstraints1);

        txtDataCompensacao.setToolTipText("Informe a data de Compensa\u00e7\u00e3o");
        // Leaving the compensation date only warns when it is before the launch date;
        // isValidBeforeSave enforces the rule at save time.
        txtDataCompensacao.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                MovimentoBancarioFrame.this.txtDataCompensacaoFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataCompensacao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosPrincipais.add(pnlDatas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 32;
        gridBagConstraints1.gridheight = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weighty = 0.1;
        pnlDadosPrincipais.add(defaultHistoricoPadraoFrame1, gridBagConstraints1);

        lblValor.setText("Mov. Financeiro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 4, 0, 0);
        pnlDadosPrincipais.add(lblValor, gridBagConstraints1);

        txtValor.setToolTipText("Informe o Valor do Movimento Banc\u00e1rio");
        txtValor.setMaximumSize(new Dimension(140, 25));
        txtValor.setMinimumSize(new Dimension(140, 25));
        txtValor.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlDadosPrincipais.add(txtValor, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 5, 0, 0);
        pnlDadosPrincipais.add(pnlContaValor, gridBagConstraints1);

        contatoTabbedPane2.addTab("Dados", pnlDadosPrincipais);

        contatoTabbedPane2.addTab("Contra Partidas", pnlContra);

        jScrollPane1.setMinimumSize(new Dimension(600, 200));
        jScrollPane1.setPreferredSize(new Dimension(600, 200));

        // Placeholder model with no columns, replaced by ContraPartMovBancTableModel in initTable.
        tblContraPartida.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblContraPartida);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 11.0;
        gridBagConstraints1.weighty = 11.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        pnlContraPartida.add(jScrollPane1, gridBagConstraints1);

        contatoTabbedPane2.addTab("Resumo", pnlContraPartida);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlGrupoDeBaixaFormas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlBaixaChequesTerceiros, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(pnlTransferenciaContaValor, gridBagConstraints1);

        chcMovConciliacaoBancaria.setText("Movimento gerado por Concilia\u00e7\u00e3o Banc\u00e1ria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(chcMovConciliacaoBancaria, gridBagConstraints1);

        contatoTabbedPane2.addTab("Outros", contatoPanel2);

        // Placeholder four-column model, replaced by LancamentoTableModel in initTable.
        tblLancamentos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLancamentos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        contatoPanel3.add(jScrollPane2, gridBagConstraints1);

        chcNaoContabilizar.setText("N\u00e3o Contabilizar movimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 20, 0, 0);
        contatoPanel3.add(chcNaoContabilizar, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlCentroResultContFin, gridBagConstraints1);

        contatoTabbedPane2.addTab("Lan\u00e7amentos", contatoPanel3);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Both tables start with empty lists and are read-only. They are filled only through addRows
     * in currentObjectToScreen, preencherContraPartida and updateMovimento.
     */
    private void initTable() {
        tblContraPartida.setModel(new ContraPartMovBancTableModel(new ArrayList()));
        tblContraPartida.setColumnModel(new ContraPartMovBancColumnModel());
        tblContraPartida.setReadOnly();

        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * Runs only when the combo is enabled and has a selection. A disabled combo, as for
     * settlement-generated movements in editAction, or a null selection, does not regenerate the
     * counter-entries.
     */
    private void cmbModeloLancamentoBancarioItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbModeloLancamentoBancarioItemStateChanged
        if (cmbModeloLancamentoBancario.isEnabled()) {
            if (cmbModeloLancamentoBancario.getSelectedItem() != null) {
                findContas();
            }
        }
    }//GEN-LAST:event_cmbModeloLancamentoBancarioItemStateChanged

    private void txtDataLancamentoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataLancamentoFocusLost
        focusDataLancamento();
    }//GEN-LAST:event_txtDataLancamentoFocusLost

    private void txtDataCompensacaoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataCompensacaoFocusLost
        focusDataCompensacao();
    }//GEN-LAST:event_txtDataCompensacaoFocusLost

    /**
     * Fills every widget from currentObject; it does nothing when there is no current object.
     */
    @Override
    public void currentObjectToScreen() {
        if (!(currentObject == null)) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataLancamento.setCurrentDate(vo.getDataLancamento());
            txtDataCompensacao.setCurrentDate(vo.getDataCompensacao());
            // debCred 0 selects Devedor and 1 selects Credor. Any other value, or null, leaves the
            // radio group as it was. Selecting a radio fires itemStateChanged, so the model list
            // is reloaded before the entity's model is selected below.
            if (vo.getDebCred() != null && vo.getDebCred().equals((short) 0)) {
                rdbDevedor.setSelected(true);
            } else if (vo.getDebCred() != null && vo.getDebCred().equals((short) 1)) {
                rdbCredor.setSelected(true);
            }
            txtValor.setDouble(vo.getValor());
            pnlContaValor.setCurrentObject(vo.getContaValor());
            //inicia o pnlContaValor
            pnlContaValor.currentObjectToScreen();
            // When the saved model is not in the current combo list, it is appended to the combo's
            // DefaultComboBoxModel and selected again, so an old or filtered-out model still
            // shows.
            getCmbModeloLancamentoBancario().setSelectedItem(vo.getModeloLancamentoBancario());
            if (getCmbModeloLancamentoBancario().getSelectedItem() == null) {
                DefaultComboBoxModel df = (DefaultComboBoxModel) getCmbModeloLancamentoBancario().getModel();
                df.addElement(vo.getModeloLancamentoBancario());
                getCmbModeloLancamentoBancario().setSelectedItem(vo.getModeloLancamentoBancario());
            }
            // The saved final history text is applied after the standard history, so the text
            // stored on the movement is the one set last.
            defaultHistoricoPadraoFrame1.setHistorico(vo.getHistoricoPadrao(), true);
            defaultHistoricoPadraoFrame1.setHistoricoFinal(vo.getHistorico());
            // The navigable editor and the summary table both get the entity's counter-entry
            // collection; first() positions the editor on its first item.
            pnlContra.setList(vo.getContraPartMovimentoBancario());
            pnlContra.first();
            tblContraPartida.addRows(vo.getContraPartMovimentoBancario(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // Lançamentos entries are shown only when the movement has both an integration record
            // and a batch; otherwise the table keeps whatever rows it had.
            if (vo.getIntegracaoMovBancarioMovimento() != null) {
                loteContabil = vo.getIntegracaoMovBancarioMovimento().getLoteContabil();
                if (loteContabil != null) {
                    tblLancamentos.addRows(loteContabil.getLancamentos(), false);
                }
            }
            chequeTerceiros = vo.getChequeTerceiros();

            pnlGrupoDeBaixaFormas.setAndShowCurrentObject(vo.getGrupoDeBaixaFormas());
            pnlBaixaChequesTerceiros.setAndShowCurrentObject(vo.getBaixaChequeTerceiros());
            pnlTransferenciaContaValor.setAndShowCurrentObject(vo.getTransferenciaValor());
            chcNaoContabilizar.setSelectedFlag(vo.getNaoContabilizarMov());
            chcMovConciliacaoBancaria.setSelectedFlag(vo.getMovimentoConciliacao());
            pnlCentroResultContFin.setAndShowCurrentObject(vo.getCentroResultadoContFin());

        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Builds a brand-new MovimentoBancario from the widgets and makes it currentObject. Values
     * with no widget (dataAtualizacao, loteContabil, chequeTerceiros) come from the fields set by
     * currentObjectToScreen.
     */
    @Override
    public void screenToCurrentObject() {
        MovimentoBancario vo = new MovimentoBancario();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataLancamento(txtDataLancamento.getCurrentDate());
        vo.setDataCompensacao(txtDataCompensacao.getCurrentDate());
        // With neither radio selected, debCred stays unset, and isValidBeforeSave rejects it.
        if (rdbDevedor.isSelected()) {
            vo.setDebCred((short) 0);
        } else if (rdbCredor.isSelected()) {
            vo.setDebCred((short) 1);
        }
        vo.setValor(txtValor.getDouble());
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setModeloLancamentoBancario(getModeloLancBancario());
        vo.setHistoricoPadrao(defaultHistoricoPadraoFrame1.getHistorico());
        vo.setHistorico(defaultHistoricoPadraoFrame1.getHistoricoFinal());
        // Counter-entries are taken from pnlContra, linked back to this new entity and filtered by
        // getContraPartidas.
        vo.setContraPartMovimentoBancario(getContraPartidas(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        if (vo.getIntegracaoMovBancarioMovimento() != null) {
            vo.getIntegracaoMovBancarioMovimento().setLoteContabil(loteContabil);
        }

        vo.setChequeTerceiros(chequeTerceiros);

        vo.setGrupoDeBaixaFormas((GrupoDeBaixaFormas) pnlGrupoDeBaixaFormas.getCurrentObject());
        vo.setBaixaChequeTerceiros((BaixaChequeTerceiros) pnlBaixaChequesTerceiros.getCurrentObject());
        vo.setTransferenciaValor((TransferenciaContaValor) pnlTransferenciaContaValor.getCurrentObject());
        vo.setNaoContabilizarMov(chcNaoContabilizar.isSelectedFlag());
        vo.setMovimentoConciliacao(chcMovConciliacaoBancaria.isSelectedFlag());
        vo.setCentroResultadoContFin((CentroResultadoContFin) pnlCentroResultContFin.getCurrentObject());
        // The owning company follows the chosen cost-result centre. Without a centre, the company
        // shown in the header field is used.
        if (ToolMethods.isNull(vo.getCentroResultadoContFin())) {
            vo.setEmpresa(txtEmpresa.getEmpresa());
        } else {
            vo.setEmpresa(vo.getCentroResultadoContFin().getEmpresa());
        }

        currentObject = vo;
    }

    /**
     * Prepares pnlContra's items for saving against vo. Each item is pointed at vo. Its management
     * accounting entry, if any, gets the item's debit/credit side, and vo's launch date as both
     * registration and expected date. Only items with a positive value are returned.
     */
    private List getContraPartidas(MovimentoBancario vo) {
        List r = new ArrayList();
        for (Object o : pnlContra.getList()) {
            ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) o;
            c.setMovimentoBancario(vo);
            if (c.getLancamentoCtbGerencial() != null) {
                c.getLancamentoCtbGerencial().setDebCred(c.getDebCred());
                c.getLancamentoCtbGerencial().setDataCadastro(vo.getDataLancamento());
                c.getLancamentoCtbGerencial().setDataPrevista(vo.getDataLancamento());
                // Histories are cut to their first 500 characters; for example, a 620-character
                // history keeps characters 0 to 499.
                if (c.getLancamentoCtbGerencial().getHistorico().length() > 500) {
                    c.getLancamentoCtbGerencial().setHistorico(c.getLancamentoCtbGerencial().getHistorico().substring(0, 500));
                }
            }
            // Items with a zero or negative value are dropped. When all of them are, the list is
            // empty and isValidBeforeSave reports the counter-entry as required, if that check
            // applies.
            if (c.getValor() > 0) {
                r.add(c);
            }
        }
        return r;
    }

    /**
     * Besides the base clearing, it resets the values that only live in fields, the history panel
     * and pnlContra's list, so none of them leaks into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        loteContabil = null;
        defaultHistoricoPadraoFrame1.clearHistorico();
        pnlContra.clearScreen();
        pnlContra.getList().clear();
        historicoPadrao = null;
        // Clearing the group deselects the chosen radio, which fires itemStateChanged and reloads
        // the model list.
        contatoButtonGroup1.clearSelection();
        loteContabil = null;
        chequeTerceiros = null;
    }

    /**
     * Reloads the model combo for the selected side and then selects again the model that was
     * chosen before. Credor loads CREDITO models; Devedor, or no selection, loads DEBITO models.
     */
    private void carregarModelos() {
        ModeloLancBancario mod = (ModeloLancBancario) cmbModeloLancamentoBancario.getSelectedItem();
        ServiceModeloLancBancarioImpl service = (ServiceModeloLancBancarioImpl) getBean(ServiceModeloLancBancarioImpl.class);
        Collection lista = null;
        try {
            EnumConstModeloLancamentoBancario tipo = EnumConstModeloLancamentoBancario.AMBOS;
            if (rdbCredor.isSelected()) {
                tipo = EnumConstModeloLancamentoBancario.CREDITO;
            } else {
                tipo = EnumConstModeloLancamentoBancario.DEBITO;
            }
            lista = service.getModelosLancBancario(tipo);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Lancamento Financeiro." + e.getMessage());
        }
        // An empty or null result leaves the current combo list in place and only shows an info
        // message.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
            getCmbModeloLancamentoBancario().setModel(model);
        } else {
            DialogsHelper.showInfo("Nenhum modelo encontrando com os dados informados.");
        }
        cmbModeloLancamentoBancario.setSelectedItem(mod);
    }

    /**
     * Checks currentObject in a fixed order and stops at the first failure, showing a message and,
     * for most checks, focusing the matching widget. It returns false when there is no current
     * object.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataLancamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Lancamento \u00e9 Obrigat\u00f3rio!");
            txtDataLancamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCompensacao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Compensa\u00e7\u00e3o \u00e9 Obrigat\u00f3rio!");
            txtDataCompensacao.requestFocus();
            return false;
        }
        // Equal dates pass. A launch on the 10th with compensation on the 9th fails, because the
        // launch date is after the compensation date.
        retValue = !vo.getDataLancamento().after(vo.getDataCompensacao());
        if (!retValue) {
            ContatoDialogsHelper.showError(" Data de Compensa\u00e7\u00e3o deve ser maior ou igual que Data de Lancamento!");
            lblDataCompensacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDebCred());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione se o Lancamento \u00e9 Credor ou Devedor!");
            rdbCredor.requestFocus();
            return false;
        }
        // The value is read from the widget rather than from vo; zero or negative is refused.
        retValue = txtValor.getDouble() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Valor \u00e9 Obrigat\u00f3rio!");
            txtValor.requestFocus();
            return false;
        }
        // Model, tolerance, counter-entries and their histories are required only when the
        // movement has neither a settlement group nor a transfer.
        if (vo.getGrupoDeBaixaFormas() == null 
                && vo.getTransferenciaValor() == null) {
            retValue = TextValidation.validateRequired(vo.getModeloLancamentoBancario());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Modelo Lan\u00e7amento Banc\u00e1rio \u00e9 Obrigat\u00f3rio!");
                cmbModeloLancamentoBancario.requestFocus();
                return false;
            }

            // The tolerance comes from the financial options. Any exception from the utility is
            // shown with its own message and blocks the save.
            Double valorTolerancia = getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro();
            try {
                new UtilityMovimentoFinanceiro().validarToleranciaMovimentoFinanceiro(vo, valorTolerancia);
            } catch (Exception e) {
                DialogsHelper.showError(e.getMessage());
                return false;
            }

            retValue = !vo.getContraPartMovimentoBancario().isEmpty();
            if (!retValue) {
                ContatoDialogsHelper.showError("Contra Partida \u00e9 Obrigat\u00f3rio! Informe o Valor da Contra-Partida!");
                getCmbModeloLancamentoBancario().requestFocus();
                return false;
            }
            // Fails while any counter-entry history still has replaceable tokens left (see
            // validarHistoricoContraPart).
            retValue = validarHistoricoContraPart(vo.getContraPartMovimentoBancario());
            if (!retValue) {
                DialogsHelper.showError("Informe o complemento do Hist\u00f3rico Padronizado nas Contra Partidas.");
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getContaValor());
        if (!retValue) {
            ContatoDialogsHelper.showError("Selecione uma conta!");
            pnlContaValor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o hist\u00f3rico do Lan\u00e7amento!");
            defaultHistoricoPadraoFrame1.requestFocusHistorico();
            return false;
        }

        // When the management options require a cost centre, every counter-entry that has a
        // management accounting entry must have one. Counter-entries without such an entry are not
        // checked.
        for (Object o : vo.getContraPartMovimentoBancario()) {
            ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) o;
            if ((c.getLancamentoCtbGerencial() != null) && (getOpcoesGerenciais() != null) && (isEquals(getOpcoesGerenciais().getLancarCentroCusto(), EnumConstantsMentorSimNao.SIM.getValue()))) {
                if (c.getLancamentoCtbGerencial().getCentroCusto() == null) {
                    DialogsHelper.showError("Informe Centro de Custo para todos os Lan\u00e7amentos Gerenciais das Contra Partidas!");
                    return false;
                }
            }
        }

        return retValue;
    }

    /**
     * Runs only when isAllowAction() is true. It regenerates the counter-entries from the screen
     * and refreshes pnlContra's navigation buttons. A chosen model also sets the no-accounting
     * flag and, when the model has exactly one item, that item's standard history. Any exception
     * is logged and shown as one generic error.
     */
    public void findContas() {
        try {
            if (isAllowAction()) {
                ModeloLancBancario modelo = (ModeloLancBancario) getCmbModeloLancamentoBancario().getSelectedItem();
                preencherContraPartida(txtDataLancamento.getCurrentDate());
                pnlContra.getContatoToolbarItens1().manageItemNavigationButtons();
                if (modelo != null) {
                    chcNaoContabilizar.setSelectedFlag(modelo.getNaoContabilizarMov());
                    if ((modelo.getItemModeloLancBancario() != null) && (modelo.getItemModeloLancBancario().size() == 1)) {
                        ItemModeloLancBancario item = (ItemModeloLancBancario) (modelo.getItemModeloLancBancario()).get(0);

                        defaultHistoricoPadraoFrame1.setHistorico(item.getHistoricoPadrao(), true);
                    }

                }
            }
        } catch (Exception e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao buscar os Modelos de Lancamentos Financeiros");
        }
    }

    /**
     * Rebuilds currentObject from the widgets, lets the movement utility generate counter-entries
     * on it using the financial tolerance, then loads the result into pnlContra and the summary
     * table. Exceptions go to the caller; findContas catches them.
     */
    public void preencherContraPartida(Date data) throws ExceptionService, Exception {
        screenToCurrentObject();
        MovimentoBancario pre = (MovimentoBancario) currentObject;

        Double valorTolerancia = getOpcaoFinanceira().getToleranciaValorMovimentoFinanceiro();
        CoreUtilityFactory.getUtilityMovimentoFinanceiro().gerarContraPartidasMovimentoFinanceiro(pre,valorTolerancia);

        pnlContra.setList(pre.getContraPartMovimentoBancario());
        pnlContra.first();
        tblContraPartida.addRows(pre.getContraPartMovimentoBancario(), false);
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoBancarioDAO();
    }

    /**
     * Overwrites the compensation date with the launch date every time the launch field loses
     * focus, including when it becomes empty.
     */
    private void focusDataLancamento() {
        txtDataCompensacao.setCurrentDate(txtDataLancamento.getCurrentDate());
    }

    /**
     * Warns only when both dates are set and the launch date is later. Focus goes to the label,
     * and the value is left as it is.
     */
    private void focusDataCompensacao() {
        if (txtDataLancamento.getCurrentDate() != null && txtDataCompensacao.getCurrentDate() != null
                && txtDataLancamento.getCurrentDate().after(txtDataCompensacao.getCurrentDate())) {
            ContatoDialogsHelper.showError(" Data de Compensa\u00e7\u00e3o deve ser maior ou igual que Data de Lancamento!");
            lblDataCompensacao.requestFocus();
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataLancamento.requestFocus();
    }

    public HistoricoPadrao getHistoricoPadrao() {
        return historicoPadrao;
    }

    public Double getValor() {
        return txtValor.getDouble();
    }

    public ModeloLancBancario getModeloLancBancario() {
        return (ModeloLancBancario) cmbModeloLancamentoBancario.getSelectedItem();
    }

    /**
     * Refills the summary table from pnlContra's current list after its items change.
     */
    public void updateMovimento() {
        tblContraPartida.addRows(pnlContra.getList(), false);

    }

    public ContatoComboBox getCmbModeloLancamentoBancario() {
        return cmbModeloLancamentoBancario;

    }

    public void setCmbModeloLancamentoBancario(ContatoComboBox cmbModeloLancamentoBancario) {

        this.cmbModeloLancamentoBancario = cmbModeloLancamentoBancario;

    }

    /**
     * Returns false as soon as one history still contains a token that ToolString.getReplaceTokens
     * finds; an empty list returns true.
     */
    private boolean validarHistoricoContraPart(List<ContraPartMovimentoBancario> contraPartMovimentoBancario) {
        for (Object o : contraPartMovimentoBancario) {
            ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) o;
            if (ToolString.getReplaceTokens(vo.getHistorico()).size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * When a contábil company is set, the movement's company equals that company, and its
     * getLancMovimentoBancario() is 0, the movement and the selected cost-result centre go to the
     * movement service's salvarMovimentoBancario, whose result becomes currentObject. Every other
     * case uses the base save. Nothing happens without a current object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (this.currentObject != null) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            // Empresa contabil que lanca o movimento bancario: salva pelo servico do movimento
            if (this.getEmpresaContabil() != null && vo.getEmpresa().equals(this.getEmpresaContabil().getEmpresa())
                    && (this.getEmpresaContabil().getLancMovimentoBancario().shortValue() == 0)) {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("movimentoBancario", vo);
                request.setAttribute("centroResultadoContFin", pnlCentroResultContFin.getCurrentObject());
                this.currentObject = (MovimentoBancario) ServiceFactory.getMovimentoBancarioService().execute(request, "salvarMovimentoBancario");
            } else {
                super.confirmAction();
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Checks run in order: a transfer link, then a settlement group, then the reconciliation
        // flag. The first match throws ExceptionService with its message, and only a movement with
        // none of them reaches the base delete.
        if (this.currentObject != null) {
            MovimentoBancario vo = (MovimentoBancario) currentObject;
            if (vo.getTransferenciaValor() != null) {
                throw new ExceptionService("Movimento gerado por transferencia entre contas de valor.");
            } else if (vo.getGrupoDeBaixaFormas() != null) {
                throw new ExceptionService("Movimento gerado por baixas de t\u00edtulos.");
            } else if (isEquals(vo.getMovimentoConciliacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
                throw new ExceptionService("N\u00e3o \u00e9 poss\u00edvel excluir este Movimento Financeiro, pois ele foi gerado por uma Concilia\u00e7\u00e3o Banc\u00e1ria.");
            } else {
                super.deleteAction();
            }
        }
    }

    /**
     * New records start with today's date in both fields and both radios enabled, since editAction
     * disables them. The cost-result centre is editable unless the financial option forbids it,
     * and it is pre-filled with the company's default accounting centre.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataCompensacao.setCurrentDate(new Date());
        txtDataLancamento.setCurrentDate(new Date());
        rdbCredor.setEnabled(true);
        rdbDevedor.setEnabled(true);
        pnlContaValor.setReadWrite();
        pnlContaValor.manageStateComponents();
        if (isEquals(getOpcaoFinanceira().getPermEditarCenResultMovFin(), EnumConstantsMentorSimNao.NAO.getValue())) {
            pnlCentroResultContFin.setEnabled(false);
        } else {
            pnlCentroResultContFin.setEnabled(true);
        }
        pnlCentroResultContFin.setAndShowCurrentObject(StaticObjects.getOpcoesContabeisEmp().getCentroResultadoContFin());
    }

    /**
     * Throws for movements created by reconciliation. Settlement-generated movements get date,
     * value, model, account and summary disabled. The transfer and cheque checks run for every
     * movement that passed the reconciliation check. The debit/credit side can never change during
     * an edit.
     */
    @Override
    public void editAction() throws ExceptionService {
        MovimentoBancario vo = (MovimentoBancario) currentObject;
        if (isEquals(vo.getMovimentoConciliacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
            throw new UnsupportedOperationException("N\u00e3o \u00e9 possivel alterar este Movimento Financeiro, pois ele foi gerado por uma Concilia\u00e7\u00e3o Banc\u00e1ria.");
        } else
            if (vo.getGrupoDeBaixaFormas() != null) {
                DialogsHelper.showInfo("Movimento Financeiro gerado a partir de uma Baixa de T\u00edtulos. Altere apenas alguns dados.");
                txtDataLancamento.setEnabled(false);
                txtValor.setEnabled(false);
                cmbModeloLancamentoBancario.setEnabled(false);
                pnlContaValor.setEnabled(false);
                pnlContraPartida.setEnabled(false);
            }
            if (vo.getTransferenciaValor() != null) {
                DialogsHelper.showInfo("Movimento Financeiro gerado a partir de uma Transfer\u00eancia de valores. Altere apenas alguns dados.");
                // For transfer-generated movements, components are disabled through
                // ContatoManageComponents and only the compensation date is enabled again.
                ContatoManageComponents.manageComponentsState(this, 0, false, 4);
                txtDataCompensacao.setEnabled(true);
            }
            // A linked third-party cheque is checked through the bordero service. If its latest
            // bordero link carries a bordero, editing is refused.
            if (vo.getChequeTerceiros() != null) {
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("chequeTerceiros", vo.getChequeTerceiros());
                BorderoChequeTerceirosMovBancario bord = (BorderoChequeTerceirosMovBancario) ServiceFactory.getServiceBorderoChequesTerceiros().execute(cq, "findUltimoBorderoChequeTerceiros");
                if (bord.getBorderoChequeTerceiros() != null) {
                    throw new UnsupportedOperationException("N\u00e3o \u00e9 possivel alterar este Movimento Financeiro, pois ele foi gerado por um Bordero Cheque Terceiros.");
                }
            }
        rdbCredor.setEnabled(false);
        rdbDevedor.setEnabled(false);
        // The cost-result centre is locked only when the option forbids editing; otherwise its
        // state is left as it is.
        if (isEquals(getOpcaoFinanceira().getPermEditarCenResultMovFin(), EnumConstantsMentorSimNao.NAO.getValue())) {
            pnlCentroResultContFin.setEnabled(false);
        }
    }

    /**
     * Once pnlContra holds at least one counter-entry, the account-value finder is read-only, so
     * the account cannot change under entries generated for it; with an empty or null list it is
     * editable again.
     */
    void bloquearInstFinanceira() {
        if ((pnlContra.getList() != null)
                && (pnlContra.getList().size() > 0)) {
            pnlContaValor.setReadOnly();
            pnlContaValor.manageStateComponents();
        } else {
            pnlContaValor.setReadWrite();
            pnlContaValor.manageStateComponents();
        }

    }

    /**
     * Opens the shared report frame with an individual and a listing report. Both report files are
     * looked up under reports/financas/movimentofinanceiro in the working directory.
     */
    @Override
    public void print() throws ExceptionService {
        String path = System.getProperty("user.dir");
        path += (File.separator + "reports" + File.separator + "financas" + File.separator + "movimentofinanceiro" + File.separator);

        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame(path + "INDIVIDUAL_MOVIMENTACAO_BANCARIA.jasper"));
        relatorio.putPanel("Listagem", new RelatorioListagemFrame(path + "LISTAGEM_MOVIMENTO_BANCARIO.jasper"));
        relatorio.setVisible(true);

    }

    /**
     * The integration link is cleared on toClone itself before cloning, so the copy does not carry
     * the accounting batch. The clone then loses its transfer link, and the copy is returned with
     * no clone restrictions.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        MovimentoBancario vo = (MovimentoBancario) toClone;
        vo.setIntegracaoMovBancarioMovimento(null);
        List restrictionsToClone = new LinkedList<>();
        vo = (MovimentoBancario) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        vo.setTransferenciaValor(null);
        return vo;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only the account-value finder is handled. A null account, or one whose active flag is null
     * or NAO, shows an error and clears the finder.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlContaValor)) {
            ContaValores conta = (ContaValores) pnlContaValor.getCurrentObject();
            if ((conta == null) || (conta.getAtivo() == null) || (isEquals(conta.getAtivo(), EnumConstantsMentorSimNao.NAO.getValue()))) {
                DialogsHelper.showError("Conta Valor Inativa ou n\u00e3o foi informada!");
                pnlContaValor.clear();
            }
        }
    }

    /**
     * Option ids 1 and 2 here must match the ids tested in processOption.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Bordero"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Concilia\u00e7\u00e3o Banc\u00e1ria"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarBordero();
        } else if (option.getIdOption() == 2) {
            pesquisarConciliacaoBancaria();
        }
    }

    /**
     * Runs only when getCurrentState() returns 0. It loads, as the navigable list, the credit and
     * debit movements linked to each chosen bordero, skipping null sides. An empty or cancelled
     * search gives an empty list.
     */
    private void pesquisarBordero() {
        if (this.getCurrentState() == 0) {
            List<BorderoChequesTerceiros> borderos = FinderFrame.find(DAOFactory.getInstance().getBorderoChequeTerceirosDAO());
            List<MovimentoBancario> movimentos = new ArrayList<>();
            if ((borderos != null) && (!borderos.isEmpty())) {
                for (BorderoChequesTerceiros b : borderos) {
                    List<BorderoChequeTerceirosMovBancario> bor = b.getChequesTerceirosMovBancarios();
                    for (BorderoChequeTerceirosMovBancario b1 : bor) {
                        MovimentoBancario credito = b1.getMovimentoBancarioCredito();
                        MovimentoBancario debito = b1.getMovimentoBancarioDebito();
                        if (credito != null) {
                            movimentos.add(credito);
                        }
                        if (debito != null) {
                            movimentos.add(debito);
                        }
                    }
                }
                setList(movimentos);
                first();
            } else {
                setList(new ArrayList<>());
                first();
            }
        } else {
            DialogsHelper.showError("O estado atual da tela n\u00e3o permite esse tipo de pesquisa!");
        }
    }

    /**
     * Same flow as pesquisarBordero, but walks reconciliation, then day, then item, and adds each
     * item's movement.
     */
    private void pesquisarConciliacaoBancaria() {
        if (this.getCurrentState() == 0) {
            List<ConciliacaoBancaria> conciliacaoBancaria = FinderFrame.find(CoreDAOFactory.getInstance().getDAOConciliacaoBancaria());
            List<MovimentoBancario> movimentos = new ArrayList<>();
            if ((conciliacaoBancaria != null) && (!conciliacaoBancaria.isEmpty())) {
                for (ConciliacaoBancaria b : conciliacaoBancaria) {
                    for (ConciliacaoBancariaDia b1 : b.getConciliacaoBancariaDia()) {
                        for (ItemConciliacaoMovimento i : b1.getItemConciliacaoMovimento()) {
                            movimentos.add(i.getMovimentoBancario());
                        }
                    }
                }
                setList(movimentos);
                first();
            } else {
                setList(new ArrayList<>());
                first();
            }
        } else {
            DialogsHelper.showError("O estado atual da tela n\u00e3o permite esse tipo de pesquisa!");
        }
    }

    /**
     * Radio buttons fire both DESELECTED and SELECTED events, so switching sides can run
     * carregarModelos twice; the second run sees the final selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(rdbCredor) || e.getSource().equals(rdbDevedor)) {
            carregarModelos();
        }
    }

    /**
     * When the financial option allows viewing movements of other companies, the finder runs
     * without its fixed restriction and the base search is skipped.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        if (getOpcaoFinanceira(false) != null && isEquals(getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp(), EnumConstantsMentorSimNao.SIM.getValue())) {
            setList(FinderFrame.findWithouFixedRest(getDAO()));
            return true;
        }

        return super.findAction();
    }

    /**
     * The caller's useClassFilter is replaced: false when the option allows other companies'
     * movements, true otherwise.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        if (getOpcaoFinanceira(false) != null && isEquals(getOpcaoFinanceira(false).getVisualizarSaldosMovFinancOutEmp(), EnumConstantsMentorSimNao.SIM.getValue())) {
            super.findFromPrimaryKey(key, false);
        } else {
            super.findFromPrimaryKey(key, true);
        }

    }
}
