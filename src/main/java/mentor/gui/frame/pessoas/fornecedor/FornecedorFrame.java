/*
 * Swing panel for creating and editing a supplier record (Fornecedor) in four tabs: the linked
 * person, the supplier's own data, its billing/purchase units and its technical sheets. Data goes
 * from entity to screen in currentObjectToScreen and back in screenToCurrentObject, which builds a
 * fresh Fornecedor from the widgets each time. The person's account record and the update
 * timestamp are kept in fields between those two calls because no widget holds them. afterShow
 * must run first to fill the lookup combos, and it stops the frame when no active category or
 * payment condition exists. Picking a person through the search button also replaces the unit list
 * with one default unit for that person.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoFornecedor;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.FichaTecFornecedor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValorFichaTecFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.fornecedor.HelperFornecedor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.impl.fornecedor.ValidFornecedor;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

@SuppressWarnings({"rawtypes", "unchecked"})
public class FornecedorFrame extends BasePanel implements New, Edit, AfterShow, OptionMenuClass {

    // Update timestamp read in currentObjectToScreen and written back unchanged in
    // screenToCurrentObject, since no widget shows it; clearScreen resets it to null for new
    // records.
    private Timestamp dataAtualizacao;
    // UM is the tipoCondEntrada value that the payment-condition combo is filtered on in the
    // constructor.
    private static final short ZERO = (short) 0;
    private static final short UM = (short) 1;


    // Nested person editor shown inside the Pessoa tab's scroll pane; it is created in the
    // constructor after initComponents, and its current object becomes the supplier's Pessoa on
    // save.
    private PessoaFrame pnlPessoa;
    // The person's ledger accounts record (its liability account is the supplier's, which the
    // postings of its notes credit); the person panel builds a new person without it.
    private GeracaoContaPessoa contasPessoa;
    // Lookup for the liability ledger account; it is built inside initComponents, and its value is
    // copied into contasPessoa when the screen is read back.
    private PlanoContaSearchFrame pnlPlanoContaPassivo;
    // Technical-sheet editor added as the fourth tab by the constructor, which binds it to
    // FichaTecFornecedor and ValorFichaTecFornecedor through property names.
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;

    private ContatoButton btnGerarUnidade;
    private ContatoButton btnPesquisarPessoa;
    // Drives the supplier's tipoEpp flag.
    private ContatoCheckBox chcSimplesNacional;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaFornecedor;
    private MentorComboBox cmbClassificacaoFornecedor;
    private ContatoComboBox cmbClassificacaoPessoa;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblClassificacaoFornecedor;
    private ContatoLabel lblClassificacaoPessoa;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlFornecedor;
    private ContatoPanel pnlPessoas;
    // List editor of billing/purchase units; the constructor hands it this frame through
    // setPnlFornecedor.
    private UnidadeFatFornFrame pnlUnidadesFaturamento;
    // Comércio maps to tipo 0 and Indústria to tipo 1; the two share contatoButtonGroup1, so at
    // most one is selected.
    private ContatoRadioButton rdbComercio;
    private ContatoRadioButton rdbIndustria;
    private ContatoScrollPane scroolPessoa;
    private JTabbedPane tagPageFornecedor;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtObservacao;

    // Loads a person and its account record onto the screen. contasPessoa is set first, so the
    // liability field shows the account of p, or is emptied when p or its account record is null.
    // A null p also clears the person panel.
    public void preencherPessoa(Pessoa p) {
        contasPessoa = p != null ? p.getContasPessoa() : null;
        pnlPlanoContaPassivo.setAndShowCurrentObject(contasPessoa != null ? contasPessoa.getPlanoContaPassivo() : null);
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();

        } else {
            clearPessoa();
        }

    }

    // Clears only the person panel; contasPessoa and the liability account field are left as they
    // are, so callers that need them reset do it themselves.
    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    //<editor-fold defaultstate="collapsed" desc="Clone">
    @Override
    protected Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }
    //</editor-fold>

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        return super.cloneObject(toClone);
    }


    // Replaces the whole unit list with a single default unit that HelperFornecedor builds for p.
    // The unit is stamped with the category selected right now, so any units listed before are
    // dropped. The Ativo box is also ticked. A null p changes nothing.
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p != null) {
            UnidadeFatFornecedor vo = getBean(HelperFornecedor.class).criarUnidadeFatPadrao(p);
            vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem());
            List aux = new ArrayList();
            aux.add(vo);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            chkAtivo.setSelected(true);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Init Components">
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        tagPageFornecedor = new JTabbedPane();
        pnlPessoas = new ContatoPanel();
        btnPesquisarPessoa = new ContatoButton();
        scroolPessoa = new ContatoScrollPane();
        pnlFornecedor = new ContatoPanel();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        rdbComercio = new ContatoRadioButton();
        rdbIndustria = new ContatoRadioButton();
        chcSimplesNacional = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbCategoriaFornecedor = new ContatoComboBox();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbOpcaoContPrevidencia = new ContatoComboBox();
        lblClassificacaoFornecedor = new ContatoLabel();
        cmbClassificacaoFornecedor = new MentorComboBox();
        chkAtivo = new ContatoCheckBox();
        lblClassificacaoPessoa = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        pnlUnidadesFaturamento = new UnidadeFatFornFrame();
        btnGerarUnidade = new ContatoButton();

        setLayout(new BorderLayout());

        // Minimum, preferred and maximum height are all 1200, so the tab pane keeps that height at
        // any width.
        tagPageFornecedor.setMaximumSize(new Dimension(32767, 1200));
        tagPageFornecedor.setMinimumSize(new Dimension(323, 1200));
        tagPageFornecedor.setPreferredSize(new Dimension(506, 1200));

        // The icon is loaded from the classpath; getResource returns null if the image is absent,
        // and the ImageIcon constructor would then fail.
        btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPessoas.add(scroolPessoa, gridBagConstraints);

        tagPageFornecedor.addTab("Pessoa", pnlPessoas);

        lblObservacao.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblObservacao, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Fornecedor");
        txtObservacao.setMinimumSize(new Dimension(300, 18));
        txtObservacao.setPreferredSize(new Dimension(300, 18));
        // FixedLengthDocument(80) limits the notes field to 80 characters.
        txtObservacao.setDocument(new FixedLengthDocument(80));
        txtObservacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtObservacao, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Fornecedor"));
        contatoPanel2.setMinimumSize(new Dimension(250, 70));
        contatoPanel2.setPreferredSize(new Dimension(250, 70));

        // Without a default selection, a new record leaves both buttons off and the saved tipo
        // stays null.
        contatoButtonGroup1.add(rdbComercio);
        rdbComercio.setText("Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbComercio, gridBagConstraints);

        contatoButtonGroup1.add(rdbIndustria);
        rdbIndustria.setText("Indústria/Atacadista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel2.add(rdbIndustria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlFornecedor.add(contatoPanel2, gridBagConstraints);

        chcSimplesNacional.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chcSimplesNacional.setText("Simples Nacional");
        chcSimplesNacional.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlFornecedor.add(chcSimplesNacional, gridBagConstraints);

        contatoLabel1.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCategoriaFornecedor, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Fornecedor");
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlFornecedor.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFornecedor.add(txtEmpresa, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel2.setText("Opção Contribuição Previdenciaria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel2, gridBagConstraints);


        cmbOpcaoContPrevidencia.setMinimumSize(new Dimension(450, 25));
        cmbOpcaoContPrevidencia.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbOpcaoContPrevidencia, gridBagConstraints);
        
        lblClassificacaoFornecedor.setText("Classificação do Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblClassificacaoFornecedor, gridBagConstraints);
        
        cmbClassificacaoFornecedor.setMinimumSize(new Dimension(280, 25));
        cmbClassificacaoFornecedor.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbClassificacaoFornecedor, gridBagConstraints);
        
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(chkAtivo, gridBagConstraints);
        
        lblClassificacaoPessoa.setText("Classificação Pessoa/Fornecedor/Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblClassificacaoPessoa, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbClassificacaoPessoa, gridBagConstraints);

        // The account lookup is created here, not with the other widgets at the top, and its
        // caption is set through its custom text component.
        pnlPlanoContaPassivo = new PlanoContaSearchFrame();
        pnlPlanoContaPassivo.getTxtCustom().setText("Conta Contábil do Fornecedor (Passivo)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFornecedor.add(pnlPlanoContaPassivo, gridBagConstraints);
        
        tagPageFornecedor.addTab("DadosFornecedor", pnlFornecedor);

        // The units panel is held at 1700 pixels tall so its list and detail area get that much
        // height inside the tab.
        pnlUnidadesFaturamento.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1700));
        pnlUnidadesFaturamento.setMinimumSize(new Dimension(417, 1700));
        pnlUnidadesFaturamento.setPreferredSize(new Dimension(417, 1700));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlUnidadesFaturamento, gridBagConstraints);

        // The button regenerates the default unit from the person currently shown in the person
        // panel.
        btnGerarUnidade.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarUnidade.setText("Gerar unidade");
        btnGerarUnidade.setMinimumSize(new Dimension(140, 20));
        btnGerarUnidade.setPreferredSize(new Dimension(140, 20));
        btnGerarUnidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarUnidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(btnGerarUnidade, gridBagConstraints);

        tagPageFornecedor.addTab("Unidade Faturamento/Compra", contatoPanel1);

        // PAGE_START places the tab pane at the top of the BorderLayout, where it takes its
        // preferred height.
        add(tagPageFornecedor, BorderLayout.PAGE_START);
    }//</editor-fold>

    // Routes to the no-argument criarUnidadeFaturamentoPadrao, which validates the person panel
    // first.
    private void btnGerarUnidadeActionPerformed(ActionEvent evt) {
        criarUnidadeFaturamentoPadrao();
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // Calls findPessoa with a null id; the lookup and its own dialog are handled by
        // PessoaUtilities.
        findPessoa(null);
    }
    private static TLogger logger = TLogger.get(FornecedorFrame.class);

    /**
     * Creates new form FornecedorFrame
     */
    public FornecedorFrame() {
        // initComponents must run first because every later line uses its widgets. The radio texts
        // set there are replaced here with longer captions.
        initComponents();
        rdbComercio.setText("Comércio ou equiparado à Comércio");
        rdbIndustria.setText("Industria ou Equiparado à Industria");
        btnPesquisarPessoa.setReadWriteDontUpdate();
        // The person panel is only built now, so preencherPessoa, clearPessoa and the other
        // members that use it need the constructor to have finished.
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        // Payment conditions are limited to those whose tipoCondEntrada equals 1 and are sorted by
        // nome; the combo is only filled later by updateComboBox in afterShow.
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), Arrays.asList(new BaseFilter("tipoCondEntrada", EnumConstantsCriteria.EQUAL, UM)), Arrays.asList(new BaseOrder("nome")));
        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // The string arguments are property names on the sheet and value entities, so renaming
        // those properties means changing these calls too.
        pnlFichaTecnica.configFicha(EnumConstTipoModFichaTec.FORNECEDORES, FichaTecFornecedor.class, "modeloFichaTecnica", "identificador", "valoresFichasTecnicas");
        pnlFichaTecnica.configItem(EnumConstTipoModFichaTec.FORNECEDORES, ValorFichaTecFornecedor.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecFornecedor", "vlrPadraoSelecionado");
        // Added after initComponents, so this becomes the fourth tab.
        tagPageFornecedor.addTab("Fichas Tecnicas", pnlFichaTecnica);
        // Gives the units panel a back-reference, through which it can reach this frame's public
        // and package-level members such as getPessoa and getCategoriaPessoa.
        pnlUnidadesFaturamento.setPnlFornecedor(this);
        cmbClassificacaoFornecedor.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoFornecedor());
        // The classification field's visibility is decided once, here; a change to the purchase
        // options later is not seen by an open frame.
        setVisibleVendas();
    }

    // Copies the current Fornecedor onto the widgets; a null currentObject leaves the screen
    // untouched. vo.getEmpresa() and its person are dereferenced, so both must be set. Tipo 0
    // selects Comércio and 1 selects Indústria; any other value, or null, leaves the radio buttons
    // as they were.
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Fornecedor vo = (Fornecedor) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }

            chcSimplesNacional.setSelectedFlag(vo.getTipoEpp());

            txtObservacao.setText(vo.getObservacao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Also loads the person's account record into contasPessoa and the liability field.
            preencherPessoa(vo.getPessoa());
            if ((vo.getTipo() != null) && (vo.getTipo().equals((short) 0))) {
                rdbComercio.setSelected(true);
            } else if ((vo.getTipo() != null) && (vo.getTipo().equals((short) 1))) {
                rdbIndustria.setSelected(true);
            }
            cmbCategoriaFornecedor.setSelectedItem(vo.getCategoriaPessoa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUnidadesFaturamento.setList(vo.getUnidadesFatForn());
            // first() moves each list editor to its first entry after its list is replaced.
            pnlUnidadesFaturamento.first();
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
            cmbOpcaoContPrevidencia.setSelectedItem(vo.getEsocIndicativoContPrev());
            cmbClassificacaoFornecedor.setSelectedItem(vo.getClassificacaoFornecedor());
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }


    }

    // Builds a new Fornecedor from the widgets rather than changing the loaded one, so only the
    // mapped fields and dataAtualizacao carry over. The company is always the logged-in one, and
    // the identifier is set only when the code field has text.
    @Override
    public void screenToCurrentObject() {
        Fornecedor vo = new Fornecedor();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The person panel must first copy its own fields into its object, or edits made in the
        // Pessoa tab would not reach the supplier.
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The account record is attached only if one was loaded or an account is now chosen. For
        // example, with a new person and no account picked, the person keeps no record. Picking an
        // account creates a GeracaoContaPessoa, and clearing the field on a loaded record stores a
        // null liability account. vo.getPessoa() is dereferenced here, so a person must be
        // present.
        if (contasPessoa != null || pnlPlanoContaPassivo.getCurrentObject() != null) {
            contasPessoa = contasPessoa != null ? contasPessoa : new GeracaoContaPessoa();
            contasPessoa.setPlanoContaPassivo((PlanoConta) pnlPlanoContaPassivo.getCurrentObject());
            vo.getPessoa().setContasPessoa(contasPessoa);
        }
        if (chcSimplesNacional.isSelected()) {
            vo.setTipoEpp((short) 1);
        } else {
            vo.setTipoEpp((short) 0);
        }
        vo.setTipoEpp(chcSimplesNacional.isSelectedFlag());
        // The registration date is parsed back from the field's text.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setObservacao(txtObservacao.getText());
        // With neither button selected, tipo is left unset on the new object.
        if (rdbComercio.isSelected()) {
            vo.setTipo((short) 0);
        } else if (rdbIndustria.isSelected()) {
            vo.setTipo((short) 1);
        }
        vo.setCategoriaPessoa((CategoriaPessoa) (cmbCategoriaFornecedor.getSelectedItem()));
        vo.setClassificacaoPessoa((ClassificacaoClientes) (cmbClassificacaoPessoa.getSelectedItem()));
        vo.setDataAtualizacao(dataAtualizacao);
        // This must follow setCategoriaPessoa, because a lone unit without a category inherits the
        // supplier's category inside getUnidadesFatForn.
        vo.setUnidadesFatForn(getUnidadesFatForn(vo));
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        vo.setEsocIndicativoContPrev((EsocIndicativoContPrevidenciario) cmbOpcaoContPrevidencia.getSelectedItem());
        // Each technical sheet gets its back-reference to this supplier; the sheet list returned
        // by the panel must be non-null.
        vo.getFichasTecnicas().forEach(i -> i.setFornecedor(vo));
        // Runs after the person and units are set, since it matches units against vo's person.
        setPessoaUnidadeFatPadrao(vo);
        vo.setClassificacaoFornecedor((ClassificacaoFornecedor) cmbClassificacaoFornecedor.getSelectedItem());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    // Turns a failure mentioning the UNQ1_FORNECEDOR constraint into a message saying the person
    // already has a supplier; any other ExceptionService is rethrown unchanged.
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_FORNECEDOR")) {
                throw new ExceptionService("Já existe Fornecedor cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    // Fills the lookup combos when the frame opens. If there is no active category or no payment
    // condition, a FrameDependenceException linking to the matching registry frame stops the
    // frame. Failures loading the pension options or person classifications only show an error and
    // loading continues. An empty supplier-classification list is accepted silently.
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            // Only categories whose ativo equals 1 are offered.
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar uma Categoria para o Fornecedor." + e.getMessage());
        }
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre uma Categoria de Pessoa!"));
        } else {
            // The category combo gets a fresh model holding the result in query order.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaFornecedor.setModel(model);

            try {
                // The catch clauses below treat ExceptionNotFound from the refresh as meaning no
                // payment condition is registered.
                cmbCondicoesPagamento.updateComboBox();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento!");
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro, cadastre uma condição de pagamento!"));
            }
            try {
                lista = (Collection<EsocIndicativoContPrevidenciario>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoContPrevidenciario());
                cmbOpcaoContPrevidencia.setModel(new DefaultComboBoxModel(lista.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            try {
                lista = (Collection<ClassificacaoClientes>) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
                cmbClassificacaoPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            // The nested person and technical-sheet panels load their own lookups after this
            // frame's combos are filled.
            pnlPessoa.afterShow();
            pnlFichaTecnica.afterShow();
            try {
                cmbClassificacaoFornecedor.updateComboBox();
            } catch (ExceptionService ex) {
                throw new FrameDependenceException("Erro ao pesquisar a Classificação do Fornecedor!");
            } catch (ExceptionNotFound ex){}
        }
    }

    // After the base reset, the person panel and account record are dropped, the date is set to
    // today, the company to the logged-in one, and the timestamp to null, so the next save is
    // treated as new data.
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPessoa();
        contasPessoa = null;

        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    // Printing is not offered; this only shows an error dialog.
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFornecedor();
    }

    // Validation is done by the ValidFornecedor bean through the base isValidBefore helper.
    @Override
    public boolean isValidBeforeSave() {
        Fornecedor vo = (Fornecedor) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(Fornecedor vo) {
        ValidFornecedor valid = getBean(ValidFornecedor.class);
        return isValidBefore(valid, vo);
    }

    // Assumes currentObject is a Fornecedor; a null currentObject would fail here.
    @Override
    protected Long getChavePrimaria() {
        return ((Fornecedor) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    // Report list query: suppliers whose identifier lies between :id1 and :id2 inclusive, built
    // with only id and person, sorted by person name.
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Fornecedor(c.identificador,c.pessoa) from com.touchcomp.basementor.model.vo.Fornecedor c where c.identificador between :id1 and :id2 order by c.pessoa.nome";
    }

    // A new record can search for a person, starts a new person in the nested panel and defaults
    // to active.
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);
    }

    // Runs the base initializeObject with the supplier DAO and level 1 on the supplier, then again
    // on its unit collection.
    @Override
    public void initializeObject(Object o) {
        Fornecedor c = (Fornecedor) o;
        initializeObject(getDAO(), c, 1);
        initializeObject(getDAO(), c.getUnidadesFatForn(), 1);
    }

    // When editing, the person search is disabled, so an existing supplier's person can't be
    // swapped through it; the person panel itself becomes editable.
    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
        pnlPessoa.editAction();
    }

    // Unlike preencherPessoa, this leaves contasPessoa and the liability field untouched and
    // passes a null person straight to the panel.
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    /*
     * Retorna uma lista de unidades de faturamento setando o Fornecedor.
     */
    private List<UnidadeFatFornecedor> getUnidadesFatForn(Fornecedor vo) {
        // The size is read once before the loop. When the list holds exactly one unit and it has
        // no category, that unit takes the supplier's category; with two units, neither is filled
        // in. Every unit gets the supplier as owner, and the panel's own list is returned.
        int count = pnlUnidadesFaturamento.getList().size();
        for (Object o : pnlUnidadesFaturamento.getList()) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) o;
            u.setFornecedor(vo);
            if (count == 1 && u.getCategoriaPessoa() == null) {
                u.setCategoriaPessoa(vo.getCategoriaPessoa());
            }
        }
        return pnlUnidadesFaturamento.getList();
    }

    // Checks that no supplier already uses p. A match or a lookup error shows a message, clears
    // the person panel and returns false; otherwise it returns true.
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFornecedor().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret != null) {
                DialogsHelper.showError("Já existe um Fornecedor cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            } else {
                return true;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Fornecedor.");
            clearPessoa();
            return false;

        }
    }

    // A single menu entry, id 1, for mail-merge labels; processOption dispatches on that id.
    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Etiqueta Mala Direta"));

        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            printEtiqueta();
        }
    }

    private void printEtiqueta() {
        PrintEtqFornecMalaDiretaFrame.showDialog();
    }

    // When a person is found and passes the main-CNPJ check, the default unit is created before
    // the person is loaded onto the screen. If the person is missing or inactive, the person panel
    // is cleared. Other service errors are logged and shown while the panel keeps its content.
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if ((p != null) && (PessoaUtilities.validarCNPJPessoaPrinc(p))) {
                criarUnidadeFaturamentoPadrao(p);
                preencherPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");

        }

    }

    // Reads the person panel's fields first, then builds the default unit only if that panel's own
    // validation passes.
    private void criarUnidadeFaturamentoPadrao() {
        pnlPessoa.screenToCurrentObject();
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        if (pnlPessoa.isValidBeforeSave()) {
            criarUnidadeFaturamentoPadrao(p);
        }
    }

    // Package-level read of the person panel's current object; unlike the button path, it does not
    // first copy the screen into it.
    Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    // The first unit whose person isEquals the supplier's person gets the supplier's Pessoa
    // instance, so both refer to one object when saved. Units after the first match keep their
    // own.
    private void setPessoaUnidadeFatPadrao(Fornecedor vo) {
        Optional<UnidadeFatFornecedor> found = vo.getUnidadesFatForn().stream().filter(i -> isEquals(i.getPessoa(), vo.getPessoa())).findFirst();
        if (found.isPresent()) {
            found.get().setPessoa(vo.getPessoa());
        }
    }

    // True only when purchase options exist and usarClassificacaoFornecedor equals 1; null or any
    // other value hides the classification field.
    private boolean validarClassificacaoFornecedor() {
        boolean b = StaticObjects.getOpcoesCompraSuprimentos() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getUsarClassificacaoFornecedor() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getUsarClassificacaoFornecedor() == 1;
        return b;
    }

    private void setVisibleVendas() {
        lblClassificacaoFornecedor.setVisible(validarClassificacaoFornecedor());
        cmbClassificacaoFornecedor.setVisible(validarClassificacaoFornecedor());
    }
    
    // Exposes the selected category; the cast assumes the combo holds CategoriaPessoa items, as
    // afterShow loads them.
    public CategoriaPessoa getCategoriaPessoa(){
        return (CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem();
    }

}
