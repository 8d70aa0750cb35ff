package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Suppliers that offer items of a quotation; each row is a HashMap with the supplier unit under
 * "FORNECEDOR" (and its offers under "PRODUTOS"). Read-only.
 */
public class FornecedorProdutoFornecedorTableModel extends StandardTableModel {

    public FornecedorProdutoFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UnidadeFatFornecedor u = (UnidadeFatFornecedor) ((HashMap) getObject(rowIndex)).get("FORNECEDOR");
        if (columnIndex == 0) {
            return u.getIdentificador();
        }
        return u.getPessoa() != null ? u.getPessoa().getNome() : null;
    }
}
