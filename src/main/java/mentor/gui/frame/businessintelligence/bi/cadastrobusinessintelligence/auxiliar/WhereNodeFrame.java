/*
 * Edits the list of filter conditions for one class as a table with four columns: attribute,
 * operation and two parameters. setWhereNodes picks the class, fills the attribute choices by
 * reflection and empties the list. Until that call, the Adicionar button does nothing. The table
 * model reads and writes the WhereNodeBI objects of that list directly, so each edit lands in the
 * list that getWhereNodes hands to the caller.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.WhereNodeBI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The conditions (attribute, operation, values) that filter the objects of a class.
 */
public class WhereNodeFrame extends JPanel {

    /**
     * The operations the operation column's combo offers; the first one, "=", is the default for a
     * new condition.
     */
    private static final String[] OPERACOES = {"=", "<>", ">", ">=", "<", "<=", "like", "between"};
    /**
     * The headers, whose count also fixes the column count; getValueAt and setValueAt map indexes
     * 0 to 3 onto attribute, operation, parameter 1 and parameter 2.
     */
    private static final String[] COLUNAS = {"Atributo", "Operação", "Parâmetro 1", "Parâmetro 2"};

    /**
     * This list is the single store of conditions: the model's row index is the list index, and
     * getWhereNodes returns this same list.
     */
    private final List<WhereNodeBI> whereNodes = new ArrayList<>();
    private final JComboBox<String> cmbAtributos = new JComboBox<>();
    private final WhereNodesModel model = new WhereNodesModel();
    private final JTable tblWhereNodes = new JTable(model);
    /**
     * The class whose conditions are edited; it stays null until setWhereNodes is called, and its
     * name is copied into each new condition.
     */
    private Class classe;

    public WhereNodeFrame() {
        setLayout(new BorderLayout());
        // Both the attribute and the operation columns are edited through combos, so they take
        // only listed values; the two parameter columns use the table's default text editor.
        tblWhereNodes.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(cmbAtributos));
        tblWhereNodes.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<>(OPERACOES)));
        add(new JScrollPane(tblWhereNodes), BorderLayout.CENTER);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton btnAdicionar = new JButton("Adicionar");
        btnAdicionar.addActionListener(e -> adicionar());
        JButton btnRemover = new JButton("Remover");
        btnRemover.addActionListener(e -> remover());
        botoes.add(btnAdicionar);
        botoes.add(btnRemover);
        add(botoes, BorderLayout.SOUTH);
    }

    /**
     * Starts the conditions of a class: its attributes are offered and the conditions cleared.
     */
    public void setWhereNodes(Class classe) {
        this.classe = classe;
        whereNodes.clear();
        cmbAtributos.removeAllItems();
        // Walks up from the class through its superclasses, stopping before Object. It offers each
        // instance field, and a name declared again in a subclass is offered twice.
        for (Class c = classe; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    cmbAtributos.addItem(f.getName());
                }
            }
        }
        model.fireTableDataChanged();
    }

    public List<WhereNodeBI> getWhereNodes() {
        return whereNodes;
    }

    private void adicionar() {
        if (classe == null) {
            return;
        }
        WhereNodeBI w = new WhereNodeBI();
        w.setClasse(classe.getName());
        w.setOperacao(OPERACOES[0]);
        whereNodes.add(w);
        model.fireTableDataChanged();
    }

    private void remover() {
        // An open editor is first committed, or cancelled if its value is refused. Otherwise it
        // would keep editing a row index that no longer matches the list once the row is removed.
        if (tblWhereNodes.isEditing() && !tblWhereNodes.getCellEditor().stopCellEditing()) {
            tblWhereNodes.getCellEditor().cancelCellEditing();
        }
        int row = tblWhereNodes.getSelectedRow();
        if (row >= 0) {
            whereNodes.remove(row);
            model.fireTableDataChanged();
        }
    }

    private class WhereNodesModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return whereNodes.size();
        }

        @Override
        public int getColumnCount() {
            return COLUNAS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUNAS[column];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Every cell is editable, including the attribute and operation columns, which are
            // limited by their combos.
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            WhereNodeBI w = whereNodes.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return w.getAtributo();
                case 1:
                    return w.getOperacao();
                case 2:
                    return w.getParametro1();
                // The default branch serves column 3, parameter 2, because the column count is
                // fixed at four.
                default:
                    return w.getParametro2();
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            WhereNodeBI w = whereNodes.get(rowIndex);
            // Values arrive as Strings: the combo editors give their String items and the default
            // editor gives typed text.
            String s = (String) value;
            switch (columnIndex) {
                case 0:
                    w.setAtributo(s);
                    // The attribute's path is set to the bare field name, since the combo lists
                    // only direct fields and no nested paths.
                    w.setFullPathAtributo(s);
                    break;
                case 1:
                    w.setOperacao(s);
                    break;
                case 2:
                    w.setParametro1(s);
                    break;
                default:
                    w.setParametro2(s);
            }
        }
    }
}
