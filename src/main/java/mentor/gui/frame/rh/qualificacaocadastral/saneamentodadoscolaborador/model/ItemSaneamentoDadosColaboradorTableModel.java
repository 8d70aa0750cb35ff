/*
 * Feeds a read-only four-column table from a list of ItemSaneamentoDadosColaborador. The
 * registration number, name and admission date come from the collaborator, and the released flag
 * comes from a numeric field.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The workers checked for the eSocial, one ItemSaneamentoDadosColaborador a row, read only;
 * a row is released when nothing is missing.
 */
public class ItemSaneamentoDadosColaboradorTableModel extends StandardTableModel {

    /**
     * getColumnCount and getColumnClass both read this array, so it must list as many classes as
     * the column model has columns. Date and Boolean let JTable's default renderers format the
     * date and draw a check box.
     */
    private final Class[] types = {String.class, String.class, Date.class, Boolean.class};

    public ItemSaneamentoDadosColaboradorTableModel(List objects) {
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
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador() != null ? vo.getColaborador().getNumeroRegistro() : null;
            case 1:
                return vo.getColaborador() != null ? vo.getColaborador().getPessoa().getNome() : null;
            case 2:
                return vo.getColaborador() != null ? vo.getColaborador().getDataAdmissao() : null;
            case 3:
                // liberado 1 gives true; 0 or null gives false, so the cell is never null.
                return vo.getLiberado() != null && vo.getLiberado() == 1;
            default:
                return null;
        }
    }
}
