/*
 * Lists ControleQualLinProd records. It shows the identifier, registration date, product from the
 * grade/colour, release flag, and the total and verified quantities, in ContQualColumnModel's
 * order.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementor.model.vo.ControleQualLinProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Quality controls (ControleQualLinProd) found by the search, one a row; read only.
 */
public class ContQualTableModel extends StandardTableModel {

    public ContQualTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is declared Boolean, so a JTable draws it as a check box; column 2, the
        // product, falls to String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 3:
                return Boolean.class;
            case 4:
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleQualLinProd vo = (ControleQualLinProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataCadastro();
            case 2:
                // The Produto column shows the text of the record's GradeCor, or an empty string
                // when none is set.
                return vo.getGradeCor() != null ? vo.getGradeCor().toString() : "";
            case 3:
                // Liberado is a number on the record; the box is ticked only when it equals 1.
                // Null, 0 or any other value show unticked.
                return vo.getLiberado() != null && vo.getLiberado() == 1;
            case 4:
                return vo.getQtdTotalSubOS();
            case 5:
                return vo.getQtdVerificada();
            default:
                return null;
        }
    }
}
