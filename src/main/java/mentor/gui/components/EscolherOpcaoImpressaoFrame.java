package mentor.gui.components;

public class EscolherOpcaoImpressaoFrame {
}
