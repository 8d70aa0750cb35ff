package mentor.gui.frame.financeiro.borderocheques.model;

public class BorderoChequesTercColumnModel {
}
