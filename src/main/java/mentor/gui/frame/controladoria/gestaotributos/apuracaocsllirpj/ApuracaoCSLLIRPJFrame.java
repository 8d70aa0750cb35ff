package mentor.gui.frame.controladoria.gestaotributos.apuracaocsllirpj;

public class ApuracaoCSLLIRPJFrame {
}
