/*
 * Maps each ItemCadastroRateioPensaoAlimenticia to a row. The registration number and name are
 * read from its collaborator, and the two pension values are read and written straight on the item
 * through getValueAt and setValueAt.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import com.touchcomp.basementor.model.vo.ItemCadastroRateioPensaoAlimenticia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of an alimony apportionment, one ItemCadastroRateioPensaoAlimenticia a row;
 * the total pension and the holder's share are edited in the table.
 */
public class ColaboradorRateioPensaoTableModel extends StandardTableModel {

    /**
     * Double for the two value columns, which is the class setValueAt casts edited values to.
     */
    private final Class[] types = {String.class, String.class, Double.class, Double.class};

    public ColaboradorRateioPensaoTableModel(List objects) {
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
        // Columns 2 and 3 are the only editable ones; columns 0 and 1 come from the collaborator.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCadastroRateioPensaoAlimenticia vo = (ItemCadastroRateioPensaoAlimenticia) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Precondition: each item has a collaborator with a person, both read here with no
                // null check.
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorTotalPensao();
            case 3:
                return vo.getValorPensaoAlimenticiaTitular();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        ItemCadastroRateioPensaoAlimenticia vo = (ItemCadastroRateioPensaoAlimenticia) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Editing row 0, column 2 to 300.0 stores 300.0 as that item's total pension; a
                // non-Double value would throw ClassCastException here.
                vo.setValorTotalPensao((Double) value);
                break;
            case 3:
                vo.setValorPensaoAlimenticiaTitular((Double) value);
                break;
            default:
                break;
        }
    }
}
