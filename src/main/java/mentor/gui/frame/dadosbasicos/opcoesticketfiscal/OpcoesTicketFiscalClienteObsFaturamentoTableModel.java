/*
 * Read-only table model that lists each OpcoesTicketFiscalClienteObsFaturamento in the list given
 * to the constructor, showing the identifier and the name of its billing observation. Its two
 * columns line up with OpcoesTicketFiscalClienteObsFaturamentoColumnModel.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalClienteObsFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesTicketFiscalClienteObsFaturamentoTableModel extends StandardTableModel {

    public OpcoesTicketFiscalClienteObsFaturamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the Long id and column 1 the text name, so JTable sorts and renders the
        // id as a number.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited; rows change only through the list the model wraps.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesTicketFiscalClienteObsFaturamento vo = (OpcoesTicketFiscalClienteObsFaturamento) getObject(rowIndex);
        // A row without an observation shows both cells empty instead of throwing on the null.
        if (vo.getObsFaturamento() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getObsFaturamento().getIdentificador();
            case 1:
                return vo.getObsFaturamento().getNome();
            default:
                return null;
        }
    }
}
