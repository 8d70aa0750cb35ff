/*
 * Shows each LancamentoEventoCooperado read only: the entry's person name, movement date,
 * operation value and observation. getNome takes the name from the member's client, or else from
 * the entry's own client.
 */
package mentor.gui.frame.eventocooperado.model;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancEvtCooperadoTableModel extends StandardTableModel {

    public LancEvtCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 is typed Date and column 2 Double so JTable renders them as a date and a
        // number; the name and observation stay strings.
        switch (columnIndex) {
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNome(vo);
            case 1:
                return vo.getDataMovimento();
            case 2:
                return vo.getValorOperacao();
            case 3:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    // An entry belongs to a cooperative member or, failing that, to a client.
    private String getNome(LancamentoEventoCooperado vo) {
        // Each link of the chain is checked. An entry whose member lacks a client or person falls
        // through to the entry's own client, and with neither the cell is empty.
        if (vo.getCooperado() != null && vo.getCooperado().getCliente() != null && vo.getCooperado().getCliente().getPessoa() != null) {
            return vo.getCooperado().getCliente().getPessoa().getNome();
        }
        if (vo.getCliente() != null && vo.getCliente().getPessoa() != null) {
            return vo.getCliente().getPessoa().getNome();
        }
        return null;
    }
}
