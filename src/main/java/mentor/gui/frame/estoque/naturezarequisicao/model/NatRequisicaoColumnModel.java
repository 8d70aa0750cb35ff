package mentor.gui.frame.estoque.naturezarequisicao.model;

public class NatRequisicaoColumnModel {
}
