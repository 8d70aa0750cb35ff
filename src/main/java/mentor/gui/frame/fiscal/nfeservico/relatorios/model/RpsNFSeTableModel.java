/*
 * Lets the user choose RPS to print. getValueAt reads the Rps held in each row's map for the first
 * five columns and the map's "check" entry for the sixth. setValueAt writes edits of that sixth
 * column back into the same map, so the flag ticked on screen is the one left in the caller's
 * list.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * RPS rows to print: each row is a HashMap with the Rps under "rps" and the print flag under
 * "check".
 */
public class RpsNFSeTableModel extends StandardTableModel {

    public RpsNFSeTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the print flag can be edited; the RPS data are read-only.
        return columnIndex == 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return Integer.class;
            case 2: return Integer.class;
            case 3: return Date.class;
            case 4: return Double.class;
            // A Boolean class makes a Swing table draw and edit column 5 as a checkbox.
            case 5: return Boolean.class;
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        Rps rps = (Rps) hash.get("rps");
        switch (columnIndex) {
            case 0: return rps.getIdentificador();
            case 1: return rps.getNumero();
            case 2: return rps.getNumeroNFse();
            case 3: return rps.getDataEmissao();
            case 4: return rps.getValorLiquidoNfse();
            case 5: return hash.get("check");
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored, and a new flag replaces the map's "check" entry in
        // place.
        if (columnIndex == 5) {
            ((HashMap) getObject(rowIndex)).put("check", aValue);
        }
    }
}
