/*
 * Read-only table model that turns each CT-e row into seven cells. The column count and types come
 * from the CLASSES array, and getValueAt follows the same order. Nested parts that are missing
 * give null cells instead of errors.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The CT-e of a billing lot: number, series, issue date, taker, sender, recipient and value to
 * receive.
 */
public class CteTableModel extends StandardTableModel {

    /**
     * Its length sets the column count, so a new column needs both a type here and a case in
     * getValueAt.
     */
    private static final Class<?>[] CLASSES = {Double.class, String.class, Date.class, String.class, String.class, String.class, Double.class};

    public CteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CLASSES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return CLASSES[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cte vo = (Cte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getSerie();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // The taker cell uses the taker's own string form. A missing taker gives a null
                // cell, as a missing sender or recipient does below.
                return vo.getClienteTomador() != null ? vo.getClienteTomador().toString() : null;
            case 4:
                return vo.getRemetenteDestinatario() != null && vo.getRemetenteDestinatario().getPessoaRemetente() != null
                        ? vo.getRemetenteDestinatario().getPessoaRemetente().getDescricao() : null;
            case 5:
                return vo.getRemetenteDestinatario() != null && vo.getRemetenteDestinatario().getPessoaDestinatario() != null
                        ? vo.getRemetenteDestinatario().getPessoaDestinatario().getDescricao() : null;
            // Any index past 5, in practice 6, lands here and reads the value to receive from the
            // CT-e's tax values. The cell is null when those values are absent.
            default:
                return vo.getCteVlrImpostos() != null ? vo.getCteVlrImpostos().getVrReceber() : null;
        }
    }
}
