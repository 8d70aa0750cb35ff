/*
 * Edit screen for a block on accounting entries: it shows the block's identifier, its final date
 * and a table of rows, each holding the result centre from one company's accounting options.
 * Companies come either from a finder limited to the logged company's group or from the group
 * service all at once, and both paths feed preencheTabelaEmpresas, which turns them into rows and
 * skips result centres already present. Screen and entity are kept in step through the BasePanel
 * hooks: currentObjectToScreen fills the fields from currentObject, and screenToCurrentObject
 * builds a fresh entity from them. isValidBeforeSave reads currentObject, so it depends on
 * screenToCurrentObject having run first.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabilEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisEmp;
import com.touchcomp.basementorservice.service.impl.grupoempresas.ServiceGrupoEmpresaImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.finder.BaseFilter;

public class BloqueioLancamentoContabilFrame extends BasePanel implements ActionListener {

    /**
     * Taken from the Spring context once, when the panel is created, and used only by
     * carregaEmpresasGrupo.
     */
    private final ServiceGrupoEmpresaImpl serviceGrupoEmpresaImpl = (ServiceGrupoEmpresaImpl) Context.get(ServiceGrupoEmpresaImpl.class);

    private ContatoButton btnAdicionarEmpresa;
    private ContatoButton btnCarregarEmpresasGrupo;
    private ContatoButton btnRemoverEmpresa;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEmpresas;
    private ContatoDateTextField txtDataFinal;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first because initTables and the listener calls use the components
     * it creates; all three buttons share this panel as listener, and actionPerformed tells them
     * apart by event source.
     */
    public BloqueioLancamentoContabilFrame() {
        initComponents();
        initTables();

        btnAdicionarEmpresa.addActionListener(this);
        btnCarregarEmpresasGrupo.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
    }

    private void initTables() {
        // Replaces the placeholder DefaultTableModel from initComponents, so from here on the
        // table holds BloqueioLancamentoContabilEmpresa rows; being read-only, it changes only
        // through the three buttons.
        tblEmpresas.setModel(new BloqueioLancamentoContabilEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new BloqueioLancamentoContabilEmpresaColumnModel());
        tblEmpresas.setReadOnly();
    }

    private void initComponents() {
        contatoDateTextField1 = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarEmpresa = new ContatoButton();
        btnRemoverEmpresa = new ContatoButton();
        btnCarregarEmpresasGrupo = new ContatoButton();

        setLayout(new GridBagLayout());

        // Both fields are display-only: the identifier comes from the saved entity and the company
        // name from the logged company.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Anchor 18 is GridBagConstraints.NORTHWEST, used for every field and label so they hug
        // the top-left of their cells.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);	
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        // Four-row placeholder that initTables overwrites as soon as the constructor continues.
        tblEmpresas.setModel(new DefaultTableModel(
        		new Object [][] { { null, null, null, null },{ null, null, null, null },
        						  { null, null, null, null },{ null, null, null, null } },
        		new String [] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblEmpresas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        // Fill 1 is BOTH and anchor 23 is FIRST_LINE_START; with both weights at 1.0 the scroll
        // pane takes all spare room, spanning both columns.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane1, gridBagConstraints);		

        btnAdicionarEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnAdicionarEmpresa.setText("Adicionar");
        btnAdicionarEmpresa.setMinimumSize(new Dimension(120, 25));
        btnAdicionarEmpresa.setPreferredSize(new Dimension(120, 25));

        // The button row runs Carregar Empresas at column 0, Adicionar at 1 and Remover at 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel4.add(btnAdicionarEmpresa, gridBagConstraints);

        btnRemoverEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverEmpresa.setText("Remover");
        btnRemoverEmpresa.setMaximumSize(new Dimension(120, 25));
        btnRemoverEmpresa.setMinimumSize(new Dimension(120, 25));
        btnRemoverEmpresa.setPreferredSize(new Dimension(120, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnRemoverEmpresa, gridBagConstraints);

        btnCarregarEmpresasGrupo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarEmpresasGrupo.setText("Carregar Empresas");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel4.add(btnCarregarEmpresasGrupo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        // Anchor 19 is PAGE_START, placing the button panel at the top centre of its two-column
        // cell above the table.
        gridBagConstraints.anchor = 19;
        add(contatoPanel4, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Only a block that already has an identifier fills the screen; a new, unsaved one leaves
        // the fields as they are. The company field shows the logged company's name, not a value
        // stored on the block.
        if (currentObject != null) {
            BloqueioLancamentoContabil vo = (BloqueioLancamentoContabil) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
                txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
                txtDataFinal.setCurrentDate(vo.getDataFinal());
                tblEmpresas.addRows(vo.getBloqueioLancamentoContabilEmpresa(), false);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new block is built on every call; a saved one keeps its identifier.
        BloqueioLancamentoContabil vo = new BloqueioLancamentoContabil();

        // A null identifier is left unset, so a block never saved stays new.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // The group is always the logged company's, whatever companies are listed in the table.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        vo.setBloqueioLancamentoContabilEmpresa(getBloqueioLancamentoContabilEmpresa(vo));
        currentObject = vo;
    }

    /**
     * Rows may have been created pointing at an earlier currentObject, or at null before any
     * entity was built, so each is pointed at the new entity before the list is handed to it.
     */
    private List<BloqueioLancamentoContabilEmpresa> getBloqueioLancamentoContabilEmpresa(BloqueioLancamentoContabil vo) {
        for (Object obj : tblEmpresas.getObjects()) {
            BloqueioLancamentoContabilEmpresa bloqueio = (BloqueioLancamentoContabilEmpresa) obj;
            bloqueio.setBloqueio(vo);
        }
        return tblEmpresas.getObjects();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getIBloqueioLancamentoContabilDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Date is checked before the table, and on each failure an error is shown and focus moves
        // to the field at fault; an empty table is rejected even when the date is set.
        BloqueioLancamentoContabil vo = (BloqueioLancamentoContabil) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        List<BloqueioLancamentoContabilEmpresa> empresasAdicionadas = tblEmpresas.getObjects();
        if (empresasAdicionadas.isEmpty()) {
            DialogsHelper.showError("Necessário salvar ao menos uma empresa para o Bloqueio Lançamento Contábil!");
            tblEmpresas.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The base clear wipes this field too, and since the name is not part of the entity it is
        // put back from the logged company.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarEmpresa)) {
            adicionarEmpresa();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresa();
        } else if (e.getSource().equals(btnCarregarEmpresasGrupo)) {
            carregaEmpresasGrupo();
        }
    }

    private void adicionarEmpresa() {
        // The finder is limited to companies whose empresaDados.grupoEmpresa equals the logged
        // company's group; whatever is chosen goes through the same duplicate check as the group
        // load.
        List<Empresa> empresas = FinderFrame.findWithouFixedRest(DAOFactory.getInstance().getEmpresaDAO(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("empresaDados.grupoEmpresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa().getGrupoEmpresa())}));
        preencheTabelaEmpresas(empresas);
    }

    private void removerEmpresa() {
        // Removes only the selected rows; nothing is saved until the panel's save runs.
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void carregaEmpresasGrupo() {
        // Loads every company of the logged company's group; companies whose result centre is
        // already in the table are skipped by preencheTabelaEmpresas.
        List<Empresa> empresas = serviceGrupoEmpresaImpl.getEmpresasGrupo(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        preencheTabelaEmpresas(empresas);
    }

    private void preencheTabelaEmpresas(List<Empresa> empresas) {
    	// Can be null when no entity has been built yet; new rows then carry a null block until
    	// screenToCurrentObject relinks them.
    	BloqueioLancamentoContabil bloqueio = (BloqueioLancamentoContabil) currentObject;
        List<BloqueioLancamentoContabilEmpresa> empresasAdicionadas = tblEmpresas.getObjects();
        List<Empresa> empresasUnicas = new ArrayList<Empresa>();
        for (Empresa empresa : empresas) {
            int cont = 0;
            // The duplicate key is the result centre, not the company. Example: the table holds
            // centre A and companies X(A), Y(B), Z(B) arrive; X matches a row and is skipped, Y
            // matches nothing and is kept, Z matches the kept Y and is skipped, so one row for B
            // is added.
            OpcoesContabeisEmp opcoes = ((InterfaceStaticObjects) Context.get(InterfaceStaticObjects.class)).getOpcoesContabeisEmp(empresa);
            for (BloqueioLancamentoContabilEmpresa empresaAdicionada : empresasAdicionadas) {
                if (isEquals(opcoes.getCentroResultadoContFin(), empresaAdicionada.getCentroResultadoContFin())){
                    cont++;
                }
            }
            for (Empresa empresaUnica : empresasUnicas) {
                if (isEquals(opcoes.getCentroResultadoContFin(), ((InterfaceStaticObjects) Context.get(InterfaceStaticObjects.class)).getOpcoesContabeisEmp(empresaUnica).getCentroResultadoContFin())) {
                    cont++;
                }
            }
            // Only candidates matching no existing row and no company already kept from the
            // incoming list are kept, since rows are added only after this loop finishes.
            if (cont == 0) {
                empresasUnicas.add(empresa);
            }
        }
        for (Empresa empresaUnica : empresasUnicas) {
            // Options are looked up again for each kept company; a row stores only its result
            // centre and the block it belongs to.
            OpcoesContabeisEmp opcoes = ((InterfaceStaticObjects) Context.get(InterfaceStaticObjects.class)).getOpcoesContabeisEmp(empresaUnica);
            BloqueioLancamentoContabilEmpresa bloqueioEmpresa = new BloqueioLancamentoContabilEmpresa();
            bloqueioEmpresa.setCentroResultadoContFin(opcoes.getCentroResultadoContFin());
            bloqueioEmpresa.setBloqueio(bloqueio);
            tblEmpresas.addRow(bloqueioEmpresa);
        }
    }

}
