/*
 * Read-only table model for the quotation-needs grid, whose rows are HashMaps keyed by field name.
 * getValueAt turns each of the 15 column indexes into one map lookup, with small conversions for
 * the warehouse request id, the need type and the cost centre. The type array and the fixed count
 * of 15 must stay in step with the indexes used by NecessidadeCompraCotColumnModel.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraCotTableModel extends StandardTableModel {

    public NecessidadeCompraCotTableModel(List objects) {
        super(objects);
    }

    /**
     * Position i gives the class of column i, so columnIndex must be in 0..14 or the array access
     * throws.
     */
    private final Class[] columnClass = new Class[]{
        Long.class, String.class, Long.class, String.class, String.class, String.class, Double.class, Date.class, Date.class, String.class, String.class, String.class, Long.class, String.class, Date.class};

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return h.get("idNecessidadeCompra");
            case 1:
                String idPedidoAlmoxarifado = (String) h.get("idPedidoAlmoxarifado");
                // A null or empty warehouse request id is shown as an empty string instead of
                // null.
                if (ToolMethods.isStrWithData(idPedidoAlmoxarifado))
                    return idPedidoAlmoxarifado;
                return "";
            case 2:
                return h.get("idProduto");
            case 3:
                return h.get("codigoAuxiliar");
            case 4:
                return h.get("nomeProduto");
            case 5:
                return h.get("unidadeMedida");
            case 6:
                return h.get("quantidadeNecessidade");
            case 7:
                return h.get("dataCadastro");
            case 8:
                return h.get("dataNecessidade");
            case 9:
                return getTipoNecessidade((Short) h.get("tipoNecessidade"));
            case 10:
                return h.get("nomeUsuarioComprador");
            case 11:
                // Code and name are joined with no separator, so "01" and "Admin" give "01Admin".
                return (String) h.get("codigoCentroCusto") + (String) h.get("nomeCentroCusto");
            case 12:
                return h.get("idGrupoNecCompra");
            case 13:
                return h.get("observacao");
            case 14:
                return h.get("dataLiberacaoNecessidade");
        }
        return null;
    }

    /**
     * Maps the stored code to a label: 0 gives Normal, 1 gives Urgente, and null or any other
     * value gives null.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }
        if (tipoNecessidade == 0) {
            return "Normal";
        } else if (tipoNecessidade == 1) {
            return "Urgente";
        }
        return null;
    }
}
