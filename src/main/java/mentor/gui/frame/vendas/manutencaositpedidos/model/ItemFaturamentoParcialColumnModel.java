package mentor.gui.frame.vendas.manutencaositpedidos.model;

public class ItemFaturamentoParcialColumnModel {
}
