/*
 * Reads each row as an EventoNFe and works out two of its four columns from the event's concrete
 * subclass. Type checks give the kind label and the note number, while the id and status are read
 * straight from the event. No cell can be edited, so the table only displays the lot.
 */
package mentor.gui.frame.fiscal.eventonfe.model;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The NF-e events of a lot: id, kind of event, note number and status.
 */
public class LoteEventosNFeTableModel extends StandardTableModel {

    /**
     * Column classes by index; its length also sets the column count, so a new column needs a
     * class here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, Short.class
    };

    public LoteEventosNFeTableModel(List objects) {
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
        // The cast needs every object in the list to be an EventoNFe; any other type throws
        // ClassCastException.
        EventoNFe vo = (EventoNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return getTipo(vo);
            case 2:
                return getNumeroNota(vo);
            case 3:
                return vo.getStatus();
            default:
                return null;
        }
    }

    /**
     * Maps the four known subclasses to a fixed label; an event of any other class gets null.
     */
    private String getTipo(EventoNFe vo) {
        if (vo instanceof EvtNFeCancelamento) {
            return "Cancelamento";
        } else if (vo instanceof EvtNFeCartaCorrecao) {
            return "Carta de Correção";
        } else if (vo instanceof EvtNFeEpec) {
            return "EPEC";
        } else if (vo instanceof EvtNFeManifestoDest) {
            return "Manifesto do Destinatário";
        }
        return null;
    }

    /**
     * Cancellations and correction letters carry the number on the event itself. EPEC events and
     * recipient manifests reach it through the linked own or third-party note, and give null when
     * that note is absent.
     */
    private String getNumeroNota(EventoNFe vo) {
        if (vo instanceof EvtNFeCancelamento) {
            return ((EvtNFeCancelamento) vo).getNumeroNota();
        } else if (vo instanceof EvtNFeCartaCorrecao) {
            return ((EvtNFeCartaCorrecao) vo).getNumeroNota();
        } else if (vo instanceof EvtNFeEpec) {
            NotaFiscalPropria nf = ((EvtNFeEpec) vo).getNotaFiscalPropria();
            return nf != null ? String.valueOf(nf.getNumeroNota()) : null;
        } else if (vo instanceof EvtNFeManifestoDest && ((EvtNFeManifestoDest) vo).getNotaFiscalTerceiros() != null) {
            return String.valueOf(((EvtNFeManifestoDest) vo).getNotaFiscalTerceiros().getNumeroNota());
        }
        return null;
    }
}
