package mentor.gui.frame.rh.calculodecimoterceiro.model;

public class ColaboradorSalarioDecTableModel {
}
