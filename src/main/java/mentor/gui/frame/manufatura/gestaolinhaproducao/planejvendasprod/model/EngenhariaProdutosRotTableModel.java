/*
 * Shows the production-route rows of an engineering product as a read-only table with eight
 * columns. Each row object is cast to VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro. Columns 0
 * to 6 pass its fields through, and column 7 works out a usage percentage from the two capacity
 * fields.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EngenhariaProdutosRotTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(EngenhariaProdutosRotTableModel.class);

    /**
     * No cell can be edited, so this table only displays route data.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        return false;
    }

    public EngenhariaProdutosRotTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Keep these in step with getValueAt. Index 1 is text, 0 and 2 are Long ids, and 3 to 7
        // are Double values.
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Long.class;
            }
            case 3: {
                return Double.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the shared object list must be a route row, or this cast fails.
        VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro roteiro = (VOEngenhariaProdutos.VOEngenhariaProdutosRoteiro) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return roteiro.getIdCelulaProdutiva();
            }
            case 1: {
                return roteiro.getCelulaProdutiva();
            }
            case 2: {
                return roteiro.getIdRoteiroProducao();
            }
            case 3: {
                return roteiro.getFaseProdutiva();
            }
            case 4: {
                return roteiro.getCapacidadeRoteiro();
            }
            case 5: {
                return roteiro.getCapacidadeProdutiva();
            }
            case 6: {
                return roteiro.getTempoUnidade();
            }
            case 7: {
                // Productive capacity as a percentage of route capacity. For example, 50 over 200
                // gives 25.0. A route capacity of zero or less yields 0.0 instead of dividing.
                return (roteiro.getCapacidadeRoteiro().doubleValue() > 0.0) ? ((roteiro.getCapacidadeProdutiva().doubleValue() / roteiro.getCapacidadeRoteiro().doubleValue()) * 100.0) : 0.0;
            }
            default: {
                return null;
            }
        }
    }
}
