/*
 * Builds the five columns of the per-item parameter table used when RPS are created from a split
 * order. Only the last column, the RPS model, gets its own editor: a combo filled once, at
 * construction, with every model the lookup returns.
 */
package mentor.gui.frame.vendas.pedido_1.criacaorpsporpedidodivisaopedido.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Columns of CriacaoRpsPorPedidoDivisaoPedidoParametrosItensTableModel; the RPS model is chosen
 * from the registered models.
 */
public class CriacaoRpsPorPedidoDivisaoPedidoParametrosItensColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(CriacaoRpsPorPedidoDivisaoPedidoParametrosItensColumnModel.class);

    public CriacaoRpsPorPedidoDivisaoPedidoParametrosItensColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Itens Pedido"));
        addColumn(criaColuna(1, 40, true, "Produtos"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "Serviço RPS"));
        TableColumn modelo = criaColuna(4, 30, true, "Modelo RPS");
        // An empty combo is made first so that, if the lookup below throws, the column still gets
        // a working editor with no items.
        ContatoComboBox cmb = new ContatoComboBox();
        try {
            cmb = new ContatoComboBox(CoreService.simpleFindAll(DAOFactory.getInstance().getDAOModeloRPS()).toArray());
        } catch (ExceptionService ex) {
            // A failed lookup is only logged, and construction goes on.
            logger.error(ex.getClass(), ex);
        }
        modelo.setCellEditor(new DefaultCellEditor(cmb));
        addColumn(modelo);
    }
}
