package mentor.gui.frame.estoque.listagemrazaoanalitico.model;

public class RazaoAnalitico {
}
