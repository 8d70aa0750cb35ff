/*
 * Edits a technical-sheet model record in a Swing panel with three parts: header fields
 * (identifier, active flag, registration date, company, description and usage type), an items
 * sub-panel, and a table of evaluator sheets. currentObjectToScreen copies a loaded
 * ModeloFichaTecnica onto the widgets. screenToCurrentObject builds a new object from those
 * widgets and links each item and sheet back to that new parent; isValidBeforeSave then checks it
 * before confirmAction saves it. Each table row points at model items through three column groups:
 * gross value, net value and moisture. An item can be typed as an id or picked with a search
 * button, and is kept only if it matches an item already in the items panel. The usage-type combo
 * is filled only in afterShow, and cloneObject prepares a record to be saved as a copy.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementor.constants.enums.modelofichatecnica.EnumConstTipoModFichaTec;
import com.touchcomp.basementor.model.vo.FichaTecnicaAvaliador;
import com.touchcomp.basementor.model.vo.ItemModFichaTecVlrPad;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.modelofichatecnica.model.FichaTecnicaAvaliadorColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.model.FichaTecnicaAvaliadorTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ModeloFichaTecnicaFrame extends BasePanel implements ActionListener{

    /**
     * Holds the loaded record's update timestamp, which no widget shows. screenToCurrentObject
     * builds a brand-new object, so without this field the timestamp would be lost on save.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox ckcAtivo;
    private ContatoComboBox cmbTipoUso;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDescricao;
    /**
     * The items sub-panel. Its list decides which items the evaluator-sheet table rows may
     * reference, and screenToCurrentObject saves it as the record's item list.
     */
    private ModeloFichaTecnicaItemFrame pnlItens;
    private ContatoTable tblFichaTecnica;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields and initTable both use the widgets it
     * creates.
     */
    public ModeloFichaTecnicaFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Both buttons share this frame as their listener, and actionPerformed tells them apart by
     * event source.
     */
    private void initFields(){
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Replaces the placeholder model set in initComponents with a FichaTecnicaAvaliadorTableModel
     * that overrides two hooks, so that search clicks and typed ids become validated item
     * references.
     */
    private void initTable(){
        tblFichaTecnica.setModel(new FichaTecnicaAvaliadorTableModel(new ArrayList()) {
            @Override
            public void action(JTable arg0, int arg1, int arg2) {
                super.action(arg0, arg1, arg2);
                FichaTecnicaAvaliador vo = (FichaTecnicaAvaliador) getObject(arg1);
                // Search button columns: 2 = gross value, 5 = net value, 8 = moisture
                switch (arg2) {
                    // For example, clicking the column 2 button on row 0 stores the chosen item as
                    // that row's gross-value item. If the item is not in the model, an error is
                    // shown and the field is set to null. Clicks in any other column leave the row
                    // unchanged.
                    case 2: {
                        vo.setItemVlrBruto(validarExisteFichaTecnica(getItemModeloFichaTecnica(vo)));
                        break;
                    }
                    case 5: {
                        vo.setItemVlrLiquido(validarExisteFichaTecnica(getItemModeloFichaTecnica(vo)));
                        break;
                    }
                    case 8: {
                        vo.setUmidade(validarExisteFichaTecnica(getItemModeloFichaTecnica(vo)));
                        break;
                    }

                }
                // Repaints so the other cells of the row show the item that was just set or
                // cleared.
                tblFichaTecnica.repaint();

            }

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                FichaTecnicaAvaliador vo = (FichaTecnicaAvaliador) getObjects().get(rowIndex);
                // Id columns: 0 = gross value, 3 = net value, 6 = moisture
                switch (columnIndex) {
                    case 0: {
                        // A cleared cell (null) skips the lookup, so the row keeps the item it
                        // already had for that column.
                        if (aValue != null) {
                            vo.setItemVlrBruto(validarExisteFichaTecnica(getItemModeloFichaTecnicaID((Long) aValue)));
                        }
                        break;
                    }
                    case 3: {
                        if (aValue != null) {
                            vo.setItemVlrLiquido(validarExisteFichaTecnica(getItemModeloFichaTecnicaID((Long) aValue)));
                        }
                        break;
                    }
                    case 6: {
                        if (aValue != null) {
                            vo.setUmidade(validarExisteFichaTecnica(getItemModeloFichaTecnicaID((Long) aValue)));
                        }
                        break;
                    }

                }
                tblFichaTecnica.repaint();

            }
        });
        // The column model must be set after the table model so that it lays out the columns of
        // the new model.
        tblFichaTecnica.setColumnModel(new FichaTecnicaAvaliadorColumnModel());
        tblFichaTecnica.setReadWrite();
        // Repaints on every selection change, so selection highlighting stays current for the
        // custom-rendered rows.
        tblFichaTecnica.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                tblFichaTecnica.repaint();
            }
        });
        // The search buttons sit in columns 2, 5 and 8, matching the cases in action. The cast
        // only works because setModel above has already installed the
        // FichaTecnicaAvaliadorTableModel; the placeholder DefaultTableModel is not a
        // ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblFichaTecnica, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblFichaTecnica.getModel());

        bt = new ContatoButtonColumn(tblFichaTecnica, 5, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblFichaTecnica.getModel());

        bt = new ContatoButtonColumn(tblFichaTecnica, 8, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblFichaTecnica.getModel());

    }

    /**
     * Scans the items panel's list with isEquals and returns the argument itself, not the matching
     * list element. If nothing matches, including when the list is empty, it shows an error and
     * returns null, and the callers store that null, which clears the row's reference.
     */
    private ItemModeloFichaTecnica validarExisteFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        List<ItemModeloFichaTecnica> list = pnlItens.getList();
        for (ItemModeloFichaTecnica i : list) {
            if (isEquals(i, itemModeloFichaTecnica)) {
                return itemModeloFichaTecnica;
            }
        }
        DialogsHelper.showError("O item selecionado não pertence a este Modelo Ficha Técnica! Selecione um item já adicionado ao modelo!");
        return null;
    }

    /**
     * Builds and lays out the widgets. Header fields sit on grid row 1, contatoPanel3 with
     * description and usage type on row 3, and the tab pane with the items and sheet tabs on row
     * 4, spanning six columns.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        ckcAtivo = new ContatoCheckBox();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItens = new ModeloFichaTecnicaItemFrame();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFichaTecnica = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        cmbTipoUso = new ContatoComboBox();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints1);

        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints1);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 100, 0, 0);
        add(ckcAtivo, gridBagConstraints1);

        txtDataCadastro.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints1);

        txtEmpresa.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints1);

        contatoTabbedPane1.addTab("Itens", pnlItens);

        // This four-row placeholder model is discarded when initTable installs the real model.
        tblFichaTecnica.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblFichaTecnica);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        contatoPanel1.add(jScrollPane1, gridBagConstraints1);

        btnAdicionar.setText("Adicionar");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
        contatoPanel2.add(btnAdicionar, gridBagConstraints1);

        btnRemover.setText("Remover");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints1);

        // The sheet tab holds the add/remove button bar (contatoPanel2) above the table's scroll
        // pane.
        contatoTabbedPane1.addTab("Ficha Técnica", contatoPanel1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints1);

        contatoLabel2.setText("Tipo Uso");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(cmbTipoUso, gridBagConstraints1);

        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints1);

        lblDescricao.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel3, gridBagConstraints1);

    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
            // The identifier is set only when present; otherwise the field keeps its current
            // value, such as the empty value left by clearScreen.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa() != null ? vo.getEmpresa().toString() : null);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            ckcAtivo.setSelectedFlag(vo.getAtivo());
            pnlItens.setList(ordenarListaItens(vo.getItensModeloFichaTecnica()));
            pnlItens.first();
            // Kept aside because no widget shows it; screenToCurrentObject copies it back into the
            // rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            tblFichaTecnica.addRows(vo.getFichasTecnicasAvaliador(), false);
            // The stored usage-type value is mapped back to its enum constant so that the combo
            // can select it.
            cmbTipoUso.setSelectedItem(EnumConstTipoModFichaTec.get(vo.getTipoUsoFichaTecnica()));
        }
    }

    @Override
    public void screenToCurrentObject() {
        ModeloFichaTecnica vo = new ModeloFichaTecnica();
        // Only a positive identifier is kept; an empty field or 0 leaves the id unset, so the
        // object is treated as a new record.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the read-only company text
        // field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(ckcAtivo.isSelectedFlag());
        vo.setDataAtualizacao(dataAtualizacao);
        // Every item must point at the new parent object before the list is attached, or the saved
        // items would lose their link to the model.
        for (Object o : pnlItens.getList()) {
            ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
            i.setModeloFichaTecnica(vo);
        }
        vo.setItensModeloFichaTecnica(pnlItens.getList());
        vo.setFichasTecnicasAvaliador(getFichasTecnicasAvaliador(vo));
        EnumConstTipoModFichaTec sel = (EnumConstTipoModFichaTec) cmbTipoUso.getSelectedItem();
        // With nothing selected in the combo, the usage type defaults to GERAL.
        if (sel != null) {
            vo.setTipoUsoFichaTecnica(sel.getValue());
        } else {
            vo.setTipoUsoFichaTecnica(EnumConstTipoModFichaTec.GERAL.getValue());
        }
        currentObject = vo;
    }

    /**
     * Points each table row at the given parent and returns the table's object list as the
     * record's evaluator sheets.
     */
    private List<FichaTecnicaAvaliador> getFichasTecnicasAvaliador(ModeloFichaTecnica vo) {
        List<FichaTecnicaAvaliador> fichas = tblFichaTecnica.getObjects();
        for (FichaTecnicaAvaliador f : fichas) {
            f.setModeloFicha(vo);
        }
        return fichas;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getModeloFichaTecnicaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clear, fills in defaults for a new record: today's date, the logged-in
     * company, and the active flag checked.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        ckcAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ModeloFichaTecnica vo = (ModeloFichaTecnica) currentObject;
        if (vo == null) {
            return false;
        }
        // The description is required. If it is missing, an error is shown and focus moves to the
        // description field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Informe uma Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        // At least one item must be present, whether the list is null or empty.
        if ((vo.getItensModeloFichaTecnica() == null) || (vo.getItensModeloFichaTecnica().isEmpty())) {
            DialogsHelper.showError("Informe pelo menos uma especificação!");
            return false;
        }

        return true;
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MODELO_FICHA_TECNICA_DES")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um modelo de ficha tecnica cadastrada com a mesma descrição!");
            }
            throw ex;
        }
    }

    /**
     * Sorts the given list in place, in ascending sequence-number order, and returns the same
     * list; for example, sequences 3, 1, 2 become 1, 2, 3. When either item has no sequence
     * number, the comparator returns 1.
     */
    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            @Override
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                if ((o1.getNrSequencial() != null) && (o2.getNrSequencial() != null)) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                } else {
                    return 1;
                }
            }
        });
        return itens;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            removerFichaTecnia();
        } else if (e.getSource().equals(btnAdicionar)) {
            addFichaTecnica();
        }

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        pnlItens.afterShow();
        cmbTipoUso.setModel(new DefaultComboBoxModel(EnumConstTipoModFichaTec.getTiposOrdenados().toArray()));
    }

    /**
     * Removes the rows currently selected in the sheet table.
     */
    private void removerFichaTecnia() {
        tblFichaTecnica.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a blank evaluator sheet row; its items are filled in later through the id cells or the
     * search buttons.
     */
    private void addFichaTecnica() {
        FichaTecnicaAvaliador item = new FichaTecnicaAvaliador();
        tblFichaTecnica.addRow(item);
        tblFichaTecnica.repaint();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            ModeloFichaTecnica vo = (ModeloFichaTecnica) toClone;

            ToolClone.nullIds(vo, new ArrayList());

            for (ItemModeloFichaTecnica i : vo.getItensModeloFichaTecnica()) {
                i.setModeloFichaTecnica(null);
                // Each default value is linked back to its own item, so that after the id clearing
                // it still belongs to the cloned item.
                for (ItemModFichaTecVlrPad t : i.getValoresPadrao()) {
                    t.setItemModeloFichaTecnica(i);
                }
            }
            for (FichaTecnicaAvaliador f : vo.getFichasTecnicasAvaliador()) {
                f.setModeloFicha(null);
            }

            return vo;

        } catch (ExceptionReflection ex) {
            throw new ExceptionService(ex);
        }
    }
}
