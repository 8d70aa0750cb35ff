/*
 * Swing form for editing a stock-centre parameter record (ParamCentroEstoque). The record holds a
 * description, a stock centre, an entry/exit/both scope, and six lists that link species,
 * subspecies, users, operation natures, clients and suppliers. The inherited BasePanel cycle
 * drives it: currentObjectToScreen copies a loaded record into the widgets, screenToCurrentObject
 * builds a fresh record from them, isValidBeforeSave checks that record, and getDAO supplies the
 * persistence object. Each tab has a search button that wraps each picked entity in a link row and
 * appends it unless it is already present, plus a delete button that drops the selected rows. The
 * update timestamp has no widget, so a field carries it from load to rebuild.
 */
package mentor.gui.frame.estoque.paramcentroestoque;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParamCentroEstoque;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueCliente;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueEspecie;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueFornecedores;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueSubespecie;
import com.touchcomp.basementor.model.vo.ParamCentroEstoqueUsuario;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.paramcentroestoque.model.ClienteParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.ClienteParamCentroEstTableModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.EspParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.EspParamCentroEstTableModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.FornParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.FornParamCentroEstTableModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.NatParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.NatParamCentroEstTableModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.SubEspParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.SubEspParamCentroEstTableModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.UsuParamCentroEstColumnModel;
import mentor.gui.frame.estoque.paramcentroestoque.model.UsuParamCentroEstTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.BaseFilter;

/**
 * Acts as the ActionListener for all twelve tab buttons. Every click therefore arrives in
 * actionPerformed, which tells the buttons apart by event source.
 */
