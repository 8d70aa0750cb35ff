package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The similar products priced with the first payment condition, each a HashMap with produto,
 * saldoEstoque, valorVenda, valorMinimo, valorMaximo, percComissao, valorLiquido (with taxes) and
 * cst; read only.
 */
public class ProdutosSimilaresTableModel extends StandardTableModel {

    private static final String[] CHAVES = new String[]{
        "produto", "saldoEstoque", "valorVenda", "valorMinimo", "valorMaximo", "percComissao", "valorLiquido", "cst"
    };

    private final Class[] types = new Class[]{
        Object.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, String.class
    };

    public ProdutosSimilaresTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return ((HashMap) getObject(rowIndex)).get(CHAVES[columnIndex]);
    }
}
