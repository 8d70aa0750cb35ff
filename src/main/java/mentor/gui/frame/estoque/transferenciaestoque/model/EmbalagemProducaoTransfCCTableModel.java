/*
 * Shows, read only, one row per transfer link to a production package. getValueAt unwraps each
 * link to its ItemEmbalagemProducao and reads five columns from it and its colour grade:
 * identifier, barcode, product name, colour name and quantity.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.TransfCentroEstoqueItemEmbalagemProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The production packages read into a transfer, in EmbalagemProducaoTransfCCColumModel's order;
 * read only.
 */
public class EmbalagemProducaoTransfCCTableModel extends StandardTableModel {

    public EmbalagemProducaoTransfCCTableModel(List objects) {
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
        // Each row object is cast to TransfCentroEstoqueItemEmbalagemProducao, so the list given
        // to the constructor must hold only those. A link with no package gives an empty cell in
        // every column.
        ItemEmbalagemProducao item = ((TransfCentroEstoqueItemEmbalagemProducao) getObject(rowIndex)).getItemEmbalagemProducao();
        if (item == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return item.getIdentificador();
            case 1:
                return item.getGradeCor() == null ? null : item.getGradeCor().getCodigoBarras();
            case 2:
                return item.getGradeCor() == null ? null : item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return item.getGradeCor() == null || item.getGradeCor().getCor() == null ? null : item.getGradeCor().getCor().getNome();
            case 4:
                return item.getQuantidade();
            default:
                return null;
        }
    }
}
