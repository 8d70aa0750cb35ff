/*
 * Adapts rows of two-element Object arrays to a six-column table. Element 0 is the invoice link
 * and element 1 is the selection flag. getValueAt reads invoice data through the link's
 * NotaFiscalPropria and the posted value from the link's accounting batch. setValueAt writes edits
 * of column 0 into the row array, the only cell isCellEditable allows.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of [invoice link, selected]: whether the invoice goes into the integration (the only
 * editable cell), its number, series, issue date, client and the total of its batch.
 */
public class IntegrandoNfPropriasTableModel extends StandardTableModel {

    public IntegrandoNfPropriasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return Integer.class;
            case 3:
                return Date.class;
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Element 0 must be an IntegracaoNotaPropriaNotas that holds an invoice, because columns 1
        // to 4 dereference the invoice with no check.
        Object[] linha = (Object[]) getObject(rowIndex);
        IntegracaoNotaPropriaNotas integracao = (IntegracaoNotaPropriaNotas) linha[0];
        NotaFiscalPropria nota = integracao.getNotaPropria();
        switch (columnIndex) {
            case 0:
                return linha[1];
            case 1:
                return nota.getNumeroNota();
            case 2:
                return nota.getSerie();
            case 3:
                return nota.getDataEmissaoNota();
            case 4:
                // Blank when the invoice has no billing unit or the unit has no client. Otherwise
                // the client is expected to carry a person, whose name is shown.
                return nota.getUnidadeFatCliente() != null && nota.getUnidadeFatCliente().getCliente() != null
                        ? nota.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
            case 5:
                // Shows the batch's total debits, or blank while the link has no accounting batch.
                return integracao.getLoteContabil() != null ? integracao.getLoteContabil().getTotalDebitos() : null;
        }
        // Reached only for indices outside 0 to 5.
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Edits to any other column are dropped, which agrees with isCellEditable.
        if (columnIndex == 0) {
            ((Object[]) getObject(rowIndex))[1] = value;
        }
    }
}
