package mentor.gui.frame.vendas.geracaonfpedidocomercio;

public class GeracaoNFPedidoComercioWizardDialog {
}
