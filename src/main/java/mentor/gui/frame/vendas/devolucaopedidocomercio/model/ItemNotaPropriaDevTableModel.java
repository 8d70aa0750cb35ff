/*
 * Adapts ItemNotaFiscalPropria rows to the return invoice table. Product, quantity and unit value
 * are shown as fixed cells, while the edited fiscal model and percentages are written straight
 * into the row's item.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the return invoice: the fiscal model and the discount, freight, insurance and
 * accessory percentages can be edited.
 */
public class ItemNotaPropriaDevTableModel extends StandardTableModel {

    /**
     * Column 4 is typed Object because it holds a ModeloFiscal chosen from the combo, not a
     * number.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Object.class, Double.class, Double.class, Double.class, Double.class
    };

    public ItemNotaPropriaDevTableModel(List objects) {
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
        // Columns 4 to 8, the fiscal model and the four percentages, are editable; a column added
        // past 8 would be editable too.
        return columnIndex >= 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing product leaves both product cells empty.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getModeloFiscal();
            case 5:
                return vo.getPercDesconto();
            case 6:
                return vo.getPercFrete();
            case 7:
                return vo.getPercSeguro();
            case 8:
                return vo.getPercDespAcessoria();
            default:
                return null;
        }
    }

    /**
     * The casts depend on the column editors. The combo must hand back a ModeloFiscal and the
     * percentage fields a Double or null, or a ClassCastException is thrown.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            case 5:
                vo.setPercDesconto((Double) aValue);
                break;
            case 6:
                vo.setPercFrete((Double) aValue);
                break;
            case 7:
                vo.setPercSeguro((Double) aValue);
                break;
            case 8:
                vo.setPercDespAcessoria((Double) aValue);
                break;
            // Columns 0 to 3 are read only, so values for them are ignored.
            default:
                break;
        }
    }
}
