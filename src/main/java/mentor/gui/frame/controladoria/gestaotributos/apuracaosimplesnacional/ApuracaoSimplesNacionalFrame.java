package mentor.gui.frame.controladoria.gestaotributos.apuracaosimplesnacional;

public class ApuracaoSimplesNacionalFrame {
}
