package mentor.gui.frame.cadastros.postocombustivel.lacrebombacombustivel;

public class LacreBombaCombustivelFrame {
}
