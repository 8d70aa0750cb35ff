/*
 * Table model for choosing which suppliers to quote, built from lead-time figures. Each row is
 * read as a HashMap holding a nested "lead" map of supplier data under upper-case keys and a
 * "cotar" Boolean flag. Columns 0 to 8 are plain lookups in the nested map, column 9 is the
 * supplier efficiency, and column 10 is the only editable column, writing the flag back into the
 * row map. Efficiency is fetched from the lead-time evaluation service on first display and cached
 * in the row map, so later repaints reuse it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorservice.service.impl.leadtimefornecedoraval.ServiceLeadTimeFornecedorAvalImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraLeadTimeTableModel extends StandardTableModel {

    public NecessidadeCompraLeadTimeTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * Only the quote flag in column 10 can be edited, and its Boolean class in getColumnClass
     * makes a Swing table draw it as a checkbox.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return Integer.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8:
                return Date.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        HashMap h = (HashMap) getObject(rowIndex);
        HashMap vo = (HashMap) h.get("lead");
        Boolean b = (Boolean) h.get("cotar");

        switch (columnIndex) {
            case 0:
                return vo.get("ID_FORNECEDOR");
            case 1:
                return vo.get("FORNECEDOR");
            case 2:
                return vo.get("CIDADE");
            case 3:
                return vo.get("SIGLA_UF");
            case 4:
                return vo.get("LEAD_TIME");
            case 5:
                return vo.get("LEAD_TIME_EMISSAO");
            case 6:
                return vo.get("LEAD_TIME_PREV_FATURAMENTO");
            case 7:
                return vo.get("LEAD_TIME_PREV_CHEGADA");
            case 8:
                return vo.get("ULTIMA_ENTRADA");
            case 9:
                return getEficencia(h, (Long) vo.get("ID_UNID_FORNECEDOR"));
            case 10:
                return b;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        HashMap h = (HashMap) getObject(row);

        Boolean b = (Boolean) h.get("cotar");

        // Edits to any column other than 10 are ignored.
        switch (column) {
            case 10:
                h.put("cotar", aValue);
                break;
        }
    }

    /**
     * Reads the efficiency cached under "EFICIENCIA" in the row map. When that entry is absent it
     * asks the Spring bean for the supplier unit's efficiency, turns a null result into 0.0, and
     * stores the value, so the service is queried only on the first read of each row.
     */
    private Object getEficencia(HashMap h, Long idUnidFornecedor) {
        Double eficiencia = (Double) h.get("EFICIENCIA");
        if (eficiencia == null) {
            eficiencia = ConfApplicationContext.getBean(ServiceLeadTimeFornecedorAvalImpl.class).getEficienciaFornecedor(idUnidFornecedor);
        }

        if (eficiencia == null) {
            eficiencia = 0.0;
        }

        h.put("EFICIENCIA", eficiencia);

        return eficiencia;
    }
}
