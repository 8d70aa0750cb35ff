/*
 * Read-only table model showing one ItemGrupoApuracaoVlrContSistemas per row. Column 0 holds the
 * client's name, and columns 1 to 8 hold the item's eight stored values (seven categories and the
 * total) as Doubles.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemApuracaoVlrTableModel extends StandardTableModel {

    public ItemApuracaoVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0 is text. Columns 1 to 8 are Double so they sort and render as numbers, and
        // any other index falls back to Object.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The name is reached through the financial client, its client record, the service
                // taker and finally the person, so each of those links must be set for the row to
                // show.
                return vo.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
            case 1:
                return vo.getValorMensal();
            case 2:
                return vo.getValorReembolso();
            case 3:
                return vo.getValorOutrosServicos();
            case 4:
                return vo.getValorVenda();
            case 5:
                return vo.getValorRenegociacao();
            case 6:
                return vo.getValorCredito();
            case 7:
                return vo.getValorDebito();
            case 8:
                // The total is read as stored on the item, not summed here from the columns before
                // it.
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
