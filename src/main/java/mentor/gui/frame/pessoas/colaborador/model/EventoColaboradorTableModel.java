/*
 * Renders EventoColaborador records as a nine-column read-only table: event code and name, whether
 * the event is a proceeds or a discount, calculation type, how often it occurs, start and end
 * dates, month name and value. Each cell is derived from the row object on every call, walking
 * through its TipoCalculoEvento to the event itself. setValueAt does nothing, so the table never
 * changes the records.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoColaboradorTableModel extends StandardTableModel {

    public EventoColaboradorTableModel(List objects) {
        super(objects);
    }

    /**
     * All nine entries are false. Both arrays are indexed by column and must keep nine entries to
     * match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoColaborador vo = (EventoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().toString();
            case 2:
                // Event type 0 shows "Provento" and type 1 shows "Desconto".
                if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    return "Provento";
                } else if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                    return "Desconto";
                }
                // other event types fall through and show the calculation type description
            case 3:
                return vo.getTipoCalculoEvento().getTipoCalculo().getDescricao();
            case 4:
                // The occurrence id is matched against three enum ids, shown as every month, a
                // specific month, or a period. Any other id yields an empty string.
                if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO.getEnumId())) {
                    return "Todo Mês";
                } else if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ANUALMENTE_PERIODO.getEnumId())) {
                    return "Mês Específico";
                } else if (vo.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())) {
                    return "Período";
                } else {
                    return "";
                }
            case 5:
                // A missing start date is passed through as null, so the Date cell stays empty.
                // The end date in column 6 is handled the same way.
                if (vo.getDataInicial() != null) {
                    return vo.getDataInicial();
                } else {
                    return null;
                }
            case 6:
                if (vo.getDataFinal() != null) {
                    return vo.getDataFinal();
                } else {
                    return null;
                }
            case 7:
                if (vo.getMes() != null) {
                    // The month number is turned into its name by findMes. A missing month gives
                    // an empty string.
                    return findMes(vo.getMes());
                } else {
                    return "";
                }
            case 8:
                // A missing value shows as 0.0 instead of an empty cell, so the Double column
                // always holds a number.
                if (vo.getValor() == null) {
                    return 0.0;
                }
                return vo.getValor();
        }
        return null;
    }

    /**
     * Left empty, so any value handed in is discarded.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Maps 1 to 12 onto Portuguese month names, e.g. 3 gives "Março". Any other number gives an
     * empty string. The only caller checks for null first.
     */
    private String findMes(Short mes) {
        if (mes.equals((short) 1)) {
            return "Janeiro";
        } else if (mes.equals((short) 2)) {
            return "Fevereiro";
        } else if (mes.equals((short) 3)) {
            return "Março";
        } else if (mes.equals((short) 4)) {
            return "Abril";
        } else if (mes.equals((short) 5)) {
            return "Maio";
        } else if (mes.equals((short) 6)) {
            return "Junho";
        } else if (mes.equals((short) 7)) {
            return "Julho";
        } else if (mes.equals((short) 8)) {
            return "Agosto";
        } else if (mes.equals((short) 9)) {
            return "Setembro";
        } else if (mes.equals((short) 10)) {
            return "Outubro";
        } else if (mes.equals((short) 11)) {
            return "Novembro";
        } else if (mes.equals((short) 12)) {
            return "Dezembro";
        } else {
            return "";
        }
    }
}
