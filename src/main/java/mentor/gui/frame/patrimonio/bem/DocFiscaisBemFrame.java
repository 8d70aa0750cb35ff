/*
 * Swing form for entering a fiscal document tied to assets: its series, number, issue date, NFe
 * key, document model, emitter kind, related person and a table of product rows.
 * currentObjectToScreen fills the widgets from currentObject, screenToCurrentObject builds a fresh
 * DocFiscalBem from them, and isValidBeforeSave then checks that object field by field. The chosen
 * person lives in the pessoa field rather than in a widget. findPessoa, currentObjectToScreen,
 * clearPessoa and clearScreen write it, and screenToCurrentObject reads it. The model combo is
 * filled in afterShow, and product rows are only added or removed while the body panel's current
 * state is not 0.
 */
package mentor.gui.frame.patrimonio.bem;

import com.touchcomp.basementor.model.vo.DocFiscalBem;
import com.touchcomp.basementor.model.vo.DocFiscalBemProduto;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.patrimonio.bem.model.ProdutoDocFiscalColumnModel;
import mentor.gui.frame.patrimonio.bem.model.ProdutoDocFiscalTableModel;
import mentor.utilities.modelodocfiscal.ModeloDocFiscalUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Works as a BasePanel for DocFiscalBem records, with getDAO returning the matching DAO from
 * DAOFactory.
 */
public class DocFiscaisBemFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew, ContatoEdit {

    /**
     * Person chosen for the document; pessoaToScreen mirrors it into the code and name fields, and
     * screenToCurrentObject copies it into the new object unchanged.
     */
    private Pessoa pessoa;
    private static final TLogger logger = TLogger.get(DocFiscaisBemFrame.class);
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoPanel contatoPanel1;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnRemoverProdutos;
    private ContatoTable tblProdutos;
    private ContatoLabel lblChaveNFE1;
    private ContatoLabel lblCliente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdPessoa;
    private ContatoTextField txtNomePessoa;
    protected ContatoTextField txtChaveNFEAuxCont;
    protected ContatoTextField txtSerieNota;
    protected ContatoDateTextField txtDataEmissao;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupEmitente;
    private ContatoRadioButton rdbEmissaoPropria;
    private ContatoRadioButton rdbEmissaoTerceiros;
    private JScrollPane jScrollPane3;

    /**
     * Order matters: initComponents must create the widgets before initTable swaps the placeholder
     * DefaultTableModel for the product table model and column model, and before the default
     * emitter and the disabled key field are set. A new document therefore starts with Terceiros
     * selected and the NFe key not editable.
     */
    public DocFiscaisBemFrame() {
        initComponents();
        initTable();
        initFields();
        contatoToolbarItens1.setBasePanel(this);
        rdbEmissaoTerceiros.setSelected(true);
        txtChaveNFEAuxCont.setEnabled(false);
    }

    /**
     * Starts the product table empty; addProdutosToTable later casts getModel() to
     * ProdutoDocFiscalTableModel, so the table must keep this model class.
     */
    private void initTable() {
        tblProdutos.setModel(new ProdutoDocFiscalTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoDocFiscalColumnModel());
        tblProdutos.setAutoKeyEventListener(true);
    }

    /**
     * Builds every widget and places it on a GridBagLayout grid, in rows running from the toolbar
     * (0) to identifier (2–3), emitter panel (5), model combo (7–8), series, number and date
     * (9–10), NFe key (11–12), person (13–14) and the product table from row 15, with the add and
     * remove buttons at column 25 beside the table.
     */
    private void initComponents() {

        groupEmitente = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel4 = new ContatoLabel();
        cmbModeloDocFiscal = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbEmissaoTerceiros = new ContatoRadioButton();
        rdbEmissaoPropria = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtIdPessoa = new ContatoLongTextField();
        lblCliente = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        btnPesquisarPessoa = new ContatoButton();
        lblSerie = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblChaveNFE1 = new ContatoLabel();
        txtChaveNFEAuxCont = new ContatoTextField();
        btnRemoverProdutos = new ContatoButton();
        btnAdicionarProdutos = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel4.setText("Modelo Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Emitente"));

