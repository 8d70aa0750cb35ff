/*
 * A read-only table model whose rows are link records to a document type. Each of the three cells
 * reads through getTipoDoc, giving its identifier, code and name, so a row without a document type
 * would fail when it is rendered.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import com.touchcomp.basementor.model.vo.TipoDocOpcoesCtbBaixaTit;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoDocOpcoesCtbBaixaTitTableModel extends StandardTableModel {

    public TipoDocOpcoesCtbBaixaTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
            case 2:
                return String.class;
            default:
                // Indexes past the three columns fall back to Object, just as getValueAt returns
                // null for them.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoDocOpcoesCtbBaixaTit vo = (TipoDocOpcoesCtbBaixaTit) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoDoc().getIdentificador();
            case 1:
                return vo.getTipoDoc().getCodigo();
            case 2:
                return vo.getTipoDoc().getNome();
            default:
                return null;
        }
    }
}
