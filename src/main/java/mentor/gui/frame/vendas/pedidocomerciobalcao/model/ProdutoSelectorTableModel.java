package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products found for the text typed on the counter order. Each row is an Object[]: product
 * id, auxiliary code, name, unit, manufacturer, classification, condition and sale price. The
 * manufacturer and the classification show only where the counter order options say so.
 */
public class ProdutoSelectorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, String.class, String.class, Double.class
    };
    private final boolean exibirFabricante;
    private final boolean exibirClassificacao;

    public ProdutoSelectorTableModel(List objects, Short exibirFabricante, Short exibirClassificacao) {
        super(objects);
        this.exibirFabricante = exibirFabricante != null && exibirFabricante == 1;
        this.exibirClassificacao = exibirClassificacao != null && exibirClassificacao == 1;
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
        Object[] linha = (Object[]) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                return exibirFabricante ? linha[4] : null;
            case 5:
                return exibirClassificacao ? linha[5] : null;
            case 6:
                return linha[7];
            default:
                return linha[columnIndex];
        }
    }
}
