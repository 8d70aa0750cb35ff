/*
 * Shows each MovimentosTitulos of the list as one row of the short cash-flow grid, whose headers
 * FluxoCaixaSimplesColumnModel defines. Provisioned and realized amounts are merged into a single
 * receivable column and a single payable column. Only the amounts informed by hand can be edited,
 * and they are written straight into the bean behind the row.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * The days of the cash flow, provisioned and realized values summed; the values informed by hand
 * (to receive and to pay) are edited here.
 */
public class FluxoCaixaSimplesTableModel extends StandardTableModel {

    public FluxoCaixaSimplesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // This count must equal the six columns added by FluxoCaixaSimplesColumnModel.
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 1 is received-informed and column 3 is paid-informed; the summed columns and the
        // balance stay read-only.
        return columnIndex == 1 || columnIndex == 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                // The sum is computed on each read, e.g. provisioned 100.0 plus realized 40.0
                // shows 140.0 under A Receber.
                return m.getRecProvisionado() + m.getRecRealizado();
            case 3:
                return m.getPagInformado();
            case 4:
                return m.getPagProvisionado() + m.getPagRealizado();
            case 5:
                // The total balance is shown as stored; editing an informed value here does not
                // recompute it.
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
        } else if (columnIndex == 3) {
            m.setPagInformado(valor);
        }
    }
}
