/*
 * Shows stock balances as rows of stock centre, colour and quantity, none of them editable. Each
 * row is a SaldoEstoqueGeral; getValueAt shows the centre by toString and the colour by the name
 * of its grade colour's colour. The quantity is returned as it is, in a column typed Double.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The balance of the grade in each stock centre, read only.
 */
public class SaldoEstCentroEstTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        String.class, String.class, Double.class
    };

    public SaldoEstCentroEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoEstoqueGeral s = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getCentroEstoque() != null ? s.getCentroEstoque().toString() : null;
            case 1:
                // The cell is empty when the balance has no grade colour or that grade colour has
                // no colour; both are checked before getNome is called.
                return s.getGradeCor() != null && s.getGradeCor().getCor() != null ? s.getGradeCor().getCor().getNome() : null;
            case 2:
                return s.getQuantidade();
            default:
                return null;
        }
    }
}
