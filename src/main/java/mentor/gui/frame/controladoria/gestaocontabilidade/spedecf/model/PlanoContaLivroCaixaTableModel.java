/*
 * Shows each PlanoContaLivroCaixa row through its linked account's code, reduced code and
 * description, with all three columns declared as String.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Accounts whose entries make up the cash book (Q100), read-only.
 */
public class PlanoContaLivroCaixaTableModel extends StandardTableModel {

    public PlanoContaLivroCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanoContaLivroCaixa vo = (PlanoContaLivroCaixa) getObject(rowIndex);
        // A row with no linked account yields null in every column instead of failing on the
        // account lookup.
        if (vo.getPlanoConta() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getPlanoConta().getCodigo();
            case 1:
                return vo.getPlanoConta().getReduzida();
            case 2:
                return vo.getPlanoConta().getDescricao();
            // Indices outside 0 to 2 yield null.
            default:
                return null;
        }
    }
}
