/*
 * Provides the Swing form for creating and editing a Transportador that is bound to one Pessoa,
 * with tabs for the main data, the person's address, the complement and the billing observations.
 * After the frame is shown, afterShow loads every UnidadeFederativa once into the cached ufs list
 * and refuses to open while that list is empty. clearScreen and newAction then fill a pair of
 * lists, available UFs and registered UFs, from that cache. currentObjectToScreen copies a loaded
 * Transportador into the widgets, and screenToCurrentObject builds a fresh Transportador back from
 * them, turning each registered UF into a TransportadorPraca. A person is picked by typing an ID
 * or using the search button, and a person who already has a Transportador is rejected.
 */
package mentor.gui.frame.pessoas.transportador;

import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorPraca;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.transportador.ValidTransportador;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.util.ExceptionUtilities;

/**
 * Form panel that implements the New and Edit actions. The base class drives currentObject through
 * the screen conversion methods.
 */
public class TransportadorFrame extends BasePanel implements New, Edit {

    /**
     * Billing observations panel, created here rather than in initComponents. The constructor
     * inserts it as a tab, and getObservacaoTransportador reads its list when the entity is built.
     */
    private ObservacaoTransportadorFrame pnlObservacaoFaturamento = new ObservacaoTransportadorFrame();
    private ContatoButton btnAddUf1;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoButton btnRemoverUf1;
    private ContatoCheckBox chkAtivo;
    private ContatoPanel contatoPanel5;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private JPanel jPanel2;
    private ContatoPanel jPanel3;
    private ContatoPanel jPanel4;
    private ContatoPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private ContatoList listaUf;
    private ContatoList listaUfAtuacao;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeContato;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtNomePessoa;

    /**
     * Shared logger that records service failures before the user is shown a generic error dialog.
     */
    private static TLogger logger = TLogger.get(TransportadorFrame.class);

    /**
     * Update timestamp taken from the loaded entity and written back unchanged into each rebuilt
     * Transportador. clearScreen resets it to null so that a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Links listaUf (first list, available UFs) with listaUfAtuacao (second list, registered UFs),
     * so the add and remove buttons can move the selected items between them.
     */
    private ContatoListBehavior contatoListBehavior;
    private List listaDadosServicos;
    private ContatoListBehavior contatoListBehaviorRedespacho;
    /**
     * Person currently shown on the form. preencherPessoa sets it, clearPessoa nulls it, and
     * screenToCurrentObject copies it into the entity only when it is non-null.
     */
    private Pessoa pessoa;
    /**
     * Cache of all UnidadeFederativa records. It stays null until getListUnidadeFederativas runs,
     * and constructLists and currentObjectToScreen read it as the source for the available list.
     */
    private List ufs;

    /**
     * initComponents must run first, because the list behaviour, the client properties and the tab
     * insertion all use components it creates. The observations tab goes in at index 3, after
     * Cadastro, Endereço and Complemento, so it becomes the fourth tab.
     */
    public TransportadorFrame() {
        initComponents();
        contatoListBehavior = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
        jTabbedPane1.insertTab("Observações Faturamento", null, pnlObservacaoFaturamento, null, 3);
    }

    /**
     * Rebuilds the UF lists from the cached ufs alone, with nothing preselected as registered.
     */
    private void constructLists() {
        contatoListBehavior.constructLists(getUnidadeFederativas(), 1);
    }

    /**
     * Delegates the save to the base class. When ExceptionUtilities.findMessage finds the
     * UNQ1_TRANSPORTADOR constraint name in the failure, it replaces the failure with a readable
     * duplicate-person message. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService{
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TRANSPORTADOR")){
                throw new ExceptionService("Já existe Transportador cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was.
        if (currentObject != null) {
            Transportador vo = (Transportador) currentObject;
            // A null identifier skips the assignment, so the field keeps whatever text it already
            // held.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Assumes the loaded entity has an empresa and that this empresa has a pessoa. A
            // missing link here throws a NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            List listaUnidadeFederativas = getUnidadeFederativas();
            // All UFs feed the first list and the entity's praça UFs feed the second. For example,
            // praças for two states put those two UFs on the registered side.
            contatoListBehavior.constructLists(listaUnidadeFederativas, getUFsPraca(vo.getPraca()), true, 2);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Runs before the observations are loaded. A null person calls clearPessoa, which
            // empties the observation panel, so doing this afterwards would wipe the observations
            // just set.
            preencherPessoa(vo.getPessoa());
            // When the entity has no observation list, the panel keeps the list left by the
            // previous step.
            if (vo.getObservacaoFaturamento() != null) {
                this.getPnlObservacaoEstnota().setList(vo.getObservacaoFaturamento());
                this.getPnlObservacaoEstnota().first();
            }
            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Extracts the UF of each praça in order, so praças [p1(UF A), p2(UF B)] give [A, B]. A null
     * praça list gives an empty list, so an entity without praças shows no registered UFs.
     */
    private List<UnidadeFederativa> getUFsPraca(List<TransportadorPraca> pracas) {
        List<UnidadeFederativa> ret = new LinkedList<>();
        if (pracas != null){
            pracas.forEach(i -> ret.add(i.getUf()));
        }
        return ret;
    }

