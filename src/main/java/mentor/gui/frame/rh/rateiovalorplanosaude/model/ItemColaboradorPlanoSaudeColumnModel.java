package mentor.gui.frame.rh.rateiovalorplanosaude.model;

public class ItemColaboradorPlanoSaudeColumnModel {
}
