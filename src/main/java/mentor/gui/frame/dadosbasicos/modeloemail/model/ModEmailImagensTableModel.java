package mentor.gui.frame.dadosbasicos.modeloemail.model;

public class ModEmailImagensTableModel {
}
