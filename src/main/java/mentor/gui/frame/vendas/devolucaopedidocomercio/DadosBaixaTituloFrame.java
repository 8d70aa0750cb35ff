/*
 * Asks, in a modal confirm dialog, how a returned amount is split between writing off open titles,
 * a discount and client credit. It then records that split on the given return object, which is
 * changed in place and returned.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;

import contato.swing.ContatoDoubleTextField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import contatocore.util.ContatoFormatUtil;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * How the returned value settles the orders' titles: the part that writes off open balances, a
 * discount, and the rest that becomes the client's credit. Returns the return with those values,
 * or null when cancelled.
 */
public class DadosBaixaTituloFrame {

    public static DevolucaoPedComercio openDialog(DevolucaoPedComercio vo, Double valorTotalBaixa, Double vrSaldosAberto, Double totalTitulos) {
        ContatoDoubleTextField txtBaixa = new ContatoDoubleTextField(2);
        ContatoDoubleTextField txtDesconto = new ContatoDoubleTextField(2);
        // Proposes the smaller of the returned value and the open balance: 150.00 returned against
        // 100.00 open proposes 100.00. Both arguments must be non-null, as they are unboxed here.
        txtBaixa.setDouble(ContatoFormatUtil.arrredondarNumero(Math.min(valorTotalBaixa, vrSaldosAberto), 2));
        txtDesconto.setDouble(0.0);
        JPanel pnl = new JPanel(new GridLayout(7, 1));
        pnl.add(new JLabel("Total dos títulos: " + ContatoFormatUtil.formataNumero(totalTitulos, 2)));
        pnl.add(new JLabel("Saldo em aberto: " + ContatoFormatUtil.formataNumero(vrSaldosAberto, 2)));
        pnl.add(new JLabel("Valor devolvido: " + ContatoFormatUtil.formataNumero(valorTotalBaixa, 2)));
        pnl.add(new JLabel("Valor da baixa"));
        pnl.add(txtBaixa);
        pnl.add(new JLabel("Valor de desconto"));
        pnl.add(txtDesconto);
        // The same panel is shown again after each rejected entry, keeping what was typed. Cancel
        // or closing the dialog ends the loop with null.
        while (JOptionPane.showConfirmDialog(MainFrame.getInstance(), pnl, "Baixa dos Títulos da Devolução", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // An empty field counts as zero.
            double baixa = txtBaixa.getDouble() != null ? txtBaixa.getDouble() : 0.0;
            double desconto = txtDesconto.getDouble() != null ? txtDesconto.getDouble() : 0.0;
            // The 0.001 margin absorbs rounding. With 100.00 open and 150.00 returned, 90.00 plus
            // 10.00 passes while 90.00 plus 10.01 is refused.
            if (baixa < 0 || desconto < 0 || baixa + desconto > vrSaldosAberto + 0.001 || baixa + desconto > valorTotalBaixa + 0.001) {
                DialogsHelper.showError("A baixa mais o desconto não podem passar do saldo em aberto nem do valor devolvido.");
                continue;
            }
            vo.setValorTotalDevolucoes(ContatoFormatUtil.arrredondarNumero(valorTotalBaixa, 2));
            vo.setValorBaixaDevolucao(baixa);
            vo.setValorDesconto(desconto);
            // Credit is what the write-off and discount leave of the returned value: 150.00 minus
            // 100.00 minus 10.00 gives 40.00.
            vo.setValorCredito(ContatoFormatUtil.arrredondarNumero(valorTotalBaixa - baixa - desconto, 2));
            return vo;
        }
        return null;
    }
}
