/*
 * Backs the table of grades to return. Each row object is a HashMap that is read for product id,
 * name, color grade and quantities, and only the quantity to return is written back to the grade
 * object itself.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

/**
 * One row a grade of an item of origin (map keys "item" and "grade"); the quantity to return may
 * be changed, up to the quantity moved.
 */
public class GradeDevolucaoTableModel extends StandardTableModel {

    public GradeDevolucaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * The types match getValueAt: the id as Long, both quantities as Double, everything else as
     * text.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        VODocumentoItem item = (VODocumentoItem) h.get("item");
        VODocumentoItemGrade grade = (VODocumentoItemGrade) h.get("grade");
        switch (columnIndex) {
            case 0:
                return item.getProduto().getIdentificador();
            case 1:
                return item.getProduto().getNome();
            case 2:
                // The cell is empty when the grade has no color grade.
                return grade.getGradeCor() != null ? grade.getGradeCor().toString() : null;
            case 3:
                return grade.getQuantidade();
            case 4:
                return grade.getQuantidadeDevolver();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex != 4) {
            return;
        }
        VODocumentoItemGrade grade = (VODocumentoItemGrade) ((HashMap) getObject(rowIndex)).get("grade");
        // Null is taken as zero, and the cast expects the Double that the column class declares. A
        // value below zero or above the moved quantity is refused with a message, and the old
        // value stays: with 10 moved, 12 is refused and 10 accepted. With no moved quantity, only
        // the negative check applies.
        Double qtde = aValue != null ? (Double) aValue : 0.0;
        if (qtde < 0 || (grade.getQuantidade() != null && qtde > grade.getQuantidade())) {
            DialogsHelper.showError("A quantidade a devolver deve estar entre zero e a quantidade do item.");
            return;
        }
        grade.setQuantidadeDevolver(qtde);
    }
}
