/*
 * Maintains Representante records in a tabbed Swing panel built on BasePanel; each record ties a
 * Pessoa to commission percentages, a PlanoContaGerencial, a ClassificacaoRepresentantes, a
 * supervisor, and child rows for product classifications, regions and companies. initComponents
 * lays out the tabs, the constructor swaps in typed table models and wires the finders, and
 * afterShow fills the classification combo or refuses to open. currentObjectToScreen copies a
 * loaded record into the widgets; screenToCurrentObject builds a new one and points every child
 * row at it before isValidBeforeSave and confirmAction run. The pessoa, planoContaGerencial and
 * dataAtualizacao fields carry state between those steps.
 */
package mentor.gui.frame.pessoas.representante;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutoRepresentante;
import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemRepresentanteRegiao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RepresentanteEmpresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.classificacaorepresentantes.ClassificacaoRepresentantesFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.representante.model.ItemRepresentanteRegiaoColumnModel;
import mentor.gui.frame.pessoas.representante.model.ItemRepresentanteRegiaoTableModel;
import mentor.gui.frame.pessoas.representante.model.RepresentanteEmpresaColumnModel;
import mentor.gui.frame.pessoas.representante.model.RepresentanteEmpresaTableModel;
import mentor.gui.frame.vendas.classificacaoprodutos.model.ClassProdutosColumnModel;
import mentor.gui.frame.vendas.classificacaoprodutos.model.ClassProdutosTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

import org.jdesktop.layout.GroupLayout;

public class RepresentanteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass {

    /**
     * Pessoa the record belongs to. preencherPessoa sets it after a lookup or load, clearPessoa
     * sets it to null, and screenToCurrentObject reads it through getPessoa, so the widgets alone
     * never decide which Pessoa is saved.
     */
    private Pessoa pessoa;
    /**
     * Timestamp taken from the loaded Representante and written unchanged into the object built by
     * screenToCurrentObject; clearScreen resets it to null so a new record does not inherit the
     * last one's value.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(RepresentanteFrame.class);
    /**
     * Plan account chosen by id, by search or by loading a record. planoContaGerencialToScreen
     * mirrors it into the three account fields, and clearPlanoContaGerencial empties both the
     * fields and this reference together so the two cannot diverge.
     */
    private PlanoContaGerencial planoContaGerencial;
    private ContatoButton btnAdicionaRegiao;
    private ContatoButton btnAdicionarEmpresa;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverRegiao;
    private ContatoButtonGroup buttonGroupModadalidade;
    private ContatoButtonGroup buttonGroupPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbClassificacaoRepresentantes;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private JLabel jLabel9;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblClassificacaoClientes;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblComissao;
    private ContatoLabel lblComissaoFaturamento;
    private ContatoLabel lblComissaoPagamento;
    private ContatoLabel lblComissaoVencimento;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContato;
    private ContatoLabel lblContato2;
    private ContatoLabel lblFantasia;
    private ContatoLabel lblNome;
    private ContatoLabel lblPercentualIrrf;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlClassificacao;
    private ContatoPanel pnlComissao;
    private ContatoPanel pnlComissaoCupomFiscal;
    private ComplementoFrame pnlComplemento;
    private ContatoPanel pnlEmpresas;
    private EnderecoFrame pnlEndereco;
    private ContatoPanel pnlMobile;
    private JTabbedPane pnlRegiao;
    private ContatoPanel pnlRegioes;
    private SearchEntityFrame pnlSupervisor;
    private ContatoTable tblClassificacao;
    private ContatoTable tblEmpresas;
    private ContatoTable tblRepresentante;
    private ContatoDoubleTextField txtComissaoFaturamento;
    private ContatoDoubleTextField txtComissaoPagamento;
    private ContatoDoubleTextField txtComissaoVencimento;
    private ContatoMaskTextField txtContaGerencial;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdContaGerencial;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoDoubleTextField txtPercentualComissao;
    private ContatoDoubleTextField txtPercentualIrrf;
    private ContatoTextField txtSiglaRepresentante;

