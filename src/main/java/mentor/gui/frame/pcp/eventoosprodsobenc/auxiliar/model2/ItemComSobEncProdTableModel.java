/*
 * Turns each row, an ItemEventoOsProdSobEnc, into five read-only cells. Product, quantity and
 * stock centre come through the row's ItemComunicadoProducao, while the requisition id comes from
 * the event item itself.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The produced items of an event (ItemEventoOsProdSobEnc), one a row, with the requisition made
 * for each; read only.
 */
public class ItemComSobEncProdTableModel extends StandardTableModel {

    public ItemComSobEncProdTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column classes pick the table's default renderer: the ids in 0 and 4 are Long and the
        // quantity in 2 is Double, so they show as numbers, and the rest show as text.
        switch (columnIndex) {
            case 0:
            case 4:
                return Long.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEventoOsProdSobEnc vo = (ItemEventoOsProdSobEnc) getObject(rowIndex);
        // A row whose ItemComunicadoProducao is null still shows. Its text cells read empty, its
        // id and quantity read null, and column 4 still shows the requisition.
        ItemComunicadoProducao item = vo.getItemComunicadoProducao();
        switch (columnIndex) {
            case 0:
                return item != null && item.getProduto() != null ? item.getProduto().getIdentificador() : null;
            case 1:
                return item != null && item.getProduto() != null ? item.getProduto().getNome() : "";
            case 2:
                return item != null ? item.getQuantidadeTotal() : null;
            case 3:
                return item != null && item.getCentroEstoque() != null ? item.getCentroEstoque().toString() : "";
            case 4:
                return vo.getRequisicao() != null ? vo.getRequisicao().getIdentificador() : null;
            default:
                return null;
        }
    }
}
