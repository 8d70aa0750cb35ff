/*
 * Asks for a discount amount and a surcharge amount in a modal dialog, starting from the item's
 * current values. It then stores them as informed values, has HelperItemPedido recalculate the
 * derived amounts, and sets the total.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import contato.swing.ContatoDoubleTextField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Sets the discount and the surcharge (accessory expense) informed on the item itself, as values,
 * and recalculates its total; returns the item, or null when cancelled.
 */
public class InformarDescAcresItemPedidoFrame {

    private InformarDescAcresItemPedidoFrame() {
    }

    public static ItemPedido showDialog(PedidoOtimizadoFrame pedido, ItemPedido item) {
        ContatoDoubleTextField txtDesconto = new ContatoDoubleTextField(2);
        ContatoDoubleTextField txtAcrescimo = new ContatoDoubleTextField(2);
        txtDesconto.setDouble(item.getValorDescontoItemInf());
        txtAcrescimo.setDouble(item.getValorDespAcessItemInf());
        JPanel pnl = new JPanel(new GridLayout(4, 1));
        pnl.add(new JLabel("Valor Desconto"));
        pnl.add(txtDesconto);
        pnl.add(new JLabel("Valor Acréscimo"));
        pnl.add(txtAcrescimo);
        if (JOptionPane.showConfirmDialog(pedido, pnl, "Desconto/Acréscimo do Item", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        // An empty field counts as 0.
        double desconto = txtDesconto.getDouble() != null ? txtDesconto.getDouble() : 0.0;
        double acrescimo = txtAcrescimo.getDouble() != null ? txtAcrescimo.getDouble() : 0.0;
        item.setValorDescontoItemInf(desconto);
        // Both types are set to 1. Each on-flag is 1 only when its amount is above 0, so a 0
        // discount clears the discount flag.
        item.setTipoDesconto((short) 1);
        item.setDescontoItem(desconto > 0 ? (short) 1 : (short) 0);
        item.setValorDespAcessItemInf(acrescimo);
        item.setTipoDespAcessoria((short) 1);
        item.setDespAcessItem(acrescimo > 0 ? (short) 1 : (short) 0);
        // Has to run before the total: the total below uses getValorDesconto and
        // getValorDespesaAcessoria as they stand after this call.
        new HelperItemPedido().build(item).calcularValoresAcessoriosInformados(item);
        double bruto = item.getValorTotalBruto() != null ? item.getValorTotalBruto() : 0.0;
        // Total is gross minus discount plus surcharge, rounded with precision 2; gross 100,
        // discount 10 and surcharge 2.5 give 92.5.
        item.setValorTotal(ToolFormatter.arrredondarNumero(bruto - item.getValorDesconto() + item.getValorDespesaAcessoria(), 2));
        return item;
    }
}
