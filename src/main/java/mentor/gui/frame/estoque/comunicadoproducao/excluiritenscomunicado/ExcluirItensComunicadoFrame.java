package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado;

public class ExcluirItensComunicadoFrame {
}