public class ParamCentroEstoqueFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept here because no widget shows it.
     * currentObjectToScreen copies it in, screenToCurrentObject writes it back so the rebuilt
     * record keeps it, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarClientes;
    private ContatoSearchButton btnPesquisarEspecie;
    private ContatoSearchButton btnPesquisarFornecedor;
    private ContatoSearchButton btnPesquisarNaturezaOperacao;
    private ContatoSearchButton btnPesquisarSubespecie;
    private ContatoSearchButton btnPesquisarUsuario;
    private ContatoDeleteButton btnRemoverClientes;
    private ContatoDeleteButton btnRemoverEspecie;
    private ContatoDeleteButton btnRemoverFornecedor;
    private ContatoDeleteButton btnRemoverNaturezaOperacao;
    private ContatoDeleteButton btnRemoverSubespecie;
    private ContatoDeleteButton btnRemoverUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Makes Entrada, Saída and Ambos mutually exclusive, so screenToCurrentObject sees at most one
     * of them selected.
     */
    private ContatoButtonGroup groupTipoParametrizacao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    /**
     * Search-and-show component for the stock centre. initFields gives it its DAO, and its current
     * object becomes the record's CentroEstoque in screenToCurrentObject.
     */
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    /**
     * The six tables hold link objects (ParamCentroEstoqueCliente and the like), not the bare
     * entities. Their working table and column models are set in initFields.
     */
    private ContatoTable tblClientes;
    private ContatoTable tblEspecies;
    private ContatoTable tblFornecedores;
    private ContatoTable tblNaturezaOperacao;
    private ContatoTable tblSubespecies;
    private ContatoTable tblUsuarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters here. initComponents creates every widget, and only then can initFields
     * replace the table models and register listeners; run first, initFields would dereference
     * null fields.
     */
    public ParamCentroEstoqueFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces each table's four-column DefaultTableModel from initComponents with the matching
     * typed table model (constructed with null) and its column model, then calls setReadWrite on
     * each table. The stock-centre search gets its DAO first so lookups resolve CentroEstoque
     * records.
     */
    private void initFields() {
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        tblUsuarios.setModel(new UsuParamCentroEstTableModel(null));
        tblUsuarios.setColumnModel(new UsuParamCentroEstColumnModel());
        tblUsuarios.setReadWrite();
        tblEspecies.setModel(new EspParamCentroEstTableModel(null));
        tblEspecies.setColumnModel(new EspParamCentroEstColumnModel());
        tblEspecies.setReadWrite();
        tblSubespecies.setModel(new SubEspParamCentroEstTableModel(null));
        tblSubespecies.setColumnModel(new SubEspParamCentroEstColumnModel());
        tblSubespecies.setReadWrite();
        tblNaturezaOperacao.setModel(new NatParamCentroEstTableModel(null));
        tblNaturezaOperacao.setColumnModel(new NatParamCentroEstColumnModel());
        tblNaturezaOperacao.setReadWrite();
        tblClientes.setModel(new ClienteParamCentroEstTableModel(null));
        tblClientes.setColumnModel(new ClienteParamCentroEstColumnModel());
        tblClientes.setReadWrite();
        tblFornecedores.setModel(new FornParamCentroEstTableModel(null));
        tblFornecedores.setColumnModel(new FornParamCentroEstColumnModel());
        tblFornecedores.setReadWrite();
        //adiciona na tabela
        btnPesquisarEspecie.addActionListener(this);
        btnPesquisarSubespecie.addActionListener(this);
        btnPesquisarUsuario.addActionListener(this);
        btnPesquisarNaturezaOperacao.addActionListener(this);
        btnPesquisarFornecedor.addActionListener(this);
        btnPesquisarClientes.addActionListener(this);
        //remove da tabela
        btnRemoverEspecie.addActionListener(this);
        btnRemoverSubespecie.addActionListener(this);
        btnRemoverUsuario.addActionListener(this);
        btnRemoverClientes.addActionListener(this);
        btnRemoverFornecedor.addActionListener(this);
        btnRemoverNaturezaOperacao.addActionListener(this);
    }

    /**
     * Builds the widget tree with GridBagLayout on this panel. Identifier, registration date and
     * company sit on row 1, the description label and field on rows 2 and 3, and the stock-centre
     * search on row 4 across three columns. The entry/exit radio panel is on row 5 and the tabbed
     * pane starts at row 9.
     */
    private void initComponents() {

        groupTipoParametrizacao = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlCentroEstoque = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnPesquisarEspecie = new ContatoSearchButton();
        btnRemoverEspecie = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblEspecies = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarSubespecie = new ContatoSearchButton();
        btnRemoverSubespecie = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblSubespecies = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblUsuarios = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarUsuario = new ContatoSearchButton();
        btnRemoverUsuario = new ContatoDeleteButton();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarNaturezaOperacao = new ContatoSearchButton();
        btnRemoverNaturezaOperacao = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblNaturezaOperacao = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnPesquisarClientes = new ContatoSearchButton();
        btnRemoverClientes = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblClientes = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarFornecedor = new ContatoSearchButton();
        btnRemoverFornecedor = new ContatoDeleteButton();
        jScrollPane6 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        txtEmpresa = new EmpresaTextField();
        contatoPanel13 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlCentroEstoque, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Added with default constraints, so gridx and gridy stay RELATIVE and GridBagLayout
        // places this label relative to the components added before it, not at a fixed cell.
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        contatoPanel6.add(btnPesquisarEspecie, new GridBagConstraints());
        contatoPanel6.add(btnRemoverEspecie, new GridBagConstraints());

        contatoPanel2.add(contatoPanel6, new GridBagConstraints());

        // Four-row, four-column model with generic titles. initFields replaces it, so the columns
        // shown at run time come from EspParamCentroEstColumnModel; the same holds for the other
        // five tables below.
        tblEspecies.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEspecies);

        // The scroll pane gets fill BOTH and nonzero weights, so the table takes the tab's spare
        // space. The button panel, added with default constraints and zero weight, keeps its
        // preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Espécie", contatoPanel2);

        contatoPanel5.add(btnPesquisarSubespecie, new GridBagConstraints());
        contatoPanel5.add(btnRemoverSubespecie, new GridBagConstraints());

        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        tblSubespecies.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblSubespecies);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Subespécie", contatoPanel3);

        tblUsuarios.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // Unlike the other five tabs, the Usuário tab adds its table before its button panel.
        contatoPanel1.add(btnPesquisarUsuario, new GridBagConstraints());
        contatoPanel1.add(btnRemoverUsuario, new GridBagConstraints());

        contatoPanel4.add(contatoPanel1, new GridBagConstraints());

        contatoTabbedPane1.addTab("Usuário", contatoPanel4);

        contatoPanel8.add(btnPesquisarNaturezaOperacao, new GridBagConstraints());
        contatoPanel8.add(btnRemoverNaturezaOperacao, new GridBagConstraints());

        contatoPanel7.add(contatoPanel8, new GridBagConstraints());

        tblNaturezaOperacao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblNaturezaOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Nat. Operação", contatoPanel7);

        contatoPanel10.add(btnPesquisarClientes, new GridBagConstraints());
        contatoPanel10.add(btnRemoverClientes, new GridBagConstraints());

        contatoPanel9.add(contatoPanel10, new GridBagConstraints());

        tblClientes.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Cliente", contatoPanel9);

        contatoPanel12.add(btnPesquisarFornecedor, new GridBagConstraints());
        contatoPanel12.add(btnRemoverFornecedor, new GridBagConstraints());

        contatoPanel11.add(contatoPanel12, new GridBagConstraints());

        tblFornecedores.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Fornecedor", contatoPanel11);

        // The tabbed pane spans 13 columns and 17 rows from row 9. It is the only component added
        // directly to this panel with nonzero weights, so it receives all extra width and height
        // when the frame grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Titled panel for the movement scope that screenToCurrentObject turns into
        // tipoParamEntSai.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Tipo Parametrização. Válido para movimentos de:"));

        groupTipoParametrizacao.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        contatoPanel13.add(rdbEntrada, new GridBagConstraints());

        groupTipoParametrizacao.add(rdbSaida);
        rdbSaida.setText("Saída");
        contatoPanel13.add(rdbSaida, new GridBagConstraints());

        groupTipoParametrizacao.add(rdbAmbos);
        // Ambos starts selected, so a fresh screen defaults to both directions and the group never
        // starts with nothing chosen.
        rdbAmbos.setSelected(true);
        rdbAmbos.setText("Ambos");
        contatoPanel13.add(rdbAmbos, new GridBagConstraints());

        // The radio panel fills row 5 horizontally across four columns, under the stock-centre
        // search.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel13, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Copies the loaded record into the widgets. A null currentObject leaves every widget as
        // it was.
        ParamCentroEstoque vo = (ParamCentroEstoque) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCentroEstoque.setAndShowCurrentObject(vo.getCentroEstoque());
            // Kept in the field because no widget holds it; screenToCurrentObject reads it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Each child list goes to its table through addRows with false as second argument.
            // screenToCurrentObject later reads the same rows back through getObjects.
            tblEspecies.addRows(vo.getEspecies(), false);
            tblSubespecies.addRows(vo.getSubespecies(), false);
            tblUsuarios.addRows(vo.getUsuarios(), false);
            tblClientes.addRows(vo.getClientes(), false);
            tblFornecedores.addRows(vo.getFornecedores(), false);
            tblNaturezaOperacao.addRows(vo.getNatOperacao(), false);
            txtDescricao.setText(vo.getDescricao());
            // Any tipoParamEntSai other than the ENTRADA or SAIDA value, including null, selects
            // Ambos. For example, a stored AMBOS value falls through both checks into the else
            // branch.
            if (isEquals(vo.getTipoParamEntSai(), EnumConstParamCenEstEntSai.ENTRADA.value)) {
                rdbEntrada.setSelected(true);
            } else if (isEquals(vo.getTipoParamEntSai(), EnumConstParamCenEstEntSai.SAIDA.value)) {
                rdbSaida.setSelected(true);
            } else {
                rdbAmbos.setSelected(true);
            }
            currentObject = vo;
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new ParamCentroEstoque on every call instead of editing the loaded one. The
        // identifier, update timestamp and registration date are copied so the rebuilt record
        // keeps the loaded record's identity and dates.
        ParamCentroEstoque vo = new ParamCentroEstoque();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setEspecies(tblEspecies.getObjects());
        // Points each child link's back-reference at the new vo. Without this, rows from a loaded
        // record would still reference the earlier parent object, and rows created by the add
        // methods, which never set it, would reference none.
        vo.getEspecies().forEach(i -> i.setParamCentroEstoque(vo));
        vo.setSubespecies(tblSubespecies.getObjects());
        vo.getSubespecies().forEach(i -> i.setParamCentroEstoque(vo));
        vo.setUsuarios(tblUsuarios.getObjects());
        vo.getUsuarios().forEach(i -> i.setParamCentroEstoque(vo));
        vo.setFornecedores(tblFornecedores.getObjects());
        vo.getFornecedores().forEach(i -> i.setParamCentroEstoque(vo));
        vo.setNatOperacao(tblNaturezaOperacao.getObjects());
        vo.getNatOperacao().forEach(i -> i.setParamCentroEstoque(vo));
        vo.setClientes(tblClientes.getObjects());
        vo.getClientes().forEach(i -> i.setParamCentroEstoque(vo));
        // Maps the radio state to the enum value. The else branch means Ambos and also covers the
        // case where nothing is selected.
        if (rdbEntrada.isSelected()) {
            vo.setTipoParamEntSai(EnumConstParamCenEstEntSai.ENTRADA.value);
        } else if (rdbSaida.isSelected()) {
            vo.setTipoParamEntSai(EnumConstParamCenEstEntSai.SAIDA.value);
        } else {
            vo.setTipoParamEntSai(EnumConstParamCenEstEntSai.AMBOS.value);
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the inherited clearing, drops the kept timestamp so a following new record does
        // not carry the previous record's update time.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record built by screenToCurrentObject and stops at the first failing check,
        // which shows its own message. It returns true only when all four checks pass.
        ParamCentroEstoque vo = (ParamCentroEstoque) currentObject;
        if (!validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getTipoParamEntSai(), "Campo Tipo Parametrização é obrigatório.")) {
            return false;
        }
        // The stock-centre presence check must come before the next statement, which dereferences
        // the centre to read getAtivo.
        if (!validAndShowInfo(vo.getCentroEstoque(), "Campo centro estoque é obrigatório.")) {
            return false;
        }
        // An inactive centre, whose ativo equals the NAO value, is refused with an error dialog
        // rather than an info message.
        if (isEquals(vo.getCentroEstoque().getAtivo(), EnumConstantsMentorSimNao.NAO.getValue())) {
            DialogsHelper.showError("Campo centro estoque está inativo!");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence object the inherited cycle uses for this record type. It comes from
        // CoreDAOFactory, while the finders below use DAOFactory.
        return CoreDAOFactory.getInstance().getDaoParamCentroEstoque();
    }

    @Override
    public void getFirstFocus() {
        // Puts the cursor in the description, the first field isValidBeforeSave requires.
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each if compares the event source against one button. Because every button is a distinct
        // object, at most one branch fires per click. Delete branches drop the table's selected
        // rows, and search branches call the matching add method.
        if (e.getSource().equals(btnRemoverEspecie)) {
            tblEspecies.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverSubespecie)) {
            tblSubespecies.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverUsuario)) {
            tblUsuarios.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverFornecedor)) {
            tblFornecedores.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverClientes)) {
            tblClientes.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverNaturezaOperacao)) {
            tblNaturezaOperacao.deleteSelectedRowsFromStandardTableModel();
        }

        // Search buttons come after the delete buttons; the order does not matter since only one
        // source can match.
        if (e.getSource().equals(btnPesquisarEspecie)) {
            addEspecies();
        }
        if (e.getSource().equals(btnPesquisarSubespecie)) {
            addSubEspecies();
        }
        if (e.getSource().equals(btnPesquisarUsuario)) {
            addUsuarios();
        }
        if (e.getSource().equals(btnPesquisarClientes)) {
            addClientes();
        }
        if (e.getSource().equals(btnPesquisarNaturezaOperacao)) {
            addNatOperacao();
        }
        if (e.getSource().equals(btnPesquisarFornecedor)) {
            addFornecedores();
        }
    }

    private void addEspecies() {
        // Lets the user pick species through the inherited finderLista, with no filter on the
        // entity. Each pick not already linked is wrapped in a new ParamCentroEstoqueEspecie and
        // appended. Duplicates are judged by isEquals against the species of the rows read before
        // the loop: with rows for A and B and picks B and C, only a row for C is added.
        List<Especie> especies = finderLista(DAOFactory.getInstance().getDAOEspecie());
        List<ParamCentroEstoqueEspecie> aux = tblEspecies.getObjects();
        for (Especie esp : especies) {
            // findAny is enough because only the presence of a match matters, not which row it is.
            Optional<ParamCentroEstoqueEspecie> found = aux.stream().filter(i -> isEquals(esp, i.getEspecie()))
                    .findAny();
            if (!found.isPresent()) {
                // The new link gets only its entity here. Its parent reference is set later, in
                // screenToCurrentObject.
                ParamCentroEstoqueEspecie p = new ParamCentroEstoqueEspecie();
                p.setEspecie(esp);
                tblEspecies.addRow(p);
            }
        }
    }

    private void addSubEspecies() {
        // Same pattern as addEspecies, picking from the subspecies DAO and matching existing rows
        // on getSubespecie.
        List<SubEspecie> especies = finderLista(DAOFactory.getInstance().getDAOSubEspecie());
        List<ParamCentroEstoqueSubespecie> aux = tblSubespecies.getObjects();
        for (SubEspecie esp : especies) {
            Optional<ParamCentroEstoqueSubespecie> found = aux.stream().filter(i -> isEquals(esp, i.getSubespecie()))
                    .findAny();
            if (!found.isPresent()) {
                ParamCentroEstoqueSubespecie p = new ParamCentroEstoqueSubespecie();
                p.setSubespecie(esp);
                tblSubespecies.addRow(p);
            }
        }
    }

    private void addUsuarios() {
        // Same pattern for users, matching rows on getUsuario. For example, picking a user who
        // already has a row adds nothing.
        List<Usuario> usuarios = finderLista(DAOFactory.getInstance().getDAOUsuario());
        List<ParamCentroEstoqueUsuario> aux = tblUsuarios.getObjects();
        for (Usuario usu : usuarios) {
            Optional<ParamCentroEstoqueUsuario> found = aux.stream().filter(i -> isEquals(usu, i.getUsuario()))
                    .findAny();
            if (!found.isPresent()) {
                ParamCentroEstoqueUsuario p = new ParamCentroEstoqueUsuario();
                p.setUsuario(usu);
                tblUsuarios.addRow(p);
            }
        }
    }

    private void addClientes() {
        // Unlike the species, subspecies, user and nature searches, clients come from
        // FinderFrame.find with a filter on ativo equal to the SIM value, so only active clients
        // are offered.
        List<Cliente> clientes = FinderFrame.find(DAOFactory.getInstance().getDAOCliente(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));

        // Existing client rows are skipped by the same isEquals check on getCliente, so picking an
        // already linked client leaves the table unchanged.
        List<ParamCentroEstoqueCliente> aux = tblClientes.getObjects();
        for (Cliente cliente : clientes) {
            Optional<ParamCentroEstoqueCliente> found = aux.stream().filter(i -> isEquals(cliente, i.getCliente()))
                    .findAny();
            if (!found.isPresent()) {
                ParamCentroEstoqueCliente p = new ParamCentroEstoqueCliente();
                p.setCliente(cliente);
                tblClientes.addRow(p);
            }
        }
    }

    private void addNatOperacao() {
        // Same pattern for operation natures, matching rows on getNaturezaOperacao. The loop
        // variable's name does not change its type, which is NaturezaOperacao.
        List<NaturezaOperacao> natOperacao = finderLista(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        List<ParamCentroEstoqueNatOperacao> aux = tblNaturezaOperacao.getObjects();
        for (NaturezaOperacao usu : natOperacao) {
            Optional<ParamCentroEstoqueNatOperacao> found = aux.stream()
                    .filter(i -> isEquals(usu, i.getNaturezaOperacao())).findAny();
            if (!found.isPresent()) {
                ParamCentroEstoqueNatOperacao p = new ParamCentroEstoqueNatOperacao();
                p.setNaturezaOperacao(usu);
                tblNaturezaOperacao.addRow(p);
            }
        }
    }

    private void addFornecedores() {
        // Suppliers, like clients, go through FinderFrame.find with the ativo equal to SIM filter,
        // so inactive suppliers never reach the table.
        List<Fornecedor> fornecedores = FinderFrame.find(DAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        // Already linked suppliers are skipped by isEquals on getFornecedor. Each new row is a
        // ParamCentroEstoqueFornecedores with only its supplier set.
        List<ParamCentroEstoqueFornecedores> aux = tblFornecedores.getObjects();
        for (Fornecedor fornecedore : fornecedores) {
            Optional<ParamCentroEstoqueFornecedores> found = aux.stream()
                    .filter(i -> isEquals(fornecedore, i.getFornecedor())).findAny();
            if (!found.isPresent()) {
                ParamCentroEstoqueFornecedores p = new ParamCentroEstoqueFornecedores();
                p.setFornecedor(fornecedore);
                tblFornecedores.addRow(p);
            }
        }
    }
}
