/*
 * Defines the five columns of the third-party note grade table and attaches their editors. The lot
 * column gets a combo editor whose choices are loaded for each row, and the quantity column gets a
 * numeric text field. Model indexes 0 to 4 match the ones GradeNotaTerceirosTableModel reads and
 * writes, and that model makes only columns 3 and 4 editable.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GradeNotaTerceirosTableModel; the lot combo lists the lots of the row's product.
 */
public class GradeNotaTerceirosColumnModel extends StandardColumnModel {

    public GradeNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade"));
        addColumn(criaColuna(1, 20, true, "Cor"));
        addColumn(criaColuna(2, 20, true, "Centro de Estoque"));
        TableColumn lote = criaColuna(3, 20, true, "Lote de Fabricação");
        lote.setCellEditor(new LoteTableCellEditor(new ContatoComboBox()));
        addColumn(lote);
        addColumn(criaColuna(4, 10, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    /**
     * Lists the lots of the row's product each time editing starts.
     */
    private static class LoteTableCellEditor extends DefaultCellEditor {

        LoteTableCellEditor(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The superclass call comes first so the DefaultCellEditor delegate takes the cell
            // value. The combo's model is replaced right after, which is why the value is selected
            // again before returning.
            JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // Needs a ContatoTable whose row object is a GradeItemNotaTerceiros with its grade
            // color and product grade set. The service is looked up through Context on every edit,
            // so the lot list is fetched fresh each time editing starts.
            GradeItemNotaTerceiros grade = (GradeItemNotaTerceiros) ((ContatoTable) table).getObject(row);
            List lotes = Context.get(ServiceLoteFabricacaoImpl.class)
                    .findLoteFabricacaoProduto(grade.getGradeCor().getProdutoGrade().getProduto());
            combo.setModel(new DefaultComboBoxModel(lotes.toArray()));
            combo.setSelectedItem(value);
            return combo;
        }
    }
}
