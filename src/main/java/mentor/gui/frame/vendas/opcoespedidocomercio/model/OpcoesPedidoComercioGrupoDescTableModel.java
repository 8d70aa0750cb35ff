package mentor.gui.frame.vendas.opcoespedidocomercio.model;

public class OpcoesPedidoComercioGrupoDescTableModel {
}
