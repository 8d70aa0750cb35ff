/*
 * A read-only table model whose rows are link records to a title value type. Both cells read
 * through getTipoValoresTitulos, giving its identifier and description, so every row must have
 * that reference set.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import com.touchcomp.basementor.model.vo.TipoValoresTitulosOpcoesCtbBaixaTit;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoValoresTitulosOpcoesCtbBaixaTitTableModel extends StandardTableModel {

    public TipoValoresTitulosOpcoesCtbBaixaTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                // Any index past the two columns falls back to Object, just as getValueAt returns
                // null for it.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoValoresTitulosOpcoesCtbBaixaTit vo = (TipoValoresTitulosOpcoesCtbBaixaTit) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoValoresTitulos().getIdentificador();
            case 1:
                return vo.getTipoValoresTitulos().getDescricao();
            default:
                return null;
        }
    }
}
