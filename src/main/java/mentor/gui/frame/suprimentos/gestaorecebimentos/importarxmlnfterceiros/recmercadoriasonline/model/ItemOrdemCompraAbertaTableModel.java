/*
 * Read-only table model over maps that describe open purchase order grade lines. Most cells are
 * read through the map's GradeItemOrdemCompra and its OC item, order and product. The two balances
 * come straight from the map, so whoever fills the list must put both balance keys in every map.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Open purchase order grades; each row is a HashMap with "gradeItemOrdemCompra", "saldo" and
 * "saldoAtual". Columns as in ItemOrdemCompraAbertaColumnModel.
 */
public class ItemOrdemCompraAbertaTableModel extends StandardTableModel {

    public ItemOrdemCompraAbertaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // There are nine columns: order id, item sequence, product id, auxiliary code, product
        // name, colour, ordered quantity, balance and current balance.
        return 9;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited; the table only shows the data.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The classes follow getValueAt: identifiers are Long, the sequence is Integer, and the
        // quantity and both balances are Double.
        switch (columnIndex) {
            case 0:
            case 2:
                return Long.class;
            case 1:
                return Integer.class;
            case 6:
            case 7:
            case 8:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        GradeItemOrdemCompra vo = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
        switch (columnIndex) {
            case 0:
                return vo.getItemOrdemCompra().getOrdemCompra().getIdentificador();
            case 1:
                return vo.getItemOrdemCompra().getNrSequencial();
            case 2:
                return vo.getItemOrdemCompra().getProduto().getIdentificador();
            case 3:
                return vo.getItemOrdemCompra().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getItemOrdemCompra().getProduto().getNome();
            case 5:
                // Null when the grade line has no colour grade or that grade has no colour.
                return vo.getGradeCor() != null && vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 6:
                return vo.getQuantidade();
            case 7:
                return h.get("saldo");
            case 8:
                return h.get("saldoAtual");
            default:
                return null;
        }
    }
}
