/*
 * Swing form that edits one OutroDevedor record, which ties a Pessoa and a PlanoConta account to
 * the logged-in company. The BasePanel framework drives it: screenToCurrentObject builds a new
 * record from the fields and the held pessoa and pc values, currentObjectToScreen fills the form
 * from a loaded record, and isValidBeforeSave checks the built record. The Pessoa arrives through
 * findPessoa, either from the id typed in txtIdPessoa (on focus lost) or from the search button,
 * and preencherPessoa then fills the Cadastro fields and the Endereço and Dados Complementares
 * tabs. The account arrives through the reduced code (on focus lost) or its own search button, and
 * both paths end in preencherContas. confirmAction turns a unique-constraint failure into a
 * readable message.
 */
package mentor.gui.frame.pessoas.outrodevedor;

import com.touchcomp.basementor.model.vo.OutroDevedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

import org.jdesktop.layout.GroupLayout;

/**
 * Form panel for OutroDevedor. The framework calls its New and Edit hooks to switch whether the
 * Pessoa can still be chosen.
 */
public class OutroDevedorFrame extends BasePanel implements New, Edit {

    /**
     * Shared by every instance. Used for the account lookup errors and the address load error.
     */
    private static TLogger logger = TLogger.get(OutroDevedorFrame.class);

    /**
     * Account chosen for the record. preencherContas and currentObjectToScreen set it,
     * clearPlanoConta resets it to null, and screenToCurrentObject copies it into the saved object
     * as it stands.
     */
    private PlanoConta pc;

    /**
     * Kept from the loaded record and written back in screenToCurrentObject, because the record is
     * rebuilt from scratch on every save. clearScreen nulls it so a new record does not inherit
     * the previous one's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * Pessoa currently shown on the form. It is the only source of the record's Pessoa, and
     * isValidBeforeSave rejects the save while it is null.
     */
    private Pessoa pessoa;

    private ContatoButton btnPesquisaConta;
    private ContatoButton btnPesquisaPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private JLabel jLabel8;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private JTabbedPane tabOutroDevedor;
    private ContatoMaskTextField txtConta;
    private ContatoTextField txtContaRed;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;

    /**
     * Builds the widgets first, because the client properties below are set on sub-panels that
     * initComponents creates.
     */
    public OutroDevedorFrame() {
        initComponents();
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
        initTableConvenios();
    }

