package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

public class ConfValPedItemColumnModel {
}
