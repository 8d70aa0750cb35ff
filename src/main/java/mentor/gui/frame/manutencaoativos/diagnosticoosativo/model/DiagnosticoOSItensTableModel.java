/*
 * Lists DiagnosticoOSAtivoItens rows. The product id, name and colour are read through the row's
 * GradeCor, and the quantity is read from and written to the row itself. The columns follow
 * DiagnosticoOSItensColumnModel's order.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products a procedure needs, one DiagnosticoOSAtivoItens a row; the quantity can be edited.
 */
public class DiagnosticoOSItensTableModel extends StandardTableModel {

    public DiagnosticoOSItensTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3, the quantity, can be edited; the product data cannot.
        return columnIndex == 3;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DiagnosticoOSAtivoItens vo = (DiagnosticoOSAtivoItens) getObject(rowIndex);
        GradeCor grade = vo.getGradeCor();
        switch (columnIndex) {
            case 0:
                // The product id and name are read through grade, then produtoGrade, then produto.
                // Without a grade the id is null and the name is an empty string.
                return grade != null ? grade.getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return grade != null ? grade.getProdutoGrade().getProduto().getNome() : "";
            case 2:
                // The colour needs both a grade and a colour on it; otherwise the cell shows an
                // empty string.
                return grade != null && grade.getCor() != null ? grade.getCor().toString() : "";
            case 3:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes only to column 3, the one isCellEditable allows, casting the value to Double.
        if (columnIndex == 3) {
            ((DiagnosticoOSAtivoItens) getObject(rowIndex)).setQuantidade((Double) aValue);
        }
    }
}
