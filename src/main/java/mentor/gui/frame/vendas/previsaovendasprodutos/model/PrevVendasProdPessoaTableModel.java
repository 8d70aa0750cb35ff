/*
 * Backs a read-only table of the people a forecast covers, one PrevVendasProdutoPessoa per row
 * from the list given to the superclass. Each cell reads from the row's Pessoa: identifier, name
 * and trade name, in the order of the types array.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.model;

import com.touchcomp.basementor.model.vo.PrevVendasProdutoPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The people whose sales the forecast covers.
 */
public class PrevVendasProdPessoaTableModel extends StandardTableModel {

    /**
     * Holds one class per column. getColumnCount returns its length, so a new column needs a type
     * here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class
    };

    public PrevVendasProdPessoaTableModel(List objects) {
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
        PrevVendasProdutoPessoa vo = (PrevVendasProdutoPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getNomeFantasia();
            default:
                return null;
        }
    }
}
