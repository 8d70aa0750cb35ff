/*
 * Shows each OrdemServicoProdLinhaProd as id, code, issue date, product, colour and planned
 * quantity. The product and colour texts are built from the order's grade.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table model over OrdemServicoProdLinhaProd rows.
 */
public class OrdemServicoTableModel extends StandardTableModel {

    public OrdemServicoTableModel(List objects) {
        super(objects);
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
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            // Date and Double let JTable use its date and number renderers; columns 3 and 4, which
            // fall to the default, are text.
            case 2:
                return Date.class;
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is read straight from getObjects and cast, so the list must hold only
        // OrdemServicoProdLinhaProd objects.
        OrdemServicoProdLinhaProd os = (OrdemServicoProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return os.getIdentificador();
            case 1:
                return os.getCodigo();
            case 2:
                return os.getDataEmissao();
            case 3:
                if (os.getGradeCor() != null) {
                    // The product text joins id and name: id 12 and name Camisa give "12 -
                    // Camisa". Only the grade is null-checked, so its product grade and product
                    // must be set.
                    return os.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - "
                            + os.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return null;
            case 4:
                // As with the product, only the grade is checked here, so a grade without a colour
                // needs one set before this column is read.
                return os.getGradeCor() != null ? os.getGradeCor().getCor().getNome() : null;
            case 5:
                return os.getQuantidadePrevProd();
            default:
                return null;
        }
    }
}
