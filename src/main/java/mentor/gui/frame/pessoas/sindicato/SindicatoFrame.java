package mentor.gui.frame.pessoas.sindicato;

public class SindicatoFrame {
}
