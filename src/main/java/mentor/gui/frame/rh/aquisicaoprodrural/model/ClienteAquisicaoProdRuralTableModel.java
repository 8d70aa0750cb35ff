/*
 * Serves EsocClienteProducaoRural rows to a table without allowing edits: the identifier, a
 * customer label, the number of invoices and the gross acquisition value.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import com.touchcomp.basementor.model.vo.EsocClienteProducaoRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The rural producers the company sold to with its own invoices, one EsocClienteProducaoRural a
 * row, with the customer of their first invoice, read only.
 */
public class ClienteAquisicaoProdRuralTableModel extends StandardTableModel {

    /**
     * Column classes in getValueAt order; the length fixes the column count.
     */
    private final Class[] types = {Long.class, String.class, Integer.class, Double.class};

    public ClienteAquisicaoProdRuralTableModel(List objects) {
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
        EsocClienteProducaoRural vo = (EsocClienteProducaoRural) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The customer comes only from the first invoice's billing unit. A null or empty
                // list, or a first invoice with no billing unit, gives an empty text.
                return vo.getNotas() == null || vo.getNotas().isEmpty() || vo.getNotas().get(0).getNotaPropria().getUnidadeFatCliente() == null ? ""
                        : vo.getNotas().get(0).getNotaPropria().getUnidadeFatCliente().toString();
            case 2:
                // A null list counts as zero invoices; the size is boxed as Integer to match the
                // column class.
                return vo.getNotas() == null ? 0 : vo.getNotas().size();
            case 3:
                return vo.getValorBrutoAquisicao();
            default:
                return null;
        }
    }
}
