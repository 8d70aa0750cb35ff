/*
 * A Swing sub-panel for editing a supplier's billing unit (UnidadeFatFornecedor). It holds an
 * identifier, a default-unit flag, a person shown in an embedded PessoaFrame, and a person
 * category picked from the active categories. The host panel calls the overridden hooks: newAction
 * builds a unit from the person of the parent FornecedorFrame, currentObjectToScreen and
 * screenToCurrentObject copy data between the value object and the widgets, and isValidBeforeSave
 * checks the result. The category combo is loaded in the constructor and reloaded in afterShow.
 * The parent panel must be set through setPnlFornecedor before newAction can build anything.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorservice.helpers.impl.fornecedor.HelperFornecedor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import net.atlanticbb.tantlinger.ui.UIUtils;

public class UnidadeFatFornFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Embedded person editor. Its current object is the unit's person, and the constructor places
     * it inside the scroll pane.
     */
    private PessoaFrame pnlPessoaFrame = new PessoaFrame();
    /**
     * Parent supplier panel that supplies the person and category for new units. It is null until
     * setPnlFornecedor is called, and newAction throws while it is null.
     */
    private FornecedorFrame pnlFornecedor;
    /**
     * Carries the loaded unit's update date across to the object that screenToCurrentObject
     * rebuilds from scratch. Without it the saved object would lose that date.
     */
    private Date dataAtualizacao;

    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chcUnidadeFatPadrao;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoScrollPane scroolPessoa;
    private IdentificadorTextField txtIdenticador;

    /**
     * The toolbar is bound to this panel, and the person editor is mounted after initComponents
     * has created the scroll pane. A failure loading categories is shown to the user instead of
     * being thrown, so the panel is still built, with an unfilled combo.
     */
    public UnidadeFatFornFrame() {
        super();
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        scroolPessoa.setViewportView(pnlPessoaFrame);
        try {
            initComboCatPessoa();
        } catch (FrameDependenceException e) {
            showError(e.getMessage());
        }
    }

    /**
     * Layout: the toolbar sits on top, then contatoPanel1 holds the identifier, the default flag
     * and a tabbed pane. The "Pessoa" tab has the search button at row 7 above the person scroll
     * pane at row 8, and the "Outros" tab holds the category combo.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdenticador = new IdentificadorTextField();
        chcUnidadeFatPadrao = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // The fixed 1700-pixel heights here and on the scroll pane set the vertical room given to
        // the embedded person editor.
        contatoPanel1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1700));
        contatoPanel1.setMinimumSize(new Dimension(255, 1700));
        contatoPanel1.setPreferredSize(new Dimension(255, 1700));

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdenticador, gridBagConstraints);

        chcUnidadeFatPadrao.setText("Unidade Fat. Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(chcUnidadeFatPadrao, gridBagConstraints);

        scroolPessoa.setMaximumSize(new Dimension(32767, 1700));
        scroolPessoa.setMinimumSize(new Dimension(23, 1700));
        scroolPessoa.setPreferredSize(new Dimension(2, 1700));

        // Fill BOTH with weights of 1.0 lets the person editor's scroll pane take the spare space
        // in the "Pessoa" tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar Pessoa");
        btnPesquisarPessoa.setMinimumSize(new Dimension(180, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(150, 20));

        btnPesquisarPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel2);

        contatoLabel6.setText("Categoria Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        cmbCategoriaPessoa.setPreferredSize(new Dimension(260, 20));
        cmbCategoriaPessoa.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbCategoriaPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    } 

    /**
     * The event is ignored; the button only opens the person search.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * Categories are queried again each time the panel is shown, so categories registered since
     * construction show up. The combo model is replaced, and loading errors are displayed rather
     * than propagated.
     */
    @Override
    public void afterShow() {
        try {
            initComboCatPessoa();
        } catch (FrameDependenceException e) {
            showError(e.getMessage());
        }
    }

    /**
     * With no current object nothing changes, so the widgets keep whatever they showed before. The
     * update date goes into a field rather than a widget so that screenToCurrentObject can copy it
     * back.
     */
    @Override
    public void currentObjectToScreen() {
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        if (vo != null) {
            txtIdenticador.setLong(vo.getIdentificador());
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.currentObjectToScreen();
            chcUnidadeFatPadrao.setSelectedFlag(vo.getUnidadeFatPadrao());
            this.dataAtualizacao = vo.getDataAtualizacao();
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        UnidadeFatFornecedor vo = new UnidadeFatFornecedor();
        vo.setIdentificador(txtIdenticador.getLong());
        pnlPessoaFrame.screenToCurrentObject();
        vo.setUnidadeFatPadrao(chcUnidadeFatPadrao.isSelectedFlag());
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have run; a null current
        // object would fail at the category check.
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        boolean retValue = false;
        // The person editor validates first; if it fails, the category is not checked. The method
        // returns true only when the person is valid and a category is set.
        retValue = pnlPessoaFrame.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        if (ToolMethods.isNull(vo.getCategoriaPessoa())) {
            // Warns and moves focus to the combo so the user can pick the missing category.
            UIUtils.showWarning("Informe Cartetegia de Pessoa da Unidade de Faturamento.");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        // The carried update date is cleared too, so the next object built from a cleared screen
        // does not inherit a stale date.
        super.clearScreen();
        pnlPessoaFrame.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * The first focus is delegated to the embedded person editor.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoaFrame.getFirstFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Needs both a parent panel and a person on it; otherwise an ExceptionService carrying the
        // shown message is thrown and no object is created.
        if (pnlFornecedor != null && pnlFornecedor.getPessoa() != null) {
            Pessoa p = pnlFornecedor.getPessoa();
            HelperFornecedor c = getBean(HelperFornecedor.class);
            UnidadeFatFornecedor u = null;
            // Looks through the units already listed in the host panel for one whose person equals
            // the supplier's person. The cast expects every list item to be a
            // UnidadeFatFornecedor.
            Optional<UnidadeFatFornecedor> found = getList().stream().filter(i -> ToolMethods.isEquals(((UnidadeFatFornecedor) i).getPessoa(), p)).findFirst();
            // Picks the helper factory: when no listed unit has the supplier's person,
            // criarUnidadeFat is used, and once such a unit exists criarUnidadeFatPes is used
            // instead. For example, a first unit for a supplier goes through criarUnidadeFat and a
            // second one through criarUnidadeFatPes.
            if (found.isPresent()) {
                u = c.criarUnidadeFatPes(p);
            } else {
                u = c.criarUnidadeFat(p);
            }
            // The new unit takes the category currently set on the parent supplier panel and is
            // then shown on screen.
            u.setCategoriaPessoa(pnlFornecedor.getCategoriaPessoa());
            setCurrentObject(u);
            currentObjectToScreen();
        } else {
            throw new ExceptionService("Informe a pessoa antes de continuar.");
        }
    }

    /**
     * Loads active categories (the "ativo" field equal to 1) into the combo. A service error is
     * logged and rethrown as a FrameDependenceException with the error text appended.
     */
    public void initComboCatPessoa() throws FrameDependenceException {
        Collection lista = null;
        String msgCategoriaPessoa = "Primeiro, cadastre a Categoria de Pessoa";
        try {
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", (short) 1, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Categoria de Pessoa." + e.getMessage());
        }
        // A null or empty result raises a FrameDependenceException that links to
        // CategoriaPessoaFrame with a prompt to register a category first, and the combo is left
        // untouched.
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto(msgCategoriaPessoa));
        }
        // Each successful call replaces the whole combo model, so any earlier selection is
        // discarded.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbCategoriaPessoa.setModel(model);
    }

    private void findPessoa(Long id) {
        // Opens the person finder over the person DAO, and whatever it returns becomes the person
        // editor's object and is redrawn.
        Pessoa p = (Pessoa) FinderFrame.findOneWithouFixedRest(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaFrame.setCurrentObject(p);
        pnlPessoaFrame.currentObjectToScreen();
    }

    public FornecedorFrame getPnlFornecedor() {
        return pnlFornecedor;
    }

    /**
     * Called by the owning supplier screen so that newAction and editAction can read its person
     * and category.
     */
    public void setPnlFornecedor(FornecedorFrame pnlFornecedor) {
        this.pnlFornecedor = pnlFornecedor;
    }

    @Override
    public void editAction() throws ExceptionService {
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;

        // When the unit's person is the supplier's own person, the user is told to edit it in the
        // Pessoas panel. The person editor's components are then passed to manageComponentsState
        // with the flag false. Units with another person stay editable here.
        if (isEquals(vo.getPessoa(), pnlFornecedor.getPessoa())) {
            DialogsHelper.showInfo("Para alterar os dados desta pessoa, altere no primeiro painel: Pessoas.");
            ContatoManageComponents.manageComponentsState(pnlPessoaFrame, 0, false, 4);
        }
    }
    
    

}
