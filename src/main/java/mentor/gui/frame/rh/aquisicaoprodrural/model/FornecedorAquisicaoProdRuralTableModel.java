/*
 * Serves EsocFornecedorProducaoRural rows to a table without allowing edits: the identifier, a
 * supplier label, the number of acquisition invoices and the gross acquisition value.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import com.touchcomp.basementor.model.vo.EsocFornecedorProducaoRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The rural producers the company bought from, one EsocFornecedorProducaoRural a row, with the
 * supplier of their first invoice, read only.
 */
public class FornecedorAquisicaoProdRuralTableModel extends StandardTableModel {

    /**
     * Column classes in getValueAt order; the length fixes the column count.
     */
    private final Class[] types = {Long.class, String.class, Integer.class, Double.class};

    public FornecedorAquisicaoProdRuralTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocFornecedorProducaoRural vo = (EsocFornecedorProducaoRural) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The supplier comes only from the first invoice: the person of its third-party
                // note's billing unit, turned to text by String.valueOf. A null or empty list, or
                // no billing unit, gives an empty text.
                return vo.getNotasAqProdRural() == null || vo.getNotasAqProdRural().isEmpty()
                        || vo.getNotasAqProdRural().get(0).getNotaTerceiros().getUnidadeFatFornecedor() == null ? ""
                        : String.valueOf(vo.getNotasAqProdRural().get(0).getNotaTerceiros().getUnidadeFatFornecedor().getPessoa());
            case 2:
                // A null list counts as zero invoices.
                return vo.getNotasAqProdRural() == null ? 0 : vo.getNotasAqProdRural().size();
            case 3:
                return vo.getValorBrutoAquisicao();
            default:
                return null;
        }
    }
}
