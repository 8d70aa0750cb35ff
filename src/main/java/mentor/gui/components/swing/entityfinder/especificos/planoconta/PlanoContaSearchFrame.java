package mentor.gui.components.swing.entityfinder.especificos.planoconta;

public class PlanoContaSearchFrame {
}
