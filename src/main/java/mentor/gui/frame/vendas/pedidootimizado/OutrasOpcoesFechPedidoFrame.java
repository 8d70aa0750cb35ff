package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Pedido;

import javax.swing.JOptionPane;

import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;

/**
 * What can be done with a saved order from the optimised order screen: print it or close.
 */
public class OutrasOpcoesFechPedidoFrame {

    private OutrasOpcoesFechPedidoFrame() {
    }

    public static void showDialog(Pedido ped, PedidoOtimizadoFrame pedidoOtimizado) {
        Object[] opcoes = {"Imprimir", "Fechar"};
        int op = JOptionPane.showOptionDialog(pedidoOtimizado, "Pedido nr: " + ped.getIdentificador() + ". Escolha o que deseja fazer agora:",
                "Outras Opções", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, opcoes, opcoes[0]);
        if (op == 0) {
            RelatoriosPedidoDialogFrame.showDialog(ped);
        }
    }
}
