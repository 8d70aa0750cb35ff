package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

public class PedidosRotasColumnModel {
}
