/*
 * Edits a table cell with a combo box whose items are rebuilt from the row each time editing
 * starts. The ContatoTable row is read as a HashMap, and its "gradeItemOrdemCompra" entry leads to
 * the product's active ItemUnidadeMedida entries. Those entries become the combo's model, and the
 * cell's current value is then selected. One editor instance serves every row, so the model is
 * replaced on each edit rather than built once.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

public class ComboUndConversaoEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboUndConversaoEditor.class);

    public ComboUndConversaoEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row first, so sorting or filtering the table still
        // picks the right HashMap.
        HashMap h = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        GradeItemOrdemCompra g = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
        combo.setModel(getModelFatorConversao(g));
        // This must follow setModel: a DefaultComboBoxModel built from a non-empty array starts
        // with its first element selected, which would hide the cell's actual value.
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel getModelFatorConversao(GradeItemOrdemCompra g) {
        List unidades = new ArrayList();
        for (Object o : g.getItemOrdemCompra().getProduto().getItemUnidadeMedida()) {
            ItemUnidadeMedida i = (ItemUnidadeMedida) o;
            // Units that are not affirmative-active are left out. A product with no active unit
            // yields an empty model.
            if (TMethods.isAffirmative(i.getAtivo())) {
                unidades.add(i);
            }
        }
        return new DefaultComboBoxModel(unidades.toArray());
    }
}
