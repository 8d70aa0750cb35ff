package mentor.gui.frame.dadosbasicos.especie;

public class EspecieFrame {
}
