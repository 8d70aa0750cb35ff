/*
 * Adapts rows of two-element Object arrays to a five-column table. Element 0 is the group
 * integration and element 1 is the selection flag. getValueAt reaches the settlement group through
 * the integration for columns 1 to 3, and the integration's accounting batch for column 4, giving
 * null where a link is absent. setValueAt writes edits of column 0 into the array returned by
 * getObject, so whoever holds that array sees the user's choice.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of [group integration, selected]: whether the settlement group goes into the integration
 * (the only editable cell), its identifier, liquidation date, value account and the total of its
 * batch.
 */
public class IntegGrBaixaTitTableModel extends StandardTableModel {

    public IntegGrBaixaTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an Object array whose element 0 is an
        // IntegracaoBaixaTituloGrupoBaixaFormas with a group set, because columns 1 to 3
        // dereference the group directly.
        Object[] linha = (Object[]) getObject(rowIndex);
        IntegracaoBaixaTituloGrupoBaixaFormas integracao = (IntegracaoBaixaTituloGrupoBaixaFormas) linha[0];
        GrupoDeBaixaFormas grupo = integracao.getGrupoDeBaixaFormas();
        switch (columnIndex) {
            case 0:
                return linha[1];
            case 1:
                return grupo.getIdentificador();
            case 2:
                // The liquidation date lives on the parent settlement group, so it is blank when
                // the group has none.
                return grupo.getGrupoDeBaixa() != null ? grupo.getGrupoDeBaixa().getDataLiquidacao() : null;
            case 3:
                return grupo.getContaValor() != null ? grupo.getContaValor().toString() : null;
            case 4:
                // Shows the batch's total debits, or blank while the integration has no accounting
                // batch.
                return integracao.getLoteContabil() != null ? integracao.getLoteContabil().getTotalDebitos() : null;
        }
        // Reached only for indices outside 0 to 4.
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Edits to any other column are dropped, which agrees with isCellEditable allowing only
        // column 0.
        if (columnIndex == 0) {
            ((Object[]) getObject(rowIndex))[1] = value;
        }
    }
}
