/*
 * Unwraps each TransFerenciaCCPreEvento row to its PreEventoOsLinhaProducao and shows it read only
 * in five columns: identifier, barcode, product name, colour name and quantity.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.PreEventoOsLinhaProducao;
import com.touchcomp.basementor.model.vo.TransFerenciaCCPreEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The production pre-events read into a transfer, one TransFerenciaCCPreEvento a row; read only.
 */
public class PreEventoTransfCCTableModel extends StandardTableModel {

    public PreEventoTransfCCTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreEventoOsLinhaProducao p = ((TransFerenciaCCPreEvento) getObject(rowIndex)).getPreEvento();
        // A link with no pre-event gives an empty cell in every column rather than failing.
        if (p == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getCodigoBarras();
            case 2:
                return p.getProduto() == null ? null : p.getProduto().getNome();
            case 3:
                // The colour name needs both the grade and its colour; with either missing the
                // cell is empty.
                return p.getGradeCor() == null || p.getGradeCor().getCor() == null ? null : p.getGradeCor().getCor().getNome();
            case 4:
                return p.getQuantidade();
            default:
                return null;
        }
    }
}
