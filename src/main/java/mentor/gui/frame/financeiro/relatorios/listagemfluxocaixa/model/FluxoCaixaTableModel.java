/*
 * Shows each MovimentosTitulos of the list as one row of the full cash-flow grid, whose headers
 * FluxoCaixaColumnModel defines. Every stored field maps to its own column, with no summing. Only
 * the two amounts informed by hand can be edited, and they are written straight into the bean
 * behind the row.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * The days of the cash flow with every column; the values informed by hand (to receive and to
 * pay) are edited here.
 */
public class FluxoCaixaTableModel extends StandardTableModel {

    public FluxoCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // This count must equal the ten columns added by FluxoCaixaColumnModel.
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Here payments-informed sits at index 4, not 3 as in the short grid, because separate
        // provisioned and realized receipt columns come before it.
        return columnIndex == 1 || columnIndex == 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the date and every other column holds a Double, so the table can choose
        // its renderers by class.
        return columnIndex == 0 ? Date.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return m.getData();
            case 1:
                return m.getRecInformado();
            case 2:
                return m.getRecProvisionado();
            case 3:
                return m.getRecRealizado();
            case 4:
                return m.getPagInformado();
            case 5:
                return m.getPagProvisionado();
            case 6:
                return m.getPagRealizado();
            case 7:
                return m.getSaldoReal();
            case 8:
                // saldoProv is 0.0 for beans built with the full constructor unless it was set
                // afterwards.
                return m.getSaldoProv();
            case 9:
                return m.getSaldoTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(rowIndex);
        // A cleared cell (null) is stored as 0.0, and any other value must be a Number for the
        // cast to succeed.
        Double valor = aValue != null ? ((Number) aValue).doubleValue() : 0.0;
        if (columnIndex == 1) {
            m.setRecInformado(valor);
        } else if (columnIndex == 4) {
            m.setPagInformado(valor);
        }
    }
}
