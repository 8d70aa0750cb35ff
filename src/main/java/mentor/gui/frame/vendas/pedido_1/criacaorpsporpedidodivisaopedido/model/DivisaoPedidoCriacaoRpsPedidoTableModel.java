package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The orders of a split, one row each: a HashMap with the order under "pedido" and its RPS under
 * "rps". An order made by the split has no identifier until it is saved.
 */
public class DivisaoPedidoCriacaoRpsPedidoTableModel extends StandardTableModel {

    public DivisaoPedidoCriacaoRpsPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Pedido pedido = (Pedido) h.get("pedido");
        Rps rps = (Rps) h.get("rps");
        switch (columnIndex) {
            case 0:
                return pedido.getIdentificador();
            case 1:
                return rps.getServicoRPS() != null ? rps.getServicoRPS().getIdentificador() + " - " + rps.getServicoRPS().getDiscriminacao() : null;
            case 2:
                return rps.getValorServico();
        }
        return null;
    }
}
