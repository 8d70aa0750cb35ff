/*
 * Edits one chart-of-accounts record (PlanoConta) on a "Cadastro" tab and, on a "Saldos" tab,
 * lists that record's balances for a date range and the entries behind them. currentObjectToScreen
 * fills both tabs from the loaded record, and screenToCurrentObject builds a fresh PlanoConta from
 * the fields. Leaving the group field runs validarGrupo, validarConta and validarTipoConta, which
 * query the plan-of-accounts service and compose the code and reduced code. The fields pc and
 * sequencial carry results between these steps and into the saved object. afterShow must fill both
 * combo boxes first.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.ClassificacaoPlanoConta;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaContabilSped;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.DeleteException;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.PlanoContaSpedColumnModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.PlanoContaSpedTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.SaldoColunModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel.SaldoTableModel;
import mentor.gui.frame.contabilidadefinanceira.relatorios.ListagemPlanoContaContabilFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Panel for the framework's record screen: BasePanel supplies currentObject, save, delete and
 * clear, OptionMenuClass adds the three batch options, and ActionListener lets the instance itself
 * handle the add and remove buttons of the referenced-plan table.
 */
public class PlanoContaSaldoFrame extends BasePanel implements OptionMenuClass, ActionListener {

    private static final TLogger logger = TLogger.get(PlanoContaSaldoFrame.class);
    /**
     * Group record last found by validarGrupo, or null when that lookup failed or the field was
     * empty; the synthetic branch of validarTipoConta reads it to fill the identifier and
     * description of an existing group.
     */
    private PlanoConta pc;
    /**
     * Balance rows from the latest doQuerySaldos; it is null when the table model is first built
     * in initTblSaldos and is replaced on every search.
     */
    private List<SaldoContaContabil> saldos = null;
    /**
     * Stays null here and is only handed to the entries table model in initTblLancamento; fetched
     * entries go straight into that model instead.
     */
    private List lancamentos = null;
    /**
     * Created on first use by getMenuVerLancamento so the popup always holds the same item.
     */
    private ContatoMenuItem menuVerLancamento = null;
    private Date dataFinal;
    private Date dataInicial;
    /**
     * Sequence part of the account code: set from the service in validarTipoConta for analytic
     * accounts, copied from the record in currentObjectToScreen, reset by clearScreen and written
     * back by screenToCurrentObject.
     */
    private String sequencial;
    private ContatoButton btnAdicionarPCSpedContabil;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemoverPCSpedContabil;
    private ContatoButtonGroup btnTipoConta;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbClassificacaoPlanoConta;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane1;
    private ContatoLabel lblContaContabil;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDecricaoPlanoConta;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblGrupoConta;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNaturezaOperacao1;
    private ContatoLabel lblReduzida;
    private ContatoLabel lblReduzida1;
    private ContatoPanel pnlCadastroConta;
    private ContatoPanel pnlContaContabil;
    private ContatoPanel pnlContaContabilNova;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlNaturezaOperacao;
    private ContatoPanel pnlSaldoConta;
    private ContatoPanel pnlTipoConta;
    private ContatoPanel pnlTopo;
    private JPopupMenu popupMenuSaldo;
    private ContatoRadioButton rdbAnalitica;
    private ContatoRadioButton rdbSintetica;
    private ContatoTable tblLancamento;
    private ContatoTable tblPlanoContaSpedContabil;
    private ContatoTable tblSaldos;
    private ContatoMaskTextField txtCodigo;
    private ContatoMaskTextField txtCodigoSaldo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoSaldo;
    private ContatoTextField txtEmpresa;
    private ContatoMaskTextField txtGrupo;
    private ContatoTextField txtIdPlanoConta;
    private ContatoTextField txtNomeGrupoConta;
    private ContatoTextField txtReduzida;
    private ContatoMaskTextField txtReduzidaSaldo;

