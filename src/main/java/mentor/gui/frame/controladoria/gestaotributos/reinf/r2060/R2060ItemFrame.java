/*
 * Holds an editable table of ReinfR2060Item rows for an R-2060 record, with buttons above it to
 * add and remove rows. An anonymous table model reads and writes the three fields of each item
 * directly, so edits land on the item objects themselves. afterShow must run before the first
 * column can be edited, since only it installs the column model and the combo of activity codes
 * loaded from the database. setList fills the table, and getList hands back the rows the table
 * holds, including any added or removed since.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

import com.touchcomp.basementor.model.vo.ReinfCodAtividadeEconomica;
import com.touchcomp.basementor.model.vo.ReinfR2060Item;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * The values of an R-2060 by economic activity code: one ReinfR2060Item a row, edited in place.
 */
public class R2060ItemFrame extends BasePanel {

    private final ContatoTable tblItens = new ContatoTable();
    private R2060Frame r2060Frame;

    public R2060ItemFrame() {
        setLayout(new BorderLayout());
        // Column 0 holds the activity code object and columns 1 and 2 hold Double values.
        // setValueAt casts to those same types, so the editors must hand back a
        // ReinfCodAtividadeEconomica for column 0 and a Double for the others.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 3;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 0 ? Object.class : Double.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Every cell is editable, including the code column, whose editor is the combo box
                // set in afterShow.
                return true;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ReinfR2060Item item = (ReinfR2060Item) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        return item.getCodAtividadeEconomica();
                    case 1:
                        return item.getValorReceitaBruta();
                    default:
                        return item.getValorContribPrev();
                }
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                ReinfR2060Item item = (ReinfR2060Item) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        item.setCodAtividadeEconomica((ReinfCodAtividadeEconomica) value);
                        break;
                    case 1:
                        item.setValorReceitaBruta((Double) value);
                        break;
                    default:
                        item.setValorContribPrev((Double) value);
                }
            }
        });
        ContatoButton btnNovo = new ContatoButton();
        btnNovo.setText("Adicionar");
        btnNovo.addActionListener(e -> {
            // A new item starts with both values at 0.0 so the number columns show zero rather
            // than an empty cell; its activity code stays unset until one is picked in the combo.
            ReinfR2060Item item = new ReinfR2060Item();
            item.setValorReceitaBruta(0.0);
            item.setValorContribPrev(0.0);
            tblItens.addRow(item);
        });
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlBotoes.add(btnNovo);
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, BorderLayout.NORTH);
        add(new JScrollPane(tblItens), BorderLayout.CENTER);
    }

    /**
     * Builds the columns with the registered activity codes as the choices of the first one.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Starts as an empty list so that, if the lookup fails, the error is shown and the combo
        // is still built, just with no choices.
        List codigos = new ArrayList();
        try {
            codigos = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfCodAtividadeEconomica());
        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
        }
        StandardColumnModel colunas = new StandardColumnModel();
        TableColumn colCodigo = colunas.criaColuna(0, 40, true, "Código Atividade Econômica");
        // The combo's choices are the loaded code objects themselves, so picking one passes that
        // object to setValueAt for column 0.
        colCodigo.setCellEditor(new DefaultCellEditor(new ContatoComboBox(codigos.toArray())));
        colunas.addColumn(colCodigo);
        colunas.addColumn(colunas.criaColuna(1, 15, true, "Receita Bruta"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Contribuição Previdenciária"));
        tblItens.setColumnModel(colunas);
        tblItens.setReadWrite();
    }

    @Override
    public List getList() {
        return tblItens.getObjects();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public boolean first() {
        // With no rows there is nothing to select, so false is returned; otherwise the first row
        // is selected and true is returned.
        if (tblItens.getRowCount() == 0) {
            return false;
        }
        tblItens.setRowSelectionInterval(0, 0);
        return true;
    }

    public void setR2060Frame(R2060Frame r2060Frame) {
        this.r2060Frame = r2060Frame;
    }
}
