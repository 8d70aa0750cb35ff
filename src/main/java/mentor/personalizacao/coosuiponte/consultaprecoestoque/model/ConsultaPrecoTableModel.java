package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The prices of a product by payment condition, each a HashMap with condicoesPagamento, parcelas,
 * valorVenda, valorMinimo, valorMaximo, valor (the value typed, the only column edited),
 * valorTotal, percComissao, valorComissao, valorLiquido (with taxes) and cst.
 */
public class ConsultaPrecoTableModel extends StandardTableModel {

    private static final String[] CHAVES = new String[]{
        "condicoesPagamento", "parcelas", "valorVenda", "valorMinimo", "valorMaximo", "valor", "valorTotal", "percComissao",
        "valorComissao", "valorLiquido", "cst"
    };

    private final Class[] types = new Class[]{
        Object.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class,
        Double.class, Double.class, String.class
    };

    public ConsultaPrecoTableModel(List objects) {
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
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((HashMap) getObject(rowIndex)).get(CHAVES[columnIndex]);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            ((HashMap) getObject(rowIndex)).put("valor", aValue);
        }
    }
}