    /**
     * Always creates a new OutroDevedor, so any field of a loaded record that is not copied here
     * is not carried into the saved object. A blank identifier leaves the id null, which marks the
     * object as new. The empresa is the logged-in company in both branches, and the date comes
     * from the text of the date field.
     */
    @Override
    public void screenToCurrentObject() {
        OutroDevedor vo = new OutroDevedor();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setPessoa(getPessoa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setPlanoConta(pc);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getOutroDevedorDAO();
    }

    /**
     * Fills the form from the loaded OutroDevedor. The record must have an Empresa with a Pessoa,
     * because its name is read without a null check. The identifier text is only overwritten when
     * the record has an id. The account fields are cleared first so that a record without an
     * account does not keep showing the previous one. A null Pessoa clears the person fields
     * through preencherPessoa.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OutroDevedor vo = (OutroDevedor) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            clearPlanoConta();
            if (vo.getPlanoConta() != null) {
                pc = vo.getPlanoConta();
                txtContaRed.setText(vo.getPlanoConta().getReduzida());
                txtConta.setText(vo.getPlanoConta().getCodigo());
                txtDescricao.setText(vo.getPlanoConta().getDescricao());
            }
            preencherPessoa(vo.getPessoa());
        }
    }

    /**
     * Saves through the base class. If the failure's message chain names the UNQ1_OUTRO_DEVEDOR
     * constraint, it is rethrown with a message saying a record already exists for the same
     * Pessoa; every other ExceptionService propagates unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OUTRO_DEVEDOR")) {
                throw new ExceptionService("Já existe Outro Devedor cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Finds an analytic account by its reduced code. Each of the three failures (synthetic
     * account, service error, code not found) is logged, shown to the user, and clears the account
     * fields and pc. A null result is handled by preencherContas, which shows the
     * nonexistent-account error.
     */
    private void lookupPlanoContaReduz(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherContas(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Public entry point shared by the typed lookup and the search button. A non-null account
     * fills the reduced code, full code and description and becomes pc. With null, the fields are
     * cleared, an error is shown and focus returns to the reduced-code field so the user can
     * retype.
     */
    public void preencherContas(PlanoConta conta) {
        if (conta != null) {
            txtContaRed.setText(conta.getReduzida());
            txtConta.setText(conta.getCodigo());
            txtDescricao.setText(conta.getDescricao());
            pc = conta;
        } else {
            clearPlanoConta();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente!");
            txtContaRed.requestFocus();
        }
    }

    /**
     * Resets the three account fields together with pc, so the screen and the value saved by
     * screenToCurrentObject stay in step.
     */
    private void clearPlanoConta() {
        txtDescricao.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        txtContaRed.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Runs on the object built by screenToCurrentObject. A missing object or a missing Pessoa
     * blocks the save; an empty account does not. The Cadastro tab is selected only after the
     * checks pass, and retValue stays true at that point.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OutroDevedor vo = (OutroDevedor) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }
        tabOutroDevedor.setSelectedComponent(pnlCadastro);
        return retValue;
    }

    /**
     * Assumes currentObject is an OutroDevedor. The value is null for a record that has not been
     * saved yet.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((OutroDevedor) currentObject).getIdentificador();
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    /**
     * Report list query. It builds OutroDevedor objects holding only the id and the Pessoa, for
     * ids between the :id1 and :id2 parameters inclusive, sorted by the person's name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.OutroDevedor(e.identificador,e.pessoa) from com.touchcomp.basementor.model.vo.OutroDevedor e where e.identificador between :id1 and :id2 order by e.pessoa.nome";
    }

    /**
     * Copies the Pessoa's own fields, complement and address onto the screen, then keeps it as the
     * form's Pessoa. The address is initialized through the address DAO before the address panel
     * reads it. If that step fails, an error is shown and logged, but the panel is still filled
     * and the Pessoa is still kept. Passing null clears everything instead.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtNome.setText(p.getNome());
            txtFantasia.setText(p.getNomeFantasia());
            chkAtivo.setSelectedFlag(p.getAtivo());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            try {
                Service.initialize(DAOFactory.getInstance().getEnderecoDAO(), p.getEndereco(), 1);
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao Inicializar o Endereço!");
                logger.error(ex.getClass(), ex);
            }
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        }
        else
            clearPessoa();
    }

    /**
     * Empties every person-related field and drops the held Pessoa, which makes isValidBeforeSave
     * refuse the save until another one is chosen. The Ativo box is also disabled here.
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
     * Shared by the id field's focus-lost handler (typed id) and the search button (null). Nothing
     * happens while getCurrentState() returns 0. A typed id of 0 or below, for example -3, returns
     * early and leaves the current person on screen. A found Pessoa is initialized through the
     * Pessoa DAO before it is shown. Not found, inactive and service errors each show their own
     * message and clear the person fields.
     */
    private void findPessoa(Long id) {
        if (getCurrentState() != 0) {
            if (id != null && id <= 0) {
                return;
            }
            try {
                Pessoa p = PessoaUtilities.findPessoa(id);
                if (p != null) {
                    Service.initialize(DAOFactory.getInstance().getPessoaDAO(), p, 5);
                    preencherPessoa(p);
                } else {
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                }
            } catch (ExceptionNotFound ex) {
                ContatoDialogsHelper.showError("Pessoa Inexistente!");
                clearPessoa();
            } catch (ExceptionNotActive ex) {
                ContatoDialogsHelper.showError("Pessoa Inativa!");
                clearPessoa();
            } catch (ExceptionService ex) {
                Logger.getLogger(OutroDevedor.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Erro ao pesquisar a Pessoa!");
                clearPessoa();
            }
        }
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Public account search with no code, used by the search button. It runs only while the
     * reduced-code field is enabled, so it follows the same access state as typing a code. A
     * synthetic account is rejected, the fields are cleared and focus returns to the reduced-code
     * field; a null result goes to preencherContas.
     */
    public void btnPesquisarConta() {
        if (txtContaRed.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherContas(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(OutroDevedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtContaRed.requestFocus();
            }
        }
    }

    /**
     * Creates the widgets and places them on a GridBagLayout-style grid in the Cadastro tab. It
     * wires the two focus-lost lookups and the two search buttons, and puts the three tabs into a
     * tabbed pane that fills this panel.
     */
    private void initComponents() {

        tabOutroDevedor = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtContaRed = new ContatoTextField();
        jLabel6 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        btnPesquisaConta = new ContatoButton();
        jLabel7 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        txtConta = new ContatoMaskTextField();
        txtEmpresa = new ContatoTextField();
        jLabel8 = new JLabel();
        btnPesquisaPessoa = new ContatoButton();
        txtIdPessoa = new ContatoLongTextField();
        txtIdentificador = new ContatoLongTextField();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 0);
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new Dimension(300, 18));
        txtFantasia.setPreferredSize(new Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 0);
        txtFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        jLabel4.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel4, gridBagConstraints);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        jLabel5.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel5, gridBagConstraints);

        txtContaRed.setToolTipText("Informe o Número da Conta");
        txtContaRed.setMinimumSize(new Dimension(70, 18));
        txtContaRed.setPreferredSize(new Dimension(70, 18));
        txtContaRed.putClientProperty("ACCESS", 1);
        txtContaRed.setDocument(new FixedLengthDocument(5));
        // Leaving the reduced-code field triggers the account lookup, so a code can be typed
        // without pressing the search button.
        txtContaRed.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtContaRedFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContaRed, gridBagConstraints);

        jLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel6, gridBagConstraints);

