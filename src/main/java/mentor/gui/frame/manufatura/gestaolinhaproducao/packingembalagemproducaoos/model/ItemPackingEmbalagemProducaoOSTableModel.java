/*
 * Gives table access to a packing's items. Each row is an ItemPackingEmbalagemProducaoOS, but
 * every cell is read from the EmbalagemProducaoOS it points to. The columns follow the order of
 * ItemPackingEmbalagemProducaoOSColumnModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPackingEmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The packages (EmbalagemProducaoOS) of a packing, one ItemPackingEmbalagemProducaoOS a row; read
 * only.
 */
public class ItemPackingEmbalagemProducaoOSTableModel extends StandardTableModel {

    public ItemPackingEmbalagemProducaoOSTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Barcode and packaging (columns 1 and 3) fall to the default and are reported as String;
        // both weight columns are Double.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Date.class;
            case 4:
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPackingEmbalagemProducaoOS item = (ItemPackingEmbalagemProducaoOS) getObject(rowIndex);
        // The item itself supplies no cell value; all six columns come from this linked package.
        EmbalagemProducaoOS emb = item.getEmbalagemProducaoOS();
        switch (columnIndex) {
            case 0:
                return emb.getIdentificador();
            case 1:
                return emb.getCodigoBarras();
            case 2:
                return emb.getDataCadastro();
            case 3:
                // A package without a packaging shows an empty string, not null, so that column
                // never holds null text.
                return emb.getEmbalagem() != null ? emb.getEmbalagem().toString() : "";
            case 4:
                return emb.getPesoBruto();
            case 5:
                return emb.getPesoLiquido();
            default:
                return null;
        }
    }
}
