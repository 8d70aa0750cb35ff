/*
 * Shows a product's CategoriaProdProduto links in four columns. Three of them come from the linked
 * CategoriaProduto, and the fourth is the link's own principal flag. Only the flag can be edited.
 * It is stored as the SIM/NAO constant values and shown as a Boolean checkbox, so reads and writes
 * convert in both directions.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CategoriaProdProduto;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CategoriaProdutoTableModel extends StandardTableModel {

    public CategoriaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring column 3 as Boolean makes JTable draw and edit it as a checkbox, which is why
        // getValueAt returns a Boolean there.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3 returns true here.
        switch (columnIndex) {
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CategoriaProdProduto vo = (CategoriaProdProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCategoriaProduto().getIdentificador();
            case 1:
                return vo.getCategoriaProduto().getCodigo();
            case 2:
                return vo.getCategoriaProduto().getDescricao();
            case 3:
                // Converts the stored SIM/NAO value into the Boolean that the checkbox column
                // expects.
                return TMethods.isAffirmative(vo.getPrincipal());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        CategoriaProdProduto vo = (CategoriaProdProduto) getObjects().get(row);
        switch (column) {
            case 3:
                // The cast and unboxing need a non-null Boolean. true stores SIM and false stores
                // NAO. Only this row's flag changes; other rows keep their own values.
                Boolean b = (Boolean) aValue;
                vo.setPrincipal(b ? EnumConstantsMentorSimNao.SIM.getValue() : EnumConstantsMentorSimNao.NAO.getValue());
                break;
        }
    }

}
