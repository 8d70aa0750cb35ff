package mentor.gui.frame.financeiro.boletotitulo;

public class GerarNovoBoletoBaseAnteriorFrame {
}
