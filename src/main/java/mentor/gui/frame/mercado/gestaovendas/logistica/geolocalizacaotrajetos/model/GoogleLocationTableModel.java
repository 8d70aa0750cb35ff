/*
 * Read-only table model over a route's steps. Each row is cast to GoogleRoute.GoogleStep, and its
 * instructions, distance and duration fill columns 0 to 2, all declared as String.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.geolocalizacaotrajetos.model;

import com.touchcomp.basementortools.tools.googlelocations.model.GoogleRoute;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The steps of a route.
 */
public class GoogleLocationTableModel extends StandardTableModel {

    public GoogleLocationTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A list element that is not a GoogleStep fails here with a ClassCastException.
        GoogleRoute.GoogleStep s = (GoogleRoute.GoogleStep) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return s.getInstructions();
            case 1: return s.getDistance();
            case 2: return s.getDuration();
            // Any column index past 2 yields null.
            default: return null;
        }
    }
}
