/*
 * Read-only table model that lists each OpcoesTicketFiscalCliente in the list given to the
 * constructor by its client's identifier and the name of the client's person. Its two columns line
 * up with OpcoesTicketFiscalClienteColumnModel.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import com.touchcomp.basementor.model.vo.OpcoesTicketFiscalCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesTicketFiscalClienteTableModel extends StandardTableModel {

    public OpcoesTicketFiscalClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the Long id and column 1 the text name.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesTicketFiscalCliente vo = (OpcoesTicketFiscalCliente) getObject(rowIndex);
        // A row without a client shows both cells empty instead of throwing on the null.
        if (vo.getCliente() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getCliente().getIdentificador();
            case 1:
                // A client without a person still shows its id, with the name cell empty.
                return vo.getCliente().getPessoa() == null ? null : vo.getCliente().getPessoa().getNome();
            default:
                return null;
        }
    }
}
