package mentor.gui.frame.estoque.requisicao.model;

public class ItemRequisicaoColumnModel {
}
