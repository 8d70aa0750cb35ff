/*
 * Shows each payroll item with its event's code, description and reference, and places the value
 * under earnings or deductions by the event's type.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a payroll, one ItemMovimentoFolha a row, read only; earnings and deductions show
 * in their own value column.
 */
public class ProventoTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class, Double.class, Double.class, Double.class};

    public ProventoTableModel(List objects) {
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
        // Each item must have a collaborator event with a calculation type and an event, since the
        // chain is followed without null checks.
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        Evento evento = vo.getEventoColaborador().getTipoCalculoEvento().getEvento();
        switch (columnIndex) {
            case 0:
                return evento.getCodigo();
            case 1:
                return evento.getDescricao();
            case 2:
                return vo.getReferencia();
            case 3:
                // The value appears in at most one of columns 3 and 4: under earnings when the
                // type matches EVENTO_PROVENTO, under deductions for EVENTO_DESCONTO, and in
                // neither for other types.
                return isTipo(evento, EnumConstEventoParamFolha.EVENTO_PROVENTO) ? vo.getValor() : null;
            case 4:
                return isTipo(evento, EnumConstEventoParamFolha.EVENTO_DESCONTO) ? vo.getValor() : null;
            default:
                return null;
        }
    }

    private boolean isTipo(Evento evento, EnumConstEventoParamFolha tipo) {
        // A null event type matches nothing, so both value columns stay empty.
        return evento.getTipoEvento() != null && evento.getTipoEvento() == tipo.getValue();
    }
}
