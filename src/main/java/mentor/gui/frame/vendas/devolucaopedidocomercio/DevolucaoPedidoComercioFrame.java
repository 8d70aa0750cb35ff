package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;

import contato.swing.wizard.WizardFrame;

import java.awt.Dimension;
import java.util.Arrays;

import mentor.exception.FrameDependenceException;

/**
 * Runs the counter-order return wizard in a modal window: the orders and quantities returned and
 * the invoice data, then the invoice items, which are calculated and saved. A return given is
 * edited, none starts a new one.
 */
public class DevolucaoPedidoComercioFrame {

    private DevolucaoPedidoComercioFrame() {
    }

    public static void openDialog2(DevolucaoPedComercio devolucao) throws FrameDependenceException {
        DadosPedidoComercioDevolucaoFrame pnlDados = new DadosPedidoComercioDevolucaoFrame(devolucao);
        // The combos of the first step are filled before it is shown.
        pnlDados.afterShow();
        WizardFrame.showWizard(Arrays.asList(pnlDados, new ItensPedidoComercioDevolucaoFrame()), new Dimension(1000, 700));
    }
}
