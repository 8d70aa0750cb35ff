package mentor.gui.frame.fiscal.eventonfe.impressao;

public class ImpressaoCartaCorrecaoEletronicaFrame {
}
