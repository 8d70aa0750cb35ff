/*
 * Provides a record screen for updating the formulations that use one color grade of a product.
 * The user picks one grade as the previous grade and sets the new grade through a button column.
 * The process button sends the items to the service, which returns them with the affected
 * formulations and the newly generated ones. Selecting an item shows those two lists in the
 * right-hand tables. The reprocessar flag is set by any item edit or grade change and cleared only
 * by a successful processing or clearScreen. While it is set, isValidBeforeSave blocks saving.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod;

import com.touchcomp.basementor.model.vo.AtualizacaoFormLinProdItens;
import com.touchcomp.basementor.model.vo.AtualizacaoFormulacoesLinProd;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormulaProdutoColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormulaProdutoTableModel;
import mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model.AtFormItensLinProdColumnModel;
import mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model.AtFormItensLinProdTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class AtualizacaoFormulacoesLinProdFrame extends BasePanel implements ActionListener, ContatoButtonColumnListener {

    /**
     * True when items were edited or given a new grade after the last successful processing. It is
     * checked last in isValidBeforeSave so that a save cannot go through with stale affected or
     * generated formulations.
     */
    private boolean reprocessar = false;
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnProcessar;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverFormulacoes;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblFormulacoesAfetadas;
    private ContatoTable tblItens;
    private ContatoTable tblNovasFormulacoes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public AtualizacaoFormulacoesLinProdFrame() {
        // initComponents must run first: it creates every component and gives the tables
        // placeholder models, and initFields then replaces those models and attaches the
        // listeners.
        initComponents();
        initFields();
    }

    private void initFields() {
        // The user panel is read-only; newAction fills it with the logged-in user and
        // currentObjectToScreen fills it with the record's user.
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnRemoverFormulacoes.addActionListener(this);

        // The anonymous model marks the record as needing reprocessing after any cell edit in the
        // item table, whatever the column or value.
        tblItens.setModel(new AtFormItensLinProdTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                reprocessar = true;
            }
        });
        tblItens.setColumnModel(new AtFormItensLinProdColumnModel());
        // Made editable so the button column and the item cells can receive clicks and edits.
        tblItens.setReadWrite();
        // column 6 holds the button that searches the new grade of the item
        ContatoButtonColumn buttonColumn = new ContatoButtonColumn(tblItens, 6, "Pesquisar");
        buttonColumn.setButtonColumnListener(this);
        // When an item is selected, the right-hand tables are loaded with that item's affected and
        // generated formulations. No selection (null) leaves both tables as they were.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                AtualizacaoFormLinProdItens at = (AtualizacaoFormLinProdItens) tblItens.getSelectedObject();
                if (at != null) {
                    tblFormulacoesAfetadas.addRows(at.getGradesFormAfetadas(), false);
                    tblNovasFormulacoes.addRows(at.getGradesFormGeradas(), false);
                }
            }
        });

        // These two models replace the placeholder models from initComponents, so both right-hand
        // tables list grade formulations with the same columns.
        tblFormulacoesAfetadas.setModel(new GradeFormulaProdutoTableModel(null));
        tblFormulacoesAfetadas.setColumnModel(new GradeFormulaProdutoColumnModel());
        tblNovasFormulacoes.setModel(new GradeFormulaProdutoTableModel(null));
        tblNovasFormulacoes.setColumnModel(new GradeFormulaProdutoColumnModel());

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlUsuario = new SearchEntityFrame();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        btnProcessar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblFormulacoesAfetadas = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblNovasFormulacoes = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnRemoverFormulacoes = new ContatoDeleteButton();
        txtDataCadastro = new DataCadastroTextField();

        // Header fields sit in column 0, rows 1 to 4, with the registration date beside the
        // identifier at column 1. The split pane takes row 5 and grows in both directions.
        setLayout(new GridBagLayout());

        // The placeholder texts set here and at the description field are designer defaults;
        // currentObjectToScreen and clearScreen set the real values.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        // Gives the item table about 350 pixels on the left; the formulation tables get the rest.
        contatoSplitPane1.setDividerLocation(350);

        contatoPanel3.add(btnPesquisar, new GridBagConstraints());
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        btnProcessar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(101, 25));
        btnProcessar.setPreferredSize(new Dimension(101, 25));
        contatoPanel3.add(btnProcessar, new GridBagConstraints());

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // Placeholder four-column model; initFields replaces it with the item model before the
        // screen is used.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // Fixes the affected-formulations list at 452 by 250 pixels. The generated list below it
        // takes more of the extra height (weighty 0.2 against 0.1).
        jScrollPane2.setMinimumSize(new Dimension(452, 250));
        jScrollPane2.setPreferredSize(new Dimension(452, 250));

        tblFormulacoesAfetadas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblFormulacoesAfetadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        tblNovasFormulacoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblNovasFormulacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoPanel4.add(btnRemoverFormulacoes, new GridBagConstraints());

        contatoPanel2.add(contatoPanel4, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen unchanged.
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblItens.addRows(vo.getItens(), false);
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Selecting row 0 fires the selection listener, so the right-hand tables show the
            // first item's formulations as soon as a record is loaded.
            tblItens.setSelectRows(0, 0);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on each call, so the identifier and the other fields come only from
        // the screen, not from the earlier currentObject.
        AtualizacaoFormulacoesLinProd vo = new AtualizacaoFormulacoesLinProd();
        vo.setDescricao(txtDescricao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // getItens also links each item back to this new object before the list is stored.
        vo.setItens(getItens(vo));
        // isValidBeforeSave later checks the object stored here: description, at least one item,
        // and a new grade on each item.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAtualizacaoFormulacoesLinProd();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The checks are independent, but an event comes from only one button, so at most one
        // branch runs.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarGrades();
        }
        if (e.getSource().equals(btnRemover)) {
            // Removing an item does not set reprocessar. Removing the only item lets
            // pesquisarGrades add a new one.
            tblItens.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnProcessar)) {
            processar();
        }
        if (e.getSource().equals(btnRemoverFormulacoes)) {
            // This removes rows only from the displayed affected-formulations table. Other rows
            // stay as they were.
            tblFormulacoesAfetadas.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Adds the one item a record may hold, with the chosen grade as the previous grade. A second
     * item is refused; the user must remove the current one first. If the finder is cancelled, no
     * item is added.
     */
    private void pesquisarGrades() {
        // An empty item table is the only case in which the grade finder opens.
        if (tblItens.getObjects().isEmpty()) {
            GradeCor grade = (GradeCor) finder(CoreDAOFactory.getInstance().getDAOGradeCor());
            if (grade == null) {
                return;
            }
            AtualizacaoFormLinProdItens item = new AtualizacaoFormLinProdItens();
            // The chosen grade becomes the previous grade. The new grade stays unset until it is
            // chosen through the button column, and isValidBeforeSave requires it.
            item.setGradeCorAnt(grade);
            tblItens.addRow(item);
        } else {
            DialogsHelper.showError("Não poderá informar mais de um produto para atualizar a formulação, deverá remover o produto para adicionar um novo!");
        }
    }

    @Override
    public void clearScreen() {
        // The flag is reset after the base clear, so a new or cleared record starts with no
        // pending reprocessing.
        super.clearScreen();
        reprocessar = false;
    }

    private void processar() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The service receives the item objects currently in the table under the key "itens".
            // It returns a list of items that carries their affected and generated formulations.
            cq.setAttribute("itens", tblItens.getObjects());
            List itens = (List) CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "processarPesquisarFormContemGrade");
            // The returned list is loaded into the item table with the same addRows call used by
            // currentObjectToScreen.
            tblItens.addRows(itens, false);
            // Clearing first makes selecting row 0 a real selection change even if row 0 was
            // already selected. The listener then fires and reloads the right-hand tables from the
            // returned items.
            tblItens.clearSelection();
            tblItens.setSelectRows(0, 0);
            // The flag is cleared only after the service call and table refresh succeed. On an
            // ExceptionService it stays set, so saving remains blocked.
            reprocessar = false;
            DialogsHelper.showInfo("Itens processados.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os itens.\n" + ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("vo", currentObject);
            currentObject = CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "processarSalvarNovasFormulacoes");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao salvar.\n" + ex.getMessage());
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("vo", currentObject);
            CoreServiceFactory.getServiceAtualizacaoFormulacoesLinProd().execute(cq, "deletarSalvarNovasFormulacoes");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao salvar.\n" + ex.getMessage());
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        AtualizacaoFormLinProdItens item = (AtualizacaoFormLinProdItens) tblItens.getSelectedObject();
        if (item == null) {
            return;
        }
        GradeCor gc = (GradeCor) finder(CoreDAOFactory.getInstance().getDAOGradeCor());
        if (gc == null) {
            return;
        }
        // Setting a new grade changes what the service would generate, so the item must be
        // processed again before saving.
        item.setGradeCorAtu(gc);
        reprocessar = true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record is always attributed to the logged-in user. The panel is read-only, so the
        // user cannot change this.
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    /**
     * Sets each item's parent to the given object so the saved items point to the record being
     * saved. The same table list is then returned. An empty table gives an empty list, which
     * isValidBeforeSave rejects.
     */
    private List<AtualizacaoFormLinProdItens> getItens(AtualizacaoFormulacoesLinProd vo) {
        for (Object object : tblItens.getObjects()) {
            ((AtualizacaoFormLinProdItens) object).setAtualizacaoFormLinProd(vo);
        }
        return tblItens.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        AtualizacaoFormulacoesLinProd vo = (AtualizacaoFormulacoesLinProd) currentObject;
        boolean ret = false;
        ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Campo descricao e obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }
        ret = vo.getItens().size() > 0;
        if (!ret) {
            DialogsHelper.showInfo("Informe ao menos um item.");
            return false;
        }

        for (AtualizacaoFormLinProdItens iten : vo.getItens()) {
            ret = TextValidation.validateRequired(iten.getGradeCorAtu());
            if (!ret) {
                DialogsHelper.showInfo("Informe a nova grade para cada item.");
                return false;
            }
        }
        if (reprocessar) {
            DialogsHelper.showInfo("Foram realizadas alterações, onde é necessário o reprocessamento. Reprocesse antes de continuar.");
            return false;
        }
        // Reaching this point means the loop ran at least once with every check passing, so ret is
        // true.
        return ret;
    }

}
