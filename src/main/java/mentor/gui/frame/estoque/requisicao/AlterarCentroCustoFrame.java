package mentor.gui.frame.estoque.requisicao;

public class AlterarCentroCustoFrame {
}
