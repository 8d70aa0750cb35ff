/*
 * Drives a six-column table where each row is an ItemDiasGozoFerias. The columns show its index,
 * its nrDiasFaltas and nrDiasGozoFerias counts, the code and description of its
 * TipoCalculoEvento's event, and a button column. Edits to the count columns go straight into the
 * row object. A typed code or a button press goes through setEvento, which looks up the rubric
 * with EventoUtilities and, on a failed lookup, clears it and shows an error dialog.
 */
package mentor.gui.frame.rh.diasgozoferias.model;

import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.evento.EventoUtilities;
import mentor.utilities.evento.exceptions.TipoCalculoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ItemDiasGozoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public ItemDiasGozoTableModel(List objects) {
        super(objects);
    }
    /**
     * canEdit and types are indexed by column and must stay in step with the 6 from
     * getColumnCount: index, nrDiasFaltas and nrDiasGozoFerias (Short), rubric code (Long), rubric
     * description (String) and the button. Only the index and the description are read-only.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, false, true};
    Class[] types = new Class[]{
        java.lang.Short.class,
        java.lang.Short.class,
        java.lang.Short.class,
        java.lang.Long.class,
        java.lang.String.class,
        ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Null counts in columns 0 to 2 are returned as a Short 0, matching the Short type
                // declared for those columns.
                if (vo.getIndice() != null) {
                    return vo.getIndice();
                } else {
                    return (short) 0;
                }
            }
            case 1: {
                if (vo.getNrDiasFaltas() != null) {
                    return vo.getNrDiasFaltas();
                } else {
                    return (short) 0;
                }
            }
            case 2: {
                if (vo.getNrDiasGozoFerias() != null) {
                    return vo.getNrDiasGozoFerias();
                } else {
                    return (short) 0;
                }
            }
            case 3: {
                // Without a rubric, case 3 falls through into case 4, whose check also fails, so
                // both columns reach the final return null.
                if (vo.getTipoCalculo() != null) {
                    return vo.getTipoCalculo().getEvento().getCodigo();
                }
            }
            case 4: {
                if (vo.getTipoCalculo() != null) {
                    return vo.getTipoCalculo().getEvento().getDescricao();
                }
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) obj;
        switch (column) {
            case 1: {
                // Null input is ignored and the stored count stays. Columns 0 and 4 are not
                // editable, so they have no case here.
                if (aValue != null) {
                    vo.setNrDiasFaltas((Short) aValue);
                }
                break;
            }
            case 2: {
                if (aValue != null) {
                    vo.setNrDiasGozoFerias((Short) aValue);
                }
                break;
            }
            case 3: {
                if (aValue != null) {
                    // A typed code starts a lookup instead of being stored as a number, so column
                    // 3 then shows the code of the rubric that was found.
                    setEvento(vo, (Long) aValue);
                }
                break;
            }
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemDiasGozoFerias vo = (ItemDiasGozoFerias) getObject(row);
        // Only the button column reacts. The lookup gets a null code instead of any cell value, so
        // how a rubric is chosen is left to EventoUtilities.findTipoCalculoEvento.
        if (column == 5) {
            setEvento(vo, null);
        }
    }

    private void setEvento(ItemDiasGozoFerias vo, Long codigo) {
        try {
            // After either caught exception the message is logged and shown, and the row's rubric
            // is set to null, so a failed lookup does not leave the earlier rubric in place.
            TipoCalculoEvento tp = EventoUtilities.findTipoCalculoEvento(codigo);
            vo.setTipoCalculo(tp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            vo.setTipoCalculo(null);
        } catch (TipoCalculoEventoNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            vo.setTipoCalculo(null);
        }
    }
}
