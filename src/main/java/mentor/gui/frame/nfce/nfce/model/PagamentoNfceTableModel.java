/*
 * Adapts a list of NFCePagamento rows to the nine table columns laid out by
 * PagamentoNfceColumnModel, using matching index cases. getValueAt reads one field per column, and
 * setValueAt writes back only columns 0 to 5. Columns 0 to 4 are always editable. Column 5 becomes
 * editable once the row's payment type has its getCartaoDebCred flag set to 1, so choosing a type
 * in column 3 changes what the next edit of column 5 allows. getColumnClass tells the table which
 * type each column holds, and the casts in setValueAt expect those same types.
 */
package mentor.gui.frame.nfce.nfce.model;

import com.touchcomp.basementor.model.vo.BandeiraTEF;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NFCePagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PagamentoNfceTableModel extends StandardTableModel {
    
    public PagamentoNfceTableModel(final List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        NFCePagamento vo = (NFCePagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                // With no payment type set, or a flag of 0, the brand cell is locked. For example,
                // after picking a type whose getCartaoDebCred is 1, the brand cell can be edited
                // on the next click.
                if(vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short)1)){
                    return true;
                }else{
                    return false;
                }
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
        }
        // Any index outside 0 to 8 falls through to here and is treated as read-only.
        return false;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return Short.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                 return ContatoComboBox.class;
            case 4:
                 return Double.class;
            case 5:
                 return ContatoComboBox.class;
            case 6:
                 return String.class;
            case 7:
                 return String.class;
            case 8:
                 return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        NFCePagamento vo = (NFCePagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCondicoesPagamento();
            case 1:
                 return vo.getNumeroParcelas();
            case 2:
                 return vo.getMeioPagamento();
            case 3:
                 return vo.getTipoPagamentoNFe();
            case 4:
                 return vo.getValorLiquido();
            case 5:
                 return vo.getBandeiraTEF();
            case 6:
                 // A null authorization number is shown as an empty string, so the String column
                 // renders blank instead of "null".
                 return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 7:
                 return vo.getCodigoBandeiraTEF() != null ? vo.getCodigoBandeiraTEF() : "";
            case 8:
                 // A status of 1 shows as checked and any other number as unchecked, matching the
                 // Boolean class reported for this column.
                 return vo.getStatus().shortValue() == 1;
       }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        // Columns 6 to 8 have no case, so a value set on them is silently ignored. Each cast below
        // expects the type that getColumnClass or the combo editor supplies for that column.
        NFCePagamento vo = (NFCePagamento) getObject(row);
        switch (column) {
            case 0:
                vo.setCondicoesPagamento((CondicoesPagamento) aValue);
                break;
            case 1:
                vo.setNumeroParcelas((Short) aValue);
                break;
            case 2:
                vo.setMeioPagamento((MeioPagamento) aValue);
                break;
            case 3:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                break;
            case 4:
                vo.setValorLiquido((Double) aValue);
                break;
            case 5:
                vo.setBandeiraTEF((BandeiraTEF) aValue);
                break;
            }
        }
}
