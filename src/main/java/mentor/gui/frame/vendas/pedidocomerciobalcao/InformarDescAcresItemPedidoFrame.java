/*
 * Edits the item in place with two amount fields filled from its current discount and surcharge.
 * On OK a blank field counts as zero, and each flag is set from its own amount.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import contato.swing.ContatoDoubleTextField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Sets the item's own discount and surcharge amounts (flag 1 when informed, so the order's
 * values are not spread over it); returns the item, or null when cancelled.
 */
public class InformarDescAcresItemPedidoFrame {

    public static ItemPedidoComercio showDialog(PedidoComercio2Frame pedido, ItemPedidoComercio item) {
        ContatoDoubleTextField txtDesconto = new ContatoDoubleTextField(2);
        ContatoDoubleTextField txtAcrescimo = new ContatoDoubleTextField(2);
        txtDesconto.setDouble(item.getValorDesconto());
        txtAcrescimo.setDouble(item.getValorAcrescimo());
        JPanel pnl = new JPanel(new GridLayout(4, 1));
        pnl.add(new JLabel("Valor Desconto"));
        pnl.add(txtDesconto);
        pnl.add(new JLabel("Valor Acréscimo"));
        pnl.add(txtAcrescimo);
        // On cancel the item is left untouched.
        if (JOptionPane.showConfirmDialog(pedido, pnl, "Desconto/Acréscimo do Item", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return null;
        }
        // An empty field gives null, read here as 0.0.
        double desconto = txtDesconto.getDouble() != null ? txtDesconto.getDouble() : 0.0;
        double acrescimo = txtAcrescimo.getDouble() != null ? txtAcrescimo.getDouble() : 0.0;
        item.setValorDesconto(desconto);
        // The flag is 1 only for an amount above zero: 5.0 gives 1, while 0.0 or a negative amount
        // gives 0, with the amount still stored.
        item.setDescontoItem(desconto > 0 ? (short) 1 : (short) 0);
        item.setValorAcrescimo(acrescimo);
        item.setAcrescimoItem(acrescimo > 0 ? (short) 1 : (short) 0);
        return item;
    }
}
