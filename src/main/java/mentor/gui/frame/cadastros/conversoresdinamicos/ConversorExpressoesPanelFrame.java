package mentor.gui.frame.cadastros.conversoresdinamicos;

public class ConversorExpressoesPanelFrame {
}
