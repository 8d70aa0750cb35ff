package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido.model;

public class PedidoUnificadoColumnModel {
}
