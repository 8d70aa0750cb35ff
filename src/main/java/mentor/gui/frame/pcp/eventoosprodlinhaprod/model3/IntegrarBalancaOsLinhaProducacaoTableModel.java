/*
 * Presents a list of TempGradeItemRequisicao wrappers as a twelve-column table, one row per
 * wrapper. Each row reads the index and the reference, accumulated and weighed quantities from the
 * wrapper, and the product and manufacturing lot details from the wrapped GradeItemRequisicao and
 * its ItemRequisicao. The boolean in the last column is the one value users can change, and
 * setValueAt writes it back to the wrapper.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model3;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.TempGradeItemRequisicao;

public class IntegrarBalancaOsLinhaProducacaoTableModel extends StandardTableModel {

    public IntegrarBalancaOsLinhaProducacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 11 is the only editable cell, and it is the single column that setValueAt
        // handles.
        return ToolMethods.isEquals(Integer.valueOf(columnIndex), Integer.valueOf(11));
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a TempGradeItemRequisicao whose grade item carries an ItemRequisicao, a
        // product and a lot, because columns 1 to 5 read through them without null checks.
        TempGradeItemRequisicao temp = (TempGradeItemRequisicao) getObjects().get(rowIndex);
        GradeItemRequisicao grade = temp.getGradeItemRequisicao();
        ItemRequisicao item = grade.getItemRequisicao();

        switch (columnIndex) {
            case 0:
                return temp.getIndice();
            case 1:
                return item.getProduto().getIdentificador();
            case 2:
                return item.getProduto().getCodigoAuxiliar();
            case 3:
                return item.getProduto().getNome();
            case 4:
                return grade.getLoteFabricacao().getIdentificador();
            case 5:
                return grade.getLoteFabricacao().getLoteFabricacao();
            case 6:
                return temp.getQtdeReferencia();
            case 7:
                // Reading this cell writes 0.0 into the grade item when its quantity is null, so
                // just displaying the row changes the underlying object.
                if (grade.getQuantidade() == null) {
                    grade.setQuantidade(0.0);
                }
                return grade.getQuantidade();
            case 8:
                return temp.getQtdeAcumulada();
            case 9:
                return temp.getQtdePesada();
            case 10:
                return temp.getQtdeAcumPesada();
            case 11:
                return temp.getPermitirQtdeZerada();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TempGradeItemRequisicao temp = (TempGradeItemRequisicao) getObjects().get(row);
        switch (column) {
            case 11:
                // A null value leaves the current flag as it was instead of clearing it.
                if (aValue != null) {
                    temp.setPermitirQtdeZerada((Boolean) aValue);
                }
                break;
        }
    }
}
