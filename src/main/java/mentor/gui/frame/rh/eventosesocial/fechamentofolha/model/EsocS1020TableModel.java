/*
 * Turns each EsocItemS1020 into a read-only row from the first source it holds, tested in the
 * order payroll movement, vacation, termination. An item with none of the three gets an empty
 * origin and a null id and date. The class array gives the column count and classes for the three
 * columns of EsocS1020ColumnModel.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.model.vo.EsocItemS1020;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payroll, vacation and termination items of a collaborator's payment event (S-1210), one
 * EsocItemS1020 a row.
 */
public class EsocS1020TableModel extends StandardTableModel {

    /**
     * Column classes by model index; adding a column means an entry here plus a case in
     * getValueAt.
     */
    private final Class[] types = {String.class, Long.class, Date.class};

    public EsocS1020TableModel(List objects) {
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
        EsocItemS1020 vo = (EsocItemS1020) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha() != null ? "Folha" : vo.getFeriasColaborador() != null ? "Férias" : vo.getRecisao() != null ? "Rescisão" : "";
            case 1:
                // Tested in the same order as the origin column, so the id always belongs to the
                // source the origin names.
                return vo.getMovimentoFolha() != null ? vo.getMovimentoFolha().getIdentificador() : vo.getFeriasColaborador() != null ? vo.getFeriasColaborador().getIdentificador() : vo.getRecisao() != null ? vo.getRecisao().getIdentificador() : null;
            case 2:
                // A payroll movement without an opened period skips to the vacation's gozo start,
                // then to the termination's payment date, then to null.
                return vo.getMovimentoFolha() != null && vo.getMovimentoFolha().getAberturaPeriodo() != null ? vo.getMovimentoFolha().getAberturaPeriodo().getDataPagamento() : vo.getFeriasColaborador() != null ? vo.getFeriasColaborador().getDataGozoInicial()
                        : vo.getRecisao() != null ? vo.getRecisao().getDataPagamento() : null;
            default:
                return null;
        }
    }
}
