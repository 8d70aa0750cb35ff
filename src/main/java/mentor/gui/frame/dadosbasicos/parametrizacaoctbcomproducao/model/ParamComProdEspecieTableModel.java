/*
 * Read-only table model that lists each ParametrizacaoCtbComProdSub in the list given to the
 * constructor by the identifier and the name of its subspecies. Its two columns line up with
 * ParamComProdEspecieColumnModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbcomproducao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProdSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamComProdEspecieTableModel extends StandardTableModel {

    public ParamComProdEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the Long id and column 1 the text name.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParametrizacaoCtbComProdSub vo = (ParametrizacaoCtbComProdSub) getObject(rowIndex);
        // A row without a subspecies shows both cells empty instead of throwing on the null.
        if (vo.getSubespecie() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getSubespecie().getIdentificador();
            case 1:
                return vo.getSubespecie().getNome();
            default:
                return null;
        }
    }
}
