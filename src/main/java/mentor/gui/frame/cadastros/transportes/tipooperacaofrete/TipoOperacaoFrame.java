/*
 * Backs a Swing form that records operation types: a description, an active flag, an optional
 * managerial account chosen by id or search, and the set of companies the type applies to.
 * currentObjectToScreen copies a loaded TipoOperacao into the widgets, and screenToCurrentObject
 * builds a fresh TipoOperacao from them. isValidBeforeSave and confirmAction then run the
 * validator and turn a unique-key failure into a readable message. Two fields carry state between
 * calls: planoContaGerencial holds the chosen account, and listEmpresa holds every company loaded
 * by preencheEmpresas. That list must be filled before contatoListBehavior builds the available
 * and registered company lists from it.
 */
package mentor.gui.frame.cadastros.transportes.tipooperacaofrete;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.tipooperacao.ValidTipoOperacao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel is its own ActionListener and FocusListener, so one handler per interface serves
 * several components and tells them apart by event source.
 */
public class TipoOperacaoFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Kept from the loaded entity and written back in screenToCurrentObject. That method builds a
     * new TipoOperacao instead of editing the loaded one, so without this field the timestamp
     * would be lost. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The account actually saved. screenToCurrentObject reads this field, not the three account
     * text fields, which only display it. It is set by currentObjectToScreen or a successful
     * lookup, and set to null by clearPlanoContaGerencial.
     */
    private PlanoContaGerencial planoContaGerencial;
    //=== Listas =====
    private ContatoListBehavior contatoListBehavior;
    /**
     * Every company returned by the last successful preencheEmpresas call, as a raw List. A failed
     * or empty lookup leaves it at its previous value, which is null if no lookup has succeeded
     * yet.
     */
    private List listEmpresa;
    /**
     * Staging holder for the raw query result in preencheEmpresas. The companies are then copied
     * into listEmpresa.
     */
    Collection<Empresa> lista = null;

    /**
     * initComponents must run first, because initEvents registers listeners on components that
     * initComponents creates. In the reverse order those fields would still be null.
     */
    public TipoOperacaoFrame() {
        initComponents();
        initEvents();
    }

    private void initEvents() {
        contatoListBehavior = ContatoListBehavior.initBehavior(listaEmpresaDisponiveis, listaEmpresasCadastradas);
        // Only the account id field triggers a lookup when focus leaves it. The masked code field
        // has no listener.
        txtIdContaGerencial.addFocusListener(this);
        btnPesquisarPCG.addActionListener(this);
        btnAdicionarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
    }

    /**
     * Main grid: row 0 holds the label, row 1 holds the id (column 0), the Ativo checkbox (column
     * 1), the date (column 2) and the company name (column 3). Rows 2 and 3 hold the description,
     * row 5 the account panel and row 6 the companies panel.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlContaGerencial = new ContatoPanel();
        lblIdContaGerencial = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        lblDescricaoContaGerencial = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoSearchButton();
        pnlEmpresas = new ContatoPanel();
        lblEmpresasDisponivel = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaEmpresaDisponiveis = new ContatoList();
        btnAdicionarEmpresa = new ContatoButton();
        btnRemoverEmpresa = new ContatoButton();
        lblEmpresasCadastradas = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        listaEmpresasCadastradas = new ContatoList();
        chkAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints1);

        txtIdentificador.putClientProperty("ACCESS", 0);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints1);

        txtDataCadastro.putClientProperty("ACCESS", 0);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 100 keeps the date field clear of the checkbox placed in column 1 of
        // the same row.
        gridBagConstraints1.insets = new Insets(0, 100, 0, 5);
        add(txtDataCadastro, gridBagConstraints1);

        txtEmpresa.putClientProperty("ACCESS", 0);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints1);

        lblDescricao.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints1);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(150));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints1);

        pnlContaGerencial.setBorder(BorderFactory.createTitledBorder("Conta Gerencial"));
        pnlContaGerencial.setMinimumSize(new Dimension(615, 70));
        pnlContaGerencial.setPreferredSize(new Dimension(615, 70));
        lblIdContaGerencial.setText("Identificador");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblIdContaGerencial, gridBagConstraints2);

        lblCodigo.setText("Código");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblCodigo, gridBagConstraints2);

        lblDescricaoContaGerencial.setText("Descrição");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblDescricaoContaGerencial, gridBagConstraints2);

        txtIdContaGerencial.setText("");
        txtIdContaGerencial.setLong(null);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtIdContaGerencial, gridBagConstraints2);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        txtContaGerencial.setQtdCaracteres(15);
        // configuração da mascara do campo conta gerencial
        try {
            // The mask has sixteen digit slots in six dot-separated groups of 2, 2, 2, 2, 2 and 6.
            MaskFormatter mask;
            mask = new MaskFormatter("##.##.##.##.##.######");
            // Values passed in and out exclude the dots. For example, setValue("1234567890123456")
            // displays as 12.34.56.78.90.123456.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the dots stay
            // visible whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtContaGerencial, gridBagConstraints2);

        // Filled only from the looked-up account, never typed.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencial, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // The weights on this last column take the panel's spare space, keeping the id, code and
        // description fields packed to the left.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCG, gridBagConstraints2);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(pnlContaGerencial, gridBagConstraints1);

        pnlEmpresas.setBorder(BorderFactory.createTitledBorder("Empresas"));
        pnlEmpresas.setMinimumSize(new Dimension(530, 230));
        pnlEmpresas.setPreferredSize(new Dimension(530, 230));
        lblEmpresasDisponivel.setText("Empresas Disponivel");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlEmpresas.add(lblEmpresasDisponivel, gridBagConstraints1);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));
        listaEmpresaDisponiveis.setReadWrite();
        jScrollPane1.setViewportView(listaEmpresaDisponiveis);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // The available list spans columns 0 to 14. The buttons take 15 to 17 and the registered
        // list starts at 18. A height of 20 rows lets the two buttons sit in rows 1 and 2 beside
        // the lists.
        gridBagConstraints1.gridwidth = 15;
        gridBagConstraints1.gridheight = 20;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlEmpresas.add(jScrollPane1, gridBagConstraints1);

        btnAdicionarEmpresa.setText("Adicionar>>");
        btnAdicionarEmpresa.setToolTipText("Clique para adicionar uma UF");
        btnAdicionarEmpresa.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 15;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
        pnlEmpresas.add(btnAdicionarEmpresa, gridBagConstraints1);

        btnRemoverEmpresa.setText("<< Remover");
        btnRemoverEmpresa.setToolTipText("Clique para remover uma UF");
        btnRemoverEmpresa.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 15;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 3);
        pnlEmpresas.add(btnRemoverEmpresa, gridBagConstraints1);

        lblEmpresasCadastradas.setText("Empresas Cadastrada");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        pnlEmpresas.add(lblEmpresasCadastradas, gridBagConstraints1);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));
        listaEmpresasCadastradas.setReadWrite();
        jScrollPane2.setViewportView(listaEmpresasCadastradas);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 20;
        gridBagConstraints1.gridheight = 20;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlEmpresas.add(jScrollPane2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 11.0;
        // Row 5 (account panel) has weighty 1.0 and row 6 has 11.0, so spare height is split 1 to
        // 11. For example, 120 extra pixels give 10 to the account panel and 110 to the companies
        // panel.
        gridBagConstraints1.weighty = 11.0;
        add(pnlEmpresas, gridBagConstraints1);

        chkAtivo.setText("Ativo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        // GridBagLayout places by gridx and gridy, not by add order, so the checkbox added last
        // still sits between the id and the date.
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints1);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left untouched.
        if (currentObject != null) {
            TipoOperacao vo = (TipoOperacao) currentObject;
            // A null identifier leaves whatever the id field already shows.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Requires a non-null company and person on the entity; otherwise this line throws a
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            planoContaGerencial = vo.getPlanoContaGerencial();
            // When the entity has no account, this clears the three account fields instead of
            // leaving stale values.
            preencherPlanoContaGerencial();
            dataAtualizacao = vo.getDataAtualizacao();
            // Reloads all companies so listEmpresa is current before the two lists are rebuilt.
            // The entity's own companies become the registered side.
            preencheEmpresas();
            contatoListBehavior.constructLists(listEmpresa, vo.getEmpresas(), true, 2);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call replaces currentObject with a new entity, so any property not set below is not
        // carried over from the loaded record.
        TipoOperacao vo = new TipoOperacao();
        // A blank id field leaves the identifier null, which marks a new record. Both branches
        // assign the logged-in company, including on existing records.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa()); 
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date comes from the text of the date field, so it is whatever that field currently
        // shows.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, so "frete local" is saved as "FRETE LOCAL". A
            // null text leaves the description unset.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }

        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPlanoContaGerencial(planoContaGerencial);
        // The saved companies are exactly the objects the user left in the registered list.
        vo.setEmpresas(((ContatoListModel) listaEmpresasCadastradas.getModel()).getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the inherited clear, a new record defaults to today's date and shows the logged-in
        // company's name. The timestamp is reset so a new record does not inherit the previous
        // one.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOperacao();
    }

    @Override
    public void print() throws ExceptionService {
        // Only reports that no report exists. It returns normally instead of throwing.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject as last built by screenToCurrentObject. All validator errors are
        // shown as a single message from val.toString(), and false stops the save.
        TipoOperacao vo = (TipoOperacao) currentObject;
        ValidTipoOperacao val = new ValidTipoOperacao();
        val.isValidData(vo);
        if (val.hasErrors()) {
            ContatoDialogsHelper.showError(val.toString());
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected Long getChavePrimaria() {
        // Null for a record that has not been saved yet.
        return ((TipoOperacao) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Wraps the inherited save so a database unique-key failure can be reported in terms
            // the user understands.
            super.confirmAction();
        } catch (ExceptionService ex) {

            // If any message in the exception matches the key name UNQ1_TIPO_OPERACAO, focus moves
            // to the description and a message about a duplicate description replaces the
            // original. Any other error is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_OPERACAO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Tipo de Operação cadastrado com mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Components created in initComponents; each is null until that method runs.
     */
    private contato.swing.ContatoButton btnAdicionarEmpresa;
    private contato.swing.ContatoSearchButton btnPesquisarPCG;
    private contato.swing.ContatoButton btnRemoverEmpresa;
    private contato.swing.ContatoCheckBox chkAtivo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblCodigo;
    private contato.swing.ContatoLabel lblDescricao;
    private contato.swing.ContatoLabel lblDescricaoContaGerencial;
    private contato.swing.ContatoLabel lblEmpresasCadastradas;
    private contato.swing.ContatoLabel lblEmpresasDisponivel;
    private contato.swing.ContatoLabel lblIdContaGerencial;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoList listaEmpresaDisponiveis;
    private contato.swing.ContatoList listaEmpresasCadastradas;
    private contato.swing.ContatoPanel pnlContaGerencial;
    private contato.swing.ContatoPanel pnlEmpresas;
    private contato.swing.ContatoMaskTextField txtContaGerencial;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescContaGerencial;
    private contato.swing.ContatoTextField txtDescricao;
    private contato.swing.ContatoTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdContaGerencial;
    private contato.swing.ContatoLongTextField txtIdentificador;

    @Override
    public void actionPerformed(ActionEvent e) {
        // The search button passes a null id, while focusLost passes the typed id. Both paths go
        // through the same lookup and error handling.
        if (e.getSource().equals(btnPesquisarPCG)) {
            pesquisarPlanoContaGerencial(null);
        } else if (e.getSource().equals(btnAdicionarEmpresa)) {
            adicionarEmpresas();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresas();
        }
    }

    /**
     * Left empty because only leaving the id field matters.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdContaGerencial)) {
            // Only a positive id starts a lookup. An empty, zero or negative id clears the
            // account, so typing 0 and tabbing away removes the current selection.
            if ((txtIdContaGerencial.getLong() != null) && (txtIdContaGerencial.getLong() > 0)) {
                pesquisarPlanoContaGerencial(txtIdContaGerencial.getLong());
            } else {
                clearPlanoContaGerencial();
            }
        }
    }

    /**
     * Each failure path logs the error, shows its own message and clears the account, so a
     * rejected or missing account never stays selected. Separate messages distinguish an unknown
     * id, a synthetic account and any other service error.
     */
    private void pesquisarPlanoContaGerencial(Long id) {
        try {
            this.planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(id);
            preencherPlanoContaGerencial();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Plano de Conta Gerencial não encontrado!");
            clearPlanoContaGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Plano de Conta Gerencial Sintético!");
            clearPlanoContaGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar Plano de Contas Gerencial!");
            clearPlanoContaGerencial();
        }
    }

    private void preencherPlanoContaGerencial() {
        if (planoContaGerencial != null) {
            // Shows only the first 15 characters of the account code, so the code must be at least
            // 15 characters long. A 20-character code, for example, is cut to its first 15.
            txtContaGerencial.setValue(planoContaGerencial.getCodigo().substring(0, 15));
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
            // Writes the id back so a search result also fills the id field.
            txtIdContaGerencial.setLong(planoContaGerencial.getIdentificador());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Clears both the display fields and the stored account, keeping the screen and the saved
     * value in step.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
        txtIdContaGerencial.clear();

        planoContaGerencial = null;
    }

    private void adicionarEmpresas() {
        // When the state is 0 the click does nothing. In any other state the selected items move
        // from the available list to the registered list.
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    private void removerEmpresas() {
        // Mirror of adicionarEmpresas: selected items move from the registered list back to the
        // available list, and nothing happens when the state is 0.
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with every company available and none registered, and with Ativo
        // checked.
        constructLists();
        chkAtivo.setSelected(true);

    }

    @Override
    public void editAction() throws ExceptionService {
        TipoOperacao vo = (TipoOperacao) currentObject;
        // Does not reload companies. It reuses listEmpresa as filled by the earlier
        // currentObjectToScreen, and splits it against the entity's companies.
        contatoListBehavior.constructLists(listEmpresa, vo.getEmpresas(), true, 2);
    }

    private void constructLists() {
        // The single-list overload fills only the available side from a fresh load of all
        // companies.
        contatoListBehavior.constructLists(getEmpresas(), 1);
    }

    private List getEmpresas() {
        // Reloads first. If that load fails or finds nothing, the previous listEmpresa, or null,
        // is returned.
        preencheEmpresas();
        return listEmpresa;
    }

    public void preencheEmpresas() {

        try {
            // Fetches every company through the generic service. The unchecked cast assumes the
            // DAO returns Empresa objects.
            lista = (Collection<Empresa>) Service.simpleFindAll(DAOFactory.getInstance().getEmpresaDAO());

            if ((lista != null) && (!lista.isEmpty())) {
                // A new ArrayList is built on each success, so later changes to lista do not reach
                // listEmpresa.
                listEmpresa = new ArrayList();
                listEmpresa.addAll(lista);
            } else {
                // An empty or null result shows the message and leaves listEmpresa unchanged.
                ContatoDialogsHelper.showError("Primeiro cadastre as Empresas!");
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // A service failure shows the same message as an empty result; the underlying error
            // appears only in the log.
            ContatoDialogsHelper.showError("Primeiro cadastre as Empresas!");
        }

    }

}
