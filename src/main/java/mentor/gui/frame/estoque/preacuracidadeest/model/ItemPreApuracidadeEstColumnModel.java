package mentor.gui.frame.estoque.preacuracidadeest.model;

public class ItemPreApuracidadeEstColumnModel {
}