    /**
     * Builds the widgets, swaps in the real table models, then wires the popup and the two table
     * buttons.
     */
    public PlanoContaSaldoFrame() {
        initComponents();
        // These three calls must follow initComponents, which gives the tables placeholder
        // DefaultTableModels; later casts to LancamentoTableModel and StandardTableModel rely on
        // the replacements.
        initTblLancamento();
        initTblSaldos();
        initTblPlanoContaSped();
        // The lazily built menu item is attached once here, so the saldo popup has a single "Ver
        // Lancamentos" entry.
        popupMenuSaldo.add(getMenuVerLancamento());
        pnlSaldoConta.putClientProperty("ACCESS", -10);
        txtDataCadastro.setReadWrite();
        txtDescricao.setColuns(60);
        // The instance itself listens to both buttons; actionPerformed tells them apart by
        // comparing the event source with the add button.
        btnAdicionarPCSpedContabil.addActionListener(this);
        btnRemoverPCSpedContabil.addActionListener(this);
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">                        
    private void initComponents() {

        // Widget tree built by the form designer: the root holds a tabbed pane whose "Cadastro"
        // tab has company, account code, type, nature and referenced-plan panels, and whose
        // "Saldos" tab has the period filter, the read-only account fields and the two tables.
        btnTipoConta = new ContatoButtonGroup();
        popupMenuSaldo = new JPopupMenu();
        jTabbedPane1 = new JTabbedPane();
        pnlCadastroConta = new ContatoPanel();
        pnlTipoConta = new ContatoPanel();
        rdbSintetica = new ContatoRadioButton();
        rdbAnalitica = new ContatoRadioButton();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdPlanoConta = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        pnlContaContabilNova = new ContatoPanel();
        txtReduzida = new ContatoTextField();
        lblContaContabil = new ContatoLabel();
        lblReduzida = new ContatoLabel();
        txtCodigo = new ContatoMaskTextField();
        lblGrupoConta = new ContatoLabel();
        txtGrupo = new ContatoMaskTextField();
        txtNomeGrupoConta = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlNaturezaOperacao = new ContatoPanel();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao1 = new ContatoLabel();
        cmbClassificacaoPlanoConta = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPlanoContaSpedContabil = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarPCSpedContabil = new ContatoButton();
        btnRemoverPCSpedContabil = new ContatoButton();
        pnlSaldoConta = new ContatoPanel();
        pnlTopo = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        btnPesquisar = new ContatoButton();
        pnlContaContabil = new ContatoPanel();
        lblReduzida1 = new ContatoLabel();
        txtReduzidaSaldo = new ContatoMaskTextField();
        contatoLabel3 = new ContatoLabel();
        txtCodigoSaldo = new ContatoMaskTextField();
        lblDecricaoPlanoConta = new ContatoLabel();
        txtDescricaoSaldo = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblSaldos = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblLancamento = new ContatoTable();

        setLayout(new GridBagLayout());

        pnlTipoConta.setBorder(BorderFactory.createTitledBorder("Tipo de Conta"));
        pnlTipoConta.setMinimumSize(new Dimension(200, 60));
        pnlTipoConta.setPreferredSize(new Dimension(200, 60));

        rdbSintetica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnTipoConta.add(rdbSintetica);
        rdbSintetica.setText("Sintética");
        rdbSintetica.setToolTipText("Tipo de Conta: Sintética");
        rdbSintetica.putClientProperty("ACCESS", 2);
        // Both type radios share btnTipoConta, so choosing one deselects the other, and each
        // choice reruns validarConta to check or build the account code.
        rdbSintetica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoConta.add(rdbSintetica, gridBagConstraints);

        rdbAnalitica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnTipoConta.add(rdbAnalitica);
        rdbAnalitica.setText("Analítica");
        rdbAnalitica.setToolTipText("Tipo de Conta: Analítica");
        rdbAnalitica.putClientProperty("ACCESS", 2);
        rdbAnalitica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoConta.add(rdbAnalitica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastroConta.add(pnlTipoConta, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtIdPlanoConta.setToolTipText("Número Identificador do Registro");
        txtIdPlanoConta.setMinimumSize(new Dimension(70, 18));
        txtIdPlanoConta.setPreferredSize(new Dimension(70, 18));
        txtIdPlanoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdPlanoConta, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi realizado o Registro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi realizado o Registro");
        txtEmpresa.setMinimumSize(new Dimension(340, 18));
        txtEmpresa.setPreferredSize(new Dimension(340, 18));
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(chkAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCadastroConta.add(pnlEmpresa, gridBagConstraints);

        txtReduzida.setToolTipText("Reduzida");
        txtReduzida.setMinimumSize(new Dimension(90, 18));
        txtReduzida.setPreferredSize(new Dimension(65, 18));
        txtReduzida.putClientProperty("ACCESS", 0);
        // Reduced code field takes at most five characters through its document, and focus loss
        // zero-pads what was typed to that width.
        txtReduzida.setDocument(new mentor.gui.controller.FixedLengthDocument(5));
        txtReduzida.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtReduzidaFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(txtReduzida, gridBagConstraints);

        lblContaContabil.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(lblContaContabil, gridBagConstraints);

        lblReduzida.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(lblReduzida, gridBagConstraints);

        txtCodigo.setToolTipText("Conta Contábil");
        txtCodigo.setMinimumSize(new Dimension(110, 18));
        txtCodigo.setPreferredSize(new Dimension(110, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        // The code mask has ten digit slots; with literals excluded, a value such as "1230100007"
        // is shown as "1.2.3.01.00007" and getValue returns the ten digits without dots.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(txtCodigo, gridBagConstraints);

        lblGrupoConta.setText("Grupo Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabilNova.add(lblGrupoConta, gridBagConstraints);

        txtGrupo.setToolTipText("Informe o Grupo de Conta");
        txtGrupo.putClientProperty("ACCESS", 2);
        // Group mask holds five digits, so txtGrupo.getValue returns values like "12301", which
        // validarGrupo, isContaAnaliticaValida and verificarSintetica index character by
        // character.
        txtGrupo.setCompletaZerosDireita(true);
        txtGrupo.setQtdCaracteres(5);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtGrupo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the group field drives the whole code-building chain: group lookup, then type
        // validation, then focus moves to the description.
        txtGrupo.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtGrupoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabilNova.add(txtGrupo, gridBagConstraints);

        txtNomeGrupoConta.setToolTipText("Estatus do Grupo de Conta");
        txtNomeGrupoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabilNova.add(txtNomeGrupoConta, gridBagConstraints);

        lblDescricao.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlContaContabilNova.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Conta");
        txtDescricao.setMinimumSize(new Dimension(512, 18));
        txtDescricao.setPreferredSize(new Dimension(512, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new mentor.gui.controller.FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContaContabilNova.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastroConta.add(pnlContaContabilNova, gridBagConstraints);

        lblNaturezaOperacao.setText("Classificação (Obrigatório na ECD para contas com natureza de Resultado)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(lblNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao1.setText("Natureza de Operacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(lblNaturezaOperacao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(cmbClassificacaoPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastroConta.add(pnlNaturezaOperacao, gridBagConstraints);

        // Placeholder model only; initTblPlanoContaSped replaces it with the referenced-plan model
        // right after construction.
        tblPlanoContaSpedContabil.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][]{
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        jScrollPane3.setViewportView(tblPlanoContaSpedContabil);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        btnAdicionarPCSpedContabil.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarPCSpedContabil.setText("Adicionar");
        btnAdicionarPCSpedContabil.setMinimumSize(new Dimension(120, 20));
        btnAdicionarPCSpedContabil.setPreferredSize(new Dimension(120, 20));
        contatoPanel3.add(btnAdicionarPCSpedContabil, new GridBagConstraints());

        btnRemoverPCSpedContabil.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverPCSpedContabil.setText("Remover");
        btnRemoverPCSpedContabil.setMinimumSize(new Dimension(120, 20));
        btnRemoverPCSpedContabil.setPreferredSize(new Dimension(120, 20));
        contatoPanel3.add(btnRemoverPCSpedContabil, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane1.addTab("Plano Referencial Contábil", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCadastroConta.add(contatoTabbedPane1, gridBagConstraints);

        jTabbedPane1.addTab("Cadastro", pnlCadastroConta);

        pnlTopo.setBorder(BorderFactory.createEtchedBorder());

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataInicial, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        txtDataInicial.setMinimumSize(new Dimension(80, 18));
        txtDataInicial.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data Final");
        txtDataFinal.setMinimumSize(new Dimension(80, 18));
        txtDataFinal.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setToolTipText("Pressione para Pesquisar os Saldos");
        btnPesquisar.setFocusable(true);
        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        // Search button clears old entries and starts the balance query through
        // btnActionPerformedPesquisar.
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnActionPerformedPesquisar(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTopo.add(pnlDatas, gridBagConstraints);

        lblReduzida1.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlContaContabil.add(lblReduzida1, gridBagConstraints);

        txtReduzidaSaldo.setToolTipText("Plano de conta reduzida");
        txtReduzidaSaldo.setMinimumSize(new Dimension(90, 18));
        txtReduzidaSaldo.setPreferredSize(new Dimension(90, 18));
        txtReduzidaSaldo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabil.add(txtReduzidaSaldo, gridBagConstraints);

        contatoLabel3.setText("Codigo ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContaContabil.add(contatoLabel3, gridBagConstraints);

        txtCodigoSaldo.setToolTipText("Plano de Conta");
        txtCodigoSaldo.setMinimumSize(new Dimension(130, 18));
        txtCodigoSaldo.setPreferredSize(new Dimension(130, 18));
        txtCodigoSaldo.setEnabled(false);
        // Same ten-digit mask as txtCodigo, so the read-only code on the balances tab is displayed
        // in the same dotted form.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigoSaldo.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(txtCodigoSaldo, gridBagConstraints);

        lblDecricaoPlanoConta.setText("Plano de Contas Contabil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContaContabil.add(lblDecricaoPlanoConta, gridBagConstraints);

        txtDescricaoSaldo.setToolTipText("Descrição do Plano de Conta");
        txtDescricaoSaldo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaContabil.add(txtDescricaoSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTopo.add(pnlContaContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlSaldoConta.add(pnlTopo, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 100));
        jScrollPane1.setPreferredSize(new Dimension(452, 100));
        jScrollPane1.setViewportView(tblSaldos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlSaldoConta.add(jScrollPane1, gridBagConstraints);

        // Empty placeholder; initTblLancamento installs a LancamentoTableModel, which
        // btnActionPerformedPesquisar and verLancamentos cast to.
        tblLancamento.setModel(new javax.swing.table.DefaultTableModel(
            new Object[][]{},
            new String[]{}));
        jScrollPane2.setViewportView(tblLancamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSaldoConta.add(jScrollPane2, gridBagConstraints);

        jTabbedPane1.addTab("Saldos", pnlSaldoConta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jTabbedPane1, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Loads operation natures first and plan classifications second into their combos; an empty
     * list or a service error raises FrameDependenceException, so a failure in the first block
     * leaves the second combo unloaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // When no natures exist, the exception carries a link to NaturezaOperacaoFrame so the
            // user can register one.
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaOperacaoPC());
            if ((l == null) || (l.isEmpty())) {
                throw new FrameDependenceException(
                        LinkClass.newInstance(NaturezaOperacaoFrame.class).setTexto(
                        "Não foram encontrados Natureza de operação cadastrados."));
            } else {
                // Combo items are the entities themselves, which is why currentObjectToScreen can
                // select by the record's entity and screenToCurrentObject can cast the selection
                // back.
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(l.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operacao da Conta." + ex.getMessage());
        }

        try {
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoPlanoConta());
            if ((l == null) || (l.isEmpty())) {
                throw new FrameDependenceException("Não foram encontradas Classificações de Plano de Contas cadastrados. Entre em contato com o suporte técnico!");
            } else {
                cmbClassificacaoPlanoConta.setModel(new DefaultComboBoxModel(l.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Classificação do Plano de Contas." + ex.getMessage());
        }
    }

    /**
     * Runs the type check only when a type is chosen and the group text, trimmed, is longer than
     * three characters; if validarTipoConta reports false, the type choice is cleared.
     */
    public void validarConta() {
        if ((rdbAnalitica.isSelected() || rdbSintetica.isSelected()) && ((txtGrupo.getText() != null) && (txtGrupo.getText().trim().length() > 3))) {
            if (!this.validarTipoConta()) {
                btnTipoConta.clearSelection();
            }
        }
    }

    /**
     * Asks the plan-of-accounts service whether dependent accounts exist for the current record;
     * true from the service means dependents exist, so this returns false and deleteAction
     * refuses.
     */
    private Boolean isValidDelete() throws ExceptionService {
        PlanoConta vo = (PlanoConta) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("plano", vo);
        return !((Boolean) ServiceFactory.getServicePlanoConta().execute(request, "exiteContasDependentes"));
    }

    /**
     * Choosing analytic re-validates the group against that type, which may fill the code or clear
     * the choice.
     */
    private void rdbAnaliticaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbAnaliticaActionPerformed
        this.validarConta();
    }//GEN-LAST:event_rdbAnaliticaActionPerformed

    private void rdbSinteticaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbSinteticaActionPerformed
        this.validarConta();
    }//GEN-LAST:event_rdbSinteticaActionPerformed

    /**
     * Routes to the same search handler as the Pesquisar button.
     */
    private void txtDataFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtDataFinalActionPerformed
        btnActionPerformedPesquisar(evt);
    }//GEN-LAST:event_txtDataFinalActionPerformed

    /**
     * Shows the saldo popup on release when the platform marks that event as the popup trigger.
     */
    private void tblSaldosMouseReleased(MouseEvent evt) {//GEN-FIRST:event_tblSaldosMouseReleased
        if (evt.isPopupTrigger()) {
            popupMenuSaldo.show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }//GEN-LAST:event_tblSaldosMouseReleased

    /**
     * Shows the popup without checking the trigger itself; the listener in initTblSaldos calls
     * this only when isPopupTrigger is true.
     */
    private void tblSaldosMousePressed(MouseEvent evt) {//GEN-FIRST:event_tblSaldosMousePressed
        popupMenuSaldo.show(evt.getComponent(), evt.getX(), evt.getY());
    }//GEN-LAST:event_tblSaldosMousePressed

    /**
     * The L key is the shortcut named in the popup item "Ver Lancamentos [L]"; with no row
     * selected it reports an error instead.
     */
    private void tblSaldosKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tblSaldosKeyReleased
        try {
            if (evt.getKeyCode() == KeyEvent.VK_L) {
                int selectedRow = tblSaldos.getSelectedRow();
                // The selected row's object is read here but verLancamentos queries by account and
                // the date fields, not by this row.
                if (selectedRow > -1) {
                    StandardTableModel m = (StandardTableModel) tblSaldos.getModel();
                    SaldoContaContabil s = (SaldoContaContabil) m.getObject(selectedRow);
                    this.verLancamentos();
                } else {
                    ContatoDialogsHelper.showError("Selecione um Saldo!");
                }
            }
        } catch (Exception e) {
            logger.error(e.getClass(), e);
        }
    }//GEN-LAST:event_tblSaldosKeyReleased

    /**
     * Clears the entries table before searching so entries from an earlier period are not mixed
     * with new balances.
     */
    private void btnActionPerformedPesquisar(ActionEvent evt) {
        ((LancamentoTableModel) this.tblLancamento.getModel()).clear();
        // Validation and the query run inside ThreadExecuteWithWait; the query starts only when
        // validarPesquisa passes.
        ExecuteWithWait t = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (validarPesquisa()) {
                    doQuerySaldos();
                }
            }
        };
        ThreadExecuteWithWait.execute(t);
    }

    /**
     * Pads the reduced code to five characters with the same completaZeros call and flag used in
     * screenToCurrentObject.
     */
    private void txtReduzidaFocusLost(FocusEvent evt) {
        txtReduzida.setText(ToolString.completaZeros(txtReduzida.getText(), 5, true));
    }

    /**
     * Order matters: validarGrupo pads the group and sets pc before validarConta uses the group
     * value and pc.
     */
    private void txtGrupoFocusLost(FocusEvent evt) {
        this.validarGrupo();
        this.validarConta();
        txtDescricao.requestFocus();
    }

    /**
     * Requires both dates, a start not after the end, and a loaded PlanoConta; equal dates pass
     * through the compareTo check. Each failure shows a message and returns false.
     */
    public boolean validarPesquisa() {
        Date dataIn = txtDataInicial.getCurrentDate();
        Date dataFim = txtDataFinal.getCurrentDate();
        if ((dataFim == null) || (dataIn == null)) {
            ContatoDialogsHelper.showError("Informe o período de Datas.");
            return false;
        } else if ((dataIn.before(dataFim)) || (dataFim.compareTo(dataIn) == 0)) {
            if ((currentObject == null) || (!(currentObject instanceof PlanoConta))) {
                ContatoDialogsHelper.showError("Antes é preciso carregar o Plano de Contas que deseja visualizar os Lançamentos na aba Cadastro.");
                return false;
            }
        } else {
            ContatoDialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            return false;
        }
        return true;
    }

    /**
     * Copies a loaded PlanoConta into both tabs; it needs a non-null identifier and a code of at
     * least five characters, since it calls toString and substring(0, 5) on them.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            PlanoConta pc = (PlanoConta) this.currentObject;

            this.txtIdPlanoConta.setText(pc.getIdentificador().toString());
            this.txtCodigo.setValue(pc.getCodigo());
            // The first five digits of the code are the group, e.g. "1230100007" gives group
            // "12301".
            this.txtGrupo.setValue(pc.getCodigo().substring(0, 5));

            // Called for its side effect: a successful lookup writes the group's description into
            // txtNomeGrupoConta; the boolean result is ignored.
            this.validaGrupoBD(ToolString.completaZeros(pc.getCodigo().substring(0, 5), 10));
            // With no marca neither radio is changed; otherwise HelperPlanoConta decides synthetic
            // first, then analytic.
            if (pc.getMarca() != null) {
                if (((HelperPlanoConta) Context.get(HelperPlanoConta.class)).isSintetica(pc)) {
                    rdbSintetica.setSelected(true);
                } else if (((HelperPlanoConta) Context.get(HelperPlanoConta.class)).isAnalitica(pc)) {
                    rdbAnalitica.setSelected(true);
                }
            }
            this.txtReduzida.setText(pc.getReduzida());

            this.txtDescricao.setText(pc.getDescricao());
            if (pc.getEmpresa() != null) {
                this.txtEmpresa.setText(pc.getEmpresa().getPessoa().getNome());
            }
            this.txtDataCadastro.setCurrentDate(pc.getDataCadastro());
            this.cmbNaturezaOperacao.setSelectedItem(pc.getNaturezaOperacaoPC());

            this.pcAbaSaldoToScreen(pc);

            // Keeping the stored sequence lets screenToCurrentObject save the record without
            // asking the service for a new one.
            sequencial = pc.getSeq();

            // Referenced-plan rows come from the record, and getPlanoContaContabilSped hands them
            // back on save.
            tblPlanoContaSpedContabil.addRows(pc.getPlanoContaContabilSped(), false);
            this.cmbClassificacaoPlanoConta.setSelectedItem(pc.getClassificacaoPlanoConta());
            this.chkAtivo.setSelectedFlag(pc.getAtivo());

        }
    }

    /**
     * Always builds a new PlanoConta and assigns it to currentObject, so fields not copied here
     * are not carried from the loaded record except the company of an existing one.
     */
    @Override
    public void screenToCurrentObject() {
        PlanoConta pc = new PlanoConta();

        // A filled identifier means an existing record, so the company is taken from the current
        // object, which must then be a PlanoConta; new records get the logged-in company.
        if ((this.txtIdPlanoConta.getText() != null) && (this.txtIdPlanoConta.getText().trim().length() > 0)) {
            pc.setIdentificador(new Long(this.txtIdPlanoConta.getText()));
            pc.setEmpresa(((PlanoConta) currentObject).getEmpresa());
        } else {
            pc.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Registration date is parsed from the field text by DateUtil.strToDate.
        pc.setDataCadastro(DateUtil.strToDate(this.txtDataCadastro.getText()));
        pc.setCodigo((this.txtCodigo.getValue() != null) ? this.txtCodigo.getValue().toString() : null);
        // With neither radio selected marca is left unset, which isValidBeforeSave rejects through
        // its own radio check.
        if (rdbSintetica.isSelected()) {
            pc.setMarca(EnumConstSinteticoAnalitico.SINTETICO.getValueInt());
        } else if (this.rdbAnalitica.isSelected()) {
            pc.setMarca(EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        }
        // Reduced code is padded exactly as on focus loss, so a value typed without leaving the
        // field is stored the same way.
        if (this.txtReduzida.getText() != null) {
            pc.setReduzida(ToolString.completaZeros(this.txtReduzida.getText(), 5, true));
        }
        pc.setDescricao(this.txtDescricao.getText());
        pc.setNaturezaOperacaoPC((NaturezaOperacaPC) this.cmbNaturezaOperacao.getSelectedItem());
        pc.setSeq(sequencial);
        // Each referenced-plan row gets this new object as its parent before the list is stored on
        // it.
        pc.setPlanoContaContabilSped(this.getPlanoContaContabilSped(pc));
        pc.setClassificacaoPlanoConta((ClassificacaoPlanoConta) this.cmbClassificacaoPlanoConta.getSelectedItem());
        pc.setAtivo(this.chkAtivo.isSelectedFlag());
        this.currentObject = pc;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPlanoConta();
    }

    /**
     * Pads the group, then looks it up with the "findByGrupo" service call; success shows its
     * description and keeps it in pc, failure clears name, code and reduced code and sets pc to
     * null.
     */
    protected boolean validarGrupo() {
        // The group value must not be null here, because toString is called on it.
        char[] grupoArray = txtGrupo.getValue().toString().toCharArray();

        // An empty value resets the field and fails without a message.
        if (grupoArray.length < 1) {
            txtGrupo.setValue(Constants.EMPTY);
            return false;
        } else {
            if ((txtGrupo.getValue().toString() != null) && (txtGrupo.getValue().toString().trim().length() > 0)) {
                // The stored group is replaced by its padded form before the lookup, so later
                // reads of txtGrupo see the five-character value.
                txtGrupo.setValue(ToolString.completaZeros(txtGrupo.getValue().toString(), 5));
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("grupo", txtGrupo.getValue().toString());
                    PlanoConta pc = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(request, "findByGrupo");
                    txtNomeGrupoConta.setText(pc.getDescricao());
                    txtNomeGrupoConta.setToolTipText(pc.getDescricao());
                    this.pc = pc;
                    return true;
                } catch (ExceptionService e) {
                    txtNomeGrupoConta.setText(Constants.EMPTY);
                    txtCodigo.setValue(Constants.EMPTY);
                    txtReduzida.setText(Constants.EMPTY);
                    logger.error(e.getClass(), e);
                    this.pc = null;
                    return false;
                }
            } else {
                // Reached for a value that is blank after trim: the user is told to enter a group
                // and pc is cleared.
                txtGrupo.selectAll();
                txtNomeGrupoConta.setText(Constants.EMPTY);
                txtGrupo.setValue(Constants.EMPTY);
                ContatoDialogsHelper.showError("Informe o grupo de conta.");
                txtNomeGrupoConta.requestFocus();
                this.pc = null;
                return false;
            }
        }
    }

    /**
     * Acts on the selected type; analytic builds the code from group plus the next sequence,
     * synthetic ensures the group is new and its parent exists. Only synthetic failures return
     * false; analytic failures clear the selection here and still return true.
     */
    protected boolean validarTipoConta() {
        int tpConta = -1;
        if (rdbAnalitica.isSelected()) {
            tpConta = 1;
            // An analytic account needs a five-digit group with nonzero leading levels and every
            // level registered, e.g. "12301" needs groups "1", "12", "123" and "12301".
            if (this.isContaAnaliticaValida(txtGrupo.getValue().toString()) && this.isPlanoContaValidoInBD(txtGrupo.getValue().toString(), tpConta)) {
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("grupo", txtGrupo.getValue().toString());
                    // The service returns the next free sequence for the group and it is kept in
                    // the field for saving.
                    String sequencial = (String) ServiceFactory.getServicePlanoConta().execute(request, "findNextSequencial");
                    this.sequencial = sequencial;

                    if (sequencial != null) {
                        // A sequence below 99999 is appended to the group, e.g. group "12301" and
                        // sequence "00007" give "1230100007"; at 99999 or above the screen is
                        // cleared instead. A null sequence leaves the code unchanged.
                        if (Integer.parseInt(sequencial) < 99999) {
                            this.txtCodigo.setValue(txtGrupo.getValue().toString() + sequencial);

                        } else {
                            ContatoDialogsHelper.showError("Ultima conta Analitica cadastrada");
                            this.clearScreen();
                        }
                    }
                } catch (ExceptionService e) {
                    ContatoDialogsHelper.showError("Erro ao recuperar sequencial");
                    logger.error(e.getClass(), e);
                }
            } else {
                ContatoDialogsHelper.showError("Impossível criar conta analítica neste grupo!");
                btnTipoConta.clearSelection();
                this.txtReduzida.setText(Constants.EMPTY);
            }
        } else if (rdbSintetica.isSelected()) {
            tpConta = 0;
            // For synthetic accounts a group that already resolves is rejected, so the same group
            // is not registered twice.
            if (this.validaGrupoBD(txtGrupo.getValue().toString())) {
                ContatoDialogsHelper.showError("Grupo já cadastrado");
                txtGrupo.setValue(Constants.EMPTY);
                txtNomeGrupoConta.setText(Constants.EMPTY);
                return false;
            }
            // The parent level must exist; verificarSintetica derives it from the dot-free group.
            if (this.verificarSintetica(this.tirarPonto(txtGrupo.getValue().toString())) == false) {
                ContatoDialogsHelper.showError("Grupo de Conta anterior não cadastrado");
                this.txtGrupo.setValue(Constants.EMPTY);
                txtGrupo.requestFocus();
                return false;
            } else if ((this.txtNomeGrupoConta.getText() == null) && (ContatoDialogsHelper.showQuestion("A conta já existe, deseja altera-la?") != JOptionPane.YES_OPTION)) {
                this.clearScreen();
            } else {
                // Synthetic codes are the group passed through completaZeros to ten characters,
                // with reduced code "00000"; group and reduced fields are then disabled.
                this.txtCodigo.setValue(ToolString.completaZeros(txtGrupo.getValue().toString(), 10));
                this.txtReduzida.setText("00000");
                txtReduzida.setEnabled(false);
                txtGrupo.setEnabled(false);
                // pc is the record validarGrupo found; when present its identifier and description
                // are copied so the existing group can be edited.
                if (this.pc != null) {
                    this.txtIdPlanoConta.setText(this.pc.getIdentificador().toString());
                    this.txtDescricao.setText(this.pc.getDescricao());
                }
            }

        }

        return true;
    }

    /**
     * Checks the registered prefixes of a group in order and stops at the first missing one; each
     * prefix goes through completaZeros to ten characters before lookup.
     */
    protected boolean isPlanoContaValidoInBD(String grupo, int tipoConta) {
        boolean grupoValido = false;

        // For "12301" this checks "1", then "12", then "123"; the group needs at least five
        // characters for the substring calls when tipoConta is 1.
        grupoValido = this.validaGrupoBD(ToolString.completaZeros(grupo.substring(0, 1), 10));
        if (!grupoValido) {
            return false;
        }

        grupoValido = this.validaGrupoBD(ToolString.completaZeros(grupo.substring(0, 2), 10));
        if (!grupoValido) {
            return false;
        }

        grupoValido = this.validaGrupoBD(ToolString.completaZeros(grupo.substring(0, 3), 10));
        if (!grupoValido) {
            return false;
        }

        // The full five-digit group is checked only for type 1; validarTipoConta passes 1 from its
        // analytic branch.
        if (tipoConta == 1) {
            grupoValido = this.validaGrupoBD(ToolString.completaZeros(grupo.substring(0, 5), 10));
        }

        return grupoValido;
    }

    /**
     * Accepts a group of at least five characters whose first three digits are nonzero and whose
     * last two are not both zero, e.g. "12301" passes and "12300" or "10301" fail.
     */
    protected boolean isContaAnaliticaValida(String grupo) {
        char[] grupoArray = grupo.toCharArray();
        if (grupoArray.length < 5) {
            return false;
        } else if (grupoArray[0] == '0') {
            return false;
        } else if (grupoArray[1] == '0') {
            return false;
        } else if (grupoArray[2] == '0') {
            return false;
        } else if ((grupoArray[3] == '0') && (grupoArray[4] == '0')) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true when "findByGrupo" resolves the group and shows its description; an
     * ExceptionService from the service is logged and yields false.
     */
    protected boolean validaGrupoBD(String grupo) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("grupo", grupo);
            PlanoConta pc = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(request, "findByGrupo");
            // This side effect is why calling it for parent levels in verificarSintetica and
            // isPlanoContaValidoInBD also changes the displayed group name.
            this.txtNomeGrupoConta.setText(pc.getDescricao());
            return true;
        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
            return false;
        }
    }

    public String tirarPonto(String account) {
        char[] grupo = account.toCharArray();

        String teste = "";
        for (int i = 0; i < grupo.length; i++) {
            if (grupo[i] != '.') {
                teste += grupo[i];
            }
        }

        return teste;
    }

    /**
     * Finds the parent of a five-digit group and checks it exists; a top-level group needs no
     * parent, and a zero first digit is refused. The input needs at least five characters.
     */
    public boolean verificarSintetica(String grupo) {
        char[] grupoArray = grupo.toCharArray();
        String teste = "";

        if (grupoArray != null) {
            // teste grows one digit per level descended, so it holds the parent prefix when a
            // lookup is made.
            teste += grupoArray[0];
            if (grupoArray[0] == '0') {
                return false;
            } else if ((grupoArray[1] == '0') && (grupoArray[2] == '0') && (grupoArray[3] == '0') && (grupoArray[4] == '0')) {
                return true;
            } else if (((grupoArray[2] == '0') && (grupoArray[1] != '0')) && ((grupoArray[3] == '0') && (grupoArray[4] == '0'))) {
                return this.validaGrupoBD(ToolString.completaZeros(teste, 5));
            } else {
                teste += grupoArray[1];
                // A group like "12300" has parent "12".
                if (((grupoArray[3] == '0') && (grupoArray[4] == '0')) && (grupoArray[1] != '0')) {
                    return this.validaGrupoBD(ToolString.completaZeros(teste, 5));
                } else {
                    teste += grupoArray[2];
                    // A group like "12301" has parent "123"; when the second or third digit is
                    // zero here, as in "10300", no branch matches.
                    if ((grupoArray[1] != '0') && (grupoArray[2] != '0')) {
                        return this.validaGrupoBD(ToolString.completaZeros(teste, 5));
                    }
                }
            }
        }

        // Falls through to false for groups that fit none of the level patterns above.
        return false;
    }

    /**
     * Checks the values on currentObject in a fixed order and stops at the first failure, focusing
     * the matching field; the type is read from the radios, not from the object.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PlanoConta vo;
        vo = (PlanoConta) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = rdbAnalitica.isSelected() || rdbSintetica.isSelected();
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Conta é Obrigatorio!", "Erro!");
            rdbSintetica.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCadastro());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Cadastro é Obrigatório!");
            txtDataCadastro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getReduzida());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Reduzida é Obrigatório!");
            txtReduzida.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // The code is reported as the group field, since the code is built from the group in
        // validarTipoConta.
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Grupo de Conta é Obrigatório!");
            txtGrupo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNaturezaOperacaoPC());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Natureza de Operação é Obrigatório!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        return ((PlanoConta) currentObject).getIdentificador();
    }

    /**
     * Deletion proceeds only when isValidDelete finds no dependent accounts; otherwise
     * DeleteException is thrown to the caller.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        if (isValidDelete()) {
            super.deleteAction();
        } else {
            throw new DeleteException();
        }
    }

    /**
     * Installs the balance model and columns, single selection, and the mouse and key listeners
     * that open entries for the selected balance.
     */
    public void initTblSaldos() {
        tblSaldos.setModel(new SaldoTableModel(saldos));
        tblSaldos.setColumnModel(new SaldoColunModel());
        tblSaldos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Both press and release are checked because platforms differ in which event is the popup
        // trigger.
        tblSaldos.addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    tblSaldosMousePressed(evt);
                }
            }

            public void mouseReleased(final MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    tblSaldosMouseReleased(evt);
                }
            }
        });
        tblSaldos.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                tblSaldosKeyReleased(evt);
            }
        });
    }

    /**
     * Queries balances for the loaded account, passing its code as both the start and end of the
     * account range, the two dates, and the logged company's group id, then shows the rows.
     */
    public void doQuerySaldos() {
        ServiceSaldoContaImpl serviceSaldoConta = (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);
        // The four enum arguments fix the return type, balance type, account level and ordering of
        // the query.
        saldos = serviceSaldoConta.findSaldosConta(null, null, ((PlanoConta) currentObject).getCodigo(), ((PlanoConta) currentObject).getCodigo(), txtDataInicial.getCurrentDate(),
                txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador(), EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        tblSaldos.addRows(saldos, false);
        // An empty result still replaces the table rows before the message is shown.
        if (saldos.isEmpty()) {
            ContatoDialogsHelper.showInfo("Nenhum resultado encontrado.");
        }
    }

    /**
     * Fetches entries for the loaded account and the current date fields in a wait thread and
     * appends them to the entries table; a row must be selected, though its content is not sent.
     */
    private void verLancamentos() throws ExceptionService {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    int selectedRow = tblSaldos.getSelectedRow();
                    if (selectedRow > -1) {
                        CoreRequestContext request = new CoreRequestContext();
                        // The request carries the whole current object plus the dates read from
                        // the fields at run time, so edits to the dates after the balance search
                        // are used.
                        request.setAttribute("pc", currentObject);
                        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                        List lancamentos = (List) ServiceFactory.getLancamentoService().execute(request, "findLancamentoSaldo");
                        if (lancamentos.size() > 0) {
                            LancamentoTableModel model2 = (LancamentoTableModel) tblLancamento.getModel();
                            // Rows are added to what the table already holds;
                            // btnActionPerformedPesquisar is what empties it.
                            model2.addRows(lancamentos);
                        } else {
                            ContatoDialogsHelper.showInfo("Nenhum Lançamento encontrado.");
                        }
                    } else {
                        ContatoDialogsHelper.showInfo("Selecione um Saldo!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Não foi possível pesquisar os Lançamentos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Runs the base clearing first, then resets type, date, balance-tab fields, company name and
     * sequence.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        btnTipoConta.clearSelection();
        // A cleared screen starts with today's date as registration date.
        txtDataCadastro.setCurrentDate(new Date());
        clearPcAbaSaldo();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        sequencial = null;
    }

    /**
     * Builds the popup item once; its action calls verLancamentos and only logs a service error.
     */
    private ContatoMenuItem getMenuVerLancamento() {
        if (menuVerLancamento == null) {
            menuVerLancamento = new ContatoMenuItem();

            menuVerLancamento.setText("Ver Lancamentos [L]");
            menuVerLancamento.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        verLancamentos();
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage(), ex);
                        ex.printStackTrace();
                    }
                }
            });
        }
        return menuVerLancamento;
    }

    /**
     * Opens the shared report frame with an individual report and a chart-of-accounts listing.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemPlanoContaContabilFrame());
        relatorio.setVisible(true);
    }

    /**
     * Uses a LancamentoTableModel whose cells can never be edited, with single-row selection.
     */
    public void initTblLancamento() {
        tblLancamento.setModel(new LancamentoTableModel(lancamentos) {

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Three batch options; their ids 1 to 3 must stay in step with processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Setar Natureza de Operação das Contas"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Setar Classificação das Contas"));
        aux.add(OptionMenu.newInstance().setIdOption(3).setTexto("Atualizar data de cadastro"));
        return aux;
    }

    private List getNaturezasOperacaoPC() throws ExceptionService {
        return (List) Service.simpleFindAll(DAOFactory.getInstance().getDAONaturezaOperacaoPC());

    }

    /**
     * Dispatches by option id; any other id does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            setarNaturezaPcContas();
        } else if (option.getIdOption() == 2) {
            setarClassificacaoContas();
        } else if (option.getIdOption() == 3) {
            atualizarDataCadastro();
        }
    }

    /**
     * Asks for a code prefix and a nature, then asks the service to set that nature on matching
     * accounts; a blank prefix or no choice does nothing.
     */
    private void setarNaturezaPcContas() {

        try {
            String cod = DialogsHelper.showInputDialog("Informe os dígitos inicias da conta", "");
            // The nature list is loaded while building this dialog, so a load error lands in the
            // outer catch, before any update.
            NaturezaOperacaPC selecionado = (NaturezaOperacaPC) DialogsHelper.showInputDialog("Selecione a natureza de operação", "Natureza de Operação", getNaturezasOperacaoPC().toArray());
            // The inner catch covers only the update call, giving a different message from a load
            // failure.
            if (cod != null && cod.trim().length() > 0 && selecionado != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("codigo", cod);
                    r.setAttribute("naturezaOP", selecionado);
                    ServiceFactory.getServicePlanoConta().execute(r, "atualizarNatOPContas");
                    DialogsHelper.showInfo("A natureza de operação das contas foi atualizado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao atualizar as naturezas de operação das contas.");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação do Plano de Contas.");
        }

    }

    /**
     * Cloning is refused for this screen by always throwing.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Operação não permitida.");
    }

    /**
     * Asks for a base date and a new date and has the service update registration dates;
     * cancelling either dialog returns without a call.
     */
    private void atualizarDataCadastro() {
        try {
            Date d = DialogsHelper.showInputDate("Informe a partir de qual data será alterado");
            Date d1 = DialogsHelper.showInputDate("Informe para qual data será alterado");
            if (d == null || d1 == null) {
                return;
            }

            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("dataBase", d);
            c.setAttribute("dataAlt", d1);
            ServiceFactory.getServicePlanoConta().execute(c, "atualizarDataCadastroPC");

            DialogsHelper.showInfo("Os planos de conta foram atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar a data de cadastro.");
        }

    }

    /**
     * Mirrors reduced code, code and description onto the read-only fields of the balances tab;
     * null does nothing.
     */
    private void pcAbaSaldoToScreen(PlanoConta pc) {
        if (pc != null) {
            this.txtReduzidaSaldo.setText(pc.getReduzida());
            this.txtCodigoSaldo.setText(pc.getCodigo());
            this.txtDescricaoSaldo.setText(pc.getDescricao());
        }
    }

    private void clearPcAbaSaldo() {
        txtReduzidaSaldo.clear();
        txtCodigoSaldo.clear();
        txtDescricaoSaldo.clear();
    }

    /**
     * Replaces the placeholder model with the referenced-plan model and makes the table editable.
     */
    private void initTblPlanoContaSped() {
        tblPlanoContaSpedContabil.setModel(new PlanoContaSpedTableModel(null));
        tblPlanoContaSpedContabil.setColumnModel(new PlanoContaSpedColumnModel());
        tblPlanoContaSpedContabil.setReadWrite();
    }

    /**
     * Sets this object as parent on every row, then returns the table's rows as the list to store.
     */
    private List<PlanoContaContabilSped> getPlanoContaContabilSped(PlanoConta vo) {
        for (Object o : tblPlanoContaSpedContabil.getObjects()) {
            PlanoContaContabilSped p = (PlanoContaContabilSped) o;
            p.setPlanoConta(vo);
        }
        return tblPlanoContaSpedContabil.getObjects();
    }

    /**
     * Any source other than the add button removes the selected rows.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarPCSpedContabil)) {
            this.adicionarPlanoContaSped();
        } else {
            this.removerPlanoContaSped();
        }
    }

    private void removerPlanoContaSped() {
        tblPlanoContaSpedContabil.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Opens a finder over referenced plans filtered to the analytic marca, then adds the picks
     * that pass the duplicate and date checks.
     */
    private void adicionarPlanoContaSped() {
        List lista = FinderFrame.find(DAOFactory.getInstance().getPlanoContaSpedDAO(), Arrays.asList(new BaseFilter("marca", EnumConstantsCriteria.EQUAL,
                (short) EnumConstSinteticoAnalitico.ANALITICO.getValue())));

        addPlanoContaSpedToTable(lista);
    }

    /**
     * Skips a pick equal to an existing row or whose validity dates clash with one; the skip flag
     * is reset per pick while flag remembers any skip for one final message.
     */
    private void addPlanoContaSpedToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblPlanoContaSpedContabil.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            PlanoContaSped planoNew = (PlanoContaSped) obj;

            // Picks are compared only with rows already in the model, because lista is added after
            // the loop.
            for (Object o : model.getObjects()) {
                PlanoContaContabilSped gc = (PlanoContaContabilSped) o;
                if (gc.getPlanoContaSped().equals(planoNew)) {
                    achou = true;
                    flag = true;
                    break;
                } else if (!this.validarDatasPlanoContasSped(planoNew, gc.getPlanoContaSped())) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                PlanoContaContabilSped vo = new PlanoContaContabilSped();
                vo.setPlanoContaSped(planoNew);
                lista.add(vo);
            }
            achou = false;
        }
        // All accepted picks are added in one call after the loop.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Planos de Contas Referenciais não puderam ser adicionados pois já existem na tabela ou por as datas de validades estarem iguais!");
        }
    }

    /**
     * Returns false (clash) when both plans have no dates at all, or have the same start and
     * either both no end or the same end; every other pairing returns true.
     */
    private boolean validarDatasPlanoContasSped(PlanoContaSped planoNew, PlanoContaSped planoOld) {
        if (planoNew.getDataInicioValidade() == null && planoOld.getDataInicioValidade() == null
                && planoNew.getDataFimValidade() == null && planoOld.getDataFimValidade() == null) {
            return false;
        } else if (planoOld.getDataInicioValidade() != null && planoNew.getDataInicioValidade() != null
                && planoOld.getDataInicioValidade().equals(planoNew.getDataInicioValidade())) {
            // Example: equal starts with old end null and new end set returns true, so the new
            // plan is allowed.
            if ((planoOld.getDataFimValidade() == null && planoNew.getDataFimValidade() == null)
                    || (planoOld.getDataFimValidade() != null && planoNew.getDataFimValidade() != null
                    && planoOld.getDataFimValidade().equals(planoNew.getDataFimValidade()))) {
                return false;
            }

            return true;
        }
        return true;
    }

    /**
     * Same flow as setarNaturezaPcContas but for the classification; load errors go to the outer
     * catch, update errors to the inner.
     */
    private void setarClassificacaoContas() {

        try {
            String cod = DialogsHelper.showInputDialog("Informe os dígitos inicias da conta", "");
            ClassificacaoPlanoConta selecionado = (ClassificacaoPlanoConta) DialogsHelper.showInputDialog("Selecione a natureza de operação", "Classificação", getClassificacaoPC().toArray());
            if (cod != null && cod.trim().length() > 0 && selecionado != null) {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("codigo", cod);
                    r.setAttribute("classificacao", selecionado);
                    ServiceFactory.getServicePlanoConta().execute(r, "atualizarClassificacaoContas");
                    DialogsHelper.showInfo("A classificação das contas foi atualizado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao atualizar as classificações das contas.");
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações do Plano de Contas.");
        }
    }

    private List getClassificacaoPC() throws ExceptionService {
        return (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOClassificacaoPlanoConta());

    }

    /**
     * A new record starts marked active.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }

}