        txtDescricao.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        btnPesquisaConta.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaConta.setText("Pesquisar");
        btnPesquisaConta.setMinimumSize(new Dimension(110, 20));
        btnPesquisaConta.setPreferredSize(new Dimension(110, 20));
        btnPesquisaConta.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaConta.putClientProperty("ACCESS", 1);
        btnPesquisaConta.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Large weights let this last cell take the spare width and height, which keeps the other
        // cells packed to the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlCadastro.add(btnPesquisaConta, gridBagConstraints);

        jLabel7.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel7, gridBagConstraints);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.setMargin(new Insets(0, 0, 0, 0));
        chkAtivo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtConta.setMaximumSize(new Dimension(85, 18));
        txtConta.setMinimumSize(new Dimension(85, 18));
        txtConta.setPreferredSize(new Dimension(85, 18));
        txtConta.putClientProperty("ACCESS", 0);
        try{
        	// With the standard MaskFormatter, each # accepts one digit, so the code holds 10
        	// digits. Because literals are excluded from the value, a stored code such as
        	// 1110100001 is shown as 1.1.1.01.00001. The same formatter is used for the default,
        	// display and edit states. A ParseException can only come from an invalid mask string.
        	MaskFormatter mask = new MaskFormatter ("#.#.#.##.#####");
	        mask.setValueContainsLiteralCharacters(false);
	        DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
	        txtConta.setFormatterFactory(factory);
	        
        }catch(ParseException e){
        	e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtConta, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        jLabel8.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel8, gridBagConstraints);

        btnPesquisaPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisaPessoa.setText("Pesquisar");
        btnPesquisaPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisaPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisaPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisaPessoa, gridBagConstraints);

        txtIdPessoa.putClientProperty("ACCESS", 1);
        // Leaving the id field looks the Pessoa up by the typed number; an empty field yields
        // whatever getLong returns for blank text.
        txtIdPessoa.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdPessoa, gridBagConstraints);

        txtIdentificador.setToolTipText("Outro Devedor");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        // Tab order is Cadastro, Endereço, Dados Complementares. isValidBeforeSave returns to the
        // first tab by component, not by index.
        tabOutroDevedor.addTab("Cadastro", pnlCadastro);
        tabOutroDevedor.addTab("Endereço", pnlEndereco);
        tabOutroDevedor.addTab("Dados Complementares", pnlComplemento);

        // The tab pane fills the whole panel with preferred size 734 by 375 and can grow without
        // limit in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(tabOutroDevedor, GroupLayout.DEFAULT_SIZE, 734, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(tabOutroDevedor, GroupLayout.PREFERRED_SIZE, 375, Short.MAX_VALUE));
    }

    /**
     * Button handler that delegates to the public search so other code can start the same search.
     */
    private void btnPesquisaContaActionPerformed(ActionEvent evt) {
        btnPesquisarConta();

    }

    /**
     * Focus-lost handler for the reduced account code.
     */
    private void txtContaRedFocusLost(FocusEvent evt) {
        txtContaReduzida();
    }

    /**
     * Null id marks a search-button lookup rather than a typed id.
     */
    private void btnPesquisaPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * Passes the typed id to the shared lookup.
     */
    private void txtIdPessoaFocusLost(FocusEvent evt) {
        findPessoa(txtIdPessoa.getLong());
    }

    /**
     * After the base reset, it restores the defaults of a new record: today's date, the logged-in
     * company's name and no dataAtualizacao. Clearing the account and person also nulls pc and
     * pessoa, so a later save cannot reuse values from the previous record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.dataAtualizacao = null;
        clearPlanoConta();
        clearPessoa();
    }

    /**
     * In new mode the Pessoa can be picked, both by typed id and by the search button. The address
     * and complement panels are locked because they only reflect the chosen Pessoa.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisaPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
    }

    /**
     * A blank code clears the account. Otherwise the text is run through
     * FormatUtil.completaZerosEsquerda with length 5 and written back before the lookup, so the
     * lookup and the field use the same normalized code.
     */
    private void txtContaReduzida() {
        if (txtContaRed.getText() != null && txtContaRed.getText().trim().length() > 0) {
            txtContaRed.setText(FormatUtil.completaZerosEsquerda(txtContaRed.getText(), 5));
            lookupPlanoContaReduz(txtContaRed.getText());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * In edit mode the Pessoa of the saved record stays fixed: both the id field and the search
     * button are disabled, while the account can still change.
     */
    @Override
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisaPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    /**
     * Read by screenToCurrentObject to set the record's Pessoa.
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Written only by preencherPessoa (with the found Pessoa) and clearPessoa (with null).
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    private void initTableConvenios() {
    }

}
