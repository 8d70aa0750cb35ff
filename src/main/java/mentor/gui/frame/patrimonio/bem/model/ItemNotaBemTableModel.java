package mentor.gui.frame.patrimonio.bem.model;

public class ItemNotaBemTableModel {
}
