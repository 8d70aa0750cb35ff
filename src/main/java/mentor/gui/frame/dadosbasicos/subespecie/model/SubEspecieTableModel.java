package mentor.gui.frame.dadosbasicos.subespecie.model;

public class SubEspecieTableModel {
}
