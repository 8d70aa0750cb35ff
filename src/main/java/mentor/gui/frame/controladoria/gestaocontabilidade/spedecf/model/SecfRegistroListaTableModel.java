/*
 * Reads each cell by bean property name: column i of a row is property propriedades[i] of its
 * object, so the array sets both the column count and the column order.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The lines of a SPED ECF register, one column a property of the line.
 */
public class SecfRegistroListaTableModel extends StandardTableModel {

    private final String[] propriedades;

    public SecfRegistroListaTableModel(List objects, String[] propriedades) {
        super(objects);
        this.propriedades = propriedades;
    }

    @Override
    public int getColumnCount() {
        return propriedades.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        try {
            // PropertyUtils reports a missing or failing getter through checked reflection
            // exceptions, which getValueAt cannot declare, so they are rethrown unchecked.
            return PropertyUtils.getProperty(getObject(rowIndex), propriedades[columnIndex]);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
