/*
 * Turns each row object into two cells: the identifier of its company, and the company object
 * itself, which the table draws through its default renderer for Object. No cell accepts edits.
 */
package mentor.gui.frame.fiscal.tipopagamentonfe.model;

import com.touchcomp.basementor.model.vo.TipoBandeiraTEFEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of TipoBandeiraTEFEmpresa, read-only.
 */
public class TipoBandeiraTEFEmpresaTableModel extends StandardTableModel {

    public TipoBandeiraTEFEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with TipoBandeiraTEFEmpresaColumnModel, which defines columns 0 and 1.
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a TipoBandeiraTEFEmpresa; an object of any other type fails this
        // cast.
        TipoBandeiraTEFEmpresa vo = (TipoBandeiraTEFEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a company gives a null identifier, which shows as an empty cell
                // instead of failing.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
            default:
                return null;
        }
    }
}
