/*
 * Lists NaturezaOperacaoEmpresa rows. The company id and name are read-only and null-safe. The
 * series and starting number are edited as integers straight into each row through setValueAt.
 * Column classes and editability are both decided by index, so columns 2 and 3 share the Integer
 * editor.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacao.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NaturezaOperacaoEmpresaTableModel extends StandardTableModel {

    public NaturezaOperacaoEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                // The default branch gives Integer to columns 2 and 3 and to any higher index.
                return Integer.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column from 2 up is editable; with four columns, these are the series and the
        // starting number.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NaturezaOperacaoEmpresa vo = (NaturezaOperacaoEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa() == null ? null : vo.getEmpresa().getIdentificador();
            case 1:
                // The name comes from the company's person; a missing company or person leaves the
                // cell empty.
                return vo.getEmpresa() == null || vo.getEmpresa().getPessoa() == null ? null : vo.getEmpresa().getPessoa().getNome();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getNumeroInicial();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NaturezaOperacaoEmpresa vo = (NaturezaOperacaoEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The Integer cast relies on getColumnClass declaring these columns Integer, so
                // the editor returns that type.
                vo.setSerie((Integer) aValue);
                break;
            case 3:
                vo.setNumeroInicial((Integer) aValue);
                break;
            // Edits to the company columns are ignored, since they are not editable anyway.
            default:
                break;
        }
    }
}