    /**
     * Creates every widget and places it with GridBagConstraints in tab panels, then adds those
     * tabs to pnlRegiao. The three tables get throwaway four-column DefaultTableModels here; the
     * constructor replaces them with typed models, so column changes belong in those model
     * classes, not here.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroupModadalidade = new ContatoButtonGroup();
        buttonGroupPessoa = new ContatoButtonGroup();
        pnlRegiao = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblFantasia = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        lblContato = new ContatoLabel();
        txtContato = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        jLabel9 = new JLabel();
        txtIdPessoa = new ContatoLongTextField();
        btnPesquisarPessoa = new ContatoButton();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel19 = new ContatoPanel();
        btnPesquisarPCG = new ContatoButton();
        txtDescContaGerencial = new ContatoTextField();
        txtContaGerencial = new ContatoMaskTextField();
        txtIdContaGerencial = new ContatoLongTextField();
        lblContaGerencial = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbClassificacaoRepresentantes = new ContatoComboBox();
        lblClassificacaoClientes = new ContatoLabel();
        pnlSupervisor = new SearchEntityFrame();
        txtSiglaRepresentante = new ContatoTextField();
        lblContato2 = new ContatoLabel();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();
        pnlComissao = new ContatoPanel();
        jPanel1 = new ContatoPanel();
        lblComissaoFaturamento = new ContatoLabel();
        txtComissaoFaturamento = new ContatoDoubleTextField();
        lblComissaoPagamento = new ContatoLabel();
        txtComissaoPagamento = new ContatoDoubleTextField();
        lblComissaoVencimento = new ContatoLabel();
        txtComissaoVencimento = new ContatoDoubleTextField();
        pnlComissaoCupomFiscal = new ContatoPanel();
        lblComissao = new ContatoLabel();
        txtPercentualComissao = new ContatoDoubleTextField();
        lblPercentualIrrf = new ContatoLabel();
        txtPercentualIrrf = new ContatoDoubleTextField();
        pnlClassificacao = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblClassificacao = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        pnlRegioes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblRepresentante = new ContatoTable();
        btnAdicionaRegiao = new ContatoButton();
        btnRemoverRegiao = new ContatoButton();
        pnlMobile = new ContatoPanel();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlEmpresas = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        btnAdicionarEmpresa = new ContatoButton();

        pnlRegiao.setMinimumSize(new java.awt.Dimension(323, 372));
        pnlRegiao.setPreferredSize(new java.awt.Dimension(475, 380));

        pnlCadastro.setMinimumSize(new java.awt.Dimension(303, 218));
        pnlCadastro.setPreferredSize(new java.awt.Dimension(420, 223));

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints);

        chkAtivo.setText(" Ativo");
        chkAtivo.setToolTipText("Marque para Representante ativo");
        chkAtivo.setPreferredSize(new java.awt.Dimension(53, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        lblNome.setText("Nome / Razão Social");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlCadastro.add(lblNome, gridBagConstraints);

        txtNome.setToolTipText("Nome / Razão Social");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(400, 18));
        // Each input is tagged with an ACCESS client property of 0 or 1; the constructor tags the
        // address and complement panels with the same 0 that newAction and editAction pass to
        // ManageComponents.manageComponentsState for them.
        txtNome.putClientProperty("ACCESS", 0);
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints);

        lblFantasia.setText("Nome Fantasia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblFantasia, gridBagConstraints);

        txtFantasia.setToolTipText("Nome Fantasia");
        txtFantasia.setMinimumSize(new java.awt.Dimension(300, 18));
        txtFantasia.setPreferredSize(new java.awt.Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 0);
        txtFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        lblContato.setText("Contato");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblContato, gridBagConstraints);

        txtContato.setToolTipText("Nome da Pessoa de Contato");
        txtContato.setMinimumSize(new java.awt.Dimension(300, 18));
        txtContato.setPreferredSize(new java.awt.Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 3);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        jLabel9.setText("ID Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel9, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador de Pessoa");
        txtIdPessoa.putClientProperty("ACCESS", 1);
        // Leaving the Pessoa id field runs findPessoa with whatever id was typed, so a Pessoa can
        // be chosen by id without opening the search.
        txtIdPessoa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(110, 20));
        // The search button passes null instead of the typed id, leaving the choice of Pessoa to
        // PessoaUtilities.findPessoa.
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdentificador.setToolTipText("Representante");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        btnPesquisarPCG.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPCG.setText("Pesquisa");
        btnPesquisarPCG.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel19.add(btnPesquisarPCG, gridBagConstraints);

        // Filled only by planoContaGerencialToScreen from the chosen account, never typed by the
        // user.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel19.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // The mask below is built with setValueContainsLiteralCharacters(false), so the value
        // handed to setValue is plain digits and the dots are only shown. A ParseException here
        // comes only from an invalid mask pattern; it is printed and the field is left without a
        // formatter.
        txtContaGerencial.setQtdCaracteres(15);
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.######");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel19.add(txtContaGerencial, gridBagConstraints);

        // Leaving the account id field looks the account up when the id is positive and clears all
        // account fields otherwise; see txtIdContaGerencialFocusLost.
        txtIdContaGerencial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel19.add(txtIdContaGerencial, gridBagConstraints);

        lblContaGerencial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel19.add(lblContaGerencial, gridBagConstraints);

        contatoLabel5.setText("Conta Gerencial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel19.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descrição ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel19.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoPanel19, gridBagConstraints);

        cmbClassificacaoRepresentantes.setPreferredSize(new java.awt.Dimension(260, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlCadastro.add(cmbClassificacaoRepresentantes, gridBagConstraints);

        lblClassificacaoClientes.setText("Classificação do Representante");
        lblClassificacaoClientes.setMinimumSize(new java.awt.Dimension(180, 16));
        lblClassificacaoClientes.setPreferredSize(new java.awt.Dimension(180, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblClassificacaoClientes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        pnlCadastro.add(pnlSupervisor, gridBagConstraints);

        txtSiglaRepresentante.setToolTipText("Nome da Pessoa de Contato");
        txtSiglaRepresentante.setMinimumSize(new java.awt.Dimension(300, 18));
        txtSiglaRepresentante.setPreferredSize(new java.awt.Dimension(300, 18));
        // The sigla field gets its ACCESS property and length document here; its width is set
        // through setColuns(3) in the constructor.
        txtSiglaRepresentante.putClientProperty("ACCESS", 0);
        txtSiglaRepresentante.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtSiglaRepresentante, gridBagConstraints);

        lblContato2.setText("Sigla Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlCadastro.add(lblContato2, gridBagConstraints);

        // Tabs are later selected by component (pnlComissao, pnlClassificacao), not by index, so
        // reordering these addTab calls does not break the validation that jumps to a tab.
        pnlRegiao.addTab("Cadastro", pnlCadastro);
        pnlRegiao.addTab("Endereço", pnlEndereco);
        pnlRegiao.addTab("Complemento", pnlComplemento);

        pnlComissao.setMinimumSize(new java.awt.Dimension(205, 135));
        pnlComissao.setPreferredSize(new java.awt.Dimension(240, 132));

        jPanel1.setBorder(BorderFactory.createTitledBorder("Distribuição de Comissão"));
        jPanel1.setMinimumSize(new java.awt.Dimension(200, 150));
        jPanel1.setPreferredSize(new java.awt.Dimension(200, 150));

        lblComissaoFaturamento.setText("Percentual no Faturamento (%)");
        jPanel1.add(lblComissaoFaturamento, new java.awt.GridBagConstraints());

        txtComissaoFaturamento.setToolTipText("Informe o Percentual no Faturamento");
        txtComissaoFaturamento.putClientProperty("ACCESS", 1);
        txtComissaoFaturamento.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel1.add(txtComissaoFaturamento, gridBagConstraints);

        lblComissaoPagamento.setText("Percentual  no Pagamento (%)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        jPanel1.add(lblComissaoPagamento, gridBagConstraints);

        txtComissaoPagamento.setToolTipText("Informe o Percentual no Pagamento");
        txtComissaoPagamento.putClientProperty("ACCESS", 1);
        txtComissaoPagamento.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel1.add(txtComissaoPagamento, gridBagConstraints);

        lblComissaoVencimento.setText("Percentual no Vencimento (%)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel1.add(lblComissaoVencimento, gridBagConstraints);

        txtComissaoVencimento.setToolTipText("Informe o Percentual no Vencimento");
        txtComissaoVencimento.putClientProperty("ACCESS", 1);
        txtComissaoVencimento.setDocument(new FixedLengthDocument(10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        jPanel1.add(txtComissaoVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlComissao.add(jPanel1, gridBagConstraints);

        lblComissao.setText("Comissão(CTE, Cupom, Apuração, OS, NFCe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlComissaoCupomFiscal.add(lblComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlComissaoCupomFiscal.add(txtPercentualComissao, gridBagConstraints);

        lblPercentualIrrf.setText("Percentual IRRF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlComissaoCupomFiscal.add(lblPercentualIrrf, gridBagConstraints);

        // Starts the IRRF percentage at 0 so the field holds a number before any record is loaded;
        // currentObjectToScreen overwrites it from the loaded record.
        txtPercentualIrrf.setText("0");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlComissaoCupomFiscal.add(txtPercentualIrrf, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlComissao.add(pnlComissaoCupomFiscal, gridBagConstraints);

        pnlRegiao.addTab("Comissão", pnlComissao);

        // The search button opens a finder for product classifications and keeps only those at the
        // configured level; the filtering lives in the no-argument btnPesquisarActionPerformed.
        btnPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel4.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(105, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(105, 20));
        btnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlClassificacao.add(contatoPanel4, gridBagConstraints);

        // Placeholder model only; the constructor installs ClassProdutosTableModel and
        // ClassProdutosColumnModel right after initComponents returns.
        tblClassificacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblClassificacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlClassificacao.add(jScrollPane1, gridBagConstraints);

        // The instruction about classifications sharing one level is enforced when rows are added,
        // by the level filter in btnPesquisarActionPerformed, not at save time.
        contatoLabel1.setText("Informe as classificações de produtos que esta força de venda irá trabalhar. Elas deverão ser do mesmo nível");
        pnlClassificacao.add(contatoLabel1, new java.awt.GridBagConstraints());

        pnlRegiao.addTab("Classificação", pnlClassificacao);

        // Placeholder model only; initTableRepresentanteRegiao replaces it with the typed region
        // model.
        tblRepresentante.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRepresentante);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // ipadx and ipady add 293 and 363 pixels to the table's minimum size, so the region list
        // keeps a large area even when the window is small.
        gridBagConstraints.ipadx = 293;
        gridBagConstraints.ipady = 363;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 5);
        pnlRegioes.add(jScrollPane2, gridBagConstraints);

        btnAdicionaRegiao.setText("Adicionar Região");
        btnAdicionaRegiao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionaRegiaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRegioes.add(btnAdicionaRegiao, gridBagConstraints);

        btnRemoverRegiao.setText("Remover Região");
        btnRemoverRegiao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverRegiaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlRegioes.add(btnRemoverRegiao, gridBagConstraints);

        pnlRegiao.addTab("Região", pnlRegioes);

        pnlCentroEstoque.setBorder(BorderFactory.createTitledBorder("Centro de estoque para aplicações móveis"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlMobile.add(pnlCentroEstoque, gridBagConstraints);

        pnlRegiao.addTab("Mobile", pnlMobile);

        // Placeholder model only; initTableRepresentanteEmpresas replaces it with the typed
        // company model.
        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEmpresas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlEmpresas.add(jScrollPane3, gridBagConstraints);

        btnAdicionarEmpresa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarEmpresa.setText("Adicionar");
        btnAdicionarEmpresa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarEmpresa.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresas.add(btnAdicionarEmpresa, gridBagConstraints);

        pnlRegiao.addTab("Empresas", pnlEmpresas);

        // The tabbed pane is the panel's only child and stretches in both directions, from its
        // default size up to Short.MAX_VALUE, with 774 as the preferred extent.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlRegiao, GroupLayout.DEFAULT_SIZE, 774, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlRegiao, GroupLayout.DEFAULT_SIZE, 774, Short.MAX_VALUE)
        );
    }

    /**
     * The event handlers below only forward to no-argument methods, which keeps the action logic
     * callable without a Swing event.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        // A null id hands the choice of Pessoa to the lookup helper instead of using a typed
        // identifier.
        findPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        // Uses the typed id; if the field yields null, findPessoa then behaves as it does for the
        // search button.
        findPessoa(txtIdPessoa.getLong());
    }

    private void btnAdicionaRegiaoActionPerformed(ActionEvent evt) {
        adicionarRegiao();
    }

    private void btnRemoverRegiaoActionPerformed(ActionEvent evt) {
        removerRegiao();
    }

    private void btnAdicionarEmpresaActionPerformed(ActionEvent evt) {
        adicionarRepresentanteEmpresa();
    }

    /**
     * initComponents must run first because every later line uses the fields it creates.
     * Afterwards the classification tab is hidden or shown from the sales options, the three
     * tables get typed models, and the two finder panels get their DAOs.
     */
    public RepresentanteFrame() {
        initComponents();
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
        setVisibleVendas();
        // Starts the product-classification table with a null list; rows arrive through addRows in
        // currentObjectToScreen and btnPesquisarActionPerformed.
        tblClassificacao.setModel(new ClassProdutosTableModel(null));
        tblClassificacao.setColumnModel(new ClassProdutosColumnModel());
        tblClassificacao.setReadWrite();
        initTableRepresentanteRegiao();
        initTableRepresentanteEmpresas();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Supervisor candidates are limited to Representante rows whose ativo equals
        // EnumConstantsMentorSimNao.SIM.value, so inactive representatives cannot be chosen as
        // supervisor.
        pnlSupervisor.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(new BaseFilter[] { new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value) }));
        pnlSupervisor.getLblCustom().setText("Supervisor");
        // Sets the sigla field's width in columns after initComponents has installed its document.
        txtSiglaRepresentante.setColuns(3);
    }

    /**
     * Loads every Empresa and appends one RepresentanteEmpresa per company with ativo set to 1, so
     * a new representative starts linked to all companies. newAction and preencherPessoa call it.
     * If the search fails, the error is logged, a message is shown and the table is left as it
     * was.
     */
    private void setRepresentanteEmpresas() {
        try {
            Collection lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());
            List empresas = new ArrayList();
            for (Object o : lista) {
                RepresentanteEmpresa r = new RepresentanteEmpresa();
                r.setEmpresa((Empresa) o);
                r.setAtivo((short) 1);
                empresas.add(r);
            }
            tblEmpresas.addRows(empresas, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as empresas");
        }
    }

    /**
     * Runs after the panel is shown and fills the classification combo. Both a failed search and
     * an empty result throw FrameDependenceException; the empty case carries a LinkClass to
     * ClassificacaoRepresentantesFrame so the user can register classifications first.
     */
    public void afterShow() throws FrameDependenceException {
        Collection regioes = null;
        try {
            regioes = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Classificações dos Representantes."
                    + e.getMessage());
        }
        if (regioes == null || regioes.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(ClassificacaoRepresentantesFrame.class).setTexto("Primeiro, cadastre as Classificações dos representantes."));
        } else {
            // The combo holds the ClassificacaoRepresentantes objects themselves, which lets
            // currentObjectToScreen select by object and screenToCurrentObject cast the selected
            // item back.
            DefaultComboBoxModel model = new DefaultComboBoxModel(regioes.toArray());
            cmbClassificacaoRepresentantes.setModel(model);
        }
    }

    /**
     * Does nothing when currentObject is null. The account reference is stored before
     * planoContaGerencialToScreen reads it, and a null account clears the account fields.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Representante vo = (Representante) currentObject;
            planoContaGerencial = vo.getPlanoContaGer();
            planoContaGerencialToScreen();
            // A null identifier leaves whatever text the field already holds rather than blanking
            // it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtComissaoFaturamento.setDouble(vo.getComissaoFaturamento());
            txtComissaoPagamento.setDouble(vo.getComissaoPagamento());
            txtComissaoVencimento.setDouble(vo.getComissaoVencimento());
            txtPercentualComissao.setDouble(vo.getPercentualComissao());
            txtPercentualIrrf.setDouble(vo.getPercIrrf());
            cmbClassificacaoRepresentantes.setSelectedItem(vo.getClassificacaoRepresentantes());
            pnlSupervisor.setAndShowCurrentObject(vo.getSupervisor());
            tblClassificacao.addRows(vo.getClassificacoes(), false);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Requires the loaded record to have an Empresa with a Pessoa; a null anywhere in that
            // chain raises NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // preencherPessoa also sets chkAtivo from the Pessoa's own flag, so the
            // representative's flag has to be applied afterwards, as the last step of this method
            // does.
            preencherPessoa(vo.getPessoa());
            tblRepresentante.addRows(vo.getItemRepresentanteRegiao(), false);
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            tblEmpresas.addRows(vo.getRepresentanteEmpresa(), false);
            txtSiglaRepresentante.setText(vo.getSiglaRepresentante());
            // Runs last on purpose: it replaces the Pessoa's ativo flag that preencherPessoa wrote
            // into the same checkbox with the representative's own flag.
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Delegates the save to BasePanel and turns a failure whose message chain mentions
     * UNQ1_REPRESENTANTE into a readable duplicate-Pessoa message. Any other ExceptionService is
     * rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_REPRESENTANTE")) {
                throw new ExceptionService("Já existe Representante cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    /**
     * Builds a new Representante on every call instead of changing the loaded one, then assigns it
     * to currentObject. An empty identifier field gives a record without identificador; in both
     * cases the company is the logged-in Empresa from StaticObjects.
     */
    public void screenToCurrentObject() {
        Representante vo = new Representante();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // new Long(String) throws NumberFormatException if the identifier field holds anything
            // but digits.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setPessoa(getPessoa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setComissaoFaturamento(txtComissaoFaturamento.getDouble());
        vo.setComissaoPagamento(txtComissaoPagamento.getDouble());
        vo.setComissaoVencimento(txtComissaoVencimento.getDouble());
        vo.setPercentualComissao(txtPercentualComissao.getDouble());
        vo.setPercIrrf(txtPercentualIrrf.getDouble());
        vo.setPlanoContaGer(planoContaGerencial);
        vo.setClassificacaoRepresentantes((ClassificacaoRepresentantes) cmbClassificacaoRepresentantes.getSelectedItem());
        vo.setSupervisor((Representante) pnlSupervisor.getCurrentObject());
        // The registration date is parsed back from the date field's text through
        // DateUtil.strToDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        
        List dados = new ArrayList();
        // Each region row is re-pointed at the freshly built vo, so the saved parent-child links
        // reference the object actually being saved rather than an earlier instance.
        for (Object o : tblRepresentante.getObjects()) {
            ItemRepresentanteRegiao r = (ItemRepresentanteRegiao) o;
            r.setRepresentante(vo);
            dados.add(r);
        }
        List classificacoes = new ArrayList();
        // The classification rows get the same back-reference treatment as the region rows.
        for (Object o : tblClassificacao.getObjects()) {
            ClassificacaoProdutoRepresentante cp = (ClassificacaoProdutoRepresentante) o;
            cp.setRepresentante(vo);
            classificacoes.add(cp);
        }
        vo.setClassificacoes(classificacoes);
        vo.setItemRepresentanteRegiao(dados);
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // getEmpresas sets the back-reference on each company row, matching the two loops above.
        vo.setRepresentanteEmpresa(getEmpresas(vo));
        vo.setSiglaRepresentante(txtSiglaRepresentante.getText());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Lets BasePanel clear first, then fills in the defaults it cannot know: today's date, the
     * logged company's name, an empty Pessoa, no account and no update timestamp.
     */
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        clearPessoa();
        buttonGroupModadalidade.clearSelection();
        buttonGroupPessoa.clearSelection();
        pnlComplemento.clearScreen();
        clearPlanoContaGerencial();
        dataAtualizacao = null;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORepresentante();
    }

    /**
     * Expects screenToCurrentObject to have run. The checks go in order: Pessoa present, active
     * representative only with an active Pessoa, classification chosen, account chosen, commission
     * split totalling 100, and product classifications when that option is on. The first failure
     * shows a message, usually moves focus or the tab, and returns false.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Representante vo = (Representante) currentObject;

        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            btnPesquisarPessoa.requestFocus();
            return false;
        }

        // Only the pair of representative ativo 1 with Pessoa ativo 0 is rejected; for example, an
        // inactive representative of an inactive Pessoa passes this check.
        if (isEquals(vo.getAtivo(), (short) 1) && isEquals(vo.getPessoa().getAtivo(), (short) 0)) {
            DialogsHelper.showError("Primeiro ative a Pessoa para ativar o Representante!");
            chkAtivo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoRepresentantes());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Classificação de Representantes é Obrigatório!");
            cmbClassificacaoRepresentantes.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGer());
        if (!retValue) {
            DialogsHelper.showError("Plano de Contas Gerencial é obrigatório.");
            txtIdContaGerencial.requestFocus();
            return false;
        }
        //Comissões
        retValue = isValidComissao();
        // isValidComissao has already switched to the Comissão tab and turned blank percentages
        // into 0, so the user sees the fields the message refers to.
        if (!retValue) {
            ContatoDialogsHelper.showError("Distribuição de Comissão devem fechar em 100%!");
            return false;
        }

        // Product classifications are required only when the sales option to use sales-force
        // classifications equals 1; otherwise an empty list passes.
        if (validarClassificacaoRepresentantes()) {
            retValue = (vo.getClassificacoes() != null) && (!vo.getClassificacoes().isEmpty());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe as Classificações de Produtos que este Representante trabalha!");
                pnlRegiao.setSelectedComponent(pnlClassificacao);
                return false;
            }

        }

        // Reaching this point means every check passed.
        retValue = true;

        return retValue;
    }

    /**
     * Assumes currentObject is a Representante; a null currentObject raises NullPointerException.
     */
    protected Long getChavePrimaria() {
        return ((Representante) currentObject).getIdentificador();
    }

    /**
     * Prepares a new record: today's date, the active box ticked, the Pessoa lookup enabled and
     * every company prefilled through setRepresentanteEmpresas. The address and complement panels
     * are set with the same ManageComponents arguments that editAction uses.
     */
    public void newAction() throws ExceptionService {
        txtDataCadastro.setCurrentDate(new Date());
        chkAtivo.setSelected(true);
        ManageComponents.manageComponentsState(
                pnlEndereco,
                0,
                false);
        ManageComponents.manageComponentsState(
                pnlComplemento,
                0,
                false);
        btnPesquisarPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
        setRepresentanteEmpresas();
    }

    public void getFirstFocus() {
        btnPesquisarPessoa.requestFocus();
    }

    /**
     * Report query over an identifier range bound to :id1 and :id2, ordered by Pessoa name; it
     * uses a Representante constructor that takes only the identificador and the Pessoa.
     */
    public String getHQLQueryListReport() {
        return
                "select new com.touchcomp.basementor.model.vo.Representante(r.identificador,r.pessoa) "
                + "from com.touchcomp.basementor.model.vo.Representante r where r.identificador between :id1 and :id2 order by r.pessoa.nome";
    }

    /**
     * Disables both ways of choosing a Pessoa so the Pessoa of an existing record cannot be
     * changed while editing; newAction turns them back on.
     */
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
        ManageComponents.manageComponentsState(
                pnlEndereco,
                0,
                false);
        ManageComponents.manageComponentsState(
                pnlComplemento,
                0,
                false);
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Null comes from the search button and a positive id from the id field; both go to
     * findPlanoContaGerencialAnalitico. Not found, synthetic account and service errors are all
     * handled the same way: log, show the message, clear the account and return focus to the id
     * field.
     */
    private void findPlanoContaGerencial(Long identificador) {
        try {
            planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(identificador);
            planoContaGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencial();
            txtIdContaGerencial.requestFocus();
        }
    }

    /**
     * Clears the three account fields and the reference together so the screen and
     * planoContaGerencial never disagree.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
        txtIdContaGerencial.clear();
        planoContaGerencial = null;
    }

    private void planoContaGerencialToScreen() {
        if (planoContaGerencial != null) {
            // Shows the first 15 characters of the account code through the mask; a code shorter
            // than 15 characters would raise StringIndexOutOfBoundsException.
            txtContaGerencial.setValue(planoContaGerencial.getCodigo().substring(0, 15));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    /**
     * The three distribution percentages must add up to exactly 100. For example, 40 + 30 + 30
     * and 33.3 + 33.3 + 33.4 pass, because the sum is taken in decimal arithmetic.
     */
    private boolean isValidComissao() {
        // The tab switch happens on every call, including successful ones, because
        // isValidBeforeSave relies on it to show the fields when the check fails.
        pnlRegiao.setSelectedComponent(pnlComissao);

        // Blank percentages are written back as 0.0, so the user sees zeros after a failed save.
        // For example, 60, blank and 40 become 60, 0 and 40 and pass.
        if (txtComissaoFaturamento.getDouble() == null) {
            txtComissaoFaturamento.setDouble(0.0);
        }
        if (txtComissaoPagamento.getDouble() == null) {
            txtComissaoPagamento.setDouble(0.0);
        }
        if (txtComissaoVencimento.getDouble() == null) {
            txtComissaoVencimento.setDouble(0.0);
        }

        // BigDecimal.valueOf goes through Double.toString, so each percentage keeps the decimal
        // digits the user typed and binary rounding in the double sum cannot push a correct split
        // off 100.
        BigDecimal soma = BigDecimal.valueOf(txtComissaoFaturamento.getDouble())
                .add(BigDecimal.valueOf(txtComissaoPagamento.getDouble()))
                .add(BigDecimal.valueOf(txtComissaoVencimento.getDouble()));
        // compareTo ignores scale, so a sum of 100.0 matches 100 while 99.9 or 100.1 fails.
        if (soma.compareTo(BigDecimal.valueOf(100)) != 0) {
            return false;
        }

        return true;
    }

    /**
     * Resets the Pessoa widgets, the address and complement panels and the pessoa field; it also
     * disables chkAtivo.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        txtContato.clear();
        txtNome.clear();
        txtFantasia.clear();
        chkAtivo.setEnabled(false);
        setPessoa(null);
    }

    /**
     * Public entry point for showing a Pessoa; a null argument clears everything through
     * clearPessoa. It copies the Pessoa's data into the Cadastro, address and complement tabs,
     * stores it for screenToCurrentObject, and ends by running setRepresentanteEmpresas.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtNome.setText(p.getNome());
            txtFantasia.setText(p.getNomeFantasia());
            // The checkbox first shows the Pessoa's flag; currentObjectToScreen overwrites it with
            // the representative's flag afterwards.
            chkAtivo.setSelectedFlag(p.getAtivo());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
            setRepresentanteEmpresas();
        } else {
            clearPessoa();
        }
    }

    /**
     * Returns at once when getCurrentState() is 0, the state pesquisarPorRegiao also checks for. A
     * typed id of zero or below, such as 0 or -5, is ignored, while null goes on to the lookup
     * helper.
     */
    private void findPessoa(Long id) {
        if (getCurrentState() == 0) {
            return;
        }
        if (id != null && id <= 0) {
            return;
        }
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
                // The Pessoa is shown only if validarCNPJPessoaPrinc accepts it; it is filled
                // first and then checked by validarPessoa, which clears it again if a
                // Representante already uses that Pessoa.
                if (PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                    preencherPessoa(p);
                    validarPessoa(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Pessoa!");
            clearPessoa();
        }
    }

    /**
     * Only a positive id triggers a lookup; an empty, zero or negative id clears the account
     * fields and the reference.
     */
    private void txtIdContaGerencialFocusLost() {
        if ((txtIdContaGerencial.getLong() != null) && (txtIdContaGerencial.getLong() > 0)) {
            Long cod = txtIdContaGerencial.getLong();
            findPlanoContaGerencial(cod);
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Adds product classifications chosen in a finder, keeping only those at the level set in the
     * sales options: level 1 keeps codes ending in "000000", level 2 keeps codes ending in "000"
     * and level 3 keeps codes not ending in "000". Rejected picks are dropped with a single
     * warning.
     */
    private void btnPesquisarActionPerformed() {

        // Level 1 keeps codes ending in six zeros and level 2 codes ending in three zeros. With
        // any level other than 1, 2 or 3, no branch matches, so nothing is added and no warning
        // appears.
        List ob = finderLista(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        List r = new ArrayList();
        short nivel = StaticObjects.getOpcoesVendas().getNiveisClassificaoRep();
        boolean b = false;
        for (Object o : ob) {
            ClassificacaoProdutos v = (ClassificacaoProdutos) o;
            if (nivel == 1) {
                if (v.getCodigo().endsWith("000000")) {
                    r.add(o);
                    continue;
                }
                b = true;
            } else if (nivel == 2) {
                if (v.getCodigo().endsWith("000")) {
                    r.add(o);
                    continue;
                }
                b = true;
            } else if (nivel == 3) {
                if (!v.getCodigo().endsWith("000")) {
                    r.add(o);
                    continue;
                }
                b = true;
            }
        }

        if (b) {
            DialogsHelper.showError("Algumas das Classificações informadas não  pertencem ao nível de classificação que as forças de venda trabalham.");
        }
        // The kept ClassificacaoProdutos are wrapped before being added to the table, which holds
        // ClassificacaoProdutoRepresentante rows.
        tblClassificacao.addRows(convertClassificacoes(r), true);
    }
    
    /**
     * Wraps each ClassificacaoProdutos in a new ClassificacaoProdutoRepresentante in input order;
     * when TMethods.isWithData reports no data, it returns an empty list instead of null.
     */
    private List<ClassificacaoProdutoRepresentante> convertClassificacoes(final List<ClassificacaoProdutos> classificacoes){
        List<ClassificacaoProdutoRepresentante> ret = new LinkedList<>();
        if (TMethods.isWithData(classificacoes)){
            classificacoes.forEach(clas -> ret.add(new ClassificacaoProdutoRepresentante(clas)));
        }
        return ret;
    }

    /**
     * True only when the sales options exist and their classification flag is present and equals
     * 1; missing options, a null flag or any other value give false.
     */
    private boolean validarClassificacaoRepresentantes() {
        boolean b = (StaticObjects.getOpcoesVendas() != null)
                && (StaticObjects.getOpcoesVendas().getUsarClassForcasVendas() != null)
                && (StaticObjects.getOpcoesVendas().getUsarClassForcasVendas() == 1);
        return b;
    }

    /**
     * Hides the classification tab's content when that option is off, matching the save check in
     * isValidBeforeSave that skips classifications in the same case.
     */
    private void setVisibleVendas() {
        pnlClassificacao.setVisible(validarClassificacaoRepresentantes());
    }

    private void btnRemoverActionPerformed() {
        tblClassificacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Gives the region table a typed model over an empty list, editable cells and the automatic
     * key listener.
     */
    private void initTableRepresentanteRegiao() {
        tblRepresentante.setModel(new ItemRepresentanteRegiaoTableModel(new ArrayList()));
        tblRepresentante.setColumnModel(new ItemRepresentanteRegiaoColumnModel());
        tblRepresentante.setAutoKeyEventListener(true);
        tblRepresentante.setReadWrite();
    }

    /**
     * Same setup as the region table, using the RepresentanteEmpresa models.
     */
    private void initTableRepresentanteEmpresas() {
        tblEmpresas.setModel(new RepresentanteEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new RepresentanteEmpresaColumnModel());
        tblEmpresas.setAutoKeyEventListener(true);
        tblEmpresas.setReadWrite();
    }

    /**
     * Works only when isAllowAction permits. Picks whose Regiao name already appears in the table
     * are skipped and reported with one message, and the rest are wrapped as
     * ItemRepresentanteRegiao rows.
     */
    private void adicionarRegiao() {
        if (isAllowAction()) {
            List lista = FinderFrame.find(DAOFactory.getInstance().getRegiaoDAO());
            List regiao = new ArrayList();
            boolean show = false;
            for (Object x : lista) {
                Regiao r = (Regiao) x;
                if (!existeRegiao(r)) {
                    ItemRepresentanteRegiao item = new ItemRepresentanteRegiao();
                    item.setRegiao(r);
                    regiao.add(item);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showError("A mesma Regiao já foi adicionado a tabela.");
            }
            tblRepresentante.addRows(regiao, true);
        }
    }

    /**
     * Same isAllowAction guard as adding, so rows can be removed only when adding is also allowed.
     */
    private void removerRegiao() {
        if (isAllowAction()) {
            tblRepresentante.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Two regions count as the same when their names are equal with String.equals, which is
     * case-sensitive, whatever their identifiers; it returns at the first match.
     */
    private boolean existeRegiao(Regiao r) {
        boolean aux = false;
        for (Object x : tblRepresentante.getObjects()) {
            ItemRepresentanteRegiao regiao = (ItemRepresentanteRegiao) x;
            if (regiao.getRegiao().getNome().equals(r.getNome())) {
                return true;
            }
        }
        return aux;
    }
    
    /**
     * Looks for a Representante whose pessoa equals p and expects at most one. No match returns
     * true. A match, or a failed search, shows a message, clears the Pessoa and returns false.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) { 
                return true;
            } else {
                DialogsHelper.showError("Já existe um Representante cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Representante.");
            clearPessoa();
            return false;
        }
    }
    
    /**
     * Cloning is refused with a message instead of copying the record.
     */
    @Override
    public void cloneObject(){
        DialogsHelper.showError("Operação não permitida.");
    }
    
    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Sets the back-reference to vo on each company row in the table and returns the list that
     * getObjects returned.
     */
    private List<RepresentanteEmpresa> getEmpresas(Representante vo) {
        List empresas = tblEmpresas.getObjects();
        for (Object o : empresas) {
            RepresentanteEmpresa r = (RepresentanteEmpresa) o;
            r.setRepresentante(vo);
        }
        return empresas;
    }

    /**
     * Finder picks already in the table, matched with Empresa.equals, are skipped and reported
     * with one info message; the others are added one row at a time. A null finder result does
     * nothing.
     */
    private void adicionarRepresentanteEmpresa() {
        List<Empresa> empresas = FinderFrame.find(DAOFactory.getInstance().getDAOEmpresa());
        if (empresas != null) {
            Boolean achou = false;
            for (Empresa emp : empresas) {
                Boolean exists = false;
                for (Object o : tblEmpresas.getObjects()) {
                    RepresentanteEmpresa r = (RepresentanteEmpresa) o;
                    if (emp.equals(r.getEmpresa())) {
                        exists = true;
                        achou = true;
                    }
                }
                if (!exists) {
                    RepresentanteEmpresa rr = new RepresentanteEmpresa();
                    rr.setEmpresa(emp);
                    tblEmpresas.addRow(rr);
                }
            }
            if (achou) {
                DialogsHelper.showInfo("Algumas empresas não foram adicionadas pois já estavam cadastradas!");
            }
        }
    }
    
    /**
     * Offers a single extra menu entry, id 0, handled by processOption.
     */
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por Região").setIdOption(0));
        return aux;
    }    
    
    /**
     * Only option id 0 is handled; any other id is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarPorRegiao();
        }
    }    
    
    /**
     * Runs only when getCurrentState() is 0. It lets the user pick ItemRepresentanteRegiao rows,
     * collects the Representante of each pick into the panel's browse list, shows the first one
     * and updates the panel's component state; an empty or null pick leaves everything unchanged.
     */
    private void pesquisarPorRegiao() {
        if (getCurrentState()==0) {
            List<ItemRepresentanteRegiao> regiao = FinderFrame.find(DAOFactory.getInstance().getItemRepresentanteRegiaoDAO());
            if ((regiao!=null) && (!regiao.isEmpty())) {
                List<Representante> representante = new ArrayList<Representante>();
                for (ItemRepresentanteRegiao p: regiao) {
                    representante.add(p.getRepresentante());
                }
                setList(representante);
                first();
                ManageComponents.manageComponentsState(this, 0, true);
            }
        }
    }    
    
    /**
     * Deletion is refused by throwing, so the caller's error handling shows the message and
     * nothing is removed.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Bulk deletion is refused the same way as single deletion.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }
}
