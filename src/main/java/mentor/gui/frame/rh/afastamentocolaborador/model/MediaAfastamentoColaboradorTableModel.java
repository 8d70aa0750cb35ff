/*
 * Adapts a list of MediaAfastamentoColaborador to a table. getValueAt reads the event code and
 * description through the calculation type, plus the average type, reference, flag and value, and
 * setValueAt writes edits straight into the listed objects. The "informar valor" flag is kept as a
 * short, 1 for ticked, and shown as a Boolean.
 */
package mentor.gui.frame.rh.afastamentocolaborador.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The events averaged into a leave's pay base, one MediaAfastamentoColaborador a row; the
 * reference is edited, and the value too once "informar valor" is ticked.
 */
public class MediaAfastamentoColaboradorTableModel extends StandardTableModel {

    /**
     * One class per column; its length gives the column count, so it must keep step with the
     * getValueAt cases and the column model.
     */
    private final Class[] types = {Long.class, String.class, String.class, Double.class, Boolean.class, Double.class};

    public MediaAfastamentoColaboradorTableModel(List objects) {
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
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
            case 4:
                return true;
            case 5:
                // The value cell unlocks only while the flag is 1; e.g. unticking column 4 stores
                // 0 and locks column 5 again, keeping the value already typed.
                return isSim(vo.getInformarValor());
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // Only a tipoMedia equal to MEDIA_REFERENCIA shows "Referência"; null or any other
                // code shows "Valor".
                return vo.getTipoMedia() != null && vo.getTipoMedia() == EnumConstEventoMedias.MEDIA_REFERENCIA.getValue() ? "Referência" : "Valor";
            case 3:
                return vo.getReferencia();
            case 4:
                return isSim(vo.getInformarValor());
            case 5:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        MediaAfastamentoColaborador vo = (MediaAfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                vo.setReferencia((Double) value);
                break;
            case 4:
                // A tick stores 1; false or null stores 0.
                vo.setInformarValor(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            case 5:
                vo.setValor((Double) value);
                break;
            default:
                break;
        }
    }

    private boolean isSim(Short valor) {
        // A null flag counts as not ticked.
        return valor != null && valor == 1;
    }
}
