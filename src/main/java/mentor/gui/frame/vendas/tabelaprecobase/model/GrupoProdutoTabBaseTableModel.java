/*
 * Table model for a base price table's product groups, with eight columns read and written by
 * index. Every row is a Map whose "item" entry is the TabelaPrecoBaseGrupoProdutos being edited,
 * so edits change that object directly. The three price columns are worked out from one another
 * here. Commission and the minimum and maximum percentages are only stored.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * Product groups of a base price table, one map a row with the TabelaPrecoBaseGrupoProdutos
 * under "item". A new cost or margin moves the sale price; a new sale price moves the margin.
 */
public class GrupoProdutoTabBaseTableModel extends StandardTableModel {

    public GrupoProdutoTabBaseTableModel(List objects) {
        super(objects);
    }

    /**
     * Every row object must be a Map with an "item" entry; any other row object fails the cast.
     */
    private TabelaPrecoBaseGrupoProdutos getItem(int row) {
        return (TabelaPrecoBaseGrupoProdutos) ((Map) getObject(row)).get("item");
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The group's id and name cannot be edited.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBaseGrupoProdutos t = getItem(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getGrupoProdutos() != null ? t.getGrupoProdutos().getIdentificador() : null;
            case 1:
                return t.getGrupoProdutos() != null ? t.getGrupoProdutos().toString() : null;
            case 2:
                return t.getValorCusto();
            case 3:
                return t.getMargemLucro();
            case 4:
                return t.getValorVenda();
            case 5:
                return t.getPercComissaoPadrao();
            case 6:
                return t.getPercMinimo();
            case 7:
                return t.getPercMaximo();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoBaseGrupoProdutos t = getItem(row);
        // A cleared cell or a value that is not a number is stored as 0.0.
        Double valor = aValue instanceof Number ? ((Number) aValue).doubleValue() : 0.0;
        switch (column) {
            case 2:
                t.setValorCusto(valor);
                // Keeps the margin. Example: a cost of 100 with a 25% margin gives a sale price of
                // 125.
                t.setValorVenda(valor + (valor * nvl(t.getMargemLucro()) / 100.0));
                break;
            case 3:
                t.setMargemLucro(valor);
                // Uses the stored cost, with a missing cost counted as zero. Example: a cost of 50
                // with a 20% margin gives 60.
                t.setValorVenda(nvl(t.getValorCusto()) + (nvl(t.getValorCusto()) * valor / 100.0));
                break;
            case 4:
                t.setValorVenda(valor);
                // Example: a cost of 80 and a sale price of 100 give (100 − 80) × 100 / 80 = 25%.
                // With a cost of zero or none, the margin is set to 0 and there is no division.
                t.setMargemLucro(nvl(t.getValorCusto()) > 0.0 ? ((valor - t.getValorCusto()) * 100.0) / t.getValorCusto() : 0.0);
                break;
            case 5:
                t.setPercComissaoPadrao(valor);
                break;
            case 6:
                t.setPercMinimo(valor);
                break;
            case 7:
                t.setPercMaximo(valor);
                break;
        }
        // Refreshes the whole row so the derived cells repaint with the values they were given.
        fireTableRowsUpdated(row, row);
    }

    /**
     * Treats a missing value as zero in the price arithmetic.
     */
    private double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
