/*
 * Shows each SpedContabilAssinante as a read-only row of seven cells. In order they are the
 * identifier, getTipoAssinante, name, Cnpj Cpf, getFuncaoAssinanteSped, Crc and e-mail. Each
 * column is given a class so the table can pick a renderer.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilAssinante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of SpedContabilAssinante, read-only.
 */
public class AssinanteArqSpedTableModel extends StandardTableModel {

    public AssinanteArqSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Stays 7 even when AssinanteArqSpedColumnModel is built for substitution and leaves out
        // index 1; this model keeps answering for that index either way.
        return 7;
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
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Declared Object, so the function cell is drawn from the returned object's
                // toString.
                return Object.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SpedContabilAssinante, or the cast throws ClassCastException.
        SpedContabilAssinante vo = (SpedContabilAssinante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoAssinante();
            case 2:
                return vo.getNome();
            case 3:
                return vo.getCnpjCpf();
            case 4:
                return vo.getFuncaoAssinanteSped();
            case 5:
                return vo.getCrc();
            case 6:
                return vo.getEmail();
            // Indexes beyond 6 get null, the same as an empty cell.
            default:
                return null;
        }
    }
}
