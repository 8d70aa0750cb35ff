/*
 * Shows each grade of a product as a row built from a HashMap, reading the GradeCor, the balance
 * and the quantity from its keys and writing edits of the quantity back into that same map.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product's grades, each a HashMap with GRADE_COR, SALDO (the stock) and QUANTIDADE (the
 * quantity wanted, the only column edited).
 */
public class GradeConsultaPrecoTableModel extends StandardTableModel {

    /**
     * One type per column; getColumnCount returns its length, so the four entries must stay in
     * step with GradeConsultaPrecoColumnModel.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class
    };

    public GradeConsultaPrecoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap whose GRADE_COR entry is a GradeCor, and the cast runs on
        // every cell read.
        HashMap h = (HashMap) getObject(rowIndex);
        GradeCor g = (GradeCor) h.get("GRADE_COR");
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getCor() != null ? g.getCor().getNome() : null;
            case 2:
                return h.get("SALDO");
            // Column 3 and any higher index fall here.
            default:
                return h.get("QUANTIDADE");
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only the quantity is written, and it goes into the row's map itself, not into a separate
        // copy kept by this model.
        if (columnIndex == 3) {
            ((HashMap) getObject(rowIndex)).put("QUANTIDADE", aValue);
        }
    }
}
