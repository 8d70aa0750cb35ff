package mentor.gui.components.swing.entityfinder.especificos.contavalor;

public class SearchContaValorFrame {
}
