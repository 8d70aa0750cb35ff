package mentor.gui.frame.dadosbasicos.especie.model;

public class EspecieTableModel {
}
