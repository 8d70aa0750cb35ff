/*
 * Groups the column and table models of the period opening screens. Each table model keeps its
 * column types in one array, so getColumnCount and getColumnClass agree, and reads its cells from
 * the row object. Each column model lists the same columns in the same index order.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

/**
 * The table and column models of the period opening's tables.
 */
public class Model {

    /**
     * Columns of AbPeriodoFeriasTableModel, in its order.
     */
    public static class AbPeriodoColumnModel extends StandardColumnModel {

        /**
         * Registration, collaborator, event and value, read from model indexes 0 to 3.
         */
        public AbPeriodoColumnModel() {
            addColumn(criaColuna(0, 10, true, "Nr. Registro"));
            addColumn(criaColuna(1, 40, true, "Colaborador"));
            addColumn(criaColuna(2, 30, true, "Evento"));
            addColumn(criaColuna(3, 15, true, "Valor"));
        }
    }

    /**
     * The termination items carried into the payroll, one ItemMovimentoFolha a row, read only.
     */
    public static class AbPeriodoFeriasTableModel extends StandardTableModel {

        /**
         * Index 3, the value, is the only numeric column.
         */
        private final Class[] types = {String.class, String.class, String.class, Double.class};

        public AbPeriodoFeriasTableModel(List objects) {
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
            ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    // An event with no collaborator leaves the registration and name empty. The
                    // event itself, its calculation type and its event must be present, since
                    // column 2 reads them with no null checks.
                    return vo.getEventoColaborador().getColaborador() != null ? vo.getEventoColaborador().getColaborador().getNumeroRegistro() : null;
                case 1:
                    return vo.getEventoColaborador().getColaborador() != null ? vo.getEventoColaborador().getColaborador().getPessoa().getNome() : null;
                case 2:
                    return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
                case 3:
                    return vo.getValor();
                default:
                    return null;
            }
        }
    }

    /**
     * Columns of AberturaPeriodoTableModel, in its order.
     */
    public static class AberturaPeriodoColumnModel extends StandardColumnModel {

        /**
         * Registration, collaborator, status, net salary and the finance check box, read from
         * model indexes 0 to 4.
         */
        public AberturaPeriodoColumnModel() {
            addColumn(criaColuna(0, 10, true, "Nr. Registro"));
            addColumn(criaColuna(1, 40, true, "Colaborador"));
            addColumn(criaColuna(2, 15, true, "Status"));
            addColumn(criaColuna(3, 15, true, "Líquido"));
            addColumn(criaColuna(4, 10, true, "Gerar Financeiro"));
        }
    }

    /**
     * The payrolls of the period opening, one MovimentoFolha a row; whether a payroll generates
     * finance is edited in the table.
     */
    public static class AberturaPeriodoTableModel extends StandardTableModel {

        /**
         * Net salary is a Double, and the last column is a Boolean, which the table draws as a
         * check box.
         */
        private final Class[] types = {String.class, String.class, String.class, Double.class, Boolean.class};

        public AberturaPeriodoTableModel(List objects) {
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
            // Only the finance flag can be edited.
            return columnIndex == 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    // Each payroll must have a collaborator with a person, because columns 0 and 1
                    // read them with no null check.
                    return vo.getColaborador().getNumeroRegistro();
                case 1:
                    return vo.getColaborador().getPessoa().getNome();
                case 2:
                    // A payroll without a status shows an empty cell; otherwise the cell shows the
                    // status's text.
                    return vo.getStatusFolha() != null ? vo.getStatusFolha().toString() : null;
                case 3:
                    return vo.getVrSalarioLiquido();
                case 4:
                    // Only a stored 1 shows checked; null, 0 or any other value shows unchecked.
                    return vo.getGerarFinanceiro() != null && vo.getGerarFinanceiro() == 1;
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
            if (columnIndex == 4) {
                // Checking stores 1, while unchecking or any non-Boolean value stores 0. Edits to
                // other columns are ignored.
                vo.setGerarFinanceiro(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
            }
        }
    }
}
