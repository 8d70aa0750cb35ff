/*
 * Shows LancamentoComissaoRepresentante objects as seven read-only columns, laid out as in
 * LancamentoComissaoRepresentanteColumnModel. Each getValueAt call casts the row object and
 * returns the getter for that column, so the list given to the constructor must hold only that
 * type. getColumnClass gives Long, Short, Double and Date to the columns that carry those values,
 * and Object to the rest.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LancamentoComissaoRepresentante, read-only.
 */
public class LancamentoComissaoRepresentanteTableModel extends StandardTableModel {

    public LancamentoComissaoRepresentanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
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
                return Object.class;
            case 2:
                // debCred is declared Short. The individual assessment report reads the value 1 as
                // a credit and any other value as a debit.
                return Short.class;
            case 3:
                return Double.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Any other element type in the list throws ClassCastException here.
        LancamentoComissaoRepresentante vo = (LancamentoComissaoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getApuracaoComissaoRepresentante();
            case 2:
                return vo.getDebCred();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getDataCadastro();
            case 5:
                return vo.getDataLancamento();
            case 6:
                return vo.getEmpresa();
            // Indexes past 6 return null, and getColumnClass gives them Object.
            default:
                return null;
        }
    }
}
