/*
 * Maps each row's HashMap to ten read-only cells. The product identifier and name come from the
 * Produto under PRODUTO; the quantity, money and payment values are returned straight from their
 * keys; the two flags become booleans. A row with no product gives null in its first two cells
 * instead of failing.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * A supplier's offers in a quotation; each row is a HashMap with PRODUTO, QUANTIDADE,
 * VALOR_UNITARIO, VALOR_TOTAL, CONDICAO_PAG, AQUISICAO_PREFERENCIAL, VALOR_CUSTO, VALOR_DESCONTO
 * and SELECIONADO. Read-only.
 */
public class FornecedorProdutoProdutoTableModel extends StandardTableModel {

    /**
     * One class per column index. The Double entries describe columns 2 to 6, whose values
     * getValueAt returns from the map without any conversion.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Double.class, Double.class,
        Double.class, String.class, Boolean.class, Boolean.class};

    public FornecedorProdutoProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Produto p = (Produto) h.get("PRODUTO");
        switch (columnIndex) {
            case 0:
                return p != null ? p.getIdentificador() : null;
            case 1:
                return p != null ? p.getNome() : null;
            case 2:
                return h.get("QUANTIDADE");
            case 3:
                return h.get("VALOR_UNITARIO");
            case 4:
                return h.get("VALOR_DESCONTO");
            case 5:
                return h.get("VALOR_TOTAL");
            case 6:
                return h.get("VALOR_CUSTO");
            case 7:
                return h.get("CONDICAO_PAG");
            case 8:
                // Short.valueOf(1).equals matches only a Short equal to 1, so a missing key, 0, or
                // a 1 stored as an Integer all give false.
                return Short.valueOf((short) 1).equals(h.get("AQUISICAO_PREFERENCIAL"));
            default:
                return Short.valueOf((short) 1).equals(h.get("SELECIONADO"));
        }
    }
}
