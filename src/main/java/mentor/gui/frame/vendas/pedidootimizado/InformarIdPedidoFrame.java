/*
 * Reads an order identifier from an input dialog and turns it into a Pedido. Cancelling returns
 * null and a blank answer hands the choice to the finder. Any other text is parsed as a Long and
 * looked up by primary key, with failures reported in dialogs.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Asks for an order by its identifier; a blank answer opens the finder. Null when cancelled or
 * not found.
 */
public class InformarIdPedidoFrame {

    private static final TLogger logger = TLogger.get(InformarIdPedidoFrame.class);

    private InformarIdPedidoFrame() {
    }

    public static Pedido showDialog(PedidoOtimizadoFrame pedidoOtimizado) {
        String id = JOptionPane.showInputDialog(pedidoOtimizado, "Identificador do pedido (em branco para pesquisar):", "Informar Pedido", JOptionPane.QUESTION_MESSAGE);
        if (id == null) {
            return null;
        }
        // The text is trimmed before every use, so " 15 " is looked up as 15 and an answer of only
        // spaces counts as blank.
        if (id.trim().isEmpty()) {
            return (Pedido) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPedido());
        }
        try {
            Pedido p = (Pedido) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), Long.valueOf(id.trim()));
            if (p == null) {
                DialogsHelper.showInfo("Nenhum pedido encontrado com o identificador " + id.trim());
            }
            return p;
        } catch (NumberFormatException ex) {
            DialogsHelper.showError("Identificador inválido: " + id.trim());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o pedido.");
        }
        return null;
    }
}
