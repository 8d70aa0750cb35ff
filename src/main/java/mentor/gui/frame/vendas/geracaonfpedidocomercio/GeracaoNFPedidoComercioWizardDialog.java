package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.wizard.WizardFrame;

import java.awt.Dimension;
import java.util.Arrays;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

/**
 * Runs the own-invoice wizard of counter orders in a modal window: the orders (starting with the
 * one given), the invoice items, then the invoice itself.
 */
public class GeracaoNFPedidoComercioWizardDialog {

    private GeracaoNFPedidoComercioWizardDialog() {
    }

    public static void showDialog(PedidoComercio pedido) {
        SelecionarPedidoComercioWizardFrame pnlPedidos = new SelecionarPedidoComercioWizardFrame();
        NotaFiscalPropriaPedidoComercioFrame pnlNota = new NotaFiscalPropriaPedidoComercioFrame();
        try {
            // The steps' combos are filled before they are shown.
            pnlPedidos.afterShow();
            pnlNota.afterShow();
        } catch (FrameDependenceException ex) {
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        // The first step clears its table when it is shown, so the order goes in afterwards.
        WizardFrame.showWizard(Arrays.asList(pnlPedidos, new ItemNFPedidoComercioWizardFrame(), pnlNota), new Dimension(1000, 700),
                () -> {
                    if (pedido != null) {
                        pnlPedidos.preencherDadosPedidoComercio(pedido);
                    }
                });
    }
}
