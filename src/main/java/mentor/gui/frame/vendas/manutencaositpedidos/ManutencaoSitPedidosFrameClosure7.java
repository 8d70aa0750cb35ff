/*
 * Fills the expedition table of the order-status maintenance frame with the expeditions of the
 * order row the user selects; when the selection is empty, leaving index -1, the table stays as it
 * was.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ManutencaoSitPedidosFrameClosure7 implements ListSelectionListener {

    final ManutencaoSitPedidosFrame frame;

    ManutencaoSitPedidosFrameClosure7(final ManutencaoSitPedidosFrame frame) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        int index = frame.tblPedidos.getSelectedRow();
        if (index > -1) {
            TempManutencaoSituacaoPedidos h = (TempManutencaoSituacaoPedidos) frame.tblPedidos.getSelectedObject();
            List<TempManutencaoSituacaoPedidos.TempManutencaoSituacaoPedidosExp> dados = h.getExpedicoes();
            frame.tblExpedicao.addRows(dados, false);
        }
    }
}
