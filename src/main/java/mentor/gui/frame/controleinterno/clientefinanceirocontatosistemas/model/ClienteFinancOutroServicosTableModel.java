/*
 * Lists CustoOutrosServicos objects as origin, start date, end date and value. The origin is shown
 * only as its toString and cannot be edited here; the other three columns write back into the row
 * object, dates given either as Date or as text.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoOutrosServicos;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteFinancOutroServicosTableModel extends StandardTableModel {

    public ClienteFinancOutroServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0, the origin, is left out, and setValueAt has no case for it, so the two stay in
        // step.
        return columnIndex == 1 || columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoOutrosServicos vo = (CustoOutrosServicos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without an origin shows an empty cell rather than failing on toString.
                return vo.getProcedenciaSolicitacao() == null ? null : vo.getProcedenciaSolicitacao().toString();
            case 1:
                return vo.getDataInicial();
            case 2:
                return vo.getDataFinal();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CustoOutrosServicos vo = (CustoOutrosServicos) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Dates come in as a Date or as text parsed by ContatoDateUtil.strToDate; any
                // other type would fail the cast.
                vo.setDataInicial(aValue instanceof Date ? (Date) aValue : ContatoDateUtil.strToDate((String) aValue));
                break;
            case 2:
                vo.setDataFinal(aValue instanceof Date ? (Date) aValue : ContatoDateUtil.strToDate((String) aValue));
                break;
            case 3:
                // The value must arrive as a Double, matching the class reported for column 3.
                vo.setValor((Double) aValue);
                break;
        }
    }
}
