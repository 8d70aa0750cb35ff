/*
 * Shows CustoMensal objects as start date, end date and value, all three editable, and writes each
 * edit straight into the row object. The classes reported by getColumnClass let the table pick
 * date and number editors, and setValueAt accepts a date either as a Date or as text.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoMensal;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancMensalTableModel extends StandardTableModel {

    public ClienteFinancMensalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column of this table is editable.
        return columnIndex == 0 || columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoMensal vo = (CustoMensal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataInicial();
            case 1:
                return vo.getDataFinal();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CustoMensal vo = (CustoMensal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The editor may deliver a Date or a String; a String is parsed with
                // ContatoDateUtil.strToDate, and any other type would fail the cast.
                vo.setDataInicial(aValue instanceof Date ? (Date) aValue : ContatoDateUtil.strToDate((String) aValue));
                break;
            case 1:
                // The end date follows the same Date-or-text rule as the start date.
                vo.setDataFinal(aValue instanceof Date ? (Date) aValue : ContatoDateUtil.strToDate((String) aValue));
                break;
            case 2:
                // The value is expected as a Double, as declared for column 2.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
