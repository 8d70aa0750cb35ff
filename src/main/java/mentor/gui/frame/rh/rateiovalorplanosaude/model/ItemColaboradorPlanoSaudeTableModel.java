/*
 * Maps each ItemCadastroRateioValorPlanoSaude to a row. The registration number and name come from
 * its collaborator, and the total health plan discount and the holder's share are read and written
 * straight on the item.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of a health plan apportionment, one ItemCadastroRateioValorPlanoSaude a row;
 * the total discount and the holder's share are edited in the table.
 */
public class ItemColaboradorPlanoSaudeTableModel extends StandardTableModel {

    /**
     * Columns 2 and 3 are Double, the same class setValueAt casts their edited values to.
     */
    private final Class[] types = {String.class, String.class, Double.class, Double.class};

    public ItemColaboradorPlanoSaudeTableModel(List objects) {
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
        // Only the two value columns accept edits.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCadastroRateioValorPlanoSaude vo = (ItemCadastroRateioValorPlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each item must carry a collaborator with a person, as both are read with no null
                // check.
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorTotalDescontoPlanoSaude();
            case 3:
                return vo.getValorPlanoSaudeTitular();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemCadastroRateioValorPlanoSaude vo = (ItemCadastroRateioValorPlanoSaude) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Typing 120.5 in column 2 of a row stores 120.5 as that item's total discount; a
                // non-Double value throws ClassCastException on this cast.
                vo.setValorTotalDescontoPlanoSaude((Double) value);
                break;
            case 3:
                vo.setValorPlanoSaudeTitular((Double) value);
                break;
            // Columns 0 and 1, and any other index, change nothing.
            default:
                break;
        }
    }
}
