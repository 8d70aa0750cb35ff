/*
 * Read-only table model that lists each ParametrizacaoCtbProduto in the list given to the
 * constructor by its product's identifier, auxiliary code and name. Its three columns line up with
 * ParaReqProdutoColumnModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParaReqProdutoTableModel extends StandardTableModel {

    public ParaReqProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0, the id, is Long; the auxiliary code and the name are both text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParametrizacaoCtbProduto vo = (ParametrizacaoCtbProduto) getObject(rowIndex);
        // A row without a product shows all three cells empty instead of throwing on the null.
        if (vo.getProduto() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            default:
                return null;
        }
    }
}
