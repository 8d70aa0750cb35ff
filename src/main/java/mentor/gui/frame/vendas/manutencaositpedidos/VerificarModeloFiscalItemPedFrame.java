/*
 * Builds a read-only table with one row per order item and shows it in a plain message dialog over
 * the main frame. For each item it asks HelperModeloFiscal for the models that fit the product,
 * the order's client billing unit, its operation nature and the logged company, then marks the
 * item's model valid or lists the valid ones.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * Shows each item of an order with its fiscal model and whether that model is still among the
 * models valid for the product, the client and the order's operation.
 */
public class VerificarModeloFiscalItemPedFrame {

    public static void showDialog(Pedido pedido) {
        // The table starts with zero rows and gets one row per item below; isCellEditable is
        // overridden so the table only displays.
        DefaultTableModel model = new DefaultTableModel(new String[]{"Id. Item", "Produto", "Modelo Fiscal", "Modelos Válidos"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        HelperModeloFiscal helper = Context.get(HelperModeloFiscal.class);
        for (ItemPedido item : pedido.getItemPedido()) {
            String validos;
            try {
                List<ModeloFiscal> modelos = helper.getModelosFiscais(item.getProduto(), pedido.getUnidadeFatCliente(), pedido.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
                // contains compares by equals; when there is no match, the list's toString goes
                // into the message.
                validos = modelos.contains(item.getModeloFiscal()) ? "Válido" : "Inválido (válidos: " + modelos + ")";
            } catch (ExceptionObjNotFound ex) {
                // When the helper finds no models, its message fills the cell and the loop goes on
                // to the next item.
                validos = ex.getMessage();
            }
            model.addRow(new Object[]{item.getIdentificador(), item.getProduto(), item.getModeloFiscal(), validos});
        }
        JScrollPane scroll = new JScrollPane(new JTable(model));
        scroll.setPreferredSize(new Dimension(800, 300));
        JOptionPane.showMessageDialog(MainFrame.getInstance(), scroll, "Modelos Fiscais do Pedido " + pedido.getIdentificador(), JOptionPane.PLAIN_MESSAGE);
    }
}
