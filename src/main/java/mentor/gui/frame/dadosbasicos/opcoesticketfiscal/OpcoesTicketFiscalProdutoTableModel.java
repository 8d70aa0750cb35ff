/*
 * Table model over OpcoesTicketFiscalProduto rows: columns 0 and 1 show the product's id and name,
 * while columns 2 to 4 return and accept the GradeCor, LoteFabricacao and CentroEstoque objects
 * themselves. Those objects come from the combo editors that OpcoesTicketFiscalProdutoColumnModel
 * puts on the same indexes, and setValueAt writes them straight into the row.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of the ticket options; the grade, the lot and the stock centre of each row are
 * chosen in the table.
 */
public class OpcoesTicketFiscalProdutoTableModel extends StandardTableModel {

    public OpcoesTicketFiscalProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                // The three combo columns are typed Object, so JTable shows each entity through
                // its toString.
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the three combo columns accept edits, which is what lets JTable open the editors
        // set up in the column model.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesTicketFiscalProduto vo = (OpcoesTicketFiscalProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no product shows blanks in the first two columns but still shows its
                // grade, lot and stock centre.
                return vo.getProduto() == null ? null : vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto() == null ? null : vo.getProduto().getNome();
            case 2:
                return vo.getGradeCor();
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getCentroEstoque();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The value is cast to the type of its column: 2 gets GradeCor, 3 LoteFabricacao, 4
        // CentroEstoque, matching the queries of the column model's editors.
        OpcoesTicketFiscalProduto vo = (OpcoesTicketFiscalProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setGradeCor((GradeCor) aValue);
                break;
            case 3:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 4:
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
            // Columns 0 and 1 are never editable, so values sent to them are ignored.
            default:
                break;
        }
    }
}
