/*
 * A read-only table of ItemMovimentoRescisao rows. The event's code and description are reached
 * through EventoColaborador, then TipoCalculoEvento, then Evento; the reference and the value come
 * from the item itself.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items (events) of a termination, one ItemMovimentoRescisao a row.
 */
public class ItemRecisaoTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, Double.class, Double.class};

    public ItemRecisaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoRescisao vo = (ItemMovimentoRescisao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every link in the getEventoColaborador().getTipoCalculoEvento().getEvento()
                // chain is read without a null check, so each item needs all three set before it
                // is shown.
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                return vo.getReferencia();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }
}
