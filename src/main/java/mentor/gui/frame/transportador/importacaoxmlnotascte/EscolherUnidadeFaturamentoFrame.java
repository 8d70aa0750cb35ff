package mentor.gui.frame.transportador.importacaoxmlnotascte;

public class EscolherUnidadeFaturamentoFrame {
}
