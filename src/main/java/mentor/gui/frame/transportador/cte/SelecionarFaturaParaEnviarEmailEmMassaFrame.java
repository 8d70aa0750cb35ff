package mentor.gui.frame.transportador.cte;

public class SelecionarFaturaParaEnviarEmailEmMassaFrame {
}
