/*
 * Exposes each TipoOperacao as a read-only row of identifier and description.
 */
package mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.model;

import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The operation types whose CT-e enter the generation.
 */
public class TipoOperacaoGeracaoEncerramentoManifestoCteTableModel extends StandardTableModel {

    public TipoOperacaoGeracaoEncerramentoManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 is the Long identifier; every other index, including any beyond the two counted
        // columns, is typed as String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoOperacao vo = (TipoOperacao) getObject(rowIndex);
        // This follows the same split as getColumnClass: any column other than 0 reads the
        // description.
        return columnIndex == 0 ? vo.getIdentificador() : vo.getDescricao();
    }
}
