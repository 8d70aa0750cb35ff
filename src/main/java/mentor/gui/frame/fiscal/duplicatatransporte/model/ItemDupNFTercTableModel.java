/*
 * Table model for ItemDupTransporteNotaTerceiros rows. Cells read either the linked
 * NotaFiscalTerceiros (id, number, series, date, supplier, total) or the item (share and freight
 * percentage). Editing the share also recomputes the percentage from the note total, so the two
 * always change together.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The third-party notes carried by the CT-e of a transport bill; the share of the CT-e value (valor
 * rateio) is typed in the table.
 */
public class ItemDupNFTercTableModel extends StandardTableModel {

    /**
     * Column classes by index. getColumnCount and getColumnClass both read this array, so its
     * length is the column count and getValueAt must follow the same order.
     */
    private final Class[] types = new Class[]{
        Long.class, Integer.class, String.class, Date.class, String.class, Double.class, Double.class, Double.class
    };

    public ItemDupNFTercTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The share (6) is the only editable cell. The percentage is only ever set as a result of
        // editing the share.
        return columnIndex == 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDupTransporteNotaTerceiros item = (ItemDupTransporteNotaTerceiros) getObject(rowIndex);
        NotaFiscalTerceiros nf = item.getNotaFiscalTerceiros();
        switch (columnIndex) {
            case 0:
                return nf.getIdentificador();
            case 1:
                return nf.getNumeroNota();
            case 2:
                return nf.getSerie();
            case 3:
                return nf.getDataEmissao();
            case 4:
                // The supplier name shows only when the note has a supplier billing unit, and that
                // unit's person is expected to be set.
                return nf.getUnidadeFatFornecedor() != null ? nf.getUnidadeFatFornecedor().getPessoa().getNome() : null;
            case 5:
                return nf.getValoresNfTerceiros().getValorTotal();
            case 6:
                return item.getValorRateio();
            case 7:
                return item.getPercFrete();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            ItemDupTransporteNotaTerceiros item = (ItemDupTransporteNotaTerceiros) getObject(rowIndex);
            // A cleared cell counts as zero.
            Double valor = aValue != null ? (Double) aValue : 0.0D;
            Double total = item.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal();
            item.setValorRateio(valor);
            // The percentage is share divided by note total times 100, so 200.00 of an 8000.00
            // note gives 2.5. A missing or zero total gives 0 to avoid dividing by zero.
            item.setPercFrete(total != null && total > 0 ? valor / total * 100.0D : 0.0D);
        }
    }
}