        // Both radio buttons share groupEmitente, so selecting one deselects the other;
        // screenToCurrentObject relies on that to map the pair onto a single emitter indicator.
        groupEmitente.add(rdbEmissaoTerceiros);
        rdbEmissaoTerceiros.setText("Terceiros");
        rdbEmissaoTerceiros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbEmissaoTerceirosActionPerformed(evt);
            }
        });

        groupEmitente.add(rdbEmissaoPropria);
        rdbEmissaoPropria.setText("Própria");
        rdbEmissaoPropria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbEmissaoPropriaActionPerformed(evt);
            }
        });

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 216, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                .addGap(0, 44, Short.MAX_VALUE)
                .addComponent(rdbEmissaoTerceiros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rdbEmissaoPropria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 44, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
                contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 23, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(rdbEmissaoTerceiros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rdbEmissaoPropria, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)))
                );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtIdPessoa.setToolTipText("Informe o código do Cliente");
        // Leaving the code field starts a lookup of the typed person; txtIdPessoaFocusLost decides
        // which values are ignored.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdPessoa, gridBagConstraints);

        lblCliente.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCliente, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome do Cliente");
        txtNomePessoa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNomePessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisa");
        btnPesquisarPessoa.setToolTipText("Clique para pesquisar Cliente");
        btnPesquisarPessoa.setMaximumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnPesquisarPessoa, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 3);
        add(lblSerie, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 3);
        add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataEmissao, gridBagConstraints);

        lblChaveNFE1.setText("Chave NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblChaveNFE1, gridBagConstraints);

        txtChaveNFEAuxCont.setMinimumSize(new Dimension(320, 18));
        txtChaveNFEAuxCont.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        add(txtChaveNFEAuxCont, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProdutos.setText("Remover Produtos");
        btnRemoverProdutos.setMinimumSize(new Dimension(180, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(160, 20));
        btnRemoverProdutos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnRemoverProdutos, gridBagConstraints);

        btnAdicionarProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarProdutos.setText("Adicionar Produtos");
        btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
        btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
        btnAdicionarProdutos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 11 against 1.0 on the model combo, most spare horizontal space goes to the
        // button column.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnAdicionarProdutos, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(500, 300));
        jScrollPane3.setPreferredSize(new Dimension(500, 300));

        // This four-row placeholder model is replaced by initTable right after initComponents
        // returns.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{}
        ));
        tblProdutos.setReadWrite();
        jScrollPane3.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 11 lets the table's scroll pane take the spare vertical space, and its
        // gridheight of 16 spans it past the rows that hold the two buttons.
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(jScrollPane3, gridBagConstraints);
    }

    private void rdbEmissaoTerceirosActionPerformed(ActionEvent evt) {
    }

    private void rdbEmissaoPropriaActionPerformed(ActionEvent evt) {
    }

    /**
     * Only a positive code starts a lookup. For an empty field or a value such as 0 or -5 nothing
     * happens, and the person chosen before stays in the field and on screen.
     */
    private void txtIdPessoaFocusLost(FocusEvent evt) {
        if (txtIdPessoa.getLong() != null && txtIdPessoa.getLong() > 0) {
            findPessoa(txtIdPessoa.getLong());
        }
    }

    /**
     * Passes null, unlike the focus handler, so PessoaUtilities.findPessoa receives no code to
     * look up.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    private void btnRemoverProdutosActionPerformed(ActionEvent evt) {
        btnRemoverProdutoActionPerformed();
    }

    private void btnAdicionarProdutosActionPerformed(ActionEvent evt) {
        btnAdicionarProdutoActionPerformed();
    }


    /**
     * Sets the displayed column counts for the series field (3) and the NFe key field (44).
     */
    private void initFields() {
        txtSerieNota.setColuns(3);
        txtChaveNFEAuxCont.setColuns(44);
    }

    /**
     * Copies a loaded DocFiscalBem into the widgets and does nothing when currentObject is null.
     * The identifier is only written when present. Indicator 0 selects Própria and any other value
     * selects Terceiros, mirroring the 0/1 written by screenToCurrentObject. The document's
     * products are then appended to the table through addRows.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            DocFiscalBem vo = (DocFiscalBem) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtNrNota.setInteger(vo.getNumeroNota());
            txtSerieNota.setText(vo.getSerie());
            txtChaveNFEAuxCont.setText(vo.getChaveNFe());
            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            // The field must be set before pessoaToScreen, which reads it; a null person makes it
            // clear the code and name fields.
            pessoa = vo.getPessoa();
            pessoaToScreen();
            if (vo.getIndicadorEmitente().equals((short) 0)) {
                rdbEmissaoPropria.setSelected(true);
            } else {
                rdbEmissaoTerceiros.setSelected(true);
            }
            tblProdutos.addRows(vo.getProdutos(), false);

        }
    }

    /**
     * Always builds a new DocFiscalBem instead of changing the previous currentObject, so any
     * property not set here keeps the new object's default. The identifier is copied only when
     * above 0: an empty field or 0 leaves it unset. Própria is stored as 0 and the other choice as
     * 1.
     */
    @Override
    public void screenToCurrentObject() {
        DocFiscalBem vo = new DocFiscalBem();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setSerie(txtSerieNota.getText());
        vo.setNumeroNota(txtNrNota.getInteger());
        vo.setChaveNFe(txtChaveNFEAuxCont.getText());
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setPessoa(pessoa);
        if (rdbEmissaoPropria.isSelected()) {
            vo.setIndicadorEmitente((short) 0);
        } else {
            vo.setIndicadorEmitente((short) 1);
        }
        // The product rows are taken from the table and linked to the new document.
        vo.setProdutos(tblProdutos.getObjects());
        // The cast requires every table object to be a DocFiscalBemProduto; this also overrides
        // the link set in addProdutosToTable, which pointed at whatever currentObject was when the
        // row was added.
        for (Object o : vo.getProdutos()) {
            ((DocFiscalBemProduto) o).setDocFiscalBem(vo);
        }
        currentObject = vo;
    }

    /**
     * Supplies the DocFiscalBem DAO from the shared DAOFactory instance.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDocFiscalBemDAO();
    }

    /**
     * Initial focus goes to the document model combo.
     */
    @Override
    public void getFirstFocus() {
        cmbModeloDocFiscal.requestFocus();
    }

    /**
     * Shows the current pessoa's code and name, or clears both fields and the pessoa field itself
     * when no person is set.
     */
    private void pessoaToScreen() {
        if (pessoa != null) {
            txtIdPessoa.setLong(pessoa.getIdentificador());
            txtNomePessoa.setText(pessoa.getNome());
        } else {
            clearPessoa();
        }
    }

    /**
     * Resets the field as well as the two text fields, so nothing cleared on screen is still
     * copied by a later screenToCurrentObject.
     */
    private void clearPessoa() {
        pessoa = null;
        txtIdPessoa.clear();
        txtNomePessoa.clear();
    }

    /**
     * Validates currentObject, not the widgets, so screenToCurrentObject must have run first.
     * Checks stop at the first failure, which shows an error and moves focus to the matching
     * field. The order is emitter, issue date, number, model, person, products; for instance a
     * missing date together with an empty product table reports only the date.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        DocFiscalBem vo = (DocFiscalBem) currentObject;

        retValue = TextValidation.validateRequired(vo.getIndicadorEmitente());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo de Emitente da Nota Fiscal!");
            rdbEmissaoTerceiros.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }

        // An empty number field, or a number that is zero or negative, is rejected here.
        if (vo.getNumeroNota() == null || vo.getNumeroNota() <= 0) {
            DialogsHelper.showError("Campo Número da Nota é Obrigatório!");
            txtNrNota.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal!");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            txtIdPessoa.requestFocus();
            return false;
        }
        // A null product list and a list with no rows both block the save.
        if (vo.getProdutos() == null || vo.getProdutos().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Produto.");
            tblProdutos.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {

    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void editAction() throws ExceptionService {

    }

    /**
     * Loads the document models after the base setup. A service error is logged and rethrown as
     * FrameDependenceException with the service message appended. A null or empty list raises the
     * same exception type, so the combo is only filled when at least one model exists. Each call
     * installs a fresh combo model built from the list.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List objects = null;
        try {
            objects = ModeloDocFiscalUtilities.getModelosFiscais();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documento Fiscal." + ex.getMessage());
        }
        if (objects == null || objects.isEmpty()) {
            throw new FrameDependenceException("Modelos de Documento Fiscal ainda não cadastradas.");
        }

        cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(objects.toArray()));
    }

    /**
     * pessoa is held by no widget, so it is reset here alongside the screen clear; otherwise the
     * next screenToCurrentObject would copy the previous person.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pessoa = null;
    }

    /**
     * Looks the person up through PessoaUtilities and shows it. If the call throws, the assignment
     * never happens, so the previous pessoa and its fields stay as they were. The error is logged,
     * and one of three messages tells the user whether the search failed, found nothing or found
     * an inactive person.
     */
    private void findPessoa(Long idPessoa) {

        try {
            pessoa = PessoaUtilities.findPessoa(idPessoa);
            pessoaToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Pessoa Inativa.");
        }
    }

    /**
     * Removes the selected rows only when the body panel's current state is not 0; in state 0 the
     * click does nothing.
     */
    private void btnRemoverProdutoActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Under the same state check, opens the product finder; a null result adds nothing.
     */
    private void btnAdicionarProdutoActionPerformed() {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            List<Produto> list = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
            if (list != null) {
                addProdutosToTable(list);
            }
        }
    }

    // Produtos already present in the table are skipped and the user is informed.
    private void addProdutosToTable(List<Produto> list) {
        // Worked example: with the table holding product A and the finder returning [A, B], A
        // matches an existing row, so achou and flag become true and A is skipped. B gets a new
        // DocFiscalBemProduto, one row is added, and the info message appears once.
        ProdutoDocFiscalTableModel model = (ProdutoDocFiscalTableModel) tblProdutos.getModel();
        boolean achou = false;
        boolean flag = false;
        // New rows collect in lista and reach the table in a single addRows call after the loop.
        List<DocFiscalBemProduto> lista = new ArrayList<DocFiscalBemProduto>();
        for (Produto prod : list) {
            for (Object o : model.getObjects()) {
                DocFiscalBemProduto gc = (DocFiscalBemProduto) o;
                // Matching uses Produto.equals on each existing row's product, and the inner loop
                // stops at the first match.
                if (gc.getProduto().equals(prod)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                DocFiscalBemProduto toAdd = new DocFiscalBemProduto();
                toAdd.setProduto(prod);
                // Links the row to currentObject at the time of the click; screenToCurrentObject
                // later relinks every row to the object it builds.
                toAdd.setDocFiscalBem((DocFiscalBem) currentObject);
                lista.add(toAdd);
            }
            // Reset for the next product so one match does not skip the rest; flag stays set so
            // the message still appears.
            achou = false;
        }
        model.addRows(lista, true);
        // flag records whether any product was skipped anywhere in the loop.
        if (flag) {
            DialogsHelper.showInfo("Alguns produtos não puderam ser adicionados pois já existem na tabela!");
        }
    }

}
