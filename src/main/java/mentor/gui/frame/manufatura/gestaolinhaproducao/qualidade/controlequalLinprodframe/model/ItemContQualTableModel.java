/*
 * Lists the ControleQualLinProdSubOS links of a quality control. Each cell comes from the linked
 * SubdivisaoOSProdLinhaProd: its identifier, its order's code, order number, product text and
 * planned quantity.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementor.model.vo.ControleQualLinProdSubOS;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The production suborders of a quality control, one a row; read only.
 */
public class ItemContQualTableModel extends StandardTableModel {

    public ItemContQualTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                // Nr. Ordem is an Integer and the planned quantity a Double; Código OS and Produto
                // fall to String.
                return Integer.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is a link object, and the suborder it points to supplies every column.
        SubdivisaoOSProdLinhaProd sub = ((ControleQualLinProdSubOS) getObject(rowIndex)).getSubdivisaoOSProdLinhaProd();
        // A link without a suborder gives null in every column of that row.
        if (sub == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return sub.getIdentificador();
            case 1:
                // The code comes from the suborder's production order; without an order the cell
                // is an empty string.
                return sub.getOrdemServicoProdLinhaProd() != null ? sub.getOrdemServicoProdLinhaProd().getCodigo() : "";
            case 2:
                return sub.getNrOrdem();
            case 3:
                return sub.getGradeCor() != null ? sub.getGradeCor().toString() : "";
            case 4:
                return sub.getQuantidadePrevista();
            default:
                return null;
        }
    }
}
