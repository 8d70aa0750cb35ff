package mentor.gui.components.swing.entityfinder.especificos.planocontagerencial;

public class PlanoContaGerencialSearchFrame {
}
