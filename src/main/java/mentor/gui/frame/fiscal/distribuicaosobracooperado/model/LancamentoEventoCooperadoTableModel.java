/*
 * Read-only table model for LancamentoEventoCooperado rows. Each row shows the entry id, the
 * member's name, the event, the movement date and the operation value.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentoEventoCooperadoTableModel extends StandardTableModel {

    public LancamentoEventoCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return Double.class;
            // Any other index reports Object, though getColumnCount keeps the table to indexes 0
            // through 4.
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoEventoCooperado l = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return l.getIdentificador();
            // The name comes from the member's client person. A missing member or client gives an
            // empty string, and the person is expected to be set once a client exists.
            case 1: return l.getCooperado() != null && l.getCooperado().getCliente() != null
                    ? l.getCooperado().getCliente().getPessoa().getNome() : "";
            // The event is shown through its toString, or an empty string when there is none.
            case 2: return l.getEventoCooperado() != null ? l.getEventoCooperado().toString() : "";
            case 3: return l.getDataMovimento();
            // The value column shows getValorOperacao of the entry.
            case 4: return l.getValorOperacao();
            default: return null;
        }
    }
}