    /**
     * Creates one new TransportadorPraca for each object in the registered-UF list model, each
     * pointing back to vo. Loaded praça instances are never reused, so the praça list is rebuilt
     * from scratch on every conversion.
     */
    private List<TransportadorPraca> getUFsPraca(Transportador vo) {
        List<TransportadorPraca> ret = new LinkedList<>();
        for (Object uf : ((ContatoListModel) listaUfAtuacao.getModel()).getObjects()) {
            TransportadorPraca tp = new TransportadorPraca();
            tp.setUf((UnidadeFederativa) uf);
            tp.setTransportador(vo);
            ret.add(tp);
        }
        return ret;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransportador();
    }

    /**
     * Always builds a new Transportador instead of changing the loaded one. The identifier and
     * dataAtualizacao carry the link to the stored record.
     */
    @Override
    public void screenToCurrentObject() {
        Transportador vo = new Transportador();
        // A blank identifier field leaves the identifier null, which is the case for a record not
        // yet saved.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(Long.valueOf(txtIdentificador.getText()));
        }
        // The empresa is always the logged-in one, whatever empresa the loaded record had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        if ((getPessoa() != null)) {
            vo.setPessoa(getPessoa());
            vo.setDataAtualizacao(dataAtualizacao);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The praças and the observations both need vo as their back-reference, so they are built
        // only after vo exists.
        vo.setPraca(getUFsPraca(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setObservacaoFaturamento(getObservacaoTransportador(vo));
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Resets every person-derived widget and the pessoa field. It also replaces the observation
     * list with a new empty ArrayList, so clearing or rejecting a person discards any observations
     * that were entered.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        txtNomeContato.clear();
        txtNomePessoa.clear();
        // The complement panel's object is nulled before clearScreen, so the cleared screen has no
        // old complement behind it.
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        txtNomeFantasia.clear();
        pnlEndereco.clearScreen();
        setPessoa(null);
        pnlObservacaoFaturamento.setList(new ArrayList<ObservacaoTransportador>());
        pnlObservacaoFaturamento.setCurrentObject(null);
        pnlObservacaoFaturamento.clearScreen();
    }

    /**
     * Fills the person fields and hands the complement and the address to their panels, each of
     * which renders its object right after receiving it. A null person falls back to clearPessoa.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtNomeContato.setText(p.getPessoaContato());
            txtNomePessoa.setText(p.getNome());
            txtNomeFantasia.setText(p.getNomeFantasia());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    /**
     * Looks up the ValidTransportador validator bean and runs it through the base isValidBefore
     * check, whose result decides whether the save goes ahead.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidTransportador.class));
    }

    /**
     * The base class clears first, then the defaults are applied: today's date, the logged-in
     * empresa's name and a null update timestamp. The person fields and the UF lists are reset
     * last.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlComplemento.clearScreen();
        clearPessoa();
        // Refills the lists from the cached ufs, so the cache must already hold data, which
        // afterShow ensures.
        constructLists();
    }

    /**
     * Assumes currentObject is a Transportador. Any other type fails the cast.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((Transportador) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtNomePessoa.requestFocus();
    }

    /**
     * Fetches every record from the maintenance-service DAO through Service.simpleFindAll.
     */
    public List findServicos() throws ExceptionService {
        return (List) Service.simpleFindAll(DAOFactory.getInstance().getServicoManutencaoDAO());
    }

    /**
     * Copies the set into a new ArrayList. The order follows the set's iteration order, and a null
     * set throws NullPointerException.
     */
    public List convertSetToList(Set set) {
        List list = new ArrayList<>(set);
        return list;
    }

    /**
     * Moves the selected available UFs to the registered list, but only when getCurrentState() is
     * non-zero. In any other state the click has no effect.
     */
    public void eventoBtnAddUnidadeFederativa() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    /**
     * Moves the selected registered UFs back to the available list, with the same non-zero state
     * condition as the add action.
     */
    public void eventoBtnRemoverUnidadeFederativa() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    public void eventoBtnAddUnidadeFederativa1() {
        if (getCurrentState() != 0) {
            contatoListBehaviorRedespacho.transferSelectItensList1ToList2();
        }
    }

    public void eventoBtnRemoverUnidadeFederativa1() {
        if (getCurrentState() != 0) {
            contatoListBehaviorRedespacho.transferSelectItensList2ToList1();
        }
    }

    public List getListaDadosServicos() {
        return listaDadosServicos;
    }

    public void setListaDadosServicos(List listaDadosServicos) {
        this.listaDadosServicos = listaDadosServicos;
    }

    /**
     * Returns the cache as it stands, which is null until getListUnidadeFederativas has run once.
     */
    public List getUnidadeFederativas() {
        return ufs;
    }

    /**
     * Casts the object to Transportador and passes it with this frame's DAO and the argument 1 to
     * the base initializer.
     */
    @Override
    public void initializeObject(Object o) {
        Transportador c = (Transportador) o;
        super.initializeObject(getDAO(), c, 1);
    }

    /**
     * Queries the database only while the cache is null. A query that returns an empty list is
     * cached as is and not repeated, so a later call returns that same empty list.
     */
    private List getListUnidadeFederativas() throws ExceptionService{
        if (getUnidadeFederativas() == null){
            ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    /**
     * Builds the tab layout. The Cadastro tab is a GridBagLayout panel holding the identifier, the
     * date, the empresa, the person block, the fantasy and contact names, and a nested tab with
     * the two UF lists and their transfer buttons.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jPanel3 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        jLabel2 = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        jLabel8 = new ContatoLabel();
        txtNomeContato = new ContatoTextField();
        jLabel10 = new ContatoLabel();
        jTabbedPane2 = new JTabbedPane();
        jPanel4 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUf1 = new ContatoButton();
        btnRemoverUf1 = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listaUfAtuacao = new ContatoList();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel1 = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        jPanel2.setLayout(new GridBagLayout());

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel2.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 106-pixel left inset leaves room for chkAtivo, which is placed in this same grid
        // cell (1,1) with its own 10-pixel inset.
        gridBagConstraints.insets = new Insets(0, 106, 0, 0);
        jPanel2.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(jPanel3, gridBagConstraints);

        txtIdentificador.setToolTipText("Transportador");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtIdentificador, gridBagConstraints);

        jLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel2.add(jLabel2, gridBagConstraints);

        txtNomeFantasia.setToolTipText("Nome Fantasia");
        txtNomeFantasia.setMinimumSize(new Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(300, 18));
        txtNomeFantasia.putClientProperty("ACCESS", 0);
        // Fantasy name, contact name and person name each get a FixedLengthDocument built with 40.
        txtNomeFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtNomeFantasia, gridBagConstraints);

        jLabel8.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel2.add(jLabel8, gridBagConstraints);

        txtNomeContato.setToolTipText("Nome da Pessoa de Contato");
        txtNomeContato.setMinimumSize(new Dimension(300, 18));
        txtNomeContato.setPreferredSize(new Dimension(300, 18));
        txtNomeContato.putClientProperty("ACCESS", 0);
        txtNomeContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtNomeContato, gridBagConstraints);

        jLabel10.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(jLabel10, gridBagConstraints);

        jPanel4.setMinimumSize(new Dimension(511, 205));

        jPanel5.setBorder(BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new Dimension(430, 230));
        jPanel5.setPreferredSize(new Dimension(430, 230));

        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new Dimension(100, 20));
        // The add button and the remove button go through the evento methods, so they obey the
        // same state check as any other caller.
        btnAddUf1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        // The available-UF list sits on the left of the UF panel, and the registered list sits to
        // its right starting at column 18, past the buttons at column 15.
        jScrollPane1.setViewportView(listaUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));

        jScrollPane2.setViewportView(listaUfAtuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        jPanel4.add(jPanel5, gridBagConstraints);

        jTabbedPane2.addTab("Praças(UF) de atuação", jPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 110.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel2.add(jTabbedPane2, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(550, 40));
        contatoPanel5.setPreferredSize(new Dimension(550, 40));

        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setReadWrite();
        // Leaving the ID field starts a lookup with whatever long value the field holds.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdPessoa, gridBagConstraints);

        jLabel1.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel1, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome/ Razão Social");
        txtNomePessoa.setMinimumSize(new Dimension(300, 18));
        txtNomePessoa.setPreferredSize(new Dimension(300, 18));
        txtNomePessoa.putClientProperty("ACCESS", 0);
        txtNomePessoa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        jLabel5.setText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(contatoPanel5, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel2.add(chkAtivo, gridBagConstraints);

        // Tab order here is Cadastro, Endereço, Complemento, which the constructor relies on when
        // it inserts the observations tab at index 3.
        jTabbedPane1.addTab("Cadastro", jPanel2);
        jTabbedPane1.addTab("Endereço", pnlEndereco);
        jTabbedPane1.addTab("Complemento", pnlComplemento);

        // The tabbed pane fills the whole panel, starting at 1115 by 526 and allowed to grow
        // without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 1115, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 526, Short.MAX_VALUE)
                );
    }

    private void btnAddUf1ActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUf1ActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    /**
     * Passes a null ID, which the guard in pesquisarPessoa accepts, unlike an ID of zero.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    /**
     * A null or non-positive value from the ID field is filtered out by the guard in
     * pesquisarPessoa.
     */
    private void txtIdPessoaFocusLost(FocusEvent evt) {
        pesquisarPessoa(txtIdPessoa.getLong());
    }

    /**
     * Runs only when isAllowAction() allows it and the ID is null or positive. For example, an ID
     * of 0 or -3 does nothing, while 15 goes to PessoaUtilities.findPessoa. A found person is
     * shown first and then checked by validarPessoa, which clears it again if it already has a
     * Transportador. A null result leaves the screen unchanged. Each failure type shows its own
     * message and clears the person.
     */
    private void pesquisarPessoa(Long id){
        if (isAllowAction() && (id == null || id > 0)) {
            try {
                Pessoa p = PessoaUtilities.findPessoa(id);
                if (p != null) {
                    preencherPessoa(p);
                    validarPessoa(p);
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
                clearPessoa();
            }
        }
    }

    /**
     * While editing, the address and complement panels are locked, and both the ID field and the
     * search button are disabled, so the stored person of an existing record cannot be swapped.
     */
    @Override
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisarPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    /**
     * A new record gets fresh UF lists, locked address and complement panels, enabled person
     * selection and Ativo checked by default.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructLists();
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisarPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
        chkAtivo.setSelected(true);
    }

    /**
     * Report query that selects the Transportador records whose identifier lies between the :id1
     * and :id2 parameters. Each row is built with the projection constructor from identificador
     * and pessoa and sorted by the person's name.
     */
    @Override
    public String getHQLQueryListReport(){
        return "select new com.touchcomp.basementor.model.vo.Transportador(t.identificador,t.pessoa) from Transportador t where t.identificador between :id1 and :id2 order by t.pessoa.nome";
    }

    /**
     * Runs the base afterShow first, then fills the UF cache. An empty or null result throws a
     * FrameDependenceException that links to UnidadeFederativaFrame with the "register the UFs
     * first" text. A service error is logged and rethrown with its message appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException{
        String message = "Primeiro, cadastre as UF's!";
        try {
            super.afterShow();
            ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()){
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!"+ex.getMessage());
        }
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Searches for a unique Transportador whose pessoa equals p. No match returns true. A match
     * shows the duplicate error, clears the person and returns false, and so does a service
     * failure after it is logged. The result is ignored by pesquisarPessoa, which relies on the
     * clearing instead.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTransportador().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null){
                return true;
            } else {
                DialogsHelper.showError("Já existe um Transportador cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Transportador.");
            clearPessoa();
            return false;
        }
    }

    /**
     * Nulls the pessoa on the object passed in before the base clone runs, so the copy starts
     * without a person. This changes the caller's object too.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService{
        ((Transportador)toClone).setPessoa(null);
        return super.cloneObject(toClone);
    }

    /**
     * Sets vo as the owning Transportador on each observation in the panel and then returns the
     * list that the panel's getList gives. An empty panel list gives back an empty list.
     */
    private List<ObservacaoTransportador> getObservacaoTransportador(Transportador vo) {
        for (Object o : pnlObservacaoFaturamento.getList()) {
            ObservacaoTransportador ob = (ObservacaoTransportador) o;
            ob.setTransportador(vo);
        }
        return pnlObservacaoFaturamento.getList();
    }

    /**
     * Gives currentObjectToScreen access to the observation panel so it can load the entity's
     * observations and select the first one.
     */
    public ObservacaoTransportadorFrame getPnlObservacaoEstnota(){
        return pnlObservacaoFaturamento;
    }

    public void setPnlObservacaoEstnota(ObservacaoTransportadorFrame pnlObservacaoEstnota){
        this.pnlObservacaoFaturamento = pnlObservacaoEstnota;
    }

    /**
     * Sets the Ativo checkbox directly. screenToCurrentObject later reads it through
     * isSelectedFlag.
     */
    public void setAtivo(boolean ativo) {
        chkAtivo.setSelected(ativo);
    }

}
