/*
 * Three-column model over RepresentanteContratoComissao rows in which only the commission
 * percentage at index 2 can be edited. An edit is written straight into the row object through
 * setPercComissao, so the list passed in carries the change. That column is declared Double, in
 * line with the number editor that RepresentanteContratoColumnModel can attach.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of RepresentanteContratoComissao: the representative and its commission percentage (editable).
 */
public class RepresentanteContratoTableModel extends StandardTableModel {

    public RepresentanteContratoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The cast expects a Double from the editor; a null value passes on as null.
        if (columnIndex == 2) {
            ((RepresentanteContratoComissao) getObject(rowIndex)).setPercComissao((Double) aValue);
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RepresentanteContratoComissao vo = (RepresentanteContratoComissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getRepresentante();
            case 2:
                return vo.getPercComissao();
            default:
                return null;
        }
    }
}
