/*
 * Read-only table model whose rows are NotaPropriaComercializacaoRural links. Each cell is read
 * from the NotaFiscalPropria behind the row, giving its number, series, issue date and total
 * value.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaPropriaComercializacaoRural;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasComercioRuralTableModel extends StandardTableModel {

    public NotasComercioRuralTableModel(List objects) {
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
                // The declared column types let the table sort and render these columns as
                // numbers, text and dates rather than as plain objects.
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column goes through the linked note, so each row must carry one.
        NotaFiscalPropria nota = ((NotaPropriaComercializacaoRural) getObject(rowIndex)).getNotaPropria();
        switch (columnIndex) {
            case 0:
                return nota.getNumeroNota();
            case 1:
                return nota.getSerie();
            case 2:
                return nota.getDataEmissaoNota();
            case 3:
                // The total comes from the note's value block. When that block is null, the cell
                // is left empty rather than shown as zero.
                return nota.getValoresNfPropria() != null ? nota.getValoresNfPropria().getValorTotal() : null;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
