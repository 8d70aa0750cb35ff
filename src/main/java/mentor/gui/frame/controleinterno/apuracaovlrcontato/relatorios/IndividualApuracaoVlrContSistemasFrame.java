package mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios;

public class IndividualApuracaoVlrContSistemasFrame {
}
