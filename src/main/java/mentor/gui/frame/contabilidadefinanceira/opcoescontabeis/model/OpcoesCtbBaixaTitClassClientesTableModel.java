/*
 * A read-only table model whose rows are link records pointing to a client classification. Both
 * cells read through that classification, giving its identifier and its toString text, so every
 * row must have a classification set.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import com.touchcomp.basementor.model.vo.OpcoesCtbBaixaTitClassClientes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesCtbBaixaTitClassClientesTableModel extends StandardTableModel {

    public OpcoesCtbBaixaTitClassClientesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
                return String.class;
            default:
                // Any index past the two columns falls back to Object, just as getValueAt returns
                // null for it.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesCtbBaixaTitClassClientes vo = (OpcoesCtbBaixaTitClassClientes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getClassificacaoClientes().getIdentificador();
            case 1:
                // The displayed text is whatever the classification's toString produces.
                return vo.getClassificacaoClientes().toString();
            default:
                return null;
        }
    }
}
