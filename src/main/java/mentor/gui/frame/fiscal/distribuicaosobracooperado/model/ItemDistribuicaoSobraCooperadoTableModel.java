/*
 * Read-only table model that shows one ItemDistribuicaoSobraCooperado per row. Each row has the
 * cooperative member's id and name, followed by six amounts read straight from the item.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado.model;

import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDistribuicaoSobraCooperadoTableModel extends StandardTableModel {

    public ItemDistribuicaoSobraCooperadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 2 to 7 all hold amounts, so every index past 1 reports Double.
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            default: return Double.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemDistribuicaoSobraCooperado i = (ItemDistribuicaoSobraCooperado) getObject(rowIndex);
        switch (columnIndex) {
            // With no member, the id cell is null while the name cell below is an empty string.
            case 0: return i.getCooperado() != null ? i.getCooperado().getIdentificador() : null;
            // The name is taken from the member's client person. A member without a client shows
            // an empty string, and once a client exists its person is expected to be set.
            case 1: return i.getCooperado() != null && i.getCooperado().getCliente() != null
                    ? i.getCooperado().getCliente().getPessoa().getNome() : "";
            case 2: return i.getValorVenda();
            case 3: return i.getValorFatEntrada();
            case 4: return i.getValorPrestacaoServicos();
            case 5: return i.getValorDevolucao();
            case 6: return i.getValorBonificacao();
            case 7: return i.getValorDistribuicao();
            default: return null;
        }
    }
}
