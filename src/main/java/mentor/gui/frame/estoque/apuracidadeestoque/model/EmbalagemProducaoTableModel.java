/*
 * A read-only table model with five columns. getColumnClass and getValueAt switch on the same
 * indexes, so each column's declared type matches the value it returns: 0 the Long identifier, 1
 * the barcode, 2 the Date registered, 3 the packing's text and 4 a Boolean.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * One production packing (EmbalagemProducaoOS) a row; read-only. A packing that the file did not
 * name is shown as inactive for shipping.
 */
public class EmbalagemProducaoTableModel extends StandardTableModel {

    public EmbalagemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 3 fall through to String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Date.class;
            case 4:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemProducaoOS emb = (EmbalagemProducaoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return emb.getIdentificador();
            case 1:
                return emb.getCodigoBarras();
            case 2:
                return emb.getDataCadastro();
            case 3:
                // The packing is shown through its toString, or null when there is no packing.
                return emb.getEmbalagem() != null ? emb.getEmbalagem().toString() : null;
            case 4:
                // The value is true only when the stored value is 1. A null, 0 or any other number
                // gives false.
                return emb.getInativaExpedicao() != null && emb.getInativaExpedicao() == 1;
        }
        // An index outside 0 to 4 yields null.
        return null;
    }
}
